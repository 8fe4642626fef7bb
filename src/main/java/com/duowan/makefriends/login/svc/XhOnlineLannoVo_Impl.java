/*
 * Adapts the XHOnlineProto message type to its base class. Each untyped hook casts to
 * XHOnlineProto and delegates to a typed helper that parses, serializes or reads the message. A
 * counter shared by nextSeq and currentSeq supplies the sequence numbers.
 */
package com.duowan.makefriends.login.svc;

import com.duowan.makefriends.common.protocol.nano.XhOnline;
import com.google.protobuf.nano.MessageNano;

import java.util.concurrent.atomic.AtomicLong;

public class XhOnlineLannoVo_Impl extends XhOnlineLannoVo {
    /** The count used to generate a unique long. */
    private AtomicLong seqCounter = new AtomicLong();

    protected XhOnline.XHOnlineProto parseProto(byte[] body) throws Exception {
        return XhOnline.XHOnlineProto.parseFrom(body);
    }
    
    /**
     * Serialize/convert the given message into a byte array.
     */
    protected byte[] serializeProto(XhOnline.XHOnlineProto msg) {
    	return MessageNano.toByteArray(msg);
    }
    
    /**
     * 取消息头中的序号作为context
     */
    protected Long extractProtoContext(XhOnline.XHOnlineProto msg) {
    	// Reads the sequence id from the header, so the message must carry a header.
    	return msg.header.getSeqid();
    }

    /**
     * 获得下一个逻辑序号
     */
    public Long nextSeq() {
        long context = seqCounter.incrementAndGet();
        return context;
    }

    /**
     * 当前消息序号
     */
    public Long currentSeq() {
        return seqCounter.get();
    }
    
    /**
     * 消息类型作为接收uri
     */
    protected int extractReceiveUri(XhOnline.XHOnlineProto msg) {
    	return msg.msgType;
    }


	@Override
	protected Object buildProto(byte[] body) throws Exception {
		return parseProto(body);
	}


	@Override
	protected byte[] toByteArray(Object msg) {
		// The cast throws ClassCastException for any object that is not an XHOnlineProto, and the
		// other untyped hooks cast the same way.
		return serializeProto((XhOnline.XHOnlineProto)msg);
	}


	@Override
	protected Object getProtoContext(Object msg) {
		return extractProtoContext((XhOnline.XHOnlineProto)msg);
	}


	@Override
	protected int getReceiveUri(Object msg) {
		return extractReceiveUri((XhOnline.XHOnlineProto)msg);
	}


	@Override
	public Object getSeqContext() {
		// Returns the last issued sequence without advancing it, while incrementAndGetSeqContext
		// advances first.
		return currentSeq();
	}


	@Override
	public Object incrementAndGetSeqContext() {
		return nextSeq();
	}
}
