/*
 * Defines a family of protocol-buffer nano messages and several groups of named integer codes.
 * PkEnvelope is the outer message: it always carries an int command as field 1, may carry a header
 * and a timestamp, and holds any of 33 nested payload messages, each under its own field number;
 * those payloads nest PkPlayerDetail, PkPlayerInfo, PkItem and types from other protocol classes.
 * Every message class follows one cycle: the constructor calls clear(), optional scalars record
 * presence in a private bitField0_ mask, computeSerializedSize and writeTo visit the same fields
 * under the same conditions, and mergeFrom dispatches on raw tags and skips the ones it does not
 * know. A nested message's length prefix comes from its cached size, so a message changed after
 * sizing must be sized again before writing; MessageNano.toByteArray sizes first and then writes.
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
 * Acts only as a namespace. Members of an interface are implicitly public and static, so the
 * constant groups are reached as PkProtocol.PkModeType.PK and the message classes are created with
 * new PkProtocol.PkEnvelope() without any enclosing instance. Nothing in this file reads the
 * constant groups, and the message fields that might hold such codes are plain ints that accept
 * any value.
 */
public interface PkProtocol {

    /**
     * Online state codes 1 and 2. No constant is defined for 0, the value a Java int holds before
     * assignment, so code comparing against these names must treat 0 as neither state.
     */
    interface PkPlayerOnlineState {
        int PKPlayerOffline = 2;
        int PKPlayerOnline = 1;
    }

    /**
     * Result codes 1 to 5 for a call attempt, each distinct. None maps to 0, so a zero value
     * matches no name here.
     */
    interface PkCallResultCode {
        int PKCallApplyNotExist = 3;
        int PKCallLineBusy = 4;
        int PKCallNotSupport = 5;
        int PKCallUserBusy = 2;
        int PKCallUserOffline = 1;
    }

    /**
     * Call actions numbered 1 through 9 without gaps. These are compile-time constants, so classes
     * compiled against them copy the numbers in, and a renumbering here reaches those classes only
     * after they are recompiled.
     */
    interface PkCallAction {
        int PKCallAgree = 4;
        int PKCallAuto = 5;
        int PKCallClose = 7;
        int PKCallOpen = 6;
        int PKCallRefuse = 2;
        int PKCallStart = 1;
        int PKCallStop = 3;
        int PKTeamCallClose = 9;
        int PKTeamCallOpen = 8;
    }

    /**
     * Two range codes, 1 for PKAll and 2 for PKPair, with no entry for 0.
     */
    interface PkRangeType {
        int PKAll = 1;
        int PKPair = 2;
    }

    /**
     * Entry type codes 1 to 4 plus 100. Nothing is named for 5 through 99, so a switch over these
     * constants needs a default branch to handle every int.
     */
    interface PkEntryType {
        int PKEntryTypeApp = 1;
        int PKEntryTypeOther = 100;
        int PKEntryTypeQQ = 2;
        int PKEntryTypeWB = 4;
        int PKEntryTypeWX = 3;
    }

    /**
     * Game state codes that start at 0, so PKGameNone equals the default of any int that was never
     * assigned. 1 and 2 follow it.
     */
    interface PkGameStateValues {
        int PKGameFinish = 2;
        int PKGameNone = 0;
        int PKGameRuning = 1;
    }

    /**
     * Origin codes. 1 to 7 and 11 to 16 are named, 8 to 10 are not, and 10001 lies far above the
     * rest. Nothing here orders these values or checks them against a range.
     */
    interface PkFromType {
        int PKFromActPostPhoto = 10001;
        int PKFromPlayAgain = 7;
        int PKFromTypeFace2FaceMatch = 12;
        int PKFromTypeGameList_Friend = 5;
        int PKFromTypeGameList_Match = 4;
        int PKFromTypeHomeMatch = 11;
        int PKFromTypeIM_Friend = 13;
        int PKFromTypeIM_Not_Friend = 14;
        int PKFromTypeInviteIM_Friend = 2;
        int PKFromTypeInviteIM_Stranger = 3;
        int PKFromTypeOnlineFriend = 16;
        int PKFromTypePKCode = 6;
        int PKFromTypeRandomMatch = 1;
        int PKFromTypeUserWall = 15;
    }

    /**
     * A single status code, 1 for ready.
     */
    interface PkPlayerStatus {
        int PKPlayerStatusReady = 1;
    }

    /**
     * Two codes, 1 and 2, for the play-again flow that the constant names describe.
     */
    interface PkPlayAgainType {
        int PKPlayAgainApply = 1;
        int PKPlayAgainGameStart = 2;
    }

    /**
     * Join types: 1 for a player and 2 for a watcher.
     */
    interface PkJoinType {
        int PKJoinTypePlayer = 1;
        int PKJoinTypeWatcher = 2;
    }

    /**
     * Mode codes 1 to 3. The lines are not in numeric order, so each constant is defined by its
     * number and not by where its line sits.
     */
    interface PkModeType {
        int COOP = 2;
        int N_VS_N = 3;
        int PK = 1;
    }

    /**
     * Top-level message. command is always serialized as field 1. header (field 2) and timestamp
     * (field 3, guarded by bit 0x1) are optional. The 33 remaining message references use field
     * numbers from 110 up to 100011 and are serialized only when non-null. Nothing makes sure that
     * only one payload is set, so several can travel together, and parsing fills whichever payload
     * tags appear in the input.
     */
    final class PkEnvelope extends MessageNano {
        
        /**
         * Zero-length array created on first use and shared by every caller of emptyArray().
         * volatile makes the reference written inside the lock visible to threads that read it
         * without locking.
         */
        private static volatile PkEnvelope[] _emptyArray;

        /**
         * Returns one cached empty PkEnvelope array by double-checked locking. The unlocked null
         * test keeps later calls free of locking, and the second test inside the lock stops two
         * racing threads from each publishing a different array. Sharing the array is harmless
         * because a zero-length array has no slots to change.
         */
        public static PkEnvelope[] emptyArray() {
            if (PkEnvelope._emptyArray == null) {
                // Locks on the library-wide InternalNano.LAZY_INIT_LOCK. Every emptyArray() in
                // this file uses the same monitor, so first calls on different message types
                // briefly wait on each other.
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    // Checked again under the lock, because another thread may have assigned the
                    // array between the first test and taking the monitor.
                    if (PkEnvelope._emptyArray == null) {
                        PkEnvelope._emptyArray = new PkEnvelope[0];
                    }
                }
            }
            return PkEnvelope._emptyArray;
        }
        /**
         * Presence mask for the optional scalar fields. Only bit 0x1 is used, and it marks that
         * timestamp was set or parsed. Sub-message fields need no bit, because null already means
         * absent.
         */
        private int bitField0_;
        /**
         * Written on every serialization and has no presence bit. clear() sets it to 1, and
         * mergeFrom overwrites it only with values from its accepted list.
         */
        public int command;
        /**
         * Optional field 2, a message type from BaseProtos. null means absent. A parsed header is
         * merged into an existing instance rather than replacing it.
         */
        public BaseProtos.Header header;
        /**
         * Optional field 3. It is private so that every change goes through setTimestamp or
         * clearTimestamp, which keep bit 0x1 in step with the value.
         */
        private long timestamp;
        /**
         * Payload references. Each is an independent optional sub-message, written only when
         * non-null. Their field numbers rise in declaration order through 110–111, 140–141,
         * 160–201 with gaps, and 100001–100011, so writeTo emits them in ascending order.
         */
        public PkRoomConfig roomConfig;
        public PkSettings settings;
        public PkCodeInfo codeInfo;
        public PkTimeRange timeRange;
        public PkEmptyClose emptyClose;
        public PkEmptyOpen emptyOpen;
        public PkEmptyRound emptyRound;
        public PkEmptyTick emptyTick;
        public PkNoticeInfo noticeInfo;
        public PkEmptyStop emptyStop;
        public PkEmptyDetail emptyDetail;
        public PkGameDetail gameDetail;
        public PkNameValue nameValue;
        public PkEmptyStart emptyStart;
        public PkItemWrapper itemWrapper;
        public PkEmptyCancel emptyCancel;
        public PkEmptySync emptySync;
        public PkEmptyQuery emptyQuery;
        public PkEmptyEvent emptyEvent;
        public PkEmptyNotice emptyNotice;
        public PkEmptyAck emptyAck;
        public PkEmptyReply emptyReply;
        public PkStatistics statistics;
        public PkScoreInfo scoreInfo;
        public PkMatchResult matchResult;
        public PkRecord record;
        public PkTextEntry timeline;
        public PkRoomStatus roomStatus;
        public PkCountPair countPair;
        public PkItemListResponse itemListResponse;
        public PkTimeMark timeMark;
        public PkPlayerList playerList;
        public PkItemList itemList;

        /**
         * Starts from the defaults in clear(), so a new envelope has command 1, no header, no
         * timestamp and no payloads.
         */
        public PkEnvelope() {
            clear();
        }
        /**
         * Returns 0 both when the timestamp is unset and when it was explicitly set to 0;
         * hasTimestamp() tells the two apart.
         */
        public long getTimestamp() {
            return timestamp;
        }
        /**
         * Stores the value, raises bit 0x1 and returns this. Because the bit is raised, even an
         * explicit 0 is serialized.
         */
        public PkEnvelope setTimestamp(long value) {
            timestamp = value;
            bitField0_ |= 0x00000001;
            return this;
        }
        /**
         * True once setTimestamp or a parsed field 3 has raised bit 0x1, and stays true until
         * clearTimestamp or clear lowers it.
         */
        public boolean hasTimestamp() {
            return (bitField0_ & 0x00000001) != 0;
        }
        /**
         * Resets the value to 0 and lowers bit 0x1, after which writeTo leaves field 3 out
         * entirely.
         */
        public PkEnvelope clearTimestamp() {
            timestamp = 0L;
            bitField0_ &= ~0x00000001;
            return this;
        }
        /**
         * Restores every field to its default and returns this. Payload references are dropped
         * rather than cleared, so any other holder of an old sub-message still sees its contents.
         * command returns to 1, not 0.
         */
        public PkEnvelope clear() {
            bitField0_ = 0;
            command = 1;
            header = null;
            timestamp = 0L;
            roomConfig = null;
            settings = null;
            codeInfo = null;
            timeRange = null;
            emptyClose = null;
            emptyOpen = null;
            emptyRound = null;
            emptyTick = null;
            noticeInfo = null;
            emptyStop = null;
            emptyDetail = null;
            gameDetail = null;
            nameValue = null;
            emptyStart = null;
            itemWrapper = null;
            emptyCancel = null;
            emptySync = null;
            emptyQuery = null;
            emptyEvent = null;
            emptyNotice = null;
            emptyAck = null;
            emptyReply = null;
            statistics = null;
            scoreInfo = null;
            matchResult = null;
            record = null;
            timeline = null;
            roomStatus = null;
            countPair = null;
            itemListResponse = null;
            timeMark = null;
            playerList = null;
            itemList = null;
            // Marks the cached serialized size as unknown, so the next size query recomputes it
            // instead of reusing a figure from before the reset.
            cachedSize = -1;
            return this;
        }

        /**
         * Emits fields in ascending field-number order: command, then header and timestamp when
         * present, then each non-null payload. A field added here must also be added to
         * computeSerializedSize under the same condition. When an envelope is written inside
         * another message, the computed size becomes its length prefix, and a mismatch would
         * misalign every byte that follows.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Always written, even at its default of 1. A negative command would be written as a
            // ten-byte varint, because int32 values are sign-extended to 64 bits on the wire.
            output.writeInt32(1, this.command);
            if (this.header != null) {
                output.writeMessage(2, this.header);
            }
            // Depends on the presence bit, not on a non-zero value, so a timestamp explicitly set
            // to 0 still appears as field 3.
            if ((this.bitField0_ & 0x00000001) != 0) {
                output.writeInt64(3, this.timestamp);
            }
            // From here on each payload is written only when its reference is non-null; an unset
            // payload costs no bytes.
            if (this.roomConfig != null) {
                output.writeMessage(110, this.roomConfig);
            }
            if (this.settings != null) {
                output.writeMessage(111, this.settings);
            }
            if (this.codeInfo != null) {
                output.writeMessage(140, this.codeInfo);
            }
            if (this.timeRange != null) {
                output.writeMessage(141, this.timeRange);
            }
            if (this.emptyClose != null) {
                output.writeMessage(160, this.emptyClose);
            }
            if (this.emptyOpen != null) {
                output.writeMessage(161, this.emptyOpen);
            }
            if (this.emptyRound != null) {
                output.writeMessage(170, this.emptyRound);
            }
            if (this.emptyTick != null) {
                output.writeMessage(171, this.emptyTick);
            }
            if (this.noticeInfo != null) {
                output.writeMessage(180, this.noticeInfo);
            }
            if (this.emptyStop != null) {
                output.writeMessage(181, this.emptyStop);
            }
            if (this.emptyDetail != null) {
                output.writeMessage(190, this.emptyDetail);
            }
            if (this.gameDetail != null) {
                output.writeMessage(191, this.gameDetail);
            }
            if (this.nameValue != null) {
                output.writeMessage(192, this.nameValue);
            }
            if (this.emptyStart != null) {
                output.writeMessage(193, this.emptyStart);
            }
            if (this.itemWrapper != null) {
                output.writeMessage(194, this.itemWrapper);
            }
            if (this.emptyCancel != null) {
                output.writeMessage(195, this.emptyCancel);
            }
            if (this.emptySync != null) {
                output.writeMessage(196, this.emptySync);
            }
            if (this.emptyQuery != null) {
                output.writeMessage(197, this.emptyQuery);
            }
            if (this.emptyEvent != null) {
                output.writeMessage(198, this.emptyEvent);
            }
            if (this.emptyNotice != null) {
                output.writeMessage(199, this.emptyNotice);
            }
            if (this.emptyAck != null) {
                output.writeMessage(200, this.emptyAck);
            }
            if (this.emptyReply != null) {
                output.writeMessage(201, this.emptyReply);
            }
            // Field numbers from 100001 up need three-byte tags, because (100001 << 3) | 2 =
            // 800010 is larger than 16383, the most that two varint bytes can hold.
            if (this.statistics != null) {
                output.writeMessage(100001, this.statistics);
            }
            if (this.scoreInfo != null) {
                output.writeMessage(100002, this.scoreInfo);
            }
            if (this.matchResult != null) {
                output.writeMessage(100003, this.matchResult);
            }
            if (this.record != null) {
                output.writeMessage(100004, this.record);
            }
            if (this.timeline != null) {
                output.writeMessage(100005, this.timeline);
            }
            if (this.roomStatus != null) {
                output.writeMessage(100006, this.roomStatus);
            }
            if (this.countPair != null) {
                output.writeMessage(100007, this.countPair);
            }
            if (this.itemListResponse != null) {
                output.writeMessage(100008, this.itemListResponse);
            }
            if (this.timeMark != null) {
                output.writeMessage(100009, this.timeMark);
            }
            if (this.playerList != null) {
                output.writeMessage(100010, this.playerList);
            }
            if (this.itemList != null) {
                output.writeMessage(100011, this.itemList);
            }
            // Lets the base class append whatever it contributes after this message's own fields.
            super.writeTo(output);
        }

        /**
         * Adds up the byte cost of exactly the fields writeTo emits, under the same conditions and
         * with the same field numbers. The library caches the result as this message's size.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // command is always counted. With the default 1 this adds 2 bytes, a one-byte tag 8
            // plus a one-byte varint. With 17001 it adds 4 bytes, because 17001 is above 16383 and
            // needs three varint bytes.
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.command);
            if (this.header != null) {
                // computeMessageSize counts the tag, the length varint and the header's own
                // serialized size, computing that size recursively.
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.header);
            }
            if ((this.bitField0_ & 0x00000001) != 0) {
                // Counted only under bit 0x1, matching the condition in writeTo.
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.timestamp);
            }
            // Tag 882 for field 110 takes two varint bytes. A freshly cleared roomConfig has a
            // 2-byte body, its always-written active flag, so the whole entry costs 2 + 1 + 2 = 5
            // bytes.
            if (this.roomConfig != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(110, this.roomConfig);
            }
            if (this.settings != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(111, this.settings);
            }
            if (this.codeInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(140, this.codeInfo);
            }
            if (this.timeRange != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(141, this.timeRange);
            }
            // Empty payload classes such as PkEmptyClose have no fields of their own, so this
            // entry is just the two-byte tag for field 160 plus a one-byte zero length: 3 bytes.
            if (this.emptyClose != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(160, this.emptyClose);
            }
            if (this.emptyOpen != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(161, this.emptyOpen);
            }
            if (this.emptyRound != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(170, this.emptyRound);
            }
            if (this.emptyTick != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(171, this.emptyTick);
            }
            if (this.noticeInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(180, this.noticeInfo);
            }
            if (this.emptyStop != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(181, this.emptyStop);
            }
            if (this.emptyDetail != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(190, this.emptyDetail);
            }
            if (this.gameDetail != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(191, this.gameDetail);
            }
            if (this.nameValue != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(192, this.nameValue);
            }
            if (this.emptyStart != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(193, this.emptyStart);
            }
            if (this.itemWrapper != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(194, this.itemWrapper);
            }
            if (this.emptyCancel != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(195, this.emptyCancel);
            }
            if (this.emptySync != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(196, this.emptySync);
            }
            if (this.emptyQuery != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(197, this.emptyQuery);
            }
            if (this.emptyEvent != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(198, this.emptyEvent);
            }
            if (this.emptyNotice != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(199, this.emptyNotice);
            }
            if (this.emptyAck != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(200, this.emptyAck);
            }
            if (this.emptyReply != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(201, this.emptyReply);
            }
            // Fields from 100001 up take three-byte tags, so each high-numbered payload that is
            // present costs at least 4 bytes even when its body is empty.
            if (this.statistics != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(100001, this.statistics);
            }
            if (this.scoreInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(100002, this.scoreInfo);
            }
            if (this.matchResult != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(100003, this.matchResult);
            }
            if (this.record != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(100004, this.record);
            }
            if (this.timeline != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(100005, this.timeline);
            }
            if (this.roomStatus != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(100006, this.roomStatus);
            }
            if (this.countPair != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(100007, this.countPair);
            }
            if (this.itemListResponse != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(100008, this.itemListResponse);
            }
            if (this.timeMark != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(100009, this.timeMark);
            }
            if (this.playerList != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(100010, this.playerList);
            }
            if (this.itemList != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(100011, this.itemList);
            }
            return size;
        }

        /**
         * Reads tags until the input ends or an end-group tag appears, merging into the current
         * state. Scalars are overwritten, sub-messages already present are merged into rather than
         * replaced, and tags not listed here are skipped without being kept. Returns this, so
         * calls can be chained.
         */
        @Override
        public PkEnvelope mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                // A tag combines field number and wire type as (field << 3) | type. readTag
                // returns 0 when the input, or the current length limit, is used up.
                int tag = input.readTag();
                switch (tag) {
                    // Tag 0 ends the loop normally. This is how a nested message bounded by
                    // readMessage's length limit finishes.
                    case 0:
                        return this;
                    // Tag 8 is field 1 with wire type 0 (varint), the command.
                    case 8: {
                        final int value = input.readInt32();
                        // Unknown command values are ignored
                        switch (value) {
                            case 1:
                            case 17001:
                            case 17003:
                            case 17005:
                            case 17007:
                            case 17100:
                            case 17101:
                            case 17300:
                            case 17301:
                            case 17302:
                            case 17306:
                            case 17307:
                            case 17308:
                            case 17309:
                            case 17310:
                            case 17311:
                            case 17312:
                            case 17320:
                            case 17321:
                            case 17322:
                            case 17323:
                            case 17330:
                            case 17331:
                            case 17333:
                            case 17335:
                            case 17336:
                            case 17345:
                            case 17351:
                            case 17401:
                            case 17402:
                            case 17403:
                            case 17404:
                            case 17405:
                            case 17406:
                            case 17407:
                            case 17408:
                            case 17430:
                            case 17431:
                            case 17432:
                            case 17501:
                            case 17502:
                            case 17503:
                            case 17504:
                            case 17505:
                            case 17506:
                            case 17507:
                            case 17508:
                            case 17509:
                            case 17510:
                            case 17511:
                            case 17520:
                            case 17521:
                            case 17522:
                            case 17523:
                            case 17524:
                            case 17525:
                            case 17526:
                            case 17527:
                            case 17528:
                            case 17551:
                            case 17552:
                            case 17553:
                            case 17555:
                            case 17560:
                            case 17561:
                            case 17601:
                            case 17602:
                            case 17603:
                            case 17604:
                            case 17605:
                            case 17607:
                            case 17651:
                            case 17652:
                            case 17653:
                            case 17654:
                            case 17655:
                            case 17657:
                            case 17700:
                            case 17701:
                            case 17702:
                            case 17703:
                            case 17704:
                            case 17705:
                            case 17706:
                            case 17899:
                            case 17900:
                            case 17901:
                            case 17902:
                            case 17903:
                            case 17904:
                            case 17905:
                            case 17906:
                            case 17907:
                            case 17999:
                            case 18200:
                            case 18201:
                            case 18202:
                            case 18203:
                            case 18204:
                            case 18205:
                            case 18206:
                            case 18208:
                            case 18209:
                            case 18211:
                            case 18212:
                            case 18213:
                            case 18214:
                            case 18215:
                            case 18216:
                            case 18217:
                            case 18218:
                            case 18219:
                            case 18220:
                            case 18221:
                            case 18222:
                            case 18223:
                            case 18224:
                            case 18225:
                            case 18226:
                            case 18227:
                            case 18228:
                            case 18229:
                            case 18230:
                            case 18231:
                            case 19001:
                            case 19002:
                            case 19003:
                            case 19004:
                            case 19005:
                            case 19006:
                            case 19007:
                            case 19008:
                            case 19009:
                            case 19010:
                            case 19011:
                            case 19012:
                            case 19013:
                            case 19014:
                            case 19015:
                            case 19016:
                            case 19017:
                            case 19018:
                            case 19019:
                            case 19020:
                            case 19021:
                            case 19022:
                            case 19023:
                            case 19024:
                            case 19025:
                            case 19026:
                            case 19027:
                            case 19028:
                            case 19029:
                            case 19030:
                            case 19031:
                            case 19032:
                            case 19033:
                            case 19034:
                            case 19035:
                            case 19036:
                            case 19037:
                            case 19038:
                            case 19039:
                            case 19040:
                            case 19041:
                            case 19042:
                            case 19043:
                            case 19044:
                            case 19045:
                            case 19046:
                            case 19047:
                            case 19101:
                            case 19102:
                            case 19111:
                            case 19112:
                            case 19113:
                            case 19114:
                            case 19115:
                            case 19116:
                            case 19117:
                            case 19118:
                            case 19119:
                            case 19120:
                            case 19131:
                            case 19132:
                            case 19133:
                            case 19134:
                            case 19135:
                            case 19201:
                            case 19202:
                            case 19203:
                            case 19204:
                            case 19205:
                            case 19206:
                            case 19207:
                            case 19208:
                            case 19209:
                            case 19210:
                            case 19213:
                            case 19214:
                            case 19215:
                            case 19216:
                            case 19217:
                            case 19218:
                            case 19219:
                            case 19220:
                            case 19221:
                            case 19222:
                            case 19223:
                            case 19224:
                            case 19225:
                            case 19316:
                            case 19317:
                            case 19322:
                            case 19323:
                            case 21000:
                            case 21001:
                            case 21002:
                            case 21003:
                            case 21004:
                            case 21005:
                            case 21006:
                            case 21007:
                            case 21008:
                            case 21009:
                            case 21010:
                            case 21011:
                            case 22000:
                            case 22001:
                            case 22002:
                            case 22003:
                            case 22004:
                            case 22005:
                            case 22006:
                            case 22007:
                            case 22008:
                            case 22009:
                            case 23000:
                            case 23001:
                            case 23002:
                            case 23003:
                            case 23004:
                            case 23005:
                            case 23006:
                            case 23007:
                            case 23008:
                            case 23009:
                            case 23011:
                            case 23013:
                            case 23015:
                            case 23017:
                            case 23019:
                            case 23020:
                            case 23021:
                            case 23022:
                            case 23023:
                            case 23024:
                            case 23025:
                            case 24000:
                            case 24001:
                            case 24002:
                            case 24003:
                            case 24004:
                            case 24005:
                            case 24006:
                            case 24007:
                            case 24008:
                            case 24009:
                            case 24010:
                            case 24011:
                            case 24012:
                            case 25049:
                            case 25050:
                            case 25051:
                            case 25052:
                            case 25053:
                            case 25054:
                            case 25055:
                            case 25056:
                            case 25057:
                            case 25058:
                            case 25059:
                            case 26000:
                            case 26001:
                            case 26002:
                            case 26003:
                            case 26004:
                            case 26005:
                            case 26006:
                            case 26007:
                            case 26008:
                            case 26009:
                            case 26010:
                            case 26011:
                            case 26012:
                            case 26013:
                            case 26014:
                            case 26015:
                            case 26016:
                            case 26017:
                            case 26100:
                            case 26101:
                            case 26102:
                            case 26103:
                            case 26104:
                            case 26105:
                            case 26106:
                            case 26107:
                            case 26108:
                            case 26109:
                            case 26110:
                            case 26111:
                            case 26112:
                            case 26113:
                            case 26114:
                            case 26115:
                            case 26116:
                            case 26118:
                            case 26119:
                            case 26120:
                            case 26121:
                            case 26122:
                            case 26123:
                            case 26124:
                            case 26125:
                            case 26126:
                            case 26127:
                            case 26128:
                            case 26129:
                            case 26130:
                            case 27000:
                            case 27001:
                            case 27002:
                            case 27003:
                            case 27004:
                            case 27005:
                            case 27006:
                            case 27008:
                            case 27009:
                            case 27010:
                            case 27011:
                            case 27012:
                            case 27013:
                            case 27014:
                            case 27015:
                            case 27016:
                            case 27017:
                            case 27018:
                            case 27019:
                            case 27020:
                            case 27021:
                            case 27022:
                            case 27023:
                            case 27024:
                            case 27025:
                            case 27026:
                            case 27027:
                            case 27028:
                            case 27029:
                            case 27030:
                            case 27031:
                            case 27032:
                            case 27033:
                            case 27034:
                            case 27035:
                            case 27036:
                            case 27037:
                            case 27038:
                            case 28000:
                            case 28001:
                            case 28002:
                            case 28003:
                            case 28004:
                            case 28005:
                            case 28006:
                            case 28007:
                            case 28008:
                            case 28009:
                            case 28010:
                            case 28011:
                            case 28012:
                            case 28013:
                            case 28014:
                            case 28015:
                            case 28016:
                            case 28017:
                            case 28018:
                            case 28019:
                            case 28030:
                            case 28031:
                            case 28032:
                            case 28033:
                            case 28034:
                            case 28035:
                            case 28036:
                            case 28037:
                            case 28038:
                            case 28200:
                            case 28201:
                            case 28202:
                            case 28203:
                            case 28204:
                            case 28205:
                            case 28206:
                            case 28207:
                            case 28208:
                            case 28209:
                            case 28210:
                            case 28211:
                            case 37001:
                            case 37002:
                            case 37003:
                            case 37101:
                            case 37102:
                            case 37201:
                            case 37202:
                            case 37301:
                            case 37302:
                            case 37308:
                            case 37309:
                            case 37310:
                            case 37311:
                            case 37401:
                            case 37501:
                            case 37502:
                            case 37503:
                            case 37504:
                            case 37601:
                            case 37602:
                            case 37603:
                            case 37604:
                            case 37605:
                            case 37701:
                            case 37702:
                            case 37703:
                            case 37801:
                            case 37802:
                            case 37901:
                            case 37902:
                            case 37903:
                            case 37904:
                            case 37905:
                            case 37906:
                            case 37907:
                            case 37908:
                            case 38101:
                            case 38102:
                            case 38103:
                            case 38201:
                            case 38202:
                            case 38203:
                            case 38301:
                            case 38401:
                            case 38402:
                            case 38403:
                            case 38501:
                            case 38502:
                            case 38503:
                            case 38504:
                            case 38505:
                            case 38506:
                            case 38601:
                            case 38602:
                            case 38701:
                            case 38702:
                            case 38801:
                            case 38802:
                            case 38803:
                            case 47001:
                            case 47002:
                            case 47011:
                            case 47021:
                            case 47031:
                            case 47041:
                            case 47101:
                            case 47102:
                            case 47103:
                            case 47104:
                            case 47201:
                            case 47202:
                            case 47211:
                            case 47212:
                            case 47301:
                            case 47302:
                            case 47303:
                            case 47304:
                            case 47401:
                            case 47402:
                            case 47403:
                            case 47404:
                            case 47405:
                            case 47501:
                            case 47502:
                            case 47601:
                            case 47602:
                            case 47701:
                            case 47702:
                            case 48001:
                            case 48002:
                            case 48101:
                            case 48102:
                            case 48103:
                            case 48104:
                            case 48201:
                            case 48202:
                            case 48203:
                            case 48301:
                            case 48302:
                            case 48303:
                            case 48304:
                            case 48401:
                            case 48402:
                            case 48403:
                            case 48501:
                            case 48502:
                            case 48511:
                            case 48512:
                            case 48521:
                            case 48522:
                            case 48523:
                            case 50001:
                            case 50002:
                            case 50003:
                            case 50004:
                            case 50005:
                            case 50006:
                            case 50007:
                            case 50008:
                            case 50009:
                            case 50010:
                            case 50011:
                            case 50012:
                            case 50013:
                            case 50014:
                            case 50015:
                            case 50016:
                            case 50017:
                            case 50018:
                            case 50019:
                            case 50020:
                            case 50021:
                            case 50022:
                            case 50023:
                            case 50024:
                            case 50025:
                            case 50026:
                            case 50100:
                            case 50101:
                            case 50102:
                            case 50103:
                            case 50104:
                            case 50105:
                            case 50106:
                            case 50107:
                            case 50108:
                            case 50110:
                            case 50111:
                            case 50112:
                            case 50113:
                            case 50114:
                            case 50115:
                            case 50116:
                            case 50117:
                            case 50118:
                            case 50119:
                            case 50120:
                            case 50121:
                            case 50122:
                            case 50123:
                            case 50124:
                            case 50125:
                            case 50126:
                            case 50127:
                            case 50128:
                            case 50129:
                            case 50200:
                            case 50201:
                            case 50202:
                            case 50203:
                            case 50204:
                            case 50205:
                            case 50206:
                            case 50207:
                            case 50208:
                            case 50209:
                            case 50210:
                            case 50211:
                            case 50212:
                            case 50213:
                            case 50214:
                            case 50215:
                            case 50300:
                            case 50301:
                            case 50302:
                            case 50303:
                            case 50304:
                            case 50305:
                            case 50306:
                            case 50307:
                            case 50308:
                            case 50309:
                            case 50310:
                            case 50311:
                            case 50312:
                            case 50313:
                            case 50314:
                            case 50315:
                            case 50316:
                            case 50317:
                            case 50318:
                            case 50319:
                            case 50320:
                            case 50321:
                            case 50322:
                            case 50400:
                            case 50401:
                            case 50402:
                            case 50403:
                            case 50404:
                            case 50405:
                            case 50406:
                            case 50500:
                            case 50501:
                            case 50502:
                            case 50503:
                            case 50504:
                            case 50600:
                            case 50601:
                            case 50602:
                            case 50603:
                            case 50604:
                            case 50605:
                            case 51300:
                            case 51301:
                            case 51302:
                            case 51303:
                            case 51304:
                            case 51305:
                            case 51306:
                            case 51307:
                            case 51308:
                            case 60001:
                            case 70001:
                            case 70002:
                            case 70003:
                            case 70004:
                            case 70005:
                            case 70006:
                            case 70007:
                            case 70008:
                            case 70009:
                            case 70010:
                            case 70011:
                            case 70012:
                            case 70013:
                            case 70014:
                            case 70017:
                            case 70018:
                            case 70019:
                            case 70020:
                            case 70021:
                            case 70022:
                            case 70023:
                            case 70024:
                            case 70025:
                            case 70026:
                            case 70101:
                            case 70102:
                            case 70103:
                            case 70104:
                            case 70105:
                            case 70106:
                            case 70107:
                            case 72001:
                            case 72002:
                            case 72003:
                            case 72004:
                            case 72005:
                            case 72006:
                            case 72007:
                            case 72008:
                            case 72009:
                            case 72010:
                            case 72011:
                            case 72012:
                            case 72013:
                            case 72014:
                            case 72015:
                            case 72016:
                            case 72017:
                            case 72018:
                            case 72019:
                            case 72020:
                            case 72021:
                            case 72022:
                            case 72023:
                            case 72024:
                            case 72025:
                            case 72026:
                            case 72027:
                            case 72028:
                            case 72029:
                            case 72030:
                            case 72031:
                            case 72032:
                            case 72033:
                            case 72034:
                            case 72035:
                            case 72036:
                            case 72037:
                            case 72038:
                            case 72039:
                            case 72040:
                            case 72041:
                            case 72042:
                            case 72043:
                            case 72044:
                            case 72045:
                            case 72046:
                            case 72047:
                            case 72048:
                            case 72049:
                            case 72050:
                            case 72051:
                            case 72052:
                            case 72053:
                            case 72054:
                            case 72055:
                            case 72056:
                            case 72057:
                            case 72058:
                            case 72059:
                            case 72060:
                            case 72061:
                            case 72062:
                            case 72063:
                            case 72064:
                            case 72065:
                            case 72066:
                            case 72067:
                            case 72068:
                            case 72069:
                            case 72070:
                            case 72071:
                            case 72072:
                            case 72073:
                            case 72074:
                            case 72075:
                            case 72076:
                            case 72077:
                            case 72078:
                            case 72079:
                            case 72080:
                            case 72081:
                            case 72082:
                            case 72101:
                            case 72102:
                            case 72103:
                            case 72104:
                            case 72105:
                            case 72106:
                            case 72107:
                            case 72108:
                            case 72109:
                            case 72110:
                            case 72111:
                            case 72112:
                            case 72113:
                            case 72114:
                            case 72115:
                            case 72116:
                            case 72117:
                            case 73001:
                            case 73002:
                            case 73003:
                            case 73004:
                            case 73005:
                            case 73006:
                            case 73007:
                            case 73008:
                            case 73009:
                            case 73010:
                            case 73011:
                            case 73012:
                            case 73013:
                            case 73014:
                            case 73015:
                            case 73016:
                            case 73017:
                            case 73018:
                            case 74001:
                            case 74002:
                            case 74003:
                            case 74004:
                            case 74005:
                            case 74006:
                            case 74007:
                            case 74008:
                            case 74009:
                            case 74010:
                            case 74011:
                            case 74012:
                            case 74013:
                            case 74014:
                            case 74015:
                            case 74016:
                            case 74017:
                            case 74018:
                            case 74019:
                            case 74020:
                            case 74021:
                            case 74022:
                            case 74023:
                            case 74024:
                            case 74025:
                            case 74026:
                            case 74027:
                            case 74028:
                            case 74029:
                            case 74030:
                            case 74031:
                            case 74032:
                            case 74100:
                            case 74101:
                            case 74102:
                            case 74103:
                            case 74104:
                            case 74105:
                            case 74108:
                            case 74109:
                            case 74110:
                            case 74111:
                            case 74112:
                            case 74113:
                            case 74114:
                            case 74115:
                            case 74116:
                            case 74117:
                            case 75001:
                            case 75002:
                            case 75003:
                            case 75004:
                            case 75101:
                            case 75301:
                            case 75302:
                            case 75303:
                            case 75304:
                            case 75305:
                            case 75306:
                            case 75307:
                            case 75308:
                            case 75401:
                            case 76001:
                            case 76002:
                            case 76101:
                            case 76102:
                            case 76201:
                            case 76301:
                            case 76302:
                            case 76303:
                            case 76304:
                            case 76305:
                            case 76306:
                            case 76307:
                            case 76308:
                            case 76309:
                            case 76310:
                                // Only values matched by the case list above reach this
                                // assignment. For any other value, a fresh envelope keeps the 1
                                // set by clear(). Either way the varint has already been consumed,
                                // so parsing continues at the next tag.
                                this.command = value;
                                break;
                        }
                        break;
                    }
                    // Tag 18 is field 2 with wire type 2 (length-delimited). readMessage reads the
                    // length, limits input to it and merges into the header, so two header
                    // occurrences combine rather than the second replacing the first.
                    case 18: {
                        if (this.header == null) {
                            this.header = new BaseProtos.Header();
                        }
                        input.readMessage(this.header);
                        break;
                    }
                    // Tag 24 is field 3 as a varint. Raising bit 0x1 here makes a parsed timestamp
                    // appear again when the envelope is re-serialized, even when it is 0.
                    case 24: {
                        this.timestamp = input.readInt64();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    // Tag 882 = (110 << 3) | 2. Each payload case below follows the same pattern:
                    // create the sub-message the first time its tag is seen, then merge the bytes
                    // into it.
                    case 882: {
                        if (this.roomConfig == null) {
                            this.roomConfig = new PkRoomConfig();
                        }
                        input.readMessage(this.roomConfig);
                        break;
                    }
                    case 890: {
                        if (this.settings == null) {
                            this.settings = new PkSettings();
                        }
                        input.readMessage(this.settings);
                        break;
                    }
                    case 1122: {
                        if (this.codeInfo == null) {
                            this.codeInfo = new PkCodeInfo();
                        }
                        input.readMessage(this.codeInfo);
                        break;
                    }
                    case 1130: {
                        if (this.timeRange == null) {
                            this.timeRange = new PkTimeRange();
                        }
                        input.readMessage(this.timeRange);
                        break;
                    }
                    // Tag 1282 = (160 << 3) | 2. For the empty payload types, readMessage mainly
                    // records presence: the object exists afterwards even when its body was zero
                    // bytes long.
                    case 1282: {
                        if (this.emptyClose == null) {
                            this.emptyClose = new PkEmptyClose();
                        }
                        input.readMessage(this.emptyClose);
                        break;
                    }
                    case 1290: {
                        if (this.emptyOpen == null) {
                            this.emptyOpen = new PkEmptyOpen();
                        }
                        input.readMessage(this.emptyOpen);
                        break;
                    }
                    case 1362: {
                        if (this.emptyRound == null) {
                            this.emptyRound = new PkEmptyRound();
                        }
                        input.readMessage(this.emptyRound);
                        break;
                    }
                    case 1370: {
                        if (this.emptyTick == null) {
                            this.emptyTick = new PkEmptyTick();
                        }
                        input.readMessage(this.emptyTick);
                        break;
                    }
                    case 1442: {
                        if (this.noticeInfo == null) {
                            this.noticeInfo = new PkNoticeInfo();
                        }
                        input.readMessage(this.noticeInfo);
                        break;
                    }
                    case 1450: {
                        if (this.emptyStop == null) {
                            this.emptyStop = new PkEmptyStop();
                        }
                        input.readMessage(this.emptyStop);
                        break;
                    }
                    case 1522: {
                        if (this.emptyDetail == null) {
                            this.emptyDetail = new PkEmptyDetail();
                        }
                        input.readMessage(this.emptyDetail);
                        break;
                    }
                    case 1530: {
                        if (this.gameDetail == null) {
                            this.gameDetail = new PkGameDetail();
                        }
                        input.readMessage(this.gameDetail);
                        break;
                    }
                    case 1538: {
                        if (this.nameValue == null) {
                            this.nameValue = new PkNameValue();
                        }
                        input.readMessage(this.nameValue);
                        break;
                    }
                    case 1546: {
                        if (this.emptyStart == null) {
                            this.emptyStart = new PkEmptyStart();
                        }
                        input.readMessage(this.emptyStart);
                        break;
                    }
                    case 1554: {
                        if (this.itemWrapper == null) {
                            this.itemWrapper = new PkItemWrapper();
                        }
                        input.readMessage(this.itemWrapper);
                        break;
                    }
                    case 1562: {
                        if (this.emptyCancel == null) {
                            this.emptyCancel = new PkEmptyCancel();
                        }
                        input.readMessage(this.emptyCancel);
                        break;
                    }
                    case 1570: {
                        if (this.emptySync == null) {
                            this.emptySync = new PkEmptySync();
                        }
                        input.readMessage(this.emptySync);
                        break;
                    }
                    case 1578: {
                        if (this.emptyQuery == null) {
                            this.emptyQuery = new PkEmptyQuery();
                        }
                        input.readMessage(this.emptyQuery);
                        break;
                    }
                    case 1586: {
                        if (this.emptyEvent == null) {
                            this.emptyEvent = new PkEmptyEvent();
                        }
                        input.readMessage(this.emptyEvent);
                        break;
                    }
                    case 1594: {
                        if (this.emptyNotice == null) {
                            this.emptyNotice = new PkEmptyNotice();
                        }
                        input.readMessage(this.emptyNotice);
                        break;
                    }
                    case 1602: {
                        if (this.emptyAck == null) {
                            this.emptyAck = new PkEmptyAck();
                        }
                        input.readMessage(this.emptyAck);
                        break;
                    }
                    case 1610: {
                        if (this.emptyReply == null) {
                            this.emptyReply = new PkEmptyReply();
                        }
                        input.readMessage(this.emptyReply);
                        break;
                    }
                    // Tag 800010 = (100001 << 3) | 2. The high-numbered payloads use three-byte
                    // tags, matching the sizes counted in computeSerializedSize.
                    case 800010: {
                        if (this.statistics == null) {
                            this.statistics = new PkStatistics();
                        }
                        input.readMessage(this.statistics);
                        break;
                    }
                    case 800018: {
                        if (this.scoreInfo == null) {
                            this.scoreInfo = new PkScoreInfo();
                        }
                        input.readMessage(this.scoreInfo);
                        break;
                    }
                    case 800026: {
                        if (this.matchResult == null) {
                            this.matchResult = new PkMatchResult();
                        }
                        input.readMessage(this.matchResult);
                        break;
                    }
                    case 800034: {
                        if (this.record == null) {
                            this.record = new PkRecord();
                        }
                        input.readMessage(this.record);
                        break;
                    }
                    case 800042: {
                        if (this.timeline == null) {
                            this.timeline = new PkTextEntry();
                        }
                        input.readMessage(this.timeline);
                        break;
                    }
                    case 800050: {
                        if (this.roomStatus == null) {
                            this.roomStatus = new PkRoomStatus();
                        }
                        input.readMessage(this.roomStatus);
                        break;
                    }
                    case 800058: {
                        if (this.countPair == null) {
                            this.countPair = new PkCountPair();
                        }
                        input.readMessage(this.countPair);
                        break;
                    }
                    case 800066: {
                        if (this.itemListResponse == null) {
                            this.itemListResponse = new PkItemListResponse();
                        }
                        input.readMessage(this.itemListResponse);
                        break;
                    }
                    case 800074: {
                        if (this.timeMark == null) {
                            this.timeMark = new PkTimeMark();
                        }
                        input.readMessage(this.timeMark);
                        break;
                    }
                    case 800082: {
                        if (this.playerList == null) {
                            this.playerList = new PkPlayerList();
                        }
                        input.readMessage(this.playerList);
                        break;
                    }
                    case 800090: {
                        if (this.itemList == null) {
                            this.itemList = new PkItemList();
                        }
                        input.readMessage(this.itemList);
                        break;
                    }
                    // Any tag not listed, such as a field number this class does not know, is
                    // skipped according to its wire type, so the tags that follow still line up.
                    default: {
                        // parseUnknownField returns false only for an end-group tag, which ends
                        // this message's parse. For any other tag it skips the value and returns
                        // true, and the skipped data is not stored anywhere.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Builds a fresh envelope and merges the whole byte array into it. Malformed bytes raise
         * InvalidProtocolBufferNanoException, so no partly filled object is returned.
         */
        public static PkEnvelope parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PkEnvelope(), data);
        }

        /**
         * Reads from an existing stream into a fresh envelope. It stops at the end of the stream,
         * at the stream's current limit, or at an end-group tag; unlike the byte-array form, it
         * sets no limit of its own.
         */
        public static PkEnvelope parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new PkEnvelope().mergeFrom(input);
        }
    }

    /**
     * Room configuration carried in the envelope's field 110. active (field 1) is always written.
     * Fourteen optional scalars in fields 2 to 15 each have a presence bit. ids (field 16) is a
     * repeated int64 that is written with one tag per element but can be read in both unpacked and
     * packed form.
     */
    final class PkRoomConfig extends MessageNano {
        
        /**
         * Shared zero-length PkRoomConfig array, created on first use.
         */
        private static volatile PkRoomConfig[] _emptyArray;

        /**
         * Double-checked lazy creation. The first caller allocates under the shared lock; later
         * callers return the cached array without locking.
         */
        public static PkRoomConfig[] emptyArray() {
            if (PkRoomConfig._emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (PkRoomConfig._emptyArray == null) {
                        PkRoomConfig._emptyArray = new PkRoomConfig[0];
                    }
                }
            }
            return PkRoomConfig._emptyArray;
        }
        /**
         * Presence mask for fields 2 to 15. Bit 0x1 is round, and each later field takes the next
         * bit, up to 0x2000 for footnote. The setter, has, clear, writeTo, computeSerializedSize
         * and mergeFrom must all use the same bit for a given field, so moving a bit means
         * changing every one of those places.
         */
        private int bitField0_;
        /**
         * Public and without a presence bit, so it is written as field 1 on every serialization,
         * false included.
         */
        public boolean active;
        /**
         * The remaining scalars are private so that their presence bits cannot drift from their
         * values. Read them through get and has, and change them through set and clear.
         */
        private int round;
        private int maxPlayers;
        private int minPlayers;
        private String title;
        private String description;
        private String password;
        private String region;
        private int priority;
        private boolean hidden;
        private boolean locked;
        private int slot;
        private boolean ranked;
        private String extra;
        private String footnote;
        /**
         * Repeated int64 field 16. clear() points it at a shared empty array, and mergeFrom
         * replaces it with a larger copy instead of writing into it, so the shared array is never
         * changed. writeTo and size computation also accept null here.
         */
        public long[] ids;

        /**
         * A new config has active false, every optional field unset, and no ids.
         */
        public PkRoomConfig() {
            clear();
        }
        /**
         * Returns the stored round, which is 0 both when unset and when set to 0; hasRound() tells
         * them apart.
         */
        public int getRound() {
            return round;
        }
        /**
         * Stores the value, raises bit 0x1 and returns this, so calls chain as
         * setRound(3).setMaxPlayers(8).
         */
        public PkRoomConfig setRound(int value) {
            round = value;
            bitField0_ |= 0x00000001;
            return this;
        }
        public boolean hasRound() {
            return (bitField0_ & 0x00000001) != 0;
        }
        /**
         * Resets round to 0 and lowers bit 0x1, so writeTo leaves out field 2.
         */
        public PkRoomConfig clearRound() {
            round = 0;
            bitField0_ &= ~0x00000001;
            return this;
        }
        public int getMaxPlayers() {
            return maxPlayers;
        }
        /**
         * Raises bit 0x2. Nothing ties maxPlayers to minPlayers, so any pair of ints is accepted
         * and serialized.
         */
        public PkRoomConfig setMaxPlayers(int value) {
            maxPlayers = value;
            bitField0_ |= 0x00000002;
            return this;
        }
        public boolean hasMaxPlayers() {
            return (bitField0_ & 0x00000002) != 0;
        }
        public PkRoomConfig clearMaxPlayers() {
            maxPlayers = 0;
            bitField0_ &= ~0x00000002;
            return this;
        }
        public int getMinPlayers() {
            return minPlayers;
        }
        public PkRoomConfig setMinPlayers(int value) {
            minPlayers = value;
            bitField0_ |= 0x00000004;
            return this;
        }
        public boolean hasMinPlayers() {
            return (bitField0_ & 0x00000004) != 0;
        }
        public PkRoomConfig clearMinPlayers() {
            minPlayers = 0;
            bitField0_ &= ~0x00000004;
            return this;
        }
        public String getTitle() {
            return title;
        }
        /**
         * Rejects null with a NullPointerException before changing any state, so a failed call
         * leaves both the title and its bit unchanged. An empty string is accepted and, with the
         * bit raised, is still serialized.
         */
        public PkRoomConfig setTitle(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            title = value;
            bitField0_ |= 0x00000008;
            return this;
        }
        public boolean hasTitle() {
            return (bitField0_ & 0x00000008) != 0;
        }
        /**
         * Restores the empty-string default and lowers bit 0x8. getTitle() then returns an empty
         * string, not null.
         */
        public PkRoomConfig clearTitle() {
            title = "";
            bitField0_ &= ~0x00000008;
            return this;
        }
        public String getDescription() {
            return description;
        }
        public PkRoomConfig setDescription(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            description = value;
            bitField0_ |= 0x00000010;
            return this;
        }
        public boolean hasDescription() {
            return (bitField0_ & 0x00000010) != 0;
        }
        public PkRoomConfig clearDescription() {
            description = "";
            bitField0_ &= ~0x00000010;
            return this;
        }
        public String getPassword() {
            return password;
        }
        /**
         * Follows the same null rule as the other string setters. The value is stored and
         * serialized as given, with bit 0x20 marking it present.
         */
        public PkRoomConfig setPassword(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            password = value;
            bitField0_ |= 0x00000020;
            return this;
        }
        public boolean hasPassword() {
            return (bitField0_ & 0x00000020) != 0;
        }
        public PkRoomConfig clearPassword() {
            password = "";
            bitField0_ &= ~0x00000020;
            return this;
        }
        public String getRegion() {
            return region;
        }
        public PkRoomConfig setRegion(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            region = value;
            bitField0_ |= 0x00000040;
            return this;
        }
        public boolean hasRegion() {
            return (bitField0_ & 0x00000040) != 0;
        }
        public PkRoomConfig clearRegion() {
            region = "";
            bitField0_ &= ~0x00000040;
            return this;
        }
        public int getPriority() {
            return priority;
        }
        /**
         * Raises bit 0x80 for field 9, which is serialized as int32, so a negative priority costs
         * ten bytes on the wire.
         */
        public PkRoomConfig setPriority(int value) {
            priority = value;
            bitField0_ |= 0x00000080;
            return this;
        }
        public boolean hasPriority() {
            return (bitField0_ & 0x00000080) != 0;
        }
        public PkRoomConfig clearPriority() {
            priority = 0;
            bitField0_ &= ~0x00000080;
            return this;
        }
        public boolean getHidden() {
            return hidden;
        }
        /**
         * Stores the flag under bit 0x100. Because presence is tracked separately,
         * setHidden(false) still writes field 10, which differs from never calling it.
         */
        public PkRoomConfig setHidden(boolean value) {
            hidden = value;
            bitField0_ |= 0x00000100;
            return this;
        }
        public boolean hasHidden() {
            return (bitField0_ & 0x00000100) != 0;
        }
        public PkRoomConfig clearHidden() {
            hidden = false;
            bitField0_ &= ~0x00000100;
            return this;
        }
        public boolean getLocked() {
            return locked;
        }
        public PkRoomConfig setLocked(boolean value) {
            locked = value;
            bitField0_ |= 0x00000200;
            return this;
        }
        public boolean hasLocked() {
            return (bitField0_ & 0x00000200) != 0;
        }
        public PkRoomConfig clearLocked() {
            locked = false;
            bitField0_ &= ~0x00000200;
            return this;
        }
        public int getSlot() {
            return slot;
        }
        /**
         * Raises bit 0x400 for field 12, an int32 varint.
         */
        public PkRoomConfig setSlot(int value) {
            slot = value;
            bitField0_ |= 0x00000400;
            return this;
        }
        public boolean hasSlot() {
            return (bitField0_ & 0x00000400) != 0;
        }
        public PkRoomConfig clearSlot() {
            slot = 0;
            bitField0_ &= ~0x00000400;
            return this;
        }
        public boolean getRanked() {
            return ranked;
        }
        /**
         * Raises bit 0x800 for field 13. As with hidden, an explicit false is still written.
         */
        public PkRoomConfig setRanked(boolean value) {
            ranked = value;
            bitField0_ |= 0x00000800;
            return this;
        }
        public boolean hasRanked() {
            return (bitField0_ & 0x00000800) != 0;
        }
        public PkRoomConfig clearRanked() {
            ranked = false;
            bitField0_ &= ~0x00000800;
            return this;
        }
        public String getExtra() {
            return extra;
        }
        /**
         * Field 14 under bit 0x1000. null is rejected, as with the other strings.
         */
        public PkRoomConfig setExtra(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            extra = value;
            bitField0_ |= 0x00001000;
            return this;
        }
        public boolean hasExtra() {
            return (bitField0_ & 0x00001000) != 0;
        }
        public PkRoomConfig clearExtra() {
            extra = "";
            bitField0_ &= ~0x00001000;
            return this;
        }
        public String getFootnote() {
            return footnote;
        }
        /**
         * Field 15 under bit 0x2000, the highest bit this class uses.
         */
        public PkRoomConfig setFootnote(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            footnote = value;
            bitField0_ |= 0x00002000;
            return this;
        }
        public boolean hasFootnote() {
            return (bitField0_ & 0x00002000) != 0;
        }
        public PkRoomConfig clearFootnote() {
            footnote = "";
            bitField0_ &= ~0x00002000;
            return this;
        }
        /**
         * Resets to a fresh state: mask to zero, strings to empty, numbers and flags to zero or
         * false, ids to the shared empty long array, and the cached size to unknown. Returns this.
         */
        public PkRoomConfig clear() {
            bitField0_ = 0;
            active = false;
            round = 0;
            maxPlayers = 0;
            minPlayers = 0;
            title = "";
            description = "";
            password = "";
            region = "";
            priority = 0;
            hidden = false;
            locked = false;
            slot = 0;
            ranked = false;
            extra = "";
            footnote = "";
            // Points at the library's shared empty array instead of allocating. This works because
            // mergeFrom always builds a new array before adding elements.
            ids = WireFormatNano.EMPTY_LONG_ARRAY;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes active first, then each optional field whose bit is raised, in field-number
         * order, then every ids element under its own field-16 tag, then the base class's part.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Unconditional. A default config still produces two bytes here: tag 8 and a one-byte
            // false.
            output.writeBool(1, this.active);
            if ((this.bitField0_ & 0x00000001) != 0) {
                output.writeInt32(2, this.round);
            }
            if ((this.bitField0_ & 0x00000002) != 0) {
                output.writeInt32(3, this.maxPlayers);
            }
            if ((this.bitField0_ & 0x00000004) != 0) {
                output.writeInt32(4, this.minPlayers);
            }
            if ((this.bitField0_ & 0x00000008) != 0) {
                output.writeString(5, this.title);
            }
            if ((this.bitField0_ & 0x00000010) != 0) {
                output.writeString(6, this.description);
            }
            if ((this.bitField0_ & 0x00000020) != 0) {
                output.writeString(7, this.password);
            }
            if ((this.bitField0_ & 0x00000040) != 0) {
                output.writeString(8, this.region);
            }
            if ((this.bitField0_ & 0x00000080) != 0) {
                output.writeInt32(9, this.priority);
            }
            if ((this.bitField0_ & 0x00000100) != 0) {
                output.writeBool(10, this.hidden);
            }
            if ((this.bitField0_ & 0x00000200) != 0) {
                output.writeBool(11, this.locked);
            }
            if ((this.bitField0_ & 0x00000400) != 0) {
                output.writeInt32(12, this.slot);
            }
            if ((this.bitField0_ & 0x00000800) != 0) {
                output.writeBool(13, this.ranked);
            }
            if ((this.bitField0_ & 0x00001000) != 0) {
                output.writeString(14, this.extra);
            }
            if ((this.bitField0_ & 0x00002000) != 0) {
                output.writeString(15, this.footnote);
            }
            // Unpacked encoding: each element is preceded by tag 128, which is field 16 with wire
            // type 0. A null or empty ids writes nothing.
            if (this.ids != null && this.ids.length > 0) {
                for (int i = 0; i < this.ids.length; i++) {
                    output.writeInt64(16, this.ids[i]);
                }
            }
            super.writeTo(output);
        }

        /**
         * Follows writeTo field by field. The total becomes the length prefix when this config is
         * written inside an envelope.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Always 2 bytes: a one-byte tag followed by a one-byte bool varint.
            size += CodedOutputByteBufferNano.computeBoolSize(1, this.active);
            if ((this.bitField0_ & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.round);
            }
            if ((this.bitField0_ & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.maxPlayers);
            }
            if ((this.bitField0_ & 0x00000004) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.minPlayers);
            }
            // computeStringSize counts the tag, the varint length and the UTF-8 byte count, so a
            // three-character ASCII title adds 1 + 1 + 3 = 5 bytes.
            if ((this.bitField0_ & 0x00000008) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.title);
            }
            if ((this.bitField0_ & 0x00000010) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.description);
            }
            if ((this.bitField0_ & 0x00000020) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.password);
            }
            if ((this.bitField0_ & 0x00000040) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.region);
            }
            if ((this.bitField0_ & 0x00000080) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(9, this.priority);
            }
            if ((this.bitField0_ & 0x00000100) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(10, this.hidden);
            }
            if ((this.bitField0_ & 0x00000200) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(11, this.locked);
            }
            if ((this.bitField0_ & 0x00000400) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(12, this.slot);
            }
            if ((this.bitField0_ & 0x00000800) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(13, this.ranked);
            }
            if ((this.bitField0_ & 0x00001000) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(14, this.extra);
            }
            if ((this.bitField0_ & 0x00002000) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(15, this.footnote);
            }
            // Adds each element's varint size plus one tag per element. For example, ids {5, 300}
            // gives data of 1 + 2 = 3 bytes and tags of 2 × 2 = 4 bytes, 7 in total.
            if (this.ids != null && this.ids.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.ids.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(this.ids[i]);
                }
                size += dataSize;
                // Two bytes per tag, because tag 128 is one more than 127, the largest value a
                // single varint byte holds.
                size += 2 * this.ids.length;
            }
            return size;
        }

        /**
         * Same merge rules as the envelope: repeated ids are appended to any already present,
         * other fields are overwritten, and unknown tags are skipped.
         */
        @Override
        public PkRoomConfig mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        // active has no presence bit, so nothing records that it was read; a
                        // parsed false cannot be told apart from the default.
                        this.active = input.readBool();
                        break;
                    }
                    // Tag 16 is field 2 (round) as a varint. From here to tag 104, each case reads
                    // one scalar and raises the matching bit so the field survives
                    // re-serialization.
                    case 16: {
                        this.round = input.readInt32();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    case 24: {
                        this.maxPlayers = input.readInt32();
                        bitField0_ |= 0x00000002;
                        break;
                    }
                    case 32: {
                        this.minPlayers = input.readInt32();
                        bitField0_ |= 0x00000004;
                        break;
                    }
                    // Tag 42 = (5 << 3) | 2, the length-delimited form that every string field
                    // uses; readString decodes the bytes as UTF-8.
                    case 42: {
                        this.title = input.readString();
                        bitField0_ |= 0x00000008;
                        break;
                    }
                    case 50: {
                        this.description = input.readString();
                        bitField0_ |= 0x00000010;
                        break;
                    }
                    case 58: {
                        this.password = input.readString();
                        bitField0_ |= 0x00000020;
                        break;
                    }
                    case 66: {
                        this.region = input.readString();
                        bitField0_ |= 0x00000040;
                        break;
                    }
                    case 72: {
                        this.priority = input.readInt32();
                        bitField0_ |= 0x00000080;
                        break;
                    }
                    case 80: {
                        this.hidden = input.readBool();
                        bitField0_ |= 0x00000100;
                        break;
                    }
                    case 88: {
                        this.locked = input.readBool();
                        bitField0_ |= 0x00000200;
                        break;
                    }
                    case 96: {
                        this.slot = input.readInt32();
                        bitField0_ |= 0x00000400;
                        break;
                    }
                    case 104: {
                        this.ranked = input.readBool();
                        bitField0_ |= 0x00000800;
                        break;
                    }
                    // Tag 114 is field 14 and tag 122 is field 15, both strings.
                    case 114: {
                        this.extra = input.readString();
                        bitField0_ |= 0x00001000;
                        break;
                    }
                    case 122: {
                        this.footnote = input.readString();
                        bitField0_ |= 0x00002000;
                        break;
                    }
                    // Tag 128 is field 16 in unpacked form, one element per tag, which is what
                    // writeTo produces.
                    case 128: {
                        // Looks ahead and counts this element plus every immediately following
                        // element with the same tag, then rewinds to just after the first tag. The
                        // result is at least 1.
                        final int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 128);
                        // The existing length, treating a null ids as empty, so the new elements
                        // are appended after anything an earlier merge stored.
                        final int i = ((this.ids == null) ? 0 : this.ids.length);
                        final long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            // Copies the old elements into the front of the larger array. The old
                            // array, which may be the shared empty one, is left untouched.
                            System.arraycopy(this.ids, 0, newArray, 0, i);
                        }
                        int j = i;
                        // Reads every element but the last and consumes the repeated tag after
                        // each one. The last element is read without a following readTag, so the
                        // outer loop reads the next real tag. For example, ids of length 2
                        // followed by three tags gives an array of 5: indexes 2 and 3 are read
                        // here and index 4 below.
                        for (; j < newArray.length - 1; ++j) {
                            newArray[j] = input.readInt64();
                            input.readTag();
                        }
                        newArray[j] = input.readInt64();
                        // Assigned only after every element is read, so an exception during the
                        // read leaves the previous ids in place.
                        this.ids = newArray;
                        break;
                    }
                    // Tag 130 = (16 << 3) | 2, the packed form: one length prefix followed by
                    // varints placed back to back. It is accepted even though writeTo never
                    // produces it.
                    case 130: {
                        // Packed encoding
                        final int length = input.readRawVarint32();
                        // Limits reading to the packed block so that the counting loop stops at
                        // its end; the previous limit is kept for restoring afterwards.
                        final int oldLimit = input.pushLimit(length);
                        int arrayLength = 0;
                        final int position = input.getPosition();
                        // The first pass only counts elements. Varints have no fixed width, so the
                        // array size must be known before allocation. For example, a 3-byte block
                        // holding 5 and 300 gives a count of 2.
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt64();
                            ++arrayLength;
                        }
                        // Rewinds to the start of the block so the second pass can read the same
                        // varints into the array.
                        input.rewindToPosition(position);
                        final int i = ((this.ids == null) ? 0 : this.ids.length);
                        final long[] newArray2 = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.ids, 0, newArray2, 0, i);
                        }
                        // The second pass fills the appended slots in wire order.
                        for (int j = i; j < newArray2.length; ++j) {
                            newArray2[j] = input.readInt64();
                        }
                        this.ids = newArray2;
                        // Restores the outer limit. Without it, the rest of the message would look
                        // used up and parsing would stop early.
                        input.popLimit(oldLimit);
                        break;
                    }
                    default: {
                        // Returns on an end-group tag; any other unknown field is skipped and
                        // dropped.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a new config; malformed input raises
         * InvalidProtocolBufferNanoException.
         */
        public static PkRoomConfig parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PkRoomConfig(), data);
        }

        /**
         * Parses from a stream already positioned at this message's first tag, reading until the
         * end, a limit or an end-group tag.
         */
        public static PkRoomConfig parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new PkRoomConfig().mergeFrom(input);
        }
    }

    /**
     * Settings carried in the envelope's field 111. Every field is an optional scalar with its own
     * presence bit, and there are no public fields, so a cleared settings object serializes to
     * zero bytes and only the fields that were set are sent.
     */
    final class PkSettings extends MessageNano {
        
        /**
         * Cached empty array returned by emptyArray().
         */
        private static volatile PkSettings[] _emptyArray;

        /**
         * Lazy, double-checked creation of the shared empty array, guarded by the same library
         * lock as the other classes.
         */
        public static PkSettings[] emptyArray() {
            if (PkSettings._emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (PkSettings._emptyArray == null) {
                        PkSettings._emptyArray = new PkSettings[0];
                    }
                }
            }
            return PkSettings._emptyArray;
        }
        /**
         * Bits 0x1 to 0x200 mark fields 1 to 10 in order, from mode through limit.
         */
        private int bitField0_;
        /**
         * All ten fields are private; a value and its presence bit change together only through
         * the accessors or mergeFrom.
         */
        private int mode;
        private boolean autoStart;
        /**
         * The only 64-bit field here, serialized as int64 field 3.
         */
        private long interval;
        private int maxRounds;
        private int minRounds;
        private boolean allowWatch;
        private int timeoutSec;
        private int cooldown;
        private int penalty;
        private int limit;

        public PkSettings() {
            clear();
        }
        /**
         * Returns 0 when unset; check hasMode() before treating 0 as a real mode.
         */
        public int getMode() {
            return mode;
        }
        /**
         * Stores mode under bit 0x1. Nothing limits it to a constant group, so any int is
         * accepted.
         */
        public PkSettings setMode(int value) {
            mode = value;
            bitField0_ |= 0x00000001;
            return this;
        }
        public boolean hasMode() {
            return (bitField0_ & 0x00000001) != 0;
        }
        public PkSettings clearMode() {
            mode = 0;
            bitField0_ &= ~0x00000001;
            return this;
        }
        public boolean getAutoStart() {
            return autoStart;
        }
        /**
         * Stores the flag and raises bit 0x2, so an explicit false is written as field 2.
         */
        public PkSettings setAutoStart(boolean value) {
            autoStart = value;
            bitField0_ |= 0x00000002;
            return this;
        }
        public boolean hasAutoStart() {
            return (bitField0_ & 0x00000002) != 0;
        }
        public PkSettings clearAutoStart() {
            autoStart = false;
            bitField0_ &= ~0x00000002;
            return this;
        }
        public long getInterval() {
            return interval;
        }
        /**
         * Raises bit 0x4. The long is sent as an int64 varint, so small positive values take one
         * or two bytes and negative values take ten.
         */
        public PkSettings setInterval(long value) {
            interval = value;
            bitField0_ |= 0x00000004;
            return this;
        }
        public boolean hasInterval() {
            return (bitField0_ & 0x00000004) != 0;
        }
        public PkSettings clearInterval() {
            interval = 0L;
            bitField0_ &= ~0x00000004;
            return this;
        }
        public int getMaxRounds() {
            return maxRounds;
        }
        /**
         * Raises bit 0x8. maxRounds and minRounds are stored separately, and nothing here keeps
         * minRounds at or below maxRounds.
         */
        public PkSettings setMaxRounds(int value) {
            maxRounds = value;
            bitField0_ |= 0x00000008;
            return this;
        }
        public boolean hasMaxRounds() {
            return (bitField0_ & 0x00000008) != 0;
        }
        public PkSettings clearMaxRounds() {
            maxRounds = 0;
            bitField0_ &= ~0x00000008;
            return this;
        }
        public int getMinRounds() {
            return minRounds;
        }
        public PkSettings setMinRounds(int value) {
            minRounds = value;
            bitField0_ |= 0x00000010;
            return this;
        }
        public boolean hasMinRounds() {
            return (bitField0_ & 0x00000010) != 0;
        }
        public PkSettings clearMinRounds() {
            minRounds = 0;
            bitField0_ &= ~0x00000010;
            return this;
        }
        public boolean getAllowWatch() {
            return allowWatch;
        }
        /**
         * Raises bit 0x20 for field 6.
         */
        public PkSettings setAllowWatch(boolean value) {
            allowWatch = value;
            bitField0_ |= 0x00000020;
            return this;
        }
        public boolean hasAllowWatch() {
            return (bitField0_ & 0x00000020) != 0;
        }
        public PkSettings clearAllowWatch() {
            allowWatch = false;
            bitField0_ &= ~0x00000020;
            return this;
        }
        public int getTimeoutSec() {
            return timeoutSec;
        }
        /**
         * Raises bit 0x40 for field 7. The value is stored as given, with no unit conversion or
         * range check.
         */
        public PkSettings setTimeoutSec(int value) {
            timeoutSec = value;
            bitField0_ |= 0x00000040;
            return this;
        }
        public boolean hasTimeoutSec() {
            return (bitField0_ & 0x00000040) != 0;
        }
        public PkSettings clearTimeoutSec() {
            timeoutSec = 0;
            bitField0_ &= ~0x00000040;
            return this;
        }
        public int getCooldown() {
            return cooldown;
        }
        /**
         * Raises bit 0x80 for field 8.
         */
        public PkSettings setCooldown(int value) {
            cooldown = value;
            bitField0_ |= 0x00000080;
            return this;
        }
        public boolean hasCooldown() {
            return (bitField0_ & 0x00000080) != 0;
        }
        public PkSettings clearCooldown() {
            cooldown = 0;
            bitField0_ &= ~0x00000080;
            return this;
        }
        public int getPenalty() {
            return penalty;
        }
        /**
         * Raises bit 0x100 for field 9.
         */
        public PkSettings setPenalty(int value) {
            penalty = value;
            bitField0_ |= 0x00000100;
            return this;
        }
        public boolean hasPenalty() {
            return (bitField0_ & 0x00000100) != 0;
        }
        public PkSettings clearPenalty() {
            penalty = 0;
            bitField0_ &= ~0x00000100;
            return this;
        }
        public int getLimit() {
            return limit;
        }
        /**
         * Raises bit 0x200 for field 10, the last bit in this mask.
         */
        public PkSettings setLimit(int value) {
            limit = value;
            bitField0_ |= 0x00000200;
            return this;
        }
        public boolean hasLimit() {
            return (bitField0_ & 0x00000200) != 0;
        }
        public PkSettings clearLimit() {
            limit = 0;
            bitField0_ &= ~0x00000200;
            return this;
        }
        /**
         * Zeroes the mask and every value, and marks the cached size unknown; after this, writeTo
         * emits nothing of its own.
         */
        public PkSettings clear() {
            bitField0_ = 0;
            mode = 0;
            autoStart = false;
            interval = 0L;
            maxRounds = 0;
            minRounds = 0;
            allowWatch = false;
            timeoutSec = 0;
            cooldown = 0;
            penalty = 0;
            limit = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes only the fields whose bits are raised, in field order from 1 to 10.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if ((this.bitField0_ & 0x00000001) != 0) {
                output.writeInt32(1, this.mode);
            }
            if ((this.bitField0_ & 0x00000002) != 0) {
                output.writeBool(2, this.autoStart);
            }
            if ((this.bitField0_ & 0x00000004) != 0) {
                output.writeInt64(3, this.interval);
            }
            if ((this.bitField0_ & 0x00000008) != 0) {
                output.writeInt32(4, this.maxRounds);
            }
            if ((this.bitField0_ & 0x00000010) != 0) {
                output.writeInt32(5, this.minRounds);
            }
            if ((this.bitField0_ & 0x00000020) != 0) {
                output.writeBool(6, this.allowWatch);
            }
            if ((this.bitField0_ & 0x00000040) != 0) {
                output.writeInt32(7, this.timeoutSec);
            }
            if ((this.bitField0_ & 0x00000080) != 0) {
                output.writeInt32(8, this.cooldown);
            }
            if ((this.bitField0_ & 0x00000100) != 0) {
                output.writeInt32(9, this.penalty);
            }
            if ((this.bitField0_ & 0x00000200) != 0) {
                output.writeInt32(10, this.limit);
            }
            super.writeTo(output);
        }

        /**
         * Uses the same conditions as writeTo. For example, with only mode 1 and autoStart true
         * set, the size is 2 + 2 = 4 bytes.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((this.bitField0_ & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.mode);
            }
            if ((this.bitField0_ & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, this.autoStart);
            }
            if ((this.bitField0_ & 0x00000004) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.interval);
            }
            if ((this.bitField0_ & 0x00000008) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.maxRounds);
            }
            if ((this.bitField0_ & 0x00000010) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.minRounds);
            }
            if ((this.bitField0_ & 0x00000020) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(6, this.allowWatch);
            }
            if ((this.bitField0_ & 0x00000040) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.timeoutSec);
            }
            if ((this.bitField0_ & 0x00000080) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, this.cooldown);
            }
            if ((this.bitField0_ & 0x00000100) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(9, this.penalty);
            }
            if ((this.bitField0_ & 0x00000200) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(10, this.limit);
            }
            return size;
        }

        /**
         * Overwrites each field the input carries and raises its bit. Fields absent from the input
         * keep their previous value and bit, so merging two payloads lays the second over the
         * first.
         */
        @Override
        public PkSettings mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tags 8 to 80 go up in steps of 8, because each is field n with wire type 0:
                    // (n << 3) | 0.
                    case 8: {
                        this.mode = input.readInt32();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    case 16: {
                        this.autoStart = input.readBool();
                        bitField0_ |= 0x00000002;
                        break;
                    }
                    // Tag 24 reads field 3 as a 64-bit varint into interval.
                    case 24: {
                        this.interval = input.readInt64();
                        bitField0_ |= 0x00000004;
                        break;
                    }
                    case 32: {
                        this.maxRounds = input.readInt32();
                        bitField0_ |= 0x00000008;
                        break;
                    }
                    case 40: {
                        this.minRounds = input.readInt32();
                        bitField0_ |= 0x00000010;
                        break;
                    }
                    case 48: {
                        this.allowWatch = input.readBool();
                        bitField0_ |= 0x00000020;
                        break;
                    }
                    case 56: {
                        this.timeoutSec = input.readInt32();
                        bitField0_ |= 0x00000040;
                        break;
                    }
                    case 64: {
                        this.cooldown = input.readInt32();
                        bitField0_ |= 0x00000080;
                        break;
                    }
                    case 72: {
                        this.penalty = input.readInt32();
                        bitField0_ |= 0x00000100;
                        break;
                    }
                    // Tag 80 is field 10, limit.
                    case 80: {
                        this.limit = input.readInt32();
                        bitField0_ |= 0x00000200;
                        break;
                    }
                    default: {
                        // An end-group tag ends the merge; other unknown tags are skipped.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Parses a byte array into a new settings object and throws on malformed input.
         */
        public static PkSettings parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PkSettings(), data);
        }

        /**
         * Parses from a positioned stream into a new settings object.
         */
        public static PkSettings parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new PkSettings().mergeFrom(input);
        }
    }

    /**
     * Small message carried in the envelope's field 140. code (field 1) is public and always
     * written; value (field 2) is optional with presence bit 0x1.
     */
    final class PkCodeInfo extends MessageNano {
        
        /**
         * Cached empty array.
         */
        private static volatile PkCodeInfo[] _emptyArray;

        /**
         * Double-checked lazy creation under the shared library lock.
         */
        public static PkCodeInfo[] emptyArray() {
            if (PkCodeInfo._emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (PkCodeInfo._emptyArray == null) {
                        PkCodeInfo._emptyArray = new PkCodeInfo[0];
                    }
                }
            }
            return PkCodeInfo._emptyArray;
        }
        /**
         * Only bit 0x1 is used, for value.
         */
        private int bitField0_;
        /**
         * Public with no presence bit, so a cleared object still writes code 0.
         */
        public int code;
        /**
         * Private so that setValue and clearValue keep bit 0x1 in step with it.
         */
        private long value;

        public PkCodeInfo() {
            clear();
        }
        public long getValue() {
            return value;
        }
        /**
         * The parameter has the same name as the field, so this.value is needed to reach the
         * field. The bit is raised even for 0.
         */
        public PkCodeInfo setValue(long value) {
            this.value = value;
            bitField0_ |= 0x00000001;
            return this;
        }
        public boolean hasValue() {
            return (bitField0_ & 0x00000001) != 0;
        }
        /**
         * Resets value to 0 and lowers the bit, so field 2 is left out of the output.
         */
        public PkCodeInfo clearValue() {
            value = 0L;
            bitField0_ &= ~0x00000001;
            return this;
        }
        /**
         * Resets code and value to 0, clears the bit and marks the cached size unknown.
         */
        public PkCodeInfo clear() {
            bitField0_ = 0;
            code = 0;
            value = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Field 1 is written unconditionally. A negative code takes ten bytes, because int32
            // is sign-extended.
            output.writeInt32(1, this.code);
            if ((this.bitField0_ & 0x00000001) != 0) {
                output.writeInt64(2, this.value);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // A default object is 2 bytes for code 0; setting value to 1 adds another 2, for 4 in
            // total.
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.code);
            if ((this.bitField0_ & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.value);
            }
            return size;
        }

        /**
         * Reads code from tag 8 and value from tag 16, raising bit 0x1 for the latter; every other
         * tag is skipped.
         */
        @Override
        public PkCodeInfo mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        // No bit to raise, because code is always serialized anyway.
                        this.code = input.readInt32();
                        break;
                    }
                    case 16: {
                        this.value = input.readInt64();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    default: {
                        // Stops on an end-group tag; otherwise skips the unknown field and
                        // discards it.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Parses a byte array into a new object.
         */
        public static PkCodeInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PkCodeInfo(), data);
        }

        /**
         * Parses a stream into a new object.
         */
        public static PkCodeInfo parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new PkCodeInfo().mergeFrom(input);
        }
    }

    /**
     * Message with no fields, used as the envelope's field 160. It overrides neither writeTo nor
     * computeSerializedSize, so both come from MessageNano, and its only observable state is
     * whether the envelope's reference is non-null.
     */
    final class PkEmptyClose extends MessageNano {
        
        private static volatile PkEmptyClose[] _emptyArray;

        /**
         * Double-checked lazy creation of the shared empty PkEmptyClose array.
         */
        public static PkEmptyClose[] emptyArray() {
            if (PkEmptyClose._emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (PkEmptyClose._emptyArray == null) {
                        PkEmptyClose._emptyArray = new PkEmptyClose[0];
                    }
                }
            }
            return PkEmptyClose._emptyArray;
        }

        /**
         * Calls clear() so the cached size starts unknown, as in every other message here.
         */
        public PkEmptyClose() {
            clear();
        }
        /**
         * With no fields, resetting only means marking the cached size unknown.
         */
        public PkEmptyClose clear() {
            cachedSize = -1;
            return this;
        }

        /**
         * Consumes and discards every tag until the input ends or an end-group tag appears. Bytes
         * inside the length-delimited body are skipped without error as long as their wire types
         * are valid.
         */
        @Override
        public PkEmptyClose mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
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

        /**
         * Parses a byte array. The result carries no data, but malformed bytes still throw.
         */
        public static PkEmptyClose parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PkEmptyClose(), data);
        }

        /**
         * Stream form of the same parse.
         */
        public static PkEmptyClose parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new PkEmptyClose().mergeFrom(input);
        }
    }

    /**
     * Field-less message for the envelope's field 161, tag 1290. Like the other empty types, it
     * inherits writing and sizing from MessageNano.
     */
    final class PkEmptyOpen extends MessageNano {
        
        private static volatile PkEmptyOpen[] _emptyArray;

        /**
         * Shared empty-array accessor, created lazily under InternalNano.LAZY_INIT_LOCK.
         */
        public static PkEmptyOpen[] emptyArray() {
            if (PkEmptyOpen._emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (PkEmptyOpen._emptyArray == null) {
                        PkEmptyOpen._emptyArray = new PkEmptyOpen[0];
                    }
                }
            }
            return PkEmptyOpen._emptyArray;
        }

        public PkEmptyOpen() {
            clear();
        }
        /**
         * Only the cached size needs resetting.
         */
        public PkEmptyOpen clear() {
            cachedSize = -1;
            return this;
        }

        /**
         * Every tag reaches the default branch, where it is skipped and not stored.
         */
        @Override
        public PkEmptyOpen mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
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

        /**
         * Parses bytes into a new, field-less instance.
         */
        public static PkEmptyOpen parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PkEmptyOpen(), data);
        }

        public static PkEmptyOpen parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new PkEmptyOpen().mergeFrom(input);
        }
    }

    /**
     * Field-less message for the envelope's field 170, tag 1362. When present in the envelope it
     * costs 3 bytes: a two-byte tag and a zero length.
     */
    final class PkEmptyRound extends MessageNano {
        
        private static volatile PkEmptyRound[] _emptyArray;

        /**
         * Lazy shared empty array, double-checked.
         */
        public static PkEmptyRound[] emptyArray() {
            if (PkEmptyRound._emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (PkEmptyRound._emptyArray == null) {
                        PkEmptyRound._emptyArray = new PkEmptyRound[0];
                    }
                }
            }
            return PkEmptyRound._emptyArray;
        }

        public PkEmptyRound() {
            clear();
        }
        /**
         * Marks the cached size unknown; there is nothing else to reset.
         */
        public PkEmptyRound clear() {
            cachedSize = -1;
            return this;
        }

        /**
         * Has no case besides end of input; each tag is skipped according to its wire type.
         */
        @Override
        public PkEmptyRound mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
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

        /**
         * Parses a byte array, giving an empty instance or throwing on malformed input.
         */
        public static PkEmptyRound parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PkEmptyRound(), data);
        }

        public static PkEmptyRound parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new PkEmptyRound().mergeFrom(input);
        }
    }

    /**
     * Field-less message for the envelope's field 171, tag 1370. Any content a sender puts inside
     * it is read past and lost, so it carries no data through this class.
     */
    final class PkEmptyTick extends MessageNano {
        
        private static volatile PkEmptyTick[] _emptyArray;

        /**
         * Double-checked creation of the shared empty array.
         */
        public static PkEmptyTick[] emptyArray() {
            if (PkEmptyTick._emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (PkEmptyTick._emptyArray == null) {
                        PkEmptyTick._emptyArray = new PkEmptyTick[0];
                    }
                }
            }
            return PkEmptyTick._emptyArray;
        }

        public PkEmptyTick() {
            clear();
        }
        /**
         * Resets the cached size only.
         */
        public PkEmptyTick clear() {
            cachedSize = -1;
            return this;
        }

        /**
         * Skips every field it meets and returns at end of input or at an end-group tag.
         */
        @Override
        public PkEmptyTick mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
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

        /**
         * Parses a byte array into a new instance.
         */
        public static PkEmptyTick parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PkEmptyTick(), data);
        }

        public static PkEmptyTick parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new PkEmptyTick().mergeFrom(input);
        }
    }

    /**
     * Field-less message for the envelope's field 195, tag 1562. Its presence is the only thing
     * the envelope can tell from it.
     */
    final class PkEmptyCancel extends MessageNano {
        
        private static volatile PkEmptyCancel[] _emptyArray;

        /**
         * Shared empty array, created lazily under the library lock.
         */
        public static PkEmptyCancel[] emptyArray() {
            if (PkEmptyCancel._emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (PkEmptyCancel._emptyArray == null) {
                        PkEmptyCancel._emptyArray = new PkEmptyCancel[0];
                    }
                }
            }
            return PkEmptyCancel._emptyArray;
        }

        public PkEmptyCancel() {
            clear();
        }
        /**
         * Nothing to reset beyond the cached size.
         */
        public PkEmptyCancel clear() {
            cachedSize = -1;
            return this;
        }

        /**
         * A bare tag loop: end of input returns, anything else is skipped.
         */
        @Override
        public PkEmptyCancel mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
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

        /**
         * Parses a byte array into a new instance.
         */
        public static PkEmptyCancel parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PkEmptyCancel(), data);
        }

        public static PkEmptyCancel parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new PkEmptyCancel().mergeFrom(input);
        }
    }

    /**
     * Field-less message for the envelope's field 193, tag 1546, with writing and sizing inherited
     * from MessageNano.
     */
    final class PkEmptyStart extends MessageNano {
        
        private static volatile PkEmptyStart[] _emptyArray;

        /**
         * Double-checked lazy creation, like every emptyArray() in this file.
         */
        public static PkEmptyStart[] emptyArray() {
            if (PkEmptyStart._emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (PkEmptyStart._emptyArray == null) {
                        PkEmptyStart._emptyArray = new PkEmptyStart[0];
                    }
                }
            }
            return PkEmptyStart._emptyArray;
        }

        public PkEmptyStart() {
            clear();
        }
        /**
         * Only the cached size is reset.
         */
        public PkEmptyStart clear() {
            cachedSize = -1;
            return this;
        }

        /**
         * Reads past any fields in the body; none are kept.
         */
        @Override
        public PkEmptyStart mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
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

        /**
         * Parses a byte array into a new instance.
         */
        public static PkEmptyStart parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PkEmptyStart(), data);
        }

        public static PkEmptyStart parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new PkEmptyStart().mergeFrom(input);
        }
    }

    /**
     * Field-less message for the envelope's field 196, tag 1570. An empty body is three bytes on
     * the wire inside the envelope: two for the tag and one for the zero length.
     */
    final class PkEmptySync extends MessageNano {
        
        private static volatile PkEmptySync[] _emptyArray;

        /**
         * Lazy shared empty array.
         */
        public static PkEmptySync[] emptyArray() {
            if (PkEmptySync._emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (PkEmptySync._emptyArray == null) {
                        PkEmptySync._emptyArray = new PkEmptySync[0];
                    }
                }
            }
            return PkEmptySync._emptyArray;
        }

        public PkEmptySync() {
            clear();
        }
        /**
         * Resets the cached size; there are no fields.
         */
        public PkEmptySync clear() {
            cachedSize = -1;
            return this;
        }

        /**
         * Discards each tag's value until the input ends or an end-group tag is read.
         */
        @Override
        public PkEmptySync mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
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

        /**
         * Parses a byte array into a new instance.
         */
        public static PkEmptySync parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PkEmptySync(), data);
        }

        public static PkEmptySync parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new PkEmptySync().mergeFrom(input);
        }
    }

    /**
     * Field-less message for the envelope's field 197, tag 1578.
     */
    final class PkEmptyQuery extends MessageNano {
        
        private static volatile PkEmptyQuery[] _emptyArray;

        /**
         * Double-checked creation under InternalNano.LAZY_INIT_LOCK.
         */
        public static PkEmptyQuery[] emptyArray() {
            if (PkEmptyQuery._emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (PkEmptyQuery._emptyArray == null) {
                        PkEmptyQuery._emptyArray = new PkEmptyQuery[0];
                    }
                }
            }
            return PkEmptyQuery._emptyArray;
        }

        public PkEmptyQuery() {
            clear();
        }
        /**
         * Marks the cached size unknown.
         */
        public PkEmptyQuery clear() {
            cachedSize = -1;
            return this;
        }

        /**
         * Skips every tag; returns at end of input or at an end-group tag.
         */
        @Override
        public PkEmptyQuery mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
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

        /**
         * Parses a byte array into a new instance.
         */
        public static PkEmptyQuery parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PkEmptyQuery(), data);
        }

        public static PkEmptyQuery parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new PkEmptyQuery().mergeFrom(input);
        }
    }

    /**
     * Field-less message for the envelope's field 198, tag 1586, with nothing of its own to write.
     */
    final class PkEmptyEvent extends MessageNano {
        
        private static volatile PkEmptyEvent[] _emptyArray;

        /**
         * Shared empty array, created on first use.
         */
        public static PkEmptyEvent[] emptyArray() {
            if (PkEmptyEvent._emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (PkEmptyEvent._emptyArray == null) {
                        PkEmptyEvent._emptyArray = new PkEmptyEvent[0];
                    }
                }
            }
            return PkEmptyEvent._emptyArray;
        }

        public PkEmptyEvent() {
            clear();
        }
        /**
         * Only the cached size changes.
         */
        public PkEmptyEvent clear() {
            cachedSize = -1;
            return this;
        }

        /**
         * Everything in the body is skipped rather than stored.
         */
        @Override
        public PkEmptyEvent mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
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

        /**
         * Parses a byte array into a new instance.
         */
        public static PkEmptyEvent parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PkEmptyEvent(), data);
        }

        public static PkEmptyEvent parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new PkEmptyEvent().mergeFrom(input);
        }
    }

    /**
     * Field-less message for the envelope's field 181, tag 1450, placed next to noticeInfo's field
     * 180 in the envelope's numbering.
     */
    final class PkEmptyStop extends MessageNano {
        
        private static volatile PkEmptyStop[] _emptyArray;

        /**
         * Lazy shared empty array under the library lock.
         */
        public static PkEmptyStop[] emptyArray() {
            if (PkEmptyStop._emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (PkEmptyStop._emptyArray == null) {
                        PkEmptyStop._emptyArray = new PkEmptyStop[0];
                    }
                }
            }
            return PkEmptyStop._emptyArray;
        }

        public PkEmptyStop() {
            clear();
        }
        /**
         * Resets the cached size.
         */
        public PkEmptyStop clear() {
            cachedSize = -1;
            return this;
        }

        /**
         * Consumes tags without storing anything.
         */
        @Override
        public PkEmptyStop mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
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

        /**
         * Parses a byte array into a new instance.
         */
        public static PkEmptyStop parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PkEmptyStop(), data);
        }

        public static PkEmptyStop parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new PkEmptyStop().mergeFrom(input);
        }
    }

    /**
     * Field-less message for the envelope's field 199, tag 1594.
     */
    final class PkEmptyNotice extends MessageNano {
        
        private static volatile PkEmptyNotice[] _emptyArray;

        /**
         * Double-checked lazy creation.
         */
        public static PkEmptyNotice[] emptyArray() {
            if (PkEmptyNotice._emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (PkEmptyNotice._emptyArray == null) {
                        PkEmptyNotice._emptyArray = new PkEmptyNotice[0];
                    }
                }
            }
            return PkEmptyNotice._emptyArray;
        }

        public PkEmptyNotice() {
            clear();
        }
        /**
         * Only the cached size is reset.
         */
        public PkEmptyNotice clear() {
            cachedSize = -1;
            return this;
        }

        /**
         * Skips each field; an end-group tag or the end of input returns.
         */
        @Override
        public PkEmptyNotice mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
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

        /**
         * Parses a byte array into a new instance.
         */
        public static PkEmptyNotice parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PkEmptyNotice(), data);
        }

        public static PkEmptyNotice parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new PkEmptyNotice().mergeFrom(input);
        }
    }

    /**
     * Field-less message for the envelope's field 200, tag 1602.
     */
    final class PkEmptyAck extends MessageNano {
        
        private static volatile PkEmptyAck[] _emptyArray;

        /**
         * Shared empty array, created lazily.
         */
        public static PkEmptyAck[] emptyArray() {
            if (PkEmptyAck._emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (PkEmptyAck._emptyArray == null) {
                        PkEmptyAck._emptyArray = new PkEmptyAck[0];
                    }
                }
            }
            return PkEmptyAck._emptyArray;
        }

        public PkEmptyAck() {
            clear();
        }
        /**
         * Resets the cached size.
         */
        public PkEmptyAck clear() {
            cachedSize = -1;
            return this;
        }

        /**
         * Skips every tag in the body.
         */
        @Override
        public PkEmptyAck mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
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

        /**
         * Parses a byte array into a new instance.
         */
        public static PkEmptyAck parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PkEmptyAck(), data);
        }

        public static PkEmptyAck parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new PkEmptyAck().mergeFrom(input);
        }
    }

    /**
     * Field-less message for the envelope's field 201, tag 1610, the highest of the envelope's
     * low-numbered payloads.
     */
    final class PkEmptyReply extends MessageNano {
        
        private static volatile PkEmptyReply[] _emptyArray;

        /**
         * Double-checked creation of the shared empty array.
         */
        public static PkEmptyReply[] emptyArray() {
            if (PkEmptyReply._emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (PkEmptyReply._emptyArray == null) {
                        PkEmptyReply._emptyArray = new PkEmptyReply[0];
                    }
                }
            }
            return PkEmptyReply._emptyArray;
        }

        public PkEmptyReply() {
            clear();
        }
        /**
         * Only the cached size needs resetting.
         */
        public PkEmptyReply clear() {
            cachedSize = -1;
            return this;
        }

        /**
         * Discards all fields until the input or its limit is used up.
         */
        @Override
        public PkEmptyReply mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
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

        /**
         * Parses a byte array into a new instance.
         */
        public static PkEmptyReply parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PkEmptyReply(), data);
        }

        public static PkEmptyReply parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new PkEmptyReply().mergeFrom(input);
        }
    }

    /**
     * Notice carried in the envelope's field 180, tag 1442. timestamp (field 1) and content (field
     * 2) are public and always written; header (field 3) and footer (field 4) are optional strings
     * with bits 0x1 and 0x2.
     */
    final class PkNoticeInfo extends MessageNano {
        
        /**
         * Cached empty array.
         */
        private static volatile PkNoticeInfo[] _emptyArray;

        /**
         * Double-checked lazy creation under the shared lock.
         */
        public static PkNoticeInfo[] emptyArray() {
            if (PkNoticeInfo._emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (PkNoticeInfo._emptyArray == null) {
                        PkNoticeInfo._emptyArray = new PkNoticeInfo[0];
                    }
                }
            }
            return PkNoticeInfo._emptyArray;
        }
        /**
         * Two bits: 0x1 for header and 0x2 for footer.
         */
        private int bitField0_;
        /**
         * Public with no presence bit; written every time, 0 included.
         */
        public long timestamp;
        /**
         * Public with no presence bit. clear() sets it to an empty string, which is still written
         * as field 2 with a zero length.
         */
        public String content;
        /**
         * Private so that the setter, which rejects null, and the bit stay in step with the value.
         */
        private String header;
        private String footer;

        public PkNoticeInfo() {
            clear();
        }
        public String getHeader() {
            return header;
        }
        /**
         * Throws NullPointerException for null without changing state; otherwise stores the value
         * and raises bit 0x1.
         */
        public PkNoticeInfo setHeader(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            header = value;
            bitField0_ |= 0x00000001;
            return this;
        }
        public boolean hasHeader() {
            return (bitField0_ & 0x00000001) != 0;
        }
        /**
         * Resets header to an empty string and lowers bit 0x1, so field 3 is left out.
         */
        public PkNoticeInfo clearHeader() {
            header = "";
            bitField0_ &= ~0x00000001;
            return this;
        }
        public String getFooter() {
            return footer;
        }
        /**
         * Same rule for footer under bit 0x2.
         */
        public PkNoticeInfo setFooter(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            footer = value;
            bitField0_ |= 0x00000002;
            return this;
        }
        public boolean hasFooter() {
            return (bitField0_ & 0x00000002) != 0;
        }
        public PkNoticeInfo clearFooter() {
            footer = "";
            bitField0_ &= ~0x00000002;
            return this;
        }
        /**
         * Resets all four values, clears both bits and marks the cached size unknown.
         */
        public PkNoticeInfo clear() {
            bitField0_ = 0;
            timestamp = 0L;
            content = "";
            header = "";
            footer = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Writes timestamp and content unconditionally, then header and footer only when their
         * bits are raised.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Field 1 as an int64 varint; a default of 0 costs 2 bytes.
            output.writeInt64(1, this.timestamp);
            // Field 2 is written even when empty.
            output.writeString(2, this.content);
            if ((this.bitField0_ & 0x00000001) != 0) {
                output.writeString(3, this.header);
            }
            if ((this.bitField0_ & 0x00000002) != 0) {
                output.writeString(4, this.footer);
            }
            super.writeTo(output);
        }

        /**
         * A cleared notice sizes to 2 + 2 = 4 bytes, timestamp 0 plus an empty content string.
         * Content of two ASCII characters makes the content part 1 + 1 + 2 = 4, so the total
         * becomes 6.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeInt64Size(1, this.timestamp);
            // Counts tag, length varint and UTF-8 bytes of content, matching the unconditional
            // write.
            size += CodedOutputByteBufferNano.computeStringSize(2, this.content);
            if ((this.bitField0_ & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.header);
            }
            if ((this.bitField0_ & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.footer);
            }
            return size;
        }

        /**
         * Reads tags 8, 18, 26 and 34 for fields 1 to 4. Only header and footer raise bits,
         * because the other two are always written anyway.
         */
        @Override
        public PkNoticeInfo mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is field 1, timestamp.
                    case 8: {
                        this.timestamp = input.readInt64();
                        break;
                    }
                    // Tag 18 is field 2, content, decoded as UTF-8.
                    case 18: {
                        this.content = input.readString();
                        break;
                    }
                    // Tag 26 = (3 << 3) | 2, header; raising bit 0x1 keeps it in later output.
                    case 26: {
                        this.header = input.readString();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    case 34: {
                        this.footer = input.readString();
                        bitField0_ |= 0x00000002;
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

        /**
         * Parses a byte array into a new notice.
         */
        public static PkNoticeInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PkNoticeInfo(), data);
        }

        /**
         * Parses a positioned stream into a new notice.
         */
        public static PkNoticeInfo parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new PkNoticeInfo().mergeFrom(input);
        }
    }

    /**
     * List of PkItem messages carried in the envelope's field 100011, tag 800090. Its only field
     * is repeated message field 1, which the reader appends to.
     */
    final class PkItemList extends MessageNano {
        
        private static volatile PkItemList[] _emptyArray;

        /**
         * Double-checked creation of the shared empty array.
         */
        public static PkItemList[] emptyArray() {
            if (PkItemList._emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (PkItemList._emptyArray == null) {
                        PkItemList._emptyArray = new PkItemList[0];
                    }
                }
            }
            return PkItemList._emptyArray;
        }
        /**
         * Repeated field 1. It starts as PkItem's shared empty array, and null elements are
         * skipped when writing.
         */
        public PkItem[] items;

        public PkItemList() {
            clear();
        }
        /**
         * Points items at the shared PkItem empty array instead of allocating one, and marks the
         * cached size unknown.
         */
        public PkItemList clear() {
            items = PkItem.emptyArray();
            cachedSize = -1;
            return this;
        }

        /**
         * Writes each non-null element as its own field-1 entry, each with a tag and a length
         * prefix.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.items != null && this.items.length > 0) {
                for (int i = 0; i < this.items.length; i++) {
                    final PkItem element = this.items[i];
                    // A null slot is skipped, so the number of entries written can be smaller than
                    // items.length.
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * Sums computeMessageSize for exactly the non-null elements that writeTo writes.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.items != null && this.items.length > 0) {
                for (int i = 0; i < this.items.length; i++) {
                    final PkItem element = this.items[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        /**
         * Appends the elements of each run of tag-10 entries to items; other tags are skipped.
         */
        @Override
        public PkItemList mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 = (1 << 3) | 2, one PkItem per entry.
                    case 10: {
                        // Counts this entry and every entry directly after it with tag 10, then
                        // rewinds, so a run of entries causes one allocation.
                        final int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        // Existing element count, with null treated as empty.
                        final int i = ((this.items == null) ? 0 : this.items.length);
                        final PkItem[] newArray = new PkItem[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.items, 0, newArray, 0, i);
                        }
                        int j = i;
                        // Reads every element except the last, consuming the next entry's tag
                        // after each one, so the outer loop reads the following real tag.
                        for (; j < newArray.length - 1; ++j) {
                            newArray[j] = new PkItem();
                            input.readMessage(newArray[j]);
                            input.readTag();
                        }
                        // The last element of the run, read without consuming a following tag.
                        newArray[j] = new PkItem();
                        input.readMessage(newArray[j]);
                        // Set only after the whole run is parsed, so a failure partway leaves
                        // items as it was.
                        this.items = newArray;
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

        /**
         * Parses a byte array into a new list.
         */
        public static PkItemList parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PkItemList(), data);
        }

        public static PkItemList parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new PkItemList().mergeFrom(input);
        }
    }

    /**
     * Statistics carried in the envelope's field 100001, tag 800010. category (field 1) is always
     * written. Seven optional scalars use bits 0x1 to 0x40. samples (field 7) is a repeated
     * unsigned 64-bit field written unpacked and readable packed.
     */
    final class PkStatistics extends MessageNano {
        
        private static volatile PkStatistics[] _emptyArray;

        /**
         * Double-checked creation of the shared empty array.
         */
        public static PkStatistics[] emptyArray() {
            if (PkStatistics._emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (PkStatistics._emptyArray == null) {
                        PkStatistics._emptyArray = new PkStatistics[0];
                    }
                }
            }
            return PkStatistics._emptyArray;
        }
        /**
         * Bits in order: 0x1 startTime (field 2), 0x2 endTime (3), 0x4 minValue (4), 0x8 maxValue
         * (5), 0x10 average (6), 0x20 valid (8), 0x40 label (9). samples has no bit, because an
         * empty array already means absent.
         */
        private int bitField0_;
        /**
         * Public with no presence bit, written on every serialization.
         */
        public int category;
        /**
         * Written as int64. endTime below is written as uint64; both encode the same 64 bits as
         * the same varint.
         */
        private long startTime;
        private long endTime;
        /**
         * minValue and maxValue are stored separately; nothing here keeps minValue at or below
         * maxValue.
         */
        private long minValue;
        private long maxValue;
        private long average;
        /**
         * Repeated field 7. clear() points it at the shared empty long array, which mergeFrom
         * copies rather than changes.
         */
        public long[] samples;
        /**
         * Presence is tracked by bit 0x20, so an explicit false is serialized.
         */
        private boolean valid;
        /**
         * Private string with bit 0x40; setLabel rejects null.
         */
        private String label;

        public PkStatistics() {
            clear();
        }
        public long getStartTime() {
            return startTime;
        }
        /**
         * Stores startTime and raises bit 0x1.
         */
        public PkStatistics setStartTime(long value) {
            startTime = value;
            bitField0_ |= 0x00000001;
            return this;
        }
        public boolean hasStartTime() {
            return (bitField0_ & 0x00000001) != 0;
        }
        public PkStatistics clearStartTime() {
            startTime = 0L;
            bitField0_ &= ~0x00000001;
            return this;
        }
        public long getEndTime() {
            return endTime;
        }
        /**
         * Stores endTime and raises bit 0x2. It is written as uint64, so a negative Java long
         * appears on the wire as its unsigned bit pattern, ten bytes long.
         */
        public PkStatistics setEndTime(long value) {
            endTime = value;
            bitField0_ |= 0x00000002;
            return this;
        }
        public boolean hasEndTime() {
            return (bitField0_ & 0x00000002) != 0;
        }
        public PkStatistics clearEndTime() {
            endTime = 0L;
            bitField0_ &= ~0x00000002;
            return this;
        }
        public long getMinValue() {
            return minValue;
        }
        /**
         * Raises bit 0x4 for field 4.
         */
        public PkStatistics setMinValue(long value) {
            minValue = value;
            bitField0_ |= 0x00000004;
            return this;
        }
        public boolean hasMinValue() {
            return (bitField0_ & 0x00000004) != 0;
        }
        public PkStatistics clearMinValue() {
            minValue = 0L;
            bitField0_ &= ~0x00000004;
            return this;
        }
        public long getMaxValue() {
            return maxValue;
        }
        /**
         * Raises bit 0x8 for field 5.
         */
        public PkStatistics setMaxValue(long value) {
            maxValue = value;
            bitField0_ |= 0x00000008;
            return this;
        }
        public boolean hasMaxValue() {
            return (bitField0_ & 0x00000008) != 0;
        }
        public PkStatistics clearMaxValue() {
            maxValue = 0L;
            bitField0_ &= ~0x00000008;
            return this;
        }
        public long getAverage() {
            return average;
        }
        /**
         * Raises bit 0x10. The value is stored as given; nothing here computes it from samples.
         */
        public PkStatistics setAverage(long value) {
            average = value;
            bitField0_ |= 0x00000010;
            return this;
        }
        public boolean hasAverage() {
            return (bitField0_ & 0x00000010) != 0;
        }
        public PkStatistics clearAverage() {
            average = 0L;
            bitField0_ &= ~0x00000010;
            return this;
        }
        public boolean getValid() {
            return valid;
        }
        /**
         * Raises bit 0x20 for field 8.
         */
        public PkStatistics setValid(boolean value) {
            valid = value;
            bitField0_ |= 0x00000020;
            return this;
        }
        public boolean hasValid() {
            return (bitField0_ & 0x00000020) != 0;
        }
        public PkStatistics clearValid() {
            valid = false;
            bitField0_ &= ~0x00000020;
            return this;
        }
        public String getLabel() {
            return label;
        }
        /**
         * Throws NullPointerException for null; otherwise stores the label under bit 0x40.
         */
        public PkStatistics setLabel(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            label = value;
            bitField0_ |= 0x00000040;
            return this;
        }
        public boolean hasLabel() {
            return (bitField0_ & 0x00000040) != 0;
        }
        public PkStatistics clearLabel() {
            label = "";
            bitField0_ &= ~0x00000040;
            return this;
        }
        /**
         * Resets every value, clears all bits and marks the cached size unknown.
         */
        public PkStatistics clear() {
            bitField0_ = 0;
            category = 0;
            startTime = 0L;
            endTime = 0L;
            minValue = 0L;
            maxValue = 0L;
            average = 0L;
            // Shared empty array; mergeFrom always allocates before adding.
            samples = WireFormatNano.EMPTY_LONG_ARRAY;
            valid = false;
            label = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Writes category, the optional scalars in field order, each samples element under tag 56,
         * then valid and label. Fields 8 and 9 come after the repeated field 7 to keep field
         * order.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Unconditional field 1; a default of 0 costs 2 bytes.
            output.writeInt32(1, this.category);
            if ((this.bitField0_ & 0x00000001) != 0) {
                output.writeInt64(2, this.startTime);
            }
            // uint64 field 3. The varint bytes equal those writeInt64 would produce for the same
            // long.
            if ((this.bitField0_ & 0x00000002) != 0) {
                output.writeUInt64(3, this.endTime);
            }
            if ((this.bitField0_ & 0x00000004) != 0) {
                output.writeUInt64(4, this.minValue);
            }
            if ((this.bitField0_ & 0x00000008) != 0) {
                output.writeUInt64(5, this.maxValue);
            }
            if ((this.bitField0_ & 0x00000010) != 0) {
                output.writeInt64(6, this.average);
            }
            // One tag per element, unpacked, skipped when samples is null or empty.
            if (this.samples != null && this.samples.length > 0) {
                for (int i = 0; i < this.samples.length; i++) {
                    output.writeUInt64(7, this.samples[i]);
                }
            }
            // valid is field 8, written only under bit 0x20.
            if ((this.bitField0_ & 0x00000020) != 0) {
                output.writeBool(8, this.valid);
            }
            if ((this.bitField0_ & 0x00000040) != 0) {
                output.writeString(9, this.label);
            }
            super.writeTo(output);
        }

        /**
         * Follows writeTo condition by condition; the total becomes this message's length prefix
         * inside the envelope.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.category);
            if ((this.bitField0_ & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.startTime);
            }
            if ((this.bitField0_ & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, this.endTime);
            }
            if ((this.bitField0_ & 0x00000004) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(4, this.minValue);
            }
            if ((this.bitField0_ & 0x00000008) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(5, this.maxValue);
            }
            if ((this.bitField0_ & 0x00000010) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(6, this.average);
            }
            // Element sizes plus one tag byte each. For example, samples {1, 200} gives data of 1
            // + 2 = 3 bytes and tags of 2, 5 in total.
            if (this.samples != null && this.samples.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.samples.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.samples[i]);
                }
                size += dataSize;
                // One byte per tag, because tag 56 for field 7 is below 128.
                size += 1 * this.samples.length;
            }
            if ((this.bitField0_ & 0x00000020) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(8, this.valid);
            }
            if ((this.bitField0_ & 0x00000040) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(9, this.label);
            }
            return size;
        }

        /**
         * Overwrites each scalar the input carries and raises its bit, appends samples from both
         * encodings, and skips unknown tags.
         */
        @Override
        public PkStatistics mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is category; no bit is needed.
                    case 8: {
                        this.category = input.readInt32();
                        break;
                    }
                    case 16: {
                        this.startTime = input.readInt64();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    // Tag 24 is field 3, read as unsigned into a signed long.
                    case 24: {
                        this.endTime = input.readUInt64();
                        bitField0_ |= 0x00000002;
                        break;
                    }
                    case 32: {
                        this.minValue = input.readUInt64();
                        bitField0_ |= 0x00000004;
                        break;
                    }
                    case 40: {
                        this.maxValue = input.readUInt64();
                        bitField0_ |= 0x00000008;
                        break;
                    }
                    case 48: {
                        this.average = input.readInt64();
                        bitField0_ |= 0x00000010;
                        break;
                    }
                    // Tag 56 = (7 << 3) | 0, samples in unpacked form, as writeTo produces them.
                    case 56: {
                        // Counts the current element and any directly repeated tag-56 elements,
                        // then rewinds; the count is at least 1.
                        final int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 56);
                        final int i = ((this.samples == null) ? 0 : this.samples.length);
                        final long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.samples, 0, newArray, 0, i);
                        }
                        int j = i;
                        // Reads all elements but the last, consuming the tag that follows each
                        // one. For example, samples of length 1 and two consecutive tags gives an
                        // array of 3, with index 1 read here and index 2 below.
                        for (; j < newArray.length - 1; ++j) {
                            newArray[j] = input.readUInt64();
                            input.readTag();
                        }
                        newArray[j] = input.readUInt64();
                        this.samples = newArray;
                        break;
                    }
                    // Tag 58 = (7 << 3) | 2, the packed block: one length followed by back-to-back
                    // varints.
                    case 58: {
                        // Packed encoding
                        final int length = input.readRawVarint32();
                        // Limits reading to the block and keeps the outer limit for later.
                        final int oldLimit = input.pushLimit(length);
                        int arrayLength = 0;
                        final int position = input.getPosition();
                        // The counting pass: read and discard varints until the block is used up,
                        // because widths vary.
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt64();
                            ++arrayLength;
                        }
                        // Rewinds to the block start for the pass that stores the values.
                        input.rewindToPosition(position);
                        final int i = ((this.samples == null) ? 0 : this.samples.length);
                        final long[] newArray2 = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.samples, 0, newArray2, 0, i);
                        }
                        // Fills the slots after any existing samples in wire order.
                        for (int j = i; j < newArray2.length; ++j) {
                            newArray2[j] = input.readUInt64();
                        }
                        this.samples = newArray2;
                        // Restores the outer limit so the rest of the message can be read.
                        input.popLimit(oldLimit);
                        break;
                    }
                    // Tag 64 is field 8, valid.
                    case 64: {
                        this.valid = input.readBool();
                        bitField0_ |= 0x00000020;
                        break;
                    }
                    // Tag 74 = (9 << 3) | 2, label.
                    case 74: {
                        this.label = input.readString();
                        bitField0_ |= 0x00000040;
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

        /**
         * Parses a byte array into new statistics.
         */
        public static PkStatistics parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PkStatistics(), data);
        }

        public static PkStatistics parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new PkStatistics().mergeFrom(input);
        }
    }

    /**
     * Score information carried in the envelope's field 100002, tag 800018. kind (field 1) is
     * always written; elapsed, tag and deadline (fields 2 to 4) are optional with bits 0x1, 0x2
     * and 0x4.
     */
    final class PkScoreInfo extends MessageNano {
        
        private static volatile PkScoreInfo[] _emptyArray;

        /**
         * Double-checked lazy creation of the shared empty array.
         */
        public static PkScoreInfo[] emptyArray() {
            if (PkScoreInfo._emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (PkScoreInfo._emptyArray == null) {
                        PkScoreInfo._emptyArray = new PkScoreInfo[0];
                    }
                }
            }
            return PkScoreInfo._emptyArray;
        }
        /**
         * Three bits in field order: 0x1 elapsed, 0x2 tag, 0x4 deadline.
         */
        private int bitField0_;
        /**
         * Public, no presence bit; written even when 0.
         */
        public int kind;
        /**
         * Optional int64 field 2.
         */
        private long elapsed;
        /**
         * A string field named tag. Inside mergeFrom the local variable tag hides it, so there it
         * must be reached as this.tag.
         */
        private String tag;
        /**
         * Optional int64 field 4.
         */
        private long deadline;

        public PkScoreInfo() {
            clear();
        }
        public long getElapsed() {
            return elapsed;
        }
        /**
         * Stores elapsed and raises bit 0x1; the value is stored as given.
         */
        public PkScoreInfo setElapsed(long value) {
            elapsed = value;
            bitField0_ |= 0x00000001;
            return this;
        }
        public boolean hasElapsed() {
            return (bitField0_ & 0x00000001) != 0;
        }
        public PkScoreInfo clearElapsed() {
            elapsed = 0L;
            bitField0_ &= ~0x00000001;
            return this;
        }
        public String getTag() {
            return tag;
        }
        /**
         * Throws NullPointerException for null; otherwise stores the string and raises bit 0x2.
         */
        public PkScoreInfo setTag(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            tag = value;
            bitField0_ |= 0x00000002;
            return this;
        }
        public boolean hasTag() {
            return (bitField0_ & 0x00000002) != 0;
        }
        public PkScoreInfo clearTag() {
            tag = "";
            bitField0_ &= ~0x00000002;
            return this;
        }
        public long getDeadline() {
            return deadline;
        }
        /**
         * Stores deadline under bit 0x4. Nothing relates it to elapsed.
         */
        public PkScoreInfo setDeadline(long value) {
            deadline = value;
            bitField0_ |= 0x00000004;
            return this;
        }
        public boolean hasDeadline() {
            return (bitField0_ & 0x00000004) != 0;
        }
        public PkScoreInfo clearDeadline() {
            deadline = 0L;
            bitField0_ &= ~0x00000004;
            return this;
        }
        /**
         * Resets every field, clears all bits and marks the cached size unknown.
         */
        public PkScoreInfo clear() {
            bitField0_ = 0;
            kind = 0;
            elapsed = 0L;
            tag = "";
            deadline = 0L;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes kind, then each optional field whose bit is raised, in field order.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Unconditional field 1.
            output.writeInt32(1, this.kind);
            if ((this.bitField0_ & 0x00000001) != 0) {
                output.writeInt64(2, this.elapsed);
            }
            if ((this.bitField0_ & 0x00000002) != 0) {
                output.writeString(3, this.tag);
            }
            if ((this.bitField0_ & 0x00000004) != 0) {
                output.writeInt64(4, this.deadline);
            }
            super.writeTo(output);
        }

        /**
         * A cleared object sizes to 2 bytes, tag 8 and a zero kind; each set optional field adds
         * its own tag and value.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.kind);
            if ((this.bitField0_ & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.elapsed);
            }
            if ((this.bitField0_ & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.tag);
            }
            if ((this.bitField0_ & 0x00000004) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, this.deadline);
            }
            return size;
        }

        /**
         * Overwrites fields from tags 8, 16, 26 and 32, raising bits for the optional ones; other
         * tags are skipped.
         */
        @Override
        public PkScoreInfo mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                // This local wire tag hides the string field of the same name for the rest of the
                // method.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.kind = input.readInt32();
                        break;
                    }
                    case 16: {
                        this.elapsed = input.readInt64();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    // Tag 26 is field 3. this.tag names the string field, because the bare name
                    // would mean the local int.
                    case 26: {
                        this.tag = input.readString();
                        bitField0_ |= 0x00000002;
                        break;
                    }
                    // Tag 32 is field 4, deadline.
                    case 32: {
                        this.deadline = input.readInt64();
                        bitField0_ |= 0x00000004;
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

        /**
         * Parses a byte array into a new score info.
         */
        public static PkScoreInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PkScoreInfo(), data);
        }

        public static PkScoreInfo parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new PkScoreInfo().mergeFrom(input);
        }
    }

    /**
     * Match result carried in the envelope's field 100003, tag 800026. winner (field 1) is an
     * optional nested PkPlayerDetail, resultCode (field 2) is always written, and priority (field
     * 3) is optional under bit 0x1.
     */
    final class PkMatchResult extends MessageNano {
        
        private static volatile PkMatchResult[] _emptyArray;

        /**
         * Double-checked lazy creation under the library lock.
         */
        public static PkMatchResult[] emptyArray() {
            if (PkMatchResult._emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (PkMatchResult._emptyArray == null) {
                        PkMatchResult._emptyArray = new PkMatchResult[0];
                    }
                }
            }
            return PkMatchResult._emptyArray;
        }
        /**
         * One bit, 0x1, for priority.
         */
        private int bitField0_;
        /**
         * Optional nested message; null means absent, and parsing merges into an existing
         * instance.
         */
        public PkPlayerDetail winner;
        /**
         * Public, no presence bit, written every time.
         */
        public int resultCode;
        /**
         * Private so that its bit is kept in step.
         */
        private int priority;

        public PkMatchResult() {
            clear();
        }
        public int getPriority() {
            return priority;
        }
        /**
         * Stores priority and raises bit 0x1.
         */
        public PkMatchResult setPriority(int value) {
            priority = value;
            bitField0_ |= 0x00000001;
            return this;
        }
        public boolean hasPriority() {
            return (bitField0_ & 0x00000001) != 0;
        }
        public PkMatchResult clearPriority() {
            priority = 0;
            bitField0_ &= ~0x00000001;
            return this;
        }
        /**
         * Drops the winner reference, zeroes the scalars, clears the bit and marks the cached size
         * unknown.
         */
        public PkMatchResult clear() {
            bitField0_ = 0;
            winner = null;
            resultCode = 0;
            priority = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes winner when non-null, then resultCode always, then priority under its bit.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // The nested write uses winner's cached size as its length prefix, so winner must have
            // been sized since its last change.
            if (this.winner != null) {
                output.writeMessage(1, this.winner);
            }
            // Unconditional field 2, even when 0.
            output.writeInt32(2, this.resultCode);
            if ((this.bitField0_ & 0x00000001) != 0) {
                output.writeInt32(3, this.priority);
            }
            super.writeTo(output);
        }

        /**
         * A cleared result sizes to 2 bytes, tag 16 and a zero resultCode.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.winner != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.winner);
            }
            // Always counted, matching the unconditional write.
            size += CodedOutputByteBufferNano.computeInt32Size(2, this.resultCode);
            if ((this.bitField0_ & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.priority);
            }
            return size;
        }

        /**
         * Merges winner from tag 10, overwrites resultCode from tag 16 and priority from tag 24,
         * and skips the rest.
         */
        @Override
        public PkMatchResult mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Creates winner the first time it is seen, then merges; a second winner entry
                    // updates the same object.
                    case 10: {
                        if (this.winner == null) {
                            this.winner = new PkPlayerDetail();
                        }
                        input.readMessage(this.winner);
                        break;
                    }
                    // Tag 16 is resultCode; no bit.
                    case 16: {
                        this.resultCode = input.readInt32();
                        break;
                    }
                    // Tag 24 is priority; raises bit 0x1.
                    case 24: {
                        this.priority = input.readInt32();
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

        /**
         * Parses a byte array into a new result.
         */
        public static PkMatchResult parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PkMatchResult(), data);
        }

        public static PkMatchResult parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new PkMatchResult().mergeFrom(input);
        }
    }

    /**
     * Record carried in the envelope's field 100004, tag 800034. It nests a PkPlayerInfo (field
     * 1), a FriendProtos.RuleConfig (field 5) and repeated FriendProtos.Rule messages (field 6),
     * plus six optional scalars.
     */
    final class PkRecord extends MessageNano {
        
        private static volatile PkRecord[] _emptyArray;

        /**
         * Double-checked lazy creation of the shared empty array.
         */
        public static PkRecord[] emptyArray() {
            if (PkRecord._emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (PkRecord._emptyArray == null) {
                        PkRecord._emptyArray = new PkRecord[0];
                    }
                }
            }
            return PkRecord._emptyArray;
        }
        /**
         * Bits follow declaration order, not field numbers: 0x1 title (field 2), 0x2 subtitle (3),
         * 0x4 index (4), 0x8 progress (7), 0x10 total (8), 0x20 status (9).
         */
        private int bitField0_;
        /**
         * Optional nested message, field 1; merged into rather than replaced while parsing.
         */
        public PkPlayerInfo player;
        /**
         * Optional string field 2; the setter rejects null.
         */
        private String title;
        private String subtitle;
        private int index;
        /**
         * Optional nested message, field 5, from FriendProtos.
         */
        public FriendProtos.RuleConfig config;
        /**
         * Repeated field 6. It starts as FriendProtos.Rule's shared empty array; null elements are
         * skipped when writing.
         */
        public FriendProtos.Rule[] rules;
        /**
         * Optional int32 field 7 under bit 0x8.
         */
        private int progress;
        private int total;
        private int status;

        public PkRecord() {
            clear();
        }
        public String getTitle() {
            return title;
        }
        /**
         * Throws NullPointerException for null, then stores the title and raises bit 0x1.
         */
        public PkRecord setTitle(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            title = value;
            bitField0_ |= 0x00000001;
            return this;
        }
        public boolean hasTitle() {
            return (bitField0_ & 0x00000001) != 0;
        }
        public PkRecord clearTitle() {
            title = "";
            bitField0_ &= ~0x00000001;
            return this;
        }
        public String getSubtitle() {
            return subtitle;
        }
        /**
         * Same rule for subtitle under bit 0x2.
         */
        public PkRecord setSubtitle(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            subtitle = value;
            bitField0_ |= 0x00000002;
            return this;
        }
        public boolean hasSubtitle() {
            return (bitField0_ & 0x00000002) != 0;
        }
        public PkRecord clearSubtitle() {
            subtitle = "";
            bitField0_ &= ~0x00000002;
            return this;
        }
        public int getIndex() {
            return index;
        }
        /**
         * Stores index and raises bit 0x4.
         */
        public PkRecord setIndex(int value) {
            index = value;
            bitField0_ |= 0x00000004;
            return this;
        }
        public boolean hasIndex() {
            return (bitField0_ & 0x00000004) != 0;
        }
        public PkRecord clearIndex() {
            index = 0;
            bitField0_ &= ~0x00000004;
            return this;
        }
        public int getProgress() {
            return progress;
        }
        /**
         * Stores progress under bit 0x8. Nothing here keeps it at or below total.
         */
        public PkRecord setProgress(int value) {
            progress = value;
            bitField0_ |= 0x00000008;
            return this;
        }
        public boolean hasProgress() {
            return (bitField0_ & 0x00000008) != 0;
        }
        public PkRecord clearProgress() {
            progress = 0;
            bitField0_ &= ~0x00000008;
            return this;
        }
        public int getTotal() {
            return total;
        }
        /**
         * Stores total under bit 0x10.
         */
        public PkRecord setTotal(int value) {
            total = value;
            bitField0_ |= 0x00000010;
            return this;
        }
        public boolean hasTotal() {
            return (bitField0_ & 0x00000010) != 0;
        }
        public PkRecord clearTotal() {
            total = 0;
            bitField0_ &= ~0x00000010;
            return this;
        }
        public int getStatus() {
            return status;
        }
        /**
         * Stores status under bit 0x20, the last bit this class uses.
         */
        public PkRecord setStatus(int value) {
            status = value;
            bitField0_ |= 0x00000020;
            return this;
        }
        public boolean hasStatus() {
            return (bitField0_ & 0x00000020) != 0;
        }
        public PkRecord clearStatus() {
            status = 0;
            bitField0_ &= ~0x00000020;
            return this;
        }
        /**
         * Drops both nested references, resets scalars and the rules array, clears the bits and
         * marks the cached size unknown.
         */
        public PkRecord clear() {
            bitField0_ = 0;
            player = null;
            title = "";
            subtitle = "";
            index = 0;
            config = null;
            // Shared empty array from FriendProtos.Rule; mergeFrom builds a new array before
            // appending, so the shared one is never written.
            rules = FriendProtos.Rule.emptyArray();
            progress = 0;
            total = 0;
            status = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields 1 to 9 in order, each under its own condition: non-null for messages, a
         * raised bit for scalars, and non-null elements for rules.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.player != null) {
                output.writeMessage(1, this.player);
            }
            if ((this.bitField0_ & 0x00000001) != 0) {
                output.writeString(2, this.title);
            }
            if ((this.bitField0_ & 0x00000002) != 0) {
                output.writeString(3, this.subtitle);
            }
            if ((this.bitField0_ & 0x00000004) != 0) {
                output.writeInt32(4, this.index);
            }
            // config is written only when non-null, after the scalars up to field 4.
            if (this.config != null) {
                output.writeMessage(5, this.config);
            }
            // Each non-null rule becomes its own field-6 entry.
            if (this.rules != null && this.rules.length > 0) {
                for (int i = 0; i < this.rules.length; i++) {
                    final FriendProtos.Rule element = this.rules[i];
                    // Null slots are skipped, so the written count can be lower than the array
                    // length.
                    if (element != null) {
                        output.writeMessage(6, element);
                    }
                }
            }
            if ((this.bitField0_ & 0x00000008) != 0) {
                output.writeInt32(7, this.progress);
            }
            if ((this.bitField0_ & 0x00000010) != 0) {
                output.writeInt32(8, this.total);
            }
            if ((this.bitField0_ & 0x00000020) != 0) {
                output.writeInt32(9, this.status);
            }
            super.writeTo(output);
        }

        /**
         * Follows writeTo's conditions so the length prefix matches the bytes written.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.player != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.player);
            }
            if ((this.bitField0_ & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.title);
            }
            if ((this.bitField0_ & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.subtitle);
            }
            if ((this.bitField0_ & 0x00000004) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.index);
            }
            if (this.config != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5, this.config);
            }
            // Counts only the non-null rules, matching writeTo.
            if (this.rules != null && this.rules.length > 0) {
                for (int i = 0; i < this.rules.length; i++) {
                    final FriendProtos.Rule element = this.rules[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(6, element);
                    }
                }
            }
            if ((this.bitField0_ & 0x00000008) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.progress);
            }
            if ((this.bitField0_ & 0x00000010) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, this.total);
            }
            if ((this.bitField0_ & 0x00000020) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(9, this.status);
            }
            return size;
        }

        /**
         * Merges nested messages, appends rules, overwrites scalars and raises their bits; unknown
         * tags are skipped.
         */
        @Override
        public PkRecord mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10, the player; created on first sight and then merged.
                    case 10: {
                        if (this.player == null) {
                            this.player = new PkPlayerInfo();
                        }
                        input.readMessage(this.player);
                        break;
                    }
                    case 18: {
                        this.title = input.readString();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    case 26: {
                        this.subtitle = input.readString();
                        bitField0_ |= 0x00000002;
                        break;
                    }
                    case 32: {
                        this.index = input.readInt32();
                        bitField0_ |= 0x00000004;
                        break;
                    }
                    // Tag 42 = (5 << 3) | 2, the config message.
                    case 42: {
                        if (this.config == null) {
                            this.config = new FriendProtos.RuleConfig();
                        }
                        input.readMessage(this.config);
                        break;
                    }
                    // Tag 50 = (6 << 3) | 2, a run of rule entries appended to any already
                    // present.
                    case 50: {
                        // Counts this entry and every directly following tag-50 entry, then
                        // rewinds to just after the first tag.
                        final int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
                        final int i = ((this.rules == null) ? 0 : this.rules.length);
                        final FriendProtos.Rule[] newArray = new FriendProtos.Rule[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.rules, 0, newArray, 0, i);
                        }
                        int j = i;
                        // Reads all rules but the last, consuming the next entry's tag each time.
                        for (; j < newArray.length - 1; ++j) {
                            newArray[j] = new FriendProtos.Rule();
                            input.readMessage(newArray[j]);
                            input.readTag();
                        }
                        // The last rule of the run, read without consuming a tag, so the outer
                        // loop sees the next one.
                        newArray[j] = new FriendProtos.Rule();
                        input.readMessage(newArray[j]);
                        // Set only after the run is read, so an exception leaves the earlier rules
                        // in place.
                        this.rules = newArray;
                        break;
                    }
                    // Tag 56 is field 7, progress; 64 and 72 follow for total and status.
                    case 56: {
                        this.progress = input.readInt32();
                        bitField0_ |= 0x00000008;
                        break;
                    }
                    case 64: {
                        this.total = input.readInt32();
                        bitField0_ |= 0x00000010;
                        break;
                    }
                    case 72: {
                        this.status = input.readInt32();
                        bitField0_ |= 0x00000020;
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

        /**
         * Parses a byte array into a new record.
         */
        public static PkRecord parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PkRecord(), data);
        }

        public static PkRecord parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new PkRecord().mergeFrom(input);
        }
    }

    /**
     * Per-player detail with eleven optional scalar fields, numbered 1 to 6 and 8 to 12. It is
     * used alone as PkMatchResult.winner and in arrays in PkPlayerInfo, PkGameDetail and
     * PkPlayerList. No field is public, so a cleared detail serializes to zero bytes.
     */
    final class PkPlayerDetail extends MessageNano {
        
        private static volatile PkPlayerDetail[] _emptyArray;

        /**
         * Double-checked lazy creation of the shared empty array; the list classes use it as their
         * initial players or members value.
         */
        public static PkPlayerDetail[] emptyArray() {
            if (PkPlayerDetail._emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (PkPlayerDetail._emptyArray == null) {
                        PkPlayerDetail._emptyArray = new PkPlayerDetail[0];
                    }
                }
            }
            return PkPlayerDetail._emptyArray;
        }
        /**
         * Bits 0x1 to 0x400 follow declaration order. From 0x40 on they map to fields 8 to 12,
         * because the field numbers skip 7.
         */
        private int bitField0_;
        /**
         * Written and read as uint64, field 1.
         */
        private long timestamp;
        private boolean online;
        /**
         * Optional int32 field 3 under bit 0x4.
         */
        private int seat;
        private int team;
        private int role;
        private boolean ready;
        private int level;
        private int rank;
        /**
         * Optional string field 10 under bit 0x100.
         */
        private String nickname;
        private int gender;
        /**
         * Optional string field 12 under bit 0x400, the highest bit used.
         */
        private String signature;

        public PkPlayerDetail() {
            clear();
        }
        public long getTimestamp() {
            return timestamp;
        }
        /**
         * Stores timestamp and raises bit 0x1. As uint64, a negative long is written as its
         * unsigned bit pattern.
         */
        public PkPlayerDetail setTimestamp(long value) {
            timestamp = value;
            bitField0_ |= 0x00000001;
            return this;
        }
        public boolean hasTimestamp() {
            return (bitField0_ & 0x00000001) != 0;
        }
        public PkPlayerDetail clearTimestamp() {
            timestamp = 0L;
            bitField0_ &= ~0x00000001;
            return this;
        }
        public boolean getOnline() {
            return online;
        }
        /**
         * Stores online under bit 0x2, so an explicit false is still written.
         */
        public PkPlayerDetail setOnline(boolean value) {
            online = value;
            bitField0_ |= 0x00000002;
            return this;
        }
        public boolean hasOnline() {
            return (bitField0_ & 0x00000002) != 0;
        }
        public PkPlayerDetail clearOnline() {
            online = false;
            bitField0_ &= ~0x00000002;
            return this;
        }
        public int getSeat() {
            return seat;
        }
        /**
         * Stores seat under bit 0x4.
         */
        public PkPlayerDetail setSeat(int value) {
            seat = value;
            bitField0_ |= 0x00000004;
            return this;
        }
        public boolean hasSeat() {
            return (bitField0_ & 0x00000004) != 0;
        }
        public PkPlayerDetail clearSeat() {
            seat = 0;
            bitField0_ &= ~0x00000004;
            return this;
        }
        public int getTeam() {
            return team;
        }
        /**
         * Stores team under bit 0x8.
         */
        public PkPlayerDetail setTeam(int value) {
            team = value;
            bitField0_ |= 0x00000008;
            return this;
        }
        public boolean hasTeam() {
            return (bitField0_ & 0x00000008) != 0;
        }
        public PkPlayerDetail clearTeam() {
            team = 0;
            bitField0_ &= ~0x00000008;
            return this;
        }
        public int getRole() {
            return role;
        }
        public PkPlayerDetail setRole(int value) {
            role = value;
            bitField0_ |= 0x00000010;
            return this;
        }
        public boolean hasRole() {
            return (bitField0_ & 0x00000010) != 0;
        }
        public PkPlayerDetail clearRole() {
            role = 0;
            bitField0_ &= ~0x00000010;
            return this;
        }
        public boolean getReady() {
            return ready;
        }
        /**
         * Stores ready under bit 0x20.
         */
        public PkPlayerDetail setReady(boolean value) {
            ready = value;
            bitField0_ |= 0x00000020;
            return this;
        }
        public boolean hasReady() {
            return (bitField0_ & 0x00000020) != 0;
        }
        public PkPlayerDetail clearReady() {
            ready = false;
            bitField0_ &= ~0x00000020;
            return this;
        }
        public int getLevel() {
            return level;
        }
        public PkPlayerDetail setLevel(int value) {
            level = value;
            bitField0_ |= 0x00000040;
            return this;
        }
        public boolean hasLevel() {
            return (bitField0_ & 0x00000040) != 0;
        }
        public PkPlayerDetail clearLevel() {
            level = 0;
            bitField0_ &= ~0x00000040;
            return this;
        }
        public int getRank() {
            return rank;
        }
        public PkPlayerDetail setRank(int value) {
            rank = value;
            bitField0_ |= 0x00000080;
            return this;
        }
        public boolean hasRank() {
            return (bitField0_ & 0x00000080) != 0;
        }
        public PkPlayerDetail clearRank() {
            rank = 0;
            bitField0_ &= ~0x00000080;
            return this;
        }
        public String getNickname() {
            return nickname;
        }
        /**
         * Throws NullPointerException for null, then stores the nickname under bit 0x100.
         */
        public PkPlayerDetail setNickname(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            nickname = value;
            bitField0_ |= 0x00000100;
            return this;
        }
        public boolean hasNickname() {
            return (bitField0_ & 0x00000100) != 0;
        }
        public PkPlayerDetail clearNickname() {
            nickname = "";
            bitField0_ &= ~0x00000100;
            return this;
        }
        public int getGender() {
            return gender;
        }
        /**
         * Stores gender under bit 0x200. Nothing here limits its values.
         */
        public PkPlayerDetail setGender(int value) {
            gender = value;
            bitField0_ |= 0x00000200;
            return this;
        }
        public boolean hasGender() {
            return (bitField0_ & 0x00000200) != 0;
        }
        public PkPlayerDetail clearGender() {
            gender = 0;
            bitField0_ &= ~0x00000200;
            return this;
        }
        public String getSignature() {
            return signature;
        }
        /**
         * Same null rule for signature, with bit 0x400.
         */
        public PkPlayerDetail setSignature(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            signature = value;
            bitField0_ |= 0x00000400;
            return this;
        }
        public boolean hasSignature() {
            return (bitField0_ & 0x00000400) != 0;
        }
        public PkPlayerDetail clearSignature() {
            signature = "";
            bitField0_ &= ~0x00000400;
            return this;
        }
        /**
         * Resets all eleven values, clears the mask and marks the cached size unknown.
         */
        public PkPlayerDetail clear() {
            bitField0_ = 0;
            timestamp = 0L;
            online = false;
            seat = 0;
            team = 0;
            role = 0;
            ready = false;
            level = 0;
            rank = 0;
            nickname = "";
            gender = 0;
            signature = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Writes each field whose bit is raised, in field order.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Field 1 uses writeUInt64; the bytes match an int64 write of the same long.
            if ((this.bitField0_ & 0x00000001) != 0) {
                output.writeUInt64(1, this.timestamp);
            }
            if ((this.bitField0_ & 0x00000002) != 0) {
                output.writeBool(2, this.online);
            }
            if ((this.bitField0_ & 0x00000004) != 0) {
                output.writeInt32(3, this.seat);
            }
            if ((this.bitField0_ & 0x00000008) != 0) {
                output.writeInt32(4, this.team);
            }
            if ((this.bitField0_ & 0x00000010) != 0) {
                output.writeInt32(5, this.role);
            }
            if ((this.bitField0_ & 0x00000020) != 0) {
                output.writeBool(6, this.ready);
            }
            // level goes out as field 8. Nothing here writes field 7, so a reader expecting
            // something there finds it absent.
            if ((this.bitField0_ & 0x00000040) != 0) {
                output.writeInt32(8, this.level);
            }
            if ((this.bitField0_ & 0x00000080) != 0) {
                output.writeInt32(9, this.rank);
            }
            if ((this.bitField0_ & 0x00000100) != 0) {
                output.writeString(10, this.nickname);
            }
            if ((this.bitField0_ & 0x00000200) != 0) {
                output.writeInt32(11, this.gender);
            }
            if ((this.bitField0_ & 0x00000400) != 0) {
                output.writeString(12, this.signature);
            }
            super.writeTo(output);
        }

        /**
         * Sizes the same fields under the same bits. For example, only nickname set to three ASCII
         * characters gives 1 + 1 + 3 = 5 bytes.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // uint64 size of timestamp, counted only under bit 0x1.
            if ((this.bitField0_ & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.timestamp);
            }
            if ((this.bitField0_ & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, this.online);
            }
            if ((this.bitField0_ & 0x00000004) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.seat);
            }
            if ((this.bitField0_ & 0x00000008) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.team);
            }
            if ((this.bitField0_ & 0x00000010) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.role);
            }
            if ((this.bitField0_ & 0x00000020) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(6, this.ready);
            }
            if ((this.bitField0_ & 0x00000040) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, this.level);
            }
            if ((this.bitField0_ & 0x00000080) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(9, this.rank);
            }
            if ((this.bitField0_ & 0x00000100) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(10, this.nickname);
            }
            if ((this.bitField0_ & 0x00000200) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(11, this.gender);
            }
            if ((this.bitField0_ & 0x00000400) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(12, this.signature);
            }
            return size;
        }

        /**
         * Overwrites each field it meets and raises the matching bit; unknown tags, such as any
         * field 7, are skipped.
         */
        @Override
        public PkPlayerDetail mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is field 1, read as unsigned.
                    case 8: {
                        this.timestamp = input.readUInt64();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    case 16: {
                        this.online = input.readBool();
                        bitField0_ |= 0x00000002;
                        break;
                    }
                    case 24: {
                        this.seat = input.readInt32();
                        bitField0_ |= 0x00000004;
                        break;
                    }
                    case 32: {
                        this.team = input.readInt32();
                        bitField0_ |= 0x00000008;
                        break;
                    }
                    case 40: {
                        this.role = input.readInt32();
                        bitField0_ |= 0x00000010;
                        break;
                    }
                    case 48: {
                        this.ready = input.readBool();
                        bitField0_ |= 0x00000020;
                        break;
                    }
                    // Tag 64 = (8 << 3) | 0, level.
                    case 64: {
                        this.level = input.readInt32();
                        bitField0_ |= 0x00000040;
                        break;
                    }
                    case 72: {
                        this.rank = input.readInt32();
                        bitField0_ |= 0x00000080;
                        break;
                    }
                    // Tag 82 = (10 << 3) | 2, nickname.
                    case 82: {
                        this.nickname = input.readString();
                        bitField0_ |= 0x00000100;
                        break;
                    }
                    case 88: {
                        this.gender = input.readInt32();
                        bitField0_ |= 0x00000200;
                        break;
                    }
                    // Tag 98 = (12 << 3) | 2, signature.
                    case 98: {
                        this.signature = input.readString();
                        bitField0_ |= 0x00000400;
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

        /**
         * Parses a byte array into a new detail.
         */
        public static PkPlayerDetail parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PkPlayerDetail(), data);
        }

        public static PkPlayerDetail parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new PkPlayerDetail().mergeFrom(input);
        }
    }

    /**
     * Player information. uid (field 1) is always written, members (field 3) is a repeated
     * PkPlayerDetail, and five optional scalars use bits 0x1 to 0x10. It is nested as
     * PkRecord.player, PkGameDetail.leader and PkTextEntry.detail.
     */
    final class PkPlayerInfo extends MessageNano {
        
        private static volatile PkPlayerInfo[] _emptyArray;

        /**
         * Double-checked lazy creation of the shared empty array.
         */
        public static PkPlayerInfo[] emptyArray() {
            if (PkPlayerInfo._emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (PkPlayerInfo._emptyArray == null) {
                        PkPlayerInfo._emptyArray = new PkPlayerInfo[0];
                    }
                }
            }
            return PkPlayerInfo._emptyArray;
        }
        /**
         * Bits: 0x1 ready (field 2), 0x2 level (4), 0x4 visible (5), 0x8 score (6), 0x10 nickname
         * (7).
         */
        private int bitField0_;
        /**
         * Public with no presence bit; written every time as int64, so 0 still costs 2 bytes.
         */
        public long uid;
        private boolean ready;
        /**
         * Repeated field 3. It starts as PkPlayerDetail's shared empty array; null slots are
         * skipped when writing.
         */
        public PkPlayerDetail[] members;
        /**
         * Optional int32 field 4 under bit 0x2.
         */
        private int level;
        private boolean visible;
        private int score;
        private String nickname;

        public PkPlayerInfo() {
            clear();
        }
        public boolean getReady() {
            return ready;
        }
        /**
         * Stores ready and raises bit 0x1; an explicit false is written.
         */
        public PkPlayerInfo setReady(boolean value) {
            ready = value;
            bitField0_ |= 0x00000001;
            return this;
        }
        public boolean hasReady() {
            return (bitField0_ & 0x00000001) != 0;
        }
        public PkPlayerInfo clearReady() {
            ready = false;
            bitField0_ &= ~0x00000001;
            return this;
        }
        public int getLevel() {
            return level;
        }
        /**
         * Stores level under bit 0x2.
         */
        public PkPlayerInfo setLevel(int value) {
            level = value;
            bitField0_ |= 0x00000002;
            return this;
        }
        public boolean hasLevel() {
            return (bitField0_ & 0x00000002) != 0;
        }
        public PkPlayerInfo clearLevel() {
            level = 0;
            bitField0_ &= ~0x00000002;
            return this;
        }
        public boolean getVisible() {
            return visible;
        }
        /**
         * Stores visible under bit 0x4.
         */
        public PkPlayerInfo setVisible(boolean value) {
            visible = value;
            bitField0_ |= 0x00000004;
            return this;
        }
        public boolean hasVisible() {
            return (bitField0_ & 0x00000004) != 0;
        }
        public PkPlayerInfo clearVisible() {
            visible = false;
            bitField0_ &= ~0x00000004;
            return this;
        }
        public int getScore() {
            return score;
        }
        /**
         * Stores score under bit 0x8. Nothing here derives it from members.
         */
        public PkPlayerInfo setScore(int value) {
            score = value;
            bitField0_ |= 0x00000008;
            return this;
        }
        public boolean hasScore() {
            return (bitField0_ & 0x00000008) != 0;
        }
        public PkPlayerInfo clearScore() {
            score = 0;
            bitField0_ &= ~0x00000008;
            return this;
        }
        public String getNickname() {
            return nickname;
        }
        /**
         * Throws NullPointerException for null, then stores the nickname under bit 0x10.
         */
        public PkPlayerInfo setNickname(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            nickname = value;
            bitField0_ |= 0x00000010;
            return this;
        }
        public boolean hasNickname() {
            return (bitField0_ & 0x00000010) != 0;
        }
        public PkPlayerInfo clearNickname() {
            nickname = "";
            bitField0_ &= ~0x00000010;
            return this;
        }
        /**
         * Resets the fields, points members at the shared empty array, clears the mask and marks
         * the cached size unknown.
         */
        public PkPlayerInfo clear() {
            bitField0_ = 0;
            uid = 0L;
            ready = false;
            // Shared array; a merge replaces it with a newly built one and never writes into it.
            members = PkPlayerDetail.emptyArray();
            level = 0;
            visible = false;
            score = 0;
            nickname = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Writes uid, ready, the members entries, then fields 4 to 7 in order.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Unconditional field 1.
            output.writeInt64(1, this.uid);
            if ((this.bitField0_ & 0x00000001) != 0) {
                output.writeBool(2, this.ready);
            }
            // Each non-null member becomes a field-3 entry with its own length prefix.
            if (this.members != null && this.members.length > 0) {
                for (int i = 0; i < this.members.length; i++) {
                    final PkPlayerDetail element = this.members[i];
                    // Null members are skipped, so the entry count can be lower than
                    // members.length.
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            if ((this.bitField0_ & 0x00000002) != 0) {
                output.writeInt32(4, this.level);
            }
            if ((this.bitField0_ & 0x00000004) != 0) {
                output.writeBool(5, this.visible);
            }
            if ((this.bitField0_ & 0x00000008) != 0) {
                output.writeInt32(6, this.score);
            }
            if ((this.bitField0_ & 0x00000010) != 0) {
                output.writeString(7, this.nickname);
            }
            super.writeTo(output);
        }

        /**
         * A cleared object sizes to 2 bytes for uid 0; each set field and each non-null member
         * adds its own cost.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Always counted, matching the unconditional write.
            size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            if ((this.bitField0_ & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, this.ready);
            }
            if (this.members != null && this.members.length > 0) {
                for (int i = 0; i < this.members.length; i++) {
                    final PkPlayerDetail element = this.members[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            if ((this.bitField0_ & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.level);
            }
            if ((this.bitField0_ & 0x00000004) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(5, this.visible);
            }
            if ((this.bitField0_ & 0x00000008) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.score);
            }
            if ((this.bitField0_ & 0x00000010) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.nickname);
            }
            return size;
        }

        /**
         * Overwrites scalars, appends members, raises bits for optional fields and skips unknown
         * tags.
         */
        @Override
        public PkPlayerInfo mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is uid; no bit.
                    case 8: {
                        this.uid = input.readInt64();
                        break;
                    }
                    case 16: {
                        this.ready = input.readBool();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    // Tag 26 = (3 << 3) | 2, a run of member entries appended after the existing
                    // ones.
                    case 26: {
                        // Counts this entry and any directly repeated tag-26 entries, then
                        // rewinds.
                        final int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        final int i = ((this.members == null) ? 0 : this.members.length);
                        final PkPlayerDetail[] newArray = new PkPlayerDetail[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.members, 0, newArray, 0, i);
                        }
                        int j = i;
                        // All members but the last of the run, each followed by consuming the next
                        // tag.
                        for (; j < newArray.length - 1; ++j) {
                            newArray[j] = new PkPlayerDetail();
                            input.readMessage(newArray[j]);
                            input.readTag();
                        }
                        // The last member of the run, read without consuming a tag.
                        newArray[j] = new PkPlayerDetail();
                        input.readMessage(newArray[j]);
                        // Set only after the run has been read.
                        this.members = newArray;
                        break;
                    }
                    // Tag 32 is field 4, level.
                    case 32: {
                        this.level = input.readInt32();
                        bitField0_ |= 0x00000002;
                        break;
                    }
                    case 40: {
                        this.visible = input.readBool();
                        bitField0_ |= 0x00000004;
                        break;
                    }
                    case 48: {
                        this.score = input.readInt32();
                        bitField0_ |= 0x00000008;
                        break;
                    }
                    // Tag 58 = (7 << 3) | 2, nickname.
                    case 58: {
                        this.nickname = input.readString();
                        bitField0_ |= 0x00000010;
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

        /**
         * Parses a byte array into new player info.
         */
        public static PkPlayerInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PkPlayerInfo(), data);
        }

        public static PkPlayerInfo parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new PkPlayerInfo().mergeFrom(input);
        }
    }

    /**
     * Game detail carried in the envelope's field 191, tag 1530. It holds a repeated
     * PkPlayerDetail (field 2), an optional leader PkPlayerInfo (field 4) and six optional
     * scalars. No scalar is written unconditionally.
     */
    final class PkGameDetail extends MessageNano {
        
        private static volatile PkGameDetail[] _emptyArray;

        /**
         * Double-checked lazy creation of the shared empty array.
         */
        public static PkGameDetail[] emptyArray() {
            if (PkGameDetail._emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (PkGameDetail._emptyArray == null) {
                        PkGameDetail._emptyArray = new PkGameDetail[0];
                    }
                }
            }
            return PkGameDetail._emptyArray;
        }
        /**
         * Bits: 0x1 startTime (field 1), 0x2 score (3), 0x4 finished (5), 0x8 name (6), 0x10
         * remark (7), 0x20 rank (8).
         */
        private int bitField0_;
        /**
         * Optional int64 field 1.
         */
        private long startTime;
        /**
         * Repeated field 2, starting as the shared empty detail array.
         */
        public PkPlayerDetail[] players;
        private int score;
        /**
         * Optional nested message, field 4; created on first parse and merged into afterwards.
         */
        public PkPlayerInfo leader;
        /**
         * Optional bool field 5 under bit 0x4; an explicit false is written.
         */
        private boolean finished;
        private String name;
        private String remark;
        private int rank;

        public PkGameDetail() {
            clear();
        }
        public long getStartTime() {
            return startTime;
        }
        /**
         * Stores startTime and raises bit 0x1.
         */
        public PkGameDetail setStartTime(long value) {
            startTime = value;
            bitField0_ |= 0x00000001;
            return this;
        }
        public boolean hasStartTime() {
            return (bitField0_ & 0x00000001) != 0;
        }
        public PkGameDetail clearStartTime() {
            startTime = 0L;
            bitField0_ &= ~0x00000001;
            return this;
        }
        public int getScore() {
            return score;
        }
        /**
         * Stores score under bit 0x2. It is independent of the players' own values.
         */
        public PkGameDetail setScore(int value) {
            score = value;
            bitField0_ |= 0x00000002;
            return this;
        }
        public boolean hasScore() {
            return (bitField0_ & 0x00000002) != 0;
        }
        public PkGameDetail clearScore() {
            score = 0;
            bitField0_ &= ~0x00000002;
            return this;
        }
        public boolean getFinished() {
            return finished;
        }
        /**
         * Stores finished under bit 0x4.
         */
        public PkGameDetail setFinished(boolean value) {
            finished = value;
            bitField0_ |= 0x00000004;
            return this;
        }
        public boolean hasFinished() {
            return (bitField0_ & 0x00000004) != 0;
        }
        public PkGameDetail clearFinished() {
            finished = false;
            bitField0_ &= ~0x00000004;
            return this;
        }
        public String getName() {
            return name;
        }
        /**
         * Throws NullPointerException for null, then stores name under bit 0x8.
         */
        public PkGameDetail setName(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            name = value;
            bitField0_ |= 0x00000008;
            return this;
        }
        public boolean hasName() {
            return (bitField0_ & 0x00000008) != 0;
        }
        public PkGameDetail clearName() {
            name = "";
            bitField0_ &= ~0x00000008;
            return this;
        }
        public String getRemark() {
            return remark;
        }
        /**
         * Same rule for remark, with bit 0x10.
         */
        public PkGameDetail setRemark(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            remark = value;
            bitField0_ |= 0x00000010;
            return this;
        }
        public boolean hasRemark() {
            return (bitField0_ & 0x00000010) != 0;
        }
        public PkGameDetail clearRemark() {
            remark = "";
            bitField0_ &= ~0x00000010;
            return this;
        }
        public int getRank() {
            return rank;
        }
        /**
         * Stores rank under bit 0x20.
         */
        public PkGameDetail setRank(int value) {
            rank = value;
            bitField0_ |= 0x00000020;
            return this;
        }
        public boolean hasRank() {
            return (bitField0_ & 0x00000020) != 0;
        }
        public PkGameDetail clearRank() {
            rank = 0;
            bitField0_ &= ~0x00000020;
            return this;
        }
        /**
         * Resets every field, including the players array and the leader reference, and marks the
         * cached size unknown.
         */
        public PkGameDetail clear() {
            bitField0_ = 0;
            startTime = 0L;
            // Shared empty array; parsing copies instead of writing into it.
            players = PkPlayerDetail.emptyArray();
            score = 0;
            // The leader reference is dropped, not cleared; anyone else holding that object keeps
            // its data.
            leader = null;
            finished = false;
            name = "";
            remark = "";
            rank = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes startTime, then the players entries, score, leader and the remaining scalars in
         * field order.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if ((this.bitField0_ & 0x00000001) != 0) {
                output.writeInt64(1, this.startTime);
            }
            // Each non-null player becomes a field-2 entry.
            if (this.players != null && this.players.length > 0) {
                for (int i = 0; i < this.players.length; i++) {
                    final PkPlayerDetail element = this.players[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            if ((this.bitField0_ & 0x00000002) != 0) {
                output.writeInt32(3, this.score);
            }
            // Written only when non-null, with leader's cached size as the length prefix.
            if (this.leader != null) {
                output.writeMessage(4, this.leader);
            }
            if ((this.bitField0_ & 0x00000004) != 0) {
                output.writeBool(5, this.finished);
            }
            if ((this.bitField0_ & 0x00000008) != 0) {
                output.writeString(6, this.name);
            }
            if ((this.bitField0_ & 0x00000010) != 0) {
                output.writeString(7, this.remark);
            }
            if ((this.bitField0_ & 0x00000020) != 0) {
                output.writeInt32(8, this.rank);
            }
            super.writeTo(output);
        }

        /**
         * Follows writeTo's conditions so the envelope's length prefix for this message is right.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((this.bitField0_ & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.startTime);
            }
            // Counts only the non-null players.
            if (this.players != null && this.players.length > 0) {
                for (int i = 0; i < this.players.length; i++) {
                    final PkPlayerDetail element = this.players[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            if ((this.bitField0_ & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.score);
            }
            // computeMessageSize computes leader's size and caches it for the write.
            if (this.leader != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, this.leader);
            }
            if ((this.bitField0_ & 0x00000004) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(5, this.finished);
            }
            if ((this.bitField0_ & 0x00000008) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.name);
            }
            if ((this.bitField0_ & 0x00000010) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.remark);
            }
            if ((this.bitField0_ & 0x00000020) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, this.rank);
            }
            return size;
        }

        /**
         * Overwrites scalars and raises bits, appends players, merges leader, and skips unknown
         * tags.
         */
        @Override
        public PkGameDetail mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is field 1, startTime.
                    case 8: {
                        this.startTime = input.readInt64();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    // Tag 18 = (2 << 3) | 2, a run of players appended after the existing ones.
                    case 18: {
                        // Counts this entry and any directly following tag-18 entries, then
                        // rewinds.
                        final int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        final int i = ((this.players == null) ? 0 : this.players.length);
                        final PkPlayerDetail[] newArray = new PkPlayerDetail[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.players, 0, newArray, 0, i);
                        }
                        int j = i;
                        // Reads all players but the last, consuming the next tag after each.
                        for (; j < newArray.length - 1; ++j) {
                            newArray[j] = new PkPlayerDetail();
                            input.readMessage(newArray[j]);
                            input.readTag();
                        }
                        // The last player of the run; the outer loop reads the following tag.
                        newArray[j] = new PkPlayerDetail();
                        input.readMessage(newArray[j]);
                        this.players = newArray;
                        break;
                    }
                    case 24: {
                        this.score = input.readInt32();
                        bitField0_ |= 0x00000002;
                        break;
                    }
                    // Tag 34 = (4 << 3) | 2, leader.
                    case 34: {
                        if (this.leader == null) {
                            this.leader = new PkPlayerInfo();
                        }
                        input.readMessage(this.leader);
                        break;
                    }
                    case 40: {
                        this.finished = input.readBool();
                        bitField0_ |= 0x00000004;
                        break;
                    }
                    case 50: {
                        this.name = input.readString();
                        bitField0_ |= 0x00000008;
                        break;
                    }
                    case 58: {
                        this.remark = input.readString();
                        bitField0_ |= 0x00000010;
                        break;
                    }
                    // Tag 64 is field 8, rank.
                    case 64: {
                        this.rank = input.readInt32();
                        bitField0_ |= 0x00000020;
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

        /**
         * Parses a byte array into a new game detail.
         */
        public static PkGameDetail parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PkGameDetail(), data);
        }

        public static PkGameDetail parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new PkGameDetail().mergeFrom(input);
        }
    }

    /**
     * Time mark carried in the envelope's field 100009, tag 800074: an optional int64 time (field
     * 1) and an optional message string (field 2). A cleared mark serializes to zero bytes.
     */
    final class PkTimeMark extends MessageNano {
        
        private static volatile PkTimeMark[] _emptyArray;

        /**
         * Double-checked lazy creation of the shared empty array.
         */
        public static PkTimeMark[] emptyArray() {
            if (PkTimeMark._emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (PkTimeMark._emptyArray == null) {
                        PkTimeMark._emptyArray = new PkTimeMark[0];
                    }
                }
            }
            return PkTimeMark._emptyArray;
        }
        /**
         * Two bits: 0x1 time and 0x2 message.
         */
        private int bitField0_;
        /**
         * Optional int64 field 1.
         */
        private long time;
        /**
         * Optional string field 2; the setter rejects null.
         */
        private String message;

        public PkTimeMark() {
            clear();
        }
        public long getTime() {
            return time;
        }
        /**
         * Stores time and raises bit 0x1, so 0 is written once set.
         */
        public PkTimeMark setTime(long value) {
            time = value;
            bitField0_ |= 0x00000001;
            return this;
        }
        public boolean hasTime() {
            return (bitField0_ & 0x00000001) != 0;
        }
        public PkTimeMark clearTime() {
            time = 0L;
            bitField0_ &= ~0x00000001;
            return this;
        }
        public String getMessage() {
            return message;
        }
        /**
         * Throws NullPointerException for null, then stores message under bit 0x2.
         */
        public PkTimeMark setMessage(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            message = value;
            bitField0_ |= 0x00000002;
            return this;
        }
        public boolean hasMessage() {
            return (bitField0_ & 0x00000002) != 0;
        }
        /**
         * Resets message to an empty string and lowers bit 0x2.
         */
        public PkTimeMark clearMessage() {
            message = "";
            bitField0_ &= ~0x00000002;
            return this;
        }
        /**
         * Resets both fields and the mask, and marks the cached size unknown.
         */
        public PkTimeMark clear() {
            bitField0_ = 0;
            time = 0L;
            message = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Writes each field only when its bit is raised.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if ((this.bitField0_ & 0x00000001) != 0) {
                output.writeInt64(1, this.time);
            }
            if ((this.bitField0_ & 0x00000002) != 0) {
                output.writeString(2, this.message);
            }
            super.writeTo(output);
        }

        /**
         * For example, with time 1 and a two-character ASCII message, the size is 2 + 4 = 6 bytes.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((this.bitField0_ & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.time);
            }
            if ((this.bitField0_ & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.message);
            }
            return size;
        }

        /**
         * Overwrites time from tag 8 and message from tag 18, raising bits; other tags are
         * skipped.
         */
        @Override
        public PkTimeMark mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is time.
                    case 8: {
                        this.time = input.readInt64();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    // Tag 18 is message, decoded as UTF-8.
                    case 18: {
                        this.message = input.readString();
                        bitField0_ |= 0x00000002;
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

        /**
         * Parses a byte array into a new time mark.
         */
        public static PkTimeMark parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PkTimeMark(), data);
        }

        public static PkTimeMark parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new PkTimeMark().mergeFrom(input);
        }
    }

    /**
     * Name–value pair carried in the envelope's field 192, tag 1538: an optional int64 value
     * (field 1) and an optional string name (field 2).
     */
    final class PkNameValue extends MessageNano {
        
        private static volatile PkNameValue[] _emptyArray;

        /**
         * Double-checked lazy creation of the shared empty array.
         */
        public static PkNameValue[] emptyArray() {
            if (PkNameValue._emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (PkNameValue._emptyArray == null) {
                        PkNameValue._emptyArray = new PkNameValue[0];
                    }
                }
            }
            return PkNameValue._emptyArray;
        }
        /**
         * Two bits: 0x1 value and 0x2 name.
         */
        private int bitField0_;
        /**
         * Optional int64 field 1.
         */
        private long value;
        private String name;

        public PkNameValue() {
            clear();
        }
        public long getValue() {
            return value;
        }
        /**
         * The parameter has the same name as the field, so this.value reaches the field; bit 0x1
         * is raised even for 0.
         */
        public PkNameValue setValue(long value) {
            this.value = value;
            bitField0_ |= 0x00000001;
            return this;
        }
        public boolean hasValue() {
            return (bitField0_ & 0x00000001) != 0;
        }
        public PkNameValue clearValue() {
            value = 0L;
            bitField0_ &= ~0x00000001;
            return this;
        }
        public String getName() {
            return name;
        }
        /**
         * Throws NullPointerException for null, then stores name under bit 0x2.
         */
        public PkNameValue setName(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            name = value;
            bitField0_ |= 0x00000002;
            return this;
        }
        public boolean hasName() {
            return (bitField0_ & 0x00000002) != 0;
        }
        public PkNameValue clearName() {
            name = "";
            bitField0_ &= ~0x00000002;
            return this;
        }
        /**
         * Resets both fields, clears the mask and marks the cached size unknown.
         */
        public PkNameValue clear() {
            bitField0_ = 0;
            value = 0L;
            name = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Writes value and name only under their bits, in field order.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if ((this.bitField0_ & 0x00000001) != 0) {
                output.writeInt64(1, this.value);
            }
            if ((this.bitField0_ & 0x00000002) != 0) {
                output.writeString(2, this.name);
            }
            super.writeTo(output);
        }

        /**
         * A cleared pair sizes to 0; value 1 alone gives 2 bytes.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((this.bitField0_ & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.value);
            }
            if ((this.bitField0_ & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
            }
            return size;
        }

        /**
         * Reads tags 8 and 18, raising the matching bits, and skips the rest.
         */
        @Override
        public PkNameValue mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is value.
                    case 8: {
                        this.value = input.readInt64();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    // Tag 18 is name.
                    case 18: {
                        this.name = input.readString();
                        bitField0_ |= 0x00000002;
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

        /**
         * Parses a byte array into a new pair.
         */
        public static PkNameValue parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PkNameValue(), data);
        }

        public static PkNameValue parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new PkNameValue().mergeFrom(input);
        }
    }

    /**
     * Player list carried in the envelope's field 100010, tag 800082. Its only field is a repeated
     * PkPlayerDetail numbered 2, not 1, so its entries use tag 18.
     */
    final class PkPlayerList extends MessageNano {
        
        private static volatile PkPlayerList[] _emptyArray;

        /**
         * Double-checked lazy creation of the shared empty array.
         */
        public static PkPlayerList[] emptyArray() {
            if (PkPlayerList._emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (PkPlayerList._emptyArray == null) {
                        PkPlayerList._emptyArray = new PkPlayerList[0];
                    }
                }
            }
            return PkPlayerList._emptyArray;
        }
        /**
         * Repeated field 2, starting as the shared empty detail array; null slots are skipped when
         * writing.
         */
        public PkPlayerDetail[] players;

        public PkPlayerList() {
            clear();
        }
        /**
         * Points players at the shared empty array and marks the cached size unknown.
         */
        public PkPlayerList clear() {
            players = PkPlayerDetail.emptyArray();
            cachedSize = -1;
            return this;
        }

        /**
         * Writes each non-null player as a field-2 entry.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.players != null && this.players.length > 0) {
                for (int i = 0; i < this.players.length; i++) {
                    final PkPlayerDetail element = this.players[i];
                    // Field number 2 here must match tag 18 in mergeFrom; writing under 1 would
                    // make the reader skip every entry.
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * Sums the entry sizes of the non-null players.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.players != null && this.players.length > 0) {
                for (int i = 0; i < this.players.length; i++) {
                    final PkPlayerDetail element = this.players[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        /**
         * Appends runs of tag-18 entries; any other tag, including tag 10 for a field 1, is
         * skipped.
         */
        @Override
        public PkPlayerList mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 18 = (2 << 3) | 2.
                    case 18: {
                        // Counts the current entry and any directly repeated ones, then rewinds.
                        final int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        final int i = ((this.players == null) ? 0 : this.players.length);
                        final PkPlayerDetail[] newArray = new PkPlayerDetail[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.players, 0, newArray, 0, i);
                        }
                        int j = i;
                        // Reads all players but the last of the run, consuming the next tag after
                        // each.
                        for (; j < newArray.length - 1; ++j) {
                            newArray[j] = new PkPlayerDetail();
                            input.readMessage(newArray[j]);
                            input.readTag();
                        }
                        // The last player, read without consuming a tag.
                        newArray[j] = new PkPlayerDetail();
                        input.readMessage(newArray[j]);
                        this.players = newArray;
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

        /**
         * Parses a byte array into a new player list.
         */
        public static PkPlayerList parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PkPlayerList(), data);
        }

        public static PkPlayerList parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new PkPlayerList().mergeFrom(input);
        }
    }

    /**
     * Field-less message for the envelope's field 190, tag 1522, sitting just before gameDetail's
     * field 191. Like the other empty types, it inherits writing and sizing.
     */
    final class PkEmptyDetail extends MessageNano {
        
        private static volatile PkEmptyDetail[] _emptyArray;

        /**
         * Double-checked lazy creation of the shared empty array.
         */
        public static PkEmptyDetail[] emptyArray() {
            if (PkEmptyDetail._emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (PkEmptyDetail._emptyArray == null) {
                        PkEmptyDetail._emptyArray = new PkEmptyDetail[0];
                    }
                }
            }
            return PkEmptyDetail._emptyArray;
        }

        public PkEmptyDetail() {
            clear();
        }
        /**
         * Resets the cached size; there are no fields.
         */
        public PkEmptyDetail clear() {
            cachedSize = -1;
            return this;
        }

        /**
         * Skips every tag until the input ends or an end-group tag appears.
         */
        @Override
        public PkEmptyDetail mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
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

        /**
         * Parses a byte array into a new instance.
         */
        public static PkEmptyDetail parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PkEmptyDetail(), data);
        }

        public static PkEmptyDetail parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new PkEmptyDetail().mergeFrom(input);
        }
    }

    /**
     * Pair of optional int32 counts carried in the envelope's field 100007, tag 800058: first
     * (field 1, bit 0x1) and second (field 2, bit 0x2).
     */
    final class PkCountPair extends MessageNano {
        
        private static volatile PkCountPair[] _emptyArray;

        /**
         * Double-checked lazy creation of the shared empty array.
         */
        public static PkCountPair[] emptyArray() {
            if (PkCountPair._emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (PkCountPair._emptyArray == null) {
                        PkCountPair._emptyArray = new PkCountPair[0];
                    }
                }
            }
            return PkCountPair._emptyArray;
        }
        /**
         * Two bits, one for each count.
         */
        private int bitField0_;
        /**
         * Private, so its bit and value change together through the accessors.
         */
        private int first;
        private int second;

        public PkCountPair() {
            clear();
        }
        public int getFirst() {
            return first;
        }
        /**
         * Stores first and raises bit 0x1; nothing relates it to second.
         */
        public PkCountPair setFirst(int value) {
            first = value;
            bitField0_ |= 0x00000001;
            return this;
        }
        public boolean hasFirst() {
            return (bitField0_ & 0x00000001) != 0;
        }
        public PkCountPair clearFirst() {
            first = 0;
            bitField0_ &= ~0x00000001;
            return this;
        }
        public int getSecond() {
            return second;
        }
        /**
         * Stores second and raises bit 0x2.
         */
        public PkCountPair setSecond(int value) {
            second = value;
            bitField0_ |= 0x00000002;
            return this;
        }
        public boolean hasSecond() {
            return (bitField0_ & 0x00000002) != 0;
        }
        public PkCountPair clearSecond() {
            second = 0;
            bitField0_ &= ~0x00000002;
            return this;
        }
        /**
         * Resets both counts, clears the mask and marks the cached size unknown.
         */
        public PkCountPair clear() {
            bitField0_ = 0;
            first = 0;
            second = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes each count only when its bit is raised.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if ((this.bitField0_ & 0x00000001) != 0) {
                output.writeInt32(1, this.first);
            }
            if ((this.bitField0_ & 0x00000002) != 0) {
                output.writeInt32(2, this.second);
            }
            super.writeTo(output);
        }

        /**
         * For example, first 3 and second 200 give 2 + 3 = 5 bytes, because 200 needs two varint
         * bytes.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((this.bitField0_ & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.first);
            }
            if ((this.bitField0_ & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.second);
            }
            return size;
        }

        /**
         * Reads tags 8 and 16 and raises the matching bits; unknown tags are skipped.
         */
        @Override
        public PkCountPair mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is first.
                    case 8: {
                        this.first = input.readInt32();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    // Tag 16 is second.
                    case 16: {
                        this.second = input.readInt32();
                        bitField0_ |= 0x00000002;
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

        /**
         * Parses a byte array into a new pair.
         */
        public static PkCountPair parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PkCountPair(), data);
        }

        public static PkCountPair parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new PkCountPair().mergeFrom(input);
        }
    }

    /**
     * Room status carried in the envelope's field 100006, tag 800050. sequence (field 1) is always
     * written; roomId, state, startTime, endTime, duration and summary are optional, with summary
     * on field 9.
     */
    final class PkRoomStatus extends MessageNano {
        
        private static volatile PkRoomStatus[] _emptyArray;

        /**
         * Double-checked lazy creation of the shared empty array.
         */
        public static PkRoomStatus[] emptyArray() {
            if (PkRoomStatus._emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (PkRoomStatus._emptyArray == null) {
                        PkRoomStatus._emptyArray = new PkRoomStatus[0];
                    }
                }
            }
            return PkRoomStatus._emptyArray;
        }
        /**
         * Bits: 0x1 roomId (field 2), 0x2 state (3), 0x4 startTime (4), 0x8 endTime (5), 0x10
         * duration (6), 0x20 summary (9).
         */
        private int bitField0_;
        /**
         * Public with no presence bit; written every time as int64.
         */
        public long sequence;
        /**
         * Optional string field 2; the setter rejects null.
         */
        private String roomId;
        /**
         * Optional int32 field 3. Nothing here ties it to a constant group.
         */
        private int state;
        private long startTime;
        private long endTime;
        private long duration;
        private String summary;

        public PkRoomStatus() {
            clear();
        }
        public String getRoomId() {
            return roomId;
        }
        /**
         * Throws NullPointerException for null, then stores roomId under bit 0x1.
         */
        public PkRoomStatus setRoomId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            roomId = value;
            bitField0_ |= 0x00000001;
            return this;
        }
        public boolean hasRoomId() {
            return (bitField0_ & 0x00000001) != 0;
        }
        public PkRoomStatus clearRoomId() {
            roomId = "";
            bitField0_ &= ~0x00000001;
            return this;
        }
        public int getState() {
            return state;
        }
        /**
         * Stores state under bit 0x2.
         */
        public PkRoomStatus setState(int value) {
            state = value;
            bitField0_ |= 0x00000002;
            return this;
        }
        public boolean hasState() {
            return (bitField0_ & 0x00000002) != 0;
        }
        public PkRoomStatus clearState() {
            state = 0;
            bitField0_ &= ~0x00000002;
            return this;
        }
        public long getStartTime() {
            return startTime;
        }
        /**
         * Stores startTime under bit 0x4.
         */
        public PkRoomStatus setStartTime(long value) {
            startTime = value;
            bitField0_ |= 0x00000004;
            return this;
        }
        public boolean hasStartTime() {
            return (bitField0_ & 0x00000004) != 0;
        }
        public PkRoomStatus clearStartTime() {
            startTime = 0L;
            bitField0_ &= ~0x00000004;
            return this;
        }
        public long getEndTime() {
            return endTime;
        }
        /**
         * Stores endTime under bit 0x8. Nothing here checks it against startTime.
         */
        public PkRoomStatus setEndTime(long value) {
            endTime = value;
            bitField0_ |= 0x00000008;
            return this;
        }
        public boolean hasEndTime() {
            return (bitField0_ & 0x00000008) != 0;
        }
        public PkRoomStatus clearEndTime() {
            endTime = 0L;
            bitField0_ &= ~0x00000008;
            return this;
        }
        public long getDuration() {
            return duration;
        }
        /**
         * Stores duration under bit 0x10. It is kept separately and not computed from the two
         * times.
         */
        public PkRoomStatus setDuration(long value) {
            duration = value;
            bitField0_ |= 0x00000010;
            return this;
        }
        public boolean hasDuration() {
            return (bitField0_ & 0x00000010) != 0;
        }
        public PkRoomStatus clearDuration() {
            duration = 0L;
            bitField0_ &= ~0x00000010;
            return this;
        }
        public String getSummary() {
            return summary;
        }
        /**
         * Throws NullPointerException for null, then stores summary under bit 0x20.
         */
        public PkRoomStatus setSummary(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            summary = value;
            bitField0_ |= 0x00000020;
            return this;
        }
        public boolean hasSummary() {
            return (bitField0_ & 0x00000020) != 0;
        }
        public PkRoomStatus clearSummary() {
            summary = "";
            bitField0_ &= ~0x00000020;
            return this;
        }
        /**
         * Resets every field, clears the mask and marks the cached size unknown.
         */
        public PkRoomStatus clear() {
            bitField0_ = 0;
            sequence = 0L;
            roomId = "";
            state = 0;
            startTime = 0L;
            endTime = 0L;
            duration = 0L;
            summary = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Writes sequence, then the optional fields under their bits, with summary last as field
         * 9.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Unconditional; a cleared status still writes 2 bytes here.
            output.writeInt64(1, this.sequence);
            if ((this.bitField0_ & 0x00000001) != 0) {
                output.writeString(2, this.roomId);
            }
            if ((this.bitField0_ & 0x00000002) != 0) {
                output.writeInt32(3, this.state);
            }
            if ((this.bitField0_ & 0x00000004) != 0) {
                output.writeInt64(4, this.startTime);
            }
            if ((this.bitField0_ & 0x00000008) != 0) {
                output.writeInt64(5, this.endTime);
            }
            if ((this.bitField0_ & 0x00000010) != 0) {
                output.writeInt64(6, this.duration);
            }
            // Field 9, tag 74. Nothing here writes fields 7 and 8.
            if ((this.bitField0_ & 0x00000020) != 0) {
                output.writeString(9, this.summary);
            }
            super.writeTo(output);
        }

        /**
         * Follows writeTo; a cleared status sizes to 2 bytes.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Always counted, matching the unconditional write.
            size += CodedOutputByteBufferNano.computeInt64Size(1, this.sequence);
            if ((this.bitField0_ & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.roomId);
            }
            if ((this.bitField0_ & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.state);
            }
            if ((this.bitField0_ & 0x00000004) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, this.startTime);
            }
            if ((this.bitField0_ & 0x00000008) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, this.endTime);
            }
            if ((this.bitField0_ & 0x00000010) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(6, this.duration);
            }
            if ((this.bitField0_ & 0x00000020) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(9, this.summary);
            }
            return size;
        }

        /**
         * Overwrites fields from the tags listed and raises bits for the optional ones; unknown
         * tags are skipped.
         */
        @Override
        public PkRoomStatus mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is sequence; no bit.
                    case 8: {
                        this.sequence = input.readInt64();
                        break;
                    }
                    // Tag 18 is roomId.
                    case 18: {
                        this.roomId = input.readString();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    case 24: {
                        this.state = input.readInt32();
                        bitField0_ |= 0x00000002;
                        break;
                    }
                    case 32: {
                        this.startTime = input.readInt64();
                        bitField0_ |= 0x00000004;
                        break;
                    }
                    case 40: {
                        this.endTime = input.readInt64();
                        bitField0_ |= 0x00000008;
                        break;
                    }
                    case 48: {
                        this.duration = input.readInt64();
                        bitField0_ |= 0x00000010;
                        break;
                    }
                    // Tag 74 = (9 << 3) | 2, summary.
                    case 74: {
                        this.summary = input.readString();
                        bitField0_ |= 0x00000020;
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

        /**
         * Parses a byte array into a new room status.
         */
        public static PkRoomStatus parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PkRoomStatus(), data);
        }

        public static PkRoomStatus parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new PkRoomStatus().mergeFrom(input);
        }
    }

    /**
     * Time range carried in the envelope's field 141, tag 1130: optional int64 offset (field 1)
     * and optional int32 begin and end (fields 2 and 3).
     */
    final class PkTimeRange extends MessageNano {
        
        private static volatile PkTimeRange[] _emptyArray;

        /**
         * Double-checked lazy creation of the shared empty array.
         */
        public static PkTimeRange[] emptyArray() {
            if (PkTimeRange._emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (PkTimeRange._emptyArray == null) {
                        PkTimeRange._emptyArray = new PkTimeRange[0];
                    }
                }
            }
            return PkTimeRange._emptyArray;
        }
        /**
         * Bits 0x1 offset, 0x2 begin, 0x4 end.
         */
        private int bitField0_;
        /**
         * Optional int64 field 1.
         */
        private long offset;
        /**
         * begin and end are int32; nothing here checks that begin is at most end.
         */
        private int begin;
        private int end;

        public PkTimeRange() {
            clear();
        }
        public long getOffset() {
            return offset;
        }
        /**
         * Stores offset under bit 0x1.
         */
        public PkTimeRange setOffset(long value) {
            offset = value;
            bitField0_ |= 0x00000001;
            return this;
        }
        public boolean hasOffset() {
            return (bitField0_ & 0x00000001) != 0;
        }
        public PkTimeRange clearOffset() {
            offset = 0L;
            bitField0_ &= ~0x00000001;
            return this;
        }
        public int getBegin() {
            return begin;
        }
        /**
         * Stores begin under bit 0x2.
         */
        public PkTimeRange setBegin(int value) {
            begin = value;
            bitField0_ |= 0x00000002;
            return this;
        }
        public boolean hasBegin() {
            return (bitField0_ & 0x00000002) != 0;
        }
        public PkTimeRange clearBegin() {
            begin = 0;
            bitField0_ &= ~0x00000002;
            return this;
        }
        public int getEnd() {
            return end;
        }
        /**
         * Stores end under bit 0x4.
         */
        public PkTimeRange setEnd(int value) {
            end = value;
            bitField0_ |= 0x00000004;
            return this;
        }
        public boolean hasEnd() {
            return (bitField0_ & 0x00000004) != 0;
        }
        public PkTimeRange clearEnd() {
            end = 0;
            bitField0_ &= ~0x00000004;
            return this;
        }
        /**
         * Resets the three values and the mask, and marks the cached size unknown.
         */
        public PkTimeRange clear() {
            bitField0_ = 0;
            offset = 0L;
            begin = 0;
            end = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes each field only under its bit, in field order.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if ((this.bitField0_ & 0x00000001) != 0) {
                output.writeInt64(1, this.offset);
            }
            if ((this.bitField0_ & 0x00000002) != 0) {
                output.writeInt32(2, this.begin);
            }
            if ((this.bitField0_ & 0x00000004) != 0) {
                output.writeInt32(3, this.end);
            }
            super.writeTo(output);
        }

        /**
         * For example, offset 0, begin 1 and end 2 all set gives 2 + 2 + 2 = 6 bytes.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((this.bitField0_ & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.offset);
            }
            if ((this.bitField0_ & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.begin);
            }
            if ((this.bitField0_ & 0x00000004) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.end);
            }
            return size;
        }

        /**
         * Reads tags 8, 16 and 24, raising the matching bits; other tags are skipped.
         */
        @Override
        public PkTimeRange mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is offset.
                    case 8: {
                        this.offset = input.readInt64();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    // Tag 16 is begin.
                    case 16: {
                        this.begin = input.readInt32();
                        bitField0_ |= 0x00000002;
                        break;
                    }
                    // Tag 24 is end.
                    case 24: {
                        this.end = input.readInt32();
                        bitField0_ |= 0x00000004;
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

        /**
         * Parses a byte array into a new time range.
         */
        public static PkTimeRange parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PkTimeRange(), data);
        }

        public static PkTimeRange parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new PkTimeRange().mergeFrom(input);
        }
    }

    /**
     * Text entry carried in the envelope's timeline field, 100005, tag 800042. timeMillis (field
     * 1) is always written, values (field 2) is a repeated int64, text (field 3) is optional, and
     * detail (field 4) is an optional PkPlayerInfo.
     */
    final class PkTextEntry extends MessageNano {
        
        private static volatile PkTextEntry[] _emptyArray;

        /**
         * Double-checked lazy creation of the shared empty array.
         */
        public static PkTextEntry[] emptyArray() {
            if (PkTextEntry._emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (PkTextEntry._emptyArray == null) {
                        PkTextEntry._emptyArray = new PkTextEntry[0];
                    }
                }
            }
            return PkTextEntry._emptyArray;
        }
        /**
         * One bit, 0x1, for text.
         */
        private int bitField0_;
        /**
         * Public with no presence bit; written every time.
         */
        public long timeMillis;
        /**
         * Repeated field 2. It starts as the shared empty long array and is written one tag per
         * element.
         */
        public long[] values;
        /**
         * Optional string field 3; the setter rejects null.
         */
        private String text;
        /**
         * Optional nested message, field 4; merged into on repeated occurrences.
         */
        public PkPlayerInfo detail;

        public PkTextEntry() {
            clear();
        }
        public String getText() {
            return text;
        }
        /**
         * Throws NullPointerException for null, then stores text under bit 0x1.
         */
        public PkTextEntry setText(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            text = value;
            bitField0_ |= 0x00000001;
            return this;
        }
        public boolean hasText() {
            return (bitField0_ & 0x00000001) != 0;
        }
        public PkTextEntry clearText() {
            text = "";
            bitField0_ &= ~0x00000001;
            return this;
        }
        /**
         * Resets the fields, points values at the shared empty array, drops detail, clears the bit
         * and marks the cached size unknown.
         */
        public PkTextEntry clear() {
            bitField0_ = 0;
            timeMillis = 0L;
            // Shared array; mergeFrom copies into a new array before appending.
            values = WireFormatNano.EMPTY_LONG_ARRAY;
            text = "";
            detail = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes timeMillis, each values element, text under its bit, then detail when non-null.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Unconditional field 1.
            output.writeInt64(1, this.timeMillis);
            // Each element gets its own tag 16; null or empty writes nothing.
            if (this.values != null && this.values.length > 0) {
                for (int i = 0; i < this.values.length; i++) {
                    output.writeInt64(2, this.values[i]);
                }
            }
            if ((this.bitField0_ & 0x00000001) != 0) {
                output.writeString(3, this.text);
            }
            // Written only when non-null, using detail's cached size.
            if (this.detail != null) {
                output.writeMessage(4, this.detail);
            }
            super.writeTo(output);
        }

        /**
         * Follows writeTo. For example, timeMillis 0 and values {7} give 2 + (1 + 1) = 4 bytes.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeInt64Size(1, this.timeMillis);
            // Sums varint sizes of the elements, then adds one tag byte each.
            if (this.values != null && this.values.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.values.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(this.values[i]);
                }
                size += dataSize;
                // One byte per tag, because tag 16 is below 128.
                size += 1 * this.values.length;
            }
            if ((this.bitField0_ & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.text);
            }
            if (this.detail != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, this.detail);
            }
            return size;
        }

        /**
         * Overwrites timeMillis, appends values from either encoding, sets text with its bit,
         * merges detail, and skips unknown tags.
         */
        @Override
        public PkTextEntry mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is timeMillis; no bit.
                    case 8: {
                        this.timeMillis = input.readInt64();
                        break;
                    }
                    // Tag 16 = (2 << 3) | 0, values in unpacked form.
                    case 16: {
                        // Counts this element and any directly repeated tag-16 elements, then
                        // rewinds.
                        final int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                        final int i = ((this.values == null) ? 0 : this.values.length);
                        final long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.values, 0, newArray, 0, i);
                        }
                        int j = i;
                        // Reads all but the last element, consuming the next tag after each.
                        for (; j < newArray.length - 1; ++j) {
                            newArray[j] = input.readInt64();
                            input.readTag();
                        }
                        // The last element of the run, read without consuming a tag.
                        newArray[j] = input.readInt64();
                        this.values = newArray;
                        break;
                    }
                    // Tag 18 = (2 << 3) | 2, values in packed form. In this class tag 18 belongs
                    // to values, not to a string.
                    case 18: {
                        // Packed encoding
                        final int length = input.readRawVarint32();
                        // Limits reading to the packed block and keeps the outer limit.
                        final int oldLimit = input.pushLimit(length);
                        int arrayLength = 0;
                        final int position = input.getPosition();
                        // The counting pass; the varint widths are unknown ahead of time.
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt64();
                            ++arrayLength;
                        }
                        // Rewinds so the stored pass reads the same bytes again.
                        input.rewindToPosition(position);
                        final int i = ((this.values == null) ? 0 : this.values.length);
                        final long[] newArray2 = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.values, 0, newArray2, 0, i);
                        }
                        // Fills the appended slots in wire order.
                        for (int j = i; j < newArray2.length; ++j) {
                            newArray2[j] = input.readInt64();
                        }
                        this.values = newArray2;
                        // Restores the outer limit so fields 3 and 4 can still be read.
                        input.popLimit(oldLimit);
                        break;
                    }
                    // Tag 26 is text.
                    case 26: {
                        this.text = input.readString();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    // Tag 34 = (4 << 3) | 2, detail; created on first sight and then merged.
                    case 34: {
                        if (this.detail == null) {
                            this.detail = new PkPlayerInfo();
                        }
                        input.readMessage(this.detail);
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

        /**
         * Parses a byte array into a new text entry.
         */
        public static PkTextEntry parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PkTextEntry(), data);
        }

        public static PkTextEntry parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new PkTextEntry().mergeFrom(input);
        }
    }

    /**
     * Item message with four optional fields, numbered 1, 2, 4 and 5. It appears alone in
     * PkItemWrapper and in arrays in PkItemList and PkItemListResponse. A cleared item serializes
     * to zero bytes.
     */
    final class PkItem extends MessageNano {
        
        private static volatile PkItem[] _emptyArray;

        /**
         * Double-checked lazy creation. PkItemList and PkItemListResponse use the result as their
         * initial items value.
         */
        public static PkItem[] emptyArray() {
            if (PkItem._emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (PkItem._emptyArray == null) {
                        PkItem._emptyArray = new PkItem[0];
                    }
                }
            }
            return PkItem._emptyArray;
        }
        /**
         * Bits: 0x1 timestamp (field 1), 0x2 count (2), 0x4 enabled (4), 0x8 label (5).
         */
        private int bitField0_;
        /**
         * Optional int64 field 1.
         */
        private long timestamp;
        /**
         * Optional int32 field 2; nothing here keeps it non-negative.
         */
        private int count;
        private boolean enabled;
        private String label;

        public PkItem() {
            clear();
        }
        public long getTimestamp() {
            return timestamp;
        }
        /**
         * Stores timestamp under bit 0x1.
         */
        public PkItem setTimestamp(long value) {
            timestamp = value;
            bitField0_ |= 0x00000001;
            return this;
        }
        public boolean hasTimestamp() {
            return (bitField0_ & 0x00000001) != 0;
        }
        public PkItem clearTimestamp() {
            timestamp = 0L;
            bitField0_ &= ~0x00000001;
            return this;
        }
        public int getCount() {
            return count;
        }
        /**
         * Stores count under bit 0x2.
         */
        public PkItem setCount(int value) {
            count = value;
            bitField0_ |= 0x00000002;
            return this;
        }
        public boolean hasCount() {
            return (bitField0_ & 0x00000002) != 0;
        }
        public PkItem clearCount() {
            count = 0;
            bitField0_ &= ~0x00000002;
            return this;
        }
        public boolean getEnabled() {
            return enabled;
        }
        /**
         * Stores enabled under bit 0x4; an explicit false is written.
         */
        public PkItem setEnabled(boolean value) {
            enabled = value;
            bitField0_ |= 0x00000004;
            return this;
        }
        public boolean hasEnabled() {
            return (bitField0_ & 0x00000004) != 0;
        }
        public PkItem clearEnabled() {
            enabled = false;
            bitField0_ &= ~0x00000004;
            return this;
        }
        public String getLabel() {
            return label;
        }
        /**
         * Throws NullPointerException for null, then stores label under bit 0x8.
         */
        public PkItem setLabel(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            label = value;
            bitField0_ |= 0x00000008;
            return this;
        }
        public boolean hasLabel() {
            return (bitField0_ & 0x00000008) != 0;
        }
        public PkItem clearLabel() {
            label = "";
            bitField0_ &= ~0x00000008;
            return this;
        }
        /**
         * Resets all four values and the mask, and marks the cached size unknown.
         */
        public PkItem clear() {
            bitField0_ = 0;
            timestamp = 0L;
            count = 0;
            enabled = false;
            label = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Writes each field under its bit, in field order.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if ((this.bitField0_ & 0x00000001) != 0) {
                output.writeInt64(1, this.timestamp);
            }
            if ((this.bitField0_ & 0x00000002) != 0) {
                output.writeInt32(2, this.count);
            }
            // enabled goes out as field 4. Nothing writes field 3, so a tag 24 read later reaches
            // the default branch.
            if ((this.bitField0_ & 0x00000004) != 0) {
                output.writeBool(4, this.enabled);
            }
            if ((this.bitField0_ & 0x00000008) != 0) {
                output.writeString(5, this.label);
            }
            super.writeTo(output);
        }

        /**
         * For example, count 1 and enabled true give 2 + 2 = 4 bytes.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((this.bitField0_ & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.timestamp);
            }
            if ((this.bitField0_ & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.count);
            }
            if ((this.bitField0_ & 0x00000004) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(4, this.enabled);
            }
            if ((this.bitField0_ & 0x00000008) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.label);
            }
            return size;
        }

        /**
         * Overwrites the fields found and raises their bits; other tags are skipped.
         */
        @Override
        public PkItem mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is timestamp.
                    case 8: {
                        this.timestamp = input.readInt64();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    case 16: {
                        this.count = input.readInt32();
                        bitField0_ |= 0x00000002;
                        break;
                    }
                    // Tag 32 = (4 << 3) | 0, enabled.
                    case 32: {
                        this.enabled = input.readBool();
                        bitField0_ |= 0x00000004;
                        break;
                    }
                    // Tag 42 = (5 << 3) | 2, label.
                    case 42: {
                        this.label = input.readString();
                        bitField0_ |= 0x00000008;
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

        /**
         * Parses a byte array into a new item.
         */
        public static PkItem parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PkItem(), data);
        }

        public static PkItem parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new PkItem().mergeFrom(input);
        }
    }

    /**
     * Item list carried in the envelope's field 100008, tag 800066. It has the same single
     * repeated PkItem field 1 as PkItemList, and the two classes read and write identical bytes.
     */
    final class PkItemListResponse extends MessageNano {
        
        private static volatile PkItemListResponse[] _emptyArray;

        /**
         * Double-checked lazy creation of the shared empty array.
         */
        public static PkItemListResponse[] emptyArray() {
            if (PkItemListResponse._emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (PkItemListResponse._emptyArray == null) {
                        PkItemListResponse._emptyArray = new PkItemListResponse[0];
                    }
                }
            }
            return PkItemListResponse._emptyArray;
        }
        /**
         * Repeated field 1, starting as PkItem's shared empty array.
         */
        public PkItem[] items;

        public PkItemListResponse() {
            clear();
        }
        /**
         * Points items at the shared empty array and marks the cached size unknown.
         */
        public PkItemListResponse clear() {
            items = PkItem.emptyArray();
            cachedSize = -1;
            return this;
        }

        /**
         * Writes each non-null item as a field-1 entry.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.items != null && this.items.length > 0) {
                for (int i = 0; i < this.items.length; i++) {
                    final PkItem element = this.items[i];
                    // Null elements are skipped, so fewer entries than items.length may be
                    // written.
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * Sums sizes for the non-null items only.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.items != null && this.items.length > 0) {
                for (int i = 0; i < this.items.length; i++) {
                    final PkItem element = this.items[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        /**
         * Appends runs of tag-10 entries and skips other tags.
         */
        @Override
        public PkItemListResponse mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 = (1 << 3) | 2.
                    case 10: {
                        // Counts this entry and any directly following ones with tag 10, then
                        // rewinds.
                        final int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        final int i = ((this.items == null) ? 0 : this.items.length);
                        final PkItem[] newArray = new PkItem[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.items, 0, newArray, 0, i);
                        }
                        int j = i;
                        // Reads all but the last item of the run, consuming the next tag after
                        // each.
                        for (; j < newArray.length - 1; ++j) {
                            newArray[j] = new PkItem();
                            input.readMessage(newArray[j]);
                            input.readTag();
                        }
                        // The last item, read without consuming a tag.
                        newArray[j] = new PkItem();
                        input.readMessage(newArray[j]);
                        // Set only once the whole run has been read.
                        this.items = newArray;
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

        /**
         * Parses a byte array into a new response.
         */
        public static PkItemListResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PkItemListResponse(), data);
        }

        /**
         * Parses a positioned stream into a new response.
         */
        public static PkItemListResponse parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new PkItemListResponse().mergeFrom(input);
        }
    }

    /**
     * Wrapper carried in the envelope's field 194, tag 1554, holding one optional PkItem as field
     * 1.
     */
    final class PkItemWrapper extends MessageNano {
        
        private static volatile PkItemWrapper[] _emptyArray;

        /**
         * Double-checked lazy creation of the shared empty array.
         */
        public static PkItemWrapper[] emptyArray() {
            if (PkItemWrapper._emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (PkItemWrapper._emptyArray == null) {
                        PkItemWrapper._emptyArray = new PkItemWrapper[0];
                    }
                }
            }
            return PkItemWrapper._emptyArray;
        }
        /**
         * Optional nested item; null means absent.
         */
        public PkItem item;

        public PkItemWrapper() {
            clear();
        }
        /**
         * Drops the item reference and marks the cached size unknown.
         */
        public PkItemWrapper clear() {
            item = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes the item only when present.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // The length prefix comes from the item's cached size.
            if (this.item != null) {
                output.writeMessage(1, this.item);
            }
            super.writeTo(output);
        }

        /**
         * A wrapper with an empty item costs 1 + 1 = 2 bytes: tag 10 and length 0.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Computing the item's size here also caches it for the write.
            if (this.item != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.item);
            }
            return size;
        }

        /**
         * Merges tag-10 entries into the item and skips other tags.
         */
        @Override
        public PkItemWrapper mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 = (1 << 3) | 2.
                    case 10: {
                        // A second tag-10 entry merges into the same item instead of replacing it.
                        if (this.item == null) {
                            this.item = new PkItem();
                        }
                        // readMessage limits input to the entry's length while the item parses.
                        input.readMessage(this.item);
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

        /**
         * Parses a byte array into a new wrapper.
         */
        public static PkItemWrapper parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PkItemWrapper(), data);
        }

        /**
         * Parses a positioned stream into a new wrapper.
         */
        public static PkItemWrapper parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new PkItemWrapper().mergeFrom(input);
        }
    }
}
