/*
 * Draws the text twice with TextView's own paint: onDraw lays the outline through the text layout,
 * puts the paint's style back, then lets TextView draw the fill on top.
 */
package com.duowan.makefriends.common.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView whose text is drawn with an outline: the stroke first, then the fill over it.
 */
public class StrokeTextView extends TextView {
    /**
     * Outline colour and width in pixels; a width of 0 or less skips the outline pass.
     */
    private int mStrokeColor = Color.WHITE;
    private float mStrokeWidth = 4f;

    public StrokeTextView(Context context) {
        super(context);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setStroke(int color, float width) {
        mStrokeColor = color;
        mStrokeWidth = width;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getLayout() != null && mStrokeWidth > 0) {
            Paint paint = getPaint();
            Paint.Style style = paint.getStyle();
            // The text paint is shared with TextView, so its style is saved first and restored
            // after the outline.
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(mStrokeWidth);
            paint.setColor(mStrokeColor);
            canvas.save();
            // Moves the canvas to where TextView places its layout, so the outline lines up with
            // the fill drawn later.
            canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
            getLayout().draw(canvas);
            canvas.restore();
            paint.setStyle(style);
            paint.setStrokeWidth(0);
        }
        // The fill: TextView sets the paint back to the text colour.
        super.onDraw(canvas);
    }
}
