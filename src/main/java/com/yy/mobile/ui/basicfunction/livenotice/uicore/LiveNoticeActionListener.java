/*
 * Single-method callback with no arguments, invoked when a live notice action fires.
 */
package com.yy.mobile.ui.basicfunction.livenotice.uicore;

public interface LiveNoticeActionListener {
    void onAction();
}
