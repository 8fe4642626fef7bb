/*
 * Writes containers into a Pack as a four-byte count followed by each element, and reads them back
 * from an Unpack the same way, with each map entry as key then value. Writing picks each element's
 * encoding from its runtime type in pushValue. Reading needs the element class named by the
 * caller, because the bytes carry no type tags. Every named helper below delegates to one of the
 * generic writers or readers, so data of the same shape gives the same bytes whichever name is
 * called.
 */
package com.yy.mobile.yyprotocol.core;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Writes and reads the containers of an ent protocol body: a uint32 count, then the entries
 * in order (a map entry is key then value). The element of a collection is written by its
 * type: Uint32, Uint64, Uint16, Int64, String, byte[], Integer, Long, Boolean or
 * Marshallable. The other helper names (MarshalHelper, PackHelper, UnmarshalContainer, ...)
 * reach these same methods.
 */
public class MarshalContainer {

    /**
     * The first matching type wins, checked in the order written. Integer takes four bytes, Long
     * eight and Boolean one. A Marshallable writes its own fields with no count or length before
     * them. Nested Map and Collection values recurse, each with its own count. A null element
     * matches no instanceof test and ends in the IllegalArgumentException, as does any type not
     * listed.
     */
    static void pushValue(Pack pack, Object value) {
        if (value instanceof Uint32) {
            pack.pushUint32((Uint32) value);
        } else if (value instanceof Uint64) {
            pack.pushUint64((Uint64) value);
        } else if (value instanceof Uint16) {
            pack.pushUint16((Uint16) value);
        } else if (value instanceof Int64) {
            pack.pushInt64((Int64) value);
        } else if (value instanceof String) {
            pack.pushString((String) value);
        } else if (value instanceof byte[]) {
            pack.pushBytes((byte[]) value);
        } else if (value instanceof Integer) {
            pack.pushInt((Integer) value);
        } else if (value instanceof Long) {
            pack.pushInt64((Long) value);
        } else if (value instanceof Boolean) {
            pack.pushBool((Boolean) value);
        } else if (value instanceof Marshallable) {
            ((Marshallable) value).marshall(pack);
        } else if (value instanceof Map) {
            marshalMap(pack, (Map<?, ?>) value);
        } else if (value instanceof Collection) {
            marshalCollection(pack, (Collection<?>) value);
        } else {
            throw new IllegalArgumentException("cannot write " + value);
        }
    }

    /**
     * Chooses the read by comparing the requested class exactly, so the class passed must be the
     * one the writer used: Integer reads four bytes, Long and Int64 eight. Any Marshallable class
     * goes to popMarshallable. Map and Collection are not handled here and throw, which is why the
     * nested readers below build their inner containers themselves.
     */
    @SuppressWarnings("unchecked")
    static <T> T popValue(Unpack unpack, Class<T> clazz) {
        Object v;
        if (clazz == Uint32.class) {
            v = unpack.popUint32();
        } else if (clazz == Uint64.class) {
            v = unpack.popUint64();
        } else if (clazz == Uint16.class) {
            v = unpack.popUint16();
        } else if (clazz == Int64.class) {
            v = unpack.popInt64();
        } else if (clazz == String.class) {
            v = unpack.popString();
        } else if (clazz == byte[].class) {
            v = unpack.popBytes();
        } else if (clazz == Integer.class) {
            v = unpack.popInt();
        } else if (clazz == Long.class) {
            v = unpack.popInt64().longValue();
        } else if (clazz == Boolean.class) {
            v = unpack.popBool();
        } else if (Marshallable.class.isAssignableFrom(clazz)) {
            v = unpack.popMarshallable((Class<? extends Marshallable>) clazz);
        } else {
            throw new IllegalArgumentException("cannot read " + clazz);
        }
        return (T) v;
    }

    // ---- writing

    public static void marshalCollection(Pack pack, Collection<?> values) {
        // A null collection is written as count 0, so the reader gets an empty collection and
        // cannot tell null from empty. For example, ["a", "bc"] becomes 02 00 00 00, then 01 00
        // 'a', then 02 00 'b' 'c', eleven bytes in all.
        pack.pushInt(values == null ? 0 : values.size());
        if (values != null) {
            for (Object v : values) {
                pushValue(pack, v);
            }
        }
    }

    public static void marshalMap(Pack pack, Map<?, ?> map) {
        // Entries go out in the map's iteration order, which for a HashMap is not fixed; the
        // reader relies only on each key coming before its value. A null map writes count 0.
        pack.pushInt(map == null ? 0 : map.size());
        if (map != null) {
            for (Map.Entry<?, ?> e : map.entrySet()) {
                pushValue(pack, e.getKey());
                pushValue(pack, e.getValue());
            }
        }
    }

    /**
     * This and the other map writers down to pushStringMap only narrow the parameter type; the
     * bytes are those of marshalMap.
     */
    public static void marshalStringMap(Pack pack, Map<String, String> map) {
        marshalMap(pack, map);
    }

    public static void marshallStringMap(Pack pack, Map<String, String> map) {
        marshalMap(pack, map);
    }

    public static void marshalMapStringString(Pack pack, Map<String, String> map) {
        marshalMap(pack, map);
    }

    public static void marshallMap(Pack pack, Map<?, ?> map) {
        marshalMap(pack, map);
    }

    public static void marshalColUint32(Pack pack, Collection<Uint32> values) {
        marshalCollection(pack, values);
    }

    public static void marshalUint64List(Pack pack, Collection<Uint64> values) {
        marshalCollection(pack, values);
    }

    public static void marshalColMarshallable(Pack pack, Collection<? extends Marshallable> values) {
        marshalCollection(pack, values);
    }

    public static void marshallList(Pack pack, Collection<?> values) {
        marshalCollection(pack, values);
    }

    public static void marshallVector(Pack pack, Collection<?> values) {
        marshalCollection(pack, values);
    }

    public static void marshallStringCollection(Pack pack, Collection<String> values) {
        marshalCollection(pack, values);
    }

    public static void writeStringMap(Pack pack, Map<String, String> map) {
        marshalMap(pack, map);
    }

    public static void packStringMap(Pack pack, Map<String, String> map) {
        marshalMap(pack, map);
    }

    public static void pushStringMap(Pack pack, Map<String, String> map) {
        marshalMap(pack, map);
    }

    // ---- reading

    public static <T> void unmarshalList(Unpack unpack, Collection<T> out, Class<T> clazz) {
        // The count is read as a signed int, so a negative count reads nothing. Elements are added
        // to out without clearing it, so anything it already holds is kept.
        int n = unpack.popInt();
        for (int i = 0; i < n; i++) {
            out.add(popValue(unpack, clazz));
        }
    }

    public static <K, V> void unmarshalMap(Unpack unpack, Map<K, V> out, Class<K> keyClass, Class<V> valueClass) {
        // Each key is read before its value, matching marshalMap. A key seen twice keeps the later
        // value, and keys already in out are kept or overwritten.
        int n = unpack.popInt();
        for (int i = 0; i < n; i++) {
            K k = popValue(unpack, keyClass);
            out.put(k, popValue(unpack, valueClass));
        }
    }

    /**
     * The string-map readers down to popStringMap are this same call with String keys and values.
     */
    public static void unmarshalMap(Unpack unpack, Map<String, String> out) {
        unmarshalMap(unpack, out, String.class, String.class);
    }

    public static void unmarshallMap(Unpack unpack, Map<String, String> out) {
        unmarshalMap(unpack, out, String.class, String.class);
    }

    public static void unmarshalStringMap(Unpack unpack, Map<String, String> out) {
        unmarshalMap(unpack, out, String.class, String.class);
    }

    public static void unmarshallStringMap(Unpack unpack, Map<String, String> out) {
        unmarshalMap(unpack, out, String.class, String.class);
    }

    public static void unmarshalMapStringString(Unpack unpack, Map<String, String> out) {
        unmarshalMap(unpack, out, String.class, String.class);
    }

    public static void readStringMap(Unpack unpack, Map<String, String> out) {
        unmarshalMap(unpack, out, String.class, String.class);
    }

    public static void unpackStringMap(Unpack unpack, Map<String, String> out) {
        unmarshalMap(unpack, out, String.class, String.class);
    }

    public static void popStringMap(Unpack unpack, Map<String, String> out) {
        unmarshalMap(unpack, out, String.class, String.class);
    }

    public static void unmarshalMapUint32String(Unpack unpack, Map<Uint32, String> out) {
        unmarshalMap(unpack, out, Uint32.class, String.class);
    }

    public static void unmarshallUint32StringMap(Unpack unpack, Map<Uint32, String> out) {
        unmarshalMap(unpack, out, Uint32.class, String.class);
    }

    public static void unmarshalMapUint16Bytes(Unpack unpack, Map<Uint16, byte[]> out) {
        unmarshalMap(unpack, out, Uint16.class, byte[].class);
    }

    public static <V extends Marshallable> void unmarshalMapUint32Marshallable(Unpack unpack, Map<Uint32, V> out, Class<V> clazz) {
        unmarshalMap(unpack, out, Uint32.class, clazz);
    }

    public static <V extends Marshallable> void unmarshallUint32Map(Unpack unpack, Map<Uint32, V> out, Class<V> clazz) {
        unmarshalMap(unpack, out, Uint32.class, clazz);
    }

    public static void unmarshalMapUint32ListUint32(Unpack unpack, Map<Uint32, List<Uint32>> out) {
        // Each entry is a uint32 key followed by a counted list of uint32, read into a fresh
        // ArrayList so that no two entries share a list.
        int n = unpack.popInt();
        for (int i = 0; i < n; i++) {
            Uint32 k = unpack.popUint32();
            List<Uint32> list = new java.util.ArrayList<>();
            unmarshalList(unpack, list, Uint32.class);
            out.put(k, list);
        }
    }

    public static void unmarshallUint32List(Unpack unpack, Collection<Uint32> out) {
        unmarshalList(unpack, out, Uint32.class);
    }

    public static void unmarshallVector(Unpack unpack, Collection<String> out) {
        unmarshalList(unpack, out, String.class);
    }

    public static <T> void unmarshallList(Unpack unpack, Collection<T> out, Class<T> clazz) {
        unmarshalList(unpack, out, clazz);
    }

    public static <T extends Marshallable> void unmarshalColMarshallable(Unpack unpack, Collection<T> out, Class<T> clazz) {
        unmarshalList(unpack, out, clazz);
    }

    public static <T extends Marshallable> void popMarshallableList(Unpack unpack, Collection<T> out, Class<T> clazz) {
        unmarshalList(unpack, out, clazz);
    }

    public static void unmarshallStringMapList(Unpack unpack, Collection<Map<String, String>> out) {
        // Reads a count, then that many counted string maps, each into its own HashMap that is
        // appended to out.
        int n = unpack.popInt();
        for (int i = 0; i < n; i++) {
            Map<String, String> m = new java.util.HashMap<>();
            unmarshalMap(unpack, m, String.class, String.class);
            out.add(m);
        }
    }

    /**
     * Uint32 keys and string values go through pushValue, so this data reads back with
     * unmarshalMapUint32String.
     */
    public static void writeUintMap(Pack pack, Map<Uint32, String> map) {
        marshalMap(pack, map);
    }

    public static void readStringList(Unpack unpack, Collection<String> out) {
        unmarshalList(unpack, out, String.class);
    }

    public static <T extends Marshallable> void readMarshallList(Unpack unpack, Collection<T> out, Class<T> clazz) {
        unmarshalList(unpack, out, clazz);
    }

    public static void readStringMapList(Unpack unpack, Collection<Map<String, String>> out) {
        unmarshallStringMapList(unpack, out);
    }

    /** A list of maps from a uint32 key to a string map. */
    public static void readUint32MapList(Unpack unpack, Collection<Map<Uint32, Map<String, String>>> out) {
        // Three counts nest here: the outer list, the entries of each map, and each inner string
        // map. For example 01 00 00 00, then 01 00 00 00, a uint32 key, then 00 00 00 00 gives a
        // list holding one map whose one key maps to an empty string map.
        int n = unpack.popInt();
        for (int i = 0; i < n; i++) {
            Map<Uint32, Map<String, String>> m = new java.util.HashMap<>();
            int entries = unpack.popInt();
            for (int j = 0; j < entries; j++) {
                Uint32 key = unpack.popUint32();
                Map<String, String> value = new java.util.HashMap<>();
                unmarshalMap(unpack, value, String.class, String.class);
                m.put(key, value);
            }
            out.add(m);
        }
    }
}
