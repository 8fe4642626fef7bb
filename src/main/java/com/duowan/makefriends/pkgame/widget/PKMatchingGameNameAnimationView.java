/*
 * Provides a strip that stays invisible until start(anchor) is called. start then sets its
 * background and slides it once across the anchor. Each start builds a new animator from the
 * widths measured at that moment, so the view and the anchor need to be laid out first; otherwise
 * getWidth() returns 0. stop cancels a running animation and hides the view.
 */
package com.duowan.makefriends.pkgame.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.duowan.makefriends.R;
import com.yy.mobile.util.log.LogFacade;

public class PKMatchingGameNameAnimationView extends View {

    public PKMatchingGameNameAnimationView(Context context) {
        this(context, null);
    }

    public PKMatchingGameNameAnimationView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PKMatchingGameNameAnimationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(INVISIBLE);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    private void init(View anchor) {
        setBackgroundResource(R.drawable.ww_pk_matching_game_name_animation_bg);
        initAnimation(anchor);
    }

    /**
     * Stays null until the first start, which is why stop does nothing before then.
     */
    AnimatorSet animatorSet;

    /**
     * Slides from its own width past the left edge to beyond the anchor's right edge. For example,
     * own width 100 and anchor width 300 move translationX from -100 to 400 over 800 ms, once.
     */
    private void initAnimation(View anchor) {
        LogFacade.info(this, "init animation, myWidth: %d, width: %d", getWidth(), anchor.getWidth());
        // 从左侧自身宽度外平移到anchor右侧外
        ObjectAnimator anim = ObjectAnimator.ofFloat(this, View.TRANSLATION_X, -getWidth(), getWidth() + anchor.getWidth());
        anim.setDuration(800);
        anim.setRepeatCount(0);

        animatorSet = new AnimatorSet();
        animatorSet.playTogether(anim);
    }

    public void start(View anchor) {
        init(anchor);
        // animatorSet was just replaced by init, so this check looks at the new set, which has not
        // been started yet.
        if (!animatorSet.isRunning() && !animatorSet.isStarted()) {
            animatorSet.start();
        }
        setVisibility(VISIBLE);
    }

    /**
     * Hides with GONE rather than the INVISIBLE used by the constructor, so after stop the view no
     * longer takes up layout space.
     */
    public void stop() {
        if (animatorSet != null) {
            if (animatorSet.isStarted() || animatorSet.isRunning()) {
                animatorSet.cancel();
            }
            setVisibility(GONE);
        }
    }
}
