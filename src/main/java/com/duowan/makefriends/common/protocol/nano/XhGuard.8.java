package com.duowan.makefriends.common.protocol.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Nested protobuf message classes, each reading and writing the wire format through the nano
 * runtime. Field tags are (field number << 3) | wire type.
 */
public interface XhGuard {

    /**
     * Declares no fields. Parsing reads and discards every field, and writing emits nothing of its
     * own.
     */
    public static final class GuardGetStageInfoReq extends MessageNano {
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public GuardGetStageInfoReq() {
            reset();
        }

        public GuardGetStageInfoReq reset() {
            // -1 marks the serialized size as not yet computed, so the next size request
            // recomputes it instead of using a stale value.
            cachedSize = -1;
            return this;
        }

        public GuardGetStageInfoReq mergeFields(
                CodedInputByteBufferNano input) throws IOException {
            int tag;
            do {
                // Tag 0 means the input is exhausted.
                tag = input.readTag();
                if (tag == 0) {
                    break;
                }
                // parseUnknownField skips the field's body. It returns false on an end-group tag,
                // which ends this message when it is embedded as a group.
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    break;
                }
            } while (true);
            return this;
        }
    }

    /**
     * No fields. Parsing skips everything, the same way GuardGetStageInfoReq does.
     */
    public static final class GuardMasterKickRes extends MessageNano {
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }

        public GuardMasterKickRes() {
            reset();
        }

        public GuardMasterKickRes reset() {
            cachedSize = -1;
            return this;
        }

        public GuardMasterKickRes parseFields(
                CodedInputByteBufferNano input) throws IOException {
            int tag;
            do {
                tag = input.readTag();
                if (tag == 0) {
                    break;
                }
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    break;
                }
            } while (true);
            return this;
        }
    }

    /**
     * No fields. Parsing skips everything, the same way GuardGetStageInfoReq does.
     */
    public static final class GuardHeartbeatRes extends MessageNano {
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }

        public GuardHeartbeatRes() {
            clear();
        }

        public GuardHeartbeatRes clear() {
            cachedSize = -1;
            return this;
        }

        public GuardHeartbeatRes parseFields(
                CodedInputByteBufferNano input) throws IOException {
            int tag;
            do {
                tag = input.readTag();
                if (tag == 0) {
                    break;
                }
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    break;
                }
            } while (true);
            return this;
        }
    }

    /**
     * No fields. Parsing skips everything, the same way GuardGetStageInfoReq does.
     */
    public static final class GuardHeartbeatReq extends MessageNano {
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }

        public GuardHeartbeatReq() {
            clear();
        }

        public GuardHeartbeatReq clear() {
            cachedSize = -1;
            return this;
        }

        public GuardHeartbeatReq parseFields(
                CodedInputByteBufferNano input) throws IOException {
            int tag;
            do {
                tag = input.readTag();
                if (tag == 0) {
                    break;
                }
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    break;
                }
            } while (true);
            return this;
        }
    }

    public static final class GuardStageBroadcast extends MessageNano {
        public GuardStageInfo stageInfo;
        public GuardPlayerInfo[] players;
        public int stageIndex;
        private boolean enabled;
        public GuardRoleNotify roleNotify;
        public GuardMakeTeam makeTeam;
        public int[] seatIds;
        public GuardSpeaker speaker;
        public int[] voteIds;
        public GuardMemberVoteResult memberVoteResult;
        public GuardMissionResult[] missionResults;
        public GuardGameResult gameResult;
        private int stageValue;
        /**
         * Presence bits for the private scalars. 0x1 is enabled (field 4) and 0x2 is stageValue
         * (field 15). They are set only when the field is parsed and cleared by reset. A value of
         * false or 0 with its bit clear is never written.
         */
        private int bitField;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }

        public GuardStageBroadcast() {
            reset();
        }

        public GuardStageBroadcast reset() {
            // Clears the presence bits as well as the values. Repeated fields get empty arrays
            // rather than null.
            bitField = 0;
            stageInfo = null;
            players = GuardPlayerInfo.emptyArray();
            stageIndex = 0;
            enabled = false;
            roleNotify = null;
            makeTeam = null;
            seatIds = WireFormatNano.EMPTY_INT_ARRAY;
            speaker = null;
            voteIds = WireFormatNano.EMPTY_INT_ARRAY;
            memberVoteResult = null;
            missionResults = GuardMissionResult.emptyArray();
            gameResult = null;
            stageValue = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (stageInfo != null) {
                output.writeMessage(1, stageInfo);
            }
            // Null elements are skipped here and in computeSerializedSize alike, so the computed
            // size matches the bytes written.
            if (players != null && players.length > 0) {
                for (int i = 0; i < players.length; i++) {
                    GuardPlayerInfo player = players[i];
                    if (player != null) {
                        output.writeMessage(2, player);
                    }
                }
            }
            // Written even when 0, and counted unconditionally in the size too. Change both places
            // together.
            output.writeInt32(3, stageIndex);
            if ((bitField & 0x1) != 0) {
                output.writeBool(4, enabled);
            }
            if (roleNotify != null) {
                output.writeMessage(6, roleNotify);
            }
            if (makeTeam != null) {
                output.writeMessage(8, makeTeam);
            }
            // Written unpacked, with tag 72 on every element. The parser also accepts the packed
            // form under tag 74.
            if (seatIds != null && seatIds.length > 0) {
                for (int j = 0; j < seatIds.length; j++) {
                    output.writeInt32(9, seatIds[j]);
                }
            }
            if (speaker != null) {
                output.writeMessage(10, speaker);
            }
            if (voteIds != null && voteIds.length > 0) {
                for (int k = 0; k < voteIds.length; k++) {
                    output.writeInt32(11, voteIds[k]);
                }
            }
            if (memberVoteResult != null) {
                output.writeMessage(12, memberVoteResult);
            }
            if (missionResults != null && missionResults.length > 0) {
                for (int l = 0; l < missionResults.length; l++) {
                    GuardMissionResult missionResult = missionResults[l];
                    if (missionResult != null) {
                        output.writeMessage(13, missionResult);
                    }
                }
            }
            if (gameResult != null) {
                output.writeMessage(14, gameResult);
            }
            if ((bitField & 0x2) != 0) {
                output.writeInt32(15, stageValue);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Each branch mirrors one in writeTo. If the two differ, the length prefix written for
            // this message when nested will not match its bytes.
            int i = super.computeSerializedSize();
            if (stageInfo != null) {
                i += CodedOutputByteBufferNano.computeMessageSize(1, stageInfo);
            }
            if (players != null && players.length > 0) {
                for (int j = 0; j < players.length; j++) {
                    GuardPlayerInfo player = players[j];
                    if (player != null) {
                        i += CodedOutputByteBufferNano.computeMessageSize(2, player);
                    }
                }
            }
            i += CodedOutputByteBufferNano.computeInt32Size(3, stageIndex);
            if ((bitField & 0x1) != 0) {
                i += CodedOutputByteBufferNano.computeBoolSize(4, enabled);
            }
            if (roleNotify != null) {
                i += CodedOutputByteBufferNano.computeMessageSize(6, roleNotify);
            }
            if (makeTeam != null) {
                i += CodedOutputByteBufferNano.computeMessageSize(8, makeTeam);
            }
            if (seatIds != null && seatIds.length > 0) {
                int k = 0;
                for (int l = 0; l < seatIds.length; l++) {
                    k += CodedOutputByteBufferNano.computeInt32SizeNoTag(seatIds[l]);
                }

                i += k;
                // Adds one tag byte per element, because tag 72 fits in a single varint byte.
                // Example: seatIds {1, 300} gives 1 + 2 value bytes plus 2 tag bytes, 5 in total.
                // A negative int32 takes 10 value bytes.
                i += 1 * seatIds.length;
            }
            if (speaker != null) {
                i += CodedOutputByteBufferNano.computeMessageSize(10, speaker);
            }
            if (voteIds != null && voteIds.length > 0) {
                int i1 = 0;
                for (int j1 = 0; j1 < voteIds.length; j1++) {
                    i1 += CodedOutputByteBufferNano.computeInt32SizeNoTag(voteIds[j1]);
                }

                i += i1;
                // Adds one tag byte per element, because tag 88 for field 11 fits in a single
                // varint byte.
                i += 1 * voteIds.length;
            }
            if (memberVoteResult != null) {
                i += CodedOutputByteBufferNano.computeMessageSize(12, memberVoteResult);
            }
            if (missionResults != null && missionResults.length > 0) {
                for (int k1 = 0; k1 < missionResults.length; k1++) {
                    GuardMissionResult missionResult = missionResults[k1];
                    if (missionResult != null) {
                        i += CodedOutputByteBufferNano.computeMessageSize(13, missionResult);
                    }
                }
            }
            if (gameResult != null) {
                i += CodedOutputByteBufferNano.computeMessageSize(14, gameResult);
            }
            if ((bitField & 0x2) != 0) {
                i += CodedOutputByteBufferNano.computeInt32Size(15, stageValue);
            }
            return i;
        }

        /**
         * Merges into the current state. Scalars are overwritten, existing sub-messages are merged
         * into rather than replaced, and repeated fields are appended to. Call reset first to get
         * a fresh decode.
         */
        public GuardStageBroadcast parseFields(
                CodedInputByteBufferNano input) throws IOException {
            do {
                int tag = input.readTag();
                switch (tag) {
                    case 0: // '\0'
                        return this;

                    // Field 1, wire type 2 (length-delimited).
                    case 10: // '\n'
                        if (stageInfo == null) {
                            stageInfo = new GuardStageInfo();
                        }
                        input.readMessage(stageInfo);
                        break;

                    case 18: { // '\022'
                        // Counts this element plus the run of elements directly after it with the
                        // same tag. The input is left where it was, so the count is at least 1.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int index = players != null ? players.length : 0;
                        GuardPlayerInfo[] newPlayers = new GuardPlayerInfo[index + arrayLength];
                        if (index != 0) {
                            System.arraycopy(players, 0, newPlayers, 0, index);
                        }
                        // Each readTag here consumes the repeated tag of the next element, which
                        // is already counted. The last element is read outside the loop, so the
                        // tag after the run stays for the main loop.
                        for (; index < newPlayers.length - 1; index++) {
                            newPlayers[index] = new GuardPlayerInfo();
                            input.readMessage(newPlayers[index]);
                            input.readTag();
                        }

                        newPlayers[index] = new GuardPlayerInfo();
                        input.readMessage(newPlayers[index]);
                        players = newPlayers;
                        break;
                    }

                    // Field 3, varint.
                    case 24: // '\030'
                        stageIndex = input.readInt32();
                        break;

                    // Field 4, varint. Setting the bit makes writeTo emit enabled even when false.
                    case 32: // ' '
                        enabled = input.readBool();
                        bitField |= 1;
                        break;

                    case 50: // '2'
                        if (roleNotify == null) {
                            roleNotify = new GuardRoleNotify();
                        }
                        input.readMessage(roleNotify);
                        break;

                    case 66: // 'B'
                        if (makeTeam == null) {
                            makeTeam = new GuardMakeTeam();
                        }
                        input.readMessage(makeTeam);
                        break;

                    // Field 9 in unpacked form, read the same way as the players run.
                    case 72: { // 'H'
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 72);
                        int index = seatIds != null ? seatIds.length : 0;
                        int[] newSeatIds = new int[index + arrayLength];
                        if (index != 0) {
                            System.arraycopy(seatIds, 0, newSeatIds, 0, index);
                        }
                        for (; index < newSeatIds.length - 1; index++) {
                            newSeatIds[index] = input.readInt32();
                            input.readTag();
                        }

                        newSeatIds[index] = input.readInt32();
                        seatIds = newSeatIds;
                        break;
                    }

                    // Field 9 with wire type 2: packed int32 values under one length prefix.
                    // pushLimit confines reads to those bytes and returns the enclosing limit for
                    // popLimit. Example: length 3 holding 1 and 300 counts 2 values.
                    case 74: { // 'J'
                        // Packed encoding: count the values first, then read them.
                        int limit = input.pushLimit(input.readRawVarint32());
                        int position = input.getPosition();
                        int count = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt32();
                            count++;
                        }
                        // Returns to the first packed value so the second pass fills an array of
                        // exactly the counted size.
                        input.rewindToPosition(position);
                        int index = seatIds != null ? seatIds.length : 0;
                        int[] newSeatIds = new int[index + count];
                        if (index != 0) {
                            System.arraycopy(seatIds, 0, newSeatIds, 0, index);
                        }
                        for (; index < newSeatIds.length; index++) {
                            newSeatIds[index] = input.readInt32();
                        }

                        seatIds = newSeatIds;
                        // Restores the enclosing limit. This must happen only after all packed
                        // bytes are consumed, or later fields would be cut off.
                        input.popLimit(limit);
                        break;
                    }

                    case 82: // 'R'
                        if (speaker == null) {
                            speaker = new GuardSpeaker();
                        }
                        input.readMessage(speaker);
                        break;

                    // Field 11 in unpacked form. Field 11 in packed form arrives as tag 90.
                    case 88: { // 'X'
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 88);
                        int index = voteIds != null ? voteIds.length : 0;
                        int[] newVoteIds = new int[index + arrayLength];
                        if (index != 0) {
                            System.arraycopy(voteIds, 0, newVoteIds, 0, index);
                        }
                        for (; index < newVoteIds.length - 1; index++) {
                            newVoteIds[index] = input.readInt32();
                            input.readTag();
                        }

                        newVoteIds[index] = input.readInt32();
                        voteIds = newVoteIds;
                        break;
                    }

                    case 90: { // 'Z'
                        // Packed encoding: count the values first, then read them.
                        int limit = input.pushLimit(input.readRawVarint32());
                        int position = input.getPosition();
                        int count = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt32();
                            count++;
                        }
                        input.rewindToPosition(position);
                        int index = voteIds != null ? voteIds.length : 0;
                        int[] newVoteIds = new int[index + count];
                        if (index != 0) {
                            System.arraycopy(voteIds, 0, newVoteIds, 0, index);
                        }
                        for (; index < newVoteIds.length; index++) {
                            newVoteIds[index] = input.readInt32();
                        }

                        voteIds = newVoteIds;
                        input.popLimit(limit);
                        break;
                    }

                    case 98: // 'b'
                        if (memberVoteResult == null) {
                            memberVoteResult = new GuardMemberVoteResult();
                        }
                        input.readMessage(memberVoteResult);
                        break;

                    // Field 13, repeated messages, read the same way as players.
                    case 106: { // 'j'
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 106);
                        int index = missionResults != null ? missionResults.length : 0;
                        GuardMissionResult[] newMissionResults = new GuardMissionResult[index + arrayLength];
                        if (index != 0) {
                            System.arraycopy(missionResults, 0, newMissionResults, 0, index);
                        }
                        for (; index < newMissionResults.length - 1; index++) {
                            newMissionResults[index] = new GuardMissionResult();
                            input.readMessage(newMissionResults[index]);
                            input.readTag();
                        }

                        newMissionResults[index] = new GuardMissionResult();
                        input.readMessage(newMissionResults[index]);
                        missionResults = newMissionResults;
                        break;
                    }

                    case 114: // 'r'
                        if (gameResult == null) {
                            gameResult = new GuardGameResult();
                        }
                        input.readMessage(gameResult);
                        break;

                    // Field 15, varint. The presence bit makes writeTo emit the value even when 0.
                    case 120: // 'x'
                        stageValue = input.readInt32();
                        bitField |= 2;
                        break;

                    // Any other field number is skipped rather than failing the parse.
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            } while (true);
        }
    }

    public static final class GuardWatcherBroadcast extends MessageNano {
        public long[] watcherIds;
        /**
         * Presence of count is tracked by bit 0x1 of bitField. It is set only when parsed and
         * cleared by reset.
         */
        private int count;
        private int bitField;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }

        public GuardWatcherBroadcast() {
            reset();
        }

        public GuardWatcherBroadcast reset() {
            bitField = 0;
            watcherIds = WireFormatNano.EMPTY_LONG_ARRAY;
            count = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (watcherIds != null && watcherIds.length > 0) {
                for (int i = 0; i < watcherIds.length; i++) {
                    output.writeInt64(1, watcherIds[i]);
                }
            }
            if ((bitField & 0x1) != 0) {
                output.writeInt32(2, count);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int i = super.computeSerializedSize();
            if (watcherIds != null && watcherIds.length > 0) {
                int j = 0;
                for (int k = 0; k < watcherIds.length; k++) {
                    j += CodedOutputByteBufferNano.computeInt64SizeNoTag(watcherIds[k]);
                }

                i += j;
                // Adds one tag byte per element for tag 8. A negative int64 takes 10 value bytes.
                // Example: {1, 200} gives 1 + 2 + 2 = 5.
                i += 1 * watcherIds.length;
            }
            if ((bitField & 0x1) != 0) {
                i += CodedOutputByteBufferNano.computeInt32Size(2, count);
            }
            return i;
        }

        public GuardWatcherBroadcast parseFields(
                CodedInputByteBufferNano input) throws IOException {
            do {
                int tag = input.readTag();
                // Known cases end with continue. Only default breaks out of the switch, reaching
                // the unknown-field skip below it.
                switch (tag) {
                    default:
                        break;

                    case 0: // '\0'
                        return this;

                    // Field 1, varint, unpacked. Each readTag in the loop consumes the next
                    // element's tag, as in GuardStageBroadcast.
                    case 8: // '\b'
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                        int index = watcherIds != null ? watcherIds.length : 0;
                        long[] newIds = new long[index + arrayLength];
                        if (index != 0) {
                            System.arraycopy(watcherIds, 0, newIds, 0, index);
                        }
                        for (; index < newIds.length - 1; index++) {
                            newIds[index] = input.readInt64();
                            input.readTag();
                        }

                        newIds[index] = input.readInt64();
                        watcherIds = newIds;
                        continue;

                    // Field 1, packed int64 values. The values are counted, the input is rewound,
                    // then the values are read under the pushed limit.
                    case 10: // '\n'
                        // Packed encoding: count the values first, then read them.
                        int limit = input.pushLimit(input.readRawVarint32());
                        int position = input.getPosition();
                        int packedCount = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt64();
                            packedCount++;
                        }
                        input.rewindToPosition(position);
                        int packedIndex = watcherIds != null ? watcherIds.length : 0;
                        long[] packedIds = new long[packedIndex + packedCount];
                        if (packedIndex != 0) {
                            System.arraycopy(watcherIds, 0, packedIds, 0, packedIndex);
                        }
                        for (; packedIndex < packedIds.length; packedIndex++) {
                            packedIds[packedIndex] = input.readInt64();
                        }

                        watcherIds = packedIds;
                        input.popLimit(limit);
                        continue;

                    // Field 2, varint. The presence bit makes writeTo emit count even when 0.
                    case 16: // '\020'
                        count = input.readInt32();
                        bitField |= 1;
                        continue;
                }
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } while (true);
        }
    }

    /**
     * Both fields are optional with presence bits: 0x1 is autoJoin (field 1) and 0x2 is joinType
     * (field 2). A field whose bit is clear is neither written nor counted in the size.
     */
    public static final class GuardChangeJoinTypeRes extends MessageNano {
        private boolean autoJoin;
        private int joinType;
        private int bitField;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }

        public GuardChangeJoinTypeRes() {
            reset();
        }

        public GuardChangeJoinTypeRes reset() {
            bitField = 0;
            autoJoin = false;
            joinType = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField & 0x1) != 0) {
                output.writeBool(1, autoJoin);
            }
            if ((bitField & 0x2) != 0) {
                output.writeInt32(2, joinType);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int i = super.computeSerializedSize();
            if ((bitField & 0x1) != 0) {
                i += CodedOutputByteBufferNano.computeBoolSize(1, autoJoin);
            }
            if ((bitField & 0x2) != 0) {
                i += CodedOutputByteBufferNano.computeInt32Size(2, joinType);
            }
            return i;
        }

        public GuardChangeJoinTypeRes parseFields(
                CodedInputByteBufferNano input) throws IOException {
            do {
                int tag = input.readTag();
                // Known cases continue the loop. Only default falls through to the unknown-field
                // skip.
                switch (tag) {
                    default:
                        break;

                    case 0: // '\0'
                        return this;

                    case 8: // '\b'
                        autoJoin = input.readBool();
                        bitField |= 1;
                        continue;

                    case 16: // '\020'
                        joinType = input.readInt32();
                        bitField |= 2;
                        continue;
                }
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } while (true);
        }
    }

    /**
     * One optional field, autoJoin (field 1). It is written only when bit 0x1 was set by parsing.
     */
    public static final class GuardChangeJoinTypeReq extends MessageNano {
        private boolean autoJoin;
        private int bitField;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }

        public GuardChangeJoinTypeReq() {
            reset();
        }

        public GuardChangeJoinTypeReq reset() {
            bitField = 0;
            autoJoin = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField & 0x1) != 0) {
                output.writeBool(1, autoJoin);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int i = super.computeSerializedSize();
            if ((bitField & 0x1) != 0) {
                i += CodedOutputByteBufferNano.computeBoolSize(1, autoJoin);
            }
            return i;
        }

        public GuardChangeJoinTypeReq parseFields(
                CodedInputByteBufferNano input) throws IOException {
            do {
                int tag = input.readTag();
                switch (tag) {
                    default:
                        break;

                    case 0: // '\0'
                        return this;

                    case 8: // '\b'
                        autoJoin = input.readBool();
                        bitField |= 1;
                        continue;
                }
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } while (true);
        }
    }

    public static final class GuardPlayProto extends MessageNano {
        public GuardMasterChangeBroadcast masterChangeBroadcast;
        public GuardCommonNotify[] commonNotifies;
        public GuardHeartbeatReq heartbeatReq;
        public GuardHeartbeatRes heartbeatRes;
        public GuardChangeSeatReq changeSeatReq;
        public GuardChangeSeatRes changeSeatRes;
        public GuardInterposeReq interposeReq;
        public GuardInterposeRes interposeRes;
        public GuardInterposeBroadcast interposeBroadcast;
        public GuardStopMicReq stopMicReq;
        public GuardStopMicRes stopMicRes;
        public GuardStopMicBroadcast stopMicBroadcast;
        public GuardMasterKickReq masterKickReq;
        public GuardMasterKickRes masterKickRes;
        public GuardUserKickedNotify userKickedNotify;
        public GuardGetStageInfoReq getStageInfoReq;
        public GuardGetStageInfoRes getStageInfoRes;
    }
}
