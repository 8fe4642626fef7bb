/*
 * Hands each setting result to the web side through the wrapped bridge callback's sendMessage.
 * Every method stores its single value under the key arg0 in a new map and sends an expression
 * naming that key, always with 0 as the third argument.
 */
package com.duowan.makefriends.common.provider.jbridge.jbridge2js;

import java.util.HashMap;
import java.util.Map;

public class IJBridgeSettingCallback_SingleGameJBridge_SendMessage_Impl implements IJBridgeSettingCallback{

	private net.jbridge.common.JBridgeCallback callback;

	public IJBridgeSettingCallback_SingleGameJBridge_SendMessage_Impl(net.jbridge.common.JBridgeCallback callback) {
		this.callback = callback;
	}

	@Override
	public void getClipboardTextCallback(String content) {
        // Builds a fresh map per call, so no state carries over between calls. The value goes in
        // unescaped, unlike the eval variants, which run it through JSONObject.quote.
        Map<String, Object> parms = new HashMap<String, Object>();
        parms.put("arg0", content);
		// arg0 in the expression string is the same as the map key, so a rename must touch both.
		callback.sendMessage("getClipboardTextCallback(arg0)", parms, 0);
	}

	@Override
	public void getIMEICallback(String imei) {
        Map<String, Object> parms = new HashMap<String, Object>();
        parms.put("arg0", imei);
		callback.sendMessage("getIMEICallback(arg0)", parms, 0);
	}

	@Override
	public void getHDIDCallback(String hdid) {
        Map<String, Object> parms = new HashMap<String, Object>();
        parms.put("arg0", hdid);
		callback.sendMessage("getHDIDCallback(arg0)", parms, 0);
	}

	@Override
	public void getAppVersionCallback(String version) {
        Map<String, Object> parms = new HashMap<String, Object>();
        parms.put("arg0", version);
		callback.sendMessage("getAppVersionCallback(arg0)", parms, 0);

	}

	@Override
	public void getMacCallback(String mac) {
		Map<String, Object> parms = new HashMap<String, Object>();
		parms.put("arg0", mac);
		callback.sendMessage("getMacCallback(arg0)", parms, 0);
	}

	@Override
	public void getYYIDCallback(String yyid) {
		Map<String, Object> parms = new HashMap<String, Object>();
		parms.put("arg0", yyid);
		callback.sendMessage("getYYIDCallback(arg0)", parms, 0);
	}

	@Override
	public void getSystemPushCallback(boolean open) {
		Map<String, Object> parms = new HashMap<String, Object>();
		// Autoboxing stores the flag as a Boolean object in the Object-valued map.
		parms.put("arg0", open);
		callback.sendMessage("getSystemPushCallback(arg0)", parms, 0);
	}


}
