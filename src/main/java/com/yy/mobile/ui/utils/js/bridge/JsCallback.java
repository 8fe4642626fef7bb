package com.yy.mobile.ui.utils.js.bridge;

/**
 * Javascript method's callback interface definition
 *
 */
public interface JsCallback {
    /**
     * Return a js callback if success
     *
     * @param data data to return
     */
    void onResult(Object data);

    /**
     * Return a js callback if failed
     *
     * @param errorCode that errorCode
     * @param errorMsg  error message
     */
    void onError(String errorCode, String errorMsg);
}
