package com.garvato.core.utils;

import com.garvato.core.ICoreService;

/**
 * Hands a core's events to the registered clients (CoreManager's client events); postToClients
 * and invoke name the same call.
 */
public interface ChannelCoreProxy extends ICoreService {
    void notifyClients(Class<?> clientClass, String methodName, Object... args);

    void postToClients(Class<?> clientClass, String methodName, Object... args);

    void invoke(Class<?> clientClass, String methodName, Object... args);
}
