/*
 * Defines three protobuf-nano message classes: an envelope, FtsBroadcastProto, and two payload
 * classes that it can carry. The envelope holds an int type, an optional header, and optional gift
 * and message payloads at field numbers 100 and 101. For parsing, parseFrom hands bytes to
 * MessageNano.mergeFrom, which calls mergeFrom and so readFrom. readFrom loops over tags, creates
 * nested objects only when their tag appears, and hands them the stream through readMessage. For
 * encoding, computeSerializedSize and writeTo must visit the same fields in the same order with
 * the same presence tests, or length prefixes will not match the bytes written. The payload
 * classes track optional fields in a private bit mask, while roomId counts as present when it is
 * non-null.
 */
package com.duowan.makefriends.common.protocol.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * The interface only groups the message classes; classes nested in an interface are implicitly
 * public and static, so callers refer to them as FtsBroadcast.FtsBroadcastProto and so on.
 */
public interface FtsBroadcast {

    /**
     * The envelope message has no presence mask. Its type is always encoded, and each nested
     * message is encoded only when its reference is non-null.
     */
    final class FtsBroadcastProto extends MessageNano {
        /**
         * Set to 1 by clear; readFrom overwrites it only with values that its switch accepts.
         */
        public int type;
        /**
         * Field 2, absent when null; readFrom creates it lazily on the first tag 18.
         */
        public FtsCommon.PHeader header;
        /**
         * Field 100, absent when null.
         */
        public PFullServiceGiftBroadcast giftBroadcast;
        /**
         * Field 101, absent when null.
         */
        public PFullServiceMessageBroadcast messageBroadcast;

        /**
         * Library entry point for decoding; it delegates to readFrom, which merges into the
         * current contents instead of resetting them, so reusing a populated instance mixes old
         * and new values.
         */
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        /**
         * Calling clear here sets the defaults (type 1, null children, size not yet computed)
         * before any parse or field access.
         */
        public FtsBroadcastProto() {
            clear();
        }

        /**
         * Decodes a complete byte array into a new instance; malformed bytes surface as
         * InvalidProtocolBufferNanoException.
         */
        public static FtsBroadcastProto parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FtsBroadcastProto(), data);
        }

        /**
         * Drops the nested messages instead of clearing them, so any object a caller still holds
         * from header or a payload is left unchanged. Returns this so calls can be chained.
         */
        public FtsBroadcastProto clear() {
            type = 1;
            header = null;
            giftBroadcast = null;
            messageBroadcast = null;
            // -1 marks the cached encoded size as unknown, so the next size query recomputes it
            // instead of reusing a size from before the reset.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Field 1 is written even when type still holds its default of 1, so every encoded
            // envelope contains at least this field: one tag byte plus the varint value.
            output.writeInt32(1, type);
            if (header != null) {
                // writeMessage emits the tag, the nested size as a varint, then the nested bytes;
                // the nested size comes from the child's own computeSerializedSize.
                output.writeMessage(2, header);
            }
            if (giftBroadcast != null) {
                output.writeMessage(100, giftBroadcast);
            }
            if (messageBroadcast != null) {
                output.writeMessage(101, messageBroadcast);
            }
            // Adds the base class's output after the known fields; for a plain MessageNano this
            // adds no bytes.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Must match writeTo field for field. Worked number: a fresh envelope with only type 1
            // costs computeInt32Size(1, 1) = 1 tag byte + 1 value byte = 2 bytes.
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeInt32Size(1, type);
            if (header != null) {
                // computeMessageSize covers the tag, the length varint and the child's body, which
                // mirrors what writeMessage emits.
                size += CodedOutputByteBufferNano.computeMessageSize(2, header);
            }
            if (giftBroadcast != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(100, giftBroadcast);
            }
            if (messageBroadcast != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(101, messageBroadcast);
            }
            return size;
        }

        public FtsBroadcastProto readFrom(CodedInputByteBufferNano input) throws IOException {
            // Each readTag result is (fieldNumber << 3) | wireType; the loop ends on tag 0 or when
            // an unknown field cannot be skipped.
            while (true) {
                int tag = input.readTag();
                // readTag returns 0 when the buffer is exhausted, which is the normal way to
                // finish.
                if (tag == 0) {
                    return this;
                } else if (tag == 8) {
                    // Tag 8 is field 1 with wire type 0 (varint): 1 << 3 | 0 = 8.
                    int value = input.readInt32();
                    // Only known type values are taken; any other value is ignored.
                    switch (value) {
                        // All listed values fall through to the shared assignment further down.
                        // The list has gaps: 49 is accepted, 50 through 52 are not, and 53 is
                        // accepted again.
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
                            type = value;
                            break;
                        default:
                            // Five more values are accepted here in the default branch. Worked
                            // case: 6301 is not among the case labels, reaches this test, and is
                            // assigned. Value 50 fails the test, so type keeps its earlier value,
                            // which is 1 for a fresh instance.
                            if (value != 1 && value != 6301 && value != 7001 && value != 7701 && value != 12130) {
                                break;
                            } else {
                                type = value;
                                break;
                            }
                    }
                } else if (tag == 18) {
                    // Tag 18 is field 2 with wire type 2 (length-delimited): 2 << 3 | 2 = 18. If
                    // the field appears twice, the second occurrence merges into the same object
                    // instead of replacing it.
                    if (header == null) {
                        header = new FtsCommon.PHeader();
                    }
                    // readMessage reads the length prefix, limits the stream to that many bytes
                    // while the child parses, then restores the outer limit.
                    input.readMessage(header);
                } else if (tag == 802) {
                    // Tag 802 is field 100, length-delimited: 100 << 3 | 2 = 802, which takes a
                    // two-byte varint tag on the wire.
                    if (giftBroadcast == null) {
                        giftBroadcast = new PFullServiceGiftBroadcast();
                    }
                    input.readMessage(giftBroadcast);
                } else if (tag == 810) {
                    // Tag 810 is field 101, length-delimited: 101 << 3 | 2 = 810. Both payloads
                    // can be present at once, since nothing here clears the other one.
                    if (messageBroadcast == null) {
                        messageBroadcast = new PFullServiceMessageBroadcast();
                    }
                    input.readMessage(messageBroadcast);
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * Gift payload with ten optional scalar and string fields, each marked in bitField0, plus
     * roomId, whose presence is its null state. The values are private and exposed only through
     * getters, so within this class their bits are set only by readFrom and reset only by clear.
     */
    final class PFullServiceGiftBroadcast extends MessageNano {
        /**
         * Field 10; it is the one public field and has no bit in bitField0, so setting it non-null
         * is enough for it to be encoded.
         */
        public FtsCommon.RoomId roomId;
        /**
         * Presence bits in field order: 1 title, 2 subTitle, 4 worth, 8 count, 16 sendName, 32
         * toName, 64 duration, 128 totalWorth, 256 description, 512 extra. Field 10 is skipped,
         * which is why extra (field 11) uses 512 and not 1024.
         */
        private int bitField0;
        private String title;
        private String subTitle;
        /**
         * Read as uint64 into a signed long, so wire values above Long.MAX_VALUE appear negative
         * here; the same holds for the other long fields.
         */
        private long worth;
        private long count;
        private long sendName;
        private long toName;
        private long duration;
        private String totalWorth;
        private String description;
        private String extra;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public PFullServiceGiftBroadcast() {
            clear();
        }

        /**
         * Returns "" when the field was never received. Callers cannot see bitField0, so an absent
         * field and one sent as an empty string look the same; the long getters likewise return 0
         * in both cases.
         */
        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public long getWorth() {
            return worth;
        }

        public long getCount() {
            return count;
        }

        public long getSendName() {
            return sendName;
        }

        public long getToName() {
            return toName;
        }

        public long getDuration() {
            return duration;
        }

        public String getTotalWorth() {
            return totalWorth;
        }

        public String getDescription() {
            return description;
        }

        public String getExtra() {
            return extra;
        }

        /**
         * Resetting the mask first means writeTo emits nothing but a non-null roomId until
         * readFrom marks fields again. Strings are reset to "" so the getters do not return null
         * after a clear.
         */
        public PFullServiceGiftBroadcast clear() {
            bitField0 = 0;
            title = "";
            subTitle = "";
            worth = 0L;
            count = 0L;
            sendName = 0L;
            toName = 0L;
            duration = 0L;
            totalWorth = "";
            description = "";
            roomId = null;
            extra = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Each field is written only when its bit is set, in ascending field number. roomId's
            // null check sits between fields 9 and 11 to keep that order.
            if ((bitField0 & 1) != 0) {
                output.writeString(1, title);
            }
            if ((bitField0 & 2) != 0) {
                output.writeString(2, subTitle);
            }
            if ((bitField0 & 4) != 0) {
                output.writeUInt64(3, worth);
            }
            if ((bitField0 & 8) != 0) {
                output.writeUInt64(4, count);
            }
            if ((bitField0 & 16) != 0) {
                output.writeUInt64(5, sendName);
            }
            if ((bitField0 & 32) != 0) {
                output.writeUInt64(6, toName);
            }
            if ((bitField0 & 64) != 0) {
                output.writeUInt64(7, duration);
            }
            if ((bitField0 & 128) != 0) {
                output.writeString(8, totalWorth);
            }
            if ((bitField0 & 256) != 0) {
                output.writeString(9, description);
            }
            if (roomId != null) {
                output.writeMessage(10, roomId);
            }
            if ((bitField0 & 512) != 0) {
                output.writeString(11, extra);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Mirrors writeTo bit for bit. A field left out here but written there, or the
            // reverse, would corrupt the length prefix that a parent envelope writes for this
            // payload.
            int size = super.computeSerializedSize();
            if ((bitField0 & 1) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(1, title);
            }
            if ((bitField0 & 2) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(2, subTitle);
            }
            if ((bitField0 & 4) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, worth);
            }
            if ((bitField0 & 8) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(4, count);
            }
            if ((bitField0 & 16) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(5, sendName);
            }
            if ((bitField0 & 32) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(6, toName);
            }
            if ((bitField0 & 64) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(7, duration);
            }
            if ((bitField0 & 128) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(8, totalWorth);
            }
            if ((bitField0 & 256) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(9, description);
            }
            if (roomId != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(10, roomId);
            }
            // Same bit-512 test as the other fields, written as a conditional expression; size is
            // returned unchanged when extra is absent.
            return (bitField0 & 512) != 0 ? size + CodedOutputByteBufferNano.computeStringSize(11, extra) : size;
        }

        /**
         * Tags are the field number shifted left by 3, OR'd with the wire type. Examples: 10 = 1
         * << 3 | 2 for title, 24 = 3 << 3 | 0 for worth, 82 = 10 << 3 | 2 for roomId, and 90 = 11
         * << 3 | 2 for extra. If a scalar or string field repeats, the last value wins and its bit
         * stays set.
         */
        public PFullServiceGiftBroadcast readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        title = input.readString();
                        // The bit is set even when the received string is empty, so writeTo will
                        // re-emit a field that was explicitly sent empty.
                        bitField0 |= 1;
                        break;
                    case 18:
                        subTitle = input.readString();
                        bitField0 |= 2;
                        break;
                    case 24:
                        worth = input.readUInt64();
                        bitField0 |= 4;
                        break;
                    case 32:
                        count = input.readUInt64();
                        bitField0 |= 8;
                        break;
                    case 40:
                        sendName = input.readUInt64();
                        bitField0 |= 16;
                        break;
                    case 48:
                        toName = input.readUInt64();
                        bitField0 |= 32;
                        break;
                    case 56:
                        duration = input.readUInt64();
                        bitField0 |= 64;
                        break;
                    case 66:
                        totalWorth = input.readString();
                        bitField0 |= 128;
                        break;
                    case 74:
                        description = input.readString();
                        bitField0 |= 256;
                        break;
                    case 82:
                        // Created only on first sight; a repeated field 10 merges into the same
                        // RoomId, and no mask bit is touched.
                        if (roomId == null) {
                            roomId = new FtsCommon.RoomId();
                        }
                        input.readMessage(roomId);
                        break;
                    case 90:
                        extra = input.readString();
                        bitField0 |= 512;
                        break;
                    default:
                        // Unrecognised fields are skipped and then discarded; a false return stops
                        // parsing of this payload, and the caller's readMessage restores the outer
                        // limit.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Message payload that uses the same presence scheme with six fields: text, value, title,
     * subTitle and extra are tracked in bitField0, while roomId (field 3) counts as present when
     * non-null. Encoding and decoding follow the gift payload's pattern.
     */
    final class PFullServiceMessageBroadcast extends MessageNano {
        /**
         * Presence bits: 1 text (field 1), 2 value (field 2), 4 title (field 4), 8 subTitle (field
         * 5), 16 extra (field 6). Field 3 has no bit because roomId uses its null state instead.
         */
        private int bitField0;
        private String extra;
        public FtsCommon.RoomId roomId;
        private String subTitle;
        private String text;
        private String title;
        /**
         * Decoded from uint64 into a signed long, so very large wire values read back as negative.
         */
        private long value;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public PFullServiceMessageBroadcast() {
            clear();
        }

        /**
         * Returns "" when text was absent or cleared, the same as when it was sent empty; getValue
         * and getExtra likewise return their defaults, 0 and "".
         */
        public String getText() {
            return text;
        }

        public long getValue() {
            return value;
        }

        public String getExtra() {
            return extra;
        }

        /**
         * Clearing the mask means a reset instance encodes to nothing unless roomId is then
         * assigned.
         */
        public PFullServiceMessageBroadcast clear() {
            bitField0 = 0;
            text = "";
            value = 0;
            roomId = null;
            title = "";
            subTitle = "";
            extra = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Written in field order 1 to 6; roomId is tested by reference instead of by mask, and
            // it is positioned so the order stays ascending.
            if ((bitField0 & 1) != 0) {
                output.writeString(1, text);
            }
            if ((bitField0 & 2) != 0) {
                output.writeUInt64(2, value);
            }
            if (roomId != null) {
                output.writeMessage(3, roomId);
            }
            if ((bitField0 & 4) != 0) {
                output.writeString(4, title);
            }
            if ((bitField0 & 8) != 0) {
                output.writeString(5, subTitle);
            }
            if ((bitField0 & 16) != 0) {
                output.writeString(6, extra);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Must stay in step with writeTo. Worked number: text "hi" alone costs 1 tag byte + 1
            // length byte + 2 data bytes = 4 bytes.
            int size = super.computeSerializedSize();
            if ((bitField0 & 1) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(1, text);
            }
            if ((bitField0 & 2) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, value);
            }
            if (roomId != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, roomId);
            }
            if ((bitField0 & 4) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(4, title);
            }
            if ((bitField0 & 8) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(5, subTitle);
            }
            // The final bit-16 test for extra is folded into the return expression.
            return (bitField0 & 16) != 0 ? size + CodedOutputByteBufferNano.computeStringSize(6, extra) : size;
        }

        /**
         * Tags 10, 16, 26, 34, 42 and 50 decode to fields 1 through 6; for example 16 = 2 << 3 | 0
         * is value as a varint, and 26 = 3 << 3 | 2 is roomId as a nested message.
         */
        public PFullServiceMessageBroadcast readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    text = input.readString();
                    bitField0 |= 1;
                } else if (tag == 16) {
                    value = input.readUInt64();
                    bitField0 |= 2;
                } else if (tag == 26) {
                    // Lazily created, and merged into if field 3 occurs more than once.
                    if (roomId == null) {
                        roomId = new FtsCommon.RoomId();
                    }
                    input.readMessage(roomId);
                } else if (tag == 34) {
                    title = input.readString();
                    bitField0 |= 4;
                } else if (tag == 42) {
                    subTitle = input.readString();
                    bitField0 |= 8;
                } else if (tag == 50) {
                    extra = input.readString();
                    bitField0 |= 16;
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }
}
