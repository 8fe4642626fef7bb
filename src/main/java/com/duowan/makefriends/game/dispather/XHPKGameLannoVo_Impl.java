/*
 * Adapts the Object-based hooks of XHPKGameLannoVo to XHPkGameProto: it parses and serializes the
 * proto, reads its uri and header seqid, and keeps a running sequence counter.
 */
package com.duowan.makefriends.game.dispather;

import com.duowan.makefriends.common.protocol.nano.XhPkgame;
import com.google.protobuf.nano.MessageNano;

import java.util.concurrent.atomic.AtomicLong;

public class XHPKGameLannoVo_Impl extends XHPKGameLannoVo {

    /**
     * Starts at 0, so the first incrementAndGetSeq call returns 1.
     */
    private AtomicLong sequence = new AtomicLong();

    /**
     * Despite its name, this only returns the proto's uri.
     */
    protected int onImPkAcceptNotify(XhPkgame.XHPkGameProto proto) {
        return proto.uri;
    }

    protected byte[] onUserMatchNotify(XhPkgame.XHPkGameProto proto) {
        return MessageNano.toByteArray(proto);
    }

    /**
     * Returns the seqid from the header.
     */
    protected Long onComfirmNotify(XhPkgame.XHPkGameProto proto) {
        return proto.header.getSeqid();
    }

    protected XhPkgame.XHPkGameProto parseProto(byte[] data) throws Exception {
        return XhPkgame.XHPkGameProto.parseFrom(data);
    }

    @Override
    protected int getReceiveUri(Object protoObj) {
        // The cast throws ClassCastException for any object that is not an XHPkGameProto.
        return onImPkAcceptNotify((XhPkgame.XHPkGameProto) protoObj);
    }

    public Long incrementAndGetSeq() {
        return sequence.incrementAndGet();
    }

    public Long getSeq() {
        return sequence.get();
    }

    @Override
    public Object getSeqContext() {
        // Reads the counter without advancing it.
        return getSeq();
    }

    @Override
    public Object incrementAndGetSeqContext() {
        return incrementAndGetSeq();
    }

    @Override
    protected Object buildProto(byte[] data) throws Exception {
        return parseProto(data);
    }

    @Override
    protected byte[] toByteArray(Object object) {
        return onUserMatchNotify((XhPkgame.XHPkGameProto) object);
    }

    @Override
    protected Object getProtoContext(Object object) {
        return onComfirmNotify((XhPkgame.XHPkGameProto) object);
    }
}
