/*
 * Holds one process-wide timestamp of the last prop use, with a static getter and setter.
 */
package com.duowan.makefriends.gift.model;

public class GiftUtils {

    static long lastPropUsedTime;

    public static long getLastPropUsedTime() {
        return lastPropUsedTime;
    }

    public static void setLastPropUsedTime(long time) {
        lastPropUsedTime = time;
    }

}
