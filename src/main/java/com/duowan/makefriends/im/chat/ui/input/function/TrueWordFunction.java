/*
 * True-words button: a tap sends a true word for the uid that the fragment's ChatViewModel
 * reports, through the ITrueWord implementation obtained from Transfer.
 */
package com.duowan.makefriends.im.chat.ui.input.function;

import com.duowan.makefriends.common.fragmentation.BaseSupportActivity;
import com.duowan.makefriends.common.provider.im.api.ITrueWord;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.viewmodel.ModelProvider;
import com.duowan.makefriends.im.chat.ChatFragment;
import com.duowan.makefriends.im.chat.ChatViewModel;
import com.duowan.makefriends.im.chat.ui.input.InputViewModel;

public class TrueWordFunction extends BaseChatFunction {

    public TrueWordFunction(InputViewModel viewModel, Function chatFunction, int resourceId) {
        super(viewModel, chatFunction, resourceId);
    }

    /**
     * Unlike the other functions, this override does not call the base doAction, so the keyboard
     * is left as it is.
     */
    @Override public void doAction(BaseSupportActivity activity) {
        ChatFragment chatFragment = activity.findFragment(ChatFragment.class);

        SLog.info("TrueWordFunction", "doAction  attachedFragment %s", chatFragment);

        // The ChatViewModel is taken from the found fragment, so both the fragment and its
        // activity must be present; otherwise only the log line runs.
        if (chatFragment != null && chatFragment.getActivity() != null) {
            ChatViewModel mChatViewModel = ModelProvider.getModel(chatFragment, ChatViewModel.class);

            Transfer.getImpl(ITrueWord.class).sendTrueWord(mChatViewModel.getChatUid());
        }
    }
}
