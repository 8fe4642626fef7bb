package com.yy.mobile.ui.touch;

import com.yy.mobile.ui.basicchanneltemplate.component.ComponentMarker;

/**
 * 用于管理TouchListener的接口.
 */
public interface ITouchBehavior extends ComponentMarker {

    /**
     * 设置触摸事件监听器
     * @param iTouchListener
     */
    void setTouchListener(ITouchListener iTouchListener);

    /**
     * 设置是否可点击
     * @param clickable
     */
    void setTouchClickable(boolean clickable);
}
