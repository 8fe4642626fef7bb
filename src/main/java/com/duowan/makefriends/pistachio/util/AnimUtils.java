/*
 * Runs one slide-and-fade animation at a time: a static AnimatorSet holds the running one, and a
 * new playTranslateFade or cancelAnimation cancels it first. The view is made visible at start,
 * made invisible at end, and endAction is then posted to the view's queue.
 */
package com.duowan.makefriends.pistachio.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

public class AnimUtils {
    /**
     * Shared by every caller, so two views cannot animate at once; the latest call wins.
     */
    private static AnimatorSet animatorSet;
    public static void playTranslateFade(final View view, int duration, int height, final Runnable endAction) {
        // A null view or negative duration returns without touching a running animation.
        if (view == null || duration < 0) return;

        ObjectAnimator animatorTranslate;
        ObjectAnimator animatorFadeIn;
        ObjectAnimator animatorFadeOut;

        if (animatorSet != null) {
            animatorSet.cancel();
        }

        animatorTranslate = new ObjectAnimator();
        // Slides from half of height to height; height/2 is integer division, so 5 gives a start
        // of 2.
        animatorTranslate = ObjectAnimator.ofFloat(view,"translationY",height/2,height);
        animatorFadeIn = ObjectAnimator.ofFloat(view,"alpha",0,1);
        animatorFadeOut = ObjectAnimator.ofFloat(view,"alpha",1,0);
        animatorFadeOut .setDuration(duration);

        animatorSet = new AnimatorSet();
        // The set's duration is applied to every child, so slide with fade-in takes duration and
        // the fade-out after it takes duration again, about twice duration in all.
        animatorSet.setDuration(duration);
        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.play(animatorTranslate).with(animatorFadeIn);
        animatorSet.play(animatorFadeOut).after(animatorFadeIn);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // By the Animator contract a cancelled set also reaches onAnimationEnd, so
                // cancelling still hides the view and posts endAction.
                view.setVisibility(View.INVISIBLE);
                view.post(endAction);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animatorSet.start();
    }

    public static void cancelAnimation(){
        if (animatorSet != null) {
            animatorSet.cancel();
            // Nulled so the next playTranslateFade has nothing to cancel.
            animatorSet = null;
        }
    }
}
