/*
 * A TextView that detects taps on its left and right compound drawables when the finger lifts and
 * reports them to listeners. The listeners are held only through weak references. The right
 * drawable is checked first, and a hit there consumes the event. A hit on the left drawable
 * notifies its listener and still passes the event on to TextView.
 */
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * 左右Drawable可点击的TextView
 */

public class DrawableTextView extends TextView {

    /**
     * These indices follow the order of getCompoundDrawables(): left, top, right, bottom.
     */
    final int drawableLeftIndex = 0;
    final int drawableTopIndex = 1;
    final int drawableRightIndex = 2;
    final int drawableBottomIndex = 3;

    public DrawableTextView(Context context) {
        super(context);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Because these are weak references, the caller must keep its own reference to each listener.
     * Otherwise the listener can be collected, and later taps on the drawable are silently
     * ignored.
     */
    private WeakReference<OnRightDrawableListener> mRightListener;
    private WeakReference<OnLeftDrawableListener> mLeftListener;

    public void setDrawableLeftListener(OnLeftDrawableListener listener) {
        if (listener == null) {
            mLeftListener = null;
            return;
        }

        mLeftListener = new WeakReference<OnLeftDrawableListener>(listener);
    }

    public void setDrawableRightListener(OnRightDrawableListener listener) {
        if (listener == null) {
            mRightListener = null;
            return;
        }

        mRightListener = new WeakReference<OnRightDrawableListener>(listener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:

                if (mRightListener != null && mRightListener.get() != null) {
                    Drawable rightButton = getCompoundDrawables()[drawableRightIndex];
                    // The hit test uses the drawable's bounds width from the right edge and does
                    // not allow for padding. Example: a 300 px view with a 40 px drawable reacts
                    // to x ≥ 260.
                    if (rightButton != null && event.getX() >= (getWidth() - rightButton.getBounds().width())) {
                        mRightListener.get().onRightDrawableClick(this);
                        return true;
                    }
                }

                if (mLeftListener != null && mLeftListener.get() != null) {
                    Drawable leftButton = getCompoundDrawables()[drawableLeftIndex];
                    // x at or below the drawable's width counts as a hit. There is no return here,
                    // so TextView still handles the event and ordinary click listeners may fire as
                    // well.
                    if (leftButton != null && event.getX() <= leftButton.getBounds().width()) {
                        mLeftListener.get().onLeftDrawableClick(this);
                    }
                }
               
                break;
        }

        // All other actions, and taps that miss both drawables, get normal TextView handling.
        return super.onTouchEvent(event);
    }
    
    public interface OnRightDrawableListener {
        void onRightDrawableClick(View v);
    }

    public interface OnLeftDrawableListener {
        void onLeftDrawableClick(View v);
    }
}
