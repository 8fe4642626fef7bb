package com.yy.mobile.util;

/** Intervals of the app's scheduled work. */
public class Schedules {
    public static final Schedules instance = new Schedules();

    /** The length of the given number of minutes, in milliseconds. */
    public long millisOf(long minutes) {
        return minutes * 60L * 1000L;
    }
}
