package com.yy.mobile.ui.utils.dialog;

/**
 * A message dialog with a confirm and a cancel button (OkCancelDialogConfigurator) that reports to
 * a ConfirmDialogListener. Without labels the buttons read 确定 / 取消; without a cancelable flag
 * the back key and an outside touch cancel it.
 */
public class ConfirmDialogConfig extends OkCancelDialogConfigurator {

    public ConfirmDialogConfig(CharSequence message, CharSequence okLabel, CharSequence cancelLabel, boolean cancelable, ConfirmDialogListener listener) {
        super(message, okLabel, cancelLabel, cancelable, listener);
    }

    public ConfirmDialogConfig(CharSequence message, CharSequence okLabel, CharSequence cancelLabel, ConfirmDialogListener listener) {
        super(message, okLabel, cancelLabel, listener);
    }

    public ConfirmDialogConfig(CharSequence message, boolean cancelable, ConfirmDialogListener listener) {
        super(message, cancelable, listener);
    }
}
