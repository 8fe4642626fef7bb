/*
 * Adapts the generic dispatcher to room page protos. It parses and serializes RoomPageProto bytes,
 * reads each message's URI for routing, and uses the header sequence id as the context that pairs
 * a reply with its request. Outgoing sequence ids come from one counter per dispatcher instance;
 * it starts at 0, so the first nextSeq returns 1.
 */
package com.duowan.makefriends.voiceroom.outside.dispather;

import com.duowan.makefriends.common.protocol.nano.PkxdRoomPage;
import com.google.protobuf.nano.MessageNano;

import java.util.concurrent.atomic.AtomicLong;

public class KxdRoomPageDispatcher_Impl extends KxdRoomPageDispatcher {

    /**
     * Atomic, so senders on different threads never receive the same id.
     */
    private AtomicLong sequence = new AtomicLong();

    @Override
    protected Object buildProto(byte[] bytes) throws Exception {
        return parseProto(bytes);
    }

    @Override
    protected Object getProtoContext(Object proto) {
        return extractSeq((PkxdRoomPage.RoomPageProto) proto);
    }

    @Override
    protected int getReceiveUri(Object proto) {
        return extractUri((PkxdRoomPage.RoomPageProto) proto);
    }

    @Override
    public Object getSeqContext() {
        return currentSeq();
    }

    @Override
    public Object incrementAndGetSeqContext() {
        return nextSeq();
    }

    @Override
    protected byte[] toByteArray(Object proto) {
        return serializeProto((PkxdRoomPage.RoomPageProto) proto);
    }

    protected PkxdRoomPage.RoomPageProto parseProto(byte[] bytes) throws Exception {
        return PkxdRoomPage.RoomPageProto.parseFrom(bytes);
    }

    protected byte[] serializeProto(PkxdRoomPage.RoomPageProto roomPageProto) {
        return MessageNano.toByteArray(roomPageProto);
    }

    protected Long extractSeq(PkxdRoomPage.RoomPageProto proto) {
        // A received proto must carry a header, or this dereference throws a NullPointerException.
        return proto.header.getSeqid();
    }

    public Long nextSeq() {
        return sequence.incrementAndGet();
    }

    public Long currentSeq() {
        return sequence.get();
    }

    protected int extractUri(PkxdRoomPage.RoomPageProto proto) {
        return proto.getUri();
    }
}
