package com.dalremex.utils;

/**
 * A log sink the app can hand to the IM SDK (IMLog.registerLogger): every SDK log line then goes
 * to it, with its tag and the formatted message.
 */
public interface ILog {
    void verbose(String tag, String msg);

    void debug(String tag, String msg);

    void info(String tag, String msg);

    void warn(String tag, String msg);

    void error(String tag, String msg);

    void error(String tag, String msg, Throwable throwable);
}
