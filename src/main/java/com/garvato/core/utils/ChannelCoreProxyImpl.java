/*
 * Forwards each client event straight to CoreManager3.notifyClients, with its class, method name
 * and arguments unchanged.
 */
package com.garvato.core.utils;

import com.garvato.core.CoreManager3;

/**
 * Passes each event on to CoreManager's clients (on the main thread).
 */
public class ChannelCoreProxyImpl implements ChannelCoreProxy {
    @Override
    public void notifyClients(Class<?> clientClass, String methodName, Object... args) {
        CoreManager3.notifyClients(clientClass, methodName, args);
    }

    /**
     * postToClients and invoke behave exactly like notifyClients; neither adds queuing or
     * threading of its own.
     */
    @Override
    public void postToClients(Class<?> clientClass, String methodName, Object... args) {
        CoreManager3.notifyClients(clientClass, methodName, args);
    }

    @Override
    public void invoke(Class<?> clientClass, String methodName, Object... args) {
        CoreManager3.notifyClients(clientClass, methodName, args);
    }
}
