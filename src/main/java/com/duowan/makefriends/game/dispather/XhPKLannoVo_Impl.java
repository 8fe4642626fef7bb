/*
 * Supplies the PKGameProto-specific pieces for XhPKLannoVo. It serialises with MessageNano, parses
 * with parseFrom, reads a message's uri and header seqid, and keeps a sequence counter per object.
 * Each Object argument is cast to PKGameProto, so another message type throws ClassCastException.
 */
package com.duowan.makefriends.game.dispather;

import com.duowan.makefriends.common.protocol.nano.XhPk;
import com.google.protobuf.nano.MessageNano;

import java.util.concurrent.atomic.AtomicLong;

public class XhPKLannoVo_Impl extends XhPKLannoVo {

    /**
     * Starts at 0, and nextSeq increments before returning, so the first sequence handed out is 1.
     * currentSeq reads the latest value without advancing it.
     */
    private AtomicLong seqCounter = new AtomicLong();

    @Override
    public Object getSeqContext() {
        return currentSeq();
    }

    @Override
    public Object incrementAndGetSeqContext() {
        return nextSeq();
    }

    @Override
    protected int getReceiveUri(Object protoObj) {
        XhPk.PKGameProto protoObj_cast = (XhPk.PKGameProto) protoObj;
        return getUriFromProto(protoObj_cast);
    }

    @Override
    protected Object getProtoContext(Object protoObj) {
        XhPk.PKGameProto protoObj_cast = (XhPk.PKGameProto) protoObj;
        // The context of a received message is its header seqid, which the counter below produces
        // on the sending side.
        return getSeqFromHeader(protoObj_cast);
    }

    @Override
    protected byte[] toByteArray(Object protoObj) {
        XhPk.PKGameProto protoObj_cast = (XhPk.PKGameProto) protoObj;
        return serializeProto(protoObj_cast);
    }

    @Override
    protected Object buildProto(byte[] dataBytes) throws Exception {
        return parseProto(dataBytes);
    }

    protected Long getSeqFromHeader(XhPk.PKGameProto pkGameProto) {
        return pkGameProto.header.getSeqid();
    }


    protected XhPk.PKGameProto parseProto(byte[] dataBytes) throws Exception {
        return XhPk.PKGameProto.parseFrom(dataBytes);
    }


    protected byte[] serializeProto(XhPk.PKGameProto pkGameProto) {
        return MessageNano.toByteArray(pkGameProto);
    }


    public Long nextSeq() {
        return seqCounter.incrementAndGet();
    }


    public Long currentSeq() {
        return seqCounter.get();
    }

    protected int getUriFromProto(XhPk.PKGameProto pkGameProto) {
        return pkGameProto.uri;
    }

}
