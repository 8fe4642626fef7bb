/*
 * Uniform int in [min, max) from one shared Random.
 */
package com.duowan.makefriends.common.util;

import java.util.Random;

public class RandomUtil {
    private static Random mRandom = new Random();

    /**
     * max must exceed min, or nextInt throws.
     */
    public static int rand(int min, int max) {
        return mRandom.nextInt(max - min) + min;
    }
}
