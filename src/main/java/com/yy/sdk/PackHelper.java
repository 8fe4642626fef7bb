/*
 * Serializes values into a growable little-endian ByteBuffer that is handed to native calls.
 * Scalars are written at their Java width, strings and byte arrays as an int length followed by
 * the bytes, and arrays, collections and maps as an int count followed by each element. Every
 * write first goes through expand so the buffer has room, and array() returns the backing array
 * once packing is done. A null reference is written as an int 0, which matches the encoding of an
 * empty string, array or collection.
 */
package com.yy.sdk;

import com.yy.androidlib.util.logging.Logger;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public class PackHelper {
    private static final int INCREASE_SIZE = 1024;
    /**
     * Each instance has its own buffer, so a PackHelper created on another thread doesn't clear it.
     */
    private ByteBuffer buffer = ByteBuffer.allocate(INCREASE_SIZE);

    {
        // The byte order is set once here. expand copies it onto each new buffer because
        // ByteBuffer.allocate always starts big-endian.
        buffer.order(ByteOrder.LITTLE_ENDIAN);
    }

    public PackHelper() {
        buffer.clear();
    }

    public void push(char v) {
        expand(2);
        buffer.putChar(v);
    }

    public void push(int v) {
        expand(4);
        buffer.putInt(v);
    }

    public void push(boolean v) {
        expand(1);
        if (v)
            buffer.put((byte) 1);
        else
            buffer.put((byte) 0);
    }

    public void pushUint(long v) {
        // Only the low 32 bits of v are kept, so 4294967295L is written as the same four bytes as
        // -1.
        push((int) v);
    }

    public void push(long v) {
        expand(8);
        buffer.putLong(v);
    }

    public void push(short v) {
        expand(2);
        buffer.putShort(v);
    }

    public void push(float v) {
        expand(4);
        buffer.putFloat(v);
    }

    public void push(String str) {
        // A null string and an empty string both become a length of 0 with no bytes after it.
        push(getUtf8ByteArray(str));
    }

    private byte[] getUtf8ByteArray(String str) {
        byte[] ret = null;
        try {
            if (str != null) {
                ret = str.getBytes("UTF-8");//采用标准的UTF-8编码方式
            }
        } catch (UnsupportedEncodingException e) {
            // On failure the method returns null, so the string is packed as length 0.
            Logger.error(this, "get utf8 string failed", e);
        }
        return ret;
    }

    public void push(byte[] data) {
        if (data != null) {
            push(data.length);
            expand(data.length);
            buffer.put(data);
        } else {
            push(0);
        }
    }

    public void push(Packable v) {
        if (v == null) {
            push(0);
        } else {
            // The int 1 is a presence flag written ahead of the object's own fields, so the reader
            // can tell it from the 0 written for null.
            push(1);
            v.marshal(this);
        }
    }

    public void push(int[] array) {
        if (array != null) {
            int length = array.length;
            push(length);
            for (int item : array) {
                push(item);
            }
        } else {
            push(0);
        }
    }

    public void push(Object[] array) {
        if (array != null) {
            int length = array.length;
            push(length);
            for (Object item : array) {
                pushObject(item);
            }
        } else {
            push(0);
        }
    }

    /**
     * 单独处理对象类型数据
     * 当数据为Collection或Map时为了实现兼容同时使得暴露出的接口更加安全考虑需要传入Object类型
     * 这样就避免了直接调用push函数时不知道到底该调用哪个函数。但是这里需要判断
     * <p>
     * 但是如果用户指定了是Integer类型数据时也不会到这个函数里面来
     */
    private void pushObject(Object object) {
        if (object != null) {
            // The instanceof checks run in order, so a Packable that is also a Collection is
            // packed as a Packable.
            if (object instanceof Integer) {
                push(((Integer) object).intValue());
            } else if (object instanceof Long) {
                push(((Long) object).longValue());
            } else if (object instanceof Short) {
                push(((Short) object).shortValue());
            } else if (object instanceof String) {
                push((String) object);
            } else if (object instanceof Packable) {
                push((Packable) object);
            } else if (object instanceof int[]) {
                push((int[]) object);
            } else if (object instanceof Object[]) {
                push((Object[]) object);
            } else if (object instanceof Collection<?>) {
                push((Collection<?>) object);
            } else if (object instanceof Map<?, ?>) {
                push((Map<?, ?>) object);
            }
        } else {
            push(0);
        }
    }

    public <T> void push(Collection<T> collection) {
        if (collection != null) {
            push(collection.size());
            for (Object object : collection) {
                pushObject(object);
            }
        } else {
            push(0);
        }
    }

    public void pushUintCollection(Collection<Long> collection) {
        if (collection != null) {
            push(collection.size());
            for (Object object : collection) {
                // Each element is cast and unboxed, so a null element throws NullPointerException.
                // Each value is written as its low 32 bits.
                pushUint((Long) object);
            }
        } else {
            push(0);
        }
    }

    @SuppressWarnings("rawtypes")
    public <K, T> void push(Map<K, T> map) {
        if (map != null) {
            push(map.size());
            Iterator<Entry<K, T>> ite = map.entrySet().iterator();
            while (ite.hasNext()) {
                Map.Entry entry = ite.next();
                pushObject(entry.getKey());
                pushObject(entry.getValue());
            }
        } else {
            push(0);
        }
    }

    /**
     * 比如 Map<Long, Object> 中的KeyType为Uint类型
     */
    @SuppressWarnings("rawtypes")
    public <T> void pushUintKeyMap(Map<Long, T> map) {
        if (map != null) {
            push(map.size());
            Iterator<Entry<Long, T>> ite = map.entrySet().iterator();
            while (ite.hasNext()) {
                Map.Entry entry = ite.next();
                // Keys are narrowed to int before boxing, so each key takes four bytes rather than
                // the eight a Long would take through pushObject.
                pushObject(((Long) entry.getKey()).intValue());
                pushObject(entry.getValue());
            }
        } else {
            push(0);
        }
    }

    /**
     * 用于增加bytebuffer
     */
    private void expand(int size) {
        // The buffer grows only when capacity minus position is too small. For example, at
        // position 1022 of 1024, pushing an int grows it to 1024 + (4/1024 + 1) * 1024 = 2048
        // bytes.
        if (buffer.capacity() - buffer.position() < size) {
            int pos = buffer.position();
            int limit = buffer.limit();
            ByteOrder bo = buffer.order();
            ByteBuffer oldBuf = buffer;
            ByteBuffer newBuf = ByteBuffer.allocate(getNewSize(size));
            // clear sets position 0 and limit to capacity, so put copies the whole old buffer. The
            // saved limit, position and order are then restored.
            oldBuf.clear();
            newBuf.put(oldBuf);
            buffer = newBuf;
            buffer.limit(limit);
            buffer.position(pos);
            buffer.order(bo);
        }
        // The limit is then raised to cover exactly the bytes about to be written, since the put
        // calls throw when they would pass the limit.
        if (buffer.limit() - buffer.position() < size) {
            buffer.limit(buffer.position() + size);
        }
    }

    private int getNewSize(int size) {
        return buffer.capacity() + (size / INCREASE_SIZE + 1) * INCREASE_SIZE;
    }

    public byte[] array() {
        // The full backing array is returned, so its length is the capacity, not the number of
        // bytes pushed, and later pushes still write into it.
        return buffer.array();
    }
}
