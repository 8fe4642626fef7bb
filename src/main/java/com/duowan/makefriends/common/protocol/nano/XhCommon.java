/*
 * Four wire messages for the protobuf nano runtime: a pair of room ids, platform details, a result
 * with a code and two texts, and a header that nests the other three as sub-messages. Every class
 * runs the same cycle. The constructor calls clear() to set defaults, mergeFrom reads tagged
 * fields from a CodedInputByteBufferNano, computeSerializedSize totals the bytes, and writeTo
 * emits them in ascending field order. Most scalars are sent only when they differ from zero or
 * the empty string. WerwolfResult.message and WerwolfPHeader.seqid instead carry a bit in
 * bitField0_, so an explicitly set empty or zero value still reaches the receiver.
 */
package com.duowan.makefriends.common.protocol.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Messages shared by the werewolf-generation services: the request header with its room id, platform and result.
 */
public interface XhCommon {

    /**
     * Two int64 ids that use default-value presence: a field equal to 0 is never written. After a
     * round trip, an explicit 0 and a missing field therefore look the same.
     */
    public static final class WerwolfRoomId extends MessageNano {
        private static volatile WerwolfRoomId[] _emptyArray;

        /**
         * Returns one shared zero-length array, built at most once. The volatile field plus the
         * second null check inside the library-wide lock stop two racing first callers from
         * publishing different arrays, and later calls skip the lock entirely.
         */
        public static WerwolfRoomId[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WerwolfRoomId[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long sid;
        public long ssid;

        /**
         * Runs clear() so every field starts at its wire default before any parse or assignment.
         */
        public WerwolfRoomId() {
            clear();
        }

        public WerwolfRoomId clear() {
            sid = 0L;
            ssid = 0L;
            // Marks the cached size as not yet computed, so the next size query walks the fields
            // again instead of returning a stale total.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Field 1 goes out as a varint only when nonzero. sid = 5 emits tag byte 8 then 5, two
            // bytes; any negative sid takes ten varint bytes plus the tag.
            if (this.sid != 0L) {
                output.writeInt64(1, this.sid);
            }
            if (this.ssid != 0L) {
                output.writeInt64(2, this.ssid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Must test exactly the conditions writeTo tests. A parent that nests this message
            // writes this total as the length prefix, so a mismatch would misframe every byte
            // after it.
            int size = super.computeSerializedSize();
            if (this.sid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.sid);
            }
            if (this.ssid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.ssid);
            }
            return size;
        }

        @Override
        public WerwolfRoomId mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Reads tags until readTag returns 0, at end of input or at the end of an enclosing
            // length limit. A tag is the field number shifted left three bits plus the wire type,
            // so 8 is field 1 and 16 is field 2, both varints. Values overwrite, so a field seen
            // twice keeps the last value, and nothing is cleared first.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.sid = input.readInt64();
                    break;
                }
                case 16: {
                    this.ssid = input.readInt64();
                    break;
                }
                default:
                    // Unknown fields are skipped and dropped, not kept. parseUnknownField returns
                    // false only for an end-group tag, which ends this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Platform details: two ints, two strings and a third int, all with default-value presence, so
     * 0 and "" mean absent and cost no bytes.
     */
    public static final class WerwolfPlatformInfo extends MessageNano {
        private static volatile WerwolfPlatformInfo[] _emptyArray;

        public static WerwolfPlatformInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WerwolfPlatformInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int plat;
        public String platname;
        public int protover;
        public String channel;
        public int appType;

        public WerwolfPlatformInfo() {
            clear();
        }

        public WerwolfPlatformInfo clear() {
            plat = 0;
            // Strings start as "" rather than null because writeTo and computeSerializedSize call
            // equals on them. These public fields must never be assigned null.
            platname = "";
            protover = 0;
            channel = "";
            appType = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.plat != 0) {
                output.writeInt32(1, this.plat);
            }
            // On the wire this is tag 18, field 2 with wire type 2: a varint byte length followed
            // by the UTF-8 bytes, so "abc" costs 1 + 1 + 3 = 5 bytes.
            if (!this.platname.equals("")) {
                output.writeString(2, this.platname);
            }
            if (this.protover != 0) {
                output.writeInt32(3, this.protover);
            }
            if (!this.channel.equals("")) {
                output.writeString(4, this.channel);
            }
            if (this.appType != 0) {
                output.writeInt32(5, this.appType);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.plat != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.plat);
            }
            if (!this.platname.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.platname);
            }
            if (this.protover != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.protover);
            }
            if (!this.channel.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.channel);
            }
            if (this.appType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.appType);
            }
            return size;
        }

        @Override
        public WerwolfPlatformInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.plat = input.readInt32();
                    break;
                }
                case 18: {
                    this.platname = input.readString();
                    break;
                }
                // 24 = (3 << 3) | 0 and 40 = (5 << 3) | 0 are the remaining int32 fields; 34 is
                // field 4, the second string.
                case 24: {
                    this.protover = input.readInt32();
                    break;
                }
                case 34: {
                    this.channel = input.readString();
                    break;
                }
                case 40: {
                    this.appType = input.readInt32();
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
     * Mixes both presence styles. code and info are sent only when nonzero or nonempty, while
     * message is sent whenever its bit is set, even when it holds "".
     */
    public static final class WerwolfResult extends MessageNano {
        private static volatile WerwolfResult[] _emptyArray;

        public static WerwolfResult[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WerwolfResult[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Bit 0x1 records that message was set, either by setMessage or by mergeFrom; only clear()
         * resets it.
         */
        private int bitField0_;
        public int code;
        public String info;
        private String message;

        public WerwolfResult() {
            clear();
        }

        public String getMessage() {
            return message;
        }

        public WerwolfResult setMessage(String value) {
            // Rejects null here so the string encoder never meets one later, far from the caller.
            if (value == null) {
                throw new NullPointerException();
            }
            this.message = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasMessage() {
            return (bitField0_ & 0x1) != 0;
        }

        public WerwolfResult clear() {
            bitField0_ = 0;
            code = 0;
            info = "";
            // message starts as "" with its bit clear, so getMessage() returns "" and hasMessage()
            // returns false until a value arrives.
            message = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.code != 0) {
                output.writeInt32(1, this.code);
            }
            if (!this.info.equals("")) {
                output.writeString(2, this.info);
            }
            // Presence comes from the bit, not the content. After setMessage(""), this still
            // writes tag 26 and a zero length, two bytes.
            if ((bitField0_ & 0x1) != 0) {
                output.writeString(3, this.message);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.code != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.code);
            }
            if (!this.info.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.info);
            }
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.message);
            }
            return size;
        }

        @Override
        public WerwolfResult mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.code = input.readInt32();
                    break;
                }
                case 18: {
                    this.info = input.readString();
                    break;
                }
                // 26 = (3 << 3) | 2. Setting the bit here keeps the field present when the message
                // is written again.
                case 26: {
                    this.message = input.readString();
                    bitField0_ |= 0x1;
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
     * Request header: a uid, an optional seqid, a version and three nested sub-messages. A null
     * sub-message is absent and writes nothing.
     */
    public static final class WerwolfPHeader extends MessageNano {
        private static volatile WerwolfPHeader[] _emptyArray;

        public static WerwolfPHeader[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WerwolfPHeader[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Only seqid has a bit (0x1); the other scalars are sent only when nonzero.
         */
        private int bitField0_;
        public long uid;
        public WerwolfRoomId roomid;
        private long seqid;
        public int ver;
        public WerwolfPlatformInfo platform;
        public WerwolfResult result;

        public WerwolfPHeader() {
            clear();
        }

        public long getSeqid() {
            return seqid;
        }

        /**
         * Marks the bit even for 0, so seqid = 0 is still sent as two bytes, unlike uid and ver,
         * which vanish at 0.
         */
        public WerwolfPHeader setSeqid(long value) {
            this.seqid = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasSeqid() {
            return (bitField0_ & 0x1) != 0;
        }

        public WerwolfPHeader clear() {
            bitField0_ = 0;
            uid = 0L;
            // Sub-messages go back to null rather than being emptied, which drops any instances a
            // previous parse created.
            roomid = null;
            seqid = 0L;
            ver = 0;
            platform = null;
            result = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.uid != 0L) {
                output.writeInt64(1, this.uid);
            }
            if (this.roomid != null) {
                // writeMessage emits tag 18, the nested size as a varint, then the nested bytes;
                // an empty WerwolfRoomId here costs exactly two bytes.
                output.writeMessage(2, this.roomid);
            }
            if ((bitField0_ & 0x1) != 0) {
                output.writeInt64(3, this.seqid);
            }
            if (this.ver != 0) {
                output.writeInt32(4, this.ver);
            }
            if (this.platform != null) {
                output.writeMessage(5, this.platform);
            }
            if (this.result != null) {
                output.writeMessage(6, this.result);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.uid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            if (this.roomid != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.roomid);
            }
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.seqid);
            }
            if (this.ver != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.ver);
            }
            if (this.platform != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5, this.platform);
            }
            if (this.result != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(6, this.result);
            }
            return size;
        }

        @Override
        public WerwolfPHeader mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.uid = input.readInt64();
                    break;
                }
                case 18: {
                    // A second occurrence merges into the existing instance instead of replacing
                    // it. readMessage bounds the nested parse by its length prefix and restores
                    // the outer limit afterwards.
                    if (this.roomid == null) {
                        this.roomid = new WerwolfRoomId();
                    }
                    input.readMessage(this.roomid);
                    break;
                }
                case 24: {
                    this.seqid = input.readInt64();
                    bitField0_ |= 0x1;
                    break;
                }
                case 32: {
                    this.ver = input.readInt32();
                    break;
                }
                case 42: {
                    if (this.platform == null) {
                        this.platform = new WerwolfPlatformInfo();
                    }
                    input.readMessage(this.platform);
                    break;
                }
                case 50: {
                    if (this.result == null) {
                        this.result = new WerwolfResult();
                    }
                    input.readMessage(this.result);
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
}
