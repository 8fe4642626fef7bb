/*
 * Defines protobuf-nano message classes that turn public fields into wire bytes and back.
 * XHTaketurnsProto is the outer envelope: it carries an int32 message type, a header, and one slot
 * for each request or response payload, and parseFrom builds it from raw bytes. In each class,
 * computeSerializedSize must count exactly the bytes that writeTo emits, because an enclosing
 * message writes a length prefix taken from that size. mergeFrom reads tags until the input ends.
 * It overwrites scalar fields, appends to repeated fields and merges into nested messages that
 * already exist, and it skips tags it does not recognise.
 */
package com.duowan.makefriends.common.protocol.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Take-turns messages: likes between users and their last activity time.
 */
public interface XhTaketurns {

    /**
     * Message with no fields of its own. Writing it adds nothing beyond what the base class emits,
     * and reading it skips every field it meets.
     */
    public static final class SquareUserInfo extends MessageNano {
        /**
         * Shared zero-length array, created on first request. It is volatile so that a thread
         * which sees it as non-null also sees the finished array.
         */
        private static volatile SquareUserInfo[] _emptyArray;

        /**
         * Double-checked lazy initialisation. The unlocked null test keeps the usual path free of
         * locking, and the second test under the shared nano lock stops two threads from each
         * creating an array. Because the array has length zero, handing the same instance to every
         * caller cannot carry state between messages.
         */
        public static SquareUserInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SquareUserInfo[0];
                    }
                }
            }
            return _emptyArray;
        }


        /**
         * Delegates to clear so that a new instance and a cleared one start from the same
         * defaults.
         */
        public SquareUserInfo() {
            clear();
        }

        /**
         * Returns this so that calls can be chained. Setting cachedSize to -1 marks any size
         * computed earlier as stale, so the next size request recomputes it.
         */
        public SquareUserInfo clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // There are no fields to write here, so output is left entirely to the base class.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            return size;
        }

        @Override
        public SquareUserInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // The loop ends on tag 0, which readTag returns at the end of input. It also ends when
            // parseUnknownField reports a tag it will not skip, such as an end-group marker.
            while (true) {
                int tag = input.readTag();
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
    }

    /**
     * A pair of 64-bit counts stored as varint int64 fields: likes is field 1 and total is field
     * 2. It is the element type of PXHTakeTurnsGetLikeNumRes.likeNumbers.
     */
    public static final class PXHTakeTurnsLikeNumber extends MessageNano {
        private static volatile PXHTakeTurnsLikeNumber[] _emptyArray;

        public static PXHTakeTurnsLikeNumber[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PXHTakeTurnsLikeNumber[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Zero is the default and is not put on the wire, so a reader cannot tell an explicit 0
         * from an absent field.
         */
        public long likes;
        public long total;

        public PXHTakeTurnsLikeNumber() {
            clear();
        }

        public PXHTakeTurnsLikeNumber clear() {
            likes = 0L;
            total = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Fields are written in field-number order and zero values are skipped, so a fully
            // zeroed instance serializes to no bytes. A negative value is sign-extended to 64 bits
            // and takes ten varint bytes.
            if (this.likes != 0L) {
                output.writeInt64(1, this.likes);
            }
            if (this.total != 0L) {
                output.writeInt64(2, this.total);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Must apply the same zero checks as writeTo, or an enclosing message would write a
            // wrong length prefix. Example: likes=300 and total=0 give one tag byte plus a
            // two-byte varint, 3 bytes in total.
            int size = super.computeSerializedSize();
            if (this.likes != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.likes);
            }
            if (this.total != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.total);
            }
            return size;
        }

        @Override
        public PXHTakeTurnsLikeNumber mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // A tag is the field number shifted left by three, plus the wire type. So 8 is
                // field 1 and 16 is field 2, both varints. A later occurrence of the same field
                // overwrites the earlier value.
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.likes = input.readInt64();
                    break;
                }
                case 16: {
                    this.total = input.readInt64();
                    break;
                }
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
     * Request carrying a list of int64 values in repeated field 1. The writer gives each element
     * its own tag, while the reader accepts both that form and the packed form.
     */
    public static final class PXHTakeTurnsGetLikeNumReq extends MessageNano {
        private static volatile PXHTakeTurnsGetLikeNumReq[] _emptyArray;

        public static PXHTakeTurnsGetLikeNumReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PXHTakeTurnsGetLikeNumReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Not null after clear: it starts as the shared empty long array. Parsing replaces it with
         * a larger copy rather than growing it in place.
         */
        public long[] values;

        public PXHTakeTurnsGetLikeNumReq() {
            clear();
        }

        public PXHTakeTurnsGetLikeNumReq clear() {
            values = WireFormatNano.EMPTY_LONG_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Each element gets its own tag byte, so zeros are written too. Unlike a scalar field,
            // a repeated entry is kept even when it equals the default. Array order is the order
            // on the wire.
            if (this.values != null && this.values.length > 0) {
                for (int i = 0; i < this.values.length; i++) {
                    output.writeInt64(1, this.values[i]);
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Mirrors writeTo element by element. For example, values {1, 300} cost (1+1) + (1+2)
            // = 5 bytes.
            if (this.values != null && this.values.length > 0) {
                for (int i = 0; i < this.values.length; i++) {
                    size += CodedOutputByteBufferNano.computeInt64Size(1, this.values[i]);
                }
            }
            return size;
        }

        @Override
        public PXHTakeTurnsGetLikeNumReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Tag 8 marks unpacked elements. getRepeatedFieldArrayLength counts how many
                // consecutive field-1 varint tags follow, starting with the current one, and
                // restores the read position. The new array can therefore be sized once for the
                // whole run.
                case 8: {
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                    // Existing elements are kept and the new ones appended, which is how repeated
                    // fields merge. For example, 2 old values followed by a run of 3 tags give a
                    // 5-element array.
                    int i = this.values == null ? 0 : this.values.length;
                    long[] newArray = new long[i + length];
                    if (i != 0) {
                        System.arraycopy(this.values, 0, newArray, 0, i);
                    }
                    // Between elements the loop consumes the next tag, which is already known to
                    // be another tag 8. The last element is read without doing so, which leaves
                    // the following tag for readTag in the outer loop.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readInt64();
                        input.readTag();
                    }
                    newArray[i] = input.readInt64();
                    this.values = newArray;
                    break;
                }
                // Tag 10 is the same field in packed form: one length-delimited block of
                // back-to-back varints. The block does not store its element count, so it is
                // scanned once to count the varints and then read a second time.
                case 10: {
                    // pushLimit confines reading to this block and returns the previous limit.
                    // popLimit restores that limit after the block, so that later fields are read
                    // against the outer bounds.
                    int limit = input.pushLimit(input.readRawVarint32());
                    int arrayLength = 0;
                    int startPos = input.getPosition();
                    // This first pass only counts. For example, a 4-byte block holding 1, 300 and
                    // 5 yields 3, because 300 takes two bytes.
                    while (input.getBytesUntilLimit() > 0) {
                        input.readInt64();
                        arrayLength++;
                    }
                    // Rewinds to the start of the block so the second pass reads the same varints
                    // into the new array.
                    input.rewindToPosition(startPos);
                    int i = this.values == null ? 0 : this.values.length;
                    long[] newArray = new long[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.values, 0, newArray, 0, i);
                    }
                    // Unlike the unpacked case, no tags sit between elements, so each slot is
                    // filled by readInt64 alone.
                    for (; i < newArray.length; i++) {
                        newArray[i] = input.readInt64();
                    }
                    this.values = newArray;
                    input.popLimit(limit);
                    break;
                }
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
     * Response holding repeated embedded PXHTakeTurnsLikeNumber entries in field 1. Each entry is
     * written as its own length-delimited record.
     */
    public static final class PXHTakeTurnsGetLikeNumRes extends MessageNano {
        private static volatile PXHTakeTurnsGetLikeNumRes[] _emptyArray;

        public static PXHTakeTurnsGetLikeNumRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PXHTakeTurnsGetLikeNumRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Null elements are allowed in this array; writing skips them.
         */
        public PXHTakeTurnsLikeNumber[] likeNumbers;

        public PXHTakeTurnsGetLikeNumRes() {
            clear();
        }

        public PXHTakeTurnsGetLikeNumRes clear() {
            // Uses the shared empty array of PXHTakeTurnsLikeNumber, so a cleared response writes
            // no entries.
            likeNumbers = PXHTakeTurnsLikeNumber.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.likeNumbers != null && this.likeNumbers.length > 0) {
                for (int i = 0; i < this.likeNumbers.length; i++) {
                    // Null entries are dropped rather than written as empty messages, so the count
                    // on the wire can be smaller than the array length.
                    if (this.likeNumbers[i] != null) {
                        output.writeMessage(1, this.likeNumbers[i]);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.likeNumbers != null && this.likeNumbers.length > 0) {
                for (int i = 0; i < this.likeNumbers.length; i++) {
                    if (this.likeNumbers[i] != null) {
                        // computeMessageSize adds the tag, the length varint and the nested size.
                        // It skips the same nulls as writeTo so the totals agree. Example: an
                        // entry with likes=1 has a 2-byte body, so it costs 1 tag byte + 1 length
                        // byte + 2 = 4 bytes.
                        size += CodedOutputByteBufferNano.computeMessageSize(1, this.likeNumbers[i]);
                    }
                }
            }
            return size;
        }

        @Override
        public PXHTakeTurnsGetLikeNumRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1, length-delimited. Consecutive entries are counted first, and
                // the old entries are kept with the new ones appended, as with the long arrays.
                case 10: {
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = this.likeNumbers == null ? 0 : this.likeNumbers.length;
                    PXHTakeTurnsLikeNumber[] newArray = new PXHTakeTurnsLikeNumber[i + length];
                    if (i != 0) {
                        System.arraycopy(this.likeNumbers, 0, newArray, 0, i);
                    }
                    // Each entry is a fresh instance filled by readMessage, which reads the length
                    // prefix and parses only within it. The readTag between entries consumes the
                    // tag that was already counted.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new PXHTakeTurnsLikeNumber();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // The last entry is read without consuming a following tag, so the outer loop
                    // still sees whatever field comes next.
                    newArray[i] = new PXHTakeTurnsLikeNumber();
                    input.readMessage(newArray[i]);
                    this.likeNumbers = newArray;
                    break;
                }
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
     * Single int64 carried in field 1 under tag 8. Like every scalar here, it is left out when it
     * is zero.
     */
    public static final class PXHTakeTurnsLikeSomeOneReq extends MessageNano {
        private static volatile PXHTakeTurnsLikeSomeOneReq[] _emptyArray;

        public static PXHTakeTurnsLikeSomeOneReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PXHTakeTurnsLikeSomeOneReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long value;

        public PXHTakeTurnsLikeSomeOneReq() {
            clear();
        }

        public PXHTakeTurnsLikeSomeOneReq clear() {
            value = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.value != 0L) {
                output.writeInt64(1, this.value);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Same condition as writeTo: a zero value contributes no bytes, so an unset request
            // has size 0.
            if (this.value != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.value);
            }
            return size;
        }

        @Override
        public PXHTakeTurnsLikeSomeOneReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.value = input.readInt64();
                    break;
                }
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
     * Two int64 fields, 1 and 2. They follow the same rules as PXHTakeTurnsLikeNumber: skipped on
     * write when zero, overwritten on read when repeated.
     */
    public static final class PXHTakeTurnsLikeSomeOneRes extends MessageNano {
        private static volatile PXHTakeTurnsLikeSomeOneRes[] _emptyArray;

        public static PXHTakeTurnsLikeSomeOneRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PXHTakeTurnsLikeSomeOneRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long firstValue;
        public long secondValue;

        public PXHTakeTurnsLikeSomeOneRes() {
            clear();
        }

        public PXHTakeTurnsLikeSomeOneRes clear() {
            firstValue = 0L;
            secondValue = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // firstValue goes first as field 1 and secondValue follows as field 2. Each is
            // independently omitted when zero.
            if (this.firstValue != 0L) {
                output.writeInt64(1, this.firstValue);
            }
            if (this.secondValue != 0L) {
                output.writeInt64(2, this.secondValue);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.firstValue != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.firstValue);
            }
            if (this.secondValue != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.secondValue);
            }
            return size;
        }

        @Override
        public PXHTakeTurnsLikeSomeOneRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // If field 1 appears twice in one buffer, the later value wins. Unknown fields
                // between the two are skipped by the default branch.
                case 8: {
                    this.firstValue = input.readInt64();
                    break;
                }
                case 16: {
                    this.secondValue = input.readInt64();
                    break;
                }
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
     * Same wire layout as PXHTakeTurnsGetLikeNumReq: repeated int64 field 1, written unpacked and
     * read in both unpacked (tag 8) and packed (tag 10) form.
     */
    public static final class PXHTakeTurnsGetLikeStatReq extends MessageNano {
        private static volatile PXHTakeTurnsGetLikeStatReq[] _emptyArray;

        public static PXHTakeTurnsGetLikeStatReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PXHTakeTurnsGetLikeStatReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Not null after clear. Each parse that meets field 1 allocates a new, longer array
         * holding the old ids followed by the new ones.
         */
        public long[] ids;

        public PXHTakeTurnsGetLikeStatReq() {
            clear();
        }

        public PXHTakeTurnsGetLikeStatReq clear() {
            ids = WireFormatNano.EMPTY_LONG_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // One tag plus one varint per id, zeros included, in array order.
            if (this.ids != null && this.ids.length > 0) {
                for (int i = 0; i < this.ids.length; i++) {
                    output.writeInt64(1, this.ids[i]);
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.ids != null && this.ids.length > 0) {
                for (int i = 0; i < this.ids.length; i++) {
                    size += CodedOutputByteBufferNano.computeInt64Size(1, this.ids[i]);
                }
            }
            return size;
        }

        @Override
        public PXHTakeTurnsGetLikeStatReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    // Sizes one allocation for the whole run of consecutive tag-8 ids. The read
                    // position is left where it was, so the loop below starts at the current
                    // value.
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                    int i = this.ids == null ? 0 : this.ids.length;
                    long[] newArray = new long[i + length];
                    if (i != 0) {
                        System.arraycopy(this.ids, 0, newArray, 0, i);
                    }
                    // The tag between ids is read and discarded. The final id is read on its own
                    // so that the next tag is left for the outer switch.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readInt64();
                        input.readTag();
                    }
                    newArray[i] = input.readInt64();
                    this.ids = newArray;
                    break;
                }
                case 10: {
                    // The length varint gives the packed block size. The limit returned here is
                    // restored by popLimit once all ids in the block are read.
                    int limit = input.pushLimit(input.readRawVarint32());
                    int arrayLength = 0;
                    int startPos = input.getPosition();
                    // Reads and discards values only to count them. getBytesUntilLimit reaches 0
                    // at the end of a well-formed block.
                    while (input.getBytesUntilLimit() > 0) {
                        input.readInt64();
                        arrayLength++;
                    }
                    // Going back to startPos lets the values be decoded a second time, now into
                    // the correctly sized array.
                    input.rewindToPosition(startPos);
                    int i = this.ids == null ? 0 : this.ids.length;
                    long[] newArray = new long[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.ids, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length; i++) {
                        newArray[i] = input.readInt64();
                    }
                    this.ids = newArray;
                    input.popLimit(limit);
                    break;
                }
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
     * Element type of PXHTakeTurnsGetLikeStatRes: two int64 fields numbered 1 and 2.
     */
    public static final class PXHTakeTurnsLikeStat extends MessageNano {
        private static volatile PXHTakeTurnsLikeStat[] _emptyArray;

        public static PXHTakeTurnsLikeStat[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PXHTakeTurnsLikeStat[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long firstValue;
        public long secondValue;

        public PXHTakeTurnsLikeStat() {
            clear();
        }

        public PXHTakeTurnsLikeStat clear() {
            firstValue = 0L;
            secondValue = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Zero-valued fields are left out. An entry whose two values are both zero therefore
            // becomes a zero-length nested message inside the response.
            if (this.firstValue != 0L) {
                output.writeInt64(1, this.firstValue);
            }
            if (this.secondValue != 0L) {
                output.writeInt64(2, this.secondValue);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.firstValue != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.firstValue);
            }
            if (this.secondValue != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.secondValue);
            }
            return size;
        }

        @Override
        public PXHTakeTurnsLikeStat mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    // Tag 8 (field 1) sets firstValue, and tag 16 (field 2) below sets
                    // secondValue. Repeats overwrite.
                    this.firstValue = input.readInt64();
                    break;
                }
                case 16: {
                    this.secondValue = input.readInt64();
                    break;
                }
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
     * Response wrapping repeated PXHTakeTurnsLikeStat entries in field 1, laid out the same way as
     * PXHTakeTurnsGetLikeNumRes.
     */
    public static final class PXHTakeTurnsGetLikeStatRes extends MessageNano {
        private static volatile PXHTakeTurnsGetLikeStatRes[] _emptyArray;

        public static PXHTakeTurnsGetLikeStatRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PXHTakeTurnsGetLikeStatRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        public PXHTakeTurnsLikeStat[] likeStat;

        public PXHTakeTurnsGetLikeStatRes() {
            clear();
        }

        public PXHTakeTurnsGetLikeStatRes clear() {
            likeStat = PXHTakeTurnsLikeStat.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.likeStat != null && this.likeStat.length > 0) {
                for (int i = 0; i < this.likeStat.length; i++) {
                    // Null slots are skipped here and in computeSerializedSize, which keeps the
                    // two in agreement.
                    if (this.likeStat[i] != null) {
                        output.writeMessage(1, this.likeStat[i]);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.likeStat != null && this.likeStat.length > 0) {
                for (int i = 0; i < this.likeStat.length; i++) {
                    if (this.likeStat[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, this.likeStat[i]);
                    }
                }
            }
            return size;
        }

        @Override
        public PXHTakeTurnsGetLikeStatRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    // Counts the run of consecutive tag-10 entries and then grows likeStat once,
                    // keeping the entries it already held.
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = this.likeStat == null ? 0 : this.likeStat.length;
                    PXHTakeTurnsLikeStat[] newArray = new PXHTakeTurnsLikeStat[i + length];
                    if (i != 0) {
                        System.arraycopy(this.likeStat, 0, newArray, 0, i);
                    }
                    // A fresh PXHTakeTurnsLikeStat is created for each entry. readMessage consumes
                    // one length-prefixed record, and readTag then swallows the next entry's tag.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new PXHTakeTurnsLikeStat();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new PXHTakeTurnsLikeStat();
                    input.readMessage(newArray[i]);
                    this.likeStat = newArray;
                    break;
                }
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
     * One int64 in field 1. A time of zero is not written, so it reads back as the default zero.
     */
    public static final class PXHTakeTurnsGetLastActivityTimeReq extends MessageNano {
        private static volatile PXHTakeTurnsGetLastActivityTimeReq[] _emptyArray;

        public static PXHTakeTurnsGetLastActivityTimeReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PXHTakeTurnsGetLastActivityTimeReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long lastActivityTime;

        public PXHTakeTurnsGetLastActivityTimeReq() {
            clear();
        }

        public PXHTakeTurnsGetLastActivityTimeReq clear() {
            lastActivityTime = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // The value is emitted as a plain varint int64, with no zigzag encoding, so negative
            // times take ten bytes.
            if (this.lastActivityTime != 0L) {
                output.writeInt64(1, this.lastActivityTime);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.lastActivityTime != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.lastActivityTime);
            }
            return size;
        }

        @Override
        public PXHTakeTurnsGetLastActivityTimeReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.lastActivityTime = input.readInt64();
                    break;
                }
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
     * Same layout as the request: a single int64 in field 1 under tag 8. The two classes differ
     * only in type and in which envelope slot holds them.
     */
    public static final class PXHTakeTurnsGetLastActivityTimeRes extends MessageNano {
        private static volatile PXHTakeTurnsGetLastActivityTimeRes[] _emptyArray;

        public static PXHTakeTurnsGetLastActivityTimeRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PXHTakeTurnsGetLastActivityTimeRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Read with readInt64, which accepts the full signed 64-bit range. A repeated field 1
         * overwrites the earlier value.
         */
        public long lastActivityTime;

        public PXHTakeTurnsGetLastActivityTimeRes() {
            clear();
        }

        public PXHTakeTurnsGetLastActivityTimeRes clear() {
            lastActivityTime = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.lastActivityTime != 0L) {
                output.writeInt64(1, this.lastActivityTime);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.lastActivityTime != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.lastActivityTime);
            }
            return size;
        }

        @Override
        public PXHTakeTurnsGetLastActivityTimeRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.lastActivityTime = input.readInt64();
                    break;
                }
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
     * Envelope message: field 1 is an int32 type code, field 2 is a header, and each payload has
     * its own field number from 27015 upward.
     */
    public static final class XHTaketurnsProto extends MessageNano {
        private static volatile XHTaketurnsProto[] _emptyArray;

        public static XHTaketurnsProto[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new XHTaketurnsProto[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Zero means unset and is not written.
         */
        public int messageType;
        /**
         * Null means absent. When a header arrives during parsing, it is merged into any header
         * already present instead of replacing it.
         */
        public XhCommon.WerwolfPHeader header;
        /**
         * Each payload slot is independent. Nothing here stops more than one from being set, and
         * writeTo emits every slot that is not null.
         */
        public PXHTakeTurnsGetLikeNumReq getLikeNumReq;
        public PXHTakeTurnsGetLikeNumRes getLikeNumRes;
        public PXHTakeTurnsLikeSomeOneReq likeSomeOneReq;
        public PXHTakeTurnsLikeSomeOneRes likeSomeOneRes;
        public PXHTakeTurnsGetLikeStatReq getLikeStatReq;
        public PXHTakeTurnsGetLikeStatRes getLikeStatRes;
        public PXHTakeTurnsGetLastActivityTimeReq getLastActivityTimeReq;
        public PXHTakeTurnsGetLastActivityTimeRes getLastActivityTimeRes;

        public XHTaketurnsProto() {
            clear();
        }

        /**
         * Resets every slot to null rather than to an empty instance, so after clear each payload
         * counts as absent and writes nothing.
         */
        public XHTaketurnsProto clear() {
            messageType = 0;
            header = null;
            getLikeNumReq = null;
            getLikeNumRes = null;
            likeSomeOneReq = null;
            likeSomeOneRes = null;
            getLikeStatReq = null;
            getLikeStatRes = null;
            getLastActivityTimeReq = null;
            getLastActivityTimeRes = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Fields go out in ascending field-number order. mergeFrom accepts them in any order
            // because it dispatches on each tag.
            if (this.messageType != 0) {
                output.writeInt32(1, this.messageType);
            }
            if (this.header != null) {
                output.writeMessage(2, this.header);
            }
            // Payload field numbers need three-byte tags. For example, 27015 << 3 | 2 = 216122,
            // which is above 16383, so its varint takes three bytes.
            if (this.getLikeNumReq != null) {
                output.writeMessage(27015, this.getLikeNumReq);
            }
            if (this.getLikeNumRes != null) {
                output.writeMessage(27016, this.getLikeNumRes);
            }
            if (this.likeSomeOneReq != null) {
                output.writeMessage(27017, this.likeSomeOneReq);
            }
            if (this.likeSomeOneRes != null) {
                output.writeMessage(27018, this.likeSomeOneRes);
            }
            if (this.getLikeStatReq != null) {
                output.writeMessage(27019, this.getLikeStatReq);
            }
            if (this.getLikeStatRes != null) {
                output.writeMessage(27020, this.getLikeStatRes);
            }
            if (this.getLastActivityTimeReq != null) {
                output.writeMessage(27035, this.getLastActivityTimeReq);
            }
            if (this.getLastActivityTimeRes != null) {
                output.writeMessage(27036, this.getLastActivityTimeRes);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // These checks mirror writeTo. Example: messageType=5 costs 2 bytes. An empty
            // getLikeNumReq costs 3 tag bytes plus a 1-byte zero length, so 4 bytes.
            if (this.messageType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.messageType);
            }
            if (this.header != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.header);
            }
            if (this.getLikeNumReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(27015, this.getLikeNumReq);
            }
            if (this.getLikeNumRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(27016, this.getLikeNumRes);
            }
            if (this.likeSomeOneReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(27017, this.likeSomeOneReq);
            }
            if (this.likeSomeOneRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(27018, this.likeSomeOneRes);
            }
            if (this.getLikeStatReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(27019, this.getLikeStatReq);
            }
            if (this.getLikeStatRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(27020, this.getLikeStatRes);
            }
            if (this.getLastActivityTimeReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(27035, this.getLastActivityTimeReq);
            }
            if (this.getLastActivityTimeRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(27036, this.getLastActivityTimeRes);
            }
            return size;
        }

        @Override
        public XHTaketurnsProto mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Tag 8 is field 1 as a varint. Tag 18 is field 2 as a length-delimited message (2
                // << 3 | 2).
                case 8: {
                    this.messageType = input.readInt32();
                    break;
                }
                case 18: {
                    // Reusing an existing header makes a second occurrence merge into the first,
                    // field by field, rather than replacing it.
                    if (this.header == null) {
                        this.header = new XhCommon.WerwolfPHeader();
                    }
                    input.readMessage(this.header);
                    break;
                }
                // Payload tags are the field number times 8 plus 2. So 27015 gives 216122, 27016
                // gives 216130, and so on up to 27036, which gives 216290.
                case 216122: {
                    if (this.getLikeNumReq == null) {
                        this.getLikeNumReq = new PXHTakeTurnsGetLikeNumReq();
                    }
                    input.readMessage(this.getLikeNumReq);
                    break;
                }
                case 216130: {
                    // Lazily creating the payload means a message without this field leaves the
                    // slot null. A repeated occurrence appends to the likeNumbers already read.
                    if (this.getLikeNumRes == null) {
                        this.getLikeNumRes = new PXHTakeTurnsGetLikeNumRes();
                    }
                    input.readMessage(this.getLikeNumRes);
                    break;
                }
                case 216138: {
                    if (this.likeSomeOneReq == null) {
                        this.likeSomeOneReq = new PXHTakeTurnsLikeSomeOneReq();
                    }
                    input.readMessage(this.likeSomeOneReq);
                    break;
                }
                case 216146: {
                    if (this.likeSomeOneRes == null) {
                        this.likeSomeOneRes = new PXHTakeTurnsLikeSomeOneRes();
                    }
                    input.readMessage(this.likeSomeOneRes);
                    break;
                }
                case 216154: {
                    // If getLikeStatReq appears twice, the ids from the second occurrence are
                    // appended to those from the first, because the same instance is reused.
                    if (this.getLikeStatReq == null) {
                        this.getLikeStatReq = new PXHTakeTurnsGetLikeStatReq();
                    }
                    input.readMessage(this.getLikeStatReq);
                    break;
                }
                case 216162: {
                    if (this.getLikeStatRes == null) {
                        this.getLikeStatRes = new PXHTakeTurnsGetLikeStatRes();
                    }
                    input.readMessage(this.getLikeStatRes);
                    break;
                }
                // The jump from 216162 to 216282 follows from field numbers 27020 to 27035. Field
                // numbers in between reach the default branch.
                case 216282: {
                    if (this.getLastActivityTimeReq == null) {
                        this.getLastActivityTimeReq = new PXHTakeTurnsGetLastActivityTimeReq();
                    }
                    input.readMessage(this.getLastActivityTimeReq);
                    break;
                }
                case 216290: {
                    if (this.getLastActivityTimeRes == null) {
                        this.getLastActivityTimeRes = new PXHTakeTurnsGetLastActivityTimeRes();
                    }
                    input.readMessage(this.getLastActivityTimeRes);
                    break;
                }
                // Unknown fields, including any payload this class does not list, are skipped and
                // not stored. Re-serializing the message therefore leaves them out.
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }

        /**
         * Builds a fresh envelope and merges the whole byte array into it. Malformed input
         * surfaces as InvalidProtocolBufferNanoException rather than as a returned message.
         */
        public static XHTaketurnsProto parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new XHTaketurnsProto(), data);
        }
    }
}
