/*
 * Paints a state-dependent overlay drawable on top of the view's normal drawing, so the image
 * shows touch feedback. Each constructor loads the overlay from a resource through init. If that
 * resource is missing, the overlay stays null and the view draws like a plain RecycleImageView.
 * draw stretches the overlay over the whole view and gives it the view's current drawable state.
 * drawableStateChanged asks for a redraw so a press shows at once.
 */
package com.yy.mobile.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.yy.mobile.framework.R;

/**
 * Image view with a pressed-state overlay drawn over the image, so a clickable picture shows the touch.
 */
public class PressedRecycleImageView extends RecycleImageView {

    /** The overlay; subclasses may replace it. Null draws nothing. */
    protected Drawable pressedDrawable;

    public PressedRecycleImageView(Context context) {
        super(context);
        init();
    }

    public PressedRecycleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PressedRecycleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        try {
            pressedDrawable = getContext().getResources().getDrawable(R.drawable.pressedpecycle_pressed_selector);
        } catch (Resources.NotFoundException e) {
            // A missing selector resource leaves the view without an overlay instead of failing
            // construction.
            pressedDrawable = null;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // The normal drawing comes first, so the overlay is painted above both the background and
        // the image.
        super.draw(canvas);
        Drawable overlay = pressedDrawable;
        if (overlay != null) {
            // Bounds are set again on every draw, so the overlay follows the view's current size
            // after layout changes.
            overlay.setBounds(0, 0, getWidth(), getHeight());
            // Giving the overlay the view's state lets a selector pick its pressed entry while the
            // view is pressed.
            overlay.setState(getDrawableState());
            overlay.draw(canvas);
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (pressedDrawable != null && pressedDrawable.isStateful()) {
            // The overlay's state is applied only in draw, so without this redraw a press or
            // release would not show until something else repainted.
            invalidate();
        }
    }
}
