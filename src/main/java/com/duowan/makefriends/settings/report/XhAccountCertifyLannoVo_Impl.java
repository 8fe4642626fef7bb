/*
 * Adapts FtsUserProto messages to the base class's Object-typed hooks. Bytes are parsed with
 * parseFrom and written back with MessageNano.toByteArray. Messages are routed by the uri field
 * and matched by the header seqid. The class also issues sequence numbers from an AtomicLong.
 */
package com.duowan.makefriends.settings.report;

import com.duowan.makefriends.common.protocol.nano.FtsUser;
import com.google.protobuf.nano.MessageNano;

import java.util.concurrent.atomic.AtomicLong;

public class XhAccountCertifyLannoVo_Impl extends XhAccountCertifyLannoVo {
    /**
     * Starts at 0, so the first nextSeq returns 1 and currentSeq returns 0 until then.
     * incrementAndGet keeps issued numbers unique across threads.
     */
    private AtomicLong seqCounter = new AtomicLong();

    protected FtsUser.FtsUserProto parseProto(byte[] bytes) throws Exception {
        return FtsUser.FtsUserProto.parseFrom(bytes);
    }

    protected byte[] serializeProto(FtsUser.FtsUserProto proto) {
        return MessageNano.toByteArray(proto);
    }

    protected int getUri(FtsUser.FtsUserProto proto) {
        return proto.uri;
    }

    protected Long getSeqId(FtsUser.FtsUserProto proto) {
        return proto.header.getSeqid();
    }

    /**
     * Each Object hook casts to FtsUserProto and throws ClassCastException for any other type.
     */
    @Override
    protected int getReceiveUri(Object proto) {
        return getUri((FtsUser.FtsUserProto) proto);
    }

    @Override
    protected Object buildProto(byte[] packet) throws Exception {
        return parseProto(packet);
    }

    @Override
    protected byte[] toByteArray(Object proto) {
        return serializeProto((FtsUser.FtsUserProto) proto);
    }

    @Override
    protected Object getProtoContext(Object proto) {
        return getSeqId((FtsUser.FtsUserProto) proto);
    }

    public Long nextSeq() {
        return Long.valueOf(this.seqCounter.incrementAndGet());
    }

    public Long currentSeq() {
        return Long.valueOf(this.seqCounter.get());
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
