/*
 * Defines the events the login module (module type 0) delivers and how each one is decoded from
 * bytes. The evtType constants hold every event code. Each event class stores its code in the
 * shared mEvtType field from its constructor, and ETImLoginEventBase returns that field from
 * eventType. Each unmarshall first calls the base and then pops its fields in a fixed order. That
 * order must match the order the sender wrote them in, because reading one field out of place
 * shifts every field after it.
 */
package com.im.protocol.login;

import com.im.base.ProtoEvent;

import java.util.Map;

public class IMLoginEvent {
	
	/**
	 * Each event class's constructor takes exactly one of these codes. If two classes shared a
	 * code, eventType could not tell them apart. Codes 100 to 103 sit apart from the 1 to 13
	 * range.
	 */
	public static class evtType
	{
		

		public static final int ETIMLOGIN_LOGIN_RES = 1;			///< 登录返回
		public static final int ETIMLOGIN_LOGOUT = 2;				///< 注销，无返回
		public static final int ETIMLOGIN_UAUTH_UPDATE = 3;			///< 推荐后台返回登录canshu
		public static final int ETIMLOGIN_SESS_RELOGIN =  4;		///< 重新登录通知
		public static final int ETIMLOGIN_HTTPDATA_SEND = 5;		///<  http数据发送,无返回
		public static final int ETIMLOGIN_WRITE_LOG = 6;			///<  日志记录，无返回
		public static final int ETIMLOGIN_DC_CHANGED = 7;			///< dc发生改变，无返回
		public static final int ETIMLOGIN_ONLINE_STAT = 8;			///< 在线状态改变
		public static final int ETIMLOGIN_UID_UPDATE = 9;			///< uid或者账号发生改变
		public static final int ETIMLOGIN_REPORT_SUCCESS = 10;		///<  上报统计成功率,无返回
		public static final int ETIMLOGIN_REPORT_FAILURE = 11;		///<  上报统计失败率,无返回
		public static final int ETIMLOGIN_IMSTATE = 12;				///< im状态通知
		public static final int ETIMLOGIN_ASK_LOGIN_TICKET = 13;	///< 询问ticket
		
		public static final int ETIMLOGIN_SYNC_SEVER_TIME = 100;   ///< 同步服务器时间
		public static final int ETIMLOGIN_GET_IMONLINE = 101;	   ///< 获取im在线信息
		public static final int ETIMLOGIN_GET_IMONLINEBATCH = 102; ///< 批量获取IM在线信息
		public static final int ETIMLOGIN_GET_SERVERTIME_DIFF = 103;	///< 获取与服务器时间差
	}
	
	public static class ETImLoginEventBase extends ProtoEvent
	{
		/**
		 * Package-private, so only classes in this package assign it. It stays 0 until a
		 * constructor sets it, and 0 is not one of the evtType codes.
		 */
		int	mEvtType;
		
		@Override
		public int eventType() {
			return mEvtType;
		}
		
		@Override
		public int modType() {
			// Module type 0 is the same value that IMLoginRequest.mtype gives the login requests.
			return 0;
		}
		
		
		@Override
		public void unmarshall(byte[] binary) {
			super.unmarshall(binary);
		}
	}
	
	/// 登录结果 ETIMLOGIN_LOGIN_RES
	public static class IMEvtLoginRes extends ETImLoginEventBase {
		public int		rescode;
		public IMEvtLoginRes() {
			mEvtType = evtType.ETIMLOGIN_LOGIN_RES ;
		}
		
		@Override
		public void unmarshall(byte[] binary) {
			super.unmarshall(binary);
			rescode	=  popInt();
		}
	}
	
	/// 注销结果 ETIMLOGIN_LOGOUT
	public static class IMEvtLogout	extends ETImLoginEventBase {
		
		public IMEvtLogout() {
			mEvtType = evtType.ETIMLOGIN_LOGOUT;
		}
		
		@Override
		public void unmarshall(byte[] binary) {
			super.unmarshall(binary);
		}
	}
	
	/// 换uauth ETIMLOGIN_UAUTH_UPDATE
	public static class IMEvtUauthUpdate extends ETImLoginEventBase {
		
		public long mUserID;
		public byte[]		mPassport;
		public byte[]		mPasswd;
		public byte[]		mTicket;
		public byte[]		mCookie;
		
		public IMEvtUauthUpdate()
		{
			mEvtType = evtType.ETIMLOGIN_UAUTH_UPDATE;
		}
		
		@Override
		public void unmarshall(byte[] binary) {
			super.unmarshall(binary);
			
			// The 64-bit user id comes first, followed by four byte blocks in this order:
			// passport, password, ticket, cookie.
			mUserID		=  popInt64();
			mPassport   =   popBytes();
			mPasswd	   =   popBytes();
			mTicket 	   =   popBytes();
			mCookie	   =   popBytes();
		}
	}
	
	///
	/// 被重新登录 ETIMLOGIN_SESS_RELOGIN
	///
	public static class IMEvtRelogind extends ETImLoginEventBase {
		public int			rescode;
		
		public IMEvtRelogind()
		{
			mEvtType = evtType.ETIMLOGIN_SESS_RELOGIN;
		}
		
		@Override
		public void unmarshall(byte[] binary) {
			super.unmarshall(binary);
			rescode = popInt();
		}
	}
	
	///
	/// http数据发送 ETIMLOGIN_HTTPDATA_SEND
	///
	public static class IMEvtSendHttpData	extends ETImLoginEventBase {
		
		public String url;
		public String data;	//todo:二进制数据？
		
		public IMEvtSendHttpData()
		{
			mEvtType = evtType.ETIMLOGIN_HTTPDATA_SEND;
		}
		
		@Override
		public void unmarshall(byte[] binary) {
			super.unmarshall(binary);
			// Both strings use the "utf-8" form of popString16. The report events below use the
			// no-argument form instead.
			url = popString16("utf-8");
			data = popString16("utf-8");
		}
	}
	
	///
	/// 写日志 ETIMLOGIN_WRITE_LOG
	///
	public static class IMEvtWriteLog extends ETImLoginEventBase {
		public String mMsg;
		
		public IMEvtWriteLog()
		{
			mEvtType = evtType.ETIMLOGIN_WRITE_LOG;
		}
		
		@Override
		public void unmarshall(byte[] binary) {
			super.unmarshall(binary);
			mMsg = popString16("utf-8");
		}
	}
	
	public static class IMEvtOnlineStatChange extends ETImLoginEventBase {
		public byte mOnlinestat;
		
		public IMEvtOnlineStatChange()
		{
			mEvtType = evtType.ETIMLOGIN_ONLINE_STAT ;
		}
		@Override
		public void unmarshall(byte[] binary) {
			super.unmarshall(binary);
			// A single byte, so the online state takes one byte on the wire rather than the four
			// an int would.
			mOnlinestat	= popByte();
		}
	}
	
	public static class IMEvtUidUpdate extends ETImLoginEventBase {
		public long mUserID;
		public String mUserAccount;
		

		public IMEvtUidUpdate()
		{
			mEvtType = evtType.ETIMLOGIN_UID_UPDATE ;
		}
		
		@Override
		public void unmarshall(byte[] binary) {
			super.unmarshall(binary);
			// Here the user id is read as 64 bits, while IMReqLogin sends its uid as a 32-bit int.
			mUserID = popInt64();
			mUserAccount = popString16("utf-8");
		}
	}
	
	public static class IMEvtReportSuccess extends ETImLoginEventBase
	{
		public int mStatType;
		public long mUserId;
		public String mActId;
		public String mActType;
		public int mDuration;
		public String mParm;
		public Map<String,String> mOthers;
		
		public IMEvtReportSuccess()
		{
			mEvtType = evtType.ETIMLOGIN_REPORT_SUCCESS;
		}
		
		@Override
		public void unmarshall(byte[] binary) {
			super.unmarshall(binary);
			// Reads seven fields: an int stat type, a 64-bit user id, two strings, an int
			// duration, one more string, and finally a map.
			mStatType = popInt();
			mUserId = popInt64();
			mActId = popString16();
			mActType = popString16();
			mDuration = popInt();
			mParm = popString16();
			// popMap receives the key and value classes so that each entry is decoded as a String
			// to String pair.
			mOthers = this.popMap(String.class, String.class);
					
		}
	}
	
	public static class IMEvtReportFailure extends ETImLoginEventBase
	{
		public long mUserId;
		public String mActId;
		public String mActType;
		public String mFailCode;
		public String mFailMsg;
		public String mParm;
		
		public IMEvtReportFailure()
		{
			mEvtType = evtType.ETIMLOGIN_REPORT_FAILURE;
		}
		
		@Override
		public void unmarshall(byte[] binary){
			super.unmarshall(binary);
			// Starts with the same user id and action strings as the success report. The failure
			// code and message then follow as strings, and there is no stat type, duration or map.
			mUserId = popInt64();
			mActId = popString16();
			mActType = popString16();
			mFailCode = popString16();
			mFailMsg = popString16();
			mParm = popString16();
		}
	}
	
	public static class IMEvtImState extends ETImLoginEventBase
	{
		public int stateCode;
		
		public IMEvtImState()
		{
			mEvtType = evtType.ETIMLOGIN_IMSTATE;
		}
		
		@Override
		public void unmarshall(byte[] binary) {
			super.unmarshall(binary);
			stateCode = popInt();
		}
	}
	
	public static class IMEvtAskLoginTicket extends ETImLoginEventBase
	{
		public String account;	//!帐号
		
		public IMEvtAskLoginTicket()
		{
			mEvtType = evtType.ETIMLOGIN_ASK_LOGIN_TICKET;
		}
		
		@Override
		public void unmarshall(byte[] binary) {
			super.unmarshall(binary);
			account = popString16("utf-8");
		}
	}
	
	public static class IMEvtGetImOnlineRes extends ETImLoginEventBase
	{
		public String account; //!帐号
		public int rescode;	//!查询结果
		
		public IMEvtGetImOnlineRes()
		{
			mEvtType = evtType.ETIMLOGIN_GET_IMONLINE;
		}
		
		@Override
		public void unmarshall(byte[] binary) {
			super.unmarshall(binary);
			// The account string is read before the int result, so the result belongs to the named
			// account.
			account = popString16("utf-8");
			rescode = popInt();
		}
	}
	
	public static class IMEvtGetImOnlineBatchRes extends ETImLoginEventBase
	{
		public Map<String, Integer> batchOnlineRes;
		
		public IMEvtGetImOnlineBatchRes()
		{
			mEvtType = evtType.ETIMLOGIN_GET_IMONLINEBATCH;
		}
		
		@Override
		public void unmarshall(byte[] binary) {
			super.unmarshall(binary);
			// Keyed by account string, with an Integer value per entry. It mirrors the list of
			// account strings sent by IMReqGetImOnlieBatch.
			batchOnlineRes = popMap(String.class, Integer.class);
		}
	}
	
	public static class IMEvtGetSyncTimeDiffRes extends ETImLoginEventBase
	{
		public int mTimeDiff;
		
		public IMEvtGetSyncTimeDiffRes(){
			mEvtType = evtType.ETIMLOGIN_GET_SERVERTIME_DIFF;
		}
		
		@Override
		public void unmarshall(byte[] binary){
			super.unmarshall(binary); 
			// A single int whose unit is not fixed by this class.
			mTimeDiff = popInt();
		}
	}
	
	public static class IMEvtSyncServerTime extends ETImLoginEventBase
	{
		public int mSrvTime;   //!服务器时间
		
		public IMEvtSyncServerTime(){
			mEvtType = evtType.ETIMLOGIN_SYNC_SEVER_TIME;
		}
		
		@Override
		public void unmarshall(byte[] binary){
			super.unmarshall(binary); 
			mSrvTime = popInt();
		}
	}
	
}
