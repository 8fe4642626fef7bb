/*
 * Gives the current room info string to page JavaScript by evaluating a call to
 * window.getCurrentRoomInfoCallback. The call runs only when the page defines that function.
 */
package com.duowan.makefriends.common.provider.jbridge.jbridge2js;

import org.json.JSONObject;

public class IJBridgeVoiceRoomCallback_CommonJBridge_Impl implements IJBridgeVoiceRoomCallback{

	private net.jbridge.common.JBridgeCallback callback;

	public IJBridgeVoiceRoomCallback_CommonJBridge_Impl(net.jbridge.common.JBridgeCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void getCurrentRoomInfoCallback(String roomInfoMap) {
		// Quoting passes the whole string as one escaped string literal, so its structure is not
		// read as script.
		callback.eval("if(window.getCurrentRoomInfoCallback) getCurrentRoomInfoCallback(" + JSONObject.quote(roomInfoMap) + ")");
	}


}
