package com.duowan.makefriends.pkgame.facedance.widget;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Small attention animations of the face-dance and single-game views: a quick enlarge-and-back
 * pulse (score and money boxes), a left-right shake (the running-out clock), and the up-sliding
 * in/out pair of a ViewSwitcher (rolling game tips). The animators are returned unstarted.
 */
public class ShakeAnimUtil {

    private static final long ENLARGE_DURATION = 300;
    private static final long SHAKE_DURATION = 500;
    private static final long SWITCH_DURATION = 300;

    /** The view grows to 1.2 times its size and back. */
    public static ObjectAnimator enlarge(View view) {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.2f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.2f, 1f));
        animator.setDuration(ENLARGE_DURATION);
        return animator;
    }

    /** The view rocks left and right around its centre and ends upright. */
    public static ObjectAnimator shake(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ROTATION, 0f, -10f, 10f, -10f, 10f, 0f);
        animator.setDuration(SHAKE_DURATION);
        return animator;
    }

    /** The incoming view slides up from below. */
    public static final Animation sViewSwitcherInUp = slide(1f, 0f);

    /** The outgoing view slides up and out. */
    public static final Animation sViewSwitcherOutUp = slide(0f, -1f);

    private static Animation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(SWITCH_DURATION);
        return animation;
    }
}
