/*
 * Contract for a list-end loading row: five integer states, one method to enter each, getState to
 * read the current one, and getView for its root view.
 */
package com.duowan.makefriends.framework.ui.widget.adapter.recyclerview;

import android.view.View;

public interface ILoadingView {
    /** 隐藏 */
    int STATE_HIDDEN = 0;
    /** 显示正在加载中界面 */
    int STATE_SHOW = 1;
    /** 显示加载失败界面 */
    int STATE_ERROR = 2;
    /** 显示加载完成界面 */
    int STATE_END = 3;
    /** Gone */
    int STATE_GONE = 4;

    void show();
    void hidden();
    void error();
    void end();
    void gone();

    int getState();

    View getView();
}
