package com.garvato.core.ent;

/**
 * How long an ent request waits for its reply and how often it is sent again.
 */
public interface RetryPolicy {
    int getCurrentTimeout();

    int getCurrentRetryCount();

    /** When the request was first sent (ms), put in the envelope header. */
    long getTimestamp();

    /** Prepares the next try; throws the error when no try is left. */
    void retry(EntError error) throws EntError;
}
