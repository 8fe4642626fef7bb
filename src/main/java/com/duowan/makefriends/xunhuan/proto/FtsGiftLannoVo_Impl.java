/*
 * Converts FtsGiftProto messages to and from bytes and gives the generic queue two values per
 * message: the uri, read from msgType, and the pairing context, read from the header's seqid. The
 * Object-typed overrides cast to FtsGiftProto and forward to the typed helpers, so any other
 * message type fails with ClassCastException. A per-instance atomic counter hands out request
 * sequence numbers.
 */
package com.duowan.makefriends.xunhuan.proto;

import com.duowan.makefriends.common.protocol.nano.FtsGift;
import com.google.protobuf.nano.MessageNano;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Binds the generic queue to FtsGiftProto (what LannoVoBuilder looks up for FtsGiftLannoVo).
 * The uri is the message's command field. Responses are paired with requests by the header's seqid (@LannoVoClass protoContextLiteral).
 */
public class FtsGiftLannoVo_Impl extends FtsGiftLannoVo {
    /**
     * Starts at 0 and is shared by every caller of this instance; the atomic increment keeps
     * concurrent requests from getting the same number.
     */
    private AtomicLong seqCounter = new AtomicLong();

    protected FtsGift.FtsGiftProto parseProto(byte[] bytes) throws Exception {
        return FtsGift.FtsGiftProto.parseFrom(bytes);
    }

    protected byte[] serializeProto(FtsGift.FtsGiftProto proto) {
        return MessageNano.toByteArray(proto);
    }

    protected int getUri(FtsGift.FtsGiftProto proto) {
        return proto.msgType;
    }

    protected Long getProtoSeq(FtsGift.FtsGiftProto proto) {
        // Reads through the header, so a message whose header is unset cannot be paired.
        return proto.header.getSeqid();
    }

    @Override
    protected int getReceiveUri(Object proto) {
        return getUri((FtsGift.FtsGiftProto) proto);
    }

    @Override
    protected Object buildProto(byte[] packet) throws Exception {
        return parseProto(packet);
    }

    @Override
    protected byte[] toByteArray(Object proto) {
        return serializeProto((FtsGift.FtsGiftProto) proto);
    }

    @Override
    protected Object getProtoContext(Object proto) {
        return getProtoSeq((FtsGift.FtsGiftProto) proto);
    }

    public Long nextSeq() {
        // The first call returns 1, the next 2, and so on.
        return seqCounter.incrementAndGet();
    }

    public Long currentSeq() {
        // The last number issued, or 0 before any request.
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
