package com.duowan.makefriends.framework.util;

/** Small arithmetic helpers. */
public final class MathHelper {
    private MathHelper() {
    }

    /** The middle one of three values; median(0, 500, n) clamps n into 0..500. */
    public static int median(int a, int b, int c) {
        return Math.max(Math.min(a, b), Math.min(Math.max(a, b), c));
    }
}
