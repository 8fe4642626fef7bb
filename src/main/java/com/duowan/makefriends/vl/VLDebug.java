package com.duowan.makefriends.vl;

import com.duowan.makefriends.BuildConfig;
import com.yy.mobile.util.log.LogFacade;

/**
 * Debug helpers of the VL layer: log lines under the tag "VLDebug" and assertions that log (and
 * throw in debug builds) when a condition fails.
 */
public class VLDebug {

    private static final String TAG = "VLDebug";

    public static String toDesc() {
        return BuildConfig.DEBUG ? "debug" : "release";
    }

    public static void Assert(boolean condition) {
        if (!condition) {
            AssertionError error = new AssertionError("VLDebug.Assert failed");
            LogFacade.error(TAG, error);
            if (BuildConfig.DEBUG) {
                throw error;
            }
        }
    }

    public static void logI(String format, Object... args) {
        LogFacade.info(TAG, text(format, args));
    }

    public static void logD(String format, Object... args) {
        LogFacade.debug(TAG, text(format, args));
    }

    public static void logE(String format, Object... args) {
        LogFacade.error(TAG, text(format, args));
    }

    /** A format with '%' is filled with the args; otherwise the args are joined after it. */
    static String text(String format, Object... args) {
        if (args == null || args.length == 0) {
            return String.valueOf(format);
        }
        if (format != null && format.indexOf('%') >= 0) {
            try {
                return String.format(format, args);
            } catch (RuntimeException e) {
                // falls through to the joined form
            }
        }
        StringBuilder sb = new StringBuilder(String.valueOf(format));
        for (Object arg : args) {
            sb.append(' ').append(arg);
        }
        return sb.toString();
    }
}
