package com.garvato.core.utils;

import com.garvato.core.ICoreService;

/**
 * The device's network connectivity; a change is told to IConnectivityClient.onConnectivityChange.
 */
public interface IConnectivityCore extends ICoreService {
    enum ConnectivityState {
        NetworkUnavailable,
        ConnectedViaWifi,
        ConnectedViaMobile,
        ConnectedViaOther,
    }

    ConnectivityState getConnectivityState();
}
