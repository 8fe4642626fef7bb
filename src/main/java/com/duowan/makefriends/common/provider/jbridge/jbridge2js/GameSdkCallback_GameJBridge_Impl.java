/*
 * Reports a real-name certification result to the page by evaluating a guarded JavaScript call
 * through the stored bridge callback.
 */
package com.duowan.makefriends.common.provider.jbridge.jbridge2js;

import net.jbridge.common.JBridgeCallback;

public class GameSdkCallback_GameJBridge_Impl implements GameSdkCallback {
    private JBridgeCallback jbridgeCallback;

    public GameSdkCallback_GameJBridge_Impl(JBridgeCallback callback) {
        this.jbridgeCallback = callback;
    }

    public void realNameCertificationCallback(int arg0) {
        // The int is appended as is, since a number is already a valid JS literal; for example 1
        // yields realNameCertificationCallback(1) inside the guard.
        this.jbridgeCallback.eval("if(window.realNameCertificationCallback) realNameCertificationCallback(" + arg0 + ")");
    }
}
