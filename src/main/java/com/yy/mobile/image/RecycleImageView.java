package com.yy.mobile.image;

import android.content.Context;
import android.util.AttributeSet;

import com.yy.mobile.memoryrecycle.views.YYImageView;

/**
 * The image view that the image loaders fill. A subclass that returns true from
 * {@link #isRecycleEnabled()} lets its image go while detached or hidden (when recycling is on in
 * MemoryRecycleHelper); the image loader sets it again.
 */
public class RecycleImageView extends YYImageView {

    public RecycleImageView(Context context) {
        super(context);
    }

    public RecycleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecycleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Whether this view's image may be freed while it is not shown. */
    public boolean isRecycleEnabled() {
        return false;
    }

    @Override
    public boolean canRecycle() {
        return isRecycleEnabled();
    }

    @Override
    public void releaseImage() {
        setImageDrawable(null);
    }
}
