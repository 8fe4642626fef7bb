/*
 * Adapts PkxdGroup.PKXDPKGroupProto messages to the PKxdGroupLannoVo hooks: buildProto parses
 * bytes, toByteArray serializes, and getReceiveUri and getProtoContext read the uri and the header
 * seqid. Each Object hook casts its argument to PKXDPKGroupProto and hands it to a typed protected
 * method. A per-instance counter supplies the outgoing sequence values.
 */
package com.duowan.makefriends.game.nvngame.proto;

import com.duowan.makefriends.common.protocol.nano.PkxdGroup;
import com.google.protobuf.nano.MessageNano;

import java.util.concurrent.atomic.AtomicLong;

public class PKxdGroupLannoVo_Impl extends PKxdGroupLannoVo {

    /**
     * Starts at 0, so getSeqContext returns 0 until the first increment, and the first
     * incrementAndGetSeqContext returns 1; AtomicLong keeps concurrent increments from handing out
     * the same value.
     */
    private AtomicLong seqCounter = new AtomicLong();

    @Override
    protected Object getProtoContext(Object obj) {
        return readContextId((PkxdGroup.PKXDPKGroupProto) obj);
    }

    @Override
    protected int getReceiveUri(Object obj) {
        return readReceiveUri((PkxdGroup.PKXDPKGroupProto) obj);
    }

    @Override
    protected Object buildProto(byte[] bytes) throws Exception{
        return parseProto(bytes);

    }

    @Override
    protected byte[] toByteArray(Object obj) {
        return serializeProto((PkxdGroup.PKXDPKGroupProto) obj);
    }

    @Override
    public Object getSeqContext() {
        return currentSeqContext();
    }

    @Override
    public Object incrementAndGetSeqContext() {
        return nextSeqContext();
    }

    protected int readReceiveUri(PkxdGroup.PKXDPKGroupProto obj) {
        return obj.getUri();
    }

    protected PkxdGroup.PKXDPKGroupProto parseProto(byte[] bytes) throws Exception{
        return PkxdGroup.PKXDPKGroupProto.parseFrom(bytes);
    }

    protected Long readContextId(PkxdGroup.PKXDPKGroupProto proto) {
        // Throws NullPointerException if the parsed message carries no header.
        return proto.header.getSeqid();
    }

    protected byte[] serializeProto(PkxdGroup.PKXDPKGroupProto obj) {
        return MessageNano.toByteArray(obj);
    }

    public Long nextSeqContext() {
        return seqCounter.incrementAndGet();
    }

    public Long currentSeqContext() {
        return seqCounter.get();
    }
}
