/*
 * Evaluates a guarded realNameCertificationCallback call in the page, building exactly the same
 * script text as the GameJBridge counterpart.
 */
package com.duowan.makefriends.common.provider.jbridge.jbridge2js;

import net.jbridge.common.JBridgeCallback;

public class GameSdkCallback_SingleGameJBridge_Impl implements GameSdkCallback {
    private JBridgeCallback jbridgeCallback;

    public GameSdkCallback_SingleGameJBridge_Impl(JBridgeCallback callback) {
        this.jbridgeCallback = callback;
    }

    public void realNameCertificationCallback(int arg0) {
        // The window check makes the call a no-op when the page defines no such function, instead
        // of a script error.
        this.jbridgeCallback.eval("if(window.realNameCertificationCallback) realNameCertificationCallback(" + arg0 + ")");
    }
}
