/*
 * Defines protobuf-nano message classes for a location protocol inside one interface.
 * FtsLocationProto is an envelope that holds an int type code, a common header and six optional
 * payload messages: location reports, logouts and nearby-people queries. Each class follows the
 * same cycle. The constructor calls clear() to set defaults. readFrom loops over wire tags until
 * tag 0, or until an unknown field cannot be skipped. writeTo emits fields in ascending
 * field-number order, and computeSerializedSize sums the same fields under the same conditions.
 * Inner scalar fields go on the wire only when their bitField0 bit is set, and the envelope treats
 * a null payload as absent.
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
 * The interface only groups the nested static message classes; it declares no methods of its own.
 */
public interface FtsLocation {
    /**
     * Envelope message whose fields are public and read or assigned directly. A null sub-message
     * is left off the wire, while uri is always written.
     */
    public static final class FtsLocationProto extends
            MessageNano {
        /**
         * Holds a type code. readFrom only accepts values in the listed set, and clear() resets it
         * to T_DEFAULT.
         */
        public int uri;
        public FtsCommon.PHeader header;
        /**
         * The six payload slots here map to field numbers 100 through 105 in declaration order.
         * Nothing stops several from being set at once, and every non-null slot is written.
         */
        public PLocationReportReq reportReq;
        public PLocationReportRes reportRes;
        public PLocationLogoutReq logoutReq;
        public PLocationLogoutRes logoutRes;
        public PLocationQueryNearbyReq queryNearbyReq;
        public PLocationQueryNearbyRes queryNearbyRes;

        /**
         * Delegates to readFrom without clearing first, so incoming fields overwrite scalars and
         * merge into existing sub-messages. Call clear() before reusing an instance for a fresh
         * parse.
         */
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            return readFrom(input);
        }

        /**
         * Defaults are set in clear() alone, so the constructor and a reset cannot drift apart.
         */
        public FtsLocationProto() {
            clear();
        }

        /**
         * Drops the sub-message references rather than clearing those objects, so payloads handed
         * out earlier keep their contents. Returns this for chaining.
         */
        public FtsLocationProto clear() {
            uri = T_DEFAULT;
            header = null;
            reportReq = null;
            reportRes = null;
            logoutReq = null;
            logoutRes = null;
            queryNearbyReq = null;
            queryNearbyRes = null;
            // -1 marks the cached serialized size as stale, so MessageNano recomputes it on the
            // next getSerializedSize call.
            cachedSize = -1;
            return this;
        }

        /**
         * Writes in ascending field-number order. Keep this in step with computeSerializedSize: an
         * enclosing writer takes the length prefix from that size, so any mismatch corrupts the
         * framing.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // uri is written unconditionally, even when it equals T_DEFAULT; with the value 1
            // this field costs 2 bytes (one tag byte, one value byte).
            output.writeInt32(1, this.uri);

            // Written length-delimited under field 2, whose tag is (2 << 3) | 2 = 18, a single
            // byte.
            if (this.header != null) {
                output.writeMessage(2, this.header);
            }

            // For field 100 the tag is (100 << 3) | 2 = 802, which exceeds 127 and so takes two
            // varint bytes. Each present payload costs two tag bytes plus a length prefix plus its
            // body.
            if (this.reportReq != null) {
                output.writeMessage(100, this.reportReq);
            }

            if (this.reportRes != null) {
                output.writeMessage(101, this.reportRes);
            }

            if (this.logoutReq != null) {
                output.writeMessage(102, this.logoutReq);
            }

            if (this.logoutRes != null) {
                output.writeMessage(103, this.logoutRes);
            }

            if (this.queryNearbyReq != null) {
                output.writeMessage(104, this.queryNearbyReq);
            }
            if (this.queryNearbyRes != null) {
                output.writeMessage(105, this.queryNearbyRes);
            }
            // The MessageNano base implementation writes nothing, so this call adds no bytes here.
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo condition for condition. MessageNano.getSerializedSize stores the result
         * in cachedSize until clear() resets it.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();

            // Counted unconditionally because writeTo always emits uri.
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.uri);

            if (this.header != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.header);
            }

            // Example: an empty PLocationReportReq has a zero-byte body. It costs 2 tag bytes plus
            // 1 length byte, so 3 bytes in total.
            if (this.reportReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(100, this.reportReq);
            }

            if (this.reportRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(101, this.reportRes);
            }

            if (this.logoutReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(102, this.logoutReq);
            }

            if (this.logoutRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(103, this.logoutRes);
            }

            if (this.queryNearbyReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(104, this.queryNearbyReq);
            }

            if (this.queryNearbyRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(105, this.queryNearbyRes);
            }

            return size;
        }

        /**
         * Each tag is (field number << 3) | wire type, and readTag returns 0 at the end of input,
         * which ends the loop. Sub-messages reuse any existing instance, so a field that appears
         * twice merges into one object.
         */
        public FtsLocationProto readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // 8 is field 1 with wire type 0 (varint).
                    case 8:
                        int value = input.readInt32();
                        // values that are not known message types are ignored
                        if (value == 1 || value == 6301 || value == 7001 || value == 7701 || value == 12130
                                || (value >= 10 && value <= 49)
                                || (value >= 53 && value <= 83)
                                || (value >= 90 && value <= 124)
                                || (value >= 5201 && value <= 5210)
                                || (value >= 5212 && value <= 5214)
                                || (value >= 6001 && value <= 6008)
                                || (value >= 6101 && value <= 6102)
                                || (value >= 6201 && value <= 6204)
                                || (value >= 6401 && value <= 6416)
                                || (value >= 6501 && value <= 6508)
                                || (value >= 6561 && value <= 6564)
                                || (value >= 6581 && value <= 6584)
                                || (value >= 6601 && value <= 6602)
                                || (value >= 6651 && value <= 6654)
                                || (value >= 7500 && value <= 7512)
                                || (value >= 7600 && value <= 7612)
                                || (value >= 8000 && value <= 8006)
                                || (value >= 8100 && value <= 8101)
                                || (value >= 8200 && value <= 8218)
                                || (value >= 8300 && value <= 8335)
                                || (value >= 9000 && value <= 9019)
                                || (value >= 10000 && value <= 10021)
                                || (value >= 11000 && value <= 11005)
                                || (value >= 12000 && value <= 12005)
                                || (value >= 12101 && value <= 12104)
                                || (value >= 13000 && value <= 13003)
                                || (value >= 14000 && value <= 14018)
                                || (value >= 14020 && value <= 14042)
                                || (value >= 14045 && value <= 14050)
                                || (value >= 14200 && value <= 14204)
                                || (value >= 14206 && value <= 14209)
                                || (value >= 14220 && value <= 14226)
                                || (value >= 15001 && value <= 15004)
                                || (value >= 16001 && value <= 16005)
                                || (value >= 17001 && value <= 17018)
                                || (value >= 99901 && value <= 99902)) {
                            // A type code outside the accepted ranges leaves uri at its
                            // previous value, which is T_DEFAULT after clear(), and is not kept as
                            // an unknown field.
                            this.uri = value;
                        }
                        break;
                    // 18 is field 2, length-delimited.
                    case 18:
                        // A new header is created only when none exists, so a second header entry
                        // on the wire merges into the first instead of replacing it.
                        if (this.header == null) {
                            this.header = new FtsCommon.PHeader();
                        }
                        input.readMessage(this.header);
                        break;
                    // 802 = (100 << 3) | 2. The following cases step by 8 (810, 818, 826, 834,
                    // 842), one for each of field numbers 101 to 105.
                    case 802:
                        if (this.reportReq == null) {
                            this.reportReq = new PLocationReportReq();
                        }
                        input.readMessage(this.reportReq);
                        break;
                    case 810:
                        if (this.reportRes == null) {
                            this.reportRes = new PLocationReportRes();
                        }
                        input.readMessage(this.reportRes);
                        break;
                    case 818:
                        if (this.logoutReq == null) {
                            this.logoutReq = new PLocationLogoutReq();
                        }
                        input.readMessage(this.logoutReq);
                        break;
                    case 826:
                        if (this.logoutRes == null) {
                            this.logoutRes = new PLocationLogoutRes();
                        }
                        input.readMessage(this.logoutRes);
                        break;
                    case 834:
                        if (this.queryNearbyReq == null) {
                            this.queryNearbyReq = new PLocationQueryNearbyReq();
                        }
                        input.readMessage(this.queryNearbyReq);
                        break;
                    case 842:
                        if (this.queryNearbyRes == null) {
                            this.queryNearbyRes = new PLocationQueryNearbyRes();
                        }
                        input.readMessage(this.queryNearbyRes);
                        break;
                    // Unknown fields are skipped, not stored, so re-serializing the message drops
                    // them. When parseUnknownField returns false, as for a group-end tag, parsing
                    // stops and returns what has been read so far.
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            continue;
                        }
                        return this;
                }
            }
        }

        /**
         * Parses into a fresh instance, so no earlier state leaks in. Malformed bytes surface as
         * InvalidProtocolBufferNanoException.
         */
        public static FtsLocationProto parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FtsLocationProto(), data);
        }

        /**
         * The value 1 is itself in the accepted set checked by readFrom, so a default uri survives
         * a write-then-read round trip.
         */
        public static final int T_DEFAULT = 1;
    }

    /**
     * Message with no fields. It inherits writeTo and computeSerializedSize from MessageNano, so
     * it serializes to zero bytes. Inside the envelope, its presence is carried only by the
     * non-null slot.
     */
    public static final class PLocationLogoutReq extends
            MessageNano {

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            return readFrom(input);
        }

        public PLocationLogoutReq() {
            clear();
        }

        public PLocationLogoutReq clear() {
            cachedSize = -1;
            return this;
        }

        /**
         * Every nonzero tag is unknown here and is skipped until the input ends.
         */
        public PLocationLogoutReq readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            continue;
                        }
                        return this;
                }
            }
        }

    }

    /**
     * Also has no fields, so it serializes to zero bytes, and readFrom skips all input.
     */
    public static final class PLocationLogoutRes extends
            MessageNano {

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            return readFrom(input);
        }

        public PLocationLogoutRes() {
            clear();
        }

        public PLocationLogoutRes clear() {
            cachedSize = -1;
            return this;
        }

        public PLocationLogoutRes readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            continue;
                        }
                        return this;
                }
            }
        }

    }

    /**
     * Carries six optional fields. bitField0 bits 0x1 through 0x20 mark presence, in field order.
     */
    public static final class PLocationNearbyPeople extends
            MessageNano {
        /**
         * Declared volatile so the double-checked initialization in emptyArray publishes the array
         * safely across threads.
         */
        private static volatile PLocationNearbyPeople[] emptyArrayCache;
        /**
         * Presence bits: 0x1 userId, 0x2 distance, 0x4 nickname, 0x8 sex, 0x10 activeTime, 0x20
         * createTime.
         */
        private int bitField0;
        private long userId;
        private long distance;
        private String nickname;
        private long sex;
        private long activeTime;
        private long createTime;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            return readFrom(input);
        }

        public PLocationNearbyPeople() {
            clear();
        }

        public PLocationNearbyPeople clear() {
            bitField0 = 0;
            userId = 0;
            distance = 0;
            // Reset to "" rather than null, so writeString is never handed a null nickname.
            nickname = "";
            sex = 0;
            activeTime = 0;
            createTime = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // The presence bit decides, not the value. A userId parsed as 0 still sets 0x1 and is
            // written back as 2 bytes: one tag byte and one varint byte.
            if ((bitField0 & 0x1) != 0) {
                output.writeUInt64(1, this.userId);
            }
            if ((bitField0 & 0x2) != 0) {
                output.writeUInt64(2, this.distance);
            }
            if ((bitField0 & 0x4) != 0) {
                output.writeString(3, this.nickname);
            }
            if ((bitField0 & 0x8) != 0) {
                output.writeUInt64(4, this.sex);
            }
            if ((bitField0 & 0x10) != 0) {
                output.writeUInt64(5, this.activeTime);
            }
            if ((bitField0 & 0x20) != 0) {
                output.writeUInt64(6, this.createTime);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Example: a userId of 300 needs a 2-byte varint, so field 1 adds 1 + 2 = 3 bytes.
            int size = super.computeSerializedSize();
            if ((bitField0 & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.userId);
            }
            if ((bitField0 & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.distance);
            }
            if ((bitField0 & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.nickname);
            }
            if ((bitField0 & 0x8) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(4, this.sex);
            }
            if ((bitField0 & 0x10) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(5, this.activeTime);
            }
            if ((bitField0 & 0x20) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(6, this.createTime);
            }
            return size;
        }

        /**
         * Tags 8, 16, 32, 40 and 48 are fields 1, 2, 4, 5 and 6 as varints. Tag 26 = (3 << 3) | 2
         * is the length-delimited nickname.
         */
        public PLocationNearbyPeople readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.userId = input.readUInt64();
                        this.bitField0 |= 0x1;
                        break;
                    case 16:
                        this.distance = input.readUInt64();
                        this.bitField0 |= 0x2;
                        break;
                    case 26:
                        this.nickname = input.readString();
                        this.bitField0 |= 0x4;
                        break;
                    case 32:
                        this.sex = input.readUInt64();
                        this.bitField0 |= 0x8;
                        break;
                    case 40:
                        this.activeTime = input.readUInt64();
                        this.bitField0 |= 0x10;
                        break;
                    case 48:
                        this.createTime = input.readUInt64();
                        this.bitField0 |= 0x20;
                        break;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            continue;
                        }
                        return this;
                }
            }
        }

        /**
         * Returns one shared zero-length array. With no elements, it cannot be changed, so every
         * caller can use the same instance.
         */
        public static PLocationNearbyPeople[] emptyArray() {
            if (emptyArrayCache == null) {
                // Uses the library-wide lazy-init lock. The second null check stops two racing
                // threads from each allocating an array.
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new PLocationNearbyPeople[0];
                    }
                }
            }
            return emptyArrayCache;
        }

    }

    /**
     * Three optional uint64 fields, with presence tracked by bits 0x1 (userId), 0x2 (offset) and
     * 0x4 (limit).
     */
    public static final class PLocationQueryNearbyReq extends
            MessageNano {
        private int bitField0;
        private long userId;
        private long offset;
        private long limit;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            return readFrom(input);
        }

        public PLocationQueryNearbyReq() {
            clear();
        }

        public PLocationQueryNearbyReq clear() {
            bitField0 = 0;
            userId = 0;
            offset = 0;
            limit = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Only fields whose bit is set are written. An instance that was never parsed into
            // therefore serializes to zero bytes.
            if ((bitField0 & 0x1) != 0) {
                output.writeUInt64(1, this.userId);
            }
            if ((bitField0 & 0x2) != 0) {
                output.writeUInt64(2, this.offset);
            }
            if ((bitField0 & 0x4) != 0) {
                output.writeUInt64(3, this.limit);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0 & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.userId);
            }
            if ((bitField0 & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.offset);
            }
            if ((bitField0 & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, this.limit);
            }
            return size;
        }

        /**
         * Tags 8, 16 and 24 are fields 1, 2 and 3 with varint wire type.
         */
        public PLocationQueryNearbyReq readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.userId = input.readUInt64();
                        this.bitField0 |= 0x1;
                        break;
                    case 16:
                        this.offset = input.readUInt64();
                        this.bitField0 |= 0x2;
                        break;
                    case 24:
                        this.limit = input.readUInt64();
                        this.bitField0 |= 0x4;
                        break;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            continue;
                        }
                        return this;
                }
            }
        }

    }

    /**
     * Holds a total plus a repeated list of nearby entries under field 2.
     */
    public static final class PLocationQueryNearbyRes extends
            MessageNano {
        private int bitField0;
        private long total;
        /**
         * Public and assignable by callers, including to null. writeTo and computeSerializedSize
         * both guard against a null array and null elements.
         */
        public PLocationNearbyPeople[] nearbyPeoples;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            return readFrom(input);
        }

        public PLocationQueryNearbyRes() {
            clear();
        }

        public PLocationQueryNearbyRes clear() {
            bitField0 = 0;
            total = 0;
            // Set to the shared empty array rather than null, so a cleared message reads as an
            // empty list.
            nearbyPeoples = PLocationNearbyPeople.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0 & 0x1) != 0) {
                output.writeUInt64(1, this.total);
            }
            // Each non-null element becomes its own field-2 entry, and null elements are skipped
            // without leaving a gap on the wire.
            if (this.nearbyPeoples != null && this.nearbyPeoples.length > 0) {
                for (int i = 0; i < this.nearbyPeoples.length; i++) {
                    PLocationNearbyPeople element = this.nearbyPeoples[i];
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
            if ((bitField0 & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.total);
            }
            // Applies the same null and empty skips as writeTo, so the computed size matches the
            // bytes actually written.
            if (this.nearbyPeoples != null && this.nearbyPeoples.length > 0) {
                for (int i = 0; i < this.nearbyPeoples.length; i++) {
                    PLocationNearbyPeople element = this.nearbyPeoples[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        public PLocationQueryNearbyRes readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.total = input.readUInt64();
                        this.bitField0 |= 0x1;
                        break;
                    case 18:
                        // Counts how many consecutive field-2 entries start here, then rewinds the
                        // input, so the whole run fits in one allocation.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        // Starts from the current length, so parsed entries are appended after the
                        // existing ones instead of replacing them.
                        int i = this.nearbyPeoples == null ? 0 : this.nearbyPeoples.length;
                        PLocationNearbyPeople[] newArray = new PLocationNearbyPeople[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.nearbyPeoples, 0, newArray, 0, i);
                        }
                        // Example: 2 existing entries and 3 incoming give a new array of length 5.
                        // Indexes 0 and 1 are copied, and the loop parses indexes 2 and 3, with
                        // each readTag consuming the next entry's 18 tag.
                        while (i < newArray.length - 1) {
                            newArray[i] = new PLocationNearbyPeople();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        // The last entry is read without consuming the following tag, so the outer
                        // loop's readTag sees whatever field comes next.
                        newArray[i] = new PLocationNearbyPeople();
                        input.readMessage(newArray[i]);
                        // The new array replaces the reference, so the shared empty array is never
                        // written into.
                        this.nearbyPeoples = newArray;
                        break;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            continue;
                        }
                        return this;
                }
            }
        }

    }

    /**
     * Four optional fields whose setters mark presence bits and return this for chaining.
     */
    public static final class PLocationReportReq extends
            MessageNano {
        private int bitField0;
        private String geoHash;
        /**
         * Floats use wire type 5 (fixed32) and always take four value bytes.
         */
        private float latitude;
        private float longitude;
        private String city;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            return readFrom(input);
        }

        public PLocationReportReq() {
            clear();
        }

        public PLocationReportReq clear() {
            bitField0 = 0;
            geoHash = "";
            latitude = 0f;
            longitude = 0f;
            city = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Presence bits 0x1 geoHash, 0x2 latitude, 0x4 longitude and 0x8 city gate each write,
            // in field order.
            if ((bitField0 & 0x1) != 0) {
                output.writeString(1, this.geoHash);
            }
            if ((bitField0 & 0x2) != 0) {
                output.writeFloat(2, this.latitude);
            }
            if ((bitField0 & 0x4) != 0) {
                output.writeFloat(3, this.longitude);
            }
            if ((bitField0 & 0x8) != 0) {
                output.writeString(4, this.city);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0 & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.geoHash);
            }
            if ((bitField0 & 0x2) != 0) {
                // A float field costs 1 tag byte + 4 value bytes = 5 bytes, whatever its value.
                size += CodedOutputByteBufferNano.computeFloatSize(2, this.latitude);
            }
            if ((bitField0 & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeFloatSize(3, this.longitude);
            }
            if ((bitField0 & 0x8) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.city);
            }
            return size;
        }

        /**
         * 10 = (1 << 3) | 2 and 34 = (4 << 3) | 2 are strings. 21 = (2 << 3) | 5 and 29 = (3 << 3)
         * | 5 are fixed32 floats.
         */
        public PLocationReportReq readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.geoHash = input.readString();
                        this.bitField0 |= 0x1;
                        break;
                    case 21:
                        this.latitude = input.readFloat();
                        this.bitField0 |= 0x2;
                        break;
                    case 29:
                        this.longitude = input.readFloat();
                        this.bitField0 |= 0x4;
                        break;
                    case 34:
                        this.city = input.readString();
                        this.bitField0 |= 0x8;
                        break;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            continue;
                        }
                        return this;
                }
            }
        }

        /**
         * Rejecting null keeps the string non-null, because writeTo passes it straight to
         * writeString once bit 0x1 is set.
         */
        public PLocationReportReq setGeoHash(String geoHash) {
            if (geoHash == null) {
                throw new NullPointerException();
            }
            this.geoHash = geoHash;
            this.bitField0 |= 0x1;
            return this;
        }

        /**
         * Any float is stored and marked present, with no range check.
         */
        public PLocationReportReq setLatitude(float latitude) {
            this.latitude = latitude;
            this.bitField0 |= 0x2;
            return this;
        }

        public PLocationReportReq setLongitude(float longitude) {
            this.longitude = longitude;
            this.bitField0 |= 0x4;
            return this;
        }

        /**
         * Returns the stored value without checking bit 0x8, so an unset city and a city set to ""
         * both read as "".
         */
        public String getCity() {
            return city;
        }

        /**
         * Like setGeoHash, it rejects null so writeTo never writes a null string.
         */
        public PLocationReportReq setCity(String city) {
            if (city == null) {
                throw new NullPointerException();
            }
            this.city = city;
            this.bitField0 |= 0x8;
            return this;
        }

    }

    /**
     * Message with no fields. It serializes to zero bytes, and readFrom skips everything it is
     * given.
     */
    public static final class PLocationReportRes extends
            MessageNano {

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            return readFrom(input);
        }

        public PLocationReportRes() {
            clear();
        }

        public PLocationReportRes clear() {
            cachedSize = -1;
            return this;
        }

        public PLocationReportRes readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            continue;
                        }
                        return this;
                }
            }
        }

    }
}
