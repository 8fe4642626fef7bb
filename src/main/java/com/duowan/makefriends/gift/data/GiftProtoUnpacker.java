/*
 * Reads little-endian fields from a received byte array with a shared cursor. unpackGiftData loads
 * an array and reads its header, after which the pop methods read the following fields in wire
 * order; unpackData instead returns the payload after a 12-byte header without touching the
 * cursor.
 */
package com.duowan.makefriends.gift.data;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;
import com.duowan.makefriends.common.provider.gift.data.UserInfoMessage;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
public class GiftProtoUnpacker {

	int		mCursor = 0;
	byte[]	mPackData = null;
	
	public GiftProtoUnpacker () {
		super();
	}
	
	byte[]  unpackData(byte[] data) {

		// Data shorter than 12 bytes makes the array size negative and throws.
		mPackData = new byte[data.length - 12];
		System.arraycopy(data, 12, mPackData, 0, data.length - 12);
		return mPackData;
	}

    public long unpackGiftData(byte data[]) {
        mPackData = data;
        mCursor = 0;
        // skip length
        popUint(4);
        long requestSeq = popUint(4);
        // skip status code
        popUint(2);
        return requestSeq;
    }

	public void clearData() {
		mPackData = null;
	}
	
	public void skipByte(final int cnt) {
		mCursor += cnt;
	}
	
	// reads an unsigned little-endian value of cnt bytes
	public long popUint(int cnt) {
		long result = 0;
		for(int i = 0; i < cnt;++ i) {
			// Masking makes each byte unsigned; e.g. bytes 01 02 with cnt 2 give 0x0201, which is
			// 513.
			long n = (0xFF & mPackData[mCursor++]);
			result += n << i*8;
		}
		return result;
	}


	public int popInt4() {

		int intValue = 0;
		try {
			byte targets[] = new byte[4];
			// Reversing the bytes lets DataInputStream's big-endian readInt yield a signed
			// little-endian value: FF FF FF FF gives -1, where popUint(4) gives 4294967295.
			targets[0] = mPackData[mCursor + 3];
			targets[1] = mPackData[mCursor + 2];
			targets[2] = mPackData[mCursor + 1];
			targets[3] = mPackData[mCursor + 0];
			ByteArrayInputStream in = new ByteArrayInputStream(targets);
			DataInputStream dis = new DataInputStream(in);
			intValue = dis.readInt();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Advances even if the read failed, leaving 0 as the result.
		mCursor += 4;

		return intValue;
	}
	
	public String popStr() {
		// A four-byte length, then that many bytes decoded with the default charset; a length
		// beyond the remaining data throws.
		int nCount = (int) popUint(4);
		byte[] buf = new byte[nCount];
		System.arraycopy(mPackData, mCursor, buf, 0, nCount);
		mCursor += nCount;
		return new String(buf);
	}

    public String popStr16() {
        int nCount = (int) popUint(2);
        byte[] buf = new byte[nCount];
        System.arraycopy(mPackData, mCursor, buf, 0, nCount);
        mCursor += nCount;
        return new String(buf);
    }

    public UserInfoMessage popUserInfo() {
        UserInfoMessage userInfoMessage = new UserInfoMessage();
        // Field order must match the wire: uid, yyno, then a nickname with a two-byte length.
        userInfoMessage.uid = popUint(4);
        userInfoMessage.yyno = popUint(4);
        userInfoMessage.nickName = popStr16();
        return userInfoMessage;
    }

    public List<UserInfoMessage> popUserInfos() {
        List<UserInfoMessage> userInfoMessageList = new ArrayList<>();
        // A count of 0 yields an empty list.
        long userCount = popUint(4);
        for (long idx = 0; idx < userCount; idx++) {
            userInfoMessageList.add(popUserInfo());
        }
        return userInfoMessageList;
    }
}
