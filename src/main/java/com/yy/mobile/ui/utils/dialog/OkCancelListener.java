/*
 * Callbacks for the OK and cancel buttons of a two-button dialog.
 */
package com.yy.mobile.ui.utils.dialog;

public interface OkCancelListener {
    void onCancel();

    void onOk();
}
