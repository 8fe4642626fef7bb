/*
 * Returns a nickname to the page via sendMessage, where the value travels in the map under nick,
 * the name the template gives its parameter.
 */
package com.duowan.makefriends.common.provider.jbridge.jbridge2js;

import java.util.HashMap;
import java.util.Map;

import net.jbridge.common.JBridgeCallback;

public class IJBridgePersonalCallback_CommonJBridge_SendMessage_Impl implements IJBridgePersonalCallback {
    private JBridgeCallback jbridgeCallback;

    public IJBridgePersonalCallback_CommonJBridge_SendMessage_Impl(JBridgeCallback callback) {
        this.jbridgeCallback = callback;
    }

    public void getUserNicknameCallback(String arg0) {
        Map args = new HashMap();
        args.put("nick", arg0);
        // The map key and the template parameter are both nick, so the value is bound by name
        // rather than position.
        this.jbridgeCallback.sendMessage("getUserNicknameCallback(nick)", args, 0);
    }
}
