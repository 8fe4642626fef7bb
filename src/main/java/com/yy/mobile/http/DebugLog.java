/*
 * Forwards every call to LogFacade under the fixed tag "HttpLog"; most methods are alternate names
 * for one level, so short and long forms end at the same LogFacade method.
 */
package com.yy.mobile.http;

import com.yy.mobile.util.log.LogFacade;

/**
 * Log of the network and image code, under the tag "HttpLog"; format and arguments as in String.format.
 */
public class DebugLog {

    private static final String TAG = "HttpLog";

    public static void verbose(String msg, Object... args) {
        LogFacade.verbose(TAG, msg, args);
    }

    public static void d(String msg, Object... args) {
        LogFacade.debug(TAG, msg, args);
    }

    public static void debug(String msg, Object... args) {
        d(msg, args);
    }

    public static void i(String msg, Object... args) {
        LogFacade.info(TAG, msg, args);
    }

    public static void info(String msg, Object... args) {
        i(msg, args);
    }

    public static void w(String msg, Object... args) {
        LogFacade.warn(TAG, msg, args);
    }

    public static void logWarning(String msg, Object... args) {
        w(msg, args);
    }

    /**
     * Logs at error level without a throwable; the Throwable-first overloads below log an
     * exception instead.
     */
    public static void error(String msg, Object... args) {
        LogFacade.error(TAG, msg, args);
    }

    public static void logError(String msg, Object... args) {
        error(msg, args);
    }

    /**
     * Passes the message and throwable with no format arguments.
     */
    public static void e(String msg, Throwable t) {
        LogFacade.exception(TAG, msg, t);
    }

    /**
     * Throwable first, then a format message and its arguments, all handed to LogFacade.exception.
     */
    public static void e(Throwable t, String msg, Object... args) {
        LogFacade.exception(TAG, msg, t, args);
    }

    public static void error(Throwable t, String msg, Object... args) {
        e(t, msg, args);
    }

    public static void logException(Throwable t, String msg, Object... args) {
        e(t, msg, args);
    }
}
