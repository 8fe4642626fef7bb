package com.yy.sdk;

/*
 * Nested enums of numeric codes. Each enum stores its code in a field, exposes it
 * through a getter, and maps a received code back to its constant via a static lookup.
 */
public class TypeInfo {
    /**
     * Only 0, 6, 11 and 12 are defined. The gaps are deliberate, since the numbers are the codes
     * exchanged as is, not positions.
     */
    public enum AppType {
        AppTypeNone(0),		//无
    	AppTypeDuoyou(6),
    	AppTypeLol(11),		//LOL
    	AppTypeWonder(12),
    	;
    	
    	private int value;
    	AppType(int value) { this.value = value; }
    	/**
    	 * Returns the numeric code, the only form that should cross the wire. ordinal() differs
    	 * once values have gaps.
    	 */
    	public int getValue()  { return value; }	
    	
    	/**
    	 * Codes 1–5 and 7–10 lie between the mapped values and return AppTypeNone, like any other
    	 * unlisted code.
    	 */
    	public static AppType valueOf(int value) {
    		AppType retValue;
    	    switch (value) {
    	    case 0: retValue = AppTypeNone;  break;
    	    case 6: retValue = AppTypeDuoyou;  break;
    	    case 11: retValue = AppTypeLol;  break;
    	    case 12: retValue = AppTypeWonder;  break;
    	    default: retValue = AppTypeNone;  break;
    	    }
    	    return retValue;
    	}
    }
    
    /**
     * The codes are not in declaration order and the set is sparse (259, 262, 274–276, 288–306,
     * 327–332, 387–393). A new constant needs its own case in valueOf, or it will decode as
     * ChannelPropertyKeyName.
     */
    public enum ChannelPropertyKey {
    	ChannelPropertyKeyName(256),				//频道名称
    	ChannelPropertyKeyStyle(275),				//频道模板ID
    	ChannelPropertyKeyHasPwd(274),				//是否需要输入密码
    	ChannelPropertyKeyPID(262),
    	
    	ChannelPropertyKeyGuestEnableLimit(297),	//频道内游客发言是否限制
    	ChannelPropertyKeyGuestWaitTime(294),		//频道内游客排麦等待时间
    	ChannelPropertyKeyGuestMaxTxtLength(295),	//频道内游客最大聊天长度
    	ChannelPropertyKeyGuestJoinMaiXu(296),		//频道内游客是否允许上麦
    	ChannelPropertyKeyGuestVoice(306),			//频道内游客是否允许语音
    	ChannelPropertyKeyIsTextLimit(288),			//频道内是否限制文字
    	ChannelPropertyKeyGuestTextSpeed(304),		//频道内游客聊天是否限制频率
    	ChannelPropertyKeyTextLimitTime(289),
    	
    	ChannelPropertyKeyGuestAccessLimit(387),	//是否允许游客访问
    	ChannelPropertyKeyGuestAccessTopLimit(388),	//是否允许在整个频道顶部访问
    	ChannelPropertyKeyMicroTime(276),			//麦序默认时长
    	ChannelPropertyKeyIsLimit(259),				//频道内是否全局屏蔽
    	ChannelPropertyKeyShowRecruitInfo(327),		//频道内是否显示招聘信息
    	ChannelPropertyKeyHideRecommendLayer(328),	//频道内是否隐藏升级时候的推荐层
    	
    	ChannelPropertyKeyHideShareMsg(332),
    	
    	ChannelPropertyKeyRolerChanged(393),
    	
    	;
    	
    	private int value;
    	ChannelPropertyKey(int value) { this.value = value; }
    	public int getValue()  { return value; }	
    	
    	/**
    	 * Any unmapped key returns ChannelPropertyKeyName, so a result of that constant may stand
    	 * for 256 or for any unlisted code. Check getValue() against the received code to tell the
    	 * two apart.
    	 */
    	public static ChannelPropertyKey valueOf(int value) {
    		ChannelPropertyKey retValue;
    	    switch (value) {
    	    case 256: retValue = ChannelPropertyKeyName;  break;
    	    case 275: retValue = ChannelPropertyKeyStyle;  break;
    	    case 274: retValue = ChannelPropertyKeyHasPwd;  break;
    	    case 262: retValue = ChannelPropertyKeyPID;  break;
    	    case 297: retValue = ChannelPropertyKeyGuestEnableLimit;  break;
    	    case 294: retValue = ChannelPropertyKeyGuestWaitTime;  break;
    	    case 295: retValue = ChannelPropertyKeyGuestMaxTxtLength;  break;
    	    case 296: retValue = ChannelPropertyKeyGuestJoinMaiXu;  break;
    	    case 306: retValue = ChannelPropertyKeyGuestVoice;  break;
    	    case 288: retValue = ChannelPropertyKeyIsTextLimit;  break;
    	    case 304: retValue = ChannelPropertyKeyGuestTextSpeed;  break;
    	    case 289: retValue = ChannelPropertyKeyTextLimitTime;  break;
    	    case 387: retValue = ChannelPropertyKeyGuestAccessLimit;  break;
    	    case 388: retValue = ChannelPropertyKeyGuestAccessTopLimit;  break;
    	    case 276: retValue = ChannelPropertyKeyMicroTime;  break;
    	    case 259: retValue = ChannelPropertyKeyIsLimit;  break;
    	    case 327: retValue = ChannelPropertyKeyShowRecruitInfo;  break;
    	    case 328: retValue = ChannelPropertyKeyHideRecommendLayer;  break;
    	    case 393: retValue = ChannelPropertyKeyRolerChanged;  break;
    	    case 332: retValue = ChannelPropertyKeyHideShareMsg;  break;

    	    default: retValue = ChannelPropertyKeyName;  break;
    	    }
    	    return retValue;
    	}
    }
    

    /**
     * Each constant is one distinct power of two, from 1 << 0 up to RolerChanged at 1 << 23
     * (8388608), so several can be OR-ed into one int. A new flag needs an unused bit and a
     * matching case in valueOf.
     */
    public enum ChannelPropertyMask {
    	ChannelProtertyMaskSid(1),
    	ChannelProtertyMaskDesc(2),				//频道描述
    	ChannelProtertyMaskStyle(4),
    	ChannelProtertyMaskIsProtected(8),			//频道是否需要密码
    	ChannelProtertyMaskLogoUrl(16),
    	
    	ChannelProtertyMaskParentId(32),			//频道父ID
    	ChannelProtertyMaskTemplateId(64),			//频道模板ID
    	ChannelProtertyMaskSort(128),			//馆频道排序
    	
    	ChannelPropertyMaskGuestEnableLimit(256),
    	ChannelPropertyMaskGuestWaitTime(512),
    	ChannelPropertyMaskGuestTextLength(1024),	//频道内游客最大聊天长度
    	ChannelPropertyMaskJoinMaiXU(2048),
    	
    	ChannelPropertyMaskGuestTxtSpeed(4096),	//频道内游客聊天是否限制频率
    	ChannelPropertyMaskGuestVoice(8192),
    	ChannelPropertyMaskIsTextLimit(16384),
    	
    	ChannelPropertyMaskGuestAccessLimit(32768),
    	ChannelPropertyMaskGuestAccessTop(65536),	//是否允许在整个频道顶部访问
    	ChannelPropertyMaskTxtLimitTime(131072),	//聊天限制时间
    	
    	ChannelPropertyMaskMicroTime(262144),		//麦序默认时长
    	ChannelPropertyMaskIsLimit(524288),			//频道内是否全局屏蔽
    	
    	ChannelPropertyMaskShowRecruitInfo(1048576),//频道内是否显示招聘信息
		ChannelPropertyMaskHideRecommendLayer(2097152),//频道内是否隐藏升级时候的推荐层
		
		ChannelPropertyMaskHideShareMsg(4194304),//频道内隐藏分享消息
    	
    	ChannelPropertyMaskRolerChanged(8388608),
    	;
    	
    	private int value;
    	ChannelPropertyMask(int value) { this.value = value; }
    	public int getValue()  { return value; }	
    	
    	/**
    	 * Only single-bit codes are mapped. A combined mask falls to the default, so 6 (Desc 2 |
    	 * Style 4) returns ChannelProtertyMaskSid, the same as 1. Test each bit with getValue()
    	 * and a bitwise AND rather than passing a whole mask here.
    	 */
    	public static ChannelPropertyMask valueOf(int value) {
    		ChannelPropertyMask retValue;
    	    switch (value) {
    	    case 1: retValue = ChannelProtertyMaskSid;  break;
    	    case 2: retValue = ChannelProtertyMaskDesc;  break;
    	    case 4: retValue = ChannelProtertyMaskStyle;  break;
    	    case 8: retValue = ChannelProtertyMaskIsProtected;  break;
    	    case 16: retValue = ChannelProtertyMaskLogoUrl;  break;
    	    case 32: retValue = ChannelProtertyMaskParentId;  break;
    	    case 64: retValue = ChannelProtertyMaskTemplateId;  break;
    	    case 128: retValue = ChannelProtertyMaskSort;  break;
    	    case 256: retValue = ChannelPropertyMaskGuestEnableLimit;  break;
    	    case 512: retValue = ChannelPropertyMaskGuestWaitTime;  break;
    	    case 1024: retValue = ChannelPropertyMaskGuestTextLength;  break;
    	    case 2048: retValue = ChannelPropertyMaskJoinMaiXU;  break;
    	    case 4096: retValue = ChannelPropertyMaskGuestTxtSpeed;  break;
    	    case 8192: retValue = ChannelPropertyMaskGuestVoice;  break;
    	    case 16384: retValue = ChannelPropertyMaskIsTextLimit;  break;
    	    case 32768: retValue = ChannelPropertyMaskGuestAccessLimit;  break;
    	    case 65536: retValue = ChannelPropertyMaskGuestAccessTop;  break;
    	    case 131072: retValue = ChannelPropertyMaskTxtLimitTime;  break;
    	    case 262144: retValue = ChannelPropertyMaskMicroTime;  break;
    	    case 524288: retValue = ChannelPropertyMaskIsLimit;  break;
    	    case 1048576: retValue = ChannelPropertyMaskShowRecruitInfo;  break;
    	    case 2097152: retValue = ChannelPropertyMaskHideRecommendLayer;  break;
    	    case 8388608: retValue = ChannelPropertyMaskRolerChanged;  break;
    	    case 4194304: retValue = ChannelPropertyMaskHideShareMsg;  break;
    	    
    	    default: retValue = ChannelProtertyMaskSid;  break;
    	    }
    	    return retValue;
    	}
    }
    
    public enum ChannelTextReject {
    	ChannelTextRejectGlobalBlackList(1),	//	全局黑名单禁言
    	ChannelTextRejectTidNotFount(2),		//	channel不存在
    	ChannelTextRejectSidNotFound(3),		//	subchannel不存在
    	ChannelTextRejectUserNotExist(4),		//	用户不存在
    	ChannelTextRejectChanDisableText(5),		//	频道封言
    	ChannelTextRejectUserDisableText(6),		//	频道内用户封言
    	ChannelTextRejectVisitorDisableText(7),	//	频道内游客发言限制
    	ChannelTextRejectAccessTimeLimit(8),	//	时间段限制
    	ChannelTextRejectIntervalTimeLimit(9),	//	间隔时间限制
    	ChannelTextRejectBindPhoneLimit(10),	//	绑定手机号限制
    	ChannelTextRejectTextCounterLimited(11),	//	发文字计数器限制
    	ChannelTextRejectFilterLimited(12),		//	聊天关键字过滤
    	ChannelTextRejectChanTimeout(13),		//	频道timeout限制
    	ChannelTextRejectRoleTimeout(14),		//	用户被单独timeout
    	ChannelTextRejectOnlineTimeout(15),		//	超过在线时长限制
    	ChannelTextRejectDisableTimeout(16),
    	ChannelTextRejectAnonymousUid(17),		//	游客频道游客访问限制
    	ChannelTextRejectReqLimited(18),		//	发文字达到频率上限
    	ChannelTextRejectTextMaxLongLimited(19),			//	发文字达到单次长度上限
    	ChannelTextRejectTextLengthLimited(20),
    	/**
    	 * Despite the enum's name, 21 marks text that passed every check, not a rejection reason.
    	 */
    	ChannelTextPASS(21),
    	;
    	private int value;
    	ChannelTextReject(int value) { this.value = value; }
    	public int getValue()  { return value; }	
    	
    	/**
    	 * Unlisted codes map to ChannelTextRejectGlobalBlackList, so an unknown code reads as a
    	 * rejection, never as ChannelTextPASS.
    	 */
    	public static ChannelTextReject valueOf(int value) {
    		ChannelTextReject retValue;
    	    switch (value) {
    	    case 1: retValue = ChannelTextRejectGlobalBlackList;  break;	
    	    case 2: retValue = ChannelTextRejectTidNotFount;  break;		
    	    case 3: retValue = ChannelTextRejectSidNotFound;  break;		
    	    case 4: retValue = ChannelTextRejectUserNotExist;  break;		
    	    case 5: retValue = ChannelTextRejectChanDisableText;  break;	
    	    case 6: retValue = ChannelTextRejectUserDisableText;  break;	
    	    case 7: retValue = ChannelTextRejectVisitorDisableText;  break;	
    	    case 8: retValue = ChannelTextRejectAccessTimeLimit;  break;	
    	    case 9: retValue = ChannelTextRejectIntervalTimeLimit;  break;	
    	    case 10: retValue = ChannelTextRejectBindPhoneLimit;  break;	
    	    case 11: retValue = ChannelTextRejectTextCounterLimited;  break;	
    	    case 12: retValue = ChannelTextRejectFilterLimited;  break;		
    	    case 13: retValue = ChannelTextRejectChanTimeout;  break;		
    	    case 14: retValue = ChannelTextRejectRoleTimeout;  break;		
    	    case 15: retValue = ChannelTextRejectOnlineTimeout;  break;		
    	    case 16: retValue = ChannelTextRejectDisableTimeout;  break;	
    	    case 17: retValue = ChannelTextRejectAnonymousUid;  break;		
    	    case 18: retValue = ChannelTextRejectReqLimited;  break;	
    	    case 19: retValue = ChannelTextRejectTextMaxLongLimited;  break;			
    	    case 20: retValue = ChannelTextRejectTextLengthLimited;  break;	
    	    case 21: retValue = ChannelTextPASS;  break;	  
    	    default: retValue = ChannelTextRejectGlobalBlackList;  break;	
    	    }
    	    return retValue;
    	}
    }
    
    public enum EntGiftMoneyConfirmType {
    	EntGiftConfirm_PayAndRemindNext(1),
    	EntGiftConfirm_PayAndNeverRemind(2),
    	EntGiftConfirm_NotPay(3),
    	;
    	
    	private int value;
    	EntGiftMoneyConfirmType(int value) { this.value = value; }
    	public int getValue()  { return value; }	
    	
    	/**
    	 * Codes outside 1–3, including 0, return EntGiftConfirm_PayAndRemindNext.
    	 */
    	public static EntGiftMoneyConfirmType valueOf(int value) {
    		EntGiftMoneyConfirmType retValue;
    	    switch (value) {
    	    case 1: retValue = EntGiftConfirm_PayAndRemindNext;  break;
    	    case 2: retValue = EntGiftConfirm_PayAndNeverRemind;  break;
    	    case 3: retValue = EntGiftConfirm_NotPay;  break;
    	    default: retValue = EntGiftConfirm_PayAndRemindNext;  break;
    	    }
    	    return retValue;
    	}
    }
    
    
    public enum GroupJoinRes {
    	GroupJoinResSuccess(0),
    	GroupJoinResOnGoing(1),  //已在申请列表中
    	GroupJoinResNoPermission(2), //	未开放加入
    	GroupJoinResNotChMember(3), 	//非频道成员
    	GroupJoinResUnknown(4),
    	;
    	
    	private int value;
    	GroupJoinRes(int value) { this.value = value; }
    	public int getValue()  { return value; }	
    	
    	/**
    	 * Any code outside 0–4 returns GroupJoinResSuccess, so the result alone does not show
    	 * whether the server sent 0.
    	 */
    	public static GroupJoinRes valueOf(int value) {
    		GroupJoinRes retValue;
    	    switch (value) {
    	    case 0: retValue = GroupJoinResSuccess;  break;
    	    case 1: retValue = GroupJoinResOnGoing;  break;
    	    case 2: retValue = GroupJoinResNoPermission;  break;
    	    case 3: retValue = GroupJoinResNotChMember;  break;
    	    case 4: retValue = GroupJoinResUnknown;  break;
    	    default: retValue = GroupJoinResSuccess;  break;
    	    }
    	    return retValue;
    	}
    }
    
    public enum ChatTextType {
    	ChatTextTypeIm(0),				//普通IM
    	ChatTextTypeGroup(1),			//群IM
    	ChatTextTypeAuto(2),			//自动回复
    	ChatTextTypeOpenPlatform(3),	//开放平台
    	ChatTextTypeTempIm(4),			//临时聊天
    	ChatTextTypeAppIm(5),			//游戏聊天			
    	ChatTextTypeXMan(6),			//X人直播 普通聊天
    	ChatTextTypeSigalingXMan(7),	//X人直播 平台信令
    	;
    	
    	private int value;
    	ChatTextType(int value) { this.value = value; }
    	public int getValue()  { return value; }	
    	
    	/**
    	 * Codes outside 0–7 return ChatTextTypeIm, so an unrecognised type is handled as plain IM.
    	 */
    	public static ChatTextType valueOf(int value) {
    		ChatTextType retValue;
    	    switch (value) {
    	    case 0: retValue = ChatTextTypeIm;  break;
    	    case 1: retValue = ChatTextTypeGroup;  break;
    	    case 2: retValue = ChatTextTypeAuto;  break;
    	    case 3: retValue = ChatTextTypeOpenPlatform;  break;
    	    case 4: retValue = ChatTextTypeTempIm;  break;
    	    case 5: retValue = ChatTextTypeAppIm;  break;
    	    case 6: retValue = ChatTextTypeXMan;  break;
    	    case 7: retValue = ChatTextTypeSigalingXMan;  break;
    	    
    	    default: retValue = ChatTextTypeIm;  break;
    	    }
    	    return retValue;
    	}
    }
    
    
    /**
     * Single-bit flags (1, 2, 4) that can be OR-ed together to request several portrait fields at
     * once.
     */
    public enum UserPortraitMask {
    	UserPortraitMaskValueId(1),
    	UserPortraitMaskPortraitUrl(2),
    	UserPortraitMaskPortraitInfo(4),
    	;
    	
    	private int value;
    	UserPortraitMask(int value) { this.value = value; }
    	public int getValue()  { return value; }	
    	
    	/**
    	 * A combined mask such as 3 is not decoded and returns UserPortraitMaskValueId. Test bits
    	 * individually instead.
    	 */
    	public static UserPortraitMask valueOf(int value) {
    		UserPortraitMask retValue;
    	    switch (value) {
    	    case 1: retValue = UserPortraitMaskValueId;  break;
    	    case 2: retValue = UserPortraitMaskPortraitUrl;  break;
    	    case 4: retValue = UserPortraitMaskPortraitInfo;  break;
    	    
    	    default: retValue = UserPortraitMaskValueId;  break;
    	    }
    	    return retValue;
    	}
    }
    
    /**
     * Single-bit flags (1, 2, 4, 8), so any subset fits in the low four bits of one int.
     */
    public enum UserStatusMask {
    	UserStatusStatus(1),	//在线状态
    	UserStatusAppType(2),	//应用类型
    	UserStatusPlatform(4),	//平台类型
    	UserStatusNetWork(8),	//网络类型
    	;
    	
    	private int value;
    	UserStatusMask(int value) { this.value = value; }
    	public int getValue()  { return value; }	
    	
    	/**
    	 * Combined masks, e.g. 5 (status | platform), fall to the default UserStatusStatus. Only a
    	 * single bit maps exactly.
    	 */
    	public static UserStatusMask valueOf(int value) {
    		UserStatusMask retValue;
    	    switch (value) {
    	    case 1: retValue = UserStatusStatus;  break;
    	    case 2: retValue = UserStatusAppType;  break;
    	    case 4: retValue = UserStatusPlatform;  break;
    	    case 8: retValue = UserStatusNetWork;  break;
    	    
    	    default: retValue = UserStatusStatus;  break;
    	    }
    	    return retValue;
    	}
    }
    
    
    /**
     * 204, 206, 400 and 500 carry the values of the HTTP status codes of the same names. -1 is
     * only the local "unknown" marker and also the fallback for any other code.
     */
    public enum YYFeedbackStatus {
    	Unknow(-1),
    	Success_All(204),//完全成功
    	Success_Content(206),
    	Failure_Client(400),//请求包含语法错误。接口参数未能被正确解析
    	Failure_Server(500),//内部异常。服务器因内部缺陷而阻止它完成请求
    	;
    	
    	private int value;
    	YYFeedbackStatus(int value) { this.value = value; }
    	public int getValue()  { return value; }	
    	
    	/**
    	 * Every unlisted status, such as 200 or 404, returns Unknow, not a success or failure
    	 * constant.
    	 */
    	public static YYFeedbackStatus valueOf(int value) {
    		YYFeedbackStatus retValue;
    	    switch (value) {
    	    case -1: retValue = Unknow;  break;
    	    case 204: retValue = Success_All;  break;
    	    case 206: retValue = Success_Content;  break;
    	    case 400: retValue = Failure_Client;  break;
    	    case 500: retValue = Failure_Server;  break; 
    	    default: retValue = Unknow;  break;
    	    }
    	    return retValue;
    	}
    }
    
    public enum ELogoType {  
    	ENUM_IM_LOGO(0),
    	ENUM_SESSION_LOGO(1),
    	ENUM_HD_LOGO(2),
    	ENUM_DYNAMIC_LOGO(3),
    	ENUM_GROUP_LOGO(4),//手机网娱群组Logo
		ENUM_UNKNOWN_LOGO(255),
    	;
    	
    	private int value;
    	ELogoType(int value) { this.value = value; }
    	public int getValue()  { return value; }	
    	
    	/**
    	 * Only exactly 255 yields ENUM_UNKNOWN_LOGO. Other unlisted codes, such as 5, fall to
    	 * ENUM_IM_LOGO.
    	 */
    	public static ELogoType valueOf(int value) {
    		ELogoType retValue;
    	    switch (value) {
    	    case 0: retValue = ENUM_IM_LOGO;  break;
    	    case 1: retValue = ENUM_SESSION_LOGO;  break;
    	    case 2: retValue = ENUM_HD_LOGO;  break;
    	    case 3: retValue = ENUM_DYNAMIC_LOGO;  break;
    	    case 4: retValue = ENUM_GROUP_LOGO;  break;
    	    case 255: retValue = ENUM_UNKNOWN_LOGO;  break;
    	    default: retValue = ENUM_IM_LOGO;  break;
    	    }
    	    return retValue;
    	}
    }
    
    //多人视频/语音会话错误码
	public enum EMultiChatErrorCode {
		EMultiChatSuccess(0),//邀请响应成功
		EMultiChatMemberLess(1),//当前聊天成员数小于2
		EMultiChatMemberLimit(2),//当前聊天成员数达到上限
		EMultiChatInviteOnlineEmpty(3),//邀请列表有离线用户
	    ;
	    
	    private int value;
	    EMultiChatErrorCode(int value) { this.value = value; }
	    public int getValue()  { return value; }	
	    
	    /**
	     * Any unlisted code returns EMultiChatSuccess, the same as 0.
	     */
	    public static EMultiChatErrorCode valueOf(int value) {
	    	EMultiChatErrorCode retValue;
	        switch (value) {
	        case 0: retValue = EMultiChatSuccess;  break;
	        case 1: retValue = EMultiChatMemberLess;  break;
	        case 2: retValue = EMultiChatMemberLimit;  break;
	        case 3: retValue = EMultiChatInviteOnlineEmpty;  break;
	        default: retValue = EMultiChatSuccess;  break;
	        }
	        return retValue;
	    }
	}


	public enum KMsgType {
		MsgTypeText(0),
		MsgTypeImage(1),
		MsgTypeVoice(2),
		MsgTypeSmiley(3),
		;

		private int value;
		KMsgType(int value) { this.value = value; }
		public int getValue()  { return value; }

		/**
		 * Codes outside 0–3 return MsgTypeText.
		 */
		public static KMsgType valueOf(int value) {
			KMsgType retValue;
			switch (value) {
				case 0: retValue = MsgTypeText;  break;
				case 1: retValue = MsgTypeImage;  break;
				case 2: retValue = MsgTypeVoice;  break;
				case 3: retValue = MsgTypeSmiley;  break;

				default: retValue = MsgTypeText;  break;
			}
			return retValue;
		}
	}

	/**
	 * Success and "not found" use 200 and 404, and the rest form the block 10100–10105 and
	 * 10110–10120. Ordinals bear no relation to these codes, so compare by getValue(), not
	 * ordinal().
	 */
	public enum JoinGroupRes {
		JoinGroupResSuccess(200), 			//	请求成功
    	JoinGroupResNonExist(404),			// 群通讯录不存在
    	JoinGroupResNoPermission(10100),	//	没有权限
    	JoinGroupResDbError(10101), 		//	数据库错误
		JoinGroupResNoChange(10102),		//	更新未生效
		JoinGroupResGenFail(10103),			//	其它错误
		JoinGroupResExceeded(10104),		//	群成员数量已满
		JoinGroupResOnGoing(10105), 		//	已在申请列表中
		JoinGroupResOWNotAllowed(10110),
		JoinGroupResNotMember(10111),
		JoinGroupResInvalidFolder(10112),
		JoinGroupResCookieError(10113),
		JoinGroupResAdminReject(10114),
		JoinGroupResExpired(10115),
		JoinGroupResBadActCode(10116),
		JoinGroupResNotEmpty(10117),
		JoinGroupResInvalidChannel(10118),
		JoinGroupResNotChMember(10119),
		JoinGroupResImportExceeded(10120),//已加入群数量已满
		;
    	
    	private int value;
		JoinGroupRes(int value) { this.value = value; }
    	public int getValue()  { return value; }	
    	
    	/**
    	 * Codes 10106–10109 and anything else unlisted return JoinGroupResSuccess, the same
    	 * constant as 200.
    	 */
    	public static JoinGroupRes valueOf(int value) {
    		JoinGroupRes retValue;
    	    switch (value) {
			case 200: retValue = JoinGroupResSuccess;  break;
			case 404: retValue = JoinGroupResNonExist;  break;
			case 10100: retValue = JoinGroupResNoPermission;  break;
			case 10101: retValue = JoinGroupResDbError;  break;
			case 10102: retValue = JoinGroupResNoChange;  break;
			case 10103: retValue = JoinGroupResGenFail;  break;
			case 10104: retValue = JoinGroupResExceeded;  break;
			case 10105: retValue = JoinGroupResOnGoing;  break;
			case 10110: retValue = JoinGroupResOWNotAllowed;  break;
			case 10111: retValue = JoinGroupResNotMember;  break;
			case 10112: retValue = JoinGroupResInvalidFolder;  break;
			case 10113: retValue = JoinGroupResCookieError;  break;
			case 10114: retValue = JoinGroupResAdminReject;  break;
			case 10115: retValue = JoinGroupResExpired;  break;
			case 10116: retValue = JoinGroupResBadActCode;  break;
			case 10117: retValue = JoinGroupResNotEmpty;  break;
			case 10118: retValue = JoinGroupResInvalidChannel;  break;
			case 10119: retValue = JoinGroupResNotChMember;  break;
			case 10120: retValue = JoinGroupResImportExceeded;  break;
    	    default: retValue = JoinGroupResSuccess;  break;
    	    }
    	    return retValue;
    	}
    }

}
