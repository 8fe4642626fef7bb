package com.dalremex.chat.message;

import com.im.http.HttpMgr;
import com.im.http.UploadImCommon;
import com.dalremex.chat.ChatHandler;

/**
 * 图片消息
 * <br/>在IMMessage基础上扩展了图片消息属性
 * <br/>消息自定义标签：
 * <br/>imageInfo	setImageInfo()设置图片信息；getImageInfo()获取图片信息
 *
 */
public class ImageMessage extends IMMessage {

    /**
     * 图片消息实例化，默认属性通过基类方法设置：
     * <br/>setImageInfo(String imageInfo)	设置图片信息（图片本地路径）
     *
     * @param type 消息类型
     */
	protected ImageMessage(int type) {
		super(type);
	}
	
	/**
     * 图片消息实例化，默认属性通过基类方法设置：
     * <br/>setImageInfo(String imageInfo)	设置图片信息（图片本地路径）
     * <br/>类型定义和用户协商
     *
     * @param type 消息类型
     * @param msgId 消息ID
     */
	protected ImageMessage(int type, long msgId) {
		super(type, msgId);
	}
	
	/**
     * 图片消息拷贝函数，拷贝原始消息全部信息
     *
     * @param msg 原始消息
     */
	protected ImageMessage(IMMessage msg) {
		super(msg);
	}
	
	/** 消息扩展标签，表示图片信息 */
	private static final String KEY_IMAGE_INFO = "imageInfo";
	
	/**
	 * 获取图片消息信息
	 * <br/>	图片标签 ---- KEY_IMAGE_INFO
	 * <br/>标签类型是String
	 */
	public String getImageInfo() {
		// Returns null when no image info has been set.
		String imageInfo = this.getStringExtra(KEY_IMAGE_INFO);
		return imageInfo;
	}
	
	/**
	 * 设置图片消息信息
	 * <br/>	图片标签 ---- KEY_IMAGE_INFO
	 * <br/>标签类型是String
	 */
	public void setImageInfo(String imageInfo) {
		this.putStringExtra(KEY_IMAGE_INFO, imageInfo);
	}
	
	/**
	 * 发送消息到服务器
	 */
	public void send() {
	    // 发送图片到HTTP服务器
		String filepath = this.getImageInfo();
		// The upload path comes from the imageInfo extra, not the content field. The upload and
		// the cache entry both use mMsgID as their key.
		HttpMgr.instance().upload(filepath, UploadImCommon.MediaType.SCREEN_SHOT, this.mMsgID);
		
		// 保存已发送的消息
	    ChatHandler.instance().addCacheMessage(this.mMsgID, this);
	}
}
