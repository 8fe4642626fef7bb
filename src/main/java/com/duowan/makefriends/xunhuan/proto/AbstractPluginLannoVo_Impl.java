/*
 * Adapts a queue that handles plain Objects to FtsPluginProto. Each Object hook casts its argument
 * and hands it to a typed helper, so every message through this queue must be an FtsPluginProto.
 * Received messages are routed by their uri field, and outgoing requests take numbers from a
 * per-instance counter.
 */
package com.duowan.makefriends.xunhuan.proto;

import com.duowan.makefriends.common.protocol.nano.FtsPlugin;
import com.google.protobuf.nano.MessageNano;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Binds the generic queue to FtsPluginProto (what LannoVoBuilder looks up for AbstractPluginLannoVo).
 * Responses are paired with requests by the header's seqid (@LannoVoClass protoContextLiteral).
 */
public class AbstractPluginLannoVo_Impl extends AbstractPluginLannoVo {
    /**
     * Starts at 0, so the first nextSeq() returns 1; being atomic, it never gives concurrent
     * senders the same number.
     */
    private AtomicLong seqCounter = new AtomicLong();

    protected FtsPlugin.FtsPluginProto parseProto(byte[] bytes) throws Exception {
        return FtsPlugin.FtsPluginProto.parseFrom(bytes);
    }

    protected byte[] serializeProto(FtsPlugin.FtsPluginProto proto) {
        return MessageNano.toByteArray(proto);
    }

    protected int getUri(FtsPlugin.FtsPluginProto proto) {
        return proto.uri;
    }

    /**
     * proto.header must be set, or this throws NullPointerException.
     */
    protected Long getProtoSeq(FtsPlugin.FtsPluginProto proto) {
        return proto.header.getSeqid();
    }

    @Override
    protected int getReceiveUri(Object proto) {
        return getUri((FtsPlugin.FtsPluginProto) proto);
    }

    /**
     * Bad bytes make parseFrom throw, and the exception passes up unchanged through buildProto.
     */
    @Override
    protected Object buildProto(byte[] packet) throws Exception {
        return parseProto(packet);
    }

    @Override
    protected byte[] toByteArray(Object proto) {
        return serializeProto((FtsPlugin.FtsPluginProto) proto);
    }

    @Override
    protected Object getProtoContext(Object proto) {
        return getProtoSeq((FtsPlugin.FtsPluginProto) proto);
    }

    public Long nextSeq() {
        return seqCounter.incrementAndGet();
    }

    /**
     * Reads the last number handed out without advancing it; it is 0 before any request.
     */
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
