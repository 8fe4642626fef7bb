/*
 * Waits for one layout pass of the marquee, unregisters itself so it fires only once, then passes
 * the stored text and animation resources to splitText, which needs the view's measured width.
 */
package com.duowan.makefriends.framework.ui.widget.marquee;

import android.os.Build;
import android.view.ViewTreeObserver;

/**
 * 实现ViewTreeObserver.OnGlobalLayoutListener
 * 用于控件布局完成后回调
 */
class MarqueeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    // 跑马灯自定义控件
    MarqueeView marqueeView;
    // 保存数据源
    String text;
    int inAnimRes;
    int outAnimRes;

    @Override
    public void onGlobalLayout() {
        if (Build.VERSION.SDK_INT >= 16) {
            marqueeView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            marqueeView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
        marqueeView.splitText(text, inAnimRes, outAnimRes);
    }
}
