/*
 * Protobuf nano message classes for a certification exchange. PKXDCertificationProto is an
 * envelope holding a uri code, an optional header and up to four payload messages: a get-status
 * request and response, and an update-status request and response. Each message follows the same
 * cycle. A setter or mergeFrom marks a scalar field in a private bit mask. writeTo emits only the
 * marked scalars and non-null sub-messages, and computeSerializedSize sums exactly the same
 * fields. mergeFrom reads tags until input ends and dispatches each one to its field. The uri
 * constants 10–13 equal the field numbers used for the four payloads in the envelope.
 */
package com.duowan.makefriends.common.protocol.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

// Certification ----------------------------------
public interface PkxdCertification {

    /**
     * Values accepted for the envelope's uri. These five are the only ones
     * PKXDCertificationProto.mergeFrom keeps from the wire.
     */
    public interface PKXDCertificationUri {
        int kUriPCertificationNone = 0;
        int kUriPCertificationGetStatusReq = 10;
        int kUriPCertificationGetStatusRes = 11;
        int kUriPCertificationUpdateStatusReq = 12;
        int kUriPCertificationUpdateStatusRes = 13;
    }

    /**
     * Result codes as plain int constants. No field in these classes is checked against them.
     */
    public interface ECertificationCode {
        int ECertificationSuccess = 0;
        int ECertificationAlreadyUsed = 1;
        int ECertificationIdCardError = 2;
    }

    /**
     * Envelope message. More than one payload may be non-null at once, because writeTo emits every
     * non-null payload and nothing clears the others.
     */
    public final static class PKXDCertificationProto extends MessageNano
    {
        // enum PKXDCertificationUri 
        // Enum
        private int uri;

        /**
         * Null means absent. writeTo skips it, and mergeFrom creates it on the first field-2
         * occurrence.
         */
        public KxdCommon.KXDPHeader header=null;

        /**
         * Each payload stays null until assigned or parsed, and each is written under its own
         * field number (10 to 13).
         */
        public PCertificationGetStatusReq getStatusReq=null;

        public PCertificationGetStatusRes getStatusRes=null;

        public PCertificationUpdateStatusReq updateStatusReq=null;

        public PCertificationUpdateStatusRes updateStatusRes=null;

        /**
         * Calling clear here puts every field at its default and sets cachedSize to -1 before
         * first use.
         */
        public PKXDCertificationProto() {
            clear();
        }
        /**
         * Bit 0x1 records that uri was set. An explicit uri of 0 is therefore still written, while
         * an untouched uri of 0 is not.
         */
        private int bitField0;

        public int getUri() {
            return uri;
        }

        /**
         * Any int is stored here, even one mergeFrom would drop. Example: setUri(0) sets the bit,
         * so writeTo emits two bytes: tag 8, then 0.
         */
        public PKXDCertificationProto setUri(int value) {
            uri = value;
            bitField0 |= 0x00000001;
            return this;
        }

        /**
         * Returns this so calls can be chained. Setting cachedSize to -1 tells MessageNano that
         * the stored size is stale and must be recomputed.
         */
        public PKXDCertificationProto clear() {
            bitField0 = 0;
            uri = 0;
            header = null;
            getStatusReq = null;
            getStatusRes = null;
            updateStatusReq = null;
            updateStatusRes = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Fields are written in ascending field-number order, each only when present.
            if ((bitField0 & 0x00000001) != 0) {
                output.writeInt32(1, this.uri);
            }
            if (this.header != null) {
                output.writeMessage(2, this.header);
            }
            if (this.getStatusReq != null) {
                output.writeMessage(10, this.getStatusReq);
            }
            if (this.getStatusRes != null) {
                output.writeMessage(11, this.getStatusRes);
            }
            if (this.updateStatusReq != null) {
                output.writeMessage(12, this.updateStatusReq);
            }
            if (this.updateStatusRes != null) {
                output.writeMessage(13, this.updateStatusRes);
            }
            // The base call comes last, so anything it adds follows the declared fields.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // This must include exactly the fields writeTo emits. An enclosing writeMessage uses
            // this size as the length prefix, so any mismatch corrupts the encoding.
            int size = super.computeSerializedSize();
            if ((bitField0 & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.uri);
            }
            if (this.header != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.header);
            }
            if (this.getStatusReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(10, this.getStatusReq);
            }
            if (this.getStatusRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(11, this.getStatusRes);
            }
            if (this.updateStatusReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(12, this.updateStatusReq);
            }
            if (this.updateStatusRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(13, this.updateStatusRes);
            }
            return size;
        }

        @Override
        public PKXDCertificationProto mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            // Each tag is field number shifted left 3, ORed with the wire type. For example, 8 =
            // 1<<3|0 (varint uri), 18 = 2<<3|2 (header), and 82, 90, 98, 106 are fields 10–13 with
            // length-delimited wire type 2.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of the input, which ends the merge.
                    case 0:
                        return this;
                    default: {
                        // Unrecognised fields are skipped. A false return (an end-group tag) stops
                        // parsing here.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        int value = input.readInt32();
                        // An unlisted value is ignored. Example: reading 7 leaves the previous uri
                        // and its bit unchanged.
                        switch (value) {
                            case 0:
                            case 10:
                            case 11:
                            case 12:
                            case 13:{
                                this.uri = value;
                                bitField0 |= 0x00000001;
                                break;
                            }
                            default: {
                                // ignore value;
                                break;
                            }
                        }
                        break;
                    }
                    case 18: {
                        // An existing header is reused, so a repeated field 2 merges into the same
                        // object instead of replacing it. The payload cases below do the same.
                        if (this.header == null) {
                            this.header = new KxdCommon.KXDPHeader();
                        }
                        input.readMessage(this.header);
                        break;
                    }
                    case 82: {
                        if (this.getStatusReq == null) {
                            this.getStatusReq = new PCertificationGetStatusReq();
                        }
                        input.readMessage(this.getStatusReq);
                        break;
                    }
                    case 90: {
                        if (this.getStatusRes == null) {
                            this.getStatusRes = new PCertificationGetStatusRes();
                        }
                        input.readMessage(this.getStatusRes);
                        break;
                    }
                    case 98: {
                        if (this.updateStatusReq == null) {
                            this.updateStatusReq = new PCertificationUpdateStatusReq();
                        }
                        input.readMessage(this.updateStatusReq);
                        break;
                    }
                    case 106: {
                        if (this.updateStatusRes == null) {
                            this.updateStatusRes = new PCertificationUpdateStatusRes();
                        }
                        input.readMessage(this.updateStatusRes);
                        break;
                    }
                }
            }
        }

        /**
         * Builds a fresh envelope and merges the whole array into it. Malformed bytes raise
         * InvalidProtocolBufferNanoException.
         */
        public static PKXDCertificationProto parseFrom(
                byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PKXDCertificationProto(), data);
        }

    }

    // getStatus
    public final static class PCertificationGetStatusReq extends MessageNano
    {
        // 用户id
        private String userId="";

        /**
         * Starts from cleared defaults: empty userId, no bits set, size stale.
         */
        public PCertificationGetStatusReq() {
            clear();
        }
        /**
         * Bit 0x1 marks userId as present. In this class only mergeFrom sets it, so a newly built
         * request writes no fields.
         */
        private int bitField0;

        /**
         * Resets userId to the empty string and drops its presence bit.
         */
        public PCertificationGetStatusReq clear() {
            bitField0 = 0;
            userId = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Field 1 is written as a tag, a length varint, and the string's UTF-8 bytes.
            if ((bitField0 & 0x00000001) != 0) {
                output.writeString(1, this.userId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0 & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.userId);
            }
            return size;
        }

        @Override
        public PCertificationGetStatusReq mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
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
                    // Tag 10 = field 1 with wire type 2, the length-delimited form used for
                    // strings.
                    case 10: {
                        this.userId = input.readString();
                        bitField0 |= 0x00000001;
                        break;
                    }
                }
            }
        }

    }

    public final static class PCertificationGetStatusRes extends MessageNano
    {
        // 是否认证
        private boolean certified=false;

        public PCertificationGetStatusRes() {
            clear();
        }
        /**
         * Bit 0x1 marks certified as present. The bit itself is private.
         */
        private int bitField0;

        /**
         * Returns false both when the field was absent and when it was sent as false. Callers
         * cannot tell these apart.
         */
        public boolean getCertified() {
            return certified;
        }

        /**
         * Clearing returns certified to false and marks it absent.
         */
        public PCertificationGetStatusRes clear() {
            bitField0 = 0;
            certified = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if ((bitField0 & 0x00000001) != 0) {
                // A present bool takes two bytes: tag 8, then 0 or 1.
                output.writeBool(1, this.certified);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0 & 0x00000001) != 0) {
                // Adds the same two bytes that writeTo emits, and only when the bit is set.
                size += CodedOutputByteBufferNano.computeBoolSize(1, this.certified);
            }
            return size;
        }

        @Override
        public PCertificationGetStatusRes mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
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
                    // Tag 8 = field 1 varint. A later occurrence overwrites an earlier one.
                    case 8: {
                        this.certified = input.readBool();
                        bitField0 |= 0x00000001;
                        break;
                    }
                }
            }
        }

    }

    // updateStatus
    public final static class PCertificationUpdateStatusReq extends MessageNano
    {
        /**
         * Presence bits 0x1, 0x2, 0x4, 0x8 and 0x10 belong to userName, idCardNumber, phoneNumber,
         * realName and extra, which are fields 1 to 5.
         */
        private String userName="";

        private String idCardNumber="";

        private String phoneNumber="";

        private String realName="";

        /**
         * This class has no setter for extra, so bit 0x10 is set only while parsing.
         */
        private String extra="";

        /**
         * The constructor delegates to clear, so all five strings start empty and unmarked.
         */
        public PCertificationUpdateStatusReq() {
            clear();
        }
        private int bitField0;

        /**
         * Null is rejected before any state changes, so writeString never receives null. An empty
         * string still sets the bit and is written as tag 10 plus length 0.
         */
        public PCertificationUpdateStatusReq setUserName(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            userName = value;
            bitField0 |= 0x00000001;
            return this;
        }

        /**
         * Same rule as setUserName, using bit 0x2 and field 2.
         */
        public PCertificationUpdateStatusReq setIdCardNumber(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            idCardNumber = value;
            bitField0 |= 0x00000002;
            return this;
        }

        /**
         * Same rule, using bit 0x4 and field 3.
         */
        public PCertificationUpdateStatusReq setPhoneNumber(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            phoneNumber = value;
            bitField0 |= 0x00000004;
            return this;
        }

        /**
         * Same rule, using bit 0x8 and field 4.
         */
        public PCertificationUpdateStatusReq setRealName(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            realName = value;
            bitField0 |= 0x00000008;
            return this;
        }

        /**
         * Empties all five strings and clears every presence bit, including extra's.
         */
        public PCertificationUpdateStatusReq clear() {
            bitField0 = 0;
            userName = "";
            idCardNumber = "";
            phoneNumber = "";
            realName = "";
            extra = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Each string goes out in field order 1 to 5, and only when its bit is set.
            if ((bitField0 & 0x00000001) != 0) {
                output.writeString(1, this.userName);
            }
            if ((bitField0 & 0x00000002) != 0) {
                output.writeString(2, this.idCardNumber);
            }
            if ((bitField0 & 0x00000004) != 0) {
                output.writeString(3, this.phoneNumber);
            }
            if ((bitField0 & 0x00000008) != 0) {
                output.writeString(4, this.realName);
            }
            if ((bitField0 & 0x00000010) != 0) {
                output.writeString(5, this.extra);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Per string, the size is tag byte + length varint + UTF-8 bytes. Example: userName
            // "ab" gives 1 + 1 + 2 = 4 bytes.
            if ((bitField0 & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.userName);
            }
            if ((bitField0 & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.idCardNumber);
            }
            if ((bitField0 & 0x00000004) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.phoneNumber);
            }
            if ((bitField0 & 0x00000008) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.realName);
            }
            if ((bitField0 & 0x00000010) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.extra);
            }
            return size;
        }

        @Override
        public PCertificationUpdateStatusReq mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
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
                    // Tags 10, 18, 26, 34 and 42 are fields 1 to 5, each with wire type 2.
                    case 10: {
                        this.userName = input.readString();
                        bitField0 |= 0x00000001;
                        break;
                    }
                    case 18: {
                        this.idCardNumber = input.readString();
                        bitField0 |= 0x00000002;
                        break;
                    }
                    case 26: {
                        this.phoneNumber = input.readString();
                        bitField0 |= 0x00000004;
                        break;
                    }
                    case 34: {
                        this.realName = input.readString();
                        bitField0 |= 0x00000008;
                        break;
                    }
                    // Parsing is the only path that fills extra and marks it present for
                    // re-serialisation.
                    case 42: {
                        this.extra = input.readString();
                        bitField0 |= 0x00000010;
                        break;
                    }
                }
            }
        }

    }

    public final static class PCertificationUpdateStatusRes extends MessageNano
    {
        /**
         * A signed 64-bit value, 0 when absent.
         */
        private long status=0L;

        public PCertificationUpdateStatusRes() {
            clear();
        }
        /**
         * Bit 0x1 marks status as present.
         */
        private int bitField0;

        /**
         * Returns 0 both for an absent field and for an explicit 0.
         */
        public long getStatus() {
            return status;
        }

        /**
         * Resets status to 0 and marks it absent.
         */
        public PCertificationUpdateStatusRes clear() {
            bitField0 = 0;
            status = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if ((bitField0 & 0x00000001) != 0) {
                // Written as a varint. A negative status takes ten bytes after the tag.
                output.writeInt64(1, this.status);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0 & 0x00000001) != 0) {
                // Uses the same varint length that writeInt64 produces, so negative values count
                // as ten bytes.
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.status);
            }
            return size;
        }

        @Override
        public PCertificationUpdateStatusRes mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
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
                    // Tag 8 = field 1 varint. If the field repeats, the last value read wins.
                    case 8: {
                        this.status = input.readInt64();
                        bitField0 |= 0x00000001;
                        break;
                    }
                }
            }
        }

    }
}
