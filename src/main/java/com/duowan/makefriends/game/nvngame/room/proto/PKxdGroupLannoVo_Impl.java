/*
 * Serializes and parses PKXDPKGroupProto messages for the PKxdGroupLannoVo base class and keeps a
 * per-instance sequence counter. Each Object-typed override casts its argument to PKXDPKGroupProto
 * and delegates to a typed helper, so any other type throws ClassCastException. The inbound
 * context is the header seqid and the receive URI is the message's uri. The counter starts at 0,
 * so the first nextSeq() returns 1 and currentSeq() returns the last number handed out.
 */
package com.duowan.makefriends.game.nvngame.room.proto;

import com.duowan.makefriends.common.protocol.nano.PkxdGroup;
import com.google.protobuf.nano.MessageNano;

import java.util.concurrent.atomic.AtomicLong;

public class PKxdGroupLannoVo_Impl extends PKxdGroupLannoVo {
    /**
     * Held per instance, so a PKxdGroupProto_Impl counter advances independently.
     */
    private AtomicLong seqCounter = new AtomicLong();
    @Override
    protected Object buildProto(byte[] bytes) throws Exception {
        return parseProto(bytes);
    }

    @Override
    protected Object getProtoContext(Object o) {
        return contextOf((PkxdGroup.PKXDPKGroupProto) o);
    }

    @Override
    protected int getReceiveUri(Object o) {
        return uriOf((PkxdGroup.PKXDPKGroupProto) o);
    }

    @Override
    public Object getSeqContext() {
        return currentSeq();
    }

    @Override
    public Object incrementAndGetSeqContext() {
        return nextSeq();
    }

    @Override
    protected byte[] toByteArray(Object o) {
        return serializeProto((PkxdGroup.PKXDPKGroupProto) o);
    }

    protected PkxdGroup.PKXDPKGroupProto parseProto(byte[] bytes) throws Exception {
        return PkxdGroup.PKXDPKGroupProto.parseFrom(bytes);
    }

    protected byte[] serializeProto(PkxdGroup.PKXDPKGroupProto proto) {
        return MessageNano.toByteArray(proto);
    }

    protected Long contextOf(PkxdGroup.PKXDPKGroupProto proto) {
        // The inbound seqid is what the base class can compare with numbers produced by nextSeq().
        return proto.header.getSeqid();
    }

    public Long nextSeq() {
        return seqCounter.incrementAndGet();
    }

    public Long currentSeq() {
        return seqCounter.get();
    }

    protected int uriOf(PkxdGroup.PKXDPKGroupProto proto) {
        return proto.getUri();
    }

}
