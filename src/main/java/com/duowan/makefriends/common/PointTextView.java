/*
 * A TextView that can draw a red dot in its top-right corner over the text, switched on and off
 * through showPoint.
 */
package com.duowan.makefriends.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.duowan.makefriends.R;

public class PointTextView extends TextView {
    Paint mPaint;
    boolean showPointText = false;
    /**
     * Dot radius in pixels, read from common_point_radius.
     */
    int radius = 0;

    public PointTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PointTextView(Context context) {
        this(context, null);
        init(context);
    }

    private void init(Context context){
        radius = context.getResources().getDimensionPixelSize(R.dimen.common_point_radius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (showPointText) {
            // The centre sits one radius in from the right and top edges, so the circle touches
            // both: with width 100 and radius 8 it is drawn at (92, 8). The paint is created once,
            // on first use.
            int drawableWidth = this.getMeasuredWidth();
            int xPoint = drawableWidth - radius;

            if (mPaint == null) {
                mPaint = new Paint();
                mPaint.setColor(Color.RED);
                mPaint.setAntiAlias(true);
            }
            canvas.drawCircle(xPoint, radius, radius, mPaint);
        }
    }

    /** Shows or hides the red dot at the top right. */
    public void showPoint(boolean show) {
        // Redraws only when the state actually changes.
        if (showPointText != show) {
            showPointText = show;
            invalidate();
        }
    }
}
