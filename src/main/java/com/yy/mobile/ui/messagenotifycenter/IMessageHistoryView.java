package com.yy.mobile.ui.messagenotifycenter;

import android.os.Handler;

import com.yy.mobile.ui.utils.dialog.ConfirmDialogListener;

/**
 * 消息中心历史消息的view
 */
public interface IMessageHistoryView {

    /**
     * Same status methods as IMessageCenterView, but with no empty-data or network-error state.
     */
    void showToast(int resId);

    void showLoading();

    void hideStatus();

    void showReload();

    void showClearNotifyDailog(ConfirmDialogListener dialogListener);

    boolean checkNetToast();

    Handler getHandler();

}
