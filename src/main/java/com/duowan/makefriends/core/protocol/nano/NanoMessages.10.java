package com.duowan.makefriends.core.protocol.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Nano protobuf message types. Each mergeFrom switch matches on the raw tag: the field number
 * shifted left by three, with the wire type in the low three bits. For example, 74 = 9 << 3 | 2 is
 * field 9 as a length-delimited (packed) block, and 72 = 9 << 3 | 0 is the same field as a single
 * varint.
 */
public interface NanoMessages {

    /**
     * Message with no fields. Every nonzero tag goes to parseUnknownField and is discarded, so any
     * payload parses but nothing is kept. There is no writeTo override, so it serializes to zero
     * bytes.
     */
    final class EmptyMessage extends MessageNano {
        /**
         * Volatile so that the array stored under the lock is visible to threads that read it
         * outside the lock in the double-checked emptyArray.
         */
        private static volatile EmptyMessage[] instances;

        /**
         * Returns one shared zero-length array, built on first call. With length zero, no caller
         * can change what another caller sees.
         */
        public static EmptyMessage[] emptyArray() {
            if (instances == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (instances == null) {
                        instances = new EmptyMessage[0];
                    }
                }
            }
            return instances;
        }

        public EmptyMessage() {
            clear();
        }

        public EmptyMessage clear() {
            // -1 marks the serialized size as not yet computed, so the next size query recomputes
            // it instead of reusing an old total.
            cachedSize = -1;
            return this;
        }

        @Override
        public EmptyMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.c();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    default: {
                        // parseUnknownField returns false on an end-group tag. Parsing stops there
                        // and returns what was read so far.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static EmptyMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new EmptyMessage(), data);
        }

        public static EmptyMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new EmptyMessage().mergeFrom(input);
        }
    }

    /**
     * Same shape as EmptyMessage: no fields, unknown input skipped, empty output.
     */
    final class EmptyResult extends MessageNano {
        private static volatile EmptyResult[] instances;

        public static EmptyResult[] emptyArray() {
            if (instances == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (instances == null) {
                        instances = new EmptyResult[0];
                    }
                }
            }
            return instances;
        }

        public EmptyResult() {
            clear();
        }

        public EmptyResult clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public EmptyResult mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.c();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static EmptyResult parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new EmptyResult(), data);
        }

        public static EmptyResult parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new EmptyResult().mergeFrom(input);
        }
    }

    /**
     * Field numbers 5 and 7 are not handled; their tags fall to the default branch and are
     * skipped. Only flag (field 4) and value (field 15) track presence; every other scalar has
     * none.
     */
    final class SessionState extends MessageNano {
        private static volatile SessionState[] instances;
        public MessageHeader header;
        public ItemRecord[] items;
        public int count;
        public ExtraInfo extra;
        public DetailInfo detail;
        public int[] ids;
        public int[] codes;
        public SummaryInfo summary;
        public IntValuesWrapper profile;
        public EntryRecord[] entries;
        public ArrayMessage footer;
        private boolean flag;
        private int value;
        /**
         * Bit 1 records that flag was set and bit 2 that value was set. An explicit false or 0 is
         * therefore still written, while an unset one is not.
         */
        private int bitField0;

        public static SessionState[] emptyArray() {
            if (instances == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (instances == null) {
                        instances = new SessionState[0];
                    }
                }
            }
            return instances;
        }

        public boolean getFlag() {
            return flag;
        }

        /**
         * Also sets the presence bit, so setFlag(false) still puts field 4 on the wire. Use
         * clearFlag to omit it.
         */
        public SessionState setFlag(boolean value) {
            this.flag = value;
            bitField0 |= 1;
            return this;
        }

        public boolean hasFlag() {
            return (bitField0 & 1) != 0;
        }

        public SessionState clearFlag() {
            flag = false;
            bitField0 &= ~1;
            return this;
        }

        public int getValue() {
            return value;
        }

        public SessionState setValue(int value) {
            this.value = value;
            bitField0 |= 2;
            return this;
        }

        public boolean hasValue() {
            return (bitField0 & 2) != 0;
        }

        public SessionState clearValue() {
            value = 0;
            bitField0 &= ~2;
            return this;
        }

        public SessionState() {
            reset();
        }

        /**
         * Returns every field to its default and drops both presence bits. Repeated fields get
         * shared empty arrays rather than null, though writeTo and mergeFrom also accept null.
         */
        public SessionState reset() {
            bitField0 = 0;
            header = null;
            items = ItemRecord.emptyArray();
            count = 0;
            flag = false;
            profile = null;
            extra = null;
            ids = WireFormatNano.EMPTY_INT_ARRAY;
            detail = null;
            codes = WireFormatNano.EMPTY_INT_ARRAY;
            summary = null;
            entries = EntryRecord.emptyArray();
            footer = null;
            value = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (header != null) {
                output.bg(1, header);
            }
            if (items != null && items.length > 0) {
                for (int i = 0; i < items.length; i++) {
                    ItemRecord element = items[i];
                    if (element != null) {
                        output.bg(2, element);
                    }
                }
            }
            // count has no presence bit, so it is handed to the output on every write, zero
            // included.
            output.ba(3, count);
            if ((bitField0 & 1) != 0) {
                output.writeBool(4, flag);
            }
            if (profile != null) {
                output.bg(6, profile);
            }
            if (extra != null) {
                output.bg(8, extra);
            }
            if (ids != null && ids.length > 0) {
                for (int i = 0; i < ids.length; i++) {
                    output.ba(9, ids[i]);
                }
            }
            if (detail != null) {
                output.bg(10, detail);
            }
            if (codes != null && codes.length > 0) {
                for (int i = 0; i < codes.length; i++) {
                    output.ba(11, codes[i]);
                }
            }
            if (summary != null) {
                output.bg(12, summary);
            }
            if (entries != null && entries.length > 0) {
                for (int i = 0; i < entries.length; i++) {
                    EntryRecord element = entries[i];
                    if (element != null) {
                        output.bg(13, element);
                    }
                }
            }
            if (footer != null) {
                output.bg(14, footer);
            }
            if ((bitField0 & 2) != 0) {
                output.ba(15, value);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (header != null) {
                size += CodedOutputByteBufferNano.cq(1, header);
            }
            if (items != null && items.length > 0) {
                for (int i = 0; i < items.length; i++) {
                    ItemRecord element = items[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.cq(2, element);
                    }
                }
            }
            size += CodedOutputByteBufferNano.ck(3, count);
            if ((bitField0 & 1) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(4, flag);
            }
            if (profile != null) {
                size += CodedOutputByteBufferNano.cq(6, profile);
            }
            if (extra != null) {
                size += CodedOutputByteBufferNano.cq(8, extra);
            }
            if (ids != null && ids.length > 0) {
                int intSize = 0;
                for (int i = 0; i < ids.length; i++) {
                    intSize += CodedOutputByteBufferNano.dc(ids[i]);
                }
                // Each unpacked element carries its own tag. Tag 72 (field 9, varint) is below 128
                // and takes one byte, hence length * 1. Moving the field to number 16 or above
                // would make the tag two bytes (16 << 3 = 128) and this constant wrong.
                size += intSize + ids.length * 1;
            }
            if (detail != null) {
                size += CodedOutputByteBufferNano.cq(10, detail);
            }
            if (codes != null && codes.length > 0) {
                int intSize = 0;
                for (int i = 0; i < codes.length; i++) {
                    intSize += CodedOutputByteBufferNano.dc(codes[i]);
                }
                // Same reasoning for tag 88 (field 11): one tag byte per element.
                size += intSize + codes.length * 1;
            }
            if (summary != null) {
                size += CodedOutputByteBufferNano.cq(12, summary);
            }
            if (entries != null && entries.length > 0) {
                for (int i = 0; i < entries.length; i++) {
                    EntryRecord element = entries[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.cq(13, element);
                    }
                }
            }
            if (footer != null) {
                size += CodedOutputByteBufferNano.cq(14, footer);
            }
            if ((bitField0 & 2) != 0) {
                size += CodedOutputByteBufferNano.ck(15, value);
            }
            return size;
        }

        @Override
        public SessionState mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.c();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 10: {
                        // Reuses an existing header, so several occurrences of field 1 combine
                        // instead of the last one replacing the others.
                        if (header == null) {
                            header = new MessageHeader();
                        }
                        input.readMessage(header);
                        break;
                    }
                    case 18: {
                        // getRepeatedFieldArrayLength counts the run of consecutive tag-18 entries
                        // starting here and rewinds, so arrayLength is at least 1. For example, 2
                        // existing items plus a run of 3 gives a 5-element array with indices 2 to
                        // 4 newly filled.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = items == null ? 0 : items.length;
                        ItemRecord[] newArray = new ItemRecord[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(items, 0, newArray, 0, i);
                        }
                        // The loop stops one short. Every element but the last is followed by one
                        // more call on input, while the last is not, so the outer loop's own call
                        // comes next.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ItemRecord();
                            input.readMessage(newArray[i]);
                            input.c();
                        }
                        newArray[i] = new ItemRecord();
                        input.readMessage(newArray[i]);
                        items = newArray;
                        break;
                    }
                    case 24: {
                        count = input.k();
                        break;
                    }
                    case 32: {
                        flag = input.n();
                        bitField0 |= 1;
                        break;
                    }
                    case 50: {
                        if (profile == null) {
                            profile = new IntValuesWrapper();
                        }
                        input.readMessage(profile);
                        break;
                    }
                    case 66: {
                        if (extra == null) {
                            extra = new ExtraInfo();
                        }
                        input.readMessage(extra);
                        break;
                    }
                    case 72: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 72);
                        // Both the unpacked tag 72 and the packed tag 74 append to ids. A payload
                        // that mixes the two encodings yields all values in arrival order.
                        int i = ids == null ? 0 : ids.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(ids, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.k();
                            input.c();
                        }
                        newArray[i] = input.k();
                        ids = newArray;
                        break;
                    }
                    case 74: {
                        // packed encoding: count the values first, then read them
                        int length = input.ah(input.y());
                        int start = input.al();
                        // This local count shadows the field count; field 3 is untouched here.
                        int count = 0;
                        while (input.aj() > 0) {
                            input.k();
                            count++;
                        }
                        input.an(start);
                        int i = ids == null ? 0 : ids.length;
                        // Existing ids stay in front and the packed values are appended after
                        // them. An empty packed block leaves the contents unchanged.
                        int[] newArray = new int[i + count];
                        if (i != 0) {
                            System.arraycopy(ids, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.k();
                        }
                        ids = newArray;
                        input.ai(length);
                        break;
                    }
                    case 82: {
                        if (detail == null) {
                            detail = new DetailInfo();
                        }
                        input.readMessage(detail);
                        break;
                    }
                    case 88: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 88);
                        int i = codes == null ? 0 : codes.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(codes, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.k();
                            input.c();
                        }
                        newArray[i] = input.k();
                        codes = newArray;
                        break;
                    }
                    case 90: {
                        // packed encoding: count the values first, then read them
                        int length = input.ah(input.y());
                        int start = input.al();
                        // Shadows the field count as well.
                        int count = 0;
                        while (input.aj() > 0) {
                            input.k();
                            count++;
                        }
                        input.an(start);
                        // Packed and unpacked codes (tags 90 and 88) share this array, appending
                        // in arrival order.
                        int i = codes == null ? 0 : codes.length;
                        int[] newArray = new int[i + count];
                        if (i != 0) {
                            System.arraycopy(codes, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.k();
                        }
                        codes = newArray;
                        input.ai(length);
                        break;
                    }
                    case 98: {
                        if (summary == null) {
                            summary = new SummaryInfo();
                        }
                        input.readMessage(summary);
                        break;
                    }
                    // Same one-short loop as items: only the last entry skips the extra call on
                    // input.
                    case 106: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 106);
                        int i = entries == null ? 0 : entries.length;
                        EntryRecord[] newArray = new EntryRecord[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(entries, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new EntryRecord();
                            input.readMessage(newArray[i]);
                            input.c();
                        }
                        newArray[i] = new EntryRecord();
                        input.readMessage(newArray[i]);
                        entries = newArray;
                        break;
                    }
                    case 114: {
                        if (footer == null) {
                            footer = new ArrayMessage();
                        }
                        input.readMessage(footer);
                        break;
                    }
                    case 120: {
                        value = input.k();
                        bitField0 |= 2;
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static SessionState parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SessionState(), data);
        }

        public static SessionState parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SessionState().mergeFrom(input);
        }
    }

    /**
     * Repeated timestamps in field 1, accepted as tag 8 (one value) or tag 10 (packed block). Also
     * an int count in field 2 (tag 16), whose presence is tracked by bit 1 of bitField0.
     */
    final class TimestampList extends MessageNano {
        private static volatile TimestampList[] instances;
        public long[] timestamps;
        private int count;
        private int bitField0;

        public static TimestampList[] emptyArray() {
            if (instances == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (instances == null) {
                        instances = new TimestampList[0];
                    }
                }
            }
            return instances;
        }

        public int getCount() {
            return count;
        }

        /**
         * Sets the presence bit, so setCount(0) still writes field 2 as an explicit zero.
         */
        public TimestampList setCount(int value) {
            this.count = value;
            bitField0 |= 1;
            return this;
        }

        public boolean hasCount() {
            return (bitField0 & 1) != 0;
        }

        public TimestampList clearCount() {
            count = 0;
            bitField0 &= ~1;
            return this;
        }

        public TimestampList() {
            clear();
        }

        public TimestampList clear() {
            bitField0 = 0;
            timestamps = WireFormatNano.EMPTY_LONG_ARRAY;
            count = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (timestamps != null && timestamps.length > 0) {
                for (int i = 0; i < timestamps.length; i++) {
                    output.az(1, timestamps[i]);
                }
            }
            if ((bitField0 & 1) != 0) {
                output.ba(2, count);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (timestamps != null && timestamps.length > 0) {
                int longSize = 0;
                for (int i = 0; i < timestamps.length; i++) {
                    longSize += CodedOutputByteBufferNano.db(timestamps[i]);
                }
                // Tag 8 (field 1, varint) fits in one byte, so each timestamp adds one tag byte on
                // top of its value size. No length prefix is counted, matching one tagged entry
                // per element.
                size += longSize + timestamps.length * 1;
            }
            if ((bitField0 & 1) != 0) {
                size += CodedOutputByteBufferNano.ck(2, count);
            }
            return size;
        }

        @Override
        public TimestampList mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.c();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 8: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                        int i = timestamps == null ? 0 : timestamps.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(timestamps, 0, newArray, 0, i);
                        }
                        // All but the last element are followed by an extra call on input; the
                        // last is left for the outer loop.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.j();
                            input.c();
                        }
                        newArray[i] = input.j();
                        timestamps = newArray;
                        break;
                    }
                    case 10: {
                        // packed encoding: count the values first, then read them
                        int length = input.ah(input.y());
                        int start = input.al();
                        // This local count shadows the field count, which keeps its value.
                        int count = 0;
                        while (input.aj() > 0) {
                            input.j();
                            count++;
                        }
                        input.an(start);
                        int i = timestamps == null ? 0 : timestamps.length;
                        // Existing timestamps are kept, and packed values are appended after them.
                        long[] newArray = new long[i + count];
                        if (i != 0) {
                            System.arraycopy(timestamps, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.j();
                        }
                        timestamps = newArray;
                        input.ai(length);
                        break;
                    }
                    case 16: {
                        count = input.k();
                        bitField0 |= 1;
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static TimestampList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TimestampList(), data);
        }

        public static TimestampList parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new TimestampList().mergeFrom(input);
        }
    }

    /**
     * Two optional scalars: enabled is field 1 with bit 1, and level is field 2 with bit 2. level
     * is declared first but still uses bit 2.
     */
    final class BoolIntPair extends MessageNano {
        private static volatile BoolIntPair[] instances;
        private int level;
        private boolean enabled;
        private int bitField0;

        public static BoolIntPair[] emptyArray() {
            if (instances == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (instances == null) {
                        instances = new BoolIntPair[0];
                    }
                }
            }
            return instances;
        }

        public boolean getEnabled() {
            return enabled;
        }

        public BoolIntPair setEnabled(boolean value) {
            this.enabled = value;
            bitField0 |= 1;
            return this;
        }

        public boolean hasEnabled() {
            return (bitField0 & 1) != 0;
        }

        public BoolIntPair clearEnabled() {
            enabled = false;
            bitField0 &= ~1;
            return this;
        }

        public int getLevel() {
            return level;
        }

        /**
         * setLevel(0) still sets bit 2, so level is written as an explicit zero.
         */
        public BoolIntPair setLevel(int value) {
            this.level = value;
            bitField0 |= 2;
            return this;
        }

        public boolean hasLevel() {
            return (bitField0 & 2) != 0;
        }

        public BoolIntPair clearLevel() {
            level = 0;
            bitField0 &= ~2;
            return this;
        }

        public BoolIntPair() {
            clear();
        }

        public BoolIntPair clear() {
            bitField0 = 0;
            enabled = false;
            level = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0 & 1) != 0) {
                output.writeBool(1, enabled);
            }
            if ((bitField0 & 2) != 0) {
                output.ba(2, level);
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
                size += CodedOutputByteBufferNano.ck(2, level);
            }
            return size;
        }

        @Override
        public BoolIntPair mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.c();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 8: {
                        enabled = input.n();
                        bitField0 |= 1;
                        break;
                    }
                    case 16: {
                        level = input.k();
                        bitField0 |= 2;
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static BoolIntPair parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BoolIntPair(), data);
        }

        public static BoolIntPair parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new BoolIntPair().mergeFrom(input);
        }
    }

    /**
     * One optional bool in field 1. hasEnabled separates an explicit false from never set, and
     * only a set value is written.
     */
    final class BoolFlag extends MessageNano {
        private static volatile BoolFlag[] instances;
        private boolean enabled;
        private int bitField0;

        public static BoolFlag[] emptyArray() {
            if (instances == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (instances == null) {
                        instances = new BoolFlag[0];
                    }
                }
            }
            return instances;
        }

        public boolean getEnabled() {
            return enabled;
        }

        public BoolFlag setEnabled(boolean value) {
            this.enabled = value;
            bitField0 |= 1;
            return this;
        }

        public boolean hasEnabled() {
            return (bitField0 & 1) != 0;
        }

        public BoolFlag clearEnabled() {
            enabled = false;
            bitField0 &= ~1;
            return this;
        }

        public BoolFlag() {
            clear();
        }

        public BoolFlag clear() {
            bitField0 = 0;
            enabled = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0 & 1) != 0) {
                output.writeBool(1, enabled);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0 & 1) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, enabled);
            }
            return size;
        }

        @Override
        public BoolFlag mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.c();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 8: {
                        enabled = input.n();
                        bitField0 |= 1;
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static BoolFlag parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BoolFlag(), data);
        }

        public static BoolFlag parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new BoolFlag().mergeFrom(input);
        }
    }

    /**
     * Holds a header, sequence number and result code beside one slot for each message type
     * declared here. No constructor assigns anything, so every field starts at null or 0.
     */
    final class ProtocolPacket extends MessageNano {
        private static volatile ProtocolPacket[] instances;
        public int messageType;
        public CommonProto.PacketHeader header;
        public long sequence;
        public int resultCode;
        public QueryRequest queryRequest;
        public QueryResponse queryResponse;
        public BoolFlag boolFlag;
        public BoolIntPair boolIntPair;
        public TimestampList timestampList;
        public ResultRequest resultRequest;
        public EmptyResult emptyResult;
        public MessageRequest messageRequest;
        public EmptyMessage emptyMessage;
    }

}
