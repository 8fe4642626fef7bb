package com.tm.protolib.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * An extension field of a proto message type: the type it extends, its kind, number, whether
 * it repeats, and its default. Registered extensions are found by extended type and number.
 */
public final class ProtoExtension {
    private static final Map<String, ProtoExtension> sRegistry = new ConcurrentHashMap<>();

    private final String mExtendee;
    private final FieldType.Kind mKind;
    private final int mNumber;
    private final boolean mRepeated;
    private final Object mDefault;

    private ProtoExtension(String extendee, FieldType.Kind kind, int number, boolean repeated, Object defaultValue) {
        mExtendee = extendee;
        mKind = kind;
        mNumber = number;
        mRepeated = repeated;
        mDefault = defaultValue;
    }

    public static ProtoExtension create(String extendee, FieldType.Kind kind, int number, boolean repeated, Object defaultValue) {
        return new ProtoExtension(extendee, kind, number, repeated, defaultValue);
    }

    public static void register(ProtoExtension ext) {
        sRegistry.put(ext.mExtendee + "#" + ext.mNumber, ext);
    }

    /** The registered extension of that type and number, null when there is none. */
    public static ProtoExtension find(String extendee, int number) {
        return sRegistry.get(extendee + "#" + number);
    }

    public FieldType.Kind getKind() {
        return mKind;
    }

    public boolean isRepeated() {
        return mRepeated;
    }

    public Object getDefault() {
        return mDefault;
    }
}
