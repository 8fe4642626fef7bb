/*
 * Sends plain text messages whose text sits in mMsgContent, set through setContent. send() builds
 * a private, group or multi-chat request according to mChatType and passes it to the channel from
 * IIMProtoMgr; any other chat type value sends nothing. Target, extras and signature come from
 * IMMessage's fields, so they must be set before send().
 */
package com.dalremex.chat.message;

import com.im.base.IIMProtoMgr;
import com.im.protocol.channel.IMGroupChatRequest;
import com.im.protocol.channel.IMP2PMsgRequest;

/**
 * 文本消息，用于文本消息的传递
 * <br/>文本内容仅支持String
 *
 */
public class TextMessage extends IMMessage {

    /**
     * 文本消息实例化，默认属性通过基类服务设置：
     * <br/>setContent(String value)	设置文本字符串
     *
     * @param type 消息类型
     */
	public TextMessage(int type) {
		// Public, unlike the ID-taking constructor, so callers outside the package can build one
		// directly with a sequence ID drawn by IMMessage.
		super(type);
	}
	
	/**
     * 文本消息实例化，默认属性通过基类服务设置：
     * <br/>setContent(String value)	设置文本字符串
     * <br/>类型定义和用户协商
     *
     * @param type 消息类型
     * @param msgId 消息ID
     */
	protected TextMessage(int type, long msgId) {
		// Protected, so outside the package only subclasses reach it; IMMessageFactory, in this
		// package, uses it for caller-chosen IDs.
		super(type, msgId);
	}
	
	/**
	 * 发送消息到服务器
	 */
	public void send() {
		// Compares against the ChatType constants; with no setChatType call, IMMessage's
		// PRIVATE_CHAT default selects this branch.
		if (mChatType == ChatType.PRIVATE_CHAT) {			// 单聊
			// The private request carries ID, mAccount, type, text, all three extra maps and the
			// nickname.
			IMP2PMsgRequest.IMReqP2PChatMsgWithSignReq needSendMsg = new IMP2PMsgRequest.IMReqP2PChatMsgWithSignReq(mMsgID, mAccount, mMsgType, 
                                                          mMsgContent, mMapExtraBool, 
                                                          mMapExtraInt, mMapExtraString, mNickName);
			IIMProtoMgr.instance().getChannel().sendRequest(needSendMsg);
		} else if (mChatType == ChatType.GROUP_CHAT) {		// 群聊
			// The group request swaps mAccount for mGroupId and keeps the other arguments in the
			// same order.
			IMGroupChatRequest.IMReqGroupChatMsg needSendGroupChatMsg = new IMGroupChatRequest.IMReqGroupChatMsg(mMsgID, mGroupId, mMsgType,
                                                            mMsgContent, mMapExtraBool, 
                                                            mMapExtraInt, mMapExtraString, mNickName);
			IIMProtoMgr.instance().getChannel().sendRequest(needSendGroupChatMsg);
		} else if (mChatType == ChatType.MULTI_CHAT) {		// 多人
			// The multi-chat request targets the mToAccounts set, which only setAccounts assigns,
			// and adds the three AppSignature fields but no nickname.
			IMP2PMsgRequest.IMReqMultiPeerMessage needMuliPeerMessage = new IMP2PMsgRequest.IMReqMultiPeerMessage(mMsgID, 
                                                            mToAccounts,mMsgType, mMsgContent,
                                                            mAppSign.mAppSignature, mAppSign.mGenTs, 
                                                            mAppSign.mGenNonce, mMapExtraBool, 
                                                            mMapExtraInt, mMapExtraString);
			IIMProtoMgr.instance().getChannel().sendRequest(needMuliPeerMessage);
		}
	}
}
