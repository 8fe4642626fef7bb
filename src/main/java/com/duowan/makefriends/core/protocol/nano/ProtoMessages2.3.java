package com.duowan.makefriends.core.protocol.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface ProtoMessages2 {

    final class StatusMessage extends MessageNano {
        private static volatile StatusMessage[] emptyArrayCache;
        /**
         * One bit per optional field in declaration order: 1 enabled, 2 startTime, 4 endTime, 8
         * duration, 0x10 title, 0x20 visible, 0x40 description. Only fields with their bit set are
         * written, so a field explicitly set to false, 0 or "" still goes on the wire, while a
         * cleared one does not.
         */
        private int presenceBits;
        private boolean enabled;
        private long startTime;
        private long endTime;
        private long duration;
        private String title;
        private boolean visible;
        private String description;

        /**
         * Double-checked lazy initialisation; the field is volatile so other threads see the fully
         * built array. A zero-length array has no elements to change, so one instance is shared as
         * the default for repeated fields of this type.
         */
        public static StatusMessage[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new StatusMessage[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public boolean getEnabled() { return enabled; }
        /**
         * Setting always marks the field present, even when v equals the default value.
         */
        public StatusMessage setEnabled(boolean v) { enabled = v; presenceBits |= 1; return this; }
        public boolean hasEnabled() { return (presenceBits & 1) != 0; }
        public StatusMessage clearEnabled() { enabled = false; presenceBits &= ~1; return this; }

        public long getStartTime() { return startTime; }
        public StatusMessage setStartTime(long v) { startTime = v; presenceBits |= 2; return this; }
        public boolean hasStartTime() { return (presenceBits & 2) != 0; }
        public StatusMessage clearStartTime() { startTime = 0L; presenceBits &= ~2; return this; }

        public long getEndTime() { return endTime; }
        public StatusMessage setEndTime(long v) { endTime = v; presenceBits |= 4; return this; }
        public boolean hasEndTime() { return (presenceBits & 4) != 0; }
        public StatusMessage clearEndTime() { endTime = 0L; presenceBits &= ~4; return this; }

        public long getDuration() { return duration; }
        public StatusMessage setDuration(long v) { duration = v; presenceBits |= 8; return this; }
        public boolean hasDuration() { return (presenceBits & 8) != 0; }
        public StatusMessage clearDuration() { duration = 0L; presenceBits &= ~8; return this; }

        public String getTitle() { return title; }
        /**
         * Null is rejected so title never holds null. reset and clearTitle use "" for the same
         * reason, and writeTo and computeSerializedSize rely on this.
         */
        public StatusMessage setTitle(String v) { if (v == null) throw new NullPointerException(); title = v; presenceBits |= 0x10; return this; }
        public boolean hasTitle() { return (presenceBits & 0x10) != 0; }
        public StatusMessage clearTitle() { title = ""; presenceBits &= ~0x10; return this; }

        public boolean getVisible() { return visible; }
        public StatusMessage setVisible(boolean v) { visible = v; presenceBits |= 0x20; return this; }
        public boolean hasVisible() { return (presenceBits & 0x20) != 0; }
        public StatusMessage clearVisible() { visible = false; presenceBits &= ~0x20; return this; }

        public String getDescription() { return description; }
        public StatusMessage setDescription(String v) { if (v == null) throw new NullPointerException(); description = v; presenceBits |= 0x40; return this; }
        public boolean hasDescription() { return (presenceBits & 0x40) != 0; }
        public StatusMessage clearDescription() { description = ""; presenceBits &= ~0x40; return this; }

        public StatusMessage() {
            this.reset();
        }


        public StatusMessage reset() {
            this.presenceBits = 0;
            this.enabled = false;
            this.startTime = 0L;
            this.endTime = 0L;
            this.duration = 0L;
            this.title = "";
            this.visible = false;
            this.description = "";
            // -1 marks the serialized size as not yet computed, so the next size query recomputes
            // it after this reset.
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Each field is guarded by the same bit test as in computeSerializedSize. The two must
            // stay in step, or the computed size will not match the bytes written.
            if ((this.presenceBits & 1) != 0) {
                output.writeBool(1, this.enabled);
            }

            if ((this.presenceBits & 2) != 0) {
                output.az(2, this.startTime);
            }

            if ((this.presenceBits & 4) != 0) {
                output.az(3, this.endTime);
            }

            if ((this.presenceBits & 8) != 0) {
                output.az(4, this.duration);
            }

            if ((this.presenceBits & 0x10) != 0) {
                output.writeString(5, this.title);
            }

            if ((this.presenceBits & 0x20) != 0) {
                output.writeBool(6, this.visible);
            }

            if ((this.presenceBits & 0x40) != 0) {
                output.writeString(7, this.description);
            }

            // Unknown fields kept by the base class are written after the known ones.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Starts from the base class size so that retained unknown fields are counted too.
            int size = super.computeSerializedSize();
            if ((this.presenceBits & 1) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, this.enabled);
            }

            if ((this.presenceBits & 2) != 0) {
                size += CodedOutputByteBufferNano.cj(2, this.startTime);
            }

            if ((this.presenceBits & 4) != 0) {
                size += CodedOutputByteBufferNano.cj(3, this.endTime);
            }

            if ((this.presenceBits & 8) != 0) {
                size += CodedOutputByteBufferNano.cj(4, this.duration);
            }

            if ((this.presenceBits & 0x10) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.title);
            }

            if ((this.presenceBits & 0x20) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(6, this.visible);
            }

            if ((this.presenceBits & 0x40) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.description);
            }

            return size;
        }

        @Override
        public StatusMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Reads into the current state rather than a fresh one. A scalar seen twice keeps the
            // later value, and each field read sets its presence bit so writeTo emits it again.
            while (true) {
				int tag = input.readTag();
                switch (tag) {
                // A tag of 0 means the input is exhausted, so parsing stops here.
                case 0:
                    return this;
                // The default label sits before the field cases, but Java matches by value, so it
                // is reached only for tags no case lists. Unknown fields are skipped, and a false
                // return (an end-group tag) ends this message.
                default:
					if (!WireFormatNano.parseUnknownField(input, tag)) {
						return this;
                    }
                    break;
                // Tags are field number << 3 | wire type. 8, 16, 24, 32 and 48 are fields 1, 2, 3,
                // 4 and 6 as varints; 42 and 58 are fields 5 and 7 length-delimited (5 << 3 | 2 =
                // 42).
                case 8:
                    this.enabled = input.readBool();
                    this.presenceBits |= 1;
                    break;
                case 16:
                    this.startTime = input.j();
                    this.presenceBits |= 2;
                    break;
                case 24:
                    this.endTime = input.j();
                    this.presenceBits |= 4;
                    break;
                case 32:
                    this.duration = input.j();
                    this.presenceBits |= 8;
                    break;
                case 42:
                    this.title = input.readString();
                    this.presenceBits |= 0x10;
                    break;
                case 48:
                    this.visible = input.readBool();
                    this.presenceBits |= 0x20;
                    break;
                case 58:
                    this.description = input.readString();
                    this.presenceBits |= 0x40;
                    break;
                }
            }
        }

        /**
         * Parses a complete buffer into a new instance. Malformed input raises
         * InvalidProtocolBufferNanoException rather than returning a partial message.
         */
        public static StatusMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new StatusMessage(), data);
        }

        /**
         * Reads until tag 0 or an end-group tag. Any further fields in the stream are taken as
         * part of this message.
         */
        public static StatusMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new StatusMessage().mergeFrom(input);
        }
    }

    /**
     * Holds a single optional field 1 (tag 8), tracked by presence bit 1. An unset value is not
     * written at all.
     */
    final class TimestampMessage extends MessageNano {
        private static volatile TimestampMessage[] emptyArrayCache;
        private int presenceBits;
        private long value;

        public static TimestampMessage[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new TimestampMessage[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public long getValue() { return value; }
        public TimestampMessage setValue(long v) { value = v; presenceBits |= 1; return this; }
        public boolean hasValue() { return (presenceBits & 1) != 0; }
        public TimestampMessage clearValue() { value = 0L; presenceBits &= ~1; return this; }

        public TimestampMessage() {
            this.reset();
        }


        public TimestampMessage reset() {
            this.presenceBits = 0;
            this.value = 0L;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((this.presenceBits & 1) != 0) {
                output.az(1, this.value);
            }

            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((this.presenceBits & 1) != 0) {
                size += CodedOutputByteBufferNano.cj(1, this.value);
            }

            return size;
        }

        @Override
        public TimestampMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
				int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
					if (!WireFormatNano.parseUnknownField(input, tag)) {
						return this;
                    }
                    break;
                case 8:
                    this.value = input.j();
                    this.presenceBits |= 1;
                    break;
                }
            }
        }

        public static TimestampMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TimestampMessage(), data);
        }

        public static TimestampMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new TimestampMessage().mergeFrom(input);
        }
    }

    /**
     * Same layout as TimestampMessage: one optional field 1 (tag 8) with presence bit 1.
     */
    final class CounterMessage extends MessageNano {
        private static volatile CounterMessage[] emptyArrayCache;
        private int presenceBits;
        private long count;

        public static CounterMessage[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new CounterMessage[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public long getCount() { return count; }
        public CounterMessage setCount(long v) { count = v; presenceBits |= 1; return this; }
        public boolean hasCount() { return (presenceBits & 1) != 0; }
        public CounterMessage clearCount() { count = 0L; presenceBits &= ~1; return this; }

        public CounterMessage() {
            this.reset();
        }


        public CounterMessage reset() {
            this.presenceBits = 0;
            this.count = 0L;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((this.presenceBits & 1) != 0) {
                output.az(1, this.count);
            }

            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((this.presenceBits & 1) != 0) {
                size += CodedOutputByteBufferNano.cj(1, this.count);
            }

            return size;
        }

        @Override
        public CounterMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
				int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
					if (!WireFormatNano.parseUnknownField(input, tag)) {
						return this;
                    }
                    break;
                case 8:
                    this.count = input.j();
                    this.presenceBits |= 1;
                    break;
                }
            }
        }

        public static CounterMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CounterMessage(), data);
        }

        public static CounterMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CounterMessage().mergeFrom(input);
        }
    }

    /**
     * Presence bits are 1 sequence, 2 data and 4 finished. Tags are 8 (field 1, varint), 18 (field
     * 2, length-delimited) and 24 (field 3, varint).
     */
    final class PayloadMessage extends MessageNano {
        private static volatile PayloadMessage[] emptyArrayCache;
        private int presenceBits;
        private long sequence;
        private byte[] data;
        private boolean finished;

        public static PayloadMessage[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new PayloadMessage[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public long getSequence() { return sequence; }
        public PayloadMessage setSequence(long v) { sequence = v; presenceBits |= 1; return this; }
        public boolean hasSequence() { return (presenceBits & 1) != 0; }
        public PayloadMessage clearSequence() { sequence = 0L; presenceBits &= ~1; return this; }

        public byte[] getData() { return data; }
        /**
         * The given array is stored as-is, not copied, so later changes to it show up in what
         * writeTo sends. Null is rejected so data always holds an array.
         */
        public PayloadMessage setData(byte[] v) { if (v == null) throw new NullPointerException(); data = v; presenceBits |= 2; return this; }
        public boolean hasData() { return (presenceBits & 2) != 0; }
        /**
         * Clearing restores the shared empty byte array, matching reset.
         */
        public PayloadMessage clearData() { data = WireFormatNano.EMPTY_BYTES; presenceBits &= ~2; return this; }

        public boolean getFinished() { return finished; }
        public PayloadMessage setFinished(boolean v) { finished = v; presenceBits |= 4; return this; }
        public boolean hasFinished() { return (presenceBits & 4) != 0; }
        public PayloadMessage clearFinished() { finished = false; presenceBits &= ~4; return this; }

        public PayloadMessage() {
            this.reset();
        }


        public PayloadMessage reset() {
            this.presenceBits = 0;
            this.sequence = 0L;
            this.data = WireFormatNano.EMPTY_BYTES;
            this.finished = false;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((this.presenceBits & 1) != 0) {
                output.az(1, this.sequence);
            }

            if ((this.presenceBits & 2) != 0) {
                output.writeBytes(2, this.data);
            }

            if ((this.presenceBits & 4) != 0) {
                output.writeBool(3, this.finished);
            }

            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((this.presenceBits & 1) != 0) {
                size += CodedOutputByteBufferNano.cj(1, this.sequence);
            }

            if ((this.presenceBits & 2) != 0) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.data);
            }

            if ((this.presenceBits & 4) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, this.finished);
            }

            return size;
        }

        @Override
        public PayloadMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
				int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
					if (!WireFormatNano.parseUnknownField(input, tag)) {
						return this;
                    }
                    break;
                case 8:
                    this.sequence = input.j();
                    this.presenceBits |= 1;
                    break;
                case 18:
                    this.data = input.readBytes();
                    this.presenceBits |= 2;
                    break;
                case 24:
                    this.finished = input.readBool();
                    this.presenceBits |= 4;
                    break;
                }
            }
        }

        public static PayloadMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PayloadMessage(), data);
        }

        public static PayloadMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new PayloadMessage().mergeFrom(input);
        }
    }

    /**
     * The repeated fields are public arrays with no presence bits. An empty array means no records
     * are written for that field.
     */
    final class ItemListMessage extends MessageNano {
        private static volatile ItemListMessage[] emptyArrayCache;
        public EntryMessage[] entries;
        public ItemMessage[] leftItems;
        public ItemMessage[] rightItems;

        public static ItemListMessage[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new ItemListMessage[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public ItemListMessage() {
            this.reset();
        }


        public ItemListMessage reset() {
            // Defaults are the shared empty arrays, never null, although writeTo and
            // computeSerializedSize still tolerate null.
            this.entries = EntryMessage.emptyArray();
            this.leftItems = ItemMessage.emptyArray();
            this.rightItems = ItemMessage.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Null arrays and null elements are skipped, so callers may leave holes. Each non-null
            // element becomes its own field-1 record.
            if (this.entries != null && this.entries.length > 0) {
                for (int i = 0; i < this.entries.length; i++) {
                    EntryMessage element = this.entries[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }

            if (this.leftItems != null && this.leftItems.length > 0) {
                for (int i = 0; i < this.leftItems.length; i++) {
                    ItemMessage element = this.leftItems[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }

            if (this.rightItems != null && this.rightItems.length > 0) {
                for (int i = 0; i < this.rightItems.length; i++) {
                    ItemMessage element = this.rightItems[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }

            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Uses the same null checks as writeTo so that the size matches the bytes written.
            if (this.entries != null && this.entries.length > 0) {
                for (int i = 0; i < this.entries.length; i++) {
                    EntryMessage element = this.entries[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }

            if (this.leftItems != null && this.leftItems.length > 0) {
                for (int i = 0; i < this.leftItems.length; i++) {
                    ItemMessage element = this.leftItems[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }

            if (this.rightItems != null && this.rightItems.length > 0) {
                for (int i = 0; i < this.rightItems.length; i++) {
                    ItemMessage element = this.rightItems[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }

            return size;
        }

        @Override
        public ItemListMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
				int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
					if (!WireFormatNano.parseUnknownField(input, tag)) {
						return this;
                    }
                    break;
                case 10:
                    // Counts how many consecutive field-1 records sit here in the stream (tag 10 =
                    // field 1 << 3 | wire type 2, length-delimited). This lets the array grow once
                    // per run of records instead of once per element.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    // Merging appends rather than replaces. With 2 entries already held and 3
                    // arriving, the new array has length 5 and slots 2 to 4 are filled below.
                    EntryMessage[] newItems = new EntryMessage[((this.entries == null) ? 0 : this.entries.length) + arrayLength];
                    if (this.entries != null) {
						System.arraycopy(this.entries, 0, newItems, 0, this.entries.length);
                    }

					int i = (this.entries == null) ? 0 : this.entries.length;
					// Every element but the last is followed by a readTag that consumes the next
					// element's tag in the run. The count above guarantees that tag is 10.
					while (i < newItems.length - 1) {
						newItems[i] = new EntryMessage();
						input.readMessage(newItems[i]);
						input.readTag();
						i++;
					}

					// The last element is read without consuming the tag after it, because the
					// outer loop's readTag must see that tag to dispatch the next field or stop on
					// 0.
					newItems[i] = new EntryMessage();
					input.readMessage(newItems[i]);
					this.entries = newItems;
                    break;
                case 18:
                    // Same scheme as field 1, for tag 18 (field 2, length-delimited); these
                    // records go to leftItems.
                    int arrayLength2 = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    ItemMessage[] newItems2 = new ItemMessage[((this.leftItems == null) ? 0 : this.leftItems.length) + arrayLength2];
                    if (this.leftItems != null) {
						System.arraycopy(this.leftItems, 0, newItems2, 0, this.leftItems.length);
                    }

					int i2 = (this.leftItems == null) ? 0 : this.leftItems.length;
					while (i2 < newItems2.length - 1) {
						newItems2[i2] = new ItemMessage();
						input.readMessage(newItems2[i2]);
						input.readTag();
						i2++;
					}

					newItems2[i2] = new ItemMessage();
					input.readMessage(newItems2[i2]);
					this.leftItems = newItems2;
                    break;
                case 26:
                    // Same scheme for tag 26 (field 3, length-delimited). These go to rightItems,
                    // which shares the ItemMessage type with leftItems and differs only by field
                    // number.
                    int arrayLength3 = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    ItemMessage[] newItems3 = new ItemMessage[((this.rightItems == null) ? 0 : this.rightItems.length) + arrayLength3];
                    if (this.rightItems != null) {
						System.arraycopy(this.rightItems, 0, newItems3, 0, this.rightItems.length);
                    }

					int i3 = (this.rightItems == null) ? 0 : this.rightItems.length;
					while (i3 < newItems3.length - 1) {
						newItems3[i3] = new ItemMessage();
						input.readMessage(newItems3[i3]);
						input.readTag();
						i3++;
					}

					newItems3[i3] = new ItemMessage();
					input.readMessage(newItems3[i3]);
					this.rightItems = newItems3;
                    break;
                }
            }
        }

        public static ItemListMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ItemListMessage(), data);
        }

        public static ItemListMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ItemListMessage().mergeFrom(input);
        }
    }
}
