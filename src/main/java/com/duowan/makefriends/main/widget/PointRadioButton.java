/*
 * Radio button that can draw a red dot near its top edge, toggled by showPoint. The dot's radius
 * comes from a dimension resource read at construction. Its Paint is created the first time the
 * dot is switched on, and onDraw uses mPaint only while showPoint is true.
 */
package com.duowan.makefriends.main.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.duowan.makefriends.R;

public class PointRadioButton extends RadioButton {

    Paint mPaint;
    boolean showPoint = false;
    int radius = 0;

    public PointRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PointRadioButton(Context context) {
        this(context, null);
        init(context);
    }

    private void init(Context context) {
        radius = context.getResources().getDimensionPixelSize(R.dimen.common_point_radius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showPoint) {
            // The dot's x is half of the view width plus the top drawable's width, minus the
            // radius; a width of 100, a 48-pixel drawable and a radius of 6 give (148 - 6) / 2 =
            // 71.
            int padding = getWidth();
            Drawable[] drawables = getCompoundDrawables();
            int drawableSize = 0;
            // Index 1 of getCompoundDrawables is the top drawable.
            if (drawables[1] != null) {
                drawableSize = drawables[1].getIntrinsicWidth();
            }
            padding += drawableSize;
            int x = (padding - radius) / 2;
            // The center's y equals the radius, so the dot touches the top edge.
            canvas.drawCircle(x, radius, radius, mPaint);
        }
    }

    public void showPoint(boolean pShowPoint) {
        // Redraws only when the state actually changes.
        if (pShowPoint != showPoint) {
            showPoint = pShowPoint;
            if (showPoint && mPaint == null) {
                mPaint = new Paint();
                mPaint.setColor(Color.RED);
                mPaint.setAntiAlias(true);
                mPaint.setStrokeWidth(5f);
            }
            invalidate();
        }
    }
}
