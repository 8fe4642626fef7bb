package com.yy.mobile.ui.utils.js.bridge;

/**
 * Javascript bridge API
 *
 */
public interface JsBridge {
    /**
     * register this JsBridge
     *
     * @param method method name
     */
    void register(String method);

    /**
     * add an js handler
     *
     * @param method  method name
     * @param handler handler of js method
     */
    void addHandler(String method, JsHandler handler);

    /**
     * remove an js handler
     *
     * @param method method name
     */
    void removeHandler(String method);

    /**
     * remove all js handlers
     *
     * @param method method name
     */
    void removeHandlers(String method);

    /**
     * native call a specific js method to transfer callback
     *
     * @param method method name
     * @param params params
     */
    void callJs(String method, Object params);

    /**
     * native call a specific js method to transfer callback
     *
     * @param method   method name
     * @param params   params
     * @param callback js callback
     */
    void callJs(String method, Object params, JsCallback callback);

    /**
     * Lifecycle hooks the host forwards to the bridge. Each implementation decides what pausing
     * and destroying release.
     */
    void onPause();

    /**
     * After this call, the bridge should not be used for further calls.
     */
    void onDestroy();

    /**
     * Dispatch event
     *
     * @param eventName event name
     * @param data      event data
     */
    void dispatchEvent(String eventName, String data);
}
