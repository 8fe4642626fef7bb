/*
 * Bounce easing in the t, b, c, d form: easeOut maps t/d onto four parabolic arcs, easeIn mirrors
 * easeOut in time, and easeInOut joins the two at half size.
 */
package com.duowan.makefriends.animplayer.effect.interpolation;

/**
 * Bounce easing: t is the elapsed time, b the start value, c the change and d the duration.
 */
public final class Bounce {

    private Bounce() {
    }

    public static float easeIn(float t, float b, float c, float d) {
        return c - easeOut(d - t, 0, c, d) + b;
    }

    public static float easeOut(float t, float b, float c, float d) {
        t /= d;
        // At t/d = 1/2.75 the first arc gives 7.5625 × (1/2.75)² = 1, the full change, where the
        // bounces begin.
        if (t < 1 / 2.75f) {
            return c * (7.5625f * t * t) + b;
        } else if (t < 2 / 2.75f) {
            t -= 1.5f / 2.75f;
            return c * (7.5625f * t * t + .75f) + b;
        } else if (t < 2.5 / 2.75) {
            t -= 2.25f / 2.75f;
            return c * (7.5625f * t * t + .9375f) + b;
        }
        t -= 2.625f / 2.75f;
        return c * (7.5625f * t * t + .984375f) + b;
    }

    public static float easeInOut(float t, float b, float c, float d) {
        if (t < d / 2) {
            return easeIn(t * 2, 0, c, d) * .5f + b;
        }
        return easeOut(t * 2 - d, 0, c, d) * .5f + c * .5f + b;
    }
}
