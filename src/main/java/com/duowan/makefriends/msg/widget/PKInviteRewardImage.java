/*
 * Image view that keeps the width its parent measured and replaces the measured height with one
 * computed from that width.
 */
package com.duowan.makefriends.msg.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PKInviteRewardImage extends ImageView {
    public PKInviteRewardImage(Context context) {
        super(context);
    }

    public PKInviteRewardImage(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PKInviteRewardImage(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // height follows the measured width at a fixed aspect ratio
        float ratio = 3.25f;
        int width = getMeasuredWidth();
        int measureHeight = (int)(getMeasuredWidth() / ratio);
        setMeasuredDimension(width, measureHeight);
    }


}
