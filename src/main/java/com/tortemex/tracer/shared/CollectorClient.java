package com.tortemex.tracer.shared;

import com.tortemex.tracer.grpc.ReportRequest;
import com.tortemex.tracer.grpc.ReportResponse;

/**
 * CollectorClient provides an abstraction around the collector service.
 */
abstract class CollectorClient {
    /**
     * Sends a batch of reports to the collector.
     *
     * @param  request Reports to send to the collector.
     * @return Response from the collector.
     */
    abstract ReportResponse report(ReportRequest request);

    /**
     * Starts the underlying client, if necessary.
     */
    abstract void start();

    /**
     * Shuts down the client
     */
    abstract void shutdown();
}
