/*
 * Holds TimeUnit constants, a compact local timestamp, an H:mm:ss duration string, and the
 * calendar fields of an instant read in the device's default time zone.
 */
package com.yy.mobile.util;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Time units, timestamps and parts of a time.
 */
public class TimeUtils {

    public static final TimeUnit HOUR = TimeUnit.HOURS;
    public static final TimeUnit MINUTE = TimeUnit.MINUTES;
    public static final TimeUnit SECOND = TimeUnit.SECONDS;
    public static final TimeUnit TIMEOUT_UNIT = TimeUnit.SECONDS;

    /** Current time as yyyyMMddHHmmss. */
    public static String getTimestamp() {
        return DateFormatUtils.getDateFormat("yyyyMMddHHmmss").format(System.currentTimeMillis());
    }

    /** A duration in milliseconds as H:mm:ss. */
    public static String formatTime(long millis) {
        // Integer division drops the sub-second part. For 3,725,000 ms: 3725 s gives hours 1,
        // minutes 3725/60%60 = 2 and seconds 5, so "1:02:05". Hours are not wrapped at 24.
        long seconds = millis / 1000;
        return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    public static int getHour(long millis) {
        return field(millis, Calendar.HOUR_OF_DAY);
    }

    public static int getMinute(long millis) {
        return field(millis, Calendar.MINUTE);
    }

    public static int getSecond(long millis) {
        return field(millis, Calendar.SECOND);
    }

    private static int field(long millis, int field) {
        // A fresh Calendar per call, in the default zone and locale, so the same millis can give
        // different fields on devices set to other zones.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar.get(field);
    }
}
