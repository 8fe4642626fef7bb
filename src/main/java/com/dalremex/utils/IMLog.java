package com.dalremex.utils;

import com.duowan.mobile.utils.CameraLog;

/**
 * Log of the IM SDK; a tag is a String or an object, a message with arguments a format pattern.
 */
public class IMLog {
    public static void debug(Object tag, String format, Object... args) {
        CameraLog.debug(tag, format, args);
    }

    public static void info(Object tag, String format, Object... args) {
        CameraLog.info(tag, format, args);
    }

    public static void warn(Object tag, String format, Object... args) {
        CameraLog.warn(tag, format, args);
    }

    public static void error(Object tag, String format, Object... args) {
        CameraLog.error(tag, format, args);
    }
}
