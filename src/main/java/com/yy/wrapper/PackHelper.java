/*
 * Serializes values into a growing little-endian byte buffer. Fixed-width values are written
 * directly. Strings, byte arrays, arrays, collections and maps are written as an int count
 * followed by their elements, and a null one is written as count 0. pushObject picks the encoding
 * by runtime type, so nested containers recurse. Every write first calls expand so the put cannot
 * overflow.
 */
package com.yy.wrapper;

import com.yy.androidlib.util.logging.Logger;

import java.io.UnsupportedEncodingException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Collection;
import java.util.Map;

/**
 * 序列化帮助类
 * 
 */
public class PackHelper {
    /**
     * Each instance has its own little-endian buffer, so packings on other threads don't clear it.
     */
    private ByteBuffer buffer;
    /**
     * Growth step: capacity always grows by whole multiples of this.
     */
    private static final int INCREASE_SIZE = 1024;
    {
        buffer = ByteBuffer.allocate(INCREASE_SIZE);
        // allocate gives big-endian by default; expand copies this order onto each replacement
        // buffer.
        buffer.order(ByteOrder.LITTLE_ENDIAN);
    }

    /**
     * The instance initializer has already run, so clear only resets position to 0 and limit to
     * capacity.
     */
    public PackHelper() {
        ((Buffer) buffer).clear();
    }

    /**
     * 添值
     * @param v
     */
    public void push(char v) {
        expand(2);
        buffer.putChar(v);
    }

    /**
     * 添值
     * @param v
     */
    public void push(int v) {
        expand(4);
        buffer.putInt(v);
    }

    /**
     * 添值
     * @param v
     */
    public void push(boolean v) {
        expand(1);
        if (v) {
            buffer.put((byte) 1);
        } else {
            buffer.put((byte) 0);
        }
    }
    
    /**
     * 添值
     * @param v
     */
    public void pushUint8(short v) {
        // The byte cast keeps the low 8 bits and sign-extends, and two bytes are written. For
        // example, 200 becomes -56, written as C8 FF.
        push((short)(byte)v);
    }
    
    /**
     * 添值
     * @param v
     */
    public void pushUint16(int v) {
        // Keeps the low 16 bits; 65535 becomes (short)-1 and is written as FF FF.
        push((short)v);
    }
    
    /**
     * 添值
     * @param v
     */
    public void pushUint32(long v) {
        // Keeps the low 32 bits; 4294967295 becomes -1.
        push((int)v);
    }

    /**
     * 添值
     * @param v
     */
    public void push(long v) {
        expand(8);
        buffer.putLong(v);
    }

    /**
     * 添值
     * @param v
     */
    public void push(short v) {
        expand(2);
        buffer.putShort(v);
    }

    /**
     * 添值
     * @param v
     */
    public void push(float v) {
        expand(4);
        buffer.putFloat(v);
    }

    /**
     * 添值
     * @param v
     */
    public void push(double v) {
        expand(8);
        buffer.putDouble(v);
    }

    /**
     * 添值
     * @param str
     */
    public void push(String str) {
        // A null string becomes a null array, written as length 0, so null and "" encode the same.
        push(getUtf8ByteArray(str));
    }

    /**
     * 转为UTF-8字节数组
     * @param str
     */
    private byte[] getUtf8ByteArray(String str) {
        if (str != null) {
            try {
                return str.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                Logger.error(this, "get utf8 string failed", e);
            }
        }
        return null;
    }

    /**
     * 添值
     * @param data
     */
    public void push(byte[] data) {
        // Length prefix, then raw bytes; "ab" is written as 02 00 00 00 61 62.
        if (data != null) {
            push(data.length);
            expand(data.length);
            buffer.put(data);
        } else {
            push(0);
        }
    }

    /**
     * 添值
     * @param p
     */
    public void push(Packable p) {
        // A 4-byte presence flag comes before the object's own fields; null writes only the flag
        // 0.
        if (p == null) {
            push(0);
        } else {
            push(1);
            p.marshal(this);
        }
    }

    /**
     * 添值
     * @param array
     */
    public void push(int[] array) {
        if (array != null) {
            push(array.length);
            for (int item : array) {
                push(item);
            }
        } else {
            push(0);
        }
    }

    /**
     * 添值
     * @param array
     */
    public void push(Object[] array) {
        if (array != null) {
            push(array.length);
            for (Object item : array) {
                pushObject(item);
            }
        } else {
            push(0);
        }
    }

    /**
     * A null writes int 0. A type not listed here, such as Boolean or Double, writes nothing.
     */
    private void pushObject(Object obj) {
        if (obj != null) {
            if (obj instanceof Integer) {
                push((int) obj);
            } else if (obj instanceof Long) {
                push((long) obj);
            } else if (obj instanceof Short) {
                push((short) obj);
            } else if (obj instanceof String) {
                push((String) obj);
            } else if (obj instanceof Packable) {
                push((Packable) obj);
            } else if (obj instanceof int[]) {
                push((int[]) obj);
            } else if (obj instanceof Object[]) {
                push((Object[]) obj);
            } else if (obj instanceof Collection) {
                push((Collection<?>) obj);
            } else if (obj instanceof Map) {
                push((Map<?, ?>) obj);
            }
        } else {
            push(0);
        }
    }

    /**
     * 添值
     * @param collection
     */
    public <T> void push(Collection<T> collection) {
        if (collection != null) {
            push(collection.size());
            for (T obj : collection) {
                pushObject(obj);
            }
        } else {
            push(0);
        }
    }

    /**
     * 添值
     * @param map
     */
    public <K, T> void push(Map<K, T> map) {
        if (map != null) {
            push(map.size());
            // Entries go out in the map's own iteration order.
            for (Map.Entry<K, T> entry : map.entrySet()) {
                pushObject(entry.getKey());
                pushObject(entry.getValue());
            }
        } else {
            push(0);
        }
    }

    /**
     * When remaining capacity is short, contents move into a larger buffer with position, limit
     * and order restored. The limit is then pushed to cover the write, because put past the limit
     * throws.
     */
    private void expand(int ext) {
        if (buffer.capacity() - buffer.position() < ext) {
            int position = buffer.position();
            int limit = buffer.limit();
            ByteOrder bo = buffer.order();
            ByteBuffer oldBuf = buffer;
            // getNewSize always exceeds the old capacity, so copying every old byte fits.
            ByteBuffer newBuf = ByteBuffer.allocate(getNewSize(ext));
            ((Buffer) oldBuf).clear();
            newBuf.put(oldBuf);
            buffer = newBuf;
            ((Buffer) buffer).limit(limit);
            ((Buffer) buffer).position(position);
            buffer.order(bo);
        }
        // After growth the restored limit can sit below the new capacity. For example, limit 1024
        // with position 1020 and ext 8 raises the limit to 1028.
        if (buffer.limit() - buffer.position() < ext) {
            ((Buffer) buffer).limit(buffer.position() + ext);
        }
    }
    
    /**
     * Int count, then each element as pushUint8, which is two bytes each.
     */
    public void pushUint8Collection(Collection<Short> collection) {
        if (collection != null) {
            push(collection.size());
            for (Short obj : collection) {
                pushUint8(obj);
            }
        } else {
            push(0);
        }
    }
    
    public void pushUint16Collection(Collection<Integer> collection) {
        if (collection != null) {
            push(collection.size());
            for (Integer obj : collection) {
                pushUint16(obj);
            }
        } else {
            push(0);
        }
    }

    public void pushUint32Collection(Collection<Long> collection) {
        if (collection != null) {
            push(collection.size());
            for (Long obj : collection) {
                pushUint32(obj);
            }
        } else {
            push(0);
        }
    }
    
    /**
     * 添值
     * @param map
     */
    public <T> void pushUint8KeyMap(Map<Short, T> map) {
        // Keys go through pushUint8 and values through pushObject.
        if (map != null) {
            push(map.size());
            for (Map.Entry<Short, T> entry : map.entrySet()) {
                pushUint8(entry.getKey());
                pushObject(entry.getValue());
            }
        } else {
            push(0);
        }
    }
    
    /**
     * 添值
     * @param map
     */
    public <T> void pushUint16KeyMap(Map<Integer, T> map) {
        if (map != null) {
            push(map.size());
            for (Map.Entry<Integer, T> entry : map.entrySet()) {
                // The key is cast and boxed as Short, so pushObject writes two bytes, as
                // pushUint16 would.
                pushObject(entry.getKey().shortValue());
                pushObject(entry.getValue());
            }
        } else {
            push(0);
        }
    }

    /**
     * 添值
     * @param map
     */
    public <T> void pushUint32KeyMap(Map<Long, T> map) {
        if (map != null) {
            push(map.size());
            for (Map.Entry<Long, T> entry : map.entrySet()) {
                // Boxed as Integer, so the key takes four bytes.
                pushObject(entry.getKey().intValue());
                pushObject(entry.getValue());
            }
        } else {
            push(0);
        }
    }

    private int getNewSize(int size) {
        // With capacity 1024 and size 8, this gives 1024 + 1×1024 = 2048. With size 3000 it gives
        // 1024 + 3×1024 = 4096. The added amount is always greater than size.
        return buffer.capacity() + (size / INCREASE_SIZE + 1) * INCREASE_SIZE;
    }

    public byte[] array() {
        // Returns the whole backing array, including the zero bytes past the last write.
        return buffer.array();
    }
}
