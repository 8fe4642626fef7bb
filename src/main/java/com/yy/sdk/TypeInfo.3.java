package com.yy.sdk;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds the Packable records exchanged with the SDK. In each one, unmarshal must pop fields in
 * exactly the order marshal pushes them. Adding, removing or reordering a field on one side only
 * shifts every later field.
 */
public class TypeInfo {

	public enum Bool {
		UnKnown(-1),
		No(0), 
		Yes(1);
		private int value;
		private Bool(int value) {
			this.value = value; 
		} 
		public int getValue() { 
			return value; 
		}
		/**
		 * Any value other than -1, 0 or 1 decodes as UnKnown, so an unexpected wire value survives
		 * only as -1 when marshalled again.
		 */
		public static Bool valueOf(int value) {
			switch (value) { 
			case -1:
				return UnKnown; 
			case 0: 
				return No; 
			case 1: 
				return Yes; 
			default: 
				return UnKnown; 
			} 
		} 
	};
	
	public enum ChannelTextStatus {
		ChannelTextUnknown(0),
		ChannelTextEnableAll(1),
		ChannelTextDisableAll(2),
		ChannelTextDisableVisitor(3);			//禁止游客发言;
		private int value;
		
		private ChannelTextStatus(int v){
			value = v;
		}
		
		public int getValue(){
			return value;
		}

		/**
		 * Values outside 0..3 fall back to ChannelTextUnknown, the same as an explicit 0.
		 */
		public static ChannelTextStatus valueOf(int value) {
			switch (value) {
			case 0:
				return ChannelTextUnknown;
			case 1:
				return ChannelTextEnableAll;
			case 2:
				return ChannelTextDisableAll;
			case 3:
				return ChannelTextDisableVisitor;
			default:
				return ChannelTextUnknown;
			}
		}
		
	};
	
	public enum ChannelType {
		ChannelTypeUnknown(-1),
		ChannelTypeNormal(0),
		ChannelTypeBasketball(1),		//篮球频道
		ChannelTypeBasketballFunsClub(2), //频道类型为篮球粉丝团频道
		ChannelTypeTemporaryLive(3);
		private int value;
		
		private ChannelType(int v){
			value = v;
		}
		
		public int getValue(){
			return value;
		}
		
		/**
		 * Unlisted values fall back to ChannelTypeUnknown (-1), which is also the field default in
		 * ChannelInfo.
		 */
		public static ChannelType valueOf(int value) {
			switch (value) {
			case -1:
				return ChannelTypeUnknown;
			case 0:
				return ChannelTypeNormal;
			case 1:
				return ChannelTypeBasketball;
			case 2:
				return ChannelTypeBasketballFunsClub;
			case 3:
				return ChannelTypeTemporaryLive;
			default:
				return ChannelTypeUnknown;
			}
		}
		
	};
	
public static class ChannelOnlineCount implements Packable {
		
		public long sid;
		public long count;
		
		/**
		 * Each long is cast to int before pushing, which keeps only the low 32 bits. For example,
		 * 3000000000 is pushed as -1294967296 and read back with popUint. Anything wider than 32
		 * bits is lost.
		 */
		@Override
		public boolean marshal(PackHelper s) {
			s.push((int)sid);	//0	
			s.push((int)count);			//1
			return true;
		}

		@Override
		public void unmarshal(UnPackHelper s) {
			sid = s.popUint();
			count = s.popUint();
		}
	};
	
	public static class ChannelInfo implements Packable{
	
		public long asid;
		public long topSid;
		public long guestRoomSid;
		public long currentSubSid;
		public String logourl;
		/**
		 * marshal calls getValue on this and the other enum fields, so setting any of them to null
		 * makes marshal throw.
		 */
		public ChannelType channelType = ChannelType.ChannelTypeUnknown;		// enum
		public long defaultFrameTransMode;
		public long defaultFrameNumOfLow;
		public long defaultFrameNumOfHigh;
		public ChannelTextChat channelTextChat = ChannelTextChat.ChannelTextChatUnknown;
		public long otherClientType;
		public long timeStamp;
		public List<Long> textDisabledList;
		public List<Long> guestTextDisabledList; //按游客等级屏蔽文字频道;
		public Map<Long,SubChannelInfo> subChannelMap;
		public List<ChannelMediaInfo> mediaInfos;
		public Map<Long, Set<Long>> disableVoice; //禁止角色列表(字典),鍵為頻道,值為禁止playermode列表;
		public Map<Long, Set<Long>> disableText; //禁止角色列表(字典),鍵為頻道,值為禁止playermode列表;
		public long onlineCount; //频道在线人数;
		/**
		 * The 19 fields are numbered 0..18, and unmarshal reads the same indices in the same
		 * order. A new field belongs at the end on both sides.
		 */
		@Override
		public boolean marshal(PackHelper s) {
		
			s.push((int)asid);	//0
			s.push((int)topSid);	//1
			s.push((int)guestRoomSid);	//2
			s.push((int)currentSubSid);	//3
			s.push(logourl);	//4
			s.push(channelType.getValue());	//5
			s.push((int)defaultFrameTransMode);	//6
			s.push((int)defaultFrameNumOfLow);	//7
			s.push((int)defaultFrameNumOfHigh);	//8
			s.push(channelTextChat.getValue());	//9
			s.push((int)otherClientType);	//10
			s.push((int)timeStamp);	//11
			s.pushUintCollection(textDisabledList);	//12
			s.pushUintCollection(guestTextDisabledList);	//13
			// Written as a map keyed by unsigned ints, with SubChannelInfo values that marshal
			// themselves recursively.
			s.pushUintKeyMap(subChannelMap);	//14
			s.push(mediaInfos);	//15
			// disableVoice and disableText use the same layout: a channel key mapped to a set of
			// unsigned ints.
			s.pushUintKeyMap(disableVoice);	//16
			s.pushUintKeyMap(disableText);	//17
			s.push((int)onlineCount); //18
			return true;
		}

		@Override
		public void unmarshal(UnPackHelper s) {
		
			asid = s.popUint();	//0
			topSid = s.popUint();	//1
			guestRoomSid = s.popUint();	//2
			currentSubSid = s.popUint();	//3
			logourl = s.popString();	//4
			channelType = ChannelType.valueOf(s.popInt());	//5
			defaultFrameTransMode = s.popUint();	//6
			defaultFrameNumOfLow = s.popUint();	//7
			defaultFrameNumOfHigh = s.popUint();	//8
			channelTextChat = ChannelTextChat.valueOf(s.popInt());	//9
			otherClientType = s.popUint();	//10
			timeStamp = s.popUint();			//11
			textDisabledList= s.popUintList();	//12
			guestTextDisabledList= s.popUintList();	//13
			subChannelMap= s.popUintKeyMap(SubChannelInfo.class);	//14
			mediaInfos= s.popList(ChannelMediaInfo.class);	//15
			disableVoice= s.popUintKeyUintSetMap();	//16
			disableText= s.popUintKeyUintSetMap();	//17
			onlineCount = s.popUint();	//18
		
		}

	
	};
	
	public static class ChannelMediaInfo implements Packable {
	
		public long iIPAddr;
		public long iNumOfTCPPorts;
		public long iNumOfUDPPorts;
		public List<Long> iTCPPorts;
		public List<Long> iUDPPorts;
		public long ispType;
		
		/**
		 * The two port counts are sent as separate fields next to the port lists. Nothing here
		 * keeps them equal to the list sizes.
		 */
		@Override
		public boolean marshal(PackHelper s) {
		
			s.push((int)iIPAddr);	//0
			s.push((int)iNumOfTCPPorts);	//1
			s.push((int)iNumOfUDPPorts);	//2
			s.pushUintCollection(iTCPPorts);	//3
			s.pushUintCollection(iUDPPorts);	//4
			s.push((int)ispType);	//5
			return true;
		}

		@Override
		public void unmarshal(UnPackHelper s) {
		
			iIPAddr = s.popUint();	//0
			iNumOfTCPPorts = s.popUint();	//1
			iNumOfUDPPorts = s.popUint();	//2
			iTCPPorts = s.popUintList();	//3
			iUDPPorts = s.popUintList();	//4
			ispType = s.popUint();	//5
		}
	};
	
	public static class SubChannelInfo implements Packable {
	
		public long sid;
		public String description;
		public ChannelCodecRate codec = ChannelCodecRate.ChannelCodecRateCodecNone;
		public ChannelSpeakStyle style = ChannelSpeakStyle.ChannelSpeakStyleUnknown;
		public long parentId;
		public Bool isProtected = Bool.UnKnown;
		public Bool hasSort = Bool.UnKnown;
		public long sort;
		public Bool subMemberOnly = Bool.UnKnown;
		public long onlineCount;
		public String guildLogoUrl;
		public long templateId;
		public long childrenCount;
		public ChannelTextStatus textStatus = ChannelTextStatus.ChannelTextUnknown;
		public long microTime;
		public boolean isLimit;
		public boolean showRecruitInfo;
		public boolean hideRecommendLayer;
		public boolean hideShareMsg;
		public boolean rolerChanged;
		public ChannelTextLimit textLimit;
		public ChannelGuestLimit guestLimit;
		public List<ChannelUserInformation> userList;
		public Set<Long> canSpeakSet;
		public AudioFrameInfo defaultFrameInfo;
		public Map<Long, SubChannelInfo> children;
		
		/**
		 * Field 12, childrenCount, travels on its own and is not computed from the children map at
		 * 25. The map nests further SubChannelInfo entries, so encoding depth follows the tree
		 * depth.
		 */
		@Override
		public boolean marshal(PackHelper s) {
		
			s.push((int)sid);	//0
			s.push(description);	//1
			s.push(codec.getValue());	//2
			s.push(style.getValue());	//3
			s.push((int)parentId);	//4
			s.push(isProtected.getValue());	//5
			s.push(hasSort.getValue());	//6
			s.push((int)sort);	//7
			s.push(subMemberOnly.getValue());	//8
			s.push((int)onlineCount);	//9
			s.push(guildLogoUrl);	//10
			s.push((int)templateId);	//11
			s.push((int)childrenCount);	//12
			s.push(textStatus.getValue());	//13
			s.push((int)microTime);	//14
			// Fields 15..19 are plain booleans and are read back with popBool, unlike the
			// three-state Bool fields.
			s.push(isLimit);	//15
			s.push(showRecruitInfo);	//16
			s.push(hideRecommendLayer);	//17
			s.push(hideShareMsg);	//18
			s.push(rolerChanged);	//19
			// Nested Packables at 20, 21 and 24 are decoded with popPackable for the same class,
			// so their own field order is part of this layout too.
			s.push(textLimit);	//20
			s.push(guestLimit);	//21
			s.push(userList);	//22
			s.pushUintCollection(canSpeakSet);	//23
			s.push(defaultFrameInfo);	//24
			s.pushUintKeyMap(children);	//25
			return true;
		}

		@Override
		public void unmarshal(UnPackHelper s) {
		
			sid = s.popUint();	//0
			description = s.popString();	//1
			codec = ChannelCodecRate.valueOf(s.popInt());	//2
			style = ChannelSpeakStyle.valueOf(s.popInt());	//3
			parentId = s.popUint();	//4
			isProtected = Bool.valueOf(s.popInt());	//5
			hasSort = Bool.valueOf(s.popInt());	//6
			sort = s.popUint();	//7
			subMemberOnly = Bool.valueOf(s.popInt());	//8
			onlineCount = s.popUint();	//9
			guildLogoUrl = s.popString();	//10
			templateId = s.popUint();	//11
			childrenCount = s.popUint();	//12
			textStatus = ChannelTextStatus.valueOf(s.popInt());	//13
			microTime = s.popUint();	//14
			isLimit = s.popBool();	//15
			showRecruitInfo = s.popBool();	//16
			hideRecommendLayer = s.popBool();	//17
			hideShareMsg = s.popBool();	//18
			rolerChanged = s.popBool();	//19
			textLimit = s.popPackable(ChannelTextLimit.class);	//20
			guestLimit = s.popPackable(ChannelGuestLimit.class);	//21
			userList = s.popList(ChannelUserInformation.class);	//22
			canSpeakSet = s.popUintSet();	//23
			defaultFrameInfo = s.popPackable(AudioFrameInfo.class);	//24
			children = s.popUintKeyMap(SubChannelInfo.class);	//25
		}
	};
	
	public static class ChannelGuestLimit implements Packable {
	
		public Bool isGuestLimit = Bool.UnKnown;
		public Bool hasGuestWaitTime = Bool.UnKnown;
		public long guestWaitTime;
		public Bool hasGuestMaxTextLength = Bool.UnKnown;
		public long guestMaxTextLength;
		public Bool guestCanJoinMicqueue = Bool.UnKnown;
		public Bool guestCannotSpeak = Bool.UnKnown;
		public Bool guestCannotEnter = Bool.UnKnown;
		public Bool forbbidenGuestAccessTop = Bool.UnKnown;
		
		/**
		 * Each has* flag is pushed even when its paired value is unused, and the value is always
		 * pushed, so the field count stays fixed at 9.
		 */
		@Override
		public boolean marshal(PackHelper s) {
		
			s.push(isGuestLimit.getValue());	//0
			s.push(hasGuestWaitTime.getValue());	//1
			s.push((int)guestWaitTime);	//2
			s.push(hasGuestMaxTextLength.getValue());	//3
			s.push((int)guestMaxTextLength);	//4
			s.push(guestCanJoinMicqueue.getValue());	//5
			s.push(guestCannotSpeak.getValue());	//6
			s.push(guestCannotEnter.getValue());	//7
			s.push(forbbidenGuestAccessTop.getValue());	//8
			return true;
		}

		@Override
		public void unmarshal(UnPackHelper s) {
		
			isGuestLimit = Bool.valueOf(s.popInt());	//0
			hasGuestWaitTime = Bool.valueOf(s.popInt());	//1
			guestWaitTime = s.popUint();	//2
			hasGuestMaxTextLength = Bool.valueOf(s.popInt());	//3
			guestMaxTextLength = s.popUint();	//4
			guestCanJoinMicqueue = Bool.valueOf(s.popInt());	//5
			guestCannotSpeak = Bool.valueOf(s.popInt());	//6
			guestCannotEnter = Bool.valueOf(s.popInt());	//7
			forbbidenGuestAccessTop = Bool.valueOf(s.popInt());	//8
		}
	};
	
	public static class ChannelTextLimit implements Packable {
	
		public Bool isTextLimit = Bool.UnKnown;
		public Bool hasTextLimitIntervel = Bool.UnKnown;
		public long textLimitIntervel;
		public Bool textLimitGuestOnly = Bool.UnKnown;
		
		@Override
		public boolean marshal(PackHelper s) {
		
			s.push(isTextLimit.getValue());	//0
			s.push(hasTextLimitIntervel.getValue());	//1
			s.push((int)textLimitIntervel);	//2
			s.push(textLimitGuestOnly.getValue());	//3
			return true;
		}

		@Override
		public void unmarshal(UnPackHelper s) {
		
			isTextLimit = Bool.valueOf(s.popInt());	//0
			hasTextLimitIntervel = Bool.valueOf(s.popInt());	//1
			textLimitIntervel = s.popUint();	//2
			textLimitGuestOnly = Bool.valueOf(s.popInt());	//3
		}
	};
	
	public static class AudioFrameInfo implements Packable {
	
		public Bool hasDefaultFrameTransMode = Bool.UnKnown;
		public Bool hasDefaultFrameNumOfLow = Bool.UnKnown;
		public Bool hasDefaultFrameNumOfHigh = Bool.UnKnown;
		public int defaultFrameTransMode;
		public long defaultFrameNumOfLow;
		public long defaultFrameNumOfHigh;
		
		/**
		 * The three has* flags go first and the three values follow, rather than interleaved. The
		 * reader must keep that grouping.
		 */
		@Override
		public boolean marshal(PackHelper s) {
		
			s.push(hasDefaultFrameTransMode.getValue());	//0
			s.push(hasDefaultFrameNumOfLow.getValue());	//1
			s.push(hasDefaultFrameNumOfHigh.getValue());	//2
			// This is an int field, so it is pushed without a cast and popped with popInt, not
			// popUint.
			s.push(defaultFrameTransMode);	//3
			s.push((int)defaultFrameNumOfLow);	//4
			s.push((int)defaultFrameNumOfHigh);	//5
			return true;
		}

		@Override
		public void unmarshal(UnPackHelper s) {
		
			hasDefaultFrameTransMode = Bool.valueOf(s.popInt());	//0
			hasDefaultFrameNumOfLow = Bool.valueOf(s.popInt());	//1
			hasDefaultFrameNumOfHigh = Bool.valueOf(s.popInt());	//2
			defaultFrameTransMode = s.popInt();	//3
			defaultFrameNumOfLow = s.popUint();	//4
			defaultFrameNumOfHigh = s.popUint();	//5
		}
	};
	
	public static class ChannelUserRole implements Packable {
	
		public long sid;
		public ChannelRole role = ChannelRole.ChannelRoleUnknown;
		
		@Override
		public boolean marshal(PackHelper s) {
		
			s.push((int)sid);	//0
			s.push(role.getValue());	//1
			return true;
		}

		@Override
		public void unmarshal(UnPackHelper s) {
		
			sid = s.popUint();	//0
			role = ChannelRole.valueOf(s.popInt());	//1
		}
	};

/**
 * The subclass fields come after everything FavoriteChannel writes. super.marshal and
 * super.unmarshal must run first so both sides agree on the offsets.
 */
public static class MyChannel extends FavoriteChannel {
	
	@Override
	public boolean marshal(PackHelper s) {
	
		// The return value of super.marshal is ignored, and this method always returns true.
		super.marshal(s);	//0
		s.push((int)contribution);	//1
		s.push(role.getValue());	//2
		return true;
	}

	@Override
	public void unmarshal(UnPackHelper s) {
		super.unmarshal(s);
		contribution = s.popUint();	//1
		role = ChannelRole.valueOf(s.popInt());	//2
	}

	public long contribution;
	public ChannelRole role = ChannelRole.ChannelRoleUnknown;
};

/**
 * Four fields are numbered 0..3. MyChannel continues the numbering from 1 after these, which
 * reuses the indices but not the positions on the wire.
 */
public static class FavoriteChannel implements Packable {

	@Override
	public boolean marshal(PackHelper s) {
	
		s.push((int)sid);	//0
		s.push((int)asid);	//1
		s.push(url);	//2
		s.push(description);	//3
	
		return true;
	}

	@Override
	public void unmarshal(UnPackHelper s) {
	
		sid = s.popUint();	//0
		asid = s.popUint();	//1
		url = s.popString();	//2
		description = s.popString();	//3
	

	}

	public long sid;
	public long asid;
	public String url;
	public String description;
}

/**
 * Not Packable, so it has no wire layout to keep in step.
 */
public static class UserSubChannel {	
	public long uid;
	public long topSid;
	public long subSid;
}
	public static class CurChannelInfo implements Packable {
	
		@Override
		public boolean marshal(PackHelper s) {
		
			s.push((int)uid);	//0
			s.push((int)sid);	//1
			s.push(description);	//2
			s.push(data2);	//3
		
			return true;
		}

		@Override
		public void unmarshal(UnPackHelper s) {
		
			uid = s.popUint();	//0
			sid = s.popUint();	//1
			description = s.popString();	//2
			data2 = s.popString();	//3
		

		}
	   public	long uid;
	   public	long sid;
	   public	String description;
	   public   String data2;
	};

	public static class MicQueueEvent implements Packable {

		/**
		 * There are no index comments here, but the order still binds: type, sid, uid, adminUid,
		 * time, publicSwitcher.
		 */
		@Override
		public boolean marshal(PackHelper s) {
		
			// type is pushed as its int value and decoded with MicqueueEventType.valueOf, so it
			// must not be null.
			s.push(type.getValue());
			s.push((int)sid);
			s.push((int)uid);
			s.push((int)adminUid);
			s.push((int)time);
			s.push(publicSwitcher);
			return true;
		}
		
		@Override
		public void unmarshal(UnPackHelper s) {

			type = MicqueueEventType.valueOf(s.popInt());
			sid = s.popUint();
			uid = s.popUint();
			adminUid = s.popUint();
			time = s.popUint();
			publicSwitcher = s.popBool();
		}

		public MicqueueEventType type = MicqueueEventType.MicqueueUnknow;
		public long sid;
		public long uid;
		public long adminUid;
		public long time;
		public boolean publicSwitcher;
	};

	public static class ChannelUserInformation implements Packable{
	
		@Override
		public boolean marshal(PackHelper s) {
		
			s.push(userInfo);	//0
			s.push((int)sid);	//1
			s.push(roles);	//2
		
			return true;
		}
		
		@Override
		public void unmarshal(UnPackHelper s) {
		
			userInfo = s.popPackable(UserBaseInfo.class);	//0
			sid = s.popUint();	//1
			roles = s.popList(ChannelUserRole.class);	//2
		

		}
		public UserBaseInfo userInfo;
		public long sid;
		public List<ChannelUserRole> roles;
	};
	
	//群消息
	public static class GroupMsg implements Packable{
	
		public String msgText;
		public String nickName;
		public long fromUid;
		public long sendTime;
		public long timeStamp;
		public int status;
		public long groupId;
		public long folderId;
		public long msgId;
		public MessageFont font;
		public List<String> images;
		public List<String> voices;
		
		/**
		 * Unlike the surrounding uint fields, timeStamp is pushed as a full long and popped with
		 * popLong, while status is a plain int. Changing either type on one side misaligns
		 * everything after it.
		 */
		@Override
		public boolean marshal(PackHelper s) {
		
			s.push(msgText);
			s.push(nickName);
			s.push((int)fromUid);
			s.push((int)sendTime);
			s.push(timeStamp);
			s.push(status);
			s.push((int)groupId);
			s.push((int)folderId);
			s.push((int)msgId);
			s.push(font);
			s.push(images);
			s.push(voices);
			return true;
		}
		
		@Override
		public void unmarshal(UnPackHelper s) {
			msgText = s.popString();
			nickName = s.popString();
			fromUid = s.popUint();
			sendTime = s.popUint();
			timeStamp = s.popLong();
			status = s.popInt();
			groupId = s.popUint();
			folderId = s.popUint();
			msgId = s.popUint();
			font = s.popPackable(MessageFont.class);
			images = s.popList(String.class);
			voices = s.popList(String.class);
		}
	};
	
	//会话消息
	public static class ImMsg implements Packable{
	
		public ImMsgIdentifier id;
		public boolean is_send;
		public String uuid; //消息id
		public String msgText; //消息文本
		public long sendTime; 	//发送时间
		public long status; //消息状态
		public long groupId; //群id
		public ChatTextType textType = ChatTextType.ChatTextTypeIm;
		public List<String> images;
		public List<String> voices;
		
		/**
		 * id goes first as a nested Packable, so any change to ImMsgIdentifier's layout shifts
		 * every field of this message.
		 */
		@Override
		public boolean marshal(PackHelper s) {
		 	
			s.push(id);
			s.push(is_send);
			s.push(uuid);
			s.push(msgText);
			s.push((int)sendTime);
			s.push((int)status);
			s.push((int)groupId);
			
			// textType is sent as its int value and decoded with ChatTextType.valueOf. The field
			// starts as ChatTextTypeIm, so it is never null unless it is assigned null.
			s.push(textType.getValue());
			
			s.push(images);
			s.push(voices);
			return true;
		}
		
		@Override
		public void unmarshal(UnPackHelper s) {
			id = s.popPackable(ImMsgIdentifier.class);
			is_send = s.popBool();
			uuid = s.popString();
			msgText = s.popString();
			sendTime = s.popUint();
			status = s.popUint();
			groupId = s.popUint();
			textType = ChatTextType.valueOf(s.popInt());
			images = s.popList(String.class);
			voices = s.popList(String.class);
		};
		
	};
	
	public static class ImMsgIdentifier implements Packable{

		public long msgId;
		public long fromId;
		public long imType;
		
		@Override
		public boolean marshal(PackHelper s) {
		
			s.push((int)msgId);
			s.push((int)fromId);
			s.push((int)imType);
		
			return true;
		}

		@Override
		public void unmarshal(UnPackHelper s) {
		
			msgId = s.popUint();
			fromId = s.popUint();
			imType = s.popUint();
			
		}
		
	};
	
	/**
	 * 好友分组类
	 */
	public static class BuddyGroup implements Packable{
		public long groupId;
		public String groupName;
		public Set<Long> buddies;
		public List<Long> sortedBuddies;
		
		/**
		 * buddies is a set and sortedBuddies is a list. Both are written as uint collections, and
		 * unmarshal decodes them into a set and a list in that order.
		 */
		@Override
		public boolean marshal(PackHelper s) {
					
			s.push((int)groupId);
			s.push(groupName);
			s.pushUintCollection(buddies);
			s.pushUintCollection(sortedBuddies);
			
			return true;
		}

		@Override
		public void unmarshal(UnPackHelper s) {
		
			groupId = s.popUint();
			groupName = s.popString();
			buddies = s.popUintSet();
			sortedBuddies = s.popUintList();
			
		}
	};
	
	/**
	 * 好友图片集
	 */
	public static class FriendPictrueInfo implements Packable{
		
		public long uid;
		public List<FriendPictureItem> itemList;
		
		@Override
		public boolean marshal(PackHelper s){
			s.push((int)uid);
			s.push(itemList);
			return true;
		}
		
		@Override
		public void unmarshal(UnPackHelper s) {
			uid = s.popUint();
			itemList = s.popList(FriendPictureItem.class);
		}
	};
	
	/**
	 * HTTP响应
	 */
	public static class HttpResponse{
		public int statusCode;
		public byte[]data;
		public String[] headers;
		public String cookie;
		public int errorCode;
		public String errorMessage;
		public boolean res;
	}

}
