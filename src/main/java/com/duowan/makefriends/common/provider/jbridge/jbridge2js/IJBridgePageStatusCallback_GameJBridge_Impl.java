/*
 * Carries six lifecycle events to the page as guarded eval calls, one per method with no
 * arguments. The script text matches the CommonJBridge implementation word for word, so a page
 * handler behaves the same whichever of the two classes calls it.
 */
package com.duowan.makefriends.common.provider.jbridge.jbridge2js;

import net.jbridge.common.JBridgeCallback;

public class IJBridgePageStatusCallback_GameJBridge_Impl implements IJBridgePageStatusCallback {
    private JBridgeCallback jbridgeCallback;

    public IJBridgePageStatusCallback_GameJBridge_Impl(JBridgeCallback callback) {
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
        // Like the other five methods, this one only evaluates script; it keeps no record that the
        // page is being destroyed.
        this.jbridgeCallback.eval("if(window.webViewWillDestroy) webViewWillDestroy()");
    }
}
