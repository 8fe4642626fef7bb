/*
 * Contract for a log sink. It writes records, switches the target directory and name, reports the
 * current file path, takes a change listener, and controls buffering and flushing.
 */
package com.duowan.makefriends.log.logger.printer;

import com.duowan.makefriends.log.logger.printer.writer.IPrinterListener;

/**
 * 打印接口
 */
public interface IPrinter {
    void log(String logLevel, long timeMillis, String threadName, String tag, Throwable t, String messageFormat, Object... args);

    void updatePath(String logDir, String logName);

    String getCurrentLogFilePath();

    void setListener(IPrinterListener listener);

    void setBuffered(boolean buffered);

    void flush(boolean force);
}
