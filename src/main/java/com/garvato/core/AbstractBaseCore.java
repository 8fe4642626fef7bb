package com.garvato.core;

import android.content.Context;

import com.garvato.core.ent.EntService;
import com.garvato.core.ent.protos.EntMessage;

/**
 * Base of the cores that CoreManager2 creates: their clients' events and their ent requests.
 */
public abstract class AbstractBaseCore {

    public Context getContext() {
        return CoreManager3.getContext();
    }

    protected void notifyClients(Class<?> clientClass, String methodName, Object... args) {
        CoreManager3.notifyClients(clientClass, methodName, args);
    }

    /** Sends the request on the app's ent service; gives its context key or null. */
    protected String sendEntRequest(EntMessage request) {
        EntService service = CoreManager2.getCore(EntService.class);
        return service == null ? null : service.sendRequest(request);
    }
}
