/*
 * Builds linear vertical TranslateAnimations whose Y offsets are fractions of the parent's height,
 * with no horizontal movement. shakeForward and shakeBackward are shared static instances created
 * at class load with the 900 ms duration, so every caller that uses them gets the same Animation
 * object.
 */
package com.duowan.makefriends.framework.util;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

public class ShakeAnimUtil {

    private static int shakeDuration = 900;

    public static Animation shakeForward = createShakeAnimation(1.5f, 0, shakeDuration);
    public static Animation shakeBackward = createShakeAnimation(0, -1.5f, shakeDuration);

    /**
     * 创建抖动动画
     */
    public static Animation createShakeAnimation(float fromYValue, float toYValue, long duration) {
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 0f,
                Animation.RELATIVE_TO_PARENT, fromYValue,
                Animation.RELATIVE_TO_PARENT, toYValue);
        translateAnimation.setDuration(duration);
        // With fill-after off, the view returns to its layout position when the animation ends.
        translateAnimation.setFillAfter(false);
        translateAnimation.setInterpolator(new LinearInterpolator());
        return translateAnimation;
    }

}
