/*
 * Defines the protobuf nano messages of a matchmaking exchange: match request and reply, start and
 * result notices with their acks, cancel request, notice and ack, and a heartbeat, plus
 * PKXDMatchProto, an envelope holding an int uri and one slot for each of those bodies. Outgoing
 * data is filled through setters or public nested fields, then sized by computeSerializedSize and
 * encoded by writeTo. Incoming bytes enter through PKXDMatchProto.parseFrom, whose mergeFrom
 * dispatches on each tag and fills nested messages down the chain MatchResult → MatchTeam →
 * MatchResultUser → MatchUserInfo. Presence is tracked two ways: a per-message bitField0_ for some
 * fields, and comparison with the zero or empty default for the rest. Each constructor calls
 * clear(), which fixes the defaults that writeTo and mergeFrom rely on.
 */
package com.duowan.makefriends.common.protocol.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

/**
 * 匹配模块
 */
public interface PkxdMatch {

    /**
     * URI定义
     */
    interface PKXDMatchUri {
        int kUriPMatchNone = 0; // 占位符

        /**
         * Each value from 10 to 22 equals the field number of the matching body slot in
         * PKXDMatchProto, e.g. kUriPMatchReq = 10 pairs with matchReq written at field 10;
         * PKXDMatchProto.mergeFrom keeps a decoded uri only if it equals one of these constants.
         */
        int kUriPMatchReq = 10;
        int kUriPMatchRes = 11;
        /**
         * The start notice is 12 and the result notice is 13, matching matchStartNotify at field
         * 12 and matchResultNotify at field 13 in PKXDMatchProto.
         */
        int kUriMatchStartNotify = 12;
        int kUriPMatchNotify = 13;
        int kUriMatchResultAck = 14;
        int kUriMatchResultAckRes = 15;

        /**
         * The cancel flow occupies 16–20, mirroring the match flow's request, reply, notice, ack
         * and ack reply at 10–15.
         */
        int kUriPCancelReq = 16;
        int kUriPCancelRes = 17;
        int kUriPCancelNotify = 18;
        int kUriCancelAck = 19;
        int kUriCancelAckRes = 20;

        /**
         * Heartbeat request and reply at 21 and 22 pair with the heartbeatReq and heartbeatRes
         * slots of PKXDMatchProto.
         */
        int kUriPMatchHeartbeatReq = 21;
        int kUriPMatchHeartbeatRes = 22;
    }

    /**
     * 用户信息
     */
    public static final class MatchUserInfo extends MessageNano {
        /**
         * Shared zero-length array handed out by emptyArray(); volatile so that the double-checked
         * initialization below publishes the array to other threads only once it is fully
         * constructed.
         */
        private static volatile MatchUserInfo[] _emptyArray;
        /**
         * Returns one shared empty array that PMatchMatchReq.clear() uses as the default for its
         * users field, so writeTo and computeSerializedSize see length 0 rather than null.
         */
        public static MatchUserInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                // Locks on the library-wide InternalNano.LAZY_INIT_LOCK, which every emptyArray in
                // this file shares, so only one thread at a time can create an array.
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    // The second null check stops a thread that waited on the lock from replacing
                    // an array another thread has just created.
                    if (_emptyArray == null) {
                        _emptyArray = new MatchUserInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        // optional int64 userId = 1;
        private long userId;
        /**
         * <code>optional int64 userId = 1;</code>
         */
        public long getUserId() {
            return userId;
        }
        /**
         * <code>optional int64 userId = 1;</code>
         */
        public MatchUserInfo setUserId(long value) {
            userId = value;
            // Setting bit 0x1 marks userId present, so writeTo emits field 1 even for 0; e.g.
            // setUserId(0) still writes tag byte 8 followed by a single varint byte 0.
            bitField0_ |= 0x00000001;
            return this;
        }

        // optional int64 extraId = 2;
        private long extraId;
        /**
         * <code>optional int64 extraId = 2;</code>
         */
        public long getExtraId() {
            return extraId;
        }
        /**
         * <code>optional int64 extraId = 2;</code>
         */
        public MatchUserInfo setExtraId(long value) {
            extraId = value;
            // Bit 0x2 marks extraId present with the same rule as userId: any explicitly set
            // value, zero included, is encoded.
            bitField0_ |= 0x00000002;
            return this;
        }

        // optional string nickname = 3;
        private java.lang.String nickname;
        /**
         * <code>optional string nickname = 3;</code>
         */
        public java.lang.String getNickname() {
            return nickname;
        }
        /**
         * <code>optional string nickname = 3;</code>
         */
        public MatchUserInfo setNickname(java.lang.String value) {
            // Rejecting null keeps nickname non-null for writeTo and computeSerializedSize, which
            // encode it directly once its bit is set; clear() seeds it with "" for the same
            // reason.
            if (value == null) {
                throw new java.lang.NullPointerException();
            }
            nickname = value;
            // Bit 0x4 is set even for an empty string, so setNickname("") still writes field 3
            // with length 0; a value such as "abc" costs 1 tag byte + 1 length byte + 3 data bytes
            // = 5.
            bitField0_ |= 0x00000004;
            return this;
        }

        // optional string avatarUrl = 4;
        private java.lang.String avatarUrl;
        /**
         * <code>optional string avatarUrl = 4;</code>
         */
        public java.lang.String getAvatarUrl() {
            return avatarUrl;
        }
        /**
         * <code>optional string avatarUrl = 4;</code>
         */
        public MatchUserInfo setAvatarUrl(java.lang.String value) {
            if (value == null) {
                throw new java.lang.NullPointerException();
            }
            avatarUrl = value;
            // Bit 0x8 makes avatarUrl present, including an empty value, as with nickname.
            bitField0_ |= 0x00000008;
            return this;
        }

        // optional int64 level = 5;
        private long level;
        /**
         * <code>optional int64 level = 5;</code>
         */
        public long getLevel() {
            return level;
        }
        /**
         * <code>optional int64 level = 5;</code>
         */
        public MatchUserInfo setLevel(long value) {
            level = value;
            // Bit 0x10 marks level present; like the other int64 fields, a negative value encodes
            // as a 10-byte varint.
            bitField0_ |= 0x00000010;
            return this;
        }

        // optional string signature = 6;
        private java.lang.String signature;
        /**
         * <code>optional string signature = 6;</code>
         */
        public java.lang.String getSignature() {
            return signature;
        }
        /**
         * <code>optional string signature = 6;</code>
         */
        public MatchUserInfo setSignature(java.lang.String value) {
            if (value == null) {
                throw new java.lang.NullPointerException();
            }
            signature = value;
            // Bit 0x20 marks signature present, which completes the six bit-tracked fields of this
            // message.
            bitField0_ |= 0x00000020;
            return this;
        }
        // optional int32 sex = 7;
        private int sex = 0;
        public int getSex() {
            return sex;
        }
        /**
         * Unlike fields 1–6, sex has no presence bit: writeTo emits field 7 only when the value is
         * non-zero, so setSex(0) is indistinguishable on the wire from never calling it, while
         * setSex(-1) costs 11 bytes (one tag byte plus a sign-extended 10-byte varint).
         */
        public MatchUserInfo setSex(int value) {
            sex = value;
            return this;
        }

        // optional int32 age = 8;
        private int age = 0;
        public int getAge() {
            return age;
        }
        /**
         * age follows the same value-based rule as sex: field 8 is written only when non-zero.
         */
        public MatchUserInfo setAge(int value) {
            age = value;
            return this;
        }

        // optional string groupId = 9;
        private String groupId = "";
        public String getGroupId() {
            return groupId;
        }
        /**
         * Null is rejected because writeTo and computeSerializedSize call groupId.equals("")
         * without a null check; an empty string counts as absent and is not written.
         */
        public MatchUserInfo setGroupId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            groupId = value;
            return this;
        }


        /**
         * Calling clear() from the constructor puts every field in the state writeTo expects:
         * strings non-null and no presence bits set.
         */
        public MatchUserInfo() {
            clear();
        }

        /**
         * Resets every field and zeroes bitField0_, so a reused instance encodes nothing until
         * fields are set again; cachedSize = -1 tells MessageNano that any previously computed
         * size is stale.
         */
        public MatchUserInfo clear() {
            bitField0_ = 0;
            userId = 0L;
            extraId = 0L;
            nickname = "";
            avatarUrl = "";
            level = 0L;
            signature = "";
            sex = 0;
            age = 0;
            groupId = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields in ascending field-number order: fields 1–6 when their bit is set, then
         * sex, age and groupId when they differ from 0 or "".
         */
        @Override
        public void writeTo(
                CodedOutputByteBufferNano output) throws java.io.IOException {
            if ((bitField0_ & 0x00000001) != 0) {
                output.writeInt64(1, userId);
            }
            if ((bitField0_ & 0x00000002) != 0) {
                output.writeInt64(2, extraId);
            }
            if ((bitField0_ & 0x00000004) != 0) {
                output.writeString(3, nickname);
            }
            if ((bitField0_ & 0x00000008) != 0) {
                output.writeString(4, avatarUrl);
            }
            if ((bitField0_ & 0x00000010) != 0) {
                output.writeInt64(5, level);
            }
            if ((bitField0_ & 0x00000020) != 0) {
                output.writeString(6, signature);
            }
            if (sex != 0) {
                output.writeInt32(7, sex);
            }
            if (age != 0) {
                output.writeInt32(8, age);
            }
            if (!groupId.equals("")) {
                output.writeString(9, groupId);
            }
            super.writeTo(output);
        }

        /**
         * Must test exactly the same conditions as writeTo, because a parent that nests this
         * message writes its length prefix from this size, and a mismatch would misalign
         * everything after it; e.g. userId = 1 with bit 0x1 set adds 2 bytes, one tag byte and one
         * varint byte.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt64Size(1, userId);
            }
            if ((bitField0_ & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt64Size(2, extraId);
            }
            if ((bitField0_ & 0x00000004) != 0) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(3, nickname);
            }
            if ((bitField0_ & 0x00000008) != 0) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(4, avatarUrl);
            }
            if ((bitField0_ & 0x00000010) != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt64Size(5, level);
            }
            if ((bitField0_ & 0x00000020) != 0) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(6, signature);
            }
            if (sex != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, sex);
            }
            if (age != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, age);
            }
            if (!groupId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, groupId);
            }
            return size;
        }

        /**
         * Reads tags until input ends and assigns each known field, overwriting what was there; it
         * does not clear first, so fields absent from the input keep their current values.
         */
        @Override
        public MatchUserInfo mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                // readTag returns 0 when the input, or the current length limit of an enclosing
                // message, is exhausted; case 0 below relies on that.
                int tag = input.readTag();
                switch (tag) {
                    // Tag 56 is field 7 with varint wire type (7 << 3 | 0); the same formula gives
                    // 64 for age and 74 (9 << 3 | 2) for the length-delimited groupId, and none of
                    // these three set a bit.
                    case 56: {
                        sex = input.readInt32();
                        break;
                    }
                    case 64: {
                        age = input.readInt32();
                        break;
                    }
                    case 74: {
                        groupId = input.readString();
                        break;
                    }
                    // A zero tag marks the end of this message's bytes, which stops the loop and
                    // returns the filled instance.
                    case 0:
                        return this;
                    default: {
                        // Unknown fields are skipped and dropped rather than kept;
                        // parseUnknownField returns false on an end-group tag, which also ends
                        // parsing here.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Case order does not change dispatch; tags 8, 16, 26, 34, 40 and 50 are
                    // fields 1–6, and each case sets the bit its setter would, so a parsed message
                    // re-encodes those fields as received.
                    case 8: {
                        userId = input.readInt64();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    case 16: {
                        extraId = input.readInt64();
                        bitField0_ |= 0x00000002;
                        break;
                    }
                    case 26: {
                        nickname = input.readString();
                        bitField0_ |= 0x00000004;
                        break;
                    }
                    case 34: {
                        avatarUrl = input.readString();
                        bitField0_ |= 0x00000008;
                        break;
                    }
                    case 40: {
                        level = input.readInt64();
                        bitField0_ |= 0x00000010;
                        break;
                    }
                    case 50: {
                        signature = input.readString();
                        bitField0_ |= 0x00000020;
                        break;
                    }
                }
            }
        }

        /**
         * Presence bits for fields 1–6 only: 0x1 userId, 0x2 extraId, 0x4 nickname, 0x8 avatarUrl,
         * 0x10 level, 0x20 signature; sex, age and groupId are tracked by value.
         */
        private int bitField0_;
    }
    /**
     * 用户结果信息
     */
    public static final class MatchResultUser extends MessageNano {
        /**
         * Lazily built shared empty array, used by MatchTeam.clear() as the default for its users
         * field.
         */
        private static volatile MatchResultUser[] _emptyArray;
        public static MatchResultUser[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MatchResultUser[0];
                    }
                }
            }
            return _emptyArray;
        }

        // optional MatchUserInfo userInfo = 1;
        public MatchUserInfo userInfo;

        // optional string name = 2;
        private java.lang.String name;
        /**
         * <code>optional string name = 2;</code>
         */
        public java.lang.String getName() {
            return name;
        }

        // optional bytes token = 3;
        private byte[] token;
        /**
         * <code>optional bytes token = 3;</code>
         */
        public byte[] getToken() {
            // Returns the stored array itself, not a copy, so a caller that modifies it changes
            // the bytes writeTo will send.
            return token;
        }

        // optional int64 score = 4;
        private long score;
        /**
         * <code>optional int64 score = 4;</code>
         */
        public long getScore() {
            return score;
        }
        // optional string gameUrl = 5;
        private String gameUrl = "";
        public String getGameUrl() {
            return gameUrl;
        }
        /**
         * gameUrl is value-tracked: a non-empty string is written as field 5 and "" is treated as
         * absent.
         */
        public MatchResultUser setGameUrl(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            gameUrl = value;
            return this;
        }

        // optional int64 timestamp = 6;
        private long timestamp = 0L;
        public long getTimestamp() {
            return timestamp;
        }
        /**
         * timestamp is written as field 6 only when non-zero, so 0 cannot be sent explicitly.
         */
        public MatchResultUser setTimestamp(long value) {
            timestamp = value;
            return this;
        }


        /**
         * The constructor's clear() leaves userInfo null and token as the library's shared empty
         * byte array.
         */
        public MatchResultUser() {
            clear();
        }

        /**
         * userInfo resets to null rather than an empty message, so writeTo omits field 1 until a
         * caller assigns it or mergeFrom creates one.
         */
        public MatchResultUser clear() {
            bitField0_ = 0;
            userInfo = null;
            name = "";
            token = WireFormatNano.EMPTY_BYTES;
            score = 0L;
            gameUrl = "";
            timestamp = 0L;
            cachedSize = -1;
            return this;
        }

        /**
         * Presence of userInfo depends on null alone; name, token and score depend on bits that,
         * within this class, only mergeFrom sets, since these three fields have getters but no
         * setters.
         */
        @Override
        public void writeTo(
                CodedOutputByteBufferNano output) throws java.io.IOException {
            if (userInfo != null) {
                output.writeMessage(1, userInfo);
            }
            if ((bitField0_ & 0x00000001) != 0) {
                output.writeString(2, name);
            }
            if ((bitField0_ & 0x00000002) != 0) {
                output.writeBytes(3, token);
            }
            if ((bitField0_ & 0x00000004) != 0) {
                output.writeInt64(4, score);
            }
            if (!gameUrl.equals("")) {
                output.writeString(5, gameUrl);
            }
            if (timestamp != 0L) {
                output.writeInt64(6, timestamp);
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo branch for branch; computeMessageSize for userInfo includes that
         * message's tag, its length varint and its own computed size.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (userInfo != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(1, userInfo);
            }
            if ((bitField0_ & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(2, name);
            }
            if ((bitField0_ & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano
                        .computeBytesSize(3, token);
            }
            if ((bitField0_ & 0x00000004) != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt64Size(4, score);
            }
            if (!gameUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, gameUrl);
            }
            if (timestamp != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(6, timestamp);
            }
            return size;
        }

        /**
         * Parses the six fields of this result entry; repeated reads overwrite scalars, while a
         * repeated field 1 merges into the existing userInfo.
         */
        @Override
        public MatchResultUser mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // Tags 42 (5 << 3 | 2) and 48 (6 << 3 | 0) carry gameUrl and timestamp,
                    // neither of which has a presence bit.
                    case 42: {
                        gameUrl = input.readString();
                        break;
                    }
                    case 48: {
                        timestamp = input.readInt64();
                        break;
                    }
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // An existing userInfo is merged into rather than replaced, so if field 1
                    // appears twice, the second occurrence overwrites only the subfields it
                    // carries.
                    case 10: {
                        if (userInfo == null) {
                            userInfo = new MatchUserInfo();
                        }
                        input.readMessage(userInfo);
                        break;
                    }
                    case 18: {
                        name = input.readString();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    // Tag 26 is field 3 as length-delimited bytes; readBytes yields a fresh array
                    // that replaces the shared empty one set by clear().
                    case 26: {
                        token = input.readBytes();
                        bitField0_ |= 0x00000002;
                        break;
                    }
                    case 32: {
                        score = input.readInt64();
                        bitField0_ |= 0x00000004;
                        break;
                    }
                }
            }
        }

        /**
         * Presence bits: 0x1 name, 0x2 token, 0x4 score; userInfo, gameUrl and timestamp are
         * tracked by null or value instead.
         */
        private int bitField0_;
    }
    /**
     * 队伍信息
     */
    public static final class MatchTeam extends MessageNano {
        private static volatile MatchTeam[] _emptyArray;
        /**
         * Shared empty array used by MatchResult.clear() as the default for its teams field.
         */
        public static MatchTeam[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MatchTeam[0];
                    }
                }
            }
            return _emptyArray;
        }

        // optional string teamName = 1;
        private java.lang.String teamName;
        /**
         * <code>optional string teamName = 1;</code>
         */
        public java.lang.String getTeamName() {
            return teamName;
        }

        // repeated MatchResultUser users = 2;
        public MatchResultUser[] users;
        // optional string teamId = 3;
        private String teamId = "";
        public String getTeamId() {
            return teamId;
        }
        /**
         * teamId is value-tracked, so "" is not written; null is refused because writeTo calls
         * teamId.equals("") directly.
         */
        public MatchTeam setTeamId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            teamId = value;
            return this;
        }


        public MatchTeam() {
            clear();
        }

        /**
         * users starts as the shared empty array, not null, so code can read users.length without
         * a null check after construction or clear().
         */
        public MatchTeam clear() {
            bitField0_ = 0;
            teamName = "";
            users = MatchResultUser.emptyArray();
            teamId = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Each non-null element of users is written as its own field-2 entry, length-prefixed by
         * writeMessage; null elements are skipped here and in computeSerializedSize, so an array
         * [a, null, b] encodes as two entries and parses back with length 2.
         */
        @Override
        public void writeTo(
                CodedOutputByteBufferNano output) throws java.io.IOException {
            if ((bitField0_ & 0x00000001) != 0) {
                output.writeString(1, teamName);
            }
            if (users != null && users.length > 0) {
                for (int i = 0; i < users.length; i++) {
                    MatchResultUser element = users[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            if (!teamId.equals("")) {
                output.writeString(3, teamId);
            }
            super.writeTo(output);
        }

        /**
         * The users loop adds a computeMessageSize term only for non-null elements, matching
         * writeTo exactly.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(1, teamName);
            }
            if (users != null && users.length > 0) {
                for (int i = 0; i < users.length; i++) {
                    MatchResultUser element = users[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(2, element);
                    }
                }
            }
            if (!teamId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, teamId);
            }
            return size;
        }

        /**
         * Reads teamName, the repeated users and teamId; users entries are appended, so merging
         * twice into one instance accumulates them.
         */
        @Override
        public MatchTeam mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // teamId is field 3 (tag 26) and sets no bit, unlike teamName at tag 10.
                    case 26: {
                        teamId = input.readString();
                        break;
                    }
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        teamName = input.readString();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    // Tag 18 is field 2; one pass here reads a whole run of consecutive field-2
                    // entries.
                    case 18: {
                        // Counts how many consecutive entries carry tag 18 starting at the current
                        // one, then rewinds so they can be read; the count is at least 1.
                        int arrayLength = WireFormatNano.
                                getRepeatedFieldArrayLength(input, 18);
                        // Existing users are kept and the new ones appended after them; e.g. 2
                        // users already present and 3 incoming entries give an array of length 5
                        // with indexes 2–4 newly read.
                        int i = users == null ? 0 : users.length;
                        MatchResultUser[] newArray =
                                new MatchResultUser[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(users, 0, newArray, 0, i);
                        }
                        // For every new element but the last, readTag after the element consumes
                        // the next tag, which the count above guarantees is 18.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new MatchResultUser();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new MatchResultUser();
                        // The last element's trailing tag is left for the outer loop's readTag,
                        // which then dispatches whatever field follows the run.
                        input.readMessage(newArray[i]);
                        // The field now refers to the new array; the previous array object is not
                        // modified.
                        users = newArray;
                        break;
                    }
                }
            }
        }

        /**
         * Only bit 0x1, for teamName, is used; teamId is value-tracked and users by array length.
         */
        private int bitField0_;
    }
    
    
    /**
     * 匹配结果
     */
    public static final class MatchResult extends MessageNano {

        // optional string matchName = 1;
        private java.lang.String matchName;
        /**
         * <code>optional string matchName = 1;</code>
         */
        public java.lang.String getMatchName() {
            return matchName;
        }

        // repeated MatchTeam teams = 2;
        public MatchTeam[] teams;
        // optional string gameId = 3;
        private String gameId = "";
        public String getGameId() {
            return gameId;
        }
        /**
         * gameId is field 3 and value-tracked: "" is not written and null is refused.
         */
        public MatchResult setGameId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            gameId = value;
            return this;
        }


        public MatchResult() {
            clear();
        }

        /**
         * teams starts as the shared empty MatchTeam array, so a fresh result encodes with no
         * field-2 entries.
         */
        public MatchResult clear() {
            bitField0_ = 0;
            matchName = "";
            teams = MatchTeam.emptyArray();
            gameId = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Writes matchName when bit 0x1 is set, one length-prefixed field-2 entry per non-null
         * team, then gameId when non-empty.
         */
        @Override
        public void writeTo(
                CodedOutputByteBufferNano output) throws java.io.IOException {
            if ((bitField0_ & 0x00000001) != 0) {
                output.writeString(1, matchName);
            }
            if (teams != null && teams.length > 0) {
                for (int i = 0; i < teams.length; i++) {
                    MatchTeam element = teams[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            if (!gameId.equals("")) {
                output.writeString(3, gameId);
            }
            super.writeTo(output);
        }

        /**
         * Each team's size recursively includes its users and their userInfo, so the whole tree is
         * sized before any byte is written.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(1, matchName);
            }
            if (teams != null && teams.length > 0) {
                for (int i = 0; i < teams.length; i++) {
                    MatchTeam element = teams[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(2, element);
                    }
                }
            }
            if (!gameId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, gameId);
            }
            return size;
        }

        /**
         * Parses matchName, repeated teams and gameId; repeated teams are appended to any already
         * present.
         */
        @Override
        public MatchResult mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 26: {
                        gameId = input.readString();
                        break;
                    }
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        matchName = input.readString();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    // Same run-reading scheme as MatchTeam.users: count the consecutive tag-18
                    // entries, grow the array, read each, consuming the next tag between them.
                    case 18: {
                        int arrayLength = WireFormatNano.
                                getRepeatedFieldArrayLength(input, 18);
                        // Existing teams are copied to the front of the new array; a null teams
                        // field is treated as empty.
                        int i = teams == null ? 0 : teams.length;
                        MatchTeam[] newArray =
                                new MatchTeam[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(teams, 0, newArray, 0, i);
                        }
                        // The loop stops one short of the end so that the following tag stays
                        // unread for the outer loop.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new MatchTeam();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new MatchTeam();
                        // The final team is read without consuming the next tag, which the outer
                        // readTag then handles.
                        input.readMessage(newArray[i]);
                        teams = newArray;
                        break;
                    }
                }
            }
        }

        /**
         * Bit 0x1 tracks matchName only.
         */
        private int bitField0_;
    }
    /**
     * 取消结果
     */
    public static final class MatchCancelResult extends MessageNano {

        // optional int64 matchId = 1;
        private long matchId;
        /**
         * <code>optional int64 matchId = 1;</code>
         */
        public long getMatchId() {
            // matchId has no setter in this class, so bit 0x1 and a non-default matchId arise only
            // through mergeFrom.
            return matchId;
        }
        // optional int64 code = 2;
        private long code = 0L;
        public long getCode() {
            return code;
        }
        /**
         * code is value-tracked: setCode(0) leaves field 2 out, so a reader cannot tell 0 from
         * absent.
         */
        public MatchCancelResult setCode(long value) {
            code = value;
            return this;
        }


        public MatchCancelResult() {
            clear();
        }

        /**
         * Both fields reset to 0L and the bit is cleared, so a fresh instance encodes to zero
         * bytes.
         */
        public MatchCancelResult clear() {
            bitField0_ = 0;
            matchId = 0L;
            code = 0L;
            cachedSize = -1;
            return this;
        }

        /**
         * matchId is written whenever its bit is set, even when 0, while code is written only when
         * non-zero.
         */
        @Override
        public void writeTo(
                CodedOutputByteBufferNano output) throws java.io.IOException {
            if ((bitField0_ & 0x00000001) != 0) {
                output.writeInt64(1, matchId);
            }
            if (code != 0L) {
                output.writeInt64(2, code);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt64Size(1, matchId);
            }
            if (code != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, code);
            }
            return size;
        }

        /**
         * Tag 8 is field 1 (matchId) and tag 16 is field 2 (code), both varints.
         */
        @Override
        public MatchCancelResult mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 16: {
                        code = input.readInt64();
                        break;
                    }
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        matchId = input.readInt64();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                }
            }
        }

        /**
         * Presence bit 0x1 belongs to matchId.
         */
        private int bitField0_;
    }
    
    /**
     * 匹配请求
     */
    public static final class PMatchMatchReq extends MessageNano {

        // repeated MatchUserInfo users = 1;
        public MatchUserInfo[] users;

        // optional string requestId = 2;
        private java.lang.String requestId;
        /**
         * <code>optional string requestId = 2;</code>
         */
        public PMatchMatchReq setRequestId(java.lang.String value) {
            // Bit 0x1 makes requestId present, so even setRequestId("") writes field 2 with length
            // 0.
            if (value == null) {
                throw new java.lang.NullPointerException();
            }
            requestId = value;
            bitField0_ |= 0x00000001;
            return this;
        }
        // optional string gameId = 3;
        private String gameId = "";
        public String getGameId() {
            return gameId;
        }
        /**
         * gameId is value-tracked here too: written as field 3 only when non-empty.
         */
        public PMatchMatchReq setGameId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            gameId = value;
            return this;
        }


        public PMatchMatchReq() {
            clear();
        }

        /**
         * users begins as MatchUserInfo's shared empty array and requestId and gameId as "", so an
         * unset request encodes to nothing.
         */
        public PMatchMatchReq clear() {
            bitField0_ = 0;
            users = MatchUserInfo.emptyArray();
            requestId = "";
            gameId = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Each non-null MatchUserInfo in users becomes its own field-1 entry, followed by
         * requestId when its bit is set and gameId when non-empty.
         */
        @Override
        public void writeTo(
                CodedOutputByteBufferNano output) throws java.io.IOException {
            if (users != null && users.length > 0) {
                for (int i = 0; i < users.length; i++) {
                    MatchUserInfo element = users[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            if ((bitField0_ & 0x00000001) != 0) {
                output.writeString(2, requestId);
            }
            if (!gameId.equals("")) {
                output.writeString(3, gameId);
            }
            super.writeTo(output);
        }

        /**
         * The users loop adds computeMessageSize(1, element) for non-null elements only, exactly
         * as writeTo skips nulls.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (users != null && users.length > 0) {
                for (int i = 0; i < users.length; i++) {
                    MatchUserInfo element = users[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(1, element);
                    }
                }
            }
            if ((bitField0_ & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(2, requestId);
            }
            if (!gameId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, gameId);
            }
            return size;
        }

        /**
         * Parses repeated users at field 1, requestId at field 2 and gameId at field 3; users from
         * repeated calls accumulate.
         */
        @Override
        public PMatchMatchReq mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 26: {
                        gameId = input.readString();
                        break;
                    }
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 10 is field 1 as length-delimited; the run-reading steps below match
                    // those of MatchTeam.users but with tag 10.
                    case 10: {
                        int arrayLength = WireFormatNano.
                                getRepeatedFieldArrayLength(input, 10);
                        // A null users field counts as 0 existing entries, so the new array holds
                        // just the incoming run.
                        int i = users == null ? 0 : users.length;
                        MatchUserInfo[] newArray =
                                new MatchUserInfo[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(users, 0, newArray, 0, i);
                        }
                        // readTag between elements consumes the tag-10 that begins the next entry
                        // of the counted run.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new MatchUserInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new MatchUserInfo();
                        // The last user is read without a following readTag so the outer loop sees
                        // the next field's tag.
                        input.readMessage(newArray[i]);
                        users = newArray;
                        break;
                    }
                    case 18: {
                        requestId = input.readString();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                }
            }
        }

        /**
         * Bit 0x1 tracks requestId; gameId and users are tracked by value and length.
         */
        private int bitField0_;
    }
    /**
     *  匹配回复
     */
    public static final class PMatchMatchRes extends MessageNano {

        // optional int64 matchId = 1;
        private long matchId;
        /**
         * <code>optional int64 matchId = 1;</code>
         */
        public long getMatchId() {
            return matchId;
        }

        // optional string roomId = 2;
        private java.lang.String roomId;
        /**
         * <code>optional string roomId = 2;</code>
         */
        public java.lang.String getRoomId() {
            return roomId;
        }
        // optional int32 time = 3;
        private int time = 0;
        public int getTime() {
            return time;
        }
        /**
         * time is field 3 and value-tracked: 0 is not written.
         */
        public PMatchMatchRes setTime(int value) {
            time = value;
            return this;
        }

        // optional string routeInfo = 4;
        private String routeInfo = "";
        public String getRouteInfo() {
            return routeInfo;
        }
        /**
         * routeInfo is field 4, written only when non-empty; null is refused because writeTo calls
         * equals on it.
         */
        public PMatchMatchRes setRouteInfo(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            routeInfo = value;
            return this;
        }


        public PMatchMatchRes() {
            clear();
        }

        /**
         * matchId and roomId have getters but no setters here, so their bits are set only when
         * mergeFrom reads them.
         */
        public PMatchMatchRes clear() {
            bitField0_ = 0;
            matchId = 0L;
            roomId = "";
            time = 0;
            routeInfo = "";
            cachedSize = -1;
            return this;
        }

        /**
         * matchId and roomId are written by bit, time and routeInfo by non-default value, all in
         * field-number order.
         */
        @Override
        public void writeTo(
                CodedOutputByteBufferNano output) throws java.io.IOException {
            if ((bitField0_ & 0x00000001) != 0) {
                output.writeInt64(1, matchId);
            }
            if ((bitField0_ & 0x00000002) != 0) {
                output.writeString(2, roomId);
            }
            if (time != 0) {
                output.writeInt32(3, time);
            }
            if (!routeInfo.equals("")) {
                output.writeString(4, routeInfo);
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo; a negative time would count as a 10-byte varint plus its one tag byte.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt64Size(1, matchId);
            }
            if ((bitField0_ & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(2, roomId);
            }
            if (time != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, time);
            }
            if (!routeInfo.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, routeInfo);
            }
            return size;
        }

        /**
         * Reads matchId (tag 8), roomId (18), time (24) and routeInfo (34), overwriting any
         * earlier values.
         */
        @Override
        public PMatchMatchRes mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // Tag 24 is field 3 with varint wire type (3 << 3 | 0).
                    case 24: {
                        time = input.readInt32();
                        break;
                    }
                    case 34: {
                        routeInfo = input.readString();
                        break;
                    }
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // matchId and roomId set bits 0x1 and 0x2, so a parsed reply re-encodes them
                    // even when they are 0 or "".
                    case 8: {
                        matchId = input.readInt64();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    case 18: {
                        roomId = input.readString();
                        bitField0_ |= 0x00000002;
                        break;
                    }
                }
            }
        }

        /**
         * Bit 0x1 is matchId and bit 0x2 is roomId.
         */
        private int bitField0_;
    }
    /**
     *  匹配开始通知
     */
    public static final class PMatchMatchStartNotify extends MessageNano {
        // optional int64 matchId = 1;
        private long matchId;
        /**
         * <code>optional int64 matchId = 1;</code>
         */
        public long getMatchId() {
            return matchId;
        }

        // optional string roomId = 2;
        private java.lang.String roomId;
        /**
         * <code>optional string roomId = 2;</code>
         */
        public java.lang.String getRoomId() {
            return roomId;
        }

        // optional string sessionId = 3;
        private java.lang.String sessionId;
        // optional int32 time = 4;
        private int time = 0;
        public int getTime() {
            return time;
        }
        /**
         * In this message time is field 4, not 3 as in PMatchMatchRes, and is written only when
         * non-zero.
         */
        public PMatchMatchStartNotify setTime(int value) {
            time = value;
            return this;
        }

        // optional string routeInfo = 5;
        private String routeInfo = "";
        public String getRouteInfo() {
            return routeInfo;
        }
        /**
         * routeInfo is field 5 here, value-tracked and null-rejecting like the other routeInfo
         * setters.
         */
        public PMatchMatchStartNotify setRouteInfo(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            routeInfo = value;
            return this;
        }


        public PMatchMatchStartNotify() {
            clear();
        }

        /**
         * sessionId has neither getter nor setter, so in this class it is reached only through
         * mergeFrom, which sets bit 0x4.
         */
        public PMatchMatchStartNotify clear() {
            bitField0_ = 0;
            matchId = 0L;
            roomId = "";
            sessionId = "";
            time = 0;
            routeInfo = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Bit-tracked matchId, roomId and sessionId come first, then time and routeInfo when
         * non-default.
         */
        @Override
        public void writeTo(
                CodedOutputByteBufferNano output) throws java.io.IOException {
            if ((bitField0_ & 0x00000001) != 0) {
                output.writeInt64(1, matchId);
            }
            if ((bitField0_ & 0x00000002) != 0) {
                output.writeString(2, roomId);
            }
            if ((bitField0_ & 0x00000004) != 0) {
                output.writeString(3, sessionId);
            }
            if (time != 0) {
                output.writeInt32(4, time);
            }
            if (!routeInfo.equals("")) {
                output.writeString(5, routeInfo);
            }
            super.writeTo(output);
        }

        /**
         * Each branch matches the one in writeTo, which a parent's length prefix depends on.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt64Size(1, matchId);
            }
            if ((bitField0_ & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(2, roomId);
            }
            if ((bitField0_ & 0x00000004) != 0) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(3, sessionId);
            }
            if (time != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, time);
            }
            if (!routeInfo.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, routeInfo);
            }
            return size;
        }

        /**
         * Parses fields 1–5; tags for fields 4 and 5 are 32 and 42 here, shifted by one from
         * PMatchMatchRes.
         */
        @Override
        public PMatchMatchStartNotify mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // Tag 32 is field 4 as a varint (4 << 3 | 0).
                    case 32: {
                        time = input.readInt32();
                        break;
                    }
                    case 42: {
                        routeInfo = input.readString();
                        break;
                    }
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        matchId = input.readInt64();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    case 18: {
                        roomId = input.readString();
                        bitField0_ |= 0x00000002;
                        break;
                    }
                    // Tag 26 is field 3 (sessionId), which sets bit 0x4 so a parsed notice
                    // re-encodes it.
                    case 26: {
                        sessionId = input.readString();
                        bitField0_ |= 0x00000004;
                        break;
                    }
                }
            }
        }

        /**
         * Bits: 0x1 matchId, 0x2 roomId, 0x4 sessionId.
         */
        private int bitField0_;
    }
    /**
     * 匹配结果通知
     */
    public static final class PMatchMatchResultNotify extends MessageNano {

        // optional MatchResult result = 1;
        public MatchResult result;

        // optional string requestId = 2;
        private java.lang.String requestId;
        /**
         * <code>optional string requestId = 2;</code>
         */
        public java.lang.String getRequestId() {
            // requestId and sessionId have getters but no setters in this class, so a notice built
            // locally carries them only after mergeFrom.
            return requestId;
        }

        // optional string sessionId = 3;
        private java.lang.String sessionId;
        /**
         * <code>optional string sessionId = 3;</code>
         */
        public java.lang.String getSessionId() {
            return sessionId;
        }
        // optional string notifyId = 4;
        private String notifyId = "";
        public String getNotifyId() {
            return notifyId;
        }
        /**
         * notifyId is field 4, value-tracked; PMatchMatchResultAck carries its own notifyId at
         * field 3.
         */
        public PMatchMatchResultNotify setNotifyId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            notifyId = value;
            return this;
        }

        // optional string routeInfo = 5;
        private String routeInfo = "";
        public String getRouteInfo() {
            return routeInfo;
        }
        /**
         * routeInfo is field 5 and written only when non-empty.
         */
        public PMatchMatchResultNotify setRouteInfo(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            routeInfo = value;
            return this;
        }


        public PMatchMatchResultNotify() {
            clear();
        }

        /**
         * result becomes null, so writeTo omits field 1 until a MatchResult is assigned or parsed.
         */
        public PMatchMatchResultNotify clear() {
            bitField0_ = 0;
            result = null;
            requestId = "";
            sessionId = "";
            notifyId = "";
            routeInfo = "";
            cachedSize = -1;
            return this;
        }

        /**
         * The nested MatchResult is written first, length-prefixed, then requestId and sessionId
         * by bit and notifyId and routeInfo by value.
         */
        @Override
        public void writeTo(
                CodedOutputByteBufferNano output) throws java.io.IOException {
            if (result != null) {
                output.writeMessage(1, result);
            }
            if ((bitField0_ & 0x00000001) != 0) {
                output.writeString(2, requestId);
            }
            if ((bitField0_ & 0x00000002) != 0) {
                output.writeString(3, sessionId);
            }
            if (!notifyId.equals("")) {
                output.writeString(4, notifyId);
            }
            if (!routeInfo.equals("")) {
                output.writeString(5, routeInfo);
            }
            super.writeTo(output);
        }

        /**
         * computeMessageSize for result walks the whole team and user tree to obtain its length.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (result != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(1, result);
            }
            if ((bitField0_ & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(2, requestId);
            }
            if ((bitField0_ & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(3, sessionId);
            }
            if (!notifyId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, notifyId);
            }
            if (!routeInfo.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, routeInfo);
            }
            return size;
        }

        /**
         * Reads the nested result (tag 10), requestId (18), sessionId (26), notifyId (34) and
         * routeInfo (42).
         */
        @Override
        public PMatchMatchResultNotify mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 34: {
                        notifyId = input.readString();
                        break;
                    }
                    case 42: {
                        routeInfo = input.readString();
                        break;
                    }
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // An existing result is merged into, so its teams arrays grow by appending if
                    // field 1 appears more than once.
                    case 10: {
                        if (result == null) {
                            result = new MatchResult();
                        }
                        input.readMessage(result);
                        break;
                    }
                    case 18: {
                        requestId = input.readString();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    case 26: {
                        sessionId = input.readString();
                        bitField0_ |= 0x00000002;
                        break;
                    }
                }
            }
        }

        /**
         * Bit 0x1 is requestId and bit 0x2 is sessionId.
         */
        private int bitField0_;
    }
    /**
     *  匹配结果通知确认
     */
    public static final class PMatchMatchResultAck extends MessageNano {
        // optional string requestId = 1;
        private java.lang.String requestId;
        /**
         * <code>optional string requestId = 1;</code>
         */
        public PMatchMatchResultAck setRequestId(java.lang.String value) {
            // Bit 0x1 makes requestId present, so field 1 is written even when empty.
            if (value == null) {
                throw new java.lang.NullPointerException();
            }
            requestId = value;
            bitField0_ |= 0x00000001;
            return this;
        }

        // optional string sessionId = 2;
        private java.lang.String sessionId;
        /**
         * <code>optional string sessionId = 2;</code>
         */
        public PMatchMatchResultAck setSessionId(java.lang.String value) {
            // Bit 0x2 makes sessionId present, written as field 2 even when empty.
            if (value == null) {
                throw new java.lang.NullPointerException();
            }
            sessionId = value;
            bitField0_ |= 0x00000002;
            return this;
        }
        // optional string notifyId = 3;
        private String notifyId = "";
        public String getNotifyId() {
            return notifyId;
        }
        /**
         * notifyId here is field 3 and written only when non-empty.
         */
        public PMatchMatchResultAck setNotifyId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            notifyId = value;
            return this;
        }

        // optional string routeInfo = 4;
        private String routeInfo = "";
        public String getRouteInfo() {
            return routeInfo;
        }
        public PMatchMatchResultAck setRouteInfo(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            routeInfo = value;
            return this;
        }


        public PMatchMatchResultAck() {
            clear();
        }

        /**
         * All four strings reset to "" and the bits are cleared, so a fresh ack encodes to zero
         * bytes.
         */
        public PMatchMatchResultAck clear() {
            bitField0_ = 0;
            requestId = "";
            sessionId = "";
            notifyId = "";
            routeInfo = "";
            cachedSize = -1;
            return this;
        }

        /**
         * requestId and sessionId are written by bit; notifyId and routeInfo only when non-empty.
         */
        @Override
        public void writeTo(
                CodedOutputByteBufferNano output) throws java.io.IOException {
            if ((bitField0_ & 0x00000001) != 0) {
                output.writeString(1, requestId);
            }
            if ((bitField0_ & 0x00000002) != 0) {
                output.writeString(2, sessionId);
            }
            if (!notifyId.equals("")) {
                output.writeString(3, notifyId);
            }
            if (!routeInfo.equals("")) {
                output.writeString(4, routeInfo);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(1, requestId);
            }
            if ((bitField0_ & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(2, sessionId);
            }
            if (!notifyId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, notifyId);
            }
            if (!routeInfo.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, routeInfo);
            }
            return size;
        }

        /**
         * Reads requestId (tag 10), sessionId (18), notifyId (26) and routeInfo (34); the field
         * numbers differ from those in PMatchMatchResultNotify.
         */
        @Override
        public PMatchMatchResultAck mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // Tag 26 is field 3 here; in PMatchMatchResultNotify the same tag would be
                    // sessionId.
                    case 26: {
                        notifyId = input.readString();
                        break;
                    }
                    case 34: {
                        routeInfo = input.readString();
                        break;
                    }
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        requestId = input.readString();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    case 18: {
                        sessionId = input.readString();
                        bitField0_ |= 0x00000002;
                        break;
                    }
                }
            }
        }

        /**
         * Bits: 0x1 requestId, 0x2 sessionId.
         */
        private int bitField0_;
    }
    /**
     * Message with no fields; it keeps MessageNano's own writeTo and computeSerializedSize, so an
     * instance placed in PKXDMatchProto adds only its tag and a zero length.
     */
    public static final class PMatchMatchResultAckRes extends MessageNano {

        public PMatchMatchResultAckRes() {
            clear();
        }

        /**
         * Only cachedSize is reset because there is no field to clear.
         */
        public PMatchMatchResultAckRes clear() {
            cachedSize = -1;
            return this;
        }

        /**
         * Skips every field until input ends; any bytes inside are discarded, not kept.
         */
        @Override
        public PMatchMatchResultAckRes mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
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
     * 取消请求
     */
    public static final class PMatchCancelReq extends MessageNano {
        // optional string requestId = 1;
        private java.lang.String requestId;
        /**
         * <code>optional string requestId = 1;</code>
         */
        public PMatchCancelReq setRequestId(java.lang.String value) {
            // Bit 0x1 makes requestId present, so an explicitly set empty value is still written
            // as field 1.
            if (value == null) {
                throw new java.lang.NullPointerException();
            }
            requestId = value;
            bitField0_ |= 0x00000001;
            return this;
        }
        // optional string routeInfo = 2;
        private String routeInfo = "";
        public String getRouteInfo() {
            return routeInfo;
        }
        /**
         * routeInfo is field 2 in this message and written only when non-empty.
         */
        public PMatchCancelReq setRouteInfo(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            routeInfo = value;
            return this;
        }


        public PMatchCancelReq() {
            clear();
        }

        /**
         * Resets both strings to "" and clears the bit, so a fresh request encodes to zero bytes.
         */
        public PMatchCancelReq clear() {
            bitField0_ = 0;
            requestId = "";
            routeInfo = "";
            cachedSize = -1;
            return this;
        }

        /**
         * requestId is written by bit and routeInfo by value, in field order.
         */
        @Override
        public void writeTo(
                CodedOutputByteBufferNano output) throws java.io.IOException {
            if ((bitField0_ & 0x00000001) != 0) {
                output.writeString(1, requestId);
            }
            if (!routeInfo.equals("")) {
                output.writeString(2, routeInfo);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(1, requestId);
            }
            if (!routeInfo.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, routeInfo);
            }
            return size;
        }

        /**
         * Tag 10 is requestId (field 1) and tag 18 is routeInfo (field 2).
         */
        @Override
        public PMatchCancelReq mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 18: {
                        routeInfo = input.readString();
                        break;
                    }
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        requestId = input.readString();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                }
            }
        }

        /**
         * Bit 0x1 tracks requestId only.
         */
        private int bitField0_;
    }
    /**
     * 取消请求的回复，不含字段
     */
    public static final class PMatchCancelRes extends MessageNano {
        /**
         * Field-less reply: encodes to no bytes of its own; only the envelope's tag and zero
         * length surround it.
         */
        public PMatchCancelRes() {
            clear();
        }

        public PMatchCancelRes clear() {
            cachedSize = -1;
            return this;
        }

        /**
         * Reads and drops any fields until the end tag.
         */
        @Override
        public PMatchCancelRes mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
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
     * 取消通知
     */
    public static final class PMatchCancelNotify extends MessageNano {

        // optional MatchCancelResult result = 1;
        public MatchCancelResult result;

        // optional string requestId = 2;
        private java.lang.String requestId;
        /**
         * <code>optional string requestId = 2;</code>
         */
        public java.lang.String getRequestId() {
            return requestId;
        }

        // optional string sessionId = 3;
        private java.lang.String sessionId;
        /**
         * <code>optional string sessionId = 3;</code>
         */
        public java.lang.String getSessionId() {
            return sessionId;
        }
        // optional string notifyId = 4;
        private String notifyId = "";
        public String getNotifyId() {
            return notifyId;
        }
        /**
         * notifyId is field 4 and value-tracked, as in PMatchMatchResultNotify.
         */
        public PMatchCancelNotify setNotifyId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            notifyId = value;
            return this;
        }

        // optional string routeInfo = 5;
        private String routeInfo = "";
        public String getRouteInfo() {
            return routeInfo;
        }
        /**
         * routeInfo is field 5, written only when non-empty.
         */
        public PMatchCancelNotify setRouteInfo(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            routeInfo = value;
            return this;
        }


        public PMatchCancelNotify() {
            clear();
        }

        /**
         * result is reset to null, so the nested MatchCancelResult is absent until assigned or
         * parsed.
         */
        public PMatchCancelNotify clear() {
            bitField0_ = 0;
            result = null;
            requestId = "";
            sessionId = "";
            notifyId = "";
            routeInfo = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Writes the nested cancel result, length-prefixed, then requestId and sessionId by bit
         * and notifyId and routeInfo by value.
         */
        @Override
        public void writeTo(
                CodedOutputByteBufferNano output) throws java.io.IOException {
            if (result != null) {
                output.writeMessage(1, result);
            }
            if ((bitField0_ & 0x00000001) != 0) {
                output.writeString(2, requestId);
            }
            if ((bitField0_ & 0x00000002) != 0) {
                output.writeString(3, sessionId);
            }
            if (!notifyId.equals("")) {
                output.writeString(4, notifyId);
            }
            if (!routeInfo.equals("")) {
                output.writeString(5, routeInfo);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (result != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(1, result);
            }
            if ((bitField0_ & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(2, requestId);
            }
            if ((bitField0_ & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(3, sessionId);
            }
            if (!notifyId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, notifyId);
            }
            if (!routeInfo.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, routeInfo);
            }
            return size;
        }

        /**
         * Reads result (tag 10), requestId (18), sessionId (26), notifyId (34) and routeInfo (42).
         */
        @Override
        public PMatchCancelNotify mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 34: {
                        notifyId = input.readString();
                        break;
                    }
                    case 42: {
                        routeInfo = input.readString();
                        break;
                    }
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // An existing result is merged into, so a second field 1 overwrites only the
                    // matchId or code it contains.
                    case 10: {
                        if (result == null) {
                            result = new MatchCancelResult();
                        }
                        input.readMessage(result);
                        break;
                    }
                    case 18: {
                        requestId = input.readString();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    case 26: {
                        sessionId = input.readString();
                        bitField0_ |= 0x00000002;
                        break;
                    }
                }
            }
        }

        /**
         * Bits: 0x1 requestId, 0x2 sessionId.
         */
        private int bitField0_;
    }
    /**
     * 取消确认
     */
    public static final class PMatchCancelAck extends MessageNano {

        // optional string requestId = 1;
        private java.lang.String requestId;
        /**
         * <code>optional string requestId = 1;</code>
         */
        public PMatchCancelAck setRequestId(java.lang.String value) {
            // Bit 0x1 makes requestId present, so an empty value is still written as field 1.
            if (value == null) {
                throw new java.lang.NullPointerException();
            }
            requestId = value;
            bitField0_ |= 0x00000001;
            return this;
        }

        // optional string sessionId = 2;
        private java.lang.String sessionId;
        /**
         * <code>optional string sessionId = 2;</code>
         */
        public PMatchCancelAck setSessionId(java.lang.String value) {
            // Bit 0x2 makes sessionId present and written as field 2.
            if (value == null) {
                throw new java.lang.NullPointerException();
            }
            sessionId = value;
            bitField0_ |= 0x00000002;
            return this;
        }
        // optional string notifyId = 3;
        private String notifyId = "";
        public String getNotifyId() {
            return notifyId;
        }
        /**
         * notifyId is field 3 in this ack, written only when non-empty.
         */
        public PMatchCancelAck setNotifyId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            notifyId = value;
            return this;
        }

        // optional string routeInfo = 4;
        private String routeInfo = "";
        public String getRouteInfo() {
            return routeInfo;
        }
        public PMatchCancelAck setRouteInfo(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            routeInfo = value;
            return this;
        }


        public PMatchCancelAck() {
            clear();
        }

        /**
         * Clears the bits and resets all four strings, so a fresh ack encodes to zero bytes.
         */
        public PMatchCancelAck clear() {
            bitField0_ = 0;
            requestId = "";
            sessionId = "";
            notifyId = "";
            routeInfo = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Same layout as PMatchMatchResultAck: fields 1 and 2 by bit, 3 and 4 by non-empty value.
         */
        @Override
        public void writeTo(
                CodedOutputByteBufferNano output) throws java.io.IOException {
            if ((bitField0_ & 0x00000001) != 0) {
                output.writeString(1, requestId);
            }
            if ((bitField0_ & 0x00000002) != 0) {
                output.writeString(2, sessionId);
            }
            if (!notifyId.equals("")) {
                output.writeString(3, notifyId);
            }
            if (!routeInfo.equals("")) {
                output.writeString(4, routeInfo);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(1, requestId);
            }
            if ((bitField0_ & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(2, sessionId);
            }
            if (!notifyId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, notifyId);
            }
            if (!routeInfo.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, routeInfo);
            }
            return size;
        }

        /**
         * Tags 10, 18, 26 and 34 map to requestId, sessionId, notifyId and routeInfo.
         */
        @Override
        public PMatchCancelAck mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 26: {
                        notifyId = input.readString();
                        break;
                    }
                    case 34: {
                        routeInfo = input.readString();
                        break;
                    }
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        requestId = input.readString();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    case 18: {
                        sessionId = input.readString();
                        bitField0_ |= 0x00000002;
                        break;
                    }
                }
            }
        }

        /**
         * Bits: 0x1 requestId, 0x2 sessionId.
         */
        private int bitField0_;
    }
    /**
     *  取消确认的回复，不含字段
     */
    public static final class PMatchCancelAckRes extends MessageNano {

        /**
         * Field-less reply; clear() only resets cachedSize.
         */
        public PMatchCancelAckRes() {
            clear();
        }

        public PMatchCancelAckRes clear() {
            cachedSize = -1;
            return this;
        }

        /**
         * Consumes and drops any fields until the end tag or an end-group tag.
         */
        @Override
        public PMatchCancelAckRes mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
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

    // 心跳请求
    public static final class PMatchHeartbeatReq extends MessageNano {
        // optional string content = 1;
        private java.lang.String content;
        /**
         * <code>optional string content = 1;</code>
         */
        public PMatchHeartbeatReq setContent(java.lang.String value) {
            // Bit 0x1 makes content present, so setContent("") still writes field 1 with length 0.
            if (value == null) {
                throw new java.lang.NullPointerException();
            }
            content = value;
            bitField0_ |= 0x00000001;
            return this;
        }
        // optional string routeInfo = 2;
        private String routeInfo = "";
        public String getRouteInfo() {
            return routeInfo;
        }
        /**
         * routeInfo is field 2 here, written only when non-empty.
         */
        public PMatchHeartbeatReq setRouteInfo(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            routeInfo = value;
            return this;
        }


        public PMatchHeartbeatReq() {
            clear();
        }

        /**
         * Resets content and routeInfo to "" and clears the bit, so a fresh heartbeat encodes to
         * zero bytes.
         */
        public PMatchHeartbeatReq clear() {
            bitField0_ = 0;
            content = "";
            routeInfo = "";
            cachedSize = -1;
            return this;
        }

        /**
         * content is written by bit, routeInfo by value.
         */
        @Override
        public void writeTo(
                CodedOutputByteBufferNano output) throws java.io.IOException {
            if ((bitField0_ & 0x00000001) != 0) {
                output.writeString(1, content);
            }
            if (!routeInfo.equals("")) {
                output.writeString(2, routeInfo);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(1, content);
            }
            if (!routeInfo.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, routeInfo);
            }
            return size;
        }

        /**
         * Tag 10 is content (field 1) and tag 18 is routeInfo (field 2).
         */
        @Override
        public PMatchHeartbeatReq mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 18: {
                        routeInfo = input.readString();
                        break;
                    }
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        content = input.readString();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                }
            }
        }

        /**
         * Bit 0x1 tracks content.
         */
        private int bitField0_;
    }
    /**
     * Field-less heartbeat reply; it keeps the base writeTo and size methods and adds nothing of
     * its own to the encoding.
     */
    public static final class PMatchHeartbeatRes extends MessageNano {

        public PMatchHeartbeatRes() {
            clear();
        }

        public PMatchHeartbeatRes clear() {
            cachedSize = -1;
            return this;
        }

        /**
         * Skips all fields until the end tag.
         */
        @Override
        public PMatchHeartbeatRes mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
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
    /** 匹配协议包，按uri携带对应的消息 */
    public static final class PKXDMatchProto extends MessageNano {

        // uri
        private int uri;
        public int getUri() {
            return uri;
        }
        /**
         * Bit 0x1 makes uri present, so setUri(0) still writes field 1 with value 0.
         */
        public PKXDMatchProto setUri(int value) {
            uri = value;
            bitField0_ |= 0x00000001;
            return this;
        }

        /**
         * Nested header at field 2, written whenever non-null and merged into when parsed.
         */
        public KxdCommon.KXDPHeader header;

        // 匹配服务器消息
        public PMatchMatchReq matchReq;
        /**
         * Body slots use field numbers 10–22, equal to the uri constants; nothing in this class
         * ties uri to which slot is set, so writeTo emits every non-null slot regardless of uri.
         */
        public PMatchMatchRes matchRes;
        public PMatchMatchStartNotify matchStartNotify;
        public PMatchMatchResultNotify matchResultNotify;
        public PMatchMatchResultAck  matchResultAck;
        public PMatchMatchResultAckRes  matchResultAckRes;
        public PMatchCancelReq matchCancelReq;
        public PMatchCancelRes  matchCancelRes;
        public PMatchCancelNotify matchCancelNotify;
        public PMatchCancelAck  matchCancelAck;
        public PMatchCancelAckRes  matchCancelAckRes;
        // 通用消息
        public PMatchHeartbeatReq heartbeatReq;
        public PMatchHeartbeatRes heartbeatRes;


        public PKXDMatchProto() {
            clear();
        }

        /**
         * Every slot and the header become null and uri 0 with its bit cleared, so a fresh
         * envelope encodes to zero bytes.
         */
        public PKXDMatchProto clear() {
            bitField0_ = 0;
            uri = 0;
            header = null;
            matchReq = null;
            matchRes = null;
            matchStartNotify = null;
            matchResultNotify = null;
            matchResultAck = null;
            matchResultAckRes = null;
            matchCancelReq = null;
            matchCancelRes = null;
            matchCancelNotify = null;
            matchCancelAck = null;
            matchCancelAckRes = null;
            heartbeatReq = null;
            heartbeatRes = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes uri, header, then each non-null body in ascending field order; slots from 16 up
         * use two-byte tags, e.g. field 16 is tag 130.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if ((bitField0_ & 0x00000001) != 0) {
                output.writeInt32(1, uri);
            }
            if (header != null) {
                output.writeMessage(2, header);
            }
            if (matchReq != null) {
                output.writeMessage(10, matchReq);
            }
            if (matchRes != null) {
                output.writeMessage(11, matchRes);
            }
            if (matchStartNotify != null) {
                output.writeMessage(12, matchStartNotify);
            }
            if (matchResultNotify != null) {
                output.writeMessage(13, matchResultNotify);
            }
            if (matchResultAck != null) {
                output.writeMessage(14, matchResultAck);
            }
            if (matchResultAckRes != null) {
                output.writeMessage(15, matchResultAckRes);
            }
            if (matchCancelReq != null) {
                output.writeMessage(16, matchCancelReq);
            }
            if (matchCancelRes != null) {
                output.writeMessage(17, matchCancelRes);
            }
            if (matchCancelNotify != null) {
                output.writeMessage(18, matchCancelNotify);
            }
            if (matchCancelAck != null) {
                output.writeMessage(19, matchCancelAck);
            }
            if (matchCancelAckRes != null) {
                output.writeMessage(20, matchCancelAckRes);
            }
            if (heartbeatReq != null) {
                output.writeMessage(21, heartbeatReq);
            }
            if (heartbeatRes != null) {
                output.writeMessage(22, heartbeatRes);
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo; an empty body such as PMatchCancelRes at field 17 adds 3 bytes: a
         * two-byte tag and a single zero-length byte.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(1, uri);
            }
            if (header != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(2, header);
            }
            if (matchReq != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(10, matchReq);
            }
            if (matchRes != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(11, matchRes);
            }
            if (matchStartNotify != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(12, matchStartNotify);
            }
            if (matchResultNotify != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(13, matchResultNotify);
            }
            if (matchResultAck != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(14, matchResultAck);
            }
            if (matchResultAckRes != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(15, matchResultAckRes);
            }
            if (matchCancelReq != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(16, matchCancelReq);
            }
            if (matchCancelRes != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(17, matchCancelRes);
            }
            if (matchCancelNotify != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(18, matchCancelNotify);
            }
            if (matchCancelAck != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(19, matchCancelAck);
            }
            if (matchCancelAckRes != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(20, matchCancelAckRes);
            }
            if (heartbeatReq != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(21, heartbeatReq);
            }
            if (heartbeatRes != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(22, heartbeatRes);
            }
            return size;
        }

        /**
         * Reads uri, header and any body slots; a slot that appears more than once is merged into
         * the same instance rather than replaced.
         */
        @Override
        public PKXDMatchProto mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 8 is field 1 (uri) as a varint.
                    case 8: {
                        int value = input.readInt32();
                        // Unknown uri values are ignored
                        switch (value) {
                            // The varint is consumed even for an unlisted value; then any uri held
                            // from earlier stays as it was, e.g. reading 99 after 10 leaves uri at
                            // 10 with its bit unchanged.
                            case PKXDMatchUri.kUriPMatchNone:
                            case PKXDMatchUri.kUriPMatchReq:
                            case PKXDMatchUri.kUriPMatchRes:
                            case PKXDMatchUri.kUriPMatchNotify:
                            case PKXDMatchUri.kUriMatchStartNotify:
                            case PKXDMatchUri.kUriMatchResultAck:
                            case PKXDMatchUri.kUriMatchResultAckRes:
                            case PKXDMatchUri.kUriPCancelReq:
                            case PKXDMatchUri.kUriPCancelRes:
                            case PKXDMatchUri.kUriPCancelNotify:
                            case PKXDMatchUri.kUriCancelAck:
                            case PKXDMatchUri.kUriCancelAckRes:
                            case PKXDMatchUri.kUriPMatchHeartbeatReq:
                            case PKXDMatchUri.kUriPMatchHeartbeatRes:
                                // Only a listed constant updates uri and sets bit 0x1, so after
                                // parsing getUri() returns either a known constant or 0.
                                uri = value;
                                bitField0_ |= 0x00000001;
                                break;
                        }
                        break;
                    }
                    // Tag 18 is field 2 (header), length-delimited; an existing header is merged
                    // into.
                    case 18: {
                        if (header == null) {
                            header = new KxdCommon.KXDPHeader();
                        }
                        input.readMessage(header);
                        break;
                    }
                    // Tag 82 is field 10 (10 << 3 | 2), matchReq; each body case below creates its
                    // slot on first sight and merges on repeats.
                    case 82: {
                        if (matchReq == null) {
                            matchReq = new PMatchMatchReq();
                        }
                        input.readMessage(matchReq);
                        break;
                    }
                    case 90: {
                        if (matchRes == null) {
                            matchRes = new PMatchMatchRes();
                        }
                        input.readMessage(matchRes);
                        break;
                    }
                    case 98: {
                        if (matchStartNotify == null) {
                            matchStartNotify = new PMatchMatchStartNotify();
                        }
                        input.readMessage(matchStartNotify);
                        break;
                    }
                    case 106: {
                        if (matchResultNotify == null) {
                            matchResultNotify = new PMatchMatchResultNotify();
                        }
                        input.readMessage(matchResultNotify);
                        break;
                    }
                    case 114: {
                        if (matchResultAck == null) {
                            matchResultAck = new PMatchMatchResultAck();
                        }
                        input.readMessage(matchResultAck);
                        break;
                    }
                    case 122: {
                        if (matchResultAckRes == null) {
                            matchResultAckRes = new PMatchMatchResultAckRes();
                        }
                        input.readMessage(matchResultAckRes);
                        break;
                    }
                    // Tag 130 is field 16 (16 << 3 | 2), the first body whose tag needs two varint
                    // bytes; readTag returns the full value.
                    case 130: {
                        if (matchCancelReq == null) {
                            matchCancelReq = new PMatchCancelReq();
                        }
                        input.readMessage(matchCancelReq);
                        break;
                    }
                    case 138: {
                        if (matchCancelRes == null) {
                            matchCancelRes = new PMatchCancelRes();
                        }
                        input.readMessage(matchCancelRes);
                        break;
                    }
                    case 146: {
                        if (matchCancelNotify == null) {
                            matchCancelNotify = new PMatchCancelNotify();
                        }
                        input.readMessage(matchCancelNotify);
                        break;
                    }
                    case 154: {
                        if (matchCancelAck == null) {
                            matchCancelAck = new PMatchCancelAck();
                        }
                        input.readMessage(matchCancelAck);
                        break;
                    }
                    case 162: {
                        if (matchCancelAckRes == null) {
                            matchCancelAckRes = new PMatchCancelAckRes();
                        }
                        input.readMessage(matchCancelAckRes);
                        break;
                    }
                    // Tags 170 and 178 are fields 21 and 22, the heartbeat request and reply.
                    case 170: {
                        if (heartbeatReq == null) {
                            heartbeatReq = new PMatchHeartbeatReq();
                        }
                        input.readMessage(heartbeatReq);
                        break;
                    }
                    case 178: {
                        if (heartbeatRes == null) {
                            heartbeatRes = new PMatchHeartbeatRes();
                        }
                        input.readMessage(heartbeatRes);
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete envelope from a byte array into a fresh instance; malformed or
         * truncated data makes MessageNano.mergeFrom throw InvalidProtocolBufferNanoException.
         */
        public static PKXDMatchProto parseFrom(
                byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PKXDMatchProto(), data);
        }

        /**
         * Only bit 0x1 is used, marking uri present; header and bodies are tracked by null.
         */
        private int bitField0_;
    }
}
