/*
 * Holds the one process-wide log binder and creates SLogger front ends by tag or by class. Loggers
 * are not cached: each getLogger call returns a new SLogger, which looks the binder up through
 * getLogBinder on every line, as SLog does. Before any setLogBinder, the built-in logcat binder
 * formats each message and writes it with android.util.Log.
 */
package com.duowan.makefriends.framework.slog;

import android.util.Log;

/**
 * Hands out SLoggers. Until a binder is set, lines go to logcat.
 */
public final class SLoggerFactory {

    /** Read and replaced by reflection in RemoteGameDebugger.hookSLogger. */
    private static SLogBinder logBinder = new LogcatBinder();

    private SLoggerFactory() {
    }

    public static SLogger getLogger(String tag) {
        return new SLogger(tag);
    }

    /**
     * The tag is the simple name, so an anonymous class gives an empty tag.
     */
    public static SLogger getLogger(Class<?> claz) {
        return new SLogger(claz.getSimpleName());
    }

    /**
     * This and logger are plain aliases of getLogger(String).
     */
    public static SLogger create(String tag) {
        return getLogger(tag);
    }

    public static SLogger logger(String tag) {
        return getLogger(tag);
    }

    /**
     * A null binder is ignored, so the current binder stays in place. Loggers that already exist
     * pick up a new binder on their next line.
     */
    public static void setLogBinder(SLogBinder binder) {
        if (binder != null) {
            logBinder = binder;
        }
    }

    public static void initialize(SLogBinder binder) {
        setLogBinder(binder);
    }

    /**
     * Package-private; SLog and SLogger read it on every log call.
     */
    static SLogBinder getLogBinder() {
        return logBinder;
    }

    /**
     * Acts as its own factory and creates a new LogcatLogger for each request.
     */
    private static final class LogcatBinder implements SLogBinder, ILoggerFactory {
        @Override
        public ILoggerFactory getILoggerFactory() {
            return this;
        }

        @Override
        public SLogBindLogger getLogger(Class claz) {
            return new LogcatLogger(claz.getSimpleName());
        }

        @Override
        public SLogBindLogger getLogger(String name) {
            return new LogcatLogger(name);
        }
    }

    private static final class LogcatLogger implements SLogBinder.SLogBindLogger {
        private final String tag;

        LogcatLogger(String tag) {
            this.tag = tag == null ? "" : tag;
        }

        /**
         * Args are applied only when some are present: format("%d%%") returns the text unchanged.
         * A mismatch such as format("%d", "x") throws inside String.format, and the raw message is
         * returned instead.
         */
        private static String format(String msg, Object... args) {
            if (msg == null) {
                return "null";
            }
            if (args == null || args.length == 0) {
                return msg;
            }
            try {
                return String.format(msg, args);
            } catch (Exception e) {
                return msg;
            }
        }

        @Override
        public boolean isTraceEnable() {
            return false;
        }

        /**
         * Only info is reported as enabled, so callers that check debug or trace first skip their
         * output under logcat.
         */
        @Override
        public boolean isDebugEnable() {
            return false;
        }

        @Override
        public boolean isInfoEnable() {
            return true;
        }

        @Override
        public void verbose(String msg, Object... args) {
            Log.v(tag, format(msg, args));
        }

        /**
         * The tag parameter shadows the field, so these overloads log under the caller's tag
         * rather than the logger's own.
         */
        @Override
        public void verbose(String tag, String msg, Object... args) {
            Log.v(tag, format(msg, args));
        }

        @Override
        public void debug(String msg, Object... args) {
            Log.d(tag, format(msg, args));
        }

        @Override
        public void debug(String tag, String msg, Object... args) {
            Log.d(tag, format(msg, args));
        }

        @Override
        public void info(String msg, Object... args) {
            Log.i(tag, format(msg, args));
        }

        @Override
        public void info(String tag, String msg, Object... args) {
            Log.i(tag, format(msg, args));
        }

        @Override
        public void warn(String msg, Object... args) {
            Log.w(tag, format(msg, args));
        }

        @Override
        public void warn(String tag, String msg, Object... args) {
            Log.w(tag, format(msg, args));
        }

        @Override
        public void error(String msg, Object... args) {
            Log.e(tag, format(msg, args));
        }

        @Override
        public void error(String tag, String msg, Object... args) {
            Log.e(tag, format(msg, args));
        }

        /**
         * The cause is handed to Log.e, which appends its stack trace.
         */
        @Override
        public void error(String msg, Throwable t, Object... args) {
            Log.e(tag, format(msg, args), t);
        }

        @Override
        public void error(String tag, String msg, Throwable t, Object... args) {
            Log.e(tag, format(msg, args), t);
        }

        /**
         * Lines are written at once, so there is nothing to flush.
         */
        @Override
        public void flush() {
        }
    }
}
