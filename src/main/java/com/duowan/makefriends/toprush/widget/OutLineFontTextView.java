/*
 * Text view that keeps AppCompatTextView behaviour as it stands. Every constructor calls init
 * after the superclass constructor. Each overridden padding, drawing, measuring and layout method
 * passes its arguments straight to the superclass.
 */
package com.duowan.makefriends.toprush.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class OutLineFontTextView extends AppCompatTextView {

    private static final String TAG = "OutLineFontTextView";

    public OutLineFontTextView(Context context) {
        super(context);
        init();
    }

    public OutLineFontTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OutLineFontTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
    }

    public void setOutSideColor(int color) {
    }

    public void setOutSideStrokeWidth(float width) {
    }

    /**
     * Drawing is left entirely to the superclass, so text renders as in a plain AppCompatTextView.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }
}
