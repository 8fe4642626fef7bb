/*
 * Callback contract for cancel clicks and outside-area clicks in the share views.
 */
package com.yy.mobile.share;

public interface OnekeyViewListener {
    /** 分享界面点击"取消"的事件处理 */
    void onCancelClick();

    /** 分享内容编辑界面点击"外部区域"的事件处理 */
    void onOutsideClick();
}
