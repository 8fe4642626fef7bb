/*
 * Front end of the login module. It registers subscribers with the shared LoginHandler and turns
 * each public call into a request object sent through IIMProtoMgr's login channel. Results are not
 * returned from these methods; they arrive later as events on LoginHandler, which passes them to
 * the callbacks and listeners registered here. login and logout register their callback before
 * sending, so it is in place before the reply can come back.
 */
package com.dalremex.login;

import com.im.base.IIMProtoMgr;
import com.im.base.IMModuleInitData;
import com.im.listener.IMCallBack;
import com.im.listener.IMListener;
import com.im.login.LoginData;
import com.im.mobile.IMHandlerMgr;
import com.yy.mobile.YYHandler;
import com.im.outlet.IMModule;
import com.im.outlet.IManager;
import com.im.protocol.login.IMLoginEvent;
import com.im.protocol.login.IMLoginRequest;

import java.util.ArrayList;

/**
 * 登录模块
 */
public class LoginManager implements IManager {

	private static LoginManager mInstance = null;
	
	/**
	 * Returns the shared LoginHandler, the object that receives this module's events.
	 */
	@Override
	public synchronized YYHandler getHandler() {
		return LoginHandler.instance(); 
	}

	public static LoginManager instance() {
		// The class-level lock makes concurrent first calls create only one instance.
		synchronized (LoginManager.class) {
			if (mInstance == null) {
				mInstance = new LoginManager();
			}

			return mInstance;
		}
	}

	private LoginManager() {
		super();
	}

	public void registListener (IMListener listener) {
		LoginHandler.instance().addListener(listener);
	}
	
	public void unregistListener (IMListener listener) {
		LoginHandler.instance().removeListener(listener);
	}
	
	/**
	 * Callbacks reach the handler only through login and logout, since this method is private.
	 */
	private void registCallBack (IMCallBack callback) {
		LoginHandler.instance().addCallBack(callback);
	}
	
	public void unregistCallBack (IMCallBack callback) {
		LoginHandler.instance().removeCallBack(callback);
	}
	
	protected void reportDeviceToken(String deviceID, String tokenID) {
		
		IMLoginRequest.IMClientReportDeviceToken req = new IMLoginRequest.IMClientReportDeviceToken(deviceID, tokenID);
		IIMProtoMgr.instance().getLogin().sendRequest(req);	
	}
	
	// 登录请求
	public void login (String userAccount, byte[] loginTicket, long genTimeStamp, byte[] genNonce,
			int onlineStatus, int ISPType, IMLoginCallBack loginCallBack) {
		
		// 1. 加自己的监听/回调
		unregistCallBack(loginCallBack);
		// Removing and then adding leaves the callback registered exactly once, whether or not an
		// earlier call had already added it.
		registCallBack(loginCallBack);
		
		// 2. 判断网络是否可用
		if (!IMModule.getInstance().isNetworkUsable()) {
			// With no usable network, no request is sent. Instead a result with code 0 is posted
			// to the UI thread under the login-result number 30001, so the callback learns of the
			// failure through the same LoginHandler path as a server reply.
			IMLoginEvent.IMEvtLoginRes et = new IMLoginEvent.IMEvtLoginRes();
			et.rescode = 0 ;										//失败 
			IMHandlerMgr.instance().notify2UIThread(30001, et);
		} else {
			
			// 3. 发送登录requst 先调用LoginData.setTicket 请求token再调用login
			LoginData.instance().setUserName(userAccount);
			// The account and ticket are stored in LoginData before the request goes out.
			LoginData.instance().setTicket(loginTicket);
			IMLoginRequest.IMReqThirdPartLogin req = new IMLoginRequest.IMReqThirdPartLogin(userAccount, loginTicket, genTimeStamp, genNonce, onlineStatus, ISPType);
			IIMProtoMgr.instance().getLogin().sendRequest(req);
			// The module is marked logged in as soon as the request is sent, not when the result
			// arrives; logout clears the flag the same way.
			IMModuleInitData.getInstance().setLoginStatus(true);
		}
	}
	
	// 登出请求
	public void logout (IMLogoutCallBack logoutCallBack) {
		// Same remove-then-add as login, so the logout callback is registered once before the
		// request.
		unregistCallBack(logoutCallBack);
		registCallBack(logoutCallBack);
		
		IMLoginRequest.IMReqLogout req = new IMLoginRequest.IMReqLogout();
		IIMProtoMgr.instance().getLogin().sendRequest(req);			
		IMModuleInitData.getInstance().setLoginStatus(false);
	}
	
	
	public void setAppLoginTicket (byte[] loginTicket, long genTimeStamp, byte[] genNonce) {
		IMLoginRequest.IMReqSetLoginTicket req = new IMLoginRequest.IMReqSetLoginTicket(loginTicket, genTimeStamp, genNonce);
		IIMProtoMgr.instance().getLogin().sendRequest(req);
	}
	
	public void setReloginTimeToNotify (int time) {
		IMLoginRequest.IMReqSetReloginNotifyTime req = new IMLoginRequest.IMReqSetReloginNotifyTime(time);
		IIMProtoMgr.instance().getLogin().sendRequest(req);
	}
	
	public void networkStatusChange (int status) {
		IMLoginRequest.IMReqNetworkStatus req = new IMLoginRequest.IMReqNetworkStatus(status);
		IIMProtoMgr.instance().getLogin().sendRequest(req);
	}
	
	public void getImOnline (String acc) {
		IMLoginRequest.IMReqGetImOnlie req = new IMLoginRequest.IMReqGetImOnlie(acc);
		IIMProtoMgr.instance().getLogin().sendRequest(req);
	}

	public void getImOnlineBatch (ArrayList<String> accs) {
		IMLoginRequest.IMReqGetImOnlieBatch req = new IMLoginRequest.IMReqGetImOnlieBatch(accs);
		IIMProtoMgr.instance().getLogin().sendRequest(req);
	}
	
	private void getSyncSrvTimeDiff () {
		IMLoginRequest.IMReqGetSyncTimeDiff req = new IMLoginRequest.IMReqGetSyncTimeDiff();
		IIMProtoMgr.instance().getLogin().sendRequest(req);
	}
	
	/**
	 * Returns the offset cached in LoginData, last written by LoginHandler's time-difference
	 * handler; no request is sent.
	 */
	public int getSyncTimeDiff () {
		return LoginData.instance().getTimeDiff();
	}
	
	public void setTestFlag (boolean isTestIP, String testAPIP) {
		IMLoginRequest.IMReqSetTestFlag req = new IMLoginRequest.IMReqSetTestFlag(isTestIP, testAPIP);
		IIMProtoMgr.instance().getLogin().sendRequest(req);
	}
}
