/*
 * Reports an upload result code and message to page JavaScript by evaluating a guarded call to
 * window.unifiedResultToWeb.
 */
package com.duowan.makefriends.common.provider.jbridge.jbridge2js;

import org.json.JSONObject;

public class IJBridgeUploadImgCallback_CommonJBridge_Impl implements IJBridgeUploadImgCallback{

	private net.jbridge.common.JBridgeCallback callback;

	public IJBridgeUploadImgCallback_CommonJBridge_Impl(net.jbridge.common.JBridgeCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void unifiedResultToWeb(int eCode, String message) {
		// eCode is joined as a bare number and message is quoted, e.g. unifiedResultToWeb(0,
		// "ok").
		callback.eval("if(window.unifiedResultToWeb) unifiedResultToWeb(" + eCode + ", " + JSONObject.quote(message) + ")");
	}


}
