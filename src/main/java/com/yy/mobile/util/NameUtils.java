package com.yy.mobile.util;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Unique name parts for temporary files.
 */
public class NameUtils {

    private static final AtomicInteger COUNTER = new AtomicInteger();

    /** The current time and a per-process counter, e.g. "1700000000000_3". */
    public static String uniqueSuffix() {
        return System.currentTimeMillis() + "_" + COUNTER.incrementAndGet();
    }
}
