package com.garvato.core.ent;

/**
 * No reply came within the retry policy's timeouts.
 */
public class EntTimeoutError extends EntError {
    public EntTimeoutError() {
        super("ent request timeout");
    }
}
