/*
 * Rate-limits room joins: allowJoin approves at most one call per two seconds of elapsed realtime,
 * and records the time only when it approves.
 */
package com.duowan.makefriends.common.timeutil;

import android.os.SystemClock;

public class JoinRoomTimeCheck {

    private JoinRoomTimeCheck(){}

    private static long lastCheckTime = 0;
    public static boolean allowJoin() {
        long nowMs = SystemClock.elapsedRealtime();
        long deltaMs = nowMs - lastCheckTime;
        if( deltaMs < 2000 ) {
            return false;
        } else {
            lastCheckTime = nowMs;
            return true;
        }
    }
}
