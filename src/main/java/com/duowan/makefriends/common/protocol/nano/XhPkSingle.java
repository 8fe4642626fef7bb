/*
 * Defines protobuf-nano messages for a single-player game protocol: request and response bodies,
 * list items such as ranks, titles, records and player counts, and the PKSingleGameProto envelope
 * that carries a command id, an optional header and detail, and nullable sub-messages under field
 * numbers 100 to 453. Each type resets itself through clear or reset in its constructor. Each type
 * tracks which optional fields are set in a private int bitmask and keeps writeTo and
 * computeSerializedSize under identical conditions, so MessageNano can size a message before
 * writing it. Incoming bytes go through parseFrom or mergeFrom into a tag loop. That loop
 * overwrites scalars, appends to repeated arrays, merges into existing sub-messages and skips
 * unknown fields until the input ends.
 */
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
     * Request with a public sessionId that is always written and two optional fields, shareTitle
     * and score. The optional fields are written only after their setter or mergeFrom has flagged
     * them in presenceBits, so a caller can send a score of zero on purpose while leaving it out
     * by default.
     */
    public static final class PKSingleShareGameReq extends MessageNano {
        /**
         * Private, so they change only through the setters, clear or mergeFrom, and each of those
         * keeps presenceBits in step with them.
         */
        private String shareTitle;
        private int score;

        /**
         * Public and without a presence bit, so writeTo emits it whatever its value. clear sets it
         * to "" so it is non-null from construction onward.
         */
        public String sessionId;

        /**
         * Bit 0x1 marks shareTitle and bit 0x2 marks score. writeTo, computeSerializedSize and
         * mergeFrom all test or set these same two bits, and any new optional field would need its
         * own bit in all three.
         */
        private int presenceBits;

        /**
         * Calling clear here gives every field its default before any use: strings "", score 0, no
         * bits set and cachedSize -1.
         */
        public PKSingleShareGameReq()
        {
            clear();
        }

        /**
         * Refuses null up front so the later writeString always has a string to encode. Returns
         * this so calls can be chained, as in new
         * PKSingleShareGameReq().setShareTitle(t).setScore(5).
         */
        public PKSingleShareGameReq setShareTitle(String str)
        {
            if (str == null)
            {
                throw new NullPointerException();
            }
            this.shareTitle = str;
            // Marks the title present even when it is "", so an explicit empty title is still
            // sent, as two bytes: tag 18 and a zero length.
            presenceBits |= 1;
            return this;
        }

        /**
         * Accepts any int, zero and negatives included. Once called, the score is written even if
         * it equals the default of 0, because output depends on the bit, not the value.
         */
        public PKSingleShareGameReq setScore(int i)
        {
            this.score = i;
            // Without this bit, writeTo would leave score out no matter what value the field
            // holds.
            presenceBits |= 2;
            return this;
        }

        /**
         * Restores the freshly built state so one instance can be reused for another request.
         * Returns this for chaining.
         */
        public PKSingleShareGameReq clear()
        {
            // Dropping all presence bits means the title and score disappear from output until
            // they are set again. sessionId is still written because it has no bit.
            this.presenceBits = 0;
            this.sessionId = "";
            this.shareTitle = "";
            this.score = 0;
            // -1 marks the cached serialized size as stale, so the next size query recomputes it
            // instead of returning a figure from before the reset.
            this.cachedSize = -1;
            return this;
        }

        /**
         * Emits fields in field-number order: sessionId unconditionally, the others only when
         * flagged. The conditions must stay identical to computeSerializedSize, or a length prefix
         * computed for an enclosing message would not match the bytes actually written.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano cobbn)
                throws IOException
        {
            // An empty sessionId still costs two bytes: the one-byte tag 10 followed by a zero
            // length.
            cobbn.writeString(1, this.sessionId);
            if ((this.presenceBits & 0x1) != 0) {
                cobbn.writeString(2, this.shareTitle);
            }
            if ((this.presenceBits & 0x2) != 0) {
                // writeInt32 sign-extends negatives, so a score of -1 takes ten varint bytes plus
                // the tag, eleven in all, while a score of 5 takes two.
                cobbn.writeInt32(3, this.score);
            }
            // Lets the base class append whatever it contributes after the known fields, keeping
            // its share at the end of the record.
            super.writeTo(cobbn);
        }

        /**
         * Adds up the same fields writeTo emits, under the same conditions. For sessionId "ab", no
         * title and score 5: computeStringSize(1, "ab") is 1 tag + 1 length + 2 bytes = 4, and
         * computeInt32Size(3, 5) is 1 + 1 = 2, giving 6.
         */
        @Override
        protected int computeSerializedSize()
        {
            // Starts from the base class's share so that anything it writes in writeTo is counted
            // here too.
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

        /**
         * Reads tags until the input ends. Each tag is the field number shifted left three bits,
         * ORed with the wire type: 10 is field 1 as length-delimited, 18 is field 2 and 24 is
         * field 3 as varint. A field seen twice keeps its last value.
         */
        @Override
        public PKSingleShareGameReq mergeFrom(CodedInputByteBufferNano cibbn)
                throws IOException
        {
            for (;;)
            {
                int tag = cibbn.readTag();
                switch (tag)
                {
                    // readTag returns 0 at the end of the input, which ends the merge and returns
                    // this.
                    case 0:
                        return this;
                    case 10:
                        this.sessionId = cibbn.readString();
                        break;
                    case 18:
                        this.shareTitle = cibbn.readString();
                        // Setting the bit on parse means a received title is written again if this
                        // message is re-serialized, so a round trip keeps the field.
                        this.presenceBits |= 1;
                        break;
                    case 24:
                        this.score = cibbn.readInt32();
                        this.presenceBits |= 2;
                        break;
                    // Skips a field this class does not know. A false result, as for an end-group
                    // tag, stops parsing and returns what was read so far without raising an
                    // error.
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
     * Response whose only field, shareContent, is private with a getter. Only mergeFrom sets its
     * presence bit, so an instance built locally writes no field of its own until it has parsed
     * input.
     */
    public static final class PKSingleShareGameRes extends MessageNano
    {
        private String shareContent;
        private int presenceBits;

        public PKSingleShareGameRes()
        {
            clear();
        }

        /**
         * Returns "" both when the field was absent and when it was sent empty. The private
         * presence bit is the only record of which case applied.
         */
        public String getShareContent()
        {
            return this.shareContent;
        }

        /**
         * Resets content to "" and drops its bit. cachedSize -1 forces the next size query to
         * recompute.
         */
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
            // Written only when mergeFrom has set bit 0x1, and computeSerializedSize tests the
            // same bit so the two stay in step.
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
            // Behaves like the switch-based loops elsewhere but uses if/else. Tag 0 or a failed
            // skip ends the loop, tag 10 fills shareContent, and anything else is skipped.
            int tag;
            for (;;)
            {
                tag = cibbn.readTag();
                if (tag == 0) {
                    break;
                }
                if (tag != 10)
                {
                    // A skipped unknown field continues the loop. parseUnknownField returning
                    // false falls through to the break and returns the partial message.
                    if (WireFormatNano.parseUnknownField(cibbn, tag)) {
                        continue;
                    }
                    break;
                }
                else
                {
                    // A repeated field 1 overwrites the earlier value rather than being joined to
                    // it.
                    this.shareContent = cibbn.readString();
                    this.presenceBits |= 1;
                }
            }
            return this;
        }
    }

    /**
     * Request with a public sessionId that is always written, plus gameId and roomId. Those two
     * are written only after their setters or mergeFrom flag them with bits 0x1 and 0x2.
     */
    public static final class PKSingleGetGameUrlReq extends MessageNano {
        private String gameId;
        private String roomId;

        /**
         * Public with no presence bit. clear sets it to "", so an untouched request still writes
         * field 1, costing two bytes.
         */
        public String sessionId;

        private int presenceBits;

        public PKSingleGetGameUrlReq()
        {
            clear();
        }

        /**
         * Null is refused so writeString always has a string. The bit makes gameId part of the
         * output even if it is "".
         */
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

        /**
         * Same contract as setGameId, but for field 3 and bit 0x2. Calling one setter does not
         * affect the other's bit.
         */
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

        /**
         * Restores defaults and drops both bits, so only sessionId would be written until a setter
         * runs again.
         */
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
            // Writes in field order 1, 2, 3. writeTo and computeSerializedSize must test the same
            // bits, or the computed size and the bytes written would disagree.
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
            // For sessionId "s1", gameId "g" and roomId unset, the total is (1+1+2) + (1+1+1) = 7
            // bytes.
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
            // Tag 10 fills sessionId, 18 fills gameId and 26 fills roomId (field 3, wire type 2).
            // The last occurrence of each wins.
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
                        // Setting the bit on parse keeps a round-tripped request byte-identical
                        // for these fields.
                        this.presenceBits |= 1;
                        break;
                    case 26:
                        this.roomId = cibbn.readString();
                        this.presenceBits |= 2;
                        break;
                    default:
                        // An unknown field is skipped. A false return ends the parse early with
                        // the fields read so far.
                        if (!WireFormatNano.parseUnknownField(cibbn, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Response with a public gameName that is always written and a private gameUrl. Only mergeFrom
     * sets the gameUrl bit, so gameUrl is written back only if it was received.
     */
    public static final class PKSingleGetGameUrlRes extends MessageNano {
        private String gameUrl;

        public String gameName;

        private int presenceBits;

        public PKSingleGetGameUrlRes()
        {
            clear();
        }

        /**
         * Gives "" when the field was never received. Presence is tracked only in the private bit.
         */
        public String getGameUrl()
        {
            return this.gameUrl;
        }

        /**
         * Resets both strings to "" and drops the bit, so gameUrl is no longer emitted.
         */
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
            // Written even when empty, costing the tag and a zero length.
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
            // Tag 10 sets gameName and 18 sets gameUrl along with its bit. Other tags are skipped,
            // or end the parse when a skip fails.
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
     * Single-field request whose public weekId is always written. An empty weekId costs two bytes.
     */
    public static final class PKSingleGetWeekRankSiblingReq extends MessageNano {
        public String weekId;

        public PKSingleGetWeekRankSiblingReq()
        {
            clear();
        }

        /**
         * Only weekId and the size cache exist, so a reset sets weekId to "" and cachedSize to -1.
         */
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
            // For weekId "w1": 1 tag + 1 length + 2 bytes = 4.
            size += CodedOutputByteBufferNano.computeStringSize(1, this.weekId);
            return size;
        }

        @Override
        public PKSingleGetWeekRankSiblingReq mergeFrom(CodedInputByteBufferNano cibbn)
                throws IOException
        {
            // Loops until tag 0. Tag 10 sets weekId, other tags are skipped, and a failed skip
            // ends the loop with the partial result.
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
     * Response holding a repeated rankList of SingleGameRankAndScore entries, plus optional
     * rankTitle and totalCount flagged by bits 0x1 and 0x2. Parsing appends entries, so merging
     * two encoded responses into one instance joins their lists.
     */
    public static final class PKSingleGetWeekRankSiblingRes extends MessageNano
    {
        private String rankTitle;
        private int totalCount;

        /**
         * Public array that clear sets to a shared zero-length instance. A caller can replace it;
         * null entries in it are skipped when writing and sizing.
         */
        public SingleGameRankAndScore[] rankList;

        private int presenceBits;

        public PKSingleGetWeekRankSiblingRes()
        {
            clear();
        }

        /**
         * Gives "" when rankTitle was never received. Only mergeFrom sets its bit.
         */
        public String getRankTitle()
        {
            return this.rankTitle;
        }

        public PKSingleGetWeekRankSiblingRes clear()
        {
            this.presenceBits = 0;
            // Reuses the one shared empty array rather than allocating. This is sound because a
            // zero-length array has no slots to change.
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
            // A null or empty array writes nothing for field 1. Each non-null element becomes its
            // own length-delimited field 1 record, in array order.
            if ((this.rankList != null) && (this.rankList.length > 0)) {
                for (i = 0; i < this.rankList.length; i++)
                {
                    SingleGameRankAndScore element = this.rankList[i];
                    // Null slots are left out, so the receiver sees fewer entries than the array
                    // length.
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
            // Must skip the same null elements writeTo skips. An element with only score 7 set
            // sizes as computeInt64Size(1, 7) = 2, so its record costs 1 tag + 1 length + 2 = 4
            // bytes.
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
                        // Starting at the current length means new entries are appended after any
                        // read earlier, not written over them.
                        int i = (this.rankList == null) ? 0 : this.rankList.length;
                        // Sized for the old entries plus the run just counted. With 2 existing
                        // entries and a run of 3, the new array holds 5, filled at indexes 2, 3
                        // and 4.
                        SingleGameRankAndScore[] arr = new SingleGameRankAndScore[arrayLength + i];
                        if (i != 0) {
                            System.arraycopy(this.rankList, 0, arr, 0, i);
                        }
                        // Stops one short of the end because each pass also reads the tag of the
                        // next entry in the run, and no run entry follows the last one.
                        for (; i < arr.length - 1; i++)
                        {
                            arr[i] = new SingleGameRankAndScore();
                            cibbn.readMessage(arr[i]);
                            // Consumes the repeated tag 10 that precedes the next entry. Its value
                            // is not checked because the earlier count already covered it.
                            cibbn.readTag();
                        }
                        // The last entry is read without a following readTag, so the outer loop's
                        // readTag sees the field that comes after the run.
                        arr[i] = new SingleGameRankAndScore();
                        cibbn.readMessage(arr[i]);
                        // The new array replaces the field only after every entry in the run is
                        // read. If a read throws, rankList keeps its earlier contents.
                        this.rankList = arr;
                        break;
                    }
                    case 18:
                        this.rankTitle = cibbn.readString();
                        this.presenceBits |= 1;
                        break;
                    case 24:
                        // int32 read. A negative totalCount arrives as a ten-byte varint and is
                        // read back unchanged.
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
     * List entry used by the week rank response. It carries a public score that is always written
     * and private name and rank, flagged by bits 0x1 and 0x2, which only mergeFrom sets.
     */
    public static final class SingleGameRankAndScore extends MessageNano {
        /**
         * Cached zero-length array shared by every caller of emptyArray. It is volatile so a
         * thread that skips the lock still sees the instance written under it.
         */
        private static volatile SingleGameRankAndScore[] _emptyArray;
        private String name;
        private int rank;

        /**
         * int64 with no presence bit. A zero score still writes two bytes: tag 8 and value 0.
         */
        public long score;

        private int presenceBits;

        public SingleGameRankAndScore()
        {
            clear();
        }

        /**
         * Double-checked lazy creation. The first null test avoids the lock on later calls; the
         * second, under InternalNano.LAZY_INIT_LOCK, makes sure racing threads create only one
         * array.
         */
        public static SingleGameRankAndScore[] emptyArray()
        {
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

        /**
         * Gives "" when name was never received.
         */
        public String getName()
        {
            return this.name;
        }

        /**
         * Gives 0 when rank was never received, which looks the same as an explicit rank of 0 to
         * any caller.
         */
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
            // score goes out first as field 1, whatever its value.
            cobbn.writeInt64(1, this.score);
            if ((this.presenceBits & 0x1) != 0) {
                cobbn.writeString(2, this.name);
            }
            if ((this.presenceBits & 0x2) != 0) {
                cobbn.writeInt32(3, this.rank);
            }
            super.writeTo(cobbn);
        }

        @Override
        protected int computeSerializedSize()
        {
            int size = super.computeSerializedSize();
            // For score 300, name "ab" and no rank: computeInt64Size(1, 300) is 1 + 2 = 3 because
            // 300 needs two varint bytes, and computeStringSize(2, "ab") is 4, giving 7.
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
            // Tag 8 is field 1 as varint, 18 is field 2 as length-delimited, and 24 is field 3 as
            // varint.
            for (;;)
            {
                int tag = cibbn.readTag();
                switch (tag)
                {
                    case 0:
                        return this;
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
     * Request whose two public strings, sessionId and resultContent, are always written. With no
     * presence bits, an empty value and an absent value serialize the same way.
     */
    public static final class PKSingleGameResultFinalReportReq extends MessageNano {
        public String sessionId;
        public String resultContent;

        public PKSingleGameResultFinalReportReq()
        {
            clear();
        }

        /**
         * Both strings go back to "" so writeTo always has non-null values to emit.
         */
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
            // Two empty strings still cost 2 bytes each, so a fresh request sizes to 4.
            size += CodedOutputByteBufferNano.computeStringSize(1, this.sessionId);
            size += CodedOutputByteBufferNano.computeStringSize(2, this.resultContent);
            return size;
        }

        @Override
        public PKSingleGameResultFinalReportReq mergeFrom(CodedInputByteBufferNano cibbn)
                throws IOException
        {
            // Tag 10 fills sessionId and 18 fills resultContent. Later occurrences replace earlier
            // ones.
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
     * Same layout as the final report request, except the second field is reportContent. Both
     * fields are always written.
     */
    public static final class PKSingleGameResultProgressiveReportReq extends MessageNano {
        public String sessionId;
        public String reportContent;

        public PKSingleGameResultProgressiveReportReq()
        {
            clear();
        }

        /**
         * Resets both public strings to "" and invalidates the cached size.
         */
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
            // A fresh instance sizes to 4 bytes, two for each empty string.
            size += CodedOutputByteBufferNano.computeStringSize(1, this.sessionId);
            size += CodedOutputByteBufferNano.computeStringSize(2, this.reportContent);
            return size;
        }

        @Override
        public PKSingleGameResultProgressiveReportReq mergeFrom(CodedInputByteBufferNano cibbn)
                throws IOException
        {
            // Tag 10 is sessionId and 18 is reportContent; anything else is skipped.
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
     * Response with a public resultId that is always written and an optional nested scoreInfo that
     * is written only when non-null.
     */
    public static final class PKSingleGameResultFinalReportRes extends MessageNano {
        public String resultId;
        /**
         * null stands for absent. clear sets it to null rather than to an empty message.
         */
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
            // A null scoreInfo is left out entirely, while an empty instance still costs a tag and
            // a zero-length prefix.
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
                // Adds the tag, the length prefix and the nested message's own size, so the bits
                // set in scoreInfo decide how large this field is.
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
                        // An existing scoreInfo is reused, so a second field 2 merges into the
                        // first instead of replacing it. Fields present in both take the later
                        // value; the rest keep the earlier one.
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
     * Same shape and field numbers as the final report response, used for the progressive report.
     * resultId is always written and scoreInfo only when non-null.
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
            // Clearing drops the nested reference, so the next parse builds a fresh
            // SingleGameScoreInfo.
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
                        // Creates the nested message only when it is absent, so repeated field 2
                        // records merge into one instance.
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
     * Nested result details with six private fields and matching presence bits 0x1 to 0x20. Only
     * mergeFrom sets the bits, so writeTo re-emits exactly the fields that were received.
     */
    public static final class SingleGameScoreInfo extends MessageNano {
        private String playerName;
        private String avatarUrl;
        private boolean winner;
        private boolean finished;
        private String detail;
        private int level;

        /**
         * Bit order follows field order: 0x1 playerName, 0x2 avatarUrl, 0x4 winner, 0x8 finished,
         * 0x10 detail, 0x20 level.
         */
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

        /**
         * Gives false when the field was absent, the same as a received false.
         */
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

        /**
         * Gives 0 when the field was absent.
         */
        public int getLevel()
        {
            return this.level;
        }

        /**
         * Drops all six bits and resets the values to "", false and 0.
         */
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
            if ((this.presenceBits & 0x1) != 0) {
                cobbn.writeString(1, this.playerName);
            }
            if ((this.presenceBits & 0x2) != 0) {
                cobbn.writeString(2, this.avatarUrl);
            }
            // A bool is one varint byte, so each flagged bool field costs 2 bytes with its tag.
            if ((this.presenceBits & 0x4) != 0) {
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
            // With every field flagged and playerName "a", avatarUrl "", winner true, finished
            // false, detail "" and level 3, the sizes are 3 + 2 + 2 + 2 + 2 + 2 = 13.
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
            // Tags follow field << 3 | wire type: 10, 18 and 42 are the strings, 24 and 32 the
            // bools, and 48 the int32 level.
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
                    case 32:
                        this.finished = cibbn.readBool();
                        this.presenceBits |= 8;
                        break;
                    case 42:
                        this.detail = cibbn.readString();
                        // 16 is the same bit as 0x10 tested in writeTo, and 32 below matches 0x20.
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
    /**
     * Empty response declared without modifiers; as a member of an interface it is implicitly
     * public and static. It has no fields, so it writes no bytes of its own, and parsing only
     * skips fields.
     */
    final class PKH5GameExitReportRes extends MessageNano {
        public PKH5GameExitReportRes() {
            reset();
        }
        /**
         * Only the cached size needs resetting, since there are no fields.
         */
        public PKH5GameExitReportRes reset() {
            cachedSize = -1;
            return this;
        }
        /**
         * Delegates to parseFields. The declared return type is MessageNano, so callers that want
         * the concrete type can call parseFields directly.
         */
        @Override public MessageNano mergeFrom(CodedInputByteBufferNano $input) throws IOException {
            return parseFields($input);
        }
        /**
         * Every tag other than 0 is skipped. The loop ends at end of input or when
         * parseUnknownField returns false.
         */
        public PKH5GameExitReportRes parseFields(CodedInputByteBufferNano $input) throws IOException {
            while (true) {
                int tag = $input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField($input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }
    /**
     * Request with a public gameId that is always written and a private exitCode. exitCode is
     * written only after setExitCode or parsing has set bit 0x1.
     */
    final class PKH5GameExitReportReq extends MessageNano {
        private int hasBits;
        public String gameId;
        private int exitCode;
        public PKH5GameExitReportReq() {
            reset();
        }
        /**
         * Accepts any int, including 0. The value is then always written, since the bit rather
         * than the value decides.
         */
        public PKH5GameExitReportReq setExitCode(int val) {
            this.exitCode = val;
            hasBits |= 0x1;
            return this;
        }
        /**
         * Drops the exitCode bit and restores "" and 0.
         */
        public PKH5GameExitReportReq reset() {
            hasBits = 0;
            gameId = "";
            exitCode = 0;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // gameId is written even when empty.
            output.writeString(1, gameId);
            if ((hasBits & 0x1) != 0) {
                output.writeInt32(2, exitCode);
            }
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeStringSize(1, gameId);
            if ((hasBits & 0x1) != 0) {
                // An exitCode of 2 adds 1 tag + 1 byte = 2; a negative code adds 11.
                size += CodedOutputByteBufferNano.computeInt32Size(2, exitCode);
            }
            return size;
        }
        @Override public MessageNano mergeFrom(CodedInputByteBufferNano $input) throws IOException {
            return readFields($input);
        }
        /**
         * The default branch sits before the numbered cases, but Java matches case labels by
         * value, so tags 10 and 16 still reach their own branches.
         */
        public PKH5GameExitReportReq readFields(CodedInputByteBufferNano $input) throws IOException {
            while (true) {
                int tag = $input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField($input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        gameId = $input.readString();
                        break;
                    }
                    // Tag 16 is field 2 as varint. Setting the bit makes the parsed code reappear
                    // on re-serialization.
                    case 16: {
                        exitCode = $input.readInt32();
                        hasBits |= 0x1;
                        break;
                    }
                }
            }
        }
    }
    /**
     * Empty response with no fields. Like the other interface members, it is implicitly public and
     * static.
     */
    final class PKH5GameStartReportRes extends MessageNano {
        public PKH5GameStartReportRes() {
            reset();
        }
        public PKH5GameStartReportRes reset() {
            cachedSize = -1;
            return this;
        }
        @Override public MessageNano mergeFrom(CodedInputByteBufferNano $input) throws IOException {
            return parseFields($input);
        }
        /**
         * Skips every field until the input ends or a skip fails.
         */
        public PKH5GameStartReportRes parseFields(CodedInputByteBufferNano $input) throws IOException {
            while (true) {
                int tag = $input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField($input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }
    /**
     * Request with a single public gameId that is always written.
     */
    final class PKH5GameStartReportReq extends MessageNano {
        public String gameId;
        public PKH5GameStartReportReq() {
            reset();
        }
        public PKH5GameStartReportReq reset() {
            gameId = "";
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            output.writeString(1, gameId);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // For gameId "g1" this is 1 + 1 + 2 = 4.
            size += CodedOutputByteBufferNano.computeStringSize(1, gameId);
            return size;
        }
        @Override public MessageNano mergeFrom(CodedInputByteBufferNano $input) throws IOException {
            return readFields($input);
        }
        /**
         * Tag 10 sets gameId. The default branch placed first does not affect which case matches.
         */
        public PKH5GameStartReportReq readFields(CodedInputByteBufferNano $input) throws IOException {
            while (true) {
                int tag = $input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField($input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        gameId = $input.readString();
                        break;
                    }
                }
            }
        }
    }
    /**
     * List entry with four private strings and a double score, each flagged by its own bit from
     * 0x1 to 0x10. Only readFields sets the bits, so only received fields are written back.
     */
    final class SingleGameTitle extends MessageNano {
        private int hasBits;
        private String name;
        private String subtitle;
        private String icon;
        private String description;
        private double score;
        /**
         * Shared zero-length array handed out by getEmptyArray. It is volatile so threads that
         * skip the lock see a fully built array.
         */
        private static volatile SingleGameTitle[] emptyArray;
        /**
         * Double-checked creation under InternalNano.LAZY_INIT_LOCK ensures there is one array
         * even when several threads call at once.
         */
        public static SingleGameTitle[] getEmptyArray() {
            if (emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArray == null) {
                        emptyArray = new SingleGameTitle[0];
                    }
                }
            }
            return emptyArray;
        }
        public SingleGameTitle() {
            reset();
        }
        /**
         * Resets every field and bit. reset plays the role that clear has in the other classes.
         */
        public SingleGameTitle reset() {
            hasBits = 0;
            name = "";
            subtitle = "";
            icon = "";
            description = "";
            score = 0.0;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((hasBits & 0x1) != 0) {
                output.writeString(1, name);
            }
            if ((hasBits & 0x2) != 0) {
                output.writeString(2, subtitle);
            }
            if ((hasBits & 0x4) != 0) {
                output.writeString(3, icon);
            }
            if ((hasBits & 0x8) != 0) {
                output.writeString(4, description);
            }
            if ((hasBits & 0x10) != 0) {
                // A double is always eight fixed bytes, so a flagged score costs 9 with its tag,
                // whatever its value.
                output.writeDouble(5, score);
            }
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((hasBits & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(1, name);
            }
            if ((hasBits & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(2, subtitle);
            }
            if ((hasBits & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(3, icon);
            }
            if ((hasBits & 0x8) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(4, description);
            }
            if ((hasBits & 0x10) != 0) {
                size += CodedOutputByteBufferNano.computeDoubleSize(5, score);
            }
            return size;
        }
        @Override public MessageNano mergeFrom(CodedInputByteBufferNano $input) throws IOException {
            return readFields($input);
        }
        /**
         * Tags 10, 18, 26 and 34 are length-delimited strings for fields 1 to 4. Tag 41 is field 5
         * with wire type 1, the fixed 64-bit encoding used for double.
         */
        public SingleGameTitle readFields(CodedInputByteBufferNano $input) throws IOException {
            while (true) {
                int tag = $input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField($input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        name = $input.readString();
                        hasBits |= 0x1;
                        break;
                    }
                    case 18: {
                        subtitle = $input.readString();
                        hasBits |= 0x2;
                        break;
                    }
                    case 26: {
                        icon = $input.readString();
                        hasBits |= 0x4;
                        break;
                    }
                    case 34: {
                        description = $input.readString();
                        hasBits |= 0x8;
                        break;
                    }
                    // If a sender encoded field 5 with another wire type, the tag would differ
                    // from 41 and the field would be skipped as unknown.
                    case 41: {
                        score = $input.readDouble();
                        hasBits |= 0x10;
                        break;
                    }
                }
            }
        }
    }
    /**
     * Response holding a repeated titles array of SingleGameTitle. Each entry is its own field 1
     * record, and parsing appends new entries after existing ones.
     */
    final class PKSingleGetGameTitleListRes extends MessageNano {
        public SingleGameTitle[] titles;
        public PKSingleGetGameTitleListRes() {
            reset();
        }
        public PKSingleGetGameTitleListRes reset() {
            // Starts from the shared empty array, so titles is never null after reset.
            titles = SingleGameTitle.getEmptyArray();
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A null or empty array writes nothing, and null slots inside it are skipped.
            if (titles != null && titles.length > 0) {
                for (int i = 0; i < titles.length; i++) {
                    SingleGameTitle element = titles[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Must skip the same null slots as writeTo so that the sizes match.
            if (titles != null && titles.length > 0) {
                for (int i = 0; i < titles.length; i++) {
                    SingleGameTitle element = titles[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }
        @Override public MessageNano mergeFrom(CodedInputByteBufferNano $input) throws IOException {
            return readFields($input);
        }
        public PKSingleGetGameTitleListRes readFields(CodedInputByteBufferNano $input) throws IOException {
            while (true) {
                int tag = $input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField($input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        // Counts the run of consecutive tag 10 records starting with the one just
                        // read, so arrayLength is at least 1.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength($input, 10);
                        int i = titles == null? 0 : titles.length;
                        SingleGameTitle[] newArray = new SingleGameTitle[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(titles, 0, newArray, 0, i);
                        }
                        // Each pass reads one entry, then the next run tag. The final entry is
                        // read below without a trailing readTag, so the outer loop sees the next
                        // field. With 1 existing entry and a run of 2, the array has 3 slots,
                        // filled at indexes 1 and 2.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new SingleGameTitle();
                            $input.readMessage(newArray[i]);
                            $input.readTag();
                        }
                        newArray[i] = new SingleGameTitle();
                        $input.readMessage(newArray[i]);
                        titles = newArray;
                        break;
                    }
                }
            }
        }
    }
    /**
     * Request with a private userId flagged by bit 0x1 and a public repeated gameIds array. Only
     * readFields sets the userId bit, so userId is written only if it was received.
     */
    final class PKSingleGetGameTitleListReq extends MessageNano {
        private int hasBits;
        private long userId;
        /**
         * Every non-null entry becomes its own field 2 record; null entries are dropped on write.
         */
        public String[] gameIds;
        public PKSingleGetGameTitleListReq() {
            reset();
        }
        public PKSingleGetGameTitleListReq reset() {
            hasBits = 0;
            userId = 0L;
            // Uses the shared empty String array from WireFormatNano, so a fresh request sends no
            // ids.
            gameIds = WireFormatNano.EMPTY_STRING_ARRAY;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((hasBits & 0x1) != 0) {
                // Written as an int64 varint. A negative userId takes ten value bytes.
                output.writeInt64(1, userId);
            }
            if (gameIds != null && gameIds.length > 0) {
                for (int i = 0; i < gameIds.length; i++) {
                    String element = gameIds[i];
                    if (element != null) {
                        output.writeString(2, element);
                    }
                }
            }
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((hasBits & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, userId);
            }
            if (gameIds != null && gameIds.length > 0) {
                // Counts only non-null entries, so the tag bytes added below match the records
                // writeTo emits.
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < gameIds.length; i++) {
                    String element = gameIds[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                // For ["a", "bc"], computeStringSizeNoTag gives 2 and 3, so dataSize is 5.
                size += dataSize;
                // Each record's tag 18 fits in one byte, so the tag cost is one byte per counted
                // entry: 5 + 2 = 7 for the example above.
                size += 1 * dataCount;
            }
            return size;
        }
        @Override public MessageNano mergeFrom(CodedInputByteBufferNano $input) throws IOException {
            return readFields($input);
        }
        public PKSingleGetGameTitleListReq readFields(CodedInputByteBufferNano $input) throws IOException {
            while (true) {
                int tag = $input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField($input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        userId = $input.readInt64();
                        hasBits |= 0x1;
                        break;
                    }
                    case 18: {
                        // Counts the run of consecutive tag 18 records. The strings are appended
                        // after any ids already held.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength($input, 18);
                        int i = gameIds == null? 0 : gameIds.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(gameIds, 0, newArray, 0, i);
                        }
                        // Reads each id, then the following run tag. The last id in the run is
                        // read alone so the outer loop sees whatever comes next.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = $input.readString();
                            $input.readTag();
                        }
                        newArray[i] = $input.readString();
                        gameIds = newArray;
                        break;
                    }
                }
            }
        }
    }
    /**
     * List entry with private timestamp, gameName and double value, flagged by bits 0x1, 0x2 and
     * 0x4. Only readFields sets these bits.
     */
    final class SingleGameBreakingRecord extends MessageNano {
        private int hasBits;
        private long timestamp;
        private String gameName;
        private double value;
        private static volatile SingleGameBreakingRecord[] emptyArray;
        /**
         * Lazily creates one shared zero-length array under InternalNano.LAZY_INIT_LOCK, checking
         * twice so racing callers get the same instance.
         */
        public static SingleGameBreakingRecord[] getEmptyArray() {
            if (emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArray == null) {
                        emptyArray = new SingleGameBreakingRecord[0];
                    }
                }
            }
            return emptyArray;
        }
        public SingleGameBreakingRecord() {
            reset();
        }
        /**
         * Resets all three fields and drops their bits.
         */
        public SingleGameBreakingRecord reset() {
            hasBits = 0;
            timestamp = 0L;
            gameName = "";
            value = 0.0;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((hasBits & 0x1) != 0) {
                output.writeInt64(1, timestamp);
            }
            if ((hasBits & 0x2) != 0) {
                output.writeString(2, gameName);
            }
            if ((hasBits & 0x4) != 0) {
                // Eight fixed bytes plus a one-byte tag.
                output.writeDouble(3, value);
            }
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // For timestamp 1, gameName "" and value set, with all three bits on: 2 + 2 + 9 = 13
            // bytes.
            if ((hasBits & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, timestamp);
            }
            if ((hasBits & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(2, gameName);
            }
            if ((hasBits & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeDoubleSize(3, value);
            }
            return size;
        }
        @Override public MessageNano mergeFrom(CodedInputByteBufferNano $input) throws IOException {
            return readFields($input);
        }
        /**
         * Tag 8 is field 1 as varint, 18 is field 2 as string, and 25 is field 3 with wire type 1
         * for the double.
         */
        public SingleGameBreakingRecord readFields(CodedInputByteBufferNano $input) throws IOException {
            while (true) {
                int tag = $input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField($input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        timestamp = $input.readInt64();
                        hasBits |= 0x1;
                        break;
                    }
                    case 18: {
                        gameName = $input.readString();
                        hasBits |= 0x2;
                        break;
                    }
                    case 25: {
                        value = $input.readDouble();
                        hasBits |= 0x4;
                        break;
                    }
                }
            }
        }
    }
    /**
     * Groups SingleGameBreakingRecord entries under an optional name. records is repeated field 2,
     * and parsing appends to it.
     */
    final class SingleGameBreakingRecordList extends MessageNano {
        private int hasBits;
        private String name;
        /**
         * Public array; null slots are skipped on write and in the size.
         */
        public SingleGameBreakingRecord[] records;
        private static volatile SingleGameBreakingRecordList[] emptyArray;
        public static SingleGameBreakingRecordList[] getEmptyArray() {
            if (emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArray == null) {
                        emptyArray = new SingleGameBreakingRecordList[0];
                    }
                }
            }
            return emptyArray;
        }
        public SingleGameBreakingRecordList() {
            reset();
        }
        /**
         * Sets records to the shared empty array of the element type, so the field is never null
         * after reset.
         */
        public SingleGameBreakingRecordList reset() {
            hasBits = 0;
            name = "";
            records = SingleGameBreakingRecord.getEmptyArray();
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((hasBits & 0x1) != 0) {
                output.writeString(1, name);
            }
            // Each non-null record is written as its own length-delimited field 2.
            if (records != null && records.length > 0) {
                for (int i = 0; i < records.length; i++) {
                    SingleGameBreakingRecord element = records[i];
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
            if ((hasBits & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(1, name);
            }
            if (records != null && records.length > 0) {
                for (int i = 0; i < records.length; i++) {
                    SingleGameBreakingRecord element = records[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }
        @Override public MessageNano mergeFrom(CodedInputByteBufferNano $input) throws IOException {
            return readFields($input);
        }
        public SingleGameBreakingRecordList readFields(CodedInputByteBufferNano $input) throws IOException {
            while (true) {
                int tag = $input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField($input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        name = $input.readString();
                        hasBits |= 0x1;
                        break;
                    }
                    case 18: {
                        // Counts the run of tag 18 records and grows records by that many slots,
                        // keeping earlier entries in front.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength($input, 18);
                        int i = records == null? 0 : records.length;
                        SingleGameBreakingRecord[] newArray = new SingleGameBreakingRecord[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(records, 0, newArray, 0, i);
                        }
                        // The loop reads every record in the run but the last, each with the tag
                        // after it. The last is read without a tag so the outer loop's readTag
                        // works.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new SingleGameBreakingRecord();
                            $input.readMessage(newArray[i]);
                            $input.readTag();
                        }
                        newArray[i] = new SingleGameBreakingRecord();
                        $input.readMessage(newArray[i]);
                        records = newArray;
                        break;
                    }
                }
            }
        }
    }
    /**
     * List entry with private uid, rank and double score, flagged by bits 0x1, 0x2 and 0x4; only
     * readFields sets them.
     */
    final class SingleGameRank extends MessageNano {
        private int hasBits;
        private long uid;
        private int rank;
        private double score;
        private static volatile SingleGameRank[] emptyArray;
        /**
         * Same lazy, double-checked shared empty array as the other list types, guarded by
         * InternalNano.LAZY_INIT_LOCK.
         */
        public static SingleGameRank[] getEmptyArray() {
            if (emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArray == null) {
                        emptyArray = new SingleGameRank[0];
                    }
                }
            }
            return emptyArray;
        }
        public SingleGameRank() {
            reset();
        }
        /**
         * Drops all bits, so nothing of this entry is written until fields are parsed again.
         */
        public SingleGameRank reset() {
            hasBits = 0;
            uid = 0L;
            rank = 0;
            score = 0.0;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((hasBits & 0x1) != 0) {
                output.writeInt64(1, uid);
            }
            if ((hasBits & 0x2) != 0) {
                output.writeInt32(2, rank);
            }
            if ((hasBits & 0x4) != 0) {
                output.writeDouble(3, score);
            }
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // uid 5, rank 1 and score set give 2 + 2 + 9 = 13 bytes.
            if ((hasBits & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, uid);
            }
            if ((hasBits & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, rank);
            }
            if ((hasBits & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeDoubleSize(3, score);
            }
            return size;
        }
        @Override public MessageNano mergeFrom(CodedInputByteBufferNano $input) throws IOException {
            return readFields($input);
        }
        /**
         * Tag 8 is uid, 16 is rank, and 25 is score as a 64-bit double.
         */
        public SingleGameRank readFields(CodedInputByteBufferNano $input) throws IOException {
            while (true) {
                int tag = $input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField($input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        uid = $input.readInt64();
                        hasBits |= 0x1;
                        break;
                    }
                    case 16: {
                        rank = $input.readInt32();
                        hasBits |= 0x2;
                        break;
                    }
                    case 25: {
                        score = $input.readDouble();
                        hasBits |= 0x4;
                        break;
                    }
                }
            }
        }
    }
    /**
     * Groups SingleGameRank entries under an optional name, with ranks as repeated field 2.
     */
    final class SingleGameRankList extends MessageNano {
        private int hasBits;
        private String name;
        public SingleGameRank[] ranks;
        private static volatile SingleGameRankList[] emptyArray;
        public static SingleGameRankList[] getEmptyArray() {
            if (emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArray == null) {
                        emptyArray = new SingleGameRankList[0];
                    }
                }
            }
            return emptyArray;
        }
        public SingleGameRankList() {
            reset();
        }
        public SingleGameRankList reset() {
            hasBits = 0;
            name = "";
            // The shared empty array keeps ranks non-null after a reset.
            ranks = SingleGameRank.getEmptyArray();
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((hasBits & 0x1) != 0) {
                output.writeString(1, name);
            }
            if (ranks != null && ranks.length > 0) {
                for (int i = 0; i < ranks.length; i++) {
                    SingleGameRank element = ranks[i];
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
            if ((hasBits & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(1, name);
            }
            // Skips null slots the same way writeTo does.
            if (ranks != null && ranks.length > 0) {
                for (int i = 0; i < ranks.length; i++) {
                    SingleGameRank element = ranks[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }
        @Override public MessageNano mergeFrom(CodedInputByteBufferNano $input) throws IOException {
            return readFields($input);
        }
        public SingleGameRankList readFields(CodedInputByteBufferNano $input) throws IOException {
            while (true) {
                int tag = $input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField($input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        name = $input.readString();
                        hasBits |= 0x1;
                        break;
                    }
                    case 18: {
                        // Grows ranks by the size of the run of tag 18 records just begun.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength($input, 18);
                        int i = ranks == null? 0 : ranks.length;
                        SingleGameRank[] newArray = new SingleGameRank[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(ranks, 0, newArray, 0, i);
                        }
                        // Reads each rank and the next run tag. The final rank is read below
                        // without a tag so the outer loop continues from the next field.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new SingleGameRank();
                            $input.readMessage(newArray[i]);
                            $input.readTag();
                        }
                        newArray[i] = new SingleGameRank();
                        $input.readMessage(newArray[i]);
                        ranks = newArray;
                        break;
                    }
                }
            }
        }
    }

    /**
     * List entry pairing a private name and count, flagged by bits 0x1 and 0x2; only readFrom sets
     * them.
     */
    public static final class GamePlayerCount extends MessageNano {
        /**
         * Shared zero-length array. It is volatile so threads that read it without the lock see it
         * fully built.
         */
        private static volatile GamePlayerCount[] _emptyArray;
        public static GamePlayerCount[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                // The second null check under the shared lock stops two racing callers from each
                // creating an array.
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GamePlayerCount[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * 0x1 marks name and 0x2 marks count.
         */
        private int bitField0_;
        private String name;
        private int count;

        public GamePlayerCount() {
            clear();
        }

        /**
         * Drops both bits and resets the values. Returns this for chaining.
         */
        public GamePlayerCount clear() {
            bitField0_ = 0;
            name = "";
            count = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x00000001) != 0) {
                output.writeString(1, this.name);
            }
            if ((bitField0_ & 0x00000002) != 0) {
                // count is int32, so -1 would cost ten value bytes.
                output.writeInt32(2, this.count);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // For name "a" and count 3: 3 + 2 = 5.
            if ((bitField0_ & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.name);
            }
            if ((bitField0_ & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.count);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        /**
         * Treats tag 0 as end of input and breaks out. Tag 10 is field 1 as string, 16 is field 2
         * as varint.
         */
        public GamePlayerCount readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int lastTag = input.readTag();
                if (lastTag == 0) {
                    break;
                }
                switch (lastTag) {
                    case 10: {
                        this.name = input.readString();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    case 16: {
                        this.count = input.readInt32();
                        bitField0_ |= 0x00000002;
                        break;
                    }
                    default: {
                        // A false return ends the parse with the fields read so far.
                        if (!WireFormatNano.parseUnknownField(input, lastTag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
            return this;
        }
    }

    /**
     * Response with a repeated players array of GamePlayerCount. Each element is written as its
     * own field 1 record.
     */
    public static final class PKSingleGetCurrentPlayerCountRes extends MessageNano {
        public GamePlayerCount[] players;

        public PKSingleGetCurrentPlayerCountRes() {
            clear();
        }

        public PKSingleGetCurrentPlayerCountRes clear() {
            // The shared empty array keeps players non-null after clear.
            players = GamePlayerCount.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A null or empty array emits nothing, and null slots are skipped.
            if (this.players != null && this.players.length > 0) {
                for (int i = 0; i < this.players.length; i++) {
                    GamePlayerCount element = this.players[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.players != null && this.players.length > 0) {
                for (int i = 0; i < this.players.length; i++) {
                    GamePlayerCount element = this.players[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public PKSingleGetCurrentPlayerCountRes readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int lastTag = input.readTag();
                if (lastTag == 0) {
                    break;
                }
                switch (lastTag) {
                    case 10: {
                        // Counts the run of consecutive tag 10 records beginning with the current
                        // one.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        // Appending position: new entries go after existing ones, so merging two
                        // encoded responses concatenates their lists.
                        int currentIndex = this.players == null ? 0 : this.players.length;
                        GamePlayerCount[] newArray = new GamePlayerCount[currentIndex + arrayLength];
                        if (currentIndex != 0) {
                            System.arraycopy(this.players, 0, newArray, 0, currentIndex);
                        }
                        // Reads every entry but the last, together with the tag that follows it.
                        // The last entry is read alone below.
                        while (currentIndex < newArray.length - 1) {
                            newArray[currentIndex] = new GamePlayerCount();
                            input.readMessage(newArray[currentIndex]);
                            input.readTag();
                            currentIndex++;
                        }
                        newArray[currentIndex] = new GamePlayerCount();
                        input.readMessage(newArray[currentIndex]);
                        // The field is swapped only after the whole run has been read.
                        this.players = newArray;
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, lastTag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
            return this;
        }
    }

    /**
     * Request with a public repeated gameIds array, sent as field 1 string records.
     */
    public static final class PKSingleGetCurrentPlayerCountReq extends MessageNano {
        public String[] gameIds;

        public PKSingleGetCurrentPlayerCountReq() {
            clear();
        }

        public PKSingleGetCurrentPlayerCountReq clear() {
            // WireFormatNano's shared empty String array keeps the field non-null.
            gameIds = WireFormatNano.EMPTY_STRING_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.gameIds != null && this.gameIds.length > 0) {
                for (int i = 0; i < this.gameIds.length; i++) {
                    String element = this.gameIds[i];
                    if (element != null) {
                        // Each non-null id becomes a separate field 1 record.
                        output.writeString(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.gameIds != null && this.gameIds.length > 0) {
                // For ["x", "", "yz"], the sizes without tags are 2, 1 and 3, so dataSize is 6 and
                // count is 3.
                int dataSize = 0;
                int count = 0;
                for (int i = 0; i < this.gameIds.length; i++) {
                    String element = this.gameIds[i];
                    if (element != null) {
                        count++;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                // Tag 10 is one byte, so one byte per counted id: 6 + 3 = 9 for the example.
                size += 1 * count;
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public PKSingleGetCurrentPlayerCountReq readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int lastTag = input.readTag();
                if (lastTag == 0) {
                    break;
                }
                switch (lastTag) {
                    case 10: {
                        // Counts the run of tag 10 records and appends that many strings after any
                        // already held.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int currentIndex = this.gameIds == null ? 0 : this.gameIds.length;
                        String[] newArray = new String[currentIndex + arrayLength];
                        if (currentIndex != 0) {
                            System.arraycopy(this.gameIds, 0, newArray, 0, currentIndex);
                        }
                        // Each pass reads an id and then the tag of the next one in the run. The
                        // last id is read below without a tag.
                        while (currentIndex < newArray.length - 1) {
                            newArray[currentIndex] = input.readString();
                            input.readTag();
                            currentIndex++;
                        }
                        newArray[currentIndex] = input.readString();
                        this.gameIds = newArray;
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, lastTag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
            return this;
        }
    }

    /**
     * Response with a repeated records array of SingleGameBreakingRecordList, each written as its
     * own field 1 message.
     */
    public static final class PKSingleGetBreakingRecordListRes extends MessageNano {
        public SingleGameBreakingRecordList[] records;

        public PKSingleGetBreakingRecordListRes() {
            clear();
        }

        public PKSingleGetBreakingRecordListRes clear() {
            // Starts from the element type's shared empty array.
            records = SingleGameBreakingRecordList.getEmptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.records != null && this.records.length > 0) {
                for (int i = 0; i < this.records.length; i++) {
                    SingleGameBreakingRecordList element = this.records[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Skips null slots so the size matches writeTo.
            if (this.records != null && this.records.length > 0) {
                for (int i = 0; i < this.records.length; i++) {
                    SingleGameBreakingRecordList element = this.records[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public PKSingleGetBreakingRecordListRes readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int lastTag = input.readTag();
                if (lastTag == 0) {
                    break;
                }
                switch (lastTag) {
                    case 10: {
                        // Counts the run of tag 10 records and grows records by that count,
                        // keeping old entries first.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int currentIndex = this.records == null ? 0 : this.records.length;
                        SingleGameBreakingRecordList[] newArray = new SingleGameBreakingRecordList[currentIndex + arrayLength];
                        if (currentIndex != 0) {
                            System.arraycopy(this.records, 0, newArray, 0, currentIndex);
                        }
                        // All entries but the last are read along with the run tag that follows.
                        // The last is read alone so the outer loop sees the next field.
                        while (currentIndex < newArray.length - 1) {
                            newArray[currentIndex] = new SingleGameBreakingRecordList();
                            input.readMessage(newArray[currentIndex]);
                            input.readTag();
                            currentIndex++;
                        }
                        newArray[currentIndex] = new SingleGameBreakingRecordList();
                        input.readMessage(newArray[currentIndex]);
                        this.records = newArray;
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, lastTag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
            return this;
        }
    }

    /**
     * Request carrying gameIds as repeated field 1 strings, with null slots dropped on write.
     */
    public static final class PKSingleGetBreakingRecordListReq extends MessageNano {
        public String[] gameIds;

        public PKSingleGetBreakingRecordListReq() {
            clear();
        }

        public PKSingleGetBreakingRecordListReq clear() {
            // A fresh request holds the shared empty array and sends no ids.
            gameIds = WireFormatNano.EMPTY_STRING_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.gameIds != null && this.gameIds.length > 0) {
                for (int i = 0; i < this.gameIds.length; i++) {
                    String element = this.gameIds[i];
                    if (element != null) {
                        output.writeString(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Counts non-null ids and their tagless sizes. Each id also costs a one-byte tag 10.
            if (this.gameIds != null && this.gameIds.length > 0) {
                int dataSize = 0;
                int count = 0;
                for (int i = 0; i < this.gameIds.length; i++) {
                    String element = this.gameIds[i];
                    if (element != null) {
                        count++;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                // For ["g1"] this is 3 + 1 = 4.
                size += 1 * count;
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public PKSingleGetBreakingRecordListReq readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int lastTag = input.readTag();
                if (lastTag == 0) {
                    break;
                }
                switch (lastTag) {
                    case 10: {
                        // Appends the run of tag 10 strings after any ids already in the array.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int currentIndex = this.gameIds == null ? 0 : this.gameIds.length;
                        String[] newArray = new String[currentIndex + arrayLength];
                        if (currentIndex != 0) {
                            System.arraycopy(this.gameIds, 0, newArray, 0, currentIndex);
                        }
                        while (currentIndex < newArray.length - 1) {
                            newArray[currentIndex] = input.readString();
                            input.readTag();
                            currentIndex++;
                        }
                        newArray[currentIndex] = input.readString();
                        this.gameIds = newArray;
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, lastTag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
            return this;
        }
    }

    /**
     * Response with a repeated rankLists array of SingleGameRankList, one field 1 record per
     * non-null element.
     */
    public static final class PKSingleGetScoreWeekRankListRes extends MessageNano {
        public SingleGameRankList[] rankLists;

        public PKSingleGetScoreWeekRankListRes() {
            clear();
        }

        public PKSingleGetScoreWeekRankListRes clear() {
            // The shared empty array of the element type keeps the field non-null.
            rankLists = SingleGameRankList.getEmptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.rankLists != null && this.rankLists.length > 0) {
                for (int i = 0; i < this.rankLists.length; i++) {
                    SingleGameRankList element = this.rankLists[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Mirrors writeTo by skipping null slots.
            if (this.rankLists != null && this.rankLists.length > 0) {
                for (int i = 0; i < this.rankLists.length; i++) {
                    SingleGameRankList element = this.rankLists[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public PKSingleGetScoreWeekRankListRes readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int lastTag = input.readTag();
                if (lastTag == 0) {
                    break;
                }
                switch (lastTag) {
                    case 10: {
                        // Grows rankLists by the run length counted from the current tag 10.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int currentIndex = this.rankLists == null ? 0 : this.rankLists.length;
                        SingleGameRankList[] newArray = new SingleGameRankList[currentIndex + arrayLength];
                        if (currentIndex != 0) {
                            System.arraycopy(this.rankLists, 0, newArray, 0, currentIndex);
                        }
                        // Reads each list and the following run tag, leaving the last list to be
                        // read alone below.
                        while (currentIndex < newArray.length - 1) {
                            newArray[currentIndex] = new SingleGameRankList();
                            input.readMessage(newArray[currentIndex]);
                            input.readTag();
                            currentIndex++;
                        }
                        newArray[currentIndex] = new SingleGameRankList();
                        input.readMessage(newArray[currentIndex]);
                        this.rankLists = newArray;
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, lastTag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
            return this;
        }
    }

    /**
     * Request with gameIds sent as repeated field 1 strings.
     */
    public static final class PKSingleGetScoreWeekRankListReq extends MessageNano {
        public String[] gameIds;

        public PKSingleGetScoreWeekRankListReq() {
            clear();
        }

        public PKSingleGetScoreWeekRankListReq clear() {
            // Resets to the shared empty String array.
            gameIds = WireFormatNano.EMPTY_STRING_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.gameIds != null && this.gameIds.length > 0) {
                for (int i = 0; i < this.gameIds.length; i++) {
                    String element = this.gameIds[i];
                    if (element != null) {
                        output.writeString(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // One tag byte per non-null id, plus each id's tagless size.
            if (this.gameIds != null && this.gameIds.length > 0) {
                int dataSize = 0;
                int count = 0;
                for (int i = 0; i < this.gameIds.length; i++) {
                    String element = this.gameIds[i];
                    if (element != null) {
                        count++;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                // For ["a", "b"]: dataSize 4 plus 2 tag bytes gives 6.
                size += 1 * count;
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public PKSingleGetScoreWeekRankListReq readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int lastTag = input.readTag();
                if (lastTag == 0) {
                    break;
                }
                switch (lastTag) {
                    case 10: {
                        // Appends the run of tag 10 strings after any ids already held.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int currentIndex = this.gameIds == null ? 0 : this.gameIds.length;
                        String[] newArray = new String[currentIndex + arrayLength];
                        if (currentIndex != 0) {
                            System.arraycopy(this.gameIds, 0, newArray, 0, currentIndex);
                        }
                        while (currentIndex < newArray.length - 1) {
                            newArray[currentIndex] = input.readString();
                            input.readTag();
                            currentIndex++;
                        }
                        newArray[currentIndex] = input.readString();
                        this.gameIds = newArray;
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, lastTag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
            return this;
        }
    }

    /**
     * Empty response. It has no fields, so writeTo adds nothing of its own, and parsing skips
     * every field.
     */
    public static final class PKSameScreenGameReportRes extends MessageNano {
        public PKSameScreenGameReportRes() {
            reset();
        }

        /**
         * Resets only the size cache, since there are no fields.
         */
        public PKSameScreenGameReportRes reset() {
            cachedSize = -1;
            return this;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }

        /**
         * Stops at end of input or when a skip fails; both paths return this.
         */
        public PKSameScreenGameReportRes parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int lastTag = input.readTag();
                if (lastTag == 0) {
                    break;
                }
                if (!WireFormatNano.parseUnknownField(input, lastTag)) {
                    break;
                }
            }
            return this;
        }
    }

    /**
     * Request with private value and message flagged by bits 0x1 and 0x2. They are written only
     * after their setter or readFrom has set the bit.
     */
    public static final class PKSameScreenGameReportReq extends MessageNano {
        private int bitField0_;
        private int value;
        private String message;

        public PKSameScreenGameReportReq() {
            clear();
        }

        /**
         * Sets the bit for any value, including 0, so an explicit zero is still sent.
         */
        public PKSameScreenGameReportReq setValue(int value) {
            this.value = value;
            bitField0_ |= 0x00000001;
            return this;
        }

        /**
         * Refuses null so writeString always has a string. An empty message is still flagged and
         * sent.
         */
        public PKSameScreenGameReportReq setMessage(String message) {
            if (message == null) {
                throw new NullPointerException();
            }
            this.message = message;
            bitField0_ |= 0x00000002;
            return this;
        }

        /**
         * Drops both bits, so until a setter runs the request writes nothing of its own.
         */
        public PKSameScreenGameReportReq clear() {
            bitField0_ = 0;
            value = 0;
            message = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x00000001) != 0) {
                output.writeInt32(1, this.value);
            }
            if ((bitField0_ & 0x00000002) != 0) {
                output.writeString(2, this.message);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // value 7 with message "hi": (1+1) + (1+1+2) = 6.
            if ((bitField0_ & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.value);
            }
            if ((bitField0_ & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.message);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        /**
         * Tag 8 is field 1 as varint, 18 is field 2 as string. A failed skip returns the partial
         * message.
         */
        public PKSameScreenGameReportReq readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int lastTag = input.readTag();
                if (lastTag == 0) {
                    break;
                }
                switch (lastTag) {
                    case 8: {
                        this.value = input.readInt32();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    case 18: {
                        this.message = input.readString();
                        bitField0_ |= 0x00000002;
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, lastTag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
            return this;
        }
    }

    /**
     * Response that mixes two presence schemes. Fields 1 to 8 are private, read-only and flagged
     * in bitField0_ by readFrom. Fields 9 to 16 have setters and are written only when they differ
     * from "" or 0.
     */
    public static final class PKSingleGetMiddlePageInfoRes extends MessageNano {
        /**
         * Bits 0x1 to 0x80 match fields 1 to 8 in order; fields 9 to 16 have no bits.
         */
        private int bitField0_;
        private String title;
        private String subtitle;
        private String iconUrl;
        private String linkUrl;
        private String description;
        private String buttonText;
        private int status;
        private String message;
        // optional string matchId = 9;
        private String matchId = "";
        public String getMatchId() {
            return matchId;
        }
        /**
         * Null is refused. Setting "" makes writeTo drop the field, since presence here is judged
         * by value.
         */
        public PKSingleGetMiddlePageInfoRes setMatchId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            matchId = value;
            return this;
        }

        // optional string photo = 10;
        private String photo = "";
        public String getPhoto() {
            return photo;
        }
        /**
         * Same contract as setMatchId, for field 10: "" means absent on output.
         */
        public PKSingleGetMiddlePageInfoRes setPhoto(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            photo = value;
            return this;
        }

        // optional int64 uid = 11;
        private long uid = 0L;
        public long getUid() {
            return uid;
        }
        /**
         * A uid of 0 is never written, so a receiver cannot tell it from an absent one.
         */
        public PKSingleGetMiddlePageInfoRes setUid(long value) {
            uid = value;
            return this;
        }

        // optional int32 totalDiamondCurWeek = 12;
        private int totalDiamondCurWeek = 0;
        public int getTotalDiamondCurWeek() {
            return totalDiamondCurWeek;
        }
        /**
         * Zero is dropped on write; nonzero values, negatives included, go out as int32 varints.
         */
        public PKSingleGetMiddlePageInfoRes setTotalDiamondCurWeek(int value) {
            totalDiamondCurWeek = value;
            return this;
        }

        // optional int32 totalCardCurWeek = 13;
        private int totalCardCurWeek = 0;
        public int getTotalCardCurWeek() {
            return totalCardCurWeek;
        }
        public PKSingleGetMiddlePageInfoRes setTotalCardCurWeek(int value) {
            totalCardCurWeek = value;
            return this;
        }

        // optional int32 diamondFromPlay = 14;
        private int diamondFromPlay = 0;
        public int getDiamondFromPlay() {
            return diamondFromPlay;
        }
        public PKSingleGetMiddlePageInfoRes setDiamondFromPlay(int value) {
            diamondFromPlay = value;
            return this;
        }

        // optional int32 scoreType = 15;
        private int scoreType = 0;
        public int getScoreType() {
            return scoreType;
        }
        /**
         * Written only when nonzero. Set 0 and the field disappears from the output.
         */
        public PKSingleGetMiddlePageInfoRes setScoreType(int value) {
            scoreType = value;
            return this;
        }

        // optional int32 exchangeScore = 16;
        private int exchangeScore = 0;
        public int getExchangeScore() {
            return exchangeScore;
        }
        /**
         * Field 16 needs a two-byte tag, so a value of 1 costs 3 bytes rather than 2.
         */
        public PKSingleGetMiddlePageInfoRes setExchangeScore(int value) {
            exchangeScore = value;
            return this;
        }


        /**
         * clear also resets the fields that have inline initializers, so reuse after clear matches
         * a fresh instance.
         */
        public PKSingleGetMiddlePageInfoRes() {
            clear();
        }

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public String getDescription() {
            return description;
        }

        public String getButtonText() {
            return buttonText;
        }

        /**
         * Gives 0 when status was never received.
         */
        public int getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        /**
         * Resets both groups: the first eight values and their bits, and fields 9 to 16 to "" or
         * 0.
         */
        public PKSingleGetMiddlePageInfoRes clear() {
            bitField0_ = 0;
            title = "";
            subtitle = "";
            iconUrl = "";
            linkUrl = "";
            description = "";
            buttonText = "";
            status = 0;
            message = "";
            matchId = "";
            photo = "";
            uid = 0L;
            totalDiamondCurWeek = 0;
            totalCardCurWeek = 0;
            diamondFromPlay = 0;
            scoreType = 0;
            exchangeScore = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Fields 1 to 8 are written only for the bits that readFrom set.
            if ((bitField0_ & 0x00000001) != 0) {
                output.writeString(1, this.title);
            }
            if ((bitField0_ & 0x00000002) != 0) {
                output.writeString(2, this.subtitle);
            }
            if ((bitField0_ & 0x00000004) != 0) {
                output.writeString(3, this.iconUrl);
            }
            if ((bitField0_ & 0x00000008) != 0) {
                output.writeString(4, this.linkUrl);
            }
            if ((bitField0_ & 0x00000010) != 0) {
                output.writeString(5, this.description);
            }
            if ((bitField0_ & 0x00000020) != 0) {
                output.writeString(6, this.buttonText);
            }
            if ((bitField0_ & 0x00000040) != 0) {
                output.writeInt32(7, this.status);
            }
            if ((bitField0_ & 0x00000080) != 0) {
                output.writeString(8, this.message);
            }
            // From here on, presence is judged by value, so "" strings and zero numbers are left
            // out.
            if (!matchId.equals("")) {
                output.writeString(9, matchId);
            }
            if (!photo.equals("")) {
                output.writeString(10, photo);
            }
            if (uid != 0L) {
                output.writeInt64(11, uid);
            }
            if (totalDiamondCurWeek != 0) {
                output.writeInt32(12, totalDiamondCurWeek);
            }
            if (totalCardCurWeek != 0) {
                output.writeInt32(13, totalCardCurWeek);
            }
            if (diamondFromPlay != 0) {
                output.writeInt32(14, diamondFromPlay);
            }
            if (scoreType != 0) {
                output.writeInt32(15, scoreType);
            }
            // Last in field order. Field 16's tag, 128, is encoded in two varint bytes.
            if (exchangeScore != 0) {
                output.writeInt32(16, exchangeScore);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // The conditions here copy writeTo's exactly: bit tests for fields 1 to 8, value tests
            // for 9 to 16.
            if ((bitField0_ & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.title);
            }
            if ((bitField0_ & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.subtitle);
            }
            if ((bitField0_ & 0x00000004) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.iconUrl);
            }
            if ((bitField0_ & 0x00000008) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.linkUrl);
            }
            if ((bitField0_ & 0x00000010) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.description);
            }
            if ((bitField0_ & 0x00000020) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.buttonText);
            }
            if ((bitField0_ & 0x00000040) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.status);
            }
            if ((bitField0_ & 0x00000080) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.message);
            }
            // matchId "m" adds 1 + 1 + 1 = 3.
            if (!matchId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, matchId);
            }
            if (!photo.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(10, photo);
            }
            if (uid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(11, uid);
            }
            if (totalDiamondCurWeek != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(12, totalDiamondCurWeek);
            }
            if (totalCardCurWeek != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(13, totalCardCurWeek);
            }
            if (diamondFromPlay != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(14, diamondFromPlay);
            }
            if (scoreType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(15, scoreType);
            }
            // Two tag bytes, since the field number is over 15. exchangeScore 100 adds 2 + 1 = 3.
            if (exchangeScore != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(16, exchangeScore);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        /**
         * The cases for fields 9 to 16 come first, but labels match by value, so order does not
         * matter. Tag 74 is field 9 as string, 82 is field 10, 88 is field 11 as varint, and 96 to
         * 128 are fields 12 to 16 as varints.
         */
        public PKSingleGetMiddlePageInfoRes readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int lastTag = input.readTag();
                if (lastTag == 0) {
                    break;
                }
                switch (lastTag) {
                    // No bit is set for these fields. On output they stay absent only if their
                    // parsed value is "" or 0.
                    case 74: {
                        matchId = input.readString();
                        break;
                    }
                    case 82: {
                        photo = input.readString();
                        break;
                    }
                    case 88: {
                        uid = input.readInt64();
                        break;
                    }
                    case 96: {
                        totalDiamondCurWeek = input.readInt32();
                        break;
                    }
                    case 104: {
                        totalCardCurWeek = input.readInt32();
                        break;
                    }
                    case 112: {
                        diamondFromPlay = input.readInt32();
                        break;
                    }
                    case 120: {
                        scoreType = input.readInt32();
                        break;
                    }
                    case 128: {
                        exchangeScore = input.readInt32();
                        break;
                    }
                    // Tags 10 through 66 are fields 1 to 8. Each sets the matching bit so the
                    // field is written back.
                    case 10: {
                        this.title = input.readString();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    case 18: {
                        this.subtitle = input.readString();
                        bitField0_ |= 0x00000002;
                        break;
                    }
                    case 26: {
                        this.iconUrl = input.readString();
                        bitField0_ |= 0x00000004;
                        break;
                    }
                    case 34: {
                        this.linkUrl = input.readString();
                        bitField0_ |= 0x00000008;
                        break;
                    }
                    case 42: {
                        this.description = input.readString();
                        bitField0_ |= 0x00000010;
                        break;
                    }
                    case 50: {
                        this.buttonText = input.readString();
                        bitField0_ |= 0x00000020;
                        break;
                    }
                    case 56: {
                        this.status = input.readInt32();
                        bitField0_ |= 0x00000040;
                        break;
                    }
                    case 66: {
                        this.message = input.readString();
                        bitField0_ |= 0x00000080;
                        break;
                    }
                    // Unknown fields are skipped; a false return stops parsing early.
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, lastTag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
            return this;
        }
    }

  /**
   * Request with one optional pageToken, written only after setPageToken or readFrom sets bit 0x1.
   */
  public static final class PKSingleGetMiddlePageInfoReq extends
      MessageNano {
    private int bitField0_;

    private String pageToken;

    public PKSingleGetMiddlePageInfoReq() {
      clear();
    }

    /**
     * Drops the bit, so a fresh or cleared request writes nothing of its own.
     */
    public PKSingleGetMiddlePageInfoReq clear() {
      bitField0_ = 0;
      pageToken = "";
      cachedSize = -1;
      return this;
    }

    /**
     * Null is refused. An empty token is still flagged and sent as two bytes.
     */
    public PKSingleGetMiddlePageInfoReq setPageToken(String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      pageToken = value;
      bitField0_ |= 0x1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if ((bitField0_ & 0x1) != 0) {
        output.writeString(1, this.pageToken);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if ((bitField0_ & 0x1) != 0) {
        // For token "p1": 1 + 1 + 2 = 4.
        size += CodedOutputByteBufferNano.computeStringSize(1, this.pageToken);
      }
      return size;
    }

    /**
     * Tag 10 fills pageToken and sets its bit. The default branch placed first does not change
     * matching.
     */
    public PKSingleGetMiddlePageInfoReq readFrom(
            CodedInputByteBufferNano input) throws IOException {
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
            this.pageToken = input.readString();
            bitField0_ |= 0x1;
            break;
          }
        }
      }
    }

    /**
     * Delegates to readFrom; declared to return MessageNano.
     */
    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
      return readFrom(input);
    }
  }
  /**
   * Response with a repeated games array of PkBindGame, written as one field 1 message per
   * non-null element.
   */
  public static final class PKSingleGetPKBindSingleGameListRes extends
      MessageNano {

    public PkBindGame[] games;

    public PKSingleGetPKBindSingleGameListRes() {
      clear();
    }

    public PKSingleGetPKBindSingleGameListRes clear() {
      // PkBindGame's shared empty array keeps the field non-null.
      games = PkBindGame.emptyArray();
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.games != null && this.games.length > 0) {
        for (int i = 0; i < this.games.length; i++) {
          PkBindGame element = this.games[i];
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Skips null slots, matching writeTo.
      if (this.games != null && this.games.length > 0) {
        for (int i = 0; i < this.games.length; i++) {
          PkBindGame element = this.games[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      return size;
    }

    public PKSingleGetPKBindSingleGameListRes readFrom(
            CodedInputByteBufferNano input) throws IOException {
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
            // Counts the run of tag 10 records starting with the current one.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
            int i = this.games == null ? 0 : this.games.length;
            PkBindGame[] newArray = new PkBindGame[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.games, 0, newArray, 0, i);
            }
            // Reads all but the last game, each with the tag after it. The last is read alone so
            // the outer loop sees the next field. With 0 existing entries and a run of 1, the loop
            // body is skipped and only index 0 is filled below.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new PkBindGame();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            newArray[i] = new PkBindGame();
            input.readMessage(newArray[i]);
            this.games = newArray;
            break;
          }
        }
      }
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
      return readFrom(input);
    }
  }
  /**
   * Empty request. It has nothing to write, and parsing skips whatever it meets.
   */
  public static final class PKSingleGetPKBindSingleGameListReq extends
      MessageNano {

    public PKSingleGetPKBindSingleGameListReq() {
      clear();
    }

    public PKSingleGetPKBindSingleGameListReq clear() {
      cachedSize = -1;
      return this;
    }

    /**
     * Every tag but 0 is skipped; a failed skip also ends the loop.
     */
    public PKSingleGetPKBindSingleGameListReq readFrom(
            CodedInputByteBufferNano input) throws IOException {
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

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
      return readFrom(input);
    }
  }
  /**
   * List entry with private gameId and gameName, flagged by bits 0x1 and 0x2 and set only by
   * readFrom.
   */
  public static final class PkBindGame extends
      MessageNano {
    /**
     * Shared zero-length array. It is volatile so readers outside the lock see the finished array.
     */
    private static volatile PkBindGame[] _emptyArray;
    private int bitField0_;

    private String gameId;

    private String gameName;

    /**
     * Checks twice, once without and once inside InternalNano.LAZY_INIT_LOCK, so the array is
     * created once even under racing calls.
     */
    public static PkBindGame[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new PkBindGame[0];
          }
        }
      }
      return _emptyArray;
    }

    public PkBindGame() {
      clear();
    }

    /**
     * Resets both strings and both bits.
     */
    public PkBindGame clear() {
      bitField0_ = 0;
      gameId = "";
      gameName = "";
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
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // gameId "g" and gameName "n": 3 + 3 = 6.
      if ((bitField0_ & 0x1) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.gameId);
      }
      if ((bitField0_ & 0x2) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.gameName);
      }
      return size;
    }

    /**
     * Tag 10 is gameId and 18 is gameName. Each sets its bit for write-back.
     */
    public PkBindGame readFrom(
            CodedInputByteBufferNano input) throws IOException {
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
            this.gameId = input.readString();
            bitField0_ |= 0x1;
            break;
          }
          case 18: {
            this.gameName = input.readString();
            bitField0_ |= 0x2;
            break;
          }
        }
      }
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
      return readFrom(input);
    }
  }
  /**
   * Response with five private fields (amount, rank, score, status and message) flagged by bits
   * 0x1 to 0x10. Only readFrom sets the bits, so only received fields are re-emitted.
   */
  public static final class PKSingleGetRedPacketXXLGameResultRes extends
      MessageNano {
    private int bitField0_;

    private long amount;

    private int rank;

    private int score;

    private int status;

    private String message;

    public PKSingleGetRedPacketXXLGameResultRes() {
      clear();
    }

    /**
     * Resets all values and bits.
     */
    public PKSingleGetRedPacketXXLGameResultRes clear() {
      bitField0_ = 0;
      amount = 0L;
      rank = 0;
      score = 0;
      status = 0;
      message = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if ((bitField0_ & 0x1) != 0) {
        // amount is int64, so large values take up to ten varint bytes.
        output.writeInt64(1, this.amount);
      }
      if ((bitField0_ & 0x2) != 0) {
        output.writeInt32(2, this.rank);
      }
      if ((bitField0_ & 0x4) != 0) {
        output.writeInt32(3, this.score);
      }
      if ((bitField0_ & 0x8) != 0) {
        output.writeInt32(4, this.status);
      }
      if ((bitField0_ & 0x10) != 0) {
        output.writeString(5, this.message);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // amount 1000, rank 1 and score 0, all flagged: (1+2) + (1+1) + (1+1) = 7, since 1000 needs
      // two varint bytes.
      if ((bitField0_ & 0x1) != 0) {
        size += CodedOutputByteBufferNano.computeInt64Size(1, this.amount);
      }
      if ((bitField0_ & 0x2) != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.rank);
      }
      if ((bitField0_ & 0x4) != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.score);
      }
      if ((bitField0_ & 0x8) != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(4, this.status);
      }
      if ((bitField0_ & 0x10) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(5, this.message);
      }
      return size;
    }

    /**
     * Tags 8, 16, 24 and 32 are fields 1 to 4 as varints; 42 is field 5 as string.
     */
    public PKSingleGetRedPacketXXLGameResultRes readFrom(
            CodedInputByteBufferNano input) throws IOException {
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
            this.amount = input.readInt64();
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
          case 32: {
            this.status = input.readInt32();
            bitField0_ |= 0x8;
            break;
          }
          case 42: {
            this.message = input.readString();
            bitField0_ |= 0x10;
            break;
          }
        }
      }
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
      return readFrom(input);
    }
  }
  /**
   * Empty request. It has nothing to write, and parsing skips all fields.
   */
  public static final class PKSingleGetRedPacketXXLGameResultReq extends
      MessageNano {

    public PKSingleGetRedPacketXXLGameResultReq() {
      clear();
    }

    public PKSingleGetRedPacketXXLGameResultReq clear() {
      cachedSize = -1;
      return this;
    }

    /**
     * Skips fields until the input ends or a skip fails.
     */
    public PKSingleGetRedPacketXXLGameResultReq readFrom(
            CodedInputByteBufferNano input) throws IOException {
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

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
      return readFrom(input);
    }
  }
  /**
   * Response with private status and message flagged by bits 0x1 and 0x2; only readFrom sets them.
   */
  public static final class PKSingleRedPacketXXLStatusReportRes extends
      MessageNano {
    private int bitField0_;

    private int status;

    private String message;

    public PKSingleRedPacketXXLStatusReportRes() {
      clear();
    }

    /**
     * Drops both bits, so a cleared response writes nothing of its own.
     */
    public PKSingleRedPacketXXLStatusReportRes clear() {
      bitField0_ = 0;
      status = 0;
      message = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if ((bitField0_ & 0x1) != 0) {
        output.writeInt32(1, this.status);
      }
      if ((bitField0_ & 0x2) != 0) {
        output.writeString(2, this.message);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // A flagged status of 0 still costs 2 bytes; an unflagged one costs none.
      if ((bitField0_ & 0x1) != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.status);
      }
      if ((bitField0_ & 0x2) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.message);
      }
      return size;
    }

    /**
     * Tag 8 is status and 18 is message.
     */
    public PKSingleRedPacketXXLStatusReportRes readFrom(
            CodedInputByteBufferNano input) throws IOException {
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
            this.status = input.readInt32();
            bitField0_ |= 0x1;
            break;
          }
          case 18: {
            this.message = input.readString();
            bitField0_ |= 0x2;
            break;
          }
        }
      }
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
      return readFrom(input);
    }
  }
  /**
   * Request with five private fields flagged by bits 0x1 to 0x10. Only readFrom sets the bits, so
   * an instance built locally has nothing of its own to emit until it has parsed input.
   */
  public static final class PKSingleRedPacketXXLStatusReportReq extends
      MessageNano {
    private int bitField0_;

    private long timestamp;

    private boolean finished;

    private int count;

    private int index;

    private String message;

    public PKSingleRedPacketXXLStatusReportReq() {
      clear();
    }

    /**
     * Resets all five values and drops every bit.
     */
    public PKSingleRedPacketXXLStatusReportReq clear() {
      bitField0_ = 0;
      timestamp = 0L;
      finished = false;
      count = 0;
      index = 0;
      message = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if ((bitField0_ & 0x1) != 0) {
        output.writeInt64(1, this.timestamp);
      }
      if ((bitField0_ & 0x2) != 0) {
        // A bool costs one value byte after its tag.
        output.writeBool(2, this.finished);
      }
      if ((bitField0_ & 0x4) != 0) {
        output.writeInt32(3, this.count);
      }
      if ((bitField0_ & 0x8) != 0) {
        output.writeInt32(4, this.index);
      }
      if ((bitField0_ & 0x10) != 0) {
        output.writeString(5, this.message);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // timestamp 1, finished true, count 2, index 0 and message "", all flagged: 2 + 2 + 2 + 2 +
      // 2 = 10.
      if ((bitField0_ & 0x1) != 0) {
        size += CodedOutputByteBufferNano.computeInt64Size(1, this.timestamp);
      }
      if ((bitField0_ & 0x2) != 0) {
        size += CodedOutputByteBufferNano.computeBoolSize(2, this.finished);
      }
      if ((bitField0_ & 0x4) != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.count);
      }
      if ((bitField0_ & 0x8) != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(4, this.index);
      }
      if ((bitField0_ & 0x10) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(5, this.message);
      }
      return size;
    }

    /**
     * Tags 8 through 32 are fields 1 to 4 as varints; 42 is field 5 as string.
     */
    public PKSingleRedPacketXXLStatusReportReq readFrom(
            CodedInputByteBufferNano input) throws IOException {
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
            this.timestamp = input.readInt64();
            bitField0_ |= 0x1;
            break;
          }
          case 16: {
            this.finished = input.readBool();
            bitField0_ |= 0x2;
            break;
          }
          case 24: {
            this.count = input.readInt32();
            bitField0_ |= 0x4;
            break;
          }
          case 32: {
            this.index = input.readInt32();
            bitField0_ |= 0x8;
            break;
          }
          case 42: {
            this.message = input.readString();
            bitField0_ |= 0x10;
            break;
          }
        }
      }
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
      return readFrom(input);
    }
  }
  /**
   * Empty response. It has no fields to write, and parsing skips every field.
   */
  public static final class PKSingleStartRedPacketMomentRes extends
      MessageNano {

    public PKSingleStartRedPacketMomentRes() {
      clear();
    }

    public PKSingleStartRedPacketMomentRes clear() {
      cachedSize = -1;
      return this;
    }

    /**
     * Returns at end of input or when a skip fails.
     */
    public PKSingleStartRedPacketMomentRes readFrom(
            CodedInputByteBufferNano input) throws IOException {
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

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
      return readFrom(input);
    }
  }
  /**
   * Request with one public momentId that is always written.
   */
  public static final class PKSingleStartRedPacketMomentReq extends
      MessageNano {

    /**
     * No presence bit, so 0 is still sent, as two bytes.
     */
    public int momentId;

    public PKSingleStartRedPacketMomentReq() {
      clear();
    }

    public PKSingleStartRedPacketMomentReq clear() {
      momentId = 0;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      output.writeInt32(1, this.momentId);
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // momentId 200 needs two varint bytes, so the size is 1 + 2 = 3.
      size += CodedOutputByteBufferNano.computeInt32Size(1, this.momentId);
      return size;
    }

    /**
     * Tag 8 sets momentId; later occurrences replace earlier ones.
     */
    public PKSingleStartRedPacketMomentReq readFrom(
            CodedInputByteBufferNano input) throws IOException {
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
            this.momentId = input.readInt32();
            break;
          }
        }
      }
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
      return readFrom(input);
    }
  }
  /**
   * Response with a private gameCount flagged by bit 0x1, set only by readFrom.
   */
  public static final class PKSingleGetRedPacketXXLGameCountRes extends
      MessageNano {
    private int bitField0_;

    private int gameCount;

    public PKSingleGetRedPacketXXLGameCountRes() {
      clear();
    }

    /**
     * Drops the bit, so gameCount is not written until it is parsed again.
     */
    public PKSingleGetRedPacketXXLGameCountRes clear() {
      bitField0_ = 0;
      gameCount = 0;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if ((bitField0_ & 0x1) != 0) {
        output.writeInt32(1, this.gameCount);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // A received 0 is still flagged and costs 2 bytes.
      if ((bitField0_ & 0x1) != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.gameCount);
      }
      return size;
    }

    /**
     * Tag 8 fills gameCount and sets its bit.
     */
    public PKSingleGetRedPacketXXLGameCountRes readFrom(
            CodedInputByteBufferNano input) throws IOException {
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
            this.gameCount = input.readInt32();
            bitField0_ |= 0x1;
            break;
          }
        }
      }
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
      return readFrom(input);
    }
  }
  /**
   * Empty request. It writes nothing of its own and skips all fields on parse.
   */
  public static final class PKSingleGetRedPacketXXLGameCountReq extends
      MessageNano {

    public PKSingleGetRedPacketXXLGameCountReq() {
      clear();
    }

    public PKSingleGetRedPacketXXLGameCountReq clear() {
      cachedSize = -1;
      return this;
    }

    /**
     * Skips every non-zero tag; a failed skip ends the loop.
     */
    public PKSingleGetRedPacketXXLGameCountReq readFrom(
            CodedInputByteBufferNano input) throws IOException {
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

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
      return readFrom(input);
    }
  }
  /**
   * Response with private startTime, endTime, minCount and maxCount, flagged by bits 0x1 to 0x8
   * and set only by readFrom.
   */
  public static final class PKSingleGetRedPacketXXLConfigRes extends
      MessageNano {
    private int bitField0_;

    private long startTime;

    private long endTime;

    private int minCount;

    private int maxCount;

    public PKSingleGetRedPacketXXLConfigRes() {
      clear();
    }

    /**
     * Resets all four values and drops their bits.
     */
    public PKSingleGetRedPacketXXLConfigRes clear() {
      bitField0_ = 0;
      startTime = 0L;
      endTime = 0L;
      minCount = 0;
      maxCount = 0;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if ((bitField0_ & 0x1) != 0) {
        // Written as an int64 varint; a negative time takes ten value bytes.
        output.writeInt64(1, this.startTime);
      }
      if ((bitField0_ & 0x2) != 0) {
        output.writeInt64(2, this.endTime);
      }
      if ((bitField0_ & 0x4) != 0) {
        output.writeInt32(3, this.minCount);
      }
      if ((bitField0_ & 0x8) != 0) {
        output.writeInt32(4, this.maxCount);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // startTime 1, endTime 1, minCount 1 and maxCount 5, all flagged: 2 + 2 + 2 + 2 = 8.
      if ((bitField0_ & 0x1) != 0) {
        size += CodedOutputByteBufferNano.computeInt64Size(1, this.startTime);
      }
      if ((bitField0_ & 0x2) != 0) {
        size += CodedOutputByteBufferNano.computeInt64Size(2, this.endTime);
      }
      if ((bitField0_ & 0x4) != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.minCount);
      }
      if ((bitField0_ & 0x8) != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(4, this.maxCount);
      }
      return size;
    }

    /**
     * Tags 8, 16, 24 and 32 fill fields 1 to 4 in order, each setting its bit.
     */
    public PKSingleGetRedPacketXXLConfigRes readFrom(
            CodedInputByteBufferNano input) throws IOException {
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
            this.startTime = input.readInt64();
            bitField0_ |= 0x1;
            break;
          }
          case 16: {
            this.endTime = input.readInt64();
            bitField0_ |= 0x2;
            break;
          }
          case 24: {
            this.minCount = input.readInt32();
            bitField0_ |= 0x4;
            break;
          }
          case 32: {
            this.maxCount = input.readInt32();
            bitField0_ |= 0x8;
            break;
          }
        }
      }
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
      return readFrom(input);
    }
  }
  /**
   * Empty request with no fields; parsing skips everything.
   */
  public static final class PKSingleGetRedPacketXXLConfigReq extends
      MessageNano {

    public PKSingleGetRedPacketXXLConfigReq() {
      clear();
    }

    public PKSingleGetRedPacketXXLConfigReq clear() {
      cachedSize = -1;
      return this;
    }

    /**
     * Returns at end of input or on a failed skip.
     */
    public PKSingleGetRedPacketXXLConfigReq readFrom(
            CodedInputByteBufferNano input) throws IOException {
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

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
      return readFrom(input);
    }
  }

    /**
     * Notice with a public id that is always written and a private message flagged by bit 0x1, set
     * only by readFrom.
     */
    public static final class PKSingleForceExitNotify extends com.google.protobuf.nano.MessageNano
    {

        /**
         * No presence bit, so 0 is written as two bytes.
         */
        public long id;

        private int bitField0_;

        private java.lang.String message;

        /**
         * Delegates to readFrom; declared to return MessageNano.
         */
        @java.lang.Override
        public com.google.protobuf.nano.MessageNano mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException
        {
            return readFrom(input);
        }

        public PKSingleForceExitNotify()
        {
            // The explicit super() matches the implicit one. clear then sets the defaults.
            super();
            clear();
        }
        public PKSingleForceExitNotify clear()
        {
            bitField0_ = 0;
            id = 0L;
            message = "";
            cachedSize = -1;
            return this;
        }

        @java.lang.Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output) throws java.io.IOException
        {
            // id comes first as field 1, whatever its value.
            output.writeInt64(1, id);
            if (((bitField0_ & 0x00000001) != 0))
            {
                output.writeString(2, message);
            }
            super.writeTo(output);
        }
        @java.lang.Override
        protected int computeSerializedSize()
        {
            int size = super.computeSerializedSize();
            // For id 0 and no message, the size is 2 bytes.
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeInt64Size(1, id);
            if (((bitField0_ & 0x00000001) != 0))
            {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(2, message);
            }
            return size;
        }

        /**
         * Tag 8 is id and 18 is message. The default branch placed first does not change matching
         * by value.
         */
        public PKSingleForceExitNotify readFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException
        {
            while (true)
            {
                int tag = input.readTag();
                switch (tag)
                {
                    case 0:
                        return this;
                    default:
                    {
                        if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag))
                        {
                            return this;
                        }
                        break;
                    }
                    case 8:
                    {
                        id = input.readInt64();
                        break;
                    }
                    case 18:
                    {
                        message = input.readString();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Response whose fields start at number 2: success as a bool and code as int32. They are
     * flagged by bits 0x1 and 0x2 and set only by readFrom.
     */
    public static final class PKSingleJoinGameRes extends com.google.protobuf.nano.MessageNano
    {

        private int bitField0_;

        private boolean success;

        private int code;

        @java.lang.Override
        public com.google.protobuf.nano.MessageNano mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException
        {
            return readFrom(input);
        }

        public PKSingleJoinGameRes()
        {
            super();
            clear();
        }
        /**
         * Drops both bits and resets the values.
         */
        public PKSingleJoinGameRes clear()
        {
            bitField0_ = 0;
            success = false;
            code = 0;
            cachedSize = -1;
            return this;
        }

        @java.lang.Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output) throws java.io.IOException
        {
            // Field 2 uses tag 16. Bit 0x1 here belongs to success, not to any field 1.
            if (((bitField0_ & 0x00000001) != 0))
            {
                output.writeBool(2, success);
            }
            if (((bitField0_ & 0x00000002) != 0))
            {
                output.writeInt32(3, code);
            }
            super.writeTo(output);
        }
        @java.lang.Override
        protected int computeSerializedSize()
        {
            // With both flagged, the size is 2 + 2 = 4 for small codes; a negative code makes the
            // second part 11.
            int size = super.computeSerializedSize();
            if (((bitField0_ & 0x00000001) != 0))
            {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeBoolSize(2, success);
            }
            if (((bitField0_ & 0x00000002) != 0))
            {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeInt32Size(3, code);
            }
            return size;
        }

        /**
         * Tag 16 is field 2 as varint and 24 is field 3 as varint. Any field 1 record goes to the
         * default skip.
         */
        public PKSingleJoinGameRes readFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException
        {
            while (true)
            {
                int tag = input.readTag();
                switch (tag)
                {
                    case 0:
                        return this;
                    default:
                    {
                        if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag))
                        {
                            return this;
                        }
                        break;
                    }
                    case 16:
                    {
                        success = input.readBool();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    case 24:
                    {
                        code = input.readInt32();
                        bitField0_ |= 0x00000002;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Request with a public enabled bool, always written as field 1, and a private message flagged
     * by bit 0x1 and set only by readFrom.
     */
    public static final class PKSingleJoinGameReq extends com.google.protobuf.nano.MessageNano
    {

        /**
         * No presence bit, so false is still sent, as two bytes.
         */
        public boolean enabled;

        private int bitField0_;

        private java.lang.String message;

        @java.lang.Override
        public com.google.protobuf.nano.MessageNano mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException
        {
            return readFrom(input);
        }

        public PKSingleJoinGameReq()
        {
            super();
            clear();
        }
        /**
         * Resets enabled to false and message to "", and drops the bit.
         */
        public PKSingleJoinGameReq clear()
        {
            bitField0_ = 0;
            enabled = false;
            message = "";
            cachedSize = -1;
            return this;
        }

        @java.lang.Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output) throws java.io.IOException
        {
            output.writeBool(1, enabled);
            if (((bitField0_ & 0x00000001) != 0))
            {
                output.writeString(2, message);
            }
            super.writeTo(output);
        }
        @java.lang.Override
        protected int computeSerializedSize()
        {
            int size = super.computeSerializedSize();
            // Always 2 bytes for enabled, plus the message size when flagged.
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeBoolSize(1, enabled);
            if (((bitField0_ & 0x00000001) != 0))
            {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(2, message);
            }
            return size;
        }

        /**
         * Tag 8 is enabled and 18 is message.
         */
        public PKSingleJoinGameReq readFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException
        {
            while (true)
            {
                int tag = input.readTag();
                switch (tag)
                {
                    case 0:
                        return this;
                    default:
                    {
                        if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag))
                        {
                            return this;
                        }
                        break;
                    }
                    case 8:
                    {
                        enabled = input.readBool();
                        break;
                    }
                    case 18:
                    {
                        message = input.readString();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                }
            }
        }
    }
    /**
     * Empty message. It has no fields of its own to write, and parsing skips all fields.
     */
    public static final class PKSingleHeartbeatRes extends com.google.protobuf.nano.MessageNano
    {

        @java.lang.Override
        public com.google.protobuf.nano.MessageNano mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException
        {
            return readFrom(input);
        }

        public PKSingleHeartbeatRes()
        {
            super();
            clear();
        }
        public PKSingleHeartbeatRes clear()
        {
            cachedSize = -1;
            return this;
        }

        /**
         * Returns at end of input or when a skip fails.
         */
        public PKSingleHeartbeatRes readFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException
        {
            while (true)
            {
                int tag = input.readTag();
                switch (tag)
                {
                    case 0:
                        return this;
                    default:
                    {
                        if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag))
                        {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

	}

    /**
     * Empty request that behaves like the heartbeat response: nothing to write, and every field is
     * skipped.
     */
    public static final class PKSingleHeartbeatReq extends com.google.protobuf.nano.MessageNano
    {

        @java.lang.Override
        public com.google.protobuf.nano.MessageNano mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException
        {
            return readFrom(input);
        }

        public PKSingleHeartbeatReq()
        {
            super();
            clear();
        }
        public PKSingleHeartbeatReq clear()
        {
            cachedSize = -1;
            return this;
        }

        /**
         * Skips every field until the input ends or a skip fails.
         */
        public PKSingleHeartbeatReq readFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException
        {
            while (true)
            {
                int tag = input.readTag();
                switch (tag)
                {
                    case 0:
                        return this;
                    default:
                    {
                        if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag))
                        {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

	}

    /**
     * Envelope with a commandType that is always written, an optional header and detail, and one
     * nullable field for each sub-message numbered 100 to 453. Every non-null sub-message is
     * written. Parsing creates each sub-message on first sight and merges later copies into it.
     */
    public static final class PKSingleGameProto extends com.google.protobuf.nano.MessageNano
    {

        /**
         * Defaults to 1 after clear and is always written. readFrom stores only values from its
         * fixed list.
         */
        public int commandType;                                       // 命令字
        /**
         * Written as field 2 only when non-null. Parsing creates it on first sight and merges
         * later copies into it.
         */
        public XhCommon.WerwolfPHeader header;                                      // 协议头
        /**
         * Private, flagged by bit 0x1 of bitField0_. Only readFrom sets that bit.
         */
        private java.lang.String detail;

        // 心跳
        public PKSingleHeartbeatReq heartbeatReq;

        /**
         * Field 101, paired with the heartbeat request on field 100.
         */
        public PKSingleHeartbeatRes heartbeatRes;

        /**
         * Field 200, with the response on field 201.
         */
        public PKSingleJoinGameReq joinGameReq;                              // 加入游戏请求

        public PKSingleJoinGameRes joinGameRes;

        /**
         * Field 300, a notice with no paired response field.
         */
        public PKSingleForceExitNotify forceExitNotify;

        /**
         * Fields 400 to 433 alternate request and response: even numbers carry requests, odd
         * numbers responses.
         */
        public PKSingleGetRedPacketXXLConfigReq redPacketXXLConfigReq;

        public PKSingleGetRedPacketXXLConfigRes redPacketXXLConfigRes;

        public PKSingleGetRedPacketXXLGameCountReq redPacketXXLGameCountReq;

        public PKSingleGetRedPacketXXLGameCountRes redPacketXXLGameCountRes;

        public PKSingleStartRedPacketMomentReq startRedPacketMomentReq;

        public PKSingleStartRedPacketMomentRes startRedPacketMomentRes;

        public PKSingleRedPacketXXLStatusReportReq redPacketXXLStatusReportReq;

        public PKSingleRedPacketXXLStatusReportRes redPacketXXLStatusReportRes;

        public PKSingleGetRedPacketXXLGameResultReq redPacketXXLGameResultReq;

        public PKSingleGetRedPacketXXLGameResultRes redPacketXXLGameResultRes;

        public PKSingleGetPKBindSingleGameListReq pkBindSingleGameListReq;

        public PKSingleGetPKBindSingleGameListRes pkBindSingleGameListRes;

        public PKSingleGetMiddlePageInfoReq middlePageInfoReq;

        public PKSingleGetMiddlePageInfoRes middlePageInfoRes;

        public PKSameScreenGameReportReq sameScreenGameReportReq;

        public PKSameScreenGameReportRes sameScreenGameReportRes;

        public PKSingleGetScoreWeekRankListReq scoreWeekRankListReq;

        public PKSingleGetScoreWeekRankListRes scoreWeekRankListRes;

        public PKSingleGetGameTitleListReq gameTitleListReq;

        public PKSingleGetGameTitleListRes gameTitleListRes;

        public PKSingleGetBreakingRecordListReq breakingRecordListReq;

        public PKSingleGetBreakingRecordListRes breakingRecordListRes;

        public PKSingleGetCurrentPlayerCountReq currentPlayerCountReq;

        public PKSingleGetCurrentPlayerCountRes currentPlayerCountRes;

        public PKSingleGameResultFinalReportReq gameResultFinalReportReq;

        public PKSingleGameResultFinalReportRes gameResultFinalReportRes;

        public PKSingleGameResultProgressiveReportReq gameResultProgressiveReportReq;

        public PKSingleGameResultProgressiveReportRes gameResultProgressiveReportRes;

        public PKSingleGetWeekRankSiblingReq weekRankSiblingReq;

        public PKSingleGetWeekRankSiblingRes weekRankSiblingRes;

        public PKSingleGetGameUrlReq gameUrlReq;

        public PKSingleGetGameUrlRes gameUrlRes;

        public PKSingleShareGameReq shareGameReq;

        public PKSingleShareGameRes shareGameRes;

        /**
         * Fields 450 to 453 carry the H5 start and exit reports, again as request and response
         * pairs.
         */
        public PKH5GameStartReportReq h5GameStartReportReq;

        public PKH5GameStartReportRes h5GameStartReportRes;

        public PKH5GameExitReportReq h5GameExitReportReq;

        public PKH5GameExitReportRes h5GameExitReportRes;

        /**
         * Delegates to readFrom; declared to return MessageNano.
         */
        @java.lang.Override
        public com.google.protobuf.nano.MessageNano mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException
        {
            return readFrom(input);
        }
        /**
         * Only bit 0x1 is used, and it marks detail.
         */
        private int bitField0_;

        /**
         * Builds a fresh envelope and merges the bytes into it. Malformed input raises
         * InvalidProtocolBufferNanoException.
         */
        public static PKSingleGameProto parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException
        {
            return com.google.protobuf.nano.MessageNano.mergeFrom(new PKSingleGameProto(), data);
        }


        public PKSingleGameProto()
        {
            super();
            clear();
        }
        /**
         * Resets commandType to 1 rather than 0 and every sub-message to null, so a cleared
         * envelope writes only field 1.
         */
        public PKSingleGameProto clear()
        {
            bitField0_ = 0;
            // A cleared envelope sizes to 2 bytes: tag 8 and value 1.
            commandType = 1;
            header = null;
            detail = "";
            heartbeatReq = null;
            heartbeatRes = null;
            joinGameReq = null;
            joinGameRes = null;
            forceExitNotify = null;
            redPacketXXLConfigReq = null;
            redPacketXXLConfigRes = null;
            redPacketXXLGameCountReq = null;
            redPacketXXLGameCountRes = null;
            startRedPacketMomentReq = null;
            startRedPacketMomentRes = null;
            redPacketXXLStatusReportReq = null;
            redPacketXXLStatusReportRes = null;
            redPacketXXLGameResultReq = null;
            redPacketXXLGameResultRes = null;
            pkBindSingleGameListReq = null;
            pkBindSingleGameListRes = null;
            middlePageInfoReq = null;
            middlePageInfoRes = null;
            sameScreenGameReportReq = null;
            sameScreenGameReportRes = null;
            scoreWeekRankListReq = null;
            scoreWeekRankListRes = null;
            gameTitleListReq = null;
            gameTitleListRes = null;
            breakingRecordListReq = null;
            breakingRecordListRes = null;
            currentPlayerCountReq = null;
            currentPlayerCountRes = null;
            gameResultFinalReportReq = null;
            gameResultFinalReportRes = null;
            gameResultProgressiveReportReq = null;
            gameResultProgressiveReportRes = null;
            weekRankSiblingReq = null;
            weekRankSiblingRes = null;
            gameUrlReq = null;
            gameUrlRes = null;
            shareGameReq = null;
            shareGameRes = null;
            h5GameStartReportReq = null;
            h5GameStartReportRes = null;
            h5GameExitReportReq = null;
            h5GameExitReportRes = null;
            cachedSize = -1;
            return this;
        }

        @java.lang.Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output) throws java.io.IOException
        {
            // Written whatever its value. A value set directly that is not in readFrom's list is
            // still sent, although this class's readFrom would drop it on the way in.
            output.writeInt32(1, commandType);
            if (header != null)
            {
                output.writeMessage(2, header);
            }
            if (((bitField0_ & 0x00000001) != 0))
            {
                output.writeString(3, detail);
            }
            // Field numbers 100 and up need two-byte tags, so an empty heartbeatReq costs 2 + 1
            // length byte + 0 = 3 bytes.
            if (heartbeatReq != null)
            {
                output.writeMessage(100, heartbeatReq);
            }
            if (heartbeatRes != null)
            {
                output.writeMessage(101, heartbeatRes);
            }
            // Each non-null sub-message is written; nothing here stops several from being set at
            // once.
            if (joinGameReq != null)
            {
                output.writeMessage(200, joinGameReq);
            }
            if (joinGameRes != null)
            {
                output.writeMessage(201, joinGameRes);
            }
            if (forceExitNotify != null)
            {
                output.writeMessage(300, forceExitNotify);
            }
            if (redPacketXXLConfigReq != null)
            {
                output.writeMessage(400, redPacketXXLConfigReq);
            }
            if (redPacketXXLConfigRes != null)
            {
                output.writeMessage(401, redPacketXXLConfigRes);
            }
            if (redPacketXXLGameCountReq != null)
            {
                output.writeMessage(402, redPacketXXLGameCountReq);
            }
            if (redPacketXXLGameCountRes != null)
            {
                output.writeMessage(403, redPacketXXLGameCountRes);
            }
            if (startRedPacketMomentReq != null)
            {
                output.writeMessage(404, startRedPacketMomentReq);
            }
            if (startRedPacketMomentRes != null)
            {
                output.writeMessage(405, startRedPacketMomentRes);
            }
            if (redPacketXXLStatusReportReq != null)
            {
                output.writeMessage(406, redPacketXXLStatusReportReq);
            }
            if (redPacketXXLStatusReportRes != null)
            {
                output.writeMessage(407, redPacketXXLStatusReportRes);
            }
            if (redPacketXXLGameResultReq != null)
            {
                output.writeMessage(408, redPacketXXLGameResultReq);
            }
            if (redPacketXXLGameResultRes != null)
            {
                output.writeMessage(409, redPacketXXLGameResultRes);
            }
            if (pkBindSingleGameListReq != null)
            {
                output.writeMessage(410, pkBindSingleGameListReq);
            }
            if (pkBindSingleGameListRes != null)
            {
                output.writeMessage(411, pkBindSingleGameListRes);
            }
            if (middlePageInfoReq != null)
            {
                output.writeMessage(412, middlePageInfoReq);
            }
            if (middlePageInfoRes != null)
            {
                output.writeMessage(413, middlePageInfoRes);
            }
            if (sameScreenGameReportReq != null)
            {
                output.writeMessage(414, sameScreenGameReportReq);
            }
            if (sameScreenGameReportRes != null)
            {
                output.writeMessage(415, sameScreenGameReportRes);
            }
            if (scoreWeekRankListReq != null)
            {
                output.writeMessage(416, scoreWeekRankListReq);
            }
            if (scoreWeekRankListRes != null)
            {
                output.writeMessage(417, scoreWeekRankListRes);
            }
            if (gameTitleListReq != null)
            {
                output.writeMessage(418, gameTitleListReq);
            }
            if (gameTitleListRes != null)
            {
                output.writeMessage(419, gameTitleListRes);
            }
            if (breakingRecordListReq != null)
            {
                output.writeMessage(420, breakingRecordListReq);
            }
            if (breakingRecordListRes != null)
            {
                output.writeMessage(421, breakingRecordListRes);
            }
            if (currentPlayerCountReq != null)
            {
                output.writeMessage(422, currentPlayerCountReq);
            }
            if (currentPlayerCountRes != null)
            {
                output.writeMessage(423, currentPlayerCountRes);
            }
            if (gameResultFinalReportReq != null)
            {
                output.writeMessage(424, gameResultFinalReportReq);
            }
            if (gameResultFinalReportRes != null)
            {
                output.writeMessage(425, gameResultFinalReportRes);
            }
            if (gameResultProgressiveReportReq != null)
            {
                output.writeMessage(426, gameResultProgressiveReportReq);
            }
            if (gameResultProgressiveReportRes != null)
            {
                output.writeMessage(427, gameResultProgressiveReportRes);
            }
            if (weekRankSiblingReq != null)
            {
                output.writeMessage(428, weekRankSiblingReq);
            }
            if (weekRankSiblingRes != null)
            {
                output.writeMessage(429, weekRankSiblingRes);
            }
            if (gameUrlReq != null)
            {
                output.writeMessage(430, gameUrlReq);
            }
            if (gameUrlRes != null)
            {
                output.writeMessage(431, gameUrlRes);
            }
            if (shareGameReq != null)
            {
                output.writeMessage(432, shareGameReq);
            }
            if (shareGameRes != null)
            {
                output.writeMessage(433, shareGameRes);
            }
            // Fields 450 to 453 follow a gap after 433.
            if (h5GameStartReportReq != null)
            {
                output.writeMessage(450, h5GameStartReportReq);
            }
            if (h5GameStartReportRes != null)
            {
                output.writeMessage(451, h5GameStartReportRes);
            }
            if (h5GameExitReportReq != null)
            {
                output.writeMessage(452, h5GameExitReportReq);
            }
            if (h5GameExitReportRes != null)
            {
                output.writeMessage(453, h5GameExitReportRes);
            }
            super.writeTo(output);
        }
        @java.lang.Override
        protected int computeSerializedSize()
        {
            // Sums the same parts writeTo emits, under the same null and bit tests. commandType 1
            // plus an empty heartbeatReq gives 2 + 3 = 5.
            int size = super.computeSerializedSize();
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeInt32Size(1, commandType);
            if (header != null)
            {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(2, header);
            }
            if (((bitField0_ & 0x00000001) != 0))
            {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(3, detail);
            }
            if (heartbeatReq != null)
            {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(100, heartbeatReq);
            }
            if (heartbeatRes != null)
            {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(101, heartbeatRes);
            }
            if (joinGameReq != null)
            {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(200, joinGameReq);
            }
            if (joinGameRes != null)
            {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(201, joinGameRes);
            }
            if (forceExitNotify != null)
            {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(300, forceExitNotify);
            }
            if (redPacketXXLConfigReq != null)
            {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(400, redPacketXXLConfigReq);
            }
            if (redPacketXXLConfigRes != null)
            {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(401, redPacketXXLConfigRes);
            }
            if (redPacketXXLGameCountReq != null)
            {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(402, redPacketXXLGameCountReq);
            }
            if (redPacketXXLGameCountRes != null)
            {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(403, redPacketXXLGameCountRes);
            }
            if (startRedPacketMomentReq != null)
            {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(404, startRedPacketMomentReq);
            }
            if (startRedPacketMomentRes != null)
            {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(405, startRedPacketMomentRes);
            }
            if (redPacketXXLStatusReportReq != null)
            {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(406, redPacketXXLStatusReportReq);
            }
            if (redPacketXXLStatusReportRes != null)
            {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(407, redPacketXXLStatusReportRes);
            }
            if (redPacketXXLGameResultReq != null)
            {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(408, redPacketXXLGameResultReq);
            }
            if (redPacketXXLGameResultRes != null)
            {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(409, redPacketXXLGameResultRes);
            }
            if (pkBindSingleGameListReq != null)
            {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(410, pkBindSingleGameListReq);
            }
            if (pkBindSingleGameListRes != null)
            {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(411, pkBindSingleGameListRes);
            }
            if (middlePageInfoReq != null)
            {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(412, middlePageInfoReq);
            }
            if (middlePageInfoRes != null)
            {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(413, middlePageInfoRes);
            }
            if (sameScreenGameReportReq != null)
            {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(414, sameScreenGameReportReq);
            }
            if (sameScreenGameReportRes != null)
            {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(415, sameScreenGameReportRes);
            }
            if (scoreWeekRankListReq != null)
            {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(416, scoreWeekRankListReq);
            }
            if (scoreWeekRankListRes != null)
            {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(417, scoreWeekRankListRes);
            }
            if (gameTitleListReq != null)
            {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(418, gameTitleListReq);
            }
            if (gameTitleListRes != null)
            {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(419, gameTitleListRes);
            }
            if (breakingRecordListReq != null)
            {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(420, breakingRecordListReq);
            }
            if (breakingRecordListRes != null)
            {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(421, breakingRecordListRes);
            }
            if (currentPlayerCountReq != null)
            {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(422, currentPlayerCountReq);
            }
            if (currentPlayerCountRes != null)
            {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(423, currentPlayerCountRes);
            }
            if (gameResultFinalReportReq != null)
            {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(424, gameResultFinalReportReq);
            }
            if (gameResultFinalReportRes != null)
            {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(425, gameResultFinalReportRes);
            }
            if (gameResultProgressiveReportReq != null)
            {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(426, gameResultProgressiveReportReq);
            }
            if (gameResultProgressiveReportRes != null)
            {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(427, gameResultProgressiveReportRes);
            }
            if (weekRankSiblingReq != null)
            {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(428, weekRankSiblingReq);
            }
            if (weekRankSiblingRes != null)
            {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(429, weekRankSiblingRes);
            }
            if (gameUrlReq != null)
            {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(430, gameUrlReq);
            }
            if (gameUrlRes != null)
            {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(431, gameUrlRes);
            }
            if (shareGameReq != null)
            {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(432, shareGameReq);
            }
            if (shareGameRes != null)
            {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(433, shareGameRes);
            }
            if (h5GameStartReportReq != null)
            {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(450, h5GameStartReportReq);
            }
            if (h5GameStartReportRes != null)
            {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(451, h5GameStartReportRes);
            }
            if (h5GameExitReportReq != null)
            {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(452, h5GameExitReportReq);
            }
            if (h5GameExitReportRes != null)
            {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(453, h5GameExitReportRes);
            }
            return size;
        }

        /**
         * Dispatches on the tag. 8 is commandType, 18 is the header, 26 is detail, and each
         * remaining case is a sub-message's field number times eight plus wire type 2, such as 802
         * for field 100 and 3626 for field 453.
         */
        public PKSingleGameProto readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // The value is read before it is checked, so a value outside the list is
                    // consumed and skipped rather than misread as a tag.
                    case 8: {
                        int value = input.readInt32();
                        // Only known command ids are taken; any other value is skipped.
                        switch (value) {
                            case 17100: case 17101:
                            case 17300: case 17301: case 17302:
                            case 17306: case 17307: case 17308: case 17309: case 17310: case 17311: case 17312:
                            case 17320: case 17321: case 17322: case 17323:
                            case 17330: case 17331:
                            case 17335: case 17336:
                            case 17401: case 17402: case 17403: case 17404: case 17405: case 17406: case 17407: case 17408:
                            case 17430: case 17431: case 17432:
                            case 17501: case 17502: case 17503: case 17504: case 17505: case 17506: case 17507: case 17508:
                            case 17509: case 17510: case 17511:
                            case 17520: case 17521: case 17522: case 17523: case 17524: case 17525: case 17526: case 17527:
                            case 17528:
                            case 17551: case 17552: case 17553:
                            case 17560: case 17561:
                            case 17601: case 17602: case 17603: case 17604: case 17605:
                            case 17651: case 17652: case 17653: case 17654: case 17655:
                            case 17700: case 17701: case 17702: case 17703: case 17704: case 17705: case 17706:
                            case 17899: case 17900: case 17901: case 17902: case 17903: case 17904: case 17905: case 17906:
                            case 17907:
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
                            case 37501: case 37502: case 37503: case 37504:
                            case 37601: case 37602: case 37603: case 37604: case 37605:
                            case 37701: case 37702: case 37703:
                            case 37801: case 37802:
                            case 37901: case 37902: case 37903: case 37904: case 37905: case 37906: case 37907: case 37908:
                            case 38101: case 38102: case 38103:
                            case 38201: case 38202: case 38203:
                            case 38401: case 38402: case 38403:
                            case 38501: case 38502: case 38503: case 38504: case 38505: case 38506:
                            case 38601: case 38602:
                            case 38701: case 38702:
                            case 38801: case 38802: case 38803:
                            case 47001: case 47002:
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
                            case 76001: case 76002:
                            case 76101: case 76102:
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
                            case 80101: case 80102:
                            case 80201: case 80202: case 80203: case 80204:
                            case 81001: case 81002: case 81003: case 81004: case 81005: case 81006:
                            case 82001: case 82002: case 82003: case 82004: case 82005: case 82006: case 82007: case 82008:
                            case 82009: case 82010: case 82011: case 82012: case 82013: case 82014: case 82015: case 82016:
                            case 82017:
                            case 83001: case 83002: case 83003: case 83004: case 83005: case 83006: case 83007: case 83008:
                            case 83009: case 83010: case 83011: case 83012: case 83013: case 83014: case 83015: case 83016:
                            case 83017: case 83018:
                            case 84001: case 84002: case 84003: case 84004: case 84005: case 84006: case 84007: case 84008:
                            case 84009: case 84010: case 84011: case 84012: case 84013: case 84014: case 84015: case 84016:
                            case 84017: case 84018: case 84019: case 84020:
                            case 85001: case 85002: case 85003: case 85004: case 85005: case 85006: case 85007: case 85008:
                            case 85009: case 85010: case 85011: case 85012: case 85013: case 85014:
                            case 85101: case 85102:
                            case 87001: case 87002:
                            case 1:
                            case 17001: case 17003: case 17005: case 17007: case 17333: case 17345: case 17351: case 17555:
                            case 17607: case 17657: case 17999: case 23011: case 23013: case 23015: case 23017: case 37401:
                            case 38301: case 47011: case 47021: case 47031: case 47041: case 60001: case 75401: case 76201:
                            case 80001: case 83301: case 86001:
                                // A listed value leaves the inner switch and is stored below.
                                break;
                            default:
                                // Goes straight to the next tag, leaving commandType at its
                                // earlier value, which is 1 after clear.
                                continue;
                        }
                        // A later listed field 1 replaces an earlier one.
                        commandType = value;
                        break;
                    }
                    case 18: {
                        // Creates the header only when it is missing, so a repeated field 2 merges
                        // into one instance.
                        if (this.header == null) {
                            this.header = new XhCommon.WerwolfPHeader();
                        }
                        input.readMessage(this.header);
                        break;
                    }
                    case 26: {
                        this.detail = input.readString();
                        // Bit 1 is 0x1, so writeTo emits detail again.
                        bitField0_ |= 1;
                        break;
                    }
                    // 802 = 100 << 3 | 2. A repeated field 100 merges into the existing request.
                    case 802: {
                        if (heartbeatReq == null) {
                            heartbeatReq = new PKSingleHeartbeatReq();
                        }
                        input.readMessage(heartbeatReq);
                        break;
                    }
                    case 810: {
                        if (heartbeatRes == null) {
                            heartbeatRes = new PKSingleHeartbeatRes();
                        }
                        input.readMessage(heartbeatRes);
                        break;
                    }
                    // 1602 is field 200 with wire type 2.
                    case 1602: {
                        if (this.joinGameReq == null) {
                            this.joinGameReq = new PKSingleJoinGameReq();
                        }
                        input.readMessage(this.joinGameReq);
                        break;
                    }
                    case 1610: {
                        if (this.joinGameRes == null) {
                            this.joinGameRes = new PKSingleJoinGameRes();
                        }
                        input.readMessage(this.joinGameRes);
                        break;
                    }
                    // 2402 is field 300.
                    case 2402: {
                        if (forceExitNotify == null) {
                            this.forceExitNotify = new PKSingleForceExitNotify();
                        }
                        input.readMessage(forceExitNotify);
                        break;
                    }
                    // From 3202 (field 400), the tags rise by 8 per field up to 3466 (field 433).
                    // Each case creates its sub-message on first sight.
                    case 3202: {
                        if (this.redPacketXXLConfigReq == null) {
                            this.redPacketXXLConfigReq = new PKSingleGetRedPacketXXLConfigReq();
                        }
                        input.readMessage(this.redPacketXXLConfigReq);
                        break;
                    }
                    case 3210: {
                        if (this.redPacketXXLConfigRes == null) {
                            this.redPacketXXLConfigRes = new PKSingleGetRedPacketXXLConfigRes();
                        }
                        input.readMessage(this.redPacketXXLConfigRes);
                        break;
                    }
                    case 3218: {
                        if (this.redPacketXXLGameCountReq == null) {
                            this.redPacketXXLGameCountReq = new PKSingleGetRedPacketXXLGameCountReq();
                        }
                        input.readMessage(this.redPacketXXLGameCountReq);
                        break;
                    }
                    case 3226: {
                        if (this.redPacketXXLGameCountRes == null) {
                            this.redPacketXXLGameCountRes = new PKSingleGetRedPacketXXLGameCountRes();
                        }
                        input.readMessage(this.redPacketXXLGameCountRes);
                        break;
                    }
                    case 3234: {
                        if (this.startRedPacketMomentReq == null) {
                            this.startRedPacketMomentReq = new PKSingleStartRedPacketMomentReq();
                        }
                        input.readMessage(this.startRedPacketMomentReq);
                        break;
                    }
                    case 3242: {
                        if (this.startRedPacketMomentRes == null) {
                            this.startRedPacketMomentRes = new PKSingleStartRedPacketMomentRes();
                        }
                        input.readMessage(this.startRedPacketMomentRes);
                        break;
                    }
                    case 3250: {
                        if (this.redPacketXXLStatusReportReq == null) {
                            this.redPacketXXLStatusReportReq = new PKSingleRedPacketXXLStatusReportReq();
                        }
                        input.readMessage(this.redPacketXXLStatusReportReq);
                        break;
                    }
                    case 3258: {
                        if (this.redPacketXXLStatusReportRes == null) {
                            this.redPacketXXLStatusReportRes = new PKSingleRedPacketXXLStatusReportRes();
                        }
                        input.readMessage(this.redPacketXXLStatusReportRes);
                        break;
                    }
                    case 3266: {
                        if (this.redPacketXXLGameResultReq == null) {
                            this.redPacketXXLGameResultReq = new PKSingleGetRedPacketXXLGameResultReq();
                        }
                        input.readMessage(this.redPacketXXLGameResultReq);
                        break;
                    }
                    case 3274: {
                        if (this.redPacketXXLGameResultRes == null) {
                            this.redPacketXXLGameResultRes = new PKSingleGetRedPacketXXLGameResultRes();
                        }
                        input.readMessage(this.redPacketXXLGameResultRes);
                        break;
                    }
                    case 3282: {
                        if (pkBindSingleGameListReq == null) {
                            pkBindSingleGameListReq = new PKSingleGetPKBindSingleGameListReq();
                        }
                        input.readMessage(pkBindSingleGameListReq);
                        break;
                    }
                    case 3290: {
                        if (pkBindSingleGameListRes == null) {
                            pkBindSingleGameListRes = new PKSingleGetPKBindSingleGameListRes();
                        }
                        input.readMessage(pkBindSingleGameListRes);
                        break;
                    }
                    case 3298: {
                        if (middlePageInfoReq == null) {
                            middlePageInfoReq = new PKSingleGetMiddlePageInfoReq();
                        }
                        input.readMessage(middlePageInfoReq);
                        break;
                    }
                    case 3306: {
                        if (middlePageInfoRes == null) {
                            middlePageInfoRes = new PKSingleGetMiddlePageInfoRes();
                        }
                        input.readMessage(middlePageInfoRes);
                        break;
                    }
                    case 3314: {
                        if (sameScreenGameReportReq == null) {
                            sameScreenGameReportReq = new PKSameScreenGameReportReq();
                        }
                        input.readMessage(sameScreenGameReportReq);
                        break;
                    }
                    case 3322: {
                        if (sameScreenGameReportRes == null) {
                            sameScreenGameReportRes = new PKSameScreenGameReportRes();
                        }
                        input.readMessage(sameScreenGameReportRes);
                        break;
                    }
                    case 3330: {
                        if (this.scoreWeekRankListReq == null) {
                            this.scoreWeekRankListReq = new PKSingleGetScoreWeekRankListReq();
                        }
                        input.readMessage(this.scoreWeekRankListReq);
                        break;
                    }
                    case 3338: {
                        if (this.scoreWeekRankListRes == null) {
                            this.scoreWeekRankListRes = new PKSingleGetScoreWeekRankListRes();
                        }
                        input.readMessage(this.scoreWeekRankListRes);
                        break;
                    }
                    case 3346: {
                        if (gameTitleListReq == null) {
                            gameTitleListReq = new PKSingleGetGameTitleListReq();
                        }
                        input.readMessage(gameTitleListReq);
                        break;
                    }
                    case 3354: {
                        if (gameTitleListRes == null) {
                            gameTitleListRes = new PKSingleGetGameTitleListRes();
                        }
                        input.readMessage(gameTitleListRes);
                        break;
                    }
                    case 3362: {
                        if (breakingRecordListReq == null) {
                            breakingRecordListReq = new PKSingleGetBreakingRecordListReq();
                        }
                        input.readMessage(breakingRecordListReq);
                        break;
                    }
                    case 3370: {
                        if (breakingRecordListRes == null) {
                            breakingRecordListRes = new PKSingleGetBreakingRecordListRes();
                        }
                        input.readMessage(breakingRecordListRes);
                        break;
                    }
                    case 3378: {
                        if (currentPlayerCountReq == null) {
                            currentPlayerCountReq = new PKSingleGetCurrentPlayerCountReq();
                        }
                        input.readMessage(currentPlayerCountReq);
                        break;
                    }
                    case 3386: {
                        if (currentPlayerCountRes == null) {
                            currentPlayerCountRes = new PKSingleGetCurrentPlayerCountRes();
                        }
                        input.readMessage(currentPlayerCountRes);
                        break;
                    }
                    case 3394: {
                        if (gameResultFinalReportReq == null) {
                            gameResultFinalReportReq = new PKSingleGameResultFinalReportReq();
                        }
                        input.readMessage(gameResultFinalReportReq);
                        break;
                    }
                    case 3402: {
                        if (gameResultFinalReportRes == null) {
                            gameResultFinalReportRes = new PKSingleGameResultFinalReportRes();
                        }
                        input.readMessage(gameResultFinalReportRes);
                        break;
                    }
                    case 3410: {
                        if (gameResultProgressiveReportReq == null) {
                            gameResultProgressiveReportReq = new PKSingleGameResultProgressiveReportReq();
                        }
                        input.readMessage(gameResultProgressiveReportReq);
                        break;
                    }
                    case 3418: {
                        if (gameResultProgressiveReportRes == null) {
                            gameResultProgressiveReportRes = new PKSingleGameResultProgressiveReportRes();
                        }
                        input.readMessage(gameResultProgressiveReportRes);
                        break;
                    }
                    case 3426: {
                        if (weekRankSiblingReq == null) {
                            weekRankSiblingReq = new PKSingleGetWeekRankSiblingReq();
                        }
                        input.readMessage(weekRankSiblingReq);
                        break;
                    }
                    case 3434: {
                        if (weekRankSiblingRes == null) {
                            weekRankSiblingRes = new PKSingleGetWeekRankSiblingRes();
                        }
                        input.readMessage(weekRankSiblingRes);
                        break;
                    }
                    case 3442: {
                        if (gameUrlReq == null) {
                            gameUrlReq = new PKSingleGetGameUrlReq();
                        }
                        input.readMessage(gameUrlReq);
                        break;
                    }
                    case 3450: {
                        if (gameUrlRes == null) {
                            gameUrlRes = new PKSingleGetGameUrlRes();
                        }
                        input.readMessage(gameUrlRes);
                        break;
                    }
                    case 3458: {
                        if (shareGameReq == null) {
                            shareGameReq = new PKSingleShareGameReq();
                        }
                        input.readMessage(shareGameReq);
                        break;
                    }
                    case 3466: {
                        if (shareGameRes == null) {
                            shareGameRes = new PKSingleShareGameRes();
                        }
                        input.readMessage(shareGameRes);
                        break;
                    }
                    // 3602 is field 450; the H5 reports use fields 450 to 453.
                    case 3602: {
                        if (h5GameStartReportReq == null) {
                            h5GameStartReportReq = new PKH5GameStartReportReq();
                        }
                        input.readMessage(h5GameStartReportReq);
                        break;
                    }
                    case 3610: {
                        if (h5GameStartReportRes == null) {
                            h5GameStartReportRes = new PKH5GameStartReportRes();
                        }
                        input.readMessage(h5GameStartReportRes);
                        break;
                    }
                    case 3618: {
                        if (h5GameExitReportReq == null) {
                            h5GameExitReportReq = new PKH5GameExitReportReq();
                        }
                        input.readMessage(h5GameExitReportReq);
                        break;
                    }
                    case 3626: {
                        if (h5GameExitReportRes == null) {
                            h5GameExitReportRes = new PKH5GameExitReportRes();
                        }
                        input.readMessage(h5GameExitReportRes);
                        break;
                    }
                    // Unknown fields, including any other sub-message numbers, are skipped. A
                    // false return ends the parse early.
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
     * Named int constants 1, 2 and 3. As interface fields they are implicitly public, static and
     * final.
     */
    interface PKSingleGameScoreType {
        int DURATION = 1;
        int VALUE = 2;
        int LEVEL = 3;
    }
}
