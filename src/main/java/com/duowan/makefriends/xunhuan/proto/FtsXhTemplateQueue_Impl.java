/*
 * Lets the generic queue work with FtsXHTemplateProto. The Object overrides cast to that class and
 * call typed helpers, which parse with protobuf nano, serialize, and read the uri field for
 * routing and the header seqid for pairing. New sequence numbers come from an atomic per-instance
 * counter.
 */
package com.duowan.makefriends.xunhuan.proto;

import com.duowan.makefriends.common.protocol.nano.FtsXhtemplate;
import com.google.protobuf.nano.MessageNano;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Binds the generic queue to FtsXHTemplateProto (what LannoVoBuilder looks up for FtsXhTemplateQueue).
 * Responses are paired with requests by the header's seqid (@LannoVoClass protoContextLiteral).
 */
public class FtsXhTemplateQueue_Impl extends FtsXhTemplateQueue {
    /**
     * Starts at 0, so sequences run 1, 2, 3 and so on; atomic increments keep them unique across
     * threads.
     */
    private AtomicLong seqCounter = new AtomicLong();

    protected FtsXhtemplate.FtsXHTemplateProto parseProto(byte[] bytes) throws Exception {
        return FtsXhtemplate.FtsXHTemplateProto.parseFrom(bytes);
    }

    protected byte[] serializeProto(FtsXhtemplate.FtsXHTemplateProto proto) {
        return MessageNano.toByteArray(proto);
    }

    protected int getUri(FtsXhtemplate.FtsXHTemplateProto proto) {
        return proto.uri;
    }

    /**
     * proto.header must be set, or this throws NullPointerException.
     */
    protected Long getProtoSeq(FtsXhtemplate.FtsXHTemplateProto proto) {
        return proto.header.getSeqid();
    }

    @Override
    protected int getReceiveUri(Object proto) {
        return getUri((FtsXhtemplate.FtsXHTemplateProto) proto);
    }

    /**
     * Malformed packets make parseFrom throw, and buildProto lets that exception propagate.
     */
    @Override
    protected Object buildProto(byte[] packet) throws Exception {
        return parseProto(packet);
    }

    @Override
    protected byte[] toByteArray(Object proto) {
        return serializeProto((FtsXhtemplate.FtsXHTemplateProto) proto);
    }

    @Override
    protected Object getProtoContext(Object proto) {
        return getProtoSeq((FtsXhtemplate.FtsXHTemplateProto) proto);
    }

    public Long nextSeq() {
        return seqCounter.incrementAndGet();
    }

    public Long currentSeq() {
        return seqCounter.get();
    }

    /**
     * This is the only place a new number is taken. getSeqContext reads the same counter without
     * moving it and returns 0 before the first request.
     */
    @Override
    public Object incrementAndGetSeqContext() {
        return nextSeq();
    }

    @Override
    public Object getSeqContext() {
        return currentSeq();
    }
}
