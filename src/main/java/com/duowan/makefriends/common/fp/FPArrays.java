/*
 * Static helpers for object arrays: bracketed, comma-separated formatting, plus reversing,
 * filtering, clearing and inserting into a destination array that the caller allocates and sizes.
 */
package com.duowan.makefriends.common.fp;

import android.util.Log;

public class FPArrays {

    public static <T> String toString(final T[] src) {
        return toString(null, src);
    }

    /**
     * Without a formatter, each element goes through StringBuilder.append(Object), so nulls print
     * as "null". A formatter that throws prints "err" for that element only, e.g. "[1,err,3]".
     */
    public static <T> String toString(FPFunction1<T, String> toString, final T[] src) {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        for (int i = 0; i < src.length; i++) {
            try {
                sb.append(toString == null ? src[i] : toString.apply(src[i]));
            } catch (Exception e) {
                sb.append("err");
            }
            if (i < src.length - 1) {
                sb.append(",");
            }
        }
        sb.append("]");
        return sb.toString();
    }

    public static <T> void revert(final T[] src, T[] dest) {
        if (src.length != dest.length) {
            throw new IllegalArgumentException("src length is not the same with dest");
        }
        for (int i = 0; i < src.length; i++) {
            // For length 3, dest becomes {src[2], src[1], src[0]}.
            dest[i] = src[src.length - i - 1];
        }
    }

    public static <T> void copyAll(final T[] src, T[] dest) {
        if (src.length != dest.length) {
            throw new IllegalArgumentException("src length is not the same with dest");
        }
        System.arraycopy(src, 0, dest, 0, src.length);
    }

    public static <T> void copyNonNull(final T[] src, T[] dest) {
        copyByFilter(src, dest, new FPPredicate<T>() {
            @Override
            public boolean test(T t) {
                return t != null;
            }
        });
    }

    /**
     * Matches are packed from dest[0] in src order, and later dest slots keep their old values. A
     * null predicate copies nothing, and a predicate that throws is logged and that element is
     * skipped.
     */
    public static <T> void copyByFilter(final T[] src, T[] dest, FPPredicate<T> predicate) {
        if (predicate != null) {
            int j = 0;
            for (int i = 0; i < src.length; i++) {
                try {
                    if (predicate.test(src[i])) {
                        dest[j] = src[i];
                        j++;
                    }
                } catch (Exception e) {
                    Log.e("FPArrays", "copyByFilter: error", e);
                }
            }
        }
    }

    public static <T> void resetToNull(T[] src) {
        for (int i = 0; i < src.length; i++) {
            src[i] = null;
        }
    }

    public static <T> void insert(final T[] src, T[] dest, T obj, int index) {
        int i = 0;
        int j = 0;
        if (src.length >= dest.length) {
            throw new IllegalArgumentException("src length is not larger than dest");
        }
        if (dest.length < 1) {
            throw new IllegalArgumentException("dest length must bigger than 1");
        }
        // The i == j clause appends obj when index equals src.length. With two src elements and
        // index 2, dest[0..1] get src, then i == j == 2 puts obj in dest[2].
        while (i < src.length || i == j) {
            if (j == index) {
                dest[j] = obj;
            } else {
                dest[j] = src[i];
                i++;
            }
            j++;
        }
    }
}
