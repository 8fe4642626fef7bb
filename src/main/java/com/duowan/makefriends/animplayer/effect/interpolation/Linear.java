package com.duowan.makefriends.animplayer.effect.interpolation;

/**
 * Linear easing: t is the elapsed time, b the start value, c the change and d the duration.
 */
public final class Linear {

    private Linear() {
    }

    public static float easeIn(float t, float b, float c, float d) {
        return c * t / d + b;
    }

    public static float easeOut(float t, float b, float c, float d) {
        return c * t / d + b;
    }

    public static float easeInOut(float t, float b, float c, float d) {
        return c * t / d + b;
    }
}
