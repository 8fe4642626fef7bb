/*
 * Formats log messages with the caller's file, line, method, process id and thread id, writes them
 * to the Android log under one tag, and for most levels also hands them to LogManager's file
 * writer. Caller details come from the current thread's stack, so each public method must be
 * called directly by the code being logged for the frame at index 4 to be that caller. The format
 * overloads run String.format first; a bad format string is caught and printed instead of logged.
 */
package com.yy.udbauth.log;

import android.os.Process;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.IllegalFormatException;

public class LogUtil2 {
    /**
     * Both switches are fixed at true, so every path they gate runs.
     */
    private static final boolean consoleEnabled = true;
    private static final boolean dbEnabled = true;

    public static final String TAG = "udbauthJ";
    /**
     * Higher numbers are more verbose, from 6 for verbose down to 1 for assert; getLevelName maps
     * them to single letters.
     */
    public static final int LEVEL_VERBOSE = 6;
    public static final int LEVEL_DEBUG = 5;
    public static final int LEVEL_INFO = 4;
    public static final int LEVEL_WARN = 3;
    public static final int LEVEL_ERROR = 2;
    public static final int LEVEL_ASSERT = 1;

    /**
     * Each caller helper takes a fresh stack trace, so one call walks the stack three times.
     */
    public static void verbose(final Object tag, final String msgFormat, final Object... args) {

        try {
            String msg = String.format(msgFormat, args);
            int lineNumber = callerLine();
            String fileName = callerFile();
            String methodName = callerMethod();

            if (consoleEnabled) {
                Log.v(TAG, formatMessage(tag, methodName, fileName, lineNumber, msg));
            }

            if (dbEnabled) {
                String log = formatMessage(tag, methodName, fileName, lineNumber, msg);
                // Goes through writeToLog, which posts to LogManager's looper; the level itself is
                // not written into the file line.
                writeToLog(LEVEL_VERBOSE, log);
            }

        } catch (IllegalFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other levels, debug output goes only to the Android log and never to the log
     * file.
     */
    public static void debug(final Object tag, final String msgFormat, final Object... args) {
        try {
            String msg = String.format(msgFormat, args);
            int lineNumber = callerLine();
            String fileName = callerFile();
            String methodName = callerMethod();

            if (consoleEnabled) {
                Log.d(TAG, formatMessage(tag, methodName, fileName, lineNumber, msg));
            }

        } catch (IllegalFormatException e) {
            e.printStackTrace();
        }
    }

    public static void info(final Object tag, final String msgFormat, final Object... args) {
        try {
            String msg = String.format(msgFormat, args);
            int lineNumber = callerLine();
            String fileName = callerFile();
            String methodName = callerMethod();

            if (consoleEnabled) {
                Log.i(TAG, formatMessage(tag, methodName, fileName, lineNumber, msg));
            }

            if (dbEnabled) {
                String log = formatMessage(tag, methodName, fileName, lineNumber, msg);
                writeToLog(LEVEL_INFO, log);
            }
        } catch (IllegalFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Plain-message overload: msg is used as it is, so a % in it is not treated as a format
     * specifier.
     */
    public static void info(final Object tag, final String msg) {
        try {
            int lineNumber = callerLine();
            String fileName = callerFile();
            String methodName = callerMethod();

            if (consoleEnabled) {
                Log.i(TAG, formatMessage(tag, methodName, fileName, lineNumber, msg));
            }

            if (dbEnabled) {
                String log = formatMessage(tag, methodName, fileName, lineNumber, msg);
                writeToLog(LEVEL_INFO, log);
            }
        } catch (IllegalFormatException e) {
            e.printStackTrace();
        }
    }

    public static void warn(final Object tag, final String msgFormat, final Object... args) {
        try {
            String msg = String.format(msgFormat, args);
            int lineNumber = callerLine();
            String fileName = callerFile();
            String methodName = callerMethod();

            if (consoleEnabled) {
                Log.w(TAG, formatMessage(tag, methodName, fileName, lineNumber, msg));
            }

            if (dbEnabled) {
                String log = formatMessage(tag, methodName, fileName, lineNumber, msg);
                writeToLog(LEVEL_WARN, log);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as the format overload, but msg is used without String.format.
     */
    public static void warn(final Object tag, final String msg) {
        try {
            int lineNumber = callerLine();
            String fileName = callerFile();
            String methodName = callerMethod();

            if (consoleEnabled) {
                Log.w(TAG, formatMessage(tag, methodName, fileName, lineNumber, msg));
            }

            if (dbEnabled) {
                String log = formatMessage(tag, methodName, fileName, lineNumber, msg);
                writeToLog(LEVEL_WARN, log);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void error(final Object tag, final String msgFormat, final Object... args) {
        try {
            String msg = String.format(msgFormat, args);
            int lineNumber = callerLine();
            String fileName = callerFile();
            String methodName = callerMethod();

            if (consoleEnabled) {
                Log.e(TAG, formatMessage(tag, methodName, fileName, lineNumber, msg));
            }

            if (dbEnabled) {
                String log = formatMessage(tag, methodName, fileName, lineNumber, msg);
                writeToLog(LEVEL_ERROR, log);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void error(final Object tag, final String msg) {
        try {
            int lineNumber = callerLine();
            String fileName = callerFile();
            String methodName = callerMethod();

            if (consoleEnabled) {
                Log.e(TAG, formatMessage(tag, methodName, fileName, lineNumber, msg));
            }

            if (dbEnabled) {
                String log = formatMessage(tag, methodName, fileName, lineNumber, msg);
                writeToLog(LEVEL_ERROR, log);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The stack trace goes only to the Android log, as Log.e's throwable argument; the file line
     * gets just the location text from exceptionContext.
     */
    public static void error(final Object tag, Throwable throwable) {
        try {
            int lineNumber = callerLine();
            String fileName = callerFile();
            String methodName = callerMethod();

            if (consoleEnabled) {
                Log.e(TAG, exceptionContext(tag, methodName, fileName, lineNumber), throwable);
            }

            if (dbEnabled) {
                String log = exceptionContext(tag, methodName, fileName, lineNumber);
                writeToLog(LEVEL_ERROR, log);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Renders the full printStackTrace output, including causes, into a string.
     */
    public static String getStackTraceString(Throwable tr) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        tr.printStackTrace(pw);
        return sw.toString();
    }

    /**
     * Lists each frame of the current thread's stack, one per line, including the frame for this
     * method itself.
     */
    public static String getCurrentStackTraceString() {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        StackTraceElement[] stacks = Thread.currentThread().getStackTrace();
        for (StackTraceElement stack : stacks) {
            pw.println(stack.toString());
        }
        return sw.toString();
    }

    /**
     * A null tag gives "null", a String is used as it is, and any other object gives its class's
     * simple name; for example, a LogManager instance gives "LogManager".
     */
    private static String objectTag(Object tag) {
        if (tag == null)
            return "null";
        else if (tag instanceof String)
            return (String) tag;
        else
            return tag.getClass().getSimpleName();
    }

    /**
     * Produces text such as " Exception occurs at (P/T:1234/5,LogManager,Foo.java:42,save())",
     * with the pid, thread id, tag, file, line and method filled in.
     */
    private static String exceptionContext(Object tag, String methodName, String fileName, int lineNumber) {
        StringBuilder sb = new StringBuilder();
        sb.append(" Exception occurs at (")
                .append("P/T:").append(Process.myPid()).append('/').append(Thread.currentThread().getId())
                .append(',')
                .append(objectTag(tag))
                .append(',')
                .append(fileName).append(':').append(lineNumber)
                .append(',')
                .append(methodName)
                .append("()")
                .append(")");
        return sb.toString();
    }

    /**
     * The message comes first, then a tab, then the context in parentheses, for example
     * "saved\t(P/T:1234/5,Tag,Foo.java:42,save())".
     */
    private static String formatMessage(Object tag, String methodName, String fileName, int lineNumber, String msg) {
        StringBuilder sb = new StringBuilder();
        sb.append(msg)
                .append('\t')
                .append("(")
                .append("P/T:").append(Process.myPid()).append('/').append(Thread.currentThread().getId())
                .append(',')
                .append(objectTag(tag))
                .append(',')
                .append(fileName).append(':').append(lineNumber)
                .append(',')
                .append(methodName).append("()")
                .append(")");

        return sb.toString();
    }

    /**
     * level is accepted but not passed on. LogManager.getInstance also builds the manager and
     * starts its looper thread on first use.
     */
    private static void writeToLog(int level, String log) {
        LogManager.getInstance().writeToFile(log);
    }

    // Index 4 is the frame of the code that called the public logging method.
    private static int callerLine() {
        return Thread.currentThread().getStackTrace()[4].getLineNumber();
    }

    private static String callerFile() {
        return Thread.currentThread().getStackTrace()[4].getFileName();
    }

    private static String callerMethod() {
        return Thread.currentThread().getStackTrace()[4].getMethodName();
    }

    /**
     * Maps 2 to "E", 3 to "W", 4 to "I", 5 to "D", 6 to "V" and 1 to "A"; any other value, such as
     * 0 or 7, gives an empty string.
     */
    public static String getLevelName(int level) {
        return (LEVEL_ERROR == level ? "E" : (LEVEL_WARN == level ? "W" :
                (LEVEL_INFO == level ? "I" :
                        (LEVEL_DEBUG == level ? "D" :
                                (LEVEL_VERBOSE == level ? "V"
                                        : (LEVEL_ASSERT == level ? "A" : "")
                                )
                        )
                )));

    }
}
