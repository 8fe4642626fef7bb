/*
 * Sends each setting result to page JavaScript as an eval'd script string through the wrapped
 * bridge callback. Each method calls a window function of the same name, but only when the page
 * defines that function.
 */
package com.duowan.makefriends.common.provider.jbridge.jbridge2js;

import org.json.JSONObject;

public class IJBridgeSettingCallback_SingleGameJBridge_Impl implements IJBridgeSettingCallback{

	private net.jbridge.common.JBridgeCallback callback;

	public IJBridgeSettingCallback_SingleGameJBridge_Impl(net.jbridge.common.JBridgeCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void getClipboardTextCallback(String content) {
		// Quoting escapes the content and wraps it in double quotes, so arbitrary text stays a
		// single string argument inside the generated script.
		callback.eval("if(window.getClipboardTextCallback) getClipboardTextCallback(" + JSONObject.quote(content) + ")");
	}

	@Override
	public void getIMEICallback(String imei) {
		callback.eval("if(window.getIMEICallback) getIMEICallback(" + JSONObject.quote(imei) + ")");
	}

	@Override
	public void getHDIDCallback(String hdid) {
		callback.eval("if(window.getHDIDCallback) getHDIDCallback(" + JSONObject.quote(hdid) + ")");
	}

	@Override
	public void getAppVersionCallback(String version) {
		callback.eval("if(window.getAppVersionCallback) getAppVersionCallback(" + JSONObject.quote(version) + ")");
	}

	@Override
	public void getMacCallback(String mac) {
		callback.eval("if(window.getMacCallback) getMacCallback(" + JSONObject.quote(mac) + ")");
	}

	@Override
	public void getYYIDCallback(String yyid) {
		callback.eval("if(window.getYYIDCallback) getYYIDCallback(" + JSONObject.quote(yyid) + ")");
	}

	@Override
	public void getSystemPushCallback(boolean open) {
		// The boolean is not quoted, so the page receives true or false, not a string.
		callback.eval("if(window.getSystemPushCallback) getSystemPushCallback(" + open + ")");
	}


}
