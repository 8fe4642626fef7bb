/*
 * Adapts the Propagator interface to TextMap carriers by casting and forwarding both inject and
 * extract to TEXT_MAP, so header carriers are read and written exactly as that propagator handles
 * TextMap carriers.
 */
package com.tortemex.tracer.shared;

import io.opentracing.propagation.TextMap;

class HttpHeadersPropagator implements Propagator {

  @Override
  public SpanContext extract(Object carrier) {
    return extractHeaders((TextMap)carrier);
  }

  @Override
  public void inject(SpanContext spanContext, Object carrier) {
    injectHeaders(spanContext, (TextMap)carrier);
  }

  public void injectHeaders(SpanContext context, TextMap carrier) {
    // Delegates to the text map propagator
    TEXT_MAP.inject(context, carrier);
  }

  public SpanContext extractHeaders(TextMap carrier) {
    // Delegates to the text map propagator
    return TEXT_MAP.extract(carrier);
  }
}
