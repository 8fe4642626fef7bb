/*
 * Serves as the KxdSearchProto codec for the generic dispatcher. It parses and serializes with
 * protobuf nano, and reports the uri field for routing and the WerwolfPHeader seqid as each
 * message's context. incrementAndGetSeqContext and getSeqContext go through nextSeq and currentSeq
 * on a single AtomicLong.
 */
package com.duowan.makefriends.home.dispatcher;

import java.util.concurrent.atomic.AtomicLong;

public class KxdSearchLannoVo_Impl extends KxdSearchLannoVo {
    /**
     * Starts at 0; nextSeq returns 1, 2 and 3 in turn, while currentSeq reads the value without
     * advancing it.
     */
    private AtomicLong seqCounter = new AtomicLong();
    @Override
    protected int getReceiveUri(Object proto) {
        com.duowan.makefriends.common.protocol.nano.KxdSearch.KxdSearchProto obs = (com.duowan.makefriends.common.protocol.nano.KxdSearch.KxdSearchProto)proto;
        return extractUri(obs);
    }
    @Override
    protected Object buildProto(byte[] data) throws Exception {
        return parseProto(data);
    }
    /**
     * Each override casts to KxdSearchProto first, so a message of any other class throws
     * ClassCastException.
     */
    @Override
    protected byte[] toByteArray(Object proto) {
        return serializeProto((com.duowan.makefriends.common.protocol.nano.KxdSearch.KxdSearchProto)proto);
    }
    @Override
    protected Object getProtoContext(Object proto) {
        com.duowan.makefriends.common.protocol.nano.KxdSearch.KxdSearchProto protoObj = (com.duowan.makefriends.common.protocol.nano.KxdSearch.KxdSearchProto)proto;
        return extractSeq(protoObj);
    }
    @Override
    public Object incrementAndGetSeqContext() {
        return nextSeq();
    }
    @Override
    public Object getSeqContext() {
        return currentSeq();
    }
    protected com.duowan.makefriends.common.protocol.nano.KxdSearch.KxdSearchProto parseProto(byte[] data) throws Exception {
        return com.duowan.makefriends.common.protocol.nano.KxdSearch.KxdSearchProto.parseFrom(data);
    }
    protected byte[] serializeProto(com.duowan.makefriends.common.protocol.nano.KxdSearch.KxdSearchProto proto) {
        return com.google.protobuf.nano.MessageNano.toByteArray(proto);
    }
    /**
     * Requires header to be set; when it is null this throws NullPointerException.
     */
    protected Long extractSeq(com.duowan.makefriends.common.protocol.nano.KxdSearch.KxdSearchProto proto) {
        com.duowan.makefriends.common.protocol.nano.XhCommon.WerwolfPHeader seq =  proto.header;
        return seq.getSeqid();
    }
    /**
     * 获取一个递增序号
     */
    public Long nextSeq() {
        return seqCounter.incrementAndGet();
    }
    /**
     * 获取当前序号, 如果没有进行过请求则返回初始值0
     */
    public Long currentSeq() {
        return seqCounter.get();
    }
    protected int extractUri(com.duowan.makefriends.common.protocol.nano.KxdSearch.KxdSearchProto proto) {
        return proto.uri;
    }
}
