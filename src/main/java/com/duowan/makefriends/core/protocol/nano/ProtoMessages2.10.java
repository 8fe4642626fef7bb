package com.duowan.makefriends.core.protocol.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

// Small protobuf nano message types with boolean, long and string fields.
public interface ProtoMessages2 {
    /**
     * Carries no fields: parsing skips every field it meets, and writing adds nothing of its own.
     */
    final class EmptyMessage extends MessageNano {
        /**
         * One zero-length array shared by all callers, created once under the library's lock.
         * Volatile makes the write visible to threads that skip the lock, and the second null
         * check stops two threads from each creating one.
         */
        private static volatile EmptyMessage[] emptyCache;

        public static EmptyMessage[] emptyArray() {
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new EmptyMessage[0];
                    }
                }
            }
            return emptyCache;
        }

        public EmptyMessage() {
            clear();
        }

        public EmptyMessage clear() {
            // -1 marks the cached serialized size as unknown, so the next size query recomputes it
            // instead of using a stale value.
            this.cachedSize = -1;
            return this;
        }

        @Override
        public EmptyMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.c();
                switch (tag) {
                    // A tag of 0 means the input holds no more fields.
                    case 0:
                        return this;
                    default:
                        // Unknown fields are skipped and not kept. A false result, given for an
                        // end-group tag, ends this message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Malformed bytes surface as InvalidProtocolBufferNanoException, not as a plain
         * IOException.
         */
        public static EmptyMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new EmptyMessage(), data);
        }

        /**
         * Reads until a 0 tag or an end-group tag, so the input must be positioned at the start of
         * this message.
         */
        public static EmptyMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new EmptyMessage().mergeFrom(input);
        }
    }
    /**
     * Carries no fields, like EmptyMessage: every field on the wire is skipped when parsing.
     */
    final class FieldlessMessage extends MessageNano {
        private static volatile FieldlessMessage[] cachedEmptyArray;

        public static FieldlessMessage[] emptyArray() {
            if (cachedEmptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedEmptyArray == null) {
                        cachedEmptyArray = new FieldlessMessage[0];
                    }
                }
            }
            return cachedEmptyArray;
        }

        public FieldlessMessage() {
            clear();
        }

        public FieldlessMessage clear() {
            this.cachedSize = -1;
            return this;
        }

        @Override
        public FieldlessMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.c();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static FieldlessMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FieldlessMessage(), data);
        }

        public static FieldlessMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new FieldlessMessage().mergeFrom(input);
        }
    }
    /**
     * One optional long in field 1 and a repeated long in field 2.
     */
    final class LongListMessage extends MessageNano {
        private static volatile LongListMessage[] emptyCache;
        /**
         * Bit 1 records that value was set, so a value of 0 that was set is still written, while
         * an unset one is not.
         */
        private int hasBits;
        private long value;
        /**
         * Public, so callers may set it to null; writeTo, computeSerializedSize and mergeFrom all
         * treat null as empty. clear() resets it to a shared empty array.
         */
        public long[] values;

        public static LongListMessage[] emptyArray() {
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new LongListMessage[0];
                    }
                }
            }
            return emptyCache;
        }

        public long getValue() { return this.value; }

        public LongListMessage setValue(long value) {
            this.value = value;
            this.hasBits |= 1;
            return this;
        }

        public boolean hasValue() { return (this.hasBits & 1) != 0; }

        public LongListMessage clearValue() {
            this.value = 0;
            // -2 has every bit on except bit 1, so only the has bit of value is cleared.
            this.hasBits &= -2;
            return this;
        }

        public LongListMessage() {
            clear();
        }

        public LongListMessage clear() {
            this.hasBits = 0;
            this.value = 0;
            this.values = WireFormatNano.EMPTY_LONG_ARRAY;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((this.hasBits & 1) != 0) {
                // A set value is written even when it is 0; only the has bit decides.
                output.az(1, this.value);
            }
            // Values are always written unpacked, one tag per element, though mergeFrom also
            // accepts the packed form under tag 18. A null or empty array writes nothing.
            if (this.values != null && this.values.length > 0) {
                for (int i = 0; i < this.values.length; i++) {
                    output.az(2, this.values[i]);
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int i = 0;
            int size = super.computeSerializedSize();
            if ((this.hasBits & 1) != 0) {
                size += CodedOutputByteBufferNano.cj(1, this.value);
            }
            // A null or empty array adds nothing, matching writeTo.
            if (this.values != null && this.values.length > 0) {
                int dataSize = 0;
                while (i < this.values.length) {
                    dataSize += CodedOutputByteBufferNano.db(this.values[i]);
                    i++;
                }
                // Each element gets its own tag 16 (field 2, varint wire type), and that tag takes
                // one byte, so one byte is added per element. Example: three values add 3 bytes on
                // top of dataSize. This must match writeTo, which writes one tag per element, not
                // a packed block.
                size = (size + dataSize) + (this.values.length * 1);
            }
            return size;
        }

        @Override
        public LongListMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.c();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is field 1 with varint wire type; 16 is field 2 varint, and 18 is
                    // field 2 length-delimited, which carries the packed form.
                    case 8:
                        this.value = input.j();
                        this.hasBits |= 1;
                        break;
                    case 16:
                        // Unpacked repeated values: one tag per element.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                        // Merging appends: values already held stay in front and the new ones
                        // follow. A null array counts as empty.
                        int i = this.values == null ? 0 : this.values.length;
                        long[] newArray = new long[(i + arrayLength)];
                        if (i != 0) {
                            System.arraycopy(this.values, 0, newArray, 0, i);
                        }
                        // Every element but the last is read here, with one more call on the input
                        // between reads; the last one is read below with no call after it, so the
                        // next tag the outer loop reads comes right after it. Example: two values
                        // already held and three tags in a row give an array of five, filled at
                        // indexes 2 to 4.
                        while (i < newArray.length - 1) {
                            newArray[i] = input.j();
                            input.c();
                            i++;
                        }
                        newArray[i] = input.j();
                        this.values = newArray;
                        break;
                    case 18:
                        // Packed repeated values: count them first, then rewind and read.
                        int limit = input.pushLimit(input.y());
                        int startPos = input.al();
                        int count = 0;
                        while (input.aj() > 0) {
                            input.j();
                            count++;
                        }
                        // Values already held stay in front. Example: one value held and a block
                        // of three give an array of four, filled at indexes 1 to 3.
                        input.an(startPos);
                        int index = this.values == null ? 0 : this.values.length;
                        long[] newArray2 = new long[(index + count)];
                        if (index != 0) {
                            System.arraycopy(this.values, 0, newArray2, 0, index);
                        }
                        while (index < newArray2.length) {
                            newArray2[index] = input.j();
                            index++;
                        }
                        this.values = newArray2;
                        // The outer limit is restored only after every value in the block is read,
                        // so the outer loop can go on to the fields that follow.
                        input.ai(limit);
                        break;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        public static LongListMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LongListMessage(), data);
        }

        public static LongListMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new LongListMessage().mergeFrom(input);
        }
    }
    /**
     * One optional bool in field 1, tracked by a has bit.
     */
    final class BoolValueMessage extends MessageNano {
        private static volatile BoolValueMessage[] emptyCache;
        private int hasBits;
        private boolean value;

        public static BoolValueMessage[] emptyArray() {
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new BoolValueMessage[0];
                    }
                }
            }
            return emptyCache;
        }

        public boolean getValue() { return this.value; }

        public BoolValueMessage setValue(boolean value) {
            this.value = value;
            this.hasBits |= 1;
            return this;
        }

        public boolean hasValue() { return (this.hasBits & 1) != 0; }

        public BoolValueMessage clearValue() {
            this.value = false;
            this.hasBits &= -2;
            return this;
        }

        public BoolValueMessage() {
            clear();
        }

        public BoolValueMessage clear() {
            this.hasBits = 0;
            this.value = false;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((this.hasBits & 1) != 0) {
                // A value set to false is still written, because the has bit decides, not the
                // value.
                output.writeBool(1, this.value);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((this.hasBits & 1) != 0) {
                return size + CodedOutputByteBufferNano.computeBoolSize(1, this.value);
            }
            return size;
        }

        @Override
        public BoolValueMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.c();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        // A later tag 8 overwrites the earlier value; the last one wins, and the
                        // has bit stays on.
                        this.value = input.n();
                        this.hasBits |= 1;
                        break;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        public static BoolValueMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BoolValueMessage(), data);
        }

        public static BoolValueMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new BoolValueMessage().mergeFrom(input);
        }
    }
    /**
     * Two optional longs in fields 1 and 2, each with its own has bit.
     */
    final class TwoLongMessage extends MessageNano {
        private static volatile TwoLongMessage[] emptyCache;
        /**
         * Bit 1 marks firstValue as set and bit 2 secondValue; each field is written only when its
         * own bit is on.
         */
        private int hasBits;
        private long firstValue;
        private long secondValue;

        public static TwoLongMessage[] emptyArray() {
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new TwoLongMessage[0];
                    }
                }
            }
            return emptyCache;
        }

        public long getFirstValue() { return this.firstValue; }

        public TwoLongMessage setFirstValue(long value) {
            this.firstValue = value;
            this.hasBits |= 1;
            return this;
        }

        public boolean hasFirstValue() { return (this.hasBits & 1) != 0; }

        public TwoLongMessage clearFirstValue() {
            this.firstValue = 0;
            this.hasBits &= -2;
            return this;
        }

        public long getSecondValue() { return this.secondValue; }

        public TwoLongMessage setSecondValue(long value) {
            this.secondValue = value;
            this.hasBits |= 2;
            return this;
        }

        public boolean hasSecondValue() { return (this.hasBits & 2) != 0; }

        public TwoLongMessage clearSecondValue() {
            this.secondValue = 0;
            // -3 clears only bit 2, leaving bit 1 for firstValue.
            this.hasBits &= -3;
            return this;
        }

        public TwoLongMessage() {
            clear();
        }

        public TwoLongMessage clear() {
            this.hasBits = 0;
            this.firstValue = 0;
            this.secondValue = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((this.hasBits & 1) != 0) {
                output.az(1, this.firstValue);
            }
            if ((this.hasBits & 2) != 0) {
                output.az(2, this.secondValue);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((this.hasBits & 1) != 0) {
                size += CodedOutputByteBufferNano.cj(1, this.firstValue);
            }
            if ((this.hasBits & 2) != 0) {
                // Returning here works only while secondValue is the last field; a field added
                // after it would need its size added as well.
                return size + CodedOutputByteBufferNano.cj(2, this.secondValue);
            }
            return size;
        }

        @Override
        public TwoLongMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.c();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        // A repeated tag overwrites the earlier value, so the last one in the
                        // input wins.
                        this.firstValue = input.j();
                        this.hasBits |= 1;
                        break;
                    case 16:
                        this.secondValue = input.j();
                        this.hasBits |= 2;
                        break;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        public static TwoLongMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TwoLongMessage(), data);
        }

        public static TwoLongMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new TwoLongMessage().mergeFrom(input);
        }
    }
    /**
     * One optional bool in field 1, handled the same way as BoolValueMessage.
     */
    final class BoolStateMessage extends MessageNano {
        private static volatile BoolStateMessage[] emptyCache;
        private int hasBits;
        private boolean state;

        public static BoolStateMessage[] emptyArray() {
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new BoolStateMessage[0];
                    }
                }
            }
            return emptyCache;
        }

        public boolean getState() { return this.state; }

        public BoolStateMessage setState(boolean state) {
            this.state = state;
            this.hasBits |= 1;
            return this;
        }

        public boolean hasState() { return (this.hasBits & 1) != 0; }

        public BoolStateMessage clearState() {
            this.state = false;
            this.hasBits &= -2;
            return this;
        }

        public BoolStateMessage() {
            clear();
        }

        public BoolStateMessage clear() {
            this.hasBits = 0;
            this.state = false;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((this.hasBits & 1) != 0) {
                output.writeBool(1, this.state);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((this.hasBits & 1) != 0) {
                return size + CodedOutputByteBufferNano.computeBoolSize(1, this.state);
            }
            return size;
        }

        @Override
        public BoolStateMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.c();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.state = input.n();
                        this.hasBits |= 1;
                        break;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        public static BoolStateMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BoolStateMessage(), data);
        }

        public static BoolStateMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new BoolStateMessage().mergeFrom(input);
        }
    }
    /**
     * One optional bool in field 1, handled the same way as BoolValueMessage.
     */
    final class BoolOptionMessage extends MessageNano {
        private static volatile BoolOptionMessage[] emptyCache;
        private int hasBits;
        private boolean option;

        public static BoolOptionMessage[] emptyArray() {
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new BoolOptionMessage[0];
                    }
                }
            }
            return emptyCache;
        }

        public boolean getOption() { return this.option; }

        public BoolOptionMessage setOption(boolean option) {
            this.option = option;
            this.hasBits |= 1;
            return this;
        }

        public boolean hasOption() { return (this.hasBits & 1) != 0; }

        public BoolOptionMessage clearOption() {
            this.option = false;
            this.hasBits &= -2;
            return this;
        }

        public BoolOptionMessage() {
            clear();
        }

        public BoolOptionMessage clear() {
            this.hasBits = 0;
            this.option = false;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((this.hasBits & 1) != 0) {
                output.writeBool(1, this.option);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((this.hasBits & 1) != 0) {
                return size + CodedOutputByteBufferNano.computeBoolSize(1, this.option);
            }
            return size;
        }

        @Override
        public BoolOptionMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.c();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.option = input.n();
                        this.hasBits |= 1;
                        break;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        public static BoolOptionMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BoolOptionMessage(), data);
        }

        public static BoolOptionMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new BoolOptionMessage().mergeFrom(input);
        }
    }
    /**
     * One optional bool in field 1, handled the same way as BoolValueMessage.
     */
    final class BoolToggleMessage extends MessageNano {
        private static volatile BoolToggleMessage[] emptyCache;
        private int hasBits;
        private boolean toggle;

        public static BoolToggleMessage[] emptyArray() {
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new BoolToggleMessage[0];
                    }
                }
            }
            return emptyCache;
        }

        public boolean getToggle() { return this.toggle; }

        public BoolToggleMessage setToggle(boolean toggle) {
            this.toggle = toggle;
            this.hasBits |= 1;
            return this;
        }

        public boolean hasToggle() { return (this.hasBits & 1) != 0; }

        public BoolToggleMessage clearToggle() {
            this.toggle = false;
            this.hasBits &= -2;
            return this;
        }

        public BoolToggleMessage() {
            clear();
        }

        public BoolToggleMessage clear() {
            this.hasBits = 0;
            this.toggle = false;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((this.hasBits & 1) != 0) {
                output.writeBool(1, this.toggle);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((this.hasBits & 1) != 0) {
                return size + CodedOutputByteBufferNano.computeBoolSize(1, this.toggle);
            }
            return size;
        }

        @Override
        public BoolToggleMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.c();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.toggle = input.n();
                        this.hasBits |= 1;
                        break;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        public static BoolToggleMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BoolToggleMessage(), data);
        }

        public static BoolToggleMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new BoolToggleMessage().mergeFrom(input);
        }
    }
    /**
     * One optional bool in field 1, handled the same way as BoolValueMessage.
     */
    final class BoolFlagMessage extends MessageNano {
        private static volatile BoolFlagMessage[] emptyCache;
        private int hasBits;
        private boolean enabled;

        public static BoolFlagMessage[] emptyArray() {
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new BoolFlagMessage[0];
                    }
                }
            }
            return emptyCache;
        }

        public boolean getEnabled() { return this.enabled; }

        public BoolFlagMessage setEnabled(boolean enabled) {
            this.enabled = enabled;
            this.hasBits |= 1;
            return this;
        }

        public boolean hasEnabled() { return (this.hasBits & 1) != 0; }

        public BoolFlagMessage clearEnabled() {
            this.enabled = false;
            this.hasBits &= -2;
            return this;
        }

        public BoolFlagMessage() {
            clear();
        }

        public BoolFlagMessage clear() {
            this.hasBits = 0;
            this.enabled = false;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((this.hasBits & 1) != 0) {
                output.writeBool(1, this.enabled);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((this.hasBits & 1) != 0) {
                return size + CodedOutputByteBufferNano.computeBoolSize(1, this.enabled);
            }
            return size;
        }

        @Override
        public BoolFlagMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.c();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.enabled = input.n();
                        this.hasBits |= 1;
                        break;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        public static BoolFlagMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BoolFlagMessage(), data);
        }

        public static BoolFlagMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new BoolFlagMessage().mergeFrom(input);
        }
    }
    /**
     * One optional string in field 1, tracked by a has bit.
     */
    final class StringMessage extends MessageNano {
        private static volatile StringMessage[] emptyCache;
        private int hasBits;
        private String text;

        public static StringMessage[] emptyArray() {
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new StringMessage[0];
                    }
                }
            }
            return emptyCache;
        }

        public String getText() { return this.text; }

        public StringMessage setText(String text) {
            // Null is rejected, so writeTo never meets a null string once the has bit is on.
            if (text == null) {
                throw new NullPointerException();
            }
            this.text = text;
            this.hasBits |= 1;
            return this;
        }

        public boolean hasText() { return (this.hasBits & 1) != 0; }

        /**
         * getText never returns null: both clear paths put back a non-null default.
         */
        public StringMessage clearText() {
            this.text = "";
            this.hasBits &= -2;
            return this;
        }

        public StringMessage() {
            clear();
        }

        public StringMessage clear() {
            this.hasBits = 0;
            this.text = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((this.hasBits & 1) != 0) {
                output.writeString(1, this.text);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // The string's size is counted only when the has bit is on, matching writeTo.
            if ((this.hasBits & 1) != 0) {
                return size + CodedOutputByteBufferNano.computeStringSize(1, this.text);
            }
            return size;
        }

        @Override
        public StringMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.c();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 is field 1 with length-delimited wire type, the form strings use.
                    case 10:
                        this.text = input.readString();
                        this.hasBits |= 1;
                        break;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        public static StringMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new StringMessage(), data);
        }

        public static StringMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new StringMessage().mergeFrom(input);
        }
    }
}
