/*
 * Draws a centered horizontal row of star icons, some lit and the rest dim. setStars or
 * setStarCount rebuilds the row of ImageViews, and shineStar then lights the first ones. The lit
 * count kept in shineCount is what getNextStar, getCurStar and getNextIndex use to find the last
 * lit star or the next one to light.
 */
package com.duowan.makefriends.pkgame.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.DimensionUtil;

public class GradeStarsBar extends LinearLayout{

    private int starSize = DimensionUtil.dipToPx(15f);
    private int starMargin = DimensionUtil.dipToPx(3f);
    private int starMarginBigger = DimensionUtil.dipToPx(8f);

    private int shineCount = 0;

    public GradeStarsBar(Context context) {
        this(context, null);
    }

    public GradeStarsBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradeStarsBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setStars(int shineCount, int starCount) {
        setStarCount(starCount);
        shineStar(shineCount);
    }

    public void setStarCount(int starCount) {
        // Rebuilding makes every star dim again, including any that were lit before.
        removeAllViews();
        for (int i = 0; i < starCount; i++) {
            ImageView imageView = new ImageView(getContext());
            LayoutParams layoutParams = new LayoutParams(starSize, starSize);
            // The last star gets no right margin, and rows of three or fewer use the wider 8dp gap
            // instead of 3dp, so 3 stars get margins 8, 8, 0.
            layoutParams.rightMargin = (i == (starCount - 1)) ? 0 : starCount <= 3 ? starMarginBigger : starMargin;
            addView(imageView, layoutParams);

            imageView.setImageResource(R.drawable.ww_pk_result_start_dim);
        }
    }

    public void shineStar(int shineCount) {
        // The count is capped at the number of stars, so asking for 7 on a 5-star row lights 5,
        // and a negative count lights none.
        this.shineCount = Math.min(shineCount, getChildCount());
        for (int i = 0; i < getChildCount(); i++) {

            View view = getChildAt(i);
            if (view instanceof ImageView) {
                ((ImageView) view).setImageResource(i < this.shineCount ? R.drawable.ww_pk_result_start_light : R.drawable.ww_pk_result_start_dim);
            }
        }
    }

    public int getShineCount() {
        return shineCount;
    }

    @Nullable
    public ImageView getNextStar() {
        if (shineCount >= 0 && shineCount <= getChildCount()) {
            return (ImageView) getChildAt(shineCount);
        }
        return null;
    }

    public int getNextIndex() {
        // Once every star is lit there is no next one, so the last index is returned: 5 stars with
        // 5 lit gives 4.
        if (shineCount >= getChildCount()) {
            return getChildCount() - 1;
        } else {
            return shineCount;
        }
    }

    @Nullable
    public ImageView getCurStar() {
        // The current star is the last lit one, at index shineCount - 1, and there is none while
        // nothing is lit.
        if (shineCount > 0 && shineCount <= getChildCount()) {
            return (ImageView) getChildAt(shineCount - 1);
        }
        return null;
    }
}
