package com.yy.mobile.ui.utils.js.bridge;

/**
 * Javascript method's handler interface definition
 *
 */
public interface JsHandler {
    /**
     * Js method handler
     *
     * @param data data params
     * @param callback js callback
     */
    void handle(Object data, JsCallback callback);
}
