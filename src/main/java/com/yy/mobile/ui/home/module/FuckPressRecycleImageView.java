/*
 * Image view that puts its drawable back after the superclass's detach handling runs.
 */
package com.yy.mobile.ui.home.module;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.yy.mobile.image.PressedRecycleImageView;

/**
 * Keeps its drawable after being detached from the window.
 */
public class FuckPressRecycleImageView extends PressedRecycleImageView {
    public FuckPressRecycleImageView(Context context) {
        super(context);
    }

    public FuckPressRecycleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FuckPressRecycleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The drawable is read before super.onDetachedFromWindow because that call may drop it;
        // re-setting it afterwards means a reattached view shows the same image without reloading.
        Drawable oldDrawable = getDrawable();
        super.onDetachedFromWindow();
        setImageDrawable(oldDrawable);
    }
}
