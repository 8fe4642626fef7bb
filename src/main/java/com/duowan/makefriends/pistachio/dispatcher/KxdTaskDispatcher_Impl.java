/*
 * Supplies KxdTaskDispatcher's protocol hooks: nano protobuf parsing and serialization of
 * KxdTaskProto, the proto context taken from the header's sequence id, and a per-instance
 * AtomicLong for outgoing sequence numbers. nextSeq pre-increments, so ids run 1, 2, 3, and
 * currentSeq returns the latest, or 0 before any.
 */
package com.duowan.makefriends.pistachio.dispatcher;

import com.duowan.makefriends.common.protocol.nano.PTask;
import com.google.protobuf.nano.MessageNano;

import java.util.concurrent.atomic.AtomicLong;

public class KxdTaskDispatcher_Impl extends KxdTaskDispatcher {
    private AtomicLong sequence;

    public KxdTaskDispatcher_Impl() {
        sequence = new AtomicLong();
    }

    @Override
    protected Object buildProto(byte[] bPayload) throws Exception {
        return parseProto(bPayload);
    }

    @Override
    protected Object getProtoContext(Object theProto) {
        return getProtoSeqid((PTask.KxdTaskProto) theProto);
    }

    @Override
    protected int getReceiveUri(Object theProto) {
        return getProtoUri((PTask.KxdTaskProto) theProto);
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
        return serializeProto((PTask.KxdTaskProto) theProto);
    }

    protected PTask.KxdTaskProto parseProto(byte[] bytes) throws Exception {
        return PTask.KxdTaskProto.parseFrom(bytes);
    }

    protected byte[] serializeProto(PTask.KxdTaskProto proto) {
        return MessageNano.toByteArray(proto);
    }

    protected Long getProtoSeqid(PTask.KxdTaskProto proto) {
        // A proto without a header fails here with a NullPointerException.
        return proto.header.getSeqid();
    }

    public Long nextSeq() {
        return sequence.incrementAndGet();
    }

    public Long currentSeq() {
        return sequence.get();
    }

    protected int getProtoUri(PTask.KxdTaskProto proto) {
        // The receive URI is the msgType field, the same field the send methods fill with 81001,
        // 81003 or 81005 on requests.
        return proto.msgType;
    }

}
