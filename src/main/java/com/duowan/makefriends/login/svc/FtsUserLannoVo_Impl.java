/*
 * Handles the protobuf side of FtsUserLannoVo. Messages are QueueProto.QueueMessage values,
 * decoded from and encoded to bytes with the nano protobuf library, and the receive uri and header
 * seqId are read from them. A per-instance atomic counter supplies outgoing sequence values.
 */
package com.duowan.makefriends.login.svc;

import com.duowan.makefriends.common.proto.nano.QueueProto;
import com.google.protobuf.nano.MessageNano;

import java.util.concurrent.atomic.AtomicLong;

public class FtsUserLannoVo_Impl extends com.duowan.makefriends.login.svc.FtsUserLannoVo {

    /**
     * Starts at 0, so the first incremented value is 1. Because it is atomic, concurrent callers
     * each get a distinct value.
     */
    private AtomicLong seqCounter = new AtomicLong();

    @Override
    public Object getSeqContext() {
        return currentSeq();
    }

    @Override
    public Object incrementAndGetSeqContext() {
        return getLog2();
    }

    @Override
    protected Object buildProto(byte[] bytes) throws Exception {
        return parseProto(bytes);
    }

    protected QueueProto.QueueMessage parseProto(byte[] bytes) throws Exception {
        return QueueProto.QueueMessage.parseFrom(bytes);
    }

    @Override
    protected byte[] toByteArray(Object msg) {
        return encodeProto((QueueProto.QueueMessage)msg);
    }

    protected byte[] encodeProto(QueueProto.QueueMessage msg) {
        return MessageNano.toByteArray(msg);
    }

    @Override
    protected int getReceiveUri(Object msg) {
        return extractReceiveUri((QueueProto.QueueMessage)msg);
    }

    @Override
    protected Object getProtoContext(Object msg) {
        return extractSeqContext((QueueProto.QueueMessage)msg);
    }

    /**
     * Reads the sequence id from the message header, boxed to a Long like the counter values
     * handed out here.
     */
    protected Long extractSeqContext(QueueProto.QueueMessage msg) {
        return msg.header.getSeqId();
    }

    public Long getLog2() {
        return seqCounter.incrementAndGet();
    }

    public Long currentSeq() {
        return seqCounter.get();
    }

    protected int extractReceiveUri(QueueProto.QueueMessage msg) {
        return msg.uri;
    }

}
