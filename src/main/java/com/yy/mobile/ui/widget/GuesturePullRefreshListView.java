/*
 * Pull-to-refresh list view that builds a gesture detector in each constructor from a listener
 * that reports mostly vertical scrolls, while touch interception is left to the parent class
 * unchanged.
 */
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class GuesturePullRefreshListView extends PullToRefreshListView {

    /**
     * Every constructor builds this with the view's context and a new YScrollDetector.
     */
    private final GestureDetector mGestureDetector;

    public GuesturePullRefreshListView(Context context, Mode mode, AnimationStyle animStyle) {
        super(context, mode, animStyle);
        mGestureDetector = new GestureDetector(context, new YScrollDetector());
    }

    public GuesturePullRefreshListView(Context context, Mode mode) {
        super(context, mode);
        mGestureDetector = new GestureDetector(context, new YScrollDetector());
    }

    public GuesturePullRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context, new YScrollDetector());
    }

    public GuesturePullRefreshListView(Context context) {
        super(context);
        mGestureDetector = new GestureDetector(context, new YScrollDetector());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * onScroll returns true only when the vertical distance exceeds the horizontal one: dx 3 and
     * dy 10 gives true, while equal distances give false.
     */
    class YScrollDetector extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (Math.abs(distanceY) > Math.abs(distanceX)) {
                return true;
            }
            return false;
        }
    }
}
