/*
 * Dialog subclass whose show and dismiss catch any Throwable, log it and unregister the dialog
 * from the notification center. It keeps the showing-dialog count in the werewolf user model: show
 * raises the count only after super.show succeeds, while dismiss lowers it before dismissing and
 * clamps it at zero.
 */
package com.duowan.makefriends;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;

import com.duowan.makefriends.werewolf.WerewolfModel;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

public class SafeDialog extends Dialog
{
    public SafeDialog(@NonNull Context context) {
        super(context);
    }

    public SafeDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected SafeDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void show() {
        try {
            super.show();

            // 记录正在显示的弹窗数量
            WerewolfModel.instance.userModel().mShowingDialogCount++;
        } catch (Throwable e){
            LogFacade.exception("SafeDialog", "[show]", e);
            NotificationCenter.INSTANCE.removeObserver(this);
            // Subclasses override this hook to drop references they hold when showing fails.
            onShowException(e);
        }
    }

    @Override
    public void dismiss() {
        try {
            WerewolfModel.instance.userModel().mShowingDialogCount--;
            // The clamp is needed because dismiss lowers the count even when show failed or the
            // dialog was already dismissed.
            if (WerewolfModel.instance.userModel().mShowingDialogCount < 0) {
                WerewolfModel.instance.userModel().mShowingDialogCount = 0;
            }
            super.dismiss();
        } catch (Throwable e) {
            LogFacade.exception("SafeDialog", "[dismiss]", e);
            NotificationCenter.INSTANCE.removeObserver(this);
        }
    }

    /**
     * 在该方法中清除无效对象, 防止泄露
     * @param e
     */
    public void onShowException(Throwable e) {

    }
}
