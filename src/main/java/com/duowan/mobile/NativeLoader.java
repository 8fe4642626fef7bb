package com.duowan.mobile;

/**
 * Loads a native library by name (see LibraryLoader).
 */
public class NativeLoader {
    public static void load(String name) {
        LibraryLoader.loadLibrary(name);
    }
}
