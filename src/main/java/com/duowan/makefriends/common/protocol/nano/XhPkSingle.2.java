package com.duowan.makefriends.common.protocol.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Classes nested in an interface are implicitly public and static, so each message is built
 * directly as new XhPkSingle.X() with no enclosing instance.
 */
public interface XhPkSingle {
    /**
     * Reply with no fields of its own: parsing consumes and skips whatever arrives, and
     * serializing adds nothing beyond the base class.
     */
    final class PKH5GameExitReportRes extends MessageNano {
        public PKH5GameExitReportRes() {
            reset();
        }
        public PKH5GameExitReportRes reset() {
            // A cachedSize of -1 marks the serialized size as not yet computed, so the next size
            // query recomputes it.
            cachedSize = -1;
            return this;
        }
        @Override public MessageNano mergeFrom(CodedInputByteBufferNano $input) throws IOException {
            return parseFields($input);
        }
        public PKH5GameExitReportRes parseFields(CodedInputByteBufferNano $input) throws IOException {
            while (true) {
                int tag = $input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of input, which ends the parse.
                    case 0:
                        return this;
                    default: {
                        // Every field is unknown to this message and is skipped. A false result,
                        // given for a tag that ends a group, stops the parse.
                        if (!WireFormatNano.parseUnknownField($input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }
    final class PKH5GameExitReportReq extends MessageNano {
        private int hasBits;
        public String gameId;
        private int exitCode;
        public PKH5GameExitReportReq() {
            reset();
        }
        /**
         * Setting bit 0x1 is what makes writeTo emit field 2. reset() clears the bit again.
         */
        public PKH5GameExitReportReq setExitCode(int val) {
            this.exitCode = val;
            hasBits |= 0x1;
            return this;
        }
        /**
         * Restores defaults and clears every presence bit. readFields never calls this, so an
         * object reused for a second parse must be reset first or the two inputs are merged.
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
            // gameId is written even when empty; an empty string still costs 2 bytes, the tag 10
            // and a zero length.
            output.writeString(1, gameId);
            // exitCode goes out only once setExitCode or a parse has set bit 0x1. An explicit 0 is
            // therefore still sent (tag 16 plus one zero byte), while an untouched 0 is not.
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
                size += CodedOutputByteBufferNano.computeInt32Size(2, exitCode);
            }
            return size;
        }
        @Override public MessageNano mergeFrom(CodedInputByteBufferNano $input) throws IOException {
            return readFields($input);
        }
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
                    // Each tag is the field number shifted left by three, plus the wire type: 10
                    // is field 1 length-delimited and 16 is field 2 varint. Java matches cases by
                    // value, so the default placed first does not shadow them.
                    case 10: {
                        gameId = $input.readString();
                        break;
                    }
                    case 16: {
                        // Marking the bit on read means a parsed exitCode, even 0, is written back
                        // out on the next serialization.
                        exitCode = $input.readInt32();
                        hasBits |= 0x1;
                        break;
                    }
                }
            }
        }
    }
    /**
     * Reply with no fields of its own: parsing consumes and skips whatever arrives, and
     * serializing adds nothing beyond the base class.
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
            // The only field, always written, so even a default message serializes to 2 bytes.
            output.writeString(1, gameId);
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeStringSize(1, gameId);
            return size;
        }
        @Override public MessageNano mergeFrom(CodedInputByteBufferNano $input) throws IOException {
            return readFields($input);
        }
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
    final class SingleGameTitle extends MessageNano {
        private int hasBits;
        private String name;
        private String subtitle;
        private String icon;
        private String description;
        private double score;
        private static volatile SingleGameTitle[] emptyArray;
        /**
         * Lazily creates one shared zero-length array that serves as the default for repeated
         * fields of this type. The volatile field and the re-check under the lock keep threads
         * from publishing different instances. With no slots, the array cannot carry elements from
         * one message into another.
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
            // Each of the five fields is written only when its bit is set; bits 0x1 through 0x10
            // map to fields 1 through 5 in order.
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
                // A double always takes 8 bytes after its tag, 9 bytes in total for field 5.
                output.writeDouble(5, score);
            }
            super.writeTo(output);
        }
        /**
         * Has to mirror writeTo bit for bit; this size is used as the length prefix when a title
         * is nested in a list reply.
         */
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
                    // 41 is field 5 shifted left by three plus wire type 1 (fixed 64-bit), the
                    // encoding a double uses. A score sent under any other wire type falls to
                    // default and is skipped.
                    case 41: {
                        score = $input.readDouble();
                        hasBits |= 0x10;
                        break;
                    }
                }
            }
        }
    }
    final class PKSingleGetGameTitleListRes extends MessageNano {
        public SingleGameTitle[] titles;
        public PKSingleGetGameTitleListRes() {
            reset();
        }
        public PKSingleGetGameTitleListRes reset() {
            // Defaults to the shared zero-length array, never null, so readers can iterate titles
            // without a null check after reset().
            titles = SingleGameTitle.getEmptyArray();
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A null array counts as empty, and null slots are skipped rather than written, so
            // fewer elements than titles.length can reach the wire.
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
                        // Counts the entries with tag 10 that follow one another, including the
                        // one whose tag was just read, so the count is at least one and newArray
                        // always has a last slot to fill.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength($input, 10);
                        // New entries are appended to whatever an earlier merge left behind.
                        // Parsing twice into one object without reset() therefore accumulates both
                        // lists.
                        int i = titles == null? 0 : titles.length;
                        SingleGameTitle[] newArray = new SingleGameTitle[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(titles, 0, newArray, 0, i);
                        }
                        // The count covers back-to-back field-1 entries, so after each element
                        // except the last the next tag is consumed here. The last element is read
                        // below without consuming a tag, which leaves the tag of the following
                        // field for the outer loop. Example: 2 titles already held and 3
                        // consecutive entries on the wire give a 5-slot array; slots 0-1 are
                        // copied and slots 2-4 are read.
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
    final class PKSingleGetGameTitleListReq extends MessageNano {
        private int hasBits;
        private long userId;
        public String[] gameIds;
        public PKSingleGetGameTitleListReq() {
            reset();
        }
        public PKSingleGetGameTitleListReq reset() {
            hasBits = 0;
            userId = 0L;
            // Defaults to the library's shared empty array, so a fresh request sends no ids at
            // all.
            gameIds = WireFormatNano.EMPTY_STRING_ARRAY;
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // userId is written only when bit 0x1 is set; a userId parsed from input, even 0, is
            // written back out.
            if ((hasBits & 0x1) != 0) {
                output.writeInt64(1, userId);
            }
            // Null ids are skipped here, and the size computation below skips the same ones.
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
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < gameIds.length; i++) {
                    String element = gameIds[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                // Tag 18 (field 2, length-delimited) fits in one byte, so each non-null id adds
                // exactly one tag byte. Example: ids "a" and "bc" take 2 + 3 payload bytes plus 2
                // tag bytes, 7 bytes in total. This count must stay equal to what writeTo emits,
                // including the skipped nulls.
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
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength($input, 18);
                        // Ids are appended to any held from an earlier merge rather than replacing
                        // them.
                        int i = gameIds == null? 0 : gameIds.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(gameIds, 0, newArray, 0, i);
                        }
                        // Same scheme as the other repeated fields: every id but the last is
                        // followed by a consumed tag. The last id leaves the next tag unread for
                        // the outer loop.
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
    final class SingleGameBreakingRecord extends MessageNano {
        private int hasBits;
        private long timestamp;
        private String gameName;
        private double value;
        private static volatile SingleGameBreakingRecord[] emptyArray;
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
            // Bits 0x1, 0x2 and 0x4 map to fields 1, 2 and 3; a field whose bit is clear is left
            // out entirely.
            if ((hasBits & 0x1) != 0) {
                output.writeInt64(1, timestamp);
            }
            if ((hasBits & 0x2) != 0) {
                output.writeString(2, gameName);
            }
            if ((hasBits & 0x4) != 0) {
                output.writeDouble(3, value);
            }
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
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
                    // 25 is field 3 with wire type 1, the fixed 64-bit encoding of a double.
                    case 25: {
                        value = $input.readDouble();
                        hasBits |= 0x4;
                        break;
                    }
                }
            }
        }
    }
    final class SingleGameBreakingRecordList extends MessageNano {
        private int hasBits;
        private String name;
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
        public SingleGameBreakingRecordList reset() {
            hasBits = 0;
            name = "";
            // Defaults to the shared zero-length array rather than null.
            records = SingleGameBreakingRecord.getEmptyArray();
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // name is written only when its bit is set. Records are written one per entry under
            // field 2, and null slots are skipped.
            if ((hasBits & 0x1) != 0) {
                output.writeString(1, name);
            }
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
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength($input, 18);
                        // Records from a previous merge are kept and the new ones are appended
                        // after them.
                        int i = records == null? 0 : records.length;
                        SingleGameBreakingRecord[] newArray = new SingleGameBreakingRecord[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(records, 0, newArray, 0, i);
                        }
                        // Every record but the last consumes the tag that follows it. The last
                        // record is read below, so the outer loop still sees the next field's tag.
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
    final class SingleGameRank extends MessageNano {
        private int hasBits;
        private long uid;
        private int rank;
        private double score;
        private static volatile SingleGameRank[] emptyArray;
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
                // rank is an int32, so a negative value is sign-extended to a 10-byte varint.
                // computeInt32Size below accounts for that width.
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
                    // 25 is field 3 with wire type 1, the fixed 64-bit encoding of a double.
                    case 25: {
                        score = $input.readDouble();
                        hasBits |= 0x4;
                        break;
                    }
                }
            }
        }
    }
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
            // Defaults to the shared zero-length array rather than null.
            ranks = SingleGameRank.getEmptyArray();
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // name is written only when its bit is set. Ranks are written one per entry under
            // field 2, and null slots are skipped.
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
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength($input, 18);
                        // Ranks from a previous merge are kept and the new ones are appended after
                        // them.
                        int i = ranks == null? 0 : ranks.length;
                        SingleGameRank[] newArray = new SingleGameRank[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(ranks, 0, newArray, 0, i);
                        }
                        // Every rank but the last consumes the tag that follows it. The last rank
                        // is read below, leaving the next tag for the outer loop.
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
}
