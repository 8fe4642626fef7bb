/*
 * Each static call picks a level, handles a trailing Throwable, and passes the tag, message and
 * arguments to one shared backend logger. That logger is fetched lazily from SLoggerFactory's
 * current binder, and fetched again whenever the binder object changes. So lines logged before a
 * binder is set go to the fallback, and later lines switch to the new binder on their own. Many
 * methods are aliases that behave the same.
 */
package com.duowan.makefriends.framework.slog;

/**
 * Static logging by tag, through the log binder bound in SLoggerFactory. Format arguments follow
 * String.format; a Throwable given as the last argument is logged with its stack trace.
 */
public final class SLog {

    private SLog() {
    }

    /**
     * The binder the cached logger came from, compared by identity to see that the binder has been
     * swapped.
     */
    private static SLogBinder binder;
    private static SLogBinder.SLogBindLogger logger;

    /**
     * Synchronized so that concurrent first calls, or a swap, cannot leave logger paired with the
     * wrong binder. The backend logger is named SLog, but every call here passes its own tag.
     */
    private static synchronized SLogBinder.SLogBindLogger logger() {
        SLogBinder current = SLoggerFactory.getLogBinder();
        if (logger == null || current != binder) {
            binder = current;
            logger = current.getILoggerFactory().getLogger("SLog");
        }
        return logger;
    }

    /**
     * Only the last argument is checked: for args ("a", e, 3) no Throwable is found and e is
     * treated as an ordinary format argument.
     */
    private static Throwable lastThrowable(Object[] args) {
        if (args != null && args.length > 0 && args[args.length - 1] instanceof Throwable) {
            return (Throwable) args[args.length - 1];
        }
        return null;
    }

    public static void v(String tag, String msg, Object... args) {
        Throwable t = lastThrowable(args);
        if (t != null) {
            // At verbose, debug, info and warn level the stack trace text is appended to the
            // message. args is passed on unchanged, Throwable included.
            logger().verbose(tag, msg + " " + android.util.Log.getStackTraceString(t), args);
        } else {
            logger().verbose(tag, msg, args);
        }
    }
    public static void verbose(String tag, String msg, Object... args) {
        Throwable t = lastThrowable(args);
        if (t != null) {
            logger().verbose(tag, msg + " " + android.util.Log.getStackTraceString(t), args);
        } else {
            logger().verbose(tag, msg, args);
        }
    }
    public static void d(String tag, String msg, Object... args) {
        Throwable t = lastThrowable(args);
        if (t != null) {
            logger().debug(tag, msg + " " + android.util.Log.getStackTraceString(t), args);
        } else {
            logger().debug(tag, msg, args);
        }
    }
    /** State traces (timers, connection steps): logged at info level, like i. */
    public static void c(String tag, String msg, Object... args) {
        i(tag, msg, args);
    }
    /** An error with its cause. */
    public static void a(String tag, String msg, Throwable t) {
        logThrowable(tag, msg, t);
    }
    public static void debug(String tag, String msg, Object... args) {
        Throwable t = lastThrowable(args);
        if (t != null) {
            logger().debug(tag, msg + " " + android.util.Log.getStackTraceString(t), args);
        } else {
            logger().debug(tag, msg, args);
        }
    }
    public static void log(String tag, String msg, Object... args) {
        Throwable t = lastThrowable(args);
        if (t != null) {
            logger().debug(tag, msg + " " + android.util.Log.getStackTraceString(t), args);
        } else {
            logger().debug(tag, msg, args);
        }
    }
    public static void i(String tag, String msg, Object... args) {
        Throwable t = lastThrowable(args);
        if (t != null) {
            logger().info(tag, msg + " " + android.util.Log.getStackTraceString(t), args);
        } else {
            logger().info(tag, msg, args);
        }
    }
    public static void info(String tag, String msg, Object... args) {
        Throwable t = lastThrowable(args);
        if (t != null) {
            logger().info(tag, msg + " " + android.util.Log.getStackTraceString(t), args);
        } else {
            logger().info(tag, msg, args);
        }
    }
    public static void w(String tag, String msg, Object... args) {
        Throwable t = lastThrowable(args);
        if (t != null) {
            logger().warn(tag, msg + " " + android.util.Log.getStackTraceString(t), args);
        } else {
            logger().warn(tag, msg, args);
        }
    }
    public static void warn(String tag, String msg, Object... args) {
        Throwable t = lastThrowable(args);
        if (t != null) {
            logger().warn(tag, msg + " " + android.util.Log.getStackTraceString(t), args);
        } else {
            logger().warn(tag, msg, args);
        }
    }
    public static void e(String tag, String msg, Object... args) {
        Throwable t = lastThrowable(args);
        if (t != null) {
            // At error level the Throwable goes to the backend as the cause instead of being
            // appended to the message.
            logger().error(tag, msg, t, args);
        } else {
            logger().error(tag, msg, args);
        }
    }
    public static void error(String tag, String msg, Object... args) {
        Throwable t = lastThrowable(args);
        if (t != null) {
            logger().error(tag, msg, t, args);
        } else {
            logger().error(tag, msg, args);
        }
    }
    /**
     * This method and the four after it take the cause explicitly and log at error level with no
     * format arguments.
     */
    public static void exception(String tag, String msg, Throwable t) {
        logger().error(tag, msg, t);
    }
    public static void logException(String tag, String msg, Throwable t) {
        logger().error(tag, msg, t);
    }
    public static void errorWithThrowable(String tag, String msg, Throwable t) {
        logger().error(tag, msg, t);
    }
    public static void errorWithCause(String tag, String msg, Throwable t) {
        logger().error(tag, msg, t);
    }
    public static void logThrowable(String tag, String msg, Throwable t) {
        logger().error(tag, msg, t);
    }

    /**
     * The answer depends on the backend: the logcat fallback says false here but true in
     * isEnabled.
     */
    public static boolean isDebuggable() {
        return logger().isDebugEnable();
    }

    public static boolean isDebug() {
        return isDebuggable();
    }

    public static boolean isDebugEnabled() {
        return isDebuggable();
    }

    /**
     * Reports whether info level is enabled, not a general on/off switch.
     */
    public static boolean isEnabled() {
        return logger().isInfoEnable();
    }
}
