/*
 * Callback for the single button of a one-button dialog.
 */
package com.yy.mobile.ui.utils.dialog;

public interface OkListener {
    void onOk();
}
