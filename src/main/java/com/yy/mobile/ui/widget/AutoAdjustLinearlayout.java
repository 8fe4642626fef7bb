/*
 * A LinearLayout whose size comes from an AutoAdjustHelper rather than straight from its parent.
 * The helper is set up from the XML attributes at construction and can be reconfigured with the
 * adjust type and scale rate setters. On each measure pass the helper measures first, and the
 * layout then measures its children with the helper's resulting specs.
 */
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 根据宽高比率自动调节大小的LinearLayout
 *
 */
public class AutoAdjustLinearlayout extends LinearLayout {

    private AutoAdjustHelper mHelper = new AutoAdjustHelper();
    public AutoAdjustLinearlayout(Context context) {
        this(context, null);
    }

    public AutoAdjustLinearlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AutoAdjustLinearlayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs){
        mHelper.init(context, attrs);
    }

    public void setAdjustType(int adjustType){
        mHelper.setAdjustType(adjustType);
    }

    public void setScaleRate(float scaleRate) {
        mHelper.setScaleRate(scaleRate);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The helper must measure before its results are read; passing the parent's specs on
        // unchanged would skip the adjustment entirely.
        mHelper.measure(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(mHelper.getMeasuredWidth(), mHelper.getMeasuredHeight());
    }
}
