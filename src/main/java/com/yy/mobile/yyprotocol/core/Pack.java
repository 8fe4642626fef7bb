/*
 * Accumulates a protocol body in an in-memory buffer. Each push appends in call order and returns
 * this, so writes can be chained. Unsigned wrappers are written with the same bits as the signed
 * form of their width, and toByteArray or its aliases copy out everything written so far.
 */
package com.yy.mobile.yyprotocol.core;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;

/**
 * Writer of an ent protocol body: numbers little-endian, strings and byte arrays with a
 * uint16 length before them (uint32 for the *32 forms). Several names stand for one write
 * (push/put/write); they all append in call order.
 */
public class Pack {
    /**
     * Strings are encoded as UTF-8 and their prefix counts bytes, so the reader must decode with
     * the same charset.
     */
    static final Charset UTF8 = Charset.forName("UTF-8");

    protected ByteArrayOutputStream buffer = new ByteArrayOutputStream();

    public Pack pushBool(boolean value) {
        buffer.write(value ? 1 : 0);
        return this;
    }

    public Pack pushUint8(int value) {
        buffer.write(value & 0xFF);
        return this;
    }

    /**
     * Low byte first, with higher bits dropped: 0x1234 writes 34 12, and 70000 (0x11170) writes 70
     * 11.
     */
    public Pack pushUint16(int value) {
        buffer.write(value & 0xFF);
        buffer.write((value >>> 8) & 0xFF);
        return this;
    }

    public Pack pushUint16(Uint16 value) {
        return pushUint16(value.intValue());
    }

    public Pack pushInt(int value) {
        // i = 0 writes the lowest byte first, so 1 becomes 01 00 00 00 and -1 becomes FF FF FF FF.
        for (int i = 0; i < 4; i++) {
            buffer.write((value >>> (8 * i)) & 0xFF);
        }
        return this;
    }

    public Pack pushInt64(long value) {
        for (int i = 0; i < 8; i++) {
            buffer.write((int) ((value >>> (8 * i)) & 0xFF));
        }
        return this;
    }

    public Pack pushInt64(Int64 value) {
        return pushInt64(value.longValue());
    }

    public Pack pushUint32(Uint32 value) {
        return pushInt(value.intValue());
    }

    public Pack pushUint32(long value) {
        // The cast keeps the low 32 bits, so 4294967295L is written as FF FF FF FF, the same bytes
        // as uint32 max.
        return pushInt((int) value);
    }

    public Pack pushUint64(Uint64 value) {
        return pushInt64(value.longValue());
    }

    public Pack pushUint64(long value) {
        return pushInt64(value);
    }

    public Pack pushBytes(byte[] value) {
        // Null is written as length 0, so it reads back as an empty array rather than null. The
        // uint16 prefix holds lengths 0 to 65535, while pushBytes32 carries a four-byte length.
        byte[] v = value == null ? new byte[0] : value;
        pushUint16(v.length);
        buffer.write(v, 0, v.length);
        return this;
    }

    public Pack pushBytes32(byte[] value) {
        byte[] v = value == null ? new byte[0] : value;
        pushInt(v.length);
        buffer.write(v, 0, v.length);
        return this;
    }

    public Pack pushString(String value) {
        // The prefix is the UTF-8 byte count, not the char count: "é" writes 02 00 C3 A9.
        return pushBytes(value == null ? null : value.getBytes(UTF8));
    }

    public Pack pushString32(String value) {
        return pushBytes32(value == null ? null : value.getBytes(UTF8));
    }

    public Pack pushMarshallable(Marshallable value) {
        // Nothing is written before the record's own fields; a null value throws
        // NullPointerException.
        value.marshall(this);
        return this;
    }

    public Pack push(Uint32 value) {
        return pushUint32(value);
    }

    public Pack push(Uint64 value) {
        return pushUint64(value);
    }

    public Pack push(Uint16 value) {
        return pushUint16(value);
    }

    public Pack push(Int64 value) {
        return pushInt64(value);
    }

    public Pack push(String value) {
        return pushString(value);
    }

    public Pack push(byte[] value) {
        return pushBytes(value);
    }

    public Pack push(boolean value) {
        return pushBool(value);
    }

    public Pack push(Marshallable value) {
        return pushMarshallable(value);
    }

    public Pack putUint32(Uint32 value) {
        return pushUint32(value);
    }

    public Pack putUint64(Uint64 value) {
        return pushUint64(value);
    }

    public Pack putString(String value) {
        return pushString(value);
    }

    public Pack writeUint32(Uint32 value) {
        return pushUint32(value);
    }

    public Pack writeString(String value) {
        return pushString(value);
    }

    public Pack writeInt(int value) {
        return pushInt(value);
    }

    public Pack writeLong(long value) {
        return pushInt64(value);
    }

    public Pack append(String value) {
        return pushString(value);
    }

    public Pack append(Uint32 value) {
        return pushUint32(value);
    }

    /** The bytes written so far. */
    public byte[] toByteArray() {
        // ByteArrayOutputStream returns a fresh copy, so later pushes do not change an array
        // already taken.
        return buffer.toByteArray();
    }

    public byte[] toBytes() {
        return toByteArray();
    }

    public byte[] toData() {
        return toByteArray();
    }

    public byte[] build() {
        return toByteArray();
    }

    public int size() {
        return buffer.size();
    }
}
