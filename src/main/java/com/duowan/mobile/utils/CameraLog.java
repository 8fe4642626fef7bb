package com.duowan.mobile.utils;

import android.util.Log;

import com.bratevik.report.Logger2;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Locale;

/**
 * Log of the media and signal SDK. A tag is a String or an object (its class's simple name); a
 * message with arguments is a String.format pattern. Lines go to the logger set by setLogger, or
 * to android.util.Log when none is set. Lines below the level set by setLogLevel are dropped.
 */
public class CameraLog {
    public static final int LEVEL_VERBOSE = 0;
    public static final int LEVEL_DEBUG = 1;
    public static final int LEVEL_INFO = 2;
    public static final int LEVEL_WARN = 3;
    public static final int LEVEL_ERROR = 4;

    private static volatile Logger2 sLogger;
    /**
     * Volatile so that settings made on one thread are seen by logging threads. The levels rise
     * from 0 to 4.
     */
    private static volatile int sLevel = LEVEL_VERBOSE;

    public static void setLogger(Logger2 logger) {
        sLogger = logger;
    }

    public static void setLogLevel(int level) {
        sLevel = level;
    }

    static String tag(Object obj) {
        // Null gives "CameraLog", a String is used as it is, a Class gives its simple name, and
        // any other object gives its class's simple name.
        if (obj == null) {
            return "CameraLog";
        }
        if (obj instanceof String) {
            return (String) obj;
        }
        if (obj instanceof Class) {
            return ((Class<?>) obj).getSimpleName();
        }
        return obj.getClass().getSimpleName();
    }

    static String format(String format, Object... args) {
        if (format == null) {
            return "null";
        }
        // Without arguments the pattern is not parsed, so a '%' in a plain message is kept.
        // Locale.US keeps numbers the same on every device. Example: ("fps %d", 30) gives "fps
        // 30", while ("fps %d", "x") throws and gives "fps %d".
        if (args == null || args.length == 0) {
            return format;
        }
        try {
            return String.format(Locale.US, format, args);
        } catch (RuntimeException e) {
            return format;
        }
    }

    private static void write(int level, Object obj, String msg, Throwable t) {
        if (level < sLevel) {
            return;
        }
        String tag = tag(obj);
        // Read once, so a concurrent setLogger cannot switch loggers midway through this line.
        Logger2 logger = sLogger;
        if (logger != null) {
            switch (level) {
                case LEVEL_VERBOSE: logger.verbose(tag, msg); break;
                case LEVEL_DEBUG: logger.debug(tag, msg); break;
                case LEVEL_INFO: logger.info(tag, msg); break;
                case LEVEL_WARN: logger.warn(tag, msg); break;
                // Covers LEVEL_ERROR and any higher level. Only this branch passes the throwable
                // on.
                default:
                    if (t != null) {
                        logger.error(tag, msg, t);
                    } else {
                        logger.error(tag, msg);
                    }
            }
            return;
        }
        switch (level) {
            case LEVEL_VERBOSE: Log.v(tag, msg); break;
            case LEVEL_DEBUG: Log.d(tag, msg); break;
            case LEVEL_INFO: Log.i(tag, msg); break;
            case LEVEL_WARN: Log.w(tag, msg); break;
            default: Log.e(tag, msg, t);
        }
    }

    public static void verbose(Object obj, String format, Object... args) {
        write(LEVEL_VERBOSE, obj, format(format, args), null);
    }

    /**
     * Logs at the verbose level, exactly like verbose.
     */
    public static void trace(Object obj, String format, Object... args) {
        write(LEVEL_VERBOSE, obj, format(format, args), null);
    }

    public static void debug(Object obj, String format, Object... args) {
        write(LEVEL_DEBUG, obj, format(format, args), null);
    }

    public static void debugFormat(Object obj, String format, Object... args) {
        debug(obj, format, args);
    }

    /**
     * This method and the other one-letter methods log msg verbatim, without formatting.
     */
    public static void d(Object obj, String msg) {
        write(LEVEL_DEBUG, obj, msg, null);
    }

    public static void info(Object obj, String format, Object... args) {
        write(LEVEL_INFO, obj, format(format, args), null);
    }

    public static void infoFormat(Object obj, String format, Object... args) {
        info(obj, format, args);
    }

    public static void i(Object obj, String msg) {
        write(LEVEL_INFO, obj, msg, null);
    }

    public static void warn(Object obj, String format, Object... args) {
        write(LEVEL_WARN, obj, format(format, args), null);
    }

    public static void w(Object obj, String msg) {
        write(LEVEL_WARN, obj, msg, null);
    }

    public static void error(Object obj, String format, Object... args) {
        write(LEVEL_ERROR, obj, format(format, args), null);
    }

    public static void error(Object obj, Throwable t) {
        // The message is the throwable's toString, and the throwable itself goes to the logger for
        // the stack.
        write(LEVEL_ERROR, obj, String.valueOf(t), t);
    }

    public static void errorFormat(Object obj, String format, Object... args) {
        error(obj, format, args);
    }

    public static void e(Object obj, String msg) {
        write(LEVEL_ERROR, obj, msg, null);
    }

    public static void logException(Object obj, Throwable t) {
        write(LEVEL_ERROR, obj, String.valueOf(t), t);
    }

    public static void logMessage(Object obj, Object message) {
        // Logs at error level. A Throwable is written as its full stack text inside the message,
        // and no separate throwable is passed.
        write(LEVEL_ERROR, obj, message instanceof Throwable ? getStackTrace((Throwable) message)
                : String.valueOf(message), null);
    }

    public static void logLifecycle(Object obj, String msg) {
        // Logs at info level with a "[lifecycle] " prefix.
        write(LEVEL_INFO, obj, "[lifecycle] " + msg, null);
    }

    public static String getStackTrace(Throwable t) {
        // Null gives an empty string.
        if (t == null) {
            return "";
        }
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        t.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }
}
