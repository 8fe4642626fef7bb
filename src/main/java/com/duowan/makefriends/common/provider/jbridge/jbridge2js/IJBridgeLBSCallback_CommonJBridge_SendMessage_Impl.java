/*
 * Sends two strings to the page's lbsCallback via sendMessage, binding them by name instead of by
 * position.
 */
package com.duowan.makefriends.common.provider.jbridge.jbridge2js;

import java.util.HashMap;
import java.util.Map;

import net.jbridge.common.JBridgeCallback;

public class IJBridgeLBSCallback_CommonJBridge_SendMessage_Impl implements IJBridgeLBSCallback {
    private JBridgeCallback jbridgeCallback;

    public IJBridgeLBSCallback_CommonJBridge_SendMessage_Impl(JBridgeCallback callback) {
        this.jbridgeCallback = callback;
    }

    public void lbsCallback(String arg0, String arg1) {
        Map args = new HashMap();
        args.put("city", arg0);
        args.put("province", arg1);
        // arg0 is stored as city and arg1 as province, matching the parameter names written in the
        // template in that order.
        this.jbridgeCallback.sendMessage("lbsCallback(city, province)", args, 0);
    }
}
