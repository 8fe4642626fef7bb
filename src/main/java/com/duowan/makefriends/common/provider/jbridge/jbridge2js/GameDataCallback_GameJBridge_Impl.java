/*
 * Pushes two string results into page JavaScript by building a guarded function call as script
 * text and handing it to the stored bridge callback's eval.
 */
package com.duowan.makefriends.common.provider.jbridge.jbridge2js;

import net.jbridge.common.JBridgeCallback;

import org.json.JSONObject;

public class GameDataCallback_GameJBridge_Impl implements GameDataCallback {
    private JBridgeCallback jbridgeCallback;

    public GameDataCallback_GameJBridge_Impl(JBridgeCallback callback) {
        this.jbridgeCallback = callback;
    }

    public void onPKGameQueryConfigRes(String arg0) {
        // JSONObject.quote turns arg0 into a double-quoted, escaped JS string literal, so embedded
        // quotes or newlines stay inside the argument instead of breaking the script.
        this.jbridgeCallback.eval("if(window.onPKGameQueryConfigRes) onPKGameQueryConfigRes(" + JSONObject.quote(arg0) + ")");
    }

    public void onGameExtraInfo(String arg0) {
        this.jbridgeCallback.eval("if(window.onGameExtraInfo) onGameExtraInfo(" + JSONObject.quote(arg0) + ")");
    }
}
