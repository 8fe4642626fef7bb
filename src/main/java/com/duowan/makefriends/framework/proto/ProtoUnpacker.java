package com.duowan.makefriends.framework.proto;

/**
 * Reverses ProtoPacker: reads the 12-byte header and returns the body that follows it.
 */
public class ProtoUnpacker {
    private long uri;

    public byte[] unpack(byte[] data) {
        if (data == null || data.length < ProtoPacker.HEADER_SIZE) {
            throw new IllegalArgumentException("packet shorter than its header");
        }
        uri = readUint(data, 4, 4) >> 8;
        byte[] body = new byte[data.length - ProtoPacker.HEADER_SIZE];
        System.arraycopy(data, ProtoPacker.HEADER_SIZE, body, 0, body.length);
        return body;
    }

    public byte[] unpackData(byte[] data) {
        return unpack(data);
    }

    /** uri of the last unpacked packet. */
    public long getUri() {
        return uri;
    }

    private static long readUint(byte[] data, int offset, int size) {
        long result = 0;
        for (int i = 0; i < size; i++) {
            result |= (long) (data[offset + i] & 0xFF) << (i * 8);
        }
        return result;
    }
}
