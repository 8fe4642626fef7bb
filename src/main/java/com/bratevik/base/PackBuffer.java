package com.bratevik.base;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A marshalling buffer lent by an SdkInstance (or allocated when there is none); Marshallable's
 * HPmarshall writes into it, and release hands it back.
 */
public class PackBuffer {
    private final SdkInstance mInstance;
    private ByteBuffer mBuffer;

    public PackBuffer(int capacity, SdkInstance instance) {
        mInstance = instance;
        mBuffer = instance != null ? instance.obtainBuffer(capacity) : ByteBuffer.allocate(capacity);
        mBuffer.clear();
        mBuffer.order(ByteOrder.LITTLE_ENDIAN);
    }

    public ByteBuffer getBuffer() {
        return mBuffer;
    }

    /** Marshalling outgrew the buffer and moved to a larger one. */
    void setBuffer(ByteBuffer buffer) {
        mBuffer = buffer;
    }

    public void release() {
        if (mInstance != null && mBuffer != null) {
            mInstance.recycleBuffer(mBuffer);
        }
        mBuffer = null;
    }
}
