package com.yy.mobile.util;

import android.os.Process;
import android.os.SystemClock;

import com.yy.mobile.util.log.LogFacade;

/**
 * Marks the end of the deferred start-up work (LazyRun): logs how long after the process start it
 * came.
 */
public class StartupHelper {
    private static volatile boolean sInitialized;

    public static void init() {
        sInitialized = true;
        LogFacade.info("StartupHelper", "deferred start-up done "
                + (SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime()) + " ms after process start");
    }
}
