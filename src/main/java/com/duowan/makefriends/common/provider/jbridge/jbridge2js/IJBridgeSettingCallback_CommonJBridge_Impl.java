/*
 * Answers seven page queries by evaluating guarded JavaScript calls, one per result. Six results
 * are strings escaped with JSONObject.quote, while the push flag is a boolean appended directly,
 * so every script stays valid.
 */
package com.duowan.makefriends.common.provider.jbridge.jbridge2js;

import net.jbridge.common.JBridgeCallback;

import org.json.JSONObject;

public class IJBridgeSettingCallback_CommonJBridge_Impl implements IJBridgeSettingCallback {
    private JBridgeCallback jbridgeCallback;

    public IJBridgeSettingCallback_CommonJBridge_Impl(JBridgeCallback callback) {
        this.jbridgeCallback = callback;
    }

    public void getClipboardTextCallback(String arg0) {
        // Clipboard text can hold quotes or line breaks, which quoting escapes so the script still
        // parses.
        this.jbridgeCallback.eval("if(window.getClipboardTextCallback) getClipboardTextCallback(" + JSONObject.quote(arg0) + ")");
    }

    public void getIMEICallback(String arg0) {
        this.jbridgeCallback.eval("if(window.getIMEICallback) getIMEICallback(" + JSONObject.quote(arg0) + ")");
    }

    public void getHDIDCallback(String arg0) {
        this.jbridgeCallback.eval("if(window.getHDIDCallback) getHDIDCallback(" + JSONObject.quote(arg0) + ")");
    }

    public void getAppVersionCallback(String arg0) {
        this.jbridgeCallback.eval("if(window.getAppVersionCallback) getAppVersionCallback(" + JSONObject.quote(arg0) + ")");
    }

    public void getMacCallback(String arg0) {
        this.jbridgeCallback.eval("if(window.getMacCallback) getMacCallback(" + JSONObject.quote(arg0) + ")");
    }

    public void getYYIDCallback(String arg0) {
        this.jbridgeCallback.eval("if(window.getYYIDCallback) getYYIDCallback(" + JSONObject.quote(arg0) + ")");
    }

    public void getSystemPushCallback(boolean arg0) {
        // Java renders a boolean as true or false, both valid JS literals, so no quoting is
        // needed; true yields getSystemPushCallback(true).
        this.jbridgeCallback.eval("if(window.getSystemPushCallback) getSystemPushCallback(" + arg0 + ")");
    }
}
