package com.bratevik.base;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A record of the signal SDK's wire format. Subclasses push their fields in marshall and then
 * return super.marshall(), which gives the bytes pushed; unmarshall sets the bytes that the
 * subclass's pops then read from.
 */
public class Marshallable extends MarshalStream {

    public byte[] marshall() {
        return pushed();
    }

    /** Marshalls into a lent buffer instead of a fresh one. */
    public byte[] HPmarshall(PackBuffer buffer) {
        ByteBuffer b = buffer.getBuffer();
        if (b != null) {
            b.clear();
            b.order(ByteOrder.LITTLE_ENDIAN);
            mBuffer = b;
        }
        try {
            return marshall();
        } finally {
            if (mBuffer != b) {
                buffer.setBuffer(mBuffer);
            }
            mBuffer = null;
        }
    }

    public void unmarshall(byte[] data) {
        mBuffer = ByteBuffer.wrap(data == null ? new byte[0] : data).order(ByteOrder.LITTLE_ENDIAN);
    }

    public void unmarshall(ByteBuffer data) {
        mBuffer = data.order(ByteOrder.LITTLE_ENDIAN);
    }

    /**
     * Skips the 32-bit length that heads each record of a list (see RowList), so the record's
     * own fields follow.
     */
    protected void skipHeader() {
        popInt();
    }

    /** Appends what this record pushed to another stream. */
    public void pushMarshallable(MarshalStream out) {
        out.pushRaw(pushed());
    }

    /** Reads this record's fields from where another stream stands. */
    public void popMarshallable(MarshalStream in) {
        mBuffer = in.buffer();
    }
}
