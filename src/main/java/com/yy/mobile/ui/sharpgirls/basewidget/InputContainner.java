/*
 * A LinearLayout that, while no user is logged in, catches the first touch-down, asks the hosting
 * activity to show its login dialog and takes over that gesture so child views never get it. When
 * logged in, or for any other action, it never intercepts.
 */
package com.yy.mobile.ui.sharpgirls.basewidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.ui.BaseActivity;

public class InputContainner extends LinearLayout {

    /**
     * Kept so the interception code can cast it to BaseActivity.
     */
    private Context mContext;

    public InputContainner(Context context) {
        super(context);
        mContext = context;
    }

    public InputContainner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 没有登录
        if(!LoginUtil.isLogined()){
            if(ev != null){
                int action = ev.getAction();
                // Returning true on ACTION_DOWN claims the whole gesture from the children. If the
                // context is not a BaseActivity, the cast throws, the exception is caught and the
                // touch passes through as normal.
                if(action == MotionEvent.ACTION_DOWN){
                    // 弹登录弹窗
                    try {
                        BaseActivity baseActivity = (BaseActivity) mContext;
                        baseActivity.showLoginDialog();
                        return true;
                    }catch (Exception e){
                        return false;
                    }
                }
            }
        }
        return false;
    }
}
