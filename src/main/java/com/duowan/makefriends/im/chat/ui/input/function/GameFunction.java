/*
 * Game button: its notice dot starts from the stored showGameNotice preference, and a tap hides
 * the keyboard and then toggles the games panel.
 */
package com.duowan.makefriends.im.chat.ui.input.function;

import com.duowan.makefriends.common.fragmentation.BaseSupportActivity;
import com.duowan.makefriends.common.preference.SharedPreferenceHelper;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.im.callback.InputCallback;
import com.duowan.makefriends.im.chat.ui.input.InputViewModel;
import com.duowan.makefriends.im.pref.ImPref;

public class GameFunction extends BaseChatFunction {
    public GameFunction(InputViewModel viewModel, Function chatFunction, int resourceId) {
        super(viewModel, chatFunction, resourceId);
        // This read of the preference is only for logging; the next call reads it again to set the
        // flag that ChatFunctionHolder shows when it binds.
        SLog.info("GameFunction", "setShowGameNotice %s",
                SharedPreferenceHelper.getPreference(ImPref.class).showGameNotice(true));

        showNotice(SharedPreferenceHelper.getPreference(ImPref.class).showGameNotice(true));
    }

    @Override public void doAction(BaseSupportActivity activity) {
        super.doAction(activity);

        Transfer.getDispatcher(InputCallback.InputExtensionClick.class).toggleGames();
    }
}
