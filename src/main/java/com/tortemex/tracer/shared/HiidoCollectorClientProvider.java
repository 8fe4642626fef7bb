/*
 * Creates HiidoCollectorClient instances from a tracer and options through the provider hooks, and
 * keeps one eagerly created provider in a static field.
 */
package com.tortemex.tracer.shared;

public class HiidoCollectorClientProvider extends CollectorClientProvider {
    private static HiidoCollectorClientProvider instance = new HiidoCollectorClientProvider();

    @Override
    CollectorClient a(AbstractTracer tracer, Options options) {
        return new HiidoCollectorClient(tracer, options);
    }

    @Override
    protected int b() {
        return 3;
    }
}
