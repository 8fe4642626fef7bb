/*
 * Answers the header pager's two questions for a list page. It uses the same on-screen hit test as
 * the ScrollView delegate.
 */
package com.yy.mobile.ui.widget.headerviewpager;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;

/**
 * ScrollableViewDelegate of a list page (AbsListView).
 */
public class DefaultViewDelegate implements ScrollableViewDelegate<AbsListView> {
    private final int[] mLocation = new int[2];
    private final Rect mRect = new Rect();

    @Override
    public boolean isViewBeingDragged(MotionEvent event, AbsListView view) {
        return ViewTouch.isInside(event, view, mLocation, mRect);
    }

    @Override
    public boolean isViewTop(AbsListView view) {
        // An empty list has nothing to scroll, so it counts as at its top.
        if (view.getChildCount() == 0) {
            return true;
        }
        View first = view.getChildAt(0);
        // The first adapter row must be the first child and not shifted above the top padding;
        // with paddingTop 8, a first child at top 0 fails the test.
        return view.getFirstVisiblePosition() == 0 && first.getTop() >= view.getPaddingTop();
    }
}
