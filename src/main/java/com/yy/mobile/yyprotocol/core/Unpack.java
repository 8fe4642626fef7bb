/*
 * Reads a body field by field from a little-endian ByteBuffer whose position advances with each
 * read, so calls must follow the order the fields were written. The read and pop names share that
 * one buffer and position. Reading past the end throws java.nio's BufferUnderflowException.
 */
package com.yy.mobile.yyprotocol.core;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reader of an ent protocol body, the counterpart of {@link Pack}: reads in write order.
 * pop/read name the same reads.
 */
public class Unpack {
    protected final ByteBuffer buffer;

    public Unpack(byte[] data) {
        // A null array becomes an empty buffer, so the failure comes at the first read as
        // BufferUnderflowException rather than here.
        buffer = ByteBuffer.wrap(data == null ? new byte[0] : data).order(ByteOrder.LITTLE_ENDIAN);
    }

    /** Reads length bytes of data from offset. */
    public Unpack(byte[] data, int offset, int length) {
        // slice makes the window start at position 0 and end after length bytes, so reads never
        // reach bytes outside it.
        buffer = ByteBuffer.wrap(data, offset, length).slice().order(ByteOrder.LITTLE_ENDIAN);
    }

    public boolean popBool() {
        return buffer.get() != 0;
    }

    public int popUint8() {
        return buffer.get() & 0xFF;
    }

    public Uint16 popUint16() {
        // Masked to unsigned, unlike popShort: the bytes FF FF give 65535 here and -1 from
        // popShort.
        return new Uint16(buffer.getShort() & 0xFFFF);
    }

    public int popShort() {
        return buffer.getShort();
    }

    public int popInt() {
        return buffer.getInt();
    }

    public Int64 popInt64() {
        return new Int64(buffer.getLong());
    }

    public Uint32 popUint32() {
        return new Uint32(buffer.getInt());
    }

    public Uint64 popUint64() {
        return new Uint64(buffer.getLong());
    }

    public byte[] popBytes() {
        // A 16-bit little-endian length comes first. For example, the bytes 03 00 followed by
        // three more bytes read as a 3-byte array.
        byte[] b = new byte[buffer.getShort() & 0xFFFF];
        buffer.get(b);
        return b;
    }

    public byte[] popBytes32() {
        // The 32-bit length is read as signed, so a length of 2^31 or more is negative and new
        // byte[] throws NegativeArraySizeException.
        byte[] b = new byte[buffer.getInt()];
        buffer.get(b);
        return b;
    }

    public String popString() {
        return new String(popBytes(), Pack.UTF8);
    }

    public String popString32() {
        return new String(popBytes32(), Pack.UTF8);
    }

    public <T extends Marshallable> T popMarshallable(Class<T> clazz) {
        try {
            // Needs an accessible no-argument constructor. The new object then reads its own
            // fields from this buffer, continuing at the current position.
            T t = clazz.newInstance();
            t.unmarshall(this);
            return t;
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException("cannot create " + clazz, e);
        }
    }

    public Uint32 readUint32() {
        return popUint32();
    }

    public Uint64 readUint64() {
        return popUint64();
    }

    public int readInt() {
        return popInt();
    }

    public long readLong() {
        return buffer.getLong();
    }

    public String readString() {
        return popString();
    }

    public byte[] readBytes() {
        return popBytes();
    }

    /** A JSON text sent as a 32-bit-length string. */
    public String readJsonBody() {
        return popString32();
    }

    public boolean hasRemaining() {
        return buffer.hasRemaining();
    }

    public int remaining() {
        return buffer.remaining();
    }
}
