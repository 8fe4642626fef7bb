/*
 * While enabled, feeds each touch event to a scale detector and then a gesture detector. A scroll
 * becomes an onRotate call whose distances are divided by rotate sensitivity times the current
 * zoom, so the same drag turns the view less when zoomed in. Scrolls are ignored while a pinch is
 * in progress. A pinch multiplies the zoom, which is clamped to 1..4, and reports the new value
 * through onZoom.
 */
package com.yy.vr;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * Turns drags into rotations and pinches into zoom for a MotionListener, scaled by TouchConfig.
 */
public class TouchHandler {
    private static final float MIN_SCALE = 1.0f;
    private static final float MAX_SCALE = 4.0f;

    private final TouchConfig mConfig = new TouchConfig();
    private final GestureDetector mGesture;
    private final ScaleGestureDetector mScaleGesture;
    private MotionListener mListener;
    /**
     * Starts false, so no events are handled until setEnabled(true) is called.
     */
    private boolean mEnabled;
    private float mScale = 1.0f;

    public TouchHandler(Context context) {
        mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                MotionListener l = mListener;
                if (l != null && !mScaleGesture.isInProgress()) {
                    // Example: sensitivity 2 at scale 2 turns a 100 px drag into onRotate(25).
                    float s = mConfig.getRotateSensitivity() * mScale;
                    l.onRotate(distanceX / s, distanceY / s);
                }
                return true;
            }
        });
        mScaleGesture = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Sensitivity scales only the change. A detector factor of 1.1 with sensitivity
                // 0.5 gives 1.05; sensitivity 0 freezes the zoom.
                float factor = 1 + (detector.getScaleFactor() - 1) * mConfig.getZoomSensitivity();
                // setScale clamps the value before the listener reads mScale, so onZoom always
                // gets the clamped zoom.
                setScale(mScale * factor);
                MotionListener l = mListener;
                if (l != null) {
                    l.onZoom(mScale);
                }
                return true;
            }
        });
    }

    public void setScale(float scale) {
        mScale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale));
    }

    public float getScale() {
        return mScale;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public void setMotionListener(MotionListener listener) {
        mListener = listener;
    }

    public boolean handleTouchEvent(MotionEvent event) {
        if (!mEnabled) {
            return false;
        }
        // The scale detector runs first, so its in-progress state is already updated when onScroll
        // checks it for the same event.
        boolean handled = mScaleGesture.onTouchEvent(event);
        handled |= mGesture.onTouchEvent(event);
        return handled;
    }
}
