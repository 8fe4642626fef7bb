package com.duowan.makefriends.core.protocol.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface ProtoMessages2 {

    /**
     * Message carrying a timestamp and an optional raw payload.
     */
    public static final class TimedPayload extends MessageNano {
        /**
         * This is a shared zero-length array, created lazily under the library-wide lock. Volatile
         * makes the double-checked read see the fully built array.
         */
        private static volatile TimedPayload[] emptyCache;
        /**
         * Bit 1 marks timestamp as set and bit 2 marks payload. Only fields whose bit is set are
         * written or counted in the size.
         */
        private int presenceBits;
        private long timestamp;
        private byte[] payload;

        public static TimedPayload[] emptyArray() {
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new TimedPayload[0];
                    }
                }
            }
            return emptyCache;
        }

        public long getTimestamp() {
            return this.timestamp;
        }

        public TimedPayload setTimestamp(long value) {
            this.timestamp = value;
            this.presenceBits |= 1;
            return this;
        }

        public boolean hasTimestamp() {
            return (this.presenceBits & 1) != 0;
        }

        public TimedPayload clearTimestamp() {
            this.timestamp = 0L;
            // -2 is ~1, so this clears only the timestamp bit and keeps the payload bit.
            this.presenceBits &= -2;
            return this;
        }

        public byte[] getPayload() {
            return this.payload;
        }

        public TimedPayload setPayload(byte[] value) {
            // Rejecting null keeps payload non-null for writeTo and computeSerializedSize.
            // Unsetting goes through clearPayload instead.
            if (value == null) {
                throw new NullPointerException();
            }
            this.payload = value;
            this.presenceBits |= 2;
            return this;
        }

        public boolean hasPayload() {
            return (this.presenceBits & 2) != 0;
        }

        public TimedPayload clearPayload() {
            // This resets to the shared empty array rather than null, so getPayload does not
            // return null after a clear.
            this.payload = WireFormatNano.EMPTY_BYTES;
            // -3 is ~2, so this clears only the payload bit.
            this.presenceBits &= -3;
            return this;
        }

        public TimedPayload() {
            clear();
        }

        public TimedPayload clear() {
            this.presenceBits = 0;
            this.timestamp = 0L;
            this.payload = WireFormatNano.EMPTY_BYTES;
            // -1 marks the cached size as stale, so the next size query recomputes it.
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // The presence bit, not a non-zero value, decides whether the field is written. A
            // timestamp explicitly set to 0 is still sent.
            if ((this.presenceBits & 1) != 0) {
                output.ay(1, this.timestamp);
            }
            if ((this.presenceBits & 2) != 0) {
                output.writeBytes(2, this.payload);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((this.presenceBits & 1) != 0) {
                size += CodedOutputByteBufferNano.ci(1, this.timestamp);
            }
            // This must test the same bits as writeTo so the computed size matches the written
            // bytes.
            if ((this.presenceBits & 2) != 0) {
                return size + CodedOutputByteBufferNano.computeBytesSize(2, this.payload);
            }
            return size;
        }

        @Override
        public TimedPayload mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of input, which ends the merge normally.
                    case 0:
                        return this;
                    // Tag 8 is field 1 as a varint (1 << 3 | 0). A repeated occurrence overwrites
                    // the earlier value, so the last one wins.
                    case 8:
                        this.timestamp = input.i();
                        this.presenceBits |= 1;
                        break;
                    // Tag 18 is field 2 length-delimited (2 << 3 | 2). A later occurrence replaces
                    // the payload rather than joining it.
                    case 18:
                        this.payload = input.readBytes();
                        this.presenceBits |= 2;
                        break;
                    default:
                        // Unknown fields are skipped so that extra fields do not stop the parse.
                        // parseUnknownField returns false on an end-group tag, which ends this
                        // message.
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        public static TimedPayload parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            // Malformed bytes raise InvalidProtocolBufferNanoException instead of returning a
            // partial message.
            return MessageNano.mergeFrom(new TimedPayload(), data);
        }

        public static TimedPayload parseFrom(CodedInputByteBufferNano input) throws IOException {
            // A fresh instance means no earlier values are merged in. Reading stops at the end of
            // input or at an end-group tag.
            return new TimedPayload().mergeFrom(input);
        }
    }

    /**
     * Message carrying a timestamp and a repeated sequence of timestamps.
     */
    public static final class TimestampSeries extends MessageNano {
        private static volatile TimestampSeries[] emptyCache;
        /**
         * Only bit 1 (timestamp) is used. The repeated field has no presence bit, and its length
         * alone decides whether it is written.
         */
        private int presenceBits;
        private long timestamp;
        public long[] timestamps;

        public static TimestampSeries[] emptyArray() {
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new TimestampSeries[0];
                    }
                }
            }
            return emptyCache;
        }

        public long getTimestamp() {
            return this.timestamp;
        }

        public TimestampSeries setTimestamp(long value) {
            this.timestamp = value;
            this.presenceBits |= 1;
            return this;
        }

        public boolean hasTimestamp() {
            return (this.presenceBits & 1) != 0;
        }

        public TimestampSeries clearTimestamp() {
            this.timestamp = 0L;
            this.presenceBits &= -2;
            return this;
        }

        public TimestampSeries() {
            clear();
        }

        public TimestampSeries clear() {
            this.presenceBits = 0;
            this.timestamp = 0L;
            // This is the shared empty array rather than null, so a cleared message writes no
            // field 2.
            this.timestamps = WireFormatNano.EMPTY_LONG_ARRAY;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((this.presenceBits & 1) != 0) {
                output.az(1, this.timestamp);
            }
            // The array is public and callers may set it to null. Null and empty both write
            // nothing for field 2.
            if (this.timestamps != null && this.timestamps.length > 0) {
                for (long value : this.timestamps) {
                    output.az(2, value);
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((this.presenceBits & 1) != 0) {
                size += CodedOutputByteBufferNano.cj(1, this.timestamp);
            }
            // This uses the same null/empty test as writeTo, so the computed size matches the
            // bytes written.
            if (this.timestamps == null || this.timestamps.length <= 0) {
                return size;
            }
            int dataSize = 0;
            for (long value : this.timestamps) {
                dataSize += CodedOutputByteBufferNano.db(value);
            }
            // Each element carries its own field-2 tag, 16, which fits in one byte, so one byte is
            // added per element. For example, values needing 1, 2 and 5 bytes give 8 + 3 = 11
            // bytes. This must stay in step with writeTo, which writes nothing for field 2 when
            // the array is null or empty.
            return (size + dataSize) + (this.timestamps.length * 1);
        }

        @Override
        public TimestampSeries mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.timestamp = input.j();
                        this.presenceBits |= 1;
                        break;
                    case 16:
                        // Tag 16 is field 2 as a single varint (2 << 3 | 0). The library counts
                        // this run of consecutive tag-16 entries, including the one just read,
                        // without moving past them, so the array is sized once.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                        // New values go after any already held, so a second merge adds to the
                        // array instead of replacing it. A null array counts as empty.
                        long[] timestampsCopy = new long[((this.timestamps == null ? 0 : this.timestamps.length) + arrayLength)];
                        if (this.timestamps != null) {
                            System.arraycopy(this.timestamps, 0, timestampsCopy, 0, this.timestamps.length);
                        }
                        int i = this.timestamps == null ? 0 : this.timestamps.length;
                        // Every element but the last is followed by a tag known to be 16, so that
                        // tag is consumed here. For example, with 2 values held and a run of 3,
                        // the array has 5 slots: indices 2 and 3 consume a trailing tag and index
                        // 4 does not.
                        while (i < timestampsCopy.length - 1) {
                            timestampsCopy[i] = input.j();
                            input.readTag();
                            i++;
                        }
                        // The last value is read without consuming the next tag, because the outer
                        // loop must read that tag itself to dispatch it.
                        timestampsCopy[i] = input.j();
                        this.timestamps = timestampsCopy;
                        break;
                    case 18:
                        // Packed encoding: count the elements first, then rewind and read them.
                        int oldLimit = input.pushLimit(input.y());
                        int len = input.getPosition();
                        int i2 = 0;
                        // This is the counting pass: the values are thrown away and only the count
                        // is used to size the array.
                        while (input.getBytesUntilLimit() > 0) {
                            input.j();
                            i2++;
                        }
                        // Going back to the start of the block lets the second pass read the same
                        // values into the array.
                        input.rewindToPosition(len);
                        // For example, 2 values held and 3 packed in the block give an array of 5,
                        // filled from index 2.
                        long[] timestampsCopy2 = new long[((this.timestamps == null ? 0 : this.timestamps.length) + i2)];
                        if (this.timestamps != null) {
                            System.arraycopy(this.timestamps, 0, timestampsCopy2, 0, this.timestamps.length);
                        }
                        int i3 = this.timestamps == null ? 0 : this.timestamps.length;
                        while (i3 < timestampsCopy2.length) {
                            timestampsCopy2[i3] = input.j();
                            i3++;
                        }
                        this.timestamps = timestampsCopy2;
                        // This restores the enclosing limit. Without it, reading would stop at the
                        // end of this block.
                        input.popLimit(oldLimit);
                        break;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        public static TimestampSeries parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TimestampSeries(), data);
        }

        public static TimestampSeries parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new TimestampSeries().mergeFrom(input);
        }
    }

    /**
     * Message carrying a single boolean flag.
     */
    public static final class FlagMessage extends MessageNano {
        private static volatile FlagMessage[] emptyCache;
        private int presenceBits;
        private boolean flag;

        public static FlagMessage[] emptyArray() {
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new FlagMessage[0];
                    }
                }
            }
            return emptyCache;
        }

        public boolean getFlag() {
            return this.flag;
        }

        public FlagMessage setFlag(boolean value) {
            this.flag = value;
            this.presenceBits |= 1;
            return this;
        }

        public boolean hasFlag() {
            return (this.presenceBits & 1) != 0;
        }

        public FlagMessage clearFlag() {
            this.flag = false;
            this.presenceBits &= -2;
            return this;
        }

        public FlagMessage() {
            clear();
        }

        public FlagMessage clear() {
            this.presenceBits = 0;
            this.flag = false;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((this.presenceBits & 1) != 0) {
                // A flag explicitly set to false is still written, because presence comes from the
                // bit, not the value.
                output.writeBool(1, this.flag);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((this.presenceBits & 1) != 0) {
                return size + CodedOutputByteBufferNano.computeBoolSize(1, this.flag);
            }
            return size;
        }

        @Override
        public FlagMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // readBool treats any non-zero varint as true.
                    case 8:
                        this.flag = input.readBool();
                        this.presenceBits |= 1;
                        break;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        public static FlagMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FlagMessage(), data);
        }

        public static FlagMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new FlagMessage().mergeFrom(input);
        }
    }

    /**
     * Message carrying a bytes blob and a repeated sequence of ids.
     */
    public static final class BytesWithIds extends MessageNano {
        private static volatile BytesWithIds[] emptyCache;
        /**
         * Bit 1 marks data as set. ids has no presence bit.
         */
        private int presenceBits;
        private byte[] data;
        public long[] ids;

        public static BytesWithIds[] emptyArray() {
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new BytesWithIds[0];
                    }
                }
            }
            return emptyCache;
        }

        public byte[] getData() {
            return this.data;
        }

        public BytesWithIds setData(byte[] value) {
            // Rejecting null keeps data non-null for writeBytes and computeBytesSize.
            if (value == null) {
                throw new NullPointerException();
            }
            this.data = value;
            this.presenceBits |= 1;
            return this;
        }

        public boolean hasData() {
            return (this.presenceBits & 1) != 0;
        }

        public BytesWithIds clearData() {
            this.data = WireFormatNano.EMPTY_BYTES;
            this.presenceBits &= -2;
            return this;
        }

        public BytesWithIds() {
            clear();
        }

        public BytesWithIds clear() {
            this.presenceBits = 0;
            this.data = WireFormatNano.EMPTY_BYTES;
            this.ids = WireFormatNano.EMPTY_LONG_ARRAY;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((this.presenceBits & 1) != 0) {
                output.writeBytes(1, this.data);
            }
            // A null or empty ids array writes no field 2.
            if (this.ids != null && this.ids.length > 0) {
                for (long value : this.ids) {
                    output.az(2, value);
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((this.presenceBits & 1) != 0) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.data);
            }
            if (this.ids == null || this.ids.length <= 0) {
                return size;
            }
            int dataSize = 0;
            for (long value : this.ids) {
                dataSize += CodedOutputByteBufferNano.db(value);
            }
            // This adds one byte per id for its one-byte tag 16 and must match the null/empty test
            // in writeTo.
            return (size + dataSize) + (this.ids.length * 1);
        }

        @Override
        public BytesWithIds mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 is field 1 length-delimited (1 << 3 | 2).
                    case 10:
                        this.data = input.readBytes();
                        this.presenceBits |= 1;
                        break;
                    case 16:
                        // This uses the same run-of-tags scheme as field 2 of TimestampSeries. New
                        // ids go after those already held, and the last value leaves the next tag
                        // to the outer loop.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                        long[] idsCopy = new long[((this.ids == null ? 0 : this.ids.length) + arrayLength)];
                        if (this.ids != null) {
                            System.arraycopy(this.ids, 0, idsCopy, 0, this.ids.length);
                        }
                        int i = this.ids == null ? 0 : this.ids.length;
                        // For example, 1 id held and a run of 2 give 3 slots: index 1 consumes the
                        // trailing tag 16 and index 2 does not.
                        while (i < idsCopy.length - 1) {
                            idsCopy[i] = input.j();
                            input.readTag();
                            i++;
                        }
                        idsCopy[i] = input.j();
                        this.ids = idsCopy;
                        break;
                    case 18:
                        // Packed encoding: count the elements first, then rewind and read them.
                        int oldLimit = input.pushLimit(input.y());
                        int len = input.getPosition();
                        int i2 = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            input.j();
                            i2++;
                        }
                        input.rewindToPosition(len);
                        long[] idsCopy2 = new long[((this.ids == null ? 0 : this.ids.length) + i2)];
                        if (this.ids != null) {
                            System.arraycopy(this.ids, 0, idsCopy2, 0, this.ids.length);
                        }
                        int i3 = this.ids == null ? 0 : this.ids.length;
                        while (i3 < idsCopy2.length) {
                            idsCopy2[i3] = input.j();
                            i3++;
                        }
                        this.ids = idsCopy2;
                        input.popLimit(oldLimit);
                        break;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        public static BytesWithIds parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BytesWithIds(), data);
        }

        public static BytesWithIds parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new BytesWithIds().mergeFrom(input);
        }
    }

    /**
     * Message carrying a numeric count and a string label.
     */
    public static final class LabeledValue extends MessageNano {
        private static volatile LabeledValue[] emptyCache;
        private int presenceBits;
        private long count;
        private String label;

        public static LabeledValue[] emptyArray() {
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new LabeledValue[0];
                    }
                }
            }
            return emptyCache;
        }

        public long getCount() {
            return this.count;
        }

        public LabeledValue setCount(long value) {
            this.count = value;
            this.presenceBits |= 1;
            return this;
        }

        public boolean hasCount() {
            return (this.presenceBits & 1) != 0;
        }

        public LabeledValue clearCount() {
            this.count = 0L;
            this.presenceBits &= -2;
            return this;
        }

        public String getLabel() {
            return this.label;
        }

        public LabeledValue setLabel(String value) {
            // Rejecting null keeps label non-null for writeString and computeStringSize.
            if (value == null) {
                throw new NullPointerException();
            }
            this.label = value;
            this.presenceBits |= 2;
            return this;
        }

        public boolean hasLabel() {
            return (this.presenceBits & 2) != 0;
        }

        public LabeledValue clearLabel() {
            // This resets to "" rather than null so getLabel stays non-null.
            this.label = "";
            this.presenceBits &= -3;
            return this;
        }

        public LabeledValue() {
            clear();
        }

        public LabeledValue clear() {
            this.presenceBits = 0;
            this.count = 0L;
            this.label = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((this.presenceBits & 1) != 0) {
                output.az(1, this.count);
            }
            if ((this.presenceBits & 2) != 0) {
                output.writeString(2, this.label);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((this.presenceBits & 1) != 0) {
                size += CodedOutputByteBufferNano.cj(1, this.count);
            }
            if ((this.presenceBits & 2) != 0) {
                return size + CodedOutputByteBufferNano.computeStringSize(2, this.label);
            }
            return size;
        }

        @Override
        public LabeledValue mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.count = input.j();
                        this.presenceBits |= 1;
                        break;
                    case 18:
                        // A later occurrence of tag 18 replaces the label.
                        this.label = input.readString();
                        this.presenceBits |= 2;
                        break;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        public static LabeledValue parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LabeledValue(), data);
        }

        public static LabeledValue parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new LabeledValue().mergeFrom(input);
        }
    }

    /**
     * Message carrying a single boolean flag under a distinct field name.
     */
    public static final class EnabledMessage extends MessageNano {
        private static volatile EnabledMessage[] emptyCache;
        private int presenceBits;
        private boolean enabled;

        public static EnabledMessage[] emptyArray() {
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new EnabledMessage[0];
                    }
                }
            }
            return emptyCache;
        }

        public boolean getEnabled() {
            return this.enabled;
        }

        public EnabledMessage setEnabled(boolean value) {
            this.enabled = value;
            this.presenceBits |= 1;
            return this;
        }

        public boolean hasEnabled() {
            return (this.presenceBits & 1) != 0;
        }

        public EnabledMessage clearEnabled() {
            this.enabled = false;
            this.presenceBits &= -2;
            return this;
        }

        public EnabledMessage() {
            clear();
        }

        public EnabledMessage clear() {
            this.presenceBits = 0;
            this.enabled = false;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((this.presenceBits & 1) != 0) {
                output.writeBool(1, this.enabled);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((this.presenceBits & 1) != 0) {
                return size + CodedOutputByteBufferNano.computeBoolSize(1, this.enabled);
            }
            return size;
        }

        @Override
        public EnabledMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        // readBool treats any non-zero varint as true, and a later occurrence
                        // overwrites the earlier one.
                        this.enabled = input.readBool();
                        this.presenceBits |= 1;
                        break;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        public static EnabledMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new EnabledMessage(), data);
        }

        public static EnabledMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new EnabledMessage().mergeFrom(input);
        }
    }

    /**
     * Message carrying only an optional bytes payload.
     */
    public static final class BytesMessage extends MessageNano {
        private static volatile BytesMessage[] emptyCache;
        private int presenceBits;
        private byte[] payload;

        public static BytesMessage[] emptyArray() {
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new BytesMessage[0];
                    }
                }
            }
            return emptyCache;
        }

        public byte[] getPayload() {
            return this.payload;
        }

        public BytesMessage setPayload(byte[] value) {
            // Rejecting null keeps payload non-null. clearPayload is the way to unset it.
            if (value == null) {
                throw new NullPointerException();
            }
            this.payload = value;
            this.presenceBits |= 1;
            return this;
        }

        public boolean hasPayload() {
            return (this.presenceBits & 1) != 0;
        }

        public BytesMessage clearPayload() {
            this.payload = WireFormatNano.EMPTY_BYTES;
            this.presenceBits &= -2;
            return this;
        }

        public BytesMessage() {
            clear();
        }

        public BytesMessage clear() {
            this.presenceBits = 0;
            this.payload = WireFormatNano.EMPTY_BYTES;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((this.presenceBits & 1) != 0) {
                output.writeBytes(1, this.payload);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // This tests the same bit as writeTo, so an unset payload adds nothing to the size.
            if ((this.presenceBits & 1) != 0) {
                return size + CodedOutputByteBufferNano.computeBytesSize(1, this.payload);
            }
            return size;
        }

        @Override
        public BytesMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 is field 1 length-delimited (1 << 3 | 2).
                    case 10:
                        this.payload = input.readBytes();
                        this.presenceBits |= 1;
                        break;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        public static BytesMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BytesMessage(), data);
        }

        public static BytesMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new BytesMessage().mergeFrom(input);
        }
    }

}
