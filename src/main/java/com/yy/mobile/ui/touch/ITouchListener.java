package com.yy.mobile.ui.touch;

import android.view.MotionEvent;
import android.view.View;

import com.yy.mobile.ui.basicchanneltemplate.component.ComponentMarker;

/**
 * 触摸事件监听器.
 */
public interface ITouchListener extends ComponentMarker{

    /**
     * 处理点击事件
     * @param view
     */
    void componentOnClick(View view);

    /**
     * 处理长按事件
     * @param view
     */
    boolean componentOnLongClick(View view);

    /**
     * 处理长按事件
     * @param view
     */
    void componentOnLongClick(MotionEvent view);
}
