/*
 * Keeps a singleton estimate of server time. setServerTime records a server UTC value together
 * with the monotonic clock reading, and getServerTime adds the monotonic time that has passed
 * since then. Until setServerTime runs, the device wall clock seeds the estimate.
 */
package com.duowan.makefriends.framework.util;

import android.os.SystemClock;

import com.duowan.makefriends.framework.slog.SLog;

public class ServerTime {
    public final static String TAG = "ServerTime";
    // 记录最后一次的服务器时间(服务器utc毫秒时间)
    public volatile long serverUtcMillis = 0;
    // 从开机时间到初始化serverUtcMillis时间所过去的时间 （MILLISECSONDS）
    public long elapsedRealtimeBase;

    private ServerTime() {
        serverUtcMillis = System.currentTimeMillis();
        elapsedRealtimeBase = SystemClock.elapsedRealtime();
    }

    public static ServerTime instance = new ServerTime();

    public void setServerTime(long utcMillis) {
        SLog.info(TAG, "utcdata=" + TimeUtil.formatSlashDateTime(utcMillis));
        this.serverUtcMillis = utcMillis;
        elapsedRealtimeBase = SystemClock.elapsedRealtime();
    }

    // 得到当前时间，utcMills
    public long getServerTime() {
        long elapsedRealtimeNow = SystemClock.elapsedRealtime();
        long elapsedTime = elapsedRealtimeNow - elapsedRealtimeBase;
        // For example, 1,000,000 set when elapsedRealtime was 5,000 gives 1,003,000 once
        // elapsedRealtime reaches 8,000; changes to the wall clock do not affect the result.
        return serverUtcMillis + elapsedTime;
    }
}
