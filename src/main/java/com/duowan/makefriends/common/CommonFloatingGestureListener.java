/*
 * Makes a view draggable and tappable when touch events are fed to the detector from
 * getGestureDetector. onDown records the raw pointer position, and each onScroll moves the view by
 * the raw change since the last event, clamped to the screen. A confirmed single tap is forwarded
 * to the click listener with the view as argument.
 */
package com.duowan.makefriends.common;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.common.util.DimensionUtil;

public class CommonFloatingGestureListener extends GestureDetector.SimpleOnGestureListener {
    private View mView;
    private float mLastX;
    private float mLastY;
    private View.OnClickListener mClickListener;

    public CommonFloatingGestureListener(View mView, View.OnClickListener clickListener) {
        this.mView = mView;
        mClickListener = clickListener;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        mLastX = e.getRawX();
        mLastY = e.getRawY();
        // GestureDetector returns this value from onTouchEvent for the down event.
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Uses the raw screen delta since the previous event rather than distanceX/Y. For example,
        // a view at x 100 dragged 30 px right moves to 130, clamped between 0 and screen width
        // minus view width (880 for a 1080 screen and a 200 px view).
        float distanceRawX = e2.getRawX() - mLastX;
        float distanceRawY = e2.getRawY() - mLastY;
        if(mView!=null) {
            float x = Math.min(Math.max(0, mView.getX() + distanceRawX), DimensionUtil.getScreenWidth() - mView.getWidth());
            float y = Math.min(Math.max(0, mView.getY() + distanceRawY), DimensionUtil.getScreenHeight() - mView.getHeight());
            mView.setX(x);
            mView.setY(y);
        }
        // Updating the reference point after each move keeps the deltas incremental, so the view
        // follows the finger without accumulating jumps.
        mLastX = e2.getRawX();
        mLastY = e2.getRawY();
        return super.onScroll(e1, e2, distanceX, distanceY);
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (mView != null && mClickListener != null) {
            mClickListener.onClick(mView);
        }
        return super.onSingleTapConfirmed(e);
    }

    /**
     * Bound to the application context. The caller must pass its view's touch events to the
     * returned detector.
     */
    public static GestureDetector getGestureDetector(View v, View.OnClickListener clickListener) {
        return new GestureDetector(MakeFriendsApplication.getApplication(), new CommonFloatingGestureListener(v, clickListener));
    }
}
