/*
 * Answers the header pager's two questions for a ScrollView page. A touch drags it when its raw
 * point lies within the view's on-screen bounds. The view counts as at its top once scrollY is 0
 * or less.
 */
package com.yy.mobile.ui.widget.headerviewpager;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollableViewDelegate of a ScrollView page.
 */
public class DefaultScrollableViewDelegate implements ScrollableViewDelegate<ScrollView> {
    private final int[] mLocation = new int[2];
    private final Rect mRect = new Rect();

    @Override
    public boolean isViewBeingDragged(MotionEvent event, ScrollView view) {
        return ViewTouch.isInside(event, view, mLocation, mRect);
    }

    @Override
    public boolean isViewTop(ScrollView view) {
        return view.getScrollY() <= 0;
    }
}
