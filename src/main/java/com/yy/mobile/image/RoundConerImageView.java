/*
 * Clips the image drawing to a rounded rectangle covering the whole view. The radius starts at 8dp
 * converted to pixels by display density, so a density of 3 gives 24px. setRadius and
 * setRoundConerRadius replace it in pixels and redraw. The constructor drops the pressed overlay
 * that the parent constructor loaded, so this class draws no overlay.
 */
package com.yy.mobile.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * Shows its image with rounded corners (8dp unless set); the pressed overlay only in {@link RoundConerPressedImageView}.
 */
public class RoundConerImageView extends PressedRecycleImageView {

    private final Path mClip = new Path();
    private final RectF mRect = new RectF();
    private float mRadius;

    public RoundConerImageView(Context context) {
        this(context, null);
    }

    public RoundConerImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundConerImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mRadius = 8 * context.getResources().getDisplayMetrics().density;
        // The parent constructor has already loaded the overlay by this point, so clearing it here
        // is what turns the overlay off.
        pressedDrawable = null;
    }

    public void setRadius(float radiusPx) {
        mRadius = radiusPx;
        invalidate();
    }

    public void setRoundConerRadius(int radiusPx) {
        setRadius(radiusPx);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The clip path is rebuilt on every frame from the current size and radius, so a resize or
        // setRadius takes effect on the next draw.
        mRect.set(0, 0, getWidth(), getHeight());
        mClip.reset();
        mClip.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(mClip);
        super.onDraw(canvas);
        // Restoring the saved count keeps the clip off whatever draw paints after onDraw, such as
        // a subclass's pressed overlay.
        canvas.restoreToCount(save);
    }
}
