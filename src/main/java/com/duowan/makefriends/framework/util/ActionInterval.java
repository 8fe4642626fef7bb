package com.duowan.makefriends.framework.util;

import android.os.SystemClock;

/**
 * Minimum time between two actions. isIntervalElapsed() answers whether the interval has passed since the
 * last recordTime() (true when nothing was recorded yet); recordTime() marks an action now; reset() forgets it.
 * isIntervalPassed() and markActionTime() are the same two steps under their other names.
 */
public class ActionInterval {
    private final long intervalMs;
    private boolean recorded;
    private long lastMs;

    public ActionInterval(int intervalMs) {
        this.intervalMs = intervalMs;
    }

    public boolean isIntervalElapsed() {
        return !recorded || SystemClock.elapsedRealtime() - lastMs >= intervalMs;
    }

    public void recordTime() {
        recorded = true;
        lastMs = SystemClock.elapsedRealtime();
    }

    public boolean isIntervalPassed() {
        return isIntervalElapsed();
    }

    public void markActionTime() {
        recordTime();
    }

    public void reset() {
        recorded = false;
        lastMs = 0;
    }
}
