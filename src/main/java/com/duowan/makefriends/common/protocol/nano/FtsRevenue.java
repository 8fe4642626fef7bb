/*
 * Nano-protobuf message classes for one message envelope, FtsRevenueProto, and the payloads it can
 * carry: requests and responses about a rich man and about leaving a room, plus a broadcast. Every
 * class follows the same cycle: clear() sets defaults, writeTo and computeSerializedSize emit and
 * measure the same fields under the same conditions, and readFrom loops over wire tags until the
 * input ends. Nested messages are created on first sight of their tag and then read in place.
 * Private scalars carry a presenceBits mask, so only values actually set or received go back on
 * the wire. That lets a received zero be told apart from an absent field.
 */
package com.duowan.makefriends.common.protocol.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Classes declared inside an interface are implicitly public and static, so callers reach each
 * message as FtsRevenue.ClassName without an enclosing instance.
 */
public interface FtsRevenue {

    /**
     * Top-level envelope: msgType tags the message, header is field 2, and the payload messages
     * sit in fields 10 to 13 and 30. Nothing here makes the payload fields exclusive, so several
     * can be non-null and all of them are serialized.
     */
    final class FtsRevenueProto extends MessageNano {
        /**
         * Plain int, not presence-tracked: it is written on every writeTo, even when it still
         * holds the default of 1 set by clear().
         */
        public int msgType;
        public FtsCommon.PHeader header;
        /**
         * Each non-null payload below is written as a length-delimited sub-message under its own
         * field number; a null payload is simply left off the wire.
         */
        public PRevenueGetRichManReq getRichManReq;
        public PRevenueGetRichManRes getRichManRes;
        public PRevenueLeaveRoomReq leaveRoomReq;
        public PRevenueLeaveRoomRes leaveRoomRes;
        public PRevenueRichManBroadcast richManBroadcast;

        /**
         * Calling clear() here is what establishes msgType = 1 and cachedSize = -1 on a new
         * instance, rather than the Java defaults of 0.
         */
        public FtsRevenueProto() {
            clear();
        }

        /**
         * Resets every field, so one instance can be reused for another parse. It returns this so
         * that calls can be chained, as in new FtsRevenueProto().clear().
         */
        public FtsRevenueProto clear() {
            msgType = 1;
            header = null;
            getRichManReq = null;
            getRichManRes = null;
            leaveRoomReq = null;
            leaveRoomRes = null;
            richManBroadcast = null;
            // MessageNano caches the serialized size in this field. Setting it to -1 marks the
            // cache stale, so the next size query recomputes it instead of reusing a size measured
            // before the reset.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Always emitted. For example, msgType 1 costs 2 bytes (tag byte 8, value byte 1),
            // while 5201 needs a 2-byte varint and so costs 3. A negative value that a caller
            // assigns directly is sign-extended to a 10-byte varint.
            output.writeInt32(1, this.msgType);
            // Sub-messages are written with a length prefix. That is why computeSerializedSize
            // must size each of them: the length prefix comes from the nested message's own
            // computed size.
            if (this.header != null) {
                output.writeMessage(2, this.header);
            }
            if (this.getRichManReq != null) {
                output.writeMessage(10, this.getRichManReq);
            }
            if (this.getRichManRes != null) {
                output.writeMessage(11, this.getRichManRes);
            }
            if (this.leaveRoomReq != null) {
                output.writeMessage(12, this.leaveRoomReq);
            }
            if (this.leaveRoomRes != null) {
                output.writeMessage(13, this.leaveRoomRes);
            }
            if (this.richManBroadcast != null) {
                output.writeMessage(30, this.richManBroadcast);
            }
            // The base-class write runs after the fields. Any output it adds therefore follows
            // field 30.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // The base-class size is the starting value, and each field's size is added to it.
            // This method has to mirror writeTo field for field and condition for condition,
            // because the output buffer is sized from this result.
            int size = super.computeSerializedSize();
            // Matches the unconditional write of msgType. computeInt32Size counts the one-byte tag
            // plus the varint: 2 bytes for values 1 to 127, and 11 for a negative value.
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.msgType);
            if (this.header != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.header);
            }
            // Each guard repeats the null check in writeTo exactly. If a field were measured
            // without also being written, or written without being measured, serialization would
            // overrun or underfill the computed size.
            if (this.getRichManReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(10, this.getRichManReq);
            }
            if (this.getRichManRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(11, this.getRichManRes);
            }
            if (this.leaveRoomReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(12, this.leaveRoomReq);
            }
            if (this.leaveRoomRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(13, this.leaveRoomRes);
            }
            if (this.richManBroadcast != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(30, this.richManBroadcast);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            // The MessageNano entry point only forwards to readFrom, which returns the concrete
            // type to direct callers.
            return readFrom(input);
        }

        /**
         * Merges into the current field values and does not clear first. Fields missing from the
         * input keep what they held before, and repeated sub-message fields merge into the
         * instance that already exists. Call clear() first to parse into an empty message.
         */
        public FtsRevenueProto readFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // Each tag packs field number and wire type as (field << 3) | type. For example, 8
                // is field 1 as a varint, and 18 is field 2 length-delimited.
                int tag = input.readTag();
                switch (tag) {
                    // readTag yields 0 once the input is used up, which is the normal end of the
                    // message.
                    case 0:
                        return this;
                    // Field 1 with varint wire type, which is msgType. If field 1 arrives with
                    // another wire type, the tag differs, so it falls to the default branch and is
                    // skipped.
                    case 8: {
                        // The varint is consumed before it is checked. An unlisted value is
                        // therefore still removed from the stream, so the parser stays aligned
                        // with the next tag.
                        int value = input.readInt32();
                        // Only known message types are accepted; others are ignored
                        switch (value) {
                            case 1:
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
                            case 49:
                            case 53:
                            case 54:
                            case 55:
                            case 56:
                            case 57:
                            case 58:
                            case 59:
                            case 60:
                            case 61:
                            case 62:
                            case 63:
                            case 64:
                            case 65:
                            case 66:
                            case 67:
                            case 68:
                            case 69:
                            case 70:
                            case 71:
                            case 72:
                            case 73:
                            case 74:
                            case 75:
                            case 76:
                            case 77:
                            case 78:
                            case 79:
                            case 80:
                            case 81:
                            case 82:
                            case 83:
                            case 90:
                            case 91:
                            case 92:
                            case 93:
                            case 94:
                            case 95:
                            case 96:
                            case 97:
                            case 98:
                            case 99:
                            case 100:
                            case 101:
                            case 102:
                            case 103:
                            case 104:
                            case 105:
                            case 106:
                            case 107:
                            case 108:
                            case 109:
                            case 110:
                            case 111:
                            case 112:
                            case 113:
                            case 114:
                            case 115:
                            case 116:
                            case 117:
                            case 118:
                            case 119:
                            case 120:
                            case 121:
                            case 122:
                            case 123:
                            case 124:
                            case 5201:
                            case 5202:
                            case 5203:
                            case 5204:
                            case 5205:
                            case 5206:
                            case 5207:
                            case 5208:
                            case 5209:
                            case 5210:
                            case 5212:
                            case 5213:
                            case 5214:
                            case 6001:
                            case 6002:
                            case 6003:
                            case 6004:
                            case 6005:
                            case 6006:
                            case 6007:
                            case 6008:
                            case 6101:
                            case 6102:
                            case 6201:
                            case 6202:
                            case 6203:
                            case 6204:
                            case 6301:
                            case 6401:
                            case 6402:
                            case 6403:
                            case 6404:
                            case 6405:
                            case 6406:
                            case 6407:
                            case 6408:
                            case 6409:
                            case 6410:
                            case 6411:
                            case 6412:
                            case 6413:
                            case 6414:
                            case 6415:
                            case 6416:
                            case 6501:
                            case 6502:
                            case 6503:
                            case 6504:
                            case 6505:
                            case 6506:
                            case 6507:
                            case 6508:
                            case 6561:
                            case 6562:
                            case 6563:
                            case 6564:
                            case 6581:
                            case 6582:
                            case 6583:
                            case 6584:
                            case 6601:
                            case 6602:
                            case 6651:
                            case 6652:
                            case 6653:
                            case 6654:
                            case 7001:
                            case 7500:
                            case 7501:
                            case 7502:
                            case 7503:
                            case 7504:
                            case 7505:
                            case 7506:
                            case 7507:
                            case 7508:
                            case 7509:
                            case 7510:
                            case 7511:
                            case 7512:
                            case 7600:
                            case 7601:
                            case 7602:
                            case 7603:
                            case 7604:
                            case 7605:
                            case 7606:
                            case 7607:
                            case 7608:
                            case 7609:
                            case 7610:
                            case 7611:
                            case 7612:
                            case 7701:
                            case 8000:
                            case 8001:
                            case 8002:
                            case 8003:
                            case 8004:
                            case 8005:
                            case 8006:
                            case 8100:
                            case 8101:
                            case 8200:
                            case 8201:
                            case 8202:
                            case 8203:
                            case 8204:
                            case 8205:
                            case 8206:
                            case 8207:
                            case 8208:
                            case 8209:
                            case 8210:
                            case 8211:
                            case 8212:
                            case 8213:
                            case 8214:
                            case 8215:
                            case 8216:
                            case 8217:
                            case 8218:
                            case 8300:
                            case 8301:
                            case 8302:
                            case 8303:
                            case 8304:
                            case 8305:
                            case 8306:
                            case 8307:
                            case 8308:
                            case 8309:
                            case 8310:
                            case 8311:
                            case 8312:
                            case 8313:
                            case 8314:
                            case 8315:
                            case 8316:
                            case 8317:
                            case 8318:
                            case 8319:
                            case 8320:
                            case 8321:
                            case 8322:
                            case 8323:
                            case 8324:
                            case 8325:
                            case 8326:
                            case 8327:
                            case 8328:
                            case 8329:
                            case 8330:
                            case 8331:
                            case 8332:
                            case 8333:
                            case 8334:
                            case 8335:
                            case 9000:
                            case 9001:
                            case 9002:
                            case 9003:
                            case 9004:
                            case 9005:
                            case 9006:
                            case 9007:
                            case 9008:
                            case 9009:
                            case 9010:
                            case 9011:
                            case 9012:
                            case 9013:
                            case 9014:
                            case 9015:
                            case 9016:
                            case 9017:
                            case 9018:
                            case 9019:
                            case 10000:
                            case 10001:
                            case 10002:
                            case 10003:
                            case 10004:
                            case 10005:
                            case 10006:
                            case 10007:
                            case 10008:
                            case 10009:
                            case 10010:
                            case 10011:
                            case 10012:
                            case 10013:
                            case 10014:
                            case 10015:
                            case 10016:
                            case 10017:
                            case 10018:
                            case 10019:
                            case 10020:
                            case 10021:
                            case 11000:
                            case 11001:
                            case 11002:
                            case 11003:
                            case 11004:
                            case 11005:
                            case 12000:
                            case 12001:
                            case 12002:
                            case 12003:
                            case 12004:
                            case 12005:
                            case 12101:
                            case 12102:
                            case 12103:
                            case 12104:
                            case 12130:
                            case 13000:
                            case 13001:
                            case 13002:
                            case 13003:
                            case 14000:
                            case 14001:
                            case 14002:
                            case 14003:
                            case 14004:
                            case 14005:
                            case 14006:
                            case 14007:
                            case 14008:
                            case 14009:
                            case 14010:
                            case 14011:
                            case 14012:
                            case 14013:
                            case 14014:
                            case 14015:
                            case 14016:
                            case 14017:
                            case 14018:
                            case 14020:
                            case 14021:
                            case 14022:
                            case 14023:
                            case 14024:
                            case 14025:
                            case 14026:
                            case 14027:
                            case 14028:
                            case 14029:
                            case 14030:
                            case 14031:
                            case 14032:
                            case 14033:
                            case 14034:
                            case 14035:
                            case 14036:
                            case 14037:
                            case 14038:
                            case 14039:
                            case 14040:
                            case 14041:
                            case 14042:
                            case 14045:
                            case 14046:
                            case 14047:
                            case 14048:
                            case 14049:
                            case 14050:
                            case 14200:
                            case 14201:
                            case 14202:
                            case 14203:
                            case 14204:
                            case 14206:
                            case 14207:
                            case 14208:
                            case 14209:
                            case 14220:
                            case 14221:
                            case 14222:
                            case 14223:
                            case 14224:
                            case 14225:
                            case 14226:
                            case 15001:
                            case 15002:
                            case 15003:
                            case 15004:
                            case 16001:
                            case 16002:
                            case 16003:
                            case 16004:
                            case 16005:
                            case 17001:
                            case 17002:
                            case 17003:
                            case 17004:
                            case 17005:
                            case 17006:
                            case 17007:
                            case 17008:
                            case 17009:
                            case 17010:
                            case 17011:
                            case 17012:
                            case 17013:
                            case 17014:
                            case 17015:
                            case 17016:
                            case 17017:
                            case 17018:
                            case 99901:
                            case 99902:
                                // Every listed case falls through to this assignment. For a value
                                // outside the list, such as 2, the switch matches nothing and
                                // msgType keeps its previous value, which after clear() is 1. If
                                // field 1 appears twice with accepted values, the last one wins.
                                this.msgType = value;
                                break;
                        }
                        // Leaves the outer tag switch. Without it, control would fall through into
                        // the header case and misread the stream.
                        break;
                    }
                    // Field 2, length-delimited: (2 << 3) | 2 = 18.
                    case 18: {
                        // A header is created only the first time. A second field-2 occurrence is
                        // merged into the same object rather than replacing it.
                        if (this.header == null) {
                            this.header = new FtsCommon.PHeader();
                        }
                        input.readMessage(this.header);
                        break;
                    }
                    // Field 10, length-delimited: (10 << 3) | 2 = 82. The same create-once, then
                    // read-in-place pattern applies to every payload below.
                    case 82: {
                        if (this.getRichManReq == null) {
                            this.getRichManReq = new PRevenueGetRichManReq();
                        }
                        input.readMessage(this.getRichManReq);
                        break;
                    }
                    // Field 11: (11 << 3) | 2 = 90.
                    case 90: {
                        if (this.getRichManRes == null) {
                            this.getRichManRes = new PRevenueGetRichManRes();
                        }
                        input.readMessage(this.getRichManRes);
                        break;
                    }
                    // Field 12: (12 << 3) | 2 = 98.
                    case 98: {
                        if (this.leaveRoomReq == null) {
                            this.leaveRoomReq = new PRevenueLeaveRoomReq();
                        }
                        input.readMessage(this.leaveRoomReq);
                        break;
                    }
                    // Field 13: (13 << 3) | 2 = 106.
                    case 106: {
                        if (this.leaveRoomRes == null) {
                            this.leaveRoomRes = new PRevenueLeaveRoomRes();
                        }
                        input.readMessage(this.leaveRoomRes);
                        break;
                    }
                    // Field 30: (30 << 3) | 2 = 242. This tag needs a two-byte varint on the wire.
                    case 242: {
                        if (this.richManBroadcast == null) {
                            this.richManBroadcast = new PRevenueRichManBroadcast();
                        }
                        input.readMessage(this.richManBroadcast);
                        break;
                    }
                    // Any other field number, or a known number with an unexpected wire type,
                    // lands here.
                    default: {
                        // parseUnknownField skips over the field's bytes and returns true. It
                        // returns false for an end-group tag, and then parsing stops with whatever
                        // has been read so far.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Convenience parser: it starts from a fresh, cleared instance, so the merge semantics of
         * readFrom do not carry over any earlier values.
         */
        public static FtsRevenueProto parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            // MessageNano.mergeFrom wraps the byte array in an input buffer and runs this class's
            // mergeFrom. Malformed data surfaces as InvalidProtocolBufferNanoException, per this
            // method's signature.
            return MessageNano.mergeFrom(new FtsRevenueProto(), data);
        }
    }

    /**
     * Broadcast payload with two RichManInfo entries (fields 1 and 2), a presence-tracked stage
     * (field 3) and a PropInfo (field 4).
     */
    final class PRevenueRichManBroadcast extends MessageNano {
        /**
         * Private and read through getStage(). In this class, bit 1 of presenceBits is set only
         * when readFrom parses field 3.
         */
        private int stage;
        public RichManInfo richManInfo;
        public RichManInfo secondRichManInfo;
        public PropInfo propInfo;
        /**
         * Bit 1 marks that stage was received. Without it, a received stage of 0 and an absent
         * stage would look the same.
         */
        private int presenceBits;

        public PRevenueRichManBroadcast() {
            clear();
        }

        /**
         * Returns 0 both when the stage was absent and when it was sent as 0. Only presenceBits
         * tells the two apart, and that mask has no getter.
         */
        public int getStage() {
            return stage;
        }

        /**
         * Clearing presenceBits along with the values matters: otherwise a later writeTo would
         * re-emit a stale stage.
         */
        public PRevenueRichManBroadcast clear() {
            presenceBits = 0;
            richManInfo = null;
            secondRichManInfo = null;
            stage = 0;
            propInfo = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Fields are written in field-number order 1, 2, 3, 4, and computeSerializedSize
            // follows the same order and conditions.
            if (this.richManInfo != null) {
                output.writeMessage(1, this.richManInfo);
            }
            if (this.secondRichManInfo != null) {
                output.writeMessage(2, this.secondRichManInfo);
            }
            // Stage is emitted only when its presence bit is set, so a default-constructed
            // broadcast writes no field 3 at all.
            if ((this.presenceBits & 1) != 0) {
                output.writeInt32(3, this.stage);
            }
            if (this.propInfo != null) {
                output.writeMessage(4, this.propInfo);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.richManInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.richManInfo);
            }
            if (this.secondRichManInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.secondRichManInfo);
            }
            // Same bit test as writeTo. For example, a stage of 5 adds 2 bytes: tag byte 24 and
            // value byte 5.
            if ((this.presenceBits & 1) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.stage);
            }
            if (this.propInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, this.propInfo);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        /**
         * Same merge loop as the envelope. Each scalar overwrites its value and sets its bit,
         * while sub-messages merge in place.
         */
        public PRevenueRichManBroadcast readFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Field 1, length-delimited: (1 << 3) | 2 = 10.
                    case 10: {
                        if (this.richManInfo == null) {
                            this.richManInfo = new RichManInfo();
                        }
                        input.readMessage(this.richManInfo);
                        break;
                    }
                    // Field 2 uses the same RichManInfo type but a separate instance, so the two
                    // entries never share state.
                    case 18: {
                        if (this.secondRichManInfo == null) {
                            this.secondRichManInfo = new RichManInfo();
                        }
                        input.readMessage(this.secondRichManInfo);
                        break;
                    }
                    // Field 3 as a varint: (3 << 3) | 0 = 24. The presence bit is set after the
                    // read, so a truncated input throws before the mask claims a value.
                    case 24: {
                        this.stage = input.readInt32();
                        this.presenceBits |= 1;
                        break;
                    }
                    // Field 4, length-delimited: (4 << 3) | 2 = 34.
                    case 34: {
                        if (this.propInfo == null) {
                            this.propInfo = new PropInfo();
                        }
                        input.readMessage(this.propInfo);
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
    }

    /**
     * Single optional field: a FtsCommon.RoomId at field 1. A null roomId serializes to nothing
     * beyond what the base class adds.
     */
    final class PRevenueLeaveRoomRes extends MessageNano {
        public FtsCommon.RoomId roomId;

        public PRevenueLeaveRoomRes() {
            clear();
        }

        public PRevenueLeaveRoomRes clear() {
            roomId = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // The null check is the only presence test here. A RoomId that is present but empty is
            // still written, as a zero-length sub-message.
            if (this.roomId != null) {
                output.writeMessage(1, this.roomId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.roomId != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.roomId);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public PRevenueLeaveRoomRes readFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 is field 1, length-delimited. The RoomId is allocated lazily and any
                    // repeat of the field merges into it.
                    case 10: {
                        if (this.roomId == null) {
                            this.roomId = new FtsCommon.RoomId();
                        }
                        input.readMessage(this.roomId);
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
    }

    /**
     * Response with a presence-tracked 64-bit timestamp at field 1 and an optional RichManInfo at
     * field 2.
     */
    final class PRevenueGetRichManRes extends MessageNano {
        public RichManInfo richManInfo;
        /**
         * Read through getTimestamp(). In this class, only readFrom sets the timestamp and its
         * presence bit.
         */
        private long timestamp;
        private int presenceBits;

        public PRevenueGetRichManRes() {
            clear();
        }

        /**
         * Returns 0L when field 1 was not received.
         */
        public long getTimestamp() {
            return timestamp;
        }

        public PRevenueGetRichManRes clear() {
            // Resets the mask first, along with the values, so no bit outlives the value it
            // marked.
            presenceBits = 0;
            timestamp = 0L;
            richManInfo = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // writeInt64 encodes a varint. For example, a timestamp of 1 takes 2 bytes with its
            // tag, and any negative value takes 11.
            if ((this.presenceBits & 1) != 0) {
                output.writeInt64(1, this.timestamp);
            }
            if (this.richManInfo != null) {
                output.writeMessage(2, this.richManInfo);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Must stay in step with the guarded write above. The int64 size depends on the value,
            // so it is measured with computeInt64Size and not assumed.
            if ((this.presenceBits & 1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.timestamp);
            }
            if (this.richManInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.richManInfo);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public PRevenueGetRichManRes readFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is field 1 as a varint here. The numbers are per message, so the same
                    // tag means timestamp in this class and msgType in the envelope.
                    case 8: {
                        this.timestamp = input.readInt64();
                        this.presenceBits |= 1;
                        break;
                    }
                    // Tag 18 is field 2, length-delimited. The RichManInfo is created on first
                    // sight and merged on repeats.
                    case 18: {
                        if (this.richManInfo == null) {
                            this.richManInfo = new RichManInfo();
                        }
                        input.readMessage(this.richManInfo);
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
    }

    /**
     * Same shape as PRevenueLeaveRoomRes: one optional RoomId at field 1, written only when
     * non-null.
     */
    final class PRevenueLeaveRoomReq extends MessageNano {
        public FtsCommon.RoomId roomId;

        public PRevenueLeaveRoomReq() {
            clear();
        }

        public PRevenueLeaveRoomReq clear() {
            roomId = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Absent when null, so a request with no roomId encodes to an empty body.
            if (this.roomId != null) {
                output.writeMessage(1, this.roomId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.roomId != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.roomId);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public PRevenueLeaveRoomReq readFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 is field 1, length-delimited. It reuses an existing RoomId if one was
                    // already read or assigned before readFrom.
                    case 10: {
                        if (this.roomId == null) {
                            this.roomId = new FtsCommon.RoomId();
                        }
                        input.readMessage(this.roomId);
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
    }

    /**
     * Request with one presence-tracked boolean at field 1. The value can be set through
     * setEnabled, and the class has no getter for it.
     */
    final class PRevenueGetRichManReq extends MessageNano {
        /**
         * A private flag that only setEnabled and readFrom change; clear() puts it back to false.
         */
        private boolean enabled;
        private int presenceBits;

        public PRevenueGetRichManReq() {
            clear();
        }

        /**
         * Sets the presence bit as well as the value, so setEnabled(false) still puts field 1 on
         * the wire as 2 bytes (tag 8, value 0). Leaving this method uncalled writes nothing for
         * field 1. Returns this for chaining.
         */
        public PRevenueGetRichManReq setEnabled(boolean enabled) {
            this.enabled = enabled;
            presenceBits |= 1;
            return this;
        }

        public PRevenueGetRichManReq clear() {
            // After clear(), the request serializes without field 1 until setEnabled is called
            // again.
            presenceBits = 0;
            enabled = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Written only when the bit is set, whatever the flag's value.
            if ((this.presenceBits & 1) != 0) {
                output.writeBool(1, this.enabled);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((this.presenceBits & 1) != 0) {
                // computeBoolSize for field 1 is always 2 bytes: one tag byte and one value byte.
                size += CodedOutputByteBufferNano.computeBoolSize(1, this.enabled);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public PRevenueGetRichManReq readFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is field 1 as a varint. readBool treats any nonzero varint as true.
                    case 8: {
                        this.enabled = input.readBool();
                        this.presenceBits |= 1;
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
    }

    /**
     * Five presence-tracked scalars: userId (field 1), name (2), avatarUrl (3), online (4) and
     * balance (5), each guarded by its own bit in presenceBits.
     */
    final class RichManInfo extends MessageNano {
        private long userId;
        private String name;
        private String avatarUrl;
        private boolean online;
        private long balance;
        /**
         * The bits map to fields like this: 1 userId, 2 name, 4 avatarUrl, 8 online, 16 balance.
         * writeTo, computeSerializedSize and readFrom must all use the same bit for each field.
         */
        private int presenceBits;

        public RichManInfo() {
            clear();
        }

        /**
         * These getters return the cleared defaults until readFrom sets a value. The class exposes
         * no setters, so its fields change only through clear() and parsing.
         */
        public long getUserId() {
            return userId;
        }
        public String getName() {
            return name;
        }
        public String getAvatarUrl() {
            return avatarUrl;
        }
        public boolean isOnline() {
            return online;
        }
        public long getBalance() {
            return balance;
        }

        /**
         * Strings reset to an empty string, not null. The getters therefore never return null
         * after clear(), and writeString is never handed null by a set bit.
         */
        public RichManInfo clear() {
            presenceBits = 0;
            userId = 0L;
            name = "";
            avatarUrl = "";
            online = false;
            balance = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Each field is written only when its bit is set, in field order 1 to 5. A message
            // parsed with only field 2 therefore re-serializes with only field 2.
            if ((this.presenceBits & 1) != 0) {
                output.writeInt64(1, this.userId);
            }
            if ((this.presenceBits & 2) != 0) {
                output.writeString(2, this.name);
            }
            if ((this.presenceBits & 4) != 0) {
                output.writeString(3, this.avatarUrl);
            }
            if ((this.presenceBits & 8) != 0) {
                output.writeBool(4, this.online);
            }
            if ((this.presenceBits & 16) != 0) {
                output.writeInt64(5, this.balance);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((this.presenceBits & 1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.userId);
            }
            // computeStringSize counts the tag, a varint length and the UTF-8 bytes. For example,
            // "abc" costs 1 + 1 + 3 = 5 bytes.
            if ((this.presenceBits & 2) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
            }
            if ((this.presenceBits & 4) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.avatarUrl);
            }
            if ((this.presenceBits & 8) != 0) {
                // A present boolean always adds 2 bytes for field 4.
                size += CodedOutputByteBufferNano.computeBoolSize(4, this.online);
            }
            if ((this.presenceBits & 16) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, this.balance);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public RichManInfo readFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is field 1 as a varint. Each case stores the value and then ORs in its
                    // own bit, and a repeated field keeps the last value read.
                    case 8: {
                        this.userId = input.readInt64();
                        this.presenceBits |= 1;
                        break;
                    }
                    // Tag 18 is field 2, length-delimited, read as a UTF-8 string.
                    case 18: {
                        this.name = input.readString();
                        this.presenceBits |= 2;
                        break;
                    }
                    // Tag 26 is field 3, length-delimited: (3 << 3) | 2.
                    case 26: {
                        this.avatarUrl = input.readString();
                        this.presenceBits |= 4;
                        break;
                    }
                    // Tag 32 is field 4 as a varint: (4 << 3) | 0.
                    case 32: {
                        this.online = input.readBool();
                        this.presenceBits |= 8;
                        break;
                    }
                    // Tag 40 is field 5 as a varint: (5 << 3) | 0.
                    case 40: {
                        this.balance = input.readInt64();
                        this.presenceBits |= 16;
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
    }

    /**
     * Three presence-tracked int64 fields: propId (1), count (2) and expireTime (3), guarded by
     * bits 1, 2 and 4. There are getters for reading and no setters.
     */
    final class PropInfo extends MessageNano {
        private long propId;
        private long count;
        private long expireTime;
        private int presenceBits;

        public PropInfo() {
            clear();
        }

        /**
         * Getters return 0L for any field not received. A received 0 looks the same through the
         * getter.
         */
        public long getPropId() {
            return propId;
        }
        public long getCount() {
            return count;
        }
        public long getExpireTime() {
            return expireTime;
        }

        /**
         * Clears the mask and the values together, so a reused instance does not write fields from
         * an earlier parse.
         */
        public PropInfo clear() {
            presenceBits = 0;
            propId = 0L;
            count = 0L;
            expireTime = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Each int64 is written only when its bit is set, in field order, mirroring
            // computeSerializedSize below.
            if ((this.presenceBits & 1) != 0) {
                output.writeInt64(1, this.propId);
            }
            if ((this.presenceBits & 2) != 0) {
                output.writeInt64(2, this.count);
            }
            if ((this.presenceBits & 4) != 0) {
                output.writeInt64(3, this.expireTime);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // For example, a propId of 1 adds 2 bytes, a value of 300 adds 3 (its varint takes two
            // bytes), and a negative value adds 11.
            if ((this.presenceBits & 1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.propId);
            }
            if ((this.presenceBits & 2) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.count);
            }
            if ((this.presenceBits & 4) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.expireTime);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public PropInfo readFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tags 8, 16 and 24 are fields 1, 2 and 3, all as varints. A field sent with
                    // another wire type falls to the default branch and is skipped.
                    case 8: {
                        this.propId = input.readInt64();
                        this.presenceBits |= 1;
                        break;
                    }
                    case 16: {
                        this.count = input.readInt64();
                        this.presenceBits |= 2;
                        break;
                    }
                    case 24: {
                        this.expireTime = input.readInt64();
                        this.presenceBits |= 4;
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
    }

    /**
     * Named int constants 1 through 5. As interface fields they are implicitly public, static and
     * final.
     */
    interface ERichManEvent {
        int ERichManChangeStage = 1;
        int ERichManFirstTime = 2;
        int ERichManSecondChallenge = 3;
        int ERichManChallegeSuccess = 4;
        int ERichManNoRichManAnymore = 5;
    }
}
