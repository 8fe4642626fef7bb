/*
 * Static wrappers that give IM code the shared server clock and relative-time formatting.
 */
package com.duowan.makefriends.im;

import com.duowan.makefriends.framework.util.ServerTime;
import com.duowan.makefriends.framework.util.TimeUtil;

public class ImTimeStamp {

    public static long getServerTime() {
        return ServerTime.instance.getServerTime();
    }

    public static String formatTime(long timeInMills) {
        return TimeUtil.getRelativeTime(timeInMills);
    }
}
