/*
 * Enums whose ordinals serve as table ids and field ids in row queries, so the position of each
 * constant, not its name, is what reaches the native store. Inserting or reordering constants
 * shifts every later id.
 */
package com.bratevik.db;

public class ProtoTable {
	
	 public enum TABLE_ID {
		  E_TBL_LOGINUINFO, //登录用户信息
		  E_TBL_SESSUINFO,  //会话用户信息
		  E_TBL_SESSINFO,   //会话信息
		  E_TBL_SLIST,      //频道列表
		  E_TBL_QLIST,      //频道队列列表
		  E_TBL_GUILD,      //公会列表
		  /**
		   * Ordinal 6, one past the last table, so it counts the tables rather than naming one.
		   */
		  E_TBL_NUM
	 };
    public static final int STATUS_ON = 1;
	public static final int STATUS_OFF = 0;

     /**
      * dwUid is ordinal 0, the field LoginUidReader reads.
      */
     public enum LOGINUINFO {
        dwUid,
        blobCookie,
		strToken,
		dwSid,
		dwSubSid,
		dwLoginState,
		strPassport,
		strUdb,
		strExtension,
		dwVideoAppId,
		strNick,
		strSign      //用户签名档
    }
     public enum SESSUINFO {
        dwUid,
        strNick,
		strSign,      //用户签名档
		btSex,
		dwYYid
     }
   
     public enum SESSINFO {
        dwSid,
        strName,
		btCodec,
		btStyle,
		dwSort,
		dwPid,	  //父频道ID	
		bIsProtected,
		bSubMemberOnly,
		bIsTextLimit,
		bTextLimitGuestOnly,   //限制游客发文字
		bIsGuestLimit,
		dwGuestWaitTime,	//游客上麦等待时间
		dwGuestMaxText,	//游客发消息最多几条
		bGuestJoinMicQueue,//是否允许游客上麦
		bGuestNoSpeak,	//是否允许游客发言
		bGuestNoEnter,	//禁止游客进入
		bTopAccessLimit,//设置频道排麦权限
		dwFrameTransMode,	//音频传输模式
		dwFrameNumOfLow,
		dwFrameNumOfHigh,
		dwOnline
     }
      public enum LOGINQLIST {
        dwSid,
        dwAsid,
		dwTid,
		strName
     }
      public enum LOGINSLIST {
        dwSid,
        dwAsid,
        strName
     }
      public enum LOGINGUILD {
        dwSid,
        dwAsid,
        strName
     }
}
