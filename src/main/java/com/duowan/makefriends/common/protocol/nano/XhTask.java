/*
 * Defines protobuf-nano messages for a task service and an envelope, XHTaskProto, that carries a
 * uri, a WerwolfPHeader and any subset of the four task messages. Every class follows one pattern.
 * clear() resets the fields and the cached size. writeTo and computeSerializedSize test the same
 * conditions in the same field order. mergeFrom reads tags until the input ends and skips unknown
 * ones. Scalar fields of the inner messages record presence in bitField0_, so only set fields are
 * encoded, while the envelope writes uri when nonzero and each sub-message when non-null. Repeated
 * fields are public arrays that mergeFrom extends rather than replaces.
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
 * Task messages: the hot-dot sign and the red dots of the account page.
 */
public interface XhTask {

    public static final class PXHTaskSignHotDotReq extends MessageNano {
        /**
         * A zero-length array shared by all callers and created lazily. It is volatile so that the
         * unlocked read in emptyArray sees a fully built array.
         */
        private static volatile PXHTaskSignHotDotReq[] _emptyArray;

        /**
         * Double-checked locking returns one shared instance. The outer null check skips the lock
         * once the array exists. The inner check stops two threads that both passed the outer test
         * from each building an array.
         */
        public static PXHTaskSignHotDotReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PXHTaskSignHotDotReq[0];
                    }
                }
            }
            return _emptyArray;
        }


        public PXHTaskSignHotDotReq() {
            clear();
        }

        /**
         * With no fields, clearing only resets the cached size to -1, which makes the next size
         * query recompute instead of reusing a stale value.
         */
        public PXHTaskSignHotDotReq clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // With no fields of its own, the encoded body adds nothing beyond what the base class
            // writes.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            return size;
        }

        @Override
        public PXHTaskSignHotDotReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // readTag returns 0 at the end of input, which ends the merge. Any other tag goes to
            // parseUnknownField, which skips it or returns false on an end-group tag, and that
            // also stops reading.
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

    public static final class PXHTaskSignHotDotRes extends MessageNano {
        private static volatile PXHTaskSignHotDotRes[] _emptyArray;

        public static PXHTaskSignHotDotRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PXHTaskSignHotDotRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Bit 0x1 records that hotDot was set, so an explicit value of 0 still counts as present.
         */
        private int bitField0_;
        private int hotDot;

        public PXHTaskSignHotDotRes() {
            clear();
        }

        public int getHotDot() {
            return hotDot;
        }

        /**
         * Sets both the value and the presence bit, and returns this so setters can chain.
         */
        public PXHTaskSignHotDotRes setHotDot(int value) {
            this.hotDot = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasHotDot() {
            return (bitField0_ & 0x1) != 0;
        }

        /**
         * Clears the presence bit as well, so after clear() hasHotDot() is false and writeTo emits
         * no field.
         */
        public PXHTaskSignHotDotRes clear() {
            bitField0_ = 0;
            hotDot = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // The guard is the presence bit, not the value. After setHotDot(0) this writes tag 8
            // and a zero varint, 2 bytes. A cleared message writes nothing.
            if ((bitField0_ & 0x1) != 0) {
                output.writeInt32(1, this.hotDot);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                // This must test the same bit as writeTo, or the computed size would disagree with
                // the bytes actually written.
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.hotDot);
            }
            return size;
        }

        @Override
        public PXHTaskSignHotDotRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Tag 8 is field 1 with varint wire type (1 << 3 | 0). Reading it sets the
                // presence bit, so a decoded zero still reports hasHotDot() true.
                case 8: {
                    this.hotDot = input.readInt32();
                    bitField0_ |= 0x1;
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

    public static final class PXHTaskGetCommonRedDotReq extends MessageNano {
        private static volatile PXHTaskGetCommonRedDotReq[] _emptyArray;

        public static PXHTaskGetCommonRedDotReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PXHTaskGetCommonRedDotReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * A public array that callers may replace. writeTo and computeSerializedSize treat null as
         * empty, and so does mergeFrom.
         */
        public long[] types;

        public PXHTaskGetCommonRedDotReq() {
            clear();
        }

        public PXHTaskGetCommonRedDotReq clear() {
            // Reuses the library's shared empty long array instead of allocating one per message.
            types = WireFormatNano.EMPTY_LONG_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Elements are written unpacked, each as its own tag 8 plus a varint. A negative long
            // takes 10 varint bytes.
            if (this.types != null && this.types.length > 0) {
                for (int i = 0; i < this.types.length; i++) {
                    output.writeInt64(1, this.types[i]);
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.types != null && this.types.length > 0) {
                for (int i = 0; i < this.types.length; i++) {
                    // For types {1, 300} this gives (1 + 1) + (1 + 2) = 5 bytes: one tag byte per
                    // element, one byte for 1 and two for 300.
                    size += CodedOutputByteBufferNano.computeInt64Size(1, this.types[i]);
                }
            }
            return size;
        }

        @Override
        public PXHTaskGetCommonRedDotReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    // getRepeatedFieldArrayLength counts this element plus the run of tag-8 fields
                    // that follow directly, then rewinds, so length is at least 1.
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                    // Existing elements are copied first and new ones appended, so merging two
                    // inputs concatenates their lists.
                    int i = this.types == null ? 0 : this.types.length;
                    long[] newArray = new long[i + length];
                    if (i != 0) {
                        System.arraycopy(this.types, 0, newArray, 0, i);
                    }
                    // After each element except the last, the next tag is consumed, and the count
                    // guarantees it is another 8. The last element is read without consuming a
                    // tag, so the outer loop reads whatever follows.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readInt64();
                        input.readTag();
                    }
                    newArray[i] = input.readInt64();
                    this.types = newArray;
                    break;
                }
                // Tag 10 is field 1 in packed form (1 << 3 | 2): a byte-length prefix followed by
                // back-to-back varints. Both forms are accepted, and either may append to the same
                // array.
                case 10: {
                    // pushLimit confines reads to the packed bytes. It returns the enclosing
                    // limit, which popLimit restores after the elements are read.
                    int limit = input.pushLimit(input.readRawVarint32());
                    int arrayLength = 0;
                    int startPos = input.getPosition();
                    // A first pass counts the varints only to size the array, then rewinds to
                    // decode them. For example, packed bytes 01 AC 02 count as two elements, 1 and
                    // 300.
                    while (input.getBytesUntilLimit() > 0) {
                        input.readInt64();
                        arrayLength++;
                    }
                    input.rewindToPosition(startPos);
                    int i = this.types == null ? 0 : this.types.length;
                    long[] newArray = new long[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.types, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length; i++) {
                        newArray[i] = input.readInt64();
                    }
                    this.types = newArray;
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

    public static final class PXHTaskRedDotItem extends MessageNano {
        private static volatile PXHTaskRedDotItem[] _emptyArray;

        /**
         * Same lazy shared empty array as the other messages. PXHTaskGetCommonRedDotRes.clear uses
         * it as its initial items value.
         */
        public static PXHTaskRedDotItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PXHTaskRedDotItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Bit 0x1 marks type and bit 0x2 marks count. Each field is written and sized only when
         * its own bit is set.
         */
        private int bitField0_;
        private long type;
        private long count;

        public PXHTaskRedDotItem() {
            clear();
        }

        public long getType() {
            return type;
        }

        public PXHTaskRedDotItem setType(long value) {
            this.type = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasType() {
            return (bitField0_ & 0x1) != 0;
        }

        public long getCount() {
            return count;
        }

        public PXHTaskRedDotItem setCount(long value) {
            this.count = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasCount() {
            return (bitField0_ & 0x2) != 0;
        }

        /**
         * Zeroes both values and both presence bits together, so the has-methods agree with the
         * values again.
         */
        public PXHTaskRedDotItem clear() {
            bitField0_ = 0;
            type = 0L;
            count = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Fields are emitted in field-number order, type then count, and each is skipped
            // independently when unset.
            if ((bitField0_ & 0x1) != 0) {
                output.writeInt64(1, this.type);
            }
            if ((bitField0_ & 0x2) != 0) {
                output.writeInt64(2, this.count);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.type);
            }
            if ((bitField0_ & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.count);
            }
            return size;
        }

        @Override
        public PXHTaskRedDotItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.type = input.readInt64();
                    bitField0_ |= 0x1;
                    break;
                }
                // Tag 16 is field 2 with varint wire type (2 << 3 | 0).
                case 16: {
                    this.count = input.readInt64();
                    bitField0_ |= 0x2;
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

    public static final class PXHTaskGetCommonRedDotRes extends MessageNano {
        private static volatile PXHTaskGetCommonRedDotRes[] _emptyArray;

        public static PXHTaskGetCommonRedDotRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PXHTaskGetCommonRedDotRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Null entries are skipped both when writing and when sizing, so they disappear on a round
         * trip. mergeFrom never stores a null.
         */
        public PXHTaskRedDotItem[] items;

        public PXHTaskGetCommonRedDotRes() {
            clear();
        }

        public PXHTaskGetCommonRedDotRes clear() {
            // Starts from the shared empty array, so mergeFrom always allocates a fresh array
            // rather than writing into the shared one.
            items = PXHTaskRedDotItem.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.items != null && this.items.length > 0) {
                for (int i = 0; i < this.items.length; i++) {
                    if (this.items[i] != null) {
                        // writeMessage emits tag 10, the item's serialized length as a varint,
                        // then the item's own fields.
                        output.writeMessage(1, this.items[i]);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.items != null && this.items.length > 0) {
                for (int i = 0; i < this.items.length; i++) {
                    if (this.items[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, this.items[i]);
                    }
                }
            }
            return size;
        }

        @Override
        public PXHTaskGetCommonRedDotRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    // Tag 10 is field 1, length-delimited. Message elements have no packed form,
                    // so this is the only case that fills items.
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = this.items == null ? 0 : this.items.length;
                    PXHTaskRedDotItem[] newArray = new PXHTaskRedDotItem[i + length];
                    if (i != 0) {
                        System.arraycopy(this.items, 0, newArray, 0, i);
                    }
                    // This follows the same pattern as the repeated longs. Each element gets a
                    // fresh item, readMessage bounds the read to its length prefix, and a tag is
                    // consumed only between elements.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new PXHTaskRedDotItem();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new PXHTaskRedDotItem();
                    input.readMessage(newArray[i]);
                    this.items = newArray;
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

    public static final class XHTaskProto extends MessageNano {
        private static volatile XHTaskProto[] _emptyArray;

        public static XHTaskProto[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new XHTaskProto[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Has no presence bit and is written only when nonzero, so a uri of 0 cannot be told apart
         * from an absent one after decoding.
         */
        public int uri;
        /**
         * Each reference below is null when absent. Any number of them may be set at once, and
         * every non-null one is written.
         */
        public XhCommon.WerwolfPHeader header;
        public PXHTaskGetCommonRedDotReq getCommonRedDotReq;
        public PXHTaskGetCommonRedDotRes getCommonRedDotRes;
        public PXHTaskSignHotDotReq signHotDotReq;
        public PXHTaskSignHotDotRes signHotDotRes;

        public XHTaskProto() {
            clear();
        }

        public XHTaskProto clear() {
            uri = 0;
            header = null;
            getCommonRedDotReq = null;
            getCommonRedDotRes = null;
            signHotDotReq = null;
            signHotDotRes = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.uri != 0) {
                output.writeInt32(1, this.uri);
            }
            if (this.header != null) {
                output.writeMessage(2, this.header);
            }
            if (this.getCommonRedDotReq != null) {
                // Field numbers this large need a 3-byte tag, because 19033 * 8 + 2 = 152266 takes
                // three 7-bit varint groups.
                output.writeMessage(19033, this.getCommonRedDotReq);
            }
            if (this.getCommonRedDotRes != null) {
                output.writeMessage(19034, this.getCommonRedDotRes);
            }
            if (this.signHotDotReq != null) {
                output.writeMessage(19322, this.signHotDotReq);
            }
            if (this.signHotDotRes != null) {
                output.writeMessage(19323, this.signHotDotRes);
            }
            // The base call comes last, after all declared fields have been written.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.uri != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.uri);
            }
            if (this.header != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.header);
            }
            if (this.getCommonRedDotReq != null) {
                // computeMessageSize adds the tag, the length prefix and the nested message's
                // size. This must match writeTo field for field.
                size += CodedOutputByteBufferNano.computeMessageSize(19033, this.getCommonRedDotReq);
            }
            if (this.getCommonRedDotRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(19034, this.getCommonRedDotRes);
            }
            if (this.signHotDotReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(19322, this.signHotDotReq);
            }
            if (this.signHotDotRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(19323, this.signHotDotRes);
            }
            return size;
        }

        @Override
        public XHTaskProto mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    // Without a presence bit, a later uri field simply overwrites an earlier one.
                    this.uri = input.readInt32();
                    break;
                }
                case 18: {
                    // An existing header is reused, so a second header field merges into it
                    // instead of replacing it.
                    if (this.header == null) {
                        this.header = new XhCommon.WerwolfPHeader();
                    }
                    input.readMessage(this.header);
                    break;
                }
                // Each tag is field number * 8 + 2 for the length-delimited type: 19033 gives
                // 152266. Likewise 19034, 19322 and 19323 give 152274, 154578 and 154586.
                case 152266: {
                    if (this.getCommonRedDotReq == null) {
                        this.getCommonRedDotReq = new PXHTaskGetCommonRedDotReq();
                    }
                    input.readMessage(this.getCommonRedDotReq);
                    break;
                }
                case 152274: {
                    if (this.getCommonRedDotRes == null) {
                        this.getCommonRedDotRes = new PXHTaskGetCommonRedDotRes();
                    }
                    input.readMessage(this.getCommonRedDotRes);
                    break;
                }
                case 154578: {
                    if (this.signHotDotReq == null) {
                        this.signHotDotReq = new PXHTaskSignHotDotReq();
                    }
                    input.readMessage(this.signHotDotReq);
                    break;
                }
                case 154586: {
                    // As with the other sub-messages, a repeated occurrence merges into the
                    // existing instance, so its presence bits accumulate.
                    if (this.signHotDotRes == null) {
                        this.signHotDotRes = new PXHTaskSignHotDotRes();
                    }
                    input.readMessage(this.signHotDotRes);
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

        /**
         * Decodes a whole byte array into a new envelope. Malformed or truncated input raises
         * InvalidProtocolBufferNanoException instead of returning a partial message.
         */
        public static XHTaskProto parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new XHTaskProto(), data);
        }
    }
}
