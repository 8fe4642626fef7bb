/*
 * Passes the certification result to the page through sendMessage, pairing the template parameter
 * arg0 with a same-named map entry.
 */
package com.duowan.makefriends.common.provider.jbridge.jbridge2js;

import java.util.HashMap;
import java.util.Map;

import net.jbridge.common.JBridgeCallback;

public class GameSdkCallback_SingleGameJBridge_SendMessage_Impl implements GameSdkCallback {
    private JBridgeCallback jbridgeCallback;

    public GameSdkCallback_SingleGameJBridge_SendMessage_Impl(JBridgeCallback callback) {
        this.jbridgeCallback = callback;
    }

    public void realNameCertificationCallback(int arg0) {
        Map args = new HashMap();
        args.put("arg0", arg0);
        // The template and the arguments go to the bridge in one call; the trailing 0 is the same
        // value every sendMessage call in these classes uses.
        this.jbridgeCallback.sendMessage("realNameCertificationCallback(arg0)", args, 0);
    }
}
