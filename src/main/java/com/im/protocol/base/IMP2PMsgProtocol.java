/*
 * Binary packet types for one-to-one chat messages, message lists, system messages, and folder and
 * buddy items, built on ProtoPacket's push and pop helpers. Each marshall or unmarshall here calls
 * the base version first and then pushes or pops its own fields in a fixed order. The bytes
 * therefore hold the base fields, then any parent's fields, then the subclass's own, and a reader
 * must pop in exactly the order the writer pushed. The text, image and voice packets place their
 * fields after the three extra maps of SIDalreMexMsg, and the two list packets read collections of
 * P2PMsgIterm.
 */
package com.im.protocol.base;

import com.im.base.ProtoPacket;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Map;

public class IMP2PMsgProtocol {

	/**
	 * Shared parent of the text, image and voice packets: the boolean, int and string extra maps
	 * always follow the ProtoPacket fields, so each subclass handles its own fields only after
	 * this layer has run.
	 */
	public static class SIDalreMexMsg extends ProtoPacket {
		public Map<String, Boolean> mExtralBoolean;
		public Map<String, Integer> mExtralInt;
		public Map<String, String> mExtralString;

		@Override
		public void marshall(ByteBuffer buffer) {
			super.marshall(buffer);
			pushMap(mExtralBoolean, Boolean.class);
			pushMap(mExtralInt, Integer.class);
			pushMap(mExtralString, String.class);
		}

		@Override
		public void unmarshall(ByteBuffer buffer) {
			super.unmarshall(buffer);
			// Maps are popped in the same boolean, int, string order they were pushed; swapping
			// any two would misread everything after them.
			mExtralBoolean = (Map<String, Boolean>) popMap(String.class, Boolean.class);
			mExtralInt = (Map<String, Integer>) popMap(String.class, Integer.class);
			mExtralString = (Map<String, String>) popMap(String.class, String.class);
		}
	}

	public static class SDalreMexTextMsg extends SIDalreMexMsg {
		public String mText;

		@Override
		public void marshall(ByteBuffer buffer) {
			super.marshall(buffer);
			pushString16(mText);
		}

		@Override
		public void unmarshall(ByteBuffer buffer) {
			super.unmarshall(buffer);
			mText = popString16();
		}
	}

	public static class SDalreMexImageMsg extends SIDalreMexMsg {
		public int mOriginalWidth;
		public int mOriginalHeight;
		public String mThumbnailURL;
		public String mOriginalURL;

		@Override
		public void marshall(ByteBuffer buffer) {
			super.marshall(buffer);
			// Width and height go out as ints before the two URLs, and unmarshall pops them in the
			// identical sequence.
			pushInt(mOriginalWidth);
			pushInt(mOriginalHeight);
			pushString16(mThumbnailURL);
			pushString16(mOriginalURL);
		}

		@Override
		public void unmarshall(ByteBuffer buffer) {
			super.unmarshall(buffer);
			mOriginalWidth = popInt();
			mOriginalHeight = popInt();
			mThumbnailURL = popString16();
			mOriginalURL = popString16();
		}
	}

	public static class SDalreMexVoiceMsg extends SIDalreMexMsg {
		public int mVoiceLength;
		public String mVoiceURL;

		public void marshall(ByteBuffer buffer) {
			super.marshall(buffer);
			pushInt(mVoiceLength);
			pushString16(mVoiceURL);
		}

		public void unmarshall(ByteBuffer buffer) {
			super.unmarshall(buffer);
			mVoiceLength = popInt();
			mVoiceURL = popString16();
		}
	}
	
	/**
	 * Incoming message record with no marshall. The sender and receiver IDs are private and
	 * nothing in this file exposes them, but they must still be popped to reach the fields behind
	 * them.
	 */
	public static class P2PMsgIterm extends ProtoPacket
	{
		public long mSrvTime;
		private long mFromUserID;
		private long mToUserID;
		public long mSDKMsgID;
		public int mMsgType;		//消息类型
		public String mLoadInfo;
		public String mFromUserAccount;
		public String mNickName;
		public Map<String, Boolean> mMapExtraBool;
		public Map<String, Integer> mMapExtraInt;
		public Map<String, String> mMapExtraString;

		public void unmarshall(ByteBuffer buffer) {
			super.unmarshall(buffer);
			mSrvTime = popInt64();
			mFromUserID = popInt64();
			mToUserID = popInt64();
			mSDKMsgID = popInt64();
			mMsgType = popInt();
			// Strings in this record are read with popString32 rather than popString16, so the
			// sender has to write them with the matching method.
			mLoadInfo = popString32("utf-8");
			mFromUserAccount = popString32("utf-8");
			mNickName = popString32("utf-8");
			mMapExtraBool = (Map<String, Boolean>) popMap(String.class, Boolean.class);
			mMapExtraInt = (Map<String, Integer>) popMap(String.class, Integer.class);
			mMapExtraString = (Map<String, String>) popMap(String.class, String.class);
		}
	}
	
	public static class P2PMsgList extends ProtoPacket
	{
		public ArrayList<P2PMsgIterm> msgList;

		public void unmarshall(ByteBuffer buffer) {
			super.unmarshall(buffer);
			msgList = (ArrayList<P2PMsgIterm>) popCollection(ArrayList.class, P2PMsgIterm.class);
		}
	}
	
	public static class P2PMsgList2 extends ProtoPacket
	{
		public int mUnreadInfo;
		public ArrayList<P2PMsgIterm> msgList;

		public void unmarshall(ByteBuffer buffer) {
			super.unmarshall(buffer);
			// The unread int comes before the list; that leading int is the only layout difference
			// from P2PMsgList.
			mUnreadInfo = popInt();
			msgList = (ArrayList<P2PMsgIterm>) popCollection(ArrayList.class, P2PMsgIterm.class);
		}
	}
	
	// 系统消息项
	public static class SysMsgItem extends ProtoPacket {
		public int mMsgType;
		public long mSDKMsgID;		//SDk层生成的唯一对应标示
		public byte[] mLoadInfo;	//IM用于扩展内容的一个Load
		
		public void unmarshall(ByteBuffer buffer) {
			super.unmarshall(buffer);
			mMsgType = popInt();
			mSDKMsgID = popInt64();
			// The load is kept as raw bytes, not text, leaving its interpretation to whoever
			// handles the message type.
			mLoadInfo = popBytes();
		}
	}
	
	// 普通文件夹项目
	public static class PFolderItem extends ProtoPacket {
		public long mFolderID;
		public String mRemark;
		
		public void marshall(ByteBuffer buffer) {
			super.marshall(buffer);
			pushInt64(mFolderID);
			pushString16(mRemark);
		}
		
		public void unmarshall(ByteBuffer buffer) {
			super.unmarshall(buffer);
			mFolderID = popInt64();
			mRemark = popString16("utf-8");
		}
	}
	
	// 普通请求添加某个人为好友
	public static class PBuddyItem extends ProtoPacket {
		public long mBuddyUserID;
		public long mFolderID;
		public String mRemark;
		
		public void marshall(ByteBuffer buffer) {
			super.marshall(buffer);
			// Order is buddy ID, folder ID, remark, and unmarshall reads them back in the same
			// order.
			pushInt64(mBuddyUserID);
			pushInt64(mFolderID);
			pushString16(mRemark);
		}

		public void unmarshall(ByteBuffer buffer) {
			super.unmarshall(buffer);
			mBuddyUserID = popInt64();
			mFolderID = popInt64();
			mRemark = popString16("utf-8");
		}
	}
}
