package com.yy.mobile.util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Slide animations for bars that come in from, and leave through, the top.
 */
public class AnimatorHelper {

    private static final long DURATION = 300;

    /** Slides the view down from above its place (one height up) into place, fading in. */
    public static AnimatorSet createSlideInDown(View view) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, "translationY", -view.getHeight(), 0),
                ObjectAnimator.ofFloat(view, "alpha", 0f, 1f));
        set.setDuration(DURATION);
        return set;
    }

    /** Slides the view up out of its place by its height, fading out. */
    public static AnimatorSet createSlideOutUp(View view) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, "translationY", 0, -view.getHeight()),
                ObjectAnimator.ofFloat(view, "alpha", 1f, 0f));
        set.setDuration(DURATION);
        return set;
    }
}
