/*
 * Plays the revive-card consume animation: the card image is first moved so its centre sits on a
 * given window point. Over one second it then flies to the screen centre while growing to three
 * times its size. Each startAnim cancels any running set first, so only one animation runs at a
 * time. The listener shows the view when the set starts and hides it when it ends, and stopAnim
 * cancels it.
 */
package com.duowan.makefriends.toprush.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.common.util.ViewUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.LogFacade;

import java.util.Arrays;

/**
 * 消耗复活卡的动画
 */
public class TopRushReviveCardConsumeAnimView extends AppCompatImageView {

    /**
     * The running set, kept so a new startAnim or stopAnim can cancel it; null when nothing is
     * running.
     */
    private AnimatorSet animatorSet;

    /**
     * 目标位置
     */
    private int[] distPoint = new int[2];

    public TopRushReviveCardConsumeAnimView(Context context) {
        this(context, null);
    }

    public TopRushReviveCardConsumeAnimView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopRushReviveCardConsumeAnimView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

    /**
     * Forces a square size from the dimension resource, creating params if none are set yet and
     * otherwise resizing the existing ones.
     */
    private void init() {
        setImageResource(R.drawable.ww_top_rush_has_resurgence);
        int sizePx = getContext().getResources().getDimensionPixelSize(R.dimen.ww_toprush_revive_card_size);
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(sizePx, sizePx);
            setLayoutParams(layoutParams);
        } else {
            layoutParams.width = sizePx;
            layoutParams.height = sizePx;
        }

        // The target is half the screen width and height, i.e. the screen centre, read once at
        // construction.
        distPoint[0] = DimensionUtil.getScreenWidth() / 2;
        distPoint[1] = DimensionUtil.getScreenHeight() / 2;
    }

    public void startAnim(int[] startPoint) {
        LogFacade.info(this, "[startAnim] startPoint: %s", Arrays.toString(startPoint));
        // Anything but exactly two coordinates is logged and ignored.
        if (StringUtils2.size(startPoint) != 2) {
            LogFacade.error(this, "[startAnim] wrong start point");
            return;
        }

        // Cancelling also delivers onAnimationEnd to the old listener, which hides the view before
        // the new run begins.
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }

        // Resets the scale so each run starts from 1x, matching the start value of the scale
        // animators below.
        setScaleX(1.0f);
        setScaleY(1.0f);

        // Shifts the translation by the gap between the current centre and startPoint; e.g. a
        // centre at (100, 200), a start of (300, 500) and zero translation give a translation of
        // (200, 300).
        int[] size = ViewUtils.getCenterOfViewLocationInWindow(this);
        setTranslationX(getTranslationX() + (startPoint[0] - size[0]));
        setTranslationY(getTranslationY() + (startPoint[1] - size[1]));

        animatorSet = new AnimatorSet();
        // The end translation adds the start-to-target gap; on a 1080 px wide screen the target x
        // is 540, so translationX goes to 200 + 240 = 440 and the centre ends at 540.
        ObjectAnimator translationX = ObjectAnimator.ofFloat(this, TRANSLATION_X, getTranslationX() + (distPoint[0] - startPoint[0]));
        ObjectAnimator translationY = ObjectAnimator.ofFloat(this, TRANSLATION_Y, getTranslationY() + (distPoint[1] - startPoint[1]));
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(this, SCALE_X, 1.0f, 3.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(this, SCALE_Y, 1.0f, 3.0f);
        animatorSet.setDuration(1000);
        animatorSet.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(View.INVISIBLE);
            }
        });
        animatorSet.playTogether(translationX, translationY, scaleX, scaleY);
        animatorSet.start();
    }

    public void stopAnim() {
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
    }
}
