/*
 * Gives the untyped queue what it needs for FtsFansProto: parsing and serializing with protobuf
 * nano, a uri read from the message's uri field, and a sequence counter for outgoing requests. The
 * Object-typed overrides cast to FtsFansProto, so any other message type fails with
 * ClassCastException.
 */
package com.duowan.makefriends.xunhuan.proto;

import com.duowan.makefriends.common.protocol.nano.FtsFans;
import com.google.protobuf.nano.MessageNano;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Binds the generic queue to FtsFansProto (what LannoVoBuilder looks up for FtsFansLannoVo).
 * Responses are paired with requests by the header's seqid (@LannoVoClass protoContextLiteral).
 */
public class FtsFansLannoVo_Impl extends FtsFansLannoVo {
    /**
     * There is one counter per queue instance; incrementAndGet makes the first sequence 1 and
     * keeps concurrent callers distinct.
     */
    private AtomicLong seqCounter = new AtomicLong();

    /**
     * Invalid bytes throw from parseFrom and reach the caller of buildProto.
     */
    protected FtsFans.FtsFansProto parseProto(byte[] bytes) throws Exception {
        return FtsFans.FtsFansProto.parseFrom(bytes);
    }

    protected byte[] serializeProto(FtsFans.FtsFansProto proto) {
        return MessageNano.toByteArray(proto);
    }

    protected int getUri(FtsFans.FtsFansProto proto) {
        return proto.uri;
    }

    /**
     * proto.header must be set, or this throws NullPointerException.
     */
    protected Long getProtoSeq(FtsFans.FtsFansProto proto) {
        return proto.header.getSeqid();
    }

    @Override
    protected int getReceiveUri(Object proto) {
        return getUri((FtsFans.FtsFansProto) proto);
    }

    @Override
    protected Object buildProto(byte[] packet) throws Exception {
        return parseProto(packet);
    }

    @Override
    protected byte[] toByteArray(Object proto) {
        return serializeProto((FtsFans.FtsFansProto) proto);
    }

    @Override
    protected Object getProtoContext(Object proto) {
        return getProtoSeq((FtsFans.FtsFansProto) proto);
    }

    public Long nextSeq() {
        return seqCounter.incrementAndGet();
    }

    public Long currentSeq() {
        return seqCounter.get();
    }

    /**
     * Advances the counter; getSeqContext below only reads it, so calling that one gives no new
     * number.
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
