/*
 * Places star images along an arc, using ArcLayout, and lights the first N of them. The star
 * count, the angle between stars and both drawables come from XML attributes. setStarCount
 * rebuilds the children as dim stars and recomputes the arc. shineCount is the shared cursor:
 * shineStar sets it, getNextStar and getNextIndex return the star at it, and getCurStar returns
 * the one before it.
 */
package com.duowan.makefriends.pkgame.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.widget.ArcLayout;
import com.yy.mobile.util.log.LogFacade;

public class GradeStarsBridgeView extends ArcLayout {

    private int starCount;

    private float perAngle;

    private Drawable shineDrawable;
    private Drawable dimDrawable;

    private int shineCount;


    public GradeStarsBridgeView(Context context) {
        // This constructor skips setStarCount, so no stars exist until it is called.
        super(context, null);
    }

    public GradeStarsBridgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WW_GradeStarsBridgeView);
            // 属性依次为: 星星数量, 每颗星间隔角度, 点亮图, 未点亮图
            starCount = a.getInt(0, 0);
            perAngle = a.getFloat(1, 0);
            shineDrawable = a.getDrawable(2);
            dimDrawable = a.getDrawable(3);
            a.recycle();
        }
        // This call runs even without attributes; with a count of 0 it only resets the arc and
        // removes children.
        setStarCount(starCount);
    }

    private void initAngle() {
        setEntad(true);
        // The span covers only the gaps between stars: 5 stars at 20 each span 80, so the start is
        // 270 - 40 = 230 and the arc is centred on 270.
        float swapAngle = perAngle * Math.max(0, starCount - 1);
        setSwapAngle(swapAngle);
        setStartAngle(270 - swapAngle / 2f);
    }

    public void setStarCount(int count) {
        starCount = count;
        initAngle();
        // Every rebuilt star starts with the dim drawable.
        removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView iv = new ImageView(getContext());
            iv.setImageDrawable(dimDrawable);
            addView(iv);
        }
    }

    public int getShineCount() {
        return shineCount;
    }


    public void shineStar(int count) {
        // The count is clamped to the number of stars: shineStar(7) on 5 stars lights all 5 and
        // stores 5. A negative count lights none.
        shineCount = Math.min(count, getChildCount());
        LogFacade.info(this, "[shineStar] count: %d", shineCount);
        for (int i = 0; i < getChildCount(); i++) {
            ImageView iv = (ImageView) getChildAt(i);
            iv.setImageDrawable(i < shineCount ? shineDrawable : dimDrawable);
        }
    }

    @Nullable
    public ImageView getNextStar() {
        // Returns null once every star is lit.
        if (shineCount < 0 || shineCount >= getChildCount()) {
            return null;
        }

        return (ImageView) getChildAt(shineCount);
    }

    public int getNextIndex() {
        if (shineCount >= getChildCount()) {
            return -1;
        }
        return shineCount;
    }

    @Nullable
    public ImageView getCurStar() {
        // The current star is the last lit one, at index shineCount - 1; this returns null while
        // none are lit.
        if (shineCount <= 0 || shineCount > getChildCount()) {
            return null;
        }

        return (ImageView) getChildAt(shineCount - 1);
    }

}
