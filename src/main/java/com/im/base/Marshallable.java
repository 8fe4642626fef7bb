/*
 * Writes and reads IM SDK records on one ByteBuffer. marshall() runs marshall(ByteBuffer) on a
 * fresh buffer, which an override may fill through the push methods, then copies out the bytes
 * written. unmarshall adopts the given buffer for the pop methods, which read in order and throw
 * BufferUnderflowException on short input. Pushes grow the buffer on demand, and nested records
 * are written inline and read from the parent's buffer.
 */
package com.im.base;

import java.lang.reflect.Constructor;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * The IM SDK's wire format: little endian; strings and byte arrays carry a 16-bit length (the *32
 * forms a 32-bit one); collections and maps a 32-bit count. A record pushes in marshall (either
 * form) and pops in unmarshall (either form); nested records share the buffer.
 */
public class Marshallable {
    /** Width of the length of each string element of a collection. */
    public enum ELenType {
        E_SHORT,
        E_INT,
    }

    private static final Charset UTF8 = Charset.forName("UTF-8");
    protected ByteBuffer mBuffer;
    /** mBuffer holds the bytes an unmarshall reads; the next push starts a new buffer. */
    private boolean mReading;

    private ByteBuffer buffer() {
        // A new 256-byte little-endian buffer starts when there is none or the current one was
        // being read, so a push after unmarshall never writes into received bytes.
        if (mBuffer == null || mReading) {
            mBuffer = ByteBuffer.allocate(256).order(ByteOrder.LITTLE_ENDIAN);
            mReading = false;
        }
        return mBuffer;
    }

    private void ensure(int more) {
        ByteBuffer b = buffer();
        if (b.remaining() >= more) {
            return;
        }
        // Grows to double the capacity or to exactly what is needed, whichever is larger. At
        // position 250 of 256, an 8-byte push gives 512; a 600-byte array at position 10 gives
        // 610. flip then put copies only the bytes written so far.
        ByteBuffer n = ByteBuffer.allocate(Math.max(b.capacity() * 2, b.position() + more)).order(ByteOrder.LITTLE_ENDIAN);
        b.flip();
        n.put(b);
        mBuffer = n;
    }

    public byte[] marshall() {
        // The base marshall(ByteBuffer) pushes nothing, so a plain Marshallable returns an empty
        // array.
        marshall(buffer());
        // Fetched again because ensure may have swapped in a larger buffer during the pushes.
        ByteBuffer b = buffer();
        byte[] out = new byte[b.position()];
        System.arraycopy(b.array(), b.arrayOffset(), out, 0, out.length);
        // Dropping the buffer makes the next marshall start empty instead of appending.
        mBuffer = null;
        return out;
    }

    public void marshall(ByteBuffer buffer) {
        // A different buffer is adopted for writing; passing mBuffer itself, as marshall() does,
        // changes nothing.
        if (buffer != null && buffer != mBuffer) {
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            mBuffer = buffer;
            mReading = false;
        }
    }

    public void unmarshall(byte[] data) {
        // Null data reads as empty, so the first pop throws BufferUnderflowException.
        unmarshall(ByteBuffer.wrap(data == null ? new byte[0] : data));
    }

    public void unmarshall(ByteBuffer buffer) {
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        mBuffer = buffer;
        mReading = true;
    }

    private void pushRaw(byte[] data) {
        // Null writes nothing, so pushBytes(null) leaves just a zero length, which pops back as an
        // empty array.
        if (data != null) {
            ensure(data.length);
            mBuffer.put(data);
        }
    }

    public void pushBool(Boolean v) {
        pushByte((byte) (v != null && v ? 1 : 0));
    }

    public void pushByte(byte v) {
        ensure(1);
        mBuffer.put(v);
    }

    public void pushShort(short v) {
        ensure(2);
        mBuffer.putShort(v);
    }

    public void pushInt(int v) {
        ensure(4);
        mBuffer.putInt(v);
    }

    public void pushInt64(long v) {
        ensure(8);
        mBuffer.putLong(v);
    }

    public void pushBytes(byte[] v) {
        // popBytes reads this prefix back unsigned, so lengths from 32768 to 65535 survive the
        // short cast.
        pushShort((short) (v == null ? 0 : v.length));
        pushRaw(v);
    }

    public void pushBytes32(byte[] v) {
        pushInt(v == null ? 0 : v.length);
        pushRaw(v);
    }

    public void pushString16(String s) {
        pushBytes(s == null ? null : s.getBytes(UTF8));
    }

    public void pushString32(String s) {
        pushBytes32(s == null ? null : s.getBytes(UTF8));
    }

    public void pushMarshallable(Marshallable m) {
        if (m != null) {
            // Built in the nested record's own buffer and appended with no length prefix, so a
            // reader must pop it in place with popMarshallable.
            pushRaw(m.marshall());
        }
    }

    private void pushElem(Object v, Class<?> cls, ELenType lenType) {
        if (cls == Integer.class) {
            pushInt(v == null ? 0 : ((Number) v).intValue());
        } else if (cls == Long.class) {
            pushInt64(v == null ? 0 : ((Number) v).longValue());
        } else if (cls == Short.class) {
            pushShort(v == null ? 0 : ((Number) v).shortValue());
        } else if (cls == Byte.class) {
            pushByte(v == null ? 0 : ((Number) v).byteValue());
        } else if (cls == Boolean.class) {
            pushBool((Boolean) v);
        } else if (cls == String.class) {
            if (lenType == ELenType.E_INT) {
                pushString32((String) v);
            } else {
                pushString16((String) v);
            }
        } else if (cls == byte[].class) {
            pushBytes((byte[]) v);
        } else if (Marshallable.class.isAssignableFrom(cls)) {
            pushMarshallable((Marshallable) v);
        } else {
            throw new IllegalArgumentException("unsupported type " + cls);
        }
    }

    public <T> void pushCollection(Collection<T> data, Class<?> elemClass) {
        pushCollection(data, elemClass, ELenType.E_SHORT);
    }

    public <T> void pushCollection(Collection<T> data, Class<?> elemClass, ELenType lenType) {
        if (data == null) {
            // A null collection goes out as count 0, the same bytes as an empty one.
            pushInt(0);
            return;
        }
        pushInt(data.size());
        for (T e : data) {
            pushElem(e, elemClass, lenType);
        }
    }

    /** Keys are written by their own type, values as valueClass says. */
    public <K, V> void pushMap(Map<K, V> map, Class<?> valueClass) {
        if (map == null) {
            pushInt(0);
            return;
        }
        pushInt(map.size());
        for (Map.Entry<K, V> e : map.entrySet()) {
            // Each key's runtime class picks its encoding: for example, an Integer key takes 4
            // bytes. A null key becomes a zero-length string, which reads back as "" when keyClass
            // is String.
            pushElem(e.getKey(), e.getKey() == null ? String.class : e.getKey().getClass(), ELenType.E_SHORT);
            pushElem(e.getValue(), valueClass, ELenType.E_SHORT);
        }
    }

    private void need(int n) {
        if (mBuffer == null || mBuffer.remaining() < n) {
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

    public long popInt64() {
        need(8);
        return mBuffer.getLong();
    }

    private byte[] popRaw(int len) {
        if (len < 0) {
            throw new BufferUnderflowException();
        }
        need(len);
        byte[] out = new byte[len];
        mBuffer.get(out);
        return out;
    }

    public byte[] popBytes() {
        // The mask reads the length unsigned: bytes FF FF give 65535, not -1.
        return popRaw(popShort() & 0xFFFF);
    }

    public byte[] popBytes32() {
        // A signed 32-bit length; one with the top bit set is negative and rejected in popRaw.
        return popRaw(popInt());
    }

    public String popString16() {
        return new String(popBytes(), UTF8);
    }

    public String popString16(String charset) {
        return new String(popBytes(), Charset.forName(charset));
    }

    public String popString32() {
        return new String(popBytes32(), UTF8);
    }

    public String popString32(String charset) {
        return new String(popBytes32(), Charset.forName(charset));
    }

    public Marshallable popMarshallable(Class<? extends Marshallable> cls) {
        Marshallable m = newInstance(cls);
        // The nested record reads from this same buffer, so the parent's next pop starts right
        // after the nested fields.
        m.unmarshall(mBuffer);
        return m;
    }

    @SuppressWarnings("unchecked")
    private static <T> T newInstance(Class<T> cls) {
        try {
            Constructor<T> c = cls.getDeclaredConstructor();
            // Lets a private no-argument constructor be used. A class without one, or an interface
            // such as List, ends in IllegalArgumentException.
            c.setAccessible(true);
            return c.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot create " + cls, e);
        }
    }

    private Object popElem(Class<?> cls, ELenType lenType, String charset) {
        if (cls == Integer.class) {
            return popInt();
        } else if (cls == Long.class) {
            return popInt64();
        } else if (cls == Short.class) {
            return popShort();
        } else if (cls == Byte.class) {
            return popByte();
        } else if (cls == Boolean.class) {
            return popBool();
        } else if (cls == String.class) {
            // Only strings follow lenType; byte arrays always use a 16-bit length, as in pushElem.
            byte[] b = lenType == ELenType.E_INT ? popBytes32() : popBytes();
            return new String(b, charset == null ? UTF8 : Charset.forName(charset));
        } else if (cls == byte[].class) {
            return popBytes();
        } else if (Marshallable.class.isAssignableFrom(cls)) {
            return popMarshallable(cls.asSubclass(Marshallable.class));
        }
        throw new IllegalArgumentException("unsupported type " + cls);
    }

    private int popCount() {
        int n = popInt();
        // Rejects a negative count, or one larger than the bytes left, such as 1000 with 12 bytes
        // remaining, before any element is read.
        if (n < 0 || n > mBuffer.remaining()) {
            throw new BufferUnderflowException();
        }
        return n;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public Collection popCollection(Class<? extends Collection> collClass, Class<?> elemClass) {
        return popCollection(collClass, elemClass, ELenType.E_SHORT, "utf-8");
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public Collection popCollection(Class<? extends Collection> collClass, Class<?> elemClass, ELenType lenType, String charset) {
        // collClass must be a concrete class with a no-argument constructor, such as ArrayList.
        Collection out = newInstance(collClass);
        int n = popCount();
        for (int i = 0; i < n; i++) {
            out.add(popElem(elemClass, lenType, charset));
        }
        return out;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public Map popMap(Class<?> keyClass, Class<?> valueClass) {
        // Entries go into a HashMap, so the wire order is lost and a repeated key keeps its last
        // value.
        Map out = new HashMap();
        int n = popCount();
        for (int i = 0; i < n; i++) {
            Object k = popElem(keyClass, ELenType.E_SHORT, null);
            out.put(k, popElem(valueClass, ELenType.E_SHORT, null));
        }
        return out;
    }
}
