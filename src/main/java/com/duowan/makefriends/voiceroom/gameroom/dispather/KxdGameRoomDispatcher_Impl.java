/*
 * Concrete KxdGameRoomDispatcher for PkxdGameRoom.GameRoomProto messages. Bytes are parsed with
 * parseFrom and serialized with MessageNano, and each message's sequence id is read from its
 * header and its URI from getUri. Outgoing sequence numbers come from one AtomicLong that starts
 * at 0, so the first nextSeq call returns 1.
 */
package com.duowan.makefriends.voiceroom.gameroom.dispather;

import com.duowan.makefriends.common.protocol.nano.PkxdGameRoom;
import com.google.protobuf.nano.MessageNano;

import java.util.concurrent.atomic.AtomicLong;

public class KxdGameRoomDispatcher_Impl extends KxdGameRoomDispatcher {

    /**
     * Shared by currentSeq and nextSeq; it is atomic so that concurrent senders get distinct
     * numbers from incrementAndGet.
     */
    private AtomicLong seqCounter = new AtomicLong();

    @Override
    protected Object buildProto(byte[] bytes) throws Exception{
        return parseProto(bytes);
    }

    @Override
    protected Object getProtoContext(Object proto) {
        // The cast is unchecked, so any proto of another type throws ClassCastException here and
        // in the other casting overrides.
        return getProtoSeq((PkxdGameRoom.GameRoomProto) proto);
    }

    @Override
    protected int getReceiveUri(Object proto) {
        return getProtoUri((PkxdGameRoom.GameRoomProto) proto);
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
        return serializeProto((PkxdGameRoom.GameRoomProto) proto);
    }

    protected PkxdGameRoom.GameRoomProto parseProto(byte[] data) throws Exception {
        return PkxdGameRoom.GameRoomProto.parseFrom(data);
    }

    protected byte[] serializeProto(PkxdGameRoom.GameRoomProto proto) {
        return MessageNano.toByteArray(proto);
    }

    protected Long getProtoSeq(PkxdGameRoom.GameRoomProto proto) {
        return proto.header.getSeqid();
    }

    public Long nextSeq() {
        return seqCounter.incrementAndGet();
    }

    public Long currentSeq() {
        return seqCounter.get();
    }

    /**
     * The proto's uri is returned as the receive URI.
     */
    protected int getProtoUri(PkxdGameRoom.GameRoomProto proto) {
        return proto.getUri();
    }
}
