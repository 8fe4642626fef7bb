/*
 * A rounded-corner image view that restores a pressed overlay after its parent constructor has
 * cleared it. It loads a round-cornered selector for the overlay. If that resource is missing, no
 * overlay is drawn.
 */
package com.yy.mobile.image;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

import com.yy.mobile.framework.R;

/**
 * Rounded-corner image that also darkens while pressed.
 */
public class RoundConerPressedImageView extends RoundConerImageView {

    public RoundConerPressedImageView(Context context) {
        this(context, null);
    }

    public RoundConerPressedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundConerPressedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        try {
            // This must run after super, because RoundConerImageView's constructor sets
            // pressedDrawable to null. The overlay is not inside the onDraw clip, so its rounded
            // shape must come from the drawable itself.
            pressedDrawable = context.getResources().getDrawable(R.drawable.pressed_recycle_round_corner_pressed_selector);
        } catch (Resources.NotFoundException e) {
            pressedDrawable = null;
        }
    }
}
