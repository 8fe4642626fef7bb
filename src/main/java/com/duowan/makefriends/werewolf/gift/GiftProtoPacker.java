/*
 * Builds byte packets: each pack call allocates an exact-size buffer, resets the shared cursor,
 * and appends little-endian fixed-width fields followed by raw bytes, so getData returns the last
 * packet built. Calls on one instance must not interleave, since both methods reuse mPackData and
 * mCursor.
 */
package com.duowan.makefriends.werewolf.gift;

public class GiftProtoPacker {
    int mCursor = 0;
    byte[] mPackData;

    public byte[] packData(final int cmd, byte[] data) {
        // The header is 12 bytes (two 4-byte fields and two 2-byte fields), so a 5-byte payload
        // gives a total length of 17.
        int length = data.length + 12;
        mPackData = new byte[length];
        mCursor = 0;
        addInt32((long) length);
        addInt32((long) ((cmd << 8) | 99));
        addInt16(200);
        addInt16(data.length);
        addBytes(data);
        return mPackData;
    }

    public byte[] packGiftData(int giftId, int giftNum, String giftData) {
        byte[] bytes = giftData.getBytes();
        // 19 = 4+4+2+1+2+2+4 bytes of fixed fields written before the string bytes; the string is
        // encoded with the platform default charset.
        int length = bytes.length + 19;
        mPackData = new byte[length];
        mCursor = 0;
        addInt32(length);
        addInt32(4041273699L);
        addInt16(200);
        addUint8(1L);
        addInt16(giftNum);
        addInt16(giftId);
        addInt32(bytes.length);
        addBytes(bytes);
        return mPackData;
    }

    byte[] getData() {
        return mPackData;
    }

    private void addInt32(long value) {
        addUint(value, 4);
    }

    // Writes the value little-endian, one byte at a time
    private void addUint(long value, int byteCount) {
        for (int i = 0; i < byteCount; i++) {
            // The mask selects byte i, the shift moves it down, and the byte cast keeps the low 8
            // bits, so 0x0102 with two bytes writes 0x02 then 0x01.
            mPackData[mCursor++] = (byte) ((int) ((255 << (i * 8)) & value) >> (i * 8));
        }
    }

    private void addInt16(int value) {
        addUint(value, 2);
    }

    private void addUint8(long value) {
        addUint(value, 1);
    }

    private void addBytes(byte[] bytes) {
        for (int i = 0; i < bytes.length; i++) {
            mPackData[mCursor + i] = bytes[i];
        }
        mCursor += bytes.length;
    }
}
