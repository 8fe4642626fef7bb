/*
 * Pulsing highlight behind a game list item: a FrameLayout that fades from opaque to transparent
 * while scaling from 0.9 to 1.2, repeating every second. The background and animator set are
 * created lazily on the first size change or the first start() call, whichever comes first, and
 * reused after that. start() plays the set and shows the view, and stop() cancels it and hides the
 * view.
 */
package com.duowan.makefriends.home.homeB;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.duowan.makefriends.R;

/**
 * 游戏列表项的淡出缩放循环动画
 */
public class GameItemActAnimation extends FrameLayout {
    AnimatorSet animatorSet;

    public GameItemActAnimation(@NonNull Context context) {
        super(context);
    }

    public GameItemActAnimation(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GameItemActAnimation(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The null check makes setup happen only once, so later size changes keep the same set.
        if (animatorSet == null) {
            init();
        }
    }

    private void init() {
        setBackgroundResource(R.drawable.ww_bg_game_item);

        animatorSet = new AnimatorSet();
        ObjectAnimator alpha = ObjectAnimator.ofFloat(this, View.ALPHA, new float[]{1,0});

        alpha.setDuration(1000);
        alpha.setRepeatCount(ValueAnimator.INFINITE);

        ObjectAnimator scalex = ObjectAnimator.ofFloat(this, View.SCALE_X, new float[]{0.9f, 1.2f});
        ObjectAnimator scaley = ObjectAnimator.ofFloat(this, View.SCALE_Y, new float[]{0.9f, 1.2f});
        scalex.setDuration(1000);
        scaley.setDuration(1000);
        scalex.setRepeatCount(ValueAnimator.INFINITE);
        scaley.setRepeatCount(ValueAnimator.INFINITE);
        // All three animators last 1000ms, repeat without end and start together, so they stay in
        // step.
        animatorSet.playTogether(alpha,scalex,scaley);

    }

    /**
     * 开始动画
     */
    public void start() {
        if (animatorSet == null) {
            init();
        }
        // Skipping start while the set already runs keeps repeated calls from restarting the
        // cycle.
        if (!animatorSet.isRunning() && !animatorSet.isStarted()) {
            animatorSet.start();
        }
        setVisibility(VISIBLE);
    }

    /**
     * 停止动画
     */
    public void stop() {
        // Before setup there is nothing to cancel, and visibility is left unchanged.
        if (animatorSet != null) {
            if (animatorSet.isStarted() || animatorSet.isRunning()) {
                animatorSet.cancel();
            }
            setVisibility(GONE);
        }

    }
}
