/*
 * Turns incoming chat events into message objects and passes them to registered listeners and
 * callbacks. It also runs the upload-then-send path for media messages. Callers register listeners
 * and callbacks by interface into copy-on-write sets. Each annotated handler converts the protocol
 * items and notifies every matching entry. Media messages wait in a static cache keyed by message
 * id until their upload result arrives: on success a send request carrying the download URL goes
 * out, on an invalid token a new token is requested, and the token reply resends every cached
 * message through ChatManager. instance() must run before the cache is used, because it creates
 * the map.
 */
package com.dalremex.chat;

import com.im.base.CallbackBase;
import com.im.base.IIMProtoMgr;
import com.im.http.HttpResultBase;
import com.im.http.UploadImCommon;
import com.im.listener.IMCallBack;
import com.im.listener.IMListener;
import com.im.login.LoginData;
import com.yy.mobile.YYHandler;
import com.im.protocol.base.IMP2PMsgProtocol;
import com.im.protocol.base.ImGroupProtocol;
import com.im.protocol.channel.IMGroupChatEvent;
import com.im.protocol.channel.IMGroupChatRequest;
import com.im.protocol.channel.IMP2PMsgEvent;
import com.im.protocol.channel.IMP2PMsgRequest;
import com.dalremex.chat.message.IMMessage;
import com.dalremex.chat.message.IMMessageFactory;
import com.dalremex.chat.message.IMSystemMessage;
import com.dalremex.utils.IMLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 聊天相关消息负责器
 * 
 */
public class ChatHandler extends YYHandler {
	
	/**
	 * Set by instance(). The field is public, so it can be read directly, but it is null until the
	 * first instance() call.
	 */
	public static ChatHandler mInstance = null;
	
	/**
	 * Messages waiting for an upload result, keyed by message id; the map is static and is created
	 * together with the singleton in instance().
	 */
	private static Map<Long,IMMessage> mCacheMsgs;
	
	private List<String> mMethods;
	
	/**
	 * Lists of CallbackBase per method, keyed by the method's string form; a list is created on
	 * first add and is only ever cleared, never removed.
	 */
	private Map<String, List<CallbackBase>> mCallbacks = new HashMap<String, List<CallbackBase>>();
	
	private ChatHandler()
	{
		super();
	}
	
	/**
	 * On the first call this creates both the singleton and the message cache.
	 */
	public static ChatHandler instance()
	{
		if(mInstance == null)
		{
			mInstance = new ChatHandler();
			mCacheMsgs = new HashMap<Long, IMMessage>();
		}
		return mInstance;
	}
	
	/**
	 * Accepts a callback only if it is non-null, reports successful init and has a method. It is
	 * appended to that method's list, which is created on first use, and the return tells whether
	 * it was stored. Adding the same callback twice stores it twice.
	 */
	public boolean addCallback(CallbackBase callback) {
		boolean res = false;
		if(callback != null && callback.isInitSuccess() && callback.getMethod() != null)
		{
			List<CallbackBase> callbaseList = mCallbacks.get(callback.getMethod());
			if(callbaseList == null)
			{
				callbaseList = new ArrayList<CallbackBase>();
				callbaseList.add(callback);
				mCallbacks.put(callback.getMethod().toString(),callbaseList);
			}else
			{
				callbaseList.add(callback);
			}
			
			res = true;
		}
		return res;
	}

	/**
	 * Empties the method's list but keeps its key, so afterwards getCallbacks returns an empty
	 * list rather than null.
	 */
	public void removeCallbacks(String method) {
		if(method != null)
		{
			List<CallbackBase> callbaseList = mCallbacks.get(method);
			if(callbaseList != null)
			{
				callbaseList.clear();
			}
			
		}
		
	}

	/**
	 * Returns the live list itself; the result is null for a null method or for one never added.
	 */
	public List<CallbackBase> getCallbacks(String method) {
		return method == null?null:mCallbacks.get(method);
	}
	
	/**
	 * Copy-on-write sets let handlers iterate while listeners are added or removed elsewhere, and
	 * they ignore duplicate registrations.
	 */
	private CopyOnWriteArraySet<IMMessageSendCallBack> mMsgSendCallBacks = new CopyOnWriteArraySet<IMMessageSendCallBack>();
	private CopyOnWriteArraySet<IMMessageRecvListener> mMsgRecvListeners = new CopyOnWriteArraySet<IMMessageRecvListener>();
	private CopyOnWriteArraySet<IMDownloadCallBack> mDownloadCallBacks = new CopyOnWriteArraySet<IMDownloadCallBack>();
	private CopyOnWriteArraySet<IMChatSignatureListener> mChatSignListeners = new CopyOnWriteArraySet<IMChatSignatureListener>();
	private CopyOnWriteArraySet<IMMessageMultiSendCallBack> mMsgMultiSendCallBacks = new CopyOnWriteArraySet<IMMessageMultiSendCallBack>();
	private CopyOnWriteArraySet<IMPullMsgCallback> mSysMsgPullCallBacks = new CopyOnWriteArraySet<IMPullMsgCallback>(); 
	
	/**
	 * Puts the listener into every set whose interface it implements, so one object can be both a
	 * signature listener and a receive listener; other listener types are ignored.
	 */
	public void addListener(IMListener listener)
	{
		if(IMChatSignatureListener.class.isInstance(listener))
			mChatSignListeners.add((IMChatSignatureListener)listener);
		if(IMMessageRecvListener.class.isInstance(listener))
			mMsgRecvListeners.add((IMMessageRecvListener)listener);
	}
	public void removeListener(IMListener listener)
	{
		if(IMChatSignatureListener.class.isInstance(listener))
			mChatSignListeners.remove((IMChatSignatureListener)listener);
		if(IMMessageRecvListener.class.isInstance(listener))
			mMsgRecvListeners.remove((IMMessageRecvListener)listener);
	}
	
	/**
	 * The send and download checks exclude each other: an object implementing both goes only into
	 * the send set. The multi-send and pull checks are independent, so one object may join several
	 * sets. A null callback matches none of the checks.
	 */
	public void addCallBack(IMCallBack callback)
	{
		if(IMMessageSendCallBack.class.isInstance(callback))
			mMsgSendCallBacks.add((IMMessageSendCallBack)callback);
		else if(IMDownloadCallBack.class.isInstance(callback))
			mDownloadCallBacks.add((IMDownloadCallBack)callback);
		if(IMMessageMultiSendCallBack.class.isInstance(callback))
			mMsgMultiSendCallBacks.add((IMMessageMultiSendCallBack)callback);
		if(IMPullMsgCallback.class.isInstance(callback)){
			mSysMsgPullCallBacks.add((IMPullMsgCallback)callback);
		}
	}
	
	/**
	 * Uses the same exclusive send/download rule as addCallBack, so removal looks in the set the
	 * object was added to.
	 */
	public void removeCallBack(IMCallBack callback)
	{
		if(IMMessageSendCallBack.class.isInstance(callback))
			mMsgSendCallBacks.remove((IMMessageSendCallBack)callback);
		else if(IMDownloadCallBack.class.isInstance(callback))
			mDownloadCallBacks.remove((IMDownloadCallBack)callback);
		if(IMMessageMultiSendCallBack.class.isInstance(callback))
			mMsgMultiSendCallBacks.remove((IMMessageMultiSendCallBack)callback);
		if(IMPullMsgCallback.class.isInstance(callback)){
			mSysMsgPullCallBacks.remove((IMPullMsgCallback)callback);
		}
	}
	
	
	/**
	 * Converts the whole P2P batch once and hands the same list to each receive listener.
	 */
	@MessageHandler(message=42003)
	public void onRecvP2PMsg(IMP2PMsgEvent.IMEvtRecvP2PMsg et)
	{
		ArrayList<IMMessage> msgList = getMessageList(et.mMapP2PMsgList);
		
		for (IMMessageRecvListener listener : mMsgRecvListeners) {
			if(listener !=null)
				listener.onRecvMessage(msgList);
		}
	}
	
	
	/**
	 * Flattens the per-key P2P lists into one list, in map iteration order. Each message is built
	 * by the factory from its type and SDK id and tagged chat type 0; the map key itself is not
	 * used.
	 */
	public ArrayList<IMMessage> getMessageList(
			Map<Long, IMP2PMsgProtocol.P2PMsgList> mMapP2PMsgList) {
		ArrayList<IMMessage> lst = new ArrayList<IMMessage>();
		
		Iterator<Map.Entry<Long, IMP2PMsgProtocol.P2PMsgList>> entries = mMapP2PMsgList.entrySet().iterator();
		while (entries.hasNext()) {
		    Map.Entry<Long, IMP2PMsgProtocol.P2PMsgList> entry = entries.next();
		    ArrayList<IMP2PMsgProtocol.P2PMsgIterm> msglist = entry.getValue().msgList;
		    for(IMP2PMsgProtocol.P2PMsgIterm item : msglist)
		    {
		    	IMMessage msg = IMMessageFactory.createRecvMessage(item.mMsgType,item.mSDKMsgID);
		    	msg.setChatType(0);
		    	msg.setMsgTime(item.mSrvTime);
		    	msg.setAccount(item.mFromUserAccount);
		    	msg.setContent(item.mLoadInfo);
		    	msg.setNickName(item.mNickName);
		    	msg.setExtraBooleanMap(item.mMapExtraBool);
		    	msg.setExtraIntMap(item.mMapExtraInt);
		    	msg.setExtraStringMap(item.mMapExtraString);
		    	lst.add(msg);
		    }
		}
		return lst;
	}
		
	@MessageHandler(message=42004)
	public void onAskForAppSignature(IMP2PMsgEvent.IMEvtAskForAppSignature et){
		// Every signature listener is asked to produce an app signature for the given sender,
		// target accounts and app key.
		for(IMChatSignatureListener listener:mChatSignListeners){
			if(listener != null){
				listener.onGetAppSignature(et.mMyAccount, et.mToAccounts, et.mAppKey);
			}
		}
	}
	
	
	/**
	 * Reports a P2P send result by SDK message id. sendMessage also posts a synthetic event here,
	 * with code 5, for messages addressed to oneself.
	 */
	@MessageHandler(message=42005)
	public void onSendP2PMsgResWithSignRes(IMP2PMsgEvent.IMEvtSendP2PMsgResWithSign et)
	{
		for (IMMessageSendCallBack listener : mMsgSendCallBacks) {
			if(listener !=null)
				listener.onSendMessageRes(et.mSdkMsgID,et.mResCode);
		}
	}
	
	@MessageHandler(message=42006)
	public void onGetImgHttpTokenRes(IMP2PMsgEvent.IMEvtGetImageUploadHttpToken et)
	{
		// Stores the new upload token, then resends every cached message through
		// ChatManager.sendMessage with no callback. Entries stay in the cache until their upload
		// result removes them.
		LoginData.instance().setImgToken(et.mToken);

		Iterator<Map.Entry<Long, IMMessage>> entries = mCacheMsgs.entrySet().iterator(); 
		while (entries.hasNext()) { 
			Map.Entry<Long, IMMessage> entry = entries.next();
			IMMessage msg = entry.getValue();
			ChatManager.instance().sendMessage(msg, null);
		} 
	}
	
	
	//================================群消息======================================
	
	@MessageHandler(message=42050)
	public void onSendGroupChatMsgRes(IMGroupChatEvent.IMEvtSendGroupChatMsgRes et)
	{
		for (IMMessageSendCallBack listener : mMsgSendCallBacks) {
			if(listener !=null)
				listener.onSendMessageRes(et.mSDKMsgID,et.mResCode);
		}
	}
	
	
	/**
	 * Same fan-out as the P2P case, but the items become chat type 1 messages that carry the group
	 * id.
	 */
	@MessageHandler(message=42051)
	public void onRecvGroupChatMsg(IMGroupChatEvent.IMEvtRecvGroupChatMsg et)
	{
		ArrayList<IMMessage> msgList = getMessageList(et.mGroupMsgList);
		
		for (IMMessageRecvListener listener : mMsgRecvListeners) {
			if(listener !=null)
				listener.onRecvMessage(msgList);
		}
	}
	
	/**
	 * System messages are passed on as raw type and payload, without conversion.
	 */
	@MessageHandler(message=42052)
	public void onRecvAppSysMsg(IMP2PMsgEvent.IMEvtRecvAppSysMsg et)
	{
		for (IMMessageRecvListener listener : mMsgRecvListeners) {
			if(listener !=null)
				listener.onRecvSysMessage(et.mMsgType,et.mMsgLoad);
		}
	}
	
	
	
	/**
	 * Overload for group items: it sets chat type 1 and the target group id, which the P2P version
	 * leaves unset.
	 */
	public ArrayList<IMMessage> getMessageList(
			ArrayList<ImGroupProtocol.GroupMsgItem> mGroupMsgList) {
		ArrayList<IMMessage> msgList = new ArrayList<IMMessage>();
		for (ImGroupProtocol.GroupMsgItem item : mGroupMsgList) {
			IMMessage msg = IMMessageFactory.createRecvMessage(item.mMsgType,item.mSDKMsgID);
			msg.setContent(item.mLoadInfo);
			msg.setChatType(1);
			msg.setMsgTime(item.mSrvTime);
			msg.setAccount(item.mFromUserAccount);
			msg.setGroupId(item.mToGroupID);
			msg.setNickName(item.mNickName);
			msg.setExtraBooleanMap(item.mMapExtraBool);
			msg.setExtraIntMap(item.mMapExtraInt);
			msg.setExtraStringMap(item.mMapExtraString);
			msgList.add(msg);
		}
		return msgList;
	}
	
	/**
	 * Holds a message until onUploadScreenShotRes handles its upload result; a repeated id
	 * replaces the earlier message.
	 */
	public void addCacheMessage(Long msgid,IMMessage msg)
	{
		mCacheMsgs.put(msgid, msg);
	}
	
	public void removeCacheMessage(Long msgid)
	{
		mCacheMsgs.remove(msgid);
	}
	
	
	/**
	 * Finishes a media send after upload. On success it builds the download URL (type 1 from the
	 * imageInfo extra as a screenshot, type 2 from the content as audio), sends it by chat type (0
	 * as P2P with sign, 1 as group, 2 as multi-peer) and drops the cache entry. An invalid token
	 * only requests a new token. Any other result reports code 1 to every send and multi-send
	 * callback.
	 */
	@MessageHandler(message=60001)
	public void onUploadScreenShotRes(Long msgid,int succserver,String uploadurl,HttpResultBase.Result result){
		IMLog.info(this,"result:%s,upurl:%s",result.name(),uploadurl);
		IMMessage msg = mCacheMsgs.get(msgid);
		if(result == HttpResultBase.Result.Success){
			if(msg != null){
				String downloadurl = null;
				if(msg.getMsgType() == 1){
					String path = msg.getExtraStringMap().get("imageInfo");
					downloadurl = UploadImCommon.getDownloadUrl(path, UploadImCommon.MediaType.SCREEN_SHOT, succserver, true);
				}else if(msg.getMsgType() == 2){
					downloadurl = UploadImCommon.getDownloadUrl(msg.getContent(), UploadImCommon.MediaType.AUDIO, succserver, true);
				}
				IMLog.info(this,"send downloadurl to receiver,downurl:%s",downloadurl);
				if(msg.getChatType()==0){
					IMP2PMsgRequest.IMReqP2PChatMsgWithSignReq req = new IMP2PMsgRequest.IMReqP2PChatMsgWithSignReq(msg.getMsgId(), msg.getAccount(),msg.getMsgType(), downloadurl, msg.getExtraBooleanMap(), msg.getExtraIntMap(), msg.getExtraStringMap(), msg.getNickName());
					IIMProtoMgr.instance().getChannel().sendRequest(req);
				}else if(msg.getChatType()==1){
					IMGroupChatRequest.IMReqGroupChatMsg req = new IMGroupChatRequest.IMReqGroupChatMsg(msg.getMsgId(), msg.getGroupId(), msg.getMsgType(), downloadurl, msg.getExtraBooleanMap(), msg.getExtraIntMap(), msg.getExtraStringMap(), msg.getNickName());
					IIMProtoMgr.instance().getChannel().sendRequest(req);
				}else if(msg.getChatType()==2){
					// Multi-peer sends reuse the signature, timestamp and nonce attached to the
					// message, so getAppSignature() must be set for chat type 2.
					IMP2PMsgRequest.IMReqMultiPeerMessage req = new IMP2PMsgRequest.IMReqMultiPeerMessage(msg.getMsgId(), msg.getAccounts(),msg.getMsgType(), downloadurl,msg.getAppSignature().mAppSignature, msg.getAppSignature().mGenTs, msg.getAppSignature().mGenNonce,
						 msg.getExtraBooleanMap(), msg.getExtraIntMap(), msg.getExtraStringMap());
					IIMProtoMgr.instance().getChannel().sendRequest(req);
				}
				// The entry is removed even when the chat type matched none of the branches.
				mCacheMsgs.remove(msgid);
			}else{
				IMLog.info(this,"error");
			}
			
		}else if(result == HttpResultBase.Result.Token_InVailid){
			// The message stays cached; onGetImgHttpTokenRes resends it once the token arrives.
			IMP2PMsgRequest.IMReqGetImageUploadHttpToken req = new IMP2PMsgRequest.IMReqGetImageUploadHttpToken();
			IIMProtoMgr.instance().getChannel().sendRequest(req);
		}else{
			if(msg == null){
				IMLog.info(this,"error");
			}else{
				IMLog.info(this,"message send fail, type [%d]", msg.getMsgType());
			}
			// Failure is reported by message id even when the message was not in the cache.
			for(IMMessageSendCallBack call:mMsgSendCallBacks){
				if(call != null){
					call.onSendMessageRes(msgid, 1);
				}
			}
			for(IMMessageMultiSendCallBack call:mMsgMultiSendCallBacks){
				if(call != null){
					call.onMultiSendMessageRes(msgid, 1);
				}
			}
			
		}
	}
	
	
	/**
	 * Maps the HTTP result to a download code: Success 0, Fail_InvalidContent 1, Fail_Exception 2,
	 * Fail_Server 3, Fail_Unknown 4, No_Content 5. Any other result is only logged and no listener
	 * gets a call for it.
	 */
	@MessageHandler(message=60002)
	public void onDownloadScreenShotRes(String url,HttpResultBase.Result result){
		for (IMDownloadCallBack listener : mDownloadCallBacks) {
			if(listener != null){
				if(result == HttpResultBase.Result.Success){
					listener.onDownloadRes(url, 0);
				}else if(result == HttpResultBase.Result.Fail_InvalidContent){
					listener.onDownloadRes(url, 1);
				}else if(result == HttpResultBase.Result.Fail_Exception){
					listener.onDownloadRes(url, 2);
				}else if(result == HttpResultBase.Result.Fail_Server){
					listener.onDownloadRes(url, 3);
				}else if(result == HttpResultBase.Result.Fail_Unknown){
					listener.onDownloadRes(url, 4);
				}else if(result == HttpResultBase.Result.No_Content){
					listener.onDownloadRes(url, 5);
				}else{
					IMLog.info(this,"error");
				}
			}
		}
	}
	
	
	@MessageHandler(message=42007)
	public void onRecvP2PMsg2(IMP2PMsgEvent.IMEvtRecvP2PMsg2 et)
	{
		// Offline batch: the listeners get the messages together with unread counts per peer.
		IMMessageExt messages = toMessageExt(et.mMapP2PMsgList);
		for (IMMessageRecvListener listener : mMsgRecvListeners) {
			if(listener !=null)
				listener.onRecvOfflineMessage(messages.mMessages, messages.mUnreadInfo);
		}
	}
	
	
	/**
	 * Builds messages as getMessageList does and records each entry's unread count under the
	 * sender of its last item. Example: an entry with items from u1 then u2 and unread 3 yields
	 * u2→3. An entry with no items stores its count under "", and two entries whose last sender is
	 * the same keep only the later count.
	 */
	public IMMessageExt toMessageExt(Map<Long, IMP2PMsgProtocol.P2PMsgList2> mMapP2PMsgList) {
		Map<String,Integer> unreadInfos = new HashMap<String, Integer>();
		ArrayList<IMMessage> lst = new ArrayList<IMMessage>();
		
		Iterator<Map.Entry<Long, IMP2PMsgProtocol.P2PMsgList2>> entries = mMapP2PMsgList.entrySet().iterator();
		while (entries.hasNext()) {
		    Map.Entry<Long, IMP2PMsgProtocol.P2PMsgList2> entry = entries.next();
		    ArrayList<IMP2PMsgProtocol.P2PMsgIterm> msglist = entry.getValue().msgList;
		    String mPeerAccount = "";
		    for(IMP2PMsgProtocol.P2PMsgIterm item : msglist)
		    {
		    	IMMessage msg = IMMessageFactory.createRecvMessage(item.mMsgType,item.mSDKMsgID);
		    	msg.setChatType(0);
		    	msg.setMsgTime(item.mSrvTime);
		    	msg.setAccount(item.mFromUserAccount);
		    	msg.setContent(item.mLoadInfo);
		    	msg.setNickName(item.mNickName);
		    	msg.setExtraBooleanMap(item.mMapExtraBool);
		    	msg.setExtraIntMap(item.mMapExtraInt);
		    	msg.setExtraStringMap(item.mMapExtraString);
		    	lst.add(msg);
		    	mPeerAccount = item.mFromUserAccount;
		    }
		    unreadInfos.put(mPeerAccount, entry.getValue().mUnreadInfo);
		}
		IMMessageExt messages = new IMMessageExt(unreadInfos,lst);
		return messages;
	}
	
	
	@MessageHandler(message=42008)
	public void onMultiSendMsgRes(IMP2PMsgEvent.IMEvtMultiSendMsgRes et){
		// Passes the multi-send result through by message id and result code.
		for (IMMessageMultiSendCallBack listener : mMsgMultiSendCallBacks) {
			if(listener !=null){
				listener.onMultiSendMessageRes(et.mMsgId,et.mResCode);
			}
		}
	}
	
	@MessageHandler(message=42009)
	public void onPullSysMsgRes(IMP2PMsgEvent.IMEvtPullSysMsgRes et){
		// Converts the pulled system items once and passes them, with the push sequence id and IDC
		// id, to each pull callback.
		ArrayList<IMSystemMessage> msgList = getSystemMsgs(et.mSysMsgs);
		for(IMPullMsgCallback listener:mSysMsgPullCallBacks){
			if(listener!=null){
				listener.onPullSysMsgRes(et.mPushSeqId, et.mIdcId, msgList);
			}
		}
	}
	
	

	/**
	 * Keeps only the type, SDK id and payload of each item, in input order.
	 */
	private ArrayList<IMSystemMessage> getSystemMsgs(ArrayList<IMP2PMsgProtocol.SysMsgItem> sysMsgs) {
		ArrayList<IMSystemMessage> msgList = new ArrayList<IMSystemMessage>();
		for(IMP2PMsgProtocol.SysMsgItem msg : sysMsgs){
			IMSystemMessage smsg = new IMSystemMessage(msg.mMsgType, msg.mSDKMsgID, msg.mLoadInfo);
			msgList.add(smsg);
		}
		return msgList;
	}



	/**
	 * Pairs offline messages with unread counts keyed by peer account; the fields are public and
	 * can be reassigned.
	 */
	public static class IMMessageExt
	{
		public IMMessageExt(Map<String, Integer> unreadInfos,
				ArrayList<IMMessage> messages) {
			mUnreadInfo = unreadInfos;
			mMessages = messages;
		}
		public Map<String, Integer> mUnreadInfo;
		public ArrayList<IMMessage> mMessages;
	}
	
}
