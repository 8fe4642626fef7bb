package com.tm.protolib.core;

/**
 * Field types of the proto library.
 */
public final class FieldType {
    /** The value kind of a field. */
    public enum Kind {
        BOOL,
        INT32,
        INT64,
        STRING,
        BYTES,
        MESSAGE,
    }

    private FieldType() {
    }
}
