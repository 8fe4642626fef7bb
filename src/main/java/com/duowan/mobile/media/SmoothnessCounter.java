package com.duowan.mobile.media;

import java.util.ArrayList;
import java.util.List;

/**
 * Measures how smoothly frames are rendered: the intervals between rendered frames over a window
 * of the given length, and their coefficient of variation (standard deviation / mean).
 */
public class SmoothnessCounter {
    private final long mIntervalMilliTs;
    private final List<Long> mFrameIntervals = new ArrayList<>();
    private long mWindowStart = -1;
    private long mLastFrame = -1;

    public SmoothnessCounter(long intervalMilliTs) {
        mIntervalMilliTs = intervalMilliTs;
    }

    /** The window length in ms. */
    public long GetIntervalMilliTs() {
        return mIntervalMilliTs;
    }

    /** Counts a frame rendered at nowMs; true when the window is full. */
    public synchronized boolean RenderOneFrame(long nowMs) {
        if (mWindowStart < 0) {
            mWindowStart = nowMs;
        }
        if (mLastFrame >= 0) {
            mFrameIntervals.add(nowMs - mLastFrame);
        }
        mLastFrame = nowMs;
        return nowMs - mWindowStart >= mIntervalMilliTs;
    }

    /** The coefficient of variation of the window's intervals (0 with fewer than 2); starts a new window. */
    public synchronized double ComputeCoefficientOfVariationAndReset() {
        double cv = 0;
        int n = mFrameIntervals.size();
        if (n >= 2) {
            double sum = 0;
            for (long v : mFrameIntervals) {
                sum += v;
            }
            double mean = sum / n;
            double var = 0;
            for (long v : mFrameIntervals) {
                var += (v - mean) * (v - mean);
            }
            var /= n;
            cv = mean > 0 ? Math.sqrt(var) / mean : 0;
        }
        mFrameIntervals.clear();
        mWindowStart = mLastFrame;
        return cv;
    }

    /** Forgets everything, as a new counter. */
    public synchronized void ResetToInitialState() {
        mFrameIntervals.clear();
        mWindowStart = -1;
        mLastFrame = -1;
    }
}
