/*
 * Fills in the serialization and sequence hooks for the online proto sender: bytes are parsed to
 * and from XHOnlineProto, replies are keyed by msgType and the header seqid, and outgoing sequence
 * numbers come from a counter.
 */
package com.duowan.makefriends.online;

import com.duowan.makefriends.common.protocol.nano.XhOnline;
import com.google.protobuf.nano.MessageNano;

import java.util.concurrent.atomic.AtomicLong;

public class OnlineStatusLannoVo_Impl extends OnlineStatusLannoVo {

protected XhOnline.XHOnlineProto parseProto(byte[] out) throws Exception {
    return XhOnline.XHOnlineProto.parseFrom(out);
}

protected byte[] serializeProto(XhOnline.XHOnlineProto proto) {
    return MessageNano.toByteArray(proto);
}

protected Long extractSeqId(XhOnline.XHOnlineProto proto) {
    return proto.header.getSeqid();
}

protected int extractUri(XhOnline.XHOnlineProto proto) {
    return proto.msgType;
}



    /**
     * Starts at zero, so the first nextSeqContext call returns 1.
     */
    private AtomicLong seqCounter = new AtomicLong();

    public Long nextSeqContext() {
        return seqCounter.incrementAndGet();
    }

    /**
     * Reads the last value handed out without advancing it; it returns 0 before any increment.
     */
    public Long currentSeqContext() {
        return seqCounter.get();
    }

    @Override
    protected Object buildProto(byte[] out) throws Exception {
        return parseProto(out);
    }


    @Override
    protected byte[] toByteArray(Object proto) {
        return serializeProto((XhOnline.XHOnlineProto) proto);
    }


    @Override
    protected int getReceiveUri(Object proto) {
        return extractUri((XhOnline.XHOnlineProto) proto);
    }


    @Override
    protected Object getProtoContext(Object proto) {
        return extractSeqId((XhOnline.XHOnlineProto) proto);
    }


    @Override
    public Object getSeqContext() {
        return currentSeqContext();
    }

    @Override
    public Object incrementAndGetSeqContext() {
        return nextSeqContext();
    }

}
