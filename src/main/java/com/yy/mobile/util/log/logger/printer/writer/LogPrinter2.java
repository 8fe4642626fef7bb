/*
 * Sink that takes one log string per print call.
 */
package com.yy.mobile.util.log.logger.printer.writer;

public interface LogPrinter2 {
    void print(String log);
}
