package com.garvato.core;

/**
 * Marker of the client interfaces that cores notify through CoreManager (notifyClients and
 * its other names).
 */
public interface ICoreClient {
}
