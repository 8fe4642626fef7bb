/*
 * Implements PKInfoLannoVo's codec and sequence hooks for PKInfoProto. It parses and serializes
 * through the nano protobuf runtime. The header's sequence id serves as the proto context, and the
 * uri field as the receive URI. A per-instance atomic counter numbers outgoing requests starting
 * at 1.
 */
package com.duowan.makefriends.relation.dispatcher;

import com.duowan.makefriends.common.protocol.nano.XhPkInfo;
import com.google.protobuf.nano.MessageNano;

import java.util.concurrent.atomic.AtomicLong;

public class PKInfoLannoVo_Impl extends PKInfoLannoVo {
    /**
     * incrementAndGetSeqContext advances it. getSeqContext only reads the last issued value, which
     * is 0 before any request.
     */
    private AtomicLong seqCounter = new AtomicLong();

    @Override
    public Object incrementAndGetSeqContext() {
        return nextSeq();
    }

    @Override
    public Object getSeqContext() {
        return currentSeq();
    }

    @Override
    protected byte[] toByteArray(Object proto) {
        return serializeProto((XhPkInfo.PKInfoProto) proto);
    }

    @Override
    protected Object buildProto(byte[] data) throws Exception {
        return parseProto(data);
    }

    @Override
    protected Object getProtoContext(Object proto) {
        return readSeqId((XhPkInfo.PKInfoProto) proto);
    }

    @Override
    protected int getReceiveUri(Object proto) {
        return readUri((XhPkInfo.PKInfoProto) proto);
    }

    protected XhPkInfo.PKInfoProto parseProto(byte[] data) throws Exception {
        return XhPkInfo.PKInfoProto.parseFrom(data);
    }

    protected byte[] serializeProto(XhPkInfo.PKInfoProto proto) {
        return MessageNano.toByteArray(proto);
    }

    /**
     * Reads the id from the message header, so the message must carry a header.
     */
    protected Long readSeqId(XhPkInfo.PKInfoProto proto) {
        return proto.header.getSeqid();
    }

    public Long nextSeq() {
        return seqCounter.incrementAndGet();
    }

    public Long currentSeq() {
        return seqCounter.get();
    }

    protected int readUri(XhPkInfo.PKInfoProto proto) {
        return proto.uri;
    }
}
