package com.duowan.makefriends.common.protocol.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface XhGuard {

    /**
     * Game result message. clear() leaves every array non-null and every scalar at zero, so the
     * write and size paths never see a null array after construction.
     */
    public final class GuardGameResult extends MessageNano {
        public int resultCode;
        public int[] seatIds;
        public int[] deadIndexes;
        public GuardMissionResult[] missions;
        public int[] survivorIds;

        private int flag0;
        private long timeStamp;

        public GuardGameResult() {
            clear();
        }

        public GuardGameResult clear() {
            flag0 = 0;
            resultCode = 0;
            seatIds = WireFormatNano.EMPTY_INT_ARRAY;
            deadIndexes = WireFormatNano.EMPTY_INT_ARRAY;
            timeStamp = 0L;
            missions = GuardMissionResult.emptyArray();
            survivorIds = WireFormatNano.EMPTY_INT_ARRAY;
            // -1 marks the cached serialized size as stale, so the next size query recomputes it.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // resultCode is always written, even when 0, while timeStamp depends on bit 0x1 of
            // flag0. computeSerializedSize must count exactly the fields written here.
            output.writeInt32(1, this.resultCode);
            // Repeated ints are written unpacked, one tag per value. readFrom accepts both this
            // form and the packed form.
            if (this.seatIds != null && this.seatIds.length > 0) {
                for (int i1 = 0; i1 < this.seatIds.length; i1++) {
                    output.writeInt32(2, this.seatIds[i1]);
                }
            }
            if (this.deadIndexes != null && this.deadIndexes.length > 0) {
                for (int i1 = 0; i1 < this.deadIndexes.length; i1++) {
                    output.writeInt32(3, this.deadIndexes[i1]);
                }
            }
            // In the shown code only readFrom sets bit 0x1, so after clear() field 4 is omitted
            // until a timestamp has been parsed.
            if ((this.flag0 & 0x1) != 0) {
                output.writeUInt64(4, this.timeStamp);
            }
            if (this.missions != null && this.missions.length > 0) {
                for (int i1 = 0; i1 < this.missions.length; i1++) {
                    GuardMissionResult element = this.missions[i1];
                    // Null entries are skipped. computeSerializedSize skips them the same way, so
                    // the cached size matches the bytes written.
                    if (element != null) {
                        output.writeMessage(5, element);
                    }
                }
            }
            if (this.survivorIds != null && this.survivorIds.length > 0) {
                for (int i1 = 0; i1 < this.survivorIds.length; i1++) {
                    output.writeInt32(6, this.survivorIds[i1]);
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.resultCode);
            if (this.seatIds != null && this.seatIds.length > 0) {
                int dataSize = 0;
                for (int i1 = 0; i1 < this.seatIds.length; i1++) {
                    dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(this.seatIds[i1]);
                }
                size += dataSize;
                // Each value carries a one-byte tag, because field numbers 2 to 6 with wire type 0
                // give tags below 128. Example: seatIds {3, 300} costs 1 + 2 data bytes plus 2 tag
                // bytes, 5 in total. A negative int32 takes 10 data bytes.
                size += 1 * this.seatIds.length;
            }
            if (this.deadIndexes != null && this.deadIndexes.length > 0) {
                int dataSize = 0;
                for (int i1 = 0; i1 < this.deadIndexes.length; i1++) {
                    dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(this.deadIndexes[i1]);
                }
                size += dataSize;
                size += 1 * this.deadIndexes.length;
            }
            if ((this.flag0 & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(4, this.timeStamp);
            }
            if (this.missions != null && this.missions.length > 0) {
                for (int i1 = 0; i1 < this.missions.length; i1++) {
                    GuardMissionResult element = this.missions[i1];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(5, element);
                    }
                }
            }
            if (this.survivorIds != null && this.survivorIds.length > 0) {
                int dataSize = 0;
                for (int i1 = 0; i1 < this.survivorIds.length; i1++) {
                    dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(this.survivorIds[i1]);
                }
                size += dataSize;
                size += 1 * this.survivorIds.length;
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // mergeFrom delegates to readFrom, which merges into the current state rather than
            // clearing it first.
            return readFrom(input);
        }

        public GuardGameResult readFrom(CodedInputByteBufferNano input) throws IOException {
            int tag;
            // Each tag is (field number << 3) | wire type. So 8 is field 1 as a varint, 16 is
            // field 2 as a varint, and 18 is field 2 as a length-delimited packed block. A tag of
            // 0 marks the end of input and stops the loop.
            while ((tag = input.readTag()) != 0) {
                switch (tag) {
                    case 8:
                        this.resultCode = input.readInt32();
                        break;
                    case 16:
                        // The helper counts how many consecutive entries carry tag 16 and then
                        // rewinds, so the array is sized once. The first entry's tag has already
                        // been consumed.
                        int arraySize = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                        int i2 = this.seatIds == null ? 0 : this.seatIds.length;
                        // Parsing merges: values are appended after any already present, so
                        // reading twice into the same object concatenates seatIds instead of
                        // replacing them.
                        int[] newArray = new int[i2 + arraySize];
                        if (i2 != 0) {
                            System.arraycopy(this.seatIds, 0, newArray, 0, i2);
                        }
                        // Every entry except the last is followed by reading the next tag, which
                        // is known to be tag 16 again. The last value is read without consuming a
                        // tag, so the outer loop sees whatever field follows. Example: three
                        // consecutive entries give arraySize 3 and two readTag calls here.
                        while (i2 < newArray.length - 1) {
                            newArray[i2] = input.readInt32();
                            input.readTag();
                            i2++;
                        }
                        newArray[i2] = input.readInt32();
                        this.seatIds = newArray;
                        break;
                    case 18:
                        // Packed form is a byte length followed by back-to-back varints. The
                        // pushed limit keeps the counting pass inside this block.
                        int length = input.readRawVarint32();
                        int oldLimit = input.pushLimit(length);
                        int count = 0;
                        int startPos = input.getPosition();
                        // The first pass only counts the varints. The position is then rewound and
                        // the same bytes are read again into the correctly sized array.
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt32();
                            count++;
                        }
                        input.rewindToPosition(startPos);
                        int oldSize = this.seatIds == null ? 0 : this.seatIds.length;
                        int[] newArray2 = new int[oldSize + count];
                        if (oldSize != 0) {
                            System.arraycopy(this.seatIds, 0, newArray2, 0, oldSize);
                        }
                        while (oldSize < newArray2.length) {
                            newArray2[oldSize] = input.readInt32();
                            oldSize++;
                        }
                        this.seatIds = newArray2;
                        // The previous limit is restored only after the block is fully consumed;
                        // restoring it earlier would let reads run past the block.
                        input.popLimit(oldLimit);
                        break;
                    case 24:
                        int arraySize2 = WireFormatNano.getRepeatedFieldArrayLength(input, 24);
                        int i3 = this.deadIndexes == null ? 0 : this.deadIndexes.length;
                        int[] newArray3 = new int[i3 + arraySize2];
                        if (i3 != 0) {
                            System.arraycopy(this.deadIndexes, 0, newArray3, 0, i3);
                        }
                        while (i3 < newArray3.length - 1) {
                            newArray3[i3] = input.readInt32();
                            input.readTag();
                            i3++;
                        }
                        newArray3[i3] = input.readInt32();
                        this.deadIndexes = newArray3;
                        break;
                    case 26:
                        int length2 = input.readRawVarint32();
                        int oldLimit2 = input.pushLimit(length2);
                        int count2 = 0;
                        int startPos2 = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt32();
                            count2++;
                        }
                        input.rewindToPosition(startPos2);
                        int oldSize2 = this.deadIndexes == null ? 0 : this.deadIndexes.length;
                        int[] newArray4 = new int[oldSize2 + count2];
                        if (oldSize2 != 0) {
                            System.arraycopy(this.deadIndexes, 0, newArray4, 0, oldSize2);
                        }
                        while (oldSize2 < newArray4.length) {
                            newArray4[oldSize2] = input.readInt32();
                            oldSize2++;
                        }
                        this.deadIndexes = newArray4;
                        input.popLimit(oldLimit2);
                        break;
                    case 32:
                        this.timeStamp = input.readUInt64();
                        this.flag0 |= 0x1;
                        break;
                    case 42:
                        // Each mission is a length-delimited nested message. A fresh
                        // GuardMissionResult per entry means readMessage starts from its defaults,
                        // including outcome 1.
                        int arraySize3 = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                        int i4 = this.missions == null ? 0 : this.missions.length;
                        GuardMissionResult[] newArray5 = new GuardMissionResult[i4 + arraySize3];
                        if (i4 != 0) {
                            System.arraycopy(this.missions, 0, newArray5, 0, i4);
                        }
                        while (i4 < newArray5.length - 1) {
                            newArray5[i4] = new GuardMissionResult();
                            input.readMessage(newArray5[i4]);
                            input.readTag();
                            i4++;
                        }
                        newArray5[i4] = new GuardMissionResult();
                        input.readMessage(newArray5[i4]);
                        this.missions = newArray5;
                        break;
                    case 48:
                        int arraySize4 = WireFormatNano.getRepeatedFieldArrayLength(input, 48);
                        int i5 = this.survivorIds == null ? 0 : this.survivorIds.length;
                        int[] newArray6 = new int[i5 + arraySize4];
                        if (i5 != 0) {
                            System.arraycopy(this.survivorIds, 0, newArray6, 0, i5);
                        }
                        while (i5 < newArray6.length - 1) {
                            newArray6[i5] = input.readInt32();
                            input.readTag();
                            i5++;
                        }
                        newArray6[i5] = input.readInt32();
                        this.survivorIds = newArray6;
                        break;
                    case 50:
                        int length3 = input.readRawVarint32();
                        int oldLimit3 = input.pushLimit(length3);
                        int count3 = 0;
                        int startPos3 = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt32();
                            count3++;
                        }
                        input.rewindToPosition(startPos3);
                        int oldSize3 = this.survivorIds == null ? 0 : this.survivorIds.length;
                        int[] newArray7 = new int[oldSize3 + count3];
                        if (oldSize3 != 0) {
                            System.arraycopy(this.survivorIds, 0, newArray7, 0, oldSize3);
                        }
                        while (oldSize3 < newArray7.length) {
                            newArray7[oldSize3] = input.readInt32();
                            oldSize3++;
                        }
                        this.survivorIds = newArray7;
                        input.popLimit(oldLimit3);
                        break;
                    default:
                        // parseUnknownField returns false on an end-group tag, which ends this
                        // message. Other unknown fields are skipped and parsing continues.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
            return this;
        }
    }

    public final class GuardMissionResult extends MessageNano {
        /**
         * volatile together with the second null check under the lock makes the lazily created
         * shared empty array visible to all threads without locking on every call.
         */
        private static volatile GuardMissionResult[] _emptyArray;
        public int outcome;

        private int firstValue;
        private int secondValue;
        private int extraValue;
        public int[] voterIds;
        public int sequence;

        private int flag0;

        public static GuardMissionResult[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GuardMissionResult[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GuardMissionResult() {
            clear();
        }

        public GuardMissionResult clear() {
            flag0 = 0;
            // outcome defaults to 1, not 0. Since readFrom only accepts 1, 2 or 3, the field stays
            // within that range unless it is assigned directly.
            outcome = 1;
            firstValue = 0;
            secondValue = 0;
            voterIds = WireFormatNano.EMPTY_INT_ARRAY;
            sequence = 0;
            extraValue = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            output.writeInt32(1, this.outcome);
            // Bits 0x1, 0x2 and 0x4 of flag0 record which of firstValue, secondValue and
            // extraValue were parsed. Only those fields are written back.
            if ((this.flag0 & 0x1) != 0) {
                output.writeInt32(2, this.firstValue);
            }
            if ((this.flag0 & 0x2) != 0) {
                output.writeInt32(3, this.secondValue);
            }
            if (this.voterIds != null && this.voterIds.length > 0) {
                for (int i1 = 0; i1 < this.voterIds.length; i1++) {
                    output.writeInt32(4, this.voterIds[i1]);
                }
            }
            // sequence is always written, even when 0, unlike the flag-guarded fields 2, 3 and 6.
            output.writeInt32(5, this.sequence);
            if ((this.flag0 & 0x4) != 0) {
                output.writeInt32(6, this.extraValue);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.outcome);
            if ((this.flag0 & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.firstValue);
            }
            if ((this.flag0 & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.secondValue);
            }
            if (this.voterIds != null && this.voterIds.length > 0) {
                int dataSize = 0;
                for (int i1 = 0; i1 < this.voterIds.length; i1++) {
                    dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(this.voterIds[i1]);
                }
                size += dataSize;
                size += 1 * this.voterIds.length;
            }
            size += CodedOutputByteBufferNano.computeInt32Size(5, this.sequence);
            if ((this.flag0 & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.extraValue);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public GuardMissionResult readFrom(CodedInputByteBufferNano input) throws IOException {
            int tag;
            while ((tag = input.readTag()) != 0) {
                switch (tag) {
                    case 8:
                        // Only known outcome values are accepted; others are ignored
                        int value = input.readInt32();
                        // An out-of-range value leaves outcome at its previous value. It is also
                        // not kept as an unknown field, so it is absent when the message is
                        // written again.
                        switch (value) {
                            case 1:
                            case 2:
                            case 3:
                                this.outcome = value;
                                break;
                            default:
                                break;
                        }
                        break;
                    case 16:
                        this.firstValue = input.readInt32();
                        this.flag0 |= 0x1;
                        break;
                    case 24:
                        this.secondValue = input.readInt32();
                        this.flag0 |= 0x2;
                        break;
                    case 32:
                        int arraySize = WireFormatNano.getRepeatedFieldArrayLength(input, 32);
                        int i2 = this.voterIds == null ? 0 : this.voterIds.length;
                        int[] newArray = new int[i2 + arraySize];
                        if (i2 != 0) {
                            System.arraycopy(this.voterIds, 0, newArray, 0, i2);
                        }
                        while (i2 < newArray.length - 1) {
                            newArray[i2] = input.readInt32();
                            input.readTag();
                            i2++;
                        }
                        newArray[i2] = input.readInt32();
                        this.voterIds = newArray;
                        break;
                    case 34:
                        int length = input.readRawVarint32();
                        int oldLimit = input.pushLimit(length);
                        int count = 0;
                        int startPos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt32();
                            count++;
                        }
                        input.rewindToPosition(startPos);
                        int oldSize = this.voterIds == null ? 0 : this.voterIds.length;
                        int[] newArray2 = new int[oldSize + count];
                        if (oldSize != 0) {
                            System.arraycopy(this.voterIds, 0, newArray2, 0, oldSize);
                        }
                        while (oldSize < newArray2.length) {
                            newArray2[oldSize] = input.readInt32();
                            oldSize++;
                        }
                        this.voterIds = newArray2;
                        input.popLimit(oldLimit);
                        break;
                    case 40:
                        this.sequence = input.readInt32();
                        break;
                    case 48:
                        this.extraValue = input.readInt32();
                        this.flag0 |= 0x4;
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
    }

    /**
     * Response with no fields: every field present in the input is skipped, so parsing only
     * consumes bytes.
     */
    public final class GuardMissionVoteRes extends MessageNano {

        public GuardMissionVoteRes() {
            clear();
        }

        public GuardMissionVoteRes clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public GuardMissionVoteRes readFrom(CodedInputByteBufferNano input) throws IOException {
            int tag;
            while ((tag = input.readTag()) != 0) {
                switch (tag) {
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
            return this;
        }
    }

    public final class GuardMissionVoteReq extends MessageNano {
        public int vote;

        public GuardMissionVoteReq() {
            clear();
        }

        public GuardMissionVoteReq clear() {
            vote = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // vote is always written. With value 0 the message still takes 2 bytes: tag 8 and a
            // zero varint.
            output.writeInt32(1, this.vote);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            return super.computeSerializedSize() + CodedOutputByteBufferNano.computeInt32Size(1, this.vote);
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public GuardMissionVoteReq readFrom(CodedInputByteBufferNano input) throws IOException {
            int tag;
            while ((tag = input.readTag()) != 0) {
                switch (tag) {
                    case 8:
                        this.vote = input.readInt32();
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
    }
}
