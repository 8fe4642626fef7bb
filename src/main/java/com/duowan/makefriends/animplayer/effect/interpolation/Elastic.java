/*
 * Elastic easing in the t, b, c, d form: a sine wave of period p = 0.3·d (0.45·d in easeInOut)
 * whose swing grows or dies away by powers of two. Each method returns the ends exactly, as b and
 * b + c, before the wave is computed.
 */
package com.duowan.makefriends.animplayer.effect.interpolation;

/**
 * Elastic easing: t is the elapsed time, b the start value, c the change and d the duration.
 */
public final class Elastic {

    private Elastic() {
    }

    public static float easeIn(float t, float b, float c, float d) {
        if (t == 0) {
            return b;
        }
        t /= d;
        if (t == 1) {
            return b + c;
        }
        float p = d * .3f;
        // s = p/4 shifts the wave by a quarter period: at the end, where t = 0 after the shift,
        // sin(-π/2) = -1 and the result is c + b.
        float s = p / 4;
        t -= 1;
        return -(c * (float) Math.pow(2, 10 * t) * (float) Math.sin((t * d - s) * (2 * Math.PI) / p)) + b;
    }

    public static float easeOut(float t, float b, float c, float d) {
        if (t == 0) {
            return b;
        }
        t /= d;
        if (t == 1) {
            return b + c;
        }
        float p = d * .3f;
        float s = p / 4;
        return c * (float) Math.pow(2, -10 * t) * (float) Math.sin((t * d - s) * (2 * Math.PI) / p) + c + b;
    }

    public static float easeInOut(float t, float b, float c, float d) {
        if (t == 0) {
            return b;
        }
        t /= d / 2;
        if (t == 2) {
            return b + c;
        }
        float p = d * (.3f * 1.5f);
        float s = p / 4;
        t -= 1;
        if (t < 0) {
            return -.5f * (c * (float) Math.pow(2, 10 * t) * (float) Math.sin((t * d - s) * (2 * Math.PI) / p)) + b;
        }
        return c * (float) Math.pow(2, -10 * t) * (float) Math.sin((t * d - s) * (2 * Math.PI) / p) * .5f + c + b;
    }
}
