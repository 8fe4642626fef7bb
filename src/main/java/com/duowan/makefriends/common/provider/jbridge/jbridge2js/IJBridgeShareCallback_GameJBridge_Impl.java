/*
 * Signals a completed share to page JavaScript through eval. The script calls shareSuccess() only
 * if window defines it, so a page without that handler gets no error.
 */
package com.duowan.makefriends.common.provider.jbridge.jbridge2js;

public class IJBridgeShareCallback_GameJBridge_Impl implements IJBridgeShareCallback {

	private net.jbridge.common.JBridgeCallback callback;

	public IJBridgeShareCallback_GameJBridge_Impl(net.jbridge.common.JBridgeCallback callback) {
		this.callback = callback;
	}

	@Override
	public void shareSuccess() {
		callback.eval("if(window.shareSuccess) shareSuccess()");
	}

}
