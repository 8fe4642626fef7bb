/*
 * Defines protobuf-nano messages for a template-driven home page, wrapped by KxdHomeProto: an
 * int32 uri and a header at fields 1 and 2, then one nullable body slot per request or response at
 * field numbers 79001 to 79030. A frame response lists KxdHomeTemplate entries. Each template kind
 * has a request that nests KxdHomeTemplateHeader and a response that returns games, banners,
 * labels, news or game lists. Reading starts at KxdHomeProto.parseFrom and descends through each
 * mergeFrom, which creates nested objects on first sight and appends repeated entries. Writing
 * expects the size pass before writeTo, since nested length prefixes come from cached sizes.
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
 * Home-page messages: the template frame, the data of each template kind, secondary ranks and the new-user game list.
 */
public interface KxdHome {

    /**
     * Paging and identity block that the game-list, banner, label, news and new-and-hot requests
     * each nest as field 1. All four fields use value presence, so templateId 0, an empty busiId
     * or page numbers of 0 are left off the wire and read back as those defaults.
     */
    public static final class KxdHomeTemplateHeader extends MessageNano {
        private static volatile KxdHomeTemplateHeader[] _emptyArray;

        /**
         * Lazily created shared zero-length array, built with the same double-checked locking as
         * the common messages. Response classes point their repeated fields at such arrays in
         * clear(), so cleared instances share one array that has no elements to change.
         */
        public static KxdHomeTemplateHeader[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new KxdHomeTemplateHeader[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Public fields are assigned directly. With no presence bit, writeTo decides from the
         * value alone whether each field is sent.
         */
        public int templateId;
        public String busiId;
        public int pageNow;
        public int pageSize;

        public KxdHomeTemplateHeader() {
            clear();
        }

        public KxdHomeTemplateHeader clear() {
            templateId = 0;
            // busiId is a string at field 2 here, while PTemplateFrameReq carries an int64 busiId
            // at field 1, so a value moved between them needs conversion.
            busiId = "";
            pageNow = 0;
            pageSize = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.templateId != 0) {
                output.writeInt32(1, this.templateId);
            }
            if (!this.busiId.equals("")) {
                output.writeString(2, this.busiId);
            }
            if (this.pageNow != 0) {
                output.writeInt32(3, this.pageNow);
            }
            if (this.pageSize != 0) {
                output.writeInt32(4, this.pageSize);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Worked size: templateId 3, pageNow 2 and pageSize 20 each cost one tag byte and one
            // varint byte, so with an empty busiId the message counts 6 bytes.
            int size = super.computeSerializedSize();
            if (this.templateId != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.templateId);
            }
            if (!this.busiId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.busiId);
            }
            if (this.pageNow != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.pageNow);
            }
            if (this.pageSize != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.pageSize);
            }
            return size;
        }

        @Override
        public KxdHomeTemplateHeader mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Tags 8, 24 and 32 are fields 1, 3 and 4 as varints (field << 3). Tag 18 is field
                // 2 as a length-delimited string (2 << 3 | 2).
                case 8: {
                    this.templateId = input.readInt32();
                    break;
                }
                case 18: {
                    this.busiId = input.readString();
                    break;
                }
                case 24: {
                    this.pageNow = input.readInt32();
                    break;
                }
                case 32: {
                    this.pageSize = input.readInt32();
                    break;
                }
                default:
                    // Records with field numbers not handled here are skipped and not stored, so
                    // re-serializing a parsed message drops them. This holds for every message in
                    // the interface.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Display settings for one template. All ten fields are private behind presence bits, so the
     * has methods can tell an explicit false or 0 from a value that was never sent.
     */
    public static final class KxdHomeTemplateInfo extends MessageNano {
        private static volatile KxdHomeTemplateInfo[] _emptyArray;

        public static KxdHomeTemplateInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new KxdHomeTemplateInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Bit layout: title 0x1, isMore 0x2, moreButtonContext 0x4, jumpType 0x8, jumpUrl 0x10,
         * maxCounts 0x20, isPartLine 0x40, showTag 0x80, dataSourceType 0x100,
         * templateAutoDownload 0x200.
         */
        private int bitField0_;
        private String title;
        private boolean isMore;
        private String moreButtonContext;
        private int jumpType;
        private String jumpUrl;
        private int maxCounts;
        private boolean isPartLine;
        private boolean showTag;
        private int dataSourceType;
        private boolean templateAutoDownload;

        public KxdHomeTemplateInfo() {
            clear();
        }

        public String getTitle() {
            return title;
        }

        public KxdHomeTemplateInfo setTitle(String value) {
            // Null is refused at set time. The string later goes to writeString and
            // computeStringSize without a check, so rejecting it here keeps the failure at the
            // call site.
            if (value == null) {
                throw new NullPointerException();
            }
            this.title = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasTitle() {
            return (bitField0_ & 0x1) != 0;
        }

        public boolean getIsMore() {
            return isMore;
        }

        /**
         * A boolean counts as present once set, so setIsMore(false) still writes tag 16 with a
         * one-byte 0, whereas KxdHomeTemplateHeader would drop a 0 value.
         */
        public KxdHomeTemplateInfo setIsMore(boolean value) {
            this.isMore = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasIsMore() {
            return (bitField0_ & 0x2) != 0;
        }

        public String getMoreButtonContext() {
            return moreButtonContext;
        }

        public KxdHomeTemplateInfo setMoreButtonContext(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.moreButtonContext = value;
            bitField0_ |= 0x4;
            return this;
        }

        public boolean hasMoreButtonContext() {
            return (bitField0_ & 0x4) != 0;
        }

        public int getJumpType() {
            return jumpType;
        }

        public KxdHomeTemplateInfo setJumpType(int value) {
            this.jumpType = value;
            bitField0_ |= 0x8;
            return this;
        }

        public boolean hasJumpType() {
            return (bitField0_ & 0x8) != 0;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public KxdHomeTemplateInfo setJumpUrl(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.jumpUrl = value;
            bitField0_ |= 0x10;
            return this;
        }

        public boolean hasJumpUrl() {
            return (bitField0_ & 0x10) != 0;
        }

        public int getMaxCounts() {
            return maxCounts;
        }

        public KxdHomeTemplateInfo setMaxCounts(int value) {
            this.maxCounts = value;
            bitField0_ |= 0x20;
            return this;
        }

        public boolean hasMaxCounts() {
            return (bitField0_ & 0x20) != 0;
        }

        public boolean getIsPartLine() {
            return isPartLine;
        }

        public KxdHomeTemplateInfo setIsPartLine(boolean value) {
            this.isPartLine = value;
            bitField0_ |= 0x40;
            return this;
        }

        public boolean hasIsPartLine() {
            return (bitField0_ & 0x40) != 0;
        }

        public boolean getShowTag() {
            return showTag;
        }

        public KxdHomeTemplateInfo setShowTag(boolean value) {
            this.showTag = value;
            bitField0_ |= 0x80;
            return this;
        }

        public boolean hasShowTag() {
            return (bitField0_ & 0x80) != 0;
        }

        public int getDataSourceType() {
            return dataSourceType;
        }

        public KxdHomeTemplateInfo setDataSourceType(int value) {
            this.dataSourceType = value;
            bitField0_ |= 0x100;
            return this;
        }

        public boolean hasDataSourceType() {
            return (bitField0_ & 0x100) != 0;
        }

        public boolean getTemplateAutoDownload() {
            return templateAutoDownload;
        }

        public KxdHomeTemplateInfo setTemplateAutoDownload(boolean value) {
            this.templateAutoDownload = value;
            bitField0_ |= 0x200;
            return this;
        }

        public boolean hasTemplateAutoDownload() {
            return (bitField0_ & 0x200) != 0;
        }

        public KxdHomeTemplateInfo clear() {
            bitField0_ = 0;
            // Strings reset to empty rather than null, so getters return empty text for fields
            // never set or parsed.
            title = "";
            isMore = false;
            moreButtonContext = "";
            jumpType = 0;
            jumpUrl = "";
            maxCounts = 0;
            isPartLine = false;
            showTag = false;
            dataSourceType = 0;
            templateAutoDownload = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Fields go out in field-number order, 1 to 10, each only when its bit is set. A
            // cleared instance writes nothing and has size 0.
            if ((bitField0_ & 0x1) != 0) {
                output.writeString(1, this.title);
            }
            if ((bitField0_ & 0x2) != 0) {
                output.writeBool(2, this.isMore);
            }
            if ((bitField0_ & 0x4) != 0) {
                output.writeString(3, this.moreButtonContext);
            }
            if ((bitField0_ & 0x8) != 0) {
                output.writeInt32(4, this.jumpType);
            }
            if ((bitField0_ & 0x10) != 0) {
                output.writeString(5, this.jumpUrl);
            }
            if ((bitField0_ & 0x20) != 0) {
                output.writeInt32(6, this.maxCounts);
            }
            if ((bitField0_ & 0x40) != 0) {
                output.writeBool(7, this.isPartLine);
            }
            if ((bitField0_ & 0x80) != 0) {
                output.writeBool(8, this.showTag);
            }
            if ((bitField0_ & 0x100) != 0) {
                output.writeInt32(9, this.dataSourceType);
            }
            if ((bitField0_ & 0x200) != 0) {
                output.writeBool(10, this.templateAutoDownload);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Worked size: a 5-character ASCII title, isMore true and maxCounts 10 count 7 + 2 + 2
            // = 11 bytes. The title costs tag 10, length 5 and the text.
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.title);
            }
            if ((bitField0_ & 0x2) != 0) {
                // Every bool field here has a number below 16, so computeBoolSize returns 2: one
                // tag byte and one value byte.
                size += CodedOutputByteBufferNano.computeBoolSize(2, this.isMore);
            }
            if ((bitField0_ & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.moreButtonContext);
            }
            if ((bitField0_ & 0x8) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.jumpType);
            }
            if ((bitField0_ & 0x10) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.jumpUrl);
            }
            if ((bitField0_ & 0x20) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.maxCounts);
            }
            if ((bitField0_ & 0x40) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(7, this.isPartLine);
            }
            if ((bitField0_ & 0x80) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(8, this.showTag);
            }
            if ((bitField0_ & 0x100) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(9, this.dataSourceType);
            }
            if ((bitField0_ & 0x200) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(10, this.templateAutoDownload);
            }
            return size;
        }

        @Override
        public KxdHomeTemplateInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1, length-delimited. Each read in this class also sets the
                // field's bit, as the setters do.
                case 10: {
                    this.title = input.readString();
                    bitField0_ |= 0x1;
                    break;
                }
                case 16: {
                    this.isMore = input.readBool();
                    bitField0_ |= 0x2;
                    break;
                }
                case 26: {
                    this.moreButtonContext = input.readString();
                    bitField0_ |= 0x4;
                    break;
                }
                case 32: {
                    this.jumpType = input.readInt32();
                    bitField0_ |= 0x8;
                    break;
                }
                case 42: {
                    this.jumpUrl = input.readString();
                    bitField0_ |= 0x10;
                    break;
                }
                case 48: {
                    this.maxCounts = input.readInt32();
                    bitField0_ |= 0x20;
                    break;
                }
                case 56: {
                    this.isPartLine = input.readBool();
                    bitField0_ |= 0x40;
                    break;
                }
                case 64: {
                    this.showTag = input.readBool();
                    bitField0_ |= 0x80;
                    break;
                }
                case 72: {
                    this.dataSourceType = input.readInt32();
                    bitField0_ |= 0x100;
                    break;
                }
                // Tag 80 is field 10 as a varint (10 << 3 = 80). It is still a single tag byte
                // because it is below 128.
                case 80: {
                    this.templateAutoDownload = input.readBool();
                    bitField0_ |= 0x200;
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
     * Frame entry that names a template by templateId, serviceId and busiId. It has an optional
     * templateMarkId and nests the template's display settings at field 5.
     */
    public static final class KxdHomeTemplate extends MessageNano {
        private static volatile KxdHomeTemplate[] _emptyArray;

        public static KxdHomeTemplate[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new KxdHomeTemplate[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Only templateMarkId uses a presence bit, 0x1; the other scalars are judged by their
         * values.
         */
        private int bitField0_;
        public int templateId;
        public int serviceId;
        public String busiId;
        private String templateMarkId;
        public KxdHomeTemplateInfo templateInfo;

        public KxdHomeTemplate() {
            clear();
        }

        public String getTemplateMarkId() {
            return templateMarkId;
        }

        public KxdHomeTemplate setTemplateMarkId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.templateMarkId = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasTemplateMarkId() {
            return (bitField0_ & 0x1) != 0;
        }

        public KxdHomeTemplate clear() {
            bitField0_ = 0;
            templateId = 0;
            serviceId = 0;
            busiId = "";
            templateMarkId = "";
            templateInfo = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.templateId != 0) {
                output.writeInt32(1, this.templateId);
            }
            if (this.serviceId != 0) {
                output.writeInt32(2, this.serviceId);
            }
            if (!this.busiId.equals("")) {
                output.writeString(3, this.busiId);
            }
            // An explicitly set empty templateMarkId is still written, costing 2 bytes (tag 34 and
            // length 0), while an empty busiId costs nothing.
            if ((bitField0_ & 0x1) != 0) {
                output.writeString(4, this.templateMarkId);
            }
            if (this.templateInfo != null) {
                output.writeMessage(5, this.templateInfo);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.templateId != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.templateId);
            }
            if (this.serviceId != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.serviceId);
            }
            if (!this.busiId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.busiId);
            }
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.templateMarkId);
            }
            // templateInfo is sent whenever it is non-null, even with no bits set. An empty one
            // costs 2 bytes: tag 42 and length 0.
            if (this.templateInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5, this.templateInfo);
            }
            return size;
        }

        @Override
        public KxdHomeTemplate mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.templateId = input.readInt32();
                    break;
                }
                case 16: {
                    this.serviceId = input.readInt32();
                    break;
                }
                case 26: {
                    this.busiId = input.readString();
                    break;
                }
                case 34: {
                    this.templateMarkId = input.readString();
                    bitField0_ |= 0x1;
                    break;
                }
                case 42: {
                    // A second field-5 record merges into the existing templateInfo, so later
                    // values overwrite only the settings that record carries and set their bits.
                    if (this.templateInfo == null) {
                        this.templateInfo = new KxdHomeTemplateInfo();
                    }
                    input.readMessage(this.templateInfo);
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
     * Frame request carrying only an int64 busiId at field 1. busiId 0 produces an empty body of
     * zero bytes.
     */
    public static final class PTemplateFrameReq extends MessageNano {
        private static volatile PTemplateFrameReq[] _emptyArray;

        public static PTemplateFrameReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PTemplateFrameReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long busiId;

        public PTemplateFrameReq() {
            clear();
        }

        public PTemplateFrameReq clear() {
            busiId = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.busiId != 0L) {
                output.writeInt64(1, this.busiId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Worked size: busiId 100000 lies between 2^14 and 2^21, so it costs a 3-byte varint
            // plus 1 tag byte, 4 bytes in all.
            if (this.busiId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.busiId);
            }
            return size;
        }

        @Override
        public PTemplateFrameReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.busiId = input.readInt64();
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
     * Frame response: a frameInfo string at field 1 and the ordered templates at repeated field 2.
     * Each template is written as its own tag-18 record, not packed together.
     */
    public static final class PTemplateFrameRes extends MessageNano {
        private static volatile PTemplateFrameRes[] _emptyArray;

        public static PTemplateFrameRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PTemplateFrameRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String frameInfo;
        public KxdHomeTemplate[] template;

        public PTemplateFrameRes() {
            clear();
        }

        public PTemplateFrameRes clear() {
            frameInfo = "";
            // The shared empty array stands in for an empty list, so template.length can be read
            // right after construction or clear().
            template = KxdHomeTemplate.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.frameInfo.equals("")) {
                output.writeString(1, this.frameInfo);
            }
            // Null checks on the array and on each element let a caller leave gaps. Null slots are
            // skipped in both passes, which keeps the written bytes equal to the counted size.
            if (this.template != null && this.template.length > 0) {
                for (int i = 0; i < this.template.length; i++) {
                    if (this.template[i] != null) {
                        output.writeMessage(2, this.template[i]);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.frameInfo.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.frameInfo);
            }
            if (this.template != null && this.template.length > 0) {
                for (int i = 0; i < this.template.length; i++) {
                    if (this.template[i] != null) {
                        // Each template adds 1 tag byte, its length varint and its own size. A
                        // template holding only templateId 5 has size 2, so it adds 4 bytes here.
                        size += CodedOutputByteBufferNano.computeMessageSize(2, this.template[i]);
                    }
                }
            }
            return size;
        }

        @Override
        public PTemplateFrameRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    // A second field-1 record replaces frameInfo instead of appending to it.
                    this.frameInfo = input.readString();
                    break;
                }
                case 18: {
                    // getRepeatedFieldArrayLength counts the tag-18 records that follow back to
                    // back, including the one just read, then rewinds the input. The array is
                    // therefore resized once per run, not once per element.
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    // New templates are appended after those already present, so merging twice
                    // concatenates. For example, 2 existing templates and a run of 3 give a 5-slot
                    // array with the old ones kept in slots 0 and 1.
                    int i = this.template == null ? 0 : this.template.length;
                    KxdHomeTemplate[] newArray = new KxdHomeTemplate[i + length];
                    if (i != 0) {
                        System.arraycopy(this.template, 0, newArray, 0, i);
                    }
                    // Every entry but the last is followed by readTag, which consumes the next
                    // record's tag that the run count already showed to be 18. In the 5-slot
                    // example this loop fills slots 2 and 3.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new KxdHomeTemplate();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // The last entry is read without consuming the following tag, which the outer
                    // loop's readTag then takes. With a run of 1 and no old entries, the loop is
                    // skipped and only slot 0 is read here.
                    newArray[i] = new KxdHomeTemplate();
                    input.readMessage(newArray[i]);
                    // The field is replaced only after every entry has parsed, so if readMessage
                    // throws midway the old array is left as it was.
                    this.template = newArray;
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
     * Game entry used by several responses. gameId is public and value-present, while subtitle,
     * subtitleShowType and token are private behind bits 0x1, 0x2 and 0x4.
     */
    public static final class KxdHomeGameInfo extends MessageNano {
        private static volatile KxdHomeGameInfo[] _emptyArray;

        public static KxdHomeGameInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new KxdHomeGameInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        public String gameId;
        private String subtitle;
        private int subtitleShowType;
        private String token;

        public KxdHomeGameInfo() {
            clear();
        }

        public String getSubtitle() {
            return subtitle;
        }

        public KxdHomeGameInfo setSubtitle(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.subtitle = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasSubtitle() {
            return (bitField0_ & 0x1) != 0;
        }

        public int getSubtitleShowType() {
            return subtitleShowType;
        }

        public KxdHomeGameInfo setSubtitleShowType(int value) {
            this.subtitleShowType = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasSubtitleShowType() {
            return (bitField0_ & 0x2) != 0;
        }

        public String getToken() {
            return token;
        }

        public KxdHomeGameInfo setToken(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.token = value;
            bitField0_ |= 0x4;
            return this;
        }

        public boolean hasToken() {
            return (bitField0_ & 0x4) != 0;
        }

        public KxdHomeGameInfo clear() {
            bitField0_ = 0;
            gameId = "";
            subtitle = "";
            subtitleShowType = 0;
            token = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // An empty gameId is skipped, but an explicitly set empty subtitle or token is
            // written. After reading back, hasSubtitle separates those cases, while gameId has no
            // such test.
            if (!this.gameId.equals("")) {
                output.writeString(1, this.gameId);
            }
            if ((bitField0_ & 0x1) != 0) {
                output.writeString(2, this.subtitle);
            }
            if ((bitField0_ & 0x2) != 0) {
                output.writeInt32(3, this.subtitleShowType);
            }
            if ((bitField0_ & 0x4) != 0) {
                output.writeString(4, this.token);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.gameId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.gameId);
            }
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.subtitle);
            }
            if ((bitField0_ & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.subtitleShowType);
            }
            if ((bitField0_ & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.token);
            }
            return size;
        }

        @Override
        public KxdHomeGameInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Tags 10, 18 and 34 are string fields 1, 2 and 4 (field << 3 | 2); tag 24 is
                // varint field 3.
                case 10: {
                    this.gameId = input.readString();
                    break;
                }
                case 18: {
                    this.subtitle = input.readString();
                    bitField0_ |= 0x1;
                    break;
                }
                case 24: {
                    this.subtitleShowType = input.readInt32();
                    bitField0_ |= 0x2;
                    break;
                }
                case 34: {
                    this.token = input.readString();
                    bitField0_ |= 0x4;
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
     * Banner entry. imageUrl at field 1 is value-present, while iconUrl, jumpType and jumpUrl at
     * fields 2 to 4 carry bits 0x1, 0x2 and 0x4.
     */
    public static final class KxdHomeBanner extends MessageNano {
        private static volatile KxdHomeBanner[] _emptyArray;

        public static KxdHomeBanner[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new KxdHomeBanner[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        public String imageUrl;
        private String iconUrl;
        private int jumpType;
        private String jumpUrl;

        public KxdHomeBanner() {
            clear();
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public KxdHomeBanner setIconUrl(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.iconUrl = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasIconUrl() {
            return (bitField0_ & 0x1) != 0;
        }

        public int getJumpType() {
            return jumpType;
        }

        public KxdHomeBanner setJumpType(int value) {
            this.jumpType = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasJumpType() {
            return (bitField0_ & 0x2) != 0;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public KxdHomeBanner setJumpUrl(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.jumpUrl = value;
            bitField0_ |= 0x4;
            return this;
        }

        public boolean hasJumpUrl() {
            return (bitField0_ & 0x4) != 0;
        }

        public KxdHomeBanner clear() {
            bitField0_ = 0;
            imageUrl = "";
            iconUrl = "";
            jumpType = 0;
            jumpUrl = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // imageUrl is compared with equals here, so assigning null to the public field makes
            // this call throw. clear() starts it empty.
            if (!this.imageUrl.equals("")) {
                output.writeString(1, this.imageUrl);
            }
            if ((bitField0_ & 0x1) != 0) {
                output.writeString(2, this.iconUrl);
            }
            if ((bitField0_ & 0x2) != 0) {
                // Once its setter has run, jumpType is written exactly as given; no range is
                // checked on the way out.
                output.writeInt32(3, this.jumpType);
            }
            if ((bitField0_ & 0x4) != 0) {
                output.writeString(4, this.jumpUrl);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.imageUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.imageUrl);
            }
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.iconUrl);
            }
            if ((bitField0_ & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.jumpType);
            }
            if ((bitField0_ & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.jumpUrl);
            }
            return size;
        }

        @Override
        public KxdHomeBanner mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    this.imageUrl = input.readString();
                    break;
                }
                case 18: {
                    // Parsing iconUrl, jumpType or jumpUrl sets the same bit the setter would, so
                    // a write-then-read round trip keeps the has results intact.
                    this.iconUrl = input.readString();
                    bitField0_ |= 0x1;
                    break;
                }
                case 24: {
                    this.jumpType = input.readInt32();
                    bitField0_ |= 0x2;
                    break;
                }
                case 34: {
                    this.jumpUrl = input.readString();
                    bitField0_ |= 0x4;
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
     * Label entry. labelId and title are public and value-present, while jumpType, jumpUrl and
     * labelIcon are flagged by bits 0x1, 0x2 and 0x4.
     */
    public static final class KxdHomeLabel extends MessageNano {
        private static volatile KxdHomeLabel[] _emptyArray;

        public static KxdHomeLabel[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new KxdHomeLabel[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Bits are numbered per class: jumpType is 0x1 here, 0x2 in KxdHomeBanner and 0x8 in
         * KxdHomeTemplateInfo, so masks cannot be copied between classes.
         */
        private int bitField0_;
        public String labelId;
        public String title;
        private int jumpType;
        private String jumpUrl;
        private String labelIcon;

        public KxdHomeLabel() {
            clear();
        }

        public int getJumpType() {
            return jumpType;
        }

        public KxdHomeLabel setJumpType(int value) {
            this.jumpType = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasJumpType() {
            return (bitField0_ & 0x1) != 0;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public KxdHomeLabel setJumpUrl(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.jumpUrl = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasJumpUrl() {
            return (bitField0_ & 0x2) != 0;
        }

        public String getLabelIcon() {
            return labelIcon;
        }

        public KxdHomeLabel setLabelIcon(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.labelIcon = value;
            bitField0_ |= 0x4;
            return this;
        }

        public boolean hasLabelIcon() {
            return (bitField0_ & 0x4) != 0;
        }

        public KxdHomeLabel clear() {
            bitField0_ = 0;
            labelId = "";
            title = "";
            jumpType = 0;
            jumpUrl = "";
            labelIcon = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.labelId.equals("")) {
                output.writeString(1, this.labelId);
            }
            if (!this.title.equals("")) {
                output.writeString(2, this.title);
            }
            if ((bitField0_ & 0x1) != 0) {
                output.writeInt32(3, this.jumpType);
            }
            if ((bitField0_ & 0x2) != 0) {
                output.writeString(4, this.jumpUrl);
            }
            if ((bitField0_ & 0x4) != 0) {
                output.writeString(5, this.labelIcon);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Worked size: a one-character labelId and a three-character title count 3 + 5 = 8
            // bytes. Each string costs a tag byte, a length byte and its ASCII characters.
            if (!this.labelId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.labelId);
            }
            if (!this.title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.title);
            }
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.jumpType);
            }
            if ((bitField0_ & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.jumpUrl);
            }
            if ((bitField0_ & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.labelIcon);
            }
            return size;
        }

        @Override
        public KxdHomeLabel mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    this.labelId = input.readString();
                    break;
                }
                case 18: {
                    this.title = input.readString();
                    break;
                }
                case 24: {
                    this.jumpType = input.readInt32();
                    bitField0_ |= 0x1;
                    break;
                }
                case 34: {
                    this.jumpUrl = input.readString();
                    bitField0_ |= 0x2;
                    break;
                }
                // Tag 42 is field 5 (labelIcon), length-delimited: 5 << 3 | 2.
                case 42: {
                    this.labelIcon = input.readString();
                    bitField0_ |= 0x4;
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
     * News item whose six fields are all private and flagged, with bits 0x1 to 0x20 following
     * field order: iconUrl, tagUrl, title, subtitle, jumpType, jumpUrl.
     */
    public static final class KxdHomeNews extends MessageNano {
        private static volatile KxdHomeNews[] _emptyArray;

        public static KxdHomeNews[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new KxdHomeNews[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        private String iconUrl;
        private String tagUrl;
        private String title;
        private String subtitle;
        private int jumpType;
        private String jumpUrl;

        public KxdHomeNews() {
            clear();
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public KxdHomeNews setIconUrl(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.iconUrl = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasIconUrl() {
            return (bitField0_ & 0x1) != 0;
        }

        public String getTagUrl() {
            return tagUrl;
        }

        public KxdHomeNews setTagUrl(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.tagUrl = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasTagUrl() {
            return (bitField0_ & 0x2) != 0;
        }

        public String getTitle() {
            return title;
        }

        public KxdHomeNews setTitle(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.title = value;
            bitField0_ |= 0x4;
            return this;
        }

        public boolean hasTitle() {
            return (bitField0_ & 0x4) != 0;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public KxdHomeNews setSubtitle(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.subtitle = value;
            bitField0_ |= 0x8;
            return this;
        }

        public boolean hasSubtitle() {
            return (bitField0_ & 0x8) != 0;
        }

        public int getJumpType() {
            return jumpType;
        }

        public KxdHomeNews setJumpType(int value) {
            this.jumpType = value;
            bitField0_ |= 0x10;
            return this;
        }

        public boolean hasJumpType() {
            return (bitField0_ & 0x10) != 0;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public KxdHomeNews setJumpUrl(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.jumpUrl = value;
            bitField0_ |= 0x20;
            return this;
        }

        public boolean hasJumpUrl() {
            return (bitField0_ & 0x20) != 0;
        }

        public KxdHomeNews clear() {
            bitField0_ = 0;
            iconUrl = "";
            tagUrl = "";
            title = "";
            subtitle = "";
            jumpType = 0;
            jumpUrl = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // With every bit clear, a news item writes nothing and counts 0 bytes. As an array
            // element it still costs 2 bytes in the parent: a tag and a zero length.
            if ((bitField0_ & 0x1) != 0) {
                output.writeString(1, this.iconUrl);
            }
            if ((bitField0_ & 0x2) != 0) {
                output.writeString(2, this.tagUrl);
            }
            if ((bitField0_ & 0x4) != 0) {
                output.writeString(3, this.title);
            }
            if ((bitField0_ & 0x8) != 0) {
                output.writeString(4, this.subtitle);
            }
            if ((bitField0_ & 0x10) != 0) {
                output.writeInt32(5, this.jumpType);
            }
            if ((bitField0_ & 0x20) != 0) {
                output.writeString(6, this.jumpUrl);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.iconUrl);
            }
            if ((bitField0_ & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.tagUrl);
            }
            if ((bitField0_ & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.title);
            }
            if ((bitField0_ & 0x8) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.subtitle);
            }
            if ((bitField0_ & 0x10) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.jumpType);
            }
            if ((bitField0_ & 0x20) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.jumpUrl);
            }
            return size;
        }

        @Override
        public KxdHomeNews mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    this.iconUrl = input.readString();
                    bitField0_ |= 0x1;
                    break;
                }
                case 18: {
                    this.tagUrl = input.readString();
                    bitField0_ |= 0x2;
                    break;
                }
                case 26: {
                    this.title = input.readString();
                    bitField0_ |= 0x4;
                    break;
                }
                case 34: {
                    this.subtitle = input.readString();
                    bitField0_ |= 0x8;
                    break;
                }
                // Tag 40 is field 5 as a varint (5 << 3) and tag 50 is field 6 as a string (6 << 3
                // | 2).
                case 40: {
                    this.jumpType = input.readInt32();
                    bitField0_ |= 0x10;
                    break;
                }
                case 50: {
                    this.jumpUrl = input.readString();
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
     * A bare list of KxdHomeGameInfo at repeated field 1. PNewAndHotGameListTemplateRes nests
     * several of these, so that response carries a list of game lists.
     */
    public static final class KxdHomeNewAndHotGameList extends MessageNano {
        private static volatile KxdHomeNewAndHotGameList[] _emptyArray;

        public static KxdHomeNewAndHotGameList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new KxdHomeNewAndHotGameList[0];
                    }
                }
            }
            return _emptyArray;
        }

        public KxdHomeGameInfo[] gameInfos;

        public KxdHomeNewAndHotGameList() {
            clear();
        }

        public KxdHomeNewAndHotGameList clear() {
            gameInfos = KxdHomeGameInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.gameInfos != null && this.gameInfos.length > 0) {
                for (int i = 0; i < this.gameInfos.length; i++) {
                    if (this.gameInfos[i] != null) {
                        output.writeMessage(1, this.gameInfos[i]);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.gameInfos != null && this.gameInfos.length > 0) {
                for (int i = 0; i < this.gameInfos.length; i++) {
                    if (this.gameInfos[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, this.gameInfos[i]);
                    }
                }
            }
            return size;
        }

        @Override
        public KxdHomeNewAndHotGameList mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    // Tag 10 is field 1, length-delimited. The run-based append works as in
                    // PTemplateFrameRes, and a run of 1 skips the loop and reads one game.
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = this.gameInfos == null ? 0 : this.gameInfos.length;
                    KxdHomeGameInfo[] newArray = new KxdHomeGameInfo[i + length];
                    if (i != 0) {
                        System.arraycopy(this.gameInfos, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new KxdHomeGameInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new KxdHomeGameInfo();
                    input.readMessage(newArray[i]);
                    this.gameInfos = newArray;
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
     * Game-list template request: one optional KxdHomeTemplateHeader at field 1 and nothing else.
     */
    public static final class PGameListTemplateReq extends MessageNano {
        private static volatile PGameListTemplateReq[] _emptyArray;

        public static PGameListTemplateReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PGameListTemplateReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public KxdHomeTemplateHeader templateHeader;

        public PGameListTemplateReq() {
            clear();
        }

        public PGameListTemplateReq clear() {
            templateHeader = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A null header leaves the body empty. A non-null header holding only defaults still
            // writes 2 bytes (tag 10 and length 0), so the two states differ on the wire.
            if (this.templateHeader != null) {
                output.writeMessage(1, this.templateHeader);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.templateHeader != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.templateHeader);
            }
            return size;
        }

        @Override
        public PGameListTemplateReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    // The header object is created on the first field-1 record and reused for
                    // later ones, which merge into it.
                    if (this.templateHeader == null) {
                        this.templateHeader = new KxdHomeTemplateHeader();
                    }
                    input.readMessage(this.templateHeader);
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
     * Game-list template response: repeated KxdHomeGameInfo at field 1. This is the same layout as
     * KxdHomeNewAndHotGameList, so the bytes of one parse as the other.
     */
    public static final class PGameListTemplateRes extends MessageNano {
        private static volatile PGameListTemplateRes[] _emptyArray;

        public static PGameListTemplateRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PGameListTemplateRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        public KxdHomeGameInfo[] gameInfos;

        public PGameListTemplateRes() {
            clear();
        }

        public PGameListTemplateRes clear() {
            gameInfos = KxdHomeGameInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.gameInfos != null && this.gameInfos.length > 0) {
                for (int i = 0; i < this.gameInfos.length; i++) {
                    if (this.gameInfos[i] != null) {
                        output.writeMessage(1, this.gameInfos[i]);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.gameInfos != null && this.gameInfos.length > 0) {
                for (int i = 0; i < this.gameInfos.length; i++) {
                    if (this.gameInfos[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, this.gameInfos[i]);
                    }
                }
            }
            return size;
        }

        @Override
        public PGameListTemplateRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    // If a caller set gameInfos to null, i starts at 0 and the run fills a fresh
                    // array; the copy step is skipped.
                    int i = this.gameInfos == null ? 0 : this.gameInfos.length;
                    KxdHomeGameInfo[] newArray = new KxdHomeGameInfo[i + length];
                    if (i != 0) {
                        System.arraycopy(this.gameInfos, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new KxdHomeGameInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new KxdHomeGameInfo();
                    input.readMessage(newArray[i]);
                    this.gameInfos = newArray;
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
     * Banner request with the same single-header layout as PGameListTemplateReq. Only the envelope
     * slot, 79007 against 79003, tells them apart.
     */
    public static final class PBannerTemplateReq extends MessageNano {
        private static volatile PBannerTemplateReq[] _emptyArray;

        public static PBannerTemplateReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PBannerTemplateReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public KxdHomeTemplateHeader templateHeader;

        public PBannerTemplateReq() {
            clear();
        }

        public PBannerTemplateReq clear() {
            templateHeader = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.templateHeader != null) {
                output.writeMessage(1, this.templateHeader);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.templateHeader != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.templateHeader);
            }
            return size;
        }

        @Override
        public PBannerTemplateReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    if (this.templateHeader == null) {
                        this.templateHeader = new KxdHomeTemplateHeader();
                    }
                    input.readMessage(this.templateHeader);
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
     * Banner response: repeated KxdHomeBanner at field 1, kept in the order read.
     */
    public static final class PBannerTemplateRes extends MessageNano {
        private static volatile PBannerTemplateRes[] _emptyArray;

        public static PBannerTemplateRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PBannerTemplateRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        public KxdHomeBanner[] banners;

        public PBannerTemplateRes() {
            clear();
        }

        public PBannerTemplateRes clear() {
            banners = KxdHomeBanner.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.banners != null && this.banners.length > 0) {
                for (int i = 0; i < this.banners.length; i++) {
                    if (this.banners[i] != null) {
                        output.writeMessage(1, this.banners[i]);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.banners != null && this.banners.length > 0) {
                for (int i = 0; i < this.banners.length; i++) {
                    if (this.banners[i] != null) {
                        // Worked size: two banners each holding only a 10-character ASCII imageUrl
                        // have an inner size of 12 (tag, length, text). Each adds 1 + 1 + 12
                        // bytes, so the pair counts 28 bytes.
                        size += CodedOutputByteBufferNano.computeMessageSize(1, this.banners[i]);
                    }
                }
            }
            return size;
        }

        @Override
        public PBannerTemplateRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = this.banners == null ? 0 : this.banners.length;
                    KxdHomeBanner[] newArray = new KxdHomeBanner[i + length];
                    if (i != 0) {
                        System.arraycopy(this.banners, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new KxdHomeBanner();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new KxdHomeBanner();
                    input.readMessage(newArray[i]);
                    this.banners = newArray;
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
     * Label template request: the header at field 1, shaped like the other template requests and
     * sent in envelope slot 79009.
     */
    public static final class PLabelTemplateReq extends MessageNano {
        private static volatile PLabelTemplateReq[] _emptyArray;

        public static PLabelTemplateReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PLabelTemplateReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public KxdHomeTemplateHeader templateHeader;

        public PLabelTemplateReq() {
            clear();
        }

        public PLabelTemplateReq clear() {
            templateHeader = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.templateHeader != null) {
                output.writeMessage(1, this.templateHeader);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.templateHeader != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.templateHeader);
            }
            return size;
        }

        @Override
        public PLabelTemplateReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    if (this.templateHeader == null) {
                        this.templateHeader = new KxdHomeTemplateHeader();
                    }
                    input.readMessage(this.templateHeader);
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
     * Label template response: repeated KxdHomeLabel at field 1, the same layout as PLabelAllRes.
     */
    public static final class PLabelTemplateRes extends MessageNano {
        private static volatile PLabelTemplateRes[] _emptyArray;

        public static PLabelTemplateRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PLabelTemplateRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        public KxdHomeLabel[] labels;

        public PLabelTemplateRes() {
            clear();
        }

        public PLabelTemplateRes clear() {
            labels = KxdHomeLabel.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.labels != null && this.labels.length > 0) {
                for (int i = 0; i < this.labels.length; i++) {
                    if (this.labels[i] != null) {
                        output.writeMessage(1, this.labels[i]);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.labels != null && this.labels.length > 0) {
                for (int i = 0; i < this.labels.length; i++) {
                    if (this.labels[i] != null) {
                        // A label with no fields set still adds 2 bytes here, because an element
                        // is sent whenever its array slot is non-null, whatever its content.
                        size += CodedOutputByteBufferNano.computeMessageSize(1, this.labels[i]);
                    }
                }
            }
            return size;
        }

        @Override
        public PLabelTemplateRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = this.labels == null ? 0 : this.labels.length;
                    KxdHomeLabel[] newArray = new KxdHomeLabel[i + length];
                    if (i != 0) {
                        System.arraycopy(this.labels, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new KxdHomeLabel();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new KxdHomeLabel();
                    input.readMessage(newArray[i]);
                    this.labels = newArray;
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
     * News template request: the header at field 1, sent in envelope slot 79019.
     */
    public static final class PNewsTemplateReq extends MessageNano {
        private static volatile PNewsTemplateReq[] _emptyArray;

        public static PNewsTemplateReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PNewsTemplateReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public KxdHomeTemplateHeader templateHeader;

        public PNewsTemplateReq() {
            clear();
        }

        public PNewsTemplateReq clear() {
            templateHeader = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.templateHeader != null) {
                output.writeMessage(1, this.templateHeader);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.templateHeader != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.templateHeader);
            }
            return size;
        }

        @Override
        public PNewsTemplateReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    if (this.templateHeader == null) {
                        this.templateHeader = new KxdHomeTemplateHeader();
                    }
                    input.readMessage(this.templateHeader);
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
     * News template response: repeated KxdHomeNews at field 1.
     */
    public static final class PNewsTemplateRes extends MessageNano {
        private static volatile PNewsTemplateRes[] _emptyArray;

        public static PNewsTemplateRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PNewsTemplateRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        public KxdHomeNews[] news;

        public PNewsTemplateRes() {
            clear();
        }

        public PNewsTemplateRes clear() {
            news = KxdHomeNews.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.news != null && this.news.length > 0) {
                for (int i = 0; i < this.news.length; i++) {
                    if (this.news[i] != null) {
                        output.writeMessage(1, this.news[i]);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.news != null && this.news.length > 0) {
                for (int i = 0; i < this.news.length; i++) {
                    if (this.news[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, this.news[i]);
                    }
                }
            }
            return size;
        }

        @Override
        public PNewsTemplateRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    // A run ends at the first record with another tag. A later run of tag 10 in
                    // the same message appends again, so interleaved records all land in news.
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = this.news == null ? 0 : this.news.length;
                    KxdHomeNews[] newArray = new KxdHomeNews[i + length];
                    if (i != 0) {
                        System.arraycopy(this.news, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new KxdHomeNews();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new KxdHomeNews();
                    input.readMessage(newArray[i]);
                    this.news = newArray;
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
     * New-and-hot request: the header at field 1, sent in envelope slot 79021.
     */
    public static final class PNewAndHotGameListTemplateReq extends MessageNano {
        private static volatile PNewAndHotGameListTemplateReq[] _emptyArray;

        public static PNewAndHotGameListTemplateReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PNewAndHotGameListTemplateReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public KxdHomeTemplateHeader templateHeader;

        public PNewAndHotGameListTemplateReq() {
            clear();
        }

        public PNewAndHotGameListTemplateReq clear() {
            templateHeader = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.templateHeader != null) {
                output.writeMessage(1, this.templateHeader);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.templateHeader != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.templateHeader);
            }
            return size;
        }

        @Override
        public PNewAndHotGameListTemplateReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    if (this.templateHeader == null) {
                        this.templateHeader = new KxdHomeTemplateHeader();
                    }
                    input.readMessage(this.templateHeader);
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
     * New-and-hot response: repeated KxdHomeNewAndHotGameList at field 1, each element itself a
     * list of games.
     */
    public static final class PNewAndHotGameListTemplateRes extends MessageNano {
        private static volatile PNewAndHotGameListTemplateRes[] _emptyArray;

        public static PNewAndHotGameListTemplateRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PNewAndHotGameListTemplateRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        public KxdHomeNewAndHotGameList[] gameLists;

        public PNewAndHotGameListTemplateRes() {
            clear();
        }

        public PNewAndHotGameListTemplateRes clear() {
            gameLists = KxdHomeNewAndHotGameList.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.gameLists != null && this.gameLists.length > 0) {
                for (int i = 0; i < this.gameLists.length; i++) {
                    if (this.gameLists[i] != null) {
                        output.writeMessage(1, this.gameLists[i]);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.gameLists != null && this.gameLists.length > 0) {
                for (int i = 0; i < this.gameLists.length; i++) {
                    if (this.gameLists[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, this.gameLists[i]);
                    }
                }
            }
            return size;
        }

        @Override
        public PNewAndHotGameListTemplateRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = this.gameLists == null ? 0 : this.gameLists.length;
                    KxdHomeNewAndHotGameList[] newArray = new KxdHomeNewAndHotGameList[i + length];
                    if (i != 0) {
                        System.arraycopy(this.gameLists, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new KxdHomeNewAndHotGameList();
                        // readMessage limits the input to the element's length. Each inner list's
                        // own tag-10 run therefore stops at that limit and cannot absorb the outer
                        // list's next record, which has the same tag.
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new KxdHomeNewAndHotGameList();
                    input.readMessage(newArray[i]);
                    this.gameLists = newArray;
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
     * Secondary rank request. pageNow and pageSize are value-present at fields 1 and 2, and
     * panetratePamam is an optional string at field 3 under bit 0x1.
     */
    public static final class PSecondaryRankReq extends MessageNano {
        private static volatile PSecondaryRankReq[] _emptyArray;

        public static PSecondaryRankReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PSecondaryRankReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        public int pageNow;
        public int pageSize;
        private String panetratePamam;

        public PSecondaryRankReq() {
            clear();
        }

        public String getPanetratePamam() {
            return panetratePamam;
        }

        public PSecondaryRankReq setPanetratePamam(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.panetratePamam = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasPanetratePamam() {
            return (bitField0_ & 0x1) != 0;
        }

        public PSecondaryRankReq clear() {
            bitField0_ = 0;
            pageNow = 0;
            pageSize = 0;
            panetratePamam = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.pageNow != 0) {
                output.writeInt32(1, this.pageNow);
            }
            if (this.pageSize != 0) {
                output.writeInt32(2, this.pageSize);
            }
            // Worked size: pageNow 1, pageSize 20 and a set panetratePamam of 4 ASCII characters
            // count 2 + 2 + 6 = 10 bytes.
            if ((bitField0_ & 0x1) != 0) {
                output.writeString(3, this.panetratePamam);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.pageNow != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.pageNow);
            }
            if (this.pageSize != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.pageSize);
            }
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.panetratePamam);
            }
            return size;
        }

        @Override
        public PSecondaryRankReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.pageNow = input.readInt32();
                    break;
                }
                case 16: {
                    this.pageSize = input.readInt32();
                    break;
                }
                // Tag 26 is field 3, length-delimited: 3 << 3 | 2.
                case 26: {
                    this.panetratePamam = input.readString();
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
     * Secondary rank response: title and pictureUrl at fields 1 and 2, then repeated games at
     * field 3.
     */
    public static final class PSecondaryRankRes extends MessageNano {
        private static volatile PSecondaryRankRes[] _emptyArray;

        public static PSecondaryRankRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PSecondaryRankRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String title;
        public String pictureUrl;
        public KxdHomeGameInfo[] gameInfos;

        public PSecondaryRankRes() {
            clear();
        }

        public PSecondaryRankRes clear() {
            title = "";
            pictureUrl = "";
            gameInfos = KxdHomeGameInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // title and pictureUrl are written before the games, but the reader does not rely on
            // that order, since each tag is dispatched on its own.
            if (!this.title.equals("")) {
                output.writeString(1, this.title);
            }
            if (!this.pictureUrl.equals("")) {
                output.writeString(2, this.pictureUrl);
            }
            if (this.gameInfos != null && this.gameInfos.length > 0) {
                for (int i = 0; i < this.gameInfos.length; i++) {
                    if (this.gameInfos[i] != null) {
                        output.writeMessage(3, this.gameInfos[i]);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.title);
            }
            if (!this.pictureUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.pictureUrl);
            }
            if (this.gameInfos != null && this.gameInfos.length > 0) {
                for (int i = 0; i < this.gameInfos.length; i++) {
                    if (this.gameInfos[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, this.gameInfos[i]);
                    }
                }
            }
            return size;
        }

        @Override
        public PSecondaryRankRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    this.title = input.readString();
                    break;
                }
                case 18: {
                    this.pictureUrl = input.readString();
                    break;
                }
                case 26: {
                    // The run is counted for tag 26 (field 3), so the readTag calls inside the
                    // loop expect that tag between games.
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    int i = this.gameInfos == null ? 0 : this.gameInfos.length;
                    KxdHomeGameInfo[] newArray = new KxdHomeGameInfo[i + length];
                    if (i != 0) {
                        System.arraycopy(this.gameInfos, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new KxdHomeGameInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new KxdHomeGameInfo();
                    input.readMessage(newArray[i]);
                    this.gameInfos = newArray;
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
     * Label rank request: an optional lableId at field 1 under bit 0x1, then value-present pageNow
     * and pageSize at fields 2 and 3.
     */
    public static final class PSecondaryLabelRankReq extends MessageNano {
        private static volatile PSecondaryLabelRankReq[] _emptyArray;

        public static PSecondaryLabelRankReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PSecondaryLabelRankReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        private String lableId;
        public int pageNow;
        public int pageSize;

        public PSecondaryLabelRankReq() {
            clear();
        }

        public String getLableId() {
            return lableId;
        }

        public PSecondaryLabelRankReq setLableId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.lableId = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasLableId() {
            return (bitField0_ & 0x1) != 0;
        }

        public PSecondaryLabelRankReq clear() {
            bitField0_ = 0;
            lableId = "";
            pageNow = 0;
            pageSize = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // lableId is written on presence, unlike the page numbers, so an explicitly set empty
            // lableId still reaches the wire.
            if ((bitField0_ & 0x1) != 0) {
                output.writeString(1, this.lableId);
            }
            if (this.pageNow != 0) {
                output.writeInt32(2, this.pageNow);
            }
            if (this.pageSize != 0) {
                output.writeInt32(3, this.pageSize);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.lableId);
            }
            if (this.pageNow != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.pageNow);
            }
            if (this.pageSize != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.pageSize);
            }
            return size;
        }

        @Override
        public PSecondaryLabelRankReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    this.lableId = input.readString();
                    bitField0_ |= 0x1;
                    break;
                }
                case 16: {
                    this.pageNow = input.readInt32();
                    break;
                }
                case 24: {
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
     * Label rank response: a title at field 1 and repeated games at field 2 (tag 18).
     */
    public static final class PSecondaryLabelRankRes extends MessageNano {
        private static volatile PSecondaryLabelRankRes[] _emptyArray;

        public static PSecondaryLabelRankRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PSecondaryLabelRankRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String title;
        public KxdHomeGameInfo[] gameInfos;

        public PSecondaryLabelRankRes() {
            clear();
        }

        public PSecondaryLabelRankRes clear() {
            title = "";
            gameInfos = KxdHomeGameInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.title.equals("")) {
                output.writeString(1, this.title);
            }
            if (this.gameInfos != null && this.gameInfos.length > 0) {
                for (int i = 0; i < this.gameInfos.length; i++) {
                    if (this.gameInfos[i] != null) {
                        output.writeMessage(2, this.gameInfos[i]);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.title);
            }
            if (this.gameInfos != null && this.gameInfos.length > 0) {
                for (int i = 0; i < this.gameInfos.length; i++) {
                    if (this.gameInfos[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, this.gameInfos[i]);
                    }
                }
            }
            return size;
        }

        @Override
        public PSecondaryLabelRankRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    this.title = input.readString();
                    break;
                }
                case 18: {
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = this.gameInfos == null ? 0 : this.gameInfos.length;
                    KxdHomeGameInfo[] newArray = new KxdHomeGameInfo[i + length];
                    if (i != 0) {
                        System.arraycopy(this.gameInfos, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new KxdHomeGameInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new KxdHomeGameInfo();
                    input.readMessage(newArray[i]);
                    this.gameInfos = newArray;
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
     * Recent-games request carrying only pageNow at field 1. Page 0 yields an empty body, so it
     * cannot be told apart from a missing page.
     */
    public static final class PGameListRecentReq extends MessageNano {
        private static volatile PGameListRecentReq[] _emptyArray;

        public static PGameListRecentReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PGameListRecentReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int pageNow;

        public PGameListRecentReq() {
            clear();
        }

        public PGameListRecentReq clear() {
            pageNow = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.pageNow != 0) {
                output.writeInt32(1, this.pageNow);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.pageNow != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.pageNow);
            }
            return size;
        }

        @Override
        public PGameListRecentReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.pageNow = input.readInt32();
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
     * Recent-games response: game ids as repeated string field 1, one tag-10 record per id.
     */
    public static final class PGameListRecentRes extends MessageNano {
        private static volatile PGameListRecentRes[] _emptyArray;

        public static PGameListRecentRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PGameListRecentRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String[] gameIds;

        public PGameListRecentRes() {
            clear();
        }

        public PGameListRecentRes clear() {
            // WireFormatNano.EMPTY_STRING_ARRAY is a shared zero-length array, so a cleared
            // response reports 0 ids without allocating.
            gameIds = WireFormatNano.EMPTY_STRING_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.gameIds != null && this.gameIds.length > 0) {
                for (int i = 0; i < this.gameIds.length; i++) {
                    // Null ids are skipped, but empty ids are written as 2-byte records (tag 10
                    // and length 0) and parse back as empty strings.
                    if (this.gameIds[i] != null) {
                        output.writeString(1, this.gameIds[i]);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.gameIds != null && this.gameIds.length > 0) {
                for (int i = 0; i < this.gameIds.length; i++) {
                    if (this.gameIds[i] != null) {
                        size += CodedOutputByteBufferNano.computeStringSize(1, this.gameIds[i]);
                    }
                }
            }
            return size;
        }

        @Override
        public PGameListRecentRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    // Strings use the same run-based append as messages, but read each entry with
                    // readString instead of readMessage. Three ids in a row give a 3-slot array
                    // filled in one pass.
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = this.gameIds == null ? 0 : this.gameIds.length;
                    String[] newArray = new String[i + length];
                    if (i != 0) {
                        System.arraycopy(this.gameIds, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readString();
                        input.readTag();
                    }
                    newArray[i] = input.readString();
                    this.gameIds = newArray;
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
     * PGameListMostReq has the same layout as PGameListRecentReq; only envelope slot 79025,
     * against 79023, distinguishes it.
     */
    public static final class PGameListMostReq extends MessageNano {
        private static volatile PGameListMostReq[] _emptyArray;

        public static PGameListMostReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PGameListMostReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int pageNow;

        public PGameListMostReq() {
            clear();
        }

        public PGameListMostReq clear() {
            pageNow = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.pageNow != 0) {
                output.writeInt32(1, this.pageNow);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.pageNow != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.pageNow);
            }
            return size;
        }

        @Override
        public PGameListMostReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.pageNow = input.readInt32();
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
     * Same repeated-string layout as PGameListRecentRes, sent in envelope slot 79026.
     */
    public static final class PGameListMostRes extends MessageNano {
        private static volatile PGameListMostRes[] _emptyArray;

        public static PGameListMostRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PGameListMostRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String[] gameIds;

        public PGameListMostRes() {
            clear();
        }

        public PGameListMostRes clear() {
            gameIds = WireFormatNano.EMPTY_STRING_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.gameIds != null && this.gameIds.length > 0) {
                for (int i = 0; i < this.gameIds.length; i++) {
                    if (this.gameIds[i] != null) {
                        output.writeString(1, this.gameIds[i]);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.gameIds != null && this.gameIds.length > 0) {
                for (int i = 0; i < this.gameIds.length; i++) {
                    if (this.gameIds[i] != null) {
                        size += CodedOutputByteBufferNano.computeStringSize(1, this.gameIds[i]);
                    }
                }
            }
            return size;
        }

        @Override
        public PGameListMostRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = this.gameIds == null ? 0 : this.gameIds.length;
                    String[] newArray = new String[i + length];
                    if (i != 0) {
                        System.arraycopy(this.gameIds, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readString();
                        input.readTag();
                    }
                    newArray[i] = input.readString();
                    this.gameIds = newArray;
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
     * Request with no fields, so its presence in envelope slot 79027 is the whole message. There
     * it costs 4 bytes: a 3-byte tag and a zero length.
     */
    public static final class PLabelAllReq extends MessageNano {
        private static volatile PLabelAllReq[] _emptyArray;

        public static PLabelAllReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PLabelAllReq[0];
                    }
                }
            }
            return _emptyArray;
        }


        public PLabelAllReq() {
            clear();
        }

        public PLabelAllReq clear() {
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
        public PLabelAllReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // With no known fields, every record goes to the default branch and is skipped, so
            // parsing always yields an empty request.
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
     * Response listing labels as repeated KxdHomeLabel at field 1, the same layout as
     * PLabelTemplateRes.
     */
    public static final class PLabelAllRes extends MessageNano {
        private static volatile PLabelAllRes[] _emptyArray;

        public static PLabelAllRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PLabelAllRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        public KxdHomeLabel[] labels;

        public PLabelAllRes() {
            clear();
        }

        public PLabelAllRes clear() {
            labels = KxdHomeLabel.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.labels != null && this.labels.length > 0) {
                for (int i = 0; i < this.labels.length; i++) {
                    if (this.labels[i] != null) {
                        output.writeMessage(1, this.labels[i]);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.labels != null && this.labels.length > 0) {
                for (int i = 0; i < this.labels.length; i++) {
                    if (this.labels[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, this.labels[i]);
                    }
                }
            }
            return size;
        }

        @Override
        public PLabelAllRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = this.labels == null ? 0 : this.labels.length;
                    KxdHomeLabel[] newArray = new KxdHomeLabel[i + length];
                    if (i != 0) {
                        System.arraycopy(this.labels, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new KxdHomeLabel();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new KxdHomeLabel();
                    input.readMessage(newArray[i]);
                    this.labels = newArray;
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
     * User stub nested in NewUserABGameInfo: avatarUrl and nickName as optional strings under bits
     * 0x1 and 0x2.
     */
    public static final class NewUserABMockUserInfo extends MessageNano {
        private static volatile NewUserABMockUserInfo[] _emptyArray;

        public static NewUserABMockUserInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new NewUserABMockUserInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        private String avatarUrl;
        private String nickName;

        public NewUserABMockUserInfo() {
            clear();
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public NewUserABMockUserInfo setAvatarUrl(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.avatarUrl = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasAvatarUrl() {
            return (bitField0_ & 0x1) != 0;
        }

        public String getNickName() {
            return nickName;
        }

        public NewUserABMockUserInfo setNickName(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.nickName = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasNickName() {
            return (bitField0_ & 0x2) != 0;
        }

        public NewUserABMockUserInfo clear() {
            bitField0_ = 0;
            avatarUrl = "";
            nickName = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Each string is written only when flagged, so an instance with neither set counts 0
            // bytes.
            if ((bitField0_ & 0x1) != 0) {
                output.writeString(1, this.avatarUrl);
            }
            if ((bitField0_ & 0x2) != 0) {
                output.writeString(2, this.nickName);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.avatarUrl);
            }
            if ((bitField0_ & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.nickName);
            }
            return size;
        }

        @Override
        public NewUserABMockUserInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    this.avatarUrl = input.readString();
                    bitField0_ |= 0x1;
                    break;
                }
                case 18: {
                    this.nickName = input.readString();
                    bitField0_ |= 0x2;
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
     * Game entry for the new-user list: seven private fields under bits 0x1 to 0x40 in field
     * order, then repeated NewUserABMockUserInfo at field 8.
     */
    public static final class NewUserABGameInfo extends MessageNano {
        private static volatile NewUserABGameInfo[] _emptyArray;

        public static NewUserABGameInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new NewUserABGameInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        private String gameId;
        private String gameName;
        private int gameType;
        private long gameCount;
        private String iconUrl;
        private String svgUrl;
        private String backUrl;
        public NewUserABMockUserInfo[] mockUserInfos;

        public NewUserABGameInfo() {
            clear();
        }

        public String getGameId() {
            return gameId;
        }

        public NewUserABGameInfo setGameId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.gameId = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasGameId() {
            return (bitField0_ & 0x1) != 0;
        }

        public String getGameName() {
            return gameName;
        }

        public NewUserABGameInfo setGameName(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.gameName = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasGameName() {
            return (bitField0_ & 0x2) != 0;
        }

        public int getGameType() {
            return gameType;
        }

        public NewUserABGameInfo setGameType(int value) {
            this.gameType = value;
            bitField0_ |= 0x4;
            return this;
        }

        public boolean hasGameType() {
            return (bitField0_ & 0x4) != 0;
        }

        public long getGameCount() {
            return gameCount;
        }

        /**
         * gameCount is an int64, so counts beyond the int range fit. Setting it flags bit 0x8.
         */
        public NewUserABGameInfo setGameCount(long value) {
            this.gameCount = value;
            bitField0_ |= 0x8;
            return this;
        }

        public boolean hasGameCount() {
            return (bitField0_ & 0x8) != 0;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public NewUserABGameInfo setIconUrl(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.iconUrl = value;
            bitField0_ |= 0x10;
            return this;
        }

        public boolean hasIconUrl() {
            return (bitField0_ & 0x10) != 0;
        }

        public String getSvgUrl() {
            return svgUrl;
        }

        public NewUserABGameInfo setSvgUrl(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.svgUrl = value;
            bitField0_ |= 0x20;
            return this;
        }

        public boolean hasSvgUrl() {
            return (bitField0_ & 0x20) != 0;
        }

        public String getBackUrl() {
            return backUrl;
        }

        public NewUserABGameInfo setBackUrl(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.backUrl = value;
            bitField0_ |= 0x40;
            return this;
        }

        public boolean hasBackUrl() {
            return (bitField0_ & 0x40) != 0;
        }

        /**
         * mockUserInfos resets to the shared empty array, while the flagged strings reset to empty
         * and all seven bits clear.
         */
        public NewUserABGameInfo clear() {
            bitField0_ = 0;
            gameId = "";
            gameName = "";
            gameType = 0;
            gameCount = 0L;
            iconUrl = "";
            svgUrl = "";
            backUrl = "";
            mockUserInfos = NewUserABMockUserInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                output.writeString(1, this.gameId);
            }
            if ((bitField0_ & 0x2) != 0) {
                output.writeString(2, this.gameName);
            }
            if ((bitField0_ & 0x4) != 0) {
                output.writeInt32(3, this.gameType);
            }
            if ((bitField0_ & 0x8) != 0) {
                output.writeInt64(4, this.gameCount);
            }
            if ((bitField0_ & 0x10) != 0) {
                output.writeString(5, this.iconUrl);
            }
            if ((bitField0_ & 0x20) != 0) {
                output.writeString(6, this.svgUrl);
            }
            if ((bitField0_ & 0x40) != 0) {
                output.writeString(7, this.backUrl);
            }
            // mockUserInfos has no bit. It is written element by element when non-empty, after the
            // seven flagged fields.
            if (this.mockUserInfos != null && this.mockUserInfos.length > 0) {
                for (int i = 0; i < this.mockUserInfos.length; i++) {
                    if (this.mockUserInfos[i] != null) {
                        output.writeMessage(8, this.mockUserInfos[i]);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.gameId);
            }
            if ((bitField0_ & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.gameName);
            }
            if ((bitField0_ & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.gameType);
            }
            if ((bitField0_ & 0x8) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, this.gameCount);
            }
            if ((bitField0_ & 0x10) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.iconUrl);
            }
            if ((bitField0_ & 0x20) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.svgUrl);
            }
            if ((bitField0_ & 0x40) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.backUrl);
            }
            if (this.mockUserInfos != null && this.mockUserInfos.length > 0) {
                for (int i = 0; i < this.mockUserInfos.length; i++) {
                    if (this.mockUserInfos[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(8, this.mockUserInfos[i]);
                    }
                }
            }
            return size;
        }

        @Override
        public NewUserABGameInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    this.gameId = input.readString();
                    bitField0_ |= 0x1;
                    break;
                }
                case 18: {
                    this.gameName = input.readString();
                    bitField0_ |= 0x2;
                    break;
                }
                case 24: {
                    this.gameType = input.readInt32();
                    bitField0_ |= 0x4;
                    break;
                }
                case 32: {
                    this.gameCount = input.readInt64();
                    bitField0_ |= 0x8;
                    break;
                }
                case 42: {
                    this.iconUrl = input.readString();
                    bitField0_ |= 0x10;
                    break;
                }
                case 50: {
                    this.svgUrl = input.readString();
                    bitField0_ |= 0x20;
                    break;
                }
                case 58: {
                    this.backUrl = input.readString();
                    bitField0_ |= 0x40;
                    break;
                }
                case 66: {
                    // Tag 66 is field 8, length-delimited (8 << 3 | 2). The mock users are
                    // appended in runs as elsewhere.
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 66);
                    int i = this.mockUserInfos == null ? 0 : this.mockUserInfos.length;
                    NewUserABMockUserInfo[] newArray = new NewUserABMockUserInfo[i + length];
                    if (i != 0) {
                        System.arraycopy(this.mockUserInfos, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new NewUserABMockUserInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new NewUserABMockUserInfo();
                    input.readMessage(newArray[i]);
                    this.mockUserInfos = newArray;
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
     * Request with no fields, carried in envelope slot 79029; its own body is always empty.
     */
    public static final class PNewUserABGameListReq extends MessageNano {
        private static volatile PNewUserABGameListReq[] _emptyArray;

        public static PNewUserABGameListReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PNewUserABGameListReq[0];
                    }
                }
            }
            return _emptyArray;
        }


        public PNewUserABGameListReq() {
            clear();
        }

        public PNewUserABGameListReq clear() {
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
        public PNewUserABGameListReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
     * New-user game list response: repeated NewUserABGameInfo at field 1 and repeated icon URL
     * strings at field 2.
     */
    public static final class PNewUserABGameListRes extends MessageNano {
        private static volatile PNewUserABGameListRes[] _emptyArray;

        public static PNewUserABGameListRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PNewUserABGameListRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        public NewUserABGameInfo[] gameInfos;
        public String[] iconUrls;

        public PNewUserABGameListRes() {
            clear();
        }

        public PNewUserABGameListRes clear() {
            gameInfos = NewUserABGameInfo.emptyArray();
            iconUrls = WireFormatNano.EMPTY_STRING_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.gameInfos != null && this.gameInfos.length > 0) {
                for (int i = 0; i < this.gameInfos.length; i++) {
                    if (this.gameInfos[i] != null) {
                        output.writeMessage(1, this.gameInfos[i]);
                    }
                }
            }
            // iconUrls are written after all gameInfos, so output built by this class never
            // interleaves the two fields.
            if (this.iconUrls != null && this.iconUrls.length > 0) {
                for (int i = 0; i < this.iconUrls.length; i++) {
                    if (this.iconUrls[i] != null) {
                        output.writeString(2, this.iconUrls[i]);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.gameInfos != null && this.gameInfos.length > 0) {
                for (int i = 0; i < this.gameInfos.length; i++) {
                    if (this.gameInfos[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, this.gameInfos[i]);
                    }
                }
            }
            if (this.iconUrls != null && this.iconUrls.length > 0) {
                for (int i = 0; i < this.iconUrls.length; i++) {
                    if (this.iconUrls[i] != null) {
                        size += CodedOutputByteBufferNano.computeStringSize(2, this.iconUrls[i]);
                    }
                }
            }
            return size;
        }

        @Override
        public PNewUserABGameListRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Interleaved input is still handled. Records 10, 10, 18, 10 give a run of 2
                // games, a run of 1 URL, then a run of 1 game appended to make 3 games.
                case 10: {
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = this.gameInfos == null ? 0 : this.gameInfos.length;
                    NewUserABGameInfo[] newArray = new NewUserABGameInfo[i + length];
                    if (i != 0) {
                        System.arraycopy(this.gameInfos, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new NewUserABGameInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new NewUserABGameInfo();
                    input.readMessage(newArray[i]);
                    this.gameInfos = newArray;
                    break;
                }
                case 18: {
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = this.iconUrls == null ? 0 : this.iconUrls.length;
                    String[] newArray = new String[i + length];
                    if (i != 0) {
                        System.arraycopy(this.iconUrls, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readString();
                        input.readTag();
                    }
                    newArray[i] = input.readString();
                    this.iconUrls = newArray;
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
     * Envelope for every home message: uri at field 1, a header at field 2 and one nullable slot
     * per body. Nothing limits how many slots are set, and each non-null slot is written.
     */
    public static final class KxdHomeProto extends MessageNano {
        private static volatile KxdHomeProto[] _emptyArray;

        public static KxdHomeProto[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new KxdHomeProto[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * uri is an int32 here but an int64 in KXDPHeader. As varints, values from 0 to 2^31 - 1
         * encode to the same bytes in either.
         */
        public int uri;
        public XhCommon.WerwolfPHeader header;
        public PTemplateFrameReq pTemplateFrameReq;
        public PTemplateFrameRes pTemplateFrameRes;
        public PGameListTemplateReq pGameListTemplateReq;
        public PGameListTemplateRes pGameListTemplateRes;
        public PBannerTemplateReq pBannerTemplateReq;
        public PBannerTemplateRes pBannerTemplateRes;
        public PLabelTemplateReq pLabelTemplateReq;
        public PLabelTemplateRes pLabelTemplateRes;
        public PSecondaryRankReq pSecondaryRankReq;
        public PSecondaryRankRes pSecondaryRankRes;
        public PSecondaryLabelRankReq pSecondaryLabelRankReq;
        public PSecondaryLabelRankRes pSecondaryLabelRankRes;
        public PNewsTemplateReq pNewsTemplateReq;
        public PNewsTemplateRes pNewsTemplateRes;
        public PNewAndHotGameListTemplateReq pNewAndHotGameListTemplateReq;
        public PNewAndHotGameListTemplateRes pNewAndHotGameListTemplateRes;
        public PGameListRecentReq pGameListRecentReq;
        public PGameListRecentRes pGameListRecentRes;
        public PGameListMostReq pGameListMostReq;
        public PGameListMostRes pGameListMostRes;
        public PLabelAllReq pLabelAllReq;
        public PLabelAllRes pLabelAllRes;
        public PNewUserABGameListReq pNewUserABGameListReq;
        public PNewUserABGameListRes pNewUserABGameListRes;

        public KxdHomeProto() {
            clear();
        }

        public KxdHomeProto clear() {
            // All slots reset to null, so a reused envelope keeps no body from its last use.
            uri = 0;
            header = null;
            pTemplateFrameReq = null;
            pTemplateFrameRes = null;
            pGameListTemplateReq = null;
            pGameListTemplateRes = null;
            pBannerTemplateReq = null;
            pBannerTemplateRes = null;
            pLabelTemplateReq = null;
            pLabelTemplateRes = null;
            pSecondaryRankReq = null;
            pSecondaryRankRes = null;
            pSecondaryLabelRankReq = null;
            pSecondaryLabelRankRes = null;
            pNewsTemplateReq = null;
            pNewsTemplateRes = null;
            pNewAndHotGameListTemplateReq = null;
            pNewAndHotGameListTemplateRes = null;
            pGameListRecentReq = null;
            pGameListRecentRes = null;
            pGameListMostReq = null;
            pGameListMostRes = null;
            pLabelAllReq = null;
            pLabelAllRes = null;
            pNewUserABGameListReq = null;
            pNewUserABGameListRes = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.uri != 0) {
                output.writeInt32(1, this.uri);
            }
            // A null header is left out entirely, in the same way as a null body slot.
            if (this.header != null) {
                output.writeMessage(2, this.header);
            }
            if (this.pTemplateFrameReq != null) {
                // Field numbers run from 79001 to 79030, with gaps at 79005, 79006 and 79015 to
                // 79018. When parsed, records with those numbers reach the default branch and are
                // skipped.
                output.writeMessage(79001, this.pTemplateFrameReq);
            }
            if (this.pTemplateFrameRes != null) {
                output.writeMessage(79002, this.pTemplateFrameRes);
            }
            if (this.pGameListTemplateReq != null) {
                output.writeMessage(79003, this.pGameListTemplateReq);
            }
            if (this.pGameListTemplateRes != null) {
                output.writeMessage(79004, this.pGameListTemplateRes);
            }
            if (this.pBannerTemplateReq != null) {
                output.writeMessage(79007, this.pBannerTemplateReq);
            }
            if (this.pBannerTemplateRes != null) {
                output.writeMessage(79008, this.pBannerTemplateRes);
            }
            if (this.pLabelTemplateReq != null) {
                output.writeMessage(79009, this.pLabelTemplateReq);
            }
            if (this.pLabelTemplateRes != null) {
                output.writeMessage(79010, this.pLabelTemplateRes);
            }
            if (this.pSecondaryRankReq != null) {
                output.writeMessage(79011, this.pSecondaryRankReq);
            }
            if (this.pSecondaryRankRes != null) {
                output.writeMessage(79012, this.pSecondaryRankRes);
            }
            if (this.pSecondaryLabelRankReq != null) {
                output.writeMessage(79013, this.pSecondaryLabelRankReq);
            }
            if (this.pSecondaryLabelRankRes != null) {
                output.writeMessage(79014, this.pSecondaryLabelRankRes);
            }
            if (this.pNewsTemplateReq != null) {
                output.writeMessage(79019, this.pNewsTemplateReq);
            }
            if (this.pNewsTemplateRes != null) {
                output.writeMessage(79020, this.pNewsTemplateRes);
            }
            if (this.pNewAndHotGameListTemplateReq != null) {
                output.writeMessage(79021, this.pNewAndHotGameListTemplateReq);
            }
            if (this.pNewAndHotGameListTemplateRes != null) {
                output.writeMessage(79022, this.pNewAndHotGameListTemplateRes);
            }
            if (this.pGameListRecentReq != null) {
                output.writeMessage(79023, this.pGameListRecentReq);
            }
            if (this.pGameListRecentRes != null) {
                output.writeMessage(79024, this.pGameListRecentRes);
            }
            if (this.pGameListMostReq != null) {
                output.writeMessage(79025, this.pGameListMostReq);
            }
            if (this.pGameListMostRes != null) {
                output.writeMessage(79026, this.pGameListMostRes);
            }
            if (this.pLabelAllReq != null) {
                output.writeMessage(79027, this.pLabelAllReq);
            }
            if (this.pLabelAllRes != null) {
                output.writeMessage(79028, this.pLabelAllRes);
            }
            if (this.pNewUserABGameListReq != null) {
                output.writeMessage(79029, this.pNewUserABGameListReq);
            }
            if (this.pNewUserABGameListRes != null) {
                output.writeMessage(79030, this.pNewUserABGameListRes);
            }
            // Slots are written in rising field order, but mergeFrom accepts them in any order.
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
            if (this.pTemplateFrameReq != null) {
                // Each slot tag is a 3-byte varint, so an empty body adds 4 bytes. For example,
                // uri 5 with an empty pLabelAllReq counts 2 + 4 = 6 bytes.
                size += CodedOutputByteBufferNano.computeMessageSize(79001, this.pTemplateFrameReq);
            }
            if (this.pTemplateFrameRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(79002, this.pTemplateFrameRes);
            }
            if (this.pGameListTemplateReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(79003, this.pGameListTemplateReq);
            }
            if (this.pGameListTemplateRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(79004, this.pGameListTemplateRes);
            }
            if (this.pBannerTemplateReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(79007, this.pBannerTemplateReq);
            }
            if (this.pBannerTemplateRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(79008, this.pBannerTemplateRes);
            }
            if (this.pLabelTemplateReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(79009, this.pLabelTemplateReq);
            }
            if (this.pLabelTemplateRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(79010, this.pLabelTemplateRes);
            }
            if (this.pSecondaryRankReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(79011, this.pSecondaryRankReq);
            }
            if (this.pSecondaryRankRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(79012, this.pSecondaryRankRes);
            }
            if (this.pSecondaryLabelRankReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(79013, this.pSecondaryLabelRankReq);
            }
            if (this.pSecondaryLabelRankRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(79014, this.pSecondaryLabelRankRes);
            }
            if (this.pNewsTemplateReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(79019, this.pNewsTemplateReq);
            }
            if (this.pNewsTemplateRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(79020, this.pNewsTemplateRes);
            }
            if (this.pNewAndHotGameListTemplateReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(79021, this.pNewAndHotGameListTemplateReq);
            }
            if (this.pNewAndHotGameListTemplateRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(79022, this.pNewAndHotGameListTemplateRes);
            }
            if (this.pGameListRecentReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(79023, this.pGameListRecentReq);
            }
            if (this.pGameListRecentRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(79024, this.pGameListRecentRes);
            }
            if (this.pGameListMostReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(79025, this.pGameListMostReq);
            }
            if (this.pGameListMostRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(79026, this.pGameListMostRes);
            }
            if (this.pLabelAllReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(79027, this.pLabelAllReq);
            }
            if (this.pLabelAllRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(79028, this.pLabelAllRes);
            }
            if (this.pNewUserABGameListReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(79029, this.pNewUserABGameListReq);
            }
            if (this.pNewUserABGameListRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(79030, this.pNewUserABGameListRes);
            }
            return size;
        }

        @Override
        public KxdHomeProto mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.uri = input.readInt32();
                    break;
                }
                case 18: {
                    if (this.header == null) {
                        // The header class comes from XhCommon. Like the bodies, it is created on
                        // first sight and merged into afterwards.
                        this.header = new XhCommon.WerwolfPHeader();
                    }
                    input.readMessage(this.header);
                    break;
                }
                // Slot tags are field << 3 | 2: 79001 << 3 | 2 = 632010 and 79030 << 3 | 2 =
                // 632242. Each case label therefore matches a field number listed in writeTo.
                case 632010: {
                    if (this.pTemplateFrameReq == null) {
                        this.pTemplateFrameReq = new PTemplateFrameReq();
                    }
                    input.readMessage(this.pTemplateFrameReq);
                    break;
                }
                case 632018: {
                    if (this.pTemplateFrameRes == null) {
                        this.pTemplateFrameRes = new PTemplateFrameRes();
                    }
                    input.readMessage(this.pTemplateFrameRes);
                    break;
                }
                case 632026: {
                    if (this.pGameListTemplateReq == null) {
                        this.pGameListTemplateReq = new PGameListTemplateReq();
                    }
                    input.readMessage(this.pGameListTemplateReq);
                    break;
                }
                case 632034: {
                    if (this.pGameListTemplateRes == null) {
                        this.pGameListTemplateRes = new PGameListTemplateRes();
                    }
                    input.readMessage(this.pGameListTemplateRes);
                    break;
                }
                case 632058: {
                    if (this.pBannerTemplateReq == null) {
                        this.pBannerTemplateReq = new PBannerTemplateReq();
                    }
                    input.readMessage(this.pBannerTemplateReq);
                    break;
                }
                case 632066: {
                    if (this.pBannerTemplateRes == null) {
                        this.pBannerTemplateRes = new PBannerTemplateRes();
                    }
                    input.readMessage(this.pBannerTemplateRes);
                    break;
                }
                case 632074: {
                    if (this.pLabelTemplateReq == null) {
                        this.pLabelTemplateReq = new PLabelTemplateReq();
                    }
                    input.readMessage(this.pLabelTemplateReq);
                    break;
                }
                case 632082: {
                    if (this.pLabelTemplateRes == null) {
                        this.pLabelTemplateRes = new PLabelTemplateRes();
                    }
                    input.readMessage(this.pLabelTemplateRes);
                    break;
                }
                case 632090: {
                    if (this.pSecondaryRankReq == null) {
                        this.pSecondaryRankReq = new PSecondaryRankReq();
                    }
                    input.readMessage(this.pSecondaryRankReq);
                    break;
                }
                case 632098: {
                    if (this.pSecondaryRankRes == null) {
                        this.pSecondaryRankRes = new PSecondaryRankRes();
                    }
                    input.readMessage(this.pSecondaryRankRes);
                    break;
                }
                case 632106: {
                    if (this.pSecondaryLabelRankReq == null) {
                        this.pSecondaryLabelRankReq = new PSecondaryLabelRankReq();
                    }
                    input.readMessage(this.pSecondaryLabelRankReq);
                    break;
                }
                case 632114: {
                    if (this.pSecondaryLabelRankRes == null) {
                        this.pSecondaryLabelRankRes = new PSecondaryLabelRankRes();
                    }
                    input.readMessage(this.pSecondaryLabelRankRes);
                    break;
                }
                case 632154: {
                    if (this.pNewsTemplateReq == null) {
                        this.pNewsTemplateReq = new PNewsTemplateReq();
                    }
                    input.readMessage(this.pNewsTemplateReq);
                    break;
                }
                case 632162: {
                    if (this.pNewsTemplateRes == null) {
                        this.pNewsTemplateRes = new PNewsTemplateRes();
                    }
                    input.readMessage(this.pNewsTemplateRes);
                    break;
                }
                case 632170: {
                    if (this.pNewAndHotGameListTemplateReq == null) {
                        this.pNewAndHotGameListTemplateReq = new PNewAndHotGameListTemplateReq();
                    }
                    input.readMessage(this.pNewAndHotGameListTemplateReq);
                    break;
                }
                case 632178: {
                    if (this.pNewAndHotGameListTemplateRes == null) {
                        this.pNewAndHotGameListTemplateRes = new PNewAndHotGameListTemplateRes();
                    }
                    input.readMessage(this.pNewAndHotGameListTemplateRes);
                    break;
                }
                case 632186: {
                    if (this.pGameListRecentReq == null) {
                        this.pGameListRecentReq = new PGameListRecentReq();
                    }
                    input.readMessage(this.pGameListRecentReq);
                    break;
                }
                case 632194: {
                    if (this.pGameListRecentRes == null) {
                        this.pGameListRecentRes = new PGameListRecentRes();
                    }
                    input.readMessage(this.pGameListRecentRes);
                    break;
                }
                case 632202: {
                    if (this.pGameListMostReq == null) {
                        this.pGameListMostReq = new PGameListMostReq();
                    }
                    input.readMessage(this.pGameListMostReq);
                    break;
                }
                case 632210: {
                    if (this.pGameListMostRes == null) {
                        this.pGameListMostRes = new PGameListMostRes();
                    }
                    input.readMessage(this.pGameListMostRes);
                    break;
                }
                case 632218: {
                    if (this.pLabelAllReq == null) {
                        this.pLabelAllReq = new PLabelAllReq();
                    }
                    input.readMessage(this.pLabelAllReq);
                    break;
                }
                case 632226: {
                    if (this.pLabelAllRes == null) {
                        this.pLabelAllRes = new PLabelAllRes();
                    }
                    input.readMessage(this.pLabelAllRes);
                    break;
                }
                case 632234: {
                    if (this.pNewUserABGameListReq == null) {
                        this.pNewUserABGameListReq = new PNewUserABGameListReq();
                    }
                    input.readMessage(this.pNewUserABGameListReq);
                    break;
                }
                case 632242: {
                    if (this.pNewUserABGameListRes == null) {
                        this.pNewUserABGameListRes = new PNewUserABGameListRes();
                    }
                    input.readMessage(this.pNewUserABGameListRes);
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

        /**
         * MessageNano.mergeFrom parses the whole array into a fresh envelope and throws
         * InvalidProtocolBufferNanoException on malformed bytes, such as a truncated length. An
         * empty array yields an envelope with uri 0 and every slot null.
         */
        public static KxdHomeProto parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new KxdHomeProto(), data);
        }
    }
}
