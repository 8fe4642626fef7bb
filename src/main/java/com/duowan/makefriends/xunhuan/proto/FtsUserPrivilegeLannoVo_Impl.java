/*
 * Handles FtsUserProto for the queue: bytes in and out go through protobuf nano, the uri field
 * decides where a received message goes, and an atomic counter numbers outgoing requests. The
 * overrides that take Object cast it to FtsUserProto, so only that message type can pass through
 * this queue.
 */
package com.duowan.makefriends.xunhuan.proto;

import com.duowan.makefriends.common.protocol.nano.FtsUser;
import com.google.protobuf.nano.MessageNano;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Binds the generic queue to FtsUserProto (what LannoVoBuilder looks up for FtsUserPrivilegeLannoVo).
 * Responses are paired with requests by the header's seqid (@LannoVoClass protoContextLiteral).
 */
public class FtsUserPrivilegeLannoVo_Impl extends FtsUserPrivilegeLannoVo {
    /**
     * Begins at 0; incrementAndGet hands out 1, 2, 3 and so on, and no two callers share a number.
     */
    private AtomicLong seqCounter = new AtomicLong();

    protected FtsUser.FtsUserProto parseProto(byte[] bytes) throws Exception {
        return FtsUser.FtsUserProto.parseFrom(bytes);
    }

    protected byte[] serializeProto(FtsUser.FtsUserProto proto) {
        return MessageNano.toByteArray(proto);
    }

    protected int getUri(FtsUser.FtsUserProto proto) {
        return proto.uri;
    }

    /**
     * proto.header must be set, or this throws NullPointerException.
     */
    protected Long getProtoSeq(FtsUser.FtsUserProto proto) {
        return proto.header.getSeqid();
    }

    @Override
    protected int getReceiveUri(Object proto) {
        return getUri((FtsUser.FtsUserProto) proto);
    }

    @Override
    protected Object buildProto(byte[] packet) throws Exception {
        return parseProto(packet);
    }

    /**
     * Casts before serializing, so passing a message of another type throws ClassCastException.
     */
    @Override
    protected byte[] toByteArray(Object proto) {
        return serializeProto((FtsUser.FtsUserProto) proto);
    }

    @Override
    protected Object getProtoContext(Object proto) {
        return getProtoSeq((FtsUser.FtsUserProto) proto);
    }

    public Long nextSeq() {
        return seqCounter.incrementAndGet();
    }

    /**
     * Peeks at the last sequence given out; before any request it is 0.
     */
    public Long currentSeq() {
        return seqCounter.get();
    }

    @Override
    public Object incrementAndGetSeqContext() {
        return nextSeq();
    }

    @Override
    public Object getSeqContext() {
        return currentSeq();
    }
}
