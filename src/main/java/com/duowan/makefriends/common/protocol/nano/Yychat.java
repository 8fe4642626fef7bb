/*
 * Encodes and decodes the protobuf messages of a chat protocol with the protobuf nano runtime. Two
 * envelope messages, PCS_YYChatProto and PSC_YYChatProto, each carry a numeric type, a code, an
 * optional trace string and a set of nullable sub-messages under field numbers 10 and up; those
 * sub-messages in turn hold text-message items, acknowledgements, device info, tickets and status
 * results. Every message class follows the same cycle: reset sets defaults, clears a bit mask of
 * optional fields and marks the cached size stale; writeTo and computeSerializedSize walk the
 * fields in the same order; and parseFields reads tags in a loop until tag 0, skipping unknown
 * ones. Optional fields go on the wire only when their bit was set by a setter or by parsing.
 * Enum-like int fields are stored only when the decoded value matches one of the constant groups
 * declared at the top of the interface.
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
 * Outer namespace only: it holds constant groups and the message classes, and it has no methods of
 * its own.
 */
public interface Yychat {
    /**
     * Values accepted for the msgType field of TxtMsgItem and PCS_SendTxtMsgReq. The parsers use
     * this group as an allow-list, so adding a constant here does not make it parse until it is
     * also added to their switch statements.
     */
    public interface MsgType {
        int UNKNOWN = 7;
        int USR_MSG = 2;
        int FEED_MSG = 4;
        int CHANNEL5_MSG = 5;
        int CHANNEL6_MSG = 6;
        int SYS_MSG = 1;
        int kMsgTypeCallFans = 10;
        int kMsgTypeLoverCard = 11;
        int kMsgTypeNotify = 12;
        int kMsgTypePushNotify = 13;
        int kMsgTypeJmpTopRush = 1000;
    }

    /**
     * Status values that the parsers of PSC_UserDevInfoAck, PSC_UnbindTokenIDRes and
     * PSC_SendCommonMsgRes accept for field 1. A decoded value outside this set leaves the status
     * at its previous value, which is OK (1) after reset.
     */
    public interface ResStatus {
        int OK = 1;
        int FAIL_INVALID_SEQ_ID = 2;
        int FAIL_SYS_ERROR = 3;
        int FREQUENCY_LIMIT = 4;
    }

    /**
     * Allow-list for TxtMsgItem.channel, PCS_SendTxtMsgReq.subType and UserDevInfo.platform. A
     * decoded value outside 1..7 is dropped and the field keeps its current value.
     */
    public interface Platform {
        int kPlatformPC = 1;
        int kPlatformWeb = 2;
        int kPlatformAndroid = 3;
        int kPlatformIOS = 4;
        int kPlatformAndroidPad = 5;
        int kPlatformIPAD = 6;
        int kPlatformWinPhone = 7;
    }

    public interface RichMediaType {
        int VOICE = 1;
        int IMAGE = 2;
        int VIDEO = 3;
    }

    /**
     * One text message as it appears inside notifications: id, send time, content and type always
     * go on the wire, ten further fields are optional and tracked in bitField0, and tags is a
     * repeated string list under field 15.
     */
    public static final class TxtMsgItem extends MessageNano {
        /**
         * Shared zero-length array, created on first use and handed out by emptyArray() as the
         * default value of repeated TxtMsgItem fields.
         */
        private static volatile TxtMsgItem[] _emptyArray;
        /**
         * Double-checked lazy creation: the unsynchronized first test skips the lock once the
         * array exists, and the volatile field makes the fully built array visible to other
         * threads. The lock object is shared with the nano runtime.
         */
        public static TxtMsgItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                    // Second test inside the lock, so two threads racing past the first test still
                    // create only one array.
                    if (_emptyArray == null) {
                        _emptyArray = new TxtMsgItem[0];
                    }
                }
            }
            return _emptyArray;
        }
        /**
         * Presence mask for the optional fields: 0x1 priority, 0x2 channel, 0x4 weight, 0x8 pos,
         * 0x10 title, 0x20 extra, 0x40 flags, 0x80 footer, 0x100 silent, 0x200 remark. A field
         * whose bit is clear is left out by writeTo and computeSerializedSize even if its value
         * differs from the default.
         */
        private int bitField0;
        /**
         * msgId, sendTime, content and msgType have no presence bit; they are written every time,
         * including when they still hold their reset values.
         */
        public long msgId;
        public long sendTime;
        public String content;
        public int msgType;
        private int priority;
        private int channel;
        private int weight;
        private int pos;
        private String title;
        private String extra;
        private int flags;
        private String footer;
        private boolean silent;
        private String remark;
        /**
         * Repeated field 15. Entries that are null are skipped when writing and sizing, so they
         * vanish on a round trip.
         */
        public String[] tags;

        /**
         * Returns the stored value whether or not bit 0x1 is set, so a message parsed without
         * field 5 reports 0 here.
         */
        public int getPriority() {
            return priority;
        }

        /**
         * Like getPriority, this cannot tell an absent field 11 from an explicit 0; only bitField0
         * records presence, and it is private.
         */
        public int getFlags() {
            return flags;
        }

        /**
         * Every instance starts from the same defaults by running reset().
         */
        public TxtMsgItem() {
            reset();
        }

        /**
         * Restores every field to its default and clears all presence bits, so a reused instance
         * no longer writes any optional field. It returns this so the call can be chained.
         */
        public TxtMsgItem reset() {
            bitField0 = 0;
            msgId = 0L;
            sendTime = 0L;
            content = "";
            // Default msgType is 2, the USR_MSG constant.
            msgType = 2;
            priority = 0;
            // Default channel is 1, the kPlatformPC constant, but it is written only if bit 0x2
            // gets set.
            channel = 1;
            weight = 0;
            pos = 0;
            title = "";
            extra = "";
            flags = 0;
            footer = "";
            silent = false;
            remark = "";
            // Points at the runtime's shared empty array rather than allocating one per reset; the
            // parser copies into a new array before appending, so the shared instance is never
            // written into.
            tags = WireFormatNano.EMPTY_STRING_ARRAY;
            // -1 tells the runtime that the cached serialized size is stale, so the next size
            // query recomputes it instead of reusing a value from before the reset.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Written even when 0, so the receiver always sees an explicit field 1.
            output.writeInt64(1, this.msgId);
            output.writeInt64(2, this.sendTime);
            output.writeString(3, this.content);
            output.writeInt32(4, this.msgType);
            // Each optional field is emitted only if its presence bit is set; the bit-to-field
            // mapping is listed at bitField0.
            if ((this.bitField0 & 0x00000001) != 0) {
                output.writeUInt32(5, this.priority);
            }
            if ((this.bitField0 & 0x00000002) != 0) {
                output.writeInt32(6, this.channel);
            }
            if ((this.bitField0 & 0x00000004) != 0) {
                output.writeUInt32(7, this.weight);
            }
            if ((this.bitField0 & 0x00000008) != 0) {
                output.writeUInt32(8, this.pos);
            }
            if ((this.bitField0 & 0x00000010) != 0) {
                output.writeString(9, this.title);
            }
            if ((this.bitField0 & 0x00000020) != 0) {
                output.writeString(10, this.extra);
            }
            if ((this.bitField0 & 0x00000040) != 0) {
                output.writeUInt32(11, this.flags);
            }
            if ((this.bitField0 & 0x00000080) != 0) {
                output.writeString(12, this.footer);
            }
            if ((this.bitField0 & 0x00000100) != 0) {
                output.writeBool(13, this.silent);
            }
            if ((this.bitField0 & 0x00000200) != 0) {
                output.writeString(14, this.remark);
            }
            // Writes one field-15 record per non-null entry, repeating the tag for each element
            // (unpacked form).
            if (this.tags != null && this.tags.length > 0) {
                for (int i = 0; i < this.tags.length; i++) {
                    String element = this.tags[i];
                    if (element != null) {
                        output.writeString(15, element);
                    }
                }
            }
            // Lets the nano base class add its own contribution after the fields of this class.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeInt64Size(1, this.msgId);
            size += CodedOutputByteBufferNano.computeInt64Size(2, this.sendTime);
            size += CodedOutputByteBufferNano.computeStringSize(3, this.content);
            size += CodedOutputByteBufferNano.computeInt32Size(4, this.msgType);
            if ((this.bitField0 & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(5, this.priority);
            }
            if ((this.bitField0 & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.channel);
            }
            if ((this.bitField0 & 0x00000004) != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(7, this.weight);
            }
            if ((this.bitField0 & 0x00000008) != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(8, this.pos);
            }
            if ((this.bitField0 & 0x00000010) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(9, this.title);
            }
            if ((this.bitField0 & 0x00000020) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(10, this.extra);
            }
            if ((this.bitField0 & 0x00000040) != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(11, this.flags);
            }
            if ((this.bitField0 & 0x00000080) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(12, this.footer);
            }
            if ((this.bitField0 & 0x00000100) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(13, this.silent);
            }
            if ((this.bitField0 & 0x00000200) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(14, this.remark);
            }
            // Strings in a repeated field are sized as the sum of their length-prefixed bodies
            // plus one tag byte per non-null element.
            if (this.tags != null && this.tags.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < this.tags.length; i++) {
                    String element = this.tags[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                // Tag 122 (field 15, wire type 2) fits in one varint byte, hence 1 per element.
                // For tags {"a", null, "bc"}, dataCount is 2 and dataSize is (1+1)+(1+2)=5, so 7
                // bytes are added.
                size += 1 * dataCount;
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }

        /**
         * Merges fields from the stream into this instance, overwriting scalars and appending to
         * repeated fields. It does not reset first, so parsing into a used object keeps any fields
         * the input does not mention.
         */
        public TxtMsgItem parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // Each tag is (field number << 3) | wire type, so a case label below encodes both;
                // for example, 26 is field 3 with wire type 2 (length-delimited).
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of the input or at the current length limit of
                    // a nested message, which ends the loop.
                    case 0:
                        return this;
                    // Unknown tags are skipped according to their wire type and discarded, not
                    // kept for re-serialization. A false result, as returned for an end-group tag,
                    // stops parsing and returns what was read so far.
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 8 is field 1 read as a varint; a repeated occurrence overwrites the
                    // earlier value.
                    case 8: {
                        this.msgId = input.readInt64();
                        break;
                    }
                    case 16: {
                        this.sendTime = input.readInt64();
                        break;
                    }
                    case 26: {
                        this.content = input.readString();
                        break;
                    }
                    // Tag 32 (field 4). The decoded int is kept only if it equals one of the
                    // MsgType constants; for example, 3 matches none of them, so msgType keeps its
                    // prior value (2 after reset).
                    case 32: {
                        int value = input.readInt32();
                        switch (value) {
                            case MsgType.SYS_MSG:
                            case MsgType.UNKNOWN:
                            case MsgType.USR_MSG:
                            case MsgType.CHANNEL5_MSG:
                            case MsgType.CHANNEL6_MSG:
                            case MsgType.FEED_MSG:
                            case MsgType.kMsgTypeCallFans:
                            case MsgType.kMsgTypeLoverCard:
                            case MsgType.kMsgTypeNotify:
                            case MsgType.kMsgTypePushNotify:
                            case MsgType.kMsgTypeJmpTopRush:
                                this.msgType = value;
                                break;
                        }
                        break;
                    }
                    // Tag 40 (field 5): stores priority and sets its presence bit so it will be
                    // written again on re-serialization.
                    case 40: {
                        this.priority = input.readUInt32();
                        this.bitField0 |= 0x00000001;
                        break;
                    }
                    // Tag 48 (field 6) is checked against the Platform constants, not MsgType. Its
                    // presence bit is set only inside the matching branch, so a rejected value
                    // leaves both channel and its bit unchanged.
                    case 48: {
                        int value = input.readInt32();
                        switch (value) {
                            case Platform.kPlatformPC:
                            case Platform.kPlatformWeb:
                            case Platform.kPlatformAndroid:
                            case Platform.kPlatformIOS:
                            case Platform.kPlatformAndroidPad:
                            case Platform.kPlatformIPAD:
                            case Platform.kPlatformWinPhone:
                                this.channel = value;
                                this.bitField0 |= 0x00000002;
                                break;
                        }
                        break;
                    }
                    case 56: {
                        this.weight = input.readUInt32();
                        this.bitField0 |= 0x00000004;
                        break;
                    }
                    case 64: {
                        this.pos = input.readUInt32();
                        this.bitField0 |= 0x00000008;
                        break;
                    }
                    // Tag 74 is field 9 with wire type 2; here field 9 is title, while in
                    // PCS_SendTxtMsgReq title is field 8.
                    case 74: {
                        this.title = input.readString();
                        this.bitField0 |= 0x00000010;
                        break;
                    }
                    case 82: {
                        this.extra = input.readString();
                        this.bitField0 |= 0x00000020;
                        break;
                    }
                    case 88: {
                        this.flags = input.readUInt32();
                        this.bitField0 |= 0x00000040;
                        break;
                    }
                    case 98: {
                        this.footer = input.readString();
                        this.bitField0 |= 0x00000080;
                        break;
                    }
                    // Tag 104 (field 13) decodes a varint as a boolean, where any non-zero value
                    // reads as true.
                    case 104: {
                        this.silent = input.readBool();
                        this.bitField0 |= 0x00000100;
                        break;
                    }
                    case 114: {
                        this.remark = input.readString();
                        this.bitField0 |= 0x00000200;
                        break;
                    }
                    // Tag 122 (field 15) arrives unpacked, one tag per string, and the runtime
                    // counts the run of consecutive equal tags so the array is grown once per run
                    // instead of once per element.
                    case 122: {
                        // Counts how many field-15 records follow back to back, starting with the
                        // one whose tag was just read, then rewinds the stream so they can be read
                        // for real.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 122);
                        // Existing entries are kept and new ones are appended after them; for
                        // example, 2 old tags and a run of 3 give a new array of length 5.
                        int i = this.tags == null ? 0 : this.tags.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.tags, 0, newArray, 0, i);
                        }
                        // Every element but the last is followed by a tag of the same run, which
                        // readTag consumes; the last element is read without consuming a tag, so
                        // the outer loop reads whatever tag comes next.
                        while (i < newArray.length - 1) {
                            newArray[i] = input.readString();
                            input.readTag();
                            i++;
                        }
                        newArray[i] = input.readString();
                        this.tags = newArray;
                        break;
                    }
                }
            }
        }
    }

    /**
     * One acknowledgement entry pairing an unsigned sequence number with a message id; both fields
     * are always written.
     */
    public static final class MsgAckItem extends MessageNano {
        private static volatile MsgAckItem[] _emptyArray;
        public static MsgAckItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MsgAckItem[0];
                    }
                }
            }
            return _emptyArray;
        }
        /**
         * Encoded as an unsigned 32-bit varint, so a negative Java int still round-trips, but it
         * takes five bytes on the wire.
         */
        public int seqId;
        public long msgId;

        public MsgAckItem() {
            reset();
        }

        /**
         * Zeroes both fields and marks the cached size stale.
         */
        public MsgAckItem reset() {
            this.seqId = 0;
            this.msgId = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // No presence bits here: zero values are written explicitly.
            output.writeUInt32(1, this.seqId);
            output.writeInt64(2, this.msgId);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeUInt32Size(1, this.seqId);
            size += CodedOutputByteBufferNano.computeInt64Size(2, this.msgId);
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }

        /**
         * Reads tags until end of input; tag 8 is field 1 (seqId) and tag 16 is field 2 (msgId),
         * and anything else is skipped.
         */
        public MsgAckItem parseFields(CodedInputByteBufferNano input) throws IOException {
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
                        this.seqId = input.readUInt32();
                        break;
                    }
                    case 16: {
                        this.msgId = input.readInt64();
                        break;
                    }
                }
            }
        }
    }

    /**
     * A text-message request addressed to a list of target ids. Its layout is close to TxtMsgItem,
     * but the field numbers and presence bits differ for title, extra, count and silent, and
     * targetIds is written packed.
     */
    public static final class PCS_SendTxtMsgReq extends MessageNano {
        /**
         * Presence mask: 0x1 priority, 0x2 subType, 0x4 weight, 0x8 title, 0x10 extra, 0x20 count,
         * 0x40 silent, 0x80 remark.
         */
        private int bitField0;
        public long clientMsgId;
        /**
         * Repeated field 2, written packed: one tag, a byte length, then the varints back to back.
         */
        public int[] targetIds;
        public String content;
        public int msgType;
        private int priority;
        private int subType;
        private int weight;
        private String title;
        private String extra;
        private int count;
        private boolean silent;
        private String remark;
        public String[] attachments;

        /**
         * Stores the value and sets bit 0x1 so writeTo includes field 5; it returns this so
         * setters can be chained.
         */
        public PCS_SendTxtMsgReq setPriority(int value) {
            this.priority = value;
            bitField0 |= 0x00000001;
            return this;
        }

        /**
         * Sets bit 0x2. The value is written as-is, without the Platform check the parser applies.
         */
        public PCS_SendTxtMsgReq setSubType(int value) {
            this.subType = value;
            bitField0 |= 0x00000002;
            return this;
        }

        /**
         * Rejects null up front, so a later writeTo never receives a null title through this path.
         */
        public PCS_SendTxtMsgReq setTitle(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.title = value;
            bitField0 |= 0x00000008;
            return this;
        }

        /**
         * Sets bit 0x20, which writeTo maps to field 10.
         */
        public PCS_SendTxtMsgReq setCount(int value) {
            this.count = value;
            bitField0 |= 0x00000020;
            return this;
        }

        public PCS_SendTxtMsgReq() {
            reset();
        }

        public PCS_SendTxtMsgReq reset() {
            bitField0 = 0;
            clientMsgId = 0L;
            targetIds = WireFormatNano.EMPTY_INT_ARRAY;
            content = "";
            msgType = 2;
            priority = 0;
            // subType defaults to 1 but is sent only after setSubType or a parse sets bit 0x2.
            subType = 1;
            weight = 0;
            title = "";
            extra = "";
            count = 0;
            silent = false;
            remark = "";
            attachments = WireFormatNano.EMPTY_STRING_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            output.writeInt64(1, this.clientMsgId);
            // An empty or null targetIds writes nothing at all, not even an empty packed record.
            if (this.targetIds != null && this.targetIds.length > 0) {
                // First pass sums the varint sizes so the length prefix can be written before the
                // data.
                int dataSize = 0;
                for (int i = 0; i < this.targetIds.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeUInt32SizeNoTag(this.targetIds[i]);
                }
                // 18 is the raw tag for field 2 with wire type 2 (2<<3|2), written by hand because
                // packed data has no per-element tags.
                output.writeRawVarint32(18);
                // The prefix must equal the bytes written by the loop below, which is why both use
                // the same unsigned-varint encoding.
                output.writeRawVarint32(dataSize);
                for (int i = 0; i < this.targetIds.length; i++) {
                    output.writeUInt32NoTag(this.targetIds[i]);
                }
            }
            output.writeString(3, this.content);
            output.writeInt32(4, this.msgType);
            if ((this.bitField0 & 0x00000001) != 0) {
                output.writeUInt32(5, this.priority);
            }
            if ((this.bitField0 & 0x00000002) != 0) {
                output.writeInt32(6, this.subType);
            }
            if ((this.bitField0 & 0x00000004) != 0) {
                output.writeUInt32(7, this.weight);
            }
            if ((this.bitField0 & 0x00000008) != 0) {
                output.writeString(8, this.title);
            }
            if ((this.bitField0 & 0x00000010) != 0) {
                output.writeString(9, this.extra);
            }
            if ((this.bitField0 & 0x00000020) != 0) {
                output.writeUInt32(10, this.count);
            }
            if ((this.bitField0 & 0x00000040) != 0) {
                output.writeBool(11, this.silent);
            }
            if ((this.bitField0 & 0x00000080) != 0) {
                // remark uses field 14, so field numbers 12 and 13 are never written by this
                // class.
                output.writeString(14, this.remark);
            }
            // attachments are written unpacked, one field-15 record per non-null string.
            if (this.attachments != null && this.attachments.length > 0) {
                for (int i = 0; i < this.attachments.length; i++) {
                    String element = this.attachments[i];
                    if (element != null) {
                        output.writeString(15, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeInt64Size(1, this.clientMsgId);
            // Packed size is tag byte + varint of the data length + data. For targetIds {1, 300}:
            // 1 needs 1 byte and 300 needs 2, so dataSize is 3 and the total is 1+1+3=5.
            if (this.targetIds != null && this.targetIds.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.targetIds.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeUInt32SizeNoTag(this.targetIds[i]);
                }
                size += dataSize;
                size += 1;
                size += CodedOutputByteBufferNano.computeRawVarint32Size(dataSize);
            }
            size += CodedOutputByteBufferNano.computeStringSize(3, this.content);
            size += CodedOutputByteBufferNano.computeInt32Size(4, this.msgType);
            if ((this.bitField0 & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(5, this.priority);
            }
            if ((this.bitField0 & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.subType);
            }
            if ((this.bitField0 & 0x00000004) != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(7, this.weight);
            }
            if ((this.bitField0 & 0x00000008) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.title);
            }
            if ((this.bitField0 & 0x00000010) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(9, this.extra);
            }
            if ((this.bitField0 & 0x00000020) != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(10, this.count);
            }
            if ((this.bitField0 & 0x00000040) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(11, this.silent);
            }
            if ((this.bitField0 & 0x00000080) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(14, this.remark);
            }
            if (this.attachments != null && this.attachments.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < this.attachments.length; i++) {
                    String element = this.attachments[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                size += 1 * dataCount;
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }

        /**
         * Accepts targetIds in both unpacked (tag 16) and packed (tag 18) form, appending either
         * way, so a stream mixing both yields one combined array.
         */
        public PCS_SendTxtMsgReq parseFields(CodedInputByteBufferNano input) throws IOException {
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
                        this.clientMsgId = input.readInt64();
                        break;
                    }
                    // Unpacked path: counts the run of consecutive tag-16 values, grows the array
                    // once, and reads them the same way the tags loop in TxtMsgItem does.
                    case 16: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                        int i = this.targetIds == null ? 0 : this.targetIds.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.targetIds, 0, newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = input.readUInt32();
                            input.readTag();
                            i++;
                        }
                        newArray[i] = input.readUInt32();
                        this.targetIds = newArray;
                        break;
                    }
                    // Packed path: the length prefix bounds a block of varints whose count is not
                    // stored, so the block is scanned twice.
                    case 18: {
                        int length = input.readRawVarint32();
                        // Restricts reads to the packed block; the returned old limit must be
                        // restored afterwards.
                        int limit = input.pushLimit(length);
                        int arrayLength = 0;
                        int startPos = input.getPosition();
                        // Counting pass: each readUInt32 advances past one varint until the limit
                        // is reached. For bytes 01 AC 02 it reads 1 and then 300, so arrayLength
                        // is 2.
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt32();
                            arrayLength++;
                        }
                        // Rewinds to the start of the block so the values can be stored after the
                        // array has been sized.
                        input.rewindToPosition(startPos);
                        int i = this.targetIds == null ? 0 : this.targetIds.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.targetIds, 0, newArray, 0, i);
                        }
                        // No tags sit between packed values, so this loop reads varints only,
                        // unlike the unpacked loop.
                        while (i < newArray.length) {
                            newArray[i] = input.readUInt32();
                            i++;
                        }
                        this.targetIds = newArray;
                        // Restores the outer limit so parsing continues with the tag after the
                        // packed block.
                        input.popLimit(limit);
                        break;
                    }
                    case 26: {
                        this.content = input.readString();
                        break;
                    }
                    // Same MsgType allow-list as in TxtMsgItem; an unlisted value leaves msgType
                    // unchanged.
                    case 32: {
                        int value = input.readInt32();
                        switch (value) {
                            case MsgType.SYS_MSG:
                            case MsgType.UNKNOWN:
                            case MsgType.USR_MSG:
                            case MsgType.CHANNEL5_MSG:
                            case MsgType.CHANNEL6_MSG:
                            case MsgType.FEED_MSG:
                            case MsgType.kMsgTypeCallFans:
                            case MsgType.kMsgTypeLoverCard:
                            case MsgType.kMsgTypeNotify:
                            case MsgType.kMsgTypePushNotify:
                            case MsgType.kMsgTypeJmpTopRush:
                                this.msgType = value;
                                break;
                        }
                        break;
                    }
                    case 40: {
                        this.priority = input.readUInt32();
                        this.bitField0 |= 0x00000001;
                        break;
                    }
                    // subType is filtered by the Platform constants, and its presence bit is set
                    // only for an accepted value.
                    case 48: {
                        int value = input.readInt32();
                        switch (value) {
                            case Platform.kPlatformPC:
                            case Platform.kPlatformWeb:
                            case Platform.kPlatformAndroid:
                            case Platform.kPlatformIOS:
                            case Platform.kPlatformAndroidPad:
                            case Platform.kPlatformIPAD:
                            case Platform.kPlatformWinPhone:
                                this.subType = value;
                                this.bitField0 |= 0x00000002;
                                break;
                        }
                        break;
                    }
                    case 56: {
                        this.weight = input.readUInt32();
                        this.bitField0 |= 0x00000004;
                        break;
                    }
                    // Tag 66 is field 8 with wire type 2 (8<<3|2); it sets the same bit 0x8 that
                    // setTitle sets.
                    case 66: {
                        this.title = input.readString();
                        this.bitField0 |= 0x00000008;
                        break;
                    }
                    case 74: {
                        this.extra = input.readString();
                        this.bitField0 |= 0x00000010;
                        break;
                    }
                    // Tag 80 (field 10) sets bit 0x20, matching setCount.
                    case 80: {
                        this.count = input.readUInt32();
                        this.bitField0 |= 0x00000020;
                        break;
                    }
                    case 88: {
                        this.silent = input.readBool();
                        this.bitField0 |= 0x00000040;
                        break;
                    }
                    case 114: {
                        this.remark = input.readString();
                        this.bitField0 |= 0x00000080;
                        break;
                    }
                    // Same run-counting append as tags in TxtMsgItem, applied to attachments.
                    case 122: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 122);
                        int i = this.attachments == null ? 0 : this.attachments.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.attachments, 0, newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = input.readString();
                            input.readTag();
                            i++;
                        }
                        newArray[i] = input.readString();
                        this.attachments = newArray;
                        break;
                    }
                }
            }
        }
    }

    /**
     * A batch of MsgAckItem entries sent as repeated field 1.
     */
    public static final class PCS_RecvMsgAck extends MessageNano {
        public MsgAckItem[] acks;

        public PCS_RecvMsgAck() {
            reset();
        }

        public PCS_RecvMsgAck reset() {
            // Defaults to the shared empty MsgAckItem array rather than null, so the write and
            // size loops see length 0.
            acks = MsgAckItem.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Each non-null entry becomes its own length-delimited record under field 1; null
            // entries are dropped.
            if (this.acks != null && this.acks.length > 0) {
                for (int i = 0; i < this.acks.length; i++) {
                    MsgAckItem element = this.acks[i];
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
            if (this.acks != null && this.acks.length > 0) {
                for (int i = 0; i < this.acks.length; i++) {
                    MsgAckItem element = this.acks[i];
                    if (element != null) {
                        // computeMessageSize includes the tag, the length varint and the
                        // sub-message's own serialized size, which it obtains from that item's
                        // computeSerializedSize.
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }

        public PCS_RecvMsgAck parseFields(CodedInputByteBufferNano input) throws IOException {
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
                    // Tag 10 is field 1 with wire type 2. The run of consecutive acks is counted,
                    // and each gets a fresh MsgAckItem filled by readMessage within the bounds of
                    // its length prefix.
                    case 10: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.acks == null ? 0 : this.acks.length;
                        MsgAckItem[] newArray = new MsgAckItem[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.acks, 0, newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            // A new instance per element, so entries from different records never
                            // merge into one object.
                            newArray[i] = new MsgAckItem();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        newArray[i] = new MsgAckItem();
                        input.readMessage(newArray[i]);
                        this.acks = newArray;
                        break;
                    }
                }
            }
        }
    }

    /**
     * A request with no fields of its own: it inherits the base writeTo and computeSerializedSize,
     * and its parser only skips unknown fields. Its presence inside the envelope is what carries
     * meaning.
     */
    public static final class PCS_PullOfflineMsgReq extends MessageNano {
        public PCS_PullOfflineMsgReq() {
            reset();
        }

        public PCS_PullOfflineMsgReq reset() {
            cachedSize = -1;
            return this;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }

        /**
         * Consumes and discards every field until the end of input.
         */
        public PCS_PullOfflineMsgReq parseFields(CodedInputByteBufferNano input) throws IOException {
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
     * Wraps a single optional UserDevInfo under field 1.
     */
    public static final class PCS_UserDevInfoReq extends MessageNano {
        public UserDevInfo devInfo;

        public PCS_UserDevInfoReq() {
            reset();
        }

        public PCS_UserDevInfoReq reset() {
            // null means absent: writeTo and computeSerializedSize skip field 1 when devInfo is
            // null.
            devInfo = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.devInfo != null) {
                output.writeMessage(1, this.devInfo);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.devInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.devInfo);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }

        public PCS_UserDevInfoReq parseFields(CodedInputByteBufferNano input) throws IOException {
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
                    // An existing devInfo is reused rather than replaced, so a second field-1
                    // record merges into the first instead of discarding it.
                    case 10: {
                        if (this.devInfo == null) {
                            this.devInfo = new UserDevInfo();
                        }
                        input.readMessage(this.devInfo);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Device description. deviceId, appVersion and sdkVersion are optional with bits 0x1, 0x2 and
     * 0x4; platform, model and brand have no bits and are always written.
     */
    public static final class UserDevInfo extends MessageNano {
        private int bitField0;
        private String deviceId;
        public int platform;
        private String appVersion;
        private String sdkVersion;
        public String model;
        public String brand;

        public UserDevInfo() {
            reset();
        }

        public UserDevInfo reset() {
            bitField0 = 0;
            deviceId = "";
            // platform defaults to 1, the kPlatformPC constant.
            platform = 1;
            appVersion = "";
            sdkVersion = "";
            model = "";
            brand = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((this.bitField0 & 0x00000001) != 0) {
                output.writeString(1, this.deviceId);
            }
            output.writeInt32(2, this.platform);
            if ((this.bitField0 & 0x00000002) != 0) {
                output.writeString(3, this.appVersion);
            }
            if ((this.bitField0 & 0x00000004) != 0) {
                output.writeString(4, this.sdkVersion);
            }
            output.writeString(5, this.model);
            output.writeString(6, this.brand);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((this.bitField0 & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.deviceId);
            }
            size += CodedOutputByteBufferNano.computeInt32Size(2, this.platform);
            if ((this.bitField0 & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.appVersion);
            }
            if ((this.bitField0 & 0x00000004) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.sdkVersion);
            }
            size += CodedOutputByteBufferNano.computeStringSize(5, this.model);
            size += CodedOutputByteBufferNano.computeStringSize(6, this.brand);
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }

        public UserDevInfo parseFields(CodedInputByteBufferNano input) throws IOException {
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
                        this.deviceId = input.readString();
                        this.bitField0 |= 0x00000001;
                        break;
                    }
                    // Platform allow-list: a value outside the Platform constants keeps the
                    // previous platform. There is no presence bit to set here.
                    case 16: {
                        int value = input.readInt32();
                        switch (value) {
                            case Platform.kPlatformPC:
                            case Platform.kPlatformWeb:
                            case Platform.kPlatformAndroid:
                            case Platform.kPlatformIOS:
                            case Platform.kPlatformAndroidPad:
                            case Platform.kPlatformIPAD:
                            case Platform.kPlatformWinPhone:
                                this.platform = value;
                                break;
                        }
                        break;
                    }
                    case 26: {
                        this.appVersion = input.readString();
                        this.bitField0 |= 0x00000002;
                        break;
                    }
                    case 34: {
                        this.sdkVersion = input.readString();
                        this.bitField0 |= 0x00000004;
                        break;
                    }
                    case 42: {
                        this.model = input.readString();
                        break;
                    }
                    case 50: {
                        this.brand = input.readString();
                        break;
                    }
                }
            }
        }
    }

    /**
     * A notification carrying a list of TxtMsgItem entries under repeated field 1.
     */
    public static final class PSC_TxtMsgNotify extends MessageNano {
        public TxtMsgItem[] messages;

        public PSC_TxtMsgNotify() {
            reset();
        }

        public PSC_TxtMsgNotify reset() {
            // Starts as the shared empty TxtMsgItem array, so a notification without field 1
            // yields length 0, not null.
            messages = TxtMsgItem.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.messages != null && this.messages.length > 0) {
                for (int i = 0; i < this.messages.length; i++) {
                    TxtMsgItem element = this.messages[i];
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
            if (this.messages != null && this.messages.length > 0) {
                for (int i = 0; i < this.messages.length; i++) {
                    TxtMsgItem element = this.messages[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }

        public PSC_TxtMsgNotify parseFields(CodedInputByteBufferNano input) throws IOException {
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
                    // Tag 10: each item in a run of consecutive records is parsed into its own new
                    // TxtMsgItem and appended after any existing ones.
                    case 10: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.messages == null ? 0 : this.messages.length;
                        TxtMsgItem[] newArray = new TxtMsgItem[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.messages, 0, newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = new TxtMsgItem();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        newArray[i] = new TxtMsgItem();
                        input.readMessage(newArray[i]);
                        this.messages = newArray;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Carries two independent repeated fields, message ids as strings (field 1) and TxtMsgItem
     * entries (field 2). Nothing in this class ties the two lists to each other by index or
     * length.
     */
    public static final class PSC_OfflineMsgNotify extends MessageNano {
        public String[] messageIds;
        public TxtMsgItem[] messages;

        public PSC_OfflineMsgNotify() {
            reset();
        }

        public PSC_OfflineMsgNotify reset() {
            messageIds = WireFormatNano.EMPTY_STRING_ARRAY;
            messages = TxtMsgItem.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.messageIds != null && this.messageIds.length > 0) {
                for (int i = 0; i < this.messageIds.length; i++) {
                    String element = this.messageIds[i];
                    if (element != null) {
                        output.writeString(1, element);
                    }
                }
            }
            if (this.messages != null && this.messages.length > 0) {
                for (int i = 0; i < this.messages.length; i++) {
                    TxtMsgItem element = this.messages[i];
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
            // One tag byte per non-null id, because tag 10 fits in a single byte; for ids {"ab",
            // "c"} that is (1+2)+(1+1)+2=7 bytes.
            if (this.messageIds != null && this.messageIds.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < this.messageIds.length; i++) {
                    String element = this.messageIds[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                size += 1 * dataCount;
            }
            if (this.messages != null && this.messages.length > 0) {
                for (int i = 0; i < this.messages.length; i++) {
                    TxtMsgItem element = this.messages[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }

        public PSC_OfflineMsgNotify parseFields(CodedInputByteBufferNano input) throws IOException {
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
                    // Tag 10: a run of string ids appended to messageIds.
                    case 10: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.messageIds == null ? 0 : this.messageIds.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.messageIds, 0, newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = input.readString();
                            input.readTag();
                            i++;
                        }
                        newArray[i] = input.readString();
                        this.messageIds = newArray;
                        break;
                    }
                    // Tag 18 is field 2 with wire type 2: a run of nested items appended to
                    // messages, each in a new TxtMsgItem.
                    case 18: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.messages == null ? 0 : this.messages.length;
                        TxtMsgItem[] newArray = new TxtMsgItem[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.messages, 0, newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = new TxtMsgItem();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        newArray[i] = new TxtMsgItem();
                        input.readMessage(newArray[i]);
                        this.messages = newArray;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Status-only reply; status is always written and is filtered by ResStatus when parsed.
     */
    public static final class PSC_UserDevInfoAck extends MessageNano {
        public int status;

        public PSC_UserDevInfoAck() {
            reset();
        }

        public PSC_UserDevInfoAck reset() {
            // Default 1 is ResStatus.OK, so a reply that omits field 1 or carries an unlisted
            // value reads as OK.
            status = 1;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            output.writeInt32(1, this.status);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.status);
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }

        public PSC_UserDevInfoAck parseFields(CodedInputByteBufferNano input) throws IOException {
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
                    // Tag 8 (field 1): only values 1 to 4 from ResStatus replace the current
                    // status.
                    case 8: {
                        int value = input.readInt32();
                        switch (value) {
                            case ResStatus.OK:
                            case ResStatus.FAIL_INVALID_SEQ_ID:
                            case ResStatus.FAIL_SYS_ERROR:
                            case ResStatus.FREQUENCY_LIMIT:
                                this.status = value;
                                break;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * A request carrying one string under field 1, always written even when empty.
     */
    public static final class PCS_GetAuthTicketReq extends MessageNano {
        public String appKey;

        public PCS_GetAuthTicketReq() {
            reset();
        }

        public PCS_GetAuthTicketReq reset() {
            appKey = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            output.writeString(1, this.appKey);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeStringSize(1, this.appKey);
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }

        public PCS_GetAuthTicketReq parseFields(CodedInputByteBufferNano input) throws IOException {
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
                        this.appKey = input.readString();
                        break;
                    }
                }
            }
        }
    }

    /**
     * A reply carrying one string under field 1; an absent field leaves the empty string set by
     * reset.
     */
    public static final class PCS_GetAuthTicketRes extends MessageNano {
        public String ticket;

        public PCS_GetAuthTicketRes() {
            reset();
        }

        public PCS_GetAuthTicketRes reset() {
            ticket = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            output.writeString(1, this.ticket);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeStringSize(1, this.ticket);
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }

        public PCS_GetAuthTicketRes parseFields(CodedInputByteBufferNano input) throws IOException {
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
                        this.ticket = input.readString();
                        break;
                    }
                }
            }
        }
    }

    /**
     * A request with a single optional string; it is written only after setTokenId or a parse has
     * set bit 0x1.
     */
    public static final class PCS_UnbindTokenIDReq extends MessageNano {
        private int bitField0;
        private String tokenId;

        /**
         * Null is rejected so the flagged field always holds a string; it returns this for
         * chaining.
         */
        public PCS_UnbindTokenIDReq setTokenId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.tokenId = value;
            bitField0 |= 0x00000001;
            return this;
        }

        public PCS_UnbindTokenIDReq() {
            reset();
        }

        public PCS_UnbindTokenIDReq reset() {
            bitField0 = 0;
            tokenId = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Without the bit, the message encodes to zero bytes of its own.
            if ((this.bitField0 & 0x00000001) != 0) {
                output.writeString(1, this.tokenId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((this.bitField0 & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.tokenId);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }

        public PCS_UnbindTokenIDReq parseFields(CodedInputByteBufferNano input) throws IOException {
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
                        this.tokenId = input.readString();
                        this.bitField0 |= 0x00000001;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Status-only reply with the same ResStatus filtering and OK default as PSC_UserDevInfoAck.
     */
    public static final class PSC_UnbindTokenIDRes extends MessageNano {
        public int status;

        public PSC_UnbindTokenIDRes() {
            reset();
        }

        public PSC_UnbindTokenIDRes reset() {
            status = 1;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            output.writeInt32(1, this.status);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.status);
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }

        public PSC_UnbindTokenIDRes parseFields(CodedInputByteBufferNano input) throws IOException {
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
                        int value = input.readInt32();
                        switch (value) {
                            case ResStatus.OK:
                            case ResStatus.FAIL_INVALID_SEQ_ID:
                            case ResStatus.FAIL_SYS_ERROR:
                            case ResStatus.FREQUENCY_LIMIT:
                                this.status = value;
                                break;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Key/value notification with four optional fields (send time, key, value, extra) tracked by
     * bits 0x1, 0x2, 0x4 and 0x8. It has no setters, so outside this class the bits are set only
     * by parsing.
     */
    public static final class PSC_PayloadNotify extends MessageNano {
        private int bitField0;
        private long sendTime;
        private String key;
        private String value;
        private String extra;

        public PSC_PayloadNotify() {
            reset();
        }

        /**
         * Returns the empty string set by reset when field 2 was not present; presence itself is
         * not exposed.
         */
        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        public String getExtra() {
            return extra;
        }

        public PSC_PayloadNotify reset() {
            bitField0 = 0;
            sendTime = 0L;
            key = "";
            value = "";
            extra = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Each field is written only when its bit is set, so a freshly reset instance encodes to
         * nothing.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((this.bitField0 & 0x00000001) != 0) {
                output.writeInt64(1, this.sendTime);
            }
            if ((this.bitField0 & 0x00000002) != 0) {
                output.writeString(2, this.key);
            }
            if ((this.bitField0 & 0x00000004) != 0) {
                output.writeString(3, this.value);
            }
            if ((this.bitField0 & 0x00000008) != 0) {
                output.writeString(4, this.extra);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((this.bitField0 & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.sendTime);
            }
            if ((this.bitField0 & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.key);
            }
            if ((this.bitField0 & 0x00000004) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.value);
            }
            if ((this.bitField0 & 0x00000008) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.extra);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }

        public PSC_PayloadNotify parseFields(CodedInputByteBufferNano input) throws IOException {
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
                    // Tag 8 (field 1) is the send time as a signed 64-bit varint.
                    case 8: {
                        this.sendTime = input.readInt64();
                        this.bitField0 |= 0x00000001;
                        break;
                    }
                    case 18: {
                        this.key = input.readString();
                        this.bitField0 |= 0x00000002;
                        break;
                    }
                    case 26: {
                        this.value = input.readString();
                        this.bitField0 |= 0x00000004;
                        break;
                    }
                    case 34: {
                        this.extra = input.readString();
                        this.bitField0 |= 0x00000008;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Reply to a send: status, assigned message id and send time, all always written.
     */
    public static final class PSC_SendCommonMsgRes extends MessageNano {
        public int status;
        public long msgId;
        public long sendTime;

        public PSC_SendCommonMsgRes() {
            reset();
        }

        public PSC_SendCommonMsgRes reset() {
            status = 1;
            msgId = 0L;
            sendTime = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            output.writeInt32(1, this.status);
            output.writeInt64(2, this.msgId);
            output.writeInt64(3, this.sendTime);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.status);
            size += CodedOutputByteBufferNano.computeInt64Size(2, this.msgId);
            size += CodedOutputByteBufferNano.computeInt64Size(3, this.sendTime);
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }

        public PSC_SendCommonMsgRes parseFields(CodedInputByteBufferNano input) throws IOException {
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
                    // Status is filtered by ResStatus as in the other replies; the two longs that
                    // follow are stored without checks.
                    case 8: {
                        int value = input.readInt32();
                        switch (value) {
                            case ResStatus.OK:
                            case ResStatus.FAIL_INVALID_SEQ_ID:
                            case ResStatus.FAIL_SYS_ERROR:
                            case ResStatus.FREQUENCY_LIMIT:
                                this.status = value;
                                break;
                        }
                        break;
                    }
                    case 16: {
                        this.msgId = input.readInt64();
                        break;
                    }
                    case 24: {
                        this.sendTime = input.readInt64();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Envelope sent with a request: uint32 msgType (field 1), int32 errorCode (field 2), optional
     * traceId (field 3) and one nullable slot per request kind under fields 10 to 15.
     */
    public static final class PCS_YYChatProto extends MessageNano {
        /**
         * Constant values against which the parser checks field 2; they are not consulted when
         * writing.
         */
        public interface ProtoType {
            int INVALID_PROTOCOL = 0;
            int SEND_TXT_MSG_REQ = 1;
            int SEND_RICHMEDIA_MSG_REQ = 2;
            int RECV_MSG_ACK = 3;
            int PULL_OFFLINE_MSG_REQ = 4;
            int USER_DEV_INFO_REQ = 6;
            int GET_YYPUSH_AUTHTICKET_REQ = 7;
            int UNBIND_PUSH_ID_REQ = 8;
        }

        /**
         * msgType is written as unsigned field 1 and errorCode as signed field 2; both are always
         * on the wire.
         */
        public int msgType;
        public int errorCode;
        /**
         * Only bit 0x1 is used, marking traceId as present.
         */
        private int bitField0;
        private String traceId;
        public PCS_SendTxtMsgReq sendTxtReq;
        public PCS_RecvMsgAck recvAck;
        public PCS_PullOfflineMsgReq pullOfflineReq;
        public PCS_UserDevInfoReq devInfoReq;
        public PCS_GetAuthTicketReq authTicketReq;
        public PCS_UnbindTokenIDReq unbindReq;

        /**
         * Null is rejected; a non-null value sets bit 0x1 so field 3 is written. Returns this for
         * chaining.
         */
        public PCS_YYChatProto setTraceId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.traceId = value;
            bitField0 |= 0x00000001;
            return this;
        }

        public PCS_YYChatProto() {
            reset();
        }

        public PCS_YYChatProto reset() {
            bitField0 = 0;
            // msgType defaults to 1 and errorCode to 0.
            msgType = 1;
            errorCode = 0;
            traceId = "";
            sendTxtReq = null;
            recvAck = null;
            pullOfflineReq = null;
            devInfoReq = null;
            authTicketReq = null;
            unbindReq = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            output.writeUInt32(1, this.msgType);
            output.writeInt32(2, this.errorCode);
            if ((this.bitField0 & 0x00000001) != 0) {
                output.writeString(3, this.traceId);
            }
            // Each sub-message is length-prefixed using its cached or freshly computed size, which
            // is why every nested class keeps writeTo and computeSerializedSize in step.
            if (this.sendTxtReq != null) {
                output.writeMessage(10, this.sendTxtReq);
            }
            if (this.recvAck != null) {
                output.writeMessage(11, this.recvAck);
            }
            if (this.pullOfflineReq != null) {
                output.writeMessage(12, this.pullOfflineReq);
            }
            if (this.devInfoReq != null) {
                output.writeMessage(13, this.devInfoReq);
            }
            if (this.authTicketReq != null) {
                output.writeMessage(14, this.authTicketReq);
            }
            if (this.unbindReq != null) {
                output.writeMessage(15, this.unbindReq);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Sums the header fields plus, for each non-null slot, its tag, length varint and
            // body.
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeUInt32Size(1, this.msgType);
            size += CodedOutputByteBufferNano.computeInt32Size(2, this.errorCode);
            if ((this.bitField0 & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.traceId);
            }
            if (this.sendTxtReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(10, this.sendTxtReq);
            }
            if (this.recvAck != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(11, this.recvAck);
            }
            if (this.pullOfflineReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(12, this.pullOfflineReq);
            }
            if (this.devInfoReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(13, this.devInfoReq);
            }
            if (this.authTicketReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(14, this.authTicketReq);
            }
            if (this.unbindReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(15, this.unbindReq);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }

        /**
         * Header tags are 8, 16 and 26; the sub-message tags 82 to 122 are fields 10 to 15 with
         * wire type 2 (for example, 10<<3|2 = 82).
         */
        public PCS_YYChatProto parseFields(CodedInputByteBufferNano input) throws IOException {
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
                        this.msgType = input.readUInt32();
                        break;
                    }
                    // Field 2 is accepted only when it equals one of the ProtoType constants of
                    // this class; for example, 5 is not among them, so errorCode keeps its prior
                    // value.
                    case 16: {
                        int value = input.readInt32();
                        switch (value) {
                            case ProtoType.INVALID_PROTOCOL:
                            case ProtoType.SEND_TXT_MSG_REQ:
                            case ProtoType.SEND_RICHMEDIA_MSG_REQ:
                            case ProtoType.RECV_MSG_ACK:
                            case ProtoType.PULL_OFFLINE_MSG_REQ:
                            case ProtoType.USER_DEV_INFO_REQ:
                            case ProtoType.GET_YYPUSH_AUTHTICKET_REQ:
                            case ProtoType.UNBIND_PUSH_ID_REQ:
                                this.errorCode = value;
                                break;
                        }
                        break;
                    }
                    case 26: {
                        this.traceId = input.readString();
                        this.bitField0 |= 0x00000001;
                        break;
                    }
                    // An existing sub-message is reused and merged into, so repeated field-10
                    // records accumulate rather than replace.
                    case 82: {
                        if (this.sendTxtReq == null) {
                            this.sendTxtReq = new PCS_SendTxtMsgReq();
                        }
                        input.readMessage(this.sendTxtReq);
                        break;
                    }
                    case 90: {
                        if (this.recvAck == null) {
                            this.recvAck = new PCS_RecvMsgAck();
                        }
                        input.readMessage(this.recvAck);
                        break;
                    }
                    case 98: {
                        if (this.pullOfflineReq == null) {
                            this.pullOfflineReq = new PCS_PullOfflineMsgReq();
                        }
                        input.readMessage(this.pullOfflineReq);
                        break;
                    }
                    case 106: {
                        if (this.devInfoReq == null) {
                            this.devInfoReq = new PCS_UserDevInfoReq();
                        }
                        input.readMessage(this.devInfoReq);
                        break;
                    }
                    case 114: {
                        if (this.authTicketReq == null) {
                            this.authTicketReq = new PCS_GetAuthTicketReq();
                        }
                        input.readMessage(this.authTicketReq);
                        break;
                    }
                    case 122: {
                        if (this.unbindReq == null) {
                            this.unbindReq = new PCS_UnbindTokenIDReq();
                        }
                        input.readMessage(this.unbindReq);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Envelope received from the other side: the same header as PCS_YYChatProto, plus nullable
     * slots for a send result, text notifications, offline notifications, a device-info ack, a
     * ticket reply, an unbind reply and a payload notification under fields 10 to 16.
     */
    public static final class PSC_YYChatProto extends MessageNano {
        /**
         * The allow-list for field 2 in this envelope; it covers 0 through 9, so for example 10 is
         * dropped on parse.
         */
        public interface ProtoType {
            int INVALID_PROTOCOL = 0;
            int SEND_TXT_MSG_RES = 1;
            int TXT_MSG_NOTIFY = 2;
            int RESOURCE_MSG_NOTIFY = 4;
            int OFFLINE_MSG_NOTIFY = 5;
            int USER_DEV_INFO_RES = 6;
            int GET_YYPUSH_AUTHTICKET_RES = 7;
            int UNBIND_PUSH_ID_RES = 8;
            int PAYLOAD_NOTIFY = 9;
            int SEND_RICHMEDIA_MSG_RES = 3;
        }

        public int msgType;
        public int errorCode;
        /**
         * Only bit 0x1 is used, for traceId; it has no setter here, so only parsing sets it.
         */
        private int bitField0;
        private String traceId;
        public PSC_SendCommonMsgRes sendResult;
        public PSC_TxtMsgNotify txtMsgNotify;
        public PSC_OfflineMsgNotify offlineNotify;
        public PSC_UserDevInfoAck devInfoAck;
        public PCS_GetAuthTicketRes authTicketRes;
        public PSC_UnbindTokenIDRes unbindRes;
        public PSC_PayloadNotify payloadNotify;

        public PSC_YYChatProto() {
            reset();
        }

        public PSC_YYChatProto reset() {
            bitField0 = 0;
            msgType = 1;
            errorCode = 0;
            traceId = "";
            sendResult = null;
            txtMsgNotify = null;
            offlineNotify = null;
            devInfoAck = null;
            authTicketRes = null;
            unbindRes = null;
            payloadNotify = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            output.writeUInt32(1, this.msgType);
            output.writeInt32(2, this.errorCode);
            if ((this.bitField0 & 0x00000001) != 0) {
                output.writeString(3, this.traceId);
            }
            if (this.sendResult != null) {
                output.writeMessage(10, this.sendResult);
            }
            if (this.txtMsgNotify != null) {
                output.writeMessage(11, this.txtMsgNotify);
            }
            if (this.offlineNotify != null) {
                output.writeMessage(12, this.offlineNotify);
            }
            if (this.devInfoAck != null) {
                output.writeMessage(13, this.devInfoAck);
            }
            if (this.authTicketRes != null) {
                output.writeMessage(14, this.authTicketRes);
            }
            if (this.unbindRes != null) {
                output.writeMessage(15, this.unbindRes);
            }
            if (this.payloadNotify != null) {
                // Field 16's tag (16<<3|2 = 130) no longer fits in one varint byte;
                // computeMessageSize accounts for that on its own.
                output.writeMessage(16, this.payloadNotify);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeUInt32Size(1, this.msgType);
            size += CodedOutputByteBufferNano.computeInt32Size(2, this.errorCode);
            if ((this.bitField0 & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.traceId);
            }
            if (this.sendResult != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(10, this.sendResult);
            }
            if (this.txtMsgNotify != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(11, this.txtMsgNotify);
            }
            if (this.offlineNotify != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(12, this.offlineNotify);
            }
            if (this.devInfoAck != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(13, this.devInfoAck);
            }
            if (this.authTicketRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(14, this.authTicketRes);
            }
            if (this.unbindRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(15, this.unbindRes);
            }
            if (this.payloadNotify != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(16, this.payloadNotify);
            }
            return size;
        }

        /**
         * The only static byte-array entry point in this file. It decodes into a fresh envelope
         * through the runtime helper, which throws InvalidProtocolBufferNanoException on malformed
         * or truncated input.
         */
        public static PSC_YYChatProto parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PSC_YYChatProto(), data);
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }

        /**
         * Merges header fields and any present sub-messages into this envelope until tag 0,
         * skipping unknown fields.
         */
        public PSC_YYChatProto parseFields(CodedInputByteBufferNano input) throws IOException {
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
                        this.msgType = input.readUInt32();
                        break;
                    }
                    // Filtered against this class's ProtoType; unlisted values leave errorCode
                    // unchanged (0 after reset).
                    case 16: {
                        int value = input.readInt32();
                        switch (value) {
                            case ProtoType.INVALID_PROTOCOL:
                            case ProtoType.SEND_TXT_MSG_RES:
                            case ProtoType.TXT_MSG_NOTIFY:
                            case ProtoType.SEND_RICHMEDIA_MSG_RES:
                            case ProtoType.RESOURCE_MSG_NOTIFY:
                            case ProtoType.OFFLINE_MSG_NOTIFY:
                            case ProtoType.USER_DEV_INFO_RES:
                            case ProtoType.GET_YYPUSH_AUTHTICKET_RES:
                            case ProtoType.UNBIND_PUSH_ID_RES:
                            case ProtoType.PAYLOAD_NOTIFY:
                                this.errorCode = value;
                                break;
                        }
                        break;
                    }
                    case 26: {
                        this.traceId = input.readString();
                        this.bitField0 |= 0x00000001;
                        break;
                    }
                    // Tag 82 (field 10) lazily creates the send result and merges the nested
                    // record into it.
                    case 82: {
                        if (this.sendResult == null) {
                            this.sendResult = new PSC_SendCommonMsgRes();
                        }
                        input.readMessage(this.sendResult);
                        break;
                    }
                    case 90: {
                        if (this.txtMsgNotify == null) {
                            this.txtMsgNotify = new PSC_TxtMsgNotify();
                        }
                        input.readMessage(this.txtMsgNotify);
                        break;
                    }
                    case 98: {
                        if (this.offlineNotify == null) {
                            this.offlineNotify = new PSC_OfflineMsgNotify();
                        }
                        input.readMessage(this.offlineNotify);
                        break;
                    }
                    case 106: {
                        if (this.devInfoAck == null) {
                            this.devInfoAck = new PSC_UserDevInfoAck();
                        }
                        input.readMessage(this.devInfoAck);
                        break;
                    }
                    case 114: {
                        if (this.authTicketRes == null) {
                            this.authTicketRes = new PCS_GetAuthTicketRes();
                        }
                        input.readMessage(this.authTicketRes);
                        break;
                    }
                    case 122: {
                        if (this.unbindRes == null) {
                            this.unbindRes = new PSC_UnbindTokenIDRes();
                        }
                        input.readMessage(this.unbindRes);
                        break;
                    }
                    // Tag 130 is field 16 with wire type 2; readTag returns the full two-byte
                    // varint value, so it matches here like any single-byte tag.
                    case 130: {
                        if (this.payloadNotify == null) {
                            this.payloadNotify = new PSC_PayloadNotify();
                        }
                        input.readMessage(this.payloadNotify);
                        break;
                    }
                }
            }
        }
    }
}
