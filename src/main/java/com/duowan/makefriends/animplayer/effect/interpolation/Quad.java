package com.duowan.makefriends.animplayer.effect.interpolation;

/**
 * Quadratic easing: t is the elapsed time, b the start value, c the change and d the duration.
 */
public final class Quad {

    private Quad() {
    }

    public static float easeIn(float t, float b, float c, float d) {
        t /= d;
        return c * t * t + b;
    }

    public static float easeOut(float t, float b, float c, float d) {
        t /= d;
        return -c * t * (t - 2) + b;
    }

    public static float easeInOut(float t, float b, float c, float d) {
        t /= d / 2;
        if (t < 1) {
            return c / 2 * t * t + b;
        }
        t--;
        return -c / 2 * (t * (t - 2) - 1) + b;
    }
}
