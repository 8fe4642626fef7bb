package com.duowan.makefriends.common.protocol.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Nano protobuf messages for the guard game flow. In each class, writeTo, computeSerializedSize
 * and readFrom must agree on field numbers, wire types and presence bits. Changing one without the
 * others corrupts the wire format.
 */
public interface XhGuard {
    /**
     * Every field is optional. Bit n of bitField (1, 2, 4 ... 512) records that field n+1 was set
     * or read, and only fields with their bit set are written.
     */
    final class GuardJoinGameRes extends MessageNano {
        /**
         * Presence mask where field k uses bit 1 << (k - 1), so ten fields occupy bits 1 through
         * 512.
         */
        private int bitField;
        private int id;
        private boolean flag;
        private int count;
        private int index;
        private String name;
        private boolean enabled;
        private String title;
        private String description;
        private int level;
        private int score;

        /**
         * Merging reads fields into this instance without clearing it first. Fields absent from
         * the input keep their current values and presence bits.
         */
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public GuardJoinGameRes() {
            clear();
        }

        /**
         * Resets every value to its default and clears all presence, so the instance can be
         * reused. The constructor also calls it.
         */
        public GuardJoinGameRes clear() {
            bitField = 0;
            id = 0;
            flag = false;
            count = 0;
            index = 0;
            name = "";
            enabled = false;
            title = "";
            description = "";
            level = 0;
            score = 0;
            // -1 marks the serialized size as unknown, so the next size query recomputes it after
            // any change.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Fields are written in ascending field number. A field whose bit is clear is omitted
            // even when its value is non-zero.
            if ((bitField & 1) != 0) {
                output.writeInt32(1, id);
            }
            if ((bitField & 2) != 0) {
                output.writeBool(2, flag);
            }
            if ((bitField & 4) != 0) {
                output.writeInt32(3, count);
            }
            if ((bitField & 8) != 0) {
                output.writeInt32(4, index);
            }
            if ((bitField & 16) != 0) {
                output.writeString(5, name);
            }
            if ((bitField & 32) != 0) {
                output.writeBool(6, enabled);
            }
            if ((bitField & 64) != 0) {
                output.writeString(7, title);
            }
            if ((bitField & 128) != 0) {
                output.writeString(8, description);
            }
            if ((bitField & 256) != 0) {
                output.writeInt32(9, level);
            }
            if ((bitField & 512) != 0) {
                output.writeInt32(10, score);
            }
            // Lets the base class append anything it carries after the known fields.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField & 1) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, id);
            }
            if ((bitField & 2) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, flag);
            }
            if ((bitField & 4) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, count);
            }
            if ((bitField & 8) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, index);
            }
            if ((bitField & 16) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(5, name);
            }
            if ((bitField & 32) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(6, enabled);
            }
            if ((bitField & 64) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(7, title);
            }
            if ((bitField & 128) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(8, description);
            }
            if ((bitField & 256) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(9, level);
            }
            if ((bitField & 512) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(10, score);
            }
            return size;
        }

        /**
         * Each tag is (field number << 3) | wire type. For example, 8 is field 1 as a varint, 42
         * is field 5 length-delimited (5 << 3 | 2 = 42), and 66 is field 8 length-delimited (8 <<
         * 3 | 2 = 66).
         */
        public GuardJoinGameRes readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // A tag of 0 means the input is exhausted, so the message is complete.
                    case 0:
                        return this;
                    case 8:
                        id = input.readInt32();
                        // The bit is set only after the read returns, so a value that fails to
                        // parse leaves presence unchanged.
                        bitField |= 1;
                        break;
                    case 16:
                        flag = input.readBool();
                        bitField |= 2;
                        break;
                    case 24:
                        count = input.readInt32();
                        bitField |= 4;
                        break;
                    case 32:
                        index = input.readInt32();
                        bitField |= 8;
                        break;
                    case 42:
                        name = input.readString();
                        bitField |= 16;
                        break;
                    case 48:
                        enabled = input.readBool();
                        bitField |= 32;
                        break;
                    case 58:
                        title = input.readString();
                        bitField |= 64;
                        break;
                    case 66:
                        description = input.readString();
                        bitField |= 128;
                        break;
                    case 72:
                        level = input.readInt32();
                        bitField |= 256;
                        break;
                    case 80:
                        score = input.readInt32();
                        bitField |= 512;
                        break;
                    default:
                        // Unrecognised fields are skipped so input with extra fields stays
                        // readable. A false result ends parsing of this message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Field 1 (enabled) has no presence bit and is always written. The bitField bits are therefore
     * offset by one: bit 1 is field 2 and bit 32 is field 7.
     */
    final class GuardJoinGameReq extends MessageNano {
        private int bitField;
        public boolean enabled;
        private int seatId;
        private int count;
        private int index;
        private byte[] data;
        private boolean force;
        private long timestamp;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public GuardJoinGameReq() {
            clear();
        }

        public GuardJoinGameReq clear() {
            bitField = 0;
            enabled = false;
            seatId = 0;
            count = 0;
            index = 0;
            data = WireFormatNano.EMPTY_BYTES;
            force = false;
            timestamp = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Written unconditionally, so even false costs two bytes: tag 8 plus one varint byte.
            output.writeBool(1, enabled);
            if ((bitField & 1) != 0) {
                output.writeInt32(2, seatId);
            }
            if ((bitField & 2) != 0) {
                output.writeInt32(3, count);
            }
            if ((bitField & 4) != 0) {
                output.writeInt32(4, index);
            }
            if ((bitField & 8) != 0) {
                output.writeBytes(5, data);
            }
            if ((bitField & 16) != 0) {
                output.writeBool(6, force);
            }
            if ((bitField & 32) != 0) {
                // timestamp is int64 on tag 56 (7 << 3 | 0), so values beyond the int range
                // survive the round trip.
                output.writeInt64(7, timestamp);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeBoolSize(1, enabled);
            if ((bitField & 1) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, seatId);
            }
            if ((bitField & 2) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, count);
            }
            if ((bitField & 4) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, index);
            }
            if ((bitField & 8) != 0) {
                size += CodedOutputByteBufferNano.computeBytesSize(5, data);
            }
            if ((bitField & 16) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(6, force);
            }
            if ((bitField & 32) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(7, timestamp);
            }
            return size;
        }

        public GuardJoinGameReq readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    case 8:
                        // No presence bit is kept here, because enabled is always written.
                        enabled = input.readBool();
                        break;
                    case 16:
                        seatId = input.readInt32();
                        bitField |= 1;
                        break;
                    case 24:
                        count = input.readInt32();
                        bitField |= 2;
                        break;
                    case 32:
                        index = input.readInt32();
                        bitField |= 4;
                        break;
                    case 42:
                        data = input.readBytes();
                        bitField |= 8;
                        break;
                    case 48:
                        force = input.readBool();
                        bitField |= 16;
                        break;
                    case 56:
                        timestamp = input.readInt64();
                        bitField |= 32;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * A single always-written boolean, so even an all-default message encodes to two bytes.
     */
    final class GuardReadyReq extends MessageNano {
        public boolean ready;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public GuardReadyReq() {
            clear();
        }

        public GuardReadyReq clear() {
            ready = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            output.writeBool(1, ready);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            return size + CodedOutputByteBufferNano.computeBoolSize(1, ready);
        }

        public GuardReadyReq readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Only tag 8 (field 1, varint) is known here. Every other tag is skipped.
                if (tag != 8) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    ready = input.readBool();
                }
            }
        }
    }

    /**
     * Declares no fields of its own. Writing and sizing come from the base class, and parsing only
     * skips whatever arrives.
     */
    final class GuardReadyRes extends MessageNano {
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public GuardReadyRes() {
            clear();
        }

        public GuardReadyRes clear() {
            cachedSize = -1;
            return this;
        }

        public GuardReadyRes readFrom(CodedInputByteBufferNano input) throws IOException {
            int tag;
            // Skips every field until the input ends or the library reports that the message has
            // ended.
            do {
                tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
            } while (WireFormatNano.parseUnknownField(input, tag));
            return this;
        }
    }

    /**
     * All four fields are int32 varints on tags 8, 16, 24 and 32, with presence bits 1, 2, 4 and
     * 8.
     */
    final class GuardSpeaker extends MessageNano {
        private int bitField;
        private int seat;
        private int index;
        private int duration;
        private int flag;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public GuardSpeaker() {
            clear();
        }

        public GuardSpeaker clear() {
            bitField = 0;
            seat = 0;
            index = 0;
            duration = 0;
            flag = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField & 1) != 0) {
                output.writeInt32(1, seat);
            }
            if ((bitField & 2) != 0) {
                output.writeInt32(2, index);
            }
            if ((bitField & 4) != 0) {
                output.writeInt32(3, duration);
            }
            if ((bitField & 8) != 0) {
                output.writeInt32(4, flag);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField & 1) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, seat);
            }
            if ((bitField & 2) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, index);
            }
            if ((bitField & 4) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, duration);
            }
            if ((bitField & 8) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, flag);
            }
            return size;
        }

        public GuardSpeaker readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    case 8:
                        seat = input.readInt32();
                        bitField |= 1;
                        break;
                    case 16:
                        index = input.readInt32();
                        bitField |= 2;
                        break;
                    case 24:
                        duration = input.readInt32();
                        bitField |= 4;
                        break;
                    case 32:
                        flag = input.readInt32();
                        bitField |= 8;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    final class GuardPlayerInfo extends MessageNano {
        /**
         * Shared zero-length array returned by emptyArray and created once, on first use.
         */
        private static volatile GuardPlayerInfo[] cache;
        private int bitField;
        private long id;
        private int level;
        private boolean online;
        private int score;
        private boolean vip;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        /**
         * Double-checked lazy initialisation. The volatile field lets readers skip the lock once
         * the array exists. The lock is shared with other nano messages and keeps creation to a
         * single instance.
         */
        public static GuardPlayerInfo[] emptyArray() {
            if (cache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cache == null) {
                        cache = new GuardPlayerInfo[0];
                    }
                }
            }
            return cache;
        }

        public GuardPlayerInfo() {
            clear();
        }

        public GuardPlayerInfo clear() {
            bitField = 0;
            id = 0;
            level = 0;
            online = false;
            score = 0;
            vip = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField & 1) != 0) {
                // id is written as uint64, so a negative long is sent as its unsigned 64-bit
                // pattern (ten varint bytes) and read back as the same long.
                output.writeUInt64(1, id);
            }
            if ((bitField & 2) != 0) {
                output.writeInt32(2, level);
            }
            if ((bitField & 4) != 0) {
                output.writeBool(3, online);
            }
            if ((bitField & 8) != 0) {
                output.writeInt32(4, score);
            }
            if ((bitField & 16) != 0) {
                output.writeBool(5, vip);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField & 1) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, id);
            }
            if ((bitField & 2) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, level);
            }
            if ((bitField & 4) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, online);
            }
            if ((bitField & 8) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, score);
            }
            if ((bitField & 16) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(5, vip);
            }
            return size;
        }

        public GuardPlayerInfo readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Fields 1 to 5 are all varints, on tags 8, 16, 24, 32 and 40.
                if (tag == 8) {
                    id = input.readUInt64();
                    bitField |= 1;
                } else if (tag == 16) {
                    level = input.readInt32();
                    bitField |= 2;
                } else if (tag == 24) {
                    online = input.readBool();
                    bitField |= 4;
                } else if (tag == 32) {
                    score = input.readInt32();
                    bitField |= 8;
                } else if (tag != 40) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    vip = input.readBool();
                    bitField |= 16;
                }
            }
        }
    }

    /**
     * No presence bits are kept. All three fields are always written, zeros included, so each
     * costs at least two bytes.
     */
    final class GuardMakeTeam extends MessageNano {
        public int teamId;
        public int leaderSeat;
        public int size;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public GuardMakeTeam() {
            clear();
        }

        public GuardMakeTeam clear() {
            teamId = 0;
            leaderSeat = 0;
            size = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            output.writeInt32(1, teamId);
            output.writeInt32(2, leaderSeat);
            output.writeInt32(3, size);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // This local size shadows the field, which is why field 3 is read as this.size below.
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeInt32Size(1, teamId);
            size += CodedOutputByteBufferNano.computeInt32Size(2, leaderSeat);
            return size + CodedOutputByteBufferNano.computeInt32Size(3, this.size);
        }

        public GuardMakeTeam readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    teamId = input.readInt32();
                } else if (tag == 16) {
                    leaderSeat = input.readInt32();
                } else if (tag != 24) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    size = input.readInt32();
                }
            }
        }
    }

    /**
     * names is repeated field 3 and has no presence bit. When it is empty or null, nothing is
     * written for it.
     */
    final class GuardStageInfo extends MessageNano {
        private int bitField;
        private int stageIndex;
        private int totalStages;
        public String[] names;
        private int startTime;
        private int endTime;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public GuardStageInfo() {
            clear();
        }

        public GuardStageInfo clear() {
            bitField = 0;
            stageIndex = 0;
            totalStages = 0;
            names = WireFormatNano.EMPTY_STRING_ARRAY;
            startTime = 0;
            endTime = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField & 1) != 0) {
                output.writeInt32(1, stageIndex);
            }
            if ((bitField & 2) != 0) {
                output.writeInt32(2, totalStages);
            }
            // Null entries are skipped, so they are dropped on the wire and never counted in the
            // size.
            if (names != null && names.length > 0) {
                for (String element : names) {
                    if (element != null) {
                        output.writeString(3, element);
                    }
                }
            }
            if ((bitField & 4) != 0) {
                output.writeInt32(4, startTime);
            }
            if ((bitField & 8) != 0) {
                output.writeInt32(5, endTime);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField & 1) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, stageIndex);
            }
            if ((bitField & 2) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, totalStages);
            }
            // Each entry costs its length-prefixed string plus a one-byte tag, because tag 26 fits
            // in a single varint byte; hence 1 * dataCount. For example, names {"ab"} adds 1 tag +
            // 1 length + 2 bytes = 4.
            if (names != null && names.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (String element : names) {
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                size += 1 * dataCount;
            }
            if ((bitField & 4) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, startTime);
            }
            if ((bitField & 8) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, endTime);
            }
            return size;
        }

        public GuardStageInfo readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    stageIndex = input.readInt32();
                    bitField |= 1;
                } else if (tag == 16) {
                    totalStages = input.readInt32();
                    bitField |= 2;
                } else if (tag == 26) {
                    // Counts the consecutive tag-26 entries, starting with the one just read,
                    // without consuming them, so the array can be sized once.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    // New entries are appended after any names already present from an earlier
                    // merge.
                    int i = names == null ? 0 : names.length;
                    String[] newArray = new String[(i + arrayLength)];
                    if (i != 0) {
                        System.arraycopy(names, 0, newArray, 0, i);
                    }
                    // Each string except the last is followed by reading the next tag, which is
                    // known to be 26. The tag after the last string is left for the outer loop to
                    // read.
                    while (i < newArray.length - 1) {
                        newArray[i] = input.readString();
                        input.readTag();
                        i++;
                    }
                    // The count includes the current entry, so newArray always has a slot at index
                    // i.
                    newArray[i] = input.readString();
                    names = newArray;
                } else if (tag == 32) {
                    startTime = input.readInt32();
                    bitField |= 4;
                } else if (tag != 40) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    endTime = input.readInt32();
                    bitField |= 8;
                }
            }
        }
    }
}
