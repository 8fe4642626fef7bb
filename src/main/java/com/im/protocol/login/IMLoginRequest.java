/*
 * Builds the requests the client sends to the login module, each identified by module type 0 and a
 * code from reqType. Each concrete request returns its code from reqType. In marshall it pushes
 * its own fields onto the inherited buffer and then returns whatever the base marshall produces.
 * The push order is the wire layout, so reordering pushes changes what the receiver reads. All
 * values must be set before marshall is called, either through constructors or, for
 * IMReqSetSystemInfo, partly through public fields.
 */
package com.im.protocol.login;

import com.im.base.Marshallable;
import com.im.base.ProtoReq;

import java.util.ArrayList;

public class IMLoginRequest
{
	/**
	 * IMLoginBaseReq.modType returns this value, so every request in this file shares it. Changing
	 * it moves all of them to another module.
	 */
	public static final int mtype  = 0;
	
	/**
	 * These codes are package-private and are exposed only through each class's public rtype copy.
	 * They are numbered separately from the event codes; for example, LOGIN_REQ_GET_IMONLINE is 15
	 * while ETIMLOGIN_GET_IMONLINE is 101.
	 */
	public static class reqType
	{
		static final int LOGIN_REQ_LOGIN = 1;
		static final int LOGIN_REQ_LOGOUT = 2;
		static final int LOGIN_REQ_NETWORKSTATUS = 3;
		static final int LOGIN_REQ_REPORTDEVTOKEN = 4;
		static final int LOGIN_REQ_ACQUIREOFFMSG = 5;
		static final int LOGIN_REQ_CHANGE_ONLINE_STATUS = 6;
		static final int LOGIN_REQ_SET_TEST_FLAG = 7;
		static final int LOGIN_REQ_SET_SYSTEM_INFO = 8;		///< 设置系统信息，无返回
		static final int LOGIN_REQ_UAUTH_TEST = 9;
		static final int LOGIN_REQ_LOGIN_WITH_USER_NAME = 10;
		static final int LOGIN_REQ_THIRD_PART_LOGIN = 11;
		static final int LOGIN_REQ_APPSTATE  = 12;
		/// 收到login ticket 后设置
		static final int LOGIN_REQ_SET_LOGIN_TICKET = 13;
		// 设置重新登录通知时间
		static final int LOGIN_REQ_SET_RELOGIN_NOTIFY_TIME = 14;
		//获取im在线信息
		static final int LOGIN_REQ_GET_IMONLINE = 15;
		//批量获取IM在线信息
		static final int LOGIN_REQ_GET_IMONLINE_BATCH = 16;
		static final int LOGIN_REQ_GET_SRV_TIME_DIFF = 17;
		//使用模块
		static final int IM_MODULE_USE = 100;
		
	}
	
	public static class IMLoginBaseReq extends ProtoReq
	{
		@Override
		public int modType()
		{
			return IMLoginRequest.mtype;
		}
	}
	
	public static class IMReqSetUseModule extends IMLoginBaseReq
	{
		public static final int rtype = reqType.IM_MODULE_USE;
		public int mUseModule;
		
		public IMReqSetUseModule(int modulecode)
		{			
			mUseModule = modulecode;
		}
		@Override public int reqType() { return rtype; }
		
		@Override
		public byte[] marshall() {
			// The body is one int, the module code passed to the constructor.
			this.pushInt(mUseModule);
			return super.marshall();
		}
	}
	
	public static class IMReqLogin	extends IMLoginBaseReq
	{
		public static final int rtype = reqType.LOGIN_REQ_LOGIN;
		
		int		mUid;
		String	mAccount;
		byte[]	mPassword;
		int		mOnlineState;
		byte[]	mCookie;
		byte[]	mTicket;
		int		mISPType;
		
        /**
         * onlineState arrives as a byte but is stored and pushed as a four-byte int, with its sign
         * kept. For example, byte 2 becomes int 2 and byte -1 becomes int -1.
         */
        public IMReqLogin(int uid, String account, byte[] password, byte onlineState, byte[] cookie, byte[] ticket, int ispType)
		{
			mUid = uid;
			mAccount = account;
			mPassword = password;
			mOnlineState = onlineState;
			mCookie = cookie;
			mTicket = ticket;
			mISPType = ispType;
		}
		@Override public int reqType() { return rtype; }
		
		@Override
		public byte[] marshall()
		{
			// Seven fields in this order: uid, account, password, online state, cookie, ticket,
			// ISP type. Reordering them shifts every later field for the receiver.
			this.pushInt(mUid);
			this.pushString16(mAccount);
			this.pushBytes(mPassword);
			this.pushInt(mOnlineState);
			this.pushBytes(mCookie);
			this.pushBytes(mTicket);
			this.pushInt(mISPType);
			
			return super.marshall();
		}
	}
	
	public static class IMReqLogout extends IMLoginBaseReq
	{
		public static final int rtype = reqType.LOGIN_REQ_LOGOUT;
		@Override public int reqType() { return rtype; }
		
		@Override
		public byte[] marshall()
		{
			// Pushes nothing, so the result holds only what the base marshall adds.
			return super.marshall();
		}
	}
	
	public static class IMReqNetworkStatus extends IMLoginBaseReq
	{
		public static final int rtype = reqType.LOGIN_REQ_NETWORKSTATUS;
		private int mStatus;
		
		public IMReqNetworkStatus(int status)
		{
			mStatus = status;
		}
		@Override public int reqType() { return rtype; }
		
		@Override
		public byte[] marshall()
		{
			// super.pushInt and this.pushInt call the same inherited method here, because neither
			// this class nor IMLoginBaseReq overrides pushInt.
			super.pushInt(mStatus);
			return super.marshall();
		}
	}
	
	public static class IMClientReportDeviceToken extends IMLoginBaseReq
	{
		public static final int rtype = reqType.LOGIN_REQ_REPORTDEVTOKEN;
		private String mDeviceID;
		private String mTokenID;
		
		public IMClientReportDeviceToken(String deviceID, String tokenID)
		{
			mDeviceID = deviceID;
			mTokenID = tokenID;
		}
		@Override public int reqType() { return rtype; }
		
		@Override
		public byte[] marshall()
		{
			// The device ID is pushed before the token ID, matching the constructor's argument
			// order.
			super.pushString16(mDeviceID);
			super.pushString16(mTokenID);
			return super.marshall();
		}
	}
	
	public static class IMReqOfflineMsg extends IMLoginBaseReq
	{
		public static final int rtype = reqType.LOGIN_REQ_ACQUIREOFFMSG;
		@Override public int reqType() { return rtype; }
		
		@Override
		public byte[] marshall()
		{
			// Like logout, this request pushes no fields of its own.
			return super.marshall();
		} 
	}
	
	///
	/// 改变在线状态
	///
	public static class IMReqChangeOnlineStatus extends IMLoginBaseReq
	{
		public static final int rtype = reqType.LOGIN_REQ_CHANGE_ONLINE_STATUS;
		private int mOnlineStatus;
		
		public IMReqChangeOnlineStatus(int onlineStatus)
		{
			mOnlineStatus = onlineStatus;
		}
		@Override public int reqType() { return rtype; }
		
		@Override
		public byte[] marshall()
		{
			super.pushInt(mOnlineStatus);
			return super.marshall();
		}
	}
	
	///
	/// 设置测试flag
	///
	public static class IMReqSetTestFlag extends IMLoginBaseReq
	{
		public static final int rtype = reqType.LOGIN_REQ_SET_TEST_FLAG;
		private String mTestAp;
		private boolean mIsTestIP;
		
		public IMReqSetTestFlag(boolean isTestIP, String testAp)
		{
			mTestAp = testAp;
			mIsTestIP = isTestIP;
		}
		@Override public int reqType() { return rtype; }
		
		@Override
		public byte[] marshall()
		{			
			// The flag goes first and the address second. The constructor takes them as (isTestIP,
			// testAp), which happens to match this order, while the fields are declared the other
			// way round.
			super.pushBool(mIsTestIP);
			super.pushString16(mTestAp);
			return super.marshall();
		}
	}
	
	///
	/// 上报系统信息
	///
	public static class IMReqSetSystemInfo extends IMLoginBaseReq
	{
		public static final int rtype = reqType.LOGIN_REQ_SET_SYSTEM_INFO;
		/**
		 * The constructor sets only platform, network type and app key. Every other public field
		 * must be assigned before marshall. Otherwise the ints push as 0 and the strings and
		 * arrays push as null, and how null is handled is up to the push methods.
		 */
		public int mcc;
		public int mnc;
		public String imei;
		public String mphoneModel;
		public String mSystemVer;
		public byte mplatform;
		public byte mnetType;
		public byte[] appname;
		public byte[] appVer;
		public long	   mAppKey;
		public int  mVerInt;
		public String mAppDataPath;		// 应用数据存放目录
		public int mMsgRecvMode;
		
		@Override public int reqType() { return rtype; }
		
		public IMReqSetSystemInfo(byte platform, byte netType, long appKey)
		{
			mplatform = platform;
			mnetType = netType;
			mAppKey = appKey;
		}
		
		@Override
		public byte[] marshall()
		{			
			this.pushByte(mplatform);
			this.pushByte(mnetType);          ///< 网络类型
			// mnc is pushed before mcc, the reverse of the field declarations. Swapping these two
			// lines would exchange the two values on the wire.
			this.pushInt(mnc);
			this.pushInt(mcc);
			this.pushString16(imei);
			this.pushString16(mphoneModel);
			this.pushString16(mSystemVer);
			this.pushBytes(appname);
			this.pushBytes(appVer);
			this.pushInt(mVerInt);							// 客户端版本号
			this.pushString16(mAppDataPath);
			// The 64-bit app key comes near the end, after the data path, even though the
			// constructor sets it first. The receive mode is always the last field.
			this.pushInt64(mAppKey);
			this.pushInt(mMsgRecvMode);
			return super.marshall();
		}
	}
	
	///
	///  uauth验证
	///
	public static class IMReqLoginUauth extends IMLoginBaseReq
	{
		public static final int rtype = reqType.LOGIN_REQ_UAUTH_TEST;
		boolean	mUauth;
		public IMReqLoginUauth(boolean uauth)
		{
			mUauth = uauth;
		}
		@Override public int reqType() { return rtype; }
		
		@Override
		public byte[] marshall()
		{			
			// The body is a single boolean written by pushBool.
			this.pushBool(mUauth);
			return super.marshall();
		}
	}
	
	public static class IMReqLoginWithUserName extends IMLoginBaseReq
	{
		public static final int rtype = reqType.LOGIN_REQ_LOGIN_WITH_USER_NAME;
		private String mUserName;
		private byte[] mPassword;
		private int mLoginType;
		private int mOnlineStatus;
		private int mISPType;
		
		public IMReqLoginWithUserName(String userName, byte[] password, int loginType, int onlineStatus, int ISPType)
		{
			mUserName = userName;
			mPassword = password;
			mLoginType = loginType;
			mOnlineStatus = onlineStatus;
			mISPType = ISPType;
		}
		@Override public int reqType() { return rtype; }
		
		@Override
		public byte[] marshall()
		{			
			// Unlike IMReqLogin, this sends no uid, cookie or ticket. It logs in by user name and
			// password bytes, plus a login type, online status and ISP type.
			this.pushString16(mUserName);
			this.pushBytes(mPassword);
			this.pushInt(mLoginType);
			this.pushInt(mOnlineStatus);
			this.pushInt(mISPType);
			return super.marshall();
		}
	}
	
	public static class IMReqThirdPartLogin extends IMLoginBaseReq
	{
		public static final int rtype = reqType.LOGIN_REQ_THIRD_PART_LOGIN;
		private String mUserAccount;		
		private byte[] mLoginTicket;	///< 由第三方获取的登录ticket
		private long mGenTimeStamp;     ///< 第三方登录ticket生成的时间
		private byte[] mGenNonce;
		private int mOnlineStatus;
		private int mISPType;
		
		public IMReqThirdPartLogin(String userAccount, byte[] loginTicket, long genTimeStamp, byte[] genNonce,
				int onlineStatus, int ISPType)
		{
			mUserAccount = userAccount;
			mLoginTicket = loginTicket;
			mGenTimeStamp = genTimeStamp;
			mGenNonce = genNonce;
			mOnlineStatus = onlineStatus;
			mISPType = ISPType;
		}
		@Override public int reqType() { return rtype; }
		
		@Override
		public byte[] marshall()
		{
			this.pushString16(mUserAccount);
			this.pushBytes(mLoginTicket);
			// The ticket's generation time is pushed as 64 bits, between the ticket bytes and the
			// nonce.
			this.pushInt64(mGenTimeStamp);
			this.pushBytes(mGenNonce);
			this.pushInt(mOnlineStatus);
			this.pushInt(mISPType);
			return super.marshall();
		}
	}
	
	///
	/// 设置收到LoginTicket 
	///
	public static class IMReqSetLoginTicket extends IMLoginBaseReq
	{
		public static final int rtype = reqType.LOGIN_REQ_SET_LOGIN_TICKET;
		@Override public int reqType() { return rtype; }
		
		
		private byte[] mLoginTicket;	///< 由第三方获取的登录ticket
		private long mGenTimeStamp;     ///< 第三方登录ticket生成的时间
		private byte[] mGenNonce;
		
		public IMReqSetLoginTicket(byte[] loginTicket, long genTimeStamp, byte[] genNonce)
		{
			mLoginTicket = loginTicket;
			mGenTimeStamp = genTimeStamp;
			mGenNonce = genNonce;
		}
		@Override public byte[] marshall()
		{
			// Uses the same ticket, timestamp and nonce sequence as IMReqThirdPartLogin, but
			// without the account, online status and ISP fields around it.
			this.pushBytes(mLoginTicket);
			this.pushInt64(mGenTimeStamp);
			this.pushBytes(mGenNonce);
			return super.marshall();
		}
	}
	
	public static class IMReqAppState extends IMLoginBaseReq
	{
		public static final int rtype = reqType.LOGIN_REQ_APPSTATE;
		@Override public int reqType() { return rtype; }
		
		private int mAppState;
		
		public IMReqAppState(int appState)
		{
			mAppState = appState;
		}
		
		@Override public byte[] marshall()
		{
			// The app state is pushed as a plain int. Any int value is accepted, because nothing
			// here checks it.
			this.pushInt(mAppState);
			return super.marshall();
		}
	}
	
	///
	/// 设置重新登录通知时间
	///
	public static class IMReqSetReloginNotifyTime extends IMLoginBaseReq
	{
		public static final int rtype = reqType.LOGIN_REQ_SET_RELOGIN_NOTIFY_TIME;
		@Override
		public int reqType() { return rtype; }
		private int mTimeDelay;
		
		public IMReqSetReloginNotifyTime(int timeDelay)
		{
			mTimeDelay = timeDelay;
		}
		@Override
		public byte[] marshall()
		{
			// The delay is sent as it was given. No range check happens here, so zero or negative
			// values pass through unchanged.
			this.pushInt(mTimeDelay);
			return super.marshall();
		}
	}
	
	public static class IMReqGetImOnlie extends IMLoginBaseReq
	{
		public static final int rtype = reqType.LOGIN_REQ_GET_IMONLINE;
		@Override
		public int reqType() { return rtype; }
		public String mAcc;
		
		public IMReqGetImOnlie(String acc)
		{
			mAcc = acc;
		}
		@Override
		public byte[] marshall()
		{
			// The body is a single account string for a one-account query.
			this.pushString16(mAcc);
			return super.marshall();
		}
	}
	
	public static class IMReqGetImOnlieBatch extends IMLoginBaseReq
	{
		public static final int rtype = reqType.LOGIN_REQ_GET_IMONLINE_BATCH;
		@Override
		public int reqType() { return rtype; }
		public ArrayList<String> mAccs;
		
		
		
		public IMReqGetImOnlieBatch(ArrayList<String> accs)
		{
			mAccs = accs;
		}
		@Override
		public byte[] marshall()
		{
			// Pushes the account list as a collection of String elements.
			// Marshallable.ELenType.E_SHORT selects the short length form for the element count.
			this.pushCollection(mAccs, String.class, Marshallable.ELenType.E_SHORT);
			return super.marshall();
		}
	}
	
	public static class IMReqGetSyncTimeDiff extends IMLoginBaseReq
	{
		public static final int rtype = reqType.LOGIN_REQ_GET_SRV_TIME_DIFF;
		@Override
		public int reqType() {return rtype; }
		
		@Override
		public byte[] marshall() {
			
			// Pushes nothing before calling the base marshall, so only the module and request type
			// set this request apart.
			return super.marshall();
		}
	}
	
}
