/*
 * Base for log writers that wrap a java.io.Writer; write, flush and close do nothing while that
 * writer is null. Write and flush retry once on IOException and rethrow the second failure.
 * setWriter swaps in a new writer after closing the old one, and it logs close errors rather than
 * throwing them. Subclasses supply createWriter and may override syncFile, which does nothing
 * here.
 */
package com.duowan.makefriends.log.logger.printer.writer;

import com.duowan.makefriends.log.logger.printer.AndroidPrinter;

import java.io.File;
import java.io.IOException;
import java.io.Writer;

public abstract class AbstractFileWriter {
    protected Writer writer;

    /**
     * Volatile so that a change made on another thread is seen by the next write.
     */
    protected volatile boolean autoFlush = true;

    public AbstractFileWriter(Writer writer) {
        this.writer = writer;
    }

    public AbstractFileWriter() {
        this(null);
    }

    public void write(String str) throws IOException {
        if (str == null || writer == null) return;
        try {
            writer.write(str);
        } catch (IOException e) {
            try {
                writer.write(str);
            } catch (IOException ie) {
                throw ie;
            }
        }
    }

    public void flush() throws IOException {
        if (writer == null) return;
        try {
            writer.flush();
        } catch (IOException e) {
            try {
                writer.flush();
            } catch (IOException ie) {
                throw ie;
            }
        }
    }

    /**
     * If the flush or close fails, only the close is tried again.
     */
    public void close() throws IOException {
        if (writer == null) return;
        try {
            writer.flush();
            writer.close();
        } catch (IOException e) {
            try {
                writer.close();
            } catch (IOException ie) {
                throw ie;
            }
        }
    }

    public void setWriter(Writer writer) {
        if (writer == null) return;

        if (this.writer != null) {
            try {
                this.close();
            } catch (IOException e) {
                AndroidPrinter.printLog("E/:", "AbstractFileWriter", e, " close error");
            }
        }
        this.writer = writer;
    }

    public abstract Writer createWriter(File file) throws IOException;

    public void setAutoFlush(boolean autoFlush) {
        this.autoFlush = autoFlush;
    }

    public void syncFile(boolean isAsync) throws IOException {

    }
}
