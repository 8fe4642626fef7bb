/*
 * Receives each connectivity change as the old and the new state, sent only when the two differ.
 */
package com.garvato.core.utils;

import com.garvato.core.ICoreClient;

/**
 * Told when the network connectivity changes.
 */
public interface IConnectivityClient extends ICoreClient {
    void onConnectivityChange(IConnectivityCore.ConnectivityState previousState,
                              IConnectivityCore.ConnectivityState currentState);
}
