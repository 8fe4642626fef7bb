package com.yy.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Measures a view from one of its sides and a ratio: with ADJUST_HEIGHT (default) the height is
 * the width times the scale rate, with ADJUST_WIDTH the width is the height times it. A custom
 * size (setCustWidth/setCustHeight, both non-zero) gives the ratio in place of the scale rate.
 * After measure, getMeasuredWidth/Height give exact measure specs for super.onMeasure.
 */
public class AutoAdjustHelper {
    public static final int ADJUST_HEIGHT = 0;
    public static final int ADJUST_WIDTH = 1;

    private int mAdjustType = ADJUST_HEIGHT;
    private float mScaleRate = 1f;
    private int mCustWidth;
    private int mCustHeight;
    private int mMeasuredWidth;
    private int mMeasuredHeight;

    public void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            mAdjustType = attrs.getAttributeIntValue(null, "adjustType", mAdjustType);
            mScaleRate = attrs.getAttributeFloatValue(null, "scaleRate", mScaleRate);
        }
    }

    public void setAdjustType(int adjustType) {
        mAdjustType = adjustType;
    }

    public void setScaleRate(float scaleRate) {
        mScaleRate = scaleRate;
    }

    public void setCustWidth(int custWidth) {
        mCustWidth = custWidth;
    }

    public void setCustHeight(int custHeight) {
        mCustHeight = custHeight;
    }

    public void measure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        boolean cust = mCustWidth > 0 && mCustHeight > 0;
        if (mAdjustType == ADJUST_WIDTH) {
            width = cust ? height * mCustWidth / mCustHeight : (int) (height * mScaleRate);
        } else {
            height = cust ? width * mCustHeight / mCustWidth : (int) (width * mScaleRate);
        }
        mMeasuredWidth = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        mMeasuredHeight = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
    }

    public int getMeasuredWidth() {
        return mMeasuredWidth;
    }

    public int getMeasuredHeight() {
        return mMeasuredHeight;
    }
}
