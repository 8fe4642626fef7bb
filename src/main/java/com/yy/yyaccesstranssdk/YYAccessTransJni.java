/*
 * Bridges Java and the native library loaded as YYAccessTransSDK. init loads the library, turns
 * the numeric init map into strings and passes it to the native initSDK. The other native methods
 * connect, configure, send, receive and close sessions by id. The event methods forward each
 * session event to the YYAccessTransSDK singleton, which relays it to its registered event
 * callback. Log lines reach the one static ILogCallback set by the constructor.
 */
package com.yy.yyaccesstranssdk;

import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class YYAccessTransJni {
	private static String TAG ="YYAccessTransJni";
	/**
	 * Static, so each new instance replaces the callback used by every instance and by
	 * nativeLogCallback.
	 */
	private static ILogCallback m_Logcallback = null;

	YYAccessTransJni(ILogCallback callback) {
		this.m_Logcallback = callback;
	}

	public boolean init(Map<Long, Long> initParams, long sdkParam) {
		try {
			System.loadLibrary("YYAccessTransSDK");

			Map<String, String> newParams = new HashMap<String, String>();

			// A null or empty map still reaches initSDK, as an empty map.
			if (initParams != null && initParams.size() != 0) {
				Iterator<Map.Entry<Long, Long>> it = initParams.entrySet()
				.iterator();

				while (it.hasNext()) {
					Map.Entry<Long, Long> pairs = it.next();
					// Keys and values become decimal strings, so 7L -> 500L becomes "7" -> "500".
					// A null key or value throws NullPointerException on unboxing.
					String key = Long.toString(pairs.getKey());
					String value = Long.toString(pairs.getValue());
					newParams.put(key, value);
				}
			}
			return initSDK(newParams, sdkParam);
		} catch (UnsatisfiedLinkError e) {
			if (m_Logcallback != null) {
				m_Logcallback.nativeLog(3, "load sdk so fail");
			}
			Log.e(TAG, "load sdk so fail ");
			e.printStackTrace();
			return false;
		}
	}

	public void onConnectedEvent(long sessionId, long param1, long param2) {
		YYAccessTransSDK.getInstance().notifyConnected(sessionId, param1,
				param2);
	}

	public void onClosedEvent(long sessionId) {
		YYAccessTransSDK.getInstance().notifyClosed(sessionId);
	}

	public void onConnectTimeoutEvent(long sessionId) {
		YYAccessTransSDK.getInstance().notifyConnectTimeout(sessionId);
	}

	public void onTransTimeoutEvent(long sessionId) {
		YYAccessTransSDK.getInstance().notifyTransTimeout(sessionId);
	}

	public void onAckEvent(long sessionId, long unackedCount) {
		YYAccessTransSDK.getInstance().notifyAck(sessionId, unackedCount);
	}

	public void onReadDataEvent(long sessionId) {
		YYAccessTransSDK.getInstance().notifyReadData(sessionId);
	}

	public static void nativeLogCallback(int level, String msg) {
		if (m_Logcallback != null) {
			m_Logcallback.nativeLog(level, msg);
		}
	}

	public native boolean initSDK(Map<String, String> initParams, long sdkParam);

	public native int startConnect(byte[] ipstr, long sdkParam);

	public native void close(long sessionId);

	public native boolean setSessionConfig(long sessionId, long key,
			long value);

	public native void sendData(long sessionId, byte[] data);

	public native byte[] recvData(long sessionId, long recvBufferLen);
}
