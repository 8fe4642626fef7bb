/*
 * A process-wide front for the native transport. The singleton holds one YYAccessTransJni, which
 * init creates. Each session call (connect, config, send, receive, close) is forwarded only after
 * init has succeeded. Otherwise the call reports a level 3 message to the log callback, or to
 * Logcat when none is set, and returns a failure value. The notify methods carry events the other
 * way, to the callback given to setEventCallback. An event that arrives while no callback is set
 * is dropped.
 */
package com.yy.yyaccesstranssdk;

import android.util.Log;

import java.util.Map;

public class YYAccessTransSDK {

	public static class SessionConfigKey {
	}
	public static class LogLevel {
	}

	/**
	 * Created on the first getInstance call and reused after that.
	 */
	private static YYAccessTransSDK instance;
	private YYAccessTransJni jni;
	private static String tag = "YYAccessTransSDK";
	private YYEventCallback eventCallback = null;
	/**
	 * Set true only when init succeeds. Every session method checks it together with jni.
	 */
	private boolean  initialized = false;
	private ILogCallback logCallback = null;
	public void notifyConnected(long sessionId, long param1, long param2) {
		if (eventCallback != null) {
			eventCallback.onConnectedEvent(sessionId, param1, param2);
		}
	}

	public void notifyClosed(long sessionId) {
		if (eventCallback != null) {
			eventCallback.onClosedEvent(sessionId);
		}
	}

	public void notifyConnectTimeout(long sessionId) {
		if (eventCallback != null) {
			eventCallback.onConnectTimeoutEvent(sessionId);
		}
	}

	public void notifyTransTimeout(long sessionId) {
		if (eventCallback != null) {
			eventCallback.onTransTimeoutEvent(sessionId);
		}
	}

	public void notifyAck(long sessionId, long unackedCount) {
		if (eventCallback != null) {
			eventCallback.onAckEvent(sessionId, unackedCount);
		}
	}

	public void notifyReadData(long sessionId) {
		if (eventCallback != null) {
			eventCallback.onReadDataEvent(sessionId);
		}
	}
	public static YYAccessTransSDK getInstance() {
		if (null == instance) {
			instance = new YYAccessTransSDK();
		}
		return instance;
	}

	/**
	 * The log callback is stored on every call, even after a successful init. A second call skips
	 * the native setup and returns false while initialized stays true, so false does not always
	 * mean the SDK is unusable. The native init always receives 0 as its sdkParam.
	 */
	public boolean init(Map<Long, Long> initparams,ILogCallback logCallback) {
		this.logCallback = logCallback;
		boolean result = false;
		if(!this.initialized)
		{
		jni = new YYAccessTransJni(logCallback);
		if (jni != null) {
			result = jni.init(initparams, 0);
		} else {
			if(this.logCallback != null)
			{
				this.logCallback.nativeLog(3, "initSDK fail");
			}
			else
			{
				Log.e(tag, "initSDK fail");
			}
		}
		}
		if(result)
		{
			this.initialized = true;
		}
		return result;
	}
	/**
	 * The native int id is widened to long. A return of -1 marks the not-initialized case.
	 */
	public long startConnect(byte[] ipstr, long pushIp) {
		if (this.initialized && jni != null) {
			return jni.startConnect(ipstr, pushIp);

		} else {
			if(this.logCallback != null)
			{
				this.logCallback.nativeLog(3, "connect ipstr:not init or mSdkJni null");
			}
			else
			{
				Log.e(tag, "connect ipstr :not init or mSdkJni null ");
			}
			return -1;

		}
	}

	public void close(long sessionId) {
		if (this.initialized && jni != null) {
			jni.close(sessionId);
		} else {
			if(this.logCallback != null)
			{
				this.logCallback.nativeLog(3, "close :not init or mSdkJni null");
			}
			else
			{
				Log.e(tag, "close :not init or mSdkJni null ");
			}
			

		}
	}

	/**
	 * Returns a boxed Boolean. The not-initialized path returns false, not null.
	 */
	public Boolean setSessionConfig(long sessionId, long key,
			long value) {
		if (this.initialized && jni != null) {
			return jni.setSessionConfig(sessionId, key, value);
		} else {
			if(this.logCallback != null)
			{
				this.logCallback.nativeLog(3, "setSessionConfig :not init or mSdkJni null");
			}
			else
			{
				Log.e(tag, "setSessionConfig :not init or mSdkJni null");
			}
			return false;
		}
	}
	public void sendData(long sessionId, byte[] data) {
		if (this.initialized && jni != null) {
			jni.sendData(sessionId, data);
		} else {
			if(this.logCallback != null)
			{
				this.logCallback.nativeLog(3, "sendData :not init or mSdkJni null");
			}
			else
			{
				Log.e(tag, "sendData :not init or mSdkJni null");
			}
		}
	}

	/**
	 * Returns null when not initialized, so callers must check before reading the result.
	 */
	public byte[] recvData(long sessionId, long recvBufferLen) {
		if (this.initialized && jni != null) {
			return jni.recvData(sessionId, recvBufferLen);
		} else {
			if(this.logCallback != null)
			{
				this.logCallback.nativeLog(3, "recvData :not init or mSdkJni null");
			}
			else
			{
				Log.e(tag, "recvData :not init or mSdkJni null");
			}
			return null;
		}

	}
	/**
	 * A null argument is ignored, so once a callback is set it cannot be cleared.
	 */
	public void setEventCallback(YYEventCallback callback) {
		if (callback != null) {
			this.eventCallback = callback;
		}
	}

}
