/*
 * Converts FtsPKTemplateProto messages to and from bytes and gives the generic queue two values
 * per message: the uri and the pairing context. The uri is taken from protocolVersion, and the
 * context is the header's seqid. The Object-typed overrides cast to FtsPKTemplateProto and forward
 * to the typed helpers, so any other message type fails with ClassCastException. A per-instance
 * atomic counter hands out request sequence numbers.
 */
package com.duowan.makefriends.xunhuan.proto;

import com.duowan.makefriends.common.protocol.nano.FtsPkProto;
import com.google.protobuf.nano.MessageNano;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Binds the generic queue to FtsPKTemplateProto (what LannoVoBuilder looks up for FtsPKTemplateLannoVo).
 * The uri is the message's command field. Responses are paired with requests by the header's seqid (@LannoVoClass protoContextLiteral).
 */
public class FtsPKTemplateLannoVo_Impl extends FtsPKTemplateLannoVo {
    /**
     * Starts at 0 for each instance; incrementAndGet keeps concurrent callers from sharing a
     * number.
     */
    private AtomicLong seqCounter = new AtomicLong();

    protected FtsPkProto.FtsPKTemplateProto parseProto(byte[] bytes) throws Exception {
        return FtsPkProto.FtsPKTemplateProto.parseFrom(bytes);
    }

    protected byte[] serializeProto(FtsPkProto.FtsPKTemplateProto proto) {
        return MessageNano.toByteArray(proto);
    }

    protected int getUri(FtsPkProto.FtsPKTemplateProto proto) {
        // The value returned here is protocolVersion, not msgType or cmd as in the sibling
        // bindings.
        return proto.protocolVersion;
    }

    protected Long getProtoSeq(FtsPkProto.FtsPKTemplateProto proto) {
        // Requires the header to be set, since the seqid is read through it.
        return proto.header.getSeqid();
    }

    @Override
    protected int getReceiveUri(Object proto) {
        return getUri((FtsPkProto.FtsPKTemplateProto) proto);
    }

    @Override
    protected Object buildProto(byte[] packet) throws Exception {
        return parseProto(packet);
    }

    @Override
    protected byte[] toByteArray(Object proto) {
        return serializeProto((FtsPkProto.FtsPKTemplateProto) proto);
    }

    @Override
    protected Object getProtoContext(Object proto) {
        return getProtoSeq((FtsPkProto.FtsPKTemplateProto) proto);
    }

    public Long nextSeq() {
        // The first call returns 1.
        return seqCounter.incrementAndGet();
    }

    public Long currentSeq() {
        // Peeks without advancing: 0 before any request, else the last number issued.
        return seqCounter.get();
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
