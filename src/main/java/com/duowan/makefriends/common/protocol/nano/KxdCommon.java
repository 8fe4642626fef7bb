/*
 * Defines the protobuf-nano messages that make up a shared header: KXDPHeader holds numeric and
 * string fields and nests a KXDRoomId, a KXDPlatformInfo and a KXDResult as length-delimited
 * sub-messages. Each class runs the same cycle: clear() resets the fields and the cached size,
 * computeSerializedSize() counts the bytes that writeTo() will emit, and mergeFrom() reads tags
 * until a zero tag, filling known fields and skipping the rest. A private field with a bitField0_
 * flag is written whenever its setter or the parser has marked it, even at zero; public fields are
 * written only when non-zero, non-empty or non-null.
 */
package com.duowan.makefriends.common.protocol.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Messages shared by the KXD services: the request header with its room id, platform and result.
 */
public interface KxdCommon {

    /**
     * Room identifier with two optional int64 parts. Bit 0x1 marks sid and bit 0x2 marks ssid, so
     * a part set explicitly to 0 still goes on the wire, while a part never set does not.
     */
    public static final class KXDRoomId extends MessageNano {
        private static volatile KXDRoomId[] _emptyArray;

        /**
         * Double-checked lazy creation. The unlocked null test keeps the usual path free of
         * locking, and the second test under InternalNano.LAZY_INIT_LOCK stops two racing threads
         * from each making an array. The volatile field publishes the finished reference.
         */
        public static KXDRoomId[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new KXDRoomId[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Presence flags for the private fields. A getter whose bit is clear returns the default
         * that clear() left, which is 0 for both parts here.
         */
        private int bitField0_;
        private long sid;
        private long ssid;

        public KXDRoomId() {
            // Starting from clear() gives a new instance no presence bits and a cachedSize of -1,
            // meaning its size is not yet known.
            clear();
        }

        public long getSid() {
            return sid;
        }

        public KXDRoomId setSid(long value) {
            this.sid = value;
            // Setters flag presence and return this, so calls chain: new
            // KXDRoomId().setSid(5).setSsid(6) leaves bitField0_ at 0x3.
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasSid() {
            return (bitField0_ & 0x1) != 0;
        }

        public long getSsid() {
            return ssid;
        }

        public KXDRoomId setSsid(long value) {
            this.ssid = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasSsid() {
            return (bitField0_ & 0x2) != 0;
        }

        public KXDRoomId clear() {
            bitField0_ = 0;
            sid = 0L;
            ssid = 0L;
            // Resetting cachedSize to -1 makes the next size query recompute instead of reusing a
            // length counted before the reset.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Each part is guarded by its bit, not by its value: sid 0 with bit 0x1 set is still
            // written, as tag 8 plus a one-byte varint 0.
            if ((bitField0_ & 0x1) != 0) {
                output.writeInt64(1, this.sid);
            }
            if ((bitField0_ & 0x2) != 0) {
                output.writeInt64(2, this.ssid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // The size pass must test exactly the bits that writeTo tests, because a parent
            // writing this as a nested message uses the counted size as its length prefix. For
            // example, sid 300 alone counts 1 tag byte plus a 2-byte varint, 3 bytes in all.
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.sid);
            }
            if ((bitField0_ & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.ssid);
            }
            return size;
        }

        @Override
        public KXDRoomId mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // readTag yields 0 at the end of the input, or at the end of the length limit when
                // this is read as a nested message. Either way the loop leaves through case 0.
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Tag 8 is field 1 with wire type 0 (varint), since 1 << 3 | 0 = 8; tag 16 is
                // field 2 in the same way. Parsing sets the presence bit just as the setter does.
                case 8: {
                    this.sid = input.readInt64();
                    bitField0_ |= 0x1;
                    break;
                }
                case 16: {
                    this.ssid = input.readInt64();
                    bitField0_ |= 0x2;
                    break;
                }
                default:
                    // Records this class does not know are skipped and not kept, so re-serializing
                    // drops them. parseUnknownField returns false only on an end-group tag, which
                    // ends this read.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Optional int32 platform code, flagged by bit 0x1. int32 values are sign-extended to 64 bits
     * on the wire, so a negative code costs a 10-byte varint.
     */
    public static final class KXDPlatformInfo extends MessageNano {
        private static volatile KXDPlatformInfo[] _emptyArray;

        public static KXDPlatformInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new KXDPlatformInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        private int platform;

        public KXDPlatformInfo() {
            clear();
        }

        public int getPlatform() {
            return platform;
        }

        public KXDPlatformInfo setPlatform(int value) {
            this.platform = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasPlatform() {
            return (bitField0_ & 0x1) != 0;
        }

        public KXDPlatformInfo clear() {
            bitField0_ = 0;
            platform = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                output.writeInt32(1, this.platform);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.platform);
            }
            return size;
        }

        @Override
        public KXDPlatformInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    // A repeated tag 8 overwrites the earlier value, so the last platform value
                    // read wins.
                    this.platform = input.readInt32();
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
     * Outcome code and text whose presence is judged by value alone. Code 0 and an empty info are
     * never written and read back as those defaults, so a receiver cannot tell them apart from
     * absent fields.
     */
    public static final class KXDResult extends MessageNano {
        private static volatile KXDResult[] _emptyArray;

        public static KXDResult[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new KXDResult[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int code;
        public String info;

        public KXDResult() {
            clear();
        }

        public KXDResult clear() {
            code = 0;
            // info starts empty rather than null because both write passes call info.equals on it.
            // Assigning null to this public field makes serialization throw NullPointerException.
            info = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.code != 0) {
                output.writeInt32(1, this.code);
            }
            // Worked size: code 1 and a two-character ASCII info give 2 bytes for tag 8 and varint
            // 1, plus 4 bytes for tag 18, length 2 and the two characters, 6 bytes in all.
            if (!this.info.equals("")) {
                output.writeString(2, this.info);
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
            return size;
        }

        @Override
        public KXDResult mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.code = input.readInt32();
                    break;
                }
                // Tag 18 is field 2 with wire type 2 (length-delimited): 2 << 3 | 2 = 18.
                case 18: {
                    this.info = input.readString();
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
     * Header mixing both presence styles. Only seqid carries a bitfield flag; the other numbers
     * and the string are sent when non-default; roomId, platInfo and result are sent when
     * non-null, as nested messages in fields 4, 5 and 9.
     */
    public static final class KXDPHeader extends MessageNano {
        private static volatile KXDPHeader[] _emptyArray;

        public static KXDPHeader[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new KXDPHeader[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Bit 0x1 tracks seqid, the only field here with explicit presence.
         */
        private int bitField0_;
        public long fromUid;
        public long uri;
        private long seqid;
        public KXDRoomId roomId;
        public KXDPlatformInfo platInfo;
        public int versionCode;
        public String clientFirstUid;
        public long clientUtcMs;
        public KXDResult result;

        public KXDPHeader() {
            clear();
        }

        public long getSeqid() {
            return seqid;
        }

        public KXDPHeader setSeqid(long value) {
            this.seqid = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasSeqid() {
            return (bitField0_ & 0x1) != 0;
        }

        public KXDPHeader clear() {
            bitField0_ = 0;
            fromUid = 0L;
            uri = 0L;
            seqid = 0L;
            // Nested messages reset to null rather than to empty instances, so a cleared header
            // writes none of fields 4, 5 and 9.
            roomId = null;
            platInfo = null;
            versionCode = 0;
            clientFirstUid = "";
            clientUtcMs = 0L;
            result = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.fromUid != 0L) {
                output.writeInt64(1, this.fromUid);
            }
            if (this.uri != 0L) {
                output.writeInt64(2, this.uri);
            }
            // seqid is written on presence, so an explicit seqid of 0 reaches the wire, while a
            // fromUid or uri of 0 does not.
            if ((bitField0_ & 0x1) != 0) {
                output.writeInt64(3, this.seqid);
            }
            // A nested message goes out as tag, length and body. The length is the child's cached
            // size, which the size pass fills in, so that pass must run first, as
            // MessageNano.toByteArray does.
            if (this.roomId != null) {
                output.writeMessage(4, this.roomId);
            }
            if (this.platInfo != null) {
                output.writeMessage(5, this.platInfo);
            }
            if (this.versionCode != 0) {
                output.writeInt32(6, this.versionCode);
            }
            if (!this.clientFirstUid.equals("")) {
                output.writeString(7, this.clientFirstUid);
            }
            if (this.clientUtcMs != 0L) {
                output.writeInt64(8, this.clientUtcMs);
            }
            if (this.result != null) {
                output.writeMessage(9, this.result);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.fromUid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.fromUid);
            }
            if (this.uri != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.uri);
            }
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.seqid);
            }
            if (this.roomId != null) {
                // computeMessageSize adds the child's own size, its length varint and the tag
                // byte. An empty KXDRoomId therefore costs 2 bytes: tag 34 and length 0.
                size += CodedOutputByteBufferNano.computeMessageSize(4, this.roomId);
            }
            if (this.platInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5, this.platInfo);
            }
            if (this.versionCode != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.versionCode);
            }
            if (!this.clientFirstUid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.clientFirstUid);
            }
            if (this.clientUtcMs != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(8, this.clientUtcMs);
            }
            if (this.result != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(9, this.result);
            }
            return size;
        }

        @Override
        public KXDPHeader mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.fromUid = input.readInt64();
                    break;
                }
                case 16: {
                    this.uri = input.readInt64();
                    break;
                }
                case 24: {
                    this.seqid = input.readInt64();
                    bitField0_ |= 0x1;
                    break;
                }
                case 34: {
                    // An existing roomId is merged into rather than replaced, so a second field-4
                    // record changes only the room parts it carries.
                    if (this.roomId == null) {
                        this.roomId = new KXDRoomId();
                    }
                    input.readMessage(this.roomId);
                    break;
                }
                case 42: {
                    if (this.platInfo == null) {
                        this.platInfo = new KXDPlatformInfo();
                    }
                    input.readMessage(this.platInfo);
                    break;
                }
                case 48: {
                    this.versionCode = input.readInt32();
                    break;
                }
                case 58: {
                    this.clientFirstUid = input.readString();
                    break;
                }
                case 64: {
                    this.clientUtcMs = input.readInt64();
                    break;
                }
                // Tag 74 is field 9 length-delimited, 9 << 3 | 2. A result that arrives more than
                // once merges into the same KXDResult.
                case 74: {
                    if (this.result == null) {
                        this.result = new KXDResult();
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
