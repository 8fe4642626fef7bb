package com.yy.mobile.http;

/**
 * retry declares RequestError, so a call may end with that error thrown.
 */
public interface RetryPolicy {

    /**
     * Returns the current timeout.
     */
    public int getCurrentTimeout();

    /**
     * Returns the current retry count.
     */
    public int getCurrentRetryCount();

    /**
     * Prepares for the next retry.
     */
    public void retry(Request request, RequestError error) throws RequestError;
}
