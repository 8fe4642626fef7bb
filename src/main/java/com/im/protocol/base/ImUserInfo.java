/*
 * Binary packet types for user profiles, version and online status, friend requests and buddy
 * lists, built on ProtoPacket. Each unmarshall calls the base version before popping its own
 * fields, so a type's fields follow the base fields on the wire. UserIds is the only type here
 * that also encodes. ImUserDetailInfo shares one pop routine between its two overloads, while
 * ImUserSimpleInfo and ImUserBuddys repeat the sequence in each.
 */
package com.im.protocol.base;

import com.im.base.ProtoPacket;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public class ImUserInfo {

	//IM简单用户信息结构
	public static class ImUserSimpleInfo extends ProtoPacket {
		public int mId;
		public int mImid;
		public int mPhotoIndex;
		public String mNickname;
		public byte mSex;
		public byte mStatus;
		public String mPhotoUrl;
		public String mSign;

		@Override
		public void unmarshall(byte[] buffer) {
			// This overload and the ByteBuffer one repeat the full pop sequence, so any field
			// change must be copied into both or the two readings diverge.
			super.unmarshall(buffer);
			mId = popInt();
			mImid = popInt();
			mPhotoIndex = popInt();
			mNickname = popString16("utf-8");
			mSex = popByte();
			mStatus = popByte();
			mPhotoUrl = popString16("utf-8");
			mSign = popString16("utf-8");
		}

		@Override
		public void unmarshall(ByteBuffer buffer) {
			super.unmarshall(buffer);
			mId = popInt();
			mImid = popInt();
			mPhotoIndex = popInt();
			mNickname = popString16("utf-8");
			mSex = popByte();
			mStatus = popByte();
			mPhotoUrl = popString16("utf-8");
			mSign = popString16("utf-8");
		}
	}

	public static class ImUserDetailInfo extends ProtoPacket {
		public int mId;
		public String mNickname;
		public byte mSex;
		public int mBirthDay;
		public int mArea;
		public int mProvince;
		public int mCity;
		public String mResume;
		public int mVersion;
		public int mJiFen;
		public String mSign;
		public String mIntro;
		public byte mStatus;
		public String mHeadPhotoUrl_Basic;
		public String mHeadPhotoUrl_100_100;
		public String mHeadPhotoUrl_144_144;
		public String mHeadPhotoUrl_640_640;
		public int mHeadPhotoIndex;
		public int mImId;

		/**
		 * Shared by both unmarshall overloads so their layouts stay identical. The four head photo
		 * URLs follow the status byte and come before the photo index and IM ID.
		 */
		private void doUnmarshall() {
			mId = popInt();
			mNickname = popString16("utf-8");
			mSex = popByte();
			mBirthDay = popInt();
			mArea = popInt();
			mProvince = popInt();
			mCity = popInt();
			mResume = popString16("utf-8");
			mVersion = popInt();
			mJiFen = popInt();
			mSign = popString16("utf-8");
			mIntro = popString16("utf-8");
			mStatus = popByte();
			mHeadPhotoUrl_Basic = popString16("utf-8");
			mHeadPhotoUrl_100_100 = popString16("utf-8");
			mHeadPhotoUrl_144_144 = popString16("utf-8");
			mHeadPhotoUrl_640_640 = popString16("utf-8");
			mHeadPhotoIndex = popInt();
			mImId = popInt();
		}

		@Override
		public void unmarshall(byte[] buffer) {
			super.unmarshall(buffer);
			doUnmarshall();
		}

		@Override
		public void unmarshall(ByteBuffer buffer) {
			super.unmarshall(buffer);
			doUnmarshall();
		}
	}

	// 获取IM版本信息
	public static class CliVersionStatus extends ProtoPacket {
		public int mVersion;
		public byte mOnlineStatus;

		@Override
		public void unmarshall(ByteBuffer buffer) {
			super.unmarshall(buffer);
			// Version int first, then a single status byte.
			mVersion = popInt();
			mOnlineStatus = popByte();
		}

	}

	// 请求添加某个人为好友
	public static class ClientWaitCheckIterm extends ProtoPacket {
		public int mPeerUid;
		public String mNickname;
		public String mLeftMsg;
		public String mTransKey;

		@Override
		public void unmarshall(ByteBuffer buffer) {
			super.unmarshall(buffer);
			// The peer ID comes first, then three UTF-8 strings in nickname, message, key order.
			mPeerUid = popInt();
			mNickname = popString16("utf-8");
			mLeftMsg = popString16("utf-8");
			mTransKey = popString16("utf-8");
		}

	}

	// 请求添加某个人为好友
	public static class ClientPeerActionIterm extends ProtoPacket {
		public int mPeerUid;
		public String mLeftMsg;
		public byte mOp;

		@Override
		public void unmarshall(ByteBuffer buffer) {
			super.unmarshall(buffer);
			mPeerUid = popInt();
			mLeftMsg = popString16("utf-8");
			// The operation code is one trailing byte and is stored without interpretation.
			mOp = popByte();
		}
	}

	// 获取在线好友信息
	public static class Imbuddyinfo extends ProtoPacket {
		public int mBuddyUid;
		public String mNickname;
		public int mRank;
		public String mSign;
		public int mVersion;
		public byte mSex;
		public byte mOnlineStatus;

		@Override
		public void unmarshall(ByteBuffer buffer) {
			super.unmarshall(buffer);
			mBuddyUid = popInt();
			mNickname = popString16("utf-8");
			mRank = popInt();
			mSign = popString16("utf-8");
			mVersion = popInt();
			mSex = popByte();
			mOnlineStatus = popByte();
		}

	}

	// 请求IM中某个用户的好友列表
	public static class ImUserBuddys extends ProtoPacket {
		public ArrayList<Integer> mBuddys;

		@Override
		public void unmarshall(byte[] buffer) {
			super.unmarshall(buffer);
			// Elements are read as Integer into an ArrayList, the same in both overloads.
			mBuddys = (ArrayList<Integer>) popCollection(ArrayList.class, Integer.class);
		}

		@Override
		public void unmarshall(ByteBuffer buffer) {
			super.unmarshall(buffer);
			mBuddys = (ArrayList<Integer>) popCollection(ArrayList.class, Integer.class);
		}

	}

	public static class UserIds extends ProtoPacket {
		public ArrayList<Integer> mUids;

		/**
		 * The ID list is pushed after the base fields and popped back as an ArrayList of Integer,
		 * so both sides use the same collection layout.
		 */
		public void marshall(ByteBuffer buffer) {
			super.marshall(buffer);
			pushCollection(mUids, Integer.class);
		}

		public void unmarshall(ByteBuffer buffer) {
			super.unmarshall(buffer);
			mUids = (ArrayList<Integer>) popCollection(ArrayList.class, Integer.class);
		}
	}
}
