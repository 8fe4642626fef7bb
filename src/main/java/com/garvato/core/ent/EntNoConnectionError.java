package com.garvato.core.ent;

/**
 * The request could not be sent: no network.
 */
public class EntNoConnectionError extends EntError {
    public EntNoConnectionError(String message) {
        super(message);
    }
}
