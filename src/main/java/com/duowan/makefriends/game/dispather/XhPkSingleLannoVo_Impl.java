/*
 * Supplies the protocol-specific pieces for XhPkSingleLannoVo. It turns bytes into
 * PKSingleGameProto and back, reports commandType as the receive uri and gives out seq ids from an
 * atomic counter. Replies are paired with requests through the seq id read from the message
 * header.
 */
package com.duowan.makefriends.game.dispather;

import com.duowan.makefriends.common.protocol.nano.XhPkSingle;
import com.google.protobuf.nano.MessageNano;

import java.util.concurrent.atomic.AtomicLong;

public class XhPkSingleLannoVo_Impl extends XhPkSingleLannoVo {

    /**
     * Starts at 0, so the first id handed out by nextSeqId is 1.
     */
    private AtomicLong seqCounter = new AtomicLong();

    protected XhPkSingle.PKSingleGameProto parseGameProto(byte[] data) throws Exception {
        return XhPkSingle.PKSingleGameProto.parseFrom(data);
    }

    @Override
    protected int getReceiveUri(Object protoData) {
        return getProtoUri((XhPkSingle.PKSingleGameProto) protoData);
    }

    protected int getProtoUri(XhPkSingle.PKSingleGameProto protoData) {
        return protoData.commandType;
    }

    /**
     * Each call advances the counter before returning it, so successive requests get 1, 2, 3 and
     * so on.
     */
    @Override
    public Object incrementAndGetSeqContext() {
        return nextSeqId();
    }

    @Override
    public Object getSeqContext() {
        return currentSeqId();
    }

    public Long nextSeqId() {
        return seqCounter.incrementAndGet();
    }

    public Long currentSeqId() {
        return seqCounter.get();
    }

    protected byte[] serializeGameProto(XhPkSingle.PKSingleGameProto object) {
        return MessageNano.toByteArray(object);
    }

    @Override
    protected byte[] toByteArray(Object protoData) {
        return serializeGameProto((XhPkSingle.PKSingleGameProto) protoData);
    }
    protected Long getHeaderSeqId(XhPkSingle.PKSingleGameProto protoData) {
        return protoData.header.getSeqid();
    }

    /**
     * Reads the seq id from the header that attachHeader set. A message without a header would
     * throw here.
     */
    @Override
    protected Object getProtoContext(Object protoData) {
        return getHeaderSeqId((XhPkSingle.PKSingleGameProto)protoData);
    }
    @Override
    protected Object buildProto(byte[] data) throws Exception {
        return parseGameProto(data);
    }
}
