/*
 * PK request, response and notify bodies for the protobuf nano runtime, plus PKInfoProto, an
 * envelope that holds a uri, a XhCommon.WerwolfPHeader and one slot per body at field numbers
 * 72013 to 72119. Inbound bytes enter through PKInfoProto.parseFrom, whose mergeFrom hands each
 * body tag to the matching class, and that class parses its own fields and nested lists in turn.
 * On output, MessageNano sizes a message with computeSerializedSize before writeTo emits it. Most
 * optional scalars track presence in a per-class bitField0_, so a set 0 or "" is still sent.
 * Repeated fields are arrays that parsing appends to.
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
 * PK info messages: grades, seasons and their awards, rank lists, win points, game records, PK codes and invite dots.
 */
public interface XhPkInfo {

    /**
     * Optional province and city strings, each with its own bit, so a sender can pass one, both or
     * neither, and an explicit "" counts as present. It is nested as the location filter in
     * several requests below and returned in PKGetWinPointInfoRes.
     */
    public static final class PKRankLocation extends MessageNano {
        private static volatile PKRankLocation[] _emptyArray;

        /**
         * Shared zero-length array for callers that need an empty PKRankLocation list. It is
         * created lazily with double-checked locking on the volatile field, so concurrent first
         * calls still get one instance.
         */
        public static PKRankLocation[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PKRankLocation[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Bit 0x1 is province and 0x2 is city. The setters and mergeFrom turn them on, and only
         * clear() turns them off again; there is no per-field clear.
         */
        private int bitField0_;
        private String province;
        private String city;

        /**
         * Starts from clear(), so both strings are "" and both bits are off.
         */
        public PKRankLocation() {
            clear();
        }

        public String getProvince() {
            return province;
        }

        /**
         * Null is refused at once with a NullPointerException. Any other string, "" included, is
         * stored and marks the field present.
         */
        public PKRankLocation setProvince(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.province = value;
            bitField0_ |= 0x1;
            return this;
        }

        /**
         * True once province was set or parsed, even if its value is "". getProvince() alone
         * cannot tell that case from an unset field, since both return "".
         */
        public boolean hasProvince() {
            return (bitField0_ & 0x1) != 0;
        }

        public String getCity() {
            return city;
        }

        public PKRankLocation setCity(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.city = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasCity() {
            return (bitField0_ & 0x2) != 0;
        }

        public PKRankLocation clear() {
            bitField0_ = 0;
            province = "";
            city = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Gated on the bit, not the content. After setProvince(""), this writes tag 10 then
            // length 0; with both bits off, the whole message is zero bytes.
            if ((bitField0_ & 0x1) != 0) {
                output.writeString(1, this.province);
            }
            if ((bitField0_ & 0x2) != 0) {
                output.writeString(2, this.city);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Must mirror writeTo. Province "ab" and city "c" give (1 + 1 + 2) + (1 + 1 + 1) = 7
            // bytes, which is the length a parent writes before this message.
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.province);
            }
            if ((bitField0_ & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.city);
            }
            return size;
        }

        @Override
        public PKRankLocation mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // 10 = (1 << 3) | 2 is province as a length-prefixed string, and 18 = (2 << 3) | 2
                // is city. Reading a field sets its bit, so a message that is sent on again keeps
                // it.
                case 10: {
                    this.province = input.readString();
                    bitField0_ |= 0x1;
                    break;
                }
                case 18: {
                    this.city = input.readString();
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
     * One rank-list entry: optional uid and score with bits 0x1 and 0x2, plus an optional nested
     * grade from XhPkGrade that is present whenever non-null. It is the element type of the items
     * lists in several responses below.
     */
    public static final class PKRankItem extends MessageNano {
        private static volatile PKRankItem[] _emptyArray;

        public static PKRankItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PKRankItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        private long uid;
        private int score;
        /**
         * Public and without a bit: presence is the reference being non-null, so assigning null
         * drops the grade from the output.
         */
        public XhPkGrade.PKGradeInfo grade;

        public PKRankItem() {
            clear();
        }

        public long getUid() {
            return uid;
        }

        /**
         * Marks the bit even for 0, so setUid(0) still sends tag 8 and a zero byte, two bytes in
         * all.
         */
        public PKRankItem setUid(long value) {
            this.uid = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasUid() {
            return (bitField0_ & 0x1) != 0;
        }

        public int getScore() {
            return score;
        }

        public PKRankItem setScore(int value) {
            this.score = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasScore() {
            return (bitField0_ & 0x2) != 0;
        }

        /**
         * Resets uid and score along with their bits and drops the grade object. Parents build a
         * fresh item for each list element, so this matters only when a caller reuses an instance.
         */
        public PKRankItem clear() {
            bitField0_ = 0;
            uid = 0L;
            score = 0;
            grade = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // uid is an int64 varint. uid = 300 costs tag 8 plus 0xAC 0x02, three bytes, and
            // computeSerializedSize counts the same three.
            if ((bitField0_ & 0x1) != 0) {
                output.writeInt64(1, this.uid);
            }
            if ((bitField0_ & 0x2) != 0) {
                output.writeInt32(2, this.score);
            }
            // The nested grade goes out as tag 26, its size as a varint, then its bytes.
            // computeSerializedSize must include the same sub-message, or the parent's length
            // prefix for this item would be wrong.
            if (this.grade != null) {
                output.writeMessage(3, this.grade);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            if ((bitField0_ & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.score);
            }
            if (this.grade != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.grade);
            }
            return size;
        }

        @Override
        public PKRankItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // 8 = (1 << 3) | 0 is uid and 16 = (2 << 3) | 0 is score, both varints. Each case
                // sets the bit its setter uses, so presence survives a parse.
                case 8: {
                    this.uid = input.readInt64();
                    bitField0_ |= 0x1;
                    break;
                }
                case 16: {
                    this.score = input.readInt32();
                    bitField0_ |= 0x2;
                    break;
                }
                // 26 = (3 << 3) | 2. The grade is created the first time its tag appears; a later
                // tag 26 merges into the same object instead of replacing it, so fields from both
                // occurrences combine.
                case 26: {
                    if (this.grade == null) {
                        this.grade = new XhPkGrade.PKGradeInfo();
                    }
                    input.readMessage(this.grade);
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
     * Season record: an optional int id and four optional strings (name, title, start, end),
     * tracked by bits 0x1 through 0x10 in field order.
     */
    public static final class PKGradeSeasonInfo extends MessageNano {
        private static volatile PKGradeSeasonInfo[] _emptyArray;

        public static PKGradeSeasonInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PKGradeSeasonInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Five bits are used: 0x1 seasonId, 0x2 seasonName, 0x4 title, 0x8 startTime, 0x10
         * endTime.
         */
        private int bitField0_;
        private int seasonId;
        private String seasonName;
        private String title;
        /**
         * Start and end are plain strings. No format is checked when they are set or parsed, so
         * the sender's text arrives unchanged.
         */
        private String startTime;
        private String endTime;

        public PKGradeSeasonInfo() {
            clear();
        }

        public int getSeasonId() {
            return seasonId;
        }

        /**
         * Any int is accepted. The bit lets seasonId = 0 be told apart from an unset id after a
         * round trip.
         */
        public PKGradeSeasonInfo setSeasonId(int value) {
            this.seasonId = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasSeasonId() {
            return (bitField0_ & 0x1) != 0;
        }

        public String getSeasonName() {
            return seasonName;
        }

        public PKGradeSeasonInfo setSeasonName(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.seasonName = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasSeasonName() {
            return (bitField0_ & 0x2) != 0;
        }

        public String getTitle() {
            return title;
        }

        public PKGradeSeasonInfo setTitle(String value) {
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

        public String getStartTime() {
            return startTime;
        }

        public PKGradeSeasonInfo setStartTime(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.startTime = value;
            bitField0_ |= 0x8;
            return this;
        }

        public boolean hasStartTime() {
            return (bitField0_ & 0x8) != 0;
        }

        public String getEndTime() {
            return endTime;
        }

        public PKGradeSeasonInfo setEndTime(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.endTime = value;
            bitField0_ |= 0x10;
            return this;
        }

        public boolean hasEndTime() {
            return (bitField0_ & 0x10) != 0;
        }

        /**
         * Turns all five bits off, so every hasX() returns false and the message serializes to
         * zero bytes until a setter or a parse marks a field again.
         */
        public PKGradeSeasonInfo clear() {
            bitField0_ = 0;
            seasonId = 0;
            seasonName = "";
            title = "";
            startTime = "";
            endTime = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // With only seasonId = 3 set, this writes tag 8 then 3, and computeSerializedSize
            // returns 2. Each further string adds a tag byte, a length varint and its UTF-8 bytes.
            if ((bitField0_ & 0x1) != 0) {
                output.writeInt32(1, this.seasonId);
            }
            if ((bitField0_ & 0x2) != 0) {
                output.writeString(2, this.seasonName);
            }
            if ((bitField0_ & 0x4) != 0) {
                output.writeString(3, this.title);
            }
            if ((bitField0_ & 0x8) != 0) {
                output.writeString(4, this.startTime);
            }
            if ((bitField0_ & 0x10) != 0) {
                output.writeString(5, this.endTime);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.seasonId);
            }
            if ((bitField0_ & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.seasonName);
            }
            if ((bitField0_ & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.title);
            }
            if ((bitField0_ & 0x8) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.startTime);
            }
            if ((bitField0_ & 0x10) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.endTime);
            }
            return size;
        }

        @Override
        public PKGradeSeasonInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Field by field: 8 is seasonId, then 18, 26, 34 and 42 are the four strings, each (n
            // << 3) | 2. Each case overwrites the value and sets the matching bit; other tags are
            // skipped.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.seasonId = input.readInt32();
                    bitField0_ |= 0x1;
                    break;
                }
                case 18: {
                    this.seasonName = input.readString();
                    bitField0_ |= 0x2;
                    break;
                }
                case 26: {
                    this.title = input.readString();
                    bitField0_ |= 0x4;
                    break;
                }
                case 34: {
                    this.startTime = input.readString();
                    bitField0_ |= 0x8;
                    break;
                }
                case 42: {
                    this.endTime = input.readString();
                    bitField0_ |= 0x10;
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
     * Pairs a before and an after view: two optional season labels with bits 0x1 and 0x2, two
     * nested PKGradeSeasonInfo and two nested grades. Each nested part is present only when
     * non-null.
     */
    public static final class PKGradeSeasonInheritInfo extends MessageNano {
        private static volatile PKGradeSeasonInheritInfo[] _emptyArray;

        public static PKGradeSeasonInheritInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PKGradeSeasonInheritInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        /**
         * fromSeason and toSeason are free-form strings held beside the nested season records.
         * Nothing here checks that they agree with oldSeason or newSeason.
         */
        private String fromSeason;
        private String toSeason;
        public PKGradeSeasonInfo oldSeason;
        public PKGradeSeasonInfo newSeason;
        public XhPkGrade.PKGradeInfo oldGradeInfo;
        public XhPkGrade.PKGradeInfo newGradeInfo;

        public PKGradeSeasonInheritInfo() {
            clear();
        }

        public String getFromSeason() {
            return fromSeason;
        }

        /**
         * Null is refused; "" is accepted and still marks the field present.
         */
        public PKGradeSeasonInheritInfo setFromSeason(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.fromSeason = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasFromSeason() {
            return (bitField0_ & 0x1) != 0;
        }

        public String getToSeason() {
            return toSeason;
        }

        public PKGradeSeasonInheritInfo setToSeason(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.toSeason = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasToSeason() {
            return (bitField0_ & 0x2) != 0;
        }

        /**
         * Drops all four nested objects to null and clears both bits. With nothing set, writeTo
         * emits zero bytes.
         */
        public PKGradeSeasonInheritInfo clear() {
            bitField0_ = 0;
            fromSeason = "";
            toSeason = "";
            oldSeason = null;
            newSeason = null;
            oldGradeInfo = null;
            newGradeInfo = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                output.writeString(1, this.fromSeason);
            }
            if ((bitField0_ & 0x2) != 0) {
                output.writeString(2, this.toSeason);
            }
            // Each nested message costs a tag, a length varint and its body. An oldSeason with
            // only seasonId = 3 set takes 1 + 1 + 2 = 4 bytes, and an empty one still takes 2.
            if (this.oldSeason != null) {
                output.writeMessage(3, this.oldSeason);
            }
            if (this.newSeason != null) {
                output.writeMessage(4, this.newSeason);
            }
            if (this.oldGradeInfo != null) {
                output.writeMessage(5, this.oldGradeInfo);
            }
            if (this.newGradeInfo != null) {
                output.writeMessage(6, this.newGradeInfo);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Sizes the four nested messages through computeMessageSize, which asks each child for
            // its own total. The sum is what a parent such as PKUserGradeSummary writes as this
            // message's length.
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.fromSeason);
            }
            if ((bitField0_ & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.toSeason);
            }
            if (this.oldSeason != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.oldSeason);
            }
            if (this.newSeason != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, this.newSeason);
            }
            if (this.oldGradeInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5, this.oldGradeInfo);
            }
            if (this.newGradeInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(6, this.newGradeInfo);
            }
            return size;
        }

        @Override
        public PKGradeSeasonInheritInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    this.fromSeason = input.readString();
                    bitField0_ |= 0x1;
                    break;
                }
                case 18: {
                    this.toSeason = input.readString();
                    bitField0_ |= 0x2;
                    break;
                }
                // 26, 34, 42 and 50 are fields 3 to 6 with wire type 2. Each case creates its
                // target the first time and merges the length-bounded body into it, so repeated
                // occurrences combine.
                case 26: {
                    if (this.oldSeason == null) {
                        this.oldSeason = new PKGradeSeasonInfo();
                    }
                    input.readMessage(this.oldSeason);
                    break;
                }
                case 34: {
                    if (this.newSeason == null) {
                        this.newSeason = new PKGradeSeasonInfo();
                    }
                    input.readMessage(this.newSeason);
                    break;
                }
                case 42: {
                    if (this.oldGradeInfo == null) {
                        this.oldGradeInfo = new XhPkGrade.PKGradeInfo();
                    }
                    input.readMessage(this.oldGradeInfo);
                    break;
                }
                case 50: {
                    if (this.newGradeInfo == null) {
                        this.newGradeInfo = new XhPkGrade.PKGradeInfo();
                    }
                    input.readMessage(this.newGradeInfo);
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
     * Award entry: a name, an icon URL string and an int count, all optional with bits 0x1, 0x2
     * and 0x4. It is the element type of PKGetGradeSeasonAwardRes.awards.
     */
    public static final class PKGradeSeasonAward extends MessageNano {
        private static volatile PKGradeSeasonAward[] _emptyArray;

        public static PKGradeSeasonAward[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PKGradeSeasonAward[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        private String name;
        private String iconUrl;
        private int count;

        public PKGradeSeasonAward() {
            clear();
        }

        public String getName() {
            return name;
        }

        public PKGradeSeasonAward setName(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.name = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasName() {
            return (bitField0_ & 0x1) != 0;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        /**
         * iconUrl is stored as given; it is not parsed or validated here.
         */
        public PKGradeSeasonAward setIconUrl(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.iconUrl = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasIconUrl() {
            return (bitField0_ & 0x2) != 0;
        }

        public int getCount() {
            return count;
        }

        /**
         * Accepts any int, negatives included. A negative count is sign-extended on the wire and
         * costs ten varint bytes.
         */
        public PKGradeSeasonAward setCount(int value) {
            this.count = value;
            bitField0_ |= 0x4;
            return this;
        }

        public boolean hasCount() {
            return (bitField0_ & 0x4) != 0;
        }

        public PKGradeSeasonAward clear() {
            bitField0_ = 0;
            name = "";
            iconUrl = "";
            count = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                output.writeString(1, this.name);
            }
            if ((bitField0_ & 0x2) != 0) {
                output.writeString(2, this.iconUrl);
            }
            // count = 1 alone yields tag 24 and value 1, two bytes. count = -1 yields one tag byte
            // and ten value bytes, eleven in all.
            if ((bitField0_ & 0x4) != 0) {
                output.writeInt32(3, this.count);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.name);
            }
            if ((bitField0_ & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.iconUrl);
            }
            if ((bitField0_ & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.count);
            }
            return size;
        }

        @Override
        public PKGradeSeasonAward mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // 10 and 18 are the two strings and 24 = (3 << 3) | 0 is the count. Each case sets
                // its bit, so presence survives a parse and a later send.
                case 10: {
                    this.name = input.readString();
                    bitField0_ |= 0x1;
                    break;
                }
                case 18: {
                    this.iconUrl = input.readString();
                    bitField0_ |= 0x2;
                    break;
                }
                case 24: {
                    this.count = input.readInt32();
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
     * Post-game summary: a nested grade, a list of XhPkGrade.PKScoreItem entries, three optional
     * ints, an optional name and optional season carry-over details. PKGameSummaryNotify nests it
     * one level further.
     */
    public static final class PKUserGradeSummary extends MessageNano {
        private static volatile PKUserGradeSummary[] _emptyArray;

        public static PKUserGradeSummary[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PKUserGradeSummary[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Bits 0x1 gradeScore, 0x2 gradeChange, 0x4 starChange, 0x8 gradeName. gradeInfo,
         * scoreItems and seasonInheritInfo have no bits and use null or an empty array instead.
         */
        private int bitField0_;
        public XhPkGrade.PKGradeInfo gradeInfo;
        /**
         * Never null after clear(). It starts as the shared array from PKScoreItem.emptyArray(),
         * and parsing installs a longer copy instead of writing into that shared array.
         */
        public XhPkGrade.PKScoreItem[] scoreItems;
        private int gradeScore;
        private int gradeChange;
        private int starChange;
        private String gradeName;
        public PKGradeSeasonInheritInfo seasonInheritInfo;

        public PKUserGradeSummary() {
            clear();
        }

        public int getGradeScore() {
            return gradeScore;
        }

        public PKUserGradeSummary setGradeScore(int value) {
            this.gradeScore = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasGradeScore() {
            return (bitField0_ & 0x1) != 0;
        }

        public int getGradeChange() {
            return gradeChange;
        }

        /**
         * gradeChange and starChange are int32 and may be negative; computeInt32Size(4, -1) is 11,
         * because negatives take ten varint bytes.
         */
        public PKUserGradeSummary setGradeChange(int value) {
            this.gradeChange = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasGradeChange() {
            return (bitField0_ & 0x2) != 0;
        }

        public int getStarChange() {
            return starChange;
        }

        public PKUserGradeSummary setStarChange(int value) {
            this.starChange = value;
            bitField0_ |= 0x4;
            return this;
        }

        public boolean hasStarChange() {
            return (bitField0_ & 0x4) != 0;
        }

        public String getGradeName() {
            return gradeName;
        }

        public PKUserGradeSummary setGradeName(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.gradeName = value;
            bitField0_ |= 0x8;
            return this;
        }

        public boolean hasGradeName() {
            return (bitField0_ & 0x8) != 0;
        }

        public PKUserGradeSummary clear() {
            bitField0_ = 0;
            gradeInfo = null;
            // Points back at the shared empty array, so clearing allocates nothing and a later
            // parse starts appending at index 0.
            scoreItems = XhPkGrade.PKScoreItem.emptyArray();
            gradeScore = 0;
            gradeChange = 0;
            starChange = 0;
            gradeName = "";
            seasonInheritInfo = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.gradeInfo != null) {
                output.writeMessage(1, this.gradeInfo);
            }
            // Writes one field-2 record per non-null entry. Nulls are skipped, so {a, null, b}
            // sends two items and the receiver's array is shorter than the sender's.
            if (this.scoreItems != null && this.scoreItems.length > 0) {
                for (int i = 0; i < this.scoreItems.length; i++) {
                    if (this.scoreItems[i] != null) {
                        output.writeMessage(2, this.scoreItems[i]);
                    }
                }
            }
            if ((bitField0_ & 0x1) != 0) {
                output.writeInt32(3, this.gradeScore);
            }
            if ((bitField0_ & 0x2) != 0) {
                output.writeInt32(4, this.gradeChange);
            }
            if ((bitField0_ & 0x4) != 0) {
                output.writeInt32(5, this.starChange);
            }
            if ((bitField0_ & 0x8) != 0) {
                output.writeString(6, this.gradeName);
            }
            if (this.seasonInheritInfo != null) {
                output.writeMessage(7, this.seasonInheritInfo);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.gradeInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.gradeInfo);
            }
            if (this.scoreItems != null && this.scoreItems.length > 0) {
                for (int i = 0; i < this.scoreItems.length; i++) {
                    if (this.scoreItems[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, this.scoreItems[i]);
                    }
                }
            }
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.gradeScore);
            }
            if ((bitField0_ & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.gradeChange);
            }
            if ((bitField0_ & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.starChange);
            }
            if ((bitField0_ & 0x8) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.gradeName);
            }
            if (this.seasonInheritInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(7, this.seasonInheritInfo);
            }
            return size;
        }

        @Override
        public PKUserGradeSummary mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    if (this.gradeInfo == null) {
                        this.gradeInfo = new XhPkGrade.PKGradeInfo();
                    }
                    input.readMessage(this.gradeInfo);
                    break;
                }
                case 18: {
                    // Counts the back-to-back field-2 records, starting with the one whose tag was
                    // just read, then rewinds the stream, so the array can be sized once for the
                    // whole run.
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    // Starts after any items already present, so repeated merges append. Two
                    // existing items and a run of 3 give a 5-slot array, with the old items copied
                    // to slots 0 and 1.
                    int i = this.scoreItems == null ? 0 : this.scoreItems.length;
                    XhPkGrade.PKScoreItem[] newArray = new XhPkGrade.PKScoreItem[i + length];
                    if (i != 0) {
                        System.arraycopy(this.scoreItems, 0, newArray, 0, i);
                    }
                    // Every element but the last also reads the next tag, which the counted run
                    // guarantees is another 18. The last element leaves tag reading to the outer
                    // loop, so the field after the run is dispatched normally.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new XhPkGrade.PKScoreItem();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new XhPkGrade.PKScoreItem();
                    input.readMessage(newArray[i]);
                    this.scoreItems = newArray;
                    break;
                }
                case 24: {
                    this.gradeScore = input.readInt32();
                    bitField0_ |= 0x1;
                    break;
                }
                case 32: {
                    this.gradeChange = input.readInt32();
                    bitField0_ |= 0x2;
                    break;
                }
                case 40: {
                    this.starChange = input.readInt32();
                    bitField0_ |= 0x4;
                    break;
                }
                case 50: {
                    this.gradeName = input.readString();
                    bitField0_ |= 0x8;
                    break;
                }
                // 58 = (7 << 3) | 2, the nested season carry-over. It is created the first time
                // its tag appears and merged into after that.
                case 58: {
                    if (this.seasonInheritInfo == null) {
                        this.seasonInheritInfo = new PKGradeSeasonInheritInfo();
                    }
                    input.readMessage(this.seasonInheritInfo);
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
     * Push body that pairs an optional int64 pkId with the grade summary, which in turn nests
     * grades, score items and season details.
     */
    public static final class PKGameSummaryNotify extends MessageNano {
        private static volatile PKGameSummaryNotify[] _emptyArray;

        public static PKGameSummaryNotify[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PKGameSummaryNotify[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        private long pkId;
        public PKUserGradeSummary gradeSummary;

        public PKGameSummaryNotify() {
            clear();
        }

        public long getPkId() {
            return pkId;
        }

        public PKGameSummaryNotify setPkId(long value) {
            this.pkId = value;
            // The bit lets a receiver tell pkId = 0 from an unset pkId, since getPkId() returns 0
            // in both cases.
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasPkId() {
            return (bitField0_ & 0x1) != 0;
        }

        public PKGameSummaryNotify clear() {
            bitField0_ = 0;
            pkId = 0L;
            gradeSummary = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                output.writeInt64(1, this.pkId);
            }
            // A non-null but empty summary still writes tag 18 and a zero length, so the receiver
            // gets a present summary with every field at its default.
            if (this.gradeSummary != null) {
                output.writeMessage(2, this.gradeSummary);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.pkId);
            }
            if (this.gradeSummary != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.gradeSummary);
            }
            return size;
        }

        @Override
        public PKGameSummaryNotify mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.pkId = input.readInt64();
                    bitField0_ |= 0x1;
                    break;
                }
                // 18 = (2 << 3) | 2. The whole summary, with its own lists, is parsed inside the
                // length limit that readMessage pushes.
                case 18: {
                    if (this.gradeSummary == null) {
                        this.gradeSummary = new PKUserGradeSummary();
                    }
                    input.readMessage(this.gradeSummary);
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
     * Win-point update with mixed presence. gameId is a public string sent only when nonempty,
     * while uid, pkId, winPoint, winPointChange and changeTip are optional with bits 0x1 to 0x10.
     */
    public static final class PKWinPointNotify extends MessageNano {
        private static volatile PKWinPointNotify[] _emptyArray;

        public static PKWinPointNotify[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PKWinPointNotify[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        private long uid;
        private long pkId;
        /**
         * No bit and no setter. An empty gameId is never sent, and the field must not be null
         * because writeTo and computeSerializedSize call equals on it.
         */
        public String gameId;
        private int winPoint;
        private int winPointChange;
        private String changeTip;

        public PKWinPointNotify() {
            clear();
        }

        public long getUid() {
            return uid;
        }

        public PKWinPointNotify setUid(long value) {
            this.uid = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasUid() {
            return (bitField0_ & 0x1) != 0;
        }

        public long getPkId() {
            return pkId;
        }

        public PKWinPointNotify setPkId(long value) {
            this.pkId = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasPkId() {
            return (bitField0_ & 0x2) != 0;
        }

        public int getWinPoint() {
            return winPoint;
        }

        public PKWinPointNotify setWinPoint(int value) {
            this.winPoint = value;
            bitField0_ |= 0x4;
            return this;
        }

        public boolean hasWinPoint() {
            return (bitField0_ & 0x4) != 0;
        }

        public int getWinPointChange() {
            return winPointChange;
        }

        /**
         * Any int is accepted. A drop such as -5 is stored as it is and sent as a ten-byte varint.
         */
        public PKWinPointNotify setWinPointChange(int value) {
            this.winPointChange = value;
            bitField0_ |= 0x8;
            return this;
        }

        public boolean hasWinPointChange() {
            return (bitField0_ & 0x8) != 0;
        }

        public String getChangeTip() {
            return changeTip;
        }

        public PKWinPointNotify setChangeTip(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.changeTip = value;
            bitField0_ |= 0x10;
            return this;
        }

        public boolean hasChangeTip() {
            return (bitField0_ & 0x10) != 0;
        }

        public PKWinPointNotify clear() {
            bitField0_ = 0;
            uid = 0L;
            pkId = 0L;
            // gameId resets to "" like the other strings, but it has no bit to clear; the bitmask
            // reset covers only the five optional fields.
            gameId = "";
            winPoint = 0;
            winPointChange = 0;
            changeTip = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                output.writeInt64(1, this.uid);
            }
            if ((bitField0_ & 0x2) != 0) {
                output.writeInt64(2, this.pkId);
            }
            // Skipped when empty, and reading it sets no bit, so "" and absent look the same to
            // the receiver.
            if (!this.gameId.equals("")) {
                output.writeString(3, this.gameId);
            }
            if ((bitField0_ & 0x4) != 0) {
                output.writeInt32(4, this.winPoint);
            }
            // winPointChange = -5 costs 11 bytes (tag plus ten), while +5 costs 2;
            // computeSerializedSize counts the same through computeInt32Size.
            if ((bitField0_ & 0x8) != 0) {
                output.writeInt32(5, this.winPointChange);
            }
            if ((bitField0_ & 0x10) != 0) {
                output.writeString(6, this.changeTip);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            if ((bitField0_ & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.pkId);
            }
            if (!this.gameId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.gameId);
            }
            if ((bitField0_ & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.winPoint);
            }
            if ((bitField0_ & 0x8) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.winPointChange);
            }
            if ((bitField0_ & 0x10) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.changeTip);
            }
            return size;
        }

        @Override
        public PKWinPointNotify mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                case 16: {
                    this.pkId = input.readInt64();
                    bitField0_ |= 0x2;
                    break;
                }
                // 26 = (3 << 3) | 2. Unlike the neighbouring cases this sets no bit, which matches
                // gameId's default-value presence.
                case 26: {
                    this.gameId = input.readString();
                    break;
                }
                case 32: {
                    this.winPoint = input.readInt32();
                    bitField0_ |= 0x4;
                    break;
                }
                case 40: {
                    this.winPointChange = input.readInt32();
                    bitField0_ |= 0x8;
                    break;
                }
                case 50: {
                    this.changeTip = input.readString();
                    bitField0_ |= 0x10;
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
     * Per-game entry with an optional game id, ranking and win points, bits 0x1, 0x2 and 0x4. It
     * is the element type of PKGetWinPointInfoRes.items.
     */
    public static final class PKWinPointInfoItem extends MessageNano {
        private static volatile PKWinPointInfoItem[] _emptyArray;

        public static PKWinPointInfoItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PKWinPointInfoItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        private String gameId;
        private int ranking;
        private int winPoint;

        public PKWinPointInfoItem() {
            clear();
        }

        public String getGameId() {
            return gameId;
        }

        public PKWinPointInfoItem setGameId(String value) {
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

        public int getRanking() {
            return ranking;
        }

        /**
         * ranking is stored raw. A 0 with the bit set is still sent, so a receiver can tell a
         * reported 0 from a missing ranking.
         */
        public PKWinPointInfoItem setRanking(int value) {
            this.ranking = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasRanking() {
            return (bitField0_ & 0x2) != 0;
        }

        public int getWinPoint() {
            return winPoint;
        }

        public PKWinPointInfoItem setWinPoint(int value) {
            this.winPoint = value;
            bitField0_ |= 0x4;
            return this;
        }

        public boolean hasWinPoint() {
            return (bitField0_ & 0x4) != 0;
        }

        /**
         * Parents build a fresh item for each list element, so clear() here matters only when a
         * caller reuses an instance.
         */
        public PKWinPointInfoItem clear() {
            bitField0_ = 0;
            gameId = "";
            ranking = 0;
            winPoint = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // gameId "ab", ranking 1 and winPoint 10 serialize to (1 + 1 + 2) + (1 + 1) + (1 + 1)
            // = 8 bytes.
            if ((bitField0_ & 0x1) != 0) {
                output.writeString(1, this.gameId);
            }
            if ((bitField0_ & 0x2) != 0) {
                output.writeInt32(2, this.ranking);
            }
            if ((bitField0_ & 0x4) != 0) {
                output.writeInt32(3, this.winPoint);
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
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.ranking);
            }
            if ((bitField0_ & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.winPoint);
            }
            return size;
        }

        @Override
        public PKWinPointInfoItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // 10 is the game id string, and 16 (ranking) and 24 (winPoint) are varints. Each
                // case sets the same bit its setter uses.
                case 10: {
                    this.gameId = input.readString();
                    bitField0_ |= 0x1;
                    break;
                }
                case 16: {
                    this.ranking = input.readInt32();
                    bitField0_ |= 0x2;
                    break;
                }
                case 24: {
                    this.winPoint = input.readInt32();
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
     * Request carrying one optional uid in field 1. With the bit off, it serializes to zero bytes.
     */
    public static final class PKGetGradeReq extends MessageNano {
        private static volatile PKGetGradeReq[] _emptyArray;

        public static PKGetGradeReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PKGetGradeReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        private long uid;

        public PKGetGradeReq() {
            clear();
        }

        public long getUid() {
            return uid;
        }

        public PKGetGradeReq setUid(long value) {
            this.uid = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasUid() {
            return (bitField0_ & 0x1) != 0;
        }

        public PKGetGradeReq clear() {
            bitField0_ = 0;
            uid = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // uid is an int64 varint with seven data bits per byte. uid = 2^35 needs six bytes, so
            // with the tag the field costs 7.
            if ((bitField0_ & 0x1) != 0) {
                output.writeInt64(1, this.uid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            return size;
        }

        @Override
        public PKGetGradeReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
     * Response with the optional uid and a nested grade that is absent when null.
     */
    public static final class PKGetGradeRes extends MessageNano {
        private static volatile PKGetGradeRes[] _emptyArray;

        public static PKGetGradeRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PKGetGradeRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        private long uid;
        public XhPkGrade.PKGradeInfo grade;

        public PKGetGradeRes() {
            clear();
        }

        public long getUid() {
            return uid;
        }

        public PKGetGradeRes setUid(long value) {
            this.uid = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasUid() {
            return (bitField0_ & 0x1) != 0;
        }

        public PKGetGradeRes clear() {
            bitField0_ = 0;
            uid = 0L;
            grade = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                output.writeInt64(1, this.uid);
            }
            // An empty grade object still writes tag 18 and length 0, and the receiver then holds
            // a non-null grade with default fields.
            if (this.grade != null) {
                output.writeMessage(2, this.grade);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            if (this.grade != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.grade);
            }
            return size;
        }

        @Override
        public PKGetGradeRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                // 18 = (2 << 3) | 2. An existing grade object is merged into, so a response object
                // reused for a second parse should be cleared first.
                case 18: {
                    if (this.grade == null) {
                        this.grade = new XhPkGrade.PKGradeInfo();
                    }
                    input.readMessage(this.grade);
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
     * Empty request with no fields. It always serializes to zero bytes, and parsing just skips
     * whatever tags arrive.
     */
    public static final class PKGetGradeSeasonInfoReq extends MessageNano {
        private static volatile PKGetGradeSeasonInfoReq[] _emptyArray;

        public static PKGetGradeSeasonInfoReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PKGetGradeSeasonInfoReq[0];
                    }
                }
            }
            return _emptyArray;
        }


        public PKGetGradeSeasonInfoReq() {
            clear();
        }

        /**
         * Only the cached size is reset; there are no fields to default.
         */
        public PKGetGradeSeasonInfoReq clear() {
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
        public PKGetGradeSeasonInfoReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Every tag falls to the default branch and is skipped. The loop ends at end of input
            // or at an end-group tag.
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
     * Response holding one nested season record in field 1, with no scalar fields and no bit
     * field.
     */
    public static final class PKGetGradeSeasonInfoRes extends MessageNano {
        private static volatile PKGetGradeSeasonInfoRes[] _emptyArray;

        public static PKGetGradeSeasonInfoRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PKGetGradeSeasonInfoRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        public PKGradeSeasonInfo seasonInfo;

        public PKGetGradeSeasonInfoRes() {
            clear();
        }

        /**
         * Drops the season record to null, after which writeTo emits zero bytes.
         */
        public PKGetGradeSeasonInfoRes clear() {
            seasonInfo = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A null seasonInfo writes nothing, and the receiver sees null. An empty one still
            // costs tag 10 and a zero length.
            if (this.seasonInfo != null) {
                output.writeMessage(1, this.seasonInfo);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.seasonInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.seasonInfo);
            }
            return size;
        }

        @Override
        public PKGetGradeSeasonInfoRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    if (this.seasonInfo == null) {
                        this.seasonInfo = new PKGradeSeasonInfo();
                    }
                    input.readMessage(this.seasonInfo);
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
     * Rank request: an optional uid and a PKRankLocation filter that is sent only when non-null.
     */
    public static final class PKGetGradeRankReq extends MessageNano {
        private static volatile PKGetGradeRankReq[] _emptyArray;

        public static PKGetGradeRankReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PKGetGradeRankReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        private long uid;
        public PKRankLocation location;

        public PKGetGradeRankReq() {
            clear();
        }

        public long getUid() {
            return uid;
        }

        public PKGetGradeRankReq setUid(long value) {
            this.uid = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasUid() {
            return (bitField0_ & 0x1) != 0;
        }

        public PKGetGradeRankReq clear() {
            bitField0_ = 0;
            uid = 0L;
            location = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                output.writeInt64(1, this.uid);
            }
            // A location with neither bit set still writes tag 18 and length 0. The receiver reads
            // that back as a non-null, empty location, not as null.
            if (this.location != null) {
                output.writeMessage(2, this.location);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            if (this.location != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.location);
            }
            return size;
        }

        @Override
        public PKGetGradeRankReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                // Merges into an existing location, so a province from one occurrence and a city
                // from another both survive.
                case 18: {
                    if (this.location == null) {
                        this.location = new PKRankLocation();
                    }
                    input.readMessage(this.location);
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
     * Rank response with rank in field 1 (bit 0x1) and uid in field 2 (bit 0x2). The numbering
     * differs from the request, where uid is field 1.
     */
    public static final class PKGetGradeRankRes extends MessageNano {
        private static volatile PKGetGradeRankRes[] _emptyArray;

        public static PKGetGradeRankRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PKGetGradeRankRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        private int rank;
        private long uid;

        public PKGetGradeRankRes() {
            clear();
        }

        public int getRank() {
            return rank;
        }

        public PKGetGradeRankRes setRank(int value) {
            this.rank = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasRank() {
            return (bitField0_ & 0x1) != 0;
        }

        public long getUid() {
            return uid;
        }

        public PKGetGradeRankRes setUid(long value) {
            this.uid = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasUid() {
            return (bitField0_ & 0x2) != 0;
        }

        public PKGetGradeRankRes clear() {
            bitField0_ = 0;
            rank = 0;
            uid = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // rank = 0 with its bit set is still sent as two bytes, so a receiver can tell a
            // reported 0 from no rank at all.
            if ((bitField0_ & 0x1) != 0) {
                output.writeInt32(1, this.rank);
            }
            if ((bitField0_ & 0x2) != 0) {
                output.writeInt64(2, this.uid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.rank);
            }
            if ((bitField0_ & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.uid);
            }
            return size;
        }

        @Override
        public PKGetGradeRankRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Here 8 is rank and 16 is uid, the reverse of the request's tag 8 for uid.
                // Parsing one class's bytes with the other class would put values in the wrong
                // fields.
                case 8: {
                    this.rank = input.readInt32();
                    bitField0_ |= 0x1;
                    break;
                }
                case 16: {
                    this.uid = input.readInt64();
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
     * Fieldless request. On its own it is zero bytes; inside PKInfoProto it appears as tag 576698
     * = (72087 << 3) | 2 followed by length 0.
     */
    public static final class PKGetOrInheritSeasonGradeReq extends MessageNano {
        private static volatile PKGetOrInheritSeasonGradeReq[] _emptyArray;

        public static PKGetOrInheritSeasonGradeReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PKGetOrInheritSeasonGradeReq[0];
                    }
                }
            }
            return _emptyArray;
        }


        public PKGetOrInheritSeasonGradeReq() {
            clear();
        }

        public PKGetOrInheritSeasonGradeReq clear() {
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
        public PKGetOrInheritSeasonGradeReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
     * Response with an optional uid, a nested PKGradeSeasonInheritInfo and a nested grade; both
     * nested parts are present only when non-null.
     */
    public static final class PKGetOrInheritSeasonGradeRes extends MessageNano {
        private static volatile PKGetOrInheritSeasonGradeRes[] _emptyArray;

        public static PKGetOrInheritSeasonGradeRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PKGetOrInheritSeasonGradeRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        private long uid;
        public PKGradeSeasonInheritInfo inheritInfo;
        public XhPkGrade.PKGradeInfo grade;

        public PKGetOrInheritSeasonGradeRes() {
            clear();
        }

        public long getUid() {
            return uid;
        }

        public PKGetOrInheritSeasonGradeRes setUid(long value) {
            this.uid = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasUid() {
            return (bitField0_ & 0x1) != 0;
        }

        public PKGetOrInheritSeasonGradeRes clear() {
            bitField0_ = 0;
            uid = 0L;
            inheritInfo = null;
            grade = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                output.writeInt64(1, this.uid);
            }
            // inheritInfo nests two levels, with its own seasons and grades inside.
            // computeMessageSize sizes the whole subtree, and each level writes its own length
            // prefix.
            if (this.inheritInfo != null) {
                output.writeMessage(2, this.inheritInfo);
            }
            if (this.grade != null) {
                output.writeMessage(3, this.grade);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            if (this.inheritInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.inheritInfo);
            }
            if (this.grade != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.grade);
            }
            return size;
        }

        @Override
        public PKGetOrInheritSeasonGradeRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                // 18 is inheritInfo and 26 is the grade. Each is created the first time its tag
                // appears and merged into on repeats.
                case 18: {
                    if (this.inheritInfo == null) {
                        this.inheritInfo = new PKGradeSeasonInheritInfo();
                    }
                    input.readMessage(this.inheritInfo);
                    break;
                }
                case 26: {
                    if (this.grade == null) {
                        this.grade = new XhPkGrade.PKGradeInfo();
                    }
                    input.readMessage(this.grade);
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
     * Award request with an optional uid and an optional int grade, here a plain int32 rather than
     * a nested grade message.
     */
    public static final class PKGetGradeSeasonAwardReq extends MessageNano {
        private static volatile PKGetGradeSeasonAwardReq[] _emptyArray;

        public static PKGetGradeSeasonAwardReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PKGetGradeSeasonAwardReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        private long uid;
        private int grade;

        public PKGetGradeSeasonAwardReq() {
            clear();
        }

        public long getUid() {
            return uid;
        }

        public PKGetGradeSeasonAwardReq setUid(long value) {
            this.uid = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasUid() {
            return (bitField0_ & 0x1) != 0;
        }

        public int getGrade() {
            return grade;
        }

        /**
         * grade = 0 with the bit set is still sent; hasGrade() is the only way to tell that from
         * an unset grade.
         */
        public PKGetGradeSeasonAwardReq setGrade(int value) {
            this.grade = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasGrade() {
            return (bitField0_ & 0x2) != 0;
        }

        public PKGetGradeSeasonAwardReq clear() {
            bitField0_ = 0;
            uid = 0L;
            grade = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                output.writeInt64(1, this.uid);
            }
            if ((bitField0_ & 0x2) != 0) {
                output.writeInt32(2, this.grade);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            if ((bitField0_ & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.grade);
            }
            return size;
        }

        @Override
        public PKGetGradeSeasonAwardReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                // 16 = (2 << 3) | 0, the int grade as a varint.
                case 16: {
                    this.grade = input.readInt32();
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
     * Response holding a list of PKGradeSeasonAward entries in field 1.
     */
    public static final class PKGetGradeSeasonAwardRes extends MessageNano {
        private static volatile PKGetGradeSeasonAwardRes[] _emptyArray;

        public static PKGetGradeSeasonAwardRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PKGetGradeSeasonAwardRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        public PKGradeSeasonAward[] awards;

        public PKGetGradeSeasonAwardRes() {
            clear();
        }

        public PKGetGradeSeasonAwardRes clear() {
            // Resets to the shared empty array, so clear() allocates nothing.
            awards = PKGradeSeasonAward.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Writes one tag-10 record per non-null award. An empty array writes nothing, so an
            // empty list and a missing one look the same on the wire.
            if (this.awards != null && this.awards.length > 0) {
                for (int i = 0; i < this.awards.length; i++) {
                    if (this.awards[i] != null) {
                        output.writeMessage(1, this.awards[i]);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.awards != null && this.awards.length > 0) {
                for (int i = 0; i < this.awards.length; i++) {
                    if (this.awards[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, this.awards[i]);
                    }
                }
            }
            return size;
        }

        @Override
        public PKGetGradeSeasonAwardRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    // Counts the run of adjacent tag-10 records, sizes one new array for the old
                    // entries plus the run, then parses each award into a fresh object.
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = this.awards == null ? 0 : this.awards.length;
                    PKGradeSeasonAward[] newArray = new PKGradeSeasonAward[i + length];
                    if (i != 0) {
                        System.arraycopy(this.awards, 0, newArray, 0, i);
                    }
                    // With no existing awards and a run of 3, i takes 0 and then 1, and readTag
                    // eats the next 10 each time. Slot 2 is then read without consuming the tag
                    // that follows the run.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new PKGradeSeasonAward();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new PKGradeSeasonAward();
                    input.readMessage(newArray[i]);
                    this.awards = newArray;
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
     * Fieldless request: zero bytes on its own, and tag 576946 = (72118 << 3) | 2 plus a zero
     * length when placed in PKInfoProto.
     */
    public static final class PKGetBestGradeReq extends MessageNano {
        private static volatile PKGetBestGradeReq[] _emptyArray;

        public static PKGetBestGradeReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PKGetBestGradeReq[0];
                    }
                }
            }
            return _emptyArray;
        }


        public PKGetBestGradeReq() {
            clear();
        }

        public PKGetBestGradeReq clear() {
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
        public PKGetBestGradeReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
     * Response with a single nested grade in field 1, absent when null.
     */
    public static final class PKGetBestGradeRes extends MessageNano {
        private static volatile PKGetBestGradeRes[] _emptyArray;

        public static PKGetBestGradeRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PKGetBestGradeRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        public XhPkGrade.PKGradeInfo bestGrade;

        public PKGetBestGradeRes() {
            clear();
        }

        public PKGetBestGradeRes clear() {
            bestGrade = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.bestGrade != null) {
                output.writeMessage(1, this.bestGrade);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.bestGrade != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.bestGrade);
            }
            return size;
        }

        @Override
        public PKGetBestGradeRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // 10 = (1 << 3) | 2. The grade is created the first time its tag appears and
                // merged into on any later occurrence.
                case 10: {
                    if (this.bestGrade == null) {
                        this.bestGrade = new XhPkGrade.PKGradeInfo();
                    }
                    input.readMessage(this.bestGrade);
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
     * List request with an optional uid and rank type, plus an optional location filter sent as
     * field 3 when non-null.
     */
    public static final class PKGetUserGradeRankListReq extends MessageNano {
        private static volatile PKGetUserGradeRankListReq[] _emptyArray;

        public static PKGetUserGradeRankListReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PKGetUserGradeRankListReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        private long uid;
        private int rankType;
        public PKRankLocation location;

        public PKGetUserGradeRankListReq() {
            clear();
        }

        public long getUid() {
            return uid;
        }

        public PKGetUserGradeRankListReq setUid(long value) {
            this.uid = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasUid() {
            return (bitField0_ & 0x1) != 0;
        }

        public int getRankType() {
            return rankType;
        }

        /**
         * rankType is stored raw and no range is checked here. Any value set, 0 included, is sent
         * because the bit is on.
         */
        public PKGetUserGradeRankListReq setRankType(int value) {
            this.rankType = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasRankType() {
            return (bitField0_ & 0x2) != 0;
        }

        public PKGetUserGradeRankListReq clear() {
            bitField0_ = 0;
            uid = 0L;
            rankType = 0;
            location = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                output.writeInt64(1, this.uid);
            }
            if ((bitField0_ & 0x2) != 0) {
                output.writeInt32(2, this.rankType);
            }
            if (this.location != null) {
                output.writeMessage(3, this.location);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            if ((bitField0_ & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.rankType);
            }
            if (this.location != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.location);
            }
            return size;
        }

        @Override
        public PKGetUserGradeRankListReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                case 16: {
                    this.rankType = input.readInt32();
                    bitField0_ |= 0x2;
                    break;
                }
                // 26 = (3 << 3) | 2, the location, merged into any existing one.
                case 26: {
                    if (this.location == null) {
                        this.location = new PKRankLocation();
                    }
                    input.readMessage(this.location);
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
     * List response: an optional int type, PKRankItem entries in field 2 and a nested grade in
     * field 3.
     */
    public static final class PKGetUserGradeRankListRes extends MessageNano {
        private static volatile PKGetUserGradeRankListRes[] _emptyArray;

        public static PKGetUserGradeRankListRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PKGetUserGradeRankListRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        private int type;
        public PKRankItem[] items;
        public XhPkGrade.PKGradeInfo gradeInfo;

        public PKGetUserGradeRankListRes() {
            clear();
        }

        public int getType() {
            return type;
        }

        public PKGetUserGradeRankListRes setType(int value) {
            this.type = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasType() {
            return (bitField0_ & 0x1) != 0;
        }

        public PKGetUserGradeRankListRes clear() {
            bitField0_ = 0;
            type = 0;
            // Shared empty array again. A reused response that is not cleared keeps its old items
            // and appends new ones on the next parse.
            items = PKRankItem.emptyArray();
            gradeInfo = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                output.writeInt32(1, this.type);
            }
            // Entries go out in array order, and mergeFrom appends them in arrival order, so the
            // list round-trips unchanged apart from dropped nulls.
            if (this.items != null && this.items.length > 0) {
                for (int i = 0; i < this.items.length; i++) {
                    if (this.items[i] != null) {
                        output.writeMessage(2, this.items[i]);
                    }
                }
            }
            if (this.gradeInfo != null) {
                output.writeMessage(3, this.gradeInfo);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
            }
            if (this.items != null && this.items.length > 0) {
                for (int i = 0; i < this.items.length; i++) {
                    if (this.items[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, this.items[i]);
                    }
                }
            }
            if (this.gradeInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.gradeInfo);
            }
            return size;
        }

        @Override
        public PKGetUserGradeRankListRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.type = input.readInt32();
                    bitField0_ |= 0x1;
                    break;
                }
                case 18: {
                    // The run count covers only adjacent tag-18 records. Items split by another
                    // field arrive in two batches that are appended one after the other, so the
                    // final order still matches the wire.
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = this.items == null ? 0 : this.items.length;
                    PKRankItem[] newArray = new PKRankItem[i + length];
                    if (i != 0) {
                        System.arraycopy(this.items, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new PKRankItem();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new PKRankItem();
                    input.readMessage(newArray[i]);
                    this.items = newArray;
                    break;
                }
                case 26: {
                    if (this.gradeInfo == null) {
                        this.gradeInfo = new XhPkGrade.PKGradeInfo();
                    }
                    input.readMessage(this.gradeInfo);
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
     * Win-point list request: an optional uid, game id and rank type with bits 0x1, 0x2 and 0x4,
     * plus an optional location.
     */
    public static final class PKGetWinPointRankListReq extends MessageNano {
        private static volatile PKGetWinPointRankListReq[] _emptyArray;

        public static PKGetWinPointRankListReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PKGetWinPointRankListReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        private long uid;
        private String gameId;
        private int rankType;
        public PKRankLocation location;

        public PKGetWinPointRankListReq() {
            clear();
        }

        public long getUid() {
            return uid;
        }

        public PKGetWinPointRankListReq setUid(long value) {
            this.uid = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasUid() {
            return (bitField0_ & 0x1) != 0;
        }

        public String getGameId() {
            return gameId;
        }

        /**
         * Null is refused. Pass "" for an empty id; it is still sent because the bit gets set.
         */
        public PKGetWinPointRankListReq setGameId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.gameId = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasGameId() {
            return (bitField0_ & 0x2) != 0;
        }

        public int getRankType() {
            return rankType;
        }

        public PKGetWinPointRankListReq setRankType(int value) {
            this.rankType = value;
            bitField0_ |= 0x4;
            return this;
        }

        public boolean hasRankType() {
            return (bitField0_ & 0x4) != 0;
        }

        public PKGetWinPointRankListReq clear() {
            bitField0_ = 0;
            uid = 0L;
            gameId = "";
            rankType = 0;
            location = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                output.writeInt64(1, this.uid);
            }
            // uid 1 and gameId "abc" give (1 + 1) + (1 + 1 + 3) = 7 bytes; rankType and location
            // add bytes only when set.
            if ((bitField0_ & 0x2) != 0) {
                output.writeString(2, this.gameId);
            }
            if ((bitField0_ & 0x4) != 0) {
                output.writeInt32(3, this.rankType);
            }
            if (this.location != null) {
                output.writeMessage(4, this.location);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            if ((bitField0_ & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.gameId);
            }
            if ((bitField0_ & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.rankType);
            }
            if (this.location != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, this.location);
            }
            return size;
        }

        @Override
        public PKGetWinPointRankListReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    this.gameId = input.readString();
                    bitField0_ |= 0x2;
                    break;
                }
                case 24: {
                    this.rankType = input.readInt32();
                    bitField0_ |= 0x4;
                    break;
                }
                case 34: {
                    if (this.location == null) {
                        this.location = new PKRankLocation();
                    }
                    input.readMessage(this.location);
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
     * Win-point list response: an optional game id and type, rank entries in field 3 and an
     * optional int winPoint in field 4.
     */
    public static final class PKGetWinPointRankListRes extends MessageNano {
        private static volatile PKGetWinPointRankListRes[] _emptyArray;

        public static PKGetWinPointRankListRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PKGetWinPointRankListRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        private String gameId;
        private int type;
        public PKRankItem[] items;
        /**
         * winPoint is field 4 with bit 0x4 even though it is declared after the list, because the
         * bits cover only the optional scalars.
         */
        private int winPoint;

        public PKGetWinPointRankListRes() {
            clear();
        }

        public String getGameId() {
            return gameId;
        }

        public PKGetWinPointRankListRes setGameId(String value) {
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

        public int getType() {
            return type;
        }

        public PKGetWinPointRankListRes setType(int value) {
            this.type = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasType() {
            return (bitField0_ & 0x2) != 0;
        }

        public int getWinPoint() {
            return winPoint;
        }

        public PKGetWinPointRankListRes setWinPoint(int value) {
            this.winPoint = value;
            bitField0_ |= 0x4;
            return this;
        }

        public boolean hasWinPoint() {
            return (bitField0_ & 0x4) != 0;
        }

        public PKGetWinPointRankListRes clear() {
            bitField0_ = 0;
            gameId = "";
            type = 0;
            items = PKRankItem.emptyArray();
            winPoint = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                output.writeString(1, this.gameId);
            }
            if ((bitField0_ & 0x2) != 0) {
                output.writeInt32(2, this.type);
            }
            // items sit between fields 2 and 4 in the output; mergeFrom does not depend on that
            // order.
            if (this.items != null && this.items.length > 0) {
                for (int i = 0; i < this.items.length; i++) {
                    if (this.items[i] != null) {
                        output.writeMessage(3, this.items[i]);
                    }
                }
            }
            if ((bitField0_ & 0x4) != 0) {
                output.writeInt32(4, this.winPoint);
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
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.type);
            }
            if (this.items != null && this.items.length > 0) {
                for (int i = 0; i < this.items.length; i++) {
                    if (this.items[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, this.items[i]);
                    }
                }
            }
            if ((bitField0_ & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.winPoint);
            }
            return size;
        }

        @Override
        public PKGetWinPointRankListRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                case 16: {
                    this.type = input.readInt32();
                    bitField0_ |= 0x2;
                    break;
                }
                case 26: {
                    // 26 = (3 << 3) | 2. Each element is parsed into a fresh PKRankItem, so the
                    // nested grades of different items never share an object.
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    int i = this.items == null ? 0 : this.items.length;
                    PKRankItem[] newArray = new PKRankItem[i + length];
                    if (i != 0) {
                        System.arraycopy(this.items, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new PKRankItem();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new PKRankItem();
                    input.readMessage(newArray[i]);
                    this.items = newArray;
                    break;
                }
                case 32: {
                    this.winPoint = input.readInt32();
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
     * Request with an optional uid, a list of game id strings in field 2 and an optional location
     * in field 3.
     */
    public static final class PKGetWinPointInfoReq extends MessageNano {
        private static volatile PKGetWinPointInfoReq[] _emptyArray;

        public static PKGetWinPointInfoReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PKGetWinPointInfoReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        private long uid;
        /**
         * Starts as WireFormatNano's shared empty string array. Parsing swaps in a new array and
         * never writes into the shared one.
         */
        public String[] gameIds;
        public PKRankLocation location;

        public PKGetWinPointInfoReq() {
            clear();
        }

        public long getUid() {
            return uid;
        }

        public PKGetWinPointInfoReq setUid(long value) {
            this.uid = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasUid() {
            return (bitField0_ & 0x1) != 0;
        }

        public PKGetWinPointInfoReq clear() {
            bitField0_ = 0;
            uid = 0L;
            gameIds = WireFormatNano.EMPTY_STRING_ARRAY;
            location = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                output.writeInt64(1, this.uid);
            }
            // Null entries are skipped, so {"a", null} sends one id. An empty string is sent as
            // tag 18 with length 0 and comes back as "".
            if (this.gameIds != null && this.gameIds.length > 0) {
                for (int i = 0; i < this.gameIds.length; i++) {
                    if (this.gameIds[i] != null) {
                        output.writeString(2, this.gameIds[i]);
                    }
                }
            }
            if (this.location != null) {
                output.writeMessage(3, this.location);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            if (this.gameIds != null && this.gameIds.length > 0) {
                for (int i = 0; i < this.gameIds.length; i++) {
                    if (this.gameIds[i] != null) {
                        size += CodedOutputByteBufferNano.computeStringSize(2, this.gameIds[i]);
                    }
                }
            }
            if (this.location != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.location);
            }
            return size;
        }

        @Override
        public PKGetWinPointInfoReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    // Strings are read straight into the array. As with the message lists, every
                    // element but the last also consumes the next tag 18 of the run.
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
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
                case 26: {
                    if (this.location == null) {
                        this.location = new PKRankLocation();
                    }
                    input.readMessage(this.location);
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
     * Response that returns uid and location and lists PKWinPointInfoItem entries in field 3.
     */
    public static final class PKGetWinPointInfoRes extends MessageNano {
        private static volatile PKGetWinPointInfoRes[] _emptyArray;

        public static PKGetWinPointInfoRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PKGetWinPointInfoRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        private long uid;
        public PKRankLocation location;
        public PKWinPointInfoItem[] items;

        public PKGetWinPointInfoRes() {
            clear();
        }

        public long getUid() {
            return uid;
        }

        public PKGetWinPointInfoRes setUid(long value) {
            this.uid = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasUid() {
            return (bitField0_ & 0x1) != 0;
        }

        public PKGetWinPointInfoRes clear() {
            bitField0_ = 0;
            uid = 0L;
            location = null;
            // Shared empty array, so after clear() items has length 0 and is never null.
            items = PKWinPointInfoItem.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                output.writeInt64(1, this.uid);
            }
            if (this.location != null) {
                output.writeMessage(2, this.location);
            }
            if (this.items != null && this.items.length > 0) {
                for (int i = 0; i < this.items.length; i++) {
                    if (this.items[i] != null) {
                        output.writeMessage(3, this.items[i]);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            if (this.location != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.location);
            }
            if (this.items != null && this.items.length > 0) {
                for (int i = 0; i < this.items.length; i++) {
                    if (this.items[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, this.items[i]);
                    }
                }
            }
            return size;
        }

        @Override
        public PKGetWinPointInfoRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    if (this.location == null) {
                        this.location = new PKRankLocation();
                    }
                    input.readMessage(this.location);
                    break;
                }
                case 26: {
                    // With two existing items and a run of one, length is 1 and the new array has
                    // 3 slots. The loop body is skipped, and the final read fills slot 2.
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    int i = this.items == null ? 0 : this.items.length;
                    PKWinPointInfoItem[] newArray = new PKWinPointInfoItem[i + length];
                    if (i != 0) {
                        System.arraycopy(this.items, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new PKWinPointInfoItem();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new PKWinPointInfoItem();
                    input.readMessage(newArray[i]);
                    this.items = newArray;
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
     * Request with an optional uid and game id. With both bits off, the body is zero bytes.
     */
    public static final class PKGetWinPointHallOfFameReq extends MessageNano {
        private static volatile PKGetWinPointHallOfFameReq[] _emptyArray;

        public static PKGetWinPointHallOfFameReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PKGetWinPointHallOfFameReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        private long uid;
        private String gameId;

        public PKGetWinPointHallOfFameReq() {
            clear();
        }

        public long getUid() {
            return uid;
        }

        public PKGetWinPointHallOfFameReq setUid(long value) {
            this.uid = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasUid() {
            return (bitField0_ & 0x1) != 0;
        }

        public String getGameId() {
            return gameId;
        }

        public PKGetWinPointHallOfFameReq setGameId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.gameId = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasGameId() {
            return (bitField0_ & 0x2) != 0;
        }

        public PKGetWinPointHallOfFameReq clear() {
            bitField0_ = 0;
            uid = 0L;
            gameId = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                output.writeInt64(1, this.uid);
            }
            // A set empty gameId costs two bytes (tag 18 and length 0); an unset one costs none.
            if ((bitField0_ & 0x2) != 0) {
                output.writeString(2, this.gameId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            if ((bitField0_ & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.gameId);
            }
            return size;
        }

        @Override
        public PKGetWinPointHallOfFameReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    this.gameId = input.readString();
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
     * Response with PKRankItem entries in field 1 and an optional int total in field 2.
     */
    public static final class PKGetWinPointHallOfFameRes extends MessageNano {
        private static volatile PKGetWinPointHallOfFameRes[] _emptyArray;

        public static PKGetWinPointHallOfFameRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PKGetWinPointHallOfFameRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        public PKRankItem[] items;
        private int total;

        public PKGetWinPointHallOfFameRes() {
            clear();
        }

        public int getTotal() {
            return total;
        }

        public PKGetWinPointHallOfFameRes setTotal(int value) {
            this.total = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasTotal() {
            return (bitField0_ & 0x1) != 0;
        }

        public PKGetWinPointHallOfFameRes clear() {
            bitField0_ = 0;
            items = PKRankItem.emptyArray();
            total = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.items != null && this.items.length > 0) {
                for (int i = 0; i < this.items.length; i++) {
                    if (this.items[i] != null) {
                        output.writeMessage(1, this.items[i]);
                    }
                }
            }
            // total is kept separately from items.length; nothing here ties the two together.
            if ((bitField0_ & 0x1) != 0) {
                output.writeInt32(2, this.total);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.items != null && this.items.length > 0) {
                for (int i = 0; i < this.items.length; i++) {
                    if (this.items[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, this.items[i]);
                    }
                }
            }
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.total);
            }
            return size;
        }

        @Override
        public PKGetWinPointHallOfFameRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    // 10 = (1 << 3) | 2 is items and 16 = (2 << 3) | 0 is total. A total that
                    // arrives between item runs splits them into two appended batches.
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = this.items == null ? 0 : this.items.length;
                    PKRankItem[] newArray = new PKRankItem[i + length];
                    if (i != 0) {
                        System.arraycopy(this.items, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new PKRankItem();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new PKRankItem();
                    input.readMessage(newArray[i]);
                    this.items = newArray;
                    break;
                }
                case 16: {
                    this.total = input.readInt32();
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
     * Paged rank request: an optional uid, game id and page index with bits 0x1, 0x2 and 0x4, plus
     * an optional location.
     */
    public static final class PKGetPointRankReq extends MessageNano {
        private static volatile PKGetPointRankReq[] _emptyArray;

        public static PKGetPointRankReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PKGetPointRankReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        private long uid;
        private String gameId;
        private int pageIndex;
        public PKRankLocation location;

        public PKGetPointRankReq() {
            clear();
        }

        public long getUid() {
            return uid;
        }

        public PKGetPointRankReq setUid(long value) {
            this.uid = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasUid() {
            return (bitField0_ & 0x1) != 0;
        }

        public String getGameId() {
            return gameId;
        }

        public PKGetPointRankReq setGameId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.gameId = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasGameId() {
            return (bitField0_ & 0x2) != 0;
        }

        public int getPageIndex() {
            return pageIndex;
        }

        /**
         * pageIndex is stored as given. Negative values fit the type and cost ten varint bytes.
         */
        public PKGetPointRankReq setPageIndex(int value) {
            this.pageIndex = value;
            bitField0_ |= 0x4;
            return this;
        }

        public boolean hasPageIndex() {
            return (bitField0_ & 0x4) != 0;
        }

        public PKGetPointRankReq clear() {
            bitField0_ = 0;
            uid = 0L;
            gameId = "";
            pageIndex = 0;
            location = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                output.writeInt64(1, this.uid);
            }
            if ((bitField0_ & 0x2) != 0) {
                output.writeString(2, this.gameId);
            }
            if ((bitField0_ & 0x4) != 0) {
                output.writeInt32(3, this.pageIndex);
            }
            if (this.location != null) {
                output.writeMessage(4, this.location);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            if ((bitField0_ & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.gameId);
            }
            if ((bitField0_ & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.pageIndex);
            }
            if (this.location != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, this.location);
            }
            return size;
        }

        @Override
        public PKGetPointRankReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    this.gameId = input.readString();
                    bitField0_ |= 0x2;
                    break;
                }
                // 24 = (3 << 3) | 0 is the page index and 34 = (4 << 3) | 2 is the location.
                case 24: {
                    this.pageIndex = input.readInt32();
                    bitField0_ |= 0x4;
                    break;
                }
                case 34: {
                    if (this.location == null) {
                        this.location = new PKRankLocation();
                    }
                    input.readMessage(this.location);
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
     * Response with an optional uid, game id and rank, bits 0x1, 0x2 and 0x4.
     */
    public static final class PKGetPointRankRes extends MessageNano {
        private static volatile PKGetPointRankRes[] _emptyArray;

        public static PKGetPointRankRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PKGetPointRankRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        private long uid;
        private String gameId;
        private int rank;

        public PKGetPointRankRes() {
            clear();
        }

        public long getUid() {
            return uid;
        }

        public PKGetPointRankRes setUid(long value) {
            this.uid = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasUid() {
            return (bitField0_ & 0x1) != 0;
        }

        public String getGameId() {
            return gameId;
        }

        public PKGetPointRankRes setGameId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.gameId = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasGameId() {
            return (bitField0_ & 0x2) != 0;
        }

        public int getRank() {
            return rank;
        }

        public PKGetPointRankRes setRank(int value) {
            this.rank = value;
            bitField0_ |= 0x4;
            return this;
        }

        public boolean hasRank() {
            return (bitField0_ & 0x4) != 0;
        }

        public PKGetPointRankRes clear() {
            bitField0_ = 0;
            uid = 0L;
            gameId = "";
            rank = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // uid 1, gameId "g" and rank 2 give 2 + 3 + 2 = 7 bytes, matching
            // computeSerializedSize.
            if ((bitField0_ & 0x1) != 0) {
                output.writeInt64(1, this.uid);
            }
            if ((bitField0_ & 0x2) != 0) {
                output.writeString(2, this.gameId);
            }
            if ((bitField0_ & 0x4) != 0) {
                output.writeInt32(3, this.rank);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            if ((bitField0_ & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.gameId);
            }
            if ((bitField0_ & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.rank);
            }
            return size;
        }

        @Override
        public PKGetPointRankRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    this.gameId = input.readString();
                    bitField0_ |= 0x2;
                    break;
                }
                case 24: {
                    this.rank = input.readInt32();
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
     * Element type of GradeUnlockGameConfig.gameItem, with no fields of its own. Each element is
     * zero bytes, so on the wire it is just tag 42 and length 0.
     */
    public static final class GradeUnlockGameItem extends MessageNano {
        private static volatile GradeUnlockGameItem[] _emptyArray;

        public static GradeUnlockGameItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GradeUnlockGameItem[0];
                    }
                }
            }
            return _emptyArray;
        }


        public GradeUnlockGameItem() {
            clear();
        }

        public GradeUnlockGameItem clear() {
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
        public GradeUnlockGameItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Any fields a sender includes are skipped and discarded, so a parsed list keeps only
            // its length.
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
     * Per-grade config: three optional scalars with bits 0x1, 0x2 and 0x4, plus a string list in
     * field 4 and a GradeUnlockGameItem list in field 5.
     */
    public static final class GradeUnlockGameConfig extends MessageNano {
        private static volatile GradeUnlockGameConfig[] _emptyArray;

        public static GradeUnlockGameConfig[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GradeUnlockGameConfig[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        private int gradeId;
        private int level;
        private String gradeText;
        /**
         * The public lists have no bits; a list is present when its array is non-empty.
         */
        public String[] unlockGameList;
        public GradeUnlockGameItem[] gameItem;

        public GradeUnlockGameConfig() {
            clear();
        }

        public int getGradeId() {
            return gradeId;
        }

        public GradeUnlockGameConfig setGradeId(int value) {
            this.gradeId = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasGradeId() {
            return (bitField0_ & 0x1) != 0;
        }

        public int getLevel() {
            return level;
        }

        public GradeUnlockGameConfig setLevel(int value) {
            this.level = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasLevel() {
            return (bitField0_ & 0x2) != 0;
        }

        public String getGradeText() {
            return gradeText;
        }

        public GradeUnlockGameConfig setGradeText(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.gradeText = value;
            bitField0_ |= 0x4;
            return this;
        }

        public boolean hasGradeText() {
            return (bitField0_ & 0x4) != 0;
        }

        public GradeUnlockGameConfig clear() {
            bitField0_ = 0;
            gradeId = 0;
            level = 0;
            gradeText = "";
            // Both lists reset to shared empty arrays; mergeFrom replaces them and never writes
            // into them.
            unlockGameList = WireFormatNano.EMPTY_STRING_ARRAY;
            gameItem = GradeUnlockGameItem.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                output.writeInt32(1, this.gradeId);
            }
            if ((bitField0_ & 0x2) != 0) {
                output.writeInt32(2, this.level);
            }
            if ((bitField0_ & 0x4) != 0) {
                output.writeString(3, this.gradeText);
            }
            // Each non-null string becomes its own tag-34 record, so the record count equals the
            // number of non-null entries.
            if (this.unlockGameList != null && this.unlockGameList.length > 0) {
                for (int i = 0; i < this.unlockGameList.length; i++) {
                    if (this.unlockGameList[i] != null) {
                        output.writeString(4, this.unlockGameList[i]);
                    }
                }
            }
            if (this.gameItem != null && this.gameItem.length > 0) {
                for (int i = 0; i < this.gameItem.length; i++) {
                    if (this.gameItem[i] != null) {
                        output.writeMessage(5, this.gameItem[i]);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.gradeId);
            }
            if ((bitField0_ & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.level);
            }
            if ((bitField0_ & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.gradeText);
            }
            if (this.unlockGameList != null && this.unlockGameList.length > 0) {
                for (int i = 0; i < this.unlockGameList.length; i++) {
                    if (this.unlockGameList[i] != null) {
                        size += CodedOutputByteBufferNano.computeStringSize(4, this.unlockGameList[i]);
                    }
                }
            }
            if (this.gameItem != null && this.gameItem.length > 0) {
                for (int i = 0; i < this.gameItem.length; i++) {
                    if (this.gameItem[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(5, this.gameItem[i]);
                    }
                }
            }
            return size;
        }

        @Override
        public GradeUnlockGameConfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.gradeId = input.readInt32();
                    bitField0_ |= 0x1;
                    break;
                }
                case 16: {
                    this.level = input.readInt32();
                    bitField0_ |= 0x2;
                    break;
                }
                case 26: {
                    this.gradeText = input.readString();
                    bitField0_ |= 0x4;
                    break;
                }
                case 34: {
                    // 34 = (4 << 3) | 2. Two existing names and a run of two new ones give a
                    // 4-slot array, with the new names at indexes 2 and 3.
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                    int i = this.unlockGameList == null ? 0 : this.unlockGameList.length;
                    String[] newArray = new String[i + length];
                    if (i != 0) {
                        System.arraycopy(this.unlockGameList, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readString();
                        input.readTag();
                    }
                    newArray[i] = input.readString();
                    this.unlockGameList = newArray;
                    break;
                }
                case 42: {
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                    int i = this.gameItem == null ? 0 : this.gameItem.length;
                    GradeUnlockGameItem[] newArray = new GradeUnlockGameItem[i + length];
                    if (i != 0) {
                        System.arraycopy(this.gameItem, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new GradeUnlockGameItem();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // Each element parses to an empty item because GradeUnlockGameItem keeps no
                    // fields; only the element count survives.
                    newArray[i] = new GradeUnlockGameItem();
                    input.readMessage(newArray[i]);
                    this.gameItem = newArray;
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
     * Config request with one optional int grade in field 1.
     */
    public static final class PKGetGradeUnlockGameConfigReq extends MessageNano {
        private static volatile PKGetGradeUnlockGameConfigReq[] _emptyArray;

        public static PKGetGradeUnlockGameConfigReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PKGetGradeUnlockGameConfigReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        private int grade;

        public PKGetGradeUnlockGameConfigReq() {
            clear();
        }

        public int getGrade() {
            return grade;
        }

        public PKGetGradeUnlockGameConfigReq setGrade(int value) {
            this.grade = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasGrade() {
            return (bitField0_ & 0x1) != 0;
        }

        public PKGetGradeUnlockGameConfigReq clear() {
            bitField0_ = 0;
            grade = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // grade = 0 with the bit set is still sent, as tag 8 then 0.
            if ((bitField0_ & 0x1) != 0) {
                output.writeInt32(1, this.grade);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.grade);
            }
            return size;
        }

        @Override
        public PKGetGradeUnlockGameConfigReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.grade = input.readInt32();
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
     * Response listing GradeUnlockGameConfig entries in field 1.
     */
    public static final class PKGetGradeUnlockGameConfigRes extends MessageNano {
        private static volatile PKGetGradeUnlockGameConfigRes[] _emptyArray;

        public static PKGetGradeUnlockGameConfigRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PKGetGradeUnlockGameConfigRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GradeUnlockGameConfig[] configs;

        public PKGetGradeUnlockGameConfigRes() {
            clear();
        }

        public PKGetGradeUnlockGameConfigRes clear() {
            configs = GradeUnlockGameConfig.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.configs != null && this.configs.length > 0) {
                for (int i = 0; i < this.configs.length; i++) {
                    // Each config carries its own nested lists, so its length prefix covers them.
                    // Null configs are skipped.
                    if (this.configs[i] != null) {
                        output.writeMessage(1, this.configs[i]);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.configs != null && this.configs.length > 0) {
                for (int i = 0; i < this.configs.length; i++) {
                    if (this.configs[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, this.configs[i]);
                    }
                }
            }
            return size;
        }

        @Override
        public PKGetGradeUnlockGameConfigRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    // 10 = (1 << 3) | 2. Each config is parsed into a fresh object whose own lists
                    // start empty.
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = this.configs == null ? 0 : this.configs.length;
                    GradeUnlockGameConfig[] newArray = new GradeUnlockGameConfig[i + length];
                    if (i != 0) {
                        System.arraycopy(this.configs, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new GradeUnlockGameConfig();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new GradeUnlockGameConfig();
                    input.readMessage(newArray[i]);
                    this.configs = newArray;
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
     * Request with one optional uid. With the bit off, the body is empty.
     */
    public static final class PKClearInviteRedReq extends MessageNano {
        private static volatile PKClearInviteRedReq[] _emptyArray;

        public static PKClearInviteRedReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PKClearInviteRedReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        private long uid;

        public PKClearInviteRedReq() {
            clear();
        }

        public long getUid() {
            return uid;
        }

        public PKClearInviteRedReq setUid(long value) {
            this.uid = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasUid() {
            return (bitField0_ & 0x1) != 0;
        }

        public PKClearInviteRedReq clear() {
            bitField0_ = 0;
            uid = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                output.writeInt64(1, this.uid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            return size;
        }

        @Override
        public PKClearInviteRedReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
     * Fieldless response; inside PKInfoProto it is tag 576370 = (72046 << 3) | 2 with length 0.
     */
    public static final class PKClearInviteRedRes extends MessageNano {
        private static volatile PKClearInviteRedRes[] _emptyArray;

        public static PKClearInviteRedRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PKClearInviteRedRes[0];
                    }
                }
            }
            return _emptyArray;
        }


        public PKClearInviteRedRes() {
            clear();
        }

        public PKClearInviteRedRes clear() {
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
        public PKClearInviteRedRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
     * Request with one optional uid in field 1.
     */
    public static final class PKGetInviteRewardRedReq extends MessageNano {
        private static volatile PKGetInviteRewardRedReq[] _emptyArray;

        public static PKGetInviteRewardRedReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PKGetInviteRewardRedReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        private long uid;

        public PKGetInviteRewardRedReq() {
            clear();
        }

        public long getUid() {
            return uid;
        }

        public PKGetInviteRewardRedReq setUid(long value) {
            this.uid = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasUid() {
            return (bitField0_ & 0x1) != 0;
        }

        public PKGetInviteRewardRedReq clear() {
            bitField0_ = 0;
            uid = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                output.writeInt64(1, this.uid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            return size;
        }

        @Override
        public PKGetInviteRewardRedReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
     * Response with one optional boolean in field 1.
     */
    public static final class PKGetInviteRewardRedRes extends MessageNano {
        private static volatile PKGetInviteRewardRedRes[] _emptyArray;

        public static PKGetInviteRewardRedRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PKGetInviteRewardRedRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        private boolean inviteRed;

        public PKGetInviteRewardRedRes() {
            clear();
        }

        /**
         * Returns false both when the field is unset and when false was sent; hasInviteRed() tells
         * the two apart.
         */
        public boolean getInviteRed() {
            return inviteRed;
        }

        public PKGetInviteRewardRedRes setInviteRed(boolean value) {
            this.inviteRed = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasInviteRed() {
            return (bitField0_ & 0x1) != 0;
        }

        public PKGetInviteRewardRedRes clear() {
            bitField0_ = 0;
            inviteRed = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                // A bool is one varint byte, so a set value costs two bytes either way: tag 8 then
                // 0 or 1.
                output.writeBool(1, this.inviteRed);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, this.inviteRed);
            }
            return size;
        }

        @Override
        public PKGetInviteRewardRedRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    // readBool treats any nonzero varint as true.
                    this.inviteRed = input.readBool();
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
     * Fieldless request; when carried in PKInfoProto it is tag 576298 = (72037 << 3) | 2 with
     * length 0.
     */
    public static final class PKGetMostPlayGameReq extends MessageNano {
        private static volatile PKGetMostPlayGameReq[] _emptyArray;

        public static PKGetMostPlayGameReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PKGetMostPlayGameReq[0];
                    }
                }
            }
            return _emptyArray;
        }


        public PKGetMostPlayGameReq() {
            clear();
        }

        public PKGetMostPlayGameReq clear() {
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
        public PKGetMostPlayGameReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
     * Response holding a list of game id strings in field 1.
     */
    public static final class PKGetMostPlayGameRes extends MessageNano {
        private static volatile PKGetMostPlayGameRes[] _emptyArray;

        public static PKGetMostPlayGameRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PKGetMostPlayGameRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String[] games;

        public PKGetMostPlayGameRes() {
            clear();
        }

        public PKGetMostPlayGameRes clear() {
            games = WireFormatNano.EMPTY_STRING_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.games != null && this.games.length > 0) {
                for (int i = 0; i < this.games.length; i++) {
                    if (this.games[i] != null) {
                        output.writeString(1, this.games[i]);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.games != null && this.games.length > 0) {
                for (int i = 0; i < this.games.length; i++) {
                    if (this.games[i] != null) {
                        size += CodedOutputByteBufferNano.computeStringSize(1, this.games[i]);
                    }
                }
            }
            return size;
        }

        @Override
        public PKGetMostPlayGameRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    // A run of three tag-10 strings with no prior games yields a 3-slot array.
                    // Reading into a non-empty games array appends after the existing names.
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = this.games == null ? 0 : this.games.length;
                    String[] newArray = new String[i + length];
                    if (i != 0) {
                        System.arraycopy(this.games, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readString();
                        input.readTag();
                    }
                    newArray[i] = input.readString();
                    this.games = newArray;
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
     * Pairs an optional game id with an int64 uid list in field 2. The list is written unpacked
     * but read in both unpacked and packed form.
     */
    public static final class GameAndPlayers extends MessageNano {
        private static volatile GameAndPlayers[] _emptyArray;

        public static GameAndPlayers[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GameAndPlayers[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        private String gameId;
        /**
         * Primitive longs, so unlike the object lists there are no null entries to skip.
         */
        public long[] uids;

        public GameAndPlayers() {
            clear();
        }

        public String getGameId() {
            return gameId;
        }

        public GameAndPlayers setGameId(String value) {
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

        public GameAndPlayers clear() {
            bitField0_ = 0;
            gameId = "";
            uids = WireFormatNano.EMPTY_LONG_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                output.writeString(1, this.gameId);
            }
            // Written unpacked, one tag 16 per uid: {7, 9} becomes 16, 7, 16, 9, four bytes.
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
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.gameId);
            }
            if (this.uids != null && this.uids.length > 0) {
                for (int i = 0; i < this.uids.length; i++) {
                    size += CodedOutputByteBufferNano.computeInt64Size(2, this.uids[i]);
                }
            }
            return size;
        }

        @Override
        public GameAndPlayers mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                case 16: {
                    // 16 = (2 << 3) | 0, a run of unpacked uids, counted and appended like the
                    // message lists.
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                    int i = this.uids == null ? 0 : this.uids.length;
                    long[] newArray = new long[i + length];
                    if (i != 0) {
                        System.arraycopy(this.uids, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readInt64();
                        input.readTag();
                    }
                    newArray[i] = input.readInt64();
                    this.uids = newArray;
                    break;
                }
                case 18: {
                    // 18 = (2 << 3) | 2 is the packed form: one length prefix, then back-to-back
                    // varints. The length becomes a read limit, so the counting loop stops at the
                    // end of the block.
                    int limit = input.pushLimit(input.readRawVarint32());
                    int arrayLength = 0;
                    int startPos = input.getPosition();
                    // The first pass only counts: a 3-byte block 07 09 0B gives 3. The stream is
                    // then rewound to read the values into the array.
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
                    for (; i < newArray.length; i++) {
                        newArray[i] = input.readInt64();
                    }
                    this.uids = newArray;
                    // Restores the outer limit saved by pushLimit, so reading continues with the
                    // rest of the message.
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
     * Rank entry keyed by a name string rather than a uid, with optional rank and score. It is the
     * element type of PKGetCoopScoreRankRes.rankInfos.
     */
    public static final class PKCoopScoreRankItem extends MessageNano {
        private static volatile PKCoopScoreRankItem[] _emptyArray;

        public static PKCoopScoreRankItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PKCoopScoreRankItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        private String name;
        private int rank;
        private int score;

        public PKCoopScoreRankItem() {
            clear();
        }

        public String getName() {
            return name;
        }

        public PKCoopScoreRankItem setName(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.name = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasName() {
            return (bitField0_ & 0x1) != 0;
        }

        public int getRank() {
            return rank;
        }

        public PKCoopScoreRankItem setRank(int value) {
            this.rank = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasRank() {
            return (bitField0_ & 0x2) != 0;
        }

        public int getScore() {
            return score;
        }

        public PKCoopScoreRankItem setScore(int value) {
            this.score = value;
            bitField0_ |= 0x4;
            return this;
        }

        public boolean hasScore() {
            return (bitField0_ & 0x4) != 0;
        }

        public PKCoopScoreRankItem clear() {
            bitField0_ = 0;
            name = "";
            rank = 0;
            score = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // name "x", rank 1 and score 100 give 3 + 2 + 2 = 7 bytes; a score of 128 or more
            // takes a second varint byte.
            if ((bitField0_ & 0x1) != 0) {
                output.writeString(1, this.name);
            }
            if ((bitField0_ & 0x2) != 0) {
                output.writeInt32(2, this.rank);
            }
            if ((bitField0_ & 0x4) != 0) {
                output.writeInt32(3, this.score);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.name);
            }
            if ((bitField0_ & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.rank);
            }
            if ((bitField0_ & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.score);
            }
            return size;
        }

        @Override
        public PKCoopScoreRankItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    this.name = input.readString();
                    bitField0_ |= 0x1;
                    break;
                }
                case 16: {
                    this.rank = input.readInt32();
                    bitField0_ |= 0x2;
                    break;
                }
                case 24: {
                    this.score = input.readInt32();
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
     * Request with an optional uid and a list of GameAndPlayers groups, each naming a game and its
     * uids.
     */
    public static final class PKGetCoopScoreRankReq extends MessageNano {
        private static volatile PKGetCoopScoreRankReq[] _emptyArray;

        public static PKGetCoopScoreRankReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PKGetCoopScoreRankReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        private long uid;
        public GameAndPlayers[] gameAndPlayers;

        public PKGetCoopScoreRankReq() {
            clear();
        }

        public long getUid() {
            return uid;
        }

        public PKGetCoopScoreRankReq setUid(long value) {
            this.uid = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasUid() {
            return (bitField0_ & 0x1) != 0;
        }

        public PKGetCoopScoreRankReq clear() {
            bitField0_ = 0;
            uid = 0L;
            gameAndPlayers = GameAndPlayers.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                output.writeInt64(1, this.uid);
            }
            if (this.gameAndPlayers != null && this.gameAndPlayers.length > 0) {
                for (int i = 0; i < this.gameAndPlayers.length; i++) {
                    if (this.gameAndPlayers[i] != null) {
                        // Each group is framed by its own length prefix, so its unpacked uid list
                        // cannot run into the next group.
                        output.writeMessage(2, this.gameAndPlayers[i]);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            if (this.gameAndPlayers != null && this.gameAndPlayers.length > 0) {
                for (int i = 0; i < this.gameAndPlayers.length; i++) {
                    if (this.gameAndPlayers[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, this.gameAndPlayers[i]);
                    }
                }
            }
            return size;
        }

        @Override
        public PKGetCoopScoreRankReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    // Groups are parsed into fresh objects, and each group's uids are read inside
                    // that group's length limit.
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = this.gameAndPlayers == null ? 0 : this.gameAndPlayers.length;
                    GameAndPlayers[] newArray = new GameAndPlayers[i + length];
                    if (i != 0) {
                        System.arraycopy(this.gameAndPlayers, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new GameAndPlayers();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new GameAndPlayers();
                    input.readMessage(newArray[i]);
                    this.gameAndPlayers = newArray;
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
     * Response with PKCoopScoreRankItem entries in field 1.
     */
    public static final class PKGetCoopScoreRankRes extends MessageNano {
        private static volatile PKGetCoopScoreRankRes[] _emptyArray;

        public static PKGetCoopScoreRankRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PKGetCoopScoreRankRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        public PKCoopScoreRankItem[] rankInfos;

        public PKGetCoopScoreRankRes() {
            clear();
        }

        public PKGetCoopScoreRankRes clear() {
            rankInfos = PKCoopScoreRankItem.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Null entries are skipped, so the count on the wire can be lower than
            // rankInfos.length.
            if (this.rankInfos != null && this.rankInfos.length > 0) {
                for (int i = 0; i < this.rankInfos.length; i++) {
                    if (this.rankInfos[i] != null) {
                        output.writeMessage(1, this.rankInfos[i]);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.rankInfos != null && this.rankInfos.length > 0) {
                for (int i = 0; i < this.rankInfos.length; i++) {
                    if (this.rankInfos[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, this.rankInfos[i]);
                    }
                }
            }
            return size;
        }

        @Override
        public PKGetCoopScoreRankRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = this.rankInfos == null ? 0 : this.rankInfos.length;
                    PKCoopScoreRankItem[] newArray = new PKCoopScoreRankItem[i + length];
                    if (i != 0) {
                        System.arraycopy(this.rankInfos, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new PKCoopScoreRankItem();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new PKCoopScoreRankItem();
                    input.readMessage(newArray[i]);
                    this.rankInfos = newArray;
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
     * Request with an optional uid, code string and name string, bits 0x1, 0x2 and 0x4.
     */
    public static final class PKRegisterWithPKCodeReq extends MessageNano {
        private static volatile PKRegisterWithPKCodeReq[] _emptyArray;

        public static PKRegisterWithPKCodeReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PKRegisterWithPKCodeReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        private long uid;
        private String pkCode;
        private String pkName;

        public PKRegisterWithPKCodeReq() {
            clear();
        }

        public long getUid() {
            return uid;
        }

        public PKRegisterWithPKCodeReq setUid(long value) {
            this.uid = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasUid() {
            return (bitField0_ & 0x1) != 0;
        }

        public String getPkCode() {
            return pkCode;
        }

        /**
         * Strings are stored as given; their length and content are not checked here.
         */
        public PKRegisterWithPKCodeReq setPkCode(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.pkCode = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasPkCode() {
            return (bitField0_ & 0x2) != 0;
        }

        public String getPkName() {
            return pkName;
        }

        public PKRegisterWithPKCodeReq setPkName(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.pkName = value;
            bitField0_ |= 0x4;
            return this;
        }

        public boolean hasPkName() {
            return (bitField0_ & 0x4) != 0;
        }

        public PKRegisterWithPKCodeReq clear() {
            bitField0_ = 0;
            uid = 0L;
            pkCode = "";
            pkName = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                output.writeInt64(1, this.uid);
            }
            if ((bitField0_ & 0x2) != 0) {
                output.writeString(2, this.pkCode);
            }
            if ((bitField0_ & 0x4) != 0) {
                output.writeString(3, this.pkName);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            if ((bitField0_ & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.pkCode);
            }
            if ((bitField0_ & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.pkName);
            }
            return size;
        }

        @Override
        public PKRegisterWithPKCodeReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    this.pkCode = input.readString();
                    bitField0_ |= 0x2;
                    break;
                }
                // 26 = (3 << 3) | 2 is pkName; 18 before it is pkCode.
                case 26: {
                    this.pkName = input.readString();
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
     * Response with one optional string, pkName, in field 1.
     */
    public static final class PKRegisterWithPKCodeRes extends MessageNano {
        private static volatile PKRegisterWithPKCodeRes[] _emptyArray;

        public static PKRegisterWithPKCodeRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PKRegisterWithPKCodeRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        private String pkName;

        public PKRegisterWithPKCodeRes() {
            clear();
        }

        public String getPkName() {
            return pkName;
        }

        public PKRegisterWithPKCodeRes setPkName(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.pkName = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasPkName() {
            return (bitField0_ & 0x1) != 0;
        }

        public PKRegisterWithPKCodeRes clear() {
            bitField0_ = 0;
            pkName = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                output.writeString(1, this.pkName);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.pkName);
            }
            return size;
        }

        @Override
        public PKRegisterWithPKCodeRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    this.pkName = input.readString();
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
     * Request with one optional uid in field 1.
     */
    public static final class PKGetPKCodeReq extends MessageNano {
        private static volatile PKGetPKCodeReq[] _emptyArray;

        public static PKGetPKCodeReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PKGetPKCodeReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        private long uid;

        public PKGetPKCodeReq() {
            clear();
        }

        public long getUid() {
            return uid;
        }

        public PKGetPKCodeReq setUid(long value) {
            this.uid = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasUid() {
            return (bitField0_ & 0x1) != 0;
        }

        public PKGetPKCodeReq clear() {
            bitField0_ = 0;
            uid = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                output.writeInt64(1, this.uid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            return size;
        }

        @Override
        public PKGetPKCodeReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
     * Response with one optional code string in field 1.
     */
    public static final class PKGetPKCodeRes extends MessageNano {
        private static volatile PKGetPKCodeRes[] _emptyArray;

        public static PKGetPKCodeRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PKGetPKCodeRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        private String pkCode;

        public PKGetPKCodeRes() {
            clear();
        }

        public String getPkCode() {
            return pkCode;
        }

        public PKGetPKCodeRes setPkCode(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.pkCode = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasPkCode() {
            return (bitField0_ & 0x1) != 0;
        }

        public PKGetPKCodeRes clear() {
            bitField0_ = 0;
            pkCode = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A set pkCode of "" still goes out as tag 10 and length 0, so hasPkCode() is true on
            // the receiving side.
            if ((bitField0_ & 0x1) != 0) {
                output.writeString(1, this.pkCode);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.pkCode);
            }
            return size;
        }

        @Override
        public PKGetPKCodeRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    this.pkCode = input.readString();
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
     * One game record: three optional strings; an optional result, score, opponent uid and
     * opponent score; start and end as int64; an int duration; and a uid list in field 11.
     */
    public static final class PKGameRecord extends MessageNano {
        private static volatile PKGameRecord[] _emptyArray;

        public static PKGameRecord[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PKGameRecord[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Ten bits, from 0x1 for gameId up through 0x200 for duration. The uid list has no bit and
         * is present when non-empty.
         */
        private int bitField0_;
        private String gameId;
        private String gameName;
        private String gameIcon;
        private int result;
        private int score;
        private long opponentUid;
        private int opponentScore;
        /**
         * startTime and endTime are raw longs. duration is stored separately and is not derived
         * from them here.
         */
        private long startTime;
        private long endTime;
        private int duration;
        public long[] uids;

        public PKGameRecord() {
            clear();
        }

        public String getGameId() {
            return gameId;
        }

        public PKGameRecord setGameId(String value) {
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

        public PKGameRecord setGameName(String value) {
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

        public String getGameIcon() {
            return gameIcon;
        }

        public PKGameRecord setGameIcon(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.gameIcon = value;
            bitField0_ |= 0x4;
            return this;
        }

        public boolean hasGameIcon() {
            return (bitField0_ & 0x4) != 0;
        }

        public int getResult() {
            return result;
        }

        public PKGameRecord setResult(int value) {
            this.result = value;
            bitField0_ |= 0x8;
            return this;
        }

        public boolean hasResult() {
            return (bitField0_ & 0x8) != 0;
        }

        public int getScore() {
            return score;
        }

        public PKGameRecord setScore(int value) {
            this.score = value;
            bitField0_ |= 0x10;
            return this;
        }

        public boolean hasScore() {
            return (bitField0_ & 0x10) != 0;
        }

        public long getOpponentUid() {
            return opponentUid;
        }

        public PKGameRecord setOpponentUid(long value) {
            this.opponentUid = value;
            bitField0_ |= 0x20;
            return this;
        }

        public boolean hasOpponentUid() {
            return (bitField0_ & 0x20) != 0;
        }

        public int getOpponentScore() {
            return opponentScore;
        }

        public PKGameRecord setOpponentScore(int value) {
            this.opponentScore = value;
            bitField0_ |= 0x40;
            return this;
        }

        public boolean hasOpponentScore() {
            return (bitField0_ & 0x40) != 0;
        }

        public long getStartTime() {
            return startTime;
        }

        public PKGameRecord setStartTime(long value) {
            this.startTime = value;
            bitField0_ |= 0x80;
            return this;
        }

        public boolean hasStartTime() {
            return (bitField0_ & 0x80) != 0;
        }

        public long getEndTime() {
            return endTime;
        }

        public PKGameRecord setEndTime(long value) {
            this.endTime = value;
            bitField0_ |= 0x100;
            return this;
        }

        public boolean hasEndTime() {
            return (bitField0_ & 0x100) != 0;
        }

        public int getDuration() {
            return duration;
        }

        public PKGameRecord setDuration(int value) {
            this.duration = value;
            bitField0_ |= 0x200;
            return this;
        }

        public boolean hasDuration() {
            return (bitField0_ & 0x200) != 0;
        }

        public PKGameRecord clear() {
            bitField0_ = 0;
            gameId = "";
            gameName = "";
            gameIcon = "";
            result = 0;
            score = 0;
            opponentUid = 0L;
            opponentScore = 0;
            startTime = 0L;
            endTime = 0L;
            duration = 0;
            uids = WireFormatNano.EMPTY_LONG_ARRAY;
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
                output.writeString(3, this.gameIcon);
            }
            if ((bitField0_ & 0x8) != 0) {
                output.writeInt32(4, this.result);
            }
            if ((bitField0_ & 0x10) != 0) {
                output.writeInt32(5, this.score);
            }
            if ((bitField0_ & 0x20) != 0) {
                output.writeInt64(6, this.opponentUid);
            }
            if ((bitField0_ & 0x40) != 0) {
                output.writeInt32(7, this.opponentScore);
            }
            if ((bitField0_ & 0x80) != 0) {
                output.writeInt64(8, this.startTime);
            }
            if ((bitField0_ & 0x100) != 0) {
                output.writeInt64(9, this.endTime);
            }
            if ((bitField0_ & 0x200) != 0) {
                output.writeInt32(10, this.duration);
            }
            // Written unpacked: each uid costs tag 88 plus its varint, so {1, 2} adds four bytes.
            if (this.uids != null && this.uids.length > 0) {
                for (int i = 0; i < this.uids.length; i++) {
                    output.writeInt64(11, this.uids[i]);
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
                size += CodedOutputByteBufferNano.computeStringSize(3, this.gameIcon);
            }
            if ((bitField0_ & 0x8) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.result);
            }
            if ((bitField0_ & 0x10) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.score);
            }
            if ((bitField0_ & 0x20) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(6, this.opponentUid);
            }
            if ((bitField0_ & 0x40) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.opponentScore);
            }
            if ((bitField0_ & 0x80) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(8, this.startTime);
            }
            if ((bitField0_ & 0x100) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(9, this.endTime);
            }
            if ((bitField0_ & 0x200) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(10, this.duration);
            }
            if (this.uids != null && this.uids.length > 0) {
                for (int i = 0; i < this.uids.length; i++) {
                    size += CodedOutputByteBufferNano.computeInt64Size(11, this.uids[i]);
                }
            }
            return size;
        }

        @Override
        public PKGameRecord mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                case 26: {
                    this.gameIcon = input.readString();
                    bitField0_ |= 0x4;
                    break;
                }
                case 32: {
                    this.result = input.readInt32();
                    bitField0_ |= 0x8;
                    break;
                }
                case 40: {
                    this.score = input.readInt32();
                    bitField0_ |= 0x10;
                    break;
                }
                case 48: {
                    this.opponentUid = input.readInt64();
                    bitField0_ |= 0x20;
                    break;
                }
                case 56: {
                    this.opponentScore = input.readInt32();
                    bitField0_ |= 0x40;
                    break;
                }
                case 64: {
                    this.startTime = input.readInt64();
                    bitField0_ |= 0x80;
                    break;
                }
                case 72: {
                    this.endTime = input.readInt64();
                    bitField0_ |= 0x100;
                    break;
                }
                case 80: {
                    this.duration = input.readInt32();
                    bitField0_ |= 0x200;
                    break;
                }
                case 88: {
                    // 88 = (11 << 3) | 0, the unpacked uid form.
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 88);
                    int i = this.uids == null ? 0 : this.uids.length;
                    long[] newArray = new long[i + length];
                    if (i != 0) {
                        System.arraycopy(this.uids, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readInt64();
                        input.readTag();
                    }
                    newArray[i] = input.readInt64();
                    this.uids = newArray;
                    break;
                }
                case 90: {
                    // 90 = (11 << 3) | 2, the packed form. The values are counted inside a pushed
                    // limit, the stream is rewound, and then they are read into the array.
                    int limit = input.pushLimit(input.readRawVarint32());
                    int arrayLength = 0;
                    int startPos = input.getPosition();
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
                    // Unlike the unpacked path, there is no tag between values, so every slot up
                    // to newArray.length is read here.
                    for (; i < newArray.length; i++) {
                        newArray[i] = input.readInt64();
                    }
                    this.uids = newArray;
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
     * Request with one optional uid in field 1.
     */
    public static final class PKGameRecordReq extends MessageNano {
        private static volatile PKGameRecordReq[] _emptyArray;

        public static PKGameRecordReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PKGameRecordReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        private long uid;

        public PKGameRecordReq() {
            clear();
        }

        public long getUid() {
            return uid;
        }

        public PKGameRecordReq setUid(long value) {
            this.uid = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasUid() {
            return (bitField0_ & 0x1) != 0;
        }

        public PKGameRecordReq clear() {
            bitField0_ = 0;
            uid = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                output.writeInt64(1, this.uid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            return size;
        }

        @Override
        public PKGameRecordReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
     * Response with an optional uid and PKGameRecord entries in field 2.
     */
    public static final class PKGameRecordRes extends MessageNano {
        private static volatile PKGameRecordRes[] _emptyArray;

        public static PKGameRecordRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PKGameRecordRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        private long uid;
        public PKGameRecord[] records;

        public PKGameRecordRes() {
            clear();
        }

        public long getUid() {
            return uid;
        }

        public PKGameRecordRes setUid(long value) {
            this.uid = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasUid() {
            return (bitField0_ & 0x1) != 0;
        }

        public PKGameRecordRes clear() {
            bitField0_ = 0;
            uid = 0L;
            records = PKGameRecord.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                output.writeInt64(1, this.uid);
            }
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
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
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
        public PKGameRecordRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = this.records == null ? 0 : this.records.length;
                    PKGameRecord[] newArray = new PKGameRecord[i + length];
                    if (i != 0) {
                        System.arraycopy(this.records, 0, newArray, 0, i);
                    }
                    // Each record is parsed inside its own length limit, so its uids, packed or
                    // not, stay inside that record.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new PKGameRecord();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new PKGameRecord();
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
     * Request with a public gameId that uses default-value presence and an optional ext string
     * with bit 0x1.
     */
    public static final class PKGetGameExtraInfoReq extends MessageNano {
        private static volatile PKGetGameExtraInfoReq[] _emptyArray;

        public static PKGetGameExtraInfoReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PKGetGameExtraInfoReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        /**
         * No bit: "" means absent, and the field must not be null because writeTo calls equals on
         * it.
         */
        public String gameId;
        private String ext;

        public PKGetGameExtraInfoReq() {
            clear();
        }

        public String getExt() {
            return ext;
        }

        public PKGetGameExtraInfoReq setExt(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.ext = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasExt() {
            return (bitField0_ & 0x1) != 0;
        }

        public PKGetGameExtraInfoReq clear() {
            bitField0_ = 0;
            gameId = "";
            ext = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Skipped when empty, while ext is sent whenever its bit is set, even as "".
            if (!this.gameId.equals("")) {
                output.writeString(1, this.gameId);
            }
            if ((bitField0_ & 0x1) != 0) {
                output.writeString(2, this.ext);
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
                size += CodedOutputByteBufferNano.computeStringSize(2, this.ext);
            }
            return size;
        }

        @Override
        public PKGetGameExtraInfoReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    this.gameId = input.readString();
                    break;
                }
                case 18: {
                    this.ext = input.readString();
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
     * Response where gameId and ext both track presence with bits 0x1 and 0x2, unlike the request,
     * where gameId has no bit.
     */
    public static final class PKGetGameExtraInfoRes extends MessageNano {
        private static volatile PKGetGameExtraInfoRes[] _emptyArray;

        public static PKGetGameExtraInfoRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PKGetGameExtraInfoRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        private String gameId;
        private String ext;

        public PKGetGameExtraInfoRes() {
            clear();
        }

        public String getGameId() {
            return gameId;
        }

        public PKGetGameExtraInfoRes setGameId(String value) {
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

        public String getExt() {
            return ext;
        }

        public PKGetGameExtraInfoRes setExt(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.ext = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasExt() {
            return (bitField0_ & 0x2) != 0;
        }

        public PKGetGameExtraInfoRes clear() {
            bitField0_ = 0;
            gameId = "";
            ext = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                output.writeString(1, this.gameId);
            }
            if ((bitField0_ & 0x2) != 0) {
                output.writeString(2, this.ext);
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
                size += CodedOutputByteBufferNano.computeStringSize(2, this.ext);
            }
            return size;
        }

        @Override
        public PKGetGameExtraInfoRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    this.ext = input.readString();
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
     * Envelope carrying an int uri in field 1, a XhCommon.WerwolfPHeader in field 2, and one
     * nullable slot per body type at field numbers 72013 to 72119. Every non-null slot is
     * serialized.
     */
    public static final class PKInfoProto extends MessageNano {
        private static volatile PKInfoProto[] _emptyArray;

        public static PKInfoProto[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PKInfoProto[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Default-value presence: 0 is not written and reads back as 0.
         */
        public int uri;
        public XhCommon.WerwolfPHeader header;
        public PKGetPKCodeReq pkGetPKCodeReq;
        public PKGetPKCodeRes pkGetPKCodeRes;
        public PKRegisterWithPKCodeReq pkRegisterWithPKCodeReq;
        public PKRegisterWithPKCodeRes pkRegisterWithPKCodeRes;
        public PKGameRecordReq gameRecordReq;
        public PKGameRecordRes gameRecordRes;
        public PKGetMostPlayGameReq pkGetMostPlayGameReq;
        public PKGetMostPlayGameRes pkGetMostPlayGameRes;
        public PKGetInviteRewardRedReq pkGetInviteRewardRedReq;
        public PKGetInviteRewardRedRes pkGetInviteRewardRedRes;
        public PKClearInviteRedReq pkClearInviteRedReq;
        public PKClearInviteRedRes pkClearInviteRedRes;
        public PKGetGradeReq gradeReq;
        public PKGetGradeRes gradeRes;
        public PKGetUserGradeRankListReq pkGetUserGradeRankListReq;
        public PKGetUserGradeRankListRes pkGetUserGradeRankListRes;
        public PKGetWinPointRankListReq pkGetWinPointRankListReq;
        public PKGetWinPointRankListRes pkGetWinPointRankListRes;
        public PKGetWinPointHallOfFameReq pkGetWinPointHallOfFameReq;
        public PKGetWinPointHallOfFameRes pkGetWinPointHallOfFameRes;
        public PKGetWinPointInfoReq pkGetWinPointInfoReq;
        public PKGetWinPointInfoRes pkGetWinPointInfoRes;
        public PKGetCoopScoreRankReq pkGetCoopScoreRankReq;
        public PKGetCoopScoreRankRes pkGetCoopScoreRankRes;
        public PKGetGameExtraInfoReq gameExtraInfoReq;
        public PKGetGameExtraInfoRes gameExtraInfoRes;
        public PKGetGradeSeasonInfoReq pkGetGradeSeasonInfoReq;
        public PKGetGradeSeasonInfoRes pkGetGradeSeasonInfoRes;
        public PKGetGradeRankReq pkGetGradeRankReq;
        public PKGetGradeRankRes pkGetGradeRankRes;
        public PKGetOrInheritSeasonGradeReq pkGetOrInheritSeasonGradeReq;
        public PKGetOrInheritSeasonGradeRes pkGetOrInheritSeasonGradeRes;
        public PKGetPointRankReq pkGetPointRankReq;
        public PKGetPointRankRes pkGetPointRankRes;
        public PKGetGradeSeasonAwardReq pkGetGradeSeasonAwardReq;
        public PKGetGradeSeasonAwardRes pkGetGradeSeasonAwardRes;
        public PKGetGradeUnlockGameConfigReq pkGetGradeUnlockGameConfigReq;
        public PKGetGradeUnlockGameConfigRes pkGetGradeUnlockGameConfigRes;
        public PKGameSummaryNotify pkGameSummaryNotify;
        public PKWinPointNotify pkWinPointNotify;
        public PKGetBestGradeReq pkGetBestGradeReq;
        public PKGetBestGradeRes pkGetBestGradeRes;

        public PKInfoProto() {
            clear();
        }

        /**
         * Sets every slot to null. Reuse an envelope only after clear(), since mergeFrom merges
         * into slots that are already set.
         */
        public PKInfoProto clear() {
            uri = 0;
            header = null;
            pkGetPKCodeReq = null;
            pkGetPKCodeRes = null;
            pkRegisterWithPKCodeReq = null;
            pkRegisterWithPKCodeRes = null;
            gameRecordReq = null;
            gameRecordRes = null;
            pkGetMostPlayGameReq = null;
            pkGetMostPlayGameRes = null;
            pkGetInviteRewardRedReq = null;
            pkGetInviteRewardRedRes = null;
            pkClearInviteRedReq = null;
            pkClearInviteRedRes = null;
            gradeReq = null;
            gradeRes = null;
            pkGetUserGradeRankListReq = null;
            pkGetUserGradeRankListRes = null;
            pkGetWinPointRankListReq = null;
            pkGetWinPointRankListRes = null;
            pkGetWinPointHallOfFameReq = null;
            pkGetWinPointHallOfFameRes = null;
            pkGetWinPointInfoReq = null;
            pkGetWinPointInfoRes = null;
            pkGetCoopScoreRankReq = null;
            pkGetCoopScoreRankRes = null;
            gameExtraInfoReq = null;
            gameExtraInfoRes = null;
            pkGetGradeSeasonInfoReq = null;
            pkGetGradeSeasonInfoRes = null;
            pkGetGradeRankReq = null;
            pkGetGradeRankRes = null;
            pkGetOrInheritSeasonGradeReq = null;
            pkGetOrInheritSeasonGradeRes = null;
            pkGetPointRankReq = null;
            pkGetPointRankRes = null;
            pkGetGradeSeasonAwardReq = null;
            pkGetGradeSeasonAwardRes = null;
            pkGetGradeUnlockGameConfigReq = null;
            pkGetGradeUnlockGameConfigRes = null;
            pkGameSummaryNotify = null;
            pkWinPointNotify = null;
            pkGetBestGradeReq = null;
            pkGetBestGradeRes = null;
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
            if (this.pkGetPKCodeReq != null) {
                // Field 72013 has a three-byte tag, so an empty PKGetPKCodeReq in this slot costs
                // 3 + 1 + 0 = 4 bytes.
                output.writeMessage(72013, this.pkGetPKCodeReq);
            }
            if (this.pkGetPKCodeRes != null) {
                output.writeMessage(72014, this.pkGetPKCodeRes);
            }
            if (this.pkRegisterWithPKCodeReq != null) {
                output.writeMessage(72015, this.pkRegisterWithPKCodeReq);
            }
            if (this.pkRegisterWithPKCodeRes != null) {
                output.writeMessage(72016, this.pkRegisterWithPKCodeRes);
            }
            if (this.gameRecordReq != null) {
                output.writeMessage(72021, this.gameRecordReq);
            }
            if (this.gameRecordRes != null) {
                output.writeMessage(72022, this.gameRecordRes);
            }
            if (this.pkGetMostPlayGameReq != null) {
                output.writeMessage(72037, this.pkGetMostPlayGameReq);
            }
            if (this.pkGetMostPlayGameRes != null) {
                output.writeMessage(72038, this.pkGetMostPlayGameRes);
            }
            if (this.pkGetInviteRewardRedReq != null) {
                output.writeMessage(72043, this.pkGetInviteRewardRedReq);
            }
            if (this.pkGetInviteRewardRedRes != null) {
                output.writeMessage(72044, this.pkGetInviteRewardRedRes);
            }
            if (this.pkClearInviteRedReq != null) {
                output.writeMessage(72045, this.pkClearInviteRedReq);
            }
            if (this.pkClearInviteRedRes != null) {
                output.writeMessage(72046, this.pkClearInviteRedRes);
            }
            if (this.gradeReq != null) {
                output.writeMessage(72051, this.gradeReq);
            }
            if (this.gradeRes != null) {
                output.writeMessage(72052, this.gradeRes);
            }
            if (this.pkGetUserGradeRankListReq != null) {
                output.writeMessage(72069, this.pkGetUserGradeRankListReq);
            }
            if (this.pkGetUserGradeRankListRes != null) {
                output.writeMessage(72070, this.pkGetUserGradeRankListRes);
            }
            if (this.pkGetWinPointRankListReq != null) {
                output.writeMessage(72071, this.pkGetWinPointRankListReq);
            }
            if (this.pkGetWinPointRankListRes != null) {
                output.writeMessage(72072, this.pkGetWinPointRankListRes);
            }
            if (this.pkGetWinPointHallOfFameReq != null) {
                output.writeMessage(72073, this.pkGetWinPointHallOfFameReq);
            }
            if (this.pkGetWinPointHallOfFameRes != null) {
                output.writeMessage(72074, this.pkGetWinPointHallOfFameRes);
            }
            if (this.pkGetWinPointInfoReq != null) {
                output.writeMessage(72075, this.pkGetWinPointInfoReq);
            }
            if (this.pkGetWinPointInfoRes != null) {
                output.writeMessage(72076, this.pkGetWinPointInfoRes);
            }
            if (this.pkGetCoopScoreRankReq != null) {
                output.writeMessage(72077, this.pkGetCoopScoreRankReq);
            }
            if (this.pkGetCoopScoreRankRes != null) {
                output.writeMessage(72078, this.pkGetCoopScoreRankRes);
            }
            if (this.gameExtraInfoReq != null) {
                output.writeMessage(72081, this.gameExtraInfoReq);
            }
            if (this.gameExtraInfoRes != null) {
                output.writeMessage(72082, this.gameExtraInfoRes);
            }
            if (this.pkGetGradeSeasonInfoReq != null) {
                output.writeMessage(72083, this.pkGetGradeSeasonInfoReq);
            }
            if (this.pkGetGradeSeasonInfoRes != null) {
                output.writeMessage(72084, this.pkGetGradeSeasonInfoRes);
            }
            if (this.pkGetGradeRankReq != null) {
                output.writeMessage(72085, this.pkGetGradeRankReq);
            }
            if (this.pkGetGradeRankRes != null) {
                output.writeMessage(72086, this.pkGetGradeRankRes);
            }
            if (this.pkGetOrInheritSeasonGradeReq != null) {
                output.writeMessage(72087, this.pkGetOrInheritSeasonGradeReq);
            }
            if (this.pkGetOrInheritSeasonGradeRes != null) {
                output.writeMessage(72088, this.pkGetOrInheritSeasonGradeRes);
            }
            if (this.pkGetPointRankReq != null) {
                output.writeMessage(72089, this.pkGetPointRankReq);
            }
            if (this.pkGetPointRankRes != null) {
                output.writeMessage(72090, this.pkGetPointRankRes);
            }
            if (this.pkGetGradeSeasonAwardReq != null) {
                output.writeMessage(72091, this.pkGetGradeSeasonAwardReq);
            }
            if (this.pkGetGradeSeasonAwardRes != null) {
                output.writeMessage(72092, this.pkGetGradeSeasonAwardRes);
            }
            if (this.pkGetGradeUnlockGameConfigReq != null) {
                output.writeMessage(72099, this.pkGetGradeUnlockGameConfigReq);
            }
            if (this.pkGetGradeUnlockGameConfigRes != null) {
                output.writeMessage(72100, this.pkGetGradeUnlockGameConfigRes);
            }
            if (this.pkGameSummaryNotify != null) {
                output.writeMessage(72116, this.pkGameSummaryNotify);
            }
            if (this.pkWinPointNotify != null) {
                output.writeMessage(72117, this.pkWinPointNotify);
            }
            if (this.pkGetBestGradeReq != null) {
                output.writeMessage(72118, this.pkGetBestGradeReq);
            }
            if (this.pkGetBestGradeRes != null) {
                output.writeMessage(72119, this.pkGetBestGradeRes);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Same checks in the same order as writeTo. A slot counted here but not written, or
            // the reverse, would leave the outer length prefix wrong.
            int size = super.computeSerializedSize();
            if (this.uri != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.uri);
            }
            if (this.header != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.header);
            }
            if (this.pkGetPKCodeReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(72013, this.pkGetPKCodeReq);
            }
            if (this.pkGetPKCodeRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(72014, this.pkGetPKCodeRes);
            }
            if (this.pkRegisterWithPKCodeReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(72015, this.pkRegisterWithPKCodeReq);
            }
            if (this.pkRegisterWithPKCodeRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(72016, this.pkRegisterWithPKCodeRes);
            }
            if (this.gameRecordReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(72021, this.gameRecordReq);
            }
            if (this.gameRecordRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(72022, this.gameRecordRes);
            }
            if (this.pkGetMostPlayGameReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(72037, this.pkGetMostPlayGameReq);
            }
            if (this.pkGetMostPlayGameRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(72038, this.pkGetMostPlayGameRes);
            }
            if (this.pkGetInviteRewardRedReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(72043, this.pkGetInviteRewardRedReq);
            }
            if (this.pkGetInviteRewardRedRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(72044, this.pkGetInviteRewardRedRes);
            }
            if (this.pkClearInviteRedReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(72045, this.pkClearInviteRedReq);
            }
            if (this.pkClearInviteRedRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(72046, this.pkClearInviteRedRes);
            }
            if (this.gradeReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(72051, this.gradeReq);
            }
            if (this.gradeRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(72052, this.gradeRes);
            }
            if (this.pkGetUserGradeRankListReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(72069, this.pkGetUserGradeRankListReq);
            }
            if (this.pkGetUserGradeRankListRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(72070, this.pkGetUserGradeRankListRes);
            }
            if (this.pkGetWinPointRankListReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(72071, this.pkGetWinPointRankListReq);
            }
            if (this.pkGetWinPointRankListRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(72072, this.pkGetWinPointRankListRes);
            }
            if (this.pkGetWinPointHallOfFameReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(72073, this.pkGetWinPointHallOfFameReq);
            }
            if (this.pkGetWinPointHallOfFameRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(72074, this.pkGetWinPointHallOfFameRes);
            }
            if (this.pkGetWinPointInfoReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(72075, this.pkGetWinPointInfoReq);
            }
            if (this.pkGetWinPointInfoRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(72076, this.pkGetWinPointInfoRes);
            }
            if (this.pkGetCoopScoreRankReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(72077, this.pkGetCoopScoreRankReq);
            }
            if (this.pkGetCoopScoreRankRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(72078, this.pkGetCoopScoreRankRes);
            }
            if (this.gameExtraInfoReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(72081, this.gameExtraInfoReq);
            }
            if (this.gameExtraInfoRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(72082, this.gameExtraInfoRes);
            }
            if (this.pkGetGradeSeasonInfoReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(72083, this.pkGetGradeSeasonInfoReq);
            }
            if (this.pkGetGradeSeasonInfoRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(72084, this.pkGetGradeSeasonInfoRes);
            }
            if (this.pkGetGradeRankReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(72085, this.pkGetGradeRankReq);
            }
            if (this.pkGetGradeRankRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(72086, this.pkGetGradeRankRes);
            }
            if (this.pkGetOrInheritSeasonGradeReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(72087, this.pkGetOrInheritSeasonGradeReq);
            }
            if (this.pkGetOrInheritSeasonGradeRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(72088, this.pkGetOrInheritSeasonGradeRes);
            }
            if (this.pkGetPointRankReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(72089, this.pkGetPointRankReq);
            }
            if (this.pkGetPointRankRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(72090, this.pkGetPointRankRes);
            }
            if (this.pkGetGradeSeasonAwardReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(72091, this.pkGetGradeSeasonAwardReq);
            }
            if (this.pkGetGradeSeasonAwardRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(72092, this.pkGetGradeSeasonAwardRes);
            }
            if (this.pkGetGradeUnlockGameConfigReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(72099, this.pkGetGradeUnlockGameConfigReq);
            }
            if (this.pkGetGradeUnlockGameConfigRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(72100, this.pkGetGradeUnlockGameConfigRes);
            }
            if (this.pkGameSummaryNotify != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(72116, this.pkGameSummaryNotify);
            }
            if (this.pkWinPointNotify != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(72117, this.pkWinPointNotify);
            }
            if (this.pkGetBestGradeReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(72118, this.pkGetBestGradeReq);
            }
            if (this.pkGetBestGradeRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(72119, this.pkGetBestGradeRes);
            }
            return size;
        }

        @Override
        public PKInfoProto mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    // Merges into an existing header, keeping earlier header fields that the new
                    // bytes do not set.
                    if (this.header == null) {
                        this.header = new XhCommon.WerwolfPHeader();
                    }
                    input.readMessage(this.header);
                    break;
                }
                // 576106 = (72013 << 3) | 2. Each case below follows the same pattern, 8 per field
                // number, so 72014 gives 576114.
                case 576106: {
                    if (this.pkGetPKCodeReq == null) {
                        this.pkGetPKCodeReq = new PKGetPKCodeReq();
                    }
                    input.readMessage(this.pkGetPKCodeReq);
                    break;
                }
                case 576114: {
                    if (this.pkGetPKCodeRes == null) {
                        this.pkGetPKCodeRes = new PKGetPKCodeRes();
                    }
                    input.readMessage(this.pkGetPKCodeRes);
                    break;
                }
                case 576122: {
                    if (this.pkRegisterWithPKCodeReq == null) {
                        this.pkRegisterWithPKCodeReq = new PKRegisterWithPKCodeReq();
                    }
                    input.readMessage(this.pkRegisterWithPKCodeReq);
                    break;
                }
                case 576130: {
                    if (this.pkRegisterWithPKCodeRes == null) {
                        this.pkRegisterWithPKCodeRes = new PKRegisterWithPKCodeRes();
                    }
                    input.readMessage(this.pkRegisterWithPKCodeRes);
                    break;
                }
                case 576170: {
                    if (this.gameRecordReq == null) {
                        this.gameRecordReq = new PKGameRecordReq();
                    }
                    input.readMessage(this.gameRecordReq);
                    break;
                }
                case 576178: {
                    if (this.gameRecordRes == null) {
                        this.gameRecordRes = new PKGameRecordRes();
                    }
                    input.readMessage(this.gameRecordRes);
                    break;
                }
                case 576298: {
                    if (this.pkGetMostPlayGameReq == null) {
                        this.pkGetMostPlayGameReq = new PKGetMostPlayGameReq();
                    }
                    input.readMessage(this.pkGetMostPlayGameReq);
                    break;
                }
                case 576306: {
                    if (this.pkGetMostPlayGameRes == null) {
                        this.pkGetMostPlayGameRes = new PKGetMostPlayGameRes();
                    }
                    input.readMessage(this.pkGetMostPlayGameRes);
                    break;
                }
                case 576346: {
                    if (this.pkGetInviteRewardRedReq == null) {
                        this.pkGetInviteRewardRedReq = new PKGetInviteRewardRedReq();
                    }
                    input.readMessage(this.pkGetInviteRewardRedReq);
                    break;
                }
                case 576354: {
                    if (this.pkGetInviteRewardRedRes == null) {
                        this.pkGetInviteRewardRedRes = new PKGetInviteRewardRedRes();
                    }
                    input.readMessage(this.pkGetInviteRewardRedRes);
                    break;
                }
                case 576362: {
                    if (this.pkClearInviteRedReq == null) {
                        this.pkClearInviteRedReq = new PKClearInviteRedReq();
                    }
                    input.readMessage(this.pkClearInviteRedReq);
                    break;
                }
                case 576370: {
                    if (this.pkClearInviteRedRes == null) {
                        this.pkClearInviteRedRes = new PKClearInviteRedRes();
                    }
                    input.readMessage(this.pkClearInviteRedRes);
                    break;
                }
                case 576410: {
                    if (this.gradeReq == null) {
                        this.gradeReq = new PKGetGradeReq();
                    }
                    input.readMessage(this.gradeReq);
                    break;
                }
                case 576418: {
                    if (this.gradeRes == null) {
                        this.gradeRes = new PKGetGradeRes();
                    }
                    input.readMessage(this.gradeRes);
                    break;
                }
                case 576554: {
                    if (this.pkGetUserGradeRankListReq == null) {
                        this.pkGetUserGradeRankListReq = new PKGetUserGradeRankListReq();
                    }
                    input.readMessage(this.pkGetUserGradeRankListReq);
                    break;
                }
                case 576562: {
                    if (this.pkGetUserGradeRankListRes == null) {
                        this.pkGetUserGradeRankListRes = new PKGetUserGradeRankListRes();
                    }
                    input.readMessage(this.pkGetUserGradeRankListRes);
                    break;
                }
                case 576570: {
                    if (this.pkGetWinPointRankListReq == null) {
                        this.pkGetWinPointRankListReq = new PKGetWinPointRankListReq();
                    }
                    input.readMessage(this.pkGetWinPointRankListReq);
                    break;
                }
                case 576578: {
                    if (this.pkGetWinPointRankListRes == null) {
                        this.pkGetWinPointRankListRes = new PKGetWinPointRankListRes();
                    }
                    input.readMessage(this.pkGetWinPointRankListRes);
                    break;
                }
                case 576586: {
                    if (this.pkGetWinPointHallOfFameReq == null) {
                        this.pkGetWinPointHallOfFameReq = new PKGetWinPointHallOfFameReq();
                    }
                    input.readMessage(this.pkGetWinPointHallOfFameReq);
                    break;
                }
                case 576594: {
                    if (this.pkGetWinPointHallOfFameRes == null) {
                        this.pkGetWinPointHallOfFameRes = new PKGetWinPointHallOfFameRes();
                    }
                    input.readMessage(this.pkGetWinPointHallOfFameRes);
                    break;
                }
                case 576602: {
                    if (this.pkGetWinPointInfoReq == null) {
                        this.pkGetWinPointInfoReq = new PKGetWinPointInfoReq();
                    }
                    input.readMessage(this.pkGetWinPointInfoReq);
                    break;
                }
                case 576610: {
                    if (this.pkGetWinPointInfoRes == null) {
                        this.pkGetWinPointInfoRes = new PKGetWinPointInfoRes();
                    }
                    input.readMessage(this.pkGetWinPointInfoRes);
                    break;
                }
                case 576618: {
                    if (this.pkGetCoopScoreRankReq == null) {
                        this.pkGetCoopScoreRankReq = new PKGetCoopScoreRankReq();
                    }
                    input.readMessage(this.pkGetCoopScoreRankReq);
                    break;
                }
                case 576626: {
                    if (this.pkGetCoopScoreRankRes == null) {
                        this.pkGetCoopScoreRankRes = new PKGetCoopScoreRankRes();
                    }
                    input.readMessage(this.pkGetCoopScoreRankRes);
                    break;
                }
                case 576650: {
                    if (this.gameExtraInfoReq == null) {
                        this.gameExtraInfoReq = new PKGetGameExtraInfoReq();
                    }
                    input.readMessage(this.gameExtraInfoReq);
                    break;
                }
                case 576658: {
                    if (this.gameExtraInfoRes == null) {
                        this.gameExtraInfoRes = new PKGetGameExtraInfoRes();
                    }
                    input.readMessage(this.gameExtraInfoRes);
                    break;
                }
                case 576666: {
                    if (this.pkGetGradeSeasonInfoReq == null) {
                        this.pkGetGradeSeasonInfoReq = new PKGetGradeSeasonInfoReq();
                    }
                    input.readMessage(this.pkGetGradeSeasonInfoReq);
                    break;
                }
                case 576674: {
                    if (this.pkGetGradeSeasonInfoRes == null) {
                        this.pkGetGradeSeasonInfoRes = new PKGetGradeSeasonInfoRes();
                    }
                    input.readMessage(this.pkGetGradeSeasonInfoRes);
                    break;
                }
                case 576682: {
                    if (this.pkGetGradeRankReq == null) {
                        this.pkGetGradeRankReq = new PKGetGradeRankReq();
                    }
                    input.readMessage(this.pkGetGradeRankReq);
                    break;
                }
                case 576690: {
                    if (this.pkGetGradeRankRes == null) {
                        this.pkGetGradeRankRes = new PKGetGradeRankRes();
                    }
                    input.readMessage(this.pkGetGradeRankRes);
                    break;
                }
                case 576698: {
                    if (this.pkGetOrInheritSeasonGradeReq == null) {
                        this.pkGetOrInheritSeasonGradeReq = new PKGetOrInheritSeasonGradeReq();
                    }
                    input.readMessage(this.pkGetOrInheritSeasonGradeReq);
                    break;
                }
                case 576706: {
                    if (this.pkGetOrInheritSeasonGradeRes == null) {
                        this.pkGetOrInheritSeasonGradeRes = new PKGetOrInheritSeasonGradeRes();
                    }
                    input.readMessage(this.pkGetOrInheritSeasonGradeRes);
                    break;
                }
                case 576714: {
                    if (this.pkGetPointRankReq == null) {
                        this.pkGetPointRankReq = new PKGetPointRankReq();
                    }
                    input.readMessage(this.pkGetPointRankReq);
                    break;
                }
                case 576722: {
                    if (this.pkGetPointRankRes == null) {
                        this.pkGetPointRankRes = new PKGetPointRankRes();
                    }
                    input.readMessage(this.pkGetPointRankRes);
                    break;
                }
                case 576730: {
                    if (this.pkGetGradeSeasonAwardReq == null) {
                        this.pkGetGradeSeasonAwardReq = new PKGetGradeSeasonAwardReq();
                    }
                    input.readMessage(this.pkGetGradeSeasonAwardReq);
                    break;
                }
                case 576738: {
                    if (this.pkGetGradeSeasonAwardRes == null) {
                        this.pkGetGradeSeasonAwardRes = new PKGetGradeSeasonAwardRes();
                    }
                    input.readMessage(this.pkGetGradeSeasonAwardRes);
                    break;
                }
                case 576794: {
                    if (this.pkGetGradeUnlockGameConfigReq == null) {
                        this.pkGetGradeUnlockGameConfigReq = new PKGetGradeUnlockGameConfigReq();
                    }
                    input.readMessage(this.pkGetGradeUnlockGameConfigReq);
                    break;
                }
                case 576802: {
                    if (this.pkGetGradeUnlockGameConfigRes == null) {
                        this.pkGetGradeUnlockGameConfigRes = new PKGetGradeUnlockGameConfigRes();
                    }
                    input.readMessage(this.pkGetGradeUnlockGameConfigRes);
                    break;
                }
                case 576930: {
                    if (this.pkGameSummaryNotify == null) {
                        this.pkGameSummaryNotify = new PKGameSummaryNotify();
                    }
                    input.readMessage(this.pkGameSummaryNotify);
                    break;
                }
                case 576938: {
                    if (this.pkWinPointNotify == null) {
                        this.pkWinPointNotify = new PKWinPointNotify();
                    }
                    input.readMessage(this.pkWinPointNotify);
                    break;
                }
                case 576946: {
                    if (this.pkGetBestGradeReq == null) {
                        this.pkGetBestGradeReq = new PKGetBestGradeReq();
                    }
                    input.readMessage(this.pkGetBestGradeReq);
                    break;
                }
                case 576954: {
                    if (this.pkGetBestGradeRes == null) {
                        this.pkGetBestGradeRes = new PKGetBestGradeRes();
                    }
                    input.readMessage(this.pkGetBestGradeRes);
                    break;
                }
                // Tags for field numbers this class does not list are skipped and lost.
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }

        /**
         * Builds a fresh envelope and fills it from the whole array; malformed input surfaces as
         * InvalidProtocolBufferNanoException.
         */
        public static PKInfoProto parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PKInfoProto(), data);
        }
    }
}
