/*
 * Light streak that sweeps diagonally across a game list item, moving from 100dp up and left of
 * its position to 100dp down and right over three seconds and repeating without end. The animator
 * set is rebuilt on every size change and is also created on demand by start(). start() runs the
 * set and shows the view, and stop() cancels it and hides the view; both act on the set stored at
 * that moment.
 */
package com.duowan.makefriends.home.homeB;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.DimensionUtil;

/**
 * 游戏列表项上斜向移动的光效循环动画
 */
public class GameItemActAnimationTop extends View {
    AnimatorSet animatorSet;

    public GameItemActAnimationTop(Context context) {
        super(context);
    }

    public GameItemActAnimationTop(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GameItemActAnimationTop(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Every size change builds a new set and replaces the field, so start() and stop() act
        // only on the set stored last. A running set is cancelled and the new one started instead.
        boolean wasRunning = animatorSet != null && (animatorSet.isStarted() || animatorSet.isRunning());
        if (wasRunning) {
            animatorSet.cancel();
        }
        init();
        if (wasRunning) {
            animatorSet.start();
        }
    }



    /**
     * Also sets the light drawable as the background each time it runs. Both translations share
     * the range −100dp to +100dp and the 3000ms duration, so X and Y move in step along a 45°
     * path; at density 2 that is −200px to 200px on each axis.
     */
    private void init() {
        setBackgroundResource(R.drawable.ww_home_game_list_light_icon);
        ObjectAnimator translationX = ObjectAnimator.ofFloat(this, View.TRANSLATION_X, new float[]{-DimensionUtil.dipToPx(100f), + DimensionUtil.dipToPx(100f)});
        ObjectAnimator translationY = ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, new float[]{-DimensionUtil.dipToPx(100f), + DimensionUtil.dipToPx(100f)});
        translationX.setDuration(3000);
        translationY.setDuration(3000);
        translationX.setRepeatCount(ValueAnimator.INFINITE);
        translationY.setRepeatCount(ValueAnimator.INFINITE);
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(translationX,translationY);

    }

    /**
     * 开始动画
     */
    public void start() {
        if (animatorSet == null) {
            init();
        }
        // Calls made while the set already runs do nothing, so the sweep does not restart.
        if (!animatorSet.isRunning() && !animatorSet.isStarted()) {
            animatorSet.start();
        }
        setVisibility(VISIBLE);

    }

    /**
     * 停止动画
     */
    public void stop() {
        // If no set exists yet, stop() changes nothing, including visibility.
        if (animatorSet != null) {
            if (animatorSet.isStarted() || animatorSet.isRunning()) {
                animatorSet.cancel();
            }
            setVisibility(GONE);
        }

    }
}
