/*
 * Writes log text through a 4096-character buffer into a file opened for appending. With autoFlush
 * on, a write flushes at most once every two seconds. With it off, every write flushes, and the
 * first write after switching it off also syncs. Each flush ends in MyFileWriter.flush, which
 * calls FileDescriptor.sync, so a flush waits until the data is forced to the device.
 */
package com.duowan.makefriends.log.logger.printer.writer;

import com.duowan.makefriends.log.logger.printer.AndroidPrinter;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

public class BufferedFileWriter extends AbstractFileWriter {

    /**
     * -1 means nothing has been written yet; the first write starts the two-second window instead
     * of flushing.
     */
    private long lastFlushTime = -1;
    private long now = 0;

    /**
     * Set by setAutoFlush(false) and consumed by the next write in non-auto mode.
     */
    private volatile boolean pendingSync = false;

    public BufferedFileWriter(Writer writer) {
        super(writer);
    }

    public BufferedFileWriter() {
        this(null);
    }

    @Override
    public void write(String str) throws IOException {
        if (str == null) return;
        super.write(str);
        flushIfDue();
    }

    /**
     * Runs the flush rule once against the new writer and ignores any IOException.
     */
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
     * Opens the file in append mode. If building the buffer fails, the stream writer is closed and
     * an IOException replaces the original error.
     */
    @Override
    public Writer createWriter(File file) throws IOException {
        MyFileWriter fileWriter = new MyFileWriter(new FileOutputStream(file, true));
        MyBufferedWriter bufferedWriter = null;
        try {
            bufferedWriter = new MyBufferedWriter(fileWriter, 4096, null);
        } catch (Exception e) {
            fileWriter.close();
            throw new IOException("createWrite error");
        }
        return bufferedWriter;
    }

    /**
     * In auto mode this flushes once more than 2000 ms have passed since the last flush, or when
     * the clock has gone backwards. With lastFlushTime at 10,000, a write at 12,001 flushes, and
     * so does a write at 9,000.
     */
    private void flushIfDue() throws IOException {
        if (!autoFlush) {
            flush();
            if (pendingSync) {
                syncFile(true);
                pendingSync = false;
            }

        } else {
            now = System.currentTimeMillis();
            if (lastFlushTime == -1) {
                lastFlushTime = now;
            }
            if (now - lastFlushTime > 2000 || now - lastFlushTime < 0) {
                lastFlushTime = now;
                flush();
            }
        }
    }

    @Override
    public void setAutoFlush(boolean autoFlush) {
        super.setAutoFlush(autoFlush);
        if (!autoFlush) {
            pendingSync = true;
        }
    }

    @Override
    public void flush() throws IOException {
        super.flush();
    }

    /**
     * With isAsync true, the buffered chars are drained and the file is synced, but only if the
     * writer is a MyBufferedWriter. With false, this is a plain flush.
     */
    @Override
    public void syncFile(boolean isAsync) throws IOException {
        if (isAsync) {
            if (writer instanceof MyBufferedWriter) {
                ((MyBufferedWriter) writer).syncFile();
            }
        } else {
            this.flush();
        }
    }

    /**
     * flush时同时将文件描述符同步到磁盘的OutputStreamWriter
     */
    public class MyFileWriter extends OutputStreamWriter {

        /**
         * Kept so the descriptor can be reached for sync, since OutputStreamWriter does not expose
         * its stream.
         */
        private FileOutputStream fileOutput;

        public MyFileWriter(FileOutputStream out) throws IOException {
            super(out);
            fileOutput = out;
        }

        /**
         * Pushes the encoded bytes to the stream and then syncs the descriptor, so each flush is a
         * disk sync.
         */
        @Override
        public void flush() throws IOException {
            super.flush();
            if (fileOutput != null) {
                FileDescriptor fd = fileOutput.getFD();
                if (fd != null) {
                    fd.sync();
                }
            }
        }

        public void flushAndSync() throws IOException {
            super.flush();
            if (fileOutput != null) {
                FileDescriptor fd = fileOutput.getFD();
                if (fd != null) {
                    fd.sync();
                }
            }
        }

        /**
         * An IllegalStateException from the close is logged and swallowed; an IOException still
         * propagates.
         */
        @Override
        public void close() throws IOException {
            try {
                super.close();
            } catch (IOException ie) {
                throw ie;
            } catch (IllegalStateException ie) {
                AndroidPrinter.printLog("E/:", "MyFileWriter", ie, " close error");
            }
        }
    }

    /**
     * 带字符缓冲的Writer，缓冲满时写入MyFileWriter，flush时同步到磁盘
     */
    private static class MyBufferedWriter extends Writer {

        private MyFileWriter fileWriter;
        private char buffer[];
        /**
         * Capacity of buffer; count stays between 0 and bufferSize.
         */
        private int bufferSize;

        /**
         * Place to keep the number of characters used;
         * if this number exceeds the limit, we flush the buffer and
         * inform the parent stream
         */
        private int count;

        private static int defaultBufferSize = 4096;

        /**
         * A size of zero or less is rejected with IllegalArgumentException.
         */
        public MyBufferedWriter(MyFileWriter fileWriter, int size, IFlushCallBack flushCallback) {
            if (size <= 0) throw new IllegalArgumentException("Buffer size <= 0");
            this.fileWriter = fileWriter;
            buffer = new char[size];
            bufferSize = size;
            count = 0;
        }

        /**
         * Drains the buffered chars first so they reach the file before the sync.
         */
        public void syncFile() throws IOException {
            flushBuffer();
            fileWriter.flushAndSync();
        }

        /**
         * Writes the char buffer to the underlying writer.
         */
        void flushBuffer() throws IOException {
            if (count != 0) {
                fileWriter.write(buffer, 0, count);
                count = 0;
            }
        }

        /**
         * A full buffer is flushed before storing, so the buffer never overflows, and the last
         * char may stay buffered.
         */
        @Override
        public void write(int c) throws IOException {
            if (count >= bufferSize) {
                flushBuffer();
            }
            buffer[count++] = (char) c;
        }

        private int min(int a, int b) {
            return a >= b ? b : a;
        }

        /**
         * Writes of bufferSize chars or more skip the buffer after draining it, which keeps the
         * order. Smaller writes are copied in chunks: with 4096 slots, count at 4000 and 200
         * chars, 96 fill the buffer, it is flushed, and the other 104 start the next fill.
         */
        @Override
        public void write(char cbuf[], int off, int len) throws IOException {
            if ((off < 0) || (off > cbuf.length) || (len < 0) || (off + len > cbuf.length) || (off + len < 0)) {
                throw new IndexOutOfBoundsException();
            }
            if (len == 0) {
                return;
            }

            if (len >= bufferSize) {
                flushBuffer();
                fileWriter.write(cbuf, off, len);
            } else {
                int b = off, t = off + len;
                while (b < t) {
                    int d = min(bufferSize - count, t - b);
                    System.arraycopy(cbuf, b, buffer, count, d);
                    b += d;
                    count += d;
                    if (count >= bufferSize) {
                        flushBuffer();
                    }
                }
            }
        }

        /**
         * Same chunked copy as the array version; bad offsets surface as exceptions from
         * String.getChars.
         */
        @Override
        public void write(String s, int off, int len) throws IOException {
            int b = off, t = off + len;
            while (b < t) {
                int d = min(bufferSize - count, t - b);
                s.getChars(b, b + d, buffer, count);
                b += d;
                count += d;
                if (count >= bufferSize) {
                    flushBuffer();
                }
            }
        }

        @Override
        public void flush() throws IOException {
            flushBuffer();
            fileWriter.flush();
        }

        /**
         * Returns early once closed. The finally block closes the file writer and drops the buffer
         * even if draining fails, so a second close does nothing.
         */
        @Override
        public void close() throws IOException {
            if (fileWriter == null) return;

            try {
                flushBuffer();
            } finally {
                fileWriter.close();
                fileWriter = null;
                buffer = null;
            }
        }

        interface IFlushCallBack {
            void onFlushed();
        }
    }
}
