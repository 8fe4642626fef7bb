package com.yy.mobile.ui.utils.dialog;

/**
 * Listener of a ConfirmDialogConfig dialog. The confirm button calls onOk and the other button
 * onCancel; callers override whichever pair of names they use: onOk/onConfirm/onPositive/
 * onPositiveClick for the confirm button, onCancel/onNegative/onNegativeClick for the other.
 */
public abstract class ConfirmDialogListener implements OkCancelListener {

    @Override
    public void onOk() {
        onConfirm();
    }

    @Override
    public void onCancel() {
        onNegative();
    }

    public void onConfirm() {
        onPositive();
    }

    public void onPositive() {
        onPositiveClick();
    }

    public void onPositiveClick() {
    }

    public void onNegative() {
        onNegativeClick();
    }

    public void onNegativeClick() {
    }
}
