/*
 * Sends a message whose type number the caller and its peer agree on, over the protocol channel.
 * The constructors only pass the type, and optionally an ID, up to IMMessage. send() builds one
 * request class chosen by mChatType and hands it to the channel from IIMProtoMgr. The target,
 * content and extras it reads must be set through IMMessage's setters and extra helpers before
 * send().
 */
package com.dalremex.chat.message;

import com.im.base.IIMProtoMgr;
import com.im.protocol.channel.IMGroupChatRequest;
import com.im.protocol.channel.IMP2PMsgRequest;

public class CustomMessage extends IMMessage {

	/**
	 * 用户自定义消息类，类型定义和用户协商
	 *
	 * @param type 消息类型
	 */
	public CustomMessage(int type) {
		// The base constructor draws the ID from IMOutletBase.getSeqID(), sets PRIVATE_CHAT and
		// creates empty extra maps.
		super(type);
	}

	/**
	 * 用户自定义消息类，类型定义和用户协商
	 *
	 * @param msgType 消息类型
	 * @param msgId   消息ID
	 */
	protected CustomMessage(int msgType, long msgId) {
		// Keeps the given msgId instead of drawing a sequence ID.
		super(msgType, msgId);
	}

	/**
	 * 发送消息到服务器
	 */
	public void send() {
		// Exactly one branch can run; a chat type other than the three constants sends nothing and
		// raises no error.
		if (mChatType == ChatType.PRIVATE_CHAT) {			// 单聊
			// Private chat addresses mAccount and carries the nickname; mGroupId and mToAccounts
			// are not read.
			IMP2PMsgRequest.IMReqP2PChatMsgWithSignReq needSendMsg = new IMP2PMsgRequest.IMReqP2PChatMsgWithSignReq(mMsgID, mAccount, mMsgType, 
                                                          mMsgContent, mMapExtraBool, 
                                                          mMapExtraInt, mMapExtraString, mNickName);
			IIMProtoMgr.instance().getChannel().sendRequest(needSendMsg);
		} else if (mChatType == ChatType.GROUP_CHAT) {		// 群聊
			// Group chat addresses mGroupId instead of mAccount.
			IMGroupChatRequest.IMReqGroupChatMsg needSendGroupChatMsg = new IMGroupChatRequest.IMReqGroupChatMsg(mMsgID, mGroupId, mMsgType,
                                                            mMsgContent, mMapExtraBool, 
                                                            mMapExtraInt, mMapExtraString, mNickName);
			IIMProtoMgr.instance().getChannel().sendRequest(needSendGroupChatMsg);
		} else if (mChatType == ChatType.MULTI_CHAT) {		// 多人
			// Multi-chat targets the mToAccounts set, which only setAccounts assigns, and sends
			// the three AppSignature fields in place of the nickname.
			IMP2PMsgRequest.IMReqMultiPeerMessage needMuliPeerMessage = new IMP2PMsgRequest.IMReqMultiPeerMessage(mMsgID, 
                                                            mToAccounts, mMsgType, mMsgContent,
                                                            mAppSign.mAppSignature, mAppSign.mGenTs,
                                                            mAppSign.mGenNonce, mMapExtraBool, 
                                                            mMapExtraInt, mMapExtraString);
			IIMProtoMgr.instance().getChannel().sendRequest(needMuliPeerMessage);
		}
	}
}
