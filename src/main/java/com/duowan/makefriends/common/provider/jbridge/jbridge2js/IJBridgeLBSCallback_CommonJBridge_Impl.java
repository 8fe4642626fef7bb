/*
 * Hands two strings to the page's lbsCallback function by evaluating a guarded call with both
 * values quoted as JS string literals.
 */
package com.duowan.makefriends.common.provider.jbridge.jbridge2js;

import net.jbridge.common.JBridgeCallback;

import org.json.JSONObject;

public class IJBridgeLBSCallback_CommonJBridge_Impl implements IJBridgeLBSCallback {
    private JBridgeCallback jbridgeCallback;

    public IJBridgeLBSCallback_CommonJBridge_Impl(JBridgeCallback callback) {
        this.jbridgeCallback = callback;
    }

    public void lbsCallback(String arg0, String arg1) {
        // The arguments are positional: arg0 comes first and arg1 second, joined by a comma and
        // space, so swapping them changes what the page receives.
        this.jbridgeCallback.eval("if(window.lbsCallback) lbsCallback(" + JSONObject.quote(arg0) + ", " + JSONObject.quote(arg1) + ")");
    }
}
