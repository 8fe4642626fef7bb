/*
 * Defines the int code groups and protobuf-nano message classes of a match protocol. PKGameProto
 * is the envelope: it carries one or more request, response or notify payloads as nested messages.
 * Every message class runs the same cycle: the constructor calls clear to set defaults, writeTo
 * and computeSerializedSize encode the same fields under the same conditions, and mergeFrom
 * decodes by switching on each tag, which is the field number shifted left three bits plus the
 * wire type. Fields follow one of three presence rules: written only when they differ from 0,
 * false or the empty string; written only when their bit in bitField0_ is set; or written on every
 * encode. Shared pieces such as PKPlayer, PKGameResult and PKPlayerGameStatus nest inside several
 * messages, and repeated fields grow by copying into a larger array during a merge.
 */
package com.duowan.makefriends.common.protocol.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Holds only nested types and declares no members of its own, so each code group and message class
 * is reached as XhPk.Name.
 */
public interface XhPk {
    /**
     * Win-streak kinds as int codes. No message class here checks its int fields against these
     * groups, so an unlisted value passes through parsing and writing unchanged.
     */
    public interface PKWinStreakType {
        public static final int PKAll = 1;
        public static final int PKPair = 2;
    }

    /**
     * Game mode codes 1 to 6 with no gaps. None equals 0, the value clear gives int fields.
     */
    public interface PKGameMode {
        public static final int COOP = 2;
        public static final int N_VS_N = 3;
        public static final int PK = 1;
        public static final int RUSH_RACE = 6;
        public static final int SAME_SCREEN = 5;
        public static final int SINGLE_MODE = 4;
    }

    /**
     * Call error codes 1 to 5. The declaration order is not numeric order, so read the values, not
     * their positions.
     */
    public interface PKGameError {
        public static final int PKCallApplyNotExist = 3;
        public static final int PKCallLineBusy = 4;
        public static final int PKCallNotSupport = 5;
        public static final int PKCallUserBusy = 2;
        public static final int PKCallUserOffline = 1;
    }

    /**
     * Online and offline change codes 1 and 2, leaving 0 free as the reset value of int fields.
     */
    public interface PKPlayerStatusChangeType {
        public static final int PKPlayerOffline = 2;
        public static final int PKPlayerOnline = 1;
    }

    /**
     * Play-again notice kinds, 1 and 2.
     */
    public interface PKPlayAgainNotifyType {
        public static final int PKPlayAgainApply = 1;
        public static final int PKPlayAgainGameStart = 2;
    }

    /**
     * Call action codes 1 through 9 without gaps. PKCallReq.action and PKCallNotify.action are
     * written on every encode, so even 0, which is not in this group, goes on the wire.
     */
    public interface PKCallAction {
        public static final int PKCallAgree = 4;
        public static final int PKCallAuto = 5;
        public static final int PKCallClose = 7;
        public static final int PKCallOpen = 6;
        public static final int PKCallRefuse = 2;
        public static final int PKCallStart = 1;
        public static final int PKCallStop = 3;
        public static final int PKTeamCallClose = 9;
        public static final int PKTeamCallOpen = 8;
    }

    /**
     * The only group here that uses 0. A cleared int field therefore reads as PKGameNone if it is
     * read against this group.
     */
    public interface PKGameStatus {
        public static final int PKGameFinish = 2;
        public static final int PKGameNone = 0;
        public static final int PKGameRuning = 1;
    }

    /**
     * A single status code, 1.
     */
    public interface PKPlayerStatus {
        public static final int PKPlayerStatusReady = 1;
    }

    /**
     * Entry codes 1 to 4 plus 100. Because of the gap, a range test such as value <= 4 misses
     * PKEntryTypeOther.
     */
    public interface PKEntryType {
        public static final int PKEntryTypeApp = 1;
        public static final int PKEntryTypeOther = 100;
        public static final int PKEntryTypeQQ = 2;
        public static final int PKEntryTypeWB = 4;
        public static final int PKEntryTypeWX = 3;
    }

    /**
     * Join kinds 1 and 2.
     */
    public interface PKJoinType {
        public static final int PKJoinTypePlayer = 1;
        public static final int PKJoinTypeWatcher = 2;
    }

    /**
     * Origin codes with gaps: 1 to 7, 11 to 19, and the 10001 and 10003 pair. No single range test
     * covers them, so each value must be matched on its own.
     */
    public interface PKFromType {
        public static final int PKFrmoTypeHomeGameMatch = 19;
        public static final int PKFrmoTypeHomeRamdomMatch = 18;
        public static final int PKFromActFeidao = 10003;
        public static final int PKFromActPostPhoto = 10001;
        public static final int PKFromPlayAgain = 7;
        public static final int PKFromTypeDouTV = 17;
        public static final int PKFromTypeFace2FaceMatch = 12;
        public static final int PKFromTypeGameList_Friend = 5;
        public static final int PKFromTypeGameList_Match = 4;
        public static final int PKFromTypeHomeMatch = 11;
        public static final int PKFromTypeIM_Friend = 13;
        public static final int PKFromTypeIM_Not_Friend = 14;
        public static final int PKFromTypeInviteIM_Friend = 2;
        public static final int PKFromTypeInviteIM_Stranger = 3;
        public static final int PKFromTypeOnlineFriend = 16;
        public static final int PKFromTypePKCode = 6;
        public static final int PKFromTypeRandomMatch = 1;
        public static final int PKFromTypeUserWall = 15;
    }

    /**
     * Player record, nested as field 2 in PKGetGameInfoRes and PKAllJoinNotify, as field 3 in
     * PKGameResult and as field 1 in PKPlayerStatusNotify. Fields 13 to 19 have setters and are
     * written when they differ from their default. Fields 1 to 12 have getters only and are
     * written when their bit in bitField0_ is set, which only mergeFrom does. Field 7 has no
     * member, so an incoming field 7 is skipped.
     */
    public static final class PKPlayer extends MessageNano {
        /**
         * Field 13. Written only when non-zero, so a reader cannot tell a status of 0 from an
         * absent one; the same holds for seat, sex, gameFromType and gameEntryType.
         */
        private int status;
        private int seat;
        private int sex;
        /**
         * Field 16. false is never written, so it too reads back as absent.
         */
        private boolean win;
        private int gameFromType;
        private int gameEntryType;
        /**
         * Field 19. clear and setTeamId keep it non-null, which writeTo and computeSerializedSize
         * need because they call equals on it.
         */
        private String teamId;

        public int getStatus() {
            return status;
        }

        public PKPlayer setStatus(int value) {
            this.status = value;
            return this;
        }

        public int getSeat() {
            return seat;
        }

        public PKPlayer setSeat(int value) {
            this.seat = value;
            return this;
        }

        public int getSex() {
            return sex;
        }

        public PKPlayer setSex(int value) {
            this.sex = value;
            return this;
        }

        public boolean isWin() {
            return win;
        }

        public PKPlayer setWin(boolean value) {
            this.win = value;
            return this;
        }

        public int getGameFromType() {
            return gameFromType;
        }

        public PKPlayer setGameFromType(int value) {
            this.gameFromType = value;
            return this;
        }

        public int getGameEntryType() {
            return gameEntryType;
        }

        public PKPlayer setGameEntryType(int value) {
            this.gameEntryType = value;
            return this;
        }

        public String getTeamId() {
            return teamId;
        }

        public PKPlayer setTeamId(String value) {
            // A null argument becomes the empty string, and an empty teamId is left out of the
            // encoding altogether.
            this.teamId = value == null ? "" : value;
            return this;
        }

        /**
         * One zero-length array shared by every clear that resets a PKPlayer[] field. Being empty,
         * it can never be written into, and mergeFrom replaces the reference instead of filling
         * it. volatile makes the fully built array visible to threads that pass the unsynchronized
         * first check.
         */
        private static volatile PKPlayer[] _emptyArray;
        /**
         * Fields 1 to 12 from here on have no setters; their presence bits are listed at
         * bitField0_.
         */
        private int score;
        private boolean online;
        private long uid;
        private int rank;
        private int losses;
        private boolean ready;
        private int streak;
        private String nickname;
        private int level;
        private String avatarUrl;
        private int wins;
        /**
         * Presence bits: uid 1, online 2, score 4, wins 8, losses 16, ready 32, rank 64, streak
         * 128, nickname 256, level 512, avatarUrl 1024. A parsed message that carried uid and rank
         * ends with 1 | 64 = 65, and writeTo then re-emits exactly those two fields, even if
         * either value is 0.
         */
        private int bitField0_;

        /**
         * Lazy double-checked creation under the library-wide InternalNano.LAZY_INIT_LOCK.
         */
        public static PKPlayer[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    // Tested again under the lock, because another thread may have created the
                    // array after the first test; without this, two different empty arrays could
                    // be published.
                    if (_emptyArray == null) {
                        _emptyArray = new PKPlayer[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Runs clear so strings start as the empty string rather than null and cachedSize starts
         * at -1.
         */
        public PKPlayer() {
            clear();
        }

        public long getUid() {
            return uid;
        }

        public boolean isOnline() {
            return online;
        }

        public int getScore() {
            return score;
        }

        public int getWins() {
            return wins;
        }

        public int getLosses() {
            return losses;
        }

        public boolean isReady() {
            return ready;
        }

        public int getRank() {
            return rank;
        }

        public int getStreak() {
            return streak;
        }

        public int getLevel() {
            return level;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        /**
         * Resets every field and presence bit, so a cleared PKPlayer writes none of its own
         * fields. Returns this for chaining.
         */
        public PKPlayer clear() {
            status = 0;
            seat = 0;
            sex = 0;
            win = false;
            gameFromType = 0;
            gameEntryType = 0;
            teamId = "";
            uid = 0L;
            online = false;
            score = 0;
            wins = 0;
            losses = 0;
            ready = false;
            rank = 0;
            streak = 0;
            nickname = "";
            level = 0;
            avatarUrl = "";
            bitField0_ = 0;
            // -1 marks the cached serialized size as not yet computed, so the next size query
            // recomputes it instead of reusing a value from before the reset.
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields 13 to 19 first, then 1 to 12. Protobuf readers accept fields in any order,
         * and mergeFrom matches each by tag, so the order carries no meaning.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.status != 0) {
                // Example: status 3 writes the one-byte tag 104 (13 << 3 | 0) and the one-byte
                // value 3.
                output.writeInt32(13, this.status);
            }
            if (this.seat != 0) {
                output.writeInt32(14, this.seat);
            }
            if (this.sex != 0) {
                output.writeInt32(15, this.sex);
            }
            // Field 16 needs a two-byte tag, because 16 << 3 = 128 does not fit in seven bits, so
            // a true win costs 3 bytes.
            if (this.win) {
                output.writeBool(16, this.win);
            }
            if (this.gameFromType != 0) {
                output.writeInt32(17, this.gameFromType);
            }
            if (this.gameEntryType != 0) {
                output.writeInt32(18, this.gameEntryType);
            }
            if (!this.teamId.equals("")) {
                output.writeString(19, this.teamId);
            }
            // Bit-gated fields are written whenever their bit is set, even when the value is zero.
            // A parsed score of 0 with bit 4 set is sent again as the two bytes 24, 0.
            if ((bitField0_ & 1) != 0) {
                // Encoded as unsigned 64-bit, so a negative long takes the full 10-byte varint.
                output.writeUInt64(1, this.uid);
            }
            if ((bitField0_ & 2) != 0) {
                output.writeBool(2, this.online);
            }
            if ((bitField0_ & 4) != 0) {
                // int32 varints sign-extend negatives, so a negative score takes 10 bytes where a
                // small positive one takes 1.
                output.writeInt32(3, this.score);
            }
            if ((bitField0_ & 8) != 0) {
                output.writeInt32(4, this.wins);
            }
            if ((bitField0_ & 16) != 0) {
                output.writeInt32(5, this.losses);
            }
            if ((bitField0_ & 32) != 0) {
                output.writeBool(6, this.ready);
            }
            // rank is field 8; field 7 has no member in this class.
            if ((bitField0_ & 64) != 0) {
                output.writeInt32(8, this.rank);
            }
            if ((bitField0_ & 128) != 0) {
                output.writeInt32(9, this.streak);
            }
            if ((bitField0_ & 256) != 0) {
                output.writeString(10, this.nickname);
            }
            if ((bitField0_ & 512) != 0) {
                output.writeInt32(11, this.level);
            }
            if ((bitField0_ & 1024) != 0) {
                output.writeString(12, this.avatarUrl);
            }
            // Lets the base class append its part after the declared fields.
            super.writeTo(output);
        }

        /**
         * Must count exactly the fields writeTo writes, under the same conditions, since a parent
         * uses this sum as the player's length when nesting it. Example: status 3, win true and
         * uid 1000 with bit 1 set give 2 + 3 + 3 = 8 bytes, since 1000 needs a two-byte varint.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(13, this.status);
            }
            if (this.seat != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(14, this.seat);
            }
            if (this.sex != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(15, this.sex);
            }
            if (this.win) {
                size += CodedOutputByteBufferNano.computeBoolSize(16, this.win);
            }
            if (this.gameFromType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(17, this.gameFromType);
            }
            if (this.gameEntryType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(18, this.gameEntryType);
            }
            if (!this.teamId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(19, this.teamId);
            }
            if ((bitField0_ & 1) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.uid);
            }
            if ((bitField0_ & 2) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, this.online);
            }
            if ((bitField0_ & 4) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.score);
            }
            if ((bitField0_ & 8) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.wins);
            }
            if ((bitField0_ & 16) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.losses);
            }
            if ((bitField0_ & 32) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(6, this.ready);
            }
            if ((bitField0_ & 64) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, this.rank);
            }
            if ((bitField0_ & 128) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(9, this.streak);
            }
            if ((bitField0_ & 256) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(10, this.nickname);
            }
            if ((bitField0_ & 512) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(11, this.level);
            }
            if ((bitField0_ & 1024) != 0) {
                // Adding the last term and returning at once gives the same total as adding it and
                // falling through.
                return size + CodedOutputByteBufferNano.computeStringSize(12, this.avatarUrl);
            }
            return size;
        }

        /**
         * Reads tags until readTag returns 0 at the end of input and assigns each known field in
         * place. The instance is not cleared first: fields absent from the input keep their
         * previous values, and fields present again are overwritten.
         */
        public PKPlayer mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // 104 = 13 << 3 | 0, field 13 as a varint.
                    case 104:
                        this.status = input.readInt32();
                        break;
                    case 112:
                        this.seat = input.readInt32();
                        break;
                    case 120:
                        this.sex = input.readInt32();
                        break;
                    // 128 = 16 << 3 | 0. readTag returns the whole varint, so this two-byte tag
                    // arrives as one int.
                    case 128:
                        this.win = input.readBool();
                        break;
                    case 136:
                        this.gameFromType = input.readInt32();
                        break;
                    case 144:
                        this.gameEntryType = input.readInt32();
                        break;
                    // 154 = 19 << 3 | 2, the length-delimited wire type used for strings.
                    case 154:
                        this.teamId = input.readString();
                        break;
                    case 0:
                        return this;
                    // 8 = 1 << 3 | 0. Setting the bit is what makes writeTo send uid back, even
                    // when the value read is 0.
                    case 8:
                        this.uid = input.readUInt64();
                        this.bitField0_ |= 1;
                        break;
                    case 16:
                        this.online = input.readBool();
                        this.bitField0_ |= 2;
                        break;
                    case 24:
                        this.score = input.readInt32();
                        this.bitField0_ |= 4;
                        break;
                    case 32:
                        this.wins = input.readInt32();
                        this.bitField0_ |= 8;
                        break;
                    case 40:
                        this.losses = input.readInt32();
                        this.bitField0_ |= 16;
                        break;
                    case 48:
                        this.ready = input.readBool();
                        this.bitField0_ |= 32;
                        break;
                    case 64:
                        this.rank = input.readInt32();
                        this.bitField0_ |= 64;
                        break;
                    case 72:
                        this.streak = input.readInt32();
                        this.bitField0_ |= 128;
                        break;
                    // 82 = 10 << 3 | 2, the nickname string.
                    case 82:
                        this.nickname = input.readString();
                        this.bitField0_ |= 256;
                        break;
                    case 88:
                        this.level = input.readInt32();
                        this.bitField0_ |= 512;
                        break;
                    case 98:
                        this.avatarUrl = input.readString();
                        this.bitField0_ |= 1024;
                        break;
                    // Any other tag lands here, including a known field number sent with another
                    // wire type, such as 105 = 13 << 3 | 1 for field 13.
                    default:
                        // parseUnknownField skips the field's bytes and returns true to keep
                        // reading; a false result, returned for an end-group tag, ends the merge.
                        // Skipped bytes are not stored, so writeTo cannot reproduce them.
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }
    }

    /**
     * Streak summary, carried by envelope field 100006. uid is written on every encode. nickname,
     * streak, winCount, lossCount, score and avatarUrl are bit-gated and have no setters, so they
     * are present only after mergeFrom reads them. Fields 7 and 8 have no member, so avatarUrl
     * sits at field 9.
     */
    public static final class PKWinStreakNotify extends MessageNano {
        /**
         * Presence bits: nickname 1, streak 2, winCount 4, lossCount 8, score 16, avatarUrl 32.
         */
        private int bitField0_;
        /**
         * Public and ungated. Field 1 is sent even as 0, costing 2 bytes: tag 8 and the value 0.
         */
        public long uid;
        private int streak;
        /**
         * winCount, lossCount and score are int64 on the wire, while streak is int32.
         */
        private long winCount;
        private long lossCount;
        private long score;
        private String nickname;
        private String avatarUrl;

        public PKWinStreakNotify() {
            clear();
        }

        /**
         * After this, writeTo emits only field 1 with value 0, two bytes in all.
         */
        public PKWinStreakNotify clear() {
            uid = 0L;
            nickname = "";
            streak = 0;
            winCount = 0L;
            lossCount = 0L;
            score = 0L;
            avatarUrl = "";
            bitField0_ = 0;
            cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // No condition, matching the unconditional uid term in computeSerializedSize.
            output.writeInt64(1, this.uid);
            if ((bitField0_ & 1) != 0) {
                output.writeString(2, this.nickname);
            }
            if ((bitField0_ & 2) != 0) {
                output.writeInt32(3, this.streak);
            }
            if ((bitField0_ & 4) != 0) {
                output.writeInt64(4, this.winCount);
            }
            if ((bitField0_ & 8) != 0) {
                output.writeInt64(5, this.lossCount);
            }
            if ((bitField0_ & 16) != 0) {
                output.writeInt64(6, this.score);
            }
            if ((bitField0_ & 32) != 0) {
                // Field 9, read as tag 74 in mergeFrom.
                output.writeString(9, this.avatarUrl);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // size2 carries the running total once uid is included; for uid 1000 that term is 3
            // bytes.
            int size2 = size + CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            if ((bitField0_ & 1) != 0) {
                size2 += CodedOutputByteBufferNano.computeStringSize(2, this.nickname);
            }
            if ((bitField0_ & 2) != 0) {
                size2 += CodedOutputByteBufferNano.computeInt32Size(3, this.streak);
            }
            if ((bitField0_ & 4) != 0) {
                size2 += CodedOutputByteBufferNano.computeInt64Size(4, this.winCount);
            }
            if ((bitField0_ & 8) != 0) {
                size2 += CodedOutputByteBufferNano.computeInt64Size(5, this.lossCount);
            }
            if ((bitField0_ & 16) != 0) {
                size2 += CodedOutputByteBufferNano.computeInt64Size(6, this.score);
            }
            if ((bitField0_ & 32) != 0) {
                return size2 + CodedOutputByteBufferNano.computeStringSize(9, this.avatarUrl);
            }
            return size2;
        }

        public PKWinStreakNotify mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // No presence bit is kept, because writeTo sends uid regardless.
                    case 8:
                        this.uid = input.readInt64();
                        break;
                    case 18:
                        this.nickname = input.readString();
                        this.bitField0_ |= 1;
                        break;
                    case 24:
                        this.streak = input.readInt32();
                        this.bitField0_ |= 2;
                        break;
                    case 32:
                        this.winCount = input.readInt64();
                        this.bitField0_ |= 4;
                        break;
                    case 40:
                        this.lossCount = input.readInt64();
                        this.bitField0_ |= 8;
                        break;
                    case 48:
                        this.score = input.readInt64();
                        this.bitField0_ |= 16;
                        break;
                    // 74 = 9 << 3 | 2, avatarUrl.
                    case 74:
                        this.avatarUrl = input.readString();
                        this.bitField0_ |= 32;
                        break;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }
    }

    /**
     * Carries no fields and is sent as envelope field 198. It inherits the base writeTo and
     * computeSerializedSize, so a non-null instance only marks its envelope slot as present. In
     * the envelope it costs 3 bytes: the two-byte tag 1586 and a zero length.
     */
    public static final class PKPlayerHeartbeatReq extends MessageNano {
        public PKPlayerHeartbeatReq() {
            clear();
        }

        /**
         * Only the cached size needs resetting, since there are no fields.
         */
        public PKPlayerHeartbeatReq clear() {
            cachedSize = -1;
            return this;
        }

        /**
         * Skips every field it finds until the end of input or an end-group tag, leaving the
         * object unchanged either way.
         */
        public PKPlayerHeartbeatReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // Tag 0 marks the end of input; a false result from parseUnknownField stops the
                // loop at an end-group tag.
                if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * Empty counterpart sent as envelope field 199 (tag 1594); only whether it is null in the
     * envelope carries information.
     */
    public static final class PKPlayerHeartbeatRes extends MessageNano {
        public PKPlayerHeartbeatRes() {
            clear();
        }

        public PKPlayerHeartbeatRes clear() {
            cachedSize = -1;
            return this;
        }

        /**
         * Like the request's merge, this discards whatever fields arrive, so data a sender adds
         * here is gone when the object is encoded again.
         */
        public PKPlayerHeartbeatRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * Field-less message in envelope slot 196, tag 1570; its presence alone carries meaning.
     */
    public static final class PKPlayerReadyReq extends MessageNano {
        public PKPlayerReadyReq() {
            clear();
        }

        public PKPlayerReadyReq clear() {
            cachedSize = -1;
            return this;
        }

        /**
         * Reads and drops every field until the end of input.
         */
        public PKPlayerReadyReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * Field-less reply in envelope slot 197, tag 1578.
     */
    public static final class PKPlayerReadyRes extends MessageNano {
        public PKPlayerReadyRes() {
            clear();
        }

        public PKPlayerReadyRes clear() {
            cachedSize = -1;
            return this;
        }

        public PKPlayerReadyRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // Returns at the end of input or at an end-group tag; skipped fields leave no
                // trace in the object.
                if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * Wraps one optional PKPlayerGameStatus as field 1 and is sent as envelope field 194. With
     * status null, the message encodes none of its own bytes.
     */
    public static final class PKPlayerGameStatusReportReq extends MessageNano {
        /**
         * Public and nullable; null means absent, and writeTo and computeSerializedSize both test
         * for it before use.
         */
        public PKPlayerGameStatus status;

        public PKPlayerGameStatusReportReq() {
            clear();
        }

        public PKPlayerGameStatusReportReq clear() {
            // Only the reference is dropped; the nested object is not cleared, so a copy held
            // elsewhere stays as it was.
            status = null;
            cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.status != null) {
                // writeMessage frames the nested status with its length before its bytes.
                output.writeMessage(1, this.status);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.status != null) {
                return size + CodedOutputByteBufferNano.computeMessageSize(1, this.status);
            }
            return size;
        }

        public PKPlayerGameStatusReportReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // 10 = 1 << 3 | 2. An existing status is reused, so a repeated field 1 merges
                    // into the same object: a later playerId overwrites the earlier one, and
                    // fields absent from the later entry keep their earlier values.
                    case 10:
                        if (this.status == null) {
                            this.status = new PKPlayerGameStatus();
                        }
                        input.readMessage(this.status);
                        break;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }
    }

    /**
     * Field-less reply, sent as envelope field 195 (tag 1562).
     */
    public static final class PKPlayerGameStatusReportRes extends MessageNano {
        public PKPlayerGameStatusReportRes() {
            clear();
        }

        public PKPlayerGameStatusReportRes clear() {
            cachedSize = -1;
            return this;
        }

        public PKPlayerGameStatusReportRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * Load-finished request, sent as envelope field 192. time (field 1) and token (field 2) are
     * bit-gated and have no setters here. mergeFrom sets one bit per field it reads, and writeTo
     * then emits exactly those fields.
     */
    public static final class PKGameLoadFinishReq extends MessageNano {
        private long time;
        private String token;
        /**
         * Bits: time 1, token 2.
         */
        private int bitField0_;

        public PKGameLoadFinishReq() {
            clear();
        }

        /**
         * Resets both bits, so both fields drop out of the next encoding.
         */
        public PKGameLoadFinishReq clear() {
            time = 0L;
            token = "";
            bitField0_ = 0;
            cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 1) != 0) {
                // A set time of 0 is still sent, as tag 8 and a zero byte.
                output.writeInt64(1, this.time);
            }
            if ((bitField0_ & 2) != 0) {
                output.writeString(2, this.token);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.time);
            }
            if ((bitField0_ & 2) != 0) {
                return size + CodedOutputByteBufferNano.computeStringSize(2, this.token);
            }
            return size;
        }

        public PKGameLoadFinishReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // 8 = 1 << 3 | 0, time.
                    case 8:
                        this.time = input.readInt64();
                        this.bitField0_ |= 1;
                        break;
                    // 18 = 2 << 3 | 2, token.
                    case 18:
                        this.token = input.readString();
                        this.bitField0_ |= 2;
                        break;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }
    }

    /**
     * Field-less reply, sent as envelope field 193 (tag 1546).
     */
    public static final class PKGameLoadFinishRes extends MessageNano {
        public PKGameLoadFinishRes() {
            clear();
        }

        public PKGameLoadFinishRes clear() {
            cachedSize = -1;
            return this;
        }

        public PKGameLoadFinishRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * Field-less query, sent as envelope field 190 (tag 1522); all it can express is that it was
     * sent.
     */
    public static final class PKGetGameInfoReq extends MessageNano {
        public PKGetGameInfoReq() {
            clear();
        }

        public PKGetGameInfoReq clear() {
            cachedSize = -1;
            return this;
        }

        public PKGetGameInfoReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * Game info reply, sent as envelope field 191. pkId, callConnected, gameId and gameMode
     * (fields 9 to 12) have setters and are written when non-default. timestamp, state, finished,
     * info, name and count are bit-gated, with getters only. players (field 2) and gameResult
     * (field 4) are nested messages. writeTo emits fields 9 to 12 first, then 1 to 8.
     */
    public static final class PKGetGameInfoRes extends MessageNano {
        /**
         * Field 9; 0 is not written.
         */
        private long pkId;
        private boolean callConnected;
        /**
         * Field 11. clear and setGameId keep it non-null, which the equals test in writeTo relies
         * on.
         */
        private String gameId;
        private int gameMode;

        public long getPkId() {
            return pkId;
        }

        public PKGetGameInfoRes setPkId(long value) {
            this.pkId = value;
            return this;
        }

        public boolean isCallConnected() {
            return callConnected;
        }

        public PKGetGameInfoRes setCallConnected(boolean value) {
            this.callConnected = value;
            return this;
        }

        public String getGameId() {
            return gameId;
        }

        public PKGetGameInfoRes setGameId(String value) {
            // null becomes the empty string, which is then left out of the encoding.
            this.gameId = value == null ? "" : value;
            return this;
        }

        public int getGameMode() {
            return gameMode;
        }

        public PKGetGameInfoRes setGameMode(int value) {
            this.gameMode = value;
            return this;
        }

        /**
         * Field 4, nullable; when non-null it is written as a length-prefixed PKGameResult.
         */
        public PKGameResult gameResult;
        /**
         * Field 2, one length-prefixed PKPlayer per element. The array may be null and may hold
         * nulls; writeTo and computeSerializedSize skip both, so a null slot neither fails nor
         * appears on the wire.
         */
        public PKPlayer[] players;
        private String name;
        /**
         * Bits: timestamp 1, state 2, finished 4, info 8, name 16, count 32.
         */
        private int bitField0_;
        private long timestamp;
        private int state;
        private boolean finished;
        private String info;
        private int count;

        public PKGetGameInfoRes() {
            clear();
        }

        public long getTimestamp() {
            return timestamp;
        }

        public int getState() {
            return state;
        }

        public boolean isFinished() {
            return finished;
        }

        public String getName() {
            return name;
        }

        public int getCount() {
            return count;
        }

        /**
         * players goes back to the shared empty array and gameResult to null; the old array and
         * result object are not modified.
         */
        public PKGetGameInfoRes clear() {
            pkId = 0L;
            callConnected = false;
            gameId = "";
            gameMode = 0;
            timestamp = 0L;
            players = PKPlayer.emptyArray();
            state = 0;
            gameResult = null;
            finished = false;
            info = "";
            name = "";
            count = 0;
            bitField0_ = 0;
            cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Field 9, written as int64; mergeFrom reads it as tag 72.
            if (this.pkId != 0L) {
                output.writeInt64(9, this.pkId);
            }
            if (this.callConnected) {
                output.writeBool(10, this.callConnected);
            }
            if (!this.gameId.equals("")) {
                output.writeString(11, this.gameId);
            }
            if (this.gameMode != 0) {
                output.writeInt32(12, this.gameMode);
            }
            if ((bitField0_ & 1) != 0) {
                output.writeInt64(1, this.timestamp);
            }
            // Each non-null player becomes its own field-2 entry, in array order, and mergeFrom
            // appends them back in that order.
            if (this.players != null && this.players.length > 0) {
                for (PKPlayer element : this.players) {
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            // A set state is sent even when it is 0.
            if ((bitField0_ & 2) != 0) {
                output.writeInt32(3, this.state);
            }
            if (this.gameResult != null) {
                output.writeMessage(4, this.gameResult);
            }
            if ((bitField0_ & 4) != 0) {
                output.writeBool(5, this.finished);
            }
            if ((bitField0_ & 8) != 0) {
                output.writeString(6, this.info);
            }
            if ((bitField0_ & 16) != 0) {
                output.writeString(7, this.name);
            }
            if ((bitField0_ & 32) != 0) {
                output.writeInt32(8, this.count);
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo term for term. Each player's size includes its own tag and length
         * prefix, through computeMessageSize.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.pkId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(9, this.pkId);
            }
            if (this.callConnected) {
                size += CodedOutputByteBufferNano.computeBoolSize(10, this.callConnected);
            }
            if (!this.gameId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(11, this.gameId);
            }
            if (this.gameMode != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(12, this.gameMode);
            }
            if ((bitField0_ & 1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.timestamp);
            }
            if (this.players != null && this.players.length > 0) {
                for (PKPlayer element : this.players) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            if ((bitField0_ & 2) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.state);
            }
            if (this.gameResult != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, this.gameResult);
            }
            if ((bitField0_ & 4) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(5, this.finished);
            }
            if ((bitField0_ & 8) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.info);
            }
            if ((bitField0_ & 16) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.name);
            }
            if ((bitField0_ & 32) != 0) {
                return size + CodedOutputByteBufferNano.computeInt32Size(8, this.count);
            }
            return size;
        }

        /**
         * Merges into the existing object. A run of players is appended to those already held
         * rather than replacing them.
         */
        public PKGetGameInfoRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // 72 = 9 << 3 | 0, pkId.
                    case 72:
                        this.pkId = input.readInt64();
                        break;
                    case 80:
                        this.callConnected = input.readBool();
                        break;
                    // 90 = 11 << 3 | 2, gameId.
                    case 90:
                        this.gameId = input.readString();
                        break;
                    case 96:
                        this.gameMode = input.readInt32();
                        break;
                    case 0:
                        return this;
                    case 8:
                        this.timestamp = input.readInt64();
                        this.bitField0_ |= 1;
                        break;
                    // 18 = 2 << 3 | 2, one or more players in a row.
                    case 18:
                        // Counts how many consecutive field-2 entries start at this position, then
                        // rewinds, so the array can be sized once for the whole run.
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        // Entries already held from an earlier merge are kept at the front.
                        int index = this.players == null ? 0 : this.players.length;
                        // Example: 2 players already held and a run of 3 give a 5-slot array.
                        // Slots 0 and 1 come from the old array; slots 2 to 4 are read below.
                        PKPlayer[] newArray = new PKPlayer[(length + index)];
                        if (index != 0) {
                            System.arraycopy(this.players, 0, newArray, 0, index);
                        }
                        // Every player but the last is read and then followed by readTag, which
                        // consumes the field-2 tag of the next entry in the run; in the example,
                        // these are slots 2 and 3.
                        while (index < newArray.length - 1) {
                            newArray[index] = new PKPlayer();
                            input.readMessage(newArray[index]);
                            input.readTag();
                            index++;
                        }
                        // The last player, slot 4 in the example, is read without consuming a tag,
                        // so the next pass of the outer loop reads whatever tag follows the run.
                        newArray[index] = new PKPlayer();
                        input.readMessage(newArray[index]);
                        // A new array replaces the reference, so the shared empty array set by
                        // clear is never modified.
                        this.players = newArray;
                        break;
                    case 24:
                        this.state = input.readInt32();
                        this.bitField0_ |= 2;
                        break;
                    case 34:
                        // Created only on first sight; a second field 4 merges into the same
                        // PKGameResult.
                        if (this.gameResult == null) {
                            this.gameResult = new PKGameResult();
                        }
                        input.readMessage(this.gameResult);
                        break;
                    case 40:
                        this.finished = input.readBool();
                        this.bitField0_ |= 4;
                        break;
                    case 50:
                        this.info = input.readString();
                        this.bitField0_ |= 8;
                        break;
                    // 58 = 7 << 3 | 2, name.
                    case 58:
                        this.name = input.readString();
                        this.bitField0_ |= 16;
                        break;
                    case 64:
                        this.count = input.readInt32();
                        this.bitField0_ |= 32;
                        break;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }
    }

    /**
     * Outcome of one game. It is nested as gameResult in PKGetGameInfoRes, as report in
     * PKGameFinishNotify and as result in PKForceExitNotify. Fields 8 to 13 have setters and are
     * written when non-default. gameId (field 1) is written on every encode. win, score, finished,
     * rank and message are bit-gated, and players is repeated field 3.
     */
    public static final class PKGameResult extends MessageNano {
        /**
         * Field 8, omitted when 0.
         */
        private long pkId;
        private boolean draw;
        private int gameMode;
        private boolean coopSuc;
        private int coopGameScore;
        /**
         * Field 13. clear and setScoreRankUrl keep it non-null for the equals test in writeTo.
         */
        private String scoreRankUrl;

        public long getPkId() {
            return pkId;
        }

        public PKGameResult setPkId(long value) {
            this.pkId = value;
            return this;
        }

        public boolean isDraw() {
            return draw;
        }

        public PKGameResult setDraw(boolean value) {
            this.draw = value;
            return this;
        }

        public int getGameMode() {
            return gameMode;
        }

        public PKGameResult setGameMode(int value) {
            this.gameMode = value;
            return this;
        }

        public boolean isCoopSuc() {
            return coopSuc;
        }

        public PKGameResult setCoopSuc(boolean value) {
            this.coopSuc = value;
            return this;
        }

        public int getCoopGameScore() {
            return coopGameScore;
        }

        public PKGameResult setCoopGameScore(int value) {
            this.coopGameScore = value;
            return this;
        }

        public String getScoreRankUrl() {
            return scoreRankUrl;
        }

        public PKGameResult setScoreRankUrl(String value) {
            // Maps null to the empty string, which is then not written.
            this.scoreRankUrl = value == null ? "" : value;
            return this;
        }

        /**
         * Bits: win 1, score 2, finished 4, rank 8, message 16.
         */
        private int bitField0_;
        private boolean win;
        /**
         * Field 3. Null elements are skipped on write, as in PKGetGameInfoRes.
         */
        public PKPlayer[] players;
        private int score;
        private boolean finished;
        /**
         * Public long, field 1, sent on every encode; a cleared result still writes it, as two
         * bytes.
         */
        public long gameId;
        private int rank;
        private String message;

        public PKGameResult() {
            clear();
        }

        public boolean isWin() {
            return win;
        }

        public int getScore() {
            return score;
        }

        public boolean isFinished() {
            return finished;
        }

        public int getRank() {
            return rank;
        }

        public String getMessage() {
            return message;
        }

        /**
         * After this, writeTo emits only gameId 0, two bytes, and nothing else of its own.
         */
        public PKGameResult clear() {
            pkId = 0L;
            draw = false;
            gameMode = 0;
            coopSuc = false;
            coopGameScore = 0;
            scoreRankUrl = "";
            gameId = 0L;
            win = false;
            players = PKPlayer.emptyArray();
            score = 0;
            finished = false;
            rank = 0;
            message = "";
            bitField0_ = 0;
            cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.pkId != 0L) {
                output.writeInt64(8, this.pkId);
            }
            if (this.draw) {
                output.writeBool(9, this.draw);
            }
            if (this.gameMode != 0) {
                output.writeInt32(10, this.gameMode);
            }
            if (this.coopSuc) {
                output.writeBool(11, this.coopSuc);
            }
            if (this.coopGameScore != 0) {
                output.writeInt32(12, this.coopGameScore);
            }
            if (!this.scoreRankUrl.equals("")) {
                output.writeString(13, this.scoreRankUrl);
            }
            // Unconditional, unlike the pkId and bit-gated fields around it.
            output.writeInt64(1, this.gameId);
            if ((bitField0_ & 1) != 0) {
                output.writeBool(2, this.win);
            }
            if (this.players != null && this.players.length > 0) {
                for (PKPlayer element : this.players) {
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            if ((bitField0_ & 2) != 0) {
                output.writeInt32(4, this.score);
            }
            if ((bitField0_ & 4) != 0) {
                output.writeBool(5, this.finished);
            }
            if ((bitField0_ & 8) != 0) {
                output.writeInt32(6, this.rank);
            }
            if ((bitField0_ & 16) != 0) {
                output.writeString(7, this.message);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.pkId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(8, this.pkId);
            }
            if (this.draw) {
                size += CodedOutputByteBufferNano.computeBoolSize(9, this.draw);
            }
            if (this.gameMode != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(10, this.gameMode);
            }
            if (this.coopSuc) {
                size += CodedOutputByteBufferNano.computeBoolSize(11, this.coopSuc);
            }
            if (this.coopGameScore != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(12, this.coopGameScore);
            }
            if (!this.scoreRankUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(13, this.scoreRankUrl);
            }
            // size2 adds the ungated gameId term before the gated ones; for gameId 1000 that term
            // is 3 bytes.
            int size2 = size + CodedOutputByteBufferNano.computeInt64Size(1, this.gameId);
            if ((bitField0_ & 1) != 0) {
                size2 += CodedOutputByteBufferNano.computeBoolSize(2, this.win);
            }
            if (this.players != null && this.players.length > 0) {
                for (PKPlayer element : this.players) {
                    if (element != null) {
                        size2 += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            if ((bitField0_ & 2) != 0) {
                size2 += CodedOutputByteBufferNano.computeInt32Size(4, this.score);
            }
            if ((bitField0_ & 4) != 0) {
                size2 += CodedOutputByteBufferNano.computeBoolSize(5, this.finished);
            }
            if ((bitField0_ & 8) != 0) {
                size2 += CodedOutputByteBufferNano.computeInt32Size(6, this.rank);
            }
            if ((bitField0_ & 16) != 0) {
                return size2 + CodedOutputByteBufferNano.computeStringSize(7, this.message);
            }
            return size2;
        }

        /**
         * Merges in place; a run of field-3 entries is appended to the existing players.
         */
        public PKGameResult mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // 64 = 8 << 3 | 0, pkId.
                    case 64:
                        this.pkId = input.readInt64();
                        break;
                    case 72:
                        this.draw = input.readBool();
                        break;
                    case 80:
                        this.gameMode = input.readInt32();
                        break;
                    case 88:
                        this.coopSuc = input.readBool();
                        break;
                    case 96:
                        this.coopGameScore = input.readInt32();
                        break;
                    // 106 = 13 << 3 | 2, scoreRankUrl.
                    case 106:
                        this.scoreRankUrl = input.readString();
                        break;
                    case 0:
                        return this;
                    // 8 = 1 << 3 | 0. gameId is always written, so no bit is kept for it.
                    case 8:
                        this.gameId = input.readInt64();
                        break;
                    case 16:
                        this.win = input.readBool();
                        this.bitField0_ |= 1;
                        break;
                    // 26 = 3 << 3 | 2. Uses the same run-based append as PKGetGameInfoRes: count
                    // the run, copy the old players to the front, read all but the last with the
                    // following tag consumed after each, then read the last.
                    case 26:
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        int index = this.players == null ? 0 : this.players.length;
                        PKPlayer[] newArray = new PKPlayer[(length + index)];
                        if (index != 0) {
                            System.arraycopy(this.players, 0, newArray, 0, index);
                        }
                        while (index < newArray.length - 1) {
                            newArray[index] = new PKPlayer();
                            input.readMessage(newArray[index]);
                            input.readTag();
                            index++;
                        }
                        newArray[index] = new PKPlayer();
                        input.readMessage(newArray[index]);
                        this.players = newArray;
                        break;
                    case 32:
                        this.score = input.readInt32();
                        this.bitField0_ |= 2;
                        break;
                    case 40:
                        this.finished = input.readBool();
                        this.bitField0_ |= 4;
                        break;
                    case 48:
                        this.rank = input.readInt32();
                        this.bitField0_ |= 8;
                        break;
                    case 58:
                        this.message = input.readString();
                        this.bitField0_ |= 16;
                        break;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }
    }

    /**
     * End-of-game notice, sent as envelope field 100011. It holds repeated PKPlayerGameStatus
     * entries as field 1 and a bit-gated timestamp as field 2.
     */
    public static final class PKGameEndNotify extends MessageNano {
        private int bitField0_;
        /**
         * Public; may be null or hold nulls, and writeTo and computeSerializedSize skip both.
         */
        public PKPlayerGameStatus[] statuses;
        /**
         * Field 2, sent only when bit 1 is set, which in this class only mergeFrom does.
         */
        private long timestamp;

        public PKGameEndNotify() {
            clear();
        }

        public PKGameEndNotify clear() {
            // Resets to the shared empty PKPlayerGameStatus array.
            statuses = PKPlayerGameStatus.emptyArray();
            timestamp = 0L;
            bitField0_ = 0;
            cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.statuses != null && this.statuses.length > 0) {
                for (PKPlayerGameStatus element : this.statuses) {
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            if ((bitField0_ & 1) != 0) {
                output.writeInt64(2, this.timestamp);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.statuses != null && this.statuses.length > 0) {
                for (PKPlayerGameStatus element : this.statuses) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            if ((bitField0_ & 1) != 0) {
                return size + CodedOutputByteBufferNano.computeInt64Size(2, this.timestamp);
            }
            return size;
        }

        public PKGameEndNotify mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // 10 = 1 << 3 | 2. The new array is sized for the old entries plus the whole
                    // run of consecutive field-1 entries; for example, 1 held and 2 in the run
                    // give 3 slots.
                    case 10:
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int index = this.statuses == null ? 0 : this.statuses.length;
                        PKPlayerGameStatus[] newArray = new PKPlayerGameStatus[(length + index)];
                        if (index != 0) {
                            System.arraycopy(this.statuses, 0, newArray, 0, index);
                        }
                        // Reads all but the last new entry, consuming the next entry's tag after
                        // each one.
                        while (index < newArray.length - 1) {
                            newArray[index] = new PKPlayerGameStatus();
                            input.readMessage(newArray[index]);
                            input.readTag();
                            index++;
                        }
                        // The final entry leaves the following tag for the outer loop to read.
                        newArray[index] = new PKPlayerGameStatus();
                        input.readMessage(newArray[index]);
                        this.statuses = newArray;
                        break;
                    case 16:
                        this.timestamp = input.readInt64();
                        this.bitField0_ |= 1;
                        break;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }
    }

    /**
     * Start notice, sent as envelope field 100007. mode (field 1), duration (field 2) and
     * startTime (field 3) are each sent only once mergeFrom has set their bit.
     */
    public static final class PKGameStartNotify extends MessageNano {
        /**
         * Bits: mode 1, duration 2, startTime 4.
         */
        private int bitField0_;
        private int mode;
        private int duration;
        private long startTime;

        public PKGameStartNotify() {
            clear();
        }

        public PKGameStartNotify clear() {
            mode = 0;
            duration = 0;
            startTime = 0L;
            bitField0_ = 0;
            cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 1) != 0) {
                output.writeInt32(1, this.mode);
            }
            if ((bitField0_ & 2) != 0) {
                output.writeInt32(2, this.duration);
            }
            if ((bitField0_ & 4) != 0) {
                output.writeInt64(3, this.startTime);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 1) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.mode);
            }
            if ((bitField0_ & 2) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.duration);
            }
            if ((bitField0_ & 4) != 0) {
                // startTime is int64; a value such as 1000 costs 1 tag byte plus 2 value bytes.
                return size + CodedOutputByteBufferNano.computeInt64Size(3, this.startTime);
            }
            return size;
        }

        public PKGameStartNotify mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.mode = input.readInt32();
                        this.bitField0_ |= 1;
                        break;
                    case 16:
                        this.duration = input.readInt32();
                        this.bitField0_ |= 2;
                        break;
                    case 24:
                        this.startTime = input.readInt64();
                        this.bitField0_ |= 4;
                        break;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }
    }

    /**
     * Same layout as PKGameEndNotify, with statuses as field 1 and timestamp as field 2. The two
     * are told apart only by their envelope field: 100008 here, 100011 there.
     */
    public static final class PKPlayerGameStatusNotify extends MessageNano {
        private int bitField0_;
        public PKPlayerGameStatus[] statuses;
        private long timestamp;

        public PKPlayerGameStatusNotify() {
            clear();
        }

        public PKPlayerGameStatusNotify clear() {
            // Shared empty array; mergeFrom swaps in a new array instead of writing into this one.
            statuses = PKPlayerGameStatus.emptyArray();
            timestamp = 0L;
            bitField0_ = 0;
            cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.statuses != null && this.statuses.length > 0) {
                for (PKPlayerGameStatus element : this.statuses) {
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            if ((bitField0_ & 1) != 0) {
                output.writeInt64(2, this.timestamp);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.statuses != null && this.statuses.length > 0) {
                for (PKPlayerGameStatus element : this.statuses) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            if ((bitField0_ & 1) != 0) {
                return size + CodedOutputByteBufferNano.computeInt64Size(2, this.timestamp);
            }
            return size;
        }

        public PKPlayerGameStatusNotify mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Field-1 run: the array grows once per run, to the old count plus the run
                    // length.
                    case 10:
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int index = this.statuses == null ? 0 : this.statuses.length;
                        PKPlayerGameStatus[] newArray = new PKPlayerGameStatus[(length + index)];
                        if (index != 0) {
                            System.arraycopy(this.statuses, 0, newArray, 0, index);
                        }
                        while (index < newArray.length - 1) {
                            newArray[index] = new PKPlayerGameStatus();
                            input.readMessage(newArray[index]);
                            input.readTag();
                            index++;
                        }
                        newArray[index] = new PKPlayerGameStatus();
                        input.readMessage(newArray[index]);
                        this.statuses = newArray;
                        break;
                    // 16 = 2 << 3 | 0, timestamp.
                    case 16:
                        this.timestamp = input.readInt64();
                        this.bitField0_ |= 1;
                        break;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }
    }

    /**
     * Field-less request, sent as envelope field 200 (tag 1602).
     */
    public static final class PKGameLoadFailReq extends MessageNano {
        public PKGameLoadFailReq() {
            clear();
        }

        public PKGameLoadFailReq clear() {
            cachedSize = -1;
            return this;
        }

        public PKGameLoadFailReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * Field-less reply, sent as envelope field 201 (tag 1610); only its presence is encoded.
     */
    public static final class PKGameLoadFailRes extends MessageNano {
        public PKGameLoadFailRes() {
            clear();
        }

        public PKGameLoadFailRes clear() {
            cachedSize = -1;
            return this;
        }

        public PKGameLoadFailRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * Load-failure notice, sent as envelope field 100009. uid, gameId and pkId (fields 4 to 6)
     * have setters and are written when non-default. code, reason and timestamp (fields 1 to 3)
     * are bit-gated, with getters only.
     */
    public static final class PKGameLoadFailNotify extends MessageNano {
        /**
         * Field 4, int64 here; omitted when 0.
         */
        private long uid;
        /**
         * Field 5; kept non-null so the equals test in writeTo works.
         */
        private String gameId;
        private long pkId;

        public long getUid() {
            return uid;
        }

        public PKGameLoadFailNotify setUid(long value) {
            this.uid = value;
            return this;
        }

        public String getGameId() {
            return gameId;
        }

        public PKGameLoadFailNotify setGameId(String value) {
            // A null id becomes empty and is then left out.
            this.gameId = value == null ? "" : value;
            return this;
        }

        public long getPkId() {
            return pkId;
        }

        public PKGameLoadFailNotify setPkId(long value) {
            this.pkId = value;
            return this;
        }

        private long code;
        /**
         * Bits: code 1, reason 2, timestamp 4.
         */
        private int bitField0_;
        private String reason;
        private long timestamp;

        public PKGameLoadFailNotify() {
            clear();
        }

        public long getCode() {
            return code;
        }

        public String getReason() {
            return reason;
        }

        public long getTimestamp() {
            return timestamp;
        }

        /**
         * Clears the setter fields and the bits, so writeTo emits none of its own fields
         * afterward.
         */
        public PKGameLoadFailNotify clear() {
            uid = 0L;
            gameId = "";
            pkId = 0L;
            code = 0L;
            reason = "";
            timestamp = 0L;
            bitField0_ = 0;
            cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.uid != 0L) {
                output.writeInt64(4, this.uid);
            }
            if (!this.gameId.equals("")) {
                output.writeString(5, this.gameId);
            }
            if (this.pkId != 0L) {
                output.writeInt64(6, this.pkId);
            }
            if ((bitField0_ & 1) != 0) {
                output.writeInt64(1, this.code);
            }
            if ((bitField0_ & 2) != 0) {
                output.writeString(2, this.reason);
            }
            if ((bitField0_ & 4) != 0) {
                output.writeInt64(3, this.timestamp);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.uid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, this.uid);
            }
            if (!this.gameId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.gameId);
            }
            if (this.pkId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(6, this.pkId);
            }
            if ((bitField0_ & 1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.code);
            }
            if ((bitField0_ & 2) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.reason);
            }
            if ((bitField0_ & 4) != 0) {
                return size + CodedOutputByteBufferNano.computeInt64Size(3, this.timestamp);
            }
            return size;
        }

        public PKGameLoadFailNotify mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // 32 = 4 << 3 | 0, uid.
                    case 32:
                        this.uid = input.readInt64();
                        break;
                    // 42 = 5 << 3 | 2, gameId.
                    case 42:
                        this.gameId = input.readString();
                        break;
                    // 48 = 6 << 3 | 0, pkId.
                    case 48:
                        this.pkId = input.readInt64();
                        break;
                    case 0:
                        return this;
                    case 8:
                        this.code = input.readInt64();
                        this.bitField0_ |= 1;
                        break;
                    case 18:
                        this.reason = input.readString();
                        this.bitField0_ |= 2;
                        break;
                    case 24:
                        this.timestamp = input.readInt64();
                        this.bitField0_ |= 4;
                        break;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }
    }

    /**
     * Per-player status entry: repeated in PKGameEndNotify and PKPlayerGameStatusNotify, and
     * single in PKPlayerGameStatusReportReq. All four fields are bit-gated: playerId is field 1,
     * status field 2, ready field 4 and extra field 5; there is no field 3.
     */
    public static final class PKPlayerGameStatus extends MessageNano {
        /**
         * Shared zero-length array handed out by emptyArray and created once under the library
         * lock.
         */
        private static volatile PKPlayerGameStatus[] _emptyArray;
        private long playerId;
        /**
         * Bits: playerId 1, status 2, ready 4, extra 8.
         */
        private int bitField0_;
        private int status;
        private String extra;
        private boolean ready;

        /**
         * Same double-checked lazy creation as PKPlayer.emptyArray.
         */
        public static PKPlayerGameStatus[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    // Checked again under the lock so that only one array is ever published.
                    if (_emptyArray == null) {
                        _emptyArray = new PKPlayerGameStatus[0];
                    }
                }
            }
            return _emptyArray;
        }

        public PKPlayerGameStatus() {
            clear();
        }

        /**
         * With every bit cleared, the entry encodes none of its own fields, but a nested empty
         * entry still costs its tag and a zero length in the parent.
         */
        public PKPlayerGameStatus clear() {
            playerId = 0L;
            status = 0;
            ready = false;
            extra = "";
            bitField0_ = 0;
            cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 1) != 0) {
                output.writeInt64(1, this.playerId);
            }
            if ((bitField0_ & 2) != 0) {
                output.writeInt32(2, this.status);
            }
            if ((bitField0_ & 4) != 0) {
                // Field 4: one tag byte (32) and one value byte.
                output.writeBool(4, this.ready);
            }
            if ((bitField0_ & 8) != 0) {
                output.writeString(5, this.extra);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.playerId);
            }
            if ((bitField0_ & 2) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.status);
            }
            if ((bitField0_ & 4) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(4, this.ready);
            }
            if ((bitField0_ & 8) != 0) {
                return size + CodedOutputByteBufferNano.computeStringSize(5, this.extra);
            }
            return size;
        }

        public PKPlayerGameStatus mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.playerId = input.readInt64();
                        this.bitField0_ |= 1;
                        break;
                    case 16:
                        this.status = input.readInt32();
                        this.bitField0_ |= 2;
                        break;
                    // 32 = 4 << 3 | 0, ready.
                    case 32:
                        this.ready = input.readBool();
                        this.bitField0_ |= 4;
                        break;
                    // 42 = 5 << 3 | 2, extra.
                    case 42:
                        this.extra = input.readString();
                        this.bitField0_ |= 8;
                        break;
                    // A field-3 entry, such as tag 24, is skipped here.
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }
    }

    /**
     * Player status change, sent as envelope field 100003. playerStatus, leaveCode and pkId
     * (fields 5 to 7) have setters and are written when non-zero. player (field 1) is a nested
     * PKPlayer, roomStatus (field 2) is written on every encode, and times and timestamp (fields 3
     * and 4) are bit-gated.
     */
    public static final class PKPlayerStatusNotify extends MessageNano {
        private int playerStatus;
        private int leaveCode;
        private long pkId;

        public int getPlayerStatus() {
            return playerStatus;
        }

        public PKPlayerStatusNotify setPlayerStatus(int value) {
            this.playerStatus = value;
            return this;
        }

        public int getLeaveCode() {
            return leaveCode;
        }

        public PKPlayerStatusNotify setLeaveCode(int value) {
            this.leaveCode = value;
            return this;
        }

        public long getPkId() {
            return pkId;
        }

        public PKPlayerStatusNotify setPkId(long value) {
            this.pkId = value;
            return this;
        }

        /**
         * Bits: times 1, timestamp 2.
         */
        private int bitField0_;
        /**
         * Nullable nested player; mergeFrom creates it on first sight and merges later field-1
         * entries into it.
         */
        public PKPlayer player;
        /**
         * Public int, written even when 0, in which case it costs 2 bytes.
         */
        public int roomStatus;
        private int times;
        private long timestamp;

        public PKPlayerStatusNotify() {
            clear();
        }

        public int getTimes() {
            return times;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public PKPlayerStatusNotify clear() {
            playerStatus = 0;
            leaveCode = 0;
            pkId = 0L;
            player = null;
            roomStatus = 0;
            times = 0;
            timestamp = 0L;
            bitField0_ = 0;
            cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.playerStatus != 0) {
                output.writeInt32(5, this.playerStatus);
            }
            if (this.leaveCode != 0) {
                output.writeInt32(6, this.leaveCode);
            }
            if (this.pkId != 0L) {
                output.writeInt64(7, this.pkId);
            }
            if (this.player != null) {
                output.writeMessage(1, this.player);
            }
            // No condition, paired with the unconditional roomStatus term in
            // computeSerializedSize.
            output.writeInt32(2, this.roomStatus);
            if ((bitField0_ & 1) != 0) {
                output.writeInt32(3, this.times);
            }
            if ((bitField0_ & 2) != 0) {
                output.writeInt64(4, this.timestamp);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.playerStatus != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.playerStatus);
            }
            if (this.leaveCode != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.leaveCode);
            }
            if (this.pkId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(7, this.pkId);
            }
            if (this.player != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.player);
            }
            // roomStatus is added without a test, just as writeTo writes it without one.
            int size2 = size + CodedOutputByteBufferNano.computeInt32Size(2, this.roomStatus);
            if ((bitField0_ & 1) != 0) {
                size2 += CodedOutputByteBufferNano.computeInt32Size(3, this.times);
            }
            if ((bitField0_ & 2) != 0) {
                return size2 + CodedOutputByteBufferNano.computeInt64Size(4, this.timestamp);
            }
            return size2;
        }

        public PKPlayerStatusNotify mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // 40 = 5 << 3 | 0, playerStatus.
                    case 40:
                        this.playerStatus = input.readInt32();
                        break;
                    case 48:
                        this.leaveCode = input.readInt32();
                        break;
                    case 56:
                        this.pkId = input.readInt64();
                        break;
                    case 0:
                        return this;
                    // 10 = 1 << 3 | 2, the nested player.
                    case 10:
                        if (this.player == null) {
                            this.player = new PKPlayer();
                        }
                        input.readMessage(this.player);
                        break;
                    case 16:
                        // roomStatus sets no bit, since it is always written.
                        this.roomStatus = input.readInt32();
                        break;
                    case 24:
                        this.times = input.readInt32();
                        this.bitField0_ |= 1;
                        break;
                    case 32:
                        this.timestamp = input.readInt64();
                        this.bitField0_ |= 2;
                        break;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }
    }

    /**
     * Field-less heartbeat request, sent as envelope field 160. With its two-byte tag 1282 and a
     * zero length, a non-null instance costs 3 bytes in the envelope.
     */
    public static final class PKHeartbeatReq extends MessageNano {
        public PKHeartbeatReq() {
            clear();
        }

        public PKHeartbeatReq clear() {
            cachedSize = -1;
            return this;
        }

        public PKHeartbeatReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * Field-less heartbeat reply, sent as envelope field 161 (tag 1290).
     */
    public static final class PKHeartbeatRes extends MessageNano {
        public PKHeartbeatRes() {
            clear();
        }

        public PKHeartbeatRes clear() {
            cachedSize = -1;
            return this;
        }

        public PKHeartbeatRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * Field-less request, sent as envelope field 170 (tag 1362).
     */
    public static final class PKPlayAgainReq extends MessageNano {
        public PKPlayAgainReq() {
            clear();
        }

        public PKPlayAgainReq clear() {
            cachedSize = -1;
            return this;
        }

        public PKPlayAgainReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * Field-less reply, sent as envelope field 171 (tag 1370).
     */
    public static final class PKPlayAgainRes extends MessageNano {
        public PKPlayAgainRes() {
            clear();
        }

        public PKPlayAgainRes clear() {
            cachedSize = -1;
            return this;
        }

        public PKPlayAgainRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * Play-again notice, sent as envelope field 100002. type (field 1) is written on every encode;
     * time, message and expireTime (fields 2 to 4) are written when their bits are set.
     */
    public static final class PKPlayAgainNotify extends MessageNano {
        /**
         * Bits: time 1, message 2, expireTime 4.
         */
        private int bitField0_;
        private long expireTime;
        private String message;
        /**
         * Public and ungated; a cleared notice still writes type 0.
         */
        public int type;
        private long time;

        public PKPlayAgainNotify() {
            clear();
        }

        public PKPlayAgainNotify clear() {
            type = 0;
            time = 0L;
            message = "";
            expireTime = 0L;
            bitField0_ = 0;
            cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            output.writeInt32(1, this.type);
            if ((bitField0_ & 1) != 0) {
                output.writeInt64(2, this.time);
            }
            if ((bitField0_ & 2) != 0) {
                output.writeString(3, this.message);
            }
            if ((bitField0_ & 4) != 0) {
                output.writeInt64(4, this.expireTime);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            // The ungated type term is folded into the starting size; type 2 adds 2 bytes.
            int size = super.computeSerializedSize() + CodedOutputByteBufferNano.computeInt32Size(1, this.type);
            if ((bitField0_ & 1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.time);
            }
            if ((bitField0_ & 2) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.message);
            }
            if ((bitField0_ & 4) != 0) {
                return size + CodedOutputByteBufferNano.computeInt64Size(4, this.expireTime);
            }
            return size;
        }

        public PKPlayAgainNotify mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        // type keeps no bit, because writeTo sends it regardless.
                        this.type = input.readInt32();
                        break;
                    case 16:
                        this.time = input.readInt64();
                        this.bitField0_ |= 1;
                        break;
                    case 26:
                        this.message = input.readString();
                        this.bitField0_ |= 2;
                        break;
                    case 32:
                        this.expireTime = input.readInt64();
                        this.bitField0_ |= 4;
                        break;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }
    }

    /**
     * Result report, sent as envelope field 180. gameId (field 1) and result (field 2) are public
     * and written on every encode. token (field 3) and signature (field 4) are written once their
     * setters or mergeFrom set bits 1 and 2.
     */
    public static final class PKResultReportReq extends MessageNano {
        private int bitField0_;
        public long gameId;
        private String token;
        /**
         * Public, so it can be reassigned directly. clear leaves it as the empty string, and
         * writeTo passes it to writeString without a test.
         */
        public String result;
        private String signature;

        public PKResultReportReq() {
            clear();
        }

        /**
         * Unlike the setters that turn null into the empty string, this one throws
         * NullPointerException. The bit is set only after the check passes, so a rejected call
         * changes nothing.
         */
        public PKResultReportReq setToken(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.token = value;
            this.bitField0_ |= 1;
            return this;
        }

        /**
         * Same contract as setToken: null is refused before either the field or bit 2 changes.
         */
        public PKResultReportReq setSignature(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.signature = value;
            this.bitField0_ |= 2;
            return this;
        }

        /**
         * Resets token and signature along with their bits, so both drop out; gameId 0 and an
         * empty result are still written.
         */
        public PKResultReportReq clear() {
            gameId = 0L;
            result = "";
            token = "";
            signature = "";
            bitField0_ = 0;
            cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            output.writeInt64(1, this.gameId);
            output.writeString(2, this.result);
            if ((bitField0_ & 1) != 0) {
                output.writeString(3, this.token);
            }
            if ((bitField0_ & 2) != 0) {
                output.writeString(4, this.signature);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            // For a cleared report, gameId 0 costs 2 bytes and the empty result 2 (tag and zero
            // length), 4 bytes in all before the gated fields.
            int size = super.computeSerializedSize() + CodedOutputByteBufferNano.computeInt64Size(1, this.gameId) + CodedOutputByteBufferNano.computeStringSize(2, this.result);
            if ((bitField0_ & 1) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.token);
            }
            if ((bitField0_ & 2) != 0) {
                return size + CodedOutputByteBufferNano.computeStringSize(4, this.signature);
            }
            return size;
        }

        public PKResultReportReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.gameId = input.readInt64();
                        break;
                    // 18 = 2 << 3 | 2, result.
                    case 18:
                        this.result = input.readString();
                        break;
                    // 26 = 3 << 3 | 2. Parsing a token sets bit 1, just as setToken does.
                    case 26:
                        this.token = input.readString();
                        this.bitField0_ |= 1;
                        break;
                    case 34:
                        this.signature = input.readString();
                        this.bitField0_ |= 2;
                        break;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }
    }

    /**
     * Field-less reply, sent as envelope field 181 (tag 1450).
     */
    public static final class PKResultReportRes extends MessageNano {
        public PKResultReportRes() {
            clear();
        }

        public PKResultReportRes clear() {
            cachedSize = -1;
            return this;
        }

        public PKResultReportRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * Finish notice, sent as envelope field 100004. gameId, gameMode and pkId (fields 11 to 13)
     * have setters and are written when non-default. report (field 1) and gradeInfo (field 5) are
     * nullable nested messages, and scoreItems is repeated field 6. roomName, matchName,
     * roundCount, rounds, teamId, level and duration are bit-gated.
     */
    public static final class PKGameFinishNotify extends MessageNano {
        /**
         * Field 11, a string here; kept non-null for the equals test.
         */
        private String gameId;
        private int gameMode;
        private long pkId;

        public String getGameId() {
            return gameId;
        }

        public PKGameFinishNotify setGameId(String value) {
            this.gameId = value == null ? "" : value;
            return this;
        }

        public int getGameMode() {
            return gameMode;
        }

        public PKGameFinishNotify setGameMode(int value) {
            this.gameMode = value;
            return this;
        }

        public long getPkId() {
            return pkId;
        }

        public PKGameFinishNotify setPkId(long value) {
            this.pkId = value;
            return this;
        }

        /**
         * Bits: roomName 1, matchName 2, roundCount 4, rounds 8, teamId 16, level 32, duration 64.
         */
        private int bitField0_;
        private long duration;
        private int roundCount;
        private int level;
        private int rounds;
        /**
         * Field 5, a nested XhPkGrade.PKGradeInfo; null means absent.
         */
        public XhPkGrade.PKGradeInfo gradeInfo;
        /**
         * Field 1, a nested PKGameResult; mergeFrom creates it on first sight.
         */
        public PKGameResult report;
        private String matchName;
        /**
         * Field 6, one length-prefixed XhPkGrade.PKScoreItem per non-null element.
         */
        public XhPkGrade.PKScoreItem[] scoreItems;
        /**
         * Field 8, an int32 here, gated by bit 16.
         */
        private int teamId;
        private String roomName;

        public PKGameFinishNotify() {
            clear();
        }

        public String getMatchName() {
            return matchName;
        }

        public int getRoundCount() {
            return roundCount;
        }

        public long getDuration() {
            return duration;
        }

        public PKGameFinishNotify clear() {
            gameId = "";
            gameMode = 0;
            pkId = 0L;
            report = null;
            roomName = "";
            matchName = "";
            roundCount = 0;
            gradeInfo = null;
            // Reset to the empty array that XhPkGrade.PKScoreItem.emptyArray returns.
            scoreItems = XhPkGrade.PKScoreItem.emptyArray();
            rounds = 0;
            teamId = 0;
            level = 0;
            duration = 0L;
            bitField0_ = 0;
            cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.gameId.equals("")) {
                output.writeString(11, this.gameId);
            }
            if (this.gameMode != 0) {
                output.writeInt32(12, this.gameMode);
            }
            if (this.pkId != 0L) {
                output.writeInt64(13, this.pkId);
            }
            if (this.report != null) {
                output.writeMessage(1, this.report);
            }
            if ((bitField0_ & 1) != 0) {
                output.writeString(2, this.roomName);
            }
            if ((bitField0_ & 2) != 0) {
                output.writeString(3, this.matchName);
            }
            if ((bitField0_ & 4) != 0) {
                output.writeInt32(4, this.roundCount);
            }
            if (this.gradeInfo != null) {
                output.writeMessage(5, this.gradeInfo);
            }
            // A null array and null elements are both skipped, matching the size loop.
            if (this.scoreItems != null && this.scoreItems.length > 0) {
                for (XhPkGrade.PKScoreItem element : this.scoreItems) {
                    if (element != null) {
                        output.writeMessage(6, element);
                    }
                }
            }
            if ((bitField0_ & 8) != 0) {
                output.writeInt32(7, this.rounds);
            }
            if ((bitField0_ & 16) != 0) {
                output.writeInt32(8, this.teamId);
            }
            if ((bitField0_ & 32) != 0) {
                output.writeInt32(9, this.level);
            }
            if ((bitField0_ & 64) != 0) {
                output.writeInt64(10, this.duration);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.gameId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(11, this.gameId);
            }
            if (this.gameMode != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(12, this.gameMode);
            }
            if (this.pkId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(13, this.pkId);
            }
            if (this.report != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.report);
            }
            if ((bitField0_ & 1) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.roomName);
            }
            if ((bitField0_ & 2) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.matchName);
            }
            if ((bitField0_ & 4) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.roundCount);
            }
            if (this.gradeInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5, this.gradeInfo);
            }
            if (this.scoreItems != null && this.scoreItems.length > 0) {
                for (XhPkGrade.PKScoreItem element : this.scoreItems) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(6, element);
                    }
                }
            }
            if ((bitField0_ & 8) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.rounds);
            }
            if ((bitField0_ & 16) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, this.teamId);
            }
            if ((bitField0_ & 32) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(9, this.level);
            }
            if ((bitField0_ & 64) != 0) {
                return size + CodedOutputByteBufferNano.computeInt64Size(10, this.duration);
            }
            return size;
        }

        public PKGameFinishNotify mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // 90 = 11 << 3 | 2, gameId.
                    case 90:
                        this.gameId = input.readString();
                        break;
                    case 96:
                        this.gameMode = input.readInt32();
                        break;
                    // 104 = 13 << 3 | 0, pkId.
                    case 104:
                        this.pkId = input.readInt64();
                        break;
                    case 0:
                        return this;
                    // 10 = 1 << 3 | 2. An existing report is reused, so repeated entries merge
                    // into it.
                    case 10:
                        if (this.report == null) {
                            this.report = new PKGameResult();
                        }
                        input.readMessage(this.report);
                        break;
                    case 18:
                        this.roomName = input.readString();
                        this.bitField0_ |= 1;
                        break;
                    case 26:
                        this.matchName = input.readString();
                        this.bitField0_ |= 2;
                        break;
                    case 32:
                        this.roundCount = input.readInt32();
                        this.bitField0_ |= 4;
                        break;
                    // 42 = 5 << 3 | 2, gradeInfo.
                    case 42:
                        if (this.gradeInfo == null) {
                            this.gradeInfo = new XhPkGrade.PKGradeInfo();
                        }
                        input.readMessage(this.gradeInfo);
                        break;
                    // 50 = 6 << 3 | 2. Grows the same way as the player arrays: the run length
                    // plus the existing items sizes the new array, and the tag after each item but
                    // the last is consumed inside the loop.
                    case 50:
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
                        int index = this.scoreItems == null ? 0 : this.scoreItems.length;
                        XhPkGrade.PKScoreItem[] newArray = new XhPkGrade.PKScoreItem[(length + index)];
                        if (index != 0) {
                            System.arraycopy(this.scoreItems, 0, newArray, 0, index);
                        }
                        while (index < newArray.length - 1) {
                            newArray[index] = new XhPkGrade.PKScoreItem();
                            input.readMessage(newArray[index]);
                            input.readTag();
                            index++;
                        }
                        newArray[index] = new XhPkGrade.PKScoreItem();
                        input.readMessage(newArray[index]);
                        this.scoreItems = newArray;
                        break;
                    case 56:
                        this.rounds = input.readInt32();
                        this.bitField0_ |= 8;
                        break;
                    case 64:
                        this.teamId = input.readInt32();
                        this.bitField0_ |= 16;
                        break;
                    case 72:
                        this.level = input.readInt32();
                        this.bitField0_ |= 32;
                        break;
                    // 80 = 10 << 3 | 0, duration.
                    case 80:
                        this.duration = input.readInt64();
                        this.bitField0_ |= 64;
                        break;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }
    }

    /**
     * All-joined notice, sent as envelope field 100010. It holds players as repeated field 2 and
     * timestamp as bit-gated field 3. Field 1 has no member, so a field-1 entry would be skipped.
     */
    public static final class PKAllJoinNotify extends MessageNano {
        private int bitField0_;
        /**
         * A null array and null elements are skipped on write.
         */
        public PKPlayer[] players;
        private long timestamp;

        public PKAllJoinNotify() {
            clear();
        }

        public PKAllJoinNotify clear() {
            players = PKPlayer.emptyArray();
            timestamp = 0L;
            bitField0_ = 0;
            cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.players != null && this.players.length > 0) {
                for (PKPlayer element : this.players) {
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            if ((bitField0_ & 1) != 0) {
                output.writeInt64(3, this.timestamp);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.players != null && this.players.length > 0) {
                for (PKPlayer element : this.players) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            if ((bitField0_ & 1) != 0) {
                return size + CodedOutputByteBufferNano.computeInt64Size(3, this.timestamp);
            }
            return size;
        }

        public PKAllJoinNotify mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // 18 = 2 << 3 | 2. Old players are kept in front of the newly read run.
                    case 18:
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int index = this.players == null ? 0 : this.players.length;
                        PKPlayer[] newArray = new PKPlayer[(length + index)];
                        if (index != 0) {
                            System.arraycopy(this.players, 0, newArray, 0, index);
                        }
                        while (index < newArray.length - 1) {
                            newArray[index] = new PKPlayer();
                            input.readMessage(newArray[index]);
                            input.readTag();
                            index++;
                        }
                        newArray[index] = new PKPlayer();
                        input.readMessage(newArray[index]);
                        this.players = newArray;
                        break;
                    // 24 = 3 << 3 | 0, timestamp.
                    case 24:
                        this.timestamp = input.readInt64();
                        this.bitField0_ |= 1;
                        break;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }
    }

    /**
     * Forced-exit notice, sent as envelope field 100005. pkId (field 5) has a setter and is
     * written when non-zero, gameId (field 1) is written on every encode, playerIds is repeated
     * int64 field 2, reason (field 3) is bit-gated and result (field 4) is a nullable
     * PKGameResult. playerIds is written as one tagged value per id, but mergeFrom accepts both
     * that form and the packed form.
     */
    public static final class PKForceExitNotify extends MessageNano {
        private long pkId;

        public long getPkId() {
            return pkId;
        }

        public PKForceExitNotify setPkId(long value) {
            this.pkId = value;
            return this;
        }

        /**
         * Public long, field 1, written even as 0.
         */
        public long gameId;
        /**
         * Bit 1 marks reason as present.
         */
        private int bitField0_;
        private String reason;
        /**
         * Public. clear sets the library's shared empty long array, and writeTo skips a null or
         * empty array.
         */
        public long[] playerIds;
        public PKGameResult result;

        public PKForceExitNotify() {
            clear();
        }

        public String getReason() {
            return reason;
        }

        public PKForceExitNotify clear() {
            pkId = 0L;
            gameId = 0L;
            playerIds = WireFormatNano.EMPTY_LONG_ARRAY;
            reason = "";
            result = null;
            bitField0_ = 0;
            cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.pkId != 0L) {
                output.writeInt64(5, this.pkId);
            }
            output.writeInt64(1, this.gameId);
            if (this.playerIds != null && this.playerIds.length > 0) {
                // One field-2 entry per id, each with tag 16, rather than a single packed block.
                for (long element : this.playerIds) {
                    output.writeInt64(2, element);
                }
            }
            if ((bitField0_ & 1) != 0) {
                output.writeString(3, this.reason);
            }
            if (this.result != null) {
                output.writeMessage(4, this.result);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            // The unconditional gameId term goes into the initial sum.
            int size = super.computeSerializedSize() + CodedOutputByteBufferNano.computeInt64Size(1, this.gameId);
            if (this.pkId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, this.pkId);
            }
            if (this.playerIds != null && this.playerIds.length > 0) {
                // Ids are first summed without tags, then one byte per id is added for tag 16.
                // Example: ids 5 and 300 need 1 + 2 = 3 data bytes plus 2 tag bytes, 5 in all.
                int dataSize = 0;
                for (long element : this.playerIds) {
                    dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(element);
                }
                size = size + dataSize + (1 * this.playerIds.length);
            }
            if ((bitField0_ & 1) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.reason);
            }
            if (this.result != null) {
                return size + CodedOutputByteBufferNano.computeMessageSize(4, this.result);
            }
            return size;
        }

        public PKForceExitNotify mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 40:
                        this.pkId = input.readInt64();
                        break;
                    case 0:
                        return this;
                    case 8:
                        this.gameId = input.readInt64();
                        break;
                    // 16 = 2 << 3 | 0, unpacked ids. The run is counted, old ids are kept in
                    // front, and new ones are read with the next tag consumed after each but the
                    // last.
                    case 16:
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                        int index = this.playerIds == null ? 0 : this.playerIds.length;
                        long[] newArray = new long[(length + index)];
                        if (index != 0) {
                            System.arraycopy(this.playerIds, 0, newArray, 0, index);
                        }
                        while (index < newArray.length - 1) {
                            newArray[index] = input.readInt64();
                            input.readTag();
                            index++;
                        }
                        newArray[index] = input.readInt64();
                        this.playerIds = newArray;
                        break;
                    // 18 = 2 << 3 | 2, the same field sent packed as one length-delimited block of
                    // varints.
                    case 18:
                        // pushLimit confines reads to the block's byte length; the old limit it
                        // returns is restored by popLimit once the block is consumed.
                        int limit = input.pushLimit(input.readRawVarint32());
                        int arrayLength = 0;
                        int startPos = input.getPosition();
                        // A first pass reads and discards values just to count them, since the
                        // block gives a byte count rather than an entry count. Example: a 3-byte
                        // block holding 5 and 300 counts 2.
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt64();
                            arrayLength++;
                        }
                        // Rewinds to the start of the block so the second pass can store the
                        // values it has just counted.
                        input.rewindToPosition(startPos);
                        int packedIndex = this.playerIds == null ? 0 : this.playerIds.length;
                        long[] newArray2 = new long[(arrayLength + packedIndex)];
                        if (packedIndex != 0) {
                            System.arraycopy(this.playerIds, 0, newArray2, 0, packedIndex);
                        }
                        // Unlike the unpacked case, there are no tags between values, so this loop
                        // reads every value directly, including the last.
                        while (packedIndex < newArray2.length) {
                            newArray2[packedIndex] = input.readInt64();
                            packedIndex++;
                        }
                        this.playerIds = newArray2;
                        input.popLimit(limit);
                        break;
                    case 26:
                        this.reason = input.readString();
                        this.bitField0_ |= 1;
                        break;
                    case 34:
                        // Created once; later field-4 entries merge into it.
                        if (this.result == null) {
                            this.result = new PKGameResult();
                        }
                        input.readMessage(this.result);
                        break;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }
    }

    /**
     * Call request, sent as envelope field 140. action (field 1) is written on every encode, and
     * callId (field 2) once bit 1 is set.
     */
    public static final class PKCallReq extends MessageNano {
        /**
         * Public int, written even when 0.
         */
        public int action;
        /**
         * Bit 1 is callId.
         */
        private int bitField0_;
        private long callId;

        public PKCallReq() {
            clear();
        }

        public PKCallReq clear() {
            action = 0;
            callId = 0L;
            bitField0_ = 0;
            cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Unconditional, so a cleared request still writes tag 8 and the value 0.
            output.writeInt32(1, this.action);
            if ((bitField0_ & 1) != 0) {
                output.writeInt64(2, this.callId);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            // The unconditional action term is part of the starting size.
            int size = super.computeSerializedSize() + CodedOutputByteBufferNano.computeInt32Size(1, this.action);
            if ((bitField0_ & 1) != 0) {
                return size + CodedOutputByteBufferNano.computeInt64Size(2, this.callId);
            }
            return size;
        }

        public PKCallReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.action = input.readInt32();
                        break;
                    // 16 = 2 << 3 | 0. This is the only path that sets bit 1, since callId has no
                    // setter.
                    case 16:
                        this.callId = input.readInt64();
                        this.bitField0_ |= 1;
                        break;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }
    }

    /**
     * Call notice, sent as envelope field 100001. opUid, seq, pkId, versionLess32 and teamId
     * (fields 11, 12, 13, 15 and 16) have setters and are written when non-default. openMicPlayers
     * is repeated int64 field 14, held in a plain array. action (field 1) is written on every
     * encode, and userIds is repeated uint64 field 7. callId, fromUid, toUid, roomId, startTime,
     * auto, message and expireTime are bit-gated.
     */
    public static final class PKCallNotify extends MessageNano {
        private long opUid;
        private long seq;
        private long pkId;
        /**
         * Field 14. Never null: the initializer, clear and setOpenMicPlayers all store a real
         * array here, which writeTo and computeSerializedSize need because they loop over it
         * without a null test.
         */
        private long[] openMicPlayers = new long[0];
        private boolean versionLess32;
        /**
         * Field 16, a string here; kept non-null for the equals test.
         */
        private String teamId;

        public long getOpUid() {
            return opUid;
        }

        public PKCallNotify setOpUid(long value) {
            this.opUid = value;
            return this;
        }

        public long getSeq() {
            return seq;
        }

        public PKCallNotify setSeq(long value) {
            this.seq = value;
            return this;
        }

        public long getPkId() {
            return pkId;
        }

        public PKCallNotify setPkId(long value) {
            this.pkId = value;
            return this;
        }

        public long[] getOpenMicPlayers() {
            return openMicPlayers;
        }

        public PKCallNotify setOpenMicPlayers(long[] value) {
            // A null argument becomes a fresh empty array. A non-null array is stored as given, so
            // later changes the caller makes to it show up in this message.
            this.openMicPlayers = value == null ? new long[0] : value;
            return this;
        }

        public boolean isVersionLess32() {
            return versionLess32;
        }

        public PKCallNotify setVersionLess32(boolean value) {
            this.versionLess32 = value;
            return this;
        }

        public String getTeamId() {
            return teamId;
        }

        public PKCallNotify setTeamId(String value) {
            // null is stored as the empty string, which is then not written.
            this.teamId = value == null ? "" : value;
            return this;
        }

        /**
         * Public int, field 1, written whatever its value.
         */
        public int action;
        private boolean auto;
        private long expireTime;
        /**
         * Bits: callId 1, fromUid 2, toUid 4, roomId 8, startTime 16, auto 32, message 64,
         * expireTime 128.
         */
        private int bitField0_;
        private long startTime;
        private long callId;
        private String message;
        /**
         * Field 7. Each id is written as its own uint64 entry, and mergeFrom also accepts the
         * packed form.
         */
        public long[] userIds;
        private long fromUid;
        private long toUid;
        private long roomId;

        public PKCallNotify() {
            clear();
        }

        public long getCallId() {
            return callId;
        }

        public long getFromUid() {
            return fromUid;
        }

        public long getToUid() {
            return toUid;
        }

        public long getRoomId() {
            return roomId;
        }

        public long getStartTime() {
            return startTime;
        }

        public boolean isAuto() {
            return auto;
        }

        public String getMessage() {
            return message;
        }

        public long getExpireTime() {
            return expireTime;
        }

        public PKCallNotify clear() {
            opUid = 0L;
            seq = 0L;
            pkId = 0L;
            // A new empty array rather than a shared one; either way, merges grow it by copying.
            openMicPlayers = new long[0];
            versionLess32 = false;
            teamId = "";
            action = 0;
            callId = 0L;
            fromUid = 0L;
            toUid = 0L;
            roomId = 0L;
            startTime = 0L;
            userIds = WireFormatNano.EMPTY_LONG_ARRAY;
            auto = false;
            message = "";
            expireTime = 0L;
            bitField0_ = 0;
            cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.opUid != 0L) {
                output.writeInt64(11, this.opUid);
            }
            if (this.seq != 0L) {
                output.writeInt64(12, this.seq);
            }
            if (this.pkId != 0L) {
                output.writeInt64(13, this.pkId);
            }
            // One tag-112 entry (14 << 3 | 0) per value; an empty array writes nothing.
            for (long v : this.openMicPlayers) {
                output.writeInt64(14, v);
            }
            if (this.versionLess32) {
                output.writeBool(15, this.versionLess32);
            }
            if (!this.teamId.equals("")) {
                output.writeString(16, this.teamId);
            }
            output.writeInt32(1, this.action);
            if ((bitField0_ & 1) != 0) {
                output.writeInt64(2, this.callId);
            }
            if ((bitField0_ & 2) != 0) {
                // fromUid, toUid and roomId are unsigned on the wire, so a negative long takes 10
                // value bytes.
                output.writeUInt64(3, this.fromUid);
            }
            if ((bitField0_ & 4) != 0) {
                output.writeUInt64(4, this.toUid);
            }
            if ((bitField0_ & 8) != 0) {
                output.writeUInt64(5, this.roomId);
            }
            if ((bitField0_ & 16) != 0) {
                output.writeInt64(6, this.startTime);
            }
            if (this.userIds != null && this.userIds.length > 0) {
                // Unpacked, with one tag-56 entry per id.
                for (long element : this.userIds) {
                    output.writeUInt64(7, element);
                }
            }
            if ((bitField0_ & 32) != 0) {
                output.writeBool(8, this.auto);
            }
            if ((bitField0_ & 64) != 0) {
                output.writeString(9, this.message);
            }
            if ((bitField0_ & 128) != 0) {
                output.writeInt64(10, this.expireTime);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            // action is counted without a test, matching writeTo.
            int size = super.computeSerializedSize() + CodedOutputByteBufferNano.computeInt32Size(1, this.action);
            if (this.opUid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(11, this.opUid);
            }
            if (this.seq != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(12, this.seq);
            }
            if (this.pkId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(13, this.pkId);
            }
            // computeInt64Size already includes each value's one-byte tag, so no separate tag
            // count is added.
            for (long v : this.openMicPlayers) {
                size += CodedOutputByteBufferNano.computeInt64Size(14, v);
            }
            if (this.versionLess32) {
                size += CodedOutputByteBufferNano.computeBoolSize(15, this.versionLess32);
            }
            if (!this.teamId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(16, this.teamId);
            }
            if ((bitField0_ & 1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.callId);
            }
            if ((bitField0_ & 2) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, this.fromUid);
            }
            if ((bitField0_ & 4) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(4, this.toUid);
            }
            if ((bitField0_ & 8) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(5, this.roomId);
            }
            if ((bitField0_ & 16) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(6, this.startTime);
            }
            if (this.userIds != null && this.userIds.length > 0) {
                // Here tags are counted separately: one byte per id for tag 56, added after the
                // value sizes. Example: ids 1, 2 and 3 give 3 data bytes and 3 tag bytes.
                int dataSize = 0;
                for (long element : this.userIds) {
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(element);
                }
                size = size + dataSize + (1 * this.userIds.length);
            }
            if ((bitField0_ & 32) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(8, this.auto);
            }
            if ((bitField0_ & 64) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(9, this.message);
            }
            if ((bitField0_ & 128) != 0) {
                return size + CodedOutputByteBufferNano.computeInt64Size(10, this.expireTime);
            }
            return size;
        }

        public PKCallNotify mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // 88 = 11 << 3 | 0, opUid.
                    case 88:
                        this.opUid = input.readInt64();
                        break;
                    case 96:
                        this.seq = input.readInt64();
                        break;
                    case 104:
                        this.pkId = input.readInt64();
                        break;
                    // 112 = 14 << 3 | 0, one unpacked value. The array is copied into one a slot
                    // longer; for example, with 2 values held, the new one lands at index 2 of a
                    // 3-slot copy.
                    case 112: {
                        long[] grown = java.util.Arrays.copyOf(this.openMicPlayers, this.openMicPlayers.length + 1);
                        grown[grown.length - 1] = input.readInt64();
                        this.openMicPlayers = grown;
                        break;
                    }
                    // 114 = 14 << 3 | 2, a packed block. Values are appended one copy at a time
                    // until the block's bytes run out, so a block of n values makes n copies.
                    case 114: {
                        int packedLimit = input.pushLimit(input.readRawVarint32());
                        while (input.getBytesUntilLimit() > 0) {
                            long[] grown = java.util.Arrays.copyOf(this.openMicPlayers, this.openMicPlayers.length + 1);
                            grown[grown.length - 1] = input.readInt64();
                            this.openMicPlayers = grown;
                        }
                        // Restores the enclosing limit saved by pushLimit, so reading continues in
                        // the outer message.
                        input.popLimit(packedLimit);
                        break;
                    }
                    case 120:
                        this.versionLess32 = input.readBool();
                        break;
                    // 130 = 16 << 3 | 2, the two-byte tag for teamId.
                    case 130:
                        this.teamId = input.readString();
                        break;
                    case 0:
                        return this;
                    case 8:
                        this.action = input.readInt32();
                        break;
                    case 16:
                        this.callId = input.readInt64();
                        this.bitField0_ |= 1;
                        break;
                    case 24:
                        this.fromUid = input.readUInt64();
                        this.bitField0_ |= 2;
                        break;
                    case 32:
                        this.toUid = input.readUInt64();
                        this.bitField0_ |= 4;
                        break;
                    case 40:
                        this.roomId = input.readUInt64();
                        this.bitField0_ |= 8;
                        break;
                    case 48:
                        this.startTime = input.readInt64();
                        this.bitField0_ |= 16;
                        break;
                    // 56 = 7 << 3 | 0, an unpacked run of ids; the array grows once per run, as
                    // the message arrays do.
                    case 56:
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 56);
                        int index = this.userIds == null ? 0 : this.userIds.length;
                        long[] newArray = new long[(length + index)];
                        if (index != 0) {
                            System.arraycopy(this.userIds, 0, newArray, 0, index);
                        }
                        while (index < newArray.length - 1) {
                            newArray[index] = input.readUInt64();
                            input.readTag();
                            index++;
                        }
                        newArray[index] = input.readUInt64();
                        this.userIds = newArray;
                        break;
                    // 58 = 7 << 3 | 2, packed ids. They are counted in a first pass, rewound, then
                    // read into an array sized to the old count plus that number.
                    case 58:
                        int limit = input.pushLimit(input.readRawVarint32());
                        int arrayLength = 0;
                        int startPos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt64();
                            arrayLength++;
                        }
                        // The counting pass consumed the block, so rewinding is needed before the
                        // values can be stored.
                        input.rewindToPosition(startPos);
                        int packedIndex = this.userIds == null ? 0 : this.userIds.length;
                        long[] newArray2 = new long[(arrayLength + packedIndex)];
                        if (packedIndex != 0) {
                            System.arraycopy(this.userIds, 0, newArray2, 0, packedIndex);
                        }
                        while (packedIndex < newArray2.length) {
                            newArray2[packedIndex] = input.readUInt64();
                            packedIndex++;
                        }
                        this.userIds = newArray2;
                        input.popLimit(limit);
                        break;
                    case 64:
                        this.auto = input.readBool();
                        this.bitField0_ |= 32;
                        break;
                    case 74:
                        this.message = input.readString();
                        this.bitField0_ |= 64;
                        break;
                    case 80:
                        this.expireTime = input.readInt64();
                        this.bitField0_ |= 128;
                        break;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }
    }

    /**
     * Call reply, sent as envelope field 141. seat and effectSeat (fields 4 and 5) have setters
     * and are written when non-zero. callId, status and reason (fields 1 to 3) are bit-gated, with
     * getters only.
     */
    public static final class PKCallRes extends MessageNano {
        private int seat;
        private int effectSeat;

        public int getSeat() {
            return seat;
        }

        public PKCallRes setSeat(int value) {
            this.seat = value;
            return this;
        }

        public int getEffectSeat() {
            return effectSeat;
        }

        public PKCallRes setEffectSeat(int value) {
            this.effectSeat = value;
            return this;
        }

        private int status;
        private int reason;
        /**
         * Bits: callId 1, status 2, reason 4.
         */
        private int bitField0_;
        private long callId;

        public PKCallRes() {
            clear();
        }

        public int getStatus() {
            return status;
        }

        public int getReason() {
            return reason;
        }

        public PKCallRes clear() {
            seat = 0;
            effectSeat = 0;
            callId = 0L;
            status = 0;
            reason = 0;
            bitField0_ = 0;
            cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.seat != 0) {
                output.writeInt32(4, this.seat);
            }
            if (this.effectSeat != 0) {
                output.writeInt32(5, this.effectSeat);
            }
            if ((bitField0_ & 1) != 0) {
                output.writeInt64(1, this.callId);
            }
            if ((bitField0_ & 2) != 0) {
                output.writeInt32(2, this.status);
            }
            if ((bitField0_ & 4) != 0) {
                output.writeInt32(3, this.reason);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.seat != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.seat);
            }
            if (this.effectSeat != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.effectSeat);
            }
            if ((bitField0_ & 1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.callId);
            }
            if ((bitField0_ & 2) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.status);
            }
            if ((bitField0_ & 4) != 0) {
                return size + CodedOutputByteBufferNano.computeInt32Size(3, this.reason);
            }
            return size;
        }

        public PKCallRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // 32 = 4 << 3 | 0, seat.
                    case 32:
                        this.seat = input.readInt32();
                        break;
                    // 40 = 5 << 3 | 0, effectSeat.
                    case 40:
                        this.effectSeat = input.readInt32();
                        break;
                    case 0:
                        return this;
                    case 8:
                        this.callId = input.readInt64();
                        this.bitField0_ |= 1;
                        break;
                    case 16:
                        this.status = input.readInt32();
                        this.bitField0_ |= 2;
                        break;
                    case 24:
                        this.reason = input.readInt32();
                        this.bitField0_ |= 4;
                        break;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }
    }

    /**
     * Join reply, sent as envelope field 111. Fields 11 to 19, seat through gameLoadTimeout, have
     * setters and are written when non-default. Fields 1 to 10, type through exp, are bit-gated
     * with getters only, so they reach the wire only after mergeFrom has read them.
     */
    public static final class PKJoinRes extends MessageNano {
        private int seat;
        /**
         * Field 12, int64; 0 is omitted.
         */
        private long pkId;
        private int gameHeartbeatInterval;
        private int callWaitTimeout;
        private boolean alreadyInGame;
        private int callMaxFailTimes;
        private int playerWaitTimeout;
        private int nativeGameHeartbeatInterval;
        private int gameLoadTimeout;

        public int getSeat() {
            return seat;
        }

        public PKJoinRes setSeat(int value) {
            this.seat = value;
            return this;
        }

        public long getPkId() {
            return pkId;
        }

        public PKJoinRes setPkId(long value) {
            this.pkId = value;
            return this;
        }

        public int getGameHeartbeatInterval() {
            return gameHeartbeatInterval;
        }

        public PKJoinRes setGameHeartbeatInterval(int value) {
            this.gameHeartbeatInterval = value;
            return this;
        }

        public int getCallWaitTimeout() {
            return callWaitTimeout;
        }

        public PKJoinRes setCallWaitTimeout(int value) {
            this.callWaitTimeout = value;
            return this;
        }

        public boolean isAlreadyInGame() {
            return alreadyInGame;
        }

        public PKJoinRes setAlreadyInGame(boolean value) {
            this.alreadyInGame = value;
            return this;
        }

        public int getCallMaxFailTimes() {
            return callMaxFailTimes;
        }

        public PKJoinRes setCallMaxFailTimes(int value) {
            this.callMaxFailTimes = value;
            return this;
        }

        public int getPlayerWaitTimeout() {
            return playerWaitTimeout;
        }

        public PKJoinRes setPlayerWaitTimeout(int value) {
            this.playerWaitTimeout = value;
            return this;
        }

        public int getNativeGameHeartbeatInterval() {
            return nativeGameHeartbeatInterval;
        }

        public PKJoinRes setNativeGameHeartbeatInterval(int value) {
            this.nativeGameHeartbeatInterval = value;
            return this;
        }

        public int getGameLoadTimeout() {
            return gameLoadTimeout;
        }

        public PKJoinRes setGameLoadTimeout(int value) {
            this.gameLoadTimeout = value;
            return this;
        }

        /**
         * Bits: type 1, success 2, time 4, playerCount 8, watcherCount 16, ready 32, score 64,
         * round 128, level 256, exp 512.
         */
        private int bitField0_;
        private int type;
        private boolean success;
        private long time;
        private int playerCount;
        private int watcherCount;
        private boolean ready;
        private int score;
        private int round;
        private int level;
        private int exp;

        public PKJoinRes() {
            clear();
        }

        public int getType() {
            return type;
        }

        public boolean isSuccess() {
            return success;
        }

        public long getTime() {
            return time;
        }

        public int getPlayerCount() {
            return playerCount;
        }

        public int getWatcherCount() {
            return watcherCount;
        }

        public boolean isReady() {
            return ready;
        }

        public int getScore() {
            return score;
        }

        public int getRound() {
            return round;
        }

        public int getLevel() {
            return level;
        }

        public int getExp() {
            return exp;
        }

        /**
         * Resets the setter fields to their defaults and clears all ten bits, so nothing of its
         * own is written afterward.
         */
        public PKJoinRes clear() {
            seat = 0;
            pkId = 0L;
            gameHeartbeatInterval = 0;
            callWaitTimeout = 0;
            alreadyInGame = false;
            callMaxFailTimes = 0;
            playerWaitTimeout = 0;
            nativeGameHeartbeatInterval = 0;
            gameLoadTimeout = 0;
            type = 0;
            success = false;
            time = 0L;
            playerCount = 0;
            watcherCount = 0;
            ready = false;
            score = 0;
            round = 0;
            level = 0;
            exp = 0;
            bitField0_ = 0;
            cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.seat != 0) {
                output.writeInt32(11, this.seat);
            }
            if (this.pkId != 0L) {
                output.writeInt64(12, this.pkId);
            }
            if (this.gameHeartbeatInterval != 0) {
                output.writeInt32(13, this.gameHeartbeatInterval);
            }
            if (this.callWaitTimeout != 0) {
                output.writeInt32(14, this.callWaitTimeout);
            }
            if (this.alreadyInGame) {
                output.writeBool(15, this.alreadyInGame);
            }
            // Fields 16 to 19 use two-byte tags, so a non-zero value of at most 127 costs 3 bytes.
            if (this.callMaxFailTimes != 0) {
                output.writeInt32(16, this.callMaxFailTimes);
            }
            if (this.playerWaitTimeout != 0) {
                output.writeInt32(17, this.playerWaitTimeout);
            }
            if (this.nativeGameHeartbeatInterval != 0) {
                output.writeInt32(18, this.nativeGameHeartbeatInterval);
            }
            if (this.gameLoadTimeout != 0) {
                output.writeInt32(19, this.gameLoadTimeout);
            }
            if ((bitField0_ & 1) != 0) {
                output.writeInt32(1, this.type);
            }
            if ((bitField0_ & 2) != 0) {
                output.writeBool(2, this.success);
            }
            if ((bitField0_ & 4) != 0) {
                output.writeInt64(3, this.time);
            }
            if ((bitField0_ & 8) != 0) {
                output.writeInt32(4, this.playerCount);
            }
            if ((bitField0_ & 16) != 0) {
                output.writeInt32(5, this.watcherCount);
            }
            if ((bitField0_ & 32) != 0) {
                output.writeBool(6, this.ready);
            }
            if ((bitField0_ & 64) != 0) {
                output.writeInt32(7, this.score);
            }
            if ((bitField0_ & 128) != 0) {
                output.writeInt32(8, this.round);
            }
            if ((bitField0_ & 256) != 0) {
                output.writeInt32(9, this.level);
            }
            if ((bitField0_ & 512) != 0) {
                output.writeInt32(10, this.exp);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.seat != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(11, this.seat);
            }
            if (this.pkId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(12, this.pkId);
            }
            if (this.gameHeartbeatInterval != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(13, this.gameHeartbeatInterval);
            }
            if (this.callWaitTimeout != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(14, this.callWaitTimeout);
            }
            if (this.alreadyInGame) {
                size += CodedOutputByteBufferNano.computeBoolSize(15, this.alreadyInGame);
            }
            if (this.callMaxFailTimes != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(16, this.callMaxFailTimes);
            }
            if (this.playerWaitTimeout != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(17, this.playerWaitTimeout);
            }
            if (this.nativeGameHeartbeatInterval != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(18, this.nativeGameHeartbeatInterval);
            }
            if (this.gameLoadTimeout != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(19, this.gameLoadTimeout);
            }
            if ((bitField0_ & 1) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
            }
            if ((bitField0_ & 2) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, this.success);
            }
            if ((bitField0_ & 4) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.time);
            }
            if ((bitField0_ & 8) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.playerCount);
            }
            if ((bitField0_ & 16) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.watcherCount);
            }
            if ((bitField0_ & 32) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(6, this.ready);
            }
            if ((bitField0_ & 64) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.score);
            }
            if ((bitField0_ & 128) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, this.round);
            }
            if ((bitField0_ & 256) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(9, this.level);
            }
            if ((bitField0_ & 512) != 0) {
                return size + CodedOutputByteBufferNano.computeInt32Size(10, this.exp);
            }
            return size;
        }

        public PKJoinRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 88:
                        this.seat = input.readInt32();
                        break;
                    case 96:
                        this.pkId = input.readInt64();
                        break;
                    case 104:
                        this.gameHeartbeatInterval = input.readInt32();
                        break;
                    case 112:
                        this.callWaitTimeout = input.readInt32();
                        break;
                    case 120:
                        this.alreadyInGame = input.readBool();
                        break;
                    // 128 = 16 << 3 | 0. From here to 152 the tags take two bytes but arrive from
                    // readTag as one int.
                    case 128:
                        this.callMaxFailTimes = input.readInt32();
                        break;
                    case 136:
                        this.playerWaitTimeout = input.readInt32();
                        break;
                    case 144:
                        this.nativeGameHeartbeatInterval = input.readInt32();
                        break;
                    // 152 = 19 << 3 | 0, gameLoadTimeout.
                    case 152:
                        this.gameLoadTimeout = input.readInt32();
                        break;
                    case 0:
                        return this;
                    // 8 = 1 << 3 | 0. Each bit-gated case sets the bit listed at bitField0_.
                    case 8:
                        this.type = input.readInt32();
                        this.bitField0_ |= 1;
                        break;
                    case 16:
                        this.success = input.readBool();
                        this.bitField0_ |= 2;
                        break;
                    case 24:
                        this.time = input.readInt64();
                        this.bitField0_ |= 4;
                        break;
                    case 32:
                        this.playerCount = input.readInt32();
                        this.bitField0_ |= 8;
                        break;
                    case 40:
                        this.watcherCount = input.readInt32();
                        this.bitField0_ |= 16;
                        break;
                    case 48:
                        this.ready = input.readBool();
                        this.bitField0_ |= 32;
                        break;
                    case 56:
                        this.score = input.readInt32();
                        this.bitField0_ |= 64;
                        break;
                    case 64:
                        this.round = input.readInt32();
                        this.bitField0_ |= 128;
                        break;
                    case 72:
                        this.level = input.readInt32();
                        this.bitField0_ |= 256;
                        break;
                    case 80:
                        this.exp = input.readInt32();
                        this.bitField0_ |= 512;
                        break;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }
    }

    /**
     * Join request, sent as envelope field 110. join through teamId (fields 17 to 24) have setters
     * and are written when non-default. player (field 1) is written on every encode. Fields 2 to
     * 15 are bit-gated, and their setters set the bit. uids is repeated int64 field 16, written
     * unpacked and parsed in either form.
     */
    public static final class PKJoinReq extends MessageNano {
        private boolean join;
        private String gameId;
        private boolean autoCall;
        private boolean closeMic;
        private int leaveCode;
        private boolean friend;
        private String sessionId;
        private String teamId;

        public boolean isJoin() {
            return join;
        }

        public PKJoinReq setJoin(boolean value) {
            this.join = value;
            return this;
        }

        public String getGameId() {
            return gameId;
        }

        public PKJoinReq setGameId(String value) {
            this.gameId = value == null ? "" : value;
            return this;
        }

        public boolean isAutoCall() {
            return autoCall;
        }

        public PKJoinReq setAutoCall(boolean value) {
            this.autoCall = value;
            return this;
        }

        public boolean isCloseMic() {
            return closeMic;
        }

        public PKJoinReq setCloseMic(boolean value) {
            this.closeMic = value;
            return this;
        }

        public int getLeaveCode() {
            return leaveCode;
        }

        public PKJoinReq setLeaveCode(int value) {
            this.leaveCode = value;
            return this;
        }

        public boolean isFriend() {
            return friend;
        }

        public PKJoinReq setFriend(boolean value) {
            this.friend = value;
            return this;
        }

        public String getSessionId() {
            return sessionId;
        }

        public PKJoinReq setSessionId(String value) {
            this.sessionId = value == null ? "" : value;
            return this;
        }

        public String getTeamId() {
            return teamId;
        }

        public PKJoinReq setTeamId(String value) {
            this.teamId = value == null ? "" : value;
            return this;
        }

        /**
         * Public boolean, field 1, written even when false, so every encoded request carries at
         * least these 2 bytes.
         */
        public boolean player;
        /**
         * Bits: fromType 1, joinType 2, entryType 4, openId 8, nickname 16, avatar 32, sign 64,
         * sex 128, vip 256, watchable 512, level 1024, reconnect 2048, deviceId 4096,
         * clientVersion 8192.
         */
        private int bitField0_;
        private int fromType;
        private int joinType;
        private int entryType;
        /**
         * Field 5. It has no setter, so bit 8 is set only when mergeFrom reads the field.
         */
        private String openId;
        private String nickname;
        private String avatar;
        private String sign;
        private int sex;
        private boolean vip;
        private boolean watchable;
        private int level;
        private boolean reconnect;
        /**
         * Public; clear stores the library's shared empty long array here.
         */
        public long[] uids;
        private String deviceId;
        private String clientVersion;

        public PKJoinReq() {
            clear();
        }

        /**
         * Sets the bit whatever the value, so setFromType(0) still sends field 2 as 0; only clear
         * removes it.
         */
        public PKJoinReq setFromType(int value) {
            this.fromType = value;
            this.bitField0_ |= 1;
            return this;
        }

        public PKJoinReq setJoinType(int value) {
            this.joinType = value;
            this.bitField0_ |= 2;
            return this;
        }

        public PKJoinReq setEntryType(int value) {
            this.entryType = value;
            this.bitField0_ |= 4;
            return this;
        }

        /**
         * Throws on null before touching the field or bit 16. By contrast, the setters for fields
         * 17 to 24, such as setGameId, turn null into the empty string.
         */
        public PKJoinReq setNickname(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.nickname = value;
            this.bitField0_ |= 16;
            return this;
        }

        public PKJoinReq setAvatar(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.avatar = value;
            this.bitField0_ |= 32;
            return this;
        }

        public PKJoinReq setSign(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.sign = value;
            this.bitField0_ |= 64;
            return this;
        }

        public PKJoinReq setSex(int value) {
            this.sex = value;
            this.bitField0_ |= 128;
            return this;
        }

        /**
         * setVip(false) still sets bit 256, so field 10 is sent as false, in 2 bytes.
         */
        public PKJoinReq setVip(boolean value) {
            this.vip = value;
            this.bitField0_ |= 256;
            return this;
        }

        public PKJoinReq setWatchable(boolean value) {
            this.watchable = value;
            this.bitField0_ |= 512;
            return this;
        }

        public PKJoinReq setLevel(int value) {
            this.level = value;
            this.bitField0_ |= 1024;
            return this;
        }

        public PKJoinReq setReconnect(boolean value) {
            this.reconnect = value;
            this.bitField0_ |= 2048;
            return this;
        }

        public PKJoinReq setDeviceId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.deviceId = value;
            this.bitField0_ |= 4096;
            return this;
        }

        public PKJoinReq setClientVersion(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.clientVersion = value;
            this.bitField0_ |= 8192;
            return this;
        }

        /**
         * Resets every field and bit; afterward, writeTo emits only player as false.
         */
        public PKJoinReq clear() {
            join = false;
            gameId = "";
            autoCall = false;
            closeMic = false;
            leaveCode = 0;
            friend = false;
            sessionId = "";
            teamId = "";
            player = false;
            fromType = 0;
            joinType = 0;
            entryType = 0;
            openId = "";
            nickname = "";
            avatar = "";
            sign = "";
            sex = 0;
            vip = false;
            watchable = false;
            level = 0;
            reconnect = false;
            deviceId = "";
            clientVersion = "";
            uids = WireFormatNano.EMPTY_LONG_ARRAY;
            bitField0_ = 0;
            cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.join) {
                output.writeBool(17, this.join);
            }
            if (!this.gameId.equals("")) {
                output.writeString(18, this.gameId);
            }
            if (this.autoCall) {
                output.writeBool(19, this.autoCall);
            }
            if (this.closeMic) {
                output.writeBool(20, this.closeMic);
            }
            if (this.leaveCode != 0) {
                output.writeInt32(21, this.leaveCode);
            }
            if (this.friend) {
                output.writeBool(22, this.friend);
            }
            if (!this.sessionId.equals("")) {
                output.writeString(23, this.sessionId);
            }
            if (!this.teamId.equals("")) {
                output.writeString(24, this.teamId);
            }
            // No condition; this is the counterpart of the first term in computeSerializedSize.
            output.writeBool(1, this.player);
            if ((bitField0_ & 1) != 0) {
                output.writeInt32(2, this.fromType);
            }
            if ((bitField0_ & 2) != 0) {
                output.writeInt32(3, this.joinType);
            }
            if ((bitField0_ & 4) != 0) {
                output.writeInt32(4, this.entryType);
            }
            if ((bitField0_ & 8) != 0) {
                output.writeString(5, this.openId);
            }
            if ((bitField0_ & 16) != 0) {
                output.writeString(6, this.nickname);
            }
            if ((bitField0_ & 32) != 0) {
                output.writeString(7, this.avatar);
            }
            if ((bitField0_ & 64) != 0) {
                output.writeString(8, this.sign);
            }
            if ((bitField0_ & 128) != 0) {
                output.writeInt32(9, this.sex);
            }
            if ((bitField0_ & 256) != 0) {
                output.writeBool(10, this.vip);
            }
            if ((bitField0_ & 512) != 0) {
                output.writeBool(11, this.watchable);
            }
            if ((bitField0_ & 1024) != 0) {
                output.writeInt32(12, this.level);
            }
            if ((bitField0_ & 2048) != 0) {
                output.writeBool(13, this.reconnect);
            }
            if ((bitField0_ & 4096) != 0) {
                output.writeString(14, this.deviceId);
            }
            if ((bitField0_ & 8192) != 0) {
                output.writeString(15, this.clientVersion);
            }
            // uids go out unpacked, one field-16 entry each.
            if (this.uids != null && this.uids.length > 0) {
                for (long element : this.uids) {
                    output.writeInt64(16, element);
                }
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            // player is counted without a test, 2 bytes.
            int size = super.computeSerializedSize() + CodedOutputByteBufferNano.computeBoolSize(1, this.player);
            if (this.join) {
                size += CodedOutputByteBufferNano.computeBoolSize(17, this.join);
            }
            if (!this.gameId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(18, this.gameId);
            }
            if (this.autoCall) {
                size += CodedOutputByteBufferNano.computeBoolSize(19, this.autoCall);
            }
            if (this.closeMic) {
                size += CodedOutputByteBufferNano.computeBoolSize(20, this.closeMic);
            }
            if (this.leaveCode != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(21, this.leaveCode);
            }
            if (this.friend) {
                size += CodedOutputByteBufferNano.computeBoolSize(22, this.friend);
            }
            if (!this.sessionId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(23, this.sessionId);
            }
            if (!this.teamId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(24, this.teamId);
            }
            if ((bitField0_ & 1) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.fromType);
            }
            if ((bitField0_ & 2) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.joinType);
            }
            if ((bitField0_ & 4) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.entryType);
            }
            if ((bitField0_ & 8) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.openId);
            }
            if ((bitField0_ & 16) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.nickname);
            }
            if ((bitField0_ & 32) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.avatar);
            }
            if ((bitField0_ & 64) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.sign);
            }
            if ((bitField0_ & 128) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(9, this.sex);
            }
            if ((bitField0_ & 256) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(10, this.vip);
            }
            if ((bitField0_ & 512) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(11, this.watchable);
            }
            if ((bitField0_ & 1024) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(12, this.level);
            }
            if ((bitField0_ & 2048) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(13, this.reconnect);
            }
            if ((bitField0_ & 4096) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(14, this.deviceId);
            }
            if ((bitField0_ & 8192) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(15, this.clientVersion);
            }
            // Returns early when there are no ids, matching the null and length test in writeTo.
            if (this.uids == null || this.uids.length <= 0) {
                return size;
            }
            int dataSize = 0;
            for (long element : this.uids) {
                dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(element);
            }
            // Field 16 with wire type 0 has tag 128, a two-byte varint, hence 2 bytes per id.
            // Example: ids 1 and 200 need 1 + 2 data bytes plus 4 tag bytes, 7 in all.
            return size + dataSize + (2 * this.uids.length);
        }

        public PKJoinReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // 136 = 17 << 3 | 0. Cases 136 to 194 carry two-byte tags.
                    case 136:
                        this.join = input.readBool();
                        break;
                    case 146:
                        this.gameId = input.readString();
                        break;
                    case 152:
                        this.autoCall = input.readBool();
                        break;
                    case 160:
                        this.closeMic = input.readBool();
                        break;
                    case 168:
                        this.leaveCode = input.readInt32();
                        break;
                    case 176:
                        this.friend = input.readBool();
                        break;
                    case 186:
                        this.sessionId = input.readString();
                        break;
                    case 194:
                        this.teamId = input.readString();
                        break;
                    case 0:
                        return this;
                    case 8:
                        this.player = input.readBool();
                        break;
                    case 16:
                        this.fromType = input.readInt32();
                        this.bitField0_ |= 1;
                        break;
                    case 24:
                        this.joinType = input.readInt32();
                        this.bitField0_ |= 2;
                        break;
                    case 32:
                        this.entryType = input.readInt32();
                        this.bitField0_ |= 4;
                        break;
                    case 42:
                        this.openId = input.readString();
                        this.bitField0_ |= 8;
                        break;
                    case 50:
                        this.nickname = input.readString();
                        this.bitField0_ |= 16;
                        break;
                    case 58:
                        this.avatar = input.readString();
                        this.bitField0_ |= 32;
                        break;
                    case 66:
                        this.sign = input.readString();
                        this.bitField0_ |= 64;
                        break;
                    case 72:
                        this.sex = input.readInt32();
                        this.bitField0_ |= 128;
                        break;
                    case 80:
                        this.vip = input.readBool();
                        this.bitField0_ |= 256;
                        break;
                    case 88:
                        this.watchable = input.readBool();
                        this.bitField0_ |= 512;
                        break;
                    case 96:
                        this.level = input.readInt32();
                        this.bitField0_ |= 1024;
                        break;
                    case 104:
                        this.reconnect = input.readBool();
                        this.bitField0_ |= 2048;
                        break;
                    case 114:
                        this.deviceId = input.readString();
                        this.bitField0_ |= 4096;
                        break;
                    case 122:
                        this.clientVersion = input.readString();
                        this.bitField0_ |= 8192;
                        break;
                    // 128 = 16 << 3 | 0, unpacked ids. The run is counted and appended after the
                    // ids already held.
                    case 128:
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 128);
                        int index = this.uids == null ? 0 : this.uids.length;
                        long[] newArray = new long[(length + index)];
                        if (index != 0) {
                            System.arraycopy(this.uids, 0, newArray, 0, index);
                        }
                        while (index < newArray.length - 1) {
                            newArray[index] = input.readInt64();
                            input.readTag();
                            index++;
                        }
                        newArray[index] = input.readInt64();
                        this.uids = newArray;
                        break;
                    // 130 = 16 << 3 | 2, packed ids. They are counted, rewound, then stored after
                    // the existing ones, and the outer limit is restored at the end.
                    case 130:
                        int limit = input.pushLimit(input.readRawVarint32());
                        int arrayLength = 0;
                        int startPos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt64();
                            arrayLength++;
                        }
                        input.rewindToPosition(startPos);
                        int packedIndex = this.uids == null ? 0 : this.uids.length;
                        long[] newArray2 = new long[(arrayLength + packedIndex)];
                        if (packedIndex != 0) {
                            System.arraycopy(this.uids, 0, newArray2, 0, packedIndex);
                        }
                        while (packedIndex < newArray2.length) {
                            newArray2[packedIndex] = input.readInt64();
                            packedIndex++;
                        }
                        this.uids = newArray2;
                        input.popLimit(limit);
                        break;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }
    }

    /**
     * Envelope message: an int uri, an optional header and sequence, and one nullable field
     * per payload type. Payload field numbers are 110 to 201 for requests and responses, and
     * 100001 to 100011 for notifies.
     */
    public static final class PKGameProto extends MessageNano {
        /**
         * Like every payload field that follows, this is public and null when absent. Nothing
         * stops several payloads being set at once, and writeTo writes every non-null one.
         */
        public PKPlayerStatusNotify playerStatusNotify;
        public PKGameFinishNotify gameFinishNotify;
        public PKCallReq callReq;
        public PKForceExitNotify forceExitNotify;
        /**
         * Field 2, a nullable nested XhCommon.WerwolfPHeader; repeated entries merge into it.
         */
        public XhCommon.WerwolfPHeader header;
        /**
         * Public, so a value assigned directly is written as is; the list of accepted values is
         * applied only by mergeFrom.
         */
        public int uri;
        public PKHeartbeatReq heartbeatReq;
        public PKWinStreakNotify winStreakNotify;
        public PKGameStartNotify gameStartNotify;
        public PKPlayerHeartbeatReq playerHeartbeatReq;
        public PKGameLoadFailNotify gameLoadFailNotify;
        public PKPlayerHeartbeatRes playerHeartbeatRes;
        public PKCallRes callRes;
        public PKAllJoinNotify allJoinNotify;
        public PKGetGameInfoRes getGameInfoRes;
        public PKHeartbeatRes heartbeatRes;
        public PKGameEndNotify gameEndNotify;
        public PKGameLoadFinishReq gameLoadFinishReq;
        public PKCallNotify callNotify;
        public PKJoinReq joinReq;
        public PKGameLoadFailReq gameLoadFailReq;
        public PKPlayerGameStatusReportRes playerGameStatusReportRes;
        public PKGetGameInfoReq getGameInfoReq;
        public PKResultReportReq resultReportReq;
        public PKPlayAgainNotify playAgainNotify;
        public PKGameLoadFinishRes gameLoadFinishRes;
        public PKGameLoadFailRes gameLoadFailRes;
        public PKResultReportRes resultReportRes;
        public PKPlayAgainRes playAgainRes;
        /**
         * Bits: sequence 1, pkId 2.
         */
        private int bitField0_;
        public PKPlayerGameStatusReportReq playerGameStatusReportReq;
        public PKPlayAgainReq playAgainReq;
        public PKJoinRes joinRes;
        public PKPlayerGameStatusNotify playerGameStatusNotify;
        public PKPlayerReadyReq playerReadyReq;
        public PKPlayerReadyRes playerReadyRes;
        /**
         * Field 3, written once setSequence or mergeFrom sets bit 1.
         */
        private long sequence;
        private long pkId;

        public PKGameProto() {
            clear();
        }

        /**
         * Parses into a fresh instance, so no earlier state is merged in; malformed bytes surface
         * as InvalidProtocolBufferNanoException.
         */
        public static PKGameProto parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PKGameProto(), data);
        }

        /**
         * Sets bit 1 whatever the value, so sequence 0 is sent as tag 24 and a zero byte.
         */
        public PKGameProto setSequence(long value) {
            this.sequence = value;
            this.bitField0_ |= 1;
            return this;
        }

        public long getPkId() {
            return pkId;
        }

        /** The game this proto belongs to; written (field 100012) only once set. */
        public PKGameProto setPkId(long value) {
            this.pkId = value;
            this.bitField0_ |= 2;
            return this;
        }

        /**
         * uri resets to 1, not 0. mergeFrom only takes over listed values, and 1 is one of
         * them, so a parsed envelope without an accepted uri reports 1.
         */
        public PKGameProto clear() {
            uri = 1;
            header = null;
            sequence = 0L;
            pkId = 0L;
            joinReq = null;
            joinRes = null;
            callReq = null;
            callRes = null;
            heartbeatReq = null;
            heartbeatRes = null;
            playAgainReq = null;
            playAgainRes = null;
            resultReportReq = null;
            resultReportRes = null;
            getGameInfoReq = null;
            getGameInfoRes = null;
            gameLoadFinishReq = null;
            gameLoadFinishRes = null;
            playerGameStatusReportReq = null;
            playerGameStatusReportRes = null;
            playerReadyReq = null;
            playerReadyRes = null;
            playerHeartbeatReq = null;
            playerHeartbeatRes = null;
            gameLoadFailReq = null;
            gameLoadFailRes = null;
            callNotify = null;
            playAgainNotify = null;
            playerStatusNotify = null;
            gameFinishNotify = null;
            forceExitNotify = null;
            winStreakNotify = null;
            gameStartNotify = null;
            playerGameStatusNotify = null;
            gameLoadFailNotify = null;
            allJoinNotify = null;
            gameEndNotify = null;
            bitField0_ = 0;
            cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // uri has no presence bit and is always written, even when it is still 1. Field 1
            // plus a small value costs 2 bytes.
            output.writeInt32(1, this.uri);
            if (this.header != null) {
                output.writeMessage(2, this.header);
            }
            if ((bitField0_ & 1) != 0) {
                output.writeInt64(3, this.sequence);
            }
            if ((bitField0_ & 2) != 0) {
                // Tag 800096 (100012 << 3 | 0) needs three varint bytes, so pkId 5 costs 4 bytes
                // in all.
                output.writeInt64(100012, this.pkId);
            }
            if (this.joinReq != null) {
                // Field 110 has the two-byte tag 882. A freshly cleared PKJoinReq still writes its
                // player field, so this slot costs 2 tag bytes, 1 length byte and 2 payload bytes.
                output.writeMessage(110, this.joinReq);
            }
            if (this.joinRes != null) {
                output.writeMessage(111, this.joinRes);
            }
            if (this.callReq != null) {
                output.writeMessage(140, this.callReq);
            }
            if (this.callRes != null) {
                output.writeMessage(141, this.callRes);
            }
            if (this.heartbeatReq != null) {
                // An empty heartbeat request costs 3 bytes here: tag 1282 in two bytes and a zero
                // length.
                output.writeMessage(160, this.heartbeatReq);
            }
            if (this.heartbeatRes != null) {
                output.writeMessage(161, this.heartbeatRes);
            }
            if (this.playAgainReq != null) {
                output.writeMessage(170, this.playAgainReq);
            }
            if (this.playAgainRes != null) {
                output.writeMessage(171, this.playAgainRes);
            }
            if (this.resultReportReq != null) {
                output.writeMessage(180, this.resultReportReq);
            }
            if (this.resultReportRes != null) {
                output.writeMessage(181, this.resultReportRes);
            }
            if (this.getGameInfoReq != null) {
                output.writeMessage(190, this.getGameInfoReq);
            }
            if (this.getGameInfoRes != null) {
                output.writeMessage(191, this.getGameInfoRes);
            }
            if (this.gameLoadFinishReq != null) {
                output.writeMessage(192, this.gameLoadFinishReq);
            }
            if (this.gameLoadFinishRes != null) {
                output.writeMessage(193, this.gameLoadFinishRes);
            }
            if (this.playerGameStatusReportReq != null) {
                output.writeMessage(194, this.playerGameStatusReportReq);
            }
            if (this.playerGameStatusReportRes != null) {
                output.writeMessage(195, this.playerGameStatusReportRes);
            }
            if (this.playerReadyReq != null) {
                output.writeMessage(196, this.playerReadyReq);
            }
            if (this.playerReadyRes != null) {
                output.writeMessage(197, this.playerReadyRes);
            }
            if (this.playerHeartbeatReq != null) {
                output.writeMessage(198, this.playerHeartbeatReq);
            }
            if (this.playerHeartbeatRes != null) {
                output.writeMessage(199, this.playerHeartbeatRes);
            }
            if (this.gameLoadFailReq != null) {
                output.writeMessage(200, this.gameLoadFailReq);
            }
            if (this.gameLoadFailRes != null) {
                output.writeMessage(201, this.gameLoadFailRes);
            }
            if (this.callNotify != null) {
                // Notify fields from 100001 up have three-byte tags; here 100001 << 3 | 2 =
                // 800010.
                output.writeMessage(100001, this.callNotify);
            }
            if (this.playAgainNotify != null) {
                output.writeMessage(100002, this.playAgainNotify);
            }
            if (this.playerStatusNotify != null) {
                output.writeMessage(100003, this.playerStatusNotify);
            }
            if (this.gameFinishNotify != null) {
                output.writeMessage(100004, this.gameFinishNotify);
            }
            if (this.forceExitNotify != null) {
                output.writeMessage(100005, this.forceExitNotify);
            }
            if (this.winStreakNotify != null) {
                output.writeMessage(100006, this.winStreakNotify);
            }
            if (this.gameStartNotify != null) {
                output.writeMessage(100007, this.gameStartNotify);
            }
            if (this.playerGameStatusNotify != null) {
                output.writeMessage(100008, this.playerGameStatusNotify);
            }
            if (this.gameLoadFailNotify != null) {
                output.writeMessage(100009, this.gameLoadFailNotify);
            }
            if (this.allJoinNotify != null) {
                output.writeMessage(100010, this.allJoinNotify);
            }
            if (this.gameEndNotify != null) {
                output.writeMessage(100011, this.gameEndNotify);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            // uri is always counted, so a freshly cleared envelope sizes to 2 bytes: field 1 with
            // value 1.
            int size = super.computeSerializedSize() + CodedOutputByteBufferNano.computeInt32Size(1, this.uri);
            if (this.header != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.header);
            }
            if ((bitField0_ & 1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.sequence);
            }
            if ((bitField0_ & 2) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(100012, this.pkId);
            }
            if (this.joinReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(110, this.joinReq);
            }
            if (this.joinRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(111, this.joinRes);
            }
            if (this.callReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(140, this.callReq);
            }
            if (this.callRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(141, this.callRes);
            }
            if (this.heartbeatReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(160, this.heartbeatReq);
            }
            if (this.heartbeatRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(161, this.heartbeatRes);
            }
            if (this.playAgainReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(170, this.playAgainReq);
            }
            if (this.playAgainRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(171, this.playAgainRes);
            }
            if (this.resultReportReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(180, this.resultReportReq);
            }
            if (this.resultReportRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(181, this.resultReportRes);
            }
            if (this.getGameInfoReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(190, this.getGameInfoReq);
            }
            if (this.getGameInfoRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(191, this.getGameInfoRes);
            }
            if (this.gameLoadFinishReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(192, this.gameLoadFinishReq);
            }
            if (this.gameLoadFinishRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(193, this.gameLoadFinishRes);
            }
            if (this.playerGameStatusReportReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(194, this.playerGameStatusReportReq);
            }
            if (this.playerGameStatusReportRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(195, this.playerGameStatusReportRes);
            }
            if (this.playerReadyReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(196, this.playerReadyReq);
            }
            if (this.playerReadyRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(197, this.playerReadyRes);
            }
            if (this.playerHeartbeatReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(198, this.playerHeartbeatReq);
            }
            if (this.playerHeartbeatRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(199, this.playerHeartbeatRes);
            }
            if (this.gameLoadFailReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(200, this.gameLoadFailReq);
            }
            if (this.gameLoadFailRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(201, this.gameLoadFailRes);
            }
            if (this.callNotify != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(100001, this.callNotify);
            }
            if (this.playAgainNotify != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(100002, this.playAgainNotify);
            }
            if (this.playerStatusNotify != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(100003, this.playerStatusNotify);
            }
            if (this.gameFinishNotify != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(100004, this.gameFinishNotify);
            }
            if (this.forceExitNotify != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(100005, this.forceExitNotify);
            }
            if (this.winStreakNotify != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(100006, this.winStreakNotify);
            }
            if (this.gameStartNotify != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(100007, this.gameStartNotify);
            }
            if (this.playerGameStatusNotify != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(100008, this.playerGameStatusNotify);
            }
            if (this.gameLoadFailNotify != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(100009, this.gameLoadFailNotify);
            }
            if (this.allJoinNotify != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(100010, this.allJoinNotify);
            }
            if (this.gameEndNotify != null) {
                // The last payload returns its sum directly, giving the same total as adding it
                // and falling through.
                return size + CodedOutputByteBufferNano.computeMessageSize(100011, this.gameEndNotify);
            }
            return size;
        }

        /**
         * Merges into the current state. Each payload object is created on its first tag and
         * merged into on later ones, so two entries for the same field combine rather than replace
         * each other.
         */
        public PKGameProto mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // 8 = 1 << 3 | 0, the uri field.
                    case 8:
                        // readInt32 consumes the varint even when the value is not taken over, so
                        // the stream stays aligned. A rejected value leaves uri unchanged: 1
                        // after clear, or whatever an earlier accepted tag set.
                        int value = input.readInt32();
                        // only known uri ids are taken over, any other value is skipped
                        if (value == 1 || value == 17001 || value == 17003 || value == 17005 || value == 17007
                                || value == 17333 || value == 17345 || value == 17351 || value == 17555
                                || value == 17607 || value == 17657 || value == 17999 || value == 23011
                                || value == 23013 || value == 23015 || value == 23017 || value == 37401
                                || value == 38301 || value == 47011 || value == 47021 || value == 47031
                                || value == 47041 || value == 60001 || value == 75401 || value == 76201
                                || value == 80001 || value == 83301 || value == 86001
                                || (value >= 17100 && value <= 17101)
                                || (value >= 17300 && value <= 17302)
                                || (value >= 17306 && value <= 17312)
                                || (value >= 17320 && value <= 17323)
                                || (value >= 17330 && value <= 17331)
                                || (value >= 17335 && value <= 17336)
                                || (value >= 17401 && value <= 17408)
                                || (value >= 17430 && value <= 17432)
                                || (value >= 17501 && value <= 17511)
                                || (value >= 17520 && value <= 17528)
                                || (value >= 17551 && value <= 17553)
                                || (value >= 17560 && value <= 17561)
                                || (value >= 17601 && value <= 17605)
                                || (value >= 17651 && value <= 17655)
                                || (value >= 17700 && value <= 17706)
                                || (value >= 17899 && value <= 17907)
                                || (value >= 18200 && value <= 18206)
                                || (value >= 18208 && value <= 18209)
                                || (value >= 18211 && value <= 18233)
                                || (value >= 19001 && value <= 19047)
                                || (value >= 19101 && value <= 19102)
                                || (value >= 19111 && value <= 19120)
                                || (value >= 19131 && value <= 19135)
                                || (value >= 19201 && value <= 19210)
                                || (value >= 19213 && value <= 19225)
                                || (value >= 19316 && value <= 19317)
                                || (value >= 19322 && value <= 19323)
                                || (value >= 19340 && value <= 19341)
                                || (value >= 19350 && value <= 19351)
                                || (value >= 19360 && value <= 19363)
                                || (value >= 21000 && value <= 21011)
                                || (value >= 22000 && value <= 22009)
                                || (value >= 23000 && value <= 23009)
                                || (value >= 23019 && value <= 23025)
                                || (value >= 24000 && value <= 24012)
                                || (value >= 25049 && value <= 25059)
                                || (value >= 26000 && value <= 26017)
                                || (value >= 26100 && value <= 26116)
                                || (value >= 26118 && value <= 26130)
                                || (value >= 27000 && value <= 27006)
                                || (value >= 27008 && value <= 27038)
                                || (value >= 28000 && value <= 28019)
                                || (value >= 28030 && value <= 28038)
                                || (value >= 28200 && value <= 28213)
                                || (value >= 28300 && value <= 28309)
                                || (value >= 28500 && value <= 28520)
                                || (value >= 37001 && value <= 37003)
                                || (value >= 37101 && value <= 37102)
                                || (value >= 37201 && value <= 37202)
                                || (value >= 37301 && value <= 37302)
                                || (value >= 37308 && value <= 37311)
                                || (value >= 37501 && value <= 37504)
                                || (value >= 37601 && value <= 37605)
                                || (value >= 37701 && value <= 37703)
                                || (value >= 37801 && value <= 37802)
                                || (value >= 37901 && value <= 37908)
                                || (value >= 38101 && value <= 38103)
                                || (value >= 38201 && value <= 38203)
                                || (value >= 38401 && value <= 38403)
                                || (value >= 38501 && value <= 38506)
                                || (value >= 38601 && value <= 38602)
                                || (value >= 38701 && value <= 38702)
                                || (value >= 38801 && value <= 38803)
                                || (value >= 47001 && value <= 47002)
                                || (value >= 47101 && value <= 47104)
                                || (value >= 47201 && value <= 47202)
                                || (value >= 47211 && value <= 47212)
                                || (value >= 47301 && value <= 47304)
                                || (value >= 47401 && value <= 47405)
                                || (value >= 47501 && value <= 47502)
                                || (value >= 47601 && value <= 47602)
                                || (value >= 47701 && value <= 47702)
                                || (value >= 48001 && value <= 48002)
                                || (value >= 48101 && value <= 48104)
                                || (value >= 48201 && value <= 48203)
                                || (value >= 48301 && value <= 48304)
                                || (value >= 48401 && value <= 48403)
                                || (value >= 48501 && value <= 48502)
                                || (value >= 48511 && value <= 48512)
                                || (value >= 48521 && value <= 48523)
                                || (value >= 50001 && value <= 50026)
                                || (value >= 50100 && value <= 50108)
                                || (value >= 50110 && value <= 50129)
                                || (value >= 50200 && value <= 50217)
                                || (value >= 50300 && value <= 50322)
                                || (value >= 50400 && value <= 50406)
                                || (value >= 50500 && value <= 50504)
                                || (value >= 50600 && value <= 50615)
                                || (value >= 51300 && value <= 51308)
                                || (value >= 70001 && value <= 70014)
                                || (value >= 70017 && value <= 70026)
                                || (value >= 70101 && value <= 70107)
                                || (value >= 72001 && value <= 72092)
                                || (value >= 72099 && value <= 72123)
                                || (value >= 73001 && value <= 73018)
                                || (value >= 74001 && value <= 74032)
                                || (value >= 74100 && value <= 74105)
                                || (value >= 74108 && value <= 74117)
                                || (value >= 75001 && value <= 75006)
                                || (value >= 75031 && value <= 75032)
                                || (value >= 75101 && value <= 75102)
                                || (value >= 75201 && value <= 75202)
                                || (value >= 75301 && value <= 75310)
                                || (value >= 76001 && value <= 76002)
                                || (value >= 76101 && value <= 76102)
                                || (value >= 76301 && value <= 76334)
                                || (value >= 76401 && value <= 76404)
                                || (value >= 77001 && value <= 77003)
                                || (value >= 78001 && value <= 78003)
                                || (value >= 79001 && value <= 79004)
                                || (value >= 79007 && value <= 79014)
                                || (value >= 79019 && value <= 79030)
                                || (value >= 80101 && value <= 80102)
                                || (value >= 80201 && value <= 80204)
                                || (value >= 81001 && value <= 81006)
                                || (value >= 82001 && value <= 82017)
                                || (value >= 83001 && value <= 83018)
                                || (value >= 84001 && value <= 84020)
                                || (value >= 85001 && value <= 85014)
                                || (value >= 85101 && value <= 85102)
                                || (value >= 87001 && value <= 87002)) {
                            // A later accepted uri overwrites an earlier one, so when field 1
                            // repeats, the last listed value wins.
                            this.uri = value;
                        }
                        break;
                    // 18 = 2 << 3 | 2, header.
                    case 18:
                        if (this.header == null) {
                            this.header = new XhCommon.WerwolfPHeader();
                        }
                        input.readMessage(this.header);
                        break;
                    // 24 = 3 << 3 | 0. Sets bit 1, just as setSequence does.
                    case 24:
                        this.sequence = input.readInt64();
                        this.bitField0_ |= 1;
                        break;
                    // 800096 = 100012 << 3 | 0. Sets bit 2, like setPkId.
                    case 800096:
                        this.pkId = input.readInt64();
                        this.bitField0_ |= 2;
                        break;
                    // 882 = 110 << 3 | 2, the join request.
                    case 882:
                        if (this.joinReq == null) {
                            this.joinReq = new PKJoinReq();
                        }
                        input.readMessage(this.joinReq);
                        break;
                    // 890 = 111 << 3 | 2, the join reply.
                    case 890:
                        if (this.joinRes == null) {
                            this.joinRes = new PKJoinRes();
                        }
                        input.readMessage(this.joinRes);
                        break;
                    // 1122 = 140 << 3 | 2. Each request and reply pair below sits 8 apart in tag
                    // value, one field number apart.
                    case 1122:
                        if (this.callReq == null) {
                            this.callReq = new PKCallReq();
                        }
                        input.readMessage(this.callReq);
                        break;
                    case 1130:
                        if (this.callRes == null) {
                            this.callRes = new PKCallRes();
                        }
                        input.readMessage(this.callRes);
                        break;
                    // 1282 = 160 << 3 | 2, the heartbeat request.
                    case 1282:
                        if (this.heartbeatReq == null) {
                            this.heartbeatReq = new PKHeartbeatReq();
                        }
                        input.readMessage(this.heartbeatReq);
                        break;
                    case 1290:
                        if (this.heartbeatRes == null) {
                            this.heartbeatRes = new PKHeartbeatRes();
                        }
                        input.readMessage(this.heartbeatRes);
                        break;
                    case 1362:
                        if (this.playAgainReq == null) {
                            this.playAgainReq = new PKPlayAgainReq();
                        }
                        input.readMessage(this.playAgainReq);
                        break;
                    case 1370:
                        if (this.playAgainRes == null) {
                            this.playAgainRes = new PKPlayAgainRes();
                        }
                        input.readMessage(this.playAgainRes);
                        break;
                    // 1442 = 180 << 3 | 2, the result report.
                    case 1442:
                        if (this.resultReportReq == null) {
                            this.resultReportReq = new PKResultReportReq();
                        }
                        input.readMessage(this.resultReportReq);
                        break;
                    case 1450:
                        if (this.resultReportRes == null) {
                            this.resultReportRes = new PKResultReportRes();
                        }
                        input.readMessage(this.resultReportRes);
                        break;
                    // Tags 1522 to 1610 cover fields 190 to 201, one field per payload.
                    case 1522:
                        if (this.getGameInfoReq == null) {
                            this.getGameInfoReq = new PKGetGameInfoReq();
                        }
                        input.readMessage(this.getGameInfoReq);
                        break;
                    case 1530:
                        if (this.getGameInfoRes == null) {
                            this.getGameInfoRes = new PKGetGameInfoRes();
                        }
                        input.readMessage(this.getGameInfoRes);
                        break;
                    case 1538:
                        if (this.gameLoadFinishReq == null) {
                            this.gameLoadFinishReq = new PKGameLoadFinishReq();
                        }
                        input.readMessage(this.gameLoadFinishReq);
                        break;
                    case 1546:
                        if (this.gameLoadFinishRes == null) {
                            this.gameLoadFinishRes = new PKGameLoadFinishRes();
                        }
                        input.readMessage(this.gameLoadFinishRes);
                        break;
                    case 1554:
                        if (this.playerGameStatusReportReq == null) {
                            this.playerGameStatusReportReq = new PKPlayerGameStatusReportReq();
                        }
                        input.readMessage(this.playerGameStatusReportReq);
                        break;
                    case 1562:
                        if (this.playerGameStatusReportRes == null) {
                            this.playerGameStatusReportRes = new PKPlayerGameStatusReportRes();
                        }
                        input.readMessage(this.playerGameStatusReportRes);
                        break;
                    case 1570:
                        if (this.playerReadyReq == null) {
                            this.playerReadyReq = new PKPlayerReadyReq();
                        }
                        input.readMessage(this.playerReadyReq);
                        break;
                    case 1578:
                        if (this.playerReadyRes == null) {
                            this.playerReadyRes = new PKPlayerReadyRes();
                        }
                        input.readMessage(this.playerReadyRes);
                        break;
                    case 1586:
                        if (this.playerHeartbeatReq == null) {
                            this.playerHeartbeatReq = new PKPlayerHeartbeatReq();
                        }
                        input.readMessage(this.playerHeartbeatReq);
                        break;
                    case 1594:
                        if (this.playerHeartbeatRes == null) {
                            this.playerHeartbeatRes = new PKPlayerHeartbeatRes();
                        }
                        input.readMessage(this.playerHeartbeatRes);
                        break;
                    case 1602:
                        if (this.gameLoadFailReq == null) {
                            this.gameLoadFailReq = new PKGameLoadFailReq();
                        }
                        input.readMessage(this.gameLoadFailReq);
                        break;
                    case 1610:
                        if (this.gameLoadFailRes == null) {
                            this.gameLoadFailRes = new PKGameLoadFailRes();
                        }
                        input.readMessage(this.gameLoadFailRes);
                        break;
                    // 800010 = 100001 << 3 | 2. Notify tags climb by 8 per field, up to 800090 for
                    // field 100011.
                    case 800010:
                        if (this.callNotify == null) {
                            this.callNotify = new PKCallNotify();
                        }
                        input.readMessage(this.callNotify);
                        break;
                    case 800018:
                        if (this.playAgainNotify == null) {
                            this.playAgainNotify = new PKPlayAgainNotify();
                        }
                        input.readMessage(this.playAgainNotify);
                        break;
                    case 800026:
                        if (this.playerStatusNotify == null) {
                            this.playerStatusNotify = new PKPlayerStatusNotify();
                        }
                        input.readMessage(this.playerStatusNotify);
                        break;
                    case 800034:
                        if (this.gameFinishNotify == null) {
                            this.gameFinishNotify = new PKGameFinishNotify();
                        }
                        input.readMessage(this.gameFinishNotify);
                        break;
                    case 800042:
                        if (this.forceExitNotify == null) {
                            this.forceExitNotify = new PKForceExitNotify();
                        }
                        input.readMessage(this.forceExitNotify);
                        break;
                    case 800050:
                        if (this.winStreakNotify == null) {
                            this.winStreakNotify = new PKWinStreakNotify();
                        }
                        input.readMessage(this.winStreakNotify);
                        break;
                    case 800058:
                        if (this.gameStartNotify == null) {
                            this.gameStartNotify = new PKGameStartNotify();
                        }
                        input.readMessage(this.gameStartNotify);
                        break;
                    case 800066:
                        if (this.playerGameStatusNotify == null) {
                            this.playerGameStatusNotify = new PKPlayerGameStatusNotify();
                        }
                        input.readMessage(this.playerGameStatusNotify);
                        break;
                    case 800074:
                        if (this.gameLoadFailNotify == null) {
                            this.gameLoadFailNotify = new PKGameLoadFailNotify();
                        }
                        input.readMessage(this.gameLoadFailNotify);
                        break;
                    case 800082:
                        if (this.allJoinNotify == null) {
                            this.allJoinNotify = new PKAllJoinNotify();
                        }
                        input.readMessage(this.allJoinNotify);
                        break;
                    case 800090:
                        if (this.gameEndNotify == null) {
                            this.gameEndNotify = new PKGameEndNotify();
                        }
                        input.readMessage(this.gameEndNotify);
                        break;
                    // A payload field not in this switch is skipped and its slot stays null;
                    // payloads already read stay set.
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }
    }
}
