/*
 * Logging contract with one method per severity taking a format string and arguments, an error
 * variant with a Throwable, flush and stop.
 */
package com.duowan.makefriends.log.logger;

/**
 * 日志器接口
 */
public interface ILogger {
    void v(String tag, String message, Object... args);
    void d(String tag, String message, Object... args);
    void i(String tag, String message, Object... args);
    void w(String tag, String message, Object... args);
    void e(String tag, String message, Object... args);

    void e(String tag, Throwable e, String message, Object... args);
    void flush();
    void stop();
}
