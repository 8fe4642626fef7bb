/*
 * Turns one log call's level, time, thread, throwable and message into text.
 */
package com.duowan.makefriends.log.logger.printer.transformation;

public interface ILogTransformation {

    public String log(String logLevel, long currentTime, String threadName, String threadId,
                      Throwable throwable, String msg, Object... args);
}
