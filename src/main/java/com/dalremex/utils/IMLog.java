package com.dalremex.utils;

import com.duowan.mobile.utils.CameraLog;

/**
 * Log of the IM SDK; a tag is a String or an object, a message with arguments a format pattern.
 */
public class IMLog {
    /** The app's sink (registerLogger); while none is set the lines go to CameraLog. */
    private static volatile ILog sLogger;

    public static void registerLogger(ILog logger) {
        sLogger = logger;
    }

    public static void debug(Object tag, String format, Object... args) {
        ILog logger = sLogger;
        if (logger != null) {
            logger.debug(String.valueOf(tag), text(format, args));
        } else {
            CameraLog.debug(tag, format, args);
        }
    }

    public static void info(Object tag, String format, Object... args) {
        ILog logger = sLogger;
        if (logger != null) {
            logger.info(String.valueOf(tag), text(format, args));
        } else {
            CameraLog.info(tag, format, args);
        }
    }

    public static void warn(Object tag, String format, Object... args) {
        ILog logger = sLogger;
        if (logger != null) {
            logger.warn(String.valueOf(tag), text(format, args));
        } else {
            CameraLog.warn(tag, format, args);
        }
    }

    public static void error(Object tag, String format, Object... args) {
        ILog logger = sLogger;
        if (logger != null) {
            logger.error(String.valueOf(tag), text(format, args));
        } else {
            CameraLog.error(tag, format, args);
        }
    }

    /** The message with its arguments filled in (the text itself when it is no pattern for them). */
    private static String text(String format, Object... args) {
        if (format == null || args == null || args.length == 0) {
            return format;
        }
        try {
            return String.format(format, args);
        } catch (RuntimeException e) {
            return format;
        }
    }
}
