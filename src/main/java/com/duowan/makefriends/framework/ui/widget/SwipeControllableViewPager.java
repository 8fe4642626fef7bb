/*
 * Puts a flag in front of ViewPager's touch handling. When the flag is off, both touch entry
 * points return false without calling ViewPager, so no drag starts and no page turns. Code-driven
 * paging is not affected. Exceptions thrown inside ViewPager's handling are caught and logged, and
 * the event is then reported as not handled.
 */
package com.duowan.makefriends.framework.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.duowan.makefriends.framework.slog.SLog;

/**
 * A ViewPager whose swiping can be switched off (setSwipeEnabled(false)); setCurrentItem still
 * pages. Errors from ViewPager's touch handling are logged and the touch counts as not handled.
 */
public class SwipeControllableViewPager extends ViewPager {

    private boolean swipeEnabled = true;

    public SwipeControllableViewPager(Context context) {
        this(context, null);
    }

    public SwipeControllableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    public boolean isSwipeEnabled() {
        return swipeEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // The && short-circuits: with swiping off, super is never called, so the pager never
            // begins intercepting a drag and its children keep the touches.
            return swipeEnabled && super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            SLog.error("SwipeControllableViewPager", "onInterceptTouchEvent error", e);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            // Same gate as interception. A false return reports the event as not consumed by this
            // view.
            return swipeEnabled && super.onTouchEvent(ev);
        } catch (Exception e) {
            SLog.error("SwipeControllableViewPager", "onTouchEvent error", e);
        }
        return false;
    }
}
