/*
 * Single-method callback with no arguments, invoked when a live notice is confirmed.
 */
package com.yy.mobile.ui.basicfunction.livenotice.uicore;

public interface LiveNoticeConfirmListener {
    void onConfirm();
}
