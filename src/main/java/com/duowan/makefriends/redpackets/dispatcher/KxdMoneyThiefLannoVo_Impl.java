/*
 * Adapts KxdMoneyThiefProto messages to the KxdMoneyThiefLannoVo base. Each overridden hook casts
 * its Object argument to that proto and delegates to a protected helper. The helpers parse bytes
 * with parseFrom, serialize with MessageNano, take the header seqid as the context and the version
 * field as the receive uri. A per-instance AtomicLong supplies the sequence contexts.
 */
package com.duowan.makefriends.redpackets.dispatcher;

import com.duowan.makefriends.common.protocol.nano.KxdMoneyThief;
import com.google.protobuf.nano.MessageNano;

import java.util.concurrent.atomic.AtomicLong;

public class KxdMoneyThiefLannoVo_Impl extends KxdMoneyThiefLannoVo {

    /**
     * Starts at 0, so getSeqContext returns 0 before any increment and the first
     * incrementAndGetSeqContext returns 1.
     */
    private AtomicLong sequence = new AtomicLong();

    @Override
    protected byte[] toByteArray(Object object) {
        return onStealMoneyNotify2((KxdMoneyThief.KxdMoneyThiefProto)object);
    }

    @Override
    protected Object buildProto(byte[] data) throws Exception {
        return parseProto(data);
    }

    @Override
    protected Object getProtoContext(Object object) {
        return extractContext((KxdMoneyThief.KxdMoneyThiefProto)object);
    }

    @Override
    protected int getReceiveUri(Object object) {
        return extractReceiveUri((KxdMoneyThief.KxdMoneyThiefProto)object);
    }

    @Override
    public Object getSeqContext() {
        return currentSeqContext();
    }

    @Override
    public Object incrementAndGetSeqContext() {
        return nextSeqContext();
    }

    protected KxdMoneyThief.KxdMoneyThiefProto parseProto(byte[] data) throws Exception {
        return KxdMoneyThief.KxdMoneyThiefProto.parseFrom(data);
    }

    protected byte[] onStealMoneyNotify2(KxdMoneyThief.KxdMoneyThiefProto object) {
        return MessageNano.toByteArray(object);
    }

    protected Long extractContext(KxdMoneyThief.KxdMoneyThiefProto object) {
        return object.header.getSeqid();
    }

    public Long nextSeqContext() {
        return sequence.incrementAndGet();
    }

    public Long currentSeqContext() {
        return sequence.get();
    }

    protected int extractReceiveUri(KxdMoneyThief.KxdMoneyThiefProto object) {
        // The receive uri comes from the proto's version field, not from its header.
        return object.version;
    }
}
