/*
 * A ViewPager whose swiping can be switched off with setSwipeEnabled. When it is off, both touch
 * methods return false without calling the superclass, so the pager neither intercepts nor
 * consumes touches. Exceptions from the superclass are caught and reported as not handled.
 */
package com.duowan.makefriends.main.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.yy.mobile.util.log.LogFacade;

public class SwipeControllableViewPager extends ViewPager {
    public SwipeControllableViewPager(Context context) {
        this(context, null);
    }

    public SwipeControllableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Swiping starts enabled.
     */
    private boolean swipeEnabled = true;

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // Short-circuit evaluation: with swiping off, the superclass method is never called.
            return swipeEnabled && super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            // After logging, control falls through to return false.
            LogFacade.exception(this, "onInterceptTouchEvent error", e);
        }

        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return swipeEnabled && super.onTouchEvent(ev);
        } catch (Exception e) {
            // ignored: treat as not handled
        }
        return false;
    }
}
