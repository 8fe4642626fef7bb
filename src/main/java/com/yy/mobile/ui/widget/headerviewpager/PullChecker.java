package com.yy.mobile.ui.widget.headerviewpager;

import android.view.MotionEvent;
import android.view.View;

/** Decides for a pull-to-refresh header whether a touch drags the scrolling view or pulls. */
public interface PullChecker {
    /** Whether the touch lies on view and view may be pulled there. */
    boolean isViewBeingDragged(MotionEvent event, View view);

    /** Whether view is at its top at (x, y) in its own coordinates, so a pull may start. */
    boolean isReadyForPull(View view, float x, float y);
}
