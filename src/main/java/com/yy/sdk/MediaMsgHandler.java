/*
 * Receives media notifications as Android Messages and routes each msg.what code to a handler
 * method that takes msg.obj. Instances built with the implicit no-arg constructor run
 * handleMessage on the Looper of the thread that created them. Most handler methods have empty
 * bodies. The stream-info handler branches on the stream state, and the mic-state handler forwards
 * an event to ChannelModel on the main thread.
 */
package com.yy.sdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.norletix.video.MediaVideoMsg;

public class MediaMsgHandler extends Handler{
	/**
	 * Because it is static, one main-thread Handler is created at class load and shared by every
	 * instance. Runnables posted through it run on the UI thread, whatever thread handleMessage
	 * runs on.
	 */
	private static final Handler gMainHandler = new Handler(Looper.getMainLooper());
	public void handleMessage(Message msg) {
		// Codes not listed in the switch are dropped silently.
		switch(msg.what) {
		case 101: //视频链路状态   
			onVideoLinkInfoNotity(msg.obj);
			break;
		case 102:  //视频流状态信息   
			onVideoStreamInfoNotify(msg.obj);
			break;
		case 103:  //视频渲染状态信息    
			onVideoRenderInfoNotify(msg.obj);
			break;
		case 104:
			onVideoDownlinkPlrNotify(msg.obj);
			break;
		case 105:  //主播上下麦信息 
			onVideoliveBroadcastNotify(msg.obj);
			break;
		case 106:  //最大码率通知
			onVideoCodeRateNotify(msg.obj);
			break;
		case 107:   //编码率变化
			onVideoCodeRateChange(msg.obj);
			break;
		case 108:  //解码帧率
			onFpsNotify(msg.obj);
			break;
		case 109:
			onNoVideoNotify(msg.obj);
			break;
		case 110:   //解码慢
			onDecodeSlowNotify(msg.obj);
			break;
		case 111:
			onVideoFrameLossNotify(msg.obj);
			break;
		case 112:
			onVideoCodeRateLevelSuggest(msg.obj);
			break;
		case 201:   //音频链路状态 
			onAudioLinkInfoNotity(msg.obj);
			break;
		case 202:  //说话用户信息 
			onAudioSpeakerInfoNotity(msg.obj);
			break;
		case 203:   //麦状态    
			onMicStateInfoNotify(msg.obj);
			break;
		case 204:   //音量
			onAudioStreamVolume(msg.obj);
			break;
		case 205:
			onChannelAudioStateNotify(msg.obj);
			break;
		case 206:
			onPlayAudioStateNotify(msg.obj);
			break;
		}
	}
	
	private void onVideoLinkInfoNotity(Object obj){
		// obj must be a VideoLinkInfo. Any other type throws ClassCastException, and null throws
		// NullPointerException when its fields are read for the format.
		MediaVideoMsg.VideoLinkInfo et = (MediaVideoMsg.VideoLinkInfo)obj;
		String msg = String.format("onVideoLinkInfoNotity=%d:%d:%d:%d", et.state, et.appId, et.ip, et.port);
	}
	
	private void onVideoStreamInfoNotify(Object obj)
	{
		MediaVideoMsg.VideoStreamInfo et = (MediaVideoMsg.VideoStreamInfo)obj;
		
		// Only states 1 and 3 reach a callback; any other state falls through to the formatting
		// below.
		switch(et.state) {
		case 1: // stream started
			onVideoStreamArrive(et);
			break;
		case 3: // stream stopped
			onVideoStreamStop(et);
			break;
		}
		
		String msg = String.format("onVideoStreamInfoNotify=%d:%d:%d:%d:%d", 
				et.state, et.publishId, et.userGroupId, et.streamId, et.streamFlag);
	}
	private void onVideoStreamArrive(MediaVideoMsg.VideoStreamInfo et) {
	}
	
	private void onVideoStreamStop(MediaVideoMsg.VideoStreamInfo et) {

	}
	
	private void onVideoCodeRateNotify(Object obj){
	}
	
	private void onVideoCodeRateChange(Object obj){
	}
	
	private void onFpsNotify(Object obj){
	}
	
	private void onNoVideoNotify(Object obj){
	}
	
	private void onDecodeSlowNotify(Object obj){
	}
	
	private void onVideoFrameLossNotify(Object obj){
	}
	
	private void onVideoCodeRateLevelSuggest(Object obj){
	}

	private void onVideoliveBroadcastNotify(Object obj)
	{
	}
	
	private void onVideoRenderInfoNotify(Object obj)
	{
	}
	
	private void onVideoDownlinkPlrNotify(Object obj){
	}
	
	private void onAudioLinkInfoNotity(Object obj){
	}
	
	private void onAudioSpeakerInfoNotity(Object obj){
	}

	private void onMicStateInfoNotify(Object obj)
	{
		final MediaVideoMsg.MicStateInfo et = (MediaVideoMsg.MicStateInfo)obj;
		// The event is posted rather than called directly, so
		// ChannelModel.channelMicStateInfoEvent always runs on the main thread. The Runnable
		// passes nothing from obj.
		gMainHandler.post(new Runnable() {			
			@Override
			public void run() {
				ChannelModel.channelMicStateInfoEvent();
			}
		});
	}
	
	private void onAudioStreamVolume(Object obj){
	}
	
	private void onChannelAudioStateNotify(Object obj){
	}
	
	private void onPlayAudioStateNotify(Object obj){
	}
}
