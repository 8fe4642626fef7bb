package com.duowan.makefriends.common.util;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * View helpers of the older screens: window positions, sizes (measured when not laid out yet),
 * touch hit tests, compound drawables and a guard against quick repeated clicks.
 */
public class ViewUtils {
    /** Time a view stays unclickable after setClickInterval. */
    public static final long CLICK_INTERVAL_MS = 500;

    public static int[] getLocationInWindow(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return location;
    }

    /** Window position of the view's centre. */
    public static int[] getCenterOfViewLocationInWindow(View view) {
        int[] location = getLocationInWindow(view);
        location[0] += getViewWidth(view) / 2;
        location[1] += getViewHeight(view) / 2;
        return location;
    }

    public static int getViewWidth(View view) {
        if (view.getWidth() > 0) {
            return view.getWidth();
        }
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return view.getMeasuredWidth();
    }

    public static int getViewHeight(View view) {
        if (view.getHeight() > 0) {
            return view.getHeight();
        }
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return view.getMeasuredHeight();
    }

    /** Whether the event's screen point lies inside the view. */
    public static boolean touchInView(View view, MotionEvent event) {
        if (view == null || event == null) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        float x = event.getRawX();
        float y = event.getRawY();
        return x >= location[0] && x <= location[0] + view.getWidth()
                && y >= location[1] && y <= location[1] + view.getHeight();
    }

    /** Makes the view unclickable for CLICK_INTERVAL_MS, against double taps. */
    public static void setClickInterval(final View view) {
        if (view == null) {
            return;
        }
        view.setClickable(false);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setClickable(true);
            }
        }, CLICK_INTERVAL_MS);
    }

    /** Sets the compound drawables by resource id (0 for none). */
    public static void setTextViewDrawable(TextView view, int left, int top, int right, int bottom) {
        view.setCompoundDrawablesWithIntrinsicBounds(drawable(view, left), drawable(view, top),
                drawable(view, right), drawable(view, bottom));
    }

    private static Drawable drawable(View view, int resId) {
        return resId == 0 ? null : view.getResources().getDrawable(resId);
    }
}
