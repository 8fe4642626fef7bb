/*
 * Maps an int to its unsigned 32-bit value as a long.
 */
package com.duowan.makefriends.common.util;

public class UnsignedInteger {
    public static final long MASK = 0xffffffffL;

    public static long toLong(int n) {
        return n & MASK;
    }

    /**
     * Same result as toLong: positives are kept, all others are masked.
     */
    public static long toUnsignedLong(int x) {
        return x > 0 ? x : x & MASK;
    }

}
