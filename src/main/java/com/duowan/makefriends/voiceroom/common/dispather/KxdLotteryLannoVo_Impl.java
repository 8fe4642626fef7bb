/*
 * Adapts KxdLottery.KxdLotteryProto messages to the byte and object hooks of the KxdLotteryLannoVo
 * base. Bytes are parsed into a proto, protos are serialized with MessageNano, and the receive uri
 * and sequence context are read from the proto's messageType and header seqid. Outgoing sequence
 * values come from a per-instance counter.
 */
package com.duowan.makefriends.voiceroom.common.dispather;

import com.duowan.makefriends.common.protocol.nano.KxdLottery;
import com.google.protobuf.nano.MessageNano;

import java.util.concurrent.atomic.AtomicLong;

public class KxdLotteryLannoVo_Impl extends KxdLotteryLannoVo {

    /**
     * Starts at 0, so the first incrementAndGetSeq returns 1; AtomicLong keeps concurrent
     * increments distinct.
     */
    private AtomicLong sequence = new AtomicLong();

    @Override
    protected Object buildProto(byte[] bytes) throws Exception {
        return parseProto(bytes);
    }

    @Override
    protected byte[] toByteArray(Object object) {
        // The cast is unchecked, so any object that is not a KxdLotteryProto throws
        // ClassCastException.
        return serializeProto((KxdLottery.KxdLotteryProto) object);
    }

    @Override
    protected int getReceiveUri(Object object) {
        return extractUri((KxdLottery.KxdLotteryProto) object);
    }

    @Override
    protected Object getProtoContext(Object object) {
        return extractSeq((KxdLottery.KxdLotteryProto) object);
    }

    @Override
    public Object incrementAndGetSeqContext() {
        return incrementAndGetSeq();
    }

    @Override
    public Object getSeqContext() {
        return currentSeq();
    }

    protected KxdLottery.KxdLotteryProto parseProto(byte[] bytes) throws Exception{
        return KxdLottery.KxdLotteryProto.parseFrom(bytes);
    }

    protected byte[] serializeProto(KxdLottery.KxdLotteryProto proto) {
        return MessageNano.toByteArray(proto);
    }

    protected Long extractSeq(KxdLottery.KxdLotteryProto proto) {
        return proto.header.getSeqid();
    }

    public Long incrementAndGetSeq() {
        return sequence.incrementAndGet();
    }

    public Long currentSeq() {
        return sequence.get();
    }

    protected int extractUri(KxdLottery.KxdLotteryProto proto) {
        // The routing uri here is the messageType field rather than a header value.
        return proto.messageType;
    }
}
