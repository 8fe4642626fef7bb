/*
 * Adapts PKxdGroupProto to the PKXDPKGroupProto message: bytes are parsed with parseFrom and
 * written with MessageNano.toByteArray. Every Object-typed override casts its argument to that
 * message type before delegating to a typed helper. A private AtomicLong counter supplies outgoing
 * sequence numbers: 1 on the first nextSeq(), then 2, 3, and so on. Inbound messages expose their
 * header seqid as context and their uri as the receive URI.
 */
package com.duowan.makefriends.game.nvngame.room.proto;

import com.duowan.makefriends.common.protocol.nano.PkxdGroup;
import com.google.protobuf.nano.MessageNano;

import java.util.concurrent.atomic.AtomicLong;

public class PKxdGroupProto_Impl extends PKxdGroupProto {
    /**
     * Starts at 0 and is never reset; incrementAndGet lets concurrent senders each get a distinct
     * number.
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
        // The header seqid is read as the reply context and boxed into a Long to match the counter
        // values.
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
