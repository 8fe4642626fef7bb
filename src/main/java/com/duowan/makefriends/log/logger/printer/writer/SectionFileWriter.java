/*
 * Collects log text in a StringBuilder and hands it to the wrapped writer in batches. A batch goes
 * out on every write when autoFlush is off, once pending text exceeds 4096 characters, or after
 * more than two seconds. Text written while no writer is set stays pending until setWriter
 * supplies one.
 */
package com.duowan.makefriends.log.logger.printer.writer;

import com.duowan.makefriends.log.logger.printer.AndroidPrinter;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

public class SectionFileWriter extends AbstractFileWriter {

    private StringBuilder pending;
    private long lastFlushTime = -1;
    private long now = 0;

    public SectionFileWriter(Writer writer) {
        super(writer);
        pending = new StringBuilder(5 * 1024);
    }

    public SectionFileWriter() {
        this(null);
    }

    @Override
    public void write(String str) throws IOException {
        if (str == null) return;
        pending.append(str);
        flushIfDue();
    }

    @Override
    public void setWriter(Writer writer) {
        super.setWriter(writer);
        //试探刷新到新文件
        try {
            flushIfDue();
        } catch (IOException ignored) {
        }
    }

    /**
     * FileWriter(File) truncates any existing file rather than appending to it.
     */
    @Override
    public Writer createWriter(File file) throws IOException {
        return new FileWriter(file);
    }

    private void flushIfDue() throws IOException {
        if (!autoFlush) {
            this.flush();
        } else if (pending.length() > 4096) {
            lastFlushTime = System.currentTimeMillis();
            this.flush();
        } else {
            now = System.currentTimeMillis();
            if (lastFlushTime == -1) {
                lastFlushTime = now;
            }
            if (now - lastFlushTime > 2000) {
                lastFlushTime = now;
                this.flush();
            }
        }
    }

    @Override
    public void close() throws IOException {
        try {
            flush();
            super.close();
        } catch (IOException ie) {
            throw ie;
        } catch (IllegalStateException ie) {
            AndroidPrinter.printLog("E/:", "SectionFileWriter", ie, " close error");
        }
    }

    /**
     * Moves pending text into the writer without flushing the writer itself; close does that
     * through the base class. If the write fails, pending is kept and sent again on the next
     * flush.
     */
    @Override
    public void flush() throws IOException {
        if (writer == null) return;
        try {
            super.write(pending.toString());
            pending.setLength(0);
        } catch (IOException e) {
            throw e;
        }
    }
}
