/*
 * An ImageView that hands its gestures to a PhotoViewAttacher created in the constructor. The tap
 * listener and the medium and maximum zoom steps are stored only in the attacher, so these methods
 * just forward to it.
 */
package com.yy.mobile.ui.widget.photoView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An ImageView for viewing one photo: taps are reported, a double tap zooms (PhotoViewAttacher). */
public class PhotoView extends ImageView {
    private final PhotoViewAttacher mAttacher;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attacher installs itself as this view's OnTouchListener, so a later
        // setOnTouchListener on this view would replace it and turn the gestures off.
        mAttacher = new PhotoViewAttacher(this);
    }

    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        mAttacher.setOnPhotoTapListener(listener);
    }

    public float getMediumScale() {
        return mAttacher.getMediumScale();
    }

    public void setMediumScale(float mediumScale) {
        mAttacher.setMediumScale(mediumScale);
    }

    public float getMaximumScale() {
        return mAttacher.getMaximumScale();
    }

    public void setMaximumScale(float maximumScale) {
        mAttacher.setMaximumScale(maximumScale);
    }
}
