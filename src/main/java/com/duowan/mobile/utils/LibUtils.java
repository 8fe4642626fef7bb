/*
 * The set is process-wide, and both methods lock the class, so a mark made on one thread is seen
 * by isLoaded on any other thread.
 */
package com.duowan.mobile.utils;

import java.util.HashSet;
import java.util.Set;

/**
 * Remembers which native libraries this process has loaded.
 */
public class LibUtils {
    private static final Set<String> sLoaded = new HashSet<>();

    public static synchronized boolean isLoaded(String name) {
        return sLoaded.contains(name);
    }

    public static synchronized void markLoaded(String name) {
        sLoaded.add(name);
    }
}
