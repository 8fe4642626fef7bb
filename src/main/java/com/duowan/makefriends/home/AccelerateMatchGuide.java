/*
 * Inflates the accelerate-match guide layout into this container and styles it with a background
 * drawable, bottom gravity and padding. All three constructors, whether used from code or from
 * XML, end in the same init, so the view looks the same however it is created.
 */
package com.duowan.makefriends.home;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.DimensionUtil;

public class AccelerateMatchGuide extends LinearLayout {
    public AccelerateMatchGuide(Context context) {
        super(context);
        init(context);
    }

    public AccelerateMatchGuide(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AccelerateMatchGuide(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.ww_accelerate_match_guide, this);
        setBackgroundResource(R.drawable.ww_bg_accelerate_guide);
        setGravity(Gravity.BOTTOM);
        // Padding is given in dp and converted to pixels: 8 left, 0 top, 5 right, 8 bottom.
        setPadding(DimensionUtil.dipToPx(8), 0, DimensionUtil.dipToPx(5), DimensionUtil.dipToPx(8));
    }

}
