package net.lannovo;

/**
 * Retry policy for a Proto.
 */
public interface ProtoRetryPolicy {
    /**
     * Returns the current timeout.
     */
    int getCurrentTimeout();

    /**
     * Returns the current retry count.
     */
    int getCurrentRetryCount();

    /**
     * Prepares for the next retry.
     *
     * @param error The error of the last attempt.
     */
    void retry(ProtoException error) throws ProtoException;
}
