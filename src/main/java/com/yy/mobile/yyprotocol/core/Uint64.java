/*
 * Keeps all 64 bits in a long and reads them as unsigned. Ordering uses Long.compareUnsigned, text
 * uses Long.toUnsignedString, and doubleValue goes through an exact BigInteger, while intValue and
 * longValue return the raw signed bits.
 */
package com.yy.mobile.yyprotocol.core;

import java.math.BigInteger;

/**
 * An unsigned 64-bit value of the ent protocol; the 64 bits are kept in a long and read as
 * unsigned.
 */
public class Uint64 extends Number implements Comparable<Uint64> {
    private final long value;

    public Uint64(int value) {
        // Unlike the long constructor, this masks to 32 bits: new Uint64(-1) is 4294967295, but
        // new Uint64(-1L) is 2^64 - 1.
        this.value = value & 0xFFFFFFFFL;
    }

    public Uint64(long value) {
        this.value = value;
    }

    public Uint64(String value) {
        // BigInteger.longValue keeps only the low 64 bits, so "18446744073709551615" is stored as
        // the bits of -1.
        this.value = new BigInteger(value.trim()).longValue();
    }

    public static Uint64 toUInt(long value) {
        return new Uint64(value);
    }

    @Override
    public int intValue() {
        return (int) value;
    }

    @Override
    public long longValue() {
        return value;
    }

    @Override
    public float floatValue() {
        return (float) doubleValue();
    }

    @Override
    public double doubleValue() {
        return toBigInteger().doubleValue();
    }

    public BigInteger toBigInteger() {
        // Clears the sign bit and restores it as bit 63. For the bits of -1 this gives 2^63 - 1
        // first and then 2^64 - 1.
        BigInteger b = BigInteger.valueOf(value & Long.MAX_VALUE);
        return value < 0 ? b.setBit(63) : b;
    }

    @Override
    public int compareTo(Uint64 o) {
        return Long.compareUnsigned(value, o.value);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Uint64 && ((Uint64) o).value == value;
    }

    @Override
    public int hashCode() {
        return (int) (value ^ (value >>> 32));
    }

    @Override
    public String toString() {
        return Long.toUnsignedString(value);
    }
}
