/*
 * Defines the binary messages and integer constant sets for a treasure-digging exchange, built on
 * the protobuf nano runtime. TreasureRequest and TreasureResponse are the outer envelopes. Each
 * carries an integer command code and optional nested messages, and the nested classes in turn
 * hold statistics, account data, configuration and box lists. Every message class writes itself
 * with writeTo, reports its encoded length with computeSerializedSize and parses with readFrom.
 * The two write-side methods must test the same presence bits in the private bitField0, or the
 * length written for a nested message will not match its bytes.
 */
package com.duowan.makefriends.core.protocol.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Groups the constant interfaces and message classes under one name. The only static state is the
 * lazily created empty-array cache inside each message class.
 */
public interface TreasureProtos {
    /**
     * Result codes from 0 to 5 plus an upper bound of 255. The status and state filters in
     * readFrom below accept the ResultCode set instead, so they are not tied to these values.
     */
    interface RespCode {
        public static final int kRespOk = 0;
        public static final int kRespUserNoFound = 1;
        public static final int kRespGetTreasureTimeNotReachedYet = 2;
        public static final int kRespSystemErr = 3;
        public static final int kRespPrivilegeInvalid = 4;
        public static final int kRespGetTreasureReachMax = 5;
        public static final int kRespMax = 255;
    }

    interface EndReason {
        public static final int kEndGetTreasureReachMax = 1;
    }

    /**
     * TreasureBox2.readFrom keeps a flag only if it is 0 or 1, which are the two values listed
     * here.
     */
    interface TreasureType {
        public static final int kTypeNone = 0;
        public static final int kTypeVipPinkDiamonds = 1;
    }

    /**
     * TreasureItem.readFrom keeps a type only if it is one of these five values, including the
     * upper value 65535.
     */
    interface TreasureKind {
        public static final int kTreasureNone = 0;
        public static final int kTreasureWhiteCrystal = 1;
        public static final int kTreasureLove = 2;
        public static final int kTreasureExperienceValue = 3;
        public static final int kTreasureMax = 65535;
    }

    /**
     * TreasureBoxEntry.readFrom keeps a type only in the range 0 to 3, which matches these four
     * values.
     */
    interface TreasureBoxType {
        public static final int kTreasureBoxNone = 0;
        public static final int kTreasureBoxFixedNormal = 1;
        public static final int kTreasureBoxFixedVipPinkDiamonds = 2;
        public static final int kTreasureBoxNeedDig = 3;
    }

    interface GameServiceType {
        public static final int kServiceType = 10034;
        public static final int kServiceTypeTest = 60003;
    }

    interface AppId {
        public static final int kAppidQuestion = 1001;
        public static final int kAppidDating = 1002;
        public static final int kAppidXunHuan = 1003;
        public static final int kAppidUnderCover = 1004;
        public static final int kAppidDatingFenZuan = 1005;
    }

    /**
     * TreasureAccount.readFrom keeps a type only in the range 1 to 7, which matches these seven
     * values. TreasureAccount also defaults its type to 1, the first value here.
     */
    interface PlatformType {
        public static final int kPlatformPC = 1;
        public static final int kPlatformWeb = 2;
        public static final int kPlatformAndroid = 3;
        public static final int kPlatformIOS = 4;
        public static final int kPlatformAndroidPad = 5;
        public static final int kPlatformIPAD = 6;
        public static final int kPlatformWinPhone = 7;
    }

    public interface BoxPosition {
        public static final int BOX_BEGIN = 0;
        public static final int BOX_END = 1;
    }

    /**
     * TreasureStatistics.status and TreasureInfo.state are filtered on parse to exactly these
     * eight values. Any other number read from the wire is discarded.
     */
    public interface ResultCode {
        public static final int SUCCESS = 0;
        public static final int END = 1;
        public static final int MAX = 2;
        public static final int GAME_END = 3;
        public static final int NEXT_MAX = 4;
        public static final int GET_TREASURE_TIME_NOT_REACHED_YET = 5;
        public static final int USER_NOT_FOUND = 6;
        public static final int ERROR = 255;
    }

    /**
     * Per-user statistics record. Six public scalar fields are written on every serialization,
     * even when zero. The private bonus field is optional: its presence is kept in bit 0x1 of
     * bitField0 and it is reached only through its accessors. Assigning a public field directly
     * does no presence tracking.
     */
    public static final class TreasureStatistics extends MessageNano {
        /**
         * Holds one shared zero-length array, created on first request. The field is volatile so
         * that the unlocked first check in emptyArray sees a fully published array.
         */
        private static volatile TreasureStatistics[] emptyArrayCache;
        /**
         * Presence bits for optional scalar fields. Here only bit 0x1 is used, and it marks bonus
         * as set.
         */
        private int bitField0;
        private int bonus;
        public int userId;
        public int status;
        public int digCount;
        public long lastTime;
        public int reward;
        public int rank;

        /**
         * Uses double-checked locking. The unlocked check avoids synchronization once the array
         * exists, and the second check under InternalNano.LAZY_INIT_LOCK stops two racing threads
         * from each creating one. Every call after the first returns the same instance, which
         * cannot be altered because it has zero length.
         */
        public static TreasureStatistics[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new TreasureStatistics[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public int getBonus() {
            return this.bonus;
        }

        /**
         * Sets the presence bit as well as the value, so writeTo emits field 7 even for zero. For
         * example, setBonus(0) still adds tag byte 56 and a one-byte zero to the output.
         */
        public TreasureStatistics setBonus(int value) {
            this.bonus = value;
            this.bitField0 |= 1;
            return this;
        }

        /**
         * Reports only the presence bit. After clearBonus or a fresh construction it is false,
         * even though getBonus returns 0 in both cases.
         */
        public boolean hasBonus() {
            return (this.bitField0 & 1) != 0;
        }

        /**
         * In two's complement -2 is ~1, so the &= -2 step clears bit 0x1 and leaves every other
         * bit as it was. The value goes back to 0 and hasBonus becomes false.
         */
        public TreasureStatistics clearBonus() {
            this.bonus = 0;
            this.bitField0 &= -2;
            return this;
        }

        /**
         * Runs clear so that a new instance and a cleared one start from the same defaults,
         * including cachedSize -1.
         */
        public TreasureStatistics() {
            clear();
        }

        /**
         * Resets all values and all presence bits, then sets cachedSize to -1. In the nano runtime
         * -1 marks the length as not yet computed, so the next getSerializedSize call recomputes
         * it rather than reusing a stale figure. Returns this so calls can be chained.
         */
        public TreasureStatistics clear() {
            this.bitField0 = 0;
            this.userId = 0;
            this.status = 0;
            this.digCount = 0;
            this.lastTime = 0;
            this.reward = 0;
            this.rank = 0;
            this.bonus = 0;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes the fields in ascending field-number order. Fields 1 to 6 have no presence check,
         * so even a default instance produces bytes. Only bonus depends on bit 0x1.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            output.writeUInt32(1, this.userId);
            // status is written as int32. Under protobuf varint rules a negative int32 is
            // sign-extended to ten bytes, whereas the uint32 fields here treat the same int bits
            // as unsigned.
            output.writeInt32(2, this.status);
            output.writeUInt32(3, this.digCount);
            // lastTime is a Java long written as uint64, so all 64 bits go out as an unsigned
            // varint.
            output.writeUInt64(4, this.lastTime);
            output.writeUInt32(5, this.reward);
            output.writeUInt32(6, this.rank);
            if ((this.bitField0 & 1) != 0) {
                output.writeUInt32(7, this.bonus);
            }
            super.writeTo(output);
        }

        /**
         * Computes the byte count writeTo will produce.
         */
        @Override
        protected int computeSerializedSize() {
            // Adds one tag-plus-value size for each of the six fields that are always written, on
            // top of the base class's size. On an all-zero instance each field costs two bytes (a
            // one-byte tag and a one-byte varint), which gives 12.
            int size = (((((super.computeSerializedSize() + CodedOutputByteBufferNano.computeUInt32Size(1, this.userId)) + CodedOutputByteBufferNano.computeInt32Size(2, this.status)) + CodedOutputByteBufferNano.computeUInt32Size(3, this.digCount)) + CodedOutputByteBufferNano.computeUInt64Size(4, this.lastTime)) + CodedOutputByteBufferNano.computeUInt32Size(5, this.reward)) + CodedOutputByteBufferNano.computeUInt32Size(6, this.rank);
            // Tests the same bit as writeTo. If the two disagreed, a parent writing this message
            // would emit a length prefix that did not match the bytes that follow.
            if ((this.bitField0 & 1) != 0) {
                return size + CodedOutputByteBufferNano.computeUInt32Size(7, this.bonus);
            }
            return size;
        }

        /**
         * Reads tags until readTag returns 0 at the end of input, or until parseUnknownField
         * reports an end-group tag. Values are assigned over whatever is already there and nothing
         * is cleared first, so reading into a used instance merges into it. Each tag is the field
         * number shifted left three bits and ORed with the wire type: 8 is field 1 varint, and 56
         * is field 7 varint.
         */
        public TreasureStatistics readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.userId = input.readUInt32();
                        break;
                    case 16:
                        // The values kept are exactly the ResultCode set. When a value is
                        // rejected, status keeps its earlier value rather than being reset.
                        int value = input.readInt32();
                        // Unknown enum values are ignored.
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 255:
                                this.status = value;
                                break;
                            default:
                                break;
                        }
                        break;
                    case 24:
                        this.digCount = input.readUInt32();
                        break;
                    case 32:
                        this.lastTime = input.readUInt64();
                        break;
                    case 40:
                        this.reward = input.readUInt32();
                        break;
                    case 48:
                        this.rank = input.readUInt32();
                        break;
                    // Tag 56 is field 7. Reading it sets the presence bit, so writing the message
                    // again keeps bonus even when the value read was 0.
                    case 56:
                        this.bonus = input.readUInt32();
                        this.bitField0 |= 1;
                        break;
                    default:
                        // Fields this class does not declare are skipped by the library and the
                        // loop continues. A false return means an end-group tag, which ends this
                        // message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * A fresh instance is filled through MessageNano.mergeFrom. Malformed bytes surface as
         * InvalidProtocolBufferNanoException rather than a plain IOException.
         */
        public static TreasureStatistics parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TreasureStatistics(), data);
        }

        /**
         * Builds a new instance, so no earlier state is merged in. It reads until the stream ends
         * or an end-group tag appears.
         */
        public static TreasureStatistics parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new TreasureStatistics().readFrom(input);
        }

        /**
         * Satisfies the MessageNano contract by delegating to readFrom. Callers that want the
         * concrete return type can call readFrom directly.
         */
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }
    }

    /**
     * User identity sent inside TreasureRequest. uid and platform are always written, while coin
     * (bit 0x1) and vipLevel (bit 0x2) are written only when set through their setters or read
     * from the wire.
     */
    public static final class TreasureUserInfo extends MessageNano {
        private static volatile TreasureUserInfo[] emptyArrayCache;
        private int bitField0;
        public int uid;
        /**
         * Read as a plain uint32 with no range filter, unlike TreasureAccount.type, so any
         * platform number received is kept.
         */
        public int platform;
        private int coin;
        private int vipLevel;

        public static TreasureUserInfo[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new TreasureUserInfo[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public int getCoin() {
            return this.coin;
        }

        /**
         * Sets bit 0x1, so field 3 is written from now on, even for zero.
         */
        public TreasureUserInfo setCoin(int value) {
            this.coin = value;
            this.bitField0 |= 1;
            return this;
        }

        public boolean hasCoin() {
            return (this.bitField0 & 1) != 0;
        }

        /**
         * The &= -2 step clears only bit 0x1, which leaves the vipLevel bit 0x2 untouched.
         */
        public TreasureUserInfo clearCoin() {
            this.coin = 0;
            this.bitField0 &= -2;
            return this;
        }

        public int getVipLevel() {
            return this.vipLevel;
        }

        /**
         * Sets bit 0x2, independent of the coin bit. Both optional fields can be present at once.
         */
        public TreasureUserInfo setVipLevel(int value) {
            this.vipLevel = value;
            this.bitField0 |= 2;
            return this;
        }

        public boolean hasVipLevel() {
            return (this.bitField0 & 2) != 0;
        }

        public TreasureUserInfo clearVipLevel() {
            this.vipLevel = 0;
            // -3 is ~2 in two's complement, so only the vipLevel bit is cleared.
            this.bitField0 &= -3;
            return this;
        }

        public TreasureUserInfo() {
            clear();
        }

        /**
         * Resets both optional values and their bits together by zeroing bitField0, and marks the
         * cached size as stale.
         */
        public TreasureUserInfo clear() {
            this.bitField0 = 0;
            this.uid = 0;
            this.platform = 0;
            this.coin = 0;
            this.vipLevel = 0;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes uid and platform without any condition, then the optional fields in field-number
         * order.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            output.writeUInt32(1, this.uid);
            output.writeUInt32(2, this.platform);
            if ((this.bitField0 & 1) != 0) {
                output.writeUInt32(3, this.coin);
            }
            if ((this.bitField0 & 2) != 0) {
                output.writeUInt32(4, this.vipLevel);
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo field for field.
         */
        @Override
        protected int computeSerializedSize() {
            // Starts from the two fields that are always written. For example, uid 1 and platform
            // 3 with neither optional field set gives 2 + 2 = 4 bytes.
            int size = (super.computeSerializedSize() + CodedOutputByteBufferNano.computeUInt32Size(1, this.uid)) + CodedOutputByteBufferNano.computeUInt32Size(2, this.platform);
            if ((this.bitField0 & 1) != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, this.coin);
            }
            // The early return when bit 0x2 is set adds the last field's size. It gives the same
            // total as adding it to size and falling through.
            if ((this.bitField0 & 2) != 0) {
                return size + CodedOutputByteBufferNano.computeUInt32Size(4, this.vipLevel);
            }
            return size;
        }

        /**
         * Merges fields into this instance. Only coin and vipLevel set presence bits, because uid
         * and platform carry no presence tracking.
         */
        public TreasureUserInfo readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.uid = input.readUInt32();
                        break;
                    case 16:
                        this.platform = input.readUInt32();
                        break;
                    // Tag 24 is field 3 varint. Setting bit 0x1 here keeps coin on a later
                    // writeTo.
                    case 24:
                        this.coin = input.readUInt32();
                        this.bitField0 |= 1;
                        break;
                    // Tag 32 is field 4 varint. Setting bit 0x2 here keeps vipLevel on a later
                    // writeTo.
                    case 32:
                        this.vipLevel = input.readUInt32();
                        this.bitField0 |= 2;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a whole byte array into a fresh instance. Malformed data throws
         * InvalidProtocolBufferNanoException.
         */
        public static TreasureUserInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TreasureUserInfo(), data);
        }

        public static TreasureUserInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new TreasureUserInfo().readFrom(input);
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }
    }

    /**
     * One-field message carrying a seed value. The field has no presence tracking, so a seed of 0
     * still costs two bytes on the wire.
     */
    public static final class TreasureSeed extends MessageNano {
        private static volatile TreasureSeed[] emptyArrayCache;
        public int seed;

        /**
         * Returns the shared zero-length array, creating it once under
         * InternalNano.LAZY_INIT_LOCK.
         */
        public static TreasureSeed[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new TreasureSeed[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public TreasureSeed() {
            clear();
        }

        /**
         * Sets seed to 0 and marks the cached size stale.
         */
        public TreasureSeed clear() {
            this.seed = 0;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Always writes field 1, which is why an empty TreasureSeed nested in TreasureResponse
         * still takes a few bytes.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            output.writeUInt32(1, this.seed);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            return super.computeSerializedSize() + CodedOutputByteBufferNano.computeUInt32Size(1, this.seed);
        }

        /**
         * Tag 8 is field 1 varint. A repeated field 1 on the wire overwrites the earlier value, so
         * the last one wins.
         */
        public TreasureSeed readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.seed = input.readUInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static TreasureSeed parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TreasureSeed(), data);
        }

        public static TreasureSeed parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new TreasureSeed().readFrom(input);
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }
    }

    /**
     * Outer envelope for replies. code holds a ResponseCmd value and is always written. Six nested
     * messages are written only when non-null, and five optional scalars in fields 100 to 105 use
     * presence bits 0x1, 0x2, 0x4, 0x8 and 0x10. Nested messages are created on demand while
     * parsing, so unset ones stay null.
     */
    public static final class TreasureResponse extends MessageNano {
        private static volatile TreasureResponse[] emptyArrayCache;
        /**
         * Bit layout: 0x1 round, 0x2 rank, 0x4 count, 0x8 timestamp, 0x10 finished.
         */
        private int bitField0;
        private int round;
        private int rank;
        private int count;
        private long timestamp;
        private boolean finished;
        /**
         * Defaults to 200, which is INVALID_RES. readFrom accepts only 200 to 205 and keeps the
         * earlier value for anything else.
         */
        public int code;
        /**
         * These nested references are public and start as null after clear. writeTo skips any that
         * are null.
         */
        public TreasureStatistics statistics;
        public TreasureInfo info;
        public TreasureBox2 box;
        public TreasureBoxResult boxResult;
        public TreasureConfig config;
        public TreasureSeed seed;

        /**
         * The command codes that readFrom accepts for code. The list has no gaps from 200 to 205.
         */
        public interface ResponseCmd {
            public static final int INVALID_RES = 200;
            public static final int USER_LOGIN_RES = 201;
            public static final int ADD_MONEY_RES = 202;
            public static final int BC_BOX_STATUS = 203;
            public static final int USER_LOGIN_TO_DIG_TREASURE_RES = 204;
            public static final int DIG_TREASURE_RES = 205;
        }

        public static TreasureResponse[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new TreasureResponse[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public int getRound() {
            return this.round;
        }

        /**
         * Sets bit 0x1 so field 100 is written, even when the value is zero.
         */
        public TreasureResponse setRound(int value) {
            this.round = value;
            this.bitField0 |= 1;
            return this;
        }

        public boolean hasRound() {
            return (this.bitField0 & 1) != 0;
        }

        /**
         * The &= -2 step clears only the round bit.
         */
        public TreasureResponse clearRound() {
            this.round = 0;
            this.bitField0 &= -2;
            return this;
        }

        public int getRank() {
            return this.rank;
        }

        /**
         * Sets bit 0x2 so field 101 is written.
         */
        public TreasureResponse setRank(int value) {
            this.rank = value;
            this.bitField0 |= 2;
            return this;
        }

        public boolean hasRank() {
            return (this.bitField0 & 2) != 0;
        }

        /**
         * -3 is ~2, so only the rank bit is cleared.
         */
        public TreasureResponse clearRank() {
            this.rank = 0;
            this.bitField0 &= -3;
            return this;
        }

        public int getCount() {
            return this.count;
        }

        /**
         * Sets bit 0x4 so field 102 is written.
         */
        public TreasureResponse setCount(int value) {
            this.count = value;
            this.bitField0 |= 4;
            return this;
        }

        public boolean hasCount() {
            return (this.bitField0 & 4) != 0;
        }

        /**
         * -5 is ~4, so only the count bit is cleared.
         */
        public TreasureResponse clearCount() {
            this.count = 0;
            this.bitField0 &= -5;
            return this;
        }

        public long getTimestamp() {
            return this.timestamp;
        }

        /**
         * Sets bit 0x8. The long is written as uint64 in field 103.
         */
        public TreasureResponse setTimestamp(long value) {
            this.timestamp = value;
            this.bitField0 |= 8;
            return this;
        }

        public boolean hasTimestamp() {
            return (this.bitField0 & 8) != 0;
        }

        /**
         * -9 is ~8, so only the timestamp bit is cleared.
         */
        public TreasureResponse clearTimestamp() {
            this.timestamp = 0;
            this.bitField0 &= -9;
            return this;
        }

        public boolean isFinished() {
            return this.finished;
        }

        /**
         * Sets bit 0x10 so field 105 is written. setFinished(false) therefore still emits the
         * field, whereas a fresh instance emits nothing for it.
         */
        public TreasureResponse setFinished(boolean value) {
            this.finished = value;
            this.bitField0 |= 16;
            return this;
        }

        public boolean hasFinished() {
            return (this.bitField0 & 16) != 0;
        }

        /**
         * -17 is ~16, so only the finished bit is cleared.
         */
        public TreasureResponse clearFinished() {
            this.finished = false;
            this.bitField0 &= -17;
            return this;
        }

        public TreasureResponse() {
            clear();
        }

        /**
         * Drops every nested reference to null rather than clearing the nested objects, so
         * instances shared elsewhere are left intact. code returns to 200 and all presence bits go
         * to zero.
         */
        public TreasureResponse clear() {
            this.bitField0 = 0;
            this.code = 200;
            this.round = 0;
            this.rank = 0;
            this.count = 0;
            this.timestamp = 0;
            this.seed = null;
            this.finished = false;
            this.statistics = null;
            this.info = null;
            this.box = null;
            this.boxResult = null;
            this.config = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes the fields in ascending field-number order: code, nested messages 2 to 6, then
         * the 100-range fields. The seed message, field 104, sits between the timestamp and
         * finished scalars.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // code is written even at its default. The value 200 needs a two-byte varint, so with
            // its one-byte tag this field alone costs three bytes.
            output.writeInt32(1, this.code);
            // writeMessage emits the tag, then the nested message's serialized length, then its
            // bytes. The nested computeSerializedSize therefore has to be correct for the parent
            // to be decodable.
            if (this.statistics != null) {
                output.writeMessage(2, this.statistics);
            }
            if (this.info != null) {
                output.writeMessage(3, this.info);
            }
            if (this.box != null) {
                output.writeMessage(4, this.box);
            }
            if (this.boxResult != null) {
                output.writeMessage(5, this.boxResult);
            }
            if (this.config != null) {
                output.writeMessage(6, this.config);
            }
            // Field numbers 100 and above give tag values of 800 or more, which need a two-byte
            // varint tag instead of one byte.
            if ((this.bitField0 & 1) != 0) {
                output.writeUInt32(100, this.round);
            }
            if ((this.bitField0 & 2) != 0) {
                output.writeUInt32(101, this.rank);
            }
            if ((this.bitField0 & 4) != 0) {
                output.writeUInt32(102, this.count);
            }
            if ((this.bitField0 & 8) != 0) {
                output.writeUInt64(103, this.timestamp);
            }
            if (this.seed != null) {
                output.writeMessage(104, this.seed);
            }
            if ((this.bitField0 & 16) != 0) {
                output.writeBool(105, this.finished);
            }
            super.writeTo(output);
        }

        /**
         * Each block here matches a block in writeTo, with the same conditions in the same order.
         */
        @Override
        protected int computeSerializedSize() {
            // Starts with the code field, which is always written. For example, the default code
            // 200 gives 1 tag byte plus 2 value bytes, so 3.
            int size = super.computeSerializedSize() + CodedOutputByteBufferNano.computeInt32Size(1, this.code);
            if (this.statistics != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.statistics);
            }
            if (this.info != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.info);
            }
            if (this.box != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, this.box);
            }
            if (this.boxResult != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5, this.boxResult);
            }
            if (this.config != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(6, this.config);
            }
            // The round field costs a two-byte tag (800 encodes as two bytes) plus its value.
            // Round 3 therefore adds 3 bytes.
            if ((this.bitField0 & 1) != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(100, this.round);
            }
            if ((this.bitField0 & 2) != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(101, this.rank);
            }
            if ((this.bitField0 & 4) != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(102, this.count);
            }
            if ((this.bitField0 & 8) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(103, this.timestamp);
            }
            if (this.seed != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(104, this.seed);
            }
            // Returning early here adds the bool's size, which is the two-byte tag plus one value
            // byte, exactly as adding to size and falling through would.
            if ((this.bitField0 & 16) != 0) {
                return size + CodedOutputByteBufferNano.computeBoolSize(105, this.finished);
            }
            return size;
        }

        /**
         * Merges into this instance. A nested field that appears more than once is merged into the
         * same nested object rather than replaced, and scalar fields that repeat keep the last
         * value.
         */
        public TreasureResponse readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        // Kept only when the value is a ResponseCmd code. Otherwise code keeps its
                        // previous value, which is 200 on a fresh instance.
                        int value = input.readInt32();
                        switch (value) {
                            case 200:
                            case 201:
                            case 202:
                            case 203:
                            case 204:
                            case 205:
                                this.code = value;
                                break;
                            default:
                                break;
                        }
                        break;
                    // Tag 18 is field 2 with wire type 2 (length-delimited). readMessage reads the
                    // length and limits the nested parse to that many bytes.
                    case 18:
                        // Allocated on first sight only. An existing object is reused, so its
                        // earlier contents merge with the new bytes.
                        if (this.statistics == null) {
                            this.statistics = new TreasureStatistics();
                        }
                        input.readMessage(this.statistics);
                        break;
                    case 26:
                        if (this.info == null) {
                            this.info = new TreasureInfo();
                        }
                        input.readMessage(this.info);
                        break;
                    // Tag 34 is field 4, the box message, decoded as TreasureBox2.
                    case 34:
                        if (this.box == null) {
                            this.box = new TreasureBox2();
                        }
                        input.readMessage(this.box);
                        break;
                    // Tag 42 is field 5, the box result, decoded as TreasureBoxResult.
                    case 42:
                        if (this.boxResult == null) {
                            this.boxResult = new TreasureBoxResult();
                        }
                        input.readMessage(this.boxResult);
                        break;
                    case 50:
                        if (this.config == null) {
                            this.config = new TreasureConfig();
                        }
                        input.readMessage(this.config);
                        break;
                    // 800 is 100 shifted left three bits with wire type 0. Each of these scalar
                    // cases sets its presence bit, so the field survives being written again.
                    case 800:
                        this.round = input.readUInt32();
                        this.bitField0 |= 1;
                        break;
                    case 808:
                        this.rank = input.readUInt32();
                        this.bitField0 |= 2;
                        break;
                    case 816:
                        this.count = input.readUInt32();
                        this.bitField0 |= 4;
                        break;
                    // Tag 824 is field 103. The value is read as an unsigned 64-bit varint into
                    // the long.
                    case 824:
                        this.timestamp = input.readUInt64();
                        this.bitField0 |= 8;
                        break;
                    // 834 is 104 shifted left three bits with wire type 2, so the seed is a
                    // length-delimited nested message.
                    case 834:
                        if (this.seed == null) {
                            this.seed = new TreasureSeed();
                        }
                        input.readMessage(this.seed);
                        break;
                    // 840 is field 105 as a varint bool. Any nonzero varint decodes as true.
                    case 840:
                        this.finished = input.readBool();
                        this.bitField0 |= 16;
                        break;
                    default:
                        // Skips undeclared fields. A false result (an end-group tag) ends this
                        // message's parse.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Builds a fresh instance from a byte array. Malformed input throws
         * InvalidProtocolBufferNanoException.
         */
        public static TreasureResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TreasureResponse(), data);
        }

        /**
         * Reads from an existing stream into a new instance, until the stream ends or an end-group
         * tag appears.
         */
        public static TreasureResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new TreasureResponse().readFrom(input);
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }
    }

    /**
     * Outer envelope for requests. code holds a RequestCmd value and is always written. Four
     * nested messages in fields 2 to 5 and the account message in field 103 are written only when
     * non-null, and the round, rank and count scalars in fields 100 to 102 use presence bits 0x1,
     * 0x2 and 0x4.
     */
    public static final class TreasureRequest extends MessageNano {
        private static volatile TreasureRequest[] emptyArrayCache;
        private int bitField0;
        /**
         * Defaults to 100, which is INVALID_REQ. readFrom accepts only 100 to 104.
         */
        public int code;
        private int round;
        private int rank;
        private int count;
        public TreasureUserInfo userInfo;
        public TreasurePair pair;
        public TreasureLoginInfo loginInfo;
        public TreasureDigState digState;
        public TreasureAccount account;

        /**
         * The command codes that readFrom accepts. Any other value leaves code unchanged.
         */
        public interface RequestCmd {
            public static final int INVALID_REQ = 100;
            public static final int USER_LOGIN_REQ = 101;
            public static final int ADD_MONEY_REQ = 102;
            public static final int USER_LOGIN_TO_DIG_TREASURE_REQ = 103;
            public static final int DIG_TREASURE_REQ = 104;
        }

        public static TreasureRequest[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new TreasureRequest[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public int getRound() {
            return this.round;
        }

        /**
         * Sets bit 0x1 so field 100 is written.
         */
        public TreasureRequest setRound(int value) {
            this.round = value;
            this.bitField0 |= 1;
            return this;
        }

        public boolean hasRound() {
            return (this.bitField0 & 1) != 0;
        }

        public TreasureRequest clearRound() {
            this.round = 0;
            this.bitField0 &= -2;
            return this;
        }

        public int getRank() {
            return this.rank;
        }

        /**
         * Sets bit 0x2 so field 101 is written.
         */
        public TreasureRequest setRank(int value) {
            this.rank = value;
            this.bitField0 |= 2;
            return this;
        }

        public boolean hasRank() {
            return (this.bitField0 & 2) != 0;
        }

        public TreasureRequest clearRank() {
            this.rank = 0;
            this.bitField0 &= -3;
            return this;
        }

        public int getCount() {
            return this.count;
        }

        /**
         * Sets bit 0x4 so field 102 is written.
         */
        public TreasureRequest setCount(int value) {
            this.count = value;
            this.bitField0 |= 4;
            return this;
        }

        public boolean hasCount() {
            return (this.bitField0 & 4) != 0;
        }

        /**
         * -5 is ~4, so only the count bit is cleared and round and rank stay present.
         */
        public TreasureRequest clearCount() {
            this.count = 0;
            this.bitField0 &= -5;
            return this;
        }

        public TreasureRequest() {
            clear();
        }

        /**
         * Nulls every nested reference and resets code to 100. Clearing the parent does not touch
         * the nested objects themselves.
         */
        public TreasureRequest clear() {
            this.bitField0 = 0;
            this.code = 100;
            this.round = 0;
            this.rank = 0;
            this.count = 0;
            this.account = null;
            this.userInfo = null;
            this.pair = null;
            this.loginInfo = null;
            this.digState = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Ascending field order: code, nested fields 2 to 5, scalars 100 to 102, then account in
         * field 103.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // code is always written. Its default 100 fits in one varint byte, so with the tag
            // this field costs two bytes.
            output.writeInt32(1, this.code);
            if (this.userInfo != null) {
                output.writeMessage(2, this.userInfo);
            }
            if (this.pair != null) {
                output.writeMessage(3, this.pair);
            }
            if (this.loginInfo != null) {
                output.writeMessage(4, this.loginInfo);
            }
            if (this.digState != null) {
                output.writeMessage(5, this.digState);
            }
            if ((this.bitField0 & 1) != 0) {
                output.writeUInt32(100, this.round);
            }
            if ((this.bitField0 & 2) != 0) {
                output.writeUInt32(101, this.rank);
            }
            if ((this.bitField0 & 4) != 0) {
                output.writeUInt32(102, this.count);
            }
            if (this.account != null) {
                output.writeMessage(103, this.account);
            }
            super.writeTo(output);
        }

        /**
         * Must stay in step with writeTo. Every conditional block here mirrors one there.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize() + CodedOutputByteBufferNano.computeInt32Size(1, this.code);
            if (this.userInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.userInfo);
            }
            if (this.pair != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.pair);
            }
            if (this.loginInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, this.loginInfo);
            }
            if (this.digState != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5, this.digState);
            }
            if ((this.bitField0 & 1) != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(100, this.round);
            }
            if ((this.bitField0 & 2) != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(101, this.rank);
            }
            if ((this.bitField0 & 4) != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(102, this.count);
            }
            // The account size includes its length prefix. The early return is the same as adding
            // it to size and falling through.
            if (this.account != null) {
                return size + CodedOutputByteBufferNano.computeMessageSize(103, this.account);
            }
            return size;
        }

        /**
         * Merges fields into this instance. Nested messages seen more than once are merged into
         * the same object.
         */
        public TreasureRequest readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        // Any value outside 100 to 104 is dropped, and code keeps its current
                        // value.
                        int value = input.readInt32();
                        switch (value) {
                            case 100:
                            case 101:
                            case 102:
                            case 103:
                            case 104:
                                this.code = value;
                                break;
                            default:
                                break;
                        }
                        break;
                    // Tag 18 is field 2, the user info. It is allocated on first sight and merged
                    // into on later occurrences.
                    case 18:
                        if (this.userInfo == null) {
                            this.userInfo = new TreasureUserInfo();
                        }
                        input.readMessage(this.userInfo);
                        break;
                    // Tag 26 is field 3, decoded as TreasurePair.
                    case 26:
                        if (this.pair == null) {
                            this.pair = new TreasurePair();
                        }
                        input.readMessage(this.pair);
                        break;
                    // Tag 34 is field 4, decoded as TreasureLoginInfo.
                    case 34:
                        if (this.loginInfo == null) {
                            this.loginInfo = new TreasureLoginInfo();
                        }
                        input.readMessage(this.loginInfo);
                        break;
                    // Tag 42 is field 5, decoded as TreasureDigState.
                    case 42:
                        if (this.digState == null) {
                            this.digState = new TreasureDigState();
                        }
                        input.readMessage(this.digState);
                        break;
                    // Tag 800 is field 100. Reading it sets bit 0x1.
                    case 800:
                        this.round = input.readUInt32();
                        this.bitField0 |= 1;
                        break;
                    case 808:
                        this.rank = input.readUInt32();
                        this.bitField0 |= 2;
                        break;
                    case 816:
                        this.count = input.readUInt32();
                        this.bitField0 |= 4;
                        break;
                    // 826 is 103 shifted left three bits with wire type 2, so the account is a
                    // length-delimited nested message.
                    case 826:
                        if (this.account == null) {
                            this.account = new TreasureAccount();
                        }
                        input.readMessage(this.account);
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a complete byte array into a fresh request.
         */
        public static TreasureRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TreasureRequest(), data);
        }

        public static TreasureRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new TreasureRequest().readFrom(input);
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }
    }

    /**
     * Account data with three optional fields, each tracked by its own bit: 0x1 type, 0x2
     * accountId, 0x4 token. Unlike most classes here, type defaults to 1 rather than 0, both in
     * clear and in clearType. A fresh instance serializes to no field bytes at all.
     */
    public static final class TreasureAccount extends MessageNano {
        private static volatile TreasureAccount[] emptyArrayCache;
        private int bitField0;
        private int type;
        private String accountId;
        private String token;

        public static TreasureAccount[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new TreasureAccount[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public int getType() {
            return this.type;
        }

        /**
         * Sets bit 0x1. No range check is made here, although readFrom only accepts 1 to 7.
         */
        public TreasureAccount setType(int value) {
            this.type = value;
            this.bitField0 |= 1;
            return this;
        }

        public boolean hasType() {
            return (this.bitField0 & 1) != 0;
        }

        /**
         * Resets to 1, the same default clear uses. After this getType returns 1 while hasType
         * returns false.
         */
        public TreasureAccount clearType() {
            this.type = 1;
            this.bitField0 &= -2;
            return this;
        }

        public String getAccountId() {
            return this.accountId;
        }

        /**
         * Rejects null with NullPointerException before any state changes, so accountId never
         * holds null and the presence bit is never set for a missing value.
         */
        public TreasureAccount setAccountId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.accountId = value;
            this.bitField0 |= 2;
            return this;
        }

        public boolean hasAccountId() {
            return (this.bitField0 & 2) != 0;
        }

        /**
         * Resets the string to empty and clears bit 0x2, so the field is omitted from output.
         */
        public TreasureAccount clearAccountId() {
            this.accountId = "";
            this.bitField0 &= -3;
            return this;
        }

        public String getToken() {
            return this.token;
        }

        /**
         * Rejects null the same way as setAccountId, which keeps writeString from ever seeing a
         * null token.
         */
        public TreasureAccount setToken(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.token = value;
            this.bitField0 |= 4;
            return this;
        }

        public boolean hasToken() {
            return (this.bitField0 & 4) != 0;
        }

        /**
         * -5 is ~4, so only the token bit is cleared.
         */
        public TreasureAccount clearToken() {
            this.token = "";
            this.bitField0 &= -5;
            return this;
        }

        public TreasureAccount() {
            clear();
        }

        /**
         * Strings reset to empty rather than null, which keeps getAccountId and getToken non-null
         * at all times.
         */
        public TreasureAccount clear() {
            this.bitField0 = 0;
            this.type = 1;
            this.accountId = "";
            this.token = "";
            this.cachedSize = -1;
            return this;
        }

        /**
         * Every field here is conditional, so output holds only what was set. A fresh instance
         * writes nothing beyond the base class.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((this.bitField0 & 1) != 0) {
                output.writeInt32(1, this.type);
            }
            if ((this.bitField0 & 2) != 0) {
                output.writeString(2, this.accountId);
            }
            if ((this.bitField0 & 4) != 0) {
                output.writeString(3, this.token);
            }
            super.writeTo(output);
        }

        /**
         * Counts only the present fields. String sizes include the tag, the length varint and the
         * encoded bytes.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((this.bitField0 & 1) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
            }
            if ((this.bitField0 & 2) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.accountId);
            }
            if ((this.bitField0 & 4) != 0) {
                return size + CodedOutputByteBufferNano.computeStringSize(3, this.token);
            }
            return size;
        }

        /**
         * Merges fields into this instance. A string field seen twice keeps the later value.
         */
        public TreasureAccount readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        // Kept only when the value is in the PlatformType range 1 to 7. An
                        // accepted value also sets bit 0x1, while a rejected one leaves both the
                        // value and the bit as they were.
                        int value = input.readInt32();
                        switch (value) {
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                                this.type = value;
                                this.bitField0 |= 1;
                                break;
                            default:
                                break;
                        }
                        break;
                    // Tag 18 is field 2 with wire type 2. readString decodes the bytes as UTF-8.
                    case 18:
                        this.accountId = input.readString();
                        this.bitField0 |= 2;
                        break;
                    // Tag 26 is field 3, the token. It is read and flagged the same way as the
                    // account id.
                    case 26:
                        this.token = input.readString();
                        this.bitField0 |= 4;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a byte array into a fresh account, which starts with type 1 until a valid type
         * field is read.
         */
        public static TreasureAccount parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TreasureAccount(), data);
        }

        public static TreasureAccount parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new TreasureAccount().readFrom(input);
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }
    }

    /**
     * Single optional counter in field 1. When bit 0x1 is clear, the message encodes to zero field
     * bytes.
     */
    public static final class TreasureLoginInfo extends MessageNano {
        private static volatile TreasureLoginInfo[] emptyArrayCache;
        private int bitField0;
        private int dayCount;

        public static TreasureLoginInfo[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new TreasureLoginInfo[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public int getDayCount() {
            return this.dayCount;
        }

        /**
         * Sets bit 0x1, so even a count of zero is written.
         */
        public TreasureLoginInfo setDayCount(int value) {
            this.dayCount = value;
            this.bitField0 |= 1;
            return this;
        }

        public boolean hasDayCount() {
            return (this.bitField0 & 1) != 0;
        }

        /**
         * The &= -2 step clears the only presence bit, so the message serializes empty again.
         */
        public TreasureLoginInfo clearDayCount() {
            this.dayCount = 0;
            this.bitField0 &= -2;
            return this;
        }

        public TreasureLoginInfo() {
            clear();
        }

        public TreasureLoginInfo clear() {
            this.bitField0 = 0;
            this.dayCount = 0;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes field 1 only if it is present.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((this.bitField0 & 1) != 0) {
                output.writeUInt32(1, this.dayCount);
            }
            super.writeTo(output);
        }

        /**
         * Returns the base size, plus the dayCount field when bit 0x1 is set. For example, a
         * dayCount of 7 adds 2 bytes.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((this.bitField0 & 1) != 0) {
                return size + CodedOutputByteBufferNano.computeUInt32Size(1, this.dayCount);
            }
            return size;
        }

        /**
         * Tag 8 sets dayCount and its bit. Later occurrences overwrite earlier ones.
         */
        public TreasureLoginInfo readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.dayCount = input.readUInt32();
                        this.bitField0 |= 1;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static TreasureLoginInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TreasureLoginInfo(), data);
        }

        public static TreasureLoginInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new TreasureLoginInfo().readFrom(input);
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }
    }

    /**
     * Three optional fields: state is an int32 filtered to 0 to 3 on parse, while progress and
     * remaining are unfiltered uint32 values. Presence bits are 0x1, 0x2 and 0x4 in that order.
     */
    public static final class TreasureDigState extends MessageNano {
        private static volatile TreasureDigState[] emptyArrayCache;
        private int bitField0;
        private int state;
        private int progress;
        private int remaining;

        public static TreasureDigState[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new TreasureDigState[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public int getState() {
            return this.state;
        }

        /**
         * Stores any int and sets bit 0x1. The 0 to 3 filter applies only when parsing.
         */
        public TreasureDigState setState(int value) {
            this.state = value;
            this.bitField0 |= 1;
            return this;
        }

        public boolean hasState() {
            return (this.bitField0 & 1) != 0;
        }

        public TreasureDigState clearState() {
            this.state = 0;
            this.bitField0 &= -2;
            return this;
        }

        public int getProgress() {
            return this.progress;
        }

        /**
         * Sets bit 0x2 so field 2 is written.
         */
        public TreasureDigState setProgress(int value) {
            this.progress = value;
            this.bitField0 |= 2;
            return this;
        }

        public boolean hasProgress() {
            return (this.bitField0 & 2) != 0;
        }

        public TreasureDigState clearProgress() {
            this.progress = 0;
            this.bitField0 &= -3;
            return this;
        }

        public int getRemaining() {
            return this.remaining;
        }

        /**
         * Sets bit 0x4 so field 3 is written.
         */
        public TreasureDigState setRemaining(int value) {
            this.remaining = value;
            this.bitField0 |= 4;
            return this;
        }

        public boolean hasRemaining() {
            return (this.bitField0 & 4) != 0;
        }

        /**
         * -5 is ~4, so only the remaining bit is cleared.
         */
        public TreasureDigState clearRemaining() {
            this.remaining = 0;
            this.bitField0 &= -5;
            return this;
        }

        public TreasureDigState() {
            clear();
        }

        /**
         * All three values and bits go to zero together.
         */
        public TreasureDigState clear() {
            this.bitField0 = 0;
            this.state = 0;
            this.progress = 0;
            this.remaining = 0;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Only present fields are written, in field order 1, 2, 3.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((this.bitField0 & 1) != 0) {
                output.writeInt32(1, this.state);
            }
            if ((this.bitField0 & 2) != 0) {
                output.writeUInt32(2, this.progress);
            }
            if ((this.bitField0 & 4) != 0) {
                output.writeUInt32(3, this.remaining);
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo. The final conditional returns early with the same total as falling
         * through.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((this.bitField0 & 1) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.state);
            }
            if ((this.bitField0 & 2) != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, this.progress);
            }
            if ((this.bitField0 & 4) != 0) {
                return size + CodedOutputByteBufferNano.computeUInt32Size(3, this.remaining);
            }
            return size;
        }

        /**
         * Merges fields into this instance.
         */
        public TreasureDigState readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        // Values outside 0 to 3 are dropped without setting the bit, so the state
                        // and its presence are left as they were.
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                                this.state = value;
                                this.bitField0 |= 1;
                                break;
                            default:
                                break;
                        }
                        break;
                    // Tag 16 is field 2. Progress is kept as read, with no range check.
                    case 16:
                        this.progress = input.readUInt32();
                        this.bitField0 |= 2;
                        break;
                    case 24:
                        this.remaining = input.readUInt32();
                        this.bitField0 |= 4;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static TreasureDigState parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TreasureDigState(), data);
        }

        public static TreasureDigState parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new TreasureDigState().readFrom(input);
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }
    }

    /**
     * Two always-written uint32 values with no presence tracking. A default pair encodes as four
     * bytes: two tags and two zero values.
     */
    public static final class TreasurePair extends MessageNano {
        private static volatile TreasurePair[] emptyArrayCache;
        public int first;
        public int second;

        public static TreasurePair[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new TreasurePair[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public TreasurePair() {
            clear();
        }

        /**
         * Zeroes both values and marks the cached size stale.
         */
        public TreasurePair clear() {
            this.first = 0;
            this.second = 0;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Both fields are written without conditions, even when zero.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            output.writeUInt32(1, this.first);
            output.writeUInt32(2, this.second);
            super.writeTo(output);
        }

        /**
         * Fixed structure: base size plus one tag-and-value size for each field. With first 300
         * and second 1 this is 1 + 2 + 1 + 1 = 5 bytes, since 300 needs a two-byte varint.
         */
        @Override
        protected int computeSerializedSize() {
            return (super.computeSerializedSize() + CodedOutputByteBufferNano.computeUInt32Size(1, this.first)) + CodedOutputByteBufferNano.computeUInt32Size(2, this.second);
        }

        /**
         * Tag 8 fills first and tag 16 fills second. A repeated field overwrites, so the last
         * occurrence wins.
         */
        public TreasurePair readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.first = input.readUInt32();
                        break;
                    case 16:
                        this.second = input.readUInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static TreasurePair parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TreasurePair(), data);
        }

        public static TreasurePair parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new TreasurePair().readFrom(input);
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }
    }

    /**
     * Configuration block. Seven optional scalars use bits 0x1 through 0x40 in declaration order,
     * and three nested messages are present when non-null. level defaults to 1, and on parse it
     * accepts only 1, so reading level can only ever confirm that default.
     */
    public static final class TreasureConfig extends MessageNano {
        private static volatile TreasureConfig[] emptyArrayCache;
        private int bitField0;
        private int count;
        private int interval;
        /**
         * Limit field, bit 0x4, written as uint32 in field 3.
         */
        private int limit;
        private int delay;
        /**
         * Mode, bit 0x10, written as int32 in field 6. Parsing keeps it only in the range 0 to 3.
         */
        private int mode;
        /**
         * Level, bit 0x20, written as int32 in field 9. It defaults to 1 rather than 0.
         */
        private int level;
        private int weight;
        /**
         * Nested list of box entries in field 5. It stays null until it is assigned or parsed.
         */
        public TreasureBoxList boxes;
        public TreasureItem item;
        public TreasureItemList items;

        public static TreasureConfig[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new TreasureConfig[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public int getCount() {
            return this.count;
        }

        /**
         * Sets bit 0x1 so field 1 is written.
         */
        public TreasureConfig setCount(int value) {
            this.count = value;
            this.bitField0 |= 1;
            return this;
        }

        public boolean hasCount() {
            return (this.bitField0 & 1) != 0;
        }

        public TreasureConfig clearCount() {
            this.count = 0;
            this.bitField0 &= -2;
            return this;
        }

        public int getInterval() {
            return this.interval;
        }

        /**
         * Sets bit 0x2 so field 2 is written.
         */
        public TreasureConfig setInterval(int value) {
            this.interval = value;
            this.bitField0 |= 2;
            return this;
        }

        public boolean hasInterval() {
            return (this.bitField0 & 2) != 0;
        }

        public TreasureConfig clearInterval() {
            this.interval = 0;
            this.bitField0 &= -3;
            return this;
        }

        public int getLimit() {
            return this.limit;
        }

        /**
         * Sets bit 0x4 so field 3 is written.
         */
        public TreasureConfig setLimit(int value) {
            this.limit = value;
            this.bitField0 |= 4;
            return this;
        }

        public boolean hasLimit() {
            return (this.bitField0 & 4) != 0;
        }

        public TreasureConfig clearLimit() {
            this.limit = 0;
            this.bitField0 &= -5;
            return this;
        }

        public int getDelay() {
            return this.delay;
        }

        /**
         * Sets bit 0x8 so field 4 is written.
         */
        public TreasureConfig setDelay(int value) {
            this.delay = value;
            this.bitField0 |= 8;
            return this;
        }

        public boolean hasDelay() {
            return (this.bitField0 & 8) != 0;
        }

        public TreasureConfig clearDelay() {
            this.delay = 0;
            this.bitField0 &= -9;
            return this;
        }

        public int getMode() {
            return this.mode;
        }

        /**
         * Sets bit 0x10. Any int is stored here, even though parsing accepts only 0 to 3.
         */
        public TreasureConfig setMode(int value) {
            this.mode = value;
            this.bitField0 |= 16;
            return this;
        }

        public boolean hasMode() {
            return (this.bitField0 & 16) != 0;
        }

        /**
         * -17 is ~16, so only the mode bit is cleared.
         */
        public TreasureConfig clearMode() {
            this.mode = 0;
            this.bitField0 &= -17;
            return this;
        }

        public int getLevel() {
            return this.level;
        }

        /**
         * Sets bit 0x20. Any int is stored, even though parsing keeps only the value 1.
         */
        public TreasureConfig setLevel(int value) {
            this.level = value;
            this.bitField0 |= 32;
            return this;
        }

        public boolean hasLevel() {
            return (this.bitField0 & 32) != 0;
        }

        /**
         * Resets level to its default of 1, not 0. -33 is ~32, so only the level bit is cleared.
         */
        public TreasureConfig clearLevel() {
            this.level = 1;
            this.bitField0 &= -33;
            return this;
        }

        public int getWeight() {
            return this.weight;
        }

        /**
         * Sets bit 0x40 so field 10 is written.
         */
        public TreasureConfig setWeight(int value) {
            this.weight = value;
            this.bitField0 |= 64;
            return this;
        }

        public boolean hasWeight() {
            return (this.bitField0 & 64) != 0;
        }

        /**
         * -65 is ~64, so only the weight bit is cleared.
         */
        public TreasureConfig clearWeight() {
            this.weight = 0;
            this.bitField0 &= -65;
            return this;
        }

        public TreasureConfig() {
            clear();
        }

        /**
         * Sets every scalar back to its default, with level at 1, and nulls all three nested
         * references without changing the nested objects themselves.
         */
        public TreasureConfig clear() {
            this.bitField0 = 0;
            this.count = 0;
            this.interval = 0;
            this.limit = 0;
            this.delay = 0;
            this.boxes = null;
            this.mode = 0;
            this.item = null;
            this.items = null;
            this.level = 1;
            this.weight = 0;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Interleaves scalars and nested messages in strict field-number order 1 to 10. Each is
         * written only when its bit is set or its reference is non-null.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((this.bitField0 & 1) != 0) {
                output.writeUInt32(1, this.count);
            }
            if ((this.bitField0 & 2) != 0) {
                output.writeUInt32(2, this.interval);
            }
            if ((this.bitField0 & 4) != 0) {
                output.writeUInt32(3, this.limit);
            }
            if ((this.bitField0 & 8) != 0) {
                output.writeUInt32(4, this.delay);
            }
            // The nested box list goes out as a length-delimited field 5. Its length comes from
            // TreasureBoxList.computeSerializedSize.
            if (this.boxes != null) {
                output.writeMessage(5, this.boxes);
            }
            if ((this.bitField0 & 16) != 0) {
                output.writeInt32(6, this.mode);
            }
            if (this.item != null) {
                output.writeMessage(7, this.item);
            }
            if (this.items != null) {
                output.writeMessage(8, this.items);
            }
            if ((this.bitField0 & 32) != 0) {
                output.writeInt32(9, this.level);
            }
            if ((this.bitField0 & 64) != 0) {
                output.writeUInt32(10, this.weight);
            }
            super.writeTo(output);
        }

        /**
         * Each block matches one in writeTo, and the conditions have to agree or the length prefix
         * written by a parent will be wrong.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((this.bitField0 & 1) != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, this.count);
            }
            if ((this.bitField0 & 2) != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, this.interval);
            }
            if ((this.bitField0 & 4) != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, this.limit);
            }
            if ((this.bitField0 & 8) != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(4, this.delay);
            }
            if (this.boxes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5, this.boxes);
            }
            if ((this.bitField0 & 16) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.mode);
            }
            if (this.item != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(7, this.item);
            }
            if (this.items != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(8, this.items);
            }
            if ((this.bitField0 & 32) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(9, this.level);
            }
            // Returning early here is the same as adding weight's size and falling through to
            // return size.
            if ((this.bitField0 & 64) != 0) {
                return size + CodedOutputByteBufferNano.computeUInt32Size(10, this.weight);
            }
            return size;
        }

        /**
         * Merges fields into this instance. Nested messages are created on first sight and reused
         * afterwards.
         */
        public TreasureConfig readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.count = input.readUInt32();
                        this.bitField0 |= 1;
                        break;
                    case 16:
                        this.interval = input.readUInt32();
                        this.bitField0 |= 2;
                        break;
                    case 24:
                        this.limit = input.readUInt32();
                        this.bitField0 |= 4;
                        break;
                    case 32:
                        this.delay = input.readUInt32();
                        this.bitField0 |= 8;
                        break;
                    // Tag 42 is field 5 with wire type 2, decoded as TreasureBoxList. A second
                    // occurrence appends its entries to the existing list.
                    case 42:
                        if (this.boxes == null) {
                            this.boxes = new TreasureBoxList();
                        }
                        input.readMessage(this.boxes);
                        break;
                    case 48:
                        // Mode values outside 0 to 3 are dropped and leave both mode and its bit
                        // unchanged.
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                                this.mode = value;
                                this.bitField0 |= 16;
                                break;
                            default:
                                break;
                        }
                        break;
                    // Tag 58 is field 7, a single TreasureItem.
                    case 58:
                        if (this.item == null) {
                            this.item = new TreasureItem();
                        }
                        input.readMessage(this.item);
                        break;
                    // Tag 66 is field 8, the item list, which is merged and appended the same way
                    // as the box list.
                    case 66:
                        if (this.items == null) {
                            this.items = new TreasureItemList();
                        }
                        input.readMessage(this.items);
                        break;
                    case 72:
                        // Only 1 is kept. For example, reading 2 into a fresh instance leaves
                        // level at 1 with hasLevel still false.
                        int valueRaw = input.readInt32();
                        switch (valueRaw) {
                            case 1:
                                this.level = valueRaw;
                                this.bitField0 |= 32;
                                break;
                            default:
                                break;
                        }
                        break;
                    // Tag 80 is field 10. Weight is kept as read and sets bit 0x40.
                    case 80:
                        this.weight = input.readUInt32();
                        this.bitField0 |= 64;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static TreasureConfig parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TreasureConfig(), data);
        }

        public static TreasureConfig parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new TreasureConfig().readFrom(input);
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }
    }

    /**
     * State of one dig round. Nine public fields are always written, and the private index in
     * field 10 is optional through bit 0x1. state is filtered on parse to the ResultCode set. Two
     * of the fields hold times as uint64 longs.
     */
    public static final class TreasureInfo extends MessageNano {
        private static volatile TreasureInfo[] emptyArrayCache;
        private int bitField0;
        private int index;
        public int type;
        public int state;
        public int round;
        public long startTime;
        public int steps;
        public int rank;
        public int score;
        public long endTime;
        public int total;

        public static TreasureInfo[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new TreasureInfo[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public int getIndex() {
            return this.index;
        }

        /**
         * Sets bit 0x1 so field 10 is written, even for zero.
         */
        public TreasureInfo setIndex(int value) {
            this.index = value;
            this.bitField0 |= 1;
            return this;
        }

        public boolean hasIndex() {
            return (this.bitField0 & 1) != 0;
        }

        /**
         * Clears only the index bit and leaves the nine public fields as they are.
         */
        public TreasureInfo clearIndex() {
            this.index = 0;
            this.bitField0 &= -2;
            return this;
        }

        public TreasureInfo() {
            clear();
        }

        /**
         * Resets the nine public fields and index, and zeroes the presence bits.
         */
        public TreasureInfo clear() {
            this.bitField0 = 0;
            this.type = 0;
            this.state = 0;
            this.round = 0;
            this.startTime = 0;
            this.steps = 0;
            this.rank = 0;
            this.score = 0;
            this.endTime = 0;
            this.total = 0;
            this.index = 0;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Fields 1 to 9 have no conditions, so every TreasureInfo written into a response carries
         * all nine.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            output.writeUInt32(1, this.type);
            // state is written as int32, so a negative value would take ten bytes. The other int
            // fields are written as uint32.
            output.writeInt32(2, this.state);
            output.writeUInt32(3, this.round);
            output.writeUInt64(4, this.startTime);
            output.writeUInt32(5, this.steps);
            output.writeUInt32(6, this.rank);
            output.writeUInt32(7, this.score);
            output.writeUInt64(8, this.endTime);
            output.writeUInt32(9, this.total);
            if ((this.bitField0 & 1) != 0) {
                output.writeUInt32(10, this.index);
            }
            super.writeTo(output);
        }

        /**
         * Computes the byte count that writeTo will produce.
         */
        @Override
        protected int computeSerializedSize() {
            // Adds one entry for each field that is always written. An all-zero instance gives
            // nine fields times two bytes, so 18, before index is considered.
            int size = ((((((((super.computeSerializedSize() + CodedOutputByteBufferNano.computeUInt32Size(1, this.type)) + CodedOutputByteBufferNano.computeInt32Size(2, this.state)) + CodedOutputByteBufferNano.computeUInt32Size(3, this.round)) + CodedOutputByteBufferNano.computeUInt64Size(4, this.startTime)) + CodedOutputByteBufferNano.computeUInt32Size(5, this.steps)) + CodedOutputByteBufferNano.computeUInt32Size(6, this.rank)) + CodedOutputByteBufferNano.computeUInt32Size(7, this.score)) + CodedOutputByteBufferNano.computeUInt64Size(8, this.endTime)) + CodedOutputByteBufferNano.computeUInt32Size(9, this.total);
            if ((this.bitField0 & 1) != 0) {
                return size + CodedOutputByteBufferNano.computeUInt32Size(10, this.index);
            }
            return size;
        }

        /**
         * Merges fields into this instance. Only index sets a presence bit.
         */
        public TreasureInfo readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.type = input.readUInt32();
                        break;
                    case 16:
                        // Accepted states are the eight ResultCode values. Anything else leaves
                        // state as it was.
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 255:
                                this.state = value;
                                break;
                            default:
                                break;
                        }
                        break;
                    case 24:
                        this.round = input.readUInt32();
                        break;
                    // Tag 32 is field 4, read as an unsigned 64-bit varint into startTime.
                    case 32:
                        this.startTime = input.readUInt64();
                        break;
                    case 40:
                        this.steps = input.readUInt32();
                        break;
                    case 48:
                        this.rank = input.readUInt32();
                        break;
                    case 56:
                        this.score = input.readUInt32();
                        break;
                    case 64:
                        this.endTime = input.readUInt64();
                        break;
                    case 72:
                        this.total = input.readUInt32();
                        break;
                    // Tag 80 is field 10. Reading it sets bit 0x1, so index is kept on a later
                    // write.
                    case 80:
                        this.index = input.readUInt32();
                        this.bitField0 |= 1;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static TreasureInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TreasureInfo(), data);
        }

        public static TreasureInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new TreasureInfo().readFrom(input);
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }
    }

    /**
     * Wrapper around a repeated TreasureItem field numbered 1. The array is never null after
     * construction or clear, and parsing grows it by copying rather than resizing in place.
     */
    public static final class TreasureItemList extends MessageNano {
        private static volatile TreasureItemList[] emptyArrayCache;
        /**
         * Public array. Callers may assign any array, including one with null slots, which writeTo
         * and computeSerializedSize skip.
         */
        public TreasureItem[] items;

        public static TreasureItemList[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new TreasureItemList[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public TreasureItemList() {
            clear();
        }

        public TreasureItemList clear() {
            // Points at the shared zero-length array rather than allocating. clear replaces the
            // reference and never changes the old array's contents.
            this.items = TreasureItem.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Null entries are skipped, so a three-slot array holding one null writes two entries.
            // Decoding that output would then give a two-element array.
            if (this.items != null && this.items.length > 0) {
                for (TreasureItem item : this.items) {
                    if (item != null) {
                        output.writeMessage(1, item);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * Adds each non-null entry's size, including its tag and length prefix, using the same
         * null check as writeTo.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.items != null && this.items.length > 0) {
                for (TreasureItem item : this.items) {
                    if (item != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, item);
                    }
                }
            }
            return size;
        }

        /**
         * Each run of consecutive field-1 entries is handled in a single pass of the tag-10 case.
         */
        public TreasureItemList readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 is field 1 with wire type 2, one length-delimited TreasureItem.
                    case 10:
                        // Appends all consecutive entries of the repeated field to the existing ones.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        // i starts at the current length, so the new entries go after the existing
                        // ones. The library counts the tag already read, so arrayLength is at
                        // least 1.
                        int i = this.items == null ? 0 : this.items.length;
                        // For example, 2 existing items followed by a run of 3 gives a new length
                        // of 5. Indexes 0 and 1 are copied, the loop fills 2 and 3, and the final
                        // step fills 4.
                        TreasureItem[] newArray = new TreasureItem[(i + arrayLength)];
                        if (i != 0) {
                            System.arraycopy(this.items, 0, newArray, 0, i);
                        }
                        // Every new entry but the last is read here, and each is followed by
                        // input.readTag(). The last entry is read after the loop, so input.readTag() is never
                        // called past the final entry of the run.
                        while (i < newArray.length - 1) {
                            newArray[i] = new TreasureItem();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        // When the loop ends, i equals newArray.length - 1, so this index is
                        // always in range.
                        newArray[i] = new TreasureItem();
                        input.readMessage(newArray[i]);
                        // The field is replaced only after every entry has parsed. If readMessage
                        // throws partway through, items still refers to the old array.
                        this.items = newArray;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a byte array into a fresh list that starts empty.
         */
        public static TreasureItemList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TreasureItemList(), data);
        }

        public static TreasureItemList parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new TreasureItemList().readFrom(input);
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }
    }

    /**
     * Item description with five optional fields tracked by bits 0x1 to 0x10. type is filtered on
     * parse to the TreasureKind set. name and description are non-null strings that reset to empty
     * when cleared.
     */
    public static final class TreasureItem extends MessageNano {
        private static volatile TreasureItem[] emptyArrayCache;
        private int bitField0;
        private int type;
        private int count;
        private String name;
        private boolean enabled;
        private String description;

        public static TreasureItem[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new TreasureItem[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public int getType() {
            return this.type;
        }

        /**
         * Stores any int and sets bit 0x1. The TreasureKind filter applies only in readFrom.
         */
        public TreasureItem setType(int value) {
            this.type = value;
            this.bitField0 |= 1;
            return this;
        }

        public boolean hasType() {
            return (this.bitField0 & 1) != 0;
        }

        public TreasureItem clearType() {
            this.type = 0;
            this.bitField0 &= -2;
            return this;
        }

        public int getCount() {
            return this.count;
        }

        /**
         * Sets bit 0x2 so field 2 is written.
         */
        public TreasureItem setCount(int value) {
            this.count = value;
            this.bitField0 |= 2;
            return this;
        }

        public boolean hasCount() {
            return (this.bitField0 & 2) != 0;
        }

        public TreasureItem clearCount() {
            this.count = 0;
            this.bitField0 &= -3;
            return this;
        }

        public String getName() {
            return this.name;
        }

        /**
         * Rejects null before changing anything, so name is never null.
         */
        public TreasureItem setName(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.name = value;
            this.bitField0 |= 4;
            return this;
        }

        public boolean hasName() {
            return (this.bitField0 & 4) != 0;
        }

        public TreasureItem clearName() {
            this.name = "";
            this.bitField0 &= -5;
            return this;
        }

        public boolean isEnabled() {
            return this.enabled;
        }

        /**
         * Sets bit 0x8. setEnabled(false) still writes field 4 once the bit is set.
         */
        public TreasureItem setEnabled(boolean value) {
            this.enabled = value;
            this.bitField0 |= 8;
            return this;
        }

        public boolean hasEnabled() {
            return (this.bitField0 & 8) != 0;
        }

        public TreasureItem clearEnabled() {
            this.enabled = false;
            this.bitField0 &= -9;
            return this;
        }

        public String getDescription() {
            return this.description;
        }

        /**
         * Rejects null in the same way as setName, and sets bit 0x10.
         */
        public TreasureItem setDescription(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.description = value;
            this.bitField0 |= 16;
            return this;
        }

        public boolean hasDescription() {
            return (this.bitField0 & 16) != 0;
        }

        /**
         * -17 is ~16, so only the description bit is cleared.
         */
        public TreasureItem clearDescription() {
            this.description = "";
            this.bitField0 &= -17;
            return this;
        }

        public TreasureItem() {
            clear();
        }

        /**
         * Resets the values and bits together. Strings become empty, not null.
         */
        public TreasureItem clear() {
            this.bitField0 = 0;
            this.type = 0;
            this.count = 0;
            this.name = "";
            this.enabled = false;
            this.description = "";
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes only the present fields, in field order 1 to 5.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((this.bitField0 & 1) != 0) {
                output.writeInt32(1, this.type);
            }
            if ((this.bitField0 & 2) != 0) {
                output.writeUInt32(2, this.count);
            }
            if ((this.bitField0 & 4) != 0) {
                output.writeString(3, this.name);
            }
            if ((this.bitField0 & 8) != 0) {
                output.writeBool(4, this.enabled);
            }
            if ((this.bitField0 & 16) != 0) {
                output.writeString(5, this.description);
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo. String sizes include the UTF-8 byte count and its length varint.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((this.bitField0 & 1) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
            }
            if ((this.bitField0 & 2) != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, this.count);
            }
            if ((this.bitField0 & 4) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.name);
            }
            if ((this.bitField0 & 8) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(4, this.enabled);
            }
            if ((this.bitField0 & 16) != 0) {
                return size + CodedOutputByteBufferNano.computeStringSize(5, this.description);
            }
            return size;
        }

        /**
         * Merges fields into this instance. A string field seen twice keeps the later value.
         */
        public TreasureItem readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        // 65535 is accepted together with 0 to 3. As a varint it takes three
                        // bytes.
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 65535:
                                this.type = value;
                                this.bitField0 |= 1;
                                break;
                            default:
                                break;
                        }
                        break;
                    case 16:
                        this.count = input.readUInt32();
                        this.bitField0 |= 2;
                        break;
                    // Tag 26 is field 3 with wire type 2, decoded as a UTF-8 string.
                    case 26:
                        this.name = input.readString();
                        this.bitField0 |= 4;
                        break;
                    // Tag 32 is field 4. Any nonzero varint reads as true.
                    case 32:
                        this.enabled = input.readBool();
                        this.bitField0 |= 8;
                        break;
                    // Tag 42 is field 5, the description string. Reading it sets bit 0x10.
                    case 42:
                        this.description = input.readString();
                        this.bitField0 |= 16;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static TreasureItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TreasureItem(), data);
        }

        public static TreasureItem parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new TreasureItem().readFrom(input);
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }
    }

    /**
     * Box state with two public fields that are always written (kind as uint32, flag as int32) and
     * three optional fields in fields 4, 5 and 6 using bits 0x1, 0x2 and 0x4. Field number 3 is
     * not declared here, so a field 3 on the wire goes to parseUnknownField and is skipped.
     */
    public static final class TreasureBox2 extends MessageNano {
        private static volatile TreasureBox2[] emptyArrayCache;
        private int bitField0;
        /**
         * kind is read without any range filter, unlike flag.
         */
        public int kind;
        /**
         * flag is kept on parse only when it is 0 or 1, the TreasureType values.
         */
        public int flag;
        private long timestamp;
        private int amount;
        private int level;

        public static TreasureBox2[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new TreasureBox2[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public long getTimestamp() {
            return this.timestamp;
        }

        /**
         * Sets bit 0x1. The long is written as uint64 in field 4.
         */
        public TreasureBox2 setTimestamp(long value) {
            this.timestamp = value;
            this.bitField0 |= 1;
            return this;
        }

        public boolean hasTimestamp() {
            return (this.bitField0 & 1) != 0;
        }

        public TreasureBox2 clearTimestamp() {
            this.timestamp = 0;
            this.bitField0 &= -2;
            return this;
        }

        public int getAmount() {
            return this.amount;
        }

        /**
         * Sets bit 0x2 so field 5 is written.
         */
        public TreasureBox2 setAmount(int value) {
            this.amount = value;
            this.bitField0 |= 2;
            return this;
        }

        public boolean hasAmount() {
            return (this.bitField0 & 2) != 0;
        }

        public TreasureBox2 clearAmount() {
            this.amount = 0;
            this.bitField0 &= -3;
            return this;
        }

        public int getLevel() {
            return this.level;
        }

        /**
         * Sets bit 0x4 so field 6 is written.
         */
        public TreasureBox2 setLevel(int value) {
            this.level = value;
            this.bitField0 |= 4;
            return this;
        }

        public boolean hasLevel() {
            return (this.bitField0 & 4) != 0;
        }

        public TreasureBox2 clearLevel() {
            this.level = 0;
            this.bitField0 &= -5;
            return this;
        }

        public TreasureBox2() {
            clear();
        }

        /**
         * Zeroes every value and bit. The default kind and flag are still written as zeros.
         */
        public TreasureBox2 clear() {
            this.bitField0 = 0;
            this.kind = 0;
            this.flag = 0;
            this.timestamp = 0;
            this.amount = 0;
            this.level = 0;
            this.cachedSize = -1;
            return this;
        }

        /**
         * kind and flag are always written. The three optional fields follow only when their bits
         * are set.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            output.writeUInt32(1, this.kind);
            output.writeInt32(2, this.flag);
            if ((this.bitField0 & 1) != 0) {
                output.writeUInt64(4, this.timestamp);
            }
            if ((this.bitField0 & 2) != 0) {
                output.writeUInt32(5, this.amount);
            }
            if ((this.bitField0 & 4) != 0) {
                output.writeUInt32(6, this.level);
            }
            super.writeTo(output);
        }

        /**
         * Starts from the two fields that are always written. For example, kind 1 and flag 0 gives
         * 2 + 2 = 4 bytes before the optional fields.
         */
        @Override
        protected int computeSerializedSize() {
            int size = (super.computeSerializedSize() + CodedOutputByteBufferNano.computeUInt32Size(1, this.kind)) + CodedOutputByteBufferNano.computeInt32Size(2, this.flag);
            if ((this.bitField0 & 1) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(4, this.timestamp);
            }
            if ((this.bitField0 & 2) != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(5, this.amount);
            }
            if ((this.bitField0 & 4) != 0) {
                return size + CodedOutputByteBufferNano.computeUInt32Size(6, this.level);
            }
            return size;
        }

        /**
         * Tags 8 and 16 fill kind and flag. Tags 32, 40 and 48 fill the optional fields and set
         * their bits.
         */
        public TreasureBox2 readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.kind = input.readUInt32();
                        break;
                    case 16:
                        // Any flag other than 0 or 1 is dropped, and the previous flag is kept.
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                                this.flag = value;
                                break;
                            default:
                                break;
                        }
                        break;
                    // Tag 32 is field 4, since field 3 is skipped in this message.
                    case 32:
                        this.timestamp = input.readUInt64();
                        this.bitField0 |= 1;
                        break;
                    case 40:
                        this.amount = input.readUInt32();
                        this.bitField0 |= 2;
                        break;
                    case 48:
                        this.level = input.readUInt32();
                        this.bitField0 |= 4;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static TreasureBox2 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TreasureBox2(), data);
        }

        public static TreasureBox2 parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new TreasureBox2().readFrom(input);
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }
    }

    /**
     * Pair of optional fields: type is filtered on parse to 0 to 3, and count is unfiltered.
     * Presence bits are 0x1 and 0x2.
     */
    public static final class TreasureBoxEntry extends MessageNano {
        private static volatile TreasureBoxEntry[] emptyArrayCache;
        private int bitField0;
        private int type;
        private int count;

        public static TreasureBoxEntry[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new TreasureBoxEntry[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public int getType() {
            return this.type;
        }

        /**
         * Stores any int and sets bit 0x1. The 0 to 3 filter applies only while parsing.
         */
        public TreasureBoxEntry setType(int value) {
            this.type = value;
            this.bitField0 |= 1;
            return this;
        }

        public boolean hasType() {
            return (this.bitField0 & 1) != 0;
        }

        public TreasureBoxEntry clearType() {
            this.type = 0;
            this.bitField0 &= -2;
            return this;
        }

        public int getCount() {
            return this.count;
        }

        /**
         * Sets bit 0x2 so field 2 is written.
         */
        public TreasureBoxEntry setCount(int value) {
            this.count = value;
            this.bitField0 |= 2;
            return this;
        }

        public boolean hasCount() {
            return (this.bitField0 & 2) != 0;
        }

        public TreasureBoxEntry clearCount() {
            this.count = 0;
            this.bitField0 &= -3;
            return this;
        }

        public TreasureBoxEntry() {
            clear();
        }

        /**
         * Clears both values and bits, so a fresh entry serializes to no field bytes.
         */
        public TreasureBoxEntry clear() {
            this.bitField0 = 0;
            this.type = 0;
            this.count = 0;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes type as int32 and count as uint32, each only when its bit is set.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((this.bitField0 & 1) != 0) {
                output.writeInt32(1, this.type);
            }
            if ((this.bitField0 & 2) != 0) {
                output.writeUInt32(2, this.count);
            }
            super.writeTo(output);
        }

        /**
         * Returns the base size plus the sizes of the present fields. Type 2 with count 5 gives 2
         * + 2 = 4 bytes.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((this.bitField0 & 1) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
            }
            if ((this.bitField0 & 2) != 0) {
                return size + CodedOutputByteBufferNano.computeUInt32Size(2, this.count);
            }
            return size;
        }

        public TreasureBoxEntry readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        // Values outside 0 to 3 are dropped and leave type and its bit unchanged.
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                                this.type = value;
                                this.bitField0 |= 1;
                                break;
                            default:
                                break;
                        }
                        break;
                    case 16:
                        this.count = input.readUInt32();
                        this.bitField0 |= 2;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static TreasureBoxEntry parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TreasureBoxEntry(), data);
        }

        public static TreasureBoxEntry parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new TreasureBoxEntry().readFrom(input);
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }
    }

    /**
     * Wrapper around a repeated TreasureBoxEntry field numbered 1. It is used both inside
     * TreasureConfig and inside TreasureBoxResult. The array is never null after construction or
     * clear.
     */
    public static final class TreasureBoxList extends MessageNano {
        private static volatile TreasureBoxList[] emptyArrayCache;
        public TreasureBoxEntry[] boxes;

        public static TreasureBoxList[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new TreasureBoxList[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public TreasureBoxList() {
            clear();
        }

        public TreasureBoxList clear() {
            // Uses the shared zero-length array, so an empty list allocates nothing.
            this.boxes = TreasureBoxEntry.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        /**
         * Null slots are skipped, which matches computeSerializedSize so the length prefix stays
         * correct.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.boxes != null && this.boxes.length > 0) {
                for (TreasureBoxEntry box : this.boxes) {
                    if (box != null) {
                        output.writeMessage(1, box);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * Sums each non-null entry's tag, length prefix and body.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.boxes != null && this.boxes.length > 0) {
                for (TreasureBoxEntry box : this.boxes) {
                    if (box != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, box);
                    }
                }
            }
            return size;
        }

        /**
         * Each run of consecutive field-1 entries is appended in a single pass of the tag-10 case.
         */
        public TreasureBoxList readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        // Appends all consecutive entries of the repeated field to the existing ones.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        // Starts appending after any entries already present. For example, with 1
                        // existing entry and a run of 2, the new length is 3, the loop fills index
                        // 1, and the final step fills index 2.
                        int i = this.boxes == null ? 0 : this.boxes.length;
                        TreasureBoxEntry[] newArray = new TreasureBoxEntry[(i + arrayLength)];
                        if (i != 0) {
                            System.arraycopy(this.boxes, 0, newArray, 0, i);
                        }
                        // Each pass reads one entry, then consumes the tag of the next entry in
                        // the run. The last entry is read outside the loop so that no tag beyond
                        // the run is consumed.
                        while (i < newArray.length - 1) {
                            newArray[i] = new TreasureBoxEntry();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        // The run holds at least the tag already read, so i is always a valid last
                        // index here.
                        newArray[i] = new TreasureBoxEntry();
                        input.readMessage(newArray[i]);
                        // The reference changes only after every entry has parsed, so a failure
                        // leaves the old array in place.
                        this.boxes = newArray;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static TreasureBoxList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TreasureBoxList(), data);
        }

        public static TreasureBoxList parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new TreasureBoxList().readFrom(input);
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }
    }

    /**
     * Result of a box operation. code, total and message are optional through bits 0x1, 0x2 and
     * 0x4, the boxList message is present when non-null, and status uses bit 0x8. status defaults
     * to 1 and on parse accepts only 1, much like TreasureConfig.level.
     */
    public static final class TreasureBoxResult extends MessageNano {
        private static volatile TreasureBoxResult[] emptyArrayCache;
        private int bitField0;
        private int code;
        private int total;
        private String message;
        public TreasureBoxList boxList;
        private int status;

        public static TreasureBoxResult[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new TreasureBoxResult[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public int getCode() {
            return this.code;
        }

        /**
         * Sets bit 0x1. code is written as uint32 in field 1.
         */
        public TreasureBoxResult setCode(int value) {
            this.code = value;
            this.bitField0 |= 1;
            return this;
        }

        public boolean hasCode() {
            return (this.bitField0 & 1) != 0;
        }

        public TreasureBoxResult clearCode() {
            this.code = 0;
            this.bitField0 &= -2;
            return this;
        }

        public int getTotal() {
            return this.total;
        }

        /**
         * Sets bit 0x2 so field 2 is written.
         */
        public TreasureBoxResult setTotal(int value) {
            this.total = value;
            this.bitField0 |= 2;
            return this;
        }

        public boolean hasTotal() {
            return (this.bitField0 & 2) != 0;
        }

        public TreasureBoxResult clearTotal() {
            this.total = 0;
            this.bitField0 &= -3;
            return this;
        }

        public String getMessage() {
            return this.message;
        }

        /**
         * Rejects null before any state changes, so message is never null.
         */
        public TreasureBoxResult setMessage(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.message = value;
            this.bitField0 |= 4;
            return this;
        }

        public boolean hasMessage() {
            return (this.bitField0 & 4) != 0;
        }

        /**
         * Resets the message to empty and clears bit 0x4.
         */
        public TreasureBoxResult clearMessage() {
            this.message = "";
            this.bitField0 &= -5;
            return this;
        }

        public int getStatus() {
            return this.status;
        }

        /**
         * Stores any int and sets bit 0x8, even though parsing keeps only 1.
         */
        public TreasureBoxResult setStatus(int value) {
            this.status = value;
            this.bitField0 |= 8;
            return this;
        }

        public boolean hasStatus() {
            return (this.bitField0 & 8) != 0;
        }

        /**
         * Resets status to its default of 1, not 0. -9 is ~8, so only the status bit is cleared.
         */
        public TreasureBoxResult clearStatus() {
            this.status = 1;
            this.bitField0 &= -9;
            return this;
        }

        public TreasureBoxResult() {
            clear();
        }

        /**
         * Resets the scalars, sets status back to 1, and nulls boxList without changing the list
         * object itself.
         */
        public TreasureBoxResult clear() {
            this.bitField0 = 0;
            this.code = 0;
            this.total = 0;
            this.message = "";
            this.boxList = null;
            this.status = 1;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Fields go out in order 1 to 5. boxList, field 4, sits between the message string and
         * status.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((this.bitField0 & 1) != 0) {
                output.writeUInt32(1, this.code);
            }
            if ((this.bitField0 & 2) != 0) {
                output.writeUInt32(2, this.total);
            }
            if ((this.bitField0 & 4) != 0) {
                output.writeString(3, this.message);
            }
            if (this.boxList != null) {
                output.writeMessage(4, this.boxList);
            }
            if ((this.bitField0 & 8) != 0) {
                output.writeInt32(5, this.status);
            }
            super.writeTo(output);
        }

        /**
         * Each block mirrors writeTo, and the last conditional returns early with the same total
         * as falling through.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((this.bitField0 & 1) != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, this.code);
            }
            if ((this.bitField0 & 2) != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, this.total);
            }
            if ((this.bitField0 & 4) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.message);
            }
            if (this.boxList != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, this.boxList);
            }
            if ((this.bitField0 & 8) != 0) {
                return size + CodedOutputByteBufferNano.computeInt32Size(5, this.status);
            }
            return size;
        }

        /**
         * Merges fields into this instance. A second boxList occurrence appends to the existing
         * list's entries.
         */
        public TreasureBoxResult readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.code = input.readUInt32();
                        this.bitField0 |= 1;
                        break;
                    case 16:
                        this.total = input.readUInt32();
                        this.bitField0 |= 2;
                        break;
                    // Tag 26 is field 3, a UTF-8 string. Reading it sets bit 0x4.
                    case 26:
                        this.message = input.readString();
                        this.bitField0 |= 4;
                        break;
                    // Tag 34 is field 4, decoded as TreasureBoxList into an object created on
                    // first sight.
                    case 34:
                        if (this.boxList == null) {
                            this.boxList = new TreasureBoxList();
                        }
                        input.readMessage(this.boxList);
                        break;
                    case 40:
                        // Only 1 is kept. Reading any other status leaves the value at its default
                        // of 1 with hasStatus false on a fresh instance.
                        int value = input.readInt32();
                        switch (value) {
                            case 1:
                                this.status = value;
                                this.bitField0 |= 8;
                                break;
                            default:
                                break;
                        }
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a byte array into a fresh result whose status starts at 1.
         */
        public static TreasureBoxResult parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TreasureBoxResult(), data);
        }

        public static TreasureBoxResult parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new TreasureBoxResult().readFrom(input);
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }
    }
}
