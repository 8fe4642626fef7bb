/*
 * Adapts the generic base class to XHTraceProto messages. The untyped override hooks cast their
 * argument to the proto and delegate to typed helpers that parse, serialize, and read the uri and
 * the header sequence id. A per-instance atomic counter supplies outgoing sequence values:
 * incrementAndGetSeqContext advances it, and getSeqContext reads it without change.
 */
package com.duowan.makefriends.settings.log.lannovo;

import com.duowan.makefriends.common.protocol.nano.XhTrace;
import com.google.protobuf.nano.MessageNano;

import java.util.concurrent.atomic.AtomicLong;

public class XhTraceLannoVo_Impl extends XhTraceLannoVo {
    /**
     * The counter starts at 0, so the first nextSeq returns 1 and the next returns 2. AtomicLong
     * keeps values unique when threads increment concurrently.
     */
    private AtomicLong seqCounter = new AtomicLong();

    protected XhTrace.XHTraceProto parseProto(byte[] data) throws Exception {
        return XhTrace.XHTraceProto.parseFrom(data);
    }

    protected byte[] serializeProto(XhTrace.XHTraceProto proto) {
        return MessageNano.toByteArray(proto);
    }

    protected int extractReceiveUri(XhTrace.XHTraceProto proto) {
        return proto.uri;
    }

    protected Long extractContext(XhTrace.XHTraceProto proto) {
        // The context of an incoming message is the sequence id read from its header.
        return proto.header.getSeqid();
    }

    public Long nextSeq() {
        return seqCounter.incrementAndGet();
    }

    public Long currentSeq() {
        return seqCounter.get();
    }

    @Override
    protected byte[] toByteArray(Object obj) {
        // The cast is unchecked, so an argument that is not an XHTraceProto throws
        // ClassCastException.
        return serializeProto((XhTrace.XHTraceProto) obj);
    }

    @Override
    protected Object buildProto(byte[] in) throws Exception {
        return parseProto(in);
    }

    @Override
    protected int getReceiveUri(Object in) {
        return extractReceiveUri((XhTrace.XHTraceProto) in);
    }

    @Override
    public Object getSeqContext() {
        // Returns the last value handed out, or 0 before any increment, without advancing the
        // counter.
        return currentSeq();
    }

    @Override
    public Object incrementAndGetSeqContext() {
        return nextSeq();
    }

    @Override
    protected Object getProtoContext(Object in) {
        return extractContext((XhTrace.XHTraceProto) in);
    }
}
