/*
 * Defines protocol buffer nano message classes with their own wire encoding. BasicMessage carries
 * two int32 fields and a string, and ExtendedMessage carries six int32 fields and two strings
 * under field numbers 1 to 8. Rule and RuleConfig declare no fields and skip whatever they read.
 * In the two classes with fields, each setter records presence in a private bit mask, and writeTo,
 * computeSerializedSize and mergeFrom all read or update that mask, so a field is encoded only
 * after it has been set or parsed. Parsing starts in the static parseFrom overloads, which build a
 * fresh instance and pass it to mergeFrom.
 */
package com.duowan.makefriends.core.protocol.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface FriendProtos {

    /**
     * Wire layout: field 1 firstInt and field 2 secondInt are int32 varints, and field 3 text is a
     * length-delimited UTF-8 string.
     */
    public final static class BasicMessage extends
            com.google.protobuf.nano.MessageNano {

        /**
         * One zero-length array shared by every caller; volatile so the unlocked null test in
         * emptyArray sees a fully published array.
         */
        private static volatile BasicMessage[] cachedArray;

        /**
         * Presence mask: 0x1 firstInt, 0x2 secondInt, 0x4 text. A set bit means the field is
         * written and counted even when its value equals the default.
         */
        private int hasBits;

        public static BasicMessage[] emptyArray() {
            // Lazily initializes the empty array
            if (cachedArray == null) {
                // The second null check under the library lock means that if two threads both saw
                // null, only one creates the array and both return the same instance.
                synchronized (
                        com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                    if (cachedArray == null) {
                        cachedArray = new BasicMessage[0];
                    }
                }
            }
            return cachedArray;
        }

        private int firstInt;

        public int getFirstInt() {
            return firstInt;
        }
        /**
         * Any value, including 0, marks the field present: setFirstInt(0) makes writeTo emit field
         * 1 as tag byte 0x08 then varint 0x00, two bytes, where a fresh message emits nothing.
         */
        public BasicMessage setFirstInt(int value) {
            hasBits |= 0x00000001;
            firstInt = value;
            return this;
        }
        /**
         * getFirstInt returns 0 both when field 1 was absent and when it carried 0; only this
         * check tells the two apart.
         */
        public boolean hasFirstInt() {
            return (hasBits & 0x00000001) != 0;
        }
        /**
         * Restores the default and drops the bit, so the field vanishes from writeTo output and
         * from the computed size.
         */
        public BasicMessage clearFirstInt() {
            hasBits &= ~0x00000001;
            firstInt = 0;
            return this;
        }

        private int secondInt;

        public int getSecondInt() {
            return secondInt;
        }
        public BasicMessage setSecondInt(int value) {
            hasBits |= 0x00000002;
            secondInt = value;
            return this;
        }
        public boolean hasSecondInt() {
            return (hasBits & 0x00000002) != 0;
        }
        public BasicMessage clearSecondInt() {
            hasBits &= ~0x00000002;
            secondInt = 0;
            return this;
        }

        private String text;

        public String getText() {
            return text;
        }
        /**
         * Null is rejected up front; the unset state is reached through clearText, which stores an
         * empty string instead.
         */
        public BasicMessage setText(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            hasBits |= 0x00000004;
            text = value;
            return this;
        }
        public boolean hasText() {
            return (hasBits & 0x00000004) != 0;
        }
        /**
         * Stores an empty string rather than null, so getText stays non-null in every state this
         * class's methods produce.
         */
        public BasicMessage clearText() {
            hasBits &= ~0x00000004;
            text = "";
            return this;
        }

        /**
         * Starts every field at its default with no presence bits and the size marked as not
         * computed.
         */
        public BasicMessage() {
            clear();
        }

        /**
         * cachedSize -1 is the base class's marker for a size not yet computed, so a size cached
         * before clearing is not reused.
         */
        public BasicMessage clear() {
            hasBits = 0;
            firstInt = 0;
            secondInt = 0;
            text = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Emits only fields whose bit is set, in ascending field-number order, then calls the base
         * implementation. It must cover exactly the fields computeSerializedSize counts, because
         * MessageNano.toByteArray allocates a buffer of that computed size before calling this.
         */
        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if ((hasBits & 0x00000001) != 0) {
                output.writeInt32(1, firstInt);
            }
            if ((hasBits & 0x00000002) != 0) {
                output.writeInt32(2, secondInt);
            }
            if ((hasBits & 0x00000004) != 0) {
                output.writeString(3, text);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Each present field adds tag plus payload bytes. computeInt32Size(1, 300) is 3: one
            // tag byte and two varint bytes. A negative int32 costs 11 because it is sign-extended
            // to a ten-byte varint.
            int size = super.computeSerializedSize();
            if ((hasBits & 0x00000001) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt32Size(1, firstInt);
            }
            if ((hasBits & 0x00000002) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt32Size(2, secondInt);
            }
            // A string costs tag, length prefix and UTF-8 bytes: computeStringSize(3, "abc") is 1
            // + 1 + 3 = 5.
            if ((hasBits & 0x00000004) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(3, text);
            }
            return size;
        }

        @Override
        public BasicMessage mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException {
            // Loops until readTag returns 0 at end of input. It does not clear first, so merging
            // into a populated message keeps fields the input lacks, and a later occurrence of a
            // field overwrites an earlier one.
            while (true) {
                int tag = input.readTag();
                // Java selects the matching case wherever default sits, so default handles only
                // tags not listed below.
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Unknown fields are skipped and not kept, so serializing again drops
                        // them. A false result, given for an end-group tag, ends parsing early.
                        if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // A tag is (field number << 3) | wire type: 8 = 1<<3|0 (varint), 16 = 2<<3|0,
                    // 26 = 3<<3|2 (length-delimited). A known field sent with another wire type
                    // falls to default and is skipped.
                    case 8: {
                        firstInt = input.readInt32();
                        hasBits |= 0x00000001;
                        break;
                    }
                    case 16: {
                        secondInt = input.readInt32();
                        hasBits |= 0x00000002;
                        break;
                    }
                    case 26: {
                        text = input.readString();
                        hasBits |= 0x00000004;
                        break;
                    }
                }
            }
        }

        /**
         * Parses the whole array into a fresh instance; malformed bytes surface as
         * InvalidProtocolBufferNanoException.
         */
        public static BasicMessage parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return com.google.protobuf.nano.MessageNano
                    .mergeFrom(new BasicMessage(), data);
        }

        /**
         * Reads from the stream's current position and lets IOException propagate unwrapped.
         */
        public static BasicMessage parseFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new BasicMessage().mergeFrom(input);
        }
    }


    /**
     * Shares BasicMessage's layout for fields 1 to 3: two int32s, then a string at field 3. Bytes
     * from BasicMessage therefore parse here with the same values, and BasicMessage reading these
     * bytes skips fields 4 to 8.
     */
    public final static class ExtendedMessage extends
            com.google.protobuf.nano.MessageNano {

        private static volatile ExtendedMessage[] cachedArray;

        /**
         * Presence mask: 0x1 firstInt, 0x2 secondInt, 0x4 firstText, 0x8 secondText, 0x10
         * thirdInt, 0x20 fourthInt, 0x40 fifthInt, 0x80 sixthInt.
         */
        private int hasBits;

        public static ExtendedMessage[] emptyArray() {
            // Lazily initializes the empty array
            if (cachedArray == null) {
                synchronized (
                        com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                    if (cachedArray == null) {
                        cachedArray = new ExtendedMessage[0];
                    }
                }
            }
            return cachedArray;
        }

        private int firstInt;

        public int getFirstInt() {
            return firstInt;
        }
        public ExtendedMessage setFirstInt(int value) {
            hasBits |= 0x00000001;
            firstInt = value;
            return this;
        }
        public boolean hasFirstInt() {
            return (hasBits & 0x00000001) != 0;
        }
        public ExtendedMessage clearFirstInt() {
            hasBits &= ~0x00000001;
            firstInt = 0;
            return this;
        }

        private int secondInt;

        public int getSecondInt() {
            return secondInt;
        }
        public ExtendedMessage setSecondInt(int value) {
            hasBits |= 0x00000002;
            secondInt = value;
            return this;
        }
        public boolean hasSecondInt() {
            return (hasBits & 0x00000002) != 0;
        }
        public ExtendedMessage clearSecondInt() {
            hasBits &= ~0x00000002;
            secondInt = 0;
            return this;
        }

        private String firstText;

        public String getFirstText() {
            return firstText;
        }
        public ExtendedMessage setFirstText(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            hasBits |= 0x00000004;
            firstText = value;
            return this;
        }
        public boolean hasFirstText() {
            return (hasBits & 0x00000004) != 0;
        }
        public ExtendedMessage clearFirstText() {
            hasBits &= ~0x00000004;
            firstText = "";
            return this;
        }

        private String secondText;

        public String getSecondText() {
            return secondText;
        }
        public ExtendedMessage setSecondText(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            hasBits |= 0x00000008;
            secondText = value;
            return this;
        }
        public boolean hasSecondText() {
            return (hasBits & 0x00000008) != 0;
        }
        public ExtendedMessage clearSecondText() {
            hasBits &= ~0x00000008;
            secondText = "";
            return this;
        }

        private int thirdInt;

        public int getThirdInt() {
            return thirdInt;
        }
        /**
         * thirdInt is field 5, not 3. The two strings take numbers 3 and 4, so the int fields are
         * numbered 1, 2, 5, 6, 7 and 8.
         */
        public ExtendedMessage setThirdInt(int value) {
            hasBits |= 0x00000010;
            thirdInt = value;
            return this;
        }
        public boolean hasThirdInt() {
            return (hasBits & 0x00000010) != 0;
        }
        public ExtendedMessage clearThirdInt() {
            hasBits &= ~0x00000010;
            thirdInt = 0;
            return this;
        }

        private int fourthInt;

        public int getFourthInt() {
            return fourthInt;
        }
        public ExtendedMessage setFourthInt(int value) {
            hasBits |= 0x00000020;
            fourthInt = value;
            return this;
        }
        public boolean hasFourthInt() {
            return (hasBits & 0x00000020) != 0;
        }
        public ExtendedMessage clearFourthInt() {
            hasBits &= ~0x00000020;
            fourthInt = 0;
            return this;
        }

        private int fifthInt;

        public int getFifthInt() {
            return fifthInt;
        }
        public ExtendedMessage setFifthInt(int value) {
            hasBits |= 0x00000040;
            fifthInt = value;
            return this;
        }
        public boolean hasFifthInt() {
            return (hasBits & 0x00000040) != 0;
        }
        public ExtendedMessage clearFifthInt() {
            hasBits &= ~0x00000040;
            fifthInt = 0;
            return this;
        }

        private int sixthInt;

        public int getSixthInt() {
            return sixthInt;
        }
        public ExtendedMessage setSixthInt(int value) {
            hasBits |= 0x00000080;
            sixthInt = value;
            return this;
        }
        public boolean hasSixthInt() {
            return (hasBits & 0x00000080) != 0;
        }
        public ExtendedMessage clearSixthInt() {
            hasBits &= ~0x00000080;
            sixthInt = 0;
            return this;
        }

        public ExtendedMessage() {
            clear();
        }

        /**
         * Every field must be reset here; a field left out would keep its value after clear while
         * its presence bit is off.
         */
        public ExtendedMessage clear() {
            hasBits = 0;
            firstInt = 0;
            secondInt = 0;
            firstText = "";
            secondText = "";
            thirdInt = 0;
            fourthInt = 0;
            fifthInt = 0;
            sixthInt = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Example: with only firstInt = 1 and secondText = "hi" set, output is 08 01 22 02 68 69.
         * That is tag 8 with value 1, then tag 34, length 2 and the two UTF-8 bytes.
         */
        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if ((hasBits & 0x00000001) != 0) {
                output.writeInt32(1, firstInt);
            }
            if ((hasBits & 0x00000002) != 0) {
                output.writeInt32(2, secondInt);
            }
            if ((hasBits & 0x00000004) != 0) {
                output.writeString(3, firstText);
            }
            if ((hasBits & 0x00000008) != 0) {
                output.writeString(4, secondText);
            }
            if ((hasBits & 0x00000010) != 0) {
                output.writeInt32(5, thirdInt);
            }
            if ((hasBits & 0x00000020) != 0) {
                output.writeInt32(6, fourthInt);
            }
            if ((hasBits & 0x00000040) != 0) {
                output.writeInt32(7, fifthInt);
            }
            if ((hasBits & 0x00000080) != 0) {
                output.writeInt32(8, sixthInt);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Must sum exactly the fields writeTo emits; for the example above it returns 2 + 4 =
            // 6.
            int size = super.computeSerializedSize();
            if ((hasBits & 0x00000001) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt32Size(1, firstInt);
            }
            if ((hasBits & 0x00000002) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt32Size(2, secondInt);
            }
            if ((hasBits & 0x00000004) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(3, firstText);
            }
            if ((hasBits & 0x00000008) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(4, secondText);
            }
            if ((hasBits & 0x00000010) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt32Size(5, thirdInt);
            }
            if ((hasBits & 0x00000020) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt32Size(6, fourthInt);
            }
            if ((hasBits & 0x00000040) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt32Size(7, fifthInt);
            }
            if ((hasBits & 0x00000080) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt32Size(8, sixthInt);
            }
            return size;
        }

        @Override
        public ExtendedMessage mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException {
            // Same loop, end condition and merge rules as BasicMessage.mergeFrom.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        firstInt = input.readInt32();
                        hasBits |= 0x00000001;
                        break;
                    }
                    case 16: {
                        secondInt = input.readInt32();
                        hasBits |= 0x00000002;
                        break;
                    }
                    case 26: {
                        firstText = input.readString();
                        hasBits |= 0x00000004;
                        break;
                    }
                    // 34 = 4<<3|2 for the second string. 40, 48, 56 and 64 are fields 5 to 8 with
                    // wire type 0 (varint).
                    case 34: {
                        secondText = input.readString();
                        hasBits |= 0x00000008;
                        break;
                    }
                    case 40: {
                        thirdInt = input.readInt32();
                        hasBits |= 0x00000010;
                        break;
                    }
                    case 48: {
                        fourthInt = input.readInt32();
                        hasBits |= 0x00000020;
                        break;
                    }
                    case 56: {
                        fifthInt = input.readInt32();
                        hasBits |= 0x00000040;
                        break;
                    }
                    case 64: {
                        sixthInt = input.readInt32();
                        hasBits |= 0x00000080;
                        break;
                    }
                }
            }
        }

        /**
         * Builds a new message on each call; to combine several inputs, call mergeFrom on one
         * existing instance instead.
         */
        public static ExtendedMessage parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return com.google.protobuf.nano.MessageNano
                    .mergeFrom(new ExtendedMessage(), data);
        }

        public static ExtendedMessage parseFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new ExtendedMessage().mergeFrom(input);
        }
    }

    /**
     * Declared inside an interface, so it is implicitly public and static. It overrides neither
     * writeTo nor computeSerializedSize, so an instance encodes to zero bytes of its own.
     */
    final class Rule extends MessageNano {
        /**
         * Zero-length array shared by every caller, created once under the library lock.
         */
        private static volatile Rule[] _emptyArray;

        public static Rule[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Rule[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * With no fields, only cachedSize needs setting, and -1 marks the size as not yet
         * computed.
         */
        public Rule() {
            cachedSize = -1;
        }

        /**
         * Declares no fields: every tag is skipped.
         */
        @Override
        public Rule mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // Stops at end of input (tag 0) or when parseUnknownField reports an end-group
                // tag. Every other field's contents are read past and discarded.
                if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * Implicitly public and static like Rule. Unlike Rule it has no emptyArray helper, and it also
     * encodes to zero bytes of its own.
     */
    final class RuleConfig extends MessageNano {
        public RuleConfig() {
            cachedSize = -1;
        }

        /**
         * Declares no fields: every tag is skipped.
         */
        @Override
        public RuleConfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // Same exit rule as Rule.mergeFrom, so any well-formed message's bytes parse into
                // an empty RuleConfig.
                if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }
}
