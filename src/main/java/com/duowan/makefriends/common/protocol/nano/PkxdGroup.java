/*
 * Defines the wire messages for a group feature on the protobuf nano runtime. An envelope,
 * PKXDPKGroupProto, carries an int uri, an optional header and one nullable slot per request,
 * response or notify body; the other nested classes model those bodies and the shared GroupInfo
 * and GroupMemberInfo records. Each class with fields follows one cycle: the constructor calls
 * reset to set defaults, writeTo and computeSerializedSize emit the same fields under the same
 * conditions, and mergeFields reads tags until end of input, merging into the current instance.
 * Fields tracked in a hasBits mask are sent once set, even at default values; other scalars and
 * strings are sent only when nonzero or non-empty, and message fields only when non-null. Parsing
 * a received packet starts at PKXDPKGroupProto.parseFrom and descends into nested bodies through
 * readMessage.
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
 * Acts as a namespace: the nested interfaces hold int constants and the nested final classes are
 * the message types, all implicitly public and static because they are members of an interface.
 */
public interface PkxdGroup {

    /**
     * Values for the envelope's uri field. Each nonzero value equals the field number of the
     * like-named body slot in PKXDPKGroupProto; for example kUriPPKGroupSendMsgReq is 24 and
     * sendMsgReq is written as field 24. Both sequences skip 22 and 23.
     * PKXDPKGroupProto.mergeFields keeps a received uri only if it is one of these values.
     */
    public interface PKXDPKGroupUri {
        /**
         * Zero is also the value uri holds after reset, so getUri cannot tell an explicit
         * kUriPPKGroupNone from an absent uri; only the private presence bit records the
         * difference.
         */
        static final int kUriPPKGroupNone = 0;
        static final int kUriPPKGroupCreateGroupReq = 10;
        static final int kUriPPKGroupCreateGroupRes = 11;
        static final int kUriPPKGroupUserJoinReq = 12;
        static final int kUriPPKGroupUserJoinRes = 13;
        static final int kUriPPKGroupUserLeaveReq = 14;
        static final int kUriPPKGroupUserLeaveRes = 15;
        static final int kUriPPKGroupInfoNotify = 16;
        static final int kUriPPKGroupHeartbeatReq = 17;
        static final int kUriPPKGroupHeartbeatRes = 18;
        static final int kUriPPKGroupChangeStatusReq = 19;
        static final int kUriPPKGroupChangeStatusRes = 20;
        static final int kUriPPKGroupEventNotify = 21;
        static final int kUriPPKGroupSendMsgReq = 24;
        static final int kUriPPKGroupSendMsgRes = 25;
        static final int kUriPPKGroupSendMsgNotify = 26;
        static final int kUriPPKGroupInfoNotifyAck = 27;
        static final int kUriPPKGroupInfoNotifyAckRes = 28;
        static final int kUriPPKGroupGetGroupInfoReq = 29;
        static final int kUriPPKGroupGetGroupInfoRes = 30;
    }

    /**
     * Role codes. GroupMemberInfo keeps role as a plain int and its mergeFields stores whatever
     * number arrives, so readers may see values outside this set. ERoleMember is 0, which
     * GroupMemberInfo.writeTo skips, so a member role is never put on the wire and a reader sees 0
     * because the field is absent.
     */
    public interface ERole {
        static final int ERoleMember = 0;
        static final int ERoleCaptain = 1;
    }

    /**
     * Event codes. GroupInfo.event and PPKGroupEventNotify.event are plain ints that mergeFields
     * reads without checking against this set. EEventCreate is 0, and both writeTo methods skip an
     * event of 0, so a create event travels as an absent field and decodes back to 0.
     */
    public interface EEvent {
        static final int EEventCreate = 0;
        static final int EEventDestroy = 1;
        static final int EEventNormal = 2;
        static final int EEventMatching = 3;
        static final int EEventGameIng = 4;
    }

    /**
     * Envelope for one group packet: uri names the body kind, header holds optional shared
     * metadata, and each body type has its own nullable slot. Nothing here ties uri to the slot
     * that is filled or limits the envelope to one slot; writeTo emits every non-null slot, and
     * mergeFields fills whichever slots arrive.
     */
    final class PKXDPKGroupProto extends MessageNano {

        /**
         * Presence mask for uri only; bit 0x1 is set by setUri or by parsing an accepted value and
         * cleared by reset. Message slots need no bit because null already means absent.
         */
        private int hasBits;
        private int uri;
        public KxdCommon.KXDPHeader header;
        public PPKGroupCreateGroupReq createGroupReq;
        public PPKGroupCreateGroupRes createGroupRes;
        public PPKGroupUserJoinReq userJoinReq;
        public PPKGroupUserJoinRes userJoinRes;
        public PPKGroupUserLeaveReq userLeaveReq;
        public PPKGroupUserLeaveRes userLeaveRes;
        public PPKGroupInfoNotify infoNotify;
        public PPKGroupHeartbeatReq heartbeatReq;
        public PPKGroupHeartbeatRes heartbeatRes;
        public PPKGroupChangeStatusReq changeStatusReq;
        public PPKGroupChangeStatusRes changeStatusRes;
        public PPKGroupEventNotify eventNotify;
        public PPKGroupSendMsgReq sendMsgReq;
        public PPKGroupSendMsgRes sendMsgRes;
        public PPKGroupSendMsgNotify sendMsgNotify;
        public PPKGroupInfoNotifyAck infoNotifyAck;
        public PPKGroupInfoNotifyAckRes infoNotifyAckRes;
        public PPKGroupGetGroupInfoReq getGroupInfoReq;
        public PPKGroupGetGroupInfoRes getGroupInfoRes;

        /**
         * Returns 0 both when uri was never set and when it was set to kUriPPKGroupNone.
         */
        public int getUri() {
            return uri;
        }

        /**
         * Sets the presence bit, so writeTo sends field 1 even for 0. There is no range check
         * here, unlike mergeFields, so any int can be sent. A negative value costs 10 bytes after
         * the tag, because an int32 varint is sign-extended to 64 bits.
         */
        public PKXDPKGroupProto setUri(int value) {
            uri = value;
            hasBits |= 0x00000001;
            return this;
        }

        /**
         * After reset a fresh envelope has no uri and no slots, so it serializes to zero bytes.
         */
        public PKXDPKGroupProto() {
            reset();
        }

        /**
         * Clears the mask and drops every body reference without touching the old objects, which
         * stay valid for anyone still holding them. Setting cachedSize to -1 marks the cached size
         * stale so the next getSerializedSize recomputes it. Call this before reusing an instance
         * for another packet, because mergeFields merges into existing state instead of replacing
         * it.
         */
        public PKXDPKGroupProto reset() {
            hasBits = 0;
            uri = 0;
            header = null;
            createGroupReq = null;
            createGroupRes = null;
            userJoinReq = null;
            userJoinRes = null;
            userLeaveReq = null;
            userLeaveRes = null;
            infoNotify = null;
            heartbeatReq = null;
            heartbeatRes = null;
            changeStatusReq = null;
            changeStatusRes = null;
            eventNotify = null;
            sendMsgReq = null;
            sendMsgRes = null;
            sendMsgNotify = null;
            infoNotifyAck = null;
            infoNotifyAckRes = null;
            getGroupInfoReq = null;
            getGroupInfoRes = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields in ascending field-number order. Each body slot goes out as a
         * length-delimited nested message whose length prefix is taken from that body's own
         * serialized size. The conditions here must match computeSerializedSize case by case, or
         * any parent that frames this message by that size would get a wrong length prefix.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Tested through the mask rather than uri != 0, so an explicitly set kUriPPKGroupNone
            // still reaches the wire as two bytes, tag 8 and value 0.
            if ((hasBits & 0x00000001) != 0) {
                output.writeInt32(1, uri);
            }
            // Field 2 is the header; the body slots start at field 10, leaving fields 3 to 9
            // unused here and in mergeFields.
            if (header != null) {
                output.writeMessage(2, header);
            }
            if (createGroupReq != null) {
                output.writeMessage(10, createGroupReq);
            }
            if (createGroupRes != null) {
                output.writeMessage(11, createGroupRes);
            }
            if (userJoinReq != null) {
                output.writeMessage(12, userJoinReq);
            }
            if (userJoinRes != null) {
                output.writeMessage(13, userJoinRes);
            }
            if (userLeaveReq != null) {
                output.writeMessage(14, userLeaveReq);
            }
            if (userLeaveRes != null) {
                output.writeMessage(15, userLeaveRes);
            }
            if (infoNotify != null) {
                output.writeMessage(16, infoNotify);
            }
            if (heartbeatReq != null) {
                output.writeMessage(17, heartbeatReq);
            }
            if (heartbeatRes != null) {
                output.writeMessage(18, heartbeatRes);
            }
            if (changeStatusReq != null) {
                output.writeMessage(19, changeStatusReq);
            }
            if (changeStatusRes != null) {
                output.writeMessage(20, changeStatusRes);
            }
            if (eventNotify != null) {
                output.writeMessage(21, eventNotify);
            }
            // Field numbers jump from 21 to 24 here, the same gap that PKXDPKGroupUri has between
            // kUriPPKGroupEventNotify and kUriPPKGroupSendMsgReq.
            if (sendMsgReq != null) {
                output.writeMessage(24, sendMsgReq);
            }
            if (sendMsgRes != null) {
                output.writeMessage(25, sendMsgRes);
            }
            if (sendMsgNotify != null) {
                output.writeMessage(26, sendMsgNotify);
            }
            if (infoNotifyAck != null) {
                output.writeMessage(27, infoNotifyAck);
            }
            if (infoNotifyAckRes != null) {
                output.writeMessage(28, infoNotifyAckRes);
            }
            if (getGroupInfoReq != null) {
                output.writeMessage(29, getGroupInfoReq);
            }
            if (getGroupInfoRes != null) {
                output.writeMessage(30, getGroupInfoRes);
            }
            // Kept after all fields; the plain MessageNano base version adds no bytes.
            super.writeTo(output);
        }

        /**
         * Sums the tag-plus-value size of each field that writeTo would emit, under identical
         * conditions. With only uri set to 10 the result is 2: one tag byte for field 1 and one
         * varint byte for 10. Each non-null slot adds its tag bytes, its length varint and the
         * slot's own size.
         */
        @Override
        protected int computeSerializedSize() {
            // The plain MessageNano base returns 0, so the total comes from the fields below
            // alone.
            int size = super.computeSerializedSize();
            if ((hasBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, uri);
            }
            if (header != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, header);
            }
            if (createGroupReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(10, createGroupReq);
            }
            if (createGroupRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(11, createGroupRes);
            }
            if (userJoinReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(12, userJoinReq);
            }
            if (userJoinRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(13, userJoinRes);
            }
            if (userLeaveReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(14, userLeaveReq);
            }
            if (userLeaveRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(15, userLeaveRes);
            }
            if (infoNotify != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(16, infoNotify);
            }
            if (heartbeatReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(17, heartbeatReq);
            }
            if (heartbeatRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(18, heartbeatRes);
            }
            if (changeStatusReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(19, changeStatusReq);
            }
            if (changeStatusRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(20, changeStatusRes);
            }
            if (eventNotify != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(21, eventNotify);
            }
            if (sendMsgReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(24, sendMsgReq);
            }
            if (sendMsgRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(25, sendMsgRes);
            }
            if (sendMsgNotify != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(26, sendMsgNotify);
            }
            if (infoNotifyAck != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(27, infoNotifyAck);
            }
            if (infoNotifyAckRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(28, infoNotifyAckRes);
            }
            if (getGroupInfoReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(29, getGroupInfoReq);
            }
            if (getGroupInfoRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(30, getGroupInfoRes);
            }
            return size;
        }

        /**
         * Delegates to mergeFields, which returns this concrete type, so callers inside this code
         * can chain on the result without a cast.
         */
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        /**
         * Loops over tags until a 0 tag and dispatches on the whole tag value, which is the field
         * number times 8 plus the wire type. Examples: uri is field 1 varint, tag 8; header is
         * field 2 length-delimited, 2*8+2 = 18; createGroupReq is field 10, 10*8+2 = 82;
         * getGroupInfoRes is field 30, 30*8+2 = 242. A known field number arriving with a
         * different wire type matches no case and is skipped as unknown.
         */
        public PKXDPKGroupProto mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // readTag returns 0 once the input or the current nested-message limit is used up,
                // which is the usual way out of the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // parseUnknownField skips the field's payload and returns false only for
                        // an end-group tag, which also ends this message. Skipped bytes are not
                        // kept anywhere, so writing the instance back out drops them.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        // The raw number is read into a local first so it can be checked before
                        // uri or the mask is touched.
                        int value = input.readInt32();
                        // unknown uri values are ignored
                        switch (value) {
                            case PKXDPKGroupUri.kUriPPKGroupNone:
                            case PKXDPKGroupUri.kUriPPKGroupCreateGroupReq:
                            case PKXDPKGroupUri.kUriPPKGroupCreateGroupRes:
                            case PKXDPKGroupUri.kUriPPKGroupUserJoinReq:
                            case PKXDPKGroupUri.kUriPPKGroupUserJoinRes:
                            case PKXDPKGroupUri.kUriPPKGroupUserLeaveReq:
                            case PKXDPKGroupUri.kUriPPKGroupUserLeaveRes:
                            case PKXDPKGroupUri.kUriPPKGroupInfoNotify:
                            case PKXDPKGroupUri.kUriPPKGroupHeartbeatReq:
                            case PKXDPKGroupUri.kUriPPKGroupHeartbeatRes:
                            case PKXDPKGroupUri.kUriPPKGroupChangeStatusReq:
                            case PKXDPKGroupUri.kUriPPKGroupChangeStatusRes:
                            case PKXDPKGroupUri.kUriPPKGroupEventNotify:
                            case PKXDPKGroupUri.kUriPPKGroupSendMsgReq:
                            case PKXDPKGroupUri.kUriPPKGroupSendMsgRes:
                            case PKXDPKGroupUri.kUriPPKGroupSendMsgNotify:
                            case PKXDPKGroupUri.kUriPPKGroupInfoNotifyAck:
                            case PKXDPKGroupUri.kUriPPKGroupInfoNotifyAckRes:
                            case PKXDPKGroupUri.kUriPPKGroupGetGroupInfoReq:
                            case PKXDPKGroupUri.kUriPPKGroupGetGroupInfoRes:
                                // A value listed above sets uri and its bit; a value not listed
                                // falls to the default branch and leaves any uri parsed earlier,
                                // and its bit, as they were.
                                uri = value;
                                hasBits |= 0x00000001;
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                    case 18: {
                        // An existing header is reused so a second field 2 merges into the first,
                        // following protobuf merge rules for singular message fields, instead of
                        // replacing it.
                        if (header == null) {
                            header = new KxdCommon.KXDPHeader();
                        }
                        // readMessage reads a length prefix, narrows the input to that many bytes,
                        // runs the header's mergeFrom and then restores the outer limit; a body
                        // that ends on an end-group tag instead of its limit causes an exception
                        // there.
                        input.readMessage(header);
                        break;
                    }
                    case 82: {
                        // Same create-if-null-then-merge pattern as header; each body slot below
                        // repeats it on its own tag.
                        if (createGroupReq == null) {
                            createGroupReq = new PPKGroupCreateGroupReq();
                        }
                        input.readMessage(createGroupReq);
                        break;
                    }
                    case 90: {
                        if (createGroupRes == null) {
                            createGroupRes = new PPKGroupCreateGroupRes();
                        }
                        input.readMessage(createGroupRes);
                        break;
                    }
                    case 98: {
                        if (userJoinReq == null) {
                            userJoinReq = new PPKGroupUserJoinReq();
                        }
                        input.readMessage(userJoinReq);
                        break;
                    }
                    case 106: {
                        if (userJoinRes == null) {
                            userJoinRes = new PPKGroupUserJoinRes();
                        }
                        input.readMessage(userJoinRes);
                        break;
                    }
                    case 114: {
                        if (userLeaveReq == null) {
                            userLeaveReq = new PPKGroupUserLeaveReq();
                        }
                        input.readMessage(userLeaveReq);
                        break;
                    }
                    case 122: {
                        if (userLeaveRes == null) {
                            userLeaveRes = new PPKGroupUserLeaveRes();
                        }
                        input.readMessage(userLeaveRes);
                        break;
                    }
                    // Field 16 needs a two-byte tag varint because 16*8+2 = 130 is above 127;
                    // every tag from here on is two bytes on the wire.
                    case 130: {
                        if (infoNotify == null) {
                            infoNotify = new PPKGroupInfoNotify();
                        }
                        input.readMessage(infoNotify);
                        break;
                    }
                    case 138: {
                        if (heartbeatReq == null) {
                            heartbeatReq = new PPKGroupHeartbeatReq();
                        }
                        input.readMessage(heartbeatReq);
                        break;
                    }
                    case 146: {
                        if (heartbeatRes == null) {
                            heartbeatRes = new PPKGroupHeartbeatRes();
                        }
                        input.readMessage(heartbeatRes);
                        break;
                    }
                    case 154: {
                        if (changeStatusReq == null) {
                            changeStatusReq = new PPKGroupChangeStatusReq();
                        }
                        input.readMessage(changeStatusReq);
                        break;
                    }
                    case 162: {
                        if (changeStatusRes == null) {
                            changeStatusRes = new PPKGroupChangeStatusRes();
                        }
                        input.readMessage(changeStatusRes);
                        break;
                    }
                    case 170: {
                        if (eventNotify == null) {
                            eventNotify = new PPKGroupEventNotify();
                        }
                        input.readMessage(eventNotify);
                        break;
                    }
                    // Field 24: 24*8+2 = 194. Tags 178 and 186, for fields 22 and 23, have no case
                    // and are skipped by the default branch.
                    case 194: {
                        if (sendMsgReq == null) {
                            sendMsgReq = new PPKGroupSendMsgReq();
                        }
                        input.readMessage(sendMsgReq);
                        break;
                    }
                    case 202: {
                        if (sendMsgRes == null) {
                            sendMsgRes = new PPKGroupSendMsgRes();
                        }
                        input.readMessage(sendMsgRes);
                        break;
                    }
                    case 210: {
                        if (sendMsgNotify == null) {
                            sendMsgNotify = new PPKGroupSendMsgNotify();
                        }
                        input.readMessage(sendMsgNotify);
                        break;
                    }
                    case 218: {
                        if (infoNotifyAck == null) {
                            infoNotifyAck = new PPKGroupInfoNotifyAck();
                        }
                        input.readMessage(infoNotifyAck);
                        break;
                    }
                    case 226: {
                        if (infoNotifyAckRes == null) {
                            infoNotifyAckRes = new PPKGroupInfoNotifyAckRes();
                        }
                        input.readMessage(infoNotifyAckRes);
                        break;
                    }
                    case 234: {
                        if (getGroupInfoReq == null) {
                            getGroupInfoReq = new PPKGroupGetGroupInfoReq();
                        }
                        input.readMessage(getGroupInfoReq);
                        break;
                    }
                    case 242: {
                        if (getGroupInfoRes == null) {
                            getGroupInfoRes = new PPKGroupGetGroupInfoRes();
                        }
                        input.readMessage(getGroupInfoRes);
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a new envelope, so earlier state is never merged in.
         * Malformed or truncated input surfaces as InvalidProtocolBufferNanoException. An
         * end-group tag that stops mergeFields before the end of the array also fails, because the
         * library then checks that the last tag read was 0.
         */
        public static PKXDPKGroupProto parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PKXDPKGroupProto(), data);
        }
    }

    /**
     * Body for envelope field 10. groupName uses a presence bit and gameId does not, so an empty
     * groupName passed to setGroupName is still sent, while an empty gameId is never sent.
     */
    final class PPKGroupCreateGroupReq extends MessageNano {

        /**
         * Bit 0x1 marks groupName as set.
         */
        private int hasBits;
        private String groupName;

        /**
         * Rejects null up front, before the field or the mask change, and sets the presence bit on
         * success; calling it again overwrites the name and leaves the bit set.
         */
        public PPKGroupCreateGroupReq setGroupName(String value) {
            if (value == null) {
                throw new java.lang.NullPointerException();
            }
            groupName = value;
            hasBits |= 0x00000001;
            return this;
        }
        // optional string gameId = 2;
        private String gameId = "";
        public String getGameId() {
            return gameId;
        }
        /**
         * Leaves hasBits alone; whether gameId is sent depends on its content, so passing "" is
         * the same as never setting it.
         */
        public PPKGroupCreateGroupReq setGameId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            gameId = value;
            return this;
        }


        public PPKGroupCreateGroupReq() {
            reset();
        }

        /**
         * groupName and gameId both become "", which keeps the equals checks in writeTo free of
         * null: the setters reject null and readString never returns it.
         */
        public PPKGroupCreateGroupReq reset() {
            hasBits = 0;
            groupName = "";
            gameId = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Field 1 with a set bit costs one tag byte, a length varint and the UTF-8 bytes; a
            // set but empty name is two bytes, tag 10 and length 0.
            if ((hasBits & 0x00000001) != 0) {
                output.writeString(1, groupName);
            }
            // Checks content, not a bit, matching setGameId and mergeFields, which never record
            // presence for gameId.
            if (!gameId.equals("")) {
                output.writeString(2, gameId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((hasBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(1, groupName);
            }
            if (!gameId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, gameId);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        /**
         * Field 1 arrives as tag 10 (1*8+2) and field 2 as tag 18 (2*8+2). The order of the cases
         * in the switch has no effect on which one matches.
         */
        public PPKGroupCreateGroupReq mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 18: {
                        // Reading gameId sets no bit, consistent with writeTo deciding on content
                        // alone; a received empty string is therefore not written back.
                        gameId = input.readString();
                        break;
                    }
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        // A repeated field 1 overwrites the earlier string, so the last value on
                        // the wire wins, and the bit stays set.
                        groupName = input.readString();
                        hasBits |= 0x00000001;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Body for envelope field 11: an optional nested GroupInfo, errorMsg and serial tracked by
     * bits 0x1 and 0x2, and token and heartbeatInterval sent only when they hold a non-default
     * value.
     */
    final class PPKGroupCreateGroupRes extends MessageNano {

        private int hasBits;
        /**
         * Null when no field 1 has been read; callers must check before use.
         */
        public GroupInfo groupInfo;
        private String errorMsg;
        private long serial;

        /**
         * Returns "" when no errorMsg arrived, which callers cannot tell from an empty string that
         * was sent, since the presence bit is private.
         */
        public String getErrorMsg() {
            return errorMsg;
        }

        /**
         * Returns 0 when field 3 was absent; a received 0 sets bit 0x2 but reads the same.
         */
        public long getSerial() {
            return serial;
        }
        // optional string token = 4;
        private String token = "";
        public String getToken() {
            return token;
        }
        /**
         * Sets no bit; "" is treated as absent by writeTo.
         */
        public PPKGroupCreateGroupRes setToken(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            token = value;
            return this;
        }

        // optional int64 heartbeatInterval = 5;
        private long heartbeatInterval = 0L;
        public long getHeartbeatInterval() {
            return heartbeatInterval;
        }
        /**
         * 0 is treated as absent: writeTo skips it, so a reader gets 0 whether the sender chose 0
         * or set nothing.
         */
        public PPKGroupCreateGroupRes setHeartbeatInterval(long value) {
            heartbeatInterval = value;
            return this;
        }


        public PPKGroupCreateGroupRes() {
            reset();
        }

        /**
         * groupInfo is dropped to null rather than reset in place, so an object handed out earlier
         * is not cleared.
         */
        public PPKGroupCreateGroupRes reset() {
            hasBits = 0;
            groupInfo = null;
            errorMsg = "";
            serial = 0L;
            token = "";
            heartbeatInterval = 0L;
            cachedSize = -1;
            return this;
        }

        /**
         * Emits fields 1 to 5 in order; fields 1 to 3 follow presence and fields 4 and 5 follow
         * value, and computeSerializedSize applies the same tests.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (groupInfo != null) {
                output.writeMessage(1, groupInfo);
            }
            if ((hasBits & 0x00000001) != 0) {
                output.writeString(2, errorMsg);
            }
            if ((hasBits & 0x00000002) != 0) {
                output.writeInt64(3, serial);
            }
            if (!token.equals("")) {
                output.writeString(4, token);
            }
            // An int64 varint of a positive interval takes one byte per 7 bits; for example 30000
            // needs three bytes after the tag.
            if (heartbeatInterval != 0L) {
                output.writeInt64(5, heartbeatInterval);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (groupInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, groupInfo);
            }
            if ((hasBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(2, errorMsg);
            }
            if ((hasBits & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, serial);
            }
            if (!token.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, token);
            }
            if (heartbeatInterval != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, heartbeatInterval);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        /**
         * Tags handled: 10 groupInfo (1*8+2), 18 errorMsg (2*8+2), 24 serial (3*8+0), 34 token
         * (4*8+2) and 40 heartbeatInterval (5*8+0). Any other tag is skipped.
         */
        public PPKGroupCreateGroupRes mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 34: {
                        token = input.readString();
                        break;
                    }
                    case 40: {
                        // No bit is set, so a received 0 is indistinguishable from an absent field
                        // and is not written back.
                        heartbeatInterval = input.readInt64();
                        break;
                    }
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        // An existing groupInfo is merged into, so a repeated field 1 adds to the
                        // same object, and repeated members accumulate in it.
                        if (groupInfo == null) {
                            groupInfo = new GroupInfo();
                        }
                        input.readMessage(groupInfo);
                        break;
                    }
                    case 18: {
                        errorMsg = input.readString();
                        hasBits |= 0x00000001;
                        break;
                    }
                    case 24: {
                        serial = input.readInt64();
                        // Bit 0x2 is set even for 0, so a received serial of 0 is written back
                        // out.
                        hasBits |= 0x00000002;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Group record shared by PPKGroupCreateGroupRes, PPKGroupInfoNotify and
     * PPKGroupGetGroupInfoRes. It holds four fields with presence bits, a repeated members list,
     * and gameId, groupId and event, which are sent only when they differ from "" or 0.
     */
    final class GroupInfo extends MessageNano {

        /**
         * Bits: 0x1 groupName, 0x2 description, 0x4 createTime, 0x8 memberLimit. The remaining
         * fields have no bit.
         */
        private int hasBits;
        private String groupName;
        private String description;
        /**
         * Public array; after reset it is the shared zero-length array, not null. Code that sets
         * it may use null or null entries, which writeTo and computeSerializedSize both skip.
         */
        public GroupMemberInfo[] members;
        private long createTime;
        private long memberLimit;

        public String getGroupName() {
            return groupName;
        }

        public String getDescription() {
            return description;
        }

        public long getCreateTime() {
            return createTime;
        }

        public long getMemberLimit() {
            return memberLimit;
        }
        // optional string gameId = 6;
        private String gameId = "";
        /**
         * Returns "" both when field 6 was absent and when it was sent empty, since no presence is
         * recorded.
         */
        public String getGameId() {
            return gameId;
        }
        public GroupInfo setGameId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            gameId = value;
            return this;
        }

        // optional string groupId = 7;
        private String groupId = "";
        public String getGroupId() {
            return groupId;
        }
        public GroupInfo setGroupId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            groupId = value;
            return this;
        }

        // optional int32 event = 8;
        private int event = 0;
        public int getEvent() {
            return event;
        }
        /**
         * 0 is the value skipped by writeTo, and it is also EEventCreate.
         */
        public GroupInfo setEvent(int value) {
            event = value;
            return this;
        }


        public GroupInfo() {
            reset();
        }

        /**
         * members gets the shared empty array, so a reset GroupInfo allocates no array until a
         * member arrives through mergeFields or is assigned.
         */
        public GroupInfo reset() {
            hasBits = 0;
            groupName = "";
            description = "";
            members = GroupMemberInfo.emptyArray();
            createTime = 0L;
            memberLimit = 0L;
            gameId = "";
            groupId = "";
            event = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((hasBits & 0x00000001) != 0) {
                output.writeString(1, groupName);
            }
            if ((hasBits & 0x00000002) != 0) {
                output.writeString(2, description);
            }
            // Each member goes out as a separate field-3 record, not packed, so n members cost n
            // tags, n length prefixes and their bodies.
            if (members != null && members.length > 0) {
                for (int i = 0; i < members.length; i++) {
                    GroupMemberInfo element = members[i];
                    // Null entries are skipped here and in computeSerializedSize alike, which
                    // keeps the length prefix computed by a parent in step with the bytes written.
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            if ((hasBits & 0x00000004) != 0) {
                output.writeInt64(4, createTime);
            }
            if ((hasBits & 0x00000008) != 0) {
                output.writeInt64(5, memberLimit);
            }
            // gameId, groupId and event use value checks instead of bits: "" and 0 are never
            // written.
            if (!gameId.equals("")) {
                output.writeString(6, gameId);
            }
            if (!groupId.equals("")) {
                output.writeString(7, groupId);
            }
            if (event != 0) {
                output.writeInt32(8, event);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((hasBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(1, groupName);
            }
            if ((hasBits & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(2, description);
            }
            // Must stay parallel with the loop in writeTo, including the null-element skip, or the
            // size would not match the output.
            if (members != null && members.length > 0) {
                for (int i = 0; i < members.length; i++) {
                    GroupMemberInfo element = members[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            if ((hasBits & 0x00000004) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, createTime);
            }
            if ((hasBits & 0x00000008) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, memberLimit);
            }
            if (!gameId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, gameId);
            }
            if (!groupId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, groupId);
            }
            if (event != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, event);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        /**
         * Tags handled: 10 groupName, 18 description, 26 members (3*8+2), 32 createTime (4*8+0),
         * 40 memberLimit (5*8+0), 50 gameId (6*8+2), 58 groupId (7*8+2) and 64 event (8*8+0).
         */
        public GroupInfo mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 50: {
                        gameId = input.readString();
                        break;
                    }
                    case 58: {
                        groupId = input.readString();
                        break;
                    }
                    case 64: {
                        // Stored without checking against EEvent; any int32, including negative
                        // numbers, is kept.
                        event = input.readInt32();
                        break;
                    }
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        groupName = input.readString();
                        hasBits |= 0x00000001;
                        break;
                    }
                    case 18: {
                        description = input.readString();
                        hasBits |= 0x00000002;
                        break;
                    }
                    case 26: {
                        // Counts how many field-3 records follow back to back, starting with the
                        // one whose tag was just read, then rewinds the input so nothing is
                        // consumed by the count. The result is at least 1.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        // Incoming members are appended after any already present, so merging two
                        // messages accumulates both lists rather than replacing one.
                        int i = members == null ? 0 : members.length;
                        // Allocates once for the whole run of records instead of growing per
                        // element.
                        GroupMemberInfo[] newArray = new GroupMemberInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(members, 0, newArray, 0, i);
                        }
                        // Every element but the last is followed by readTag, which the count
                        // guarantees returns 26 again; the last one is read after the loop so the
                        // outer loop's readTag sees the next field. Example: 2 existing members
                        // and 3 incoming records give length 5, slots 0 and 1 copied, the loop
                        // fills 2 and 3, and slot 4 is read below.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new GroupMemberInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new GroupMemberInfo();
                        input.readMessage(newArray[i]);
                        // members is replaced only after every record has been read, so an
                        // exception midway leaves the previous array untouched.
                        members = newArray;
                        break;
                    }
                    case 32: {
                        // createTime and memberLimit set bits 0x4 and 0x8, so a received 0 is
                        // written back out.
                        createTime = input.readInt64();
                        hasBits |= 0x00000004;
                        break;
                    }
                    case 40: {
                        memberLimit = input.readInt64();
                        hasBits |= 0x00000008;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Member record: userId and joinTime tracked by bits 0x1 and 0x2, and role, which is sent only
     * when nonzero.
     */
    final class GroupMemberInfo extends MessageNano {

        /**
         * Volatile so the unlocked first check in emptyArray sees a fully built array once another
         * thread has published it.
         */
        private static volatile GroupMemberInfo[] _emptyArray;
        private int hasBits;
        private long userId;
        private long joinTime;

        /**
         * Double-checked lazy creation: after the first call the volatile read returns without
         * locking, and the library's shared LAZY_INIT_LOCK keeps racing threads from creating two
         * arrays. The array has length zero, so every GroupInfo can share it safely.
         */
        public static GroupMemberInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupMemberInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Returns 0 when field 1 was absent; presence is tracked only in the private mask.
         */
        public long getUserId() {
            return userId;
        }

        public long getJoinTime() {
            return joinTime;
        }
        // optional int32 role = 3;
        private int role = 0;
        public int getRole() {
            return role;
        }
        /**
         * Sets no bit; a role of 0, ERoleMember, is not sent and decodes back to 0 because it is
         * absent.
         */
        public GroupMemberInfo setRole(int value) {
            role = value;
            return this;
        }


        public GroupMemberInfo() {
            reset();
        }

        /**
         * Every field returns to 0, so a reset member writes nothing.
         */
        public GroupMemberInfo reset() {
            hasBits = 0;
            userId = 0L;
            joinTime = 0L;
            role = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // userId and joinTime are sent whenever their bit is set, even at 0; there are no
            // setters, so the bits come only from parsing.
            if ((hasBits & 0x00000001) != 0) {
                output.writeInt64(1, userId);
            }
            if ((hasBits & 0x00000002) != 0) {
                output.writeInt64(2, joinTime);
            }
            if (role != 0) {
                output.writeInt32(3, role);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((hasBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, userId);
            }
            if ((hasBits & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, joinTime);
            }
            if (role != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, role);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        /**
         * Tags handled: 8 userId (1*8+0), 16 joinTime (2*8+0) and 24 role (3*8+0); all three are
         * varints.
         */
        public GroupMemberInfo mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 24: {
                        // Stored as received, without checking against ERole.
                        role = input.readInt32();
                        break;
                    }
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        userId = input.readInt64();
                        hasBits |= 0x00000001;
                        break;
                    }
                    case 16: {
                        joinTime = input.readInt64();
                        hasBits |= 0x00000002;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Body for envelope field 12, holding only a groupId with a presence bit; without a setGroupId
     * call it serializes to zero bytes.
     */
    final class PPKGroupUserJoinReq extends MessageNano {

        private int hasBits;
        private String groupId;

        /**
         * Rejects null before any state changes, then records presence so even an empty id is sent
         * as tag 10 with length 0.
         */
        public PPKGroupUserJoinReq setGroupId(String value) {
            if (value == null) {
                throw new java.lang.NullPointerException();
            }
            groupId = value;
            hasBits |= 0x00000001;
            return this;
        }

        public PPKGroupUserJoinReq() {
            reset();
        }

        public PPKGroupUserJoinReq reset() {
            hasBits = 0;
            groupId = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Skipped entirely while the bit is clear, which is the state reset leaves.
            if ((hasBits & 0x00000001) != 0) {
                output.writeString(1, groupId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((hasBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(1, groupId);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        /**
         * Only tag 10 (field 1, length-delimited) is recognised; any other tag is skipped and ends
         * nothing except on an end-group tag.
         */
        public PPKGroupUserJoinReq mergeFields(CodedInputByteBufferNano input) throws IOException {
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
                    case 10: {
                        groupId = input.readString();
                        hasBits |= 0x00000001;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Body for envelope field 13: groupId, nickname and joinTime carry presence bits 0x1, 0x2 and
     * 0x4, while token and heartbeatInterval are sent only when non-default.
     */
    final class PPKGroupUserJoinRes extends MessageNano {

        private int hasBits;
        private String groupId;
        private String nickname;
        private long joinTime;

        public String getGroupId() {
            return groupId;
        }

        public String getNickname() {
            return nickname;
        }

        /**
         * Returns 0 when field 3 was absent; a received 0 still sets bit 0x4.
         */
        public long getJoinTime() {
            return joinTime;
        }
        // optional string token = 4;
        private String token = "";
        public String getToken() {
            return token;
        }
        /**
         * Sets no bit; writeTo drops an empty token.
         */
        public PPKGroupUserJoinRes setToken(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            token = value;
            return this;
        }

        // optional int64 heartbeatInterval = 5;
        private long heartbeatInterval = 0L;
        public long getHeartbeatInterval() {
            return heartbeatInterval;
        }
        /**
         * A value of 0 is not written, so it decodes as absent.
         */
        public PPKGroupUserJoinRes setHeartbeatInterval(long value) {
            heartbeatInterval = value;
            return this;
        }


        public PPKGroupUserJoinRes() {
            reset();
        }

        /**
         * All five fields go back to "" or 0 and the mask to 0, so nothing is written until a
         * field is parsed or set.
         */
        public PPKGroupUserJoinRes reset() {
            hasBits = 0;
            groupId = "";
            nickname = "";
            joinTime = 0L;
            token = "";
            heartbeatInterval = 0L;
            cachedSize = -1;
            return this;
        }

        /**
         * Fields 1 to 5 are written in order; computeSerializedSize must use the same five
         * conditions.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((hasBits & 0x00000001) != 0) {
                output.writeString(1, groupId);
            }
            if ((hasBits & 0x00000002) != 0) {
                output.writeString(2, nickname);
            }
            if ((hasBits & 0x00000004) != 0) {
                output.writeInt64(3, joinTime);
            }
            if (!token.equals("")) {
                output.writeString(4, token);
            }
            if (heartbeatInterval != 0L) {
                output.writeInt64(5, heartbeatInterval);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((hasBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(1, groupId);
            }
            if ((hasBits & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(2, nickname);
            }
            if ((hasBits & 0x00000004) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, joinTime);
            }
            if (!token.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, token);
            }
            if (heartbeatInterval != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, heartbeatInterval);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        /**
         * Tags handled: 10 groupId, 18 nickname, 24 joinTime (3*8+0), 34 token (4*8+2) and 40
         * heartbeatInterval (5*8+0).
         */
        public PPKGroupUserJoinRes mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 34: {
                        token = input.readString();
                        break;
                    }
                    case 40: {
                        heartbeatInterval = input.readInt64();
                        break;
                    }
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        // A repeated field 1 overwrites the earlier value; the last one wins.
                        groupId = input.readString();
                        hasBits |= 0x00000001;
                        break;
                    }
                    case 18: {
                        nickname = input.readString();
                        hasBits |= 0x00000002;
                        break;
                    }
                    case 24: {
                        joinTime = input.readInt64();
                        hasBits |= 0x00000004;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Body for envelope field 14 with a single groupId under presence bit 0x1, laid out the same
     * way as PPKGroupUserJoinReq.
     */
    final class PPKGroupUserLeaveReq extends MessageNano {

        private int hasBits;
        private String groupId;

        /**
         * Rejects null; on success sets bit 0x1 so the id is always written afterwards, even when
         * empty.
         */
        public PPKGroupUserLeaveReq setGroupId(String value) {
            if (value == null) {
                throw new java.lang.NullPointerException();
            }
            groupId = value;
            hasBits |= 0x00000001;
            return this;
        }

        public PPKGroupUserLeaveReq() {
            reset();
        }

        public PPKGroupUserLeaveReq reset() {
            hasBits = 0;
            groupId = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((hasBits & 0x00000001) != 0) {
                output.writeString(1, groupId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((hasBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(1, groupId);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        /**
         * Recognises tag 10 only; everything else is skipped.
         */
        public PPKGroupUserLeaveReq mergeFields(CodedInputByteBufferNano input) throws IOException {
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
                    case 10: {
                        groupId = input.readString();
                        hasBits |= 0x00000001;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Body for envelope field 15 with no fields. It inherits writeTo and computeSerializedSize
     * from MessageNano, which write nothing and return 0, so a non-null userLeaveRes costs the
     * envelope two bytes: tag 122 and length 0.
     */
    final class PPKGroupUserLeaveRes extends MessageNano {

        public PPKGroupUserLeaveRes() {
            reset();
        }

        /**
         * Only cachedSize needs clearing, since there is no field state.
         */
        public PPKGroupUserLeaveRes reset() {
            cachedSize = -1;
            return this;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        /**
         * Returns on a 0 tag or an end-group tag; every other field is skipped and discarded.
         */
        public PPKGroupUserLeaveRes mergeFields(CodedInputByteBufferNano input) throws IOException {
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
    }

    /**
     * Body for envelope field 17, a single groupId under presence bit 0x1.
     */
    final class PPKGroupHeartbeatReq extends MessageNano {

        private int hasBits;
        private String groupId;

        /**
         * Rejects null; sets bit 0x1 so an empty id is still sent as two bytes.
         */
        public PPKGroupHeartbeatReq setGroupId(String value) {
            if (value == null) {
                throw new java.lang.NullPointerException();
            }
            groupId = value;
            hasBits |= 0x00000001;
            return this;
        }

        public PPKGroupHeartbeatReq() {
            reset();
        }

        public PPKGroupHeartbeatReq reset() {
            hasBits = 0;
            groupId = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((hasBits & 0x00000001) != 0) {
                output.writeString(1, groupId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((hasBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(1, groupId);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        /**
         * Tag 10 is the only field read; others are skipped.
         */
        public PPKGroupHeartbeatReq mergeFields(CodedInputByteBufferNano input) throws IOException {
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
                    case 10: {
                        groupId = input.readString();
                        hasBits |= 0x00000001;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Body for envelope field 18. Both fields carry presence bits and the class has no setters, so
     * instances get values only by parsing; after parsing, writeTo re-emits alive even when it is
     * false.
     */
    final class PPKGroupHeartbeatRes extends MessageNano {

        private int hasBits;
        private String message;
        private boolean alive;

        public PPKGroupHeartbeatRes() {
            reset();
        }

        /**
         * message becomes "" and alive false; with the mask cleared, nothing is written.
         */
        public PPKGroupHeartbeatRes reset() {
            hasBits = 0;
            message = "";
            alive = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((hasBits & 0x00000001) != 0) {
                output.writeString(1, message);
            }
            // A bool costs two bytes with its tag: tag 16 and one byte for 0 or 1.
            if ((hasBits & 0x00000002) != 0) {
                output.writeBool(2, alive);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((hasBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(1, message);
            }
            if ((hasBits & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, alive);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        /**
         * Tags handled: 10 message (1*8+2) and 16 alive (2*8+0).
         */
        public PPKGroupHeartbeatRes mergeFields(CodedInputByteBufferNano input) throws IOException {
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
                    case 10: {
                        message = input.readString();
                        hasBits |= 0x00000001;
                        break;
                    }
                    case 16: {
                        alive = input.readBool();
                        hasBits |= 0x00000002;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Body for envelope field 19: groupId and status, each with its own presence bit.
     */
    final class PPKGroupChangeStatusReq extends MessageNano {

        private int hasBits;
        private String groupId;
        private long status;

        /**
         * Rejects null before changing state; sets bit 0x1.
         */
        public PPKGroupChangeStatusReq setGroupId(String value) {
            if (value == null) {
                throw new java.lang.NullPointerException();
            }
            groupId = value;
            hasBits |= 0x00000001;
            return this;
        }

        /**
         * Sets bit 0x2, so a status of 0 is still sent, as two bytes: tag 16 and value 0.
         */
        public PPKGroupChangeStatusReq setStatus(long value) {
            status = value;
            hasBits |= 0x00000002;
            return this;
        }

        public PPKGroupChangeStatusReq() {
            reset();
        }

        /**
         * Both bits clear, so a fresh request writes nothing until its setters are called.
         */
        public PPKGroupChangeStatusReq reset() {
            hasBits = 0;
            groupId = "";
            status = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((hasBits & 0x00000001) != 0) {
                output.writeString(1, groupId);
            }
            if ((hasBits & 0x00000002) != 0) {
                output.writeInt64(2, status);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((hasBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(1, groupId);
            }
            if ((hasBits & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, status);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        /**
         * Tags handled: 10 groupId and 16 status (2*8+0).
         */
        public PPKGroupChangeStatusReq mergeFields(CodedInputByteBufferNano input) throws IOException {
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
                    case 10: {
                        groupId = input.readString();
                        hasBits |= 0x00000001;
                        break;
                    }
                    case 16: {
                        status = input.readInt64();
                        hasBits |= 0x00000002;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Body for envelope field 20 holding a single int64 status under presence bit 0x1; it has no
     * setter, so values come only from parsing.
     */
    final class PPKGroupChangeStatusRes extends MessageNano {

        private int hasBits;
        private long status;

        /**
         * Returns 0 both when status was absent and when 0 was received.
         */
        public long getStatus() {
            return status;
        }

        public PPKGroupChangeStatusRes() {
            reset();
        }

        public PPKGroupChangeStatusRes reset() {
            hasBits = 0;
            status = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((hasBits & 0x00000001) != 0) {
                output.writeInt64(1, status);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((hasBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, status);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        /**
         * Tag 8 is field 1 as a varint; other tags are skipped.
         */
        public PPKGroupChangeStatusRes mergeFields(CodedInputByteBufferNano input) throws IOException {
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
                    case 8: {
                        status = input.readInt64();
                        hasBits |= 0x00000001;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Body for envelope field 21: eventName and eventTime carry presence bits, while groupId and
     * event are sent only when non-empty or nonzero.
     */
    final class PPKGroupEventNotify extends MessageNano {

        private int hasBits;
        private String eventName;
        private long eventTime;

        public String getEventName() {
            return eventName;
        }

        public long getEventTime() {
            return eventTime;
        }
        // optional string groupId = 3;
        private String groupId = "";
        public String getGroupId() {
            return groupId;
        }
        /**
         * Sets no bit; "" means not sent.
         */
        public PPKGroupEventNotify setGroupId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            groupId = value;
            return this;
        }

        // optional int32 event = 4;
        private int event = 0;
        public int getEvent() {
            return event;
        }
        /**
         * No bit and no check against EEvent; 0, which is EEventCreate, is not sent and decodes as
         * absent.
         */
        public PPKGroupEventNotify setEvent(int value) {
            event = value;
            return this;
        }


        public PPKGroupEventNotify() {
            reset();
        }

        /**
         * Resets the mask and all four fields, so a reset notify writes nothing.
         */
        public PPKGroupEventNotify reset() {
            hasBits = 0;
            eventName = "";
            eventTime = 0L;
            groupId = "";
            event = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((hasBits & 0x00000001) != 0) {
                output.writeString(1, eventName);
            }
            if ((hasBits & 0x00000002) != 0) {
                output.writeInt64(2, eventTime);
            }
            if (!groupId.equals("")) {
                output.writeString(3, groupId);
            }
            // The event code is compared with 0, not with any EEvent value, before writing.
            if (event != 0) {
                output.writeInt32(4, event);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((hasBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(1, eventName);
            }
            if ((hasBits & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, eventTime);
            }
            if (!groupId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, groupId);
            }
            if (event != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, event);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        /**
         * Tags handled: 10 eventName, 16 eventTime (2*8+0), 26 groupId (3*8+2) and 32 event
         * (4*8+0).
         */
        public PPKGroupEventNotify mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 26: {
                        groupId = input.readString();
                        break;
                    }
                    case 32: {
                        event = input.readInt32();
                        break;
                    }
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        eventName = input.readString();
                        hasBits |= 0x00000001;
                        break;
                    }
                    case 16: {
                        eventTime = input.readInt64();
                        hasBits |= 0x00000002;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Body for envelope field 24: content and sessionId with presence bits 0x1 and 0x2, and
     * groupId sent only when non-empty.
     */
    final class PPKGroupSendMsgReq extends MessageNano {

        private int hasBits;
        private String content;
        private String sessionId;

        /**
         * Rejects null; sets bit 0x1 so even empty content is sent.
         */
        public PPKGroupSendMsgReq setContent(String value) {
            if (value == null) {
                throw new java.lang.NullPointerException();
            }
            content = value;
            hasBits |= 0x00000001;
            return this;
        }

        /**
         * Rejects null; sets bit 0x2.
         */
        public PPKGroupSendMsgReq setSessionId(String value) {
            if (value == null) {
                throw new java.lang.NullPointerException();
            }
            sessionId = value;
            hasBits |= 0x00000002;
            return this;
        }
        // optional string groupId = 3;
        private String groupId = "";
        public String getGroupId() {
            return groupId;
        }
        /**
         * Sets no bit, so an empty groupId is not written at all.
         */
        public PPKGroupSendMsgReq setGroupId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            groupId = value;
            return this;
        }


        public PPKGroupSendMsgReq() {
            reset();
        }

        /**
         * Clears all three strings and both bits.
         */
        public PPKGroupSendMsgReq reset() {
            hasBits = 0;
            content = "";
            sessionId = "";
            groupId = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((hasBits & 0x00000001) != 0) {
                output.writeString(1, content);
            }
            if ((hasBits & 0x00000002) != 0) {
                output.writeString(2, sessionId);
            }
            if (!groupId.equals("")) {
                output.writeString(3, groupId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((hasBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(1, content);
            }
            if ((hasBits & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(2, sessionId);
            }
            if (!groupId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, groupId);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        /**
         * Tags handled: 10 content, 18 sessionId and 26 groupId, all length-delimited.
         */
        public PPKGroupSendMsgReq mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 26: {
                        groupId = input.readString();
                        break;
                    }
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        content = input.readString();
                        hasBits |= 0x00000001;
                        break;
                    }
                    case 18: {
                        sessionId = input.readString();
                        hasBits |= 0x00000002;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Body for envelope field 25 with no fields; as an envelope slot it costs two bytes, tag 202
     * and length 0, because the inherited MessageNano methods write nothing.
     */
    final class PPKGroupSendMsgRes extends MessageNano {

        public PPKGroupSendMsgRes() {
            reset();
        }

        public PPKGroupSendMsgRes reset() {
            cachedSize = -1;
            return this;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        /**
         * Skips every field until a 0 or end-group tag.
         */
        public PPKGroupSendMsgRes mergeFields(CodedInputByteBufferNano input) throws IOException {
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
    }

    /**
     * Body for envelope field 26: senderName, message and sendTime with presence bits 0x1, 0x2 and
     * 0x4, plus groupId and uid sent only when non-default.
     */
    final class PPKGroupSendMsgNotify extends MessageNano {

        private int hasBits;
        private String senderName;
        private String message;
        private long sendTime;

        public String getSenderName() {
            return senderName;
        }

        public String getMessage() {
            return message;
        }

        /**
         * Returns 0 when field 3 was absent.
         */
        public long getSendTime() {
            return sendTime;
        }
        // optional string groupId = 4;
        private String groupId = "";
        public String getGroupId() {
            return groupId;
        }
        public PPKGroupSendMsgNotify setGroupId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            groupId = value;
            return this;
        }

        // optional int64 uid = 5;
        private long uid = 0L;
        public long getUid() {
            return uid;
        }
        /**
         * Sets no bit; a uid of 0 is not written and decodes as 0 because the field is absent.
         */
        public PPKGroupSendMsgNotify setUid(long value) {
            uid = value;
            return this;
        }


        public PPKGroupSendMsgNotify() {
            reset();
        }

        /**
         * All five fields return to "" or 0 with the mask cleared.
         */
        public PPKGroupSendMsgNotify reset() {
            hasBits = 0;
            senderName = "";
            message = "";
            sendTime = 0L;
            groupId = "";
            uid = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((hasBits & 0x00000001) != 0) {
                output.writeString(1, senderName);
            }
            if ((hasBits & 0x00000002) != 0) {
                output.writeString(2, message);
            }
            // sendTime is written whenever parsed, including 0, because it follows bit 0x4.
            if ((hasBits & 0x00000004) != 0) {
                output.writeInt64(3, sendTime);
            }
            if (!groupId.equals("")) {
                output.writeString(4, groupId);
            }
            if (uid != 0L) {
                output.writeInt64(5, uid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((hasBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(1, senderName);
            }
            if ((hasBits & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(2, message);
            }
            if ((hasBits & 0x00000004) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, sendTime);
            }
            if (!groupId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, groupId);
            }
            if (uid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, uid);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        /**
         * Tags handled: 10 senderName, 18 message, 24 sendTime (3*8+0), 34 groupId (4*8+2) and 40
         * uid (5*8+0).
         */
        public PPKGroupSendMsgNotify mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 34: {
                        groupId = input.readString();
                        break;
                    }
                    case 40: {
                        uid = input.readInt64();
                        break;
                    }
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        senderName = input.readString();
                        hasBits |= 0x00000001;
                        break;
                    }
                    case 18: {
                        message = input.readString();
                        hasBits |= 0x00000002;
                        break;
                    }
                    case 24: {
                        sendTime = input.readInt64();
                        hasBits |= 0x00000004;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Body for envelope field 27, a single ackId under presence bit 0x1.
     */
    final class PPKGroupInfoNotifyAck extends MessageNano {

        private int hasBits;
        private String ackId;

        /**
         * Rejects null; sets bit 0x1 so an empty ackId is still sent.
         */
        public PPKGroupInfoNotifyAck setAckId(String value) {
            if (value == null) {
                throw new java.lang.NullPointerException();
            }
            ackId = value;
            hasBits |= 0x00000001;
            return this;
        }

        public PPKGroupInfoNotifyAck() {
            reset();
        }

        public PPKGroupInfoNotifyAck reset() {
            hasBits = 0;
            ackId = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((hasBits & 0x00000001) != 0) {
                output.writeString(1, ackId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((hasBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(1, ackId);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        /**
         * Tag 10 is the only field read.
         */
        public PPKGroupInfoNotifyAck mergeFields(CodedInputByteBufferNano input) throws IOException {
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
                    case 10: {
                        ackId = input.readString();
                        hasBits |= 0x00000001;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Body for envelope field 28 with no fields; as an envelope slot it costs two bytes, tag 226
     * and length 0.
     */
    final class PPKGroupInfoNotifyAckRes extends MessageNano {

        public PPKGroupInfoNotifyAckRes() {
            reset();
        }

        public PPKGroupInfoNotifyAckRes reset() {
            cachedSize = -1;
            return this;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        /**
         * Skips every field until a 0 or end-group tag.
         */
        public PPKGroupInfoNotifyAckRes mergeFields(CodedInputByteBufferNano input) throws IOException {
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
    }

    /**
     * Body for envelope field 16: a nested GroupInfo, two GroupMemberInfo records for fields 2 and
     * 3, notifyText under presence bit 0x1, and notifyId sent only when non-empty.
     */
    final class PPKGroupInfoNotify extends MessageNano {

        private int hasBits;
        /**
         * Null until field 1 is read or the field is assigned; the same holds for operatorInfo and
         * targetInfo.
         */
        public GroupInfo groupInfo;
        public GroupMemberInfo operatorInfo;
        public GroupMemberInfo targetInfo;
        private String notifyText;

        public String getNotifyText() {
            return notifyText;
        }
        // optional string notifyId = 5;
        private String notifyId = "";
        public String getNotifyId() {
            return notifyId;
        }
        /**
         * Sets no bit; "" means not sent.
         */
        public PPKGroupInfoNotify setNotifyId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            notifyId = value;
            return this;
        }


        public PPKGroupInfoNotify() {
            reset();
        }

        /**
         * The three nested records are dropped to null rather than cleared in place.
         */
        public PPKGroupInfoNotify reset() {
            hasBits = 0;
            groupInfo = null;
            operatorInfo = null;
            targetInfo = null;
            notifyText = "";
            notifyId = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Nested records are written in field order 1 to 3, each as a length-delimited message
            // sized by its own computeSerializedSize.
            if (groupInfo != null) {
                output.writeMessage(1, groupInfo);
            }
            if (operatorInfo != null) {
                output.writeMessage(2, operatorInfo);
            }
            if (targetInfo != null) {
                output.writeMessage(3, targetInfo);
            }
            if ((hasBits & 0x00000001) != 0) {
                output.writeString(4, notifyText);
            }
            if (!notifyId.equals("")) {
                output.writeString(5, notifyId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (groupInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, groupInfo);
            }
            if (operatorInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, operatorInfo);
            }
            if (targetInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, targetInfo);
            }
            if ((hasBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(4, notifyText);
            }
            if (!notifyId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, notifyId);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        /**
         * Tags handled: 10 groupInfo, 18 operatorInfo, 26 targetInfo, 34 notifyText and 42
         * notifyId, all length-delimited.
         */
        public PPKGroupInfoNotify mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 42: {
                        notifyId = input.readString();
                        break;
                    }
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        if (groupInfo == null) {
                            groupInfo = new GroupInfo();
                        }
                        input.readMessage(groupInfo);
                        break;
                    }
                    case 18: {
                        // operatorInfo and targetInfo are separate instances of the same type,
                        // each created on first sight and merged into on repeats.
                        if (operatorInfo == null) {
                            operatorInfo = new GroupMemberInfo();
                        }
                        input.readMessage(operatorInfo);
                        break;
                    }
                    case 26: {
                        if (targetInfo == null) {
                            targetInfo = new GroupMemberInfo();
                        }
                        input.readMessage(targetInfo);
                        break;
                    }
                    case 34: {
                        notifyText = input.readString();
                        hasBits |= 0x00000001;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Body for envelope field 29 with no fields; an envelope carrying it holds only the uri, any
     * header, and an empty record of two bytes, tag 234 and length 0.
     */
    final class PPKGroupGetGroupInfoReq extends MessageNano {

        public PPKGroupGetGroupInfoReq() {
            reset();
        }

        public PPKGroupGetGroupInfoReq reset() {
            cachedSize = -1;
            return this;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        /**
         * Skips every field until a 0 or end-group tag.
         */
        public PPKGroupGetGroupInfoReq mergeFields(CodedInputByteBufferNano input) throws IOException {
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
    }

    /**
     * Body for envelope field 30. groupId here is an int64 on field 1 under bit 0x1, unlike the
     * string groupId in the other messages; version uses bit 0x2, while inGroup and
     * heartbeatInterval are sent only when nonzero.
     */
    final class PPKGroupGetGroupInfoRes extends MessageNano {

        private int hasBits;
        private long groupId;
        public GroupInfo groupInfo;
        private long version;

        /**
         * Returns 0 when field 1 was absent.
         */
        public long getGroupId() {
            return groupId;
        }

        public long getVersion() {
            return version;
        }
        // optional int32 inGroup = 4;
        private int inGroup = 0;
        public int getInGroup() {
            return inGroup;
        }
        /**
         * Sets no bit; 0 is not written and decodes as absent.
         */
        public PPKGroupGetGroupInfoRes setInGroup(int value) {
            inGroup = value;
            return this;
        }

        // optional int64 heartbeatInterval = 5;
        private long heartbeatInterval = 0L;
        public long getHeartbeatInterval() {
            return heartbeatInterval;
        }
        /**
         * Sets no bit; 0 is not written.
         */
        public PPKGroupGetGroupInfoRes setHeartbeatInterval(long value) {
            heartbeatInterval = value;
            return this;
        }


        public PPKGroupGetGroupInfoRes() {
            reset();
        }

        /**
         * groupInfo is dropped to null; the other four fields go to 0 with the mask cleared.
         */
        public PPKGroupGetGroupInfoRes reset() {
            hasBits = 0;
            groupId = 0L;
            groupInfo = null;
            version = 0L;
            inGroup = 0;
            heartbeatInterval = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // groupId is written whenever bit 0x1 is set, so a parsed 0 round-trips.
            if ((hasBits & 0x00000001) != 0) {
                output.writeInt64(1, groupId);
            }
            if (groupInfo != null) {
                output.writeMessage(2, groupInfo);
            }
            if ((hasBits & 0x00000002) != 0) {
                output.writeInt64(3, version);
            }
            if (inGroup != 0) {
                output.writeInt32(4, inGroup);
            }
            if (heartbeatInterval != 0L) {
                output.writeInt64(5, heartbeatInterval);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((hasBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, groupId);
            }
            if (groupInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, groupInfo);
            }
            if ((hasBits & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, version);
            }
            if (inGroup != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, inGroup);
            }
            if (heartbeatInterval != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, heartbeatInterval);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        /**
         * Tags handled: 8 groupId (1*8+0), 18 groupInfo (2*8+2), 24 version (3*8+0), 32 inGroup
         * (4*8+0) and 40 heartbeatInterval (5*8+0).
         */
        public PPKGroupGetGroupInfoRes mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 32: {
                        inGroup = input.readInt32();
                        break;
                    }
                    case 40: {
                        heartbeatInterval = input.readInt64();
                        break;
                    }
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        groupId = input.readInt64();
                        hasBits |= 0x00000001;
                        break;
                    }
                    case 18: {
                        // An existing groupInfo is merged into, so a repeated field 2 appends its
                        // members to the earlier list.
                        if (groupInfo == null) {
                            groupInfo = new GroupInfo();
                        }
                        input.readMessage(groupInfo);
                        break;
                    }
                    case 24: {
                        version = input.readInt64();
                        hasBits |= 0x00000002;
                        break;
                    }
                }
            }
        }
    }
}
