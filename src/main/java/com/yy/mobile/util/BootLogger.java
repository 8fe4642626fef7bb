package com.yy.mobile.util;

import android.os.SystemClock;

import com.yy.mobile.util.log.LogFacade;

/**
 * Logs startup steps with the milliseconds since this logger was made and since the previous step.
 */
public class BootLogger {

    private final long mStart = SystemClock.elapsedRealtime();
    private long mLast = mStart;

    public synchronized void log(String step) {
        long now = SystemClock.elapsedRealtime();
        LogFacade.info("BootLogger", "%s: +%d ms (%d ms since start)", step, now - mLast, now - mStart);
        mLast = now;
    }
}
