package com.garvato.core.ent;

/**
 * Timeout, number of resends and backoff of an ent request: each resend waits the timeout
 * grown by the backoff multiplier (timeout += timeout * backoff).
 */
public class EntRetryPolicy implements RetryPolicy {
    public static final int DEFAULT_TIMEOUT_MS = 10000;
    public static final int DEFAULT_MAX_RETRIES = 1;
    public static final float DEFAULT_BACKOFF_MULT = 1f;

    private int currentTimeout;
    private int currentRetryCount;
    private final int maxRetries;
    private final float backoffMultiplier;
    private final boolean keepTimestamp;
    private long timestamp;

    public EntRetryPolicy() {
        this(DEFAULT_TIMEOUT_MS, DEFAULT_MAX_RETRIES, DEFAULT_BACKOFF_MULT);
    }

    public EntRetryPolicy(int timeoutMs, int maxRetries, float backoffMultiplier) {
        this(timeoutMs, maxRetries, backoffMultiplier, true);
    }

    /**
     * @param keepTimestamp whether resends carry the first send's timestamp (true) or a new one
     */
    public EntRetryPolicy(int timeoutMs, int maxRetries, float backoffMultiplier, boolean keepTimestamp) {
        this.currentTimeout = timeoutMs;
        this.maxRetries = maxRetries;
        this.backoffMultiplier = backoffMultiplier;
        this.keepTimestamp = keepTimestamp;
        this.timestamp = System.currentTimeMillis();
    }

    @Override
    public int getCurrentTimeout() {
        return currentTimeout;
    }

    @Override
    public int getCurrentRetryCount() {
        return currentRetryCount;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public void retry(EntError error) throws EntError {
        currentRetryCount++;
        currentTimeout += (int) (currentTimeout * backoffMultiplier);
        if (!keepTimestamp) {
            timestamp = System.currentTimeMillis();
        }
        if (currentRetryCount > maxRetries) {
            throw error;
        }
    }
}
