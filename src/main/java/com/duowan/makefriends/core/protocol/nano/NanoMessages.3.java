package com.duowan.makefriends.core.protocol.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface NanoMessages {

    /**
     * Five optional scalar fields, numbered 1 to 5 on the wire. Bit n-1 of presenceBits records
     * whether field n was set or parsed. Only fields with their bit set are serialized, so a field
     * set to 0 through its setter is still written, while one never set is left out.
     */
    static final class StatusInfo extends MessageNano {
        /**
         * One shared zero-length array, created lazily. The volatile field together with the
         * second null check under the library lock keeps it to a single instance across threads.
         */
        private static volatile StatusInfo[] cachedEmptyArray;
        private int presenceBits;
        private int code;
        private int level;
        private long startTime;
        private long endTime;
        private int count;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFields(input);
        }

        public static StatusInfo[] emptyArray() {
            if (cachedEmptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedEmptyArray == null) {
                        cachedEmptyArray = new StatusInfo[0];
                    }
                }
            }
            return cachedEmptyArray;
        }

        public int getCode() {
            return code;
        }

        public StatusInfo setCode(int code) {
            this.code = code;
            presenceBits |= 1;
            return this;
        }

        public boolean hasCode() {
            return (presenceBits & 1) != 0;
        }

        public StatusInfo clearCode() {
            code = 0;
            // -2 is ~1, every bit except bit 0, so only the code flag is cleared and the other
            // presence flags stay. The same pattern follows with -3, -5, -9 and -17 for bits 1 to
            // 4.
            presenceBits &= -2;
            return this;
        }

        public int getLevel() {
            return level;
        }

        public StatusInfo setLevel(int level) {
            this.level = level;
            presenceBits |= 2;
            return this;
        }

        public boolean hasLevel() {
            return (presenceBits & 2) != 0;
        }

        public StatusInfo clearLevel() {
            level = 0;
            presenceBits &= -3;
            return this;
        }

        public long getStartTime() {
            return startTime;
        }

        public StatusInfo setStartTime(long startTime) {
            this.startTime = startTime;
            presenceBits |= 4;
            return this;
        }

        public boolean hasStartTime() {
            return (presenceBits & 4) != 0;
        }

        public StatusInfo clearStartTime() {
            startTime = 0L;
            presenceBits &= -5;
            return this;
        }

        public long getEndTime() {
            return endTime;
        }

        public StatusInfo setEndTime(long endTime) {
            this.endTime = endTime;
            presenceBits |= 8;
            return this;
        }

        public boolean hasEndTime() {
            return (presenceBits & 8) != 0;
        }

        public StatusInfo clearEndTime() {
            endTime = 0L;
            presenceBits &= -9;
            return this;
        }

        public int getCount() {
            return count;
        }

        public StatusInfo setCount(int count) {
            this.count = count;
            presenceBits |= 16;
            return this;
        }

        public boolean hasCount() {
            return (presenceBits & 16) != 0;
        }

        public StatusInfo clearCount() {
            count = 0;
            presenceBits &= -17;
            return this;
        }

        public StatusInfo() {
            reset();
        }

        public StatusInfo reset() {
            presenceBits = 0;
            code = 0;
            level = 0;
            startTime = 0L;
            endTime = 0L;
            count = 0;
            // -1 marks the cached serialized size as stale, so the next size query recomputes it
            // after the reset.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((presenceBits & 1) != 0) {
                output.ba(1, code);
            }
            if ((presenceBits & 2) != 0) {
                output.ba(2, level);
            }
            if ((presenceBits & 4) != 0) {
                output.ay(3, startTime);
            }
            if ((presenceBits & 8) != 0) {
                output.ay(4, endTime);
            }
            if ((presenceBits & 16) != 0) {
                output.ba(5, count);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Each branch here must match its branch in writeTo, in both field number and presence
            // test. A mismatch would make the reported size disagree with the bytes actually
            // written.
            int size = super.computeSerializedSize();
            if ((presenceBits & 1) != 0) {
                size += CodedOutputByteBufferNano.ck(1, code);
            }
            if ((presenceBits & 2) != 0) {
                size += CodedOutputByteBufferNano.ck(2, level);
            }
            if ((presenceBits & 4) != 0) {
                size += CodedOutputByteBufferNano.ci(3, startTime);
            }
            if ((presenceBits & 8) != 0) {
                size += CodedOutputByteBufferNano.ci(4, endTime);
            }
            if ((presenceBits & 16) != 0) {
                size += CodedOutputByteBufferNano.ck(5, count);
            }
            return size;
        }

        public StatusInfo readFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.c();
                switch (tag) {
                    // A tag of 0 cannot belong to a real field, since field numbers start at 1. It
                    // ends the loop and keeps the fields read so far.
                    case 0:
                        return this;
                    // A tag is field number << 3 | wire type, so 8, 16, 24, 32 and 40 are fields 1
                    // to 5, all varints (type 0). Reading overwrites the current value, so when a
                    // field appears twice the last one wins.
                    case 8:
                        code = input.k();
                        presenceBits |= 1;
                        break;
                    case 16:
                        level = input.k();
                        presenceBits |= 2;
                        break;
                    case 24:
                        startTime = input.i();
                        presenceBits |= 4;
                        break;
                    case 32:
                        endTime = input.i();
                        presenceBits |= 8;
                        break;
                    case 40:
                        count = input.k();
                        presenceBits |= 16;
                        break;
                    // Any other tag is handed to the library to skip, including a known field that
                    // arrives with another wire type, and its data is not kept in this object. A
                    // false result, as for an end-group tag, stops parsing.
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses into a fresh instance. Malformed bytes surface as
         * InvalidProtocolBufferNanoException.
         */
        public static StatusInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new StatusInfo(), data);
        }

        /**
         * Reads from the stream's current position until the loop in readFields stops, into a
         * fresh instance.
         */
        public static StatusInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new StatusInfo().readFields(input);
        }
    }

    /**
     * Fields 1 to 3 use the same presence-bit scheme as StatusInfo: timestamp at bit 0, label at
     * bit 1, enabled at bit 2.
     */
    final class NamedValue extends MessageNano {
        private static volatile NamedValue[] cachedEmptyArray;
        private int presenceBits;
        private long timestamp;
        private String label;
        private boolean enabled;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFields(input);
        }

        public static NamedValue[] emptyArray() {
            if (cachedEmptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedEmptyArray == null) {
                        cachedEmptyArray = new NamedValue[0];
                    }
                }
            }
            return cachedEmptyArray;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public NamedValue setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            presenceBits |= 1;
            return this;
        }

        public boolean hasTimestamp() {
            return (presenceBits & 1) != 0;
        }

        public NamedValue clearTimestamp() {
            timestamp = 0L;
            presenceBits &= -2;
            return this;
        }

        public String getLabel() {
            return label;
        }

        /**
         * Null is refused with a NullPointerException, and reset and clearLabel store an empty
         * string, so neither the setter nor the clearing paths leave label null.
         */
        public NamedValue setLabel(String label) {
            if (label == null) {
                throw new NullPointerException();
            }
            this.label = label;
            presenceBits |= 2;
            return this;
        }

        public boolean hasLabel() {
            return (presenceBits & 2) != 0;
        }

        public NamedValue clearLabel() {
            label = "";
            presenceBits &= -3;
            return this;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public NamedValue setEnabled(boolean enabled) {
            this.enabled = enabled;
            presenceBits |= 4;
            return this;
        }

        public boolean hasEnabled() {
            return (presenceBits & 4) != 0;
        }

        public NamedValue clearEnabled() {
            enabled = false;
            presenceBits &= -5;
            return this;
        }

        public NamedValue() {
            reset();
        }

        public NamedValue reset() {
            presenceBits = 0;
            timestamp = 0L;
            label = "";
            enabled = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((presenceBits & 1) != 0) {
                output.ay(1, timestamp);
            }
            if ((presenceBits & 2) != 0) {
                output.writeString(2, label);
            }
            if ((presenceBits & 4) != 0) {
                output.writeBool(3, enabled);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((presenceBits & 1) != 0) {
                size += CodedOutputByteBufferNano.ci(1, timestamp);
            }
            if ((presenceBits & 2) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(2, label);
            }
            if ((presenceBits & 4) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, enabled);
            }
            return size;
        }

        public NamedValue readFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.c();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        timestamp = input.i();
                        presenceBits |= 1;
                        break;
                    // Tag 18 is field 2 with wire type 2 (2 << 3 | 2), the length-delimited form a
                    // string needs.
                    case 18:
                        label = input.readString();
                        presenceBits |= 2;
                        break;
                    case 24:
                        enabled = input.n();
                        presenceBits |= 4;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static NamedValue parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new NamedValue(), data);
        }

        public static NamedValue parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new NamedValue().readFields(input);
        }
    }

    /**
     * Uses the same presence-bit scheme: kind at bit 0 (field 1), size at bit 1 (field 2),
     * priority at bit 2 (field 3).
     */
    final class CounterInfo extends MessageNano {
        private static volatile CounterInfo[] cachedEmptyArray;
        private int presenceBits;
        private int kind;
        private long size;
        private int priority;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFields(input);
        }

        public static CounterInfo[] emptyArray() {
            if (cachedEmptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedEmptyArray == null) {
                        cachedEmptyArray = new CounterInfo[0];
                    }
                }
            }
            return cachedEmptyArray;
        }

        public int getKind() {
            return kind;
        }

        public CounterInfo setKind(int kind) {
            this.kind = kind;
            presenceBits |= 1;
            return this;
        }

        public boolean hasKind() {
            return (presenceBits & 1) != 0;
        }

        public CounterInfo clearKind() {
            kind = 0;
            presenceBits &= -2;
            return this;
        }

        public long getSize() {
            return size;
        }

        public CounterInfo setSize(long size) {
            this.size = size;
            presenceBits |= 2;
            return this;
        }

        public boolean hasSize() {
            return (presenceBits & 2) != 0;
        }

        public CounterInfo clearSize() {
            size = 0L;
            presenceBits &= -3;
            return this;
        }

        public int getPriority() {
            return priority;
        }

        public CounterInfo setPriority(int priority) {
            this.priority = priority;
            presenceBits |= 4;
            return this;
        }

        public boolean hasPriority() {
            return (presenceBits & 4) != 0;
        }

        public CounterInfo clearPriority() {
            priority = 0;
            presenceBits &= -5;
            return this;
        }

        public CounterInfo() {
            reset();
        }

        public CounterInfo reset() {
            presenceBits = 0;
            kind = 0;
            size = 0L;
            priority = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((presenceBits & 1) != 0) {
                output.ba(1, kind);
            }
            if ((presenceBits & 2) != 0) {
                output.ay(2, size);
            }
            if ((presenceBits & 4) != 0) {
                output.ba(3, priority);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((presenceBits & 1) != 0) {
                size += CodedOutputByteBufferNano.ck(1, kind);
            }
            if ((presenceBits & 2) != 0) {
                // The local variable size shadows the field, so the field has to be reached as
                // this.size here.
                size += CodedOutputByteBufferNano.ci(2, this.size);
            }
            if ((presenceBits & 4) != 0) {
                size += CodedOutputByteBufferNano.ck(3, priority);
            }
            return size;
        }

        public CounterInfo readFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.c();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        kind = input.k();
                        presenceBits |= 1;
                        break;
                    case 16:
                        size = input.i();
                        presenceBits |= 2;
                        break;
                    case 24:
                        priority = input.k();
                        presenceBits |= 4;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static CounterInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CounterInfo(), data);
        }

        public static CounterInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CounterInfo().readFields(input);
        }
    }

    final class RouteList extends MessageNano {
        private static volatile RouteList[] cachedEmptyArray;
        public int[] ruleIds;
        public Item[] routes;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFields(input);
        }

        public static RouteList[] emptyArray() {
            if (cachedEmptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedEmptyArray == null) {
                        cachedEmptyArray = new RouteList[0];
                    }
                }
            }
            return cachedEmptyArray;
        }

        public RouteList() {
            reset();
        }

        /**
         * Shared zero-length arrays are used instead of null, so a fresh message has empty,
         * non-null arrays. readFields replaces them with new copies and never writes into them.
         */
        public RouteList reset() {
            ruleIds = WireFormatNano.EMPTY_INT_ARRAY;
            routes = Item.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            Item element;
            // The array fields are public and may be set to null or hold null elements. Both cases
            // are skipped here and in computeSerializedSize, so the size and the written bytes
            // stay in step. Each ruleId goes out as a separate call with field number 9, matching
            // the one tag per value counted in the size.
            if (ruleIds != null && ruleIds.length > 0) {
                for (int i = 0; i < ruleIds.length; i++) {
                    output.ba(9, ruleIds[i]);
                }
            }
            if (routes != null && routes.length > 0) {
                for (int i = 0; i < routes.length; i++) {
                    element = routes[i];
                    if (element != null) {
                        output.bg(10, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Field 9 with wire type 0 gives tag 72, which is below 128 and so encodes in one
            // byte. That is what makes the per-value tag cost below exactly 1: three values add 3
            // tag bytes on top of their data.
            if (ruleIds != null && ruleIds.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < ruleIds.length; i++) {
                    dataSize += CodedOutputByteBufferNano.dc(ruleIds[i]);
                }
                // One tag byte per repeated value.
                size = size + dataSize + ruleIds.length * 1;
            }
            if (routes != null && routes.length > 0) {
                for (int i = 0; i < routes.length; i++) {
                    Item element = routes[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.cq(10, element);
                    }
                }
            }
            return size;
        }

        public RouteList readFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.c();
                switch (tag) {
                    case 0:
                        return this;
                    case 72:
                        // Tag 72 is field 9 with wire type 0 (9 << 3 | 0), the unpacked form. The
                        // library call counts how many times this tag repeats in a row, so
                        // arrayLength is at least 1 and the final slot written after the loop is
                        // always in bounds.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 72);
                        // New values go after any already present, so repeated merges and a mix of
                        // packed and unpacked runs build up one array. A null array counts as
                        // empty.
                        int i = ruleIds == null ? 0 : ruleIds.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(ruleIds, 0, newArray, 0, i);
                        }
                        // Between elements the loop makes the same call the outer loop uses to
                        // fetch a tag, which steps over each repeated tag 72. The last element is
                        // read after the loop so that the tag following the run is left for the
                        // outer switch.
                        while (i < newArray.length - 1) {
                            newArray[i] = input.k();
                            input.c();
                            i++;
                        }
                        newArray[i] = input.k();
                        ruleIds = newArray;
                        break;
                    // Tag 74 is field 9 with wire type 2 (9 << 3 | 2).
                    case 74:
                        // Packed form of field 9: count the values first, then rewind and read them.
                        int length = input.ah(input.y());
                        int arrayLength2 = input.al();
                        int count = 0;
                        while (input.aj() > 0) {
                            input.k();
                            count++;
                        }
                        input.an(arrayLength2);
                        // The same append rule holds as in the unpacked case: earlier values keep
                        // their positions and the counted ones follow them.
                        int i2 = ruleIds == null ? 0 : ruleIds.length;
                        int[] newArray2 = new int[i2 + count];
                        if (i2 != 0) {
                            System.arraycopy(ruleIds, 0, newArray2, 0, i2);
                        }
                        while (i2 < newArray2.length) {
                            newArray2[i2] = input.k();
                            i2++;
                        }
                        ruleIds = newArray2;
                        input.ai(length);
                        break;
                    // Tag 82 is field 10 with wire type 2 (10 << 3 | 2), each element a
                    // length-delimited Item. This uses the same counting and appending as tag 72,
                    // with a fresh Item in every new slot.
                    case 82:
                        int arrayLength3 = WireFormatNano.getRepeatedFieldArrayLength(input, 82);
                        int i3 = routes == null ? 0 : routes.length;
                        Item[] newArray3 = new Item[i3 + arrayLength3];
                        if (i3 != 0) {
                            System.arraycopy(routes, 0, newArray3, 0, i3);
                        }
                        while (i3 < newArray3.length - 1) {
                            newArray3[i3] = new Item();
                            input.readMessage(newArray3[i3]);
                            input.c();
                            i3++;
                        }
                        newArray3[i3] = new Item();
                        input.readMessage(newArray3[i3]);
                        routes = newArray3;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static RouteList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RouteList(), data);
        }

        public static RouteList parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new RouteList().readFields(input);
        }
    }

    /**
     * Declares no fields, so every tag read is skipped. Because writeTo and computeSerializedSize
     * are not overridden, only what MessageNano itself produces is written.
     */
    final class EmptyMessage2 extends MessageNano {
        private static volatile EmptyMessage2[] cachedEmptyArray;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFields(input);
        }

        public static EmptyMessage2[] emptyArray() {
            if (cachedEmptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedEmptyArray == null) {
                        cachedEmptyArray = new EmptyMessage2[0];
                    }
                }
            }
            return cachedEmptyArray;
        }

        public EmptyMessage2() {
            clear();
        }

        /**
         * Named clear rather than reset, unlike the other messages here. It only marks the cached
         * size as stale.
         */
        public EmptyMessage2 clear() {
            cachedSize = -1;
            return this;
        }

        public EmptyMessage2 readFields(CodedInputByteBufferNano input) throws IOException {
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

        public static EmptyMessage2 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new EmptyMessage2(), data);
        }

        public static EmptyMessage2 parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new EmptyMessage2().readFields(input);
        }
    }
}
