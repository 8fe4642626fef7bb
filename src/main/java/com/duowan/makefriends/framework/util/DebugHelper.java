package com.duowan.makefriends.framework.util;

import android.util.Log;

/**
 * Text of exceptions for the log.
 */
public final class DebugHelper {

    private DebugHelper() {
    }

    public static String getStackTraceString(Throwable t) {
        return Log.getStackTraceString(t);
    }

    /** The exception's class and message, without the stack. */
    public static String getLogMsg(Throwable t) {
        return t == null ? "" : t.getClass().getSimpleName() + ": " + t.getMessage();
    }
}
