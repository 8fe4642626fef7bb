package com.privonix.smartdns.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Writes or reads the smart DNS records kept on disk: ints and longs big-endian, byte arrays and
 * strings (UTF-8) each after their length as an int. A codec made with true writes, one made
 * with false reads the bytes given by setBytes/setBuffer.
 */
public class BinaryCodec {
    private final ByteArrayOutputStream mOut;
    private final DataOutputStream mWriter;
    private DataInputStream mReader;

    public BinaryCodec(boolean forWrite) {
        if (forWrite) {
            mOut = new ByteArrayOutputStream();
            mWriter = new DataOutputStream(mOut);
        } else {
            mOut = null;
            mWriter = null;
        }
    }

    public void setBytes(byte[] bytes) {
        mReader = new DataInputStream(new ByteArrayInputStream(bytes));
    }

    public void setBuffer(byte[] bytes) {
        setBytes(bytes);
    }

    // Writes go to memory, where DataOutputStream cannot fail, so they throw nothing checked.

    public void writeInt(int value) {
        try {
            mWriter.writeInt(value);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void writeLong(long value) {
        try {
            mWriter.writeLong(value);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void writeBytes(byte[] value) {
        try {
            if (value == null) {
                mWriter.writeInt(0);
                return;
            }
            mWriter.writeInt(value.length);
            mWriter.write(value);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void writeString(String value) {
        writeBytes(value == null ? null : value.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    public byte[] toByteArray() {
        return mOut.toByteArray();
    }

    public int readInt() throws IOException {
        return mReader.readInt();
    }

    public long readLong() throws IOException {
        return mReader.readLong();
    }

    public byte[] readBytes() throws IOException {
        int length = mReader.readInt();
        if (length < 0) {
            throw new IOException("bad length " + length);
        }
        byte[] value = new byte[length];
        mReader.readFully(value);
        return value;
    }

    public String readString() throws IOException {
        return new String(readBytes(), java.nio.charset.StandardCharsets.UTF_8);
    }
}
