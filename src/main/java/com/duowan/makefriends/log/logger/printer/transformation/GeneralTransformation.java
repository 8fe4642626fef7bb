/*
 * Builds one log line from the formatted time, the thread name, the level followed directly by the
 * thread id, a colon, the message from Utils.format and a newline. When a throwable is given, its
 * stack trace is added after that.
 */
package com.duowan.makefriends.log.logger.printer.transformation;

import android.util.Log;

import com.duowan.makefriends.log.logger.Utils;

public class GeneralTransformation implements ILogTransformation {

    private static final String processPrefix;
    static {
        int pid = android.os.Process.myPid();
        processPrefix = String.valueOf(pid) + "-";
    }

    private StringBuilder builder = new StringBuilder();

    private DateFormater dateFormater;

    public GeneralTransformation(DateFormater dateFormater) {
        if (dateFormater == null) this.dateFormater = new DateFormater();
        else this.dateFormater = dateFormater;
    }

    public GeneralTransformation() {
        this(null);
    }

    /**
     * Reuses one StringBuilder and empties it after copying the result, so concurrent calls on one
     * instance would mix lines. A throwable adds a second line that begins with a space.
     */
    @Override
    public String log(String logLevel, long currentTime, String threadName, String threadId,
                      Throwable throwable, String msg, Object... args) {
        if (dateFormater == null) {
            return "";
        }

        builder.append(dateFormater.format(currentTime)).append(" ").append(threadName).append(" ").append(logLevel)
                .append(threadId).append(": ").append(Utils.format(msg, args)).append('\n');

        if (throwable != null) {
            builder.append(" Exception occurs at ").append(Log.getStackTraceString(throwable)).append('\n');
        }

        String log = builder.toString();
        builder.delete(0, builder.length());
        return log;
    }
}
