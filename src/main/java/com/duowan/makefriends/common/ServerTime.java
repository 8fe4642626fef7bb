/*
 * Keeps a server-based UTC clock in milliseconds. getDate adds the monotonic ticks counted since
 * the last set, so changes to the device clock do not move it.
 */
package com.duowan.makefriends.common;

import android.os.SystemClock;

import com.yy.mobile.util.log.LogFacade;

/*
    设置服务器UTC时间的同时，本地会记录下CPU计时。
    此后，通过CPU计时的时差 + 服务器时间 来计算出一个新的服务器UTC时间。
 */
public class ServerTime {
    public static final String TAG = ServerTime.class.getSimpleName();
    public static ServerTime instance = new ServerTime();

    public volatile long mUTCServerDate = 0;
    public long CPUTickWhenSet = 0;

    /**
     * Until setServerTime is called, getDate follows the device clock.
     */
    private ServerTime(){
        mUTCServerDate = System.currentTimeMillis();
        CPUTickWhenSet = SystemClock.elapsedRealtime();
    }

    public void setServerTime(long servertime){
        mUTCServerDate = servertime;
        CPUTickWhenSet = SystemClock.elapsedRealtime();
        LogFacade.info(this, "mUTCServerDate:%d CPUTickWhenSet:%d", mUTCServerDate, CPUTickWhenSet);
    }

    public long getDate(){
        // For example, a server time of 1,000,000 set at tick 5,000 reads 1,003,000 at tick 8,000.
        return SystemClock.elapsedRealtime() - CPUTickWhenSet + mUTCServerDate;
    }
}
