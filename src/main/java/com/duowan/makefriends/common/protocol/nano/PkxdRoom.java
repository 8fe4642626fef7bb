/*
 * Defines the room protocol as protobuf nano messages. RoomProto is the envelope: it carries an
 * int uri, an optional header and any of the request, response and notify bodies. Each body
 * serializes itself through writeTo and parses through readFrom. Outgoing code builds a body with
 * its setters, attaches it to a RoomProto slot and serializes the envelope. Incoming bytes go
 * through RoomProto.parseFrom, which hands each body tag to that body's readFrom. Messages with
 * scalar fields record which ones were set in a private _hasBits0 mask, and only marked scalars,
 * non-empty arrays and non-null messages reach the wire.
 */
package com.duowan.makefriends.common.protocol.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Groups the constant sets and the message classes of the room protocol as nested members, so
 * callers name them as PkxdRoom.RoomProto, PkxdRoom.RoomInfo and so on.
 */
public interface PkxdRoom {

	/**
	 * Message kinds carried in RoomProto.uri. Each value from 10 to 48 equals the field number of
	 * the RoomProto body of the same kind: kUriRoomJoinRoomReq is 14 and joinRoomReq is written as
	 * field 14, and kUriCreateRoomPermissionReq (46) lines up with getRoomAndPermissionReq at
	 * field 46. RoomProto.readFrom accepts exactly these values, 0 and 10 through 48. A new
	 * constant must also be added to that switch, or incoming messages using it lose their uri.
	 */
	public interface RoomUri {
		int kUriRoomNone = 0;
		int kUriRoomCreateRoomReq = 10;
		int kUriRoomCreateRoomRes = 11;
		int kUriRoomCanCreateRoomReq = 12;
		int kUriRoomCanCreateRoomRes = 13;
		int kUriRoomJoinRoomReq = 14;
		int kUriRoomJoinRoomRes = 15;
		int kUriRoomPingRoomReq = 16;
		int kUriRoomPingRoomRes = 17;
		int kUriRoomLeaveRoomReq = 18;
		int kUriRoomLeaveRoomRes = 19;
		int kUriRoomUserRoomActiveNotify = 20;
		int kUriRoomUpdateRoomInfoReq = 21;
		int kUriRoomUpdateRoomInfoRes = 22;
		int kUriRoomUpdateRoomInfoNotify = 23;
		int kUriRoomGetRoomOnlineUserListReq = 24;
		int kUriRoomGetRoomOnlineUserListRes = 25;
		int kUriRoomEnableSilenceUserReq = 26;
		int kUriRoomEnableSilenceUserRes = 27;
		int kUriRoomDisableSilenceUserReq = 28;
		int kUriRoomDisableSilenceUserRes = 29;
		int kUriRoomGetUserSilenceStatusReq = 30;
		int kUriRoomGetUserSilenceStatusRes = 31;
		int kUriRoomUserSilenceStatusChangeNotify = 32;
		int kUriRoomUserSilenceStatusChangeNotifyAckReq = 33;
		int kUriRoomUserSilenceStatusChangeNotifyAckRes = 34;
		int kUriRoomGetRoomSilenceListReq = 35;
		int kUriRoomGetRoomSilenceListRes = 36;
		int kUriRoomGetRecommendRoomListReq = 37;
		int kUriRoomGetRecommendRoomListRes = 38;
		int kUriRoomOwnerOprMicReq = 39;
		int kUriRoomOwnerOprMicRes = 40;
		int kUriRoomOwnerOprMicNotify = 41;
		int kUriRoomGetPingIntervalConfigReq = 42;
		int kUriRoomGetPingIntervalConfigRes = 43;
		int kUriRoomFindUserInRoomReq = 44;
		int kUriRoomFindUserInRoomRes = 45;
		int kUriCreateRoomPermissionReq = 46;
		int kUriCreateRoomPermissionRes = 47;
		int kUriKickoutRoomNotify = 48;
	}

	/**
	 * Plain int room type codes. Passed to a long parameter such as
	 * RoomUpdateRoomInfoReq.setRoomType, they widen without a cast.
	 */
	public interface EnumRoomType {
		int NONE = 0;
		int GAME = 1;
		int CP = 2;
	}

	/**
	 * Int codes; comparing one with a long such as PingIntervalConfig.getType() widens the
	 * constant, so no cast is needed.
	 */
	public interface EnumPingIntervalType {
		int PingIntervalTypeNone = 0;
		int PingIntervalTypeDefault = 1;
		int PingIntervalTypeRoomOwner = 2;
		int PingIntervalTypeActive = 3;
	}

	/**
	 * Int codes that widen implicitly when handed to RoomJoinRoomReq.setJoinType(long). That
	 * setter accepts any long, so it does not check the value against these codes.
	 */
	public interface JoinRoomType {
		int PAGE = 0;
		int STEPONUSER = 1;
	}



	/**
	 * Envelope message: uri is field 1, header is field 2, and the bodies use fields 10 to
	 * 48. Nothing here forces exactly one body or ties uri to the body that is set.
	 * writeTo emits every non-null body, and readFrom fills any body it meets.
	 */
	public static final class RoomProto extends MessageNano {

		/**
		 * Body slots: null means absent. writeTo emits each non-null slot under the field number
		 * that matches its RoomUri value. Nothing here stops a caller from filling several slots
		 * at once.
		 */
		public RoomCreateRoomReq createRoomReq;
		public RoomCreateRoomRes createRoomRes;
		public RoomGetRoomAndPermissionReq getRoomAndPermissionReq;
		public RoomGetRoomAndPermissionRes getRoomAndPermissionRes;
		public RoomCanCreateRoomReq canCreateRoomReq;
		public RoomCanCreateRoomRes canCreateRoomRes;
		public RoomJoinRoomReq joinRoomReq;
		public RoomJoinRoomRes joinRoomRes;
		public RoomPingRoomReq pingRoomReq;
		public RoomPingRoomRes pingRoomRes;
		public RoomLeaveRoomReq leaveRoomReq;
		public RoomLeaveRoomRes leaveRoomRes;
		public RoomUserRoomActiveNotify userRoomActiveNotify;
		public RoomUpdateRoomInfoReq updateRoomInfoReq;
		public RoomUpdateRoomInfoRes updateRoomInfoRes;
		public RoomUpdateRoomInfoNotify updateRoomInfoNotify;
		public RoomGetRoomOnlineUserListReq getRoomOnlineUserListReq;
		public RoomGetRoomOnlineUserListRes getRoomOnlineUserListRes;
		public RoomEnableSilenceUserReq enableSilenceUserReq;
		public RoomEnableSilenceUserRes enableSilenceUserRes;
		public RoomDisableSilenceUserReq disableSilenceUserReq;
		public RoomDisableSilenceUserRes disableSilenceUserRes;
		public RoomGetUserSilenceStatusReq getUserSilenceStatusReq;
		public RoomGetUserSilenceStatusRes getUserSilenceStatusRes;
		public RoomUserSilenceStatusChangeNotify userSilenceStatusChangeNotify;
		public RoomUserSilenceStatusChangeNotifyAckReq userSilenceStatusChangeNotifyAckReq;
		public RoomUserSilenceStatusChangeNotifyAckRes userSilenceStatusChangeNotifyAckRes;
		public RoomGetRoomSilenceListReq getRoomSilenceListReq;
		public RoomGetRoomSilenceListRes getRoomSilenceListRes;
		public RoomGetRecommendRoomListReq getRecommendRoomListReq;
		public RoomGetRecommendRoomListRes getRecommendRoomListRes;
		public RoomOwnerOprMicReq ownerOprMicReq;
		public RoomOwnerOprMicRes ownerOprMicRes;
		public RoomOwnerOprMicNotify ownerOprMicNotify;
		public RoomGetPingIntervalConfigReq getPingIntervalConfigReq;
		public RoomGetPingIntervalConfigRes getPingIntervalConfigRes;
		public RoomFindUserInRoomReq findUserInRoomReq;
		public RoomFindUserInRoomRes findUserInRoomRes;
		public KickoutRoomNotify kickoutRoomNotify;
		/**
		 * Written as field 2 ahead of every body. On parse, a repeated field 2 is merged into the
		 * existing header object rather than replacing it.
		 */
		public KxdCommon.KXDPHeader header;
		/**
		 * Private, so it changes only through setUri, clear and readFrom. setUri stores any int,
		 * while readFrom keeps only 0 and 10 to 48.
		 */
		private int uri;

		/**
		 * Only uri needs a presence bit here, because message-typed fields use null to
		 * mean absent.
		 */
		private int _hasBits0;

		/**
		 * MessageNano's merge entry point. Routing it to readFrom means fields already set on this
		 * instance stay unless the input carries them again, and bodies that are already present
		 * are merged into rather than replaced.
		 */
		@Override
		public MessageNano mergeFrom(
				CodedInputByteBufferNano input)
				throws IOException {
			return readFrom(input);
		}

		/**
		 * clear() leaves every slot null and the presence bit off, so a fresh RoomProto serializes
		 * to zero bytes until something is set.
		 */
		public RoomProto() {
			clear();
		}

		/**
		 * MessageNano.mergeFrom wraps data in a CodedInputByteBufferNano and runs this class's
		 * mergeFrom on a new instance. Bytes that cannot be parsed raise
		 * InvalidProtocolBufferNanoException instead of returning a partly filled object.
		 */
		public static RoomProto parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new RoomProto(), data);
		}

		/**
		 * Returns 0 both when uri was never set and when it was set or parsed as 0. The bit that
		 * tells these apart is private and has no getter.
		 */
		public int getUri() {
			return uri;
		}

		/**
		 * Setting bit 0x1 makes writeTo emit field 1 even for 0. Returns this so calls chain, for
		 * example new RoomProto().setUri(RoomUri.kUriRoomJoinRoomReq).
		 */
		public RoomProto setUri(int value) {
			uri = value;
			_hasBits0 |= 0x00000001;
			return this;
		}

		/**
		 * Resets to the empty message. The cleared presence bit means field 1 is not written
		 * afterwards, even though uri reads as 0.
		 */
		public RoomProto clear() {
			_hasBits0 = 0;

			uri = 0;
			header = null;
			createRoomReq = null;
			createRoomRes = null;
			canCreateRoomReq = null;
			canCreateRoomRes = null;
			joinRoomReq = null;
			joinRoomRes = null;
			pingRoomReq = null;
			pingRoomRes = null;
			leaveRoomReq = null;
			leaveRoomRes = null;
			userRoomActiveNotify = null;
			updateRoomInfoReq = null;
			updateRoomInfoRes = null;
			updateRoomInfoNotify = null;
			getRoomOnlineUserListReq = null;
			getRoomOnlineUserListRes = null;
			enableSilenceUserReq = null;
			enableSilenceUserRes = null;
			disableSilenceUserReq = null;
			disableSilenceUserRes = null;
			getUserSilenceStatusReq = null;
			getUserSilenceStatusRes = null;
			userSilenceStatusChangeNotify = null;
			userSilenceStatusChangeNotifyAckReq = null;
			userSilenceStatusChangeNotifyAckRes = null;
			getRoomSilenceListReq = null;
			getRoomSilenceListRes = null;
			getRecommendRoomListReq = null;
			getRecommendRoomListRes = null;
			ownerOprMicReq = null;
			ownerOprMicRes = null;
			ownerOprMicNotify = null;
			getPingIntervalConfigReq = null;
			getPingIntervalConfigRes = null;
			findUserInRoomReq = null;
			findUserInRoomRes = null;
			getRoomAndPermissionReq = null;
			getRoomAndPermissionRes = null;
			kickoutRoomNotify = null;
			// A cachedSize of -1 marks the cached serialized size stale, so the next
			// getSerializedSize recomputes it instead of reusing the size from before the reset.
			cachedSize = -1;
			return this;
		}

		/**
		 * Emits field 1, then the header as field 2, then every non-null body in ascending field
		 * order from 10 to 48, and finally super.writeTo, which writes nothing for a plain
		 * MessageNano. Nested bodies are prefixed with their cached size, so any branch added here
		 * needs a matching branch in computeSerializedSize, or length prefixes and buffer sizing
		 * fall out of step.
		 */
		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			// Written only when the bit is set. A reader of a message without field 1 sees
			// uri 0.
			if ((_hasBits0 & 0x00000001) != 0) {
				output.writeInt32(1, uri);
			}
			// writeMessage writes tag 18 (2*8+2), then the header's serialized length as a varint,
			// then the header's own bytes.
			if (header != null) {
				output.writeMessage(2, header);
			}
			// Same shape for every body below: a null check, then writeMessage with the field
			// number that equals the body's RoomUri value.
			if (createRoomReq != null) {
				output.writeMessage(10, createRoomReq);
			}
			if (createRoomRes != null) {
				output.writeMessage(11, createRoomRes);
			}
			if (canCreateRoomReq != null) {
				output.writeMessage(12, canCreateRoomReq);
			}
			if (canCreateRoomRes != null) {
				output.writeMessage(13, canCreateRoomRes);
			}
			if (joinRoomReq != null) {
				output.writeMessage(14, joinRoomReq);
			}
			if (joinRoomRes != null) {
				output.writeMessage(15, joinRoomRes);
			}
			if (pingRoomReq != null) {
				output.writeMessage(16, pingRoomReq);
			}
			if (pingRoomRes != null) {
				output.writeMessage(17, pingRoomRes);
			}
			if (leaveRoomReq != null) {
				output.writeMessage(18, leaveRoomReq);
			}
			if (leaveRoomRes != null) {
				output.writeMessage(19, leaveRoomRes);
			}
			if (userRoomActiveNotify != null) {
				output.writeMessage(20, userRoomActiveNotify);
			}
			if (updateRoomInfoReq != null) {
				output.writeMessage(21, updateRoomInfoReq);
			}
			if (updateRoomInfoRes != null) {
				output.writeMessage(22, updateRoomInfoRes);
			}
			if (updateRoomInfoNotify != null) {
				output.writeMessage(23, updateRoomInfoNotify);
			}
			if (getRoomOnlineUserListReq != null) {
				output.writeMessage(24, getRoomOnlineUserListReq);
			}
			if (getRoomOnlineUserListRes != null) {
				output.writeMessage(25, getRoomOnlineUserListRes);
			}
			if (enableSilenceUserReq != null) {
				output.writeMessage(26, enableSilenceUserReq);
			}
			if (enableSilenceUserRes != null) {
				output.writeMessage(27, enableSilenceUserRes);
			}
			if (disableSilenceUserReq != null) {
				output.writeMessage(28, disableSilenceUserReq);
			}
			if (disableSilenceUserRes != null) {
				output.writeMessage(29, disableSilenceUserRes);
			}
			if (getUserSilenceStatusReq != null) {
				output.writeMessage(30, getUserSilenceStatusReq);
			}
			if (getUserSilenceStatusRes != null) {
				output.writeMessage(31, getUserSilenceStatusRes);
			}
			if (userSilenceStatusChangeNotify != null) {
				output.writeMessage(32, userSilenceStatusChangeNotify);
			}
			if (userSilenceStatusChangeNotifyAckReq != null) {
				output.writeMessage(33, userSilenceStatusChangeNotifyAckReq);
			}
			if (userSilenceStatusChangeNotifyAckRes != null) {
				output.writeMessage(34, userSilenceStatusChangeNotifyAckRes);
			}
			if (getRoomSilenceListReq != null) {
				output.writeMessage(35, getRoomSilenceListReq);
			}
			if (getRoomSilenceListRes != null) {
				output.writeMessage(36, getRoomSilenceListRes);
			}
			if (getRecommendRoomListReq != null) {
				output.writeMessage(37, getRecommendRoomListReq);
			}
			if (getRecommendRoomListRes != null) {
				output.writeMessage(38, getRecommendRoomListRes);
			}
			if (ownerOprMicReq != null) {
				output.writeMessage(39, ownerOprMicReq);
			}
			if (ownerOprMicRes != null) {
				output.writeMessage(40, ownerOprMicRes);
			}
			if (ownerOprMicNotify != null) {
				output.writeMessage(41, ownerOprMicNotify);
			}
			if (getPingIntervalConfigReq != null) {
				output.writeMessage(42, getPingIntervalConfigReq);
			}
			if (getPingIntervalConfigRes != null) {
				output.writeMessage(43, getPingIntervalConfigRes);
			}
			if (findUserInRoomReq != null) {
				output.writeMessage(44, findUserInRoomReq);
			}
			if (findUserInRoomRes != null) {
				output.writeMessage(45, findUserInRoomRes);
			}
			// Fields 46 and 47 hold the room-and-permission pair. They are written here, after 45,
			// to keep ascending field order even though their field declarations come earlier in
			// the class.
			if (getRoomAndPermissionReq != null) {
				output.writeMessage(46, getRoomAndPermissionReq);
			}
			if (getRoomAndPermissionRes != null) {
				output.writeMessage(47, getRoomAndPermissionRes);
			}
			if (kickoutRoomNotify != null) {
				output.writeMessage(48, kickoutRoomNotify);
			}
			// For a MessageNano with no extra state this call adds no bytes. It is kept last, so
			// anything a superclass did write would follow the known fields.
			super.writeTo(output);
		}

		/**
		 * Mirrors writeTo branch for branch: each present field adds its tag size plus its payload
		 * size. Example: uri set to 14 and only joinRoomReq present with roomId 5 set. Field 1
		 * costs 2 bytes (tag 8, value 14). Field 14 costs 1 tag byte (114), 1 length byte and 2
		 * payload bytes (tag 8, value 5), so the total is 6.
		 */
		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if ((_hasBits0 & 0x00000001) != 0) {
				size += CodedOutputByteBufferNano
						.computeInt32Size(1, uri);
			}
			if (header != null) {
				size += CodedOutputByteBufferNano
						.computeMessageSize(2, header);
			}
			// computeMessageSize counts the tag, the varint length prefix and the nested message's
			// own getSerializedSize, which is cached on the nested object for the writeTo pass
			// that follows.
			if (createRoomReq != null) {
				size += CodedOutputByteBufferNano
						.computeMessageSize(10, createRoomReq);
			}
			if (createRoomRes != null) {
				size += CodedOutputByteBufferNano
						.computeMessageSize(11, createRoomRes);
			}
			if (canCreateRoomReq != null) {
				size += CodedOutputByteBufferNano
						.computeMessageSize(12, canCreateRoomReq);
			}
			if (canCreateRoomRes != null) {
				size += CodedOutputByteBufferNano
						.computeMessageSize(13, canCreateRoomRes);
			}
			if (joinRoomReq != null) {
				size += CodedOutputByteBufferNano
						.computeMessageSize(14, joinRoomReq);
			}
			if (joinRoomRes != null) {
				size += CodedOutputByteBufferNano
						.computeMessageSize(15, joinRoomRes);
			}
			// From field 16 on, the tag needs two bytes: 16*8+2 is 130, which is above 127, so
			// computeMessageSize charges two tag bytes for this and every later body.
			if (pingRoomReq != null) {
				size += CodedOutputByteBufferNano
						.computeMessageSize(16, pingRoomReq);
			}
			if (pingRoomRes != null) {
				size += CodedOutputByteBufferNano
						.computeMessageSize(17, pingRoomRes);
			}
			if (leaveRoomReq != null) {
				size += CodedOutputByteBufferNano
						.computeMessageSize(18, leaveRoomReq);
			}
			if (leaveRoomRes != null) {
				size += CodedOutputByteBufferNano
						.computeMessageSize(19, leaveRoomRes);
			}
			if (userRoomActiveNotify != null) {
				size += CodedOutputByteBufferNano
						.computeMessageSize(20, userRoomActiveNotify);
			}
			if (updateRoomInfoReq != null) {
				size += CodedOutputByteBufferNano
						.computeMessageSize(21, updateRoomInfoReq);
			}
			if (updateRoomInfoRes != null) {
				size += CodedOutputByteBufferNano
						.computeMessageSize(22, updateRoomInfoRes);
			}
			if (updateRoomInfoNotify != null) {
				size += CodedOutputByteBufferNano
						.computeMessageSize(23, updateRoomInfoNotify);
			}
			if (getRoomOnlineUserListReq != null) {
				size += CodedOutputByteBufferNano
						.computeMessageSize(24, getRoomOnlineUserListReq);
			}
			if (getRoomOnlineUserListRes != null) {
				size += CodedOutputByteBufferNano
						.computeMessageSize(25, getRoomOnlineUserListRes);
			}
			if (enableSilenceUserReq != null) {
				size += CodedOutputByteBufferNano
						.computeMessageSize(26, enableSilenceUserReq);
			}
			if (enableSilenceUserRes != null) {
				size += CodedOutputByteBufferNano
						.computeMessageSize(27, enableSilenceUserRes);
			}
			if (disableSilenceUserReq != null) {
				size += CodedOutputByteBufferNano
						.computeMessageSize(28, disableSilenceUserReq);
			}
			if (disableSilenceUserRes != null) {
				size += CodedOutputByteBufferNano
						.computeMessageSize(29, disableSilenceUserRes);
			}
			if (getUserSilenceStatusReq != null) {
				size += CodedOutputByteBufferNano
						.computeMessageSize(30, getUserSilenceStatusReq);
			}
			if (getUserSilenceStatusRes != null) {
				size += CodedOutputByteBufferNano
						.computeMessageSize(31, getUserSilenceStatusRes);
			}
			if (userSilenceStatusChangeNotify != null) {
				size += CodedOutputByteBufferNano
						.computeMessageSize(32, userSilenceStatusChangeNotify);
			}
			if (userSilenceStatusChangeNotifyAckReq != null) {
				size += CodedOutputByteBufferNano
						.computeMessageSize(33,
								userSilenceStatusChangeNotifyAckReq);
			}
			if (userSilenceStatusChangeNotifyAckRes != null) {
				size += CodedOutputByteBufferNano
						.computeMessageSize(34,
								userSilenceStatusChangeNotifyAckRes);
			}
			if (getRoomSilenceListReq != null) {
				size += CodedOutputByteBufferNano
						.computeMessageSize(35, getRoomSilenceListReq);
			}
			if (getRoomSilenceListRes != null) {
				size += CodedOutputByteBufferNano
						.computeMessageSize(36, getRoomSilenceListRes);
			}
			if (getRecommendRoomListReq != null) {
				size += CodedOutputByteBufferNano
						.computeMessageSize(37, getRecommendRoomListReq);
			}
			if (getRecommendRoomListRes != null) {
				size += CodedOutputByteBufferNano
						.computeMessageSize(38, getRecommendRoomListRes);
			}
			if (ownerOprMicReq != null) {
				size += CodedOutputByteBufferNano
						.computeMessageSize(39, ownerOprMicReq);
			}
			if (ownerOprMicRes != null) {
				size += CodedOutputByteBufferNano
						.computeMessageSize(40, ownerOprMicRes);
			}
			if (ownerOprMicNotify != null) {
				size += CodedOutputByteBufferNano
						.computeMessageSize(41, ownerOprMicNotify);
			}
			if (getPingIntervalConfigReq != null) {
				size += CodedOutputByteBufferNano
						.computeMessageSize(42, getPingIntervalConfigReq);
			}
			if (getPingIntervalConfigRes != null) {
				size += CodedOutputByteBufferNano
						.computeMessageSize(43, getPingIntervalConfigRes);
			}
			if (findUserInRoomReq != null) {
				size += CodedOutputByteBufferNano
						.computeMessageSize(44, findUserInRoomReq);
			}
			if (findUserInRoomRes != null) {
				size += CodedOutputByteBufferNano
						.computeMessageSize(45, findUserInRoomRes);
			}
			if (getRoomAndPermissionReq != null) {
				size += CodedOutputByteBufferNano
						.computeMessageSize(46, getRoomAndPermissionReq);
			}
			if (getRoomAndPermissionRes != null) {
				size += CodedOutputByteBufferNano
						.computeMessageSize(47, getRoomAndPermissionRes);
			}
			if (kickoutRoomNotify != null) {
				size += CodedOutputByteBufferNano
						.computeMessageSize(48, kickoutRoomNotify);
			}
			// The result is stored in cachedSize by MessageNano.getSerializedSize. A message
			// changed after that call but before writing must be re-measured, which the setters
			// here do not trigger.
			return size;
		}

		/**
		 * Reads tag by tag until readTag returns 0, at the end of the input or of the length limit
		 * set by an enclosing readMessage. Each tag is the field number times 8 plus the wire
		 * type, so case 82 is field 10 with wire type 2 (length-delimited) and case 386 is field
		 * 48.
		 */
		public RoomProto readFrom(
				CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					default:
						// Unmatched tags are skipped through the library and not stored, so
						// re-serializing a parsed message drops them. A false result stops parsing
						// and returns what has been read so far.
						if (WireFormatNano.parseUnknownField(input, tag)) {
							continue;
						}
						return this;
					case 8: {
						// Reading the varint before the value check consumes it in every case, so
						// the stream stays aligned even when the value is then ignored. readInt32
						// yields negative numbers for large encodings, and those fall into the
						// ignored group as well.
						int value = input.readInt32();
						// only known uris are taken, others are skipped
						switch (value) {
							case 10:
							case 11:
							case 12:
							case 13:
							case 14:
							case 15:
							case 16:
							case 17:
							case 18:
							case 19:
							case 20:
							case 21:
							case 22:
							case 23:
							case 24:
							case 25:
							case 26:
							case 27:
							case 28:
							case 29:
							case 30:
							case 31:
							case 32:
							case 33:
							case 34:
							case 35:
							case 36:
							case 37:
							case 38:
							case 39:
							case 40:
							case 41:
							case 42:
							case 43:
							case 44:
							case 45:
							case 46:
							case 47:
							case 48:
							// 0 is accepted alongside 10 to 48. Any other value leaves the earlier
							// uri and its presence bit as they were.
							case 0: {
								// Reaching here, value is 0 or one of 10 to 48. A later field 1 in
								// the same input overwrites an earlier one, so the last accepted
								// uri wins.
								uri = value;
								_hasBits0 |= 0x00000001;
								break;
							}
						}
						break;
					}
					// A header field that appears twice is merged into the one instance created on
					// first sight, following protobuf merge rules for message fields.
					case 18: {
						if (header == null) {
							header = new KxdCommon.KXDPHeader();
						}
						input.readMessage(header);
						break;
					}
					// Same pattern for every body below: create the object on first sight, then
					// readMessage reads the length, pushes a limit, runs the body's mergeFrom and
					// pops the limit. A second occurrence of the same field merges into the
					// existing body.
					case 82: {
						if (createRoomReq == null) {
							createRoomReq = new RoomCreateRoomReq();
						}
						input.readMessage(createRoomReq);
						break;
					}
					case 90: {
						if (createRoomRes == null) {
							createRoomRes = new RoomCreateRoomRes();
						}
						input.readMessage(createRoomRes);
						break;
					}
					case 98: {
						if (canCreateRoomReq == null) {
							canCreateRoomReq = new RoomCanCreateRoomReq();
						}
						input.readMessage(canCreateRoomReq);
						break;
					}
					case 106: {
						if (canCreateRoomRes == null) {
							canCreateRoomRes = new RoomCanCreateRoomRes();
						}
						input.readMessage(canCreateRoomRes);
						break;
					}
					case 114: {
						if (joinRoomReq == null) {
							joinRoomReq = new RoomJoinRoomReq();
						}
						input.readMessage(joinRoomReq);
						break;
					}
					case 122: {
						if (joinRoomRes == null) {
							joinRoomRes = new RoomJoinRoomRes();
						}
						input.readMessage(joinRoomRes);
						break;
					}
					// Case 130 is field 16 (16*8+2). readTag has already decoded the two-byte
					// varint, so the switch compares plain ints here as it did below 16.
					case 130: {
						if (pingRoomReq == null) {
							pingRoomReq = new RoomPingRoomReq();
						}
						input.readMessage(pingRoomReq);
						break;
					}
					case 138: {
						if (pingRoomRes == null) {
							pingRoomRes = new RoomPingRoomRes();
						}
						input.readMessage(pingRoomRes);
						break;
					}
					case 146: {
						if (leaveRoomReq == null) {
							leaveRoomReq = new RoomLeaveRoomReq();
						}
						input.readMessage(leaveRoomReq);
						break;
					}
					case 154: {
						if (leaveRoomRes == null) {
							leaveRoomRes = new RoomLeaveRoomRes();
						}
						input.readMessage(leaveRoomRes);
						break;
					}
					case 162: {
						if (userRoomActiveNotify == null) {
							userRoomActiveNotify = new RoomUserRoomActiveNotify();
						}
						input.readMessage(userRoomActiveNotify);
						break;
					}
					case 170: {
						if (updateRoomInfoReq == null) {
							updateRoomInfoReq = new RoomUpdateRoomInfoReq();
						}
						input.readMessage(updateRoomInfoReq);
						break;
					}
					case 178: {
						if (updateRoomInfoRes == null) {
							updateRoomInfoRes = new RoomUpdateRoomInfoRes();
						}
						input.readMessage(updateRoomInfoRes);
						break;
					}
					case 186: {
						if (updateRoomInfoNotify == null) {
							updateRoomInfoNotify = new RoomUpdateRoomInfoNotify();
						}
						input.readMessage(updateRoomInfoNotify);
						break;
					}
					case 194: {
						if (getRoomOnlineUserListReq == null) {
							getRoomOnlineUserListReq = new RoomGetRoomOnlineUserListReq();
						}
						input.readMessage(getRoomOnlineUserListReq);
						break;
					}
					case 202: {
						if (getRoomOnlineUserListRes == null) {
							getRoomOnlineUserListRes = new RoomGetRoomOnlineUserListRes();
						}
						input.readMessage(getRoomOnlineUserListRes);
						break;
					}
					case 210: {
						if (enableSilenceUserReq == null) {
							enableSilenceUserReq = new RoomEnableSilenceUserReq();
						}
						input.readMessage(enableSilenceUserReq);
						break;
					}
					case 218: {
						if (enableSilenceUserRes == null) {
							enableSilenceUserRes = new RoomEnableSilenceUserRes();
						}
						input.readMessage(enableSilenceUserRes);
						break;
					}
					case 226: {
						if (disableSilenceUserReq == null) {
							disableSilenceUserReq = new RoomDisableSilenceUserReq();
						}
						input.readMessage(disableSilenceUserReq);
						break;
					}
					case 234: {
						if (disableSilenceUserRes == null) {
							disableSilenceUserRes = new RoomDisableSilenceUserRes();
						}
						input.readMessage(disableSilenceUserRes);
						break;
					}
					case 242: {
						if (getUserSilenceStatusReq == null) {
							getUserSilenceStatusReq = new RoomGetUserSilenceStatusReq();
						}
						input.readMessage(getUserSilenceStatusReq);
						break;
					}
					case 250: {
						if (getUserSilenceStatusRes == null) {
							getUserSilenceStatusRes = new RoomGetUserSilenceStatusRes();
						}
						input.readMessage(getUserSilenceStatusRes);
						break;
					}
					case 258: {
						if (userSilenceStatusChangeNotify == null) {
							userSilenceStatusChangeNotify = new RoomUserSilenceStatusChangeNotify();
						}
						input.readMessage(userSilenceStatusChangeNotify);
						break;
					}
					case 266: {
						if (userSilenceStatusChangeNotifyAckReq == null) {
							userSilenceStatusChangeNotifyAckReq = new RoomUserSilenceStatusChangeNotifyAckReq();
						}
						input.readMessage(userSilenceStatusChangeNotifyAckReq);
						break;
					}
					case 274: {
						if (userSilenceStatusChangeNotifyAckRes == null) {
							userSilenceStatusChangeNotifyAckRes = new RoomUserSilenceStatusChangeNotifyAckRes();
						}
						input.readMessage(userSilenceStatusChangeNotifyAckRes);
						break;
					}
					case 282: {
						if (getRoomSilenceListReq == null) {
							getRoomSilenceListReq = new RoomGetRoomSilenceListReq();
						}
						input.readMessage(getRoomSilenceListReq);
						break;
					}
					case 290: {
						if (getRoomSilenceListRes == null) {
							getRoomSilenceListRes = new RoomGetRoomSilenceListRes();
						}
						input.readMessage(getRoomSilenceListRes);
						break;
					}
					case 298: {
						if (getRecommendRoomListReq == null) {
							getRecommendRoomListReq = new RoomGetRecommendRoomListReq();
						}
						input.readMessage(getRecommendRoomListReq);
						break;
					}
					case 306: {
						if (getRecommendRoomListRes == null) {
							getRecommendRoomListRes = new RoomGetRecommendRoomListRes();
						}
						input.readMessage(getRecommendRoomListRes);
						break;
					}
					case 314: {
						if (ownerOprMicReq == null) {
							ownerOprMicReq = new RoomOwnerOprMicReq();
						}
						input.readMessage(ownerOprMicReq);
						break;
					}
					case 322: {
						if (ownerOprMicRes == null) {
							ownerOprMicRes = new RoomOwnerOprMicRes();
						}
						input.readMessage(ownerOprMicRes);
						break;
					}
					case 330: {
						if (ownerOprMicNotify == null) {
							ownerOprMicNotify = new RoomOwnerOprMicNotify();
						}
						input.readMessage(ownerOprMicNotify);
						break;
					}
					case 338: {
						if (getPingIntervalConfigReq == null) {
							getPingIntervalConfigReq = new RoomGetPingIntervalConfigReq();
						}
						input.readMessage(getPingIntervalConfigReq);
						break;
					}
					case 346: {
						if (getPingIntervalConfigRes == null) {
							getPingIntervalConfigRes = new RoomGetPingIntervalConfigRes();
						}
						input.readMessage(getPingIntervalConfigRes);
						break;
					}
					case 354: {
						if (findUserInRoomReq == null) {
							findUserInRoomReq = new RoomFindUserInRoomReq();
						}
						input.readMessage(findUserInRoomReq);
						break;
					}
					case 362: {
						if (findUserInRoomRes == null) {
							findUserInRoomRes = new RoomFindUserInRoomRes();
						}
						input.readMessage(findUserInRoomRes);
						break;
					}
					// Cases 370 and 378 are fields 46 and 47 (46*8+2 and 47*8+2), the
					// room-and-permission request and response.
					case 370: {
						if (getRoomAndPermissionReq == null) {
							getRoomAndPermissionReq = new RoomGetRoomAndPermissionReq();
						}
						input.readMessage(getRoomAndPermissionReq);
						break;
					}
					case 378: {
						if (getRoomAndPermissionRes == null) {
							getRoomAndPermissionRes = new RoomGetRoomAndPermissionRes();
						}
						input.readMessage(getRoomAndPermissionRes);
						break;
					}
					// Case 386 is 48*8+2, the last body. Adding a body takes a case here, a branch
					// in writeTo and in computeSerializedSize, a line in clear and a new uri case
					// above.
					case 386: {
						if (kickoutRoomNotify == null) {
							kickoutRoomNotify = new KickoutRoomNotify();
						}
						input.readMessage(kickoutRoomNotify);
						break;
					}
				}
			}
		}
	}

	/**
	 * One ping interval entry: type at field 1 and intervalMs at field 2, both int64. Only getters
	 * are exposed, so values arrive through readFrom, for example inside
	 * RoomGetPingIntervalConfigRes.configs.
	 */
	public static final class PingIntervalConfig extends MessageNano {
		private static volatile PingIntervalConfig[] _emptyArray;

		/**
		 * Lazily creates one shared zero-length array under the library's LAZY_INIT_LOCK. The
		 * volatile field and the second null check inside the lock mean concurrent first callers
		 * still end up with a single instance. A zero-length array holds nothing to change, so
		 * every caller can share it.
		 */
		public static PingIntervalConfig[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new PingIntervalConfig[0];
					}
				}
			}
			return _emptyArray;
		}

		/**
		 * Bit 0x1 marks type as read and 0x2 marks intervalMs. Only marked fields are written
		 * back, so a parsed 0 is re-emitted while a default 0 is not.
		 */
		private int _hasBits0;
		private long type;
		private long intervalMs;

		@Override
		public MessageNano mergeFrom(
				CodedInputByteBufferNano input)
				throws IOException {
			return readFrom(input);
		}

		public PingIntervalConfig() {
			clear();
		}

		/**
		 * Returns 0 when field 1 was absent; a caller cannot tell that apart from an explicit 0.
		 */
		public long getType() {
			return type;
		}

		public long getIntervalMs() {
			return intervalMs;
		}

		/**
		 * Clearing both bits matters as much as zeroing the values: with a bit left set, a cleared
		 * message would still write that field.
		 */
		public PingIntervalConfig clear() {
			_hasBits0 = 0;

			type = (long) 0;
			intervalMs = (long) 0;
			cachedSize = -1;
			return this;
		}

		/**
		 * Both fields go out as varints, so a negative int64 such as -1 takes the full 10 bytes on
		 * the wire.
		 */
		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			if ((_hasBits0 & 0x00000001) != 0) {
				output.writeInt64(1, type);
			}
			if ((_hasBits0 & 0x00000002) != 0) {
				output.writeInt64(2, intervalMs);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if ((_hasBits0 & 0x00000001) != 0) {
				size += CodedOutputByteBufferNano
						.computeInt64Size(1, type);
			}
			if ((_hasBits0 & 0x00000002) != 0) {
				size += CodedOutputByteBufferNano
						.computeInt64Size(2, intervalMs);
			}
			return size;
		}

		/**
		 * Tag 8 is field 1 and tag 16 is field 2, both varints. readInt64 covers the full 64-bit
		 * range, including negatives. A repeated field keeps its last value.
		 */
		public PingIntervalConfig readFrom(
				CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					default:
						if (WireFormatNano.parseUnknownField(input, tag)) {
							continue;
						}
						return this;
					case 8: {
						type = input.readInt64();
						_hasBits0 |= 0x00000001;
						break;
					}
					case 16: {
						intervalMs = input.readInt64();
						_hasBits0 |= 0x00000002;
						break;
					}
				}
			}
		}
	}

	/**
	 * A request with no fields. It inherits MessageNano's writeTo and computeSerializedSize, which
	 * write nothing and return 0, and its readFrom only skips whatever tags arrive.
	 */
	public static final class RoomGetPingIntervalConfigReq extends MessageNano {

		@Override
		public MessageNano mergeFrom(
				CodedInputByteBufferNano input)
				throws IOException {
			return readFrom(input);
		}

		public RoomGetPingIntervalConfigReq() {
			clear();
		}

		/**
		 * There is no field state to reset, only the cached size.
		 */
		public RoomGetPingIntervalConfigReq clear() {
			cachedSize = -1;
			return this;
		}

		/**
		 * Every tag other than 0 goes to the default branch and is skipped, so any content in the
		 * input is read past and not kept.
		 */
		public RoomGetPingIntervalConfigReq readFrom(
				CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					default:
						if (WireFormatNano.parseUnknownField(input, tag)) {
							continue;
						}
						return this;
				}
			}
		}
	}

	/**
	 * Response listing ping interval entries as repeated message field 1.
	 */
	public static final class RoomGetPingIntervalConfigRes extends MessageNano {
		public PingIntervalConfig[] configs;

		@Override
		public MessageNano mergeFrom(
				CodedInputByteBufferNano input)
				throws IOException {
			return readFrom(input);
		}

		public RoomGetPingIntervalConfigRes() {
			clear();
		}

		/**
		 * Resets configs to the shared empty array rather than null, so code reading
		 * configs.length after clear gets 0 instead of a NullPointerException.
		 */
		public RoomGetPingIntervalConfigRes clear() {
			configs = PingIntervalConfig.emptyArray();
			cachedSize = -1;
			return this;
		}

		/**
		 * Writes each non-null element as its own field 1 entry. A null slot in a caller-built
		 * array is skipped rather than failing, and computeSerializedSize skips the same slots.
		 */
		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			if (configs != null && configs.length > 0) {
				for (int i0 = 0; i0 < configs.length; i0++) {
					PingIntervalConfig element = configs[i0];
					// The same null check appears in computeSerializedSize, so the measured size
					// and the written bytes match even when the array has gaps.
					if (element != null) {
						output.writeMessage(1, element);
					}
				}
			}
			super.writeTo(output);
		}

		/**
		 * Sums tag, length prefix and body size per element; an empty or null array adds nothing.
		 */
		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (configs != null && configs.length > 0) {
				for (int i0 = 0; i0 < configs.length; i0++) {
					PingIntervalConfig element = configs[i0];
					if (element != null) {
						size += CodedOutputByteBufferNano
								.computeMessageSize(1, element);
					}
				}
			}
			return size;
		}

		/**
		 * Repeated messages arrive unpacked, one tag per element, possibly in several runs
		 * separated by other fields. Each run is appended after the entries already held.
		 */
		public RoomGetPingIntervalConfigRes readFrom(
				CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					default:
						if (WireFormatNano.parseUnknownField(input, tag)) {
							continue;
						}
						return this;
					// getRepeatedFieldArrayLength counts how many consecutive tag-10 entries start
					// here, the current one included, and then rewinds, so the array is grown once
					// per run. Example: configs already 2 long and a run of 3 gives a 5-slot array
					// with 2 copied and 3 parsed.
					case 10: {
						int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
										input, 10);
						// i0 starts at the current length and becomes the write index, so new
						// entries land after the existing ones.
						int i0 = configs == null ? 0
								: configs.length;
						PingIntervalConfig[] newArray=new PingIntervalConfig[i0
										+ arrayLength];
						// The copy keeps entries from earlier runs. Without it, a second run of
						// tag 10 would discard the first.
						if (i0 != 0) {
							java.lang.System.arraycopy(configs, 0, newArray, 0,
									i0);
						}
						// Every entry but the last is followed by readTag, which consumes the next
						// tag of the run. The last entry is read after the loop, so the tag that
						// ends the run is left for the outer switch.
						for (; i0 < newArray.length - 1;
						++i0) {
							newArray[i0] = new PingIntervalConfig();
							input.readMessage(newArray[i0]);
							input.readTag();
						}
						// At this point i0 equals newArray.length - 1, the final slot of the run.
						newArray[i0] = new PingIntervalConfig();
						input.readMessage(newArray[i0]);
						configs = newArray;
						break;
					}
				}
			}
		}
	}

	/**
	 * Create-room request with userId at field 1 and roomName at field 2. A field is written only
	 * after its setter runs, so leaving userId unset omits it entirely rather than sending 0.
	 */
	public static final class RoomCreateRoomReq extends MessageNano {
		private int _hasBits0;
		private long userId;
		private String roomName;

		@Override
		public MessageNano mergeFrom(
				CodedInputByteBufferNano input)
				throws IOException {
			return readFrom(input);
		}

		public RoomCreateRoomReq() {
			clear();
		}

		/**
		 * Sets bit 0x1; together with setRoomName the bits become 0x3 and both fields are written.
		 */
		public RoomCreateRoomReq setUserId(long value) {
			userId = value;
			_hasBits0 |= 0x00000001;
			return this;
		}

		/**
		 * Throws NullPointerException on null, so writeString never receives null. An empty string
		 * is accepted and, once set, is written as a present field of length 0.
		 */
		public RoomCreateRoomReq setRoomName(String value) {
			if (value == null) {
				throw new NullPointerException();
			}
			roomName = value;
			_hasBits0 |= 0x00000002;
			return this;
		}

		/**
		 * roomName goes back to an empty string rather than null, so the field is not null after
		 * clear and its bit is off.
		 */
		public RoomCreateRoomReq clear() {
			_hasBits0 = 0;

			userId = (long) 0;
			roomName = "";
			cachedSize = -1;
			return this;
		}

		/**
		 * Writes int64 field 1 as a varint, then string field 2 as a UTF-8 byte length followed by
		 * the bytes.
		 */
		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			if ((_hasBits0 & 0x00000001) != 0) {
				output.writeInt64(1, userId);
			}
			if ((_hasBits0 & 0x00000002) != 0) {
				output.writeString(2, roomName);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if ((_hasBits0 & 0x00000001) != 0) {
				size += CodedOutputByteBufferNano
						.computeInt64Size(1, userId);
			}
			if ((_hasBits0 & 0x00000002) != 0) {
				size += CodedOutputByteBufferNano
						.computeStringSize(2, roomName);
			}
			return size;
		}

		/**
		 * Tag 8 is field 1 (varint) and tag 18 is field 2 (length-delimited).
		 */
		public RoomCreateRoomReq readFrom(
				CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					default:
						if (WireFormatNano.parseUnknownField(input, tag)) {
							continue;
						}
						return this;
					case 8: {
						userId = input.readInt64();
						_hasBits0 |= 0x00000001;
						break;
					}
					// readString decodes the length-prefixed bytes as UTF-8 and sets bit 0x2, so a
					// parsed name is written back even when it is empty.
					case 18: {
						roomName = input.readString();
						_hasBits0 |= 0x00000002;
						break;
					}
				}
			}
		}
	}

	/**
	 * Create-room response holding the room as message field 1. A null roomInfo writes nothing.
	 */
	public static final class RoomCreateRoomRes extends MessageNano {
		public RoomInfo roomInfo;

		@Override
		public MessageNano mergeFrom(
				CodedInputByteBufferNano input)
				throws IOException {
			return readFrom(input);
		}

		public RoomCreateRoomRes() {
			clear();
		}

		/**
		 * Only the message reference and the cached size need resetting; there is no presence mask
		 * because null stands for absent.
		 */
		public RoomCreateRoomRes clear() {
			roomInfo = null;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			if (roomInfo != null) {
				output.writeMessage(1, roomInfo);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (roomInfo != null) {
				size += CodedOutputByteBufferNano
						.computeMessageSize(1, roomInfo);
			}
			return size;
		}

		/**
		 * Case 10 is field 1 with wire type 2. Repeated occurrences merge into the same RoomInfo.
		 */
		public RoomCreateRoomRes readFrom(
				CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					default:
						if (WireFormatNano.parseUnknownField(input, tag)) {
							continue;
						}
						return this;
					case 10: {
						if (roomInfo == null) {
							roomInfo = new RoomInfo();
						}
						input.readMessage(roomInfo);
						break;
					}
				}
			}
		}
	}

	/**
	 * A request with no fields of its own. All it conveys is its presence in RoomProto field 12,
	 * and readFrom skips any tags it meets.
	 */
	public static final class RoomCanCreateRoomReq extends MessageNano {

		@Override
		public MessageNano mergeFrom(
				CodedInputByteBufferNano input)
				throws IOException {
			return readFrom(input);
		}

		public RoomCanCreateRoomReq() {
			clear();
		}

		public RoomCanCreateRoomReq clear() {
			cachedSize = -1;
			return this;
		}

		public RoomCanCreateRoomReq readFrom(
				CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					default:
						if (WireFormatNano.parseUnknownField(input, tag)) {
							continue;
						}
						return this;
				}
			}
		}
	}

	/**
	 * Response with resultCode at field 1, an optional roomInfo at field 2 and message at field 3.
	 */
	public static final class RoomCanCreateRoomRes extends MessageNano {
		private int _hasBits0;
		private long resultCode;
		public RoomInfo roomInfo;
		private String message;

		@Override
		public MessageNano mergeFrom(
				CodedInputByteBufferNano input)
				throws IOException {
			return readFrom(input);
		}

		public RoomCanCreateRoomRes() {
			clear();
		}

		/**
		 * Returns 0 when field 1 was absent, the same as an explicit 0, since the presence bit is
		 * private.
		 */
		public long getResultCode() {
			return resultCode;
		}

		public String getMessage() {
			return message;
		}

		/**
		 * Bit 0x1 tracks resultCode and 0x2 tracks message; roomInfo has no bit because null
		 * already marks it absent.
		 */
		public RoomCanCreateRoomRes clear() {
			_hasBits0 = 0;

			resultCode = (long) 0;
			roomInfo = null;
			message = "";
			cachedSize = -1;
			return this;
		}

		/**
		 * Output order is field 1, 2, 3, matching the order readFrom handles tags 8, 18 and 26.
		 */
		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			if ((_hasBits0 & 0x00000001) != 0) {
				output.writeInt64(1, resultCode);
			}
			if (roomInfo != null) {
				output.writeMessage(2, roomInfo);
			}
			if ((_hasBits0 & 0x00000002) != 0) {
				output.writeString(3, message);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if ((_hasBits0 & 0x00000001) != 0) {
				size += CodedOutputByteBufferNano
						.computeInt64Size(1, resultCode);
			}
			if (roomInfo != null) {
				size += CodedOutputByteBufferNano
						.computeMessageSize(2, roomInfo);
			}
			if ((_hasBits0 & 0x00000002) != 0) {
				size += CodedOutputByteBufferNano
						.computeStringSize(3, message);
			}
			return size;
		}

		/**
		 * Tag 18 here is field 2 as a nested message, and tag 26 (3*8+2) is the string message.
		 */
		public RoomCanCreateRoomRes readFrom(
				CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					default:
						if (WireFormatNano.parseUnknownField(input, tag)) {
							continue;
						}
						return this;
					case 8: {
						resultCode = input.readInt64();
						_hasBits0 |= 0x00000001;
						break;
					}
					case 18: {
						if (roomInfo == null) {
							roomInfo = new RoomInfo();
						}
						input.readMessage(roomInfo);
						break;
					}
					// A later field 3 overwrites an earlier one, so the last message string wins.
					case 26: {
						message = input.readString();
						_hasBits0 |= 0x00000002;
						break;
					}
				}
			}
		}
	}

	/**
	 * A request with no fields; its meaning lies in being present in RoomProto field 46.
	 */
	public static final class RoomGetRoomAndPermissionReq extends MessageNano {

		@Override
		public MessageNano mergeFrom(
				CodedInputByteBufferNano input)
				throws IOException {
			return readFrom(input);
		}

		public RoomGetRoomAndPermissionReq() {
			clear();
		}

		public RoomGetRoomAndPermissionReq clear() {
			cachedSize = -1;
			return this;
		}

		public RoomGetRoomAndPermissionReq readFrom(
				CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					default:
						if (WireFormatNano.parseUnknownField(input, tag)) {
							continue;
						}
						return this;
				}
			}
		}
	}

	/**
	 * Response with repeated int64 permissions at field 1, repeated RoomInfo rooms at field 2 and
	 * a message string at field 3. message is the only scalar, so it owns bit 0x1.
	 */
	public static final class RoomGetRoomAndPermissionRes extends MessageNano {
		private int _hasBits0;
		public long[] permissions;
		public RoomInfo[] rooms;
		private String message;

		@Override
		public MessageNano mergeFrom(
				CodedInputByteBufferNano input)
				throws IOException {
			return readFrom(input);
		}

		public RoomGetRoomAndPermissionRes() {
			clear();
		}

		public String getMessage() {
			return message;
		}

		/**
		 * Both arrays reset to shared empty instances, so lengths read as 0 after clear without a
		 * null check.
		 */
		public RoomGetRoomAndPermissionRes clear() {
			_hasBits0 = 0;

			permissions = WireFormatNano.EMPTY_LONG_ARRAY;
			rooms = RoomInfo.emptyArray();
			message = "";
			cachedSize = -1;
			return this;
		}

		/**
		 * permissions go out unpacked, one tag 8 per value. readFrom below accepts both that form
		 * and the packed form.
		 */
		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			// An empty array writes nothing, and a parser then keeps whatever permissions it
			// already held.
			if (permissions != null && permissions.length > 0) {
				for (int i0 = 0; i0 < permissions.length; i0++) {
					long element = permissions[i0];
					output.writeInt64(1, element);
				}
			}
			if (rooms != null && rooms.length > 0) {
				for (int i0 = 0; i0 < rooms.length; i0++) {
					RoomInfo element = rooms[i0];
					if (element != null) {
						output.writeMessage(2, element);
					}
				}
			}
			if ((_hasBits0 & 0x00000001) != 0) {
				output.writeString(3, message);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (permissions != null && permissions.length > 0) {
				int dataSize = 0;
				for (int i0 = 0; i0 < permissions.length; i0++) {
					long element = permissions[i0];
					dataSize += CodedOutputByteBufferNano
							.computeInt64SizeNoTag(element);
				}
				size += dataSize;
				// Tag 8 fits in one byte, so each unpacked element adds exactly one tag byte on
				// top of its varint. Example: values 1 and 300 give 1 + 2 data bytes plus 2 tag
				// bytes, 5 in total.
				size += 1 * permissions.length;
			}
			if (rooms != null && rooms.length > 0) {
				for (int i0 = 0; i0 < rooms.length; i0++) {
					RoomInfo element = rooms[i0];
					if (element != null) {
						size += CodedOutputByteBufferNano
								.computeMessageSize(2, element);
					}
				}
			}
			if ((_hasBits0 & 0x00000001) != 0) {
				size += CodedOutputByteBufferNano
						.computeStringSize(3, message);
			}
			return size;
		}

		public RoomGetRoomAndPermissionRes readFrom(
				CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					default:
						if (WireFormatNano.parseUnknownField(input, tag)) {
							continue;
						}
						return this;
					// Unpacked permissions: the run of tag-8 entries is counted, the array grows
					// once, and values are appended after any earlier ones. The last value is read
					// after the loop, so the tag that ends the run stays for the outer switch.
					case 8: {
						int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
										input, 8);
						int i0 = permissions == null ? 0
								: permissions.length;
						long[] newArray=new long[i0
								+ arrayLength];
						if (i0 != 0) {
							java.lang.System.arraycopy(permissions, 0, newArray, 0,
									i0);
						}
						for (; i0 < newArray.length - 1;
						++i0) {
							newArray[i0] = input
									.readInt64();
							input.readTag();
						}
						newArray[i0] = input
								.readInt64();
						permissions = newArray;
						break;
					}
					// Tag 10 is field 1 with wire type 2, the packed encoding of permissions: a
					// byte length followed by back-to-back varints. pushLimit confines reads to
					// that length, so getBytesUntilLimit reaching 0 marks the end of the values.
					case 10: {
						int length = input.readRawVarint32();
						int limit = input.pushLimit(length);
						// count the packed values first, then rewind and read them
						int arrayLength = 0;
						int startPos = input.getPosition();
						while (input.getBytesUntilLimit() > 0) {
							input.readInt64();
							arrayLength++;
						}
						input.rewindToPosition(startPos);
						int i0 = permissions == null ? 0
								: permissions.length;
						long[] newArray=new long[i0
								+ arrayLength];
						// Packed values are appended after those already held, whether those came
						// packed or unpacked, so mixed encodings accumulate in arrival order.
						if (i0 != 0) {
							java.lang.System.arraycopy(permissions, 0, newArray, 0,
									i0);
						}
						for (; i0 < newArray.length;
						++i0) {
							newArray[i0] = input
									.readInt64();
						}
						permissions = newArray;
						// popLimit restores the outer limit that pushLimit returned. Leaving it
						// out would make every later field of this message read as past the end.
						input.popLimit(limit);
						break;
					}
					// Repeated RoomInfo at field 2 is handled like configs in
					// RoomGetPingIntervalConfigRes: the run is counted, the array grows, and all
					// entries but the last consume the next tag.
					case 18: {
						int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
										input, 18);
						int i0 = rooms == null ? 0
								: rooms.length;
						RoomInfo[] newArray=new RoomInfo[i0
										+ arrayLength];
						if (i0 != 0) {
							java.lang.System.arraycopy(rooms, 0, newArray, 0,
									i0);
						}
						for (; i0 < newArray.length - 1;
						++i0) {
							newArray[i0] = new RoomInfo();
							input.readMessage(newArray[i0]);
							input.readTag();
						}
						newArray[i0] = new RoomInfo();
						input.readMessage(newArray[i0]);
						rooms = newArray;
						break;
					}
					// Tag 26 is field 3. Its string sets bit 0x1 because message is this class's
					// only scalar.
					case 26: {
						message = input.readString();
						_hasBits0 |= 0x00000001;
						break;
					}
				}
			}
		}
	}

	/**
	 * Owner data nested in RoomJoinRoomRes: uid at field 1 and roomId at field 2, both int64, with
	 * getters only.
	 */
	public static final class OwnerInfo extends MessageNano {
		private int _hasBits0;
		private long uid;
		private long roomId;

		@Override
		public MessageNano mergeFrom(
				CodedInputByteBufferNano input)
				throws IOException {
			return readFrom(input);
		}

		public OwnerInfo() {
			clear();
		}

		/**
		 * Returns 0 when field 1 was absent; whether 0 was actually sent is recorded only in the
		 * private mask.
		 */
		public long getUid() {
			return uid;
		}

		public long getRoomId() {
			return roomId;
		}

		public OwnerInfo clear() {
			_hasBits0 = 0;

			uid = (long) 0;
			roomId = (long) 0;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			if ((_hasBits0 & 0x00000001) != 0) {
				output.writeInt64(1, uid);
			}
			if ((_hasBits0 & 0x00000002) != 0) {
				output.writeInt64(2, roomId);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if ((_hasBits0 & 0x00000001) != 0) {
				size += CodedOutputByteBufferNano
						.computeInt64Size(1, uid);
			}
			if ((_hasBits0 & 0x00000002) != 0) {
				size += CodedOutputByteBufferNano
						.computeInt64Size(2, roomId);
			}
			return size;
		}

		/**
		 * Tag 8 is uid and tag 16 is roomId; other tags are skipped and dropped.
		 */
		public OwnerInfo readFrom(
				CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					default:
						if (WireFormatNano.parseUnknownField(input, tag)) {
							continue;
						}
						return this;
					case 8: {
						uid = input.readInt64();
						_hasBits0 |= 0x00000001;
						break;
					}
					case 16: {
						roomId = input.readInt64();
						_hasBits0 |= 0x00000002;
						break;
					}
				}
			}
		}
	}

	/**
	 * Join request with roomId at field 1, joinType at field 2 and an optional stepOnUid message
	 * at field 3.
	 */
	public static final class RoomJoinRoomReq extends MessageNano {
		private int _hasBits0;
		private long roomId;
		private long joinType;
		/**
		 * Public with no setter: assigning a StepOnUid here is enough for writeTo to include it as
		 * field 3, and null leaves it out.
		 */
		public StepOnUid stepOnUid;

		@Override
		public MessageNano mergeFrom(
				CodedInputByteBufferNano input)
				throws IOException {
			return readFrom(input);
		}

		public RoomJoinRoomReq() {
			clear();
		}

		public RoomJoinRoomReq setRoomId(long value) {
			roomId = value;
			_hasBits0 |= 0x00000001;
			return this;
		}

		/**
		 * Takes a long, so a JoinRoomType int constant widens automatically. Any value is stored
		 * without a check.
		 */
		public RoomJoinRoomReq setJoinType(long value) {
			joinType = value;
			_hasBits0 |= 0x00000002;
			return this;
		}

		public RoomJoinRoomReq clear() {
			_hasBits0 = 0;

			roomId = (long) 0;
			joinType = (long) 0;
			stepOnUid = null;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			if ((_hasBits0 & 0x00000001) != 0) {
				output.writeInt64(1, roomId);
			}
			if ((_hasBits0 & 0x00000002) != 0) {
				output.writeInt64(2, joinType);
			}
			// The nested StepOnUid writes only the uid it has marked as set, so an empty StepOnUid
			// still produces field 3 with length 0.
			if (stepOnUid != null) {
				output.writeMessage(3, stepOnUid);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if ((_hasBits0 & 0x00000001) != 0) {
				size += CodedOutputByteBufferNano
						.computeInt64Size(1, roomId);
			}
			if ((_hasBits0 & 0x00000002) != 0) {
				size += CodedOutputByteBufferNano
						.computeInt64Size(2, joinType);
			}
			if (stepOnUid != null) {
				size += CodedOutputByteBufferNano
						.computeMessageSize(3, stepOnUid);
			}
			return size;
		}

		/**
		 * Tag 26 is field 3 as a nested message; a second occurrence merges into the existing
		 * stepOnUid.
		 */
		public RoomJoinRoomReq readFrom(
				CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					default:
						if (WireFormatNano.parseUnknownField(input, tag)) {
							continue;
						}
						return this;
					case 8: {
						roomId = input.readInt64();
						_hasBits0 |= 0x00000001;
						break;
					}
					case 16: {
						joinType = input.readInt64();
						_hasBits0 |= 0x00000002;
						break;
					}
					case 26: {
						if (stepOnUid == null) {
							stepOnUid = new StepOnUid();
						}
						input.readMessage(stepOnUid);
						break;
					}
				}
			}
		}
	}

	/**
	 * Join response. Field numbers do not follow declaration order: roomInfo is 1, ownerInfo 2,
	 * token 3 and notice 4. Bit 0x1 tracks token and 0x2 tracks notice.
	 */
	public static final class RoomJoinRoomRes extends MessageNano {
		private int _hasBits0;
		private String token;
		public RoomInfo roomInfo;
		public OwnerInfo ownerInfo;
		private String notice;

		@Override
		public MessageNano mergeFrom(
				CodedInputByteBufferNano input)
				throws IOException {
			return readFrom(input);
		}

		public RoomJoinRoomRes() {
			clear();
		}

		/**
		 * Returns the empty string when field 3 was absent, because clear sets it to "" rather
		 * than null.
		 */
		public String getToken() {
			return token;
		}

		public String getNotice() {
			return notice;
		}

		/**
		 * Both strings reset to empty and both message slots to null, so every getter returns a
		 * non-null string after clear.
		 */
		public RoomJoinRoomRes clear() {
			_hasBits0 = 0;

			token = "";
			roomInfo = null;
			ownerInfo = null;
			notice = "";
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			// Written in field-number order, so roomInfo comes before the token even though token
			// is declared first.
			if (roomInfo != null) {
				output.writeMessage(1, roomInfo);
			}
			if (ownerInfo != null) {
				output.writeMessage(2, ownerInfo);
			}
			if ((_hasBits0 & 0x00000001) != 0) {
				output.writeString(3, token);
			}
			if ((_hasBits0 & 0x00000002) != 0) {
				output.writeString(4, notice);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (roomInfo != null) {
				size += CodedOutputByteBufferNano
						.computeMessageSize(1, roomInfo);
			}
			if (ownerInfo != null) {
				size += CodedOutputByteBufferNano
						.computeMessageSize(2, ownerInfo);
			}
			if ((_hasBits0 & 0x00000001) != 0) {
				size += CodedOutputByteBufferNano
						.computeStringSize(3, token);
			}
			if ((_hasBits0 & 0x00000002) != 0) {
				size += CodedOutputByteBufferNano
						.computeStringSize(4, notice);
			}
			return size;
		}

		/**
		 * Tags 10 and 18 are the nested messages, while 26 and 34 are strings for fields 3 and 4.
		 */
		public RoomJoinRoomRes readFrom(
				CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					default:
						if (WireFormatNano.parseUnknownField(input, tag)) {
							continue;
						}
						return this;
					case 10: {
						if (roomInfo == null) {
							roomInfo = new RoomInfo();
						}
						input.readMessage(roomInfo);
						break;
					}
					case 18: {
						if (ownerInfo == null) {
							ownerInfo = new OwnerInfo();
						}
						input.readMessage(ownerInfo);
						break;
					}
					case 26: {
						token = input.readString();
						_hasBits0 |= 0x00000001;
						break;
					}
					case 34: {
						notice = input.readString();
						_hasBits0 |= 0x00000002;
						break;
					}
				}
			}
		}
	}

	/**
	 * Ping request: roomId at field 1 has a setter, while userId at field 2 has none. A locally
	 * built ping therefore carries only roomId, while a parsed one keeps and re-emits any userId
	 * it read.
	 */
	public static final class RoomPingRoomReq extends MessageNano {
		private int _hasBits0;
		private long roomId;
		private long userId;

		@Override
		public MessageNano mergeFrom(
				CodedInputByteBufferNano input)
				throws IOException {
			return readFrom(input);
		}

		public RoomPingRoomReq() {
			clear();
		}

		/**
		 * Sets bit 0x1; the ping is otherwise empty, so setRoomId(9) serializes to two bytes, tag
		 * 8 and value 9.
		 */
		public RoomPingRoomReq setRoomId(long value) {
			roomId = value;
			_hasBits0 |= 0x00000001;
			return this;
		}

		public RoomPingRoomReq clear() {
			_hasBits0 = 0;

			roomId = (long) 0;
			userId = (long) 0;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			if ((_hasBits0 & 0x00000001) != 0) {
				output.writeInt64(1, roomId);
			}
			if ((_hasBits0 & 0x00000002) != 0) {
				output.writeInt64(2, userId);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if ((_hasBits0 & 0x00000001) != 0) {
				size += CodedOutputByteBufferNano
						.computeInt64Size(1, roomId);
			}
			if ((_hasBits0 & 0x00000002) != 0) {
				size += CodedOutputByteBufferNano
						.computeInt64Size(2, userId);
			}
			return size;
		}

		public RoomPingRoomReq readFrom(
				CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					default:
						if (WireFormatNano.parseUnknownField(input, tag)) {
							continue;
						}
						return this;
					case 8: {
						roomId = input.readInt64();
						_hasBits0 |= 0x00000001;
						break;
					}
					case 16: {
						userId = input.readInt64();
						_hasBits0 |= 0x00000002;
						break;
					}
				}
			}
		}
	}

	/**
	 * A response with no fields; readFrom skips all tags it meets.
	 */
	public static final class RoomPingRoomRes extends MessageNano {

		@Override
		public MessageNano mergeFrom(
				CodedInputByteBufferNano input)
				throws IOException {
			return readFrom(input);
		}

		public RoomPingRoomRes() {
			clear();
		}

		public RoomPingRoomRes clear() {
			cachedSize = -1;
			return this;
		}

		public RoomPingRoomRes readFrom(
				CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					default:
						if (WireFormatNano.parseUnknownField(input, tag)) {
							continue;
						}
						return this;
				}
			}
		}
	}

	/**
	 * Leave request with a single int64 roomId at field 1.
	 */
	public static final class RoomLeaveRoomReq extends MessageNano {
		private int _hasBits0;
		private long roomId;

		@Override
		public MessageNano mergeFrom(
				CodedInputByteBufferNano input)
				throws IOException {
			return readFrom(input);
		}

		public RoomLeaveRoomReq() {
			clear();
		}

		/**
		 * Until this is called the message serializes to nothing, and a reader then sees roomId as
		 * 0.
		 */
		public RoomLeaveRoomReq setRoomId(long value) {
			roomId = value;
			_hasBits0 |= 0x00000001;
			return this;
		}

		public RoomLeaveRoomReq clear() {
			_hasBits0 = 0;

			roomId = (long) 0;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			if ((_hasBits0 & 0x00000001) != 0) {
				output.writeInt64(1, roomId);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if ((_hasBits0 & 0x00000001) != 0) {
				size += CodedOutputByteBufferNano
						.computeInt64Size(1, roomId);
			}
			return size;
		}

		public RoomLeaveRoomReq readFrom(
				CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					default:
						if (WireFormatNano.parseUnknownField(input, tag)) {
							continue;
						}
						return this;
					case 8: {
						roomId = input.readInt64();
						_hasBits0 |= 0x00000001;
						break;
					}
				}
			}
		}
	}

	/**
	 * A response with no fields; its only effect is being present in RoomProto field 19.
	 */
	public static final class RoomLeaveRoomRes extends MessageNano {

		@Override
		public MessageNano mergeFrom(
				CodedInputByteBufferNano input)
				throws IOException {
			return readFrom(input);
		}

		public RoomLeaveRoomRes() {
			clear();
		}

		public RoomLeaveRoomRes clear() {
			cachedSize = -1;
			return this;
		}

		public RoomLeaveRoomRes readFrom(
				CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					default:
						if (WireFormatNano.parseUnknownField(input, tag)) {
							continue;
						}
						return this;
				}
			}
		}
	}

	/**
	 * Update request with three independently optional fields. A caller that sets only some of
	 * them sends no bytes for the others, so a reader sees those as absent rather than as 0 or
	 * empty. Bits: 0x1 roomId, 0x2 roomName, 0x4 roomType.
	 */
	public static final class RoomUpdateRoomInfoReq extends MessageNano {
		private int _hasBits0;
		private long roomId;
		private String roomName;
		private long roomType;

		@Override
		public MessageNano mergeFrom(
				CodedInputByteBufferNano input)
				throws IOException {
			return readFrom(input);
		}

		public RoomUpdateRoomInfoReq() {
			clear();
		}

		public RoomUpdateRoomInfoReq setRoomId(long value) {
			roomId = value;
			_hasBits0 |= 0x00000001;
			return this;
		}

		/**
		 * A null name throws NullPointerException, whereas "" is accepted and sent as a present
		 * empty name.
		 */
		public RoomUpdateRoomInfoReq setRoomName(String value) {
			if (value == null) {
				throw new NullPointerException();
			}
			roomName = value;
			_hasBits0 |= 0x00000002;
			return this;
		}

		public RoomUpdateRoomInfoReq setRoomType(long value) {
			roomType = value;
			_hasBits0 |= 0x00000004;
			return this;
		}

		public RoomUpdateRoomInfoReq clear() {
			_hasBits0 = 0;

			roomId = (long) 0;
			roomName = "";
			roomType = (long) 0;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			if ((_hasBits0 & 0x00000001) != 0) {
				output.writeInt64(1, roomId);
			}
			if ((_hasBits0 & 0x00000002) != 0) {
				output.writeString(2, roomName);
			}
			// Example: setRoomId(7).setRoomType(1) leaves the bits at 0x5, so fields 1 and 3 are
			// written and roomName is skipped.
			if ((_hasBits0 & 0x00000004) != 0) {
				output.writeInt64(3, roomType);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if ((_hasBits0 & 0x00000001) != 0) {
				size += CodedOutputByteBufferNano
						.computeInt64Size(1, roomId);
			}
			if ((_hasBits0 & 0x00000002) != 0) {
				size += CodedOutputByteBufferNano
						.computeStringSize(2, roomName);
			}
			if ((_hasBits0 & 0x00000004) != 0) {
				size += CodedOutputByteBufferNano
						.computeInt64Size(3, roomType);
			}
			return size;
		}

		/**
		 * Tag 24 is field 3 as a varint. Each recognized tag sets the same bit its setter would.
		 */
		public RoomUpdateRoomInfoReq readFrom(
				CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					default:
						if (WireFormatNano.parseUnknownField(input, tag)) {
							continue;
						}
						return this;
					case 8: {
						roomId = input.readInt64();
						_hasBits0 |= 0x00000001;
						break;
					}
					case 18: {
						roomName = input.readString();
						_hasBits0 |= 0x00000002;
						break;
					}
					case 24: {
						roomType = input.readInt64();
						_hasBits0 |= 0x00000004;
						break;
					}
				}
			}
		}
	}

	/**
	 * A response with no fields; readFrom drops any content.
	 */
	public static final class RoomUpdateRoomInfoRes extends MessageNano {

		@Override
		public MessageNano mergeFrom(
				CodedInputByteBufferNano input)
				throws IOException {
			return readFrom(input);
		}

		public RoomUpdateRoomInfoRes() {
			clear();
		}

		public RoomUpdateRoomInfoRes clear() {
			cachedSize = -1;
			return this;
		}

		public RoomUpdateRoomInfoRes readFrom(
				CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					default:
						if (WireFormatNano.parseUnknownField(input, tag)) {
							continue;
						}
						return this;
				}
			}
		}
	}

	/**
	 * Notify that wraps a RoomInfo at field 1; null means no room is sent.
	 */
	public static final class RoomUpdateRoomInfoNotify extends MessageNano {
		public RoomInfo roomInfo;

		@Override
		public MessageNano mergeFrom(
				CodedInputByteBufferNano input)
				throws IOException {
			return readFrom(input);
		}

		public RoomUpdateRoomInfoNotify() {
			clear();
		}

		public RoomUpdateRoomInfoNotify clear() {
			roomInfo = null;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			if (roomInfo != null) {
				output.writeMessage(1, roomInfo);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (roomInfo != null) {
				size += CodedOutputByteBufferNano
						.computeMessageSize(1, roomInfo);
			}
			return size;
		}

		/**
		 * Case 10 creates roomInfo on first sight and merges later occurrences into it.
		 */
		public RoomUpdateRoomInfoNotify readFrom(
				CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					default:
						if (WireFormatNano.parseUnknownField(input, tag)) {
							continue;
						}
						return this;
					case 10: {
						if (roomInfo == null) {
							roomInfo = new RoomInfo();
						}
						input.readMessage(roomInfo);
						break;
					}
				}
			}
		}
	}

	/**
	 * Paging request: startIndex at field 1 and pageSize at field 2. No setters are exposed, so
	 * values reach them only through readFrom.
	 */
	public static final class RoomGetRecommendRoomListReq extends MessageNano {
		private int _hasBits0;
		private long startIndex;
		private long pageSize;

		@Override
		public MessageNano mergeFrom(
				CodedInputByteBufferNano input)
				throws IOException {
			return readFrom(input);
		}

		public RoomGetRecommendRoomListReq() {
			clear();
		}

		/**
		 * Both values reset to 0 with bits cleared, so a cleared request writes zero bytes.
		 */
		public RoomGetRecommendRoomListReq clear() {
			_hasBits0 = 0;

			startIndex = (long) 0;
			pageSize = (long) 0;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			if ((_hasBits0 & 0x00000001) != 0) {
				output.writeInt64(1, startIndex);
			}
			if ((_hasBits0 & 0x00000002) != 0) {
				output.writeInt64(2, pageSize);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if ((_hasBits0 & 0x00000001) != 0) {
				size += CodedOutputByteBufferNano
						.computeInt64Size(1, startIndex);
			}
			if ((_hasBits0 & 0x00000002) != 0) {
				size += CodedOutputByteBufferNano
						.computeInt64Size(2, pageSize);
			}
			return size;
		}

		public RoomGetRecommendRoomListReq readFrom(
				CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					default:
						if (WireFormatNano.parseUnknownField(input, tag)) {
							continue;
						}
						return this;
					case 8: {
						startIndex = input.readInt64();
						_hasBits0 |= 0x00000001;
						break;
					}
					case 16: {
						pageSize = input.readInt64();
						_hasBits0 |= 0x00000002;
						break;
					}
				}
			}
		}
	}

	/**
	 * Response with repeated RoomListInfo at field 1.
	 */
	public static final class RoomGetRecommendRoomListRes extends MessageNano {
		public RoomListInfo[] rooms;

		@Override
		public MessageNano mergeFrom(
				CodedInputByteBufferNano input)
				throws IOException {
			return readFrom(input);
		}

		public RoomGetRecommendRoomListRes() {
			clear();
		}

		/**
		 * Resets to the shared empty array from RoomListInfo.emptyArray, so clear allocates
		 * nothing.
		 */
		public RoomGetRecommendRoomListRes clear() {
			rooms = RoomListInfo.emptyArray();
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			// Null elements are skipped here and in computeSerializedSize alike, so size and
			// output agree.
			if (rooms != null && rooms.length > 0) {
				for (int i0 = 0; i0 < rooms.length; i0++) {
					RoomListInfo element = rooms[i0];
					if (element != null) {
						output.writeMessage(1, element);
					}
				}
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (rooms != null && rooms.length > 0) {
				for (int i0 = 0; i0 < rooms.length; i0++) {
					RoomListInfo element = rooms[i0];
					if (element != null) {
						size += CodedOutputByteBufferNano
								.computeMessageSize(1, element);
					}
				}
			}
			return size;
		}

		public RoomGetRecommendRoomListRes readFrom(
				CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					default:
						if (WireFormatNano.parseUnknownField(input, tag)) {
							continue;
						}
						return this;
					case 10: {
						int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
										input, 10);
						int i0 = rooms == null ? 0
								: rooms.length;
						RoomListInfo[] newArray=new RoomListInfo[i0
										+ arrayLength];
						if (i0 != 0) {
							java.lang.System.arraycopy(rooms, 0, newArray, 0,
									i0);
						}
						for (; i0 < newArray.length - 1;
						++i0) {
							newArray[i0] = new RoomListInfo();
							input.readMessage(newArray[i0]);
							input.readTag();
						}
						newArray[i0] = new RoomListInfo();
						input.readMessage(newArray[i0]);
						rooms = newArray;
						break;
					}
				}
			}
		}
	}

	/**
	 * One list entry: roomInfo at field 1, repeated int64 onlineUids at field 2 and onlineCount at
	 * field 3. Nothing ties onlineCount to onlineUids.length; each is written as given.
	 */
	public static final class RoomListInfo extends MessageNano {
		private static volatile RoomListInfo[] _emptyArray;

		public static RoomListInfo[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new RoomListInfo[0];
					}
				}
			}
			return _emptyArray;
		}

		private int _hasBits0;
		/**
		 * Public and replaced wholesale by readFrom; clear resets it to the library's shared empty
		 * long array.
		 */
		public long[] onlineUids;
		/**
		 * Bit 0x1 is its presence bit, the only scalar bit in this class.
		 */
		private long onlineCount;
		public RoomInfo roomInfo;

		@Override
		public MessageNano mergeFrom(
				CodedInputByteBufferNano input)
				throws IOException {
			return readFrom(input);
		}

		public RoomListInfo() {
			clear();
		}

		public long getOnlineCount() {
			return onlineCount;
		}

		/**
		 * Sets bit 0x1 so field 3 is written even for 0; returns this for chaining.
		 */
		public RoomListInfo setOnlineCount(long value) {
			onlineCount = value;
			_hasBits0 |= 0x00000001;
			return this;
		}

		public RoomListInfo clear() {
			_hasBits0 = 0;

			roomInfo = null;
			onlineUids = WireFormatNano.EMPTY_LONG_ARRAY;
			onlineCount = (long) 0;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			if (roomInfo != null) {
				output.writeMessage(1, roomInfo);
			}
			if (onlineUids != null && onlineUids.length > 0) {
				for (int i0 = 0; i0 < onlineUids.length; i0++) {
					long element = onlineUids[i0];
					output.writeInt64(2, element);
				}
			}
			if ((_hasBits0 & 0x00000001) != 0) {
				output.writeInt64(3, onlineCount);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (roomInfo != null) {
				size += CodedOutputByteBufferNano
						.computeMessageSize(1, roomInfo);
			}
			if (onlineUids != null && onlineUids.length > 0) {
				int dataSize = 0;
				for (int i0 = 0; i0 < onlineUids.length; i0++) {
					long element = onlineUids[i0];
					dataSize += CodedOutputByteBufferNano
							.computeInt64SizeNoTag(element);
				}
				size += dataSize;
				// One tag byte per uid, because field 2's unpacked tag (16) fits in one byte.
				size += 1 * onlineUids.length;
			}
			if ((_hasBits0 & 0x00000001) != 0) {
				size += CodedOutputByteBufferNano
						.computeInt64Size(3, onlineCount);
			}
			return size;
		}

		public RoomListInfo readFrom(
				CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					default:
						if (WireFormatNano.parseUnknownField(input, tag)) {
							continue;
						}
						return this;
					case 10: {
						if (roomInfo == null) {
							roomInfo = new RoomInfo();
						}
						input.readMessage(roomInfo);
						break;
					}
					// Unpacked onlineUids: the run is read into a temporary array i first, and
					// then either adopted or appended. Example: 2 stored uids plus a run of 3 give
					// a newArray of 5 with i copied to offsets 2 to 4.
					case 16: {
						int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
										input, 16);
						long[] i = new long[arrayLength];
						int j = 0;
						// The current tag was already consumed by the outer readTag, so the first
						// value is read before the loop.
						i[j++] = input
								.readInt64();
						// Each later value needs readTag first, to consume its own tag 16; the
						// count from getRepeatedFieldArrayLength guarantees those tags are there.
						for (; j < i.length;
						) {
							input.readTag();
							i[j++] = input
									.readInt64();
						}
						int i0 = onlineUids == null ? 0
								: onlineUids.length;
						// When nothing was stored before and every slot of i was filled, i becomes
						// the field directly, which saves a second copy in the usual single-run
						// case.
						if ( i0 == 0  && i.length == j) {
							onlineUids = i;
							break;
						}
						// Otherwise old and new values are concatenated in arrival order: old
						// values at offsets 0 to i0-1, new ones after them.
						long[] newArray=new long[i0
								+ j];
						if (i0 != 0) {
							java.lang.System.arraycopy(onlineUids, 0, newArray, 0,
									i0);
						}
						java.lang.System.arraycopy(i, 0, newArray,
								i0, j);
						onlineUids = newArray;
						break;
					}
					// Tag 18 is field 2 with wire type 2, the packed form of onlineUids. The
					// values are counted inside the pushed limit, then re-read after the rewind
					// and appended after existing uids.
					case 18: {
						int length = input.readRawVarint32();
						int limit = input.pushLimit(length);
						// count the packed values first, then rewind and read them
						int arrayLength = 0;
						int startPos = input.getPosition();
						while (input.getBytesUntilLimit() > 0) {
							input.readInt64();
							arrayLength++;
						}
						input.rewindToPosition(startPos);
						int i0 = onlineUids == null ? 0
								: onlineUids.length;
						long[] newArray=new long[i0
								+ arrayLength];
						if (i0 != 0) {
							java.lang.System.arraycopy(onlineUids, 0, newArray, 0,
									i0);
						}
						for (; i0 < newArray.length;
						++i0) {
							newArray[i0] = input
									.readInt64();
						}
						onlineUids = newArray;
						input.popLimit(limit);
						break;
					}
					case 24: {
						onlineCount = input.readInt64();
						_hasBits0 |= 0x00000001;
						break;
					}
				}
			}
		}
	}

	/**
	 * Online-user query with userId, roomId and offset at fields 1 to 3, each set only through its
	 * setter.
	 */
	public static final class RoomGetRoomOnlineUserListReq extends MessageNano {
		private int _hasBits0;
		private long userId;
		private long roomId;
		private long offset;

		@Override
		public MessageNano mergeFrom(
				CodedInputByteBufferNano input)
				throws IOException {
			return readFrom(input);
		}

		public RoomGetRoomOnlineUserListReq() {
			clear();
		}

		public RoomGetRoomOnlineUserListReq setUserId(long value) {
			userId = value;
			_hasBits0 |= 0x00000001;
			return this;
		}

		public RoomGetRoomOnlineUserListReq setRoomId(long value) {
			roomId = value;
			_hasBits0 |= 0x00000002;
			return this;
		}

		/**
		 * Sets bit 0x4. An offset never set is not sent at all, which a server may treat
		 * differently from an explicit 0.
		 */
		public RoomGetRoomOnlineUserListReq setOffset(long value) {
			offset = value;
			_hasBits0 |= 0x00000004;
			return this;
		}

		public RoomGetRoomOnlineUserListReq clear() {
			_hasBits0 = 0;

			userId = (long) 0;
			roomId = (long) 0;
			offset = (long) 0;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			if ((_hasBits0 & 0x00000001) != 0) {
				output.writeInt64(1, userId);
			}
			if ((_hasBits0 & 0x00000002) != 0) {
				output.writeInt64(2, roomId);
			}
			if ((_hasBits0 & 0x00000004) != 0) {
				output.writeInt64(3, offset);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if ((_hasBits0 & 0x00000001) != 0) {
				size += CodedOutputByteBufferNano
						.computeInt64Size(1, userId);
			}
			if ((_hasBits0 & 0x00000002) != 0) {
				size += CodedOutputByteBufferNano
						.computeInt64Size(2, roomId);
			}
			if ((_hasBits0 & 0x00000004) != 0) {
				size += CodedOutputByteBufferNano
						.computeInt64Size(3, offset);
			}
			return size;
		}

		public RoomGetRoomOnlineUserListReq readFrom(
				CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					default:
						if (WireFormatNano.parseUnknownField(input, tag)) {
							continue;
						}
						return this;
					case 8: {
						userId = input.readInt64();
						_hasBits0 |= 0x00000001;
						break;
					}
					case 16: {
						roomId = input.readInt64();
						_hasBits0 |= 0x00000002;
						break;
					}
					case 24: {
						offset = input.readInt64();
						_hasBits0 |= 0x00000004;
						break;
					}
				}
			}
		}
	}

	/**
	 * Online-user response: onlineUids is repeated field 1 and onlineCount is field 2. The layout
	 * differs from RoomListInfo, where uids are field 2.
	 */
	public static final class RoomGetRoomOnlineUserListRes extends MessageNano {
		private int _hasBits0;
		public long[] onlineUids;
		private long onlineCount;

		@Override
		public MessageNano mergeFrom(
				CodedInputByteBufferNano input)
				throws IOException {
			return readFrom(input);
		}

		public RoomGetRoomOnlineUserListRes() {
			clear();
		}

		/**
		 * Returns the count as sent in field 2, or 0 if absent. It is not derived from onlineUids.
		 */
		public long getOnlineCount() {
			return onlineCount;
		}

		public RoomGetRoomOnlineUserListRes clear() {
			_hasBits0 = 0;

			onlineUids = WireFormatNano.EMPTY_LONG_ARRAY;
			onlineCount = (long) 0;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			if (onlineUids != null && onlineUids.length > 0) {
				for (int i0 = 0; i0 < onlineUids.length; i0++) {
					long element = onlineUids[i0];
					output.writeInt64(1, element);
				}
			}
			if ((_hasBits0 & 0x00000001) != 0) {
				output.writeInt64(2, onlineCount);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (onlineUids != null && onlineUids.length > 0) {
				int dataSize = 0;
				for (int i0 = 0; i0 < onlineUids.length; i0++) {
					long element = onlineUids[i0];
					dataSize += CodedOutputByteBufferNano
							.computeInt64SizeNoTag(element);
				}
				size += dataSize;
				// Each uid adds one tag byte for tag 8 plus its varint size; uid 1000 adds 1 + 2
				// bytes.
				size += 1 * onlineUids.length;
			}
			if ((_hasBits0 & 0x00000001) != 0) {
				size += CodedOutputByteBufferNano
						.computeInt64Size(2, onlineCount);
			}
			return size;
		}

		public RoomGetRoomOnlineUserListRes readFrom(
				CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					default:
						if (WireFormatNano.parseUnknownField(input, tag)) {
							continue;
						}
						return this;
					// Unpacked uids arrive as tag 8; the temporary array i is either adopted or
					// appended as in RoomListInfo, here for field 1.
					case 8: {
						int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
										input, 8);
						long[] i = new long[arrayLength];
						int j = 0;
						i[j++] = input
								.readInt64();
						for (; j < i.length;
						) {
							input.readTag();
							i[j++] = input
									.readInt64();
						}
						int i0 = onlineUids == null ? 0
								: onlineUids.length;
						if (i0 == 0 && i.length == j) {
							onlineUids = i;
							break;
						}
						long[] newArray=new long[i0
								+ j];
						if (i0 != 0) {
							java.lang.System.arraycopy(onlineUids, 0, newArray, 0,
									i0);
						}
						java.lang.System.arraycopy(i, 0, newArray,
								i0, j);
						onlineUids = newArray;
						break;
					}
					// Tag 10 is the packed form of field 1: a byte length, then varints counted
					// within the limit, re-read after the rewind and appended.
					case 10: {
						int length = input.readRawVarint32();
						int limit = input.pushLimit(length);
						// count the packed values first, then rewind and read them
						int arrayLength = 0;
						int startPos = input.getPosition();
						while (input.getBytesUntilLimit() > 0) {
							input.readInt64();
							arrayLength++;
						}
						input.rewindToPosition(startPos);
						int i0 = onlineUids == null ? 0
								: onlineUids.length;
						long[] newArray=new long[i0
								+ arrayLength];
						if (i0 != 0) {
							java.lang.System.arraycopy(onlineUids, 0, newArray, 0,
									i0);
						}
						for (; i0 < newArray.length;
						++i0) {
							newArray[i0] = input
									.readInt64();
						}
						onlineUids = newArray;
						input.popLimit(limit);
						break;
					}
					case 16: {
						onlineCount = input.readInt64();
						_hasBits0 |= 0x00000001;
						break;
					}
				}
			}
		}
	}

	/**
	 * Request with userId at field 1 and roomId at field 2, each written only once its setter has
	 * run.
	 */
	public static final class RoomEnableSilenceUserReq extends MessageNano {
		private int _hasBits0;
		private long userId;
		private long roomId;

		@Override
		public MessageNano mergeFrom(
				CodedInputByteBufferNano input)
				throws IOException {
			return readFrom(input);
		}

		public RoomEnableSilenceUserReq() {
			clear();
		}

		public RoomEnableSilenceUserReq setUserId(long value) {
			userId = value;
			_hasBits0 |= 0x00000001;
			return this;
		}

		public RoomEnableSilenceUserReq setRoomId(long value) {
			roomId = value;
			_hasBits0 |= 0x00000002;
			return this;
		}

		public RoomEnableSilenceUserReq clear() {
			_hasBits0 = 0;

			userId = (long) 0;
			roomId = (long) 0;
			cachedSize = -1;
			return this;
		}

		/**
		 * userId goes first, then roomId, matching tags 8 and 16 in readFrom.
		 */
		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			if ((_hasBits0 & 0x00000001) != 0) {
				output.writeInt64(1, userId);
			}
			if ((_hasBits0 & 0x00000002) != 0) {
				output.writeInt64(2, roomId);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if ((_hasBits0 & 0x00000001) != 0) {
				size += CodedOutputByteBufferNano
						.computeInt64Size(1, userId);
			}
			if ((_hasBits0 & 0x00000002) != 0) {
				size += CodedOutputByteBufferNano
						.computeInt64Size(2, roomId);
			}
			return size;
		}

		public RoomEnableSilenceUserReq readFrom(
				CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					default:
						if (WireFormatNano.parseUnknownField(input, tag)) {
							continue;
						}
						return this;
					case 8: {
						userId = input.readInt64();
						_hasBits0 |= 0x00000001;
						break;
					}
					case 16: {
						roomId = input.readInt64();
						_hasBits0 |= 0x00000002;
						break;
					}
				}
			}
		}
	}

	/**
	 * A response with no fields; readFrom skips every tag.
	 */
	public static final class RoomEnableSilenceUserRes extends MessageNano {

		@Override
		public MessageNano mergeFrom(
				CodedInputByteBufferNano input)
				throws IOException {
			return readFrom(input);
		}

		public RoomEnableSilenceUserRes() {
			clear();
		}

		public RoomEnableSilenceUserRes clear() {
			cachedSize = -1;
			return this;
		}

		public RoomEnableSilenceUserRes readFrom(
				CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					default:
						if (WireFormatNano.parseUnknownField(input, tag)) {
							continue;
						}
						return this;
				}
			}
		}
	}

	/**
	 * Same layout as RoomEnableSilenceUserReq, fields 1 and 2, so bytes for one parse into the
	 * other. The RoomProto slot (26 or 28) tells them apart.
	 */
	public static final class RoomDisableSilenceUserReq extends MessageNano {
		private int _hasBits0;
		private long userId;
		private long roomId;

		@Override
		public MessageNano mergeFrom(
				CodedInputByteBufferNano input)
				throws IOException {
			return readFrom(input);
		}

		public RoomDisableSilenceUserReq() {
			clear();
		}

		public RoomDisableSilenceUserReq setUserId(long value) {
			userId = value;
			_hasBits0 |= 0x00000001;
			return this;
		}

		public RoomDisableSilenceUserReq setRoomId(long value) {
			roomId = value;
			_hasBits0 |= 0x00000002;
			return this;
		}

		public RoomDisableSilenceUserReq clear() {
			_hasBits0 = 0;

			userId = (long) 0;
			roomId = (long) 0;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			if ((_hasBits0 & 0x00000001) != 0) {
				output.writeInt64(1, userId);
			}
			if ((_hasBits0 & 0x00000002) != 0) {
				output.writeInt64(2, roomId);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if ((_hasBits0 & 0x00000001) != 0) {
				size += CodedOutputByteBufferNano
						.computeInt64Size(1, userId);
			}
			if ((_hasBits0 & 0x00000002) != 0) {
				size += CodedOutputByteBufferNano
						.computeInt64Size(2, roomId);
			}
			return size;
		}

		public RoomDisableSilenceUserReq readFrom(
				CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					default:
						if (WireFormatNano.parseUnknownField(input, tag)) {
							continue;
						}
						return this;
					case 8: {
						userId = input.readInt64();
						_hasBits0 |= 0x00000001;
						break;
					}
					case 16: {
						roomId = input.readInt64();
						_hasBits0 |= 0x00000002;
						break;
					}
				}
			}
		}
	}

	/**
	 * A response with no fields, identified only by its slot in RoomProto.
	 */
	public static final class RoomDisableSilenceUserRes extends MessageNano {

		@Override
		public MessageNano mergeFrom(
				CodedInputByteBufferNano input)
				throws IOException {
			return readFrom(input);
		}

		public RoomDisableSilenceUserRes() {
			clear();
		}

		public RoomDisableSilenceUserRes clear() {
			cachedSize = -1;
			return this;
		}

		public RoomDisableSilenceUserRes readFrom(
				CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					default:
						if (WireFormatNano.parseUnknownField(input, tag)) {
							continue;
						}
						return this;
				}
			}
		}
	}

	/**
	 * Status query with userId at field 1 and roomId at field 2, both int64 with setters.
	 */
	public static final class RoomGetUserSilenceStatusReq extends MessageNano {
		private int _hasBits0;
		private long userId;
		private long roomId;

		@Override
		public MessageNano mergeFrom(
				CodedInputByteBufferNano input)
				throws IOException {
			return readFrom(input);
		}

		public RoomGetUserSilenceStatusReq() {
			clear();
		}

		public RoomGetUserSilenceStatusReq setUserId(long value) {
			userId = value;
			_hasBits0 |= 0x00000001;
			return this;
		}

		public RoomGetUserSilenceStatusReq setRoomId(long value) {
			roomId = value;
			_hasBits0 |= 0x00000002;
			return this;
		}

		public RoomGetUserSilenceStatusReq clear() {
			_hasBits0 = 0;

			userId = (long) 0;
			roomId = (long) 0;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			if ((_hasBits0 & 0x00000001) != 0) {
				output.writeInt64(1, userId);
			}
			if ((_hasBits0 & 0x00000002) != 0) {
				output.writeInt64(2, roomId);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if ((_hasBits0 & 0x00000001) != 0) {
				size += CodedOutputByteBufferNano
						.computeInt64Size(1, userId);
			}
			if ((_hasBits0 & 0x00000002) != 0) {
				size += CodedOutputByteBufferNano
						.computeInt64Size(2, roomId);
			}
			return size;
		}

		public RoomGetUserSilenceStatusReq readFrom(
				CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					default:
						if (WireFormatNano.parseUnknownField(input, tag)) {
							continue;
						}
						return this;
					case 8: {
						userId = input.readInt64();
						_hasBits0 |= 0x00000001;
						break;
					}
					case 16: {
						roomId = input.readInt64();
						_hasBits0 |= 0x00000002;
						break;
					}
				}
			}
		}
	}

	/**
	 * Status response with a single bool at field 1.
	 */
	public static final class RoomGetUserSilenceStatusRes extends MessageNano {
		private int _hasBits0;
		private boolean silenced;

		@Override
		public MessageNano mergeFrom(
				CodedInputByteBufferNano input)
				throws IOException {
			return readFrom(input);
		}

		public RoomGetUserSilenceStatusRes() {
			clear();
		}

		/**
		 * Returns false both when field 1 was absent and when false was sent.
		 */
		public boolean getSilenced() {
			return silenced;
		}

		public RoomGetUserSilenceStatusRes clear() {
			_hasBits0 = 0;

			silenced = false;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			if ((_hasBits0 & 0x00000001) != 0) {
				output.writeBool(1, silenced);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if ((_hasBits0 & 0x00000001) != 0) {
				size += CodedOutputByteBufferNano
						.computeBoolSize(1, silenced);
			}
			return size;
		}

		/**
		 * readBool reads a varint and treats any nonzero value as true.
		 */
		public RoomGetUserSilenceStatusRes readFrom(
				CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					default:
						if (WireFormatNano.parseUnknownField(input, tag)) {
							continue;
						}
						return this;
					case 8: {
						silenced = input.readBool();
						_hasBits0 |= 0x00000001;
						break;
					}
				}
			}
		}
	}

	/**
	 * Notify with userId, roomId, silenced and reason at fields 1 to 4. Getters exist for all but
	 * userId, which is still parsed and re-written.
	 */
	public static final class RoomUserSilenceStatusChangeNotify extends MessageNano {
		private int _hasBits0;
		private long userId;
		private long roomId;
		private boolean silenced;
		private String reason;

		@Override
		public MessageNano mergeFrom(
				CodedInputByteBufferNano input)
				throws IOException {
			return readFrom(input);
		}

		public RoomUserSilenceStatusChangeNotify() {
			clear();
		}

		public long getRoomId() {
			return roomId;
		}

		public boolean getSilenced() {
			return silenced;
		}

		public String getReason() {
			return reason;
		}

		/**
		 * reason resets to "" rather than null, so getReason returns a non-null string after
		 * clear.
		 */
		public RoomUserSilenceStatusChangeNotify clear() {
			_hasBits0 = 0;

			userId = (long) 0;
			roomId = (long) 0;
			silenced = false;
			reason = "";
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			if ((_hasBits0 & 0x00000001) != 0) {
				output.writeInt64(1, userId);
			}
			if ((_hasBits0 & 0x00000002) != 0) {
				output.writeInt64(2, roomId);
			}
			if ((_hasBits0 & 0x00000004) != 0) {
				output.writeBool(3, silenced);
			}
			if ((_hasBits0 & 0x00000008) != 0) {
				output.writeString(4, reason);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if ((_hasBits0 & 0x00000001) != 0) {
				size += CodedOutputByteBufferNano
						.computeInt64Size(1, userId);
			}
			if ((_hasBits0 & 0x00000002) != 0) {
				size += CodedOutputByteBufferNano
						.computeInt64Size(2, roomId);
			}
			if ((_hasBits0 & 0x00000004) != 0) {
				size += CodedOutputByteBufferNano
						.computeBoolSize(3, silenced);
			}
			if ((_hasBits0 & 0x00000008) != 0) {
				size += CodedOutputByteBufferNano
						.computeStringSize(4, reason);
			}
			return size;
		}

		/**
		 * Tag 24 is the bool at field 3, and 34 (4*8+2) is the reason string.
		 */
		public RoomUserSilenceStatusChangeNotify readFrom(
				CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					default:
						if (WireFormatNano.parseUnknownField(input, tag)) {
							continue;
						}
						return this;
					case 8: {
						userId = input.readInt64();
						_hasBits0 |= 0x00000001;
						break;
					}
					case 16: {
						roomId = input.readInt64();
						_hasBits0 |= 0x00000002;
						break;
					}
					case 24: {
						silenced = input.readBool();
						_hasBits0 |= 0x00000004;
						break;
					}
					case 34: {
						reason = input.readString();
						_hasBits0 |= 0x00000008;
						break;
					}
				}
			}
		}
	}

	/**
	 * Ack request whose field numbers and types match RoomUserSilenceStatusChangeNotify one for
	 * one, so the same bytes parse into either type. Each field is sent only once its setter has
	 * run.
	 */
	public static final class RoomUserSilenceStatusChangeNotifyAckReq extends MessageNano {
		private int _hasBits0;
		private long userId;
		private long roomId;
		private boolean silenced;
		private String reason;

		@Override
		public MessageNano mergeFrom(
				CodedInputByteBufferNano input)
				throws IOException {
			return readFrom(input);
		}

		public RoomUserSilenceStatusChangeNotifyAckReq() {
			clear();
		}

		public RoomUserSilenceStatusChangeNotifyAckReq setUserId(long value) {
			userId = value;
			_hasBits0 |= 0x00000001;
			return this;
		}

		public RoomUserSilenceStatusChangeNotifyAckReq setRoomId(long value) {
			roomId = value;
			_hasBits0 |= 0x00000002;
			return this;
		}

		public RoomUserSilenceStatusChangeNotifyAckReq setSilenced(boolean value) {
			silenced = value;
			_hasBits0 |= 0x00000004;
			return this;
		}

		/**
		 * Null throws NullPointerException; an empty reason is accepted and written as a present
		 * field.
		 */
		public RoomUserSilenceStatusChangeNotifyAckReq setReason(String value) {
			if (value == null) {
				throw new NullPointerException();
			}
			reason = value;
			_hasBits0 |= 0x00000008;
			return this;
		}

		public RoomUserSilenceStatusChangeNotifyAckReq clear() {
			_hasBits0 = 0;

			userId = (long) 0;
			roomId = (long) 0;
			silenced = false;
			reason = "";
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			if ((_hasBits0 & 0x00000001) != 0) {
				output.writeInt64(1, userId);
			}
			if ((_hasBits0 & 0x00000002) != 0) {
				output.writeInt64(2, roomId);
			}
			if ((_hasBits0 & 0x00000004) != 0) {
				output.writeBool(3, silenced);
			}
			if ((_hasBits0 & 0x00000008) != 0) {
				output.writeString(4, reason);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if ((_hasBits0 & 0x00000001) != 0) {
				size += CodedOutputByteBufferNano
						.computeInt64Size(1, userId);
			}
			if ((_hasBits0 & 0x00000002) != 0) {
				size += CodedOutputByteBufferNano
						.computeInt64Size(2, roomId);
			}
			if ((_hasBits0 & 0x00000004) != 0) {
				size += CodedOutputByteBufferNano
						.computeBoolSize(3, silenced);
			}
			if ((_hasBits0 & 0x00000008) != 0) {
				size += CodedOutputByteBufferNano
						.computeStringSize(4, reason);
			}
			return size;
		}

		public RoomUserSilenceStatusChangeNotifyAckReq readFrom(
				CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					default:
						if (WireFormatNano.parseUnknownField(input, tag)) {
							continue;
						}
						return this;
					case 8: {
						userId = input.readInt64();
						_hasBits0 |= 0x00000001;
						break;
					}
					case 16: {
						roomId = input.readInt64();
						_hasBits0 |= 0x00000002;
						break;
					}
					case 24: {
						silenced = input.readBool();
						_hasBits0 |= 0x00000004;
						break;
					}
					case 34: {
						reason = input.readString();
						_hasBits0 |= 0x00000008;
						break;
					}
				}
			}
		}
	}

	/**
	 * Ack response with userId, roomId and silenced at fields 1 to 3, without the reason field. A
	 * field 4 in the input is skipped and dropped. No accessors are exposed.
	 */
	public static final class RoomUserSilenceStatusChangeNotifyAckRes extends MessageNano {
		private int _hasBits0;
		private long userId;
		private long roomId;
		private boolean silenced;

		@Override
		public MessageNano mergeFrom(
				CodedInputByteBufferNano input)
				throws IOException {
			return readFrom(input);
		}

		public RoomUserSilenceStatusChangeNotifyAckRes() {
			clear();
		}

		public RoomUserSilenceStatusChangeNotifyAckRes clear() {
			_hasBits0 = 0;

			userId = (long) 0;
			roomId = (long) 0;
			silenced = false;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			if ((_hasBits0 & 0x00000001) != 0) {
				output.writeInt64(1, userId);
			}
			if ((_hasBits0 & 0x00000002) != 0) {
				output.writeInt64(2, roomId);
			}
			if ((_hasBits0 & 0x00000004) != 0) {
				output.writeBool(3, silenced);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if ((_hasBits0 & 0x00000001) != 0) {
				size += CodedOutputByteBufferNano
						.computeInt64Size(1, userId);
			}
			if ((_hasBits0 & 0x00000002) != 0) {
				size += CodedOutputByteBufferNano
						.computeInt64Size(2, roomId);
			}
			if ((_hasBits0 & 0x00000004) != 0) {
				size += CodedOutputByteBufferNano
						.computeBoolSize(3, silenced);
			}
			return size;
		}

		public RoomUserSilenceStatusChangeNotifyAckRes readFrom(
				CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					default:
						if (WireFormatNano.parseUnknownField(input, tag)) {
							continue;
						}
						return this;
					case 8: {
						userId = input.readInt64();
						_hasBits0 |= 0x00000001;
						break;
					}
					case 16: {
						roomId = input.readInt64();
						_hasBits0 |= 0x00000002;
						break;
					}
					case 24: {
						silenced = input.readBool();
						_hasBits0 |= 0x00000004;
						break;
					}
				}
			}
		}
	}

	/**
	 * Silence-list request with roomId at field 1.
	 */
	public static final class RoomGetRoomSilenceListReq extends MessageNano {
		private int _hasBits0;
		private long roomId;

		@Override
		public MessageNano mergeFrom(
				CodedInputByteBufferNano input)
				throws IOException {
			return readFrom(input);
		}

		public RoomGetRoomSilenceListReq() {
			clear();
		}

		public RoomGetRoomSilenceListReq setRoomId(long value) {
			roomId = value;
			_hasBits0 |= 0x00000001;
			return this;
		}

		public RoomGetRoomSilenceListReq clear() {
			_hasBits0 = 0;

			roomId = (long) 0;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			if ((_hasBits0 & 0x00000001) != 0) {
				output.writeInt64(1, roomId);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if ((_hasBits0 & 0x00000001) != 0) {
				size += CodedOutputByteBufferNano
						.computeInt64Size(1, roomId);
			}
			return size;
		}

		public RoomGetRoomSilenceListReq readFrom(
				CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					default:
						if (WireFormatNano.parseUnknownField(input, tag)) {
							continue;
						}
						return this;
					case 8: {
						roomId = input.readInt64();
						_hasBits0 |= 0x00000001;
						break;
					}
				}
			}
		}
	}

	/**
	 * Response with the silenced user ids as repeated int64 field 1.
	 */
	public static final class RoomGetRoomSilenceListRes extends MessageNano {
		public long[] silencedUids;

		@Override
		public MessageNano mergeFrom(
				CodedInputByteBufferNano input)
				throws IOException {
			return readFrom(input);
		}

		public RoomGetRoomSilenceListRes() {
			clear();
		}

		public RoomGetRoomSilenceListRes clear() {
			silencedUids = WireFormatNano.EMPTY_LONG_ARRAY;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			// Writes the unpacked form, one tag 8 per uid; readFrom below also accepts the packed
			// form under tag 10.
			if (silencedUids != null && silencedUids.length > 0) {
				for (int i0 = 0; i0 < silencedUids.length; i0++) {
					long element = silencedUids[i0];
					output.writeInt64(1, element);
				}
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (silencedUids != null && silencedUids.length > 0) {
				int dataSize = 0;
				for (int i0 = 0; i0 < silencedUids.length; i0++) {
					long element = silencedUids[i0];
					dataSize += CodedOutputByteBufferNano
							.computeInt64SizeNoTag(element);
				}
				size += dataSize;
				size += 1 * silencedUids.length;
			}
			return size;
		}

		public RoomGetRoomSilenceListRes readFrom(
				CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					default:
						if (WireFormatNano.parseUnknownField(input, tag)) {
							continue;
						}
						return this;
					// Unpacked path: the run is read into i, which is adopted directly when
					// nothing was held before, and otherwise appended after the existing ids.
					case 8: {
						int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
										input, 8);
						long[] i = new long[arrayLength];
						int j = 0;
						i[j++] = input
								.readInt64();
						for (; j < i.length;
						) {
							input.readTag();
							i[j++] = input
									.readInt64();
						}
						int i0 = silencedUids == null ? 0
								: silencedUids.length;
						if ( i0 == 0  && i.length == j) {
							silencedUids = i;
							break;
						}
						long[] newArray=new long[i0
								+ j];
						if (i0 != 0) {
							java.lang.System.arraycopy(silencedUids, 0, newArray, 0,
									i0);
						}
						java.lang.System.arraycopy(i, 0, newArray,
								i0, j);
						silencedUids = newArray;
						break;
					}
					// Packed path for field 1: the varints are counted within the pushed limit,
					// then re-read after the rewind and appended.
					case 10: {
						int length = input.readRawVarint32();
						int limit = input.pushLimit(length);
						// count the packed values first, then rewind and read them
						int arrayLength = 0;
						int startPos = input.getPosition();
						while (input.getBytesUntilLimit() > 0) {
							input.readInt64();
							arrayLength++;
						}
						input.rewindToPosition(startPos);
						int i0 = silencedUids == null ? 0
								: silencedUids.length;
						long[] newArray=new long[i0
								+ arrayLength];
						if (i0 != 0) {
							java.lang.System.arraycopy(silencedUids, 0, newArray, 0,
									i0);
						}
						for (; i0 < newArray.length;
						++i0) {
							newArray[i0] = input
									.readInt64();
						}
						silencedUids = newArray;
						input.popLimit(limit);
						break;
					}
				}
			}
		}
	}

	/**
	 * Notify carrying one string at field 1, set only by parsing since there is no setter.
	 */
	public static final class KickoutRoomNotify extends MessageNano {
		private int _hasBits0;
		private String message;

		@Override
		public MessageNano mergeFrom(
				CodedInputByteBufferNano input)
				throws IOException {
			return readFrom(input);
		}

		public KickoutRoomNotify() {
			clear();
		}

		public String getMessage() {
			return message;
		}

		public KickoutRoomNotify clear() {
			_hasBits0 = 0;

			message = "";
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			if ((_hasBits0 & 0x00000001) != 0) {
				output.writeString(1, message);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if ((_hasBits0 & 0x00000001) != 0) {
				size += CodedOutputByteBufferNano
						.computeStringSize(1, message);
			}
			return size;
		}

		/**
		 * Tag 10 is field 1, a length-delimited string; a later occurrence overwrites the earlier
		 * one.
		 */
		public KickoutRoomNotify readFrom(
				CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					default:
						if (WireFormatNano.parseUnknownField(input, tag)) {
							continue;
						}
						return this;
					case 10: {
						message = input.readString();
						_hasBits0 |= 0x00000001;
						break;
					}
				}
			}
		}
	}

	/**
	 * Lookup request with userId at field 1.
	 */
	public static final class RoomFindUserInRoomReq extends MessageNano {
		private int _hasBits0;
		private long userId;

		@Override
		public MessageNano mergeFrom(
				CodedInputByteBufferNano input)
				throws IOException {
			return readFrom(input);
		}

		public RoomFindUserInRoomReq() {
			clear();
		}

		public RoomFindUserInRoomReq setUserId(long value) {
			userId = value;
			_hasBits0 |= 0x00000001;
			return this;
		}

		public RoomFindUserInRoomReq clear() {
			_hasBits0 = 0;

			userId = (long) 0;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			if ((_hasBits0 & 0x00000001) != 0) {
				output.writeInt64(1, userId);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if ((_hasBits0 & 0x00000001) != 0) {
				size += CodedOutputByteBufferNano
						.computeInt64Size(1, userId);
			}
			return size;
		}

		public RoomFindUserInRoomReq readFrom(
				CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					default:
						if (WireFormatNano.parseUnknownField(input, tag)) {
							continue;
						}
						return this;
					case 8: {
						userId = input.readInt64();
						_hasBits0 |= 0x00000001;
						break;
					}
				}
			}
		}
	}

	/**
	 * Lookup response with an optional RoomInfo at field 1; null or absent means no room was sent.
	 */
	public static final class RoomFindUserInRoomRes extends MessageNano {
		public RoomInfo roomInfo;

		@Override
		public MessageNano mergeFrom(
				CodedInputByteBufferNano input)
				throws IOException {
			return readFrom(input);
		}

		public RoomFindUserInRoomRes() {
			clear();
		}

		public RoomFindUserInRoomRes clear() {
			roomInfo = null;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			if (roomInfo != null) {
				output.writeMessage(1, roomInfo);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (roomInfo != null) {
				size += CodedOutputByteBufferNano
						.computeMessageSize(1, roomInfo);
			}
			return size;
		}

		public RoomFindUserInRoomRes readFrom(
				CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					default:
						if (WireFormatNano.parseUnknownField(input, tag)) {
							continue;
						}
						return this;
					case 10: {
						if (roomInfo == null) {
							roomInfo = new RoomInfo();
						}
						input.readMessage(roomInfo);
						break;
					}
				}
			}
		}
	}

	/**
	 * Room description shared by several responses and notifies: fields 1 to 8, each int64 except
	 * name (string) and extra (bytes).
	 */
	public static final class RoomInfo extends MessageNano {
		private static volatile RoomInfo[] _emptyArray;

		public static RoomInfo[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new RoomInfo[0];
					}
				}
			}
			return _emptyArray;
		}

		/**
		 * Bits 0x1 through 0x80 follow field numbers 1 through 8. Example: a parsed name sets 0x08
		 * and a parsed extra sets 0x80.
		 */
		private int _hasBits0;
		private long roomId;
		private long ownerUid;
		private long createTime;
		private String name;
		private long type;
		private long maxMembers;
		private long status;
		private byte[] extra;

		@Override
		public MessageNano mergeFrom(
				CodedInputByteBufferNano input)
				throws IOException {
			return readFrom(input);
		}

		public RoomInfo() {
			clear();
		}

		public long getRoomId() {
			return roomId;
		}

		public long getOwnerUid() {
			return ownerUid;
		}

		public long getCreateTime() {
			return createTime;
		}

		public String getName() {
			return name;
		}

		public long getType() {
			return type;
		}

		public long getMaxMembers() {
			return maxMembers;
		}

		public long getStatus() {
			return status;
		}

		/**
		 * Returns the stored array itself, not a copy, so changes made by the caller alter this
		 * message's bytes. When field 8 was absent it is the library's shared empty array.
		 */
		public byte[] getExtra() {
			return extra;
		}

		public RoomInfo clear() {
			_hasBits0 = 0;

			roomId = (long) 0;
			ownerUid = (long) 0;
			createTime = (long) 0;
			name = "";
			type = (long) 0;
			maxMembers = (long) 0;
			status = (long) 0;
			// The shared EMPTY_BYTES array avoids an allocation per clear. Its length is 0, so
			// there is nothing in it to change.
			extra = WireFormatNano.EMPTY_BYTES;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			if ((_hasBits0 & 0x00000001) != 0) {
				output.writeInt64(1, roomId);
			}
			if ((_hasBits0 & 0x00000002) != 0) {
				output.writeInt64(2, ownerUid);
			}
			if ((_hasBits0 & 0x00000004) != 0) {
				output.writeInt64(3, createTime);
			}
			if ((_hasBits0 & 0x00000008) != 0) {
				output.writeString(4, name);
			}
			if ((_hasBits0 & 0x00000010) != 0) {
				output.writeInt64(5, type);
			}
			if ((_hasBits0 & 0x00000020) != 0) {
				output.writeInt64(6, maxMembers);
			}
			if ((_hasBits0 & 0x00000040) != 0) {
				output.writeInt64(7, status);
			}
			// writeBytes writes tag 66, the byte length and the raw bytes; a present empty array
			// costs two bytes.
			if ((_hasBits0 & 0x00000080) != 0) {
				output.writeBytes(8, extra);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if ((_hasBits0 & 0x00000001) != 0) {
				size += CodedOutputByteBufferNano
						.computeInt64Size(1, roomId);
			}
			if ((_hasBits0 & 0x00000002) != 0) {
				size += CodedOutputByteBufferNano
						.computeInt64Size(2, ownerUid);
			}
			if ((_hasBits0 & 0x00000004) != 0) {
				size += CodedOutputByteBufferNano
						.computeInt64Size(3, createTime);
			}
			if ((_hasBits0 & 0x00000008) != 0) {
				size += CodedOutputByteBufferNano
						.computeStringSize(4, name);
			}
			if ((_hasBits0 & 0x00000010) != 0) {
				size += CodedOutputByteBufferNano
						.computeInt64Size(5, type);
			}
			if ((_hasBits0 & 0x00000020) != 0) {
				size += CodedOutputByteBufferNano
						.computeInt64Size(6, maxMembers);
			}
			if ((_hasBits0 & 0x00000040) != 0) {
				size += CodedOutputByteBufferNano
						.computeInt64Size(7, status);
			}
			if ((_hasBits0 & 0x00000080) != 0) {
				size += CodedOutputByteBufferNano
						.computeBytesSize(8, extra);
			}
			return size;
		}

		/**
		 * Tag 66 is field 8 (8*8+2). readBytes returns a new array holding the length-prefixed
		 * bytes.
		 */
		public RoomInfo readFrom(
				CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					default:
						if (WireFormatNano.parseUnknownField(input, tag)) {
							continue;
						}
						return this;
					case 8: {
						roomId = input.readInt64();
						_hasBits0 |= 0x00000001;
						break;
					}
					case 16: {
						ownerUid = input.readInt64();
						_hasBits0 |= 0x00000002;
						break;
					}
					case 24: {
						createTime = input.readInt64();
						_hasBits0 |= 0x00000004;
						break;
					}
					case 34: {
						name = input.readString();
						_hasBits0 |= 0x00000008;
						break;
					}
					case 40: {
						type = input.readInt64();
						_hasBits0 |= 0x00000010;
						break;
					}
					case 48: {
						maxMembers = input.readInt64();
						_hasBits0 |= 0x00000020;
						break;
					}
					case 56: {
						status = input.readInt64();
						_hasBits0 |= 0x00000040;
						break;
					}
					// readBytes replaces extra rather than appending, so a repeated field 8 keeps
					// only its last value.
					case 66: {
						extra = input.readBytes();
						_hasBits0 |= 0x00000080;
						break;
					}
				}
			}
		}
	}

	/**
	 * Request with userId at field 1 and micOperation at field 2, both int64 with setters.
	 * micOperation is stored unchecked.
	 */
	public static final class RoomOwnerOprMicReq extends MessageNano {
		private int _hasBits0;
		private long userId;
		private long micOperation;

		@Override
		public MessageNano mergeFrom(
				CodedInputByteBufferNano input)
				throws IOException {
			return readFrom(input);
		}

		public RoomOwnerOprMicReq() {
			clear();
		}

		public RoomOwnerOprMicReq setUserId(long value) {
			userId = value;
			_hasBits0 |= 0x00000001;
			return this;
		}

		public RoomOwnerOprMicReq setMicOperation(long value) {
			micOperation = value;
			_hasBits0 |= 0x00000002;
			return this;
		}

		public RoomOwnerOprMicReq clear() {
			_hasBits0 = 0;

			userId = (long) 0;
			micOperation = (long) 0;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			if ((_hasBits0 & 0x00000001) != 0) {
				output.writeInt64(1, userId);
			}
			if ((_hasBits0 & 0x00000002) != 0) {
				output.writeInt64(2, micOperation);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if ((_hasBits0 & 0x00000001) != 0) {
				size += CodedOutputByteBufferNano
						.computeInt64Size(1, userId);
			}
			if ((_hasBits0 & 0x00000002) != 0) {
				size += CodedOutputByteBufferNano
						.computeInt64Size(2, micOperation);
			}
			return size;
		}

		public RoomOwnerOprMicReq readFrom(
				CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					default:
						if (WireFormatNano.parseUnknownField(input, tag)) {
							continue;
						}
						return this;
					case 8: {
						userId = input.readInt64();
						_hasBits0 |= 0x00000001;
						break;
					}
					case 16: {
						micOperation = input.readInt64();
						_hasBits0 |= 0x00000002;
						break;
					}
				}
			}
		}
	}

	public static final class RoomOwnerOprMicRes extends MessageNano {

		@Override
		public MessageNano mergeFrom(
				CodedInputByteBufferNano input)
				throws IOException {
			return readFrom(input);
		}

		public RoomOwnerOprMicRes() {
			clear();
		}

		public RoomOwnerOprMicRes clear() {
			cachedSize = -1;
			return this;
		}

		public RoomOwnerOprMicRes readFrom(
				CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					default:
						if (WireFormatNano.parseUnknownField(input, tag)) {
							continue;
						}
						return this;
				}
			}
		}
	}

	/**
	 * Notify with userId and micOperation at fields 1 and 2. Only micOperation has a getter;
	 * userId is still parsed and re-written.
	 */
	public static final class RoomOwnerOprMicNotify extends MessageNano {
		private int _hasBits0;
		private long userId;
		private long micOperation;

		@Override
		public MessageNano mergeFrom(
				CodedInputByteBufferNano input)
				throws IOException {
			return readFrom(input);
		}

		public RoomOwnerOprMicNotify() {
			clear();
		}

		/**
		 * Returns 0 when field 2 was absent, the same as a sent 0.
		 */
		public long getMicOperation() {
			return micOperation;
		}

		public RoomOwnerOprMicNotify clear() {
			_hasBits0 = 0;

			userId = (long) 0;
			micOperation = (long) 0;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			if ((_hasBits0 & 0x00000001) != 0) {
				output.writeInt64(1, userId);
			}
			if ((_hasBits0 & 0x00000002) != 0) {
				output.writeInt64(2, micOperation);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if ((_hasBits0 & 0x00000001) != 0) {
				size += CodedOutputByteBufferNano
						.computeInt64Size(1, userId);
			}
			if ((_hasBits0 & 0x00000002) != 0) {
				size += CodedOutputByteBufferNano
						.computeInt64Size(2, micOperation);
			}
			return size;
		}

		public RoomOwnerOprMicNotify readFrom(
				CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					default:
						if (WireFormatNano.parseUnknownField(input, tag)) {
							continue;
						}
						return this;
					case 8: {
						userId = input.readInt64();
						_hasBits0 |= 0x00000001;
						break;
					}
					case 16: {
						micOperation = input.readInt64();
						_hasBits0 |= 0x00000002;
						break;
					}
				}
			}
		}
	}

	/**
	 * Notify with roomId, userId, joinTime and activeTime at fields 1 to 4 and an optional
	 * StepOnUid at field 5.
	 */
	public static final class RoomUserRoomActiveNotify extends MessageNano {
		private int _hasBits0;
		private long roomId;
		private long userId;
		private long joinTime;
		private long activeTime;
		/**
		 * Public with no setter; null leaves field 5 out, and readFrom creates it on first sight
		 * and merges into it afterwards.
		 */
		public StepOnUid stepOnUid;

		@Override
		public MessageNano mergeFrom(
				CodedInputByteBufferNano input)
				throws IOException {
			return readFrom(input);
		}

		public RoomUserRoomActiveNotify() {
			clear();
		}

		public long getRoomId() {
			return roomId;
		}

		public long getUserId() {
			return userId;
		}

		public long getJoinTime() {
			return joinTime;
		}

		public long getActiveTime() {
			return activeTime;
		}

		public RoomUserRoomActiveNotify clear() {
			_hasBits0 = 0;

			roomId = (long) 0;
			userId = (long) 0;
			joinTime = (long) 0;
			activeTime = (long) 0;
			stepOnUid = null;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			if ((_hasBits0 & 0x00000001) != 0) {
				output.writeInt64(1, roomId);
			}
			if ((_hasBits0 & 0x00000002) != 0) {
				output.writeInt64(2, userId);
			}
			if ((_hasBits0 & 0x00000004) != 0) {
				output.writeInt64(3, joinTime);
			}
			if ((_hasBits0 & 0x00000008) != 0) {
				output.writeInt64(4, activeTime);
			}
			if (stepOnUid != null) {
				output.writeMessage(5, stepOnUid);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if ((_hasBits0 & 0x00000001) != 0) {
				size += CodedOutputByteBufferNano
						.computeInt64Size(1, roomId);
			}
			if ((_hasBits0 & 0x00000002) != 0) {
				size += CodedOutputByteBufferNano
						.computeInt64Size(2, userId);
			}
			if ((_hasBits0 & 0x00000004) != 0) {
				size += CodedOutputByteBufferNano
						.computeInt64Size(3, joinTime);
			}
			if ((_hasBits0 & 0x00000008) != 0) {
				size += CodedOutputByteBufferNano
						.computeInt64Size(4, activeTime);
			}
			if (stepOnUid != null) {
				size += CodedOutputByteBufferNano
						.computeMessageSize(5, stepOnUid);
			}
			return size;
		}

		public RoomUserRoomActiveNotify readFrom(
				CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					default:
						if (WireFormatNano.parseUnknownField(input, tag)) {
							continue;
						}
						return this;
					case 8: {
						roomId = input.readInt64();
						_hasBits0 |= 0x00000001;
						break;
					}
					case 16: {
						userId = input.readInt64();
						_hasBits0 |= 0x00000002;
						break;
					}
					case 24: {
						joinTime = input.readInt64();
						_hasBits0 |= 0x00000004;
						break;
					}
					case 32: {
						activeTime = input.readInt64();
						_hasBits0 |= 0x00000008;
						break;
					}
					// Tag 42 is field 5 (5*8+2), the nested StepOnUid.
					case 42: {
						if (stepOnUid == null) {
							stepOnUid = new StepOnUid();
						}
						input.readMessage(stepOnUid);
						break;
					}
				}
			}
		}
	}

	/**
	 * Wrapper around one uid at field 1, nested in RoomJoinRoomReq and RoomUserRoomActiveNotify.
	 * Being a message, it lets the outer type tell absent (null) apart from a present uid.
	 */
	public static final class StepOnUid extends MessageNano {
		private int _hasBits0;
		private long uid;

		@Override
		public MessageNano mergeFrom(
				CodedInputByteBufferNano input)
				throws IOException {
			return readFrom(input);
		}

		public StepOnUid() {
			clear();
		}

		public long getUid() {
			return uid;
		}

		/**
		 * Sets bit 0x1 so the uid is written even for 0; returns this so it can be built inline,
		 * for example new StepOnUid().setUid(u).
		 */
		public StepOnUid setUid(long value) {
			uid = value;
			_hasBits0 |= 0x00000001;
			return this;
		}

		public StepOnUid clear() {
			_hasBits0 = 0;

			uid = (long) 0;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			if ((_hasBits0 & 0x00000001) != 0) {
				output.writeInt64(1, uid);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if ((_hasBits0 & 0x00000001) != 0) {
				size += CodedOutputByteBufferNano
						.computeInt64Size(1, uid);
			}
			return size;
		}

		public StepOnUid readFrom(
				CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					default:
						if (WireFormatNano.parseUnknownField(input, tag)) {
							continue;
						}
						return this;
					case 8: {
						uid = input.readInt64();
						_hasBits0 |= 0x00000001;
						break;
					}
				}
			}
		}
	}
}
