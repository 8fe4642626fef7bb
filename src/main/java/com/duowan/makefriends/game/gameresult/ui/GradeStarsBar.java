/*
 * Draws a centered horizontal row of star images in which the first shineCount stars use the lit
 * drawable and the rest the dim one. setStarCount rebuilds the row with every star dim, and
 * setShineCount then repaints all stars, so setStars sets the count before the lit number. The two
 * animations move the lit number by one and animate the star at that boundary, adding the caller's
 * listener to their animator set.
 */
package com.duowan.makefriends.game.gameresult.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.duowan.makefriends.framework.util.DimensionUtil;
import com.duowan.makefriends.game.R;

public class GradeStarsBar extends LinearLayout {

    public GradeStarsBar(Context context) {
        this(context, null);
    }

    public GradeStarsBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradeStarsBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Sizes are converted from dp to px once per instance.
     */
    private int starSize = DimensionUtil.dipToPx(15f);
    private int starSpacing = DimensionUtil.dipToPx(3f);
    private int lastStarSpacing = DimensionUtil.dipToPx(8f);
    private int shineCount = 0;

    private void initView() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setStars(int shineCount, int starCount) {
        setStarCount(starCount);
        setShineCount(shineCount);
    }

    public void setShineCount(int shineCount) {
        // Math.min caps the count at the number of stars but keeps values below 0, so a decrease
        // from 0 stores -1 and every star shows dim.
        this.shineCount = Math.min(shineCount, getChildCount());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ImageView) {
                ((ImageView) child).setImageResource(i < this.shineCount ? R.drawable.game_result_start_light : R.drawable.game_result_start_dim);
            }
        }
    }

    public void playShineAnimation(Animator.AnimatorListener listener) {
        // Incrementing first makes getCurStar the newly lit star, which fades in while shrinking
        // from 6x. When all stars are already lit the count stays capped and the last star
        // animates again; with no stars nothing runs and the listener is never called.
        setShineCount(getShineCount() + 1);
        ImageView curStar = getCurStar();
        if (curStar != null) {
            AnimatorSet scaleSet;
            ObjectAnimator alpha = ObjectAnimator.ofFloat(curStar, View.ALPHA, 0.2f, 1);
            alpha.setInterpolator(new DecelerateInterpolator());
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(curStar, View.SCALE_X, 6f, 1f);
            scaleX.setInterpolator(new DecelerateInterpolator());
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(curStar, View.SCALE_Y, 6f, 1f);
            scaleY.setInterpolator(new DecelerateInterpolator());
            scaleSet = new AnimatorSet();
            scaleSet.addListener(listener);
            scaleSet.playTogether(alpha, scaleX, scaleY);
            scaleSet.setDuration(200);
            scaleSet.start();
        }
    }

    public void playUnshineAnimation(Animator.AnimatorListener listener) {
        // The star is taken before the decrement, so it is the one being turned off; it is already
        // dim when it grows to 6x, and its scale is reset to 1 at the end. With no lit star the
        // listener is never called.
        ImageView curStar = getCurStar();
        decreaseShineCount();
        if (curStar != null) {
            AnimatorSet scaleSet;
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(curStar, View.SCALE_X, 6f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(curStar, View.SCALE_Y, 6f);
            scaleSet = new AnimatorSet();
            scaleSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    curStar.setScaleX(1f);
                    curStar.setScaleY(1f);
                }
            });
            scaleSet.addListener(listener);
            scaleSet.playTogether(scaleX,scaleY);
            scaleSet.setDuration(200);
            scaleSet.start();
        }
    }

    public void decreaseShineCount() {
        setShineCount(getShineCount() - 1);
    }

    public int getShineCount() {
        return shineCount;
    }

    public int getStarCount() {
        return getChildCount();
    }

    public void setStarCount(int count) {
        removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView starImage = new ImageView(getContext());
            LayoutParams params = new LayoutParams(starSize, starSize);
            // The last star has no right margin; rows of 3 or fewer use the wider 8dp gap, longer
            // rows 3dp. Example: 5 stars give margins 3, 3, 3, 3, 0 dp; 3 stars give 8, 8, 0.
            params.rightMargin =    i == (count - 1) ? 0 : (count <= 3 ? lastStarSpacing : starSpacing);
            addView(starImage, params);
            starImage.setImageResource(R.drawable.game_result_start_dim);
        }
    }

    @Nullable
    public ImageView getNextStar() {
        // Index shineCount is the first unlit star; when every star is lit, getChildAt returns
        // null for that out-of-range index.
        if (shineCount < 0 || shineCount > getChildCount()) {
            return null;
        }
        return (ImageView) getChildAt(shineCount);
    }

    public int getNextIndex() {
        // Clamps to the last index once all are lit; with no stars it returns -1.
        return shineCount >= getChildCount() ? getChildCount() - 1 : shineCount;
    }

    @Nullable
    public ImageView getCurStar() {
        // The last lit star sits at index shineCount - 1; null when none is lit.
        if (shineCount <= 0 || shineCount > getChildCount()) {
            return null;
        }
        return (ImageView) getChildAt(shineCount - 1);
    }
}
