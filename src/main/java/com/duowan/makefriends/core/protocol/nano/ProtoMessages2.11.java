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
     * Bits 0x1 through 0x40 track fields 2 to 8 in field-number order, and field 1 has none. The
     * accessors below are not in field-number order (fourthNumber, field 8, comes last), so check
     * the mask rather than the position.
     */
    final class FlaggedRecordMessage extends MessageNano {
        private static volatile FlaggedRecordMessage[] emptyCache;
        /**
         * One bit per optional field. Setters and parsing set bits, and only the matching clear
         * method or clearAll removes them. Masks must agree across setter, has, clear, writeTo,
         * computeSerializedSize and mergeFields.
         */
        private int bitField;
        private byte[] blob;
        private long firstNumber;
        private long secondNumber;
        private long thirdNumber;
        private long fourthNumber;
        private boolean flagOne;
        private boolean flagTwo;
        // Field 1 has no presence bit and is always written.
        public boolean active;

        /**
         * Returns one shared zero-length array, created lazily with double-checked locking. The
         * volatile on emptyCache is what lets the unlocked first check see a fully published
         * array. The lock is the library-wide InternalNano.LAZY_INIT_LOCK, shared with every other
         * lazy initializer using it.
         */
        public static FlaggedRecordMessage[] emptyArray() {
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new FlaggedRecordMessage[0];
                    }
                }
            }
            return emptyCache;
        }

        public long getFirstNumber() {
            return firstNumber;
        }

        /**
         * Marks the field present even for 0, so 0 is written. Only clearFirstNumber or clearAll
         * removes it from the output.
         */
        public FlaggedRecordMessage setFirstNumber(long value) {
            firstNumber = value;
            bitField |= 0x1;
            return this;
        }

        public boolean hasFirstNumber() {
            return (bitField & 0x1) != 0;
        }

        public FlaggedRecordMessage clearFirstNumber() {
            firstNumber = 0L;
            bitField &= ~0x1;
            return this;
        }

        public long getSecondNumber() {
            return secondNumber;
        }

        public FlaggedRecordMessage setSecondNumber(long value) {
            secondNumber = value;
            bitField |= 0x2;
            return this;
        }

        public boolean hasSecondNumber() {
            return (bitField & 0x2) != 0;
        }

        public FlaggedRecordMessage clearSecondNumber() {
            secondNumber = 0L;
            bitField &= ~0x2;
            return this;
        }

        public long getThirdNumber() {
            return thirdNumber;
        }

        public FlaggedRecordMessage setThirdNumber(long value) {
            thirdNumber = value;
            bitField |= 0x4;
            return this;
        }

        public boolean hasThirdNumber() {
            return (bitField & 0x4) != 0;
        }

        public FlaggedRecordMessage clearThirdNumber() {
            thirdNumber = 0L;
            bitField &= ~0x4;
            return this;
        }

        /**
         * Returns the stored array itself, so callers that modify it modify this message. Before
         * any set or parse it is the static WireFormatNano.EMPTY_BYTES, shared by every instance.
         */
        public byte[] getBlob() {
            return blob;
        }

        /**
         * Null is rejected, so blob is never null. clearBlob and clearAll restore
         * WireFormatNano.EMPTY_BYTES instead. The array is stored by reference, so changing it
         * after this call changes what is later written.
         */
        public FlaggedRecordMessage setBlob(byte[] value) {
            if (value == null) {
                throw new NullPointerException();
            }
            blob = value;
            bitField |= 0x8;
            return this;
        }

        public boolean hasBlob() {
            return (bitField & 0x8) != 0;
        }

        public FlaggedRecordMessage clearBlob() {
            blob = WireFormatNano.EMPTY_BYTES;
            bitField &= ~0x8;
            return this;
        }

        public boolean isFlagOne() {
            return flagOne;
        }

        /**
         * Setting false still sets bit 0x10, so field 6 is written as false and adds 2 bytes. Only
         * clearFlagOne omits it.
         */
        public FlaggedRecordMessage setFlagOne(boolean value) {
            flagOne = value;
            bitField |= 0x10;
            return this;
        }

        public boolean hasFlagOne() {
            return (bitField & 0x10) != 0;
        }

        public FlaggedRecordMessage clearFlagOne() {
            flagOne = false;
            bitField &= ~0x10;
            return this;
        }

        public boolean isFlagTwo() {
            return flagTwo;
        }

        public FlaggedRecordMessage setFlagTwo(boolean value) {
            flagTwo = value;
            bitField |= 0x20;
            return this;
        }

        public boolean hasFlagTwo() {
            return (bitField & 0x20) != 0;
        }

        public FlaggedRecordMessage clearFlagTwo() {
            flagTwo = false;
            bitField &= ~0x20;
            return this;
        }

        public long getFourthNumber() {
            return fourthNumber;
        }

        public FlaggedRecordMessage setFourthNumber(long value) {
            fourthNumber = value;
            bitField |= 0x40;
            return this;
        }

        public boolean hasFourthNumber() {
            return (bitField & 0x40) != 0;
        }

        public FlaggedRecordMessage clearFourthNumber() {
            fourthNumber = 0L;
            bitField &= ~0x40;
            return this;
        }

        public FlaggedRecordMessage() {
            clearAll();
        }

        /**
         * Resets every field and bit to its default and sets cachedSize to -1 so a size computed
         * before the reset is not reused. The constructor relies on this to keep initial values in
         * one place.
         */
        public FlaggedRecordMessage clearAll() {
            bitField = 0;
            active = false;
            firstNumber = 0L;
            secondNumber = 0L;
            thirdNumber = 0L;
            blob = WireFormatNano.EMPTY_BYTES;
            flagOne = false;
            flagTwo = false;
            fourthNumber = 0L;
            // -1 marks the size as not yet computed. Keeping an old value would let a later
            // serialization use a stale length.
            cachedSize = -1;
            return this;
        }

        /**
         * A guarded field is written only when its bit is set. A field set to 0 or false through
         * its setter is still written, and a cleared one is not. The bit tests here must stay
         * identical to those in computeSerializedSize, or the precomputed size will not match the
         * bytes written.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            output.writeBool(1, active);
            if ((bitField & 0x1) != 0) {
                output.az(2, firstNumber);
            }
            if ((bitField & 0x2) != 0) {
                output.az(3, secondNumber);
            }
            if ((bitField & 0x4) != 0) {
                output.az(4, thirdNumber);
            }
            if ((bitField & 0x8) != 0) {
                output.writeBytes(5, blob);
            }
            if ((bitField & 0x10) != 0) {
                output.writeBool(6, flagOne);
            }
            if ((bitField & 0x20) != 0) {
                output.writeBool(7, flagTwo);
            }
            if ((bitField & 0x40) != 0) {
                output.az(8, fourthNumber);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Field 1 is counted even when false, matching writeTo. computeBoolSize(1, false) is 2
            // bytes (one tag byte, one value byte), so a freshly cleared message still serializes
            // to 2 bytes from its own fields.
            int size = super.computeSerializedSize() + CodedOutputByteBufferNano.computeBoolSize(1, active);
            if ((bitField & 0x1) != 0) {
                size += CodedOutputByteBufferNano.cj(2, firstNumber);
            }
            if ((bitField & 0x2) != 0) {
                size += CodedOutputByteBufferNano.cj(3, secondNumber);
            }
            if ((bitField & 0x4) != 0) {
                size += CodedOutputByteBufferNano.cj(4, thirdNumber);
            }
            if ((bitField & 0x8) != 0) {
                size += CodedOutputByteBufferNano.computeBytesSize(5, blob);
            }
            if ((bitField & 0x10) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(6, flagOne);
            }
            if ((bitField & 0x20) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(7, flagTwo);
            }
            if ((bitField & 0x40) != 0) {
                size += CodedOutputByteBufferNano.cj(8, fourthNumber);
            }
            return size;
        }

        /**
         * Reads tags until a tag of 0 and overwrites matching fields on this instance. Merging
         * into a populated message keeps any field the input lacks, and a tag seen twice leaves
         * the last value. Bits are only ORed in here, never cleared.
         */
        public FlaggedRecordMessage mergeFields(CodedInputByteBufferNano input) throws IOException {
            int tag;
            while ((tag = input.c()) != 0) {
                switch (tag) {
                    // Tag 8 is field 1 with wire type 0, (1 << 3) | 0. Reading it sets no bit, so
                    // hasX-style presence never exists for field 1.
                    case 8:
                        active = input.n();
                        break;
                    case 16:
                        firstNumber = input.j();
                        bitField |= 0x1;
                        break;
                    case 24:
                        secondNumber = input.j();
                        bitField |= 0x2;
                        break;
                    case 32:
                        thirdNumber = input.j();
                        bitField |= 0x4;
                        break;
                    // Tag 42 is field 5 with wire type 2, (5 << 3) | 2, the length-delimited type
                    // used for bytes. Every tag in this switch fits in one byte because no field
                    // number here exceeds 15.
                    case 42:
                        blob = input.readBytes();
                        bitField |= 0x8;
                        break;
                    case 48:
                        flagOne = input.n();
                        bitField |= 0x10;
                        break;
                    case 56:
                        flagTwo = input.n();
                        bitField |= 0x20;
                        break;
                    case 64:
                        fourthNumber = input.j();
                        bitField |= 0x40;
                        break;
                    // Unlisted tags go to parseUnknownField, including a known field number sent
                    // with another wire type (field 1 as wire type 2 gives tag 10). If it returns
                    // false, parsing stops and the fields read so far are kept.
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
            return this;
        }

        /**
         * Delegates so the base-class entry point and mergeFields parse identically. The declared
         * return type is the base type, so callers that need the concrete type call mergeFields.
         */
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        /**
         * Parses into a new instance, so no earlier state is mixed in. Malformed data ends in
         * InvalidProtocolBufferNanoException rather than a returned message.
         */
        public static FlaggedRecordMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FlaggedRecordMessage(), data);
        }

        /**
         * Starts from a fresh instance, so the result holds only what this input supplies.
         */
        public static FlaggedRecordMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new FlaggedRecordMessage().mergeFields(input);
        }
    }

    /**
     * Two optional booleans, fields 1 and 2, with bits 0x1 and 0x2. With neither set, nothing of
     * its own is written, and each set flag adds 2 bytes, even when set to false.
     */
    final class BooleanPairMessage extends MessageNano {
        private static volatile BooleanPairMessage[] emptyCache;
        private int bitField;
        private boolean firstFlag;
        private boolean secondFlag;

        public static BooleanPairMessage[] emptyArray() {
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new BooleanPairMessage[0];
                    }
                }
            }
            return emptyCache;
        }

        public boolean isFirstFlag() {
            return firstFlag;
        }

        public BooleanPairMessage setFirstFlag(boolean value) {
            firstFlag = value;
            bitField |= 0x1;
            return this;
        }

        public boolean hasFirstFlag() {
            return (bitField & 0x1) != 0;
        }

        public BooleanPairMessage clearFirstFlag() {
            firstFlag = false;
            bitField &= ~0x1;
            return this;
        }

        public boolean isSecondFlag() {
            return secondFlag;
        }

        public BooleanPairMessage setSecondFlag(boolean value) {
            secondFlag = value;
            bitField |= 0x2;
            return this;
        }

        public boolean hasSecondFlag() {
            return (bitField & 0x2) != 0;
        }

        public BooleanPairMessage clearSecondFlag() {
            secondFlag = false;
            bitField &= ~0x2;
            return this;
        }

        public BooleanPairMessage() {
            clearAll();
        }

        public BooleanPairMessage clearAll() {
            bitField = 0;
            firstFlag = false;
            secondFlag = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField & 0x1) != 0) {
                output.writeBool(1, firstFlag);
            }
            if ((bitField & 0x2) != 0) {
                output.writeBool(2, secondFlag);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, firstFlag);
            }
            if ((bitField & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, secondFlag);
            }
            return size;
        }

        public BooleanPairMessage mergeFields(CodedInputByteBufferNano input) throws IOException {
            int tag;
            while ((tag = input.c()) != 0) {
                switch (tag) {
                    // Tags 8 and 16 are fields 1 and 2 with wire type 0, e.g. (2 << 3) | 0 = 16.
                    case 8:
                        firstFlag = input.n();
                        bitField |= 0x1;
                        break;
                    case 16:
                        secondFlag = input.n();
                        bitField |= 0x2;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
            return this;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public static BooleanPairMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BooleanPairMessage(), data);
        }

        public static BooleanPairMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new BooleanPairMessage().mergeFields(input);
        }
    }

    /**
     * Eleven optional fields. Field n uses bit 1 << (n - 1), so field 9 (serial) is 0x100 and
     * field 11 is 0x400. The accessors are grouped differently from field order, so match by mask.
     */
    final class ExtendedRecordMessage extends MessageNano {
        private static volatile ExtendedRecordMessage[] emptyCache;
        private int bitField;
        private byte[] blob;
        private long firstNumber;
        private long secondNumber;
        private long thirdNumber;
        private long serial;
        private boolean flagOne;
        private boolean flagTwo;
        private boolean flagThree;
        private String title;
        private String subtitle;
        private String description;

        public static ExtendedRecordMessage[] emptyArray() {
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new ExtendedRecordMessage[0];
                    }
                }
            }
            return emptyCache;
        }

        public long getFirstNumber() {
            return firstNumber;
        }

        public ExtendedRecordMessage setFirstNumber(long value) {
            firstNumber = value;
            bitField |= 0x1;
            return this;
        }

        public boolean hasFirstNumber() {
            return (bitField & 0x1) != 0;
        }

        public ExtendedRecordMessage clearFirstNumber() {
            firstNumber = 0L;
            bitField &= ~0x1;
            return this;
        }

        public boolean isFlagOne() {
            return flagOne;
        }

        public ExtendedRecordMessage setFlagOne(boolean value) {
            flagOne = value;
            bitField |= 0x2;
            return this;
        }

        public boolean hasFlagOne() {
            return (bitField & 0x2) != 0;
        }

        public ExtendedRecordMessage clearFlagOne() {
            flagOne = false;
            bitField &= ~0x2;
            return this;
        }

        public long getSecondNumber() {
            return secondNumber;
        }

        public ExtendedRecordMessage setSecondNumber(long value) {
            secondNumber = value;
            bitField |= 0x4;
            return this;
        }

        public boolean hasSecondNumber() {
            return (bitField & 0x4) != 0;
        }

        public ExtendedRecordMessage clearSecondNumber() {
            secondNumber = 0L;
            bitField &= ~0x4;
            return this;
        }

        public long getThirdNumber() {
            return thirdNumber;
        }

        public ExtendedRecordMessage setThirdNumber(long value) {
            thirdNumber = value;
            bitField |= 0x8;
            return this;
        }

        public boolean hasThirdNumber() {
            return (bitField & 0x8) != 0;
        }

        public ExtendedRecordMessage clearThirdNumber() {
            thirdNumber = 0L;
            bitField &= ~0x8;
            return this;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Null is rejected, so title, subtitle and description are never null. Clearing one resets
         * it to "" and also drops its bit, so it is then left out of the output rather than
         * written empty.
         */
        public ExtendedRecordMessage setTitle(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            title = value;
            bitField |= 0x10;
            return this;
        }

        public boolean hasTitle() {
            return (bitField & 0x10) != 0;
        }

        public ExtendedRecordMessage clearTitle() {
            title = "";
            bitField &= ~0x10;
            return this;
        }

        public boolean isFlagTwo() {
            return flagTwo;
        }

        public ExtendedRecordMessage setFlagTwo(boolean value) {
            flagTwo = value;
            bitField |= 0x20;
            return this;
        }

        public boolean hasFlagTwo() {
            return (bitField & 0x20) != 0;
        }

        public ExtendedRecordMessage clearFlagTwo() {
            flagTwo = false;
            bitField &= ~0x20;
            return this;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public ExtendedRecordMessage setSubtitle(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            subtitle = value;
            bitField |= 0x40;
            return this;
        }

        public boolean hasSubtitle() {
            return (bitField & 0x40) != 0;
        }

        public ExtendedRecordMessage clearSubtitle() {
            subtitle = "";
            bitField &= ~0x40;
            return this;
        }

        public String getDescription() {
            return description;
        }

        public ExtendedRecordMessage setDescription(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            description = value;
            bitField |= 0x80;
            return this;
        }

        public boolean hasDescription() {
            return (bitField & 0x80) != 0;
        }

        public ExtendedRecordMessage clearDescription() {
            description = "";
            bitField &= ~0x80;
            return this;
        }

        public long getSerial() {
            return serial;
        }

        public ExtendedRecordMessage setSerial(long value) {
            serial = value;
            bitField |= 0x100;
            return this;
        }

        public boolean hasSerial() {
            return (bitField & 0x100) != 0;
        }

        public ExtendedRecordMessage clearSerial() {
            serial = 0L;
            bitField &= ~0x100;
            return this;
        }

        public byte[] getBlob() {
            return blob;
        }

        public ExtendedRecordMessage setBlob(byte[] value) {
            if (value == null) {
                throw new NullPointerException();
            }
            blob = value;
            bitField |= 0x200;
            return this;
        }

        public boolean hasBlob() {
            return (bitField & 0x200) != 0;
        }

        public ExtendedRecordMessage clearBlob() {
            blob = WireFormatNano.EMPTY_BYTES;
            bitField &= ~0x200;
            return this;
        }

        public boolean isFlagThree() {
            return flagThree;
        }

        public ExtendedRecordMessage setFlagThree(boolean value) {
            flagThree = value;
            bitField |= 0x400;
            return this;
        }

        public boolean hasFlagThree() {
            return (bitField & 0x400) != 0;
        }

        public ExtendedRecordMessage clearFlagThree() {
            flagThree = false;
            bitField &= ~0x400;
            return this;
        }

        public ExtendedRecordMessage() {
            clearAll();
        }

        public ExtendedRecordMessage clearAll() {
            bitField = 0;
            firstNumber = 0L;
            flagOne = false;
            secondNumber = 0L;
            thirdNumber = 0L;
            title = "";
            flagTwo = false;
            subtitle = "";
            description = "";
            serial = 0L;
            blob = WireFormatNano.EMPTY_BYTES;
            flagThree = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField & 0x1) != 0) {
                output.az(1, firstNumber);
            }
            if ((bitField & 0x2) != 0) {
                output.writeBool(2, flagOne);
            }
            if ((bitField & 0x4) != 0) {
                output.az(3, secondNumber);
            }
            if ((bitField & 0x8) != 0) {
                output.az(4, thirdNumber);
            }
            if ((bitField & 0x10) != 0) {
                output.writeString(5, title);
            }
            if ((bitField & 0x20) != 0) {
                output.writeBool(6, flagTwo);
            }
            if ((bitField & 0x40) != 0) {
                output.writeString(7, subtitle);
            }
            if ((bitField & 0x80) != 0) {
                output.writeString(8, description);
            }
            if ((bitField & 0x100) != 0) {
                output.az(9, serial);
            }
            if ((bitField & 0x200) != 0) {
                output.writeBytes(10, blob);
            }
            if ((bitField & 0x400) != 0) {
                output.writeBool(11, flagThree);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // No field is counted unconditionally here, unlike FlaggedRecordMessage, so with no
            // bits set only the base-class size remains.
            int size = super.computeSerializedSize();
            if ((bitField & 0x1) != 0) {
                size += CodedOutputByteBufferNano.cj(1, firstNumber);
            }
            if ((bitField & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, flagOne);
            }
            if ((bitField & 0x4) != 0) {
                size += CodedOutputByteBufferNano.cj(3, secondNumber);
            }
            if ((bitField & 0x8) != 0) {
                size += CodedOutputByteBufferNano.cj(4, thirdNumber);
            }
            if ((bitField & 0x10) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(5, title);
            }
            if ((bitField & 0x20) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(6, flagTwo);
            }
            if ((bitField & 0x40) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(7, subtitle);
            }
            if ((bitField & 0x80) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(8, description);
            }
            if ((bitField & 0x100) != 0) {
                size += CodedOutputByteBufferNano.cj(9, serial);
            }
            if ((bitField & 0x200) != 0) {
                size += CodedOutputByteBufferNano.computeBytesSize(10, blob);
            }
            if ((bitField & 0x400) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(11, flagThree);
            }
            return size;
        }

        public ExtendedRecordMessage mergeFields(CodedInputByteBufferNano input) throws IOException {
            int tag;
            while ((tag = input.c()) != 0) {
                switch (tag) {
                    case 8:
                        firstNumber = input.j();
                        bitField |= 0x1;
                        break;
                    case 16:
                        flagOne = input.n();
                        bitField |= 0x2;
                        break;
                    case 24:
                        secondNumber = input.j();
                        bitField |= 0x4;
                        break;
                    case 32:
                        thirdNumber = input.j();
                        bitField |= 0x8;
                        break;
                    // Tags 42, 58 and 66 are the string fields 5, 7 and 8 with wire type 2, e.g.
                    // (7 << 3) | 2 = 58.
                    case 42:
                        title = input.readString();
                        bitField |= 0x10;
                        break;
                    case 48:
                        flagTwo = input.n();
                        bitField |= 0x20;
                        break;
                    case 58:
                        subtitle = input.readString();
                        bitField |= 0x40;
                        break;
                    case 66:
                        description = input.readString();
                        bitField |= 0x80;
                        break;
                    case 72:
                        serial = input.j();
                        bitField |= 0x100;
                        break;
                    // Tag 82 is field 10 with wire type 2, (10 << 3) | 2.
                    case 82:
                        blob = input.readBytes();
                        bitField |= 0x200;
                        break;
                    // Tag 88 is field 11 with wire type 0, (11 << 3) | 0, the highest tag here and
                    // still a single byte.
                    case 88:
                        flagThree = input.n();
                        bitField |= 0x400;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
            return this;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public static ExtendedRecordMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ExtendedRecordMessage(), data);
        }

        public static ExtendedRecordMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ExtendedRecordMessage().mergeFields(input);
        }
    }

    /**
     * Holds the same kinds of fields as FlaggedRecordMessage but numbers them 1 to 5 and has no
     * always-written field. The same bytes therefore map to different fields in the two types.
     */
    final class LongTripleBlobMessage extends MessageNano {
        private static volatile LongTripleBlobMessage[] emptyCache;
        private int bitField;
        private boolean enabled;
        private byte[] payload;
        private long firstValue;
        private long secondValue;
        private long thirdValue;

        public static LongTripleBlobMessage[] emptyArray() {
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new LongTripleBlobMessage[0];
                    }
                }
            }
            return emptyCache;
        }

        public long getFirstValue() {
            return firstValue;
        }

        public LongTripleBlobMessage setFirstValue(long value) {
            firstValue = value;
            bitField |= 0x1;
            return this;
        }

        public boolean hasFirstValue() {
            return (bitField & 0x1) != 0;
        }

        public LongTripleBlobMessage clearFirstValue() {
            firstValue = 0L;
            bitField &= ~0x1;
            return this;
        }

        public long getSecondValue() {
            return secondValue;
        }

        public LongTripleBlobMessage setSecondValue(long value) {
            secondValue = value;
            bitField |= 0x2;
            return this;
        }

        public boolean hasSecondValue() {
            return (bitField & 0x2) != 0;
        }

        public LongTripleBlobMessage clearSecondValue() {
            secondValue = 0L;
            bitField &= ~0x2;
            return this;
        }

        public long getThirdValue() {
            return thirdValue;
        }

        public LongTripleBlobMessage setThirdValue(long value) {
            thirdValue = value;
            bitField |= 0x4;
            return this;
        }

        public boolean hasThirdValue() {
            return (bitField & 0x4) != 0;
        }

        public LongTripleBlobMessage clearThirdValue() {
            thirdValue = 0L;
            bitField &= ~0x4;
            return this;
        }

        public byte[] getPayload() {
            return payload;
        }

        /**
         * Null is rejected, so payload is never null. The array is kept by reference, and
         * clearPayload resets it to the shared WireFormatNano.EMPTY_BYTES.
         */
        public LongTripleBlobMessage setPayload(byte[] value) {
            if (value == null) {
                throw new NullPointerException();
            }
            payload = value;
            bitField |= 0x8;
            return this;
        }

        public boolean hasPayload() {
            return (bitField & 0x8) != 0;
        }

        public LongTripleBlobMessage clearPayload() {
            payload = WireFormatNano.EMPTY_BYTES;
            bitField &= ~0x8;
            return this;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public LongTripleBlobMessage setEnabled(boolean value) {
            enabled = value;
            bitField |= 0x10;
            return this;
        }

        public boolean hasEnabled() {
            return (bitField & 0x10) != 0;
        }

        public LongTripleBlobMessage clearEnabled() {
            enabled = false;
            bitField &= ~0x10;
            return this;
        }

        public LongTripleBlobMessage() {
            clearAll();
        }

        public LongTripleBlobMessage clearAll() {
            bitField = 0;
            firstValue = 0L;
            secondValue = 0L;
            thirdValue = 0L;
            payload = WireFormatNano.EMPTY_BYTES;
            enabled = false;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes in field-number order, 1 to 5. Keep this order and the bit tests aligned with
         * computeSerializedSize.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField & 0x1) != 0) {
                output.az(1, firstValue);
            }
            if ((bitField & 0x2) != 0) {
                output.az(2, secondValue);
            }
            if ((bitField & 0x4) != 0) {
                output.az(3, thirdValue);
            }
            if ((bitField & 0x8) != 0) {
                output.writeBytes(4, payload);
            }
            if ((bitField & 0x10) != 0) {
                output.writeBool(5, enabled);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField & 0x1) != 0) {
                size += CodedOutputByteBufferNano.cj(1, firstValue);
            }
            if ((bitField & 0x2) != 0) {
                size += CodedOutputByteBufferNano.cj(2, secondValue);
            }
            if ((bitField & 0x4) != 0) {
                size += CodedOutputByteBufferNano.cj(3, thirdValue);
            }
            if ((bitField & 0x8) != 0) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, payload);
            }
            if ((bitField & 0x10) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(5, enabled);
            }
            return size;
        }

        public LongTripleBlobMessage mergeFields(CodedInputByteBufferNano input) throws IOException {
            int tag;
            while ((tag = input.c()) != 0) {
                switch (tag) {
                    case 8:
                        firstValue = input.j();
                        bitField |= 0x1;
                        break;
                    case 16:
                        secondValue = input.j();
                        bitField |= 0x2;
                        break;
                    case 24:
                        thirdValue = input.j();
                        bitField |= 0x4;
                        break;
                    // Tag 34 is field 4 (payload) with wire type 2, (4 << 3) | 2.
                    case 34:
                        payload = input.readBytes();
                        bitField |= 0x8;
                        break;
                    // Tag 40 is field 5 (enabled) with wire type 0, (5 << 3) | 0.
                    case 40:
                        enabled = input.n();
                        bitField |= 0x10;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
            return this;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public static LongTripleBlobMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LongTripleBlobMessage(), data);
        }

        public static LongTripleBlobMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new LongTripleBlobMessage().mergeFields(input);
        }
    }
}
