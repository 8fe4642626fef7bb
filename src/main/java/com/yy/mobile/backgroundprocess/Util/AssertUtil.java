package com.yy.mobile.backgroundprocess.Util;

import android.os.Looper;

/**
 * Checks of the thread a call runs on.
 */
public final class AssertUtil {
    private AssertUtil() {
    }

    /** Throws IllegalStateException when not called on the main thread. */
    public static void assertMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("must be called on the main thread, not " + Thread.currentThread().getName());
        }
    }
}
