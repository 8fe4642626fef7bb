/*
 * Signals the same two parameterless events via sendMessage; each call sends its template together
 * with a fresh empty argument map.
 */
package com.duowan.makefriends.common.provider.jbridge.jbridge2js;

import java.util.HashMap;
import java.util.Map;

import net.jbridge.common.JBridgeCallback;

public class IJBridgeGameStatusCallback_GameJBridge_SendMessage_Impl implements IJBridgeGameStatusCallback {
    private JBridgeCallback jbridgeCallback;

    public IJBridgeGameStatusCallback_GameJBridge_SendMessage_Impl(JBridgeCallback callback) {
        this.jbridgeCallback = callback;
    }

    public void onPKGameExit() {
        Map args = new HashMap();
        // The map stays empty because the template takes no parameters, but a map object is still
        // passed rather than null.
        this.jbridgeCallback.sendMessage("onPKGameExit()", args, 0);
    }

    public void onPKGameReady() {
        Map args = new HashMap();
        this.jbridgeCallback.sendMessage("onPKGameReady()", args, 0);
    }
}
