/*
 * Receives login-module events from the native IM layer and fans them out to registered
 * subscribers, or writes them into LoginData and statistics reports. Each event reaches its method
 * through the message number in that method's @MessageHandler annotation. Four copy-on-write sets
 * hold the subscribers, filled through LoginManager, which also sends the requests whose answers
 * arrive here. A successful login result first sends a request for an image-upload HTTP token and
 * then notifies the login callbacks.
 */
package com.dalremex.login;

import com.im.base.IIMProtoMgr;
import com.im.listener.IMCallBack;
import com.im.listener.IMListener;
import com.im.login.LoginData;
import com.yy.mobile.YYHandler;
import com.im.protocol.channel.IMP2PMsgRequest;
import com.im.protocol.login.IMLoginEvent;
import com.dalremex.utils.IMLog;
import com.yy.hiidostatis.api.StatisContent;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 登录模块的handler
 */
public class LoginHandler extends YYHandler {

	/**
	 * Lazily created by instance() and shared by every caller, so all subscribers live in the sets
	 * of this one object.
	 */
	public static LoginHandler mInstance = null;  
	/**
	 * Copy-on-write sets ignore duplicate adds, and the dispatch loops iterate a snapshot, so a
	 * callback may unregister itself while it is being notified.
	 */
	private CopyOnWriteArraySet<IMLoginCallBack> mLoginCallBacks = new CopyOnWriteArraySet<IMLoginCallBack>();
	private CopyOnWriteArraySet<IMLogoutCallBack> mLogoutCallBacks = new CopyOnWriteArraySet<IMLogoutCallBack>(); 
	private CopyOnWriteArraySet<IMStateListener> mImStateListeners = new CopyOnWriteArraySet<IMStateListener>();
	private CopyOnWriteArraySet<IMLoginSignatureListener> mImLoginSignListeners = new CopyOnWriteArraySet<IMLoginSignatureListener>();
	
	/**
	 * Returns the one shared handler, creating it on the first call.
	 */
	public static LoginHandler instance() {
		if (mInstance == null) {
			mInstance = new LoginHandler();
		}

		return mInstance;
	}
	
    private LoginHandler() {
		super();
	}
	
	/** 注册监听器 */
	public void addListener (IMListener listener) {
		// The two checks are independent, so a listener implementing both interfaces is stored in
		// both sets; a null listener matches neither and is ignored.
		if (IMStateListener.class.isInstance(listener)) {
			mImStateListeners.add((IMStateListener) listener);
		}
		
		if (IMLoginSignatureListener.class.isInstance(listener)) {
			mImLoginSignListeners.add((IMLoginSignatureListener) listener);
		}
	}
	
	/** 取消注册监听器 */
	public void removeListener (IMListener listener) {
		if (IMStateListener.class.isInstance(listener)) {
			mImStateListeners.remove((IMStateListener) listener);
		}
		
		if (IMLoginSignatureListener.class.isInstance(listener)) {
			mImLoginSignListeners.remove((IMLoginSignatureListener) listener);
		}
	}
	
	/** 注册回调 */
	public void addCallBack (IMCallBack callback) {
		// Unlike addListener this is an else-if, so an object implementing both callback
		// interfaces is registered only for login results.
		if (IMLoginCallBack.class.isInstance(callback)) {
			mLoginCallBacks.add((IMLoginCallBack) callback);
		} else if (IMLogoutCallBack.class.isInstance(callback)) {
			mLogoutCallBacks.add((IMLogoutCallBack) callback);
		}
	}
	
	/** 取消注册回调 */
	public void removeCallBack (IMCallBack callback) {
		// Mirrors addCallBack, so an object implementing both callback interfaces is removed only
		// from the login set.
		if (IMLoginCallBack.class.isInstance(callback)) {
			mLoginCallBacks.remove((IMLoginCallBack) callback);
		} else if (IMLogoutCallBack.class.isInstance(callback)) {
			mLogoutCallBacks.remove((IMLogoutCallBack)callback);
		}
	}
	
	/** 登 陆 */
	@MessageHandler(message = 30001)
	public void onIMLoginStatusChanged(IMLoginEvent.IMEvtLoginRes et) {
		// Code 1 means success; LoginManager posts code 0 here itself when the network is
		// unusable. The token request goes out before any callback runs.
		if (et.rescode == 1) {
			// 若登陆成功，需要向服务器请求Http token
			IMP2PMsgRequest.IMReqGetImageUploadHttpToken req = new IMP2PMsgRequest.IMReqGetImageUploadHttpToken();
			IIMProtoMgr.instance().getChannel().sendRequest(req);
		}
		
		// Every login callback gets the raw result code, whether the login succeeded or failed.
		for (IMLoginCallBack listener : mLoginCallBacks) {
			if (listener != null) {
				listener.onLoginRes(et.rescode);
			}
		}
	}
	
	/** 未使用 */
	@MessageHandler(message = 30002)
	public void onIMOnlineStatusChanged(IMLoginEvent.IMEvtOnlineStatChange et) {
		
	}
	
	/** 登 出 */
	@MessageHandler(message = 30004)
	public void onIMLogout(IMLoginEvent.IMEvtLogout et) {
		for (IMLogoutCallBack listener : mLogoutCallBacks) {
			if (listener != null) {
				listener.onIMLogout();
			}
		}
	}
	
	/** 未使用 */
	@MessageHandler(message = 30003)
	public void onSyncServerTime(IMLoginEvent.IMEvtSyncServerTime et) {
		
	}

	/** 写日志*/
	@MessageHandler(message = 30005)
	public void onImWriteLog(IMLoginEvent.IMEvtWriteLog et) {
		// Passing the native text as a %s argument keeps any percent signs in it from being read
		// as format specifiers.
		IMLog.info("CPP_NATIVE", "%s", et.mMsg);
	}
	
	/** 状态变化 */
	@MessageHandler(message = 30013)
	public void onIMStateChange (IMLoginEvent.IMEvtImState et) {
		// Each state listener receives the raw state code from the event.
		for (IMStateListener listener : mImStateListeners) {
			if (listener != null) {
				listener.onImStateNotify(et.stateCode);
			}
		}
	}
	
	/** Ask 登陆Token */
	@MessageHandler(message = 30014)
	public void onIMAskLoginTicket (IMLoginEvent.IMEvtAskLoginTicket et) {
		// Every signature listener is asked, with the account named by the event.
		for (IMLoginSignatureListener listener : mImLoginSignListeners) {
			if (listener != null) {
				listener.onAskLoginSignature(et.account);
			}
		}
	}
	
	/** 设置当前用户uid */
	@MessageHandler(message = 30010)
	public void onImUidUpdate (IMLoginEvent.IMEvtUidUpdate et) {
		IMLog.info(this, "account:%s, uid:%s", et.mUserAccount, et.mUserID);
		// Caches the account and uid in LoginData, which login also writes before sending its
		// request.
		LoginData.instance().setUserName(et.mUserAccount);
		LoginData.instance().setUserID(et.mUserID);
	}
	
	/** 在线状态查询 */
	@MessageHandler(message = 30015)
	public void onIMGetOnlineRes(IMLoginEvent.IMEvtGetImOnlineRes et) {
		for (IMStateListener listener : mImStateListeners) {
			if (listener != null) {
				listener.onImGetOnline(et.account, et.rescode);
			}
		}
	}
	
	/** 在线状态批量查询 */
	@MessageHandler(message = 30016)
	public void onIMGetOnlineBatchRes(IMLoginEvent.IMEvtGetImOnlineBatchRes et) {
		for (IMStateListener listener : mImStateListeners) {
			if (listener != null) {
				listener.onImGetOnlineBatch(et.batchOnlineRes);
			}
		}
	}
	
	/** 获取服务器时间依赖时间偏差  */
	@MessageHandler(message = 30017)
	public void onImGetSrvTimeDiffRes(IMLoginEvent.IMEvtGetSyncTimeDiffRes et) {
		IMLog.info(this, "TimeDiff:%d", et.mTimeDiff);
		// Stores the offset that LoginManager.getSyncTimeDiff later returns.
		LoginData.instance().setTimeDiff(et.mTimeDiff);
	}
	
	/** IM上报成功 */
	@MessageHandler(message = 30011)
	public void onImReportSuccess(IMLoginEvent.IMEvtReportSuccess et) {

		StatisContent content = new StatisContent();
		content.put("uid", et.mUserId);
		content.put("eid", et.mActId);
		content.put("label", et.mActType);
		
		// Stat type 4 records a timed exchange: the duration goes to bak1 when mParm is "sender"
		// and to bak2 when it is "recver", and to neither for any other value. In this case sid
		// and subsid carry the restime and reqtime entries of mOthers instead of mParm.
		if (et.mStatType == 4) {
			if (et.mParm.equals("sender")) {
				content.put("bak1", et.mDuration);
			} else if (et.mParm.equals("recver")) {
				content.put("bak2", et.mDuration);
			}
			
			content.put("sid", et.mOthers.get("restime"));
			content.put("subsid", et.mOthers.get("reqtime"));
		} else {
			IMLog.info(this, "report success,eid:%s,sid:%s", et.mActId, et.mParm);
			// For every other stat type, mParm itself becomes sid and no duration is reported.
			content.put("sid", et.mParm);
		}
		
		// 进行上报
		IIMProtoMgr.instance().getStatisInstance().reportStatisticContent("imcloudstatistic", content.copy(), true, true );
	}
	
	/** IM上报失败 */
	@MessageHandler(message = 30012)
	public void onImReportFailure(IMLoginEvent.IMEvtReportFailure et) {
		
		IMLog.info(this, "report failure,eid:%s", et.mActId);
		
		// Carries the same fields as the success report, except that the failure code fills bak1
		// and sid is always mParm.
		StatisContent content = new StatisContent();
		content.put("uid", et.mUserId);
		content.put("eid", et.mActId);
		content.put("label", et.mActType);
		content.put("bak1", et.mFailCode);
		content.put("sid", et.mParm);
		
		// 进行上报
		IIMProtoMgr.instance().getStatisInstance().reportStatisticContent("imcloudstatistic", content.copy(), true, true );
	}
	
}
