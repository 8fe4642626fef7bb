package com.duowan.makefriends.core.protocol.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Holds nested message types that read and write the protobuf wire format through the nano
 * runtime.
 */
public interface ProtoMessages2 {

    /**
     * Message with a nested header (field 1), optional 64-bit scalars and repeated 64-bit fields.
     * The repeated fields are read in packed or unpacked form but always written unpacked.
     */
    final class StreamStats extends MessageNano {
        private static volatile StreamStats[] emptyArray;

        /**
         * Double-checked lazy init. The field is volatile, so a thread that sees it non-null also
         * sees the finished array. The lock is shared across message classes. There is one
         * zero-length array per class.
         */
        public static StreamStats[] getEmptyCache() {
            if (emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArray == null) {
                        emptyArray = new StreamStats[0];
                    }
                }
            }
            return emptyArray;
        }

        // Each bit marks one optional scalar field as set.
        private int bitField0;
        public MediaHeader header;
        /**
         * Presence bits follow the declaration order of the optional scalars, not their field
         * numbers. sequenceId is 0x1, startTime 0x2, field6 to field9 are 0x4 to 0x20, and field13
         * is 0x40. A bit must match across the setter, has, clear, writeTo, computeSerializedSize
         * and readFrom.
         */
        private long sequenceId;
        private long startTime;
        public long[] ids;
        public long[] ranks;
        private long field6;
        private long field7;
        private long field8;
        private long field9;
        public long[] weights;
        public long[] counts;
        public long[] scores;
        private long field13;
        public long[] values;

        /**
         * Parsing through the MessageNano base class goes through readFrom, so it gets the same
         * merge behaviour.
         */
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public long getSequenceId() {
            return sequenceId;
        }

        /**
         * Setting any value, 0 included, marks the field present, so it will be written.
         */
        public StreamStats setSequenceId(long value) {
            sequenceId = value;
            bitField0 |= 0x1;
            return this;
        }

        public boolean hasSequenceId() {
            return (bitField0 & 0x1) != 0;
        }

        /**
         * After this, hasSequenceId() is false and the field is left out of the output.
         */
        public StreamStats clearSequenceId() {
            sequenceId = 0L;
            bitField0 = (bitField0 & ~0x1);
            return this;
        }

        public long getStartTime() {
            return startTime;
        }

        public StreamStats setStartTime(long value) {
            startTime = value;
            bitField0 |= 0x2;
            return this;
        }

        public boolean hasStartTime() {
            return (bitField0 & 0x2) != 0;
        }

        public StreamStats clearStartTime() {
            startTime = 0L;
            bitField0 = (bitField0 & ~0x2);
            return this;
        }

        public long getField6() {
            return field6;
        }

        public StreamStats setField6(long value) {
            field6 = value;
            bitField0 |= 0x4;
            return this;
        }

        public boolean hasField6() {
            return (bitField0 & 0x4) != 0;
        }

        public StreamStats clearField6() {
            field6 = 0L;
            bitField0 = (bitField0 & ~0x4);
            return this;
        }

        public long getField7() {
            return field7;
        }

        public StreamStats setField7(long value) {
            field7 = value;
            bitField0 |= 0x8;
            return this;
        }

        public boolean hasField7() {
            return (bitField0 & 0x8) != 0;
        }

        public StreamStats clearField7() {
            field7 = 0L;
            bitField0 = (bitField0 & ~0x8);
            return this;
        }

        public long getField8() {
            return field8;
        }

        public StreamStats setField8(long value) {
            field8 = value;
            bitField0 |= 0x10;
            return this;
        }

        public boolean hasField8() {
            return (bitField0 & 0x10) != 0;
        }

        public StreamStats clearField8() {
            field8 = 0L;
            bitField0 = (bitField0 & ~0x10);
            return this;
        }

        public long getField9() {
            return field9;
        }

        public StreamStats setField9(long value) {
            field9 = value;
            bitField0 |= 0x20;
            return this;
        }

        public boolean hasField9() {
            return (bitField0 & 0x20) != 0;
        }

        public StreamStats clearField9() {
            field9 = 0L;
            bitField0 = (bitField0 & ~0x20);
            return this;
        }

        public long getField13() {
            return field13;
        }

        public StreamStats setField13(long value) {
            field13 = value;
            bitField0 |= 0x40;
            return this;
        }

        public boolean hasField13() {
            return (bitField0 & 0x40) != 0;
        }

        public StreamStats clearField13() {
            field13 = 0L;
            bitField0 = (bitField0 & ~0x40);
            return this;
        }

        /**
         * Starting from clear() means a new instance has no fields present, empty arrays rather
         * than null, and no header.
         */
        public StreamStats() {
            clear();
        }

        /**
         * Reset to the same state as a new instance. The array fields point at the shared empty
         * array, so they are never null after this.
         */
        public StreamStats clear() {
            bitField0 = 0;
            header = null;
            sequenceId = 0L;
            startTime = 0L;
            ids = WireFormatNano.EMPTY_LONG_ARRAY;
            ranks = WireFormatNano.EMPTY_LONG_ARRAY;
            field6 = 0L;
            field7 = 0L;
            field8 = 0L;
            field9 = 0L;
            weights = WireFormatNano.EMPTY_LONG_ARRAY;
            counts = WireFormatNano.EMPTY_LONG_ARRAY;
            scores = WireFormatNano.EMPTY_LONG_ARRAY;
            field13 = 0L;
            values = WireFormatNano.EMPTY_LONG_ARRAY;
            // -1 marks the cached size as not yet computed, so the next size request recomputes it
            // after a reset.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // header has no presence bit. A null header is left out of the output, and any
            // non-null header is written, even an empty one.
            if (header != null) {
                output.bg(1, header);
            }
            // A set bit means the value is written even when it is 0. A cleared field is left out
            // even though its value also reads as 0.
            if ((bitField0 & 0x1) != 0) {
                output.az(2, sequenceId);
            }
            if ((bitField0 & 0x2) != 0) {
                output.az(3, startTime);
            }
            // The array fields are public and may be set to null. Null is treated like an empty
            // array here, in computeSerializedSize and in readFrom.
            if (ids != null && ids.length > 0) {
                for (int i = 0; i < ids.length; i++) {
                    output.az(4, ids[i]);
                }
            }
            if (ranks != null && ranks.length > 0) {
                for (int i = 0; i < ranks.length; i++) {
                    output.az(5, ranks[i]);
                }
            }
            if ((bitField0 & 0x4) != 0) {
                output.az(6, field6);
            }
            if ((bitField0 & 0x8) != 0) {
                output.az(7, field7);
            }
            if ((bitField0 & 0x10) != 0) {
                output.az(8, field8);
            }
            if ((bitField0 & 0x20) != 0) {
                output.az(9, field9);
            }
            if (weights != null && weights.length > 0) {
                for (int i = 0; i < weights.length; i++) {
                    output.az(10, weights[i]);
                }
            }
            if (counts != null && counts.length > 0) {
                for (int i = 0; i < counts.length; i++) {
                    output.az(11, counts[i]);
                }
            }
            if (scores != null && scores.length > 0) {
                for (int i = 0; i < scores.length; i++) {
                    output.az(12, scores[i]);
                }
            }
            if ((bitField0 & 0x40) != 0) {
                output.az(13, field13);
            }
            if (values != null && values.length > 0) {
                for (int i = 0; i < values.length; i++) {
                    output.az(14, values[i]);
                }
            }
            // Fields are emitted in field-number order, 1 to 14, before the base class output.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // This must count exactly what writeTo emits, under the same conditions and in the
            // same fields. Otherwise a buffer sized from this value would not match the bytes
            // written.
            int size = super.computeSerializedSize();
            if (header != null) {
                size += CodedOutputByteBufferNano.cq(1, header);
            }
            if ((bitField0 & 0x1) != 0) {
                size += CodedOutputByteBufferNano.cj(2, sequenceId);
            }
            if ((bitField0 & 0x2) != 0) {
                size += CodedOutputByteBufferNano.cj(3, startTime);
            }
            if (ids != null && ids.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < ids.length; i++) {
                    dataSize += CodedOutputByteBufferNano.db(ids[i]);
                }
                size += dataSize;
                // Each element is written with its own tag, not packed. Fields 4 to 14 have tags
                // below 128 (14 << 3 = 112), so each tag takes one byte. That is why the count is
                // one byte per element on top of the value sizes. A field number of 16 or more
                // would need two tag bytes here.
                size += ids.length * 1;
            }
            if (ranks != null && ranks.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < ranks.length; i++) {
                    dataSize += CodedOutputByteBufferNano.db(ranks[i]);
                }
                size += dataSize;
                size += ranks.length * 1;
            }
            if ((bitField0 & 0x4) != 0) {
                size += CodedOutputByteBufferNano.cj(6, field6);
            }
            if ((bitField0 & 0x8) != 0) {
                size += CodedOutputByteBufferNano.cj(7, field7);
            }
            if ((bitField0 & 0x10) != 0) {
                size += CodedOutputByteBufferNano.cj(8, field8);
            }
            if ((bitField0 & 0x20) != 0) {
                size += CodedOutputByteBufferNano.cj(9, field9);
            }
            if (weights != null && weights.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < weights.length; i++) {
                    dataSize += CodedOutputByteBufferNano.db(weights[i]);
                }
                size += dataSize;
                size += weights.length * 1;
            }
            if (counts != null && counts.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < counts.length; i++) {
                    dataSize += CodedOutputByteBufferNano.db(counts[i]);
                }
                size += dataSize;
                size += counts.length * 1;
            }
            if (scores != null && scores.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < scores.length; i++) {
                    dataSize += CodedOutputByteBufferNano.db(scores[i]);
                }
                size += dataSize;
                size += scores.length * 1;
            }
            if ((bitField0 & 0x40) != 0) {
                size += CodedOutputByteBufferNano.cj(13, field13);
            }
            if (values != null && values.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < values.length; i++) {
                    dataSize += CodedOutputByteBufferNano.db(values[i]);
                }
                size += dataSize;
                size += values.length * 1;
            }
            return size;
        }

        public StreamStats readFrom(
                CodedInputByteBufferNano input) throws IOException {
            // Reading merges into this instance rather than replacing it. Scalars are overwritten
            // and set their presence bit, repeated fields are appended to, and an existing header
            // is merged into.
            while (true) {
                int tag = input.c();
                switch (tag) {
                    // Tag 0 ends the loop, so the message ends where the input does.
                    case 0:
                        return this;
                    // Tags not matched below are passed over and not kept, so writeTo never emits
                    // them. When parseUnknownField returns false, reading stops and the fields
                    // read so far stay in place.
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        // A header already present is merged into instead of replaced, so fields
                        // set earlier survive unless the input overrides them.
                        if (header == null) {
                            header = new MediaHeader();
                        }
                        input.readMessage(header);
                        break;
                    }
                    case 16: {
                        sequenceId = input.j();
                        bitField0 |= 0x1;
                        break;
                    }
                    case 24: {
                        startTime = input.j();
                        bitField0 |= 0x2;
                        break;
                    }
                    // Field 4 as plain varints, tag 32 = (4 << 3) | 0. getRepeatedFieldArrayLength
                    // counts how many of this tag follow in a row, including this one, so
                    // arrayLength is at least 1. New values are appended after any already held,
                    // so a field split across the stream accumulates. For example, 2 held ids and
                    // 3 tags in a row give a 5-slot array.
                    case 32: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 32);
                        int i = ids == null ? 0 : ids.length;
                        long[] v = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(ids, 0, v, 0, i);
                        }
                        // Only the first arrayLength - 1 new slots are filled here, each with one
                        // more call between values. The last slot is filled after the loop, with
                        // no call after it, so the outer loop takes the next step. With 2 held and
                        // arrayLength 3, indexes 2 and 3 are filled here and index 4 after the
                        // loop.
                        for (; i < v.length - 1; i++) {
                            v[i] = input.j();
                            input.c();
                        }
                        v[i] = input.j();
                        ids = v;
                        break;
                    }
                    // Field 4 in packed form, tag 34 = (4 << 3) | 2: one length-prefixed block of
                    // varints. A reader accepting both tags 32 and 34 takes either encoding, and
                    // both forms append to the same array.
                    case 34: {
                        int oldLimit = input.pushLimit(input.y());
                        int startPosition = input.al();
                        int count = 0;
                        // This first pass only counts the elements in the block, so the array can
                        // be sized exactly. None of the values read here are stored.
                        while (input.aj() > 0) {
                            input.j();
                            count++;
                        }
                        // Reading restarts from the block's first element, so the second pass sees
                        // the same count elements. With 2 held and 3 in the block, v has 5 slots
                        // and indexes 2 to 4 are filled.
                        input.an(startPosition);
                        int i = ids == null ? 0 : ids.length;
                        long[] v = new long[count + i];
                        if (i != 0) {
                            System.arraycopy(ids, 0, v, 0, i);
                        }
                        for (; i < v.length; i++) {
                            v[i] = input.j();
                        }
                        ids = v;
                        // pushLimit returned the previous limit. It is handed back only after the
                        // whole block is read, so the remaining fields of this message are read
                        // under the outer bound.
                        input.ai(oldLimit);
                        break;
                    }
                    // Fields 5, 10, 11, 12 and 14 use the same scheme as field 4. Their unpacked
                    // and packed tags are 40/42, 80/82, 88/90, 96/98 and 112/114.
                    case 40: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 40);
                        int i = ranks == null ? 0 : ranks.length;
                        long[] v = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(ranks, 0, v, 0, i);
                        }
                        for (; i < v.length - 1; i++) {
                            v[i] = input.j();
                            input.c();
                        }
                        v[i] = input.j();
                        ranks = v;
                        break;
                    }
                    case 42: {
                        int oldLimit = input.pushLimit(input.y());
                        int startPosition = input.al();
                        int count = 0;
                        while (input.aj() > 0) {
                            input.j();
                            count++;
                        }
                        input.an(startPosition);
                        int i = ranks == null ? 0 : ranks.length;
                        long[] v = new long[count + i];
                        if (i != 0) {
                            System.arraycopy(ranks, 0, v, 0, i);
                        }
                        for (; i < v.length; i++) {
                            v[i] = input.j();
                        }
                        ranks = v;
                        input.ai(oldLimit);
                        break;
                    }
                    // Tags 48, 56, 64 and 72 are fields 6 to 9 as varints. Their presence bits are
                    // 0x4 to 0x20, not bits matching the field numbers.
                    case 48: {
                        field6 = input.j();
                        bitField0 |= 0x4;
                        break;
                    }
                    case 56: {
                        field7 = input.j();
                        bitField0 |= 0x8;
                        break;
                    }
                    case 64: {
                        field8 = input.j();
                        bitField0 |= 0x10;
                        break;
                    }
                    case 72: {
                        field9 = input.j();
                        bitField0 |= 0x20;
                        break;
                    }
                    case 80: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 80);
                        int i = weights == null ? 0 : weights.length;
                        long[] v = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(weights, 0, v, 0, i);
                        }
                        for (; i < v.length - 1; i++) {
                            v[i] = input.j();
                            input.c();
                        }
                        v[i] = input.j();
                        weights = v;
                        break;
                    }
                    case 82: {
                        int oldLimit = input.pushLimit(input.y());
                        int startPosition = input.al();
                        int count = 0;
                        while (input.aj() > 0) {
                            input.j();
                            count++;
                        }
                        input.an(startPosition);
                        int i = weights == null ? 0 : weights.length;
                        long[] v = new long[count + i];
                        if (i != 0) {
                            System.arraycopy(weights, 0, v, 0, i);
                        }
                        for (; i < v.length; i++) {
                            v[i] = input.j();
                        }
                        weights = v;
                        input.ai(oldLimit);
                        break;
                    }
                    case 88: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 88);
                        int i = counts == null ? 0 : counts.length;
                        long[] v = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(counts, 0, v, 0, i);
                        }
                        for (; i < v.length - 1; i++) {
                            v[i] = input.j();
                            input.c();
                        }
                        v[i] = input.j();
                        counts = v;
                        break;
                    }
                    case 90: {
                        int oldLimit = input.pushLimit(input.y());
                        int startPosition = input.al();
                        int count = 0;
                        while (input.aj() > 0) {
                            input.j();
                            count++;
                        }
                        input.an(startPosition);
                        int i = counts == null ? 0 : counts.length;
                        long[] v = new long[count + i];
                        if (i != 0) {
                            System.arraycopy(counts, 0, v, 0, i);
                        }
                        for (; i < v.length; i++) {
                            v[i] = input.j();
                        }
                        counts = v;
                        input.ai(oldLimit);
                        break;
                    }
                    case 96: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 96);
                        int i = scores == null ? 0 : scores.length;
                        long[] v = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(scores, 0, v, 0, i);
                        }
                        for (; i < v.length - 1; i++) {
                            v[i] = input.j();
                            input.c();
                        }
                        v[i] = input.j();
                        scores = v;
                        break;
                    }
                    case 98: {
                        int oldLimit = input.pushLimit(input.y());
                        int startPosition = input.al();
                        int count = 0;
                        while (input.aj() > 0) {
                            input.j();
                            count++;
                        }
                        input.an(startPosition);
                        int i = scores == null ? 0 : scores.length;
                        long[] v = new long[count + i];
                        if (i != 0) {
                            System.arraycopy(scores, 0, v, 0, i);
                        }
                        for (; i < v.length; i++) {
                            v[i] = input.j();
                        }
                        scores = v;
                        input.ai(oldLimit);
                        break;
                    }
                    // Field 13 uses presence bit 0x40, the seventh optional scalar in declaration
                    // order.
                    case 104: {
                        field13 = input.j();
                        bitField0 |= 0x40;
                        break;
                    }
                    case 112: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 112);
                        int i = values == null ? 0 : values.length;
                        long[] v = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(values, 0, v, 0, i);
                        }
                        for (; i < v.length - 1; i++) {
                            v[i] = input.j();
                            input.c();
                        }
                        v[i] = input.j();
                        values = v;
                        break;
                    }
                    case 114: {
                        int oldLimit = input.pushLimit(input.y());
                        int startPosition = input.al();
                        int count = 0;
                        while (input.aj() > 0) {
                            input.j();
                            count++;
                        }
                        input.an(startPosition);
                        int i = values == null ? 0 : values.length;
                        long[] v = new long[count + i];
                        if (i != 0) {
                            System.arraycopy(values, 0, v, 0, i);
                        }
                        for (; i < v.length; i++) {
                            v[i] = input.j();
                        }
                        values = v;
                        input.ai(oldLimit);
                        break;
                    }
                }
            }
        }

        /**
         * Parses a fresh instance from the whole array. Malformed input surfaces as
         * InvalidProtocolBufferNanoException.
         */
        public static StreamStats parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new StreamStats(), data);
        }

        /**
         * Always starts from a new instance, so nothing is merged into an existing message.
         */
        public static StreamStats parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new StreamStats().readFrom(input);
        }
    }

    /**
     * Message with no fields. Any fields in the input are passed over, and writeTo and
     * computeSerializedSize come from the base class, so it is written as zero bytes.
     */
    final class EmptyResponse extends MessageNano {
        private static volatile EmptyResponse[] emptyArray;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public static EmptyResponse[] getEmptyCache() {
            if (emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArray == null) {
                        emptyArray = new EmptyResponse[0];
                    }
                }
            }
            return emptyArray;
        }

        public EmptyResponse() {
            clear();
        }

        /**
         * With no fields, resetting only needs to drop the cached size.
         */
        public EmptyResponse clear() {
            cachedSize = -1;
            return this;
        }

        public EmptyResponse readFrom(
                CodedInputByteBufferNano input) throws IOException {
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

        public static EmptyResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new EmptyResponse(), data);
        }

        public static EmptyResponse parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new EmptyResponse().readFrom(input);
        }
    }

    /**
     * Message with no fields. Input fields are passed over, and it is written as zero bytes, like
     * EmptyResponse.
     */
    final class EmptyRequest extends MessageNano {
        private static volatile EmptyRequest[] emptyArray;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public static EmptyRequest[] getEmptyCache() {
            if (emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArray == null) {
                        emptyArray = new EmptyRequest[0];
                    }
                }
            }
            return emptyArray;
        }

        public EmptyRequest() {
            clear();
        }

        public EmptyRequest clear() {
            cachedSize = -1;
            return this;
        }

        public EmptyRequest readFrom(
                CodedInputByteBufferNano input) throws IOException {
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

        public static EmptyRequest parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new EmptyRequest(), data);
        }

        public static EmptyRequest parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new EmptyRequest().readFrom(input);
        }
    }

    /**
     * Message with four optional 64-bit fields, numbered 1 to 4 and written only when their
     * presence bit is set.
     */
    final class ChunkInfo extends MessageNano {
        private static volatile ChunkInfo[] emptyArray;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public static ChunkInfo[] getEmptyCache() {
            if (emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArray == null) {
                        emptyArray = new ChunkInfo[0];
                    }
                }
            }
            return emptyArray;
        }

        // Each bit marks one optional field as set.
        private int bitField0;
        /**
         * Presence bits 0x1 to 0x8 follow field order: timestamp, durationMs, offset, size.
         */
        private long timestamp;
        private long durationMs;
        private long offset;
        private long size;

        public long getTimestamp() {
            return timestamp;
        }

        public ChunkInfo setTimestamp(long value) {
            timestamp = value;
            bitField0 |= 0x1;
            return this;
        }

        public boolean hasTimestamp() {
            return (bitField0 & 0x1) != 0;
        }

        public ChunkInfo clearTimestamp() {
            timestamp = 0L;
            bitField0 = (bitField0 & ~0x1);
            return this;
        }

        public long getDurationMs() {
            return durationMs;
        }

        public ChunkInfo setDurationMs(long value) {
            durationMs = value;
            bitField0 |= 0x2;
            return this;
        }

        public boolean hasDurationMs() {
            return (bitField0 & 0x2) != 0;
        }

        public ChunkInfo clearDurationMs() {
            durationMs = 0L;
            bitField0 = (bitField0 & ~0x2);
            return this;
        }

        public long getOffset() {
            return offset;
        }

        public ChunkInfo setOffset(long value) {
            offset = value;
            bitField0 |= 0x4;
            return this;
        }

        public boolean hasOffset() {
            return (bitField0 & 0x4) != 0;
        }

        public ChunkInfo clearOffset() {
            offset = 0L;
            bitField0 = (bitField0 & ~0x4);
            return this;
        }

        public long getSize() {
            return size;
        }

        public ChunkInfo setSize(long value) {
            size = value;
            bitField0 |= 0x8;
            return this;
        }

        public boolean hasSize() {
            return (bitField0 & 0x8) != 0;
        }

        public ChunkInfo clearSize() {
            size = 0L;
            bitField0 = (bitField0 & ~0x8);
            return this;
        }

        public ChunkInfo() {
            clear();
        }

        public ChunkInfo clear() {
            bitField0 = 0;
            timestamp = 0L;
            durationMs = 0L;
            offset = 0L;
            size = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Each field is written only when its bit is set. A set 0 is still written, and a
            // cleared field is left out.
            if ((bitField0 & 0x1) != 0) {
                output.az(1, timestamp);
            }
            if ((bitField0 & 0x2) != 0) {
                output.az(2, durationMs);
            }
            if ((bitField0 & 0x4) != 0) {
                output.az(3, offset);
            }
            if ((bitField0 & 0x8) != 0) {
                output.az(4, size);
            }
            super.writeTo(output);
        }

        /**
         * Must mirror writeTo field for field, so the size matches the bytes written.
         */
        @Override
        protected int computeSerializedSize() {
            int total = super.computeSerializedSize();
            if ((bitField0 & 0x1) != 0) {
                total += CodedOutputByteBufferNano.cj(1, timestamp);
            }
            if ((bitField0 & 0x2) != 0) {
                total += CodedOutputByteBufferNano.cj(2, durationMs);
            }
            if ((bitField0 & 0x4) != 0) {
                total += CodedOutputByteBufferNano.cj(3, offset);
            }
            if ((bitField0 & 0x8) != 0) {
                total += CodedOutputByteBufferNano.cj(4, size);
            }
            return total;
        }

        public ChunkInfo readFrom(
                CodedInputByteBufferNano input) throws IOException {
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
                    // Tags 8, 16, 24 and 32 are fields 1 to 4 as varints, (n << 3) | 0. A repeated
                    // tag overwrites the earlier value, and the last one read wins.
                    case 8: {
                        timestamp = input.j();
                        bitField0 |= 0x1;
                        break;
                    }
                    case 16: {
                        durationMs = input.j();
                        bitField0 |= 0x2;
                        break;
                    }
                    case 24: {
                        offset = input.j();
                        bitField0 |= 0x4;
                        break;
                    }
                    case 32: {
                        size = input.j();
                        bitField0 |= 0x8;
                        break;
                    }
                }
            }
        }

        public static ChunkInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ChunkInfo(), data);
        }

        public static ChunkInfo parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new ChunkInfo().readFrom(input);
        }
    }
}
