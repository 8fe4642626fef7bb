/*
 * Collects messages in a StringBuilder and hands them to the underlying writer in batches. write2
 * appends, then flushIfNeed decides when to pass the text on: after every message when buffering
 * is off, otherwise once more than 4096 chars are pending or more than 2 seconds have passed since
 * the last hand-off. flush2 clears the pending text only after the base write2 succeeds, so failed
 * text is kept for the next try. createWriter opens a FileWriter, which truncates the file instead
 * of appending.
 */
package com.yy.mobile.util.log.logger.printer.writer;

import com.yy.mobile.util.log.logger.printer.AndroidLogPrinter;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * 依赖系统FileWriter，进行二次buffer,文件更新上，基本无实时性 磁盘数据同步类.
 */
public class BufferedFileWriter extends AbstractFileWriter {

    private static final int BUFFER_SIZE = 4096;
    private static final int WRITE_GAP = 2000;// 多久刷一次硬盘(毫秒)

    private long mLastFlushTime = -1;
    private long mCurrentTime = 0;
    private StringBuilder mMsgBuffer = new StringBuilder(BUFFER_SIZE + 1024);

    public BufferedFileWriter(Writer writer) {
        super(writer);
    }

    public BufferedFileWriter() {
        this(null);
    }

    @Override
    public void write2(String msg) throws IOException {
        if (msg != null) {
            mMsgBuffer.append(msg);
            flushIfNeed();
        }
    }

    @Override
    public void setWriter(Writer newWriter) {
        // Pending text goes to the new writer, because closing the old one does not drain
        // mMsgBuffer.
        super.setWriter(newWriter);
        try {
            flushIfNeed();
        } catch (IOException e) {
            //ignore!retry at next close time!
        }
    }

    @Override
    public Writer createWriter(File logFile) throws IOException {
        return new FileWriter(logFile);
    }

    /**
     * For example, 100-char messages arriving under 2 seconds apart are passed on at the 41st,
     * when 4100 chars exceed 4096; the first time check only records the start time.
     */
    private void flushIfNeed() throws IOException {
        if (!buffered) {
            flush2();
        } else if (mMsgBuffer.length() > BUFFER_SIZE) {
            mLastFlushTime = System.currentTimeMillis();
            flush2();
        } else {
            mCurrentTime = System.currentTimeMillis();
            if (mLastFlushTime == -1) {
                mLastFlushTime = mCurrentTime;
            }
            if (mCurrentTime - mLastFlushTime > WRITE_GAP) {
                mLastFlushTime = mCurrentTime;
                flush2();
            }
        }
    }

    /**
     * only close file writer,but there are still some msgs in mMsgBuffer
     */
    @Override
    public void close2() throws IOException {
        try {
            super.close2();
        } catch (IOException e) {
            throw e;
        } catch (IllegalStateException e) {
            //quite!
            //occurs when stream is broken
            AndroidLogPrinter.printLog("E/:", "SectionFileWriter", e, " close error");
        }
    }

    @Override
    public void flush2() throws IOException {
        // With no writer set, the text stays buffered and keeps growing.
        if (writer == null) {
            return;
        }
        try {
            super.write2(mMsgBuffer.toString());
            mMsgBuffer.setLength(0);
        } catch (IOException e) {
            throw e;
        }
    }
}
