package com.garvato.core.ent;

import com.garvato.core.ICoreService;
import com.garvato.core.ent.protos.EntMessage;

/**
 * Sends ent messages on the app's ent service; each send gives the request's context key
 * (null when nothing was sent), which cancelRequest takes.
 */
public interface EntService extends ICoreService {
    String sendRequest(EntMessage message);

    String sendRequest(EntMessage message, RetryPolicy policy);

    String request(EntMessage message, RetryPolicy policy);

    void cancelRequest(String context);

    IEntClient.SvcConnectState getSvcConnectStateEx();
}
