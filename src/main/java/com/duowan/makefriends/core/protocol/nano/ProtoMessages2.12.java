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
     * Message with nested messages in fields 1 to 3 and two repeated long fields, ids (7) and
     * codes (9). It also has six scalar fields whose presence is tracked by bits 1, 2, 4, 8, 16
     * and 32 of bitField0. Presence of a scalar is kept apart from its value. Repeated and nested
     * fields count as present when non-empty or non-null.
     */
    final class StatsSnapshot extends MessageNano {
        private static volatile StatsSnapshot[] emptyArrayCache;
        private boolean active;
        private int bitField0;
        private long durationMs;
        private boolean enabled;
        private long endTime;
        private long sequenceId;
        private long startTime;
        public PeerInfo peer;
        public CounterRecord[] peers;
        public Counters summary;
        public long[] ids;
        public long[] codes;

        /**
         * Lazily creates one shared zero-length array. The volatile field and the second null
         * check under the shared lock make every caller get the same instance.
         */
        public static StatsSnapshot[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new StatsSnapshot[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public long getStartTime() {
            return startTime;
        }

        public StatsSnapshot setStartTime(long value) {
            startTime = value;
            bitField0 |= 1;
            return this;
        }

        public boolean hasStartTime() {
            return (bitField0 & 1) != 0;
        }

        public StatsSnapshot clearStartTime() {
            startTime = 0;
            // -2 is ~1 in two's complement, so only the startTime bit is cleared and the other
            // presence bits stay. The other clear methods use -3, -5, -9, -17 and -33 in the same
            // way.
            bitField0 &= -2;
            return this;
        }

        public long getEndTime() {
            return endTime;
        }

        public StatsSnapshot setEndTime(long value) {
            endTime = value;
            bitField0 |= 2;
            return this;
        }

        public boolean hasEndTime() {
            return (bitField0 & 2) != 0;
        }

        public StatsSnapshot clearEndTime() {
            endTime = 0;
            bitField0 &= -3;
            return this;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public StatsSnapshot setEnabled(boolean value) {
            enabled = value;
            bitField0 |= 4;
            return this;
        }

        public boolean hasEnabled() {
            return (bitField0 & 4) != 0;
        }

        public StatsSnapshot clearEnabled() {
            enabled = false;
            bitField0 &= -5;
            return this;
        }

        public long getDurationMs() {
            return durationMs;
        }

        public StatsSnapshot setDurationMs(long value) {
            durationMs = value;
            bitField0 |= 8;
            return this;
        }

        public boolean hasDurationMs() {
            return (bitField0 & 8) != 0;
        }

        public StatsSnapshot clearDurationMs() {
            durationMs = 0;
            bitField0 &= -9;
            return this;
        }

        public long getSequenceId() {
            return sequenceId;
        }

        public StatsSnapshot setSequenceId(long value) {
            sequenceId = value;
            bitField0 |= 16;
            return this;
        }

        public boolean hasSequenceId() {
            return (bitField0 & 16) != 0;
        }

        public StatsSnapshot clearSequenceId() {
            sequenceId = 0;
            bitField0 &= -17;
            return this;
        }

        public boolean isActive() {
            return active;
        }

        public StatsSnapshot setActive(boolean value) {
            active = value;
            bitField0 |= 32;
            return this;
        }

        public boolean hasActive() {
            return (bitField0 & 32) != 0;
        }

        public StatsSnapshot clearActive() {
            active = false;
            bitField0 &= -33;
            return this;
        }

        public StatsSnapshot() {
            clear();
        }

        /**
         * Puts every field back to its default and drops all presence bits. Repeated fields get
         * shared empty arrays rather than null. cachedSize -1 marks the serialized size as not yet
         * computed.
         */
        public StatsSnapshot clear() {
            bitField0 = 0;
            peer = null;
            peers = CounterRecord.emptyArray();
            summary = null;
            startTime = 0;
            endTime = 0;
            enabled = false;
            ids = WireFormatNano.EMPTY_LONG_ARRAY;
            durationMs = 0;
            codes = WireFormatNano.EMPTY_LONG_ARRAY;
            sequenceId = 0;
            active = false;
            cachedSize = -1;
            return this;
        }

        /**
         * Fields go out in ascending field-number order. Every write here has a matching term in
         * computeSerializedSize, and both must change together or the computed size will not match
         * the bytes written. Null entries in peers are skipped in both places.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // i serves only the codes loop further down and is still 0 when that loop starts.
            int i = 0;
            if (peer != null) {
                output.bg(1, peer);
            }
            if (peers != null && peers.length > 0) {
                int i2 = 0;
                while (i2 < peers.length) {
                    CounterRecord element = peers[i2];
                    if (element != null) {
                        output.bg(2, element);
                    }
                    i2++;
                }
            }
            if (summary != null) {
                output.bg(3, summary);
            }
            // A scalar is written only when its bit is set. So setStartTime(0) still sends a zero,
            // while after clearStartTime nothing is sent for field 4.
            if ((bitField0 & 1) != 0) {
                output.az(4, startTime);
            }
            if ((bitField0 & 2) != 0) {
                output.az(5, endTime);
            }
            if ((bitField0 & 4) != 0) {
                output.writeBool(6, enabled);
            }
            if (ids != null && ids.length > 0) {
                int i3 = 0;
                while (i3 < ids.length) {
                    output.az(7, ids[i3]);
                    i3++;
                }
            }
            if ((bitField0 & 8) != 0) {
                output.az(8, durationMs);
            }
            if (codes != null && codes.length > 0) {
                while (i < codes.length) {
                    output.az(9, codes[i]);
                    i++;
                }
            }
            if ((bitField0 & 16) != 0) {
                output.az(10, sequenceId);
            }
            if ((bitField0 & 32) != 0) {
                output.writeBool(11, active);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // i serves only the codes loop further down and is still 0 when that loop starts.
            int i = 0;
            int size = super.computeSerializedSize();
            if (peer != null) {
                size += CodedOutputByteBufferNano.cq(1, peer);
            }
            if (peers != null && peers.length > 0) {
                int i2 = 0;
                while (i2 < peers.length) {
                    CounterRecord element = peers[i2];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.cq(2, element);
                    }
                    i2++;
                }
            }
            if (summary != null) {
                size += CodedOutputByteBufferNano.cq(3, summary);
            }
            if ((bitField0 & 1) != 0) {
                size += CodedOutputByteBufferNano.cj(4, startTime);
            }
            if ((bitField0 & 2) != 0) {
                size += CodedOutputByteBufferNano.cj(5, endTime);
            }
            if ((bitField0 & 4) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(6, enabled);
            }
            if (ids != null && ids.length > 0) {
                int dataSize3 = 0;
                int i3 = 0;
                while (i3 < ids.length) {
                    dataSize3 += CodedOutputByteBufferNano.db(ids[i3]);
                    i3++;
                }
                // Every element of ids carries its own tag. A tag for field numbers 1 to 15 fits
                // in one byte, so the tag cost is ids.length bytes; 3 ids add 3 bytes on top of
                // their value sizes. This matches writeTo, which writes ids unpacked under tag 56
                // rather than as one packed block.
                size = size + dataSize3 + (ids.length * 1);
            }
            if ((bitField0 & 8) != 0) {
                size += CodedOutputByteBufferNano.cj(8, durationMs);
            }
            if (codes != null && codes.length > 0) {
                int dataSize4 = 0;
                while (i < codes.length) {
                    dataSize4 += CodedOutputByteBufferNano.db(codes[i]);
                    i++;
                }
                // Same one-byte-per-element tag cost as ids, since field 9 also stays below 16.
                size = size + dataSize4 + (codes.length * 1);
            }
            if ((bitField0 & 16) != 0) {
                size += CodedOutputByteBufferNano.cj(10, sequenceId);
            }
            if ((bitField0 & 32) != 0) {
                return size + CodedOutputByteBufferNano.computeBoolSize(11, active);
            }
            return size;
        }

        /**
         * Reads tags until tag 0 or until parseUnknownField returns false. Scalars overwrite and
         * set their bit. Nested messages merge into any existing instance. Repeated fields append
         * to what is already there. So calling this on a filled object combines old and new data
         * instead of replacing it.
         */
        public StatsSnapshot mergeFieldsFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.c();
                // Tags are (field number << 3) | wire type. So 10 is field 1 length-delimited, 32
                // is field 4 varint, 56 is field 7 varint and 58 is field 7 length-delimited.
                switch (tag) {
                    // Tag 0 is not a valid field tag, so reaching it ends this message.
                    case 0:
                        return this;
                    case 10:
                        // An existing peer is reused, so incoming fields merge into it rather than
                        // replacing the whole object. summary below works the same way.
                        if (peer == null) {
                            peer = new PeerInfo();
                        }
                        input.readMessage(peer);
                        break;
                    case 18:
                        // getRepeatedFieldArrayLength counts the run of consecutive tag-18 entries
                        // starting with the one just read. A run of 3 gives arrayLength 3, so the
                        // array grows once for the whole run. Existing peers are copied to the
                        // front and the new ones are appended.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = peers == null ? 0 : peers.length;
                        CounterRecord[] newArray = new CounterRecord[(i + arrayLength)];
                        if (i != 0) {
                            System.arraycopy(peers, 0, newArray, 0, i);
                        }
                        // The loop stops one slot short so the last element is read below without
                        // the extra call on input. The tag after the run is then left for the loop
                        // head. With 2 existing peers and a run of 3, slots 2 and 3 are filled
                        // here and slot 4 after the loop.
                        while (i < newArray.length - 1) {
                            newArray[i] = new CounterRecord();
                            input.readMessage(newArray[i]);
                            input.c();
                            i++;
                        }
                        newArray[i] = new CounterRecord();
                        input.readMessage(newArray[i]);
                        peers = newArray;
                        break;
                    case 26:
                        if (summary == null) {
                            summary = new Counters();
                        }
                        input.readMessage(summary);
                        break;
                    case 32:
                        startTime = input.j();
                        bitField0 |= 1;
                        break;
                    case 40:
                        endTime = input.j();
                        bitField0 |= 2;
                        break;
                    case 48:
                        enabled = input.n();
                        bitField0 |= 4;
                        break;
                    case 56:
                        int arrayLength2 = WireFormatNano.getRepeatedFieldArrayLength(input, 56);
                        int i2 = ids == null ? 0 : ids.length;
                        long[] newArray2 = new long[(i2 + arrayLength2)];
                        if (i2 != 0) {
                            System.arraycopy(ids, 0, newArray2, 0, i2);
                        }
                        while (i2 < newArray2.length - 1) {
                            newArray2[i2] = input.j();
                            input.c();
                            i2++;
                        }
                        newArray2[i2] = input.j();
                        ids = newArray2;
                        break;
                    // Tag 58 is the packed form of field 7 and tag 56 the unpacked one. Both
                    // append to ids, so one message may carry the same field in both forms.
                    case 58:
                        // packed encoding: count the values first, then rewind and read them
                        int limit = input.ah(input.y());
                        int arrayLength3 = 0;
                        int startPos = input.al();
                        while (input.aj() > 0) {
                            input.j();
                            arrayLength3++;
                        }
                        // The counting pass has already consumed the values, so the position must
                        // go back to startPos before the second pass. Without it the array would
                        // be sized right but read from the wrong bytes.
                        input.an(startPos);
                        int i3 = ids == null ? 0 : ids.length;
                        // The array is sized from the counting pass. For example, 2 existing ids
                        // plus 4 packed values gives length 6, and this loop fills slots 2 to 5.
                        long[] newArray3 = new long[(arrayLength3 + i3)];
                        if (i3 != 0) {
                            System.arraycopy(ids, 0, newArray3, 0, i3);
                        }
                        while (i3 < newArray3.length) {
                            newArray3[i3] = input.j();
                            i3++;
                        }
                        ids = newArray3;
                        // This hands back the limit saved on entry to the packed block. It must
                        // come after both passes so that later tags are read against the enclosing
                        // message again.
                        input.ai(limit);
                        break;
                    case 64:
                        durationMs = input.j();
                        bitField0 |= 8;
                        break;
                    case 72:
                        int arrayLength4 = WireFormatNano.getRepeatedFieldArrayLength(input, 72);
                        int i4 = codes == null ? 0 : codes.length;
                        long[] newArray4 = new long[(i4 + arrayLength4)];
                        if (i4 != 0) {
                            System.arraycopy(codes, 0, newArray4, 0, i4);
                        }
                        while (i4 < newArray4.length - 1) {
                            newArray4[i4] = input.j();
                            input.c();
                            i4++;
                        }
                        newArray4[i4] = input.j();
                        codes = newArray4;
                        break;
                    case 74:
                        // packed encoding: count the values first, then rewind and read them
                        int limit2 = input.ah(input.y());
                        int arrayLength5 = 0;
                        int startPos2 = input.al();
                        while (input.aj() > 0) {
                            input.j();
                            arrayLength5++;
                        }
                        input.an(startPos2);
                        int i5 = codes == null ? 0 : codes.length;
                        long[] newArray5 = new long[(arrayLength5 + i5)];
                        if (i5 != 0) {
                            System.arraycopy(codes, 0, newArray5, 0, i5);
                        }
                        while (i5 < newArray5.length) {
                            newArray5[i5] = input.j();
                            i5++;
                        }
                        codes = newArray5;
                        input.ai(limit2);
                        break;
                    case 80:
                        sequenceId = input.j();
                        bitField0 |= 16;
                        break;
                    case 88:
                        active = input.n();
                        bitField0 |= 32;
                        break;
                    default:
                        // Fields this class does not know are skipped. A false return stops
                        // parsing and returns what has been read so far.
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        /**
         * Malformed bytes surface as InvalidProtocolBufferNanoException, and the new instance is
         * not returned.
         */
        public static StatsSnapshot parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new StatsSnapshot(), data);
        }

        public static StatsSnapshot parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new StatsSnapshot().mergeFieldsFrom(input);
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFieldsFrom(input);
        }
    }

    /**
     * Message with baseTime (field 1), repeated items (2), count (3) and interval (4). Presence of
     * the three scalars is kept in bits 1, 2 and 4 of bitField0.
     */
    final class StatsBatch extends MessageNano {
        private static volatile StatsBatch[] emptyArrayCache;
        private long baseTime;
        private int bitField0;
        private long count;
        private long interval;
        public ValueSeries[] items;

        public static StatsBatch[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new StatsBatch[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public long getBaseTime() {
            return baseTime;
        }

        public StatsBatch setBaseTime(long value) {
            baseTime = value;
            bitField0 |= 1;
            return this;
        }

        public boolean hasBaseTime() {
            return (bitField0 & 1) != 0;
        }

        public StatsBatch clearBaseTime() {
            baseTime = 0;
            bitField0 &= -2;
            return this;
        }

        public long getCount() {
            return count;
        }

        public StatsBatch setCount(long value) {
            count = value;
            bitField0 |= 2;
            return this;
        }

        public boolean hasCount() {
            return (bitField0 & 2) != 0;
        }

        public StatsBatch clearCount() {
            count = 0;
            bitField0 &= -3;
            return this;
        }

        public long getInterval() {
            return interval;
        }

        public StatsBatch setInterval(long value) {
            interval = value;
            bitField0 |= 4;
            return this;
        }

        public boolean hasInterval() {
            return (bitField0 & 4) != 0;
        }

        public StatsBatch clearInterval() {
            interval = 0;
            bitField0 &= -5;
            return this;
        }

        public StatsBatch() {
            clear();
        }

        public StatsBatch clear() {
            bitField0 = 0;
            baseTime = 0;
            items = ValueSeries.emptyArray();
            count = 0;
            interval = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0 & 1) != 0) {
                output.az(1, baseTime);
            }
            // Null entries in items are skipped here and in computeSerializedSize, so the two stay
            // in agreement.
            if (items != null && items.length > 0) {
                int i = 0;
                while (i < items.length) {
                    ValueSeries element = items[i];
                    if (element != null) {
                        output.bg(2, element);
                    }
                    i++;
                }
            }
            if ((bitField0 & 2) != 0) {
                output.az(3, count);
            }
            if ((bitField0 & 4) != 0) {
                // interval uses a different write call from the other longs. The size term and the
                // read under tag 32 use matching calls and must change along with it.
                output.ay(4, interval);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0 & 1) != 0) {
                size += CodedOutputByteBufferNano.cj(1, baseTime);
            }
            if (items != null && items.length > 0) {
                int i = 0;
                while (i < items.length) {
                    ValueSeries element = items[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.cq(2, element);
                    }
                    i++;
                }
            }
            if ((bitField0 & 2) != 0) {
                size += CodedOutputByteBufferNano.cj(3, count);
            }
            if ((bitField0 & 4) != 0) {
                return size + CodedOutputByteBufferNano.ci(4, interval);
            }
            return size;
        }

        /**
         * Same merge rules as StatsSnapshot. Scalars overwrite and set their bit, and items are
         * appended, with each run of tag 18 counted up front.
         */
        public StatsBatch mergeFieldsFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.c();
                if (tag != 0) {
                    if (tag == 8) {
                        baseTime = input.j();
                        bitField0 |= 1;
                    } else if (tag == 18) {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = items == null ? 0 : items.length;
                        ValueSeries[] newArray = new ValueSeries[(i + arrayLength)];
                        if (i != 0) {
                            System.arraycopy(items, 0, newArray, 0, i);
                        }
                        // All but the last item are followed by the extra call on input. The last
                        // one is read after the loop so the next tag stays with the loop head.
                        while (i < newArray.length - 1) {
                            newArray[i] = new ValueSeries();
                            input.readMessage(newArray[i]);
                            input.c();
                            i++;
                        }
                        newArray[i] = new ValueSeries();
                        input.readMessage(newArray[i]);
                        items = newArray;
                    } else if (tag == 24) {
                        count = input.j();
                        bitField0 |= 2;
                    } else if (tag == 32) {
                        interval = input.i();
                        bitField0 |= 4;
                    } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    return this;
                }
            }
        }

        public static StatsBatch parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new StatsBatch(), data);
        }

        public static StatsBatch parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new StatsBatch().mergeFieldsFrom(input);
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFieldsFrom(input);
        }
    }

    /**
     * Message holding one optional value (field 1) and a repeated long field values (field 2).
     * values is accepted in both unpacked (tag 16) and packed (tag 18) form.
     */
    final class ValueSeries extends MessageNano {
        private static volatile ValueSeries[] emptyArrayCache;
        private int bitField0;
        private long value;
        public long[] values;

        public static ValueSeries[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new ValueSeries[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public long getValue() {
            return value;
        }

        public ValueSeries setValue(long value2) {
            value = value2;
            bitField0 |= 1;
            return this;
        }

        public boolean hasValue() {
            return (bitField0 & 1) != 0;
        }

        public ValueSeries clearValue() {
            value = 0;
            bitField0 &= -2;
            return this;
        }

        public ValueSeries() {
            clear();
        }

        public ValueSeries clear() {
            bitField0 = 0;
            value = 0;
            values = WireFormatNano.EMPTY_LONG_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0 & 1) != 0) {
                output.az(1, value);
            }
            if (values != null && values.length > 0) {
                int i = 0;
                while (i < values.length) {
                    output.az(2, values[i]);
                    i++;
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0 & 1) != 0) {
                size += CodedOutputByteBufferNano.cj(1, value);
            }
            // With no values the only cost is the optional value field. An empty array adds
            // nothing to the size, and writeTo writes nothing for it.
            if (values == null || values.length <= 0) {
                return size;
            }
            int i = 0;
            int dataSize = 0;
            while (i < values.length) {
                dataSize += CodedOutputByteBufferNano.db(values[i]);
                i++;
            }
            // One tag byte per element, since field 2 is below 16. For example, 5 values add 5
            // bytes on top of their value sizes.
            return size + dataSize + (values.length * 1);
        }

        public ValueSeries mergeFieldsFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.c();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    value = input.j();
                    bitField0 |= 1;
                } else if (tag == 16) {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                    int i = values == null ? 0 : values.length;
                    long[] newArray = new long[(i + arrayLength)];
                    if (i != 0) {
                        System.arraycopy(values, 0, newArray, 0, i);
                    }
                    while (i < newArray.length - 1) {
                        newArray[i] = input.j();
                        input.c();
                        i++;
                    }
                    newArray[i] = input.j();
                    values = newArray;
                } else if (tag == 18) {
                    // packed encoding: count the values first, then rewind and read them
                    int limit = input.ah(input.y());
                    int arrayLength2 = 0;
                    int startPos = input.al();
                    while (input.aj() > 0) {
                        input.j();
                        arrayLength2++;
                    }
                    // The counting pass has consumed the block, so reading must restart at
                    // startPos for the values to land in the array.
                    input.an(startPos);
                    int i2 = values == null ? 0 : values.length;
                    long[] newArray2 = new long[(arrayLength2 + i2)];
                    if (i2 != 0) {
                        System.arraycopy(values, 0, newArray2, 0, i2);
                    }
                    while (i2 < newArray2.length) {
                        newArray2[i2] = input.j();
                        i2++;
                    }
                    values = newArray2;
                    input.ai(limit);
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static ValueSeries parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ValueSeries(), data);
        }

        public static ValueSeries parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ValueSeries().mergeFieldsFrom(input);
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFieldsFrom(input);
        }
    }

    /**
     * Message with four optional long fields, firstSeen, lastSeen, hits and misses, numbered 1 to
     * 4. Each has its own presence bit (1, 2, 4, 8). Only fields whose bit is set are written or
     * counted in the size.
     */
    final class Counters extends MessageNano {
        private static volatile Counters[] emptyArrayCache;
        private int bitField0;
        private long firstSeen;
        private long hits;
        private long lastSeen;
        private long misses;

        public static Counters[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new Counters[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public long getFirstSeen() {
            return firstSeen;
        }

        public Counters setFirstSeen(long value) {
            firstSeen = value;
            bitField0 |= 1;
            return this;
        }

        public boolean hasFirstSeen() {
            return (bitField0 & 1) != 0;
        }

        public Counters clearFirstSeen() {
            firstSeen = 0;
            bitField0 &= -2;
            return this;
        }

        public long getLastSeen() {
            return lastSeen;
        }

        public Counters setLastSeen(long value) {
            lastSeen = value;
            bitField0 |= 2;
            return this;
        }

        public boolean hasLastSeen() {
            return (bitField0 & 2) != 0;
        }

        public Counters clearLastSeen() {
            lastSeen = 0;
            bitField0 &= -3;
            return this;
        }

        public long getHits() {
            return hits;
        }

        public Counters setHits(long value) {
            hits = value;
            bitField0 |= 4;
            return this;
        }

        public boolean hasHits() {
            return (bitField0 & 4) != 0;
        }

        public Counters clearHits() {
            hits = 0;
            bitField0 &= -5;
            return this;
        }

        public long getMisses() {
            return misses;
        }

        public Counters setMisses(long value) {
            misses = value;
            bitField0 |= 8;
            return this;
        }

        public boolean hasMisses() {
            return (bitField0 & 8) != 0;
        }

        public Counters clearMisses() {
            misses = 0;
            bitField0 &= -9;
            return this;
        }

        public Counters() {
            clear();
        }

        public Counters clear() {
            bitField0 = 0;
            firstSeen = 0;
            lastSeen = 0;
            hits = 0;
            misses = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0 & 1) != 0) {
                output.az(1, firstSeen);
            }
            if ((bitField0 & 2) != 0) {
                output.az(2, lastSeen);
            }
            if ((bitField0 & 4) != 0) {
                output.az(3, hits);
            }
            if ((bitField0 & 8) != 0) {
                output.az(4, misses);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0 & 1) != 0) {
                size += CodedOutputByteBufferNano.cj(1, firstSeen);
            }
            if ((bitField0 & 2) != 0) {
                size += CodedOutputByteBufferNano.cj(2, lastSeen);
            }
            if ((bitField0 & 4) != 0) {
                size += CodedOutputByteBufferNano.cj(3, hits);
            }
            if ((bitField0 & 8) != 0) {
                return size + CodedOutputByteBufferNano.cj(4, misses);
            }
            return size;
        }

        /**
         * Each recognised tag overwrites its field and sets its bit. So when a field appears
         * twice, the later value wins and the earlier one is dropped.
         */
        public Counters mergeFieldsFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.c();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    firstSeen = input.j();
                    bitField0 |= 1;
                } else if (tag == 16) {
                    lastSeen = input.j();
                    bitField0 |= 2;
                } else if (tag == 24) {
                    hits = input.j();
                    bitField0 |= 4;
                } else if (tag == 32) {
                    misses = input.j();
                    bitField0 |= 8;
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static Counters parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Counters(), data);
        }

        public static Counters parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Counters().mergeFieldsFrom(input);
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFieldsFrom(input);
        }
    }
}
