/*
 * Binds the generic dispatcher hooks to KxdHomeProto. Incoming bytes are parsed with protobuf nano
 * and outgoing messages are serialized with MessageNano. Routing uses the uri field, and each
 * message's context is the seqid from its WerwolfPHeader. nextSeq and currentSeq share one
 * AtomicLong, so sequence numbers stay distinct across threads.
 */
package com.duowan.makefriends.home.dispatcher;

import java.util.concurrent.atomic.AtomicLong;

public class KxdHomeDispatcher_Impl extends KxdHomeDispatcher {
    /**
     * Counts from 0: after three nextSeq calls currentSeq returns 3, and the next nextSeq returns
     * 4.
     */
    private AtomicLong seqCounter = new AtomicLong();
    /**
     * The cast fails with ClassCastException for any object that is not a KxdHomeProto.
     */
    @Override
    protected int getReceiveUri(Object proto) {
        com.duowan.makefriends.common.protocol.nano.KxdHome.KxdHomeProto obs = (com.duowan.makefriends.common.protocol.nano.KxdHome.KxdHomeProto)proto;
        return extractUri(obs);
    }
    @Override
    protected Object buildProto(byte[] data) throws Exception {
        return parseProto(data);
    }
    @Override
    protected byte[] toByteArray(Object proto) {
        return serializeProto((com.duowan.makefriends.common.protocol.nano.KxdHome.KxdHomeProto)proto);
    }
    @Override
    protected Object getProtoContext(Object proto) {
        com.duowan.makefriends.common.protocol.nano.KxdHome.KxdHomeProto protoObj = (com.duowan.makefriends.common.protocol.nano.KxdHome.KxdHomeProto)proto;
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
    protected com.duowan.makefriends.common.protocol.nano.KxdHome.KxdHomeProto parseProto(byte[] data) throws Exception {
        return com.duowan.makefriends.common.protocol.nano.KxdHome.KxdHomeProto.parseFrom(data);
    }
    protected byte[] serializeProto(com.duowan.makefriends.common.protocol.nano.KxdHome.KxdHomeProto proto) {
        return com.google.protobuf.nano.MessageNano.toByteArray(proto);
    }
    /**
     * Needs header to be non-null; a null header makes this throw NullPointerException instead of
     * yielding a context.
     */
    protected Long extractSeq(com.duowan.makefriends.common.protocol.nano.KxdHome.KxdHomeProto proto) {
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
    protected int extractUri(com.duowan.makefriends.common.protocol.nano.KxdHome.KxdHomeProto proto) {
        return proto.uri;
    }
}
