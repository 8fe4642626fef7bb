// Stand-in for the video library's YMFLog (maker media framework SDK, not served): logs through the registered ILog, else nowhere.
package com.yy.mediaframework.utils;

public class YMFLog {
    private static volatile ILog logger;

    public static void registerLogger(ILog log) {
        logger = log;
    }

    public static void info(String tag, String msg) {
        ILog l = logger;
        if (l != null) {
            l.info(tag, msg);
        }
    }

    public static void error(String tag, String msg) {
        ILog l = logger;
        if (l != null) {
            l.error(tag, msg);
        }
    }
}
