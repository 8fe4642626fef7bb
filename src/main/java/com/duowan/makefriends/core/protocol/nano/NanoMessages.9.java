package com.duowan.makefriends.core.protocol.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Each nested class maps one protobuf message onto the nano runtime. writeTo and
 * computeSerializedSize must cover the same fields with the same field numbers. mergeFrom must
 * accept the tags that writeTo produces.
 */
public interface NanoMessages {

    /**
     * A message with no fields. mergeFrom skips every tag it meets, and the serialized form holds
     * only what the base class writes.
     */
    public static final class EmptyResult extends MessageNano {
        private static volatile EmptyResult[] _emptyArray;
        /**
         * This lazily creates one zero-length array that is shared by all callers. A zero-length
         * array has no elements to change, so it can be shared. The field is volatile and
         * rechecked under the shared nano lock, so concurrent first calls all get the same
         * instance.
         */
        public static EmptyResult[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new EmptyResult[0];
                    }
                }
            }
            return _emptyArray;
        }

        public EmptyResult() {
            clear();
        }

        public EmptyResult clear() {
            // -1 marks the cached size as not computed, so the next size query runs
            // computeSerializedSize again instead of reusing a stale value.
            this.cachedSize = -1;
            return this;
        }

        @Override
        public EmptyResult mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.c();
                switch (tag) {
                    // Protobuf field numbers start at 1, so a tag of 0 can never belong to a
                    // field. Parsing stops there and returns what has been merged so far.
                    case 0:
                        return this;
                    default: {
                        // Tags this class does not know are skipped and not kept. Re-serializing a
                        // parsed message therefore drops them. A false result ends parsing early,
                        // as for an end-group tag.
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
     * A single bool field with no presence tracking. value is written even when false, so the
     * output always contains field 1.
     */
    public static final class BoolMessage extends MessageNano {
        private static volatile BoolMessage[] _emptyArray;
        public static BoolMessage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BoolMessage[0];
                    }
                }
            }
            return _emptyArray;
        }

        public boolean value;

        public BoolMessage() {
            clear();
        }

        public BoolMessage clear() {
            this.value = false;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            output.writeBool(1, this.value);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // This must add exactly what writeTo emits. If the two disagree, a buffer sized from
            // this count will not match the bytes written.
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeBoolSize(1, this.value);
            return size;
        }

        @Override
        public BoolMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.c();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is field 1 with wire type 0 (varint), which is (1 << 3) | 0.
                    case 8: {
                        this.value = input.n();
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

        public static BoolMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BoolMessage(), data);
        }

        public static BoolMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new BoolMessage().mergeFrom(input);
        }
    }

    /**
     * Four optional int fields, numbered 1 to 4. Each field has a presence bit, so an explicit 0
     * can be told apart from an unset field.
     */
    public static final class IntFieldsMessage extends MessageNano {
        private static volatile IntFieldsMessage[] _emptyArray;
        public static IntFieldsMessage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new IntFieldsMessage[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Bit 0x1 is for firstValue, 0x2 for secondValue, 0x4 for thirdValue and 0x8 for
         * fourthValue. A field is written only when its bit is set.
         */
        private int bitField0;
        private int firstValue;
        private int secondValue;
        private int thirdValue;
        private int fourthValue;
        public int getFirstValue() {
            return firstValue;
        }
        /**
         * Setting any value, 0 included, marks the field present, so it will be serialized.
         */
        public IntFieldsMessage setFirstValue(int value) {
            this.firstValue = value;
            bitField0 |= 0x1;
            return this;
        }
        public boolean hasFirstValue() {
            return (bitField0 & 0x1) != 0;
        }
        /**
         * Clearing both zeroes the value and drops the presence bit, so the field is left out of
         * the output again.
         */
        public IntFieldsMessage clearFirstValue() {
            this.firstValue = 0;
            bitField0 &= ~0x1;
            return this;
        }
        public int getSecondValue() {
            return secondValue;
        }
        public IntFieldsMessage setSecondValue(int value) {
            this.secondValue = value;
            bitField0 |= 0x2;
            return this;
        }
        public boolean hasSecondValue() {
            return (bitField0 & 0x2) != 0;
        }
        public IntFieldsMessage clearSecondValue() {
            this.secondValue = 0;
            bitField0 &= ~0x2;
            return this;
        }
        public int getThirdValue() {
            return thirdValue;
        }
        public IntFieldsMessage setThirdValue(int value) {
            this.thirdValue = value;
            bitField0 |= 0x4;
            return this;
        }
        public boolean hasThirdValue() {
            return (bitField0 & 0x4) != 0;
        }
        public IntFieldsMessage clearThirdValue() {
            this.thirdValue = 0;
            bitField0 &= ~0x4;
            return this;
        }
        public int getFourthValue() {
            return fourthValue;
        }
        public IntFieldsMessage setFourthValue(int value) {
            this.fourthValue = value;
            bitField0 |= 0x8;
            return this;
        }
        public boolean hasFourthValue() {
            return (bitField0 & 0x8) != 0;
        }
        public IntFieldsMessage clearFourthValue() {
            this.fourthValue = 0;
            bitField0 &= ~0x8;
            return this;
        }

        public IntFieldsMessage() {
            clear();
        }

        public IntFieldsMessage clear() {
            this.bitField0 = 0;
            this.firstValue = 0;
            this.secondValue = 0;
            this.thirdValue = 0;
            this.fourthValue = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Present fields are written in field-number order. A field whose bit is unset adds no
            // bytes at all.
            if ((this.bitField0 & 0x1) != 0) {
                output.ba(1, this.firstValue);
            }
            if ((this.bitField0 & 0x2) != 0) {
                output.ba(2, this.secondValue);
            }
            if ((this.bitField0 & 0x4) != 0) {
                output.ba(3, this.thirdValue);
            }
            if ((this.bitField0 & 0x8) != 0) {
                output.ba(4, this.fourthValue);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // These conditions mirror writeTo one for one. A field added to one method must be
            // added to the other with the same bit and number.
            int size = super.computeSerializedSize();
            if ((this.bitField0 & 0x1) != 0) {
                size += CodedOutputByteBufferNano.ck(1, this.firstValue);
            }
            if ((this.bitField0 & 0x2) != 0) {
                size += CodedOutputByteBufferNano.ck(2, this.secondValue);
            }
            if ((this.bitField0 & 0x4) != 0) {
                size += CodedOutputByteBufferNano.ck(3, this.thirdValue);
            }
            if ((this.bitField0 & 0x8) != 0) {
                size += CodedOutputByteBufferNano.ck(4, this.fourthValue);
            }
            return size;
        }

        @Override
        public IntFieldsMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.c();
                switch (tag) {
                    case 0:
                        return this;
                    // Tags 8, 16, 24 and 32 are fields 1 to 4 as varints. The presence bit is set
                    // even when the value read is 0. If a field appears more than once, the last
                    // value wins.
                    case 8: {
                        this.firstValue = input.k();
                        this.bitField0 |= 0x1;
                        break;
                    }
                    case 16: {
                        this.secondValue = input.k();
                        this.bitField0 |= 0x2;
                        break;
                    }
                    case 24: {
                        this.thirdValue = input.k();
                        this.bitField0 |= 0x4;
                        break;
                    }
                    case 32: {
                        this.fourthValue = input.k();
                        this.bitField0 |= 0x8;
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

        public static IntFieldsMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new IntFieldsMessage(), data);
        }

        public static IntFieldsMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new IntFieldsMessage().mergeFrom(input);
        }
    }

    /**
     * Five optional fields of mixed types, numbered 1 to 5. Each has its own presence bit, so
     * false or 0 can still be sent explicitly.
     */
    public static final class MixedFieldsMessage extends MessageNano {
        private static volatile MixedFieldsMessage[] _emptyArray;
        public static MixedFieldsMessage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MixedFieldsMessage[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Bit 0x1 is for longValue, 0x2 for intValue, 0x4 for flagValue, 0x8 for countValue and
         * 0x10 for enabledValue. The bits follow the field numbers 1 to 5 in order.
         */
        private int bitField0;
        private long longValue;
        private int intValue;
        private boolean flagValue;
        private int countValue;
        private boolean enabledValue;
        public long getLongValue() {
            return longValue;
        }
        public MixedFieldsMessage setLongValue(long value) {
            this.longValue = value;
            bitField0 |= 0x1;
            return this;
        }
        public boolean hasLongValue() {
            return (bitField0 & 0x1) != 0;
        }
        public MixedFieldsMessage clearLongValue() {
            this.longValue = 0L;
            bitField0 &= ~0x1;
            return this;
        }
        public int getIntValue() {
            return intValue;
        }
        public MixedFieldsMessage setIntValue(int value) {
            this.intValue = value;
            bitField0 |= 0x2;
            return this;
        }
        public boolean hasIntValue() {
            return (bitField0 & 0x2) != 0;
        }
        public MixedFieldsMessage clearIntValue() {
            this.intValue = 0;
            bitField0 &= ~0x2;
            return this;
        }
        public boolean getFlagValue() {
            return flagValue;
        }
        public MixedFieldsMessage setFlagValue(boolean value) {
            this.flagValue = value;
            bitField0 |= 0x4;
            return this;
        }
        public boolean hasFlagValue() {
            return (bitField0 & 0x4) != 0;
        }
        public MixedFieldsMessage clearFlagValue() {
            this.flagValue = false;
            bitField0 &= ~0x4;
            return this;
        }
        public int getCountValue() {
            return countValue;
        }
        public MixedFieldsMessage setCountValue(int value) {
            this.countValue = value;
            bitField0 |= 0x8;
            return this;
        }
        public boolean hasCountValue() {
            return (bitField0 & 0x8) != 0;
        }
        public MixedFieldsMessage clearCountValue() {
            this.countValue = 0;
            bitField0 &= ~0x8;
            return this;
        }
        public boolean getEnabledValue() {
            return enabledValue;
        }
        public MixedFieldsMessage setEnabledValue(boolean value) {
            this.enabledValue = value;
            bitField0 |= 0x10;
            return this;
        }
        public boolean hasEnabledValue() {
            return (bitField0 & 0x10) != 0;
        }
        public MixedFieldsMessage clearEnabledValue() {
            this.enabledValue = false;
            bitField0 &= ~0x10;
            return this;
        }

        public MixedFieldsMessage() {
            clear();
        }

        public MixedFieldsMessage clear() {
            this.bitField0 = 0;
            this.longValue = 0L;
            this.intValue = 0;
            this.flagValue = false;
            this.countValue = 0;
            this.enabledValue = false;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((this.bitField0 & 0x1) != 0) {
                // Field 1 holds a long, so its write call and its size call differ from those of
                // the int fields. Each write call must stay paired with its size call in
                // computeSerializedSize.
                output.ay(1, this.longValue);
            }
            if ((this.bitField0 & 0x2) != 0) {
                output.ba(2, this.intValue);
            }
            if ((this.bitField0 & 0x4) != 0) {
                output.writeBool(3, this.flagValue);
            }
            if ((this.bitField0 & 0x8) != 0) {
                output.ba(4, this.countValue);
            }
            if ((this.bitField0 & 0x10) != 0) {
                output.writeBool(5, this.enabledValue);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((this.bitField0 & 0x1) != 0) {
                size += CodedOutputByteBufferNano.ci(1, this.longValue);
            }
            if ((this.bitField0 & 0x2) != 0) {
                size += CodedOutputByteBufferNano.ck(2, this.intValue);
            }
            if ((this.bitField0 & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, this.flagValue);
            }
            if ((this.bitField0 & 0x8) != 0) {
                size += CodedOutputByteBufferNano.ck(4, this.countValue);
            }
            if ((this.bitField0 & 0x10) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(5, this.enabledValue);
            }
            return size;
        }

        @Override
        public MixedFieldsMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.c();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is field 1 (long). Tags 24 and 40 are the bool fields 3 and 5. All
                    // five fields arrive as varints, wire type 0.
                    case 8: {
                        this.longValue = input.i();
                        this.bitField0 |= 0x1;
                        break;
                    }
                    case 16: {
                        this.intValue = input.k();
                        this.bitField0 |= 0x2;
                        break;
                    }
                    case 24: {
                        this.flagValue = input.n();
                        this.bitField0 |= 0x4;
                        break;
                    }
                    case 32: {
                        this.countValue = input.k();
                        this.bitField0 |= 0x8;
                        break;
                    }
                    case 40: {
                        this.enabledValue = input.n();
                        this.bitField0 |= 0x10;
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

        public static MixedFieldsMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MixedFieldsMessage(), data);
        }

        public static MixedFieldsMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new MixedFieldsMessage().mergeFrom(input);
        }
    }

    /**
     * Three int fields with no presence bits. Zero and absent cannot be told apart after parsing,
     * because an absent field keeps the 0 set by clear.
     */
    public static final class TripleIntMessage extends MessageNano {
        private static volatile TripleIntMessage[] _emptyArray;
        public static TripleIntMessage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new TripleIntMessage[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int firstValue;
        public int secondValue;
        public int thirdValue;

        public TripleIntMessage() {
            clear();
        }

        public TripleIntMessage clear() {
            this.firstValue = 0;
            this.secondValue = 0;
            this.thirdValue = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // All three fields are always written, zeros included. Each one therefore costs at
            // least its tag byte plus one value byte.
            output.ba(1, this.firstValue);
            output.ba(2, this.secondValue);
            output.ba(3, this.thirdValue);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.ck(1, this.firstValue);
            size += CodedOutputByteBufferNano.ck(2, this.secondValue);
            size += CodedOutputByteBufferNano.ck(3, this.thirdValue);
            return size;
        }

        @Override
        public TripleIntMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.c();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.firstValue = input.k();
                        break;
                    }
                    case 16: {
                        this.secondValue = input.k();
                        break;
                    }
                    case 24: {
                        this.thirdValue = input.k();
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

        public static TripleIntMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TripleIntMessage(), data);
        }

        public static TripleIntMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new TripleIntMessage().mergeFrom(input);
        }
    }

    public static final class MessageHeader extends MessageNano {
        private static volatile MessageHeader[] _emptyArray;
        public static MessageHeader[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MessageHeader[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * The bits do not follow the field numbers. Bit 0x1 is field 1, 0x2 is field 2, 0x4 is
         * field 4 and 0x8 is field 5. The repeated field 3 has no bit, so a renumbering must
         * update every place that tests these masks.
         */
        private int bitField0;
        private int firstValue;
        private int secondValue;
        /**
         * This array is public and may be replaced, even with null. Writing, sizing and merging
         * all treat null like an empty array.
         */
        public String[] tags;
        private int fourthValue;
        private int fifthValue;
        public int getFirstValue() {
            return firstValue;
        }
        public MessageHeader setFirstValue(int value) {
            this.firstValue = value;
            bitField0 |= 0x1;
            return this;
        }
        public boolean hasFirstValue() {
            return (bitField0 & 0x1) != 0;
        }
        public MessageHeader clearFirstValue() {
            this.firstValue = 0;
            bitField0 &= ~0x1;
            return this;
        }
        public int getSecondValue() {
            return secondValue;
        }
        public MessageHeader setSecondValue(int value) {
            this.secondValue = value;
            bitField0 |= 0x2;
            return this;
        }
        public boolean hasSecondValue() {
            return (bitField0 & 0x2) != 0;
        }
        public MessageHeader clearSecondValue() {
            this.secondValue = 0;
            bitField0 &= ~0x2;
            return this;
        }
        public int getFourthValue() {
            return fourthValue;
        }
        public MessageHeader setFourthValue(int value) {
            this.fourthValue = value;
            bitField0 |= 0x4;
            return this;
        }
        public boolean hasFourthValue() {
            return (bitField0 & 0x4) != 0;
        }
        public MessageHeader clearFourthValue() {
            this.fourthValue = 0;
            bitField0 &= ~0x4;
            return this;
        }
        public int getFifthValue() {
            return fifthValue;
        }
        public MessageHeader setFifthValue(int value) {
            this.fifthValue = value;
            bitField0 |= 0x8;
            return this;
        }
        public boolean hasFifthValue() {
            return (bitField0 & 0x8) != 0;
        }
        public MessageHeader clearFifthValue() {
            this.fifthValue = 0;
            bitField0 &= ~0x8;
            return this;
        }

        public MessageHeader() {
            clear();
        }

        public MessageHeader clear() {
            this.bitField0 = 0;
            this.firstValue = 0;
            this.secondValue = 0;
            // clear points tags at the shared empty array and does not touch the old array's
            // contents.
            this.tags = WireFormatNano.EMPTY_STRING_ARRAY;
            this.fourthValue = 0;
            this.fifthValue = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((this.bitField0 & 0x1) != 0) {
                output.ba(1, this.firstValue);
            }
            if ((this.bitField0 & 0x2) != 0) {
                output.ba(2, this.secondValue);
            }
            // Null elements are skipped. The output can therefore hold fewer strings than
            // tags.length, and a parsed copy will have no nulls.
            if (this.tags != null && this.tags.length > 0) {
                for (int i = 0; i < this.tags.length; i++) {
                    String element = this.tags[i];
                    if (element != null) {
                        output.writeString(3, element);
                    }
                }
            }
            if ((this.bitField0 & 0x4) != 0) {
                output.ba(4, this.fourthValue);
            }
            if ((this.bitField0 & 0x8) != 0) {
                output.ba(5, this.fifthValue);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((this.bitField0 & 0x1) != 0) {
                size += CodedOutputByteBufferNano.ck(1, this.firstValue);
            }
            if ((this.bitField0 & 0x2) != 0) {
                size += CodedOutputByteBufferNano.ck(2, this.secondValue);
            }
            if (this.tags != null && this.tags.length > 0) {
                int dataCount = 0;
                int elementCount = 0;
                for (int i = 0; i < this.tags.length; i++) {
                    String element = this.tags[i];
                    if (element != null) {
                        elementCount++;
                        dataCount += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                size += dataCount;
                // Each string costs one tag byte, because tag 26 is below 128 and fits in a single
                // varint byte. For example, with {"ab", null, "c"}: dataCount is (1+2)+(1+1) = 5
                // and elementCount is 2, which adds 7 bytes.
                size += 1 * elementCount;
            }
            if ((this.bitField0 & 0x4) != 0) {
                size += CodedOutputByteBufferNano.ck(4, this.fourthValue);
            }
            if ((this.bitField0 & 0x8) != 0) {
                size += CodedOutputByteBufferNano.ck(5, this.fifthValue);
            }
            return size;
        }

        @Override
        public MessageHeader mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.c();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.firstValue = input.k();
                        this.bitField0 |= 0x1;
                        break;
                    }
                    case 16: {
                        this.secondValue = input.k();
                        this.bitField0 |= 0x2;
                        break;
                    }
                    case 26: {
                        // Tag 26 is field 3 with wire type 2 (length-delimited). The count
                        // includes the current element, so the new array is always at least one
                        // slot longer than the old one.
                        int valuesLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        int listLength = this.tags == null ? 0 : this.tags.length;
                        // New strings are appended after any existing ones. Merging twice
                        // therefore accumulates entries instead of replacing them.
                        String[] newArray = new String[listLength + valuesLength];
                        if (listLength != 0) {
                            System.arraycopy(this.tags, 0, newArray, 0, listLength);
                        }
                        // The loop stops one element short, so the last string is read without the
                        // extra call. Whatever follows is left for the outer switch.
                        while (listLength < newArray.length - 1) {
                            newArray[listLength] = input.readString();
                            input.c();
                            listLength++;
                        }
                        newArray[listLength] = input.readString();
                        // The array is replaced, not grown in place. Any reference held to the
                        // previous array keeps only the old entries.
                        this.tags = newArray;
                        break;
                    }
                    case 32: {
                        this.fourthValue = input.k();
                        this.bitField0 |= 0x4;
                        break;
                    }
                    case 40: {
                        this.fifthValue = input.k();
                        this.bitField0 |= 0x8;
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

        public static MessageHeader parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MessageHeader(), data);
        }

        public static MessageHeader parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new MessageHeader().mergeFrom(input);
        }
    }
}
