package com.garvato.core.lanch;

import android.util.Log;

/**
 * Notes how the app was launched: a source code (3 = a link from another app) and the id of what
 * it opened. The last one reported is kept for the start-up statistics to read.
 */
public final class LaunchReporter {
    private static final String TAG = "LaunchReporter";

    private static volatile int sLaunchSource = -1;
    private static volatile long sLaunchId;

    private LaunchReporter() {
    }

    public static void reportLaunch(int source, long id) {
        sLaunchSource = source;
        sLaunchId = id;
        Log.i(TAG, "launch source=" + source + " id=" + id);
    }

    public static void report(int source, long id) {
        reportLaunch(source, id);
    }

    /** The last source reported, or -1. */
    public static int getLaunchSource() {
        return sLaunchSource;
    }

    public static long getLaunchId() {
        return sLaunchId;
    }

    /** The app came to the foreground; hotLaunch: back from the background, not at start-up. */
    public static void onForeground(boolean hotLaunch) {
        Log.i(TAG, "foreground hot=" + hotLaunch + " source=" + sLaunchSource);
    }

    public static void onBackground() {
        Log.i(TAG, "background");
    }
}
