/*
 * Rounded image view that paints a pressed-state selector drawable over the image. It keeps the
 * selector's state, bounds and visibility in step with the view, and always reports recycling as
 * enabled.
 */
package com.yy.mobile.imageloader;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.yy.mobile.framework.R;
import com.yy.mobile.util.log.LogFacade;

/**
 * The ImageView that support round corner and pressed effect.
 *
 * @see RoundImageView
 * @see com.yy.mobile.image.RecycleImageView
 */
public class RoundPressImageView extends RoundImageView {
    /**
     * Its bounds are set only in onSizeChanged, to the full view size.
     */
    public Drawable pressDrawable;

    public RoundPressImageView(Context context) {
        super(context);
        init();
    }

    public RoundPressImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundPressImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        pressDrawable = getContext().getResources().getDrawable(R.drawable.pressed_recycle_round_corner_pressed_selector);
        // Routes the drawable's invalidation requests to this view.
        pressDrawable.setCallback(this);
        if (pressDrawable.isStateful()) {
            pressDrawable.setState(getDrawableState());
        }
    }

    @Override
    public void draw(Canvas canvas) {
        try {
            super.draw(canvas);
            // Drawn after super.draw has restored its layer, so the pressed overlay is not cut by
            // the rounded corners. Any throwable from either draw is logged and swallowed.
            pressDrawable.draw(canvas);
        } catch (Throwable ex) {
            LogFacade.error(this, ex);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Keeps the overlay covering the whole view each time the size changes.
        pressDrawable.setBounds(0, 0, w, h);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (pressDrawable != null && pressDrawable.isStateful()) {
            // Copies the view's pressed and other states into the selector. The invalidate that
            // follows redraws it even if the selector itself did not request a redraw.
            pressDrawable.setState(getDrawableState());
        }
        invalidate();
    }

    @Override
    public void setVisibility(int v) {
        super.setVisibility(v);
        if (pressDrawable != null) {
            // Passing false for restart changes visibility without restarting any animation the
            // drawable may have.
            pressDrawable.setVisible(v == View.VISIBLE, false);
        }
    }

    /**
     * Override the method in RecycleImageView.
     *
     * @return always true for this view.
     */
    @Override
    public boolean isRecycleEnabled() {
        return true;
    }

}
