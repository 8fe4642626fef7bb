/*
 * Emoji button action: it first hides the keyboard through the base doAction, then asks the input
 * extension dispatcher to toggle the emoji panel.
 */
package com.duowan.makefriends.im.chat.ui.input.function;

import com.duowan.makefriends.common.fragmentation.BaseSupportActivity;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.im.callback.InputCallback;
import com.duowan.makefriends.im.chat.ui.input.InputViewModel;

public class EmojiFunction extends BaseChatFunction {
    public EmojiFunction(InputViewModel viewModel, Function chatFunction, int resourceId) {
        super(viewModel, chatFunction, resourceId);
    }

    @Override public void doAction(BaseSupportActivity activity) {
        super.doAction(activity);

        Transfer.getDispatcher(InputCallback.InputExtensionClick.class).toggleEmoji();
    }
}
