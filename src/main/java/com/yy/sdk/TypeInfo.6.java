package com.yy.sdk;

/**
 * Holds a group of nested enums, each mapping integer codes to named constants
 * through getValue() and a valueOf(int) lookup.
 */
public class TypeInfo {

	/**
	 * Each enum stores its code in value and repeats the same codes in the valueOf switch. For
	 * every constant x, valueOf(x.getValue()) returns x. A constant added without a matching case
	 * decodes to the default constant instead.
	 */
	public enum ImLoginResult {
		ImLoginSuccess(0),
		ImLoginFail(1);
		/**
		 * Only the constructor writes value, so a constant's code never changes after class
		 * loading.
		 */
		private  int value = 0;

		ImLoginResult(int value) {
			this.value = value;
		}
	
		public int getValue() {
			return value;
		}
		
		/**
		 * This overloads the enum's built-in valueOf(String). Unlike that one, it never throws.
		 * Any code other than 0 or 1 maps to ImLoginSuccess, so valueOf(7) reads as a success.
		 */
		public static ImLoginResult valueOf(int value) {
			switch (value) {
			case 0:
				return ImLoginSuccess;
			case 1:
				return ImLoginFail;
			default:
				return ImLoginSuccess;
			}		
		}

	}

	
	public enum IspType {
		/**
		 * The codes after the first are distinct bits (1, 2, 4, 8, 16), so they can be OR-ed into
		 * one int. Each constant still holds a single bit.
		 */
		ISP_AUTO_DETECT(0x0000),
		ISP_CTL(0x0001),
		ISP_CNC(0x0002),
		ISP_CNII(0x0004),
		ISP_EDU(0x0008),
		ISP_WBN(0x0010);
		private  int value = 0;

		IspType(int value) {
			this.value = value;
		}
	
		public int getValue() {
			return value;
		}
		
		/**
		 * This matches single codes only. A combined mask such as 0x0003 (ISP_CTL | ISP_CNC) falls
		 * to ISP_AUTO_DETECT.
		 */
		public static IspType valueOf(int value) {
			switch (value) {
			case 0x0000:
				return ISP_AUTO_DETECT;
			case 0x0001:
				return ISP_CTL;
			case 0x0002:
				return ISP_CNC;
			case 0x0004:
				return ISP_CNII;
			case 0x0008:
				return ISP_EDU;
			case 0x0010:
				return ISP_WBN;
			default:
				return ISP_AUTO_DETECT;
			}		
		}

	}
	
	public enum MsgNotifyMode {
		MsgNotifyModePop(0x00),
		MsgNotifyModeFlash(0x01),
		MsgNotifyModeNumTips(0x02),
		MsgNotifyModeNoDisplay(0x03),
		
		MsgNotifyModeInvalid(0xff);
		
		private  int value = 0;

		MsgNotifyMode(int value) {
			this.value = value;
		}
	
		public int getValue() {
			return value;
		}
		/**
		 * Case 255 matches the 0xff code above. Codes 4 to 254 and negatives fall to
		 * MsgNotifyModePop.
		 */
		public static MsgNotifyMode valueOf(int value) {
			switch (value) {
			case 0:
				return MsgNotifyModePop;
			case 1:
				return MsgNotifyModeFlash;
			case 2:
				return MsgNotifyModeNumTips;
			case 3:
				return MsgNotifyModeNoDisplay;
			case 255:
				return MsgNotifyModeInvalid;
			default:
				return MsgNotifyModePop;
			}		
		}

	}
	
	public enum Bool {
		UnKnown(-1),
		No(0),
		Yes(1);
		private  int value = 0;

		Bool(int value) {
			this.value = value;
		}
	
		public int getValue() {
			return value;
		}
		
		/**
		 * Both -1 and any unmatched code give UnKnown, so the result cannot tell an explicit -1
		 * from an unexpected code such as 2.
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

	}

	
	
	
	public enum GroupUserRole {
		GroupUserRoleGrpOw(0),
		GroupUserRoleGrpAdm(1),
		GroupUserRoleFldAdm(2),
		GroupUserRoleUnknow(3);
		private  int value = 0;

		GroupUserRole(int value) {
			this.value = value;
		}
	
		public int getValue() {
			return value;
		}
		
		/**
		 * An unmatched code decodes to GroupUserRoleGrpOw, not GroupUserRoleUnknow. Only the exact
		 * code 3 yields GroupUserRoleUnknow.
		 */
		public static GroupUserRole valueOf(int value) {
			switch (value) {
			case 0:
				return GroupUserRoleGrpOw;
			case 1:
				return GroupUserRoleGrpAdm;
			case 2:
				return GroupUserRoleFldAdm;
			case 3:
				return GroupUserRoleUnknow;
			default:
				return GroupUserRoleGrpOw;
			}		
		}

	}
	    
	public enum GroupBanReason {
		GroupBanReasonSys1(0),
		GroupBanReasonSys2(1),
		/**
		 * No constant uses code 2, so valueOf(2) returns GroupBanReasonSys1.
		 */
		GroupBanReasonSys3(3),
		GroupBanReasonCustom(255);
		private  int value = 0;

		GroupBanReason(int value) {
			this.value = value;
		}
	
		public int getValue() {
			return value;
		}
		
		/**
		 * The codes skip 2 and jump to 255. Anything unmatched, including 2, decodes to
		 * GroupBanReasonSys1.
		 */
		public static GroupBanReason valueOf(int value) {
			switch (value) {
			case 0:
				return GroupBanReasonSys1;
			case 1:
				return GroupBanReasonSys2;
			case 3:
				return GroupBanReasonSys3;
			case 255:
				return GroupBanReasonCustom;
			default:
				return GroupBanReasonSys1;
			}		
		}

	}
	
	public enum ChannelOperate {
         
		ChannelCreateSubChannel(0),    //create sub channel
        ChannelDissmissSubChannel(1),  //dissmiss sub channel
        ChannelChangeFolder(2),		   //change parent folder	
        ChannelUpdateSinfo(3),        //update channel static info(name,desc, etc)
        ChannelUpdateMemberroler(4),  //update member role
        ChannelChangeStyle(5),         //change channel style
        ChannelKickOff(6),             //kick off a member of a channel
        ChannelJoinSync(7),            //sync channel join channel
			
		ChannelSetKeyActive(8),
		;
		private  int value = 0;
		
		ChannelOperate(int value) {
			this.value = value;
		}
		
		public int getValue() {
			return value;
		}
		
		/**
		 * Codes outside 0 to 8 decode to ChannelCreateSubChannel, the same constant as code 0.
		 */
		public static ChannelOperate valueOf(int value) {
			switch (value) {
			case 0:
				return ChannelCreateSubChannel;
			case 1:
				return ChannelDissmissSubChannel;
			case 2:
				return ChannelChangeFolder;
			case 3:
				return ChannelUpdateSinfo;
			case 4:
				return ChannelUpdateMemberroler;
			case 5:
				return ChannelChangeStyle;
			case 6:
				return ChannelKickOff;
			case 7:
				return ChannelJoinSync;
				
			case 8:
				return ChannelSetKeyActive;
				
			default:
				return ChannelCreateSubChannel;
			}
		}
	}
	
	public enum Result {
        ResultSuccess(0),		
        ResultUnknownError(1),		
        ResultInvalidReq(2);
        
		private  int value = 0;
		Result(int value) {
			this.value = value;
		}
	
		public int getValue() {
			return value;
		}
		
		/**
		 * Codes outside 0 to 2 decode to ResultSuccess.
		 */
		public static Result valueOf(int value) {
			switch (value) {
			case 0:
				return ResultSuccess;
			case 1:
				return ResultUnknownError;
			case 2:
				return ResultInvalidReq;
			default:
				return ResultSuccess;
			}
		}
    }
	
	public enum ChannelJoinResult {
		
        ChannelJoinResultSuccess(0),		
        ChannelJoinResultUnknownError(1),	
        ChannelJoinResultInvalidReq(2),	
        ChannelJoinResultNonExistent(3),	
        ChannelJoinResultSessionRemoved(4),	
        ChannelJoinResultSessionFrozen(5),	
        ChannelJoinResultSessionFull(6),	
        ChannelJoinResultSessionCongest(7),		
        ChannelJoinResultNeedKickOtherClient(8);
        
		private  int value = 0;
		ChannelJoinResult(int value) {
			this.value = value;
		}
	
		public int getValue() {
			return value;
		}
		
		/**
		 * Codes outside 0 to 8, negatives included, decode to ChannelJoinResultSuccess. A caller
		 * cannot tell them from a real success.
		 */
		public static ChannelJoinResult valueOf(int value) {
			switch (value) {
			case 0:
				return ChannelJoinResultSuccess;
			case 1:
				return ChannelJoinResultUnknownError;
			case 2:
				return ChannelJoinResultInvalidReq;
			case 3:
				return ChannelJoinResultNonExistent;
			case 4:
				return ChannelJoinResultSessionRemoved;
			case 5:
				return ChannelJoinResultSessionFrozen;
			case 6:
				return ChannelJoinResultSessionFull;
			case 7:
				return ChannelJoinResultSessionCongest;
			case 8:
				return ChannelJoinResultNeedKickOtherClient;
			default:
				return ChannelJoinResultSuccess;
			}
		}
    }
	
	public enum ChannelQuitResult {
		
        ChannelQuitResultSuccess(0),		
        ChannelQuitResultUnknownError(1),	
        ChannelQuitResultInvalidReq(2),	
        ChannelQuitResultNeverJoined(3);
        
		private  int value = 0;
		ChannelQuitResult(int value) {
			this.value = value;
		}
	
		public int getValue() {
			return value;
		}
		
		/**
		 * Codes outside 0 to 3 decode to ChannelQuitResultSuccess.
		 */
		public static ChannelQuitResult valueOf(int value) {
			switch (value) {
			case 0:
				return ChannelQuitResultSuccess;
			case 1:
				return ChannelQuitResultUnknownError;
			case 2:
				return ChannelQuitResultInvalidReq;
			case 3:
				return ChannelQuitResultNeverJoined;
			default:
				return ChannelQuitResultSuccess;
			}
		}
    }
	
	public enum MediaInfoChangeType {
		MediaInfoChangeTypeRemove(-1),
		MediaInfoChangeTypeRenew(0),
		MediaInfoChangeTypeAdd(1);
	
		private  int value = 0;
	
		MediaInfoChangeType(int value) {
			this.value = value;
		}
	
		public int getValue() {
			return value;
		}
		
		/**
		 * An unmatched code decodes to MediaInfoChangeTypeRemove, the -1 constant, rather than to
		 * Renew at 0.
		 */
		public static MediaInfoChangeType valueOf(int value) {
			switch (value) {
			case -1:
				return MediaInfoChangeTypeRemove;
			case 0:
				return MediaInfoChangeTypeRenew;
			case 1:
				return MediaInfoChangeTypeAdd;
			default:
				return MediaInfoChangeTypeRemove;
			}
		}
	}
	
	public enum ChannelTemplateType {
		CHANNEL_TEMPLATE_NONE(0),        //：None
		CHANNEL_TEMPLATE_EDUCATION(1),   //：Education 
		CHANNEL_TEMPLATE_GAME_VIDEO(2),   //：Game 
		CHANNEL_TEMPLATE_ENTERTAINMENT(3),   //：Entertainment 
		CHANNEL_TEMPLATE_LIVE_VIDEO(4),      //：Video Live 
		CHANNEL_TEMPLATE_PC_VIDEO(5);        //：PC Video  
	
		private  int value = 0;
	
		ChannelTemplateType(int value) {
			this.value = value;
		}
	
		public int getValue() {
			return value;
		}
		/**
		 * Codes outside 0 to 5 decode to CHANNEL_TEMPLATE_NONE.
		 */
		public static ChannelTemplateType valueOf(int value) {
			switch (value) {
			case 0:
				return CHANNEL_TEMPLATE_NONE;
			case 1:
				return CHANNEL_TEMPLATE_EDUCATION;
			case 2:
				return CHANNEL_TEMPLATE_GAME_VIDEO;
			case 3:
				return CHANNEL_TEMPLATE_ENTERTAINMENT;
			case 4:
				return CHANNEL_TEMPLATE_LIVE_VIDEO;
			case 5:
				return CHANNEL_TEMPLATE_PC_VIDEO;
			default:
				return CHANNEL_TEMPLATE_NONE;
	
			}
		}
	}

	public enum ChannelChorusInvitedResponse {
		ChannelChorusAccepted(0),        //accept invitation
		ChannelChorusRejected(1);   //reject invitation
	
	
		private  int value = 0;
	
		ChannelChorusInvitedResponse(int value) {
			this.value = value;
		}
	
		public int getValue() {
			return value;
		}
		/**
		 * Codes other than 0 and 1 decode to ChannelChorusAccepted.
		 */
		public static ChannelChorusInvitedResponse valueOf(int value) {
			switch (value) {
			case 0:
				return ChannelChorusAccepted;
			case 1:
				return ChannelChorusRejected;
			default:
				return ChannelChorusAccepted;
	
			}
		}
	}
	
   public enum WeiBoTypes{		
        WEIBO_SINA(1),
        WEIBO_QQ(2),
        WEIBO_RENREN(3),
        WEIBO_QQ_SPACE(4);

		private  int value = 0;

		WeiBoTypes(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
		/**
		 * No constant uses code 0, so valueOf(0) returns WEIBO_SINA, as does any code above 4.
		 */
		public static WeiBoTypes valueOf(int value) {
			switch (value) {
			case 1:
				return WEIBO_SINA;
			case 2:
				return WEIBO_QQ;
			case 3:
				return WEIBO_RENREN;
			case 4:
				return WEIBO_QQ_SPACE;

			default:
				return WEIBO_SINA;
			}
		}
	}
	
	public enum VideoRecordOnServerResult	{
		VideoRecordOnServerResultSuccess(0),	
		VideoRecordOnServerResultServerError(1),	
		VideoRecordOnServerResultInvalidReq(2),	
		VideoRecordOnServerResultNoVideoInfo(100),	
		VideoRecordOnServerResultChannelSessionStartFailed(101);
		
		private int value = 0;
		
		VideoRecordOnServerResult(int value) {
			this.value = value;
		}
		
		public int getValue() {
			return value;
		}
		/**
		 * Codes 3 to 99 have no constant and decode to VideoRecordOnServerResultSuccess, as does
		 * any code above 101.
		 */
		public static VideoRecordOnServerResult valueOf(int value) {
			switch (value) {
			case 0:
				return VideoRecordOnServerResultSuccess;
			case 1:
				return VideoRecordOnServerResultServerError;
			case 2:
				return VideoRecordOnServerResultInvalidReq;
			case 100:
				return VideoRecordOnServerResultNoVideoInfo;
			case 101:
				return VideoRecordOnServerResultChannelSessionStartFailed;
			default:
				return VideoRecordOnServerResultSuccess;
			}
		}
	}
	
public enum PublishVideoRecordOnServerResult{
		
	    PublishVideoRecordOnServerResultOk(0),	
	    PublishVideoRecordOnServerResultBusy(1),	
	    PublishVideoRecordOnServerResultSystemError(2),	
	    PublishVideoRecordOnServerResultSystemUpgrade(3),	
	    PublishVideoRecordOnServerResultNoRoom(4),	
	    PublishVideoRecordOnServerResultPermissionDenied(5),
	    PublishVideoRecordOnServerResultNotFound(6),
	    PublishVideoRecordOnServerResultAlreadyExists(7);
        
	    
	    private int value = 0;
		
		PublishVideoRecordOnServerResult(int value) {
			this.value = value;
		}
		
		public int getValue() {
			return value;
		}
		/**
		 * Codes outside 0 to 7 decode to PublishVideoRecordOnServerResultOk.
		 */
		public static PublishVideoRecordOnServerResult valueOf(int value) {
			switch (value) {
			case 0:
				return PublishVideoRecordOnServerResultOk;
			case 1:
				return PublishVideoRecordOnServerResultBusy;
			case 2:
				return PublishVideoRecordOnServerResultSystemError;
			case 3:
				return PublishVideoRecordOnServerResultSystemUpgrade;
			case 4:
				return PublishVideoRecordOnServerResultNoRoom;
			case 5:
				return PublishVideoRecordOnServerResultPermissionDenied;
			case 6:
				return PublishVideoRecordOnServerResultNotFound;
			case 7:
				return PublishVideoRecordOnServerResultAlreadyExists;
			default:
				return PublishVideoRecordOnServerResultOk;
			}
		}
	}
	
public enum VideoLiveResult {
		
		VideoLiveResultSucceed(0),	
	    VideoLiveResultUnknownError(1),	
	    VideoLiveResultServerError(2),	
	    VideoLiveResultInvalidRequest(3),
	    VideoLiveResultNotBindVideoRoom(4),
	    VideoLiveResultMicqueueNotEmpty(5),
	    VideoLiveResultUserFreeze(6),
	    VideoLiveResultCreateLiveRoomFailed(7),
	    VideoLiveResultNotEnoughSpace(8);
	    
		private int value = 0;
		
		VideoLiveResult(int value) {
			this.value = value;
		}
		
		public int getValue() {
			return value;
		}
		
		/**
		 * Codes outside 0 to 8 decode to VideoLiveResultSucceed.
		 */
		public static VideoLiveResult valueOf(int value) {
			switch (value) {
			case 0:
				return VideoLiveResultSucceed;
			case 1:
				return VideoLiveResultUnknownError;
			case 2:
				return VideoLiveResultServerError;
			case 3:
				return VideoLiveResultInvalidRequest;
			case 4:
				return VideoLiveResultNotBindVideoRoom;
			case 5:
				return VideoLiveResultMicqueueNotEmpty;
			case 6:
				return VideoLiveResultUserFreeze;
			case 7:
				return VideoLiveResultCreateLiveRoomFailed;
			case 8:
				return VideoLiveResultNotEnoughSpace;
			default:
				return VideoLiveResultSucceed;
			}
		}
}
	
	public enum FontEffect{
	   	/**
	   	 * The non-zero effects are separate bits that can be OR-ed together. None is 0, and it is
	   	 * also what any unmatched code decodes to.
	   	 */
	   	FontEffectNone(0x00),    	
	   	FontEffectBold(0x01),       	
	   	FontEffectItalic(0x02),    	
	    FontEffectStrikeThrough(0x04),  	
	    FontEffectUnderline(0x08);
	    
		private  int value = 0;
		
		FontEffect(int value) {
			this.value = value;
		}
		
		public int getValue() {
			return value;
		}
		
		/**
		 * Only exact single-bit codes decode. Bold plus Italic, 0x03, returns FontEffectNone, so a
		 * mask has to be split bit by bit before calling this.
		 */
		public static FontEffect valueOf(int value) {
			switch (value) {
			case 0:
				return FontEffectNone;
			case 1:
				return FontEffectBold;
			case 2:
				return FontEffectItalic;
			case 4:
				return FontEffectStrikeThrough;
			case 8:
				return FontEffectUnderline;
			default:
				return FontEffectNone;
			}
		}
	}
	
	public enum ChannelAppRealType{	
		ChannelAppRealChatText(31),
		ChannelAppRealFlower(15003);
		private  int value = 0;
		
		ChannelAppRealType(int value) {
			this.value = value;
		}
	
		public int getValue() {
			return value;
		}
		
		/**
		 * The codes are sparse, 31 and 15003. Every other code decodes to ChannelAppRealChatText.
		 */
		public static ChannelAppRealType valueOf(int value) {
			switch (value) {
			case 31:
				return ChannelAppRealChatText;
			case 15003:
				return ChannelAppRealFlower;
			default:
				return ChannelAppRealChatText;
			}
		}
	}
	
	public enum ChannelUInfoField	{
		ChannelUInfoUid(1),		
		ChannelUInfoYYID(2),
	    ChannelUInfoSex(3),
	    ChannelUInfoNick(100),			
	    ChannelUInfoSign(101),				
	    ChannelUInfoUdb(102),			
	    ChannelUInfoCookie(103),
	    ChannelUInfoPassport(104),
	    ChannelUInfoExt(105),			
	    ChannelUInfoRole(106),					
	    ChannelUInfoVip(107),
	    ChannelUInfoInvalidValue(-1);
		private int value = 0;
	
		ChannelUInfoField(int value) {
			this.value = value;
		}
	
		public int getValue() {
			return value;
		}
		
		/**
		 * ChannelUInfoInvalidValue comes back only for an exact -1. Any other unmatched code, e.g.
		 * 4 or 99, returns ChannelUInfoUid.
		 */
		public static ChannelUInfoField valueOf(int value) {
			switch (value) {
			case 1:
				return ChannelUInfoUid;
			case 2:
				return ChannelUInfoYYID;
			case 3:
				return ChannelUInfoSex;
			case 100:
				return ChannelUInfoNick;
			case 101:
				return ChannelUInfoSign;
			case 102:
				return ChannelUInfoUdb;
			case 103:
				return ChannelUInfoCookie;
			case 104:
				return ChannelUInfoPassport;
			case 105:
				return ChannelUInfoExt;
			case 106:
				return ChannelUInfoRole;
			case 107:
				return ChannelUInfoVip;
			case -1:
				return ChannelUInfoInvalidValue;
			default:
				return ChannelUInfoUid;
			}
		}
	}
	
	public enum GroupPropModityType {		
		GroupPropModityTypeName(1),    
        GroupPropModityTypeBulletin(2),	
        GroupPropModityTypeDesc(3),	    
        GroupPropModityTypeAuthMode(4),	
        GroupPropModityTypeTopicMode(5),
        GroupPropModityTypeCategory(6),	
        GroupPropModityTypeSubCaegory(7),
        GroupPropModityTypeLogoIndex(8),
        GroupPropModityTypeAdhocChat(9),	
        GroupPropModityTypePrivacy(10),
        GroupPropModityTypeLogoUrl(11);	
		private int value = 0;
	
		GroupPropModityType(int value) {
			this.value = value;
		}
	
		public int getValue() {
			return value;
		}
		
		/**
		 * The codes start at 1. Both 0 and anything above 11 decode to GroupPropModityTypeName.
		 */
		public static GroupPropModityType valueOf(int value) {
			switch (value) {
			case 1:
				return GroupPropModityTypeName;
			case 2:
				return GroupPropModityTypeBulletin;
			case 3:
				return GroupPropModityTypeDesc;
			case 4:
				return GroupPropModityTypeAuthMode;
			case 5:
				return GroupPropModityTypeTopicMode;
			case 6:
				return GroupPropModityTypeCategory;
			case 7:
				return GroupPropModityTypeSubCaegory;
			case 8:
				return GroupPropModityTypeLogoIndex;
			case 9:
				return GroupPropModityTypeAdhocChat;
			case 10:
				return GroupPropModityTypePrivacy;
			case 11:
				return GroupPropModityTypeLogoUrl;
			default:
				return GroupPropModityTypeName;
			}
		}
	}	
}
