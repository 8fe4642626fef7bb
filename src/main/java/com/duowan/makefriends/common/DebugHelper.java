package com.duowan.makefriends.common;

import android.util.Log;

/** Text forms of exceptions for log lines. */
public class DebugHelper {

    /** The exception's class and message. */
    public static String getLogMsg(Throwable e) {
        return e == null ? "" : e.getClass().getName() + ": " + e.getMessage();
    }

    public static String getStackTraceString(Throwable e) {
        return Log.getStackTraceString(e);
    }
}
