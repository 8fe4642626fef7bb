/*
 * Binds the CertificationLannoVo dispatcher to PKXDCertificationProto. The base class's
 * Object-typed hooks cast to that message and delegate to typed helpers, which serialize with
 * MessageNano, parse with parseFrom, and read the uri and header seqid. Sequence numbers come from
 * one AtomicLong per instance.
 */
package com.duowan.makefriends.gamesdk.dispatcher;

import com.duowan.makefriends.common.protocol.nano.PkxdCertification;
import com.google.protobuf.nano.MessageNano;

import java.util.concurrent.atomic.AtomicLong;

public class CertificationLannoVo_Impl extends CertificationLannoVo {

    /**
     * Starts at 0, so the first incrementAndGetSeq returns 1; getSeq reads without advancing.
     */
    private AtomicLong seqCounter = new AtomicLong();

    @Override
    public Object getSeqContext() {
        return getSeq();
    }

    @Override
    public Object incrementAndGetSeqContext() {
        return incrementAndGetSeq();
    }

    @Override
    protected byte[] toByteArray(Object protoData) {
        // Passing any other type throws ClassCastException; the same holds for the uri and seq
        // hooks.
        return serializeProto((PkxdCertification.PKXDCertificationProto) protoData);
    }

    @Override
    protected Object buildProto(byte[] body) throws Exception {
        return parseProto(body);
    }

    @Override
    protected int getReceiveUri(Object protoData) {
        return getProtoUri((PkxdCertification.PKXDCertificationProto) protoData);
    }

    @Override
    protected Object getProtoContext(Object protoData) {
        return getProtoSeq((PkxdCertification.PKXDCertificationProto) protoData);
    }


    /**
     * 解析proto
     */
    protected PkxdCertification.PKXDCertificationProto parseProto(byte[] body)
            throws Exception {
        return PkxdCertification.PKXDCertificationProto.parseFrom(body);
    }

    /**
     * 序列化proto
     */
    protected byte[] serializeProto(PkxdCertification.PKXDCertificationProto protoData) {
        return MessageNano.toByteArray(protoData);
    }


    protected Long getProtoSeq(PkxdCertification.PKXDCertificationProto p) {
        // Read from the message header, not from the local counter.
        return p.header.getSeqid();
    }

    public Long incrementAndGetSeq() {
        return seqCounter.incrementAndGet();
    }

    public Long getSeq() {
        return seqCounter.get();
    }

    protected int getProtoUri(PkxdCertification.PKXDCertificationProto p) {
        return p.getUri();
    }
}
