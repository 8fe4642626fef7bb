/*
 * Adapts PkxdMatch.PKXDMatchProto messages to the PKxdMatchLannoVo hooks in the same way as
 * PKxdGroupLannoVo_Impl. Bytes are parsed and serialized with the nano protobuf classes, the
 * receive uri comes from getUri, and the context id is the header seqid. Each Object hook casts to
 * PKXDMatchProto, so passing any other type throws ClassCastException.
 */
package com.duowan.makefriends.game.nvngame.proto;

import com.duowan.makefriends.common.protocol.nano.PkxdMatch;
import com.google.protobuf.nano.MessageNano;

import java.util.concurrent.atomic.AtomicLong;

public class PKxdMatchLannoVo_Impl extends PKxdMatchLannoVo {

    /**
     * Counter for outgoing sequence ids, separate from the group adapter's counter; it reads 0
     * before any increment, then gives 1, 2, 3 on successive incrementAndGetSeqContext calls.
     */
    private AtomicLong seqCounter = new AtomicLong();

    @Override
    protected Object getProtoContext(Object obj) {
        return readContextId((PkxdMatch.PKXDMatchProto) obj);
    }

    @Override
    protected int getReceiveUri(Object obj) {
        return readReceiveUri((PkxdMatch.PKXDMatchProto) obj);
    }

    @Override
    protected Object buildProto(byte[] bytes) throws Exception{
        return parseProto(bytes);

    }

    @Override
    protected byte[] toByteArray(Object obj) {
        return serializeProto((PkxdMatch.PKXDMatchProto) obj);
    }

    @Override
    public Object getSeqContext() {
        return currentSeqContext();
    }

    @Override
    public Object incrementAndGetSeqContext() {
        return nextSeqContext();
    }

    protected int readReceiveUri(PkxdMatch.PKXDMatchProto obj) {
        return obj.getUri();
    }

    protected PkxdMatch.PKXDMatchProto parseProto(byte[] bytes) throws Exception{
        // Parse errors from malformed bytes propagate to the caller of buildProto.
        return PkxdMatch.PKXDMatchProto.parseFrom(bytes);
    }

    protected Long readContextId(PkxdMatch.PKXDMatchProto proto) {
        return proto.header.getSeqid();
    }

    protected byte[] serializeProto(PkxdMatch.PKXDMatchProto obj) {
        return MessageNano.toByteArray(obj);
    }

    public Long nextSeqContext() {
        return seqCounter.incrementAndGet();
    }

    public Long currentSeqContext() {
        return seqCounter.get();
    }
}
