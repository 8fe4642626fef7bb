/*
 * Adapts BroadcastDispatcher to FtsBroadcastProto packets. The packet's type serves as its uri,
 * protobuf nano encodes and parses it, and the header sequence id becomes its context. A local
 * sequence counter is exposed through getSeqContext and incrementAndGetSeqContext.
 */
package com.duowan.makefriends.xunhuan.dispatcher;

import com.duowan.makefriends.common.protocol.nano.FtsBroadcast;
import com.google.protobuf.nano.MessageNano;

import java.util.concurrent.atomic.AtomicLong;

public class BroadcastDispatcher_Impl extends BroadcastDispatcher {

    /**
     * Starts at 0, so incrementSeq returns 1 on its first call, while currentSeq reads the value
     * without changing it; AtomicLong keeps increments from different threads distinct.
     */
    private AtomicLong seqCounter = new AtomicLong();

    @Override
    protected int getReceiveUri(Object packet) {
        // Each override casts its argument, so a packet of any other type throws
        // ClassCastException.
        FtsBroadcast.FtsBroadcastProto proto = (FtsBroadcast.FtsBroadcastProto) packet;
        return getProtoUri(proto);
    }

    @Override
    protected byte[] toByteArray(Object packet) {
        FtsBroadcast.FtsBroadcastProto proto = (FtsBroadcast.FtsBroadcastProto) packet;
        return encodeProto(proto);
    }

    @Override
    protected Object buildProto(byte[] payload) throws Exception {
        return parseProto(payload);
    }

    @Override
    protected Object getProtoContext(Object protoContent) {
        FtsBroadcast.FtsBroadcastProto proto = (FtsBroadcast.FtsBroadcastProto) protoContent;
        return getProtoSeq(proto);
    }

    @Override
    public Object getSeqContext() {
        return currentSeq();
    }

    @Override
    public Object incrementAndGetSeqContext() {
        return incrementSeq();
    }

    protected FtsBroadcast.FtsBroadcastProto parseProto(byte[] payload) throws Exception {
        return FtsBroadcast.FtsBroadcastProto.parseFrom(payload);
    }

    protected byte[] encodeProto(FtsBroadcast.FtsBroadcastProto protoBody) {
        return MessageNano.toByteArray(protoBody);
    }

    protected Long getProtoSeq(FtsBroadcast.FtsBroadcastProto proto) {
        return proto.header.getSeqid();
    }

    public Long incrementSeq() {
        return seqCounter.incrementAndGet();
    }

    public Long currentSeq() {
        return seqCounter.get();
    }

    protected int getProtoUri(FtsBroadcast.FtsBroadcastProto proto){
        return proto.type;
    }
}
