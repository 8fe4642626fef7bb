package com.yy.mobile.ui.utils.js.bridge;

/**
 * Answer channel of a WebViewJavascriptBridge message (WVJSBridgeClient): onResponse carries the
 * data back to the page's callback; onHandlerNotFound reports that the page named a handler the
 * other side does not have (a no-op unless the channel cares, as ApiChannel's own answers do not).
 */
public interface ResponseCallback {

    void onResponse(Object data);

    default void onHandlerNotFound(String callbackId, String handlerName) {
    }
}
