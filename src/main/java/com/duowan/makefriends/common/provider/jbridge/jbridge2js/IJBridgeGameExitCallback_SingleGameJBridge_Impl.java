/*
 * Forwards one string to the page's appGameExit function by evaluating a guarded script call built
 * from quoted text.
 */
package com.duowan.makefriends.common.provider.jbridge.jbridge2js;

import net.jbridge.common.JBridgeCallback;

import org.json.JSONObject;

public class IJBridgeGameExitCallback_SingleGameJBridge_Impl implements IJBridgeGameExitCallback {
    private JBridgeCallback jbridgeCallback;

    public IJBridgeGameExitCallback_SingleGameJBridge_Impl(JBridgeCallback callback) {
        this.jbridgeCallback = callback;
    }

    public void appGameExit(String arg0) {
        // Quoting escapes arg0 into a JS string literal; for input ab the script becomes
        // if(window.appGameExit) appGameExit("ab").
        this.jbridgeCallback.eval("if(window.appGameExit) appGameExit(" + JSONObject.quote(arg0) + ")");
    }
}
