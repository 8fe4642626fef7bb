/*
 * Every nested class is a protobuf nano message of the same shape: the constructor runs clear to
 * set defaults, writeTo and computeSerializedSize select fields by identical tests, and mergeFrom
 * decodes by wire tag. Fields kept private behind setters carry presence bits and are written
 * whenever set, even to zero. Public fields are written only when not zero, false, empty or null.
 * PHeader and RoomInfo nest RoomId, Result, MasterInfo, Label and SeatUserInfo, and UserGrownInfo
 * nests PrivilegeId. Repeated fields append on each merge rather than replace.
 */
package com.duowan.makefriends.common.protocol.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Messages shared by the Fts services: the request header, room ids and the room, seat, label and privilege records.
 */
public interface FtsCommon {

    /**
     * Room address made of three 64-bit ids, each with its own presence bit. An id set to 0
     * through a setter is still sent, while one never set is left out.
     */
    public static final class RoomId extends MessageNano {
        private static volatile RoomId[] _emptyArray;

        /**
         * Lazily builds one shared zero-length array with double-checked locking on the library's
         * global lock. The volatile field lets the unlocked read see the finished array. Repeated
         * fields of this type use it as their empty default.
         */
        public static RoomId[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RoomId[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Bits 0x1 sid, 0x2 ssid and 0x4 vid. The setters and the matching mergeFrom cases set
         * them; only clear resets them, and no setter unsets one.
         */
        private int bitField0_;
        private long sid;
        private long ssid;
        private long vid;

        public RoomId() {
            clear();
        }

        public long getSid() {
            return sid;
        }

        /**
         * Example: setSid(0) leaves sid at 0 but sets bit 0x1, so hasSid turns true and writeTo
         * emits field 1 with value 0 as two bytes, tag 8 then 0.
         */
        public RoomId setSid(long value) {
            this.sid = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasSid() {
            return (bitField0_ & 0x1) != 0;
        }

        public long getSsid() {
            return ssid;
        }

        public RoomId setSsid(long value) {
            this.ssid = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasSsid() {
            return (bitField0_ & 0x2) != 0;
        }

        public long getVid() {
            return vid;
        }

        public RoomId setVid(long value) {
            this.vid = value;
            bitField0_ |= 0x4;
            return this;
        }

        public boolean hasVid() {
            return (bitField0_ & 0x4) != 0;
        }

        /**
         * Resets values and bits together, so a reused RoomId encodes as an empty message until
         * its setters run again. cachedSize -1 marks the stored encoded size as unknown.
         */
        public RoomId clear() {
            bitField0_ = 0;
            sid = 0L;
            ssid = 0L;
            vid = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                // writeInt64 writes a varint. A non-negative id takes one byte per 7 bits, while a
                // negative one always takes ten bytes because int64 is not zigzag-encoded.
                output.writeInt64(1, this.sid);
            }
            if ((bitField0_ & 0x2) != 0) {
                output.writeInt64(2, this.ssid);
            }
            if ((bitField0_ & 0x4) != 0) {
                output.writeInt64(3, this.vid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Mirrors writeTo test by test. When a RoomId sits inside a PHeader or RoomInfo, the
            // parent's computeMessageSize uses this total, so any mismatch would corrupt the
            // length prefix.
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.sid);
            }
            if ((bitField0_ & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.ssid);
            }
            if ((bitField0_ & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.vid);
            }
            return size;
        }

        @Override
        public RoomId mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // 8, 16 and 24 are fields 1, 2 and 3 with wire type 0 (varint). Each case also
                // sets the presence bit, so decoded ids re-encode even when they are 0.
                switch (tag) {
                case 0:
                    return this;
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
                case 24: {
                    this.vid = input.readInt64();
                    bitField0_ |= 0x4;
                    break;
                }
                // A known field number that arrives with another wire type, such as tag 10 for
                // field 1, also lands here and is skipped rather than decoded.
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
     * Status pair with no presence bits: code 0 and an empty info are indistinguishable from
     * absent and never reach the wire, and they decode back to the same defaults.
     */
    public static final class Result extends MessageNano {
        private static volatile Result[] _emptyArray;

        public static Result[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Result[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int code;
        /**
         * Must stay non-null, because writeTo and computeSerializedSize call equals on it. clear
         * and mergeFrom only ever store non-null strings here.
         */
        public String info;

        public Result() {
            clear();
        }

        public Result clear() {
            code = 0;
            info = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // int32 field: a negative code is still written, as a ten-byte varint, since only the
            // value 0 is skipped.
            if (this.code != 0) {
                output.writeInt32(1, this.code);
            }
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
        public Result mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // A repeated occurrence overwrites the earlier one, so the last code in the input
                // wins.
                case 8: {
                    this.code = input.readInt32();
                    break;
                }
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
     * Request header that mixes presence-tracked uid and seqid with version, channelId and
     * isLimBack, which are skipped at their defaults, and three nested messages written whenever
     * non-null.
     */
    public static final class PHeader extends MessageNano {
        private static volatile PHeader[] _emptyArray;

        public static PHeader[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PHeader[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Bits 0x1 uid and 0x2 seqid only. The public fields have no bits, and their presence is
         * judged by value alone.
         */
        private int bitField0_;
        private long uid;
        /**
         * Any RoomId set here is written, even one with no field set. It then goes out as tag 18
         * with length 0 and decodes back to a non-null roomid with nothing set.
         */
        public RoomId roomid;
        private long seqid;
        public int version;
        public FriendCommon.PlatformInfo platform;
        public String channelId;
        public boolean isLimBack;
        public Result result;

        public PHeader() {
            clear();
        }

        public long getUid() {
            return uid;
        }

        /**
         * Example: setUid(42) sets bit 0x1, so writeTo emits tag 8 then varint 42. That is two
         * bytes, which matches computeInt64Size(1, 42).
         */
        public PHeader setUid(long value) {
            this.uid = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasUid() {
            return (bitField0_ & 0x1) != 0;
        }

        public long getSeqid() {
            return seqid;
        }

        public PHeader setSeqid(long value) {
            this.seqid = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasSeqid() {
            return (bitField0_ & 0x2) != 0;
        }

        /**
         * Drops the nested messages rather than clearing them, so objects handed in earlier keep
         * their contents. A later mergeFrom creates fresh ones.
         */
        public PHeader clear() {
            bitField0_ = 0;
            uid = 0L;
            roomid = null;
            seqid = 0L;
            version = 0;
            platform = null;
            channelId = "";
            isLimBack = false;
            result = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                output.writeInt64(1, this.uid);
            }
            if (this.roomid != null) {
                output.writeMessage(2, this.roomid);
            }
            if ((bitField0_ & 0x2) != 0) {
                output.writeInt64(3, this.seqid);
            }
            if (this.version != 0) {
                output.writeInt32(4, this.version);
            }
            if (this.platform != null) {
                output.writeMessage(5, this.platform);
            }
            // channelId must not be null, because equals is called on it here and in
            // computeSerializedSize.
            if (!this.channelId.equals("")) {
                output.writeString(6, this.channelId);
            }
            // Only true is written. false is the default and leaves field 7 out, so the reader
            // sees false either way.
            if (this.isLimBack != false) {
                output.writeBool(7, this.isLimBack);
            }
            if (this.result != null) {
                output.writeMessage(8, this.result);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            if (this.roomid != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.roomid);
            }
            if ((bitField0_ & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.seqid);
            }
            if (this.version != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.version);
            }
            if (this.platform != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5, this.platform);
            }
            if (!this.channelId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.channelId);
            }
            if (this.isLimBack != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(7, this.isLimBack);
            }
            if (this.result != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(8, this.result);
            }
            return size;
        }

        @Override
        public PHeader mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.uid = input.readInt64();
                    bitField0_ |= 0x1;
                    break;
                }
                case 18: {
                    // A second roomid entry, or a merge into a header whose roomid is already set,
                    // merges into the existing RoomId: ids present in the new bytes overwrite, and
                    // the others keep their old values and bits.
                    if (this.roomid == null) {
                        this.roomid = new RoomId();
                    }
                    input.readMessage(this.roomid);
                    break;
                }
                case 24: {
                    this.seqid = input.readInt64();
                    bitField0_ |= 0x2;
                    break;
                }
                case 32: {
                    this.version = input.readInt32();
                    break;
                }
                case 42: {
                    if (this.platform == null) {
                        this.platform = new FriendCommon.PlatformInfo();
                    }
                    input.readMessage(this.platform);
                    break;
                }
                case 50: {
                    this.channelId = input.readString();
                    break;
                }
                case 56: {
                    this.isLimBack = input.readBool();
                    break;
                }
                // Tag 66 is field 8 with wire type 2. As with roomid and platform, an existing
                // result is merged into instead of replaced.
                case 66: {
                    if (this.result == null) {
                        this.result = new Result();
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

    /**
     * Room owner record. All three fields follow the skip-when-zero rule, so uid 0, status 0 and
     * time 0 never reach the wire and decode as 0.
     */
    public static final class MasterInfo extends MessageNano {
        private static volatile MasterInfo[] _emptyArray;

        public static MasterInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MasterInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long uid;
        public int status;
        public long time;

        public MasterInfo() {
            clear();
        }

        public MasterInfo clear() {
            uid = 0L;
            status = 0;
            time = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.uid != 0L) {
                output.writeInt64(1, this.uid);
            }
            if (this.status != 0) {
                // int32 status: a negative value is sign-extended and written as ten bytes.
                // computeInt32Size applies the same rule, so the sizes still agree.
                output.writeInt32(2, this.status);
            }
            if (this.time != 0L) {
                output.writeInt64(3, this.time);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.uid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            if (this.status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.status);
            }
            if (this.time != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.time);
            }
            return size;
        }

        @Override
        public MasterInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    this.status = input.readInt32();
                    break;
                }
                case 24: {
                    this.time = input.readInt64();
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
     * One seat's occupant: six scalar fields with tags 8 to 48 in steps of 8 for fields 1 to 6,
     * each written only when non-zero.
     */
    public static final class SeatUserInfo extends MessageNano {
        private static volatile SeatUserInfo[] _emptyArray;

        public static SeatUserInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SeatUserInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long uid;
        public int seatIndex;
        public int micState;
        public int userStatus;
        public int seatState;
        public int sex;

        public SeatUserInfo() {
            clear();
        }

        public SeatUserInfo clear() {
            uid = 0L;
            seatIndex = 0;
            micState = 0;
            userStatus = 0;
            seatState = 0;
            sex = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.uid != 0L) {
                output.writeInt64(1, this.uid);
            }
            // seatIndex 0 is omitted, so after decoding, seat index 0 and a missing index are both
            // 0.
            if (this.seatIndex != 0) {
                output.writeInt32(2, this.seatIndex);
            }
            if (this.micState != 0) {
                output.writeInt32(3, this.micState);
            }
            if (this.userStatus != 0) {
                output.writeInt32(4, this.userStatus);
            }
            if (this.seatState != 0) {
                output.writeInt32(5, this.seatState);
            }
            if (this.sex != 0) {
                output.writeInt32(6, this.sex);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.uid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            if (this.seatIndex != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.seatIndex);
            }
            if (this.micState != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.micState);
            }
            if (this.userStatus != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.userStatus);
            }
            if (this.seatState != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.seatState);
            }
            if (this.sex != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.sex);
            }
            return size;
        }

        @Override
        public SeatUserInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    this.seatIndex = input.readInt32();
                    break;
                }
                case 24: {
                    this.micState = input.readInt32();
                    break;
                }
                case 32: {
                    this.userStatus = input.readInt32();
                    break;
                }
                case 40: {
                    this.seatState = input.readInt32();
                    break;
                }
                case 48: {
                    this.sex = input.readInt32();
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
     * Room label whose six fields all carry presence bits, 0x1 to 0x20 in field order. Every value
     * set through a setter, or read from input, is sent again, zero and false included.
     */
    public static final class Label extends MessageNano {
        private static volatile Label[] _emptyArray;

        public static Label[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Label[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Bits in field order: 0x1 labelId, 0x2 type, 0x4 name, 0x8 color, 0x10 feature, 0x20
         * visible. The has methods read them, and only clear resets them.
         */
        private int bitField0_;
        private int labelId;
        private int type;
        private String name;
        private int color;
        private int feature;
        private boolean visible;

        public Label() {
            clear();
        }

        public int getLabelId() {
            return labelId;
        }

        public Label setLabelId(int value) {
            this.labelId = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasLabelId() {
            return (bitField0_ & 0x1) != 0;
        }

        public int getType() {
            return type;
        }

        public Label setType(int value) {
            this.type = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasType() {
            return (bitField0_ & 0x2) != 0;
        }

        public String getName() {
            return name;
        }

        /**
         * Null is refused, since bit 0x4 makes writeTo and computeSerializedSize encode name.
         */
        public Label setName(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.name = value;
            bitField0_ |= 0x4;
            return this;
        }

        public boolean hasName() {
            return (bitField0_ & 0x4) != 0;
        }

        public int getColor() {
            return color;
        }

        public Label setColor(int value) {
            this.color = value;
            bitField0_ |= 0x8;
            return this;
        }

        public boolean hasColor() {
            return (bitField0_ & 0x8) != 0;
        }

        public int getFeature() {
            return feature;
        }

        public Label setFeature(int value) {
            this.feature = value;
            bitField0_ |= 0x10;
            return this;
        }

        public boolean hasFeature() {
            return (bitField0_ & 0x10) != 0;
        }

        public boolean getVisible() {
            return visible;
        }

        /**
         * setVisible(false) still sets bit 0x20, so writeTo emits field 6 as false. The booleans
         * in PHeader and RoomInfo are instead dropped when false.
         */
        public Label setVisible(boolean value) {
            this.visible = value;
            bitField0_ |= 0x20;
            return this;
        }

        public boolean hasVisible() {
            return (bitField0_ & 0x20) != 0;
        }

        public Label clear() {
            bitField0_ = 0;
            labelId = 0;
            type = 0;
            // name resets to empty rather than null. With setName refusing null, getName never
            // returns null.
            name = "";
            color = 0;
            feature = 0;
            visible = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                output.writeInt32(1, this.labelId);
            }
            if ((bitField0_ & 0x2) != 0) {
                output.writeInt32(2, this.type);
            }
            if ((bitField0_ & 0x4) != 0) {
                output.writeString(3, this.name);
            }
            if ((bitField0_ & 0x8) != 0) {
                output.writeInt32(4, this.color);
            }
            if ((bitField0_ & 0x10) != 0) {
                output.writeInt32(5, this.feature);
            }
            if ((bitField0_ & 0x20) != 0) {
                output.writeBool(6, this.visible);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.labelId);
            }
            if ((bitField0_ & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.type);
            }
            if ((bitField0_ & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.name);
            }
            if ((bitField0_ & 0x8) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.color);
            }
            if ((bitField0_ & 0x10) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.feature);
            }
            if ((bitField0_ & 0x20) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(6, this.visible);
            }
            return size;
        }

        @Override
        public Label mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.labelId = input.readInt32();
                    bitField0_ |= 0x1;
                    break;
                }
                case 16: {
                    this.type = input.readInt32();
                    bitField0_ |= 0x2;
                    break;
                }
                case 26: {
                    this.name = input.readString();
                    bitField0_ |= 0x4;
                    break;
                }
                case 32: {
                    this.color = input.readInt32();
                    bitField0_ |= 0x8;
                    break;
                }
                case 40: {
                    this.feature = input.readInt32();
                    bitField0_ |= 0x10;
                    break;
                }
                // 48 is field 6 with wire type 0. readBool takes any non-zero varint as true.
                case 48: {
                    this.visible = input.readBool();
                    bitField0_ |= 0x20;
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
     * Room snapshot of fifteen fields, none with presence bits. Strings and scalars are skipped at
     * their defaults and nested messages when null, and each element of the three repeated fields
     * goes out under its own tag.
     */
    public static final class RoomInfo extends MessageNano {
        private static volatile RoomInfo[] _emptyArray;

        public static RoomInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RoomInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public RoomId roomId;
        public String name;
        public String subject;
        public String introduction;
        public MasterInfo masterInfo;
        /**
         * Repeated field 6. Null entries are skipped on write, so the decoded array can be shorter
         * than the one encoded, and its indices shift.
         */
        public Label[] labels;
        public int userCount;
        public boolean isLocked;
        public String createIp;
        public long createTime;
        public int templateType;
        /**
         * Repeated int64 field 12. It is written unpacked, one tag per value, but mergeFrom
         * accepts both the unpacked form (tag 96) and the packed form (tag 98).
         */
        public long[] gangUpGameIds;
        public String templateImg;
        public String location;
        public SeatUserInfo[] seatUserInfo;

        public RoomInfo() {
            clear();
        }

        public RoomInfo clear() {
            roomId = null;
            name = "";
            subject = "";
            introduction = "";
            masterInfo = null;
            // The defaults are the shared empty arrays rather than null, so writes skip them and
            // merges start appending at index 0.
            labels = Label.emptyArray();
            userCount = 0;
            isLocked = false;
            createIp = "";
            createTime = 0L;
            templateType = 0;
            gangUpGameIds = WireFormatNano.EMPTY_LONG_ARRAY;
            templateImg = "";
            location = "";
            seatUserInfo = SeatUserInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.roomId != null) {
                output.writeMessage(1, this.roomId);
            }
            if (!this.name.equals("")) {
                output.writeString(2, this.name);
            }
            if (!this.subject.equals("")) {
                output.writeString(3, this.subject);
            }
            if (!this.introduction.equals("")) {
                output.writeString(4, this.introduction);
            }
            if (this.masterInfo != null) {
                output.writeMessage(5, this.masterInfo);
            }
            // The null test lets a caller set the array to null, in which case writeTo and
            // computeSerializedSize both send nothing for field 6.
            if (this.labels != null && this.labels.length > 0) {
                for (int i = 0; i < this.labels.length; i++) {
                    if (this.labels[i] != null) {
                        output.writeMessage(6, this.labels[i]);
                    }
                }
            }
            if (this.userCount != 0) {
                output.writeInt32(7, this.userCount);
            }
            if (this.isLocked != false) {
                output.writeBool(8, this.isLocked);
            }
            if (!this.createIp.equals("")) {
                output.writeString(9, this.createIp);
            }
            if (this.createTime != 0L) {
                output.writeInt64(10, this.createTime);
            }
            if (this.templateType != 0) {
                output.writeInt32(11, this.templateType);
            }
            // Example: ids {5, 7} are written as tag 96, 5, tag 96, 7, which is four bytes,
            // matching two computeInt64Size(12, …) results of 2 each.
            if (this.gangUpGameIds != null && this.gangUpGameIds.length > 0) {
                for (int i = 0; i < this.gangUpGameIds.length; i++) {
                    output.writeInt64(12, this.gangUpGameIds[i]);
                }
            }
            if (!this.templateImg.equals("")) {
                output.writeString(13, this.templateImg);
            }
            if (!this.location.equals("")) {
                output.writeString(14, this.location);
            }
            if (this.seatUserInfo != null && this.seatUserInfo.length > 0) {
                for (int i = 0; i < this.seatUserInfo.length; i++) {
                    if (this.seatUserInfo[i] != null) {
                        output.writeMessage(15, this.seatUserInfo[i]);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Must match writeTo's tests, including skipping null array entries, or a RoomInfo
            // nested elsewhere would get a wrong length prefix.
            int size = super.computeSerializedSize();
            if (this.roomId != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.roomId);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
            }
            if (!this.subject.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.subject);
            }
            if (!this.introduction.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.introduction);
            }
            if (this.masterInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5, this.masterInfo);
            }
            if (this.labels != null && this.labels.length > 0) {
                for (int i = 0; i < this.labels.length; i++) {
                    if (this.labels[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(6, this.labels[i]);
                    }
                }
            }
            if (this.userCount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.userCount);
            }
            if (this.isLocked != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(8, this.isLocked);
            }
            if (!this.createIp.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, this.createIp);
            }
            if (this.createTime != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(10, this.createTime);
            }
            if (this.templateType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(11, this.templateType);
            }
            if (this.gangUpGameIds != null && this.gangUpGameIds.length > 0) {
                for (int i = 0; i < this.gangUpGameIds.length; i++) {
                    size += CodedOutputByteBufferNano.computeInt64Size(12, this.gangUpGameIds[i]);
                }
            }
            if (!this.templateImg.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(13, this.templateImg);
            }
            if (!this.location.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(14, this.location);
            }
            if (this.seatUserInfo != null && this.seatUserInfo.length > 0) {
                for (int i = 0; i < this.seatUserInfo.length; i++) {
                    if (this.seatUserInfo[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(15, this.seatUserInfo[i]);
                    }
                }
            }
            return size;
        }

        @Override
        public RoomInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    if (this.roomId == null) {
                        this.roomId = new RoomId();
                    }
                    input.readMessage(this.roomId);
                    break;
                }
                case 18: {
                    this.name = input.readString();
                    break;
                }
                case 26: {
                    this.subject = input.readString();
                    break;
                }
                case 34: {
                    this.introduction = input.readString();
                    break;
                }
                case 42: {
                    if (this.masterInfo == null) {
                        this.masterInfo = new MasterInfo();
                    }
                    input.readMessage(this.masterInfo);
                    break;
                }
                case 50: {
                    // Counts the run of consecutive entries with tag 50, starting with the one
                    // just read, by skipping through them, then rewinds so the run can be read
                    // into one array.
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
                    int i = this.labels == null ? 0 : this.labels.length;
                    // Example: with two labels already present and a run of three, the array has
                    // five slots. Indices 0 and 1 are copied and indices 2 to 4 are read fresh.
                    Label[] newArray = new Label[i + length];
                    if (i != 0) {
                        System.arraycopy(this.labels, 0, newArray, 0, i);
                    }
                    // Each element except the last is followed by readTag, which consumes the next
                    // tag 50 in the run. Without it, the next readMessage would start on a tag
                    // byte.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new Label();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // The last element is read without consuming a tag, so the outer loop's
                    // readTag sees whatever follows the run.
                    newArray[i] = new Label();
                    input.readMessage(newArray[i]);
                    this.labels = newArray;
                    break;
                }
                case 56: {
                    this.userCount = input.readInt32();
                    break;
                }
                case 64: {
                    this.isLocked = input.readBool();
                    break;
                }
                case 74: {
                    this.createIp = input.readString();
                    break;
                }
                case 80: {
                    this.createTime = input.readInt64();
                    break;
                }
                case 88: {
                    this.templateType = input.readInt32();
                    break;
                }
                case 96: {
                    // Same counting as tag 50, for unpacked int64 values of field 12. The new
                    // values are appended after the existing gangUpGameIds.
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 96);
                    int i = this.gangUpGameIds == null ? 0 : this.gangUpGameIds.length;
                    long[] newArray = new long[i + length];
                    if (i != 0) {
                        System.arraycopy(this.gangUpGameIds, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readInt64();
                        input.readTag();
                    }
                    newArray[i] = input.readInt64();
                    this.gangUpGameIds = newArray;
                    break;
                }
                case 98: {
                    // Tag 98 is field 12 packed: one byte length, then varints back to back.
                    // pushLimit keeps every read inside those bytes and returns the outer limit
                    // for later.
                    int limit = input.pushLimit(input.readRawVarint32());
                    int arrayLength = 0;
                    int startPos = input.getPosition();
                    // The first pass only counts values by decoding and discarding them. Example:
                    // packed bytes 05 07 hold two values, so with one existing id the new array
                    // has length three.
                    while (input.getBytesUntilLimit() > 0) {
                        input.readInt64();
                        arrayLength++;
                    }
                    // Returns to the first packed value for the second pass, which stores each
                    // value this time. The limit is still in force until popLimit.
                    input.rewindToPosition(startPos);
                    int i = this.gangUpGameIds == null ? 0 : this.gangUpGameIds.length;
                    long[] newArray = new long[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.gangUpGameIds, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length; i++) {
                        newArray[i] = input.readInt64();
                    }
                    this.gangUpGameIds = newArray;
                    // popLimit restores the outer limit saved by pushLimit, so the later RoomInfo
                    // fields are parsed against the whole message again.
                    input.popLimit(limit);
                    break;
                }
                case 106: {
                    this.templateImg = input.readString();
                    break;
                }
                case 114: {
                    this.location = input.readString();
                    break;
                }
                case 122: {
                    // Tag 122 is field 15. The run is counted, appended after the existing seats,
                    // and each element read into a new SeatUserInfo in the same way as labels.
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 122);
                    int i = this.seatUserInfo == null ? 0 : this.seatUserInfo.length;
                    SeatUserInfo[] newArray = new SeatUserInfo[i + length];
                    if (i != 0) {
                        System.arraycopy(this.seatUserInfo, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new SeatUserInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new SeatUserInfo();
                    input.readMessage(newArray[i]);
                    this.seatUserInfo = newArray;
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
     * uid and role pair, both skipped at zero, so a role of 0 is sent as nothing and reads back as
     * 0.
     */
    public static final class ParticipantInfo extends MessageNano {
        private static volatile ParticipantInfo[] _emptyArray;

        public static ParticipantInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ParticipantInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long uid;
        public int role;

        public ParticipantInfo() {
            clear();
        }

        public ParticipantInfo clear() {
            uid = 0L;
            role = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.uid != 0L) {
                output.writeInt64(1, this.uid);
            }
            if (this.role != 0) {
                output.writeInt32(2, this.role);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.uid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            if (this.role != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.role);
            }
            return size;
        }

        @Override
        public ParticipantInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    this.role = input.readInt32();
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
     * Two-part privilege key. id 0 and subId 0 are left off the wire, so an all-zero key encodes
     * as an empty message.
     */
    public static final class PrivilegeId extends MessageNano {
        private static volatile PrivilegeId[] _emptyArray;

        public static PrivilegeId[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PrivilegeId[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long id;
        public long subId;

        public PrivilegeId() {
            clear();
        }

        public PrivilegeId clear() {
            id = 0L;
            subId = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.id != 0L) {
                output.writeInt64(1, this.id);
            }
            if (this.subId != 0L) {
                output.writeInt64(2, this.subId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.id != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.id);
            }
            if (this.subId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.subId);
            }
            return size;
        }

        @Override
        public PrivilegeId mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.id = input.readInt64();
                    break;
                }
                case 16: {
                    this.subId = input.readInt64();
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
     * Level data that carries privileges twice: as plain int64 values (field 4) and as PrivilegeId
     * messages (field 5). The two lists are independent, and each is filled only from its own
     * tags.
     */
    public static final class UserGrownInfo extends MessageNano {
        private static volatile UserGrownInfo[] _emptyArray;

        public static UserGrownInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UserGrownInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long level;
        public long experience;
        public String levelUrl;
        /**
         * Field 4, written unpacked with one tag 32 per value, but read in either unpacked (32) or
         * packed (34) form.
         */
        public long[] privilegeIdList;
        public PrivilegeId[] newPrivilegeIdList;

        public UserGrownInfo() {
            clear();
        }

        public UserGrownInfo clear() {
            level = 0L;
            experience = 0L;
            levelUrl = "";
            // Both lists default to shared empty arrays, so an untouched object writes neither
            // field 4 nor field 5.
            privilegeIdList = WireFormatNano.EMPTY_LONG_ARRAY;
            newPrivilegeIdList = PrivilegeId.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.level != 0L) {
                output.writeInt64(1, this.level);
            }
            if (this.experience != 0L) {
                output.writeInt64(2, this.experience);
            }
            if (!this.levelUrl.equals("")) {
                output.writeString(3, this.levelUrl);
            }
            // Example: {3} is written as tag 32 then 3, which is two bytes, and
            // computeSerializedSize adds the same 2.
            if (this.privilegeIdList != null && this.privilegeIdList.length > 0) {
                for (int i = 0; i < this.privilegeIdList.length; i++) {
                    output.writeInt64(4, this.privilegeIdList[i]);
                }
            }
            if (this.newPrivilegeIdList != null && this.newPrivilegeIdList.length > 0) {
                for (int i = 0; i < this.newPrivilegeIdList.length; i++) {
                    if (this.newPrivilegeIdList[i] != null) {
                        output.writeMessage(5, this.newPrivilegeIdList[i]);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.level != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.level);
            }
            if (this.experience != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.experience);
            }
            if (!this.levelUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.levelUrl);
            }
            if (this.privilegeIdList != null && this.privilegeIdList.length > 0) {
                for (int i = 0; i < this.privilegeIdList.length; i++) {
                    size += CodedOutputByteBufferNano.computeInt64Size(4, this.privilegeIdList[i]);
                }
            }
            if (this.newPrivilegeIdList != null && this.newPrivilegeIdList.length > 0) {
                for (int i = 0; i < this.newPrivilegeIdList.length; i++) {
                    if (this.newPrivilegeIdList[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(5, this.newPrivilegeIdList[i]);
                    }
                }
            }
            return size;
        }

        @Override
        public UserGrownInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.level = input.readInt64();
                    break;
                }
                case 16: {
                    this.experience = input.readInt64();
                    break;
                }
                case 26: {
                    this.levelUrl = input.readString();
                    break;
                }
                case 32: {
                    // Tag 32: a run of unpacked values, counted and then appended after any ids
                    // already present. readTag between values consumes each following tag 32.
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 32);
                    int i = this.privilegeIdList == null ? 0 : this.privilegeIdList.length;
                    long[] newArray = new long[i + length];
                    if (i != 0) {
                        System.arraycopy(this.privilegeIdList, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readInt64();
                        input.readTag();
                    }
                    newArray[i] = input.readInt64();
                    this.privilegeIdList = newArray;
                    break;
                }
                // Tag 34: the packed form of field 4. The values are counted inside a pushed
                // limit, rewound, then read into the grown array.
                case 34: {
                    int limit = input.pushLimit(input.readRawVarint32());
                    int arrayLength = 0;
                    int startPos = input.getPosition();
                    // Each readInt64 advances past one varint until the limit is reached. A packed
                    // body of 1 and 300 (bytes 01 AC 02) counts two values.
                    while (input.getBytesUntilLimit() > 0) {
                        input.readInt64();
                        arrayLength++;
                    }
                    input.rewindToPosition(startPos);
                    int i = this.privilegeIdList == null ? 0 : this.privilegeIdList.length;
                    long[] newArray = new long[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.privilegeIdList, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length; i++) {
                        newArray[i] = input.readInt64();
                    }
                    this.privilegeIdList = newArray;
                    input.popLimit(limit);
                    break;
                }
                case 42: {
                    // Tag 42: a run of PrivilegeId messages, each read into a fresh object and
                    // appended after the existing entries.
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                    int i = this.newPrivilegeIdList == null ? 0 : this.newPrivilegeIdList.length;
                    PrivilegeId[] newArray = new PrivilegeId[i + length];
                    if (i != 0) {
                        System.arraycopy(this.newPrivilegeIdList, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new PrivilegeId();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new PrivilegeId();
                    input.readMessage(newArray[i]);
                    this.newPrivilegeIdList = newArray;
                    break;
                }
                // Unknown tags, including a known field number with an unexpected wire type, are
                // skipped and dropped. An end-group tag makes parseUnknownField return false and
                // stops parsing.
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
