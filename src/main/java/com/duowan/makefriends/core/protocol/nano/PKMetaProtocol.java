/*
 * Defines a set of protobuf-nano messages plus groups of integer constants, with each message
 * class pairing an encoder (writeTo), a size calculator (computeSerializedSize) and a decoder
 * (mergeFrom) over the nano library's coded byte buffers. PKMetaPacket is the envelope: it always
 * encodes an int32 type and encodes a header and any number of payload messages only when those
 * references are non-null. The payloads nest PKMetaPlayerInfo, PKMetaRoomInfo and PKMetaCounter.
 * Optional scalar and string fields record presence in a per-instance presenceBits mask, message
 * fields use null for absence, and repeated fields are arrays whose null slots are skipped.
 * Decoding appends repeated elements, overwrites scalars, merges into existing nested messages and
 * skips unknown tags.
 */
package com.duowan.makefriends.core.protocol.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * The nested types share no mutable state except the lazily created zero-length arrays. Every
 * message class here is final and extends MessageNano, and its clear() resets the inherited
 * cachedSize to -1 so the next size request recomputes it. None of the classes lock around field
 * access; only emptyArray synchronizes.
 */
public interface PKMetaProtocol {

    // 比赛类型
    public interface PKMetaGameMode {
        /**
         * Interface fields are implicitly public static final, so these are compile-time int
         * constants that callers can use directly as switch labels.
         */
        final int PKMetaGameModePk = 0x01; // PK模式
        final int PKMetaGameModeCoop = 0x02; // 合作模式
        final int PKMetaGmaeModeNvN = 0x03; //N v N
        final int PKMetaGmaeModeSingle= 0x04; // 休闲模式，单机
        final int PKMetaGmaeModeSameScreen = 0x05; // 休闲，同屏
        final int PKMetaGmaeModeRushRace = 0x06; // 休闲，冲榜
    }

    // 游戏类型
    public interface PKMetaGameType {
        /**
         * Values run from 1 to 4 with no entry for 0, so an int left at its Java default of 0
         * matches none of these game types.
         */
        final int PKMetaGameTypeH5 = 0x01; // H5 游戏
        final int PKMetaGameTypeNative = 0x02; // Native 游戏
        final int PKMetaGameTypeModuler = 0x03; // 模块游戏
        final int PKMetaGameTypeH5AndModuler = 0x04; // H5游戏，模块下载
    }

    // 显示类型
    public interface PKMetaShowType {
        /**
         * As in the other constant groups, 0 is unassigned, so an uninitialised int compares
         * unequal to every show type listed here.
         */
        final int PKMetaShowTypeGame = 0x01; // 显示游戏
        final int PKMetaShowTypeSameScreenEntrance = 0x02; // 显示同屏入口
        final int PKMetaShowTypeRushRaceEntrance = 0x03; // 显示冲榜入口
    }


    /**
     * Message with a single optional string at field 1. Presence is tracked by bit 0x1 of
     * presenceBits rather than by looking at the string, so a message whose text was explicitly
     * set to an empty value is still encoded, while an untouched one writes nothing.
     */
    public final static class PKMetaNotice extends MessageNano {

        /**
         * Shared zero-length array returned by emptyArray; volatile is what lets the
         * double-checked initialisation publish a fully built array to other threads.
         */
        private static volatile PKMetaNotice[] emptyCache;

        /**
         * Bit 0x1 marks message as set; it is the only bit this class uses.
         */
        private int presenceBits;
        private String message;

        /**
         * Double-checked lazy creation: the unsynchronised test skips the lock once the array
         * exists, and the second test inside the lock stops two racing threads from each creating
         * an array. The monitor is the library-wide InternalNano.LAZY_INIT_LOCK, which every
         * emptyArray in this file shares.
         */
        public static PKMetaNotice[] emptyArray() {
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new PKMetaNotice[0];
                    }
                }
            }
            return emptyCache;
        }

        /**
         * <code>optional string message = 1;</code>
         */
        public String getMessage() {
            // Returns the empty value stored by clear() when the field was never set, never null;
            // use hasMessage to tell an unset field from an explicitly empty one.
            return this.message;
        }

        /**
         * Null is rejected with NullPointerException before any state changes, so the field never
         * holds null and writeTo can hand it straight to writeString.
         */
        public PKMetaNotice setMessage(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.message = value;
            // Setting the bit is what makes writeTo and computeSerializedSize include field 1; a
            // stored value without the bit would never be sent.
            presenceBits |= 0x00000001;
            return this;
        }

        public boolean hasMessage() {
            return (presenceBits & 0x00000001) != 0;
        }

        /**
         * Resets both value and bit; resetting only the value would keep emitting an empty string
         * record at field 1.
         */
        public PKMetaNotice clearMessage() {
            this.message = "";
            presenceBits &= ~0x00000001;
            return this;
        }

        /**
         * The constructor delegates to clear() so a new instance and a reset one start from
         * identical defaults.
         */
        public PKMetaNotice() {
            clear();
        }

        /**
         * Marking cachedSize as -1 forces the library to recompute the serialized size rather than
         * reuse a size measured before the reset.
         */
        public PKMetaNotice clear() {
            presenceBits = 0;
            message = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields in ascending field-number order and then calls super.writeTo, which in
         * MessageNano writes nothing further.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if ((presenceBits & 0x00000001) != 0) {
                output.writeString(1, this.message);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Must count exactly what writeTo writes. Example: a set message of two ASCII
            // characters gives 1 tag byte + 1 length byte + 2 data bytes = 4; an unset one adds 0.
            int size = super.computeSerializedSize();
            if ((presenceBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(1, this.message);
            }
            return size;
        }

        /**
         * Reads tags until readTag returns 0 at the end of the input or its current limit; a
         * second field-1 record overwrites the first instead of concatenating.
         */
        @Override
        public PKMetaNotice mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int startTag = input.readTag();
                switch (startTag) {
                    case 0:
                        return this;
                    // Any tag not listed is handed to parseUnknownField, which skips the field's
                    // bytes; it returns false on an end-group tag, and parsing of this message
                    // stops there.
                    default:
                        if (WireFormatNano.parseUnknownField(input, startTag)) {
                            break;
                        } else {
                            return this;
                        }
                    // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), the length-delimited
                    // encoding used for strings.
                    case 10:
                        this.message = input.readString();
                        presenceBits |= 0x00000001;
                        break;
                }
            }
        }

        /**
         * Builds a fresh instance and parses the whole array into it; malformed or truncated bytes
         * surface as InvalidProtocolBufferNanoException.
         */
        public static PKMetaNotice parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(
                    new PKMetaNotice(), data);
        }

        /**
         * Parses from an already open stream, consuming it until readTag yields 0 or an end-group
         * tag.
         */
        public static PKMetaNotice parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new PKMetaNotice().mergeFrom(input);
        }
    }

    /**
     * Holds two repeated PKMetaPlayerInfo lists at fields 1 and 2 with no presence bits: an empty
     * or null array writes nothing, and decoded elements are appended to whatever the arrays
     * already hold.
     */
    public final static class PKMetaRosterInfo extends MessageNano {

        private static volatile PKMetaRosterInfo[] emptyCache;

        /**
         * Public array assigned directly by callers; writeTo and computeSerializedSize tolerate a
         * null array and null elements by skipping them.
         */
        public PKMetaPlayerInfo[] teamAPlayers;

        /**
         * Field 2 list, handled exactly like teamAPlayers but under tag 18.
         */
        public PKMetaPlayerInfo[] teamBPlayers;

        public static PKMetaRosterInfo[] emptyArray() {
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new PKMetaRosterInfo[0];
                    }
                }
            }
            return emptyCache;
        }

        /**
         * Starts from clear(), so both lists begin as the shared empty array rather than null.
         */
        public PKMetaRosterInfo() {
            clear();
        }

        public PKMetaRosterInfo clear() {
            // Uses PKMetaPlayerInfo's shared zero-length array so callers can read length without
            // a null check; a zero-length array has no slots to overwrite, so sharing it between
            // instances is harmless.
            teamAPlayers = PKMetaPlayerInfo.emptyArray();
            teamBPlayers = PKMetaPlayerInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        /**
         * Each list is written in array order, all of field 1 before any of field 2.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Each non-null element becomes its own tag-1 length-delimited record, so a null slot
            // is dropped and the decoded array can be shorter. Example: {p, null, q} encodes two
            // records and decodes as a two-element array.
            if (teamAPlayers != null && teamAPlayers.length > 0) {
                for (int i = 0; i < teamAPlayers.length; i++) {
                    PKMetaPlayerInfo element = teamAPlayers[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            if (teamBPlayers != null && teamBPlayers.length > 0) {
                for (int i = 0; i < teamBPlayers.length; i++) {
                    PKMetaPlayerInfo element = teamBPlayers[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * Sums the size of every record writeTo would emit, skipping the same null slots.
         */
        @Override
        protected int computeSerializedSize() {
            // The size computed here for each nested element is cached in that element, and
            // writeMessage later writes that cached value as the element's length prefix, so this
            // pass has to see the same elements as writeTo.
            int size = super.computeSerializedSize();
            if (teamAPlayers != null && teamAPlayers.length > 0) {
                for (int i = 0; i < teamAPlayers.length; i++) {
                    PKMetaPlayerInfo element = teamAPlayers[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(1, element);
                    }
                }
            }
            if (teamBPlayers != null && teamBPlayers.length > 0) {
                for (int i = 0; i < teamBPlayers.length; i++) {
                    PKMetaPlayerInfo element = teamBPlayers[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        /**
         * Reads until end of input, appending runs of tag 10 to teamAPlayers and runs of tag 18 to
         * teamBPlayers.
         */
        @Override
        public PKMetaRosterInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int startTag = input.readTag();
                switch (startTag) {
                    case 0:
                        return this;
                    default:
                        if (WireFormatNano.parseUnknownField(input, startTag)) {
                            break;
                        } else {
                            return this;
                        }
                    // getRepeatedFieldArrayLength counts this record plus the identical tags that
                    // directly follow it, then rewinds, so one allocation covers the whole run.
                    // Example: 2 players already present and 3 consecutive tag-10 records give a
                    // 5-slot array.
                    case 10: {
                        int repeatedFieldArrayLength =
                                WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        // A null array is treated as empty, so decoding also works after a caller
                        // has set the field to null.
                        int i = teamAPlayers == null ? 0 : teamAPlayers.length;
                        PKMetaPlayerInfo[] newArray =
                                new PKMetaPlayerInfo[i + repeatedFieldArrayLength];
                        if (i != 0) {
                            // Existing elements are copied first, which is why a second mergeFrom,
                            // or a run split by other fields, extends the list instead of
                            // replacing it.
                            System.arraycopy(teamAPlayers, 0, newArray, 0, i);
                        }
                        // Continuing the example, this loop fills slots 2 and 3; the readTag after
                        // each one consumes the next repeated tag that was already counted.
                        for (; i < newArray.length - 1; ++i) {
                            newArray[i] = new PKMetaPlayerInfo();
                            input.readMessage(newArray[i]);
                            // The returned tag is discarded because the run length guarantees it
                            // is another tag 10.
                            input.readTag();
                        }
                        // The last element is read without a following readTag because the outer
                        // while loop reads the next tag itself.
                        newArray[i] = new PKMetaPlayerInfo();
                        input.readMessage(newArray[i]);
                        teamAPlayers = newArray;
                        break;
                    }
                    // Same run-based append for field 2, tag 18 = 2 << 3 | 2, writing into
                    // teamBPlayers.
                    case 18: {
                        int repeatedFieldArrayLength =
                                WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = teamBPlayers == null ? 0 : teamBPlayers.length;
                        PKMetaPlayerInfo[] newArray =
                                new PKMetaPlayerInfo[i + repeatedFieldArrayLength];
                        if (i != 0) {
                            System.arraycopy(teamBPlayers, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; ++i) {
                            newArray[i] = new PKMetaPlayerInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new PKMetaPlayerInfo();
                        input.readMessage(newArray[i]);
                        teamBPlayers = newArray;
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a new roster; both lists start empty, so the result
         * holds only what data contains.
         */
        public static PKMetaRosterInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(
                    new PKMetaRosterInfo(), data);
        }

        /**
         * Stream form of parseFrom; it appends into a fresh instance, so nothing carries over from
         * earlier parses.
         */
        public static PKMetaRosterInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new PKMetaRosterInfo().mergeFrom(input);
        }
    }

    /**
     * Single optional int32 at field 1; presence in bit 0x1 means a count explicitly set to 0 is
     * still transmitted.
     */
    public final static class PKMetaCounter extends MessageNano {

        private static volatile PKMetaCounter[] emptyCache;

        private int presenceBits;
        /**
         * Holds 0 while unset; only presenceBits tells that apart from a real 0.
         */
        private int count;

        public static PKMetaCounter[] emptyArray() {
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new PKMetaCounter[0];
                    }
                }
            }
            return emptyCache;
        }

        /**
         * <code>optional int32 count = 1;</code>
         */
        public int getCount() {
            // Returns 0 both when unset and when set to 0; hasCount distinguishes the two.
            return this.count;
        }

        /**
         * No range check: any int, negative values included, is stored and marked present.
         */
        public PKMetaCounter setCount(int value) {
            this.count = value;
            presenceBits |= 0x00000001;
            return this;
        }

        public boolean hasCount() {
            return (presenceBits & 0x00000001) != 0;
        }

        /**
         * Restores 0 and clears bit 0x1, so field 1 is no longer encoded.
         */
        public PKMetaCounter clearCount() {
            this.count = 0;
            presenceBits &= ~0x00000001;
            return this;
        }

        public PKMetaCounter() {
            clear();
        }

        /**
         * Resets value, presence and the cached size together, so a reused counter encodes to zero
         * bytes.
         */
        public PKMetaCounter clear() {
            presenceBits = 0;
            count = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes field 1 only when bit 0x1 is set; otherwise only the empty base-class output
         * follows.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if ((presenceBits & 0x00000001) != 0) {
                // writeInt32 uses plain varint encoding, and a negative count is sign-extended to
                // 64 bits and takes ten value bytes.
                output.writeInt32(1, this.count);
            }
            super.writeTo(output);
        }

        /**
         * Counts the tag and varint bytes writeTo emits for the count.
         */
        @Override
        protected int computeSerializedSize() {
            // Example: count 5 gives 1 tag byte + 1 value byte = 2; count -1 gives 1 + 10 = 11; an
            // unset count gives 0.
            int size = super.computeSerializedSize();
            if ((presenceBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(1, this.count);
            }
            return size;
        }

        /**
         * Reads until end of input; a repeated field-1 record overwrites the earlier value, so the
         * last one wins.
         */
        @Override
        public PKMetaCounter mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int startTag = input.readTag();
                switch (startTag) {
                    case 0:
                        return this;
                    default:
                        if (WireFormatNano.parseUnknownField(input, startTag)) {
                            break;
                        } else {
                            return this;
                        }
                    // Tag 8 is field 1 with wire type 0 (varint), matching writeInt32; the
                    // presence bit is set even when the decoded value is 0.
                    case 8:
                        this.count = input.readInt32();
                        presenceBits |= 0x00000001;
                        break;
                }
            }
        }

        /**
         * Parses a complete byte array into a new counter, raising
         * InvalidProtocolBufferNanoException on malformed data.
         */
        public static PKMetaCounter parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(
                    new PKMetaCounter(), data);
        }

        /**
         * Stream form; reads into a fresh counter until the input or its current limit ends.
         */
        public static PKMetaCounter parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new PKMetaCounter().mergeFrom(input);
        }
    }

    /**
     * Same wire shape as PKMetaRosterInfo, two repeated PKMetaPlayerInfo lists at fields 1 and 2,
     * under the names selfPlayers and opponentPlayers; bytes written by one class decode into the
     * other field by field.
     */
    public final static class PKMetaTeamInfo extends MessageNano {

        private static volatile PKMetaTeamInfo[] emptyCache;

        /**
         * Public array for field 1; null and null slots are skipped on output.
         */
        public PKMetaPlayerInfo[] selfPlayers;

        /**
         * Public array for field 2, treated exactly like selfPlayers.
         */
        public PKMetaPlayerInfo[] opponentPlayers;

        public static PKMetaTeamInfo[] emptyArray() {
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new PKMetaTeamInfo[0];
                    }
                }
            }
            return emptyCache;
        }

        public PKMetaTeamInfo() {
            clear();
        }

        /**
         * Points both lists at the shared empty array, so a cleared instance encodes to zero
         * bytes.
         */
        public PKMetaTeamInfo clear() {
            selfPlayers = PKMetaPlayerInfo.emptyArray();
            opponentPlayers = PKMetaPlayerInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        /**
         * Emits every non-null element of selfPlayers as a tag-1 record, then every non-null
         * element of opponentPlayers as tag 2.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // The null and length checks let callers leave the array null or empty without
            // producing any output.
            if (selfPlayers != null && selfPlayers.length > 0) {
                for (int i = 0; i < selfPlayers.length; i++) {
                    PKMetaPlayerInfo element = selfPlayers[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            if (opponentPlayers != null && opponentPlayers.length > 0) {
                for (int i = 0; i < opponentPlayers.length; i++) {
                    PKMetaPlayerInfo element = opponentPlayers[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * Sums each non-null element's tagged, length-prefixed size, mirroring writeTo element for
         * element.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Computing each element's size here also stores it in the element, where writeMessage
            // later reads it as the length prefix.
            if (selfPlayers != null && selfPlayers.length > 0) {
                for (int i = 0; i < selfPlayers.length; i++) {
                    PKMetaPlayerInfo element = selfPlayers[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(1, element);
                    }
                }
            }
            if (opponentPlayers != null && opponentPlayers.length > 0) {
                for (int i = 0; i < opponentPlayers.length; i++) {
                    PKMetaPlayerInfo element = opponentPlayers[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        /**
         * Reads tags until the end of input, appending each run of field-1 or field-2 records to
         * the matching list.
         */
        @Override
        public PKMetaTeamInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int startTag = input.readTag();
                switch (startTag) {
                    case 0:
                        return this;
                    default:
                        if (WireFormatNano.parseUnknownField(input, startTag)) {
                            break;
                        } else {
                            return this;
                        }
                    // Example: with an empty selfPlayers and two consecutive tag-10 records, the
                    // run length is 2, the array gets 2 slots, the loop reads slot 0 and consumes
                    // the second tag, and slot 1 is read after the loop.
                    case 10: {
                        int repeatedFieldArrayLength =
                                WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = selfPlayers == null ? 0 : selfPlayers.length;
                        PKMetaPlayerInfo[] newArray =
                                new PKMetaPlayerInfo[i + repeatedFieldArrayLength];
                        if (i != 0) {
                            System.arraycopy(selfPlayers, 0, newArray, 0, i);
                        }
                        // Each pass reads one nested player, bounded by its length prefix, then
                        // consumes the repeated tag that getRepeatedFieldArrayLength already
                        // counted.
                        for (; i < newArray.length - 1; ++i) {
                            newArray[i] = new PKMetaPlayerInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new PKMetaPlayerInfo();
                        input.readMessage(newArray[i]);
                        selfPlayers = newArray;
                        break;
                    }
                    // Tag 18 (2 << 3 | 2) appends to opponentPlayers with the same copy-then-read
                    // steps.
                    case 18: {
                        int repeatedFieldArrayLength =
                                WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = opponentPlayers == null ? 0 : opponentPlayers.length;
                        PKMetaPlayerInfo[] newArray =
                                new PKMetaPlayerInfo[i + repeatedFieldArrayLength];
                        if (i != 0) {
                            System.arraycopy(opponentPlayers, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; ++i) {
                            newArray[i] = new PKMetaPlayerInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new PKMetaPlayerInfo();
                        input.readMessage(newArray[i]);
                        opponentPlayers = newArray;
                        break;
                    }
                }
            }
        }

        /**
         * Parses a whole byte array into a new team record.
         */
        public static PKMetaTeamInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(
                    new PKMetaTeamInfo(), data);
        }

        /**
         * Stream form; parses into a fresh instance so the lists hold only the decoded players.
         */
        public static PKMetaTeamInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new PKMetaTeamInfo().mergeFrom(input);
        }
    }

    /**
     * Holds one optional int32 at field 1 exactly like PKMetaCounter, so the two are
     * wire-compatible: bytes from one decode into the other.
     */
    public final static class PKMetaIndex extends MessageNano {

        private static volatile PKMetaIndex[] emptyCache;

        private int presenceBits;
        /**
         * Defaults to 0; presence is tracked by bit 0x1 of presenceBits.
         */
        private int index;

        public static PKMetaIndex[] emptyArray() {
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new PKMetaIndex[0];
                    }
                }
            }
            return emptyCache;
        }

        /**
         * <code>optional int32 index = 1;</code>
         */
        public int getIndex() {
            return this.index;
        }

        /**
         * Stores any int and sets bit 0x1; 0 is sent once set.
         */
        public PKMetaIndex setIndex(int value) {
            this.index = value;
            presenceBits |= 0x00000001;
            return this;
        }

        public boolean hasIndex() {
            return (presenceBits & 0x00000001) != 0;
        }

        /**
         * Restores 0 and removes the presence bit, dropping field 1 from the output.
         */
        public PKMetaIndex clearIndex() {
            this.index = 0;
            presenceBits &= ~0x00000001;
            return this;
        }

        public PKMetaIndex() {
            clear();
        }

        public PKMetaIndex clear() {
            presenceBits = 0;
            index = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Emits field 1 only when bit 0x1 is set.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if ((presenceBits & 0x00000001) != 0) {
                output.writeInt32(1, this.index);
            }
            super.writeTo(output);
        }

        /**
         * Example: index 300 needs two varint bytes, so the size is 1 tag byte + 2 = 3.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((presenceBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(1, this.index);
            }
            return size;
        }

        /**
         * Reads tags until end of input; unknown fields are skipped and the last field-1 value
         * wins.
         */
        @Override
        public PKMetaIndex mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int startTag = input.readTag();
                switch (startTag) {
                    case 0:
                        return this;
                    default:
                        if (WireFormatNano.parseUnknownField(input, startTag)) {
                            break;
                        } else {
                            return this;
                        }
                    // Tag 8 is field 1 as a varint; decoding marks presence even for 0.
                    case 8:
                        this.index = input.readInt32();
                        presenceBits |= 0x00000001;
                        break;
                }
            }
        }

        /**
         * Parses a complete byte array into a new index message.
         */
        public static PKMetaIndex parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(
                    new PKMetaIndex(), data);
        }

        /**
         * Stream form; decodes into a fresh instance.
         */
        public static PKMetaIndex parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new PKMetaIndex().mergeFrom(input);
        }
    }


    /**
     * Repeated string at field 1 with no presence tracking; its encoding is identical to the tags
     * part of PKMetaTagInfo.
     */
    public final static class PKMetaStringList extends MessageNano {

        private static volatile PKMetaStringList[] emptyCache;


        /**
         * Public array; mergeFrom appends to it, so reusing an instance without clear()
         * accumulates strings across parses.
         */
        public String[] tags;

        public static PKMetaStringList[] emptyArray() {
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new PKMetaStringList[0];
                    }
                }
            }
            return emptyCache;
        }

        public PKMetaStringList() {
            clear();
        }

        /**
         * Replaces tags with the shared empty array and invalidates the cached size.
         */
        public PKMetaStringList clear() {
            // WireFormatNano.EMPTY_STRING_ARRAY is a shared zero-length array, so clearing
            // allocates nothing.
            tags = WireFormatNano.EMPTY_STRING_ARRAY;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes each non-null string as its own tag-1 record in array order.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Null entries are dropped, so the decoded array can be shorter than the one written.
            if (tags != null && tags.length > 0) {
                for (int i = 0; i < tags.length; i++) {
                    String element = tags[i];
                    if (element != null) {
                        output.writeString(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * Sums the string sizes without calling computeStringSize for each element.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            {
                // dataSize gathers each string's length prefix plus its UTF-8 bytes, and dataCount
                // counts the non-null strings. Example: {"ab", null, "c"} gives dataSize 3 + 2 =
                // 5, dataCount 2, total 7.
                if (tags != null && tags.length > 0) {
                    int dataCount = 0;
                    int dataSize = 0;
                    for (int i = 0; i < tags.length; i++) {
                        String element = tags[i];
                        if (element != null) {
                            ++dataCount;
                            dataSize += CodedOutputByteBufferNano
                                    .computeStringSizeNoTag(element);
                        }
                    }
                    size += dataSize;
                    // One tag byte per string because tag 10 is below 128 and fits in a single
                    // varint byte; the factor stays 1 only while the field number is below 16.
                    size += 1 * dataCount;

                }
            }
            return size;
        }

        /**
         * Reads until end of input, appending each run of tag-10 strings to tags.
         */
        @Override
        public PKMetaStringList mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int startTag = input.readTag();
                switch (startTag) {
                    case 0:
                        return this;
                    default:
                        if (WireFormatNano.parseUnknownField(input, startTag)) {
                            break;
                        } else {
                            return this;
                        }
                    // Same run-counting append as the message lists, except elements are read with
                    // readString and no nested message instance is created.
                    case 10: {
                        int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = tags == null ? 0 : tags.length;
                        String[] newArray = new String[i + repeatedFieldArrayLength];
                        if (i != 0) {
                            System.arraycopy(tags, 0, newArray, 0, i);
                        }
                        // Reads all but the last string of the run, consuming the already counted
                        // repeated tag after each.
                        for (; i < newArray.length - 1; ++i) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }

                        // The final string is read without a trailing readTag; the outer loop
                        // fetches the next tag.
                        newArray[i] = input.readString();
                        tags = newArray;
                        break;
                    }

                }
            }
        }

        /**
         * Parses a complete byte array into a new string list.
         */
        public static PKMetaStringList parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PKMetaStringList(), data);
        }

        /**
         * Stream form; decodes into a fresh list.
         */
        public static PKMetaStringList parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new PKMetaStringList().mergeFrom(input);
        }
    }



    /**
     * Combines a repeated string at field 1 with an optional title string at field 2; only title
     * has a presence bit (0x1), while tags is encoded whenever it holds non-null entries.
     */
    public final static class PKMetaTagInfo extends MessageNano {

        private static volatile PKMetaTagInfo[] emptyCache;

        /**
         * Only bit 0x1, for title, is used; tags has no bit.
         */
        private int presenceBits;
        /**
         * Public array; mergeFrom appends decoded tags to it, so reuse without clear() accumulates
         * values.
         */
        public String[] tags;
        /**
         * Private title; reach it through the getter, setter, has and clear methods so the value
         * and bit stay in step.
         */
        private String title;
        public static PKMetaTagInfo[] emptyArray() {
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new PKMetaTagInfo[0];
                    }
                }
            }
            return emptyCache;
        }

        /**
         * <code>optional string title = 2;</code>
         */
        public String getTitle() {
            // Returns the cleared empty value, not null, when title is unset.
            return this.title;
        }

        /**
         * Rejects null before assignment, so bit 0x1 is never set on a null title.
         */
        public PKMetaTagInfo setTitle(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.title = value;
            presenceBits |= 0x00000001;
            return this;
        }

        public boolean hasTitle() {
            return (presenceBits & 0x00000001) != 0;
        }

        /**
         * Restores the empty value and drops bit 0x1, removing field 2 from the encoding.
         */
        public PKMetaTagInfo clearTitle() {
            this.title = "";
            presenceBits &= ~0x00000001;
            return this;
        }

        public PKMetaTagInfo() {
            clear();
        }

        /**
         * Resets presence, both fields and the cached size in one step.
         */
        public PKMetaTagInfo clear() {
            presenceBits = 0;
            tags = WireFormatNano.EMPTY_STRING_ARRAY;
            title = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Writes the tags first, then title, keeping fields in ascending number order.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Each non-null tag becomes a separate field-1 record.
            if (tags != null && tags.length > 0) {
                for (int i = 0; i < tags.length; i++) {
                    String element = tags[i];
                    if (element != null) {
                        output.writeString(1, element);
                    }
                }
            }
            // title is written only when setTitle or a decoded tag 18 set bit 0x1.
            if ((presenceBits & 0x00000001) != 0) {
                output.writeString(2, this.title);
            }
            super.writeTo(output);
        }

        /**
         * Must count exactly the tag records and optional title that writeTo emits.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            {
                // Same per-element sum as PKMetaStringList: length prefix plus bytes for each
                // non-null tag, plus one tag byte each.
                if (tags != null && tags.length > 0) {
                    int dataCount = 0;
                    int dataSize = 0;
                    for (int i = 0; i < tags.length; i++) {
                        String element = tags[i];
                        if (element != null) {
                            ++dataCount;
                            dataSize += CodedOutputByteBufferNano
                                    .computeStringSizeNoTag(element);
                        }
                    }
                    size += dataSize;
                    size += 1 * dataCount;

                }
            }
            // Example: a set title of three ASCII characters adds 1 tag byte + 1 length byte + 3 =
            // 5.
            if ((presenceBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(2, this.title);
            }
            return size;
        }

        /**
         * Reads until end of input; tags runs are appended and title records overwrite.
         */
        @Override
        public PKMetaTagInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int startTag = input.readTag();
                switch (startTag) {
                    case 0:
                        return this;
                    default:
                        if (WireFormatNano.parseUnknownField(input, startTag)) {
                            break;
                        } else {
                            return this;
                        }
                    // Run-based append of field-1 strings, keeping any tags already present ahead
                    // of the new ones.
                    case 10: {
                        int repeatedFieldArrayLength =
                                WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = tags == null ? 0 : tags.length;
                        String[] newArray =
                                new String[i + repeatedFieldArrayLength];
                        if (i != 0) {
                            System.arraycopy(tags, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; ++i) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }

                        newArray[i] = input.readString();
                        tags = newArray;
                        break;
                    }
                    // Tag 18 is field 2, length-delimited; a later occurrence replaces an earlier
                    // title rather than appending.
                    case 18:
                        this.title = input.readString();
                        presenceBits |= 0x00000001;
                        break;
                }
            }
        }

        /**
         * Parses a complete byte array into a new tag info.
         */
        public static PKMetaTagInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(
                    new PKMetaTagInfo(), data);
        }

        /**
         * Stream form; decodes into a fresh instance.
         */
        public static PKMetaTagInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new PKMetaTagInfo().mergeFrom(input);
        }
    }
    /**
     * Carries no fields: writeTo and computeSerializedSize are inherited from MessageNano, so it
     * encodes to zero bytes and decoding only skips what it finds.
     */
    static final public class PKMetaEmpty extends MessageNano
    {
        private static volatile PKMetaEmpty[] emptyCache;
        /**
         * Same double-checked lazy creation as the other message types.
         */
        public static PKMetaEmpty[] emptyArray() {
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) { emptyCache = new PKMetaEmpty[0];
                    }
                }
            }
            return emptyCache;
        }
        public  PKMetaEmpty() { clear(); }
        /**
         * Only the cached size needs resetting, as there are no fields.
         */
        public  PKMetaEmpty clear()
        {
            cachedSize = -1;
            return this;
        }

        /**
         * Every tag other than 0 is unknown here, so a non-empty payload is consumed field by
         * field and discarded.
         */
        @Override
        public  PKMetaEmpty mergeFrom(CodedInputByteBufferNano input) throws IOException { while (true) {int startTag = input.readTag();switch (startTag) {case 0: return this; default:
                if (WireFormatNano.parseUnknownField(input, startTag)) break;else
                    return this;
            }
        }
        }
        /**
         * Parses a byte array; any contents are skipped and the result is an empty message.
         */
        public static PKMetaEmpty parseFrom(byte[] data) throws InvalidProtocolBufferNanoException { return MessageNano.mergeFrom(new PKMetaEmpty(), data);}
        /**
         * Stream form; reads until end of input or an end-group tag.
         */
        public static PKMetaEmpty parseFrom(CodedInputByteBufferNano input) throws IOException{ return new PKMetaEmpty().mergeFrom(input);}
    }
    /**
     * The largest message here: roomId at field 1 has no presence bit and is always encoded;
     * fourteen optional fields from 2 to 17, skipping 6 and 8, use bits 0x1 to 0x2000; field 6 is
     * the repeated tags, and field 8 is a nested PKMetaCounter whose null means absent.
     */
    static final public class PKMetaRoomInfo extends MessageNano
    {
        private static volatile PKMetaRoomInfo[] emptyCache;
        public static PKMetaRoomInfo[] emptyArray() {
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) { emptyCache = new PKMetaRoomInfo[0];
                    }
                }
            }
            return emptyCache;
        }
        /**
         * Public nested message; null leaves field 8 out, and mergeFrom decodes into the existing
         * instance when one is set, so repeated field-8 records merge rather than replace.
         */
        public PKMetaCounter counter;
        public int getMaxPlayers() { return maxPlayers; }
        /**
         * Bits do not follow field order: maxPlayers (field 7) uses 0x10, after the string fields
         * 2 to 5 at 0x1 to 0x8. A change must keep the getter, setter, has, clear, writeTo, size
         * and parse branches on the same bit.
         */
        public PKMetaRoomInfo setMaxPlayers(int value) {
            maxPlayers = value;
            presenceBits |= 0x00000010;

            return this;
        }
        public boolean hasMaxPlayers() { return (presenceBits & 0x00000010) != 0;  }
        public PKMetaRoomInfo clearMaxPlayers() {
            maxPlayers = 0; presenceBits &= ~0x00000010;
            return this;
        }

        public String getRoomName() { return roomName; }
        /**
         * Null is rejected before assignment so a presence bit is never set on a null value; every
         * string setter in this class has the same check.
         */
        public PKMetaRoomInfo setRoomName(String value) {
            if (value == null) throw new NullPointerException();
            roomName = value; presenceBits |= 0x00000001;
            return this;
        }

        public boolean hasRoomName() { return (presenceBits & 0x00000001) != 0; }
        /**
         * Restores the empty value and drops bit 0x1, so field 2 disappears from the encoding.
         */
        public PKMetaRoomInfo clearRoomName() {
            roomName = ""; presenceBits &= ~0x00000001;
            return this;
        }

        public String getOwnerName() { return ownerName; }
        public PKMetaRoomInfo setOwnerName(String value) {
            if (value == null) { throw new NullPointerException(); }
            ownerName = value;
            presenceBits |= 0x00000002;
            return this;
        }

        public boolean hasOwnerName() { return (presenceBits & 0x00000002) != 0;  }
        public PKMetaRoomInfo clearOwnerName() {
            ownerName = ""; presenceBits &= ~0x00000002;
            return this;
        }

        public String getGameName() { return gameName; }
        public PKMetaRoomInfo setGameName(String value) {
            if (value == null) { throw new NullPointerException(); }
            gameName = value; presenceBits |= 0x00000004;
            return this;
        }

        public boolean hasGameName() { return (presenceBits & 0x00000004) != 0;  }
        public PKMetaRoomInfo clearGameName() {
            gameName = ""; presenceBits &= ~0x00000004;
            return this;
        }

        public String getCoverUrl() { return coverUrl; }
        public PKMetaRoomInfo setCoverUrl(String value) {
            if (value == null) throw new NullPointerException();
            coverUrl = value; presenceBits |= 0x00000008;
            return this;
        }

        public boolean hasCoverUrl() { return (presenceBits & 0x00000008) != 0; }
        public PKMetaRoomInfo clearCoverUrl() {
            coverUrl = ""; presenceBits &= ~0x00000008;
            return this;
        }

        /**
         * Repeated field 6, public and without a presence bit; mergeFrom appends to it.
         */
        public String[] tags;
        public int getStatus() { return status; }
        /**
         * status is field 9 with bit 0x20; once the bit is set, 0 is transmitted like any other
         * value.
         */
        public PKMetaRoomInfo setStatus(int value) {
            status = value; presenceBits |= 0x00000020;
            return this;
        }

        public boolean hasStatus() { return (presenceBits & 0x00000020) != 0; }
        public PKMetaRoomInfo clearStatus() {
            status = 0; presenceBits &= ~0x00000020;
            return this;
        }

        /**
         * The boolean getter is named isOpen rather than getOpen, with setOpen, hasOpen and
         * clearOpen around it; the field is 10 with bit 0x40.
         */
        public boolean isOpen() { return isOpen; }
        public PKMetaRoomInfo setOpen(boolean value) {
            isOpen = value; presenceBits |= 0x00000040;
            return this;
        }

        public boolean hasOpen() { return (presenceBits & 0x00000040) != 0; }
        public PKMetaRoomInfo clearOpen() {
            isOpen = false; presenceBits &= ~0x00000040;
            return this;
        }

        public String getDescription() { return description; }
        public PKMetaRoomInfo setDescription(String value) {
            if (value == null) throw new NullPointerException();
            description = value; presenceBits |= 0x00000080;
            return this;

        }

        public boolean hasDescription() { return (presenceBits & 0x00000080) != 0; }
        public PKMetaRoomInfo clearDescription() {
            description = ""; presenceBits &= ~0x00000080;
            return this;
        }

        /**
         * startTime is carried as an opaque string at field 12 with bit 0x100; nothing here parses
         * or validates it.
         */
        public String getStartTime() { return startTime; }
        public PKMetaRoomInfo setStartTime(String value) {
            if (value == null) throw new NullPointerException();
            startTime = value; presenceBits |= 0x00000100;
            return this;

        }

        public boolean hasStartTime() { return (presenceBits & 0x00000100) != 0; }


        public PKMetaRoomInfo clearStartTime() {
            startTime = ""; presenceBits &= ~0x00000100;
            return this;
        }

        public String getEndTime() { return endTime; }
        /**
         * endTime is field 13 with bit 0x200, likewise an unvalidated string.
         */
        public PKMetaRoomInfo setEndTime(String value) {
            if (value == null) throw new NullPointerException();
            endTime = value; presenceBits |= 0x00000200;
            return this;

        }
        public boolean hasEndTime() {
            return (presenceBits & 0x00000200) != 0;
        }
        public PKMetaRoomInfo clearEndTime() {
            endTime = ""; presenceBits &= ~0x00000200;
            return this;
        }

        /**
         * rules is field 14 with bit 0x400.
         */
        public String getRules() { return rules; }
        public PKMetaRoomInfo setRules(String value) {
            if (value == null) { throw new NullPointerException(); }
            rules = value;
            presenceBits |= 0x00000400;
            return this;

        }

        public boolean hasRules() { return (presenceBits & 0x00000400) != 0; }
        public PKMetaRoomInfo clearRules() {
            rules = "";
            presenceBits &= ~0x00000400;
            return this;
        }

        /**
         * banner is field 15 with bit 0x800, the last field whose tag fits in one byte.
         */
        public String getBanner() { return banner; }
        public PKMetaRoomInfo setBanner(String value) {
            if (value == null) throw new NullPointerException();
            banner = value; presenceBits |= 0x00000800;
            return this;

        }

        public boolean hasBanner() { return (presenceBits & 0x00000800) != 0; }
        public PKMetaRoomInfo clearBanner() {
            banner = ""; presenceBits &= ~0x00000800;
            return this;
        }

        /**
         * rank is field 16, whose tag 16 << 3 = 128 needs two varint bytes; computeInt32Size
         * accounts for this. Example: rank 3 encodes in 2 + 1 = 3 bytes.
         */
        public int getRank() { return rank; }
        public PKMetaRoomInfo setRank(int value) {
            rank = value; presenceBits |= 0x00001000;
            return this;
        }

        public boolean hasRank() { return (presenceBits & 0x00001000) != 0; }
        public PKMetaRoomInfo clearRank() {
            rank = 0; presenceBits &= ~0x00001000;
            return this;
        }

        /**
         * extraInfo is field 17 with bit 0x2000, the highest bit in use.
         */
        public String getExtraInfo() { return extraInfo; }
        public PKMetaRoomInfo setExtraInfo(String value) {
            if (value == null) throw new NullPointerException();
            extraInfo = value; presenceBits |= 0x00002000;
            return this;

        }

        public boolean hasExtraInfo() { return (presenceBits & 0x00002000) != 0; }
        public PKMetaRoomInfo clearExtraInfo() {
            extraInfo = ""; presenceBits &= ~0x00002000;
            return this;
        }

        /**
         * One bit per optional field, 0x1 to 0x2000; higher bits are never set.
         */
        private int presenceBits;


        /**
         * Public and without a presence bit, so writeTo emits it even when empty and mergeFrom
         * assigns it without touching presenceBits.
         */
        public String roomId;
        private String roomName;
        private String ownerName;
        private String gameName;
        private String coverUrl;
        private int maxPlayers;
        private int status;
        private boolean isOpen;
        private String description;
        private String startTime;
        private String endTime;
        private String rules;
        private String banner;
        private int rank;
        private String extraInfo;
        /**
         * Constructor delegates to clear() so every field starts at its default.
         */
        public  PKMetaRoomInfo() { clear(); }
        public  PKMetaRoomInfo clear()
        {
            // Resets every field, including the public roomId, tags and counter; counter becomes
            // null rather than an empty PKMetaCounter, so a cleared room writes no field 8.
            presenceBits = 0;
            roomId = ""; roomName = ""; ownerName = ""; gameName = "";
            coverUrl = ""; tags = WireFormatNano.EMPTY_STRING_ARRAY; maxPlayers = 0;
            counter = null; status = 0; isOpen = false;
            description = ""; startTime = ""; endTime = "";
            rules = ""; banner = ""; rank = 0;
            extraInfo = ""; cachedSize = -1; return this;
        }

        /**
         * Writes fields in ascending field-number order, each optional one gated on its bit or,
         * for counter, on non-null.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // roomId is written unconditionally, so an otherwise cleared room still produces a
            // field-1 record of one tag byte and one zero length byte, 2 bytes in all.
            output.writeString(1, roomId); if ((presenceBits & 0x00000001) != 0) { output.writeString(2, roomName); }
            if ((presenceBits & 0x00000002) != 0) { output.writeString(3, ownerName); }
            if ((presenceBits & 0x00000004) != 0) { output.writeString(4, gameName); }
            if ((presenceBits & 0x00000008) != 0) { output.writeString(5, coverUrl); }
            // Each non-null tag becomes its own field-6 record between coverUrl and maxPlayers.
            if (tags != null && tags.length > 0) {
                for (int i = 0; i < tags.length; i++) {
                    String element = tags[i];
                    if (element != null) { output.writeString(6, element); }
                }
            }
            if ((presenceBits & 0x00000010) != 0) { output.writeInt32(7, maxPlayers); }
            // The nested counter is written with only its own set fields; a present but empty
            // counter still yields a tag and a zero length.
            if (counter != null) { output.writeMessage(8, counter); }

            if ((presenceBits & 0x00000020) != 0) {
                output.writeInt32(9, status);
            }
            // writeBool emits a single value byte, so a set isOpen costs 2 bytes whether true or
            // false.
            if ((presenceBits & 0x00000040) != 0) { output.writeBool(10, isOpen); }

            if ((presenceBits & 0x00000080) != 0) { output.writeString(11, description); }

            if ((presenceBits & 0x00000100) != 0) { output.writeString(12, startTime); }


            if ((presenceBits & 0x00000200) != 0) { output.writeString(13, endTime); }
            if ((presenceBits & 0x00000400) != 0) {
                output.writeString(14, rules);
            }
            if ((presenceBits & 0x00000800) != 0) {
                output.writeString(15, banner);
            }
            if ((presenceBits & 0x00001000) != 0) {
                output.writeInt32(16, rank);
            }

            if ((presenceBits & 0x00002000) != 0) {
                output.writeString(17, extraInfo);
            }


            // The base-class call adds nothing; it is last so the fields above stay in field
            // order.
            super.writeTo(output);


        }

        /**
         * Mirrors writeTo branch for branch; adding a field to one and not the other makes
         * getSerializedSize disagree with the bytes written.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // roomId is counted unconditionally, matching its unconditional write.
            size += CodedOutputByteBufferNano.computeStringSize(1, roomId);

            if ((presenceBits & 0x00000001) != 0) { size += CodedOutputByteBufferNano.computeStringSize(2, roomName); }
            if ((presenceBits & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(3, ownerName);
            }
            if ((presenceBits & 0x00000004) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(4, gameName);
            }
            if ((presenceBits & 0x00000008) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(5, coverUrl);
            }
            // Sums each non-null tag's length prefix and bytes, then adds the tag bytes after the
            // loop.
            if (tags != null && tags.length > 0)
            {
                int dataCount = 0; int dataSize = 0;
                for (int i = 0; i < tags.length; i++)
                {
                    String element = tags[i];
                    if (element != null) { ++dataCount; dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element); }
                }
                size += dataSize;
                // One tag byte per non-null tag because field 6's tag 50 is under 128. Example:
                // tags {"x"} add 1 length byte + 1 data byte + 1 tag byte = 3.
                size += 1 * dataCount;

            }
            if ((presenceBits & 0x00000010) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, maxPlayers);
            }
            // Counting the counter also caches its size, which writeMessage later writes as its
            // length prefix.
            if (counter != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(8, counter);
            }
            if ((presenceBits & 0x00000020) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(9, status);
            }

            if ((presenceBits & 0x00000040) != 0) { size += CodedOutputByteBufferNano.computeBoolSize(10, isOpen);

            }
            if ((presenceBits & 0x00000080) != 0) { size += CodedOutputByteBufferNano.computeStringSize(11, description);

            }
            if ((presenceBits & 0x00000100) != 0) { size += CodedOutputByteBufferNano.computeStringSize(12, startTime); }
            if ((presenceBits & 0x00000200) != 0) { size += CodedOutputByteBufferNano.computeStringSize(13, endTime); }

            if ((presenceBits & 0x00000400) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(14, rules);
            }
            if ((presenceBits & 0x00000800) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(15, banner);
            }

            if ((presenceBits & 0x00001000) != 0) { size += CodedOutputByteBufferNano.computeInt32Size(16, rank); }

            // Field 17's tag 138 takes two bytes, which computeStringSize includes.
            if ((presenceBits & 0x00002000) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(17, extraInfo); }

            return size;
        }

        /**
         * Each case is the field number shifted left three bits plus the wire type: 2 for strings
         * and messages, 0 for ints and bools. Example: description is field 11, so 11 << 3 | 2 =
         * 90.
         */
        @Override
        public  PKMetaRoomInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {

            while (true) {

                // A return value of 0 means the input, or the length limit set by an enclosing
                // readMessage, is exhausted.
                int startTag = input.readTag();
                switch (startTag) {
                    case 0:
                        return this;
                    default:
                        if (WireFormatNano.parseUnknownField(input, startTag)) {
                            break;
                        } else {
                            return this;
                        }

                    // roomId is assigned without touching presenceBits, matching writeTo, which
                    // never consults a bit for it.
                    case 10:
                        roomId = input.readString(); break;

                    case 18:

                        roomName = input.readString(); presenceBits |= 0x00000001;
                        break;
                    case 26:
                        ownerName = input.readString(); presenceBits |= 0x00000002;
                        break;

                    case 34:
                        gameName = input.readString(); presenceBits |= 0x00000004;
                        break;
                    case 42:
                        coverUrl = input.readString(); presenceBits |= 0x00000008;

                        break;

                    case 50:
                    {
                        // Run-based append for field 6 (6 << 3 | 2 = 50); existing tags stay ahead
                        // of the new ones.
                        int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
                        int i = tags == null ? 0 : tags.length; String[] newArray = new String[i + repeatedFieldArrayLength];
                        if (i != 0) { System.arraycopy(tags, 0, newArray, 0, i); }
                        // Reads all but the last string of the run, consuming the counted repeated
                        // tag after each.
                        for (; i < newArray.length - 1; ++i) { newArray[i] = input.readString(); input.readTag(); }
                        newArray[i] = input.readString(); tags = newArray; break;

                    }
                    case 56:
                        maxPlayers = input.readInt32();
                        presenceBits |= 0x00000010;

                        break;

                    // Tag 66 = 8 << 3 | 2, the nested counter.
                    case 66:
                        // Creates the counter lazily, so a room decoded without field 8 keeps
                        // counter null; readMessage bounds the nested parse to the counter's
                        // length prefix.
                        if (counter == null) { counter = new PKMetaCounter(); } input.readMessage(counter); break;
                    case 72:
                        status = input.readInt32();
                        presenceBits |= 0x00000020;
                        break;
                    // Tag 80 is field 10 as a varint; readBool treats any non-zero value as true.
                    case 80:
                        isOpen = input.readBool();
                        presenceBits |= 0x00000040;

                        break;

                    // Tags 90 to 122 in steps of 8 are the string fields 11 to 15, each setting
                    // its own bit from 0x80 to 0x800.
                    case 90:
                        description = input.readString();
                        presenceBits |= 0x00000080;
                        break;
                    case 98:
                        startTime = input.readString();
                        presenceBits |= 0x00000100;
                        break;
                    case 106:
                        endTime = input.readString(); presenceBits |= 0x00000200;
                        break;
                    case 114:
                        rules = input.readString();
                        presenceBits |= 0x00000400;

                        break;
                    case 122:
                        banner = input.readString(); presenceBits |= 0x00000800;
                        break;
                    // Tag 128 is field 16 as a varint (16 << 3 | 0); it takes two bytes on the
                    // wire but is one int in this switch.
                    case 128:
                        rank = input.readInt32(); presenceBits |= 0x00001000;
                        break;

                    // Tag 138 = 17 << 3 | 2, the extraInfo string.
                    case 138:
                        extraInfo = input.readString(); presenceBits |= 0x00002000;

                        break;
                }
            }

        }

        /**
         * Parses a complete byte array into a new room.
         */
        public static PKMetaRoomInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException { return MessageNano.mergeFrom(new PKMetaRoomInfo(), data);}
        /**
         * Stream form; decodes into a fresh room.
         */
        public static PKMetaRoomInfo parseFrom(CodedInputByteBufferNano input) throws IOException { return new PKMetaRoomInfo().mergeFrom(input);}
    }

    /**
     * Wraps a repeated PKMetaRoomInfo at field 1. PKMetaRoomGroup, PKMetaRoomBatch and
     * PKMetaRoomListResponse have this exact layout, so their encodings are interchangeable.
     */
    static final public class PKMetaRoomList extends MessageNano
    {
        private static volatile PKMetaRoomList[] emptyCache;
        /**
         * Same double-checked lazy creation of a shared zero-length array.
         */
        public static PKMetaRoomList[] emptyArray() { if (emptyCache == null) {  synchronized (InternalNano.LAZY_INIT_LOCK) {
            if (emptyCache == null) { emptyCache = new PKMetaRoomList[0]; }
        } } return emptyCache;
        }

        /**
         * Public array; null and null slots are skipped on output, and mergeFrom appends to it.
         */
        public PKMetaRoomInfo[] rooms;
        public  PKMetaRoomList() { clear(); }
        /**
         * Uses PKMetaRoomInfo's shared empty array, so a cleared list writes nothing.
         */
        public  PKMetaRoomList clear() { rooms = PKMetaRoomInfo.emptyArray();

            cachedSize = -1;
            return this;
        }
        /**
         * Emits every non-null room as a field-1 length-delimited record.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException
        {
            // Array order is preserved on the wire, and null slots are dropped.
            if (rooms != null && rooms.length > 0)
            {
                for (int i = 0; i < rooms.length; i++)
                {
                    PKMetaRoomInfo element = rooms[i];
                    if (element != null) { output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * Sums each non-null room's tagged, length-prefixed size.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Each room's size computed here is cached in that room and reused as its length
            // prefix when writing.
            if (rooms != null && rooms.length > 0)
            {
                for (int i = 0; i < rooms.length; i++)
                {
                    PKMetaRoomInfo element = rooms[i]; if (element != null)
                {
                    size += CodedOutputByteBufferNano
                            .computeMessageSize(1, element);
                }
                }
            }
            return size;

        }

        /**
         * Reads until end of input, appending each run of tag-10 rooms.
         */
        public PKMetaRoomList mergeFrom(CodedInputByteBufferNano input) throws IOException {

            while (true) { int startTag = input.readTag();
                switch (startTag) {
                    case 0:
                        return this;
                    default: if (WireFormatNano.parseUnknownField(input, startTag)) {
                        break; } else {
                        return this;
                    }
                    case 10:
                    {
                        // Counts the current record and the identical tags directly after it, then
                        // rewinds, giving the number of new slots.
                        int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = rooms == null ? 0 : rooms.length;
                        PKMetaRoomInfo[] newArray = new PKMetaRoomInfo[i + repeatedFieldArrayLength];
                        if (i != 0) { System.arraycopy(rooms, 0, newArray, 0, i); }
                        // Reads all but the last room of the run, each bounded by its length
                        // prefix, then consumes the next counted tag.
                        for (; i < newArray.length - 1; ++i) { newArray[i] = new PKMetaRoomInfo(); input.readMessage(newArray[i]); input.readTag(); }
                        // The final room is read without a trailing readTag, because the outer
                        // loop reads the next tag.
                        newArray[i] = new PKMetaRoomInfo(); input.readMessage(newArray[i]); rooms = newArray; break;
                    } } } }
        /**
         * Parses a complete byte array into a new room list.
         */
        public static PKMetaRoomList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {  return MessageNano.mergeFrom(new PKMetaRoomList(), data); }
        /**
         * Stream form; decodes into a fresh room list.
         */
        public static PKMetaRoomList parseFrom(CodedInputByteBufferNano input) throws IOException { return new PKMetaRoomList().mergeFrom(input); }
    }

    /**
     * Same single repeated rooms field as PKMetaRoomList; PKMetaPacket carries this type at field
     * 101.
     */
    static final public class PKMetaRoomGroup extends MessageNano
    {
        private static volatile PKMetaRoomGroup[] emptyCache;
        /**
         * Compact form of the same double-checked lazy creation used by every message here.
         */
        public static PKMetaRoomGroup[] emptyArray() { if (emptyCache == null) synchronized (InternalNano.LAZY_INIT_LOCK) { if (emptyCache == null) emptyCache = new PKMetaRoomGroup[0]; } return emptyCache; }

        /**
         * Public array of rooms; null slots are skipped on write and new rooms are appended on
         * read.
         */
        public PKMetaRoomInfo[] rooms;
        public  PKMetaRoomGroup() { clear(); }
        /**
         * clear and writeTo share this line; writeTo emits each non-null room as a tag-1 record
         * and drops null slots.
         */
        public  PKMetaRoomGroup clear() { rooms = PKMetaRoomInfo.emptyArray(); cachedSize = -1; return this; } @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException { if (rooms != null && rooms.length > 0) { for (int i = 0; i < rooms.length; i++) { PKMetaRoomInfo element = rooms[i]; if (element != null) { output.writeMessage(1, element); } } } super.writeTo(output); }
        /**
         * Counts the same non-null rooms as writeTo, caching each room's size for its length
         * prefix.
         */
        @Override
        protected int computeSerializedSize() { int size = super.computeSerializedSize(); if (rooms != null && rooms.length > 0) { for (int i = 0; i < rooms.length; i++) { PKMetaRoomInfo element = rooms[i]; if (element != null) { size += CodedOutputByteBufferNano.computeMessageSize(1, element); } } } return size; }
        /**
         * mergeFrom appends runs of tag-10 rooms by the same count, copy and read steps as
         * PKMetaRoomList; the byte-array parseFrom at the end of this line builds a fresh group
         * and parses all of data into it.
         */
        public PKMetaRoomGroup mergeFrom(CodedInputByteBufferNano input) throws IOException { while(true) { int startTag = input.readTag(); switch (startTag) { case 0: return this; default: if (WireFormatNano.parseUnknownField(input, startTag)) { break; } else { return this; } case 10: { int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10); int i = rooms == null ? 0 : rooms.length; PKMetaRoomInfo[] newArray = new PKMetaRoomInfo[i + repeatedFieldArrayLength]; if (i != 0) { System.arraycopy(rooms, 0, newArray, 0, i); } for (; i < newArray.length - 1; ++i) { newArray[i] = new PKMetaRoomInfo(); input.readMessage(newArray[i]); input.readTag(); } newArray[i] = new PKMetaRoomInfo(); input.readMessage(newArray[i]); rooms = newArray; break; } } } } public static PKMetaRoomGroup parseFrom(byte[] data) throws InvalidProtocolBufferNanoException { return MessageNano.mergeFrom(new PKMetaRoomGroup(), data); }
        /**
         * Stream form; decodes into a fresh group.
         */
        public static PKMetaRoomGroup parseFrom(CodedInputByteBufferNano input) throws IOException { return new PKMetaRoomGroup().mergeFrom(input); } }
    /**
     * One optional int32 at field 1 with bit 0x1, byte for byte the same wire shape as
     * PKMetaCounter, PKMetaIndex and PKMetaLevel; the packet carries it at field 400.
     */
    public final static class PKMetaScore extends MessageNano {
        private static volatile PKMetaScore[] emptyCache;

        /**
         * Only bit 0x1, for score, is used.
         */
        private int presenceBits;

        private int score;

        public static PKMetaScore[] emptyArray() {
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new PKMetaScore[0];
                    }
                }
            }
            return emptyCache;
        }

        public int getScore() {
            return this.score;
        }

        /**
         * No range check: any int is accepted, and a negative score later encodes as a ten-byte
         * varint.
         */
        public PKMetaScore setScore(int value) {
            this.score = value;
            presenceBits |= 0x00000001;
            return this;
        }

        public boolean hasScore() {
            return (presenceBits & 0x00000001) != 0;
        }

        /**
         * Restores 0 and drops the presence bit so field 1 is not written.
         */
        public PKMetaScore clearScore() {
            this.score = 0;
            presenceBits &= ~0x00000001;
            return this;
        }

        public PKMetaScore() {
            clear();
        }

        public PKMetaScore clear() {
            presenceBits = 0;
            score = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes field 1 only when bit 0x1 is set.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if ((presenceBits & 0x00000001) != 0) {
                output.writeInt32(1, this.score);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Example: score 0 set explicitly still gives 1 tag byte + 1 value byte = 2, while an
            // unset score gives 0.
            int size = super.computeSerializedSize();
            if ((presenceBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(1, this.score);
            }
            return size;
        }

        /**
         * Reads until end of input; the last field-1 value wins.
         */
        @Override
        public PKMetaScore mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int startTag = input.readTag();
                switch (startTag) {
                    case 0:
                        return this;
                    default:
                        if (WireFormatNano.parseUnknownField(input, startTag)) {
                            break;
                        } else {
                            return this;
                        }
                    // Tag 8 is field 1 as a varint; the bit is set even for 0.
                    case 8:
                        this.score = input.readInt32();
                        presenceBits |= 0x00000001;
                        break;
                }
            }
        }

        /**
         * Parses a complete byte array into a new score.
         */
        public static PKMetaScore parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(
                    new PKMetaScore(), data);
        }

        public static PKMetaScore parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new PKMetaScore().mergeFrom(input);
        }
    }

    /**
     * Another single optional int32 at field 1 with bit 0x1; the packet carries it at field 300.
     */
    public final static class PKMetaLevel extends MessageNano {
        private static volatile PKMetaLevel[] emptyCache;

        private int presenceBits;

        private int level;

        public static PKMetaLevel[] emptyArray() {
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new PKMetaLevel[0];
                    }
                }
            }
            return emptyCache;
        }

        public int getLevel() {
            return this.level;
        }

        /**
         * Stores any int and marks it present, so 0 is transmitted once set.
         */
        public PKMetaLevel setLevel(int value) {
            this.level = value;
            presenceBits |= 0x00000001;
            return this;
        }

        public boolean hasLevel() {
            return (presenceBits & 0x00000001) != 0;
        }

        public PKMetaLevel clearLevel() {
            this.level = 0;
            presenceBits &= ~0x00000001;
            return this;
        }

        public PKMetaLevel() {
            clear();
        }

        /**
         * Resets value, presence and cached size, so a cleared level encodes to zero bytes.
         */
        public PKMetaLevel clear() {
            presenceBits = 0;
            level = 0;
            cachedSize = -1;
            return this;
        }


        /**
         * Emits field 1 as a varint only when bit 0x1 is set.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if ((presenceBits & 0x00000001) != 0) {
                output.writeInt32(1, this.level);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Example: level 200 needs two varint bytes, so the size is 1 + 2 = 3.
            int size = super.computeSerializedSize();
            if ((presenceBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(1, this.level);
            }
            return size;
        }

        /**
         * Reads until end of input, skipping unknown tags.
         */
        @Override
        public PKMetaLevel mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int startTag = input.readTag();
                switch (startTag) {
                    case 0:
                        return this;
                    default:
                        if (WireFormatNano.parseUnknownField(input, startTag)) {
                            break;
                        } else {
                            return this;
                        }
                    // Tag 8 is field 1 as a varint; decoding sets the presence bit.
                    case 8:
                        this.level = input.readInt32();
                        presenceBits |= 0x00000001;
                        break;
                }
            }
        }

        /**
         * Parses a complete byte array into a new level.
         */
        public static PKMetaLevel parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(
                    new PKMetaLevel(), data);
        }

        public static PKMetaLevel parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new PKMetaLevel().mergeFrom(input);
        }
    }


    /**
     * Optional bool at field 1 (bit 0x1) plus optional string at field 2 (bit 0x2); the packet
     * carries it at field 100.
     */
    static final public class PKMetaSwitch extends MessageNano
    {
        private static volatile PKMetaSwitch[] emptyCache;
        public static PKMetaSwitch[] emptyArray() { if (emptyCache == null) { synchronized (InternalNano.LAZY_INIT_LOCK) { if (emptyCache == null) { emptyCache = new PKMetaSwitch[0]; } } }  return emptyCache; }


        /**
         * Two presence bits in one mask: 0x1 for enabled and 0x2 for reason.
         */
        private int presenceBits; private boolean enabled;
        /**
         * Private reason string, kept non-null by the setter and by clear().
         */
        private String reason;
        public boolean isEnabled() {  return enabled; }
        /**
         * Sets bit 0x1 whatever the value, so an explicit false is still sent.
         */
        public PKMetaSwitch setEnabled(boolean value) { enabled = value;
            presenceBits |= 0x00000001;return this; }

        public boolean hasEnabled() {
            return (presenceBits & 0x00000001) != 0;
        }

        /**
         * Restores false and drops bit 0x1, removing field 1 from the output.
         */
        public PKMetaSwitch clearEnabled() { enabled = false; presenceBits &= ~0x00000001; return this; }

        public String getReason() {
            return reason;
        }

        /**
         * Rejects null before storing, then sets bit 0x2.
         */
        public PKMetaSwitch setReason(String value)
        {
            if (value == null) throw new NullPointerException();
            reason = value; presenceBits |= 0x00000002;
            return this;

        }

        public boolean hasReason() {
            return (presenceBits & 0x00000002) != 0;
        }

        public PKMetaSwitch clearReason() {
            reason = ""; presenceBits &= ~0x00000002;
            return this;
        }

        public PKMetaSwitch() { clear(); }
        /**
         * Resets both fields, both bits and the cached size.
         */
        public  PKMetaSwitch clear() {presenceBits = 0; enabled = false;

            reason = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Writes enabled, then reason, each only when its bit is set.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException { if ((presenceBits & 0x00000001) != 0) { output.writeBool( 1, enabled); } if ((presenceBits & 0x00000002) != 0) { output.writeString(2, reason); } super.writeTo(output); }
        /**
         * Example: enabled true and a three-character ASCII reason give (1 + 1) + (1 + 1 + 3) = 7
         * bytes.
         */
        @Override
        protected int computeSerializedSize() { int size = super.computeSerializedSize();
            if ((presenceBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, enabled);
            }

            if ((presenceBits & 0x00000002) != 0) { size += CodedOutputByteBufferNano.computeStringSize( 2, reason); }
            return size;
        }

        /**
         * Reads until end of input; each case overwrites its field and sets its bit.
         */
        public  PKMetaSwitch mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int startTag = input.readTag();
                switch (startTag) { case 0:
                    return this;
                    default:
                        if (WireFormatNano.parseUnknownField(input, startTag)) { break; }
                        else {
                            return this;
                        }
                    case 8:
                        // Tag 8 is field 1 as a varint; readBool treats any non-zero value as
                        // true.
                        enabled = input.readBool(); presenceBits |= 0x00000001; break;
                    case 18:
                        // Tag 18 is field 2, length-delimited.
                        reason = input.readString(); presenceBits |= 0x00000002;

                        break;
                } } }

        /**
         * Parses a complete byte array into a new switch.
         */
        public static PKMetaSwitch parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PKMetaSwitch(), data); }
        /**
         * Stream form; decodes into a fresh switch.
         */
        public static PKMetaSwitch parseFrom(CodedInputByteBufferNano input) throws IOException { return new PKMetaSwitch().mergeFrom(input); } }
    /**
     * Player record: userId at field 1 has no presence bit and is written every time, while
     * nickname, avatarUrl, country and signature at fields 2 to 5 use bits 0x1 to 0x8; it is the
     * element type of the roster and team lists.
     */
    public final static class PKMetaPlayerInfo extends MessageNano {

        private static volatile PKMetaPlayerInfo[] emptyCache;

        private int presenceBits;

        /**
         * Public and without a presence bit; writeTo emits it even when empty.
         */
        public String userId;
        /**
         * Same double-checked lazy creation; PKMetaRosterInfo and PKMetaTeamInfo use this array as
         * their cleared list value.
         */
        public static PKMetaPlayerInfo[] emptyArray() {if (emptyCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) { if (emptyCache == null) {emptyCache = new PKMetaPlayerInfo[0]; } }
        }
            return emptyCache; }
        /**
         * <code>optional string nickname = 2;</code>
         */
        public String getNickname() { return nickname; }
        /**
         * Rejects null before storing, then sets bit 0x1 so field 2 is written.
         */
        public PKMetaPlayerInfo setNickname(String value) { if (value == null) {throw new NullPointerException(); } nickname = value; presenceBits |= 0x00000001;
            return this; }
        public boolean hasNickname() {
            return (presenceBits & 0x00000001) != 0;
        }
        public PKMetaPlayerInfo clearNickname() {
            nickname = "";
            presenceBits &= ~0x00000001;
            return this;
        }


        /**
         * <code>optional string avatarUrl = 3;</code>
         */
        public String getAvatarUrl() {
            return avatarUrl;
        }

        /**
         * avatarUrl is field 3 with bit 0x2; null is refused before any change.
         */
        public PKMetaPlayerInfo setAvatarUrl(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            avatarUrl = value;
            presenceBits |= 0x00000002;
            return this;
        }

        public boolean hasAvatarUrl() {
            return (presenceBits & 0x00000002) != 0;
        }

        public PKMetaPlayerInfo clearAvatarUrl() {
            avatarUrl = "";
            presenceBits &= ~0x00000002;
            return this;
        }

        /**
         * <code>optional string country = 4;</code>
         */
        public String getCountry() {
            return country;
        }

        /**
         * country is field 4 with bit 0x4.
         */
        public PKMetaPlayerInfo setCountry(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            country = value;
            presenceBits |= 0x00000004;
            return this;
        }

        public boolean hasCountry() {
            return (presenceBits & 0x00000004) != 0;
        }

        public PKMetaPlayerInfo clearCountry() {
            country = "";
            presenceBits &= ~0x00000004;
            return this;
        }

        /**
         * <code>optional string signature = 5;</code>
         */
        public String getSignature() {
            return signature;
        }

        /**
         * signature is field 5 with bit 0x8, the highest bit this class uses.
         */
        public PKMetaPlayerInfo setSignature(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            signature = value;
            presenceBits |= 0x00000008;
            return this;
        }

        public boolean hasSignature() {
            return (presenceBits & 0x00000008) != 0;
        }

        public PKMetaPlayerInfo clearSignature() {
            signature = "";
            presenceBits &= ~0x00000008;
            return this;
        }

        private String nickname;
        private String avatarUrl;
        private String country;
        private String signature;

        public PKMetaPlayerInfo() { clear(); }
        /**
         * Resets every field, including the public userId, plus the presence mask and cached size.
         */
        public PKMetaPlayerInfo clear() {

            presenceBits = 0;
            userId = "";
            nickname = "";
            avatarUrl = "";
            country = "";
            signature = "";
            cachedSize = -1;
            return this; }

        /**
         * Writes userId first and unconditionally, then each optional string whose bit is set, in
         * field order.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // A cleared player therefore encodes to 2 bytes: tag 10 and a zero length.
            output.writeString(1, userId);
            if ((presenceBits & 0x00000001) != 0) {
                output.writeString(2, nickname);
            }
            if ((presenceBits & 0x00000002) != 0) {
                output.writeString(3, avatarUrl);
            }
            if ((presenceBits & 0x00000004) != 0) {
                output.writeString(4, country);
            }
            if ((presenceBits & 0x00000008) != 0) {
                output.writeString(5, signature);
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo: userId is always counted, and the others only when their bits are set.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Example: a userId of four ASCII characters with nothing else set gives 1 + 1 + 4 = 6
            // bytes.
            size += CodedOutputByteBufferNano
                    .computeStringSize(1, userId);
            if ((presenceBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(2, nickname);
            }
            if ((presenceBits & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(3, avatarUrl);
            }
            if ((presenceBits & 0x00000004) != 0) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(4, country);
            }
            if ((presenceBits & 0x00000008) != 0) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(5, signature);
            }
            return size;
        }

        /**
         * Reads until end of input or the enclosing readMessage limit, so each player in a list
         * stops at its own length prefix.
         */
        @Override
        public PKMetaPlayerInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int startTag = input.readTag();
                switch (startTag) {
                    case 0:
                        return this;
                    default:
                        if (WireFormatNano.parseUnknownField(input, startTag)) {
                            break;
                        } else {
                            return this;
                        }
                    // userId is assigned without a presence bit, matching its unconditional write.
                    case 10:
                        userId = input.readString();
                        break;
                    // Tags 18, 26, 34 and 42 are fields 2 to 5, length-delimited, each setting its
                    // own bit.
                    case 18:
                        nickname = input.readString();
                        presenceBits |= 0x00000001;
                        break;
                    case 26:
                        avatarUrl = input.readString();
                        presenceBits |= 0x00000002;
                        break;
                    case 34:
                        country = input.readString();
                        presenceBits |= 0x00000004;
                        break;
                    case 42:
                        signature = input.readString();
                        presenceBits |= 0x00000008;
                        break;
                }
            }
        }

        /**
         * Parses a complete byte array into a new player.
         */
        public static PKMetaPlayerInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(
                    new PKMetaPlayerInfo(), data);
        }

        /**
         * Stream form; decodes into a fresh player.
         */
        public static PKMetaPlayerInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new PKMetaPlayerInfo().mergeFrom(input);
        }
    }

    /**
     * Envelope message: field 1 type is always written, while field 2 header and payload fields
     * 100 to 103, 200 to 203, 206, 207, 300 and 400 are nested messages written only when
     * non-null. Nothing limits how many payloads are set; every non-null one is encoded and every
     * payload found on the wire is decoded.
     */
    public final static class PKMetaPacket extends MessageNano {

        private static volatile PKMetaPacket[] emptyCache;

        /**
         * Type PkCommon.PKMetaHeader; null means field 2 is absent.
         */
        public PkCommon.PKMetaHeader header;

        /**
         * Public and unchecked on the write side, so any int assigned here is encoded, while
         * mergeFrom stores only the values in its case list.
         */
        public int type;

        /**
         * Payload references; each is null until set by a caller or decoded, and a null one
         * contributes nothing to the output.
         */
        public PKMetaSwitch switchInfo;
        public PKMetaRoomGroup roomGroup;
        public PKMetaRoomListResponse roomListResponse;
        public PKMetaRoomBatch roomBatch;
        public PKMetaTagInfo tagInfo;
        public PKMetaRosterInfo rosterInfo;
        public PKMetaTeamInfo teamInfo;
        public PKMetaNotice notice;
        public PKMetaScore score;
        public PKMetaIndex index;
        public PKMetaStringList stringList;


        /**
         * Field 300 payload; like the others it is created only when decoded or assigned.
         */
        public PKMetaLevel level;
        public static PKMetaPacket[] emptyArray() {
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new PKMetaPacket[0];
                    }
                }
            }
            return emptyCache;
        }
        /**
         * Constructor delegates to clear() so type starts at 1 and every reference at null.
         */
        public PKMetaPacket() { clear(); }
        /**
         * Resets type to 1 and nulls the header and every payload, so a reused packet writes none
         * of its earlier payloads.
         */
        public PKMetaPacket clear()
        {
            // 1 is also the first value mergeFrom accepts for type.
            type = 1; header = null; switchInfo= null;
            roomGroup = null; tagInfo = null; roomListResponse = null;

            notice = null; rosterInfo = null; stringList = null; teamInfo = null;
            index = null; roomBatch = null; level = null; score = null;
            cachedSize = -1; return this; }

        /**
         * Writes type, then header, then each non-null payload in ascending field number.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Fields 100 and above need two-byte tags; field 100 becomes tag 802.
            output.writeInt32(1, type); if (header != null) { output.writeMessage(2, header); } if (switchInfo != null) { output.writeMessage(100, switchInfo); }
            if (roomGroup != null) { output.writeMessage(101, roomGroup); } if (tagInfo != null) { output.writeMessage(102, tagInfo); }
            if (roomListResponse != null) { output.writeMessage(103, roomListResponse); } if (notice != null) { output.writeMessage(200, notice); }
            if (rosterInfo != null) { output.writeMessage(201, rosterInfo); }
            if (stringList != null) { output.writeMessage(202, stringList); }
            if (teamInfo != null) { output.writeMessage(203, teamInfo); }
            if (index != null) { output.writeMessage(206, index); }
            if (roomBatch != null) { output.writeMessage(207, roomBatch); }
            if (level != null) { output.writeMessage(300, level); }
            if (score != null) { output.writeMessage(400, score); }
            super.writeTo(output); }

        /**
         * Must list the same fields with the same numbers as writeTo, since each nested size
         * cached here becomes that payload's length prefix.
         */
        @Override
        protected int computeSerializedSize() {
            // Example: type 1 with nothing else set gives 1 tag byte + 1 value byte = 2 bytes.
            int size = super.computeSerializedSize(); size += CodedOutputByteBufferNano.computeInt32Size(1, type);
            if (header != null) { size += CodedOutputByteBufferNano.computeMessageSize(2, header); }
            if (switchInfo != null) { size += CodedOutputByteBufferNano.computeMessageSize(100, switchInfo); }
            if (roomGroup != null) { size += CodedOutputByteBufferNano.computeMessageSize(101, roomGroup); }
            if (tagInfo != null) { size += CodedOutputByteBufferNano.computeMessageSize(102, tagInfo); } if (roomListResponse != null) { size += CodedOutputByteBufferNano.computeMessageSize(103, roomListResponse); }
            if (notice != null) { size += CodedOutputByteBufferNano.computeMessageSize(200, notice); } if (rosterInfo != null) { size += CodedOutputByteBufferNano.computeMessageSize(201, rosterInfo); }
            if (stringList != null) { size += CodedOutputByteBufferNano.computeMessageSize(202, stringList); }
            if (teamInfo != null) { size += CodedOutputByteBufferNano.computeMessageSize(203, teamInfo); }
            if (index != null) { size += CodedOutputByteBufferNano.computeMessageSize(206, index); }
            if (roomBatch != null) { size += CodedOutputByteBufferNano.computeMessageSize(207, roomBatch); } if (level != null) { size += CodedOutputByteBufferNano.computeMessageSize(300, level); } if (score != null) { size += CodedOutputByteBufferNano.computeMessageSize(400, score); }

            return size;
        }

        /**
         * Reads until end of input; type is filtered, and header and payloads are created on first
         * sight and merged into afterwards.
         */
        @Override
        public PKMetaPacket mergeFrom(CodedInputByteBufferNano input) throws IOException {

            // Payload cases use field << 3 | 2: 100 → 802, 101 → 810, 102 → 818, 103 → 826, 200 →
            // 1602, 201 → 1610, 202 → 1618, 203 → 1626, 206 → 1650, 207 → 1658, 300 → 2402, 400 →
            // 3202.
            while (true) {
                int startTag = input.readTag();
                // Tag 8 is field 1 as a varint and tag 18 is the header; unknown tags go to the
                // default branch and are skipped.
                switch (startTag) {
                    case 0:
                        return this; default:
                        if (WireFormatNano.parseUnknownField(input, startTag)) { break; } else { return this; } case 8:
                {
                    // The varint is always consumed. It reaches this.type only when it equals one
                    // of the labels below; otherwise type keeps its prior value (1 after clear)
                    // and the value is not kept as an unknown field.
                    int value = input.readInt32();
                    // unknown type values are ignored
                    switch (value) {
                        // All the labels fall through to the single assignment after the list; the
                        // break there leaves only this inner switch, and the break after it leaves
                        // the outer one.
                        case 1:
                        case 17001: case 17003: case 17005: case 17007: case 17100: case 17101:
                        case 17300: case 17301: case 17302: case 17306: case 17307: case 17308: case 17309: case 17310: case 17311: case 17312:
                        case 17320: case 17321: case 17322: case 17323: case 17330: case 17331: case 17333: case 17335: case 17336: case 17345: case 17351:
                        case 17401: case 17402: case 17403: case 17404: case 17405: case 17406: case 17407: case 17408: case 17430: case 17431: case 17432:
                        case 17501: case 17502: case 17503: case 17504: case 17505: case 17506: case 17507: case 17508: case 17509: case 17510: case 17511:
                        case 17520: case 17521: case 17522: case 17523: case 17524: case 17525: case 17526: case 17527: case 17528:
                        case 17551: case 17552: case 17553: case 17555: case 17560: case 17561:
                        case 17601: case 17602: case 17603: case 17604: case 17605: case 17607:
                        case 17651: case 17652: case 17653: case 17654: case 17655: case 17657:
                        case 17700: case 17701: case 17702: case 17703: case 17704: case 17705: case 17706:
                        case 17899: case 17900: case 17901: case 17902: case 17903: case 17904: case 17905: case 17906: case 17907: case 17999:
                        case 18200: case 18201: case 18202: case 18203: case 18204: case 18205: case 18206: case 18208: case 18209:
                        case 18211: case 18212: case 18213: case 18214: case 18215: case 18216: case 18217: case 18218: case 18219: case 18220:
                        case 18221: case 18222: case 18223: case 18224: case 18225: case 18226: case 18227: case 18228: case 18229: case 18230: case 18231:
                        case 19001: case 19002: case 19003: case 19004: case 19005: case 19006: case 19007: case 19008: case 19009: case 19010:
                        case 19011: case 19012: case 19013: case 19014: case 19015: case 19016: case 19017: case 19018: case 19019: case 19020:
                        case 19021: case 19022: case 19023: case 19024: case 19025: case 19026: case 19027: case 19028: case 19029: case 19030:
                        case 19031: case 19032: case 19033: case 19034: case 19035: case 19036: case 19037: case 19038: case 19039: case 19040:
                        case 19041: case 19042: case 19043: case 19044: case 19045: case 19046: case 19047:
                        case 19101: case 19102: case 19111: case 19112: case 19113: case 19114: case 19115: case 19116: case 19117: case 19118: case 19119: case 19120:
                        case 19131: case 19132: case 19133: case 19134: case 19135:
                        case 19201: case 19202: case 19203: case 19204: case 19205: case 19206: case 19207: case 19208: case 19209: case 19210:
                        case 19213: case 19214: case 19215: case 19216: case 19217: case 19218: case 19219: case 19220: case 19221: case 19222: case 19223: case 19224: case 19225:
                        case 19316: case 19317: case 19322: case 19323:
                        case 21000: case 21001: case 21002: case 21003: case 21004: case 21005: case 21006: case 21007: case 21008: case 21009: case 21010: case 21011:
                        case 22000: case 22001: case 22002: case 22003: case 22004: case 22005: case 22006: case 22007: case 22008: case 22009:
                        case 23000: case 23001: case 23002: case 23003: case 23004: case 23005: case 23006: case 23007: case 23008: case 23009:
                        case 23011: case 23013: case 23015: case 23017: case 23019: case 23020: case 23021: case 23022: case 23023: case 23024: case 23025:
                        case 24000: case 24001: case 24002: case 24003: case 24004: case 24005: case 24006: case 24007: case 24008: case 24009: case 24010: case 24011: case 24012:
                        case 25049: case 25050: case 25051: case 25052: case 25053: case 25054: case 25055: case 25056: case 25057: case 25058: case 25059:
                        case 26000: case 26001: case 26002: case 26003: case 26004: case 26005: case 26006: case 26007: case 26008: case 26009:
                        case 26010: case 26011: case 26012: case 26013: case 26014: case 26015: case 26016: case 26017:
                        case 26100: case 26101: case 26102: case 26103: case 26104: case 26105: case 26106: case 26107: case 26108: case 26109:
                        case 26110: case 26111: case 26112: case 26113: case 26114: case 26115: case 26116:
                        case 26118: case 26119: case 26120: case 26121: case 26122: case 26123: case 26124: case 26125: case 26126: case 26127: case 26128: case 26129: case 26130:
                        case 27000: case 27001: case 27002: case 27003: case 27004: case 27005: case 27006:
                        case 27008: case 27009: case 27010: case 27011: case 27012: case 27013: case 27014: case 27015: case 27016: case 27017:
                        case 27018: case 27019: case 27020: case 27021: case 27022: case 27023: case 27024: case 27025: case 27026: case 27027:
                        case 27028: case 27029: case 27030: case 27031: case 27032: case 27033: case 27034: case 27035: case 27036: case 27037: case 27038:
                        case 28000: case 28001: case 28002: case 28003: case 28004: case 28005: case 28006: case 28007: case 28008: case 28009:
                        case 28010: case 28011: case 28012: case 28013: case 28014: case 28015: case 28016: case 28017: case 28018: case 28019:
                        case 28030: case 28031: case 28032: case 28033: case 28034: case 28035: case 28036: case 28037: case 28038:
                        case 28200: case 28201: case 28202: case 28203: case 28204: case 28205: case 28206: case 28207: case 28208: case 28209: case 28210: case 28211:
                        case 37001: case 37002: case 37003: case 37101: case 37102: case 37201: case 37202:
                        case 37301: case 37302: case 37308: case 37309: case 37310: case 37311: case 37401:
                        case 37501: case 37502: case 37503: case 37504: case 37601: case 37602: case 37603: case 37604: case 37605:
                        case 37701: case 37702: case 37703: case 37801: case 37802:
                        case 37901: case 37902: case 37903: case 37904: case 37905: case 37906: case 37907: case 37908:
                        case 38101: case 38102: case 38103: case 38201: case 38202: case 38203: case 38301: case 38401: case 38402: case 38403:
                        case 38501: case 38502: case 38503: case 38504: case 38505: case 38506: case 38601: case 38602: case 38701: case 38702:
                        case 38801: case 38802: case 38803:
                        case 47001: case 47002: case 47011: case 47021: case 47031: case 47041: case 47101: case 47102: case 47103: case 47104:
                        case 47201: case 47202: case 47211: case 47212: case 47301: case 47302: case 47303: case 47304:
                        case 47401: case 47402: case 47403: case 47404: case 47405: case 47501: case 47502: case 47601: case 47602: case 47701: case 47702:
                        case 48001: case 48002: case 48101: case 48102: case 48103: case 48104: case 48201: case 48202: case 48203:
                        case 48301: case 48302: case 48303: case 48304: case 48401: case 48402: case 48403:
                        case 48501: case 48502: case 48511: case 48512: case 48521: case 48522: case 48523:
                        case 50001: case 50002: case 50003: case 50004: case 50005: case 50006: case 50007: case 50008: case 50009: case 50010:
                        case 50011: case 50012: case 50013: case 50014: case 50015: case 50016: case 50017: case 50018: case 50019: case 50020:
                        case 50021: case 50022: case 50023: case 50024: case 50025: case 50026:
                        case 50100: case 50101: case 50102: case 50103: case 50104: case 50105: case 50106: case 50107: case 50108:
                        case 50110: case 50111: case 50112: case 50113: case 50114: case 50115: case 50116: case 50117: case 50118: case 50119:
                        case 50120: case 50121: case 50122: case 50123: case 50124: case 50125: case 50126: case 50127: case 50128: case 50129:
                        case 50200: case 50201: case 50202: case 50203: case 50204: case 50205: case 50206: case 50207: case 50208: case 50209:
                        case 50210: case 50211: case 50212: case 50213: case 50214: case 50215:
                        case 50300: case 50301: case 50302: case 50303: case 50304: case 50305: case 50306: case 50307: case 50308: case 50309:
                        case 50310: case 50311: case 50312: case 50313: case 50314: case 50315: case 50316: case 50317: case 50318: case 50319:
                        case 50320: case 50321: case 50322:
                        case 50400: case 50401: case 50402: case 50403: case 50404: case 50405: case 50406:
                        case 50500: case 50501: case 50502: case 50503: case 50504:
                        case 50600: case 50601: case 50602: case 50603: case 50604: case 50605:
                        case 51300: case 51301: case 51302: case 51303: case 51304: case 51305: case 51306: case 51307: case 51308:
                        // To accept a new type value when decoding, add it as a label in this
                        // list; writeTo needs no change because it writes type unchecked.
                        case 60001:
                        case 70001: case 70002: case 70003: case 70004: case 70005: case 70006: case 70007: case 70008: case 70009: case 70010:
                        case 70011: case 70012: case 70013: case 70014: case 70017: case 70018: case 70019: case 70020:
                        case 70021: case 70022: case 70023: case 70024: case 70025: case 70026:
                        case 70101: case 70102: case 70103: case 70104: case 70105: case 70106: case 70107:
                        case 72001: case 72002: case 72003: case 72004: case 72005: case 72006: case 72007: case 72008: case 72009: case 72010:
                        case 72011: case 72012: case 72013: case 72014: case 72015: case 72016: case 72017: case 72018: case 72019: case 72020:
                        case 72021: case 72022: case 72023: case 72024: case 72025: case 72026: case 72027: case 72028: case 72029: case 72030:
                        case 72031: case 72032: case 72033: case 72034: case 72035: case 72036: case 72037: case 72038: case 72039: case 72040:
                        case 72041: case 72042: case 72043: case 72044: case 72045: case 72046: case 72047: case 72048: case 72049: case 72050:
                        case 72051: case 72052: case 72053: case 72054: case 72055: case 72056: case 72057: case 72058: case 72059: case 72060:
                        case 72061: case 72062: case 72063: case 72064: case 72065: case 72066: case 72067: case 72068: case 72069: case 72070:
                        case 72071: case 72072: case 72073: case 72074: case 72075: case 72076: case 72077: case 72078: case 72079: case 72080:
                        case 72081: case 72082:
                        case 72101: case 72102: case 72103: case 72104: case 72105: case 72106: case 72107: case 72108: case 72109: case 72110:
                        case 72111: case 72112: case 72113: case 72114: case 72115: case 72116: case 72117:
                        case 73001: case 73002: case 73003: case 73004: case 73005: case 73006: case 73007: case 73008: case 73009: case 73010:
                        case 73011: case 73012: case 73013: case 73014: case 73015: case 73016: case 73017: case 73018:
                        case 74001: case 74002: case 74003: case 74004: case 74005: case 74006: case 74007: case 74008: case 74009: case 74010:
                        case 74011: case 74012: case 74013: case 74014: case 74015: case 74016: case 74017: case 74018: case 74019: case 74020:
                        case 74021: case 74022: case 74023: case 74024: case 74025: case 74026: case 74027: case 74028: case 74029: case 74030:
                        case 74031: case 74032:
                        case 74100: case 74101: case 74102: case 74103: case 74104: case 74105:
                        case 74108: case 74109: case 74110: case 74111: case 74112: case 74113: case 74114: case 74115: case 74116: case 74117:
                        case 75001: case 75002: case 75003: case 75004: case 75101:
                        case 75301: case 75302: case 75303: case 75304: case 75305: case 75306: case 75307: case 75308: case 75401:
                        case 76001: case 76002: case 76101: case 76102: case 76201:
                        case 76301: case 76302: case 76303: case 76304: case 76305: case 76306: case 76307: case 76308: case 76309: case 76310:
                        { this.type = value; break; } } break; }
                    // The header is created only when field 2 appears, so a packet decoded without
                    // it keeps header null.
                    case 18:
                        // Reusing a non-null header means two field-2 records merge rather than
                        // the second replacing the first; tag 802 starts the field-100
                        // PKMetaSwitch payload.
                        if (header == null) {header = new PkCommon.PKMetaHeader(); } input.readMessage(header); break; case 802: {
                            if (switchInfo == null) {
                                switchInfo = new PKMetaSwitch(); } input.readMessage(switchInfo); break; }
                    // Tag 810 is the field-101 PKMetaRoomGroup and tag 818 the field-102
                    // PKMetaTagInfo, each created lazily and merged into.
                    case 810:
                        if (roomGroup == null) { roomGroup = new PKMetaRoomGroup(); } input.readMessage(roomGroup); break; case 818:
                        if (tagInfo == null) { tagInfo = new PKMetaTagInfo();
                        } input.readMessage(tagInfo); break;
                    // Tag 826 is the field-103 PKMetaRoomListResponse; tag 1602 at the end starts
                    // the field-200 notice.
                    case 826:
                        if (roomListResponse == null) { roomListResponse = new PKMetaRoomListResponse(); }
                        input.readMessage(roomListResponse); break; case 1602:
                        if (notice == null) { notice = new PKMetaNotice(); }
                        input.readMessage(notice); break;
                    // Tag 1610 is the field-201 PKMetaRosterInfo; merging appends to its player
                    // lists.
                    case 1610:
                        if (rosterInfo == null) { rosterInfo = new PKMetaRosterInfo(); }
                        input.readMessage(rosterInfo);    break;
                    case 1618:
                        if (stringList == null) { stringList = new PKMetaStringList(); }
                        input.readMessage(stringList); break;
                    // Tag 1626 is the field-203 PKMetaTeamInfo; tag 1618 above was the field-202
                    // PKMetaStringList.
                    case 1626:
                        if (teamInfo == null) { teamInfo = new PKMetaTeamInfo(); }
                        input.readMessage(teamInfo);
                        break;
                    // Tag 1650 is the field-206 PKMetaIndex, where a later record overwrites the
                    // index value.
                    case 1650:
                        if (index == null) { index = new PKMetaIndex(); }
                        input.readMessage(index); break;
                    // Tag 1658 is the field-207 PKMetaRoomBatch; its rooms are appended across
                    // repeated records.
                    case 1658:
                        if (roomBatch == null) { roomBatch = new PKMetaRoomBatch(); }
                        input.readMessage(roomBatch); break;
                    // Tag 2402 is the field-300 PKMetaLevel.
                    case 2402: if (level == null) { level = new PKMetaLevel(); } input.readMessage(level); break;
                    // Tag 3202 is the field-400 PKMetaScore, the last known case before unknown
                    // tags are skipped.
                    case 3202: if (score == null) { score = new PKMetaScore(); } input.readMessage(score);
                        break; } } }
        /**
         * Parses a complete byte array into a new packet; type is 1 unless data holds an accepted
         * value.
         */
        public static PKMetaPacket parseFrom(byte[] data) throws InvalidProtocolBufferNanoException { return MessageNano.mergeFrom(new PKMetaPacket(), data); }
        public static PKMetaPacket parseFrom(CodedInputByteBufferNano input) throws IOException { return new PKMetaPacket().mergeFrom(input); } }

    /**
     * Same repeated-rooms layout as PKMetaRoomGroup; the packet carries it at field 207.
     */
    static final public class PKMetaRoomBatch extends MessageNano
    {
        private static volatile PKMetaRoomBatch[] emptyCache;
        /**
         * Compact double-checked lazy creation of the shared empty array.
         */
        public static PKMetaRoomBatch[] emptyArray() { if (emptyCache == null) synchronized (InternalNano.LAZY_INIT_LOCK) { if (emptyCache == null) emptyCache = new PKMetaRoomBatch[0]; } return emptyCache; }
        /**
         * Public array of rooms, appended to by mergeFrom and filtered for null slots on output.
         */
        public PKMetaRoomInfo[] rooms;
        public  PKMetaRoomBatch() { clear(); }
        /**
         * clear points rooms at the shared empty array; writeTo on the same line emits each
         * non-null room under tag 1.
         */
        public  PKMetaRoomBatch clear() { rooms = PKMetaRoomInfo.emptyArray(); cachedSize = -1; return this; } @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException { if (rooms != null && rooms.length > 0) { for (int i = 0; i < rooms.length; i++) { PKMetaRoomInfo element = rooms[i]; if (element != null) { output.writeMessage(1, element); } } } super.writeTo(output); }
        /**
         * Counts the same non-null rooms that writeTo emits, caching each room's size.
         */
        @Override
        protected int computeSerializedSize() { int size = super.computeSerializedSize(); if (rooms != null && rooms.length > 0) { for (int i = 0; i < rooms.length; i++) {
            PKMetaRoomInfo element = rooms[i]; if (element != null) { size += CodedOutputByteBufferNano.computeMessageSize(1, element); } } } return size; }
        /**
         * Reads until end of input, appending each run of tag-10 rooms.
         */
        public PKMetaRoomBatch mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while(true) {
                int startTag = input.readTag();
                switch (startTag) {
                    case 0: return this;
                    // Counts the current record and any identical tags right after it, then grows
                    // the array by that many slots.
                    default: if (WireFormatNano.parseUnknownField(input, startTag)) { break; } else { return this; } case 10: { int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = rooms == null ? 0 : rooms.length; PKMetaRoomInfo[] newArray = new PKMetaRoomInfo[i + repeatedFieldArrayLength];
                        if (i != 0) {
                            System.arraycopy(rooms, 0, newArray, 0, i); } for (; i < newArray.length - 1;
                                                                               ++i) { newArray[i] = new PKMetaRoomInfo(); input.readMessage(newArray[i]); input.readTag(); }
                        // The last room of the run is read without a trailing readTag; the outer
                        // loop fetches the next tag.
                        newArray[i] = new PKMetaRoomInfo(); input.readMessage(newArray[i]); rooms = newArray;
                        break;
                    } } } }
        /**
         * Parses a complete byte array into a new batch.
         */
        public static PKMetaRoomBatch parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PKMetaRoomBatch(), data); }
        public static PKMetaRoomBatch parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new PKMetaRoomBatch().mergeFrom(input); } }

    /**
     * Same repeated-rooms layout again; the packet carries this type at field 103.
     */
    static final public class PKMetaRoomListResponse extends MessageNano
    {
        private static volatile PKMetaRoomListResponse[] emptyCache;
        public static PKMetaRoomListResponse[] emptyArray() { if (emptyCache == null) synchronized (InternalNano.LAZY_INIT_LOCK) { if (emptyCache == null) emptyCache = new PKMetaRoomListResponse[0]; } return emptyCache; }
        /**
         * Public array of rooms with the same null-skipping and append rules as the other room
         * wrappers.
         */
        public PKMetaRoomInfo[] rooms;
        public  PKMetaRoomListResponse() { clear(); }
        /**
         * clear resets rooms to the shared empty array; writeTo on the same line emits non-null
         * rooms as tag-1 records.
         */
        public  PKMetaRoomListResponse clear() { rooms = PKMetaRoomInfo.emptyArray(); cachedSize = -1; return this; } @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException { if (rooms != null && rooms.length > 0) { for (int i = 0; i < rooms.length; i++) { PKMetaRoomInfo element = rooms[i]; if (element != null) { output.writeMessage(1, element); } } } super.writeTo(output); }
        /**
         * Sums the tagged, length-prefixed size of each non-null room.
         */
        @Override
        protected int computeSerializedSize() { int size = super.computeSerializedSize(); if (rooms != null && rooms.length > 0) { for (int i = 0; i < rooms.length; i++) {
            PKMetaRoomInfo element = rooms[i]; if (element != null) { size += CodedOutputByteBufferNano.computeMessageSize(1, element); } } } return size; }
        /**
         * Reads until end of input, appending runs of tag-10 rooms after any already present.
         */
        @Override
        public PKMetaRoomListResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while(true) {
                int startTag = input.readTag();
                switch (startTag) {
                    case 0: return this;
                    // Example: one existing room and a run of two tag-10 records give a 3-slot
                    // array; slot 1 is read in the loop and slot 2 after it.
                    default: if (WireFormatNano.parseUnknownField(input, startTag)) { break; } else { return this; } case 10: { int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = rooms == null ? 0 : rooms.length; PKMetaRoomInfo[] newArray = new PKMetaRoomInfo[i + repeatedFieldArrayLength];
                        if (i != 0) {
                            System.arraycopy(rooms, 0, newArray, 0, i); } for (; i < newArray.length - 1;
                                                                               ++i) { newArray[i] = new PKMetaRoomInfo(); input.readMessage(newArray[i]); input.readTag(); }
                        newArray[i] = new PKMetaRoomInfo(); input.readMessage(newArray[i]); rooms = newArray;
                        break;
                    } } } }
        /**
         * Parses a complete byte array into a new response.
         */
        public static PKMetaRoomListResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PKMetaRoomListResponse(), data); }
        /**
         * Stream form; decodes into a fresh response.
         */
        public static PKMetaRoomListResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new PKMetaRoomListResponse().mergeFrom(input); } }
}
