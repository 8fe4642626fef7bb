package com.yy.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView sized by AutoAdjustHelper from its width and the scale rate while auto-adjust is
 * on (the default); off, it measures as a plain ImageView.
 */
public class AutoAdjustImageView extends ImageView {
    private final AutoAdjustHelper mHelper = new AutoAdjustHelper();
    private boolean isAutoAdjust = true;

    public AutoAdjustImageView(Context context) {
        this(context, null);
    }

    public AutoAdjustImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHelper.init(context, attrs);
    }

    public void setAdjustType(int adjustType) {
        mHelper.setAdjustType(adjustType);
    }

    public void setScaleRate(float scaleRate) {
        mHelper.setScaleRate(scaleRate);
    }

    public void setAutoAdjust(boolean autoAdjust) {
        isAutoAdjust = autoAdjust;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (isAutoAdjust) {
            mHelper.measure(widthMeasureSpec, heightMeasureSpec);
            super.onMeasure(mHelper.getMeasuredWidth(), mHelper.getMeasuredHeight());
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
