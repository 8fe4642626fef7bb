/*
 * Draws the picture through a matrix built from two parts: a base matrix that rotates the picture
 * and fits it centred inside the padding, and a user matrix that holds pinch, double-tap and drag
 * changes. apply multiplies the two into the draw matrix after every change to either. A new
 * drawable, a rotation or reset() clears the user matrix and rebuilds the base. A frame change
 * rebuilds only the base. Touches feed a scale detector and a gesture detector. Single taps are
 * checked against the drawn picture's rectangle to choose between the photo listener and the view
 * listener.
 */
package com.duowan.makefriends.framework.ui.widget.picturepreview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image view for looking at a photo: it fits the picture in the view, zooms with two fingers or
 * a double tap (1x to 4x), pans a zoomed picture, can turn it by quarter turns, and reports taps
 * on the photo or on the view.
 */
public class ZoomImageView extends ImageView {

    public interface OnViewTapListener {
        void onViewTap(android.view.View view, float x, float y);
    }

    public interface OnPhotoTapListener {
        /** x and y are relative to the picture: 0..1 from its left and top edges. */
        void onPhotoTap(android.view.View view, float x, float y);
    }

    /**
     * Upper bound on the user matrix scale. The lower bound is 1, which is the fitted size.
     */
    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    /**
     * Rotation plus fit, rebuilt only by fit(); gestures never change it.
     */
    private final Matrix mBaseMatrix = new Matrix();
    /**
     * Gesture changes only. They are applied after the base, in view coordinates.
     */
    private final Matrix mUserMatrix = new Matrix();
    /**
     * Base followed by user. This is the matrix handed to the view, and it is also the one used to
     * locate the displayed picture for taps.
     */
    private final Matrix mDrawMatrix = new Matrix();
    private int mRotation;
    private OnViewTapListener mViewTapListener;
    private OnPhotoTapListener mPhotoTapListener;
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Calls super directly because this class's own setScaleType ignores every call. MATRIX
        // lets setImageMatrix decide how the picture is drawn.
        super.setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The factor is the change since the previous scale event, so zoomBy multiplies it
                // into the current zoom around the fingers' focus point.
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event keeps the gesture detector fed with the rest of the
                // gesture, which scroll, double tap and long press all rely on.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Drags pan only when zoomed in past the fitted size. dx and dy are the distance
                // since the previous scroll event, negated so the picture follows the finger.
                if (getScale() > 1f) {
                    mUserMatrix.postTranslate(-dx, -dy);
                    apply();
                    return true;
                }
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap toggles the zoom. Any zoom above 1 snaps back to the fitted
                // picture; otherwise the picture zooms 2x around the tapped point.
                if (getScale() > 1f) {
                    mUserMatrix.reset();
                    apply();
                } else {
                    zoomBy(DOUBLE_TAP_SCALE, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                onTap(e.getX(), e.getY());
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // A long press is forwarded as an ordinary long click, so an OnLongClickListener
                // set on this view runs.
                performLongClick();
            }
        });
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        mViewTapListener = listener;
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        mPhotoTapListener = listener;
    }

    /** Drops the user's zoom and pan: the picture is fitted again. */
    public void reset() {
        mUserMatrix.reset();
        fit();
    }

    /** Turns the picture to the given angle (a multiple of 90 degrees) and fits it again. */
    public void rotateImage(int degrees) {
        // Normalises the angle into 0..359, including negatives: -90 becomes 270, and 450 becomes
        // 90.
        mRotation = ((degrees % 360) + 360) % 360;
        // Zoom and pan are dropped because they were expressed against the previous orientation's
        // fit.
        mUserMatrix.reset();
        fit();
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // The view always draws through its own matrix.
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (mUserMatrix == null) {
            // Called from the parent constructor, before the fields are set; the frame change fits it later.
            return;
        }
        mUserMatrix.reset();
        fit();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        // Only a real change of size or position refits. The user matrix is kept and applied again
        // on top of the new base.
        boolean changed = super.setFrame(l, t, r, b);
        if (changed) {
            fit();
        }
        return changed;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event. The compound |= still evaluates the gesture detector
        // even when the scale detector already handled the event.
        boolean handled = mScaleDetector.onTouchEvent(event);
        handled |= mGestureDetector.onTouchEvent(event);
        return handled || super.onTouchEvent(event);
    }

    private void onTap(float x, float y) {
        RectF rect = displayRect();
        // A tap inside the drawn picture goes to the photo listener as fractions: on a rect from
        // x=100 to x=500, a tap at 300 gives (300-100)/400 = 0.5. Otherwise, or when there is no
        // photo listener, the view listener gets raw view coordinates.
        if (mPhotoTapListener != null && rect != null && rect.contains(x, y)) {
            mPhotoTapListener.onPhotoTap(this, (x - rect.left) / rect.width(), (y - rect.top) / rect.height());
            return;
        }
        if (mViewTapListener != null) {
            mViewTapListener.onViewTap(this, x, y);
        }
    }

    private float getScale() {
        float[] values = new float[9];
        mUserMatrix.getValues(values);
        // Reads the zoom from the user matrix alone, where 1 means fitted. It falls back to the
        // skew entry when the scale entry is zero.
        return values[Matrix.MSCALE_X] != 0 ? Math.abs(values[Matrix.MSCALE_X]) : Math.abs(values[Matrix.MSKEW_X]);
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        // Clamps the resulting zoom to 1..4 by adjusting the factor. At zoom 3, a factor of 2
        // would give 6, so the factor becomes 4/3 and the zoom ends at exactly 4. Below 1, the
        // factor is chosen to bring the zoom back to 1.
        float target = getScale() * factor;
        if (target < 1f) {
            factor = 1f / getScale();
        } else if (target > MAX_SCALE) {
            factor = MAX_SCALE / getScale();
        }
        mUserMatrix.postScale(factor, factor, focusX, focusY);
        apply();
    }

    /** The base matrix turns the picture and fits it in the view, centred. */
    private void fit() {
        Drawable d = getDrawable();
        // The area available inside the padding, in pixels.
        int vw = getWidth() - getPaddingLeft() - getPaddingRight();
        int vh = getHeight() - getPaddingTop() - getPaddingBottom();
        mBaseMatrix.reset();
        // With no drawable, no laid-out size, or no intrinsic size (a ColorDrawable reports -1),
        // the base stays identity and the draw matrix is still refreshed.
        if (d == null || vw <= 0 || vh <= 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            apply();
            return;
        }
        float dw = d.getIntrinsicWidth();
        float dh = d.getIntrinsicHeight();
        // Rotates about the picture's centre, then measures the rotated bounds. At 90 degrees, a
        // 400x300 picture covers 300x400.
        mBaseMatrix.postRotate(mRotation, dw / 2, dh / 2);
        RectF rotated = new RectF(0, 0, dw, dh);
        mBaseMatrix.mapRect(rotated);
        // Fit-inside scale takes the smaller ratio. A rotated 300x400 picture in a 600x600 area
        // gets min(2, 1.5) = 1.5.
        float scale = Math.min(vw / rotated.width(), vh / rotated.height());
        // Rotating about the centre can leave the bounds off the origin, so they are moved to 0,0
        // before scaling. The scale and centring then work from the top-left.
        mBaseMatrix.postTranslate(-rotated.left, -rotated.top);
        mBaseMatrix.postScale(scale, scale);
        // Splits the leftover space evenly and adds the padding. Continuing the example, 600 -
        // 300*1.5 = 150 spare width gives a left offset of 75 plus the left padding.
        mBaseMatrix.postTranslate((vw - rotated.width() * scale) / 2 + getPaddingLeft(),
                (vh - rotated.height() * scale) / 2 + getPaddingTop());
        apply();
    }

    private RectF displayRect() {
        Drawable d = getDrawable();
        if (d == null) {
            return null;
        }
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        // Maps the picture's intrinsic bounds through the full draw matrix, giving where it sits
        // in view coordinates.
        mDrawMatrix.mapRect(rect);
        return rect;
    }

    private void apply() {
        // Base first, then user, so user changes act in view coordinates on top of the fitted
        // picture.
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mUserMatrix);
        setImageMatrix(mDrawMatrix);
    }
}
