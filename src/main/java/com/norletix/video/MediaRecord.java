package com.norletix.video;

import com.bratevik.base.Marshallable;

import java.util.HashMap;
import java.util.Map;

/**
 * A record of the media SDK's wire format (see MediaMessage): the signal SDK's little-endian
 * layout, with the message code of the record in value.
 */
public class MediaRecord extends Marshallable {
    /** The MediaMessage.MsgCodes constant of the record. */
    public int value = 0;

    /** A string with a 32-bit length. */
    public String popString32() {
        return new String(popBytes32(), java.nio.charset.Charset.forName("UTF-8"));
    }

    /** A 32-bit count, then each key and value by its class (as MarshalStream.pushMap writes them). */
    public <K, V> Map<K, V> popMap(Class<K> keyClass, Class<V> valueClass) {
        int n = popInt();
        Map<K, V> map = new HashMap<>();
        for (int i = 0; i < n; i++) {
            K k = keyClass.cast(popValue(keyClass));
            V v = valueClass.cast(popValue(valueClass));
            map.put(k, v);
        }
        return map;
    }

    private Object popValue(Class<?> cls) {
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
            return popString16();
        } else if (cls == byte[].class) {
            return popBytes();
        }
        throw new IllegalArgumentException("unsupported map type " + cls);
    }
}
