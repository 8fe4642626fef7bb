/*
 * A ViewPager whose touch handling catches IllegalArgumentException thrown by the base class.
 */
package com.duowan.makefriends.common;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MFViewPager extends ViewPager {

    public MFViewPager(Context context) {
        super(context);
    }

    public MFViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // On that exception the stack trace is printed and false is returned, so the event counts
        // as not consumed.
        boolean result = false;
        try {

            result = super.onTouchEvent(ev);
        }catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }

        return result;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Same guard for interception: a failure reports the event as not intercepted.
        boolean result = false;
        try {
            result = super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }
        return result;
    }
}
