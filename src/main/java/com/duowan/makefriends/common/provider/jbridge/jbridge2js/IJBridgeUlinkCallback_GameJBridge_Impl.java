/*
 * Passes proxy events to page JavaScript through eval. Each script is guarded, so it runs only if
 * window defines the handler of the same name.
 */
package com.duowan.makefriends.common.provider.jbridge.jbridge2js;

import org.json.JSONObject;

public class IJBridgeUlinkCallback_GameJBridge_Impl implements IJBridgeUlinkCallback{

	private net.jbridge.common.JBridgeCallback callback;

	public IJBridgeUlinkCallback_GameJBridge_Impl(net.jbridge.common.JBridgeCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void proxyReceiveHook(String url, String headers, String httpMethod) {
		// Each of the three strings is quoted separately, so the page gets url, headers and
		// httpMethod as three string arguments in that order.
		callback.eval("if(window.proxyReceiveHook) proxyReceiveHook(" + JSONObject.quote(url) + ", " + JSONObject.quote(headers) + ", " + JSONObject.quote(httpMethod) + ")");
	}

	@Override
	public void proxyStateHook(int state) {
		// state is a bare number, e.g. 3 gives proxyStateHook(3).
		callback.eval("if(window.proxyStateHook) proxyStateHook(" + state + ")");
	}

}
