package com.duowan.makefriends.framework.proto;

/**
 * Wraps a serialized proto in the svc packet header: total length (4), (uri << 8) | 0x63 (4),
 * version 0xC8 (2) and body length (2), little-endian, then the body. Same framing as
 * gift.data.GiftProtoPacker.packData; ProtoUnpacker strips it again.
 */
public class ProtoPacker {
    public static final int HEADER_SIZE = 12;

    private int cursor;
    private byte[] packData;

    public byte[] pack(int uri, byte[] data) {
        int size = data.length + HEADER_SIZE;
        packData = new byte[size];
        cursor = 0;
        addUint(size, 4);
        addUint(((long) uri << 8) | 0x63, 4);
        addUint(0xC8, 2);
        addUint(data.length, 2);
        System.arraycopy(data, 0, packData, cursor, data.length);
        cursor += data.length;
        return packData;
    }

    public byte[] packData(int uri, byte[] data) {
        return pack(uri, data);
    }

    private void addUint(long value, int size) {
        for (int i = 0; i < size; i++) {
            packData[cursor++] = (byte) ((value >> (i * 8)) & 0xFF);
        }
    }
}
