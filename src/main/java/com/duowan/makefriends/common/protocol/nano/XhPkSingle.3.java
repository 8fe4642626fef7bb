package com.duowan.makefriends.common.protocol.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Nano protobuf messages for single-player PK requests and responses. Each wire tag is (field
 * number << 3) | wire type. So 10 is field 1 length-delimited, 16 is field 2 varint, 8 is field 1
 * varint and 18 is field 2 length-delimited.
 */
public interface XhPkSingle {

    /**
     * One name paired with a count. Each field is written only when its presence bit in bitField0_
     * is set.
     */
    public static final class GamePlayerCount extends MessageNano {
        private static volatile GamePlayerCount[] _emptyArray;
        /**
         * Shared zero-length array used as the default for repeated GamePlayerCount fields, so a
         * cleared message never holds null there. No element can ever be stored in it, so one
         * instance serves every caller.
         */
        public static GamePlayerCount[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                // Double-checked locking: the volatile field plus the second null test mean only
                // one array is ever created and published, even when threads race on first use.
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GamePlayerCount[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Presence bits: 0x1 for name, 0x2 for count. In this class only readFrom sets them and
         * only clear resets them.
         */
        private int bitField0_;
        private String name;
        private int count;

        public GamePlayerCount() {
            clear();
        }

        /**
         * Restores defaults and drops all presence bits, so a reused instance serializes its known
         * fields as nothing until the next read.
         */
        public GamePlayerCount clear() {
            bitField0_ = 0;
            name = "";
            count = 0;
            // -1 marks the cached serialized size as stale, so the next size query recomputes it.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // These bit tests must match computeSerializedSize exactly. Otherwise the length
            // written for an enclosing message would disagree with the bytes that follow.
            if ((bitField0_ & 0x00000001) != 0) {
                output.writeString(1, this.name);
            }
            if ((bitField0_ & 0x00000002) != 0) {
                output.writeInt32(2, this.count);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.name);
            }
            if ((bitField0_ & 0x00000002) != 0) {
                // int32 values are sign-extended to 64 bits on the wire, so a negative count is
                // costly. With its tag, 5 takes 2 bytes but -1 takes 11.
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.count);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Reads into this instance without clearing it first. Fields absent from the input
            // keep their current values and presence bits.
            return readFrom(input);
        }

        /**
         * Loops until readTag returns 0 at end of input. If a field appears twice, the later value
         * overwrites the earlier one.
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
                        // Unrecognised tags are skipped. A false result means an end-group tag was
                        // reached, which ends this message.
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
     * Response holding one GamePlayerCount per occurrence of repeated field 1.
     */
    public static final class PKSingleGetCurrentPlayerCountRes extends MessageNano {
        public GamePlayerCount[] players;

        public PKSingleGetCurrentPlayerCountRes() {
            clear();
        }

        public PKSingleGetCurrentPlayerCountRes clear() {
            players = GamePlayerCount.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Null entries are skipped here and in computeSerializedSize alike, keeping size and
            // output in step. An empty array writes nothing.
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

        /**
         * Repeated field 1 is appended to, not replaced. Each run of consecutive tag-10 entries
         * grows the array, and a merge keeps earlier entries.
         */
        public PKSingleGetCurrentPlayerCountRes readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int lastTag = input.readTag();
                if (lastTag == 0) {
                    break;
                }
                switch (lastTag) {
                    case 10: {
                        // Counts the consecutive tag-10 entries starting at the current one, whose
                        // tag the outer loop has already read. The count does not consume them.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int currentIndex = this.players == null ? 0 : this.players.length;
                        // Example: with 2 players already held and a run of 3 entries, the new
                        // array has 5 slots. Slots 0-1 are copied and slots 2-4 are read.
                        GamePlayerCount[] newArray = new GamePlayerCount[currentIndex + arrayLength];
                        if (currentIndex != 0) {
                            System.arraycopy(this.players, 0, newArray, 0, currentIndex);
                        }
                        // Covers every new slot except the last, which is handled after the loop.
                        while (currentIndex < newArray.length - 1) {
                            newArray[currentIndex] = new GamePlayerCount();
                            input.readMessage(newArray[currentIndex]);
                            // Consumes the tag-10 of the next element, which the count above
                            // guarantees is there, so readMessage starts on its body.
                            input.readTag();
                            currentIndex++;
                        }
                        // The last element is read without consuming a tag, so the outer loop's
                        // readTag sees whatever follows the run.
                        newArray[currentIndex] = new GamePlayerCount();
                        input.readMessage(newArray[currentIndex]);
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
     * Request listing game ids in repeated string field 1.
     */
    public static final class PKSingleGetCurrentPlayerCountReq extends MessageNano {
        public String[] gameIds;

        public PKSingleGetCurrentPlayerCountReq() {
            clear();
        }

        public PKSingleGetCurrentPlayerCountReq clear() {
            // Defaults to a shared empty array, so gameIds is not null after clear.
            gameIds = WireFormatNano.EMPTY_STRING_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.gameIds != null && this.gameIds.length > 0) {
                for (int i = 0; i < this.gameIds.length; i++) {
                    String element = this.gameIds[i];
                    // Null ids are skipped both here and in the size count below.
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
                // The tag for field 1, wire type 2 (value 10) fits in one byte per element.
                // Example: ids "ab" and "c" give dataSize (1+2)+(1+1) = 5, plus 2 tag bytes, for 7
                // in total.
                size += 1 * count;
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        /**
         * Appends each run of tag-10 strings to gameIds, using the same count-then-read scheme as
         * PKSingleGetCurrentPlayerCountRes.readFrom.
         */
        public PKSingleGetCurrentPlayerCountReq readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int lastTag = input.readTag();
                if (lastTag == 0) {
                    break;
                }
                switch (lastTag) {
                    case 10: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int currentIndex = this.gameIds == null ? 0 : this.gameIds.length;
                        String[] newArray = new String[currentIndex + arrayLength];
                        if (currentIndex != 0) {
                            System.arraycopy(this.gameIds, 0, newArray, 0, currentIndex);
                        }
                        while (currentIndex < newArray.length - 1) {
                            newArray[currentIndex] = input.readString();
                            // Consumes the next element's tag. The final string below is read
                            // without one so the outer loop sees the following tag.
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
     * Response holding one SingleGameBreakingRecordList per occurrence of repeated field 1. It is
     * written, sized and merged the same way as PKSingleGetCurrentPlayerCountRes.
     */
    public static final class PKSingleGetBreakingRecordListRes extends MessageNano {
        public SingleGameBreakingRecordList[] records;

        public PKSingleGetBreakingRecordListRes() {
            clear();
        }

        public PKSingleGetBreakingRecordListRes clear() {
            records = SingleGameBreakingRecordList.emptyArray();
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
                        // A run of n tag-10 entries adds n records after any already held. For
                        // example, 1 existing record and a run of 2 give 3.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int currentIndex = this.records == null ? 0 : this.records.length;
                        SingleGameBreakingRecordList[] newArray = new SingleGameBreakingRecordList[currentIndex + arrayLength];
                        if (currentIndex != 0) {
                            System.arraycopy(this.records, 0, newArray, 0, currentIndex);
                        }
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
     * Request listing game ids. Its layout and size rule are the same as
     * PKSingleGetCurrentPlayerCountReq.
     */
    public static final class PKSingleGetBreakingRecordListReq extends MessageNano {
        public String[] gameIds;

        public PKSingleGetBreakingRecordListReq() {
            clear();
        }

        public PKSingleGetBreakingRecordListReq clear() {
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
                // One tag byte per non-null id, as field 1 with wire type 2 encodes in a single
                // byte.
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
                        // Counts the run of consecutive tag-10 strings, which is then appended to
                        // any ids already held.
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
     * Response holding one SingleGameRankList per occurrence of repeated field 1, handled like the
     * other list responses here.
     */
    public static final class PKSingleGetScoreWeekRankListRes extends MessageNano {
        public SingleGameRankList[] rankLists;

        public PKSingleGetScoreWeekRankListRes() {
            clear();
        }

        public PKSingleGetScoreWeekRankListRes clear() {
            rankLists = SingleGameRankList.emptyArray();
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
                        // Existing rank lists are kept, and the run read here is appended after
                        // them.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int currentIndex = this.rankLists == null ? 0 : this.rankLists.length;
                        SingleGameRankList[] newArray = new SingleGameRankList[currentIndex + arrayLength];
                        if (currentIndex != 0) {
                            System.arraycopy(this.rankLists, 0, newArray, 0, currentIndex);
                        }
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
     * Request listing game ids, with the same encoding as the other id-list requests here.
     */
    public static final class PKSingleGetScoreWeekRankListReq extends MessageNano {
        public String[] gameIds;

        public PKSingleGetScoreWeekRankListReq() {
            clear();
        }

        public PKSingleGetScoreWeekRankListReq clear() {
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
                // One tag byte per non-null id. For example, three ids of 4 ASCII characters each
                // cost 3 × (1+4) + 3 = 18 bytes.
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
                        // Counts the run of tag-10 strings to append. Input position is unchanged
                        // until the reads below.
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
     * Response with no known fields. It uses reset and parseFields where other messages use clear
     * and readFrom. With no writeTo override, only the base class contributes to its output.
     */
    public static final class PKSameScreenGameReportRes extends MessageNano {
        public PKSameScreenGameReportRes() {
            reset();
        }

        public PKSameScreenGameReportRes reset() {
            cachedSize = -1;
            return this;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }

        /**
         * Every field read is skipped and nothing is stored. Stopping on an end-group tag leaves
         * the rest of the input unread.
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
     * Report request carrying an int32 value (field 1) and a string message (field 2), each
     * guarded by a presence bit.
     */
    public static final class PKSameScreenGameReportReq extends MessageNano {
        private int bitField0_;
        private int value;
        private String message;

        public PKSameScreenGameReportReq() {
            clear();
        }

        /**
         * Sets the presence bit even for 0, so an explicitly set zero is still written.
         */
        public PKSameScreenGameReportReq setValue(int value) {
            this.value = value;
            bitField0_ |= 0x00000001;
            return this;
        }

        public PKSameScreenGameReportReq setMessage(String message) {
            // Rejecting null keeps message non-null whenever its bit is set, which writeTo and
            // computeStringSize rely on.
            if (message == null) {
                throw new NullPointerException();
            }
            this.message = message;
            bitField0_ |= 0x00000002;
            return this;
        }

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
            // Written after value because output goes in ascending field number. The size method
            // checks the same bits.
            if ((bitField0_ & 0x00000002) != 0) {
                output.writeString(2, this.message);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.value);
            }
            if ((bitField0_ & 0x00000002) != 0) {
                // A negative value sized above costs 10 bytes plus its tag, because int32 is
                // sign-extended on the wire.
                size += CodedOutputByteBufferNano.computeStringSize(2, this.message);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public PKSameScreenGameReportReq readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int lastTag = input.readTag();
                if (lastTag == 0) {
                    break;
                }
                switch (lastTag) {
                    // Tag 8 is field 1 as a varint. Tag 18 below is field 2, length-delimited.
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
     * Middle-page info response: seven strings and one int32 status in fields 1 to 8. Presence
     * bits 0x1 through 0x80 follow field order, so status is 0x40.
     */
    public static final class PKSingleGetMiddlePageInfoRes extends MessageNano {
        private int bitField0_;
        private String title;
        private String subtitle;
        private String iconUrl;
        private String linkUrl;
        private String description;
        private String buttonText;
        private int status;
        private String message;

        public PKSingleGetMiddlePageInfoRes() {
            clear();
        }

        /**
         * Getters return the stored value whether or not its bit is set. An absent field reads as
         * the default assigned in clear.
         */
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

        public int getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        /**
         * Resets every field and all eight presence bits, so nothing is written until fields are
         * read again.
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
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Fields are written in ascending number. These bit tests must stay identical to those
            // in computeSerializedSize.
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
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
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
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public PKSingleGetMiddlePageInfoRes readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int lastTag = input.readTag();
                if (lastTag == 0) {
                    break;
                }
                switch (lastTag) {
                    // Tags 10, 18, 26, 34, 42, 50 and 66 are fields 1–6 and 8 with wire type 2.
                    // Tag 56 is field 7 as a varint.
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
                    default: {
                        // Unknown tags are skipped. An end-group tag stops parsing and returns
                        // what has been read so far.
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
}
