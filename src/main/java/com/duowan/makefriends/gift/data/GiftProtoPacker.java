/*
 * Writes binary gift packets into a fresh byte array, little-endian, using a cursor; each pack
 * method allocates the exact size, resets the cursor and returns the buffer, which getData then
 * also returns.
 */
package com.duowan.makefriends.gift.data;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;

@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
public class GiftProtoPacker {

    int mCursor = 0;
	byte[] mPackData = null;
	
	public GiftProtoPacker() {
		super();
	}
	
	public byte[] packData(int nSrvSubCmd, byte[] data) {
		// The header is 12 bytes: total size, (sub command << 8) | 0x63, 0xC8, payload length.
		// E.g. sub command 2 with 5 bytes gives 11 00 00 00 63 02 00 00 C8 00 05 00, then the
		// payload.
		int size = data.length + 12;
		mPackData = new byte[size];
		mCursor = 0;
		addInt32(size);
		addInt32((nSrvSubCmd << 8) | 0x63);
		addInt16(0xC8);
		addInt16(data.length);
        addBytes(data);
		return mPackData;
	}

    public byte[] packGiftData(int payType, int prodId, String content) {
        byte[] strBytes = content.getBytes();
        // 19 fixed bytes plus the content, whose bytes come from the platform default charset;
        // "ab" gives a 21-byte packet.
        int packLen = 4 + 4 + 2 + 1 + 2 + 2 + 4 + strBytes.length;
        mPackData = new byte[packLen];
        mCursor = 0;
        // 包长度
        addInt32(packLen);
        // uri
        addInt32(0xF0E0F163L);
        // 协议版本号
        addInt16(200);
        addUint8(1);
        addInt16(prodId);
        addInt16(payType);
        // 扩展字段长度
        addInt32(strBytes.length);
        // 扩展字段
        addBytes(strBytes);
        return mPackData;
    }

	byte[]	getData() {
		return mPackData;
	}
	
	private void addInt32(long uint) {
		addUint(uint,4);
	}
	
	// little-endian: lowest byte first
	private void addUint(long uint,int size) {
		for (int i = 0; i < size; i ++) {
			// E.g. 0x1234 with size 2 writes 34 then 12; bits above size bytes are dropped.
			byte b = (byte) ((uint >> (i * 8) & 0xFF));
			mPackData[mCursor++] = b;
		}
	}
	
	private void addInt16(int uint) {
		addUint(uint,2);
	}
	
	private void addUint8(long uint) {
		addUint(uint,1);
	}
	
	private void addBytes(final byte[] data) {
		for (int i = 0; i < data.length; i ++) {
            mPackData[mCursor + i] = data[i];
		}
		mCursor += data.length;
	}
}
