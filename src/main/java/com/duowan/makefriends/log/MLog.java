/*
 * Each instance carries a default tag, while the logger and minimum level are static and shared by
 * every instance. Writes are filtered by level and then go to the GeneralLogger when one exists,
 * or to logcat with the arguments already formatted. initialize may run again; it stops the old
 * logger and replaces it.
 */
package com.duowan.makefriends.log;

import android.util.Log;

import com.duowan.makefriends.framework.slog.SLogBinder;
import com.duowan.makefriends.log.logger.GeneralLogger;

/**
 * The app's file log behind SLog: an instance is the binding of one tag (see MLogLoggerFactory).
 * After initialize, lines go through a GeneralLogger into the log file; before it, to logcat.
 */
public class MLog implements SLogBinder.SLogBindLogger {
    /**
     * Stays null until initialize runs; while it is null, output falls back to logcat.
     */
    private static volatile GeneralLogger logger;
    private static volatile int level = 1;

    private final String tag;

    public MLog(String tag) {
        this.tag = tag;
    }

    /**
     * Synchronized so that two initialize calls cannot both stop and replace the logger at once.
     * The previous logger is stopped before the new one is built.
     */
    public static synchronized void initialize(String logDir, LogOptions options) {
        if (logger != null) {
            logger.stop();
        }
        level = options.logLevel;
        logger = GeneralLogger.Builder.create(logDir, options.logFileName)
                .setLevel(options.logLevel)
                .setConsoleLogEnabled(options.optionFlag)
                .build();
    }

    /**
     * A tag that is not a String is named by its class's simple name, and a null tag becomes
     * empty.
     */
    private static String tagOf(Object tag) {
        if (tag == null) return "";
        if (tag instanceof String) return (String) tag;
        return tag.getClass().getSimpleName();
    }

    /**
     * Only the logcat path formats here. A format that does not match its arguments yields the raw
     * message instead of throwing.
     */
    private static String format(String msg, Object... args) {
        if (msg == null) return "";
        if (args == null || args.length == 0) return msg;
        try {
            return String.format(msg, args);
        } catch (Exception e) {
            return msg;
        }
    }

    /**
     * For error calls without an explicit Throwable, a Throwable given as the last argument is
     * taken as the exception.
     */
    private static Throwable lastThrowable(Object... args) {
        return args != null && args.length > 0 && args[args.length - 1] instanceof Throwable
                ? (Throwable) args[args.length - 1] : null;
    }

    private static void write(int lvl, Object tagObj, Throwable t, String msg, Object... args) {
        // Levels below the minimum are dropped. With level 3, for example, verbose and debug lines
        // are discarded.
        if (lvl < level) return;
        String tag = tagOf(tagObj);
        // A local copy keeps one logger for the whole write, even if initialize swaps it
        // concurrently.
        GeneralLogger l = logger;
        if (l == null) {
            String text = format(msg, args);
            switch (lvl) {
                case 1: Log.v(tag, text, t); break;
                case 2: Log.d(tag, text, t); break;
                case 3: Log.i(tag, text, t); break;
                case 4: Log.w(tag, text, t); break;
                default: Log.e(tag, text, t); break;
            }
            return;
        }
        switch (lvl) {
            case 1: l.v(tag, msg, args); break;
            case 2: l.d(tag, msg, args); break;
            case 3: l.i(tag, msg, args); break;
            case 4: l.w(tag, msg, args); break;
            default:
                // The throwable goes to the logger only for errors; for lower levels, t is not
                // passed on.
                if (t != null) l.e(tag, t, msg, args); else l.e(tag, msg, args);
                break;
        }
    }

    public static void flushLog() {
        GeneralLogger l = logger;
        if (l != null) l.flush();
    }

    // ---- SLog binding of one tag ----

    @Override
    public boolean isTraceEnable() {
        // These checks follow the shared level, so with level 2 trace is off while debug and info
        // are on.
        return level <= 1;
    }

    @Override
    public boolean isDebugEnable() {
        return level <= 2;
    }

    @Override
    public boolean isInfoEnable() {
        return level <= 3;
    }

    @Override
    public void verbose(String msg, Object... args) {
        write(1, tag, null, msg, args);
    }

    @Override
    public void verbose(String tag, String msg, Object... args) {
        // Overloads that take a tag use it in place of this instance's tag.
        write(1, tag, null, msg, args);
    }

    @Override
    public void debug(String msg, Object... args) {
        write(2, tag, null, msg, args);
    }

    @Override
    public void debug(String tag, String msg, Object... args) {
        write(2, tag, null, msg, args);
    }

    @Override
    public void info(String msg, Object... args) {
        write(3, tag, null, msg, args);
    }

    @Override
    public void info(String tag, String msg, Object... args) {
        write(3, tag, null, msg, args);
    }

    @Override
    public void warn(String msg, Object... args) {
        write(4, tag, null, msg, args);
    }

    @Override
    public void warn(String tag, String msg, Object... args) {
        write(4, tag, null, msg, args);
    }

    @Override
    public void error(String msg, Object... args) {
        write(5, tag, lastThrowable(args), msg, args);
    }

    @Override
    public void error(String tag, String msg, Object... args) {
        write(5, tag, lastThrowable(args), msg, args);
    }

    @Override
    public void error(String msg, Throwable t, Object... args) {
        write(5, tag, t, msg, args);
    }

    @Override
    public void error(String tag, String msg, Throwable t, Object... args) {
        write(5, tag, t, msg, args);
    }

    @Override
    public void flush() {
        flushLog();
    }
}
