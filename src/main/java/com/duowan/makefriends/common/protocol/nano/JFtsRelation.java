/*
 * Defines protocol-buffer nano messages for a friend-relation protocol: an FtsRelation envelope
 * with a result code, client version, optional sequence id, platform info and server time, plus
 * nullable slots for request, response and notice payloads. writeTo emits the bytes, and
 * computeSerializedSize must count exactly those bytes; readFrom decodes and is reached through
 * mergeFrom, both from the library's parse helpers and from readMessage on nested fields. Most
 * scalars mark presence in a private hasBits mask and are written only when marked; nested
 * messages go out when non-null, repeated fields when non-empty. Decoding merges into current
 * state, appends repeated values, skips unknown tags and drops out-of-range enum values.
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
 * Serves only as a namespace: the int constant groups and message classes are nested here, so
 * callers write JFtsRelation.FtsRelation or JFtsRelation.PacketType.kAddFriendReq. The interface
 * declares no methods of its own.
 */
public interface JFtsRelation {
    /**
     * Packet type ids as plain int constants. Each request id is odd and its response id is the
     * next even number, for example kAddFriendReq 6501 pairs with kAddFriendResp 6502 and
     * kGetSameGameUserOnlineReq 6655 with kGetSameGameUserOnlineRes 6656. The three notice ids,
     * 6601 to 6603, have no paired response. No message class in this interface stores or checks
     * these ids, so nothing here ties an id to an FtsRelation field number.
     */
    public interface PacketType {
        /**
         * Zero is the invalid id, which is also the value an int field or variable holds before
         * anything assigns it.
         */
        int kInvalid_Protocol = 0x0;
        /** 好友请求 */
        int kAddFriendReq = 6501;
        int kAddFriendResp = 6502;
        /** 设置好友请求验证状态 */
        int kSetFriendVerifyStatusReq = 6503;
        int kSetFriendVerifyStatusResp = 6504;
        int kGetFriendListReq = 6505;
        int kGetFriendListResp = 6506;
        /** 获取好友消息列表 */
        int kGetFriendMessageListReq = 6507;
        int kGetFriendMessageListResp = 6508;
        /** 删除好友 */
        int kRemoveFriendReq = 6509;
        int kRemoveFriendResp = 6510;
        /** 批量设置消息为已读 */
        int kBatchSetMessageHasReadReq = 6511;
        int kBatchSetMessageHasReadResp = 6512;
        /** 获取好友在线状态，用于更新好友的在线状态。 */
        int kGetFriendListOnlineReq = 6513;
        int kGetFriendListOnlineResp = 6514;

        /** 添加到黑名单 */
        int kAddBlackListReq = 6561;
        int kAddBlackListResp = 6562;
        int kGetBlackListReq = 6563;
        int kGetBlackListResp = 6564;
        int kRemoveBlackListReq = 6565;
        int kRemoveBlackListResp = 6566;
        int kCheckRelationInfoReq = 6567;
        int kCheckRelationInfoResp = 6568;

        /** 向服务端获取登陆信息。 */
        int kGetLoginTicketReq = 6651;
        int kGetLoginTicketResp = 6652;

        /** 请求发送消息的身份信息 */
        int kGetSendMsgTicketReq = 6653;
        int kGetSendMsgTicketResp = 6654;

        /** 获取同玩列表 */
        int kGetSameGameUserOnlineReq = 6655;
        int kGetSameGameUserOnlineRes = 6656;

        /** 添加好友的通知 */
        int kAddFriendNotice = 6601;
        /** 好友同意/拒绝后，通知对应用户的通知*/
        int kFriendVerifyNotice = 6602;
        /** 删除好友后，通知对应用户的通知 */
        int kRemoveFriendNotice = 6603;
    }

    /**
     * Relation states numbered 0 to 4. CheckRelationInfoResp.readFrom keeps a relationStatus only
     * inside exactly this range, so a constant added here also needs a matching case label there,
     * or values using it are discarded on parse.
     */
    public interface FriendStatus {
        /** 陌生人 */
        int kStangers = 0;
        /** 好友关系 */
        int kFriends = 1;
        /** 我在对方黑名单中 */
        int kInHisBlacklist = 2;
        /** 我把对方加入黑名单 */
        int kInMyBlacklist = 3;
        /** 互在黑名单中 */
        int kInBothBlacklist = 4;
    }

    /**
     * Message verification states numbered 0 to 4. FriendMessage.readFrom accepts a status only in
     * this range; a new constant here must also be added to that switch, otherwise a message
     * carrying it parses with status left unset.
     */
    public interface FriendMessageStatus {
        /** 验证成功 */
        int kMessageVerifyOk = 0;
        /** 验证失败 */
        int kMessageVerifyRejected = 1;
        /** 等待验证 */
        int kMessagePending = 2;
        /** 忽略 */
        int kMessageIgnore = 3;
        /** 已删除 */
        int kMessageDelete = 4;
    }

    public interface UserType {
        /** 马甲 */
        int kAnonymous = 0;
        /** 非马甲 */
        int kNonAnonymous = 1;
    }

    /**
     * Result block embedded as field 1 of every response class in this interface, holding a single
     * uint32 code. Unlike most fields here, code has no presence bit, so it is always on the wire.
     */
    public static final class ResponseHeader extends MessageNano {
        /**
         * Read from tag 8, which is field 1 shifted left three bits with wire type 0 (varint). A
         * uint32 above Integer.MAX_VALUE lands in this int as a negative number, and writeUInt32
         * sends it back as the same unsigned value.
         */
        public int code;

        public ResponseHeader() {
            super();
            code = 0;
            // Minus one means the serialized size has not been computed.
            // MessageNano.getSerializedSize fills it from computeSerializedSize, and the cached
            // number is the length prefix written when this header is nested, so a header must not
            // change between a size pass and the write that follows it.
            cachedSize = -1;
        }


        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Written unconditionally: a header whose code is 0 still costs two bytes, one tag
            // byte for field 1 and one varint byte for the value.
            output.writeUInt32(1, code);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Must match writeTo byte for byte. For code 200 this adds one tag byte plus two
            // varint bytes, three in total. A mismatch would corrupt the length prefix of
            // whichever response embeds this header.
            size += CodedOutputByteBufferNano.computeUInt32Size(1, code);
            return size;
        }

        public ResponseHeader readFrom(CodedInputByteBufferNano input)
                throws IOException {
            // Loops until readTag returns 0, which happens at the end of the buffer or at the end
            // of the length limit pushed by an enclosing readMessage. Every other tag is either a
            // known field or skipped, so the loop always consumes input.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        code = input.readUInt32();
                        break;
                    }
                    default: {
                        // Unknown fields are skipped and not retained, so any field a peer sends
                        // that is not listed in this switch is lost on a decode and re-encode
                        // round trip. parseUnknownField returns false only for an end-group tag,
                        // which ends this message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Restores the construction defaults and marks the size as uncomputed, so a reused
         * instance neither sends a stale code nor reports a stale cached size.
         */
        public ResponseHeader reset() {
            code = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // The library's static mergeFrom and readMessage both call this instance method, so
            // delegating to readFrom is what connects parsing to the switch above. A second call
            // merges into current values instead of clearing them; call reset first to parse from
            // scratch.
            return readFrom(input);
        }
    }

    /**
     * Top-level envelope. Fields 1 to 4 and 10 carry common data; each later field is a separate
     * nullable slot for one request, response or notice type. The slots are independent fields
     * rather than a oneof, so several can be set at once, and writeTo emits every non-null slot in
     * ascending field-number order.
     */
    public static final class FtsRelation extends MessageNano {
        /**
         * Has no presence bit, so writeTo always sends it as field 1, even when it is 0;
         * clientVersion below behaves the same as field 2.
         */
        public int resultCode;
        public int clientVersion;
        /**
         * Private with a presence bit 0x1 in hasBits; readFrom sets both from field 3, and writeTo
         * sends field 3 only while that bit is set.
         */
        private long seqId;
        /**
         * Written as field 4 whenever non-null. On parse, a second occurrence of field 4 merges
         * into the existing instance rather than replacing it.
         */
        public FriendCommon.PlatformInfo platformInfo;
        /**
         * Private uint64 for field 10, guarded by presence bit 0x2; readFrom sets the value and
         * the bit together.
         */
        private long serverTime;
        /**
         * Payload slots start here. Requests and responses use field numbers 51 to 64, 81 to 88
         * and 90 to 93; notices and the same-game pair use 201 to 205. readFrom allocates a slot
         * only when its tag arrives, so absent payloads stay null.
         */
        public AddFriendReq addFriendReq;
        public AddFriendResp addFriendResp;
        public SetFriendVerifyStatusReq setFriendVerifyStatusReq;
        public SetFriendVerifyStatusResp setFriendVerifyStatusResp;
        public GetFriendListReq getFriendListReq;
        public GetFriendListResp getFriendListResp;
        public GetFriendMessageListReq getFriendMessageListReq;
        public GetFriendMessageListResp getFriendMessageListResp;
        public RemoveFriendReq removeFriendReq;
        public RemoveFriendResp removeFriendResp;
        public BatchSetMessageHasReadReq batchSetMessageHasReadReq;
        public BatchSetMessageHasReadResp batchSetMessageHasReadResp;
        public GetFriendListOnlineReq getFriendListOnlineReq;
        public GetFriendListOnlineResp getFriendListOnlineResp;
        public AddBlackListReq addBlackListReq;
        public AddBlackListResp addBlackListResp;
        public GetBlackListReq getBlackListReq;
        public GetBlackListResp getBlackListResp;
        public RemoveBlackListReq removeBlackListReq;
        public RemoveBlackListResp removeBlackListResp;
        public CheckRelationInfoReq checkRelationInfoReq;
        public CheckRelationInfoResp checkRelationInfoResp;
        public GetLoginTicketReq getLoginTicketReq;
        public GetLoginTicketResp loginTicketResp;
        public GetSendMsgTicketReq sendMsgTicketReq;
        public GetSendMsgTicketResp sendMsgTicketResp;
        public AddFriendNotice addFriendNotice;
        public FriendVerifyNotice friendVerifyNotice;
        public RemoveFriendNotice removeFriendNotice;
        public GetSameGameUserOnlineReq sameGameUserOnlineReq;
        public GetSameGameUserOnlineRes sameGameUserOnlineRes;

        /**
         * Presence mask for the two optional scalars: 0x1 for seqId and 0x2 for serverTime. The
         * constructor leaves it at Java's default of 0, so both start unmarked.
         */
        private int hasBits;

        /**
         * Every slot starts null, so a freshly built envelope serializes to just fields 1 and 2:
         * four bytes when both values are below 128.
         */
        public FtsRelation() {
            super();
            resultCode = 0;
            clientVersion = 0;
            seqId = 0L;
            platformInfo = null;
            serverTime = 0L;
            addFriendReq = null;
            addFriendResp = null;
            setFriendVerifyStatusReq = null;
            setFriendVerifyStatusResp = null;
            getFriendListReq = null;
            getFriendListResp = null;
            getFriendMessageListReq = null;
            getFriendMessageListResp = null;
            removeFriendReq = null;
            removeFriendResp = null;
            batchSetMessageHasReadReq = null;
            batchSetMessageHasReadResp = null;
            getFriendListOnlineReq = null;
            getFriendListOnlineResp = null;
            addBlackListReq = null;
            addBlackListResp = null;
            getBlackListReq = null;
            getBlackListResp = null;
            removeBlackListReq = null;
            removeBlackListResp = null;
            checkRelationInfoReq = null;
            checkRelationInfoResp = null;
            getLoginTicketReq = null;
            loginTicketResp = null;
            sendMsgTicketReq = null;
            sendMsgTicketResp = null;
            addFriendNotice = null;
            friendVerifyNotice = null;
            removeFriendNotice = null;
            sameGameUserOnlineReq = null;
            sameGameUserOnlineRes = null;
            cachedSize = -1;
        }


        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Fields 1 and 2 go out unconditionally; a resultCode of 0 and a clientVersion of 0
            // still produce tag 8, value 0, tag 16, value 0.
            output.writeUInt32(1, resultCode);
            output.writeUInt32(2, clientVersion);
            // Presence is checked on the mask rather than on the value, so a seqId of 0 that was
            // parsed from the wire is written back, while an unmarked nonzero seqId would be left
            // out.
            if ((hasBits & 0x00000001) != 0) {
                output.writeUInt64(3, seqId);
            }
            if (platformInfo != null) {
                output.writeMessage(4, platformInfo);
            }
            if ((hasBits & 0x00000002) != 0) {
                output.writeUInt64(10, serverTime);
            }
            // Slots are written only when non-null. The field number alone decides the wire tag,
            // so renumbering a slot here also requires changing computeSerializedSize and the
            // matching case label in readFrom.
            if (addFriendReq != null) {
                output.writeMessage(51, addFriendReq);
            }
            if (addFriendResp != null) {
                output.writeMessage(52, addFriendResp);
            }
            if (setFriendVerifyStatusReq != null) {
                output.writeMessage(53, setFriendVerifyStatusReq);
            }
            if (setFriendVerifyStatusResp != null) {
                output.writeMessage(54, setFriendVerifyStatusResp);
            }
            if (getFriendListReq != null) {
                output.writeMessage(55, getFriendListReq);
            }
            if (getFriendListResp != null) {
                output.writeMessage(56, getFriendListResp);
            }
            if (getFriendMessageListReq != null) {
                output.writeMessage(57, getFriendMessageListReq);
            }
            if (getFriendMessageListResp != null) {
                output.writeMessage(58, getFriendMessageListResp);
            }
            if (removeFriendReq != null) {
                output.writeMessage(59, removeFriendReq);
            }
            if (removeFriendResp != null) {
                output.writeMessage(60, removeFriendResp);
            }
            if (batchSetMessageHasReadReq != null) {
                output.writeMessage(61, batchSetMessageHasReadReq);
            }
            if (batchSetMessageHasReadResp != null) {
                output.writeMessage(62, batchSetMessageHasReadResp);
            }
            if (getFriendListOnlineReq != null) {
                output.writeMessage(63, getFriendListOnlineReq);
            }
            if (getFriendListOnlineResp != null) {
                output.writeMessage(64, getFriendListOnlineResp);
            }
            if (addBlackListReq != null) {
                output.writeMessage(81, addBlackListReq);
            }
            if (addBlackListResp != null) {
                output.writeMessage(82, addBlackListResp);
            }
            if (getBlackListReq != null) {
                output.writeMessage(83, getBlackListReq);
            }
            if (getBlackListResp != null) {
                output.writeMessage(84, getBlackListResp);
            }
            if (removeBlackListReq != null) {
                output.writeMessage(85, removeBlackListReq);
            }
            if (removeBlackListResp != null) {
                output.writeMessage(86, removeBlackListResp);
            }
            if (checkRelationInfoReq != null) {
                output.writeMessage(87, checkRelationInfoReq);
            }
            if (checkRelationInfoResp != null) {
                output.writeMessage(88, checkRelationInfoResp);
            }
            if (getLoginTicketReq != null) {
                output.writeMessage(90, getLoginTicketReq);
            }
            if (loginTicketResp != null) {
                output.writeMessage(91, loginTicketResp);
            }
            if (sendMsgTicketReq != null) {
                output.writeMessage(92, sendMsgTicketReq);
            }
            if (sendMsgTicketResp != null) {
                output.writeMessage(93, sendMsgTicketResp);
            }
            if (addFriendNotice != null) {
                output.writeMessage(201, addFriendNotice);
            }
            if (friendVerifyNotice != null) {
                output.writeMessage(202, friendVerifyNotice);
            }
            if (removeFriendNotice != null) {
                output.writeMessage(203, removeFriendNotice);
            }
            if (sameGameUserOnlineReq != null) {
                output.writeMessage(204, sameGameUserOnlineReq);
            }
            if (sameGameUserOnlineRes != null) {
                output.writeMessage(205, sameGameUserOnlineRes);
            }
            // The base writeTo runs after this message's own fields; MessageNano's implementation
            // writes nothing.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Mirrors writeTo term by term with the same guards. toByteArray sizes its buffer from
            // this result, and a parent message uses it as the length prefix, so any field added
            // to writeTo needs an identical size term here.
            int size = super.computeSerializedSize();
            // computeUInt32Size counts the tag plus the varint, so a resultCode of 300 adds 1 plus
            // 2, three bytes.
            size += CodedOutputByteBufferNano.computeUInt32Size(1, resultCode);
            size += CodedOutputByteBufferNano.computeUInt32Size(2, clientVersion);
            if ((hasBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, seqId);
            }
            if (platformInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, platformInfo);
            }
            if ((hasBits & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(10, serverTime);
            }
            if (addFriendReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(51, addFriendReq);
            }
            if (addFriendResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(52, addFriendResp);
            }
            if (setFriendVerifyStatusReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(53, setFriendVerifyStatusReq);
            }
            if (setFriendVerifyStatusResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(54, setFriendVerifyStatusResp);
            }
            if (getFriendListReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(55, getFriendListReq);
            }
            if (getFriendListResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(56, getFriendListResp);
            }
            if (getFriendMessageListReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(57, getFriendMessageListReq);
            }
            if (getFriendMessageListResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(58, getFriendMessageListResp);
            }
            if (removeFriendReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(59, removeFriendReq);
            }
            if (removeFriendResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(60, removeFriendResp);
            }
            if (batchSetMessageHasReadReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(61, batchSetMessageHasReadReq);
            }
            if (batchSetMessageHasReadResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(62, batchSetMessageHasReadResp);
            }
            if (getFriendListOnlineReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(63, getFriendListOnlineReq);
            }
            if (getFriendListOnlineResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(64, getFriendListOnlineResp);
            }
            if (addBlackListReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(81, addBlackListReq);
            }
            if (addBlackListResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(82, addBlackListResp);
            }
            if (getBlackListReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(83, getBlackListReq);
            }
            if (getBlackListResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(84, getBlackListResp);
            }
            if (removeBlackListReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(85, removeBlackListReq);
            }
            if (removeBlackListResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(86, removeBlackListResp);
            }
            if (checkRelationInfoReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(87, checkRelationInfoReq);
            }
            if (checkRelationInfoResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(88, checkRelationInfoResp);
            }
            if (getLoginTicketReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(90, getLoginTicketReq);
            }
            if (loginTicketResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(91, loginTicketResp);
            }
            if (sendMsgTicketReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(92, sendMsgTicketReq);
            }
            if (sendMsgTicketResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(93, sendMsgTicketResp);
            }
            if (addFriendNotice != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(201, addFriendNotice);
            }
            if (friendVerifyNotice != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(202, friendVerifyNotice);
            }
            if (removeFriendNotice != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(203, removeFriendNotice);
            }
            if (sameGameUserOnlineReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(204, sameGameUserOnlineReq);
            }
            if (sameGameUserOnlineRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(205, sameGameUserOnlineRes);
            }
            return size;
        }

        public FtsRelation readFrom(CodedInputByteBufferNano input)
                throws IOException {
            // Each case label is the wire tag, field number times 8 plus wire type. Scalars use
            // wire type 0 and nested messages wire type 2, so field 3 is 24 and field 4 is 34.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        resultCode = input.readUInt32();
                        break;
                    }
                    case 16: {
                        clientVersion = input.readUInt32();
                        break;
                    }
                    case 24: {
                        // Setting bit 0x1 alongside the value makes seqId eligible for writeTo; a
                        // parsed 0 is therefore echoed back.
                        seqId = input.readUInt64();
                        hasBits |= 0x00000001;
                        break;
                    }
                    case 34: {
                        // Allocates only on first sight; a repeated field 4 merges into the same
                        // PlatformInfo, so later values overwrite earlier ones field by field.
                        if (platformInfo == null) {
                            platformInfo = new FriendCommon.PlatformInfo();
                        }
                        input.readMessage(platformInfo);
                        break;
                    }
                    // Tag 80 is field 10 as a varint; fields 5 to 9 have no case and, if present,
                    // fall to the default branch and are skipped.
                    case 80: {
                        serverTime = input.readUInt64();
                        hasBits |= 0x00000002;
                        break;
                    }
                    // Field numbers above 15 need two-byte varint tags: 51 times 8 plus wire type
                    // 2 gives 410, and 201 gives 1610 further down. Each nested case merges into
                    // an existing slot through readMessage, which reads the length prefix and
                    // confines the nested parse to it.
                    case 410: {
                        if (addFriendReq == null) {
                            addFriendReq = new AddFriendReq();
                        }
                        input.readMessage(addFriendReq);
                        break;
                    }
                    case 418: {
                        if (addFriendResp == null) {
                            addFriendResp = new AddFriendResp();
                        }
                        input.readMessage(addFriendResp);
                        break;
                    }
                    case 426: {
                        if (setFriendVerifyStatusReq == null) {
                            setFriendVerifyStatusReq = new SetFriendVerifyStatusReq();
                        }
                        input.readMessage(setFriendVerifyStatusReq);
                        break;
                    }
                    case 434: {
                        if (setFriendVerifyStatusResp == null) {
                            setFriendVerifyStatusResp = new SetFriendVerifyStatusResp();
                        }
                        input.readMessage(setFriendVerifyStatusResp);
                        break;
                    }
                    case 442: {
                        if (getFriendListReq == null) {
                            getFriendListReq = new GetFriendListReq();
                        }
                        input.readMessage(getFriendListReq);
                        break;
                    }
                    case 450: {
                        if (getFriendListResp == null) {
                            getFriendListResp = new GetFriendListResp();
                        }
                        input.readMessage(getFriendListResp);
                        break;
                    }
                    case 458: {
                        if (getFriendMessageListReq == null) {
                            getFriendMessageListReq = new GetFriendMessageListReq();
                        }
                        input.readMessage(getFriendMessageListReq);
                        break;
                    }
                    case 466: {
                        if (getFriendMessageListResp == null) {
                            getFriendMessageListResp = new GetFriendMessageListResp();
                        }
                        input.readMessage(getFriendMessageListResp);
                        break;
                    }
                    case 474: {
                        if (removeFriendReq == null) {
                            removeFriendReq = new RemoveFriendReq();
                        }
                        input.readMessage(removeFriendReq);
                        break;
                    }
                    case 482: {
                        if (removeFriendResp == null) {
                            removeFriendResp = new RemoveFriendResp();
                        }
                        input.readMessage(removeFriendResp);
                        break;
                    }
                    case 490: {
                        if (batchSetMessageHasReadReq == null) {
                            batchSetMessageHasReadReq = new BatchSetMessageHasReadReq();
                        }
                        input.readMessage(batchSetMessageHasReadReq);
                        break;
                    }
                    case 498: {
                        if (batchSetMessageHasReadResp == null) {
                            batchSetMessageHasReadResp = new BatchSetMessageHasReadResp();
                        }
                        input.readMessage(batchSetMessageHasReadResp);
                        break;
                    }
                    case 506: {
                        if (getFriendListOnlineReq == null) {
                            getFriendListOnlineReq = new GetFriendListOnlineReq();
                        }
                        input.readMessage(getFriendListOnlineReq);
                        break;
                    }
                    case 514: {
                        if (getFriendListOnlineResp == null) {
                            getFriendListOnlineResp = new GetFriendListOnlineResp();
                        }
                        input.readMessage(getFriendListOnlineResp);
                        break;
                    }
                    case 650: {
                        if (addBlackListReq == null) {
                            addBlackListReq = new AddBlackListReq();
                        }
                        input.readMessage(addBlackListReq);
                        break;
                    }
                    case 658: {
                        if (addBlackListResp == null) {
                            addBlackListResp = new AddBlackListResp();
                        }
                        input.readMessage(addBlackListResp);
                        break;
                    }
                    case 666: {
                        if (getBlackListReq == null) {
                            getBlackListReq = new GetBlackListReq();
                        }
                        input.readMessage(getBlackListReq);
                        break;
                    }
                    case 674: {
                        if (getBlackListResp == null) {
                            getBlackListResp = new GetBlackListResp();
                        }
                        input.readMessage(getBlackListResp);
                        break;
                    }
                    case 682: {
                        if (removeBlackListReq == null) {
                            removeBlackListReq = new RemoveBlackListReq();
                        }
                        input.readMessage(removeBlackListReq);
                        break;
                    }
                    case 690: {
                        if (removeBlackListResp == null) {
                            removeBlackListResp = new RemoveBlackListResp();
                        }
                        input.readMessage(removeBlackListResp);
                        break;
                    }
                    case 698: {
                        if (checkRelationInfoReq == null) {
                            checkRelationInfoReq = new CheckRelationInfoReq();
                        }
                        input.readMessage(checkRelationInfoReq);
                        break;
                    }
                    case 706: {
                        if (checkRelationInfoResp == null) {
                            checkRelationInfoResp = new CheckRelationInfoResp();
                        }
                        input.readMessage(checkRelationInfoResp);
                        break;
                    }
                    // Tags 714 and 722 do not both exist here: field 89 has no case, so only field
                    // 90 (tag 722) starts the ticket slots.
                    case 722: {
                        if (getLoginTicketReq == null) {
                            getLoginTicketReq = new GetLoginTicketReq();
                        }
                        input.readMessage(getLoginTicketReq);
                        break;
                    }
                    case 730: {
                        if (loginTicketResp == null) {
                            loginTicketResp = new GetLoginTicketResp();
                        }
                        input.readMessage(loginTicketResp);
                        break;
                    }
                    case 738: {
                        if (sendMsgTicketReq == null) {
                            sendMsgTicketReq = new GetSendMsgTicketReq();
                        }
                        input.readMessage(sendMsgTicketReq);
                        break;
                    }
                    case 746: {
                        if (sendMsgTicketResp == null) {
                            sendMsgTicketResp = new GetSendMsgTicketResp();
                        }
                        input.readMessage(sendMsgTicketResp);
                        break;
                    }
                    case 1610: {
                        if (addFriendNotice == null) {
                            addFriendNotice = new AddFriendNotice();
                        }
                        input.readMessage(addFriendNotice);
                        break;
                    }
                    case 1618: {
                        if (friendVerifyNotice == null) {
                            friendVerifyNotice = new FriendVerifyNotice();
                        }
                        input.readMessage(friendVerifyNotice);
                        break;
                    }
                    case 1626: {
                        if (removeFriendNotice == null) {
                            removeFriendNotice = new RemoveFriendNotice();
                        }
                        input.readMessage(removeFriendNotice);
                        break;
                    }
                    case 1634: {
                        if (sameGameUserOnlineReq == null) {
                            sameGameUserOnlineReq = new GetSameGameUserOnlineReq();
                        }
                        input.readMessage(sameGameUserOnlineReq);
                        break;
                    }
                    case 1642: {
                        if (sameGameUserOnlineRes == null) {
                            sameGameUserOnlineRes = new GetSameGameUserOnlineRes();
                        }
                        input.readMessage(sameGameUserOnlineRes);
                        break;
                    }
                    // Tags outside the switch are skipped. An end-group tag makes
                    // parseUnknownField return false, which ends this envelope early and leaves
                    // the remaining bytes for the caller.
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Creates a fresh envelope and fills it through the static MessageNano.mergeFrom, which
         * wraps the bytes in a CodedInputByteBufferNano and throws
         * InvalidProtocolBufferNanoException when they are malformed or truncated.
         */
        public static FtsRelation parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return mergeFrom(new FtsRelation(), data);
        }
        /**
         * Clears the presence bits together with the values so a reused envelope does not resend a
         * stale seqId or serverTime. Payload slots are dropped to null rather than reset in place,
         * so any object a caller still holds keeps its data.
         */
        public FtsRelation reset() {
            resultCode = 0;
            clientVersion = 0;
            seqId = 0L;
            hasBits &= ~0x00000001;
            platformInfo = null;
            serverTime = 0L;
            hasBits &= ~0x00000002;
            addFriendReq = null;
            addFriendResp = null;
            setFriendVerifyStatusReq = null;
            setFriendVerifyStatusResp = null;
            getFriendListReq = null;
            getFriendListResp = null;
            getFriendMessageListReq = null;
            getFriendMessageListResp = null;
            removeFriendReq = null;
            removeFriendResp = null;
            batchSetMessageHasReadReq = null;
            batchSetMessageHasReadResp = null;
            getFriendListOnlineReq = null;
            getFriendListOnlineResp = null;
            addBlackListReq = null;
            addBlackListResp = null;
            getBlackListReq = null;
            getBlackListResp = null;
            removeBlackListReq = null;
            removeBlackListResp = null;
            checkRelationInfoReq = null;
            checkRelationInfoResp = null;
            getLoginTicketReq = null;
            loginTicketResp = null;
            sendMsgTicketReq = null;
            sendMsgTicketResp = null;
            addFriendNotice = null;
            friendVerifyNotice = null;
            removeFriendNotice = null;
            sameGameUserOnlineReq = null;
            sameGameUserOnlineRes = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Delegates to readFrom, so parsing into an envelope that already holds data merges:
         * scalars are overwritten, present slots are merged into, and absent slots keep their
         * current contents.
         */
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }
    }

    /**
     * Add-friend request: a uint64 user id (field 1), a remark string (field 2) and a verification
     * text (field 3). Each is written only after its setter or readFrom has marked it in hasBits.
     */
    public static final class AddFriendReq extends MessageNano {
        private long userId;
        private String remark;
        private String verifyText;
        /**
         * Bits 0x1, 0x2 and 0x4 stand for userId, remark and verifyText in that order, matching
         * field numbers 1 to 3.
         */
        private int hasBits;

        public AddFriendReq() {
            super();
            userId = 0L;
            remark = "";
            verifyText = "";
            cachedSize = -1;
        }

        /**
         * Marks bit 0x1 even when the id is 0, so an explicitly set zero is still sent. Setters
         * return this so calls can be chained.
         */
        public AddFriendReq setUserId(long userId){
            this.userId = userId;
            hasBits |= 0x00000001;
            return this;
        }

        /**
         * Rejects null with a NullPointerException at the call site instead of during
         * serialization. An empty string is accepted and, once set, is transmitted as a
         * zero-length field 3 entry... of field 2.
         */
        public AddFriendReq setRemark(String remark){
            if (remark == null) {
                throw new NullPointerException();
            }
            this.remark = remark;
            hasBits |= 0x00000002;
            return this;
        }

        /**
         * Same null rule as setRemark; this value travels as field 3 (tag 26).
         */
        public AddFriendReq setVerifyText(String verifyText){
            if (verifyText == null) {
                throw new NullPointerException();
            }
            this.verifyText = verifyText;
            hasBits |= 0x00000004;
            return this;
        }


        /**
         * Only marked fields are written, so a request built with setUserId(5) alone encodes to
         * two bytes, tag 8 and value 5.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((hasBits & 0x00000001) != 0) {
                output.writeUInt64(1, userId);
            }
            if ((hasBits & 0x00000002) != 0) {
                output.writeString(2, remark);
            }
            if ((hasBits & 0x00000004) != 0) {
                output.writeString(3, verifyText);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((hasBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, userId);
            }
            if ((hasBits & 0x00000002) != 0) {
                // computeStringSize counts the tag, the length varint and the UTF-8 bytes, so a
                // three-character ASCII remark adds 1 plus 1 plus 3, five bytes.
                size += CodedOutputByteBufferNano.computeStringSize(2, remark);
            }
            if ((hasBits & 0x00000004) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(3, verifyText);
            }
            return size;
        }

        public AddFriendReq readFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        userId = input.readUInt64();
                        hasBits |= 0x00000001;
                        break;
                    }
                    // Tag 18 is field 2 with wire type 2; readString decodes the UTF-8 payload and
                    // the bit records that a string, possibly empty, was present.
                    case 18: {
                        remark = input.readString();
                        hasBits |= 0x00000002;
                        break;
                    }
                    case 26: {
                        verifyText = input.readString();
                        hasBits |= 0x00000004;
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Empties both strings and clears all three bits, so a reset request serializes to zero
         * bytes until setters run again.
         */
        public AddFriendReq reset() {
            userId = 0L;
            hasBits &= ~0x00000001;
            remark = "";
            hasBits &= ~0x00000002;
            verifyText = "";
            hasBits &= ~0x00000004;
            cachedSize = -1;
            return this;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }
    }

    /**
     * Add-friend reply: the shared header (field 1), a uint64 timestamp (field 2) and a reason
     * string (field 3).
     */
    public static final class AddFriendResp extends MessageNano {
        public ResponseHeader header;
        /**
         * getTimestamp returns this value whether or not bit 0x1 is set, so an absent field 2 and
         * a transmitted 0 look identical to callers.
         */
        private long timestamp;
        /**
         * Has no accessor and no setter; it receives a value from readFrom and is sent back by
         * writeTo while bit 0x2 is set.
         */
        private String reason;
        private int hasBits;

        public AddFriendResp() {
            super();
            header = null;
            timestamp = 0L;
            reason = "";
            cachedSize = -1;
        }

        public long getTimestamp() {
            return this.timestamp;
        }


        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (header != null) {
                output.writeMessage(1, header);
            }
            if ((hasBits & 0x00000001) != 0) {
                output.writeUInt64(2, timestamp);
            }
            if ((hasBits & 0x00000002) != 0) {
                output.writeString(3, reason);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (header != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, header);
            }
            if ((hasBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, timestamp);
            }
            if ((hasBits & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(3, reason);
            }
            return size;
        }

        public AddFriendResp readFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 is field 1 with wire type 2. The header is allocated on first sight
                    // and merged into afterwards, so two header entries combine with the later
                    // code winning.
                    case 10: {
                        if (header == null) {
                            header = new ResponseHeader();
                        }
                        input.readMessage(header);
                        break;
                    }
                    case 16: {
                        timestamp = input.readUInt64();
                        hasBits |= 0x00000001;
                        break;
                    }
                    case 26: {
                        reason = input.readString();
                        hasBits |= 0x00000002;
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Drops the header to null rather than resetting it, so a caller still holding the old
         * header object keeps its code.
         */
        public AddFriendResp reset() {
            header = null;
            timestamp = 0L;
            hasBits &= ~0x00000001;
            reason = "";
            hasBits &= ~0x00000002;
            cachedSize = -1;
            return this;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }
    }

    /**
     * Request that updates a friend message's verification status: the target message id (field 1)
     * and an optional FriendMessage (field 2). The two are written independently; sending one does
     * not require the other.
     */
    public static final class SetFriendVerifyStatusReq extends MessageNano {
        private long messageId;
        public FriendMessage message;
        private int hasBits;

        public SetFriendVerifyStatusReq() {
            super();
            messageId = 0L;
            message = null;
            cachedSize = -1;
        }

        /**
         * Marks bit 0x1 even for id 0, so the id is always sent once this has been called.
         */
        public SetFriendVerifyStatusReq setMessageId(long messageId){
            this.messageId = messageId;
            hasBits |= 0x00000001;
            return this;
        }


        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((hasBits & 0x00000001) != 0) {
                output.writeUInt64(1, messageId);
            }
            // The nested message is written whenever the public field is non-null, with no
            // presence bit involved.
            if (message != null) {
                output.writeMessage(2, message);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((hasBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, messageId);
            }
            if (message != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, message);
            }
            return size;
        }

        public SetFriendVerifyStatusReq readFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        messageId = input.readUInt64();
                        hasBits |= 0x00000001;
                        break;
                    }
                    case 18: {
                        if (message == null) {
                            message = new FriendMessage();
                        }
                        input.readMessage(message);
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Clears the id and its bit and drops the message, leaving nothing to serialize.
         */
        public SetFriendVerifyStatusReq reset() {
            messageId = 0L;
            hasBits &= ~0x00000001;
            message = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }
    }

    /**
     * Reply to a verification-status update: the header (field 1), the resulting FriendMessage
     * (field 2) and a timestamp (field 3, bit 0x1).
     */
    public static final class SetFriendVerifyStatusResp extends MessageNano {
        public ResponseHeader header;
        public FriendMessage message;
        private long timestamp;
        private int hasBits;

        public SetFriendVerifyStatusResp() {
            super();
            header = null;
            message = null;
            timestamp = 0L;
            cachedSize = -1;
        }

        /**
         * Returns 0 when field 3 was absent, the same as a transmitted zero; only the private mask
         * tells them apart.
         */
        public long getTimestamp() {
            return this.timestamp;
        }


        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (header != null) {
                output.writeMessage(1, header);
            }
            if (message != null) {
                output.writeMessage(2, message);
            }
            if ((hasBits & 0x00000001) != 0) {
                output.writeUInt64(3, timestamp);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (header != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, header);
            }
            if (message != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, message);
            }
            if ((hasBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, timestamp);
            }
            return size;
        }

        public SetFriendVerifyStatusResp readFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        if (header == null) {
                            header = new ResponseHeader();
                        }
                        input.readMessage(header);
                        break;
                    }
                    // Merges into an existing message object, so fields missing from the second
                    // occurrence keep the values from the first.
                    case 18: {
                        if (message == null) {
                            message = new FriendMessage();
                        }
                        input.readMessage(message);
                        break;
                    }
                    case 24: {
                        timestamp = input.readUInt64();
                        hasBits |= 0x00000001;
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public SetFriendVerifyStatusResp reset() {
            header = null;
            message = null;
            timestamp = 0L;
            hasBits &= ~0x00000001;
            cachedSize = -1;
            return this;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }
    }

    /**
     * Paging request for the friend list: offset (field 1) and limit (field 2), both uint32. Unset
     * fields are not sent at all, so the receiving side sees them as absent rather than 0.
     */
    public static final class GetFriendListReq extends MessageNano {
        private int offset;
        private int limit;
        private int hasBits;

        public GetFriendListReq() {
            super();
            offset = 0;
            limit = 0;
            cachedSize = -1;
        }

        /**
         * Marks bit 0x1 even for 0, so offset 0 is sent explicitly. A negative int is written as
         * its unsigned 32-bit value, a five-byte varint.
         */
        public GetFriendListReq setOffset(int offset){
            this.offset = offset;
            hasBits |= 0x00000001;
            return this;
        }

        /**
         * Uses bit 0x2 for field 2; chaining setOffset(20).setLimit(10) marks both bits.
         */
        public GetFriendListReq setLimit(int limit){
            this.limit = limit;
            hasBits |= 0x00000002;
            return this;
        }


        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A request with offset 20 and limit 10 encodes to four bytes: 8, 20, 16, 10.
            if ((hasBits & 0x00000001) != 0) {
                output.writeUInt32(1, offset);
            }
            if ((hasBits & 0x00000002) != 0) {
                output.writeUInt32(2, limit);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((hasBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, offset);
            }
            if ((hasBits & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, limit);
            }
            return size;
        }

        public GetFriendListReq readFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        offset = input.readUInt32();
                        hasBits |= 0x00000001;
                        break;
                    }
                    case 16: {
                        limit = input.readUInt32();
                        hasBits |= 0x00000002;
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Clears both values and bits, so the request returns to encoding zero bytes.
         */
        public GetFriendListReq reset() {
            offset = 0;
            hasBits &= ~0x00000001;
            limit = 0;
            hasBits &= ~0x00000002;
            cachedSize = -1;
            return this;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }
    }

    /**
     * Friend-list reply: header (1), totalCount (2), onlineCount (3), user ids (4, packed uint64),
     * FriendList entries (5) and updateTime (6). The three scalars are private with no accessors
     * and are marked by readFrom as bits 0x1, 0x2 and 0x4.
     */
    public static final class GetFriendListResp extends MessageNano {
        public ResponseHeader header;
        private int totalCount;
        private int onlineCount;
        /**
         * Starts as the shared empty long array and returns to it on reset, so after construction
         * or reset it is never null. writeTo still checks for null because the field is public and
         * can be assigned.
         */
        public long[] userIds;
        /**
         * Repeated nested messages; each element is its own field 5 entry on the wire.
         */
        public FriendList[] friends;
        private long updateTime;
        private int hasBits;

        public GetFriendListResp() {
            super();
            header = null;
            totalCount = 0;
            onlineCount = 0;
            userIds = WireFormatNano.EMPTY_LONG_ARRAY;
            friends = FriendList.emptyArray();
            updateTime = 0L;
            cachedSize = -1;
        }


        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (header != null) {
                output.writeMessage(1, header);
            }
            if ((hasBits & 0x00000001) != 0) {
                output.writeUInt32(2, totalCount);
            }
            if ((hasBits & 0x00000002) != 0) {
                output.writeUInt32(3, onlineCount);
            }
            // Packed encoding: one tag 34 (field 4, wire type 2), then the byte length of all
            // varints, then the varints with no tags between them. For ids {1, 300}, dataSize is 1
            // plus 2, giving bytes 34, 3 and the three value bytes. An empty array writes nothing,
            // not a zero-length entry.
            if (userIds != null && userIds.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < userIds.length; i++) {
                    dataSize += CodedOutputByteBufferNano
                            .computeUInt64SizeNoTag(userIds[i]);
                }
                output.writeRawVarint32(34);
                output.writeRawVarint32(dataSize);
                for (int i = 0; i < userIds.length; i++) {
                    output.writeUInt64NoTag(userIds[i]);
                }
            }
            // Null elements are skipped without error, so an array of three with one null encodes
            // two entries and parses back as an array of two.
            if (friends != null && friends.length > 0) {
                for (int i = 0; i < friends.length; i++) {
                    FriendList element = friends[i];
                    if (element != null) {
                        output.writeMessage(5, element);
                    }
                }
            }
            if ((hasBits & 0x00000004) != 0) {
                output.writeUInt64(6, updateTime);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (header != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, header);
            }
            if ((hasBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, totalCount);
            }
            if ((hasBits & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, onlineCount);
            }
            if (userIds != null && userIds.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < userIds.length; i++) {
                    dataSize += CodedOutputByteBufferNano
                            .computeUInt64SizeNoTag(userIds[i]);
                }
                // The 1 is the single byte of tag 34; computeRawVarint32Size counts the length
                // prefix. For ids {1, 300} that is 3 plus 1 plus 1, five bytes, the same count
                // writeTo emits.
                size += dataSize;
                size += 1;
                size += CodedOutputByteBufferNano.computeRawVarint32Size(dataSize);
            }
            if (friends != null && friends.length > 0) {
                for (int i = 0; i < friends.length; i++) {
                    FriendList element = friends[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(5, element);
                    }
                }
            }
            if ((hasBits & 0x00000004) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(6, updateTime);
            }
            return size;
        }

        public GetFriendListResp readFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        if (header == null) {
                            header = new ResponseHeader();
                        }
                        input.readMessage(header);
                        break;
                    }
                    case 16: {
                        totalCount = input.readUInt32();
                        hasBits |= 0x00000001;
                        break;
                    }
                    case 24: {
                        onlineCount = input.readUInt32();
                        hasBits |= 0x00000002;
                        break;
                    }
                    // Unpacked form, tag 32. getRepeatedFieldArrayLength counts how many tag-32
                    // entries follow in a row, including the current one, and then returns to the
                    // current position. The loop reads each value and then consumes the next
                    // identical tag; the last value is read after the loop so the tag following
                    // the run is left for the outer readTag.
                    case 32: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 32);
                        // Starting at the current length makes repeated parses append: two
                        // existing ids plus a run of three give an array of five, with the new ids
                        // at indexes 2, 3 and 4.
                        int i = userIds == null ? 0 : userIds.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(userIds, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readUInt64();
                            input.readTag();
                        }
                        newArray[i] = input.readUInt64();
                        userIds = newArray;
                        break;
                    }
                    // Packed form, tag 34. pushLimit confines reads to this field's payload; a
                    // first pass only counts varints, rewindToPosition returns to the payload
                    // start, and a second pass stores them, so the array is allocated once at its
                    // final size.
                    case 34: {
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        int arrayLength = 0;
                        int startPos = input.getPosition();
                        // getBytesUntilLimit reaches 0 exactly at the end of the payload; a varint
                        // running past it causes readUInt64 to throw a truncation error instead of
                        // reading into the next field.
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt64();
                            arrayLength++;
                        }
                        input.rewindToPosition(startPos);
                        int i = userIds == null ? 0 : userIds.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(userIds, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readUInt64();
                        }
                        userIds = newArray;
                        // Restores the enclosing limit saved by pushLimit; without it the rest of
                        // the message would be read as if it ended with this field.
                        input.popLimit(limit);
                        break;
                    }
                    // Same run-counting scheme as the unpacked ids, but each slot gets a new
                    // FriendList filled by readMessage. Existing entries are copied by reference,
                    // so objects from an earlier parse are kept.
                    case 42: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                        int i = friends == null ? 0 : friends.length;
                        FriendList[] newArray = new FriendList[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(friends, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new FriendList();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new FriendList();
                        input.readMessage(newArray[i]);
                        friends = newArray;
                        break;
                    }
                    case 48: {
                        updateTime = input.readUInt64();
                        hasBits |= 0x00000004;
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Repeated fields return to the shared empty arrays rather than null, so callers can
         * iterate the result of reset without a null check.
         */
        public GetFriendListResp reset() {
            header = null;
            totalCount = 0;
            hasBits &= ~0x00000001;
            onlineCount = 0;
            hasBits &= ~0x00000002;
            userIds = WireFormatNano.EMPTY_LONG_ARRAY;
            friends = FriendList.emptyArray();
            updateTime = 0L;
            hasBits &= ~0x00000004;
            cachedSize = -1;
            return this;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }
    }

    /**
     * Paging request for the friend message list, with the same layout as GetFriendListReq: offset
     * as field 1 (bit 0x1) and limit as field 2 (bit 0x2).
     */
    public static final class GetFriendMessageListReq extends MessageNano {
        private int offset;
        private int limit;
        private int hasBits;

        public GetFriendMessageListReq() {
            super();
            offset = 0;
            limit = 0;
            cachedSize = -1;
        }

        /**
         * Marking presence here is what makes writeTo send field 1; constructing the request and
         * assigning nothing leaves it empty on the wire.
         */
        public GetFriendMessageListReq setOffset(int offset){
            this.offset = offset;
            hasBits |= 0x00000001;
            return this;
        }

        public GetFriendMessageListReq setLimit(int limit){
            this.limit = limit;
            hasBits |= 0x00000002;
            return this;
        }


        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((hasBits & 0x00000001) != 0) {
                output.writeUInt32(1, offset);
            }
            if ((hasBits & 0x00000002) != 0) {
                output.writeUInt32(2, limit);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((hasBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, offset);
            }
            if ((hasBits & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, limit);
            }
            return size;
        }

        public GetFriendMessageListReq readFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        offset = input.readUInt32();
                        hasBits |= 0x00000001;
                        break;
                    }
                    case 16: {
                        limit = input.readUInt32();
                        hasBits |= 0x00000002;
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public GetFriendMessageListReq reset() {
            offset = 0;
            hasBits &= ~0x00000001;
            limit = 0;
            hasBits &= ~0x00000002;
            cachedSize = -1;
            return this;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }
    }

    /**
     * Friend message list reply: header (1), totalCount (2), offset (3) and FriendMessage entries
     * (4).
     */
    public static final class GetFriendMessageListResp extends MessageNano {
        public ResponseHeader header;
        private int totalCount;
        public FriendMessage[] messages;
        /**
         * Bit 0x2 belongs to offset even though messages is declared before it; the bits follow
         * field numbers 2 and 3, not declaration order.
         */
        private int offset;
        private int hasBits;

        public GetFriendMessageListResp() {
            super();
            header = null;
            totalCount = 0;
            offset = 0;
            messages = FriendMessage.emptyArray();
            cachedSize = -1;
        }


        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (header != null) {
                output.writeMessage(1, header);
            }
            if ((hasBits & 0x00000001) != 0) {
                output.writeUInt32(2, totalCount);
            }
            if ((hasBits & 0x00000002) != 0) {
                output.writeUInt32(3, offset);
            }
            // Messages are written after the scalars because their field number, 4, is higher;
            // only non-null elements are written.
            if (messages != null && messages.length > 0) {
                for (int i = 0; i < messages.length; i++) {
                    FriendMessage element = messages[i];
                    if (element != null) {
                        output.writeMessage(4, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (header != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, header);
            }
            if ((hasBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, totalCount);
            }
            if ((hasBits & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, offset);
            }
            if (messages != null && messages.length > 0) {
                for (int i = 0; i < messages.length; i++) {
                    FriendMessage element = messages[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                    }
                }
            }
            return size;
        }

        public GetFriendMessageListResp readFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        if (header == null) {
                            header = new ResponseHeader();
                        }
                        input.readMessage(header);
                        break;
                    }
                    case 16: {
                        totalCount = input.readUInt32();
                        hasBits |= 0x00000001;
                        break;
                    }
                    case 24: {
                        offset = input.readUInt32();
                        hasBits |= 0x00000002;
                        break;
                    }
                    // Tag 34 here is field 4 of this message and carries FriendMessage entries,
                    // unrelated to tag 34 in GetFriendListResp, where it is packed ids. Runs of
                    // entries are appended to the current array.
                    case 34: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                        int i = messages == null ? 0 : messages.length;
                        FriendMessage[] newArray = new FriendMessage[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(messages, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new FriendMessage();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new FriendMessage();
                        input.readMessage(newArray[i]);
                        messages = newArray;
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Resets messages to the shared empty array; the totalCount and offset bits are cleared so
         * neither is resent.
         */
        public GetFriendMessageListResp reset() {
            header = null;
            totalCount = 0;
            hasBits &= ~0x00000001;
            offset = 0;
            hasBits &= ~0x00000002;
            messages = FriendMessage.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }
    }

    /**
     * Remove-friend request holding one uint64 user id as field 1.
     */
    public static final class RemoveFriendReq extends MessageNano {
        private long userId;
        private int hasBits;

        public RemoveFriendReq() {
            super();
            userId = 0L;
            cachedSize = -1;
        }

        /**
         * Marks bit 0x1, so even id 0 is sent once set; without this call the request encodes to
         * zero bytes.
         */
        public RemoveFriendReq setUserId(long userId){
            this.userId = userId;
            hasBits |= 0x00000001;
            return this;
        }


        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((hasBits & 0x00000001) != 0) {
                output.writeUInt64(1, userId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((hasBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, userId);
            }
            return size;
        }

        public RemoveFriendReq readFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        userId = input.readUInt64();
                        hasBits |= 0x00000001;
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Clears the id and its bit together.
         */
        public RemoveFriendReq reset() {
            userId = 0L;
            hasBits &= ~0x00000001;
            cachedSize = -1;
            return this;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }
    }

    /**
     * Remove-friend reply: header (field 1) and a timestamp (field 2, bit 0x1).
     */
    public static final class RemoveFriendResp extends MessageNano {
        public ResponseHeader header;
        private long timestamp;
        private int hasBits;

        public RemoveFriendResp() {
            super();
            header = null;
            timestamp = 0L;
            cachedSize = -1;
        }

        /**
         * Returns 0 when field 2 was absent, indistinguishable from a transmitted zero timestamp.
         */
        public long getTimestamp() {
            return this.timestamp;
        }


        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (header != null) {
                output.writeMessage(1, header);
            }
            if ((hasBits & 0x00000001) != 0) {
                output.writeUInt64(2, timestamp);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (header != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, header);
            }
            if ((hasBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, timestamp);
            }
            return size;
        }

        public RemoveFriendResp readFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        if (header == null) {
                            header = new ResponseHeader();
                        }
                        input.readMessage(header);
                        break;
                    }
                    case 16: {
                        timestamp = input.readUInt64();
                        hasBits |= 0x00000001;
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public RemoveFriendResp reset() {
            header = null;
            timestamp = 0L;
            hasBits &= ~0x00000001;
            cachedSize = -1;
            return this;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }
    }

    /**
     * Carries FriendMessage entries as repeated field 1 and has no scalar fields, hence no
     * presence mask.
     */
    public static final class BatchSetMessageHasReadReq extends MessageNano {
        public FriendMessage[] messages;

        public BatchSetMessageHasReadReq() {
            super();
            messages = FriendMessage.emptyArray();
            cachedSize = -1;
        }


        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Writes one field 1 entry per non-null element; an empty array produces an empty
            // message.
            if (messages != null && messages.length > 0) {
                for (int i = 0; i < messages.length; i++) {
                    FriendMessage element = messages[i];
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
            if (messages != null && messages.length > 0) {
                for (int i = 0; i < messages.length; i++) {
                    FriendMessage element = messages[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        public BatchSetMessageHasReadReq readFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // Tag 10 is field 1 with wire type 2. The run of consecutive entries is
                        // counted up front, then read into new FriendMessage objects appended
                        // after any existing ones.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = messages == null ? 0 : messages.length;
                        FriendMessage[] newArray = new FriendMessage[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(messages, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new FriendMessage();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new FriendMessage();
                        input.readMessage(newArray[i]);
                        messages = newArray;
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Returns to the shared empty array; the old array is not modified.
         */
        public BatchSetMessageHasReadReq reset() {
            messages = FriendMessage.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }
    }

    /**
     * Reply holding only the shared header; with a null header it encodes to zero bytes.
     */
    public static final class BatchSetMessageHasReadResp extends MessageNano {
        public ResponseHeader header;

        public BatchSetMessageHasReadResp() {
            super();
            header = null;
            cachedSize = -1;
        }


        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (header != null) {
                output.writeMessage(1, header);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (header != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, header);
            }
            return size;
        }

        public BatchSetMessageHasReadResp readFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        if (header == null) {
                            header = new ResponseHeader();
                        }
                        input.readMessage(header);
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public BatchSetMessageHasReadResp reset() {
            header = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }
    }

    /**
     * Paging request for online friend status, with offset as field 1 and limit as field 2, both
     * uint32. The presence bits 0x1 and 0x2 are set in readFrom, and writeTo sends only the marked
     * fields.
     */
    public static final class GetFriendListOnlineReq extends MessageNano {
        private int offset;
        private int limit;
        private int hasBits;

        public GetFriendListOnlineReq() {
            super();
            offset = 0;
            limit = 0;
            cachedSize = -1;
        }


        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((hasBits & 0x00000001) != 0) {
                output.writeUInt32(1, offset);
            }
            if ((hasBits & 0x00000002) != 0) {
                output.writeUInt32(2, limit);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((hasBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, offset);
            }
            if ((hasBits & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, limit);
            }
            return size;
        }

        public GetFriendListOnlineReq readFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        offset = input.readUInt32();
                        hasBits |= 0x00000001;
                        break;
                    }
                    case 16: {
                        limit = input.readUInt32();
                        hasBits |= 0x00000002;
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Clears both values and both bits.
         */
        public GetFriendListOnlineReq reset() {
            offset = 0;
            hasBits &= ~0x00000001;
            limit = 0;
            hasBits &= ~0x00000002;
            cachedSize = -1;
            return this;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }
    }

    /**
     * Online friend list reply: header (1), totalCount (2), onlineCount (3), pageSize (4),
     * FriendList entries (5) and updateTime (6). The four scalars use bits 0x1, 0x2, 0x4 and 0x8
     * in field order.
     */
    public static final class GetFriendListOnlineResp extends MessageNano {
        public ResponseHeader header;
        private int totalCount;
        private int onlineCount;
        private int pageSize;
        public FriendList[] friends;
        private long updateTime;

        private int hasBits;

        public GetFriendListOnlineResp() {
            super();
            header = null;
            totalCount = 0;
            onlineCount = 0;
            pageSize = 0;
            friends = FriendList.emptyArray();
            updateTime = 0L;

            cachedSize = -1;
        }


        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (header != null) {
                output.writeMessage(1, header);
            }
            if ((hasBits & 0x00000001) != 0) {
                output.writeUInt32(2, totalCount);
            }
            if ((hasBits & 0x00000002) != 0) {
                output.writeUInt32(3, onlineCount);
            }
            // pageSize is field 4 as a plain uint32 here; in GetFriendListResp field 4 is the
            // packed id list instead, so the two replies are not wire-compatible with each other.
            if ((hasBits & 0x00000004) != 0) {
                output.writeUInt32(4, pageSize);
            }
            if (friends != null && friends.length > 0) {
                for (int i = 0; i < friends.length; i++) {
                    FriendList element = friends[i];
                    if (element != null) {
                        output.writeMessage(5, element);
                    }
                }
            }
            // updateTime is written after the friends because its field number, 6, is higher; bit
            // 0x8 guards it.
            if ((hasBits & 0x00000008) != 0) {
                output.writeUInt64(6, updateTime);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (header != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, header);
            }
            if ((hasBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, totalCount);
            }
            if ((hasBits & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, onlineCount);
            }
            if ((hasBits & 0x00000004) != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(4, pageSize);
            }
            if (friends != null && friends.length > 0) {
                for (int i = 0; i < friends.length; i++) {
                    FriendList element = friends[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(5, element);
                    }
                }
            }
            if ((hasBits & 0x00000008) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(6, updateTime);
            }
            return size;
        }

        public GetFriendListOnlineResp readFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        if (header == null) {
                            header = new ResponseHeader();
                        }
                        input.readMessage(header);
                        break;
                    }
                    case 16: {
                        totalCount = input.readUInt32();
                        hasBits |= 0x00000001;
                        break;
                    }
                    case 24: {
                        onlineCount = input.readUInt32();
                        hasBits |= 0x00000002;
                        break;
                    }
                    // Tag 32 is a single uint32 pageSize in this message, not a repeated id as in
                    // GetFriendListResp.
                    case 32: {
                        pageSize = input.readUInt32();
                        hasBits |= 0x00000004;
                        break;
                    }
                    // Consecutive tag-42 entries are counted first, then each is parsed into a new
                    // FriendList and appended.
                    case 42: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                        int i = friends == null ? 0 : friends.length;
                        FriendList[] newArray = new FriendList[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(friends, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new FriendList();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new FriendList();
                        input.readMessage(newArray[i]);
                        friends = newArray;
                        break;
                    }
                    case 48: {
                        updateTime = input.readUInt64();
                        hasBits |= 0x00000008;
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Clears all four presence bits and returns friends to the shared empty array.
         */
        public GetFriendListOnlineResp reset() {
            header = null;
            totalCount = 0;
            hasBits &= ~0x00000001;
            onlineCount = 0;
            hasBits &= ~0x00000002;
            pageSize = 0;
            hasBits &= ~0x00000004;
            friends = FriendList.emptyArray();
            updateTime = 0L;
            hasBits &= ~0x00000008;
            cachedSize = -1;
            return this;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }
    }

    /**
     * Blacklist-add request: a uint64 user id (field 1, bit 0x1) and an int32 action (field 2, bit
     * 0x2).
     */
    public static final class AddBlackListReq extends MessageNano {
        private long userId;
        private int action;

        private int hasBits;

        public AddBlackListReq() {
            super();
            userId = 0L;
            action = 0;
            cachedSize = -1;
        }

        public AddBlackListReq setUserId(long userId){
            this.userId = userId;
            hasBits |= 0x00000001;
            return this;
        }

        /**
         * Accepts any int and marks bit 0x2, but readFrom in this class keeps only 0 and 1, so a
         * locally set 2 is written to the wire yet dropped when decoded by this same class.
         */
        public AddBlackListReq setAction(int action){
            this.action = action;
            hasBits |= 0x00000002;
            return this;
        }



        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((hasBits & 0x00000001) != 0) {
                output.writeUInt64(1, userId);
            }
            if ((hasBits & 0x00000002) != 0) {
                // int32 encoding: values 0 and 1 take one byte, while a negative action would be
                // sign-extended to a ten-byte varint.
                output.writeInt32(2, action);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((hasBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, userId);
            }
            if ((hasBits & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, action);
            }
            return size;
        }

        public AddBlackListReq readFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        userId = input.readUInt64();
                        hasBits |= 0x00000001;
                        break;
                    }
                    case 16: {
                        // Values other than 0 and 1 are consumed and discarded: the bit stays
                        // clear and action keeps its previous value, so a 2 arriving on the wire
                        // leaves an unset action unset.
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                                action = value;
                                hasBits |= 0x00000002;
                                break;
                        }
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Clears both values and bits, after which writeTo emits nothing.
         */
        public AddBlackListReq reset() {
            userId = 0L;
            hasBits &= ~0x00000001;
            action = 0;
            hasBits &= ~0x00000002;
            cachedSize = -1;
            return this;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }
    }

    /**
     * Blacklist-add reply: header (field 1) and a timestamp (field 2, bit 0x1).
     */
    public static final class AddBlackListResp extends MessageNano {
        public ResponseHeader header;
        private long timestamp;
        private int hasBits;

        public AddBlackListResp() {
            super();
            header = null;
            timestamp = 0L;
            cachedSize = -1;
        }

        /**
         * Returns 0 when field 2 was absent or when the bit is clear after reset.
         */
        public long getTimestamp() {
            return this.timestamp;
        }


        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (header != null) {
                output.writeMessage(1, header);
            }
            if ((hasBits & 0x00000001) != 0) {
                output.writeUInt64(2, timestamp);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (header != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, header);
            }
            if ((hasBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, timestamp);
            }
            return size;
        }

        public AddBlackListResp readFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        if (header == null) {
                            header = new ResponseHeader();
                        }
                        input.readMessage(header);
                        break;
                    }
                    case 16: {
                        timestamp = input.readUInt64();
                        hasBits |= 0x00000001;
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public AddBlackListResp reset() {
            header = null;
            timestamp = 0L;
            hasBits &= ~0x00000001;
            cachedSize = -1;
            return this;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }
    }

    /**
     * Paging request for the blacklist: offset (field 1) and limit (field 2), both uint32, each
     * sent only once its setter has marked it.
     */
    public static final class GetBlackListReq extends MessageNano {
        private int offset;
        private int limit;

        private int hasBits;

        public GetBlackListReq() {
            super();
            offset = 0;
            limit = 0;
            cachedSize = -1;
        }

        /**
         * Marks bit 0x1 even when the offset is 0, so the first page is requested explicitly.
         */
        public GetBlackListReq setOffset(int offset){
            this.offset = offset;
            hasBits |= 0x00000001;
            return this;
        }

        /**
         * Marks bit 0x2; a limit of 0 is still sent once set.
         */
        public GetBlackListReq setLimit(int limit){
            this.limit = limit;
            hasBits |= 0x00000002;
            return this;
        }



        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((hasBits & 0x00000001) != 0) {
                output.writeUInt32(1, offset);
            }
            if ((hasBits & 0x00000002) != 0) {
                output.writeUInt32(2, limit);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((hasBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, offset);
            }
            if ((hasBits & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, limit);
            }
            return size;
        }

        public GetBlackListReq readFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        offset = input.readUInt32();
                        hasBits |= 0x00000001;
                        break;
                    }
                    case 16: {
                        limit = input.readUInt32();
                        hasBits |= 0x00000002;
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public GetBlackListReq reset() {
            offset = 0;
            hasBits &= ~0x00000001;
            limit = 0;
            hasBits &= ~0x00000002;
            cachedSize = -1;
            return this;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }
    }

    /**
     * Blacklist reply: header (1), totalCount (2), nextOffset (3) and BlackFriendsInfo entries
     * (4). The two counters are private and marked by readFrom as bits 0x1 and 0x2.
     */
    public static final class GetBlackListResp extends MessageNano {
        public ResponseHeader header;
        private int totalCount;
        private int nextOffset;
        public BlackFriendsInfo[] blackList;

        private int hasBits;

        public GetBlackListResp() {
            super();
            header = null;
            totalCount = 0;
            nextOffset = 0;
            blackList = BlackFriendsInfo.emptyArray();

            cachedSize = -1;
        }


        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (header != null) {
                output.writeMessage(1, header);
            }
            if ((hasBits & 0x00000001) != 0) {
                output.writeUInt32(2, totalCount);
            }
            if ((hasBits & 0x00000002) != 0) {
                output.writeUInt32(3, nextOffset);
            }
            // Each non-null entry is written as its own field 4 message; null entries are skipped.
            if (blackList != null && blackList.length > 0) {
                for (int i = 0; i < blackList.length; i++) {
                    BlackFriendsInfo element = blackList[i];
                    if (element != null) {
                        output.writeMessage(4, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (header != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, header);
            }
            if ((hasBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, totalCount);
            }
            if ((hasBits & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, nextOffset);
            }
            if (blackList != null && blackList.length > 0) {
                for (int i = 0; i < blackList.length; i++) {
                    BlackFriendsInfo element = blackList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                    }
                }
            }
            return size;
        }

        public GetBlackListResp readFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        if (header == null) {
                            header = new ResponseHeader();
                        }
                        input.readMessage(header);
                        break;
                    }
                    case 16: {
                        totalCount = input.readUInt32();
                        hasBits |= 0x00000001;
                        break;
                    }
                    case 24: {
                        nextOffset = input.readUInt32();
                        hasBits |= 0x00000002;
                        break;
                    }
                    // Entries are counted as a run of consecutive tag-34 fields and appended; a
                    // second response parsed into the same instance extends blackList rather than
                    // replacing it.
                    case 34: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                        int i = blackList == null ? 0 : blackList.length;
                        BlackFriendsInfo[] newArray = new BlackFriendsInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(blackList, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new BlackFriendsInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new BlackFriendsInfo();
                        input.readMessage(newArray[i]);
                        blackList = newArray;
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Returns blackList to the shared empty array and clears both counter bits.
         */
        public GetBlackListResp reset() {
            header = null;
            totalCount = 0;
            hasBits &= ~0x00000001;
            nextOffset = 0;
            hasBits &= ~0x00000002;
            blackList = BlackFriendsInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }
    }

    /**
     * Blacklist-remove request: a uint64 user id (field 1, bit 0x1) and an int32 action (field 2,
     * bit 0x2).
     */
    public static final class RemoveBlackListReq extends MessageNano {
        private long userId;
        private int action;
        private int hasBits;

        public RemoveBlackListReq() {
            super();
            userId = 0L;
            action = 0;
            cachedSize = -1;
        }

        /**
         * Marks bit 0x1 so field 1 is sent; this is the class's only setter.
         */
        public RemoveBlackListReq setUserId(long userId){
            this.userId = userId;
            hasBits |= 0x00000001;
            return this;
        }


        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((hasBits & 0x00000001) != 0) {
                output.writeUInt64(1, userId);
            }
            // action is written as int32 only while bit 0x2 is set; the bit is set by readFrom.
            if ((hasBits & 0x00000002) != 0) {
                output.writeInt32(2, action);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((hasBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, userId);
            }
            if ((hasBits & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, action);
            }
            return size;
        }

        public RemoveBlackListReq readFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        userId = input.readUInt64();
                        hasBits |= 0x00000001;
                        break;
                    }
                    case 16: {
                        // As in AddBlackListReq, only 0 and 1 are kept; any other value is read
                        // and discarded without touching action or its bit.
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                                action = value;
                                hasBits |= 0x00000002;
                                break;
                        }
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Clears both values and bits.
         */
        public RemoveBlackListReq reset() {
            userId = 0L;
            hasBits &= ~0x00000001;
            action = 0;
            hasBits &= ~0x00000002;
            cachedSize = -1;
            return this;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }
    }

    /**
     * Blacklist-remove reply: header (field 1) and a timestamp (field 2, bit 0x1).
     */
    public static final class RemoveBlackListResp extends MessageNano {
        public ResponseHeader header;
        private long timestamp;
        private int hasBits;

        public RemoveBlackListResp() {
            super();
            header = null;
            timestamp = 0L;
            cachedSize = -1;
        }

        public long getTimestamp() {
            return this.timestamp;
        }


        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (header != null) {
                output.writeMessage(1, header);
            }
            if ((hasBits & 0x00000001) != 0) {
                output.writeUInt64(2, timestamp);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (header != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, header);
            }
            if ((hasBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, timestamp);
            }
            return size;
        }

        public RemoveBlackListResp readFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        if (header == null) {
                            header = new ResponseHeader();
                        }
                        input.readMessage(header);
                        break;
                    }
                    case 16: {
                        timestamp = input.readUInt64();
                        hasBits |= 0x00000001;
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public RemoveBlackListResp reset() {
            header = null;
            timestamp = 0L;
            hasBits &= ~0x00000001;
            cachedSize = -1;
            return this;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }
    }

    /**
     * Relation lookup request holding one uint64 user id as field 1.
     */
    public static final class CheckRelationInfoReq extends MessageNano {
        private long userId;
        private int hasBits;

        public CheckRelationInfoReq() {
            super();
            userId = 0L;
            cachedSize = -1;
        }

        /**
         * Marks bit 0x1; without this call the request encodes to zero bytes.
         */
        public CheckRelationInfoReq setUserId(long userId){
            this.userId = userId;
            hasBits |= 0x00000001;
            return this;
        }


        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((hasBits & 0x00000001) != 0) {
                output.writeUInt64(1, userId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((hasBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, userId);
            }
            return size;
        }

        public CheckRelationInfoReq readFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        userId = input.readUInt64();
                        hasBits |= 0x00000001;
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public CheckRelationInfoReq reset() {
            userId = 0L;
            hasBits &= ~0x00000001;
            cachedSize = -1;
            return this;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }
    }

    /**
     * Relation lookup reply: header (1), timestamp (2) and relationStatus (3). Bit 0x1 is the
     * timestamp and bit 0x2 the status, following field numbers rather than declaration order.
     */
    public static final class CheckRelationInfoResp extends MessageNano {
        public ResponseHeader header;
        private int relationStatus;
        private long timestamp;
        private int hasBits;

        public CheckRelationInfoResp() {
            super();
            header = null;
            timestamp = 0L;
            relationStatus = 0;
            cachedSize = -1;
        }

        public long getTimestamp() {
            return this.timestamp;
        }

        /**
         * Returns 0 when field 3 was absent or out of range, which reads the same as
         * FriendStatus.kStangers; the private bit is the only way to tell them apart.
         */
        public int getRelationStatus() {
            return this.relationStatus;
        }


        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (header != null) {
                output.writeMessage(1, header);
            }
            if ((hasBits & 0x00000001) != 0) {
                output.writeUInt64(2, timestamp);
            }
            // Sent as int32 only while bit 0x2 is set; that bit is set solely by readFrom, after
            // the range check.
            if ((hasBits & 0x00000002) != 0) {
                output.writeInt32(3, relationStatus);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (header != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, header);
            }
            if ((hasBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, timestamp);
            }
            if ((hasBits & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, relationStatus);
            }
            return size;
        }

        public CheckRelationInfoResp readFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        if (header == null) {
                            header = new ResponseHeader();
                        }
                        input.readMessage(header);
                        break;
                    }
                    case 16: {
                        timestamp = input.readUInt64();
                        hasBits |= 0x00000001;
                        break;
                    }
                    case 24: {
                        // Only 0 to 4, the FriendStatus range, are stored; any other value is
                        // consumed and discarded, and relationStatus keeps its previous value with
                        // its bit unchanged.
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                                relationStatus = value;
                                hasBits |= 0x00000002;
                                break;
                        }
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Clears both bits so neither the timestamp nor the status is resent.
         */
        public CheckRelationInfoResp reset() {
            header = null;
            timestamp = 0L;
            hasBits &= ~0x00000001;
            relationStatus = 0;
            hasBits &= ~0x00000002;
            cachedSize = -1;
            return this;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }
    }

    /**
     * Empty request: it overrides neither writeTo nor computeSerializedSize, so the base class
     * writes nothing and reports size 0. Inside FtsRelation it still appears as field 90 with a
     * zero length prefix, two tag bytes plus one length byte.
     */
    public static final class GetLoginTicketReq extends MessageNano {
        public GetLoginTicketReq() {
            super();
            cachedSize = -1;
        }


        /**
         * Accepts no fields; every tag is skipped until the end of input or an end-group tag.
         */
        public GetLoginTicketReq readFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public GetLoginTicketReq reset() {
            cachedSize = -1;
            return this;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }
    }

    /**
     * Login ticket reply: header (1), a uint64 ticket (2, bit 0x1) and a token string (3, bit
     * 0x2). Both scalars are private with no accessors and receive values only from readFrom.
     */
    public static final class GetLoginTicketResp extends MessageNano {
        public ResponseHeader header;
        private long ticket;
        private String token;
        private int hasBits;

        public GetLoginTicketResp() {
            super();
            header = null;
            ticket = 0L;
            token = "";
            cachedSize = -1;
        }


        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (header != null) {
                output.writeMessage(1, header);
            }
            // The ticket is written only while bit 0x1 is set, so a reply that never parsed field
            // 2 omits it even though the value is 0.
            if ((hasBits & 0x00000001) != 0) {
                output.writeUInt64(2, ticket);
            }
            if ((hasBits & 0x00000002) != 0) {
                output.writeString(3, token);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (header != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, header);
            }
            if ((hasBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, ticket);
            }
            if ((hasBits & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(3, token);
            }
            return size;
        }

        public GetLoginTicketResp readFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        if (header == null) {
                            header = new ResponseHeader();
                        }
                        input.readMessage(header);
                        break;
                    }
                    case 16: {
                        ticket = input.readUInt64();
                        hasBits |= 0x00000001;
                        break;
                    }
                    // Tag 26 is field 3 with wire type 2; readString decodes the UTF-8 bytes and
                    // the bit records presence, so an empty token that was sent is echoed back.
                    case 26: {
                        token = input.readString();
                        hasBits |= 0x00000002;
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Resets the token to the empty string and clears both bits.
         */
        public GetLoginTicketResp reset() {
            header = null;
            ticket = 0L;
            hasBits &= ~0x00000001;
            token = "";
            hasBits &= ~0x00000002;
            cachedSize = -1;
            return this;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }
    }

    /**
     * Send-message ticket request holding one uint64 requestId as field 1, sent while bit 0x1 is
     * set.
     */
    public static final class GetSendMsgTicketReq extends MessageNano {
        private long requestId;
        private int hasBits;

        public GetSendMsgTicketReq() {
            super();
            requestId = 0L;
            cachedSize = -1;
        }


        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((hasBits & 0x00000001) != 0) {
                output.writeUInt64(1, requestId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((hasBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, requestId);
            }
            return size;
        }

        public GetSendMsgTicketReq readFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        requestId = input.readUInt64();
                        hasBits |= 0x00000001;
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Clears the id and its bit.
         */
        public GetSendMsgTicketReq reset() {
            requestId = 0L;
            hasBits &= ~0x00000001;
            cachedSize = -1;
            return this;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }
    }

    /**
     * Send-message ticket reply: header (1), ticket (2) and expireTime (3) as uint64, then sendKey
     * (4) and sendToken (5) as strings. Bits 0x1, 0x2, 0x4 and 0x8 follow those field numbers.
     */
    public static final class GetSendMsgTicketResp extends MessageNano {
        public ResponseHeader header;
        private long ticket;
        private long expireTime;
        private String sendKey;
        private String sendToken;
        private int hasBits;

        public GetSendMsgTicketResp() {
            super();
            header = null;
            ticket = 0L;
            expireTime = 0L;
            sendKey = "";
            sendToken = "";
            cachedSize = -1;
        }


        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (header != null) {
                output.writeMessage(1, header);
            }
            if ((hasBits & 0x00000001) != 0) {
                output.writeUInt64(2, ticket);
            }
            if ((hasBits & 0x00000002) != 0) {
                output.writeUInt64(3, expireTime);
            }
            // String fields are guarded by their bits, not by emptiness, so an empty sendKey that
            // was parsed is written back as a zero-length field 4.
            if ((hasBits & 0x00000004) != 0) {
                output.writeString(4, sendKey);
            }
            if ((hasBits & 0x00000008) != 0) {
                output.writeString(5, sendToken);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (header != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, header);
            }
            if ((hasBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, ticket);
            }
            if ((hasBits & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, expireTime);
            }
            if ((hasBits & 0x00000004) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(4, sendKey);
            }
            if ((hasBits & 0x00000008) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(5, sendToken);
            }
            return size;
        }

        public GetSendMsgTicketResp readFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        if (header == null) {
                            header = new ResponseHeader();
                        }
                        input.readMessage(header);
                        break;
                    }
                    case 16: {
                        ticket = input.readUInt64();
                        hasBits |= 0x00000001;
                        break;
                    }
                    case 24: {
                        expireTime = input.readUInt64();
                        hasBits |= 0x00000002;
                        break;
                    }
                    // Tag 34 is field 4 as a string here, and tag 42 below is field 5; both mark
                    // their bits so writeTo resends them.
                    case 34: {
                        sendKey = input.readString();
                        hasBits |= 0x00000004;
                        break;
                    }
                    case 42: {
                        sendToken = input.readString();
                        hasBits |= 0x00000008;
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Clears all four bits and returns both strings to empty.
         */
        public GetSendMsgTicketResp reset() {
            header = null;
            ticket = 0L;
            hasBits &= ~0x00000001;
            expireTime = 0L;
            hasBits &= ~0x00000002;
            sendKey = "";
            hasBits &= ~0x00000004;
            sendToken = "";
            hasBits &= ~0x00000008;
            cachedSize = -1;
            return this;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }
    }

    /**
     * Add-friend notice carrying one FriendMessage as field 1; with a null message it encodes to
     * zero bytes.
     */
    public static final class AddFriendNotice extends MessageNano {
        public FriendMessage message;

        public AddFriendNotice() {
            super();
            message = null;
            cachedSize = -1;
        }


        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (message != null) {
                output.writeMessage(1, message);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (message != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, message);
            }
            return size;
        }

        public AddFriendNotice readFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Allocates the message on first sight and merges later occurrences into it.
                    case 10: {
                        if (message == null) {
                            message = new FriendMessage();
                        }
                        input.readMessage(message);
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public AddFriendNotice reset() {
            message = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }
    }

    /**
     * Verification result notice: a uint64 timestamp (field 1, bit 0x1) and a FriendMessage (field
     * 2).
     */
    public static final class FriendVerifyNotice extends MessageNano {
        private long timestamp;
        public FriendMessage message;
        private int hasBits;

        public FriendVerifyNotice() {
            super();
            timestamp = 0L;
            message = null;
            cachedSize = -1;
        }

        /**
         * Returns 0 when field 1 was absent, the same as a transmitted zero.
         */
        public long getTimestamp() {
            return this.timestamp;
        }


        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((hasBits & 0x00000001) != 0) {
                output.writeUInt64(1, timestamp);
            }
            if (message != null) {
                output.writeMessage(2, message);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((hasBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, timestamp);
            }
            if (message != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, message);
            }
            return size;
        }

        public FriendVerifyNotice readFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        timestamp = input.readUInt64();
                        hasBits |= 0x00000001;
                        break;
                    }
                    case 18: {
                        if (message == null) {
                            message = new FriendMessage();
                        }
                        input.readMessage(message);
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public FriendVerifyNotice reset() {
            timestamp = 0L;
            hasBits &= ~0x00000001;
            message = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }
    }

    /**
     * Remove-friend notice carrying one uint64 user id as field 1.
     */
    public static final class RemoveFriendNotice extends MessageNano {
        private long userId;
        private int hasBits;

        public RemoveFriendNotice() {
            super();
            userId = 0L;
            cachedSize = -1;
        }

        /**
         * Returns 0 when field 1 was absent; the private bit alone distinguishes that from a user
         * id of 0.
         */
        public long getUserId() {
            return this.userId;
        }


        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((hasBits & 0x00000001) != 0) {
                output.writeUInt64(1, userId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((hasBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, userId);
            }
            return size;
        }

        public RemoveFriendNotice readFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        userId = input.readUInt64();
                        hasBits |= 0x00000001;
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public RemoveFriendNotice reset() {
            userId = 0L;
            hasBits &= ~0x00000001;
            cachedSize = -1;
            return this;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }
    }

    /**
     * Same-game online request listing user ids as repeated uint32 field 1, held in an int array.
     */
    public static final class GetSameGameUserOnlineReq extends MessageNano {
        /**
         * uint32 ids above Integer.MAX_VALUE are stored as negative ints; writeUInt32 sends them
         * back as the original unsigned value.
         */
        public int[] userIds;

        public GetSameGameUserOnlineReq() {
            super();
            userIds = WireFormatNano.EMPTY_INT_ARRAY;
            cachedSize = -1;
        }


        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Unpacked encoding: every element gets its own tag 8 (field 1, varint), unlike
            // GetFriendListResp.userIds, which is packed under one tag.
            if (userIds != null && userIds.length > 0) {
                for (int i = 0; i < userIds.length; i++) {
                    output.writeUInt32(1, userIds[i]);
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (userIds != null && userIds.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < userIds.length; i++) {
                    dataSize += CodedOutputByteBufferNano
                            .computeUInt32SizeNoTag(userIds[i]);
                }
                size += dataSize;
                // One tag byte per element because tag 8 fits in a single byte. For ids {5, 200}
                // the data is 1 plus 2 bytes, plus 2 tag bytes, 5 in total, matching the writeTo
                // loop.
                size += 1 * userIds.length;
            }
            return size;
        }

        public GetSameGameUserOnlineReq readFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        // Unpacked read of a run of tag-8 entries, counted first and appended
                        // after existing ids; the last value is read outside the loop so the tag
                        // after the run stays for the outer switch.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                        int i = userIds == null ? 0 : userIds.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(userIds, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readUInt32();
                            input.readTag();
                        }
                        newArray[i] = input.readUInt32();
                        userIds = newArray;
                        break;
                    }
                    // Tag 10 accepts the packed form of the same field as well, even though
                    // writeTo never produces it: the count pass and the rewind let the array be
                    // sized exactly once.
                    case 10: {
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        int arrayLength = 0;
                        int startPos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt32();
                            arrayLength++;
                        }
                        input.rewindToPosition(startPos);
                        int i = userIds == null ? 0 : userIds.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(userIds, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readUInt32();
                        }
                        userIds = newArray;
                        input.popLimit(limit);
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Returns to the shared empty int array so the field is never null after reset.
         */
        public GetSameGameUserOnlineReq reset() {
            userIds = WireFormatNano.EMPTY_INT_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }
    }

    /**
     * Same-game online reply: header (field 1) and FriendList entries (field 2).
     */
    public static final class GetSameGameUserOnlineRes extends MessageNano {
        public ResponseHeader header;
        public FriendList[] friendLists;

        public GetSameGameUserOnlineRes() {
            super();
            header = null;
            friendLists = FriendList.emptyArray();
            cachedSize = -1;
        }


        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (header != null) {
                output.writeMessage(1, header);
            }
            // Each non-null FriendList is written as a separate field 2 entry; null elements are
            // skipped.
            if (friendLists != null && friendLists.length > 0) {
                for (int i = 0; i < friendLists.length; i++) {
                    FriendList element = friendLists[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (header != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, header);
            }
            if (friendLists != null && friendLists.length > 0) {
                for (int i = 0; i < friendLists.length; i++) {
                    FriendList element = friendLists[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        public GetSameGameUserOnlineRes readFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        if (header == null) {
                            header = new ResponseHeader();
                        }
                        input.readMessage(header);
                        break;
                    }
                    case 18: {
                        // Tag 18 is field 2 with wire type 2; consecutive entries are counted,
                        // parsed into new FriendList objects and appended after existing ones.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = friendLists == null ? 0 : friendLists.length;
                        FriendList[] newArray = new FriendList[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(friendLists, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new FriendList();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new FriendList();
                        input.readMessage(newArray[i]);
                        friendLists = newArray;
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Returns friendLists to the shared empty array and drops the header.
         */
        public GetSameGameUserOnlineRes reset() {
            header = null;
            friendLists = FriendList.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }
    }

    /**
     * Blacklist entry: a uint64 user id (field 1, bit 0x1), an int32 status (field 2, bit 0x2)
     * limited to 0 or 1 on parse, and a uint64 timestamp (field 3, bit 0x4).
     */
    public static final class BlackFriendsInfo extends MessageNano {
        private long userId;
        private int status;
        private long timestamp;
        private int hasBits;

        public BlackFriendsInfo() {
            super();
            userId = 0L;
            timestamp = 0L;
            status = 0;
            cachedSize = -1;
        }

        /**
         * Double-checked lazy creation: the volatile read lets callers skip the lock once the
         * array exists, and the library's shared lock guards the single creation. One zero-length
         * array serves as the default for every blackList field, which is harmless because it
         * cannot hold elements.
         */
        private static volatile BlackFriendsInfo[] _emptyArray;
        public static BlackFriendsInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BlackFriendsInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Returns 0 when field 1 was absent; status and timestamp have no accessors.
         */
        public long getUserId() {
            return this.userId;
        }


        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((hasBits & 0x00000001) != 0) {
                output.writeUInt64(1, userId);
            }
            if ((hasBits & 0x00000002) != 0) {
                output.writeInt32(2, status);
            }
            if ((hasBits & 0x00000004) != 0) {
                output.writeUInt64(3, timestamp);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((hasBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, userId);
            }
            if ((hasBits & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, status);
            }
            if ((hasBits & 0x00000004) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, timestamp);
            }
            return size;
        }

        public BlackFriendsInfo readFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        userId = input.readUInt64();
                        hasBits |= 0x00000001;
                        break;
                    }
                    case 16: {
                        // Only 0 and 1 are kept; any other status is read and discarded, leaving
                        // status and its bit unchanged.
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                                status = value;
                                hasBits |= 0x00000002;
                                break;
                        }
                        break;
                    }
                    case 24: {
                        timestamp = input.readUInt64();
                        hasBits |= 0x00000004;
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Clears all three bits; the order of the statements does not matter because each clears a
         * different bit.
         */
        public BlackFriendsInfo reset() {
            userId = 0L;
            hasBits &= ~0x00000001;
            timestamp = 0L;
            hasBits &= ~0x00000004;
            status = 0;
            hasBits &= ~0x00000002;
            cachedSize = -1;
            return this;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }
    }

    /**
     * Friend entry used in friend-list and same-game replies: user id and lastSeen as uint64,
     * online and vip as booleans, intimacy, rank and gameId as int32. Bits 0x1 through 0x40 follow
     * fields 1 to 7, and the fields have getters but no setters.
     */
    public static final class FriendList extends MessageNano {
        private long userId;
        private long lastSeen;
        private boolean online;
        private int intimacy;
        private int rank;
        private int gameId;
        private boolean vip;
        private int hasBits;

        public FriendList() {
            super();
            userId = 0L;
            lastSeen = 0L;
            online = false;
            intimacy = 0;
            rank = 0;
            gameId = 0;
            vip = false;
            cachedSize = -1;
        }

        /**
         * Shared zero-length default for FriendList arrays, created lazily under double-checked
         * locking like the BlackFriendsInfo version.
         */
        private static volatile FriendList[] _emptyArray;
        public static FriendList[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FriendList[0];
                    }
                }
            }
            return _emptyArray;
        }
        public long getUserId() {
            return this.userId;
        }

        public long getLastSeen() {
            return this.lastSeen;
        }

        /**
         * Returns false both when field 3 was absent and when it was sent as false.
         */
        public boolean isOnline() {
            return this.online;
        }

        public int getIntimacy() {
            return this.intimacy;
        }

        public int getGameId() {
            return this.gameId;
        }

        public int getRank() {
            return this.rank;
        }

        public boolean isVip() {
            return this.vip;
        }


        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((hasBits & 0x00000001) != 0) {
                output.writeUInt64(1, userId);
            }
            if ((hasBits & 0x00000002) != 0) {
                output.writeUInt64(2, lastSeen);
            }
            if ((hasBits & 0x00000004) != 0) {
                // Booleans encode as one varint byte, so a marked online flag adds two bytes: tag
                // 24 and value 0 or 1.
                output.writeBool(3, online);
            }
            if ((hasBits & 0x00000008) != 0) {
                // int32 fields are written as signed varints: small positive values take one byte,
                // but a negative intimacy, rank or gameId takes ten.
                output.writeInt32(4, intimacy);
            }
            if ((hasBits & 0x00000010) != 0) {
                output.writeInt32(5, rank);
            }
            if ((hasBits & 0x00000020) != 0) {
                output.writeInt32(6, gameId);
            }
            if ((hasBits & 0x00000040) != 0) {
                output.writeBool(7, vip);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((hasBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, userId);
            }
            if ((hasBits & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, lastSeen);
            }
            if ((hasBits & 0x00000004) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, online);
            }
            if ((hasBits & 0x00000008) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, intimacy);
            }
            if ((hasBits & 0x00000010) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, rank);
            }
            if ((hasBits & 0x00000020) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, gameId);
            }
            if ((hasBits & 0x00000040) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(7, vip);
            }
            return size;
        }

        /**
         * Fields 1 to 7 use wire type 0 throughout, so the tags step by 8 from 8 to 56; no nested
         * or repeated fields appear here.
         */
        public FriendList readFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        userId = input.readUInt64();
                        hasBits |= 0x00000001;
                        break;
                    }
                    case 16: {
                        lastSeen = input.readUInt64();
                        hasBits |= 0x00000002;
                        break;
                    }
                    case 24: {
                        online = input.readBool();
                        hasBits |= 0x00000004;
                        break;
                    }
                    case 32: {
                        intimacy = input.readInt32();
                        hasBits |= 0x00000008;
                        break;
                    }
                    case 40: {
                        rank = input.readInt32();
                        hasBits |= 0x00000010;
                        break;
                    }
                    case 48: {
                        gameId = input.readInt32();
                        hasBits |= 0x00000020;
                        break;
                    }
                    case 56: {
                        vip = input.readBool();
                        hasBits |= 0x00000040;
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Clears all seven values and bits, so a reset entry encodes to zero bytes.
         */
        public FriendList reset() {
            userId = 0L;
            hasBits &= ~0x00000001;
            lastSeen = 0L;
            hasBits &= ~0x00000002;
            online = false;
            hasBits &= ~0x00000004;
            intimacy = 0;
            hasBits &= ~0x00000008;
            rank = 0;
            hasBits &= ~0x00000010;
            gameId = 0;
            hasBits &= ~0x00000020;
            vip = false;
            hasBits &= ~0x00000040;
            cachedSize = -1;
            return this;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }
    }

    /**
     * Friend message used by verification, message-list, batch-read and notice payloads: messageId
     * and timestamp as uint64, content and extra as strings, status as int32 limited to 0 to 4 on
     * parse, and read as a boolean. Each field has a getter and a chaining setter that marks its
     * bit.
     */
    public static final class FriendMessage extends MessageNano {
        private long messageId;
        private long timestamp;
        private String content;
        private int status;
        private boolean read;
        private String extra;
        private int hasBits;

        public FriendMessage() {
            super();
            messageId = 0L;
            timestamp = 0L;
            content = "";
            status = 0;
            read = false;
            extra = "";
            cachedSize = -1;
        }

        /**
         * Shared zero-length default for FriendMessage arrays, lazily created under the same
         * double-checked scheme as the other emptyArray methods.
         */
        private static volatile FriendMessage[] _emptyArray;
        public static FriendMessage[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FriendMessage[0];
                    }
                }
            }
            return _emptyArray;
        }
        public long getMessageId() {
            return this.messageId;
        }

        /**
         * Marks bit 0x1 even for id 0, so the id is sent once set.
         */
        public FriendMessage setMessageId(long messageId){
            this.messageId = messageId;
            hasBits |= 0x00000001;
            return this;
        }

        public long getTimestamp() {
            return this.timestamp;
        }

        public FriendMessage setTimestamp(long timestamp){
            this.timestamp = timestamp;
            hasBits |= 0x00000002;
            return this;
        }

        public String getContent() {
            return this.content;
        }

        /**
         * Rejects null with a NullPointerException at the call site; an empty string is accepted
         * and sent as a zero-length field 3.
         */
        public FriendMessage setContent(String content){
            if (content == null) {
                throw new NullPointerException();
            }
            this.content = content;
            hasBits |= 0x00000004;
            return this;
        }

        public int getStatus() {
            return this.status;
        }

        /**
         * Accepts any int, but readFrom keeps only 0 to 4, the FriendMessageStatus range; a value
         * outside it is sent yet dropped when this class reads it back.
         */
        public FriendMessage setStatus(int status){
            this.status = status;
            hasBits |= 0x00000008;
            return this;
        }

        public boolean isRead() {
            return this.read;
        }

        /**
         * Marks bit 0x10, so false is sent explicitly once set, which a receiver can tell apart
         * from an absent field 5.
         */
        public FriendMessage setRead(boolean read){
            this.read = read;
            hasBits |= 0x00000010;
            return this;
        }

        public String getExtra() {
            return this.extra;
        }

        /**
         * Same null rule as setContent; the value travels as field 6 under bit 0x20.
         */
        public FriendMessage setExtra(String extra){
            if (extra == null) {
                throw new NullPointerException();
            }
            this.extra = extra;
            hasBits |= 0x00000020;
            return this;
        }


        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Each field is guarded by its own bit, so a message built with only setMessageId(7)
            // encodes to two bytes: tag 8 and value 7.
            if ((hasBits & 0x00000001) != 0) {
                output.writeUInt64(1, messageId);
            }
            if ((hasBits & 0x00000002) != 0) {
                output.writeUInt64(2, timestamp);
            }
            if ((hasBits & 0x00000004) != 0) {
                output.writeString(3, content);
            }
            if ((hasBits & 0x00000008) != 0) {
                output.writeInt32(4, status);
            }
            if ((hasBits & 0x00000010) != 0) {
                output.writeBool(5, read);
            }
            if ((hasBits & 0x00000020) != 0) {
                output.writeString(6, extra);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((hasBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, messageId);
            }
            if ((hasBits & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, timestamp);
            }
            if ((hasBits & 0x00000004) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(3, content);
            }
            if ((hasBits & 0x00000008) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, status);
            }
            if ((hasBits & 0x00000010) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(5, read);
            }
            if ((hasBits & 0x00000020) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(6, extra);
            }
            return size;
        }

        public FriendMessage readFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        messageId = input.readUInt64();
                        hasBits |= 0x00000001;
                        break;
                    }
                    case 16: {
                        timestamp = input.readUInt64();
                        hasBits |= 0x00000002;
                        break;
                    }
                    case 26: {
                        content = input.readString();
                        hasBits |= 0x00000004;
                        break;
                    }
                    // Only values 0 to 4 are stored; any other status is consumed and discarded,
                    // keeping the previous status and leaving its bit as it was.
                    case 32: {
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                                status = value;
                                hasBits |= 0x00000008;
                                break;
                        }
                        break;
                    }
                    case 40: {
                        read = input.readBool();
                        hasBits |= 0x00000010;
                        break;
                    }
                    // Tag 50 is field 6 with wire type 2; the string is decoded as UTF-8 and its
                    // bit set, even when it is empty.
                    case 50: {
                        extra = input.readString();
                        hasBits |= 0x00000020;
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Clears all six values and bits and invalidates the cached size, so a reused message
         * encodes to zero bytes until its setters run again.
         */
        public FriendMessage reset() {
            messageId = 0L;
            hasBits &= ~0x00000001;
            timestamp = 0L;
            hasBits &= ~0x00000002;
            content = "";
            hasBits &= ~0x00000004;
            status = 0;
            hasBits &= ~0x00000008;
            read = false;
            hasBits &= ~0x00000010;
            extra = "";
            hasBits &= ~0x00000020;
            cachedSize = -1;
            return this;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }
    }
}
