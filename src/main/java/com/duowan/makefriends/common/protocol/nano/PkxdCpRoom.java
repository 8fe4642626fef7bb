/*
 * Defines the room protocol's messages on the protobuf nano runtime. CpRoomUri holds the command
 * codes, each static class is one request, response, notification or shared record, and
 * CpRoomProto is the envelope that nests them. Each class sets its defaults and a cachedSize of -1
 * in both its constructor and reset(). Classes with fields size them in computeSerializedSize and
 * write them in field-number order in writeTo, and mergeFrom reads tags until readTag returns 0.
 * Private scalars record presence in a hasBits word; arrays, maps and nested messages use empty or
 * null instead. Incoming bytes enter through CpRoomProto.parseFrom, which hands each payload tag
 * to that payload's own mergeFrom.
 */
package com.duowan.makefriends.common.protocol.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MapFactories;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Map;

/**
 * Serves only as a namespace: the interface declares no methods, and its nested interface and
 * static classes hold all the behavior. Every nested class is a final MessageNano subclass, so
 * instances can be passed to MessageNano.toByteArray and MessageNano.mergeFrom as well as to the
 * per-class methods shown here.
 */
public interface PkxdCpRoom {

    /**
     * Command codes for the envelope's uri field. Each value equals the field number at which
     * CpRoomProto writes the matching payload: kUriMicStatusNotify is 0x96 = 150, and
     * micStatusNotify goes out as field 150 with tag 150 << 3 | 2 = 1202. CpRoomProto.mergeFrom
     * keeps a decoded uri only if it appears in its switch, so any new constant here also needs a
     * case there.
     */
    interface CpRoomUri {
        /**
         * Zero is both an accepted code and the default of CpRoomProto.uri. getUri() therefore
         * returns 0 for a frame that carried kUriGameRoomNone, for one that carried no uri at all,
         * and for one whose uri was rejected on a fresh object.
         */
        int kUriGameRoomNone                      = 0x00;
        /**
         * Codes 0x96 to 0x98 (150 to 152) are microphone notifications. They have no
         * request/response pair, and their payloads sit at fields 150 to 152 of the envelope.
         */
        int kUriMicStatusNotify                   = 0x96;
        int kUriMicApplyOrCancelNotify            = 0x97;
        int kUriMicNotify                         = 0x98;
        /**
         * Codes 0x64 to 0x73 (100 to 115) form request/response pairs: each request is even and
         * its response is the next odd number, as in 0x64 = 100 for MicApplyReq and 0x65 = 101 for
         * MicApplyRes.
         */
        int kUriMicApplyReq                       = 0x64;
        int kUriMicApplyRes                       = 0x65;
        int kUriMicCancelReq                      = 0x66;
        int kUriMicCancelRes                      = 0x67;
        int kUriGetMicApplyListReq                = 0x68;
        int kUriGetMicApplyListRes                = 0x69;
        int kUriMicOnReq                          = 0x6a;
        int kUriMicOnRes                          = 0x6b;
        int kUriMicOffReq                         = 0x6c;
        int kUriMicOffRes                         = 0x6d;
        int kUriGetOnMicUserReq                   = 0x6e;
        int kUriGetOnMicUserRes                   = 0x6f;
        int kUriMicNotifyAckReq                   = 0x70;
        int kUriMicNotifyAckRes                   = 0x71;
        int kUriMicOperationReq                   = 0x72;
        int kUriMicOperationRes                   = 0x73;
        /**
         * Codes 0xc8 to 0xe1 (200 to 225) continue the same pairing rule for the like, tag and
         * score messages. Example: 0xd8 = 216 is GetCardInfoReq and 0xd9 = 217 is GetCardInfoRes.
         */
        int kUriLikeReq                           = 0xc8;
        int kUriLikeRes                           = 0xc9;
        int kUriGetLikeStatusReq                  = 0xca;
        int kUriGetLikeStatusRes                  = 0xcb;
        int kUriGetCpReq                          = 0xcc;
        int kUriGetCpRes                          = 0xcd;
        int kUriGetLikeCountReq                   = 0xce;
        int kUriGetLikeCountRes                   = 0xcf;
        int kUriGetTagConfigReq                   = 0xd0;
        int kUriGetTagConfigRes                   = 0xd1;
        int kUriSubmitTagAndScoreReq               = 0xd2;
        int kUriSubmitTagAndScoreRes              = 0xd3;
        int kUriGetTagAndScoreReq                 = 0xd4;
        int kUriGetTagAndScoreRes                 = 0xd5;
        int kUriGetLikeCountAndRankingReq         = 0xd6;
        int kUriGetLikeCountAndRankingRes         = 0xd7;
        int kUriGetCardInfoReq                    = 0xd8;
        int kUriGetCardInfoRes                    = 0xd9;
        int kUriCancelCpReq                       = 0xda;
        int kUriCancelCpRes                       = 0xdb;
        int kUriGetLikeRankListReq                = 0xdc;
        int kUriGetLikeRankListRes                = 0xdd;
        int kUriGetLikeMeListReq                  = 0xde;
        int kUriGetLikeMeListRes                  = 0xdf;
        int kUriGetTagAndScoreSubmitStatusReq      = 0xe0;
        int kUriGetTagAndScoreSubmitStatusRes     = 0xe1;
        /**
         * Codes 0xfa to 0xfd (250 to 253) are further notifications, and CpRoomProto carries
         * payload fields 250 to 252 for the first three of them.
         */
        int kUriLikeNotify                        = 0xfa;
        int kUriCpNotify                          = 0xfb;
        int kUriLikeRankTop3ChangeNotify          = 0xfc;
        /**
         * CpRoomProto declares no field numbered 253, so a frame with this uri decodes with only
         * its uri, header and timestamp. Any field 253 in such a frame is skipped as unknown.
         */
        int kUriCpSingleNotify                    = 0xfd;
    }

    /**
     * A request with no fields, so its body is zero bytes long. It relies on MessageNano's writeTo
     * and computeSerializedSize, which write nothing and return 0 for a class without fields.
     * Inside the envelope it still costs three bytes: a two-byte tag 802 and a one-byte length of
     * 0. Only its presence as a CpRoomProto field can be observed.
     */
    public final static class MicApplyReq extends MessageNano {

        public MicApplyReq() {
            // -1 marks the serialized size as not yet computed. getCachedSize then runs
            // computeSerializedSize on first use, and writeMessage reads that cached value to
            // write the length prefix in front of a nested body.
            this.cachedSize = -1;
        }

        /**
         * With no fields, reset only invalidates the cached size. It returns this so that reuse
         * can be chained with other calls.
         */
        public MicApplyReq reset() {
            cachedSize = -1;
            return this;
        }

        @Override
        public MicApplyReq mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            // Loops until readTag returns 0, which happens at the end of the buffer or, when this
            // body is nested, at the limit that readMessage pushed. Every tag is unknown to this
            // class, so each field is skipped. Input from a sender that adds fields therefore
            // still parses and simply loses those fields.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // parseUnknownField skips the bytes of the field named by the tag. It
                        // returns false only for an end-group tag, and that stops the parse with
                        // whatever has been read so far.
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
     * The empty response to MicApplyReq. It behaves in every way like MicApplyReq and is carried
     * at envelope field 101, tag 810.
     */
    public final static class MicApplyRes extends MessageNano {

        public MicApplyRes() {
            this.cachedSize = -1;
        }

        public MicApplyRes reset() {
            cachedSize = -1;
            return this;
        }

        @Override
        public MicApplyRes mergeFrom(
                CodedInputByteBufferNano input)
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
    }

    /**
     * An empty request carried at envelope field 102, tag 818. Like MicApplyReq, any fields that
     * arrive inside it are skipped.
     */
    public final static class MicCancelReq extends MessageNano {

        public MicCancelReq() {
            this.cachedSize = -1;
        }

        public MicCancelReq reset() {
            cachedSize = -1;
            return this;
        }

        @Override
        public MicCancelReq mergeFrom(
                CodedInputByteBufferNano input)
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
    }

    /**
     * The empty response paired with MicCancelReq, carried at envelope field 103, tag 826.
     */
    public final static class MicCancelRes extends MessageNano {

        public MicCancelRes() {
            this.cachedSize = -1;
        }

        public MicCancelRes reset() {
            cachedSize = -1;
            return this;
        }

        @Override
        public MicCancelRes mergeFrom(
                CodedInputByteBufferNano input)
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
    }

    /**
     * An empty request carried at envelope field 104. Its answer, GetMicApplyListRes, is the first
     * message in this protocol that carries repeated data.
     */
    public final static class GetMicApplyListReq extends MessageNano {

        public GetMicApplyListReq() {
            this.cachedSize = -1;
        }

        public GetMicApplyListReq reset() {
            cachedSize = -1;
            return this;
        }

        @Override
        public GetMicApplyListReq mergeFrom(
                CodedInputByteBufferNano input)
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
    }

    /**
     * Holds a list of int64 ids as repeated field 1. mergeFrom never writes into the current
     * array: it allocates a larger one, copies, and reassigns uids. A reference to the old array
     * held elsewhere keeps its old contents, and ids from several wire runs accumulate in arrival
     * order.
     */
    public final static class GetMicApplyListRes extends MessageNano {

        public long[] uids;

        public GetMicApplyListRes() {
            // Starts from the shared zero-length array rather than null, so readers can take
            // .length without a null check. Code that assigns null is still tolerated by writeTo,
            // computeSerializedSize and mergeFrom.
            this.uids = WireFormatNano.EMPTY_LONG_ARRAY;
            this.cachedSize = -1;
        }

        public GetMicApplyListRes reset() {
            this.uids = WireFormatNano.EMPTY_LONG_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Writes each id under its own one-byte tag (the unpacked form), even though mergeFrom
            // also accepts the packed form. A null array and an empty array both produce no bytes.
            if (this.uids != null && this.uids.length > 0) {
                for (int i = 0; i < this.uids.length; ++i) {
                    output.writeInt64(1, this.uids[i]);
                }
            };
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
                {
                    // Adds the varint length of each id, then one tag byte per id, because tag 8
                    // fits in one byte. Example: ids {5, 300} give dataSize 1 + 2 = 3 plus 2 tag
                    // bytes, 5 bytes in total. A negative id costs 10 varint bytes, since int64 is
                    // not zigzag-encoded.
                    int dataSize = 0;
                    if (this.uids != null && this.uids.length > 0) {
                        for (int i = 0; i < this.uids.length; ++i) {
                            dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(this.uids[i]);
                        }
                        size += dataSize;
                        size += (1 * this.uids.length);
                    }
                };
            return size;
        }

        @Override
        public GetMicApplyListRes mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is field 1 with the varint wire type, which is the unpacked form where
                    // each element has its own tag. The whole run of consecutive tag-8 elements is
                    // read here in one pass, so the array grows once per run rather than once per
                    // element.
                    case 8: {
                        // unpacked repeated values
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                        int i = this.uids == null ? 0 : this.uids.length;
                        // New capacity is the old length plus the run length. Example: with 2 ids
                        // already present and a run of 3, result has 5 slots, and i starts at 2 so
                        // the old ids stay in slots 0 and 1.
                        long[] result = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.uids, 0, result, 0, i);
                        }
                        // Reads every value but the last, and after each one consumes the next
                        // tag, which the counting step has already shown to be 8. In the example
                        // this loop fills slots 2 and 3.
                        for (; i < result.length - 1; ++i) {
                            result[i] = input.readInt64();
                            input.readTag();
                        }
                        // The last value is read without consuming a tag. The following readTag in
                        // the outer loop then sees whatever field comes after the run, or 0 at the
                        // end.
                        result[i] = input.readInt64();
                        this.uids = result;
                        break;
                    }
                    // Tag 10 is field 1 with the length-delimited wire type, the packed form: one
                    // length prefix, then back-to-back varints with no tags. This case lets the
                    // class read packed input that writeTo itself never produces.
                    case 10: {
                        // packed repeated values
                        int length = input.readRawVarint32();
                        // Restricts reading to the packed block, so getBytesUntilLimit reaches 0
                        // exactly at its end. The returned old limit must be restored by popLimit
                        // after the values are read.
                        int limit = input.pushLimit(length);
                        int arrayLength = 0;
                        int startPos = input.getPosition();
                        // Counting pass: decodes and discards varints to learn how many there are,
                        // because the block length is given in bytes, not elements. Example: a
                        // 3-byte block holding 1, 2 and 3 counts 3, but a 3-byte block holding 300
                        // and 1 counts only 2.
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt64();
                            arrayLength++;
                        }
                        // Returns to the start of the block so that the second pass reads the same
                        // values into the new array.
                        input.rewindToPosition(startPos);
                        int i = this.uids == null ? 0 : this.uids.length;
                        long[] result = new long[i + arrayLength];
                        if (this.uids != null)
                            System.arraycopy(this.uids, 0, result, 0, i);
                        for (; i < result.length; ++i) {
                            result[i] = input.readInt64();
                        }
                        this.uids = result;
                        // Restores the enclosing limit, for example the one set when this body was
                        // read as a nested message. Without this step the outer parse would stop
                        // at the end of this block.
                        input.popLimit(limit);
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
    }

    /**
     * A request carrying a single optional int64 uid as field 1. It has a setter but no getter, so
     * the value is only read back when the message is serialized.
     */
    public final static class MicOnReq extends MessageNano {

        /**
         * Bit 0x1 records that uid was set, by setUid or by mergeFrom. writeTo tests this bit, not
         * the value, so a uid explicitly set to 0 is still sent, while a uid never set is left
         * out.
         */
        private int hasBits;

        private long uid;

        public MicOnReq() {
            this.uid = 0L;
            this.cachedSize = -1;
        }

        /**
         * Stores the value and sets its presence bit. It returns this so that a request can be
         * built in one expression, for example new MicOnReq().setUid(id).
         */
        public MicOnReq setUid(long uid) {
            this.uid = uid;
            this.hasBits |= 0x1;
            return this;
        }

        /**
         * Clears the presence bit as well as the value, so a reused instance serializes as empty
         * until setUid is called again.
         */
        public MicOnReq reset() {
            this.hasBits = 0;
            this.uid = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Writing is guarded by presence only. Example: after setUid(300) the body is tag 8
            // followed by the two varint bytes of 300, three bytes in all; before any setUid it is
            // zero bytes.
            if (((hasBits & 0x1) != 0)) {
                output.writeInt64(1, this.uid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (((hasBits & 0x1) != 0)) {
                // Must mirror writeTo exactly. The length prefix written in front of this body
                // inside the envelope comes from this count, so any mismatch would misframe every
                // field that follows.
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            return size;
        }

        @Override
        public MicOnReq mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is field 1 as a varint. A repeated occurrence overwrites the earlier
                    // value, so the last uid in the input wins.
                    case 8: {
                        this.uid = input.readInt64();
                        this.hasBits |= 0x1;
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
    }

    /**
     * The empty response to MicOnReq, carried at envelope field 107. Its handling matches
     * MicApplyReq.
     */
    public final static class MicOnRes extends MessageNano {

        public MicOnRes() {
            this.cachedSize = -1;
        }

        public MicOnRes reset() {
            cachedSize = -1;
            return this;
        }

        @Override
        public MicOnRes mergeFrom(
                CodedInputByteBufferNano input)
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
    }

    /**
     * Same shape as MicOnReq, with an optional int64 uid at field 1 guarded by bit 0x1, but
     * carried at envelope field 108, tag 866.
     */
    public final static class MicOffReq extends MessageNano {

        private int hasBits;

        private long uid;

        public MicOffReq() {
            this.uid = 0L;
            this.cachedSize = -1;
        }

        public MicOffReq setUid(long uid) {
            this.uid = uid;
            this.hasBits |= 0x1;
            return this;
        }

        public MicOffReq reset() {
            this.hasBits = 0;
            this.uid = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (((hasBits & 0x1) != 0)) {
                output.writeInt64(1, this.uid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (((hasBits & 0x1) != 0)) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            return size;
        }

        @Override
        public MicOffReq mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.uid = input.readInt64();
                        this.hasBits |= 0x1;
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
    }

    /**
     * The empty response to MicOffReq, carried at envelope field 109.
     */
    public final static class MicOffRes extends MessageNano {

        public MicOffRes() {
            this.cachedSize = -1;
        }

        public MicOffRes reset() {
            cachedSize = -1;
            return this;
        }

        @Override
        public MicOffRes mergeFrom(
                CodedInputByteBufferNano input)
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
    }

    /**
     * One seat occupant in the lists of GetOnMicUserRes and MicStatusNotify. It has getters but no
     * setters, so an instance is only filled by mergeFrom. Each getter returns the default (0, ""
     * or false) both when the field was absent and when it arrived holding that default, since
     * nothing exposes hasBits.
     */
    public final static class MicUser extends MessageNano {
        /**
         * volatile with the null check done twice, so the zero-length array is created at most
         * once and published safely to other threads. The lock is the shared
         * InternalNano.LAZY_INIT_LOCK rather than one per class.
         */
        private static volatile MicUser[] _emptyArray;
        /**
         * Returns one shared zero-length array, which GetOnMicUserRes and MicStatusNotify use as
         * their empty default so they avoid allocating. Being length 0, it cannot be written into.
         */
        public static MicUser[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MicUser[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Presence bits: 0x1 uid, 0x2 nick, 0x4 mute, 0x8 seat, matching field numbers 1 to 4 in
         * order.
         */
        private int hasBits;

        private long uid;

        private String nick;

        private boolean mute;

        private int seat;

        public MicUser() {
            this.uid = 0L;
            // The empty string is the default for nick, so getNick never returns null for an
            // instance built here or by reset.
            this.nick = "";
            this.mute = false;
            this.seat = 0;
            this.cachedSize = -1;
        }

        public long getUid() {
            return uid;
        }

        public String getNick() {
            return nick;
        }

        public boolean getMute() {
            return mute;
        }

        public int getSeat() {
            return seat;
        }

        public MicUser reset() {
            this.hasBits = 0;
            this.uid = 0L;
            this.nick = "";
            this.mute = false;
            this.seat = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes only the fields whose bits mergeFrom set. Re-serializing a received MicUser
         * therefore reproduces which fields were present, not only their values.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (((hasBits & 0x1) != 0)) {
                output.writeInt64(1, this.uid);
            }
            if (((hasBits & 0x2) != 0)) {
                output.writeString(2, this.nick);
            }
            if (((hasBits & 0x4) != 0)) {
                output.writeBool(3, this.mute);
            }
            if (((hasBits & 0x8) != 0)) {
                output.writeInt32(4, this.seat);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (((hasBits & 0x1) != 0)) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            if (((hasBits & 0x2) != 0)) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.nick);
            }
            if (((hasBits & 0x4) != 0)) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, this.mute);
            }
            if (((hasBits & 0x8) != 0)) {
                // An int32 costs its tag plus 1 to 5 varint bytes when non-negative. A negative
                // seat is sign-extended and takes 10 bytes, so seat -1 would add 11 bytes here.
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.seat);
            }
            return size;
        }

        @Override
        public MicUser mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tags here are field << 3 | wire type: 8 is uid (field 1, varint), 18 is nick
                    // (field 2, length-delimited), 24 is mute (field 3, varint) and 32 is seat
                    // (field 4, varint). A field repeated in the input keeps its last value.
                    case 8: {
                        this.uid = input.readInt64();
                        this.hasBits |= 0x1;
                        break;
                    }
                    case 18: {
                        this.nick = input.readString();
                        this.hasBits |= 0x2;
                        break;
                    }
                    case 24: {
                        // readBool treats any non-zero varint as true, so a sender writing 2 still
                        // yields mute == true.
                        this.mute = input.readBool();
                        this.hasBits |= 0x4;
                        break;
                    }
                    case 32: {
                        this.seat = input.readInt32();
                        this.hasBits |= 0x8;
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
    }

    /**
     * An empty request carried at envelope field 110. Its answer arrives as GetOnMicUserRes at
     * field 111.
     */
    public final static class GetOnMicUserReq extends MessageNano {

        public GetOnMicUserReq() {
            this.cachedSize = -1;
        }

        public GetOnMicUserReq reset() {
            cachedSize = -1;
            return this;
        }

        @Override
        public GetOnMicUserReq mergeFrom(
                CodedInputByteBufferNano input)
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
    }

    /**
     * Holds the list of MicUser records as repeated message field 1, each with its own tag 10 and
     * length prefix. As with the id lists, mergeFrom appends to a new array rather than writing
     * into the current one.
     */
    public final static class GetOnMicUserRes extends MessageNano {

        public MicUser[] users;

        public GetOnMicUserRes() {
            this.users = MicUser.emptyArray();
            this.cachedSize = -1;
        }

        public GetOnMicUserRes reset() {
            this.users = MicUser.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.users != null && this.users.length > 0) {
                for (int i = 0; i < this.users.length; ++i) {
                    MicUser element = this.users[i];
                    // Null elements are skipped without a placeholder. An array of 3 with one null
                    // therefore writes 2 entries, and the receiver's array has length 2.
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            };
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
                {
                    // Sums each element's full encoding: tag, length varint and body, as computed
                    // by computeMessageSize. It skips the same nulls as writeTo so that the two
                    // stay in agreement.
                    if (this.users != null && this.users.length > 0) {
                        for (int i = 0; i < this.users.length; ++i) {
                            MicUser element = this.users[i];
                            if (element != null) {
                                size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                            }
                        }
                    }
                };
            return size;
        }

        @Override
        public GetOnMicUserRes mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 is field 1, length-delimited. Message elements cannot be packed, so
                    // this is the only form accepted, and the run of consecutive tag-10 elements
                    // is counted and read in one pass as in GetMicApplyListRes.
                    case 10: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.users == null ? 0 : this.users.length;
                        MicUser[] result = new MicUser[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.users, 0, result, 0, i);
                        }
                        for (; i < result.length - 1; ++i) {
                            // A fresh MicUser is created for each element, so elements never share
                            // state. readMessage reads the length prefix and parses the body
                            // within that limit, and readTag then consumes the tag of the next
                            // element in the run.
                            result[i] = new MicUser();
                            input.readMessage(result[i]);
                            input.readTag();
                        }
                        // The last element of the run is read without consuming a tag, leaving the
                        // next field's tag for the outer loop.
                        result[i] = new MicUser();
                        input.readMessage(result[i]);
                        this.users = result;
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
    }

    /**
     * A request with two optional fields, int32 type (field 1, bit 0x1) and int64 uid (field 2,
     * bit 0x2), each settable on its own. Setting only one of them sends only that field.
     */
    public final static class MicNotifyAckReq extends MessageNano {

        private int hasBits;

        private int type;

        private long uid;

        public MicNotifyAckReq() {
            this.type = 0;
            this.uid = 0L;
            this.cachedSize = -1;
        }

        public MicNotifyAckReq setType(int type) {
            this.type = type;
            this.hasBits |= 0x1;
            return this;
        }

        public MicNotifyAckReq setUid(long uid) {
            this.uid = uid;
            this.hasBits |= 0x2;
            return this;
        }

        public MicNotifyAckReq reset() {
            this.hasBits = 0;
            this.type = 0;
            this.uid = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (((hasBits & 0x1) != 0)) {
                output.writeInt32(1, this.type);
            }
            if (((hasBits & 0x2) != 0)) {
                output.writeInt64(2, this.uid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (((hasBits & 0x1) != 0)) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
            }
            if (((hasBits & 0x2) != 0)) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.uid);
            }
            return size;
        }

        @Override
        public MicNotifyAckReq mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is type (field 1) and tag 16 is uid (field 2). Each sets only its own
                    // presence bit, so a body holding just a uid leaves type at 0 with bit 0x1
                    // clear.
                    case 8: {
                        this.type = input.readInt32();
                        this.hasBits |= 0x1;
                        break;
                    }
                    case 16: {
                        this.uid = input.readInt64();
                        this.hasBits |= 0x2;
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
    }

    /**
     * The empty response to MicNotifyAckReq, carried at envelope field 113.
     */
    public final static class MicNotifyAckRes extends MessageNano {

        public MicNotifyAckRes() {
            this.cachedSize = -1;
        }

        public MicNotifyAckRes reset() {
            cachedSize = -1;
            return this;
        }

        @Override
        public MicNotifyAckRes mergeFrom(
                CodedInputByteBufferNano input)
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
    }

    /**
     * A request with a single optional int32 operation at field 1, guarded by bit 0x1. The int
     * value is sent as given; nothing here checks it against a set of allowed codes.
     */
    public final static class MicOperationReq extends MessageNano {

        private int hasBits;

        private int operation;

        public MicOperationReq() {
            this.operation = 0;
            this.cachedSize = -1;
        }

        public MicOperationReq setOperation(int operation) {
            this.operation = operation;
            this.hasBits |= 0x1;
            return this;
        }

        public MicOperationReq reset() {
            this.hasBits = 0;
            this.operation = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (((hasBits & 0x1) != 0)) {
                output.writeInt32(1, this.operation);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (((hasBits & 0x1) != 0)) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.operation);
            }
            return size;
        }

        @Override
        public MicOperationReq mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.operation = input.readInt32();
                        this.hasBits |= 0x1;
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
    }

    /**
     * The empty response to MicOperationReq, carried at envelope field 115.
     */
    public final static class MicOperationRes extends MessageNano {

        public MicOperationRes() {
            this.cachedSize = -1;
        }

        public MicOperationRes reset() {
            cachedSize = -1;
            return this;
        }

        @Override
        public MicOperationRes mergeFrom(
                CodedInputByteBufferNano input)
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
    }

    /**
     * A notification carrying a MicUser list at field 1, encoded exactly like GetOnMicUserRes. It
     * is carried at envelope field 150, tag 1202.
     */
    public final static class MicStatusNotify extends MessageNano {

        public MicUser[] users;

        public MicStatusNotify() {
            this.users = MicUser.emptyArray();
            this.cachedSize = -1;
        }

        public MicStatusNotify reset() {
            this.users = MicUser.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.users != null && this.users.length > 0) {
                for (int i = 0; i < this.users.length; ++i) {
                    MicUser element = this.users[i];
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
            if (this.users != null && this.users.length > 0) {
                for (int i = 0; i < this.users.length; ++i) {
                    MicUser element = this.users[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public MicStatusNotify mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Handles a run of consecutive tag-10 elements in one pass. Elements split by
                    // another field are appended in later passes, so the final array keeps wire
                    // order across runs.
                    case 10: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.users == null ? 0 : this.users.length;
                        MicUser[] result = new MicUser[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.users, 0, result, 0, i);
                        }
                        for (; i < result.length - 1; ++i) {
                            result[i] = new MicUser();
                            input.readMessage(result[i]);
                            input.readTag();
                        }
                        result[i] = new MicUser();
                        input.readMessage(result[i]);
                        this.users = result;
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
    }

    /**
     * A notification with an int64 uid (field 1, bit 0x1) and an int32 type (field 2, bit 0x2). It
     * exposes getters only, so it is read from the wire, never built through setters.
     */
    public final static class MicApplyOrCancelNotify extends MessageNano {

        private int hasBits;

        private long uid;

        private int type;

        public MicApplyOrCancelNotify() {
            this.uid = 0L;
            this.type = 0;
            this.cachedSize = -1;
        }

        public long getUid() {
            return uid;
        }

        public int getType() {
            return type;
        }

        public MicApplyOrCancelNotify reset() {
            this.hasBits = 0;
            this.uid = 0L;
            this.type = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (((hasBits & 0x1) != 0)) {
                output.writeInt64(1, this.uid);
            }
            if (((hasBits & 0x2) != 0)) {
                output.writeInt32(2, this.type);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (((hasBits & 0x1) != 0)) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            if (((hasBits & 0x2) != 0)) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.type);
            }
            return size;
        }

        @Override
        public MicApplyOrCancelNotify mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.uid = input.readInt64();
                        this.hasBits |= 0x1;
                        break;
                    }
                    case 16: {
                        this.type = input.readInt32();
                        this.hasBits |= 0x2;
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
    }

    /**
     * A notification with int32 type (field 1), string message (field 2) and int64 uid (field 3),
     * with presence in bits 0x1, 0x2 and 0x4. getMessage returns "" rather than null when the
     * field is absent.
     */
    public final static class MicNotify extends MessageNano {

        private int hasBits;

        private int type;

        private String message;

        private long uid;

        public MicNotify() {
            this.type = 0;
            this.message = "";
            this.uid = 0L;
            this.cachedSize = -1;
        }

        public int getType() {
            return type;
        }

        public String getMessage() {
            return message;
        }

        public long getUid() {
            return uid;
        }

        public MicNotify reset() {
            this.hasBits = 0;
            this.type = 0;
            this.message = "";
            this.uid = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (((hasBits & 0x1) != 0)) {
                output.writeInt32(1, this.type);
            }
            if (((hasBits & 0x2) != 0)) {
                output.writeString(2, this.message);
            }
            if (((hasBits & 0x4) != 0)) {
                output.writeInt64(3, this.uid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (((hasBits & 0x1) != 0)) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
            }
            if (((hasBits & 0x2) != 0)) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.message);
            }
            if (((hasBits & 0x4) != 0)) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.uid);
            }
            return size;
        }

        @Override
        public MicNotify mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.type = input.readInt32();
                        this.hasBits |= 0x1;
                        break;
                    }
                    // Tag 18 is field 2, length-delimited. readString decodes the bytes as UTF-8,
                    // and the length prefix bounds how much is consumed.
                    case 18: {
                        this.message = input.readString();
                        this.hasBits |= 0x2;
                        break;
                    }
                    case 24: {
                        this.uid = input.readInt64();
                        this.hasBits |= 0x4;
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
    }

    /**
     * A request listing int64 ids as repeated field 1. It writes one tag per id and reads either
     * that form or a packed block, using the same array-growth steps as GetMicApplyListRes.
     */
    public final static class GetLikeStatusReq extends MessageNano {

        public long[] uids;

        public GetLikeStatusReq() {
            this.uids = WireFormatNano.EMPTY_LONG_ARRAY;
            this.cachedSize = -1;
        }

        public GetLikeStatusReq reset() {
            this.uids = WireFormatNano.EMPTY_LONG_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.uids != null && this.uids.length > 0) {
                for (int i = 0; i < this.uids.length; ++i) {
                    output.writeInt64(1, this.uids[i]);
                }
            };
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
                {
                    int dataSize = 0;
                    if (this.uids != null && this.uids.length > 0) {
                        for (int i = 0; i < this.uids.length; ++i) {
                            dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(this.uids[i]);
                        }
                        size += dataSize;
                        // One tag byte per id. Example: 4 ids each below 128 cost 4 data bytes
                        // plus 4 tag bytes, 8 bytes in all.
                        size += (1 * this.uids.length);
                    }
                };
            return size;
        }

        @Override
        public GetLikeStatusReq mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        // unpacked repeated values
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                        int i = this.uids == null ? 0 : this.uids.length;
                        long[] result = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.uids, 0, result, 0, i);
                        }
                        for (; i < result.length - 1; ++i) {
                            result[i] = input.readInt64();
                            input.readTag();
                        }
                        result[i] = input.readInt64();
                        this.uids = result;
                        break;
                    }
                    // The packed form is read with two passes, one counting and one storing,
                    // bracketed by pushLimit and popLimit so that the block's end is found by byte
                    // count.
                    case 10: {
                        // packed repeated values
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        int arrayLength = 0;
                        int startPos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt64();
                            arrayLength++;
                        }
                        input.rewindToPosition(startPos);
                        int i = this.uids == null ? 0 : this.uids.length;
                        long[] result = new long[i + arrayLength];
                        if (this.uids != null)
                            System.arraycopy(this.uids, 0, result, 0, i);
                        for (; i < result.length; ++i) {
                            result[i] = input.readInt64();
                        }
                        this.uids = result;
                        input.popLimit(limit);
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
    }

    /**
     * Maps each int64 id to a bool as map field 1. The map is null until the first entry is parsed
     * or a caller assigns one, and a null map writes nothing.
     */
    public final static class GetLikeStatusRes extends MessageNano {

        /**
         * No default is assigned, so this stays null after construction. Callers reading a
         * response must null-check it, because a response with no entries leaves it null rather
         * than empty.
         */
        public Map<Long,Boolean> statuses;

        public GetLikeStatusRes() {
            this.cachedSize = -1;
        }

        public GetLikeStatusRes reset() {
            this.statuses = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.statuses != null) {
                // Writes each map entry as a length-delimited sub-message at field 1, holding the
                // key as its field 1 and the value as its field 2. The arguments 3 and 8 are the
                // protobuf descriptor type codes for int64 and bool.
                InternalNano.serializeMapField(output, this.statuses, 1, 3, 8);
            };
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
                {
                    if (this.statuses != null) {
                        // Must be computed with the same field number and type codes as writeTo,
                        // since the envelope's length prefix for this payload is derived from this
                        // sum.
                        size += InternalNano.computeMapFieldSize(this.statuses, 1, 3, 8);
                    }
                };
            return size;
        }

        @Override
        public GetLikeStatusRes mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            // The factory supplies a map the first time an entry is merged into a null field. It
            // is fetched once per parse so that it is not looked up again for each entry.
            MapFactories.MapFactory mapFactory = MapFactories.getMapFactory();
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // Each tag-10 field is one map entry. Its key is read as int64 (type 3)
                        // from tag 8 and its value as bool (type 8) from tag 16, and a missing key
                        // or value takes its type's default. A later entry with an existing key
                        // replaces the earlier value, following protobuf map rules.
                        this.statuses = InternalNano.mergeMapEntry(input, this.statuses, mapFactory, 3, 8, null, 8, 16);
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
    }

    /**
     * A request with one optional int64 uid at field 1, guarded by bit 0x1. It is carried at
     * envelope field 200, tag 1602.
     */
    public final static class LikeReq extends MessageNano {

        private int hasBits;

        private long uid;

        public LikeReq() {
            this.uid = 0L;
            this.cachedSize = -1;
        }

        public LikeReq setUid(long uid) {
            this.uid = uid;
            this.hasBits |= 0x1;
            return this;
        }

        public LikeReq reset() {
            this.hasBits = 0;
            this.uid = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (((hasBits & 0x1) != 0)) {
                output.writeInt64(1, this.uid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (((hasBits & 0x1) != 0)) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            return size;
        }

        @Override
        public LikeReq mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.uid = input.readInt64();
                        this.hasBits |= 0x1;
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
    }

    /**
     * Maps int64 keys to int64 values as map field 1, with both descriptor type codes 3. Like the
     * other map responses, the field is null until populated.
     */
    public final static class LikeRes extends MessageNano {

        public Map<Long,Long> likes;

        public LikeRes() {
            this.cachedSize = -1;
        }

        public LikeRes reset() {
            this.likes = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.likes != null) {
                // Entries go out in the map's own iteration order, so the byte order on the wire
                // depends on which Map implementation the caller assigned.
                InternalNano.serializeMapField(output, this.likes, 1, 3, 3);
            };
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
                {
                    if (this.likes != null) {
                        size += InternalNano.computeMapFieldSize(this.likes, 1, 3, 3);
                    }
                };
            return size;
        }

        @Override
        public LikeRes mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            MapFactories.MapFactory mapFactory = MapFactories.getMapFactory();
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // Both key and value are varints here, at entry tags 8 and 16, and null is
                        // passed as the value template because no message type is involved.
                        this.likes = InternalNano.mergeMapEntry(input, this.likes, mapFactory, 3, 3, null, 8, 16);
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
    }

    /**
     * A request with one optional int64 uid at field 1. It is carried at envelope field 204, and
     * its answer GetCpRes arrives at field 205.
     */
    public final static class GetCpReq extends MessageNano {

        private int hasBits;

        private long uid;

        public GetCpReq() {
            this.uid = 0L;
            this.cachedSize = -1;
        }

        public GetCpReq setUid(long uid) {
            this.uid = uid;
            this.hasBits |= 0x1;
            return this;
        }

        public GetCpReq reset() {
            this.hasBits = 0;
            this.uid = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (((hasBits & 0x1) != 0)) {
                output.writeInt64(1, this.uid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (((hasBits & 0x1) != 0)) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            return size;
        }

        @Override
        public GetCpReq mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.uid = input.readInt64();
                        this.hasBits |= 0x1;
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
    }

    /**
     * A response with two optional int64 fields, cpId (field 1, bit 0x1) and startTime (field 2,
     * bit 0x2), read through getters. Both getters return 0 when their field was absent.
     */
    public final static class GetCpRes extends MessageNano {

        private int hasBits;

        private long cpId;

        private long startTime;

        public GetCpRes() {
            this.cpId = 0L;
            this.startTime = 0L;
            this.cachedSize = -1;
        }

        public long getCpId() {
            return cpId;
        }

        public long getStartTime() {
            return startTime;
        }

        public GetCpRes reset() {
            this.hasBits = 0;
            this.cpId = 0L;
            this.startTime = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (((hasBits & 0x1) != 0)) {
                output.writeInt64(1, this.cpId);
            }
            if (((hasBits & 0x2) != 0)) {
                output.writeInt64(2, this.startTime);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (((hasBits & 0x1) != 0)) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.cpId);
            }
            if (((hasBits & 0x2) != 0)) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.startTime);
            }
            return size;
        }

        @Override
        public GetCpRes mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.cpId = input.readInt64();
                        this.hasBits |= 0x1;
                        break;
                    }
                    // Tag 16 is field 2, a varint. startTime is stored as received; no unit
                    // conversion happens here.
                    case 16: {
                        this.startTime = input.readInt64();
                        this.hasBits |= 0x2;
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
    }

    /**
     * A request listing int64 ids as repeated field 1, following the same write and two-form read
     * as GetMicApplyListRes. It is carried at envelope field 206.
     */
    public final static class GetLikeCountReq extends MessageNano {

        public long[] uids;

        public GetLikeCountReq() {
            this.uids = WireFormatNano.EMPTY_LONG_ARRAY;
            this.cachedSize = -1;
        }

        public GetLikeCountReq reset() {
            this.uids = WireFormatNano.EMPTY_LONG_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.uids != null && this.uids.length > 0) {
                for (int i = 0; i < this.uids.length; ++i) {
                    output.writeInt64(1, this.uids[i]);
                }
            };
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
                {
                    int dataSize = 0;
                    if (this.uids != null && this.uids.length > 0) {
                        for (int i = 0; i < this.uids.length; ++i) {
                            dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(this.uids[i]);
                        }
                        size += dataSize;
                        size += (1 * this.uids.length);
                    }
                };
            return size;
        }

        @Override
        public GetLikeCountReq mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        // unpacked repeated values
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                        int i = this.uids == null ? 0 : this.uids.length;
                        long[] result = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.uids, 0, result, 0, i);
                        }
                        // Because the counting step has already confirmed the run, the readTag
                        // calls inside this loop are expected to return 8 each time, and their
                        // values are deliberately ignored.
                        for (; i < result.length - 1; ++i) {
                            result[i] = input.readInt64();
                            input.readTag();
                        }
                        result[i] = input.readInt64();
                        this.uids = result;
                        break;
                    }
                    case 10: {
                        // packed repeated values
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        int arrayLength = 0;
                        int startPos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt64();
                            arrayLength++;
                        }
                        input.rewindToPosition(startPos);
                        int i = this.uids == null ? 0 : this.uids.length;
                        long[] result = new long[i + arrayLength];
                        if (this.uids != null)
                            System.arraycopy(this.uids, 0, result, 0, i);
                        for (; i < result.length; ++i) {
                            result[i] = input.readInt64();
                        }
                        this.uids = result;
                        input.popLimit(limit);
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
    }

    /**
     * Maps int64 ids to int32 counts as map field 1. Descriptor type code 5 is int32, so a
     * negative count would occupy 10 varint bytes.
     */
    public final static class GetLikeCountRes extends MessageNano {

        public Map<Long,Integer> likeCounts;

        public GetLikeCountRes() {
            this.cachedSize = -1;
        }

        public GetLikeCountRes reset() {
            this.likeCounts = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.likeCounts != null) {
                InternalNano.serializeMapField(output, this.likeCounts, 1, 3, 5);
            };
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
                {
                    if (this.likeCounts != null) {
                        size += InternalNano.computeMapFieldSize(this.likeCounts, 1, 3, 5);
                    }
                };
            return size;
        }

        @Override
        public GetLikeCountRes mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            MapFactories.MapFactory mapFactory = MapFactories.getMapFactory();
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // Entry values are read from tag 16 as int32. A missing value inside an
                        // entry defaults to 0, which cannot be told apart from a real count of
                        // zero.
                        this.likeCounts = InternalNano.mergeMapEntry(input, this.likeCounts, mapFactory, 3, 5, null, 8, 16);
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
    }

    /**
     * A request holding an optional nested Sex message at field 1. Presence is marked by the
     * reference being non-null rather than by a hasBits flag.
     */
    public final static class GetTagConfigReq extends MessageNano {

        public Sex sex;

        public GetTagConfigReq() {
            this.sex = null;
            this.cachedSize = -1;
        }

        public GetTagConfigReq reset() {
            this.sex = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A non-null Sex is written even when its own value was never set, which produces a
            // present but empty nested message of two bytes: tag 10 and length 0.
            if (this.sex != null) {
                output.writeMessage(1, this.sex);
            };
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
                {
                    if (this.sex != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, this.sex);
                    }
                };
            return size;
        }

        @Override
        public GetTagConfigReq mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // If sex already exists, the incoming body is merged into it instead of
                    // replacing it. A second occurrence therefore updates only the fields it
                    // carries, and a value set earlier survives when the later copy omits it.
                    case 10: {
                        if (this.sex == null) {
                            this.sex = new Sex();
                        }
                        input.readMessage(this.sex);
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
    }

    /**
     * A wrapper around one optional int32 value at field 1, guarded by bit 0x1. Wrapping the value
     * in a message lets GetTagConfigReq tell an absent sex (null) apart from a present one.
     */
    public final static class Sex extends MessageNano {

        private int hasBits;

        private int value;

        public Sex() {
            this.value = 0;
            this.cachedSize = -1;
        }

        public Sex setValue(int value) {
            this.value = value;
            this.hasBits |= 0x1;
            return this;
        }

        public Sex reset() {
            this.hasBits = 0;
            this.value = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (((hasBits & 0x1) != 0)) {
                output.writeInt32(1, this.value);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (((hasBits & 0x1) != 0)) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.value);
            }
            return size;
        }

        @Override
        public Sex mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.value = input.readInt32();
                        this.hasBits |= 0x1;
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
    }

    /**
     * Holds a list of strings as repeated field 1, each written with its own tag 10 and length
     * prefix. Strings, like messages, have no packed form.
     */
    public final static class GetTagConfigRes extends MessageNano {

        public String[] tags;

        public GetTagConfigRes() {
            this.tags = WireFormatNano.EMPTY_STRING_ARRAY;
            this.cachedSize = -1;
        }

        public GetTagConfigRes reset() {
            this.tags = WireFormatNano.EMPTY_STRING_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.tags != null && this.tags.length > 0) {
                for (int i = 0; i < this.tags.length; ++i) {
                    String element = this.tags[i];
                    // Null strings are skipped, so the receiver's list can be shorter than the
                    // sender's array.
                    if (element != null) {
                        output.writeString(1, element);
                    }
                }
            };
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
                {
                    // Counts only the non-null strings for the tag bytes, matching what writeTo
                    // emits. Example: {"ab", null, "c"} gives dataSize (1+2) + (1+1) = 5 plus 2
                    // tag bytes, 7 bytes in all.
                    int dataSize = 0;
                    int arrayLength = 0;
                    if (this.tags != null && this.tags.length > 0) {
                        for (int i = 0; i < this.tags.length; ++i) {
                            String element = this.tags[i];
                            if (element != null) {
                                arrayLength++;
                                dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                            }
                        }
                        size += dataSize;
                        size += (1 * arrayLength);
                    }
                };
            return size;
        }

        @Override
        public GetTagConfigRes mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Counts the run of consecutive tag-10 strings, then reads them into a new
                    // array appended after any existing tags. Strings split by another field
                    // arrive in later passes.
                    case 10: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.tags == null ? 0 : this.tags.length;
                        String[] result = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.tags, 0, result, 0, i);
                        }
                        for (; i < result.length - 1; ++i) {
                            result[i] = input.readString();
                            input.readTag();
                        }
                        result[i] = input.readString();
                        this.tags = result;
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
    }

    /**
     * A request combining an optional int64 cpId (field 1, bit 0x1), an optional int32 score
     * (field 2, bit 0x2) and a repeated string tags field (field 3). It is carried at envelope
     * field 210.
     */
    public final static class SubmitTagAndScoreReq extends MessageNano {

        private int hasBits;

        private long cpId;

        private int score;

        /**
         * The public array has no presence bit: an empty or null array writes nothing, and each
         * non-null element goes out under tag 26.
         */
        public String[] tags;

        public SubmitTagAndScoreReq() {
            this.cpId = 0L;
            this.score = 0;
            this.tags = WireFormatNano.EMPTY_STRING_ARRAY;
            this.cachedSize = -1;
        }

        public SubmitTagAndScoreReq setCpId(long cpId) {
            this.cpId = cpId;
            this.hasBits |= 0x1;
            return this;
        }

        public SubmitTagAndScoreReq setScore(int score) {
            this.score = score;
            this.hasBits |= 0x2;
            return this;
        }

        public SubmitTagAndScoreReq reset() {
            this.hasBits = 0;
            this.cpId = 0L;
            this.score = 0;
            this.tags = WireFormatNano.EMPTY_STRING_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (((hasBits & 0x1) != 0)) {
                output.writeInt64(1, this.cpId);
            }
            if (((hasBits & 0x2) != 0)) {
                output.writeInt32(2, this.score);
            }
            // Tags are written after cpId and score, in field-number order. mergeFrom does not
            // depend on this order.
            if (this.tags != null && this.tags.length > 0) {
                for (int i = 0; i < this.tags.length; ++i) {
                    String element = this.tags[i];
                    if (element != null) {
                        output.writeString(3, element);
                    }
                }
            };
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (((hasBits & 0x1) != 0)) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.cpId);
            }
            if (((hasBits & 0x2) != 0)) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.score);
            }
                {
                    int dataSize = 0;
                    int arrayLength = 0;
                    if (this.tags != null && this.tags.length > 0) {
                        for (int i = 0; i < this.tags.length; ++i) {
                            String element = this.tags[i];
                            if (element != null) {
                                arrayLength++;
                                dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                            }
                        }
                        size += dataSize;
                        // Tag 26 (field 3 << 3 | 2) is still below 128, so one byte per non-null
                        // string covers the tags. A field number of 16 or more would need two
                        // bytes, and this factor would have to change.
                        size += (1 * arrayLength);
                    }
                };
            return size;
        }

        @Override
        public SubmitTagAndScoreReq mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.cpId = input.readInt64();
                        this.hasBits |= 0x1;
                        break;
                    }
                    case 16: {
                        this.score = input.readInt32();
                        this.hasBits |= 0x2;
                        break;
                    }
                    // Tag 26 is field 3, length-delimited. The run of consecutive tags is counted
                    // and appended after any existing strings, exactly as for GetTagConfigRes.
                    case 26: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        int i = this.tags == null ? 0 : this.tags.length;
                        String[] result = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.tags, 0, result, 0, i);
                        }
                        for (; i < result.length - 1; ++i) {
                            result[i] = input.readString();
                            input.readTag();
                        }
                        result[i] = input.readString();
                        this.tags = result;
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
    }

    /**
     * The empty response to SubmitTagAndScoreReq, carried at envelope field 211.
     */
    public final static class SubmitTagAndScoreRes extends MessageNano {

        public SubmitTagAndScoreRes() {
            this.cachedSize = -1;
        }

        public SubmitTagAndScoreRes reset() {
            cachedSize = -1;
            return this;
        }

        @Override
        public SubmitTagAndScoreRes mergeFrom(
                CodedInputByteBufferNano input)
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
    }

    /**
     * A request listing int64 ids as repeated field 1, in both unpacked and packed forms, at
     * envelope field 212. Its answer is a map keyed by those ids.
     */
    public final static class GetTagAndScoreReq extends MessageNano {

        public long[] uids;

        public GetTagAndScoreReq() {
            this.uids = WireFormatNano.EMPTY_LONG_ARRAY;
            this.cachedSize = -1;
        }

        public GetTagAndScoreReq reset() {
            this.uids = WireFormatNano.EMPTY_LONG_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.uids != null && this.uids.length > 0) {
                for (int i = 0; i < this.uids.length; ++i) {
                    output.writeInt64(1, this.uids[i]);
                }
            };
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
                {
                    int dataSize = 0;
                    if (this.uids != null && this.uids.length > 0) {
                        for (int i = 0; i < this.uids.length; ++i) {
                            dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(this.uids[i]);
                        }
                        size += dataSize;
                        size += (1 * this.uids.length);
                    }
                };
            return size;
        }

        @Override
        public GetTagAndScoreReq mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        // unpacked repeated values
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                        int i = this.uids == null ? 0 : this.uids.length;
                        long[] result = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.uids, 0, result, 0, i);
                        }
                        for (; i < result.length - 1; ++i) {
                            result[i] = input.readInt64();
                            input.readTag();
                        }
                        result[i] = input.readInt64();
                        this.uids = result;
                        break;
                    }
                    case 10: {
                        // packed repeated values
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        int arrayLength = 0;
                        int startPos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt64();
                            arrayLength++;
                        }
                        input.rewindToPosition(startPos);
                        int i = this.uids == null ? 0 : this.uids.length;
                        long[] result = new long[i + arrayLength];
                        if (this.uids != null)
                            System.arraycopy(this.uids, 0, result, 0, i);
                        for (; i < result.length; ++i) {
                            result[i] = input.readInt64();
                        }
                        this.uids = result;
                        input.popLimit(limit);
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
    }

    /**
     * A record of a double score (field 1, bit 0x1) and a list of tag strings (field 2). It is
     * used as a map value in GetTagAndScoreRes and GetCardInfoRes, so instances mostly arrive
     * through mergeMapEntry.
     */
    public final static class TagAndScore extends MessageNano {

        private int hasBits;

        /**
         * A double with its own presence bit. A score of 0.0 that was never set is left unwritten,
         * while one read from the wire keeps bit 0x1 and is written again.
         */
        private double score;

        public String[] tags;

        public TagAndScore() {
            this.score = 0.0;
            this.tags = WireFormatNano.EMPTY_STRING_ARRAY;
            this.cachedSize = -1;
        }

        public double getScore() {
            return score;
        }

        public TagAndScore reset() {
            this.hasBits = 0;
            this.score = 0.0;
            this.tags = WireFormatNano.EMPTY_STRING_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (((hasBits & 0x1) != 0)) {
                output.writeDouble(1, this.score);
            }
            if (this.tags != null && this.tags.length > 0) {
                for (int i = 0; i < this.tags.length; ++i) {
                    String element = this.tags[i];
                    if (element != null) {
                        output.writeString(2, element);
                    }
                }
            };
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (((hasBits & 0x1) != 0)) {
                // A double always costs 9 bytes, one tag byte plus a fixed 8-byte value, whatever
                // its magnitude.
                size += CodedOutputByteBufferNano.computeDoubleSize(1, this.score);
            }
                {
                    int dataSize = 0;
                    int arrayLength = 0;
                    if (this.tags != null && this.tags.length > 0) {
                        for (int i = 0; i < this.tags.length; ++i) {
                            String element = this.tags[i];
                            if (element != null) {
                                arrayLength++;
                                dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                            }
                        }
                        size += dataSize;
                        size += (1 * arrayLength);
                    }
                };
            return size;
        }

        @Override
        public TagAndScore mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 9 is field 1 with the 64-bit fixed wire type, the encoding protobuf uses
                    // for double. A varint at field 1 would arrive as tag 8 and be skipped as
                    // unknown.
                    case 9: {
                        this.score = input.readDouble();
                        this.hasBits |= 0x1;
                        break;
                    }
                    // Tag 18 is field 2, length-delimited. Strings are appended per run into a
                    // freshly allocated array, as in the other string lists.
                    case 18: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.tags == null ? 0 : this.tags.length;
                        String[] result = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.tags, 0, result, 0, i);
                        }
                        for (; i < result.length - 1; ++i) {
                            result[i] = input.readString();
                            input.readTag();
                        }
                        result[i] = input.readString();
                        this.tags = result;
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
    }

    /**
     * Maps int64 ids to TagAndScore records as map field 1. Type code 11 is the descriptor code
     * for message values.
     */
    public final static class GetTagAndScoreRes extends MessageNano {

        public Map<Long,TagAndScore> tagAndScores;

        public GetTagAndScoreRes() {
            this.cachedSize = -1;
        }

        public GetTagAndScoreRes reset() {
            this.tagAndScores = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.tagAndScores != null) {
                // Each entry's value is written as a nested message at entry field 2, preceded by
                // its cached size. The sizes must therefore be computed (computeSerializedSize
                // reaches them through computeMapFieldSize) before writeTo runs.
                InternalNano.serializeMapField(output, this.tagAndScores, 1, 3, 11);
            };
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
                {
                    if (this.tagAndScores != null) {
                        size += InternalNano.computeMapFieldSize(this.tagAndScores, 1, 3, 11);
                    }
                };
            return size;
        }

        @Override
        public GetTagAndScoreRes mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            MapFactories.MapFactory mapFactory = MapFactories.getMapFactory();
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // A new TagAndScore is built for each entry that arrives, and the value is
                        // parsed from entry tag 18, field 2 length-delimited. Two entries
                        // therefore never share one value object.
                        this.tagAndScores = InternalNano.mergeMapEntry(input, this.tagAndScores, mapFactory, 3, 11, new TagAndScore(), 8, 18);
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
    }

    /**
     * A request listing int64 ids as repeated field 1, in both wire forms, at envelope field 214.
     */
    public final static class GetLikeCountAndRankingReq extends MessageNano {

        public long[] uids;

        public GetLikeCountAndRankingReq() {
            this.uids = WireFormatNano.EMPTY_LONG_ARRAY;
            this.cachedSize = -1;
        }

        public GetLikeCountAndRankingReq reset() {
            this.uids = WireFormatNano.EMPTY_LONG_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.uids != null && this.uids.length > 0) {
                for (int i = 0; i < this.uids.length; ++i) {
                    output.writeInt64(1, this.uids[i]);
                }
            };
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
                {
                    int dataSize = 0;
                    if (this.uids != null && this.uids.length > 0) {
                        for (int i = 0; i < this.uids.length; ++i) {
                            dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(this.uids[i]);
                        }
                        size += dataSize;
                        size += (1 * this.uids.length);
                    }
                };
            return size;
        }

        @Override
        public GetLikeCountAndRankingReq mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        // unpacked repeated values
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                        int i = this.uids == null ? 0 : this.uids.length;
                        long[] result = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.uids, 0, result, 0, i);
                        }
                        for (; i < result.length - 1; ++i) {
                            result[i] = input.readInt64();
                            input.readTag();
                        }
                        result[i] = input.readInt64();
                        this.uids = result;
                        break;
                    }
                    case 10: {
                        // packed repeated values
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        int arrayLength = 0;
                        int startPos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt64();
                            arrayLength++;
                        }
                        input.rewindToPosition(startPos);
                        int i = this.uids == null ? 0 : this.uids.length;
                        long[] result = new long[i + arrayLength];
                        if (this.uids != null)
                            System.arraycopy(this.uids, 0, result, 0, i);
                        for (; i < result.length; ++i) {
                            result[i] = input.readInt64();
                        }
                        this.uids = result;
                        input.popLimit(limit);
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
    }

    /**
     * A record of two optional int32 fields, likeCount (field 1, bit 0x1) and ranking (field 2,
     * bit 0x2). It is used as a map value in GetLikeCountAndRankingRes and GetCardInfoRes.
     */
    public final static class LikeCountAndRanking extends MessageNano {

        private int hasBits;

        private int likeCount;

        private int ranking;

        public LikeCountAndRanking() {
            this.likeCount = 0;
            this.ranking = 0;
            this.cachedSize = -1;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public int getRanking() {
            return ranking;
        }

        public LikeCountAndRanking reset() {
            this.hasBits = 0;
            this.likeCount = 0;
            this.ranking = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (((hasBits & 0x1) != 0)) {
                output.writeInt32(1, this.likeCount);
            }
            if (((hasBits & 0x2) != 0)) {
                output.writeInt32(2, this.ranking);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (((hasBits & 0x1) != 0)) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.likeCount);
            }
            if (((hasBits & 0x2) != 0)) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.ranking);
            }
            return size;
        }

        @Override
        public LikeCountAndRanking mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.likeCount = input.readInt32();
                        this.hasBits |= 0x1;
                        break;
                    }
                    // Tag 16 is field 2, a varint. ranking is stored as received; no range or
                    // ordering is checked here.
                    case 16: {
                        this.ranking = input.readInt32();
                        this.hasBits |= 0x2;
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
    }

    /**
     * Maps int64 ids to LikeCountAndRanking records as map field 1, using the same entry layout as
     * GetTagAndScoreRes. The map is null until populated.
     */
    public final static class GetLikeCountAndRankingRes extends MessageNano {

        public Map<Long,LikeCountAndRanking> rankings;

        public GetLikeCountAndRankingRes() {
            this.cachedSize = -1;
        }

        public GetLikeCountAndRankingRes reset() {
            this.rankings = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.rankings != null) {
                InternalNano.serializeMapField(output, this.rankings, 1, 3, 11);
            };
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
                {
                    if (this.rankings != null) {
                        size += InternalNano.computeMapFieldSize(this.rankings, 1, 3, 11);
                    }
                };
            return size;
        }

        @Override
        public GetLikeCountAndRankingRes mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            MapFactories.MapFactory mapFactory = MapFactories.getMapFactory();
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // Passes a fresh LikeCountAndRanking for each entry. A missing value
                        // inside an entry leaves that record with both fields at 0 and no presence
                        // bits set.
                        this.rankings = InternalNano.mergeMapEntry(input, this.rankings, mapFactory, 3, 11, new LikeCountAndRanking(), 8, 18);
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
    }

    /**
     * A request listing int64 ids as repeated field 1, in both wire forms, at envelope field 216.
     * Its answer combines three maps.
     */
    public final static class GetCardInfoReq extends MessageNano {

        public long[] uids;

        public GetCardInfoReq() {
            this.uids = WireFormatNano.EMPTY_LONG_ARRAY;
            this.cachedSize = -1;
        }

        public GetCardInfoReq reset() {
            this.uids = WireFormatNano.EMPTY_LONG_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.uids != null && this.uids.length > 0) {
                for (int i = 0; i < this.uids.length; ++i) {
                    output.writeInt64(1, this.uids[i]);
                }
            };
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
                {
                    int dataSize = 0;
                    if (this.uids != null && this.uids.length > 0) {
                        for (int i = 0; i < this.uids.length; ++i) {
                            dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(this.uids[i]);
                        }
                        size += dataSize;
                        size += (1 * this.uids.length);
                    }
                };
            return size;
        }

        @Override
        public GetCardInfoReq mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        // unpacked repeated values
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                        int i = this.uids == null ? 0 : this.uids.length;
                        long[] result = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.uids, 0, result, 0, i);
                        }
                        for (; i < result.length - 1; ++i) {
                            result[i] = input.readInt64();
                            input.readTag();
                        }
                        result[i] = input.readInt64();
                        this.uids = result;
                        break;
                    }
                    case 10: {
                        // packed repeated values
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        int arrayLength = 0;
                        int startPos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt64();
                            arrayLength++;
                        }
                        input.rewindToPosition(startPos);
                        int i = this.uids == null ? 0 : this.uids.length;
                        long[] result = new long[i + arrayLength];
                        if (this.uids != null)
                            System.arraycopy(this.uids, 0, result, 0, i);
                        for (; i < result.length; ++i) {
                            result[i] = input.readInt64();
                        }
                        this.uids = result;
                        input.popLimit(limit);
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
    }

    /**
     * Combines three maps keyed by int64 id: tagAndScores (field 1), likeCountAndRankings (field
     * 2) and statuses (field 3). Each map is independent and null until populated, so a response
     * can carry any subset of them.
     */
    public final static class GetCardInfoRes extends MessageNano {

        public Map<Long,TagAndScore> tagAndScores;

        public Map<Long,LikeCountAndRanking> likeCountAndRankings;

        public Map<Long,Boolean> statuses;

        public GetCardInfoRes() {
            this.cachedSize = -1;
        }

        public GetCardInfoRes reset() {
            this.tagAndScores = null;
            this.likeCountAndRankings = null;
            this.statuses = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Each map is written only when non-null, in field order 1, 2, 3, with its own field
         * number as the second argument. A non-null but empty map writes nothing, just as null
         * does.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.tagAndScores != null) {
                InternalNano.serializeMapField(output, this.tagAndScores, 1, 3, 11);
            };
            if (this.likeCountAndRankings != null) {
                InternalNano.serializeMapField(output, this.likeCountAndRankings, 2, 3, 11);
            };
            if (this.statuses != null) {
                InternalNano.serializeMapField(output, this.statuses, 3, 3, 8);
            };
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
                {
                    if (this.tagAndScores != null) {
                        size += InternalNano.computeMapFieldSize(this.tagAndScores, 1, 3, 11);
                    }
                    if (this.likeCountAndRankings != null) {
                        size += InternalNano.computeMapFieldSize(this.likeCountAndRankings, 2, 3, 11);
                    }
                    if (this.statuses != null) {
                        size += InternalNano.computeMapFieldSize(this.statuses, 3, 3, 8);
                    }
                };
            return size;
        }

        @Override
        public GetCardInfoRes mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            MapFactories.MapFactory mapFactory = MapFactories.getMapFactory();
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 is the entry of map field 1, tag 18 of map field 2 and tag 26 of map
                    // field 3. Inside every entry the key is still tag 8 and the value tag 16 or
                    // 18, because those numbers refer to the entry's own fields.
                    case 10: {
                        this.tagAndScores = InternalNano.mergeMapEntry(input, this.tagAndScores, mapFactory, 3, 11, new TagAndScore(), 8, 18);
                        break;
                    }
                    case 18: {
                        this.likeCountAndRankings = InternalNano.mergeMapEntry(input, this.likeCountAndRankings, mapFactory, 3, 11, new LikeCountAndRanking(), 8, 18);
                        break;
                    }
                    // The statuses entries reuse the bool layout of GetLikeStatusRes: the value is
                    // a varint at entry tag 16 with descriptor type 8, and no template object is
                    // needed.
                    case 26: {
                        this.statuses = InternalNano.mergeMapEntry(input, this.statuses, mapFactory, 3, 8, null, 8, 16);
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
    }

    /**
     * A request listing int64 cpIds as repeated field 1, at envelope field 218. The array handling
     * is that of GetMicApplyListRes applied to cpIds.
     */
    public final static class CancelCpReq extends MessageNano {

        public long[] cpIds;

        public CancelCpReq() {
            this.cpIds = WireFormatNano.EMPTY_LONG_ARRAY;
            this.cachedSize = -1;
        }

        public CancelCpReq reset() {
            this.cpIds = WireFormatNano.EMPTY_LONG_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.cpIds != null && this.cpIds.length > 0) {
                for (int i = 0; i < this.cpIds.length; ++i) {
                    output.writeInt64(1, this.cpIds[i]);
                }
            };
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
                {
                    int dataSize = 0;
                    if (this.cpIds != null && this.cpIds.length > 0) {
                        for (int i = 0; i < this.cpIds.length; ++i) {
                            dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(this.cpIds[i]);
                        }
                        size += dataSize;
                        size += (1 * this.cpIds.length);
                    }
                };
            return size;
        }

        @Override
        public CancelCpReq mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        // unpacked repeated values
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                        int i = this.cpIds == null ? 0 : this.cpIds.length;
                        long[] result = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.cpIds, 0, result, 0, i);
                        }
                        for (; i < result.length - 1; ++i) {
                            result[i] = input.readInt64();
                            input.readTag();
                        }
                        result[i] = input.readInt64();
                        this.cpIds = result;
                        break;
                    }
                    case 10: {
                        // packed repeated values
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        int arrayLength = 0;
                        int startPos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt64();
                            arrayLength++;
                        }
                        // Rewinding to startPos is safe because the whole block lies inside the
                        // current buffer: pushLimit has already confirmed that length bytes
                        // remain.
                        input.rewindToPosition(startPos);
                        int i = this.cpIds == null ? 0 : this.cpIds.length;
                        long[] result = new long[i + arrayLength];
                        if (this.cpIds != null)
                            System.arraycopy(this.cpIds, 0, result, 0, i);
                        for (; i < result.length; ++i) {
                            result[i] = input.readInt64();
                        }
                        this.cpIds = result;
                        input.popLimit(limit);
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
    }

    /**
     * The empty response to CancelCpReq, carried at envelope field 219.
     */
    public final static class CancelCpRes extends MessageNano {

        public CancelCpRes() {
            this.cachedSize = -1;
        }

        public CancelCpRes reset() {
            cachedSize = -1;
            return this;
        }

        @Override
        public CancelCpRes mergeFrom(
                CodedInputByteBufferNano input)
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
    }

    /**
     * An empty request carried at envelope field 220. The list comes back as GetLikeRankListRes.
     */
    public final static class GetLikeRankListReq extends MessageNano {

        public GetLikeRankListReq() {
            this.cachedSize = -1;
        }

        public GetLikeRankListReq reset() {
            cachedSize = -1;
            return this;
        }

        @Override
        public GetLikeRankListReq mergeFrom(
                CodedInputByteBufferNano input)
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
    }

    /**
     * One ranking entry with int32 rank (field 1), int64 score (field 2) and int32 change (field
     * 3), with presence in bits 0x1, 0x2 and 0x4. It is used for both list entries and the
     * caller's own entry.
     */
    public final static class RankItem extends MessageNano {
        /**
         * Shared zero-length default for RankItem arrays, created at most once under the same
         * double-checked lock as MicUser's.
         */
        private static volatile RankItem[] _emptyArray;
        public static RankItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RankItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int hasBits;

        private int rank;

        /**
         * Unlike TagAndScore's double score, this score is an int64 varint, so the two kinds of
         * score cannot be exchanged on the wire.
         */
        private long score;

        private int change;

        public RankItem() {
            this.rank = 0;
            this.score = 0L;
            this.change = 0;
            this.cachedSize = -1;
        }

        public int getRank() {
            return rank;
        }

        public long getScore() {
            return score;
        }

        /**
         * change is returned as a signed int32, so a negative value survives the round trip. Such
         * a value costs 10 varint bytes when written.
         */
        public int getChange() {
            return change;
        }

        public RankItem reset() {
            this.hasBits = 0;
            this.rank = 0;
            this.score = 0L;
            this.change = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (((hasBits & 0x1) != 0)) {
                output.writeInt32(1, this.rank);
            }
            if (((hasBits & 0x2) != 0)) {
                output.writeInt64(2, this.score);
            }
            if (((hasBits & 0x4) != 0)) {
                output.writeInt32(3, this.change);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (((hasBits & 0x1) != 0)) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.rank);
            }
            if (((hasBits & 0x2) != 0)) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.score);
            }
            if (((hasBits & 0x4) != 0)) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.change);
            }
            return size;
        }

        @Override
        public RankItem mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.rank = input.readInt32();
                        this.hasBits |= 0x1;
                        break;
                    }
                    case 16: {
                        this.score = input.readInt64();
                        this.hasBits |= 0x2;
                        break;
                    }
                    case 24: {
                        this.change = input.readInt32();
                        this.hasBits |= 0x4;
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
    }

    /**
     * Holds a list of RankItem at field 1 and an optional single RankItem, myRank, at field 2. The
     * list is appended per run, while myRank is merged in place.
     */
    public final static class GetLikeRankListRes extends MessageNano {

        public RankItem[] rankItems;

        /**
         * Null means absent. When set, myRank is written after the whole list because it has the
         * higher field number.
         */
        public RankItem myRank;

        public GetLikeRankListRes() {
            this.rankItems = RankItem.emptyArray();
            this.myRank = null;
            this.cachedSize = -1;
        }

        public GetLikeRankListRes reset() {
            this.rankItems = RankItem.emptyArray();
            this.myRank = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.rankItems != null && this.rankItems.length > 0) {
                for (int i = 0; i < this.rankItems.length; ++i) {
                    RankItem element = this.rankItems[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            };
            if (this.myRank != null) {
                output.writeMessage(2, this.myRank);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
                {
                    if (this.rankItems != null && this.rankItems.length > 0) {
                        for (int i = 0; i < this.rankItems.length; ++i) {
                            RankItem element = this.rankItems[i];
                            if (element != null) {
                                size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                            }
                        }
                    }
                };
            if (this.myRank != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.myRank);
            }
            return size;
        }

        @Override
        public GetLikeRankListRes mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 entries are list elements, each parsed into its own new RankItem and
                    // appended in wire order.
                    case 10: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.rankItems == null ? 0 : this.rankItems.length;
                        RankItem[] result = new RankItem[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.rankItems, 0, result, 0, i);
                        }
                        for (; i < result.length - 1; ++i) {
                            result[i] = new RankItem();
                            input.readMessage(result[i]);
                            input.readTag();
                        }
                        result[i] = new RankItem();
                        input.readMessage(result[i]);
                        this.rankItems = result;
                        break;
                    }
                    // Tag 18 merges into the existing myRank when there is one. If myRank arrives
                    // twice, the fields from the second body override the first only for fields
                    // that the second body carries.
                    case 18: {
                        if (this.myRank == null) {
                            this.myRank = new RankItem();
                        }
                        input.readMessage(this.myRank);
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
    }

    /**
     * An empty request carried at envelope field 222. Its answer is an id list in
     * GetLikeMeListRes.
     */
    public final static class GetLikeMeListReq extends MessageNano {

        public GetLikeMeListReq() {
            this.cachedSize = -1;
        }

        public GetLikeMeListReq reset() {
            cachedSize = -1;
            return this;
        }

        @Override
        public GetLikeMeListReq mergeFrom(
                CodedInputByteBufferNano input)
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
    }

    /**
     * A response listing int64 ids as repeated field 1, written unpacked and read in either form.
     * It is carried at envelope field 223.
     */
    public final static class GetLikeMeListRes extends MessageNano {

        public long[] uids;

        public GetLikeMeListRes() {
            this.uids = WireFormatNano.EMPTY_LONG_ARRAY;
            this.cachedSize = -1;
        }

        public GetLikeMeListRes reset() {
            this.uids = WireFormatNano.EMPTY_LONG_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.uids != null && this.uids.length > 0) {
                for (int i = 0; i < this.uids.length; ++i) {
                    output.writeInt64(1, this.uids[i]);
                }
            };
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
                {
                    int dataSize = 0;
                    if (this.uids != null && this.uids.length > 0) {
                        for (int i = 0; i < this.uids.length; ++i) {
                            dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(this.uids[i]);
                        }
                        size += dataSize;
                        size += (1 * this.uids.length);
                    }
                };
            return size;
        }

        @Override
        public GetLikeMeListRes mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        // unpacked repeated values
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                        int i = this.uids == null ? 0 : this.uids.length;
                        long[] result = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.uids, 0, result, 0, i);
                        }
                        for (; i < result.length - 1; ++i) {
                            result[i] = input.readInt64();
                            input.readTag();
                        }
                        result[i] = input.readInt64();
                        this.uids = result;
                        break;
                    }
                    case 10: {
                        // packed repeated values
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        int arrayLength = 0;
                        int startPos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt64();
                            arrayLength++;
                        }
                        input.rewindToPosition(startPos);
                        int i = this.uids == null ? 0 : this.uids.length;
                        long[] result = new long[i + arrayLength];
                        if (this.uids != null)
                            System.arraycopy(this.uids, 0, result, 0, i);
                        for (; i < result.length; ++i) {
                            result[i] = input.readInt64();
                        }
                        this.uids = result;
                        input.popLimit(limit);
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
    }

    /**
     * A request with one optional int64 uid at field 1, guarded by bit 0x1, at envelope field 224.
     */
    public final static class GetTagAndScoreSubmitStatusReq extends MessageNano {

        private int hasBits;

        private long uid;

        public GetTagAndScoreSubmitStatusReq() {
            this.uid = 0L;
            this.cachedSize = -1;
        }

        public GetTagAndScoreSubmitStatusReq setUid(long uid) {
            this.uid = uid;
            this.hasBits |= 0x1;
            return this;
        }

        public GetTagAndScoreSubmitStatusReq reset() {
            this.hasBits = 0;
            this.uid = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (((hasBits & 0x1) != 0)) {
                output.writeInt64(1, this.uid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (((hasBits & 0x1) != 0)) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            return size;
        }

        @Override
        public GetTagAndScoreSubmitStatusReq mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.uid = input.readInt64();
                        this.hasBits |= 0x1;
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
    }

    /**
     * A response with an int64 submitTime (field 1, bit 0x1) and a bool submitted (field 2, bit
     * 0x2). Both are filled only by mergeFrom, and writeTo sends back only the fields that were
     * received.
     */
    public final static class GetTagAndScoreSubmitStatusRes extends MessageNano {

        private int hasBits;

        private long submitTime;

        private boolean submitted;

        public GetTagAndScoreSubmitStatusRes() {
            this.submitTime = 0L;
            this.submitted = false;
            this.cachedSize = -1;
        }

        /**
         * Returns false both when submitted was absent and when it arrived as false.
         */
        public boolean getSubmitted() {
            return submitted;
        }

        public GetTagAndScoreSubmitStatusRes reset() {
            this.hasBits = 0;
            this.submitTime = 0L;
            this.submitted = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (((hasBits & 0x1) != 0)) {
                output.writeInt64(1, this.submitTime);
            }
            if (((hasBits & 0x2) != 0)) {
                output.writeBool(2, this.submitted);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (((hasBits & 0x1) != 0)) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.submitTime);
            }
            if (((hasBits & 0x2) != 0)) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, this.submitted);
            }
            return size;
        }

        @Override
        public GetTagAndScoreSubmitStatusRes mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.submitTime = input.readInt64();
                        this.hasBits |= 0x1;
                        break;
                    }
                    case 16: {
                        this.submitted = input.readBool();
                        this.hasBits |= 0x2;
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
    }

    /**
     * A notification with int64 fromUid (field 1, bit 0x1) and int64 toUid (field 2, bit 0x2),
     * read through getters. It is carried at envelope field 250, tag 2002.
     */
    public final static class LikeNotify extends MessageNano {

        private int hasBits;

        private long fromUid;

        private long toUid;

        public LikeNotify() {
            this.fromUid = 0L;
            this.toUid = 0L;
            this.cachedSize = -1;
        }

        public long getFromUid() {
            return fromUid;
        }

        public long getToUid() {
            return toUid;
        }

        public LikeNotify reset() {
            this.hasBits = 0;
            this.fromUid = 0L;
            this.toUid = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (((hasBits & 0x1) != 0)) {
                output.writeInt64(1, this.fromUid);
            }
            if (((hasBits & 0x2) != 0)) {
                output.writeInt64(2, this.toUid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (((hasBits & 0x1) != 0)) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.fromUid);
            }
            if (((hasBits & 0x2) != 0)) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.toUid);
            }
            return size;
        }

        @Override
        public LikeNotify mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.fromUid = input.readInt64();
                        this.hasBits |= 0x1;
                        break;
                    }
                    case 16: {
                        this.toUid = input.readInt64();
                        this.hasBits |= 0x2;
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
    }

    /**
     * A notification mixing a repeated int64 ids field (field 1), optional int32 count and int64
     * time (fields 2 and 3, bits 0x1 and 0x2) and a map from int64 keys to double values (field
     * 4).
     */
    public final static class CpNotify extends MessageNano {

        private int hasBits;

        /**
         * A public array without a presence bit. It defaults to the shared empty long array and
         * grows by reallocation in mergeFrom.
         */
        public long[] ids;

        private int count;

        private long time;

        /**
         * Not assigned in the constructor, so it stays null until mergeFrom reads an entry or a
         * caller assigns a map. reset sets it back to null explicitly.
         */
        public Map<Long,Double> scores;

        public CpNotify() {
            this.ids = WireFormatNano.EMPTY_LONG_ARRAY;
            this.count = 0;
            this.time = 0L;
            this.cachedSize = -1;
        }

        public int getCount() {
            return count;
        }

        public long getTime() {
            return time;
        }

        public CpNotify reset() {
            this.hasBits = 0;
            this.ids = WireFormatNano.EMPTY_LONG_ARRAY;
            this.count = 0;
            this.time = 0L;
            this.scores = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.ids != null && this.ids.length > 0) {
                for (int i = 0; i < this.ids.length; ++i) {
                    output.writeInt64(1, this.ids[i]);
                }
            }
            if (((hasBits & 0x1) != 0)) {
                output.writeInt32(2, this.count);
            }
            if (((hasBits & 0x2) != 0)) {
                output.writeInt64(3, this.time);
            }
            if (this.scores != null) {
                // Descriptor type code 1 is double, so each entry carries its value as an 8-byte
                // fixed field after the int64 key.
                InternalNano.serializeMapField(output, this.scores, 4, 3, 1);
            };
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
                {
                    int dataSize = 0;
                    if (this.ids != null && this.ids.length > 0) {
                        for (int i = 0; i < this.ids.length; ++i) {
                            dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(this.ids[i]);
                        }
                        size += dataSize;
                        size += (1 * this.ids.length);
                    }
                };
            // The presence bits number count as 0x1 and time as 0x2, even though their field
            // numbers are 2 and 3. Bits follow declaration order among the optional scalars, not
            // field numbers.
            if (((hasBits & 0x1) != 0)) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.count);
            }
            if (((hasBits & 0x2) != 0)) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.time);
            }
            if (this.scores != null) {
                size += InternalNano.computeMapFieldSize(this.scores, 4, 3, 1);
            };
            return size;
        }

        @Override
        public CpNotify mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            MapFactories.MapFactory mapFactory = MapFactories.getMapFactory();
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        // unpacked repeated values
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                        int i = this.ids == null ? 0 : this.ids.length;
                        long[] result = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.ids, 0, result, 0, i);
                        }
                        for (; i < result.length - 1; ++i) {
                            result[i] = input.readInt64();
                            input.readTag();
                        }
                        result[i] = input.readInt64();
                        this.ids = result;
                        break;
                    }
                    case 10: {
                        // packed repeated values
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        int arrayLength = 0;
                        int startPos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt64();
                            arrayLength++;
                        }
                        input.rewindToPosition(startPos);
                        int i = this.ids == null ? 0 : this.ids.length;
                        long[] result = new long[i + arrayLength];
                        if (this.ids != null)
                            System.arraycopy(this.ids, 0, result, 0, i);
                        for (; i < result.length; ++i) {
                            result[i] = input.readInt64();
                        }
                        this.ids = result;
                        input.popLimit(limit);
                        break;
                    }
                    case 16: {
                        this.count = input.readInt32();
                        this.hasBits |= 0x1;
                        break;
                    }
                    case 24: {
                        this.time = input.readInt64();
                        this.hasBits |= 0x2;
                        break;
                    }
                    case 34: {
                        // Tag 34 is the entry of map field 4. Inside each entry the value uses tag
                        // 17, which is field 2 with the 64-bit fixed wire type, matching a double
                        // value.
                        this.scores = InternalNano.mergeMapEntry(input, this.scores, mapFactory, 3, 1, null, 8, 17);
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
    }

    /**
     * A notification carrying a RankItem list at field 1, at envelope field 252. The list length
     * is whatever the sender provides; nothing here caps it at three.
     */
    public final static class LikeRankTop3ChangeNotify extends MessageNano {

        public RankItem[] rankItems;

        public LikeRankTop3ChangeNotify() {
            this.rankItems = RankItem.emptyArray();
            this.cachedSize = -1;
        }

        public LikeRankTop3ChangeNotify reset() {
            this.rankItems = RankItem.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.rankItems != null && this.rankItems.length > 0) {
                for (int i = 0; i < this.rankItems.length; ++i) {
                    RankItem element = this.rankItems[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            };
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
                {
                    if (this.rankItems != null && this.rankItems.length > 0) {
                        for (int i = 0; i < this.rankItems.length; ++i) {
                            RankItem element = this.rankItems[i];
                            if (element != null) {
                                size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                            }
                        }
                    }
                };
            return size;
        }

        @Override
        public LikeRankTop3ChangeNotify mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.rankItems == null ? 0 : this.rankItems.length;
                        RankItem[] result = new RankItem[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.rankItems, 0, result, 0, i);
                        }
                        for (; i < result.length - 1; ++i) {
                            result[i] = new RankItem();
                            input.readMessage(result[i]);
                            input.readTag();
                        }
                        result[i] = new RankItem();
                        input.readMessage(result[i]);
                        this.rankItems = result;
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
    }

    /**
     * The envelope: uri (1), header (2) and timestamp (3), followed by one nullable field
     * per payload at the field number given by CpRoomUri. The payload fields are independent
     * rather than mutually exclusive.
     */
    public final static class CpRoomProto extends MessageNano {

        /**
         * Two presence bits: 0x1 for uri and 0x2 for timestamp. The header and the payloads use
         * null for absence instead.
         */
        private int hasBits;

        /**
         * Private with getUri and setUri. On input only codes listed in mergeFrom's switch reach
         * this field; setUri itself accepts any int.
         */
        private int uri;

        /**
         * A public nested message written at field 2 whenever it is non-null. It is defined in
         * KxdCommon and parsed there by its own mergeFrom.
         */
        public KxdCommon.KXDPHeader header;

        /**
         * Has a setter but no getter. It is read from the wire into this field and written back,
         * but callers cannot read it through this class.
         */
        private long timestamp;

        /**
         * The payload fields begin here. Each is null until it is assigned or its tag is read, and
         * each is written whenever it is non-null, whatever uri holds.
         */
        public MicApplyReq micApplyReq;

        public MicApplyRes micApplyRes;

        public MicCancelReq micCancelReq;

        public MicCancelRes micCancelRes;

        public GetMicApplyListReq getMicApplyListReq;

        public GetMicApplyListRes getMicApplyListRes;

        public MicOnReq micOnReq;

        public MicOnRes micOnRes;

        public MicOffReq micOffReq;

        public MicOffRes micOffRes;

        public GetOnMicUserReq getOnMicUserReq;

        public GetOnMicUserRes getOnMicUserRes;

        public MicNotifyAckReq micNotifyAckReq;

        public MicNotifyAckRes micNotifyAckRes;

        public MicOperationReq micOperationReq;

        public MicOperationRes micOperationRes;

        public MicStatusNotify micStatusNotify;

        public MicApplyOrCancelNotify micApplyOrCancelNotify;

        public MicNotify micNotify;

        public LikeReq likeReq;

        public LikeRes likeRes;

        public GetLikeStatusReq getLikeStatusReq;

        public GetLikeStatusRes getLikeStatusRes;

        public GetCpReq getCpReq;

        public GetCpRes getCpRes;

        public GetLikeCountReq likeCountReq;

        public GetLikeCountRes likeCountRes;

        public GetTagConfigReq tagConfigReq;

        public GetTagConfigRes tagConfigRes;

        public SubmitTagAndScoreReq submitTagAndScoreReq;

        public SubmitTagAndScoreRes submitTagAndScoreRes;

        public GetTagAndScoreReq tagAndScoreReq;

        public GetTagAndScoreRes tagAndScoreRes;

        public GetLikeCountAndRankingReq likeCountAndRankingReq;

        public GetLikeCountAndRankingRes likeCountAndRankingRes;

        public GetCardInfoReq cardInfoReq;

        public GetCardInfoRes cardInfoRes;

        public CancelCpReq cancelCpReq;

        public CancelCpRes cancelCpRes;

        public GetLikeRankListReq likeRankListReq;

        public GetLikeRankListRes likeRankListRes;

        public GetLikeMeListReq likeMeListReq;

        public GetLikeMeListRes likeMeListRes;

        public GetTagAndScoreSubmitStatusReq tagAndScoreSubmitStatusReq;

        public GetTagAndScoreSubmitStatusRes tagAndScoreSubmitStatusRes;

        public LikeNotify likeNotify;

        public CpNotify cpNotify;

        public LikeRankTop3ChangeNotify likeRankTop3ChangeNotify;

        /**
         * Explicitly sets every payload to null, which is also Java's default. The list has to be
         * kept in step with the field declarations and with reset.
         */
        public CpRoomProto() {
            this.uri = 0;
            this.header = null;
            this.timestamp = 0L;
            this.micApplyReq = null;
            this.micApplyRes = null;
            this.micCancelReq = null;
            this.micCancelRes = null;
            this.getMicApplyListReq = null;
            this.getMicApplyListRes = null;
            this.micOnReq = null;
            this.micOnRes = null;
            this.micOffReq = null;
            this.micOffRes = null;
            this.getOnMicUserReq = null;
            this.getOnMicUserRes = null;
            this.micNotifyAckReq = null;
            this.micNotifyAckRes = null;
            this.micOperationReq = null;
            this.micOperationRes = null;
            this.micStatusNotify = null;
            this.micApplyOrCancelNotify = null;
            this.micNotify = null;
            this.likeReq = null;
            this.likeRes = null;
            this.getLikeStatusReq = null;
            this.getLikeStatusRes = null;
            this.getCpReq = null;
            this.getCpRes = null;
            this.likeCountReq = null;
            this.likeCountRes = null;
            this.tagConfigReq = null;
            this.tagConfigRes = null;
            this.submitTagAndScoreReq = null;
            this.submitTagAndScoreRes = null;
            this.tagAndScoreReq = null;
            this.tagAndScoreRes = null;
            this.likeCountAndRankingReq = null;
            this.likeCountAndRankingRes = null;
            this.cardInfoReq = null;
            this.cardInfoRes = null;
            this.cancelCpReq = null;
            this.cancelCpRes = null;
            this.likeRankListReq = null;
            this.likeRankListRes = null;
            this.likeMeListReq = null;
            this.likeMeListRes = null;
            this.tagAndScoreSubmitStatusReq = null;
            this.tagAndScoreSubmitStatusRes = null;
            this.likeNotify = null;
            this.cpNotify = null;
            this.likeRankTop3ChangeNotify = null;
            this.cachedSize = -1;
        }

        /**
         * Parses a complete byte array into a fresh envelope. If the bytes are malformed,
         * MessageNano.mergeFrom reports it as InvalidProtocolBufferNanoException instead of
         * returning a partly filled object.
         */
        public static CpRoomProto parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CpRoomProto(), data);
        }

        public int getUri() {
            return uri;
        }

        /**
         * Sets the presence bit along with the value, so even a uri of 0 is written. This setter
         * does not check the code against CpRoomUri, unlike mergeFrom.
         */
        public CpRoomProto setUri(int uri) {
            this.uri = uri;
            this.hasBits |= 0x1;
            return this;
        }

        /**
         * Marks timestamp present even when the value is 0, so it is then written as tag 24
         * followed by a single zero byte.
         */
        public CpRoomProto setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            this.hasBits |= 0x2;
            return this;
        }

        /**
         * Brings a reused envelope back to its constructed state, clearing both presence bits and
         * dropping every payload reference. A payload object still held elsewhere is not itself
         * reset.
         */
        public CpRoomProto reset() {
            this.hasBits = 0;
            this.uri = 0;
            this.header = null;
            this.timestamp = 0L;
            this.micApplyReq = null;
            this.micApplyRes = null;
            this.micCancelReq = null;
            this.micCancelRes = null;
            this.getMicApplyListReq = null;
            this.getMicApplyListRes = null;
            this.micOnReq = null;
            this.micOnRes = null;
            this.micOffReq = null;
            this.micOffRes = null;
            this.getOnMicUserReq = null;
            this.getOnMicUserRes = null;
            this.micNotifyAckReq = null;
            this.micNotifyAckRes = null;
            this.micOperationReq = null;
            this.micOperationRes = null;
            this.micStatusNotify = null;
            this.micApplyOrCancelNotify = null;
            this.micNotify = null;
            this.likeReq = null;
            this.likeRes = null;
            this.getLikeStatusReq = null;
            this.getLikeStatusRes = null;
            this.getCpReq = null;
            this.getCpRes = null;
            this.likeCountReq = null;
            this.likeCountRes = null;
            this.tagConfigReq = null;
            this.tagConfigRes = null;
            this.submitTagAndScoreReq = null;
            this.submitTagAndScoreRes = null;
            this.tagAndScoreReq = null;
            this.tagAndScoreRes = null;
            this.likeCountAndRankingReq = null;
            this.likeCountAndRankingRes = null;
            this.cardInfoReq = null;
            this.cardInfoRes = null;
            this.cancelCpReq = null;
            this.cancelCpRes = null;
            this.likeRankListReq = null;
            this.likeRankListRes = null;
            this.likeMeListReq = null;
            this.likeMeListRes = null;
            this.tagAndScoreSubmitStatusReq = null;
            this.tagAndScoreSubmitStatusRes = null;
            this.likeNotify = null;
            this.cpNotify = null;
            this.likeRankTop3ChangeNotify = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // uri and timestamp are written only when their bits are set, while header and
            // the payloads are written whenever non-null. Fields are written in number order, but
            // mergeFrom accepts them in any order.
            if (((hasBits & 0x1) != 0)) {
                output.writeInt32(1, this.uri);
            }
            if (this.header != null) {
                output.writeMessage(2, this.header);
            }
            if (((hasBits & 0x2) != 0)) {
                output.writeInt64(3, this.timestamp);
            }
            // Each payload is written with a two-byte tag, since every field number from 100 to
            // 252 gives a tag between 802 and 2018, which needs two varint bytes.
            if (micApplyReq != null) {
                output.writeMessage(100, micApplyReq);
            }
            if (micApplyRes != null) {
                output.writeMessage(101, micApplyRes);
            }
            if (micCancelReq != null) {
                output.writeMessage(102, micCancelReq);
            }
            if (micCancelRes != null) {
                output.writeMessage(103, micCancelRes);
            }
            if (getMicApplyListReq != null) {
                output.writeMessage(104, getMicApplyListReq);
            }
            if (getMicApplyListRes != null) {
                output.writeMessage(105, getMicApplyListRes);
            }
            if (micOnReq != null) {
                output.writeMessage(106, micOnReq);
            }
            if (micOnRes != null) {
                output.writeMessage(107, micOnRes);
            }
            if (micOffReq != null) {
                output.writeMessage(108, micOffReq);
            }
            if (micOffRes != null) {
                output.writeMessage(109, micOffRes);
            }
            if (getOnMicUserReq != null) {
                output.writeMessage(110, getOnMicUserReq);
            }
            if (getOnMicUserRes != null) {
                output.writeMessage(111, getOnMicUserRes);
            }
            if (micNotifyAckReq != null) {
                output.writeMessage(112, micNotifyAckReq);
            }
            if (micNotifyAckRes != null) {
                output.writeMessage(113, micNotifyAckRes);
            }
            if (micOperationReq != null) {
                output.writeMessage(114, micOperationReq);
            }
            if (micOperationRes != null) {
                output.writeMessage(115, micOperationRes);
            }
            // Field numbers skip from 115 to 150, then from 152 to 200 and from 225 to 250,
            // following the ranges of the CpRoomUri codes.
            if (micStatusNotify != null) {
                output.writeMessage(150, micStatusNotify);
            }
            if (micApplyOrCancelNotify != null) {
                output.writeMessage(151, micApplyOrCancelNotify);
            }
            if (micNotify != null) {
                output.writeMessage(152, micNotify);
            }
            if (likeReq != null) {
                output.writeMessage(200, likeReq);
            }
            if (likeRes != null) {
                output.writeMessage(201, likeRes);
            }
            if (getLikeStatusReq != null) {
                output.writeMessage(202, getLikeStatusReq);
            }
            if (getLikeStatusRes != null) {
                output.writeMessage(203, getLikeStatusRes);
            }
            if (getCpReq != null) {
                output.writeMessage(204, getCpReq);
            }
            if (getCpRes != null) {
                output.writeMessage(205, getCpRes);
            }
            if (likeCountReq != null) {
                output.writeMessage(206, likeCountReq);
            }
            if (likeCountRes != null) {
                output.writeMessage(207, likeCountRes);
            }
            if (tagConfigReq != null) {
                output.writeMessage(208, tagConfigReq);
            }
            if (tagConfigRes != null) {
                output.writeMessage(209, tagConfigRes);
            }
            if (submitTagAndScoreReq != null) {
                output.writeMessage(210, submitTagAndScoreReq);
            }
            if (submitTagAndScoreRes != null) {
                output.writeMessage(211, submitTagAndScoreRes);
            }
            if (tagAndScoreReq != null) {
                output.writeMessage(212, tagAndScoreReq);
            }
            if (tagAndScoreRes != null) {
                output.writeMessage(213, tagAndScoreRes);
            }
            if (likeCountAndRankingReq != null) {
                output.writeMessage(214, likeCountAndRankingReq);
            }
            if (likeCountAndRankingRes != null) {
                output.writeMessage(215, likeCountAndRankingRes);
            }
            if (cardInfoReq != null) {
                output.writeMessage(216, cardInfoReq);
            }
            if (cardInfoRes != null) {
                output.writeMessage(217, cardInfoRes);
            }
            if (cancelCpReq != null) {
                output.writeMessage(218, cancelCpReq);
            }
            if (cancelCpRes != null) {
                output.writeMessage(219, cancelCpRes);
            }
            if (likeRankListReq != null) {
                output.writeMessage(220, likeRankListReq);
            }
            if (likeRankListRes != null) {
                output.writeMessage(221, likeRankListRes);
            }
            if (likeMeListReq != null) {
                output.writeMessage(222, likeMeListReq);
            }
            if (likeMeListRes != null) {
                output.writeMessage(223, likeMeListRes);
            }
            if (tagAndScoreSubmitStatusReq != null) {
                output.writeMessage(224, tagAndScoreSubmitStatusReq);
            }
            if (tagAndScoreSubmitStatusRes != null) {
                output.writeMessage(225, tagAndScoreSubmitStatusRes);
            }
            if (likeNotify != null) {
                output.writeMessage(250, likeNotify);
            }
            if (cpNotify != null) {
                output.writeMessage(251, cpNotify);
            }
            if (likeRankTop3ChangeNotify != null) {
                output.writeMessage(252, likeRankTop3ChangeNotify);
            }
            // The base MessageNano adds nothing more here. Unknown fields are skipped rather than
            // kept during parsing, so a forwarded envelope loses any fields this class does not
            // declare.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Mirrors writeTo field by field. Example: an envelope holding only an empty
            // micApplyReq sizes to 2 tag bytes plus 1 length byte, 3 bytes in all.
            int size = super.computeSerializedSize();
            if (((hasBits & 0x1) != 0)) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.uri);
            }
            if (this.header != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.header);
            }
            if (((hasBits & 0x2) != 0)) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.timestamp);
            }
            // computeMessageSize asks each payload for its serialized size, which also stores that
            // size as the payload's cachedSize. writeMessage later writes that cached value as the
            // length prefix.
            if (micApplyReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(100, micApplyReq);
            }
            if (micApplyRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(101, micApplyRes);
            }
            if (micCancelReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(102, micCancelReq);
            }
            if (micCancelRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(103, micCancelRes);
            }
            if (getMicApplyListReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(104, getMicApplyListReq);
            }
            if (getMicApplyListRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(105, getMicApplyListRes);
            }
            if (micOnReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(106, micOnReq);
            }
            if (micOnRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(107, micOnRes);
            }
            if (micOffReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(108, micOffReq);
            }
            if (micOffRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(109, micOffRes);
            }
            if (getOnMicUserReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(110, getOnMicUserReq);
            }
            if (getOnMicUserRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(111, getOnMicUserRes);
            }
            if (micNotifyAckReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(112, micNotifyAckReq);
            }
            if (micNotifyAckRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(113, micNotifyAckRes);
            }
            if (micOperationReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(114, micOperationReq);
            }
            if (micOperationRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(115, micOperationRes);
            }
            if (micStatusNotify != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(150, micStatusNotify);
            }
            if (micApplyOrCancelNotify != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(151, micApplyOrCancelNotify);
            }
            if (micNotify != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(152, micNotify);
            }
            if (likeReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(200, likeReq);
            }
            if (likeRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(201, likeRes);
            }
            if (getLikeStatusReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(202, getLikeStatusReq);
            }
            if (getLikeStatusRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(203, getLikeStatusRes);
            }
            if (getCpReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(204, getCpReq);
            }
            if (getCpRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(205, getCpRes);
            }
            if (likeCountReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(206, likeCountReq);
            }
            if (likeCountRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(207, likeCountRes);
            }
            if (tagConfigReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(208, tagConfigReq);
            }
            if (tagConfigRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(209, tagConfigRes);
            }
            if (submitTagAndScoreReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(210, submitTagAndScoreReq);
            }
            if (submitTagAndScoreRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(211, submitTagAndScoreRes);
            }
            if (tagAndScoreReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(212, tagAndScoreReq);
            }
            if (tagAndScoreRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(213, tagAndScoreRes);
            }
            if (likeCountAndRankingReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(214, likeCountAndRankingReq);
            }
            if (likeCountAndRankingRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(215, likeCountAndRankingRes);
            }
            if (cardInfoReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(216, cardInfoReq);
            }
            if (cardInfoRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(217, cardInfoRes);
            }
            if (cancelCpReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(218, cancelCpReq);
            }
            if (cancelCpRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(219, cancelCpRes);
            }
            if (likeRankListReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(220, likeRankListReq);
            }
            if (likeRankListRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(221, likeRankListRes);
            }
            if (likeMeListReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(222, likeMeListReq);
            }
            if (likeMeListRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(223, likeMeListRes);
            }
            if (tagAndScoreSubmitStatusReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(224, tagAndScoreSubmitStatusReq);
            }
            if (tagAndScoreSubmitStatusRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(225, tagAndScoreSubmitStatusRes);
            }
            if (likeNotify != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(250, likeNotify);
            }
            if (cpNotify != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(251, cpNotify);
            }
            if (likeRankTop3ChangeNotify != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(252, likeRankTop3ChangeNotify);
            }
            return size;
        }

        @Override
        public CpRoomProto mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            // Payload tags are matched one by one. Any other tag, including a payload field number
            // not handled below, is skipped by the default branch.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is field 1 as a varint. The value is decoded first and validated
                    // second, so a rejected value still consumes its bytes and parsing continues
                    // at the next field.
                    case 8: {
                        int uri = input.readInt32();
                        // only values defined in CpRoomUri are accepted
                        switch (uri) {
                            case CpRoomUri.kUriGameRoomNone:
                            case CpRoomUri.kUriMicApplyReq:
                            case CpRoomUri.kUriMicApplyRes:
                            case CpRoomUri.kUriMicCancelReq:
                            case CpRoomUri.kUriMicCancelRes:
                            case CpRoomUri.kUriGetMicApplyListReq:
                            case CpRoomUri.kUriGetMicApplyListRes:
                            case CpRoomUri.kUriMicOnReq:
                            case CpRoomUri.kUriMicOnRes:
                            case CpRoomUri.kUriMicOffReq:
                            case CpRoomUri.kUriMicOffRes:
                            case CpRoomUri.kUriGetOnMicUserReq:
                            case CpRoomUri.kUriGetOnMicUserRes:
                            case CpRoomUri.kUriMicNotifyAckReq:
                            case CpRoomUri.kUriMicNotifyAckRes:
                            case CpRoomUri.kUriMicOperationReq:
                            case CpRoomUri.kUriMicOperationRes:
                            case CpRoomUri.kUriMicStatusNotify:
                            case CpRoomUri.kUriMicApplyOrCancelNotify:
                            case CpRoomUri.kUriMicNotify:
                            case CpRoomUri.kUriLikeReq:
                            case CpRoomUri.kUriLikeRes:
                            case CpRoomUri.kUriGetLikeStatusReq:
                            case CpRoomUri.kUriGetLikeStatusRes:
                            case CpRoomUri.kUriGetCpReq:
                            case CpRoomUri.kUriGetCpRes:
                            case CpRoomUri.kUriGetLikeCountReq:
                            case CpRoomUri.kUriGetLikeCountRes:
                            case CpRoomUri.kUriGetTagConfigReq:
                            case CpRoomUri.kUriGetTagConfigRes:
                            case CpRoomUri.kUriSubmitTagAndScoreReq:
                            case CpRoomUri.kUriSubmitTagAndScoreRes:
                            case CpRoomUri.kUriGetTagAndScoreReq:
                            case CpRoomUri.kUriGetTagAndScoreRes:
                            case CpRoomUri.kUriGetLikeCountAndRankingReq:
                            case CpRoomUri.kUriGetLikeCountAndRankingRes:
                            case CpRoomUri.kUriGetCardInfoReq:
                            case CpRoomUri.kUriGetCardInfoRes:
                            case CpRoomUri.kUriCancelCpReq:
                            case CpRoomUri.kUriCancelCpRes:
                            case CpRoomUri.kUriGetLikeRankListReq:
                            case CpRoomUri.kUriGetLikeRankListRes:
                            case CpRoomUri.kUriGetLikeMeListReq:
                            case CpRoomUri.kUriGetLikeMeListRes:
                            case CpRoomUri.kUriGetTagAndScoreSubmitStatusReq:
                            case CpRoomUri.kUriGetTagAndScoreSubmitStatusRes:
                            case CpRoomUri.kUriLikeNotify:
                            case CpRoomUri.kUriCpNotify:
                            case CpRoomUri.kUriLikeRankTop3ChangeNotify:
                            case CpRoomUri.kUriCpSingleNotify:
                                // A listed value is stored and marked present. A later valid uri
                                // in the same input overwrites an earlier one.
                                this.uri = uri;
                                this.hasBits |= 0x1;
                                break;
                            // An unlisted value is read and then dropped. uri and bit 0x1
                            // keep whatever they held before, so on a fresh object getUri()
                            // returns 0 for both a missing field and a rejected one. Any constant
                            // added to CpRoomUri needs a case above, or that value is discarded on
                            // every parse.
                            default:
                                break;
                        }
                        break;
                    }
                    // Tag 18 is field 2, length-delimited. An existing header is merged into
                    // rather than replaced, matching how the payload fields behave.
                    case 18: {
                        if (this.header == null) {
                            this.header = new KxdCommon.KXDPHeader();
                        }
                        input.readMessage(this.header);
                        break;
                    }
                    // Tag 24 is field 3 as a varint. It is stored without any range check and sets
                    // bit 0x2.
                    case 24: {
                        this.timestamp = input.readInt64();
                        this.hasBits |= 0x2;
                        break;
                    }
                    // Payload tags are field << 3 | 2: 802 is field 100. If the same payload
                    // appears twice, the second body merges into the object created by the first.
                    case 802: {
                        if (micApplyReq == null) {
                            micApplyReq = new MicApplyReq();
                        }
                        input.readMessage(micApplyReq);
                        break;
                    }
                    case 810: {
                        if (micApplyRes == null) {
                            micApplyRes = new MicApplyRes();
                        }
                        input.readMessage(micApplyRes);
                        break;
                    }
                    case 818: {
                        if (micCancelReq == null) {
                            micCancelReq = new MicCancelReq();
                        }
                        input.readMessage(micCancelReq);
                        break;
                    }
                    case 826: {
                        if (micCancelRes == null) {
                            micCancelRes = new MicCancelRes();
                        }
                        input.readMessage(micCancelRes);
                        break;
                    }
                    case 834: {
                        if (getMicApplyListReq == null) {
                            getMicApplyListReq = new GetMicApplyListReq();
                        }
                        input.readMessage(getMicApplyListReq);
                        break;
                    }
                    case 842: {
                        if (getMicApplyListRes == null) {
                            getMicApplyListRes = new GetMicApplyListRes();
                        }
                        input.readMessage(getMicApplyListRes);
                        break;
                    }
                    case 850: {
                        if (micOnReq == null) {
                            micOnReq = new MicOnReq();
                        }
                        input.readMessage(micOnReq);
                        break;
                    }
                    case 858: {
                        if (micOnRes == null) {
                            micOnRes = new MicOnRes();
                        }
                        input.readMessage(micOnRes);
                        break;
                    }
                    case 866: {
                        if (micOffReq == null) {
                            micOffReq = new MicOffReq();
                        }
                        input.readMessage(micOffReq);
                        break;
                    }
                    case 874: {
                        if (micOffRes == null) {
                            micOffRes = new MicOffRes();
                        }
                        input.readMessage(micOffRes);
                        break;
                    }
                    case 882: {
                        if (getOnMicUserReq == null) {
                            getOnMicUserReq = new GetOnMicUserReq();
                        }
                        input.readMessage(getOnMicUserReq);
                        break;
                    }
                    case 890: {
                        if (getOnMicUserRes == null) {
                            getOnMicUserRes = new GetOnMicUserRes();
                        }
                        input.readMessage(getOnMicUserRes);
                        break;
                    }
                    case 898: {
                        if (micNotifyAckReq == null) {
                            micNotifyAckReq = new MicNotifyAckReq();
                        }
                        input.readMessage(micNotifyAckReq);
                        break;
                    }
                    case 906: {
                        if (micNotifyAckRes == null) {
                            micNotifyAckRes = new MicNotifyAckRes();
                        }
                        input.readMessage(micNotifyAckRes);
                        break;
                    }
                    case 914: {
                        if (micOperationReq == null) {
                            micOperationReq = new MicOperationReq();
                        }
                        input.readMessage(micOperationReq);
                        break;
                    }
                    case 922: {
                        if (micOperationRes == null) {
                            micOperationRes = new MicOperationRes();
                        }
                        input.readMessage(micOperationRes);
                        break;
                    }
                    // 1202 is field 150, the first of the notification payloads, matching
                    // kUriMicStatusNotify = 0x96.
                    case 1202: {
                        if (micStatusNotify == null) {
                            micStatusNotify = new MicStatusNotify();
                        }
                        input.readMessage(micStatusNotify);
                        break;
                    }
                    case 1210: {
                        if (micApplyOrCancelNotify == null) {
                            micApplyOrCancelNotify = new MicApplyOrCancelNotify();
                        }
                        input.readMessage(micApplyOrCancelNotify);
                        break;
                    }
                    case 1218: {
                        if (micNotify == null) {
                            micNotify = new MicNotify();
                        }
                        input.readMessage(micNotify);
                        break;
                    }
                    // 1602 is field 200, likeReq, which begins the like, tag and score payload
                    // range.
                    case 1602: {
                        if (likeReq == null) {
                            likeReq = new LikeReq();
                        }
                        input.readMessage(likeReq);
                        break;
                    }
                    case 1610: {
                        if (likeRes == null) {
                            likeRes = new LikeRes();
                        }
                        input.readMessage(likeRes);
                        break;
                    }
                    case 1618: {
                        if (getLikeStatusReq == null) {
                            getLikeStatusReq = new GetLikeStatusReq();
                        }
                        input.readMessage(getLikeStatusReq);
                        break;
                    }
                    case 1626: {
                        if (getLikeStatusRes == null) {
                            getLikeStatusRes = new GetLikeStatusRes();
                        }
                        input.readMessage(getLikeStatusRes);
                        break;
                    }
                    case 1634: {
                        if (getCpReq == null) {
                            getCpReq = new GetCpReq();
                        }
                        input.readMessage(getCpReq);
                        break;
                    }
                    case 1642: {
                        if (getCpRes == null) {
                            getCpRes = new GetCpRes();
                        }
                        input.readMessage(getCpRes);
                        break;
                    }
                    case 1650: {
                        if (likeCountReq == null) {
                            likeCountReq = new GetLikeCountReq();
                        }
                        input.readMessage(likeCountReq);
                        break;
                    }
                    case 1658: {
                        if (likeCountRes == null) {
                            likeCountRes = new GetLikeCountRes();
                        }
                        input.readMessage(likeCountRes);
                        break;
                    }
                    case 1666: {
                        if (tagConfigReq == null) {
                            tagConfigReq = new GetTagConfigReq();
                        }
                        input.readMessage(tagConfigReq);
                        break;
                    }
                    case 1674: {
                        if (tagConfigRes == null) {
                            tagConfigRes = new GetTagConfigRes();
                        }
                        input.readMessage(tagConfigRes);
                        break;
                    }
                    case 1682: {
                        if (submitTagAndScoreReq == null) {
                            submitTagAndScoreReq = new SubmitTagAndScoreReq();
                        }
                        input.readMessage(submitTagAndScoreReq);
                        break;
                    }
                    case 1690: {
                        if (submitTagAndScoreRes == null) {
                            submitTagAndScoreRes = new SubmitTagAndScoreRes();
                        }
                        input.readMessage(submitTagAndScoreRes);
                        break;
                    }
                    case 1698: {
                        if (tagAndScoreReq == null) {
                            tagAndScoreReq = new GetTagAndScoreReq();
                        }
                        input.readMessage(tagAndScoreReq);
                        break;
                    }
                    case 1706: {
                        if (tagAndScoreRes == null) {
                            tagAndScoreRes = new GetTagAndScoreRes();
                        }
                        input.readMessage(tagAndScoreRes);
                        break;
                    }
                    case 1714: {
                        if (likeCountAndRankingReq == null) {
                            likeCountAndRankingReq = new GetLikeCountAndRankingReq();
                        }
                        input.readMessage(likeCountAndRankingReq);
                        break;
                    }
                    case 1722: {
                        if (likeCountAndRankingRes == null) {
                            likeCountAndRankingRes = new GetLikeCountAndRankingRes();
                        }
                        input.readMessage(likeCountAndRankingRes);
                        break;
                    }
                    case 1730: {
                        if (cardInfoReq == null) {
                            cardInfoReq = new GetCardInfoReq();
                        }
                        input.readMessage(cardInfoReq);
                        break;
                    }
                    case 1738: {
                        if (cardInfoRes == null) {
                            cardInfoRes = new GetCardInfoRes();
                        }
                        input.readMessage(cardInfoRes);
                        break;
                    }
                    case 1746: {
                        if (cancelCpReq == null) {
                            cancelCpReq = new CancelCpReq();
                        }
                        input.readMessage(cancelCpReq);
                        break;
                    }
                    case 1754: {
                        if (cancelCpRes == null) {
                            cancelCpRes = new CancelCpRes();
                        }
                        input.readMessage(cancelCpRes);
                        break;
                    }
                    case 1762: {
                        if (likeRankListReq == null) {
                            likeRankListReq = new GetLikeRankListReq();
                        }
                        input.readMessage(likeRankListReq);
                        break;
                    }
                    case 1770: {
                        if (likeRankListRes == null) {
                            likeRankListRes = new GetLikeRankListRes();
                        }
                        input.readMessage(likeRankListRes);
                        break;
                    }
                    case 1778: {
                        if (likeMeListReq == null) {
                            likeMeListReq = new GetLikeMeListReq();
                        }
                        input.readMessage(likeMeListReq);
                        break;
                    }
                    case 1786: {
                        if (likeMeListRes == null) {
                            likeMeListRes = new GetLikeMeListRes();
                        }
                        input.readMessage(likeMeListRes);
                        break;
                    }
                    case 1794: {
                        if (tagAndScoreSubmitStatusReq == null) {
                            tagAndScoreSubmitStatusReq = new GetTagAndScoreSubmitStatusReq();
                        }
                        input.readMessage(tagAndScoreSubmitStatusReq);
                        break;
                    }
                    case 1802: {
                        if (tagAndScoreSubmitStatusRes == null) {
                            tagAndScoreSubmitStatusRes = new GetTagAndScoreSubmitStatusRes();
                        }
                        input.readMessage(tagAndScoreSubmitStatusRes);
                        break;
                    }
                    // 2002 is field 250, likeNotify, which begins the last notification range. It
                    // ends with 2018 for field 252.
                    case 2002: {
                        if (likeNotify == null) {
                            likeNotify = new LikeNotify();
                        }
                        input.readMessage(likeNotify);
                        break;
                    }
                    case 2010: {
                        if (cpNotify == null) {
                            cpNotify = new CpNotify();
                        }
                        input.readMessage(cpNotify);
                        break;
                    }
                    case 2018: {
                        if (likeRankTop3ChangeNotify == null) {
                            likeRankTop3ChangeNotify = new LikeRankTop3ChangeNotify();
                        }
                        input.readMessage(likeRankTop3ChangeNotify);
                        break;
                    }
                    // Skips any unrecognised field, including one numbered 253. It returns early
                    // only when parseUnknownField reports an end-group tag.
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

}
