/*
 * Adapts the untyped queue to FtsTreasureProto from FtsWeekstar: every Object hook casts to that
 * class and delegates to a typed helper. Parsing and serializing use protobuf nano, received
 * messages are routed by their uri field, and outgoing requests are numbered by an atomic counter.
 */
package com.duowan.makefriends.xunhuan.proto;

import com.duowan.makefriends.common.protocol.nano.FtsWeekstar;
import com.google.protobuf.nano.MessageNano;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Binds the generic queue to FtsTreasureProto (what LannoVoBuilder looks up for FtsXhWeekStarLannoVo).
 * Responses are paired with requests by the header's seqid (@LannoVoClass protoContextLiteral).
 */
public class FtsXhWeekStarLannoVo_Impl extends FtsXhWeekStarLannoVo {
    /**
     * Per instance, starting at 0: the first nextSeq() gives 1, and concurrent callers always get
     * different values.
     */
    private AtomicLong seqCounter = new AtomicLong();

    protected FtsWeekstar.FtsTreasureProto parseProto(byte[] bytes) throws Exception {
        return FtsWeekstar.FtsTreasureProto.parseFrom(bytes);
    }

    protected byte[] serializeProto(FtsWeekstar.FtsTreasureProto proto) {
        return MessageNano.toByteArray(proto);
    }

    protected int getUri(FtsWeekstar.FtsTreasureProto proto) {
        return proto.uri;
    }

    /**
     * proto.header must be set, or this throws NullPointerException.
     */
    protected Long getProtoSeq(FtsWeekstar.FtsTreasureProto proto) {
        return proto.header.getSeqid();
    }

    /**
     * Any received object that is not an FtsTreasureProto fails here with ClassCastException.
     */
    @Override
    protected int getReceiveUri(Object proto) {
        return getUri((FtsWeekstar.FtsTreasureProto) proto);
    }

    @Override
    protected Object buildProto(byte[] packet) throws Exception {
        return parseProto(packet);
    }

    @Override
    protected byte[] toByteArray(Object proto) {
        return serializeProto((FtsWeekstar.FtsTreasureProto) proto);
    }

    @Override
    protected Object getProtoContext(Object proto) {
        return getProtoSeq((FtsWeekstar.FtsTreasureProto) proto);
    }

    public Long nextSeq() {
        return seqCounter.incrementAndGet();
    }

    /**
     * Reads without incrementing, so repeated calls return the same number until the next request
     * takes one.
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
