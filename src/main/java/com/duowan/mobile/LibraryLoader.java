package com.duowan.mobile;

import com.duowan.mobile.utils.LibUtils;

/**
 * Loads a native library once per process.
 */
public class LibraryLoader {
    public static synchronized void loadLibrary(String name) {
        if (LibUtils.isLoaded(name)) {
            return;
        }
        System.loadLibrary(name);
        LibUtils.markLoaded(name);
    }
}
