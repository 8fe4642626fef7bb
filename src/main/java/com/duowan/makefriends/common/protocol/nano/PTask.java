/*
 * Defines protobuf-nano wire messages that carry task records (names, progress counters, times)
 * and exchange them in list, report and get request/response pairs, all nested in the PTask
 * interface along with two sets of int constants. KxdTaskProto is the outer envelope: it holds an
 * int msgType, an optional header and one optional slot for each request and response message, and
 * those in turn hold KxdTaskInfo entries or a KxdTaskFinish record. The messages share one cycle:
 * the constructor calls clear, mergeFrom reads tags until the input reports tag 0, and
 * computeSerializedSize must count exactly the bytes writeTo emits. Most scalar fields record
 * whether they were read or set in a presenceBits int, and writeTo emits only fields whose bit is
 * on.
 */
package com.duowan.makefriends.common.protocol.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

/**
 * Holds no members of its own beyond the nested types, so callers refer to PTask.KxdTaskProto,
 * PTask.KxdTaskInfo and so on; nested classes and interfaces declared in an interface are
 * implicitly static and public.
 */
public interface PTask {

    /**
     * One task record with eleven optional scalar fields, numbered 1 to 11 on the wire. Its fields
     * are private and it has getters but no setters, so within this class values and presence bits
     * change only through clear and mergeFrom; a record built with new and written straight out
     * produces zero bytes.
     */
    public static final class KxdTaskInfo extends
            MessageNano {

        /**
         * Shared zero-length array handed out by emptyArray; volatile so that a thread that sees
         * it non-null also sees the fully constructed array, which the double-checked locking
         * below relies on.
         */
        private static volatile KxdTaskInfo[] _emptyArray;

        /**
         * Returns the same zero-length array on every call after the first, so PTaskListRes.clear
         * does not allocate a new array each time. A zero-length array has no slots, so sharing it
         * between message instances cannot carry entries from one to another.
         */
        public static KxdTaskInfo[] emptyArray() {
            // Fast path without the lock: after the first initialisation every call returns here
            // without synchronising.
            if (_emptyArray == null) {
                // Synchronises on the library's shared lazy-initialisation lock object rather than
                // on this class, so only one thread creates the array.
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    // Checked again inside the lock because another thread may have created the
                    // array between the first check and acquiring the lock; without it two
                    // different arrays could be published.
                    if (_emptyArray == null) {
                        _emptyArray = new KxdTaskInfo[0];
                    }
                }
            }
            return _emptyArray;
        }
        /**
         * Bit n (from 1 << n) is set when field number n + 1 was read by mergeFrom: bit 0 for name
         * up to bit 10 for updateTime. writeTo and computeSerializedSize test the same bits, so a
         * field reset by clear but never read is neither counted nor written.
         */
        private int presenceBits;
        private String name;
        private String description;
        private int status;
        private int type;
        /**
         * Held as long and encoded as int64 varints, so values up to 2^63 - 1 round-trip; a
         * negative value costs 10 varint bytes on the wire.
         */
        private long beginTime;
        private long endTime;
        /**
         * No relation between progress and maxProgress is checked here; mergeFrom stores whatever
         * int32 values arrive, including progress above maxProgress or negative values.
         */
        private int progress;
        private int maxProgress;
        /**
         * Encoded as a varint 0 or 1 with tag 72; readBool treats any non-zero varint as true.
         */
        private boolean repeatable;
        private long createTime;
        private long updateTime;

        /**
         * Calls clear so every field starts at its default and presenceBits is 0, the same state a
         * reused instance reaches through clear.
         */
        public KxdTaskInfo() {
            clear();
        }

        /**
         * Returns the stored value whether or not the field was present; there is no has-method,
         * so an absent name and one read from the wire as empty look the same to callers, and only
         * presenceBits distinguishes them internally.
         */
        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        /**
         * Returns 0 when the field was never read; the class does not check the value against
         * ETaskStatus.
         */
        public int getStatus() {
            return status;
        }

        /**
         * Returns 0 when the field was never read; mergeFrom stores any int32, not only the values
         * listed in ETaskType.
         */
        public int getType() {
            return type;
        }

        public long getBeginTime() {
            return beginTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public int getProgress() {
            return progress;
        }

        public int getMaxProgress() {
            return maxProgress;
        }

        public boolean isRepeatable() {
            return repeatable;
        }

        public long getCreateTime() {
            return createTime;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        /**
         * Resets every field to its default and clears all presence bits so nothing is written
         * until mergeFrom reads fields again; returns this so it can be chained after
         * construction.
         */
        public KxdTaskInfo clear() {
            // Must be reset together with the values: leaving a bit on would make writeTo emit a
            // default value for a field that was cleared.
            presenceBits = 0;
            name = "";
            description = "";
            status = 0;
            type = 0;
            beginTime = 0L;
            endTime = 0L;
            progress = 0;
            maxProgress = 0;
            repeatable = false;
            createTime = 0L;
            updateTime = 0L;
            // Sets the library's cached size to -1, marking it unknown so the next size query
            // calls computeSerializedSize instead of returning a size from before the reset.
            cachedSize = -1;
            return this;
        }

        /**
         * Emits present fields in ascending field-number order, 1 to 11, each as a tag followed by
         * its value. The set of fields written here must match the set counted in
         * computeSerializedSize, because the library uses that size to frame this message when it
         * is nested as a length-delimited field.
         */
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Skips the field unless bit 0 is set, so a record parsed from input without field 1
            // is re-serialized without it rather than with an empty string.
            if ((presenceBits & (1 << 0)) != 0) {
                // Writes tag 10 (field 1, wire type 2), the UTF-8 byte length as a varint, then
                // the bytes; for a 3-byte ASCII name that is 1 + 1 + 3 = 5 bytes.
                output.writeString(1, name);
            }
            if ((presenceBits & (1 << 1)) != 0) {
                output.writeString(2, description);
            }
            if ((presenceBits & (1 << 2)) != 0) {
                // int32 values are written as varints with sign extension, so status = -1 takes 10
                // value bytes plus 1 tag byte, while status = 2 takes 2 bytes in total.
                output.writeInt32(3, status);
            }
            if ((presenceBits & (1 << 3)) != 0) {
                output.writeInt32(4, type);
            }
            if ((presenceBits & (1 << 4)) != 0) {
                output.writeInt64(5, beginTime);
            }
            if ((presenceBits & (1 << 5)) != 0) {
                output.writeInt64(6, endTime);
            }
            if ((presenceBits & (1 << 6)) != 0) {
                output.writeInt32(7, progress);
            }
            if ((presenceBits & (1 << 7)) != 0) {
                output.writeInt32(8, maxProgress);
            }
            if ((presenceBits & (1 << 8)) != 0) {
                // A bool always costs 2 bytes here: tag 72 and a single 0 or 1 byte.
                output.writeBool(9, repeatable);
            }
            if ((presenceBits & (1 << 9)) != 0) {
                output.writeInt64(10, createTime);
            }
            if ((presenceBits & (1 << 10)) != 0) {
                output.writeInt64(11, updateTime);
            }
            // Called last so whatever the base class writes follows the known fields.
            super.writeTo(output);
        }

        /**
         * Returns the exact byte count writeTo produces, using the same presence tests. Starts
         * from the base class count, which is 0 in the library's MessageNano. For a record that
         * read only name = "abc" and progress = 300 the total is 5 + 3 = 8 bytes.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((presenceBits & (1 << 0)) != 0) {
                // Counts tag, length varint and UTF-8 bytes; a multi-byte character adds more than
                // one to the length, so the character count of name is not the byte count.
                size += CodedOutputByteBufferNano.computeStringSize(1, name);
            }
            if ((presenceBits & (1 << 1)) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(2, description);
            }
            if ((presenceBits & (1 << 2)) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, status);
            }
            if ((presenceBits & (1 << 3)) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, type);
            }
            if ((presenceBits & (1 << 4)) != 0) {
                // Tag byte plus varint bytes: beginTime = 300 needs 9 bits, which is 2 varint
                // bytes, so 3 bytes in total; a negative value needs 10 varint bytes, so 11 in
                // total.
                size += CodedOutputByteBufferNano.computeInt64Size(5, beginTime);
            }
            if ((presenceBits & (1 << 5)) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(6, endTime);
            }
            if ((presenceBits & (1 << 6)) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, progress);
            }
            if ((presenceBits & (1 << 7)) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, maxProgress);
            }
            if ((presenceBits & (1 << 8)) != 0) {
                // Always 2 bytes when the bit is set, matching the writeBool call in writeTo.
                size += CodedOutputByteBufferNano.computeBoolSize(9, repeatable);
            }
            if ((presenceBits & (1 << 9)) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(10, createTime);
            }
            if ((presenceBits & (1 << 10)) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(11, updateTime);
            }
            return size;
        }

        /**
         * Reads fields from the input and merges them into this instance without calling clear
         * first, so fields absent from the input keep their earlier values and presence bits. A
         * field repeated in the input leaves the last value read. Returns this when the input is
         * exhausted or an end-group tag stops the parse.
         */
        @Override
        public KxdTaskInfo mergeFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                // A tag is (field number << 3) | wire type; readTag returns 0 when no bytes are
                // left in the current input or in the length limit set by readMessage for a nested
                // message.
                int tag = input.readTag();
                switch (tag) {
                    // Tag 0 ends the loop; this is how a nested KxdTaskInfo read by PTaskListRes
                    // returns once its length-delimited bytes are consumed.
                    case 0:
                        return this;
                    // Although placed before the numbered cases, default runs only for tags that
                    // match no case label. parseUnknownField skips the field and returns true, so
                    // the loop continues; it returns false for an end-group tag, which ends this
                    // message. For example field 1 sent as a varint arrives as tag 8, not 10, so
                    // it is skipped and name is left unchanged.
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 10 = (1 << 3) | 2: field 1 as a length-delimited string. Setting the bit
                    // after reading means a failed read throws before the field is marked present.
                    case 10: {
                        name = input.readString();
                        presenceBits |= (1 << 0);
                        break;
                    }
                    case 18: {
                        description = input.readString();
                        presenceBits |= (1 << 1);
                        break;
                    }
                    // Tag 24 = (3 << 3) | 0: field 3 as a varint.
                    case 24: {
                        status = input.readInt32();
                        presenceBits |= (1 << 2);
                        break;
                    }
                    case 32: {
                        type = input.readInt32();
                        presenceBits |= (1 << 3);
                        break;
                    }
                    // Tag 40 = (5 << 3) | 0: field 5 as a varint read into a long.
                    case 40: {
                        beginTime = input.readInt64();
                        presenceBits |= (1 << 4);
                        break;
                    }
                    case 48: {
                        endTime = input.readInt64();
                        presenceBits |= (1 << 5);
                        break;
                    }
                    case 56: {
                        progress = input.readInt32();
                        presenceBits |= (1 << 6);
                        break;
                    }
                    case 64: {
                        maxProgress = input.readInt32();
                        presenceBits |= (1 << 7);
                        break;
                    }
                    // Tag 72 = (9 << 3) | 0: field 9 as a varint read as a bool.
                    case 72: {
                        repeatable = input.readBool();
                        presenceBits |= (1 << 8);
                        break;
                    }
                    case 80: {
                        createTime = input.readInt64();
                        presenceBits |= (1 << 9);
                        break;
                    }
                    // Tag 88 = (11 << 3) | 0, the highest field number handled; it sets bit 10,
                    // the top bit used in presenceBits.
                    case 88: {
                        updateTime = input.readInt64();
                        presenceBits |= (1 << 10);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Result record with eight optional fields numbered 1 to 8. As in KxdTaskInfo, fields are
     * private with getters only, so values and presence bits change only through clear and
     * mergeFrom, and a new instance serializes to zero bytes.
     */
    public static final class KxdTaskFinish extends
            MessageNano {

        /**
         * Bit n marks field number n + 1 as read: bit 0 for taskName up to bit 7 for updateTime.
         */
        private int presenceBits;
        private String taskName;
        private int rewardCount;
        private long finishTime;
        private int state;
        private int rank;
        private long startTime;
        private long endTime;
        private long updateTime;

        /**
         * Starts from the cleared state, with no fields present.
         */
        public KxdTaskFinish() {
            clear();
        }

        /**
         * Returns the stored name whether or not field 1 arrived; absence is only visible through
         * presenceBits, which has no getter.
         */
        public String getTaskName() {
            return taskName;
        }

        /**
         * rewardCount is an int32 on the wire, so a negative count is read and stored as is and
         * would take 11 bytes to write again.
         */
        public int getRewardCount() {
            return rewardCount;
        }

        public long getFinishTime() {
            return finishTime;
        }

        /**
         * Returns 0 when field 4 was never read; no set of allowed values is checked here.
         */
        public int getState() {
            return state;
        }

        public int getRank() {
            return rank;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        /**
         * Resets all eight values and the presence bits together, then marks the cached size
         * unknown; returns this for chaining.
         */
        public KxdTaskFinish clear() {
            presenceBits = 0;
            taskName = "";
            rewardCount = 0;
            finishTime = 0L;
            state = 0;
            rank = 0;
            startTime = 0L;
            endTime = 0L;
            updateTime = 0L;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes present fields in field-number order 1 to 8 and then calls the base class; the
         * fields written must be exactly those counted in computeSerializedSize below.
         */
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if ((presenceBits & (1 << 0)) != 0) {
                // Tag 10 followed by the UTF-8 length and bytes of taskName.
                output.writeString(1, taskName);
            }
            if ((presenceBits & (1 << 1)) != 0) {
                // Field 2 uses tag 16 = (2 << 3) | 0; a count of 5 costs 2 bytes.
                output.writeInt32(2, rewardCount);
            }
            if ((presenceBits & (1 << 2)) != 0) {
                output.writeInt64(3, finishTime);
            }
            if ((presenceBits & (1 << 3)) != 0) {
                output.writeInt32(4, state);
            }
            if ((presenceBits & (1 << 4)) != 0) {
                output.writeInt32(5, rank);
            }
            if ((presenceBits & (1 << 5)) != 0) {
                output.writeInt64(6, startTime);
            }
            if ((presenceBits & (1 << 6)) != 0) {
                output.writeInt64(7, endTime);
            }
            if ((presenceBits & (1 << 7)) != 0) {
                output.writeInt64(8, updateTime);
            }
            super.writeTo(output);
        }

        /**
         * Same presence tests as writeTo; for a record that read only taskName = "ab" and rank = 1
         * the total is (1 + 1 + 2) + (1 + 1) = 6 bytes.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((presenceBits & (1 << 0)) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(1, taskName);
            }
            if ((presenceBits & (1 << 1)) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, rewardCount);
            }
            if ((presenceBits & (1 << 2)) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, finishTime);
            }
            if ((presenceBits & (1 << 3)) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, state);
            }
            if ((presenceBits & (1 << 4)) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, rank);
            }
            if ((presenceBits & (1 << 5)) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(6, startTime);
            }
            if ((presenceBits & (1 << 6)) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(7, endTime);
            }
            if ((presenceBits & (1 << 7)) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(8, updateTime);
            }
            return size;
        }

        @Override
        public KxdTaskFinish mergeFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                // Returns 0 at the end of the input or at the end of the nested length when this
                // record is read through PTaskReportRes.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Matches only tags with no case label; unknown fields are skipped, and an
                    // end-group tag makes parseUnknownField return false, which ends the parse.
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 10 = (1 << 3) | 2, a length-delimited string for field 1.
                    case 10: {
                        taskName = input.readString();
                        presenceBits |= (1 << 0);
                        break;
                    }
                    // Tag 16 = (2 << 3) | 0; the other fields follow the same pattern up to tag 64
                    // = (8 << 3) | 0 for updateTime.
                    case 16: {
                        rewardCount = input.readInt32();
                        presenceBits |= (1 << 1);
                        break;
                    }
                    case 24: {
                        finishTime = input.readInt64();
                        presenceBits |= (1 << 2);
                        break;
                    }
                    case 32: {
                        state = input.readInt32();
                        presenceBits |= (1 << 3);
                        break;
                    }
                    case 40: {
                        rank = input.readInt32();
                        presenceBits |= (1 << 4);
                        break;
                    }
                    case 48: {
                        startTime = input.readInt64();
                        presenceBits |= (1 << 5);
                        break;
                    }
                    case 56: {
                        endTime = input.readInt64();
                        presenceBits |= (1 << 6);
                        break;
                    }
                    // Tag 64 sets bit 7, the highest bit this record uses.
                    case 64: {
                        updateTime = input.readInt64();
                        presenceBits |= (1 << 7);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Request with no fields. It does not override writeTo or computeSerializedSize, so it relies
     * on the base class, which writes nothing and counts 0 bytes; nested in KxdTaskProto it still
     * costs a tag and a zero length byte.
     */
    public static final class PTaskListReq extends
            MessageNano {

        public PTaskListReq() {
            clear();
        }

        /**
         * Nothing to reset except the cached size.
         */
        public PTaskListReq clear() {
            cachedSize = -1;
            return this;
        }

        /**
         * Every tag reaches default, so the loop skips each field until tag 0 or an end-group tag;
         * no data from the input is stored.
         */
        @Override
        public PTaskListReq mergeFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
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
    }

    /**
     * Response holding a list of KxdTaskInfo entries as repeated field 1. The array is public, so
     * callers may replace it or leave null slots; writeTo and computeSerializedSize both tolerate
     * a null array and null elements.
     */
    public static final class PTaskListRes extends
            MessageNano {

        /**
         * Starts as the shared empty array after clear; mergeFrom replaces it with a larger copy
         * each time a run of entries is read, so the array object is never grown in place.
         */
        public KxdTaskInfo[] tasks;

        public PTaskListRes() {
            clear();
        }

        /**
         * Uses the shared empty array rather than null, so callers can read tasks.length after
         * construction without a null check.
         */
        public PTaskListRes clear() {
            tasks = KxdTaskInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        /**
         * Writes each non-null entry as its own field 1 occurrence (tag 10, length, bytes), in
         * array order, so a reader sees one tag per entry.
         */
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Guards both a null array and an empty one; either way nothing is written for field
            // 1.
            if (tasks != null && tasks.length > 0) {
                for (int i = 0; i < tasks.length; i++) {
                    KxdTaskInfo element = tasks[i];
                    // Null slots are skipped, so an array of length 3 with one null produces two
                    // entries on the wire and a reader gets an array of length 2.
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * Counts each non-null entry with the same skip rules as writeTo, so the size stays
         * consistent when the array holds nulls.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (tasks != null && tasks.length > 0) {
                for (int i = 0; i < tasks.length; i++) {
                    KxdTaskInfo element = tasks[i];
                    if (element != null) {
                        // Each entry costs 1 tag byte, a length varint and the entry's own
                        // serialized size; a KxdTaskInfo with only a 3-byte name is 5 bytes, so it
                        // adds 1 + 1 + 5 = 7.
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        /**
         * Appends entries to the existing array rather than replacing its contents, so merging two
         * inputs concatenates their task lists.
         */
        @Override
        public PTaskListRes mergeFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        // Counts how many consecutive occurrences of tag 10 start here, including
                        // the one just read, then rewinds the input to where it was; the result is
                        // therefore at least 1.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        // i starts at the count of entries already held, so new entries land after
                        // them.
                        int i = tasks == null ? 0 : tasks.length;
                        // For 2 existing entries and a run of 3 tags, the new array has length 5.
                        KxdTaskInfo[] newArray = new KxdTaskInfo[i + arrayLength];
                        if (i != 0) {
                            // Copies existing entries into slots 0 to i - 1; skipped when nothing
                            // is held yet.
                            System.arraycopy(tasks, 0, newArray, 0, i);
                        }
                        // Fills every new slot except the last; with the example above this reads
                        // slots 2 and 3.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new KxdTaskInfo();
                            input.readMessage(newArray[i]);
                            // Consumes the tag of the next entry in the run, which is known to be
                            // tag 10 because the run was counted beforehand; the following
                            // readMessage then starts at its length.
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new KxdTaskInfo();
                        // The final entry, slot 4 in the example, is read without consuming a tag,
                        // so the outer loop's readTag reads whatever follows the run.
                        input.readMessage(newArray[i]);
                        // Published only after every entry in the run is read; if a read throws,
                        // tasks still refers to the old array.
                        tasks = newArray;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Request with a public key always written as field 1, and two optional strings, deviceId and
     * channel, set through null-checking setters. Its setters, clear and mergeFrom are the only
     * places the private fields and presence bits change.
     */
    public static final class PTaskReportReq extends
            MessageNano {

        /**
         * Bit 0 marks deviceId (field 2) and bit 1 marks channel (field 3); key has no bit because
         * it is always written.
         */
        private int presenceBits;
        /**
         * Public and unchecked: assigning null here would fail when the message is written or
         * sized, since writeString needs a string.
         */
        public String key;
        private String deviceId;
        private String channel;

        public PTaskReportReq() {
            clear();
        }

        /**
         * Stores the value and marks field 2 present so writeTo will emit it even when the value
         * is empty; returns this for chaining, for example new
         * PTaskReportReq().setDeviceId(d).setChannel(c).
         */
        public PTaskReportReq setDeviceId(String deviceId) {
            // Rejects null up front so that a later writeTo cannot meet a null string for a field
            // marked present.
            if (deviceId == null) {
                throw new NullPointerException();
            }
            this.deviceId = deviceId;
            // Set after the store so the bit is only on when a non-null value is held.
            presenceBits |= (1 << 0);
            return this;
        }

        /**
         * Same pattern as setDeviceId, for field 3 and bit 1.
         */
        public PTaskReportReq setChannel(String channel) {
            if (channel == null) {
                throw new NullPointerException();
            }
            this.channel = channel;
            presenceBits |= (1 << 1);
            return this;
        }

        /**
         * Clears both presence bits, so deviceId and channel stop being written until set again;
         * key is reset but is still written on every call to writeTo.
         */
        public PTaskReportReq clear() {
            presenceBits = 0;
            key = "";
            deviceId = "";
            channel = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Writes key unconditionally, then the optional strings only if their bits are set, then
         * the base class output.
         */
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // An empty key still costs 2 bytes: tag 10 and a length of 0.
            output.writeString(1, key);
            if ((presenceBits & (1 << 0)) != 0) {
                output.writeString(2, deviceId);
            }
            if ((presenceBits & (1 << 1)) != 0) {
                output.writeString(3, channel);
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo: key is always counted, and the two optional strings only when present;
         * with empty key and deviceId "ab" set, the total is 2 + (1 + 1 + 2) = 6 bytes.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Counted unconditionally to match writeTo; dropping this line would make the declared
            // size 2 or more bytes short of what is written.
            size += CodedOutputByteBufferNano.computeStringSize(1, key);
            if ((presenceBits & (1 << 0)) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(2, deviceId);
            }
            if ((presenceBits & (1 << 1)) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(3, channel);
            }
            return size;
        }

        /**
         * Merges key, deviceId and channel from the input; fields absent from the input keep their
         * current values and bits.
         */
        @Override
        public PTaskReportReq mergeFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 10 stores key with no presence bit, since key is written whether or not
                    // it was read.
                    case 10: {
                        key = input.readString();
                        break;
                    }
                    // Tag 18 = (2 << 3) | 2 reads deviceId and marks it present, just as
                    // setDeviceId does.
                    case 18: {
                        deviceId = input.readString();
                        presenceBits |= (1 << 0);
                        break;
                    }
                    // Tag 26 = (3 << 3) | 2 reads channel and marks it present.
                    case 26: {
                        channel = input.readString();
                        presenceBits |= (1 << 1);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Response wrapping one optional KxdTaskFinish as field 1; null means absent, so no presence
     * bit is needed.
     */
    public static final class PTaskReportRes extends
            MessageNano {

        /**
         * Public, so callers can set or replace it directly; writeTo and computeSerializedSize
         * both skip it when null.
         */
        public KxdTaskFinish finish;

        public PTaskReportRes() {
            clear();
        }

        /**
         * Drops the reference instead of clearing the nested record, so a KxdTaskFinish a caller
         * still holds is left untouched.
         */
        public PTaskReportRes clear() {
            finish = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes finish as tag 10, its length and its bytes when non-null; a record with no fields
         * present still costs 2 bytes.
         */
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (finish != null) {
                output.writeMessage(1, finish);
            }
            super.writeTo(output);
        }

        /**
         * Counts the nested record with the same null test as writeTo; the nested size comes from
         * KxdTaskFinish.computeSerializedSize.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (finish != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, finish);
            }
            return size;
        }

        /**
         * Merges field 1 into the existing finish record; any other field is skipped.
         */
        @Override
        public PTaskReportRes mergeFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        // Creates the record only on first use; when one already exists,
                        // readMessage merges into it, so fields from two occurrences of field 1
                        // combine and the later value wins for each field.
                        if (finish == null) {
                            finish = new KxdTaskFinish();
                        }
                        input.readMessage(finish);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Request carrying a single string key as field 1, which is always written.
     */
    public static final class PTaskGetReq extends
            MessageNano {

        /**
         * Public and written unconditionally, so it must not be null when the message is written
         * or sized.
         */
        public String key;

        public PTaskGetReq() {
            clear();
        }

        /**
         * Resets key and marks the cached size unknown.
         */
        public PTaskGetReq clear() {
            key = "";
            cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Writes key even when empty, costing at least 2 bytes.
            output.writeString(1, key);
            super.writeTo(output);
        }

        /**
         * Tag, length and UTF-8 bytes of key; a 4-byte key gives 1 + 1 + 4 = 6.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeStringSize(1, key);
            return size;
        }

        /**
         * Reads tag 10 into key; other fields are skipped and the last key read wins.
         */
        @Override
        public PTaskGetReq mergeFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        key = input.readString();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Response with one optional string, message, tracked by bit 0; there is no setter, so within
     * this class the bit is set only by mergeFrom.
     */
    public static final class PTaskGetRes extends
            MessageNano {

        private int presenceBits;
        /**
         * Holds the last field-1 string read, or the cleared default if none was read.
         */
        private String message;

        public PTaskGetRes() {
            clear();
        }

        /**
         * Returns the cleared default when field 1 never arrived; callers cannot tell that case
         * from a received empty string.
         */
        public String getMessage() {
            return message;
        }

        /**
         * Clears the bit so message is no longer written, and resets the value.
         */
        public PTaskGetRes clear() {
            presenceBits = 0;
            message = "";
            cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // A newly built instance has no bit set, so it serializes to zero bytes.
            if ((presenceBits & (1 << 0)) != 0) {
                output.writeString(1, message);
            }
            super.writeTo(output);
        }

        /**
         * Counts message only when bit 0 is set, matching writeTo.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((presenceBits & (1 << 0)) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(1, message);
            }
            return size;
        }

        /**
         * Tag 10 reads message and marks it present; other tags are skipped.
         */
        @Override
        public PTaskGetRes mergeFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        message = input.readString();
                        presenceBits |= (1 << 0);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Outer message: field 1 is msgType, field 2 an optional header, and fields 21 to 26 hold the
     * request and response messages as optional nested messages. Each slot is independent, so
     * nothing here stops a single envelope from carrying several of them, and readers must check
     * which are non-null.
     */
    public static final class KxdTaskProto extends
            MessageNano {

        /**
         * Always written, even when left at its cleared value of 1; mergeFrom accepts only the
         * values listed in its switch.
         */
        public int msgType;
        /**
         * Nested message from XhCommon written as field 2 when non-null; this class only creates,
         * merges and writes it.
         */
        public XhCommon.WerwolfPHeader header;

        /**
         * The six public slots map to fields 21 to 26 in declaration order: listReq, listRes,
         * reportReq, reportRes, getReq, getRes.
         */
        public PTaskListReq listReq;
        public PTaskListRes listRes;

        public PTaskReportReq reportReq;
        public PTaskReportRes reportRes;

        public PTaskGetReq getReq;
        public PTaskGetRes getRes;

        public KxdTaskProto() {
            clear();
        }

        /**
         * Sets msgType to 1, not 0, and drops every nested reference rather than clearing the
         * nested objects, so messages a caller still holds are not changed.
         */
        public KxdTaskProto clear() {
            msgType = 1;
            header = null;
            listReq = null;
            listRes = null;
            reportReq = null;
            reportRes = null;
            getReq = null;
            getRes = null;

            cachedSize = -1;
            return this;
        }

        /**
         * Writes msgType first, then header, then each non-null nested message in field order 21
         * to 26; any slot left null is omitted.
         */
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // With msgType = 1 this costs 2 bytes (tag 8 and value 1); a value such as 17001 is
            // above 2^14 and needs 3 varint bytes, so 4 in total.
            output.writeInt32(1, msgType);
            if (header != null) {
                output.writeMessage(2, header);
            }
            // Field 21's tag is 170, which needs 2 varint bytes; an empty listReq therefore costs
            // 2 + 1 + 0 = 3 bytes.
            if (listReq != null) {
                output.writeMessage(21, listReq);
            }
            if (listRes != null) {
                output.writeMessage(22, listRes);
            }
            if (reportReq != null) {
                output.writeMessage(23, reportReq);
            }
            if (reportRes != null) {
                output.writeMessage(24, reportRes);
            }
            if (getReq != null) {
                output.writeMessage(25, getReq);
            }
            if (getRes != null) {
                output.writeMessage(26, getRes);
            }
            // Called last, after all known fields.
            super.writeTo(output);
        }

        /**
         * Adds the same parts writeTo emits; for an envelope with msgType = 1 and an empty listReq
         * only, the total is 2 + 3 = 5 bytes.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Counted unconditionally, matching the unconditional write of field 1.
            size += CodedOutputByteBufferNano.computeInt32Size(1, msgType);
            if (header != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, header);
            }
            if (listReq != null) {
                // Each nested slot costs 2 tag bytes, a length varint and the nested message's own
                // size.
                size += CodedOutputByteBufferNano.computeMessageSize(21, listReq);
            }
            if (listRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(22, listRes);
            }
            if (reportReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(23, reportReq);
            }
            if (reportRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(24, reportRes);
            }
            if (getReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(25, getReq);
            }
            if (getRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(26, getRes);
            }
            return size;
        }

        /**
         * Merges the envelope from the input: msgType is replaced only by a listed value, and each
         * nested message is created on first use and then merged into, so repeated occurrences
         * combine instead of replacing one another.
         */
        @Override
        public KxdTaskProto mergeFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                // Returns 0 at the end of the input, which is how parseFrom's pass over the whole
                // byte array finishes.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Only reached for tags with no case label, including a known field sent with
                    // an unexpected wire type; those are skipped, and an end-group tag ends the
                    // parse.
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 8 = (1 << 3) | 0: field 1 as a varint.
                    case 8: {
                        // The value is read into a local first so it can be checked before msgType
                        // is changed.
                        int temp = input.readInt32();
                        // Whitelist of accepted msgType values; this class attaches no meaning to
                        // any of them beyond membership in the list.
                        switch (temp) {
                            case 1: // 0x1
                            case 17001: // 0x4269
                            case 17003: // 0x426b
                            case 17005: // 0x426d
                            case 17007: // 0x426f
                            case 17100: // 0x42cc
                            case 17101: // 0x42cd
                            case 17300: // 0x4394
                            case 17301: // 0x4395
                            case 17302: // 0x4396
                            case 17306: // 0x439a
                            case 17307: // 0x439b
                            case 17308: // 0x439c
                            case 17309: // 0x439d
                            case 17310: // 0x439e
                            case 17311: // 0x439f
                            case 17312: // 0x43a0
                            case 17320: // 0x43a8
                            case 17321: // 0x43a9
                            case 17322: // 0x43aa
                            case 17323: // 0x43ab
                            case 17330: // 0x43b2
                            case 17331: // 0x43b3
                            case 17333: // 0x43b5
                            case 17335: // 0x43b7
                            case 17336: // 0x43b8
                            case 17345: // 0x43c1
                            case 17351: // 0x43c7
                            case 17401:
                            case 17402:
                            case 17403:
                            case 17404:
                            case 17405:
                            case 17406:
                            case 17407:
                            case 17408:
                            case 17430:
                            case 17431:
                            case 17432:
                            case 17501:
                            case 17502:
                            case 17503:
                            case 17504:
                            case 17505:
                            case 17506:
                            case 17507:
                            case 17508:
                            case 17509:
                            case 17510:
                            case 17511:
                            case 17520:
                            case 17521:
                            case 17522:
                            case 17523:
                            case 17524:
                            case 17525:
                            case 17526:
                            case 17527:
                            case 17528:
                            case 17551:
                            case 17552:
                            case 17553:
                            case 17555:
                            case 17560:
                            case 17561:
                            case 17601:
                            case 17602:
                            case 17603:
                            case 17604:
                            case 17605:
                            case 17607:
                            case 17651:
                            case 17652:
                            case 17653:
                            case 17654:
                            case 17655:
                            case 17657:
                            case 17700:
                            case 17701:
                            case 17702:
                            case 17703:
                            case 17704:
                            case 17705:
                            case 17706:
                            case 17899: // 0x45eb
                            case 17900: // 0x45ec
                            case 17901: // 0x45ed
                            case 17902: // 0x45ee
                            case 17903: // 0x45ef
                            case 17904: // 0x45f0
                            case 17905: // 0x45f1
                            case 17906: // 0x45f2
                            case 17907: // 0x45f3
                            case 17999: // 0x464f
                            case 18200: // 0x4718
                            case 18201: // 0x4719
                            case 18202: // 0x471a
                            case 18203: // 0x471b
                            case 18204: // 0x471c
                            case 18205: // 0x471d
                            case 18206: // 0x471e
                            case 18208: // 0x4720
                            case 18209: // 0x4721
                            case 18211: // 0x4723
                            case 18212: // 0x4724
                            case 18213: // 0x4725
                            case 18214: // 0x4726
                            case 18215: // 0x4727
                            case 18216: // 0x4728
                            case 18217: // 0x4729
                            case 18218: // 0x472a
                            case 18219: // 0x472b
                            case 18220: // 0x472c
                            case 18221: // 0x472d
                            case 18222: // 0x472e
                            case 18223: // 0x472f
                            case 18224: // 0x4730
                            case 18225: // 0x4731
                            case 18226: // 0x4732
                            case 18227: // 0x4733
                            case 18228: // 0x4734
                            case 18229: // 0x4735
                            case 18230: // 0x4736
                            case 18231: // 0x4737
                            case 18232: // 0x4738
                            case 18233: // 0x4739
                            case 19001: // 0x4a39
                            case 19002: // 0x4a3a
                            case 19003: // 0x4a3b
                            case 19004: // 0x4a3c
                            case 19005: // 0x4a3d
                            case 19006: // 0x4a3e
                            case 19007: // 0x4a3f
                            case 19008: // 0x4a40
                            case 19009: // 0x4a41
                            case 19010: // 0x4a42
                            case 19011: // 0x4a43
                            case 19012: // 0x4a44
                            case 19013: // 0x4a45
                            case 19014: // 0x4a46
                            case 19015: // 0x4a47
                            case 19016: // 0x4a48
                            case 19017: // 0x4a49
                            case 19018: // 0x4a4a
                            case 19019: // 0x4a4b
                            case 19020: // 0x4a4c
                            case 19021: // 0x4a4d
                            case 19022: // 0x4a4e
                            case 19023: // 0x4a4f
                            case 19024: // 0x4a50
                            case 19025: // 0x4a51
                            case 19026: // 0x4a52
                            case 19027: // 0x4a53
                            case 19028: // 0x4a54
                            case 19029: // 0x4a55
                            case 19030: // 0x4a56
                            case 19031: // 0x4a57
                            case 19032: // 0x4a58
                            case 19033: // 0x4a59
                            case 19034: // 0x4a5a
                            case 19035: // 0x4a5b
                            case 19036: // 0x4a5c
                            case 19037: // 0x4a5d
                            case 19038: // 0x4a5e
                            case 19039: // 0x4a5f
                            case 19040: // 0x4a60
                            case 19041: // 0x4a61
                            case 19042: // 0x4a62
                            case 19043: // 0x4a63
                            case 19044: // 0x4a64
                            case 19045: // 0x4a65
                            case 19046: // 0x4a66
                            case 19047: // 0x4a67
                            case 19101:
                            case 19102:
                            case 19111:
                            case 19112:
                            case 19113:
                            case 19114:
                            case 19115:
                            case 19116:
                            case 19117:
                            case 19118:
                            case 19119:
                            case 19120:
                            case 19131:
                            case 19132:
                            case 19133:
                            case 19134:
                            case 19135:
                            case 19201: // 0x4b01
                            case 19202: // 0x4b02
                            case 19203: // 0x4b03
                            case 19204: // 0x4b04
                            case 19205: // 0x4b05
                            case 19206: // 0x4b06
                            case 19207: // 0x4b07
                            case 19208: // 0x4b08
                            case 19209: // 0x4b09
                            case 19210: // 0x4b0a
                            case 19213: // 0x4b0d
                            case 19214: // 0x4b0e
                            case 19215: // 0x4b0f
                            case 19216: // 0x4b10
                            case 19217: // 0x4b11
                            case 19218: // 0x4b12
                            case 19219: // 0x4b13
                            case 19220: // 0x4b14
                            case 19221: // 0x4b15
                            case 19222: // 0x4b16
                            case 19223: // 0x4b17
                            case 19224: // 0x4b18
                            case 19225: // 0x4b19
                            case 19316: // 0x4b74
                            case 19317: // 0x4b75
                            case 19322: // 0x4b7a
                            case 19323: // 0x4b7b
                            case 19340: // 0x4b8c
                            case 19341: // 0x4b8d
                            case 19350: // 0x4b96
                            case 19351: // 0x4b97
                            case 19360: // 0x4ba0
                            case 19361: // 0x4ba1
                            case 19362: // 0x4ba2
                            case 19363: // 0x4ba3
                            case 21000: // 0x5208
                            case 21001: // 0x5209
                            case 21002: // 0x520a
                            case 21003: // 0x520b
                            case 21004: // 0x520c
                            case 21005: // 0x520d
                            case 21006: // 0x520e
                            case 21007: // 0x520f
                            case 21008: // 0x5210
                            case 21009: // 0x5211
                            case 21010: // 0x5212
                            case 21011: // 0x5213
                            case 22000: // 0x55f0
                            case 22001: // 0x55f1
                            case 22002: // 0x55f2
                            case 22003: // 0x55f3
                            case 22004: // 0x55f4
                            case 22005: // 0x55f5
                            case 22006: // 0x55f6
                            case 22007: // 0x55f7
                            case 22008: // 0x55f8
                            case 22009: // 0x55f9
                            case 23000: // 0x59d8
                            case 23001: // 0x59d9
                            case 23002: // 0x59da
                            case 23003: // 0x59db
                            case 23004: // 0x59dc
                            case 23005: // 0x59dd
                            case 23006: // 0x59de
                            case 23007: // 0x59df
                            case 23008: // 0x59e0
                            case 23009: // 0x59e1
                            case 23011: // 0x59e3
                            case 23013: // 0x59e5
                            case 23015: // 0x59e7
                            case 23017: // 0x59e9
                            case 23019: // 0x59eb
                            case 23020: // 0x59ec
                            case 23021: // 0x59ed
                            case 23022: // 0x59ee
                            case 23023: // 0x59ef
                            case 23024: // 0x59f0
                            case 23025: // 0x59f1
                            case 24000: // 0x5dc0
                            case 24001: // 0x5dc1
                            case 24002: // 0x5dc2
                            case 24003: // 0x5dc3
                            case 24004: // 0x5dc4
                            case 24005: // 0x5dc5
                            case 24006: // 0x5dc6
                            case 24007: // 0x5dc7
                            case 24008: // 0x5dc8
                            case 24009: // 0x5dc9
                            case 24010: // 0x5dca
                            case 24011: // 0x5dcb
                            case 24012: // 0x5dcc
                            case 25049:
                            case 25050:
                            case 25051:
                            case 25052:
                            case 25053:
                            case 25054:
                            case 25055:
                            case 25056:
                            case 25057:
                            case 25058:
                            case 25059:
                            case 26000:
                            case 26001:
                            case 26002:
                            case 26003:
                            case 26004:
                            case 26005:
                            case 26006:
                            case 26007:
                            case 26008:
                            case 26009:
                            case 26010:
                            case 26011:
                            case 26012:
                            case 26013:
                            case 26014:
                            case 26015:
                            case 26016:
                            case 26017:
                            case 26100:
                            case 26101:
                            case 26102:
                            case 26103:
                            case 26104:
                            case 26105:
                            case 26106:
                            case 26107:
                            case 26108:
                            case 26109:
                            case 26110:
                            case 26111:
                            case 26112:
                            case 26113:
                            case 26114:
                            case 26115:
                            case 26116:
                            case 26118:
                            case 26119:
                            case 26120:
                            case 26121:
                            case 26122:
                            case 26123:
                            case 26124:
                            case 26125:
                            case 26126:
                            case 26127:
                            case 26128:
                            case 26129:
                            case 26130:
                            case 27000: // 0x6978
                            case 27001: // 0x6979
                            case 27002: // 0x697a
                            case 27003: // 0x697b
                            case 27004: // 0x697c
                            case 27005: // 0x697d
                            case 27006: // 0x697e
                            case 27008: // 0x6980
                            case 27009: // 0x6981
                            case 27010: // 0x6982
                            case 27011: // 0x6983
                            case 27012: // 0x6984
                            case 27013: // 0x6985
                            case 27014: // 0x6986
                            case 27015: // 0x6987
                            case 27016: // 0x6988
                            case 27017: // 0x6989
                            case 27018: // 0x698a
                            case 27019: // 0x698b
                            case 27020: // 0x698c
                            case 27021: // 0x698d
                            case 27022: // 0x698e
                            case 27023: // 0x698f
                            case 27024: // 0x6990
                            case 27025: // 0x6991
                            case 27026: // 0x6992
                            case 27027: // 0x6993
                            case 27028: // 0x6994
                            case 27029: // 0x6995
                            case 27030: // 0x6996
                            case 27031: // 0x6997
                            case 27032: // 0x6998
                            case 27033: // 0x6999
                            case 27034: // 0x699a
                            case 27035: // 0x699b
                            case 27036: // 0x699c
                            case 27037: // 0x699d
                            case 27038: // 0x699e
                            case 28000: // 0x6d60
                            case 28001: // 0x6d61
                            case 28002: // 0x6d62
                            case 28003: // 0x6d63
                            case 28004: // 0x6d64
                            case 28005: // 0x6d65
                            case 28006: // 0x6d66
                            case 28007: // 0x6d67
                            case 28008: // 0x6d68
                            case 28009: // 0x6d69
                            case 28010: // 0x6d6a
                            case 28011: // 0x6d6b
                            case 28012: // 0x6d6c
                            case 28013: // 0x6d6d
                            case 28014: // 0x6d6e
                            case 28015: // 0x6d6f
                            case 28016: // 0x6d70
                            case 28017: // 0x6d71
                            case 28018: // 0x6d72
                            case 28019: // 0x6d73
                            case 28030: // 0x6d7e
                            case 28031: // 0x6d7f
                            case 28032: // 0x6d80
                            case 28033: // 0x6d81
                            case 28034: // 0x6d82
                            case 28035: // 0x6d83
                            case 28036: // 0x6d84
                            case 28037: // 0x6d85
                            case 28038: // 0x6d86
                            case 28200: // 0x6e28
                            case 28201: // 0x6e29
                            case 28202: // 0x6e2a
                            case 28203: // 0x6e2b
                            case 28204: // 0x6e2c
                            case 28205: // 0x6e2d
                            case 28206: // 0x6e2e
                            case 28207: // 0x6e2f
                            case 28208: // 0x6e30
                            case 28209: // 0x6e31
                            case 28210: // 0x6e32
                            case 28211: // 0x6e33
                            case 28212: // 0x6e34
                            case 28213: // 0x6e35
                            case 28300: // 0x6e8c
                            case 28301: // 0x6e8d
                            case 28302: // 0x6e8e
                            case 28303: // 0x6e8f
                            case 28304: // 0x6e90
                            case 28305: // 0x6e91
                            case 28306: // 0x6e92
                            case 28307: // 0x6e93
                            case 28308: // 0x6e94
                            case 28309: // 0x6e95
                            case 28500:
                            case 28501:
                            case 28502:
                            case 28503:
                            case 28504:
                            case 28505:
                            case 28506:
                            case 28507:
                            case 28508:
                            case 28509:
                            case 28510:
                            case 28511:
                            case 28512:
                            case 28513:
                            case 28514:
                            case 28515:
                            case 28516:
                            case 28517:
                            case 28518:
                            case 28519:
                            case 28520:
                            case 37001:
                            case 37002:
                            case 37003:
                            case 37101:
                            case 37102:
                            case 37201:
                            case 37202:
                            case 37301:
                            case 37302:
                            case 37308:
                            case 37309:
                            case 37310:
                            case 37311:
                            case 37401:
                            case 37501:
                            case 37502:
                            case 37503:
                            case 37504:
                            case 37601:
                            case 37602:
                            case 37603:
                            case 37604:
                            case 37605:
                            case 37701:
                            case 37702:
                            case 37703:
                            case 37801:
                            case 37802:
                            case 37901:
                            case 37902:
                            case 37903:
                            case 37904:
                            case 37905:
                            case 37906:
                            case 37907:
                            case 37908:
                            case 38101: // 0x94d5
                            case 38102: // 0x94d6
                            case 38103: // 0x94d7
                            case 38201: // 0x9539
                            case 38202: // 0x953a
                            case 38203: // 0x953b
                            case 38301: // 0x959d
                            case 38401: // 0x9601
                            case 38402: // 0x9602
                            case 38403: // 0x9603
                            case 38501: // 0x9665
                            case 38502: // 0x9666
                            case 38503: // 0x9667
                            case 38504: // 0x9668
                            case 38505: // 0x9669
                            case 38506: // 0x966a
                            case 38601: // 0x96c9
                            case 38602: // 0x96ca
                            case 38701: // 0x972d
                            case 38702: // 0x972e
                            case 38801: // 0x9791
                            case 38802: // 0x9792
                            case 38803: // 0x9793
                            case 47001: // 0xb799
                            case 47002: // 0xb79a
                            case 47011: // 0xb7a3
                            case 47021: // 0xb7ad
                            case 47031: // 0xb7b7
                            case 47041: // 0xb7c1
                            case 47101: // 0xb7fd
                            case 47102: // 0xb7fe
                            case 47103: // 0xb7ff
                            case 47104: // 0xb800
                            case 47201: // 0xb861
                            case 47202: // 0xb862
                            case 47211: // 0xb86b
                            case 47212: // 0xb86c
                            case 47301: // 0xb8c5
                            case 47302: // 0xb8c6
                            case 47303: // 0xb8c7
                            case 47304: // 0xb8c8
                            case 47401: // 0xb929
                            case 47402: // 0xb92a
                            case 47403: // 0xb92b
                            case 47404: // 0xb92c
                            case 47405: // 0xb92d
                            case 47501: // 0xb98d
                            case 47502: // 0xb98e
                            case 47601: // 0xb9f1
                            case 47602: // 0xb9f2
                            case 47701: // 0xba55
                            case 47702: // 0xba56
                            case 48001:
                            case 48002:
                            case 48101:
                            case 48102:
                            case 48103:
                            case 48104:
                            case 48201:
                            case 48202:
                            case 48203:
                            case 48301:
                            case 48302:
                            case 48303:
                            case 48304:
                            case 48401:
                            case 48402:
                            case 48403:
                            case 48501:
                            case 48502:
                            case 48511:
                            case 48512:
                            case 48521:
                            case 48522:
                            case 48523:
                            case 50001: // 0xc351
                            case 50002: // 0xc352
                            case 50003: // 0xc353
                            case 50004: // 0xc354
                            case 50005: // 0xc355
                            case 50006: // 0xc356
                            case 50007: // 0xc357
                            case 50008: // 0xc358
                            case 50009: // 0xc359
                            case 50010: // 0xc35a
                            case 50011: // 0xc35b
                            case 50012: // 0xc35c
                            case 50013: // 0xc35d
                            case 50014: // 0xc35e
                            case 50015: // 0xc35f
                            case 50016: // 0xc360
                            case 50017: // 0xc361
                            case 50018: // 0xc362
                            case 50019: // 0xc363
                            case 50020: // 0xc364
                            case 50021: // 0xc365
                            case 50022: // 0xc366
                            case 50023: // 0xc367
                            case 50024: // 0xc368
                            case 50025: // 0xc369
                            case 50026: // 0xc36a
                            case 50100: // 0xc3b4
                            case 50101: // 0xc3b5
                            case 50102: // 0xc3b6
                            case 50103: // 0xc3b7
                            case 50104: // 0xc3b8
                            case 50105: // 0xc3b9
                            case 50106: // 0xc3ba
                            case 50107: // 0xc3bb
                            case 50108: // 0xc3bc
                            case 50110: // 0xc3be
                            case 50111: // 0xc3bf
                            case 50112: // 0xc3c0
                            case 50113: // 0xc3c1
                            case 50114: // 0xc3c2
                            case 50115: // 0xc3c3
                            case 50116: // 0xc3c4
                            case 50117: // 0xc3c5
                            case 50118: // 0xc3c6
                            case 50119: // 0xc3c7
                            case 50120: // 0xc3c8
                            case 50121: // 0xc3c9
                            case 50122: // 0xc3ca
                            case 50123: // 0xc3cb
                            case 50124: // 0xc3cc
                            case 50125: // 0xc3cd
                            case 50126: // 0xc3ce
                            case 50127: // 0xc3cf
                            case 50128: // 0xc3d0
                            case 50129: // 0xc3d1
                            case 50200: // 0xc418
                            case 50201: // 0xc419
                            case 50202: // 0xc41a
                            case 50203: // 0xc41b
                            case 50204: // 0xc41c
                            case 50205: // 0xc41d
                            case 50206: // 0xc41e
                            case 50207: // 0xc41f
                            case 50208: // 0xc420
                            case 50209: // 0xc421
                            case 50210: // 0xc422
                            case 50211: // 0xc423
                            case 50212: // 0xc424
                            case 50213: // 0xc425
                            case 50214: // 0xc426
                            case 50215: // 0xc427
                            case 50216: // 0xc428
                            case 50217: // 0xc429
                            case 50300: // 0xc47c
                            case 50301: // 0xc47d
                            case 50302: // 0xc47e
                            case 50303: // 0xc47f
                            case 50304: // 0xc480
                            case 50305: // 0xc481
                            case 50306: // 0xc482
                            case 50307: // 0xc483
                            case 50308: // 0xc484
                            case 50309: // 0xc485
                            case 50310: // 0xc486
                            case 50311: // 0xc487
                            case 50312: // 0xc488
                            case 50313: // 0xc489
                            case 50314: // 0xc48a
                            case 50315: // 0xc48b
                            case 50316: // 0xc48c
                            case 50317: // 0xc48d
                            case 50318: // 0xc48e
                            case 50319: // 0xc48f
                            case 50320: // 0xc490
                            case 50321: // 0xc491
                            case 50322: // 0xc492
                            case 50400: // 0xc4e0
                            case 50401: // 0xc4e1
                            case 50402: // 0xc4e2
                            case 50403: // 0xc4e3
                            case 50404: // 0xc4e4
                            case 50405: // 0xc4e5
                            case 50406: // 0xc4e6
                            case 50500: // 0xc544
                            case 50501: // 0xc545
                            case 50502: // 0xc546
                            case 50503: // 0xc547
                            case 50504: // 0xc548
                            case 50600: // 0xc5a8
                            case 50601: // 0xc5a9
                            case 50602: // 0xc5aa
                            case 50603: // 0xc5ab
                            case 50604: // 0xc5ac
                            case 50605: // 0xc5ad
                            case 50606: // 0xc5ae
                            case 50607: // 0xc5af
                            case 50608: // 0xc5b0
                            case 50609: // 0xc5b1
                            case 50610: // 0xc5b2
                            case 50611: // 0xc5b3
                            case 50612: // 0xc5b4
                            case 50613: // 0xc5b5
                            case 50614: // 0xc5b6
                            case 50615: // 0xc5b7
                            case 51300: // 0xc864
                            case 51301: // 0xc865
                            case 51302: // 0xc866
                            case 51303: // 0xc867
                            case 51304: // 0xc868
                            case 51305: // 0xc869
                            case 51306: // 0xc86a
                            case 51307: // 0xc86b
                            case 51308: // 0xc86c
                            case 60001: // 0xea61
                            case 70001:
                            case 70002:
                            case 70003:
                            case 70004:
                            case 70005:
                            case 70006:
                            case 70007:
                            case 70008:
                            case 70009:
                            case 70010:
                            case 70011:
                            case 70012:
                            case 70013:
                            case 70014:
                            case 70017:
                            case 70018:
                            case 70019:
                            case 70020:
                            case 70021:
                            case 70022:
                            case 70023:
                            case 70024:
                            case 70025:
                            case 70026:
                            case 70101:
                            case 70102:
                            case 70103:
                            case 70104:
                            case 70105:
                            case 70106:
                            case 70107:
                            case 72001:
                            case 72002:
                            case 72003:
                            case 72004:
                            case 72005:
                            case 72006:
                            case 72007:
                            case 72008:
                            case 72009:
                            case 72010:
                            case 72011:
                            case 72012:
                            case 72013:
                            case 72014:
                            case 72015:
                            case 72016:
                            case 72017:
                            case 72018:
                            case 72019:
                            case 72020:
                            case 72021:
                            case 72022:
                            case 72023:
                            case 72024:
                            case 72025:
                            case 72026:
                            case 72027:
                            case 72028:
                            case 72029:
                            case 72030:
                            case 72031:
                            case 72032:
                            case 72033:
                            case 72034:
                            case 72035:
                            case 72036:
                            case 72037:
                            case 72038:
                            case 72039:
                            case 72040:
                            case 72041:
                            case 72042:
                            case 72043:
                            case 72044:
                            case 72045:
                            case 72046:
                            case 72047:
                            case 72048:
                            case 72049:
                            case 72050:
                            case 72051:
                            case 72052:
                            case 72053:
                            case 72054:
                            case 72055:
                            case 72056:
                            case 72057:
                            case 72058:
                            case 72059:
                            case 72060:
                            case 72061:
                            case 72062:
                            case 72063:
                            case 72064:
                            case 72065:
                            case 72066:
                            case 72067:
                            case 72068:
                            case 72069:
                            case 72070:
                            case 72071:
                            case 72072:
                            case 72073:
                            case 72074:
                            case 72075:
                            case 72076:
                            case 72077:
                            case 72078:
                            case 72079:
                            case 72080:
                            case 72081:
                            case 72082:
                            case 72083:
                            case 72084:
                            case 72085:
                            case 72086:
                            case 72087:
                            case 72088:
                            case 72089:
                            case 72090:
                            case 72091:
                            case 72092:
                            case 72099:
                            case 72100:
                            case 72101:
                            case 72102:
                            case 72103:
                            case 72104:
                            case 72105:
                            case 72106:
                            case 72107:
                            case 72108:
                            case 72109:
                            case 72110:
                            case 72111:
                            case 72112:
                            case 72113:
                            case 72114:
                            case 72115:
                            case 72116:
                            case 72117:
                            case 72118:
                            case 72119:
                            case 72120:
                            case 72121:
                            case 72122:
                            case 72123:
                            case 73001:
                            case 73002:
                            case 73003:
                            case 73004:
                            case 73005:
                            case 73006:
                            case 73007:
                            case 73008:
                            case 73009:
                            case 73010:
                            case 73011:
                            case 73012:
                            case 73013:
                            case 73014:
                            case 73015:
                            case 73016:
                            case 73017:
                            case 73018:
                            case 74001:
                            case 74002:
                            case 74003:
                            case 74004:
                            case 74005:
                            case 74006:
                            case 74007:
                            case 74008:
                            case 74009:
                            case 74010:
                            case 74011:
                            case 74012:
                            case 74013:
                            case 74014:
                            case 74015:
                            case 74016:
                            case 74017:
                            case 74018:
                            case 74019:
                            case 74020:
                            case 74021:
                            case 74022:
                            case 74023:
                            case 74024:
                            case 74025:
                            case 74026:
                            case 74027:
                            case 74028:
                            case 74029:
                            case 74030:
                            case 74031:
                            case 74032:
                            case 74100:
                            case 74101:
                            case 74102:
                            case 74103:
                            case 74104:
                            case 74105:
                            case 74108:
                            case 74109:
                            case 74110:
                            case 74111:
                            case 74112:
                            case 74113:
                            case 74114:
                            case 74115:
                            case 74116:
                            case 74117:
                            case 75001:
                            case 75002:
                            case 75003:
                            case 75004:
                            case 75005:
                            case 75006:
                            case 75031:
                            case 75032:
                            case 75101:
                            case 75102:
                            case 75201:
                            case 75202:
                            case 75301:
                            case 75302:
                            case 75303:
                            case 75304:
                            case 75305:
                            case 75306:
                            case 75307:
                            case 75308:
                            case 75309:
                            case 75310:
                            case 75401:
                            case 76001:
                            case 76002:
                            case 76101:
                            case 76102:
                            case 76201:
                            case 76301:
                            case 76302:
                            case 76303:
                            case 76304:
                            case 76305:
                            case 76306:
                            case 76307:
                            case 76308:
                            case 76309:
                            case 76310:
                            case 76311:
                            case 76312:
                            case 76313:
                            case 76314:
                            case 76315:
                            case 76316:
                            case 76317:
                            case 76318:
                            case 76319:
                            case 76320:
                            case 76321:
                            case 76322:
                            case 76323:
                            case 76324:
                            case 76325:
                            case 76326:
                            case 76327:
                            case 76328:
                            case 76329:
                            case 76330:
                            case 76331:
                            case 76332:
                            case 76333:
                            case 76334:
                            case 76401:
                            case 76402:
                            case 76403:
                            case 76404:
                            case 77001:
                            case 77002:
                            case 77003:
                            case 78001:
                            case 78002:
                            case 78003:
                            case 79001:
                            case 79002:
                            case 79003:
                            case 79004:
                            case 79007:
                            case 79008:
                            case 79009:
                            case 79010:
                            case 79011:
                            case 79012:
                            case 79013:
                            case 79014:
                            case 79019:
                            case 79020:
                            case 79021:
                            case 79022:
                            case 79023:
                            case 79024:
                            case 79025:
                            case 79026:
                            case 79027:
                            case 79028:
                            case 79029:
                            case 79030:
                            case 80001:
                            case 80101:
                            case 80102:
                            case 80201:
                            case 80202:
                            case 80203:
                            case 80204:
                            case 81001:
                            case 81002:
                            case 81003:
                            case 81004:
                            case 81005:
                            case 81006:
                            case 82001:
                            case 82002:
                            case 82003:
                            case 82004:
                            case 82005:
                            case 82006:
                            case 82007:
                            case 82008:
                            case 82009:
                            case 82010:
                            case 82011:
                            case 82012:
                            case 82013:
                            case 82014:
                            case 82015:
                            case 82016:
                            case 82017:
                            case 83001:
                            case 83002:
                            case 83003:
                            case 83004:
                            case 83005:
                            case 83006:
                            case 83007:
                            case 83008:
                            case 83009:
                            case 83010:
                            case 83011:
                            case 83012:
                            case 83013:
                            case 83014:
                            case 83015:
                            case 83016:
                            case 83017:
                            case 83018:
                            case 83301:
                            case 84001:
                            case 84002:
                            case 84003:
                            case 84004:
                            case 84005:
                            case 84006:
                            case 84007:
                            case 84008:
                            case 84009:
                            case 84010:
                            case 84011:
                            case 84012:
                            case 84013:
                            case 84014:
                            case 84015:
                            case 84016:
                            case 84017:
                            case 84018:
                            case 84019:
                            case 84020:
                            case 85001:
                            case 85002:
                            case 85003:
                            case 85004:
                            case 85005:
                            case 85006:
                            case 85007:
                            case 85008:
                            case 85009:
                            case 85010:
                            case 85011:
                            case 85012:
                            case 85013:
                            case 85014:
                            case 85101:
                            case 85102:
                            case 86001:
                            case 87001:
                            case 87002:
                                // Every listed value falls through to here and replaces msgType;
                                // the inner break leaves only the inner switch.
                                this.msgType = temp;
                                break;
                            // An unlisted value has already been consumed from the input, so it is
                            // dropped and msgType keeps its previous value, 1 after clear.
                            default:
                                // continue goes straight to the next pass of the outer while loop,
                                // passing over the break below; the effect is the same as breaking
                                // out of the outer switch.
                                continue;
                        }
                        // Leaves the outer switch after an accepted value so the loop reads the
                        // next tag.
                        break;
                    }
                    // Tag 18 = (2 << 3) | 2: the header, created on first use and otherwise merged
                    // into the existing instance.
                    case 18: {
                        if (header == null) {
                            header = new XhCommon.WerwolfPHeader();
                        }
                        input.readMessage(header);
                        break;
                    }
                    // Tag 170 = (21 << 3) | 2: listReq; its mergeFrom skips every field, so only
                    // its presence as a non-null object results.
                    case 170: {
                        if (listReq == null) {
                            listReq = new PTaskListReq();
                        }
                        input.readMessage(listReq);
                        break;
                    }
                    // Tag 178 = (22 << 3) | 2: listRes; merging into an existing instance appends
                    // tasks, so two occurrences of field 22 yield one combined list.
                    case 178: {
                        if (listRes == null) {
                            listRes = new PTaskListRes();
                        }
                        input.readMessage(listRes);
                        break;
                    }
                    // Tag 186 = (23 << 3) | 2: reportReq, merged field by field with its presence
                    // bits.
                    case 186: {
                        if (reportReq == null) {
                            reportReq = new PTaskReportReq();
                        }
                        input.readMessage(reportReq);
                        break;
                    }
                    // Tag 194 = (24 << 3) | 2: reportRes, whose own mergeFrom merges into an
                    // existing finish record.
                    case 194: {
                        if (reportRes == null) {
                            reportRes = new PTaskReportRes();
                        }
                        input.readMessage(reportRes);
                        break;
                    }
                    // Tag 202 = (25 << 3) | 2: getReq.
                    case 202: {
                        if (getReq == null) {
                            getReq = new PTaskGetReq();
                        }
                        input.readMessage(getReq);
                        break;
                    }
                    // Tag 210 = (26 << 3) | 2: getRes, the last slot read by this message.
                    case 210: {
                        if (getRes == null) {
                            getRes = new PTaskGetRes();
                        }
                        input.readMessage(getRes);
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete serialized envelope into a fresh instance, so no earlier state is
         * merged in. Malformed input raises InvalidProtocolBufferNanoException instead of
         * returning a partly filled message.
         */
        public static KxdTaskProto parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            // The library's static mergeFrom reads the whole array through this class's mergeFrom
            // and returns the same instance passed in.
            return MessageNano.mergeFrom(new KxdTaskProto(), data);
        }
    }

    /**
     * Plain int constants; nothing in PTask reads them, and KxdTaskInfo.mergeFrom stores any int32
     * for type, including values not listed here.
     */
    public interface ETaskType {
        public static final int KXD_TASK_BIND_PHONE = 1;
        public static final int KXD_TASK_PKGAME_WIN = 2;
        public static final int KXD_TASK_SHARE = 3;
        public static final int KXD_TASK_DAILY_LOGIN = 4;
        public static final int KXD_TASK_DAILY_FREE = 5;
        public static final int KXD_TASK_TICKET_FEE = 6;
    }

    /**
     * Plain int constants from 1 to 3; no class in PTask checks a status field against them, so
     * other values pass through parsing unchanged.
     */
    public interface ETaskStatus {
        public static final int KXD_TASK_TODO = 1;
        public static final int KXD_TASK_FINISH_TO_GET = 2;
        public static final int KXD_TASK_END = 3;
    }
}
