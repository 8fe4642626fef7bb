package com.garvato.core.ent;

/**
 * A failed ent request, handed to the clients' onError.
 */
public class EntError extends Exception {
    public EntError() {
    }

    public EntError(String message) {
        super(message);
    }
}
