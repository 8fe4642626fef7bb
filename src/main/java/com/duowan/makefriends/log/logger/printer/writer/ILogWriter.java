package com.duowan.makefriends.log.logger.printer.writer;

/**
 * Sink for finished log text.
 */
public interface ILogWriter {

    /**
     * write string
     */
    void writer(String string);


    /**
     * writer close
     */
    void close();
}
