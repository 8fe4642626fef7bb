/*
 * Adapts the MetastoreDispatcher base to PKMetaStore messages. The overridden hooks parse and
 * serialize with the nano protobuf runtime, take a message's context from its header seqid, and
 * take its receive uri from protocolVersion. A per-instance AtomicLong hands out sequence numbers,
 * so concurrent callers of nextSeq each get a distinct value, starting at 1.
 */
package com.duowan.makefriends.game.dispather;

import com.duowan.makefriends.common.protocol.nano.XhPkMetastore;
import com.google.protobuf.nano.MessageNano;

import java.util.concurrent.atomic.AtomicLong;

public class MetastoreDispatcher_Impl extends MetastoreDispatcher {
    /**
     * Starts at 0; currentSeq returns the last number handed out, or 0 before any.
     */
    private AtomicLong seqCounter = new AtomicLong();

    @Override
    protected Object buildProto(byte[] data) throws Exception {
        return parseMetaStore(data);
    }

    @Override
    protected Object getProtoContext(Object protoTypeSafe) {
        // The hooks cast to PKMetaStore, so any other object throws ClassCastException.
        return getContextId((XhPkMetastore.PKMetaStore) protoTypeSafe);
    }

    @Override
    protected int getReceiveUri(Object protoType) {
        return getReceiveUri2((XhPkMetastore.PKMetaStore) protoType);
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
    protected byte[] toByteArray(Object protoTypeSafe) {
        return serializeMetaStore((XhPkMetastore.PKMetaStore) protoTypeSafe);
    }

    protected XhPkMetastore.PKMetaStore parseMetaStore(final byte[] bytes) throws Exception {
        return XhPkMetastore.PKMetaStore.parseFrom(bytes);
    }

    protected byte[] serializeMetaStore(final XhPkMetastore.PKMetaStore protoTypeSafe)  {
        return MessageNano.toByteArray(protoTypeSafe);
    }

    protected Long getContextId(XhPkMetastore.PKMetaStore protoTypeSafe) {
        return (protoTypeSafe.header.getSeqid());
    }

    public Long nextSeq() {
        return seqCounter.incrementAndGet();
    }
    public Long currentSeq() {
        return seqCounter.get();
    }

    protected int getReceiveUri2(XhPkMetastore.PKMetaStore protoTypeSafe) {
        XhPkMetastore.PKMetaStore metaStore = protoTypeSafe;
        // The uri reported to the base class is the message's protocolVersion field.
        return metaStore.protocolVersion;
    }
}
