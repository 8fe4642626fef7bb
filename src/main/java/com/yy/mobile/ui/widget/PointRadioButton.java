/*
 * A RadioButton that draws a small red dot near its top-right corner while setDrawPoint(true) is
 * in effect.
 */
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.duowan.mobile.R;

public class PointRadioButton extends RadioButton {

    private boolean drawPoint = false;

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PointRadioButton(Context context) {
        super(context);
    }

    public PointRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PointRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawPoint) {
            checkPointBitmap();
            // At 200 by 100 px the dot is centered at (140, 15) with radius 9.
            int cx = (int) (getWidth() * 0.7f);
            int cy = (int) (0.15 * getHeight());
            int radius = (int) (0.09 * getHeight());
            canvas.drawCircle(cx, cy, radius, mPaint);
        }
    }

    /**
     * Sets the paint's fill style and color on each draw that shows the dot.
     */
    private void checkPointBitmap() {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(getResources().getColor(R.color.color_red_light));
    }

    /**
     * 在右上角显示小红点提示
     */
    public void setDrawPoint(boolean isDrawPoint) {
        // Invalidates only on a real change, so calls that repeat the current value cause no
        // redraw.
        if (isDrawPoint != drawPoint) {
            this.drawPoint = isDrawPoint;
            invalidate();
        }
    }
}
