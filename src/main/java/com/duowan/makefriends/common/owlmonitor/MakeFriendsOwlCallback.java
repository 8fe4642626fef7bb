package com.duowan.makefriends.common.owlmonitor;

import com.yy.mobile.util.log.LogFacade;

/**
 * Only logs each event as a warning under the "OwlMonitor" tag and takes no other action, so
 * adding a reaction means changing this class.
 */
public class MakeFriendsOwlCallback implements OwlMonitorCallback {
    @Override
    public void onSkippedUIFrames(long skipFrames, long timeUsed) {
        LogFacade.warn("OwlMonitor", "UI Skipped %d frames! Time used %d ms", skipFrames, timeUsed);
    }

    @Override
    public void onBlockMainThread(long blockTime) {
        LogFacade.warn("OwlMonitor", "MainLooper block %d ms", blockTime);
    }

    @Override
    public void onBlockTrace(String trace) {
        LogFacade.warn("OwlMonitor", "MainLooper trace %s", trace);
    }
}
