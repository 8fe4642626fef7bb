/*
 * Gives TrueWordLannoVo the concrete FtsPluginProto hooks that BaseLannoVo calls through
 * Object-typed methods. Bytes are parsed and serialised with nano protobuf. The reply uri and the
 * header seqid are read out, and one counter supplies sequence numbers.
 */
package com.duowan.makefriends.im.chat.trueword;

import com.duowan.makefriends.common.protocol.nano.FtsPlugin;
import com.google.protobuf.nano.MessageNano;

import java.util.concurrent.atomic.AtomicLong;

public class TrueWordLannoVo_Impl extends TrueWordLannoVo {
    
    /**
     * Starts at 0, so the first incrementAndGetSeqContext returns 1. getSeqContext reads the last
     * issued value without advancing it.
     */
    private AtomicLong seqCounter = new AtomicLong();
    
    protected FtsPlugin.FtsPluginProto parseProto(byte[] data) throws Exception {
        return FtsPlugin.FtsPluginProto.parseFrom(data);
    }
    
    protected byte[] serializeProto(FtsPlugin.FtsPluginProto proto) {
        return MessageNano.toByteArray(proto);
    }
    
    protected Long extractSeqContext(FtsPlugin.FtsPluginProto proto) {
        // This assumes the header is present on the message.
        return proto.header.getSeqid();
    }
    
    public Long nextSeq() {
        return seqCounter.incrementAndGet();
    }
    
    public Long currentSeq() {
        return seqCounter.get();
    }
    
    protected int extractUri(FtsPlugin.FtsPluginProto proto) {
        return proto.uri;
    }
    
    @Override
    protected Object buildProto(byte[] data) throws Exception {
        return parseProto(data);
    }
    
    @Override
    protected byte[] toByteArray(Object protoBean) {
        return serializeProto((FtsPlugin.FtsPluginProto)protoBean);
    }
    
    @Override
    protected Object getProtoContext(Object protoBean) {
        return extractSeqContext((FtsPlugin.FtsPluginProto)protoBean);
    }
    
    @Override
    protected int getReceiveUri(Object protoBean) {
        return extractUri((FtsPlugin.FtsPluginProto)protoBean);
    }
    
    @Override
    public Object getSeqContext() {
        return currentSeq();
    }
    
    @Override
    public Object incrementAndGetSeqContext() {
        return nextSeq();
    }
    
}
