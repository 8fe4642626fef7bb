package com.duowan.makefriends.core.protocol.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

// Nested protobuf-nano message types, each with its lazily created shared empty array,
// its clear, its stream reader and its parse helpers.
public interface NanoMessages {


    /**
     * Carries no fields. Any input is skipped as unknown fields and dropped, and the message
     * serializes to no bytes of its own.
     */
    public static final class EmptyMessage extends MessageNano {
        private static volatile EmptyMessage[] cachedArray;


        /**
         * Routes the library's generic merge to the typed reader below.
         */
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        /**
         * Double-checked lazy init. The volatile field lets the unlocked read see a fully built
         * array, and the lock is the library-wide one shared by these caches. The array has length
         * zero, so one instance can be shared by every caller.
         */
        public static EmptyMessage[] emptyArray() {
            if (cachedArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedArray == null) {
                        cachedArray = new EmptyMessage[0];
                    }
                }
            }
            return cachedArray;
        }

        public EmptyMessage() {
            clear();
        }

        public EmptyMessage clear() {
            // -1 marks the serialized size as not yet computed, so the next size query recomputes
            // it.
            cachedSize = -1;
            return this;
        }

        public EmptyMessage readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.c();
                switch (tag) {
                    // Tag 0 is never a valid field tag, so it ends the read.
                    case 0:
                        return this;
                    default:
                        // Unknown fields are skipped, not kept. A false result ends this message
                        // here, which the library uses for the end tag of a group.
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        /**
         * Reads the whole array into a fresh instance. Malformed input surfaces as
         * InvalidProtocolBufferNanoException.
         */
        public static EmptyMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new EmptyMessage(), data);
        }

        /**
         * Reads from the stream's current position into a fresh instance, stopping at tag 0 or a
         * group end.
         */
        public static EmptyMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new EmptyMessage().readFrom(input);
        }
    }

    /**
     * Same shape as EmptyMessage: no fields, input skipped, nothing written.
     */
    public static final class EmptyMessage4 extends MessageNano {
        private static volatile EmptyMessage4[] cachedArray;


        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public static EmptyMessage4[] getCachedArray() {
            if (cachedArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedArray == null) {
                        cachedArray = new EmptyMessage4[0];
                    }
                }
            }
            return cachedArray;
        }

        public EmptyMessage4() {
            clear();
        }

        public EmptyMessage4 clear() {
            cachedSize = -1;
            return this;
        }

        public EmptyMessage4 readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.c();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        public static EmptyMessage4 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new EmptyMessage4(), data);
        }

        public static EmptyMessage4 parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new EmptyMessage4().readFrom(input);
        }
    }

    /**
     * Same shape as EmptyMessage: no fields, input skipped, nothing written.
     */
    public static final class EmptyRequest extends MessageNano {
        private static volatile EmptyRequest[] cachedArray;


        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public static EmptyRequest[] getCachedArray() {
            if (cachedArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedArray == null) {
                        cachedArray = new EmptyRequest[0];
                    }
                }
            }
            return cachedArray;
        }

        public EmptyRequest() {
            clear();
        }

        public EmptyRequest clear() {
            cachedSize = -1;
            return this;
        }

        public EmptyRequest readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.c();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        public static EmptyRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new EmptyRequest(), data);
        }

        public static EmptyRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new EmptyRequest().readFrom(input);
        }
    }

    /**
     * Same shape as EmptyMessage: no fields, input skipped, nothing written.
     */
    public static final class EmptyAck extends MessageNano {
        private static volatile EmptyAck[] cachedArray;


        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public static EmptyAck[] emptyArray() {
            if (cachedArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedArray == null) {
                        cachedArray = new EmptyAck[0];
                    }
                }
            }
            return cachedArray;
        }

        public EmptyAck() {
            clear();
        }

        public EmptyAck clear() {
            cachedSize = -1;
            return this;
        }

        public EmptyAck readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.c();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        public static EmptyAck parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new EmptyAck(), data);
        }

        public static EmptyAck parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new EmptyAck().readFrom(input);
        }
    }

    /**
     * Same shape as EmptyMessage: no fields, input skipped, nothing written.
     */
    public static final class EmptyMessageE extends MessageNano {
        private static volatile EmptyMessageE[] cachedArray;


        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public static EmptyMessageE[] emptyArray() {
            if (cachedArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedArray == null) {
                        cachedArray = new EmptyMessageE[0];
                    }
                }
            }
            return cachedArray;
        }

        public EmptyMessageE() {
            clear();
        }

        public EmptyMessageE clear() {
            cachedSize = -1;
            return this;
        }

        public EmptyMessageE readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.c();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        public static EmptyMessageE parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new EmptyMessageE(), data);
        }

        public static EmptyMessageE parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new EmptyMessageE().readFrom(input);
        }
    }

    /**
     * Repeated int field 1 (values) plus optional bool field 2 (flag), whose presence is bit 1 of
     * bitField.
     */
    public static final class PackedIntsFlag extends MessageNano {
        private static volatile PackedIntsFlag[] cachedArray;

        public int[] values;
        private boolean flag;
        private int bitField;


        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public static PackedIntsFlag[] getCachedArray() {
            if (cachedArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedArray == null) {
                        cachedArray = new PackedIntsFlag[0];
                    }
                }
            }
            return cachedArray;
        }

        /**
         * Returns false when unset; use hasFlag to tell unset from false.
         */
        public boolean getFlag() {
            return flag;
        }

        public PackedIntsFlag setFlag(boolean value) {
            flag = value;
            bitField |= 1;
            return this;
        }

        public boolean hasFlag() {
            return (bitField & 1) != 0;
        }

        public PackedIntsFlag clearFlag() {
            flag = false;
            // -2 is ~1 in two's complement, so only bit 0 is dropped.
            bitField = (bitField & -2);
            return this;
        }

        public PackedIntsFlag() {
            clear();
        }

        /**
         * Resets every field and presence bit, and marks the size as stale. The constructor relies
         * on this for its defaults.
         */
        public PackedIntsFlag clear() {
            bitField = 0;
            // This shared empty array is never written into, because readFrom always builds a new
            // array and assigns it.
            values = WireFormatNano.EMPTY_INT_ARRAY;
            flag = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // values is public and may be set to null by callers, so both null and empty arrays
            // write nothing.
            if (values != null && values.length > 0) {
                for (int i = 0; i < values.length; i++) {
                    output.ba(1, values[i]);
                }
            }
            if ((bitField & 1) != 0) {
                output.writeBool(2, flag);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (values != null && values.length > 0) {
                // Field 1 with the varint wire type has tag (1 << 3) | 0 = 8, which fits in one
                // byte. A field number above 15 needs a two-byte tag, and the per-element count
                // below would then have to change with it.
                int dataSize = 0;
                for (int anIntList1 : values) {
                    dataSize += CodedOutputByteBufferNano.dc(anIntList1);
                }
                // one tag byte per element
                size = size + dataSize + values.length * 1;
            }
            if ((bitField & 1) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, flag);
            }
            return size;
        }

        public PackedIntsFlag readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.c();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is field 1 with the varint wire type, (1 << 3) | 0. This case and the
                    // packed case below fill the same values array.
                    case 8:
                        // unpacked repeated values: read the run of consecutive tags at once
                        int arraySize1 = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                        // Existing values are kept in front and the new run is appended, so field
                        // 1 accumulates across the stream rather than being replaced.
                        int i1 = values == null ? 0 : values.length;
                        // Sized as held plus new. For example, 3 held values and a run of 2 tags
                        // give a 5-element array with the new values at indexes 3 and 4.
                        int[] newArray1 = new int[i1 + arraySize1];
                        if (i1 != 0) {
                            System.arraycopy(values, 0, newArray1, 0, i1);
                        }
                        // The loop stops one short: inside a run every element but the last has
                        // another field-1 tag after it, and the final element is read below with
                        // nothing after it. Changing the bound would read one element too many or
                        // too few.
                        for (; i1 < newArray1.length - 1; i1++) {
                            newArray1[i1] = input.k();
                            input.c();
                        }
                        newArray1[i1] = input.k();
                        values = newArray1;
                        break;
                    // Tag 10 is field 1 length-delimited, (1 << 3) | 2, the packed form of the
                    // same repeated field. Packed and one-tag-per-element runs may be mixed in one
                    // message, and all of them are appended in arrival order.
                    case 10:
                        // packed values: count them first, then rewind and read them
                        int length = input.pushLimit(input.y());
                        int startPos = input.al();
                        int arraySize2 = 0;
                        while (input.aj() > 0) {
                            input.k();
                            arraySize2++;
                        }
                        input.an(startPos);
                        // Appends exactly like the other case, sized by the count found above. An
                        // empty packed run still allocates a copy of equal length.
                        int i2 = values == null ? 0 : values.length;
                        int[] newArray2 = new int[i2 + arraySize2];
                        if (i2 != 0) {
                            System.arraycopy(values, 0, newArray2, 0, i2);
                        }
                        for (; i2 < newArray2.length; i2++) {
                            newArray2[i2] = input.k();
                        }
                        values = newArray2;
                        input.ai(length);
                        break;
                    // Tag 16 is field 2 as a varint, (2 << 3) | 0. Reading it sets the presence
                    // bit just as setFlag does.
                    case 16:
                        flag = input.n();
                        bitField |= 1;
                        break;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        public static PackedIntsFlag parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PackedIntsFlag(), data);
        }

        public static PackedIntsFlag parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new PackedIntsFlag().readFrom(input);
        }
    }

    public static final class ChannelInfo2 extends MessageNano {
        private static volatile ChannelInfo2[] cachedArray;

        private int firstNumber;
        private boolean enabled;
        private int secondNumber;
        private int thirdNumber;
        private String title;
        private boolean active;
        private String name;
        private String description;
        private int level;
        private int rank;
        /**
         * One presence bit per optional field, in declaration order: 1 firstNumber, 2 enabled, 4
         * secondNumber, 8 thirdNumber, 16 title, 32 active, 64 name, 128 description, 256 level,
         * 512 rank. A field is written only when its bit is set. A value set equal to its default
         * (0, false, "") is therefore still sent, while a cleared one is not.
         */
        private int bitField;


        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public static ChannelInfo2[] getCachedArray() {
            if (cachedArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedArray == null) {
                        cachedArray = new ChannelInfo2[0];
                    }
                }
            }
            return cachedArray;
        }

        /**
         * Getters return the default (0, false or "") when a field is unset. Only the has methods
         * tell an unset field from one set to its default.
         */
        public int getFirstNumber() {
            return firstNumber;
        }

        public ChannelInfo2 setFirstNumber(int value) {
            firstNumber = value;
            bitField |= 1;
            return this;
        }

        public boolean hasFirstNumber() {
            return (bitField & 1) != 0;
        }

        public ChannelInfo2 clearFirstNumber() {
            firstNumber = 0;
            // Each clear method ANDs with the complement of its own bit: -2 = ~1, -3 = ~2, -5 =
            // ~4, and so on up to -513 = ~512 for rank. Other presence bits are left untouched.
            bitField = (bitField & -2);
            return this;
        }

        public boolean getEnabled() {
            return enabled;
        }

        public ChannelInfo2 setEnabled(boolean value) {
            enabled = value;
            bitField |= 2;
            return this;
        }

        public boolean hasEnabled() {
            return (bitField & 2) != 0;
        }

        public ChannelInfo2 clearEnabled() {
            enabled = false;
            bitField = (bitField & -3);
            return this;
        }

        public int getSecondNumber() {
            return secondNumber;
        }

        public ChannelInfo2 setSecondNumber(int value) {
            secondNumber = value;
            bitField |= 4;
            return this;
        }

        public boolean hasSecondNumber() {
            return (bitField & 4) != 0;
        }

        public ChannelInfo2 clearSecondNumber() {
            secondNumber = 0;
            bitField = (bitField & -5);
            return this;
        }

        public int getThirdNumber() {
            return thirdNumber;
        }

        public ChannelInfo2 setThirdNumber(int value) {
            thirdNumber = value;
            bitField |= 8;
            return this;
        }

        public boolean hasThirdNumber() {
            return (bitField & 8) != 0;
        }

        public ChannelInfo2 clearThirdNumber() {
            thirdNumber = 0;
            bitField = (bitField & -9);
            return this;
        }

        public String getTitle() {
            return title;
        }

        public ChannelInfo2 setTitle(String value) {
            // Null is refused so writeTo and computeSerializedSize never see a null string. Use
            // clearTitle to unset; name and description follow the same rule.
            if (value == null) {
                throw new NullPointerException();
            }
            title = value;
            bitField |= 16;
            return this;
        }

        public boolean hasTitle() {
            return (bitField & 16) != 0;
        }

        public ChannelInfo2 clearTitle() {
            // Resets to "" rather than null, so getTitle stays non-null after clearing.
            title = "";
            bitField = (bitField & -17);
            return this;
        }

        public boolean getActive() {
            return active;
        }

        public ChannelInfo2 setActive(boolean value) {
            active = value;
            bitField |= 32;
            return this;
        }

        public boolean hasActive() {
            return (bitField & 32) != 0;
        }

        public ChannelInfo2 clearActive() {
            active = false;
            bitField = (bitField & -33);
            return this;
        }

        public String getName() {
            return name;
        }

        public ChannelInfo2 setName(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            name = value;
            bitField |= 64;
            return this;
        }

        public boolean hasName() {
            return (bitField & 64) != 0;
        }

        public ChannelInfo2 clearName() {
            name = "";
            bitField = (bitField & -65);
            return this;
        }

        public String getDescription() {
            return description;
        }

        public ChannelInfo2 setDescription(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            description = value;
            bitField |= 128;
            return this;
        }

        public boolean hasDescription() {
            return (bitField & 128) != 0;
        }

        public ChannelInfo2 clearDescription() {
            description = "";
            bitField = (bitField & -129);
            return this;
        }

        public int getLevel() {
            return level;
        }

        public ChannelInfo2 setLevel(int value) {
            level = value;
            bitField |= 256;
            return this;
        }

        public boolean hasLevel() {
            return (bitField & 256) != 0;
        }

        public ChannelInfo2 clearLevel() {
            level = 0;
            bitField = (bitField & -257);
            return this;
        }

        public int getRank() {
            return rank;
        }

        public ChannelInfo2 setRank(int value) {
            rank = value;
            bitField |= 512;
            return this;
        }

        public boolean hasRank() {
            return (bitField & 512) != 0;
        }

        public ChannelInfo2 clearRank() {
            rank = 0;
            bitField = (bitField & -513);
            return this;
        }

        public ChannelInfo2() {
            clear();
        }

        public ChannelInfo2 clear() {
            bitField = 0;
            firstNumber = 0;
            enabled = false;
            secondNumber = 0;
            thirdNumber = 0;
            title = "";
            active = false;
            name = "";
            description = "";
            level = 0;
            rank = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Fields are emitted in field-number order and only when their bit is set.
            // computeSerializedSize tests the same bits, and the two must agree, because the
            // output buffer is sized from the computed size.
            if ((bitField & 1) != 0) {
                output.ba(1, firstNumber);
            }
            if ((bitField & 2) != 0) {
                output.writeBool(2, enabled);
            }
            if ((bitField & 4) != 0) {
                output.ba(3, secondNumber);
            }
            if ((bitField & 8) != 0) {
                output.ba(4, thirdNumber);
            }
            if ((bitField & 16) != 0) {
                output.writeString(5, title);
            }
            if ((bitField & 32) != 0) {
                output.writeBool(6, active);
            }
            if ((bitField & 64) != 0) {
                output.writeString(7, name);
            }
            if ((bitField & 128) != 0) {
                output.writeString(8, description);
            }
            if ((bitField & 256) != 0) {
                output.ba(9, level);
            }
            if ((bitField & 512) != 0) {
                output.ba(10, rank);
            }
            super.writeTo(output);
        }

        /**
         * Must mirror writeTo field for field, including which bits gate which fields.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField & 1) != 0) {
                size += CodedOutputByteBufferNano.ck(1, firstNumber);
            }
            if ((bitField & 2) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, enabled);
            }
            if ((bitField & 4) != 0) {
                size += CodedOutputByteBufferNano.ck(3, secondNumber);
            }
            if ((bitField & 8) != 0) {
                size += CodedOutputByteBufferNano.ck(4, thirdNumber);
            }
            if ((bitField & 16) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(5, title);
            }
            if ((bitField & 32) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(6, active);
            }
            if ((bitField & 64) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(7, name);
            }
            if ((bitField & 128) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(8, description);
            }
            if ((bitField & 256) != 0) {
                size += CodedOutputByteBufferNano.ck(9, level);
            }
            if ((bitField & 512) != 0) {
                size += CodedOutputByteBufferNano.ck(10, rank);
            }
            return size;
        }

        /**
         * Merges into this instance. A field seen again overwrites the earlier value, and fields
         * absent from the input keep what they had, so call clear first to reuse a message for a
         * fresh parse.
         */
        public ChannelInfo2 readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.c();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        firstNumber = input.k();
                        bitField |= 1;
                        break;
                    case 16:
                        enabled = input.n();
                        bitField |= 2;
                        break;
                    case 24:
                        secondNumber = input.k();
                        bitField |= 4;
                        break;
                    case 32:
                        thirdNumber = input.k();
                        bitField |= 8;
                        break;
                    // Tag 42 is field 5 length-delimited, (5 << 3) | 2. Tags 58 and 66 below
                    // follow the same rule for fields 7 and 8.
                    case 42:
                        title = input.readString();
                        bitField |= 16;
                        break;
                    case 48:
                        active = input.n();
                        bitField |= 32;
                        break;
                    case 58:
                        name = input.readString();
                        bitField |= 64;
                        break;
                    case 66:
                        description = input.readString();
                        bitField |= 128;
                        break;
                    // Tag 72 is field 9 as a varint, (9 << 3) | 0. Tag 80 is field 10, (10 << 3) |
                    // 0.
                    case 72:
                        level = input.k();
                        bitField |= 256;
                        break;
                    case 80:
                        rank = input.k();
                        bitField |= 512;
                        break;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        public static ChannelInfo2 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ChannelInfo2(), data);
        }

        public static ChannelInfo2 parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ChannelInfo2().readFrom(input);
        }
    }

    public static final class MediaFrame extends MessageNano {
        private static volatile MediaFrame[] cachedArray;

        /**
         * keyFrame is public and has no presence bit. writeTo always emits it as field 1, even
         * when false, and readFrom sets it without recording presence.
         */
        public boolean keyFrame;
        private int sequenceNumber;
        private int channelCount;
        private int bitrate;
        private byte[] payload;
        private boolean endOfStream;
        private long timestampMicros;
        /**
         * Presence bits: 1 sequenceNumber, 2 channelCount, 4 bitrate, 8 payload, 16 endOfStream,
         * 32 timestampMicros. keyFrame has no bit.
         */
        private int bitField;


        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public static MediaFrame[] getCachedArray() {
            if (cachedArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedArray == null) {
                        cachedArray = new MediaFrame[0];
                    }
                }
            }
            return cachedArray;
        }

        public int getSequenceNumber() {
            return sequenceNumber;
        }

        public MediaFrame setSequenceNumber(int value) {
            sequenceNumber = value;
            bitField |= 1;
            return this;
        }

        public boolean hasSequenceNumber() {
            return (bitField & 1) != 0;
        }

        public MediaFrame clearSequenceNumber() {
            sequenceNumber = 0;
            // -2 = ~1 clears the sequenceNumber bit only; the other clear methods use ~2, ~4, ~8,
            // ~16 and ~32 the same way.
            bitField = (bitField & -2);
            return this;
        }

        public int getChannelCount() {
            return channelCount;
        }

        public MediaFrame setChannelCount(int value) {
            channelCount = value;
            bitField |= 2;
            return this;
        }

        public boolean hasChannelCount() {
            return (bitField & 2) != 0;
        }

        public MediaFrame clearChannelCount() {
            channelCount = 0;
            bitField = (bitField & -3);
            return this;
        }

        public int getBitrate() {
            return bitrate;
        }

        public MediaFrame setBitrate(int value) {
            bitrate = value;
            bitField |= 4;
            return this;
        }

        public boolean hasBitrate() {
            return (bitField & 4) != 0;
        }

        public MediaFrame clearBitrate() {
            bitrate = 0;
            bitField = (bitField & -5);
            return this;
        }

        public byte[] getPayload() {
            return payload;
        }

        /**
         * The array is stored as given, not copied, so later changes by the caller show up in what
         * writeTo sends. getPayload likewise hands out the held array.
         */
        public MediaFrame setPayload(byte[] value) {
            if (value == null) {
                throw new NullPointerException();
            }
            payload = value;
            bitField |= 8;
            return this;
        }

        public boolean hasPayload() {
            return (bitField & 8) != 0;
        }

        public MediaFrame clearPayload() {
            // Resets to the shared empty byte array, so getPayload is non-null after clear.
            payload = WireFormatNano.EMPTY_BYTES;
            bitField = (bitField & -9);
            return this;
        }

        public boolean getEndOfStream() {
            return endOfStream;
        }

        public MediaFrame setEndOfStream(boolean value) {
            endOfStream = value;
            bitField |= 16;
            return this;
        }

        public boolean hasEndOfStream() {
            return (bitField & 16) != 0;
        }

        public MediaFrame clearEndOfStream() {
            endOfStream = false;
            bitField = (bitField & -17);
            return this;
        }

        public long getTimestampMicros() {
            return timestampMicros;
        }

        public MediaFrame setTimestampMicros(long value) {
            timestampMicros = value;
            bitField |= 32;
            return this;
        }

        public boolean hasTimestampMicros() {
            return (bitField & 32) != 0;
        }

        public MediaFrame clearTimestampMicros() {
            timestampMicros = 0L;
            bitField = (bitField & -33);
            return this;
        }

        public MediaFrame() {
            clear();
        }

        /**
         * Also resets keyFrame, which has no presence bit to clear.
         */
        public MediaFrame clear() {
            bitField = 0;
            keyFrame = false;
            sequenceNumber = 0;
            channelCount = 0;
            bitrate = 0;
            payload = WireFormatNano.EMPTY_BYTES;
            endOfStream = false;
            timestampMicros = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Written unconditionally. computeSerializedSize also counts it unconditionally, and
            // the two must stay in step.
            output.writeBool(1, keyFrame);
            if ((bitField & 1) != 0) {
                output.ba(2, sequenceNumber);
            }
            if ((bitField & 2) != 0) {
                output.ba(3, channelCount);
            }
            if ((bitField & 4) != 0) {
                output.ba(4, bitrate);
            }
            if ((bitField & 8) != 0) {
                output.writeBytes(5, payload);
            }
            if ((bitField & 16) != 0) {
                output.writeBool(6, endOfStream);
            }
            if ((bitField & 32) != 0) {
                output.az(7, timestampMicros);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeBoolSize(1, keyFrame);
            if ((bitField & 1) != 0) {
                size += CodedOutputByteBufferNano.ck(2, sequenceNumber);
            }
            if ((bitField & 2) != 0) {
                size += CodedOutputByteBufferNano.ck(3, channelCount);
            }
            if ((bitField & 4) != 0) {
                size += CodedOutputByteBufferNano.ck(4, bitrate);
            }
            if ((bitField & 8) != 0) {
                size += CodedOutputByteBufferNano.computeBytesSize(5, payload);
            }
            if ((bitField & 16) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(6, endOfStream);
            }
            if ((bitField & 32) != 0) {
                size += CodedOutputByteBufferNano.cj(7, timestampMicros);
            }
            return size;
        }

        /**
         * Merges like the other readers: the last occurrence of a field wins, and absent fields
         * are left as they were.
         */
        public MediaFrame readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.c();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        keyFrame = input.n();
                        break;
                    case 16:
                        sequenceNumber = input.k();
                        bitField |= 1;
                        break;
                    case 24:
                        channelCount = input.k();
                        bitField |= 2;
                        break;
                    case 32:
                        bitrate = input.k();
                        bitField |= 4;
                        break;
                    case 42:
                        payload = input.readBytes();
                        bitField |= 8;
                        break;
                    case 48:
                        endOfStream = input.n();
                        bitField |= 16;
                        break;
                    // Tag 56 is field 7 as a varint, (7 << 3) | 0. It holds the 64-bit timestamp,
                    // stored in a long unlike the int fields.
                    case 56:
                        timestampMicros = input.j();
                        bitField |= 32;
                        break;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        public static MediaFrame parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MediaFrame(), data);
        }

        public static MediaFrame parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new MediaFrame().readFrom(input);
        }
    }


}
