/*
 * Confirms leaving an invite with quit and cancel buttons, built entirely by configuring the base
 * confirm dialog in the constructor. showDialog logs and returns when given a null context instead
 * of building a dialog.
 */
package com.duowan.makefriends.pkgame.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.duowan.makefriends.R;
import com.duowan.makefriends.werewolf.dialog.BaseComfirmDialog;
import com.yy.mobile.util.log.Logger;

public class PKInviteQuitDialog extends BaseComfirmDialog{
    private static final String TAG = PKInviteQuitDialog.class.getSimpleName();

    public static void showDialog(Context context) {
        if (context == null) {
            Logger.log(TAG, "showDialog context is null");
            return ;
        }

        PKInviteQuitDialog inviteQuitDialog = new PKInviteQuitDialog(context);
        inviteQuitDialog.show();
    }

    public PKInviteQuitDialog(@NonNull Context context) {
        super(context);
        setmTitle("退出后，邀请链接将失效");
        // The button labels come from string resources, and touching outside the dialog cancels
        // it.
        setPositiveText(getContext().getString(R.string.ww_common_quit));
        setNegativeText(getContext().getString(R.string.ww_common_cancel));
        setIsCancleOnTouchOuside(true);
        setTheme(2);
    }

    @Override
    public View getContentView() {
        return null;
    }
}
