/*
 * Adapts KxdCheckinProto messages to the untyped hooks of KxdCheckinLannoVo: each overridden hook
 * casts its Object argument to the proto type and hands it to a typed helper. Bytes are decoded by
 * parseProto and encoded by toBytes, and the header sequence id and uri are read from a received
 * message. An instance-local AtomicLong supplies outgoing sequence numbers.
 */
package com.duowan.makefriends.signin.dispatcher;

import com.duowan.makefriends.common.protocol.nano.KxdCheckin;
import com.google.protobuf.nano.MessageNano;

import java.util.concurrent.atomic.AtomicLong;

public class KxdCheckinLannoVo_Impl extends KxdCheckinLannoVo {
    /**
     * Starts at 0, so incrementSeq returns 1 on its first call, and getSeq reports the last value
     * handed out without advancing it.
     */
    private AtomicLong seqCounter = new AtomicLong();

    @Override
    protected Object buildProto(byte[] bs) throws Exception {
        return parseProto(bs);
    }

    @Override
    protected Object getProtoContext(Object o) {
        // Throws ClassCastException for any argument that is not a KxdCheckinProto, as do the
        // other casting hooks.
        return getProtoSeq((KxdCheckin.KxdCheckinProto) o);
    }

    @Override
    protected int getReceiveUri(Object o) {
        return getUri((KxdCheckin.KxdCheckinProto) o);
    }

    @Override
    public Object getSeqContext() {
        return getSeq();
    }

    @Override
    public Object incrementAndGetSeqContext() {
        return incrementSeq();
    }

    @Override
    protected byte[] toByteArray(Object o) {
        return toBytes((KxdCheckin.KxdCheckinProto) o);
    }


    protected KxdCheckin.KxdCheckinProto parseProto(byte[] bytes) throws Exception {
        return KxdCheckin.KxdCheckinProto.parseFrom(bytes);
    }

    protected byte[] toBytes(KxdCheckin.KxdCheckinProto proto) {
        return MessageNano.toByteArray(proto);
    }

    protected Long getProtoSeq(KxdCheckin.KxdCheckinProto proto) {
        return proto.header.getSeqid();
    }

    public Long incrementSeq() {
        return seqCounter.incrementAndGet();
    }
    public Long getSeq() {
        return seqCounter.get();
    }

    protected int getUri(KxdCheckin.KxdCheckinProto proto) {
        return proto.uri;
    }
}
