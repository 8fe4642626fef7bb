/*
 * Forwards ent sends and cancels to the v2 core of ServiceSetupHelper.ENT_SERVICE. When no core
 * exists, a send returns null and a cancel does nothing. The svc channel state is tracked from
 * ISvcDataClient events that the constructor subscribes to.
 */
package com.garvato.core.ent;

import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager3;
import com.garvato.core.ServiceSetupHelper;
import com.garvato.core.ent.protos.EntMessage;
import com.garvato.core.ent.v2.EntCore;
import com.garvato.core.ent.v2.EntCoreManagerImpl;

/**
 * The ent service of the app: sends through the v2 ent core of ServiceSetupHelper.ENT_SERVICE
 * and keeps the svc channel state that new ent cores start from.
 */
public class EntServiceImpl implements EntService {
    /**
     * volatile so a read from any thread sees the value of the latest channel event; stays
     * STATE_INIT until the first event.
     */
    private volatile IEntClient.SvcConnectState state = IEntClient.SvcConnectState.STATE_INIT;

    public EntServiceImpl() {
        // This registration is what routes onSvcChannelState to this instance; without it state
        // never leaves STATE_INIT.
        CoreManager3.addClient(this);
    }

    @CoreEvent(coreClientClass = ISvcDataClient.class)
    public void onSvcChannelState(int state) {
        this.state = IEntClient.SvcConnectState.toSvcConnectState(state);
    }

    private EntCore core() {
        // Looked up on each call rather than cached, so a core made or replaced later is the one
        // used.
        return EntCoreManagerImpl.getInstance().getCore(ServiceSetupHelper.ENT_SERVICE);
    }

    @Override
    public String sendRequest(EntMessage message) {
        EntCore core = core();
        return core == null ? null : core.sendRequest(message);
    }

    @Override
    public String sendRequest(EntMessage message, RetryPolicy policy) {
        EntCore core = core();
        return core == null ? null : core.send(message, policy);
    }

    @Override
    public String request(EntMessage message, RetryPolicy policy) {
        // Same as the two-argument sendRequest.
        return sendRequest(message, policy);
    }

    @Override
    public void cancelRequest(String context) {
        EntCore core = core();
        // A null context comes from a send that found no core, so there is nothing to remove.
        if (core != null && context != null) {
            core.removeContext(context);
        }
    }

    @Override
    public IEntClient.SvcConnectState getSvcConnectStateEx() {
        return state;
    }
}
