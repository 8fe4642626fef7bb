package com.duowan.makefriends.framework.owlmonitor;

/**
 * Receives what {@link OwlMonitor} sees on the main thread.
 */
public interface OwlMonitorCallback {

    /** Frames were dropped: skippedFrames frames over skippedDurationMs milliseconds. */
    void onSkippedUIFrames(long skippedFrames, long skippedDurationMs);

    /** One main-looper message took blockDurationMs milliseconds. */
    void onBlockMainThread(long blockDurationMs);

    /** The main thread's stack while it was blocked (may be null). */
    void onBlockTrace(String stack);
}
