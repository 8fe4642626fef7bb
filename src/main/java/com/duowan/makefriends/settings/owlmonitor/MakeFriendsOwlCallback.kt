/*
 * Turns each OwlMonitor report of skipped frames, main-looper blocking or a block stack trace into
 * a warning log under the OwlMonitor tag, and keeps no state.
 */
package com.duowan.makefriends.settings.owlmonitor

import com.duowan.makefriends.framework.owlmonitor.OwlMonitorCallback
import com.duowan.makefriends.framework.slog.SLog

private const val TAG = "OwlMonitor"

class MakeFriendsOwlCallback : OwlMonitorCallback {

    override fun onSkippedUIFrames(skippedFrames: Long, skippedDurationMs: Long) {
        SLog.warn(TAG, "UI Skipped $skippedFrames frames! Time used $skippedDurationMs ms")
    }

    override fun onBlockMainThread(blockDurationMs: Long) {
        SLog.warn(TAG, "MainLooper block $blockDurationMs ms")
    }

    /**
     * A null stack is logged as the text null.
     */
    override fun onBlockTrace(stack: String?) {
        SLog.warn(TAG, "MainLooper trace $stack")
    }
}
