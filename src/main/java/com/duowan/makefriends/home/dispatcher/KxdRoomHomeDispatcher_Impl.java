/*
 * Connects KxdRoomHomeProto to the generic dispatcher. Bytes become protos through parseFrom and
 * go back to bytes through MessageNano.toByteArray. Each message is identified by its uri field,
 * and its context is the header seqid. Sequence numbers come from one AtomicLong that currentSeq
 * reads and nextSeq advances.
 */
package com.duowan.makefriends.home.dispatcher;

import java.util.concurrent.atomic.AtomicLong;

public class KxdRoomHomeDispatcher_Impl extends KxdRoomHomeDispatcher {
    /**
     * Starts at 0 and moves up by one on each nextSeq call, so the first request gets 1.
     */
    private AtomicLong seqCounter = new AtomicLong();
    @Override
    protected int getReceiveUri(Object proto) {
        com.duowan.makefriends.common.protocol.nano.KxdRoomHome.KxdRoomHomeProto obs = (com.duowan.makefriends.common.protocol.nano.KxdRoomHome.KxdRoomHomeProto)proto;
        return extractUri(obs);
    }
    /**
     * A parse failure propagates as the exception thrown by parseFrom, since this method declares
     * throws Exception.
     */
    @Override
    protected Object buildProto(byte[] data) throws Exception {
        return parseProto(data);
    }
    @Override
    protected byte[] toByteArray(Object proto) {
        return serializeProto((com.duowan.makefriends.common.protocol.nano.KxdRoomHome.KxdRoomHomeProto)proto);
    }
    /**
     * Returns the header seqid boxed as a Long; objects that are not KxdRoomHomeProto fail the
     * cast.
     */
    @Override
    protected Object getProtoContext(Object proto) {
        com.duowan.makefriends.common.protocol.nano.KxdRoomHome.KxdRoomHomeProto protoObj = (com.duowan.makefriends.common.protocol.nano.KxdRoomHome.KxdRoomHomeProto)proto;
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
    protected com.duowan.makefriends.common.protocol.nano.KxdRoomHome.KxdRoomHomeProto parseProto(byte[] data) throws Exception {
        return com.duowan.makefriends.common.protocol.nano.KxdRoomHome.KxdRoomHomeProto.parseFrom(data);
    }
    protected byte[] serializeProto(com.duowan.makefriends.common.protocol.nano.KxdRoomHome.KxdRoomHomeProto proto) {
        return com.google.protobuf.nano.MessageNano.toByteArray(proto);
    }
    /**
     * Dereferences header without a check, so a null header throws NullPointerException.
     */
    protected Long extractSeq(com.duowan.makefriends.common.protocol.nano.KxdRoomHome.KxdRoomHomeProto proto) {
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
    protected int extractUri(com.duowan.makefriends.common.protocol.nano.KxdRoomHome.KxdRoomHomeProto proto) {
        return proto.uri;
    }
}
