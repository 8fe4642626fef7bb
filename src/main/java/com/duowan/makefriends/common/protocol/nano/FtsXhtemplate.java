/*
 * Defines protobuf nano message classes for one protocol area, plus an envelope,
 * FtsXHTemplateProto, that wraps them. Outbound requests are built with chained setters that also
 * set presence bits. They are wrapped in the envelope and serialized by writeTo, which relies on
 * computeSerializedSize to measure each nested message first. Inbound bytes enter through
 * parseFrom, whose parseFields dispatches on each wire tag and hands length-delimited payloads to
 * the matching nested class through readMessage. Scalars count as present only when their hasBits
 * bit is set, and nested messages only when non-null; repeated fields start from a lazily created
 * zero-length array shared per element type.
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
 * Serves only as a container: it declares constant groups and static nested message classes and
 * has no methods of its own, so callers reach each type as FtsXhtemplate.Name.
 */
public interface FtsXhtemplate {
    /**
     * Plain int codes 0, 1 and 2. As interface fields they are constant expressions, so switch
     * statements may use them directly as case labels.
     */
    public interface ActionStatus {
        public static final int ActionStatusNotStartOrEnd = 0;
        public static final int ActionStatusPublic = 2;
        public static final int ActionStatusStart = 1;
    }

    /**
     * Codes for the loverType field of PSetLoverUserReq. Its parseFields accepts only these two
     * values, and its clear() uses Choose (1) as the default without marking the field present.
     */
    public interface SetLoverType {
        public static final int SetLoverTypeCancel = 2;
        public static final int SetLoverTypeChoose = 1;
    }

    /**
     * Read-only view of one action's numeric state plus a name. Its ten value fields are private,
     * and among the classes here only clear() and parseFields assign them, so an instance gets its
     * contents from parsed bytes, for example through the actionInfo field of the response and
     * broadcast classes below. Getters return the stored value whether or not its presence bit is
     * set, so an absent field reads as 0, false or the empty string.
     */
    public final static class XHActionInfo extends MessageNano {
        private long actionId;
        private long actionType;
        private String actionName;
        private long maxProgress;
        private long progress;
        private long rewardCount;
        private long startTime;
        private long endTime;
        private long updateTime;
        private boolean enabled;
        /**
         * Presence bitmask. Bit 0x1 stands for field 1 (actionId) up to 0x200 for field 10
         * (updateTime), following wire field numbers rather than declaration order; for example
         * enabled is field 3 and uses 0x4. Only fields whose bit is set are written or counted in
         * the size.
         */
        private int hasBits;

        /**
         * Calls clear() so a new instance and a reused, cleared one are in the same state,
         * including a cachedSize of -1.
         */
        public XHActionInfo() {
            clear();
        }

        public long getActionId() {
            return actionId;
        }

        public long getActionType() {
            return actionType;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public long getProgress() {
            return progress;
        }

        public long getMaxProgress() {
            return maxProgress;
        }

        public long getRewardCount() {
            return rewardCount;
        }

        public String getActionName() {
            return actionName;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        /**
         * Resets every field to its default and zeroes hasBits so nothing is written afterwards.
         * It returns this so a parsed instance can be cleared and refilled with mergeFrom in one
         * chain.
         */
        public XHActionInfo clear() {
            hasBits = 0;
            actionId = 0L;
            actionType = 0L;
            enabled = false;
            startTime = 0L;
            endTime = 0L;
            progress = 0L;
            maxProgress = 0L;
            rewardCount = 0L;
            // Empty string rather than null, so getActionName returns a non-null value even when
            // field 9 was never received; readString in parseFields also yields a non-null string.
            actionName = "";
            updateTime = 0L;
            // cachedSize is the MessageNano field that getSerializedSize fills. Setting it to -1
            // marks the cached length stale, so the next call recomputes it instead of returning a
            // size based on the old contents.
            cachedSize = -1;
            return this;
        }

        /**
         * Emits present fields in ascending field-number order. Presence comes from hasBits, not
         * from the value, so an actionId parsed as 0 is still written while one never parsed is
         * skipped.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((hasBits & 0x1) != 0) {
                output.writeUInt64(1, this.actionId);
            }
            if ((hasBits & 0x2) != 0) {
                output.writeUInt64(2, this.actionType);
            }
            if ((hasBits & 0x4) != 0) {
                // A bool is a varint 0 or 1 under tag 24, so this field costs two bytes whenever
                // its bit is set.
                output.writeBool(3, this.enabled);
            }
            if ((hasBits & 0x8) != 0) {
                output.writeUInt64(4, this.startTime);
            }
            if ((hasBits & 0x10) != 0) {
                output.writeUInt64(5, this.endTime);
            }
            if ((hasBits & 0x20) != 0) {
                output.writeUInt64(6, this.progress);
            }
            if ((hasBits & 0x40) != 0) {
                output.writeUInt64(7, this.maxProgress);
            }
            if ((hasBits & 0x80) != 0) {
                output.writeUInt64(8, this.rewardCount);
            }
            if ((hasBits & 0x100) != 0) {
                // actionName is written as a length-prefixed UTF-8 string under tag 74. An empty
                // name with its bit set still costs two bytes: the tag and a zero length.
                output.writeString(9, this.actionName);
            }
            if ((hasBits & 0x200) != 0) {
                output.writeUInt64(10, this.updateTime);
            }
            // Delegates to MessageNano after all of this class's fields have been written.
            super.writeTo(output);
        }

        /**
         * Must test the same bits and use the same field numbers and types as writeTo, because an
         * enclosing writeMessage writes this number as the length prefix before calling writeTo,
         * and a mismatch corrupts the enclosing stream. Example: with only actionId = 300 present,
         * field 1's tag takes one byte and the varint 300 takes two, so the size is 3.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((hasBits & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.actionId);
            }
            if ((hasBits & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.actionType);
            }
            if ((hasBits & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, this.enabled);
            }
            if ((hasBits & 0x8) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(4, this.startTime);
            }
            if ((hasBits & 0x10) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(5, this.endTime);
            }
            if ((hasBits & 0x20) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(6, this.progress);
            }
            if ((hasBits & 0x40) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(7, this.maxProgress);
            }
            if ((hasBits & 0x80) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(8, this.rewardCount);
            }
            if ((hasBits & 0x100) != 0) {
                // Counts the tag, the length varint and the UTF-8 byte length. The byte length can
                // exceed actionName.length() when the name holds non-ASCII characters.
                size += CodedOutputByteBufferNano.computeStringSize(9, this.actionName);
            }
            if ((hasBits & 0x200) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(10, this.updateTime);
            }
            return size;
        }

        /**
         * Merges fields from the stream into this instance until end of input or an end-group tag,
         * then returns this. A field present more than once keeps the last value read, and a field
         * absent from the stream keeps whatever it held before, so callers wanting a fresh result
         * must clear() first.
         */
        public XHActionInfo parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // readTag returns 0 once the current limit is reached. For a nested message that
                // limit is the end of its length-delimited bytes.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        // Unrecognized tags are skipped according to their wire type.
                        // parseUnknownField returns false only for an end-group tag, which ends
                        // this message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    // Each tag is the field number shifted left by three, ORed with the wire type:
                    // 8 is field 1 as a varint (1 << 3 | 0), 16 is field 2, and so on in steps of
                    // 8.
                    case 8:
                        // readUInt64 returns the raw 64-bit pattern, so a sender's value above
                        // Long.MAX_VALUE arrives here as a negative long. Code comparing these
                        // numbers must use unsigned comparison for that range.
                        this.actionId = input.readUInt64();
                        this.hasBits |= 1;
                        break;
                    case 16:
                        this.actionType = input.readUInt64();
                        this.hasBits |= 2;
                        break;
                    case 24:
                        this.enabled = input.readBool();
                        this.hasBits |= 4;
                        break;
                    case 32:
                        this.startTime = input.readUInt64();
                        this.hasBits |= 8;
                        break;
                    case 40:
                        this.endTime = input.readUInt64();
                        this.hasBits |= 16;
                        break;
                    case 48:
                        this.progress = input.readUInt64();
                        this.hasBits |= 32;
                        break;
                    case 56:
                        this.maxProgress = input.readUInt64();
                        this.hasBits |= 64;
                        break;
                    case 64:
                        this.rewardCount = input.readUInt64();
                        this.hasBits |= 128;
                        break;
                    // 74 is field 9 with wire type 2 (9 << 3 | 2), the length-delimited form used
                    // for strings.
                    case 74:
                        this.actionName = input.readString();
                        this.hasBits |= 256;
                        break;
                    case 80:
                        this.updateTime = input.readUInt64();
                        this.hasBits |= 512;
                        break;
                }
            }
        }

        /**
         * mergeFrom is the MessageNano entry point called by readMessage and by the static
         * MessageNano.mergeFrom. It forwards to parseFields so both routes share one decoder.
         */
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }
    }

    /**
     * Outbound request holding two ids. Each setter stores its value and sets the matching
     * presence bit, so only fields set since the last clear() are serialized, and a request built
     * with no setters serializes to zero bytes of its own.
     */
    public final static class PMasterSetActionInfoReq extends MessageNano {
        private long userId;
        private long roomId;
        private int hasBits;

        public PMasterSetActionInfoReq() {
            clear();
        }

        /**
         * Setting 0 still marks field 1 present, so it is written as two bytes (the tag plus a
         * zero varint) rather than omitted.
         */
        public PMasterSetActionInfoReq setUserId(long userId) {
            this.userId = userId;
            this.hasBits |= 0x1;
            // PMasterSetActionInfoReq.this is the same object as this. Returning it lets calls
            // chain, as in new PMasterSetActionInfoReq().setUserId(a).setRoomId(b).
            return PMasterSetActionInfoReq.this;
        }

        /**
         * Sets bit 0x2, the presence flag for field 2.
         */
        public PMasterSetActionInfoReq setRoomId(long roomId) {
            this.roomId = roomId;
            this.hasBits |= 0x2;
            return PMasterSetActionInfoReq.this;
        }

        public PMasterSetActionInfoReq clear() {
            hasBits = 0;
            userId = 0L;
            roomId = 0L;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes userId as field 1 and roomId as field 2, each only if its setter or parseFields
         * has set the matching bit.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((hasBits & 0x1) != 0) {
                output.writeUInt64(1, this.userId);
            }
            if ((hasBits & 0x2) != 0) {
                output.writeUInt64(2, this.roomId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Mirrors writeTo. A uint64 field costs one tag byte plus 1 to 10 varint bytes; for
            // example roomId = 128 adds 1 + 2 = 3.
            if ((hasBits & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.userId);
            }
            if ((hasBits & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.roomId);
            }
            return size;
        }

        /**
         * Reads the same two fields back, so the request can be decoded as well as encoded. Other
         * tags are skipped.
         */
        public PMasterSetActionInfoReq parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    case 8:
                        this.userId = input.readUInt64();
                        this.hasBits |= 1;
                        break;
                    case 16:
                        this.roomId = input.readUInt64();
                        this.hasBits |= 2;
                        break;
                }
            }
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }
    }

    /**
     * Wraps one optional XHActionInfo at field 1. Presence is a non-null reference rather than a
     * bit, and the field is public, so callers read it directly after parsing and must null-check
     * it.
     */
    public final static class PMasterSetActionInfoRes extends MessageNano {
        public XHActionInfo actionInfo;

        public PMasterSetActionInfoRes() {
            clear();
        }

        public PMasterSetActionInfoRes clear() {
            // Dropping the reference is the whole reset. The old XHActionInfo itself is not
            // cleared, so any other holder of it keeps its values.
            actionInfo = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A non-null actionInfo is written even if none of its own bits are set; it then costs
            // two bytes, tag 10 and a zero length.
            if (this.actionInfo != null) {
                output.writeMessage(1, this.actionInfo);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.actionInfo != null) {
                // computeMessageSize asks the nested message for its size, which also stores that
                // size in the nested message's cachedSize, so writeMessage reuses it when writing
                // the length prefix.
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.actionInfo);
            }
            return size;
        }

        public PMasterSetActionInfoRes parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    // 10 is field 1 length-delimited (1 << 3 | 2). An existing actionInfo is
                    // reused, so a second occurrence of the field merges into the first rather
                    // than replacing it, and fields present only in the first keep their values.
                    case 10:
                        if (this.actionInfo == null) {
                            this.actionInfo = new XHActionInfo();
                        }
                        // readMessage reads the length prefix and limits input to that many bytes.
                        // It then runs the nested parseFields until its readTag sees 0 at the
                        // limit, and finally restores the outer limit.
                        input.readMessage(this.actionInfo);
                        break;
                }
            }
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }
    }

    /**
     * Declares no fields. Its parseFields skips every tag until end of input, so any content sent
     * under this type is discarded.
     */
    public final static class PGetRoomActionInfoReq extends MessageNano {
        public PGetRoomActionInfoReq() {
            clear();
        }

        /**
         * Only the cached size needs resetting, since there is no field state.
         */
        public PGetRoomActionInfoReq clear() {
            cachedSize = -1;
            return this;
        }

        public PGetRoomActionInfoReq parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }
    }

    /**
     * Same shape as PMasterSetActionInfoRes: one optional XHActionInfo at field 1 (tag 10), null
     * when absent and merged when repeated.
     */
    public final static class PGetRoomActionInfoRes extends MessageNano {
        public XHActionInfo actionInfo;

        public PGetRoomActionInfoRes() {
            clear();
        }

        public PGetRoomActionInfoRes clear() {
            actionInfo = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.actionInfo != null) {
                output.writeMessage(1, this.actionInfo);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.actionInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.actionInfo);
            }
            return size;
        }

        public PGetRoomActionInfoRes parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    case 10:
                        if (this.actionInfo == null) {
                            this.actionInfo = new XHActionInfo();
                        }
                        input.readMessage(this.actionInfo);
                        break;
                }
            }
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }
    }

    /**
     * Its wire form is identical to PGetRoomActionInfoRes, so the same bytes decode as either.
     * Which class is used depends on the envelope field that carries it: 14004 here against 14003.
     */
    public final static class PActionInfoChangeBroadcast extends MessageNano {
        public XHActionInfo actionInfo;

        public PActionInfoChangeBroadcast() {
            clear();
        }

        public PActionInfoChangeBroadcast clear() {
            actionInfo = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.actionInfo != null) {
                output.writeMessage(1, this.actionInfo);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.actionInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.actionInfo);
            }
            return size;
        }

        public PActionInfoChangeBroadcast parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    case 10:
                        if (this.actionInfo == null) {
                            this.actionInfo = new XHActionInfo();
                        }
                        input.readMessage(this.actionInfo);
                        break;
                }
            }
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }
    }

    /**
     * One pairing record of four unsigned 64-bit numbers, with getters only. It appears as a
     * single nested message in PSetLoverUserRes and as the repeated element of the three list
     * messages below.
     */
    public final static class LoverInfo extends MessageNano {
        private long userId;
        private long loverId;
        private long intimacyValue;
        private long bondDays;
        /**
         * Bits 0x1 to 0x8 map to fields 1 to 4 in declaration order.
         */
        private int hasBits;

        public LoverInfo() {
            clear();
        }

        public long getUserId() {
            return userId;
        }

        public long getLoverId() {
            return loverId;
        }

        public long getIntimacyValue() {
            return intimacyValue;
        }

        public long getBondDays() {
            return bondDays;
        }

        public LoverInfo clear() {
            hasBits = 0;
            userId = 0L;
            loverId = 0L;
            intimacyValue = 0L;
            bondDays = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((hasBits & 0x1) != 0) {
                output.writeUInt64(1, this.userId);
            }
            if ((hasBits & 0x2) != 0) {
                output.writeUInt64(2, this.loverId);
            }
            if ((hasBits & 0x4) != 0) {
                output.writeUInt64(3, this.intimacyValue);
            }
            if ((hasBits & 0x8) != 0) {
                output.writeUInt64(4, this.bondDays);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((hasBits & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.userId);
            }
            if ((hasBits & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.loverId);
            }
            if ((hasBits & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, this.intimacyValue);
            }
            if ((hasBits & 0x8) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(4, this.bondDays);
            }
            return size;
        }

        /**
         * Tags 8, 16, 24 and 32 are fields 1 to 4 as varints. Each read overwrites its field and
         * sets its bit.
         */
        public LoverInfo parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    case 8:
                        this.userId = input.readUInt64();
                        this.hasBits |= 1;
                        break;
                    case 16:
                        this.loverId = input.readUInt64();
                        this.hasBits |= 2;
                        break;
                    case 24:
                        this.intimacyValue = input.readUInt64();
                        this.hasBits |= 4;
                        break;
                    case 32:
                        this.bondDays = input.readUInt64();
                        this.hasBits |= 8;
                        break;
                }
            }
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }

        /**
         * Shared zero-length array used as the default for repeated LoverInfo fields. volatile
         * makes the assignment by one thread visible to others without taking the lock on every
         * read.
         */
        private static volatile LoverInfo[] EMPTY_ARRAY;

        /**
         * Double-checked lazy creation. The unlocked first test is the fast path once the array
         * exists, and the second test inside the lock stops two threads that both saw null from
         * each assigning a new array. Callers then share one instance, and because its length is
         * 0, nothing can be stored into it.
         */
        public static LoverInfo[] emptyArray() {
			if (EMPTY_ARRAY == null) {
				// Synchronizes on the lock object the nano runtime provides for this kind of lazy
				// initialization, rather than on this class.
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (EMPTY_ARRAY == null) {
						EMPTY_ARRAY = new LoverInfo[0];
					}
				}
			}
			return EMPTY_ARRAY;
		}
    }

    /**
     * Outbound request naming two users and a loverType code. loverType is written with writeInt32
     * as field 3 and, when parsed, kept only if it is one of the SetLoverType codes.
     */
    public final static class PSetLoverUserReq extends MessageNano {
        private long userId;
        private long targetUserId;
        private int loverType;
        private int hasBits;

        public PSetLoverUserReq() {
            clear();
        }

        public PSetLoverUserReq setUserId(long userId) {
            this.userId = userId;
            this.hasBits |= 0x1;
            return PSetLoverUserReq.this;
        }

        public PSetLoverUserReq setTargetUserId(long targetUserId) {
            this.targetUserId = targetUserId;
            this.hasBits |= 0x2;
            return PSetLoverUserReq.this;
        }

        /**
         * No range check here: any int is stored and marked present, and writeTo sends it as is. A
         * value outside SetLoverType is dropped if those bytes are later decoded by this class's
         * parseFields.
         */
        public PSetLoverUserReq setLoverType(int loverType) {
            this.loverType = loverType;
            this.hasBits |= 0x4;
            return PSetLoverUserReq.this;
        }

        public PSetLoverUserReq clear() {
            hasBits = 0;
            userId = 0L;
            targetUserId = 0L;
            // Defaults loverType to SetLoverTypeChoose (1) but leaves hasBits at 0. After clear()
            // the field holds 1 yet is not written until setLoverType is called.
            loverType = SetLoverType.SetLoverTypeChoose;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((hasBits & 0x1) != 0) {
                output.writeUInt64(1, this.userId);
            }
            if ((hasBits & 0x2) != 0) {
                output.writeUInt64(2, this.targetUserId);
            }
            if ((hasBits & 0x4) != 0) {
                // writeInt32 sign-extends negative values, so a negative loverType costs ten
                // varint bytes rather than one.
                output.writeInt32(3, this.loverType);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((hasBits & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.userId);
            }
            if ((hasBits & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.targetUserId);
            }
            if ((hasBits & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.loverType);
            }
            return size;
        }

        public PSetLoverUserReq parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    case 8:
                        this.userId = input.readUInt64();
                        this.hasBits |= 1;
                        break;
                    case 16:
                        this.targetUserId = input.readUInt64();
                        this.hasBits |= 2;
                        break;
                    // 24 is field 3 as a varint.
                    case 24:
                        int value = input.readInt32();
                        // Only 1 and 2 are stored and marked present. Any other value is read off
                        // the stream and discarded, so loverType and its bit keep their previous
                        // state; right after clear() that means 1 with the bit unset.
                        switch(value) {
                            case SetLoverType.SetLoverTypeChoose:
                            case SetLoverType.SetLoverTypeCancel:
                                this.loverType = value;
                                this.hasBits |= 4;
                                break;
                            default:
                        }
                        break;
                }
            }
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }
    }

    /**
     * Response with an optional timestamp tracked by bit 0x1 and an optional LoverInfo at field 2
     * tracked by being non-null. Because getTimestamp ignores the bit, it returns 0 both for an
     * absent field and for a sent 0.
     */
    public final static class PSetLoverUserRes extends MessageNano {
        private long timestamp;
        public LoverInfo loverInfo;
        private int hasBits;

        public PSetLoverUserRes() {
            clear();
        }

        public long getTimestamp() {
            return timestamp;
        }

        /**
         * Also drops loverInfo, so after clear() the response holds no record.
         */
        public PSetLoverUserRes clear() {
            hasBits = 0;
            timestamp = 0L;
            loverInfo = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((hasBits & 0x1) != 0) {
                output.writeUInt64(1, this.timestamp);
            }
            if (this.loverInfo != null) {
                output.writeMessage(2, this.loverInfo);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((hasBits & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.timestamp);
            }
            if (this.loverInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.loverInfo);
            }
            return size;
        }

        public PSetLoverUserRes parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    case 8:
                        this.timestamp = input.readUInt64();
                        this.hasBits |= 1;
                        break;
                    // 18 is field 2 length-delimited. An existing loverInfo is reused, so repeated
                    // occurrences merge.
                    case 18:
                        if (this.loverInfo == null) {
                            this.loverInfo = new LoverInfo();
                        }
                        input.readMessage(this.loverInfo);
                        break;
                }
            }
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }
    }

    /**
     * Single-field request carrying one user id as field 1, written only after setUserId.
     */
    public final static class PGetLoverUserReq extends MessageNano {
        private long userId;
        private int hasBits;

        public PGetLoverUserReq() {
            clear();
        }

        public PGetLoverUserReq setUserId(long userId) {
            this.userId = userId;
            this.hasBits |= 0x1;
            return PGetLoverUserReq.this;
        }

        public PGetLoverUserReq clear() {
            hasBits = 0;
            userId = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((hasBits & 0x1) != 0) {
                output.writeUInt64(1, this.userId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((hasBits & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.userId);
            }
            return size;
        }

        public PGetLoverUserReq parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    case 8:
                        this.userId = input.readUInt64();
                        this.hasBits |= 1;
                        break;
                }
            }
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }
    }

    /**
     * List response: an optional timestamp and any number of LoverInfo entries under field 2.
     * After clear() the list is the shared empty array rather than null, though a caller may still
     * assign null, and both writeTo and parseFields handle that.
     */
    public final static class PGetLoverUserRes extends MessageNano {
        private long timestamp;
        public LoverInfo[] loverInfos;
        private int hasBits;

        public PGetLoverUserRes() {
            clear();
        }

        public long getTimestamp() {
            return timestamp;
        }

        public PGetLoverUserRes clear() {
            hasBits = 0;
            timestamp = 0L;
            // Shares LoverInfo's zero-length array instead of allocating one per instance. Parsing
            // never writes into it; it replaces the reference with a new array.
            loverInfos = LoverInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((hasBits & 0x1) != 0) {
                output.writeUInt64(1, this.timestamp);
            }
            // Each non-null element is written as its own field-2 entry, in array order. Null
            // elements are skipped both here and in computeSerializedSize, so the length prefix
            // stays in step with the bytes. A null element therefore disappears on the wire: an
            // array [a, null, b] decodes as two entries.
            if (this.loverInfos != null && this.loverInfos.length > 0) {
                for (int i = 0; i < this.loverInfos.length; i++) {
                    LoverInfo element = this.loverInfos[i];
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
            if ((hasBits & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.timestamp);
            }
            if (this.loverInfos != null && this.loverInfos.length > 0) {
                for (int i = 0; i < this.loverInfos.length; i++) {
                    LoverInfo element = this.loverInfos[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        public PGetLoverUserRes parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    case 8:
                        this.timestamp = input.readUInt64();
                        this.hasBits |= 1;
                        break;
                    case 18:
                        // getRepeatedFieldArrayLength counts how many field-2 entries follow back
                        // to back, including the one whose tag was just read, then rewinds the
                        // input to where it started, so the code below can read them in order.
                        final int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        // The start index is the current length, so new entries are appended after
                        // those already held; a null array counts as empty.
                        int arrayIndex = this.loverInfos == null ? 0 : this.loverInfos.length;
                        // Worked example: after clear() the array is empty, so arrayIndex is 0. If
                        // three entries are adjacent on the wire, arrayLength is 3 and arrayNew
                        // has length 3. If a fourth entry arrives later, separated by another
                        // field, this case runs again with arrayIndex 3 and builds an array of
                        // length 4, copying the first three.
                        final LoverInfo[] arrayNew = new LoverInfo[arrayIndex + arrayLength];
                        if (arrayIndex != 0) {
                            System.arraycopy(this.loverInfos, 0, arrayNew, 0, arrayIndex);
                        }
                        // Reads all but the last new entry. After each one, readTag consumes the
                        // next tag, which the count above guarantees is another 18, so the next
                        // readMessage starts at its length prefix.
                        for (; arrayIndex < arrayNew.length - 1; arrayIndex++) {
                            arrayNew[arrayIndex] = new LoverInfo();
                            input.readMessage(arrayNew[arrayIndex]);
                            input.readTag();
                        }
                        // The last entry is read without consuming a tag, which leaves the
                        // following tag for the outer loop's readTag. With arrayNew of length 3
                        // and arrayIndex starting at 0, the loop fills indexes 0 and 1 and this
                        // line fills index 2.
                        arrayNew[arrayIndex] = new LoverInfo();
                        input.readMessage(arrayNew[arrayIndex]);
                        // The field is replaced only after every entry has been read. If
                        // readMessage throws midway, loverInfos still holds the previous array.
                        this.loverInfos = arrayNew;
                        break;
                }
            }
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }
    }

    /**
     * Same wire layout as PGetLoverUserRes, an optional timestamp plus repeated LoverInfo at field
     * 2, carried under envelope field 14009 instead of 14008.
     */
    public final static class PSeatLoverUserBroadcast extends MessageNano {
        private long timestamp;
        public LoverInfo[] loverInfos;
        private int hasBits;

        public PSeatLoverUserBroadcast() {
            clear();
        }

        public long getTimestamp() {
            return timestamp;
        }

        public PSeatLoverUserBroadcast clear() {
            hasBits = 0;
            timestamp = 0L;
            loverInfos = LoverInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((hasBits & 0x1) != 0) {
                output.writeUInt64(1, this.timestamp);
            }
            // As in PGetLoverUserRes, null elements are skipped here and in the size computation
            // alike.
            if (this.loverInfos != null && this.loverInfos.length > 0) {
                for (int i = 0; i < this.loverInfos.length; i++) {
                    LoverInfo element = this.loverInfos[i];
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
            if ((hasBits & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.timestamp);
            }
            if (this.loverInfos != null && this.loverInfos.length > 0) {
                for (int i = 0; i < this.loverInfos.length; i++) {
                    LoverInfo element = this.loverInfos[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        public PSeatLoverUserBroadcast parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    case 8:
                        this.timestamp = input.readUInt64();
                        this.hasBits |= 1;
                        break;
                    case 18:
                        final int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int arrayIndex = this.loverInfos == null ? 0 : this.loverInfos.length;
                        final LoverInfo[] arrayNew = new LoverInfo[arrayIndex + arrayLength];
                        if (arrayIndex != 0) {
                            System.arraycopy(this.loverInfos, 0, arrayNew, 0, arrayIndex);
                        }
                        // Same append scheme as in PGetLoverUserRes: every new entry but the last
                        // is followed by a readTag that consumes the next 18.
                        for (; arrayIndex < arrayNew.length - 1; arrayIndex++) {
                            arrayNew[arrayIndex] = new LoverInfo();
                            input.readMessage(arrayNew[arrayIndex]);
                            input.readTag();
                        }
                        arrayNew[arrayIndex] = new LoverInfo();
                        input.readMessage(arrayNew[arrayIndex]);
                        this.loverInfos = arrayNew;
                        break;
                }
            }
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }
    }

    /**
     * A third class with the timestamp plus repeated LoverInfo layout, carried under envelope
     * field 14013.
     */
    public final static class PLoverMatchBroadcast extends MessageNano {
        private long timestamp;
        public LoverInfo[] loverInfos;
        private int hasBits;

        public PLoverMatchBroadcast() {
            clear();
        }

        public long getTimestamp() {
            return timestamp;
        }

        public PLoverMatchBroadcast clear() {
            hasBits = 0;
            timestamp = 0L;
            loverInfos = LoverInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((hasBits & 0x1) != 0) {
                output.writeUInt64(1, this.timestamp);
            }
            if (this.loverInfos != null && this.loverInfos.length > 0) {
                for (int i = 0; i < this.loverInfos.length; i++) {
                    LoverInfo element = this.loverInfos[i];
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
            if ((hasBits & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.timestamp);
            }
            if (this.loverInfos != null && this.loverInfos.length > 0) {
                for (int i = 0; i < this.loverInfos.length; i++) {
                    LoverInfo element = this.loverInfos[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        public PLoverMatchBroadcast parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    case 8:
                        this.timestamp = input.readUInt64();
                        this.hasBits |= 1;
                        break;
                    case 18:
                        final int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int arrayIndex = this.loverInfos == null ? 0 : this.loverInfos.length;
                        final LoverInfo[] arrayNew = new LoverInfo[arrayIndex + arrayLength];
                        if (arrayIndex != 0) {
                            System.arraycopy(this.loverInfos, 0, arrayNew, 0, arrayIndex);
                        }
                        for (; arrayIndex < arrayNew.length - 1; arrayIndex++) {
                            arrayNew[arrayIndex] = new LoverInfo();
                            input.readMessage(arrayNew[arrayIndex]);
                            input.readTag();
                        }
                        arrayNew[arrayIndex] = new LoverInfo();
                        input.readMessage(arrayNew[arrayIndex]);
                        // Assigned only after all entries are read, as in the other list messages.
                        this.loverInfos = arrayNew;
                        break;
                }
            }
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }
    }

    /**
     * Holds one hat record: an id, an int type that parsing limits to 0 or 1, an expiry number, an
     * active flag and a name. Like XHActionInfo it has getters only, and they return defaults for
     * fields never parsed.
     */
    public final static class HatInfo extends MessageNano {
        private long hatId;
        private int hatType;
        private long expireTime;
        private boolean active;
        private String hatName;
        /**
         * Bits 0x1 to 0x10 map to fields 1 to 5 in declaration order.
         */
        private int hasBits;

        public HatInfo() {
            clear();
        }

        public long getHatId() {
            return hatId;
        }

        public int getHatType() {
            return hatType;
        }

        public long getExpireTime() {
            return expireTime;
        }

        public boolean isActive() {
            return active;
        }

        public String getHatName() {
            return hatName;
        }

        /**
         * hatName resets to the empty string rather than null, so getHatName does not return null
         * for a field that was never received.
         */
        public HatInfo clear() {
            hasBits = 0;
            hatId = 0L;
            hatType = 0;
            expireTime = 0L;
            active = false;
            hatName = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((hasBits & 0x1) != 0) {
                output.writeUInt64(1, this.hatId);
            }
            if ((hasBits & 0x2) != 0) {
                // hatType is an int32 field. Its value comes only from clear() or from
                // parseFields, which stores 0 or 1, so it takes one varint byte.
                output.writeInt32(2, this.hatType);
            }
            if ((hasBits & 0x4) != 0) {
                output.writeUInt64(3, this.expireTime);
            }
            if ((hasBits & 0x8) != 0) {
                output.writeBool(4, this.active);
            }
            if ((hasBits & 0x10) != 0) {
                output.writeString(5, this.hatName);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((hasBits & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.hatId);
            }
            if ((hasBits & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.hatType);
            }
            if ((hasBits & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, this.expireTime);
            }
            if ((hasBits & 0x8) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(4, this.active);
            }
            if ((hasBits & 0x10) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.hatName);
            }
            return size;
        }

        public HatInfo parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // value is reset on each iteration and used only by the hatType case.
                int value = 0;
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    case 8:
                        this.hatId = input.readUInt64();
                        this.hasBits |= 1;
                        break;
                    case 16:
                        value = input.readInt32();
                        // Only 0 and 1 are kept and marked present. Other values are consumed and
                        // dropped, which leaves hatType and its bit as they were.
                        switch(value) {
                            case 0:
                            case 1:
                                this.hatType = value;
                                this.hasBits |= 2;
                                break;
                            default:
                        }
                        break;
                    case 24:
                        this.expireTime = input.readUInt64();
                        this.hasBits |= 4;
                        break;
                    case 32:
                        this.active = input.readBool();
                        this.hasBits |= 8;
                        break;
                    // 42 is field 5 length-delimited (5 << 3 | 2), the string hatName.
                    case 42:
                        this.hatName = input.readString();
                        this.hasBits |= 16;
                        break;
                }
            }
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }
    }

    /**
     * Request carrying one user id as field 1, the same layout as PGetLoverUserReq. The envelope
     * field, 14010 against 14007, tells them apart.
     */
    public final static class PGetHatInfoReq extends MessageNano {
        private long userId;
        private int hasBits;

        public PGetHatInfoReq() {
            clear();
        }

        public PGetHatInfoReq setUserId(long userId) {
            this.userId = userId;
            this.hasBits |= 0x1;
            return PGetHatInfoReq.this;
        }

        public PGetHatInfoReq clear() {
            hasBits = 0;
            userId = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((hasBits & 0x1) != 0) {
                output.writeUInt64(1, this.userId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((hasBits & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.userId);
            }
            return size;
        }

        public PGetHatInfoReq parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    case 8:
                        this.userId = input.readUInt64();
                        this.hasBits |= 1;
                        break;
                }
            }
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }
    }

    /**
     * Response with an optional timestamp and two independent HatInfo messages: hatInfo at field 2
     * (tag 18) and pendingHatInfo at field 3 (tag 26). Either, both or neither may be null after
     * parsing, so each must be null-checked.
     */
    public final static class PGetHatInfoRes extends MessageNano {
        private long timestamp;
        public HatInfo hatInfo;
        public HatInfo pendingHatInfo;
        private int hasBits;

        public PGetHatInfoRes() {
            clear();
        }

        public long getTimestamp() {
            return timestamp;
        }

        public PGetHatInfoRes clear() {
            hasBits = 0;
            timestamp = 0L;
            hatInfo = null;
            pendingHatInfo = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((hasBits & 0x1) != 0) {
                output.writeUInt64(1, this.timestamp);
            }
            if (this.hatInfo != null) {
                output.writeMessage(2, this.hatInfo);
            }
            if (this.pendingHatInfo != null) {
                output.writeMessage(3, this.pendingHatInfo);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((hasBits & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.timestamp);
            }
            if (this.hatInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.hatInfo);
            }
            if (this.pendingHatInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.pendingHatInfo);
            }
            return size;
        }

        /**
         * Tags 18 and 26 allocate their HatInfo lazily, so an absent field stays null instead of
         * becoming an empty HatInfo.
         */
        public PGetHatInfoRes parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    case 8:
                        this.timestamp = input.readUInt64();
                        this.hasBits |= 1;
                        break;
                    case 18:
                        if (this.hatInfo == null) {
                            this.hatInfo = new HatInfo();
                        }
                        input.readMessage(this.hatInfo);
                        break;
                    // 26 is field 3 length-delimited (3 << 3 | 2).
                    case 26:
                        if (this.pendingHatInfo == null) {
                            this.pendingHatInfo = new HatInfo();
                        }
                        input.readMessage(this.pendingHatInfo);
                        break;
                }
            }
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }
    }

    /**
     * Same layout as PGetHatInfoRes: a timestamp, then HatInfo messages at fields 2 and 3, here
     * named senderHat and receiverHat.
     */
    public final static class PHatBroadcast extends MessageNano {
        private long timestamp;
        public HatInfo senderHat;
        public HatInfo receiverHat;
        private int hasBits;

        public PHatBroadcast() {
            clear();
        }

        public long getTimestamp() {
            return timestamp;
        }

        public PHatBroadcast clear() {
            hasBits = 0;
            timestamp = 0L;
            senderHat = null;
            receiverHat = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((hasBits & 0x1) != 0) {
                output.writeUInt64(1, this.timestamp);
            }
            if (this.senderHat != null) {
                output.writeMessage(2, this.senderHat);
            }
            if (this.receiverHat != null) {
                output.writeMessage(3, this.receiverHat);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((hasBits & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.timestamp);
            }
            if (this.senderHat != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.senderHat);
            }
            if (this.receiverHat != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.receiverHat);
            }
            return size;
        }

        public PHatBroadcast parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    case 8:
                        this.timestamp = input.readUInt64();
                        this.hasBits |= 1;
                        break;
                    case 18:
                        if (this.senderHat == null) {
                            this.senderHat = new HatInfo();
                        }
                        input.readMessage(this.senderHat);
                        break;
                    case 26:
                        if (this.receiverHat == null) {
                            this.receiverHat = new HatInfo();
                        }
                        input.readMessage(this.receiverHat);
                        break;
                }
            }
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }
    }

    /**
     * Request with two ids, userId at field 1 and guestId at field 2, each written only after its
     * setter has been called.
     */
    public final static class PGetGuestActionCharmReq extends MessageNano {
        private long userId;
        private long guestId;
        private int hasBits;

        public PGetGuestActionCharmReq() {
            clear();
        }

        public PGetGuestActionCharmReq setUserId(long userId) {
            this.userId = userId;
            this.hasBits |= 0x1;
            return PGetGuestActionCharmReq.this;
        }

        /**
         * Like the other setters here, records presence even when the value is 0.
         */
        public PGetGuestActionCharmReq setGuestId(long guestId) {
            this.guestId = guestId;
            this.hasBits |= 0x2;
            return PGetGuestActionCharmReq.this;
        }

        public PGetGuestActionCharmReq clear() {
            hasBits = 0;
            userId = 0L;
            guestId = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((hasBits & 0x1) != 0) {
                output.writeUInt64(1, this.userId);
            }
            if ((hasBits & 0x2) != 0) {
                output.writeUInt64(2, this.guestId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((hasBits & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.userId);
            }
            if ((hasBits & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.guestId);
            }
            return size;
        }

        public PGetGuestActionCharmReq parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    case 8:
                        this.userId = input.readUInt64();
                        this.hasBits |= 1;
                        break;
                    case 16:
                        this.guestId = input.readUInt64();
                        this.hasBits |= 2;
                        break;
                }
            }
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }
    }

    /**
     * List response of ActionCharmInfo entries under field 2, with an optional timestamp.
     * ActionCharmInfo is declared after this class, which Java permits for nested types.
     */
    public final static class PGetGuestActionCharmRes extends MessageNano {
        private long timestamp;
        public ActionCharmInfo[] infos;
        private int hasBits;

        public PGetGuestActionCharmRes() {
            clear();
        }

        public long getTimestamp() {
            return timestamp;
        }

        /**
         * infos starts as ActionCharmInfo's shared empty array, so it is not null after clear().
         */
        public PGetGuestActionCharmRes clear() {
            hasBits = 0;
            timestamp = 0L;
            infos = ActionCharmInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((hasBits & 0x1) != 0) {
                output.writeUInt64(1, this.timestamp);
            }
            if (this.infos != null && this.infos.length > 0) {
                for (int i = 0; i < this.infos.length; i++) {
                    ActionCharmInfo element = this.infos[i];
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
            if ((hasBits & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.timestamp);
            }
            // Each element adds its own tag, length prefix and body. With two elements of sizes 4
            // and 2 this adds (1 + 1 + 4) + (1 + 1 + 2) = 10 bytes.
            if (this.infos != null && this.infos.length > 0) {
                for (int i = 0; i < this.infos.length; i++) {
                    ActionCharmInfo element = this.infos[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        public PGetGuestActionCharmRes parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    case 8:
                        this.timestamp = input.readUInt64();
                        this.hasBits |= 1;
                        break;
                    case 18:
                        // Same count-and-append scheme as the LoverInfo lists. With two entries
                        // already held and one new adjacent entry, arrayNew has length 3 and the
                        // loop body does not run, so only the final read fills index 2.
                        final int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int arrayIndex = this.infos == null ? 0 : this.infos.length;
                        final ActionCharmInfo[] arrayNew = new ActionCharmInfo[arrayIndex + arrayLength];
                        if (arrayIndex != 0) {
                            System.arraycopy(this.infos, 0, arrayNew, 0, arrayIndex);
                        }
                        for (; arrayIndex < arrayNew.length - 1; arrayIndex++) {
                            arrayNew[arrayIndex] = new ActionCharmInfo();
                            input.readMessage(arrayNew[arrayIndex]);
                            input.readTag();
                        }
                        arrayNew[arrayIndex] = new ActionCharmInfo();
                        input.readMessage(arrayNew[arrayIndex]);
                        this.infos = arrayNew;
                        break;
                }
            }
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }
    }

    /**
     * Pair of unsigned 64-bit numbers, an id and a count, exposed through getters. Bits 0x1 and
     * 0x2 track fields 1 and 2.
     */
    public final static class ActionCharmInfo extends MessageNano {
        private long charmId;
        private long charmCount;
        private int hasBits;

        public ActionCharmInfo() {
            clear();
        }

        public long getCharmId() {
            return charmId;
        }

        public long getCharmCount() {
            return charmCount;
        }

        public ActionCharmInfo clear() {
            hasBits = 0;
            charmId = 0L;
            charmCount = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((hasBits & 0x1) != 0) {
                output.writeUInt64(1, this.charmId);
            }
            if ((hasBits & 0x2) != 0) {
                output.writeUInt64(2, this.charmCount);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((hasBits & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.charmId);
            }
            if ((hasBits & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.charmCount);
            }
            return size;
        }

        public ActionCharmInfo parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    case 8:
                        this.charmId = input.readUInt64();
                        this.hasBits |= 1;
                        break;
                    case 16:
                        this.charmCount = input.readUInt64();
                        this.hasBits |= 2;
                        break;
                }
            }
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }

        /**
         * A separate shared empty array for this type, created on the first call to emptyArray();
         * it is a different object from LoverInfo's.
         */
        private static volatile ActionCharmInfo[] EMPTY_ARRAY;

        /**
         * Same double-checked pattern as LoverInfo.emptyArray, guarded by the same shared lock
         * object.
         */
        public static ActionCharmInfo[] emptyArray() {
			if (EMPTY_ARRAY == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (EMPTY_ARRAY == null) {
						EMPTY_ARRAY = new ActionCharmInfo[0];
					}
				}
			}
			return EMPTY_ARRAY;
		}
    }

    /**
     * Envelope for every message in this area: a message type, an optional header, and one field
     * per payload numbered 14000 to 14015. Nothing here ties uri to which payload is set,
     * and writeTo emits every non-null payload.
     */
    public final static class FtsXHTemplateProto extends MessageNano {
        /**
         * Message type code at field 1. parseFields stores a read value only if it is in its
         * accepted list, but assigning the field directly has no such check, and writeTo sends
         * whatever it holds.
         */
        public int uri;
        /**
         * Optional header at field 2, written when non-null and merged into the existing instance
         * when the field repeats.
         */
        public FtsCommon.PHeader header;
        /**
         * Each payload field has its own number from 14000 to 14015 in declaration order, so this
         * one is 14000 and getGuestActionCharmRes is 14015.
         */
        public PMasterSetActionInfoReq masterSetActionInfoReq;
        public PMasterSetActionInfoRes masterSetActionInfoRes;
        public PGetRoomActionInfoReq getRoomActionInfoReq;
        public PGetRoomActionInfoRes getRoomActionInfoRes;
        public PActionInfoChangeBroadcast actionInfoChangeBroadcast;
        public PSetLoverUserReq setLoverUserReq;
        public PSetLoverUserRes setLoverUserRes;
        public PGetLoverUserReq getLoverUserReq;
        public PGetLoverUserRes getLoverUserRes;
        public PSeatLoverUserBroadcast seatLoverUserBroadcast;
        public PGetHatInfoReq getHatInfoReq;
        public PGetHatInfoRes getHatInfoRes;
        public PHatBroadcast hatBroadcast;
        public PLoverMatchBroadcast loverMatchBroadcast;
        public PGetGuestActionCharmReq getGuestActionCharmReq;
        public PGetGuestActionCharmRes getGuestActionCharmRes;

        /**
         * Starts in the cleared state: uri 1, with header and every payload null.
         */
        public FtsXHTemplateProto() {
            clear();
        }

        public FtsXHTemplateProto clear() {
            // The default uri is 1. Unlike every other scalar in this file it has no
            // presence check, so it is written even right after clear().
            uri = 1;
            header = null;
            masterSetActionInfoReq = null;
            masterSetActionInfoRes = null;
            getRoomActionInfoReq = null;
            getRoomActionInfoRes = null;
            actionInfoChangeBroadcast = null;
            setLoverUserReq = null;
            setLoverUserRes = null;
            getLoverUserReq = null;
            getLoverUserRes = null;
            seatLoverUserBroadcast = null;
            getHatInfoReq = null;
            getHatInfoRes = null;
            hatBroadcast = null;
            loverMatchBroadcast = null;
            getGuestActionCharmReq = null;
            getGuestActionCharmRes = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Field 1 costs the tag byte 8 plus the varint of uri: one byte for values below 128,
            // two for values up to 16383, three beyond that. For example, uri 14005 takes 1 + 2 =
            // 3 bytes.
            output.writeInt32(1, this.uri);
            if (this.header != null) {
                output.writeMessage(2, this.header);
            }
            // Payload tags take three bytes. Field 14000 as wire type 2 is 14000 << 3 | 2 =
            // 112002, which needs three varint bytes because it is at least 16384 and below
            // 2097152.
            if (this.masterSetActionInfoReq != null) {
                output.writeMessage(14000, this.masterSetActionInfoReq);
            }
            if (this.masterSetActionInfoRes != null) {
                output.writeMessage(14001, this.masterSetActionInfoRes);
            }
            if (this.getRoomActionInfoReq != null) {
                output.writeMessage(14002, this.getRoomActionInfoReq);
            }
            if (this.getRoomActionInfoRes != null) {
                output.writeMessage(14003, this.getRoomActionInfoRes);
            }
            if (this.actionInfoChangeBroadcast != null) {
                output.writeMessage(14004, this.actionInfoChangeBroadcast);
            }
            if (this.setLoverUserReq != null) {
                output.writeMessage(14005, this.setLoverUserReq);
            }
            if (this.setLoverUserRes != null) {
                output.writeMessage(14006, this.setLoverUserRes);
            }
            if (this.getLoverUserReq != null) {
                output.writeMessage(14007, this.getLoverUserReq);
            }
            if (this.getLoverUserRes != null) {
                output.writeMessage(14008, this.getLoverUserRes);
            }
            if (this.seatLoverUserBroadcast != null) {
                output.writeMessage(14009, this.seatLoverUserBroadcast);
            }
            if (this.getHatInfoReq != null) {
                output.writeMessage(14010, this.getHatInfoReq);
            }
            if (this.getHatInfoRes != null) {
                output.writeMessage(14011, this.getHatInfoRes);
            }
            if (this.hatBroadcast != null) {
                output.writeMessage(14012, this.hatBroadcast);
            }
            if (this.loverMatchBroadcast != null) {
                output.writeMessage(14013, this.loverMatchBroadcast);
            }
            if (this.getGuestActionCharmReq != null) {
                output.writeMessage(14014, this.getGuestActionCharmReq);
            }
            if (this.getGuestActionCharmRes != null) {
                output.writeMessage(14015, this.getGuestActionCharmRes);
            }
            // The base call comes last, after the header and payloads.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Counted without a condition, matching the unconditional write in writeTo.
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.uri);
            if (this.header != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.header);
            }
            // Worked example: a PMasterSetActionInfoReq with no setters called is 0 bytes, so this
            // adds 3 tag bytes plus 1 length byte, 4 in all. With userId = 5 set, its body is 2
            // bytes and this entry is 6.
            if (this.masterSetActionInfoReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(14000, this.masterSetActionInfoReq);
            }
            if (this.masterSetActionInfoRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(14001, this.masterSetActionInfoRes);
            }
            if (this.getRoomActionInfoReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(14002, this.getRoomActionInfoReq);
            }
            if (this.getRoomActionInfoRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(14003, this.getRoomActionInfoRes);
            }
            if (this.actionInfoChangeBroadcast != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(14004, this.actionInfoChangeBroadcast);
            }
            if (this.setLoverUserReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(14005, this.setLoverUserReq);
            }
            if (this.setLoverUserRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(14006, this.setLoverUserRes);
            }
            if (this.getLoverUserReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(14007, this.getLoverUserReq);
            }
            if (this.getLoverUserRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(14008, this.getLoverUserRes);
            }
            if (this.seatLoverUserBroadcast != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(14009, this.seatLoverUserBroadcast);
            }
            if (this.getHatInfoReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(14010, this.getHatInfoReq);
            }
            if (this.getHatInfoRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(14011, this.getHatInfoRes);
            }
            if (this.hatBroadcast != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(14012, this.hatBroadcast);
            }
            if (this.loverMatchBroadcast != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(14013, this.loverMatchBroadcast);
            }
            if (this.getGuestActionCharmReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(14014, this.getGuestActionCharmReq);
            }
            if (this.getGuestActionCharmRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(14015, this.getGuestActionCharmRes);
            }
            return size;
        }

        /**
         * Merges into the current object. A fresh instance from parseFrom starts with uri
         * 1 and every payload null.
         */
        public FtsXHTemplateProto parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    // 8 is field 1 as a varint, the int32 uri.
                    case 8:
                        // An accepted value replaces uri. Any other value leaves it
                        // unchanged: 1 on a fresh object, or whatever an earlier occurrence set.
                        int value = input.readInt32();
                        // Only known message type values are accepted
                        switch (value) {
                            case 1:
                            case 10: case 11: case 12: case 13: case 14: case 15: case 16: case 17: case 18: case 19:
                            case 20: case 21: case 22: case 23: case 24: case 25: case 26: case 27: case 28: case 29:
                            case 30: case 31: case 32: case 33: case 34: case 35: case 36: case 37: case 38: case 39:
                            case 40: case 41: case 42: case 43: case 44: case 45: case 46: case 47: case 48: case 49:
                            case 53: case 54: case 55: case 56: case 57: case 58: case 59:
                            case 60: case 61: case 62: case 63: case 64: case 65: case 66: case 67: case 68: case 69:
                            case 70: case 71: case 72: case 73: case 74: case 75: case 76: case 77: case 78: case 79:
                            case 80: case 81: case 82: case 83:
                            case 90: case 91: case 92: case 93: case 94: case 95: case 96: case 97: case 98: case 99:
                            case 100: case 101: case 102: case 103: case 104: case 105: case 106: case 107: case 108: case 109:
                            case 110: case 111: case 112: case 113: case 114: case 115: case 116: case 117: case 118: case 119:
                            case 120: case 121: case 122: case 123: case 124:
                            case 5201: case 5202: case 5203: case 5204: case 5205: case 5206: case 5207: case 5208: case 5209: case 5210:
                            case 5212: case 5213: case 5214:
                            case 6001: case 6002: case 6003: case 6004: case 6005: case 6006: case 6007: case 6008:
                            case 6101: case 6102:
                            case 6201: case 6202: case 6203: case 6204:
                            case 6301:
                            case 6401: case 6402: case 6403: case 6404: case 6405: case 6406: case 6407: case 6408:
                            case 6409: case 6410: case 6411: case 6412: case 6413: case 6414: case 6415: case 6416:
                            case 6501: case 6502: case 6503: case 6504: case 6505: case 6506: case 6507: case 6508:
                            case 6561: case 6562: case 6563: case 6564:
                            case 6581: case 6582: case 6583: case 6584:
                            case 6601: case 6602:
                            case 6651: case 6652: case 6653: case 6654:
                            case 7001:
                            case 7500: case 7501: case 7502: case 7503: case 7504: case 7505: case 7506: case 7507: case 7508: case 7509:
                            case 7510: case 7511: case 7512:
                            case 7600: case 7601: case 7602: case 7603: case 7604: case 7605: case 7606: case 7607: case 7608: case 7609:
                            case 7610: case 7611: case 7612:
                            case 7701:
                            case 8000: case 8001: case 8002: case 8003: case 8004: case 8005: case 8006:
                            case 8100: case 8101:
                            case 8200: case 8201: case 8202: case 8203: case 8204: case 8205: case 8206: case 8207: case 8208: case 8209:
                            case 8210: case 8211: case 8212: case 8213: case 8214: case 8215: case 8216: case 8217: case 8218:
                            case 8300: case 8301: case 8302: case 8303: case 8304: case 8305: case 8306: case 8307: case 8308: case 8309:
                            case 8310: case 8311: case 8312: case 8313: case 8314: case 8315: case 8316: case 8317: case 8318: case 8319:
                            case 8320: case 8321: case 8322: case 8323: case 8324: case 8325: case 8326: case 8327: case 8328: case 8329:
                            case 8330: case 8331: case 8332: case 8333: case 8334: case 8335:
                            case 9000: case 9001: case 9002: case 9003: case 9004: case 9005: case 9006: case 9007: case 9008: case 9009:
                            case 9010: case 9011: case 9012: case 9013: case 9014: case 9015: case 9016: case 9017: case 9018: case 9019:
                            case 10000: case 10001: case 10002: case 10003: case 10004: case 10005: case 10006: case 10007: case 10008: case 10009:
                            case 10010: case 10011: case 10012: case 10013: case 10014: case 10015: case 10016: case 10017: case 10018: case 10019:
                            case 10020: case 10021:
                            case 11000: case 11001: case 11002: case 11003: case 11004: case 11005:
                            case 12000: case 12001: case 12002: case 12003: case 12004: case 12005:
                            case 12101: case 12102: case 12103: case 12104:
                            case 12130:
                            case 13000: case 13001: case 13002: case 13003:
                            case 14000: case 14001: case 14002: case 14003: case 14004: case 14005: case 14006: case 14007: case 14008: case 14009:
                            case 14010: case 14011: case 14012: case 14013: case 14014: case 14015: case 14016: case 14017: case 14018:
                            case 14020: case 14021: case 14022: case 14023: case 14024: case 14025: case 14026: case 14027: case 14028: case 14029:
                            case 14030: case 14031: case 14032: case 14033: case 14034: case 14035: case 14036: case 14037: case 14038: case 14039:
                            case 14040: case 14041: case 14042:
                            case 14045: case 14046: case 14047: case 14048: case 14049: case 14050:
                            case 14200: case 14201: case 14202: case 14203: case 14204:
                            case 14206: case 14207: case 14208: case 14209:
                            case 14220: case 14221: case 14222: case 14223: case 14224: case 14225: case 14226:
                            case 15001: case 15002: case 15003: case 15004:
                            case 16001: case 16002: case 16003: case 16004: case 16005:
                            case 17001: case 17002: case 17003: case 17004: case 17005: case 17006: case 17007: case 17008: case 17009:
                            case 17010: case 17011: case 17012: case 17013: case 17014: case 17015: case 17016: case 17017: case 17018:
                            case 99901: case 99902:
                                this.uri = value;
                                break;
                            // A rejected value is not kept as an unknown field either. readInt32
                            // has already consumed it, so writing this object back out sends the
                            // previous uri.
                            default:
                        }
                        break;
                    // 18 is field 2, the header, merged into any existing instance.
                    case 18:
                        if (this.header == null) {
                            this.header = new FtsCommon.PHeader();
                        }
                        input.readMessage(this.header);
                        break;
                    // Each payload tag is its field number times 8 plus 2: 14000 gives 112002, and
                    // each following payload adds 8, up to 112122 for 14015. These tags must stay
                    // in step with the numbers passed to writeMessage, or an encoded envelope will
                    // not decode back into the same fields.
                    case 112002:
                        if (this.masterSetActionInfoReq == null) {
                            this.masterSetActionInfoReq = new PMasterSetActionInfoReq();
                        }
                        input.readMessage(this.masterSetActionInfoReq);
                        break;
                    case 112010:
                        if (this.masterSetActionInfoRes == null) {
                            this.masterSetActionInfoRes = new PMasterSetActionInfoRes();
                        }
                        input.readMessage(this.masterSetActionInfoRes);
                        break;
                    case 112018:
                        if (this.getRoomActionInfoReq == null) {
                            this.getRoomActionInfoReq = new PGetRoomActionInfoReq();
                        }
                        input.readMessage(this.getRoomActionInfoReq);
                        break;
                    case 112026:
                        if (this.getRoomActionInfoRes == null) {
                            this.getRoomActionInfoRes = new PGetRoomActionInfoRes();
                        }
                        input.readMessage(this.getRoomActionInfoRes);
                        break;
                    case 112034:
                        if (this.actionInfoChangeBroadcast == null) {
                            this.actionInfoChangeBroadcast = new PActionInfoChangeBroadcast();
                        }
                        input.readMessage(this.actionInfoChangeBroadcast);
                        break;
                    case 112042:
                        if (this.setLoverUserReq == null) {
                            this.setLoverUserReq = new PSetLoverUserReq();
                        }
                        input.readMessage(this.setLoverUserReq);
                        break;
                    case 112050:
                        if (this.setLoverUserRes == null) {
                            this.setLoverUserRes = new PSetLoverUserRes();
                        }
                        input.readMessage(this.setLoverUserRes);
                        break;
                    case 112058:
                        if (this.getLoverUserReq == null) {
                            this.getLoverUserReq = new PGetLoverUserReq();
                        }
                        input.readMessage(this.getLoverUserReq);
                        break;
                    case 112066:
                        if (this.getLoverUserRes == null) {
                            this.getLoverUserRes = new PGetLoverUserRes();
                        }
                        input.readMessage(this.getLoverUserRes);
                        break;
                    case 112074:
                        if (this.seatLoverUserBroadcast == null) {
                            this.seatLoverUserBroadcast = new PSeatLoverUserBroadcast();
                        }
                        input.readMessage(this.seatLoverUserBroadcast);
                        break;
                    case 112082:
                        if (this.getHatInfoReq == null) {
                            this.getHatInfoReq = new PGetHatInfoReq();
                        }
                        input.readMessage(this.getHatInfoReq);
                        break;
                    case 112090:
                        if (this.getHatInfoRes == null) {
                            this.getHatInfoRes = new PGetHatInfoRes();
                        }
                        input.readMessage(this.getHatInfoRes);
                        break;
                    case 112098:
                        if (this.hatBroadcast == null) {
                            this.hatBroadcast = new PHatBroadcast();
                        }
                        input.readMessage(this.hatBroadcast);
                        break;
                    case 112106:
                        if (this.loverMatchBroadcast == null) {
                            this.loverMatchBroadcast = new PLoverMatchBroadcast();
                        }
                        input.readMessage(this.loverMatchBroadcast);
                        break;
                    case 112114:
                        if (this.getGuestActionCharmReq == null) {
                            this.getGuestActionCharmReq = new PGetGuestActionCharmReq();
                        }
                        input.readMessage(this.getGuestActionCharmReq);
                        break;
                    // The existing payload object is reused here as in the cases above, so two
                    // occurrences of field 14015 merge and their ActionCharmInfo lists are
                    // concatenated.
                    case 112122:
                        if (this.getGuestActionCharmRes == null) {
                            this.getGuestActionCharmRes = new PGetGuestActionCharmRes();
                        }
                        input.readMessage(this.getGuestActionCharmRes);
                        break;
                }
            }
        }

        /**
         * Forwards to parseFields, merging into this instance. The static parseFrom below starts
         * from a new instance instead.
         */
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }

        /**
         * Decodes a complete byte array into a new envelope. Malformed or truncated input makes
         * MessageNano.mergeFrom throw InvalidProtocolBufferNanoException, while unrecognized field
         * numbers are skipped.
         */
        public static FtsXHTemplateProto parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FtsXHTemplateProto(), data);
        }
    }
}
