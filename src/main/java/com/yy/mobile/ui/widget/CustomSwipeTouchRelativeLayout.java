/*
 * A RelativeLayout that feeds every touch event it receives into another view's onTouchEvent
 * before its normal dispatch, unless forwarding is switched off. The target's return value is
 * ignored, so the layout and its own children still receive every event.
 */
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 将Touch事件同时转发给指定的view,可关闭转发。
 *
 */
public class CustomSwipeTouchRelativeLayout extends RelativeLayout {

    private static final String TAG = CustomSwipeTouchRelativeLayout.class.getSimpleName();
    /**
     * The view that receives the forwarded events. While it is null, nothing is forwarded.
     */
    private View view;
    /**
     * False by default, so forwarding is on until setInterceptTouch(true) is called.
     */
    private boolean isInterceptTouch;

    public CustomSwipeTouchRelativeLayout(Context context) {
        this(context, null);
    }

    public CustomSwipeTouchRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomSwipeTouchRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The target sees the same MotionEvent object before the children do, because forwarding
        // happens ahead of super.dispatchTouchEvent.
        if(!isInterceptTouch){
            if(view != null){
                view.onTouchEvent(ev);
            }
        }
        return super.dispatchTouchEvent(ev);
    }



    public void setOnTouchView(View onTouchView){
        this.view = onTouchView;
    }

    /**
     * 是否拦截当前layout下的touch事件,默认为不拦截，
     * @param isInterceptTouch 为true时不再转发给指定的view
     */
    public void setInterceptTouch(boolean isInterceptTouch){
        this.isInterceptTouch =isInterceptTouch;
    }
}
