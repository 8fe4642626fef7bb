/*
 * Sends an upload result to the web side through the bridge callback's sendMessage. Unlike the
 * setting callbacks, it keys its values by name.
 */
package com.duowan.makefriends.common.provider.jbridge.jbridge2js;

import java.util.HashMap;
import java.util.Map;

public class IJBridgeUploadImgCallback_CommonJBridge_SendMessage_Impl implements IJBridgeUploadImgCallback {

	private net.jbridge.common.JBridgeCallback callback;

	public IJBridgeUploadImgCallback_CommonJBridge_SendMessage_Impl(net.jbridge.common.JBridgeCallback callback) {
		this.callback = callback;
	}

	@Override
	public void unifiedResultToWeb(int eCode, String message) {
        Map<String, Object> parms = new HashMap<String, Object>();
        // The keys type and msg must match the argument names in the expression, so eCode travels
        // under type and message under msg.
        parms.put("type", eCode);
        parms.put("msg", message);
		callback.sendMessage("unifiedResultToWeb(type, msg)", parms, 0);
	}


}
