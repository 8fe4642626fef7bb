/*
 * Receives session events, each keyed by a session id, relayed by the notify methods of
 * YYAccessTransSDK.
 */
package com.yy.yyaccesstranssdk;

public interface YYEventCallback {
	void onConnectedEvent(long sessionId, long param1, long param2);

	void onClosedEvent(long sessionId);

	void onConnectTimeoutEvent(long sessionId);

	void onTransTimeoutEvent(long sessionId);

	void onAckEvent(long sessionId, long unackedCount);

	void onReadDataEvent(long sessionId);
}
