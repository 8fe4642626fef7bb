/*
 * A ViewPager whose paging by touch can be switched off and whose touch handling does not let
 * certain base-class errors escape. When canScroll is false, both touch methods return false
 * without calling the base class.
 */
package com.duowan.makefriends.home.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.duowan.makefriends.framework.slog.SLog;

public class MsgViewPager extends ViewPager {
    private static final String TAG = MsgViewPager.class.getSimpleName();

    private boolean canScroll = true;
    public MsgViewPager(Context context) {
        super(context);
    }

    public MsgViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // Any Throwable from the base intercept becomes false, so the event is not
            // intercepted.
            return canScroll && super.onInterceptTouchEvent(ev);
        } catch (Throwable e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return canScroll && super.onTouchEvent(ev);
        } catch (IllegalArgumentException ee) {
            SLog.error(TAG, "onTouchEvent exception:", ee);
        }
        return false;
    }

}
