/*
 * Defines protocol-buffer nano message classes for an instant-messaging exchange: group lists,
 * sending and fetching messages, unread messages, join notices and push switches, plus the
 * XHIMProto envelope that carries a command id, an optional header and any of these bodies at
 * fields 49 to 60. Most classes follow one cycle: the constructor calls reset to restore defaults
 * and clear presence bits, mergeFrom reads wire tags into fields and records each scalar it saw in
 * bitField0_, and writeTo emits the marked scalars plus any non-null nested or non-empty repeated
 * fields. computeSerializedSize walks the same conditions, so the size used as a length prefix by
 * an enclosing message matches the bytes writeTo produces. PIMMsg is nested in several bodies, and
 * the emptyArray helpers hand out one shared zero-length array as the default for repeated fields.
 */
package com.duowan.makefriends.common.protocol.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

/**
 * Acts only as a container: the nested types and constants are reached as XhIm.PIMMsg,
 * XhIm.EIMMsgFormat and so on, and the parsing code below uses these qualified names when it
 * creates nested messages.
 */
public interface XhIm {

    /**
     * Format codes are plain int constants rather than a Java enum, so nothing here stops an int
     * outside 1 to 5 from being stored where a format is expected; callers must compare against
     * these values themselves.
     */
    public interface EIMMsgFormat {
        /**
         * 文本消息
         */
        public static final int EIMMsgFormatText = 1;
        /**
         * 图片
         */
        public static final int EIMMsgFormatPic = 2;
        /**
         * 语音
         */
        public static final int EIMMsgFormatAudio = 3;
        /**
         * 视频
         */
        public static final int EIMMsgFormatVideo = 4;
        /**
         * 透传
         */
        public static final int EIMMsgFormatJson = 5;
    }

    /**
     * Type codes 1 to 3 as bare int constants, with the same lack of range checking as the format
     * codes above.
     */
    public interface EIMMsgType {
        public static final int EIMMsgTypeFriendOO = 1;

        public static final int EIMMsgTypeGroup = 2;
        /**
         * 获取未读消息
         */
        public static final int EIMMsgTypeUnread = 3;
    }

    /**
     * 新消息通知
     */
    public static final class PIMNewMsgNotify extends
            MessageNano {

        /**
         * Presence of msgId, fromUid and toUid is tracked by bits 0x1, 0x2 and 0x4 of bitField0_
         * rather than by value, so a field read as 0 from the wire is still written back, while a
         * field never read stays out of the output even though it also holds 0.
         */
        private long msgId;

        private long fromUid;

        private long toUid;
        /**
         * 消息内容
         */
        public PIMMsg msg;

        /**
         * Runs reset so a fresh instance has zeroed ids, no nested msg and no presence bits, the
         * same state mergeFrom expects to start from when parsing a new buffer.
         */
        public PIMNewMsgNotify() {
            reset();
        }

        /**
         * Returns this so calls can be chained; clearing bitField0_ is what makes the zeroed ids
         * count as absent, and setting msg to null drops any nested message object instead of
         * clearing it in place.
         */
        public PIMNewMsgNotify reset() {
            bitField0_ = 0;
            msgId = 0L;
            fromUid = 0L;
            toUid = 0L;
            msg = null;
            // A cachedSize of -1 tells MessageNano the byte count is unknown, so the next size
            // request recomputes it instead of reusing a figure from before the reset.
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields in ascending field-number order; each scalar goes out only when its bit is
         * set, the nested msg only when non-null, and writeMessage prefixes msg with its own byte
         * length so a reader can find where it ends.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                output.writeInt64(1, this.msgId);
            }
            if ((bitField0_ & 0x00000002) == 0x00000002) {
                output.writeInt64(2, this.fromUid);
            }
            if ((bitField0_ & 0x00000004) == 0x00000004) {
                output.writeInt64(3, this.toUid);
            }
            if (msg != null) {
                output.writeMessage(4, this.msg);
            }
            super.writeTo(output);
        }

        /**
         * Must mirror writeTo condition for condition, because an enclosing message uses this
         * number as the length prefix; for example msgId=300 alone gives 1 tag byte plus a 2-byte
         * varint, so 3, and adding toUid=-1 adds 1 plus 10 bytes because a negative int64 takes
         * ten varint bytes.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                size += CodedOutputByteBufferNano
                        .computeInt64Size(1, this.msgId);
            }
            if ((bitField0_ & 0x00000002) == 0x00000002) {
                size += CodedOutputByteBufferNano
                        .computeInt64Size(2, this.fromUid);
            }
            if ((bitField0_ & 0x00000004) == 0x00000004) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.toUid);
            }
            if (msg != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(4, this.msg);
            }
            return size;
        }

        /**
         * Reads tags until the input reports 0, which happens at the end of the buffer or, when
         * this message is nested, at the length limit set by the outer readMessage; a field that
         * appears twice keeps its last scalar value, and msg merges both copies into one object.
         */
        @Override
        public XhIm.PIMNewMsgNotify mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // 0 is not a valid tag, so it marks end of input and ends parsing with
                    // whatever fields have been filled so far.
                    case 0:
                        return this;
                    // Unknown tags are skipped by parseUnknownField and not kept, so a
                    // parse-then-write round trip drops them; a false return means an end-group
                    // tag was read and parsing of this message stops. The default sits above the
                    // named cases, but Java matches on the tag value, so the order does not
                    // matter.
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 8 is field 1 with wire type 0 (varint), from (1 << 3) | 0; likewise 16
                    // and 24 are fields 2 and 3, and each read sets the matching presence bit so
                    // writeTo will emit it.
                    case 8: {
                        msgId = input.readInt64();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    case 16: {
                        fromUid = input.readInt64();
                        bitField0_ |= 0x00000002;
                        break;
                    }
                    case 24: {
                        toUid = input.readInt64();
                        bitField0_ |= 0x00000004;
                        break;
                    }
                    // Tag 34 is field 4 with wire type 2 (length-delimited), 4 * 8 + 2; the
                    // existing msg is reused so a second copy of field 4 merges into the first,
                    // and only a null msg gets a fresh PIMMsg.
                    case 34: {
                        if (msg == null) {
                            msg = new XhIm.PIMMsg();
                        }
                        input.readMessage(msg);
                        break;
                    }
                }
            }
        }

        /**
         * Presence bits for the three scalar fields; bits above 0x4 are never set by this class.
         */
        private int bitField0_;
    }

    /**
     * One group member as uid and nickname; PIMGroupInfo holds an array of these and builds one
     * per occurrence of its field 4 while parsing.
     */
    public static final class IMGroupMember extends
            MessageNano {

        /**
         * volatile makes the array written inside the lock visible to threads that read it outside
         * the lock in emptyArray.
         */
        private static volatile IMGroupMember[] _emptyArray;

        /**
         * Double-checked lazy creation: the first null check avoids locking once the array exists,
         * and the second, under the library-wide LAZY_INIT_LOCK, stops two threads from each
         * creating one. Every caller then shares the same zero-length array, which works because
         * it has no elements a caller could change.
         */
        public static IMGroupMember[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new IMGroupMember[0];
                    }
                }
            }
            return _emptyArray;
        }

        private long uid;

        /**
         * Presence is bit 0x2; the empty string set by reset is not written, but an empty string
         * read from the wire is, because mergeFrom sets the bit regardless of content.
         */
        private String nickname;

        public IMGroupMember() {
            reset();
        }

        public IMGroupMember reset() {
            bitField0_ = 0;
            uid = 0L;
            nickname = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                output.writeInt64(1, this.uid);
            }
            if ((bitField0_ & 0x00000002) == 0x00000002) {
                // Strings are written as UTF-8 with a length prefix, so the byte count depends on
                // the characters, not on nickname.length().
                output.writeString(2, this.nickname);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            if ((bitField0_ & 0x00000002) == 0x00000002) {
                // For nickname "abc" this adds 1 tag byte, 1 length byte and 3 UTF-8 bytes, 5 in
                // total; with uid=7 also set, the whole member is 2 + 5 = 7 bytes.
                size += CodedOutputByteBufferNano
                        .computeStringSize(2, this.nickname);
            }
            return size;
        }

        @Override
        public XhIm.IMGroupMember mergeFrom(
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
                    case 8: {
                        uid = input.readInt64();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    // Tag 18 is field 2 with wire type 2, since a string is length-delimited: (2
                    // << 3) | 2.
                    case 18: {
                        nickname = input.readString();
                        bitField0_ |= 0x00000002;
                        break;
                    }
                }
            }
        }

        private int bitField0_;
    }

    /**
     * A group record with id, version, a muted flag and its member list; PIMGetGroupsRes carries
     * an array of these.
     */
    public static final class PIMGroupInfo extends
            MessageNano {

        private static volatile PIMGroupInfo[] _emptyArray;

        public static PIMGroupInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PIMGroupInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        private long groupId;

        private long version;
        /**
         * 是否屏蔽群消息
         */
        private boolean muted;

        /**
         * Has no presence bit: the array's length alone decides what is written, and null is
         * treated like empty by writeTo, computeSerializedSize and mergeFrom.
         */
        public IMGroupMember[] members;

        public PIMGroupInfo() {
            reset();
        }

        public PIMGroupInfo reset() {
            bitField0_ = 0;
            groupId = 0L;
            version = 0L;
            muted = false;
            // Defaults to the shared empty array instead of null, so code reading members.length
            // needs no null check after reset.
            members = IMGroupMember.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                output.writeInt64(1, this.groupId);
            }
            if ((bitField0_ & 0x00000002) == 0x00000002) {
                output.writeInt64(2, this.version);
            }
            if ((bitField0_ & 0x00000004) == 0x00000004) {
                output.writeBool(3, this.muted);
            }
            // Each element becomes its own field-4 entry, in array order; null slots are skipped
            // rather than written, so a reader of the output may see fewer members than
            // members.length.
            if (members != null && members.length > 0) {
                for (int i = 0; i < members.length; i++) {
                    XhIm.IMGroupMember element = members[i];
                    if (element != null) {
                        output.writeMessage(4, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                size += CodedOutputByteBufferNano
                        .computeInt64Size(1, this.groupId);
            }
            if ((bitField0_ & 0x00000002) == 0x00000002) {
                size += CodedOutputByteBufferNano
                        .computeInt64Size(2, this.version);
            }
            if ((bitField0_ & 0x00000004) == 0x00000004) {
                size += CodedOutputByteBufferNano
                        .computeBoolSize(3, this.muted);
            }
            // Loops with the same null filter as writeTo so the counted bytes match; each member
            // costs 1 tag byte, a length varint and its own size, e.g. a 7-byte member adds 1 + 1
            // + 7 = 9.
            if (members != null && members.length > 0) {
                for (int i = 0; i < members.length; i++) {
                    XhIm.IMGroupMember element = members[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(4, element);
                    }
                }
            }
            return size;
        }

        @Override
        public XhIm.PIMGroupInfo mergeFrom(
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
                    case 8: {
                        groupId = input.readInt64();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    case 16: {
                        version = input.readInt64();
                        bitField0_ |= 0x00000002;
                        break;
                    }
                    case 24: {
                        muted = input.readBool();
                        bitField0_ |= 0x00000004;
                        break;
                    }
                    // Tag 34 is field 4, length-delimited. Instead of growing the array once per
                    // element, the parser counts how many field-4 entries follow in a row and
                    // allocates once, appending them after any members already held.
                    case 34: {
                        // Counts consecutive occurrences of tag 34 starting from the one just
                        // read, then rewinds the input, so the result is at least 1 and covers
                        // only an unbroken run; field-4 entries separated by other fields arrive
                        // in later passes through this case.
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 34);
                        // Appending, not replacing: with 2 members already held and a run of 3, i
                        // starts at 2 and newArray has length 5.
                        int i = members == null ? 0 : members.length;
                        XhIm.IMGroupMember[] newArray = new XhIm.IMGroupMember[i
                                + arrayLength];
                        if (i != 0) {
                            // Copies the old entries by reference, so existing IMGroupMember
                            // objects carry over unchanged into the new array.
                            System.arraycopy(members, 0, newArray, 0, i);
                        }
                        // Continuing the example, the loop fills slots 2 and 3; after each message
                        // it reads the next tag, which is the 34 the count saw, so the input stays
                        // aligned on the next entry.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new XhIm.IMGroupMember();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new XhIm.IMGroupMember();
                        // Slot 4 is filled without reading a tag after it, leaving the following
                        // tag for the outer loop's readTag; with a run of 1 the loop body never
                        // runs and only this step does.
                        input.readMessage(newArray[i]);
                        // The new array replaces members only after every element in the run has
                        // parsed; an IOException part way leaves the previous array in place.
                        members = newArray;
                        break;
                    }
                }
            }
        }

        /**
         * Bits 0x1 to 0x4 mark groupId, version and muted in field order.
         */
        private int bitField0_;
    }

    /**
     * A request body with no fields. It overrides neither writeTo nor computeSerializedSize, so it
     * uses MessageNano's, which write nothing and report 0 bytes; as a field of XHIMProto it still
     * appears as its tag plus a zero length.
     */
    public static final class PIMGetGroupsReq extends
            MessageNano {

        public PIMGetGroupsReq() {
            reset();
        }

        /**
         * Only the cached size needs clearing, as there are no fields or presence bits.
         */
        public PIMGetGroupsReq reset() {
            cachedSize = -1;
            return this;
        }

        /**
         * Every tag is unknown here, so parsing just skips fields until the end of input or an
         * end-group tag.
         */
        @Override
        public XhIm.PIMGetGroupsReq mergeFrom(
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
                }
            }
        }

    }

    /**
     * getgroups res
     */
    public static final class PIMGetGroupsRes extends
            MessageNano {

        /**
         * Bit 0x1 marks timestamp; after reset the bit is clear, so no timestamp is written until
         * one has been parsed.
         */
        private long timestamp;

        /**
         * Repeated field 2 of PIMGroupInfo messages; a null array and a zero-length array both
         * serialize to nothing.
         */
        public PIMGroupInfo[] groups;

        public PIMGetGroupsRes() {
            reset();
        }

        public PIMGetGroupsRes reset() {
            bitField0_ = 0;
            timestamp = 0L;
            groups = PIMGroupInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                output.writeInt64(1, this.timestamp);
            }
            // Groups are written after the timestamp, one field-2 entry per non-null element, each
            // prefixed with the byte length of that group including its nested members.
            if (groups != null && groups.length > 0) {
                for (int i = 0; i < groups.length; i++) {
                    XhIm.PIMGroupInfo element = groups[i];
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
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                size += CodedOutputByteBufferNano
                        .computeInt64Size(1, this.timestamp);
            }
            if (groups != null && groups.length > 0) {
                for (int i = 0; i < groups.length; i++) {
                    XhIm.PIMGroupInfo element = groups[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public XhIm.PIMGetGroupsRes mergeFrom(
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
                    case 8: {
                        timestamp = input.readInt64();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    // Tag 18 is field 2, length-delimited; as in PIMGroupInfo, a run of
                    // consecutive group entries is counted, the array is reallocated once to hold
                    // old plus new, and parsed groups are appended, e.g. 0 held and a run of 2
                    // fills slots 0 and 1.
                    case 18: {
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 18);
                        int i = groups == null ? 0 : groups.length;
                        XhIm.PIMGroupInfo[] newArray = new XhIm.PIMGroupInfo[i
                                + arrayLength];
                        if (i != 0) {
                            System.arraycopy(groups, 0, newArray, 0, i);
                        }
                        // Each nested readMessage parses a full PIMGroupInfo, including its own
                        // member runs, before the tag of the next group is consumed here.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new XhIm.PIMGroupInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new XhIm.PIMGroupInfo();
                        // The last group in the run is read without consuming a tag afterwards so
                        // the outer loop sees whatever follows.
                        input.readMessage(newArray[i]);
                        groups = newArray;
                        break;
                    }
                }
            }
        }

        private int bitField0_;
    }

    /**
     * The message record itself, with ten optional scalar fields; it is nested in the new-message
     * notice, the send response, the fetch response and both unread-message bodies.
     */
    public static final class PIMMsg extends
            MessageNano {

        private static volatile PIMMsg[] _emptyArray;

        public static PIMMsg[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PIMMsg[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Ten presence bits follow field order: msgId is 0x1, fromUid 0x2 and so on up to extra at
         * 0x200 for field 10; a field is written only if its bit was set by mergeFrom.
         */
        private long msgId;

        private long fromUid;

        private long toUid;

        private long msgType;

        private long groupId;

        private long sendTime;

        private long recvTime;

        /**
         * seq is field 8 with bit 0x80; like the other ids it is a signed int64 on the wire, so a
         * negative value takes ten bytes.
         */
        private long seq;
        /**
         * 消息内容, json
         */
        private String content;
        /**
         * 预留扩展字段
         */
        private long extra;

        public PIMMsg() {
            reset();
        }

        /**
         * Clears all ten presence bits at once by zeroing bitField0_; content returns to the empty
         * string so it is not null after reset.
         */
        public PIMMsg reset() {
            bitField0_ = 0;
            msgId = 0L;
            fromUid = 0L;
            toUid = 0L;
            msgType = 0L;
            groupId = 0L;
            sendTime = 0L;
            recvTime = 0L;
            seq = 0L;
            content = "";
            extra = 0L;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes up to ten fields in field-number order, each gated by its own bit; there is no
         * nested or repeated field here, so the output depends only on bitField0_ and the scalar
         * values.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                output.writeInt64(1, this.msgId);
            }
            if ((bitField0_ & 0x00000002) == 0x00000002) {
                output.writeInt64(2, this.fromUid);
            }
            if ((bitField0_ & 0x00000004) == 0x00000004) {
                output.writeInt64(3, this.toUid);
            }
            if ((bitField0_ & 0x00000008) == 0x00000008) {
                output.writeInt64(4, this.msgType);
            }
            if ((bitField0_ & 0x00000010) == 0x00000010) {
                output.writeInt64(5, this.groupId);
            }
            if ((bitField0_ & 0x00000020) == 0x00000020) {
                output.writeInt64(6, this.sendTime);
            }
            if ((bitField0_ & 0x00000040) == 0x00000040) {
                output.writeInt64(7, this.recvTime);
            }
            if ((bitField0_ & 0x00000080) == 0x00000080) {
                output.writeInt64(8, this.seq);
            }
            // content is the only string and the only length-delimited field of PIMMsg; its size
            // depends on its UTF-8 encoding.
            if ((bitField0_ & 0x00000100) == 0x00000100) {
                output.writeString(9, this.content);
            }
            if ((bitField0_ & 0x00000200) == 0x00000200) {
                output.writeInt64(10, this.extra);
            }
            super.writeTo(output);
        }

        /**
         * For a message with msgId=5 and content "hi" set, this returns 2 for field 1 (tag plus
         * one varint byte) plus 4 for field 9 (tag, length, two bytes), total 6.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                size += CodedOutputByteBufferNano
                        .computeInt64Size(1, this.msgId);
            }
            if ((bitField0_ & 0x00000002) == 0x00000002) {
                size += CodedOutputByteBufferNano
                        .computeInt64Size(2, this.fromUid);
            }
            if ((bitField0_ & 0x00000004) == 0x00000004) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.toUid);
            }
            if ((bitField0_ & 0x00000008) == 0x00000008) {
                size += CodedOutputByteBufferNano
                        .computeInt64Size(4, this.msgType);
            }
            if ((bitField0_ & 0x00000010) == 0x00000010) {
                size += CodedOutputByteBufferNano
                        .computeInt64Size(5, this.groupId);
            }
            if ((bitField0_ & 0x00000020) == 0x00000020) {
                size += CodedOutputByteBufferNano
                        .computeInt64Size(6, this.sendTime);
            }
            if ((bitField0_ & 0x00000040) == 0x00000040) {
                size += CodedOutputByteBufferNano
                        .computeInt64Size(7, this.recvTime);
            }
            if ((bitField0_ & 0x00000080) == 0x00000080) {
                size += CodedOutputByteBufferNano.computeInt64Size(8, this.seq);
            }
            if ((bitField0_ & 0x00000100) == 0x00000100) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(9, this.content);
            }
            if ((bitField0_ & 0x00000200) == 0x00000200) {
                size += CodedOutputByteBufferNano.computeInt64Size(10, this.extra);
            }
            return size;
        }

        /**
         * Same read loop as the other messages: scalars overwrite on repeat and each read sets its
         * bit; a string read replaces content outright.
         */
        @Override
        public XhIm.PIMMsg mergeFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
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
                    case 8: {
                        msgId = input.readInt64();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    case 16: {
                        fromUid = input.readInt64();
                        bitField0_ |= 0x00000002;
                        break;
                    }
                    case 24: {
                        toUid = input.readInt64();
                        bitField0_ |= 0x00000004;
                        break;
                    }
                    // Tags 8 to 64 in steps of 8 are fields 1 to 8 as varints; 32 is field 4,
                    // msgType.
                    case 32: {
                        msgType = input.readInt64();
                        bitField0_ |= 0x00000008;
                        break;
                    }
                    case 40: {
                        groupId = input.readInt64();
                        bitField0_ |= 0x00000010;
                        break;
                    }
                    case 48: {
                        sendTime = input.readInt64();
                        bitField0_ |= 0x00000020;
                        break;
                    }
                    case 56: {
                        recvTime = input.readInt64();
                        bitField0_ |= 0x00000040;
                        break;
                    }
                    case 64: {
                        seq = input.readInt64();
                        bitField0_ |= 0x00000080;
                        break;
                    }
                    // Tag 74 is field 9 length-delimited, (9 << 3) | 2, matching the string
                    // content.
                    case 74: {
                        content = input.readString();
                        bitField0_ |= 0x00000100;
                        break;
                    }
                    // Tag 80 is field 10 as a varint, (10 << 3) | 0, and sets the highest bit
                    // used, 0x200.
                    case 80: {
                        extra = input.readInt64();
                        bitField0_ |= 0x00000200;
                        break;
                    }
                }
            }
        }

        /**
         * Only the low ten bits are used.
         */
        private int bitField0_;
    }

    /**
     * A send request with sender, receiver, type, client time and two string fields, content and
     * extra; unlike PIMMsg, extra here is a string rather than an int64.
     */
    public static final class PIMSendMsgReq extends
            MessageNano {

        private long fromUid;

        private long toUid;
        /**
         * 消息类型 单聊 or 群聊
         */
        private long msgType;
        /**
         * 发送时间 ms
         */
        private long clientTime;
        /**
         * 存储内容
         */
        private String content;
        /**
         * 预留字段
         */
        private String extra;

        public PIMSendMsgReq() {
            reset();
        }

        /**
         * Both strings reset to empty and all six presence bits clear.
         */
        public PIMSendMsgReq reset() {
            bitField0_ = 0;
            fromUid = 0L;
            toUid = 0L;
            msgType = 0L;
            clientTime = 0L;
            content = "";
            extra = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Fields go out in order 1 to 6, each behind its bit from 0x1 to 0x20.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                output.writeInt64(1, this.fromUid);
            }
            if ((bitField0_ & 0x00000002) == 0x00000002) {
                output.writeInt64(2, this.toUid);
            }
            if ((bitField0_ & 0x00000004) == 0x00000004) {
                output.writeInt64(3, this.msgType);
            }
            if ((bitField0_ & 0x00000008) == 0x00000008) {
                output.writeInt64(4, this.clientTime);
            }
            if ((bitField0_ & 0x00000010) == 0x00000010) {
                output.writeString(5, this.content);
            }
            if ((bitField0_ & 0x00000020) == 0x00000020) {
                output.writeString(6, this.extra);
            }
            super.writeTo(output);
        }

        /**
         * Example: fromUid=1, toUid=2, msgType=1 and clientTime=1000 give 2 + 2 + 2 + 3 = 9 bytes,
         * as 1000 needs a 2-byte varint; a content of 10 ASCII characters adds 1 + 1 + 10 = 12,
         * for 21.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                size += CodedOutputByteBufferNano
                        .computeInt64Size(1, this.fromUid);
            }
            if ((bitField0_ & 0x00000002) == 0x00000002) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.toUid);
            }
            if ((bitField0_ & 0x00000004) == 0x00000004) {
                size += CodedOutputByteBufferNano
                        .computeInt64Size(3, this.msgType);
            }
            if ((bitField0_ & 0x00000008) == 0x00000008) {
                size += CodedOutputByteBufferNano
                        .computeInt64Size(4, this.clientTime);
            }
            if ((bitField0_ & 0x00000010) == 0x00000010) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(5, this.content);
            }
            if ((bitField0_ & 0x00000020) == 0x00000020) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(6, this.extra);
            }
            return size;
        }

        @Override
        public XhIm.PIMSendMsgReq mergeFrom(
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
                    case 8: {
                        fromUid = input.readInt64();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    case 16: {
                        toUid = input.readInt64();
                        bitField0_ |= 0x00000002;
                        break;
                    }
                    case 24: {
                        msgType = input.readInt64();
                        bitField0_ |= 0x00000004;
                        break;
                    }
                    case 32: {
                        clientTime = input.readInt64();
                        bitField0_ |= 0x00000008;
                        break;
                    }
                    // Tags 42 and 50 are fields 5 and 6, length-delimited strings; the other
                    // fields are varints 1 to 4 at tags 8, 16, 24 and 32.
                    case 42: {
                        content = input.readString();
                        bitField0_ |= 0x00000010;
                        break;
                    }
                    case 50: {
                        extra = input.readString();
                        bitField0_ |= 0x00000020;
                        break;
                    }
                }
            }
        }

        private int bitField0_;
    }

    /**
     * A send response that carries a nested PIMMsg as field 1 and a separate msgId as field 2.
     */
    public static final class PIMSendMsgRes extends
            MessageNano {

        /**
         * Presence is by null, not by a bit, so bitField0_ covers only msgId at 0x1.
         */
        public PIMMsg msg;

        private long msgId;

        public PIMSendMsgRes() {
            reset();
        }

        public PIMSendMsgRes reset() {
            bitField0_ = 0;
            msg = null;
            msgId = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // The nested msg is written first since its field number is 1; writeMessage prefixes
            // it with its own computed size.
            if (msg != null) {
                output.writeMessage(1, this.msg);
            }
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                output.writeInt64(2, this.msgId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (msg != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.msg);
            }
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                size += CodedOutputByteBufferNano
                        .computeInt64Size(2, this.msgId);
            }
            return size;
        }

        @Override
        public XhIm.PIMSendMsgRes mergeFrom(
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
                    // Tag 10 is field 1 length-delimited; a repeat merges into the same PIMMsg, so
                    // a later copy overwrites only the fields it carries.
                    case 10: {
                        if (msg == null) {
                            msg = new XhIm.PIMMsg();
                        }
                        input.readMessage(msg);
                        break;
                    }
                    // Tag 16 is field 2, msgId, as a varint.
                    case 16: {
                        msgId = input.readInt64();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                }
            }
        }

        private int bitField0_;
    }

    /**
     * A fetch request pairing a PIMNewMsgNotify with an opaque byte payload.
     */
    public static final class PIMGetMsgReq extends
            MessageNano {

        /**
         * Tracked by null; when present it is written as field 1 with its own nested msg inside.
         */
        public PIMNewMsgNotify newMsgNotify;
        /**
         * 透传，原路返回
         */
        private byte[] payload;

        public PIMGetMsgReq() {
            reset();
        }

        public PIMGetMsgReq reset() {
            bitField0_ = 0;
            newMsgNotify = null;
            // Defaults to the library's shared zero-length byte array rather than null, so
            // payload.length is readable right after reset.
            payload = WireFormatNano.EMPTY_BYTES;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (newMsgNotify != null) {
                output.writeMessage(1, this.newMsgNotify);
            }
            // An empty payload read from the wire still sets bit 0x1 and is written back as tag
            // plus a zero length, while the reset default is left out.
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                output.writeBytes(2, this.payload);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (newMsgNotify != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(1, this.newMsgNotify);
            }
            // Bytes cost tag, length varint and raw length, e.g. a 200-byte payload gives 1 + 2 +
            // 200 = 203.
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                size += CodedOutputByteBufferNano
                        .computeBytesSize(2, this.payload);
            }
            return size;
        }

        @Override
        public XhIm.PIMGetMsgReq mergeFrom(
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
                    // Tag 10 is field 1; a notify already present absorbs the new data instead of
                    // being replaced.
                    case 10: {
                        if (newMsgNotify == null) {
                            newMsgNotify = new XhIm.PIMNewMsgNotify();
                        }
                        input.readMessage(newMsgNotify);
                        break;
                    }
                    // Tag 18 is field 2 length-delimited; the bytes read replace the previous
                    // payload whole.
                    case 18: {
                        payload = input.readBytes();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                }
            }
        }

        private int bitField0_;
    }

    /**
     * A fetch response with an opaque payload as field 1 and the fetched messages as repeated
     * field 2 of PIMMsg.
     */
    public static final class PIMGetMsgRes extends
            MessageNano {

        /**
         * 透传
         */
        private byte[] payload;

        public PIMMsg[] msgs;

        public PIMGetMsgRes() {
            reset();
        }

        /**
         * msgs starts as the shared PIMMsg empty array, payload as the shared empty byte array.
         */
        public PIMGetMsgRes reset() {
            bitField0_ = 0;
            payload = WireFormatNano.EMPTY_BYTES;
            msgs = PIMMsg.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                output.writeBytes(1, this.payload);
            }
            // Each non-null message becomes one field-2 entry in array order; null slots are
            // dropped.
            if (msgs != null && msgs.length > 0) {
                for (int i = 0; i < msgs.length; i++) {
                    XhIm.PIMMsg element = msgs[i];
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
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                size += CodedOutputByteBufferNano
                        .computeBytesSize(1, this.payload);
            }
            if (msgs != null && msgs.length > 0) {
                for (int i = 0; i < msgs.length; i++) {
                    XhIm.PIMMsg element = msgs[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public XhIm.PIMGetMsgRes mergeFrom(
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
                    case 10: {
                        payload = input.readBytes();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    // Same run-counting append as the other repeated fields: with 3 messages held
                    // and 4 more in a row, newArray has 7 slots, slots 3 to 5 are read with a
                    // trailing readTag and slot 6 without.
                    case 18: {
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 18);
                        int i = msgs == null ? 0 : msgs.length;
                        XhIm.PIMMsg[] newArray = new XhIm.PIMMsg[i
                                + arrayLength];
                        if (i != 0) {
                            System.arraycopy(msgs, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new XhIm.PIMMsg();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new XhIm.PIMMsg();
                        input.readMessage(newArray[i]);
                        // Assigned only after the whole run has parsed.
                        msgs = newArray;
                        break;
                    }
                }
            }
        }

        private int bitField0_;
    }

    /**
     * A request holding one optional PIMMsg as field 1; it has no scalar fields and therefore no
     * bitField0_.
     */
    public static final class PIMGetUnReadMsgReq extends
            MessageNano {

        public PIMMsg msg;

        public PIMGetUnReadMsgReq() {
            reset();
        }

        /**
         * Only msg and the cached size need resetting.
         */
        public PIMGetUnReadMsgReq reset() {
            msg = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Written only when msg is non-null; an empty PIMMsg still produces tag 10 and a zero
            // length.
            if (msg != null) {
                output.writeMessage(1, this.msg);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (msg != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.msg);
            }
            return size;
        }

        @Override
        public XhIm.PIMGetUnReadMsgReq mergeFrom(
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
                    // A repeated field-1 entry merges into the existing msg rather than replacing
                    // it.
                    case 10: {
                        if (msg == null) {
                            msg = new XhIm.PIMMsg();
                        }
                        input.readMessage(msg);
                        break;
                    }
                }
            }
        }

    }

    /**
     * Unread messages as repeated field 1 and a timestamp as field 2 with bit 0x1; here the
     * repeated field comes first in the numbering, unlike PIMGetGroupsRes.
     */
    public static final class PIMGetUnReadMsgRes extends
            MessageNano {

        public PIMMsg[] msgs;

        private long timestamp;

        public PIMGetUnReadMsgRes() {
            reset();
        }

        public PIMGetUnReadMsgRes reset() {
            bitField0_ = 0;
            msgs = PIMMsg.emptyArray();
            timestamp = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Messages are written before the timestamp because their field number, 1, is lower.
            if (msgs != null && msgs.length > 0) {
                for (int i = 0; i < msgs.length; i++) {
                    XhIm.PIMMsg element = msgs[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                output.writeInt64(2, this.timestamp);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (msgs != null && msgs.length > 0) {
                for (int i = 0; i < msgs.length; i++) {
                    XhIm.PIMMsg element = msgs[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(1, element);
                    }
                }
            }
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                size += CodedOutputByteBufferNano
                        .computeInt64Size(2, this.timestamp);
            }
            return size;
        }

        @Override
        public XhIm.PIMGetUnReadMsgRes mergeFrom(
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
                    // Tag 10 is field 1 length-delimited; runs of messages are counted and
                    // appended to msgs, so several separated runs in one buffer all end up in the
                    // array in the order read.
                    case 10: {
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 10);
                        int i = msgs == null ? 0 : msgs.length;
                        XhIm.PIMMsg[] newArray = new XhIm.PIMMsg[i
                                + arrayLength];
                        if (i != 0) {
                            System.arraycopy(msgs, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new XhIm.PIMMsg();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new XhIm.PIMMsg();
                        input.readMessage(newArray[i]);
                        msgs = newArray;
                        break;
                    }
                    // Tag 16 is field 2, the timestamp; a repeat overwrites.
                    case 16: {
                        timestamp = input.readInt64();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                }
            }
        }

        private int bitField0_;
    }

    /**
     * A two-field notice with groupId and uid, each behind its own bit.
     */
    public static final class PIMJoinGroupNotify extends
            MessageNano {

        private long groupId;

        private long uid;

        public PIMJoinGroupNotify() {
            reset();
        }

        public PIMJoinGroupNotify reset() {
            bitField0_ = 0;
            groupId = 0L;
            uid = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                output.writeInt64(1, this.groupId);
            }
            if ((bitField0_ & 0x00000002) == 0x00000002) {
                output.writeInt64(2, this.uid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                size += CodedOutputByteBufferNano
                        .computeInt64Size(1, this.groupId);
            }
            // For groupId=10 and uid=20, each field costs 2 bytes, so the message is 4 bytes and,
            // nested in XHIMProto at field 58, takes 2 + 1 + 4 = 7.
            if ((bitField0_ & 0x00000002) == 0x00000002) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.uid);
            }
            return size;
        }

        @Override
        public XhIm.PIMJoinGroupNotify mergeFrom(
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
                    // Tags 8 and 16 are fields 1 and 2 as varints.
                    case 8: {
                        groupId = input.readInt64();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    case 16: {
                        uid = input.readInt64();
                        bitField0_ |= 0x00000002;
                        break;
                    }
                }
            }
        }

        private int bitField0_;
    }

    /**
     * 设置群消息静音
     */
    public static final class PIMSetPushEnableReq extends
            MessageNano {

        /**
         * uid is bit 0x1 and pushEnable bit 0x2; a false flag read from the wire is kept and
         * written, while false from reset is not.
         */
        private long uid;

        private boolean pushEnable;

        public PIMSetPushEnableReq() {
            reset();
        }

        public PIMSetPushEnableReq reset() {
            bitField0_ = 0;
            uid = 0L;
            pushEnable = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                output.writeInt64(1, this.uid);
            }
            if ((bitField0_ & 0x00000002) == 0x00000002) {
                // Booleans go out as a one-byte varint, 0 or 1.
                output.writeBool(2, this.pushEnable);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            // Bool size is tag plus one byte, so 2 for field 2; with uid=20 too the message is 4
            // bytes.
            if ((bitField0_ & 0x00000002) == 0x00000002) {
                size += CodedOutputByteBufferNano
                        .computeBoolSize(2, this.pushEnable);
            }
            return size;
        }

        @Override
        public XhIm.PIMSetPushEnableReq mergeFrom(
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
                    case 8: {
                        uid = input.readInt64();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    case 16: {
                        // readBool treats any nonzero varint as true.
                        pushEnable = input.readBool();
                        bitField0_ |= 0x00000002;
                        break;
                    }
                }
            }
        }

        private int bitField0_;
    }

    /**
     * Response with the flag as field 1 and a timestamp as field 2, the reverse of the request,
     * where uid is field 1 and the flag field 2.
     */
    public static final class PIMSetPushEnableRes extends
            MessageNano {

        private boolean pushEnable;

        private long timestamp;

        public PIMSetPushEnableRes() {
            reset();
        }

        public PIMSetPushEnableRes reset() {
            bitField0_ = 0;
            pushEnable = false;
            timestamp = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Written in field order: flag first, then timestamp.
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                output.writeBool(1, this.pushEnable);
            }
            if ((bitField0_ & 0x00000002) == 0x00000002) {
                output.writeInt64(2, this.timestamp);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                size += CodedOutputByteBufferNano
                        .computeBoolSize(1, this.pushEnable);
            }
            if ((bitField0_ & 0x00000002) == 0x00000002) {
                size += CodedOutputByteBufferNano
                        .computeInt64Size(2, this.timestamp);
            }
            return size;
        }

        @Override
        public XhIm.PIMSetPushEnableRes mergeFrom(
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
                    // Tag 8 here is the bool field 1, not an id as in the request.
                    case 8: {
                        pushEnable = input.readBool();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    case 16: {
                        timestamp = input.readInt64();
                        bitField0_ |= 0x00000002;
                        break;
                    }
                }
            }
        }

        private int bitField0_;
    }

    /**
     * The outer envelope: a command id, an optional header and up to twelve optional bodies at
     * fields 49 to 60. Nothing in this class ties cmd to a body, so the writer decides which
     * bodies to fill and the reader has to look at cmd and check each body for null.
     */
    public static final class XHIMProto extends
            MessageNano {

        /**
         * Public and without a presence bit; the parse step only assigns values from its fixed
         * list, but a value set directly on the field is written as is.
         */
        public int cmd;

        /**
         * Field 2; when non-null it is written right after cmd, and on parse a repeat merges into
         * the same header object.
         */
        public XhCommon.WerwolfPHeader header;
        /**
         * 获取群列表
         */
        public PIMGetGroupsReq getGroupsReq;

        /**
         * Field 50, parsed under tag 402; a response body that sits beside the request body rather
         * than replacing it.
         */
        public PIMGetGroupsRes getGroupsRes;
        /**
         * 发送群消息
         */
        public PIMSendMsgReq sendMsgReq;

        /**
         * Field 52, tag 418; holds a nested PIMMsg and an id.
         */
        public PIMSendMsgRes sendMsgRes;
        /**
         * 新消息推送 1v1 or 群聊
         */
        public PIMNewMsgNotify newMsgNotify;
        /**
         * 获取更多群消息
         */
        public PIMGetMsgReq getMsgReq;

        /**
         * Field 55, tag 442; its msgs array grows by appending when the body is merged more than
         * once.
         */
        public PIMGetMsgRes getMsgRes;
        /**
         * 获取群未读消息
         */
        public PIMGetUnReadMsgReq getUnReadMsgReq;

        /**
         * Field 57, tag 458; messages and timestamp of the unread response.
         */
        public PIMGetUnReadMsgRes getUnReadMsgRes;
        /**
         * 进群通知
         */
        public PIMJoinGroupNotify joinGroupNotify;
        /**
         * 设置进群是否屏蔽消息
         */
        public PIMSetPushEnableReq setPushEnableReq;

        /**
         * Field 60, tag 482, the highest field number in the envelope.
         */
        public PIMSetPushEnableRes setPushEnableRes;

        public XHIMProto() {
            reset();
        }

        /**
         * cmd resets to 1, not 0, and 1 is also the first accepted value in mergeFrom's list; all
         * bodies and the header become null.
         */
        public XHIMProto reset() {
            cmd = 1;
            header = null;
            getGroupsReq = null;
            getGroupsRes = null;
            sendMsgReq = null;
            sendMsgRes = null;
            newMsgNotify = null;
            getMsgReq = null;
            getMsgRes = null;
            getUnReadMsgReq = null;
            getUnReadMsgRes = null;
            joinGroupNotify = null;
            setPushEnableReq = null;
            setPushEnableRes = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // cmd is written unconditionally, even when it still holds the default 1, so every
            // serialized envelope begins with field 1; a negative cmd would take ten bytes because
            // writeInt32 sign-extends it.
            output.writeInt32(1, this.cmd);
            if (header != null) {
                output.writeMessage(2, this.header);
            }
            // Bodies follow in field-number order 49 to 60; each is written only if non-null, so
            // several can be present at once.
            if (getGroupsReq != null) {
                output.writeMessage(49, this.getGroupsReq);
            }
            if (getGroupsRes != null) {
                output.writeMessage(50, this.getGroupsRes);
            }
            if (sendMsgReq != null) {
                output.writeMessage(51, this.sendMsgReq);
            }
            if (sendMsgRes != null) {
                output.writeMessage(52, this.sendMsgRes);
            }
            if (newMsgNotify != null) {
                output.writeMessage(53, this.newMsgNotify);
            }
            if (getMsgReq != null) {
                output.writeMessage(54, this.getMsgReq);
            }
            if (getMsgRes != null) {
                output.writeMessage(55, this.getMsgRes);
            }
            if (getUnReadMsgReq != null) {
                output.writeMessage(56, this.getUnReadMsgReq);
            }
            if (getUnReadMsgRes != null) {
                output.writeMessage(57, this.getUnReadMsgRes);
            }
            if (joinGroupNotify != null) {
                output.writeMessage(58, this.joinGroupNotify);
            }
            if (setPushEnableReq != null) {
                output.writeMessage(59, this.setPushEnableReq);
            }
            if (setPushEnableRes != null) {
                output.writeMessage(60, this.setPushEnableRes);
            }
            super.writeTo(output);
        }

        /**
         * Always counts cmd; an envelope with cmd=1 and an empty getGroupsReq is 2 bytes for cmd
         * plus 3 for field 49 (a 2-byte tag because 394 exceeds 127, a zero length byte and no
         * content), 5 in all.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.cmd);
            if (header != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(2, this.header);
            }
            // Each body contributes tag, length varint and its own size; computeMessageSize asks
            // the body for its size, which also refreshes the cached size that writeMessage later
            // reads.
            if (getGroupsReq != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(49, this.getGroupsReq);
            }
            if (getGroupsRes != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(50, this.getGroupsRes);
            }
            if (sendMsgReq != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(51, this.sendMsgReq);
            }
            if (sendMsgRes != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(52, this.sendMsgRes);
            }
            if (newMsgNotify != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(53, this.newMsgNotify);
            }
            if (getMsgReq != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(54, this.getMsgReq);
            }
            if (getMsgRes != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(55, this.getMsgRes);
            }
            if (getUnReadMsgReq != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(56, this.getUnReadMsgReq);
            }
            if (getUnReadMsgRes != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(57, this.getUnReadMsgRes);
            }
            if (joinGroupNotify != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(58, this.joinGroupNotify);
            }
            if (setPushEnableReq != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(59, this.setPushEnableReq);
            }
            if (setPushEnableRes != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(60, this.setPushEnableRes);
            }
            return size;
        }

        /**
         * Reads the envelope and, through readMessage, each body in turn; bodies already present
         * merge with repeated data, and cmd changes only for accepted values.
         */
        @Override
        public XhIm.XHIMProto mergeFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            // The loop stops only at tag 0 or an end-group tag; body tags are two-byte varints,
            // read by readTag like any other.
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
                    // Tag 8 is field 1, the command id, as a varint.
                    case 8: {
                        int value = input.readInt32();
                        // Only known command ids are taken; any other value is ignored.
                        switch (value) {
                            case 1:
                            case 17001: case 17003: case 17005: case 17007:
                            case 17100: case 17101:
                            case 17300: case 17301: case 17302:
                            case 17306: case 17307: case 17308: case 17309: case 17310: case 17311: case 17312:
                            case 17320: case 17321: case 17322: case 17323:
                            case 17330: case 17331:
                            case 17333:
                            case 17335: case 17336:
                            case 17345:
                            case 17351:
                            case 17401: case 17402: case 17403: case 17404: case 17405: case 17406: case 17407: case 17408:
                            case 17430: case 17431: case 17432:
                            case 17501: case 17502: case 17503: case 17504: case 17505: case 17506: case 17507: case 17508:
                            case 17509: case 17510: case 17511:
                            case 17520: case 17521: case 17522: case 17523: case 17524: case 17525: case 17526: case 17527:
                            case 17528:
                            case 17551: case 17552: case 17553:
                            case 17555:
                            case 17560: case 17561:
                            case 17601: case 17602: case 17603: case 17604: case 17605:
                            case 17607:
                            case 17651: case 17652: case 17653: case 17654: case 17655:
                            case 17657:
                            case 17700: case 17701: case 17702: case 17703: case 17704: case 17705: case 17706:
                            case 17899: case 17900: case 17901: case 17902: case 17903: case 17904: case 17905: case 17906:
                            case 17907:
                            case 17999:
                            case 18200: case 18201: case 18202: case 18203: case 18204: case 18205: case 18206:
                            case 18208: case 18209:
                            case 18211: case 18212: case 18213: case 18214: case 18215: case 18216: case 18217: case 18218:
                            case 18219: case 18220: case 18221: case 18222: case 18223: case 18224: case 18225: case 18226:
                            case 18227: case 18228: case 18229: case 18230: case 18231: case 18232: case 18233:
                            case 19001: case 19002: case 19003: case 19004: case 19005: case 19006: case 19007: case 19008:
                            case 19009: case 19010: case 19011: case 19012: case 19013: case 19014: case 19015: case 19016:
                            case 19017: case 19018: case 19019: case 19020: case 19021: case 19022: case 19023: case 19024:
                            case 19025: case 19026: case 19027: case 19028: case 19029: case 19030: case 19031: case 19032:
                            case 19033: case 19034: case 19035: case 19036: case 19037: case 19038: case 19039: case 19040:
                            case 19041: case 19042: case 19043: case 19044: case 19045: case 19046: case 19047:
                            case 19101: case 19102:
                            case 19111: case 19112: case 19113: case 19114: case 19115: case 19116: case 19117: case 19118:
                            case 19119: case 19120:
                            case 19131: case 19132: case 19133: case 19134: case 19135:
                            case 19201: case 19202: case 19203: case 19204: case 19205: case 19206: case 19207: case 19208:
                            case 19209: case 19210:
                            case 19213: case 19214: case 19215: case 19216: case 19217: case 19218: case 19219: case 19220:
                            case 19221: case 19222: case 19223: case 19224: case 19225:
                            case 19316: case 19317:
                            case 19322: case 19323:
                            case 19340: case 19341:
                            case 19350: case 19351:
                            case 19360: case 19361: case 19362: case 19363:
                            case 21000: case 21001: case 21002: case 21003: case 21004: case 21005: case 21006: case 21007:
                            case 21008: case 21009: case 21010: case 21011:
                            case 22000: case 22001: case 22002: case 22003: case 22004: case 22005: case 22006: case 22007:
                            case 22008: case 22009:
                            case 23000: case 23001: case 23002: case 23003: case 23004: case 23005: case 23006: case 23007:
                            case 23008: case 23009:
                            case 23011: case 23013: case 23015: case 23017:
                            case 23019: case 23020: case 23021: case 23022: case 23023: case 23024: case 23025:
                            case 24000: case 24001: case 24002: case 24003: case 24004: case 24005: case 24006: case 24007:
                            case 24008: case 24009: case 24010: case 24011: case 24012:
                            case 25049: case 25050: case 25051: case 25052: case 25053: case 25054: case 25055: case 25056:
                            case 25057: case 25058: case 25059:
                            case 26000: case 26001: case 26002: case 26003: case 26004: case 26005: case 26006: case 26007:
                            case 26008: case 26009: case 26010: case 26011: case 26012: case 26013: case 26014: case 26015:
                            case 26016: case 26017:
                            case 26100: case 26101: case 26102: case 26103: case 26104: case 26105: case 26106: case 26107:
                            case 26108: case 26109: case 26110: case 26111: case 26112: case 26113: case 26114: case 26115:
                            case 26116:
                            case 26118: case 26119: case 26120: case 26121: case 26122: case 26123: case 26124: case 26125:
                            case 26126: case 26127: case 26128: case 26129: case 26130:
                            case 27000: case 27001: case 27002: case 27003: case 27004: case 27005: case 27006:
                            case 27008: case 27009: case 27010: case 27011: case 27012: case 27013: case 27014: case 27015:
                            case 27016: case 27017: case 27018: case 27019: case 27020: case 27021: case 27022: case 27023:
                            case 27024: case 27025: case 27026: case 27027: case 27028: case 27029: case 27030: case 27031:
                            case 27032: case 27033: case 27034: case 27035: case 27036: case 27037: case 27038:
                            case 28000: case 28001: case 28002: case 28003: case 28004: case 28005: case 28006: case 28007:
                            case 28008: case 28009: case 28010: case 28011: case 28012: case 28013: case 28014: case 28015:
                            case 28016: case 28017: case 28018: case 28019:
                            case 28030: case 28031: case 28032: case 28033: case 28034: case 28035: case 28036: case 28037:
                            case 28038:
                            case 28200: case 28201: case 28202: case 28203: case 28204: case 28205: case 28206: case 28207:
                            case 28208: case 28209: case 28210: case 28211: case 28212: case 28213:
                            case 28300: case 28301: case 28302: case 28303: case 28304: case 28305: case 28306: case 28307:
                            case 28308: case 28309:
                            case 28500: case 28501: case 28502: case 28503: case 28504: case 28505: case 28506: case 28507:
                            case 28508: case 28509: case 28510: case 28511: case 28512: case 28513: case 28514: case 28515:
                            case 28516: case 28517: case 28518: case 28519: case 28520:
                            case 37001: case 37002: case 37003:
                            case 37101: case 37102:
                            case 37201: case 37202:
                            case 37301: case 37302:
                            case 37308: case 37309: case 37310: case 37311:
                            case 37401:
                            case 37501: case 37502: case 37503: case 37504:
                            case 37601: case 37602: case 37603: case 37604: case 37605:
                            case 37701: case 37702: case 37703:
                            case 37801: case 37802:
                            case 37901: case 37902: case 37903: case 37904: case 37905: case 37906: case 37907: case 37908:
                            case 38101: case 38102: case 38103:
                            case 38201: case 38202: case 38203:
                            case 38301:
                            case 38401: case 38402: case 38403:
                            case 38501: case 38502: case 38503: case 38504: case 38505: case 38506:
                            case 38601: case 38602:
                            case 38701: case 38702:
                            case 38801: case 38802: case 38803:
                            case 47001: case 47002:
                            case 47011: case 47021: case 47031: case 47041:
                            case 47101: case 47102: case 47103: case 47104:
                            case 47201: case 47202:
                            case 47211: case 47212:
                            case 47301: case 47302: case 47303: case 47304:
                            case 47401: case 47402: case 47403: case 47404: case 47405:
                            case 47501: case 47502:
                            case 47601: case 47602:
                            case 47701: case 47702:
                            case 48001: case 48002:
                            case 48101: case 48102: case 48103: case 48104:
                            case 48201: case 48202: case 48203:
                            case 48301: case 48302: case 48303: case 48304:
                            case 48401: case 48402: case 48403:
                            case 48501: case 48502:
                            case 48511: case 48512:
                            case 48521: case 48522: case 48523:
                            case 50001: case 50002: case 50003: case 50004: case 50005: case 50006: case 50007: case 50008:
                            case 50009: case 50010: case 50011: case 50012: case 50013: case 50014: case 50015: case 50016:
                            case 50017: case 50018: case 50019: case 50020: case 50021: case 50022: case 50023: case 50024:
                            case 50025: case 50026:
                            case 50100: case 50101: case 50102: case 50103: case 50104: case 50105: case 50106: case 50107:
                            case 50108:
                            case 50110: case 50111: case 50112: case 50113: case 50114: case 50115: case 50116: case 50117:
                            case 50118: case 50119: case 50120: case 50121: case 50122: case 50123: case 50124: case 50125:
                            case 50126: case 50127: case 50128: case 50129:
                            case 50200: case 50201: case 50202: case 50203: case 50204: case 50205: case 50206: case 50207:
                            case 50208: case 50209: case 50210: case 50211: case 50212: case 50213: case 50214: case 50215:
                            case 50216: case 50217:
                            case 50300: case 50301: case 50302: case 50303: case 50304: case 50305: case 50306: case 50307:
                            case 50308: case 50309: case 50310: case 50311: case 50312: case 50313: case 50314: case 50315:
                            case 50316: case 50317: case 50318: case 50319: case 50320: case 50321: case 50322:
                            case 50400: case 50401: case 50402: case 50403: case 50404: case 50405: case 50406:
                            case 50500: case 50501: case 50502: case 50503: case 50504:
                            case 50600: case 50601: case 50602: case 50603: case 50604: case 50605: case 50606: case 50607:
                            case 50608: case 50609: case 50610: case 50611: case 50612: case 50613: case 50614: case 50615:
                            case 51300: case 51301: case 51302: case 51303: case 51304: case 51305: case 51306: case 51307:
                            case 51308:
                            case 60001:
                            case 70001: case 70002: case 70003: case 70004: case 70005: case 70006: case 70007: case 70008:
                            case 70009: case 70010: case 70011: case 70012: case 70013: case 70014:
                            case 70017: case 70018: case 70019: case 70020: case 70021: case 70022: case 70023: case 70024:
                            case 70025: case 70026:
                            case 70101: case 70102: case 70103: case 70104: case 70105: case 70106: case 70107:
                            case 72001: case 72002: case 72003: case 72004: case 72005: case 72006: case 72007: case 72008:
                            case 72009: case 72010: case 72011: case 72012: case 72013: case 72014: case 72015: case 72016:
                            case 72017: case 72018: case 72019: case 72020: case 72021: case 72022: case 72023: case 72024:
                            case 72025: case 72026: case 72027: case 72028: case 72029: case 72030: case 72031: case 72032:
                            case 72033: case 72034: case 72035: case 72036: case 72037: case 72038: case 72039: case 72040:
                            case 72041: case 72042: case 72043: case 72044: case 72045: case 72046: case 72047: case 72048:
                            case 72049: case 72050: case 72051: case 72052: case 72053: case 72054: case 72055: case 72056:
                            case 72057: case 72058: case 72059: case 72060: case 72061: case 72062: case 72063: case 72064:
                            case 72065: case 72066: case 72067: case 72068: case 72069: case 72070: case 72071: case 72072:
                            case 72073: case 72074: case 72075: case 72076: case 72077: case 72078: case 72079: case 72080:
                            case 72081: case 72082: case 72083: case 72084: case 72085: case 72086: case 72087: case 72088:
                            case 72089: case 72090: case 72091: case 72092:
                            case 72099: case 72100: case 72101: case 72102: case 72103: case 72104: case 72105: case 72106:
                            case 72107: case 72108: case 72109: case 72110: case 72111: case 72112: case 72113: case 72114:
                            case 72115: case 72116: case 72117: case 72118: case 72119: case 72120: case 72121: case 72122:
                            case 72123:
                            case 73001: case 73002: case 73003: case 73004: case 73005: case 73006: case 73007: case 73008:
                            case 73009: case 73010: case 73011: case 73012: case 73013: case 73014: case 73015: case 73016:
                            case 73017: case 73018:
                            case 74001: case 74002: case 74003: case 74004: case 74005: case 74006: case 74007: case 74008:
                            case 74009: case 74010: case 74011: case 74012: case 74013: case 74014: case 74015: case 74016:
                            case 74017: case 74018: case 74019: case 74020: case 74021: case 74022: case 74023: case 74024:
                            case 74025: case 74026: case 74027: case 74028: case 74029: case 74030: case 74031: case 74032:
                            case 74100: case 74101: case 74102: case 74103: case 74104: case 74105:
                            case 74108: case 74109: case 74110: case 74111: case 74112: case 74113: case 74114: case 74115:
                            case 74116: case 74117:
                            case 75001: case 75002: case 75003: case 75004: case 75005: case 75006:
                            case 75031: case 75032:
                            case 75101: case 75102:
                            case 75201: case 75202:
                            case 75301: case 75302: case 75303: case 75304: case 75305: case 75306: case 75307: case 75308:
                            case 75309: case 75310:
                            case 75401:
                            case 76001: case 76002:
                            case 76101: case 76102:
                            case 76201:
                            case 76301: case 76302: case 76303: case 76304: case 76305: case 76306: case 76307: case 76308:
                            case 76309: case 76310: case 76311: case 76312: case 76313: case 76314: case 76315: case 76316:
                            case 76317: case 76318: case 76319: case 76320: case 76321: case 76322: case 76323: case 76324:
                            case 76325: case 76326: case 76327: case 76328: case 76329: case 76330: case 76331: case 76332:
                            case 76333: case 76334:
                            case 76401: case 76402: case 76403: case 76404:
                            case 77001: case 77002: case 77003:
                            case 78001: case 78002: case 78003:
                            case 79001: case 79002: case 79003: case 79004:
                            case 79007: case 79008: case 79009: case 79010: case 79011: case 79012: case 79013: case 79014:
                            case 79019: case 79020: case 79021: case 79022: case 79023: case 79024: case 79025: case 79026:
                            case 79027: case 79028: case 79029: case 79030:
                            case 80001:
                            case 80101: case 80102:
                            case 80201: case 80202: case 80203: case 80204:
                            case 81001: case 81002: case 81003: case 81004: case 81005: case 81006:
                            case 82001: case 82002: case 82003: case 82004: case 82005: case 82006: case 82007: case 82008:
                            case 82009: case 82010: case 82011: case 82012: case 82013: case 82014: case 82015: case 82016:
                            case 82017:
                            case 83001: case 83002: case 83003: case 83004: case 83005: case 83006: case 83007: case 83008:
                            case 83009: case 83010: case 83011: case 83012: case 83013: case 83014: case 83015: case 83016:
                            case 83017: case 83018:
                            case 83301:
                            case 84001: case 84002: case 84003: case 84004: case 84005: case 84006: case 84007: case 84008:
                            case 84009: case 84010: case 84011: case 84012: case 84013: case 84014: case 84015: case 84016:
                            case 84017: case 84018: case 84019: case 84020:
                            case 85001: case 85002: case 85003: case 85004: case 85005: case 85006: case 85007: case 85008:
                            case 85009: case 85010: case 85011: case 85012: case 85013: case 85014:
                            case 85101: case 85102:
                            case 86001:
                            case 87001: case 87002:
                                // Stores only a listed value; for an unlisted one cmd keeps what
                                // it held before, which is 1 after reset or the last accepted
                                // value if field 1 appeared earlier in the buffer.
                                cmd = value;
                                break;
                        }
                        // Ends the tag-8 case; the inner break only leaves the value switch.
                        break;
                    }
                    // Tag 18 is field 2, length-delimited, the header.
                    case 18: {
                        if (header == null) {
                            header = new XhCommon.WerwolfPHeader();
                        }
                        input.readMessage(header);
                        break;
                    }
                    // Body tags are (field << 3) | 2: field 49 gives 392 + 2 = 394, and each
                    // following body adds 8, up to 482 for field 60.
                    case 394: {
                        if (getGroupsReq == null) {
                            getGroupsReq = new XhIm.PIMGetGroupsReq();
                        }
                        input.readMessage(getGroupsReq);
                        break;
                    }
                    case 402: {
                        if (getGroupsRes == null) {
                            getGroupsRes = new XhIm.PIMGetGroupsRes();
                        }
                        input.readMessage(getGroupsRes);
                        break;
                    }
                    case 410: {
                        if (sendMsgReq == null) {
                            sendMsgReq = new XhIm.PIMSendMsgReq();
                        }
                        input.readMessage(sendMsgReq);
                        break;
                    }
                    case 418: {
                        if (sendMsgRes == null) {
                            sendMsgRes = new XhIm.PIMSendMsgRes();
                        }
                        input.readMessage(sendMsgRes);
                        break;
                    }
                    // Tag 426 is field 53, the new-message notice, which may itself hold a PIMMsg.
                    case 426: {
                        if (newMsgNotify == null) {
                            newMsgNotify = new XhIm.PIMNewMsgNotify();
                        }
                        input.readMessage(newMsgNotify);
                        break;
                    }
                    case 434: {
                        if (getMsgReq == null) {
                            getMsgReq = new XhIm.PIMGetMsgReq();
                        }
                        input.readMessage(getMsgReq);
                        break;
                    }
                    case 442: {
                        if (getMsgRes == null) {
                            getMsgRes = new XhIm.PIMGetMsgRes();
                        }
                        input.readMessage(getMsgRes);
                        break;
                    }
                    case 450: {
                        if (getUnReadMsgReq == null) {
                            getUnReadMsgReq = new XhIm.PIMGetUnReadMsgReq();
                        }
                        input.readMessage(getUnReadMsgReq);
                        break;
                    }
                    case 458: {
                        if (getUnReadMsgRes == null) {
                            getUnReadMsgRes = new XhIm.PIMGetUnReadMsgRes();
                        }
                        input.readMessage(getUnReadMsgRes);
                        break;
                    }
                    case 466: {
                        if (joinGroupNotify == null) {
                            joinGroupNotify = new XhIm.PIMJoinGroupNotify();
                        }
                        input.readMessage(joinGroupNotify);
                        break;
                    }
                    case 474: {
                        if (setPushEnableReq == null) {
                            setPushEnableReq = new XhIm.PIMSetPushEnableReq();
                        }
                        input.readMessage(setPushEnableReq);
                        break;
                    }
                    // Tag 482 is field 60, the last body; any tag not listed falls to the default
                    // case and is skipped.
                    case 482: {
                        if (setPushEnableRes == null) {
                            setPushEnableRes = new XhIm.PIMSetPushEnableRes();
                        }
                        input.readMessage(setPushEnableRes);
                        break;
                    }
                }
            }
        }
    }
}
