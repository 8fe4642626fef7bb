/*
 * Nano protobuf message classes for follow relations, nested in one interface, all built on the
 * same cycle. The constructor calls clear to reset every field to its default.
 * computeSerializedSize counts the bytes of every non-default field. writeTo emits those fields in
 * field-number order. mergeFrom reads tags until end of input. KxdRelationshipProto is the
 * envelope: it carries a type number, a header and payload messages under fields 82001 to 82016,
 * and parseFrom turns raw bytes into it. Nested messages are written with the size that
 * MessageNano cached when the message was last sized, so a message must be sized after its last
 * change and before writeTo, as MessageNano.toByteArray does.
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
 * Follow relations: follow/unfollow, the fans and follow lists, counts and fan feeds.
 */
public interface KxdRelationship {

    /**
     * One relationship record of five scalar fields, numbered 1 to 5. PRelationFeedsRes and
     * PRelationshipListRes both carry arrays of it as their field 1, so changing its layout
     * changes what both responses decode to.
     */
    public static final class KxdRelationships extends MessageNano {
        /**
         * A zero-length array built once, on first use, and returned by emptyArray. Every cleared
         * repeated field of this type points at it, so no array is allocated per instance. The
         * field is volatile so that a thread seeing a non-null reference also sees a fully built
         * array.
         */
        private static volatile KxdRelationships[] _emptyArray;

        /**
         * Double-checked lazy creation. The outer null test skips the lock once the array exists.
         * The inner test stops a second thread that was waiting on the lock from replacing the
         * array the first thread already made. The lock is InternalNano.LAZY_INIT_LOCK, which the
         * nano library shares, so this is held only for a moment.
         */
        public static KxdRelationships[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new KxdRelationships[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1, written as an int64 varint. A value of 0 is the default and is never sent, so a
         * receiver cannot tell 0 apart from absent. Negative values take the full 10 varint bytes.
         */
        public long uid;
        public long targetUid;
        public long time;
        /**
         * Field 4, an int32 varint. A negative value is sign-extended on the wire and also costs
         * 10 bytes, against 1 byte for 0 to 127.
         */
        public int type;
        public long watchTime;

        /**
         * Starting from clear puts every field at its default before any merge, so a fresh
         * instance parses as if no bytes had been seen.
         */
        public KxdRelationships() {
            clear();
        }

        /**
         * Resets the fields to their defaults and returns this, so calls can be chained. mergeFrom
         * never resets anything itself, so clear is what makes an instance reusable for a fresh
         * parse.
         */
        public KxdRelationships clear() {
            uid = 0L;
            targetUid = 0L;
            time = 0L;
            type = 0;
            watchTime = 0L;
            // A cachedSize of -1 marks the size as not yet computed. MessageNano's
            // getSerializedSize then recomputes it instead of using a stale value from before the
            // reset.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.uid != 0L) {
                output.writeInt64(1, this.uid);
            }
            if (this.targetUid != 0L) {
                output.writeInt64(2, this.targetUid);
            }
            if (this.time != 0L) {
                output.writeInt64(3, this.time);
            }
            if (this.type != 0) {
                output.writeInt32(4, this.type);
            }
            if (this.watchTime != 0L) {
                output.writeInt64(5, this.watchTime);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.uid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            if (this.targetUid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.targetUid);
            }
            if (this.time != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.time);
            }
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.type);
            }
            if (this.watchTime != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, this.watchTime);
            }
            return size;
        }

        @Override
        public KxdRelationships mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.uid = input.readInt64();
                    break;
                }
                case 16: {
                    this.targetUid = input.readInt64();
                    break;
                }
                case 24: {
                    this.time = input.readInt64();
                    break;
                }
                case 32: {
                    this.type = input.readInt32();
                    break;
                }
                case 40: {
                    this.watchTime = input.readInt64();
                    break;
                }
                // A tag with no case, such as a field number this class does not define, is
                // skipped by parseUnknownField, so newer senders can add fields without breaking
                // this reader.
                default:
                    // parseUnknownField returns false only for an end-group tag, which ends this
                    // message. Returning then hands control back to the caller that opened the
                    // group.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    /**
     * A request of three scalar fields: opType as field 1, uid as field 2 and channel as field 3.
     * It travels as envelope field 82001.
     */
    public static final class PRelationshipOpReq extends MessageNano {
        private static volatile PRelationshipOpReq[] _emptyArray;

        public static PRelationshipOpReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PRelationshipOpReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Only non-zero values are sent. A negative int32 is sign-extended to 10 varint bytes on
         * the wire.
         */
        public int opType;
        public long uid;
        public int channel;

        public PRelationshipOpReq() {
            clear();
        }

        public PRelationshipOpReq clear() {
            opType = 0;
            uid = 0L;
            channel = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.opType != 0) {
                output.writeInt32(1, this.opType);
            }
            if (this.uid != 0L) {
                output.writeInt64(2, this.uid);
            }
            if (this.channel != 0) {
                output.writeInt32(3, this.channel);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.opType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.opType);
            }
            if (this.uid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.uid);
            }
            if (this.channel != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.channel);
            }
            return size;
        }

        @Override
        public PRelationshipOpReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.opType = input.readInt32();
                    break;
                }
                case 16: {
                    this.uid = input.readInt64();
                    break;
                }
                case 24: {
                    this.channel = input.readInt32();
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
     * A response with uid as field 1 and channel as field 2. These numbers differ from
     * PRelationshipOpReq, where uid is field 2, so tag 8 decodes to a different member in each
     * class.
     */
    public static final class PRelationshipOpRes extends MessageNano {
        private static volatile PRelationshipOpRes[] _emptyArray;

        public static PRelationshipOpRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PRelationshipOpRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long uid;
        public int channel;

        public PRelationshipOpRes() {
            clear();
        }

        public PRelationshipOpRes clear() {
            uid = 0L;
            channel = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Omitted when 0, so a response whose uid and channel are both 0 has an empty body.
            if (this.uid != 0L) {
                output.writeInt64(1, this.uid);
            }
            if (this.channel != 0) {
                output.writeInt32(2, this.channel);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.uid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            if (this.channel != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.channel);
            }
            return size;
        }

        @Override
        public PRelationshipOpRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.uid = input.readInt64();
                    break;
                }
                case 16: {
                    this.channel = input.readInt32();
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
     * A message with no fields that serializes to zero bytes. Inside the envelope, as field 82003,
     * it costs only 3 tag bytes and a single 0 length byte, 4 bytes in all. Its presence is marked
     * by the tag alone.
     */
    public static final class PRelationFeedsReq extends MessageNano {
        private static volatile PRelationFeedsReq[] _emptyArray;

        public static PRelationFeedsReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PRelationFeedsReq[0];
                    }
                }
            }
            return _emptyArray;
        }


        public PRelationFeedsReq() {
            clear();
        }

        /**
         * With no fields to reset, clear only invalidates the cached size.
         */
        public PRelationFeedsReq clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            return size;
        }

        @Override
        public PRelationFeedsReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
     * A response carrying a repeated list of KxdRelationships records as field 1, each a
     * length-delimited entry.
     */
    public static final class PRelationFeedsRes extends MessageNano {
        private static volatile PRelationFeedsRes[] _emptyArray;

        public static PRelationFeedsRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PRelationFeedsRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * clear sets this to the shared empty array, so it is non-null after construction. A
         * caller may still assign null or an array holding null slots; writeTo and
         * computeSerializedSize both skip those.
         */
        public KxdRelationships[] kxdRelationship;

        public PRelationFeedsRes() {
            clear();
        }

        public PRelationFeedsRes clear() {
            kxdRelationship = KxdRelationships.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.kxdRelationship != null && this.kxdRelationship.length > 0) {
                for (int i = 0; i < this.kxdRelationship.length; i++) {
                    if (this.kxdRelationship[i] != null) {
                        output.writeMessage(1, this.kxdRelationship[i]);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.kxdRelationship != null && this.kxdRelationship.length > 0) {
                for (int i = 0; i < this.kxdRelationship.length; i++) {
                    if (this.kxdRelationship[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, this.kxdRelationship[i]);
                    }
                }
            }
            return size;
        }

        @Override
        public PRelationFeedsRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1 with wire type 2, a length-delimited record.
                case 10: {
                    // Counts how many field-1 entries follow back to back, including the one whose
                    // tag was just read, then rewinds the input so the reads below start at that
                    // first entry.
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    // Existing elements are kept and the new run is appended, so merging twice, or
                    // a field-1 run split by other fields, grows the array instead of replacing
                    // it.
                    int i = this.kxdRelationship == null ? 0 : this.kxdRelationship.length;
                    // Worked example: the array already holds 2 elements and 3 consecutive entries
                    // arrive. length is 3 and newArray has 5 slots. Indexes 0 and 1 are copied,
                    // the loop fills 2 and 3, and the final read fills 4.
                    KxdRelationships[] newArray = new KxdRelationships[i + length];
                    if (i != 0) {
                        System.arraycopy(this.kxdRelationship, 0, newArray, 0, i);
                    }
                    // Every element but the last is followed by another field-1 tag, as the count
                    // above guarantees. readTag consumes that tag so the next readMessage starts
                    // at the length prefix.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new KxdRelationships();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // The last element is read without consuming the tag after it, so the outer
                    // loop's readTag sees whatever field comes next.
                    newArray[i] = new KxdRelationships();
                    input.readMessage(newArray[i]);
                    // The field is replaced only after every element has been read. If a read
                    // throws partway, the field still refers to the old array.
                    this.kxdRelationship = newArray;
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
     * A list request with uid as field 1, type as field 2, offset as field 3 and limit as field 4,
     * all varints.
     */
    public static final class PRelationshipListReq extends MessageNano {
        private static volatile PRelationshipListReq[] _emptyArray;

        public static PRelationshipListReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PRelationshipListReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long uid;
        public int type;
        /**
         * offset and limit of 0 are not sent. The receiver cannot tell 0 from an unset value, so
         * any default it applies covers both.
         */
        public int offset;
        public int limit;

        public PRelationshipListReq() {
            clear();
        }

        public PRelationshipListReq clear() {
            uid = 0L;
            type = 0;
            offset = 0;
            limit = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.uid != 0L) {
                output.writeInt64(1, this.uid);
            }
            if (this.type != 0) {
                output.writeInt32(2, this.type);
            }
            if (this.offset != 0) {
                output.writeInt32(3, this.offset);
            }
            if (this.limit != 0) {
                output.writeInt32(4, this.limit);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.uid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.type);
            }
            if (this.offset != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.offset);
            }
            if (this.limit != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.limit);
            }
            return size;
        }

        @Override
        public PRelationshipListReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.uid = input.readInt64();
                    break;
                }
                case 16: {
                    this.type = input.readInt32();
                    break;
                }
                case 24: {
                    this.offset = input.readInt32();
                    break;
                }
                case 32: {
                    this.limit = input.readInt32();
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
     * A response with the same wire shape as PRelationFeedsRes: repeated KxdRelationships as field
     * 1. Bytes of one therefore decode as the other, and only the envelope field number tells them
     * apart.
     */
    public static final class PRelationshipListRes extends MessageNano {
        private static volatile PRelationshipListRes[] _emptyArray;

        public static PRelationshipListRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PRelationshipListRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * After clear this holds the shared empty array. Records appended by mergeFrom live in a
         * new array, so the shared one is never written into.
         */
        public KxdRelationships[] relationship;

        public PRelationshipListRes() {
            clear();
        }

        public PRelationshipListRes clear() {
            relationship = KxdRelationships.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Writing follows the same rules as PRelationFeedsRes: null entries are dropped and
            // order is kept.
            if (this.relationship != null && this.relationship.length > 0) {
                for (int i = 0; i < this.relationship.length; i++) {
                    if (this.relationship[i] != null) {
                        output.writeMessage(1, this.relationship[i]);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.relationship != null && this.relationship.length > 0) {
                for (int i = 0; i < this.relationship.length; i++) {
                    if (this.relationship[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, this.relationship[i]);
                    }
                }
            }
            return size;
        }

        @Override
        public PRelationshipListRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = this.relationship == null ? 0 : this.relationship.length;
                    KxdRelationships[] newArray = new KxdRelationships[i + length];
                    if (i != 0) {
                        System.arraycopy(this.relationship, 0, newArray, 0, i);
                    }
                    // When exactly one entry arrives, newArray.length - 1 equals the starting
                    // index, so this loop body does not run and only the final read below fills
                    // the slot.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new KxdRelationships();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new KxdRelationships();
                    input.readMessage(newArray[i]);
                    // The field is assigned only once all reads succeed, so a parse failure leaves
                    // the previous contents in place.
                    this.relationship = newArray;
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
     * A single uid as field 1. With uid 0 the body is empty, and the receiver reads uid back as 0.
     */
    public static final class PRelationNumReq extends MessageNano {
        private static volatile PRelationNumReq[] _emptyArray;

        public static PRelationNumReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PRelationNumReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long uid;

        public PRelationNumReq() {
            clear();
        }

        public PRelationNumReq clear() {
            uid = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.uid != 0L) {
                output.writeInt64(1, this.uid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.uid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            return size;
        }

        @Override
        public PRelationNumReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.uid = input.readInt64();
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
     * A response of two int64 counters, followCount as field 1 and fansCount as field 2. A count
     * of 0 is omitted and reads back as 0 from clear.
     */
    public static final class PRelationNumRes extends MessageNano {
        private static volatile PRelationNumRes[] _emptyArray;

        public static PRelationNumRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PRelationNumRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long followCount;
        public long fansCount;

        public PRelationNumRes() {
            clear();
        }

        public PRelationNumRes clear() {
            followCount = 0L;
            fansCount = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.followCount != 0L) {
                output.writeInt64(1, this.followCount);
            }
            if (this.fansCount != 0L) {
                output.writeInt64(2, this.fansCount);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.followCount != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.followCount);
            }
            if (this.fansCount != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.fansCount);
            }
            return size;
        }

        @Override
        public PRelationNumRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.followCount = input.readInt64();
                    break;
                }
                case 16: {
                    this.fansCount = input.readInt64();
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
     * A single uid as field 1, the same layout as PRelationNumReq, PRelationCheckFollowReq and
     * PRelationshipFansFeedNotifyRes. It travels as envelope field 82009.
     */
    public static final class PRelationshipWatchNotify extends MessageNano {
        private static volatile PRelationshipWatchNotify[] _emptyArray;

        public static PRelationshipWatchNotify[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PRelationshipWatchNotify[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long uid;

        public PRelationshipWatchNotify() {
            clear();
        }

        public PRelationshipWatchNotify clear() {
            uid = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.uid != 0L) {
                output.writeInt64(1, this.uid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.uid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            return size;
        }

        @Override
        public PRelationshipWatchNotify mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.uid = input.readInt64();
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
     * A single uid as field 1. It travels as envelope field 82010, and its answer is
     * PRelationCheckFollowRes under 82011.
     */
    public static final class PRelationCheckFollowReq extends MessageNano {
        private static volatile PRelationCheckFollowReq[] _emptyArray;

        public static PRelationCheckFollowReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PRelationCheckFollowReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long uid;

        public PRelationCheckFollowReq() {
            clear();
        }

        public PRelationCheckFollowReq clear() {
            uid = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.uid != 0L) {
                output.writeInt64(1, this.uid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.uid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            return size;
        }

        @Override
        public PRelationCheckFollowReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.uid = input.readInt64();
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
     * A single bool as field 1. When it is false nothing is written, so a false answer arrives as
     * an empty body.
     */
    public static final class PRelationCheckFollowRes extends MessageNano {
        private static volatile PRelationCheckFollowRes[] _emptyArray;

        public static PRelationCheckFollowRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PRelationCheckFollowRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Defaults to false through clear, so an empty or missing body reads as not following.
         */
        public boolean following;

        public PRelationCheckFollowRes() {
            clear();
        }

        public PRelationCheckFollowRes clear() {
            following = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.following != false) {
                output.writeBool(1, this.following);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // A true value costs 2 bytes: 1 tag byte and 1 value byte.
            if (this.following != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, this.following);
            }
            return size;
        }

        @Override
        public PRelationCheckFollowRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    // readBool treats any non-zero varint as true, so a sender writing 2 still
                    // decodes as true.
                    this.following = input.readBool();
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
     * Another field-less message. Like PRelationFeedsReq it is 0 bytes in body and is marked only
     * by its envelope tag, 82012.
     */
    public static final class PRelationshipFansFeedNotifyReq extends MessageNano {
        private static volatile PRelationshipFansFeedNotifyReq[] _emptyArray;

        public static PRelationshipFansFeedNotifyReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PRelationshipFansFeedNotifyReq[0];
                    }
                }
            }
            return _emptyArray;
        }


        public PRelationshipFansFeedNotifyReq() {
            clear();
        }

        public PRelationshipFansFeedNotifyReq clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            return size;
        }

        /**
         * All incoming fields are skipped as unknown.
         */
        @Override
        public PRelationshipFansFeedNotifyReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
     * A single uid as field 1, carried as envelope field 82013.
     */
    public static final class PRelationshipFansFeedNotifyRes extends MessageNano {
        private static volatile PRelationshipFansFeedNotifyRes[] _emptyArray;

        public static PRelationshipFansFeedNotifyRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PRelationshipFansFeedNotifyRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long uid;

        public PRelationshipFansFeedNotifyRes() {
            clear();
        }

        public PRelationshipFansFeedNotifyRes clear() {
            uid = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.uid != 0L) {
                output.writeInt64(1, this.uid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.uid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            return size;
        }

        @Override
        public PRelationshipFansFeedNotifyRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.uid = input.readInt64();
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
     * One fan-feed entry, with uid as field 1 and timestamp as field 2, both int64. Arrays of it
     * form PRelationshipFansFeedListRes.fansFeeds.
     */
    public static final class PRelationshipFansFeedInfo extends MessageNano {
        private static volatile PRelationshipFansFeedInfo[] _emptyArray;

        public static PRelationshipFansFeedInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PRelationshipFansFeedInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long uid;
        public long timestamp;

        public PRelationshipFansFeedInfo() {
            clear();
        }

        public PRelationshipFansFeedInfo clear() {
            uid = 0L;
            timestamp = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.uid != 0L) {
                output.writeInt64(1, this.uid);
            }
            if (this.timestamp != 0L) {
                output.writeInt64(2, this.timestamp);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Worked example: uid=300, timestamp=0. Only field 1 is written, 1 tag byte plus 2
            // value bytes, so the total is 3 bytes. Inside the list each such entry adds 1 tag
            // byte and 1 length byte, giving 5.
            int size = super.computeSerializedSize();
            if (this.uid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            if (this.timestamp != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.timestamp);
            }
            return size;
        }

        @Override
        public PRelationshipFansFeedInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.uid = input.readInt64();
                    break;
                }
                case 16: {
                    this.timestamp = input.readInt64();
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
     * A request with uid as field 1 and limit as field 2. A limit of 0 is not sent.
     */
    public static final class PRelationshipFansFeedListReq extends MessageNano {
        private static volatile PRelationshipFansFeedListReq[] _emptyArray;

        public static PRelationshipFansFeedListReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PRelationshipFansFeedListReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long uid;
        public int limit;

        public PRelationshipFansFeedListReq() {
            clear();
        }

        public PRelationshipFansFeedListReq clear() {
            uid = 0L;
            limit = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.uid != 0L) {
                output.writeInt64(1, this.uid);
            }
            if (this.limit != 0) {
                output.writeInt32(2, this.limit);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.uid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            if (this.limit != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.limit);
            }
            return size;
        }

        @Override
        public PRelationshipFansFeedListReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.uid = input.readInt64();
                    break;
                }
                case 16: {
                    this.limit = input.readInt32();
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
     * A response whose field 1 repeats PRelationshipFansFeedInfo entries. It is written and read
     * in the same way as the other list responses here.
     */
    public static final class PRelationshipFansFeedListRes extends MessageNano {
        private static volatile PRelationshipFansFeedListRes[] _emptyArray;

        public static PRelationshipFansFeedListRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PRelationshipFansFeedListRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Non-null after clear because it points at the shared empty array. Null entries assigned
         * by a caller are skipped on write.
         */
        public PRelationshipFansFeedInfo[] fansFeeds;

        public PRelationshipFansFeedListRes() {
            clear();
        }

        public PRelationshipFansFeedListRes clear() {
            fansFeeds = PRelationshipFansFeedInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.fansFeeds != null && this.fansFeeds.length > 0) {
                for (int i = 0; i < this.fansFeeds.length; i++) {
                    if (this.fansFeeds[i] != null) {
                        output.writeMessage(1, this.fansFeeds[i]);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.fansFeeds != null && this.fansFeeds.length > 0) {
                for (int i = 0; i < this.fansFeeds.length; i++) {
                    if (this.fansFeeds[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, this.fansFeeds[i]);
                    }
                }
            }
            return size;
        }

        @Override
        public PRelationshipFansFeedListRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    // Counts the run of consecutive field-1 entries starting at the tag just read,
                    // then rewinds so that each one can be read into its own new element.
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = this.fansFeeds == null ? 0 : this.fansFeeds.length;
                    PRelationshipFansFeedInfo[] newArray = new PRelationshipFansFeedInfo[i + length];
                    if (i != 0) {
                        System.arraycopy(this.fansFeeds, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new PRelationshipFansFeedInfo();
                        input.readMessage(newArray[i]);
                        // Consumes the field-1 tag between entries. The count above ensures that
                        // the next tag is another entry of this field.
                        input.readTag();
                    }
                    newArray[i] = new PRelationshipFansFeedInfo();
                    input.readMessage(newArray[i]);
                    // The new array replaces the field only after every element has been read.
                    this.fansFeeds = newArray;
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
     * Four strings as fields 1 to 4, all length-delimited, so their tags are 10, 18, 26 and 34,
     * which is the field number times 8 plus 2. It travels as envelope field 82016.
     */
    public static final class PRelationshipFansRecallReq extends MessageNano {
        private static volatile PRelationshipFansRecallReq[] _emptyArray;

        public static PRelationshipFansRecallReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PRelationshipFansRecallReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * All four string fields must be non-null when sizing or writing, because both paths call
         * equals on them, and null would throw NullPointerException. clear and readString both
         * leave them non-null.
         */
        public String nickName;
        public String msg;
        public String alert;
        public String context;

        public PRelationshipFansRecallReq() {
            clear();
        }

        public PRelationshipFansRecallReq clear() {
            nickName = "";
            msg = "";
            alert = "";
            context = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A string equal to the empty string is treated as the default and left out, so it
            // reads back as the cleared value.
            if (!this.nickName.equals("")) {
                output.writeString(1, this.nickName);
            }
            if (!this.msg.equals("")) {
                output.writeString(2, this.msg);
            }
            if (!this.alert.equals("")) {
                output.writeString(3, this.alert);
            }
            if (!this.context.equals("")) {
                output.writeString(4, this.context);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // computeStringSize counts UTF-8 bytes. Worked example: msg="abc" gives 1 tag byte, 1
            // length byte and 3 data bytes, 5 in all. A non-ASCII character takes 2 to 4 bytes, so
            // the size is not the char count.
            if (!this.nickName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.nickName);
            }
            if (!this.msg.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.msg);
            }
            if (!this.alert.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.alert);
            }
            if (!this.context.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.context);
            }
            return size;
        }

        @Override
        public PRelationshipFansRecallReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Each string tag replaces the earlier value. readString decodes the length-prefixed
            // bytes as UTF-8.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    this.nickName = input.readString();
                    break;
                }
                case 18: {
                    this.msg = input.readString();
                    break;
                }
                case 26: {
                    this.alert = input.readString();
                    break;
                }
                case 34: {
                    this.context = input.readString();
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
     * The envelope: msgType as field 1, a header message as field 2, and one field per payload
     * class from 82001 to 82016. parseFrom builds it from raw bytes.
     */
    public static final class KxdRelationshipProto extends MessageNano {
        private static volatile KxdRelationshipProto[] _emptyArray;

        public static KxdRelationshipProto[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new KxdRelationshipProto[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * An int32 type selector as field 1. It is not sent when 0. The code here never checks it
         * against which payload fields are set.
         */
        public int msgType;
        /**
         * Field 2, an XhCommon.WerwolfPHeader. null means absent and nothing is written for it.
         */
        public XhCommon.WerwolfPHeader header;
        /**
         * Each payload field is independent. Nothing here limits a message to one payload, so
         * every non-null payload is written and every one present on the wire is read.
         */
        public PRelationshipOpReq opReq;
        public PRelationshipOpRes opRes;
        public PRelationFeedsReq feedsReq;
        public PRelationFeedsRes feedsRes;
        public PRelationshipListReq listReq;
        public PRelationshipListRes listRes;
        public PRelationNumReq numReq;
        public PRelationNumRes numRes;
        public PRelationshipWatchNotify watchNotify;
        public PRelationCheckFollowReq checkFollowReq;
        public PRelationCheckFollowRes checkFollowRes;
        public PRelationshipFansFeedNotifyReq fansFeedNotifyReq;
        public PRelationshipFansFeedNotifyRes fansFeedNotifyRes;
        public PRelationshipFansFeedListReq fansFeedListReq;
        public PRelationshipFansFeedListRes fansFeedListRes;
        public PRelationshipFansRecallReq fansRecallReq;

        public KxdRelationshipProto() {
            clear();
        }

        public KxdRelationshipProto clear() {
            // Drops every sub-message reference instead of clearing them in place, so objects a
            // caller still holds from an earlier parse are not changed by reuse of this envelope.
            msgType = 0;
            header = null;
            opReq = null;
            opRes = null;
            feedsReq = null;
            feedsRes = null;
            listReq = null;
            listRes = null;
            numReq = null;
            numRes = null;
            watchNotify = null;
            checkFollowReq = null;
            checkFollowRes = null;
            fansFeedNotifyReq = null;
            fansFeedNotifyRes = null;
            fansFeedListReq = null;
            fansFeedListRes = null;
            fansRecallReq = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.msgType != 0) {
                output.writeInt32(1, this.msgType);
            }
            if (this.header != null) {
                output.writeMessage(2, this.header);
            }
            if (this.opReq != null) {
                // Field 82001 has tag 656010 (82001×8+2). That value lies between 2^14 and 2^21,
                // so the tag varint takes 3 bytes. The same holds for every payload tag up to
                // 82016.
                output.writeMessage(82001, this.opReq);
            }
            if (this.opRes != null) {
                output.writeMessage(82002, this.opRes);
            }
            if (this.feedsReq != null) {
                output.writeMessage(82003, this.feedsReq);
            }
            if (this.feedsRes != null) {
                output.writeMessage(82004, this.feedsRes);
            }
            if (this.listReq != null) {
                output.writeMessage(82005, this.listReq);
            }
            if (this.listRes != null) {
                output.writeMessage(82006, this.listRes);
            }
            if (this.numReq != null) {
                output.writeMessage(82007, this.numReq);
            }
            if (this.numRes != null) {
                output.writeMessage(82008, this.numRes);
            }
            if (this.watchNotify != null) {
                output.writeMessage(82009, this.watchNotify);
            }
            if (this.checkFollowReq != null) {
                output.writeMessage(82010, this.checkFollowReq);
            }
            if (this.checkFollowRes != null) {
                output.writeMessage(82011, this.checkFollowRes);
            }
            if (this.fansFeedNotifyReq != null) {
                output.writeMessage(82012, this.fansFeedNotifyReq);
            }
            if (this.fansFeedNotifyRes != null) {
                output.writeMessage(82013, this.fansFeedNotifyRes);
            }
            if (this.fansFeedListReq != null) {
                output.writeMessage(82014, this.fansFeedListReq);
            }
            if (this.fansFeedListRes != null) {
                output.writeMessage(82015, this.fansFeedListRes);
            }
            if (this.fansRecallReq != null) {
                output.writeMessage(82016, this.fansRecallReq);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.msgType != 0) {
                // This also stores each sub-message's size in its cachedSize, which writeTo later
                // uses for the length prefixes.
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.msgType);
            }
            if (this.header != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.header);
            }
            if (this.opReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(82001, this.opReq);
            }
            if (this.opRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(82002, this.opRes);
            }
            if (this.feedsReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(82003, this.feedsReq);
            }
            if (this.feedsRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(82004, this.feedsRes);
            }
            if (this.listReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(82005, this.listReq);
            }
            if (this.listRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(82006, this.listRes);
            }
            if (this.numReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(82007, this.numReq);
            }
            if (this.numRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(82008, this.numRes);
            }
            if (this.watchNotify != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(82009, this.watchNotify);
            }
            if (this.checkFollowReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(82010, this.checkFollowReq);
            }
            if (this.checkFollowRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(82011, this.checkFollowRes);
            }
            if (this.fansFeedNotifyReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(82012, this.fansFeedNotifyReq);
            }
            if (this.fansFeedNotifyRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(82013, this.fansFeedNotifyRes);
            }
            if (this.fansFeedListReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(82014, this.fansFeedListReq);
            }
            if (this.fansFeedListRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(82015, this.fansFeedListRes);
            }
            if (this.fansRecallReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(82016, this.fansRecallReq);
            }
            return size;
        }

        @Override
        public KxdRelationshipProto mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.msgType = input.readInt32();
                    break;
                }
                case 18: {
                    // An existing header is reused, not replaced, so a second field-2 entry merges
                    // into it: its scalars overwrite and its repeated fields append.
                    if (this.header == null) {
                        this.header = new XhCommon.WerwolfPHeader();
                    }
                    input.readMessage(this.header);
                    break;
                }
                // 656010 = 82001×8 + 2, which is envelope field 82001 as a length-delimited
                // record.
                case 656010: {
                    // As with the header, a second occurrence of this field merges into the same
                    // instance instead of starting a new one.
                    if (this.opReq == null) {
                        this.opReq = new PRelationshipOpReq();
                    }
                    input.readMessage(this.opReq);
                    break;
                }
                case 656018: {
                    if (this.opRes == null) {
                        this.opRes = new PRelationshipOpRes();
                    }
                    input.readMessage(this.opRes);
                    break;
                }
                case 656026: {
                    if (this.feedsReq == null) {
                        this.feedsReq = new PRelationFeedsReq();
                    }
                    input.readMessage(this.feedsReq);
                    break;
                }
                case 656034: {
                    if (this.feedsRes == null) {
                        this.feedsRes = new PRelationFeedsRes();
                    }
                    input.readMessage(this.feedsRes);
                    break;
                }
                // 656042 = 82005×8 + 2. A repeated listReq entry overwrites its scalar fields in
                // the existing instance.
                case 656042: {
                    if (this.listReq == null) {
                        this.listReq = new PRelationshipListReq();
                    }
                    input.readMessage(this.listReq);
                    break;
                }
                // If listRes arrives twice, both runs of records end up in one relationship array,
                // because the array merge appends.
                case 656050: {
                    if (this.listRes == null) {
                        this.listRes = new PRelationshipListRes();
                    }
                    input.readMessage(this.listRes);
                    break;
                }
                case 656058: {
                    if (this.numReq == null) {
                        this.numReq = new PRelationNumReq();
                    }
                    input.readMessage(this.numReq);
                    break;
                }
                case 656066: {
                    if (this.numRes == null) {
                        this.numRes = new PRelationNumRes();
                    }
                    input.readMessage(this.numRes);
                    break;
                }
                case 656074: {
                    if (this.watchNotify == null) {
                        this.watchNotify = new PRelationshipWatchNotify();
                    }
                    input.readMessage(this.watchNotify);
                    break;
                }
                case 656082: {
                    if (this.checkFollowReq == null) {
                        this.checkFollowReq = new PRelationCheckFollowReq();
                    }
                    input.readMessage(this.checkFollowReq);
                    break;
                }
                case 656090: {
                    if (this.checkFollowRes == null) {
                        this.checkFollowRes = new PRelationCheckFollowRes();
                    }
                    input.readMessage(this.checkFollowRes);
                    break;
                }
                case 656098: {
                    if (this.fansFeedNotifyReq == null) {
                        this.fansFeedNotifyReq = new PRelationshipFansFeedNotifyReq();
                    }
                    input.readMessage(this.fansFeedNotifyReq);
                    break;
                }
                case 656106: {
                    if (this.fansFeedNotifyRes == null) {
                        this.fansFeedNotifyRes = new PRelationshipFansFeedNotifyRes();
                    }
                    input.readMessage(this.fansFeedNotifyRes);
                    break;
                }
                case 656114: {
                    if (this.fansFeedListReq == null) {
                        this.fansFeedListReq = new PRelationshipFansFeedListReq();
                    }
                    input.readMessage(this.fansFeedListReq);
                    break;
                }
                // 656122 = 82015×8 + 2. Repeated occurrences append to fansFeeds.
                case 656122: {
                    if (this.fansFeedListRes == null) {
                        this.fansFeedListRes = new PRelationshipFansFeedListRes();
                    }
                    input.readMessage(this.fansFeedListRes);
                    break;
                }
                // 656130 = 82016×8 + 2, the last payload field. Any higher field number falls to
                // the default branch and is skipped.
                case 656130: {
                    if (this.fansRecallReq == null) {
                        this.fansRecallReq = new PRelationshipFansRecallReq();
                    }
                    input.readMessage(this.fansRecallReq);
                    break;
                }
                // Unknown fields, including payload numbers outside 82001 to 82016, are skipped.
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }

        /**
         * Parses into a new envelope, so no earlier state carries over. MessageNano.mergeFrom
         * throws InvalidProtocolBufferNanoException when the bytes are truncated or malformed, or
         * when parsing stops on an end-group tag before the end of the data.
         */
        public static KxdRelationshipProto parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new KxdRelationshipProto(), data);
        }
    }
}
