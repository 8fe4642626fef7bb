// Stand-in for the JBridge library (net.jbridge): the base of the bridges. The generated <Bridge>_Impl
// subclass routes page messages (onJsToBridge) to the bridge's fields and answers through jBridgeCallback.
package net.jbridge.runtime;

import net.jbridge.common.JBridgeCallback;

import java.util.Map;

public abstract class BaseJBridge {
    protected JBridgeContext bridgeContext;
    protected JBridgeCallback jBridgeCallback;

    public JBridgeContext getBridgeContext() {
        return bridgeContext;
    }

    public JBridgeCallback getJBridgeCallback() {
        return jBridgeCallback;
    }

    public void setJBridgeCallback(JBridgeCallback callback) {
        jBridgeCallback = callback;
    }

    protected abstract void onJsToBridge(String method, Map<String, Object> params, Integer callId);

    protected abstract Object onJsToBridgeSync(String method, Map<String, Object> params, Integer callId);

    public abstract String getInjectSendMessageJs();

    public abstract String getInjectOnReceiveMessageJs();
}
