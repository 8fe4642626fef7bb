package com.duowan.makefriends.framework.util;

import java.util.Random;

/**
 * One Random shared by all callers, seeded once at class load.
 */
public class RandomUtil {
    private static Random random = new Random();
    static {
        random.setSeed(System.currentTimeMillis());
    }

    /**
     * 区间随机数
     */
    public static int nextRandomInt(int min, int max) {
        // When min < max the result lies in [min, max). Equal bounds make nextInt(0) throw.
        return random.nextInt(Math.abs(max - min)) + min;
    }

    /**
     * 区间随机
     *
     * @param min 最小
     * @param max 最大
     * @param step 步长，如果该值大于min和max之差，将返回min
     * @return 结果
     */
    public static int nextRandomStep(int min, int max, int step) {
        if (step <= 0) {
            return 0;
        }

        // For example, min 0, max 10 and step 3 give d = 3 and results of 0, 3 or 6. Since d is at
        // least 1, a step wider than the range returns min.
        int d = Math.max(Math.abs(min - max) / step, 1);
        return nextRandomInt(0, d) * step + min;
    }

    /**
     * 区间随机
     *
     * @param min 最小
     * @param max 最大
     * @param step 步长，如果该值大于min和max之差，将返回min
     * @return 结果
     */
    public static float nextRandomFloatStep(float min, float max, float step) {
        // A non-positive step returns 0, not min.
        if (step <= 0) {
            return 0;
        }

        int d = (int) Math.max(Math.abs(min - max) / step, 1);
        return nextRandomInt(0, d) * step + min;
    }
}
