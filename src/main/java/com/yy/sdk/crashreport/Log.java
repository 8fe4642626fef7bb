/*
 * Three static log methods, i and two forms of e, each read the logger once and forward to it or
 * to android.util.Log; setLog is package-private and is called by the four-argument
 * CrashReport.init.
 */
package com.yy.sdk.crashreport;

/** The crash reporter's log: the host's ILog when one was given to init, else android.util.Log. */
public class Log {
    private static volatile ILog sLog;

    static void setLog(ILog log) {
        sLog = log;
    }

    public static void i(String tag, String msg) {
        // A local copy means a concurrent setLog cannot change the logger between the null check
        // and the call.
        ILog log = sLog;
        if (log != null) {
            log.i(tag, msg);
        } else {
            android.util.Log.i(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        ILog log = sLog;
        if (log != null) {
            log.e(tag, msg);
        } else {
            android.util.Log.e(tag, msg);
        }
    }

    public static void e(String tag, String msg, Throwable t) {
        ILog log = sLog;
        if (log != null) {
            log.e(tag, msg, t);
        } else {
            android.util.Log.e(tag, msg, t);
        }
    }
}
