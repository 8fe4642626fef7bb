package com.yy.mobile.ui.messagenotifycenter;

import android.os.Handler;

import com.yy.mobile.ui.utils.dialog.ConfirmDialogListener;

/**
 * Screen-side operations the message center presenter calls: status states, toasts, the
 * clear-confirmation dialog and a Handler.
 */
public interface IMessageCenterView {

    void showToast(int resId);

    void showNotData();

    void showLoading();

    void hideStatus();

    void showNetworkErr();

    void showReload();

    void showClearNotifyDialog(ConfirmDialogListener dialogListener);

    boolean checkNetToast();

    boolean isActivityAvailable();

    boolean isNetWorkAvailable();

    Handler getHandler();

}
