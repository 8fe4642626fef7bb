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
     * Message with no known fields. Parsing consumes and discards every field, so a parsed
     * instance always equals a new one.
     */
    final class EmptyAck extends MessageNano {
        private static volatile EmptyAck[] cachedEmptyArray;

        /**
         * Overrides the base entry point so MessageNano.mergeFrom(message, bytes) reaches the
         * typed parser.
         */
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            return mergeFrom2(input);
        }

        /**
         * Double-checked lazy init. The volatile field makes the array created inside the lock
         * visible to other threads. A zero-length array has no elements to change, so one instance
         * is handed to every caller. The lock object is shared with other nano message classes.
         */
        public static EmptyAck[] emptyArray() {
            if (cachedEmptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedEmptyArray == null) {
                        cachedEmptyArray = new EmptyAck[0];
                    }
                }
            }
            return cachedEmptyArray;
        }

        /**
         * Running clear() here makes a new instance and a cleared one start from identical
         * defaults.
         */
        public EmptyAck() {
            clear();
        }

        /**
         * cachedSize -1 marks the serialized size as unknown, so the next size request recomputes
         * it instead of reusing a stale value.
         */
        public EmptyAck clear() {
            cachedSize = -1;
            return this;
        }

        /**
         * The value 0 ends parsing. Any other tag is skipped, and parsing stops early when
         * parseUnknownField returns false. Nothing is stored either way.
         */
        public EmptyAck mergeFrom2(CodedInputByteBufferNano input)
                throws IOException {
            for (; ; ) {
                int i = input.c();
                switch (i) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, i))
                            return this;
                        break;
                }
            }
        }

        /**
         * Malformed bytes surface as InvalidProtocolBufferNanoException. A fresh instance is used,
         * so no earlier state is merged in.
         */
        public static EmptyAck parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new EmptyAck(), data);
        }

        /**
         * A fresh instance reads from the stream's current position.
         */
        public static EmptyAck parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new EmptyAck().mergeFrom2(input);
        }
    }

    /**
     * Same shape as EmptyAck: no known fields, and every incoming field is skipped.
     */
    final class EmptyMessageA extends MessageNano {
        private static volatile EmptyMessageA[] cachedEmptyArray;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            return mergeFrom2(input);
        }

        public static EmptyMessageA[] emptyArray() {
            if (cachedEmptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedEmptyArray == null) {
                        cachedEmptyArray = new EmptyMessageA[0];
                    }
                }
            }
            return cachedEmptyArray;
        }

        public EmptyMessageA() {
            clear();
        }

        public EmptyMessageA clear() {
            cachedSize = -1;
            return this;
        }

        public EmptyMessageA mergeFrom2(CodedInputByteBufferNano input)
                throws IOException {
            for (; ; ) {
                int i = input.c();
                switch (i) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, i))
                            return this;
                        break;
                }
            }
        }

        public static EmptyMessageA parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new EmptyMessageA(), data);
        }

        public static EmptyMessageA parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new EmptyMessageA().mergeFrom2(input);
        }
    }

    /**
     * Same shape as EmptyAck: no known fields, and every incoming field is skipped.
     */
    final class EmptyMessageB extends MessageNano {
        private static volatile EmptyMessageB[] cachedEmptyArray;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            return mergeFrom2(input);
        }

        public static EmptyMessageB[] emptyArray() {
            if (cachedEmptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedEmptyArray == null) {
                        cachedEmptyArray = new EmptyMessageB[0];
                    }
                }
            }
            return cachedEmptyArray;
        }

        public EmptyMessageB() {
            clear();
        }

        public EmptyMessageB clear() {
            cachedSize = -1;
            return this;
        }

        public EmptyMessageB mergeFrom2(CodedInputByteBufferNano input)
                throws IOException {
            for (; ; ) {
                int i = input.c();
                switch (i) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, i))
                            return this;
                        break;
                }
            }
        }

        public static EmptyMessageB parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new EmptyMessageB(), data);
        }

        public static EmptyMessageB parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new EmptyMessageB().mergeFrom2(input);
        }
    }

    /**
     * Same shape as EmptyAck: no known fields, and every incoming field is skipped.
     */
    final class EmptyData extends MessageNano {
        private static volatile EmptyData[] cachedEmptyArray;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            return mergeFrom2(input);
        }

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

        public EmptyData() {
            clear();
        }

        public EmptyData clear() {
            cachedSize = -1;
            return this;
        }

        public EmptyData mergeFrom2(CodedInputByteBufferNano input)
                throws IOException {
            for (; ; ) {
                int i = input.c();
                switch (i) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, i))
                            return this;
                        break;
                }
            }
        }

        public static EmptyData parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new EmptyData(), data);
        }

        public static EmptyData parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new EmptyData().mergeFrom2(input);
        }
    }

    /**
     * Same shape as EmptyAck: no known fields, and every incoming field is skipped.
     */
    final class EmptyMessageE extends MessageNano {
        private static volatile EmptyMessageE[] cachedEmptyArray;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            return mergeFrom2(input);
        }

        public static EmptyMessageE[] emptyArray() {
            if (cachedEmptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedEmptyArray == null) {
                        cachedEmptyArray = new EmptyMessageE[0];
                    }
                }
            }
            return cachedEmptyArray;
        }

        public EmptyMessageE() {
            clear();
        }

        public EmptyMessageE clear() {
            cachedSize = -1;
            return this;
        }

        public EmptyMessageE mergeFrom2(CodedInputByteBufferNano input)
                throws IOException {
            for (; ; ) {
                int i = input.c();
                switch (i) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, i))
                            return this;
                        break;
                }
            }
        }

        public static EmptyMessageE parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new EmptyMessageE(), data);
        }

        public static EmptyMessageE parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new EmptyMessageE().mergeFrom2(input);
        }
    }

    /**
     * Four optional longs tracked by presence bits 0x1 to 0x8, plus the repeated string field 3.
     * That field has no bit; it counts as present when values holds at least one non-null string.
     */
    final class PeerInfo extends MessageNano {
        private static volatile PeerInfo[] cachedEmptyArray;
        // presence bits of the optional fields
        private int bitField;
        private long timestampMs;
        private long sequenceNo;
        public String[] values;
        private long durationMs;
        private long sizeBytes;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            return readFrom(input);
        }

        public static PeerInfo[] emptyArray() {
            if (cachedEmptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedEmptyArray == null) {
                        cachedEmptyArray = new PeerInfo[0];
                    }
                }
            }
            return cachedEmptyArray;
        }

        public long getTimestampMs() {
            return timestampMs;
        }

        public PeerInfo setTimestampMs(long value) {
            timestampMs = value;
            // Presence is kept apart from the value. Setting 0 still sets the bit, so writeTo
            // emits the field with value 0; only clearTimestampMs drops it.
            bitField = (0x1 | bitField);
            return this;
        }

        public boolean hasTimestampMs() {
            return (0x1 & bitField) != 0;
        }

        public PeerInfo clearTimestampMs() {
            timestampMs = 0L;
            // -2 is ~0x1, so only the timestampMs presence bit is cleared and every other bit is
            // kept. -3, -5 and -9 below do the same for 0x2, 0x4 and 0x8.
            bitField = (-2 & bitField);
            return this;
        }

        public long getSequenceNo() {
            return sequenceNo;
        }

        public PeerInfo setSequenceNo(long value) {
            sequenceNo = value;
            bitField = (0x2 | bitField);
            return this;
        }

        public boolean hasSequenceNo() {
            return (0x2 & bitField) != 0;
        }

        public PeerInfo clearSequenceNo() {
            sequenceNo = 0L;
            bitField = (-3 & bitField);
            return this;
        }

        public long getDurationMs() {
            return durationMs;
        }

        public PeerInfo setDurationMs(long value) {
            durationMs = value;
            bitField = (0x4 | bitField);
            return this;
        }

        public boolean hasDurationMs() {
            return (0x4 & bitField) != 0;
        }

        public PeerInfo clearDurationMs() {
            durationMs = 0L;
            bitField = (-5 & bitField);
            return this;
        }

        public long getSizeBytes() {
            return sizeBytes;
        }

        public PeerInfo setSizeBytes(long value) {
            sizeBytes = value;
            bitField = (0x8 | bitField);
            return this;
        }

        public boolean hasSizeBytes() {
            return (0x8 & bitField) != 0;
        }

        public PeerInfo clearSizeBytes() {
            sizeBytes = 0L;
            bitField = (-9 & bitField);
            return this;
        }

        public PeerInfo() {
            clear();
        }

        /**
         * Every presence bit and value is reset. values goes back to the shared empty array
         * instead of null, so its length can be read without a null check.
         */
        public PeerInfo clear() {
            bitField = 0;
            timestampMs = 0L;
            sequenceNo = 0L;
            values = WireFormatNano.EMPTY_STRING_ARRAY;
            durationMs = 0L;
            sizeBytes = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if ((0x1 & bitField) != 0)
                output.ay(1, timestampMs);
            if ((0x2 & bitField) != 0)
                output.az(2, sequenceNo);
            // values is public and may be set to null, so both the array and each element are
            // checked. Null elements are dropped rather than written. Fields go out in ascending
            // field number, so field 3 sits between fields 2 and 4.
            if ((this.values != null) && (this.values.length > 0))
                for (int i = 0; ; i++) {
                    if (i >= this.values.length)
                        break;
                    String s = this.values[i];
                    if (s != null)
                        output.writeString(3, s);
                }
            if ((0x4 & bitField) != 0)
                output.ay(4, durationMs);
            if ((0x8 & bitField) != 0)
                output.ay(5, sizeBytes);
            super.writeTo(output);
        }

        /**
         * This must count exactly the fields writeTo emits, under the same presence checks and
         * with each field sized by the call that matches its write call. Otherwise the cached size
         * disagrees with the bytes written.
         */
        @Override
        protected int computeSerializedSize() {
            // i is first a zero addend and then the index of the values loop, so it must still be
            // 0 when that loop starts.
            int i = 0;
            int size = i + super.computeSerializedSize();
            if ((0x1 & bitField) != 0)
                size += CodedOutputByteBufferNano.ci(1, timestampMs);
            if ((0x2 & bitField) != 0)
                size += CodedOutputByteBufferNano.cj(2, sequenceNo);
            // The one-byte tag per string holds only while this field number stays at 15 or below.
            // Null entries are skipped here exactly as in writeTo, so the two agree. Example:
            // {"ab", null, "c"} gives dataSize 5 (a 1-byte length prefix plus 2 bytes, then 1 plus
            // 1) and count 2, adding 7.
            if ((this.values != null) && (this.values.length > 0)) {
                int dataSize = 0;
                int count = 0;
                while (i < this.values.length) {
                    String s = this.values[i];
                    if (s != null) {
                        count++;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(s);
                    }
                    i++;
                }
                // one tag byte per string
                size = size + dataSize + count * 1;
            }
            if ((0x4 & bitField) != 0)
                size += CodedOutputByteBufferNano.ci(4, durationMs);
            if ((0x8 & bitField) != 0)
                size += CodedOutputByteBufferNano.ci(5, sizeBytes);
            return size;
        }

        /**
         * Each case is a wire tag, the field number times 8 plus the wire type. 8, 16, 32 and 40
         * are fields 1, 2, 4 and 5 as varints. Reading a field sets its presence bit, so a parsed
         * message writes back only the fields it received. A field seen twice keeps the later
         * value.
         */
        public PeerInfo readFrom(CodedInputByteBufferNano input)
                throws IOException {
            for (; ; ) {
                int i = input.c();
                switch (i) {
                    case 0:
                        return this;
                    case 8:
                        this.timestampMs = input.i();
                        this.bitField = (0x1 | this.bitField);
                        break;
                    case 16:
                        this.sequenceNo = input.j();
                        this.bitField = (0x2 | this.bitField);
                        break;
                    case 26: {
                        // getRepeatedFieldArrayLength counts how many tag-26 entries follow in a
                        // row, this one included, so the array grows once per run instead of once
                        // per element. Tag 26 is field 3 with wire type 2 (3 * 8 + 2).
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        // New strings go after any held from an earlier merge, so parsing twice
                        // into one instance concatenates the lists instead of replacing them.
                        int n = this.values == null ? 0 : this.values.length;
                        String[] strings = new String[n + arrayLength];
                        if (n != 0)
                            System.arraycopy(this.values, 0, strings, 0, n);
                        // Every element but the last is followed by a call to input.c(), which
                        // steps past the tag in front of the next element of the run. The last
                        // element is read after the loop, so the outer switch still sees whatever
                        // tag follows the run. Example: 1 held string and a run of 3 give a length
                        // of 4; indexes 1 and 2 are read in the loop and index 3 after it.
                        while (n < -1 + strings.length) {
                            strings[n] = input.o();
                            input.c();
                            n++;
                        }
                        strings[n] = input.o();
                        this.values = strings;
                        break;
                    }
                    case 32:
                        this.durationMs = input.i();
                        this.bitField = (0x4 | this.bitField);
                        break;
                    case 40:
                        this.sizeBytes = input.i();
                        this.bitField = (0x8 | this.bitField);
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, i))
                            return this;
                        break;
                }
            }
        }

        public static PeerInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PeerInfo(), data);
        }

        public static PeerInfo parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new PeerInfo().readFrom(input);
        }
    }

    /**
     * Seven optional fields, each with one presence bit from 0x1 to 0x40 in field-number order.
     * Only fields whose bit is set are written or sized.
     */
    final class CounterRecord extends MessageNano {
        private static volatile CounterRecord[] cachedEmptyArray;
        // presence bits of the optional fields
        private int bitField;
        private long firstId;
        private long lastId;
        private boolean active;
        private long retryCount;
        private long totalBytes;
        private boolean enabled;
        private long expireTime;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            return readFrom(input);
        }

        public static CounterRecord[] emptyArray() {
            if (cachedEmptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedEmptyArray == null) {
                        cachedEmptyArray = new CounterRecord[0];
                    }
                }
            }
            return cachedEmptyArray;
        }

        public long getFirstId() {
            return firstId;
        }

        public CounterRecord setFirstId(long value) {
            firstId = value;
            bitField = (0x1 | bitField);
            return this;
        }

        public boolean hasFirstId() {
            return (0x1 & bitField) != 0;
        }

        public CounterRecord clearFirstId() {
            firstId = 0L;
            // -2, -3, -5, -9, -17, -33 and -65 are the complements of 0x1 through 0x40, so each
            // clear method drops only its own presence bit.
            bitField = (-2 & bitField);
            return this;
        }

        public long getLastId() {
            return lastId;
        }

        public CounterRecord setLastId(long value) {
            lastId = value;
            bitField = (0x2 | bitField);
            return this;
        }

        public boolean hasLastId() {
            return (0x2 & bitField) != 0;
        }

        public CounterRecord clearLastId() {
            lastId = 0L;
            bitField = (-3 & bitField);
            return this;
        }

        public boolean getIsActive() {
            return active;
        }

        /**
         * Setting false still marks the field present, so writeTo sends an explicit false. Only
         * clearIsActive removes the field from the output.
         */
        public CounterRecord setIsActive(boolean value) {
            active = value;
            bitField = (0x4 | bitField);
            return this;
        }

        public boolean hasIsActive() {
            return (0x4 & bitField) != 0;
        }

        public CounterRecord clearIsActive() {
            active = false;
            bitField = (-5 & bitField);
            return this;
        }

        public long getRetryCount() {
            return retryCount;
        }

        public CounterRecord setRetryCount(long value) {
            retryCount = value;
            bitField = (0x8 | bitField);
            return this;
        }

        public boolean hasRetryCount() {
            return (0x8 & bitField) != 0;
        }

        public CounterRecord clearRetryCount() {
            retryCount = 0L;
            bitField = (-9 & bitField);
            return this;
        }

        public long getTotalBytes() {
            return totalBytes;
        }

        public CounterRecord setTotalBytes(long value) {
            totalBytes = value;
            bitField = (0x10 | bitField);
            return this;
        }

        public boolean hasTotalBytes() {
            return (0x10 & bitField) != 0;
        }

        public CounterRecord clearTotalBytes() {
            totalBytes = 0L;
            bitField = (-17 & bitField);
            return this;
        }

        public boolean getIsEnabled() {
            return enabled;
        }

        public CounterRecord setIsEnabled(boolean value) {
            enabled = value;
            bitField = (0x20 | bitField);
            return this;
        }

        public boolean hasIsEnabled() {
            return (0x20 & bitField) != 0;
        }

        public CounterRecord clearIsEnabled() {
            enabled = false;
            bitField = (-33 & bitField);
            return this;
        }

        public long getExpireTime() {
            return expireTime;
        }

        public CounterRecord setExpireTime(long value) {
            expireTime = value;
            bitField = (0x40 | bitField);
            return this;
        }

        public boolean hasExpireTime() {
            return (0x40 & bitField) != 0;
        }

        public CounterRecord clearExpireTime() {
            expireTime = 0L;
            bitField = (-65 & bitField);
            return this;
        }

        public CounterRecord() {
            clear();
        }

        public CounterRecord clear() {
            bitField = 0;
            firstId = 0L;
            lastId = 0L;
            active = false;
            retryCount = 0L;
            totalBytes = 0L;
            enabled = false;
            expireTime = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if ((0x1 & bitField) != 0)
                output.ay(1, firstId);
            if ((0x2 & bitField) != 0)
                output.az(2, lastId);
            if ((0x4 & bitField) != 0)
                output.writeBool(3, active);
            if ((0x8 & bitField) != 0)
                output.az(4, retryCount);
            if ((0x10 & bitField) != 0)
                output.az(5, totalBytes);
            if ((0x20 & bitField) != 0)
                output.writeBool(6, enabled);
            if ((0x40 & bitField) != 0)
                output.az(7, expireTime);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Each field is sized with the call paired with its write in writeTo: ci with ay, cj
            // with az, and computeBoolSize with writeBool. Changing one side alone breaks the
            // size.
            int size = super.computeSerializedSize();
            if ((0x1 & bitField) != 0)
                size += CodedOutputByteBufferNano.ci(1, firstId);
            if ((0x2 & bitField) != 0)
                size += CodedOutputByteBufferNano.cj(2, lastId);
            if ((0x4 & bitField) != 0)
                size += CodedOutputByteBufferNano.computeBoolSize(3, active);
            if ((0x8 & bitField) != 0)
                size += CodedOutputByteBufferNano.cj(4, retryCount);
            if ((0x10 & bitField) != 0)
                size += CodedOutputByteBufferNano.cj(5, totalBytes);
            if ((0x20 & bitField) != 0)
                size += CodedOutputByteBufferNano.computeBoolSize(6, enabled);
            if ((0x40 & bitField) != 0)
                size += CodedOutputByteBufferNano.cj(7, expireTime);
            return size;
        }

        /**
         * 24 and 48 are fields 3 and 6 (3 * 8, 6 * 8), read as booleans. 56 is field 7. The case
         * for each field uses the same read call as PeerInfo does for the same write style.
         */
        public CounterRecord readFrom(CodedInputByteBufferNano input)
                throws IOException {
            for (; ; ) {
                int i = input.c();
                switch (i) {
                    case 0:
                        return this;
                    case 8:
                        this.firstId = input.i();
                        this.bitField = (0x1 | this.bitField);
                        break;
                    case 16:
                        this.lastId = input.j();
                        this.bitField = (0x2 | this.bitField);
                        break;
                    case 24:
                        this.active = input.n();
                        this.bitField = (0x4 | this.bitField);
                        break;
                    case 32:
                        this.retryCount = input.j();
                        this.bitField = (0x8 | this.bitField);
                        break;
                    case 40:
                        this.totalBytes = input.j();
                        this.bitField = (0x10 | this.bitField);
                        break;
                    case 48:
                        this.enabled = input.n();
                        this.bitField = (0x20 | this.bitField);
                        break;
                    case 56:
                        this.expireTime = input.j();
                        this.bitField = (0x40 | this.bitField);
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, i))
                            return this;
                        break;
                }
            }
        }

        public static CounterRecord parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CounterRecord(), data);
        }

        public static CounterRecord parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new CounterRecord().readFrom(input);
        }
    }

    /**
     * Carries kind, a header, two longs and many optional sub-messages, each null when absent.
     * extraItems is the only array field.
     */
    final class ExtendedMessage extends MessageNano {
        private static volatile ExtendedMessage[] cachedEmptyArray;
        public int kind;
        public PkCommon.Payload header;
        public long timeoutMs;
        public long field20;
        public MediaHeader field21;
        public UserInfo2 field23;
        public FlaggedRecordMessage field24;
        public ExtendedRecordMessage field25;
        public ItemBatch field27;
        public BoolValueMessage field100;
        public EmptyMessageE field101;
        public CountHolder field102;
        public ObjectRef field103;
        public BooleanPairMessage field104;
        public LongTripleBlobMessage field105;
        public StringMessage field106;
        public BytesWithIds field140;
        public FlagMessage field141;
        public TimestampSeries field142;
        public LabeledValue field143;
        public ItemListMessage field151;
        public PayloadMessage field152;
        public CounterMessage field153;
        public TimestampMessage field155;
        public BytesMessage field156;
        public EnabledMessage field157;
        public StatusMessage field159;
        public LongListMessage field201;
        public LongArrayData field301;
        public SingleTimestampData field306;
        public EmptyData field307;
        public TimedRangeData field309;
        public Window2 field351;
        public Ack field352;
        public Heartbeat field353;
        public BoolLongData field371;
        public SingleLongData field372;
        public MixedValueData field373;
        public LongPairData field375;
        public Limits field377;
        public Flag field379;
        public Quota field380;
        public Range field381;
        public MetricSnapshot field501;
        public Span field502;
        public EmptyMessageB field503;
        public BoolMessageC field600;
        public BoolMessageB field601;
        public LongMessageG field602;
        public LongMessageF field603;
        public LongMessageE field606;
        public LongMessageD field607;
        public LongMessageC field608;
        public EmptyMessageA field609;
        public FlagAndLongMessage field701;
        public LongMessageB field702;
        public LongMessageA field703;
        public BoolMessageA field751;
        public CountValue field752;
        public LongValue field753;
        public EmptyAck field800;
        public EmptyRequest3 field801;
        public BoolToggleMessage field802;
        public BoolOptionMessage field803;
        public BoolStateMessage field805;
        public TwoLongMessage field807;
        public SequenceNumber field900;
        public SyncTime field901;
        public StatsBatch field902;
        public TimeRange field903;
        public TickCounter field904;
        public LogEntry field905;
        public TimingStats field907;
        public SegmentInfo field990;
        public ChunkList field991;
        public ChunkInfo field1000;
        public EmptyRequest field1001;
        public EmptyMessage field1002;
        public BoolFlagMessage field1003;
        public EmptyResponse field5000;
        public StreamStats field5001;
        public Token field5002;
        public Marker field5003;
        public Counter2 field5004;

        public Tag field5006;

        public Metric field5007;

        public Sample field5009;

        public RecordItem[] extraItems;

        public TimedPayload field5011;

        public TimeInfo field5012;

        public SessionReport field5013;

        public IdList field5014;

        public Payload field5015;

        public EmptyReply field5016;

        public EmptyRequest2 field5017;

        public Settings2 field5018;

        /**
         * Routes the base entry point to mergeFrom2, so MessageNano.mergeFrom(message, bytes) uses
         * this message's parser.
         */
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            return mergeFrom2(input);
        }

        public static ExtendedMessage[] emptyArray() {
            if (cachedEmptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedEmptyArray == null) {
                        cachedEmptyArray = new ExtendedMessage[0];
                    }
                }
            }
            return cachedEmptyArray;
        }

        public ExtendedMessage() {
            clear();
        }

        /**
         * kind resets to 1, not 0, so a cleared message reports kind 1. Every sub-message goes
         * back to null.
         */
        public ExtendedMessage clear() {
            kind = 1;
            header = null;
            timeoutMs = 0L;
            field20 = 0L;
            field21 = null;
            field23 = null;
            field24 = null;
            field25 = null;
            field27 = null;
            field100 = null;
            field101 = null;
            field102 = null;
            field103 = null;
            field104 = null;
            field105 = null;
            field106 = null;
            field140 = null;
            field141 = null;
            field142 = null;
            field143 = null;
            field151 = null;
            field152 = null;
            field153 = null;
            field155 = null;
            field156 = null;
            field157 = null;
            field159 = null;
            field201 = null;
            field301 = null;
            field306 = null;
            field307 = null;
            field309 = null;
            field351 = null;
            field352 = null;
            field353 = null;
            field371 = null;
            field372 = null;
            field373 = null;
            field375 = null;
            field377 = null;
            field379 = null;
            field380 = null;
            field381 = null;
            field501 = null;
            field502 = null;
            field503 = null;
            field600 = null;
            field601 = null;
            field602 = null;
            field603 = null;
            field606 = null;
            field607 = null;
            field608 = null;
            field609 = null;
            field701 = null;
            field702 = null;
            field703 = null;
            field751 = null;
            field752 = null;
            field753 = null;
            field800 = null;
            field801 = null;
            field802 = null;
            field803 = null;
            field805 = null;
            field807 = null;
            field900 = null;
            field901 = null;
            field902 = null;
            field903 = null;
            field904 = null;
            field905 = null;
            field907 = null;
            field990 = null;
            field991 = null;
            field1000 = null;
            field1001 = null;
            field1002 = null;
            field1003 = null;
            field5000 = null;
            field5001 = null;
            field5002 = null;
            field5003 = null;
            field5004 = null;
            field5006 = null;
            field5007 = null;
            field5009 = null;
            // After clear, extraItems is the shared empty RecordItem array, never null, so its
            // length can be read directly.
            extraItems = RecordItem.emptyArray();
            field5011 = null;
            field5012 = null;
            field5013 = null;
            field5014 = null;
            field5015 = null;
            field5016 = null;
            field5017 = null;
            field5018 = null;
            cachedSize = -1;
            return this;
        }
    }
}
