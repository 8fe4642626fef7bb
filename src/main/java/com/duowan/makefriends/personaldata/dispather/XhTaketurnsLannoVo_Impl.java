/*
 * Adapts XHTaketurnsProto messages to the generic dispatcher base class: incoming bytes are parsed
 * with parseFrom, outgoing messages are serialized with MessageNano.toByteArray, and the routing
 * URI of a received message is its messageType. Each received message's context is the seqid from
 * its header, which is matched against sequence numbers handed out by this instance's counter.
 */
package com.duowan.makefriends.personaldata.dispather;

import com.duowan.makefriends.common.protocol.nano.XhTaketurns.XHTaketurnsProto;
import com.google.protobuf.nano.MessageNano;

import java.util.concurrent.atomic.AtomicLong;

public class XhTaketurnsLannoVo_Impl extends XhTaketurnsLannoVo {
    /**
     * Shared sequence source for outgoing messages; incrementAndGet makes concurrent callers get
     * distinct values, the first being 1.
     */
    private AtomicLong seqCounter = new AtomicLong();

    @Override
    protected Object buildProto(byte[] msgBytes) throws Exception {
        return this.parseProto(msgBytes);
    }

    @Override
    protected Object getProtoContext(Object value) {
        // The cast fails with ClassCastException if the dispatcher passes any other message type.
        return this.extractContext((XHTaketurnsProto) value);
    }

    @Override
    protected int getReceiveUri(Object value) {
        return this.extractUri((XHTaketurnsProto) value);
    }

    @Override
    public Object getSeqContext() {
        return this.currentSeq();
    }

    @Override
    public Object incrementAndGetSeqContext() {
        return this.incrementSeq();
    }

    @Override
    protected byte[] toByteArray(Object value) {
        return this.toBytes((XHTaketurnsProto) value);
    }

    protected XHTaketurnsProto parseProto(byte[] msgBytes) throws Exception {
        return XHTaketurnsProto.parseFrom(msgBytes);
    }

    protected byte[] toBytes(XHTaketurnsProto value) {
        return MessageNano.toByteArray(value);
    }

    protected Long extractContext(XHTaketurnsProto value) {
        // Reads header directly, so a message without a header throws NullPointerException here.
        return value.header.getSeqid();
    }

    public Long incrementSeq() {
        return this.seqCounter.incrementAndGet();
    }

    public Long currentSeq() {
        return this.seqCounter.get();
    }

    protected int extractUri(XHTaketurnsProto value) {
        return value.messageType;
    }
}
