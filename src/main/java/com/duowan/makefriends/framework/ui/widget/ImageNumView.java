/*
 * Shows a number from 0 to 999 with ten digit drawables instead of text, always measured three
 * digits wide and one digit high. initDigits loads the drawables and sizes every one to digit 0's
 * intrinsic size. setNum stores the value and invalidates. onDraw splits the value into digits and
 * draws them left to right, translating the canvas one digit width at a time.
 */
package com.duowan.makefriends.framework.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.duowan.makefriends.framework.R;

public class ImageNumView extends View {
    int num = 0;

    Drawable[] digits;
    int digitWidth;
    int digitHeight;
    Rect bounds = new Rect();

    public ImageNumView(Context context) {
        super(context);
        initDigits();
    }

    public ImageNumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDigits();
    }

    public ImageNumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDigits();
    }

    private void initDigits() {
        digits = new Drawable[10];
        digits[0] = getResources().getDrawable(R.drawable.room_contribution_normal_num_0);
        digits[1] = getResources().getDrawable(R.drawable.room_contribution_normal_num_1);
        digits[2] = getResources().getDrawable(R.drawable.room_contribution_normal_num_2);
        digits[3] = getResources().getDrawable(R.drawable.room_contribution_normal_num_3);
        digits[4] = getResources().getDrawable(R.drawable.room_contribution_normal_num_4);
        digits[5] = getResources().getDrawable(R.drawable.room_contribution_normal_num_5);
        digits[6] = getResources().getDrawable(R.drawable.room_contribution_normal_num_6);
        digits[7] = getResources().getDrawable(R.drawable.room_contribution_normal_num_7);
        digits[8] = getResources().getDrawable(R.drawable.room_contribution_normal_num_8);
        digits[9] = getResources().getDrawable(R.drawable.room_contribution_normal_num_9);

        // All digits share digit 0's size, so the images are expected to match. Each drawable
        // draws at the origin, and onDraw places it by translating the canvas.
        digitWidth = digits[0].getIntrinsicWidth();
        digitHeight = digits[0].getIntrinsicHeight();
        for (Drawable drawable : digits) {
            drawable.setBounds(0, 0, digitWidth, digitHeight);
        }
        bounds.set(0, 0, digitWidth, digitHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's measure specs, so the view is always three digits wide.
        setMeasuredDimension(digitWidth * 3, digitHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int bits = 1;
        int hundireds = num / 100;
        int dozens = num % 100 / 10;
        int items = num % 10;
        // Values of 1000 or more are shown as 999.
        if (hundireds > 9) {
            hundireds = dozens = items = 9;
        }
        // bits is the number of digits to draw after dropping leading zeros. A value of 0 still
        // draws one digit.
        if (hundireds > 0) {
            bits = 3;
        } else if (dozens > 0) {
            bits = 2;
        } else {
            bits = 1;
        }
        Drawable holundireds = null;
        Drawable hdozens = null;
        Drawable hitems = null;
        switch (bits) {
            case 3:
                holundireds = digits[hundireds];
                hdozens = digits[dozens];
                hitems = digits[items];
                break;
            case 2:
                hdozens = digits[dozens];
                hitems = digits[items];
                break;
            case 1:
                hitems = digits[items];
                break;
            default:
                break;
        }

        switch (bits) {
            case 3:
                holundireds.draw(canvas);
                canvas.translate(digitWidth, 0);
                hdozens.draw(canvas);
                canvas.translate(digitWidth, 0);
                hitems.draw(canvas);
                break;
            case 2:
                // Two digits are shifted half a digit to the right so they sit centred in the
                // three-digit width. For 57, the 5 starts at half a digit and the 7 at one and a
                // half.
                canvas.translate(digitWidth / 2, 0);
                hdozens.draw(canvas);
                canvas.translate(digitWidth, 0);
                hitems.draw(canvas);
                break;
            case 1:
                // A single digit is drawn in the middle slot.
                canvas.translate(digitWidth, 0);
                hitems.draw(canvas);
                break;
            default:
                break;
        }
    }

    /**
     * Only a redraw is scheduled, since the measured size never depends on the value.
     */
    public void setNum(int num) {
        this.num = num;
        invalidate();
    }

}
