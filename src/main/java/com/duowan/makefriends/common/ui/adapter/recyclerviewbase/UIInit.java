/*
 * Declares a view's content id and its two setup hooks.
 */
package com.duowan.makefriends.common.ui.adapter.recyclerviewbase;

public interface UIInit {
    // viewId
    int getContentViewId();

    // view 变量的初始化
    void initViews();

    // 在init生命周期之前
    void initBeforeView();
}
