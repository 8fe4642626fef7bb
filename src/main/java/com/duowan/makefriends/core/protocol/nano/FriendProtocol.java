/*
 * Nano protobuf message classes and int constants for friend, blacklist, notice and ticket
 * traffic, nested in one interface, so each class is implicitly public static and each constant
 * public static final. Each message's constructor calls clear(). Setters store a value and raise a
 * bit in bitField0_. writeTo and computeSerializedSize emit a scalar only when its bit is set, and
 * a message or array only when it is non-null and, for arrays, non-empty; Base.code, Envelope.type
 * and Envelope.subType have no bit and always go out. readFrom switches on the raw tag and merges:
 * scalars are overwritten, nested messages are filled in place and repeated arrays are appended.
 * Envelope sits on top, holding one optional slot per payload class under a fixed field number.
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
 * Friend related protocol definitions.
 */
public interface FriendProtocol {

    /**
     * Command numbers. Each request is odd and its response is the next even number, for example
     * kAddFriendReq 6501 and kAddFriendResp 6502. The three notices 6601 to 6603 have no response
     * partner. The groups start at round offsets: 6501 for the friend operations, 6561 for
     * blacklist and relation checks, 6601 for notices, and 6651 for the ticket constants and
     * kGetSameGameUserOnlineReq. Zero is kInvalid_Protocol, so a zeroed int never equals a real
     * command here.
     */
    public interface CommandId {
        
        /**
         *  Invalid
         */
        int kInvalid_Protocol = 0;
        
        /**
         *  Add friend request and response
         */
        int kAddFriendReq = 6501;
        /**
         * kAddFriendReq + 1 gives 6502. Every Req/Resp pair in this interface keeps this same
         * offset of one.
         */
        int kAddFriendResp = 6502;
        
        /**
         *  Set friend verify status
         */
        int kSetFriendVerifyStatusReq = 6503;
        int kSetFriendVerifyStatusResp = 6504;
        
        /**
         *  get friend list
         */
        int kGetFriendListReq = 6505;
        int kGetFriendListResp = 6506;
        
        /**
         *  get friend message list
         */
        int kGetFriendMessageListReq = 6507;
        int kGetFriendMessageListResp = 6508;
        
        /**
         *  remove friend
         */
        int kRemoveFriendReq = 6509;
        int kRemoveFriendResp = 6510;
        
        /**
         *  Batch set message has read 
         */
        int kBatchSetMessageHasReadReq = 6511;
        int kBatchSetMessageHasReadResp = 6512;
        
        /**
         *  get friend list online status
         */
        int kGetFriendListOnlineReq = 6513;
        int kGetFriendListOnlineResp = 6514;
        
        /**
         *  blacklist
         */
        int kAddBlackListReq = 6561;
        int kAddBlackListResp = 6562;
        
        /**
         * The blacklist block continues in steps of two from 6561: get is 6563/6564 and remove is
         * 6565/6566.
         */
        int kGetBlackListReq = 6563;
        int kGetBlackListResp = 6564;
        
        int kRemoveBlackListReq = 6565;
        int kRemoveBlackListResp = 6566;
        
        /**
         * 6567/6568 closes the 656x block; the next constant jumps to 6601.
         */
        int kCheckRelationInfoReq = 6567;
        int kCheckRelationInfoResp = 6568;
        
        /**
         *  notices
         */
        int kAddFriendNotice = 6601;
        /**
         * Notices run 6601, 6602, 6603 in single steps with no paired response id, unlike every
         * other group in this interface.
         */
        int kFriendVerifyNotice = 6602;
        int kRemoveFriendNotice = 6603;
        
        /**
         *  Tickets
         */
        int kGetLoginTicketReq = 6651;
        /**
         * 6652 = 6651 + 1; the ticket block starts at 6651.
         */
        int kGetLoginTicketResp = 6652;
        
        /**
         * The second ticket pair follows directly at 6653/6654.
         */
        int kGetSendMsgTicketReq = 6653;
        int kGetSendMsgTicketResp = 6654;
        
        /**
         *  GetSameGameUserOnline
         */
        int kGetSameGameUserOnlineReq = 6655;
        /**
         * 6656 answers kGetSameGameUserOnlineReq 6655 and is the highest command number defined
         * here.
         */
        int kGetSameGameUserOnlineRes = 6656;
    }

    /**
     * Relation codes 0 to 4 are plain ordinals, not bit flags. For example, kInHisBlacklist 2 OR
     * kInMyBlacklist 3 is 3, not kInBothBlacklist 4, so a test has to compare with == rather than
     * mask bits.
     */
    public interface RelationType {
        
        /**
         *  Strangers.
         */
        int kStangers = 0;
        
        /**
         *  Friends.
         */
        int kFriends = 1;
        
        /**
         *  In other's blacklist.
         */
        int kInHisBlacklist = 2;
        
        /**
         *  In my blacklist.
         */
        int kInMyBlacklist = 3;
        
        /**
         *  My blacklist and other's blacklist.
         */
        int kInBothBlacklist = 4;
    }
    
    /**
     * Status codes 0 to 4 are ordinals compared with ==. kMessageVerifyOk is 0, so an int left at
     * its Java default equals it.
     */
    public interface MessageStatus {
        
        /**
         *  Ok
         */
        int kMessageVerifyOk = 0;
        
        /**
         *  Rejected
         */
        int kMessageVerifyRejected = 1;
        
        /**
         *  Still Pending
         */
        int kMessagePending = 2;
        
        /**
         *  Ignore
         */
        int kMessageIgnore = 3;
        
        /**
         *  Delete
         */
        int kMessageDelete = 4;
    }
    
    /**
     * kAnonymous is 0, the default value of any int, so a zeroed int compares equal to it;
     * kNonAnonymous is 1.
     */
    public interface AnonymousMode {
        
        int kAnonymous = 0;
        int kNonAnonymous = 1;
    }

    /**
     * Message with a single uint32 field, code, at field number 1. Many classes below hold a Base
     * as their field 1 and read it through input.readMessage, which calls this class's mergeFrom
     * and so readFrom. code has no presence bit and is written on every serialization, so even a
     * zero code costs two bytes: the tag 8 and a one-byte varint 0.
     */
    public final class Base extends MessageNano {

        /**
         * Holds the zero-length array that emptyArray hands out. It is volatile, so a thread that
         * reads a non-null reference also sees the array fully constructed.
         */
        private static volatile Base[] emptyCache;
        
        /**
         * Public and unguarded: callers assign it directly, and readFrom overwrites it on every
         * tag 8, so the last occurrence in the input wins.
         */
        public int code;

        /**
         * Entry point MessageNano uses when parsing, including when a parent reads a nested Base.
         * Delegating to readFrom means fields absent from the input keep whatever value they had
         * before the call.
         */
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        /**
         * Double-checked locking on InternalNano.LAZY_INIT_LOCK. The outer null test skips the
         * lock once the array exists. The inner test stops two threads that both saw null from
         * each allocating an array. Sharing one instance works because a zero-length array has no
         * slots to change.
         */
        public static Base[] emptyArray() {
            // Lazily initializes the empty array
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new Base[0];
                    }
                }
            }
            // Every caller gets the same instance, so repeated calls return identical references.
            return emptyCache;
        }

        /**
         * Calling clear from the constructor gives a new Base exactly the state of a cleared one,
         * including a cachedSize of -1.
         */
        public Base() {
            clear();
        }

        /**
         * Resets to the state of a fresh instance and returns this so calls can chain.
         */
        public Base clear() {
            code = 0;
            // A cachedSize of -1 marks the serialized size as unknown. MessageNano then recomputes
            // it through computeSerializedSize the next time it is asked, instead of reusing a
            // size from before the reset.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Written as an unsigned varint after the one-byte tag 8. A code of 5 takes one data
            // byte and 300 takes two. A negative int is treated as a large unsigned value and
            // takes five.
            output.writeUInt32(1, this.code);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Mirrors writeTo exactly. For code 300 this adds 1 tag byte plus 2 varint bytes,
            // giving 3, the same count writeTo produces.
            size += CodedOutputByteBufferNano.computeUInt32Size(1, this.code);
            return size;
        }

        /**
         * The loop reads until a tag of 0. Any tag not matched below goes to WireFormatNano.parseUnknownField,
         * and a false result also ends the read. Either way, the fields read so far stay in place.
         */
        public Base readFrom(CodedInputByteBufferNano input) throws IOException {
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
                    // 8 is field 1 with wire type 0, i.e. 1 << 3 | 0. Field 1 arriving with any
                    // other wire type forms a different tag, falls to default and is skipped.
                    case 8: {
                        // readUInt32 returns a Java int, so a wire value above 2147483647 appears
                        // here as a negative number; writeUInt32 turns it back into the same
                        // bytes.
                        this.code = input.readUInt32();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a new Base. MessageNano.mergeFrom reports malformed
         * bytes as InvalidProtocolBufferNanoException.
         */
        public static Base parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Base(), data);
        }

        /**
         * Reads from a stream the caller already positioned, stopping at tag 0 or at the stream's
         * current limit.
         */
        public static Base parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Base().readFrom(input);
        }
    }
    
    /**
     * Outer message with these fields: type and subType at 1 and 2, an optional timestamp at 3, a
     * HeaderProtocol.Header at 4, an optional sequence at 10, and one optional slot per payload
     * class at fields 51 to 64, 81 to 88, 90 to 93 and 201 to 205. Nothing here limits how many
     * slots are set at once: writeTo emits every non-null slot and readFrom fills whichever tags
     * arrive. Adding a slot means touching the field list, clear, writeTo, computeSerializedSize
     * and readFrom together.
     */
    public final class Envelope extends MessageNano {

        /**
         * Shared zero-length Envelope array returned by emptyArray.
         */
        private static volatile Envelope[] emptyCache;
        /**
         * Presence bits for the two private scalars: 0x1 for timestamp and 0x2 for sequence. type
         * and subType have no bit, and each slot shows presence by being non-null.
         */
        private int bitField0_;
        
        /**
         * Always serialized, even at 0, because there is no presence bit to test.
         */
        public int type;
        
        /**
         * Same treatment as type: field 2, always written as a uint32.
         */
        public int subType;
        
        /**
         * Field 4, tag 34. readFrom creates it on first sight and merges later occurrences into
         * the same instance.
         */
        public HeaderProtocol.Header header;
       
        /**
         * Private, so every assignment goes through setTimestamp or readFrom, and both keep bit
         * 0x1 in step with the value.
         */
        private long timestamp;
        /**
         * Field 10. Its tag 10 << 3 | 0 = 80 is still a single byte because it is below 128.
         */
        private long sequence;

        /**
         * Payload slots at fields 51 to 64. Field numbers of 16 and above need a two-byte tag, so
         * each slot costs at least three bytes when present: two tag bytes and a one-byte length,
         * even when its payload is empty.
         */
        public LongWithTwoTexts nameInfo;
        public LongWithText textInfo;
        public LongWithItem2 longWithItem;
        public BaseWithItem baseWithItem;
        public IntPair pairA;
        public FlagsPageWithIds flagsPageWithIds;
        public IntPair2 pairB;
        public ProfilePage profilePage;
        public LongValue2 longVal2;
        public TimedBaseRecord2 timedBaseRecord2;
        public ProfileList profileList;
        public BaseOnly baseOnly;
        public IntPair3 firstSecond;
        public FlagsPage flagsPage;

        /**
         * Second slot block, fields 81 to 88. Tags run from 81 << 3 | 2 = 650 to 88 << 3 | 2 = 706
         * in steps of 8.
         */
        public TimedKindRecord timedKindRecord;
        public RecordWithBase recordWithBase;
        public IntPair4 intPair4;
        public KindEntryPage kindEntryPage;
        public TimeWithKind timeWithKind;
        public TimedBaseRecord timedBaseRecord;
        public LongValue longVal;
        public TypedRecord typedRecord;

        /**
         * Third block, fields 90 to 93, tags 722 to 746.
         */
        public EmptyMessage emptyMessage;
        public StringItem stringItem;
        public LongValue3 longVal3;
        public TimedRecord timedRecord;

        /**
         * Fourth block, fields 201 to 205, tags 1610 to 1642. These tags still fit in two varint
         * bytes because they are below 16384.
         */
        public ItemOnly itemOnly;
        public Profile2 profile2;
        public TimestampOnly timestampOnly;
        public IntArray intArray;
        public ObjectTable objectTable;

        /**
         * Merges into the current state, so an instance reused without clear() keeps slots left
         * over from an earlier message that the new input does not mention.
         */
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        /**
         * Same lazy double-checked pattern as Base.emptyArray.
         */
        public static Envelope[] emptyArray() {
            // Lazily initializes the empty array
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new Envelope[0];
                    }
                }
            }
            return emptyCache;
        }

        /**
         * Returns 0 both when unset and when explicitly set to 0; hasTimestamp tells these apart.
         */
        public long getTimestamp() {
            return timestamp;
        }

        /**
         * Sets the value and raises bit 0x1. Even setTimestamp(0) makes writeTo emit field 3, as
         * the two bytes 24 and 0.
         */
        public Envelope setTimestamp(long value) {
            timestamp = value;
            bitField0_ |= 0x00000001;
            return this;
        }

        /**
         * Reports the presence bit, not whether the value is non-zero.
         */
        public boolean hasTimestamp() {
            return (bitField0_ & 0x00000001) != 0 ? true : false;
        }

        /**
         * Zeroes the value and drops the bit, so writeTo omits field 3 entirely.
         */
        public Envelope clearTimestamp() {
            timestamp = 0L;
            bitField0_ &= ~0x00000001;
            return this;
        }

        /**
         * Returns 0 while unset; check hasSequence for presence.
         */
        public long getSequence() {
            return sequence;
        }

        /**
         * Raises bit 0x2, which writeTo and computeSerializedSize test before emitting field 10.
         */
        public Envelope setSequence(long value) {
            sequence = value;
            bitField0_ |= 0x00000002;
            return this;
        }

        /**
         * True after setSequence, or after readFrom saw tag 80, until clearSequence or clear runs.
         */
        public boolean hasSequence() {
            return (bitField0_ & 0x00000002) != 0 ? true : false;
        }

        /**
         * Returns this so calls can chain, for example env.clearSequence().clearTimestamp().
         */
        public Envelope clearSequence() {
            sequence = 0L;
            bitField0_ &= ~0x00000002;
            return this;
        }

        /**
         * A new envelope starts with no slots, no header and both presence bits clear.
         */
        public Envelope() {
            clear();
        }

        /**
         * Nulls the header and every slot rather than clearing them in place. A child object a
         * caller already holds keeps its own contents but is no longer reachable from this
         * envelope.
         */
        public Envelope clear() {
            // Zeroing bitField0_ drops both presence bits at once; the private values are zeroed
            // below as well.
            bitField0_ = 0;
            type = 0;
            subType = 0;
            timestamp = 0L;
            header = null;
            sequence = 0L;
            nameInfo = null;
            textInfo = null;
            longWithItem = null;
            baseWithItem = null;
            pairA = null;
            flagsPageWithIds = null;
            pairB = null;
            profilePage = null;
            longVal2 = null;
            timedBaseRecord2 = null;
            profileList = null;
            baseOnly = null;
            firstSecond = null;
            flagsPage = null;
            timedKindRecord = null;
            recordWithBase = null;
            intPair4 = null;
            kindEntryPage = null;
            timeWithKind = null;
            timedBaseRecord = null;
            longVal = null;
            typedRecord = null;
            emptyMessage = null;
            stringItem = null;
            longVal3 = null;
            timedRecord = null;
            itemOnly = null;
            profile2 = null;
            timestampOnly = null;
            intArray = null;
            objectTable = null;
            // Forces the next size request to recompute instead of reusing the size of the old
            // contents.
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields in ascending field-number order. For each nested message, writeMessage
         * writes the tag, then the child's size as a varint, then the child's bytes. The length
         * and the bytes must agree, which is why computeSerializedSize in every class mirrors its
         * writeTo branch by branch.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Written unconditionally: an envelope with nothing set still produces four bytes, 8,
            // 0, 16, 0.
            output.writeUInt32(1, this.type);
            output.writeUInt32(2, this.subType);
            // Only when setTimestamp or readFrom raised bit 0x1.
            if ((bitField0_ & 0x00000001) != 0) {
                output.writeUInt64(3, this.timestamp);
            }
            // A null header is left out; there is no presence bit for it.
            if (this.header != null) {
                output.writeMessage(4, this.header);
            }
            // Field 10 goes out between the header and the first slot, keeping ascending order.
            if ((bitField0_ & 0x00000002) != 0) {
                output.writeUInt64(10, this.sequence);
            }
            // From here on, each slot is emitted only when non-null, under its own field number. A
            // slot holding an empty message still appears on the wire as tag plus zero length.
            if (this.nameInfo != null) {
                output.writeMessage(51, this.nameInfo);
            }
            if (this.textInfo != null) {
                output.writeMessage(52, this.textInfo);
            }
            if (this.longWithItem != null) {
                output.writeMessage(53, this.longWithItem);
            }
            if (this.baseWithItem != null) {
                output.writeMessage(54, this.baseWithItem);
            }
            if (this.pairA != null) {
                output.writeMessage(55, this.pairA);
            }
            if (this.flagsPageWithIds != null) {
                output.writeMessage(56, this.flagsPageWithIds);
            }
            if (this.pairB != null) {
                output.writeMessage(57, this.pairB);
            }
            if (this.profilePage != null) {
                output.writeMessage(58, this.profilePage);
            }
            if (this.longVal2 != null) {
                output.writeMessage(59, this.longVal2);
            }
            if (this.timedBaseRecord2 != null) {
                output.writeMessage(60, this.timedBaseRecord2);
            }
            if (this.profileList != null) {
                output.writeMessage(61, this.profileList);
            }
            if (this.baseOnly != null) {
                output.writeMessage(62, this.baseOnly);
            }
            if (this.firstSecond != null) {
                output.writeMessage(63, this.firstSecond);
            }
            if (this.flagsPage != null) {
                output.writeMessage(64, this.flagsPage);
            }
            if (this.timedKindRecord != null) {
                output.writeMessage(81, this.timedKindRecord);
            }
            if (this.recordWithBase != null) {
                output.writeMessage(82, this.recordWithBase);
            }
            if (this.intPair4 != null) {
                output.writeMessage(83, this.intPair4);
            }
            if (this.kindEntryPage != null) {
                output.writeMessage(84, this.kindEntryPage);
            }
            if (this.timeWithKind != null) {
                output.writeMessage(85, this.timeWithKind);
            }
            if (this.timedBaseRecord != null) {
                output.writeMessage(86, this.timedBaseRecord);
            }
            if (this.longVal != null) {
                output.writeMessage(87, this.longVal);
            }
            if (this.typedRecord != null) {
                output.writeMessage(88, this.typedRecord);
            }
            if (this.emptyMessage != null) {
                output.writeMessage(90, this.emptyMessage);
            }
            if (this.stringItem != null) {
                output.writeMessage(91, this.stringItem);
            }
            if (this.longVal3 != null) {
                output.writeMessage(92, this.longVal3);
            }
            if (this.timedRecord != null) {
                output.writeMessage(93, this.timedRecord);
            }
            // 201 << 3 | 2 = 1610, a two-byte tag like the other slots above field 15.
            if (this.itemOnly != null) {
                output.writeMessage(201, this.itemOnly);
            }
            if (this.profile2 != null) {
                output.writeMessage(202, this.profile2);
            }
            if (this.timestampOnly != null) {
                output.writeMessage(203, this.timestampOnly);
            }
            if (this.intArray != null) {
                output.writeMessage(204, this.intArray);
            }
            if (this.objectTable != null) {
                output.writeMessage(205, this.objectTable);
            }
            // The MessageNano part is written after all fields.
            super.writeTo(output);
        }

        /**
         * Must test exactly the same conditions as writeTo. A branch present in one and missing in
         * the other makes the length a parent writes disagree with the bytes that follow.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Example: a fresh envelope is 2 bytes for type plus 2 for subType, total 4, matching
            // writeTo.
            size += CodedOutputByteBufferNano.computeUInt32Size(1, this.type);
            size += CodedOutputByteBufferNano.computeUInt32Size(2, this.subType);
            if ((bitField0_ & 0x00000001) != 0) {
                // computeUInt64Size counts the one-byte tag plus the varint. A timestamp of 1000
                // needs two varint bytes, so this adds 3.
                size += CodedOutputByteBufferNano.computeUInt64Size(3, this.timestamp);
            }
            if (this.header != null) {
                // computeMessageSize is the tag size, plus the varint length of the child's size,
                // plus the child's size. A 10-byte header costs 1 + 1 + 10 = 12.
                size += CodedOutputByteBufferNano.computeMessageSize(4, this.header);
            }
            if ((bitField0_ & 0x00000002) != 0) {
                // Tag 80 is one byte, so sequence 5 costs 2 and sequence 200 costs 3.
                size += CodedOutputByteBufferNano.computeUInt64Size(10, this.sequence);
            }
            if (this.nameInfo != null) {
                // Field 51's tag 410 is two bytes, so an empty LongWithTwoTexts here still adds 2
                // + 1 + 0 = 3.
                size += CodedOutputByteBufferNano.computeMessageSize(51, this.nameInfo);
            }
            if (this.textInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(52, this.textInfo);
            }
            if (this.longWithItem != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(53, this.longWithItem);
            }
            if (this.baseWithItem != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(54, this.baseWithItem);
            }
            if (this.pairA != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(55, this.pairA);
            }
            if (this.flagsPageWithIds != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(56, this.flagsPageWithIds);
            }
            if (this.pairB != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(57, this.pairB);
            }
            if (this.profilePage != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(58, this.profilePage);
            }
            if (this.longVal2 != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(59, this.longVal2);
            }
            if (this.timedBaseRecord2 != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(60, this.timedBaseRecord2);
            }
            if (this.profileList != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(61, this.profileList);
            }
            if (this.baseOnly != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(62, this.baseOnly);
            }
            if (this.firstSecond != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(63, this.firstSecond);
            }
            if (this.flagsPage != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(64, this.flagsPage);
            }
            if (this.timedKindRecord != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(81, this.timedKindRecord);
            }
            if (this.recordWithBase != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(82, this.recordWithBase);
            }
            if (this.intPair4 != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(83, this.intPair4);
            }
            if (this.kindEntryPage != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(84, this.kindEntryPage);
            }
            if (this.timeWithKind != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(85, this.timeWithKind);
            }
            if (this.timedBaseRecord != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(86, this.timedBaseRecord);
            }
            if (this.longVal != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(87, this.longVal);
            }
            if (this.typedRecord != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(88, this.typedRecord);
            }
            if (this.emptyMessage != null) {
                // EmptyMessage always has size 0, so this slot adds exactly 3 bytes whenever it is
                // non-null.
                size += CodedOutputByteBufferNano.computeMessageSize(90, this.emptyMessage);
            }
            if (this.stringItem != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(91, this.stringItem);
            }
            if (this.longVal3 != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(92, this.longVal3);
            }
            if (this.timedRecord != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(93, this.timedRecord);
            }
            if (this.itemOnly != null) {
                // An ItemOnly whose item is null is empty and adds 3. With an item, the total
                // grows by that Profile's encoding plus the item's own tag and length.
                size += CodedOutputByteBufferNano.computeMessageSize(201, this.itemOnly);
            }
            if (this.profile2 != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(202, this.profile2);
            }
            if (this.timestampOnly != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(203, this.timestampOnly);
            }
            if (this.intArray != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(204, this.intArray);
            }
            if (this.objectTable != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(205, this.objectTable);
            }
            // This total becomes the length prefix whenever an Envelope is nested in another
            // message.
            return size;
        }

        /**
         * Loops over tags until one of three things happens: tag 0, the end of the current limit,
         * or an end-group tag rejected by parseUnknownField. Each case matches the full tag, which
         * is the field number shifted left three bits with the wire type in the low bits. A known
         * field number arriving with an unexpected wire type therefore falls to default and is
         * skipped.
         */
        public Envelope readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of the buffer, or at the limit a parent's
                    // readMessage pushed, ending this envelope.
                    case 0:
                        return this;
                    default: {
                        // Skips one unknown field of any wire type. A false result means an
                        // end-group tag, which also ends this message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // 1 << 3 | 0. A repeated type tag simply overwrites the earlier value.
                    case 8: {
                        this.type = input.readUInt32();
                        break;
                    }
                    // 2 << 3 | 0, subType, also overwritten on repeat.
                    case 16: {
                        this.subType = input.readUInt32();
                        break;
                    }
                    // 3 << 3 | 0. The bit is raised here too, so a parsed timestamp of 0 still
                    // reports hasTimestamp true and is written back out.
                    case 24: {
                        this.timestamp = input.readUInt64();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    // 4 << 3 | 2. The existing header is reused, so two occurrences of field 4
                    // merge into one object rather than the second replacing the first.
                    case 34: {
                        if (this.header == null) {
                            this.header = new HeaderProtocol.Header();
                        }
                        input.readMessage(this.header);
                        break;
                    }
                    // 10 << 3 | 0 = 80.
                    case 80: {
                        this.sequence = input.readUInt64();
                        bitField0_ |= 0x00000002;
                        break;
                    }
                    // 51 << 3 | 2 = 410. Like every slot case below, an existing instance is kept
                    // and merged into; a new one is created only when the slot is null.
                    case 410: {
                        if (this.nameInfo == null) {
                            this.nameInfo = new LongWithTwoTexts();
                        }
                        input.readMessage(this.nameInfo);
                        break;
                    }
                    // 52 << 3 | 2 = 418. Each following slot tag is 8 higher because the field
                    // number rises by one.
                    case 418: {
                        if (this.textInfo == null) {
                            this.textInfo = new LongWithText();
                        }
                        input.readMessage(this.textInfo);
                        break;
                    }
                    case 426: {
                        if (this.longWithItem == null) {
                            this.longWithItem = new LongWithItem2();
                        }
                        input.readMessage(this.longWithItem);
                        break;
                    }
                    case 434: {
                        if (this.baseWithItem == null) {
                            this.baseWithItem = new BaseWithItem();
                        }
                        input.readMessage(this.baseWithItem);
                        break;
                    }
                    case 442: {
                        if (this.pairA == null) {
                            this.pairA = new IntPair();
                        }
                        input.readMessage(this.pairA);
                        break;
                    }
                    case 450: {
                        if (this.flagsPageWithIds == null) {
                            this.flagsPageWithIds = new FlagsPageWithIds();
                        }
                        input.readMessage(this.flagsPageWithIds);
                        break;
                    }
                    case 458: {
                        if (this.pairB == null) {
                            this.pairB = new IntPair2();
                        }
                        input.readMessage(this.pairB);
                        break;
                    }
                    case 466: {
                        if (this.profilePage == null) {
                            this.profilePage = new ProfilePage();
                        }
                        input.readMessage(this.profilePage);
                        break;
                    }
                    case 474: {
                        if (this.longVal2 == null) {
                            this.longVal2 = new LongValue2();
                        }
                        input.readMessage(this.longVal2);
                        break;
                    }
                    case 482: {
                        if (this.timedBaseRecord2 == null) {
                            this.timedBaseRecord2 = new TimedBaseRecord2();
                        }
                        input.readMessage(this.timedBaseRecord2);
                        break;
                    }
                    case 490: {
                        if (this.profileList == null) {
                            this.profileList = new ProfileList();
                        }
                        input.readMessage(this.profileList);
                        break;
                    }
                    case 498: {
                        if (this.baseOnly == null) {
                            this.baseOnly = new BaseOnly();
                        }
                        input.readMessage(this.baseOnly);
                        break;
                    }
                    case 506: {
                        if (this.firstSecond == null) {
                            this.firstSecond = new IntPair3();
                        }
                        input.readMessage(this.firstSecond);
                        break;
                    }
                    case 514: {
                        if (this.flagsPage == null) {
                            this.flagsPage = new FlagsPage();
                        }
                        input.readMessage(this.flagsPage);
                        break;
                    }
                    // 81 << 3 | 2 = 650, start of the second block.
                    case 650: {
                        if (this.timedKindRecord == null) {
                            this.timedKindRecord = new TimedKindRecord();
                        }
                        input.readMessage(this.timedKindRecord);
                        break;
                    }
                    case 658: {
                        if (this.recordWithBase == null) {
                            this.recordWithBase = new RecordWithBase();
                        }
                        input.readMessage(this.recordWithBase);
                        break;
                    }
                    case 666: {
                        if (this.intPair4 == null) {
                            this.intPair4 = new IntPair4();
                        }
                        input.readMessage(this.intPair4);
                        break;
                    }
                    case 674: {
                        if (this.kindEntryPage == null) {
                            this.kindEntryPage = new KindEntryPage();
                        }
                        input.readMessage(this.kindEntryPage);
                        break;
                    }
                    case 682: {
                        if (this.timeWithKind == null) {
                            this.timeWithKind = new TimeWithKind();
                        }
                        input.readMessage(this.timeWithKind);
                        break;
                    }
                    case 690: {
                        if (this.timedBaseRecord == null) {
                            this.timedBaseRecord = new TimedBaseRecord();
                        }
                        input.readMessage(this.timedBaseRecord);
                        break;
                    }
                    case 698: {
                        if (this.longVal == null) {
                            this.longVal = new LongValue();
                        }
                        input.readMessage(this.longVal);
                        break;
                    }
                    case 706: {
                        if (this.typedRecord == null) {
                            this.typedRecord = new TypedRecord();
                        }
                        input.readMessage(this.typedRecord);
                        break;
                    }
                    // 90 << 3 | 2 = 722. readMessage still consumes the zero-length payload,
                    // leaving emptyMessage non-null.
                    case 722: {
                        if (this.emptyMessage == null) {
                            this.emptyMessage = new EmptyMessage();
                        }
                        input.readMessage(this.emptyMessage);
                        break;
                    }
                    case 730: {
                        if (this.stringItem == null) {
                            this.stringItem = new StringItem();
                        }
                        input.readMessage(this.stringItem);
                        break;
                    }
                    case 738: {
                        if (this.longVal3 == null) {
                            this.longVal3 = new LongValue3();
                        }
                        input.readMessage(this.longVal3);
                        break;
                    }
                    case 746: {
                        if (this.timedRecord == null) {
                            this.timedRecord = new TimedRecord();
                        }
                        input.readMessage(this.timedRecord);
                        break;
                    }
                    // 201 << 3 | 2 = 1610, start of the fourth block.
                    case 1610: {
                        if (this.itemOnly == null) {
                            this.itemOnly = new ItemOnly();
                        }
                        input.readMessage(this.itemOnly);
                        break;
                    }
                    case 1618: {
                        if (this.profile2 == null) {
                            this.profile2 = new Profile2();
                        }
                        input.readMessage(this.profile2);
                        break;
                    }
                    case 1626: {
                        if (this.timestampOnly == null) {
                            this.timestampOnly = new TimestampOnly();
                        }
                        input.readMessage(this.timestampOnly);
                        break;
                    }
                    case 1634: {
                        if (this.intArray == null) {
                            this.intArray = new IntArray();
                        }
                        input.readMessage(this.intArray);
                        break;
                    }
                    // 205 << 3 | 2 = 1642, the largest tag this class reads.
                    case 1642: {
                        if (this.objectTable == null) {
                            this.objectTable = new ObjectTable();
                        }
                        input.readMessage(this.objectTable);
                        break;
                    }
                }
            }
        }

        /**
         * Parses a whole byte array into a new envelope; malformed data raises
         * InvalidProtocolBufferNanoException.
         */
        public static Envelope parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Envelope(), data);
        }

        /**
         * Parses from a positioned stream into a new envelope, stopping at tag 0 or the stream's
         * limit.
         */
        public static Envelope parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Envelope().readFrom(input);
        }
    }

   
    /**
     * One optional uint64 at field 1 with a presence bit. Without setTimestamp it serializes to
     * nothing, so as Envelope field 203 it costs only the two-byte tag and a zero length.
     */
    final class TimestampOnly extends MessageNano {

        private static volatile TimestampOnly[] emptyCache;
        private int bitField0_;
        /**
         * Private, so only setTimestamp, clearTimestamp, clear and readFrom change it, and each
         * keeps bit 0x1 consistent.
         */
        private long timestamp;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        /**
         * Same lazy double-checked pattern as Base.emptyArray.
         */
        public static TimestampOnly[] emptyArray() {
            // Lazily initializes the empty array
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new TimestampOnly[0];
                    }
                }
            }
            return emptyCache;
        }

        public long getTimestamp() {
            return timestamp;
        }

        /**
         * setTimestamp(0) still raises the bit, so field 1 is written as the two bytes 8 and 0.
         */
        public TimestampOnly setTimestamp(long value) {
            timestamp = value;
            bitField0_ |= 0x00000001;
            return this;
        }

        public boolean hasTimestamp() {
            return (bitField0_ & 0x00000001) != 0 ? true : false;
        }

        /**
         * Zeroes the value and clears the bit; afterwards writeTo emits nothing.
         */
        public TimestampOnly clearTimestamp() {
            timestamp = 0L;
            bitField0_ &= ~0x00000001;
            return this;
        }

        public TimestampOnly() {
            clear();
        }

        /**
         * Also run by the constructor, so a fresh instance has no bits set.
         */
        public TimestampOnly clear() {
            bitField0_ = 0;
            timestamp = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // The only field; with the bit clear, the message body is empty.
            if ((bitField0_ & 0x00000001) != 0) {
                output.writeUInt64(1, this.timestamp);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x00000001) != 0) {
                // One tag byte plus the varint: 127 costs 2 bytes and 128 costs 3.
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.timestamp);
            }
            return size;
        }

        public TimestampOnly readFrom(CodedInputByteBufferNano input) throws IOException {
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
                    // 1 << 3 | 0. A later occurrence overwrites an earlier one.
                    case 8: {
                        // A wire value above Long.MAX_VALUE comes back negative, since Java has no
                        // unsigned long.
                        this.timestamp = input.readUInt64();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                }
            }
        }

        /**
         * Whole-array parse into a new instance.
         */
        public static TimestampOnly parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TimestampOnly(), data);
        }

        /**
         * Stream parse into a new instance.
         */
        public static TimestampOnly parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new TimestampOnly().readFrom(input);
        }
    }
    
    /**
     * Same layout as TimestampOnly with the field named value: one optional uint64 at field 1.
     * Envelope holds it as longVal at field 87.
     */
    final class LongValue extends MessageNano {

        private static volatile LongValue[] emptyCache;
        private int bitField0_;
        /**
         * Changed only through the accessors, clear and readFrom, which keep bit 0x1 in step.
         */
        private long value;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public static LongValue[] emptyArray() {
            // Lazily initializes the empty array
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new LongValue[0];
                    }
                }
            }
            return emptyCache;
        }

        public long getValue() {
            return value;
        }

        /**
         * The parameter shadows the field, hence this.value. Raising the bit makes even 0
         * serialize.
         */
        public LongValue setValue(long value) {
            this.value = value;
            bitField0_ |= 0x00000001;
            return this;
        }

        /**
         * Presence, independent of whether the value is zero.
         */
        public boolean hasValue() {
            return (bitField0_ & 0x00000001) != 0 ? true : false;
        }

        /**
         * Afterwards hasValue is false and field 1 is omitted.
         */
        public LongValue clearValue() {
            value = 0L;
            bitField0_ &= ~0x00000001;
            return this;
        }

        public LongValue() {
            clear();
        }

        /**
         * Also run by the constructor.
         */
        public LongValue clear() {
            bitField0_ = 0;
            value = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Written only when set; an unset LongValue has an empty body.
            if ((bitField0_ & 0x00000001) != 0) {
                output.writeUInt64(1, this.value);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x00000001) != 0) {
                // A value of 300 costs 1 tag byte + 2 varint bytes = 3.
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.value);
            }
            return size;
        }

        public LongValue readFrom(CodedInputByteBufferNano input) throws IOException {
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
                    // 1 << 3 | 0.
                    case 8: {
                        // Values above Long.MAX_VALUE on the wire become negative longs.
                        this.value = input.readUInt64();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                }
            }
        }

        /**
         * Whole-array parse into a new instance.
         */
        public static LongValue parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LongValue(), data);
        }

        /**
         * Stream parse into a new instance.
         */
        public static LongValue parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new LongValue().readFrom(input);
        }
    }
    
    /**
     * Holds a Base at field 1, an optional uint64 time at field 2 and an optional string text at
     * field 3. base has no presence bit and counts as present when non-null; time and text use
     * bits 0x1 and 0x2. Envelope holds it as textInfo at field 52.
     */
    final class LongWithText extends MessageNano {

        private static volatile LongWithText[] emptyCache;
        /**
         * Public and tracked only by nullness; readFrom creates it on the first tag 10.
         */
        public Base base;
        private int bitField0_;
        private long time;
        /**
         * Never null after clear(), because clear and clearText reset it to an empty string and
         * setText rejects null.
         */
        private String text;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public static LongWithText[] emptyArray() {
            // Lazily initializes the empty array
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new LongWithText[0];
                    }
                }
            }
            return emptyCache;
        }

        public long getTime() {
            return time;
        }

        /**
         * Raises bit 0x1, so field 2 is written even for 0.
         */
        public LongWithText setTime(long value) {
            time = value;
            bitField0_ |= 0x00000001;
            return this;
        }

        /**
         * Tests bit 0x1 only.
         */
        public boolean hasTime() {
            return (bitField0_ & 0x00000001) != 0 ? true : false;
        }

        public LongWithText clearTime() {
            time = 0L;
            bitField0_ &= ~0x00000001;
            return this;
        }
        
        /**
         * Returns the empty string, not null, while unset.
         */
        public String getText() {
            return text;
        }
        
        /**
         * Throws NullPointerException on null, so writeString never receives one. Any non-null
         * text, including the empty string, raises bit 0x2 and is then written.
         */
        public LongWithText setText(String text) {
            if (text == null) {
                throw new NullPointerException();
            }
            this.text = text;
            bitField0_ |= 0x00000002;
            return this;
        }
        
        public boolean hasText() {
            return (bitField0_ & 0x00000002) != 0 ? true : false;
        }
        
        /**
         * Resets to the empty string and drops bit 0x2, so field 3 is left out.
         */
        public LongWithText clearText() {
            text = "";
            bitField0_ &= ~0x00000002;
            return this;
        }

        public LongWithText() {
            clear();
        }

        /**
         * base is set to null rather than cleared in place, so an instance a caller already holds
         * keeps its contents.
         */
        public LongWithText clear() {
            bitField0_ = 0;
            base = null;
            time = 0L;
            text = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Fields go out in the order 1, 2, 3.
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            if ((bitField0_ & 0x00000001) != 0) {
                output.writeUInt64(2, this.time);
            }
            if ((bitField0_ & 0x00000002) != 0) {
                // Written as UTF-8 with a length prefix. For text "ab" that is 1 tag byte + 1
                // length byte + 2 data bytes = 4.
                output.writeString(3, this.text);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.base != null) {
                // A Base with code 0 has size 2, so this adds 1 + 1 + 2 = 4.
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }
            if ((bitField0_ & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.time);
            }
            if ((bitField0_ & 0x00000002) != 0) {
                // Counts UTF-8 bytes, not chars, so a single non-ASCII character can add two or
                // three bytes.
                size += CodedOutputByteBufferNano.computeStringSize(3, this.text);
            }
            return size;
        }

        public LongWithText readFrom(CodedInputByteBufferNano input) throws IOException {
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
                    // 1 << 3 | 2; an existing base is merged into rather than replaced.
                    case 10: {
                        if (this.base == null) {
                            this.base = new Base();
                        }
                        input.readMessage(this.base);
                        break;
                    }
                    // 2 << 3 | 0.
                    case 16: {
                        this.time = input.readUInt64();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    // 3 << 3 | 2. The bit is raised even for an empty string, so hasText becomes
                    // true and the field is written back as tag 26 plus length 0.
                    case 26: {
                        this.text = input.readString();
                        bitField0_ |= 0x00000002;
                        break;
                    }
                }
            }
        }

        /**
         * Whole-array parse into a new instance.
         */
        public static LongWithText parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LongWithText(), data);
        }

        /**
         * Stream parse into a new instance.
         */
        public static LongWithText parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new LongWithText().readFrom(input);
        }
    }
    
    /**
     * Holds an optional uint64 time at field 1 and two optional strings, name at 2 and title at 3,
     * with presence bits 0x1, 0x2 and 0x4. Envelope holds it as nameInfo at field 51, its first
     * slot.
     */
    final class LongWithTwoTexts extends MessageNano {

        private static volatile LongWithTwoTexts[] emptyCache;
        private int bitField0_;
        private long time;
        /**
         * Never null after clear; setName rejects null and clearName resets it to the empty
         * string.
         */
        private String name;
        /**
         * Same rules as name, with bit 0x4 set by setTitle and by readFrom.
         */
        private String title;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public static LongWithTwoTexts[] emptyArray() {
            // Lazily initializes the empty array
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new LongWithTwoTexts[0];
                    }
                }
            }
            return emptyCache;
        }

        public long getTime() {
            return time;
        }

        /**
         * Raises bit 0x1, so field 1 is written even for 0.
         */
        public LongWithTwoTexts setTime(long value) {
            time = value;
            bitField0_ |= 0x00000001;
            return this;
        }

        public boolean hasTime() {
            return (bitField0_ & 0x00000001) != 0 ? true : false;
        }

        public LongWithTwoTexts clearTime() {
            time = 0L;
            bitField0_ &= ~0x00000001;
            return this;
        }
        
        public String getName() {
            return name;
        }
        
        /**
         * Rejects null before touching any state, so a failed call leaves name and bit 0x2
         * unchanged.
         */
        public LongWithTwoTexts setName(String text) {
            if (text == null) {
                throw new NullPointerException();
            }
            name = text;
            bitField0_ |= 0x00000002;
            return this;
        }
        
        public boolean hasName() {
            return (bitField0_ & 0x00000002) != 0 ? true : false;
        }
        
        /**
         * Drops bit 0x2; title and time are untouched.
         */
        public LongWithTwoTexts clearName() {
            name = "";
            bitField0_ &= ~0x00000002;
            return this;
        }
              
        public String getTitle() {
            return title;
        }
        
        /**
         * Bit 0x4 is independent of the others, so setting title alone emits only field 3.
         */
        public LongWithTwoTexts setTitle(String text) {
            if (text == null) {
                throw new NullPointerException();
            }
            title = text;
            bitField0_ |= 0x00000004;
            return this;
        }
        
        public boolean hasTitle() {
            return (bitField0_ & 0x00000004) != 0 ? true : false;
        }
        
        public LongWithTwoTexts clearTitle() {
            title = "";
            bitField0_ &= ~0x00000004;
            return this;
        }

        public LongWithTwoTexts() {
            clear();
        }

        /**
         * All three bits drop at once when bitField0_ is zeroed.
         */
        public LongWithTwoTexts clear() {
            bitField0_ = 0;
            time = 0L;
            name = "";
            title = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Example: with only title "x" set, writeTo emits just tag 26, length 1 and one data
            // byte.
            if ((bitField0_ & 0x00000001) != 0) {
                output.writeUInt64(1, this.time);
            }
            if ((bitField0_ & 0x00000002) != 0) {
                output.writeString(2, this.name);
            }
            if ((bitField0_ & 0x00000004) != 0) {
                output.writeString(3, this.title);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.time);
            }
            if ((bitField0_ & 0x00000002) != 0) {
                // Mirrors the writeTo branch for field 2.
                size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
            }
            if ((bitField0_ & 0x00000004) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.title);
            }
            return size;
        }

        public LongWithTwoTexts readFrom(CodedInputByteBufferNano input) throws IOException {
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
                    // 1 << 3 | 0.
                    case 8: {
                        this.time = input.readUInt64();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    // 2 << 3 | 2, a length-delimited string.
                    case 18: {
                        this.name = input.readString();
                        bitField0_ |= 0x00000002;
                        break;
                    }
                    // 3 << 3 | 2.
                    case 26: {
                        this.title = input.readString();
                        bitField0_ |= 0x00000004;
                        break;
                    }
                }
            }
        }

        /**
         * Whole-array parse into a new instance.
         */
        public static LongWithTwoTexts parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LongWithTwoTexts(), data);
        }

        /**
         * Stream parse into a new instance.
         */
        public static LongWithTwoTexts parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new LongWithTwoTexts().readFrom(input);
        }
    }
    
    /**
     * Two optional uint32 values, first at field 1 and second at field 2, with presence bits 0x1
     * and 0x2. Envelope holds it as pairA at field 55. IntPair2, IntPair3 and IntPair4 share this
     * exact layout under separate class names, so each Envelope slot has its own type.
     */
    final class IntPair extends MessageNano {

        private static volatile IntPair[] emptyCache;
        /**
         * Bit 0x1 tracks first and 0x2 tracks second.
         */
        private int bitField0_;
        private int first;
        private int second;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        /**
         * Same lazy double-checked pattern as Base.emptyArray.
         */
        public static IntPair[] emptyArray() {
            // Lazily initializes the empty array
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new IntPair[0];
                    }
                }
            }
            return emptyCache;
        }

        public int getFirst() {
            return first;
        }

        /**
         * Raises 0x1, so writeTo emits field 1 even when the value is 0.
         */
        public IntPair setFirst(int value) {
            first = value;
            bitField0_ |= 0x00000001;
            return this;
        }

        public boolean hasFirst() {
            return (bitField0_ & 0x00000001) != 0 ? true : false;
        }

        /**
         * Zeroes first and drops 0x1; second is left as it is.
         */
        public IntPair clearFirst() {
            first = 0;
            bitField0_ &= ~0x00000001;
            return this;
        }
        
        public int getSecond() {
            return second;
        }

        /**
         * Raises 0x2.
         */
        public IntPair setSecond(int value) {
            second = value;
            bitField0_ |= 0x00000002;
            return this;
        }

        public boolean hasSecond() {
            return (bitField0_ & 0x00000002) != 0 ? true : false;
        }

        /**
         * Zeroes second and drops 0x2.
         */
        public IntPair clearSecond() {
            second = 0;
            bitField0_ &= ~0x00000002;
            return this;
        }

        public IntPair() {
            clear();
        }

        /**
         * Run by the constructor, so a fresh pair writes nothing.
         */
        public IntPair clear() {
            bitField0_ = 0;
            first = 0;
            second = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x00000001) != 0) {
                // Unsigned varint: 0 to 127 take one byte and a negative int takes five.
                output.writeUInt32(1, this.first);
            }
            if ((bitField0_ & 0x00000002) != 0) {
                output.writeUInt32(2, this.second);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x00000001) != 0) {
                // With both values set to 1, each costs 2 bytes, for a total of 4.
                size += CodedOutputByteBufferNano.computeUInt32Size(1, this.first);
            }
            if ((bitField0_ & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, this.second);
            }
            return size;
        }

        public IntPair readFrom(CodedInputByteBufferNano input) throws IOException {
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
                    // 1 << 3 | 0.
                    case 8: {
                        // The unsigned wire value is stored in a signed int, so values above
                        // 2147483647 read as negative.
                        this.first = input.readUInt32();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    // 2 << 3 | 0.
                    case 16: {
                        this.second = input.readUInt32();
                        bitField0_ |= 0x00000002;
                        break;
                    }
                }
            }
        }

        /**
         * Whole-array parse into a new instance.
         */
        public static IntPair parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new IntPair(), data);
        }

        /**
         * Stream parse into a new instance.
         */
        public static IntPair parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new IntPair().readFrom(input);
        }
    }
    
    /**
     * Same fields and encoding as IntPair; Envelope holds this one as pairB at field 57.
     */
    final class IntPair2 extends MessageNano {

        private static volatile IntPair2[] emptyCache;
        /**
         * Presence bits: 0x1 for first, 0x2 for second.
         */
        private int bitField0_;
        private int first;
        private int second;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public static IntPair2[] emptyArray() {
            // Lazily initializes the empty array
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new IntPair2[0];
                    }
                }
            }
            return emptyCache;
        }

        public int getFirst() {
            return first;
        }

        /**
         * Raises 0x1, so 0 is still written.
         */
        public IntPair2 setFirst(int value) {
            first = value;
            bitField0_ |= 0x00000001;
            return this;
        }

        public boolean hasFirst() {
            return (bitField0_ & 0x00000001) != 0 ? true : false;
        }

        public IntPair2 clearFirst() {
            first = 0;
            bitField0_ &= ~0x00000001;
            return this;
        }
        
        public int getSecond() {
            return second;
        }

        /**
         * Raises 0x2.
         */
        public IntPair2 setSecond(int value) {
            second = value;
            bitField0_ |= 0x00000002;
            return this;
        }

        public boolean hasSecond() {
            return (bitField0_ & 0x00000002) != 0 ? true : false;
        }

        public IntPair2 clearSecond() {
            second = 0;
            bitField0_ &= ~0x00000002;
            return this;
        }

        public IntPair2() {
            clear();
        }

        /**
         * Run by the constructor; both bits start clear.
         */
        public IntPair2 clear() {
            bitField0_ = 0;
            first = 0;
            second = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Each value is written only when its bit is set.
            if ((bitField0_ & 0x00000001) != 0) {
                output.writeUInt32(1, this.first);
            }
            if ((bitField0_ & 0x00000002) != 0) {
                output.writeUInt32(2, this.second);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, this.first);
            }
            if ((bitField0_ & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, this.second);
            }
            return size;
        }

        public IntPair2 readFrom(CodedInputByteBufferNano input) throws IOException {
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
                    // 1 << 3 | 0.
                    case 8: {
                        this.first = input.readUInt32();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    // 2 << 3 | 0.
                    case 16: {
                        this.second = input.readUInt32();
                        bitField0_ |= 0x00000002;
                        break;
                    }
                }
            }
        }

        public static IntPair2 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new IntPair2(), data);
        }

        public static IntPair2 parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new IntPair2().readFrom(input);
        }
    }
    
    /**
     * Same layout as IntPair; Envelope holds it as firstSecond at field 63.
     */
    final class IntPair3 extends MessageNano {

        private static volatile IntPair3[] emptyCache;
        /**
         * Presence bits: 0x1 for first, 0x2 for second.
         */
        private int bitField0_;
        private int first;
        private int second;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public static IntPair3[] emptyArray() {
            // Lazily initializes the empty array
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new IntPair3[0];
                    }
                }
            }
            return emptyCache;
        }

        public int getFirst() {
            return first;
        }

        /**
         * Raises 0x1.
         */
        public IntPair3 setFirst(int value) {
            first = value;
            bitField0_ |= 0x00000001;
            return this;
        }

        public boolean hasFirst() {
            return (bitField0_ & 0x00000001) != 0 ? true : false;
        }

        public IntPair3 clearFirst() {
            first = 0;
            bitField0_ &= ~0x00000001;
            return this;
        }
        
        public int getSecond() {
            return second;
        }

        /**
         * Raises 0x2.
         */
        public IntPair3 setSecond(int value) {
            second = value;
            bitField0_ |= 0x00000002;
            return this;
        }

        public boolean hasSecond() {
            return (bitField0_ & 0x00000002) != 0 ? true : false;
        }

        public IntPair3 clearSecond() {
            second = 0;
            bitField0_ &= ~0x00000002;
            return this;
        }

        public IntPair3() {
            clear();
        }

        /**
         * Run by the constructor.
         */
        public IntPair3 clear() {
            bitField0_ = 0;
            first = 0;
            second = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Field 1 written only when bit 0x1 is set.
            if ((bitField0_ & 0x00000001) != 0) {
                output.writeUInt32(1, this.first);
            }
            if ((bitField0_ & 0x00000002) != 0) {
                output.writeUInt32(2, this.second);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, this.first);
            }
            if ((bitField0_ & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, this.second);
            }
            return size;
        }
    
        public IntPair3 readFrom(CodedInputByteBufferNano input) throws IOException {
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
                    // 1 << 3 | 0.
                    case 8: {
                        this.first = input.readUInt32();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    // 2 << 3 | 0.
                    case 16: {
                        this.second = input.readUInt32();
                        bitField0_ |= 0x00000002;
                        break;
                    }
                }
            }
        }

        public static IntPair3 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new IntPair3(), data);
        }

        public static IntPair3 parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new IntPair3().readFrom(input);
        }
    }
    
    /**
     * Same layout as IntPair; Envelope holds it as intPair4 at field 83.
     */
    final class IntPair4 extends MessageNano {

        private static volatile IntPair4[] emptyCache;
        /**
         * Presence bits: 0x1 for first, 0x2 for second.
         */
        private int bitField0_;
        private int first;
        private int second;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public static IntPair4[] emptyArray() {
            // Lazily initializes the empty array
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new IntPair4[0];
                    }
                }
            }
            return emptyCache;
        }

        public int getFirst() {
            return first;
        }

        /**
         * Raises 0x1.
         */
        public IntPair4 setFirst(int value) {
            first = value;
            bitField0_ |= 0x00000001;
            return this;
        }

        public boolean hasFirst() {
            return (bitField0_ & 0x00000001) != 0 ? true : false;
        }

        public IntPair4 clearFirst() {
            first = 0;
            bitField0_ &= ~0x00000001;
            return this;
        }
        
        public int getSecond() {
            return second;
        }

        /**
         * Raises 0x2.
         */
        public IntPair4 setSecond(int value) {
            second = value;
            bitField0_ |= 0x00000002;
            return this;
        }

        public boolean hasSecond() {
            return (bitField0_ & 0x00000002) != 0 ? true : false;
        }

        public IntPair4 clearSecond() {
            second = 0;
            bitField0_ &= ~0x00000002;
            return this;
        }

        public IntPair4() {
            clear();
        }

        /**
         * Run by the constructor.
         */
        public IntPair4 clear() {
            bitField0_ = 0;
            first = 0;
            second = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Field 1 written only when bit 0x1 is set.
            if ((bitField0_ & 0x00000001) != 0) {
                output.writeUInt32(1, this.first);
            }
            if ((bitField0_ & 0x00000002) != 0) {
                output.writeUInt32(2, this.second);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, this.first);
            }
            if ((bitField0_ & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, this.second);
            }
            return size;
        }
    
        public IntPair4 readFrom(CodedInputByteBufferNano input) throws IOException {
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
                    // 1 << 3 | 0.
                    case 8: {
                        this.first = input.readUInt32();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    // 2 << 3 | 0.
                    case 16: {
                        this.second = input.readUInt32();
                        bitField0_ |= 0x00000002;
                        break;
                    }
                }
            }
        }

        public static IntPair4 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new IntPair4(), data);
        }

        public static IntPair4 parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new IntPair4().readFrom(input);
        }
    }

    /**
     * Holds a Base at field 1, optional uint32 first and second at fields 2 and 3, a repeated
     * uint64 ids list at field 4, repeated VisibilityFlags at field 5 and an optional uint64 time
     * at field 6. writeTo packs ids into one length-delimited run, while readFrom accepts ids both
     * packed and one per tag. Envelope holds it as flagsPageWithIds at field 56.
     */
    final class FlagsPageWithIds extends MessageNano {

        private static volatile FlagsPageWithIds[] emptyCache;
        /**
         * Bits: 0x1 for first, 0x2 for second, 0x4 for time. The arrays and base have no bits; an
         * empty array or a null base is simply not written.
         */
        private int bitField0_;
        private int first;
        private int second;
        private long time;
        public Base base;
        /**
         * Public array. clear() puts the shared WireFormatNano.EMPTY_LONG_ARRAY here, and each
         * parsed run replaces it with a new, longer array rather than writing into it.
         */
        public long[] ids;
        /**
         * Null elements are skipped when writing, so an array {a, null, b} round-trips as {a, b}.
         */
        public VisibilityFlags[] flags;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        /**
         * Same lazy double-checked pattern as Base.emptyArray.
         */
        public static FlagsPageWithIds[] emptyArray() {
            // Lazily initializes the empty array
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new FlagsPageWithIds[0];
                    }
                }
            }
            return emptyCache;
        }

        public int getFirst() {
            return first;
        }

        /**
         * Raises 0x1.
         */
        public FlagsPageWithIds setFirst(int value) {
            first = value;
            bitField0_ |= 0x00000001;
            return this;
        }

        public boolean hasFirst() {
            return (bitField0_ & 0x00000001) != 0 ? true : false;
        }

        public FlagsPageWithIds clearFirst() {
            first = 0;
            bitField0_ &= ~0x00000001;
            return this;
        }

        public int getSecond() {
            return second;
        }

        /**
         * Raises 0x2.
         */
        public FlagsPageWithIds setSecond(int value) {
            second = value;
            bitField0_ |= 0x00000002;
            return this;
        }

        public boolean hasSecond() {
            return (bitField0_ & 0x00000002) != 0 ? true : false;
        }

        public FlagsPageWithIds clearSecond() {
            second = 0;
            bitField0_ &= ~0x00000002;
            return this;
        }

        public long getTime() {
            return time;
        }

        /**
         * Raises 0x4 even though time is field 6: the bits number the optional scalars in order,
         * not by field number.
         */
        public FlagsPageWithIds setTime(long value) {
            time = value;
            bitField0_ |= 0x00000004;
            return this;
        }

        public boolean hasTime() {
            return (bitField0_ & 0x00000004) != 0 ? true : false;
        }

        public FlagsPageWithIds clearTime() {
            time = 0L;
            bitField0_ &= ~0x00000004;
            return this;
        }

        public FlagsPageWithIds() {
            clear();
        }

        /**
         * Resets the arrays to shared empty arrays, not null, so callers can read .length without
         * a null check. writeTo and readFrom still test for null in case a caller assigns one.
         */
        public FlagsPageWithIds clear() {
            bitField0_ = 0;
            base = null;
            first = 0;
            second = 0;
            ids = WireFormatNano.EMPTY_LONG_ARRAY;
            flags = VisibilityFlags.emptyArray();
            time = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Output order is 1, 2, 3, 4, 5, 6.
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            if ((bitField0_ & 0x00000001) != 0) {
                output.writeUInt32(2, this.first);
            }
            if ((bitField0_ & 0x00000002) != 0) {
                output.writeUInt32(3, this.second);
            }
            // The packed form needs the byte length before the data, so the sizes are summed
            // first. Example: ids {1, 300} gives dataSize 1 + 2 = 3, and the output is 34, 3, then
            // the three data bytes, five bytes in all.
            if (this.ids != null && this.ids.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.ids.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.ids[i]);
                }
                // Packed encoding: tag of field 4 with length-delimited wire type, then the length
                output.writeRawVarint32(34);
                // dataSize is the byte count of the payload, not the element count.
                output.writeRawVarint32(dataSize);
                for (int i = 0; i < this.ids.length; i++) {
                    // NoTag: inside the packed run the elements follow each other with no tags.
                    output.writeUInt64NoTag(this.ids[i]);
                }
            }
            // Each non-null element is written as its own field 5 entry, with tag 42 and a length
            // prefix.
            if (this.flags != null && this.flags.length > 0) {
                for (int i = 0; i < this.flags.length; i++) {
                    VisibilityFlags element = this.flags[i];
                    if (element != null) {
                        output.writeMessage(5, element);
                    }
                }
            }
            // Written after the repeated fields to keep ascending field order.
            if ((bitField0_ & 0x00000004) != 0) {
                output.writeUInt64(6, this.time);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }
            if ((bitField0_ & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, this.first);
            }
            if ((bitField0_ & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, this.second);
            }
            // Mirrors the packed write. For {1, 300} this adds 3 data bytes, 1 for the tag and 1
            // for the length 3, total 5.
            if (this.ids != null && this.ids.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.ids.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.ids[i]);
                }
                size += dataSize;
                // Tag 34 fits in one byte, so its size is the constant 1.
                size += 1;
                size += CodedOutputByteBufferNano.computeRawVarint32Size(dataSize);
            }
            // Each element adds its own tag, length and body.
            if (this.flags != null && this.flags.length > 0) {
                for (int i = 0; i < this.flags.length; i++) {
                    VisibilityFlags element = this.flags[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(5, element);
                    }
                }
            }
            if ((bitField0_ & 0x00000004) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(6, this.time);
            }
            return size;
        }

        /**
         * Same dispatch loop as the other messages. Fields 4 and 5 append: each run of ids or
         * flags grows the array, so merging two inputs concatenates their lists.
         */
        public FlagsPageWithIds readFrom(CodedInputByteBufferNano input) throws IOException {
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
                    // 1 << 3 | 2; merges into any existing base.
                    case 10: {
                        if (this.base == null) {
                            this.base = new Base();
                        }
                        input.readMessage(this.base);
                        break;
                    }
                    // 2 << 3 | 0, first.
                    case 16: {
                        this.first = input.readUInt32();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    // 3 << 3 | 0, second.
                    case 24: {
                        this.second = input.readUInt32();
                        bitField0_ |= 0x00000002;
                        break;
                    }
                    // 32 = 4 << 3 | 0, so ids are sent one varint per element. The count comes
                    // from WireFormatNano.getRepeatedFieldArrayLength. The new array is the old length plus that count, so
                    // each run appends to ids instead of replacing it.
                    case 32: {
                        // getRepeatedFieldArrayLength scans ahead over the consecutive fields with
                        // this same tag, counts them and returns to where it started. arrayLength
                        // is therefore at least 1 and includes the current element.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 32);
                        // Starting at the old length makes the run append. Example: ids {7} and a
                        // run of two tag-32 entries give a length-3 array, with 7 kept at index 0
                        // and the new values at 1 and 2.
                        int i = this.ids == null ? 0 : this.ids.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            // Copies only when there is something to copy.
                            System.arraycopy(this.ids, 0, newArray, 0, i);
                        }
                        // Every element but the last is followed by input.readTag(). The last element is
                        // read at 2160 without it, so the outer loop's own input.readTag() picks up
                        // whatever comes next.
                        for (; i < newArray.length - 1; ++i) {
                            // Reads one element; the next line then consumes the tag 32 that
                            // precedes the following element.
                            newArray[i] = input.readUInt64();
                            input.readTag();
                        }
                        // The last element of the run is read without consuming a tag.
                        newArray[i] = input.readUInt64();
                        this.ids = newArray;
                        break;
                    }
                    case 34: {
                        // readRawVarint32 gives the payload length in bytes. pushLimit caps reads
                        // at that length and returns the previous limit, kept in length for
                        // popLimit.
                        int length = input.pushLimit(input.readRawVarint32());
                        // Saved so the storing pass can rewind to the first payload byte.
                        int dataBegin = input.getPosition();
                        int elements = 0;
                        // The elements are walked twice: first a counting pass while input.getBytesUntilLimit() is
                        // positive, then a storing pass after input.rewindToPosition(dataBegin). This grows the
                        // array once to the exact size. An empty payload counts zero and leaves
                        // ids holding its old contents in a fresh array.
                        while (input.getBytesUntilLimit() > 0) {
                            // Each value is decoded only to step past it; varints vary in length,
                            // so counting them needs decoding. Example: the three bytes encoding 1
                            // and 300 count as 2.
                            input.readUInt64();
                            ++elements;
                        }
                        // Back to the first element for the storing pass.
                        input.rewindToPosition(dataBegin);
                        // Appends after any ids already present from earlier runs.
                        int i = this.ids == null ? 0 : this.ids.length;
                        long[] newArray = new long[i + elements];
                        if (i != 0) {
                            System.arraycopy(this.ids, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length; ++i) {
                            // Reads exactly as many values as the counting pass found, so it stops
                            // at the limit.
                            newArray[i] = input.readUInt64();
                        }
                        this.ids = newArray;
                        // Restores the outer limit so the loop can read the fields after the
                        // packed run.
                        input.popLimit(length);
                        break;
                    }
                    // 42 = 5 << 3 | 2, one VisibilityFlags per occurrence. As with ids, the array
                    // grows by the count from WireFormatNano.getRepeatedFieldArrayLength and keeps the earlier elements in
                    // front.
                    case 42: {
                        // Counts the consecutive tag-42 entries in the same way as for ids.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                        int i = this.flags == null ? 0 : this.flags.length;
                        VisibilityFlags[] newArray = new VisibilityFlags[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.flags, 0, newArray, 0, i);
                        }
                        // Every element is a new VisibilityFlags read through input.q. The last
                        // element is read after the loop, without the trailing input.readTag(), for the
                        // same reason as at 2156.
                        for (; i < newArray.length - 1; ++i) {
                            // A fresh VisibilityFlags per element, so no two array slots share an
                            // object.
                            newArray[i] = new VisibilityFlags();
                            // readMessage reads the length prefix and confines the element's own
                            // readFrom to that many bytes.
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // The last element again skips the trailing readTag.
                        newArray[i] = new VisibilityFlags();
                        input.readMessage(newArray[i]);
                        this.flags = newArray;
                        break;
                    }
                    // 6 << 3 | 0, time, bit 0x4.
                    case 48: {
                        this.time = input.readUInt64();
                        bitField0_ |= 0x00000004;
                        break;
                    }
                }
            }
        }

        /**
         * Whole-array parse into a new instance.
         */
        public static FlagsPageWithIds parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FlagsPageWithIds(), data);
        }

        /**
         * Stream parse into a new instance.
         */
        public static FlagsPageWithIds parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new FlagsPageWithIds().readFrom(input);
        }
    }

    /**
     * Like FlagsPageWithIds, except that field 4 is a third optional uint32 instead of an ids
     * list. It holds a Base at 1; first, second and third at 2 to 4; repeated VisibilityFlags at
     * 5; and an optional uint64 time at 6. Envelope holds it as flagsPage at field 64.
     */
    final class FlagsPage extends MessageNano {

        private static volatile FlagsPage[] emptyCache;
        /**
         * Bits: 0x1 for first, 0x2 for second, 0x4 for third, 0x8 for time. time's bit differs
         * from FlagsPageWithIds, where it is 0x4.
         */
        private int bitField0_;
        private int first;
        private int second;
        private int third;
        private long time;
        public Base base;
        /**
         * Starts as the shared VisibilityFlags.emptyArray(); readFrom replaces it with a longer
         * copy on each run.
         */
        public VisibilityFlags[] flags;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public static FlagsPage[] emptyArray() {
            // Lazily initializes the empty array
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new FlagsPage[0];
                    }
                }
            }
            return emptyCache;
        }

        public int getFirst() {
            return first;
        }

        /**
         * Raises 0x1.
         */
        public FlagsPage setFirst(int value) {
            first = value;
            bitField0_ |= 0x00000001;
            return this;
        }

        public boolean hasFirst() {
            return (bitField0_ & 0x00000001) != 0 ? true : false;
        }

        public FlagsPage clearFirst() {
            first = 0;
            bitField0_ &= ~0x00000001;
            return this;
        }

        public int getSecond() {
            return second;
        }

        /**
         * Raises 0x2.
         */
        public FlagsPage setSecond(int value) {
            second = value;
            bitField0_ |= 0x00000002;
            return this;
        }

        public boolean hasSecond() {
            return (bitField0_ & 0x00000002) != 0 ? true : false;
        }

        public FlagsPage clearSecond() {
            second = 0;
            bitField0_ &= ~0x00000002;
            return this;
        }

        public int getThird() {
            return third;
        }

        /**
         * Raises 0x4.
         */
        public FlagsPage setThird(int value) {
            third = value;
            bitField0_ |= 0x00000004;
            return this;
        }

        public boolean hasThird() {
            return (bitField0_ & 0x00000004) != 0 ? true : false;
        }

        public FlagsPage clearThird() {
            third = 0;
            bitField0_ &= ~0x00000004;
            return this;
        }

        public long getTime() {
            return time;
        }

        /**
         * Raises 0x8.
         */
        public FlagsPage setTime(long value) {
            time = value;
            bitField0_ |= 0x00000008;
            return this;
        }

        public boolean hasTime() {
            return (bitField0_ & 0x00000008) != 0 ? true : false;
        }

        public FlagsPage clearTime() {
            time = 0L;
            bitField0_ &= ~0x00000008;
            return this;
        }

        public FlagsPage() {
            clear();
        }

        /**
         * flags goes back to the shared empty array and base to null.
         */
        public FlagsPage clear() {
            bitField0_ = 0;
            base = null;
            first = 0;
            second = 0;
            third = 0;
            flags = VisibilityFlags.emptyArray();
            time = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Output order is 1 to 6.
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            if ((bitField0_ & 0x00000001) != 0) {
                output.writeUInt32(2, this.first);
            }
            if ((bitField0_ & 0x00000002) != 0) {
                output.writeUInt32(3, this.second);
            }
            if ((bitField0_ & 0x00000004) != 0) {
                // Field 4 here is a plain varint under tag 32, where FlagsPageWithIds writes a
                // packed run under tag 34.
                output.writeUInt32(4, this.third);
            }
            if (this.flags != null && this.flags.length > 0) {
                // Null elements are skipped, so they vanish on a round trip.
                for (int i = 0; i < this.flags.length; i++) {
                    VisibilityFlags element = this.flags[i];
                    if (element != null) {
                        output.writeMessage(5, element);
                    }
                }
            }
            if ((bitField0_ & 0x00000008) != 0) {
                output.writeUInt64(6, this.time);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }
            if ((bitField0_ & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, this.first);
            }
            if ((bitField0_ & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, this.second);
            }
            if ((bitField0_ & 0x00000004) != 0) {
                // Mirrors the third-field branch of writeTo.
                size += CodedOutputByteBufferNano.computeUInt32Size(4, this.third);
            }
            if (this.flags != null && this.flags.length > 0) {
                for (int i = 0; i < this.flags.length; i++) {
                    VisibilityFlags element = this.flags[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(5, element);
                    }
                }
            }
            if ((bitField0_ & 0x00000008) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(6, this.time);
            }
            return size;
        }

        /**
         * Same dispatch loop; the flags runs append.
         */
        public FlagsPage readFrom(CodedInputByteBufferNano input) throws IOException {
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
                    // 1 << 3 | 2; merges into any existing base.
                    case 10: {
                        if (this.base == null) {
                            this.base = new Base();
                        }
                        input.readMessage(this.base);
                        break;
                    }
                    // 2 << 3 | 0.
                    case 16: {
                        this.first = input.readUInt32();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    // 3 << 3 | 0.
                    case 24: {
                        this.second = input.readUInt32();
                        bitField0_ |= 0x00000002;
                        break;
                    }
                    // 4 << 3 | 0 sets third. A packed field 4 under tag 34, as FlagsPageWithIds
                    // writes it, would fall to default here and be skipped.
                    case 32: {
                        this.third = input.readUInt32();
                        bitField0_ |= 0x00000004;
                        break;
                    }
                    // 5 << 3 | 2. Runs append to flags, as in FlagsPageWithIds.
                    case 42: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                        int i = this.flags == null ? 0 : this.flags.length;
                        VisibilityFlags[] newArray = new VisibilityFlags[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.flags, 0, newArray, 0, i);
                        }
                        // Every element but the last is followed by a readTag that consumes the
                        // next tag 42.
                        for (; i < newArray.length - 1; ++i) {
                            newArray[i] = new VisibilityFlags();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // The last element leaves the following tag for the outer loop.
                        newArray[i] = new VisibilityFlags();
                        input.readMessage(newArray[i]);
                        this.flags = newArray;
                        break;
                    }
                    // 6 << 3 | 0, time, bit 0x8.
                    case 48: {
                        this.time = input.readUInt64();
                        bitField0_ |= 0x00000008;
                        break;
                    }
                }
            }
        }

        /**
         * Whole-array parse into a new instance.
         */
        public static FlagsPage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FlagsPage(), data);
        }

        /**
         * Stream parse into a new instance.
         */
        public static FlagsPage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new FlagsPage().readFrom(input);
        }
    }

    /**
     * Holds a Base at 1, optional uint32 first and second at 2 and 3, and a repeated Profile list
     * at field 4. Envelope holds it as profilePage at field 58.
     */
    final class ProfilePage extends MessageNano {

        private static volatile ProfilePage[] emptyCache;
        /**
         * Bits: 0x1 for first, 0x2 for second.
         */
        private int bitField0_;
        private int first;
        private int second;
        public Base base;
        /**
         * Starts as Profile.emptyArray(); readFrom replaces it with a longer copy on each run of
         * tag 34.
         */
        public Profile[] items;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public static ProfilePage[] emptyArray() {
            // Lazily initializes the empty array
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new ProfilePage[0];
                    }
                }
            }
            return emptyCache;
        }

        public int getFirst() {
            return first;
        }

        /**
         * Raises 0x1.
         */
        public ProfilePage setFirst(int value) {
            first = value;
            bitField0_ |= 0x00000001;
            return this;
        }

        public boolean hasFirst() {
            return (bitField0_ & 0x00000001) != 0 ? true : false;
        }

        public ProfilePage clearFirst() {
            first = 0;
            bitField0_ &= ~0x00000001;
            return this;
        }

        public int getSecond() {
            return second;
        }

        /**
         * Raises 0x2.
         */
        public ProfilePage setSecond(int value) {
            second = value;
            bitField0_ |= 0x00000002;
            return this;
        }

        public boolean hasSecond() {
            return (bitField0_ & 0x00000002) != 0 ? true : false;
        }

        public ProfilePage clearSecond() {
            second = 0;
            bitField0_ &= ~0x00000002;
            return this;
        }

        public ProfilePage() {
            clear();
        }

        /**
         * items goes back to the shared empty array and base to null.
         */
        public ProfilePage clear() {
            bitField0_ = 0;
            base = null;
            first = 0;
            second = 0;
            items = Profile.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            if ((bitField0_ & 0x00000001) != 0) {
                output.writeUInt32(2, this.first);
            }
            if ((bitField0_ & 0x00000002) != 0) {
                output.writeUInt32(3, this.second);
            }
            // Each non-null profile becomes one field 4 entry; null entries are skipped.
            if (this.items != null && this.items.length > 0) {
                for (int i = 0; i < this.items.length; i++) {
                    Profile element = this.items[i];
                    if (element != null) {
                        output.writeMessage(4, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }
            if ((bitField0_ & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, this.first);
            }
            if ((bitField0_ & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, this.second);
            }
            // Mirrors the items loop of writeTo.
            if (this.items != null && this.items.length > 0) {
                for (int i = 0; i < this.items.length; i++) {
                    Profile element = this.items[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                    }
                }
            }
            return size;
        }

        /**
         * Same dispatch loop; items runs append.
         */
        public ProfilePage readFrom(CodedInputByteBufferNano input) throws IOException {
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
                    // 1 << 3 | 2.
                    case 10: {
                        if (this.base == null) {
                            this.base = new Base();
                        }
                        input.readMessage(this.base);
                        break;
                    }
                    // 2 << 3 | 0.
                    case 16: {
                        this.first = input.readUInt32();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    // 3 << 3 | 0.
                    case 24: {
                        this.second = input.readUInt32();
                        bitField0_ |= 0x00000002;
                        break;
                    }
                    // 4 << 3 | 2 here is a repeated message, not a packed scalar list; the count
                    // is the number of consecutive tag-34 entries.
                    case 34: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                        int i = this.items == null ? 0 : this.items.length;
                        // Example: three existing items and a run of two give a new array of five,
                        // with the old items first.
                        Profile[] newArray = new Profile[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.items, 0, newArray, 0, i);
                        }
                        // The elements before the last are each followed by input.readTag(). The last is
                        // read at 2636 without it, leaving the next tag for the outer loop.
                        for (; i < newArray.length - 1; ++i) {
                            // A new Profile per element, filled through readMessage.
                            newArray[i] = new Profile();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new Profile();
                        input.readMessage(newArray[i]);
                        this.items = newArray;
                        break;
                    }
                }
            }
        }

        public static ProfilePage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ProfilePage(), data);
        }

        public static ProfilePage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ProfilePage().readFrom(input);
        }
    }

    /**
     * Holds a Base at 1, optional uint32 first and second at 2 and 3, and a repeated KindEntry
     * list at 4. Envelope holds it as kindEntryPage at field 84.
     */
    final class KindEntryPage extends MessageNano {

        private static volatile KindEntryPage[] emptyCache;
        /**
         * Bits: 0x1 for first, 0x2 for second.
         */
        private int bitField0_;
        private int first;
        private int second;
        public Base base;
        /**
         * Starts as KindEntry.emptyArray(); each parsed run appends through a new array.
         */
        public KindEntry[] entries;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public static KindEntryPage[] emptyArray() {
            // Lazily initializes the empty array
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new KindEntryPage[0];
                    }
                }
            }
            return emptyCache;
        }

        public int getFirst() {
            return first;
        }

        /**
         * Raises 0x1.
         */
        public KindEntryPage setFirst(int value) {
            first = value;
            bitField0_ |= 0x00000001;
            return this;
        }

        public boolean hasFirst() {
            return (bitField0_ & 0x00000001) != 0 ? true : false;
        }

        public KindEntryPage clearFirst() {
            first = 0;
            bitField0_ &= ~0x00000001;
            return this;
        }

        public int getSecond() {
            return second;
        }

        /**
         * Raises 0x2.
         */
        public KindEntryPage setSecond(int value) {
            second = value;
            bitField0_ |= 0x00000002;
            return this;
        }

        public boolean hasSecond() {
            return (bitField0_ & 0x00000002) != 0 ? true : false;
        }

        public KindEntryPage clearSecond() {
            second = 0;
            bitField0_ &= ~0x00000002;
            return this;
        }

        public KindEntryPage() {
            clear();
        }

        /**
         * entries goes back to the shared empty array and base to null.
         */
        public KindEntryPage clear() {
            bitField0_ = 0;
            base = null;
            first = 0;
            second = 0;
            entries = KindEntry.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            if ((bitField0_ & 0x00000001) != 0) {
                output.writeUInt32(2, this.first);
            }
            if ((bitField0_ & 0x00000002) != 0) {
                output.writeUInt32(3, this.second);
            }
            // Each non-null entry becomes one field 4 entry; nulls are skipped.
            if (this.entries != null && this.entries.length > 0) {
                for (int i = 0; i < this.entries.length; i++) {
                    KindEntry element = this.entries[i];
                    if (element != null) {
                        output.writeMessage(4, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }
            if ((bitField0_ & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, this.first);
            }
            if ((bitField0_ & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, this.second);
            }
            // Mirrors the entries loop of writeTo.
            if (this.entries != null && this.entries.length > 0) {
                for (int i = 0; i < this.entries.length; i++) {
                    KindEntry element = this.entries[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                    }
                }
            }
            return size;
        }

        public KindEntryPage readFrom(CodedInputByteBufferNano input) throws IOException {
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
                    case 10: {
                        if (this.base == null) {
                            this.base = new Base();
                        }
                        input.readMessage(this.base);
                        break;
                    }
                    case 16: {
                        this.first = input.readUInt32();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    case 24: {
                        this.second = input.readUInt32();
                        bitField0_ |= 0x00000002;
                        break;
                    }
                    // 4 << 3 | 2; appends KindEntry elements after any already present.
                    case 34: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                        int i = this.entries == null ? 0 : this.entries.length;
                        KindEntry[] newArray = new KindEntry[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.entries, 0, newArray, 0, i);
                        }
                        // Every element but the last is followed by a readTag that consumes the
                        // next tag 34.
                        for (; i < newArray.length - 1; ++i) {
                            newArray[i] = new KindEntry();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // The last element leaves the following tag for the outer loop.
                        newArray[i] = new KindEntry();
                        input.readMessage(newArray[i]);
                        this.entries = newArray;
                        break;
                    }
                }
            }
        }

        public static KindEntryPage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new KindEntryPage(), data);
        }

        public static KindEntryPage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new KindEntryPage().readFrom(input);
        }
    }

    /**
     * Holds an optional uint64 id at 1, an optional int32 kind at 2 and an optional uint64 time at
     * 3, with bits 0x1, 0x2 and 0x4. On read, kind is accepted only as 0 or 1. It is the element
     * type of KindEntryPage.entries.
     */
    final class KindEntry extends MessageNano {

        private static volatile KindEntry[] emptyCache;
        private int bitField0_;
        private long id;
        /**
         * setKind accepts any int, but readFrom keeps only 0 and 1. setKind(5) is written as 5,
         * and parsing it back leaves hasKind false and kind at its previous value.
         */
        private int kind;
        private long time;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        /**
         * Also called by KindEntryPage.clear(), which shares the single array it returns.
         */
        public static KindEntry[] emptyArray() {
            // Lazily initializes the empty array
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new KindEntry[0];
                    }
                }
            }
            return emptyCache;
        }

        public long getId() {
            return id;
        }

        /**
         * Raises 0x1.
         */
        public KindEntry setId(long value) {
            id = value;
            bitField0_ |= 0x00000001;
            return this;
        }

        public boolean hasId() {
            return (bitField0_ & 0x00000001) != 0 ? true : false;
        }

        public KindEntry clearId() {
            id = 0L;
            bitField0_ &= ~0x00000001;
            return this;
        }

        public int getKind() {
            return kind;
        }

        /**
         * Raises 0x2 and stores the value without a range check.
         */
        public KindEntry setKind(int value) {
            kind = value;
            bitField0_ |= 0x00000002;
            return this;
        }

        public boolean hasKind() {
            return (bitField0_ & 0x00000002) != 0 ? true : false;
        }

        public KindEntry clearKind() {
            kind = 0;
            bitField0_ &= ~0x00000002;
            return this;
        }

        public long getTime() {
            return time;
        }

        /**
         * Raises 0x4.
         */
        public KindEntry setTime(long value) {
            time = value;
            bitField0_ |= 0x00000004;
            return this;
        }

        public boolean hasTime() {
            return (bitField0_ & 0x00000004) != 0 ? true : false;
        }

        public KindEntry clearTime() {
            time = 0L;
            bitField0_ &= ~0x00000004;
            return this;
        }

        public KindEntry() {
            clear();
        }

        public KindEntry clear() {
            bitField0_ = 0;
            id = 0L;
            kind = 0;
            time = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x00000001) != 0) {
                output.writeUInt64(1, this.id);
            }
            if ((bitField0_ & 0x00000002) != 0) {
                // writeInt32 sign-extends, so a negative kind takes ten varint bytes.
                output.writeInt32(2, this.kind);
            }
            if ((bitField0_ & 0x00000004) != 0) {
                output.writeUInt64(3, this.time);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.id);
            }
            if ((bitField0_ & 0x00000002) != 0) {
                // kind 1 costs 2 bytes; -1 would cost 11.
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.kind);
            }
            if ((bitField0_ & 0x00000004) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, this.time);
            }
            return size;
        }

        public KindEntry readFrom(CodedInputByteBufferNano input) throws IOException {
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
                    // 1 << 3 | 0.
                    case 8: {
                        this.id = input.readUInt64();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    // 2 << 3 | 0.
                    case 16: {
                        // Unknown enum values are ignored
                        final int temp = input.readInt32();
                        // Values outside the accepted set are consumed and dropped, and are not
                        // kept anywhere else in this message.
                        switch (temp) {
                            case 0:
                            case 1:
                                this.kind = temp;
                                bitField0_ |= 0x00000002;
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                    // 3 << 3 | 0.
                    case 24: {
                        this.time = input.readUInt64();
                        bitField0_ |= 0x00000004;
                        break;
                    }
                }
            }
        }

        public static KindEntry parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new KindEntry(), data);
        }

        public static KindEntry parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new KindEntry().readFrom(input);
        }
    }

    /**
     * Holds only a repeated Profile list at field 1. Envelope holds it as profileList at field 61.
     */
    final class ProfileList extends MessageNano {

        private static volatile ProfileList[] emptyCache;
        /**
         * Starts as Profile.emptyArray(); parsed runs append through a new array.
         */
        public Profile[] items;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public static ProfileList[] emptyArray() {
            // Lazily initializes the empty array
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new ProfileList[0];
                    }
                }
            }
            return emptyCache;
        }

        public ProfileList() {
            clear();
        }

        /**
         * items goes back to the shared empty array.
         */
        public ProfileList clear() {
            items = Profile.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Each non-null profile becomes one tag-10 entry; nulls are skipped.
            if (this.items != null && this.items.length > 0) {
                for (int i = 0; i < this.items.length; i++) {
                    Profile element = this.items[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Mirrors the writeTo loop.
            if (this.items != null && this.items.length > 0) {
                for (int i = 0; i < this.items.length; i++) {
                    Profile element = this.items[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        public ProfileList readFrom(CodedInputByteBufferNano input) throws IOException {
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
                    // 1 << 3 | 2; appends after any items already present.
                    case 10: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.items == null ? 0 : this.items.length;
                        Profile[] newArray = new Profile[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.items, 0, newArray, 0, i);
                        }
                        // Every element but the last is followed by a readTag that consumes the
                        // next tag 10.
                        for (; i < newArray.length - 1; ++i) {
                            newArray[i] = new Profile();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new Profile();
                        input.readMessage(newArray[i]);
                        this.items = newArray;
                        break;
                    }
                }
            }
        }

        public static ProfileList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ProfileList(), data);
        }

        public static ProfileList parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ProfileList().readFrom(input);
        }
    }

    /**
     * Holds a Base at field 1 and nothing else; the field appears on the wire only when base is
     * non-null. Envelope holds it as baseOnly at field 62.
     */
    final class BaseOnly extends MessageNano {

        private static volatile BaseOnly[] emptyCache;
        public Base base;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public static BaseOnly[] emptyArray() {
            // Lazily initializes the empty array
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new BaseOnly[0];
                    }
                }
            }
            return emptyCache;
        }

        public BaseOnly() {
            clear();
        }

        public BaseOnly clear() {
            // Sets base to null rather than clearing it in place.
            base = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A null base gives an empty body.
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.base != null) {
                // With a Base of code 0, the body is 1 + 1 + 2 = 4 bytes.
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }
            return size;
        }

        public BaseOnly readFrom(CodedInputByteBufferNano input) throws IOException {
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
                    // 1 << 3 | 2, merged into any existing base.
                    case 10: {
                        if (this.base == null) {
                            this.base = new Base();
                        }
                        input.readMessage(this.base);
                        break;
                    }
                }
            }
        }

        public static BaseOnly parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BaseOnly(), data);
        }

        public static BaseOnly parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new BaseOnly().readFrom(input);
        }
    }

    /**
     * Message with no fields and no writeTo or computeSerializedSize of its own, so its encoded
     * body is always empty. As Envelope field 90 it carries information only by being present or
     * null.
     */
    final class EmptyMessage extends MessageNano {

        private static volatile EmptyMessage[] emptyCache;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public static EmptyMessage[] emptyArray() {
            // Lazily initializes the empty array
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new EmptyMessage[0];
                    }
                }
            }
            return emptyCache;
        }

        public EmptyMessage() {
            clear();
        }

        /**
         * Only the size cache needs resetting.
         */
        public EmptyMessage clear() {
            cachedSize = -1;
            return this;
        }

        /**
         * With no fields to match, every tag other than 0 goes to WireFormatNano.parseUnknownField.
         */
        public EmptyMessage readFrom(CodedInputByteBufferNano input) throws IOException {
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
         * An empty byte array parses to an instance; so does any input made only of skippable
         * fields.
         */
        public static EmptyMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new EmptyMessage(), data);
        }

        public static EmptyMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new EmptyMessage().readFrom(input);
        }
    }

    /**
     * Holds a Base at 1, an optional uint64 id at 2 and an optional int32 type at 3, which
     * readFrom accepts only from 0 to 4. Envelope holds it as typedRecord at field 88.
     */
    final class TypedRecord extends MessageNano {

        private static volatile TypedRecord[] emptyCache;
        private int bitField0_;
        private long id;
        /**
         * Bit 0x2. setType stores any int, but only 0 to 4 survive a round trip.
         */
        private int type;
        public Base base;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public static TypedRecord[] emptyArray() {
            // Lazily initializes the empty array
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new TypedRecord[0];
                    }
                }
            }
            return emptyCache;
        }

        public long getId() {
            return id;
        }

        /**
         * Raises 0x1.
         */
        public TypedRecord setId(long value) {
            id = value;
            bitField0_ |= 0x00000001;
            return this;
        }

        public boolean hasId() {
            return (bitField0_ & 0x00000001) != 0 ? true : false;
        }

        public TypedRecord clearId() {
            id = 0L;
            bitField0_ &= ~0x00000001;
            return this;
        }

        public int getType() {
            return type;
        }

        /**
         * Raises 0x2 with no range check.
         */
        public TypedRecord setType(int value) {
            type = value;
            bitField0_ |= 0x00000002;
            return this;
        }

        public boolean hasType() {
            return (bitField0_ & 0x00000002) != 0 ? true : false;
        }

        public TypedRecord clearType() {
            type = 0;
            bitField0_ &= ~0x00000002;
            return this;
        }

        public TypedRecord() {
            clear();
        }

        /**
         * Also run by the constructor.
         */
        public TypedRecord clear() {
            bitField0_ = 0;
            base = null;
            id = 0L;
            type = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            if ((bitField0_ & 0x00000001) != 0) {
                output.writeUInt64(2, this.id);
            }
            if ((bitField0_ & 0x00000002) != 0) {
                // Signed varint: 4 costs one byte, a negative value ten.
                output.writeInt32(3, this.type);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }
            if ((bitField0_ & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.id);
            }
            if ((bitField0_ & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.type);
            }
            return size;
        }

        public TypedRecord readFrom(CodedInputByteBufferNano input) throws IOException {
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
                    // 1 << 3 | 2.
                    case 10: {
                        if (this.base == null) {
                            this.base = new Base();
                        }
                        input.readMessage(this.base);
                        break;
                    }
                    // 2 << 3 | 0.
                    case 16: {
                        this.id = input.readUInt64();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    // 3 << 3 | 0.
                    case 24: {
                        // Unknown enum values are ignored
                        final int temp = input.readInt32();
                        // Example: 3 sets type and bit 0x2, while 7 is read and dropped, leaving
                        // type and its bit as before.
                        switch (temp) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                                this.type = temp;
                                bitField0_ |= 0x00000002;
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                }
            }
        }

        public static TypedRecord parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TypedRecord(), data);
        }

        public static TypedRecord parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new TypedRecord().readFrom(input);
        }
    }
    
    /**
     * Holds a Base named header at field 1 and a repeated VisibilityFlags list named rows at field
     * 2. Envelope holds it as objectTable at field 205, the last slot.
     */
    final class ObjectTable extends MessageNano {

        private static volatile ObjectTable[] emptyCache;
        /**
         * A Base, which is a different type from Envelope.header.
         */
        public Base header;
        /**
         * Starts as VisibilityFlags.emptyArray(); null elements are skipped on write.
         */
        public VisibilityFlags[] rows;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public static ObjectTable[] emptyArray() {
            // Lazily initializes the empty array
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new ObjectTable[0];
                    }
                }
            }
            return emptyCache;
        }

        public ObjectTable() {
            clear();
        }

        /**
         * header goes to null and rows back to the shared empty array.
         */
        public ObjectTable clear() {
            header = null;
            rows = VisibilityFlags.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.header != null) {
                output.writeMessage(1, this.header);
            }
            // Each non-null row becomes one field 2 entry with tag 18.
            if (this.rows != null && this.rows.length > 0) {
                for (int i = 0; i < this.rows.length; i++) {
                    VisibilityFlags element = this.rows[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.header != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.header);
            }
            // Mirrors the rows loop of writeTo.
            if (this.rows != null && this.rows.length > 0) {
                for (int i = 0; i < this.rows.length; i++) {
                    VisibilityFlags element = this.rows[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        public ObjectTable readFrom(CodedInputByteBufferNano input) throws IOException {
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
                    // 1 << 3 | 2; merges into an existing header.
                    case 10: {
                        if (this.header == null) {
                            this.header = new Base();
                        }
                        input.readMessage(this.header);
                        break;
                    }
                    // 2 << 3 | 2. Appends rows in the same way as the other repeated message
                    // fields.
                    case 18: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.rows == null ? 0 : this.rows.length;
                        VisibilityFlags[] newArray = new VisibilityFlags[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.rows, 0, newArray, 0, i);
                        }
                        // Every row but the last is followed by a readTag that consumes the next
                        // tag 18.
                        for (; i < newArray.length - 1; ++i) {
                            newArray[i] = new VisibilityFlags();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new VisibilityFlags();
                        input.readMessage(newArray[i]);
                        this.rows = newArray;
                        break;
                    }
                }
            }
        }

        public static ObjectTable parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ObjectTable(), data);
        }

        public static ObjectTable parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ObjectTable().readFrom(input);
        }
    }
    
    /**
     * Seven optional scalars with presence bits 0x1 to 0x40 in field order: uint64 startTime and
     * endTime at 1 and 2, bool enabled at 3, int32 priority, weight and level at 4 to 6, and bool
     * visible at 7. It is the element type of FlagsPageWithIds.flags, FlagsPage.flags and
     * ObjectTable.rows.
     */
    final class VisibilityFlags extends MessageNano {

        private static volatile VisibilityFlags[] emptyCache;
        /**
         * One bit per field, from 0x1 for field 1 up to 0x40 for field 7.
         */
        private int bitField0_;

        private long startTime;
        
        private long endTime;
        
        private boolean enabled;

        private int priority;

        private int weight;

        private int level;

        private boolean visible;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        /**
         * Also called by the clear() of FlagsPageWithIds, FlagsPage and ObjectTable, which all
         * share the single array it returns.
         */
        public static VisibilityFlags[] emptyArray() {
            // Lazily initializes the empty array
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new VisibilityFlags[0];
                    }
                }
            }
            return emptyCache;
        }

        public long getStartTime() {
            return startTime;
        }

        /**
         * Raises 0x1.
         */
        public VisibilityFlags setStartTime(long value) {
            startTime = value;
            bitField0_ |= 0x00000001;
            return this;
        }

        public boolean hasStartTime() {
            return (bitField0_ & 0x00000001) != 0 ? true : false;
        }

        public VisibilityFlags clearStartTime() {
            startTime = 0L;
            bitField0_ &= ~0x00000001;
            return this;
        }

        public long getEndTime() {
            return endTime;
        }

        /**
         * Raises 0x2.
         */
        public VisibilityFlags setEndTime(long value) {
            endTime = value;
            bitField0_ |= 0x00000002;
            return this;
        }

        public boolean hasEndTime() {
            return (bitField0_ & 0x00000002) != 0 ? true : false;
        }

        public VisibilityFlags clearEndTime() {
            endTime = 0L;
            bitField0_ &= ~0x00000002;
            return this;
        }

        /**
         * Returns false both when unset and when set to false; hasEnabled tells the two apart.
         */
        public boolean isEnabled() {
            return enabled;
        }

        /**
         * Raises 0x4; setEnabled(false) still writes field 3.
         */
        public VisibilityFlags setEnabled(boolean value) {
            enabled = value;
            bitField0_ |= 0x00000004;
            return this;
        }

        public boolean hasEnabled() {
            return (bitField0_ & 0x00000004) != 0 ? true : false;
        }

        public VisibilityFlags clearEnabled() {
            enabled = false;
            bitField0_ &= ~0x00000004;
            return this;
        }

        public int getPriority() {
            return priority;
        }

        /**
         * Raises 0x8.
         */
        public VisibilityFlags setPriority(int value) {
            priority = value;
            bitField0_ |= 0x00000008;
            return this;
        }

        public boolean hasPriority() {
            return (bitField0_ & 0x00000008) != 0 ? true : false;
        }

        public VisibilityFlags clearPriority() {
            priority = 0;
            bitField0_ &= ~0x00000008;
            return this;
        }

        public int getWeight() {
            return weight;
        }

        /**
         * Raises 0x10.
         */
        public VisibilityFlags setWeight(int value) {
            weight = value;
            bitField0_ |= 0x00000010;
            return this;
        }

        public boolean hasWeight() {
            return (bitField0_ & 0x00000010) != 0 ? true : false;
        }

        public VisibilityFlags clearWeight() {
            weight = 0;
            bitField0_ &= ~0x00000010;
            return this;
        }

        public int getLevel() {
            return level;
        }

        /**
         * Raises 0x20.
         */
        public VisibilityFlags setLevel(int value) {
            level = value;
            bitField0_ |= 0x00000020;
            return this;
        }

        public boolean hasLevel() {
            return (bitField0_ & 0x00000020) != 0 ? true : false;
        }

        public VisibilityFlags clearLevel() {
            level = 0;
            bitField0_ &= ~0x00000020;
            return this;
        }

        /**
         * Same pattern as isEnabled: hasVisible separates an explicit false from unset.
         */
        public boolean isVisible() {
            return visible;
        }

        /**
         * Raises 0x40.
         */
        public VisibilityFlags setVisible(boolean value) {
            visible = value;
            bitField0_ |= 0x00000040;
            return this;
        }

        public boolean hasVisible() {
            return (bitField0_ & 0x00000040) != 0 ? true : false;
        }

        public VisibilityFlags clearVisible() {
            visible = false;
            bitField0_ &= ~0x00000040;
            return this;
        }

        public VisibilityFlags() {
            clear();
        }

        /**
         * Drops all seven bits and resets every value.
         */
        public VisibilityFlags clear() {
            bitField0_ = 0;
            startTime = 0L;
            endTime = 0L;
            enabled = false;
            priority = 0;
            weight = 0;
            level = 0;
            visible = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Fields are written 1 through 7, each only when its bit is set.
            if ((bitField0_ & 0x00000001) != 0) {
                output.writeUInt64(1, this.startTime);
            }
            if ((bitField0_ & 0x00000002) != 0) {
                output.writeUInt64(2, this.endTime);
            }
            if ((bitField0_ & 0x00000004) != 0) {
                // One value byte after the tag.
                output.writeBool(3, this.enabled);
            }
            if ((bitField0_ & 0x00000008) != 0) {
                // Signed varint: -1 costs ten bytes after the tag.
                output.writeInt32(4, this.priority);
            }
            if ((bitField0_ & 0x00000010) != 0) {
                output.writeInt32(5, this.weight);
            }
            if ((bitField0_ & 0x00000020) != 0) {
                output.writeInt32(6, this.level);
            }
            if ((bitField0_ & 0x00000040) != 0) {
                output.writeBool(7, this.visible);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.startTime);
            }
            if ((bitField0_ & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.endTime);
            }
            if ((bitField0_ & 0x00000004) != 0) {
                // Always 2: one tag byte and one value byte.
                size += CodedOutputByteBufferNano.computeBoolSize(3, this.enabled);
            }
            if ((bitField0_ & 0x00000008) != 0) {
                // Mirrors writeTo; a negative priority adds 11.
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.priority);
            }
            if ((bitField0_ & 0x00000010) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.weight);
            }
            if ((bitField0_ & 0x00000020) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.level);
            }
            if ((bitField0_ & 0x00000040) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(7, this.visible);
            }
            return size;
        }

        public VisibilityFlags readFrom(CodedInputByteBufferNano input) throws IOException {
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
                    // 1 << 3 | 0.
                    case 8: {
                        this.startTime = input.readUInt64();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    // 2 << 3 | 0.
                    case 16: {
                        this.endTime = input.readUInt64();
                        bitField0_ |= 0x00000002;
                        break;
                    }
                    // 3 << 3 | 0. readBool treats any non-zero varint as true.
                    case 24: {
                        this.enabled = input.readBool();
                        bitField0_ |= 0x00000004;
                        break;
                    }
                    // 4 << 3 | 0.
                    case 32: {
                        this.priority = input.readInt32();
                        bitField0_ |= 0x00000008;
                        break;
                    }
                    // 5 << 3 | 0.
                    case 40: {
                        this.weight = input.readInt32();
                        bitField0_ |= 0x00000010;
                        break;
                    }
                    // 6 << 3 | 0.
                    case 48: {
                        this.level = input.readInt32();
                        bitField0_ |= 0x00000020;
                        break;
                    }
                    // 7 << 3 | 0.
                    case 56: {
                        this.visible = input.readBool();
                        bitField0_ |= 0x00000040;
                        break;
                    }
                }
            }
        }

        public static VisibilityFlags parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new VisibilityFlags(), data);
        }

        public static VisibilityFlags parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new VisibilityFlags().readFrom(input);
        }
    }

    /**
     * Holds a Base at 1, optional uint64 timestamp and duration at 2 and 3, and optional strings
     * title and content at 4 and 5, with bits 0x1 to 0x8. Envelope holds it as timedRecord at
     * field 93.
     */
    final class TimedRecord extends MessageNano {

        private static volatile TimedRecord[] emptyCache;
        private int bitField0_;

        public Base base;
     
        private long timestamp;
        
        private long duration;
        
        /**
         * Never null after clear; setTitle rejects null.
         */
        private String title;
        
        /**
         * Same rules as title, with bit 0x8.
         */
        private String content;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }
        
        public static TimedRecord[] emptyArray() {
            // Lazily initializes the empty array
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new TimedRecord[0];
                    }
                }
            }
            return emptyCache;
        }

        public long getTimestamp() {
            return timestamp;
        }

        /**
         * Raises 0x1.
         */
        public TimedRecord setTimestamp(long value) {
            timestamp = value;
            bitField0_ |= 0x00000001;
            return this;
        }

        public boolean hasTimestamp() {
            return (bitField0_ & 0x00000001) != 0 ? true : false;
        }

        public TimedRecord clearTimestamp() {
            timestamp = 0L;
            bitField0_ &= ~0x00000001;
            return this;
        }

        public long getDuration() {
            return duration;
        }
        
        /**
         * Raises 0x2.
         */
        public TimedRecord setDuration(long value) {
            duration = value;
            bitField0_ |= 0x00000002;
            return this;
        }

        public boolean hasDuration() {
            return (bitField0_ & 0x00000002) != 0 ? true : false;
        }

        public TimedRecord clearDuration() {
            duration = 0L;
            bitField0_ &= ~0x00000002;
            return this;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Throws NullPointerException on null before changing anything; otherwise raises 0x4.
         */
        public TimedRecord setTitle(String text) {
            if (text == null) {
                throw new NullPointerException();
            }
            title = text;
            bitField0_ |= 0x00000004;
            return this;
        }

        public boolean hasTitle() {
            return (bitField0_ & 0x00000004) != 0 ? true : false;
        }

        public TimedRecord clearTitle() {
            title = "";
            bitField0_ &= ~0x00000004;
            return this;
        }

        public String getContent() {
            return content;
        }

        /**
         * Same contract as setTitle, with bit 0x8.
         */
        public TimedRecord setContent(String text) {
            if (text == null) {
                throw new NullPointerException();
            }
            content = text;
            bitField0_ |= 0x00000008;
            return this;
        }

        public boolean hasContent() {
            return (bitField0_ & 0x00000008) != 0 ? true : false;
        }

        public TimedRecord clearContent() {
            content = "";
            bitField0_ &= ~0x00000008;
            return this;
        }

        public TimedRecord() {
            clear();
        }

        /**
         * base goes to null and both strings to empty.
         */
        public TimedRecord clear() {
            bitField0_ = 0;
            base = null;
            timestamp = 0L;
            duration = 0L;
            title = "";
            content = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            if ((bitField0_ & 0x00000001) != 0) {
                output.writeUInt64(2, this.timestamp);
            }
            if ((bitField0_ & 0x00000002) != 0) {
                output.writeUInt64(3, this.duration);
            }
            if ((bitField0_ & 0x00000004) != 0) {
                // UTF-8 with a length prefix.
                output.writeString(4, this.title);
            }
            if ((bitField0_ & 0x00000008) != 0) {
                output.writeString(5, this.content);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }
            if ((bitField0_ & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.timestamp);
            }
            if ((bitField0_ & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, this.duration);
            }
            if ((bitField0_ & 0x00000004) != 0) {
                // For title "hi": 1 + 1 + 2 = 4.
                size += CodedOutputByteBufferNano.computeStringSize(4, this.title);
            }
            if ((bitField0_ & 0x00000008) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.content);
            }
            return size;
        }

        public TimedRecord readFrom(CodedInputByteBufferNano input) throws IOException {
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
                    // 1 << 3 | 2.
                    case 10: {
                        if (this.base == null) {
                            this.base = new Base();
                        }
                        input.readMessage(this.base);
                        break;
                    }
                    // 2 << 3 | 0.
                    case 16: {
                        this.timestamp = input.readUInt64();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    // 3 << 3 | 0.
                    case 24: {
                        this.duration = input.readUInt64();
                        bitField0_ |= 0x00000002;
                        break;
                    }
                    // 4 << 3 | 2.
                    case 34: {
                        this.title = input.readString();
                        bitField0_ |= 0x00000004;
                        break;
                    }
                    // 5 << 3 | 2.
                    case 42: {
                        this.content = input.readString();
                        bitField0_ |= 0x00000008;
                        break;
                    }
                }
            }
        }

        public static TimedRecord parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TimedRecord(), data);
        }

        public static TimedRecord parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new TimedRecord().readFrom(input);
        }
    }

    /**
     * Holds an optional uint64 time at field 1 and a Profile item at field 2, present when
     * non-null. Envelope holds it as longWithItem at field 53.
     */
    final class LongWithItem2 extends MessageNano {

        private static volatile LongWithItem2[] emptyCache;
        private int bitField0_;
        private long time;

        public Profile item;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public static LongWithItem2[] emptyArray() {
            // Lazily initializes the empty array
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new LongWithItem2[0];
                    }
                }
            }
            return emptyCache;
        }

        public long getTime() {
            return time;
        }

        /**
         * Raises 0x1.
         */
        public LongWithItem2 setTime(long value) {
            time = value;
            bitField0_ |= 0x00000001;
            return this;
        }

        public boolean hasTime() {
            return (bitField0_ & 0x00000001) != 0 ? true : false;
        }

        public LongWithItem2 clearTime() {
            time = 0L;
            bitField0_ &= ~0x00000001;
            return this;
        }

        public LongWithItem2() {
            clear();
        }

        /**
         * item goes to null rather than being cleared in place.
         */
        public LongWithItem2 clear() {
            bitField0_ = 0;
            time = 0L;
            item = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x00000001) != 0) {
                output.writeUInt64(1, this.time);
            }
            // A null item is left out.
            if (this.item != null) {
                output.writeMessage(2, this.item);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.time);
            }
            if (this.item != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.item);
            }
            return size;
        }

        public LongWithItem2 readFrom(CodedInputByteBufferNano input) throws IOException {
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
                    // 1 << 3 | 0.
                    case 8: {
                        this.time = input.readUInt64();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    // 2 << 3 | 2; merges into an existing item.
                    case 18: {
                        if (this.item == null) {
                            this.item = new Profile();
                        }
                        input.readMessage(this.item);
                        break;
                    }
                }
            }
        }

        public static LongWithItem2 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LongWithItem2(), data);
        }

        public static LongWithItem2 parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new LongWithItem2().readFrom(input);
        }
    }  

    /**
     * Holds a Base at 1, a Profile at 2 and an optional uint64 time at 3. time is the only
     * optional scalar, so its bit is 0x1 although its field number is 3. Envelope holds it as
     * baseWithItem at field 54.
     */
    final class BaseWithItem extends MessageNano {

        private static volatile BaseWithItem[] emptyCache;
        private int bitField0_;
        
        public Base base;
        
        public Profile item;
        
        private long time;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public static BaseWithItem[] emptyArray() {
            // Lazily initializes the empty array
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new BaseWithItem[0];
                    }
                }
            }
            return emptyCache;
        }

        public long getTime() {
            return time;
        }

        /**
         * Raises 0x1.
         */
        public BaseWithItem setTime(long value) {
            time = value;
            bitField0_ |= 0x00000001;
            return this;
        }

        public boolean hasTime() {
            return (bitField0_ & 0x00000001) != 0 ? true : false;
        }

        public BaseWithItem clearTime() {
            time = 0L;
            bitField0_ &= ~0x00000001;
            return this;
        }

        public BaseWithItem() {
            clear();
        }

        /**
         * base and item go to null.
         */
        public BaseWithItem clear() {
            bitField0_ = 0;
            base = null;
            item = null;
            time = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Output order is 1, 2, 3.
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            if (this.item != null) {
                output.writeMessage(2, this.item);
            }
            if ((bitField0_ & 0x00000001) != 0) {
                output.writeUInt64(3, this.time);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }
            if (this.item != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.item);
            }
            if ((bitField0_ & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, this.time);
            }
            return size;
        }

        public BaseWithItem readFrom(CodedInputByteBufferNano input) throws IOException {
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
                    // 1 << 3 | 2.
                    case 10: {
                        if (this.base == null) {
                            this.base = new Base();
                        }
                        input.readMessage(this.base);
                        break;
                    }
                    // 2 << 3 | 2.
                    case 18: {
                        if (this.item == null) {
                            this.item = new Profile();
                        }
                        input.readMessage(this.item);
                        break;
                    }
                    // 3 << 3 | 0, bit 0x1.
                    case 24: {
                        this.time = input.readUInt64();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                }
            }
        }

        public static BaseWithItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BaseWithItem(), data);
        }

        public static BaseWithItem parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new BaseWithItem().readFrom(input);
        }
    }  

    /**
     * Holds a single Profile at field 1. Envelope holds it as itemOnly at field 201.
     */
    final class ItemOnly extends MessageNano {

        private static volatile ItemOnly[] emptyCache;
        public Profile item;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public static ItemOnly[] emptyArray() {
            // Lazily initializes the empty array
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new ItemOnly[0];
                    }
                }
            }
            return emptyCache;
        }

        public ItemOnly() {
            clear();
        }

        public ItemOnly clear() {
            // item goes to null.
            item = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A null item gives an empty body.
            if (this.item != null) {
                output.writeMessage(1, this.item);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.item != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.item);
            }
            return size;
        }

        public ItemOnly readFrom(CodedInputByteBufferNano input) throws IOException {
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
                    // 1 << 3 | 2; merges into an existing item.
                    case 10: {
                        if (this.item == null) {
                            this.item = new Profile();
                        }
                        input.readMessage(this.item);
                        break;
                    }
                }
            }
        }

        public static ItemOnly parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ItemOnly(), data);
        }

        public static ItemOnly parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ItemOnly().readFrom(input);
        }
    }
    
    /**
     * Holds a Base at 1 and an optional uint64 value at 2 with bit 0x1. Envelope holds it as
     * recordWithBase at field 82.
     */
    final class RecordWithBase extends MessageNano {

        private static volatile RecordWithBase[] emptyCache;
        private int bitField0_;

        public Base base;
     
        private long value;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }
        
        public static RecordWithBase[] emptyArray() {
            // Lazily initializes the empty array
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new RecordWithBase[0];
                    }
                }
            }
            return emptyCache;
        }

        public long getValue() {
            return value;
        }

        /**
         * The parameter shadows the field, hence this.value; raises 0x1.
         */
        public RecordWithBase setValue(long value) {
            this.value = value;
            bitField0_ |= 0x00000001;
            return this;
        }

        public boolean hasValue() {
            return (bitField0_ & 0x00000001) != 0 ? true : false;
        }

        public RecordWithBase clearValue() {
            value = 0L;
            bitField0_ &= ~0x00000001;
            return this;
        }

        public RecordWithBase() {
            clear();
        }

        /**
         * Also run by the constructor.
         */
        public RecordWithBase clear() {
            bitField0_ = 0;
            base = null;
            value = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            if ((bitField0_ & 0x00000001) != 0) {
                output.writeUInt64(2, this.value);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }
            if ((bitField0_ & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.value);
            }
            return size;
        }

        public RecordWithBase readFrom(CodedInputByteBufferNano input) throws IOException {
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
                    // 1 << 3 | 2.
                    case 10: {
                        if (this.base == null) {
                            this.base = new Base();
                        }
                        input.readMessage(this.base);
                        break;
                    }
                    // 2 << 3 | 0.
                    case 16: {
                        this.value = input.readUInt64();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                }
            }
        }

        public static RecordWithBase parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RecordWithBase(), data);
        }

        public static RecordWithBase parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new RecordWithBase().readFrom(input);
        }
    }

    /**
     * Holds a Base at 1 and an optional uint64 time at 2 with bit 0x1. TimedBaseRecord2 has the
     * same layout; Envelope holds this one as timedBaseRecord at field 86.
     */
    final class TimedBaseRecord extends MessageNano {

        private static volatile TimedBaseRecord[] emptyCache;
        
        public Base base;
        private int bitField0_;
        private long time;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public static TimedBaseRecord[] emptyArray() {
            // Lazily initializes the empty array
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new TimedBaseRecord[0];
                    }
                }
            }
            return emptyCache;
        }

        public long getTime() {
            return time;
        }

        /**
         * Raises 0x1.
         */
        public TimedBaseRecord setTime(long value) {
            time = value;
            bitField0_ |= 0x00000001;
            return this;
        }

        public boolean hasTime() {
            return (bitField0_ & 0x00000001) != 0 ? true : false;
        }

        public TimedBaseRecord clearTime() {
            time = 0L;
            bitField0_ &= ~0x00000001;
            return this;
        }

        public TimedBaseRecord() {
            clear();
        }

        /**
         * Also run by the constructor.
         */
        public TimedBaseRecord clear() {
            bitField0_ = 0;
            base = null;
            time = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            if ((bitField0_ & 0x00000001) != 0) {
                output.writeUInt64(2, this.time);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }
            if ((bitField0_ & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.time);
            }
            return size;
        }

        public TimedBaseRecord readFrom(CodedInputByteBufferNano input) throws IOException {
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
                    // 1 << 3 | 2.
                    case 10: {
                        if (this.base == null) {
                            this.base = new Base();
                        }
                        input.readMessage(this.base);
                        break;
                    }
                    // 2 << 3 | 0.
                    case 16: {
                        this.time = input.readUInt64();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                }
            }
        }

        public static TimedBaseRecord parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TimedBaseRecord(), data);
        }

        public static TimedBaseRecord parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new TimedBaseRecord().readFrom(input);
        }
    }

    /**
     * Holds an optional uint64 time at 1 and an optional int32 kind at 2, with bits 0x1 and 0x2;
     * readFrom keeps kind only when it is 0 or 1. TimeWithKind has the same layout; Envelope holds
     * this one as timedKindRecord at field 81.
     */
    final class TimedKindRecord extends MessageNano {

        private static volatile TimedKindRecord[] emptyCache;
        
        private int kind;
        private int bitField0_;
        private long time;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public static TimedKindRecord[] emptyArray() {
            // Lazily initializes the empty array
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new TimedKindRecord[0];
                    }
                }
            }
            return emptyCache;
        }

        public long getTime() {
            return time;
        }

        /**
         * Raises 0x1.
         */
        public TimedKindRecord setTime(long value) {
            time = value;
            bitField0_ |= 0x00000001;
            return this;
        }

        public boolean hasTime() {
            return (bitField0_ & 0x00000001) != 0 ? true : false;
        }

        public TimedKindRecord clearTime() {
            time = 0L;
            bitField0_ &= ~0x00000001;
            return this;
        }
        
        public int getKind() {
            return kind;
        }

        /**
         * Stores any int and raises 0x2; only 0 and 1 survive being parsed back.
         */
        public TimedKindRecord setKind(int value) {
            kind = value;
            bitField0_ |= 0x00000002;
            return this;
        }

        public boolean hasKind() {
            return (bitField0_ & 0x00000002) != 0 ? true : false;
        }

        public TimedKindRecord clearKind() {
            kind = 0;
            bitField0_ &= ~0x00000002;
            return this;
        }

        public TimedKindRecord() {
            clear();
        }

        public TimedKindRecord clear() {
            bitField0_ = 0;
            time = 0L;
            kind = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x00000001) != 0) {
                output.writeUInt64(1, this.time);
            }
            if ((bitField0_ & 0x00000002) != 0) {
                // Signed varint; a negative kind costs ten bytes.
                output.writeInt32(2, this.kind);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.time);
            }
            if ((bitField0_ & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.kind);
            }
            return size;
        }

        public TimedKindRecord readFrom(CodedInputByteBufferNano input) throws IOException {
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
                    // 1 << 3 | 0.
                    case 8: {
                        this.time = input.readUInt64();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    // 2 << 3 | 0.
                    case 16: {
                        // Unknown enum values are ignored
                        final int temp = input.readInt32();
                        // Example: 1 is kept with bit 0x2, while 2 is read and dropped.
                        switch (temp) {
                            case 0:
                            case 1:
                                this.kind = temp;
                                bitField0_ |= 0x00000002;
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                }
            }
        }

        public static TimedKindRecord parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TimedKindRecord(), data);
        }

        public static TimedKindRecord parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new TimedKindRecord().readFrom(input);
        }
    }

    /**
     * Same layout and kind rule as TimedKindRecord; Envelope holds it as timeWithKind at field 85.
     */
    final class TimeWithKind extends MessageNano {

        private static volatile TimeWithKind[] emptyCache;
        private int bitField0_;
        private long time;
        
        private int kind;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }
        
        public static TimeWithKind[] emptyArray() {
            // Lazily initializes the empty array
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new TimeWithKind[0];
                    }
                }
            }
            return emptyCache;
        }

        public long getTime() {
            return time;
        }

        /**
         * Raises 0x1.
         */
        public TimeWithKind setTime(long value) {
            time = value;
            bitField0_ |= 0x00000001;
            return this;
        }

        public boolean hasTime() {
            return (bitField0_ & 0x00000001) != 0 ? true : false;
        }

        public TimeWithKind clearTime() {
            time = 0L;
            bitField0_ &= ~0x00000001;
            return this;
        }
        
        public int getKind() {
            return kind;
        }

        /**
         * Raises 0x2 without a range check.
         */
        public TimeWithKind setKind(int value) {
            kind = value;
            bitField0_ |= 0x00000002;
            return this;
        }

        public boolean hasKind() {
            return (bitField0_ & 0x00000002) != 0 ? true : false;
        }

        public TimeWithKind clearKind() {
            kind = 0;
            bitField0_ &= ~0x00000002;
            return this;
        }

        public TimeWithKind() {
            clear();
        }

        public TimeWithKind clear() {
            bitField0_ = 0;
            time = 0L;
            kind = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x00000001) != 0) {
                output.writeUInt64(1, this.time);
            }
            if ((bitField0_ & 0x00000002) != 0) {
                // Signed varint; a negative kind costs ten bytes.
                output.writeInt32(2, this.kind);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.time);
            }
            if ((bitField0_ & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.kind);
            }
            return size;
        }

        public TimeWithKind readFrom(CodedInputByteBufferNano input) throws IOException {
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
                    // 1 << 3 | 0.
                    case 8: {
                        this.time = input.readUInt64();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    // 2 << 3 | 0.
                    case 16: {
                        // Unknown enum values are ignored
                        final int temp = input.readInt32();
                        // Only 0 and 1 are stored; any other value is consumed and dropped.
                        switch (temp) {
                            case 0:
                            case 1:
                                this.kind = temp;
                                bitField0_ |= 0x00000002;
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                }
            }
        }

        public static TimeWithKind parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TimeWithKind(), data);
        }

        public static TimeWithKind parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new TimeWithKind().readFrom(input);
        }
    }

    /**
     * Same layout as TimedBaseRecord; Envelope holds it as timedBaseRecord2 at field 60.
     */
    final class TimedBaseRecord2 extends MessageNano {
        
        public Base base;
        
        private static volatile TimedBaseRecord2[] emptyCache;
        private int bitField0_;
        private long time;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public static TimedBaseRecord2[] emptyArray() {
            // Lazily initializes the empty array
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new TimedBaseRecord2[0];
                    }
                }
            }
            return emptyCache;
        }

        public long getTime() {
            return time;
        }

        /**
         * Raises 0x1.
         */
        public TimedBaseRecord2 setTime(long value) {
            time = value;
            bitField0_ |= 0x00000001;
            return this;
        }

        public boolean hasTime() {
            return (bitField0_ & 0x00000001) != 0 ? true : false;
        }

        public TimedBaseRecord2 clearTime() {
            time = 0L;
            bitField0_ &= ~0x00000001;
            return this;
        }

        public TimedBaseRecord2() {
            clear();
        }

        public TimedBaseRecord2 clear() {
            bitField0_ = 0;
            base = null;
            time = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            if ((bitField0_ & 0x00000001) != 0) {
                output.writeUInt64(2, this.time);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }
            if ((bitField0_ & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.time);
            }
            return size;
        }

        public TimedBaseRecord2 readFrom(CodedInputByteBufferNano input) throws IOException {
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
                    // 1 << 3 | 2.
                    case 10: {
                        if (this.base == null) {
                            this.base = new Base();
                        }
                        input.readMessage(this.base);
                        break;
                    }
                    // 2 << 3 | 0.
                    case 16: {
                        this.time = input.readUInt64();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                }
            }
        }

        public static TimedBaseRecord2 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TimedBaseRecord2(), data);
        }

        public static TimedBaseRecord2 parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new TimedBaseRecord2().readFrom(input);
        }
    }
    
    /**
     * Same layout as LongValue; Envelope holds it as longVal2 at field 59.
     */
    final class LongValue2 extends MessageNano {

        private static volatile LongValue2[] emptyCache;
        private int bitField0_;
        private long value;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public static LongValue2[] emptyArray() {
            // Lazily initializes the empty array
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new LongValue2[0];
                    }
                }
            }
            return emptyCache;
        }

        public long getValue() {
            return value;
        }

        /**
         * The parameter shadows the field; raises 0x1.
         */
        public LongValue2 setValue(long value) {
            this.value = value;
            bitField0_ |= 0x00000001;
            return this;
        }

        public boolean hasValue() {
            return (bitField0_ & 0x00000001) != 0 ? true : false;
        }

        public LongValue2 clearValue() {
            value = 0L;
            bitField0_ &= ~0x00000001;
            return this;
        }

        public LongValue2() {
            clear();
        }

        public LongValue2 clear() {
            bitField0_ = 0;
            value = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x00000001) != 0) {
                output.writeUInt64(1, this.value);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.value);
            }
            return size;
        }

        public LongValue2 readFrom(CodedInputByteBufferNano input) throws IOException {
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
                    // 1 << 3 | 0.
                    case 8: {
                        this.value = input.readUInt64();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                }
            }
        }

        public static LongValue2 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LongValue2(), data);
        }

        public static LongValue2 parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new LongValue2().readFrom(input);
        }
    }
    
    /**
     * One optional uint64 at field 1, here named time; Envelope holds it as longVal3 at field 92.
     */
    final class LongValue3 extends MessageNano {

        private static volatile LongValue3[] emptyCache;
        private int bitField0_;
        private long time;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public static LongValue3[] emptyArray() {
            // Lazily initializes the empty array
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new LongValue3[0];
                    }
                }
            }
            return emptyCache;
        }

        public long getTime() {
            return time;
        }

        /**
         * Raises 0x1.
         */
        public LongValue3 setTime(long value) {
            time = value;
            bitField0_ |= 0x00000001;
            return this;
        }

        public boolean hasTime() {
            return (bitField0_ & 0x00000001) != 0 ? true : false;
        }

        public LongValue3 clearTime() {
            time = 0L;
            bitField0_ &= ~0x00000001;
            return this;
        }

        public LongValue3() {
            clear();
        }

        public LongValue3 clear() {
            bitField0_ = 0;
            time = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x00000001) != 0) {
                output.writeUInt64(1, this.time);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.time);
            }
            return size;
        }

        public LongValue3 readFrom(CodedInputByteBufferNano input) throws IOException {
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
                    // 1 << 3 | 0.
                    case 8: {
                        this.time = input.readUInt64();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                }
            }
        }

        public static LongValue3 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LongValue3(), data);
        }

        public static LongValue3 parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new LongValue3().readFrom(input);
        }
    }
    
    /**
     * Holds a repeated uint32 list at field 1. writeTo emits one tag per element, unpacked, while
     * readFrom accepts both that form and the packed form under tag 10. Envelope holds it as
     * intArray at field 204.
     */
    final class IntArray extends MessageNano {

        private static volatile IntArray[] emptyCache;
        /**
         * Public; each run read from input appends to it through a new array.
         */
        public int[] values;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public static IntArray[] emptyArray() {
            // Lazily initializes the empty array
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new IntArray[0];
                    }
                }
            }
            return emptyCache;
        }

        public IntArray() {
            clear();
        }

        /**
         * values starts as the shared WireFormatNano.EMPTY_INT_ARRAY array rather than null.
         */
        public IntArray clear() {
            values = WireFormatNano.EMPTY_INT_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Example: {1, 300} gives 8, 1, 8, then two bytes for 300, five bytes in all.
            if (this.values != null && this.values.length > 0) {
                for (int i = 0; i < this.values.length; i++) {
                    // A negative int takes five data bytes.
                    output.writeUInt32(1, this.values[i]);
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.values != null && this.values.length > 0) {
                // Data bytes first, then one tag byte per element, because tag 8 fits in a byte.
                int dataSize = 0;
                for (int i = 0; i < this.values.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeUInt32SizeNoTag(this.values[i]);
                }
                size += dataSize;
                // For {1, 300}: dataSize 3 plus 2 tag bytes, total 5, matching writeTo.
                size += 1 * this.values.length;
            }
            return size;
        }

        public IntArray readFrom(CodedInputByteBufferNano input) throws IOException {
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
                    // 8 = field 1 as a varint. The new array is the old length plus the count from
                    // WireFormatNano.getRepeatedFieldArrayLength, so runs append. The last element is read without the
                    // trailing input.readTag(), as in the other repeated fields.
                    case 8: {
                        // Counts the consecutive tag-8 entries starting at this one.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                        int i = this.values == null ? 0 : this.values.length;
                        // Old length plus run length: with values {4} and a run of three, the new
                        // array has four slots.
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.values, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; ++i) {
                            newArray[i] = input.readUInt32();
                            // Consumes the tag 8 before the next element.
                            input.readTag();
                        }
                        // The last element leaves the following tag for the outer loop.
                        newArray[i] = input.readUInt32();
                        this.values = newArray;
                        break;
                    }
                    // 10 = 1 << 3 | 2, the packed form. The elements are counted while input.getBytesUntilLimit()
                    // is positive, then read again after input.rewindToPosition(dataBegin) into an array grown
                    // once. An empty payload adds nothing.
                    case 10: {
                        // The payload length goes to pushLimit; the returned outer limit is kept
                        // for popLimit.
                        int length = input.pushLimit(input.readRawVarint32());
                        int dataBegin = input.getPosition();
                        int elements = 0;
                        // Counting pass; decodes only to step over each varint.
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt32();
                            ++elements;
                        }
                        // Back to the first payload byte for the storing pass.
                        input.rewindToPosition(dataBegin);
                        int i = this.values == null ? 0 : this.values.length;
                        int[] newArray = new int[i + elements];
                        if (i != 0) {
                            System.arraycopy(this.values, 0, newArray, 0, i);
                        }
                        // Reads exactly the counted number of values, after any existing ones.
                        for (; i < newArray.length; ++i) {
                            newArray[i] = input.readUInt32();
                        }
                        this.values = newArray;
                        // Restores the outer limit so reading continues after the packed run.
                        input.popLimit(length);
                        break;
                    }
                }
            }
        }

        public static IntArray parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new IntArray(), data);
        }

        public static IntArray parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new IntArray().readFrom(input);
        }
    }
    
    /**
     * Holds a Base at 1, an optional uint64 id at 2 and an optional string value at 3, with bits
     * 0x1 and 0x2. Envelope holds it as stringItem at field 91.
     */
    final class StringItem extends MessageNano {

        private static volatile StringItem[] emptyCache;
        private int bitField0_;
        
        public Base base;
        
        private long id;
        
        /**
         * Never null after clear; setValue rejects null.
         */
        private String value;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }
        
        public static StringItem[] emptyArray() {
            // Lazily initializes the empty array
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new StringItem[0];
                    }
                }
            }
            return emptyCache;
        }

        public long getId() {
            return id;
        }

        /**
         * Raises 0x1.
         */
        public StringItem setId(long value) {
            this.id = value;
            bitField0_ |= 0x00000001;
            return this;
        }

        public boolean hasId() {
            return (bitField0_ & 0x00000001) != 0 ? true : false;
        }

        public StringItem clearId() {
            id = 0L;
            bitField0_ &= ~0x00000001;
            return this;
        }

        public String getValue() {
            return value;
        }
        
        /**
         * Throws NullPointerException on null before changing anything; otherwise raises 0x2, even
         * for an empty string.
         */
        public StringItem setValue(String text) {
            if (text == null) {
                throw new NullPointerException();
            }
            value = text;
            bitField0_ |= 0x00000002;
            return this;
        }

        public boolean hasValue() {
            return (bitField0_ & 0x00000002) != 0 ? true : false;
        }
        
        /**
         * Resets to the empty string and drops 0x2.
         */
        public StringItem clearValue() {
            value = "";
            bitField0_ &= ~0x00000002;
            return this;
        }

        public StringItem() {
            clear();
        }

        public StringItem clear() {
            bitField0_ = 0;
            base = null;
            id = 0L;
            value = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            if ((bitField0_ & 0x00000001) != 0) {
                output.writeUInt64(2, this.id);
            }
            if ((bitField0_ & 0x00000002) != 0) {
                // UTF-8 with a length prefix.
                output.writeString(3, this.value);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }
            if ((bitField0_ & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.id);
            }
            if ((bitField0_ & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.value);
            }
            return size;
        }

        public StringItem readFrom(CodedInputByteBufferNano input) throws IOException {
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
                    // 1 << 3 | 2.
                    case 10: {
                        if (this.base == null) {
                            this.base = new Base();
                        }
                        input.readMessage(this.base);
                        break;
                    }
                    // 2 << 3 | 0.
                    case 16: {
                        this.id = input.readUInt64();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    // 3 << 3 | 2. The bit is raised even for an empty string.
                    case 26: {
                        this.value = input.readString();
                        bitField0_ |= 0x00000002;
                        break;
                    }
                }
            }
        }

        public static StringItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new StringItem(), data);
        }

        public static StringItem parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new StringItem().readFrom(input);
        }
    }
    
    /**
     * Six optional fields with bits 0x1 to 0x20: uint64 createTime and updateTime at 1 and 2,
     * string nickname at 3, int32 gender at 4, bool online at 5 and string signature at 6. On
     * read, gender is accepted only from 0 to 4. It is the element or child type of ProfilePage,
     * ProfileList, LongWithItem2, BaseWithItem, ItemOnly and Profile2.
     */
    final class Profile extends MessageNano {

        private static volatile Profile[] emptyCache;
        private int bitField0_;

        private long createTime;
        
        private long updateTime;
        
        private String nickname;
        
        private int gender;

        private boolean online;

        private String signature;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        /**
         * Also called by the clear() of ProfilePage and ProfileList, which share the array it
         * returns.
         */
        public static Profile[] emptyArray() {
            // Lazily initializes the empty array
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new Profile[0];
                    }
                }
            }
            return emptyCache;
        }

        public long getCreateTime() {
            return createTime;
        }

        /**
         * Raises 0x1.
         */
        public Profile setCreateTime(long value) {
            createTime = value;
            bitField0_ |= 0x00000001;
            return this;
        }

        public boolean hasCreateTime() {
            return (bitField0_ & 0x00000001) != 0 ? true : false;
        }

        public Profile clearCreateTime() {
            createTime = 0L;
            bitField0_ &= ~0x00000001;
            return this;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        /**
         * Raises 0x2.
         */
        public Profile setUpdateTime(long value) {
            updateTime = value;
            bitField0_ |= 0x00000002;
            return this;
        }

        public boolean hasUpdateTime() {
            return (bitField0_ & 0x00000002) != 0 ? true : false;
        }

        public Profile clearUpdateTime() {
            updateTime = 0L;
            bitField0_ &= ~0x00000002;
            return this;
        }

        public String getNickname() {
            return nickname;
        }
        
        /**
         * Throws NullPointerException on null; otherwise raises 0x4.
         */
        public Profile setNickname(String text) {
            if (text == null) {
                throw new NullPointerException();
            }
            nickname = text;
            bitField0_ |= 0x00000004;
            return this;
        }

        public boolean hasNickname() {
            return (bitField0_ & 0x00000004) != 0 ? true : false;
        }
        
        public Profile clearNickname() {
            nickname = "";
            bitField0_ &= ~0x00000004;
            return this;
        }

        public int getGender() {
            return gender;
        }
        
        /**
         * Stores any int and raises 0x8; only 0 to 4 come back after a round trip.
         */
        public Profile setGender(int value) {
            gender = value;
            bitField0_ |= 0x00000008;
            return this;
        }

        public boolean hasGender() {
            return (bitField0_ & 0x00000008) != 0 ? true : false;
        }
        
        public Profile clearGender() {
            gender = 0;
            bitField0_ &= ~0x00000008;
            return this;
        }

        /**
         * False both when unset and when set to false; hasOnline tells them apart.
         */
        public boolean isOnline() {
            return online;
        }

        /**
         * Raises 0x10; setOnline(false) still writes field 5.
         */
        public Profile setOnline(boolean value) {
            online = value;
            bitField0_ |= 0x00000010;
            return this;
        }

        public boolean hasOnline() {
            return (bitField0_ & 0x00000010) != 0 ? true : false;
        }

        public Profile clearOnline() {
            online = false;
            bitField0_ &= ~0x00000010;
            return this;
        }

        public String getSignature() {
            return signature;
        }

        /**
         * Same null rule as setNickname, with bit 0x20.
         */
        public Profile setSignature(String text) {
            if (text == null) {
                throw new NullPointerException();
            }
            signature = text;
            bitField0_ |= 0x00000020;
            return this;
        }

        public boolean hasSignature() {
            return (bitField0_ & 0x00000020) != 0 ? true : false;
        }

        public Profile clearSignature() {
            signature = "";
            bitField0_ &= ~0x00000020;
            return this;
        }

        public Profile() {
            clear();
        }

        /**
         * Drops all six bits; both strings return to empty.
         */
        public Profile clear() {
            bitField0_ = 0;
            createTime = 0L;
            updateTime = 0L;
            nickname = "";
            gender = 0;
            online = false;
            signature = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Fields are written 1 through 6, each only when its bit is set.
            if ((bitField0_ & 0x00000001) != 0) {
                output.writeUInt64(1, this.createTime);
            }
            if ((bitField0_ & 0x00000002) != 0) {
                output.writeUInt64(2, this.updateTime);
            }
            if ((bitField0_ & 0x00000004) != 0) {
                output.writeString(3, this.nickname);
            }
            if ((bitField0_ & 0x00000008) != 0) {
                // Signed varint; a negative gender costs ten bytes.
                output.writeInt32(4, this.gender);
            }
            if ((bitField0_ & 0x00000010) != 0) {
                output.writeBool(5, this.online);
            }
            if ((bitField0_ & 0x00000020) != 0) {
                output.writeString(6, this.signature);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.createTime);
            }
            if ((bitField0_ & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.updateTime);
            }
            if ((bitField0_ & 0x00000004) != 0) {
                // Counts UTF-8 bytes of nickname plus tag and length.
                size += CodedOutputByteBufferNano.computeStringSize(3, this.nickname);
            }
            if ((bitField0_ & 0x00000008) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.gender);
            }
            if ((bitField0_ & 0x00000010) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(5, this.online);
            }
            if ((bitField0_ & 0x00000020) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.signature);
            }
            return size;
        }

        public Profile readFrom(CodedInputByteBufferNano input) throws IOException {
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
                    // 1 << 3 | 0.
                    case 8: {
                        this.createTime = input.readUInt64();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    // 2 << 3 | 0.
                    case 16: {
                        this.updateTime = input.readUInt64();
                        bitField0_ |= 0x00000002;
                        break;
                    }
                    // 3 << 3 | 2.
                    case 26: {
                        this.nickname = input.readString();
                        bitField0_ |= 0x00000004;
                        break;
                    }
                    // 4 << 3 | 0.
                    case 32: {
                        // Unknown enum values are ignored
                        final int temp = input.readInt32();
                        // Example: gender 2 is kept, while 9 is consumed and dropped, leaving
                        // gender and bit 0x8 unchanged.
                        switch (temp) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                                this.gender = temp;
                                bitField0_ |= 0x00000008;
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                    // 5 << 3 | 0; any non-zero varint reads as true.
                    case 40: {
                        this.online = input.readBool();
                        bitField0_ |= 0x00000010;
                        break;
                    }
                    // 6 << 3 | 2.
                    case 50: {
                        this.signature = input.readString();
                        bitField0_ |= 0x00000020;
                        break;
                    }
                }
            }
        }

        public static Profile parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Profile(), data);
        }

        public static Profile parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Profile().readFrom(input);
        }
    }
    
    /**
     * Holds an optional uint64 total at field 1 and a Profile item at field 2. Envelope holds it
     * as profile2 at field 202.
     */
    final class Profile2 extends MessageNano {

        private static volatile Profile2[] emptyCache;
        private int bitField0_;
        
        private long total;
        
        public Profile item;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public static Profile2[] emptyArray() {
            // Lazily initializes the empty array
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new Profile2[0];
                    }
                }
            }
            return emptyCache;
        }

        public long getTotal() {
            return total;
        }
        
        /**
         * Raises 0x1.
         */
        public Profile2 setTotal(long value) {
            total = value;
            bitField0_ |= 0x00000001;
            return this;
        }

        public boolean hasTotal() {
            return (bitField0_ & 0x00000001) != 0 ? true : false;
        }
        
        public Profile2 clearTotal() {
            total = 0L;
            bitField0_ &= ~0x00000001;
            return this;
        }

        public Profile2() {
            clear();
        }

        /**
         * item goes to null rather than being cleared in place.
         */
        public Profile2 clear() {
            bitField0_ = 0;
            total = 0L;
            item = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x00000001) != 0) {
                output.writeUInt64(1, this.total);
            }
            // A null item is left out.
            if (this.item != null) {
                output.writeMessage(2, this.item);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.total);
            }
            if (this.item != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.item);
            }
            return size;
        }

        public Profile2 readFrom(CodedInputByteBufferNano input) throws IOException {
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
                    // 1 << 3 | 0.
                    case 8: {
                        this.total = input.readUInt64();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    // 2 << 3 | 2; merges into an existing item.
                    case 18: {
                        if (this.item == null) {
                            this.item = new Profile();
                        }
                        input.readMessage(this.item);
                        break;
                    }
                }
            }
        }

        public static Profile2 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Profile2(), data);
        }

        public static Profile2 parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Profile2().readFrom(input);
        }
    }
}
