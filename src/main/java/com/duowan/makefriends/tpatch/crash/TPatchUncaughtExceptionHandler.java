package com.duowan.makefriends.tpatch.crash;

import android.os.SystemClock;

import com.tencent.tinker.lib.util.TinkerLog;

/**
 * Logs a crash, marking one that comes soon after start (where a bad patch shows), then hands it to
 * the handler that was the default before.
 */
public class TPatchUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "Tinker.TPatchUncaughtExceptionHandler";
    private static final long QUICK_CRASH_ELAPSE = 10 * 1000;

    private final Thread.UncaughtExceptionHandler ueh;
    private final long installTime = SystemClock.elapsedRealtime();

    public TPatchUncaughtExceptionHandler() {
        ueh = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        long elapsed = SystemClock.elapsedRealtime() - installTime;
        if (elapsed < QUICK_CRASH_ELAPSE) {
            TinkerLog.e(TAG, "quick crash after %d ms on thread %s: %s", elapsed, thread.getName(), ex);
        } else {
            TinkerLog.e(TAG, "uncaught exception on thread %s: %s", thread.getName(), ex);
        }
        if (ueh != null) {
            ueh.uncaughtException(thread, ex);
        }
    }
}
