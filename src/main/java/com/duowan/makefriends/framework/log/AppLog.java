package com.duowan.makefriends.framework.log;

import com.duowan.makefriends.framework.slog.SLog;

/** The app's tagged log calls (format and arguments as String.format), written through SLog. */
public final class AppLog {
    private AppLog() {
    }

    public static void debug(String tag, String msg, Object... args) {
        SLog.debug(tag, msg, args);
    }

    public static void info(String tag, String msg, Object... args) {
        SLog.info(tag, msg, args);
    }

    public static void warn(String tag, String msg, Object... args) {
        SLog.warn(tag, msg, args);
    }

    public static void error(String tag, String msg, Object... args) {
        SLog.error(tag, msg, args);
    }
}
