/*
 * Reports a successful share through the bridge callback's sendMessage. The expression
 * shareSuccess() takes no arguments, so the parameter map it sends stays empty, and the last
 * argument is 0.
 */
package com.duowan.makefriends.common.provider.jbridge.jbridge2js;

import java.util.HashMap;
import java.util.Map;

public class IJBridgeShareCallback_GameJBridge_SendMessage_Impl implements IJBridgeShareCallback {

	private net.jbridge.common.JBridgeCallback callback;

	public IJBridgeShareCallback_GameJBridge_SendMessage_Impl(net.jbridge.common.JBridgeCallback callback) {
		this.callback = callback;
	}

	@Override
	public void shareSuccess() {
        Map<String, Object> parms = new HashMap<String, Object>();
		callback.sendMessage("shareSuccess()", parms, 0);
	}

}
