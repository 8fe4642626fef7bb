/*
 * Defines the wire messages for submitting content reports and public-screen text audits, encoded
 * with the protobuf nano runtime. XhReportIllegalProto is the envelope: packetType names the
 * packet, and each payload sits in a field whose number equals the matching PacketType constant.
 * Every message follows the same cycle: the constructor runs clear() to set defaults, writeTo()
 * and computeSerializedSize() must emit and count exactly the same fields, and parseFields() reads
 * tags until the input ends. ReportIllegalReq and ExtendEntry record which optional scalars are
 * present in a presenceBits mask that setters, parseFields and both writers share.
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
 * Holds the constant sets and message classes; as members of an interface they are implicitly
 * public and static.
 */
public interface XhReportIllegal {

    /**
     * Business area a report came from; ReportIllegalReq.parseFields accepts only these eight
     * values for bizType.
     */
    interface IllegalBizType {
        int FRIEND_MATCH     = 1;
        int SINGER           = 2;
        int IM               = 3;
        int PERSONAL_INFO    = 4;
        int ROOM             = 5;
        int FEED             = 6;
        int MOMENT           = 7;
        int MOMENT_COMMENT   = 8;
    }

    /**
     * Category of a report; ReportIllegalReq.parseFields keeps a reportType only when it is one of
     * these seven values, with 999 as the catch-all.
     */
    interface ReportType {
        int TEXT          = 1;
        int ADS           = 2;
        int PORNOGRAPHIC  = 3;
        int MOLEST        = 4;
        int MAKE_TROUBLE  = 5;
        int ILLEGAL       = 6;
        int OTHERS        = 999;
    }

    /**
     * Values for XhReportIllegalProto.packetType; each one is also the field number under which
     * the envelope carries the matching payload, so 1001 maps to reportIllegalReqData and 1003 to
     * auditPubilcScreenReq.
     */
    interface PacketType {
        int kReportIllegalReq        = 1001;
        int kReportIllegalRes        = 1002;
        int kAuditPubilcScreenReq    = 1003;
        int kAuditPubilcScreenRes    = 1004;
    }

    /**
     * Wraps a single string as field 1; used as the content payload of ReportIllegalReq.
     */
    final class TextContent extends MessageNano {
        public String text;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Delegates to parseFields without clearing first, so fields already set are
            // overwritten only where the input carries them.
            return parseFields(input);
        }

        public TextContent() { clear(); }

        /**
         * Restores the empty-string default and sets cachedSize to -1 so the size cached by
         * MessageNano is recomputed on the next serialization.
         */
        public TextContent clear() {
            text = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // text is written even when empty, so an empty TextContent still costs two bytes: the
            // tag byte 10 and a zero length byte.
            output.writeString(1, text);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Must stay in step with writeTo; a mismatch would make the length prefix of an
            // enclosing message disagree with the bytes actually written.
            size += CodedOutputByteBufferNano.computeStringSize(1, text);
            return size;
        }

        public TextContent parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // readTag returns 0 at the end of the input or of the current length-limited
                // submessage, which ends the loop.
                int tag = input.readTag();
                if (tag == 0) return this;
                switch (tag) {
                    // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), the length-delimited
                    // encoding used for strings.
                    case 10:
                        text = input.readString();
                        break;
                    default:
                        // Unknown fields are skipped; parseUnknownField returns false on an
                        // end-group tag, which also stops parsing.
                        if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                        break;
                }
            }
        }
    }

    /**
     * The report itself. Optional scalars are written only when their presenceBits flag is set,
     * bizType and reportType are always written, and content, pictures and extras are written only
     * when non-null or non-empty.
     */
    final class ReportIllegalReq extends MessageNano {
        /**
         * These private scalars are reached only through the setters below, which mark presence;
         * sceneId and sequence are filled only by parseFields.
         */
        private long reporterUid;
        private long targetUid;
        private long roomId;
        /**
         * Expected to hold an IllegalBizType value; parseFields drops any other number and keeps
         * the previous one.
         */
        public int bizType;
        public int reportType;
        /**
         * Null means absent, and field 6 is then left out of both writeTo and the size.
         */
        public TextContent content;
        private boolean anonymous;
        private String description;
        /**
         * Each non-null element becomes one field-9 entry; null elements are skipped in both
         * writeTo and computeSerializedSize.
         */
        public String[] pictures;
        public ExtendEntry[] extras;
        private long timestamp;
        private boolean screenshot;
        private long sceneId;
        private long sequence;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }

        public ReportIllegalReq() { clear(); }

        /**
         * Each setter stores the value and sets its own bit in presenceBits, returning this for
         * chaining; without the bit, writeTo and computeSerializedSize skip the field even when it
         * holds a non-zero value.
         */
        public ReportIllegalReq setReporterUid(long v)      { this.reporterUid = v; this.presenceBits |= 0x00000001; return this; }
        public ReportIllegalReq setTargetUid(long v)         { this.targetUid = v; this.presenceBits |= 0x00000002; return this; }
        public ReportIllegalReq setRoomId(long v)            { this.roomId = v; this.presenceBits |= 0x00000004; return this; }
        public ReportIllegalReq setAnonymous(boolean v)      { this.anonymous = v; this.presenceBits |= 0x00000008; return this; }
        /**
         * Rejects null up front, so once bit 0x10 is set writeTo always has a string to write.
         */
        public ReportIllegalReq setDescription(String v)     { if (v == null) throw new NullPointerException(); this.description = v; this.presenceBits |= 0x00000010; return this; }
        public ReportIllegalReq setTimestamp(long v)         { this.timestamp = v; this.presenceBits |= 0x00000020; return this; }
        public ReportIllegalReq setScreenshot(boolean v)     { this.screenshot = v; this.presenceBits |= 0x00000040; return this; }

        /**
         * Resets every field and clears presenceBits, so a cleared request writes only bizType and
         * reportType, both 1, for four bytes in total.
         */
        public ReportIllegalReq clear() {
            reporterUid = 0;
            targetUid = 0;
            roomId = 0;
            // Defaults are the first enum values, FRIEND_MATCH and TEXT, rather than 0, which
            // parseFields would not accept.
            bizType = 1;
            reportType = 1;
            content = null;
            anonymous = false;
            description = "";
            // Shared zero-length arrays rather than null; parseFields grows from them by copying
            // into a new array, so nothing is ever stored in them.
            pictures = WireFormatNano.EMPTY_STRING_ARRAY;
            extras = ExtendEntry.emptyArray();
            timestamp = 0;
            screenshot = false;
            sceneId = 0;
            sequence = 0;
            presenceBits = 0;
            cachedSize = -1;
            return this;
        }

      // Bit flags marking which optional fields have been set
      private int presenceBits;

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Fields go out in field-number order; each flagged scalar is checked against its own
            // bit, while bizType and reportType have no bit and are always written.
            if ((presenceBits & 0x00000001) != 0) output.writeUInt64(1, reporterUid);
            if ((presenceBits & 0x00000002) != 0) output.writeUInt64(2, targetUid);
            if ((presenceBits & 0x00000004) != 0) output.writeUInt64(3, roomId);
            output.writeInt32(4, bizType);
            output.writeInt32(5, reportType);
            if (content != null) output.writeMessage(6, content);
            if ((presenceBits & 0x00000008) != 0) output.writeBool(7, anonymous);
            if ((presenceBits & 0x00000010) != 0) output.writeString(8, description);
            if (pictures != null && pictures.length > 0) {
                for (int i = 0; i < pictures.length; i++) {
                    String element = pictures[i];
                    if (element != null) output.writeString(9, element);
                }
            }
            if (extras != null && extras.length > 0) {
                for (int i = 0; i < extras.length; i++) {
                    ExtendEntry element = extras[i];
                    if (element != null) output.writeMessage(10, element);
                }
            }
            if ((presenceBits & 0x00000020) != 0) output.writeUInt64(11, timestamp);
            if ((presenceBits & 0x00000040) != 0) output.writeBool(12, screenshot);
            // sceneId and sequence use signed int64 encoding, unlike the uint64 ids, so a negative
            // value costs ten varint bytes.
            if ((presenceBits & 0x00000080) != 0) output.writeInt64(13, sceneId);
            if ((presenceBits & 0x00000100) != 0) output.writeInt64(14, sequence);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Every branch mirrors a branch in writeTo with the same condition; adding a field
            // means changing both methods.
            if ((presenceBits & 0x00000001) != 0) size += CodedOutputByteBufferNano.computeUInt64Size(1, reporterUid);
            if ((presenceBits & 0x00000002) != 0) size += CodedOutputByteBufferNano.computeUInt64Size(2, targetUid);
            if ((presenceBits & 0x00000004) != 0) size += CodedOutputByteBufferNano.computeUInt64Size(3, roomId);
            size += CodedOutputByteBufferNano.computeInt32Size(4, bizType);
            size += CodedOutputByteBufferNano.computeInt32Size(5, reportType);
            if (content != null) size += CodedOutputByteBufferNano.computeMessageSize(6, content);
            if ((presenceBits & 0x00000008) != 0) size += CodedOutputByteBufferNano.computeBoolSize(7, anonymous);
            if ((presenceBits & 0x00000010) != 0) size += CodedOutputByteBufferNano.computeStringSize(8, description);
            if (pictures != null && pictures.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < pictures.length; i++) {
                    String element = pictures[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                // Field 9's tag (74) fits in one varint byte, so each non-null picture adds one
                // tag byte. For pictures {"ab", "xyz"}: dataSize is (1+2)+(1+3) = 7, plus 2 tag
                // bytes, giving 9.
                size += 1 * dataCount;
            }
            if (extras != null && extras.length > 0) {
                for (int i = 0; i < extras.length; i++) {
                    ExtendEntry element = extras[i];
                    // Each entry's size includes its tag and length prefix, and the entry counts
                    // only the key and value its own presence bits mark.
                    if (element != null) size += CodedOutputByteBufferNano.computeMessageSize(10, element);
                }
            }
            if ((presenceBits & 0x00000020) != 0) size += CodedOutputByteBufferNano.computeUInt64Size(11, timestamp);
            if ((presenceBits & 0x00000040) != 0) size += CodedOutputByteBufferNano.computeBoolSize(12, screenshot);
            if ((presenceBits & 0x00000080) != 0) size += CodedOutputByteBufferNano.computeInt64Size(13, sceneId);
            if ((presenceBits & 0x00000100) != 0) size += CodedOutputByteBufferNano.computeInt64Size(14, sequence);
            return size;
        }

        /**
         * Reads until the input ends without clearing first; repeated fields append to what is
         * already there and nested messages merge into existing instances.
         */
        public ReportIllegalReq parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) return this;
                switch (tag) {
                    // A tag is the field number shifted left by 3 plus the wire type: 8 is field 1
                    // varint, 50 is field 6 length-delimited, 112 is field 14 varint.
                    case 8:
                        reporterUid = input.readUInt64();
                        presenceBits |= 0x00000001;
                        break;
                    case 16:
                        targetUid = input.readUInt64();
                        presenceBits |= 0x00000002;
                        break;
                    case 24:
                        roomId = input.readUInt64();
                        presenceBits |= 0x00000004;
                        break;
                    case 32: {
                        int value = input.readInt32();
                        // Numbers outside IllegalBizType are consumed but ignored, leaving bizType
                        // at its previous value.
                        switch (value) {
                            case 1: case 2: case 3: case 4:
                            case 5: case 6: case 7: case 8:
                                bizType = value;
                                break;
                        }
                        break;
                    }
                    case 40: {
                        int value = input.readInt32();
                        // Same filtering for ReportType: a 7 or a 0 is read and discarded.
                        switch (value) {
                            case 1: case 2: case 3: case 4:
                            case 5: case 6: case 999:
                                reportType = value;
                                break;
                        }
                        break;
                    }
                    case 50:
                        // Reuses an existing content, so repeated occurrences of field 6 merge
                        // into one TextContent.
                        if (content == null) content = new TextContent();
                        input.readMessage(content);
                        break;
                    case 56:
                        anonymous = input.readBool();
                        presenceBits |= 0x00000008;
                        break;
                    case 66:
                        description = input.readString();
                        presenceBits |= 0x00000010;
                        break;
                    case 74: {
                        // getRepeatedFieldArrayLength counts the consecutive field-9 entries
                        // starting here, including the one whose tag was just read, so the whole
                        // run is read in one pass into an array grown once.
                        int len = WireFormatNano.getRepeatedFieldArrayLength(input, 74);
                        int base = pictures == null ? 0 : pictures.length;
                        String[] newArray = new String[base + len];
                        if (base != 0) System.arraycopy(pictures, 0, newArray, 0, base);
                        // Each element but the last is followed by reading the next tag, which the
                        // count showed is 74; the last one leaves the following tag for the outer
                        // loop. With three pictures already held and two arriving, base starts at
                        // 3, newArray has 5 slots, the loop fills index 3 and the next line fills
                        // index 4.
                        for (; base < newArray.length - 1; base++) {
                            newArray[base] = input.readString();
                            input.readTag();
                        }
                        newArray[base] = input.readString();
                        pictures = newArray;
                        break;
                    }
                    case 82: {
                        // Same batching as pictures, with a fresh ExtendEntry created for each
                        // slot before readMessage fills it.
                        int len = WireFormatNano.getRepeatedFieldArrayLength(input, 82);
                        int base = extras == null ? 0 : extras.length;
                        ExtendEntry[] newArray = new ExtendEntry[base + len];
                        if (base != 0) System.arraycopy(extras, 0, newArray, 0, base);
                        for (; base < newArray.length - 1; base++) {
                            newArray[base] = new ExtendEntry();
                            input.readMessage(newArray[base]);
                            input.readTag();
                        }
                        newArray[base] = new ExtendEntry();
                        input.readMessage(newArray[base]);
                        extras = newArray;
                        break;
                    }
                    case 88:
                        timestamp = input.readUInt64();
                        presenceBits |= 0x00000020;
                        break;
                    case 96:
                        screenshot = input.readBool();
                        presenceBits |= 0x00000040;
                        break;
                    case 104:
                        sceneId = input.readInt64();
                        presenceBits |= 0x00000080;
                        break;
                    case 112:
                        sequence = input.readInt64();
                        presenceBits |= 0x00000100;
                        break;
                    default:
                        // Fields with other numbers are skipped, so newer senders can add fields
                        // without breaking this parser.
                        if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                        break;
                }
            }
        }

        /**
         * A key/value string pair attached to a report; each side is written only when its
         * presence bit is set.
         */
        public static final class ExtendEntry extends MessageNano {
            private static volatile ExtendEntry[] emptyInstances;
            /**
             * Returns one shared zero-length array, created lazily under the library's init lock
             * with double-checked locking; the volatile field makes the published array visible to
             * other threads.
             */
            public static ExtendEntry[] emptyArray() {
                if (emptyInstances == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (emptyInstances == null) emptyInstances = new ExtendEntry[0];
                    }
                }
                return emptyInstances;
            }

            private String key;
            private String value;

            @Override
            public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
                return parseFields(input);
            }

            public ExtendEntry() { clear(); }

            /**
             * Resets both strings to empty and both presence bits off, so a cleared entry
             * serializes to zero bytes.
             */
            public ExtendEntry clear() {
                key = "";
                value = "";
                presenceBits = 0;
                cachedSize = -1;
                return this;
            }

                /**
                 * Bit 0x1 marks key and 0x2 marks value; parseFields sets each when it reads that
                 * field.
                 */
                private int presenceBits;

            @Override
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                // An entry with only key present writes just field 1, and parsing it back leaves
                // value as the empty default.
                if ((presenceBits & 0x00000001) != 0) output.writeString(1, key);
                if ((presenceBits & 0x00000002) != 0) output.writeString(2, value);
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if ((presenceBits & 0x00000001) != 0) size += CodedOutputByteBufferNano.computeStringSize(1, key);
                if ((presenceBits & 0x00000002) != 0) size += CodedOutputByteBufferNano.computeStringSize(2, value);
                return size;
            }

            public ExtendEntry parseFields(CodedInputByteBufferNano input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    if (tag == 0) return this;
                    switch (tag) {
                        case 10:
                            key = input.readString();
                            presenceBits |= 0x00000001;
                            break;
                        case 18:
                            value = input.readString();
                            presenceBits |= 0x00000002;
                            break;
                        default:
                            if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                            break;
                    }
                }
            }
        }
    }

    /**
     * Carries no fields: without writeTo or size overrides it serializes to zero bytes.
     */
    final class ReportIllegalRes extends MessageNano {
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }

        public ReportIllegalRes() { clear(); }

        public ReportIllegalRes clear() { cachedSize = -1; return this; }

        /**
         * Every tag goes to the default branch, so any incoming field is consumed and discarded
         * rather than kept.
         */
        public ReportIllegalRes parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) return this;
                switch (tag) {
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                        break;
                }
            }
        }
    }

    /**
     * Text lines sent for audit, each non-null string written as a separate field-1 entry.
     */
    final class AuditPubilcScreenReq extends MessageNano {
        public String[] texts;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }

        public AuditPubilcScreenReq() { clear(); }

        public AuditPubilcScreenReq clear() {
            texts = WireFormatNano.EMPTY_STRING_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (texts != null && texts.length > 0) {
                for (int i = 0; i < texts.length; i++) {
                    String element = texts[i];
                    if (element != null) output.writeString(1, element);
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (texts != null && texts.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < texts.length; i++) {
                    String element = texts[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                // Field 1's tag (10) is one byte per element; texts {"hi"} gives 1 tag byte + 1
                // length byte + 2 data bytes = 4.
                size += 1 * dataCount;
            }
            return size;
        }

        public AuditPubilcScreenReq parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) return this;
                switch (tag) {
                    case 10: {
                        // Batched read as in ReportIllegalReq: count the run of tag-10 entries,
                        // grow the array once, and append after any texts already held.
                        int len = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int base = texts == null ? 0 : texts.length;
                        String[] newArray = new String[base + len];
                        if (base != 0) System.arraycopy(texts, 0, newArray, 0, base);
                        for (; base < newArray.length - 1; base++) {
                            newArray[base] = input.readString();
                            input.readTag();
                        }
                        newArray[base] = input.readString();
                        texts = newArray;
                        break;
                    }
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                        break;
                }
            }
        }
    }

    /**
     * Empty like ReportIllegalRes and parsed the same way.
     */
    final class AuditPubilcScreenRes extends MessageNano {
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }

        public AuditPubilcScreenRes() { clear(); }

        public AuditPubilcScreenRes clear() { cachedSize = -1; return this; }

        public AuditPubilcScreenRes parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) return this;
                switch (tag) {
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                        break;
                }
            }
        }
    }

    /**
     * Envelope exchanged on the wire: packetType names the packet and header carries the common
     * header from FtsCommon. Nothing ties packetType to which payload fields are non-null; writeTo
     * emits every non-null payload.
     */
    final class XhReportIllegalProto extends MessageNano {
        public int packetType;
        public FtsCommon.PHeader header;
        public ReportIllegalReq reportIllegalReqData;
        public ReportIllegalRes reportIllegalResData;
        public AuditPubilcScreenReq auditPubilcScreenReq;
        public AuditPubilcScreenRes auditPubilcScreenRes;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }

        public XhReportIllegalProto() { clear(); }

        public XhReportIllegalProto clear() {
            // Default is kReportIllegalReq, and packetType is always written, so even a cleared
            // envelope serializes field 1 as 1001: one tag byte plus two varint bytes.
            packetType = 1001;
            header = null;
            reportIllegalReqData = null;
            reportIllegalResData = null;
            auditPubilcScreenReq = null;
            auditPubilcScreenRes = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            output.writeInt32(1, packetType);
            if (header != null) output.writeMessage(3, header);
            // Payload field numbers above 15 need multi-byte tags; field 1001 gives tag 8010,
            // which takes two varint bytes.
            if (reportIllegalReqData != null) output.writeMessage(1001, reportIllegalReqData);
            if (reportIllegalResData != null) output.writeMessage(1002, reportIllegalResData);
            if (auditPubilcScreenReq != null) output.writeMessage(1003, auditPubilcScreenReq);
            if (auditPubilcScreenRes != null) output.writeMessage(1004, auditPubilcScreenRes);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeInt32Size(1, packetType);
            if (header != null) size += CodedOutputByteBufferNano.computeMessageSize(3, header);
            if (reportIllegalReqData != null) size += CodedOutputByteBufferNano.computeMessageSize(1001, reportIllegalReqData);
            if (reportIllegalResData != null) size += CodedOutputByteBufferNano.computeMessageSize(1002, reportIllegalResData);
            if (auditPubilcScreenReq != null) size += CodedOutputByteBufferNano.computeMessageSize(1003, auditPubilcScreenReq);
            if (auditPubilcScreenRes != null) size += CodedOutputByteBufferNano.computeMessageSize(1004, auditPubilcScreenRes);
            return size;
        }

        public XhReportIllegalProto parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) return this;
                switch (tag) {
                    // Only the four PacketType values are accepted; any other number is read and
                    // dropped, leaving packetType as it was.
                    case 8: {
                        int value = input.readInt32();
                        switch (value) {
                            case 1001:
                            case 1002:
                            case 1003:
                            case 1004:
                                packetType = value;
                                break;
                        }
                        break;
                    }
                    case 26:
                        // An existing header is merged into rather than replaced.
                        if (header == null) header = new FtsCommon.PHeader();
                        input.readMessage(header);
                        break;
                    // 8010 is 1001 << 3 | 2, the length-delimited tag for field 1001; 8018, 8026
                    // and 8034 follow the same rule for 1002 to 1004.
                    case 8010:
                        if (reportIllegalReqData == null) reportIllegalReqData = new ReportIllegalReq();
                        input.readMessage(reportIllegalReqData);
                        break;
                    case 8018:
                        if (reportIllegalResData == null) reportIllegalResData = new ReportIllegalRes();
                        input.readMessage(reportIllegalResData);
                        break;
                    case 8026:
                        if (auditPubilcScreenReq == null) auditPubilcScreenReq = new AuditPubilcScreenReq();
                        input.readMessage(auditPubilcScreenReq);
                        break;
                    case 8034:
                        if (auditPubilcScreenRes == null) auditPubilcScreenRes = new AuditPubilcScreenRes();
                        input.readMessage(auditPubilcScreenRes);
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                        break;
                }
            }
        }

        /**
         * Builds a fresh envelope and merges the whole byte array into it; malformed or truncated
         * bytes surface as InvalidProtocolBufferNanoException.
         */
        public static XhReportIllegalProto parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new XhReportIllegalProto(), data);
        }
    }
}
