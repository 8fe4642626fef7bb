package com.duowan.makefriends.common.protocol.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

// Nested protobuf-nano message classes for share, game URL, week rank, result report and game score data.
public interface XhPkSingle {

    /**
     * Request carrying sessionId (field 1) plus an optional shareTitle (2) and score (3). Title
     * and score can only be set through setters, which also mark them present, and there are no
     * getters for them.
     */
    public static final class PKSingleShareGameReq extends MessageNano {
        private String shareTitle;
        private int score;

        public String sessionId;

        private int presenceBits;

        public PKSingleShareGameReq()
        {
            clear();
        }

        public PKSingleShareGameReq setShareTitle(String str)
        {
            // Rejecting null here means a field whose bit is set never holds null when writeTo
            // runs.
            if (str == null)
            {
                throw new NullPointerException();
            }
            this.shareTitle = str;
            // Bit 0x1 marks shareTitle as present. writeTo then sends field 2 even if the value
            // equals the cleared default.
            presenceBits |= 1;
            return this;
        }

        public PKSingleShareGameReq setScore(int i)
        {
            this.score = i;
            presenceBits |= 2;
            return this;
        }

        public PKSingleShareGameReq clear()
        {
            this.presenceBits = 0;
            this.sessionId = "";
            this.shareTitle = "";
            this.score = 0;
            // -1 marks the cached serialized size as stale, so the next size query recomputes it
            // after clear().
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano cobbn)
                throws IOException
        {
            // sessionId has no presence bit, so it is always written, even when empty, and it must
            // hold a non-null value.
            cobbn.writeString(1, this.sessionId);
            if ((this.presenceBits & 0x1) != 0) {
                cobbn.writeString(2, this.shareTitle);
            }
            if ((this.presenceBits & 0x2) != 0) {
                cobbn.writeInt32(3, this.score);
            }
            super.writeTo(cobbn);
        }

        @Override
        protected int computeSerializedSize()
        {
            // The size must count exactly the fields writeTo emits, under the same conditions.
            // Parents use it as the length prefix of nested messages, so a field counted here but
            // not written, or the reverse, breaks framing.
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeStringSize(1, this.sessionId);
            if ((this.presenceBits & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.shareTitle);
            }
            if ((this.presenceBits & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.score);
            }
            return size;
        }

        @Override
        public PKSingleShareGameReq mergeFrom(CodedInputByteBufferNano cibbn)
                throws IOException
        {
            // mergeFrom does not clear first. Fields present in the input overwrite current values
            // and set their bits, while fields missing from the input keep what they already held.
            for (;;)
            {
                // A tag is the field number shifted left by 3, plus the wire type. For example, 10
                // is field 1 length-delimited, 18 is field 2 length-delimited and 24 is field 3
                // varint (3 << 3 | 0). A tag of 0 means the input has ended.
                int tag = cibbn.readTag();
                switch (tag)
                {
                    case 0:
                        return this;
                    case 10:
                        this.sessionId = cibbn.readString();
                        break;
                    case 18:
                        this.shareTitle = cibbn.readString();
                        this.presenceBits |= 1;
                        break;
                    case 24:
                        this.score = cibbn.readInt32();
                        this.presenceBits |= 2;
                        break;
                    default:
                        // Unknown fields are skipped and not kept, so they are lost on
                        // re-serialization. A false return means an end-group tag was read, which
                        // closes this message.
                        if (!WireFormatNano.parseUnknownField(cibbn, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Response with one optional string, shareContent (field 1). getShareContent returns the
     * cleared default when the field was absent, and nothing here tells absence apart from an
     * empty value.
     */
    public static final class PKSingleShareGameRes extends MessageNano
    {
        private String shareContent;
        private int presenceBits;

        public PKSingleShareGameRes()
        {
            clear();
        }

        public String getShareContent()
        {
            return this.shareContent;
        }

        public PKSingleShareGameRes clear()
        {
            this.presenceBits = 0;
            this.shareContent = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano cobbn)
                throws IOException
        {
            if ((this.presenceBits & 0x1) != 0) {
                cobbn.writeString(1, this.shareContent);
            }
            super.writeTo(cobbn);
        }

        @Override
        protected int computeSerializedSize()
        {
            int size = super.computeSerializedSize();
            if ((this.presenceBits & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.shareContent);
            }
            return size;
        }

        @Override
        public PKSingleShareGameRes mergeFrom(CodedInputByteBufferNano cibbn)
                throws IOException
        {
            int tag;
            for (;;)
            {
                tag = cibbn.readTag();
                // This is the same loop written with ifs. Tag 0 or an end-group tag stops parsing,
                // 10 reads field 1, and any other tag is skipped.
                if (tag == 0) {
                    break;
                }
                if (tag != 10)
                {
                    if (WireFormatNano.parseUnknownField(cibbn, tag)) {
                        continue;
                    }
                    break;
                }
                else
                {
                    this.shareContent = cibbn.readString();
                    this.presenceBits |= 1;
                }
            }
            return this;
        }
    }

    /**
     * Request with sessionId (1), always sent, and optional gameId (2) and roomId (3). Each
     * optional field is settable only through a setter that rejects null.
     */
    public static final class PKSingleGetGameUrlReq extends MessageNano {
        private String gameId;
        private String roomId;

        public String sessionId;

        private int presenceBits;

        public PKSingleGetGameUrlReq()
        {
            clear();
        }

        public PKSingleGetGameUrlReq setGameId(String str)
        {
            if (str == null)
            {
                throw new NullPointerException();
            }
            this.gameId = str;
            this.presenceBits |= 1;
            return this;
        }

        public PKSingleGetGameUrlReq setRoomId(String str)
        {
            if (str == null)
            {
                throw new NullPointerException();
            }
            this.roomId = str;
            this.presenceBits |= 2;
            return this;
        }

        public PKSingleGetGameUrlReq clear()
        {
            this.presenceBits = 0;
            this.sessionId = "";
            this.gameId = "";
            this.roomId = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano cobbn)
                throws IOException
        {
            cobbn.writeString(1, this.sessionId);
            if ((this.presenceBits & 0x1) != 0) {
                cobbn.writeString(2, this.gameId);
            }
            if ((this.presenceBits & 0x2) != 0) {
                cobbn.writeString(3, this.roomId);
            }
            super.writeTo(cobbn);
        }

        @Override
        protected int computeSerializedSize()
        {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeStringSize(1, this.sessionId);
            if ((this.presenceBits & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.gameId);
            }
            if ((this.presenceBits & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.roomId);
            }
            return size;
        }

        @Override
        public PKSingleGetGameUrlReq mergeFrom(CodedInputByteBufferNano cibbn)
                throws IOException
        {
            for (;;)
            {
                int tag = cibbn.readTag();
                switch (tag)
                {
                    case 0:
                        return this;
                    case 10:
                        this.sessionId = cibbn.readString();
                        break;
                    case 18:
                        this.gameId = cibbn.readString();
                        this.presenceBits |= 1;
                        break;
                    // 26 is field 3 length-delimited (3 << 3 | 2).
                    case 26:
                        this.roomId = cibbn.readString();
                        this.presenceBits |= 2;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(cibbn, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Response with gameName (1), always written, and gameUrl (2). The gameUrl bit is set only by
     * mergeFrom, since there is no setter.
     */
    public static final class PKSingleGetGameUrlRes extends MessageNano {
        private String gameUrl;

        public String gameName;

        private int presenceBits;

        public PKSingleGetGameUrlRes()
        {
            clear();
        }

        public String getGameUrl()
        {
            return this.gameUrl;
        }

        public PKSingleGetGameUrlRes clear()
        {
            this.presenceBits = 0;
            this.gameName = "";
            this.gameUrl = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano cobbn)
                throws IOException
        {
            cobbn.writeString(1, this.gameName);
            if ((this.presenceBits & 0x1) != 0) {
                cobbn.writeString(2, this.gameUrl);
            }
            super.writeTo(cobbn);
        }

        @Override
        protected int computeSerializedSize()
        {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeStringSize(1, this.gameName);
            if ((this.presenceBits & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.gameUrl);
            }
            return size;
        }

        @Override
        public PKSingleGetGameUrlRes mergeFrom(CodedInputByteBufferNano cibbn)
                throws IOException
        {
            for (;;)
            {
                int tag = cibbn.readTag();
                switch (tag)
                {
                    case 0:
                        return this;
                    case 10:
                        this.gameName = cibbn.readString();
                        break;
                    case 18:
                        this.gameUrl = cibbn.readString();
                        this.presenceBits |= 1;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(cibbn, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Request holding a single weekId in field 1 with no presence tracking. It is written even
     * when empty.
     */
    public static final class PKSingleGetWeekRankSiblingReq extends MessageNano {
        public String weekId;

        public PKSingleGetWeekRankSiblingReq()
        {
            clear();
        }

        public PKSingleGetWeekRankSiblingReq clear()
        {
            this.weekId = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano cobbn)
                throws IOException
        {
            cobbn.writeString(1, this.weekId);
            super.writeTo(cobbn);
        }

        @Override
        protected int computeSerializedSize()
        {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeStringSize(1, this.weekId);
            return size;
        }

        @Override
        public PKSingleGetWeekRankSiblingReq mergeFrom(CodedInputByteBufferNano cibbn)
                throws IOException
        {
            int tag;
            for (;;)
            {
                tag = cibbn.readTag();
                if (tag == 0) {
                    break;
                }
                if (tag != 10)
                {
                    if (WireFormatNano.parseUnknownField(cibbn, tag)) {
                        continue;
                    }
                    break;
                }
                else
                {
                    this.weekId = cibbn.readString();
                }
            }
            return this;
        }
    }

    /**
     * Response with a repeated list of SingleGameRankAndScore entries (1), an optional rankTitle
     * (2) and an optional totalCount (3). totalCount has no getter and is only carried through
     * parsing and writing.
     */
    public static final class PKSingleGetWeekRankSiblingRes extends MessageNano
    {
        private String rankTitle;
        private int totalCount;

        public SingleGameRankAndScore[] rankList;

        private int presenceBits;

        public PKSingleGetWeekRankSiblingRes()
        {
            clear();
        }

        public String getRankTitle()
        {
            return this.rankTitle;
        }

        public PKSingleGetWeekRankSiblingRes clear()
        {
            this.presenceBits = 0;
            this.rankList = SingleGameRankAndScore.emptyArray();
            this.rankTitle = "";
            this.totalCount = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano cobbn)
                throws IOException
        {
            int i;
            // Each non-null element is written as its own field-1 entry, in array order. Null
            // slots are dropped, so a reader sees a shorter list with no gaps.
            if ((this.rankList != null) && (this.rankList.length > 0)) {
                for (i = 0; i < this.rankList.length; i++)
                {
                    SingleGameRankAndScore element = this.rankList[i];
                    if (element != null) {
                        cobbn.writeMessage(1, element);
                    }
                }
            }
            if ((this.presenceBits & 0x1) != 0) {
                cobbn.writeString(2, this.rankTitle);
            }
            if ((this.presenceBits & 0x2) != 0) {
                cobbn.writeInt32(3, this.totalCount);
            }
            super.writeTo(cobbn);
        }

        @Override
        protected int computeSerializedSize()
        {
            int size = super.computeSerializedSize();
            // This must skip exactly the same null slots as writeTo. When this message is nested,
            // the parent writes this size as the length prefix, so any mismatch misframes
            // everything after it.
            if ((this.rankList != null) && (this.rankList.length > 0)) {
                for (int i = 0; i < this.rankList.length; i++)
                {
                    SingleGameRankAndScore element = this.rankList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            if ((this.presenceBits & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.rankTitle);
            }
            if ((this.presenceBits & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.totalCount);
            }
            return size;
        }

        @Override
        public PKSingleGetWeekRankSiblingRes mergeFrom(CodedInputByteBufferNano cibbn)
                throws IOException
        {
            for (;;)
            {
                int tag = cibbn.readTag();
                switch (tag)
                {
                    case 0:
                        return this;
                    case 10:
                    {
                        // Grow the array and read the run of consecutive repeated entries into it
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(cibbn, 10);
                        // getRepeatedFieldArrayLength has already counted how many field-1 entries
                        // sit back to back, including the one whose tag was just read, and rewound
                        // the stream to that first entry's payload. New entries go after any
                        // existing ones, so merging twice concatenates the lists: 2 existing
                        // entries plus a run of 3 gives an array of 5, filled at indexes 2 to 4.
                        int i = (this.rankList == null) ? 0 : this.rankList.length;
                        SingleGameRankAndScore[] arr = new SingleGameRankAndScore[arrayLength + i];
                        if (i != 0) {
                            System.arraycopy(this.rankList, 0, arr, 0, i);
                        }
                        // Every entry but the last is followed by a readTag that consumes the next
                        // field-1 tag, which the count guarantees is there. Without that read, the
                        // next readMessage would start on a tag byte instead of a length.
                        for (; i < arr.length - 1; i++)
                        {
                            arr[i] = new SingleGameRankAndScore();
                            cibbn.readMessage(arr[i]);
                            cibbn.readTag();
                        }
                        // The count includes the current tag, so it is at least 1 and index i is
                        // always in range here. The last entry is read without taking the
                        // following tag, because that tag belongs to the outer switch.
                        arr[i] = new SingleGameRankAndScore();
                        cibbn.readMessage(arr[i]);
                        this.rankList = arr;
                        break;
                    }
                    case 18:
                        this.rankTitle = cibbn.readString();
                        this.presenceBits |= 1;
                        break;
                    case 24:
                        this.totalCount = cibbn.readInt32();
                        this.presenceBits |= 2;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(cibbn, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * One ranking entry: score (field 1, int64, always written), plus an optional name (2) and
     * rank (3).
     */
    public static final class SingleGameRankAndScore extends MessageNano {
        private static volatile SingleGameRankAndScore[] _emptyArray;
        private String name;
        private int rank;

        public long score;

        private int presenceBits;

        public SingleGameRankAndScore()
        {
            clear();
        }

        public static SingleGameRankAndScore[] emptyArray()
        {
            // This is double-checked lazy init. The volatile field lets the unlocked first check
            // see a fully built array, and the shared nano lock stops two threads from each
            // creating one. A zero-length array has nothing to change, so one instance serves
            // every clear().
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK)
                {
                    if (_emptyArray == null) {
                        _emptyArray = new SingleGameRankAndScore[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String getName()
        {
            return this.name;
        }

        public int getRank()
        {
            return this.rank;
        }

        public SingleGameRankAndScore clear()
        {
            this.presenceBits = 0;
            this.score = 0L;
            this.name = "";
            this.rank = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano cobbn)
                throws IOException
        {
            // score is an int64 with no presence bit, so it is always written, even when it is 0.
            cobbn.writeInt64(1, this.score);
            if ((this.presenceBits & 0x1) != 0) {
                cobbn.writeString(2, this.name);
            }
            if ((this.presenceBits & 0x2) != 0) {
                // A negative rank is sign-extended to 64 bits on the wire. Rank -1 therefore costs
                // 1 tag byte plus 10 varint bytes.
                cobbn.writeInt32(3, this.rank);
            }
            super.writeTo(cobbn);
        }

        @Override
        protected int computeSerializedSize()
        {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeInt64Size(1, this.score);
            if ((this.presenceBits & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
            }
            if ((this.presenceBits & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.rank);
            }
            return size;
        }

        @Override
        public SingleGameRankAndScore mergeFrom(CodedInputByteBufferNano cibbn)
                throws IOException
        {
            for (;;)
            {
                int tag = cibbn.readTag();
                switch (tag)
                {
                    case 0:
                        return this;
                    // 8 is field 1 as a varint (1 << 3 | 0).
                    case 8:
                        this.score = cibbn.readInt64();
                        break;
                    case 18:
                        this.name = cibbn.readString();
                        this.presenceBits |= 1;
                        break;
                    case 24:
                        this.rank = cibbn.readInt32();
                        this.presenceBits |= 2;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(cibbn, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Final result report with sessionId (1) and resultContent (2). Both are always written and
     * neither has a presence bit.
     */
    public static final class PKSingleGameResultFinalReportReq extends MessageNano {
        public String sessionId;
        public String resultContent;

        public PKSingleGameResultFinalReportReq()
        {
            clear();
        }

        public PKSingleGameResultFinalReportReq clear()
        {
            this.sessionId = "";
            this.resultContent = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano cobbn)
                throws IOException
        {
            cobbn.writeString(1, this.sessionId);
            cobbn.writeString(2, this.resultContent);
            super.writeTo(cobbn);
        }

        @Override
        protected int computeSerializedSize()
        {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeStringSize(1, this.sessionId);
            size += CodedOutputByteBufferNano.computeStringSize(2, this.resultContent);
            return size;
        }

        @Override
        public PKSingleGameResultFinalReportReq mergeFrom(CodedInputByteBufferNano cibbn)
                throws IOException
        {
            int tag;
            for (;;)
            {
                tag = cibbn.readTag();
                switch (tag)
                {
                    case 0:
                        return this;
                    case 10:
                        this.sessionId = cibbn.readString();
                        break;
                    case 18:
                        this.resultContent = cibbn.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(cibbn, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Progressive report with the same layout as the final report, carrying reportContent in field
     * 2.
     */
    public static final class PKSingleGameResultProgressiveReportReq extends MessageNano {
        public String sessionId;
        public String reportContent;

        public PKSingleGameResultProgressiveReportReq()
        {
            clear();
        }

        public PKSingleGameResultProgressiveReportReq clear()
        {
            this.sessionId = "";
            this.reportContent = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano cobbn)
                throws IOException
        {
            cobbn.writeString(1, this.sessionId);
            cobbn.writeString(2, this.reportContent);
            super.writeTo(cobbn);
        }

        @Override
        protected int computeSerializedSize()
        {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeStringSize(1, this.sessionId);
            size += CodedOutputByteBufferNano.computeStringSize(2, this.reportContent);
            return size;
        }

        @Override
        public PKSingleGameResultProgressiveReportReq mergeFrom(CodedInputByteBufferNano cibbn)
                throws IOException
        {
            int tag;
            for (;;)
            {
                tag = cibbn.readTag();
                switch (tag)
                {
                    case 0:
                        return this;
                    case 10:
                        this.sessionId = cibbn.readString();
                        break;
                    case 18:
                        this.reportContent = cibbn.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(cibbn, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Response to the final report. resultId (1) is always written, and scoreInfo (2) only when it
     * is non-null.
     */
    public static final class PKSingleGameResultFinalReportRes extends MessageNano {
        public String resultId;
        public SingleGameScoreInfo scoreInfo;

        public PKSingleGameResultFinalReportRes()
        {
            clear();
        }

        public PKSingleGameResultFinalReportRes clear()
        {
            this.resultId = "";
            this.scoreInfo = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano cobbn)
                throws IOException
        {
            cobbn.writeString(1, this.resultId);
            // scoreInfo tracks presence by reference: null means absent, and then nothing is
            // written for field 2.
            if (this.scoreInfo != null) {
                cobbn.writeMessage(2, this.scoreInfo);
            }
            super.writeTo(cobbn);
        }

        @Override
        protected int computeSerializedSize()
        {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeStringSize(1, this.resultId);
            if (this.scoreInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.scoreInfo);
            }
            return size;
        }

        @Override
        public PKSingleGameResultFinalReportRes mergeFrom(CodedInputByteBufferNano cibbn)
                throws IOException
        {
            int tag;
            for (;;)
            {
                tag = cibbn.readTag();
                switch (tag)
                {
                    case 0:
                        return this;
                    case 10:
                        this.resultId = cibbn.readString();
                        break;
                    case 18:
                        // A repeated field 2 is merged into the existing SingleGameScoreInfo
                        // instead of replacing it. clear() resets the reference to null so a
                        // reused message starts without one.
                        if (this.scoreInfo == null) {
                            this.scoreInfo = new SingleGameScoreInfo();
                        }
                        cibbn.readMessage(this.scoreInfo);
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(cibbn, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Response with the same shape as the final report response, returned for a progressive
     * report.
     */
    public static final class PKSingleGameResultProgressiveReportRes extends MessageNano {
        public String resultId;
        public SingleGameScoreInfo scoreInfo;

        public PKSingleGameResultProgressiveReportRes()
        {
            clear();
        }

        public PKSingleGameResultProgressiveReportRes clear()
        {
            this.resultId = "";
            this.scoreInfo = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano cobbn)
                throws IOException
        {
            cobbn.writeString(1, this.resultId);
            if (this.scoreInfo != null) {
                cobbn.writeMessage(2, this.scoreInfo);
            }
            super.writeTo(cobbn);
        }

        @Override
        protected int computeSerializedSize()
        {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeStringSize(1, this.resultId);
            if (this.scoreInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.scoreInfo);
            }
            return size;
        }

        @Override
        public PKSingleGameResultProgressiveReportRes mergeFrom(CodedInputByteBufferNano cibbn)
                throws IOException
        {
            int tag;
            for (;;)
            {
                tag = cibbn.readTag();
                switch (tag)
                {
                    case 0:
                        return this;
                    case 10:
                        this.resultId = cibbn.readString();
                        break;
                    case 18:
                        if (this.scoreInfo == null) {
                            this.scoreInfo = new SingleGameScoreInfo();
                        }
                        cibbn.readMessage(this.scoreInfo);
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(cibbn, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Score details with six optional fields, each guarded by its own bit, from 0x1 for playerName
     * up to 0x20 for level. The getters return cleared defaults for absent fields.
     */
    public static final class SingleGameScoreInfo extends MessageNano {
        private String playerName;
        private String avatarUrl;
        private boolean winner;
        private boolean finished;
        private String detail;
        private int level;

        private int presenceBits;

        public SingleGameScoreInfo()
        {
            clear();
        }

        public String getPlayerName()
        {
            return this.playerName;
        }

        public String getAvatarUrl()
        {
            return this.avatarUrl;
        }

        public boolean isWinner()
        {
            return this.winner;
        }

        public boolean isFinished()
        {
            return this.finished;
        }

        public String getDetail()
        {
            return this.detail;
        }

        public int getLevel()
        {
            return this.level;
        }

        public SingleGameScoreInfo clear()
        {
            this.presenceBits = 0;
            this.playerName = "";
            this.avatarUrl = "";
            this.winner = false;
            this.finished = false;
            this.detail = "";
            this.level = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano cobbn)
                throws IOException
        {
            // Every field here is optional. With no bits set, the message serializes to zero
            // bytes.
            if ((this.presenceBits & 0x1) != 0) {
                cobbn.writeString(1, this.playerName);
            }
            if ((this.presenceBits & 0x2) != 0) {
                cobbn.writeString(2, this.avatarUrl);
            }
            if ((this.presenceBits & 0x4) != 0) {
                // A bool is one varint byte, so field 3 costs 2 bytes including its tag.
                cobbn.writeBool(3, this.winner);
            }
            if ((this.presenceBits & 0x8) != 0) {
                cobbn.writeBool(4, this.finished);
            }
            if ((this.presenceBits & 0x10) != 0) {
                cobbn.writeString(5, this.detail);
            }
            if ((this.presenceBits & 0x20) != 0) {
                cobbn.writeInt32(6, this.level);
            }
            super.writeTo(cobbn);
        }

        @Override
        protected int computeSerializedSize()
        {
            int size = super.computeSerializedSize();
            if ((this.presenceBits & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.playerName);
            }
            if ((this.presenceBits & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.avatarUrl);
            }
            if ((this.presenceBits & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, this.winner);
            }
            if ((this.presenceBits & 0x8) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(4, this.finished);
            }
            if ((this.presenceBits & 0x10) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.detail);
            }
            if ((this.presenceBits & 0x20) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.level);
            }
            return size;
        }

        @Override
        public SingleGameScoreInfo mergeFrom(CodedInputByteBufferNano cibbn)
                throws IOException
        {
            for (;;)
            {
                int tag = cibbn.readTag();
                switch (tag)
                {
                    case 0:
                        return this;
                    case 10:
                        this.playerName = cibbn.readString();
                        this.presenceBits |= 1;
                        break;
                    case 18:
                        this.avatarUrl = cibbn.readString();
                        this.presenceBits |= 2;
                        break;
                    case 24:
                        this.winner = cibbn.readBool();
                        this.presenceBits |= 4;
                        break;
                    // 32 is field 4 varint, 42 is field 5 length-delimited and 48 is field 6
                    // varint. The bits 1, 2, 4, 8, 16 and 32 follow fields 1 to 6.
                    case 32:
                        this.finished = cibbn.readBool();
                        this.presenceBits |= 8;
                        break;
                    case 42:
                        this.detail = cibbn.readString();
                        this.presenceBits |= 16;
                        break;
                    case 48:
                        this.level = cibbn.readInt32();
                        this.presenceBits |= 32;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(cibbn, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }
}
