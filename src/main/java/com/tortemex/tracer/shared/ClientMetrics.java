/*
 * Accumulates dropped-span counts in an AtomicLong and reports them as a spans.dropped sample,
 * zeroing the total on each build.
 */
package com.tortemex.tracer.shared;

import com.tortemex.tracer.grpc.InternalMetrics;
import com.tortemex.tracer.grpc.MetricsSample;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Maintains client metrics. Currently used to collect the number of dropped spans.
 */
class ClientMetrics {

    private final AtomicLong droppedSpans;

    ClientMetrics() {
        droppedSpans = new AtomicLong(0);
    }

    void addDropped(int dropped) {
        if (dropped != 0) {
            droppedSpans.addAndGet(dropped);
        }
    }

    InternalMetrics buildMetrics() {

        return InternalMetrics.a().
                a(MetricsSample.a().
                        a("spans.dropped").
                        a(takeDroppedCount()).
                        a()
                ).a();
    }

    /**
     * Reading and zeroing in one atomic step means a concurrent drop lands in this report or the
     * next, never both.
     */
    private long takeDroppedCount() {
        return droppedSpans.getAndSet(0);
    }
}
