/*
 * Callback with one hook per message string and one for completion.
 */
package com.yy.mobile.util.log.logger.printer.writer;

public interface LogEventListener {
    void onMessage(String message);
    void onComplete();
}
