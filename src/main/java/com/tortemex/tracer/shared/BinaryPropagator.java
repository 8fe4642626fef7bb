/*
 * Satisfies the Propagator interface for ByteBuffer carriers without moving any context: inject
 * writes nothing and extract always returns null.
 */
package com.tortemex.tracer.shared;

import java.nio.ByteBuffer;

class BinaryPropagator implements Propagator {

  @Override
  public SpanContext extract(Object carrier) {
    // Any non-ByteBuffer carrier throws ClassCastException at this cast.
    return extractBinary((ByteBuffer)carrier);
  }

  @Override
  public void inject(SpanContext spanContext, Object carrier) {
    injectBinary(spanContext, (ByteBuffer)carrier);
  }

  public void injectBinary(SpanContext context, ByteBuffer carrier) {
    // Binary injection is a no-op
  }

  public SpanContext extractBinary(ByteBuffer carrier) {
    // Binary extraction yields no context
    return null;
  }
}
