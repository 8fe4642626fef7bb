// Stand-in for the JBridge library (net.jbridge): how native code answers the page, by running script (Eval)
// or by posting a message to the page's message handler (SendMessage).
package net.jbridge.common;

import java.util.Map;

public interface JBridgeCallback {

    enum InvokeType {
        Eval,
        SendMessage
    }

    InvokeType invokeType();

    void eval(String script);

    void sendMessage(String type, Map<String, Object> msg, int tag);
}
