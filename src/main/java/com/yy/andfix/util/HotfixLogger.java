/*
 * Thin wrapper over android.util.Log that adds a fixed prefix to every tag and replaces a null
 * message with a placeholder, so callers can log nullable strings at any level.
 */
package com.yy.andfix.util;

import android.util.Log;

/**
 * {@link HotfixLogger} logs message using {@link android.util.Log}. If hotfix module outputs logger, using this
 * method instead.
 */
public class HotfixLogger {

    /**
     * Prepended to each caller tag, so the tag "HttpUtil" is logged as "[hotfix] HttpUtil".
     */
    private final static String PREFIX = "[hotfix] ";

    public static void debug(String tag, String msg) {
        Log.d(PREFIX + tag, messageOrDefault(msg));
    }

    public static void verbose(String tag, String msg) {
        Log.v(PREFIX + tag, messageOrDefault(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(PREFIX + tag, messageOrDefault(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(PREFIX + tag, messageOrDefault(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(PREFIX + tag, messageOrDefault(msg));
    }

    private static String messageOrDefault(String msg) {
        return msg != null ? msg : "empty message";
    }
}
