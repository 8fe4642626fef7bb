/*
 * Adapts UdpGameProxyProto messages to the KxdUdpLannoVo base class. Received bytes are parsed
 * into the proto, and outgoing protos are serialized through the nano library. A message's context
 * is its header seqid, and its receive uri is the proto's uri field. A shared counter numbers
 * outgoing sequence contexts.
 */
package com.duowan.makefriends.ulink.lannovo;

import com.duowan.makefriends.common.protocol.nano.KxdUdpproxy;
import com.google.protobuf.nano.MessageNano;

import java.util.concurrent.atomic.AtomicLong;

public class KxdUdpLannoVo_Impl extends KxdUdpLannoVo {
    /**
     * Starts at 0, so the first incrementAndGetSeqContext returns 1; getSeqContext then returns 1
     * too, because reading never advances the counter.
     */
    private AtomicLong seqCounter = new AtomicLong();
    @Override
    protected Object buildProto(byte[] data) throws Exception {
        return parseProto(data);
    }

    @Override
    protected Object getProtoContext(Object proto) {
        // Any object other than UdpGameProxyProto throws ClassCastException here, as in
        // getReceiveUri and toByteArray.
        return getContextId((KxdUdpproxy.UdpGameProxyProto) proto);
    }

    @Override
    protected int getReceiveUri(Object proto) {
        return readUri((KxdUdpproxy.UdpGameProxyProto) proto);
    }

    @Override
    public Object getSeqContext() {
        return currentSeq();
    }

    @Override
    public Object incrementAndGetSeqContext() {
        return nextSeq();
    }

    /**
     * to byte array
     */
    @Override
    protected byte[] toByteArray(Object proto) {
        return serializeProto((KxdUdpproxy.UdpGameProxyProto) proto);
    }

    protected KxdUdpproxy.UdpGameProxyProto parseProto(byte[] data) throws Exception {
        return KxdUdpproxy.UdpGameProxyProto.parseFrom(data);
    }

    protected byte[] serializeProto(KxdUdpproxy.UdpGameProxyProto proto) {
        return MessageNano.toByteArray(proto);
    }

    protected Long getContextId(KxdUdpproxy.UdpGameProxyProto proto) {
        // A proto without a header throws NullPointerException here.
        return proto.header.getSeqid();
    }

    public Long nextSeq() {
        return seqCounter.incrementAndGet();
    }

    public Long currentSeq() {
        return seqCounter.get();
    }

    protected int readUri(KxdUdpproxy.UdpGameProxyProto proto) {
        return proto.uri;
    }
}
