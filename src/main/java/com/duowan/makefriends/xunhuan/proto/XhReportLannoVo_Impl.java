package com.duowan.makefriends.xunhuan.proto;

import com.duowan.makefriends.common.protocol.nano.XhReportIllegal;
import com.google.protobuf.nano.MessageNano;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Binds the generic queue to XhReportIllegalProto (what LannoVoBuilder looks up for XhReportLannoVo).
 * The uri is the message's command field. Responses are paired with requests by the header's seqid (@LannoVoClass protoContextLiteral).
 */
public class XhReportLannoVo_Impl extends XhReportLannoVo {
    private AtomicLong seqCounter = new AtomicLong();

    protected XhReportIllegal.XhReportIllegalProto parseProto(byte[] bytes) throws Exception {
        return XhReportIllegal.XhReportIllegalProto.parseFrom(bytes);
    }

    protected byte[] serializeProto(XhReportIllegal.XhReportIllegalProto proto) {
        return MessageNano.toByteArray(proto);
    }

    protected int getUri(XhReportIllegal.XhReportIllegalProto proto) {
        return proto.packetType;
    }

    /**
     * proto.header must be set, or this throws NullPointerException.
     */
    protected Long getProtoSeq(XhReportIllegal.XhReportIllegalProto proto) {
        return proto.header.getSeqid();
    }

    @Override
    protected int getReceiveUri(Object proto) {
        return getUri((XhReportIllegal.XhReportIllegalProto) proto);
    }

    @Override
    protected Object buildProto(byte[] packet) throws Exception {
        return parseProto(packet);
    }

    @Override
    protected byte[] toByteArray(Object proto) {
        return serializeProto((XhReportIllegal.XhReportIllegalProto) proto);
    }

    @Override
    protected Object getProtoContext(Object proto) {
        return getProtoSeq((XhReportIllegal.XhReportIllegalProto) proto);
    }

    public Long nextSeq() {
        return seqCounter.incrementAndGet();
    }

    public Long currentSeq() {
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
