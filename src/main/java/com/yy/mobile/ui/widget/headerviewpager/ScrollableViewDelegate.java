package com.yy.mobile.ui.widget.headerviewpager;

import android.view.MotionEvent;
import android.view.View;

/**
 * Tells a header pager whether a touch drags the page's scrolling view, and whether that view is at
 * its top (so the header may move).
 */
public interface ScrollableViewDelegate<V extends View> {

    /** Whether the touch lies on view, so the touch drags it. */
    boolean isViewBeingDragged(MotionEvent event, V view);

    /** Whether view shows its first row at its top. */
    boolean isViewTop(V view);
}
