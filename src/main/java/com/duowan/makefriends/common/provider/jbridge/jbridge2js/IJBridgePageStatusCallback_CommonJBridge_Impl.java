/*
 * Notifies the page of six lifecycle events, each by evaluating a guarded call to the JavaScript
 * function of the same name. None takes arguments and no state changes between calls, so the order
 * the page sees depends only on when the caller invokes these methods.
 */
package com.duowan.makefriends.common.provider.jbridge.jbridge2js;

import net.jbridge.common.JBridgeCallback;

public class IJBridgePageStatusCallback_CommonJBridge_Impl implements IJBridgePageStatusCallback {
    private JBridgeCallback jbridgeCallback;

    public IJBridgePageStatusCallback_CommonJBridge_Impl(JBridgeCallback callback) {
        this.jbridgeCallback = callback;
    }

    public void appEnterActive() {
        // Every method here follows this pattern: if the page has no such window function the
        // script does nothing, so a page may define only the handlers it needs.
        this.jbridgeCallback.eval("if(window.appEnterActive) appEnterActive()");
    }

    public void appEnterForeground() {
        this.jbridgeCallback.eval("if(window.appEnterForeground) appEnterForeground()");
    }

    public void webViewWillAppear() {
        this.jbridgeCallback.eval("if(window.webViewWillAppear) webViewWillAppear()");
    }

    public void appEnterBackground() {
        this.jbridgeCallback.eval("if(window.appEnterBackground) appEnterBackground()");
    }

    public void webViewWillDisappear() {
        this.jbridgeCallback.eval("if(window.webViewWillDisappear) webViewWillDisappear()");
    }

    public void webViewWillDestroy() {
        this.jbridgeCallback.eval("if(window.webViewWillDestroy) webViewWillDestroy()");
    }
}
