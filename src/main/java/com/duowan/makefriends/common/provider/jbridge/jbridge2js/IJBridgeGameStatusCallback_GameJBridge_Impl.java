/*
 * Signals two parameterless events to the page, each by evaluating a guarded call of the
 * same-named JavaScript function.
 */
package com.duowan.makefriends.common.provider.jbridge.jbridge2js;

import net.jbridge.common.JBridgeCallback;

public class IJBridgeGameStatusCallback_GameJBridge_Impl implements IJBridgeGameStatusCallback {
    private JBridgeCallback jbridgeCallback;

    public IJBridgeGameStatusCallback_GameJBridge_Impl(JBridgeCallback callback) {
        this.jbridgeCallback = callback;
    }

    public void onPKGameExit() {
        // The window guard keeps the evaluation harmless when the page has not defined the
        // handler.
        this.jbridgeCallback.eval("if(window.onPKGameExit) onPKGameExit()");
    }

    public void onPKGameReady() {
        this.jbridgeCallback.eval("if(window.onPKGameReady) onPKGameReady()");
    }
}
