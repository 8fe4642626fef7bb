/*
 * Extends RoundConerPressedImageView and sets its pressedDrawable to a fixed selector in every
 * constructor, while sizing the view through an AutoAdjustHelper. Before each measure pass it
 * picks a reference size. It uses the custom width and height when both are non-zero, otherwise
 * the drawable's intrinsic size, otherwise zero. It gives that size and the incoming specs to the
 * helper and measures with the specs the helper returns.
 */
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.yy.mobile.framework.R;
import com.yy.mobile.image.RoundConerPressedImageView;

public class AutoAdjustRoundConerImageView extends RoundConerPressedImageView {

    private int mCustWidth ;
    private int mCustHeight ;
    private AutoAdjustHelper mHelper = new AutoAdjustHelper();
    public AutoAdjustRoundConerImageView(Context context) {
        this(context, null);
        pressedDrawable = getContext().getResources().getDrawable(R.drawable.pressed_auto_adjust_round_coner_selector);
    }

    public AutoAdjustRoundConerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
        pressedDrawable = getContext().getResources().getDrawable(R.drawable.pressed_auto_adjust_round_coner_selector);
    }

    public AutoAdjustRoundConerImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
        pressedDrawable = getContext().getResources().getDrawable(R.drawable.pressed_auto_adjust_round_coner_selector);

    }

    private void init(Context context, AttributeSet attrs){
        mHelper.init(context, attrs);
    }

    public void setCustWidth(int width) {
        this.mCustWidth = width;
    }

    public void setCustHeight(int height) {
        this.mCustHeight = height;
    }

    public void setAdjustType(int adjustType){
        mHelper.setAdjustType(adjustType);
    }

    public void setScaleRate(float scaleRate) {
        mHelper.setScaleRate(scaleRate);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int intrinsicW;
        int intrinsicH;
        // Both custom values must be non-zero; setting only a width of 300 with a height of 0
        // falls back to the drawable's intrinsic size.
        if (mCustHeight != 0 && mCustWidth != 0){
            intrinsicW = mCustWidth;
            intrinsicH = mCustHeight;
        }else {
            Drawable drawable = getDrawable();
            if (drawable != null){
                // A drawable with no intrinsic size, such as a plain color, reports -1 here, and
                // that value is passed on to the helper.
                intrinsicW = drawable.getIntrinsicWidth();
                intrinsicH = drawable.getIntrinsicHeight();
            }else {
                intrinsicW = 0 ;
                intrinsicH = 0 ;
            }
        }

        // The reference size is pushed to the helper on every pass, so a new drawable or custom
        // size takes effect at the next measure.
        mHelper.setCustHeight(intrinsicH);
        mHelper.setCustWidth(intrinsicW);
        mHelper.measure(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(mHelper.getMeasuredWidth(), mHelper.getMeasuredHeight());
    }

    /**
     * 定义为可回收的图片
     */
    @Override
    public boolean isRecycleEnabled() {
        return true;
    }


}
