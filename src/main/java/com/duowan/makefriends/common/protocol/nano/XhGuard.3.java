package com.duowan.makefriends.common.protocol.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface XhGuard {

    /**
     * Field numbers in use are 1 to 8 and 10 to 13, written in ascending order. Optional scalars
     * are private and tracked by hasBits. Repeated fields and stage are public.
     */
    final class GuardGetStageInfoRes extends MessageNano {
        public GuardStageBroadcast stage;
        public int[] missionIds;
        public int[] seatIds;
        public GuardMissionResult[] missions;
        public long[] sessionIds;
        /**
         * Presence bits: 0x01 stageId, 0x02 totalStages, 0x04 currentStage, 0x08 elapsedSeconds,
         * 0x10 remainingSeconds, 0x20 finished, 0x40 mode. A scalar is written only when its bit
         * is set, so a set bit sends even a zero value. A value without its bit is never written.
         */
        private int hasBits;
        private int stageId;
        private int totalStages;
        private int currentStage;
        private int elapsedSeconds;
        private int remainingSeconds;
        private boolean finished;
        private int mode;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public GuardGetStageInfoRes() {
            clear();
        }

        /**
         * Arrays reset to shared empty arrays, not null, so readers can take length without a null
         * check. cachedSize of -1 forces the size to be recomputed on the next request.
         */
        public GuardGetStageInfoRes clear() {
            hasBits = 0;
            stage = null;
            stageId = 0;
            totalStages = 0;
            currentStage = 0;
            elapsedSeconds = 0;
            missionIds = WireFormatNano.EMPTY_INT_ARRAY;
            remainingSeconds = 0;
            seatIds = WireFormatNano.EMPTY_INT_ARRAY;
            missions = GuardMissionResult.emptyArray();
            finished = false;
            sessionIds = WireFormatNano.EMPTY_LONG_ARRAY;
            mode = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (stage != null) {
                output.writeMessage(1, stage);
            }
            if ((hasBits & 0x00000001) != 0) {
                output.writeInt32(2, stageId);
            }
            if ((hasBits & 0x00000002) != 0) {
                output.writeInt32(3, totalStages);
            }
            if ((hasBits & 0x00000004) != 0) {
                output.writeInt32(4, currentStage);
            }
            if ((hasBits & 0x00000008) != 0) {
                output.writeInt32(5, elapsedSeconds);
            }
            // Repeated scalars are written unpacked, one tag per element. mergeFields accepts both
            // this form and the packed one.
            if (missionIds != null && missionIds.length > 0) {
                for (int i = 0; i < missionIds.length; i++) {
                    output.writeInt32(6, missionIds[i]);
                }
            }
            if ((hasBits & 0x00000010) != 0) {
                output.writeInt32(7, remainingSeconds);
            }
            if (seatIds != null && seatIds.length > 0) {
                for (int i = 0; i < seatIds.length; i++) {
                    output.writeInt32(8, seatIds[i]);
                }
            }
            // Null slots are skipped. computeSerializedSize applies the same check so the two stay
            // in step.
            if (missions != null && missions.length > 0) {
                for (int i = 0; i < missions.length; i++) {
                    GuardMissionResult element = missions[i];
                    if (element != null) {
                        output.writeMessage(10, element);
                    }
                }
            }
            if ((hasBits & 0x00000020) != 0) {
                output.writeBool(11, finished);
            }
            if (sessionIds != null && sessionIds.length > 0) {
                for (int i = 0; i < sessionIds.length; i++) {
                    output.writeInt64(12, sessionIds[i]);
                }
            }
            // mode is field 13. Its tag still fits one byte.
            if ((hasBits & 0x00000040) != 0) {
                output.writeInt32(13, mode);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Must add up exactly to what writeTo emits, in the same conditions. Nano
            // serialization sizes its output buffer from this value, so any mismatch makes writing
            // fail.
            int size = super.computeSerializedSize();
            if (stage != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, stage);
            }
            if ((hasBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, stageId);
            }
            if ((hasBits & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, totalStages);
            }
            if ((hasBits & 0x00000004) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, currentStage);
            }
            if ((hasBits & 0x00000008) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, elapsedSeconds);
            }
            if (missionIds != null && missionIds.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < missionIds.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(missionIds[i]);
                }
                size += dataSize;
                // Each element carries its own tag, and tags for field numbers below 16 fit in one
                // byte. Renumbering to 16 or above would need 2 per element here. Example:
                // missionIds {1, 300} costs 1 + 2 data bytes plus 2 tag bytes, 5 in total. A
                // negative id costs 10 data bytes.
                size += 1 * missionIds.length;
            }
            if ((hasBits & 0x00000010) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, remainingSeconds);
            }
            if (seatIds != null && seatIds.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < seatIds.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(seatIds[i]);
                }
                size += dataSize;
                size += 1 * seatIds.length;
            }
            if (missions != null && missions.length > 0) {
                for (int i = 0; i < missions.length; i++) {
                    GuardMissionResult element = missions[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(10, element);
                    }
                }
            }
            if ((hasBits & 0x00000020) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(11, finished);
            }
            if (sessionIds != null && sessionIds.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < sessionIds.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(sessionIds[i]);
                }
                size += dataSize;
                size += 1 * sessionIds.length;
            }
            if ((hasBits & 0x00000040) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(13, mode);
            }
            return size;
        }

        /**
         * Each tag is the field number shifted left 3, OR'd with the wire type. Parsing appends to
         * existing arrays and merges into an existing stage rather than replacing them. It returns
         * at end of input (tag 0) or when parseUnknownField reports an end-group tag.
         */
        public GuardGetStageInfoRes mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Java matches cases by value, so placing default first changes nothing.
                    // Unrecognised fields, such as field 9, are skipped and not kept.
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Field 1, length-delimited. A repeated occurrence merges into the stage
                    // already present instead of replacing it.
                    case 10: {
                        if (this.stage == null) {
                            this.stage = new GuardStageBroadcast();
                        }
                        input.readMessage(this.stage);
                        break;
                    }
                    // Tags 16, 24, 32, 40, 56, 88 and 104 are fields 2, 3, 4, 5, 7, 11 and 13 as
                    // varints. Each read also sets its presence bit.
                    case 16: {
                        this.stageId = input.readInt32();
                        this.hasBits |= 0x00000001;
                        break;
                    }
                    case 24: {
                        this.totalStages = input.readInt32();
                        this.hasBits |= 0x00000002;
                        break;
                    }
                    case 32: {
                        this.currentStage = input.readInt32();
                        this.hasBits |= 0x00000004;
                        break;
                    }
                    case 40: {
                        this.elapsedSeconds = input.readInt32();
                        this.hasBits |= 0x00000008;
                        break;
                    }
                    case 48: {
                        // Unpacked form of field 6. getRepeatedFieldArrayLength counts the run of
                        // consecutive tag-48 entries, including the one just read, and rewinds, so
                        // arrayLength is at least 1. Each loop pass reads a value and then the
                        // next tag of the run. The last value is read without consuming the tag
                        // after it, so the outer readTag still sees that tag. For example, 2
                        // existing ids and a run of 3 give a new array of 5, filled at indices 2
                        // to 4.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 48);
                        int i = this.missionIds == null ? 0 : this.missionIds.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.missionIds, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readInt32();
                            input.readTag();
                        }
                        newArray[i] = input.readInt32();
                        this.missionIds = newArray;
                        break;
                    }
                    // Tag 50 is field 6 with wire type 2, the packed form, which writeTo never
                    // produces but peers may send. Varints vary in width, so the first pass counts
                    // values up to the pushed limit. The input is then rewound and read again into
                    // an array of exactly that size.
                    case 50: {
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        int totalSize = 0;
                        // Start of the packed data, used to rewind after counting.
                        int bytesUntilLimit = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt32();
                            totalSize++;
                        }
                        input.rewindToPosition(bytesUntilLimit);
                        int i = this.missionIds == null ? 0 : this.missionIds.length;
                        int[] newArray = new int[i + totalSize];
                        if (i != 0) {
                            System.arraycopy(this.missionIds, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readInt32();
                        }
                        this.missionIds = newArray;
                        // Restores the enclosing limit. Without it, parsing of later fields would
                        // stop at the end of this packed block.
                        input.popLimit(limit);
                        break;
                    }
                    case 56: {
                        this.remainingSeconds = input.readInt32();
                        this.hasBits |= 0x00000010;
                        break;
                    }
                    // Tag 64 is field 8, unpacked. Tag 66 is its packed form.
                    case 64: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 64);
                        int i = this.seatIds == null ? 0 : this.seatIds.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.seatIds, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readInt32();
                            input.readTag();
                        }
                        newArray[i] = input.readInt32();
                        this.seatIds = newArray;
                        break;
                    }
                    case 66: {
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        int totalSize = 0;
                        int bytesUntilLimit = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt32();
                            totalSize++;
                        }
                        input.rewindToPosition(bytesUntilLimit);
                        int i = this.seatIds == null ? 0 : this.seatIds.length;
                        int[] newArray = new int[i + totalSize];
                        if (i != 0) {
                            System.arraycopy(this.seatIds, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readInt32();
                        }
                        this.seatIds = newArray;
                        input.popLimit(limit);
                        break;
                    }
                    // Tag 82 is field 10. Every element gets a fresh instance, and elements follow
                    // the same run-and-last-tag rule as the scalar arrays.
                    case 82: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 82);
                        int i = this.missions == null ? 0 : this.missions.length;
                        GuardMissionResult[] newArray = new GuardMissionResult[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.missions, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new GuardMissionResult();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new GuardMissionResult();
                        input.readMessage(newArray[i]);
                        this.missions = newArray;
                        break;
                    }
                    case 88: {
                        this.finished = input.readBool();
                        this.hasBits |= 0x00000020;
                        break;
                    }
                    // Tag 96 is field 12, unpacked int64. Tag 98 is its packed form, parsed the
                    // same two-pass way.
                    case 96: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 96);
                        int i = this.sessionIds == null ? 0 : this.sessionIds.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.sessionIds, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readInt64();
                            input.readTag();
                        }
                        newArray[i] = input.readInt64();
                        this.sessionIds = newArray;
                        break;
                    }
                    case 98: {
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        int totalSize = 0;
                        int bytesUntilLimit = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt64();
                            totalSize++;
                        }
                        input.rewindToPosition(bytesUntilLimit);
                        int i = this.sessionIds == null ? 0 : this.sessionIds.length;
                        long[] newArray = new long[i + totalSize];
                        if (i != 0) {
                            System.arraycopy(this.sessionIds, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readInt64();
                        }
                        this.sessionIds = newArray;
                        input.popLimit(limit);
                        break;
                    }
                    case 104: {
                        this.mode = input.readInt32();
                        this.hasBits |= 0x00000040;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Carries no fields. Nothing of its own is written, and parsing skips every field it meets.
     */
    final class GuardGetStageInfoReq extends MessageNano {
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public GuardGetStageInfoReq() {
            reset();
        }

        /**
         * Only drops the cached size, since there is no field state to reset.
         */
        public GuardGetStageInfoReq reset() {
            cachedSize = -1;
            return this;
        }

        public GuardGetStageInfoReq mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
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
    }

    /**
     * state uses presence bit 0x01 and is field 1. seatIds is field 2 and players is field 3.
     */
    final class GuardPlayerStatusBroadcast extends MessageNano {
        public int[] seatIds;
        public GuardPlayerInfo[] players;
        private int hasBits;
        private int state;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public GuardPlayerStatusBroadcast() {
            clear();
        }

        public GuardPlayerStatusBroadcast clear() {
            hasBits = 0;
            state = 0;
            seatIds = WireFormatNano.EMPTY_INT_ARRAY;
            players = GuardPlayerInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((hasBits & 0x00000001) != 0) {
                output.writeInt32(1, state);
            }
            if (seatIds != null && seatIds.length > 0) {
                for (int i = 0; i < seatIds.length; i++) {
                    output.writeInt32(2, seatIds[i]);
                }
            }
            if (players != null && players.length > 0) {
                for (int i = 0; i < players.length; i++) {
                    GuardPlayerInfo element = players[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((hasBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, state);
            }
            if (seatIds != null && seatIds.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < seatIds.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(seatIds[i]);
                }
                size += dataSize;
                // Field 2 tags take one byte each, so the tag cost is one byte per seat.
                size += 1 * seatIds.length;
            }
            if (players != null && players.length > 0) {
                for (int i = 0; i < players.length; i++) {
                    GuardPlayerInfo element = players[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            return size;
        }

        public GuardPlayerStatusBroadcast mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        this.state = input.readInt32();
                        this.hasBits |= 0x00000001;
                        break;
                    }
                    // Tag 16 is field 2, unpacked. Tag 18 below is its packed form.
                    case 16: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                        int i = this.seatIds == null ? 0 : this.seatIds.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.seatIds, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readInt32();
                            input.readTag();
                        }
                        newArray[i] = input.readInt32();
                        this.seatIds = newArray;
                        break;
                    }
                    case 18: {
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        int totalSize = 0;
                        int bytesUntilLimit = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt32();
                            totalSize++;
                        }
                        input.rewindToPosition(bytesUntilLimit);
                        int i = this.seatIds == null ? 0 : this.seatIds.length;
                        int[] newArray = new int[i + totalSize];
                        if (i != 0) {
                            System.arraycopy(this.seatIds, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readInt32();
                        }
                        this.seatIds = newArray;
                        input.popLimit(limit);
                        break;
                    }
                    // Tag 26 is field 3. Each player message is parsed into a new instance and
                    // appended.
                    case 26: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        int i = this.players == null ? 0 : this.players.length;
                        GuardPlayerInfo[] newArray = new GuardPlayerInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.players, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new GuardPlayerInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new GuardPlayerInfo();
                        input.readMessage(newArray[i]);
                        this.players = newArray;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Only field 2 is defined. Tag 16 is field 2 as a varint.
     */
    final class GuardChangeSeatRes extends MessageNano {
        private int hasBits;
        private int seat;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public GuardChangeSeatRes() {
            clear();
        }

        public GuardChangeSeatRes clear() {
            hasBits = 0;
            seat = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // In the code here, only mergeFields sets this bit, so a new instance writes nothing
            // for seat.
            if ((hasBits & 0x00000001) != 0) {
                output.writeInt32(2, seat);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((hasBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, seat);
            }
            return size;
        }

        public GuardChangeSeatRes mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 16: {
                        this.seat = input.readInt32();
                        this.hasBits |= 0x00000001;
                        break;
                    }
                }
            }
        }
    }

    /**
     * seat has no presence tracking. It is always written, even when 0, and a negative seat
     * encodes as a 10-byte varint.
     */
    final class GuardChangeSeatReq extends MessageNano {
        public int seat;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public GuardChangeSeatReq() {
            clear();
        }

        public GuardChangeSeatReq clear() {
            seat = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            output.writeInt32(1, seat);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeInt32Size(1, seat);
            return size;
        }

        public GuardChangeSeatReq mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        this.seat = input.readInt32();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Both fields are always written, including zeros.
     */
    final class GuardMasterChangeBroadcast extends MessageNano {
        public long masterUid;
        public int masterSeat;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public GuardMasterChangeBroadcast() {
            clear();
        }

        public GuardMasterChangeBroadcast clear() {
            masterUid = 0L;
            masterSeat = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // masterUid is encoded as unsigned. A value with the high bit set takes 10 bytes, and
            // readUInt64 returns the same bit pattern, so the round trip keeps it.
            output.writeUInt64(1, masterUid);
            output.writeInt32(2, masterSeat);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeUInt64Size(1, masterUid);
            size += CodedOutputByteBufferNano.computeInt32Size(2, masterSeat);
            return size;
        }

        public GuardMasterChangeBroadcast mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        this.masterUid = input.readUInt64();
                        break;
                    }
                    case 16: {
                        this.masterSeat = input.readInt32();
                        break;
                    }
                }
            }
        }
    }

}
