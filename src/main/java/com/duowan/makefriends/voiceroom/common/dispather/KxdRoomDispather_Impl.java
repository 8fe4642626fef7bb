/*
 * Adapts PkxdRoom.RoomProto messages to the byte and object hooks of the KxdRoomDispather base.
 * Bytes are parsed into a RoomProto, protos are serialized with MessageNano, and the receive uri
 * and sequence context come from getUri() and the header seqid. Outgoing sequence values come from
 * a per-instance counter.
 */
package com.duowan.makefriends.voiceroom.common.dispather;

import com.duowan.makefriends.common.protocol.nano.PkxdRoom;
import com.google.protobuf.nano.MessageNano;

import java.util.concurrent.atomic.AtomicLong;

public class KxdRoomDispather_Impl extends KxdRoomDispather {

    /**
     * Starts at 0, so the first incrementAndGetSeq returns 1; AtomicLong keeps concurrent
     * increments distinct.
     */
    private AtomicLong sequence = new AtomicLong();

    @Override
    protected Object buildProto(byte[] bytes) throws Exception {
        return parseProto(bytes);
    }

    @Override
    protected byte[] toByteArray(Object object) {
        // The cast is unchecked; any object other than a RoomProto throws ClassCastException.
        return serializeProto((PkxdRoom.RoomProto) object);
    }

    @Override
    protected int getReceiveUri(Object object) {
        return extractUri((PkxdRoom.RoomProto) object);
    }

    @Override
    protected Object getProtoContext(Object object) {
        return extractSeq((PkxdRoom.RoomProto) object);
    }

    @Override
    public Object incrementAndGetSeqContext() {
        return incrementAndGetSeq();
    }

    @Override
    public Object getSeqContext() {
        return currentSeq();
    }

    protected PkxdRoom.RoomProto parseProto(byte[] bytes) throws Exception {
        return PkxdRoom.RoomProto.parseFrom(bytes);
    }

    protected byte[] serializeProto(PkxdRoom.RoomProto proto) {
        return MessageNano.toByteArray(proto);
    }

    protected Long extractSeq(PkxdRoom.RoomProto proto) {
        return proto.header.getSeqid();
    }

    public Long incrementAndGetSeq() {
        return sequence.incrementAndGet();
    }

    public Long currentSeq() {
        return sequence.get();
    }

    protected int extractUri(PkxdRoom.RoomProto proto) {
        return proto.getUri();
    }
}
