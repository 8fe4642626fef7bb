package com.bratevik.sess;

import com.bratevik.base.ProtoRequest;
import com.bratevik.login.LoginInfo;
import com.bratevik.outlet.SessionApi;
import com.bratevik.protomgr.ProtoMgrImpl;

/**
 * The session module as ProtoMgrImpl owns it: the channel session (SessionImpl) that the SDK's
 * session packets (module type 1) are dispatched to, and that sends the app's session requests.
 */
public class SessionListener extends SessionImpl implements SessionApi {

    public SessionListener(ProtoMgrImpl mgr) {
        super(mgr);
    }

    /** A packet of the session module: cmd is its type, data its payload. */
    public void dispatch(int modType, int cmd, byte[] data) {
        onEvent(modType, cmd, data);
    }

    /** Sends a request of the app's own session protocol; the SDK's answer code, -1 for none. */
    public int send(ProtoRequest request) {
        return sendRequest(request);
    }

    /** The uid the session runs under: the logged-in user. */
    public long getUid() {
        return LoginInfo.getInstance().getUid();
    }
}
