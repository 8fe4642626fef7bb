/*
 * Time gate against repeated triggers. checkAction tells whether at least the configured number of
 * uptime milliseconds have passed since the last markAction. Checking records nothing, so the
 * caller must call markAction itself after acting.
 */
package com.duowan.makefriends.common;

import android.os.SystemClock;
import android.support.annotation.IntRange;

import com.yy.mobile.util.log.LogFacade;

/**
 * 记录事件动作与执行事件间隔的类，提供简单的解决重复触发的机制
 *
 */
public class ActionInterval {
    private static final String TAG = "ActionInterval";

    long interval = 0;
    // 上次执行动作的时间
    long lastTimestamp = 0;

    /**
     * @param min_interval : 最小重复间隔
     */
    public ActionInterval(@IntRange(from = 0) int min_interval) {
        this.interval = Math.max(0, min_interval);
        if (min_interval < 0) {
            LogFacade.error(TAG, "[ActionInterval] wrong interval: %d", min_interval);
        }
    }

    public boolean checkAction() {
        long t = SystemClock.uptimeMillis();
        // With an interval of 500 and a mark at 1000, a check at 1400 gives false and a check at
        // 1500 gives true.
        return (t - lastTimestamp >= interval);
    }

    public void markAction() {
        lastTimestamp = SystemClock.uptimeMillis();
    }
}
