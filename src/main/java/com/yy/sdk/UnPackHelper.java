/*
 * Reads little-endian binary fields in sequence from one ByteBuffer, and every pop moves the
 * shared buffer position forward, so callers must pop fields in the exact order they were written.
 * Strings and byte arrays carry a 32-bit length prefix. Collections and maps carry a 32-bit count
 * followed by their elements, which popObject decodes by element class. For Integer, String, Long
 * and Short it reads the value directly. Any other class gets a null-flag int and, when that flag
 * is 1, a new instance that, if Packable, unmarshals itself from this same helper, so nested
 * objects keep reading from the one cursor.
 */
package com.yy.sdk;

import android.util.Log;

import com.yy.androidlib.util.logging.Logger;

import java.io.UnsupportedEncodingException;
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
     * Flags written before an object. Only NOT_NULL_FLAG (1) leads to an instance; any other
     * value, this 0 included, yields null.
     */
    private static final int NULL_FLAG = 0;
    private static final int NOT_NULL_FLAG = 1;

    /**
     * Read cursor shared by every pop and by nested Packable unmarshalling. Reading past the end
     * throws BufferUnderflowException to the caller.
     */
    private ByteBuffer mData;

    public UnPackHelper(ByteBuffer buf) {
        mData = buf;
        // Sets the order on the caller's buffer object itself, so that buffer stays little-endian
        // after this constructor.
        mData.order(ByteOrder.LITTLE_ENDIAN);
    }

    public int popInt() {
        return mData.getInt();
    }

    public long popUint() {
        // Masks the signed int into a long so the top bit counts as magnitude: bytes FF FF FF FF
        // read as -1 and come back as 4294967295.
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

    public boolean popBool() {
        // Reads one byte. Only the value 1 is true, so 0, 2 or 0xFF all give false.
        byte c = mData.get();
        return c == 1;
    }

    public String popString() {
        return popString("UTF-8");
    }

    public String popString(String encoding) {
        byte [] buf = popByteArray();
        // A negative length prefix makes popByteArray return null, which turns into "" here. An
        // unsupported encoding is logged and also gives "", but its bytes have still been
        // consumed.
        if(buf != null) {
            try {
                return new String(buf, encoding);
            } catch (UnsupportedEncodingException ex) {
                Logger.error(this, "popString failed", ex);
            }
        }
        return "";
    }

    public byte [] popByteArray() {
        byte[] bs = null;
        // A negative length means no array: null comes back after only the four length bytes. A
        // length of 0 gives an empty array.
        int len = popInt();
        if(len >= 0) {
            // Checks the length against the bytes left before allocating, so a corrupt length
            // fails at once instead of building a huge array.
            if(len > mData.remaining()) {
                throw new BufferUnderflowException();
            }
            bs = new byte[len];
            mData.get(bs);
        }
        return bs;
    }

    @SuppressWarnings("unchecked")
    public <T> T [] popArray(Class<T> clazz) {
        int len = popInt();
        // Each element reads at least two bytes, so a count above the bytes left cannot be met and
        // fails early. A negative count makes Array.newInstance throw NegativeArraySizeException.
        if(len > mData.remaining()) {
            throw new BufferUnderflowException();
        }
        T [] vals = (T[])java.lang.reflect.Array.newInstance(clazz, len);
        for(int i = 0; i < len; i++) {
            vals[i] = popObject(clazz);
        }
        return vals;
    }

    public <T> List<T> popList(Class<T> clazz) {
        // A zero or negative count skips the loop and returns an empty list.
        int len = popInt();
        List<T> list = new ArrayList<T>();
        for(int i = 0; i < len; i++) {
            list.add(popObject(clazz));
        }
        return list;
    }

    public List<Long> popUintList() {
        int len = popInt();
        List<Long> list = new ArrayList<Long>();
        for(int i = 0; i < len; i++) {
            list.add(popUint());
        }
        return list;
    }

    public <T> Set<T> popSet(Class<T> clazz) {
        int len = popInt();
        // Duplicates collapse, so the set can be smaller than the count, but every element is
        // still read and the cursor stays aligned.
        Set<T> set = new HashSet<T>();
        for(int i = 0; i < len; i++) {
            set.add(popObject(clazz));
        }
        return set;
    }

    public Set<Long> popUintSet() {
        int len = popInt();
        Set<Long> set = new HashSet<Long>();
        for(int i = 0; i < len; i++) {
            set.add(popUint());
        }
        return set;
    }

    public <K, V> Map<K, V> popMap(Class<K> keyClass, Class<V> valueClass) {
        int len = popInt();
        // If a key repeats, the later value replaces the earlier one, yet both pairs are consumed.
        Map<K, V> map = new HashMap<K, V>();
        for(int i = 0; i < len; i++) {
            K key = popObject(keyClass);
            V value = popObject(valueClass);
            map.put(key, value);
        }
        return map;
    }

    public <T> Map<Long, T> popUintKeyMap(Class<T> valueClass) {
        int len = popInt();
        Map<Long, T> map = new HashMap<Long, T>();
        for(int i = 0; i < len; i++) {
            // Keys are unsigned 32-bit values widened to Long, as popUint produces.
            long key = popUint();
            T value = popObject(valueClass);
            map.put(key, value);
        }
        return map;
    }

    public Map<Long, Long> popUintKeyUintMap() {
        int len = popInt();
        Map<Long, Long> map = new HashMap<Long, Long>();
        for(int i = 0; i < len; i++) {
            long key = popUint();
            long value = popUint();
            map.put(key, value);
        }
        return map;
    }

    public <T> Map<Long, List<T>> popUintKeyListMap(Class<T> valueClass) {
        int len = popInt();
        Map<Long, List<T>> map = new HashMap<Long, List<T>>();
        for(int i = 0; i < len; i++) {
            long key = popUint();
            List<T> value = popList(valueClass);
            map.put(key, value);
        }
        return map;
    }

    public Map<Long, Set<Long>> popUintKeyUintSetMap() {
        int len = popInt();
        Map<Long, Set<Long>> map = new HashMap<Long, Set<Long>>();
        for(int i = 0; i < len; i++) {
            long key = popUint();
            Set<Long> value = popUintSet();
            map.put(key, value);
        }
        return map;
    }

    public <T> Map<Long, Set<T>> popUintKeySetMap(Class<T> valueClass) {
        int len = popInt();
        Map<Long, Set<T>> map = new HashMap<Long, Set<T>>();
        for(int i = 0; i < len; i++) {
            long key = popUint();
            Set<T> value = popSet(valueClass);
            map.put(key, value);
        }
        return map;
    }

    public <K, V> Map<K, Set<V>> popSetMap(Class<K> keyClass, Class<V> setValueClass) {
        int len = popInt();
        Map<K, Set<V>> map = new HashMap<K, Set<V>>();
        for(int i = 0; i < len; i++) {
            K key = popObject(keyClass);
            Set<V> value = popSet(setValueClass);
            map.put(key, value);
        }
        return map;
    }

    private <T> T popObject(Class<T> clazz) {
        T val = null;

        // Long elements read 8 bytes here. The popUint* methods read 4-byte unsigned values
        // instead.
        if(clazz == Integer.class)
            val = (T)(Integer)popInt();
        else if(clazz == String.class)
            val = (T)popString();
        else if(clazz == Long.class)
            val = (T)(Long)popLong();
        else if(clazz == Short.class)
            val = (T)(Short)popShort();
        else {
            try {
                // Non-primitive elements start with a 4-byte null flag ahead of their fields.
                int notNull = popInt();
                if(notNull == NOT_NULL_FLAG) {
                    // Needs an accessible no-arg constructor. If creation fails, the stack trace
                    // is printed and null is returned, with the flag already consumed and the
                    // object's fields left unread.
                    val = clazz.newInstance();
                    // A class that is not Packable gets a default instance, and nothing more is
                    // read for it.
                    if(val instanceof Packable)
                        ((Packable)val).unmarshal(this);
                }
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

        }

        return val;
    }

    public <T extends Packable> T popPackable(Class<T> clazz) {
        // Any exception during creation or unmarshal is logged and null is returned. The cursor
        // stays wherever the failure left it.
        int notNull = popInt();
        if(notNull == NOT_NULL_FLAG) {
            try {
                T obj = clazz.newInstance();
                obj.unmarshal(this);
                return obj;
            }catch(Exception e) {
                Log.e("UnPackHelper", "pop packable failed: " + clazz.getName(), e);
            }
        }
        return null;
    }
}
