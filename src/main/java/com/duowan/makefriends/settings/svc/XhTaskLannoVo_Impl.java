/*
 * Binds XhTaskLannoVo to the nano protobuf message XhTask.XHTaskProto. It parses and serializes
 * that message and exposes the uri and header sequence id, which the base class uses to route
 * replies. It hands out sequence numbers from an atomic counter.
 */
package com.duowan.makefriends.settings.svc;

import com.duowan.makefriends.common.protocol.nano.XhTask;
import com.google.protobuf.nano.MessageNano;

import java.util.concurrent.atomic.AtomicLong;

public class XhTaskLannoVo_Impl extends XhTaskLannoVo {
    /**
     * Starts at 0, so the first incrementAndGetSeqContext returns 1. AtomicLong keeps each
     * increment distinct across threads.
     */
    private AtomicLong sequence = new AtomicLong();

    @Override
    protected Object buildProto(byte[] protoBlob) throws Exception {
        return parseProto(protoBlob);
    }
    
    protected XhTask.XHTaskProto parseProto(byte[] protoBlob) throws Exception {
        return XhTask.XHTaskProto.parseFrom(protoBlob);
    }
    
    protected byte[] serialize(XhTask.XHTaskProto protoEntity) {
        return MessageNano.toByteArray(protoEntity);
    }
    
    protected int getUri(XhTask.XHTaskProto anyProto) {
        return anyProto.uri;
    }
    
    /**
     * Reads the id from the header, so a proto with a null header throws NullPointerException
     * here.
     */
    protected Long getSeqId(XhTask.XHTaskProto protoEntity) {
        return protoEntity.header.getSeqid();
    }
    @Override
    protected byte[] toByteArray(Object anyProto) {
        return serialize((XhTask.XHTaskProto) anyProto);
    }
    
    @Override
    protected Object getProtoContext(Object incomeProto) {
        return getSeqId((XhTask.XHTaskProto) incomeProto);
    }
    
    @Override
    protected int getReceiveUri(Object incomeProto) {
        return getUri((XhTask.XHTaskProto) incomeProto);
    }
  
    @Override
    public Object incrementAndGetSeqContext() {
        return incrementSeq();
    }

    @Override
    public Object getSeqContext() {
        return currentSeq();
    }
    
    public Long incrementSeq() {
        return sequence.incrementAndGet();
    }

    public Long currentSeq() {
        return sequence.get();
    }
}
