/*
 * Supplies the PKInfoProto-specific pieces that XhPKInfoLannoVo needs. It serialises with
 * MessageNano, parses with parseFrom, reads a message's uri and header seqid, and keeps a sequence
 * counter per object. Every Object argument is cast to PKInfoProto, so any other message type
 * throws ClassCastException.
 */
package com.duowan.makefriends.game.dispather;

import com.duowan.makefriends.common.protocol.nano.XhPkInfo;
import com.google.protobuf.nano.MessageNano;

import java.util.concurrent.atomic.AtomicLong;

public class XhPKInfoLannoVo_Impl extends XhPKInfoLannoVo {

    /**
     * Starts at 0, and nextSeq increments before returning, so the first value handed out is 1.
     * currentSeq reports the last value handed out, or 0 before any has been.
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
        XhPkInfo.PKInfoProto protoObj_cast = (XhPkInfo.PKInfoProto) protoObj;
        return getUriFromProto(protoObj_cast);
    }

    @Override
    protected Object getProtoContext(Object protoObj) {
        XhPkInfo.PKInfoProto protoObj_cast = (XhPkInfo.PKInfoProto) protoObj;
        // The header seqid is this message's context, the same expression named in the annotation
        // on XhPKInfoLannoVo.
        return getSeqFromHeader(protoObj_cast);
    }

    @Override
    protected byte[] toByteArray(Object protoObj) {
        XhPkInfo.PKInfoProto protoObj_cast = (XhPkInfo.PKInfoProto) protoObj;
        return serializeProto(protoObj_cast);
    }

    @Override
    protected Object buildProto(byte[] dataBytes) throws Exception {
        return parseProto(dataBytes);
    }

    protected Long getSeqFromHeader(XhPkInfo.PKInfoProto pkInfoProto) {
        return pkInfoProto.header.getSeqid();
    }


    protected XhPkInfo.PKInfoProto parseProto(byte[] dataBytes) throws Exception {
        return XhPkInfo.PKInfoProto.parseFrom(dataBytes);
    }


    protected byte[] serializeProto(XhPkInfo.PKInfoProto pkInfoProto) {
        return MessageNano.toByteArray(pkInfoProto);
    }


    public Long nextSeq() {
        return seqCounter.incrementAndGet();
    }


    public Long currentSeq() {
        return seqCounter.get();
    }

    protected int getUriFromProto(XhPkInfo.PKInfoProto pkInfoProto) {
        return pkInfoProto.uri;
    }

}
