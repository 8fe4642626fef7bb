package com.duowan.makefriends.core.protocol.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Each nested class maps one protobuf message. Within a class, the field numbers in writeTo, the
 * size sums in computeSerializedSize and the tag constants in mergeFrom must stay in step, or data
 * written by one side reads back wrong on the other.
 */
public interface ProtoMessages2 {

    /**
     * Two optional 64-bit fields, numbers 1 and 2. Presence bit 1 tracks firstValue and bit 2
     * tracks secondValue.
     */
    final class LongPairData extends MessageNano {
        private static volatile LongPairData[] cachedInstances;
        /**
         * Presence is kept apart from the values so that an explicitly set 0 can be told from an
         * unset field.
         */
        private int presenceBits;

        /**
         * Double-checked lazy init of one shared zero-length array. The volatile field makes the
         * array visible to other threads once it is assigned. Callers get the same instance every
         * time.
         */
        public static LongPairData[] emptyArray() {
            if (cachedInstances == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedInstances == null) {
                        cachedInstances = new LongPairData[0];
                    }
                }
            }
            return cachedInstances;
        }

        private long firstValue;
        public long getFirstValue() { return firstValue; }
        /**
         * The presence bit is set even when v is 0, so a zero set here is still serialized.
         */
        public LongPairData setFirstValue(long v) { firstValue = v; presenceBits |= 1; return this; }
        public boolean hasFirstValue() { return (presenceBits & 1) != 0; }
        /**
         * This resets the value and drops the bit, so the field is omitted from output again.
         */
        public LongPairData clearFirstValue() { firstValue = 0; presenceBits &= ~1; return this; }

        private long secondValue;
        public long getSecondValue() { return secondValue; }
        public LongPairData setSecondValue(long v) { secondValue = v; presenceBits |= 2; return this; }
        public boolean hasSecondValue() { return (presenceBits & 2) != 0; }
        public LongPairData clearSecondValue() { secondValue = 0; presenceBits &= ~2; return this; }

        public LongPairData() {
            reset();
        }

        /**
         * Returns the message to the all-unset state. Setting cachedSize to -1 marks the cached
         * size as stale, so the next size query recomputes it.
         */
        public LongPairData reset() {
            presenceBits = 0;
            firstValue = 0L;
            secondValue = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Only fields whose presence bit is set are written, in ascending field-number order.
            // OR with 0L leaves the long unchanged.
            if ((presenceBits & 1) != 0) {
                output.az(1, 0L | firstValue);
            }
            if ((presenceBits & 2) != 0) {
                output.az(2, 0L | secondValue);
            }
            // Base output comes after the declared fields.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // These conditions must match writeTo one for one. A field counted here but not
            // written, or the reverse, gives a size that disagrees with the bytes actually
            // emitted.
            int size = super.computeSerializedSize();
            if ((presenceBits & 1) != 0) {
                size += CodedOutputByteBufferNano.cj(1, 0L | firstValue);
            }
            if ((presenceBits & 2) != 0) {
                size += CodedOutputByteBufferNano.cj(2, 0L | secondValue);
            }
            return size;
        }

        @Override
        public LongPairData mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.c();
                switch (tag) {
                    // Tag 0 marks the end of input, and the message built so far is returned.
                    case 0:
                        return this;
                    default: {
                        // Unrecognized fields are skipped, not stored, so they are lost if this
                        // message is written back out. A false result ends parsing early with what
                        // was read so far.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 8 = (1 << 3) | 0, which is field 1 with varint wire type.
                    case 8: {
                        firstValue = input.j();
                        presenceBits |= 1;
                        break;
                    }
                    // Tag 16 = (2 << 3) | 0, which is field 2 with varint wire type.
                    case 16: {
                        secondValue = input.j();
                        presenceBits |= 2;
                        break;
                    }
                }
            }
        }

        /**
         * Parses into a fresh instance, so no earlier values carry over.
         */
        public static LongPairData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LongPairData(), data);
        }

        /**
         * Reads from the current stream position up to tag 0 or the end of the stream.
         */
        public static LongPairData parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new LongPairData().mergeFrom(input);
        }
    }

    /**
     * Four optional fields numbered 1 to 4. Presence bits 1, 2, 4 and 8 map to timestamp, enabled,
     * count and active in that order.
     */
    final class MixedValueData extends MessageNano {
        private static volatile MixedValueData[] cachedInstances;
        private int presenceBits;

        public static MixedValueData[] emptyArray() {
            if (cachedInstances == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedInstances == null) {
                        cachedInstances = new MixedValueData[0];
                    }
                }
            }
            return cachedInstances;
        }

        private long timestamp;
        public long getTimestamp() { return timestamp; }
        public MixedValueData setTimestamp(long v) { timestamp = v; presenceBits |= 1; return this; }
        public boolean hasTimestamp() { return (presenceBits & 1) != 0; }
        public MixedValueData clearTimestamp() { timestamp = 0; presenceBits &= ~1; return this; }

        private boolean enabled;
        public boolean getEnabled() { return enabled; }
        public MixedValueData setEnabled(boolean v) { enabled = v; presenceBits |= 2; return this; }
        public boolean hasEnabled() { return (presenceBits & 2) != 0; }
        public MixedValueData clearEnabled() { enabled = false; presenceBits &= ~2; return this; }

        private long count;
        public long getCount() { return count; }
        public MixedValueData setCount(long v) { count = v; presenceBits |= 4; return this; }
        public boolean hasCount() { return (presenceBits & 4) != 0; }
        public MixedValueData clearCount() { count = 0; presenceBits &= ~4; return this; }

        private boolean active;
        public boolean getActive() { return active; }
        public MixedValueData setActive(boolean v) { active = v; presenceBits |= 8; return this; }
        public boolean hasActive() { return (presenceBits & 8) != 0; }
        public MixedValueData clearActive() { active = false; presenceBits &= ~8; return this; }

        public MixedValueData() {
            reset();
        }

        public MixedValueData reset() {
            presenceBits = 0;
            timestamp = 0L;
            enabled = false;
            count = 0L;
            active = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((presenceBits & 1) != 0) {
                output.az(1, 0L | timestamp);
            }
            if ((presenceBits & 2) != 0) {
                // A boolean is written whenever its bit is set, including when it is false.
                output.writeBool(2, enabled);
            }
            if ((presenceBits & 4) != 0) {
                output.az(3, 0L | count);
            }
            if ((presenceBits & 8) != 0) {
                output.writeBool(4, active);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((presenceBits & 1) != 0) {
                size += CodedOutputByteBufferNano.cj(1, 0L | timestamp);
            }
            if ((presenceBits & 2) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, enabled);
            }
            if ((presenceBits & 4) != 0) {
                size += CodedOutputByteBufferNano.cj(3, 0L | count);
            }
            if ((presenceBits & 8) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(4, active);
            }
            return size;
        }

        @Override
        public MixedValueData mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.c();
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
                        timestamp = input.j();
                        presenceBits |= 1;
                        break;
                    }
                    case 16: {
                        enabled = input.n();
                        presenceBits |= 2;
                        break;
                    }
                    case 24: {
                        count = input.j();
                        presenceBits |= 4;
                        break;
                    }
                    // Tag 32 = (4 << 3) | 0, which is field 4 with varint wire type.
                    case 32: {
                        active = input.n();
                        presenceBits |= 8;
                        break;
                    }
                }
            }
        }

        public static MixedValueData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MixedValueData(), data);
        }

        public static MixedValueData parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new MixedValueData().mergeFrom(input);
        }
    }

    /**
     * One optional 64-bit field, number 1, tracked by presence bit 1.
     */
    final class SingleLongData extends MessageNano {
        private static volatile SingleLongData[] cachedInstances;
        private int presenceBits;

        public static SingleLongData[] emptyArray() {
            if (cachedInstances == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedInstances == null) {
                        cachedInstances = new SingleLongData[0];
                    }
                }
            }
            return cachedInstances;
        }

        private long value;
        public long getValue() { return value; }
        public SingleLongData setValue(long v) { value = v; presenceBits |= 1; return this; }
        public boolean hasValue() { return (presenceBits & 1) != 0; }
        public SingleLongData clearValue() { value = 0; presenceBits &= ~1; return this; }

        public SingleLongData() {
            reset();
        }

        public SingleLongData reset() {
            presenceBits = 0;
            value = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((presenceBits & 1) != 0) {
                output.az(1, 0L | value);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((presenceBits & 1) != 0) {
                size += CodedOutputByteBufferNano.cj(1, 0L | value);
            }
            return size;
        }

        @Override
        public SingleLongData mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.c();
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
                        value = input.j();
                        presenceBits |= 1;
                        break;
                    }
                }
            }
        }

        public static SingleLongData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SingleLongData(), data);
        }

        public static SingleLongData parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SingleLongData().mergeFrom(input);
        }
    }

    /**
     * Field 1 is the boolean and field 2 is the long, the reverse of MixedValueData's first two
     * fields. Tag 8 here reads a bool, so cases cannot be copied between classes.
     */
    final class BoolLongData extends MessageNano {
        private static volatile BoolLongData[] cachedInstances;
        private int presenceBits;

        public static BoolLongData[] emptyArray() {
            if (cachedInstances == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedInstances == null) {
                        cachedInstances = new BoolLongData[0];
                    }
                }
            }
            return cachedInstances;
        }

        private boolean enabled;
        public boolean getEnabled() { return enabled; }
        public BoolLongData setEnabled(boolean v) { enabled = v; presenceBits |= 1; return this; }
        public boolean hasEnabled() { return (presenceBits & 1) != 0; }
        public BoolLongData clearEnabled() { enabled = false; presenceBits &= ~1; return this; }

        private long timestamp;
        public long getTimestamp() { return timestamp; }
        public BoolLongData setTimestamp(long v) { timestamp = v; presenceBits |= 2; return this; }
        public boolean hasTimestamp() { return (presenceBits & 2) != 0; }
        public BoolLongData clearTimestamp() { timestamp = 0; presenceBits &= ~2; return this; }

        public BoolLongData() {
            reset();
        }

        public BoolLongData reset() {
            presenceBits = 0;
            enabled = false;
            timestamp = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((presenceBits & 1) != 0) {
                output.writeBool(1, enabled);
            }
            if ((presenceBits & 2) != 0) {
                output.az(2, 0L | timestamp);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((presenceBits & 1) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, enabled);
            }
            if ((presenceBits & 2) != 0) {
                size += CodedOutputByteBufferNano.cj(2, 0L | timestamp);
            }
            return size;
        }

        @Override
        public BoolLongData mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.c();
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
                        enabled = input.n();
                        presenceBits |= 1;
                        break;
                    }
                    case 16: {
                        timestamp = input.j();
                        presenceBits |= 2;
                        break;
                    }
                }
            }
        }

        public static BoolLongData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BoolLongData(), data);
        }

        public static BoolLongData parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new BoolLongData().mergeFrom(input);
        }
    }

    /**
     * Two optional 64-bit fields, numbers 1 and 2. No ordering between startTime and endTime is
     * checked or enforced.
     */
    final class TimedRangeData extends MessageNano {
        private static volatile TimedRangeData[] cachedInstances;
        private int presenceBits;

        public static TimedRangeData[] emptyArray() {
            if (cachedInstances == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedInstances == null) {
                        cachedInstances = new TimedRangeData[0];
                    }
                }
            }
            return cachedInstances;
        }

        private long startTime;
        public long getStartTime() { return startTime; }
        public TimedRangeData setStartTime(long v) { startTime = v; presenceBits |= 1; return this; }
        public boolean hasStartTime() { return (presenceBits & 1) != 0; }
        public TimedRangeData clearStartTime() { startTime = 0; presenceBits &= ~1; return this; }

        private long endTime;
        public long getEndTime() { return endTime; }
        public TimedRangeData setEndTime(long v) { endTime = v; presenceBits |= 2; return this; }
        public boolean hasEndTime() { return (presenceBits & 2) != 0; }
        public TimedRangeData clearEndTime() { endTime = 0; presenceBits &= ~2; return this; }

        public TimedRangeData() {
            reset();
        }

        public TimedRangeData reset() {
            presenceBits = 0;
            startTime = 0L;
            endTime = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((presenceBits & 1) != 0) {
                output.az(1, 0L | startTime);
            }
            if ((presenceBits & 2) != 0) {
                output.az(2, 0L | endTime);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((presenceBits & 1) != 0) {
                size += CodedOutputByteBufferNano.cj(1, 0L | startTime);
            }
            if ((presenceBits & 2) != 0) {
                size += CodedOutputByteBufferNano.cj(2, 0L | endTime);
            }
            return size;
        }

        @Override
        public TimedRangeData mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.c();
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
                        startTime = input.j();
                        presenceBits |= 1;
                        break;
                    }
                    case 16: {
                        endTime = input.j();
                        presenceBits |= 2;
                        break;
                    }
                }
            }
        }

        public static TimedRangeData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TimedRangeData(), data);
        }

        public static TimedRangeData parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new TimedRangeData().mergeFrom(input);
        }
    }

    /**
     * A message with no fields. It uses clear() instead of reset() and does not override writeTo
     * or computeSerializedSize, so only base output is produced.
     */
    final class EmptyData extends MessageNano {
        private static volatile EmptyData[] cachedEmptyArray;
        public static EmptyData[] emptyArray() {
            if (cachedEmptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedEmptyArray == null) {
                        cachedEmptyArray = new EmptyData[0];
                    }
                }
            }
            return cachedEmptyArray;
        }

        public EmptyData clear() {
            cachedSize = -1;
            return this;
        }

        public EmptyData() {
            clear();
        }

        /**
         * Every nonzero tag is unknown here and gets skipped.
         */
        @Override
        public EmptyData mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.c();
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

        public static EmptyData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new EmptyData(), data);
        }

        public static EmptyData parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new EmptyData().mergeFrom(input);
        }
    }

    /**
     * One optional 64-bit field, number 1, tracked by presence bit 1.
     */
    final class SingleTimestampData extends MessageNano {
        private static volatile SingleTimestampData[] cachedInstances;
        private int presenceBits;

        public static SingleTimestampData[] emptyArray() {
            if (cachedInstances == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedInstances == null) {
                        cachedInstances = new SingleTimestampData[0];
                    }
                }
            }
            return cachedInstances;
        }

        private long timestamp;
        public long getTimestamp() { return timestamp; }
        public SingleTimestampData setTimestamp(long v) { timestamp = v; presenceBits |= 1; return this; }
        public boolean hasTimestamp() { return (presenceBits & 1) != 0; }
        public SingleTimestampData clearTimestamp() { timestamp = 0; presenceBits &= ~1; return this; }

        public SingleTimestampData() {
            reset();
        }

        public SingleTimestampData reset() {
            presenceBits = 0;
            timestamp = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((presenceBits & 1) != 0) {
                output.az(1, 0L | timestamp);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((presenceBits & 1) != 0) {
                size += CodedOutputByteBufferNano.cj(1, 0L | timestamp);
            }
            return size;
        }

        @Override
        public SingleTimestampData mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.c();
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
                        timestamp = input.j();
                        presenceBits |= 1;
                        break;
                    }
                }
            }
        }

        public static SingleTimestampData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SingleTimestampData(), data);
        }

        public static SingleTimestampData parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SingleTimestampData().mergeFrom(input);
        }
    }

    /**
     * Fields 1 and 3 are repeated 64-bit values and field 2 is an optional timestamp. Only field 2
     * has a presence bit; a repeated field counts as present when its array is non-empty.
     */
    final class LongArrayData extends MessageNano {
        private static volatile LongArrayData[] cachedInstances;
        private int presenceBits;

        public static LongArrayData[] emptyArray() {
            if (cachedInstances == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedInstances == null) {
                        cachedInstances = new LongArrayData[0];
                    }
                }
            }
            return cachedInstances;
        }

        /**
         * This field is public and may be set to null. Every method here treats null the same as
         * an empty array.
         */
        public long[] firstValues;

        private long timestamp;
        public long getTimestamp() { return timestamp; }
        public LongArrayData setTimestamp(long v) { timestamp = v; presenceBits |= 1; return this; }
        public boolean hasTimestamp() { return (presenceBits & 1) != 0; }
        public LongArrayData clearTimestamp() { timestamp = 0; presenceBits &= ~1; return this; }

        public long[] secondValues;

        public LongArrayData() {
            reset();
        }

        public LongArrayData reset() {
            presenceBits = 0;
            // mergeFrom always builds a new array instead of writing in place, so this shared
            // constant is never modified by this class.
            firstValues = WireFormatNano.EMPTY_LONG_ARRAY;
            timestamp = 0L;
            secondValues = WireFormatNano.EMPTY_LONG_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Output is always unpacked, with one tag per element. mergeFrom accepts both this
            // form and the packed form.
            if (firstValues != null && firstValues.length > 0) {
                for (int i = 0; i < firstValues.length; i++) {
                    output.az(1, 0L | firstValues[i]);
                }
            }
            if ((presenceBits & 1) != 0) {
                output.az(2, 0L | timestamp);
            }
            if (secondValues != null && secondValues.length > 0) {
                for (int i = 0; i < secondValues.length; i++) {
                    output.az(3, 0L | secondValues[i]);
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (firstValues != null && firstValues.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < firstValues.length; i++) {
                    dataSize += CodedOutputByteBufferNano.db(firstValues[i]);
                }
                size += dataSize;
                // Each element carries its own one-byte tag, since 8 and 24 are below 128. The tag
                // cost therefore equals the element count: three elements add 3 bytes on top of
                // their value bytes.
                size += 1 * firstValues.length;
            }
            if ((presenceBits & 1) != 0) {
                size += CodedOutputByteBufferNano.cj(2, 0L | timestamp);
            }
            if (secondValues != null && secondValues.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < secondValues.length; i++) {
                    dataSize += CodedOutputByteBufferNano.db(secondValues[i]);
                }
                size += dataSize;
                size += 1 * secondValues.length;
            }
            return size;
        }

        @Override
        public LongArrayData mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.c();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Unpacked run of field 1. New values are appended after any already held, not
                    // substituted for them.
                    case 8: {
                        // arrayLength counts the consecutive tag-8 entries starting at this one,
                        // so it is at least 1. That guarantees newArray has a slot for the final
                        // read after the loop.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                        int count = firstValues == null ? 0 : firstValues.length;
                        long[] newArray = new long[count + arrayLength];
                        if (count != 0) {
                            System.arraycopy(firstValues, 0, newArray, 0, count);
                        }
                        // The loop stops one short. The last value is read after it with no
                        // further call, which leaves the tag that follows the run for the outer
                        // loop.
                        for (; count < newArray.length - 1; count++) {
                            newArray[count] = input.j();
                            input.c();
                        }
                        newArray[count] = input.j();
                        firstValues = newArray;
                        break;
                    }
                    // Tag 10 = (1 << 3) | 2, which is field 1 as a length-delimited packed block.
                    case 10: {
                        // packed encoding: count the values first, then rewind and read them
                        int length = input.ah(input.y());
                        int startPos = input.al();
                        int count = 0;
                        while (input.aj() > 0) {
                            input.j();
                            count++;
                        }
                        input.an(startPos);
                        // Existing values stay in front. Packed and unpacked chunks of the same
                        // field accumulate in the order they arrive.
                        int cur = firstValues == null ? 0 : firstValues.length;
                        // An empty packed block gives count 0, and the array is then only replaced
                        // by a copy with the same contents.
                        long[] newArray = new long[cur + count];
                        if (cur != 0) {
                            System.arraycopy(firstValues, 0, newArray, 0, cur);
                        }
                        for (; cur < newArray.length; cur++) {
                            newArray[cur] = input.j();
                        }
                        firstValues = newArray;
                        input.ai(length);
                        break;
                    }
                    // Tag 16 here is the timestamp, field 2, not a repeated field.
                    case 16: {
                        timestamp = input.j();
                        presenceBits |= 1;
                        break;
                    }
                    // Tag 24 = (3 << 3) | 0, an unpacked run of field 3. Same append rules as tag
                    // 8.
                    case 24: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 24);
                        int count = secondValues == null ? 0 : secondValues.length;
                        long[] newArray = new long[count + arrayLength];
                        if (count != 0) {
                            System.arraycopy(secondValues, 0, newArray, 0, count);
                        }
                        for (; count < newArray.length - 1; count++) {
                            newArray[count] = input.j();
                            input.c();
                        }
                        newArray[count] = input.j();
                        secondValues = newArray;
                        break;
                    }
                    // Tag 26 = (3 << 3) | 2, which is field 3 packed. Same append rules as tag 10.
                    case 26: {
                        // packed encoding: count the values first, then rewind and read them
                        int length = input.ah(input.y());
                        int startPos = input.al();
                        int count = 0;
                        while (input.aj() > 0) {
                            input.j();
                            count++;
                        }
                        input.an(startPos);
                        int cur = secondValues == null ? 0 : secondValues.length;
                        long[] newArray = new long[cur + count];
                        if (cur != 0) {
                            System.arraycopy(secondValues, 0, newArray, 0, cur);
                        }
                        for (; cur < newArray.length; cur++) {
                            newArray[cur] = input.j();
                        }
                        secondValues = newArray;
                        input.ai(length);
                        break;
                    }
                }
            }
        }

        public static LongArrayData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LongArrayData(), data);
        }

        public static LongArrayData parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new LongArrayData().mergeFrom(input);
        }
    }

}
