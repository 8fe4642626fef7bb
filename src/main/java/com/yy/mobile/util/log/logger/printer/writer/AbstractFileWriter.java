/*
 * Base for log writers that hold one Writer, which subclasses create through createWriter and
 * install with setWriter. write2, flush2 and close2 each retry a failed operation once and let a
 * second failure propagate, and each does nothing while no writer is set. buffered is volatile so
 * another thread can switch it, and flushAndSync is a hook that does nothing here.
 */
package com.yy.mobile.util.log.logger.printer.writer;

import com.yy.mobile.util.log.logger.printer.AndroidLogPrinter;

import java.io.File;
import java.io.IOException;
import java.io.Writer;

public abstract class AbstractFileWriter {

    protected Writer writer;
    protected volatile boolean buffered = true;

    public AbstractFileWriter(Writer writer) {
        this.writer = writer;
    }

    public AbstractFileWriter() {
        this(null);
    }

    public abstract Writer createWriter(File logFile) throws IOException;

    public void write2(String msg) throws IOException {
        if (msg != null && writer != null) {
            try {
                writer.write(msg);
            } catch (IOException e) {
                //try again
                writer.write(msg);
            }
        }
    }

    public void flush2() throws IOException {
        if (writer != null) {
            try {
                writer.flush();
            } catch (IOException e) {
                //try again
                writer.flush();
            }
        }
    }

    /**
     * flush and close the out stream
     */
    public void close2() throws IOException {
        if (writer != null) {
            // If flush fails, close is still attempted so the stream is released.
            try {
                writer.flush();
                writer.close();
            } catch (IOException e) {
                //force close stream
                writer.close();
            }
        }
    }

    /**
     * A null writer is ignored; otherwise the old writer is flushed and closed first, and its
     * close errors are only logged instead of being thrown from the swap.
     */
    public void setWriter(Writer newWriter) {
        if (newWriter != null) {
            if (writer != null) {
                try {
                    close2();
                } catch (IOException e) {
                    AndroidLogPrinter.printLog("E/:", "AbstractFileWriter", e, " close error");
                }
            }
            writer = newWriter;
        }
    }

    public void setBuffered(boolean buffered) {
        this.buffered = buffered;
    }

    public void flushAndSync(boolean shouldSync) throws IOException {
        //do something by subClasses
    }
}
