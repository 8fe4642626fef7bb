/*
 * Logging contract that takes a tag with every line, at five levels; one error overload also
 * carries a cause for its stack trace.
 */
package com.duowan.makefriends.framework.slog;

/**
 * A logger told the tag with each line.
 */
public interface STagLogger {

    void verbose(String tag, String msg, Object... args);

    void debug(String tag, String msg, Object... args);

    void info(String tag, String msg, Object... args);

    void warn(String tag, String msg, Object... args);

    void error(String tag, String msg, Object... args);

    void error(String tag, String msg, Throwable t, Object... args);
}
