/*
 * Adapts a trace-header protobuf to the dispatcher base class. Incoming header bytes are parsed
 * into an XHTraceProto, and the base class reads its sequence id as the context and its uri from
 * that. Outgoing headers are serialized back with MessageNano. Each instance keeps its own atomic
 * counter for sequence values: incrementAndGetSeqContext advances it, and getSeqContext reads it
 * without changing it.
 */
package com.duowan.makefriends.log.dispatcher;

import com.duowan.makefriends.common.protocol.nano.XhTrace;
import com.google.protobuf.nano.MessageNano;

import java.util.concurrent.atomic.AtomicLong;

public class XhTraceLannoVo_Impl extends XhTraceLannoVo {

    /**
     * Starts at 0, so the first incrementSeq returns 1. AtomicLong gives concurrent callers
     * distinct values.
     */
    private AtomicLong seqCounter = new AtomicLong();
    @Override
    protected Object buildProto(byte[] headerData) throws Exception {
        return parseProto(headerData);
    }

    @Override
    protected Object getProtoContext(Object headProto) {
        // The cast expects the object built by buildProto; any other type throws
        // ClassCastException.
        XhTrace.XHTraceProto proto = (XhTrace.XHTraceProto) headProto;
        return getProtoSeq(proto);
    }

    @Override
    protected int getReceiveUri(Object headProto) {
        XhTrace.XHTraceProto proto = (XhTrace.XHTraceProto) headProto;
        return getProtoUri(proto);
    }

    @Override
    public Object getSeqContext() {
        return currentSeq();
    }

    @Override
    public Object incrementAndGetSeqContext() {
        return incrementSeq();
    }

    @Override
    protected byte[] toByteArray(Object header) {
        return encodeProto((XhTrace.XHTraceProto) header);
    }

    protected XhTrace.XHTraceProto parseProto(byte[] headerBytes) throws Exception {
        XhTrace.XHTraceProto proto = XhTrace.XHTraceProto.parseFrom(headerBytes);
        return proto;
    }
    protected byte[] encodeProto(XhTrace.XHTraceProto proto) {
        return MessageNano.toByteArray(proto);
    }


    protected Long getProtoSeq(XhTrace.XHTraceProto proto) {
        // Boxed to Long so it fits the Object-typed context that the base class works with.
        return proto.header.getSeqid();
    }

    public Long incrementSeq() {
        long s = seqCounter.incrementAndGet();
        return s;
    }

    public Long currentSeq() {
        return seqCounter.get();
    }

    protected int getProtoUri(XhTrace.XHTraceProto proto) {
        return proto.uri;
    }
}
