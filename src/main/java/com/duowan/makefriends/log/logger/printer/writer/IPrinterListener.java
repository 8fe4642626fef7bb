/*
 * Callback that receives the new name when the log file changes.
 */
package com.duowan.makefriends.log.logger.printer.writer;

public interface IPrinterListener{

    /**
     * 文件发生变化
     * @param fileName
     */
    void onLogFileNameChanged(String fileName);
}
