/*
 * Formats one entry as time, level, and the thread name followed directly by the tag, then the
 * message that LogUtils.format builds from the template and arguments, ending in a newline. When a
 * throwable is given, its stack trace follows on a further line. A null TimeFormatter is replaced
 * by the default one.
 */
package com.yy.mobile.util.log.logger.printer.transformation;

import android.util.Log;

import com.yy.mobile.util.log.logger.LogUtils;

public class SimpleLogFormatter implements LogFormatter {

    private static final String PID = String.valueOf(android.os.Process.myPid()) + "-";

    private TimeFormatter mDataFormat;
    private StringBuilder mStringBuilder = new StringBuilder();

    public SimpleLogFormatter(TimeFormatter dataFormat) {
        if (dataFormat == null) {
            mDataFormat = new TimeFormatter();
        } else {
            mDataFormat = dataFormat;
        }
    }

    public SimpleLogFormatter() {
        this(null);
    }

    @Override
    public String format(String threadName, long timestamp, String logLevel, String tag, Throwable throwable,
                         String log, Object... obj) {
        if (mDataFormat == null) {
            return "";
        }
        mStringBuilder.append(mDataFormat.format(timestamp))
                .append(" ")
                .append(logLevel)
                .append(" ")
                .append(threadName)
                .append(tag)
                .append(": ")
                .append(LogUtils.format(log, obj))
                .append('\n');

        if (throwable != null) {
            mStringBuilder.append(" Exception occurs at ")
                    .append(Log.getStackTraceString(throwable))
                    .append('\n');
        }

        // One builder is reused and emptied after each call, so a single instance must not format
        // on two threads at once.
        String formattedLog = mStringBuilder.toString();
        mStringBuilder.delete(0, mStringBuilder.length());
        return formattedLog;
    }
}
