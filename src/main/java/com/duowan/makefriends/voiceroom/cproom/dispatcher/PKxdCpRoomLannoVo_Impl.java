/*
 * Binds the Object-typed hooks of PKxdCpRoomLannoVo to CpRoomProto. Incoming bytes are parsed with
 * parseFrom and outgoing messages are serialized with MessageNano.toByteArray. A received message
 * is matched by its header seqid and routed by its uri. Sequence numbers come from one AtomicLong
 * that nextSeq and currentSeq share.
 */
package com.duowan.makefriends.voiceroom.cproom.dispatcher;

import com.duowan.makefriends.common.protocol.nano.PkxdCpRoom;
import com.google.protobuf.nano.MessageNano;

import java.util.concurrent.atomic.AtomicLong;

public class PKxdCpRoomLannoVo_Impl extends PKxdCpRoomLannoVo{

	/**
	 * Starts at 0, so currentSeq is 0 before any send and the first nextSeq returns 1;
	 * incrementAndGet keeps concurrent callers from getting the same number.
	 */
	private AtomicLong seqCounter = new AtomicLong();

	@Override
	protected Object buildProto(byte[] bytes) throws Exception {
		return parseProto(bytes);
	}

	@Override
	protected Object getProtoContext(Object protoObject) {
		// The cast throws ClassCastException for anything other than a CpRoomProto.
		return getProtoSeq((com.duowan.makefriends.common.protocol.nano.PkxdCpRoom.CpRoomProto)protoObject);
	}

	@Override
	protected int getReceiveUri(Object protoObject) {
		return getProtoUri((com.duowan.makefriends.common.protocol.nano.PkxdCpRoom.CpRoomProto)protoObject);
	}

	@Override
	public Object getSeqContext() {
		return currentSeq();
	}

	@Override
	public Object incrementAndGetSeqContext() {
		return nextSeq();
	}

	@Override
	protected byte[] toByteArray(Object protoObject) {
		return serializeProto((com.duowan.makefriends.common.protocol.nano.PkxdCpRoom.CpRoomProto)protoObject);
	}

	protected PkxdCpRoom.CpRoomProto parseProto(byte[] response) throws Exception {
	    return com.duowan.makefriends.common.protocol.nano.PkxdCpRoom.CpRoomProto.parseFrom(response);
	 }


	protected byte[] serializeProto(PkxdCpRoom.CpRoomProto proto) {
	    return MessageNano.toByteArray(proto);
	}

	protected Long getProtoSeq(PkxdCpRoom.CpRoomProto proto) {
	    return proto.header.getSeqid();
	}

	public Long nextSeq() {
		return seqCounter.incrementAndGet();
	}

	public Long currentSeq() {
		return seqCounter.get();
	}

	protected int getProtoUri(PkxdCpRoom.CpRoomProto proto) {
	    return proto.getUri();
	}

}
