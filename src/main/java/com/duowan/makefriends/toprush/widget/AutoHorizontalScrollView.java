/*
 * Horizontal scroller that ignores touch and moves only when told to. smoothScrollToSlow starts a
 * linear Scroller animation of a chosen duration. Then each computeScroll during drawing moves the
 * view to the Scroller's current position and asks for another frame until the animation ends.
 */
package com.duowan.makefriends.toprush.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.Scroller;

public class AutoHorizontalScrollView extends HorizontalScrollView {

    /**
     * The linear interpolator keeps the speed constant over the whole duration.
     */
    private Scroller mScroller;

    public AutoHorizontalScrollView(Context context) {
        this(context, null);
    }

    public AutoHorizontalScrollView(Context context, @Nullable AttributeSet attrs) {
        this(context,attrs,0);
    }

    public AutoHorizontalScrollView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScroller = new Scroller(context, new LinearInterpolator());
    }

    /** 带时长的滚动 传入时间 */
    public void smoothScrollToSlow(int x, int y, int duration) {
        // Targets are absolute, so they are turned into deltas from the current scroll position;
        // e.g. at x=100, a target of 400 gives dx=300.
        int dx = x - getScrollX();
        int dy = y - getScrollY();
        smoothScrollBySlow(dx, dy, duration);
    }

    private void smoothScrollBySlow(int dx, int dy, int duration) {
        mScroller.startScroll(getScrollX(), getScrollY(), dx, dy, duration);
        // Redrawing triggers computeScroll, which drives the animation from there.
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            // Keeps asking for frames while computeScrollOffset reports the animation unfinished.
            postInvalidate();
        }
        super.computeScroll();
    }

    @Override
    public void fling(int velocityX) {
        // Integer division: 2000 becomes 500, and anything from -3 to 3 becomes 0.
        velocityX = velocityX / 4;//惯性滑动速度降为四分之一
        super.fling(velocityX);
    }

    //不响应用户的触摸滑动
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false drops every touch event, so user drags never scroll the view.
        return false;
    }

}
