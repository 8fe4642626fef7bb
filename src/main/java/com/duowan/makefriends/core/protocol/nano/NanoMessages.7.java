package com.duowan.makefriends.core.protocol.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface NanoMessages {
    /**
     * This message has no fields. Parsing passes every tag on to WireFormatNano.js, and writeTo is
     * not overridden, so serializing adds nothing beyond what MessageNano writes.
     */
    static final class EmptyMessageA extends MessageNano {
        private static volatile EmptyMessageA[] _emptyArray;

        /**
         * The volatile field and the second null check inside the shared
         * InternalNano.LAZY_INIT_LOCK publish a single array. Every later call returns that same
         * zero-length instance.
         */
        public static EmptyMessageA[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new EmptyMessageA[0];
                    }
                }
            }
            return _emptyArray;
        }

        public EmptyMessageA() {
            clear();
        }

        public EmptyMessageA clear() {
            // A cachedSize of -1 marks the serialized size as not yet computed, so the next size
            // request recomputes it instead of reusing a stale value.
            cachedSize = -1;
            return this;
        }

        @Override
        public EmptyMessageA mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.c();
                switch (tag) {
                    // A tag of 0 ends parsing and returns this message as read so far.
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.js(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static EmptyMessageA parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            // The bytes are merged into a fresh instance, so no earlier field values carry over.
            return MessageNano.mergeFrom(new EmptyMessageA(), data);
        }

        public static EmptyMessageA parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            // A new instance is built here, so repeated fields start empty and nothing is appended
            // to a caller's message.
            return new EmptyMessageA().mergeFrom(input);
        }
    }

    static final class EmptyMessageB extends MessageNano {
        private static volatile EmptyMessageB[] _emptyArray;

        public static EmptyMessageB[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new EmptyMessageB[0];
                    }
                }
            }
            return _emptyArray;
        }

        public EmptyMessageB() {
            clear();
        }

        public EmptyMessageB clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public EmptyMessageB mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.c();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.js(input, tag)) {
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

        public static EmptyMessageB parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new EmptyMessageB().mergeFrom(input);
        }
    }

    static final class EmptyMessageC extends MessageNano {
        private static volatile EmptyMessageC[] _emptyArray;

        public static EmptyMessageC[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new EmptyMessageC[0];
                    }
                }
            }
            return _emptyArray;
        }

        public EmptyMessageC() {
            clear();
        }

        public EmptyMessageC clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public EmptyMessageC mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.c();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.js(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static EmptyMessageC parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new EmptyMessageC(), data);
        }

        public static EmptyMessageC parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new EmptyMessageC().mergeFrom(input);
        }
    }

    /**
     * This message holds a single varint field 1, tag 8.
     */
    public static final class ValueMessage extends MessageNano {
        private static volatile ValueMessage[] _emptyArray;
        public int value;

        public static ValueMessage[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ValueMessage[0];
                    }
                }
            }
            return _emptyArray;
        }
        public ValueMessage() {
            clear();
        }
        public ValueMessage clear() {
            value = 0;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // value is written even when it is 0, so the encoding always contains field 1.
            output.ba(1, this.value);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // This mirrors writeTo: field 1 always counts toward the size.
            size += CodedOutputByteBufferNano.ck(1, this.value);
            return size;
        }

        @Override
        public ValueMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.c();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.js(input, tag)) {
                            return this;
                        }
                        break;
                    // A repeated tag 8 overwrites value, so the last occurrence wins.
                    case 8:
                        this.value = input.k();
                        break;
                }
            }
        }

        public static ValueMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ValueMessage(), data);
        }

        public static ValueMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ValueMessage().mergeFrom(input);
        }
    }

    public static final class CodeMessage extends MessageNano {
        private static volatile CodeMessage[] _emptyArray;
        public int code;

        public static CodeMessage[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CodeMessage[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CodeMessage() {
            clear();
        }

        public CodeMessage clear() {
            code = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // code is written even when it is 0, and computeSerializedSize counts it the same way.
            output.ba(1, this.code);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.ck(1, this.code);
            return size;
        }

        @Override
        public CodeMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.c();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.js(input, tag)) {
                            return this;
                        }
                        break;
                    case 8:
                        // A repeated tag 8 overwrites code, so the last occurrence wins.
                        this.code = input.k();
                        break;
                }
            }
        }

        public static CodeMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CodeMessage(), data);
        }

        public static CodeMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CodeMessage().mergeFrom(input);
        }
    }

    /**
     * Field numbers: flag is 1 (tag 8), firstIds is 2 (tags 16 and 18), secondIds is 3 (tags 24
     * and 26), mode is 4 (tag 32) and thirdIds is 5 (tags 40 and 42).
     */
    public static final class FlagArrayMessage extends MessageNano {
        private static volatile FlagArrayMessage[] _emptyArray;
        public boolean flag;
        public int[] firstIds;
        public int[] secondIds;
        public int mode;
        public int[] thirdIds;

        public static FlagArrayMessage[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FlagArrayMessage[0];
                    }
                }
            }
            return _emptyArray;
        }

        public FlagArrayMessage() {
            clear();
        }

        public FlagArrayMessage clear() {
            flag = false;
            // Every merge into firstIds, secondIds or thirdIds builds a new array, so the shared
            // EMPTY_INT_ARRAY is only ever replaced, never written into.
            firstIds = WireFormatNano.EMPTY_INT_ARRAY;
            secondIds = WireFormatNano.EMPTY_INT_ARRAY;
            mode = 0;
            thirdIds = WireFormatNano.EMPTY_INT_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // flag and mode are written every time, even when false or 0. Repeated fields are
            // written as one tagged value per element, and a null or empty array writes nothing.
            output.writeBool(1, this.flag);
            if (this.firstIds != null && this.firstIds.length > 0) {
                for (int i = 0; i < this.firstIds.length; i++) {
                    output.ba(2, this.firstIds[i]);
                }
            }
            if (this.secondIds != null && this.secondIds.length > 0) {
                for (int i = 0; i < this.secondIds.length; i++) {
                    output.ba(3, this.secondIds[i]);
                }
            }
            output.ba(4, this.mode);
            if (this.thirdIds != null && this.thirdIds.length > 0) {
                for (int i = 0; i < this.thirdIds.length; i++) {
                    output.ba(5, this.thirdIds[i]);
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // This must stay in step with writeTo, covering the same fields under the same
            // conditions. Otherwise the computed size and the bytes actually written disagree.
            size += CodedOutputByteBufferNano.computeBoolSize(1, this.flag);
            if (this.firstIds != null && this.firstIds.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.firstIds.length; i++) {
                    dataSize += CodedOutputByteBufferNano
                            .dc(this.firstIds[i]);
                }
                size += dataSize;
                // This adds one tag byte per element, because a field number from 1 to 15 with a
                // varint type encodes its tag in a single byte (field 2 gives 16). Three ids add 3
                // on top of dataSize. A field number of 16 or above would need more than one byte,
                // and this count would come out short.
                size += 1 * this.firstIds.length;
            }
            if (this.secondIds != null && this.secondIds.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.secondIds.length; i++) {
                    dataSize += CodedOutputByteBufferNano
                            .dc(this.secondIds[i]);
                }
                size += dataSize;
                size += 1 * this.secondIds.length;
            }
            size += CodedOutputByteBufferNano.ck(4, this.mode);
            if (this.thirdIds != null && this.thirdIds.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.thirdIds.length; i++) {
                    dataSize += CodedOutputByteBufferNano
                            .dc(this.thirdIds[i]);
                }
                size += dataSize;
                size += 1 * this.thirdIds.length;
            }
            return size;
        }

        @Override
        public FlagArrayMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.c();
                switch (tag) {
                    case 0:
                        return this;
                    // default comes before the field cases, but Java matches cases by value, so
                    // the order has no effect; its break keeps it from falling into case 8. Any
                    // tag not handled here goes to WireFormatNano.js, and a false result ends
                    // parsing with the fields read so far.
                    default:
                        if (!WireFormatNano.js(input, tag)) {
                            return this;
                        }
                        break;
                    case 8:
                        this.flag = input.n();
                        break;
                    case 16:
                        // Tag 16 is field 2 with varint wire type ((2 << 3) | 0), and tag 18 below
                        // is the same field as a length-delimited packed run. Both forms append to
                        // firstIds instead of replacing it, so merging into a non-empty message
                        // concatenates: an existing {5} plus three new values gives a four-element
                        // array.
                        int arrayLength = WireFormatNano.jt(input, 16);
                        // A null firstIds counts as empty, so merging still works after a caller
                        // has assigned null.
                        int i = this.firstIds == null ? 0 : this.firstIds.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.firstIds, 0, newArray, 0, i);
                        }
                        // This loop fills every slot but the last and calls input.c() between
                        // values. The final slot is filled after the loop, so no input.c() call
                        // follows the last value.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.k();
                            input.c();
                        }
                        newArray[i] = input.k();
                        this.firstIds = newArray;
                        break;
                    case 18:
                        // The old limit returned by pushLimit is kept and passed to input.ai once
                        // the values of this run have been read.
                        int byteLimit = input.pushLimit(input.y());
                        int startPos = input.al();
                        int byteArrayLength = 0;
                        // The first loop only counts the values in the run. After
                        // input.an(startPos), the second loop reads that many values again, so the
                        // array is allocated once at its final size.
                        while (input.aj() > 0) {
                            input.k();
                            byteArrayLength++;
                        }
                        input.an(startPos);
                        i = this.firstIds == null ? 0 : this.firstIds.length;
                        int[] byteArray = new int[i + byteArrayLength];
                        if (i != 0) {
                            System.arraycopy(this.firstIds, 0, byteArray, 0, i);
                        }
                        for (; i < byteArray.length; i++) {
                            byteArray[i] = input.k();
                        }
                        this.firstIds = byteArray;
                        input.ai(byteLimit);
                        break;
                    case 24:
                        int arrayLength2 = WireFormatNano.jt(input, 24);
                        int i2 = this.secondIds == null ? 0 : this.secondIds.length;
                        int[] newArray2 = new int[i2 + arrayLength2];
                        if (i2 != 0) {
                            System.arraycopy(this.secondIds, 0, newArray2, 0, i2);
                        }
                        for (; i2 < newArray2.length - 1; i2++) {
                            newArray2[i2] = input.k();
                            input.c();
                        }
                        newArray2[i2] = input.k();
                        this.secondIds = newArray2;
                        break;
                    case 26:
                        int byteLimit2 = input.pushLimit(input.y());
                        int startPos2 = input.al();
                        int byteArrayLength2 = 0;
                        while (input.aj() > 0) {
                            input.k();
                            byteArrayLength2++;
                        }
                        input.an(startPos2);
                        i2 = this.secondIds == null ? 0 : this.secondIds.length;
                        int[] byteArray2 = new int[i2 + byteArrayLength2];
                        if (i2 != 0) {
                            System.arraycopy(this.secondIds, 0, byteArray2, 0, i2);
                        }
                        for (; i2 < byteArray2.length; i2++) {
                            byteArray2[i2] = input.k();
                        }
                        this.secondIds = byteArray2;
                        input.ai(byteLimit2);
                        break;
                    case 32:
                        // A repeated tag 32 overwrites mode, so the last occurrence wins.
                        this.mode = input.k();
                        break;
                    case 40:
                        int arrayLength3 = WireFormatNano.jt(input, 40);
                        int i3 = this.thirdIds == null ? 0 : this.thirdIds.length;
                        int[] newArray3 = new int[i3 + arrayLength3];
                        if (i3 != 0) {
                            System.arraycopy(this.thirdIds, 0, newArray3, 0, i3);
                        }
                        for (; i3 < newArray3.length - 1; i3++) {
                            newArray3[i3] = input.k();
                            input.c();
                        }
                        newArray3[i3] = input.k();
                        this.thirdIds = newArray3;
                        break;
                    case 42:
                        int byteLimit3 = input.pushLimit(input.y());
                        int startPos3 = input.al();
                        int byteArrayLength3 = 0;
                        while (input.aj() > 0) {
                            input.k();
                            byteArrayLength3++;
                        }
                        input.an(startPos3);
                        i3 = this.thirdIds == null ? 0 : this.thirdIds.length;
                        int[] byteArray3 = new int[i3 + byteArrayLength3];
                        if (i3 != 0) {
                            System.arraycopy(this.thirdIds, 0, byteArray3, 0, i3);
                        }
                        for (; i3 < byteArray3.length; i3++) {
                            byteArray3[i3] = input.k();
                        }
                        this.thirdIds = byteArray3;
                        input.ai(byteLimit3);
                        break;
                }
            }
        }

        public static FlagArrayMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FlagArrayMessage(), data);
        }

        public static FlagArrayMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new FlagArrayMessage().mergeFrom(input);
        }
    }

    public static final class BoolArrayMessage extends MessageNano {
        private static volatile BoolArrayMessage[] _emptyArray;

        public int[] values;
        /**
         * Bit 0x1 records that enabled was set or parsed. enabled is written only while this bit
         * is set, whatever its value.
         */
        private int _hasBits0;
        private boolean enabled;

        public static BoolArrayMessage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BoolArrayMessage[0];
                    }
                }
            }
            return _emptyArray;
        }

        public boolean getEnabled() {
            return enabled;
        }

        public BoolArrayMessage setEnabled(boolean value) {
            this.enabled = value;
            _hasBits0 |= 0x00000001;
            return this;
        }

        public boolean hasEnabled() {
            return (_hasBits0 & 0x00000001) != 0;
        }

        public BoolArrayMessage clearEnabled() {
            enabled = false;
            _hasBits0 &= ~0x00000001;
            return this;
        }
        public BoolArrayMessage() {
            clear();
        }

        public BoolArrayMessage clear() {
            // Resetting _hasBits0 here means a cleared message no longer writes enabled.
            _hasBits0 = 0;
            values = WireFormatNano.EMPTY_INT_ARRAY;
            enabled = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // values is written one tagged element at a time, and a null or empty array writes
            // nothing.
            if (this.values != null && this.values.length > 0) {
                for (int i = 0; i < this.values.length; i++) {
                    output.ba(1, this.values[i]);
                }
            }
            if ((_hasBits0 & 0x00000001) != 0) {
                output.writeBool(2, this.enabled);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.values != null && this.values.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.values.length; i++) {
                    dataSize += CodedOutputByteBufferNano
                            .dc(this.values[i]);
                }
                size += dataSize;
                size += 1 * this.values.length;
            }
            // field presence
            if ((_hasBits0 & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, this.enabled);
            }
            return size;
        }

        @Override
        public BoolArrayMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.c();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.js(input, tag)) {
                            return this;
                        }
                        break;
                    // Tag 8 is field 1 in unpacked form and tag 10 is its packed form, and both
                    // append to values. Tag 16 is enabled, field 2.
                    case 8:
                        int arrayLength = WireFormatNano.jt(input, 8);
                        int i = this.values == null ? 0 : this.values.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.values, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.k();
                            input.c();
                        }
                        newArray[i] = input.k();
                        this.values = newArray;
                        break;
                    case 10:
                        int byteLimit = input.pushLimit(input.y());
                        int startPos = input.al();
                        int byteArrayLength = 0;
                        while (input.aj() > 0) {
                            input.k();
                            byteArrayLength++;
                        }
                        input.an(startPos);
                        i = this.values == null ? 0 : this.values.length;
                        int[] byteArray = new int[i + byteArrayLength];
                        if (i != 0) {
                            System.arraycopy(this.values, 0, byteArray, 0, i);
                        }
                        for (; i < byteArray.length; i++) {
                            byteArray[i] = input.k();
                        }
                        this.values = byteArray;
                        input.ai(byteLimit);
                        break;
                    case 16:
                        // A parsed enabled sets its presence bit, so a parsed false is written
                        // back out, unlike a field that was never set.
                        this.enabled = input.n();
                        _hasBits0 |= 0x00000001;
                        break;
                }
            }
        }

        public static BoolArrayMessage parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BoolArrayMessage(), data);
        }

        public static BoolArrayMessage parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new BoolArrayMessage().mergeFrom(input);
        }
    }

    public static final class EntryRecord extends MessageNano {
        private static volatile EntryRecord[] _emptyArray;
        public int kind;
        /**
         * Bit 0x1 marks count, 0x2 marks score and 0x4 marks total. Each setter and each parsed
         * tag sets its bit, and each clear method resets both the value and its bit.
         */
        private int _hasBits0;
        private int count;
        private int score;
        public int[] ids;
        public int extra;
        private int total;

        public static EntryRecord[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new EntryRecord[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int getCount() {
            return count;
        }

        public EntryRecord setCount(int value) {
            this.count = value;
            _hasBits0 |= 0x00000001;
            return this;
        }

        public boolean hasCount() {
            return (_hasBits0 & 0x00000001) != 0;
        }

        public EntryRecord clearCount() {
            count = 0;
            _hasBits0 &= ~0x00000001;
            return this;
        }

        public int getScore() {
            return score;
        }

        public EntryRecord setScore(int value) {
            this.score = value;
            _hasBits0 |= 0x00000002;
            return this;
        }

        public boolean hasScore() {
            return (_hasBits0 & 0x00000002) != 0;
        }

        public EntryRecord clearScore() {
            score = 0;
            _hasBits0 &= ~0x00000002;
            return this;
        }

        public int getTotal() {
            return total;
        }

        public EntryRecord setTotal(int value) {
            this.total = value;
            _hasBits0 |= 0x00000004;
            return this;
        }

        public boolean hasTotal() {
            return (_hasBits0 & 0x00000004) != 0;
        }

        public EntryRecord clearTotal() {
            total = 0;
            _hasBits0 &= ~0x00000004;
            return this;
        }
        public EntryRecord() {
            clear();
        }
        public EntryRecord clear() {
            _hasBits0 = 0;
            // kind defaults to 1, not 0, and is written every time, so an untouched record still
            // puts field 1 with value 1 on the wire.
            kind = 1;
            count = 0;
            score = 0;
            ids = WireFormatNano.EMPTY_INT_ARRAY;
            extra = 0;
            total = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // kind and extra have no presence bit and are always written. count, score and total
            // are written only while their bit is set, so setCount(0) still puts a zero on the
            // wire, while a count that was never set writes nothing.
            output.ba(1, this.kind);
            if ((_hasBits0 & 0x00000001) != 0) {
                output.ba(2, this.count);
            }
            if ((_hasBits0 & 0x00000002) != 0) {
                output.ba(3, this.score);
            }
            if (this.ids != null && this.ids.length > 0) {
                for (int i = 0; i < this.ids.length; i++) {
                    output.ba(4, this.ids[i]);
                }
            }
            output.ba(5, this.extra);
            if ((_hasBits0 & 0x00000004) != 0) {
                output.ba(6, this.total);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.ck(1, this.kind);
            // field presence
            if ((_hasBits0 & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.ck(2, this.count);
            }
            if ((_hasBits0 & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.ck(3, this.score);
            }
            if (this.ids != null && this.ids.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.ids.length; i++) {
                    dataSize += CodedOutputByteBufferNano
                            .dc(this.ids[i]);
                }
                size += dataSize;
                size += 1 * this.ids.length;
            }
            size += CodedOutputByteBufferNano.ck(5, this.extra);
            if ((_hasBits0 & 0x00000004) != 0) {
                size += CodedOutputByteBufferNano.ck(6, this.total);
            }
            return size;
        }

        @Override
        public EntryRecord mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.c();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.js(input, tag)) {
                            return this;
                        }
                        break;
                    // kind accepts only 1, 2 and 3. Any other value is dropped and kind keeps its
                    // previous value, so a fresh parse that carries the value 7 leaves kind at 1.
                    case 8:
                        int value = input.k();
                        switch (value) {
                            case 1:
                            case 2:
                            case 3:
                                this.kind = value;
                                break;
                            default:
                                break;
                        }
                        break;
                    case 16:
                        this.count = input.k();
                        _hasBits0 |= 0x00000001;
                        break;
                    case 24:
                        this.score = input.k();
                        _hasBits0 |= 0x00000002;
                        break;
                    case 32:
                        // Tag 32 is field 4 in unpacked form and tag 34 is its packed form. Both
                        // append to ids.
                        int arrayLength = WireFormatNano.jt(input, 32);
                        int i = this.ids == null ? 0 : this.ids.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.ids, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.k();
                            input.c();
                        }
                        newArray[i] = input.k();
                        this.ids = newArray;
                        break;
                    case 34:
                        int byteLimit = input.pushLimit(input.y());
                        int startPos = input.al();
                        int byteArrayLength = 0;
                        while (input.aj() > 0) {
                            input.k();
                            byteArrayLength++;
                        }
                        input.an(startPos);
                        i = this.ids == null ? 0 : this.ids.length;
                        int[] byteArray = new int[i + byteArrayLength];
                        if (i != 0) {
                            System.arraycopy(this.ids, 0, byteArray, 0, i);
                        }
                        for (; i < byteArray.length; i++) {
                            byteArray[i] = input.k();
                        }
                        this.ids = byteArray;
                        input.ai(byteLimit);
                        break;
                    case 40:
                        // extra has no presence bit, and the last tag 40 wins.
                        this.extra = input.k();
                        break;
                    case 48:
                        this.total = input.k();
                        _hasBits0 |= 0x00000004;
                        break;
                }
            }
        }

        public static EntryRecord parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new EntryRecord(), data);
        }

        public static EntryRecord parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new EntryRecord().mergeFrom(input);
        }
    }
}
