package com.yy.mobile.ui.utils.js.bridge;

/**
 * Handler of one named WebViewJavascriptBridge message (WVJSBridgeClient.registerHandler): data is a
 * JSONObject, JSONArray, String or null as the page sent it; the answer goes through callback.
 */
public interface MessageHandler {

    void handle(Object data, ResponseCallback callback);
}
