package com.duowan.makefriends.framework.util;

/**
 * Reads a Java int that carries an unsigned 32-bit protocol value: -1 gives 4294967295.
 */
public final class UnsignedInteger {

    private UnsignedInteger() {
    }

    public static long toUnsignedLong(int value) {
        return value & 0xFFFFFFFFL;
    }

    /** Same as {@link #toUnsignedLong(int)}. */
    public static long toLong(int value) {
        return toUnsignedLong(value);
    }
}
