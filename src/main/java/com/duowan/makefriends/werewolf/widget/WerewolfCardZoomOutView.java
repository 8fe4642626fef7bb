/*
 * Single card view that sets its own background image, waits one second, then shrinks to a tenth,
 * spins two full turns, fades and flies to a target point. After that it hides itself. The delay
 * and the animator set both count as running, which the parent layout uses to choose an idle card.
 */
package com.duowan.makefriends.werewolf.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.duowan.makefriends.vl.VLUtils;
import com.yy.mobile.util.log.LogFacade;

public class WerewolfCardZoomOutView extends View {
    public static final String TAG = "WerewolfCardZoomOutView";

    private AnimatorSet mAnimatorSet;

    /**
     * Always this view; the animations act on it directly.
     */
    View mContentView;
    /**
     * True during the one-second wait before play, so the card reports itself busy before its
     * animator exists.
     */
    private boolean isDelaying = false;

    public WerewolfCardZoomOutView(@NonNull Context context) {
        this(context, null);
    }

    public WerewolfCardZoomOutView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WerewolfCardZoomOutView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContentView = this;
    }

    public void animateMoveTo(int imageResource, final int left, final int top) {
        LogFacade.info(TAG, "animateMoveTo left:%d top:%d", left, top);

        if (mContentView == null) return;

        mContentView.setBackgroundResource(imageResource);
        mContentView.setVisibility(VISIBLE);

        // A previous run leaves the card scaled to 0.1, rotated, moved and faded, so its
        // properties are restored before it is reused.
        if (mAnimatorSet != null) {
            resetAnimate();
        }

        isDelaying = true;
        // The animation starts one second after the image is shown.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                isDelaying = false;
                play(left, top);
            }
        }, 1000);
    }

    private void resetAnimate() {
        mContentView.setScaleX(1f);
        mContentView.setScaleY(1f);
        mContentView.setRotation(0f);
        mContentView.setTranslationX(0);
        mContentView.setTranslationY(0);
        mContentView.setAlpha(1f);
    }

    private void play(int left, int top) {

        int width = mContentView.getWidth();
        int height = mContentView.getHeight();
        int mLeft = mContentView.getLeft();
        int mTop = mContentView.getTop();
        LogFacade.debug(TAG, "play origin pos width:%d height:%d left:%d top:%d", width, height, mLeft, mTop);

        ObjectAnimator animator1 = ObjectAnimator.ofFloat(mContentView, "scaleX", 1f, 0.1f);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(mContentView, "scaleY", 1f, 0.1f);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(mContentView, "rotation", 0f, 720f);

        // The scale uses the view's default pivot, so at 0.1 the card's visible left edge sits at
        // mLeft + 0.45 * width + translationX. Solving for the target gives this offset: with
        // width 285, mLeft 100 and left 40, offsetX = -100 - 128.25 + 40 = -188.25.
        float offsetX = -mLeft - (width - width * 0.1f) / 2 + left;
        float offsetY = -mTop - (height - height * 0.1f) / 2 + top;

        LogFacade.debug(TAG, "play offsetX:%f offsetY:%f", offsetX, offsetY);
        ObjectAnimator animator4 = ObjectAnimator.ofFloat(mContentView, "translationX", VLUtils.dip2px(0f), offsetX);
        ObjectAnimator animator5 = ObjectAnimator.ofFloat(mContentView, "translationY", VLUtils.dip2px(0f), offsetY);
        // Alpha holds at 1 for the first part of the run, then drops to 0.1 by the end.
        ObjectAnimator animator6 = ObjectAnimator.ofFloat(mContentView, "alpha", 1f, 1f, 0.7f, 0.1f);

        mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playTogether(animator1, animator2, animator3, animator4, animator5, animator6);
        mAnimatorSet.setInterpolator(new AccelerateInterpolator());
        mAnimatorSet.setDuration(1000);
        mAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Also runs when the set is cancelled, so a cancelled card is hidden too.
                mContentView.setVisibility(GONE);
            }
        });
        mAnimatorSet.start();
    }

    /**
     * Stops only the animator set; a play still waiting in its one-second delay is not affected.
     */
    public void cancel() {
        if (mAnimatorSet != null) {
            mAnimatorSet.cancel();
        }
    }

    public boolean isRunning() {
        // Busy while delaying, or while the animator set is running; false if the card has never
        // been asked to animate.
        return isDelaying ? true : (mAnimatorSet != null ? mAnimatorSet.isRunning() : false);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (mAnimatorSet != null) {
            mAnimatorSet.cancel();
        }
    }
}
