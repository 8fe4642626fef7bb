/*
 * Carries six lifecycle events to the page as guarded eval calls with no arguments, using the same
 * script text as the Common and Game variants so the page's handlers need not tell them apart.
 */
package com.duowan.makefriends.common.provider.jbridge.jbridge2js;

import net.jbridge.common.JBridgeCallback;

public class IJBridgePageStatusCallback_SingleGameJBridge_Impl implements IJBridgePageStatusCallback {
    private JBridgeCallback jbridgeCallback;

    public IJBridgePageStatusCallback_SingleGameJBridge_Impl(JBridgeCallback callback) {
        this.jbridgeCallback = callback;
    }

    public void appEnterActive() {
        // The guard checks window for the handler first, so an undefined handler yields no call
        // and no error.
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
        // Like the other methods, this only evaluates script; nothing is cleared or released here.
        this.jbridgeCallback.eval("if(window.webViewWillDestroy) webViewWillDestroy()");
    }
}
