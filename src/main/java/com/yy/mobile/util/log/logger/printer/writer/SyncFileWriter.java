package com.yy.mobile.util.log.logger.printer.writer;

import com.yy.mobile.util.log.logger.printer.AndroidLogPrinter;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * 写入后可同步到磁盘的文件写入类.
 */
public class SyncFileWriter extends AbstractFileWriter {

    /**
     * Characters held in memory before they are passed on to the stream.
     */
    private static final int BUFFER_SIZE = 4 * 1024;
    private static final int WRITE_GAP = 2000;// 多久刷一次硬盘(毫秒)

    //when to flush
    private long mLastWriteMsgTime = -1;
    private long mCurrentTime = 0;
    /**
     * Set when buffering is turned off, so the next unbuffered write also runs a sync.
     */
    private volatile boolean mNextForceFlush = false;

    public SyncFileWriter(Writer writer) {
        super(writer);
    }

    public SyncFileWriter() {
        this(null);
    }

    @Override
    public void write2(String msg) throws IOException {
        if (msg != null) {
            super.write2(msg);
            flushIfNeed();
        }
    }

    @Override
    public void setWriter(Writer newWriter) {
        super.setWriter(newWriter);
        // Applies the flush rule right after the swap. Errors are dropped so a swap never fails
        // here.
        try {
            flushIfNeed();
        } catch (IOException e) {
        }
    }

    @Override
    public Writer createWriter(File logFile) throws IOException {
        // Opens in append mode, keeping what the file already holds. If wrapping fails, the stream
        // is closed and an IOException is thrown.
        SyncOutputStreamWriter temp = new SyncOutputStreamWriter(new FileOutputStream(logFile, true));
        try {
            return new BufferedCharWriter(temp, BUFFER_SIZE, null);
        } catch (Exception e) {
            temp.close();
        }
        throw new IOException("createWrite error");
    }

    /**
     * Only called from write2 and setWriter, with no timer. In buffered mode, text waiting in
     * memory stays there until the next write or close.
     */
    private void flushIfNeed() throws IOException {
        if (!buffered) {
            // When the writer is a BufferedCharWriter from createWriter, this flush also syncs the
            // file descriptor, so unbuffered mode waits for the disk on every write.
            flush2();
            if (mNextForceFlush) {
                flushAndSync(true);
                mNextForceFlush = false;
            }
        } else {
            mCurrentTime = System.currentTimeMillis();
            if (mLastWriteMsgTime == -1) {
                mLastWriteMsgTime = mCurrentTime;
            }
            // Flushes when more than 2000 ms have passed since the last flush, or when the gap is
            // negative because the clock went back. The first write only sets the start time.
            if (mCurrentTime - mLastWriteMsgTime > WRITE_GAP ||
                    mCurrentTime - mLastWriteMsgTime < 0) {
                mLastWriteMsgTime = mCurrentTime;
                flush2();
            }
        }
    }

    @Override
    public void setBuffered(boolean buffered) {
        super.setBuffered(buffered);
        if (!buffered) {
            mNextForceFlush = true;
        }
    }

    @Override
    public void flush2() throws IOException {
        super.flush2();
    }

    /**
     * shouldSync为true时把缓冲写出并同步到磁盘，否则只刷新缓冲
     **/
    @Override
    public void flushAndSync(boolean shouldSync) throws IOException {
        // Only a BufferedCharWriter can sync. For any other writer, shouldSync true does nothing.
        if (shouldSync) {
            if (writer instanceof BufferedCharWriter) {
                ((BufferedCharWriter) writer).sync();
            }
        } else {
            flush2();
        }
    }

    /**
     * Inner, non-static class. Every flush pushes the encoded bytes to the file and then syncs its
     * descriptor, so any flush through it waits for the disk.
     */
    public class SyncOutputStreamWriter extends OutputStreamWriter {

        private FileOutputStream mMyOut;

        public SyncOutputStreamWriter(FileOutputStream out) throws IOException {
            super(out);
            mMyOut = out;
        }

        @Override
        public void flush() throws IOException {
            // Bytes must reach the stream before the sync, or the sync would miss them.
            super.flush();
            if (mMyOut != null) {
                FileDescriptor out = mMyOut.getFD();
                if (out != null) {
                    out.sync();
                }
            }
        }

        public void sync() throws IOException {
            this.flush();
        }

        @Override
        public void close() throws IOException {
            // An IOException is passed on; an IllegalStateException is only logged.
            try {
                super.close();
            } catch (IOException e) {
                throw e;
            } catch (IllegalStateException e) {
                AndroidLogPrinter.printLog("E/:", "MyFileWriter", e, " close error");
            }
        }
    }

    /**
     * Buffered Writer that provide sync method{@code #sync()} to support flush and sync together,flush the
     * buffered to outStream and sync the outStream to driver
     */
    private static class BufferedCharWriter extends Writer {

        interface FlushCallback {
            void onFlushed();
        }

        /**
         * Default char-output-buffer size
         */
        private static int defaultCharBufferSize = 4096;
        /**
         * Place to store the data
         */
        private char cb[];
        /**
         * Size of the output buffer
         */
        private int nChars;
        /**
         * Number of valid chars in the buffer
         */
        private int nextChar;
        /**
         * Syncable Writer into which buffered chars are flushed and sync
         */
        private SyncOutputStreamWriter out;

        /**
         * of default size
         */
        public BufferedCharWriter(SyncOutputStreamWriter out) {
            this(out, defaultCharBufferSize, null);
        }

        /**
         * with specified size.
         */
        public BufferedCharWriter(SyncOutputStreamWriter out, int size, FlushCallback callback) {
            if (size <= 0) {
                throw new IllegalArgumentException("Buffer size <= 0");
            }
            this.out = out;
            cb = new char[size];
            nChars = size;
            nextChar = 0;
        }

        /**
         * flush then sync the data to driver,usually not frequently
         */
        public void sync() throws IOException {
            flushBuffer();
            out.sync();
        }

        /**
         * Flush the output buffer to the underlying character stream, without flushing the stream itself.
         */
        void flushBuffer() throws IOException {
            if (nextChar != 0) {
                out.write(cb, 0, nextChar);
                nextChar = 0;
            }
        }

        /**
         * Writes a single character.
         */
        @Override
        public void write(int c) throws IOException {
            // Flushes only when the buffer is full, before storing, so the buffer may stay exactly
            // full after a write.
            if (nextChar >= nChars) {
                flushBuffer();
            }
            cb[nextChar++] = (char) c;
        }

        /**
         * Returns the smaller of two ints.
         */
        private int min(int a, int b) {
            return a >= b ? b : a;
        }

        /**
         * Writes a portion of an array of characters.
         * <p/>
         *
         * @param cbuf Buffer of characters to be written
         * @param off  Offset from which to start reading characters.
         * @param len  Number of characters to be written.
         */
        @Override
        public void write(char cbuf[], int off, int len) throws IOException {
            // Rejects ranges outside cbuf; off + len < 0 catches int overflow.
            if ((off < 0) || (off > cbuf.length) || (len < 0) ||
                    ((off + len) > cbuf.length) || ((off + len) < 0)) {
                throw new IndexOutOfBoundsException();
            } else if (len == 0) {//just ignore
                return;
            }
            // A request at least as large as the buffer bypasses it. Pending chars are flushed
            // first to keep order, so 10000 chars with size 4096 go out in one write.
            if (len >= nChars) {
                /* If the request length exceeds the size of the output buffer, flush the buffer and then write the
				data directly.  In this way buffered streams will cascade harmlessly. */
                flushBuffer();
                out.write(cbuf, off, len);
                return;
            }
            int b = off, t = off + len;
            //copy below of bufferSize each time from chars into cb.finally if no remains in cb,then flush the cb into
            // out.
            while (b < t) {
                // Copies as much as fits. With nextChar 4000 and 200 chars, 96 fill the buffer, it
                // is flushed, and the other 104 start it again.
                int amountInCb = min(nChars - nextChar, t - b);
                System.arraycopy(cbuf, b, cb, nextChar, amountInCb);
                b += amountInCb;
                nextChar += amountInCb;//update nextChar pointer
                if (nextChar >= nChars) {
                    flushBuffer();
                }
            }
        }

        /**
         * Writes a portion of a String.
         * <p/>
         *
         * @param s   String to be written
         * @param off Offset from which to start reading characters
         * @param len Number of characters to be written
         */
        @Override
        public void write(String s, int off, int len) throws IOException {
            // No bounds check and no bypass for large writes. Long strings pass through the buffer
            // in buffer-sized chunks, and a negative len writes nothing.
            int b = off, t = off + len;
            while (b < t) {
                int amountInCb = min(nChars - nextChar, t - b);
                s.getChars(b, b + amountInCb, cb, nextChar);
                b += amountInCb;
                nextChar += amountInCb;//update nextChar pointer
                if (nextChar >= nChars) {
                    flushBuffer();
                }
            }
        }

        /**
         * Writes a single newline ('\n') character.
         */
        public void newLine() throws IOException {
            write((int) '\n');
        }

        /**
         * Flushes the stream. If the stream has saved any characters from the various write() methods in a
         * buffer, write them immediately to their intended destination. Then, if that destination is another
         * character or byte stream, flush it. Thus one flush() invocation will flush all the buffers in a chain of
         * Writers and OutputStreams.
         *
         * @throws IOException If an I/O error occurs
         */
        @Override
        public void flush() throws IOException {
            // Buffered chars go out first, then the stream flush also syncs to disk.
            flushBuffer();
            out.flush();
        }

        @Override
        public void close() throws IOException {
            // A second close does nothing.
            if (out == null) {
                return;
            }
            try {
                flushBuffer();
            } finally {
                out.close();
                out = null;
                cb = null;
            }
        }
    }
}
