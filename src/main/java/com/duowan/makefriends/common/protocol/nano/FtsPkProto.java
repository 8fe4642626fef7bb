/*
 * Defines protobuf nano message classes and one envelope message, FtsPKTemplateProto, that carries
 * a version number, a header and a set of game-status, running-game and ranking payloads on high
 * field numbers. Every class follows the same pattern: the constructor calls reset, writeTo and
 * computeSerializedSize walk the fields in the same order, and readFrom loops over tags until the
 * input ends. The two writers must stay in step, because an enclosing message writes a nested
 * message's length prefix from the computed size and then calls its writeTo. While parsing, nested
 * messages are created the first time their field appears and merged into on later occurrences.
 * Repeated fields are appended to whatever the array already holds.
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
 * Nests each message type inside an interface, which makes every one of them implicitly public and
 * static, so each can be built without an outer instance. FtsPKTemplateProto is the only one with
 * a static parseFrom. The others reach the wire by being nested inside it or inside one another.
 */
public interface FtsPkProto {

    /**
     * Integer codes for a game's state. GameStatus.readFrom and RunningInfo.readFrom accept
     * exactly these three numbers (0, 1 and 2) for their state field. Any other number they read
     * is dropped.
     */
    interface Stage {
        int Closed = 0;
        int PKing = 1;
        int Punishing = 2;
    }

    /**
     * A small message with two unsigned counters that are always emitted and one optional string.
     * The string's presence is tracked in bit 0 of bitField. It is nested as field 3 of GameStatus
     * and field 2 of PSetGameStatusReq.
     */
    final class Option extends MessageNano {
        /**
         * Wire field 1, written as uint32 even when it is zero. readUInt32 returns a Java int, so
         * an incoming value of 2^31 or more lands here as a negative number.
         */
        public int mode;

        public int count;

        /**
         * Wire field 3. It is private so that outside writes go through setLabel, which also marks
         * it present. After reset it holds "" but is not serialized until bit 0 is set.
         */
        private String label;

        /**
         * Presence flags. Bit 0 (value 1) means label was set or parsed and must be written. Only
         * reset clears it.
         */
        private int bitField;

        /**
         * mergeFrom is the entry point the library uses, for example from readMessage or
         * MessageNano.mergeFrom. Delegating here keeps readFrom, with its more specific return
         * type, as the single parsing path.
         */
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            return readFrom(input);
        }

        /**
         * All defaults come from reset, so a new Option and a reset one are in the same state.
         */
        public Option() {
            reset();
        }


        /**
         * Returns the stored value whether or not it is marked present, so a fresh instance yields
         * "" even though nothing would be written for it.
         */
        public String getLabel() {
            return label;
        }


        /**
         * Rejects null up front, so once bit 0 is set, writeTo and computeSerializedSize always
         * have a string to encode. It returns this so calls can be chained, as in new
         * Option().setLabel("a").
         */
        public Option setLabel(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            label = value;
            bitField |= 1;
            return this;
        }


        /**
         * Restores the defaults in place and returns this. Setting cachedSize to -1 marks the
         * serialized size as unknown so it will be computed again. Clearing bitField drops label
         * from the output even though label itself is only set back to "".
         */
        public Option reset() {
            bitField = 0;
            mode = 0;
            count = 0;
            label = "";
            cachedSize = -1;
            return this;
        }

        /**
         * The set of fields and their order here must match computeSerializedSize. When this
         * message is nested, the parent writes the length prefix from that computed size and then
         * calls this method. Any difference between the two would leave the parent's length prefix
         * wrong for the bytes actually written.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            output.writeUInt32(1, mode);
            output.writeUInt32(2, count);
            // Presence, not the value, decides this. An explicitly set empty label is still
            // written, as a tag followed by a zero length.
            if ((bitField & 1) != 0) {
                output.writeString(3, label);
            }
            super.writeTo(output);
        }

        /**
         * Adds up tag bytes plus value bytes for each field. With mode 3, count 0 and no label,
         * each uint32 field costs one tag byte and one value byte, giving 4. A set label adds one
         * tag byte, a length varint and its encoded bytes.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano
                    .computeUInt32Size(1, mode);
            size += CodedOutputByteBufferNano
                    .computeUInt32Size(2, count);
            if ((bitField & 1) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(3,
                        label);
            }
            return size;
        }

        /**
         * Reads tag by tag until readTag returns 0, which happens at the end of the input or of
         * the current length limit. A tag is the field number times 8 plus the wire type: 8 is
         * field 1 as a varint, 16 is field 2 as a varint, and 26 is field 3 length-delimited.
         * Fields are not cleared first, so parsing into a used instance overwrites only the fields
         * present in the input.
         */
        public Option readFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        mode = input.readUInt32();
                        break;
                    }
                    case 16: {
                        count = input.readUInt32();
                        break;
                    }
                    case 26: {
                        // Reading the label also sets bit 0, so a parsed label is written back on
                        // output even when it is the empty string.
                        label = input.readString();
                        bitField |= 1;
                        break;
                    }
                    // parseUnknownField skips any field this class does not know and returns false
                    // only for an end-group tag. In that case parsing of this message stops
                    // quietly instead of failing.
                    default: {
                        if (!WireFormatNano.parseUnknownField(input,
                                tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * A message of five scalar fields that are always written: a uint64 id, two strings, a uint64
     * score and a uint32 level. There are no presence bits, so default values (0 and "") still go
     * on the wire. It is used for the host and guest of GameStatus and as the list items of
     * PGetGameRankingListRes.
     */
    final class UserInfo extends MessageNano {
        /**
         * Holds one shared zero-length array. It is volatile so the double-checked initialization
         * below publishes the array to every thread once it has been created.
         */
        private static volatile UserInfo[] cachedEntries;

        /**
         * Creates the array lazily under the library's global init lock, checking a second time
         * inside the lock so that only one instance is ever stored. PGetGameRankingListRes.reset
         * installs it as the default list, so resetting allocates nothing.
         */
        public static UserInfo[] emptyArray() {
            if (cachedEntries == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedEntries == null) {
                        cachedEntries = new UserInfo[0];
                    }
                }
            }
            return cachedEntries;
        }


        /**
         * uint64 on the wire. Held in a signed long, so values above Long.MAX_VALUE read back as
         * negative numbers.
         */
        public long userId;

        public String name;

        public String avatar;

        public long score;

        public int level;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            return readFrom(input);
        }

        public UserInfo() {
            reset();
        }


        /**
         * Sets strings to "" rather than null, so that writeTo, which writes both strings
         * unconditionally, has a value to encode right after construction.
         */
        public UserInfo reset() {
            userId = 0L;
            name = "";
            avatar = "";
            score = 0L;
            level = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes all five fields unconditionally, in field-number order. Even a default instance
         * therefore produces bytes: 2 for each numeric zero and 2 for each empty string (tag plus
         * zero length), 10 in all.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            output.writeUInt64(1, userId);
            output.writeString(2, name);
            output.writeString(3, avatar);
            output.writeUInt64(4, score);
            output.writeUInt32(5, level);
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo field for field. Every term is always added, which matches the
         * unconditional writes there; adding a condition to one method alone would break the
         * length prefixes that parents write.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano
                    .computeUInt64Size(1, userId);
            size += CodedOutputByteBufferNano.computeStringSize(2,
                    name);
            size += CodedOutputByteBufferNano.computeStringSize(3,
                    avatar);
            size += CodedOutputByteBufferNano
                    .computeUInt64Size(4, score);
            size += CodedOutputByteBufferNano
                    .computeUInt32Size(5, level);
            return size;
        }

        /**
         * Tags 8, 18, 26, 32 and 40 are fields 1 to 5. Fields 1, 4 and 5 use the varint wire type;
         * fields 2 and 3 are length-delimited. Later occurrences of a field overwrite earlier
         * ones.
         */
        public UserInfo readFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        userId = input.readUInt64();
                        break;
                    }
                    case 18: {
                        name = input.readString();
                        break;
                    }
                    case 26: {
                        avatar = input.readString();
                        break;
                    }
                    case 32: {
                        score = input.readUInt64();
                        break;
                    }
                    case 40: {
                        level = input.readUInt32();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input,
                                tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * A snapshot of one game: ids and timing counters, an enum-like state, a list of ScoresEntry
     * records and optional Option, host and guest sub-messages. The envelope carries this same
     * type in three separate fields: 14201, 14203 and 14204.
     */
    final class GameStatus extends MessageNano {
        public long gameId;

        public long startTime;

        /**
         * Optional nested message. Null means absent, so writeTo and computeSerializedSize skip
         * it. Parsing creates it the first time field 3 appears.
         */
        public Option option;

        /**
         * Field 4, encoded as int32. On parsing, only 0, 1 or 2 are stored, which are the three
         * Stage values.
         */
        public int state;

        public int round;

        public long winnerScore;

        public long loserScore;

        public long duration;

        public long elapsed;

        /**
         * Repeated field 10. After reset it is the shared empty array, never null. The writers
         * still tolerate a null array and skip null elements.
         */
        public ScoresEntry[] scores;

        public long bonus;

        public long totalScore;

        public int rank;

        public UserInfo host;

        public UserInfo guest;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            return readFrom(input);
        }

        public GameStatus() {
            reset();
        }


        /**
         * References to option, host and guest are set to null rather than reset in place. Objects
         * that callers obtained before the reset keep their contents.
         */
        public GameStatus reset() {
            gameId = 0L;
            startTime = 0L;
            option = null;
            state = 0;
            round = 0;
            winnerScore = 0L;
            loserScore = 0L;
            duration = 0L;
            elapsed = 0L;
            scores = ScoresEntry.emptyArray();
            bonus = 0L;
            totalScore = 0L;
            rank = 0;
            host = null;
            guest = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Scalars are always written, nested messages only when non-null, and each non-null
         * ScoresEntry becomes its own field-10 record in array order. state uses int32 encoding,
         * so a negative value assigned to the public field would take ten bytes.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            output.writeUInt64(1, gameId);
            output.writeUInt64(2, startTime);
            if (option != null) {
                output.writeMessage(3, option);
            }
            output.writeInt32(4, state);
            output.writeUInt32(5, round);
            output.writeUInt64(6, winnerScore);
            output.writeUInt64(7, loserScore);
            output.writeUInt64(8, duration);
            output.writeUInt64(9, elapsed);
            // A null array and an empty array both write nothing. Null slots are skipped, so the
            // count of records on the wire can be lower than scores.length.
            if (scores != null && scores.length > 0) {
                for (int i = 0; i < scores.length; i++) {
                    ScoresEntry element = scores[i];
                    if (element != null) {
                        output.writeMessage(10, element);
                    }
                }
            }
            output.writeUInt64(11, bonus);
            output.writeUInt64(12, totalScore);
            output.writeUInt32(13, rank);
            if (host != null) {
                output.writeMessage(14, host);
            }
            if (guest != null) {
                output.writeMessage(15, guest);
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo, including the null checks on each element. An empty ScoresEntry in the
         * list costs 2 bytes (one tag byte and a zero length), so three of them add 6.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano
                    .computeUInt64Size(1, gameId);
            size += CodedOutputByteBufferNano
                    .computeUInt64Size(2, startTime);
            if (option != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(3, option);
            }
            size += CodedOutputByteBufferNano
                    .computeInt32Size(4, state);
            size += CodedOutputByteBufferNano
                    .computeUInt32Size(5, round);
            size += CodedOutputByteBufferNano
                    .computeUInt64Size(6, winnerScore);
            size += CodedOutputByteBufferNano
                    .computeUInt64Size(7, loserScore);
            size += CodedOutputByteBufferNano
                    .computeUInt64Size(8, duration);
            size += CodedOutputByteBufferNano
                    .computeUInt64Size(9, elapsed);
            if (scores != null && scores.length > 0) {
                for (int i = 0; i < scores.length; i++) {
                    ScoresEntry element = scores[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(10, element);
                    }
                }
            }
            size += CodedOutputByteBufferNano
                    .computeUInt64Size(11, bonus);
            size += CodedOutputByteBufferNano
                    .computeUInt64Size(12, totalScore);
            size += CodedOutputByteBufferNano
                    .computeUInt32Size(13, rank);
            if (host != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(14, host);
            }
            if (guest != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(15, guest);
            }
            return size;
        }

        /**
         * Sub-message fields merge into the existing object when the field appears more than once.
         * If field 14 arrives twice, host holds the union of both, and for scalars the later value
         * wins.
         */
        public GameStatus readFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        gameId = input.readUInt64();
                        break;
                    }
                    case 16: {
                        startTime = input.readUInt64();
                        break;
                    }
                    case 26: {
                        // The object is created lazily. A second occurrence of field 3 reuses it,
                        // so its contents merge instead of being replaced.
                        if (option == null) {
                            option = new Option();
                        }
                        input.readMessage(option);
                        break;
                    }
                    case 32: {
                        // The value is consumed even when it is rejected, so the stream stays
                        // aligned. A number such as 7 leaves state at its previous value (0 after
                        // reset) instead of failing the parse.
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                                state = value;
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                    case 40: {
                        round = input.readUInt32();
                        break;
                    }
                    case 48: {
                        winnerScore = input.readUInt64();
                        break;
                    }
                    case 56: {
                        loserScore = input.readUInt64();
                        break;
                    }
                    case 64: {
                        duration = input.readUInt64();
                        break;
                    }
                    case 72: {
                        elapsed = input.readUInt64();
                        break;
                    }
                    // Handles a run of consecutive field-10 records in one pass.
                    // getRepeatedFieldArrayLength counts how many tags equal to 82 follow in a
                    // row, including the one just read, then rewinds so they can be parsed here.
                    // The new entries go after any the array already held.
                    case 82: {
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 82);
                        int i = scores == null ? 0
                                : scores.length;
                        ScoresEntry[] newArray = new ScoresEntry[i
                                + arrayLength];
                        if (i != 0) {
                            System.arraycopy(scores, 0, newArray, 0, i);
                        }
                        // Example: two entries are held and a run of three arrives, so newArray
                        // has 5 slots. This loop fills slots 2 and 3 and reads the following tag
                        // 82 after each one so the next record lines up. The last record, in slot
                        // 4, is read below without consuming the tag that comes after it, which is
                        // left for the outer loop.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ScoresEntry();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // The run count includes the tag already read, so it is at least 1 and
                        // this final slot always exists.
                        newArray[i] = new ScoresEntry();
                        input.readMessage(newArray[i]);
                        scores = newArray;
                        break;
                    }
                    case 88: {
                        bonus = input.readUInt64();
                        break;
                    }
                    case 96: {
                        totalScore = input.readUInt64();
                        break;
                    }
                    case 104: {
                        rank = input.readUInt32();
                        break;
                    }
                    // Tag 114 is field 14, length-delimited. Tag 122 below is field 15,
                    // length-delimited.
                    case 114: {
                        if (host == null) {
                            host = new UserInfo();
                        }
                        input.readMessage(host);
                        break;
                    }
                    case 122: {
                        if (guest == null) {
                            guest = new UserInfo();
                        }
                        input.readMessage(guest);
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input,
                                tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * A list item with two optional uint64 values that have their own presence bits. Both
         * fields are private and this class has no setters, so they change only through readFrom
         * and reset.
         */
        public static final class ScoresEntry extends MessageNano {
            /**
             * Same lazily created shared empty array as in UserInfo. GameStatus.reset uses it as
             * the default for scores.
             */
            private static volatile ScoresEntry[] emptyArray;
            private long score;

            private long bonus;

            /**
             * Bit 0 marks score and bit 1 marks bonus. Only readFrom sets them, so an entry built
             * with new serializes to nothing.
             */
            private int bitField;

            @Override
            public MessageNano mergeFrom(CodedInputByteBufferNano input)
                    throws IOException {
                return readFrom(input);
            }

            public ScoresEntry() {
                reset();
            }

            public static ScoresEntry[] emptyArray() {
                if (emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (emptyArray == null) {
                            emptyArray = new ScoresEntry[0];
                        }
                    }
                }
                return emptyArray;
            }

            /**
             * Returns 0 both for an absent field and for an explicit zero. The two cases can only
             * be told apart through bitField, which has no accessor.
             */
            public long getScore() {
                return score;
            }

            public long getBonus() {
                return bonus;
            }


            public ScoresEntry reset() {
                bitField = 0;
                score = 0L;
                bonus = 0L;
                cachedSize = -1;
                return this;
            }

            /**
             * Presence comes from bitField, not from the value. A parsed entry therefore re-emits
             * exactly the fields it read, including explicit zeros.
             */
            @Override
            public void writeTo(CodedOutputByteBufferNano output)
                    throws IOException {
                if ((bitField & 1) != 0) {
                    output.writeUInt64(1, score);
                }
                if ((bitField & 2) != 0) {
                    output.writeUInt64(2, bonus);
                }
                super.writeTo(output);
            }

            /**
             * With score 5 parsed and bonus absent, this returns 2: one tag byte and one value
             * byte. It returns 0 for an entry nothing was read into.
             */
            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if ((bitField & 1) != 0) {
                    size += CodedOutputByteBufferNano.computeUInt64Size(
                            1, score);
                }
                if ((bitField & 2) != 0) {
                    size += CodedOutputByteBufferNano.computeUInt64Size(
                            2, bonus);
                }
                return size;
            }

            /**
             * Tag 8 is field 1 (score) and tag 16 is field 2 (bonus), both varints. Each read also
             * sets the matching presence bit.
             */
            public ScoresEntry readFrom(CodedInputByteBufferNano input)
                    throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        case 8: {
                            score = input.readUInt64();
                            bitField |= 1;
                            break;
                        }
                        case 16: {
                            bonus = input.readUInt64();
                            bitField |= 2;
                            break;
                        }
                        default: {
                            if (!WireFormatNano.parseUnknownField(
                                    input, tag)) {
                                return this;
                            }
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * A request carrying a boolean, an optional Option and an optional uint32 status. The envelope
     * sends it in field 14200.
     */
    final class PSetGameStatusReq extends MessageNano {
        public boolean enabled;

        public Option option;

        /**
         * Private, with a setter but no getter in this class. Bit 0 of bitField records that it
         * was set or parsed.
         */
        private int status;

        private int bitField;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            return readFrom(input);
        }

        public PSetGameStatusReq() {
            reset();
        }


        /**
         * Setting the value also marks it present, so even setStatus(0) makes writeTo emit field
         * 3.
         */
        public PSetGameStatusReq setStatus(int value) {
            status = value;
            bitField |= 1;
            return this;
        }


        /**
         * Clears the presence bit together with the value, so status leaves the output until
         * setStatus or parsing sets it again.
         */
        public PSetGameStatusReq reset() {
            bitField = 0;
            enabled = false;
            option = null;
            status = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * enabled is always written, option only when non-null, and status only when bit 0 is set.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            output.writeBool(1, enabled);
            if (option != null) {
                output.writeMessage(2, option);
            }
            if ((bitField & 1) != 0) {
                output.writeUInt32(3, status);
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo. A default request costs 2 bytes, one tag byte and one value byte for
         * the boolean false.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano
                    .computeBoolSize(1, enabled);
            if (option != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(2, option);
            }
            if ((bitField & 1) != 0) {
                size += CodedOutputByteBufferNano
                        .computeUInt32Size(3, status);
            }
            return size;
        }

        /**
         * Listing default first makes no difference, because Java matches case labels by value.
         * Tags 8, 18 and 24 still reach their own cases below.
         */
        public PSetGameStatusReq readFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input,
                                tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        enabled = input.readBool();
                        break;
                    }
                    case 18: {
                        if (option == null) {
                            option = new Option();
                        }
                        input.readMessage(option);
                        break;
                    }
                    case 24: {
                        status = input.readUInt32();
                        bitField |= 1;
                        break;
                    }
                }
            }
        }
    }

    /**
     * A message with no fields. It does not override writeTo or computeSerializedSize, so the
     * MessageNano versions apply and an instance encodes to zero bytes. Inside the envelope it
     * appears only as a tag and a zero length.
     */
    final class PGetGameStatusReq extends MessageNano {
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            return readFrom(input);
        }

        public PGetGameStatusReq() {
            reset();
        }


        public PGetGameStatusReq reset() {
            cachedSize = -1;

            return this;
        }

        /**
         * Skips every field until the input ends or an end-group tag appears, leaving nothing
         * stored.
         */
        public PGetGameStatusReq readFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input,
                                tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * A request holding a list of uint64 game ids. It writes the list unpacked and accepts both
     * the unpacked and the packed form when reading.
     */
    final class PGetRunningGamesReq extends MessageNano {
        /**
         * After reset this is the library's shared empty long array, never null. writeTo also
         * tolerates null.
         */
        public long[] gameIds;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            return readFrom(input);
        }

        public PGetRunningGamesReq() {
            reset();
        }


        public PGetRunningGamesReq reset() {
            gameIds = WireFormatNano.EMPTY_LONG_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Each id gets its own field-1 tag, the unpacked form. Duplicates and zeros are all
            // written, so order and repeats survive a round trip.
            if (gameIds != null && gameIds.length > 0) {
                for (int i = 0; i < gameIds.length; i++) {
                    output.writeUInt64(1, gameIds[i]);
                }
            }
            super.writeTo(output);
        }

        /**
         * Tag 8 fits in one byte, so the tag cost is a flat 1 per id. For ids {5, 300} the values
         * take 1 and 2 bytes, giving 3 plus 2 tag bytes, 5 in all. That flat factor holds only
         * while the field number keeps a one-byte tag.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (gameIds != null && gameIds.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < gameIds.length; i++) {
                    dataSize += CodedOutputByteBufferNano
                            .computeUInt64SizeNoTag(gameIds[i]);
                }
                size += dataSize;
                size += 1 * gameIds.length;
            }
            return size;
        }

        public PGetRunningGamesReq readFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input,
                                tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 8 is the unpacked form, one varint per tag. A run of such tags is
                    // counted, appended after the existing ids and read the same way as the
                    // message lists: the following tag is consumed between values but not after
                    // the last one.
                    case 8: {
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 8);
                        int i = gameIds == null ? 0
                                : gameIds.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(gameIds, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readUInt64();
                            input.readTag();
                        }

                        newArray[i] = input.readUInt64();
                        gameIds = newArray;
                        break;
                    }
                    case 10: {
                        // packed encoding: count the values first, then read them
                        int limit = input.pushLimit(input.readRawVarint32());
                        int arrayLength = 0;
                        int startPos = input.getPosition();
                        // The first pass decodes every varint only to count them. rewindToPosition
                        // then returns to the first value for the second pass. pushLimit confines
                        // both passes to the declared byte length, and popLimit restores the outer
                        // limit. For example, a 3-byte body holding 5 and 300 counts 2 values.
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt64();
                            arrayLength++;
                        }
                        input.rewindToPosition(startPos);
                        int i = gameIds == null ? 0 : gameIds.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(gameIds, 0, newArray, 0, i);
                        }
                        // Packed values have no tags between them, so this loop reads every one
                        // directly, including the last. An empty packed body counts 0 values, and
                        // gameIds ends up as a same-length copy of its old contents.
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readUInt64();
                        }
                        gameIds = newArray;
                        input.popLimit(limit);
                        break;
                    }
                }
            }
        }
    }

    /**
     * A response holding a repeated GamesEntry list in field 1.
     */
    final class PGetRunningGamesRes extends MessageNano {
        /**
         * After reset this is the shared empty GamesEntry array. Parsing appends to it.
         */
        public GamesEntry[] games;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            return readFrom(input);
        }

        public PGetRunningGamesRes() {
            reset();
        }


        public PGetRunningGamesRes reset() {
            games = GamesEntry.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Null elements are skipped, so the records on the wire can be fewer than
            // games.length.
            if (games != null && games.length > 0) {
                for (int i = 0; i < games.length; i++) {
                    GamesEntry element = games[i];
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
            if (games != null && games.length > 0) {
                for (int i = 0; i < games.length; i++) {
                    GamesEntry element = games[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        public PGetRunningGamesRes readFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input,
                                tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 10 is field 1, length-delimited. A run of them is counted and appended
                    // after the existing entries, as in GameStatus scores.
                    case 10: {
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 10);
                        int i = games == null ? 0
                                : games.length;
                        GamesEntry[] newArray = new GamesEntry[i
                                + arrayLength];
                        if (i != 0) {
                            System.arraycopy(games, 0, newArray, 0, i);
                        }
                        // Reads every entry but the last and consumes the tag after each one. The
                        // final entry is read below, and the tag after it is left for the outer
                        // loop.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new GamesEntry();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new GamesEntry();
                        input.readMessage(newArray[i]);
                        games = newArray;
                        break;
                    }
                }
            }
        }

        /**
         * A list entry with an optional uint64 rankValue, marked present by bit 0, and an optional
         * RunningInfo sub-message.
         */
        public static final class GamesEntry extends MessageNano {
            /**
             * Shared zero-length array, created lazily under the library lock.
             * PGetRunningGamesRes.reset uses it as the default.
             */
            private static volatile GamesEntry[] cachedEntries;
            private long rankValue;

            public RunningInfo info;

            private int bitField;

            @Override
            public MessageNano mergeFrom(CodedInputByteBufferNano input)
                    throws IOException {
                return readFrom(input);
            }

            public GamesEntry() {
                reset();
            }

            public static GamesEntry[] emptyArray() {
                if (cachedEntries == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (cachedEntries == null) {
                            cachedEntries = new GamesEntry[0];
                        }
                    }
                }
                return cachedEntries;
            }

            /**
             * There is no setter and the field is private, so this value comes only from parsing.
             * It reads 0 when absent.
             */
            public long getRankValue() {
                return rankValue;
            }


            /**
             * Drops info by setting it to null and clears the presence bit, so a reset entry
             * serializes to nothing.
             */
            public GamesEntry reset() {
                bitField = 0;
                rankValue = 0L;
                info = null;
                cachedSize = -1;
                return this;
            }

            /**
             * rankValue is written only if it was parsed. info is written only if it is non-null.
             * Both writers use the same two conditions.
             */
            @Override
            public void writeTo(CodedOutputByteBufferNano output)
                    throws IOException {
                if ((bitField & 1) != 0) {
                    output.writeUInt64(1, rankValue);
                }
                if (info != null) {
                    output.writeMessage(2, info);
                }
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if ((bitField & 1) != 0) {
                    size += CodedOutputByteBufferNano.computeUInt64Size(
                            1, rankValue);
                }
                if (info != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(
                            2, info);
                }
                return size;
            }

            /**
             * Tag 8 is rankValue as a varint. Tag 18 is info, length-delimited, created on first
             * sight and merged into on repeats.
             */
            public GamesEntry readFrom(CodedInputByteBufferNano input)
                    throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        case 8: {
                            rankValue = input.readUInt64();
                            bitField |= 1;
                            break;
                        }
                        case 18: {
                            if (info == null) {
                                info = new RunningInfo();
                            }
                            input.readMessage(info);
                            break;
                        }
                        default: {
                            if (!WireFormatNano.parseUnknownField(
                                    input, tag)) {
                                return this;
                            }
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * A message with a uint64 timestamp and an int32 state, both always written. It is used inside
     * GamesEntry.
     */
    final class RunningInfo extends MessageNano {
        public long timestamp;

        public int state;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            return readFrom(input);
        }

        public RunningInfo() {
            reset();
        }


        public RunningInfo reset() {
            timestamp = 0L;
            state = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            output.writeUInt64(1, timestamp);
            output.writeInt32(2, state);
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo. A default instance costs 4 bytes: two fields with one tag byte and one
         * value byte each.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano
                    .computeUInt64Size(1, timestamp);
            size += CodedOutputByteBufferNano
                    .computeInt32Size(2, state);
            return size;
        }

        public RunningInfo readFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input,
                                tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        timestamp = input.readUInt64();
                        break;
                    }
                    case 16: {
                        // Same filter as GameStatus: only 0, 1 and 2 are stored. Other numbers are
                        // read and dropped, leaving the previous state.
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                                state = value;
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * An empty request like PGetGameStatusReq. It inherits zero-byte serialization and skips every
     * field it reads.
     */
    final class PGetGameRankingListReq extends MessageNano {
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            return readFrom(input);
        }

        public PGetGameRankingListReq() {
            reset();
        }


        public PGetGameRankingListReq reset() {
            cachedSize = -1;
            return this;
        }

        public PGetGameRankingListReq readFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input,
                                tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * A response holding a repeated UserInfo list in field 1.
     */
    final class PGetGameRankingListRes extends MessageNano {
        public UserInfo[] users;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            return readFrom(input);
        }

        public PGetGameRankingListRes() {
            reset();
        }


        public PGetGameRankingListRes reset() {
            // Starts from the shared empty UserInfo array, so a fresh response writes nothing.
            users = UserInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Every non-null user becomes one field-1 record in array order. Null slots are
            // skipped.
            if (users != null && users.length > 0) {
                for (int i = 0; i < users.length; i++) {
                    UserInfo element = users[i];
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
            if (users != null && users.length > 0) {
                for (int i = 0; i < users.length; i++) {
                    UserInfo element = users[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        public PGetGameRankingListRes readFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input,
                                tag)) {
                            return this;
                        }
                        break;
                    }
                    // Counts the run of tag-10 records, appends them after any users already held,
                    // and reads them with the same last-element handling as the other lists.
                    case 10: {
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 10);
                        int i = users == null ? 0
                                : users.length;
                        UserInfo[] newArray = new UserInfo[i
                                + arrayLength];
                        if (i != 0) {
                            System.arraycopy(users, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new UserInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }

                        newArray[i] = new UserInfo();
                        input.readMessage(newArray[i]);
                        users = newArray;
                        break;
                    }
                }
            }
        }
    }

    /**
     * The top-level envelope. It holds a protocol version (field 1), a header message (field 2)
     * and payload messages on fields 14200 to 14209, with no field 14205. Nothing enforces a
     * single payload: writeTo emits every non-null one, and parsing fills every one present.
     */
    final class FtsPKTemplateProto extends MessageNano {
        /**
         * Starts at 1 rather than 0 after reset. It is always written, so even an empty envelope
         * carries field 1.
         */
        public int protocolVersion;

        public FtsCommon.PHeader header;

        public PSetGameStatusReq setStatusReq;

        public GameStatus gameStatus;

        public PGetGameStatusReq getStatusReq;

        public GameStatus gameStatusNotify;

        /**
         * Another GameStatus slot, on field 14204. Only the field number separates it from
         * gameStatus (14201) and gameStatusNotify (14203).
         */
        public GameStatus gameStatusPush;

        public PGetRunningGamesReq getRunningGamesReq;

        public PGetRunningGamesRes getRunningGamesRes;

        public PGetGameRankingListReq rankingReq;

        public PGetGameRankingListRes rankingRes;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            return readFrom(input);
        }

        public FtsPKTemplateProto() {
            reset();
        }

        /**
         * Builds a fresh envelope and merges the whole array into it. Malformed input raises
         * InvalidProtocolBufferNanoException instead of returning a partial message.
         */
        public static FtsPKTemplateProto parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FtsPKTemplateProto(), data);
        }


        /**
         * Nulls the header and every payload reference instead of resetting them. Objects obtained
         * earlier keep their contents.
         */
        public FtsPKTemplateProto reset() {
            protocolVersion = 1;
            header = null;
            setStatusReq = null;
            gameStatus = null;
            getStatusReq = null;
            gameStatusNotify = null;
            gameStatusPush = null;
            getRunningGamesReq = null;
            getRunningGamesRes = null;
            rankingReq = null;
            rankingRes = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes the fields in ascending number order. Each payload tag needs three bytes: field
         * 14200 times 8 is 113600, which is above the two-byte varint maximum of 16383.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            output.writeInt32(1, protocolVersion);
            if (header != null) {
                output.writeMessage(2, header);
            }
            if (setStatusReq != null) {
                output.writeMessage(14200, setStatusReq);
            }
            if (gameStatus != null) {
                output.writeMessage(14201, gameStatus);
            }
            if (getStatusReq != null) {
                output.writeMessage(14202, getStatusReq);
            }
            if (gameStatusNotify != null) {
                output.writeMessage(14203, gameStatusNotify);
            }
            if (gameStatusPush != null) {
                output.writeMessage(14204, gameStatusPush);
            }
            if (getRunningGamesReq != null) {
                output.writeMessage(14206, getRunningGamesReq);
            }
            if (getRunningGamesRes != null) {
                output.writeMessage(14207, getRunningGamesRes);
            }
            if (rankingReq != null) {
                output.writeMessage(14208, rankingReq);
            }
            if (rankingRes != null) {
                output.writeMessage(14209, rankingRes);
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo. An envelope with only the default version costs 2 bytes. Adding an
         * empty getStatusReq costs 4 more: three tag bytes and one zero-length byte.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano
                    .computeInt32Size(1, protocolVersion);
            if (header != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(2, header);
            }
            if (setStatusReq != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(14200, setStatusReq);
            }
            if (gameStatus != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(14201, gameStatus);
            }
            if (getStatusReq != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(14202, getStatusReq);
            }
            if (gameStatusNotify != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(14203, gameStatusNotify);
            }
            if (gameStatusPush != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(14204, gameStatusPush);
            }
            if (getRunningGamesReq != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(14206, getRunningGamesReq);
            }
            if (getRunningGamesRes != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(14207, getRunningGamesRes);
            }
            if (rankingReq != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(14208, rankingReq);
            }
            if (rankingRes != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(14209, rankingRes);
            }
            return size;
        }

        /**
         * Payload tags are the field number times 8 plus 2 (length-delimited), so field 14200
         * arrives as 113602. Message fields absent from the input stay null.
         */
        public FtsPKTemplateProto readFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input,
                                tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        // only known values are accepted; others are skipped
                        int value = input.readInt32();
                        switch (value) {
                            case 1:
                            case 10:
                            case 11:
                            case 12:
                            case 13:
                            case 14:
                            case 15:
                            case 16:
                            case 17:
                            case 18:
                            case 19:
                            case 20:
                            case 21:
                            case 22:
                            case 23:
                            case 24:
                            case 25:
                            case 26:
                            case 27:
                            case 28:
                            case 29:
                            case 30:
                            case 31:
                            case 32:
                            case 33:
                            case 34:
                            case 35:
                            case 36:
                            case 37:
                            case 38:
                            case 39:
                            case 40:
                            case 41:
                            case 42:
                            case 43:
                            case 44:
                            case 45:
                            case 46:
                            case 47:
                            case 48:
                            case 49:
                            case 53:
                            case 54:
                            case 55:
                            case 56:
                            case 57:
                            case 58:
                            case 59:
                            case 60:
                            case 61:
                            case 62:
                            case 63:
                            case 64:
                            case 65:
                            case 66:
                            case 67:
                            case 68:
                            case 69:
                            case 70:
                            case 71:
                            case 72:
                            case 73:
                            case 74:
                            case 75:
                            case 76:
                            case 77:
                            case 78:
                            case 79:
                            case 80:
                            case 81:
                            case 82:
                            case 83:
                            case 90:
                            case 91:
                            case 92:
                            case 93:
                            case 94:
                            case 95:
                            case 96:
                            case 97:
                            case 98:
                            case 99:
                            case 100:
                            case 101:
                            case 102:
                            case 103:
                            case 104:
                            case 105:
                            case 106:
                            case 107:
                            case 108:
                            case 109:
                            case 110:
                            case 111:
                            case 112:
                            case 113:
                            case 114:
                            case 115:
                            case 116:
                            case 117:
                            case 118:
                            case 119:
                            case 120:
                            case 121:
                            case 122:
                            case 123:
                            case 124:
                            case 5201:
                            case 5202:
                            case 5203:
                            case 5204:
                            case 5205:
                            case 5206:
                            case 5207:
                            case 5208:
                            case 5209:
                            case 5210:
                            case 5212:
                            case 5213:
                            case 5214:
                            case 6001:
                            case 6002:
                            case 6003:
                            case 6004:
                            case 6005:
                            case 6006:
                            case 6007:
                            case 6008:
                            case 6101:
                            case 6102:
                            case 6201:
                            case 6202:
                            case 6203:
                            case 6204:
                            case 6301:
                            case 6401:
                            case 6402:
                            case 6403:
                            case 6404:
                            case 6405:
                            case 6406:
                            case 6407:
                            case 6408:
                            case 6409:
                            case 6410:
                            case 6411:
                            case 6412:
                            case 6413:
                            case 6414:
                            case 6415:
                            case 6416:
                            case 6501:
                            case 6502:
                            case 6503:
                            case 6504:
                            case 6505:
                            case 6506:
                            case 6507:
                            case 6508:
                            case 6561:
                            case 6562:
                            case 6563:
                            case 6564:
                            case 6581:
                            case 6582:
                            case 6583:
                            case 6584:
                            case 6601:
                            case 6602:
                            case 6651:
                            case 6652:
                            case 6653:
                            case 6654:
                            case 7001:
                            case 7500:
                            case 7501:
                            case 7502:
                            case 7503:
                            case 7504:
                            case 7505:
                            case 7506:
                            case 7507:
                            case 7508:
                            case 7509:
                            case 7510:
                            case 7511:
                            case 7512:
                            case 7600:
                            case 7601:
                            case 7602:
                            case 7603:
                            case 7604:
                            case 7605:
                            case 7606:
                            case 7607:
                            case 7608:
                            case 7609:
                            case 7610:
                            case 7611:
                            case 7612:
                            case 7701:
                            case 8000:
                            case 8001:
                            case 8002:
                            case 8003:
                            case 8004:
                            case 8005:
                            case 8006:
                            case 8100:
                            case 8101:
                            case 8200:
                            case 8201:
                            case 8202:
                            case 8203:
                            case 8204:
                            case 8205:
                            case 8206:
                            case 8207:
                            case 8208:
                            case 8209:
                            case 8210:
                            case 8211:
                            case 8212:
                            case 8213:
                            case 8214:
                            case 8215:
                            case 8216:
                            case 8217:
                            case 8218:
                            case 8300:
                            case 8301:
                            case 8302:
                            case 8303:
                            case 8304:
                            case 8305:
                            case 8306:
                            case 8307:
                            case 8308:
                            case 8309:
                            case 8310:
                            case 8311:
                            case 8312:
                            case 8313:
                            case 8314:
                            case 8315:
                            case 8316:
                            case 8317:
                            case 8318:
                            case 8319:
                            case 8320:
                            case 8321:
                            case 8322:
                            case 8323:
                            case 8324:
                            case 8325:
                            case 8326:
                            case 8327:
                            case 8328:
                            case 8329:
                            case 8330:
                            case 8331:
                            case 8332:
                            case 8333:
                            case 8334:
                            case 8335:
                            case 9000:
                            case 9001:
                            case 9002:
                            case 9003:
                            case 9004:
                            case 9005:
                            case 9006:
                            case 9007:
                            case 9008:
                            case 9009:
                            case 9010:
                            case 9011:
                            case 9012:
                            case 9013:
                            case 9014:
                            case 9015:
                            case 9016:
                            case 9017:
                            case 9018:
                            case 9019:
                            case 10000:
                            case 10001:
                            case 10002:
                            case 10003:
                            case 10004:
                            case 10005:
                            case 10006:
                            case 10007:
                            case 10008:
                            case 10009:
                            case 10010:
                            case 10011:
                            case 10012:
                            case 10013:
                            case 10014:
                            case 10015:
                            case 10016:
                            case 10017:
                            case 10018:
                            case 10019:
                            case 10020:
                            case 10021:
                            case 11000:
                            case 11001:
                            case 11002:
                            case 11003:
                            case 11004:
                            case 11005:
                            case 12000:
                            case 12001:
                            case 12002:
                            case 12003:
                            case 12004:
                            case 12005:
                            case 12101:
                            case 12102:
                            case 12103:
                            case 12104:
                            case 12130:
                            case 13000:
                            case 13001:
                            case 13002:
                            case 13003:
                            case 14000:
                            case 14001:
                            case 14002:
                            case 14003:
                            case 14004:
                            case 14005:
                            case 14006:
                            case 14007:
                            case 14008:
                            case 14009:
                            case 14010:
                            case 14011:
                            case 14012:
                            case 14013:
                            case 14014:
                            case 14015:
                            case 14016:
                            case 14017:
                            case 14018:
                            case 14020:
                            case 14021:
                            case 14022:
                            case 14023:
                            case 14024:
                            case 14025:
                            case 14026:
                            case 14027:
                            case 14028:
                            case 14029:
                            case 14030:
                            case 14031:
                            case 14032:
                            case 14033:
                            case 14034:
                            case 14035:
                            case 14036:
                            case 14037:
                            case 14038:
                            case 14039:
                            case 14040:
                            case 14041:
                            case 14042:
                            case 14045:
                            case 14046:
                            case 14047:
                            case 14048:
                            case 14049:
                            case 14050:
                            case 14200:
                            case 14201:
                            case 14202:
                            case 14203:
                            case 14204:
                            case 14206:
                            case 14207:
                            case 14208:
                            case 14209:
                            case 14220:
                            case 14221:
                            case 14222:
                            case 14223:
                            case 14224:
                            case 14225:
                            case 14226:
                            case 15001:
                            case 15002:
                            case 15003:
                            case 15004:
                            case 16001:
                            case 16002:
                            case 16003:
                            case 16004:
                            case 16005:
                            case 17001:
                            case 17002:
                            case 17003:
                            case 17004:
                            case 17005:
                            case 17006:
                            case 17007:
                            case 17008:
                            case 17009:
                            case 17010:
                            case 17011:
                            case 17012:
                            case 17013:
                            case 17014:
                            case 17015:
                            case 17016:
                            case 17017:
                            case 17018:
                            case 99901:
                            case 99902:
                                // A listed value replaces the current version, which is 1 after
                                // reset. An unlisted one leaves it unchanged. Either way the
                                // varint has already been consumed, so parsing continues in step.
                                protocolVersion = value;
                                break;
                        }
                        break;
                    }
                    // Tag 18 is field 2, length-delimited. The header object is created once and
                    // merged into if the field repeats.
                    case 18: {
                        if (header == null) {
                            header = new FtsCommon.PHeader();
                        }
                        input.readMessage(header);
                        break;
                    }
                    // 14200 times 8 plus 2 gives 113602. The setStatusReq object is reused if the
                    // field arrives again.
                    case 113602: {
                        if (setStatusReq == null) {
                            setStatusReq = new PSetGameStatusReq();
                        }
                        input.readMessage(setStatusReq);
                        break;
                    }
                    // Tag 113610 is field 14201. Its contents merge with any earlier occurrence,
                    // so repeated ScoresEntry records accumulate.
                    case 113610: {
                        if (gameStatus == null) {
                            gameStatus = new GameStatus();
                        }
                        input.readMessage(gameStatus);
                        break;
                    }
                    // Tag 113618 is field 14202. An empty body still creates the object, which is
                    // how a caller can detect that this request was present.
                    case 113618: {
                        if (getStatusReq == null) {
                            getStatusReq = new PGetGameStatusReq();
                        }
                        input.readMessage(getStatusReq);
                        break;
                    }
                    // Tag 113626 is field 14203. It shares the GameStatus type with gameStatus and
                    // gameStatusPush; only the field number differs.
                    case 113626: {
                        if (gameStatusNotify == null) {
                            gameStatusNotify = new GameStatus();
                        }
                        input.readMessage(gameStatusNotify);
                        break;
                    }
                    case 113634: {
                        if (gameStatusPush == null) {
                            gameStatusPush = new GameStatus();
                        }
                        input.readMessage(gameStatusPush);
                        break;
                    }
                    // Tag 113650 is field 14206. There is no case for field 14205 (tag 113642), so
                    // that field falls to default and is skipped.
                    case 113650: {
                        if (getRunningGamesReq == null) {
                            getRunningGamesReq = new PGetRunningGamesReq();
                        }
                        input.readMessage(getRunningGamesReq);
                        break;
                    }
                    // Tag 113658 is field 14207. Running-game entries append to any the response
                    // already holds.
                    case 113658: {
                        if (getRunningGamesRes == null) {
                            getRunningGamesRes = new PGetRunningGamesRes();
                        }
                        input.readMessage(getRunningGamesRes);
                        break;
                    }
                    // Tag 113666 is field 14208. As an empty message, this request is detected
                    // only by the object becoming non-null.
                    case 113666: {
                        if (rankingReq == null) {
                            rankingReq = new PGetGameRankingListReq();
                        }
                        input.readMessage(rankingReq);
                        break;
                    }
                    // Tag 113674 is field 14209. Ranking entries from repeated occurrences append
                    // to the users array.
                    case 113674: {
                        if (rankingRes == null) {
                            rankingRes = new PGetGameRankingListRes();
                        }
                        input.readMessage(rankingRes);
                        break;
                    }
                }
            }
        }
    }
}
