/*
 * Stores an unsigned 32-bit value in a long masked to the low 32 bits. longValue, compareTo,
 * equals and toString therefore work on 0..4294967295, while intValue hands back the raw 32 bits.
 */
package com.yy.mobile.yyprotocol.core;

/**
 * An unsigned 32-bit value of the ent protocol, held in a long (0 .. 2^32-1).
 */
public class Uint32 extends Number implements Comparable<Uint32> {
    private final long value;

    public Uint32(int value) {
        // The int is sign-extended and then masked, so -1 becomes 4294967295.
        this.value = value & 0xFFFFFFFFL;
    }

    public Uint32(long value) {
        // Higher bits are dropped: 4294967301 (2^32 + 5) becomes 5.
        this.value = value & 0xFFFFFFFFL;
    }

    public Uint32(String value) {
        this(Long.parseLong(value.trim()));
    }

    public static Uint32 toUInt(int value) {
        return new Uint32(value);
    }

    public static Uint32 toUInt(long value) {
        return new Uint32(value);
    }

    @Override
    public int intValue() {
        // Values of 2^31 and up come back negative: 4294967295 gives -1.
        return (int) value;
    }

    @Override
    public long longValue() {
        return value;
    }

    @Override
    public float floatValue() {
        return value;
    }

    @Override
    public double doubleValue() {
        return value;
    }

    @Override
    public int compareTo(Uint32 o) {
        return Long.compare(value, o.value);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Uint32 && ((Uint32) o).value == value;
    }

    @Override
    public int hashCode() {
        // The upper half of value is always zero after masking, so the hash is just the low 32
        // bits.
        return (int) (value ^ (value >>> 32));
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
