package com.bratevik.report;

/**
 * Receives the protocol SDK's log lines (CameraLog.setLogger) so that the app can route them.
 */
public interface Logger2 {
    void verbose(String tag, String msg);

    void debug(String tag, String msg);

    void info(String tag, String msg);

    void warn(String tag, String msg);

    void error(String tag, String msg);

    void error(String tag, String msg, Throwable e);
}
