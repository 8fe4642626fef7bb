package com.dalremex.chat.message;

import com.im.http.HttpMgr;
import com.im.http.UploadImCommon;
import com.dalremex.chat.ChatHandler;

/**
 * 语音消息
 * <br/>在IMMessage基础上扩展了语音长度属性
 * <br/>消息自定义标签：
 * <br/>kVoiceLengthType	setVoiceLength()设置语音长度；getVoiceLength()获取语音长度
 *
 */
public class VoiceMessage extends IMMessage {

    /**
     * 语音消息实例化，默认属性通过基类方法设置：
     * <br/>setContent(String value)	设置语音本地路径
     *
     * @param type 消息类型
     */
	protected VoiceMessage(int type) {
		super(type);
	}
	
	/**
     * 语音消息实例化，默认属性通过基类方法设置：
     * <br/>setContent(String value)	设置语音本地路径
     * <br/>类型定义和用户协商
     *
     * @param type 消息类型
     * @param msgId 消息ID
     */
	protected VoiceMessage(int type, long msgId) {
		super(type, msgId);
	}
	
	/**
     * 语音消息拷贝函数，拷贝原始消息全部信息
     *
     * @param msg 原始消息
     */
	protected VoiceMessage(IMMessage msg) {
		super(msg);
	}
	
	/** 消息扩展标签，表示音频长度 */
	private static final String KEY_VOICE_LENGTH = "kVoiceLengthType";
	
	/**
	 * 获取语音消息长度信息
	 * <br/>	语音长度标签 ---- KEY_VOICE_LENGTH
	 * <br/>标签类型是int
	 */
	public int getVoiceLength() {
		// An unset length and an explicitly stored 0 read the same.
		int length = this.getIntegerExtra(KEY_VOICE_LENGTH, 0);
		return length;
	}
	
	/**
	 * 设置语音消息长度信息
	 * <br/>	语音长度标签 ---- KEY_VOICE_LENGTH
	 * <br/>标签类型是int
	 */
	public void setVoiceLength(int voiceLen) {
		this.putIntegerExtra(KEY_VOICE_LENGTH, voiceLen);
	}
	
	/**
	 * 发送消息到服务器
	 */
	public void send() {
	    // 发送语音到HTTP服务器
		String filepath = this.getContent();
		// The file path comes from the content field, unlike ImageMessage, which reads its
		// imageInfo extra. The upload and the cache entry share the message ID as key.
		HttpMgr.instance().upload(filepath, UploadImCommon.MediaType.AUDIO, this.getMsgId());
		
		// 保存已发送的消息
	    ChatHandler.instance().addCacheMessage(this.getMsgId(), this);
	}
}
