/*
 * Entry point for chat operations. It registers listeners and callbacks with ChatHandler, checks
 * and sends messages, starts media downloads, and sends signature, read-info and pull requests
 * over the protocol channel. Methods that take a callback first unregister and then register it.
 * Results come back through ChatHandler's event handlers, not through return values.
 */
package com.dalremex.chat;

import com.im.base.IIMProtoMgr;
import com.im.http.HttpMgr;
import com.im.http.UploadImCommon;
import com.im.listener.IMCallBack;
import com.im.listener.IMListener;
import com.im.login.LoginData;
import com.im.mobile.IMHandlerMgr;
import com.yy.mobile.YYHandler;
import com.im.outlet.IManager;
import com.im.protocol.channel.IMP2PMsgEvent;
import com.im.protocol.channel.IMP2PMsgRequest;
import com.dalremex.chat.message.IMMessage;
import com.dalremex.common.ImConst;
import com.dalremex.utils.IMLog;

import java.nio.BufferOverflowException;
import java.util.ArrayList;
import java.util.Set;

/**
 * 聊天消息主控模块
 * 
 */
public class ChatManager implements IManager{

	@Override
	public synchronized YYHandler getHandler() {
		// This manager's event handler is the ChatHandler singleton.
		return ChatHandler.instance();
	}

	private static ChatManager mInstance = null;
	
	public static ChatManager instance()
	{
		// The lock on the class object covers both the null check and the creation.
		synchronized(ChatManager.class)
		{
			if(mInstance == null)
			{
				mInstance = new ChatManager();
			}
			return mInstance;
		}
	}
	
	private ChatManager()
	{
		
	}
	
	public void registListener(IMListener listener)
	{
		ChatHandler.instance().addListener(listener);
	}
	
	public void unregistListener(IMListener listener)
	{
		ChatHandler.instance().removeListener(listener);
	}
	
	/**
	 * Private, so callbacks are registered only through the send, download and pull methods.
	 */
	private void registCallBack(IMCallBack callback)
	{
		ChatHandler.instance().addCallBack(callback);
	}
	
	public void unregistCallBack(IMCallBack callback)
	{
		ChatHandler.instance().removeCallBack(callback);
	}
	
	/**
	 * Registers the callback first; a null callback registers nothing. A message addressed to the
	 * logged-in user is not sent: a result event with code 5 is posted under 42005, which
	 * onSendP2PMsgResWithSignRes handles. A null target is only logged. Otherwise message.send()
	 * runs and true is returned. A BufferOverflowException from it is logged and gives false. True
	 * means only that send() was called, not that the message was delivered.
	 */
	public boolean sendMessage(IMMessage message,IMMessageSendCallBack callback)
	{
		unregistCallBack(callback);
		registCallBack(callback);
		boolean res = false;
		if(message == null)
		{
			IMLog.info(this, "message null");
		}else
		{
			String username = LoginData.instance().getUserName();
			String touser = message.getAccount();
			if(!(username == null || touser == null)&&username.equals(touser))
			{
				IMP2PMsgEvent.IMEvtSendP2PMsgResWithSign et = new IMP2PMsgEvent.IMEvtSendP2PMsgResWithSign();
				et.mResCode = 5;
				et.mSdkMsgID = message.getMsgId();
				et.mMsgType = message.getMsgType();
				IMHandlerMgr.instance().notify2UIThread(42005, et);
			}else if(touser == null){
				IMLog.info(this, "ERROR!Message need to user!");
			}else
			{
				try{
					message.send();
					res = true;
				}catch(BufferOverflowException e){
					IMLog.info(this, "ERROR!Message too large!");
				}

			}
		}
		
		return res;
	}
	
	/**
	 * 下载媒体文件，结果通过 onDownloadRes(String downloadUrl,int resultCode) 回调
	 * @param url		下载的url
	 * @param mediaType	媒体类型
	 * @param callback	下载结果回调
	 */
	public void downLoadMediaFile(String url,ImConst.MediaType mediaType,IMDownloadCallBack callback)
	{
		// The result arrives in ChatHandler.onDownloadScreenShotRes as a numeric code.
		unregistCallBack(callback);
		registCallBack(callback);
		
		// Maps the SDK media type to the HTTP layer's type; any other value starts no download, so
		// no callback fires.
		switch (mediaType) {
		case SCREEN_SHOT:
			HttpMgr.instance().download(url, UploadImCommon.MediaType.SCREEN_SHOT);
			break;
		case SMILEY:
			HttpMgr.instance().download(url, UploadImCommon.MediaType.SMILEY);
			break;
		case AUDIO:
			HttpMgr.instance().download(url, UploadImCommon.MediaType.AUDIO);
			break;
		default:
			break;
		}
	}
	
	
	/**
	 * 为每个目标账号向服务器发送签名请求
	 * @param toAccounts	目标账号
	 * @param appSignature	signature
	 * @param genTs		生成时间
	 * @param genNonce	生成的nonce
	 * @param signType	signature类型
	 */
	public void setAppSignature(ArrayList<String> toAccounts,byte[] appSignature,long genTs,byte[] genNonce,int signType)
	{
		// Sends one signature request per target account, all with the same signature, timestamp
		// and nonce.
		for(String toAccount : toAccounts){
			 IMP2PMsgRequest.IMReqGetCIMSignatureReq req = new IMP2PMsgRequest.IMReqGetCIMSignatureReq(toAccount,appSignature,genTs,genNonce,signType);
			 IIMProtoMgr.instance().getChannel().sendRequest(req);
		}
	}
	
	public void uploadReadInfo(Set<String> peerAccounts){
		// All peer accounts go out in a single request.
		IMP2PMsgRequest.IMReqUploadReadInfo req = new IMP2PMsgRequest.IMReqUploadReadInfo(peerAccounts);
		IIMProtoMgr.instance().getChannel().sendRequest(req);
	}
	
	public void setSessionOfflineMsgCount(int count){
		IMP2PMsgRequest.IMReqSetLoginPullOfflineMsgCount req = new IMP2PMsgRequest.IMReqSetLoginPullOfflineMsgCount(count);
		IIMProtoMgr.instance().getChannel().sendRequest(req);
	}
	
	/**
	 * 发送群发消息
	 * @param message
	 * @param multicallback
	 */
	public void sendMultiMessage(IMMessage message,IMMessageMultiSendCallBack multicallback){
		// Unlike sendMessage, there is no target or self check here, and message must be non-null.
		// The result arrives through onMultiSendMsgRes, or through onUploadScreenShotRes for
		// uploaded media.
		unregistCallBack(multicallback);
		registCallBack(multicallback);
		message.send();
	}
	
	/**
	 * 拉系统推送消息
	 * @param pushSeqId
	 * @param srvIdcId
	 * @param pullCount
	 * @param callback
	 */
	public void pullSysPushMsg(long pushSeqId,int srvIdcId,int pullCount,IMPullMsgCallback callback){
		unregistCallBack(callback);
		registCallBack(callback);
		// The first argument is 2 here and 0 in pullCommonPushMsg; replies reach the pull
		// callbacks through onPullSysMsgRes.
		IMP2PMsgRequest.IMReqPullMsg req = new IMP2PMsgRequest.IMReqPullMsg(2, srvIdcId, pushSeqId, pullCount);
		IIMProtoMgr.instance().getChannel().sendRequest(req);
	}
	
	
	/**
	 * 普通消息的拉取
	 * @param pushSeqId
	 * @param srvIdcId
	 * @param pullCount
	 */
	public void pullCommonPushMsg(long pushSeqId,int srvIdcId,int pullCount){
		// No callback is registered here, so nothing in this method links the reply to a caller.
		IMP2PMsgRequest.IMReqPullMsg req = new IMP2PMsgRequest.IMReqPullMsg(0, srvIdcId, pushSeqId, pullCount);
		IIMProtoMgr.instance().getChannel().sendRequest(req);
	}
	
	
}
