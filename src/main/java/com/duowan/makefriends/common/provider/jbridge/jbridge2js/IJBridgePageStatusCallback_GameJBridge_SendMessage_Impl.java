/*
 * Sends six lifecycle events to the page via sendMessage, each as a parameterless call template
 * with an empty argument map. The messages match those of the CommonJBridge sendMessage
 * implementation exactly.
 */
package com.duowan.makefriends.common.provider.jbridge.jbridge2js;

import java.util.HashMap;
import java.util.Map;

import net.jbridge.common.JBridgeCallback;

public class IJBridgePageStatusCallback_GameJBridge_SendMessage_Impl implements IJBridgePageStatusCallback {
    private JBridgeCallback jbridgeCallback;

    public IJBridgePageStatusCallback_GameJBridge_SendMessage_Impl(JBridgeCallback callback) {
        this.jbridgeCallback = callback;
    }

    public void appEnterActive() {
        Map args = new HashMap();
        // The template carries no parameters, so the fresh map is left empty; a map is still
        // passed rather than null.
        this.jbridgeCallback.sendMessage("appEnterActive()", args, 0);
    }

    public void appEnterForeground() {
        Map args = new HashMap();
        this.jbridgeCallback.sendMessage("appEnterForeground()", args, 0);
    }

    public void webViewWillAppear() {
        Map args = new HashMap();
        this.jbridgeCallback.sendMessage("webViewWillAppear()", args, 0);
    }

    public void appEnterBackground() {
        Map args = new HashMap();
        this.jbridgeCallback.sendMessage("appEnterBackground()", args, 0);
    }

    public void webViewWillDisappear() {
        Map args = new HashMap();
        this.jbridgeCallback.sendMessage("webViewWillDisappear()", args, 0);
    }

    public void webViewWillDestroy() {
        Map args = new HashMap();
        // Only the template string differs between the six methods; the map and the trailing 0 are
        // built the same way in each.
        this.jbridgeCallback.sendMessage("webViewWillDestroy()", args, 0);
    }
}
