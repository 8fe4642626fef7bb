/*
 * Contract for where log lines go: print takes one message, initLogFile sets its location, the
 * listener hears file changes, and two flush methods control writer buffering.
 */
package com.yy.mobile.util.log.logger.printer;

import com.yy.mobile.util.log.logger.printer.writer.LogPrinter2;

/**
 * 日志输出器接口，处理日志的内容和输出.
 */
public interface LogPrinter {

    public void print(String lvlTag, long timeMillis, String threadName, String logTag, Throwable throwable, String format, Object... params);

    public void initLogFile(String logDir, String logName);

    public String getLogFilePath();

    public void setListener(LogPrinter2 listener);

    /**
     * 设置写入器的缓冲状态
     */
    public void flush(boolean isExternalCall);

    /**
     * 强制flush写入器的缓冲区
     */
    public void forceFlush(boolean isExternalCall);
}
