/*
 * Image view whose height always follows its width at a fixed 230:240 ratio, whatever drawable it
 * holds.
 */
package com.duowan.makefriends.werewolf.recharge;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class WereTicketImageView extends ImageView {
    public WereTicketImageView(Context context) {
        super(context);
    }

    public WereTicketImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WereTicketImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height is the width spec size times 230/240, truncated to int; a 480 px width measures
        // 480 by 460.
        setMeasuredDimension(width, (int) (width * 230f / 240f));
    }
}
