/*
 * Reports the same two events as the eval-based variant, but gives the bridge a call template plus
 * an argument map instead of finished script text.
 */
package com.duowan.makefriends.common.provider.jbridge.jbridge2js;

import java.util.HashMap;
import java.util.Map;

import net.jbridge.common.JBridgeCallback;

public class GameDataCallback_GameJBridge_SendMessage_Impl implements GameDataCallback {
    /**
     * Set once in the constructor and used by both methods; nothing else is stored between calls.
     */
    private JBridgeCallback jbridgeCallback;

    public GameDataCallback_GameJBridge_SendMessage_Impl(JBridgeCallback callback) {
        this.jbridgeCallback = callback;
    }

    public void onPKGameQueryConfigRes(String arg0) {
        Map args = new HashMap();
        args.put("arg0", arg0);
        // The template names its parameter arg0 and the map stores the value under that same key,
        // so the two stay paired.
        this.jbridgeCallback.sendMessage("onPKGameQueryConfigRes(arg0)", args, 0);
    }

    public void onGameExtraInfo(String arg0) {
        Map args = new HashMap();
        args.put("arg0", arg0);
        this.jbridgeCallback.sendMessage("onGameExtraInfo(arg0)", args, 0);
    }
}
