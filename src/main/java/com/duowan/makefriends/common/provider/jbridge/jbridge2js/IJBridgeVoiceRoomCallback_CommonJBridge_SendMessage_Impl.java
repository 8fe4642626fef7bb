/*
 * Delivers current room info to the web side through the bridge callback's sendMessage, with 0 as
 * the last parameter.
 */
package com.duowan.makefriends.common.provider.jbridge.jbridge2js;

import java.util.HashMap;
import java.util.Map;

public class IJBridgeVoiceRoomCallback_CommonJBridge_SendMessage_Impl implements IJBridgeVoiceRoomCallback{

	private net.jbridge.common.JBridgeCallback callback;

	public IJBridgeVoiceRoomCallback_CommonJBridge_SendMessage_Impl(net.jbridge.common.JBridgeCallback callback) {
		this.callback = callback;
	}

	@Override
	public void getCurrentRoomInfoCallback(String roomInfoMap) {
        Map<String, Object> parms = new HashMap<String, Object>();
        // The key roomInfo, not arg0, is the name used inside the expression string, so the two
        // must change together.
        parms.put("roomInfo", roomInfoMap);
		callback.sendMessage("getCurrentRoomInfoCallback(roomInfo)", parms, 0);
	}


}
