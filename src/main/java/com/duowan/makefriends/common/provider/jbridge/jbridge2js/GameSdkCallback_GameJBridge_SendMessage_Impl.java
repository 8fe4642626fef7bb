/*
 * Sends the real-name certification result to the page as a call template with one mapped argument
 * rather than as evaluated script.
 */
package com.duowan.makefriends.common.provider.jbridge.jbridge2js;

import java.util.HashMap;
import java.util.Map;

import net.jbridge.common.JBridgeCallback;

public class GameSdkCallback_GameJBridge_SendMessage_Impl implements GameSdkCallback {
    private JBridgeCallback jbridgeCallback;

    public GameSdkCallback_GameJBridge_SendMessage_Impl(JBridgeCallback callback) {
        this.jbridgeCallback = callback;
    }

    public void realNameCertificationCallback(int arg0) {
        Map args = new HashMap();
        // Autoboxing stores the int as an Integer in the raw map, under the key arg0 that the
        // template names.
        args.put("arg0", arg0);
        this.jbridgeCallback.sendMessage("realNameCertificationCallback(arg0)", args, 0);
    }
}
