/*
 * Adapts FtsUserProto messages to a generic dispatcher. The overrides cast the untyped Object to
 * FtsUserProto, parse and serialize it with protobuf nano, and read its uri and header seqid,
 * while an AtomicLong hands out request sequence numbers.
 */
package com.duowan.makefriends.home.dispatcher;

import java.util.concurrent.atomic.AtomicLong;

public class FtsUserDispatcher_Impl extends FtsUserDispatcher {
    /**
     * Shared by both sequence methods and starts at 0, so the first getLog3 call returns 1 and
     * currentSeq returns 0 until then.
     */
    private AtomicLong seqCounter = new AtomicLong();
    /**
     * Throws ClassCastException if given anything other than an FtsUserProto; toByteArray and
     * getProtoContext use the same cast.
     */
    @Override
    protected int getReceiveUri(Object proto) {
        com.duowan.makefriends.common.protocol.nano.FtsUser.FtsUserProto obs = (com.duowan.makefriends.common.protocol.nano.FtsUser.FtsUserProto)proto;
        return extractUri(obs);
    }
    @Override
    protected Object buildProto(byte[] data) throws Exception {
        return parseProto(data);
    }
    @Override
    protected byte[] toByteArray(Object proto) {
        return serializeProto((com.duowan.makefriends.common.protocol.nano.FtsUser.FtsUserProto)proto);
    }
    /**
     * The context is the seqid from the FtsCommon header, boxed as a Long.
     */
    @Override
    protected Object getProtoContext(Object proto) {
        com.duowan.makefriends.common.protocol.nano.FtsUser.FtsUserProto protoObj = (com.duowan.makefriends.common.protocol.nano.FtsUser.FtsUserProto)proto;
        return extractSeq(protoObj);
    }
    @Override
    public Object incrementAndGetSeqContext() {
        return getLog3();
    }
    @Override
    public Object getSeqContext() {
        return currentSeq();
    }
    protected com.duowan.makefriends.common.protocol.nano.FtsUser.FtsUserProto parseProto(byte[] data) throws Exception {
        return com.duowan.makefriends.common.protocol.nano.FtsUser.FtsUserProto.parseFrom(data);
    }
    protected byte[] serializeProto(com.duowan.makefriends.common.protocol.nano.FtsUser.FtsUserProto proto) {
        return com.google.protobuf.nano.MessageNano.toByteArray(proto);
    }
    /**
     * Requires proto.header to be non-null, or this dereference throws NullPointerException.
     */
    protected Long extractSeq(com.duowan.makefriends.common.protocol.nano.FtsUser.FtsUserProto proto) {
        com.duowan.makefriends.common.protocol.nano.FtsCommon.PHeader seq =  proto.header;
        return seq.getSeqid();
    }
    /**
     * 获取一个递增序号
     */
    public Long getLog3() {
        return seqCounter.incrementAndGet();
    }
    /**
     * 获取当前序号, 如果没有进行过请求则返回初始值0
     */
    public Long currentSeq() {
        return seqCounter.get();
    }
    protected int extractUri(com.duowan.makefriends.common.protocol.nano.FtsUser.FtsUserProto proto) {
        return proto.uri;
    }
}
