/*
 * A ViewPager whose paging can be switched off: while canScroll is false it neither intercepts nor
 * handles touches, and errors from the superclass's touch handling are reported as not handled.
 */
package com.duowan.makefriends.pistachio.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.duowan.makefriends.framework.slog.SLog;

public class PistachioViewPager extends ViewPager {

    private static final String logTag = PistachioViewPager.class.getSimpleName();

    private boolean canScroll =true;

    public PistachioViewPager(Context context) {
        super(context);
    }

    public PistachioViewPager(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try{
            // Short-circuit: with canScroll false the superclass is never called. Any Throwable it
            // throws is dropped silently and false returned.
            return canScroll && super.onInterceptTouchEvent(ev);
        }catch(Throwable t){}
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try{
            // Only IllegalArgumentException is caught and logged here; other exceptions still
            // propagate.
            return canScroll && super.onTouchEvent(ev);
        }catch (IllegalArgumentException ie){
            SLog.error(logTag,"onTouchEvent exception:",ie);
        }
        return false;
    }

}
