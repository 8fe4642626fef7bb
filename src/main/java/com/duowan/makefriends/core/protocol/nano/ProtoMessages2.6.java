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
     * Two fields with no presence tracking. mergeFrom sets only the fields it reads and leaves the
     * other at its current value.
     */
    public final class TimeRange extends MessageNano {
        private static volatile TimeRange[] emptyCache;
        public long startTime;
        public long endTime;

        public static TimeRange[] emptyArray() {
            // Double-checked lazy init. The volatile field lets the unlocked read see a fully
            // built array, and the shared library lock ensures only one instance is ever stored.
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new TimeRange[0];
                    }
                }
            }
            return emptyCache;
        }

        public TimeRange() {
            clear();
        }

        public TimeRange clear() {
            startTime = 0L;
            endTime = 0L;
            // -1 marks the cached size as stale, so the next size query recomputes it after the
            // reset.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // TimeRange keeps no presence bits, so both fields are written even when 0. startTime
            // goes through ay, ci and i while endTime goes through az, cj and j. writeTo,
            // computeSerializedSize and mergeFrom must keep the same pairing for each field, or
            // the computed size will not match the bytes written.
            output.ay(1, this.startTime);
            output.az(2, this.endTime);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.ci(1, this.startTime);
            size += CodedOutputByteBufferNano.cj(2, this.endTime);
            return size;
        }

        @Override
        public TimeRange mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of the input, which ends the merge.
                    case 0:
                        return this;
                    case 8: {
                        this.startTime = input.i();
                        continue;
                    }
                    case 16: {
                        this.endTime = input.j();
                        continue;
                    }
                    default: {
                        // Fields with unknown tags are skipped and not kept. parseUnknownField
                        // returns false on an end-group tag, which closes this message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        continue;
                    }
                }
            }
        }

        public static TimeRange parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            // Starts from a fresh instance. Calling mergeFrom on an existing instance would
            // instead overwrite its scalars and append to its repeated fields.
            return MessageNano.mergeFrom(new TimeRange(), data);
        }

        public static TimeRange parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new TimeRange().mergeFrom(input);
        }
    }

    /**
     * Optional timestamp with a presence bit, plus repeated ids and items. mergeFrom appends to
     * both arrays, and ids may arrive either one tag per value or packed.
     */
    public final class ItemBatch extends MessageNano {
        private static volatile ItemBatch[] emptyCache;
        private int presence;
        private long timestamp;
        public long[] ids;
        public CounterRecord[] items;

        public static ItemBatch[] emptyArray() {
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new ItemBatch[0];
                    }
                }
            }
            return emptyCache;
        }

        public long getTimestamp() {
            return this.timestamp;
        }

        /**
         * Sets bit 1, so even a 0 timestamp counts as present and gets written.
         */
        public ItemBatch setTimestamp(long value) {
            this.timestamp = value;
            this.presence |= 1;
            return this;
        }

        public boolean hasTimestamp() {
            return (this.presence & 1) != 0;
        }

        public ItemBatch clearTimestamp() {
            this.timestamp = 0L;
            // -2 is ~1: it clears bit 0 and keeps every other bit.
            this.presence &= -2;
            return this;
        }

        public ItemBatch() {
            clear();
        }

        public ItemBatch clear() {
            this.presence = 0;
            this.timestamp = 0L;
            // Fields reset to shared empty arrays rather than null, so length can be read without
            // a check. writeTo and computeSerializedSize still test for null in case a caller
            // assigns one.
            this.ids = WireFormatNano.EMPTY_LONG_ARRAY;
            this.items = CounterRecord.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            int i;
            // timestamp is written only when its presence bit is set. A timestamp explicitly set
            // to 0 is still sent; one never set is left out.
            if ((this.presence & 1) != 0) {
                output.az(1, this.timestamp);
            }
            if (this.ids != null && this.ids.length > 0) {
                for (i = 0; i < this.ids.length; i++) {
                    output.az(2, this.ids[i]);
                }
            }
            if (this.items != null && this.items.length > 0) {
                for (i = 0; i < this.items.length; i++) {
                    CounterRecord element = this.items[i];
                    // Null slots are skipped here and in computeSerializedSize, so the two stay in
                    // step. An array filled by mergeFrom has no null slots, because every slot is
                    // assigned.
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((this.presence & 1) != 0) {
                size += CodedOutputByteBufferNano.cj(1, this.timestamp);
            }
            if (this.ids != null && this.ids.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.ids.length; i++) {
                    dataSize += CodedOutputByteBufferNano.db(this.ids[i]);
                }
                size += dataSize;
                // Each id costs one tag byte, because tag 16 (field 2 << 3, wire type 0) fits in a
                // single byte. With 3 ids this adds 3 to the summed value sizes. This must match
                // writeTo, which writes every id with its own tag.
                size += this.ids.length * 1;
            }
            if (this.items != null && this.items.length > 0) {
                for (int i = 0; i < this.items.length; i++) {
                    CounterRecord element = this.items[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            return size;
        }

        @Override
        public ItemBatch mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.timestamp = input.j();
                        this.presence |= 1;
                        continue;
                    }
                    case 16: {
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                        int i = this.ids == null ? 0 : this.ids.length;
                        // New values go after any ids already held, so merging twice concatenates
                        // the lists instead of replacing them.
                        long[] newArray = new long[(i + length)];
                        if (i != 0) {
                            System.arraycopy(this.ids, 0, newArray, 0, i);
                        }
                        // getRepeatedFieldArrayLength counts this tag plus the identical tags
                        // right after it, so length is at least 1. Each pass except the last reads
                        // one value and then consumes the next identical tag. The last value is
                        // read with no tag after it, so the outer readTag sees the following
                        // field. Example: 2 held ids and 3 tags in a row give an array of 5; slots
                        // 2 and 3 are filled in this loop and slot 4 below it.
                        while (i < newArray.length - 1) {
                            newArray[i] = input.j();
                            input.readTag();
                            i++;
                        }
                        newArray[i] = input.j();
                        this.ids = newArray;
                        continue;
                    }
                    // Tag 18 is field 2 with wire type 2: the same ids in packed form. The reader
                    // accepts both forms, although writeTo only emits one tag per element.
                    case 18: {
                        // packed encoding: count the values first, then rewind and read them
                        int limit = input.pushLimit(input.readRawVarint32());
                        int arrayLength = 0;
                        int startPos = input.getPosition();
                        // The count pass walks only the bytes under the pushed limit, so the array
                        // is sized exactly. A zero-length block gives arrayLength 0 and leaves ids
                        // unchanged apart from the copy.
                        while (input.getBytesUntilLimit() > 0) {
                            input.j();
                            arrayLength++;
                        }
                        // Rewinding returns to the first value, so the second pass re-reads what
                        // the count pass skipped. Both passes use the same read call, so the count
                        // and the values line up.
                        input.rewindToPosition(startPos);
                        int i = this.ids == null ? 0 : this.ids.length;
                        long[] newArray = new long[(i + arrayLength)];
                        if (i != 0) {
                            System.arraycopy(this.ids, 0, newArray, 0, i);
                        }
                        while (i < newArray.length) {
                            newArray[i] = input.j();
                            i++;
                        }
                        this.ids = newArray;
                        // popLimit has to come after the reads. It restores the enclosing limit
                        // returned by pushLimit; without it the rest of the message would stay
                        // capped at this block's end.
                        input.popLimit(limit);
                        continue;
                    }
                    case 26: {
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        int i = this.items == null ? 0 : this.items.length;
                        CounterRecord[] newArray = new CounterRecord[(i + length)];
                        if (i != 0) {
                            System.arraycopy(this.items, 0, newArray, 0, i);
                        }
                        // Same tag-count scheme as case 16. The difference is that each slot gets
                        // a fresh CounterRecord, filled by readMessage before the next tag is
                        // consumed.
                        while (i < newArray.length - 1) {
                            newArray[i] = new CounterRecord();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        newArray[i] = new CounterRecord();
                        input.readMessage(newArray[i]);
                        this.items = newArray;
                        continue;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        continue;
                    }
                }
            }
        }

        public static ItemBatch parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ItemBatch(), data);
        }

        public static ItemBatch parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ItemBatch().mergeFrom(input);
        }
    }

    /**
     * Five optional fields tracked in one presence int, plus repeated ids read the same way as in
     * ItemBatch.
     */
    public final class UserInfo2 extends MessageNano {
        private static volatile UserInfo2[] emptyCache;
        private int presence;
        private long id;
        private long createTime;
        private String name;
        private String avatarUrl;
        private boolean online;
        public long[] ids;

        public static UserInfo2[] emptyArray() {
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new UserInfo2[0];
                    }
                }
            }
            return emptyCache;
        }

        public long getId() {
            return this.id;
        }

        public UserInfo2 setId(long value) {
            this.id = value;
            this.presence |= 1;
            return this;
        }

        public boolean hasId() {
            // Presence bits: id 1, name 2, createTime 4, avatarUrl 8, online 16. Each setter sets
            // only its own bit, and each clear method unsets only its own bit.
            return (this.presence & 1) != 0;
        }

        public UserInfo2 clearId() {
            this.id = 0L;
            this.presence &= -2;
            return this;
        }

        public String getName() {
            return this.name;
        }

        public UserInfo2 setName(String value) {
            // A null is refused, so a present name always has a string to write. Use clearName to
            // unset the field.
            if (value == null) {
                throw new NullPointerException();
            }
            this.name = value;
            this.presence |= 2;
            return this;
        }

        public boolean hasName() {
            return (this.presence & 2) != 0;
        }

        public UserInfo2 clearName() {
            this.name = "";
            // -3 is ~2, which drops only the name bit. The value goes back to "" rather than null,
            // so getName returns "" after a clear.
            this.presence &= -3;
            return this;
        }

        public long getCreateTime() {
            return this.createTime;
        }

        public UserInfo2 setCreateTime(long value) {
            this.createTime = value;
            this.presence |= 4;
            return this;
        }

        public boolean hasCreateTime() {
            return (this.presence & 4) != 0;
        }

        public UserInfo2 clearCreateTime() {
            this.createTime = 0L;
            this.presence &= -5;
            return this;
        }

        public String getAvatarUrl() {
            return this.avatarUrl;
        }

        public UserInfo2 setAvatarUrl(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.avatarUrl = value;
            this.presence |= 8;
            return this;
        }

        public boolean hasAvatarUrl() {
            return (this.presence & 8) != 0;
        }

        public UserInfo2 clearAvatarUrl() {
            this.avatarUrl = "";
            this.presence &= -9;
            return this;
        }

        public boolean isOnline() {
            return this.online;
        }

        public UserInfo2 setOnline(boolean value) {
            this.online = value;
            this.presence |= 16;
            return this;
        }

        public boolean hasOnline() {
            return (this.presence & 16) != 0;
        }

        public UserInfo2 clearOnline() {
            this.online = false;
            // -17 is ~16, which drops only the online bit.
            this.presence &= -17;
            return this;
        }

        public UserInfo2() {
            clear();
        }

        public UserInfo2 clear() {
            this.presence = 0;
            this.id = 0L;
            this.ids = WireFormatNano.EMPTY_LONG_ARRAY;
            this.name = "";
            this.createTime = 0L;
            this.avatarUrl = "";
            this.online = false;
            cachedSize = -1;
            return this;
        }

        /**
         * Fields are written in field-number order, 1 to 6, with the repeated ids between id and
         * name. computeSerializedSize tests the same bits, so its total matches these bytes.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            int i;
            if ((this.presence & 1) != 0) {
                output.az(1, this.id);
            }
            if (this.ids != null && this.ids.length > 0) {
                for (i = 0; i < this.ids.length; i++) {
                    output.az(2, this.ids[i]);
                }
            }
            if ((this.presence & 2) != 0) {
                output.writeString(3, this.name);
            }
            if ((this.presence & 4) != 0) {
                output.az(4, this.createTime);
            }
            if ((this.presence & 8) != 0) {
                output.writeString(5, this.avatarUrl);
            }
            if ((this.presence & 16) != 0) {
                output.writeBool(6, this.online);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int i;
            int size = super.computeSerializedSize();
            if ((this.presence & 1) != 0) {
                size += CodedOutputByteBufferNano.cj(1, this.id);
            }
            if (this.ids != null && this.ids.length > 0) {
                int dataSize = 0;
                for (i = 0; i < this.ids.length; i++) {
                    dataSize += CodedOutputByteBufferNano.db(this.ids[i]);
                }
                size += dataSize;
                // One tag byte per id, since tag 16 fits in a single byte; this matches the
                // per-element tags in writeTo.
                size += this.ids.length * 1;
            }
            if ((this.presence & 2) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.name);
            }
            if ((this.presence & 4) != 0) {
                size += CodedOutputByteBufferNano.cj(4, this.createTime);
            }
            if ((this.presence & 8) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.avatarUrl);
            }
            if ((this.presence & 16) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(6, this.online);
            }
            return size;
        }

        @Override
        public UserInfo2 mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                int length;
                int i;
                long[] newArray;
                int arrayLength;
                int limit;
                int startPos;
                switch (tag) {
                    case 0:
                        return this;
                    // Tag = field << 3 | wire type: 8 is field 1 type 0, 26 is field 3 type 2, 48
                    // is field 6 type 0. Each read also sets that field's presence bit, so
                    // re-serializing emits the field again.
                    case 8: {
                        this.id = input.j();
                        this.presence |= 1;
                        continue;
                    }
                    case 16: {
                        length = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                        i = this.ids == null ? 0 : this.ids.length;
                        newArray = new long[(i + length)];
                        if (i != 0) {
                            System.arraycopy(this.ids, 0, newArray, 0, i);
                        }
                        // Same tag-count read as ItemBatch case 16: every value but the last
                        // consumes the following identical tag.
                        while (i < newArray.length - 1) {
                            newArray[i] = input.j();
                            input.readTag();
                            i++;
                        }
                        newArray[i] = input.j();
                        this.ids = newArray;
                        continue;
                    }
                    case 18: {
                        // packed encoding: count the values first, then rewind and read them
                        limit = input.pushLimit(input.readRawVarint32());
                        arrayLength = 0;
                        startPos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.j();
                            arrayLength++;
                        }
                        input.rewindToPosition(startPos);
                        i = this.ids == null ? 0 : this.ids.length;
                        newArray = new long[(i + arrayLength)];
                        if (i != 0) {
                            System.arraycopy(this.ids, 0, newArray, 0, i);
                        }
                        while (i < newArray.length) {
                            newArray[i] = input.j();
                            i++;
                        }
                        this.ids = newArray;
                        // Restores the enclosing limit. It must run after the packed values are
                        // read, as in ItemBatch.
                        input.popLimit(limit);
                        continue;
                    }
                    case 26: {
                        this.name = input.readString();
                        this.presence |= 2;
                        continue;
                    }
                    case 32: {
                        this.createTime = input.j();
                        this.presence |= 4;
                        continue;
                    }
                    case 42: {
                        this.avatarUrl = input.readString();
                        this.presence |= 8;
                        continue;
                    }
                    case 48: {
                        this.online = input.readBool();
                        this.presence |= 16;
                        continue;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        continue;
                    }
                }
            }
        }

        public static UserInfo2 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UserInfo2(), data);
        }

        public static UserInfo2 parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new UserInfo2().mergeFrom(input);
        }
    }

    /**
     * A single optional field. Without a set bit, writeTo emits nothing and computeSerializedSize
     * adds nothing.
     */
    public final class SyncTime extends MessageNano {
        private static volatile SyncTime[] emptyCache;
        private int presence;
        private long timestamp;

        public static SyncTime[] emptyArray() {
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new SyncTime[0];
                    }
                }
            }
            return emptyCache;
        }

        public long getTimestamp() {
            return this.timestamp;
        }

        public SyncTime setTimestamp(long value) {
            this.timestamp = value;
            this.presence |= 1;
            return this;
        }

        public boolean hasTimestamp() {
            return (this.presence & 1) != 0;
        }

        public SyncTime clearTimestamp() {
            this.timestamp = 0L;
            this.presence &= -2;
            return this;
        }

        public SyncTime() {
            clear();
        }

        public SyncTime clear() {
            this.presence = 0;
            this.timestamp = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((this.presence & 1) != 0) {
                output.az(1, this.timestamp);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Starts from the base size and adds the field only when its bit is set, matching
            // writeTo.
            int size = super.computeSerializedSize();
            if ((this.presence & 1) != 0) {
                size += CodedOutputByteBufferNano.cj(1, this.timestamp);
            }
            return size;
        }

        @Override
        public SyncTime mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.timestamp = input.j();
                        this.presence |= 1;
                        continue;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        continue;
                    }
                }
            }
        }

        public static SyncTime parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SyncTime(), data);
        }

        public static SyncTime parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SyncTime().mergeFrom(input);
        }
    }

    public final class SequenceNumber extends MessageNano {
        private static volatile SequenceNumber[] emptyCache;
        private int presence;
        private long sequence;

        public static SequenceNumber[] emptyArray() {
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new SequenceNumber[0];
                    }
                }
            }
            return emptyCache;
        }

        public long getSequence() {
            return this.sequence;
        }

        public SequenceNumber setSequence(long value) {
            this.sequence = value;
            this.presence |= 1;
            return this;
        }

        public boolean hasSequence() {
            return (this.presence & 1) != 0;
        }

        public SequenceNumber clearSequence() {
            this.sequence = 0L;
            this.presence &= -2;
            return this;
        }

        public SequenceNumber() {
            clear();
        }

        public SequenceNumber clear() {
            this.presence = 0;
            this.sequence = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((this.presence & 1) != 0) {
                output.az(1, this.sequence);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((this.presence & 1) != 0) {
                size += CodedOutputByteBufferNano.cj(1, this.sequence);
            }
            return size;
        }

        @Override
        public SequenceNumber mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.sequence = input.j();
                        this.presence |= 1;
                        continue;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        continue;
                    }
                }
            }
        }

        public static SequenceNumber parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SequenceNumber(), data);
        }

        public static SequenceNumber parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SequenceNumber().mergeFrom(input);
        }
    }

    public final class EmptyRequest3 extends MessageNano {
        private static volatile EmptyRequest3[] emptyCache;

        public static EmptyRequest3[] emptyArray() {
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new EmptyRequest3[0];
                    }
                }
            }
            return emptyCache;
        }

        /**
         * There are no fields and no writeTo override, so this message serializes to zero bytes.
         * Parsing only skips whatever fields arrive.
         */
        public EmptyRequest3() {
            clear();
        }

        public EmptyRequest3 clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public EmptyRequest3 mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        continue;
                    }
                }
            }
        }

        public static EmptyRequest3 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new EmptyRequest3(), data);
        }

        public static EmptyRequest3 parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new EmptyRequest3().mergeFrom(input);
        }
    }

    public final class EmptyAck extends MessageNano {
        private static volatile EmptyAck[] empty;

        public static EmptyAck[] emptyArray() {
            if (empty == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (empty == null) {
                        empty = new EmptyAck[0];
                    }
                }
            }
            return empty;
        }

        /**
         * Like EmptyRequest3, this writes nothing, and mergeFrom drops every field it reads.
         */
        public EmptyAck() {
            clear();
        }

        public EmptyAck clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public EmptyAck mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        continue;
                    }
                }
            }
        }

        public static EmptyAck parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new EmptyAck(), data);
        }

        public static EmptyAck parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new EmptyAck().mergeFrom(input);
        }
    }

    /**
     * Member types of an interface are implicitly public and static, so this class is as visible
     * as the ones marked public.
     */
    final class LongValue extends MessageNano {
        private static volatile LongValue[] emptyCache;
        private int presence;
        private long value;

        public static LongValue[] emptyArray() {
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new LongValue[0];
                    }
                }
            }
            return emptyCache;
        }

        public long getValue() {
            return this.value;
        }

        public LongValue setValue(long value) {
            this.value = value;
            this.presence |= 1;
            return this;
        }

        public boolean hasValue() {
            return (this.presence & 1) != 0;
        }

        public LongValue clearValue() {
            this.value = 0L;
            this.presence &= -2;
            return this;
        }

        public LongValue() {
            clear();
        }

        public LongValue clear() {
            this.presence = 0;
            this.value = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((this.presence & 1) != 0) {
                output.az(1, this.value);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((this.presence & 1) != 0) {
                size += CodedOutputByteBufferNano.cj(1, this.value);
            }
            return size;
        }

        @Override
        public LongValue mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.value = input.j();
                        this.presence |= 1;
                        continue;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        continue;
                    }
                }
            }
        }

        public static LongValue parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LongValue(), data);
        }

        public static LongValue parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new LongValue().mergeFrom(input);
        }
    }

    /**
     * Member of the interface, so implicitly public and static like LongValue. It has a single
     * optional field with presence bit 1.
     */
    final class CountValue extends MessageNano {
        private static volatile CountValue[] emptyCache;
        private int presence;
        private long count;

        public static CountValue[] emptyArray() {
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new CountValue[0];
                    }
                }
            }
            return emptyCache;
        }

        public long getCount() {
            return this.count;
        }

        public CountValue setCount(long value) {
            this.count = value;
            this.presence |= 1;
            return this;
        }

        public boolean hasCount() {
            return (this.presence & 1) != 0;
        }

        public CountValue clearCount() {
            this.count = 0L;
            this.presence &= -2;
            return this;
        }

        public CountValue() {
            clear();
        }

        public CountValue clear() {
            this.presence = 0;
            this.count = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((this.presence & 1) != 0) {
                output.az(1, this.count);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((this.presence & 1) != 0) {
                size += CodedOutputByteBufferNano.cj(1, this.count);
            }
            return size;
        }

        @Override
        public CountValue mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.count = input.j();
                        this.presence |= 1;
                        continue;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        continue;
                    }
                }
            }
        }

        public static CountValue parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CountValue(), data);
        }

        public static CountValue parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CountValue().mergeFrom(input);
        }
    }
}
