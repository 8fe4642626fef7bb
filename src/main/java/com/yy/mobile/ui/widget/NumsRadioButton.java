/*
 * A RadioButton that paints a red badge holding a white number near its top-right corner whenever
 * setDrawPoint is on or the count from setNums is positive.
 */
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.duowan.mobile.R;

public class NumsRadioButton extends RadioButton {


    private boolean drawPoint = false;

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NumsRadioButton(Context context) {
        super(context);
        initPaint();
    }

    public NumsRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public NumsRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }


    private int nums;

    /**
     * Doesn't invalidate, so a new count shows on the next redraw.
     */
    public void setNums(int nums) {
        this.nums = nums;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawPoint || nums > 0) {
            // Badge geometry scales with the view: at 200 by 100 px the circle sits at (140, 22)
            // with radius 21, and the text baseline is at 30.
            int cx = (int) (getWidth() * 0.7f);
            int cy = (int) (0.22 * getHeight());
            int radius = (int) (0.21 * getHeight());
            canvas.drawCircle(cx, cy, radius, mPaint);
            // shrink the text until it fits inside the circle
            float width = mTextPaint.measureText(String.valueOf(nums));
            // The smaller size stays on mTextPaint, so once a long number shrinks the text,
            // shorter numbers drawn later keep that size.
            while (width > radius * 2) {
                float textSize = mTextPaint.getTextSize();
                mTextPaint.setTextSize(textSize - 1);
                width = mTextPaint.measureText(String.valueOf(nums));
            }
            canvas.drawText(String.valueOf(nums), cx, getHeight()*0.3f, mTextPaint);
        }
    }

    /**
     * Declared after onDraw but initialized with the other fields before any constructor body
     * runs, so initPaint can set it up.
     */
    private Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private void initPaint() {
        int resourcePointRound = R.color.color_red_light;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(getResources().getColor(resourcePointRound));
        mTextPaint.setColor(0xFFFFFFFF);
        mTextPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.hello_sp12));
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * 在右上角显示小红点提示
     */
    public void setDrawPoint(boolean isDrawPoint) {
        this.drawPoint = isDrawPoint;
        invalidate();
    }
}
