/*
 * Defines the nano protobuf messages of a gift protocol, all nested in one interface, with
 * FtsGiftProto as the envelope that carries an int message type, an optional header and payload
 * messages in fields 100 to 119. Every class follows one pattern: the constructor calls clear() to
 * set defaults, and mergeFrom reads tags until the input ends and records in a private bitField
 * which scalar fields arrived. writeTo and computeSerializedSize emit only those scalars, plus any
 * non-null message field and any non-empty repeated field. Parsing starts at
 * FtsGiftProto.parseFrom and descends through in.readMessage into each nested payload, so each
 * class's mergeFrom runs inside a length limit set by its parent. Unknown fields are skipped and
 * not kept, and each class's writeTo and computeSerializedSize must test the same fields under the
 * same conditions for length prefixes to match the bytes written.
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
 * Classes and interfaces declared inside an interface are implicitly public and static, so each
 * message is referenced as FtsGift.PGiftItem and so on and needs no enclosing instance.
 */
public interface FtsGift {

    /**
     * Interface fields are implicitly public static final, so these two ints are compile-time
     * constants copied into the code that reads them; changing a value means recompiling those
     * readers too.
     */
    interface CartoonType {
        int kCartoonTypeFullScreen = 1;
        int kCartoonTypeSeat = 2;
    }

    /**
     * Message with three optional scalars: field 1 confId as uint32, and fields 2 and 3 name and
     * description as strings. It is the element type of PGiftGetConfRes.confs and
     * PGiftIsInActivityRes.giftConfs; its private fields have no setters here, so within this
     * class only mergeFrom and clear change them.
     */
    final class PGiftConf extends MessageNano {
        /**
         * One zero-length array shared as the default for every PGiftConf array; volatile makes
         * the reference written inside the lock visible to threads that test it without taking the
         * lock.
         */
        private static volatile PGiftConf[] emptyArray;
        /**
         * Presence bits: 1 for confId, 2 for name, 4 for description. A field is written only when
         * its bit is set, so a confId of 0 received on the wire is written back, while a confId
         * never received is left out even though both read as 0.
         */
        private int bitField;
        private int confId;
        private String name;
        private String description;

        /**
         * Delegates to clear() so a fresh instance and a reset one hold identical defaults,
         * including a cachedSize of -1.
         */
        public PGiftConf() { clear(); }

        /**
         * Double-checked lazy creation: the first null test skips the lock once the array exists,
         * and the second, under the library's shared InternalNano.LAZY_INIT_LOCK, stops two
         * threads that both saw null from each creating an array. A zero-length array has no
         * elements to change, so a single instance can be handed to every caller.
         */
        public static PGiftConf[] getEmptyArray() {
            if (emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArray == null) emptyArray = new PGiftConf[0];
                }
            }
            return emptyArray;
        }

        /**
         * Resets each field and clears every presence bit so the instance can be refilled by
         * another mergeFrom. Setting cachedSize to -1 marks the stored serialized size as unknown,
         * so MessageNano recomputes it instead of reusing a size from before the reset. Returns
         * this so the call can be chained.
         */
        public PGiftConf clear() {
            bitField = 0;
            confId = 0;
            name = "";
            description = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano out) throws IOException {
            // Fields go out in field-number order. writeUInt32 emits the one-byte tag 8 and then
            // confId as an unsigned varint: a confId of 300 takes two value bytes, so three bytes
            // in all.
            if ((bitField & 1) != 0) { out.writeUInt32(1, confId); }
            if ((bitField & 2) != 0) { out.writeString(2, name); }
            if ((bitField & 4) != 0) { out.writeString(3, description); }
            // The base MessageNano contribution comes last; plain MessageNano writes nothing of
            // its own, so the output holds exactly the fields above.
            super.writeTo(out);
        }

        @Override
        protected int computeSerializedSize() {
            // Must mirror writeTo field by field and test by test: the value returned here becomes
            // the length prefix when this message is nested, so a field counted here but not
            // written, or the reverse, would leave the parent's prefix disagreeing with the bytes
            // that follow.
            int size = super.computeSerializedSize();
            // computeUInt32Size counts the tag as well as the value: for confId 300 it returns 1 +
            // 2 = 3, matching the writeTo example.
            if ((bitField & 1) != 0) { size += CodedOutputByteBufferNano.computeUInt32Size(1, confId); }
            if ((bitField & 2) != 0) { size += CodedOutputByteBufferNano.computeStringSize(2, name); }
            if ((bitField & 4) != 0) { size += CodedOutputByteBufferNano.computeStringSize(3, description); }
            return size;
        }

        @Override
        public PGiftConf mergeFrom(CodedInputByteBufferNano in) throws IOException {
            // Loops over tags until readTag returns 0, which marks the end of the buffer or, for a
            // nested message, the limit that the parent's readMessage set. A tag is (field number
            // << 3) | wire type, so 8 is field 1 as varint, and 18 and 26 are fields 2 and 3 as
            // length-delimited. Fields absent from the input keep their current values, so calling
            // this on a filled instance merges rather than replaces.
            while (true) {
                int tag = in.readTag();
                if (tag == 0) return this;
                switch (tag) {
                    case 8:
                        // The bit is set only after the read returns, so if readUInt32 throws on
                        // truncated input neither confId nor its bit changes.
                        confId = in.readUInt32();
                        bitField |= 1;
                        break;
                    case 18:
                        // A repeated occurrence of field 2 overwrites name, so the last value on
                        // the wire wins, as protobuf requires for singular scalars.
                        name = in.readString();
                        bitField |= 2;
                        break;
                    case 26:
                        description = in.readString();
                        bitField |= 4;
                        break;
                    default:
                        // Any other tag, including a known field sent with an unexpected wire type
                        // (field 1 as a string gives tag 10, not 8), is skipped by
                        // parseUnknownField and its value is lost rather than kept for
                        // re-serialization. It returns false on an end-group tag, which ends
                        // parsing of this message.
                        if (!WireFormatNano.parseUnknownField(in, tag)) { return this; }
                }
            }
        }
    }

    /**
     * Message of two optional uint32 fields, field 1 itemId and field 2 count. It is the element
     * type of every items array in this file and the single gift held by PGiftGiveReq and
     * PGiftGiveNotify.
     */
    final class PGiftItem extends MessageNano {
        private static volatile PGiftItem[] emptyArray;
        /**
         * Bit 1 marks itemId present and bit 2 marks count present.
         */
        private int bitField;
        private int itemId;
        private int count;

        public PGiftItem() { clear(); }

        /**
         * Same lazy shared empty array as PGiftConf.getEmptyArray under a different name; every
         * message that holds items uses it as the default, so all cleared instances point at this
         * one array.
         */
        public static PGiftItem[] emptyArray() {
            if (emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArray == null) emptyArray = new PGiftItem[0];
                }
            }
            return emptyArray;
        }

        /**
         * Resets both values and their bits; cachedSize -1 forces a fresh size before this item is
         * next written as a nested message.
         */
        public PGiftItem clear() {
            bitField = 0;
            itemId = 0;
            count = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano out) throws IOException {
            // Tags 8 and 16 are one byte each, so an item with itemId 5 and count 1 encodes to
            // four bytes: 08 05 10 01.
            if ((bitField & 1) != 0) { out.writeUInt32(1, itemId); }
            if ((bitField & 2) != 0) { out.writeUInt32(2, count); }
            super.writeTo(out);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // For the item above this returns 2 + 2 = 4; a parent then writes a one-byte tag and a
            // one-byte length 4 before those bytes.
            if ((bitField & 1) != 0) { size += CodedOutputByteBufferNano.computeUInt32Size(1, itemId); }
            if ((bitField & 2) != 0) { size += CodedOutputByteBufferNano.computeUInt32Size(2, count); }
            return size;
        }

        @Override
        public PGiftItem mergeFrom(CodedInputByteBufferNano in) throws IOException {
            while (true) {
                int tag = in.readTag();
                // This is how a nested item ends: readMessage has limited the input to the item's
                // length, so readTag yields 0 at that boundary and control goes back to the
                // parent.
                if (tag == 0) return this;
                switch (tag) {
                    case 8:
                        itemId = in.readUInt32();
                        bitField |= 1;
                        break;
                    // 16 is field 2 with wire type 0 (2 << 3 | 0).
                    case 16:
                        count = in.readUInt32();
                        bitField |= 2;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(in, tag)) { return this; }
                }
            }
        }
    }

    /**
     * Notification message with field 1 source as a string and field 2 a repeated PGiftItem. The
     * repeated field has no presence bit: its array length alone decides what is written.
     */
    final class PGiftGenerateNotify extends MessageNano {
        /**
         * Only bit 1, for source, is used; items is tracked by its length instead.
         */
        private int bitField;
        private String source;
        /**
         * Public so callers fill and read it directly. writeTo, computeSerializedSize and
         * mergeFrom all accept a null array, and writing skips null elements.
         */
        public PGiftItem[] items;

        public PGiftGenerateNotify() { clear(); }

        public PGiftGenerateNotify clear() {
            bitField = 0;
            source = "";
            // Starts as the shared empty array rather than null, so a reader can take items.length
            // right after clear() or after parsing input that had no field 2.
            items = PGiftItem.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano out) throws IOException {
            // With bit 1 set, an empty source is still written as tag 10 and length 0, two bytes.
            if ((bitField & 1) != 0) { out.writeString(1, source); }
            // Each non-null element becomes its own field-2 entry: tag 18, a length prefix, then
            // the item's bytes, in array order. A null element leaves no trace on the wire, so
            // after a round trip the array is shorter by the number of nulls.
            if (items != null && items.length > 0) {
                for (int i = 0; i < items.length; i++) {
                    PGiftItem item = items[i];
                    if (item != null) { out.writeMessage(2, item); }
                }
            }
            super.writeTo(out);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField & 1) != 0) { size += CodedOutputByteBufferNano.computeStringSize(1, source); }
            if (items != null && items.length > 0) {
                for (int i = 0; i < items.length; i++) {
                    PGiftItem item = items[i];
                    // computeMessageSize asks the item for its serialized size, which also stores
                    // it in the item's cachedSize; writeMessage later uses that stored value as
                    // the length prefix, so this size pass over the tree is what keeps nested
                    // prefixes current.
                    if (item != null) { size += CodedOutputByteBufferNano.computeMessageSize(2, item); }
                }
            }
            return size;
        }

        @Override
        public PGiftGenerateNotify mergeFrom(CodedInputByteBufferNano in) throws IOException {
            while (true) {
                int tag = in.readTag();
                if (tag == 0) return this;
                switch (tag) {
                    // 10 is field 1 length-delimited; a later source entry replaces an earlier
                    // one.
                    case 10:
                        source = in.readString();
                        bitField |= 1;
                        break;
                    case 18: {
                        // getRepeatedFieldArrayLength skips forward over the run of consecutive
                        // tag-18 entries that starts with the one just read, counts them, and
                        // rewinds the input to where this entry's data begins, so the count is at
                        // least 1.
                        int length = WireFormatNano.getRepeatedFieldArrayLength(in, 18);
                        // The new array keeps the existing elements in front and adds room for the
                        // run, so field-2 entries split into several runs by other fields add up
                        // instead of replacing one another.
                        PGiftItem[] newItems = new PGiftItem[length + (items == null ? 0 : items.length)];
                        if (items != null) { System.arraycopy(items, 0, newItems, 0, items.length); }
                        int j = items == null ? 0 : items.length;
                        // Every entry but the last in the run is followed by another tag 18, as
                        // the count guarantees, so the loop consumes that tag after each read. The
                        // last entry is read after the loop without consuming the next tag, which
                        // the outer readTag then handles. Example: 2 existing items and a run of 3
                        // give an array of 5; j is 2 and 3 inside the loop and 4 after it.
                        for (; j < newItems.length - 1; j++) {
                            newItems[j] = new PGiftItem();
                            in.readMessage(newItems[j]);
                            in.readTag();
                        }
                        newItems[j] = new PGiftItem();
                        in.readMessage(newItems[j]);
                        // items is replaced only after the whole run has parsed, so if a read
                        // throws midway the field still holds the old array.
                        items = newItems;
                        break;
                    }
                    default:
                        if (!WireFormatNano.parseUnknownField(in, tag)) { return this; }
                }
            }
        }
    }

    /**
     * Request with the same layout as PGiftGenerateNotify, field 1 source and field 2 repeated
     * PGiftItem, so the bytes of one parse as the other; inside FtsGiftProto only the field
     * number, 101 here against 100, tells them apart.
     */
    final class PGiftAddReq extends MessageNano {
        private int bitField;
        private String source;
        public PGiftItem[] items;

        public PGiftAddReq() { clear(); }

        public PGiftAddReq clear() {
            bitField = 0;
            source = "";
            // Shares PGiftItem's one empty array with every other cleared message.
            items = PGiftItem.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano out) throws IOException {
            if ((bitField & 1) != 0) { out.writeString(1, source); }
            // Null elements are skipped here and in computeSerializedSize alike, which keeps the
            // counted size equal to the bytes written.
            if (items != null && items.length > 0) {
                for (int i = 0; i < items.length; i++) {
                    PGiftItem item = items[i];
                    if (item != null) { out.writeMessage(2, item); }
                }
            }
            super.writeTo(out);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField & 1) != 0) { size += CodedOutputByteBufferNano.computeStringSize(1, source); }
            if (items != null && items.length > 0) {
                for (int i = 0; i < items.length; i++) {
                    PGiftItem item = items[i];
                    if (item != null) { size += CodedOutputByteBufferNano.computeMessageSize(2, item); }
                }
            }
            return size;
        }

        @Override
        public PGiftAddReq mergeFrom(CodedInputByteBufferNano in) throws IOException {
            while (true) {
                int tag = in.readTag();
                if (tag == 0) return this;
                switch (tag) {
                    case 10:
                        source = in.readString();
                        bitField |= 1;
                        break;
                    case 18: {
                        // The tag passed must be the one just read, since the count is of
                        // consecutive repeats of exactly that tag.
                        int length = WireFormatNano.getRepeatedFieldArrayLength(in, 18);
                        PGiftItem[] newItems = new PGiftItem[length + (items == null ? 0 : items.length)];
                        if (items != null) { System.arraycopy(items, 0, newItems, 0, items.length); }
                        int j = items == null ? 0 : items.length;
                        for (; j < newItems.length - 1; j++) {
                            newItems[j] = new PGiftItem();
                            in.readMessage(newItems[j]);
                            // Consumes the tag 18 that the count showed follows this entry.
                            in.readTag();
                        }
                        newItems[j] = new PGiftItem();
                        // Last entry of the run; the tag after it is left for the outer loop.
                        in.readMessage(newItems[j]);
                        items = newItems;
                        break;
                    }
                    default:
                        if (!WireFormatNano.parseUnknownField(in, tag)) { return this; }
                }
            }
        }
    }

    /**
     * Response with field 1 uid as uint64 under bit 1 and field 2 a repeated PGiftItem;
     * PGiftGiveRes has the same layout.
     */
    final class PGiftAddRes extends MessageNano {
        private int bitField;
        private long uid;
        public PGiftItem[] items;

        public PGiftAddRes() { clear(); }

        public PGiftAddRes clear() {
            bitField = 0;
            uid = 0;
            items = PGiftItem.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano out) throws IOException {
            // writeUInt64 writes the long's bits as an unsigned varint, so a negative uid takes
            // ten bytes and reads back through readUInt64 as the same long.
            if ((bitField & 1) != 0) { out.writeUInt64(1, uid); }
            if (items != null && items.length > 0) {
                for (int i = 0; i < items.length; i++) {
                    PGiftItem item = items[i];
                    if (item != null) { out.writeMessage(2, item); }
                }
            }
            super.writeTo(out);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // computeUInt64Size counts tag plus varint: a uid of 1000 gives 1 + 2 = 3 bytes.
            if ((bitField & 1) != 0) { size += CodedOutputByteBufferNano.computeUInt64Size(1, uid); }
            if (items != null && items.length > 0) {
                for (int i = 0; i < items.length; i++) {
                    PGiftItem item = items[i];
                    if (item != null) { size += CodedOutputByteBufferNano.computeMessageSize(2, item); }
                }
            }
            return size;
        }

        @Override
        public PGiftAddRes mergeFrom(CodedInputByteBufferNano in) throws IOException {
            while (true) {
                int tag = in.readTag();
                if (tag == 0) return this;
                switch (tag) {
                    case 8:
                        // A later field-1 entry overwrites uid; the last one wins.
                        uid = in.readUInt64();
                        bitField |= 1;
                        break;
                    case 18: {
                        // Same run-counting merge as the other items arrays; existing elements are
                        // kept at the front.
                        int length = WireFormatNano.getRepeatedFieldArrayLength(in, 18);
                        PGiftItem[] newItems = new PGiftItem[length + (items == null ? 0 : items.length)];
                        if (items != null) { System.arraycopy(items, 0, newItems, 0, items.length); }
                        int j = items == null ? 0 : items.length;
                        for (; j < newItems.length - 1; j++) {
                            newItems[j] = new PGiftItem();
                            in.readMessage(newItems[j]);
                            in.readTag();
                        }
                        newItems[j] = new PGiftItem();
                        in.readMessage(newItems[j]);
                        items = newItems;
                        break;
                    }
                    default:
                        if (!WireFormatNano.parseUnknownField(in, tag)) { return this; }
                }
            }
        }
    }

    /**
     * Request holding field 1 uid as uint64 and field 2 a single PGiftItem, gift. Only uid has a
     * presence bit; gift counts as present whenever it is non-null.
     */
    final class PGiftGiveReq extends MessageNano {
        private int bitField;
        private long uid;
        /**
         * Null means field 2 is absent; clear() sets it back to null rather than to an empty item.
         */
        public PGiftItem gift;

        public PGiftGiveReq() { clear(); }

        public PGiftGiveReq clear() {
            bitField = 0;
            uid = 0;
            gift = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano out) throws IOException {
            if ((bitField & 1) != 0) { out.writeUInt64(1, uid); }
            // An empty PGiftItem is still written as tag 18 and length 0, two bytes, so a non-null
            // gift always reaches the wire.
            if (gift != null) { out.writeMessage(2, gift); }
            super.writeTo(out);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField & 1) != 0) { size += CodedOutputByteBufferNano.computeUInt64Size(1, uid); }
            // Counts the same non-null gift that writeTo writes, including its tag and length
            // prefix.
            if (gift != null) { size += CodedOutputByteBufferNano.computeMessageSize(2, gift); }
            return size;
        }

        @Override
        public PGiftGiveReq mergeFrom(CodedInputByteBufferNano in) throws IOException {
            while (true) {
                int tag = in.readTag();
                if (tag == 0) return this;
                switch (tag) {
                    case 8:
                        uid = in.readUInt64();
                        bitField |= 1;
                        break;
                    case 18:
                        // An existing gift is reused, so a second field-2 entry merges into the
                        // first: itemId or count changes only when the later entry carries it, as
                        // protobuf merges singular message fields. It is created lazily, so gift
                        // stays null when field 2 never arrives.
                        if (gift == null) { gift = new PGiftItem(); }
                        in.readMessage(gift);
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(in, tag)) { return this; }
                }
            }
        }
    }

    /**
     * Response with field 1 uid as uint64 under bit 1 and field 2 a repeated PGiftItem, the same
     * layout as PGiftAddRes.
     */
    final class PGiftGiveRes extends MessageNano {
        private int bitField;
        private long uid;
        public PGiftItem[] items;

        public PGiftGiveRes() { clear(); }

        public PGiftGiveRes clear() {
            bitField = 0;
            uid = 0;
            items = PGiftItem.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano out) throws IOException {
            if ((bitField & 1) != 0) { out.writeUInt64(1, uid); }
            if (items != null && items.length > 0) {
                for (int i = 0; i < items.length; i++) {
                    PGiftItem item = items[i];
                    if (item != null) { out.writeMessage(2, item); }
                }
            }
            super.writeTo(out);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField & 1) != 0) { size += CodedOutputByteBufferNano.computeUInt64Size(1, uid); }
            if (items != null && items.length > 0) {
                for (int i = 0; i < items.length; i++) {
                    PGiftItem item = items[i];
                    if (item != null) { size += CodedOutputByteBufferNano.computeMessageSize(2, item); }
                }
            }
            return size;
        }

        @Override
        public PGiftGiveRes mergeFrom(CodedInputByteBufferNano in) throws IOException {
            while (true) {
                int tag = in.readTag();
                if (tag == 0) return this;
                switch (tag) {
                    case 8:
                        uid = in.readUInt64();
                        bitField |= 1;
                        break;
                    case 18: {
                        // Sizes the new array from the run of consecutive field-2 entries; a later
                        // run in the same input appends after this one.
                        int length = WireFormatNano.getRepeatedFieldArrayLength(in, 18);
                        PGiftItem[] newItems = new PGiftItem[length + (items == null ? 0 : items.length)];
                        if (items != null) { System.arraycopy(items, 0, newItems, 0, items.length); }
                        int j = items == null ? 0 : items.length;
                        for (; j < newItems.length - 1; j++) {
                            newItems[j] = new PGiftItem();
                            in.readMessage(newItems[j]);
                            in.readTag();
                        }
                        newItems[j] = new PGiftItem();
                        in.readMessage(newItems[j]);
                        items = newItems;
                        break;
                    }
                    default:
                        if (!WireFormatNano.parseUnknownField(in, tag)) { return this; }
                }
            }
        }
    }

    /**
     * Notification with field 1 fromUid and field 2 toUid as uint64, field 3 a single PGiftItem,
     * and field 4 message as a string. Only the three scalars have presence bits.
     */
    final class PGiftGiveNotify extends MessageNano {
        /**
         * Bits are assigned to scalars in order, skipping the message field: 1 for fromUid, 2 for
         * toUid, 4 for message (field 4); gift (field 3) has no bit.
         */
        private int bitField;
        private long fromUid;
        private long toUid;
        public PGiftItem gift;
        private String message;

        public PGiftGiveNotify() { clear(); }

        public PGiftGiveNotify clear() {
            bitField = 0;
            fromUid = 0;
            toUid = 0;
            gift = null;
            message = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano out) throws IOException {
            if ((bitField & 1) != 0) { out.writeUInt64(1, fromUid); }
            if ((bitField & 2) != 0) { out.writeUInt64(2, toUid); }
            // gift sits between the uid fields and message, so field numbers stay ascending on the
            // wire; a protobuf parser accepts any order, but this keeps output in field order.
            if (gift != null) { out.writeMessage(3, gift); }
            if ((bitField & 4) != 0) { out.writeString(4, message); }
            super.writeTo(out);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField & 1) != 0) { size += CodedOutputByteBufferNano.computeUInt64Size(1, fromUid); }
            if ((bitField & 2) != 0) { size += CodedOutputByteBufferNano.computeUInt64Size(2, toUid); }
            if (gift != null) { size += CodedOutputByteBufferNano.computeMessageSize(3, gift); }
            // Tag 34 for message is one byte, so a five-character ASCII message costs 1 + 1 + 5 =
            // 7 bytes.
            if ((bitField & 4) != 0) { size += CodedOutputByteBufferNano.computeStringSize(4, message); }
            return size;
        }

        @Override
        public PGiftGiveNotify mergeFrom(CodedInputByteBufferNano in) throws IOException {
            while (true) {
                int tag = in.readTag();
                if (tag == 0) return this;
                switch (tag) {
                    case 8:
                        fromUid = in.readUInt64();
                        bitField |= 1;
                        break;
                    case 16:
                        toUid = in.readUInt64();
                        bitField |= 2;
                        break;
                    // 26 is field 3 length-delimited; the gift is created on first sight and
                    // merged into on later ones.
                    case 26:
                        if (gift == null) { gift = new PGiftItem(); }
                        in.readMessage(gift);
                        break;
                    // 34 = 4 << 3 | 2; sets bit 4, the bit writeTo tests before writing field 4.
                    case 34:
                        message = in.readString();
                        bitField |= 4;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(in, tag)) { return this; }
                }
            }
        }
    }

    /**
     * Request with no fields. It inherits writeTo and computeSerializedSize from MessageNano, so
     * it serializes to zero bytes, and inside FtsGiftProto it appears as its two-byte tag and a
     * length of 0.
     */
    final class PGiftGetCountReq extends MessageNano {
        public PGiftGetCountReq() { clear(); }

        /**
         * Only cachedSize needs resetting, since there are no fields.
         */
        public PGiftGetCountReq clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public PGiftGetCountReq mergeFrom(CodedInputByteBufferNano in) throws IOException {
            while (true) {
                int tag = in.readTag();
                if (tag == 0) return this;
                // Every tag is unknown here, so each field is skipped and discarded until the
                // input ends or an end-group tag is met.
                if (!WireFormatNano.parseUnknownField(in, tag)) { return this; }
            }
        }
    }

    /**
     * Response with field 1 a repeated PGiftItem and field 2 count as uint64. Unlike the other
     * item-bearing messages, items is field 1 here, and count's presence bit is bit 1.
     */
    final class PGiftGetCountRes extends MessageNano {
        private int bitField;
        public PGiftItem[] items;
        private long count;

        public PGiftGetCountRes() { clear(); }

        public PGiftGetCountRes clear() {
            bitField = 0;
            items = PGiftItem.emptyArray();
            count = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano out) throws IOException {
            if (items != null && items.length > 0) {
                for (int i = 0; i < items.length; i++) {
                    PGiftItem item = items[i];
                    // Items go out with field number 1, so their tag is 10, not 18 as in the other
                    // messages.
                    if (item != null) { out.writeMessage(1, item); }
                }
            }
            // count is written after the items, keeping field numbers ascending.
            if ((bitField & 1) != 0) { out.writeUInt64(2, count); }
            super.writeTo(out);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (items != null && items.length > 0) {
                for (int i = 0; i < items.length; i++) {
                    PGiftItem item = items[i];
                    if (item != null) { size += CodedOutputByteBufferNano.computeMessageSize(1, item); }
                }
            }
            if ((bitField & 1) != 0) { size += CodedOutputByteBufferNano.computeUInt64Size(2, count); }
            return size;
        }

        @Override
        public PGiftGetCountRes mergeFrom(CodedInputByteBufferNano in) throws IOException {
            while (true) {
                int tag = in.readTag();
                if (tag == 0) return this;
                switch (tag) {
                    // Field 1 length-delimited is tag 10, and the counting call must be given that
                    // same tag, since it counts repeats of exactly the tag passed.
                    case 10: {
                        int length = WireFormatNano.getRepeatedFieldArrayLength(in, 10);
                        PGiftItem[] newItems = new PGiftItem[length + (items == null ? 0 : items.length)];
                        if (items != null) { System.arraycopy(items, 0, newItems, 0, items.length); }
                        int j = items == null ? 0 : items.length;
                        for (; j < newItems.length - 1; j++) {
                            newItems[j] = new PGiftItem();
                            in.readMessage(newItems[j]);
                            // Consumes the tag 10 that the count showed follows this entry.
                            in.readTag();
                        }
                        newItems[j] = new PGiftItem();
                        in.readMessage(newItems[j]);
                        items = newItems;
                        break;
                    }
                    // 16 is field 2 as varint; a repeat overwrites count.
                    case 16:
                        count = in.readUInt64();
                        bitField |= 1;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(in, tag)) { return this; }
                }
            }
        }
    }

    /**
     * Request with one optional uint64, field 1 cursor, under bit 1.
     */
    final class PGiftGetReceivedReq extends MessageNano {
        private int bitField;
        private long cursor;

        public PGiftGetReceivedReq() { clear(); }

        public PGiftGetReceivedReq clear() {
            bitField = 0;
            cursor = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano out) throws IOException {
            // A cursor of 0 with bit 1 set costs two bytes, tag 8 and value 0; with bit 1 clear it
            // costs none.
            if ((bitField & 1) != 0) { out.writeUInt64(1, cursor); }
            super.writeTo(out);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField & 1) != 0) { size += CodedOutputByteBufferNano.computeUInt64Size(1, cursor); }
            return size;
        }

        @Override
        public PGiftGetReceivedReq mergeFrom(CodedInputByteBufferNano in) throws IOException {
            while (true) {
                int tag = in.readTag();
                if (tag == 0) return this;
                switch (tag) {
                    case 8:
                        // Reads the whole 64-bit varint into a long, so values above
                        // Long.MAX_VALUE come back negative.
                        cursor = in.readUInt64();
                        bitField |= 1;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(in, tag)) { return this; }
                }
            }
        }
    }

    /**
     * Response with field 1 total and field 3 nextCursor as uint64, under bits 1 and 2, and field
     * 2 a repeated PGiftItem between them.
     */
    final class PGiftGetReceivedRes extends MessageNano {
        private int bitField;
        private long total;
        public PGiftItem[] items;
        private long nextCursor;

        public PGiftGetReceivedRes() { clear(); }

        public PGiftGetReceivedRes clear() {
            bitField = 0;
            total = 0;
            items = PGiftItem.emptyArray();
            nextCursor = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano out) throws IOException {
            if ((bitField & 1) != 0) { out.writeUInt64(1, total); }
            if (items != null && items.length > 0) {
                for (int i = 0; i < items.length; i++) {
                    PGiftItem item = items[i];
                    if (item != null) { out.writeMessage(2, item); }
                }
            }
            // nextCursor is field 3 but bit 2, because bits are numbered over the scalar fields
            // only.
            if ((bitField & 2) != 0) { out.writeUInt64(3, nextCursor); }
            super.writeTo(out);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField & 1) != 0) { size += CodedOutputByteBufferNano.computeUInt64Size(1, total); }
            if (items != null && items.length > 0) {
                for (int i = 0; i < items.length; i++) {
                    PGiftItem item = items[i];
                    if (item != null) { size += CodedOutputByteBufferNano.computeMessageSize(2, item); }
                }
            }
            // Uses the same bit-2 test as writeTo, so the size equals the bytes written.
            if ((bitField & 2) != 0) { size += CodedOutputByteBufferNano.computeUInt64Size(3, nextCursor); }
            return size;
        }

        @Override
        public PGiftGetReceivedRes mergeFrom(CodedInputByteBufferNano in) throws IOException {
            while (true) {
                int tag = in.readTag();
                if (tag == 0) return this;
                switch (tag) {
                    case 8:
                        total = in.readUInt64();
                        bitField |= 1;
                        break;
                    case 18: {
                        // Counts the run of consecutive field-2 entries; any field-1 or field-3
                        // entry between items ends the run, and the next run appends.
                        int length = WireFormatNano.getRepeatedFieldArrayLength(in, 18);
                        PGiftItem[] newItems = new PGiftItem[length + (items == null ? 0 : items.length)];
                        if (items != null) { System.arraycopy(items, 0, newItems, 0, items.length); }
                        int j = items == null ? 0 : items.length;
                        for (; j < newItems.length - 1; j++) {
                            newItems[j] = new PGiftItem();
                            in.readMessage(newItems[j]);
                            in.readTag();
                        }
                        newItems[j] = new PGiftItem();
                        in.readMessage(newItems[j]);
                        items = newItems;
                        break;
                    }
                    // 24 = 3 << 3 | 0, field 3 as varint.
                    case 24:
                        nextCursor = in.readUInt64();
                        bitField |= 2;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(in, tag)) { return this; }
                }
            }
        }
    }

    /**
     * Request with one optional uint64, field 1 version, under bit 1.
     */
    final class PGiftGetConfReq extends MessageNano {
        private int bitField;
        private long version;

        public PGiftGetConfReq() { clear(); }

        public PGiftGetConfReq clear() {
            bitField = 0;
            version = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano out) throws IOException {
            if ((bitField & 1) != 0) { out.writeUInt64(1, version); }
            super.writeTo(out);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // For a version of 1 this adds 2 bytes: tag 8 and a one-byte varint.
            if ((bitField & 1) != 0) { size += CodedOutputByteBufferNano.computeUInt64Size(1, version); }
            return size;
        }

        @Override
        public PGiftGetConfReq mergeFrom(CodedInputByteBufferNano in) throws IOException {
            while (true) {
                int tag = in.readTag();
                if (tag == 0) return this;
                switch (tag) {
                    case 8:
                        // A later field-1 entry replaces an earlier one.
                        version = in.readUInt64();
                        bitField |= 1;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(in, tag)) { return this; }
                }
            }
        }
    }

    /**
     * Response with field 1 version as uint64 under bit 1 and field 2 a repeated PGiftConf, confs.
     */
    final class PGiftGetConfRes extends MessageNano {
        private int bitField;
        private long version;
        public PGiftConf[] confs;

        public PGiftGetConfRes() { clear(); }

        public PGiftGetConfRes clear() {
            bitField = 0;
            version = 0;
            // Default is PGiftConf's shared empty array, not null.
            confs = PGiftConf.getEmptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano out) throws IOException {
            if ((bitField & 1) != 0) { out.writeUInt64(1, version); }
            if (confs != null && confs.length > 0) {
                for (int i = 0; i < confs.length; i++) {
                    PGiftConf conf = confs[i];
                    // Each non-null PGiftConf goes out as tag 18, a length and its own present
                    // fields; a conf with no bits set is still written as tag and length 0.
                    if (conf != null) { out.writeMessage(2, conf); }
                }
            }
            super.writeTo(out);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField & 1) != 0) { size += CodedOutputByteBufferNano.computeUInt64Size(1, version); }
            if (confs != null && confs.length > 0) {
                for (int i = 0; i < confs.length; i++) {
                    PGiftConf conf = confs[i];
                    if (conf != null) { size += CodedOutputByteBufferNano.computeMessageSize(2, conf); }
                }
            }
            return size;
        }

        @Override
        public PGiftGetConfRes mergeFrom(CodedInputByteBufferNano in) throws IOException {
            while (true) {
                int tag = in.readTag();
                if (tag == 0) return this;
                switch (tag) {
                    case 8:
                        version = in.readUInt64();
                        bitField |= 1;
                        break;
                    case 18: {
                        // Same run-counting merge as for items, but each element is a new
                        // PGiftConf parsed through readMessage.
                        int length = WireFormatNano.getRepeatedFieldArrayLength(in, 18);
                        PGiftConf[] newConfs = new PGiftConf[length + (confs == null ? 0 : confs.length)];
                        if (confs != null) { System.arraycopy(confs, 0, newConfs, 0, confs.length); }
                        int j = confs == null ? 0 : confs.length;
                        for (; j < newConfs.length - 1; j++) {
                            newConfs[j] = new PGiftConf();
                            in.readMessage(newConfs[j]);
                            in.readTag();
                        }
                        newConfs[j] = new PGiftConf();
                        in.readMessage(newConfs[j]);
                        // Replaced only after the run is read, so a failure midway leaves the
                        // previous confs array in place.
                        confs = newConfs;
                        break;
                    }
                    default:
                        if (!WireFormatNano.parseUnknownField(in, tag)) { return this; }
                }
            }
        }
    }

    /**
     * Request with one optional uint64, field 1 userId, under bit 1.
     */
    final class PGiftGetScoreReq extends MessageNano {
        private int bitField;
        private long userId;

        public PGiftGetScoreReq() { clear(); }

        public PGiftGetScoreReq clear() {
            bitField = 0;
            userId = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano out) throws IOException {
            if ((bitField & 1) != 0) { out.writeUInt64(1, userId); }
            super.writeTo(out);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField & 1) != 0) { size += CodedOutputByteBufferNano.computeUInt64Size(1, userId); }
            return size;
        }

        @Override
        public PGiftGetScoreReq mergeFrom(CodedInputByteBufferNano in) throws IOException {
            while (true) {
                int tag = in.readTag();
                if (tag == 0) return this;
                switch (tag) {
                    case 8:
                        // As with the other uint64 fields, the full 64-bit value lands in a signed
                        // long.
                        userId = in.readUInt64();
                        bitField |= 1;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(in, tag)) { return this; }
                }
            }
        }
    }

    /**
     * Response with two optional uint64 fields, field 1 score under bit 1 and field 2 rank under
     * bit 2.
     */
    final class PGiftGetScoreRes extends MessageNano {
        private int bitField;
        private long score;
        private long rank;

        public PGiftGetScoreRes() { clear(); }

        public PGiftGetScoreRes clear() {
            bitField = 0;
            score = 0;
            rank = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano out) throws IOException {
            // Each field is written only if its own bit is set, so a response can carry score
            // without rank or the reverse.
            if ((bitField & 1) != 0) { out.writeUInt64(1, score); }
            if ((bitField & 2) != 0) { out.writeUInt64(2, rank); }
            super.writeTo(out);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField & 1) != 0) { size += CodedOutputByteBufferNano.computeUInt64Size(1, score); }
            if ((bitField & 2) != 0) { size += CodedOutputByteBufferNano.computeUInt64Size(2, rank); }
            return size;
        }

        @Override
        public PGiftGetScoreRes mergeFrom(CodedInputByteBufferNano in) throws IOException {
            while (true) {
                int tag = in.readTag();
                if (tag == 0) return this;
                switch (tag) {
                    case 8:
                        score = in.readUInt64();
                        bitField |= 1;
                        break;
                    // 16 is field 2 as varint.
                    case 16:
                        rank = in.readUInt64();
                        bitField |= 2;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(in, tag)) { return this; }
                }
            }
        }
    }

    /**
     * Request with no fields, built like PGiftGetCountReq: it writes zero bytes and skips every
     * field it reads.
     */
    final class PGiftIsInActivityReq extends MessageNano {
        public PGiftIsInActivityReq() { clear(); }

        public PGiftIsInActivityReq clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public PGiftIsInActivityReq mergeFrom(CodedInputByteBufferNano in) throws IOException {
            while (true) {
                int tag = in.readTag();
                if (tag == 0) return this;
                // Returns when the input ends or parseUnknownField meets an end-group tag; no
                // field is kept.
                if (!WireFormatNano.parseUnknownField(in, tag)) { return this; }
            }
        }
    }

    /**
     * Response with ten optional scalars, a repeated string field tags (field 4) and a repeated
     * PGiftConf field giftConfs (field 6). Field numbers run 1 to 12, and the scalar presence bits
     * double from 1 to 512 in field order, skipping the two repeated fields.
     */
    final class PGiftIsInActivityRes extends MessageNano {
        /**
         * Bits: 1 inActivity, 2 title, 4 subtitle, 8 giftCount, 16 url, 32 text, 64 startTime, 128
         * endTime, 256 remainTime, 512 serverTime.
         */
        private int bitField;
        private boolean inActivity;
        private String title;
        private String subtitle;
        /**
         * Public repeated string field; null entries are skipped both when writing and when
         * sizing.
         */
        public String[] tags;
        private long giftCount;
        public PGiftConf[] giftConfs;
        private String url;
        private String text;
        private long startTime;
        private long endTime;
        private long remainTime;
        private long serverTime;

        public PGiftIsInActivityRes() { clear(); }

        /**
         * Returns false both when field 1 was absent and when it was sent as false; only bit 1 of
         * bitField tells the two apart.
         */
        public boolean isInActivity() {
            return inActivity;
        }

        /**
         * Returns "" when field 8 never arrived, as clear() sets it.
         */
        public String getText() {
            return text;
        }

        /**
         * startTime, endTime, remainTime and serverTime are signed int64 fields, so these getters
         * pass negative values through unchanged and return 0 when a field is absent.
         */
        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public long getRemainTime() {
            return remainTime;
        }

        /**
         * Reads field 12; like the other time getters it cannot distinguish an absent value from
         * an explicit 0.
         */
        public long getServerTime() {
            return serverTime;
        }

        public PGiftIsInActivityRes clear() {
            bitField = 0;
            inActivity = false;
            title = "";
            subtitle = "";
            // WireFormatNano.EMPTY_STRING_ARRAY is the library's shared zero-length String array,
            // the counterpart of the getEmptyArray defaults.
            tags = WireFormatNano.EMPTY_STRING_ARRAY;
            giftCount = 0;
            giftConfs = PGiftConf.getEmptyArray();
            url = "";
            text = "";
            startTime = 0;
            endTime = 0;
            remainTime = 0;
            serverTime = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano out) throws IOException {
            // writeBool emits tag 8 and one byte, 0 or 1, so this field costs two bytes whenever
            // bit 1 is set, even for false.
            if ((bitField & 1) != 0) { out.writeBool(1, inActivity); }
            if ((bitField & 2) != 0) { out.writeString(2, title); }
            if ((bitField & 4) != 0) { out.writeString(3, subtitle); }
            // Each non-null string becomes its own field-4 entry, tag 34 and a length-prefixed
            // UTF-8 body; nulls leave no entry.
            if (tags != null && tags.length > 0) {
                for (int i = 0; i < tags.length; i++) {
                    String tag = tags[i];
                    if (tag != null) { out.writeString(4, tag); }
                }
            }
            if ((bitField & 8) != 0) { out.writeUInt64(5, giftCount); }
            if (giftConfs != null && giftConfs.length > 0) {
                for (int i = 0; i < giftConfs.length; i++) {
                    PGiftConf conf = giftConfs[i];
                    if (conf != null) { out.writeMessage(6, conf); }
                }
            }
            if ((bitField & 16) != 0) { out.writeString(7, url); }
            if ((bitField & 32) != 0) { out.writeString(8, text); }
            // writeInt64 writes a signed varint without zigzag encoding, so any negative time
            // costs ten value bytes, eleven with the tag.
            if ((bitField & 64) != 0) { out.writeInt64(9, startTime); }
            if ((bitField & 128) != 0) { out.writeInt64(10, endTime); }
            if ((bitField & 256) != 0) { out.writeInt64(11, remainTime); }
            if ((bitField & 512) != 0) { out.writeInt64(12, serverTime); }
            super.writeTo(out);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField & 1) != 0) { size += CodedOutputByteBufferNano.computeBoolSize(1, inActivity); }
            if ((bitField & 2) != 0) { size += CodedOutputByteBufferNano.computeStringSize(2, title); }
            if ((bitField & 4) != 0) { size += CodedOutputByteBufferNano.computeStringSize(3, subtitle); }
            // Sums the strings without tags, then adds one tag byte per non-null entry, since tag
            // 34 fits in one varint byte. Example: tags {"a", null, "bc"} gives dataCount (1 + 1)
            // + (1 + 2) = 5 and count 2, so 7 bytes. The factor 1 holds only while the field
            // number stays below 16.
            if (tags != null && tags.length > 0) {
                int dataCount = 0;
                int count = 0;
                for (int i = 0; i < tags.length; i++) {
                    String tag = tags[i];
                    if (tag != null) {
                        count++;
                        dataCount += CodedOutputByteBufferNano.computeStringSizeNoTag(tag);
                    }
                }
                // The multiplier must count the same entries writeTo writes, which is why count
                // skips nulls just as the write loop does.
                size = size + dataCount + 1 * count;
            }
            if ((bitField & 8) != 0) { size += CodedOutputByteBufferNano.computeUInt64Size(5, giftCount); }
            if (giftConfs != null && giftConfs.length > 0) {
                for (int i = 0; i < giftConfs.length; i++) {
                    PGiftConf conf = giftConfs[i];
                    if (conf != null) { size += CodedOutputByteBufferNano.computeMessageSize(6, conf); }
                }
            }
            if ((bitField & 16) != 0) { size += CodedOutputByteBufferNano.computeStringSize(7, url); }
            if ((bitField & 32) != 0) { size += CodedOutputByteBufferNano.computeStringSize(8, text); }
            // computeInt64Size mirrors writeInt64: a startTime of -1 counts 1 + 10 = 11 bytes.
            if ((bitField & 64) != 0) { size += CodedOutputByteBufferNano.computeInt64Size(9, startTime); }
            if ((bitField & 128) != 0) { size += CodedOutputByteBufferNano.computeInt64Size(10, endTime); }
            if ((bitField & 256) != 0) { size += CodedOutputByteBufferNano.computeInt64Size(11, remainTime); }
            if ((bitField & 512) != 0) { size += CodedOutputByteBufferNano.computeInt64Size(12, serverTime); }
            return size;
        }

        @Override
        public PGiftIsInActivityRes mergeFrom(CodedInputByteBufferNano in) throws IOException {
            while (true) {
                int tag = in.readTag();
                if (tag == 0) return this;
                switch (tag) {
                    case 8:
                        // readBool treats any nonzero varint as true.
                        inActivity = in.readBool();
                        bitField |= 1;
                        break;
                    case 18:
                        title = in.readString();
                        bitField |= 2;
                        break;
                    case 26:
                        subtitle = in.readString();
                        bitField |= 4;
                        break;
                    // Same run-counting merge as the message arrays, but strings are read directly
                    // with readString, so no element objects are created.
                    case 34: {
                        int length = WireFormatNano.getRepeatedFieldArrayLength(in, 34);
                        String[] newTags = new String[length + (tags == null ? 0 : tags.length)];
                        if (tags != null) { System.arraycopy(tags, 0, newTags, 0, tags.length); }
                        int j = tags == null ? 0 : tags.length;
                        for (; j < newTags.length - 1; j++) {
                            newTags[j] = in.readString();
                            // Consumes the tag 34 that the count showed follows this string.
                            in.readTag();
                        }
                        // Last string of the run; the next tag is left for the outer loop.
                        newTags[j] = in.readString();
                        tags = newTags;
                        break;
                    }
                    case 40:
                        giftCount = in.readUInt64();
                        bitField |= 8;
                        break;
                    // 50 = 6 << 3 | 2, the tag of field 6; the same tag is passed to the count.
                    case 50: {
                        int length = WireFormatNano.getRepeatedFieldArrayLength(in, 50);
                        PGiftConf[] newConfs = new PGiftConf[length + (giftConfs == null ? 0 : giftConfs.length)];
                        if (giftConfs != null) { System.arraycopy(giftConfs, 0, newConfs, 0, giftConfs.length); }
                        int j = giftConfs == null ? 0 : giftConfs.length;
                        for (; j < newConfs.length - 1; j++) {
                            newConfs[j] = new PGiftConf();
                            in.readMessage(newConfs[j]);
                            in.readTag();
                        }
                        newConfs[j] = new PGiftConf();
                        in.readMessage(newConfs[j]);
                        // Assigned only after the run is parsed, leaving the previous array if a
                        // read fails.
                        giftConfs = newConfs;
                        break;
                    }
                    case 58:
                        url = in.readString();
                        bitField |= 16;
                        break;
                    case 66:
                        text = in.readString();
                        bitField |= 32;
                        break;
                    // 72, 80, 88 and 96 are fields 9 to 12 as varint (field << 3); readInt64 keeps
                    // the sign that writeInt64 wrote.
                    case 72:
                        startTime = in.readInt64();
                        bitField |= 64;
                        break;
                    case 80:
                        endTime = in.readInt64();
                        bitField |= 128;
                        break;
                    case 88:
                        remainTime = in.readInt64();
                        bitField |= 256;
                        break;
                    case 96:
                        serverTime = in.readInt64();
                        bitField |= 512;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(in, tag)) { return this; }
                }
            }
        }
    }

    /**
     * Request with one optional uint64, field 1 roomId, under bit 1.
     */
    final class PGetRoomShowTextReq extends MessageNano {
        private int bitField;
        private long roomId;

        public PGetRoomShowTextReq() { clear(); }

        public PGetRoomShowTextReq clear() {
            bitField = 0;
            roomId = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano out) throws IOException {
            // roomId is written as unsigned; the long's bits round-trip unchanged through
            // readUInt64.
            if ((bitField & 1) != 0) { out.writeUInt64(1, roomId); }
            super.writeTo(out);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField & 1) != 0) { size += CodedOutputByteBufferNano.computeUInt64Size(1, roomId); }
            return size;
        }

        @Override
        public PGetRoomShowTextReq mergeFrom(CodedInputByteBufferNano in) throws IOException {
            while (true) {
                int tag = in.readTag();
                if (tag == 0) return this;
                switch (tag) {
                    case 8:
                        roomId = in.readUInt64();
                        bitField |= 1;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(in, tag)) { return this; }
                }
            }
        }
    }

    /**
     * Response with field 1 timestamp as uint64 under bit 1 and field 2 text as a string under bit
     * 2.
     */
    final class PGetRoomShowTextRes extends MessageNano {
        private int bitField;
        private long timestamp;
        private String text;

        public PGetRoomShowTextRes() { clear(); }

        public PGetRoomShowTextRes clear() {
            bitField = 0;
            timestamp = 0;
            text = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano out) throws IOException {
            if ((bitField & 1) != 0) { out.writeUInt64(1, timestamp); }
            // text is written as length-prefixed UTF-8; an empty text with bit 2 set still costs
            // two bytes.
            if ((bitField & 2) != 0) { out.writeString(2, text); }
            super.writeTo(out);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField & 1) != 0) { size += CodedOutputByteBufferNano.computeUInt64Size(1, timestamp); }
            if ((bitField & 2) != 0) { size += CodedOutputByteBufferNano.computeStringSize(2, text); }
            return size;
        }

        @Override
        public PGetRoomShowTextRes mergeFrom(CodedInputByteBufferNano in) throws IOException {
            while (true) {
                int tag = in.readTag();
                if (tag == 0) return this;
                switch (tag) {
                    case 8:
                        // A later field-1 entry overwrites timestamp, and bit 1 records that one
                        // arrived.
                        timestamp = in.readUInt64();
                        bitField |= 1;
                        break;
                    case 18:
                        text = in.readString();
                        bitField |= 2;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(in, tag)) { return this; }
                }
            }
        }
    }

    /**
     * Notification with one optional string, field 1 funcName, under bit 1.
     */
    final class PGiftCallJSFuncNotify extends MessageNano {
        private int bitField;
        private String funcName;

        public PGiftCallJSFuncNotify() { clear(); }

        public PGiftCallJSFuncNotify clear() {
            bitField = 0;
            funcName = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano out) throws IOException {
            // Tag 10 then the UTF-8 length and bytes; a seven-character ASCII name costs 1 + 1 + 7
            // = 9 bytes.
            if ((bitField & 1) != 0) { out.writeString(1, funcName); }
            super.writeTo(out);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField & 1) != 0) { size += CodedOutputByteBufferNano.computeStringSize(1, funcName); }
            return size;
        }

        @Override
        public PGiftCallJSFuncNotify mergeFrom(CodedInputByteBufferNano in) throws IOException {
            while (true) {
                int tag = in.readTag();
                if (tag == 0) return this;
                switch (tag) {
                    case 10:
                        funcName = in.readString();
                        bitField |= 1;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(in, tag)) { return this; }
                }
            }
        }
    }

    /**
     * Broadcast with field 1 senderId and field 3 duration as uint64, and fields 2 cartoonUrl and
     * 4 message as strings; bits 1, 2, 4 and 8 follow the field numbers 1 to 4.
     */
    final class PGiftCartoonBroadcast extends MessageNano {
        private int bitField;
        private long senderId;
        private String cartoonUrl;
        private long duration;
        private String message;

        public PGiftCartoonBroadcast() { clear(); }

        public PGiftCartoonBroadcast clear() {
            bitField = 0;
            senderId = 0;
            cartoonUrl = "";
            duration = 0;
            message = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano out) throws IOException {
            if ((bitField & 1) != 0) { out.writeUInt64(1, senderId); }
            if ((bitField & 2) != 0) { out.writeString(2, cartoonUrl); }
            // duration is unsigned on the wire; the class does not fix its unit.
            if ((bitField & 4) != 0) { out.writeUInt64(3, duration); }
            if ((bitField & 8) != 0) { out.writeString(4, message); }
            super.writeTo(out);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField & 1) != 0) { size += CodedOutputByteBufferNano.computeUInt64Size(1, senderId); }
            if ((bitField & 2) != 0) { size += CodedOutputByteBufferNano.computeStringSize(2, cartoonUrl); }
            if ((bitField & 4) != 0) { size += CodedOutputByteBufferNano.computeUInt64Size(3, duration); }
            if ((bitField & 8) != 0) { size += CodedOutputByteBufferNano.computeStringSize(4, message); }
            return size;
        }

        @Override
        public PGiftCartoonBroadcast mergeFrom(CodedInputByteBufferNano in) throws IOException {
            while (true) {
                int tag = in.readTag();
                if (tag == 0) return this;
                switch (tag) {
                    case 8:
                        senderId = in.readUInt64();
                        bitField |= 1;
                        break;
                    case 18:
                        cartoonUrl = in.readString();
                        bitField |= 2;
                        break;
                    // 24 is field 3 as varint, the duration.
                    case 24:
                        duration = in.readUInt64();
                        bitField |= 4;
                        break;
                    case 34:
                        message = in.readString();
                        bitField |= 8;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(in, tag)) { return this; }
                }
            }
        }
    }

    /**
     * Envelope message: field 1 msgType, field 2 a header, and fields 100 to 119 with one slot per
     * payload class above. Parsing reads the type and fills whichever payload fields appear;
     * nothing in this class ties msgType to which payload is present.
     */
    final class FtsGiftProto extends MessageNano {
        /**
         * Field 1, default 1. It has no presence bit and is always written; during parsing it
         * changes only to a value in the accepted list.
         */
        public int msgType;
        /**
         * Field 2; null means absent, and it is written and sized only when non-null.
         */
        public FtsCommon.PHeader header;
        /**
         * Payload slots, field numbers 100 to 119 in declaration order; each is null unless set by
         * a caller or by a matching entry in parsed input.
         */
        public PGiftGenerateNotify generateNotify;
        public PGiftAddReq addReq;
        public PGiftAddRes addRes;
        public PGiftGiveReq giveReq;
        public PGiftGiveRes giveRes;
        public PGiftGiveNotify giveNotify;
        public PGiftGetCountReq getCountReq;
        public PGiftGetCountRes getCountRes;
        public PGiftGetReceivedReq getReceivedReq;
        public PGiftGetReceivedRes getReceivedRes;
        public PGiftGetConfReq getConfReq;
        public PGiftGetConfRes getConfRes;
        public PGiftGetScoreReq getScoreReq;
        public PGiftGetScoreRes getScoreRes;
        public PGiftIsInActivityReq isInActivityReq;
        public PGiftIsInActivityRes isInActivityRes;
        public PGetRoomShowTextReq getRoomShowTextReq;
        public PGetRoomShowTextRes getRoomShowTextRes;
        public PGiftCallJSFuncNotify callJsFuncNotify;
        public PGiftCartoonBroadcast cartoonBroadcast;

        public FtsGiftProto() { clear(); }

        /**
         * Parses a complete byte array into a new envelope through MessageNano.mergeFrom, which
         * throws InvalidProtocolBufferNanoException when the bytes cannot be parsed, so callers
         * get either the parsed object or the exception.
         */
        public static FtsGiftProto parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FtsGiftProto(), data);
        }

        public FtsGiftProto clear() {
            // Default type is 1, not 0, so a cleared envelope writes field 1 with value 1.
            msgType = 1;
            // Drops every payload reference; the previous payload objects are not cleared
            // themselves and stay usable by anyone still holding them.
            header = null;
            generateNotify = null;
            addReq = null;
            addRes = null;
            giveReq = null;
            giveRes = null;
            giveNotify = null;
            getCountReq = null;
            getCountRes = null;
            getReceivedReq = null;
            getReceivedRes = null;
            getConfReq = null;
            getConfRes = null;
            getScoreReq = null;
            getScoreRes = null;
            isInActivityReq = null;
            isInActivityRes = null;
            getRoomShowTextReq = null;
            getRoomShowTextRes = null;
            callJsFuncNotify = null;
            cartoonBroadcast = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano out) throws IOException {
            // Written unconditionally, so even a default envelope encodes to at least two bytes:
            // tag 8 and value 1.
            out.writeInt32(1, msgType);
            // header sits between msgType and the payloads, keeping field numbers ascending.
            if (header != null) { out.writeMessage(2, header); }
            // Field numbers of 16 and up need a two-byte tag, so each present payload costs two
            // tag bytes, a length prefix and its body; an empty PGiftGetCountReq therefore costs
            // three bytes. Every non-null payload is written, so more than one can travel in one
            // envelope.
            if (generateNotify != null) { out.writeMessage(100, generateNotify); }
            if (addReq != null) { out.writeMessage(101, addReq); }
            if (addRes != null) { out.writeMessage(102, addRes); }
            if (giveReq != null) { out.writeMessage(103, giveReq); }
            if (giveRes != null) { out.writeMessage(104, giveRes); }
            if (giveNotify != null) { out.writeMessage(105, giveNotify); }
            if (getCountReq != null) { out.writeMessage(106, getCountReq); }
            if (getCountRes != null) { out.writeMessage(107, getCountRes); }
            if (getReceivedReq != null) { out.writeMessage(108, getReceivedReq); }
            if (getReceivedRes != null) { out.writeMessage(109, getReceivedRes); }
            if (getConfReq != null) { out.writeMessage(110, getConfReq); }
            if (getConfRes != null) { out.writeMessage(111, getConfRes); }
            if (getScoreReq != null) { out.writeMessage(112, getScoreReq); }
            if (getScoreRes != null) { out.writeMessage(113, getScoreRes); }
            if (isInActivityReq != null) { out.writeMessage(114, isInActivityReq); }
            if (isInActivityRes != null) { out.writeMessage(115, isInActivityRes); }
            if (getRoomShowTextReq != null) { out.writeMessage(116, getRoomShowTextReq); }
            if (getRoomShowTextRes != null) { out.writeMessage(117, getRoomShowTextRes); }
            if (callJsFuncNotify != null) { out.writeMessage(118, callJsFuncNotify); }
            if (cartoonBroadcast != null) { out.writeMessage(119, cartoonBroadcast); }
            super.writeTo(out);
        }

        @Override
        protected int computeSerializedSize() {
            // Starts from msgType's size because writeTo emits it unconditionally;
            // computeInt32Size sign-extends a negative msgType to ten value bytes, matching
            // writeInt32.
            int size = super.computeSerializedSize() + CodedOutputByteBufferNano.computeInt32Size(1, msgType);
            if (header != null) { size += CodedOutputByteBufferNano.computeMessageSize(2, header); }
            // Each payload test mirrors the one in writeTo, which keeps the envelope's total equal
            // to the bytes written.
            if (generateNotify != null) { size += CodedOutputByteBufferNano.computeMessageSize(100, generateNotify); }
            if (addReq != null) { size += CodedOutputByteBufferNano.computeMessageSize(101, addReq); }
            if (addRes != null) { size += CodedOutputByteBufferNano.computeMessageSize(102, addRes); }
            if (giveReq != null) { size += CodedOutputByteBufferNano.computeMessageSize(103, giveReq); }
            if (giveRes != null) { size += CodedOutputByteBufferNano.computeMessageSize(104, giveRes); }
            if (giveNotify != null) { size += CodedOutputByteBufferNano.computeMessageSize(105, giveNotify); }
            if (getCountReq != null) { size += CodedOutputByteBufferNano.computeMessageSize(106, getCountReq); }
            if (getCountRes != null) { size += CodedOutputByteBufferNano.computeMessageSize(107, getCountRes); }
            if (getReceivedReq != null) { size += CodedOutputByteBufferNano.computeMessageSize(108, getReceivedReq); }
            if (getReceivedRes != null) { size += CodedOutputByteBufferNano.computeMessageSize(109, getReceivedRes); }
            if (getConfReq != null) { size += CodedOutputByteBufferNano.computeMessageSize(110, getConfReq); }
            if (getConfRes != null) { size += CodedOutputByteBufferNano.computeMessageSize(111, getConfRes); }
            if (getScoreReq != null) { size += CodedOutputByteBufferNano.computeMessageSize(112, getScoreReq); }
            if (getScoreRes != null) { size += CodedOutputByteBufferNano.computeMessageSize(113, getScoreRes); }
            if (isInActivityReq != null) { size += CodedOutputByteBufferNano.computeMessageSize(114, isInActivityReq); }
            if (isInActivityRes != null) { size += CodedOutputByteBufferNano.computeMessageSize(115, isInActivityRes); }
            if (getRoomShowTextReq != null) { size += CodedOutputByteBufferNano.computeMessageSize(116, getRoomShowTextReq); }
            if (getRoomShowTextRes != null) { size += CodedOutputByteBufferNano.computeMessageSize(117, getRoomShowTextRes); }
            if (callJsFuncNotify != null) { size += CodedOutputByteBufferNano.computeMessageSize(118, callJsFuncNotify); }
            if (cartoonBroadcast != null) { size += CodedOutputByteBufferNano.computeMessageSize(119, cartoonBroadcast); }
            return size;
        }

        @Override
        public FtsGiftProto mergeFrom(CodedInputByteBufferNano in) throws IOException {
            while (true) {
                int tag = in.readTag();
                if (tag == 0) return this;
                switch (tag) {
                    case 8:
                        // Read as a signed int32. A value outside the accepted list leaves msgType
                        // as it was, with its bytes already consumed, so parsing goes on with the
                        // next tag; if field 1 repeats, the last accepted value wins.
                        int value = in.readInt32();
                        // only known command types are stored; others are ignored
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
                                // The only assignment of msgType while parsing; a newly accepted
                                // value needs its own case label above this one.
                                this.msgType = value;
                                break;
                        }
                        // This break leaves the outer switch; the break inside the value list only
                        // leaves the inner one.
                        break;
                    case 18:
                        // header is created on first sight, and later field-2 entries merge into
                        // the same object.
                        if (this.header == null) {
                            this.header = new FtsCommon.PHeader();
                        }
                        // readMessage reads the length, limits the input to it and runs the
                        // header's mergeFrom inside that limit.
                        in.readMessage(this.header);
                        break;
                    // 802 = 100 << 3 | 2, field 100 length-delimited; each following case adds 8
                    // per field number, reaching 954 for field 119. Each case label must match the
                    // field number writeTo uses for the same slot, or the envelope would parse its
                    // own output into a different slot or skip it.
                    case 802:
                        if (this.generateNotify == null) {
                            this.generateNotify = new PGiftGenerateNotify();
                        }
                        in.readMessage(this.generateNotify);
                        break;
                    // 810 is field 101, addReq; a second entry merges into the same request,
                    // appending to its items.
                    case 810:
                        if (this.addReq == null) {
                            this.addReq = new PGiftAddReq();
                        }
                        in.readMessage(this.addReq);
                        break;
                    case 818:
                        if (this.addRes == null) {
                            this.addRes = new PGiftAddRes();
                        }
                        in.readMessage(this.addRes);
                        break;
                    case 826:
                        if (this.giveReq == null) {
                            this.giveReq = new PGiftGiveReq();
                        }
                        in.readMessage(this.giveReq);
                        break;
                    // 834 is field 104; merging a second giveRes appends its items after the first
                    // one's.
                    case 834:
                        if (this.giveRes == null) {
                            this.giveRes = new PGiftGiveRes();
                        }
                        in.readMessage(this.giveRes);
                        break;
                    case 842:
                        if (this.giveNotify == null) {
                            this.giveNotify = new PGiftGiveNotify();
                        }
                        in.readMessage(this.giveNotify);
                        break;
                    // 850 is field 106; the request has no fields, so reading it only creates the
                    // object and skips its content.
                    case 850:
                        if (this.getCountReq == null) {
                            this.getCountReq = new PGiftGetCountReq();
                        }
                        in.readMessage(this.getCountReq);
                        break;
                    case 858:
                        if (this.getCountRes == null) {
                            this.getCountRes = new PGiftGetCountRes();
                        }
                        in.readMessage(this.getCountRes);
                        break;
                    case 866:
                        if (this.getReceivedReq == null) {
                            this.getReceivedReq = new PGiftGetReceivedReq();
                        }
                        in.readMessage(this.getReceivedReq);
                        break;
                    case 874:
                        if (this.getReceivedRes == null) {
                            this.getReceivedRes = new PGiftGetReceivedRes();
                        }
                        in.readMessage(this.getReceivedRes);
                        break;
                    // 882 is field 110, getConfReq; a repeat overwrites version only when it
                    // carries one.
                    case 882:
                        if (this.getConfReq == null) {
                            this.getConfReq = new PGiftGetConfReq();
                        }
                        in.readMessage(this.getConfReq);
                        break;
                    // 890 is field 111; merged confs arrays append, as in
                    // PGiftGetConfRes.mergeFrom.
                    case 890:
                        if (this.getConfRes == null) {
                            this.getConfRes = new PGiftGetConfRes();
                        }
                        in.readMessage(this.getConfRes);
                        break;
                    case 898:
                        if (this.getScoreReq == null) {
                            this.getScoreReq = new PGiftGetScoreReq();
                        }
                        in.readMessage(this.getScoreReq);
                        break;
                    case 906:
                        if (this.getScoreRes == null) {
                            this.getScoreRes = new PGiftGetScoreRes();
                        }
                        in.readMessage(this.getScoreRes);
                        break;
                    case 914:
                        if (this.isInActivityReq == null) {
                            this.isInActivityReq = new PGiftIsInActivityReq();
                        }
                        in.readMessage(this.isInActivityReq);
                        break;
                    // 922 is field 115; a repeated entry overwrites the scalars it carries and
                    // appends to tags and giftConfs.
                    case 922:
                        if (this.isInActivityRes == null) {
                            this.isInActivityRes = new PGiftIsInActivityRes();
                        }
                        in.readMessage(this.isInActivityRes);
                        break;
                    case 930:
                        if (this.getRoomShowTextReq == null) {
                            this.getRoomShowTextReq = new PGetRoomShowTextReq();
                        }
                        in.readMessage(this.getRoomShowTextReq);
                        break;
                    case 938:
                        if (this.getRoomShowTextRes == null) {
                            this.getRoomShowTextRes = new PGetRoomShowTextRes();
                        }
                        in.readMessage(this.getRoomShowTextRes);
                        break;
                    case 946:
                        if (this.callJsFuncNotify == null) {
                            this.callJsFuncNotify = new PGiftCallJSFuncNotify();
                        }
                        in.readMessage(this.callJsFuncNotify);
                        break;
                    // 954 = 119 << 3 | 2, the last payload slot.
                    case 954:
                        if (this.cartoonBroadcast == null) {
                            this.cartoonBroadcast = new PGiftCartoonBroadcast();
                        }
                        in.readMessage(this.cartoonBroadcast);
                        break;
                    default:
                        // Unrecognised fields, including payload numbers outside 100 to 119, are
                        // skipped and dropped; an end-group tag ends parsing early and returns
                        // what has been read so far.
                        if (!WireFormatNano.parseUnknownField(in, tag)) { return this; }
                }
            }
        }
    }
}
