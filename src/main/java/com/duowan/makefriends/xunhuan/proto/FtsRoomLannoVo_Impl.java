/*
 * Plugs FtsRoomProto into the generic queue. Incoming bytes are parsed into it and outgoing ones
 * are serialized from it. Its uri field routes received messages, and its header seqid is read
 * back to match the number given out by incrementAndGetSeqContext. Each Object override casts to
 * FtsRoomProto before delegating.
 */
package com.duowan.makefriends.xunhuan.proto;

import com.duowan.makefriends.common.protocol.nano.FtsRoom;
import com.google.protobuf.nano.MessageNano;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Binds the generic queue to FtsRoomProto (what LannoVoBuilder looks up for FtsRoomLannoVo).
 * Responses are paired with requests by the header's seqid (@LannoVoClass protoContextLiteral).
 */
public class FtsRoomLannoVo_Impl extends FtsRoomLannoVo {
    /**
     * Per instance and atomic: the first request gets sequence 1 and the second gets 2, with no
     * repeats under concurrent sends.
     */
    private AtomicLong seqCounter = new AtomicLong();

    protected FtsRoom.FtsRoomProto parseProto(byte[] bytes) throws Exception {
        return FtsRoom.FtsRoomProto.parseFrom(bytes);
    }

    protected byte[] serializeProto(FtsRoom.FtsRoomProto proto) {
        return MessageNano.toByteArray(proto);
    }

    protected int getUri(FtsRoom.FtsRoomProto proto) {
        return proto.uri;
    }

    /**
     * proto.header must be set, or this throws NullPointerException.
     */
    protected Long getProtoSeq(FtsRoom.FtsRoomProto proto) {
        return proto.header.getSeqid();
    }

    @Override
    protected int getReceiveUri(Object proto) {
        return getUri((FtsRoom.FtsRoomProto) proto);
    }

    @Override
    protected Object buildProto(byte[] packet) throws Exception {
        return parseProto(packet);
    }

    @Override
    protected byte[] toByteArray(Object proto) {
        return serializeProto((FtsRoom.FtsRoomProto) proto);
    }

    @Override
    protected Object getProtoContext(Object proto) {
        return getProtoSeq((FtsRoom.FtsRoomProto) proto);
    }

    public Long nextSeq() {
        return seqCounter.incrementAndGet();
    }

    /**
     * Returns the latest sequence without taking a new one; it is still 0 if no request has taken
     * one.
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
