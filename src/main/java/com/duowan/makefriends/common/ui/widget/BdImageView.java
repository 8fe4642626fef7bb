/*
 * Makes an ImageView whose measured size is one side taken from the measure spec, with the other
 * side derived by a ratio read from XML. When baseOn is 1, the width drives the height; when
 * baseOn is 0, the height drives the width. A negative scale, or any baseOn outside 0 to 1, falls
 * back to normal ImageView measuring.
 */
package com.duowan.makefriends.common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.duowan.makefriends.game.R;

public class BdImageView extends ImageView {

    int baseOn;
    float scale;
    public BdImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Default values are baseOn 1, meaning width-based, and scale -1, which turns the ratio
        // off until it is set.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.Game_BdImageView, 0, 0);
        try {
            baseOn = a.getInt(R.styleable.Game_BdImageView_game_baseOn, 1);
            scale = a.getFloat(R.styleable.Game_BdImageView_game_scale, -1.0f);
        } finally {
            a.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (scale < 0 || (baseOn < 0 || baseOn > 1)) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        if (1 == baseOn) {
            int measureWidth = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
            // For example, a width of 400 with a scale of 0.5 gives a height of 200; the int cast
            // drops any fraction.
            int measureHeight = (int) (measureWidth * scale);
            setMeasuredDimension(measureWidth, measureHeight);
        } else {
            int measureHeight = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
            int measureWidth = (int) (measureHeight * scale);
            setMeasuredDimension(measureWidth, measureHeight);
        }

    }
    /**
     * A negative value turns the ratio off at the next measure pass.
     */
    public void setScale(float scale) {
        this.scale = scale;
        invalidate();
    }
}
