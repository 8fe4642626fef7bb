/*
 * Supplies the codec and sequence numbering the base dispatcher uses for KxdRelationshipProto
 * messages. It parses and serializes with the nano protobuf runtime. The header's sequence id
 * serves as each message's context, and msgType serves as the receive URI. A per-instance atomic
 * counter hands out sequence numbers.
 */
package com.duowan.makefriends.relation.dispatcher;

import com.duowan.makefriends.common.protocol.nano.KxdRelationship;
import com.google.protobuf.nano.MessageNano;

import java.util.concurrent.atomic.AtomicLong;

public class KxdRelationshipDispatcher_Impl extends KxdRelationshipDispatcher {
    /**
     * Starts at 0. incrementAndGet makes the first issued number 1. getSeqContext returns the last
     * issued value without advancing.
     */
    private AtomicLong seqCounter = new AtomicLong();

    @Override
    public Object incrementAndGetSeqContext() {
        return nextSeq();
    }

    @Override
    protected Object buildProto(byte[] data) throws Exception {
        return this.parseProto(data);
    }

    @Override
    public Object getSeqContext() {
        return this.currentSeq();
    }

    @Override
    protected byte[] toByteArray(Object proto) {
        return this.serializeProto((KxdRelationship.KxdRelationshipProto)proto);
    }

    @Override
    protected Object getProtoContext(Object proto) {
        return this.readSeqId((KxdRelationship.KxdRelationshipProto)proto);
    }

    @Override
    protected int getReceiveUri(Object proto) {
        return this.readUri((KxdRelationship.KxdRelationshipProto) proto);
    }

    protected KxdRelationship.KxdRelationshipProto parseProto(byte[] data) throws Exception {
        return KxdRelationship.KxdRelationshipProto.parseFrom(data);
    }

    protected byte[] serializeProto(KxdRelationship.KxdRelationshipProto proto) {
        return MessageNano.toByteArray(proto);
    }

    /**
     * Reads the id from the message header, so the message must carry a header.
     */
    protected Long readSeqId(KxdRelationship.KxdRelationshipProto proto) {
        return proto.header.getSeqid();
    }

    public Long nextSeq() {
        return this.seqCounter.incrementAndGet();
    }

    public Long currentSeq() {
        return this.seqCounter.get();
    }

    /**
     * msgType is used as the URI the base class receives on.
     */
    protected int readUri(KxdRelationship.KxdRelationshipProto proto) {
        return proto.msgType;
    }
}
