package com.duowan.makefriends.framework.util;

/**
 * Asks the runtime to reclaim memory, e.g. after large bitmaps were dropped.
 */
public final class GCUtils {

    private GCUtils() {
    }

    public static void gc() {
        System.gc();
        System.runFinalization();
    }
}
