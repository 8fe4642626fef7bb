package com.bratevik.base;

import java.nio.ByteBuffer;

/**
 * The process-wide SDK instance that marshalling draws its buffers from (see SdkInstanceHolder).
 */
public interface SdkInstance {
    /** A cleared buffer of at least the given capacity. */
    ByteBuffer obtainBuffer(int capacity);

    /** Hands a buffer back for reuse. */
    void recycleBuffer(ByteBuffer buffer);

    /** Drops every pooled buffer. */
    void release();
}
