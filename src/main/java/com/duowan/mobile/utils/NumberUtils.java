package com.duowan.mobile.utils;

public class NumberUtils {
    /** An int read from the wire as an unsigned 32-bit value. */
    public static long int2Long(int v) {
        return v & 0xFFFFFFFFL;
    }
}
