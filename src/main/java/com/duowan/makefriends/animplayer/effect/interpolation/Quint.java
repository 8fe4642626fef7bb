package com.duowan.makefriends.animplayer.effect.interpolation;

/**
 * Quintic easing: t is the elapsed time, b the start value, c the change and d the duration.
 */
public final class Quint {

    private Quint() {
    }

    public static float easeIn(float t, float b, float c, float d) {
        t /= d;
        return c * t * t * t * t * t + b;
    }

    public static float easeOut(float t, float b, float c, float d) {
        t = t / d - 1;
        return c * (t * t * t * t * t + 1) + b;
    }

    public static float easeInOut(float t, float b, float c, float d) {
        t /= d / 2;
        if (t < 1) {
            return c / 2 * t * t * t * t * t + b;
        }
        t -= 2;
        return c / 2 * (t * t * t * t * t + 2) + b;
    }
}
