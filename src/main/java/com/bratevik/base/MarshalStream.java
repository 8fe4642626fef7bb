/*
 * Encodes and decodes the SDK's byte stream in one ByteBuffer that pushes and pops share. Pushes
 * call ensure, which grows the buffer until each write fits, and then write at its position. Pops
 * call need and throw BufferUnderflowException instead of reading past the limit. Byte arrays and
 * strings go as a 16-bit length and then the bytes; arrays and maps go as a 32-bit count and then
 * each element. The pops check each count against the remaining bytes before they allocate.
 */
package com.bratevik.base;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Map;

/**
 * The wire format of the signal SDK: little endian; byte arrays and strings carry a 16-bit
 * length (the *32 forms a 32-bit one), arrays and maps a 32-bit count. Pushes append to the
 * buffer, pops read from it in the same order.
 */
public class MarshalStream {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    protected ByteBuffer mBuffer;

    protected ByteBuffer buffer() {
        if (mBuffer == null) {
            // Starts at 256 bytes in little-endian order; ensure replaces it with a larger buffer
            // when a push does not fit.
            mBuffer = ByteBuffer.allocate(256).order(ByteOrder.LITTLE_ENDIAN);
        }
        return mBuffer;
    }

    protected void ensure(int more) {
        ByteBuffer b = buffer();
        if (b.remaining() >= more) {
            return;
        }
        // Doubles the capacity, or takes exactly what is needed when doubling is not enough: at
        // capacity 256 and position 250, ensure(10) gives 512, while ensure(600) gives 850.
        int cap = Math.max(b.capacity() * 2, b.position() + more);
        ByteBuffer n = ByteBuffer.allocate(cap).order(ByteOrder.LITTLE_ENDIAN);
        // Flipping limits the old buffer to the bytes pushed so far; put copies them and leaves
        // the new position right after them, so later pushes append.
        b.flip();
        n.put(b);
        mBuffer = n;
    }

    /** The bytes pushed so far. */
    protected byte[] pushed() {
        ByteBuffer b = buffer();
        // Copies from the start of the backing array up to the write position, without moving the
        // buffer.
        byte[] out = new byte[b.position()];
        System.arraycopy(b.array(), b.arrayOffset(), out, 0, out.length);
        return out;
    }

    public void pushRaw(byte[] data) {
        if (data == null) {
            return;
        }
        ensure(data.length);
        mBuffer.put(data);
    }

    public void pushBool(boolean v) {
        pushByte((byte) (v ? 1 : 0));
    }

    public void pushByte(byte v) {
        ensure(1);
        mBuffer.put(v);
    }

    public void pushByte(int v) {
        pushByte((byte) v);
    }

    public void pushShort(short v) {
        ensure(2);
        mBuffer.putShort(v);
    }

    public void pushShort(int v) {
        pushShort((short) v);
    }

    public void pushInt(int v) {
        ensure(4);
        mBuffer.putInt(v);
    }

    /** Writes the low 32 bits, the counterpart of popInt2Long. */
    public void pushInt(long v) {
        pushInt((int) v);
    }

    public void pushInt64(long v) {
        ensure(8);
        mBuffer.putLong(v);
    }

    public void pushFloat(float v) {
        ensure(4);
        mBuffer.putFloat(v);
    }

    public void pushBytes(byte[] v) {
        // A null array is written as length 0 with no bytes, which popBytes reads back as an empty
        // array rather than null.
        int len = v == null ? 0 : v.length;
        // The length goes as 16 bits; popBytes masks it with 0xFFFF, so lengths up to 65535 read
        // back unchanged.
        pushShort((short) len);
        pushRaw(v);
    }

    public void pushBytes32(byte[] v) {
        int len = v == null ? 0 : v.length;
        pushInt(len);
        pushRaw(v);
    }

    public void pushString16(String s) {
        pushBytes(s == null ? null : s.getBytes(UTF8));
    }

    public void pushIntArray(int[] v) {
        int len = v == null ? 0 : v.length;
        pushInt(len);
        for (int i = 0; i < len; i++) {
            pushInt(v[i]);
        }
    }

    public void pushIntArray(long[] v) {
        int len = v == null ? 0 : v.length;
        pushInt(len);
        for (int i = 0; i < len; i++) {
            // Each long goes through pushInt(long), which keeps only its low 32 bits;
            // popIntArray2Long reads them back unsigned.
            pushInt(v[i]);
        }
    }

    public void pushShortArray(short[] v) {
        int len = v == null ? 0 : v.length;
        pushInt(len);
        for (int i = 0; i < len; i++) {
            pushShort(v[i]);
        }
    }

    /**
     * Writes a count, then each key by its own type and each value as valueClass says
     * (Integer, Long, Short, Byte, Boolean, String, byte[] or a Marshallable).
     */
    public <K, V> void pushMap(Map<K, V> map, Class<?> valueClass) {
        if (map == null) {
            pushInt(0);
            return;
        }
        pushInt(map.size());
        for (Map.Entry<K, V> e : map.entrySet()) {
            // A key is written by its own runtime class, so an Integer key takes 4 bytes whatever
            // valueClass is.
            pushValue(e.getKey(), e.getKey() == null ? valueClass : e.getKey().getClass());
            pushValue(e.getValue(), valueClass);
        }
    }

    private void pushValue(Object v, Class<?> cls) {
        if (cls == Integer.class) {
            pushInt(((Number) v).intValue());
        } else if (cls == Long.class) {
            pushInt64(((Number) v).longValue());
        } else if (cls == Short.class) {
            pushShort(((Number) v).shortValue());
        } else if (cls == Byte.class) {
            pushByte(((Number) v).byteValue());
        } else if (cls == Boolean.class) {
            pushBool((Boolean) v);
        } else if (cls == String.class) {
            pushString16((String) v);
        } else if (cls == byte[].class) {
            pushBytes((byte[]) v);
        } else if (v instanceof Marshallable) {
            pushRaw(((Marshallable) v).marshall());
        } else {
            throw new IllegalArgumentException("unsupported map type " + cls);
        }
    }

    private void need(int n) {
        if (buffer().remaining() < n) {
            throw new BufferUnderflowException();
        }
    }

    public boolean popBool() {
        return popByte() != 0;
    }

    public byte popByte() {
        need(1);
        return mBuffer.get();
    }

    public short popShort() {
        need(2);
        return mBuffer.getShort();
    }

    public int popInt() {
        need(4);
        return mBuffer.getInt();
    }

    /** An unsigned 32-bit value. */
    public long popInt2Long() {
        // Masking drops the sign extension: bytes FF FF FF FF, which popInt reads as -1, become
        // 4294967295.
        return popInt() & 0xFFFFFFFFL;
    }

    public long popInt64() {
        need(8);
        return mBuffer.getLong();
    }

    public float popFloat() {
        need(4);
        return mBuffer.getFloat();
    }

    private byte[] popRaw(int len) {
        // popBytes32 passes popInt straight through, so a stored length of 2^31 or more arrives
        // negative and is refused here.
        if (len < 0) {
            throw new BufferUnderflowException();
        }
        need(len);
        byte[] out = new byte[len];
        mBuffer.get(out);
        return out;
    }

    public byte[] popBytes() {
        return popRaw(popShort() & 0xFFFF);
    }

    public byte[] popBytes32() {
        return popRaw(popInt());
    }

    public String popString16() {
        return new String(popBytes(), UTF8);
    }

    public String popString16UTF8() {
        return new String(popBytes(), UTF8);
    }

    private int popCount(int unit) {
        int n = popInt();
        // The product is a long so that a huge count cannot overflow. A count that cannot fit
        // throws before any array is made, as n = 1000 with unit 4 and 100 bytes left does.
        if (n < 0 || (long) n * unit > buffer().remaining()) {
            throw new BufferUnderflowException();
        }
        return n;
    }

    public int[] popIntArray() {
        int n = popCount(4);
        int[] out = new int[n];
        for (int i = 0; i < n; i++) {
            out[i] = popInt();
        }
        return out;
    }

    public long[] popIntArray2Long() {
        int n = popCount(4);
        long[] out = new long[n];
        for (int i = 0; i < n; i++) {
            out[i] = popInt2Long();
        }
        return out;
    }

    public short[] popShortArray() {
        int n = popCount(2);
        short[] out = new short[n];
        for (int i = 0; i < n; i++) {
            out[i] = popShort();
        }
        return out;
    }
}
