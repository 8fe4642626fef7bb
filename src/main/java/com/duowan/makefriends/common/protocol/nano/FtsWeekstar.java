/*
 * Encodes and decodes a set of protobuf messages through the nano runtime, each nested class
 * holding public fields plus hand-written writeTo, computeSerializedSize and readFrom methods.
 * FtsTreasureProto is the outer envelope: an int uri, an optional header, and one slot per payload
 * message, with the week-star and treasure requests and responses among them. On encoding, the
 * runtime gets each length from computeSerializedSize and writes the bytes with writeTo, and
 * nested messages add their own tag and length prefix. On decoding, mergeFrom hands off to
 * readFrom, which loops over tags until it reads 0 or an end-group tag, and nested messages are
 * filled by recursive readMessage calls. Every class resets itself through clear(), which its
 * constructor calls, and clear() also sets cachedSize to -1.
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
 * Classes nested in an interface are implicitly public and static, so a caller builds each message
 * as new FtsWeekstar.Treasure() and needs no outer instance.
 */
public interface FtsWeekstar {

    /**
     * Carries a single unsigned 64-bit value in field 1 and is the payload type of
     * FtsTreasureProto field 14225.
     */
    final class PGetTreasureRes extends MessageNano {

        /**
         * Holds an unsigned 64-bit wire value in a signed long, so values at or above 2^63 read
         * back as negative numbers, and a negative long is written as a ten-byte varint.
         */
        public long amount;


        /**
         * Calling clear() here makes a new instance and a cleared, reused instance start from the
         * same defaults, including the unknown cached size.
         */
        public PGetTreasureRes() {
            clear();
        }

        /**
         * Setting cachedSize to -1 marks any earlier measured length as unknown, so the next
         * getCachedSize call recomputes it rather than reusing a length that predates the reset.
         * Returns this so calls can be chained.
         */
        public PGetTreasureRes clear() {
            amount = 0L;

            cachedSize = -1;
            return this;
        }

        /**
         * Field 1 is written even when amount is 0, so the message is never empty on the wire. For
         * amount 300 the output is the tag byte 0x08 followed by the varint 0xAC 0x02, three bytes
         * in all.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            output.writeUInt64(1, this.amount);
            super.writeTo(output);
        }

        /**
         * Must stay in step with writeTo, because an enclosing message writes this number as the
         * length prefix in front of the bytes writeTo emits. Amount 300 gives 1 tag byte plus 2
         * varint bytes, which is 3, and amount 0 gives 2.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano
                    .computeUInt64Size(1, this.amount);
            return size;
        }

        /**
         * Merges into the current object rather than replacing it: fields absent from the input
         * keep their present values, so call clear() first when reusing an instance for a fresh
         * parse.
         */
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        /**
         * Each case label is the full tag, field number times 8 plus wire type, so 8 is field 1 as
         * a varint. A repeated field 1 overwrites the earlier value, and tag 0 means the input or
         * the current limit is exhausted.
         */
        public PGetTreasureRes readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Skips any other field according to its wire type; parseUnknownField returns
                // false on an end-group tag, which ends this message. Skipped fields are not
                // stored, so re-serializing drops them. Java matches switch labels by value, so
                // default sitting before case 8 changes nothing.
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 8: {
                    this.amount = input.readUInt64();
                    break;
                }
                }
            }
        }
    }

    /**
     * Same wire layout as PGetTreasureRes, one unsigned 64-bit field 1, and is the payload type of
     * FtsTreasureProto field 14224.
     */
    final class PGetTreasureReq extends MessageNano {

        /**
         * Unsigned on the wire but a signed long here, so ids at or above 2^63 appear negative in
         * Java.
         */
        public long treasureId;


        public PGetTreasureReq() {
            clear();
        }

        public PGetTreasureReq clear() {
            treasureId = 0L;

            cachedSize = -1;
            return this;
        }

        /**
         * Always writes field 1, so a treasureId of 0 still emits the two bytes 0x08 0x00.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            output.writeUInt64(1, this.treasureId);
            super.writeTo(output);
        }

        /**
         * One tag byte plus the varint width of treasureId: 2 bytes for values up to 127, 3 bytes
         * for values up to 16383.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano
                    .computeUInt64Size(1, this.treasureId);
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        /**
         * Same tag loop as PGetTreasureRes.readFrom: tag 8 sets treasureId, tag 0 returns, and
         * other fields are skipped.
         */
        public PGetTreasureReq readFrom(CodedInputByteBufferNano input) throws IOException {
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
                    this.treasureId = input.readUInt64();
                    break;
                }
                }
            }
        }
    }

    /**
     * Holds a repeated unsigned 64-bit field 1 and is the payload type of FtsTreasureProto field
     * 14223. Reading accepts both the packed and the unpacked encoding, while writing always
     * produces the unpacked one.
     */
    final class PGetWeekStartGiftRes extends MessageNano {

        /**
         * Set to a zero-length array by clear() rather than null. readFrom appends to it, so
         * merging two inputs concatenates their lists in arrival order.
         */
        public long[] giftIds;


        public PGetWeekStartGiftRes() {
            clear();
        }

        /**
         * WireFormatNano.EMPTY_LONG_ARRAY is one shared zero-length array, so clearing allocates
         * nothing.
         */
        public PGetWeekStartGiftRes clear() {
            giftIds = WireFormatNano.EMPTY_LONG_ARRAY;

            cachedSize = -1;
            return this;
        }

        /**
         * Emits one tag-and-varint pair per element in array order, and a null or empty array
         * emits nothing, which reads back as empty. Example: {5, 300} becomes 08 05 08 AC 02.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.giftIds != null && this.giftIds.length > 0) {
                for (int i = 0; i < this.giftIds.length; i++) {
                    output.writeUInt64(1, this.giftIds[i]);
                }
            }
            super.writeTo(output);
        }

        /**
         * The 1 * length term counts one tag byte per element, because tag 8 fits in a single
         * byte. For {5, 300} the data takes 1 + 2 = 3 bytes and the tags take 2, a total of 5 that
         * matches what writeTo emits.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            {
                if (this.giftIds != null && this.giftIds.length > 0) {
                    int dataSize = 0;
                    for (int i = 0; i < this.giftIds.length; i++) {
                        dataSize += CodedOutputByteBufferNano
                                .computeUInt64SizeNoTag(this.giftIds[i]);
                    }
                    size += dataSize;
                    size += 1 * this.giftIds.length;
                }
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        /**
         * Handles field 1 in either wire type, 8 for separate varints and 10 for a packed block,
         * so input from either style of encoder decodes to the same array.
         */
        public PGetWeekStartGiftRes readFrom(CodedInputByteBufferNano input) throws IOException {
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
                    // getRepeatedFieldArrayLength counts this field and every directly following
                    // tag-8 field, then rewinds, so the array is grown only once. This tag has
                    // already been consumed, so the loop reads a value and then the next tag for
                    // all elements but the last.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                    int i = this.giftIds == null ? 0 : this.giftIds.length;
                    long[] newArray = new long[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.giftIds, 0, newArray, 0, i);
                    }
                    // Example: with 2 existing ids and 3 consecutive tag-8 fields, newArray has
                    // length 5, the copy fills slots 0 and 1, the loop fills 2 and 3 and consumes
                    // a tag after each, and slot 4 is read after the loop.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readUInt64();
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = input.readUInt64();
                    // Assigns a new array, so a reference a caller took to the previous array
                    // still sees only the older values.
                    this.giftIds = newArray;
                    break;
                }
                case 10: {
                    // A packed block has one length prefix followed by back-to-back varints. The
                    // limit pushed here stops reads at the end of the block.
                    int length = input.readRawVarint32();
                    int limit = input.pushLimit(length);
                    int arrayLength = 0;
                    int startPos = input.getPosition();
                    // Varints vary in width, so the element count cannot come from the byte
                    // length. The body 05 01 AC 02 is 4 bytes holding 3 values: 5, 1 and 300.
                    while (input.getBytesUntilLimit() > 0) {
                        input.readUInt64();
                        arrayLength++;
                    }
                    // Returns to the first value so the second pass reads the same bytes into the
                    // array, now sized to the counted length.
                    input.rewindToPosition(startPos);
                    // Appends after any values already present, the same as the unpacked branch,
                    // so the packed and unpacked forms can be mixed within one input.
                    int i = this.giftIds == null ? 0 : this.giftIds.length;
                    long[] newArray = new long[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.giftIds, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length; i++) {
                        newArray[i] = input.readUInt64();
                    }
                    this.giftIds = newArray;
                    // Restores the enclosing limit so reading continues with whatever field
                    // follows the packed block.
                    input.popLimit(limit);
                    break;
                }
                }
            }
        }
    }

    /**
     * Has no fields and does not override writeTo or computeSerializedSize, so the inherited
     * MessageNano versions apply and it encodes to zero bytes. Inside FtsTreasureProto, its
     * presence in field 14222 with a zero length prefix is all that reaches the wire.
     */
    final class PGetWeekStartGiftReq extends MessageNano {

        public PGetWeekStartGiftReq() {
            clear();
        }

        public PGetWeekStartGiftReq clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        /**
         * Consumes and skips every field until tag 0 or an end-group tag, so any content sent with
         * this message is discarded.
         */
        public PGetWeekStartGiftReq readFrom(CodedInputByteBufferNano input) throws IOException {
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
     * Combines a bool, an optional WeekStarEntrance, a repeated unsigned 64-bit list, a repeated
     * GiftNick list and an optional Treasure, and is the payload type of FtsTreasureProto field
     * 14221.
     */
    final class PGetWeekStarInfoRes extends MessageNano {

        public boolean flag;
        /**
         * Null means absent: writeTo leaves out field 2, and readFrom creates the instance only
         * when field 2 appears.
         */
        public WeekStarEntrance entrance;
        public long[] ids;
        /**
         * Slots may hold null on the writing side, where they are skipped, while readFrom always
         * fills each new slot with its own GiftNick.
         */
        public GiftNick[] nicks;
        public Treasure treasure;


        public PGetWeekStarInfoRes() {
            clear();
        }

        /**
         * Nested message fields become null while the repeated fields become zero-length arrays,
         * so code reading entrance and treasure must check for null, but ids and nicks can be
         * iterated directly.
         */
        public PGetWeekStarInfoRes clear() {
            flag = false;
            entrance = null;
            ids = WireFormatNano.EMPTY_LONG_ARRAY;
            nicks = GiftNick.emptyArray();
            treasure = null;

            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // flag is written even when false, as the two bytes 08 00.
            output.writeBool(1, this.flag);
            if (this.entrance != null) {
                output.writeMessage(2, this.entrance);
            }
            // Written unpacked with tag 24 per element; readFrom also accepts the packed tag 26.
            if (this.ids != null && this.ids.length > 0) {
                for (int i = 0; i < this.ids.length; i++) {
                    output.writeUInt64(3, this.ids[i]);
                }
            }
            // Each element goes out as its own length-delimited field 4 (tag 34), holding a tag,
            // the element's size and its bytes.
            if (this.nicks != null && this.nicks.length > 0) {
                for (int i = 0; i < this.nicks.length; i++) {
                    GiftNick element = this.nicks[i];
                    if (element != null) {
                        output.writeMessage(4, element);
                    }
                }
            }
            if (this.treasure != null) {
                output.writeMessage(5, this.treasure);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Adds the same parts under the same conditions as writeTo. A change to one method
            // needs the same change in the other, since an enclosing message writes this total as
            // the length prefix.
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano
                    .computeBoolSize(1, this.flag);
            if (this.entrance != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(2, this.entrance);
            }
            {
                if (this.ids != null && this.ids.length > 0) {
                    int dataSize = 0;
                    for (int i = 0; i < this.ids.length; i++) {
                        dataSize += CodedOutputByteBufferNano
                                .computeUInt64SizeNoTag(this.ids[i]);
                    }
                    size += dataSize;
                    // Tag 24 fits in one byte, so each element adds one tag byte on top of its
                    // varint.
                    size += 1 * this.ids.length;
                }
            }
            {
                if (this.nicks != null && this.nicks.length > 0) {
                    for (int i = 0; i < this.nicks.length; i++) {
                        GiftNick element = this.nicks[i];
                        // Null elements add nothing, matching writeTo, which skips them.
                        if (element != null) {
                            size += CodedOutputByteBufferNano
                                    .computeMessageSize(4, element);
                        }
                    }
                }
            }
            if (this.treasure != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(5, this.treasure);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        /**
         * Tags follow field times 8 plus wire type: 8 is the bool, 18 the entrance, 24 and 26 the
         * unpacked and packed ids, 34 a GiftNick, and 42 the treasure.
         */
        public PGetWeekStarInfoRes readFrom(CodedInputByteBufferNano input) throws IOException {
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
                    // Any nonzero varint reads as true.
                    this.flag = input.readBool();
                    break;
                }
                case 18: {
                    // Merges into an existing entrance rather than replacing it, so fields set by
                    // an earlier occurrence survive unless this occurrence sets them again.
                    if (this.entrance == null) {
                        this.entrance = new WeekStarEntrance();
                    }
                    input.readMessage(this.entrance);
                    break;
                }
                case 24: {
                    // Unpacked field 3 uses the same grow-once scheme as giftIds in
                    // PGetWeekStartGiftRes; the count covers only consecutive tag-24 fields, and a
                    // later run appends again.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 24);
                    int i = this.ids == null ? 0 : this.ids.length;
                    long[] newArray = new long[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.ids, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readUInt64();
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = input.readUInt64();
                    this.ids = newArray;
                    break;
                }
                case 26: {
                    // Packed field 3 is counted in a first pass within the pushed limit, then read
                    // in a second pass after the rewind and appended to any existing ids.
                    int length = input.readRawVarint32();
                    int limit = input.pushLimit(length);
                    int arrayLength = 0;
                    int startPos = input.getPosition();
                    while (input.getBytesUntilLimit() > 0) {
                        input.readUInt64();
                        arrayLength++;
                    }
                    input.rewindToPosition(startPos);
                    int i = this.ids == null ? 0 : this.ids.length;
                    long[] newArray = new long[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.ids, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length; i++) {
                        newArray[i] = input.readUInt64();
                    }
                    this.ids = newArray;
                    input.popLimit(limit);
                    break;
                }
                case 34: {
                    // Counts the consecutive GiftNick entries in one pass and grows the array
                    // once. Existing entries keep their positions, and each new slot receives a
                    // fresh instance before readMessage fills it from its length-delimited bytes.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                    int i = this.nicks == null ? 0 : this.nicks.length;
                    GiftNick[] newArray = new GiftNick[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.nicks, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new GiftNick();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = new GiftNick();
                    input.readMessage(newArray[i]);
                    this.nicks = newArray;
                    break;
                }
                case 42: {
                    // Like entrance, an existing treasure is merged into, so two occurrences of
                    // field 5 combine their fields.
                    if (this.treasure == null) {
                        this.treasure = new Treasure();
                    }
                    input.readMessage(this.treasure);
                    break;
                }
                }
            }
        }
    }

    /**
     * A fieldless message that uses the inherited MessageNano encoding and so serializes to zero
     * bytes; it is the payload type of FtsTreasureProto field 14220.
     */
    final class PGetWeekStarInfoReq extends MessageNano {

        public PGetWeekStarInfoReq() {
            clear();
        }

        public PGetWeekStarInfoReq clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        /**
         * Skips every field it meets and returns at tag 0 or an end-group tag, so any bytes sent
         * for this message are read past without being kept.
         */
        public PGetWeekStarInfoReq readFrom(CodedInputByteBufferNano input) throws IOException {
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
     * Holds two strings and two unsigned 64-bit values, and is carried as field 2 of
     * PGetWeekStarInfoRes.
     */
    final class WeekStarEntrance extends MessageNano {

        public String name;
        public long startTime;
        public long endTime;
        public String url;


        public WeekStarEntrance() {
            clear();
        }

        /**
         * Both strings are reset to non-null empty values, and writeTo writes both of them
         * unconditionally.
         */
        public WeekStarEntrance clear() {
            name = "";
            startTime = 0L;
            endTime = 0L;
            url = "";

            cachedSize = -1;
            return this;
        }

        /**
         * Writes all four fields in field-number order whatever their values; each string goes out
         * as tag, UTF-8 byte length and bytes.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            output.writeString(1, this.name);
            output.writeUInt64(2, this.startTime);
            output.writeUInt64(3, this.endTime);
            output.writeString(4, this.url);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // For a name of "ab", the string part is 1 tag byte plus 1 length byte plus 2 data
            // bytes, 4 in all; a non-ASCII character counts by its UTF-8 byte width, not as one.
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano
                    .computeStringSize(1, this.name);
            size += CodedOutputByteBufferNano
                    .computeUInt64Size(2, this.startTime);
            size += CodedOutputByteBufferNano
                    .computeUInt64Size(3, this.endTime);
            size += CodedOutputByteBufferNano
                    .computeStringSize(4, this.url);
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        /**
         * Tag 10 is field 1 as a string, 16 and 24 are fields 2 and 3 as varints, and 34 is field
         * 4 as a string; a repeat of any of them overwrites the earlier value.
         */
        public WeekStarEntrance readFrom(CodedInputByteBufferNano input) throws IOException {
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
                    this.name = input.readString();
                    break;
                }
                case 16: {
                    this.startTime = input.readUInt64();
                    break;
                }
                case 24: {
                    this.endTime = input.readUInt64();
                    break;
                }
                case 34: {
                    this.url = input.readString();
                    break;
                }
                }
            }
        }
    }

    /**
     * Pairs an unsigned 64-bit id with a string and is used as the repeated field 4 of
     * PGetWeekStarInfoRes.
     */
    final class GiftNick extends MessageNano {

        /**
         * volatile ensures that a thread seeing a non-null reference also sees the fully created
         * array.
         */
        private static volatile GiftNick[] _emptyArray;
        public long giftId;
        public String nickName;


        /**
         * Double-checked locking on the runtime-wide InternalNano.LAZY_INIT_LOCK: the outer check
         * avoids locking after the first call, and the inner check stops a second thread from
         * creating another array. A single shared instance works because a zero-length array has
         * no elements to change.
         */
        public static GiftNick[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GiftNick[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GiftNick() {
            clear();
        }

        /**
         * Resets both fields to their defaults and marks the cached size unknown so the next size
         * query measures again.
         */
        public GiftNick clear() {
            giftId = 0L;
            nickName = "";

            cachedSize = -1;
            return this;
        }

        /**
         * Always writes both fields, id first and then the string, so even a cleared GiftNick has
         * a nonzero encoded size.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            output.writeUInt64(1, this.giftId);
            output.writeString(2, this.nickName);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // One tag byte for each field, plus the varint width of giftId and the length prefix
            // and UTF-8 bytes of nickName.
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano
                    .computeUInt64Size(1, this.giftId);
            size += CodedOutputByteBufferNano
                    .computeStringSize(2, this.nickName);
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        /**
         * Tag 8 is field 1 as a varint and tag 18 is field 2 as a length-delimited string.
         */
        public GiftNick readFrom(CodedInputByteBufferNano input) throws IOException {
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
                    this.giftId = input.readUInt64();
                    break;
                }
                case 18: {
                    this.nickName = input.readString();
                    break;
                }
                }
            }
        }
    }

    /**
     * Five unsigned 64-bit fields, three strings and one unsigned 32-bit field. It is carried as
     * field 5 of PGetWeekStarInfoRes and as field 14226 of FtsTreasureProto.
     */
    final class Treasure extends MessageNano {

        public long treasureId;
        public long ownerId;
        public long startTime;
        public long endTime;
        public String title;
        public String icon;
        public String description;
        public long price;
        /**
         * Unsigned 32-bit on the wire but held in an int, so values at or above 2^31 read back
         * negative.
         */
        public int level;


        public Treasure() {
            clear();
        }

        public Treasure clear() {
            treasureId = 0L;
            ownerId = 0L;
            startTime = 0L;
            endTime = 0L;
            title = "";
            icon = "";
            description = "";
            price = 0L;
            level = 0;

            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // All nine fields are always written, in order 1 to 9. With a cleared Treasure, each
            // of the five zero uint64 fields and level 0 take two bytes: the tag and a one-byte
            // varint.
            output.writeUInt64(1, this.treasureId);
            output.writeUInt64(2, this.ownerId);
            output.writeUInt64(3, this.startTime);
            output.writeUInt64(4, this.endTime);
            output.writeString(5, this.title);
            output.writeString(6, this.icon);
            output.writeString(7, this.description);
            output.writeUInt64(8, this.price);
            output.writeUInt32(9, this.level);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Field numbers 1 to 9 are all below 16, so every tag here fits in one byte and each
            // field's size is one plus its value bytes.
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano
                    .computeUInt64Size(1, this.treasureId);
            size += CodedOutputByteBufferNano
                    .computeUInt64Size(2, this.ownerId);
            size += CodedOutputByteBufferNano
                    .computeUInt64Size(3, this.startTime);
            size += CodedOutputByteBufferNano
                    .computeUInt64Size(4, this.endTime);
            size += CodedOutputByteBufferNano
                    .computeStringSize(5, this.title);
            size += CodedOutputByteBufferNano
                    .computeStringSize(6, this.icon);
            size += CodedOutputByteBufferNano
                    .computeStringSize(7, this.description);
            size += CodedOutputByteBufferNano
                    .computeUInt64Size(8, this.price);
            size += CodedOutputByteBufferNano
                    .computeUInt32Size(9, this.level);
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        /**
         * Labels are field times 8 plus wire type: 8, 16, 24, 32 and 64 are the varints for fields
         * 1 to 4 and 8; 42, 50 and 58 are the strings for fields 5 to 7; and 72 is field 9.
         */
        public Treasure readFrom(CodedInputByteBufferNano input) throws IOException {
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
                    this.treasureId = input.readUInt64();
                    break;
                }
                case 16: {
                    this.ownerId = input.readUInt64();
                    break;
                }
                case 24: {
                    this.startTime = input.readUInt64();
                    break;
                }
                case 32: {
                    this.endTime = input.readUInt64();
                    break;
                }
                case 42: {
                    this.title = input.readString();
                    break;
                }
                case 50: {
                    this.icon = input.readString();
                    break;
                }
                case 58: {
                    this.description = input.readString();
                    break;
                }
                case 64: {
                    this.price = input.readUInt64();
                    break;
                }
                case 72: {
                    this.level = input.readUInt32();
                    break;
                }
                }
            }
        }
    }

    /**
     * Envelope message holding uri, an optional header and one slot per payload type. Nothing
     * here enforces that only one payload is set or that it matches uri; writeTo sends every
     * non-null slot.
     */
    final class FtsTreasureProto extends MessageNano {

        /**
         * Always written with writeInt32, including the default of 1. A value such as 14220 takes
         * a one-byte tag and a two-byte varint, and a negative value would take ten varint bytes.
         */
        public int uri;

        /**
         * Field 2. Null means it is not written, and readFrom merges repeated occurrences into one
         * instance.
         */
        public FtsCommon.PHeader header;

        /**
         * The payload slots use field numbers 14220 to 14226. Their tags are larger than 16383, so
         * each one takes three bytes on the wire.
         */
        public PGetWeekStarInfoReq weekStarInfoReq;

        public PGetWeekStarInfoRes weekStarInfoRes;

        public PGetWeekStartGiftReq weekStartGiftReq;

        public PGetWeekStartGiftRes weekStartGiftRes;

        public PGetTreasureReq treasureReq;

        public PGetTreasureRes treasureRes;

        public Treasure treasure;


        /**
         * Starts from a fresh instance, so all defaults come from clear(), then merges the whole
         * array; malformed or truncated bytes raise InvalidProtocolBufferNanoException.
         */
        public static FtsTreasureProto parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FtsTreasureProto(), data);
        }

        public FtsTreasureProto() {
            clear();
        }

        /**
         * uri's default is 1, which also appears in the list of values readFrom accepts, and every
         * header and payload slot starts as null.
         */
        public FtsTreasureProto clear() {
            uri = 1;
            header = null;
            weekStarInfoReq = null;
            weekStarInfoRes = null;
            weekStartGiftReq = null;
            weekStartGiftRes = null;
            treasureReq = null;
            treasureRes = null;
            treasure = null;

            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Fields go out in field-number order: uri, the header, then the payloads from 14220
            // upward. With uri 14220 and only weekStarInfoReq set, the output is 3 bytes for uri
            // plus 4 for the empty request (a three-byte tag and a zero length), 7 bytes in all.
            output.writeInt32(1, this.uri);
            if (this.header != null) {
                output.writeMessage(2, this.header);
            }
            if (this.weekStarInfoReq != null) {
                output.writeMessage(14220, this.weekStarInfoReq);
            }
            if (this.weekStarInfoRes != null) {
                output.writeMessage(14221, this.weekStarInfoRes);
            }
            if (this.weekStartGiftReq != null) {
                output.writeMessage(14222, this.weekStartGiftReq);
            }
            if (this.weekStartGiftRes != null) {
                output.writeMessage(14223, this.weekStartGiftRes);
            }
            if (this.treasureReq != null) {
                output.writeMessage(14224, this.treasureReq);
            }
            if (this.treasureRes != null) {
                output.writeMessage(14225, this.treasureRes);
            }
            if (this.treasure != null) {
                output.writeMessage(14226, this.treasure);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Mirrors writeTo; each non-null slot adds computeMessageSize, which counts its
            // three-byte tag, its length prefix and its body.
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano
                    .computeInt32Size(1, this.uri);
            if (this.header != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(2, this.header);
            }
            if (this.weekStarInfoReq != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(14220, this.weekStarInfoReq);
            }
            if (this.weekStarInfoRes != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(14221, this.weekStarInfoRes);
            }
            if (this.weekStartGiftReq != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(14222, this.weekStartGiftReq);
            }
            if (this.weekStartGiftRes != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(14223, this.weekStartGiftRes);
            }
            if (this.treasureReq != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(14224, this.treasureReq);
            }
            if (this.treasureRes != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(14225, this.treasureRes);
            }
            if (this.treasure != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(14226, this.treasure);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        /**
         * Payload tags are the field number times 8 plus 2: 14220 * 8 + 2 = 113762, and each
         * following field adds 8. Several payload slots can be filled from one input, since every
         * case only fills its own slot.
         */
        public FtsTreasureProto readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    // Values missing from the list below are read and dropped. uri keeps its
                    // previous value, which is 1 after clear(), and the number is not kept
                    // anywhere else.
                    int value = input.readInt32();
                    // Only known message types are accepted; others are ignored.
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
                    case 99902: {
                        // Reached only for the values listed above. The list includes 14220 to
                        // 14226 among many others, and nothing here checks that uri agrees with
                        // the payload slot that is filled.
                        this.uri = value;
                        break;
                    }
                    }
                    // Leaves the outer switch. The break above only leaves the inner one, and
                    // without this break control would fall into the default branch and skip the
                    // next field as unknown.
                    break;
                }
                // The same unknown-field skip as the other messages; its place among the cases has
                // no effect, since Java matches labels by value.
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 18: {
                    // Field 2 (tag 18) is created on first sight and merged into on later
                    // occurrences.
                    if (this.header == null) {
                        this.header = new FtsCommon.PHeader();
                    }
                    input.readMessage(this.header);
                    break;
                }
                case 113762: {
                    // Field 14220; each payload case creates its slot when the field first appears
                    // and merges into that instance on repeats.
                    if (this.weekStarInfoReq == null) {
                        this.weekStarInfoReq = new PGetWeekStarInfoReq();
                    }
                    input.readMessage(this.weekStarInfoReq);
                    break;
                }
                case 113770: {
                    // Field 14221: 14221 * 8 + 2 = 113770.
                    if (this.weekStarInfoRes == null) {
                        this.weekStarInfoRes = new PGetWeekStarInfoRes();
                    }
                    input.readMessage(this.weekStarInfoRes);
                    break;
                }
                case 113778: {
                    // Field 14222. This message has no fields, so merging only confirms that the
                    // slot is present.
                    if (this.weekStartGiftReq == null) {
                        this.weekStartGiftReq = new PGetWeekStartGiftReq();
                    }
                    input.readMessage(this.weekStartGiftReq);
                    break;
                }
                case 113786: {
                    // Field 14223. Repeats append further gift ids through
                    // PGetWeekStartGiftRes.readFrom.
                    if (this.weekStartGiftRes == null) {
                        this.weekStartGiftRes = new PGetWeekStartGiftRes();
                    }
                    input.readMessage(this.weekStartGiftRes);
                    break;
                }
                case 113794: {
                    // Field 14224: 14224 * 8 + 2 = 113794.
                    if (this.treasureReq == null) {
                        this.treasureReq = new PGetTreasureReq();
                    }
                    input.readMessage(this.treasureReq);
                    break;
                }
                case 113802: {
                    // Field 14225: 14225 * 8 + 2 = 113802.
                    if (this.treasureRes == null) {
                        this.treasureRes = new PGetTreasureRes();
                    }
                    input.readMessage(this.treasureRes);
                    break;
                }
                case 113810: {
                    // Field 14226 fills a Treasure held directly in the envelope, separate from
                    // the one nested in weekStarInfoRes.
                    if (this.treasure == null) {
                        this.treasure = new Treasure();
                    }
                    input.readMessage(this.treasure);
                    break;
                }
                }
            }
        }
    }
}
