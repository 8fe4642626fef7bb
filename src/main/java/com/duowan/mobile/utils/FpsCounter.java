package com.duowan.mobile.utils;

import android.os.SystemClock;

/**
 * Counts frames over a period: tick once a frame; tick returns true when a period has ended,
 * and getFps then gives the rate of that period.
 */
public class FpsCounter {
    private long mPeriodMs = 1000;
    private long mStart;
    private int mFrames;
    private int mFps;

    public void start(long periodMs) {
        mPeriodMs = periodMs > 0 ? periodMs : 1000;
        mStart = SystemClock.elapsedRealtime();
        mFrames = 0;
    }

    public boolean tick() {
        mFrames++;
        long now = SystemClock.elapsedRealtime();
        long elapsed = now - mStart;
        if (elapsed < mPeriodMs) {
            return false;
        }
        mFps = (int) (mFrames * 1000L / elapsed);
        mFrames = 0;
        mStart = now;
        return true;
    }

    public int getFps() {
        return mFps;
    }
}
