package com.yy.androidlib.util.logging;

import android.util.Log;

import java.util.Arrays;
import java.util.IllegalFormatException;

/**
 * Static log calls: the first argument is the tag, a String or the calling object (its class name
 * is used). The message is a format for the remaining arguments; a Throwable given last is logged
 * with its stack trace.
 */
public final class Logger {

    /** Log levels, as a log appender receives them. */
    public enum Level { VERBOSE, DEBUG, INFO, WARN, ERROR }

    /** A destination of log lines (for example the SDK's native log). */
    public interface Appender {
        void write(Level level, Object tag, String message);
    }

    private Logger() {
    }

    public static void verbose(Object tag, String format, Object... args) {
        log(Log.VERBOSE, tag, format, args);
    }

    public static void debug(Object tag, String format, Object... args) {
        log(Log.DEBUG, tag, format, args);
    }

    public static void info(Object tag, String format, Object... args) {
        log(Log.INFO, tag, format, args);
    }

    public static void warn(Object tag, String format, Object... args) {
        log(Log.WARN, tag, format, args);
    }

    public static void error(Object tag, String format, Object... args) {
        log(Log.ERROR, tag, format, args);
    }

    /** An error with its cause; the tag is also the message. */
    public static void error(Object tag, Throwable error) {
        log(Log.ERROR, tag, String.valueOf(tag), error);
    }

    private static void log(int priority, Object tag, String format, Object... args) {
        String tagText = tag instanceof String ? (String) tag : tag == null ? "null" : tag.getClass().getSimpleName();
        Throwable error = null;
        if (args != null && args.length > 0 && args[args.length - 1] instanceof Throwable) {
            error = (Throwable) args[args.length - 1];
            args = Arrays.copyOf(args, args.length - 1);
        }
        String message = String.valueOf(format);
        if (args != null && args.length > 0) {
            try {
                message = String.format(message, args);
            } catch (IllegalFormatException e) {
                message = message + " " + Arrays.toString(args);
            }
        }
        if (error != null) {
            message = message + '\n' + Log.getStackTraceString(error);
        }
        Log.println(priority, tagText, message);
    }
}
