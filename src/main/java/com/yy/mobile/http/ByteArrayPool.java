package com.yy.mobile.http;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

/**
 * Reuses byte buffers so that reads don't allocate a new array each time. Buffers handed back are
 * kept, smallest first, until their total passes the pool's size limit; then the oldest go.
 */
public class ByteArrayPool {

    private static final Comparator<byte[]> BY_SIZE = new Comparator<byte[]>() {
        @Override
        public int compare(byte[] a, byte[] b) {
            return a.length - b.length;
        }
    };

    private final List<byte[]> mByLastUse = new LinkedList<>();
    private final List<byte[]> mBySize = new ArrayList<>(64);
    private final int mSizeLimit;
    private int mCurrentSize = 0;

    public ByteArrayPool(int sizeLimit) {
        mSizeLimit = sizeLimit;
    }

    /** A buffer of at least len bytes. */
    public synchronized byte[] getBuffer(int len) {
        for (int i = 0; i < mBySize.size(); i++) {
            byte[] buf = mBySize.get(i);
            if (buf.length >= len) {
                mCurrentSize -= buf.length;
                mBySize.remove(i);
                mByLastUse.remove(buf);
                return buf;
            }
        }
        return new byte[len];
    }

    public byte[] getBuf(int len) {
        return getBuffer(len);
    }

    /** Hands a buffer back for reuse. */
    public synchronized void returnBuf(byte[] buf) {
        if (buf == null || buf.length > mSizeLimit) {
            return;
        }
        mByLastUse.add(buf);
        int pos = Collections.binarySearch(mBySize, buf, BY_SIZE);
        if (pos < 0) {
            pos = -pos - 1;
        }
        mBySize.add(pos, buf);
        mCurrentSize += buf.length;
        while (mCurrentSize > mSizeLimit) {
            byte[] oldest = mByLastUse.remove(0);
            mBySize.remove(oldest);
            mCurrentSize -= oldest.length;
        }
    }
}
