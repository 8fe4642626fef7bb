package com.duowan.makefriends.common.owlmonitor;

/**
 * Reports of main-thread stalls and dropped frames; all three methods are called with plain values
 * and return nothing.
 */
public interface OwlMonitorCallback {
    public void onSkippedUIFrames(long skipFrames, long timeUsed);
    public void onBlockMainThread(long blockTime);
    public void onBlockTrace(String s);
}
