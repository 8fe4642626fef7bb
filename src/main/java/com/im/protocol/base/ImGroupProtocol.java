/*
 * Binary packet types for group messages, group and folder properties, channel maps and partial
 * group updates, all extending ProtoPacket. Most types only decode; GroupDetailProp and
 * ChannelInfo also encode, and UpdateGroupProps records which fields were changed in a bit mask.
 * Several classes route their byte[] and ByteBuffer unmarshall overloads through one private pop
 * routine so both read the same layout. GroupProps and ServerFolderProps embed MapChannelInfo
 * packets read with popMarshallable. The field order in each pop sequence is the wire order and
 * must match the sender.
 */
package com.im.protocol.base;

import com.im.base.NumberUtils;
import com.im.base.ProtoPacket;

import java.nio.ByteBuffer;
import java.util.Map;

public class ImGroupProtocol {

	// 群消息项
	public static class GroupMsgItem extends ProtoPacket {
		public long mSrvTime;		//服务器时间戳
		private long mFromUserID;
		public long mToGroupID;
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
			mToGroupID = popInt64();
			mSDKMsgID = popInt64();
			mMsgType = popInt();
			// Account is popped before load info here, the reverse of P2PMsgIterm, so the two
			// message records cannot share one reader.
			mFromUserAccount = popString32("utf-8");
			mLoadInfo = popString32("utf-8");
			mNickName = popString32("utf-8");
			mMapExtraBool = (Map<String, Boolean>) popMap(String.class, Boolean.class);
			mMapExtraInt = (Map<String, Integer>) popMap(String.class, Integer.class);
			mMapExtraString = (Map<String, String>) popMap(String.class, String.class);
		}

	}

	public static class GroupProps extends ProtoPacket {
		public String mGrpName;
		public String mGrpBulletin;
		public String mGrpDescription;
		public int mAuthMode;
		public int mTopicMode;
		public int mGrpCategory;
		public int mGrpSubCategory;
		public int mLogoIndex;
		public boolean mAdhocChat;
		public boolean mPrivacy;
		public String mLogoUrl;
		public MapChannelInfo mChannelInfo;
		public MapChannelInfo mShortChannelInfo;
		public Map<Short, String> mPropsMap;

		/**
		 * Reads the text and int fields, two flags, the logo URL, then two nested MapChannelInfo
		 * packets and finally a short-keyed map. Everything after a nested packet depends on it
		 * consuming exactly its own bytes.
		 */
		private void doUnmarshall() {
			mGrpName = popString16("utf-8");
			mGrpBulletin = popString16("utf-8");
			mGrpDescription = popString16("utf-8");
			mAuthMode = popInt();
			mTopicMode = popInt();
			mGrpCategory = popInt();
			mGrpSubCategory = popInt();
			mLogoIndex = popInt();
			// Flags sit between the int block and the logo URL; moving them would shift every
			// later field.
			mAdhocChat = popBool();
			mPrivacy = popBool();
			mLogoUrl = popString16("utf-8");
			mChannelInfo = (MapChannelInfo) popMarshallable(MapChannelInfo.class);
			mShortChannelInfo = (MapChannelInfo) popMarshallable(MapChannelInfo.class);
			mPropsMap = popMap(Short.class, String.class);
		}

		public void unmarshall(ByteBuffer buffer) {
			super.unmarshall(buffer);
			doUnmarshall();
		}
	}

	/**
	 * Decode-only holder for an int-to-short map. Both overloads run the same pop after their base
	 * unmarshall, so a change to one must be mirrored in the other.
	 */
	public static class MapChannelInfo extends ProtoPacket {
		public Map<Integer, Short> mChannelList;

		@Override
		public void unmarshall(byte[] buffer) {
			super.unmarshall(buffer);
			mChannelList = (Map<Integer, Short>) popMap(Integer.class, Short.class);
		}

		@Override
		public void unmarshall(ByteBuffer buffer) {
			super.unmarshall(buffer);
			mChannelList = (Map<Integer, Short>) popMap(Integer.class, Short.class);
		}

	}

	/**
	 * Carries the same map as MapChannelInfo but can also be encoded. Both marshall overloads push
	 * the map before calling the base method, while both unmarshall overloads pop it after the
	 * base method.
	 */
	public static class ChannelInfo extends ProtoPacket {
		public Map<Integer, Short> mChannelList;

		@Override
		public byte[] marshall() {
			pushMap(mChannelList, Short.class);
			return super.marshall();
		}

		@Override
		public void marshall(ByteBuffer buffer) {
			pushMap(mChannelList, Short.class);
			super.marshall(buffer);
		}

		@Override
		public void unmarshall(byte[] buffer) {
			super.unmarshall(buffer);
			mChannelList = (Map<Integer, Short>) popMap(Integer.class, Short.class);
		}

		@Override
		public void unmarshall(ByteBuffer buffer) {
			super.unmarshall(buffer);
			mChannelList = (Map<Integer, Short>) popMap(Integer.class, Short.class);
		}

	}

	/**
	 * Group record used in both directions: doMarshall and doUnmarshal mirror each other, so a
	 * field added to one must go into the other at the same position.
	 */
	public static class GroupDetailProp extends ProtoPacket {
		public int mGroupId;
		public int mAliasId;
		public int mCreateTime;
		public int mLogoIdex;
		public String mLogoUrl;
		public String mGroupName;
		public String mGroupDesc;
		public String mGroupBulletin;
		public short mCategory;
		public short mSubCategory;
		public boolean mIsPrivate;
		public boolean mAllowAdhocChat;
		public int mAuthMod;
		public int mTopicMod;

		void doMarshall() {
			pushInt(mGroupId);
			pushInt(mAliasId);
			pushInt(mCreateTime);
			pushInt(mLogoIdex);
			pushString16(mLogoUrl);
			pushString16(mGroupName);
			pushString16(mGroupDesc);
			pushString16(mGroupBulletin);
			// Category and subcategory are 16-bit shorts here, unlike the int category fields of
			// GroupProps and UpdateGroupProps.
			pushShort(mCategory);
			pushShort(mSubCategory);
			pushBool(mIsPrivate);
			pushBool(mAllowAdhocChat);
			pushInt(mAuthMod);
			pushInt(mTopicMod);
		}

		void doUnmarshal() {
			mGroupId = popInt();
			mAliasId = popInt();
			mCreateTime = popInt();
			mLogoIdex = popInt();
			mLogoUrl = popString16("utf-8");
			mGroupName = popString16("utf-8");
			mGroupDesc = popString16("utf-8");
			mGroupBulletin = popString16("utf-8");
			mCategory = popShort();
			mSubCategory = popShort();
			mIsPrivate = popBool();
			mAllowAdhocChat = popBool();
			mAuthMod = popInt();
			mTopicMod = popInt();
		}

		@Override
		public byte[] marshall() {
			// Fields are pushed first, and the base marshall() then supplies the returned bytes.
			doMarshall();
			return super.marshall();
		}

		@Override
		public void marshall(ByteBuffer buffer) {
			doMarshall();
			super.marshall(buffer);
		}

		@Override
		public void unmarshall(byte[] buffer) {
			super.unmarshall(buffer);
			doUnmarshal();
		}

		@Override
		public void unmarshall(ByteBuffer buffer) {
			super.unmarshall(buffer);
			doUnmarshal();
		}
	}

	public static class GroupSimpleProp extends ProtoPacket {
		public int mGid;
		public int mLogoIndex;
		public String mGroupName;

		@Override
		public void unmarshall(byte[] buffer) {
			super.unmarshall(buffer);
			mGid = popInt();
			mLogoIndex = popInt();
			mGroupName = popString16("utf-8");
		}

		@Override
		public void unmarshall(ByteBuffer buffer) {
			super.unmarshall(buffer);
			mGid = popInt();
			mLogoIndex = popInt();
			mGroupName = popString16("utf-8");
		}

	}

	public static class FolderSimpleProp extends ProtoPacket {
		public int mFid;
		public String mFolderName;
		public int mAuthMode;

		@Override
		public void unmarshall(byte[] buffer) {
			super.unmarshall(buffer);
			mFid = popInt();
			mFolderName = popString16("utf-8");
			// The auth mode travels as one signed byte and is widened to int with sign extension,
			// so a byte of 0xFF becomes -1, not 255.
			mAuthMode = (int) popByte();
		}

		@Override
		public void unmarshall(ByteBuffer buffer) {
			super.unmarshall(buffer);
			mFid = popInt();
			mFolderName = popString16("utf-8");
			mAuthMode = (int) popByte();
		}

	}

	public static class FolderToRecvMode extends ProtoPacket {
		public Map<Integer, Integer> mFolderRecvMode;

		@Override
		public void unmarshall(byte[] buffer) {
			super.unmarshall(buffer);
			mFolderRecvMode = (Map<Integer, Integer>) popMap(Integer.class, Integer.class);
		}

		@Override
		public void unmarshall(ByteBuffer buffer) {
			super.unmarshall(buffer);
			mFolderRecvMode = (Map<Integer, Integer>) popMap(Integer.class, Integer.class);
		}

	}

	public static class FolderDetailProp extends ProtoPacket {

		public int mFid;
		public int mCreateTime;
		public String mFolderName;
		public String mDesc;
		public String mBulletin;
		public byte mAuthMode;
		public byte mTopicMode;

		/**
		 * Ends with two single bytes kept as byte fields, unlike FolderSimpleProp, which widens
		 * its auth mode to int.
		 */
		private void doUnmarshal() {

			mFid = popInt();
			mCreateTime = popInt();
			mFolderName = popString16("utf-8");
			mDesc = popString16("utf-8");
			mBulletin = popString16("utf-8");
			mAuthMode = popByte();
			mTopicMode = popByte();
		}

		@Override
		public void unmarshall(byte[] buffer) {
			super.unmarshall(buffer);
			doUnmarshal();
		}

		@Override
		public void unmarshall(ByteBuffer buffer) {
			super.unmarshall(buffer);
			doUnmarshal();
		}

	}

	/**
	 * Starts with the same fields as FolderDetailProp and then adds a nested MapChannelInfo, so
	 * FolderDetailProp's reader would leave that map unread.
	 */
	public static class ServerFolderProps extends ProtoPacket {
		public int mFid;
		public int mCreateTime;
		public String mFolderName;
		public String mDesc;
		public String mBulletin;
		public byte mAuthMode;
		public byte mTopicMode;
		public MapChannelInfo mChanAuthInfo;

		private void doUnmarshall() {
			mFid = popInt();
			mCreateTime = popInt();
			mFolderName = popString16("utf-8");
			mDesc = popString16("utf-8");
			mBulletin = popString16("utf-8");
			mAuthMode = popByte();
			mTopicMode = popByte();
			mChanAuthInfo = (MapChannelInfo) popMarshallable(MapChannelInfo.class);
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

	/**
	 * Partial update of group properties. Each setter stores its value and marks one bit in mMask,
	 * from bit 10 for the name down to bit 0 for the logo URL, following the field declaration
	 * order.
	 */
	public static class UpdateGroupProps extends ProtoPacket {
		private String mGrpName;
		private String mGrpBulletin;
		private String mGrpDescription;
		private int mAuthMode;
		private int mTopicMode;
		private int mGrpCategory;
		private int mGrpSubCategory;
		private int mLogoIndex;
		private boolean mAdhocChat;
		private boolean mPrivacy;
		private String mLogoUrl;

		// 每个字段在掩码中对应一位，标记该字段已设置
		private short mMask;

		/**
		 * Setters only set bits and never clear them. If setBit marks bit n, calling setGrpName
		 * and then setGrpLogoUrl leaves 1024 + 1 = 1025 in mMask, and setting the same field twice
		 * leaves the mask as it was.
		 */
		public void setGrpName(String mGrpName) {
			this.mGrpName = mGrpName;
			this.mMask = NumberUtils.setBit(mMask, 10);
		}

		public void setGrpBulletin(String mGrpBulletin) {
			this.mGrpBulletin = mGrpBulletin;
			this.mMask = NumberUtils.setBit(mMask, 9);
		}

		public void setGrpDescription(String mGrpDescription) {
			this.mGrpDescription = mGrpDescription;
			this.mMask = NumberUtils.setBit(mMask, 8);
		}

		public void setGrpAuthMode(int authMode) {
			this.mAuthMode = authMode;
			this.mMask = NumberUtils.setBit(mMask, 7);
		}

		public void setGrpTopicMode(int topicMode) {
			this.mTopicMode = topicMode;
			this.mMask = NumberUtils.setBit(mMask, 6);
		}

		public void setGrpCategory(int category) {
			this.mGrpCategory = category;
			this.mMask = NumberUtils.setBit(mMask, 5);
		}

		public void setGrpSubCategory(int subcategory) {
			this.mGrpSubCategory = subcategory;
			this.mMask = NumberUtils.setBit(mMask, 4);
		}

		public void setGrpLogoIndex(int logoIndex) {
			this.mLogoIndex = logoIndex;
			this.mMask = NumberUtils.setBit(mMask, 3);
		}

		public void setGrpAdhocChat(boolean isAdhocChat) {
			this.mAdhocChat = isAdhocChat;
			this.mMask = NumberUtils.setBit(mMask, 2);
		}

		public void setGrpPrivacy(boolean isPrivacy) {
			this.mPrivacy = isPrivacy;
			this.mMask = NumberUtils.setBit(mMask, 1);
		}

		public void setGrpLogoUrl(String logoUrl) {
			this.mLogoUrl = logoUrl;
			this.mMask = NumberUtils.setBit(mMask, 0);
		}

		/**
		 * Pops the fields in declaration order and takes the mask last, replacing any bits the
		 * setters had set with the value from the buffer.
		 */
		private void doUnmarshall() {
			mGrpName = popString16("utf-8");
			mGrpBulletin = popString16("utf-8");
			mGrpDescription = popString16("utf-8");
			mAuthMode = popInt();
			mTopicMode = popInt();
			mGrpCategory = popInt();
			mGrpSubCategory = popInt();
			mLogoIndex = popInt();
			mAdhocChat = popBool();
			mPrivacy = popBool();
			mLogoUrl = popString16("utf-8");
			mMask = popShort();
		}

		@Override
		public void unmarshall(ByteBuffer buffer) {
			super.unmarshall(buffer);
			doUnmarshall();
		}
	}

}
