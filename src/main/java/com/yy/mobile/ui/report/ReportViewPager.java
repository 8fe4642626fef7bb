/*
 * A ViewPager that drops every ACTION_MOVE event in both touch handling and interception, so
 * dragging cannot swipe between pages and pages change only through setCurrentItem. Other actions
 * go to ViewPager as usual, and an exception there is logged and the event reported as not
 * handled.
 */
package com.yy.mobile.ui.report;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.yy.mobile.util.log.Logger;

public class ReportViewPager extends ViewPager {

    public ReportViewPager(Context context) {
        super(context);
    }

    public ReportViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean onTouched = false;
        try {
            int what = event.getAction();
            // The raw action is compared, so only a plain move is dropped. It returns false
            // without reaching ViewPager.
            if (what != MotionEvent.ACTION_MOVE) {
                onTouched = super.onTouchEvent(event);
            }
        } catch (Throwable e) {
            Logger.info(this, "onTouchEvent error = " + event);
        }
        return onTouched;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean onTouched = false;
        try {
            int what = event.getAction();
            if (what != MotionEvent.ACTION_MOVE) {
                onTouched = super.onInterceptTouchEvent(event);
            }
        } catch (Exception e) {
            Logger.info(this, "onInterceptTouchEvent error = " + event);
        }
        return onTouched;
    }

}
