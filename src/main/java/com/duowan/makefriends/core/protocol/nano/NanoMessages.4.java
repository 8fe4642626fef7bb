package com.duowan.makefriends.core.protocol.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Protobuf nano messages.
 */
public interface NanoMessages {

    /**
     * Message with one optional sub-message, optional scalars tracked by presence bits, and
     * repeated int32, int64 and message fields. Repeated scalars are written one tag per value but
     * are read in either the per-value or the packed form.
     */
    final class ItemList extends MessageNano {

        private static volatile ItemList[] emptyCache;

        // Field 1, optional message.
        public Header2 header;

        // Field 2, optional int32.
        private int score;

        // Field 3, optional int32.
        private int rank;

        // Field 4, optional int32.
        private int level;

        // Field 5, optional int32.
        private int status;

        // Field 6, repeated int32.
        public int[] ids;

        // Field 7, optional int32.
        private int type;

        // Field 8, repeated int32.
        public int[] tags;

        // Field 10, repeated message.
        public Item[] items;

        // Field 11, optional bool.
        private boolean enabled;

        // Field 12, repeated int64.
        public long[] timestamps;

        // Field 13, optional int32.
        private int limit;

        // Presence bits of the optional scalar fields.
        private int bitField0;

        public static ItemList[] getEmptyCache() {
            // Double-checked lazy creation. The volatile field makes the shared zero-length array
            // visible to all threads once it is assigned, and the lock is taken only while the
            // array is null.
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new ItemList[0];
                    }
                }
            }
            return emptyCache;
        }

        public int getScore() {
            return score;
        }

        public ItemList setScore(int score) {
            this.score = score;
            // Presence bits: 1 score, 2 rank, 4 level, 8 status, 16 type, 32 enabled, 64 limit.
            // Each setter, clearer, writeTo, computeSerializedSize and mergeFrom case must use the
            // same bit.
            bitField0 |= 1;
            return this;
        }

        public boolean hasScore() {
            return (bitField0 & 1) != 0;
        }

        public ItemList clearScore() {
            score = 0;
            bitField0 &= ~1;
            return this;
        }

        public int getRank() {
            return rank;
        }

        public ItemList setRank(int rank) {
            this.rank = rank;
            bitField0 |= 2;
            return this;
        }

        public boolean hasRank() {
            return (bitField0 & 2) != 0;
        }

        public ItemList clearRank() {
            rank = 0;
            bitField0 &= ~2;
            return this;
        }

        public int getLevel() {
            return level;
        }

        public ItemList setLevel(int level) {
            this.level = level;
            bitField0 |= 4;
            return this;
        }

        public boolean hasLevel() {
            return (bitField0 & 4) != 0;
        }

        public ItemList clearLevel() {
            level = 0;
            bitField0 &= ~4;
            return this;
        }

        public int getStatus() {
            return status;
        }

        public ItemList setStatus(int status) {
            this.status = status;
            bitField0 |= 8;
            return this;
        }

        public boolean hasStatus() {
            return (bitField0 & 8) != 0;
        }

        public ItemList clearStatus() {
            status = 0;
            bitField0 &= ~8;
            return this;
        }

        public int getType() {
            return type;
        }

        public ItemList setType(int type) {
            this.type = type;
            bitField0 |= 16;
            return this;
        }

        public boolean hasType() {
            return (bitField0 & 16) != 0;
        }

        public ItemList clearType() {
            type = 0;
            bitField0 &= ~16;
            return this;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public ItemList setEnabled(boolean enabled) {
            this.enabled = enabled;
            bitField0 |= 32;
            return this;
        }

        public boolean hasEnabled() {
            return (bitField0 & 32) != 0;
        }

        public ItemList clearEnabled() {
            enabled = false;
            bitField0 &= ~32;
            return this;
        }

        public int getLimit() {
            return limit;
        }

        public ItemList setLimit(int limit) {
            this.limit = limit;
            bitField0 |= 64;
            return this;
        }

        public boolean hasLimit() {
            return (bitField0 & 64) != 0;
        }

        public ItemList clearLimit() {
            limit = 0;
            bitField0 &= ~64;
            return this;
        }

        public ItemList() {
            reset();
        }

        public ItemList reset() {
            // Clearing bitField0 makes every optional scalar count as absent again, so none of
            // them is written.
            bitField0 = 0;
            header = null;
            score = 0;
            rank = 0;
            level = 0;
            status = 0;
            ids = WireFormatNano.EMPTY_INT_ARRAY;
            type = 0;
            tags = WireFormatNano.EMPTY_INT_ARRAY;
            items = Item.getEmptyArray();
            enabled = false;
            timestamps = WireFormatNano.EMPTY_LONG_ARRAY;
            limit = 0;
            // -1 marks the cached serialized size as unknown, so the next size request recomputes
            // it after the fields change.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (header != null) {
                output.writeMessage(1, header);
            }
            // Optional scalars are written only when their presence bit is set. setScore(0)
            // therefore still writes a zero, but a field left at its reset value writes nothing.
            if ((bitField0 & 1) != 0) {
                output.writeInt32(2, score);
            }
            if ((bitField0 & 2) != 0) {
                output.writeInt32(3, rank);
            }
            if ((bitField0 & 4) != 0) {
                output.writeInt32(4, level);
            }
            if ((bitField0 & 8) != 0) {
                output.writeInt32(5, status);
            }
            if (ids != null && ids.length > 0) {
                for (int i = 0; i < ids.length; i++) {
                    output.writeInt32(6, ids[i]);
                }
            }
            if ((bitField0 & 16) != 0) {
                output.writeInt32(7, type);
            }
            if (tags != null && tags.length > 0) {
                for (int i2 = 0; i2 < tags.length; i2++) {
                    output.writeInt32(8, tags[i2]);
                }
            }
            if (items != null && items.length > 0) {
                for (int i3 = 0; i3 < items.length; i3++) {
                    Item item = items[i3];
                    // Null slots in items are skipped, so they add neither bytes nor elements.
                    // computeSerializedSize skips them the same way.
                    if (item != null) {
                        output.writeMessage(10, item);
                    }
                }
            }
            if ((bitField0 & 32) != 0) {
                output.writeBool(11, enabled);
            }
            if (timestamps != null && timestamps.length > 0) {
                for (int i4 = 0; i4 < timestamps.length; i4++) {
                    output.writeInt64(12, timestamps[i4]);
                }
            }
            if ((bitField0 & 64) != 0) {
                output.writeInt32(13, limit);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Must count exactly what writeTo writes, in the same cases and with the same skipped
            // null items. Otherwise the cached size and the emitted bytes disagree.
            int size = super.computeSerializedSize();
            if (header != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, header);
            }
            if ((bitField0 & 1) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, score);
            }
            if ((bitField0 & 2) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, rank);
            }
            if ((bitField0 & 4) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, level);
            }
            if ((bitField0 & 8) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, status);
            }
            if (ids != null && ids.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < ids.length; i++) {
                    // computeInt32SizeNoTag counts a negative int32 as 10 bytes, because it is
                    // sign-extended to 64 bits on the wire. -1 costs 10 bytes while 1 costs 1.
                    dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(ids[i]);
                }
                // Each element carries its own tag, and the tag of field 6 (48) fits in one varint
                // byte. That gives the "* 1". Example: ids = {1, 300} gives data 1 + 2 = 3 bytes
                // plus 2 tag bytes, 5 in total. This must match writeTo, which writes one tag per
                // element.
                size = size + dataSize + (ids.length * 1);
            }
            if ((bitField0 & 16) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, type);
            }
            if (tags != null && tags.length > 0) {
                int dataSize2 = 0;
                for (int i2 = 0; i2 < tags.length; i2++) {
                    dataSize2 += CodedOutputByteBufferNano.computeInt32SizeNoTag(tags[i2]);
                }
                size = size + dataSize2 + (tags.length * 1);
            }
            if (items != null && items.length > 0) {
                for (int i3 = 0; i3 < items.length; i3++) {
                    Item item = items[i3];
                    if (item != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(10, item);
                    }
                }
            }
            if ((bitField0 & 32) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(11, enabled);
            }
            if (timestamps != null && timestamps.length > 0) {
                int dataSize3 = 0;
                for (int i4 = 0; i4 < timestamps.length; i4++) {
                    // A negative int64 also counts as 10 bytes. Tag 96 (field 12) fits in one
                    // byte, hence the "* 1".
                    dataSize3 += CodedOutputByteBufferNano.computeInt64SizeNoTag(timestamps[i4]);
                }
                size = size + dataSize3 + (timestamps.length * 1);
            }
            if ((bitField0 & 64) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(13, limit);
            }
            return size;
        }

        @Override
        public ItemList mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // Tag 0 means the input has no more bytes, which ends this message.
                    case 0:
                        return this;
                    case 10: {
                        // A repeated header field is merged into the existing Header2 rather than
                        // replacing it, following protobuf's merge rule for singular messages.
                        if (header == null) {
                            header = new Header2();
                        }
                        input.readMessage(header);
                        break;
                    }
                    case 16:
                        score = input.readInt32();
                        bitField0 |= 1;
                        break;
                    case 24:
                        rank = input.readInt32();
                        bitField0 |= 2;
                        break;
                    case 32:
                        level = input.readInt32();
                        bitField0 |= 4;
                        break;
                    case 40:
                        status = input.readInt32();
                        bitField0 |= 8;
                        break;
                    case 48: {
                        // The count includes the tag just read, so it is at least 1. That is why
                        // the read after the loop always has a slot. The library looks ahead
                        // through consecutive tag-48 entries and then rewinds, so the values are
                        // still unread here.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 48);
                        int[] oldArray = ids;
                        int length = oldArray == null ? 0 : oldArray.length;
                        // Repeated values from the stream are appended to any ids already present,
                        // not substituted for them. Merging twice concatenates the values, and
                        // reset() is the way to start from an empty array.
                        int[] newArray = new int[(arrayLength + length)];
                        if (length != 0) {
                            System.arraycopy(oldArray, 0, newArray, 0, length);
                        }
                        // Every element except the last is read here, and readTag() consumes the
                        // repeated tag 48 that comes before the next element. The last element is
                        // read after the loop without a readTag(), so the outer loop's readTag()
                        // sees the tag of the following field. Moving the readTag() call would
                        // skip or misread a field.
                        while (length < newArray.length - 1) {
                            newArray[length] = input.readInt32();
                            input.readTag();
                            length++;
                        }
                        newArray[length] = input.readInt32();
                        ids = newArray;
                        break;
                    }
                    // Tag 50 is field 6 with wire type 2, which is the packed form of the same ids
                    // field. writeTo never emits it, but parsing accepts both forms. The local
                    // limit is the previous limit returned by pushLimit, not the limit field.
                    case 50: {
                        // Packed encoding: count the values first, then read them.
                        int limit = input.pushLimit(input.readRawVarint32());
                        int startPos = input.getPosition();
                        int arrayLength2 = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt32();
                            arrayLength2++;
                        }
                        // Counting consumed the packed bytes. Rewinding to startPos lets the
                        // second pass read the same values into the new array.
                        input.rewindToPosition(startPos);
                        int[] oldArray = ids;
                        int length2 = oldArray == null ? 0 : oldArray.length;
                        int[] newArray = new int[(arrayLength2 + length2)];
                        if (length2 != 0) {
                            System.arraycopy(oldArray, 0, newArray, 0, length2);
                        }
                        while (length2 < newArray.length) {
                            newArray[length2] = input.readInt32();
                            length2++;
                        }
                        ids = newArray;
                        // Restores the enclosing limit only after all packed values are read.
                        // Popping it earlier would let reads run past this field's length.
                        input.popLimit(limit);
                        break;
                    }
                    case 56:
                        type = input.readInt32();
                        bitField0 |= 16;
                        break;
                    case 64: {
                        int arrayLength3 = WireFormatNano.getRepeatedFieldArrayLength(input, 64);
                        int[] oldArray = tags;
                        int length3 = oldArray == null ? 0 : oldArray.length;
                        int[] newArray = new int[(arrayLength3 + length3)];
                        if (length3 != 0) {
                            System.arraycopy(oldArray, 0, newArray, 0, length3);
                        }
                        while (length3 < newArray.length - 1) {
                            newArray[length3] = input.readInt32();
                            input.readTag();
                            length3++;
                        }
                        newArray[length3] = input.readInt32();
                        tags = newArray;
                        break;
                    }
                    case 66: {
                        // Packed encoding: count the values first, then read them.
                        int limit2 = input.pushLimit(input.readRawVarint32());
                        int startPos2 = input.getPosition();
                        int arrayLength4 = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt32();
                            arrayLength4++;
                        }
                        input.rewindToPosition(startPos2);
                        int[] oldArray = tags;
                        int length4 = oldArray == null ? 0 : oldArray.length;
                        int[] newArray = new int[(arrayLength4 + length4)];
                        if (length4 != 0) {
                            System.arraycopy(oldArray, 0, newArray, 0, length4);
                        }
                        while (length4 < newArray.length) {
                            newArray[length4] = input.readInt32();
                            length4++;
                        }
                        tags = newArray;
                        input.popLimit(limit2);
                        break;
                    }
                    case 82: {
                        int arrayLength5 = WireFormatNano.getRepeatedFieldArrayLength(input, 82);
                        Item[] oldItems = items;
                        int length5 = oldItems == null ? 0 : oldItems.length;
                        Item[] newItems = new Item[(arrayLength5 + length5)];
                        if (length5 != 0) {
                            System.arraycopy(oldItems, 0, newItems, 0, length5);
                        }
                        // Same look-ahead pattern as ids, with tag 82 (field 10,
                        // length-delimited). Each element is a fresh Item filled from its own
                        // length-prefixed bytes.
                        while (length5 < newItems.length - 1) {
                            newItems[length5] = new Item();
                            input.readMessage(newItems[length5]);
                            input.readTag();
                            length5++;
                        }
                        newItems[length5] = new Item();
                        input.readMessage(newItems[length5]);
                        items = newItems;
                        break;
                    }
                    case 88:
                        enabled = input.readBool();
                        bitField0 |= 32;
                        break;
                    case 96: {
                        int arrayLength6 = WireFormatNano.getRepeatedFieldArrayLength(input, 96);
                        long[] oldArray = timestamps;
                        int length6 = oldArray == null ? 0 : oldArray.length;
                        long[] newArray = new long[(arrayLength6 + length6)];
                        if (length6 != 0) {
                            System.arraycopy(oldArray, 0, newArray, 0, length6);
                        }
                        while (length6 < newArray.length - 1) {
                            newArray[length6] = input.readInt64();
                            input.readTag();
                            length6++;
                        }
                        newArray[length6] = input.readInt64();
                        timestamps = newArray;
                        break;
                    }
                    case 98: {
                        // Packed encoding: count the values first, then read them.
                        int limit3 = input.pushLimit(input.readRawVarint32());
                        int startPos3 = input.getPosition();
                        int arrayLength7 = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt64();
                            arrayLength7++;
                        }
                        input.rewindToPosition(startPos3);
                        long[] oldArray = timestamps;
                        int length7 = oldArray == null ? 0 : oldArray.length;
                        long[] newArray = new long[(arrayLength7 + length7)];
                        if (length7 != 0) {
                            System.arraycopy(oldArray, 0, newArray, 0, length7);
                        }
                        while (length7 < newArray.length) {
                            newArray[length7] = input.readInt64();
                            length7++;
                        }
                        timestamps = newArray;
                        input.popLimit(limit3);
                        break;
                    }
                    case 104:
                        limit = input.readInt32();
                        bitField0 |= 64;
                        break;
                    // Unknown tags, including field 9 and any wire type not handled above, are
                    // skipped. parseUnknownField returns false on an end-group tag, which stops
                    // this message.
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Malformed data raises InvalidProtocolBufferNanoException. The result is a new message,
         * never one shared between calls.
         */
        public static ItemList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ItemList(), data);
        }

        /**
         * Reads from the stream's current position until a zero tag or an end-group tag.
         */
        public static ItemList parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ItemList().mergeFrom(input);
        }
    }

    /**
     * Message with no fields. Parsing skips everything, and writing emits nothing of its own.
     */
    final class EmptyMessage3 extends MessageNano {

        private static volatile EmptyMessage3[] emptyCache;

        public static EmptyMessage3[] getEmptyArray() {
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new EmptyMessage3[0];
                    }
                }
            }
            return emptyCache;
        }

        public EmptyMessage3() {
            clear();
        }

        public EmptyMessage3 clear() {
            cachedSize = -1;
            return this;
        }

        /**
         * Every non-zero tag is handed to parseUnknownField. No field is stored.
         */
        @Override
        public EmptyMessage3 mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static EmptyMessage3 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new EmptyMessage3(), data);
        }

        public static EmptyMessage3 parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new EmptyMessage3().mergeFrom(input);
        }
    }

    /**
     * Message with one optional count, repeated ids and repeated Entry messages. Its read and size
     * rules are the same as in ItemList.
     */
    final class EntryList extends MessageNano {

        private static volatile EntryList[] emptyCache;

        // Field 1, optional int32.
        private int count;

        // Field 2, repeated int32.
        public int[] ids;

        // Field 3, repeated message.
        public Entry[] entries;

        // Presence bits of the optional scalar fields.
        private int bitField0;

        public static EntryList[] getEmptyCache() {
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new EntryList[0];
                    }
                }
            }
            return emptyCache;
        }

        public int getCount() {
            return count;
        }

        public EntryList setCount(int count) {
            this.count = count;
            bitField0 |= 1;
            return this;
        }

        public boolean hasCount() {
            return (bitField0 & 1) != 0;
        }

        public EntryList clearCount() {
            count = 0;
            bitField0 &= ~1;
            return this;
        }

        public EntryList() {
            reset();
        }

        public EntryList reset() {
            bitField0 = 0;
            count = 0;
            ids = WireFormatNano.EMPTY_INT_ARRAY;
            entries = Entry.getEmptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0 & 1) != 0) {
                output.writeInt32(1, count);
            }
            if (ids != null && ids.length > 0) {
                for (int i = 0; i < ids.length; i++) {
                    output.writeInt32(2, ids[i]);
                }
            }
            if (entries != null && entries.length > 0) {
                for (int i2 = 0; i2 < entries.length; i2++) {
                    Entry entry = entries[i2];
                    if (entry != null) {
                        output.writeMessage(3, entry);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0 & 1) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, count);
            }
            if (ids != null && ids.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < ids.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(ids[i]);
                }
                // Field 2's tag (16) is one byte, so each id adds one tag byte to its value size.
                size = size + dataSize + (ids.length * 1);
            }
            if (entries != null && entries.length > 0) {
                for (int i2 = 0; i2 < entries.length; i2++) {
                    Entry entry = entries[i2];
                    if (entry != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, entry);
                    }
                }
            }
            return size;
        }

        @Override
        public EntryList mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        count = input.readInt32();
                        bitField0 |= 1;
                        break;
                    case 16: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                        int[] oldArray = ids;
                        int length = oldArray == null ? 0 : oldArray.length;
                        int[] newArray = new int[(arrayLength + length)];
                        if (length != 0) {
                            System.arraycopy(oldArray, 0, newArray, 0, length);
                        }
                        // Same look-ahead read as ItemList ids. The tag-16 entries after the first
                        // are consumed inside the loop, never after the last element.
                        while (length < newArray.length - 1) {
                            newArray[length] = input.readInt32();
                            input.readTag();
                            length++;
                        }
                        newArray[length] = input.readInt32();
                        ids = newArray;
                        break;
                    }
                    case 18: {
                        // Packed encoding: count the values first, then read them.
                        int limit = input.pushLimit(input.readRawVarint32());
                        int startPos = input.getPosition();
                        int arrayLength2 = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt32();
                            arrayLength2++;
                        }
                        input.rewindToPosition(startPos);
                        int[] oldArray = ids;
                        int length2 = oldArray == null ? 0 : oldArray.length;
                        int[] newArray = new int[(arrayLength2 + length2)];
                        if (length2 != 0) {
                            System.arraycopy(oldArray, 0, newArray, 0, length2);
                        }
                        while (length2 < newArray.length) {
                            newArray[length2] = input.readInt32();
                            length2++;
                        }
                        ids = newArray;
                        input.popLimit(limit);
                        break;
                    }
                    // Tag 26 is field 3, length-delimited. Each Entry is newly created, and the
                    // entries are appended after any already present.
                    case 26: {
                        int arrayLength3 = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        Entry[] oldEntries = entries;
                        int length3 = oldEntries == null ? 0 : oldEntries.length;
                        Entry[] newEntries = new Entry[(arrayLength3 + length3)];
                        if (length3 != 0) {
                            System.arraycopy(oldEntries, 0, newEntries, 0, length3);
                        }
                        while (length3 < newEntries.length - 1) {
                            newEntries[length3] = new Entry();
                            input.readMessage(newEntries[length3]);
                            input.readTag();
                            length3++;
                        }
                        newEntries[length3] = new Entry();
                        input.readMessage(newEntries[length3]);
                        entries = newEntries;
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

        public static EntryList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new EntryList(), data);
        }

        public static EntryList parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new EntryList().mergeFrom(input);
        }
    }

    /**
     * Only field 2 is defined. Tag 8 (field 1) is treated as unknown and skipped.
     */
    final class PageRequest extends MessageNano {

        private static volatile PageRequest[] emptyCache;

        // Field 2, optional int32.
        private int pageNo;

        // Presence bits of the optional scalar fields.
        private int bitField0;

        public static PageRequest[] getEmptyCache() {
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new PageRequest[0];
                    }
                }
            }
            return emptyCache;
        }

        public int getPageNo() {
            return pageNo;
        }

        public PageRequest setPageNo(int pageNo) {
            this.pageNo = pageNo;
            bitField0 |= 1;
            return this;
        }

        public boolean hasPageNo() {
            return (bitField0 & 1) != 0;
        }

        public PageRequest clearPageNo() {
            pageNo = 0;
            bitField0 &= ~1;
            return this;
        }

        public PageRequest() {
            reset();
        }

        public PageRequest reset() {
            bitField0 = 0;
            pageNo = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0 & 1) != 0) {
                output.writeInt32(2, pageNo);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0 & 1) != 0) {
                // Example: pageNo = 5 adds 1 tag byte + 1 value byte = 2. An unset pageNo adds
                // nothing.
                return size + CodedOutputByteBufferNano.computeInt32Size(2, pageNo);
            }
            return size;
        }

        @Override
        public PageRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Tag 16 is field 2 as a varint.
                if (tag == 16) {
                    pageNo = input.readInt32();
                    bitField0 |= 1;
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static PageRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PageRequest(), data);
        }

        public static PageRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new PageRequest().mergeFrom(input);
        }
    }

    /**
     * Unlike the other messages, mode has no presence bit. A zero mode is written like any other
     * value.
     */
    final class ModeMessage extends MessageNano {

        private static volatile ModeMessage[] emptyCache;

        // Field 1, int32, always written.
        public int mode;

        public static ModeMessage[] getEmptyCache() {
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new ModeMessage[0];
                    }
                }
            }
            return emptyCache;
        }

        public ModeMessage() {
            reset();
        }

        public ModeMessage reset() {
            mode = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            output.writeInt32(1, mode);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // The size always includes mode. Example: mode = 0 costs 2 bytes (1 tag + 1 value),
            // and mode = -1 costs 11.
            return super.computeSerializedSize() + CodedOutputByteBufferNano.computeInt32Size(1, mode);
        }

        @Override
        public ModeMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Tag 8 is field 1 as a varint. A later occurrence overwrites an earlier one.
                if (tag == 8) {
                    mode = input.readInt32();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static ModeMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ModeMessage(), data);
        }

        public static ModeMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ModeMessage().mergeFrom(input);
        }
    }

}
