package com.duowan.makefriends.core.protocol.nano;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.a;
import com.google.protobuf.nano.g;
import com.google.protobuf.nano.k;
import com.google.protobuf.nano.n;

import java.io.IOException;

/**
 * Protobuf nano message types.
 */
public interface ProtoMessages2 {

    /**
     * Nine optional fields, numbered 1 to 9 in declaration order. Fields 1 to 6 are longs and
     * field 8 is a boolean, all read with wire type 0; fields 7 and 9 are strings with wire type
     * 2. Bit i of bitField, counting from 0, marks field i+1 as present, so 0x100 belongs to field
     * 9.
     */
    public static final class ItemMessage extends k {
        /**
         * Shared zero-length array, made on the first call to emptyArray. It is volatile so the
         * unlocked read in emptyArray sees a fully built array.
         */
        private static volatile ItemMessage[] emptyArrayCache;
        /** One bit per field that has been set. */
        private int bitField;
        private long startTime;
        private long endTime;
        private long bytesSent;
        private long bytesReceived;
        private long packetCount;
        private long errorCount;
        private String label;
        private boolean enabled;
        private String description;

        /**
         * Delegates to mergeFrom and hands back the same instance, typed as k.
         */
        @Override
        public k io(a input) throws IOException {
            return mergeFrom(input);
        }

        /**
         * Double-checked lazy init. The outer check skips the lock once the array exists, and the
         * inner check stops two racing threads from each making one. Every caller gets the same
         * array; with length zero it holds nothing that callers could share by mistake.
         */
        public static ItemMessage[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (g.hk) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new ItemMessage[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public long getStartTime() {
            return startTime;
        }

        /**
         * Setting any value, even 0, marks field 1 present, so em writes it. Only clearStartTime
         * or clear drop the bit again.
         */
        public ItemMessage setStartTime(long value) {
            startTime = value;
            bitField |= 0x00000001;
            return this;
        }

        /**
         * Tells an unset field from one set to 0, since getStartTime returns 0 in both cases.
         */
        public boolean hasStartTime() {
            return (bitField & 0x00000001) != 0;
        }

        /**
         * Resets the value and the presence bit together, so em leaves field 1 out.
         */
        public ItemMessage clearStartTime() {
            startTime = 0;
            bitField &= ~0x00000001;
            return this;
        }

        public long getEndTime() {
            return endTime;
        }

        public ItemMessage setEndTime(long value) {
            endTime = value;
            bitField |= 0x00000002;
            return this;
        }

        public boolean hasEndTime() {
            return (bitField & 0x00000002) != 0;
        }

        public ItemMessage clearEndTime() {
            endTime = 0;
            bitField &= ~0x00000002;
            return this;
        }

        public long getBytesSent() {
            return bytesSent;
        }

        public ItemMessage setBytesSent(long value) {
            bytesSent = value;
            bitField |= 0x00000004;
            return this;
        }

        public boolean hasBytesSent() {
            return (bitField & 0x00000004) != 0;
        }

        public ItemMessage clearBytesSent() {
            bytesSent = 0;
            bitField &= ~0x00000004;
            return this;
        }

        public long getBytesReceived() {
            return bytesReceived;
        }

        public ItemMessage setBytesReceived(long value) {
            bytesReceived = value;
            bitField |= 0x00000008;
            return this;
        }

        public boolean hasBytesReceived() {
            return (bitField & 0x00000008) != 0;
        }

        public ItemMessage clearBytesReceived() {
            bytesReceived = 0;
            bitField &= ~0x00000008;
            return this;
        }

        public long getPacketCount() {
            return packetCount;
        }

        public ItemMessage setPacketCount(long value) {
            packetCount = value;
            bitField |= 0x00000010;
            return this;
        }

        public boolean hasPacketCount() {
            return (bitField & 0x00000010) != 0;
        }

        public ItemMessage clearPacketCount() {
            packetCount = 0;
            bitField &= ~0x00000010;
            return this;
        }

        public long getErrorCount() {
            return errorCount;
        }

        /**
         * Example: setErrorCount(0) makes hasErrorCount true, and field 6 is then written with
         * value 0.
         */
        public ItemMessage setErrorCount(long value) {
            errorCount = value;
            bitField |= 0x00000020;
            return this;
        }

        public boolean hasErrorCount() {
            return (bitField & 0x00000020) != 0;
        }

        public ItemMessage clearErrorCount() {
            errorCount = 0;
            bitField &= ~0x00000020;
            return this;
        }

        public String getLabel() {
            return label;
        }

        /**
         * Null is rejected before anything changes, so a failed call leaves label and its bit as
         * they were.
         */
        public ItemMessage setLabel(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            label = value;
            bitField |= 0x00000040;
            return this;
        }

        public boolean hasLabel() {
            return (bitField & 0x00000040) != 0;
        }

        public ItemMessage clearLabel() {
            // Empty string rather than null, so getLabel after a clear still returns a usable
            // String.
            label = "";
            bitField &= ~0x00000040;
            return this;
        }

        public boolean getEnabled() {
            return enabled;
        }

        public ItemMessage setEnabled(boolean value) {
            enabled = value;
            bitField |= 0x00000080;
            return this;
        }

        public boolean hasEnabled() {
            return (bitField & 0x00000080) != 0;
        }

        public ItemMessage clearEnabled() {
            enabled = false;
            bitField &= ~0x00000080;
            return this;
        }

        public String getDescription() {
            return description;
        }

        /**
         * Same rule as setLabel: a null argument throws and leaves description and bit 0x100
         * untouched.
         */
        public ItemMessage setDescription(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            description = value;
            bitField |= 0x00000100;
            return this;
        }

        public boolean hasDescription() {
            return (bitField & 0x00000100) != 0;
        }

        public ItemMessage clearDescription() {
            description = "";
            bitField &= ~0x00000100;
            return this;
        }

        /**
         * Starts in the same state clear produces: defaults everywhere and no presence bits.
         */
        public ItemMessage() {
            clear();
        }

        /**
         * Zeroes bitField along with the values so that no hasX reports a field left over from
         * earlier use. Returns this for chaining.
         */
        public ItemMessage clear() {
            startTime = 0;
            endTime = 0;
            bytesSent = 0;
            bytesReceived = 0;
            packetCount = 0;
            errorCount = 0;
            label = "";
            enabled = false;
            description = "";
            bitField = 0;
            il = -1;
            return this;
        }

        /**
         * Fields go out in ascending field number, each only when its bit is set, so a message
         * with no bits set writes none of its own fields. The base class output comes after them.
         */
        @Override
        public void em(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField & 0x00000001) != 0) {
                output.az(1, this.startTime);
            }
            if ((bitField & 0x00000002) != 0) {
                output.az(2, this.endTime);
            }
            if ((bitField & 0x00000004) != 0) {
                output.az(3, this.bytesSent);
            }
            if ((bitField & 0x00000008) != 0) {
                output.az(4, this.bytesReceived);
            }
            if ((bitField & 0x00000010) != 0) {
                output.az(5, this.packetCount);
            }
            if ((bitField & 0x00000020) != 0) {
                output.az(6, this.errorCount);
            }
            // Field numbers here must agree with the tags in mergeFrom: field 7 with wire type 2
            // is (7 << 3) | 2 = 58.
            if ((bitField & 0x00000040) != 0) {
                output.be(7, this.label);
            }
            if ((bitField & 0x00000080) != 0) {
                output.bd(8, this.enabled);
            }
            if ((bitField & 0x00000100) != 0) {
                output.be(9, this.description);
            }
            super.em(output);
        }

        /**
         * Each branch mirrors one in em with the same bit and field number. A field added or
         * renumbered in one method must change the same way in the other.
         */
        @Override
        protected int el() {
            int size = super.el();
            if ((bitField & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.cj(1, this.startTime);
            }
            if ((bitField & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.cj(2, this.endTime);
            }
            if ((bitField & 0x00000004) != 0) {
                size += CodedOutputByteBufferNano.cj(3, this.bytesSent);
            }
            if ((bitField & 0x00000008) != 0) {
                size += CodedOutputByteBufferNano.cj(4, this.bytesReceived);
            }
            if ((bitField & 0x00000010) != 0) {
                size += CodedOutputByteBufferNano.cj(5, this.packetCount);
            }
            if ((bitField & 0x00000020) != 0) {
                size += CodedOutputByteBufferNano.cj(6, this.errorCount);
            }
            if ((bitField & 0x00000040) != 0) {
                size += CodedOutputByteBufferNano.co(7, this.label);
            }
            if ((bitField & 0x00000080) != 0) {
                size += CodedOutputByteBufferNano.cn(8, this.enabled);
            }
            if ((bitField & 0x00000100) != 0) {
                size += CodedOutputByteBufferNano.co(9, this.description);
            }
            return size;
        }

        /**
         * Reads tags until it gets 0 or until n.js returns false. It does not clear first: fields
         * missing from the input keep their current values and bits, and a field that appears
         * twice keeps the last value read.
         */
        public ItemMessage mergeFrom(a input) throws IOException {
            while (true) {
                int tag = input.c();
                switch (tag) {
                    // Field number 0 is not valid in the wire format, so tag 0 never names a field
                    // and ends the loop.
                    case 0:
                        return this;
                    // A tag is (field number << 3) | wire type: field 1 as a varint is 8, field 6
                    // is 48, and the boolean field 8 is 64.
                    case 8:
                        startTime = input.j();
                        bitField |= 0x00000001;
                        break;
                    case 16:
                        endTime = input.j();
                        bitField |= 0x00000002;
                        break;
                    case 24:
                        bytesSent = input.j();
                        bitField |= 0x00000004;
                        break;
                    case 32:
                        bytesReceived = input.j();
                        bitField |= 0x00000008;
                        break;
                    case 40:
                        packetCount = input.j();
                        bitField |= 0x00000010;
                        break;
                    case 48:
                        errorCount = input.j();
                        bitField |= 0x00000020;
                        break;
                    case 58:
                        label = input.o();
                        bitField |= 0x00000040;
                        break;
                    case 64:
                        enabled = input.n();
                        bitField |= 0x00000080;
                        break;
                    case 74:
                        description = input.o();
                        bitField |= 0x00000100;
                        break;
                    // Any unmatched tag lands here, including a known field number sent with a
                    // different wire type. Field 1 as wire type 2 is tag 10, not 8, so it never
                    // sets startTime.
                    default:
                        if (!n.js(input, tag)) {
                            return this;
                        }
                }
            }
        }

        /**
         * Always parses into a new instance, so no state carries over from an earlier parse.
         */
        public static ItemMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return k.ir(new ItemMessage(), data);
        }

        /**
         * Merging into a fresh instance is the same as a plain parse of input.
         */
        public static ItemMessage parseFrom(a input) throws IOException {
            return new ItemMessage().mergeFrom(input);
        }
    }

    /**
     * Two optional long fields: sequenceNumber is field 1 with bit 0x1 and tag 8, ackNumber is
     * field 2 with bit 0x2 and tag 16. Presence, write and merge rules are the same as in
     * ItemMessage.
     */
    public static final class EntryMessage extends k {
        private static volatile EntryMessage[] emptyArrayCache;
        /** One bit per field that has been set. */
        private int bitField;
        private long sequenceNumber;
        private long ackNumber;

        @Override
        public k io(a input) throws IOException {
            return mergeFrom(input);
        }

        public static EntryMessage[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (g.hk) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new EntryMessage[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public long getSequenceNumber() {
            return sequenceNumber;
        }

        /**
         * Even a value of 0 marks the field present and gets written; hasSequenceNumber is the
         * only way to tell it apart from an unset one.
         */
        public EntryMessage setSequenceNumber(long value) {
            sequenceNumber = value;
            bitField |= 0x00000001;
            return this;
        }

        public boolean hasSequenceNumber() {
            return (bitField & 0x00000001) != 0;
        }

        public EntryMessage clearSequenceNumber() {
            sequenceNumber = 0;
            bitField &= ~0x00000001;
            return this;
        }

        public long getAckNumber() {
            return ackNumber;
        }

        public EntryMessage setAckNumber(long value) {
            ackNumber = value;
            bitField |= 0x00000002;
            return this;
        }

        public boolean hasAckNumber() {
            return (bitField & 0x00000002) != 0;
        }

        public EntryMessage clearAckNumber() {
            ackNumber = 0;
            bitField &= ~0x00000002;
            return this;
        }

        public EntryMessage() {
            clear();
        }

        public EntryMessage clear() {
            sequenceNumber = 0;
            ackNumber = 0;
            bitField = 0;
            il = -1;
            return this;
        }

        /**
         * Writes only the fields whose bit is set. An instance fresh from clear writes no fields
         * of its own.
         */
        @Override
        public void em(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField & 0x00000001) != 0) {
                output.az(1, this.sequenceNumber);
            }
            if ((bitField & 0x00000002) != 0) {
                output.az(2, this.ackNumber);
            }
            super.em(output);
        }

        @Override
        protected int el() {
            int size = super.el();
            if ((bitField & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.cj(1, this.sequenceNumber);
            }
            if ((bitField & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.cj(2, this.ackNumber);
            }
            return size;
        }

        /**
         * Merges rather than replaces: an ackNumber already set survives input that carries only
         * sequenceNumber.
         */
        public EntryMessage mergeFrom(a input) throws IOException {
            while (true) {
                int tag = input.c();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        sequenceNumber = input.j();
                        bitField |= 0x00000001;
                        break;
                    case 16:
                        ackNumber = input.j();
                        bitField |= 0x00000002;
                        break;
                    // Unmatched tags end up here, such as field 2 sent as wire type 2, which is
                    // tag 18 instead of 16.
                    default:
                        if (!n.js(input, tag)) {
                            return this;
                        }
                }
            }
        }

        public static EntryMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return k.ir(new EntryMessage(), data);
        }

        public static EntryMessage parseFrom(a input) throws IOException {
            return new EntryMessage().mergeFrom(input);
        }
    }

    /**
     * Five optional long fields, numbered 1 to 5 in declaration order, with bits 0x1 through 0x10.
     * No relation between them is enforced: durationMs and totalMs are stored as given and are
     * never computed from startMs and endMs.
     */
    public static final class TimingStats extends k {
        private static volatile TimingStats[] emptyArrayCache;
        /** One bit per field that has been set. */
        private int bitField;
        private long startMs;
        private long endMs;
        private long durationMs;
        private long offsetMs;
        private long totalMs;

        @Override
        public k io(a input) throws IOException {
            return mergeFrom(input);
        }

        public static TimingStats[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (g.hk) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new TimingStats[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public long getStartMs() {
            return startMs;
        }

        public TimingStats setStartMs(long value) {
            startMs = value;
            bitField |= 0x00000001;
            return this;
        }

        public boolean hasStartMs() {
            return (bitField & 0x00000001) != 0;
        }

        public TimingStats clearStartMs() {
            startMs = 0;
            bitField &= ~0x00000001;
            return this;
        }

        public long getEndMs() {
            return endMs;
        }

        public TimingStats setEndMs(long value) {
            endMs = value;
            bitField |= 0x00000002;
            return this;
        }

        public boolean hasEndMs() {
            return (bitField & 0x00000002) != 0;
        }

        public TimingStats clearEndMs() {
            endMs = 0;
            bitField &= ~0x00000002;
            return this;
        }

        public long getDurationMs() {
            return durationMs;
        }

        /**
         * Stores the value as given; nothing here checks it against endMs minus startMs.
         */
        public TimingStats setDurationMs(long value) {
            durationMs = value;
            bitField |= 0x00000004;
            return this;
        }

        public boolean hasDurationMs() {
            return (bitField & 0x00000004) != 0;
        }

        public TimingStats clearDurationMs() {
            durationMs = 0;
            bitField &= ~0x00000004;
            return this;
        }

        public long getOffsetMs() {
            return offsetMs;
        }

        public TimingStats setOffsetMs(long value) {
            offsetMs = value;
            bitField |= 0x00000008;
            return this;
        }

        public boolean hasOffsetMs() {
            return (bitField & 0x00000008) != 0;
        }

        public TimingStats clearOffsetMs() {
            offsetMs = 0;
            bitField &= ~0x00000008;
            return this;
        }

        public long getTotalMs() {
            return totalMs;
        }

        public TimingStats setTotalMs(long value) {
            totalMs = value;
            bitField |= 0x00000010;
            return this;
        }

        public boolean hasTotalMs() {
            return (bitField & 0x00000010) != 0;
        }

        public TimingStats clearTotalMs() {
            totalMs = 0;
            bitField &= ~0x00000010;
            return this;
        }

        public TimingStats() {
            clear();
        }

        public TimingStats clear() {
            startMs = 0;
            endMs = 0;
            durationMs = 0;
            offsetMs = 0;
            totalMs = 0;
            bitField = 0;
            il = -1;
            return this;
        }

        /**
         * Writes only fields whose bits are set, in order 1 to 5, before the base class output.
         */
        @Override
        public void em(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField & 0x00000001) != 0) {
                output.az(1, this.startMs);
            }
            if ((bitField & 0x00000002) != 0) {
                output.az(2, this.endMs);
            }
            if ((bitField & 0x00000004) != 0) {
                output.az(3, this.durationMs);
            }
            if ((bitField & 0x00000008) != 0) {
                output.az(4, this.offsetMs);
            }
            if ((bitField & 0x00000010) != 0) {
                output.az(5, this.totalMs);
            }
            super.em(output);
        }

        @Override
        protected int el() {
            int size = super.el();
            if ((bitField & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.cj(1, this.startMs);
            }
            if ((bitField & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.cj(2, this.endMs);
            }
            if ((bitField & 0x00000004) != 0) {
                size += CodedOutputByteBufferNano.cj(3, this.durationMs);
            }
            if ((bitField & 0x00000008) != 0) {
                size += CodedOutputByteBufferNano.cj(4, this.offsetMs);
            }
            if ((bitField & 0x00000010) != 0) {
                size += CodedOutputByteBufferNano.cj(5, this.totalMs);
            }
            return size;
        }

        /**
         * Tags are field << 3 with wire type 0: startMs is 8, and totalMs, field 5, is 40. A
         * repeated field keeps its last value.
         */
        public TimingStats mergeFrom(a input) throws IOException {
            while (true) {
                int tag = input.c();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        startMs = input.j();
                        bitField |= 0x00000001;
                        break;
                    case 16:
                        endMs = input.j();
                        bitField |= 0x00000002;
                        break;
                    case 24:
                        durationMs = input.j();
                        bitField |= 0x00000004;
                        break;
                    case 32:
                        offsetMs = input.j();
                        bitField |= 0x00000008;
                        break;
                    case 40:
                        totalMs = input.j();
                        bitField |= 0x00000010;
                        break;
                    default:
                        if (!n.js(input, tag)) {
                            return this;
                        }
                }
            }
        }

        public static TimingStats parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return k.ir(new TimingStats(), data);
        }

        public static TimingStats parseFrom(a input) throws IOException {
            return new TimingStats().mergeFrom(input);
        }
    }

    /**
     * timestamp is field 1 as a varint, tag 8. message is field 2 as a length-delimited string,
     * tag (2 << 3) | 2 = 18.
     */
    public static final class LogEntry extends k {
        private static volatile LogEntry[] emptyArrayCache;
        /** One bit per field that has been set. */
        private int bitField;
        private long timestamp;
        private String message;

        @Override
        public k io(a input) throws IOException {
            return mergeFrom(input);
        }

        public static LogEntry[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (g.hk) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new LogEntry[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public LogEntry setTimestamp(long value) {
            timestamp = value;
            bitField |= 0x00000001;
            return this;
        }

        public boolean hasTimestamp() {
            return (bitField & 0x00000001) != 0;
        }

        public LogEntry clearTimestamp() {
            timestamp = 0;
            bitField &= ~0x00000001;
            return this;
        }

        public String getMessage() {
            return message;
        }

        /**
         * A null argument throws before message or its bit change. A set empty string still counts
         * as present and is written.
         */
        public LogEntry setMessage(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            message = value;
            bitField |= 0x00000002;
            return this;
        }

        public boolean hasMessage() {
            return (bitField & 0x00000002) != 0;
        }

        /**
         * Falls back to the empty string, matching clear, so getMessage does not return null after
         * this call.
         */
        public LogEntry clearMessage() {
            message = "";
            bitField &= ~0x00000002;
            return this;
        }

        public LogEntry() {
            clear();
        }

        public LogEntry clear() {
            timestamp = 0;
            message = "";
            bitField = 0;
            il = -1;
            return this;
        }

        @Override
        public void em(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField & 0x00000001) != 0) {
                output.az(1, this.timestamp);
            }
            if ((bitField & 0x00000002) != 0) {
                output.be(2, this.message);
            }
            super.em(output);
        }

        @Override
        protected int el() {
            int size = super.el();
            if ((bitField & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.cj(1, this.timestamp);
            }
            if ((bitField & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.co(2, this.message);
            }
            return size;
        }

        public LogEntry mergeFrom(a input) throws IOException {
            while (true) {
                int tag = input.c();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        timestamp = input.j();
                        bitField |= 0x00000001;
                        break;
                    // Tag 18 is field 2 with wire type 2. Field 2 sent as a varint would be tag 16
                    // and would go to the default branch instead.
                    case 18:
                        message = input.o();
                        bitField |= 0x00000002;
                        break;
                    default:
                        if (!n.js(input, tag)) {
                            return this;
                        }
                }
            }
        }

        public static LogEntry parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return k.ir(new LogEntry(), data);
        }

        public static LogEntry parseFrom(a input) throws IOException {
            return new LogEntry().mergeFrom(input);
        }
    }

    /**
     * One optional long, ticks, as field 1 with bit 0x1 and tag 8.
     */
    public static final class TickCounter extends k {
        private static volatile TickCounter[] emptyArrayCache;
        /** One bit per field that has been set. */
        private int bitField;
        private long ticks;

        @Override
        public k io(a input) throws IOException {
            return mergeFrom(input);
        }

        public static TickCounter[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (g.hk) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new TickCounter[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public long getTicks() {
            return ticks;
        }

        /**
         * Marks ticks present even for 0, so the field is written; an unset ticks is left out.
         */
        public TickCounter setTicks(long value) {
            ticks = value;
            bitField |= 0x00000001;
            return this;
        }

        public boolean hasTicks() {
            return (bitField & 0x00000001) != 0;
        }

        public TickCounter clearTicks() {
            ticks = 0;
            bitField &= ~0x00000001;
            return this;
        }

        public TickCounter() {
            clear();
        }

        public TickCounter clear() {
            ticks = 0;
            bitField = 0;
            il = -1;
            return this;
        }

        @Override
        public void em(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField & 0x00000001) != 0) {
                output.az(1, this.ticks);
            }
            super.em(output);
        }

        @Override
        protected int el() {
            int size = super.el();
            if ((bitField & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.cj(1, this.ticks);
            }
            return size;
        }

        /**
         * Merges into the current state; if field 1 appears more than once, the last value read
         * wins.
         */
        public TickCounter mergeFrom(a input) throws IOException {
            while (true) {
                int tag = input.c();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        ticks = input.j();
                        bitField |= 0x00000001;
                        break;
                    default:
                        if (!n.js(input, tag)) {
                            return this;
                        }
                }
            }
        }

        public static TickCounter parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return k.ir(new TickCounter(), data);
        }

        public static TickCounter parseFrom(a input) throws IOException {
            return new TickCounter().mergeFrom(input);
        }
    }

    /**
     * One optional long, id, as field 1 with bit 0x1 and tag 8.
     */
    public static final class ObjectRef extends k {
        private static volatile ObjectRef[] emptyArrayCache;
        /** One bit per field that has been set. */
        private int bitField;
        private long id;

        @Override
        public k io(a input) throws IOException {
            return mergeFrom(input);
        }

        public static ObjectRef[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (g.hk) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new ObjectRef[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public long getId() {
            return id;
        }

        /**
         * setId(0) still marks id present and em writes field 1; hasId is what separates this from
         * an id never set.
         */
        public ObjectRef setId(long value) {
            id = value;
            bitField |= 0x00000001;
            return this;
        }

        public boolean hasId() {
            return (bitField & 0x00000001) != 0;
        }

        public ObjectRef clearId() {
            id = 0;
            bitField &= ~0x00000001;
            return this;
        }

        public ObjectRef() {
            clear();
        }

        public ObjectRef clear() {
            id = 0;
            bitField = 0;
            il = -1;
            return this;
        }

        @Override
        public void em(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField & 0x00000001) != 0) {
                output.az(1, this.id);
            }
            super.em(output);
        }

        @Override
        protected int el() {
            int size = super.el();
            if ((bitField & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.cj(1, this.id);
            }
            return size;
        }

        /**
         * Does not reset id first, so id keeps its old value and bit when the input has no field
         * 1.
         */
        public ObjectRef mergeFrom(a input) throws IOException {
            while (true) {
                int tag = input.c();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        id = input.j();
                        bitField |= 0x00000001;
                        break;
                    default:
                        if (!n.js(input, tag)) {
                            return this;
                        }
                }
            }
        }

        public static ObjectRef parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return k.ir(new ObjectRef(), data);
        }

        public static ObjectRef parseFrom(a input) throws IOException {
            return new ObjectRef().mergeFrom(input);
        }
    }

    /**
     * One optional long, count, as field 1 with bit 0x1 and tag 8.
     */
    public static final class CountHolder extends k {
        private static volatile CountHolder[] emptyArrayCache;
        /** One bit per field that has been set. */
        private int bitField;
        private long count;

        @Override
        public k io(a input) throws IOException {
            return mergeFrom(input);
        }

        public static CountHolder[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (g.hk) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new CountHolder[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public long getCount() {
            return count;
        }

        public CountHolder setCount(long value) {
            count = value;
            bitField |= 0x00000001;
            return this;
        }

        public boolean hasCount() {
            return (bitField & 0x00000001) != 0;
        }

        /**
         * Drops the bit as well as the value, so em writes nothing for count afterwards.
         */
        public CountHolder clearCount() {
            count = 0;
            bitField &= ~0x00000001;
            return this;
        }

        public CountHolder() {
            clear();
        }

        public CountHolder clear() {
            count = 0;
            bitField = 0;
            il = -1;
            return this;
        }

        @Override
        public void em(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField & 0x00000001) != 0) {
                output.az(1, this.count);
            }
            super.em(output);
        }

        @Override
        protected int el() {
            int size = super.el();
            if ((bitField & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.cj(1, this.count);
            }
            return size;
        }

        /**
         * If count appears several times in the input, the last value read wins; if it is absent,
         * the previous value stays.
         */
        public CountHolder mergeFrom(a input) throws IOException {
            while (true) {
                int tag = input.c();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        count = input.j();
                        bitField |= 0x00000001;
                        break;
                    default:
                        if (!n.js(input, tag)) {
                            return this;
                        }
                }
            }
        }

        public static CountHolder parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return k.ir(new CountHolder(), data);
        }

        public static CountHolder parseFrom(a input) throws IOException {
            return new CountHolder().mergeFrom(input);
        }
    }

}
