/*
 * Formats with one pattern through a ThreadLocal, so each thread uses its own SimpleDateFormat,
 * which cannot be shared across threads.
 */
package com.yy.mobile.util.log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Thread-safe date formatter for one pattern.
 */
public class FastDateFormat {

    private final ThreadLocal<SimpleDateFormat> mFormat;

    private FastDateFormat(final String pattern) {
        mFormat = new ThreadLocal<SimpleDateFormat>() {
            @Override
            protected SimpleDateFormat initialValue() {
                // Runs on a thread's first format call, so the default locale is read then, not
                // when the instance is built.
                return new SimpleDateFormat(pattern, Locale.getDefault());
            }
        };
    }

    /**
     * Builds a new instance on every call; nothing is cached per pattern.
     */
    public static FastDateFormat getInstance(String pattern) {
        return new FastDateFormat(pattern);
    }

    public String format(long millis) {
        return mFormat.get().format(new Date(millis));
    }

    public String format(Date date) {
        return mFormat.get().format(date);
    }
}
