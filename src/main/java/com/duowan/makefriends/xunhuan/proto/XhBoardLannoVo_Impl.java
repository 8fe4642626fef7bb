/*
 * Converts FtsBoardProto messages to and from bytes and gives the generic queue two values per
 * message: the uri, read from the cmd field, and the pairing context, read from the header's
 * seqid. The Object-typed overrides cast to FtsBoardProto and forward to the typed helpers, so any
 * other message type fails with ClassCastException. A per-instance atomic counter hands out
 * request sequence numbers.
 */
package com.duowan.makefriends.xunhuan.proto;

import com.duowan.makefriends.common.protocol.nano.FtsBoard;
import com.google.protobuf.nano.MessageNano;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Binds the generic queue to FtsBoardProto (what LannoVoBuilder looks up for XhBoardLannoVo).
 * The uri is the message's command field. Responses are paired with requests by the header's seqid (@LannoVoClass protoContextLiteral).
 */
public class XhBoardLannoVo_Impl extends XhBoardLannoVo {
    /**
     * Starts at 0 for each instance; incrementAndGet keeps concurrent callers from sharing a
     * number.
     */
    private AtomicLong seqCounter = new AtomicLong();

    protected FtsBoard.FtsBoardProto parseProto(byte[] bytes) throws Exception {
        return FtsBoard.FtsBoardProto.parseFrom(bytes);
    }

    protected byte[] serializeProto(FtsBoard.FtsBoardProto proto) {
        return MessageNano.toByteArray(proto);
    }

    protected int getUri(FtsBoard.FtsBoardProto proto) {
        return proto.cmd;
    }

    protected Long getProtoSeq(FtsBoard.FtsBoardProto proto) {
        // The seqid is read through the header, so the header must be set.
        return proto.header.getSeqid();
    }

    @Override
    protected int getReceiveUri(Object proto) {
        return getUri((FtsBoard.FtsBoardProto) proto);
    }

    @Override
    protected Object buildProto(byte[] packet) throws Exception {
        return parseProto(packet);
    }

    @Override
    protected byte[] toByteArray(Object proto) {
        return serializeProto((FtsBoard.FtsBoardProto) proto);
    }

    @Override
    protected Object getProtoContext(Object proto) {
        return getProtoSeq((FtsBoard.FtsBoardProto) proto);
    }

    public Long nextSeq() {
        // The first call returns 1.
        return seqCounter.incrementAndGet();
    }

    public Long currentSeq() {
        // Peeks without advancing: 0 before any request, else the last number issued.
        return seqCounter.get();
    }

    @Override
    public Object incrementAndGetSeqContext() {
        return nextSeq();
    }

    @Override
    public Object getSeqContext() {
        return currentSeq();
    }
}
