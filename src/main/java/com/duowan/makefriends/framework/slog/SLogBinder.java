/*
 * Contract between the logging front ends and a backend: a binder supplies a factory, and the
 * factory's loggers write at five levels, with or without a tag per line and a cause.
 */
package com.duowan.makefriends.framework.slog;

/**
 * Binds the app's loggers to a log backend: SLoggerFactory asks the bound binder's factory for each logger.
 */
public interface SLogBinder {

    ILoggerFactory getILoggerFactory();

    /**
     * SLog calls the overloads that take a tag; SLogger calls those without one.
     */
    interface SLogBindLogger {
        boolean isTraceEnable();

        boolean isDebugEnable();

        boolean isInfoEnable();

        void verbose(String msg, Object... args);

        void verbose(String tag, String msg, Object... args);

        void debug(String msg, Object... args);

        void debug(String tag, String msg, Object... args);

        void info(String msg, Object... args);

        void info(String tag, String msg, Object... args);

        void warn(String msg, Object... args);

        void warn(String tag, String msg, Object... args);

        void error(String msg, Object... args);

        void error(String tag, String msg, Object... args);

        void error(String msg, Throwable t, Object... args);

        void error(String tag, String msg, Throwable t, Object... args);

        void flush();
    }
}
