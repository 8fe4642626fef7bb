/*
 * Sends proxy events to the web side through the bridge callback's sendMessage. Each method fills
 * a new map with keys arg0, arg1 and so on. These keys are the argument names in the call
 * expression it sends, and 0 is the last parameter.
 */
package com.duowan.makefriends.common.provider.jbridge.jbridge2js;

import java.util.HashMap;
import java.util.Map;

public class IJBridgeUlinkCallback_GameJBridge_SendMessage_Impl implements IJBridgeUlinkCallback{

	private net.jbridge.common.JBridgeCallback callback;

	public IJBridgeUlinkCallback_GameJBridge_SendMessage_Impl(net.jbridge.common.JBridgeCallback callback) {
		this.callback = callback;
	}

	@Override
	public void proxyReceiveHook(String url, String headers, String httpMethod) {
        Map<String, Object> parms = new HashMap<String, Object>();
        parms.put("arg0", url);
        parms.put("arg1", headers);
        parms.put("arg2", httpMethod);
		// Argument order in the expression is what places url, headers and httpMethod in first,
		// second and third position.
		callback.sendMessage("proxyReceiveHook(arg0, arg1, arg2)", parms, 0);
	}

	@Override
	public void proxyStateHook(int state) {
        Map<String, Object> parms = new HashMap<String, Object>();
        // The int is autoboxed to Integer for the Object-valued map.
        parms.put("arg0", state);
		callback.sendMessage("proxyStateHook(arg0)", parms, 0);
	}


}
