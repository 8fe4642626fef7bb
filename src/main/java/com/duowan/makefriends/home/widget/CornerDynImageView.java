/*
 * A rounded image view whose height can be tied to its width. A positive ratio sets the measured
 * height to width times ratio. Zero or a negative value falls back to normal measuring.
 */
package com.duowan.makefriends.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.duowan.makefriends.room.widget.roundedimageview.RoundedImageView;

public class CornerDynImageView extends RoundedImageView {
    private double mHeightRatio;

    public CornerDynImageView(Context context) {
        super(context);
    }

    public CornerDynImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CornerDynImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A new layout pass is requested only when the ratio actually changes, so repeated calls with
     * the same value cost nothing.
     */
    public void setHeightRatio(double ratio) {
        if(ratio != mHeightRatio) {
            mHeightRatio = ratio;
            requestLayout();
        }
    }

    public double getHeightRatio() {
        return mHeightRatio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mHeightRatio > 0.0) {
            // set the image views size
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            // The parent's height constraint is ignored here, and the product is truncated. For
            // example, a width of 300 with ratio 0.75 gives 225, and ratio 0.333 gives 99.
            int height = (int) (width * mHeightRatio);
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
