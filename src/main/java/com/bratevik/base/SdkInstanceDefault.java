/*
 * Pools up to eight freed buffers for reuse; every method is synchronized on the instance, so
 * obtain, recycle and release run one at a time.
 */
package com.bratevik.base;

import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.Iterator;

/**
 * Keeps a few freed buffers for reuse, so that each request does not allocate its own.
 */
public class SdkInstanceDefault implements SdkInstance {
    private static final int MAX_POOLED = 8;
    private final ArrayDeque<ByteBuffer> mPool = new ArrayDeque<>();

    @Override
    public synchronized ByteBuffer obtainBuffer(int capacity) {
        // Takes the first fit in the order buffers were recycled, so the buffer handed out may be
        // larger than asked; it is cleared first.
        for (Iterator<ByteBuffer> it = mPool.iterator(); it.hasNext(); ) {
            ByteBuffer b = it.next();
            if (b.capacity() >= capacity) {
                it.remove();
                b.clear();
                return b;
            }
        }
        return ByteBuffer.allocate(capacity);
    }

    @Override
    public synchronized void recycleBuffer(ByteBuffer buffer) {
        // A buffer that is already pooled is not added again, and once eight are pooled any
        // further buffers are dropped.
        if (buffer != null && mPool.size() < MAX_POOLED && !mPool.contains(buffer)) {
            mPool.add(buffer);
        }
    }

    @Override
    public synchronized void release() {
        mPool.clear();
    }
}
