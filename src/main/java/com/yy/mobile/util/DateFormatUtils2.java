package com.yy.mobile.util;

import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Formats times with the word patterns of the screens ("year-mon-day hour:min:sec"); holds the
 * timeout units the message screens use.
 */
public class DateFormatUtils2 {

    public static final TimeUnit SECONDS = TimeUnit.SECONDS;
    public static final TimeUnit DEFAULT = TimeUnit.SECONDS;
    public static final Delay formatter = new Delay();

    /** Seconds to milliseconds for postDelayed. */
    public static class Delay {
        public long delayMillis(long seconds) {
            return TimeUnit.SECONDS.toMillis(seconds);
        }
    }

    /** "year-mon-day hour:min:sec" to the SimpleDateFormat pattern "yyyy-MM-dd HH:mm:ss". */
    public static String toPattern(String wordPattern) {
        return wordPattern.replace("year", "yyyy").replace("mon", "MM").replace("day", "dd")
                .replace("hour", "HH").replace("min", "mm").replace("sec", "ss");
    }

    public static String formatTime(long millis, String wordPattern) {
        return DateFormatUtils.getDateFormat(toPattern(wordPattern)).format(new Date(millis));
    }

    public static String format(long millis, String wordPattern) {
        return formatTime(millis, wordPattern);
    }

    public static String formatMillis(long millis) {
        return formatTime(millis, "yearmondayhourminsec");
    }
}
