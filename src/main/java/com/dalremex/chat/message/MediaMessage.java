package com.dalremex.chat.message;

/**
 * 多媒体消息
 * <br/>在IMMessage基础上扩展了多媒体Notify类型：
 * <br/>KEY_NOTIFY_TYPE	getNotifyType()获取多媒体Notify类型信息
 * <br/>消息自定义标签：
 * <br/>kMediaNotifyType
 *
 */
public class MediaMessage extends IMMessage {

    /**
     * 多媒体消息实例化，默认属性通过基类方法设置：
     * <br/>setContent(String value)	设置多媒体本地路径
     *
     * @param type 消息类型
     */
	protected MediaMessage(int type) {
		super(type);
	}
	
	/**
     * 多媒体消息实例化，默认属性通过基类方法设置：
     * <br/>setContent(String value)	设置多媒体本地路径
     * <br/>类型定义和用户协商
     *
     * @param type 消息类型
     * @param msgId 消息ID
     */
	protected MediaMessage(int type, long msgId) {
		super(type, msgId);
	}
	
	/**
     * 多媒体消息拷贝函数，拷贝原始消息全部信息
     *
     * @param msg 原始消息
     */
	protected MediaMessage(IMMessage msg) {
		super(msg);
	}
	
	/** 消息扩展标签，表示多媒体Notify类型 */
	private static final String KEY_NOTIFY_TYPE = "kMediaNotifyType";
	
	/**
	 * 获取多媒体文件Notify类型信息
	 * <br/>	多媒体Notify标签 ---- KEY_NOTIFY_TYPE
	 * <br/>标签类型是int
	 */
	public int getNotifyType() {
		// Returns 255 when the tag is absent. This class has no setter, so the tag is set only
		// through putIntegerExtra or the int map.
		int value = this.getIntegerExtra(KEY_NOTIFY_TYPE, 255);
		return value;
	}
	
	/**
	 * Sends no request and caches nothing.
	 */
	public void send() {
		// 不提供功能
	}
}
