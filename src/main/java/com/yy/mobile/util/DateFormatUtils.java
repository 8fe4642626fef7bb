package com.yy.mobile.util;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Per-thread cached SimpleDateFormat instances, plus the thread and memory helpers kept beside them.
 */
public class DateFormatUtils {

    private static final ThreadLocal<Map<String, SimpleDateFormat>> FORMATS = new ThreadLocal<Map<String, SimpleDateFormat>>() {
        @Override
        protected Map<String, SimpleDateFormat> initialValue() {
            return new HashMap<>();
        }
    };

    /** A SimpleDateFormat for the pattern, cached for the calling thread (SimpleDateFormat is not thread safe). */
    public static SimpleDateFormat getDateFormat(String pattern) {
        Map<String, SimpleDateFormat> map = FORMATS.get();
        SimpleDateFormat format = map.get(pattern);
        if (format == null) {
            format = new SimpleDateFormat(pattern, Locale.getDefault());
            map.put(pattern, format);
        }
        return format;
    }

    public static SimpleDateFormat getSimpleDateFormat(String pattern) {
        return getDateFormat(pattern);
    }

    public static SimpleDateFormat getFormat(String pattern) {
        return getDateFormat(pattern);
    }

    /** Names the calling thread, so that it can be told apart in traces. */
    public static void markThread(String name) {
        Thread.currentThread().setName(name);
    }

    /** Heap in use by this process, in KB. */
    public static long getMemUsed() {
        Runtime runtime = Runtime.getRuntime();
        return (runtime.totalMemory() - runtime.freeMemory()) / 1024;
    }

    /** Heap still free for this process, in KB. */
    public static long getMemAvailable() {
        Runtime runtime = Runtime.getRuntime();
        return (runtime.maxMemory() - (runtime.totalMemory() - runtime.freeMemory())) / 1024;
    }
}
