/*
 * Delivers the same six lifecycle events through sendMessage rather than eval, each as a
 * parameterless call template with an empty argument map.
 */
package com.duowan.makefriends.common.provider.jbridge.jbridge2js;

import java.util.HashMap;
import java.util.Map;

import net.jbridge.common.JBridgeCallback;

public class IJBridgePageStatusCallback_CommonJBridge_SendMessage_Impl implements IJBridgePageStatusCallback {
    /**
     * The only state: set in the constructor and shared by all six methods.
     */
    private JBridgeCallback jbridgeCallback;

    public IJBridgePageStatusCallback_CommonJBridge_SendMessage_Impl(JBridgeCallback callback) {
        this.jbridgeCallback = callback;
    }

    public void appEnterActive() {
        // A new empty map is built per call; the template lists no parameters, so nothing is put
        // in it.
        Map args = new HashMap();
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
        // Only the template string differs between the six methods; the empty map and the trailing
        // 0 are the same in each.
        this.jbridgeCallback.sendMessage("webViewWillDestroy()", args, 0);
    }
}
