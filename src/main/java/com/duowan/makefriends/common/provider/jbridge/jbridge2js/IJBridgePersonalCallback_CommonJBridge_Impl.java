/*
 * Returns a nickname string to the page by evaluating a guarded getUserNicknameCallback call with
 * the value quoted as a JS literal.
 */
package com.duowan.makefriends.common.provider.jbridge.jbridge2js;

import net.jbridge.common.JBridgeCallback;

import org.json.JSONObject;

public class IJBridgePersonalCallback_CommonJBridge_Impl implements IJBridgePersonalCallback {
    private JBridgeCallback jbridgeCallback;

    public IJBridgePersonalCallback_CommonJBridge_Impl(JBridgeCallback callback) {
        this.jbridgeCallback = callback;
    }

    public void getUserNicknameCallback(String arg0) {
        // Quoting keeps a nickname that contains quotes or line breaks as one string argument.
        this.jbridgeCallback.eval("if(window.getUserNicknameCallback) getUserNicknameCallback(" + JSONObject.quote(arg0) + ")");
    }
}
