/*
 * Defines the wire messages for the money-stealing feature as protobuf nano classes nested in one
 * interface, each able to reset itself to defaults, write its set fields, predict its encoded size
 * and merge fields back from a byte stream. KxdMoneyThiefProto is the outer envelope: it carries a
 * version, a header and one nullable slot per request, response or push payload, and its static
 * parseFrom decodes a whole byte array. Decoding flows from the envelope through readMessage into
 * each payload's mergeFrom, and from list-bearing responses on into element types such as
 * StealStatus, StealCandidate, UidAndMoney, RevengeInfo and StealRecord. Every clear() sets
 * cachedSize to -1 so a size cached by the base class before a change is not reused, and writeTo
 * depends on computeSerializedSize agreeing byte for byte with what it writes.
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
 * Red-packet stealing messages: steal, wallet, steal status, candidates, invitations, revenge list and the steal push.
 */
public interface KxdMoneyThief {

    /**
     * Request with no fields of its own: it adds no bytes beyond what the base class writes, and
     * parsing only skips whatever fields arrive until the input or the enclosing length limit
     * ends.
     */
    public static final class GetPopupWindowReq extends MessageNano {
        /**
         * Shared zero-length array, built once on first use; volatile so that a thread reading it
         * as non-null also sees the finished array.
         */
        private static volatile GetPopupWindowReq[] _emptyArray;

        /**
         * Returns the shared empty array through double-checked locking on the library-wide
         * InternalNano.LAZY_INIT_LOCK; the second null check inside the lock keeps two racing
         * threads from each storing their own array, and later calls skip the lock entirely.
         */
        public static GetPopupWindowReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetPopupWindowReq[0];
                    }
                }
            }
            return _emptyArray;
        }


        /**
         * Calls clear() so a new instance starts in exactly the state a reset one has.
         */
        public GetPopupWindowReq() {
            clear();
        }

        /**
         * Setting cachedSize to -1 marks the cached size as stale, so the next size query
         * recomputes it; returns this so a reset can be chained with other calls.
         */
        public GetPopupWindowReq clear() {
            cachedSize = -1;
            return this;
        }

        /**
         * With no fields, only what the base class writes goes out; nested in the envelope, a
         * non-null instance still shows up as its tag plus a zero length byte, which is how its
         * presence is carried.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            return size;
        }

        /**
         * Loops until readTag returns 0, which happens at the end of the input or, when reached
         * through readMessage, at the end of the nested length limit.
         */
        @Override
        public GetPopupWindowReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Every tag is unknown here; parseUnknownField skips the field's bytes and returns
                // true, or returns false on an end-group tag, in which case parsing stops and the
                // instance is returned as is.
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Response with two booleans and one int64; each field is written only when it differs from
     * its default, so an all-default instance encodes to nothing of its own and decodes back to
     * the same defaults.
     */
    public static final class GetPopupWindowRes extends MessageNano {
        /**
         * Lazily created zero-length array shared by every caller of emptyArray().
         */
        private static volatile GetPopupWindowRes[] _emptyArray;

        public static GetPopupWindowRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetPopupWindowRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1, varint bool; false is the default and is never put on the wire.
         */
        public boolean forceShow;
        /**
         * Field 2, varint bool; same default rule as forceShow.
         */
        public boolean showPopup;
        /**
         * Field 3, int64 varint; 0 is the default and is omitted.
         */
        public long popupId;

        public GetPopupWindowRes() {
            clear();
        }

        /**
         * Restores each field to the value writeTo treats as absent, so a cleared message writes
         * only what the base class adds.
         */
        public GetPopupWindowRes clear() {
            forceShow = false;
            showPopup = false;
            popupId = 0L;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes in field-number order; each write emits the tag, which is the field number
         * shifted left by 3 and ORed with wire type 0, then the varint value, so forceShow true
         * becomes the two bytes 8 and 1.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.forceShow != false) {
                output.writeBool(1, this.forceShow);
            }
            if (this.showPopup != false) {
                output.writeBool(2, this.showPopup);
            }
            // A negative popupId is still written, as a ten-byte sign-extended varint; only
            // exactly 0 is skipped.
            if (this.popupId != 0L) {
                output.writeInt64(3, this.popupId);
            }
            super.writeTo(output);
        }

        /**
         * Must count exactly the bytes writeTo emits under the same skip conditions; an enclosing
         * message uses this size as its length prefix, so a mismatch would misplace everything
         * read after it.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.forceShow != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, this.forceShow);
            }
            if (this.showPopup != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, this.showPopup);
            }
            // Worked example: popupId 300 needs 9 bits, so a two-byte varint, and with its
            // one-byte tag the field costs 3 bytes.
            if (this.popupId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.popupId);
            }
            return size;
        }

        @Override
        public GetPopupWindowRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Tag 8 is field 1 with wire type 0 (1 << 3 | 0); tag 16 below is field 2 and tag
                // 24 is field 3, all read as plain varints.
                case 8: {
                    this.forceShow = input.readBool();
                    break;
                }
                case 16: {
                    this.showPopup = input.readBool();
                    break;
                }
                // A repeated occurrence of a scalar field overwrites the earlier value, so the
                // last one in the input wins.
                case 24: {
                    this.popupId = input.readInt64();
                    break;
                }
                // A known field number sent with a different wire type yields a tag that matches
                // no case and is skipped here rather than rejected.
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Request holding an int32, two int64 values and a string; zeros and the empty string are
     * treated as absent both when writing and when sizing.
     */
    public static final class StealMoneyReq extends MessageNano {
        private static volatile StealMoneyReq[] _emptyArray;

        public static StealMoneyReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new StealMoneyReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1, int32; a negative value goes on the wire sign-extended to ten bytes, just like
         * a negative int64.
         */
        public int type;
        /**
         * Field 2, int64 varint.
         */
        public long targetUid;
        /**
         * Field 3, int64 varint.
         */
        public long amount;
        /**
         * Field 4, length-delimited UTF-8 string; must stay non-null, because writeTo and
         * computeSerializedSize call equals on it.
         */
        public String remark;

        public StealMoneyReq() {
            clear();
        }

        /**
         * Sets remark to the empty string rather than null, which keeps the equals checks in
         * writeTo and computeSerializedSize working after a reset.
         */
        public StealMoneyReq clear() {
            type = 0;
            targetUid = 0L;
            amount = 0L;
            remark = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.type != 0) {
                output.writeInt32(1, this.type);
            }
            if (this.targetUid != 0L) {
                output.writeInt64(2, this.targetUid);
            }
            if (this.amount != 0L) {
                output.writeInt64(3, this.amount);
            }
            // The empty string counts as unset, so a remark of "" is not sent and still reads back
            // as "" on the receiving side.
            if (!this.remark.equals("")) {
                output.writeString(4, this.remark);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Starts from the base class size and adds each present field with the same tests
            // writeTo uses.
            int size = super.computeSerializedSize();
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
            }
            if (this.targetUid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.targetUid);
            }
            if (this.amount != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.amount);
            }
            // computeStringSize covers the tag, the varint length and the UTF-8 bytes; a
            // three-letter ASCII remark costs 1 + 1 + 3 = 5 bytes.
            if (!this.remark.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.remark);
            }
            return size;
        }

        /**
         * Scalars read here replace current values, so merging into an instance that was not
         * cleared keeps only the fields the input leaves out.
         */
        @Override
        public StealMoneyReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.type = input.readInt32();
                    break;
                }
                case 16: {
                    this.targetUid = input.readInt64();
                    break;
                }
                case 24: {
                    this.amount = input.readInt64();
                    break;
                }
                // Tag 34 is field 4 with wire type 2 (4 << 3 | 2), the length-delimited form used
                // for strings.
                case 34: {
                    this.remark = input.readString();
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Response with an int64 on field 1 and an int32 on field 2, both plain varints.
     */
    public static final class StealMoneyRes extends MessageNano {
        private static volatile StealMoneyRes[] _emptyArray;

        public static StealMoneyRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new StealMoneyRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1, int64; zero is omitted on the wire.
         */
        public long money;
        /**
         * Field 2, int32; zero is omitted on the wire.
         */
        public int remainingTimes;

        public StealMoneyRes() {
            clear();
        }

        public StealMoneyRes clear() {
            money = 0L;
            remainingTimes = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Fields at zero are skipped, so a reply with both values at zero writes nothing of its
         * own and reads back as zeros anyway.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.money != 0L) {
                output.writeInt64(1, this.money);
            }
            if (this.remainingTimes != 0) {
                output.writeInt32(2, this.remainingTimes);
            }
            super.writeTo(output);
        }

        /**
         * Uses the same zero checks as writeTo; with money 1 and remainingTimes 2 each field costs
         * a tag byte plus a one-byte varint, 4 bytes in total.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.money != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.money);
            }
            if (this.remainingTimes != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.remainingTimes);
            }
            return size;
        }

        @Override
        public StealMoneyRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Tag 8 is field 1 and tag 16 is field 2, both with wire type 0.
                case 8: {
                    this.money = input.readInt64();
                    break;
                }
                case 16: {
                    this.remainingTimes = input.readInt32();
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Single int64 on field 1; it travels nested inside GetMyWalletRes rather than in its own
     * envelope slot.
     */
    public static final class Wallet extends MessageNano {
        private static volatile Wallet[] _emptyArray;

        public static Wallet[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Wallet[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1, int64; zero is the default and is not written.
         */
        public long bonus;

        public Wallet() {
            clear();
        }

        public Wallet clear() {
            bonus = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // With bonus 0 the wallet writes no bytes, yet a non-null wallet still appears inside
            // GetMyWalletRes as its tag and a zero length.
            if (this.bonus != 0L) {
                output.writeInt64(1, this.bonus);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.bonus != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.bonus);
            }
            return size;
        }

        /**
         * When reached through GetMyWalletRes this loop ends at the nested length limit, where
         * readTag returns 0, not at the end of the whole buffer.
         */
        @Override
        public Wallet mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.bonus = input.readInt64();
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Field-less request, laid out like GetPopupWindowReq: empty body, and any incoming fields are
     * skipped.
     */
    public static final class GetMyWalletReq extends MessageNano {
        private static volatile GetMyWalletReq[] _emptyArray;

        public static GetMyWalletReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetMyWalletReq[0];
                    }
                }
            }
            return _emptyArray;
        }


        public GetMyWalletReq() {
            clear();
        }

        /**
         * Only the cached size is reset, since there are no fields to restore.
         */
        public GetMyWalletReq clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            return size;
        }

        /**
         * Tag 0 ends the loop directly; every other tag goes through parseUnknownField.
         */
        @Override
        public GetMyWalletReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
    }

    /**
     * Response wrapping one optional Wallet message on field 1, where null stands for absent.
     */
    public static final class GetMyWalletRes extends MessageNano {
        private static volatile GetMyWalletRes[] _emptyArray;

        public static GetMyWalletRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetMyWalletRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Null until set or read; writeTo and computeSerializedSize leave the field out while it
         * is null.
         */
        public Wallet wallet;

        public GetMyWalletRes() {
            clear();
        }

        /**
         * Drops the reference to any existing Wallet instead of clearing it, so a Wallet object
         * still held elsewhere keeps its contents.
         */
        public GetMyWalletRes clear() {
            wallet = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // writeMessage emits tag 10, then the wallet's serialized size as a varint, then its
            // bytes; a wallet with bonus 5 gives bytes 10, 2, 8, 5.
            if (this.wallet != null) {
                output.writeMessage(1, this.wallet);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.wallet != null) {
                // computeMessageSize includes the tag, the length varint and the nested size,
                // which is why the nested message's own size must be correct first.
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.wallet);
            }
            return size;
        }

        @Override
        public GetMyWalletRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1 with wire type 2. An existing Wallet is reused, so two wallet
                // fields in one input merge into a single object with later scalars winning.
                case 10: {
                    if (this.wallet == null) {
                        this.wallet = new Wallet();
                    }
                    // readMessage reads the length prefix, limits input to it, runs the wallet's
                    // mergeFrom and then restores the previous limit.
                    input.readMessage(this.wallet);
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Element type for GetStealStatusRes, with an int64 on field 1 and an int32 on field 2.
     */
    public static final class StealStatus extends MessageNano {
        private static volatile StealStatus[] _emptyArray;

        public static StealStatus[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new StealStatus[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1, int64; zero is omitted.
         */
        public long money;
        /**
         * Field 2, int32; zero is omitted, so a status of 0 cannot be told apart from an unset one
         * on the wire.
         */
        public int status;

        public StealStatus() {
            clear();
        }

        public StealStatus clear() {
            money = 0L;
            status = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes field 1 before field 2; readers do not depend on that order, since mergeFrom
         * dispatches on each tag.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.money != 0L) {
                output.writeInt64(1, this.money);
            }
            if (this.status != 0) {
                output.writeInt32(2, this.status);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.money != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.money);
            }
            if (this.status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.status);
            }
            return size;
        }

        /**
         * Reached once per list entry through readMessage, each time on a freshly created
         * StealStatus.
         */
        @Override
        public StealStatus mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.money = input.readInt64();
                    break;
                }
                case 16: {
                    this.status = input.readInt32();
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Request with an int32 and a repeated int64 list; it writes the list unpacked, one tag per
     * value, yet reads both the unpacked and the packed encodings.
     */
    public static final class GetStealStatusReq extends MessageNano {
        private static volatile GetStealStatusReq[] _emptyArray;

        public static GetStealStatusReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetStealStatusReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1, int32; zero is omitted.
         */
        public int type;
        /**
         * Field 2, repeated int64; clear() points it at the library's shared empty long array, so
         * it is not null after a reset.
         */
        public long[] uids;

        public GetStealStatusReq() {
            clear();
        }

        public GetStealStatusReq clear() {
            type = 0;
            // An unset list costs no allocation; to change it, assign a new array rather than
            // relying on this shared one.
            uids = WireFormatNano.EMPTY_LONG_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.type != 0) {
                output.writeInt32(1, this.type);
            }
            // Each element gets its own tag 16 and varint, zeros included; uids {5, 7} become the
            // bytes 16, 5, 16, 7.
            if (this.uids != null && this.uids.length > 0) {
                for (int i = 0; i < this.uids.length; i++) {
                    output.writeInt64(2, this.uids[i]);
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
            }
            // Mirrors writeTo with one tag byte plus the varint size per element, so {5, 7} adds 4
            // bytes and a single negative uid adds 11.
            if (this.uids != null && this.uids.length > 0) {
                for (int i = 0; i < this.uids.length; i++) {
                    size += CodedOutputByteBufferNano.computeInt64Size(2, this.uids[i]);
                }
            }
            return size;
        }

        @Override
        public GetStealStatusReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.type = input.readInt32();
                    break;
                }
                // Tag 16 is the unpacked form. getRepeatedFieldArrayLength counts how many tag-16
                // values follow in a row, starting with the current one, then rewinds so they can
                // be read into the array.
                case 16: {
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                    // New values go after any already present, so merging two inputs concatenates
                    // their lists instead of replacing the first.
                    int i = this.uids == null ? 0 : this.uids.length;
                    long[] newArray = new long[i + length];
                    if (i != 0) {
                        System.arraycopy(this.uids, 0, newArray, 0, i);
                    }
                    // Reads each value and then consumes the next tag, known to be another 16; the
                    // last value is read without taking a tag so the outer readTag sees whatever
                    // follows. With a run of three, length is 3: the loop reads two values and two
                    // tags, and the line after it reads the third.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readInt64();
                        input.readTag();
                    }
                    newArray[i] = input.readInt64();
                    this.uids = newArray;
                    break;
                }
                // Tag 18 is field 2 with wire type 2, the packed form: one length prefix followed
                // by bare varints with no tags between them.
                case 18: {
                    // pushLimit confines reading to the packed bytes and returns the previous
                    // limit, which popLimit restores below.
                    int limit = input.pushLimit(input.readRawVarint32());
                    int arrayLength = 0;
                    int startPos = input.getPosition();
                    // The packed form stores no element count, so a first pass reads varints up to
                    // the limit only to count them, then rewinds to startPos so the second pass
                    // can fill a correctly sized array.
                    while (input.getBytesUntilLimit() > 0) {
                        input.readInt64();
                        arrayLength++;
                    }
                    input.rewindToPosition(startPos);
                    int i = this.uids == null ? 0 : this.uids.length;
                    long[] newArray = new long[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.uids, 0, newArray, 0, i);
                    }
                    // Trace: packed bytes 18, 2, 5, 7 set a 2-byte limit and count 2 elements, and
                    // on an empty list the result is uids {5, 7}.
                    for (; i < newArray.length; i++) {
                        newArray[i] = input.readInt64();
                    }
                    this.uids = newArray;
                    // Restores the outer limit only after every packed byte is consumed; without
                    // it the rest of the message would stay cut off at the packed field's end.
                    input.popLimit(limit);
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Response holding a repeated StealStatus list on field 1.
     */
    public static final class GetStealStatusRes extends MessageNano {
        private static volatile GetStealStatusRes[] _emptyArray;

        public static GetStealStatusRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetStealStatusRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Repeated message field; not null after clear(), and null elements are skipped when
         * writing and sizing.
         */
        public StealStatus[] statuses;

        public GetStealStatusRes() {
            clear();
        }

        public GetStealStatusRes clear() {
            statuses = StealStatus.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Each non-null element is written as its own tag 10 and length-delimited body; null
            // slots leave no trace, so they vanish after a round trip and the decoded list can be
            // shorter.
            if (this.statuses != null && this.statuses.length > 0) {
                for (int i = 0; i < this.statuses.length; i++) {
                    if (this.statuses[i] != null) {
                        output.writeMessage(1, this.statuses[i]);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.statuses != null && this.statuses.length > 0) {
                for (int i = 0; i < this.statuses.length; i++) {
                    if (this.statuses[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, this.statuses[i]);
                    }
                }
            }
            return size;
        }

        @Override
        public GetStealStatusRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1 with wire type 2. The count of consecutive tag-10 entries, at
                // least 1 for the current one, sizes the new array, and old entries are copied to
                // its front.
                case 10: {
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = this.statuses == null ? 0 : this.statuses.length;
                    StealStatus[] newArray = new StealStatus[i + length];
                    if (i != 0) {
                        System.arraycopy(this.statuses, 0, newArray, 0, i);
                    }
                    // Creates a fresh StealStatus for each entry and, after all but the last,
                    // consumes the next tag, leaving the tag after the run for the outer loop;
                    // with two entries, one pass of the loop reads the first and the lines after
                    // it read the second.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new StealStatus();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new StealStatus();
                    input.readMessage(newArray[i]);
                    this.statuses = newArray;
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Element type shared by both recommended-user responses: int64 on field 1, int32 on field 2
     * and a string on field 3.
     */
    public static final class StealCandidate extends MessageNano {
        private static volatile StealCandidate[] _emptyArray;

        public static StealCandidate[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new StealCandidate[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1, int64; zero is omitted.
         */
        public long uid;
        /**
         * Field 2, int32; zero is omitted.
         */
        public int score;
        /**
         * Field 3, string; must stay non-null for the equals checks in writeTo and
         * computeSerializedSize.
         */
        public String desc;

        public StealCandidate() {
            clear();
        }

        public StealCandidate clear() {
            uid = 0L;
            score = 0;
            desc = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.uid != 0L) {
                output.writeInt64(1, this.uid);
            }
            if (this.score != 0) {
                output.writeInt32(2, this.score);
            }
            // The empty string is treated as unset and not written.
            if (!this.desc.equals("")) {
                output.writeString(3, this.desc);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.uid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            if (this.score != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.score);
            }
            if (!this.desc.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.desc);
            }
            return size;
        }

        @Override
        public StealCandidate mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.uid = input.readInt64();
                    break;
                }
                case 16: {
                    this.score = input.readInt32();
                    break;
                }
                // Tag 26 is field 3 with wire type 2 (3 << 3 | 2).
                case 26: {
                    this.desc = input.readString();
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Request with a single int32 on field 1.
     */
    public static final class GetRecommendedUserReq extends MessageNano {
        private static volatile GetRecommendedUserReq[] _emptyArray;

        public static GetRecommendedUserReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetRecommendedUserReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Zero is the default; a request built with pageSize 0 sends no field at all, so the
         * receiver sees the same bytes as for a field never set.
         */
        public int pageSize;

        public GetRecommendedUserReq() {
            clear();
        }

        public GetRecommendedUserReq clear() {
            pageSize = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.pageSize != 0) {
                output.writeInt32(1, this.pageSize);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // pageSize 20 costs 2 bytes: tag byte 8 and a one-byte varint.
            if (this.pageSize != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.pageSize);
            }
            return size;
        }

        @Override
        public GetRecommendedUserReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Tag 8 is field 1 with wire type 0; the last occurrence wins if the field
                // repeats.
                case 8: {
                    this.pageSize = input.readInt32();
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Response with a repeated StealCandidate list on field 1; its layout matches
     * GetDailyRecommendedUserRes, and the two differ only in which envelope slot carries them.
     */
    public static final class GetRecommendedUserRes extends MessageNano {
        private static volatile GetRecommendedUserRes[] _emptyArray;

        public static GetRecommendedUserRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetRecommendedUserRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Not null after clear(); null elements are dropped when writing.
         */
        public StealCandidate[] candidates;

        public GetRecommendedUserRes() {
            clear();
        }

        public GetRecommendedUserRes clear() {
            candidates = StealCandidate.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Writes one tag-10 entry per non-null candidate, each prefixed by its own size.
            if (this.candidates != null && this.candidates.length > 0) {
                for (int i = 0; i < this.candidates.length; i++) {
                    if (this.candidates[i] != null) {
                        output.writeMessage(1, this.candidates[i]);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.candidates != null && this.candidates.length > 0) {
                for (int i = 0; i < this.candidates.length; i++) {
                    if (this.candidates[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, this.candidates[i]);
                    }
                }
            }
            return size;
        }

        @Override
        public GetRecommendedUserRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1 with wire type 2; entries are appended after existing ones
                // rather than replacing them.
                case 10: {
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = this.candidates == null ? 0 : this.candidates.length;
                    StealCandidate[] newArray = new StealCandidate[i + length];
                    if (i != 0) {
                        System.arraycopy(this.candidates, 0, newArray, 0, i);
                    }
                    // Reads all entries of the run except the last, consuming the following tag
                    // each time; the final entry is read after the loop so the tag that ends the
                    // run is left for readTag.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new StealCandidate();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new StealCandidate();
                    input.readMessage(newArray[i]);
                    this.candidates = newArray;
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Field-less request with the same empty layout as the other parameterless requests.
     */
    public static final class GetDailyRecommendedUserReq extends MessageNano {
        private static volatile GetDailyRecommendedUserReq[] _emptyArray;

        public static GetDailyRecommendedUserReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetDailyRecommendedUserReq[0];
                    }
                }
            }
            return _emptyArray;
        }


        public GetDailyRecommendedUserReq() {
            clear();
        }

        public GetDailyRecommendedUserReq clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            return size;
        }

        /**
         * Skips every incoming field and returns at tag 0.
         */
        @Override
        public GetDailyRecommendedUserReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
    }

    /**
     * Response with a repeated StealCandidate list on field 1, encoded exactly like
     * GetRecommendedUserRes.
     */
    public static final class GetDailyRecommendedUserRes extends MessageNano {
        private static volatile GetDailyRecommendedUserRes[] _emptyArray;

        public static GetDailyRecommendedUserRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetDailyRecommendedUserRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Not null after clear(); null elements are dropped when writing.
         */
        public StealCandidate[] candidates;

        public GetDailyRecommendedUserRes() {
            clear();
        }

        public GetDailyRecommendedUserRes clear() {
            candidates = StealCandidate.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.candidates != null && this.candidates.length > 0) {
                for (int i = 0; i < this.candidates.length; i++) {
                    if (this.candidates[i] != null) {
                        output.writeMessage(1, this.candidates[i]);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // One tag byte, one length varint and the body size per non-null candidate; a
            // candidate with only uid 1 set costs 1 + 1 + 2 = 4 bytes.
            if (this.candidates != null && this.candidates.length > 0) {
                for (int i = 0; i < this.candidates.length; i++) {
                    if (this.candidates[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, this.candidates[i]);
                    }
                }
            }
            return size;
        }

        @Override
        public GetDailyRecommendedUserRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1 with wire type 2; each run of entries grows the array by its
                // length.
                case 10: {
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = this.candidates == null ? 0 : this.candidates.length;
                    StealCandidate[] newArray = new StealCandidate[i + length];
                    if (i != 0) {
                        System.arraycopy(this.candidates, 0, newArray, 0, i);
                    }
                    // Same read-then-take-tag loop as the other repeated message fields; the last
                    // entry is read outside it.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new StealCandidate();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new StealCandidate();
                    input.readMessage(newArray[i]);
                    this.candidates = newArray;
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Request with one int64 on field 1.
     */
    public static final class InviteFriendReq extends MessageNano {
        private static volatile InviteFriendReq[] _emptyArray;

        public static InviteFriendReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new InviteFriendReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1, int64; zero is omitted, so a zero uid sends an empty body.
         */
        public long uid;

        public InviteFriendReq() {
            clear();
        }

        public InviteFriendReq clear() {
            uid = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A uid of 1000 needs 10 bits, so a two-byte varint, and with its tag the field costs
            // 3 bytes.
            if (this.uid != 0L) {
                output.writeInt64(1, this.uid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.uid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            return size;
        }

        @Override
        public InviteFriendReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Tag 8 is field 1 with wire type 0.
                case 8: {
                    this.uid = input.readInt64();
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Field-less response; a non-null instance in the envelope still appears as tag plus zero
     * length, which is how a reader can tell the reply is there.
     */
    public static final class InviteFriendRes extends MessageNano {
        private static volatile InviteFriendRes[] _emptyArray;

        public static InviteFriendRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new InviteFriendRes[0];
                    }
                }
            }
            return _emptyArray;
        }


        public InviteFriendRes() {
            clear();
        }

        public InviteFriendRes clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            return size;
        }

        /**
         * Skips every incoming field and returns at tag 0.
         */
        @Override
        public InviteFriendRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
    }

    /**
     * Element type for GetTodayStealMoneyRes: int64 on field 1 and int32 on field 2.
     */
    public static final class UidAndMoney extends MessageNano {
        private static volatile UidAndMoney[] _emptyArray;

        public static UidAndMoney[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UidAndMoney[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1, int64; zero is omitted.
         */
        public long uid;
        /**
         * Field 2, int32; zero is omitted, so an entry whose value is 0 encodes only the uid.
         */
        public int count;

        public UidAndMoney() {
            clear();
        }

        public UidAndMoney clear() {
            uid = 0L;
            count = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.uid != 0L) {
                output.writeInt64(1, this.uid);
            }
            if (this.count != 0) {
                output.writeInt32(2, this.count);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.uid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            if (this.count != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.count);
            }
            return size;
        }

        @Override
        public UidAndMoney mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Tag 8 is field 1 and tag 16 below is field 2, both varints.
                case 8: {
                    this.uid = input.readInt64();
                    break;
                }
                case 16: {
                    this.count = input.readInt32();
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Request carrying only a repeated int64 list on field 1; it writes unpacked under tag 8 and
     * also accepts the packed form under tag 10.
     */
    public static final class GetTodayStealMoneyReq extends MessageNano {
        private static volatile GetTodayStealMoneyReq[] _emptyArray;

        public static GetTodayStealMoneyReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetTodayStealMoneyReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1, repeated int64; not null after clear().
         */
        public long[] uids;

        public GetTodayStealMoneyReq() {
            clear();
        }

        public GetTodayStealMoneyReq clear() {
            uids = WireFormatNano.EMPTY_LONG_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // One tag 8 plus one varint per element; uids {1, 2, 3} become 6 bytes.
            if (this.uids != null && this.uids.length > 0) {
                for (int i = 0; i < this.uids.length; i++) {
                    output.writeInt64(1, this.uids[i]);
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.uids != null && this.uids.length > 0) {
                for (int i = 0; i < this.uids.length; i++) {
                    size += CodedOutputByteBufferNano.computeInt64Size(1, this.uids[i]);
                }
            }
            return size;
        }

        @Override
        public GetTodayStealMoneyReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Tag 8 is field 1 with wire type 0, the unpacked form; the run length is counted
                // before reading.
                case 8: {
                    // The count includes the value at the current tag, so it is at least 1 and the
                    // final read after the loop always has a slot.
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                    int i = this.uids == null ? 0 : this.uids.length;
                    long[] newArray = new long[i + length];
                    if (i != 0) {
                        System.arraycopy(this.uids, 0, newArray, 0, i);
                    }
                    // Each pass reads one value and swallows the next tag 8; the last value is
                    // read below without taking a tag.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readInt64();
                        input.readTag();
                    }
                    newArray[i] = input.readInt64();
                    this.uids = newArray;
                    break;
                }
                // Tag 10 is field 1 with wire type 2, here the packed form of the same list rather
                // than a nested message.
                case 10: {
                    // Limits reading to the packed length so the counting pass stops at the end of
                    // this field.
                    int limit = input.pushLimit(input.readRawVarint32());
                    int arrayLength = 0;
                    int startPos = input.getPosition();
                    // Counts elements by decoding them once, then rewinds to the start so they can
                    // be stored in a second pass.
                    while (input.getBytesUntilLimit() > 0) {
                        input.readInt64();
                        arrayLength++;
                    }
                    input.rewindToPosition(startPos);
                    int i = this.uids == null ? 0 : this.uids.length;
                    long[] newArray = new long[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.uids, 0, newArray, 0, i);
                    }
                    // Fills the new slots after any existing values; with an empty list and packed
                    // bytes 10, 3, 1, 2, 3 the result is {1, 2, 3}.
                    for (; i < newArray.length; i++) {
                        newArray[i] = input.readInt64();
                    }
                    this.uids = newArray;
                    // Restores the previous limit so parsing continues with the fields after the
                    // packed block.
                    input.popLimit(limit);
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Response with a repeated UidAndMoney list on field 1.
     */
    public static final class GetTodayStealMoneyRes extends MessageNano {
        private static volatile GetTodayStealMoneyRes[] _emptyArray;

        public static GetTodayStealMoneyRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetTodayStealMoneyRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Not null after clear(); null elements are skipped when writing.
         */
        public UidAndMoney[] uidAndMoneys;

        public GetTodayStealMoneyRes() {
            clear();
        }

        public GetTodayStealMoneyRes clear() {
            uidAndMoneys = UidAndMoney.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Writes one tag-10 entry per non-null element, each a length-prefixed UidAndMoney
            // body.
            if (this.uidAndMoneys != null && this.uidAndMoneys.length > 0) {
                for (int i = 0; i < this.uidAndMoneys.length; i++) {
                    if (this.uidAndMoneys[i] != null) {
                        output.writeMessage(1, this.uidAndMoneys[i]);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.uidAndMoneys != null && this.uidAndMoneys.length > 0) {
                for (int i = 0; i < this.uidAndMoneys.length; i++) {
                    if (this.uidAndMoneys[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, this.uidAndMoneys[i]);
                    }
                }
            }
            return size;
        }

        @Override
        public GetTodayStealMoneyRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1 with wire type 2; the run of consecutive entries is counted
                // first to size the array.
                case 10: {
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = this.uidAndMoneys == null ? 0 : this.uidAndMoneys.length;
                    UidAndMoney[] newArray = new UidAndMoney[i + length];
                    if (i != 0) {
                        System.arraycopy(this.uidAndMoneys, 0, newArray, 0, i);
                    }
                    // Reads each entry into a fresh UidAndMoney and takes the following tag,
                    // except for the last entry, which is read after the loop.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new UidAndMoney();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new UidAndMoney();
                    input.readMessage(newArray[i]);
                    this.uidAndMoneys = newArray;
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Element type for RevengeInfo, holding two int64 values on fields 1 and 2.
     */
    public static final class StealRecord extends MessageNano {
        private static volatile StealRecord[] _emptyArray;

        public static StealRecord[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new StealRecord[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1, int64; zero is omitted.
         */
        public long time;
        /**
         * Field 2, int64; zero is omitted.
         */
        public long money;

        public StealRecord() {
            clear();
        }

        public StealRecord clear() {
            time = 0L;
            money = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.time != 0L) {
                output.writeInt64(1, this.time);
            }
            if (this.money != 0L) {
                output.writeInt64(2, this.money);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.time != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.time);
            }
            // A negative money value still counts its full ten-byte varint here, matching what
            // writeTo emits.
            if (this.money != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.money);
            }
            return size;
        }

        @Override
        public StealRecord mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Tag 8 is field 1 and tag 16 below is field 2, both varints.
                case 8: {
                    this.time = input.readInt64();
                    break;
                }
                case 16: {
                    this.money = input.readInt64();
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Element type for GetRevengeListRes that mixes a scalar with a nested list: int64 on field 1
     * and repeated StealRecord on field 2, so decoding reaches three levels below the envelope.
     */
    public static final class RevengeInfo extends MessageNano {
        private static volatile RevengeInfo[] _emptyArray;

        public static RevengeInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RevengeInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1, int64; zero is omitted.
         */
        public long totalMoney;
        /**
         * Field 2, repeated StealRecord; not null after clear().
         */
        public StealRecord[] records;

        public RevengeInfo() {
            clear();
        }

        public RevengeInfo clear() {
            totalMoney = 0L;
            records = StealRecord.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.totalMoney != 0L) {
                output.writeInt64(1, this.totalMoney);
            }
            // The total is written before the records; readers do not depend on that order, since
            // mergeFrom dispatches on each tag.
            if (this.records != null && this.records.length > 0) {
                for (int i = 0; i < this.records.length; i++) {
                    if (this.records[i] != null) {
                        output.writeMessage(2, this.records[i]);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.totalMoney != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.totalMoney);
            }
            // Adds one tag, length varint and body per non-null record, with the same null
            // skipping as writeTo.
            if (this.records != null && this.records.length > 0) {
                for (int i = 0; i < this.records.length; i++) {
                    if (this.records[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, this.records[i]);
                    }
                }
            }
            return size;
        }

        @Override
        public RevengeInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.totalMoney = input.readInt64();
                    break;
                }
                // Tag 18 is field 2 with wire type 2; here it carries StealRecord bodies, not
                // packed scalars as in GetStealStatusReq.
                case 18: {
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = this.records == null ? 0 : this.records.length;
                    StealRecord[] newArray = new StealRecord[i + length];
                    if (i != 0) {
                        System.arraycopy(this.records, 0, newArray, 0, i);
                    }
                    // Reads every record of the run but the last, each into a new StealRecord,
                    // consuming the next tag after each; the last one is read after the loop.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new StealRecord();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new StealRecord();
                    input.readMessage(newArray[i]);
                    this.records = newArray;
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Request with two int32 values on fields 1 and 2.
     */
    public static final class GetRevengeListReq extends MessageNano {
        private static volatile GetRevengeListReq[] _emptyArray;

        public static GetRevengeListReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetRevengeListReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1, int32; zero is omitted.
         */
        public int offset;
        /**
         * Field 2, int32; zero is omitted.
         */
        public int limit;

        public GetRevengeListReq() {
            clear();
        }

        public GetRevengeListReq clear() {
            offset = 0;
            limit = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // An offset of 0 is not written, so a request with offset 0 and limit 10 carries only
            // the second field, 2 bytes in all.
            if (this.offset != 0) {
                output.writeInt32(1, this.offset);
            }
            if (this.limit != 0) {
                output.writeInt32(2, this.limit);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.offset != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.offset);
            }
            if (this.limit != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.limit);
            }
            return size;
        }

        @Override
        public GetRevengeListReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Tag 8 is field 1 and tag 16 below is field 2.
                case 8: {
                    this.offset = input.readInt32();
                    break;
                }
                case 16: {
                    this.limit = input.readInt32();
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Response with a repeated RevengeInfo list on field 1.
     */
    public static final class GetRevengeListRes extends MessageNano {
        private static volatile GetRevengeListRes[] _emptyArray;

        public static GetRevengeListRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetRevengeListRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Not null after clear(); null elements are dropped on write.
         */
        public RevengeInfo[] revenges;

        public GetRevengeListRes() {
            clear();
        }

        public GetRevengeListRes clear() {
            revenges = RevengeInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Writes each non-null RevengeInfo as a tag-10 entry whose length covers its total and
            // all of its records.
            if (this.revenges != null && this.revenges.length > 0) {
                for (int i = 0; i < this.revenges.length; i++) {
                    if (this.revenges[i] != null) {
                        output.writeMessage(1, this.revenges[i]);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.revenges != null && this.revenges.length > 0) {
                for (int i = 0; i < this.revenges.length; i++) {
                    if (this.revenges[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, this.revenges[i]);
                    }
                }
            }
            return size;
        }

        @Override
        public GetRevengeListRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1 with wire type 2; entries are counted, then appended after
                // existing ones.
                case 10: {
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = this.revenges == null ? 0 : this.revenges.length;
                    RevengeInfo[] newArray = new RevengeInfo[i + length];
                    if (i != 0) {
                        System.arraycopy(this.revenges, 0, newArray, 0, i);
                    }
                    // Each RevengeInfo is built fresh and filled by readMessage, which in turn
                    // parses its nested records; the tag after each entry but the last is consumed
                    // here.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new RevengeInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new RevengeInfo();
                    input.readMessage(newArray[i]);
                    this.revenges = newArray;
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Push message with five scalar fields, each a varint on fields 1 to 5; zero-valued fields are
     * omitted.
     */
    public static final class StealMoneyNotify extends MessageNano {
        private static volatile StealMoneyNotify[] _emptyArray;

        public static StealMoneyNotify[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new StealMoneyNotify[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1, int64.
         */
        public long stealerUid;
        /**
         * Field 2, int64.
         */
        public long victimUid;
        /**
         * Field 3, int64.
         */
        public long stolenMoney;
        /**
         * Field 4, int32.
         */
        public int stealType;
        /**
         * Field 5, int64.
         */
        public long timestamp;

        public StealMoneyNotify() {
            clear();
        }

        public StealMoneyNotify clear() {
            stealerUid = 0L;
            victimUid = 0L;
            stolenMoney = 0L;
            stealType = 0;
            timestamp = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Fields are written in number order with a one-byte tag each, since numbers up to 15
            // fit a single tag byte.
            if (this.stealerUid != 0L) {
                output.writeInt64(1, this.stealerUid);
            }
            if (this.victimUid != 0L) {
                output.writeInt64(2, this.victimUid);
            }
            if (this.stolenMoney != 0L) {
                output.writeInt64(3, this.stolenMoney);
            }
            if (this.stealType != 0) {
                output.writeInt32(4, this.stealType);
            }
            if (this.timestamp != 0L) {
                output.writeInt64(5, this.timestamp);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.stealerUid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.stealerUid);
            }
            if (this.victimUid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.victimUid);
            }
            if (this.stolenMoney != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.stolenMoney);
            }
            if (this.stealType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.stealType);
            }
            // A value of 2^40 needs 41 bits, so a six-byte varint, and with its tag this field
            // costs 7 bytes.
            if (this.timestamp != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, this.timestamp);
            }
            return size;
        }

        @Override
        public StealMoneyNotify mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.stealerUid = input.readInt64();
                    break;
                }
                case 16: {
                    this.victimUid = input.readInt64();
                    break;
                }
                case 24: {
                    this.stolenMoney = input.readInt64();
                    break;
                }
                // Tag 32 is field 4 (4 << 3) with wire type 0.
                case 32: {
                    this.stealType = input.readInt32();
                    break;
                }
                // Tag 40 is field 5 (5 << 3) with wire type 0.
                case 40: {
                    this.timestamp = input.readInt64();
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Envelope that carries a version, a header and one nullable slot per payload type; parseFrom
     * is its decoding entry point, and writeTo emits the header fields first, then each payload
     * that is set.
     */
    public static final class KxdMoneyThiefProto extends MessageNano {
        private static volatile KxdMoneyThiefProto[] _emptyArray;

        public static KxdMoneyThiefProto[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new KxdMoneyThiefProto[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1, int32; zero is omitted.
         */
        public int version;
        /**
         * Field 2, nested header message; null until set or read, and created on first read.
         */
        public XhCommon.WerwolfPHeader header;
        /**
         * Payload slots sit on fields 83001 to 83018 and 83301; nothing in this class limits how
         * many are set at once, and writeTo emits every non-null one.
         */
        public StealMoneyReq stealMoneyReq;
        public StealMoneyRes stealMoneyRes;
        public GetMyWalletReq getMyWalletReq;
        public GetMyWalletRes getMyWalletRes;
        public GetStealStatusReq getStealStatusReq;
        public GetStealStatusRes getStealStatusRes;
        public GetRecommendedUserReq getRecommendedUserReq;
        public GetRecommendedUserRes getRecommendedUserRes;
        public InviteFriendReq inviteFriendReq;
        public InviteFriendRes inviteFriendRes;
        public GetRevengeListReq getRevengeListReq;
        public GetRevengeListRes getRevengeListRes;
        public GetDailyRecommendedUserReq getDailyRecommendedUserReq;
        public GetDailyRecommendedUserRes getDailyRecommendedUserRes;
        public GetPopupWindowReq getPopupWindowReq;
        public GetPopupWindowRes getPopupWindowRes;
        public GetTodayStealMoneyReq getTodayStealMoneyReq;
        public GetTodayStealMoneyRes getTodayStealMoneyRes;
        public StealMoneyNotify stealMoneyNotify;

        public KxdMoneyThiefProto() {
            clear();
        }

        /**
         * Drops every payload reference rather than clearing the payloads, so objects held
         * elsewhere keep their contents and a reused envelope starts with no slots set.
         */
        public KxdMoneyThiefProto clear() {
            version = 0;
            header = null;
            stealMoneyReq = null;
            stealMoneyRes = null;
            getMyWalletReq = null;
            getMyWalletRes = null;
            getStealStatusReq = null;
            getStealStatusRes = null;
            getRecommendedUserReq = null;
            getRecommendedUserRes = null;
            inviteFriendReq = null;
            inviteFriendRes = null;
            getRevengeListReq = null;
            getRevengeListRes = null;
            getDailyRecommendedUserReq = null;
            getDailyRecommendedUserRes = null;
            getPopupWindowReq = null;
            getPopupWindowRes = null;
            getTodayStealMoneyReq = null;
            getTodayStealMoneyRes = null;
            stealMoneyNotify = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.version != 0) {
                output.writeInt32(1, this.version);
            }
            if (this.header != null) {
                output.writeMessage(2, this.header);
            }
            // Payload field numbers are large, so each tag needs a three-byte varint: 83001 << 3 |
            // 2 = 664010, which lies between 2^14 and 2^21.
            if (this.stealMoneyReq != null) {
                output.writeMessage(83001, this.stealMoneyReq);
            }
            if (this.stealMoneyRes != null) {
                output.writeMessage(83002, this.stealMoneyRes);
            }
            if (this.getMyWalletReq != null) {
                output.writeMessage(83003, this.getMyWalletReq);
            }
            if (this.getMyWalletRes != null) {
                output.writeMessage(83004, this.getMyWalletRes);
            }
            if (this.getStealStatusReq != null) {
                output.writeMessage(83005, this.getStealStatusReq);
            }
            if (this.getStealStatusRes != null) {
                output.writeMessage(83006, this.getStealStatusRes);
            }
            if (this.getRecommendedUserReq != null) {
                output.writeMessage(83007, this.getRecommendedUserReq);
            }
            if (this.getRecommendedUserRes != null) {
                output.writeMessage(83008, this.getRecommendedUserRes);
            }
            if (this.inviteFriendReq != null) {
                output.writeMessage(83009, this.inviteFriendReq);
            }
            if (this.inviteFriendRes != null) {
                output.writeMessage(83010, this.inviteFriendRes);
            }
            if (this.getRevengeListReq != null) {
                output.writeMessage(83011, this.getRevengeListReq);
            }
            if (this.getRevengeListRes != null) {
                output.writeMessage(83012, this.getRevengeListRes);
            }
            if (this.getDailyRecommendedUserReq != null) {
                output.writeMessage(83013, this.getDailyRecommendedUserReq);
            }
            if (this.getDailyRecommendedUserRes != null) {
                output.writeMessage(83014, this.getDailyRecommendedUserRes);
            }
            if (this.getPopupWindowReq != null) {
                output.writeMessage(83015, this.getPopupWindowReq);
            }
            if (this.getPopupWindowRes != null) {
                output.writeMessage(83016, this.getPopupWindowRes);
            }
            if (this.getTodayStealMoneyReq != null) {
                output.writeMessage(83017, this.getTodayStealMoneyReq);
            }
            if (this.getTodayStealMoneyRes != null) {
                output.writeMessage(83018, this.getTodayStealMoneyRes);
            }
            // The push slot sits apart at 83301, outside the 83001 to 83018 run used by the
            // request and response pairs.
            if (this.stealMoneyNotify != null) {
                output.writeMessage(83301, this.stealMoneyNotify);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Each payload adds three tag bytes, its length varint and its body; an empty
            // getMyWalletReq therefore adds 3 + 1 + 0 = 4 bytes.
            int size = super.computeSerializedSize();
            if (this.version != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.version);
            }
            if (this.header != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.header);
            }
            if (this.stealMoneyReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(83001, this.stealMoneyReq);
            }
            if (this.stealMoneyRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(83002, this.stealMoneyRes);
            }
            if (this.getMyWalletReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(83003, this.getMyWalletReq);
            }
            if (this.getMyWalletRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(83004, this.getMyWalletRes);
            }
            if (this.getStealStatusReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(83005, this.getStealStatusReq);
            }
            if (this.getStealStatusRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(83006, this.getStealStatusRes);
            }
            if (this.getRecommendedUserReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(83007, this.getRecommendedUserReq);
            }
            if (this.getRecommendedUserRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(83008, this.getRecommendedUserRes);
            }
            if (this.inviteFriendReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(83009, this.inviteFriendReq);
            }
            if (this.inviteFriendRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(83010, this.inviteFriendRes);
            }
            if (this.getRevengeListReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(83011, this.getRevengeListReq);
            }
            if (this.getRevengeListRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(83012, this.getRevengeListRes);
            }
            if (this.getDailyRecommendedUserReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(83013, this.getDailyRecommendedUserReq);
            }
            if (this.getDailyRecommendedUserRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(83014, this.getDailyRecommendedUserRes);
            }
            if (this.getPopupWindowReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(83015, this.getPopupWindowReq);
            }
            if (this.getPopupWindowRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(83016, this.getPopupWindowRes);
            }
            if (this.getTodayStealMoneyReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(83017, this.getTodayStealMoneyReq);
            }
            if (this.getTodayStealMoneyRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(83018, this.getTodayStealMoneyRes);
            }
            if (this.stealMoneyNotify != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(83301, this.stealMoneyNotify);
            }
            return size;
        }

        /**
         * Switches on the full tag value, so the cases are wire tags rather than field numbers:
         * for field n carrying a message the tag is n * 8 + 2.
         */
        @Override
        public KxdMoneyThiefProto mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.version = input.readInt32();
                    break;
                }
                // Tag 18 is field 2, the header; an existing header object is merged into rather
                // than replaced.
                case 18: {
                    if (this.header == null) {
                        this.header = new XhCommon.WerwolfPHeader();
                    }
                    input.readMessage(this.header);
                    break;
                }
                // 664010 is 83001 * 8 + 2, the stealMoneyReq slot; each following case steps by 8
                // for the next field number. An existing payload is reused, so repeated slots
                // merge into one object.
                case 664010: {
                    if (this.stealMoneyReq == null) {
                        this.stealMoneyReq = new StealMoneyReq();
                    }
                    input.readMessage(this.stealMoneyReq);
                    break;
                }
                case 664018: {
                    if (this.stealMoneyRes == null) {
                        this.stealMoneyRes = new StealMoneyRes();
                    }
                    input.readMessage(this.stealMoneyRes);
                    break;
                }
                case 664026: {
                    if (this.getMyWalletReq == null) {
                        this.getMyWalletReq = new GetMyWalletReq();
                    }
                    input.readMessage(this.getMyWalletReq);
                    break;
                }
                case 664034: {
                    if (this.getMyWalletRes == null) {
                        this.getMyWalletRes = new GetMyWalletRes();
                    }
                    input.readMessage(this.getMyWalletRes);
                    break;
                }
                case 664042: {
                    if (this.getStealStatusReq == null) {
                        this.getStealStatusReq = new GetStealStatusReq();
                    }
                    input.readMessage(this.getStealStatusReq);
                    break;
                }
                case 664050: {
                    if (this.getStealStatusRes == null) {
                        this.getStealStatusRes = new GetStealStatusRes();
                    }
                    input.readMessage(this.getStealStatusRes);
                    break;
                }
                case 664058: {
                    if (this.getRecommendedUserReq == null) {
                        this.getRecommendedUserReq = new GetRecommendedUserReq();
                    }
                    input.readMessage(this.getRecommendedUserReq);
                    break;
                }
                case 664066: {
                    if (this.getRecommendedUserRes == null) {
                        this.getRecommendedUserRes = new GetRecommendedUserRes();
                    }
                    input.readMessage(this.getRecommendedUserRes);
                    break;
                }
                case 664074: {
                    if (this.inviteFriendReq == null) {
                        this.inviteFriendReq = new InviteFriendReq();
                    }
                    input.readMessage(this.inviteFriendReq);
                    break;
                }
                case 664082: {
                    if (this.inviteFriendRes == null) {
                        this.inviteFriendRes = new InviteFriendRes();
                    }
                    input.readMessage(this.inviteFriendRes);
                    break;
                }
                case 664090: {
                    if (this.getRevengeListReq == null) {
                        this.getRevengeListReq = new GetRevengeListReq();
                    }
                    input.readMessage(this.getRevengeListReq);
                    break;
                }
                case 664098: {
                    if (this.getRevengeListRes == null) {
                        this.getRevengeListRes = new GetRevengeListRes();
                    }
                    input.readMessage(this.getRevengeListRes);
                    break;
                }
                case 664106: {
                    if (this.getDailyRecommendedUserReq == null) {
                        this.getDailyRecommendedUserReq = new GetDailyRecommendedUserReq();
                    }
                    input.readMessage(this.getDailyRecommendedUserReq);
                    break;
                }
                case 664114: {
                    if (this.getDailyRecommendedUserRes == null) {
                        this.getDailyRecommendedUserRes = new GetDailyRecommendedUserRes();
                    }
                    input.readMessage(this.getDailyRecommendedUserRes);
                    break;
                }
                case 664122: {
                    if (this.getPopupWindowReq == null) {
                        this.getPopupWindowReq = new GetPopupWindowReq();
                    }
                    input.readMessage(this.getPopupWindowReq);
                    break;
                }
                case 664130: {
                    if (this.getPopupWindowRes == null) {
                        this.getPopupWindowRes = new GetPopupWindowRes();
                    }
                    input.readMessage(this.getPopupWindowRes);
                    break;
                }
                case 664138: {
                    if (this.getTodayStealMoneyReq == null) {
                        this.getTodayStealMoneyReq = new GetTodayStealMoneyReq();
                    }
                    input.readMessage(this.getTodayStealMoneyReq);
                    break;
                }
                case 664146: {
                    if (this.getTodayStealMoneyRes == null) {
                        this.getTodayStealMoneyRes = new GetTodayStealMoneyRes();
                    }
                    input.readMessage(this.getTodayStealMoneyRes);
                    break;
                }
                // 666410 is 83301 * 8 + 2, the stealMoneyNotify slot.
                case 666410: {
                    if (this.stealMoneyNotify == null) {
                        this.stealMoneyNotify = new StealMoneyNotify();
                    }
                    input.readMessage(this.stealMoneyNotify);
                    break;
                }
                // Fields not listed above are skipped rather than rejected, so an input with extra
                // fields still parses into the known slots.
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }

        /**
         * Decodes a complete byte array into a new envelope; malformed input raises
         * InvalidProtocolBufferNanoException instead of returning a partly filled object.
         */
        public static KxdMoneyThiefProto parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new KxdMoneyThiefProto(), data);
        }
    }
}
