/*
 * A FrameLayout that sizes itself through an AutoAdjustHelper, configured from its XML attributes
 * and the two setters. On each measure pass it hands the incoming specs to the helper, then
 * measures the frame and its children with the width and height specs the helper returns instead
 * of the originals.
 */
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 根据宽高比率自动调节大小的FrameLayout.
 *
 */
public class AutoAdjustFramelayout extends FrameLayout {

    /**
     * Built in the field initializer, which runs before any constructor body, so it already exists
     * when init is called.
     */
    private AutoAdjustHelper mHelper = new AutoAdjustHelper();
    public AutoAdjustFramelayout(Context context) {
        this(context, null);
    }

    public AutoAdjustFramelayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AutoAdjustFramelayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mHelper.init(context, attrs);
    }

    public void setAdjustType(int adjustType) {
        mHelper.setAdjustType(adjustType);
    }

    public void setScaleRate(float scaleRate) {
        mHelper.setScaleRate(scaleRate);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mHelper.measure(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(mHelper.getMeasuredWidth(), mHelper.getMeasuredHeight());
    }
}
