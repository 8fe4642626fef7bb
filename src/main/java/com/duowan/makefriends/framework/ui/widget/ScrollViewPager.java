/*
 * A ViewPager whose paging can be switched off. While canScroll is false it neither intercepts nor
 * consumes touch events, so they pass on to its children. Exceptions thrown by the base pager's
 * touch handling are caught and reported as not handled.
 */
package com.duowan.makefriends.framework.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.duowan.makefriends.framework.slog.SLog;

public class ScrollViewPager extends ViewPager {
    private static final String TAG = ScrollViewPager.class.getSimpleName();
    private boolean canScroll = true;

    public ScrollViewPager(Context context) {
        super(context);
    }

    public ScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param canScroll  whether the viewPager can scroll
     */
    public void setCanScroll(boolean canScroll){
        this.canScroll = canScroll;
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try{
            // The short-circuit skips the base class entirely when scrolling is off. Any Throwable
            // thrown by it is swallowed without logging.
            return canScroll && super.onInterceptTouchEvent(ev);
        } catch(Throwable ex){
            // ignore the exception
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            // Only IllegalArgumentException is caught and logged here; other exceptions still
            // propagate.
            return canScroll && super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            SLog.error(TAG,"onTouchEvent exception:",e);
        }
        return false;
    }
}
