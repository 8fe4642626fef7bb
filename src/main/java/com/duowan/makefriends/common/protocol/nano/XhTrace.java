/*
 * Declares protobuf-nano messages for log trace uploads, all nested in one interface. XHTraceProto
 * is the envelope: it carries a uri, a header and up to three payloads (an upload notice, an empty
 * request, and a response listing notices) under field numbers 78001 to 78003. Each constructor
 * calls clear(), which sets defaults and marks the cached size stale. writeTo and
 * computeSerializedSize test the same conditions in the same field order, and each mergeFrom loops
 * over tags until input ends or a group ends. Decoding usually starts at XHTraceProto.parseFrom,
 * which fills nested messages through readMessage.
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
 * Trace-upload messages: the server asks the client to upload its logs of a time span.
 */
public interface XhTrace {

    /**
     * Every field here is optional, and its presence is tracked by one bit of bitField0_ rather
     * than by comparing with the default. Only fields whose bit is set are written, so an unset
     * field and a field set to its default value are encoded differently.
     */
    public static final class PXHTraceUploadNotify extends MessageNano {
        private static volatile PXHTraceUploadNotify[] _emptyArray;

        /**
         * Double-checked lazy initialisation on a volatile field under the library's shared lock,
         * so every caller gets the same zero-length array. PXHTraceGetNotifyRes.clear uses it as
         * the default for notifies.
         */
        public static PXHTraceUploadNotify[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PXHTraceUploadNotify[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Presence mask: 0x1 traceId, 0x2 uploadId, 0x4 startTime, 0x8 endTime, 0x10 uploadUrl.
         * clear() zeroes it and the setters and mergeFrom OR bits in, so a bit, once set, stays
         * set until clear().
         */
        private int bitField0_;
        private String traceId;
        private String uploadId;
        private long startTime;
        private long endTime;
        private String uploadUrl;

        public PXHTraceUploadNotify() {
            clear();
        }

        public String getTraceId() {
            return traceId;
        }

        /**
         * Null is rejected at once because writeTo would pass the value straight to writeString.
         * Any non-null value sets bit 0x1, even one equal to the default, so the field is then
         * written.
         */
        public PXHTraceUploadNotify setTraceId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.traceId = value;
            bitField0_ |= 0x1;
            return this;
        }

        /**
         * The getter returns the default when the field is unset, so this check is the only way to
         * tell a missing traceId from one that was sent.
         */
        public boolean hasTraceId() {
            return (bitField0_ & 0x1) != 0;
        }

        public String getUploadId() {
            return uploadId;
        }

        public PXHTraceUploadNotify setUploadId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.uploadId = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasUploadId() {
            return (bitField0_ & 0x2) != 0;
        }

        public long getStartTime() {
            return startTime;
        }

        /**
         * A primitive needs no null check. Setting bit 0x4 means a start time of 0 is still
         * written, unlike XHTraceProto.uri, which is dropped when 0.
         */
        public PXHTraceUploadNotify setStartTime(long value) {
            this.startTime = value;
            bitField0_ |= 0x4;
            return this;
        }

        public boolean hasStartTime() {
            return (bitField0_ & 0x4) != 0;
        }

        public long getEndTime() {
            return endTime;
        }

        public PXHTraceUploadNotify setEndTime(long value) {
            this.endTime = value;
            bitField0_ |= 0x8;
            return this;
        }

        public boolean hasEndTime() {
            return (bitField0_ & 0x8) != 0;
        }

        public String getUploadUrl() {
            return uploadUrl;
        }

        public PXHTraceUploadNotify setUploadUrl(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.uploadUrl = value;
            bitField0_ |= 0x10;
            return this;
        }

        public boolean hasUploadUrl() {
            return (bitField0_ & 0x10) != 0;
        }

        /**
         * Resetting bitField0_ to 0 leaves writeTo nothing to emit. Setting cachedSize to -1 makes
         * the base class recompute the size the next time it is asked.
         */
        public PXHTraceUploadNotify clear() {
            bitField0_ = 0;
            traceId = "";
            uploadId = "";
            startTime = 0L;
            endTime = 0L;
            uploadUrl = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Fields are written in ascending field number. super.writeTo adds whatever the base class
         * writes.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                output.writeString(1, this.traceId);
            }
            if ((bitField0_ & 0x2) != 0) {
                output.writeString(2, this.uploadId);
            }
            if ((bitField0_ & 0x4) != 0) {
                output.writeInt64(3, this.startTime);
            }
            if ((bitField0_ & 0x8) != 0) {
                output.writeInt64(4, this.endTime);
            }
            if ((bitField0_ & 0x10) != 0) {
                output.writeString(5, this.uploadUrl);
            }
            super.writeTo(output);
        }

        /**
         * This must test exactly the same bits as writeTo. A parent writes this message with
         * writeMessage, which puts this size before the bytes, so any mismatch would corrupt the
         * framing for the rest of the parent's stream.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.traceId);
            }
            if ((bitField0_ & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.uploadId);
            }
            if ((bitField0_ & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.startTime);
            }
            if ((bitField0_ & 0x8) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, this.endTime);
            }
            if ((bitField0_ & 0x10) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.uploadUrl);
            }
            return size;
        }

        @Override
        public PXHTraceUploadNotify mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // A tag is the field number shifted left by 3, ORed with the wire type. Here 10 is
                // field 1 length-delimited, 18 field 2, 24 field 3 varint, 32 field 4 varint, and
                // 42 field 5 length-delimited.
                int tag = input.readTag();
                switch (tag) {
                // readTag returns 0 at the end of the message's input, which ends the merge
                // normally.
                case 0:
                    return this;
                case 10: {
                    this.traceId = input.readString();
                    bitField0_ |= 0x1;
                    break;
                }
                case 18: {
                    this.uploadId = input.readString();
                    bitField0_ |= 0x2;
                    break;
                }
                case 24: {
                    this.startTime = input.readInt64();
                    bitField0_ |= 0x4;
                    break;
                }
                case 32: {
                    this.endTime = input.readInt64();
                    bitField0_ |= 0x8;
                    break;
                }
                case 42: {
                    this.uploadUrl = input.readString();
                    bitField0_ |= 0x10;
                    break;
                }
                default:
                    // An unrecognised tag is skipped, so newer senders can add fields.
                    // parseUnknownField returns false on an end-group tag, which also ends this
                    // message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    /**
     * This message has no fields of its own: it encodes to nothing beyond base-class output. What
     * shows a request was sent is the presence of field 78002 in XHTraceProto.
     */
    public static final class PXHTraceGetNotifyReq extends MessageNano {
        private static volatile PXHTraceGetNotifyReq[] _emptyArray;

        public static PXHTraceGetNotifyReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PXHTraceGetNotifyReq[0];
                    }
                }
            }
            return _emptyArray;
        }


        public PXHTraceGetNotifyReq() {
            clear();
        }

        public PXHTraceGetNotifyReq clear() {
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

        @Override
        public PXHTraceGetNotifyReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static final class PXHTraceGetNotifyRes extends MessageNano {
        private static volatile PXHTraceGetNotifyRes[] _emptyArray;

        public static PXHTraceGetNotifyRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PXHTraceGetNotifyRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Repeated field 1. clear() sets it to the shared empty array rather than null, but
         * writeTo and computeSerializedSize still guard against null arrays and null elements.
         */
        public PXHTraceUploadNotify[] notifies;

        public PXHTraceGetNotifyRes() {
            clear();
        }

        public PXHTraceGetNotifyRes clear() {
            notifies = PXHTraceUploadNotify.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Null elements are skipped, so the number of entries written can be smaller than
            // notifies.length. The size computation skips them the same way.
            if (this.notifies != null && this.notifies.length > 0) {
                for (int i = 0; i < this.notifies.length; i++) {
                    if (this.notifies[i] != null) {
                        output.writeMessage(1, this.notifies[i]);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.notifies != null && this.notifies.length > 0) {
                for (int i = 0; i < this.notifies.length; i++) {
                    if (this.notifies[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, this.notifies[i]);
                    }
                }
            }
            return size;
        }

        @Override
        public PXHTraceGetNotifyRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    // Counts how many field-1 entries follow one another from here, starting with
                    // the one whose tag was just read. This lets the array be grown once instead
                    // of once per element.
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    // New entries are appended after any already present, so merging two encoded
                    // responses into one object joins their lists.
                    int i = this.notifies == null ? 0 : this.notifies.length;
                    PXHTraceUploadNotify[] newArray = new PXHTraceUploadNotify[i + length];
                    if (i != 0) {
                        System.arraycopy(this.notifies, 0, newArray, 0, i);
                    }
                    // Reads all entries except the last, each followed by readTag to consume the
                    // next tag, which the count guarantees is another tag 10. Example: 2 existing
                    // entries and 3 incoming give an array of 5. The loop reads positions 2 and 3,
                    // then the last one goes to position 4 below.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new PXHTraceUploadNotify();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // The last entry is read without consuming the tag after it, so the outer
                    // loop's readTag sees whatever field comes next.
                    newArray[i] = new PXHTraceUploadNotify();
                    input.readMessage(newArray[i]);
                    this.notifies = newArray;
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
     * Envelope message. uri and header are public fields with no presence bits: uri is omitted
     * when 0 and the message fields when null.
     */
    public static final class XHTraceProto extends MessageNano {
        private static volatile XHTraceProto[] _emptyArray;

        public static XHTraceProto[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new XHTraceProto[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Written as int32 field 1, only when non-zero, so a uri of 0 and a missing uri look the
         * same on the wire.
         */
        public int uri;
        public XhCommon.WerwolfPHeader header;
        public PXHTraceUploadNotify uploadNotify;
        public PXHTraceGetNotifyReq getNotifyReq;
        public PXHTraceGetNotifyRes getNotifyRes;

        public XHTraceProto() {
            clear();
        }

        public XHTraceProto clear() {
            uri = 0;
            header = null;
            uploadNotify = null;
            getNotifyReq = null;
            getNotifyRes = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.uri != 0) {
                output.writeInt32(1, this.uri);
            }
            if (this.header != null) {
                output.writeMessage(2, this.header);
            }
            if (this.uploadNotify != null) {
                // Field 78001 with wire type 2 gives tag 78001 * 8 + 2 = 624010, the case
                // mergeFrom matches for this payload. 78002 and 78003 give 624018 and 624026.
                output.writeMessage(78001, this.uploadNotify);
            }
            if (this.getNotifyReq != null) {
                output.writeMessage(78002, this.getNotifyReq);
            }
            if (this.getNotifyRes != null) {
                output.writeMessage(78003, this.getNotifyRes);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.uri != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.uri);
            }
            if (this.header != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.header);
            }
            if (this.uploadNotify != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(78001, this.uploadNotify);
            }
            if (this.getNotifyReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(78002, this.getNotifyReq);
            }
            if (this.getNotifyRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(78003, this.getNotifyRes);
            }
            return size;
        }

        @Override
        public XHTraceProto mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Tag 8 is field 1 with varint wire type.
                case 8: {
                    this.uri = input.readInt32();
                    break;
                }
                case 18: {
                    // An existing header is kept and merged into, so if field 2 appears twice the
                    // later values merge into the same object instead of replacing it. The three
                    // payload cases below do the same.
                    if (this.header == null) {
                        this.header = new XhCommon.WerwolfPHeader();
                    }
                    input.readMessage(this.header);
                    break;
                }
                // 624010 is field 78001, length-delimited, as computed in writeTo.
                case 624010: {
                    if (this.uploadNotify == null) {
                        this.uploadNotify = new PXHTraceUploadNotify();
                    }
                    input.readMessage(this.uploadNotify);
                    break;
                }
                case 624018: {
                    if (this.getNotifyReq == null) {
                        this.getNotifyReq = new PXHTraceGetNotifyReq();
                    }
                    input.readMessage(this.getNotifyReq);
                    break;
                }
                case 624026: {
                    if (this.getNotifyRes == null) {
                        this.getNotifyRes = new PXHTraceGetNotifyRes();
                    }
                    input.readMessage(this.getNotifyRes);
                    break;
                }
                default:
                    // Unknown payloads, for example other field numbers in the 78000 range, are
                    // skipped without error rather than stopping the parse.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }

        /**
         * Builds a fresh envelope and merges the whole byte array into it. Malformed or truncated
         * bytes surface as InvalidProtocolBufferNanoException.
         */
        public static XHTraceProto parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new XHTraceProto(), data);
        }
    }
}
