/*
 * Accumulates request counters for one path. addSuccess counts a request and adds its latency,
 * addError counts a failure without latency, and add merges totals from elsewhere. An average
 * latency is therefore totalLatency divided by successCount.
 */
package com.yy.httpproxy.stats;

public class Performance {
    public String path;
    /**
     * success request count.
     */
    public long successCount;
    /**
     * error request count.
     */
    public long errorCount;
    /**
     * total request latency.
     */
    public long totalLatency;

    public void addError() {
        errorCount++;
    }

    public void addSuccess(long latency) {
        successCount++;
        totalLatency += latency;
    }

    @Override
    public String toString() {
        return "Performance{" + "successCount=" + successCount + ", errorCount="
                + errorCount + ", totalLatency=" + totalLatency + '}';
    }

    /**
     * The int arguments widen to long before adding, so the running totals can exceed the int
     * range.
     */
    public void add(int successCount, int errorCount, int totalLatency) {
        this.successCount += successCount;
        this.errorCount += errorCount;
        this.totalLatency += totalLatency;
    }
}
