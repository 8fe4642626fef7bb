/*
 * Contract that turns thread, time, level, tag, throwable and message arguments into one string.
 */
package com.yy.mobile.util.log.logger.printer.transformation;

public interface LogFormatter {
    String format(String threadName, long timestamp, String logLevel, String tag, Throwable throwable, String log,
                  Object... obj);
}
