package com.duowan.makefriends.framework.util;

import android.os.SystemClock;

/**
 * A cold-down throttle. checkInterval() answers true while the interval since the last accepted call has not
 * passed (the action should be skipped); otherwise it records now and answers false. isRecent() asks the same
 * without recording; reset() forgets the last call.
 */
public class ColdTimer {
    private static final int DEFAULT_INTERVAL_MS = 1000;

    private final int intervalMs;
    private boolean recorded;
    private long lastMs;

    public ColdTimer() {
        this(DEFAULT_INTERVAL_MS);
    }

    public ColdTimer(int intervalMs) {
        this.intervalMs = intervalMs;
    }

    public boolean checkInterval() {
        if (isRecent()) {
            return true;
        }
        recorded = true;
        lastMs = SystemClock.elapsedRealtime();
        return false;
    }

    public boolean isRecent() {
        return recorded && SystemClock.elapsedRealtime() - lastMs < intervalMs;
    }

    public void reset() {
        recorded = false;
        lastMs = 0;
    }
}
