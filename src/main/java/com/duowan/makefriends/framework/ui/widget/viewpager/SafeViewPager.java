/*
 * Both touch entry points hand the event to the support ViewPager and differ only in the label
 * they log. An IllegalArgumentException thrown while handling one event ends that event only: it
 * is written to SLog with its stack and the event is reported as not handled. Any other exception
 * type still propagates to the caller.
 */
package com.duowan.makefriends.framework.ui.widget.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.duowan.makefriends.framework.slog.SLog;

/**
 * A ViewPager that swallows the IllegalArgumentException ("pointerIndex out of range") the
 * support ViewPager can throw on multi-touch, instead of crashing.
 */
public class SafeViewPager extends ViewPager {

    private static final String TAG = "SafeViewPager";

    public SafeViewPager(Context context) {
        super(context);
    }

    public SafeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            SLog.error(TAG, "onInterceptTouchEvent", e);
            // False means the pager does not take over this gesture, so its children keep
            // receiving the events.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            SLog.error(TAG, "onTouchEvent", e);
            // False tells the view's parent that this event was not consumed.
            return false;
        }
    }
}
