/*
 * Installs itself as the ImageView's touch listener and feeds every event to a GestureDetector. A
 * confirmed single tap goes to the photo tap listener as fractions of the view's size, or falls
 * back to performClick. A long press becomes performLongClick. A double tap reads the view's
 * current scaleX and sets both scale axes to the next step of medium, maximum, 1, so zoom scales
 * the whole view around its pivot.
 */
package com.yy.mobile.ui.widget.photoView;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Gives an ImageView photo-viewer gestures: a tap is reported with its place on the view (0..1
 * of width and height); a double tap steps the zoom 1 -> medium -> maximum -> 1.
 */
public class PhotoViewAttacher implements View.OnTouchListener {

    /** A tap on the photo, at x and y as fractions of the view's width and height. */
    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }

    public static final float DEFAULT_MEDIUM_SCALE = 1.75f;
    public static final float DEFAULT_MAX_SCALE = 3.0f;

    private final ImageView mImageView;
    private final GestureDetector mGestureDetector;
    private OnPhotoTapListener mPhotoTapListener;
    private float mMediumScale = DEFAULT_MEDIUM_SCALE;
    private float mMaximumScale = DEFAULT_MAX_SCALE;

    public PhotoViewAttacher(ImageView imageView) {
        mImageView = imageView;
        mGestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Requires both a listener and a laid-out view, so the divisions below never
                // divide by zero; otherwise the tap becomes an ordinary click.
                if (mPhotoTapListener != null && mImageView.getWidth() > 0 && mImageView.getHeight() > 0) {
                    // Example: a tap at x 270 on a 540-pixel-wide view reports x as 0.5.
                    mPhotoTapListener.onPhotoTap(mImageView, e.getX() / mImageView.getWidth(),
                            e.getY() / mImageView.getHeight());
                    return true;
                }
                return mImageView.performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = mImageView.getScaleX();
                // With the defaults, scale 1 goes to 1.75, 1.75 goes to 3, and 3 or more goes back
                // to 1.
                float next = scale < mMediumScale ? mMediumScale : scale < mMaximumScale ? mMaximumScale : 1f;
                mImageView.setScaleX(next);
                mImageView.setScaleY(next);
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                mImageView.performLongClick();
            }

            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true consumes ACTION_DOWN through onTouch; otherwise the view would
                // get no further events of the gesture, and no tap or double tap would be
                // detected.
                return true;
            }
        });
        imageView.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The detector's result is returned, so events it handles skip the ImageView's own
        // onTouchEvent.
        return mGestureDetector.onTouchEvent(event);
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        mPhotoTapListener = listener;
    }

    public float getMediumScale() {
        return mMediumScale;
    }

    public void setMediumScale(float mediumScale) {
        mMediumScale = mediumScale;
    }

    public float getMaximumScale() {
        return mMaximumScale;
    }

    public void setMaximumScale(float maximumScale) {
        mMaximumScale = maximumScale;
    }
}
