/*
 * Plugs KxdPopWindowsProto into the generic dispatcher hooks. It parses and serializes with
 * protobuf nano and takes each message's context from the WerwolfPHeader seqid. Unlike the other
 * _Impl dispatchers here, the value it returns as the receive uri is the message's msgType field.
 */
package com.duowan.makefriends.home.dispatcher;

import java.util.concurrent.atomic.AtomicLong;

public class KxdPopWindowsDispatcher_Impl extends KxdPopWindowsDispatcher {
    /**
     * Holds the last issued sequence number, which is 0 before any nextSeq call. incrementAndGet
     * makes concurrent nextSeq calls return distinct values.
     */
    private AtomicLong seqCounter = new AtomicLong();
    /**
     * Casts to KxdPopWindowsProto, so passing another message type throws ClassCastException.
     */
    @Override
    protected int getReceiveUri(Object proto) {
        com.duowan.makefriends.common.protocol.nano.KxdPopWindows.KxdPopWindowsProto obs = (com.duowan.makefriends.common.protocol.nano.KxdPopWindows.KxdPopWindowsProto)proto;
        return extractUri(obs);
    }
    @Override
    protected Object buildProto(byte[] data) throws Exception {
        return parseProto(data);
    }
    @Override
    protected byte[] toByteArray(Object proto) {
        return serializeProto((com.duowan.makefriends.common.protocol.nano.KxdPopWindows.KxdPopWindowsProto)proto);
    }
    @Override
    protected Object getProtoContext(Object proto) {
        com.duowan.makefriends.common.protocol.nano.KxdPopWindows.KxdPopWindowsProto protoObj = (com.duowan.makefriends.common.protocol.nano.KxdPopWindows.KxdPopWindowsProto)proto;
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
    protected com.duowan.makefriends.common.protocol.nano.KxdPopWindows.KxdPopWindowsProto parseProto(byte[] data) throws Exception {
        return com.duowan.makefriends.common.protocol.nano.KxdPopWindows.KxdPopWindowsProto.parseFrom(data);
    }
    protected byte[] serializeProto(com.duowan.makefriends.common.protocol.nano.KxdPopWindows.KxdPopWindowsProto proto) {
        return com.google.protobuf.nano.MessageNano.toByteArray(proto);
    }
    /**
     * A missing header causes NullPointerException here, so incoming and outgoing messages must
     * carry one.
     */
    protected Long extractSeq(com.duowan.makefriends.common.protocol.nano.KxdPopWindows.KxdPopWindowsProto proto) {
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
    /**
     * Returns msgType, so the value the caller treats as the uri is the message type. A message
     * with msgType 5 yields 5, whatever its other fields hold.
     */
    protected int extractUri(com.duowan.makefriends.common.protocol.nano.KxdPopWindows.KxdPopWindowsProto proto) {
        return proto.msgType;
    }
}
