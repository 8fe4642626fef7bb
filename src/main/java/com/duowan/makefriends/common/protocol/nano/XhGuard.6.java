package com.duowan.makefriends.common.protocol.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Each nested class is one protobuf nano message. Field numbers used on the wire are the first
 * argument of each write call, and the tag constants in readFields are derived from them.
 */
public interface XhGuard {

    /**
     * Fields 1 and 4 are written even at their defaults. A freshly cleared instance therefore
     * still encodes to 4 bytes: 2 for agreed=false and 2 for voteCount=0.
     */
    public static final class GuardMemberVoteResult extends MessageNano {
        public boolean agreed;
        public int[] voteMemberIds;
        public int[] candidateIds;
        public int voteCount;
        public int[] abstainMemberIds;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFields(input);
        }

        public GuardMemberVoteResult() { clear(); }
        public GuardMemberVoteResult clear() {
            agreed = false;
            voteMemberIds = WireFormatNano.EMPTY_INT_ARRAY;
            candidateIds = WireFormatNano.EMPTY_INT_ARRAY;
            voteCount = 0;
            abstainMemberIds = WireFormatNano.EMPTY_INT_ARRAY;
            // Resetting cachedSize to -1 makes the next size query recompute instead of reusing a
            // size from before the clear.
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            output.writeBool(1, agreed);
            // Repeated ints are written unpacked, with one tag per element. A null array and an
            // empty array both write nothing. readFields accepts this form and the packed form.
            if (voteMemberIds != null && voteMemberIds.length > 0) {
                for (int i = 0; i < voteMemberIds.length; i++) output.writeInt32(2, voteMemberIds[i]);
            }
            if (candidateIds != null && candidateIds.length > 0) {
                for (int i = 0; i < candidateIds.length; i++) output.writeInt32(3, candidateIds[i]);
            }
            output.writeInt32(4, voteCount);
            if (abstainMemberIds != null && abstainMemberIds.length > 0) {
                for (int i = 0; i < abstainMemberIds.length; i++) output.writeInt32(5, abstainMemberIds[i]);
            }
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            // This must count exactly the bytes writeTo emits, since the cached size is used to
            // size the output.
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeBoolSize(1, agreed);
            if (voteMemberIds != null && voteMemberIds.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < voteMemberIds.length; i++) dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(voteMemberIds[i]);
                // Each element costs one tag byte because field numbers up to 15 fit with the wire
                // type in a single byte. Example {1, 300, -1}: data is 1 + 2 + 10 bytes, because
                // negative int32 values are sign-extended to 10-byte varints. That gives 13, plus
                // 3 tag bytes, for 16 in total.
                size += dataSize + 1 * voteMemberIds.length;
            }
            if (candidateIds != null && candidateIds.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < candidateIds.length; i++) dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(candidateIds[i]);
                size += dataSize + 1 * candidateIds.length;
            }
            size += CodedOutputByteBufferNano.computeInt32Size(4, voteCount);
            if (abstainMemberIds != null && abstainMemberIds.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < abstainMemberIds.length; i++) dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(abstainMemberIds[i]);
                size += dataSize + 1 * abstainMemberIds.length;
            }
            return size;
        }
        /**
         * Parsing merges into the current values. Scalars are overwritten, but repeated fields are
         * appended to, so parsing twice without clear() concatenates the arrays. Parsing stops at
         * end of input or at an end-group tag.
         */
        public GuardMemberVoteResult readFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // readTag returns 0 once the input is exhausted.
                if (tag == 0) break;
                // A tag is (field << 3) | wireType. For example, 16 = (2 << 3) | 0 is field 2 as a
                // varint, and 18 = (2 << 3) | 2 is field 2 as a packed, length-delimited block.
                switch (tag) {
                    case 8: agreed = input.readBool(); break;
                    case 16: {
                        // This counts the run of consecutive tag-16 entries, including the one
                        // just read, so arrayLength is at least 1. The read position is left just
                        // after the current tag.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                        int i = voteMemberIds == null ? 0 : voteMemberIds.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) System.arraycopy(voteMemberIds, 0, newArray, 0, i);
                        // Each value except the last is followed by consuming the next identical
                        // tag. After the last value the following tag is left for the loop's
                        // readTag, so a different field is never swallowed.
                        for (; i < newArray.length - 1; ++i) { newArray[i] = input.readInt32(); input.readTag(); }
                        newArray[i] = input.readInt32();
                        voteMemberIds = newArray;
                        break;
                    }
                    case 18: {
                        // The packed block's length prefix bounds all reads until popLimit. The
                        // returned old limit must be restored afterwards.
                        int limit = input.pushLimit(input.readRawVarint32());
                        int arrayLength = 0;
                        int pos = input.getPosition();
                        // The first pass only counts varints. After the rewind, a second pass
                        // reads them into an array sized exactly once.
                        while (input.getBytesUntilLimit() > 0) { input.readInt32(); arrayLength++; }
                        input.rewindToPosition(pos);
                        int i = voteMemberIds == null ? 0 : voteMemberIds.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) System.arraycopy(voteMemberIds, 0, newArray, 0, i);
                        for (; i < newArray.length; ++i) newArray[i] = input.readInt32();
                        voteMemberIds = newArray;
                        // This must run after the last read of the block, or the reads above could
                        // run past the block into the next field.
                        input.popLimit(limit);
                        break;
                    }
                    case 24: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 24);
                        int i = candidateIds == null ? 0 : candidateIds.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) System.arraycopy(candidateIds, 0, newArray, 0, i);
                        for (; i < newArray.length - 1; ++i) { newArray[i] = input.readInt32(); input.readTag(); }
                        newArray[i] = input.readInt32();
                        candidateIds = newArray;
                        break;
                    }
                    case 26: {
                        int limit = input.pushLimit(input.readRawVarint32());
                        int arrayLength = 0;
                        int pos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) { input.readInt32(); arrayLength++; }
                        input.rewindToPosition(pos);
                        int i = candidateIds == null ? 0 : candidateIds.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) System.arraycopy(candidateIds, 0, newArray, 0, i);
                        for (; i < newArray.length; ++i) newArray[i] = input.readInt32();
                        candidateIds = newArray;
                        input.popLimit(limit);
                        break;
                    }
                    case 32: voteCount = input.readInt32(); break;
                    case 40: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 40);
                        int i = abstainMemberIds == null ? 0 : abstainMemberIds.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) System.arraycopy(abstainMemberIds, 0, newArray, 0, i);
                        for (; i < newArray.length - 1; ++i) { newArray[i] = input.readInt32(); input.readTag(); }
                        newArray[i] = input.readInt32();
                        abstainMemberIds = newArray;
                        break;
                    }
                    case 42: {
                        int limit = input.pushLimit(input.readRawVarint32());
                        int arrayLength = 0;
                        int pos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) { input.readInt32(); arrayLength++; }
                        input.rewindToPosition(pos);
                        int i = abstainMemberIds == null ? 0 : abstainMemberIds.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) System.arraycopy(abstainMemberIds, 0, newArray, 0, i);
                        for (; i < newArray.length; ++i) newArray[i] = input.readInt32();
                        abstainMemberIds = newArray;
                        input.popLimit(limit);
                        break;
                    }
                    default:
                        // parseUnknownField skips fields it does not know, so they are dropped and
                        // not re-serialized. It returns false on an end-group tag, which ends this
                        // message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) { return this; }
                        break;
                }
            }
            return this;
        }
    }

    /**
     * This message has no fields. writeTo and computeSerializedSize are inherited, so it encodes
     * to zero bytes, and parsing only skips whatever is present.
     */
    public static final class GuardMemberVoteRes extends MessageNano {
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFields(input);
        }

        public GuardMemberVoteRes() { clear(); }
        public GuardMemberVoteRes clear() { cachedSize = -1; return this; }
        public GuardMemberVoteRes readFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) break;
                if (!WireFormatNano.parseUnknownField(input, tag)) { return this; }
            }
            return this;
        }
    }

    /**
     * targetId (field 1) is written even when 0, adding 2 bytes to every encoding.
     */
    public static final class GuardMemberVoteReq extends MessageNano {
        public int targetId;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFields(input);
        }

        public GuardMemberVoteReq() { clear(); }
        public GuardMemberVoteReq clear() { targetId = 0; cachedSize = -1; return this; }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            output.writeInt32(1, targetId);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeInt32Size(1, targetId);
            return size;
        }
        public GuardMemberVoteReq readFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) break;
                switch (tag) {
                    // Tag 8 is field 1 as a varint. Any other encoding of field 1 falls to the
                    // default branch and is skipped.
                    case 8: targetId = input.readInt32(); break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) { return this; }
                        break;
                }
            }
            return this;
        }
    }

    /**
     * This message carries no fields. Parsing skips all input.
     */
    public static final class GuardCaptainEditMembersDoneRes extends MessageNano {
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFields(input);
        }

        public GuardCaptainEditMembersDoneRes() { clear(); }
        public GuardCaptainEditMembersDoneRes clear() { cachedSize = -1; return this; }
        public GuardCaptainEditMembersDoneRes readFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) break;
                if (!WireFormatNano.parseUnknownField(input, tag)) { return this; }
            }
            return this;
        }
    }

    /**
     * Field 1 is repeated int32 (tags 8 and 10). Field 2 is an optional bool (tag 16) whose
     * presence is tracked separately from its value.
     */
    public static final class GuardCaptainEditMembersDoneReq extends MessageNano {
        public int[] memberIds;  // repeated field
        private int bitField0_;  // presence bits of the optional bool field
        private boolean finished;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFields(input);
        }

        public GuardCaptainEditMembersDoneReq() { clear(); }
        public GuardCaptainEditMembersDoneReq clear() {
            bitField0_ = 0;
            memberIds = WireFormatNano.EMPTY_INT_ARRAY;
            finished = false;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (memberIds != null && memberIds.length > 0) {
                for (int i = 0; i < memberIds.length; i++) output.writeInt32(1, memberIds[i]);
            }
            // finished is emitted only when its presence bit is set, so a parsed explicit false is
            // written back while a cleared message omits field 2. Within this class only
            // readFields sets the bit.
            if ((bitField0_ & 1) != 0) { output.writeBool(2, finished); }
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (memberIds != null && memberIds.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < memberIds.length; i++) dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(memberIds[i]);
                size += dataSize + 1 * memberIds.length;
            }
            // This must use the same presence test as writeTo, or the computed size and the
            // written bytes disagree.
            if ((bitField0_ & 1) != 0) { size += CodedOutputByteBufferNano.computeBoolSize(2, finished); }
            return size;
        }
        public GuardCaptainEditMembersDoneReq readFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) break;
                switch (tag) {
                    case 8: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                        int i = memberIds == null ? 0 : memberIds.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) System.arraycopy(memberIds, 0, newArray, 0, i);
                        for (; i < newArray.length - 1; ++i) { newArray[i] = input.readInt32(); input.readTag(); }
                        newArray[i] = input.readInt32();
                        memberIds = newArray;
                        break;
                    }
                    case 10: {
                        int limit = input.pushLimit(input.readRawVarint32());
                        int arrayLength = 0;
                        int pos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) { input.readInt32(); arrayLength++; }
                        input.rewindToPosition(pos);
                        int i = memberIds == null ? 0 : memberIds.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) System.arraycopy(memberIds, 0, newArray, 0, i);
                        for (; i < newArray.length; ++i) newArray[i] = input.readInt32();
                        memberIds = newArray;
                        input.popLimit(limit);
                        break;
                    }
                    // Setting the bit here is what lets a received field 2 be re-serialized, even
                    // when its value is false.
                    case 16: finished = input.readBool(); bitField0_ |= 1; break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) { return this; }
                        break;
                }
            }
            return this;
        }
    }

    /**
     * This message has no fields. Its parse method is named parseFields rather than readFields,
     * and mergeFrom delegates to it.
     */
    public static final class GuardHeartbeatRes extends MessageNano {
        public GuardHeartbeatRes() { clear(); }
        public GuardHeartbeatRes clear() { cachedSize = -1; return this; }
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }
        public GuardHeartbeatRes parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) break;
                if (!WireFormatNano.parseUnknownField(input, tag)) { return this; }
            }
            return this;
        }
    }

    /**
     * This message has no fields and encodes to zero bytes. Parsing skips all input.
     */
    public static final class GuardHeartbeatReq extends MessageNano {
        public GuardHeartbeatReq() { clear(); }
        public GuardHeartbeatReq clear() { cachedSize = -1; return this; }
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }
        public GuardHeartbeatReq parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) break;
                if (!WireFormatNano.parseUnknownField(input, tag)) { return this; }
            }
            return this;
        }
    }

    /**
     * This message has no fields. Parsing skips all input.
     */
    public static final class GuardSpeakDoneRes extends MessageNano {
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFields(input);
        }

        public GuardSpeakDoneRes() { clear(); }
        public GuardSpeakDoneRes clear() { cachedSize = -1; return this; }
        public GuardSpeakDoneRes readFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) break;
                if (!WireFormatNano.parseUnknownField(input, tag)) { return this; }
            }
            return this;
        }
    }

    /**
     * This message has no fields. Parsing skips all input.
     */
    public static final class GuardSpeakDoneReq extends MessageNano {
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFields(input);
        }

        public GuardSpeakDoneReq() { clear(); }
        public GuardSpeakDoneReq clear() { cachedSize = -1; return this; }
        public GuardSpeakDoneReq readFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) break;
                if (!WireFormatNano.parseUnknownField(input, tag)) { return this; }
            }
            return this;
        }
    }

    /**
     * This message has no fields. Parsing skips all input.
     */
    public static final class GuardCaptainChooseMembersRes extends MessageNano {
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFields(input);
        }

        public GuardCaptainChooseMembersRes() { clear(); }
        public GuardCaptainChooseMembersRes clear() { cachedSize = -1; return this; }
        public GuardCaptainChooseMembersRes readFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) break;
                if (!WireFormatNano.parseUnknownField(input, tag)) { return this; }
            }
            return this;
        }
    }

    /**
     * This has the same layout as GuardCaptainEditMembersDoneReq: repeated int32 field 1 plus an
     * optional bool field 2 guarded by bitField0_ bit 0.
     */
    public static final class GuardCaptainChooseMembersReq extends MessageNano {
        public int[] memberIds;  // repeated field
        private int bitField0_;  // presence bits of the optional bool field
        private boolean autoChoose;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFields(input);
        }

        public GuardCaptainChooseMembersReq() { clear(); }
        public GuardCaptainChooseMembersReq clear() {
            bitField0_ = 0;
            memberIds = WireFormatNano.EMPTY_INT_ARRAY;
            autoChoose = false;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (memberIds != null && memberIds.length > 0) {
                for (int i = 0; i < memberIds.length; i++) output.writeInt32(1, memberIds[i]);
            }
            // autoChoose is written only when present, including an explicit false received from
            // the wire. A cleared instance omits it.
            if ((bitField0_ & 1) != 0) { output.writeBool(2, autoChoose); }
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (memberIds != null && memberIds.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < memberIds.length; i++) dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(memberIds[i]);
                size += dataSize + 1 * memberIds.length;
            }
            if ((bitField0_ & 1) != 0) { size += CodedOutputByteBufferNano.computeBoolSize(2, autoChoose); }
            return size;
        }
        public GuardCaptainChooseMembersReq readFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) break;
                switch (tag) {
                    case 8: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                        int i = memberIds == null ? 0 : memberIds.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) System.arraycopy(memberIds, 0, newArray, 0, i);
                        // Values are taken in wire order, and the tag between consecutive elements
                        // is consumed. The tag after the last element is left for the outer loop.
                        for (; i < newArray.length - 1; ++i) { newArray[i] = input.readInt32(); input.readTag(); }
                        newArray[i] = input.readInt32();
                        memberIds = newArray;
                        break;
                    }
                    case 10: {
                        int limit = input.pushLimit(input.readRawVarint32());
                        int arrayLength = 0;
                        int pos = input.getPosition();
                        // If the packed length is 0, nothing is counted and the array is only
                        // copied. Elements already parsed stay in place.
                        while (input.getBytesUntilLimit() > 0) { input.readInt32(); arrayLength++; }
                        input.rewindToPosition(pos);
                        int i = memberIds == null ? 0 : memberIds.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) System.arraycopy(memberIds, 0, newArray, 0, i);
                        for (; i < newArray.length; ++i) newArray[i] = input.readInt32();
                        memberIds = newArray;
                        input.popLimit(limit);
                        break;
                    }
                    // Parsing field 2 marks it present, so writeTo will emit it again.
                    case 16: autoChoose = input.readBool(); bitField0_ |= 1; break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) { return this; }
                        break;
                }
            }
            return this;
        }
    }
}
