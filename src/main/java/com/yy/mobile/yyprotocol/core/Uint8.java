/*
 * Holds an unsigned 8-bit value as an int in 0..255. The constructor masks to the low 8 bits, and
 * each Number view, comparison and hash uses that masked value.
 */
package com.yy.mobile.yyprotocol.core;

/**
 * An unsigned 8-bit value of the ent protocol.
 */
public class Uint8 extends Number implements Comparable<Uint8> {
    private final int value;

    public Uint8(int value) {
        // Out-of-range input wraps: 256 becomes 0, and -1 becomes 255.
        this.value = value & 0xFF;
    }

    @Override
    public int intValue() {
        return value;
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
    public int compareTo(Uint8 o) {
        return Integer.compare(value, o.value);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Uint8 && ((Uint8) o).value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
