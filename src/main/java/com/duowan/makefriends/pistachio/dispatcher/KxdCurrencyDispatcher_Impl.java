/*
 * Supplies the protocol hooks for KxdCurrencyDispatcher: it turns raw payloads into
 * KxdCurrencyProto messages and back with the nano protobuf runtime, and reads each message's
 * sequence id and receive URI. The base-class overrides take Object and cast to KxdCurrencyProto,
 * so any other message type passed in fails with a ClassCastException. Outgoing sequence numbers
 * come from one AtomicLong per instance, which several threads can advance without losing
 * increments.
 */
package com.duowan.makefriends.pistachio.dispatcher;

import com.google.protobuf.nano.MessageNano;

import java.util.concurrent.atomic.AtomicLong;

public class KxdCurrencyDispatcher_Impl extends KxdCurrencyDispatcher {
    /**
     * Starts at 0. nextSeq pre-increments, so the first id handed out is 1, and currentSeq returns
     * the last id issued, or 0 before any.
     */
    private AtomicLong sequence;

    public KxdCurrencyDispatcher_Impl() {
        sequence = new AtomicLong();
    }

    @Override
    protected Object buildProto(byte[] bPayload) throws Exception {
        return parseProto(bPayload);
    }

    @Override
    protected Object getProtoContext(Object theProto) {
        return getProtoSeqid((com.duowan.makefriends.common.protocol.nano.KxdCurrency.KxdCurrencyProto) theProto);
    }

    @Override
    protected int getReceiveUri(Object theProto) {
        return getProtoUri((com.duowan.makefriends.common.protocol.nano.KxdCurrency.KxdCurrencyProto) theProto);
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
    protected byte[] toByteArray(Object theProto) {
        return serializeProto((com.duowan.makefriends.common.protocol.nano.KxdCurrency.KxdCurrencyProto) theProto);
    }

    protected com.duowan.makefriends.common.protocol.nano.KxdCurrency.KxdCurrencyProto parseProto(byte[] bytes) throws Exception {
        return com.duowan.makefriends.common.protocol.nano.KxdCurrency.KxdCurrencyProto.parseFrom(bytes);
    }

    protected byte[] serializeProto(com.duowan.makefriends.common.protocol.nano.KxdCurrency.KxdCurrencyProto proto) {
        return MessageNano.toByteArray(proto);
    }

    protected Long getProtoSeqid(com.duowan.makefriends.common.protocol.nano.KxdCurrency.KxdCurrencyProto proto) {
        // Reads the id from the header, so a message without a header fails here with a
        // NullPointerException.
        return proto.header.getSeqid();
    }

    public Long nextSeq() {
        return sequence.incrementAndGet();
    }

    public Long currentSeq() {
        return sequence.get();
    }

    protected int getProtoUri(com.duowan.makefriends.common.protocol.nano.KxdCurrency.KxdCurrencyProto proto) {
        // The receive URI comes from the version field, not from a message-type field.
        return proto.version;
    }

}
