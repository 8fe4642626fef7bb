package com.duowan.makefriends.core.protocol.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Members of an interface are implicitly public and static, so each nested class is used as
 * ProtoMessages2.BoolMessageA and so on, without an enclosing instance.
 */
public interface ProtoMessages2 {

    /** 只包含一个 bool 字段的消息类型。 */
    final class BoolMessageA extends MessageNano {

        /**
         * There is one shared zero-length array per class. It has no elements, so callers can
         * share it without affecting each other.
         */
        private static volatile BoolMessageA[] _emptyArray;
        public static BoolMessageA[] emptyArray() {
            if (_emptyArray == null) {
                // LAZY_INIT_LOCK is a static lock that every class using it contends on, so the
                // locked block holds only the one allocation.
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {_emptyArray = new BoolMessageA[0];}
                }
            }
            return _emptyArray;
        }

        /**
         * getFlag() returns false both when the field is unset and when it is set to false. Only
         * hasFlag() tells these apart.
         */
        private boolean flag_;

        public boolean getFlag() { return flag_; }

        public BoolMessageA setFlag(boolean value) {
            flag_ = value;
            // Marks field 1 present even for false, so writeTo emits it.
            bitField0_ |= 0x00000001;
            return this;
        }
        public boolean hasFlag() {return (bitField0_ & 0x00000001) != 0;}

        public BoolMessageA clearFlag() {
            flag_ = false;
            // Removes only bit 0x1. The instance then writes nothing for field 1.
            bitField0_ = (bitField0_ & ~0x00000001);
            return this;
        }

        /**
         * Bit 0x1 records whether flag_ was set or parsed.
         */
        private int bitField0_;

        /**
         * Starts with no field present, the same state clearFields leaves.
         */
        public BoolMessageA() {
            clearFields();
        }

        public BoolMessageA clearFields() {
            bitField0_ = 0;
            flag_ = false;
            // -1 marks the cached size unknown so it is computed again after the reset.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Only a present field is written. A flag set to false is still written.
            if ((bitField0_ & 0x00000001) != 0) {
                output.writeBool(1, flag_);
            }
            // Base class output follows field 1.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x00000001) != 0) {
                // A present bool adds 2 bytes here: tag byte 8 plus one value byte.
                size += CodedOutputByteBufferNano.computeBoolSize(1, flag_);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // The typed method does the work. This override exists to satisfy the MessageNano
            // signature.
            return mergeFrom2(input);
        }
        /**
         * Loops until a tag of 0 or until parseUnknownField returns false, merging into this
         * instance. Fields not in the input keep their earlier values.
         */
        public BoolMessageA mergeFrom2(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.c();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 = (1 << 3) | 0, which is field 1 with wire type 0. If field 1 repeats,
                    // the last value wins.
                    case 8: {
                        flag_ = input.n();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    default: {
                        // Unknown tags are skipped and not kept. A false return ends parsing
                        // without error.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static BoolMessageA parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            // Throws InvalidProtocolBufferNanoException when data cannot be parsed. An empty array
            // yields an instance with no field present.
            return MessageNano.mergeFrom(new BoolMessageA(), data);
        }

        public static BoolMessageA parseFrom(CodedInputByteBufferNano input) throws IOException {
            // Reads from the current position of input into a new instance. The loop stops only on
            // a tag of 0 or a false return from parseUnknownField.
            return new BoolMessageA().mergeFrom2(input);
        }
    }

    /** 单个 long 字段。 */
    final class LongMessageA extends MessageNano {

        private static volatile LongMessageA[] _emptyArray;
        public static LongMessageA[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {_emptyArray = new LongMessageA[0];}
                }
            }
            return _emptyArray;
        }

        /**
         * getValue() returns 0 both when unset and when set to 0. Only hasValue() tells these
         * apart.
         */
        private long value_;

        public long getValue() { return value_; }

        public LongMessageA setValue(long value) {
            value_ = value;
            // The bit is set even for 0, so the field counts as present and is written.
            bitField0_ |= 0x00000001;
            return this;
        }
        public boolean hasValue() {return (bitField0_ & 0x00000001) != 0;}

        public LongMessageA clearValue() {
            value_ = 0L;
            bitField0_ = (bitField0_ & ~0x00000001);
            return this;
        }

        /**
         * Bit 0x1 records whether value_ was set or parsed.
         */
        private int bitField0_;

        public LongMessageA() {
            clearFields();
        }

        public LongMessageA clearFields() {
            bitField0_ = 0;
            value_ = 0L;
            // -1 forces the serialized size to be computed again after the reset.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Written only when bit 0x1 is set, so setValue(0) is written and a fresh instance is
            // not.
            if ((bitField0_ & 0x00000001) != 0) {
                output.az(1, value_);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x00000001) != 0) {
                // Uses the same bit test as writeTo so the size matches the bytes written.
                size += CodedOutputByteBufferNano.cj(1, value_);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFrom2(input);
        }
        /**
         * Merges into this instance. A value already present stays if the input lacks field 1.
         */
        public LongMessageA mergeFrom2(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.c();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 = (1 << 3) | 0, which is field 1 with wire type 0. A second occurrence
                    // overwrites the first.
                    case 8: {
                        value_ = input.j();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    default: {
                        // Unknown tags are skipped and dropped. A false return stops parsing with
                        // what has been read.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static LongMessageA parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            // Throws InvalidProtocolBufferNanoException on bytes that cannot be parsed.
            return MessageNano.mergeFrom(new LongMessageA(), data);
        }

        public static LongMessageA parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new LongMessageA().mergeFrom2(input);
        }
    }

    /** 结构同 LongMessageA 的另一 message 类型。 */
    final class LongMessageB extends MessageNano {

        private static volatile LongMessageB[] _emptyArray;
        public static LongMessageB[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {_emptyArray = new LongMessageB[0];}
                }
            }
            return _emptyArray;
        }

        private long value_;

        public long getValue() { return value_; }

        public LongMessageB setValue(long value) {
            value_ = value;
            bitField0_ |= 0x00000001;
            return this;
        }
        public boolean hasValue() {return (bitField0_ & 0x00000001) != 0;}

        public LongMessageB clearValue() {
            value_ = 0L;
            bitField0_ = (bitField0_ & ~0x00000001);
            return this;
        }

        private int bitField0_;

        /**
         * Same fields, tag and write calls as LongMessageA. Bytes written by either class parse
         * into the other with the same value and presence.
         */
        public LongMessageB() {
            clearFields();
        }

        public LongMessageB clearFields() {
            bitField0_ = 0;
            value_ = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x00000001) != 0) {
                output.az(1, value_);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.cj(1, value_);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFrom2(input);
        }
        /**
         * Merges into this instance. Fields not in the input keep their values, and a repeated
         * field 1 keeps the last one read.
         */
        public LongMessageB mergeFrom2(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.c();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        value_ = input.j();
                        bitField0_ |= 0x00000001;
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

        public static LongMessageB parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LongMessageB(), data);
        }

        public static LongMessageB parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new LongMessageB().mergeFrom2(input);
        }
    }

    /** bool + long 组合消息。 */
    final class FlagAndLongMessage extends MessageNano {

        /**
         * Double-checked lazy init. The outer check skips the lock once the array exists, and the
         * inner check stops two threads from each creating one. Because the field is volatile, an
         * array written inside the lock is seen by threads that pass only the outer check.
         */
        private static volatile FlagAndLongMessage[] _emptyArray;
        public static FlagAndLongMessage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {_emptyArray = new FlagAndLongMessage[0];}
                }
            }
            return _emptyArray;
        }

        private boolean flag_;

        public boolean getFlag() { return flag_; }

        public FlagAndLongMessage setFlag(boolean value) {
            flag_ = value;
            bitField0_ |= 0x00000001;
            return this;
        }
        public boolean hasFlag() {return (bitField0_ & 0x00000001) != 0;}

        public FlagAndLongMessage clearFlag() {
            flag_ = false;
            bitField0_ = (bitField0_ & ~0x00000001);
            return this;
        }

        private long number_;

        public long getNumber() { return number_; }

        public FlagAndLongMessage setNumber(long value) {
            number_ = value;
            // The bit is set even when value is 0, so hasNumber() turns true and the field is
            // written.
            bitField0_ |= 0x00000002;
            return this;
        }
        public boolean hasNumber() {return (bitField0_ & 0x00000002) != 0;}

        /**
         * Only number and bit 0x2 are reset; flag and its bit stay as they were.
         */
        public FlagAndLongMessage clearNumber() {
            number_ = 0L;
            bitField0_ = (bitField0_ & ~0x00000002);
            return this;
        }

        /**
         * Presence bits are 0x1 for flag and 0x2 for number. Each setter sets only its own bit,
         * and each clear method removes only its own bit. For example, setNumber(5) alone leaves
         * bitField0_ at 0x2.
         */
        private int bitField0_;

        /**
         * Starts with neither field present.
         */
        public FlagAndLongMessage() {
            clearFields();
        }

        /**
         * Resets both fields and both bits, so no field of this class is written until one is set
         * again.
         */
        public FlagAndLongMessage clearFields() {
            bitField0_ = 0;
            flag_ = false;
            number_ = 0L;
            // -1 marks the cached size as not yet computed, so a size from before the reset is not
            // reused.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x00000001) != 0) {
                output.writeBool(1, flag_);
            }
            // Presence decides output, not the value. setNumber(0) sets bit 0x2 and writes field
            // 2, while a fresh or cleared instance writes nothing for it.
            if ((bitField0_ & 0x00000002) != 0) {
                output.az(2, number_);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // A present bool adds 2 bytes here: one tag byte holding 8 and one value byte.
            if ((bitField0_ & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, flag_);
            }
            // This tests the same bits as writeTo. If the two differ, the computed size and the
            // bytes written disagree.
            if ((bitField0_ & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.cj(2, number_);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFrom2(input);
        }
        /**
         * Merges into this instance rather than replacing it. A field absent from the input keeps
         * its earlier value and presence bit, and a field seen twice keeps the last value read.
         */
        public FlagAndLongMessage mergeFrom2(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.c();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is field 1 with wire type 0, that is (1 << 3) | 0. Field 1 arriving
                    // with any other wire type has a different tag, falls to default and is
                    // skipped.
                    case 8: {
                        flag_ = input.n();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    // Tag 16 is field 2 with wire type 0, that is (2 << 3) | 0. Its presence bit
                    // is 0x2, separate from the 0x1 bit of field 1.
                    case 16: {
                        number_ = input.j();
                        bitField0_ |= 0x00000002;
                        break;
                    }
                    // Unknown tags are skipped, and this class has no member that keeps them, so
                    // they are absent when the message is written again. A false return stops
                    // parsing with the fields read so far and no error.
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static FlagAndLongMessage parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FlagAndLongMessage(), data);
        }

        public static FlagAndLongMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new FlagAndLongMessage().mergeFrom2(input);
        }
    }

    /** 空消息类型：不含任何字段。 */
    final class EmptyMessageA extends MessageNano {

        private static volatile EmptyMessageA[] _emptyArray;
        public static EmptyMessageA[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {_emptyArray = new EmptyMessageA[0];}
                }
            }
            return _emptyArray;
        }

        /**
         * There are no fields, so writeTo and computeSerializedSize are inherited from MessageNano
         * unchanged.
         */
        public EmptyMessageA() {
            clear();
        }

        /**
         * Here the reset method is clear, not clearFields. It only invalidates the cached size,
         * since there is no field to reset.
         */
        public EmptyMessageA clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFrom2(input);
        }
        /**
         * Every nonzero tag goes to parseUnknownField and is skipped, so any input that parses
         * yields the same empty message.
         */
        public EmptyMessageA mergeFrom2(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.c();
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

        public static EmptyMessageA parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            // Still throws InvalidProtocolBufferNanoException on malformed bytes, although no
            // field is read.
            return MessageNano.mergeFrom(new EmptyMessageA(), data);
        }

        public static EmptyMessageA parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new EmptyMessageA().mergeFrom2(input);
        }
    }

    /** 结构同 LongMessageA 的另一 message 类型（LongMessageB/C/.../G）。 */
    final class LongMessageC extends MessageNano {

        private static volatile LongMessageC[] _emptyArray;
        public static LongMessageC[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {_emptyArray = new LongMessageC[0];}
                }
            }
            return _emptyArray;
        }

        private long value_;

        public long getValue() { return value_; }

        public LongMessageC setValue(long value) {
            value_ = value;
            bitField0_ |= 0x00000001;
            return this;
        }
        public boolean hasValue() {return (bitField0_ & 0x00000001) != 0;}

        public LongMessageC clearValue() {
            value_ = 0L;
            bitField0_ = (bitField0_ & ~0x00000001);
            return this;
        }

        private int bitField0_;

        /**
         * Same encoding as LongMessageA: one long in field 1 under presence bit 0x1. Bytes written
         * by any of these long classes parse into the others.
         */
        public LongMessageC() {
            clearFields();
        }

        public LongMessageC clearFields() {
            bitField0_ = 0;
            value_ = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x00000001) != 0) {
                output.az(1, value_);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.cj(1, value_);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFrom2(input);
        }
        /**
         * Tag 8 is field 1 with wire type 0. Everything else is skipped, and parsing stops on tag
         * 0 or a false return from parseUnknownField.
         */
        public LongMessageC mergeFrom2(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.c();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        value_ = input.j();
                        bitField0_ |= 0x00000001;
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

        public static LongMessageC parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LongMessageC(), data);
        }

        public static LongMessageC parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new LongMessageC().mergeFrom2(input);
        }
    }

    /** 结构同 LongMessageA 的另一 message 类型（LongMessageB/C/.../G）。 */
    final class LongMessageD extends MessageNano {

        private static volatile LongMessageD[] _emptyArray;
        public static LongMessageD[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {_emptyArray = new LongMessageD[0];}
                }
            }
            return _emptyArray;
        }

        private long value_;

        public long getValue() { return value_; }

        public LongMessageD setValue(long value) {
            value_ = value;
            bitField0_ |= 0x00000001;
            return this;
        }
        public boolean hasValue() {return (bitField0_ & 0x00000001) != 0;}

        public LongMessageD clearValue() {
            value_ = 0L;
            bitField0_ = (bitField0_ & ~0x00000001);
            return this;
        }

        private int bitField0_;

        /**
         * Same encoding as LongMessageA: one long in field 1, present only when bit 0x1 is set.
         */
        public LongMessageD() {
            clearFields();
        }

        public LongMessageD clearFields() {
            bitField0_ = 0;
            value_ = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Skipped when unset, so an unset instance contributes no bytes of its own.
            if ((bitField0_ & 0x00000001) != 0) {
                output.az(1, value_);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.cj(1, value_);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFrom2(input);
        }
        public LongMessageD mergeFrom2(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.c();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        value_ = input.j();
                        bitField0_ |= 0x00000001;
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

        public static LongMessageD parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LongMessageD(), data);
        }

        public static LongMessageD parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new LongMessageD().mergeFrom2(input);
        }
    }

    /** 结构同 LongMessageA 的另一 message 类型（LongMessageB/C/.../G）。 */
    final class LongMessageE extends MessageNano {

        private static volatile LongMessageE[] _emptyArray;
        public static LongMessageE[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {_emptyArray = new LongMessageE[0];}
                }
            }
            return _emptyArray;
        }

        private long value_;

        public long getValue() { return value_; }

        public LongMessageE setValue(long value) {
            value_ = value;
            bitField0_ |= 0x00000001;
            return this;
        }
        public boolean hasValue() {return (bitField0_ & 0x00000001) != 0;}

        public LongMessageE clearValue() {
            value_ = 0L;
            bitField0_ = (bitField0_ & ~0x00000001);
            return this;
        }

        private int bitField0_;

        /**
         * Same encoding as LongMessageA: one long in field 1 with presence bit 0x1.
         */
        public LongMessageE() {
            clearFields();
        }

        public LongMessageE clearFields() {
            bitField0_ = 0;
            value_ = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x00000001) != 0) {
                output.az(1, value_);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.cj(1, value_);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFrom2(input);
        }
        /**
         * Merges rather than replaces. Call clearFields first to parse into a reused instance from
         * scratch.
         */
        public LongMessageE mergeFrom2(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.c();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        value_ = input.j();
                        bitField0_ |= 0x00000001;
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

        public static LongMessageE parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LongMessageE(), data);
        }

        public static LongMessageE parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new LongMessageE().mergeFrom2(input);
        }
    }

    /** 结构同 LongMessageA 的另一 message 类型（LongMessageB/C/.../G）。 */
    final class LongMessageF extends MessageNano {

        private static volatile LongMessageF[] _emptyArray;
        public static LongMessageF[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {_emptyArray = new LongMessageF[0];}
                }
            }
            return _emptyArray;
        }

        private long value_;

        public long getValue() { return value_; }

        public LongMessageF setValue(long value) {
            value_ = value;
            bitField0_ |= 0x00000001;
            return this;
        }
        public boolean hasValue() {return (bitField0_ & 0x00000001) != 0;}

        public LongMessageF clearValue() {
            value_ = 0L;
            bitField0_ = (bitField0_ & ~0x00000001);
            return this;
        }

        private int bitField0_;

        /**
         * Same encoding as LongMessageA. Setting the value to 0 still marks it present and writes
         * it.
         */
        public LongMessageF() {
            clearFields();
        }

        public LongMessageF clearFields() {
            bitField0_ = 0;
            value_ = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x00000001) != 0) {
                output.az(1, value_);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.cj(1, value_);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFrom2(input);
        }
        public LongMessageF mergeFrom2(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.c();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        value_ = input.j();
                        bitField0_ |= 0x00000001;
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

        public static LongMessageF parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LongMessageF(), data);
        }

        public static LongMessageF parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new LongMessageF().mergeFrom2(input);
        }
    }

    /** 结构同 LongMessageA 的另一 message 类型（LongMessageB/C/.../G）。 */
    final class LongMessageG extends MessageNano {

        private static volatile LongMessageG[] _emptyArray;
        public static LongMessageG[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {_emptyArray = new LongMessageG[0];}
                }
            }
            return _emptyArray;
        }

        private long value_;

        public long getValue() { return value_; }

        public LongMessageG setValue(long value) {
            value_ = value;
            bitField0_ |= 0x00000001;
            return this;
        }
        public boolean hasValue() {return (bitField0_ & 0x00000001) != 0;}

        public LongMessageG clearValue() {
            value_ = 0L;
            bitField0_ = (bitField0_ & ~0x00000001);
            return this;
        }

        private int bitField0_;

        /**
         * Same encoding as LongMessageA: one long in field 1 with presence bit 0x1.
         */
        public LongMessageG() {
            clearFields();
        }

        public LongMessageG clearFields() {
            bitField0_ = 0;
            value_ = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x00000001) != 0) {
                output.az(1, value_);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.cj(1, value_);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFrom2(input);
        }
        /**
         * Tag 8 is field 1 with wire type 0. Other tags are skipped and not kept.
         */
        public LongMessageG mergeFrom2(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.c();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        value_ = input.j();
                        bitField0_ |= 0x00000001;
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

        public static LongMessageG parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LongMessageG(), data);
        }

        public static LongMessageG parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new LongMessageG().mergeFrom2(input);
        }
    }

    /** 结构同 BoolMessageA 的另一 message 类型（BoolMessageB/C）。 */
    final class BoolMessageB extends MessageNano {

        private static volatile BoolMessageB[] _emptyArray;
        public static BoolMessageB[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {_emptyArray = new BoolMessageB[0];}
                }
            }
            return _emptyArray;
        }

        private boolean flag_;

        public boolean getFlag() { return flag_; }

        public BoolMessageB setFlag(boolean value) {
            flag_ = value;
            bitField0_ |= 0x00000001;
            return this;
        }
        public boolean hasFlag() {return (bitField0_ & 0x00000001) != 0;}

        public BoolMessageB clearFlag() {
            flag_ = false;
            bitField0_ = (bitField0_ & ~0x00000001);
            return this;
        }

        private int bitField0_;

        /**
         * Same encoding as BoolMessageA: one bool in field 1 with presence bit 0x1. Bytes from
         * either class parse into the other.
         */
        public BoolMessageB() {
            clearFields();
        }

        public BoolMessageB clearFields() {
            bitField0_ = 0;
            flag_ = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x00000001) != 0) {
                output.writeBool(1, flag_);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x00000001) != 0) {
                // A present bool adds 2 bytes: tag byte 8 plus one value byte.
                size += CodedOutputByteBufferNano.computeBoolSize(1, flag_);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFrom2(input);
        }
        public BoolMessageB mergeFrom2(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.c();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        flag_ = input.n();
                        bitField0_ |= 0x00000001;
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

        public static BoolMessageB parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BoolMessageB(), data);
        }

        public static BoolMessageB parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new BoolMessageB().mergeFrom2(input);
        }
    }

    /** 结构同 BoolMessageA 的另一 message 类型（BoolMessageB/C）。 */
    final class BoolMessageC extends MessageNano {

        private static volatile BoolMessageC[] _emptyArray;
        public static BoolMessageC[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {_emptyArray = new BoolMessageC[0];}
                }
            }
            return _emptyArray;
        }

        private boolean flag_;

        public boolean getFlag() { return flag_; }

        public BoolMessageC setFlag(boolean value) {
            flag_ = value;
            bitField0_ |= 0x00000001;
            return this;
        }
        public boolean hasFlag() {return (bitField0_ & 0x00000001) != 0;}

        public BoolMessageC clearFlag() {
            flag_ = false;
            bitField0_ = (bitField0_ & ~0x00000001);
            return this;
        }

        private int bitField0_;

        /**
         * Same encoding as BoolMessageA. setFlag(false) still marks field 1 present and writes it.
         */
        public BoolMessageC() {
            clearFields();
        }

        public BoolMessageC clearFields() {
            bitField0_ = 0;
            flag_ = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x00000001) != 0) {
                output.writeBool(1, flag_);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, flag_);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFrom2(input);
        }
        /**
         * Merges into this instance. A flag already present stays if the input lacks field 1.
         */
        public BoolMessageC mergeFrom2(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.c();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        flag_ = input.n();
                        bitField0_ |= 0x00000001;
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

        public static BoolMessageC parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BoolMessageC(), data);
        }

        public static BoolMessageC parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new BoolMessageC().mergeFrom2(input);
        }
    }

    /** 空消息类型：不含任何字段。 */
    final class EmptyMessageB extends MessageNano {

        private static volatile EmptyMessageB[] _emptyArray;
        public static EmptyMessageB[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {_emptyArray = new EmptyMessageB[0];}
                }
            }
            return _emptyArray;
        }

        /**
         * No fields. Serialization comes entirely from the inherited MessageNano methods.
         */
        public EmptyMessageB() {
            clear();
        }

        public EmptyMessageB clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFrom2(input);
        }
        /**
         * All tags other than 0 are skipped. A false return from parseUnknownField ends the loop
         * without error.
         */
        public EmptyMessageB mergeFrom2(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.c();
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

        public static EmptyMessageB parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new EmptyMessageB(), data);
        }

        public static EmptyMessageB parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new EmptyMessageB().mergeFrom2(input);
        }
    }

}
