/*
 * Image view that sizes itself to a fixed 2.32 to 1 width-to-height ratio, taking the width from
 * the parent's measure spec.
 */
package com.duowan.makefriends.werewolf.recharge;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class WerewolfRechargeActImage extends ImageView {
    public WerewolfRechargeActImage(Context context) {
        super(context);
    }

    public WerewolfRechargeActImage(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WerewolfRechargeActImage(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The cast truncates toward zero: a width of 464 px gives a height of 200 px, and 500 px
        // gives 215.
        setMeasuredDimension(width, (int) (width / 2.32f));
    }
}
