/*
 * Forwards one string to the page's appGameExit handler via sendMessage, with the value stored
 * under the key arg0 that the call template names.
 */
package com.duowan.makefriends.common.provider.jbridge.jbridge2js;

import java.util.HashMap;
import java.util.Map;

import net.jbridge.common.JBridgeCallback;

public class IJBridgeGameExitCallback_SingleGameJBridge_SendMessage_Impl implements IJBridgeGameExitCallback {
    private JBridgeCallback jbridgeCallback;

    public IJBridgeGameExitCallback_SingleGameJBridge_SendMessage_Impl(JBridgeCallback callback) {
        this.jbridgeCallback = callback;
    }

    public void appGameExit(String arg0) {
        Map args = new HashMap();
        // The raw string goes into the map unescaped, unlike the eval variant which quotes it
        // before building script.
        args.put("arg0", arg0);
        this.jbridgeCallback.sendMessage("appGameExit(arg0)", args, 0);
    }
}
