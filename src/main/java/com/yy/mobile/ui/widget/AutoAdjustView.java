/*
 * A plain View that sizes itself through an AutoAdjustHelper configured from its XML attributes
 * and setters, with a switch to turn the adjustment off. While the switch is on, as it is by
 * default, the incoming specs go through the helper and the view is measured with the specs it
 * returns. When it is off, the parent's specs are used unchanged.
 */
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 根据宽高比率自动调节大小的View.
 *
 */
public class AutoAdjustView extends View{

    private boolean isAutoAdjust = true;

    public AutoAdjustView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }
    public AutoAdjustView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }
    public AutoAdjustView(Context context) {
        this(context, null);
    }

    /**
     * 获取宽高比列
     */
    private AutoAdjustHelper mHelper = new AutoAdjustHelper();

    private void init(Context context, AttributeSet attrs){
        mHelper.init(context, attrs);
    }

    public void setAdjustType(int adjustType){
        mHelper.setAdjustType(adjustType);
    }

    public void setScaleRate(float scaleRate) {
        mHelper.setScaleRate(scaleRate);
    }

    public void setAutoAdjust(boolean isAutoAdjust) {
        this.isAutoAdjust = isAutoAdjust;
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
