/*
 * Reads a little-endian binary stream from a ByteBuffer, turning it into primitives, strings,
 * arrays, lists, sets and maps. Every container starts with a 4-byte int count, and every custom
 * object starts with a 4-byte presence flag. A Packable object fills itself by calling the
 * helper's own pop methods on the same instance, so nested data shares one read cursor: the buffer
 * position. Each pop advances that position, so callers must read fields in exactly the order they
 * were written, or every later value shifts. Reading past the end throws BufferUnderflowException
 * from the buffer.
 */
package com.yy.wrapper;

import android.util.Log;

import com.yy.androidlib.util.logging.Logger;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class UnPackHelper {

    /**
     * The 4-byte int read before a custom object. Only the value 1 counts as present; any other
     * value leaves the result null, and no further bytes are read for that object.
     */
    private static final int NOT_NULL_FLAG = 1;
    private static final int NULL_FLAG = 0;

    /**
     * The buffer's position is the read cursor shared by every pop and by any Packable
     * unmarshalling through this helper.
     */
    private ByteBuffer mData;

    public UnPackHelper(ByteBuffer bb) {
        mData = bb;
        // The byte order is set on the caller's own buffer object, since it is stored without
        // copying. So bytes 01 00 00 00 read as the int 1, and the caller's later reads also see
        // little-endian order.
        mData.order(ByteOrder.LITTLE_ENDIAN);
    }

    /*
     * unpack基础数据类型
     */
    public byte popByte() {
        return mData.get();
    }

    public char popChar() {
        // Reads two bytes as one UTF-16 code unit in little-endian order; it is not a one-byte
        // character.
        return mData.getChar();
    }

    public int popInt() {
        return mData.getInt();
    }

    public short popUint8() {
        // The mask undoes sign extension. Byte 0xFF is -1 as a byte, and -1 & 0xff gives 255,
        // which is why a short is returned.
        return (short) (popByte() & 0xff);
    }

    public int popUint16() {
        // Short 0xFFFF is -1, and -1 & 0xffff gives 65535, which needs an int to hold.
        return popShort() & 0xffff;
    }

    public long popUint32() {
        // The mask must be the long literal 0xffffffffL. Int 0xFFFFFFFF is -1, and masking with
        // the long gives 4294967295, whereas an int mask would widen back to -1L.
        return popInt() & 0xffffffffL;
    }

    public long popLong() {
        return mData.getLong();
    }

    public short popShort() {
        return mData.getShort();
    }

    public float popFloat() {
        return mData.getFloat();
    }

    public double popDouble() {
        return mData.getDouble();
    }

    public boolean popBool() {
        // Only the byte value 1 maps to true; 0, 2 or any other byte reads as false.
        byte c = mData.get();
        return (c == 1 ? true : false);
    }

    public String popString() {
        return popString("UTF-8");
    }

    public String popString(String charset) {
        // A length of zero or below gives a null array, so empty and absent strings both come back
        // as "". An unsupported charset is logged and also returns "", with the bytes already
        // consumed.
        byte[] buf = popByteArray();
        if (buf != null) {
            try {
                return new String(buf, charset);
            } catch (UnsupportedEncodingException e) {
                Logger.error(this, "popString failed", e);
            }
        }
        return "";
    }

    public byte[] popByteArray() {
        byte[] result = null;
        // A zero or negative length prefix yields null after consuming only its four bytes.
        // Otherwise the length is checked against the remaining bytes before allocating, so an
        // oversized prefix throws instead of allocating a large array.
        int len = popInt();
        if (len > 0) {
            ensureRemaining(len);
            result = new byte[len];
            mData.get(result);
        }
        return result;
    }

    public <T> T[] popArray(Class<T> clzz) {
        int len = popInt();
        // The element count is compared with remaining bytes, so a count larger than the bytes
        // left throws at once. A negative count passes this check and then makes Array.newInstance
        // throw NegativeArraySizeException.
        ensureRemaining(len);
        @SuppressWarnings("unchecked")
        T[] vals = (T[]) Array.newInstance(clzz, len);
        for (int i = 0; i < len; ++i) {
            vals[i] = popObject(clzz);
        }
        return vals;
    }

    public <T> List<T> popList(Class<T> clazz) {
        // No count check is made here. A negative count gives an empty list, and an oversized one
        // reads elements until the buffer underflows.
        int len = popInt();
        List<T> list = new ArrayList<T>();
        for (int i = 0; i < len; ++i) {
            list.add(popObject(clazz));
        }
        return list;
    }

    public <T> Set<T> popSet(Class<T> clazz) {
        int len = popInt();
        // Duplicate elements collapse in the HashSet, so the set can be smaller than the count
        // read, while every element's bytes are still consumed.
        Set<T> set = new HashSet<T>();
        for (int i = 0; i < len; ++i) {
            set.add(popObject(clazz));
        }
        return set;
    }

    /**
     * A repeated key overwrites the earlier entry, so the last value read for that key wins.
     */
    public <K, V> Map<K, V> popMap(Class<K> kClass, Class<V> vClass) {
        int len = popInt();
        Map<K, V> map = new HashMap<K, V>();
        for (int i = 0; i < len; ++i) {
            K k = popObject(kClass);
            V v = popObject(vClass);
            map.put(k, v);
        }
        return map;
    }

    /**
     * Each value is itself a count-prefixed set read by popSet, so entries are variable-length and
     * can only be walked in order.
     */
    public <K, V> Map<K, Set<V>> popSetMap(Class<K> kClass, Class<V> setVClass) {
        int len = popInt();
        Map<K, Set<V>> map = new HashMap<K, Set<V>>();
        for (int i = 0; i < len; ++i) {
            K k = popObject(kClass);
            Set<V> v = popSet(setVClass);
            map.put(k, v);
        }
        return map;
    }

    private void ensureRemaining(int len) {
        // Throws before any bytes are read, leaving the buffer position unchanged.
        if (len > mData.remaining()) {
            throw new BufferUnderflowException();
        }
    }

    @SuppressWarnings("unchecked")
    private <T> T popObject(Class<T> clazz) {
        T result = null;
        if (clazz == Integer.class) {
            result = (T)Integer.valueOf(popInt());
        } else if (clazz == String.class) {
            result = (T)popString();
        } else if (clazz == Long.class) {
            result = (T)Long.valueOf(popLong());
        } else if (clazz == Short.class) {
            result = (T)Short.valueOf(popShort());
        } else {
            try {
                if (popInt() == NOT_NULL_FLAG) {
                    result = clazz.newInstance();
                    if (result instanceof Packable) {
                        ((Packable) result).unmarshal(this);
                    }
                }
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /*
     * unpack自定义数据类型
     */
    public <T extends Packable> T popPackable(Class<T> clazz) {
        T result = null;
        if (popInt() == NOT_NULL_FLAG) {
            try {
                T packable = clazz.newInstance();
                packable.unmarshal(this);
                result = packable;
            } catch (Exception e) {
                Log.e("UnPackHelper", "pop packable failed: " + clazz.getName(), e);
            }
        }
        return result;
    }

    /*
     * unpack 特化的基础类型
     */
    public List<Short> popUint8List() {
        // Each element is one byte widened to a Short in the range 0 to 255, so n elements take n
        // bytes after the count.
        int len = popInt();
        List<Short> list = new ArrayList<Short>();
        for (int i = 0; i < len; ++i) {
            list.add(popUint8());
        }
        return list;
    }

    public List<Integer> popUint16List() {
        int len = popInt();
        List<Integer> list = new ArrayList<Integer>();
        for (int i = 0; i < len; ++i) {
            list.add(popUint16());
        }
        return list;
    }

    public List<Long> popUint32List() {
        int len = popInt();
        List<Long> list = new ArrayList<Long>();
        for (int i = 0; i < len; ++i) {
            list.add(popUint32());
        }
        return list;
    }

    public Set<Short> popUint8Set() {
        int len = popInt();
        Set<Short> set = new HashSet<Short>();
        for (int i = 0; i < len; ++i) {
            set.add(popUint8());
        }
        return set;
    }

    public Set<Integer> popUint16Set() {
        int len = popInt();
        Set<Integer> set = new HashSet<Integer>();
        for (int i = 0; i < len; ++i) {
            set.add(popUint16());
        }
        return set;
    }

    public Set<Long> popUint32Set() {
        int len = popInt();
        Set<Long> set = new HashSet<Long>();
        for (int i = 0; i < len; ++i) {
            set.add(popUint32());
        }
        return set;
    }

    /*
     * unpack特化类型的map
     */
    public <T> Map<Short, T> popUint8KeyMap(Class<T> vClass) {
        // Keys are one unsigned byte each, and values use popObject's rules, so non-basic value
        // types carry their own presence flag.
        int len = popInt();
        Map<Short, T> map = new HashMap<Short, T>();
        for (int i = 0; i < len; ++i) {
            short key = popUint8();
            T value = popObject(vClass);
            map.put(key, value);
        }
        return map;
    }

    public <T> Map<Integer, T> popUint16KeyMap(Class<T> vClass) {
        int len = popInt();
        Map<Integer, T> map = new HashMap<Integer, T>();
        for (int i = 0; i < len; ++i) {
            int key = popUint16();
            T value = popObject(vClass);
            map.put(key, value);
        }
        return map;
    }

    public <T> Map<Long, T> popUint32KeyMap(Class<T> vClass) {
        int len = popInt();
        Map<Long, T> map = new HashMap<Long, T>();
        for (int i = 0; i < len; ++i) {
            long key = popUint32();
            T value = popObject(vClass);
            map.put(key, value);
        }
        return map;
    }

    // unpack postfix int的map
    public Map<Short, Short> popUint8KeyUint8Map() {
        // Entries are two single bytes. For example, count 2 followed by bytes 01 05 02 FF gives
        // {1=5, 2=255}.
        int len = popInt();
        Map<Short, Short> map = new HashMap<Short, Short>();
        for (int i = 0; i < len; ++i) {
            short k = popUint8();
            short v = popUint8();
            map.put(k, v);
        }
        return map;
    }

    public Map<Short, Integer> popUint8KeyUint16Map() {
        int len = popInt();
        Map<Short, Integer> map = new HashMap<Short, Integer>();
        for (int i = 0; i < len; ++i) {
            short k = popUint8();
            int v = popUint16();
            map.put(k, v);
        }
        return map;
    }

    public Map<Short, Long> popUint8KeyUint32Map() {
        int len = popInt();
        Map<Short, Long> map = new HashMap<Short, Long>();
        for (int i = 0; i < len; ++i) {
            short k = popUint8();
            long v = popUint32();
            map.put(k, v);
        }
        return map;
    }

    public Map<Integer, Short> popUint16KeyUint8Map() {
        int len = popInt();
        Map<Integer, Short> map = new HashMap<Integer, Short>();
        for (int i = 0; i < len; ++i) {
            int k = popUint16();
            short v = popUint8();
            map.put(k, v);
        }
        return map;
    }

    public Map<Integer, Integer> popUint16KeyUint16Map() {
        int len = popInt();
        Map<Integer, Integer> map = new HashMap<Integer, Integer>();
        for (int i = 0; i < len; ++i) {
            int k = popUint16();
            int v = popUint16();
            map.put(k, v);
        }
        return map;
    }

    public Map<Integer, Long> popUint16KeyUint32Map() {
        int len = popInt();
        Map<Integer, Long> map = new HashMap<Integer, Long>();
        for (int i = 0; i < len; ++i) {
            int k = popUint16();
            long v = popUint32();
            map.put(k, v);
        }
        return map;
    }

    public Map<Long, Short> popUint32KeyUint8Map() {
        int len = popInt();
        Map<Long, Short> map = new HashMap<Long, Short>();
        for (int i = 0; i < len; ++i) {
            long k = popUint32();
            short v = popUint8();
            map.put(k, v);
        }
        return map;
    }

    public Map<Long, Integer> popUint32KeyUint16Map() {
        int len = popInt();
        Map<Long, Integer> map = new HashMap<Long, Integer>();
        for (int i = 0; i < len; ++i) {
            long k = popUint32();
            int v = popUint16();
            map.put(k, v);
        }
        return map;
    }

    /**
     * Each entry takes eight bytes, four for the key and four for the value, both read as unsigned
     * 32-bit longs.
     */
    public Map<Long, Long> popUint32KeyUint32Map() {
        int len = popInt();
        Map<Long, Long> map = new HashMap<Long, Long>();
        for (int i = 0; i < len; ++i) {
            long k = popUint32();
            long v = popUint32();
            map.put(k, v);
        }
        return map;
    }

    // unpack外层为特化类型的map
    public <T> Map<Short, List<T>> popUint8KeyListMap(Class<T> listVClass) {
        // Each value is a nested count-prefixed list read by popList, so one map entry spans one
        // key byte plus the whole list.
        int len = popInt();
        Map<Short, List<T>> map = new HashMap<Short, List<T>>();
        for (int i = 0; i < len; ++i) {
            short k = popUint8();
            List<T> v = popList(listVClass);
            map.put(k, v);
        }
        return map;
    }

    public <T> Map<Integer, List<T>> popUint16KeyListMap(Class<T> listVClass) {
        int len = popInt();
        Map<Integer, List<T>> map = new HashMap<Integer, List<T>>();
        for (int i = 0; i < len; ++i) {
            int k = popUint16();
            List<T> v = popList(listVClass);
            map.put(k, v);
        }
        return map;
    }

    public <T> Map<Long, List<T>> popUint32KeyListMap(Class<T> listVClass) {
        int len = popInt();
        Map<Long, List<T>> map = new HashMap<Long, List<T>>();
        for (int i = 0; i < len; ++i) {
            long k = popUint32();
            List<T> v = popList(listVClass);
            map.put(k, v);
        }
        return map;
    }

    public <T> Map<Short, Set<T>> popUint8KeySetMap(Class<T> setVClass) {
        int len = popInt();
        Map<Short, Set<T>> map = new HashMap<Short, Set<T>>();
        for (int i = 0; i < len; ++i) {
            short k = popUint8();
            Set<T> v = popSet(setVClass);
            map.put(k, v);
        }
        return map;
    }

    public <T> Map<Integer, Set<T>> popUint16KeySetMap(Class<T> setVClass) {
        int len = popInt();
        Map<Integer, Set<T>> map = new HashMap<Integer, Set<T>>();
        for (int i = 0; i < len; ++i) {
            int k = popUint16();
            Set<T> v = popSet(setVClass);
            map.put(k, v);
        }
        return map;
    }
    
    /**
     * Same layout as popSetMap but with an unsigned 32-bit key. As in popSet, duplicate members
     * within a value set collapse.
     */
    public <T> Map<Long, Set<T>> popUint32KeySetMap(Class<T> setVClass) {
        int len = popInt();
        Map<Long, Set<T>> map = new HashMap<Long, Set<T>>();
        for (int i = 0; i < len; ++i) {
            long k = popUint32();
            Set<T> v = popSet(setVClass);
            map.put(k, v);
        }
        return map;
    }
}
