package com.duowan.makefriends.core.protocol.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Groups the generated message classes. Each class tracks field presence in its own bit mask, so
 * an explicitly set zero or false is told apart from an unset field.
 */
public interface ProtoMessages2 {

    /**
     * Message with two optional long fields, numbered 1 and 2. Unset fields are left out of the
     * encoded bytes entirely.
     */
    final class Span extends MessageNano {
        /**
         * One shared zero-length array per class. Callers that need an empty array of this type
         * get it without allocating a new one.
         */
        private static volatile Span[] emptyArrayCache;
        /**
         * Presence mask: bit 1 marks startTime and bit 2 marks endTime. It is the only record of
         * which fields are set, so writeTo and computeSerializedSize both read it.
         */
        private int bitField0;
        private long endTime;
        private long startTime;

        /**
         * Merges into this instance rather than replacing it. Fields absent from the input keep
         * their current values and presence bits.
         */
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        /**
         * Double-checked lazy init. The volatile field lets a thread that sees a non-null
         * reference also see the finished array.
         */
        public static Span[] emptyArray() {
            if (emptyArrayCache == null) {
                // The lock is the library-wide one shared by every generated class, so this block
                // holds it only for a single allocation.
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    // Checked again under the lock because another thread may have created the
                    // array between the first check and acquiring the lock.
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new Span[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public long getStartTime() {
            return startTime;
        }

        /**
         * Sets the presence bit even when value is 0. A field set to 0 is still written, while a
         * cleared field is not.
         */
        public Span setStartTime(long value) {
            startTime = value;
            bitField0 |= 1;
            return this;
        }

        /**
         * Reports the presence bit, not the value. After setStartTime(0) this returns true
         * although the value equals the default.
         */
        public boolean hasStartTime() {
            return (bitField0 & 1) != 0;
        }

        /**
         * Both the value and its bit are reset. Resetting only the value would still emit a zero
         * on the wire.
         */
        public Span clearStartTime() {
            startTime = 0L;
            bitField0 &= ~1;
            return this;
        }

        public long getEndTime() {
            return endTime;
        }

        public Span setEndTime(long value) {
            endTime = value;
            bitField0 |= 2;
            return this;
        }

        public boolean hasEndTime() {
            return (bitField0 & 2) != 0;
        }

        public Span clearEndTime() {
            endTime = 0L;
            bitField0 &= ~2;
            return this;
        }

        /**
         * Runs clear() so the defaults, the empty mask and the stale size marker are all in place
         * before first use.
         */
        public Span() {
            clear();
        }

        public Span clear() {
            bitField0 = 0;
            startTime = 0L;
            endTime = 0L;
            // A negative cached size marks the serialized size as unknown, so the library
            // recomputes it before it is next needed.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Only fields whose presence bit is set are written. Fields are emitted in ascending
            // field-number order.
            if ((bitField0 & 1) != 0) {
                output.az(1, startTime);
            }
            if ((bitField0 & 2) != 0) {
                output.az(2, endTime);
            }
            // Base-class output comes after this class's own fields, matching the order the size
            // is summed in.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Must check the same bits and use the size call that matches each write call in
            // writeTo. Otherwise the computed length disagrees with the bytes actually written.
            if ((bitField0 & 1) != 0) {
                size += CodedOutputByteBufferNano.cj(1, startTime);
            }
            if ((bitField0 & 2) != 0) {
                size += CodedOutputByteBufferNano.cj(2, endTime);
            }
            return size;
        }

        /**
         * Reads tags until input ends. A field that appears twice keeps the last value read,
         * because each case simply overwrites the field.
         */
        public Span mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.c();
                switch (tag) {
                    // Field number 0 is not valid in protobuf, so a zero tag ends the message and
                    // returns what has been read so far.
                    case 0:
                        return this;
                    // Tag = (field number << 3) | wire type. Here 8 = (1 << 3) | 0, meaning field
                    // 1 encoded as a varint.
                    case 8:
                        startTime = input.j();
                        bitField0 |= 1;
                        break;
                    // 16 = (2 << 3) | 0, meaning field 2 encoded as a varint. The same field sent
                    // with another wire type falls through to default and is not stored.
                    case 16:
                        endTime = input.j();
                        bitField0 |= 2;
                        break;
                    default:
                        // Unknown fields are skipped, so bytes from a sender with more fields
                        // still parse. A false result, as for an end-group tag, stops the loop.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a whole byte array into a fresh instance. Malformed input raises
         * InvalidProtocolBufferNanoException instead of returning a partial message.
         */
        public static Span parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Span(), data);
        }

        /**
         * Reads from an existing stream into a fresh instance. It stops at a zero tag, so it does
         * not require the stream to end exactly here.
         */
        public static Span parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Span().mergeFields(input);
        }
    }

    /**
     * Message with five optional fields numbered 1 to 5. Fields 2 and 3 use a different write,
     * size and read call from fields 1 and 4.
     */
    final class MetricSnapshot extends MessageNano {
        private static volatile MetricSnapshot[] emptyArrayCache;
        /**
         * Presence mask: 1 sampleCount, 2 totalBytes, 4 maxLatency, 8 minLatency, 16 enabled. For
         * example, setting only sampleCount and enabled gives 1 | 16 = 17.
         */
        private int bitField0;
        private boolean enabled;
        private long maxLatency;
        private long minLatency;
        private long sampleCount;
        private long totalBytes;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public static MetricSnapshot[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new MetricSnapshot[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public long getSampleCount() {
            return sampleCount;
        }

        public MetricSnapshot setSampleCount(long value) {
            sampleCount = value;
            bitField0 |= 1;
            return this;
        }

        public boolean hasSampleCount() {
            return (bitField0 & 1) != 0;
        }

        public MetricSnapshot clearSampleCount() {
            sampleCount = 0L;
            bitField0 &= ~1;
            return this;
        }

        public long getTotalBytes() {
            return totalBytes;
        }

        public MetricSnapshot setTotalBytes(long value) {
            totalBytes = value;
            bitField0 |= 2;
            return this;
        }

        public boolean hasTotalBytes() {
            return (bitField0 & 2) != 0;
        }

        public MetricSnapshot clearTotalBytes() {
            totalBytes = 0L;
            bitField0 &= ~2;
            return this;
        }

        public long getMaxLatency() {
            return maxLatency;
        }

        public MetricSnapshot setMaxLatency(long value) {
            maxLatency = value;
            bitField0 |= 4;
            return this;
        }

        public boolean hasMaxLatency() {
            return (bitField0 & 4) != 0;
        }

        public MetricSnapshot clearMaxLatency() {
            maxLatency = 0L;
            bitField0 &= ~4;
            return this;
        }

        public long getMinLatency() {
            return minLatency;
        }

        public MetricSnapshot setMinLatency(long value) {
            minLatency = value;
            bitField0 |= 8;
            return this;
        }

        public boolean hasMinLatency() {
            return (bitField0 & 8) != 0;
        }

        public MetricSnapshot clearMinLatency() {
            minLatency = 0L;
            bitField0 &= ~8;
            return this;
        }

        public boolean isEnabled() {
            return enabled;
        }

        /**
         * Sets bit 16 even for false, so an explicit false is sent while a cleared flag is
         * omitted.
         */
        public MetricSnapshot setEnabled(boolean value) {
            enabled = value;
            bitField0 |= 16;
            return this;
        }

        public boolean hasEnabled() {
            return (bitField0 & 16) != 0;
        }

        public MetricSnapshot clearEnabled() {
            enabled = false;
            bitField0 &= ~16;
            return this;
        }

        public MetricSnapshot() {
            clear();
        }

        public MetricSnapshot clear() {
            bitField0 = 0;
            sampleCount = 0L;
            totalBytes = 0L;
            maxLatency = 0L;
            minLatency = 0L;
            enabled = false;
            // Every field and every presence bit is reset here. A field added later must be reset
            // here as well, or reused instances will carry it over.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0 & 1) != 0) {
                output.az(1, sampleCount);
            }
            // totalBytes and maxLatency use this write call, and their size and read calls in the
            // other methods differ to match. Changing one of the three alone breaks round-tripping
            // for that field.
            if ((bitField0 & 2) != 0) {
                output.ay(2, totalBytes);
            }
            if ((bitField0 & 4) != 0) {
                output.ay(3, maxLatency);
            }
            if ((bitField0 & 8) != 0) {
                output.az(4, minLatency);
            }
            if ((bitField0 & 16) != 0) {
                output.writeBool(5, enabled);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0 & 1) != 0) {
                size += CodedOutputByteBufferNano.cj(1, sampleCount);
            }
            if ((bitField0 & 2) != 0) {
                // Paired with the write call used for field 2 in writeTo. The pair must change
                // together for the size to stay exact.
                size += CodedOutputByteBufferNano.ci(2, totalBytes);
            }
            if ((bitField0 & 4) != 0) {
                size += CodedOutputByteBufferNano.ci(3, maxLatency);
            }
            if ((bitField0 & 8) != 0) {
                size += CodedOutputByteBufferNano.cj(4, minLatency);
            }
            if ((bitField0 & 16) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(5, enabled);
            }
            return size;
        }

        public MetricSnapshot mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.c();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        sampleCount = input.j();
                        bitField0 |= 1;
                        break;
                    case 16:
                        // Read call paired with the write used for field 2. The reader and writer
                        // of a field must agree or the decoded value will differ from what was
                        // sent.
                        totalBytes = input.i();
                        bitField0 |= 2;
                        break;
                    // 24 = (3 << 3) | 0, meaning field 3 encoded as a varint.
                    case 24:
                        maxLatency = input.i();
                        bitField0 |= 4;
                        break;
                    // 32 = (4 << 3) | 0, meaning field 4 encoded as a varint.
                    case 32:
                        minLatency = input.j();
                        bitField0 |= 8;
                        break;
                    // 40 = (5 << 3) | 0, meaning field 5, the boolean, encoded as a varint.
                    case 40:
                        enabled = input.n();
                        bitField0 |= 16;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static MetricSnapshot parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MetricSnapshot(), data);
        }

        public static MetricSnapshot parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new MetricSnapshot().mergeFields(input);
        }
    }

    /**
     * Message with a single optional long field, timestamp, numbered 1.
     */
    final class Heartbeat extends MessageNano {
        private static volatile Heartbeat[] emptyArrayCache;
        private int bitField0;
        private long timestamp;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public static Heartbeat[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new Heartbeat[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public long getTimestamp() {
            return timestamp;
        }

        /**
         * Marks the field present even for 0, so a zero timestamp is still encoded.
         */
        public Heartbeat setTimestamp(long value) {
            timestamp = value;
            bitField0 |= 1;
            return this;
        }

        public boolean hasTimestamp() {
            return (bitField0 & 1) != 0;
        }

        public Heartbeat clearTimestamp() {
            timestamp = 0L;
            bitField0 &= ~1;
            return this;
        }

        public Heartbeat() {
            clear();
        }

        public Heartbeat clear() {
            bitField0 = 0;
            timestamp = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // With the bit unset, nothing is written and the encoded message is empty.
            if ((bitField0 & 1) != 0) {
                output.az(1, timestamp);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0 & 1) != 0) {
                size += CodedOutputByteBufferNano.cj(1, timestamp);
            }
            return size;
        }

        public Heartbeat mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.c();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        timestamp = input.j();
                        bitField0 |= 1;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static Heartbeat parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Heartbeat(), data);
        }

        public static Heartbeat parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Heartbeat().mergeFields(input);
        }
    }

    /**
     * Message with a single optional long field, ackId, numbered 1.
     */
    final class Ack extends MessageNano {
        private static volatile Ack[] emptyArrayCache;
        /**
         * Presence lives only in bit 1 of bitField0, so a zero ackId can be sent and told apart
         * from an absent one.
         */
        private long ackId;
        private int bitField0;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public static Ack[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new Ack[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public long getAckId() {
            return ackId;
        }

        public Ack setAckId(long value) {
            ackId = value;
            bitField0 |= 1;
            return this;
        }

        public boolean hasAckId() {
            return (bitField0 & 1) != 0;
        }

        public Ack clearAckId() {
            ackId = 0L;
            bitField0 &= ~1;
            return this;
        }

        public Ack() {
            clear();
        }

        public Ack clear() {
            bitField0 = 0;
            ackId = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0 & 1) != 0) {
                output.az(1, ackId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0 & 1) != 0) {
                size += CodedOutputByteBufferNano.cj(1, ackId);
            }
            return size;
        }

        public Ack mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.c();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        // Tag 8 is field 1 as a varint. A repeated occurrence overwrites the
                        // earlier value.
                        ackId = input.j();
                        bitField0 |= 1;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static Ack parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Ack(), data);
        }

        public static Ack parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Ack().mergeFields(input);
        }
    }

    /**
     * Message with two optional long offsets, numbered 1 and 2. Each can be present on its own.
     */
    final class Window2 extends MessageNano {
        private static volatile Window2[] emptyArrayCache;
        private int bitField0;
        private long endOffset;
        private long startOffset;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public static Window2[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new Window2[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public long getStartOffset() {
            return startOffset;
        }

        public Window2 setStartOffset(long value) {
            startOffset = value;
            bitField0 |= 1;
            return this;
        }

        public boolean hasStartOffset() {
            return (bitField0 & 1) != 0;
        }

        public Window2 clearStartOffset() {
            startOffset = 0L;
            bitField0 &= ~1;
            return this;
        }

        public long getEndOffset() {
            return endOffset;
        }

        public Window2 setEndOffset(long value) {
            endOffset = value;
            bitField0 |= 2;
            return this;
        }

        public boolean hasEndOffset() {
            return (bitField0 & 2) != 0;
        }

        public Window2 clearEndOffset() {
            endOffset = 0L;
            bitField0 &= ~2;
            return this;
        }

        public Window2() {
            clear();
        }

        public Window2 clear() {
            bitField0 = 0;
            startOffset = 0L;
            endOffset = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0 & 1) != 0) {
                output.az(1, startOffset);
            }
            if ((bitField0 & 2) != 0) {
                output.az(2, endOffset);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0 & 1) != 0) {
                size += CodedOutputByteBufferNano.cj(1, startOffset);
            }
            if ((bitField0 & 2) != 0) {
                size += CodedOutputByteBufferNano.cj(2, endOffset);
            }
            return size;
        }

        public Window2 mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.c();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        startOffset = input.j();
                        bitField0 |= 1;
                        break;
                    // 16 = (2 << 3) | 0, meaning field 2 encoded as a varint.
                    case 16:
                        endOffset = input.j();
                        bitField0 |= 2;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static Window2 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Window2(), data);
        }

        public static Window2 parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Window2().mergeFields(input);
        }
    }

    /**
     * Message with two optional long bounds, numbered 1 and 2. No ordering between them is
     * checked, and either may be present alone.
     */
    final class Range extends MessageNano {
        private static volatile Range[] emptyArrayCache;
        private int bitField0;
        private long lowerBound;
        private long upperBound;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public static Range[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new Range[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public long getLowerBound() {
            return lowerBound;
        }

        /**
         * Sets bit 1 only. The upper bound's presence in bit 2 is untouched.
         */
        public Range setLowerBound(long value) {
            lowerBound = value;
            bitField0 |= 1;
            return this;
        }

        public boolean hasLowerBound() {
            return (bitField0 & 1) != 0;
        }

        public Range clearLowerBound() {
            lowerBound = 0L;
            bitField0 &= ~1;
            return this;
        }

        public long getUpperBound() {
            return upperBound;
        }

        public Range setUpperBound(long value) {
            upperBound = value;
            bitField0 |= 2;
            return this;
        }

        public boolean hasUpperBound() {
            return (bitField0 & 2) != 0;
        }

        public Range clearUpperBound() {
            upperBound = 0L;
            bitField0 &= ~2;
            return this;
        }

        public Range() {
            clear();
        }

        public Range clear() {
            bitField0 = 0;
            lowerBound = 0L;
            upperBound = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0 & 1) != 0) {
                output.az(1, lowerBound);
            }
            if ((bitField0 & 2) != 0) {
                output.az(2, upperBound);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0 & 1) != 0) {
                size += CodedOutputByteBufferNano.cj(1, lowerBound);
            }
            if ((bitField0 & 2) != 0) {
                size += CodedOutputByteBufferNano.cj(2, upperBound);
            }
            return size;
        }

        public Range mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.c();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        lowerBound = input.j();
                        bitField0 |= 1;
                        break;
                    case 16:
                        upperBound = input.j();
                        bitField0 |= 2;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static Range parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Range(), data);
        }

        public static Range parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Range().mergeFields(input);
        }
    }

    /**
     * Message with a single optional long field, limit, numbered 1.
     */
    final class Quota extends MessageNano {
        private static volatile Quota[] emptyArrayCache;
        private int bitField0;
        private long limit;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public static Quota[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new Quota[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public long getLimit() {
            return limit;
        }

        /**
         * Marks limit present. A limit of 0 is then written, unlike a cleared one.
         */
        public Quota setLimit(long value) {
            limit = value;
            bitField0 |= 1;
            return this;
        }

        public boolean hasLimit() {
            return (bitField0 & 1) != 0;
        }

        public Quota clearLimit() {
            limit = 0L;
            bitField0 &= ~1;
            return this;
        }

        public Quota() {
            clear();
        }

        public Quota clear() {
            bitField0 = 0;
            limit = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0 & 1) != 0) {
                output.az(1, limit);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0 & 1) != 0) {
                size += CodedOutputByteBufferNano.cj(1, limit);
            }
            return size;
        }

        public Quota mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.c();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        limit = input.j();
                        bitField0 |= 1;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static Quota parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Quota(), data);
        }

        public static Quota parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Quota().mergeFields(input);
        }
    }

    /**
     * Message with an optional boolean, numbered 1, and an optional long version, numbered 2.
     */
    final class Flag extends MessageNano {
        private static volatile Flag[] emptyArrayCache;
        /**
         * Presence mask: bit 1 enabled, bit 2 version. This is a different layout from
         * MetricSnapshot, where enabled uses bit 16.
         */
        private int bitField0;
        private boolean enabled;
        private long version;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public static Flag[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new Flag[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public Flag setEnabled(boolean value) {
            enabled = value;
            bitField0 |= 1;
            return this;
        }

        public boolean hasEnabled() {
            return (bitField0 & 1) != 0;
        }

        public Flag clearEnabled() {
            enabled = false;
            bitField0 &= ~1;
            return this;
        }

        public long getVersion() {
            return version;
        }

        public Flag setVersion(long value) {
            version = value;
            bitField0 |= 2;
            return this;
        }

        public boolean hasVersion() {
            return (bitField0 & 2) != 0;
        }

        public Flag clearVersion() {
            version = 0L;
            bitField0 &= ~2;
            return this;
        }

        public Flag() {
            clear();
        }

        public Flag clear() {
            bitField0 = 0;
            enabled = false;
            version = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0 & 1) != 0) {
                // The boolean is written only when bit 1 is set. An explicit false still produces
                // this field.
                output.writeBool(1, enabled);
            }
            if ((bitField0 & 2) != 0) {
                output.az(2, version);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0 & 1) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, enabled);
            }
            if ((bitField0 & 2) != 0) {
                size += CodedOutputByteBufferNano.cj(2, version);
            }
            return size;
        }

        public Flag mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.c();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 here is field 1, the boolean, encoded as a varint.
                    case 8:
                        enabled = input.n();
                        bitField0 |= 1;
                        break;
                    case 16:
                        version = input.j();
                        bitField0 |= 2;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static Flag parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Flag(), data);
        }

        public static Flag parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Flag().mergeFields(input);
        }
    }

    /**
     * Message with optional long minimum and maximum values, numbered 1 and 2. Their relative
     * order is not checked.
     */
    final class Limits extends MessageNano {
        private static volatile Limits[] emptyArrayCache;
        private int bitField0;
        private long maxValue;
        private long minValue;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public static Limits[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new Limits[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public long getMinValue() {
            return minValue;
        }

        public Limits setMinValue(long value) {
            minValue = value;
            bitField0 |= 1;
            return this;
        }

        public boolean hasMinValue() {
            return (bitField0 & 1) != 0;
        }

        public Limits clearMinValue() {
            minValue = 0L;
            bitField0 &= ~1;
            return this;
        }

        public long getMaxValue() {
            return maxValue;
        }

        public Limits setMaxValue(long value) {
            maxValue = value;
            bitField0 |= 2;
            return this;
        }

        public boolean hasMaxValue() {
            return (bitField0 & 2) != 0;
        }

        public Limits clearMaxValue() {
            maxValue = 0L;
            bitField0 &= ~2;
            return this;
        }

        public Limits() {
            clear();
        }

        public Limits clear() {
            bitField0 = 0;
            minValue = 0L;
            maxValue = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0 & 1) != 0) {
                output.az(1, minValue);
            }
            if ((bitField0 & 2) != 0) {
                output.az(2, maxValue);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0 & 1) != 0) {
                size += CodedOutputByteBufferNano.cj(1, minValue);
            }
            if ((bitField0 & 2) != 0) {
                size += CodedOutputByteBufferNano.cj(2, maxValue);
            }
            return size;
        }

        /**
         * Last occurrence of each field wins. Unknown tags are skipped, and a zero tag ends the
         * read.
         */
        public Limits mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.c();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        minValue = input.j();
                        bitField0 |= 1;
                        break;
                    case 16:
                        maxValue = input.j();
                        bitField0 |= 2;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static Limits parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Limits(), data);
        }

        public static Limits parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Limits().mergeFields(input);
        }
    }
}
