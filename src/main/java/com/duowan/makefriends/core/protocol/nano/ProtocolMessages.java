/*
 * Defines the protocol-buffer "nano" message classes for one protocol, each able to encode itself
 * to bytes and decode itself from a stream. Two envelopes, UpstreamPacket and DownstreamPacket,
 * carry a sequence id, an int code and an optional string id, then up to four nested messages
 * under fields 10 to 13. The nested types in turn hold records, counters, chat content or sync
 * parameters. writeTo emits fields in field-number order, computeSerializedSize() gives the byte
 * count that the base class caches in cachedSize, and setDefaults resets that cache to -1.
 * mergeFrom loops over tags until readTag yields 0 or WireFormatNano.parseUnknownField returns
 * false, merging into the current state rather than clearing it first.
 */
package com.duowan.makefriends.core.protocol.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message types for one protocol. In each message, computeSerializedSize() totals the sizes of the fields that
 * writeTo writes under the same conditions. mergeFrom accepts the tags that writeTo emits, where a
 * tag is field number << 3 | wire type.
 */
public interface ProtocolMessages {
    public interface MediaType {
        public static final int IMAGE = 2;
        public static final int VIDEO = 3;
        public static final int VOICE = 1;
    }

    /**
     * The nine values here are exactly the ones that MessageRecord.mergeFrom keeps for category
     * and that SyncRequest.mergeFrom keeps for channel. As plain ints, with no Java enum, the
     * fields that hold them get no type check on direct assignment.
     */
    public interface MsgType {
        public static final int CHANNEL5_MSG = 5;
        public static final int CHANNEL6_MSG = 6;
        public static final int FEED_MSG = 4;
        public static final int SYS_MSG = 1;
        public static final int UNKNOWN = 7;
        public static final int USR_MSG = 2;
        public static final int kMsgTypeCallFans = 10;
        public static final int kMsgTypeLoverCard = 11;
        public static final int kMsgTypeNotify = 12;
    }

    /**
     * Values 1 to 7, the same range that MessageRecord.mergeFrom keeps for kind and that
     * SyncRequest.mergeFrom keeps for limit.
     */
    public interface PlatformType {
        public static final int kPlatformAndroid = 3;
        public static final int kPlatformAndroidPad = 5;
        public static final int kPlatformIOS = 4;
        public static final int kPlatformIPAD = 6;
        public static final int kPlatformPC = 1;
        public static final int kPlatformWeb = 2;
        public static final int kPlatformWinPhone = 7;
    }

    public interface ResultCode {
        public static final int FAIL_INVALID_SEQ_ID = 2;
        public static final int FAIL_SYS_ERROR = 3;
        public static final int FREQUENCY_LIMIT = 4;
        public static final int OK = 1;
    }

    /**
     * A single enum field, mode, with default 1. computeSerializedSize() counts it on every call, with no presence
     * check.
     */
    public static final class ModeRequest extends MessageNano {
        /**
         * Holds the shared zero-length array that emptyArray() hands out. It is volatile so that a
         * thread reading it as non-null also sees the finished array.
         */
        private static volatile ModeRequest[] cachedInstances;
        /**
         * Enum-valued int with default 1. mergeFrom stores only 1 to 4 here, but direct assignment
         * can put any int in it.
         */
        public int mode;

        /**
         * Returns one zero-length array per class, built on the first call. The null test outside
         * the lock skips locking once the array exists. The repeat test inside the lock, taken on
         * the library's shared InternalNano.LAZY_INIT_LOCK, stops a second thread that also saw
         * null from storing another array. Callers use the result as an allocation-free default;
         * for example, MessageBatch and RecordBatch both start with MessageRecord's.
         */
        public static ModeRequest[] emptyArray() {
            if (cachedInstances == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedInstances == null) {
                        cachedInstances = new ModeRequest[0];
                    }
                }
            }
            return cachedInstances;
        }

        /**
         * Runs setDefaults, so a new instance starts with mode 1 and cachedSize -1.
         */
        public ModeRequest() {
            setDefaults();
        }

        /**
         * Resets every field to its default and returns this for chaining. Setting cachedSize to
         * -1 marks the cached size as unknown, so the base class recomputes it on the next request
         * instead of reusing a value from before the reset.
         */
        public ModeRequest setDefaults() {
            this.mode = 1;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Written even at its default, so a default ModeRequest encodes to 2 bytes: tag 8,
            // then the value 1.
            output.writeInt32(1, this.mode);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            return super.computeSerializedSize() + CodedOutputByteBufferNano.computeInt32Size(1, this.mode);
        }

        @Override
        public ModeRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                int value;
                switch (tag) {
                    // readTag gives 0 at the end of input or at the end of a pushed limit. break
                    // leaves the switch and reaches return this, whereas continue restarts the
                    // loop for the next tag.
                    case 0:
                        break;
                    // Tag 8 is field 1 with varint wire type. The value is read before the range
                    // check, so the stream moves past it whether or not it is kept.
                    case 8:
                        value = input.readInt32();
                        // unknown enum values are ignored
                        switch (value) {
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                                this.mode = value;
                                continue;
                            default:
                                continue;
                        }
                    default:
                        // Every unlisted tag goes to WireFormatNano.parseUnknownField. A false result ends the
                        // parse as tag 0 does; otherwise the loop goes on.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        continue;
                }
                return this;
            }
        }

        /**
         * Decodes a whole byte array into a fresh instance through the library helper, which
         * reports malformed input as InvalidProtocolBufferNanoException.
         */
        public static ModeRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ModeRequest(), data);
        }

        /**
         * Reads fields from the stream's current position until mergeFrom stops. How far that
         * reaches is set by the caller, for example through a limit it has pushed.
         */
        public static ModeRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ModeRequest().mergeFrom(input);
        }
    }

    /**
     * Holds an optional ChatMessage as a length-delimited field 1. A null message writes nothing
     * and adds nothing to the size, so a default wrapper encodes to zero bytes of its own.
     */
    public static final class MessageWrapper extends MessageNano {
        private static volatile MessageWrapper[] cachedInstances;
        public ChatMessage message;

        public static MessageWrapper[] emptyArray() {
            if (cachedInstances == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedInstances == null) {
                        cachedInstances = new MessageWrapper[0];
                    }
                }
            }
            return cachedInstances;
        }

        public MessageWrapper() {
            setDefaults();
        }

        public MessageWrapper setDefaults() {
            this.message = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.message != null) {
                output.writeMessage(1, this.message);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.message != null) {
                return size + CodedOutputByteBufferNano.computeMessageSize(1, this.message);
            }
            return size;
        }

        @Override
        public MessageWrapper mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        break;
                    // Tag 10 is field 1 with wire type 2. A second occurrence merges into the
                    // ChatMessage already present instead of replacing it, so later values
                    // overwrite earlier ones field by field.
                    case 10:
                        if (this.message == null) {
                            this.message = new ChatMessage();
                        }
                        // readMessage reads the length prefix, limits input to that many bytes and
                        // runs ChatMessage.mergeFrom. The nested loop therefore sees tag 0 at the
                        // end of the body, not at the end of the whole stream.
                        input.readMessage(this.message);
                        continue;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        continue;
                }
                return this;
            }
        }

        public static MessageWrapper parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MessageWrapper(), data);
        }

        public static MessageWrapper parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new MessageWrapper().mergeFrom(input);
        }
    }

    /**
     * Chat content with two kinds of fields. Title, subtitle and summary track presence in
     * presenceBits; msgType, imageUrl and linkUrl are always written. A has-method reports only
     * its bit and never looks at the string, so setTitle("") still causes field 1 to be written,
     * as an empty string.
     */
    public static final class ChatMessage extends MessageNano {
        private static volatile ChatMessage[] cachedInstances;
        // one bit per optional field that has been set
        private int presenceBits;
        private String subtitle;
        private String summary;
        private String title;
        /**
         * Default 1 and always written. mergeFrom keeps only values 1 to 7.
         */
        public int msgType;
        /**
         * Public with no presence bit, so it is always written as field 5. An empty string there
         * still costs 2 bytes: the tag and a zero length.
         */
        public String imageUrl;
        public String linkUrl;

        public static ChatMessage[] emptyArray() {
            if (cachedInstances == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedInstances == null) {
                        cachedInstances = new ChatMessage[0];
                    }
                }
            }
            return cachedInstances;
        }

        public String getTitle() {
            return this.title;
        }

        /**
         * Rejects null up front, so title holds a string whenever its bit is set. Bit value 1 is
         * set even when the string is empty.
         */
        public ChatMessage setTitle(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.title = value;
            this.presenceBits |= 1;
            return this;
        }

        public boolean hasTitle() {
            return (this.presenceBits & 1) != 0;
        }

        /**
         * -2 is ~1 in two's complement, so the AND clears bit 1 and leaves the subtitle and
         * summary bits alone. The value returns to the same empty string that setDefaults uses.
         */
        public ChatMessage clearTitle() {
            this.title = "";
            this.presenceBits &= -2;
            return this;
        }

        public String getSubtitle() {
            return this.subtitle;
        }

        public ChatMessage setSubtitle(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.subtitle = value;
            // Bit value 2 marks subtitle; writeTo and computeSerializedSize() test the same bit
            // before field 3.
            this.presenceBits |= 2;
            return this;
        }

        public boolean hasSubtitle() {
            return (this.presenceBits & 2) != 0;
        }

        /**
         * -3 is ~2, so only the subtitle bit is cleared.
         */
        public ChatMessage clearSubtitle() {
            this.subtitle = "";
            this.presenceBits &= -3;
            return this;
        }

        public String getSummary() {
            return this.summary;
        }

        public ChatMessage setSummary(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.summary = value;
            this.presenceBits |= 4;
            return this;
        }

        public boolean hasSummary() {
            return (this.presenceBits & 4) != 0;
        }

        /**
         * -5 is ~4, so only the summary bit is cleared.
         */
        public ChatMessage clearSummary() {
            this.summary = "";
            this.presenceBits &= -5;
            return this;
        }

        public ChatMessage() {
            setDefaults();
        }

        /**
         * Zeroing presenceBits makes every has-method false again. A default instance then encodes
         * to 6 bytes: msgType 1 plus the empty imageUrl and linkUrl, at 2 bytes each.
         */
        public ChatMessage setDefaults() {
            this.presenceBits = 0;
            this.title = "";
            this.msgType = 1;
            this.subtitle = "";
            this.summary = "";
            this.imageUrl = "";
            this.linkUrl = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // computeSerializedSize() must test the same bits as this method. Otherwise the length
            // prefix that a parent such as MessageWrapper writes would not match the bytes that
            // follow it.
            if ((this.presenceBits & 1) != 0) {
                output.writeString(1, this.title);
            }
            output.writeInt32(2, this.msgType);
            if ((this.presenceBits & 2) != 0) {
                output.writeString(3, this.subtitle);
            }
            if ((this.presenceBits & 4) != 0) {
                output.writeString(4, this.summary);
            }
            output.writeString(5, this.imageUrl);
            output.writeString(6, this.linkUrl);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((this.presenceBits & 1) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.title);
            }
            size += CodedOutputByteBufferNano.computeInt32Size(2, this.msgType);
            if ((this.presenceBits & 2) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.subtitle);
            }
            if ((this.presenceBits & 4) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.summary);
            }
            // imageUrl and linkUrl are always counted. For an empty string, computeStringSize
            // gives 1 tag byte plus 1 length byte.
            return (size + CodedOutputByteBufferNano.computeStringSize(5, this.imageUrl)) + CodedOutputByteBufferNano.computeStringSize(6, this.linkUrl);
        }

        @Override
        public ChatMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                int value;
                switch (tag) {
                    case 0:
                        break;
                    // Tag 10 is field 1, length-delimited. Each occurrence replaces title and sets
                    // its bit, so the last occurrence wins.
                    case 10:
                        this.title = input.readString();
                        this.presenceBits |= 1;
                        continue;
                    // Tag 16 is field 2, varint. Values outside 1 to 7 are consumed and dropped,
                    // which leaves msgType at its previous value, the default 1 for a fresh
                    // instance.
                    case 16:
                        value = input.readInt32();
                        switch (value) {
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                                this.msgType = value;
                                continue;
                            default:
                                continue;
                        }
                    // Tags 26 and 34 are fields 3 and 4. Each sets its presence bit, so
                    // re-encoding the decoded message writes them back.
                    case 26:
                        this.subtitle = input.readString();
                        this.presenceBits |= 2;
                        continue;
                    case 34:
                        this.summary = input.readString();
                        this.presenceBits |= 4;
                        continue;
                    // Tags 42 and 50 are fields 5 and 6. They need no bit, because writeTo emits
                    // them regardless.
                    case 42:
                        this.imageUrl = input.readString();
                        continue;
                    case 50:
                        this.linkUrl = input.readString();
                        continue;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        continue;
                }
                return this;
            }
        }

        public static ChatMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ChatMessage(), data);
        }

        public static ChatMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ChatMessage().mergeFrom(input);
        }
    }

    /**
     * Holds two repeated fields, neither packed: strings under field 1 and MessageRecord entries
     * under field 2. Null array entries are skipped on write and in sizing, so the decoded arrays
     * can be shorter than the ones encoded.
     */
    public static final class MessageBatch extends MessageNano {
        private static volatile MessageBatch[] cachedInstances;
        public String[] names;
        public MessageRecord[] records;

        public static MessageBatch[] emptyArray() {
            if (cachedInstances == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedInstances == null) {
                        cachedInstances = new MessageBatch[0];
                    }
                }
            }
            return cachedInstances;
        }

        public MessageBatch() {
            setDefaults();
        }

        public MessageBatch setDefaults() {
            // The defaults are shared zero-length arrays, not null. mergeFrom always allocates a
            // new array to append into, so nothing is ever stored in the shared ones.
            this.names = WireFormatNano.EMPTY_STRING_ARRAY;
            this.records = MessageRecord.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Each string gets its own tag 10 and length prefix, one field per element.
            if (this.names != null && this.names.length > 0) {
                for (String element : this.names) {
                    if (element != null) {
                        output.writeString(1, element);
                    }
                }
            }
            if (this.records != null && this.records.length > 0) {
                for (MessageRecord element2 : this.records) {
                    if (element2 != null) {
                        output.writeMessage(2, element2);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.names != null && this.names.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (String element : this.names) {
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                // Tag 10 fits in one byte, so each non-null name adds one byte on top of its
                // length-prefixed body. For names {"ab", null, "c"}: dataCount is 2 and dataSize
                // is 3 + 2 = 5, giving 7 bytes.
                size = (size + dataSize) + (dataCount * 1);
            }
            if (this.records != null && this.records.length > 0) {
                for (MessageRecord element2 : this.records) {
                    if (element2 != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element2);
                    }
                }
            }
            return size;
        }

        @Override
        public MessageBatch mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        break;
                    case 10:
                        // getRepeatedFieldArrayLength counts how many tag-10 fields follow in a
                        // row, including the one just read, and then restores the position. This
                        // lets the array grow once per run rather than once per element.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        // Existing names are kept and the run is appended after them. With 2 names
                        // already held and a run of 3, newArray has 5 slots: 2 are copied, then
                        // slots 2 to 4 are filled.
                        int i = this.names == null ? 0 : this.names.length;
                        String[] newArray = new String[(i + arrayLength)];
                        if (i != 0) {
                            System.arraycopy(this.names, 0, newArray, 0, i);
                        }
                        // Each value except the last is followed by readTag, which consumes the
                        // next tag 10 of the run. The last value is not, so the outer loop's
                        // readTag sees whatever tag follows the run.
                        while (i < newArray.length - 1) {
                            newArray[i] = input.readString();
                            input.readTag();
                            i++;
                        }
                        newArray[i] = input.readString();
                        this.names = newArray;
                        continue;
                    case 18:
                        // Same run counting for tag 18, field 2 with wire type 2. Each slot gets a
                        // fresh MessageRecord, which readMessage fills within its own length
                        // prefix.
                        int arrayLength2 = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i2 = this.records == null ? 0 : this.records.length;
                        MessageRecord[] newArray2 = new MessageRecord[(i2 + arrayLength2)];
                        if (i2 != 0) {
                            System.arraycopy(this.records, 0, newArray2, 0, i2);
                        }
                        while (i2 < newArray2.length - 1) {
                            newArray2[i2] = new MessageRecord();
                            input.readMessage(newArray2[i2]);
                            input.readTag();
                            i2++;
                        }
                        newArray2[i2] = new MessageRecord();
                        input.readMessage(newArray2[i2]);
                        this.records = newArray2;
                        continue;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        continue;
                }
                return this;
            }
        }

        public static MessageBatch parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MessageBatch(), data);
        }

        public static MessageBatch parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new MessageBatch().mergeFrom(input);
        }
    }

    /**
     * Has no fields. writeTo is inherited, and mergeFrom hands every nonzero tag to
     * WireFormatNano.parseUnknownField.
     */
    public static final class EmptyRequest extends MessageNano {
        private static volatile EmptyRequest[] cachedInstances;

        public static EmptyRequest[] emptyArray() {
            if (cachedInstances == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedInstances == null) {
                        cachedInstances = new EmptyRequest[0];
                    }
                }
            }
            return cachedInstances;
        }

        public EmptyRequest() {
            setDefaults();
        }

        /**
         * Only cachedSize needs resetting. Since no field adds to it, the encoded size is whatever
         * the base computeSerializedSize() returns, and a nested EmptyRequest still costs its tag
         * and a zero length.
         */
        public EmptyRequest setDefaults() {
            cachedSize = -1;
            return this;
        }

        @Override
        public EmptyRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        continue;
                }
                return this;
            }
        }

        public static EmptyRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new EmptyRequest(), data);
        }

        public static EmptyRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new EmptyRequest().mergeFrom(input);
        }
    }

    /**
     * Holds repeated Counter messages under field 1, each written with its own tag 10 and length.
     * Null entries are skipped.
     */
    public static final class ItemList extends MessageNano {
        private static volatile ItemList[] cachedInstances;
        public Counter[] counters;

        public static ItemList[] emptyArray() {
            if (cachedInstances == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedInstances == null) {
                        cachedInstances = new ItemList[0];
                    }
                }
            }
            return cachedInstances;
        }

        public ItemList() {
            setDefaults();
        }

        public ItemList setDefaults() {
            // The default is Counter's shared empty array, so an ItemList with no counters
            // allocates nothing and encodes to nothing of its own.
            this.counters = Counter.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.counters != null && this.counters.length > 0) {
                for (Counter element : this.counters) {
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
            if (this.counters != null && this.counters.length > 0) {
                for (Counter element : this.counters) {
                    if (element != null) {
                        // A default Counter encodes to 4 bytes, so each one adds 1 tag byte, 1
                        // length byte and 4 body bytes: 6 in total.
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public ItemList mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        break;
                    case 10:
                        // Uses the same run counting and appending as MessageBatch.mergeFrom. The
                        // counters array is resized once per run of consecutive tag-10 fields, and
                        // counters from earlier runs are kept.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.counters == null ? 0 : this.counters.length;
                        Counter[] newArray = new Counter[(arrayLength + i)];
                        if (i != 0) {
                            System.arraycopy(this.counters, 0, newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = new Counter();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        newArray[i] = new Counter();
                        input.readMessage(newArray[i]);
                        this.counters = newArray;
                        continue;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        continue;
                }
                return this;
            }
        }

        public static ItemList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ItemList(), data);
        }

        public static ItemList parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ItemList().mergeFrom(input);
        }
    }

    /**
     * Holds two varint fields that are always written, with no presence tracking: count as uint32
     * under field 1 and value as int64 under field 2.
     */
    public static final class Counter extends MessageNano {
        private static volatile Counter[] cachedInstances;
        public int count;
        public long value;

        public static Counter[] emptyArray() {
            if (cachedInstances == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedInstances == null) {
                        cachedInstances = new Counter[0];
                    }
                }
            }
            return cachedInstances;
        }

        public Counter() {
            setDefaults();
        }

        public Counter setDefaults() {
            this.count = 0;
            this.value = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Even with both fields at 0, each costs a tag byte and a zero byte, 4 bytes in total.
            // A negative value as int64 takes 10 bytes plus its tag.
            output.writeUInt32(1, this.count);
            output.writeInt64(2, this.value);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            return (super.computeSerializedSize() + CodedOutputByteBufferNano.computeUInt32Size(1, this.count)) + CodedOutputByteBufferNano.computeInt64Size(2, this.value);
        }

        @Override
        public Counter mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        break;
                    case 8:
                        // readUInt32 returns the raw 32 bits as a Java int, so counts from 2^31
                        // upward read back as negative.
                        this.count = input.readUInt32();
                        continue;
                    case 16:
                        this.value = input.readInt64();
                        continue;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        continue;
                }
                return this;
            }
        }

        public static Counter parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Counter(), data);
        }

        public static Counter parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Counter().mergeFrom(input);
        }
    }

    /**
     * Repeated MessageRecord under field 1. Null entries are skipped on write and in computeSerializedSize().
     */
    public static final class RecordBatch extends MessageNano {
        private static volatile RecordBatch[] cachedInstances;
        public MessageRecord[] records;

        public static RecordBatch[] emptyArray() {
            if (cachedInstances == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedInstances == null) {
                        cachedInstances = new RecordBatch[0];
                    }
                }
            }
            return cachedInstances;
        }

        public RecordBatch() {
            setDefaults();
        }

        public RecordBatch setDefaults() {
            // Starts from MessageRecord's shared empty array, the same one that MessageBatch uses
            // as its default.
            this.records = MessageRecord.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.records != null && this.records.length > 0) {
                for (MessageRecord element : this.records) {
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
            if (this.records != null && this.records.length > 0) {
                for (MessageRecord element : this.records) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public RecordBatch mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        break;
                    case 10:
                        // Uses the same run counting and appending as ItemList, here for
                        // MessageRecord entries. Records decoded in earlier runs stay at the front
                        // of the array.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.records == null ? 0 : this.records.length;
                        MessageRecord[] newArray = new MessageRecord[(arrayLength + i)];
                        if (i != 0) {
                            System.arraycopy(this.records, 0, newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = new MessageRecord();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        newArray[i] = new MessageRecord();
                        input.readMessage(newArray[i]);
                        this.records = newArray;
                        continue;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        continue;
                }
                return this;
            }
        }

        public static RecordBatch parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RecordBatch(), data);
        }

        public static RecordBatch parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new RecordBatch().mergeFrom(input);
        }
    }

    /**
     * A record with four fields that are always written (startTime, endTime, name and category
     * under fields 1 to 4) and seven optional ones under fields 5 to 11. Each optional field is
     * guarded by one bit of presenceBits, from 1 up to 64. A default record encodes to 8 bytes: 2
     * each for the two zero times, the empty name and category 2.
     */
    public static final class MessageRecord extends MessageNano {
        private static volatile MessageRecord[] cachedInstances;
        private int flags;
        private int kind;
        private String label;
        private int level;
        private String note;
        // one bit per optional field that has been set
        private int presenceBits;
        private int rank;
        private int score;
        /**
         * Default 2. mergeFrom keeps only values that appear in MsgType.
         */
        public int category;
        public String name;
        public long endTime;
        public long startTime;

        public static MessageRecord[] emptyArray() {
            if (cachedInstances == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedInstances == null) {
                        cachedInstances = new MessageRecord[0];
                    }
                }
            }
            return cachedInstances;
        }

        public int getLevel() {
            return this.level;
        }

        /**
         * The int setters do no range check. level is written as uint32, so a negative value
         * encodes as a 5-byte varint after its tag.
         */
        public MessageRecord setLevel(int value) {
            this.level = value;
            this.presenceBits |= 1;
            return this;
        }

        public boolean hasLevel() {
            return (this.presenceBits & 1) != 0;
        }

        public MessageRecord clearLevel() {
            this.level = 0;
            this.presenceBits &= -2;
            return this;
        }

        public int getKind() {
            return this.kind;
        }

        /**
         * Stores any int and does not check the 1 to 7 range that mergeFrom applies to input. kind
         * is written as int32, so a negative value would take 10 bytes.
         */
        public MessageRecord setKind(int value) {
            this.kind = value;
            this.presenceBits |= 2;
            return this;
        }

        public boolean hasKind() {
            return (this.presenceBits & 2) != 0;
        }

        /**
         * Resets kind to 1, the same default that setDefaults uses, rather than 0. -3 is ~2, so
         * only bit 2 is cleared.
         */
        public MessageRecord clearKind() {
            this.kind = 1;
            this.presenceBits &= -3;
            return this;
        }

        public int getRank() {
            return this.rank;
        }

        public MessageRecord setRank(int value) {
            this.rank = value;
            this.presenceBits |= 4;
            return this;
        }

        public boolean hasRank() {
            return (this.presenceBits & 4) != 0;
        }

        /**
         * -5 is ~4, so only the rank bit is cleared.
         */
        public MessageRecord clearRank() {
            this.rank = 0;
            this.presenceBits &= -5;
            return this;
        }

        public int getScore() {
            return this.score;
        }

        public MessageRecord setScore(int value) {
            this.score = value;
            this.presenceBits |= 8;
            return this;
        }

        public boolean hasScore() {
            return (this.presenceBits & 8) != 0;
        }

        /**
         * -9 is ~8, so only the score bit is cleared.
         */
        public MessageRecord clearScore() {
            this.score = 0;
            this.presenceBits &= -9;
            return this;
        }

        public String getLabel() {
            return this.label;
        }

        public MessageRecord setLabel(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.label = value;
            this.presenceBits |= 16;
            return this;
        }

        public boolean hasLabel() {
            return (this.presenceBits & 16) != 0;
        }

        /**
         * -17 is ~16. label returns to the empty string, so getLabel does not give null after a
         * clear.
         */
        public MessageRecord clearLabel() {
            this.label = "";
            this.presenceBits &= -17;
            return this;
        }

        public String getNote() {
            return this.note;
        }

        public MessageRecord setNote(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.note = value;
            this.presenceBits |= 32;
            return this;
        }

        public boolean hasNote() {
            return (this.presenceBits & 32) != 0;
        }

        /**
         * -33 is ~32, so only the note bit is cleared.
         */
        public MessageRecord clearNote() {
            this.note = "";
            this.presenceBits &= -33;
            return this;
        }

        public int getFlags() {
            return this.flags;
        }

        public MessageRecord setFlags(int value) {
            this.flags = value;
            this.presenceBits |= 64;
            return this;
        }

        public boolean hasFlags() {
            return (this.presenceBits & 64) != 0;
        }

        /**
         * -65 is ~64, the highest of the seven bits this class uses.
         */
        public MessageRecord clearFlags() {
            this.flags = 0;
            this.presenceBits &= -65;
            return this;
        }

        public MessageRecord() {
            setDefaults();
        }

        /**
         * Clearing presenceBits alone would already make every optional field absent on the wire.
         * Resetting the values as well keeps the getters at their defaults, with kind back at 1.
         */
        public MessageRecord setDefaults() {
            this.presenceBits = 0;
            this.startTime = 0;
            this.endTime = 0;
            this.name = "";
            this.category = 2;
            this.level = 0;
            this.kind = 1;
            this.rank = 0;
            this.score = 0;
            this.label = "";
            this.note = "";
            this.flags = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // The four unconditional fields are written even at their defaults, costing 2 bytes
            // each when they are zero, empty or small.
            output.writeInt64(1, this.startTime);
            output.writeInt64(2, this.endTime);
            output.writeString(3, this.name);
            output.writeInt32(4, this.category);
            if ((this.presenceBits & 1) != 0) {
                output.writeUInt32(5, this.level);
            }
            if ((this.presenceBits & 2) != 0) {
                output.writeInt32(6, this.kind);
            }
            if ((this.presenceBits & 4) != 0) {
                output.writeUInt32(7, this.rank);
            }
            if ((this.presenceBits & 8) != 0) {
                output.writeUInt32(8, this.score);
            }
            if ((this.presenceBits & 16) != 0) {
                output.writeString(9, this.label);
            }
            if ((this.presenceBits & 32) != 0) {
                output.writeString(10, this.note);
            }
            if ((this.presenceBits & 64) != 0) {
                output.writeUInt32(11, this.flags);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Sums the four unconditional fields. The optional fields are added below under the
            // same bit tests that writeTo uses.
            int size = (((super.computeSerializedSize() + CodedOutputByteBufferNano.computeInt64Size(1, this.startTime)) + CodedOutputByteBufferNano.computeInt64Size(2, this.endTime)) + CodedOutputByteBufferNano.computeStringSize(3, this.name)) + CodedOutputByteBufferNano.computeInt32Size(4, this.category);
            if ((this.presenceBits & 1) != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(5, this.level);
            }
            if ((this.presenceBits & 2) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.kind);
            }
            if ((this.presenceBits & 4) != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(7, this.rank);
            }
            if ((this.presenceBits & 8) != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(8, this.score);
            }
            if ((this.presenceBits & 16) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(9, this.label);
            }
            if ((this.presenceBits & 32) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(10, this.note);
            }
            if ((this.presenceBits & 64) != 0) {
                // Returning early for the last field gives the same total as adding it to size and
                // falling through.
                return size + CodedOutputByteBufferNano.computeUInt32Size(11, this.flags);
            }
            return size;
        }

        @Override
        public MessageRecord mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                int value;
                switch (tag) {
                    case 0:
                        break;
                    case 8:
                        this.startTime = input.readInt64();
                        continue;
                    case 16:
                        this.endTime = input.readInt64();
                        continue;
                    case 26:
                        this.name = input.readString();
                        continue;
                    case 32:
                        // Tag 32 is field 4, varint. Only the nine MsgType values are accepted; 3,
                        // 8, 9 and any other value are read and dropped, leaving category
                        // unchanged.
                        value = input.readInt32();
                        switch (value) {
                            case 1:
                            case 2:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 10:
                            case 11:
                            case 12:
                                this.category = value;
                                continue;
                            default:
                                continue;
                        }
                    // Tag 40 is field 5, varint. Tags 56, 64 and 88 below follow the same pattern
                    // for fields 7, 8 and 11, and 74 and 82 are the length-delimited fields 9 and
                    // 10.
                    case 40:
                        this.level = input.readUInt32();
                        this.presenceBits |= 1;
                        continue;
                    case 48:
                        // Tag 48 is field 6. The presence bit is set only together with an
                        // accepted value, so an out-of-range kind leaves both kind and hasKind()
                        // as they were.
                        value = input.readInt32();
                        switch (value) {
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                                this.kind = value;
                                this.presenceBits |= 2;
                                continue;
                            default:
                                continue;
                        }
                    case 56:
                        this.rank = input.readUInt32();
                        this.presenceBits |= 4;
                        continue;
                    case 64:
                        this.score = input.readUInt32();
                        this.presenceBits |= 8;
                        continue;
                    case 74:
                        this.label = input.readString();
                        this.presenceBits |= 16;
                        continue;
                    case 82:
                        this.note = input.readString();
                        this.presenceBits |= 32;
                        continue;
                    case 88:
                        this.flags = input.readUInt32();
                        this.presenceBits |= 64;
                        continue;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        continue;
                }
                return this;
            }
        }

        public static MessageRecord parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MessageRecord(), data);
        }

        public static MessageRecord parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new MessageRecord().mergeFrom(input);
        }
    }

    /**
     * Sync parameters. lastSeq, deviceId and channel are always written, and ids is written
     * whenever it is non-empty. Six optional fields under 5 to 10 track presence in bits 1 to 32.
     * ids is written packed under tag 18, but mergeFrom also accepts the unpacked tag 16, and both
     * forms append.
     */
    public static final class SyncRequest extends MessageNano {
        private static volatile SyncRequest[] cachedInstances;
        private String cursor;
        private int limit;
        private int maxCount;
        private int offset;
        // one bit per optional field that has been set
        private int presenceBits;
        public long lastSeq;
        /**
         * Values travel as uint32. The default is the library's shared empty int array, which
         * mergeFrom never writes into because it always allocates.
         */
        public int[] ids;
        public String deviceId;
        /**
         * Default 2. mergeFrom keeps only MsgType values, the same set as MessageRecord.category.
         */
        public int channel;
        private String token;
        private int version;

        public static SyncRequest[] emptyArray() {
            if (cachedInstances == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedInstances == null) {
                        cachedInstances = new SyncRequest[0];
                    }
                }
            }
            return cachedInstances;
        }

        public int getOffset() {
            return this.offset;
        }

        public SyncRequest setOffset(int value) {
            this.offset = value;
            this.presenceBits |= 1;
            return this;
        }

        public boolean hasOffset() {
            return (this.presenceBits & 1) != 0;
        }

        public SyncRequest clearOffset() {
            this.offset = 0;
            this.presenceBits &= -2;
            return this;
        }

        public int getLimit() {
            return this.limit;
        }

        /**
         * Stores any int. mergeFrom, by contrast, keeps only 1 to 7 for this field.
         */
        public SyncRequest setLimit(int value) {
            this.limit = value;
            this.presenceBits |= 2;
            return this;
        }

        public boolean hasLimit() {
            return (this.presenceBits & 2) != 0;
        }

        /**
         * Resets to 1, matching setDefaults, and -3 clears only bit 2.
         */
        public SyncRequest clearLimit() {
            this.limit = 1;
            this.presenceBits &= -3;
            return this;
        }

        public int getVersion() {
            return this.version;
        }

        public SyncRequest setVersion(int value) {
            this.version = value;
            this.presenceBits |= 4;
            return this;
        }

        public boolean hasVersion() {
            return (this.presenceBits & 4) != 0;
        }

        public SyncRequest clearVersion() {
            this.version = 0;
            this.presenceBits &= -5;
            return this;
        }

        public String getToken() {
            return this.token;
        }

        public SyncRequest setToken(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.token = value;
            this.presenceBits |= 8;
            return this;
        }

        public boolean hasToken() {
            return (this.presenceBits & 8) != 0;
        }

        public SyncRequest clearToken() {
            this.token = "";
            this.presenceBits &= -9;
            return this;
        }

        public String getCursor() {
            return this.cursor;
        }

        public SyncRequest setCursor(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.cursor = value;
            this.presenceBits |= 16;
            return this;
        }

        public boolean hasCursor() {
            return (this.presenceBits & 16) != 0;
        }

        public SyncRequest clearCursor() {
            this.cursor = "";
            this.presenceBits &= -17;
            return this;
        }

        public int getMaxCount() {
            return this.maxCount;
        }

        public SyncRequest setMaxCount(int value) {
            this.maxCount = value;
            this.presenceBits |= 32;
            return this;
        }

        public boolean hasMaxCount() {
            return (this.presenceBits & 32) != 0;
        }

        public SyncRequest clearMaxCount() {
            this.maxCount = 0;
            this.presenceBits &= -33;
            return this;
        }

        public SyncRequest() {
            setDefaults();
        }

        /**
         * A default request encodes to 6 bytes: lastSeq 0, the empty deviceId and channel 2, at 2
         * bytes each. The empty ids adds nothing.
         */
        public SyncRequest setDefaults() {
            this.presenceBits = 0;
            this.lastSeq = 0;
            this.ids = WireFormatNano.EMPTY_INT_ARRAY;
            this.deviceId = "";
            this.channel = 2;
            this.offset = 0;
            this.limit = 1;
            this.version = 0;
            this.token = "";
            this.cursor = "";
            this.maxCount = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            output.writeInt64(1, this.lastSeq);
            // A null or empty ids writes nothing for field 2, not a packed block of length zero;
            // computeSerializedSize() applies the same test.
            if (this.ids != null && this.ids.length > 0) {
                // packed: tag 18, byte length, then the values
                int dataSize = 0;
                // The first pass sizes the body, because the packed length must be written before
                // the values.
                for (int element : this.ids) {
                    dataSize += CodedOutputByteBufferNano.computeUInt32SizeNoTag(element);
                }
                // 18 is field 2 with wire type 2. It is written raw because writeUInt32NoTag below
                // writes the values without tags.
                output.writeRawVarint32(18);
                output.writeRawVarint32(dataSize);
                for (int element : this.ids) {
                    output.writeUInt32NoTag(element);
                }
            }
            output.writeString(3, this.deviceId);
            output.writeInt32(4, this.channel);
            if ((this.presenceBits & 1) != 0) {
                output.writeUInt32(5, this.offset);
            }
            if ((this.presenceBits & 2) != 0) {
                output.writeInt32(6, this.limit);
            }
            if ((this.presenceBits & 4) != 0) {
                output.writeUInt32(7, this.version);
            }
            if ((this.presenceBits & 8) != 0) {
                output.writeString(8, this.token);
            }
            if ((this.presenceBits & 16) != 0) {
                output.writeString(9, this.cursor);
            }
            if ((this.presenceBits & 32) != 0) {
                output.writeUInt32(10, this.maxCount);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize() + CodedOutputByteBufferNano.computeInt64Size(1, this.lastSeq);
            if (this.ids != null && this.ids.length > 0) {
                int dataSize = 0;
                for (int element : this.ids) {
                    dataSize += CodedOutputByteBufferNano.computeUInt32SizeNoTag(element);
                }
                // Adds one byte for tag 18 plus the varint length of the body. For ids {1, 300},
                // the values take 1 and 2 bytes, so dataSize is 3 and the field adds 3 + 1 + 1 = 5
                // bytes.
                size = ((size + dataSize) + 1) + CodedOutputByteBufferNano.computeRawVarint32Size(dataSize);
            }
            size += CodedOutputByteBufferNano.computeStringSize(3, this.deviceId);
            size += CodedOutputByteBufferNano.computeInt32Size(4, this.channel);
            if ((this.presenceBits & 1) != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(5, this.offset);
            }
            if ((this.presenceBits & 2) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.limit);
            }
            if ((this.presenceBits & 4) != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(7, this.version);
            }
            if ((this.presenceBits & 8) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.token);
            }
            if ((this.presenceBits & 16) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(9, this.cursor);
            }
            if ((this.presenceBits & 32) != 0) {
                return size + CodedOutputByteBufferNano.computeUInt32Size(10, this.maxCount);
            }
            return size;
        }

        @Override
        public SyncRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                int value;
                int[] newArray;
                switch (tag) {
                    case 0:
                        break;
                    case 8:
                        this.lastSeq = input.readInt64();
                        continue;
                    case 16:
                        // Unpacked form, with one tag 16 per value. It is handled with the same
                        // run counting and appending as MessageBatch names.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                        int i = this.ids == null ? 0 : this.ids.length;
                        newArray = new int[(arrayLength + i)];
                        if (i != 0) {
                            System.arraycopy(this.ids, 0, newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = input.readUInt32();
                            input.readTag();
                            i++;
                        }
                        newArray[i] = input.readUInt32();
                        this.ids = newArray;
                        continue;
                    case 18:
                        // packed form: count the values first, then read them
                        int limit = input.pushLimit(input.readRawVarint32());
                        // pushLimit makes getBytesUntilLimit reach 0 at the end of this field's
                        // body, and the saved position lets the counting pass be undone.
                        int pos = input.getPosition();
                        value = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt32();
                            value++;
                        }
                        // Rewinds to the first value so the second pass reads the same bytes into
                        // an array sized exactly to the count.
                        input.rewindToPosition(pos);
                        // Appends after any ids already read, so packed and unpacked runs can mix
                        // in one stream. For example, 2 existing ids plus a packed body of 3
                        // values gives 5.
                        int j = this.ids == null ? 0 : this.ids.length;
                        newArray = new int[(value + j)];
                        if (j != 0) {
                            System.arraycopy(this.ids, 0, newArray, 0, j);
                        }
                        while (j < newArray.length) {
                            newArray[j] = input.readUInt32();
                            j++;
                        }
                        this.ids = newArray;
                        // Restores the outer limit returned by pushLimit, so the remaining fields
                        // of this message stay readable.
                        input.popLimit(limit);
                        continue;
                    case 26:
                        this.deviceId = input.readString();
                        continue;
                    case 32:
                        // Tag 32 is field 4. channel accepts the same MsgType set as
                        // MessageRecord.category; other values are read and dropped.
                        value = input.readInt32();
                        switch (value) {
                            case 1:
                            case 2:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 10:
                            case 11:
                            case 12:
                                this.channel = value;
                                continue;
                            default:
                                continue;
                        }
                    case 40:
                        this.offset = input.readUInt32();
                        this.presenceBits |= 1;
                        continue;
                    case 48:
                        // Tag 48 is field 6, limit. The presence bit is set only along with an
                        // accepted value from 1 to 7.
                        value = input.readInt32();
                        switch (value) {
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                                this.limit = value;
                                this.presenceBits |= 2;
                                continue;
                            default:
                                continue;
                        }
                    case 56:
                        this.version = input.readUInt32();
                        this.presenceBits |= 4;
                        continue;
                    case 66:
                        this.token = input.readString();
                        this.presenceBits |= 8;
                        continue;
                    case 74:
                        this.cursor = input.readString();
                        this.presenceBits |= 16;
                        continue;
                    case 80:
                        this.maxCount = input.readUInt32();
                        this.presenceBits |= 32;
                        continue;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        continue;
                }
                return this;
            }
        }

        public static SyncRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SyncRequest(), data);
        }

        public static SyncRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SyncRequest().mergeFrom(input);
        }
    }

    /**
     * Holds kind, startMs and endMs under fields 1 to 3, always written with no presence tracking.
     * A default instance encodes to 6 bytes, with kind 1 and both times 0.
     */
    public static final class TimeInfo extends MessageNano {
        private static volatile TimeInfo[] cachedInstances;
        public long endMs;
        public int kind;
        public long startMs;

        public static TimeInfo[] emptyArray() {
            if (cachedInstances == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedInstances == null) {
                        cachedInstances = new TimeInfo[0];
                    }
                }
            }
            return cachedInstances;
        }

        public TimeInfo() {
            setDefaults();
        }

        public TimeInfo setDefaults() {
            this.kind = 1;
            this.startMs = 0;
            this.endMs = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            output.writeInt32(1, this.kind);
            output.writeInt64(2, this.startMs);
            output.writeInt64(3, this.endMs);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            return ((super.computeSerializedSize() + CodedOutputByteBufferNano.computeInt32Size(1, this.kind)) + CodedOutputByteBufferNano.computeInt64Size(2, this.startMs)) + CodedOutputByteBufferNano.computeInt64Size(3, this.endMs);
        }

        @Override
        public TimeInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                int value;
                switch (tag) {
                    case 0:
                        break;
                    case 8:
                        // Only kind values 1 to 4 are kept; other values are consumed and dropped,
                        // leaving kind unchanged.
                        value = input.readInt32();
                        switch (value) {
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                                this.kind = value;
                                continue;
                            default:
                                continue;
                        }
                    case 16:
                        this.startMs = input.readInt64();
                        continue;
                    case 24:
                        this.endMs = input.readInt64();
                        continue;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        continue;
                }
                return this;
            }
        }

        public static TimeInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TimeInfo(), data);
        }

        public static TimeInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new TimeInfo().mergeFrom(input);
        }
    }

    /**
     * Envelope whose seqId and packetType are always written under fields 1 and 2, followed by
     * messageId when it is set. Each non-null nested message then follows under fields 10 to 13.
     * writeTo writes every one that is non-null, so the caller decides how many are set.
     */
    public static final class UpstreamPacket extends MessageNano {
        private static volatile UpstreamPacket[] cachedInstances;
        private String messageId;
        /**
         * Only bit value 1 is used, for messageId.
         */
        private int presenceBits;
        /**
         * Default 0. mergeFrom keeps 0 to 6, exactly the seven UpstreamType values.
         */
        public int packetType;
        public ModeRequest modeRequest;
        public TimeInfo timeInfo;
        /**
         * Default 1, written as uint32 even at that default.
         */
        public int seqId;
        public RecordBatch recordBatch;
        public MessageBatch messageBatch;

        public interface UpstreamType {
            public static final int INVALID_PROTOCOL = 0;
            public static final int OFFLINE_MSG_NOTIFY = 5;
            public static final int RESOURCE_MSG_NOTIFY = 4;
            public static final int SEND_RICHMEDIA_MSG_RES = 3;
            public static final int SEND_TXT_MSG_RES = 1;
            public static final int TXT_MSG_NOTIFY = 2;
            public static final int USER_DEV_INFO_RES = 6;
        }

        public static UpstreamPacket[] emptyArray() {
            if (cachedInstances == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedInstances == null) {
                        cachedInstances = new UpstreamPacket[0];
                    }
                }
            }
            return cachedInstances;
        }

        public String getMessageId() {
            return this.messageId;
        }

        public UpstreamPacket setMessageId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.messageId = value;
            this.presenceBits |= 1;
            return this;
        }

        public boolean hasMessageId() {
            return (this.presenceBits & 1) != 0;
        }

        public UpstreamPacket clearMessageId() {
            this.messageId = "";
            this.presenceBits &= -2;
            return this;
        }

        public UpstreamPacket() {
            setDefaults();
        }

        /**
         * The nested messages start null, so they cost nothing. A default packet encodes to 4
         * bytes: seqId 1 and packetType 0 at 2 bytes each.
         */
        public UpstreamPacket setDefaults() {
            this.presenceBits = 0;
            this.seqId = 1;
            this.packetType = 0;
            this.messageId = "";
            this.timeInfo = null;
            this.recordBatch = null;
            this.messageBatch = null;
            this.modeRequest = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            output.writeUInt32(1, this.seqId);
            output.writeInt32(2, this.packetType);
            if ((this.presenceBits & 1) != 0) {
                output.writeString(3, this.messageId);
            }
            if (this.timeInfo != null) {
                output.writeMessage(10, this.timeInfo);
            }
            if (this.recordBatch != null) {
                output.writeMessage(11, this.recordBatch);
            }
            if (this.messageBatch != null) {
                output.writeMessage(12, this.messageBatch);
            }
            if (this.modeRequest != null) {
                output.writeMessage(13, this.modeRequest);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = (super.computeSerializedSize() + CodedOutputByteBufferNano.computeUInt32Size(1, this.seqId)) + CodedOutputByteBufferNano.computeInt32Size(2, this.packetType);
            if ((this.presenceBits & 1) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.messageId);
            }
            if (this.timeInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(10, this.timeInfo);
            }
            if (this.recordBatch != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(11, this.recordBatch);
            }
            if (this.messageBatch != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(12, this.messageBatch);
            }
            if (this.modeRequest != null) {
                return size + CodedOutputByteBufferNano.computeMessageSize(13, this.modeRequest);
            }
            return size;
        }

        @Override
        public UpstreamPacket mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                int value;
                switch (tag) {
                    case 0:
                        break;
                    case 8:
                        this.seqId = input.readUInt32();
                        continue;
                    case 16:
                        // Tag 16 is field 2. Values outside 0 to 6 are consumed and dropped.
                        value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                                this.packetType = value;
                                continue;
                            default:
                                continue;
                        }
                    case 26:
                        this.messageId = input.readString();
                        this.presenceBits |= 1;
                        continue;
                    // Tags 82, 90, 98 and 106 are fields 10 to 13, length-delimited. A nested
                    // message is created the first time its field appears and merged into on any
                    // repeat, so a field sent twice combines with the first rather than replacing
                    // it.
                    case 82:
                        if (this.timeInfo == null) {
                            this.timeInfo = new TimeInfo();
                        }
                        input.readMessage(this.timeInfo);
                        continue;
                    case 90:
                        if (this.recordBatch == null) {
                            this.recordBatch = new RecordBatch();
                        }
                        input.readMessage(this.recordBatch);
                        continue;
                    case 98:
                        if (this.messageBatch == null) {
                            this.messageBatch = new MessageBatch();
                        }
                        input.readMessage(this.messageBatch);
                        continue;
                    case 106:
                        if (this.modeRequest == null) {
                            this.modeRequest = new ModeRequest();
                        }
                        input.readMessage(this.modeRequest);
                        continue;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        continue;
                }
                return this;
            }
        }

        public static UpstreamPacket parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UpstreamPacket(), data);
        }

        public static UpstreamPacket parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new UpstreamPacket().mergeFrom(input);
        }
    }

    /**
     * Same envelope layout as UpstreamPacket. Here status is the field-2 code, and SyncRequest,
     * ItemList, EmptyRequest and MessageWrapper sit under fields 10 to 13.
     */
    public static final class DownstreamPacket extends MessageNano {
        private static volatile DownstreamPacket[] cachedInstances;
        private String messageId;
        private int presenceBits;
        /**
         * mergeFrom keeps 0, 1, 2, 3, 4 and 6, the DownstreamType values; 5 and any other value
         * are dropped.
         */
        public int status;
        public EmptyRequest emptyRequest;
        public MessageWrapper messageWrapper;
        public int seqId;
        public SyncRequest syncRequest;
        public ItemList itemList;

        public interface DownstreamType {
            public static final int INVALID_PROTOCOL = 0;
            public static final int PULL_OFFLINE_MSG_REQ = 4;
            public static final int RECV_MSG_ACK = 3;
            public static final int SEND_RICHMEDIA_MSG_REQ = 2;
            public static final int SEND_TXT_MSG_REQ = 1;
            public static final int USER_DEV_INFO_REQ = 6;
        }

        public static DownstreamPacket[] emptyArray() {
            if (cachedInstances == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedInstances == null) {
                        cachedInstances = new DownstreamPacket[0];
                    }
                }
            }
            return cachedInstances;
        }

        public String getMessageId() {
            return this.messageId;
        }

        public DownstreamPacket setMessageId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.messageId = value;
            this.presenceBits |= 1;
            return this;
        }

        public boolean hasMessageId() {
            return (this.presenceBits & 1) != 0;
        }

        public DownstreamPacket clearMessageId() {
            this.messageId = "";
            this.presenceBits &= -2;
            return this;
        }

        public DownstreamPacket() {
            setDefaults();
        }

        public DownstreamPacket setDefaults() {
            this.presenceBits = 0;
            this.seqId = 1;
            this.status = 0;
            this.messageId = "";
            this.syncRequest = null;
            this.itemList = null;
            // An EmptyRequest that is set still writes tag 98 and a zero length, 2 bytes. On
            // decode, mergeFrom then creates an instance, so emptyRequest is non-null on the
            // receiving side.
            this.emptyRequest = null;
            this.messageWrapper = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            output.writeUInt32(1, this.seqId);
            output.writeInt32(2, this.status);
            if ((this.presenceBits & 1) != 0) {
                output.writeString(3, this.messageId);
            }
            if (this.syncRequest != null) {
                output.writeMessage(10, this.syncRequest);
            }
            if (this.itemList != null) {
                output.writeMessage(11, this.itemList);
            }
            if (this.emptyRequest != null) {
                output.writeMessage(12, this.emptyRequest);
            }
            if (this.messageWrapper != null) {
                output.writeMessage(13, this.messageWrapper);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = (super.computeSerializedSize() + CodedOutputByteBufferNano.computeUInt32Size(1, this.seqId)) + CodedOutputByteBufferNano.computeInt32Size(2, this.status);
            if ((this.presenceBits & 1) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.messageId);
            }
            if (this.syncRequest != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(10, this.syncRequest);
            }
            if (this.itemList != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(11, this.itemList);
            }
            if (this.emptyRequest != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(12, this.emptyRequest);
            }
            if (this.messageWrapper != null) {
                return size + CodedOutputByteBufferNano.computeMessageSize(13, this.messageWrapper);
            }
            return size;
        }

        @Override
        public DownstreamPacket mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                int value;
                switch (tag) {
                    case 0:
                        break;
                    case 8:
                        this.seqId = input.readUInt32();
                        continue;
                    case 16:
                        value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 6:
                                this.status = value;
                                continue;
                            default:
                                continue;
                        }
                    case 26:
                        this.messageId = input.readString();
                        this.presenceBits |= 1;
                        continue;
                    // Fields 10 to 13 decode into SyncRequest, ItemList, EmptyRequest and
                    // MessageWrapper, with the same create-then-merge rule as UpstreamPacket.
                    case 82:
                        if (this.syncRequest == null) {
                            this.syncRequest = new SyncRequest();
                        }
                        input.readMessage(this.syncRequest);
                        continue;
                    case 90:
                        if (this.itemList == null) {
                            this.itemList = new ItemList();
                        }
                        input.readMessage(this.itemList);
                        continue;
                    case 98:
                        if (this.emptyRequest == null) {
                            this.emptyRequest = new EmptyRequest();
                        }
                        input.readMessage(this.emptyRequest);
                        continue;
                    case 106:
                        if (this.messageWrapper == null) {
                            this.messageWrapper = new MessageWrapper();
                        }
                        input.readMessage(this.messageWrapper);
                        continue;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        continue;
                }
                return this;
            }
        }

        public static DownstreamPacket parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new DownstreamPacket(), data);
        }

        public static DownstreamPacket parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new DownstreamPacket().mergeFrom(input);
        }
    }
}
