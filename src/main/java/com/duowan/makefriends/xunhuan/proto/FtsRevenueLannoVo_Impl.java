/*
 * Converts FtsRevenueProto messages to and from bytes and gives the generic queue two values per
 * message: the uri, read from msgType, and the pairing context, read from the header's seqid. The
 * Object-typed overrides cast to FtsRevenueProto and forward to the typed helpers, so any other
 * message type fails with ClassCastException. A per-instance atomic counter hands out request
 * sequence numbers.
 */
package com.duowan.makefriends.xunhuan.proto;

import com.duowan.makefriends.common.protocol.nano.FtsRevenue;
import com.google.protobuf.nano.MessageNano;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Binds the generic queue to FtsRevenueProto (what LannoVoBuilder looks up for FtsRevenueLannoVo).
 * The uri is the message's command field. Responses are paired with requests by the header's seqid (@LannoVoClass protoContextLiteral).
 */
public class FtsRevenueLannoVo_Impl extends FtsRevenueLannoVo {
    /**
     * Per-instance counter starting at 0; the atomic increment keeps concurrent requests from
     * receiving the same number.
     */
    private AtomicLong seqCounter = new AtomicLong();

    protected FtsRevenue.FtsRevenueProto parseProto(byte[] bytes) throws Exception {
        return FtsRevenue.FtsRevenueProto.parseFrom(bytes);
    }

    protected byte[] serializeProto(FtsRevenue.FtsRevenueProto proto) {
        return MessageNano.toByteArray(proto);
    }

    protected int getUri(FtsRevenue.FtsRevenueProto proto) {
        return proto.msgType;
    }

    protected Long getProtoSeq(FtsRevenue.FtsRevenueProto proto) {
        // The header must be set, since the seqid is read through it.
        return proto.header.getSeqid();
    }

    @Override
    protected int getReceiveUri(Object proto) {
        return getUri((FtsRevenue.FtsRevenueProto) proto);
    }

    @Override
    protected Object buildProto(byte[] packet) throws Exception {
        return parseProto(packet);
    }

    @Override
    protected byte[] toByteArray(Object proto) {
        return serializeProto((FtsRevenue.FtsRevenueProto) proto);
    }

    @Override
    protected Object getProtoContext(Object proto) {
        return getProtoSeq((FtsRevenue.FtsRevenueProto) proto);
    }

    public Long nextSeq() {
        // The first call returns 1, then 2, and so on.
        return seqCounter.incrementAndGet();
    }

    public Long currentSeq() {
        // Does not advance: 0 before any request, else the last number issued.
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
