/*
 * Hit-tests a touch against a view in screen coordinates. Callers pass in their own array and
 * Rect, which each call fills again instead of allocating new ones.
 */
package com.yy.mobile.ui.widget.headerviewpager;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

/** Whether a touch (raw screen coordinates) lies on a view. */
final class ViewTouch {
    private ViewTouch() {
    }

    static boolean isInside(MotionEvent event, View view, int[] location, Rect rect) {
        view.getLocationOnScreen(location);
        rect.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
        // Raw coordinates are truncated to int, and Rect.contains excludes the right and bottom
        // edges.
        return rect.contains((int) event.getRawX(), (int) event.getRawY());
    }
}
