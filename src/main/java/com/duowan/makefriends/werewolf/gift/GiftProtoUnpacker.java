/*
 * Reads fields back out of a byte packet by advancing a shared cursor over mPackData, using
 * little-endian order for every numeric read. unpackGiftData points the reader at a packet and
 * leaves the cursor past its first three fields (10 bytes), so the pop methods must then be called
 * in the packet's field order.
 */
package com.duowan.makefriends.werewolf.gift;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public class GiftProtoUnpacker {
    int mCursor = 0;
    byte[] mPackData;

    byte[] unpackData(byte[] data) {
        // Drops the first 12 bytes, which is the header size packData writes; input shorter than
        // 12 bytes gives a negative array size and throws. The cursor is not reset.
        this.mPackData = new byte[(data.length - 12)];
        System.arraycopy(data, 12, this.mPackData, 0, this.mPackData.length);
        return this.mPackData;
    }

    public long unpackGiftData(byte[] data) {
        this.mPackData = data;
        this.mCursor = 0;
        popUint(4);
        long popUint = popUint(4);
        popUint(2);
        return popUint;
    }

    public void skipByte(int count) {
        this.mCursor += count;
    }

    // Reads a little-endian unsigned value of the given byte count
    public long popUint(int byteCount) {
        long value = 0;
        for (int index = 0; index < byteCount; index++) {
            // The & 255 makes each byte unsigned, so bytes 0x34 then 0x12 yield 0x1234.
            value += ((long) ((this.mPackData[this.mCursor + index] | 0) & 255)) << (index * 8);
        }
        this.mCursor += byteCount;
        return value;
    }

    public int popInt4() {
        int i = 0;
        try {
            // The bytes are reversed so that DataInputStream's big-endian readInt yields a signed
            // little-endian value; the cursor still advances by 4 if reading fails.
            byte[] bytes = new byte[]{this.mPackData[this.mCursor + 3], this.mPackData[this.mCursor + 2], this.mPackData[this.mCursor + 1], this.mPackData[this.mCursor + 0]};
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
            i = new DataInputStream(byteArrayInputStream).readInt();
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.mCursor += 4;
        return i;
    }

    public String popStr() {
        int popUint = (int) popUint(4);
        byte[] bytes = new byte[popUint];
        System.arraycopy(this.mPackData, this.mCursor, bytes, 0, popUint);
        this.mCursor += popUint;
        return new String(bytes);
    }

    public String popStr16() {
        byte[] bytes = new byte[((int) popUint(2))];
        System.arraycopy(this.mPackData, this.mCursor, bytes, 0, bytes.length);
        this.mCursor += bytes.length;
        return new String(bytes);
    }
}
